package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;

/**
 * Game canvas that holds the shared game state, mostly in static fields, used by the NPC update
 * and scripting code below.
 */
public class Game extends Canvas implements Runnable {
	static byte state;
	static Pack sPack;
	static Sprite role;
	int width;
	int cellWidth;
	public static boolean ZhuComplete;
	public int ZhuMissionNum;
	public int ZhuMissionNumMax;
	public static ScriptVariable[] vVariable;
	static int missionId;
	public boolean gobat;
	public static int jiaochengStep;
	public static boolean[] SpursActivate;
	public static boolean[] SpursComplete;
	public int[] SpursNum;
	public int[] SpursNumMax;
	public int[] Spurstempid;
	public int SpursMissid;
	public static boolean Mapshan;

	/*
	 * Per-frame NPC update: when an animation has finished it switches the NPC
	 * to standing or handles its death (mission progress, remaining enemy
	 * count), otherwise it reacts to the player's current attack.
	 */
	public void npcMoveUpdate(Sprite p) {
		// NPC updates stop for dead or inactive NPCs and for every NPC while Mapshan is set.
		if (!p.isDead && p.isActive && !Mapshan) {
			switch (p.resID) {
			case 15:
			case 23:
			case 24:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
				if (!p.drawFinish) {
					// The reaction runs only while this NPC's sprites[1] has the value used by its
					// resID group (3 here, 9 or 5 in other groups).
					if (p.sprites[1] == 3) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							// The NPC is turned to face opposite the player before being pushed,
							// and currentDir is kept in step with face: 4 for -1, 3 otherwise.
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							// Stops the push near the map edge and leaves the switch for this
							// frame, with face and currentDir already turned. For example, with
							// width 20 and cellWidth 16 the map is 320 wide, so an NPC of width 30
							// at mapx 285 facing -1 gives 285 + 30 + 10 = 325 >= 320 and is not
							// moved.
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}
							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								// A role.sprites[2] of exactly 10 matches neither branch, so the
								// NPC is not moved on that frame.
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] == 9) {
								npcMove(p, 6);
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 2);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 6);
							} else {
								npcMove(p, 6);
							}
						}
					}
				} else {
					if (p.t3 == 2) {
						npcStand(p);
					} else if (p.t3 == 3) {
						p.isCol = false;
						// JCnpcStand is used unless vVariable[2] is 2000 and jiaochengStep is 0 or
						// 12. Either way, collision was turned off first.
						if (vVariable[2].value != 2000
								|| (jiaochengStep != 0 && jiaochengStep != 12)) {
							JCnpcStand(p);
						} else {
							npcStand(p);
						}
					} else if (p.t3 == 4) {
						// The dead NPC is deactivated so the guard at the top skips it from now
						// on. Its hp is refilled and its buff and hp-bar timer are cleared, so the
						// sprite can be reused.
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						if (vVariable[10].value > 0) {
							if (missionId == 7
									&& p.resID == 24) {
								// Progress is capped at ZhuMissionNumMax, so extra kills after
								// completion add nothing and show no message.
								if (ZhuMissionNum < ZhuMissionNumMax) {
									ZhuMissionNum++;
									createSystemInfo("获得钥匙  x 1");
									if (ZhuMissionNum == ZhuMissionNumMax) {
										ZhuComplete = true;
									}
								}
							} else if (missionId == 10
									&& p.resID == 25) {
								if (ZhuMissionNum < ZhuMissionNumMax) {
									ZhuMissionNum++;
									createSystemInfo("杀死刘三桂 ");
									if (ZhuMissionNum == ZhuMissionNumMax) {
										ZhuComplete = true;
									}
								}
							} else if (missionId == 13
									&& p.resID == 30) {
								if (ZhuMissionNum < ZhuMissionNumMax) {
									ZhuMissionNum++;
									createSystemInfo("杀死强盗 x 1 ");
									if (ZhuMissionNum == ZhuMissionNumMax) {
										ZhuComplete = true;
									}
								}
							} else if (missionId == 37
									&& p.resID == 15) {
								if (ZhuMissionNum < ZhuMissionNumMax) {
									ZhuMissionNum++;
									createSystemInfo("获得钥匙 x 1 ");
									if (ZhuMissionNum == ZhuMissionNumMax) {
										ZhuComplete = true;
									}
								}
								// Side-mission slots run from 0 to SpursMissid - 1. Spurstempid
								// maps a slot to a mission id, while SpursComplete is indexed by
								// mission id, not by slot.
								for (int i = 0; i < SpursMissid; i++) {
									if (Spurstempid[i] == 11
											&& SpursNum[i] < SpursNumMax[i]) {
										SpursNum[i]++;
										SpursComplete[11] = true;
									}
								}
							}
							// This resID check is separate from the main-mission chain above, so
							// one kill can count toward both a main and a side mission.
							if (p.resID == 23) {
								if (SpursActivate[1]
										&& vVariable[2].value == 5) {
									for (int i = 0; i < SpursMissid; i++) {
										// A kill counts only when the slot belongs to side mission
										// 1 and getGod(1) is 0. The count never goes past
										// SpursNumMax, and the completion flags are set on the
										// kill that reaches it.
										if (Spurstempid[i] == 1
												&& getGod(1) == 0
												&& SpursNum[i] < SpursNumMax[i]) {
											SpursNum[i]++;
											createSystemInfo("获得骷髅头  x 1");
											if (SpursNum[i] == SpursNumMax[i]) {
												vVariable[11].value = 1;
												SpursComplete[1] = true;
											}
										}
									}
								} else if (SpursActivate[2]) {
									for (int i = 0; i < SpursMissid; i++) {
										if (Spurstempid[i] == 2
												&& SpursNum[i] < SpursNumMax[i]) {
											SpursNum[i]++;
											createSystemInfo("杀死僵尸  x 1");
											if (SpursNum[i] == SpursNumMax[i]) {
												SpursComplete[2] = true;
											}
										}
									}
								}
							} else if (p.resID == 24) {
								if (SpursActivate[9]) {
									for (int i = 0; i < SpursMissid; i++) {
										if (Spurstempid[i] == 9
												&& SpursNum[i] < SpursNumMax[i]) {
											SpursNum[i]++;
											createSystemInfo("杀死僵尸头目  x 1");
											if (SpursNum[i] == SpursNumMax[i]) {
												SpursComplete[9] = true;
											}
										}
									}
								}
							}
							// The count is only lowered while it is above zero. Reaching 1 rather
							// than 0 loads the quit script and sets gobat, and the count is then
							// forced to 0 so the guard above stops later kills from loading it
							// again.
							vVariable[10].value--; // 更新NPC数量
							if (vVariable[10].value == 1) {
								loadCommandList(sPack, "/quit.s");
								gobat = true;
								vVariable[10].value = 0;
							}
						}
						// Pickup runs only when getGod(10) is 1, and it runs even if the enemy
						// count was already 0.
						if (Game.getGod(10) == 1) {
							// 捡物品
							pickUpProcess((byte) 0, (byte) 0,
									(byte) 0);
						}
					}
					// drawFinish is cleared so the finished-animation handling runs once per
					// animation, not on every frame.
					p.drawFinish = false;
				}
				break;
			case 25:
			case 33:
				if (!p.drawFinish) {
					if (p.sprites[1] == 9) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}
							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 1);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 1);
							} else {
								npcMove(p, 6);
							}
						}
					}
				} else {
					if (p.t3 == 6) {
						npcStand(p);
					} else if (p.t3 == 9) {
						p.isCol = false;
						npcStand(p);
					} else if (p.t3 == 10) {
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						// Same countdown as the first group: when the count hits 1 the quit script
						// is loaded once and the count is pinned to 0.
						vVariable[10].value--;
						if (vVariable[10].value == 1) {
							loadCommandList(sPack, "/quit.s");
							gobat = true;
							vVariable[10].value = 0;
						}
						// This runs after the countdown, so the quit script may already be loaded
						// by the same kill that advances the mission.
						if (missionId == 28 && p.resID == 33) {
							if (ZhuMissionNum < ZhuMissionNumMax) {
								ZhuMissionNum++;
								createSystemInfo("打败朱轶可 ");
								if (ZhuMissionNum == ZhuMissionNumMax) {
									ZhuComplete = true;
								}
							}
						}
					}
					p.drawFinish = false;
				}
				break;
			case 34:
				if (!p.drawFinish) {
					if (p.sprites[1] == 5) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}

							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 1);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 1);
							} else {
								npcMove(p, 6);
							}
						}
					}
				} else {

					if (p.t3 == 3) {
						npcStand(p);
					} else if (p.t3 == 5) {
						p.isCol = false;
						// Here only jiaochengStep picks JCnpcStand; vVariable[2] is not checked
						// for this resID.
						if (jiaochengStep != 0 && jiaochengStep != 12) {
							JCnpcStand(p);
						} else {
							npcStand(p);
						}
					} else if (p.t3 == 6) {
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						vVariable[10].value--;
						if (vVariable[10].value == 1) {
							loadCommandList(sPack, "/quit.s");
							gobat = true;
							vVariable[10].value = 0;
						}
						// The loop works like the side-mission loops for resID 23: capped at
						// SpursNumMax, with the flag set on the kill that reaches it.
						if (SpursActivate[10]) {
							for (int i = 0; i < SpursMissid; i++) {
								if (Spurstempid[i] == 10
										&& SpursNum[i] < SpursNumMax[i]) {
									SpursNum[i]++;
									createSystemInfo("获得冠希头颅  x 1");
									if (SpursNum[i] == SpursNumMax[i]) {
										SpursComplete[10] = true;
									}
								}
							}
						}
					}
					p.drawFinish = false;
				}
				break;
			case 32:
				if (!p.drawFinish) {
					if (p.sprites[1] == 5) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}

							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 1);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 1);
							} else {
								npcMove(p, 6);
							}
						}
					}
				} else {
					if (p.t3 == 2) {
						npcStand(p);
					} else if (p.t3 == 5) {
						p.isCol = false;
						npcStand(p);
					} else if (p.t3 == 6) {
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						vVariable[10].value--;
						if (vVariable[10].value == 1) {
							loadCommandList(sPack, "/quit.s");
							gobat = true;
							vVariable[10].value = 0;
						}
					}
					p.drawFinish = false;
				}
				break;
			case 35:
				if (!p.drawFinish) {
					if (p.sprites[1] == 5) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}

							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 1);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 1);
							} else {
								npcMove(p, 6);
							}
						}
					}
				} else {
					if (p.t3 == 2) {
						npcStand(p);
					} else if (p.t3 == 5) {
						p.isCol = false;
						npcStand(p);
					} else if (p.t3 == 6) {
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						vVariable[10].value--;
						if (vVariable[10].value == 1) {
							loadCommandList(sPack, "/quit.s");
							gobat = true;
							vVariable[10].value = 0;
						}
					}
					p.drawFinish = false;
				}
				break;
			case 36:
				if (!p.drawFinish) {
					if (p.sprites[1] == 9) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}
							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 1);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 1);
							} else {
								npcMove(p, 6);

							}
						}
					}
				} else {
					if (p.t3 == 6) {
						npcStand(p);
					} else if (p.t3 == 9) {
						p.isCol = false;
						npcStand(p);
					} else if (p.t3 == 10) {
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						vVariable[10].value--;
						if (vVariable[10].value == 1) {
							loadCommandList(sPack, "/quit.s");
							gobat = true;
							vVariable[10].value = 0;
						}
					}
					p.drawFinish = false;
				}
				break;
			// NPCs of any other resID get no per-frame update here.
			default:
				break;
			}
		}
	}
	public int yanwuID;
	public int yanwuX;
	public int yanwuY;
	int yanX2;

	// Stores the summon id and position, then switches to the script state.
	public void npczhaohuan(int id, int X, int Y) {
		// yanX2 is reset before a new summon is recorded.
		yanX2 = 0;
		yanwuID = id;
		yanwuX = X;
		yanwuY = Y;
		setScriptState(4);
		// state is assigned after setScriptState, so -42 is the value left in place whatever that
		// call sets.
		state = -42;
	}
}
