/*
 * Shows a full-screen canvas that pages through bundled font files, ten per page, and draws one
 * sample line in each font. A background thread repaints about every 50 ms. The paint pass
 * rebuilds the ten typefaces only when is_loading is set, and pointerPressed sets it after moving
 * the page index fy, so fonts are loaded once per page turn. Press, drag and release also record a
 * start point and a current point for pointer IDs 0 and 1, which paintasf reads to draw lines. The
 * other paint and pointer variants drive a music toggle and a dragged-image demo selected by
 * state.
 */
package org.briviro.test;

import android.graphics.Typeface;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MySoundPool;
import javax.microedition.media.SoundManager;

import org.briviro.core123.DraggedImage;
import org.briviro.plugin.vd.DefaultVirtualDevice;

public class SK_Canvas extends Canvas implements Runnable {
	Thread thread;
	int x1, y1, oldx1, oldy1;
	int x2, y2, oldx2, oldy2;
	boolean is_draw1 = false, is_draw2 = false;
	private long beginTime;
	private long endTime;

	public final int HUIDAO = 0, BAOZHA = 1;

	SoundManager sm;

	int num = 50;
	public final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	int num2 = 10;
	/**
	 * Target frame length in milliseconds for run, giving about 20 frames per second when drawing
	 * is fast enough.
	 */
	private long sleepTime = 50;

	Image[] img_newbg;
	DraggedImage dragged;
	int state;
	int id;
	int indexStart;
	int indexEnd;
	Image roledi;
	Music music2;
	float volume;

	public Typeface[] mFace;

	public SK_Canvas() {
		try {
			img_nameBG = Image.createImage("/nameBG.png");
			xuan0 = Image.createImage("/xuan0.png");
			xuan1 = Image.createImage("/xuan1.png");
			jt0 = Image.createImage("/jt0.png");
			jt1 = Image.createImage("/jt1.png");

			music1 = new Music("menu.mid", 0);
			music = new MySoundPool(10);
		} catch (Exception e) {
		}
		setFullScreenMode(true);
	}

