package com.milanix.jyw;

import cn.cmgame.billing.api.GameInterface;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import org.briviro.core123.DraggedImage;
import org.briviro.core123.QYHelp;
import org.briviro.plugin.vd.DefaultVirtualDevice;

/**
 * Canvas that turns touches into the key codes keyPressed handles. The state value, together with
 * gameb and menub, picks which screen layout is tested.
 */
public class Game extends Canvas implements Runnable {
	public static int gameWidth;
	public static int gameHeight;

	public int[][] pointxy;
	public boolean[] cundangb;
	public boolean menub;
	public boolean gameb;
	public int TrackMission;
	public boolean mob;
	final int fontWidth;
	public boolean Renwukkj;
	public boolean[] gzSpurs;
	public boolean[] RenwuTi;
	public boolean newb;
	public String[] strbuy;
	public String[] stringbuy;
	public Image[] imgkey;
	public int buyid;// 购买道具id号
	public int buylxid;// 购买物品类别
	public int buywpid;
	public int Recordid;

	public int gzMissionid;
	public boolean cundtishi;
	public boolean cundelete;
	public boolean chumobei;
	int menuPoint;
	public static boolean paoing;
	public static boolean keydirup;
	public static boolean keydirdown;
	public static boolean keydirleft;
	public static boolean keydirright;
	public static boolean fujieshao;
	public static int fuzhiid;

	boolean kOK;
	boolean ktempkOK;
	boolean ktempUP;
	boolean ktempDOWN;
	boolean ktempLEFT;
	boolean ktempRIGHT;
	static boolean kLEFT;
	static boolean kRIGHT;
	static boolean kDOWN;
	static boolean kUP;

	int vol;
	byte oldState;
	static int time;
	static byte state;
	boolean ZhuMissionNoMap;

	public static int jiaochengStep;
	public static ScriptVariable[] vVariable;
	public int zhangid;

	static Sprite role;// 游戏精灵
	QYHelp qyhelp;
	public boolean keyPressed;

	static final Font smallFont;
	boolean iskeyb;

	DraggedImage dragged;

