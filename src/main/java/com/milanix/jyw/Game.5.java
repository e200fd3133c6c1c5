package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable {

	/**
	 * While true, FightCheck and NpcBuffDemo do nothing: no hits, no damage and no buff ticks.
	 */
	public static boolean Mapshan;

	// Buff伤害
	public static int[][] FuHurt = {
			{ 150, 10, 100, 70, 10 },
			{ 400, 30, 300, 200, 40 },
			};

	// 存放所有怪物
	static Sprite[] vSprite;
	static int spriteSize;
	// 主角
	static Sprite role;
	static byte state;

	
	public static int fuzhiid;

	public boolean lianxub;

	/**
	 * This is a four-view patrol for trap and monster types. al.exp counts calls spent in the
	 * current view. Views 0 and 1 move at speed 1 for 40 calls, and views 2 and 3 move at speed 2.
	 */
	private void AI_view(final Sprite al) {
		switch (al.resID) {
		case 15:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
			switch (al.view) {
			// View -1 is a short wait. After 5 calls a view 0 to 3 is picked from getGod(4).
			case -1:
				al.exp++;
				if (al.exp < 5) {
					if (al.resID == 25) {
						if (al.sprites[1] != 0) {
							al.changeState(2);
						}
					} else {
						if (al.sprites[1] != 0) {
							al.changeState(0);
						}
					}
				} else {
					changeView(al, al.getGod(4));
				}
				break;
			case 0: {
				al.exp++;
				if (al.exp < 40) {
					npcpatrol(al, 1, 0);
				} else {
					// From view 0, getGod(3) picks one of the other three views, so the view
					// always changes. The same holds for view 1 below.
					if (al.getGod(3) == 0) {
						changeView(al, 1);
					} else if (al.getGod(3) == 1) {
						changeView(al, 2);
					} else if (al.getGod(3) == 2) {
						changeView(al, 3);
					}
					// Nocol is reset on every view change.
					al.Nocol = false;
				}
				break;
			}
			case 1: {
				al.exp++;
				if (al.exp < 40) {
					npcpatrol(al, 1, 1);
				} else {
					if (al.getGod(3) == 0) {
						changeView(al, 0);
					} else if (al.getGod(3) == 1) {
						changeView(al, 2);
					} else if (al.getGod(3) == 2) {
						changeView(al, 3);
					}
					al.Nocol = false;
				}
				break;
			}
			case 2: {
				al.exp++;
				if (al.exp < 40) {
					npcpatrol(al, 2, 2);
				} else {
					// Views 2 and 3 pick from all four views, so the sprite may stay in the same
					// view.
					if (al.getGod(4) == 0) {
						changeView(al, 0);
					} else if (al.getGod(4) == 1) {
						changeView(al, 1);
					} else if (al.getGod(4) == 2) {
						changeView(al, 2);
					} else if (al.getGod(4) == 3) {
						changeView(al, 3);
					}
					al.Nocol = false;
				}
				break;
			}
			case 3: {
				al.exp++;
				if (al.exp < 40) {
					npcpatrol(al, 2, 3);
				} else {
					if (al.getGod(4) == 0) {
						changeView(al, 0);
					} else if (al.getGod(4) == 1) {
						changeView(al, 1);
					} else if (al.getGod(4) == 2) {
						changeView(al, 2);
					} else if (al.getGod(4) == 3) {
						changeView(al, 3);
					}
					al.Nocol = false;
				}
				break;
			}
			}
			break;
		}
	}

	/**
	 * 大王教学AI
	 * 
	 * @param al
	 */
	private void DW_AI(final Sprite al) {
		// In state 4 the animation follows currentDir on every call. Directions 3 and 4 share one
		// animation flipped by face.
		if (state == 4) {
			if (al.resID == 37) {
				if (al.currentDir == 1) {
					al.changeState(1);
				} else if (al.currentDir == 2) {
					al.changeState(0);
				} else if (al.currentDir == 3) {
					al.face = -1;
					al.changeState(2);
				} else {
					al.face = 1;
					al.changeState(2);
				}
			} else if (al.resID == 38) {
				if (al.currentDir == 1) {
					al.changeState(9);
				} else if (al.currentDir == 2) {
					al.changeState(8);
				} else if (al.currentDir == 3) {
					al.face = -1;
					al.changeState(10);
				} else {
					al.face = 1;
					al.changeState(10);
				}
			}
		}
		switch (al.resID) {
		case 37:
		case 38:
			switch (al.view) {
			// Unlike AI_view, changeView runs here only while exp is below 5.
			case -1: {
				al.exp++;
				if (al.exp < 5) {
					changeView(al, al.getGod(4));
				}
				break;
			}
			case 0: {
				al.exp++;
				// The boss types turn after 20 calls in views 0 and 1 and after 40 calls in views
				// 2 and 3.
				if (al.exp < 20) {
					DW_patrol(al, 1, 0);
				} else {
					if (al.getGod(3) == 0) {
						changeView(al, 1);
					} else if (al.getGod(3) == 1) {
						changeView(al, 2);
					} else if (al.getGod(3) == 2) {
						changeView(al, 3);
					}
				}
				break;
			}
			case 1: {
				al.exp++;
				if (al.exp < 20) {
					DW_patrol(al, 1, 1);
				} else {
					if (al.getGod(3) == 0) {
						changeView(al, 0);
					} else if (al.getGod(3) == 1) {
						changeView(al, 2);
					} else if (al.getGod(3) == 2) {
						changeView(al, 3);
					}
				}
				break;
			}
			case 2: {
				al.exp++;
				if (al.exp < 40) {
					DW_patrol(al, 2, 2);
				} else {
					if (al.getGod(4) == 0) {
						changeView(al, 0);
					} else if (al.getGod(4) == 1) {
						changeView(al, 1);
					} else if (al.getGod(4) == 2) {
						changeView(al, 2);
					} else if (al.getGod(4) == 3) {
						changeView(al, 3);
					}
				}
				break;
			}
			case 3: {
				al.exp++;
				if (al.exp < 40) {
					DW_patrol(al, 2, 3);
				} else {
					if (al.getGod(4) == 0) {
						changeView(al, 0);
					} else if (al.getGod(4) == 1) {
						changeView(al, 1);
					} else if (al.getGod(4) == 2) {
						changeView(al, 2);
					} else if (al.getGod(4) == 3) {
						changeView(al, 3);
					}
				}
				break;
			}
			}
			break;
		// resID 39 alternates between animations 6 and 7, choosing view 0 or 1 through getGod(2).
		case 39:
			switch (al.view) {
			case 0: {
				al.exp++;
				if (al.exp < 20) {
					if (al.sprites[1] != 6) {
						al.changeState(6);
					}
				} else {
					if (al.getGod(2) == 0) {
						changeView(al, 0);
					} else if (al.getGod(2) == 1) {
						changeView(al, 1);
					}
				}
				break;
			}
			case 1: {
				al.exp++;
				if (al.exp < 20) {
					if (al.sprites[1] != 7) {
						al.changeState(7);
					}
				} else {
					if (al.getGod(2) == 0) {
						changeView(al, 0);
					} else if (al.getGod(2) == 1) {
						changeView(al, 1);
					}
				}
				break;
			}
			}
			break;
		}
	}

	/**
	 * Maps dir 0 to 3 onto currentDir 1 to 4 and picks the matching walk animation before moving.
	 * Only dirs 2 and 3 call setDir, and only dir 2 faces left.
	 */
	private void DW_patrol(final Sprite al, int speed, int dir) {
		if (dir == 0) {
			al.face = 1;
			if (al.currentDir != 1) {
				al.currentDir = 1;
			}
		} else if (dir == 1) {
			al.face = 1;
			if (al.currentDir != 2) {
				al.currentDir = 2;
			}
		} else if (dir == 2) {
			al.face = -1;
			if (al.currentDir != 3) {
				al.currentDir = 3;
			}
			al.setDir(3);
		} else if (dir == 3) {
			al.face = 1;
			if (al.currentDir != 4) {
				al.currentDir = 4;
			}
			al.setDir(4);
		}

		switch (al.resID) {
		case 37:
			if (dir == 0) {
				if (al.sprites[1] != 1) {
					al.changeState(1);
				}
			} else if (dir == 1) {
				if (al.sprites[1] != 0) {
					al.changeState(0);
				}
			} else {
				if (al.sprites[1] != 2) {
					al.changeState(2);
				}
			}
			break;
		case 38:
			if (dir == 0) {
				if (al.sprites[1] != 12) {
					al.changeState(12);
				}
			} else if (dir == 1) {
				if (al.sprites[1] != 11) {
					al.changeState(11);
				}
			} else {
				if (al.sprites[1] != 13) {
					al.changeState(13);
				}
			}
			break;
		default:
			if (al.sprites[1] != 1) {
				al.changeState(1);
			}
			break;
		}
		npcMove(al, speed);
	}

	/**
	 * 判断主角和怪物的打斗状态（怪物和主角）
	 * 
	 * @param al
	 */
	private void FightCheck(final Sprite al) {
		if (!Mapshan) {
			switch (al.resID) {
			case 0:
				for (int i = 1; i < spriteSize; i++) {
					// The scan stops at the first sprite that is not an enemy type (resID 15 or 23
					// and above, except 37, 38 and 39). Enemies must therefore sit together from
					// index 1 onward, or the ones after a gap are never hit.
					if (!(((vSprite[i].resID >= 23) || (vSprite[i].resID == 15))
							&& (vSprite[i].resID != 37)
							&& (vSprite[i].resID != 38) && (vSprite[i].resID != 39))) {
						break;
					}
					if (vSprite[i].hp > 0 && vSprite[i].isActive) {
						// && binds tighter than ||, so this is (state 6 past frame 1) or (state 7
						// on frames 1, 2, 6, 11 or 12). Those are the role's hitting frames.
						if (al.sprites[1] == 6 && al.sprites[2] > 1
								|| al.sprites[1] == 7
								&& (al.sprites[2] == 1 || al.sprites[2] == 2
										|| al.sprites[2] == 6
										|| al.sprites[2] == 11 || al.sprites[2] == 12)) {
							// This is a depth check: the feet lines must be within 15 pixels (30
							// for state 11) before the box test counts.
							if (Math.abs(al.mapy
									+ al.height
									- (vSprite[i].mapy + vSprite[i].height)) <= 15) {
								if (sprite_impactBox(al, vSprite[i])) {
									lianxub = true;
									// datime cycles 0 to 3, so a held overlap hits once every 4
									// overlapping frames. The 0 to 2 cycles below hit once every
									// 3.
									if (al.datime == 0) {
										changeAi(vSprite[i], 1);
										npcHittedByRole(vSprite[i]);
										npcDeBuff(vSprite[i]);
									}
									al.datime++;
									if (al.datime > 3) {
										al.datime = 0;
									}
								}
								// 风魔剑
								if (role.FuID == 3 && !role.Fustate[3]
										&& role.Fuplay) {
									Sprite.fengface = role.face;
									Sprite.fengLineX = role.mapx - role.width;
									Sprite.fengLineY = role.mapy;
									Sprite.fengX = 0;
									vSprite[i].Fufengtime = 0;
									role.Fustate[role.FuID] = true;
								}
							}
						} else if (al.sprites[1] == 10 || al.sprites[1] == 9) {
							if (Math.abs(al.mapy
									+ al.height
									- (vSprite[i].mapy + vSprite[i].height)) <= 15) {
								if (sprite_impactBox(al, vSprite[i])) {
									if (al.datime == 0) {
										npcHittedByRole(vSprite[i]);
									}
									al.datime++;
									if (al.datime > 2) {
										al.datime = 0;
									}
								}
							}
						} else if (al.sprites[1] == 11) {
							if (Math.abs(al.mapy
									+ al.height
									- (vSprite[i].mapy + vSprite[i].height)) <= 30) {
								if (sprite_impactBox(al, vSprite[i])) {
									if (al.datime == 0) {
										npcHittedByRole(vSprite[i]);
									}
									al.datime++;
									if (al.datime > 2) {
										al.datime = 0;
									}
								}
							}
						}
					}
				}
				break;
			case 15: // 黑熊怪
			case 31:
				if (al.sprites[1] == 2 && (al.sprites[0] == 8||al.sprites[0] == 12)) {
					// Damage lands only on the listed attack frames, and only when role.drawHpTime
					// is below 1 and the role is alive.
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 5)
							if (sprite_impactBox(al, role)) {
								// The role is turned to face the attacker before the hit is
								// applied.
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 23: // 绿毒水猪
				if (al.sprites[1] == 2 && al.sprites[0] == 11) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 5)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 24: // 陷阱1
				// && binds tighter than ||. State 2 hurts the role regardless of drawHpTime or hp,
				// and only state 5 waits for drawHpTime below 1 and a living role.
				if (al.sprites[1] == 2 || (al.sprites[1] == 5
						&& role.drawHpTime < 1 && role.hp > 0)) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				}
				break;
			case 25: // 巨剑
			case 33:
				// States 6 and 7 hurt without the drawHpTime and hp gate, and state 8 is gated.
				if (al.sprites[1] == 6 || al.sprites[1] == 7
						|| (al.sprites[1] == 8
								&& role.drawHpTime < 1 && role.hp > 0)) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				}
				break;
			case 26: // 小怪攻击老虎
			case 27:
				if (al.sprites[1] == 2
						&& (al.sprites[0] == 11 || al.sprites[0] == 15)) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 5)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 28: // 火炮兵
				// An existing bullet is tested before a new one is spawned. A bullet fired this
				// frame is therefore first tested on the next call.
				if (al.zibool) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 5) {
						if (zidan_impactBox(al, role)) { // 判断是否打中了
							if (al.midLineX > role.midLineX && role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							// Clearing zibool on a hit means each shot can hurt the role only
							// once.
							al.zibool = false;
							al.zispeed = 0;
							roleHurtedBy(al);
						}
					}
				}
				// Firing frame 10 of state 2 respawns the bullet at the monster's position with
				// speed 0, replacing any bullet in flight.
				if (al.sprites[1] == 2 && al.sprites[0] == 10) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						al.zispeed = 0;
						al.ziX = al.mapx;
						al.ziY = al.mapy;
						al.zibool = true;
					}
				}
				break;
			case 29:
				if (al.sprites[1] == 2 && al.sprites[0] == 9) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 5)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 30:
				if (al.sprites[1] == 2
						&& (al.sprites[0] == 9 || al.sprites[0] == 12)) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 5)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 32: // 陷阱2
				// States 2 and 3 hurt without the gate, and state 4 needs drawHpTime below 1 and a
				// living role.
				if (al.sprites[1] == 2 || al.sprites[1] == 3) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				} else if (al.sprites[1] == 4) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 7)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 34: // 陷阱3
				if (al.sprites[1] == 3) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				} else if (al.sprites[1] == 4) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 7)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 35: // 陷阱4
				if (al.sprites[1] == 2 || al.sprites[1] == 3) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				} else if (al.sprites[1] == 4 && al.sprites[2] < 17) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 7)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 36: // 陷阱5
				if (al.sprites[1] == 6 || al.sprites[1] == 7) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				} else if (al.sprites[1] == 8) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 7)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			}
		}
	}

	/**
	 * Always faces left. resID 34 stands in state 1 and all others in state 0. The check uses t3,
	 * not sprites[1].
	 */
	private void JCnpcStand(final Sprite al) {
		int i = 0;
		al.face = -1;
		if (al.resID == 34) {
			i = 1;
		}
		if (al.t3 != i) {
			al.changeState(i);
		}
	}

	/**
	 * 怪物Buff伤害结算
	 * 
	 * @param al
	 */
	public static void NpcBuffDemo(final Sprite al) {
		if (!Mapshan) {
			if (al.Buffdef) {
				if (al.Buffdef) {
					// The damage comes from FuHurt[fuzhiid][FuID]. For example, fuzhiid 1 and FuID
					// 2 give 300. It is taken on every call while Buffdef holds, and hp can go
					// below zero: hp 50 minus 150 leaves -100.
					al.Buffdama = FuHurt[fuzhiid][al.FuID];
					if (al.hp > 0) {
						al.hp -= al.Buffdama;
					}
					// Only FuID 1 and 4 end here, once FuBuff passes FuBuffMAX. Buffs 0, 2 and 3
					// keep dealing damage until Buffdef is cleared elsewhere.
					if (al.FuID != 0 && al.FuID != 2 && al.FuID != 3) {
						if (al.FuBuff[al.FuID] > al.FuBuffMAX[al.FuID]) {
							al.Fustate[role.FuID] = false;
							al.Buffdef = false;
							al.FuBuff[al.FuID] = 0;
						}
					}
				}
			}
		}
	}

}