	public void StartThread() {
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void keyPressed(int keyCode) {
		/* Button Key */
		BriviroActivity.instance.showExit();
	}

	@Override
	protected void paint(Graphics g) {
		// The font pages are laid out for a 320x480 portrait area, while paint123 and paintasf use
		// 480x320.
		g.setClip(0, 0, 320, 480);

		// 画背景
		g.setColor(1);
		g.fillRect(0, 0, 320, 480);
		g.setColor(0xff0000);

		// Page fy uses fonts/(fy*10+1).ttf through fonts/(fy*10+10).ttf, so the starting fy of 5
		// loads 51.ttf to 60.ttf. The flag keeps this work out of every 50 ms frame.
		if (is_loading) {
			if (mFace != null) {
				for (int i = 0; i < mFace.length; i++) {
					mFace[i] = null;
				}
				mFace = null;
			}
			mFace = new Typeface[10];
			for (int i = 0; i < 10; i++) {
				mFace[i] = Typeface.createFromAsset(
						BriviroActivity.instance.getAssets(), "fonts/"
								+ (fy * 10 + i + 1) + ".ttf");
			}
			is_loading = false;
		}
		// This relies on mFace being filled. is_loading starts true, so the first paint loads the
		// fonts before this loop runs.
		for (int i = 0; i < 10; i++) {
			g.setFont(smallFont, mFace[i]);
			// Each label starts with the same number as its font file, for example "51、" for fy=5
			// and i=0. Rows are 40 px apart from y=5. The page indicator below is 1-based over 15
			// pages, so it shows "6/15" at the start.
			g.drawString((fy * 10 + i + 1) + "、爱就一个字,A,123。", 0, i * 40 + 5,
					Graphics.TOP | Graphics.LEFT);
		}
		// 画页数
		g.drawString((fy + 1) + "/" + 15, 160, 450, Graphics.TOP
				| Graphics.LEFT);
		// These labels mark the 50x50 bottom-corner tap zones that pointerPressed checks.
		g.drawString("左翻", 0, 480, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("右翻", 320, 480, Graphics.BOTTOM | Graphics.RIGHT);

	}

	public void paint123(Graphics g) {
		g.setClip(0, 0, 480, 320);

		// 画背景
		g.setColor(1);
		g.fillRect(0, 0, 480, 320);
		g.setColor(0xff0000);

		// The two rows match the tap bands in pointerPressed2323 (y 50–85 and y 100–135).
		if (is_music) {
			g.drawString("背景声音：已开启", 50, 50, Graphics.TOP | Graphics.LEFT);
		}else {
			g.drawString("背景声音：已关闭", 50, 50, Graphics.TOP | Graphics.LEFT);
		}
		g.drawString("播放音效", 50, 100, Graphics.TOP | Graphics.LEFT);
	}
	
	public void paintasf(Graphics g) {
		g.setClip(0, 0, 480, 320);

		// 画背景
		g.setColor(1);
		g.fillRect(0, 0, 480, 320);
		g.setColor(0xff0000);

		// A segment is drawn only while that pointer is down. It runs from the press point to the
		// latest drag point.
		if (is_draw1) {
			g.drawLine(oldx1, oldy1, x1, y1);
		}
		if (is_draw2) {
			g.drawLine(oldx2, oldy2, x2, y2);
		}
	}

	@Override
	protected void pointerDragged(int x, int y) {
		// The pointer ID chooses which of the two line slots to update. Any ID other than 0 or 1
		// is ignored.
		switch (DefaultVirtualDevice.pointerID) {
		
		case 0:
			is_draw1 = true;
			x1 = x;
			y1 = y;
			break;
		case 1:
			is_draw2 = true;
			x2 = x;
			y2 = y;
			break;
		default:
			break;
		}
	}
	
	protected void pointerDragged233(int x, int y) {
		// States 1–4 are set only by pointerReleased2, right after dragged is created. In state 0,
		// drags do nothing.
		switch (state) {
		case 0:

			break;
		case 1:
		case 2:
		case 3:
		case 4:
			dragged.pointerDraggedFull(x, y);
			break;
		}
	}

	boolean is_music;
	int fy = 5;
	boolean is_loading = true;

	@Override
	protected void pointerPressed(int x, int y) {
		// Taps are ignored until paint has loaded the fonts for the current page, so fy cannot
		// move twice before a reload.
		if (!is_loading) {
			// 翻页
			if (x >= 0 && x <= 50 && y >= 430 && y <= 480 && fy > 0) {
				// The left zone steps back only while fy > 0 and the right zone steps forward only
				// while fy < 14, which keeps fy in 0..14.
				fy--;
				is_loading = true;
			}
			if (x >= 270 && x <= 320 && y >= 430 && y <= 480 && fy < 15 - 1) {
				fy++;
				is_loading = true;
			}
			// Stores the press point as the fixed start of this pointer's line.
			switch (DefaultVirtualDevice.pointerID) {
			case 0:
				oldx1 = x;
				oldy1 = y;
				break;
			case 1:
				oldx2 = x;
				oldy2 = y;
				break;
			default:
				break;
			}
		}

	}

	protected void pointerPressed2323(int x, int y) {
		// 背景音乐
		if (x >= 50 && x <= 310 && y >= 50 && y <= 85) {
			// Each tap in the top band flips the flag, then plays or pauses music1 to match.
			is_music = !is_music;
			if (is_music) {
				music1.playMusic();
			} else {
				music1.pauseMusic();
			}
		}
		// 音效
		if (x >= 50 && x <= 310 && y >= 100 && y <= 135) {

			sm.playSound("huidao");
		}

	}

	Image img_nameBG, jt0, jt1;
	Image xuan0, xuan1;
	int jg;
	int tempX;
	int currentID;

	@Override
	protected void pointerReleased(int x, int y) {
		System.out.println("释放X=" + x);
		switch (DefaultVirtualDevice.pointerID) {
		case 0:
			is_draw1 = false;
			break;
		case 1:
			is_draw2 = false;
			break;
		default:
			break;
		}
	}

	protected void pointerReleased2(int x, int y) {
		switch (state) {
		case 0:
			// Because the tests are an else-if chain, the earlier range wins, which gives bands of
			// 50–90, 90–130, 130–170 and 170–210. For example, y=100 fails the first test and
			// passes the second, giving state 2. If an image load throws, its loop stops and the
			// remaining slots stay null.
			if (x >= 0 && x <= 480) {
				// 滑倒
				if (y > 50 && y <= 90) {
					try {
						img_newbg = new Image[5];
						for (int i = 0; i < img_newbg.length; i++) {
							img_newbg[i] = Image.createImage("/bj" + (i + 1)
									+ ".png");
						}
					} catch (Exception e) {
					}
					dragged = new DraggedImage(img_newbg, 240, 320, 0, 0, 1,
							true, true, false);
					state = 1;
				} else if (y > 50 && y <= 130) {
					try {
						img_newbg = new Image[6];
						for (int i = 0; i < img_newbg.length; i++) {
							img_newbg[i] = Image.createImage("/house" + i
									+ ".png");
						}
					} catch (Exception e) {
					}
					dragged = new DraggedImage(img_newbg, 240, 200, 30, 0, 3,
							true, false, false);
					state = 2;
				} else if (y > 50 && y <= 170) {
					try {
						img_newbg = new Image[5];
						for (int i = 0; i < img_newbg.length; i++) {
							img_newbg[i] = Image.createImage("/bj" + (i + 1)
									+ ".png");
						}
					} catch (Exception e) {
					}
					dragged = new DraggedImage(img_newbg, 240, 320, 0, 0, 1,
							false, true, false);
					state = 3;
				} else if (y > 50 && y <= 210) {
					try {
						img_newbg = new Image[6];
						for (int i = 0; i < img_newbg.length; i++) {
							img_newbg[i] = Image.createImage("/house" + i
									+ ".png");
						}

					} catch (Exception e) {
					}
					dragged = new DraggedImage(img_newbg, 240, 200, 30, 1, 3,
							false, false, false);
					state = 4;
				}
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			// In any drag state, the release goes to dragged and its result is kept in id.
			id = dragged.pointerReleasedFull(x, y);
			break;
		default:
			break;
		}
	}

	@Override
	public void run() {
		// 锁定刷新的频率
		while (true) {
			// serviceRepaints blocks until paint finishes, so the measured time includes drawing.
			// A 12 ms frame sleeps 38 ms. No sleep happens when elapsed time is negative or at
			// least 50 ms, and the loop never exits.
			beginTime = System.currentTimeMillis();
			repaint();
			serviceRepaints();
			try {
				endTime = System.currentTimeMillis() - beginTime;
				if (endTime >= 0 && endTime < sleepTime)
					Thread.sleep(sleepTime - endTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	Music music1;
	MySoundPool music;

}
