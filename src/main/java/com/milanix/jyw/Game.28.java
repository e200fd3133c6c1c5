package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * 游戏画面画布类
 */
public class Game extends Canvas implements Runnable {
	public static boolean CombatFrame; // 是否进入战斗画面
	public static int FuX;
	public static int FuY;
	public static boolean Mapshan; // 屏幕暗一下
	public static boolean NoJcsay; // 是否显示教程
	/** 游戏购买物品状态 */
	static byte buystate;
	static boolean doubleFire;
	public static boolean fujieshao;
	public static int gameWidth;
	/** 方向键 */
	static boolean kDOWN;
	static boolean kLEFT;
	static boolean kRIGHT;
	static boolean kUP;
	static Sprite role;// 主角
	static byte[] roleEquipBox;
	static Pack sPack;
	static int spriteSize;
	/** 游戏画面状态 */
	static byte state;
	public static boolean[] jiaochengState;
	public static int jiaochengStep;
	public static int jiaocheng5;
	static final Font smallFont;
	static Sprite[] vSprite;
	public static ScriptVariable[] vVariable;
	public int FudiID;// 选中对象或区域
	public int FujieshaoY; // 区域选择时的技能叙述的Y坐标
	boolean FukeyDOWN;
	boolean FukeyUP;
	public boolean Fuxuanze; // 是否选择目标或区域
	public byte[] buycun;
	public boolean buyfuzhib;
	public boolean cundtishi;
	private byte doubleIndex;
	private byte doubleTime;
	/** 物品栏序号 */
	public int equipFocusIndex;
	private Image[] equipImg;
	public boolean fulv;
	public boolean fzbaoqi; // 是否放弃选择区域
	private Image imgSelArr;
	public Image imgbuybreak;
	public Image imgbuynum;
	boolean kKey0;
	boolean kKey7;
	boolean kKey9;
	boolean kLOCK;
	boolean kOK;
	boolean kPRESS;
	boolean kSTAR;
	boolean kSharp;
	/** 按键记录 */
	public boolean keyPressed;
	/** 按键键值 */
	public int keyValue;
	boolean ktempDOWN;
	boolean ktempLEFT;
	boolean ktempRIGHT;
	boolean ktempUP;
	public boolean lianxub;
	private byte listColor;
	public String[] str_fujs;
	public final byte[] buywuqi;
	public final byte[] buyhujia;
	public final byte[] buyshoushi;
	public final byte[] buybaoshi;
	public String[][] TXT_FUZHI;
	public final byte[] buyfuzhi;
	public final byte[] buyzahuo;
	public Image[] imgbuy;
	private final int[] doubleOK;
	private final int[] double5;
	public boolean isSMS;
	byte[] roleEquip;
	byte[] roleEquipProperty;
	byte[] roleEquipLevel;