	/**
	 * Each tap is matched against the buttons of the current screen and re-sent as a key press.
	 * Taps outside every box are ignored unless noted.
	 */
	@Override
	public void pointerPressed(int x, int y) {

		// 记录当前触点的坐标
		int index = DefaultVirtualDevice.pointerID;
		// The index comes from DefaultVirtualDevice.pointerID and must lie within pointxy.
		pointxy[index][0] = x;
		pointxy[index][1] = y;
		if (state == -73) {
			// This runs whatever cundelete is, so the rest of this branch still handles the same
			// tap.
			if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50, 50)) {
				state = 2;
			}
			// While cundelete is set, only the confirm box, which deletes Recordid, and the cancel
			// box respond. The delete icons set Recordid as well, so the confirm box acts on the
			// row whose icon was tapped.
			if (cundelete) {
				if (pointer(x, y, 165, 155, 55, 55)) {

					deleterms(Recordid);
					cundelete = false;
				} else if (pointer(x, y, 270, 155, 55, 55)) {
					cundelete = false;
				}
			} else {

				if (pointer(x, y, 370, 70, 32, 32)) {
					if (cundangb[0]) {
						Recordid = 0;
						cundelete = true;
					}
				} else if (pointer(x, y, 370, 150, 32, 32)) {
					if (cundangb[1]) {
						Recordid = 1;
						cundelete = true;
					}
				} else if (pointer(x, y, 370, 230, 32, 32)) {
					if (cundangb[2]) {
						Recordid = 2;
						cundelete = true;

					}
				} else if (pointer(x, y, 105, 45, 270, 78)) {

					// 判断点击存档位置从哪来
					if (Recordid != 0) {
						Recordid = 0;

					} else if (!cundangb[0]) {
						menuPoint = 0;
						startGame((byte) 0);
					} else {
						menuPoint = 0;
						startGame((byte) 1);
					}
				} else if (pointer(x, y, 105, 125, 270, 78)) {
					if (Recordid != 1) {
						Recordid = 1;
					} else if (!cundangb[1]) {
						menuPoint = 0;
						startGame((byte) 0);
					} else {
						menuPoint = 0;
						startGame((byte) 1);
					}
				} else if (pointer(x, y, 105, 205, 270, 78)) {
					if (Recordid != 2) {
						Recordid = 2;
					} else if (!cundangb[2]) {
						menuPoint = 0;
						startGame((byte) 0);
					} else {
						menuPoint = 0;
						startGame((byte) 1);
					}
				}
			}
		} else if (state == 101) {
			buypointkey(x, y);
		} else {
			// This test is not chained to the ones below, so a state-3 tap also goes on through
			// the gameb dispatch that follows.
			if (state == 3) {
				if (pointer(x, y, 0, 0, 50, 50)) {
					keyPressed(-5);
				}else {
					qyhelp.pointerPressed(x, y);	
					
				}

			}
			// Everything outside the top-left corner goes to the dragged image.
			if (state == -71) {
				if (pointer(x, y, 0, 0, 80, 80)) {
					keyPressed(-5);
				}else {
					dragged.pointerPressedFull(x, y);
				}

			} else if (state == -68) {

				if (pointer(x, y, gameWidth / 2 - 25, gameHeight / 2, 60, 60)) {
					keyPressed(48);
				} else if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50, 50)) {
					keyPressed(-7);

				}
			} else if (!gameb) {
				switch (state) {
				case -62:
				case -61:
				case -60:
				case -59:
				case 23:
				case 53:
				case 54:
				case 56:
				case 58:
				case 61:
					if (pointer(x, y, gameWidth - imgkey[16].getWidth() - 12,
							gameHeight - imgkey[14].getHeight() * 2 - 20, 56,
							56)) {// C

						this.keyPressed(-6);
					} else if (pointer(x, y, gameWidth
							- imgkey[14].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() - 10, 56, 56)) {// A
						this.keyPressed(-7);
					}
					/* 虚拟摇杆 */
					if (Mokey.MOxyPressed(x, y) == 1) {
						this.keyPressed(-1);
						keydirup = true;
					} else if (Mokey.MOxyPressed(x, y) == 2) {
						this.keyPressed(-2);
						keydirdown = true;
					} else if (Mokey.MOxyPressed(x, y) == 3) {
						this.keyPressed(-3);

						keydirleft = true;
					} else if (Mokey.MOxyPressed(x, y) == 4) {
						this.keyPressed(-4);
						keydirright = true;
					}

					break;
				case -25:
				case -24:
				case -23:
				case -22:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 81:
					// This group sends -5 from the lower box and moves -7 to a third box to its
					// left.
					if (pointer(x, y, gameWidth - imgkey[16].getWidth() - 12,
							gameHeight - imgkey[14].getHeight() * 2 - 20, 56,
							56)) {// C

						this.keyPressed(-6);
					} else if (pointer(x, y, gameWidth
							- imgkey[14].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() - 10, 56, 56)) {// A
						this.keyPressed(-5);
					} else if (pointer(x, y, gameWidth
							- imgkey[10].getWidth() * 3 + 20, gameHeight
							- imgkey[10].getHeight() * 2 - 10, 45, 45)) {

						this.keyPressed(-7);
					}
					if (Mokey.MOxyPressed(x, y) == 1) {
						this.keyPressed(-1);
						keydirup = true;
					} else if (Mokey.MOxyPressed(x, y) == 2) {
						this.keyPressed(-2);
						keydirdown = true;
					} else if (Mokey.MOxyPressed(x, y) == 3) {
						this.keyPressed(-3);
						keydirleft = true;
					} else if (Mokey.MOxyPressed(x, y) == 4) {
						this.keyPressed(-4);
						keydirright = true;
					}

					break;
				case 2:
					if (cundtishi) {
						// Deleting record 0 before startGame(0) makes the fresh start overwrite
						// nothing. The other box starts with 1 and keeps the record.
						if (pointer(x, y, 148, 156, 65, 65)) {
							menuPoint = 0;
							deleterms(0);
							startGame((byte) 0);
							cundtishi = false;
						} else if (pointer(x, y, 256, 156, 65, 65)) {
							menuPoint = 0;
							startGame((byte) 1);
							cundtishi = false;
						}
					} else {
						// 开始游戏
						if (pointer(x, y, 95, 210, 105, 80)) {
							menuPoint = 0;
							keyPressed(-5);
						} else if (pointer(x, y, 15, 135, 50, 50)) {
							// 更多精彩
							GameInterface
									.viewMoreGames(BriviroActivity.instance);
						} else if (pointer(x, y, 15, 190, 45, 45)) {
							// 声音
							vol = 1 - vol;
							// 1 - vol flips only between 0 and 1, so vol must start as one of
							// those. 1 becomes 0 and stops the music, and 0 becomes 1 and resumes
							// it.
							if (vol > 0) {
								sound_resume();
							} else {
								stopMusic();
							}

						} else if (pointer(x, y, 15, 245, 45, 45)) {
							menuPoint = 3;
							keyPressed(-5);
						} else if (pointer(x, y, 420, 260, 45, 45)) {
							// 退出游戏

							exitGame();
						}
					}
					break;
				case 22:
				case 24:
				case 25:
				case 26:
				case 28:
				case 38:
				case 65:
				case 66:
				case 68:
					if (pointer(x, y, gameWidth - imgkey[16].getWidth() - 12,
							gameHeight - imgkey[14].getHeight() * 2 - 20, 56,
							56)) {// C
						this.keyPressed(-6);

					} else if (pointer(x, y, gameWidth
							- imgkey[14].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() - 10, 56, 56)) {// A
						this.keyPressed(-7);
					}
					if (Mokey.MOxyPressed(x, y) == 1) {
						this.keyPressed(-1);
						keydirup = true;
					} else if (Mokey.MOxyPressed(x, y) == 2) {
						this.keyPressed(-2);
						keydirdown = true;
					} else if (Mokey.MOxyPressed(x, y) == 3) {
						this.keyPressed(-3);

						keydirleft = true;
					} else if (Mokey.MOxyPressed(x, y) == 4) {
						this.keyPressed(-4);
						keydirright = true;
					}
					break;
				case 96:
					if (pointer(x, y, 0, 0, gameWidth, gameHeight)) {
						keyPressed(-5);

					}
					break;
				case 102:
				case 103:
					if (pointer(x, y, 190, 100, 106, 104)) {
						this.keyPressed(-6);
					} else if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50,
							50)) {
						this.keyPressed(-7);
					}
					break;
				default:
					if (pointer(x, y, 0, gameHeight - 50, 50, 50)) {// C
						this.keyPressed(-6);
					} else if (pointer(x, y, gameWidth - 50, gameHeight - 50,
							50, 50)) {// A
						this.keyPressed(-7);
					}
				}
			} else {
				if (menub) {

					// Switching fuzhiid is refused while role.Fuplay is set. Option 1 is not
					// offered at all when qySMS.is_BBX is true.
					if (state == 19 || state == 57 || state == 67) {
						if (pointer(x, y, gameWidth / 2 - 50 - fontWidth * 3 + 10,
								gameHeight - 105, 200, 30)) {
							if (!role.Fuplay) {
								fuzhiid = 0;
							} else {
								createSystemInfo("灵符使用中无法切换");
							}
						} else if (!qySMS.is_BBX&&pointer(x, y, gameWidth / 2 - 50 - fontWidth * 3 + 10,
								gameHeight - 105 + 30, 200, 30)) {
							if (!role.Fuplay) {
								fuzhiid = 1;
							} else {
								createSystemInfo("灵符使用中无法切换");
							}
						}
					}
					if (pointer(x, y, gameWidth - imgkey[16].getWidth() - 12,
							gameHeight - imgkey[14].getHeight() - 10, 56, 56)) {

						this.keyPressed(-7);
					}
					if (state == 21) {
						if (pointer(x, y, gameWidth - imgkey[10].getWidth() * 3 + 10,
								gameHeight - imgkey[10].getHeight() * 2 - 10,
								45, 45)) {

							this.keyPressed(-5);
						}
					}
					// States 15, 11 and 16 get no C button and no joystick. 15 and 11 map a row of
					// icons to menuPoint 0 to 5, 45 pixels apart. For example, in state 15 they
					// start at x 100, 145 and so on up to 325.
					if (state != 15 && state != 11 && state != 16) {
						if (pointer(x, y, gameWidth - imgkey[14].getWidth()
								- 12, gameHeight - imgkey[14].getHeight() * 2
								- 20, 56, 56)) {// C
							this.keyPressed(-6);
						}
						if (Mokey.MOxyPressed(x, y) == 1) {
							this.keyPressed(-1);
							keydirup = true;
						} else if (Mokey.MOxyPressed(x, y) == 2) {
							this.keyPressed(-2);
							keydirdown = true;
						} else if (Mokey.MOxyPressed(x, y) == 3) {
							this.keyPressed(-3);

							keydirleft = true;
						} else if (Mokey.MOxyPressed(x, y) == 4) {
							this.keyPressed(-4);
							keydirright = true;
						}
					} else if (state == 15) {
						if (pointer(x, y, 100, 120, 26, 53)) {
							menuPoint = 0;
							keyPressed(-5);
						} else if (pointer(x, y, 145, 120, 26, 53)) {
							menuPoint = 1;
							keyPressed(-5);
						} else if (pointer(x, y, 190, 120, 26, 53)) {
							menuPoint = 2;
							keyPressed(-5);
						} else if (pointer(x, y, 235, 120, 26, 53)) {
							menuPoint = 3;
							keyPressed(-5);
						} else if (pointer(x, y, 280, 120, 26, 53)) {
							menuPoint = 4;
							keyPressed(-5);
						} else if (pointer(x, y, 325, 120, 26, 53)) {
							// The last state-15 entry is blocked while vVariable[2].value is 2001.
							if (vVariable[2].value != 2001) {
								menuPoint = 5;
								keyPressed(-5);
							} else {
								createSystemInfo("剧情中不能退出");
							}

						}
					} else if (state == 11) {
						if (pointer(x, y, 85, 100, 30, 105)) {
							menuPoint = 0;
							keyPressed(-5);
						} else if (pointer(x, y, 130, 100, 30, 105)) {
							menuPoint = 1;
							keyPressed(-5);
						} else if (pointer(x, y, 175, 100, 30, 105)) {
							menuPoint = 2;
							keyPressed(-5);
						} else if (pointer(x, y, 220, 100, 30, 105)) {
							menuPoint = 3;
							keyPressed(-5);
						} else if (pointer(x, y, 265, 100, 30, 105)) {
							menuPoint = 4;
							keyPressed(-5);
						} else if (pointer(x, y, 310, 100, 30, 105)) {
							menuPoint = 5;
							keyPressed(-5);
						}
					}
				} else {
					switch (state) {

					case -53:
					case -45:
					case -34:
						// In state -45 the right-hand buttons sit 50 pixels higher. For example,
						// the key-55 box moves from y 269 to y 219.
						int addyaogan = 0;
						if (state == -45) {
							addyaogan = 50;
						}

						// && binds tighter than ||, so fujieshao alone is enough, and tutorial
						// steps 10 and 11 count only while vVariable[2].value is 2000. In either
						// case the whole screen acts as key -5 and no other button is checked.
						if (fujieshao || (jiaochengStep == 10 || jiaochengStep == 11)
								&& vVariable[2].value == 2000) {
							if (pointer(x, y, 0, 0, gameWidth, gameHeight)) {
								this.keyPressed(-5);
							}
						} else {
							if (vVariable[2].value == 2001
									&& vVariable[29].value == 5) {
								if (pointer(x, y, gameWidth - imgkey[1].getWidth()
										* 2 - 10, 5, 45, 45)) {
									keyPressed(-7);
								}

							} else {
								if (pointer(x, y, 50, 5, 30, 30)) {
									if (role.jingyan2) {
										chumobei = true;
									}
								}

								if (pointer(x, y, gameWidth
										- imgkey[1].getWidth() * 2 - 10, 5,
										45, 45)) {

									keyPressed(-7);
								} else if (pointer(x, y, gameWidth
										- imgkey[1].getWidth() - 5, 5, 45, 45)) {
									// Buying needs qySMS.is_BBX false, zhangid at least 0, and
									// vVariable[2].value neither 2000 nor 2001.
									if (!qySMS.is_BBX&&zhangid >= 0 && vVariable[2].value != 2001
											&& vVariable[2].value != 2000) {
										buildBUY();
									}
								}
								if (state == -45) {
									if (vVariable[2].value == 2000
											&& jiaochengStep == 1) {
										if (pointer(
												x,
												y,
												10,
												gameHeight
														- imgkey[11]
																.getHeight()
														- imgkey[9]
																.getHeight()
														* 2 + 20, 45, 45)) {
											this.keyPressed(42);
										}
										// This break leaves the whole case, so during tutorial
										// step 1 no other button or joystick direction is tested
										// for this tap.
										break;
									} else if (pointer(
											x,
											y,
											10,
											gameHeight - imgkey[11].getHeight()
													- imgkey[9].getHeight()
													* 1 + 20, 45, 45)) {
										this.keyPressed(35);
										break;
									}
								} else {
									if (pointer(x, y, 10, gameHeight
											- imgkey[11].getHeight()
											- imgkey[9].getHeight() * 3 + 55,
											45, 45)) {
										this.keyPressed(42);
									} else if (pointer(x, y, 10, gameHeight
											- imgkey[11].getHeight()
											- imgkey[9].getHeight() * 2 + 55,
											45, 45)) {
										this.keyPressed(35);
									}
								}
								// Under vVariable[2].value 2001, each of these three buttons
								// responds only at its own tutorial step: 4, 5 and 6.
								if (pointer(x, y, 358, 269 - addyaogan, 58, 59)) {
									if (vVariable[2].value == 2001) {

										if (jiaochengStep == 4) {

											this.keyPressed(55);
										}
									} else {

										this.keyPressed(55);
									}
								}

								if (pointer(x, y, 377, 219 - addyaogan, 57, 58)) {

									if (vVariable[2].value == 2001) {

										if (jiaochengStep == 5) {

											this.keyPressed(57);
										}
									} else {

										this.keyPressed(57);
									}
								}
								if (pointer(x, y, 428, 203 - addyaogan, 57, 58)) {

									if (vVariable[2].value == 2001) {

										if (jiaochengStep == 6) {

											this.keyPressed(48);
										}
									} else {

										this.keyPressed(48);
									}
								}
								if (pointer(pointxy[index][0], pointxy[index][1],
										416, 258 - addyaogan, 55, 55)) {

									if (vVariable[2].value == 2001
											&& jiaochengStep > 3) {
										// From tutorial step 4 on under value 2001, this box also
										// ends the case early and skips the joystick checks below.
										break;
									}

									// In state -34 this box does not send a key. It latches kOK,
									// saves the four direction flags into the ktemp copies, then
									// clears them.
									if (state == -34) {

										paoing = false;
										
										kOK = true;
										
										ktempUP = kUP;
										ktempDOWN = kDOWN;
										ktempLEFT = kLEFT;
										ktempRIGHT = kRIGHT;
										kUP = false;
										kDOWN = false;
										kLEFT = false;
										kRIGHT = false;

									} else {
										paoing = false;
										this.keyPressed(-5);
									}
								}
								if (pointer(x, y, 433, 95 - addyaogan, 45, 45)) {

									// KEY_NUM1
									this.keyPressed(49);
								}
								if (pointer(x, y, 433, 144 - addyaogan, 45, 45)) {

									// KEY_NUM3
									this.keyPressed(51);
								}
								// The four direction tests are separate ifs, not else-if. Each one
								// saves the current kOK into ktempkOK before sending its key.
								// pointxy[index] holds the same x and y stored at the top of this
								// method.
								if (Mokey.MOxyPressed(pointxy[index][0],
										pointxy[index][1]) == 1) {
									paoing = true;
									ktempkOK = kOK;

									this.keyPressed(-1);

								}
								if (Mokey.MOxyPressed(pointxy[index][0],
										pointxy[index][1]) == 2) {
									paoing = true;
									ktempkOK = kOK;

									this.keyPressed(-2);

								}
								if (Mokey.MOxyPressed(pointxy[index][0],
										pointxy[index][1]) == 3) {
									paoing = true;
									ktempkOK = kOK;
									this.keyPressed(-3);

								}
								if (Mokey.MOxyPressed(pointxy[index][0],
										pointxy[index][1]) == 4) {
									paoing = true;
									ktempkOK = kOK;
									this.keyPressed(-4);

								}

							}
						}
						break;
					case -52:
						if (pointer(x, y, gameWidth - imgkey[16].getWidth() - 12,
								gameHeight - imgkey[14].getHeight() * 2 - 20, 56,
								56)) {// C
							this.keyPressed(-6);
						} else if (pointer(x, y, gameWidth
								- imgkey[14].getWidth() - 12, gameHeight
								- imgkey[14].getHeight() - 10, 56, 56)) {// A
							this.keyPressed(-7);
						}
						if (Mokey.MOxyPressed(x, y) == 1) {
							this.keyPressed(-1);
							keydirup = true;
						} else if (Mokey.MOxyPressed(x, y) == 2) {
							this.keyPressed(-2);
							keydirdown = true;
						} else if (Mokey.MOxyPressed(x, y) == 3) {
							this.keyPressed(-3);
							keydirleft = true;
						} else if (Mokey.MOxyPressed(x, y) == 4) {
							this.keyPressed(-4);
							keydirright = true;
						}
						break;
					case 6:
						// While iskeyb is set, state 6 ignores every tap.
						if(!iskeyb){
						if (pointer(x, y, 55, 5, 30, 30)) {
							chumobei = true;
						}
						if (pointer(x, y, 430, 180, 50, 50)) {
							// The previous state is kept in oldState and time restarts from 0 on
							// entering state 89.
							oldState = state;
							time = 0;
							state = 89;
						} else if (pointer(x, y, gameWidth
								- imgkey[1].getWidth() * 2 - 10, 5, 45, 45)) {

							this.keyPressed(-7);
						} else if (pointer(x, y, gameWidth
								- imgkey[1].getWidth() - 5, 5, 45, 45)) {
							if (!qySMS.is_BBX&&zhangid >= 0 && vVariable[2].value != 2001
									&& vVariable[2].value != 2000) {
								buildBUY();
							}
						} else if (pointer(x, y, gameWidth
								- imgkey[1].getWidth() - 5, gameHeight / 2
								+ 100, 45, 45)) {
							// If role.Setqima is set, this toggles role.QiMa, and it only turns it
							// on while role.t3 is below 3. Otherwise it opens the buy screen with
							// buyid 1, buylxid 2, buywpid 11 and the text of strbuy[11].
							if (!qySMS.is_BBX&&zhangid >= 0) {
								if (role.Setqima) {
									if (!role.QiMa) {
										if (role.t3 < 3) {
											setQiMa(role.t3);
											role.QiMa = true;
										}
									} else {
										role.QiMa = false;

									}

								} else {
									buildBUY();
									buyid = 1;
									buylxid = 2;
									buywpid = 11;
									stringbuy = parseTxt(strbuy[buywpid],
											gameWidth - 80, smallFont, '\n');
								}

							}
						} else {

							// Taps that mob rejects against Mokey.yuanx0, Mokey.yuany0 and Mokey.r
							// act as key -5. Taps it accepts drive the joystick and set paoing.
							if (!mob(Mokey.yuanx0, Mokey.yuany0, x, y, Mokey.r)) {
								keyPressed(-5);
							} else {
								if (Mokey.MOxyPressed(x, y) == 1) {
									paoing = true;
									this.keyPressed(-1);

								}
								if (Mokey.MOxyPressed(x, y) == 2) {
									paoing = true;
									this.keyPressed(-2);

								}
								if (Mokey.MOxyPressed(x, y) == 3) {
									paoing = true;

									this.keyPressed(-3);

								}
								if (Mokey.MOxyPressed(x, y) == 4) {
									paoing = true;
									this.keyPressed(-4);

								}

							}
						}
					
					}
						break;
					case -33:

						if (pointer(x, y, 0, 0, gameWidth, gameHeight)) {
							this.keyPressed(-5);
							if (newb) {
								newb = false;// 新手阶段
								Renwukkj = true;
								TrackMission = 0;
								RenwuTi[3] = true;
								// Yields 1 when ZhuMissionNoMap is true and 0 otherwise (3 - 2 or
								// 3 - 3), so it always indexes gzSpurs[0] or gzSpurs[1].
								gzMissionid = 3 - (ZhuMissionNoMap ? 2 : 3);
								gzSpurs[gzMissionid] = true;
								RenwuTi[3] = true;
							}
						}

						break;
					// No break here: control falls into default, which only breaks.
					case -28:case 8:
						if (pointer(x, y, 0, 0, gameWidth, gameHeight)) {
							this.keyPressed(-5);
							
						}
					default:

						break;
					}
				}
			}

		}

	}

}
