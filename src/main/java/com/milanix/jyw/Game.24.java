package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Game canvas: draws the bag, talisman and menu screens, runs map scripts, and keeps the shared
 * game state in static fields.
 */
public class Game extends Canvas implements Runnable {
	static Pack cPack;
	public static int fuzhiid;
	public static int gameHeight, gameWidth;
	public static Image[][] imgFuicon;
	public static Image imgFunum, imgyanwu;
	public static Image imgzhuangbk, imgzhuangbk2;
	static int parSize;
	static Sprite role;
	public static byte[] roleArmMenu;
	static byte[] roleEquipBox, roleEquipBoxLevel, roleEquipBoxProperty;
	public static int scriptState;
	static int spriteSize;
	static byte state;
	private static int systemInfoCtr, systemInfoV, systemInfoY;
	static int time;
	static int x, y;
	/**
	 * Counts for the five talisman kinds: the low row first, then the high row. getjiangli adds
	 * reward ids 100 to 104 into BoxFunum.
	 */
	public static int[] BoxFunum = new int[5], BoxFunum2 = new int[5];
	static final String[] TXT_NAME_EQUIP;
	static String systemInfo;
	static Sprite[] vSprite;
	static ParticleGroup[] vPar;
	public static int[] kuaikeys;
	/**
	 * Stack counts for items 61 to 78, indexed by item id minus 61. For example, item 61 uses
	 * Rednum[0].
	 */
	public static int[] Rednum;
	public static ScriptVariable[] vVariable;
	Animation animxuqi;
	public Image bgBufferImg, bgImg;
	int cellHeight, cellWidth;
	private int commandPoint, commandSize;
	public int equipBoxFocusIndex, equipBoxLineIndex;
	private Image[] equipImg;
	public int fillid, filloff;
	public int gameoverid;
	int height;
	private Image imgBack, imgEXP, imgHP, imgHead, imgMP, imgSelArr;
	Image[][] imggamemenu;
	public Image[] imgjt;
	public Image imgliusanguisi;
	Image imgmingzi;
	Image imgmissionbreak;
	public Image imgmocongsi;
	Image[] imgshuxing;
	public Image imgxiaoliusi;
	public Image imgxuanfz;
	public Image[] imgxuqi;
	public Image imgyifeisi;
	public boolean is_boss;
	private byte listColor;
	int listHeight, listWidth;
	public int loadTime;
	String mapImageFile;
	Image mapTile;
	public int map_music;
	byte[][] mapbData, mapfData;
	int menuPoint;
	Image redBackImg;
	String[] selString;
	int showCellH, showCellW;
	Image talkingHead;
	private int variableSize;
	int width;
	int yanX, yanX2;
	public int yanwuID;
	public Image[][] imgrenwu;
	public final byte[] buyzahuo;
	final int fontHeight;
	final int fontWidth;
	final int[] color;
	private String[] vCommand;
	public Image[] imgbq;
	public Image imgmenubreak;
	private Image imgSpr;

