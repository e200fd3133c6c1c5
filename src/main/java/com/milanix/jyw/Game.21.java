package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable{
 
	// Game state
	Image[] imgjingmai;//经脉
	public boolean yeskaitong, nokaitong;//判断是否可以打通
	public int jingmaitime;//打通动画
	public int jingmaiID;// 1时显示打通确认框
	public String[] strjm;//人脉
	public String[] strdm;//洞脉
	public boolean buzukongtong;//修为不足
	public int DumaiID;//洞脉
	public int maiid;
	public int[][] jmXY;//人脉XY坐标
	public int[][] dmXY;//洞脉XY坐标
	public boolean[] renmai;//人脉
	public boolean[] dumai;//洞脉
	public String[] strRenmai;
	public String[] strDumai;
	public int[] NextXiuLeve;
	public boolean panduan;
	Image imgjmjt;
	Image[] imghkuang;
	Image[] imgLkuang;

	final static Font smallFont; // 虚拟键的提示文字、菜单选项文字用的字体
	// Graphics information, Canvas setup
	public static int gameWidth, gameHeight;
	/* 键盘全局变量 */
	public static boolean keydirleft = false;
	public static boolean keydirright = false;
	public static boolean keydirup = false;
	public static boolean keydirdown = false;
	public static boolean anjianb = false;// 按键的按下状态
	final int fontHeight, fontWidth;
	public Image[] imgkey;
	public Image[] imgkeydir;
	private Image imgSpr;// 光标图案
	public Image[][] imgsmsbuy;// 购买界面
	public Image imgsmskuang;// 短信购买的矩形图片框

	/* 游戏全局变量 */
	static Sprite role;
 
	// 系统信息
	private static int systemInfoCtr, systemInfoY, systemInfoV;
	final int[] color;
	static String systemInfo; // 显示的信息内容

	static int time;// 计时
	
	/**
	 * Draws a bordered panel. A color of 0 picks the brown tile set; any other value picks the
	 * blue one. One corner tile is mirrored and rotated into all four corners.
	 */
	public void drawhkuang(Graphics g, int x, int y, int w, int h, int color) {
		g.setClip(0, 0, gameWidth, gameHeight);
		g.setColor(color == 0 ? 0x6D3E12 : 0x0F3369);
		g.fillRect(x, y, w, h);
		g.drawImage((color == 0 ? imghkuang[0] : imgLkuang[0]), x, y, 0);
		drawMirrorImage(g, color == 0 ? imghkuang[0] : imgLkuang[0], x + w, y,
				Graphics.TOP | Graphics.RIGHT);
		draw180Image(g, color == 0 ? imghkuang[0] : imgLkuang[0], x + w, y + h,
				Graphics.BOTTOM | Graphics.RIGHT);
		draw90Image(g, color == 0 ? imghkuang[0] : imgLkuang[0], x, y + h,
				Graphics.BOTTOM | Graphics.LEFT);
		// The edges are stamped one pixel column or row at a time, between 22-pixel corners. A
		// panel narrower or shorter than 44 pixels gets no edges on that axis.
		for (int i = 0; i < w - 44; i++) {
			g.drawImage(color == 0 ? imghkuang[1] : imgLkuang[1], x + 22 + i, y,
					0);
		}
		for (int i = 0; i < h - 44; i++) {
			draw270Image(g, color == 0 ? imghkuang[1] : imgLkuang[1], x + w, y
					+ 22 + i, Graphics.TOP | Graphics.RIGHT);
		}
		for (int i = 0; i < w - 44; i++) {
			draw180Image(g, color == 0 ? imghkuang[1] : imgLkuang[1], x + 22
					+ i, y + h, Graphics.BOTTOM | Graphics.LEFT);
		}
		for (int i = 0; i < h - 44; i++) {
			draw90Image(g, color == 0 ? imghkuang[1] : imgLkuang[1], x, y + 22
					+ i, 0);
		}
	}
	/**
	 * Draws the meridian screen. DumaiID 0 shows the strjm list and 1 shows the strdm list. The
	 * confirmation dialog and the system info strip are drawn on top.
	 */
	public void drawjingmai(Graphics g) {
		g.setClip(0, 0, gameWidth, gameHeight);
		drawGameMenu(g, 1);
		drawMirrorImage(g, imgjmjt, gameWidth / 3, 21, Graphics.HCENTER
				| Graphics.TOP);
		g
				.drawImage(imgjmjt, gameWidth / 3 * 2, 21, Graphics.HCENTER
						| Graphics.TOP);
		switch (DumaiID) {
		case 0:
			g.drawImage(imgjingmai[1], gameWidth / 2, 18, Graphics.HCENTER
					| Graphics.TOP);
			g.drawImage(imgjingmai[3], 153, 77, 0);
			draw90Image(g, imgjmjt, 270, 80, 0);
			draw270Image(g, imgjmjt, 270, 255, 0);
			g.drawImage(imgjingmai[5], 150 + jmXY[maiid][0], 80
					+ jmXY[maiid][1], 0);
			// Visible rows are 160 divided by the font height. With a height of 20 that gives n =
			// 8, so strjm and renmai need at least n entries.
			int n = 160 / smallFont.getHeight();
			for (int i = 0; i < n; i++) {
				// Past the last visible row, the window scrolls so the selection stays on the
				// bottom row. With n = 8 and maiid = 10, rows 3 to 10 are shown.
				if (maiid > n - 1) {
					if (renmai[maiid + i - (n - 1)]) {
						drawRimString5(g, strjm[maiid + i - (n - 1)], 280, 100
								+ smallFont.getHeight() * i,
								Graphics.HCENTER | Graphics.TOP, 0x331200,
								0xff00);
					} else {
						drawRimString5(g, strjm[maiid + i - (n - 1)], 280, 100
								+ smallFont.getHeight() * i,
								Graphics.HCENTER | Graphics.TOP, 0x331200,
								-1);
					}
				} else {
					if (renmai[i]) {
						drawRimString5(g, strjm[i], 280, 100
								+ smallFont.getHeight() * i,
								Graphics.HCENTER | Graphics.TOP, 0x331200,
								0xff00);
					} else {
						drawRimString5(g, strjm[i], 280, 100
								+ smallFont.getHeight() * i,
								Graphics.HCENTER | Graphics.TOP, 0x331200,
								-1);
					}
				}
			}
			// The cursor stays pinned to row n - 1 while the list is scrolled.
			if (maiid > n - 1) {
				g.drawImage(imgSpr, 310, 103
						+ (n - 1) * smallFont.getHeight(), Graphics.HCENTER
						| Graphics.TOP);
			} else {
				g.drawImage(imgSpr, 310, 103 + maiid * smallFont.getHeight(),
						Graphics.HCENTER | Graphics.TOP);
			}
			if (renmai[maiid]) {
				drawRimString5(g, strRenmai[maiid], gameWidth / 2, gameHeight
						- fontHeight - 30, Graphics.HCENTER | Graphics.TOP,
						0x331200, 0xff00);// 提示文字
			} else {
				drawRimString5(g, strRenmai[maiid], gameWidth / 2, gameHeight
						- fontHeight - 30, Graphics.HCENTER | Graphics.TOP,
						0x331200, -1);// 提示文字
			}
			break;
		case 1:
			g.drawImage(imgjingmai[2], gameWidth / 2, 18,
					Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgjingmai[4], 244, 76, 0);
			draw90Image(g, imgjmjt, 170, 80, 0);
			draw270Image(g, imgjmjt, 170, 255, 0);
			g.drawImage(imgjingmai[5], 240 + dmXY[maiid][0], 80
					+ dmXY[maiid][1], 0);
			int n1 = 160 / smallFont.getHeight();
			for (int i = 0; i < n1; i++) {
				if (maiid > n1 - 1) {
					if (dumai[maiid + i - (n1 - 1)]) {
						drawRimString2(g, strdm[maiid + i - (n1 - 1)], 180,
								100 + smallFont.getHeight() * i, Graphics.HCENTER
										| Graphics.TOP, 0x331200, 0xff00);
					} else {
						drawRimString2(g, strdm[maiid + i - (n1 - 1)], 180,
								100 + smallFont.getHeight() * i, Graphics.HCENTER
										| Graphics.TOP, 0x331200, -1);
					}
				} else {
					if (dumai[i]) {
						drawRimString2(g, strdm[i], 180, 100
								+ smallFont.getHeight() * i, Graphics.HCENTER
								| Graphics.TOP, 0x331200, 0xff00);
					} else {
						drawRimString2(g, strdm[i], 180, 100
								+ smallFont.getHeight() * i, Graphics.HCENTER
								| Graphics.TOP, 0x331200, -1);
					}
				}
			}
			if (maiid > n1 - 1) {
				g.drawImage(imgSpr, 210, 100 + (n1 - 1) * smallFont.getHeight(),
						Graphics.HCENTER | Graphics.TOP);
			} else {
				g.drawImage(imgSpr, 210, 100 + maiid * smallFont.getHeight(),
						Graphics.HCENTER | Graphics.TOP);
			}
			if (dumai[maiid]) {
				drawRimString2(g, strDumai[maiid], gameWidth / 2, gameHeight
						- fontHeight - 30, Graphics.HCENTER | Graphics.TOP,
						0x331200, 0xff00);// 提示文字
			} else {
				drawRimString2(g, strDumai[maiid], gameWidth / 2, gameHeight
						- fontHeight - 30, Graphics.HCENTER | Graphics.TOP,
						0x331200, -1);// 提示文字
			}
			break;
		}
		// The clip is reset again because drawing inside the switch may have changed it.
		g.setClip(0, 0, gameWidth, gameHeight);
		// Only one of these two banners shows at a time, and "opened" wins. Each shows for 21
		// paints, counting jingmaitime from 0 to 20, and then clears its own flag.
		if (yeskaitong) {
			g.setColor(0x7B4513);
			g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
					gameWidth, smallFont.getHeight() + 10);
			g.setColor(0x000000);
			g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
					gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
			g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5,
					gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
			g.setColor(0xFF0000);
			g.drawString("已打通此经脉", gameWidth / 2, gameHeight / 2
					- smallFont.getHeight() / 2, Graphics.HCENTER
					| Graphics.TOP);
			if (jingmaitime < 20) {
				jingmaitime++;
			} else {
				jingmaitime = 0;
				yeskaitong = false;
			}
		} else {
			if (nokaitong) {
				g.setColor(0x7B4513);
				g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
						gameWidth, smallFont.getHeight() + 10);
				g.setColor(0x000000);
				g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
						gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
				g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5,
						gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
				g.setColor(0xFF0000);
				g.drawString("请先打通前面的穴位", gameWidth / 2, gameHeight / 2
						- smallFont.getHeight() / 2, Graphics.HCENTER
						| Graphics.TOP);
				if (jingmaitime < 20) {
					jingmaitime++;
				} else {
					jingmaitime = 0;
					nokaitong = false;
				}
			}
		}
		if (jingmaiID == 1) {
			// Centres a 197x170 dialog. The text lines below are offset 10 pixels from its top.
			drawhkuang(g, (gameWidth - 197) / 2, (gameHeight - 170) / 2, 197,
					170, 0);
			g.setColor(0xffffff);
			g.drawString("是否打通  " + (DumaiID == 0 ? strjm[maiid] : strdm[maiid]) + "？", gameWidth / 2, gameHeight / 2
					- 170 / 2 + 10, Graphics.HCENTER | Graphics.TOP);
			if (buzukongtong) {
				g.setColor(0xFF0000);
			} else {
				g.setColor(0xffffff);
			}
			g.drawString("现有修为：" + role.Xiuwei, gameWidth / 2, gameHeight / 2
					- 170 / 2 + 10 + smallFont.getHeight() * 2,
					Graphics.HCENTER | Graphics.TOP);
			g.setColor(0xffffff);
			g.drawString("需求修为：" + NextXiuLeve[maiid], gameWidth / 2, gameHeight / 2
					- 170 / 2 + 10 + smallFont.getHeight() * 3,
					Graphics.HCENTER | Graphics.TOP);
			if (panduan) {
				g.setColor(0x7B4513);
				g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
						gameWidth, smallFont.getHeight() + 10);
				g.setColor(0x000000);
				g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
						gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
				g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5,
						gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
				if (buzukongtong) {
					g.setColor(0xFF0000);
					g.drawString("修为点数不足！", gameWidth / 2, gameHeight / 2
							- smallFont.getHeight() / 2, Graphics.HCENTER
							| Graphics.TOP);
					// Not enough cultivation: the banner shows for 21 paints, but the dialog stays
					// open.
					if (jingmaitime < 20) {
						jingmaitime++;
					} else {
						jingmaitime = 0;
						panduan = false;
					}
				} else {
					g.setColor(0xff00);
					// The counter is raised before the checks. Paints 1 to 14 show the first
					// message, 15 to 29 the second, and 30 to 44 the attribute text. At 45
					// everything resets and the dialog closes.
					jingmaitime++;
					if (jingmaitime < 15) {
						g.drawString("经脉打通成功！", gameWidth / 2, gameHeight / 2
								- smallFont.getHeight() / 2,
								Graphics.HCENTER | Graphics.TOP);
					} else if (jingmaitime < 30) {
						g.drawString("获得经脉附加属性", gameWidth / 2, gameHeight / 2
								- smallFont.getHeight() / 2,
								Graphics.HCENTER | Graphics.TOP);
					} else if (jingmaitime < 45) {
						if (DumaiID == 0) {
							g.drawString("" + strRenmai[maiid], gameWidth / 2,
									gameHeight / 2 - smallFont.getHeight() / 2,
									Graphics.HCENTER | Graphics.TOP);
							
						} else {
							g.drawString("" + strDumai[maiid], gameWidth / 2,
									gameHeight / 2 -  smallFont.getHeight() / 2,
									Graphics.HCENTER | Graphics.TOP);
						}
					} else {
						jingmaitime = 0;
						panduan = false;
						jingmaiID = 0;
					}
				}
			}
		}

		
		// 系统信息
		if (systemInfoCtr < 100) {
			systemInfoCtr++;
			if (systemInfoCtr < 50) {
				if (time % 2 == 0) {
					systemInfoV++;
				}
				if (systemInfoY > gameHeight - 27) {
					systemInfoY -= systemInfoV;
				} else {
					systemInfoV = 0;
				}
			} else {
				if (time % 2 == 0) {
					systemInfoV++;
				}
				if (systemInfoY < gameHeight) {
					systemInfoY += systemInfoV;
				}
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			g.setColor(0xA89488);
			// x = -1 and a width of gameWidth + 1 put the side edges just off screen, so only the
			// top and bottom lines are visible.
			g.drawRect(-1, systemInfoY, gameWidth + 1, gameHeight - systemInfoY
					- 2);

			// Centring assumes every character is fontWidth wide.
			drawRimString3(g, systemInfo, (gameWidth - systemInfo.length()
					* fontWidth) >> 1, systemInfoY + 5, 0, color[2]);
		}

	}
	
	/**
	 * mi selects a row of imgsmsbuy. Its first image is inset 5 pixels inside the frame.
	 */
	public void drawkbuy(Graphics g,int mi,int x,int y) {
		g.setClip(0, 0, gameWidth, gameHeight);
		g.drawImage(imgsmskuang, x, y, 0);
		g.drawImage(imgsmsbuy[mi][0], x + 5, y + 5, 0);
	}
	/**
	 * imgkey[11] is the idle pad and imgkey[12] the pressed pad. indent lifts the pad up from the
	 * bottom edge.
	 */
	public void drawkeydir(Graphics g,int indent) {
		if (!anjianb) {
			g.drawImage(imgkey[11], 6, gameHeight - imgkey[11].getHeight()
					- 6 - indent, 0);
		} else {
			g.drawImage(imgkey[12], 6, gameHeight - imgkey[12].getHeight()
					- 6 - indent, 0);
			// Only one direction highlight is drawn, in the order up, down, left, right. The
			// offsets are measured from the top of the pressed pad.
			if (keydirup)
				g.drawImage(imgkeydir[0], 46, gameHeight
						- imgkey[12].getHeight() - 6 + 5 - indent, 0);
			else if (keydirdown)
				g.drawImage(imgkeydir[1], 47, gameHeight
						- imgkey[12].getHeight() - 6 + 84 - indent, 0);
			else if (keydirleft)
				g.drawImage(imgkeydir[2], 11, gameHeight
						- imgkey[12].getHeight() - 6 + 38 - indent, 0);
			else if (keydirright)
				g.drawImage(imgkeydir[3], 90, gameHeight
						- imgkey[12].getHeight() - 6 + 40 - indent, 0);
		}
	}
}