	/** 按键判断 */
	@Override
	public void keyPressed(int k) {
		// While keys are locked or the screen is darkening, every press is dropped, including the
		// exit key, and keyPressed is left unchanged.
		if (kLOCK || Mapshan) {
			return; // 按键锁死
		}
		// The -7 key exits only in state 2 and only when isSMS and cundtishi are both false; the
		// method then keeps running.
		if (k == -7 && state == 2 && !isSMS && !cundtishi) {
			exitGame();// 退出游戏
		}
		// 键值转换
		keyValue = transKey(k);
		if (state == -45) {
			if (CombatFrame) {
				roleFudate();
			}
			if (fujieshao) {
				if (keyValue == -1) {
					FukeyUP = true;
				} else if (keyValue == -2) {
					FukeyDOWN = true;
				}
				if (keyValue == -5) {
					if (((jiaochengStep == 3) || (jiaochengStep == 6)
							|| (jiaochengStep == 7) || (jiaochengStep == 8) || (jiaochengStep == 9))) {
						fujieshao = false;
						Fuxuanze = false;
						loadCommandList(sPack, "/jc03.s");
						NoJcsay = false;
						if (jiaochengStep == 3) {
							jiaochengState[0] = true;
						} else if (jiaochengStep == 6) {
							jiaochengState[1] = true;
						} else if (jiaochengStep == 7) {
							jiaochengState[2] = true;
						} else if (jiaochengStep == 8) {
							jiaochengState[3] = true;
						} else if (jiaochengStep == 9) {
							jiaochengState[4] = true;
						}
					}
				}
			}
			// A finished tutorial stage (its flag was set by Fire above) ends on #, KEY_POUND
			// (35), unless vVariable[2] holds 2001.
			if (((jiaochengStep == 3) && jiaochengState[0])
					|| ((jiaochengStep == 6) && jiaochengState[1])
					|| ((jiaochengStep == 7) && jiaochengState[2])
					|| ((jiaochengStep == 8) && jiaochengState[3])
					|| ((jiaochengStep == 9) && (jiaochengState[4]))) {
				if (keyValue == 35) {
					if (vVariable[2].value == 2001) {
						return;
					}
					fzbaoqi = true;
					role.FuID = FudiID;
					role.Futime = 0;
					CombatFrame = false;
					Mapshan = true;
					// This loop returns at the first sprite from index 1 with resID below 23. The
					// step changes after it run only if every such sprite has resID 23 or more.
					for (int p = 1; p < spriteSize; p++) {
						if (vSprite[p].resID < 23) {
							return;
						}
						vSprite[p].Fustate[vSprite[p].FuID] = false;
						vSprite[p].Buffdef = false;
						vSprite[p].FuBuff[vSprite[p].FuID] = 0;
						vSprite[p].Buffdama = 0;
					}
					jiaocheng5 = 0;
					// jiaochengStep is 4 while jc13.s loads and 10 once it has loaded.
					jiaochengStep = 4;
					loadCommandList(sPack, "/jc13.s");
					jiaochengStep = 10;
				}
			}
			// This is the tutorial step machine. Each early return skips the final keyPressed =
			// true, so a key that does not match only replays the current script.
			if (jiaochengStep != 0) {
				if (jiaochengStep == 1) {
					if (vVariable[2].value != 2000) {
						if (keyValue == -7) {
							jiaochengStep = 2;
							buildGameMenu();
							return;
						} else {
							loadCommandList(sPack, "/jc01.s"); // 教程
						}
						return;
					}
					// With vVariable[2] at 2000, only * (KEY_STAR, 42) leaves step 1. It also
					// resets the selected target to 0 and opens the combat frame.
					if (keyValue != 42) {
						loadCommandList(sPack, "/jc01.s");// 加载脚本
						return;
					}
					FudiID = 0;
					keyPressed = true;
					CombatFrame = true;
					jiaochengStep = 2;
					loadCommandList(sPack, "/jc02.s");// 加载脚本
				} else if (jiaochengStep == 2) {
					if (vVariable[2].value == 2000) {
						if ((keyValue == -5) || (keyValue == 53)) {
							// Fire opens target selection only while FudiID is still 0. Any other
							// selection replays jc02.s.
							if (FudiID != 0) {
								loadCommandList(sPack, "/jc02.s");
							} else {
								keyPressed = true;
								Fuxuanze = true;
								FuY = 0;
								FuX = 0;
								CombatFrame = false;
								jiaochengStep = 3;
								NoJcsay = true;
							}
						}
					} else {
						if ((keyValue == -5) || (keyValue == 53)) {
							setScriptState(3);
						}
					}
				} else if (jiaochengStep == 3) {
					if (vVariable[2].value == 2001) {
						if ((keyValue == -5) || (keyValue == 53)) {
							setScriptState(3);
						}
					}
				} else if (jiaochengStep == 4) {
					if (vVariable[2].value == 2000) {
						if ((keyValue == -5) || (keyValue == 53)) {
							setScriptState(3);
						}
					} else {
						if (keyValue == 55) {
							kKey7 = true;
							setScriptState(3);
						} else {
							loadCommandList(sPack, "/jc06.s");// 加载脚本
							return;
						}
					}
				} else if (jiaochengStep == 5) {
					if (vVariable[2].value == 2001) {
						if (keyValue == 57) {
							kKey9 = true;
							setScriptState(3);
						} else {
							loadCommandList(sPack, "/jc08.s");// 加载脚本
							return;
						}
					} else {
						if (role.t3 != 2) {
							role.changeState(2);
						}
						if (keyValue == 42) {
							keyPressed = true;
							CombatFrame = true;
							// The first stage flag that is set wins, and it is cleared here. Flags
							// 0 to 3 lead to steps 6 to 9 in that order.
							if (jiaochengState[0]) {
								jiaochengStep = 6;
								loadCommandList(sPack, "/jc06.s");// 加载脚本
								jiaochengState[0] = false;
							} else if (jiaochengState[1]) {
								jiaochengStep = 7;
								loadCommandList(sPack, "/jc08.s");// 加载脚本
								jiaochengState[1] = false;
							} else if (jiaochengState[2]) {
								jiaochengStep = 8;
								loadCommandList(sPack, "/jc10.s");// 加载脚本
								jiaochengState[2] = false;
							} else if (jiaochengState[3]) {
								jiaochengStep = 9;
								loadCommandList(sPack, "/jc12.s");// 加载脚本
								jiaochengState[3] = false;
							}
						} else {
							if (jiaochengStep == 6) {
								loadCommandList(sPack, "/jc05.s");
							} else if (jiaochengStep == 7) {
								loadCommandList(sPack, "/jc07.s");
							} else if (jiaochengStep == 8) {
								loadCommandList(sPack, "/jc09.s");
							} else if (jiaochengStep == 9) {
								loadCommandList(sPack, "/jc11.s");
							}
							return;
						}
					}
				} else if (((jiaochengStep == 6) || (jiaochengStep == 7)
						|| (jiaochengStep == 8) || (jiaochengStep == 9))) {
					if ((vVariable[2].value == 2001) && (jiaochengStep == 6)) {
						if (keyValue == 48) {
							kKey0 = true;
							setScriptState(3);
						} else {
							loadCommandList(sPack, "/jc10.s");// 加载脚本
							return;
						}
					} else if ((vVariable[2].value == 2001)
							&& (jiaochengStep == 7)) {
						if (keyValue == 51) {
							keyPressed = true;
						} else {
							loadCommandList(sPack, "/jc12.s");// 加载脚本
							return;
						}
					} else if ((vVariable[2].value == 2001)
							&& (jiaochengStep == 9)) {
						if (keyValue == 49) {
							keyPressed = true;
						} else {
							loadCommandList(sPack, "/jc15.s");// 加载脚本
							return;
						}
					}

					if (vVariable[2].value == 2000) {
						if (CombatFrame) {
							if (keyValue == -1) {
								kUP = true;
							} else if (keyValue == -2) {
								kDOWN = true;
							} else if (keyValue == -3) {
								kLEFT = true;
							} else if (keyValue == -4) {
								kRIGHT = true;
							}
						}
						if ((keyValue == -5) || (keyValue == 53)) {
							// Fire is taken only when the selected target matches the step. Step 6
							// needs FudiID 1, step 7 needs 2, step 8 needs 3 and step 9 needs 4.
							if (((FudiID != 1) && jiaochengStep == 6)
									|| ((FudiID != 2) && jiaochengStep == 7)
									|| ((FudiID != 3) && jiaochengStep == 8)
									|| ((FudiID != 4) && jiaochengStep == 9)) {
								if (jiaochengStep == 6) {
									loadCommandList(sPack, "/jc06.s");
								} else if (jiaochengStep == 7) {
									loadCommandList(sPack, "/jc08.s");
								} else if (jiaochengStep == 8) {
									loadCommandList(sPack, "/jc10.s");
								} else if (jiaochengStep == 9) {
									loadCommandList(sPack, "/jc12.s");
								}
								return;
							} else {
								if (CombatFrame) {
									keyPressed = true;
									Fuxuanze = true;
									FuY = 0;
									FuX = 0;
									CombatFrame = false;
									NoJcsay = true;
								}
							}
						}
					}
				} else if (jiaochengStep == 10) {
					if ((keyValue == -5) || (keyValue == 53)) {
						if (role.t3 != 2) {
							role.changeState(2);
						}
						loadCommandList(sPack, "/jc14.s");
						jiaochengStep = 11;
						role.Fustate[3] = false;
					}
				} else if (jiaochengStep == 11) {
					if ((keyValue == -5) || (keyValue == 53)) {
						loadCommandList(sPack, "/jc15.s");
						jiaochengStep = 12;
						// Only living sprites from index 1 with resID 31 are reset and made
						// non-colliding.
						for (int p = 1; p < spriteSize; p++) {
							if (!vSprite[p].isDead) {
								if (vSprite[p].resID == 31) {
									vSprite[p].changeState(0);
									vSprite[p].isCol = false;
								}
							}
						}
					}
				}
			}
		}
		// 教程中只接受指定按键
		if (jiaochengStep == 4) {
			// In battle state -34, keys the tutorial does not expect return here before keyPressed
			// is set at the end.
			if (vVariable[2].value == 2000) {
				if (state == -34) {
					if ((keyValue != -5) && (keyValue != 53)) {
						return;
					}
					keyPressed = true;
				}
			} else {
				if (state == -34) {
					if (keyValue != 49) {
						return;
					}
					keyPressed = true;
				}
			}
		}
		if (jiaochengStep == 2) {
			if (vVariable[2].value == 2001) {
				if (state == -34) {
					if ((keyValue != -5) && (keyValue != 53)) {
						return;
					}
					keyPressed = true;
				}
			}
		} else if (jiaochengStep == 5) {
			if (vVariable[2].value == 2001) {
				if (state == -34) {
					if (keyValue != 51) {
						return;
					}
					keyPressed = true;
				}
			}
		} else if (jiaochengStep == 6) {
			if (vVariable[2].value == 2001) {
				if (state == -34) {
					if (keyValue != 55) {
						return;
					}
					keyPressed = true;
				}
			}
		} else if (jiaochengStep == 7) {
			if (vVariable[2].value == 2001) {
				if (state == -34) {
					if (keyValue != 57) {
						return;
					}
					keyPressed = true;
				}
			}
		}

		// Every key that reaches this line counts as pressed.
		keyPressed = true;
	}