	public void drawwin(Graphics g) {
		byte slotIndex = 0;
		int[] rearrPanelX = new int[16];
		int[] rearrPanelY = new int[16];
		int rearrPanelXStart = gameWidth - 88 - 12 >> 1;
		int rearrPanelYStart = 80 + 15;
		byte x = 0;
		while (x < 4) {
			byte y = 0;
			while (y < 4) {
				// Index x*4+y makes x the row, stepped 25 px down from 95, and y the column,
				// stepped 26 px across. Subtraction binds before the shift, so the start is
				// (gameWidth-100)/2; a width of 240 gives 70.
				rearrPanelX[(x * 4 + y * 1)] = (26 * y + rearrPanelXStart);
				rearrPanelY[(x * 4 + y * 1)] = (25 * x + 95);
				y = (byte) (y + 1);
			}
			x = (byte) (x + 1);
		}

		if ((state == 19) || (state == -13) || (state == -14)
				|| (state == 67) || (state == -20) || (state == -21)
				|| (state == 18)) {
			drawGameMenu(g, 2);
		}
		g.setClip(0, 0, gameWidth, gameHeight);
		String str = "金币:";
		// Centred on the label and amount together, minus one char. The amount starts three chars
		// in, after the three-char label. With fontWidth 12 and money 500, the label sits at
		// (240-60)/2=90 and the amount at 126.
		drawRimString3(g, str,
				gameWidth - fontWidth * ((str + role.money).length() - 1) >> 1,
				340, 0, 16168747);
		drawRimString3(g, "" + role.money,
				fontWidth * 3
						+ (gameWidth - fontWidth * ((str + role.money).length() - 1) >> 1),
				340, 0, color[2]);

		for (byte j = 0; j < 16; j = (byte) (j + 1)) {
			drawBox(g, rearrPanelX[j], rearrPanelY[j]);

			if (roleArmMenu[j] > 0) {
				// Any id above 60 is also above 0, so slotIndex always comes from this same slot
				// before Rednum is read.
				slotIndex = roleArmMenu[j];
				g.drawImage(equipImg[slotIndex], rearrPanelX[j] + 3,
						rearrPanelY[j] + 3, 0);
			}
			if ((roleArmMenu[j] > 60) && (roleArmMenu[j] < 79)) {
				drawFuNumber(g, "" + Rednum[(slotIndex - 61)], imgFunum,
						rearrPanelX[j] + 15, rearrPanelY[j] + 20);
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			// The focus index counts over the whole bag; subtracting the scrolled rows gives the
			// cell within the visible 4x4 grid.
			if ((equipBoxFocusIndex - equipBoxLineIndex * 4) == j) {
				g.setClip(0, 0, gameWidth, gameHeight);
				// time/3%3 bobs the cursor 0, 1 and 2 px, changing every third tick.
				g.drawImage(this.imgSpr, rearrPanelX[j] + 10,
						rearrPanelY[j] + time / 3 % 3, 0);

				if (roleArmMenu[j] > 0) {
					int renwurmcolor = 16777215;
					// listColor wins over the id-based colours.
					if (listColor == 1)
						renwurmcolor = 2031360;
					else if (listColor == 2)
						renwurmcolor = 28893;
					else if (listColor == 3)
						renwurmcolor = 10696174;
					else if (roleArmMenu[j] > 53)
						renwurmcolor = 16251392;
					else if ((roleArmMenu[j] > 60) && (roleArmMenu[j] < 79))
						renwurmcolor = -1;

					if (((roleArmMenu[j] > 60) && (roleArmMenu[j] < 79))) {
						// A count item bound to a quick key is drawn left of centre, so its tag
						// can follow at the centre.
						if ((kuaikeys[0] != roleArmMenu[j])
								&& (kuaikeys[1] != roleArmMenu[j])) {
							drawRimString2(g,
									TXT_NAME_EQUIP[(roleArmMenu[j] - 1)],
									gameWidth / 2, 65, 17, 0, renwurmcolor);
						} else {
							drawRimString3(
									g,
									TXT_NAME_EQUIP[(roleArmMenu[j] - 1)],
									gameWidth / 2
											- TXT_NAME_EQUIP[(roleArmMenu[j] - 1)]
													.length() * fontWidth,
									65, 0, renwurmcolor);
							drawRimString3(
									g,
									((kuaikeys[0] == roleArmMenu[j]) ? " [设置加血]"
											: "")
											+ ((kuaikeys[1] == roleArmMenu[j]) ? " [设置加蓝]"
													: ""), gameWidth / 2, 65,
									0, 65280);
						}
					} else {
						drawRimString3(
								g,
								TXT_NAME_EQUIP[(roleArmMenu[j] - 1)],
								gameWidth - TXT_NAME_EQUIP[(roleArmMenu[j] - 1)]
										.length() * fontWidth >> 1, 65, 0,
								renwurmcolor);
					}

				}

			}
		}

		int[][] borderPositions = {
				{ gameWidth / 2 - 50, gameHeight - 100 },
				{ gameWidth / 2 - 25, gameHeight - 100 },
				{ gameWidth / 2, gameHeight - 100 },
				{ gameWidth / 2 + 25, gameHeight - 100 },
				{ gameWidth / 2 + 50, gameHeight - 100 } };

		// Five columns 25 px apart, centred on the screen. Anchor 17 is HCENTER|TOP.
		for (int m = 0; m < 5; m++) {
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgzhuangbk, borderPositions[m][0],
					borderPositions[m][1], 17);
			g.drawImage(imgFuicon[m][0], borderPositions[m][0],
					borderPositions[m][1] + 3, 17);
			drawFuNumber(g, "" + BoxFunum[m], imgFunum,
					borderPositions[m][0] + 3, borderPositions[m][1] + 20);
			g.setClip(0, 0, gameWidth, gameHeight);
			// The high row sits 30 px below the low row and is left out when is_BBX is set.
			if (!qySMS.is_BBX) {
				g.drawImage(imgzhuangbk2, borderPositions[m][0],
						borderPositions[m][1] + 30, 17);
				g.drawImage(imgFuicon[m][0], borderPositions[m][0],
						borderPositions[m][1] + 30 + 3, 17);
				drawFuNumber(g, "" + BoxFunum2[m], imgFunum,
						borderPositions[m][0] + 3, borderPositions[m][1]
								+ 30 + 20);
			}
		}
		g.setClip(0, 0, gameWidth, gameHeight);
		String str2 = "低级:";
		drawRimString2(g, str2,
				borderPositions[0][0] - fontWidth * 3 + 10,
				borderPositions[0][1], 17, 0, 16776960);
		if (!qySMS.is_BBX) {
			// fuzhiid selects the row marker, 0 for low and 1 for high, 30 px apart. Anchor 24 is
			// RIGHT|TOP.
			g.drawImage(imgxuanfz, borderPositions[0][0] - fontWidth * 4,
					borderPositions[0][1] + 3 + fuzhiid * 30, 24);
			str2 = "高级:";
			drawRimString2(g, str2,
					borderPositions[0][0] - fontWidth * 3 + 10,
					borderPositions[0][1] + 30, 17, 0, 16776960);
			str2 = "触摸低级/高级切换";
			drawRimString2(g, str2, gameWidth / 2, gameHeight - 40, 17, 0,
					16776960);
		}
		g.setClip(0, 0, gameWidth, gameHeight);
		if ((state == 19) || (state == 57) || (state == 69) || (state == 67)) {
			// Up arrow once focus leaves the first row; down arrow until focus reaches 32.
			if (equipBoxFocusIndex > 3)
				drawArr(g, rearrPanelX[3] + 25, rearrPanelY[0] + 4, 0, 2);
			if (equipBoxFocusIndex < 32)
				drawArr(g, rearrPanelX[3] + 25, rearrPanelY[15] + 4, 0, 3);
		}

		if ((state == -16) || (state == -18) || (state == -20) || (state == 30)) {
			// Centres a four-char-wide box. With gameWidth 240 and fontWidth 12, dw is 96.
			int dw = (gameWidth - fontWidth * 4) / 2;
			int dh = (gameHeight - this.fontHeight * 4) / 2;

			drawFrame(g, dw, dh, gameWidth - dw * 2, gameHeight - dh * 2, false);

			g.setColor(16777215);
			for (int i = 0; i < this.selString.length; i++) {
				if (this.menuPoint == i)
					drawRimString3(g, this.selString[i],
							gameWidth - fontWidth * 2 >> 1,
							this.fontHeight / 2 + dh + this.fontHeight * i,
							0, 16619776);
				else {
					drawRimString3(g, this.selString[i],
							gameWidth - fontWidth * 2 >> 1,
							this.fontHeight / 2 + dh + this.fontHeight * i,
							0, 16777215);
				}
			}

			g.drawImage(this.imgSpr, gameWidth - dw - 20, this.fontHeight / 2
					+ dh + this.menuPoint * this.fontHeight + time / 3 % 3, 0);
		} else if (state == -13) {
			int dw = (gameWidth - fontWidth * 5) / 2;
			int dh = (gameHeight - this.fontHeight * 6) / 2;
			int dw2 = (gameWidth - fontWidth * 4) / 2;
			int dh2 = (gameHeight - this.fontHeight * 4) / 2;

			// Reads the full bag at the focus index, not the visible grid. Count items get a
			// wider, taller menu.
			if ((roleEquipBox[this.equipBoxFocusIndex] > 60)
					&& (roleEquipBox[this.equipBoxFocusIndex] < 79)) {
				drawFrame(g, dw, dh, gameWidth - dw * 2 + fontWidth,
						gameHeight - dh * 2, false);

				g.setColor(16777215);
				for (int i = 0; i < this.selString.length; i++) {
					if (this.menuPoint == i)
						drawRimString3(g, this.selString[i],
								gameWidth - fontWidth * 3 >> 1,
								this.fontHeight / 2 + dh
										+ this.fontHeight * i, 0, 16619776);
					else {
						drawRimString3(g, this.selString[i],
								gameWidth - fontWidth * 3 >> 1,
								this.fontHeight / 2 + dh
										+ this.fontHeight * i, 0, 16777215);
					}
				}

				g.drawImage(this.imgSpr, gameWidth - dw - 20, this.fontHeight / 2
						+ dh + this.menuPoint * this.fontHeight + time / 3 % 3,
						0);
			} else {
				drawFrame(g, dw2, dh2, gameWidth - dw2 * 2, gameHeight - dh2 * 2,
						false);

				g.setColor(16777215);
				for (int i = 0; i < this.selString.length; i++) {
					if (this.menuPoint == i)
						drawRimString3(g, this.selString[i],
								gameWidth - fontWidth * 2 >> 1,
								this.fontHeight / 2 + dh2
										+ this.fontHeight * i, 0, 16619776);
					else {
						drawRimString3(g, this.selString[i],
								gameWidth - fontWidth * 2 >> 1,
								this.fontHeight / 2 + dh2
										+ this.fontHeight * i, 0, 16777215);
					}
				}

				g.drawImage(this.imgSpr, gameWidth - dw2 - 20, this.fontHeight / 2
						+ dh2 + this.menuPoint * this.fontHeight + time / 3 % 3,
						0);
			}
		} else if ((state == -14) || (state == -17) || (state == -19)
				|| (state == -21)) {
			drawFrame(g, gameWidth / 4, 15, gameWidth / 2,
					gameHeight - 30, false);
			drawEquipString(g, 30, 38);
		} else if ((state == 18) || (state == 71) || (state == 72)
				|| (state == 70) || (state == 73)) {
			drawFrame(g, gameWidth - this.listWidth - 10 >> 1,
					gameHeight - this.listHeight, this.listWidth + 7,
					this.listHeight, false);
			g.setColor(16777215);
			String str1 = "交易成功";
			if (state == 71)
				str1 = "存储成功";
			else if (state == 70)
				str1 = "银行空间已满";
			else if (state == 72)
				str1 = "支取成功";
			else if (state == 73) {
				str1 = "背包已满";
			}
			g.drawString(str1, gameWidth / 2, gameHeight - this.listHeight + 2,
					17);
		}

		if (state == 30) {
			drawFrame(g, 0, gameHeight - fontHeight >> 1, gameWidth,
					fontHeight + 10, false);
			g.setColor(16711680);
			g.drawString("战斗中不能使用", gameWidth / 2,
					(gameHeight - fontHeight >> 1) + 4, 17);
		}

		// system message slides up, pauses, then slides back down
		if (this.systemInfoCtr < 100) {
			this.systemInfoCtr += 1;

			// For the first 49 ticks the panel rises, gaining 1 px/tick of speed every other tick,
			// until it reaches gameHeight-27. Zeroing the speed there makes the fall start from
			// rest. It then falls until off screen. Setting systemInfoCtr below 100 restarts the
			// cycle.
			if (this.systemInfoCtr < 50) {
				if (time % 2 == 0)
					this.systemInfoV += 1;
				if (this.systemInfoY > gameHeight - 27)
					this.systemInfoY -= this.systemInfoV;
				else
					this.systemInfoV = 0;
			} else {
				if (time % 2 == 0)
					this.systemInfoV += 1;
				if (this.systemInfoY < gameHeight) {
					this.systemInfoY += this.systemInfoV;
				}
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			g.setColor(11048072);
			g.drawRect(-1, this.systemInfoY, gameWidth + 1, gameHeight
					- this.systemInfoY - 2);
			drawRimString3(g, systemInfo,
					gameWidth - systemInfo.length() * fontWidth >> 1,
					this.systemInfoY + 5, 0, this.color[2]);
		}
	}

	public void drawxuqi(Graphics g) {
		g.setClip(0, 0, gameWidth, gameHeight);
		g.setColor(0);
		g.fillRect(0, 0, gameWidth, gameHeight);
		animxuqi.draw(g, imgxuqi, gameWidth / 2, gameHeight / 2,
				animxuqi.act[animxuqi.t3][animxuqi.t1 * 2], false, false);
		updateDraw(animxuqi);
	}

	public void drawyanwu(Graphics g, int posX, int posY) {
		if (imgyanwu == null) {
			imgyanwu = loadImage("/yanwu.png");
		}
		// yanwu.png is a strip of 46x57 frames. The clip shows one frame and the offset picks it.
		g.setClip(posX, posY, 46, 57);
		g.drawImage(imgyanwu, posX - yanX * 46, posY, 0);
		// advance one smoke frame every two calls; the npc appears mid-way
		yanX2++;
		if (yanX2 < 2) {
			yanX = 0;
		} else if (yanX2 < 4) {
			yanX = 1;
		} else if (yanX2 < 6) {
			yanX = 2;
			// Called on both calls of frame 2, so the npc is shown twice.
			script_setNpcShow(yanwuID, 1);
		} else if (yanX2 < 8) {
			yanX = 3;
		} else if (yanX2 < 10) {
			yanX = 4;
		} else {
			// Holds the last frame and sets scriptState on every later call. Nothing here resets
			// yanX2, so a replay needs it zeroed first.
			yanX = 5;
			yanX2 = 10;
			g.setClip(0, 0, gameWidth, gameHeight);
			scriptState = 3;
		}
	}

	/**
	 * clearRole false keeps the player across the teardown.
	 */
	public void exit(boolean clearRole) {
		talkingHead = null;
		imgmenubreak = null;
		imgshuxing = null;
		imggamemenu = null;
		imgmingzi = null;
		equipImg = null;
		imgSelArr = null;
		imgmissionbreak = null;
		imgjt = null;
		imgFuicon = null;
		imgbq = null;
		imgmocongsi = null;
		imgyifeisi = null;
		imgrenwu = null;
		imgliusanguisi = null;
		imgxiaoliusi = null;
		imgHP = null;
		imgMP = null;
		imgEXP = null;
		imgBack = null;
		imgHead = null;
		if (clearRole) {
			role = null;
		}
		// Only slots below the counts are cleared, so the counts are zeroed after these loops.
		for (int i = 0; i < spriteSize; i++) {
			vSprite[i] = null;
		}
		for (int i = 0; i < parSize; i++) {
			vPar[i] = null;
		}
		spriteSize = 0;
		parSize = 0;
		mapImageFile = null;
		redBackImg = null;
		mapTile = null;
		bgImg = null;
		bgBufferImg = null;
		initData();
		freeSpriteImages();
		freeFireImages();
		mapfData = null;
		mapbData = null;
		cPack = null;
		loadTime = 0;
		System.gc();
	}

	public void fillscreen(int fillid, int filloff) {
		this.fillid = fillid;
		this.filloff = filloff;
	}

	public void flush() {
		// serviceRepaints blocks until the pending paint has run.
		repaint();
		serviceRepaints();
	}

	public void freeFireImages() {
	}

	public void freeMapTiles() {
		for (int i = 0; i < parSize; i++) {
			vPar[i] = null;
		}

		parSize = 0;
		mapTile = null;
	}

	public void gameover(int gameoverid) {
		this.gameoverid = gameoverid;
		state = -56;
	}

	public boolean getBooleanParam(String s, int n) {
		String str = getStringParam(s, n);
		str = str.toLowerCase();
		// Case-insensitive; any other text gives false.
		return str.compareTo("true") == 0;
	}

	public int getDir(String dir) {
		// Unknown or differently cased text gives 3, the same as "l".
		int d = 3;
		if (dir.compareTo("u") == 0)
			d = 1;
		else if (dir.compareTo("r") == 0)
			d = 4;
		else if (dir.compareTo("l") == 0)
			d = 3;
		else if (dir.compareTo("d") == 0)
			d = 2;
		return d;
	}

	public int getIntParam(String s, int n) {
		String str = getStringParam(s, n).trim();
		// A token naming a script variable yields that variable's value; otherwise it is parsed as
		// a number.
		if (isHave(str) >= 0) {
			return getValue(str);
		}
		return toInt(getStringParam(s, n));
	}

	public int getKeyDir(int key) {
		// Keys outside 2 to 5 give 2.
		int dir = 2;
		switch (key) {
		case 2:
			dir = 1;
			break;
		case 3:
			dir = 4;
			break;
		case 4:
			dir = 3;
			break;
		case 5:
			dir = 2;
			break;
		}
		return dir;
	}

	public int getMapMusic() {
		int music = 8;
		if (vVariable[2] == null) {
			music = 1;
		} else if (state != 6 && state == -53 && state == -34 && state == -45) {
			music = 99;
		} else {
			switch (map_music) {
			case 0:
				if (state == 6) {
					music = 6;
					break;
				}
				if (!is_boss)
					music = 7;
				break;
			case 1:
			case 6:
			case 7:
				if (state == 6) {
					music = 4;
					break;
				}
				if (!is_boss)
					music = 7;
				break;
			case 2:
				if (state == 6) {
					music = 2;
					break;
				}
				if (!is_boss)
					music = 7;
				break;
			case 3:
			case 8:
				if (state == 6) {
					music = 3;
					break;
				}
				if (!is_boss)
					music = 7;
				break;
			case 4:
			case 5:
				if (state == 6) {
					music = 5;
					break;
				}
				if (!is_boss)
					music = 7;
				break;
			default:
				music = 2;
				break;
			}
		}
		return music;
	}

	public Sprite getNpcFromID(int id) {
		Sprite npc = null;
		// Negative ids return null without scanning. The first match wins, and there is null when
		// nothing matches.
		if (id >= 0) {
			for (int i = 0; i < spriteSize; i++) {
				if (vSprite[i].ID == id) {
					return vSprite[i];
				}
			}
			return npc;
		}
		return npc;
	}

	public Sprite getNpcFromResID(int resID) {
		Sprite npc = null;
		if (resID >= 0) {
			for (int i = 0; i < spriteSize; i++) {
				if (vSprite[i].resID == resID) {
					return vSprite[i];
				}
			}
			return npc;
		}
		return npc;
	}

	public int getShowCellH() {
		// One extra row when the map edge doesn't line up with the screen edge, so the partly
		// visible row is still drawn.
		return height * cellHeight + y == gameHeight ? showCellH : showCellH + 1;
	}

	public int getShowCellW() {
		return width * cellWidth + x == gameWidth ? showCellW : showCellW + 1;
	}

	public String getStringParam(String s, int n) {
		// Drops the leading char and trims; empty text gives null. The trailing comma ends the
		// last field.
		s = new String(s.substring(1, s.length()).trim());
		if (s.length() <= 0)
			return null;
		return getField(s + ",", n, ",");
	}

	public int getValue(String s) {
		for (int i = 0; i < this.variableSize; i++) {
			if (vVariable[i].name.toLowerCase().compareTo(s.toLowerCase()) == 0) {
				return vVariable[i].value;
			}
		}
		// -1 both when no variable has this name and when the variable holds -1.
		return -1;
	}

	public boolean getcundang(String n) {
		String[] strs = null;
		boolean b = false;
		byte i;
		// listRecordStores gives null when this suite has no record stores.
		strs = RecordStore.listRecordStores();
		if (strs != null) {
			for (i = 0; i < strs.length; i++) {
				if (strs[i].equals(n)) {
					b = true;
					break;
				}
			}
		}
		strs = null;
		return b;
	}

	public void getjiangli(int itemId, int value, int level) {
		// ids above 99 are talisman counts, the rest go into the bag
		if (itemId <= 99) {
			for (int i = 0; i < roleEquipBox.length; i++) {
				if (itemId > 60 && roleEquipBox[i] == buyzahuo[itemId - 61]) {
					Rednum[itemId - 61] += value;
					return;
				}
				if (roleEquipBox[i] == 0) {
					// Ids below 54 keep property and level. 54 to 60 store the id only. 61 and up
					// start a stack with value as its count.
					if (itemId < 54) {
						roleEquipBox[i] = (byte) itemId;
						roleEquipBoxProperty[i] = (byte) value;
						roleEquipBoxLevel[i] = (byte) level;
						return;
					}
					if (itemId < 61) {
						roleEquipBox[i] = (byte) itemId;
						return;
					}
					if (roleEquipBox[i] != buyzahuo[itemId - 61]) {
						roleEquipBox[i] = (byte) itemId;
						Rednum[itemId - 61] = value;
						return;
					}
				}
			}
			return;
		}
		BoxFunum[itemId - 100] = BoxFunum[itemId - 100] + value;
	}

	public void gotoFlag(String flag) {
		for (int i = 0; i < this.commandSize; i++) {
			// Labels are stored as "name:" and matched case-insensitively. An unknown flag leaves
			// commandPoint unchanged.
			if (this.vCommand[i].toLowerCase().compareTo(
					flag.toLowerCase() + ":") == 0) {
				this.commandPoint = i;
				break;
			}
		}
	}

}
