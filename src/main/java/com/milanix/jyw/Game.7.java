package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
	public static int gameWidth;
	public static int gameHeight;
	public static int reliveTime;

	static int time;

	static byte state;

	static Sprite[] vSprite;
	static int spriteSize;
	private byte[] moveState;

	private static int systemInfoV;
	static int systemInfoY2;

	static Sprite role;

	static int x;
	static int y;

	private static int systemInfoCtr;
	static String systemInfo;
	private static int systemInfoY;

	static final Font smallFont;
	int cx;
	int cy;
	int dx;
	int dy;

	String TXT_SMITHSUCESS;
	String TXT_SMITHFAIL;
	String TXT_SMITHFULL;

	static final String[] TXT_NAME_EQUIP;

	final String[] TXT_EQUIP_TYPE;

	final String[] TXT_ATTRIBUTE_EQUIP;

	static final String[] TXT_STONE_DESCRIPTION;

	static final String[] TXT_STONE_SPECIAL;
	static final String[] TXT_YAO_DESCRIPTION;

	// Builds the description lines of an item: ids below 53 are equipment,
	// 53 to 59 are stones, the rest are potions.
	private void changebuyString(byte[] items, int index) {
		// An index past the end leaves lst_string as it was. Item codes above 127 are negative as
		// a byte and show as an empty slot, like 0.
		if (index > items.length - 1) {
			return;
		}
		byte item = items[index];
		if (item <= 0) {
			lst_string = parseTxt("", 100, smallFont, '\n');
			return;
		}
		// Codes are one-based: item 1 reads row 0 of INT_EQUIP and TXT_NAME_EQUIP.
		byte id = (byte) (item - 1);
		if (id < 53) {
			short type = INT_EQUIP[id][0];
			String text = TXT_NAME_EQUIP[id] + "\n" + TXT_EQUIP_TYPE[type] + "\n";
			// The bonus grows with the item code itself. For example, item 5 of type 0 shows
			// INT_EQUIP[4][3] + 100 to INT_EQUIP[4][4] + 100.
			if (type == 0) {
				text += TXT_ATTRIBUTE_EQUIP[0] + "   " + (INT_EQUIP[id][3] + item * 20) + " - "
						+ (INT_EQUIP[id][4] + item * 20);
			}
			if (type == 1) {
				text += TXT_ATTRIBUTE_EQUIP[1] + "   " + (INT_EQUIP[id][3] + item * 10);
			}
			if (type == 2) {
				text += TXT_ATTRIBUTE_EQUIP[0] + "   " + (INT_EQUIP[id][3] + item * 10) + " - "
						+ (INT_EQUIP[id][4] + item * 10);
			}
			if (type == 3) {
				text += TXT_ATTRIBUTE_EQUIP[5] + "   " + (INT_EQUIP[id][3] + item * 50);
			}
			if (type == 4) {
				text += TXT_ATTRIBUTE_EQUIP[1] + "   " + (INT_EQUIP[id][3] + item * 8);
			}
			text += "\n" + TXT_ATTRIBUTE_EQUIP[3] + "   " + INT_EQUIP[id][2] + "\n";
			// Column 6 is listed only in state 67, or in state 19 while vVariable[2].value is
			// below 2.
			if (state == 67 || (state == 19 && vVariable[2].value < 2)) {
				text += TXT_ATTRIBUTE_EQUIP[4] + "   " + INT_EQUIP[id][6];
			}
			lst_string = parseTxt(text, 200, smallFont, '\n');
		} else if (id < 60) {
			// Column 2 of a stone row indexes TXT_STONE_SPECIAL rather than holding a number to
			// print.
			String text = TXT_NAME_EQUIP[id] + "\n" + "（" + TXT_STONE_SPECIAL[INT_EQUIP[id][2]] + "）" + "\n"
					+ TXT_STONE_DESCRIPTION[id - 53] + "\n";
			if (state == 67) {
				text += TXT_ATTRIBUTE_EQUIP[4] + "   " + INT_EQUIP[id][6];
			}
			lst_string = parseTxt(text, 200, smallFont, '\n');
		} else {
			String text = TXT_NAME_EQUIP[id] + "\n" + TXT_ATTRIBUTE_EQUIP[3] + INT_EQUIP[id][2] + "\n"
					+ TXT_YAO_DESCRIPTION[id - 60] + "\n";
			// State 66 shows column 6 tripled and state 67 shows it unchanged. In any other state
			// it is left out.
			if (state == 66) {
				text += TXT_ATTRIBUTE_EQUIP[4] + "   " + (INT_EQUIP[id][6] * 3);
			}
			if (state == 67) {
				text += TXT_ATTRIBUTE_EQUIP[4] + "   " + INT_EQUIP[id][6];
			}
			lst_string = parseTxt(text, 200, smallFont, '\n');
		}
	}

	private void drawArr(Graphics g, int x, int y, int anchor, int i) {
		// Counts every draw of arrow i, so i must stay within 0 to 3.
		moveState[i]++;
		switch (i) {
		case 0:
			// The clip is 10 by 15 for the two upright arrows and 15 by 10 for the two turned
			// ones.
			g.setClip(x, y, 10, 15);
			g.drawImage(imgSelArr, x, y, anchor);
			break;
		case 1:
			g.setClip(x, y, 10, 15);
			drawMirrorImage(g, imgSelArr, x, y, anchor);
			break;
		case 2:
			g.setClip(x, y, 15, 10);
			draw270Image(g, imgSelArr, x, y, anchor);
			break;
		case 3:
			g.setClip(x, y, 15, 10);
			draw90Image(g, imgSelArr, x, y, anchor);
		}
	}

	private void draw90Image(Graphics g, Image img, int x, int y, int anchor) {
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 6, x, y, anchor);
	}

	private void draw180Image(Graphics g, Image img, int x, int y, int anchor) {
		// Transform 3 is Sprite.TRANS_ROT180.
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 3, x, y, anchor);
	}

	private void draw270Image(Graphics g, Image img, int x, int y, int anchor) {
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 5, x, y, anchor);
	}

	public static void drawBuff(Graphics g, String s, int x, int y, int color, int outlineColor) {
		// The clip resets to the whole screen because earlier draws leave narrow clips behind.
		g.setClip(0, 0, gameWidth, gameHeight);
		g.setColor(outlineColor);
		// Four copies one pixel off in each direction make the outline. The main colour is drawn
		// last so it sits on top.
		g.drawString(s, x + 1, y, 0);
		g.drawString(s, x - 1, y, 0);
		g.drawString(s, x, y + 1, 0);
		g.drawString(s, x, y - 1, 0);
		g.setColor(color);
		g.drawString(s, x, y, 0);
	}

	private void drawBgImg(Graphics g) {
		// offset of the view inside its 16 pixel tile
		int i = x + (-x >> 4 << 4);
		// The shift floors to a multiple of 16, so the offset is always between -15 and 0. For
		// example, x = 37 gives -37 >> 4 << 4 = -48, so i = -11.
		int j = y + (-y >> 4 << 4);
		g.setClip(0, 0, gameWidth, gameHeight);
		g.drawImage(bgImg, i, j, 0);
	}

	private void drawBox(Graphics g, int x, int y) {
		// Both frames load once into static fields. Only the first is drawn here.
		if (imgzhuangbk == null) {
			imgzhuangbk = loadImage("/zhuangbk.png");
		}
		if (imgzhuangbk2 == null) {
			imgzhuangbk2 = loadImage("/zhuangbk2.png");
		}
		g.drawImage(imgzhuangbk, x, y, 0);
	}

	private void drawClip(Graphics g, Image img) {
		dribsCtr++;
		// The image is cut into 6-pixel strips, and rows below the last full strip are never
		// drawn.
		dribs = img.getHeight() / 6;

		g.setColor(0xffffff);
		g.fillRect(0, 0, gameWidth, gameHeight);
		for (int i = 0; i < dribs; i++) {
			// Subtraction binds tighter than >>, so this centres the image.
			g.setClip(gameWidth - img.getWidth() >> 1, (gameHeight - img.getHeight() >> 1) + i * 6, gameWidth,
					dribsWidth);
			g.drawImage(img, gameWidth - img.getWidth() >> 1, gameHeight - img.getHeight() >> 1, 0);
		}
		g.setClip(0, 0, gameWidth, gameHeight);
		// This width takes effect on the next frame. Strips widen to 6 (the full image), hold
		// there, then close to 0 after 140 frames. Up to frame 10, the previous width is kept.
		if (dribsCtr > 140) {
			dribsWidth = 0;
		} else if (dribsCtr > 130) {
			dribsWidth = 1;
		} else if (dribsCtr > 120) {
			dribsWidth = 2;
		} else if (dribsCtr > 110) {
			dribsWidth = 3;
		} else if (dribsCtr > 100) {
			dribsWidth = 4;
		} else if (dribsCtr > 90) {
			dribsWidth = 5;
		} else if (dribsCtr > 60) {
			dribsWidth = 6;
		} else if (dribsCtr > 50) {
			dribsWidth = 6;
		} else if (dribsCtr > 40) {
			dribsWidth = 6;
		} else if (dribsCtr > 30) {
			dribsWidth = 3;
		} else if (dribsCtr > 20) {
			dribsWidth = 2;
		} else if (dribsCtr > 10) {
			dribsWidth = 1;
		}
	}

	private void drawDiaFrame(Graphics g, int color, int option, int optionColor, int textType, int resID) {
		// The extra tile covers the part left over when gameWidth is not a multiple of 65.
		for (int j = 0; j < gameWidth / 65 + 1; j++) {
			g.drawImage(imgDia, j * 65, gameHeight - 60, 0);
		}
		// resID 99 draws only the frame, with no portrait.
		if (resID == 99) {
			return;
		}
		for (int j = 0; j < spriteSize; j++) {
			if (vSprite[j].resID == resID) {
				// resID 0 is drawn at the left; any other matching sprite is drawn at the right
				// with the first flag set.
				if (vSprite[j].resID == 0) {
					vSprite[j].animSprBQ.draw(g, vSprite[j].imgAnimSprBQ, 40, gameHeight - 60,
							vSprite[j].animSprBQ.act[vSprite[j].animSprBQ.t3][vSprite[j].animSprBQ.t1 * 2],
							false, false);
					updateDraw(vSprite[j].animSprBQ);
				} else {
					vSprite[j].animSprBQ.draw(g, vSprite[j].imgAnimSprBQ, gameWidth - 40, gameHeight - 60,
							vSprite[j].animSprBQ.act[vSprite[j].animSprBQ.t3][vSprite[j].animSprBQ.t1 * 2], true,
							false);
					updateDraw(vSprite[j].animSprBQ);
				}
			}
		}
	}

	private void drawClip(Graphics g, int type, int count) {

		g.setColor(0x000000);
		g.setClip(0, 0, gameWidth, gameHeight);
		for (int i = 0; i < gameWidth / 16; i++) {
			for (int j = 0; j < gameHeight / 16; j++) {
				// Each 16-pixel cell is filled dx by dy from offset cx, cy.
				g.fillRect(cx + i * 16, cy + j * 16, dx, dy);
			}
		}
		if (type == 0) {
			for (int i = 0; i < 3; i++) {
				if (cx >= 0)
					cx--;
				if (dx < 16)
					dx++;
				if (cy >= 0)
					cy--;
				if (dy < 16)
					dy++;
				else {
					returnTown(0);
					reliveTime = -1;
					role.changeState(0);
				}
			}
		} else if (type == 1) {
			// Type 1 runs the cells back down, three pixels per call, until dx and dy are 0.
			for (int i = 0; i < 3; i++) {
				if (cx < 8)
					cx++;
				if (dx > 0)
					dx--;
				if (cy < 8)
					cy++;
				if (dy > 0)
					dy--;
			}
		}
	}

	private int dribsWidth;
	Image imgDia;
	private Image imgSelArr;

	int listWidth;

	int listHeight;

	static short[][] INT_EQUIP;

	final Font font;
	String[] lst_string;
	final int fontHeight;
	public byte showMessTime;
	public static Image imgzhuangbk;
	public static Image imgzhuangbk2;
	private int dribsCtr;
	private int dribs;

	private void createHitList(int whichIsHit) {
		// The first two cases reset time and leave strMessage unchanged. Every other case sets the
		// text and its colorType.
		if (whichIsHit == -1) {
			time = 0;
			listWidth = font.stringWidth("战斗中不能使用") + 10;
			listHeight = fontHeight + 8;
			state = 30;
		} else if (whichIsHit == 0) {
			time = 0;
			listWidth = font.stringWidth("任务失败") + 14;
			listHeight = fontHeight + 18;
			state = 13;
		} else if (whichIsHit == 1) {
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight + 8;
			strMessage = "金钱不足";
			colorType = 1;
			state = 26;
		} else if (whichIsHit == 2) {
			listWidth = font.stringWidth("等级不够") + 10;
			listHeight = fontHeight + 8;
			strMessage = "等级不够";
			colorType = 1;
			state = 27;
		} else if (whichIsHit == 3) {
			listWidth = font.stringWidth("背包已满") + 10;
			listHeight = fontHeight + 8;
			strMessage = "背包已满";
			colorType = 1;
			state = 28;
		} else if (whichIsHit == 4) {
			listWidth = font.stringWidth("正在保存数据") + 10;
			listHeight = fontHeight + 8;
			colorType = 0;
			strMessage = "正在保存数据";
			state = 29;
		} else if (whichIsHit == 7) {
			listWidth = font.stringWidth(TXT_SMITHFULL) + 10;
			listHeight = fontHeight + 8;
			strMessage = "合成物品已满";
			colorType = 0;
			state = 35;
		} else if (whichIsHit == 8) {
			listWidth = font.stringWidth("合成物品不足") + 10;
			listHeight = fontHeight + 8;
			strMessage = "合成物品不足";
			colorType = 1;
			state = 32;
		} else if (whichIsHit == 9) {
			listWidth = font.stringWidth(TXT_SMITHFAIL) + 10;
			listHeight = fontHeight + 8;
			strMessage = "物品无变化";
			colorType = 0;
			state = 36;
		} else if (whichIsHit == 10) {
			listWidth = font.stringWidth(TXT_SMITHSUCESS) + 10;
			listHeight = fontHeight + 8;
			strMessage = "物品属性提高";
			colorType = 2;
			state = 37;
		} else if (whichIsHit == 11) {
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight + 8;
			strMessage = "金钱不足";
			colorType = 1;
			state = 41;
		} else if (whichIsHit == 12) {
			listWidth = font.stringWidth("已具有此技能") + 10;
			listHeight = fontHeight + 8;
			strMessage = "已具有此技能";
			colorType = 0;
			state = 12;
		} else if (whichIsHit == 13) {
			listWidth = font.stringWidth("未具有前一等级技能") + 10;
			listHeight = fontHeight + 8;
			strMessage = "未具有前一等级技能";
			colorType = 1;
			state = 14;
		} else if (whichIsHit == 14) {
			listWidth = font.stringWidth("技能学习成功!") + 10;
			listHeight = fontHeight + 8;
			strMessage = "技能学习成功";
			colorType = 2;
			state = 7;
		} else if (whichIsHit == 15) {
			listWidth = font.stringWidth("购买成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "购买成功";
			colorType = 2;
			state = 68;
		} else if (whichIsHit == 16) {
			listWidth = font.stringWidth("出售成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "出售成功";
			colorType = 2;
			state = 18;
		} else if (whichIsHit == 17) {
			listWidth = font.stringWidth("宝石不能装备") + 10;
			listHeight = fontHeight + 8;
			strMessage = "宝石不能装备";
			colorType = 0;
			state = 45;
		} else if (whichIsHit == 18) {
			listWidth = font.stringWidth("存储成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "存储成功";
			colorType = 2;
			state = 71;
		} else if (whichIsHit == 19) {
			listWidth = font.stringWidth("银行空间已满") + 10;
			listHeight = fontHeight + 8;
			strMessage = "银行空间已满";
			colorType = 1;
			state = 70;
		} else if (whichIsHit == 20) {
			listWidth = font.stringWidth("支取成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "支取成功";
			colorType = 2;
			state = 72;
		} else if (whichIsHit == 21) {
			listWidth = font.stringWidth("背包已满") + 10;
			listHeight = fontHeight + 8;
			strMessage = "背包已满";
			colorType = 1;
			state = 73;
		} else if (whichIsHit == 22) {
			listWidth = font.stringWidth("清洗成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "清洗成功";
			colorType = 2;
			state = 76;
		} else if (whichIsHit == 23) {
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight + 8;
			strMessage = "金钱不足";
			colorType = 1;
			state = 75;
		} else if (whichIsHit == 24) {
			listWidth = font.stringWidth("物品不匹配") + 10;
			listHeight = fontHeight + 8;
			strMessage = "物品不匹配";
			colorType = 1;
			state = 79;
		} else if (whichIsHit == 25) {
			listWidth = font.stringWidth("等级不够") + 10;
			listHeight = fontHeight + 8;
			strMessage = "等级不够";
			colorType = 1;
			state = 78;
		} else if (whichIsHit == 26) {
			listWidth = font.stringWidth("背包已满") + 10;
			listHeight = fontHeight + 8;
			strMessage = "背包已满";
			colorType = 1;
			state = 80;
		} else if (whichIsHit == 27) {
			listWidth = font.stringWidth("物品不匹配") + 10;
			listHeight = fontHeight + 8;
			strMessage = "物品不匹配";
			colorType = 1;
			state = 33;
		} else if (whichIsHit == 28) {
			listWidth = font.stringWidth("物品等级已满") + 10;
			listHeight = fontHeight + 8;
			strMessage = "物品等级已满";
			colorType = 0;
			state = 34;
		} else if (whichIsHit == 29) {
			listWidth = font.stringWidth("已具有此属性") + 10;
			listHeight = fontHeight + 8;
			strMessage = "已具有此属性";
			colorType = 0;
			state = 31;
		} else if (whichIsHit == 30) {
			listWidth = font.stringWidth("设置成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "设置成功";
			colorType = 2;
			state = 4;
		} else if (whichIsHit == 31) {
			listWidth = font.stringWidth("保存成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "保存成功";
			colorType = 2;
			state = 96;
		} else if (whichIsHit == 32) {
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight + 8;
			strMessage = "金钱不足";
			colorType = 1;
			state = 98;
		} else if (whichIsHit == 33) {
			listWidth = font.stringWidth("等级不够") + 10;
			listHeight = fontHeight + 8;
			strMessage = "等级不够";
			colorType = 1;
			state = 99;
		} else if (whichIsHit == 34) {
			listWidth = font.stringWidth("请您先将装备卸下") + 10;
			listHeight = fontHeight + 8;
			strMessage = "请您先将装备卸下";
			colorType = 0;
			state = -4;
		}
		// This is set for every input, including codes that match no case.
		showMessTime = 50;
	}

	private static void createSystemInfo(String info) {
		systemInfo = info;
		systemInfoCtr = 0;
		// The info starts at the bottom edge, with its counters cleared.
		systemInfoY = gameHeight;
		systemInfoY2 = 0;
		systemInfoV = 0;
	}

	public static ScriptVariable[] vVariable;
	public String strMessage;
	public byte colorType;

	public Image bgImg;

}