	@Override
	protected void keyReleased(int k) {
		// In states 6 and -34, releasing a direction clears both the live flag and its ktemp copy.
		// Releasing Fire restores the live directions from the ktemp copies, so a direction still
		// held through a Fire press stays active.
		if (state == 6 || state == -34) {
			switch (k) {
				case -3:
				case 52:
					kLEFT = false;
					ktempLEFT = kLEFT;
					break;
				case -2:
				case 56:
					kDOWN = false;
					ktempDOWN = kDOWN;
					break;
				case -4:
				case 54:
					kRIGHT = false;
					ktempRIGHT = kRIGHT;
					break;
				case -1:
				case 50:
					kUP = false;
					ktempUP = kUP;
					break;
				case -5:
				case 53:
					kOK = false;
					lianxub = false;
					kUP = ktempUP;
					kDOWN = ktempDOWN;
					kLEFT = ktempLEFT;
					kRIGHT = ktempRIGHT;
					break;
			}
			FukeyDOWN = false;
			FukeyUP = false;
			kPRESS = false;
			kSharp = false;
			kSTAR = false;
			keyPressed = false;
		}
		// In every other state, any release clears all key flags.
		if (state != 6 && state != -34) {
			FukeyDOWN = false;
			FukeyUP = false;
			kOK = false;
			kPRESS = false;
			kSharp = false;
			kSTAR = false;
			kRIGHT = false;
			kLEFT = false;
			kDOWN = false;
			kUP = false;
			keyPressed = false;
		}
		qySMS.clearKey();
		if (state == -34) {
			// 连续两次确定键触发连击
			if (doubleOK[doubleIndex] == k || double5[doubleIndex] == k) {
				doubleIndex++;
				if (doubleIndex > 1) {
					doubleFire = true;
					doubleIndex = 0;
				}
			} else {
				doubleIndex = 0;
			}
			doubleTime = 0;
		}
	}

