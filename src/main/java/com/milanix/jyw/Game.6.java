package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
	byte[] roleEquip;
	byte[] roleEquipProperty;
	byte[] roleEquipLevel;
	byte[] roleSmithProperty;
	byte[] roleSmithLevel;
	static byte[] roleEquipBox;
	static byte[] roleEquipBoxLevel;
	static byte[] roleEquipBoxProperty;
	public byte[] storeHouseBoxProperty;
	byte[] storeHouseBoxLevel;
	public static byte[] roleArmMenu;
	public static int MOVIE_ID;
	public int equipFocusIndex;
	public int equipLineIndex;
	public int equipBoxFocusIndex;
	public int equipBoxLineIndex;
	public static int gameWidth;
	public static int gameHeight;
	static byte state;
	byte oldState;
	static Sprite role;
	int menuPoint;
	public static ScriptVariable[] vVariable;
	private Image imgSelArr;
	public Image imgmenubreak;
	public Image[] imgbuy;
	Image talkingHead;
	private Image[] equipImg;
	public String[] MovieString;
	public static int strMissionScrollY;

	public boolean readbuy;
	public Image imgbuybreak;
	public Image imgbuynum;
	byte fromWhereToSmith;
	
	private Image imgShapeEquip;
	final int fontHeight;
	private byte listColor;
	public boolean iscaoyao;
	public boolean isbaoshi;
	String npcName;

	public int zhangid;

	byte maskCombatState;

	int gameinfo_y;
	String[] lst_string;

	static final String[] TXT_NAME_EQUIP;
	static final String[] TXT_STONE_SPECIAL;
	static final String[] TXT_STONE_EFFECT;
	static final String[] TXT_STONE_DESCRIPTION;
	static final String[] TXT_YAO_DESCRIPTION;
	static short[][] INT_EQUIP;
	static final Font smallFont;
	final String[] TXT_ATTRIBUTE_EQUIP;
	final String[] TXT_EQUIP_TYPE;

	private void buyReady(byte state) {
		imgbuy = new Image[7];
		for (int i = 0; i < imgbuy.length; i++) {
			if (imgbuy[i] == null) {
				imgbuy[i] = loadImage("/buy" + i + ".png");
			}
		}
		if (imgbuybreak == null) {
			imgbuybreak = loadImage("/buybreak.png");
		}
		if (imgbuynum == null) {
			imgbuynum = loadImage("/buynum.png");
		}
		if (imgSelArr == null) {
			imgSelArr = loadImage("/selarr.png");
		}
		switch (state) {
		case 23:
			lst_string = parseTxt("\u8d2d\u4e70\u88c5\u5907\n\u51fa\u552e\u7269\u54c1\n", gameWidth - 35,
					smallFont, '\n');
			// This reserves rows above the bottom edge for the menu. For example with gameHeight
			// 320 and fontHeight 16 the result is 320 - 48 - 20 = 252.
			strMissionScrollY = gameHeight - fontHeight * 3 - 20;
			break;
		case 58:
			strMissionScrollY = gameHeight - fontHeight * 2 - 20;
			lst_string = parseTxt("\u6280\u80fd\u5b66\u4e60\n", gameWidth - 35,
					smallFont, '\n');
			npcName="\u8def\u6613\u65af\uff1a";
			break;
		case -59:
			lst_string = parseTxt("\u8d2d\u4e70\u6b66\u5668\n\u51fa\u552e\u7269\u54c1\n", gameWidth,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 4 - 20;
			npcName="";
			break;
		case -60:
			lst_string = parseTxt("\u8d2d\u4e70\u62a4\u7532\n\u51fa\u552e\u7269\u54c1\n", gameWidth,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 4 - 20;
			npcName="";
			
			break;
		case -61:
			lst_string = parseTxt("\u8d2d\u4e70\u9996\u9970\n\u51fa\u552e\u7269\u54c1\n", gameWidth,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 4 - 20;
			npcName="";
			
			break;
		case 61:
			lst_string = parseTxt("\u6211\u8981\u953b\u9020\n", gameWidth - 35,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 3 - 20;
			npcName="\u51ef\u7433\uff1a";
			break;
		case 53:
			lst_string = parseTxt("\u8d2d\u4e70\u6b66\u5668\n\u8d2d\u4e70\u9632\u5177\n\u8d2d\u4e70\u9996\u9970\n",
					gameWidth - 35, smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 4 - 20;
			
			break;
		case 54:
			lst_string = parseTxt("\u8d2d\u4e70\u6742\u8d27\n\u8d2d\u4e70\u7b26\u7eb8\n\u51fa\u552e\u7269\u54c1\n",
					gameWidth, smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 5 - 20;
			npcName="";
			
			break;
		case -62:
			lst_string = parseTxt("\u8d2d\u4e70\u5b9d\u77f3\n\u51fa\u552e\u7269\u54c1\n", gameWidth,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 4 - 20;
			npcName="";
			
			break;
		case 56:
			lst_string = parseTxt("\u94f6\u884c\u5b58\u50a8\n\u94f6\u884c\u652f\u53d6\n", gameWidth - 35,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 3 - 20;
			npcName="\u5965\u59c6\uff1a";
			
			break;
		default:
			break;
		}
		// Every branch ends here, and Game.state is assigned last, after the list and images are
		// ready. The parameter shadows the static field, hence the qualified name. Any other state
		// value leaves lst_string and npcName unchanged.
		oldState = 6;
		menuPoint = 0;
		readbuy = true;
		talkingHead = loadImage("/h0.png");
		Game.state = state;
	}

	// Patrols between hp and hp + maxHp on x (state 1 / -1)
	// or between mp and mp + maxMp on y (state 2 / -2).
	private void autoWalk(final Sprite sprite) {
		if (sprite.state == 0)
			return;
		if (sprite.state == 1) {
			// hp and mp serve as the patrol origin, and maxHp and maxMp as its span. On the frame
			// a bound is reached the sprite only flips direction and does not move.
			if (sprite.mapx < sprite.hp + sprite.maxHp) {
				sprite.currentDir = 4;
				npcWalk(sprite, sprite.stateMagic2);

			} else {
				sprite.state = -1;
			}
		} else if (sprite.state == -1) {
			if (sprite.mapx > sprite.hp) {
				sprite.currentDir = 3;
				npcWalk(sprite, sprite.stateMagic2);

			} else {
				sprite.state = 1;
			}

		} else if (sprite.state == 2) {
			if (sprite.mapy < sprite.mp + sprite.maxMp) {
				sprite.currentDir = 2;
				npcWalk(sprite, sprite.stateMagic2);
			} else {
				sprite.state = -2;
			}
		} else if (sprite.state == -2) {
			if (sprite.mapy > sprite.mp) {
				sprite.currentDir = 1;
				npcWalk(sprite, sprite.stateMagic2);
			} else {
				sprite.state = 2;
			}
		}
	}

	/**
	 * Clears both counters and sets the new t3, so the animation restarts from its first frame.
	 */
	private void changeState(final Animation act, final int time3) {
		act.t3 = time3;
		act.t2 = 0;
		act.t1 = 0;
		act.drawFinish = false;
	}

	/**
	 * Fields are numbered from 1, and field 1 always starts at 0. Otherwise this returns the index
	 * just past the (field - 1)th delimiter, or -1 when there are too few delimiters. For example
	 * ("a,bb,c", 3, ",") returns 5. A field of 0 or below never matches and returns -1 once the
	 * delimiters run out.
	 */
	public static int beginIndexOfField(final String body, final int field,
			final String delim) {
		int indexCurr = 0;
		if (field == 1)
			return 0;
		int fieldCurr = 1;
		while (true) {
			final int indexFound = body.indexOf(delim, indexCurr);

			if (indexFound == -1) {
				return -1;
			}

			indexCurr = indexFound + delim.length();

			if (++fieldCurr == field) {
				return indexCurr;
			}

		}
	}

	/**
	 * Item ids are used directly as indexes into an image array sized arr.length, so every
	 * positive id must be below arr.length. Zero and negative entries are skipped.
	 */
	private void buildNeedEquipImg(final byte[] arr) {
		final int arr2[] = new int[arr.length];
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] > 0) {
				arr2[i] = arr[i];
			}
		}
		// A fresh array replaces equipImg on each call, so images loaded earlier are dropped. The
		// null check below only prevents loading the same id twice within one call.
		equipImg = new Image[arr.length];
		for (int j = 0; j < arr.length; j++) {
			if (arr2[j] > 0) {

				if (equipImg[arr2[j]] == null)
					equipImg[arr2[j]] = loadImage("/" + arr2[j] + ".png");
			}
		}

	}

	/**
	 * The story text is wrapped 60 pixels narrower than the screen, and state -27 is entered only
	 * after the text and background are ready.
	 */
	private void buildStory(final int movie) {
		MovieString = parseTxt(
				"\u660e\u671d\u672b\u5e74\n\u671d\u5ef7\u52a8\u8361\n\u738b\u5ba4\u4faf\u7235\n\u5f02\u5fc3\u7eb7\u73b0\n\u515a\u540c\u4f10\u5f02\n\u72c2\u6f6e\u6697\u6d8c\n... ...\n \n\u5e9a\u5bc5\u5e74\u79cb\n\u53e4\u57df\u5410\u9c81\u756a\n\u671d\u5ef7\u9526\u8863\u536b\u8d75\u5bfb\u6b22\n\u53bb\u6267\u884c\u4e00\u4e2a\u6709\u751f\u4ee5\n\u6765\u6700\u7279\u6b8a\u7684\u4efb\u52a1\n... ...\n",
				gameWidth - 60, smallFont, '\n');
		if (imgmenubreak == null) {
			imgmenubreak = loadImage("/bg.png");
		}
		MOVIE_ID = movie;
		state = -27;
	}

	/**
	 * The focus and line indexes are cleared up front, so whichever screen opens starts at its
	 * first slot.
	 */
	private void changeGmIndex(final int point) {
		equipBoxLineIndex = 0;
		equipBoxFocusIndex = 0;
		equipLineIndex = 0;
		equipFocusIndex = 0;
		gameinfo_y = -147;
		talkingHead = loadImage("/h0.png");
		switch (point) {

		case 0:
			menuPoint = 0;
			state = 16;
			break;
		case 1:
			gotojingmai();
			break;
		case 2:
			if (imgShapeEquip == null) {
				imgShapeEquip = loadImage("/eq.png");
			}
			reFreshRoleEquipBox(0);
			equipBoxLineIndex = 0;
			equipBoxFocusIndex = 0;
			equipLineIndex = 0;
			equipFocusIndex = 0;
			menuPoint = 0;
			tidyRoleEquipBox();
			// This must run before the worn-equipment loop below, because it replaces equipImg and
			// would discard those images.
			buildNeedEquipImg(roleEquipBox);
			for (int i = 0; i < roleEquip.length; i++) {
				if (roleEquip[i] > 0) {
					if (equipImg[roleEquip[i]] == null)
						equipImg[roleEquip[i]] = loadImage("/" + roleEquip[i]
								+ ".png");
				}

			}

			if (imgSelArr == null) {
				imgSelArr = loadImage("/selarr.png");
			}
			state = 17;
			changeString(roleEquip, equipFocusIndex);

			break;
		case 3:
			buildNeedEquipImg(roleEquipBox);
			equipBoxLineIndex = 0;
			equipBoxFocusIndex = 0;
			equipLineIndex = 0;
			equipFocusIndex = 0;
			tidyRoleEquipBox();
			roleArmMenu = new byte[16];
			reFreshRoleBox(0);
			// The current state is saved before switching to 19.
			oldState = state;
			menuPoint = 0;
			if (imgSelArr == null) {
				imgSelArr = loadImage("/selarr.png");
			}
			state = 19;
			changeString(roleArmMenu, equipFocusIndex);
			break;
		case 4:
			menuPoint = 0;
			initMission();
			ZhuMissionStr();
			state = 21;
			break;
		case 5:
			buildSystemMenu();
			break;
		case 44:
			// Any other maskCombatState leaves fromWhereToSmith at its previous value.
			if (maskCombatState == 0) {
				fromWhereToSmith = 1;
			} else if (maskCombatState == -34) {
				fromWhereToSmith = 2;
			}
			reFreshRoleEquipBox(0);
			equipBoxLineIndex = 0;
			equipBoxFocusIndex = 0;
			equipLineIndex = 0;
			equipFocusIndex = 0;
			menuPoint = 0;
			buildNeedEquipImg(roleEquipBox);
			if (imgSelArr == null) {
				imgSelArr = loadImage("/selarr.png");
			}
			state = 81;
			changeString(roleEquip, equipFocusIndex);
			break;
		default:
			break;
		}
	}

	private void changeView(final Sprite sprite, final int view) {
		sprite.view = view;
		sprite.exp = 0;
	}

	private void changeAi(final Sprite sprite, final int ai) {
		sprite.ai = ai;
		sprite.exp = 0;
		sprite.huoqu = false;

	}

	// Builds the description lines of the item at index into lst_string.
	private void changeString(byte[] arr, int index) {

		String effect = null;
		String effect1 = null;
		String effect2 = null;
		// An index past the end returns early and leaves lst_string as it was.
		if (index > arr.length - 1) {
			return;
		}
		byte eq = arr[index];
		if (eq <= 0) {
			lst_string = parseTxt("", 100, smallFont, '\n');
		} else {

			// This picks the property array that matches the current screen and focus. Equipped
			// slots sit below focus index 5 on screen 17 and below 2 on screen 81; higher indexes
			// come from the bag.
			if (state == 17) {
				if (equipFocusIndex < 5) {
					arr = roleEquipProperty;
					if (state == 81) {
						arr = roleSmithProperty;
					}
				} else {
					arr = roleEquipBoxProperty;
				}
			} else if (state == 81) {
				if (equipFocusIndex < 2) {
					arr = roleSmithProperty;
				} else {
					arr = roleEquipBoxProperty;
				}
			} else if (state == 69) {
				arr = storeHouseBoxProperty;
			} else if (state == 57 || state == 67
					|| state == 19) {
				arr = roleEquipBoxProperty;
			}

			listColor = 0;
			// Property values whose tens digit is 1 to 5 carry a number of effects set by the ones
			// digit: 0 to 2 gives one effect, 3 to 5 gives two, and 6 gives three. For example 34
			// shows effects 1 and 3.
			if (arr[index] >= 10 && arr[index] <= 12
					|| arr[index] >= 20 && arr[index] <= 22
					|| arr[index] >= 30 && arr[index] <= 32
					|| arr[index] >= 40 && arr[index] <= 42
					|| arr[index] >= 50 && arr[index] <= 52) {
				listColor = 1;
			} else if (arr[index] >= 13 && arr[index] <= 15
					|| arr[index] >= 23 && arr[index] <= 25
					|| arr[index] >= 33 && arr[index] <= 35
					|| arr[index] >= 43 && arr[index] <= 45
					|| arr[index] >= 53 && arr[index] <= 55) {
				listColor = 2;
			} else if (arr[index] == 16 || arr[index] == 26 || arr[index] == 36
					|| arr[index] == 46 || arr[index] == 56) {
				listColor = 3;
			}
			switch (listColor) {
			case 1:
				switch (arr[index]) {
				case 10:
				case 20:
				case 30:
				case 40:
				case 50:
					effect = TXT_STONE_EFFECT[1];
					break;
				case 11:
				case 31:
					effect = TXT_STONE_EFFECT[2];

					break;
				case 12:
				case 32:
					effect = TXT_STONE_EFFECT[3];
					break;
				case 21:
				case 41:
				case 51:
					effect = TXT_STONE_EFFECT[4];
					break;
				case 22:
				case 42:
				case 52:
					effect = TXT_STONE_EFFECT[5];
					break;

				default:
					break;
				}
				break;
			case 2:
				switch (arr[index]) {
				case 13:
				case 33:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[2];
					break;
				case 14:
				case 34:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[3];
					break;
				case 15:
				case 35:
					effect = TXT_STONE_EFFECT[2];
					effect1 = TXT_STONE_EFFECT[3];

					break;
				case 23:
				case 43:
				case 53:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[4];

					break;
				case 24:
				case 44:
				case 54:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[5];

					break;
				case 25:
				case 45:
				case 55:
					effect = TXT_STONE_EFFECT[4];
					effect1 = TXT_STONE_EFFECT[5];

					break;

				default:
					break;
				}
				break;
			case 3:
				switch (arr[index]) {
				case 16:
				case 36:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[2];
					effect2 = TXT_STONE_EFFECT[3];
					break;
				case 26:
				case 46:
				case 56:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[4];
					effect2 = TXT_STONE_EFFECT[5];
					break;

				default:
					break;
				}
				break;
			default:
				break;
			}

			// The same selection is repeated for the level array, so from here on arr[index] is
			// the enhancement level rather than the property.
			if (state == 17) {
				if (equipFocusIndex < 5) {
					arr = roleEquipLevel;
					if (state == 81) {
						arr = roleSmithLevel;
					}
				} else {
					arr = roleEquipBoxLevel;
				}
			} else if (state == 81) {
				if (equipFocusIndex < 2) {
					arr = roleSmithLevel;
				} else {
					arr = roleEquipBoxLevel;
				}
			} else if (state == 69) {
				arr = storeHouseBoxLevel;
			} else if (state == 57 || state == 67
					|| state == 19) {
				arr = roleEquipBoxLevel;
			}

			// Item ids are 1-based, but the tables are 0-based.
			final byte itemIndex = (byte) (eq - 1);
			// 53..59 are gems, 60..77 herbs, everything else is equipment
			if (itemIndex >= 53 && itemIndex <= 77) {
				if (itemIndex < 60) {
					isbaoshi = true;
					iscaoyao = false;
					lst_string = parseTxt(TXT_NAME_EQUIP[itemIndex]
							+ "\n"
							+ "\uff08"
							+ TXT_STONE_SPECIAL[INT_EQUIP[itemIndex][2]]
							+ "\uff09"
							+ "\n"
							+ TXT_STONE_DESCRIPTION[itemIndex - 53]
							+ "\n"
							+ ((state == 67) ? TXT_ATTRIBUTE_EQUIP[4]
									+ "   " + INT_EQUIP[itemIndex][6] : ""), 200,
							smallFont, '\n');
				} else {
					iscaoyao = true;
					isbaoshi = false;
					lst_string = parseTxt(TXT_NAME_EQUIP[itemIndex] + "\n"
							+ TXT_ATTRIBUTE_EQUIP[3] + INT_EQUIP[itemIndex][2]
							+ "\n" + TXT_YAO_DESCRIPTION[itemIndex - 60]
							+ "\n"
							+ ((state == 66) ? TXT_ATTRIBUTE_EQUIP[4]
									+ "   " + INT_EQUIP[itemIndex][6] * 3 : "")
							+ ((state == 67) ? TXT_ATTRIBUTE_EQUIP[4]
									+ "   " + INT_EQUIP[itemIndex][6] : ""), 200,
							smallFont, '\n');
				}

			} else {

				final short type = INT_EQUIP[itemIndex][0];
				if (zhangid < 1) {
					// == compares references, so an entry only matches if it holds the same
					// interned literal. A rename is written into the shared static table and stays
					// in effect for every later lookup.
					if (TXT_NAME_EQUIP[itemIndex] == "\u7384\u94c1\u91cd\u5251") {
						TXT_NAME_EQUIP[itemIndex] = "\u7cfb\u7edf\u5957\u88c5\u4e4b\u91cd\u5251";
					}
					if (TXT_NAME_EQUIP[itemIndex] == "\u9038\u5f71\u7532") {
						TXT_NAME_EQUIP[itemIndex] = "\u7cfb\u7edf\u5957\u88c5\u4e4b\u94e0\u7532";
					}
					if (TXT_NAME_EQUIP[itemIndex] == "\u6a0a\u6c47\u94fe") {
						TXT_NAME_EQUIP[itemIndex] = "\u7cfb\u7edf\u5957\u88c5\u4e4b\u9879\u94fe";
					}
					if (TXT_NAME_EQUIP[itemIndex] == "\u6843\u82b1\u6212") {
						TXT_NAME_EQUIP[itemIndex] = "\u7cfb\u7edf\u5957\u88c5\u4e4b\u6212\u6307";
					}
					if (TXT_NAME_EQUIP[itemIndex] == "\u767e\u8db3\u978b") {
						TXT_NAME_EQUIP[itemIndex] = "\u7cfb\u7edf\u5957\u88c5\u4e4b\u9774\u5b50";
					}
				}
				// Each level adds a fixed amount per type: 20 to both ends of a type 0 range, 10
				// for types 1 and 2, 50 for type 3 and 8 for type 4. For example a type 0 item
				// with base 40 - 60 at level 3 shows 100 - 120.
				lst_string = parseTxt(
						TXT_NAME_EQUIP[itemIndex]
								+ ((arr[index] > 0) ? ("  +" + arr[index]) : "")
								+ "\n"
								+ TXT_EQUIP_TYPE[type]
								+ "\n"
								+ ((type == 0) ? (TXT_ATTRIBUTE_EQUIP[0]
										+ "   "
										+ (INT_EQUIP[itemIndex][3] + arr[index]
												* 20) + " - " + (INT_EQUIP[itemIndex][4] + arr[index]
										* 20))
										: "")
								+ ((type == 1) ? (TXT_ATTRIBUTE_EQUIP[1]
										+ "   " + (INT_EQUIP[itemIndex][3] + arr[index]
										* 10)) : "")
								+ ((type == 2) ? (TXT_ATTRIBUTE_EQUIP[0]
										+ "   " + (INT_EQUIP[itemIndex][3] + arr[index]
										* 10) + " - " + (INT_EQUIP[itemIndex][4] + arr[index]
										* 10))
										: "")
								+ ((type == 3) ? (TXT_ATTRIBUTE_EQUIP[5]
										+ "   " + (INT_EQUIP[itemIndex][3] + arr[index]
										* 50))
										: "")
								+ ((type == 4) ? (TXT_ATTRIBUTE_EQUIP[1]
										+ "   " + (INT_EQUIP[itemIndex][3] + arr[index]
										* 8))
										: "")
								+ "\n"
								+ TXT_ATTRIBUTE_EQUIP[3]
								+ "   "
								+ INT_EQUIP[itemIndex][2]
								+ "\n"
								+ ((effect == null) ? "" : effect + "\n")
								+ ((effect1 == null) ? "" : effect1 + "\n")
								+ ((effect2 == null) ? "" : effect2 + "\n")
								+ ((0 == 0) ? "" : String.valueOf((Object) null) + "\n")
								+ ((state == 67
										|| (state == 19 && vVariable[2].value < 2)) ? TXT_ATTRIBUTE_EQUIP[4]
										+ "   " + INT_EQUIP[itemIndex][6]
										: ""), 200, smallFont, '\n');
				isbaoshi = false;
				iscaoyao = false;
			}
		}
	}

	/**
	 * A zero amount is skipped. Healing is capped at maxHp, but a negative amount is not floored
	 * at zero.
	 */
	private void addHP(final int i) {
		if (i != 0) {
			role.hp += i;
			if (role.hp >= role.maxHp) {
				role.hp = role.maxHp;
			}
		}

	}

	/**
	 * A zero amount is skipped. The result is capped at maxMp and has no lower bound.
	 */
	private void addMP(final int i) {
		if (i != 0) {
			role.mp += i;
			if (role.mp > role.maxMp) {
				role.mp = role.maxMp;
			}
		}

	}
	
	/**
	 * Reads the first four bytes as one big-endian int, most significant first; the array needs at
	 * least four entries. For example {0, 0, 1, 2} gives 258.
	 */
	public static int byteToInt(byte[] b) { 
		return b[0] << 24 | b[1] << 16 | b[2] << 8 | b[3] & 0xff; 
	} 
}