	/**
	 * KEY_NUM5 folds into -5 and 2, 4, 6 and 8 fold into the matching direction codes. Every
	 * unlisted code, including 1, 3, 7 and 9, maps to 999.
	 */
	public int keyValue(int keyCode) {
		int keyCodeTemp = 999;
		switch (keyCode) {
			case -7:
				keyCodeTemp = -7;
				break;
			case -6:
				keyCodeTemp = -6;
				break;
			case -5:
			case 53:
				keyCodeTemp = -5;
				break;
			case -4:
			case 54:
				keyCodeTemp = -4;
				break;
			case -3:
			case 52:
				keyCodeTemp = -3;
				break;
			case -2:
			case 56:
				keyCodeTemp = -2;
				break;
			case -1:
			case 50:
				keyCodeTemp = -1;
				break;
			case 35:
				keyCodeTemp = 35;
				break;
			case 42:
				keyCodeTemp = 42;
				break;
			case 48:
				keyCodeTemp = 48;
				break;
			default:
				break;
		}
		return keyCodeTemp;
	}

	public void keybuydj(int index) {
		// The array is created anew on each call, so all seven buy images are loaded every time.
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

		// Item ids in buycun index this array, so each id must be below roleEquipBox.length.
		equipImg = new Image[roleEquipBox.length];
		if (index == 5) {
			buycun = new byte[buyzahuo.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buyzahuo[i];
			}
		} else if (index == 1) {// 武器
			buycun = new byte[buywuqi.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buywuqi[i];
			}
		} else if (index == 2) {// 护甲
			buycun = new byte[buyhujia.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buyhujia[i];
			}
			System.out.println("buyhujia.length === " + buyhujia.length);
		} else if (index == 3) {// 首饰
			buycun = new byte[buyshoushi.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buyshoushi[i];
			}
		} else if (index == 4) {// 宝石
			buycun = new byte[buybaoshi.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buybaoshi[i];
			}
		} else if (index == 6) {
			buycun = new byte[buyfuzhi.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buyfuzhi[i];
			}
			equipFocusIndex = 0;
			listColor = 0;
			buyfuzhib = true;
		}
		if (index == 6) {
			for (int i = 0; i < buycun.length; i++) {
				equipImg[buycun[i]] = loadImage("/fuicon" + buycun[i] + "-"
						+ 0 + ".png");
			}
		} else {
			for (int i = 0; i < buycun.length; i++) {
				equipImg[buycun[i]] = loadImage("/" + buycun[i] + ".png");
			}
		}
		equipFocusIndex = 0;
		if (equipFocusIndex < 5) {
			FujieshaoY = 80;
			if (!fulv) {
				// The description text comes from row 0 of TXT_FUZHI: column 2 normally, or column
				// 3 when fulv is set.
				str_fujs = parseTxt(TXT_FUZHI[equipFocusIndex][2],
						gameWidth - 110, smallFont, '\n');
			} else {
				str_fujs = parseTxt(TXT_FUZHI[equipFocusIndex][3],
						gameWidth - 110, smallFont, '\n');
			}
		}
		changebuyString(buycun, equipFocusIndex);

		listColor = 0;
		// Shop kinds 5 and 6 both open state 65. An index outside 1 to 6 leaves buycun, buystate
		// and state as they were.
		switch (index) {
			case 1:
				buystate = 22;
				state = buystate;
				break;
			case 2:
				buystate = 24;
				state = buystate;
				break;
			case 3:
				buystate = 38;
				state = buystate;
				break;
			case 4:
				buystate = 25;
				state = buystate;
				break;
			case 5:
				buystate = 65;
				state = buystate;
				break;
			case 6:
				buystate = 65;
				state = buystate;
				break;
		}
	}

	// 更改人物等级
	public boolean levelUp(int jdj) {

		boolean selectIndex = false;
		// At most one level is gained per call, and leftover exp carries over. The method returns
		// true only when a level was gained.
		role.nextExp = getNextLevelExp(role.level);
		if (role.exp >= role.nextExp) {
			role.level++;
			role.exp -= role.nextExp;
			role.shengji = true;
			role.shengjit1 = role.shengjit2 = role.shengjit3 = 0;
			// Example at level 1: hp is (40+340+18)/2 = 199, mp is (40+440+18)/4 = 124, attack is
			// 21, attack2 is 40 and defend is 3. Each value then gets its jingmai term added.
			role.hp = role.maxHp = (role.level * 40 + 340 + (role.level + 1)
					* (role.level + 2) * 3) / 2
					+ role.jingmaihp;
			role.mp = role.maxMp = (role.level * 40 + 440 + (role.level + 1)
					* (role.level + 2) * 3) / 4
					+ role.jingmaimp;
			role.attack = (role.level * role.level) / 2 + 14 + role.level * 3
					+ 4 + role.jingmaiact;
			role.attack2 = (role.level * role.level) / 2 + 38 + role.level * 8
					- 6 + role.jingmaiact2;
			role.defend = role.level * 3 + role.level * (role.level + 1) / 4
					+ role.jingmaidef;
			role.initmaxMp = role.maxMp;
			// The skill costs and skill damage are taken from the base stats, before any equipment
			// or the later jingmai additions. For example, with maxMp 124, mpjn1 is 248/15 - 4 =
			// 12.
			role.mpjn1 = role.maxMp * 2 / 15 - 4;
			role.mpjn2 = role.maxMp / 5 - 4;
			role.mpjn3 = role.maxMp * 2 / 5 - 4;
			role.attjn1 = role.attack2 + role.attack - jdj * 4;
			role.attjn2 = (role.attack2 + role.attack) * 5 / 4;
			role.attjn3 = (role.attack2 + role.attack) * 3 / 2 + 100;
			// Slots 0 to 4 are handled in order. For each upgrade level, slot 0 adds 20 to both
			// attacks, slot 1 adds 10 defence, slot 2 adds 10 to both attacks, slot 3 adds 50
			// maxHp and slot 4 adds 8 defence.
			for (int i = 0; i < 5; i++) {
				if (roleEquip[i] != 0) {
					equipEffect(roleEquip[i] - 1, 1);
					if (roleEquipLevel[i] > 0) {
						if (i == 0) {
							role.attack += roleEquipLevel[i] * 20;
							role.attack2 += roleEquipLevel[i] * 20;
						} else if (i == 1) {
							role.defend += roleEquipLevel[i] * 10;
						} else if (i == 2) {
							role.attack += roleEquipLevel[i] * 10;
							role.attack2 += roleEquipLevel[i] * 10;
						} else if (i == 3) {
							role.maxHp += roleEquipLevel[i] * 50;
						} else if (i == 4) {
							role.defend += roleEquipLevel[i] * 8;
						}
					}
					// Each HP property adds one eighth of maxHp as it stands at that point, so the
					// gains compound in slot order. For example, with maxHp 800, slot 1 adds 100
					// (900) and slot 3 then adds 112 (1012).
					if (isUphp(roleEquipProperty[i])) {// 加HP
						if (i == 1) {
							role.hj_addHp = role.maxHp / 8;
							role.maxHp += role.hj_addHp;
						} else if (i == 3) {
							role.jz_addHp = role.maxHp / 8;
							role.maxHp += role.jz_addHp;
						} else if (i == 4) {
							role.xz_addHp = role.maxHp / 8;
							role.maxHp += role.xz_addHp;
						}
					}
				}
			}
			// 精脉
			role.maxHp += role.jingmaihp;
			role.maxMp += role.jingmaimp;
			role.attack += role.jingmaiact;
			role.attack2 += role.jingmaiact2;
			role.defend += role.jingmaidef;
			// hp and mp are refilled to the final maximums, because the values set above were
			// taken before the bonuses.
			if (role.hp < role.maxHp) {
				role.hp = role.maxHp;
			}
			if (role.mp < role.maxMp) {
				role.mp = role.maxMp;
			}
			selectIndex = true;
		}
		return selectIndex;
	}
}
