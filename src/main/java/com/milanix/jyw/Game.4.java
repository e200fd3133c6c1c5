package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;

/**
 * Game canvas. The code here is the per-tick enemy AI: one state machine per resID, keyed on
 * sprite.ai, with sprite.exp counting ticks inside a state.
 */
public class Game extends Canvas implements Runnable {
	// 精灵
	static Sprite role;
	static int spriteSize;
	static Sprite[] vSprite = null;

	public boolean ispan;
	public boolean isxieup;
	boolean isAllowAttack;

	// 根据敌人类型与当前ai状态决定下一步行为
	private void AI(Sprite sprite) {
		// Dead or inactive sprites, hp below 1, and any tick while isAllowAttack is false make no
		// decision at all, not even the facing step.
		if (sprite.isDead || sprite.isActive == false || sprite.hp < 1
				|| !isAllowAttack)
			return;
		// A resID 1 sprite with t3 of 7 or more is left alone. Otherwise it only gets the facing
		// step, since no case below handles resID 1.
		if (sprite.resID == 1 && sprite.t3 >= 7)
			return;
		int i;
		// 始终面向主角
		if (this.role.face > 0) {
			// Turns the sprite when it faces right (face > 0) but stands right of the role, or
			// faces left while standing left of it. Both outer branches test the same thing, so
			// role.face does not change the result. A midLineX difference of 0 never turns the
			// sprite.
			if (sprite.face > 0 && sprite.midLineX - this.role.midLineX > 0)
				sprite.trunAround();
			else if (sprite.face < 0 && sprite.midLineX - this.role.midLineX < 0)
				sprite.trunAround();
		} else {
			if (sprite.face > 0 && sprite.midLineX - this.role.midLineX > 0)
				sprite.trunAround();
			else if (sprite.face < 0 && sprite.midLineX - this.role.midLineX < 0)
				sprite.trunAround();
		}

		// resIDs not listed here get only the facing step.
		switch (sprite.resID) {
		case 15:
		case 23:
		case 26:
		case 27:
		case 29:
		case 30:
		case 31:
			// 被攻击
			if (sprite.t3 < 4) {
				// 检测是否被攻击
				for (i = 1; i < spriteSize; i++) {
					if (vSprite[i].isActive == true
							&& vSprite[i].ID != sprite.ID
							&& vSprite[i].isCol == true
							&& vSprite[i].isDead == false) {
						sprite.hasChance = true;
						break;
					}
				}
				// 是否处于碰撞状态
				if (sprite.isCol == false) {
					switch (sprite.ai) {
					// 待命
					case 0:
						// exp counts ticks in the current state. Here the sprite waits until exp
						// passes 3, then starts ai 1.
						if (++sprite.exp > 3)
							changeAi(sprite, 1);
						break;
					// 待命攻击
					case 1:
						// 同一攻击次只播放一次
						if (sprite.t3 != 1) {
							sprite.changeState(1);
						}
						// 终止攻击
						if (++sprite.exp > 4)
							changeAi(sprite, 9);
						break;
					case 2:
						// 执行n帧
						if (++sprite.exp < 40) {
							// 判断起始y坐标
							if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
									- this.role.height) > 5) {
								if (sprite.mapy + sprite.height - this.role.mapy
										- this.role.height == 0) {
									this.npcAhead(sprite, 2);
								} else if (sprite.mapy + sprite.height
										- this.role.mapy - this.role.height < 0) {
									// A negative bottom-edge gap calls npcDown; a positive one
									// calls npcUp.
									this.npcDown(sprite);
								} else
									this.npcUp(sprite);
							} else {
								this.npcAhead(sprite, 2);
								if (Math.abs(sprite.midHead - this.role.midHead) < 40)
									changeAi(sprite, 8);
							}
							// 切换状态 概率
							if (++sprite.exp > sprite.getGod(15) + 20)
								changeAi(sprite, 8);
						} else {
							sprite.Nocol = true;
						}
						break;
					case 3:
						// 判断闪让
						if (sprite.getGod(100) < 30)
							npcUp(sprite);
						else if (sprite.getGod(100) < 60)
							npcDown(sprite);
						else
							npcBack(sprite, 2);
						if (++sprite.exp > 15)
							changeAi(sprite, 1);
						break;
					case 4:
						if (++sprite.exp < 15) {
							npcBack(sprite, 2);
						} else
							changeAi(sprite, 1);
						break;
					case 5:
						if (++sprite.exp > 4)
							changeAi(sprite, 2);
						break;
					case 6:
						// Only once npcwindback returns true is sprSpeed zeroed and a new ai
						// picked. Until then the sprite stays in ai 6.
						if (npcwindback(sprite, 2)) {
							{
								sprite.sprSpeed = 0;
								// 生变
								if (sprite.getGod(3) == 0)
									changeAi(sprite, 4);
								else if (sprite.getGod(3) == 1)
									changeAi(sprite, 8);
								else
									changeAi(sprite, 2);
							}
						}
						break;
					// 普攻
					case 8:
						// changeState is called only when t3 differs, so the animation starts once
						// and is not restarted every tick.
						if (sprite.t3 != 2) {
							sprite.changeState(2);
						}
						// 判断帧结束
						if (sprite.t3 == 2 && sprite.t1 == 6) {
							// 主角无状态
							if (!role.isCol) {
								changeAi(sprite, 5);
							} else {
								// getGod(6) may be called up to four times. The final else (ai 2)
								// catches every result the four tests miss.
								if (sprite.getGod(6) == 1) {
									changeAi(sprite, 4);
								} else if (sprite.getGod(6) == 2) {
									changeAi(sprite, 6);
								} else if (sprite.getGod(6) == 3) {
									changeAi(sprite, 8);
								} else if (sprite.getGod(6) == 4) {
									changeAi(sprite, 10);
								} else
									changeAi(sprite, 2);
							}
						}
						break;
					// 攻击
					case 9:
						if (sprite.t3 != 1) {
							sprite.changeState(1);
						}
						// 判断起始y坐标
						if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
								- this.role.height) > 5) {
							if (sprite.mapy + sprite.height - this.role.mapy
									- this.role.height < 0) {
								this.npcDown(sprite, 1);
								this.npcAhead(sprite, 1);
							} else if (sprite.mapy + sprite.height - this.role.mapy
									- this.role.height > 0) {
								this.npcUp(sprite, 1);
								this.npcAhead(sprite, 1);
							} else {
								this.npcAhead(sprite, 1);
							}
						} else {
							this.npcAhead(sprite, 2);
							// Within 5 in height the sprite keeps closing in. A getGod(4) of 0
							// picks ai 10 before the distance test is reached.
							if (sprite.getGod(4) == 0)
								changeAi(sprite, 10);
							else {
								if (Math.abs(sprite.midHead - this.role.midHead) < 40)
									changeAi(sprite, 8);
							}
						}
						break;
					// 移动攻击
					case 10:
						if (sprite.t3 != 1) {
							sprite.changeState(1);
						}

						// While exp is below 30 the sprite moves diagonally back, down or up. At
						// 30 the shared flags reset and a follow-up ai is chosen.
						if (++sprite.exp < 30) {
							// 第一次执行
							if (!ispan) {
								ispan = true; // 标示已经执行过
								if (sprite.getGod(2) == 0)
									isxieup = true;// 向上执行
							}
							if (!isxieup) {
								npcDown(sprite, 1);
								npcBack(sprite, 1);
							} else {
								npcUp(sprite, 1);
								npcBack(sprite, 1);
							}
						} else {
							isxieup = false;
							ispan = false;
							if (sprite.getGod(6) == 1) {
								changeAi(sprite, 4);
							} else if (sprite.getGod(6) == 2) {
								changeAi(sprite, 6);
							} else if (sprite.getGod(6) == 3) {
								changeAi(sprite, 8);
							} else if (sprite.getGod(6) == 4) {
								changeAi(sprite, 9);
							} else
								changeAi(sprite, 2);
						}
						break;
					}
				} else {
					// 生变
					if (getGod(2) == 0) {
						changeAi(sprite, 1);
					} else {
						changeAi(sprite, 4);
					}
					sprite.isCol = false;
				}
			}
			break;

		case 24:
			switch (sprite.ai) {
			// 待命
			case 0:
				if (++sprite.exp > 5)
					changeAi(sprite, 1);
				break;

			case 1:
				if (sprite.t3 != 1) {
					sprite.changeState(1);
				}
				if (++sprite.exp > 4) {
					changeAi(sprite, 2);
				}
				break;
			// 追击
			case 2:
				// 执行n帧
				if (++sprite.exp < 40) {
					// 判断起始y坐标
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height
								- this.role.mapy - this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					} else {
						this.npcAhead(sprite, 2);
						// 切换状态
						if (Math.abs(sprite.midHead - this.role.midHead) < 60) {
							if (getGod(3) == 0)
								changeAi(sprite, 9);
							else
								changeAi(sprite, 8);
						}
					}
				} else {// 后移n帧
					// After 39 ticks of chasing, the sprite switches to ai 3 with Nocol set.
					changeAi(sprite, 3);
					sprite.Nocol = true;
				}
				break;
			case 3:
				if (++sprite.exp < 20)// 后移n帧
				{
					if (sprite.mapy + sprite.height - this.role.mapy
							- this.role.height == 0) {
						this.npcAhead(sprite, 2);
					} else if (sprite.mapy + sprite.height - this.role.mapy
							- this.role.height < 0) {
						this.npcDown(sprite);
					} else
						this.npcUp(sprite);
				}
				// This choice runs every tick, not just while exp < 20, and both branches call
				// changeAi. So the sprite leaves ai 3 on its first tick, either to attack or back
				// to the chase.
				if (Math.abs(sprite.midHead - this.role.midHead) < 60
						&& Math.abs(sprite.mapy + sprite.height
								- this.role.mapy - this.role.height) < 7) {
					if (getGod(3) == 0)
						changeAi(sprite, 9);
					else
						changeAi(sprite, 8);
				} else
					changeAi(sprite, 2);
				break;
			case 4:
				if (++sprite.exp < 20) {
					if (this.getGod(3) == 0)
						this.npcBack(sprite, 3);
					else
						this.npcBack(sprite, 2);
				} else
					changeAi(sprite, 1);
				break;
			case 5:
				if (++sprite.exp > 4)
					changeAi(sprite, 3);
				break;
			case 6:
				if (npcwindback(sprite, 2)) {
					{
						sprite.sprSpeed = 0;
						// 生变
						if (getGod(3) == 0)
							changeAi(sprite, 4);
						else
							changeAi(sprite, 3);
					}
				}
				break;
			// 攻击
			case 8:
				if (sprite.t3 != 2)
					sprite.changeState(2);
				// This attack is timed by exp (20 ticks), not by an animation frame.
				if (++sprite.exp > 20) {
					// 主角无状态
					if (!role.isCol) {
						changeAi(sprite, 5);
					} else {
						if (getGod(5) == 1)
							changeAi(sprite, 4);
						else if (getGod(5) == 2)
							changeAi(sprite, 9);
						else if (getGod(5) == 3)
							changeAi(sprite, 6);
						else
							changeAi(sprite, 8);
					}
				}
				break;
			// 普攻
			case 9:
				if (sprite.t3 != 5)
					sprite.changeState(5);
				if (++sprite.exp > 20) {
					// 判断主角状态
					if (!role.isCol) {
						changeAi(sprite, 5);
					} else {
						if (getGod(4) == 0)
							changeAi(sprite, 8);
						else
							changeAi(sprite, 4);
					}
				}
				break;
			}
			break;

		case 28:
			// 被攻击
			if (sprite.t3 < 4) {
				// 检测是否被攻击
				for (i = 1; i < spriteSize; i++) {
					if (vSprite[i].isActive == true
							&& vSprite[i].ID != sprite.ID
							&& vSprite[i].isCol == true
							&& vSprite[i].isDead == false) {
						sprite.hasChance = true;
						break;
					}
				}
				// 是否处于碰撞状态
				if (sprite.isCol == false) {
					switch (sprite.ai) {
					// 待命
					case 0:
						if (++sprite.exp > 5)
							changeAi(sprite, 1);
						break;

					case 1:
						if (sprite.t3 != 1) {
							sprite.changeState(1);
						}
						if (++sprite.exp > 4) {
							changeAi(sprite, 2);
						}
						break;
					// 追击
					case 2:
						// 执行n帧
						if (++sprite.exp < 40) {
							// 判断起始y坐标
							if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
									- this.role.height) > 5) {
								if (sprite.mapy + sprite.height - this.role.mapy
										- this.role.height == 0) {
									this.npcAhead(sprite, 2);
								} else if (sprite.mapy + sprite.height
										- this.role.mapy - this.role.height < 0) {
									this.npcDown(sprite);
								} else
									this.npcUp(sprite);
							} else {
								this.npcAhead(sprite, 2);
								// A range of 150 is much wider than the other types use, so this
								// type starts its attack from farther away.
								if (Math.abs(sprite.midHead - this.role.midHead) < 150)
									changeAi(sprite, 8);
							}
						} else {// 后移n帧
							changeAi(sprite, 3);
							sprite.Nocol = true;
						}
						break;
					case 3:
						if (++sprite.exp < 20)// 后移n帧
						{
							if (sprite.mapy + sprite.height - this.role.mapy
									- this.role.height == 0) {
								this.npcAhead(sprite, 2);
							} else if (sprite.mapy + sprite.height - this.role.mapy
									- this.role.height < 0) {
								this.npcDown(sprite);
							} else
								this.npcUp(sprite);
						}
						if (Math.abs(sprite.midHead - this.role.midHead) < 150
								&& Math.abs(sprite.mapy + sprite.height
										- this.role.mapy - this.role.height) < 5) {
							changeAi(sprite, 8);
						} else
							changeAi(sprite, 2);
						break;
					case 4:
						if (++sprite.exp < 20) {
							this.npcBack(sprite, 2);
						} else
							changeAi(sprite, 1);
						break;
					case 5:
						if (++sprite.exp > 4)
							changeAi(sprite, 3);
						break;
					case 6:
						if (npcwindback(sprite, 2)) {
							{
								sprite.sprSpeed = 0;
								// 生变
								if (sprite.getGod(3) == 0)
									changeAi(sprite, 4);
								else
									changeAi(sprite, 3);
							}
						}
						break;
					// 攻击
					case 8:
						if (sprite.t3 != 2)
							sprite.changeState(2);
						if (++sprite.exp > 20) {
							// 主角无状态
							if (!role.isCol) {
								changeAi(sprite, 5);
							} else {
								if (sprite.getGod(4) == 1)
									changeAi(sprite, 4);
								else if (sprite.getGod(4) == 2)
									changeAi(sprite, 6);
								else
									changeAi(sprite, 8);
							}
						}
						break;
					}
				} else {
					// Unlike the first group, this type waits until exp passes 10 before reacting
					// to a hit. isCol stays set and the state machine stays paused in the
					// meantime.
					if (++sprite.exp > 10) {
						// 生变
						if (getGod(2) == 0)
							changeAi(sprite, 1);
						else
							changeAi(sprite, 6);
						sprite.isCol = false;
					}
				}
			}
			break;

		case 32:
			switch (sprite.ai) {
			// 待命
			case 0:
				if (++sprite.exp > 5)
					changeAi(sprite, 1);
				break;

			case 1:
				if (sprite.t3 != 1) {
					sprite.changeState(1);
				}
				if (++sprite.exp > 4) {
					changeAi(sprite, 2);
				}
				break;
			// 追击
			case 2:
				//执行n帧
				if (++sprite.exp < 40) {
					// 判断起始y坐标
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					} 
					// 执行攻击
					else {
						this.npcAhead(sprite, 2);
						// The == 80 and == 100 tests fire only at that exact midHead distance. The
						// < 40 test below runs after them and can replace their choice in the same
						// tick.
						if (Math.abs(sprite.midHead - this.role.midHead) == 80&&getGod(2)==0)
							changeAi(sprite, 9);
						else if(Math.abs(sprite.midHead - this.role.midHead) == 100&&getGod(2)==1)
							changeAi(sprite, 10);
						if (Math.abs(sprite.midHead - this.role.midHead) < 40) 
						{
							if (getGod(3) == 0)
								changeAi(sprite, 9);
							else if(getGod(3) == 1)
								changeAi(sprite, 10);
							else
								changeAi(sprite, 8);
							
						}
					}
				} else {// 后移n帧
					changeAi(sprite, 3);
					sprite.Nocol = true;
				}
				break;
			case 3:
				// Here both the vertical step and the attack check run only while exp < 20. At 20
				// the sprite goes back to the chase.
				if (++sprite.exp < 20)// 后移n帧
				{
					// 判断起始y坐标
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					}
					else// 执行攻击
					{
						this.npcAhead(sprite, 2);
						if (Math.abs(sprite.midHead - this.role.midHead) == 80&&getGod(2)==0)
							changeAi(sprite, 9);
						else if(Math.abs(sprite.midHead - this.role.midHead) == 100&&getGod(2)==1)
							changeAi(sprite, 10);
						if (Math.abs(sprite.midHead - this.role.midHead) < 40) 
						{
							if (getGod(3) == 0)
								changeAi(sprite, 9);
							else if(getGod(3) == 1)
								changeAi(sprite, 10);
							else
								changeAi(sprite, 8);
							
						}
					}
				} else
					changeAi(sprite, 2);
				break;
			case 4:
				if (++sprite.exp < 20) {
					if (this.getGod(3) == 0)
						this.npcBack(sprite, 3);
					else
						this.npcBack(sprite, 2);
				} else
					changeAi(sprite, 1);
				break;

			case 5:
				if (++sprite.exp > 4)
					changeAi(sprite, 3);
				break;

			case 6:
				if (npcwindback(sprite, 2)) {
					{
						sprite.sprSpeed = 0;
						// 生变
						if (getGod(3) == 0)
							changeAi(sprite, 4);
						else
							changeAi(sprite, 3);
					}
				}
				break;

			// 普攻
			case 8:
				// The attack state is held until sprites[2] reaches 5. After that the next ai
				// comes from repeated getGod(6) calls, with the final else taking ai 8.
				if (sprite.sprites[2] < 5) {
					if (sprite.t3 != 2)
						sprite.changeState(2);
				} else if (!role.isCol)
					changeAi(sprite, 5);
				else {
					if (getGod(6) == 0)
						changeAi(sprite, 4);
					else if (getGod(6) == 1)
						changeAi(sprite, 6);
					else if (getGod(6) == 2)
						changeAi(sprite, 9);
					else if (getGod(6) == 3)
						changeAi(sprite, 10);
					else
						changeAi(sprite, 8);
				}
				break;

			// 攻击
			case 9:
				// ai 9 waits for sprites[2] to reach 18, and ai 10 waits for 11, before choosing
				// the next ai.
				if (sprite.sprites[2] < 18) {
					if (sprite.t3 != 3)
						sprite.changeState(3);
				} else if (!role.isCol)
					changeAi(sprite, 5);
				else {
					if (getGod(4) == 0)
						changeAi(sprite, 8);
					else
						changeAi(sprite, 4);
				}
				break;

			// 移动攻击
			case 10:
				if (sprite.sprites[2] < 11) {
					if (sprite.t3 != 4)
						sprite.changeState(4);
				} else if (!role.isCol)
					changeAi(sprite, 5);
				else {
					if (getGod(4) == 0)
						changeAi(sprite, 8);
					else
						changeAi(sprite, 4);
				}
				break;
			}
			break;

		case 33:
			switch (sprite.ai) {
			// 待命
			case 0:
				if (++sprite.exp > 5)
					changeAi(sprite, 1);
				break;
			// 待命攻击
			case 1:
				// 同一攻击次只播放一次
				if (sprite.t3 != 5)
					sprite.changeState(5);
				// 终止攻击
				if (++sprite.exp > 4)
					changeAi(sprite, 2);
				break;
			case 2:
				// 执行n帧
				if (++sprite.exp < 40) {
					// 判断起始y坐标
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					} else {
						this.npcAhead(sprite, 2);
						if (Math.abs(sprite.midHead - this.role.midHead) == 60&&getGod(3)==0)
							changeAi(sprite, 9);
						else if(Math.abs(sprite.midHead - this.role.midHead) == 40&&getGod(2)==1)
							changeAi(sprite, 10);
						if (Math.abs(sprite.midHead - this.role.midHead) < 50) 
						{
							if (getGod(3) == 0)
								changeAi(sprite, 9);
							else if(getGod(3) == 1)
								changeAi(sprite, 10);
							else
								changeAi(sprite, 8);
							
						}
						// This runs after the < 50 choice, so within 20, a getGod(2) of 1 turns
						// whatever was picked above into ai 10.
						if (Math.abs(sprite.midHead - this.role.midHead) < 20&&getGod(2)==1)
							changeAi(sprite, 10);
					}
				} else {// 后移n帧
					changeAi(sprite, 3);
					sprite.Nocol = true;
				}
				break;
			case 3:
				if (++sprite.exp < 20) {
					// 判断起始y坐标
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					} else {
						this.npcAhead(sprite, 2);
						if (Math.abs(sprite.midHead - this.role.midHead) == 60&&getGod(3)==0)
							changeAi(sprite, 9);
						else if(Math.abs(sprite.midHead - this.role.midHead) == 40&&getGod(2)==1)
							changeAi(sprite, 10);
						if (Math.abs(sprite.midHead - this.role.midHead) < 50) 
						{
							if (getGod(3) == 0)
								changeAi(sprite, 9);
							else if(getGod(3) == 1)
								changeAi(sprite, 10);
							else
								changeAi(sprite, 8);
							
						}
						if (Math.abs(sprite.midHead - this.role.midHead) < 20&&getGod(2)==1)
							changeAi(sprite, 10);
					}
				} else
					changeAi(sprite, 2);
				break;

			case 4:
				if (++sprite.exp < 20) {
					if (this.getGod(3) == 0)
						this.npcBack(sprite, 3);
					else
						this.npcBack(sprite, 2);
				} else
					changeAi(sprite, 1);
				break;

			case 5:
				if (++sprite.exp > 4)
					changeAi(sprite, 3);
				break;

			case 6:
				if (npcwindback(sprite, 2)) {
					{
						sprite.sprSpeed = 0;
						// 生变
						if (getGod(3) == 0)
							changeAi(sprite, 4);
						else
							changeAi(sprite, 3);
					}
				}
				break;

			// 普攻
			case 8:
				if (sprite.sprites[2] < 5) {
					if (sprite.t3 != 6)
						sprite.changeState(6);
				} else if (!role.isCol)
					changeAi(sprite, 5);
				else {
					if (getGod(6) == 0)
						changeAi(sprite, 4);
					else if (getGod(6) == 1)
						changeAi(sprite, 6);
					else if (getGod(6) == 2)
						changeAi(sprite, 9);
					else if (getGod(6) == 3)
						changeAi(sprite, 10);
					else
						changeAi(sprite, 8);
				}
				break;

			// 攻击
			case 9:
				// For this type the limits are 5 for ai 8, 6 for ai 9 and 7 for ai 10.
				if (sprite.sprites[2] < 6) {

					if (sprite.t3 != 7)
						sprite.changeState(7);
				} else if (!role.isCol)
					changeAi(sprite, 5);
				else {
					if (getGod(4) == 0)
						changeAi(sprite, 8);
					else
						changeAi(sprite, 4);
				}
				break;

			// 移动攻击
			case 10:
				if (sprite.sprites[2] < 7) {
					if (sprite.t3 != 8)
						sprite.changeState(8);
				} else if (!role.isCol)
					changeAi(sprite, 5);
				else {
					if (getGod(4) == 0)
						changeAi(sprite, 8);
					else
						changeAi(sprite, 4);
				}
				break;
			}
			break;

		case 25:
			switch (sprite.ai) {
			// 领命
			case -1:
				// ai -1 hands each tick to sprSou; no exp counter runs in this state.
				sprSou(sprite);
				break;
			// 待命
			case 0:
				// This runs after the facing step at the top of AI, so the sprite is turned every
				// tick it stays in ai 0.
				sprite.trunAround();
				if (sprite.t3 != 2) {
					sprite.changeState(2);
				}
				if (++sprite.exp > 5)
					changeAi(sprite, 1);
				break;
			// 待命攻击
			case 1:
				// 同一攻击次只播放一次
				if (sprite.t3 != 5) {
					sprite.changeState(5);
				}
				// 终止攻击
				if (++sprite.exp > 4)
					changeAi(sprite, 2);
				break;
			// 追击
			case 2:
				// 执行n帧
				if (++sprite.exp < 40) {
					// 判断起始y坐标
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					} else {
						this.npcAhead(sprite, 2);
						// Within 70, two separate getGod(3) calls can set ai 9 or ai 10, and the <
						// 40 block below may replace that choice.
						if (Math.abs(sprite.midHead - this.role.midHead) < 70&&getGod(3)==0)
							changeAi(sprite, 9);
						else if(Math.abs(sprite.midHead - this.role.midHead) < 70&&getGod(3)==1)
							changeAi(sprite, 10);
						if (Math.abs(sprite.midHead - this.role.midHead) < 40) 
						{
							if (getGod(3) == 0)
								changeAi(sprite, 9);
							else if(getGod(3) == 1)
								changeAi(sprite, 10);
							else
								changeAi(sprite, 8);
							
						}
					}
				} else {// 后移n帧
					changeAi(sprite, 3);
					sprite.Nocol = true;
				}
				break;
			case 3:
				if (++sprite.exp < 20)// 后移n帧
				{
					if (sprite.mapy + sprite.height - this.role.mapy
							- this.role.height == 0) {
						this.npcAhead(sprite, 2);
					} else if (sprite.mapy + sprite.height - this.role.mapy
							- this.role.height < 0) {
						this.npcDown(sprite);
					} else
						this.npcUp(sprite);
				}
				if (Math.abs(sprite.midHead - this.role.midHead) < 40
						&& Math.abs(sprite.mapy + sprite.height - this.role.mapy
								- this.role.height) < 7) {
					if (getGod(3) == 0)
						changeAi(sprite, 9);
					else if(getGod(3) == 1)
						changeAi(sprite, 10);
					else
						changeAi(sprite, 8);
				} else
					changeAi(sprite, 2);
				break;
			case 4:
				if (++sprite.exp < 20) {
					if (this.getGod(3) == 0)
						this.npcBack(sprite, 3);
					else
						this.npcBack(sprite, 2);
				} else
					changeAi(sprite, 1);
				break;
			case 5:
				if (++sprite.exp > 4)
					changeAi(sprite, 3);
				break;
			// 受打击后退
			case 6:
				if (npcwindback(sprite, 2)) {
					{
						sprite.sprSpeed = 0;
						// 生变
						if (getGod(3) == 0)
							changeAi(sprite, 4);
						else
							changeAi(sprite, 3);
					}
				}
				break;
			// 普攻
			case 8:
				if (sprite.sprites[2] < 7) {
					if (sprite.t3 != 6) {
						sprite.changeState(6);
					}
				} else {
					// 主角无状态
					if (!role.isCol) {
						changeAi(sprite, 5);
					} else {
						if (getGod(6) == 0)
							changeAi(sprite, 4);
						else if (getGod(6) == 1)
							changeAi(sprite, 6);
						else if (getGod(6) == 2)
							changeAi(sprite, 9);
						else if (getGod(6) == 3)
							changeAi(sprite, 10);
						else
							changeAi(sprite, 8);
					}
				}
				break;
			// 攻击
			case 9:
				if (sprite.sprites[2] < 14) {
					if (sprite.t3 != 7) {
						sprite.changeState(7);
					}
				} else {
					if (!role.isCol) {
						changeAi(sprite, 5);
					} else {
						if (getGod(4) == 0)
							changeAi(sprite, 8);
						else
							changeAi(sprite, 4);
					}
				}
				break;
			// 移动攻击
			case 10:
				if (sprite.sprites[2] < 12) {
					if (sprite.t3 != 8)
						sprite.changeState(8);
				} else {
					// 判断主角状态
					if (!role.isCol) {
						changeAi(sprite, 5);
					} else {
						if (getGod(4) == 0)
							changeAi(sprite, 8);
						else
							changeAi(sprite, 4);
					}
				}
				break;
			}
			break;

		case 34:
			switch (sprite.ai) {
			// 待命
			case 0:
				if (++sprite.exp > 5)
					changeAi(sprite, 1);
				break;
			// 待命攻击
			case 1:
				if (sprite.t3 != 2)
					sprite.changeState(2);
				if (++sprite.exp > 4)
					changeAi(sprite, 2);
				break;
			case 2:
				// 执行n帧
				if (++sprite.exp < 40) {
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					} else {
						this.npcAhead(sprite, 2);
						// This type uses only ai 8 and ai 9 for attacks; no branch here sets ai
						// 10.
						if (Math.abs(sprite.midHead - this.role.midHead) == 60&&getGod(2)==0)
							changeAi(sprite, 9);
						
						if (Math.abs(sprite.midHead - this.role.midHead) < 40) 
						{
							if (getGod(3) == 0)
								changeAi(sprite, 9);
							else
								changeAi(sprite, 8);
							
						}
					}
				} else {// 后移n帧
					changeAi(sprite, 3);
					sprite.Nocol = true;
				}
				break;
			case 3:
				if (++sprite.exp < 20) {
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					} else {
						this.npcAhead(sprite, 2);
						if (Math.abs(sprite.midHead - this.role.midHead) == 60&&getGod(2)==0)
							changeAi(sprite, 9);
						
						if (Math.abs(sprite.midHead - this.role.midHead) < 40) 
						{
							if (getGod(3) == 0)
								changeAi(sprite, 9);
							else 
								changeAi(sprite, 8);
							
						}
					}
				} else {
					changeAi(sprite, 2);
				}
				break;
			case 4:
				if (++sprite.exp < 20) {
					if (this.getGod(3) == 0)
						this.npcBack(sprite, 3);
					else
						this.npcBack(sprite, 2);
				} else
					changeAi(sprite, 1);
				break;
			case 5:
				if (++sprite.exp > 4)
					changeAi(sprite, 3);
				break;
			// 受打击后退
			case 6:
				if (npcwindback(sprite, 2)) {
					{
						sprite.sprSpeed = 0;
						// 生变
						if (getGod(3) == 0)
							changeAi(sprite, 4);
						else
							changeAi(sprite, 3);
					}
				}
				break;
			// 普攻
			case 8:
				// With no ai 10 in this type, getGod(5) results of 3 and up fall to ai 8.
				if (sprite.sprites[2] < 4) {
					if (sprite.t3 != 3)
						sprite.changeState(3);
				} else if (!role.isCol)
					changeAi(sprite, 5);
				else {
					if (getGod(5) == 0)
						changeAi(sprite, 4);
					else if (getGod(5) == 1)
						changeAi(sprite, 6);
					else if (getGod(5) == 2)
						changeAi(sprite, 9);
					else
						changeAi(sprite, 8);
				}// 生变
				break;
			// 攻击
			case 9:
				if (sprite.sprites[2] < 9) {
					if (sprite.t3 != 4) {
						sprite.changeState(4);
					}
				} else if (!role.isCol) {
					changeAi(sprite, 5);
				} else {
					if (getGod(3) == 0)
						changeAi(sprite, 8);
					else
						changeAi(sprite, 4);
				}
				break;
			}
			break;

		case 35:
			switch (sprite.ai) {
			// 待命
			case 0:
				if (++sprite.exp > 5)
					changeAi(sprite, 1);
				break;
			// 待命攻击
			case 1:

				// 同一攻击次只播放一次
				if (sprite.t3 != 1)
					sprite.changeState(1);

				// 终止攻击
				if (++sprite.exp > 4)
					changeAi(sprite, 2);
				break;
			case 2:
				// 执行n帧
				if (++sprite.exp < 40) {
					// 判断起始y坐标
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					} else {
						this.npcAhead(sprite, 2);
						if (Math.abs(sprite.midHead - this.role.midHead) == 80&&getGod(2)==0)
							changeAi(sprite, 9);
						else if(Math.abs(sprite.midHead - this.role.midHead) == 100&&getGod(2)==1)
							changeAi(sprite, 10);
						if (Math.abs(sprite.midHead - this.role.midHead) < 50) 
						{
							// For this type, getGod(4) values 0, 1 and anything else map to ai 8,
							// 9 and 10, in that order.
							if (getGod(4) == 0)
								changeAi(sprite, 8);
							else if(getGod(4) == 1)
								changeAi(sprite, 9);
							else
								changeAi(sprite, 10);
							
						}
					}
				} else {// 后移n帧
					changeAi(sprite, 3);
					sprite.Nocol = true;
				}
				break;
			case 3:
				if (++sprite.exp < 20)// 后移n帧
				{
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					} else {
						this.npcAhead(sprite, 2);
						if (Math.abs(sprite.midHead - this.role.midHead) == 80&&getGod(2)==0)
							changeAi(sprite, 9);
						else if(Math.abs(sprite.midHead - this.role.midHead) == 100&&getGod(2)==1)
							changeAi(sprite, 10);
						if (Math.abs(sprite.midHead - this.role.midHead) < 50) 
						{
							if (getGod(4) == 0)
								changeAi(sprite, 8);
							else if(getGod(4) == 1)
								changeAi(sprite, 9);
							else
								changeAi(sprite, 10);
							
						}
					}
				} else
					changeAi(sprite, 2);
				break;
			case 4:
				if (++sprite.exp < 20) {
					if (this.getGod(3) == 0)
						this.npcBack(sprite, 3);
					else
						this.npcBack(sprite, 2);
				} else
					changeAi(sprite, 1);
				break;
			case 5:
				if (++sprite.exp > 4)
					changeAi(sprite, 3);
				break;
			// 受打击后退
			case 6:
				if (npcwindback(sprite, 2)) {
					{
						sprite.sprSpeed = 0;
						// 生变
						if (getGod(3) == 0)
							changeAi(sprite, 4);
						else
							changeAi(sprite, 3);
					}
				}
				break;
			// 普攻
			case 8:
				if (sprite.sprites[2] < 6) {
					if (sprite.t3 != 2)
						sprite.changeState(2);
				} else if (!role.isCol)
					changeAi(sprite, 5);
				else {
					if (getGod(6) == 0)
						changeAi(sprite, 4);
					else if (getGod(6) == 1)
						changeAi(sprite, 6);
					else if (getGod(6) == 2)
						changeAi(sprite, 8);
					else if (getGod(6) == 3)
						changeAi(sprite, 9);
					else
						changeAi(sprite, 10);
				}// 生变
				break;
			// 攻击
			case 9:
				// ai 9 is held until sprites[2] reaches 15, and ai 10 until 23. The same getGod(6)
				// chain follows both.
				if (sprite.sprites[2] < 15) {
					if (sprite.t3 != 3)
						sprite.changeState(3);
				} else {
					// 主角无状态
					if (!role.isCol) {
						changeAi(sprite, 5);
					} else {
						if (getGod(6) == 0)
							changeAi(sprite, 4);
						else if (getGod(6) == 1)
							changeAi(sprite, 6);
						else if (getGod(6) == 2)
							changeAi(sprite, 8);
						else if (getGod(6) == 3)
							changeAi(sprite, 9);
						else
							changeAi(sprite, 10);
					}
				}
				break;
			// 移动攻击
			case 10:
				if (sprite.sprites[2] < 23) {
					if (sprite.t3 != 4)
						sprite.changeState(4);
				}
				// 判断主角状态
				else if (!role.isCol) {
					changeAi(sprite, 5);
				} else {
					if (getGod(6) == 0)
						changeAi(sprite, 4);
					else if (getGod(6) == 1)
						changeAi(sprite, 6);
					else if (getGod(6) == 2)
						changeAi(sprite, 8);
					else if (getGod(6) == 3)
						changeAi(sprite, 9);
					else
						changeAi(sprite, 10);
				}
				break;
			}
			break;

		case 36:
			switch (sprite.ai) {
			// 待命
			case 0:
				if (++sprite.exp > 5)
					changeAi(sprite, 1);
				break;
			// 待命攻击
			case 1:
				// 同一攻击次只播放一次
				if (sprite.t3 != 5)
					sprite.changeState(5);
				// 终止攻击
				if (++sprite.exp > 4)
					changeAi(sprite, 2);
				break;
			case 2:
				// 执行n帧
				if (++sprite.exp < 40) {
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					} else {
						this.npcAhead(sprite, 2);
						if (Math.abs(sprite.midHead - this.role.midHead) == 80&&getGod(2)==0)
							changeAi(sprite, 9);
						if (Math.abs(sprite.midHead - this.role.midHead) < 60) 
						{
							if (getGod(3) == 0)
								changeAi(sprite, 9);
							else if(getGod(3) == 1)
								changeAi(sprite, 10);
							else
								changeAi(sprite, 8);
							
						}
					}
				} else {// 后移n帧
					changeAi(sprite, 3);
					sprite.Nocol = true;
				}
				break;
			case 3:
				if (++sprite.exp < 20)// 后移n帧
				{
					if (Math.abs(sprite.mapy + sprite.height - this.role.mapy
							- this.role.height) > 7) {
						if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height == 0) {
							this.npcAhead(sprite, 2);
						} else if (sprite.mapy + sprite.height - this.role.mapy
								- this.role.height < 0) {
							this.npcDown(sprite);
						} else
							this.npcUp(sprite);
					} else {
						this.npcAhead(sprite, 2);
						if (Math.abs(sprite.midHead - this.role.midHead) == 80&&getGod(2)==0)
							changeAi(sprite, 9);
						if (Math.abs(sprite.midHead - this.role.midHead) < 60) 
						{
							if (getGod(3) == 0)
								changeAi(sprite, 9);
							else if(getGod(3) == 1)
								changeAi(sprite, 10);
							else
								changeAi(sprite, 8);
							
						}
					}
				} else
					changeAi(sprite, 2);
				break;
			case 4:
				if (++sprite.exp < 20) {
					if (this.getGod(3) == 0)
						this.npcBack(sprite, 3);
					else
						this.npcBack(sprite, 2);
				} else
					changeAi(sprite, 1);
				break;
			case 5:
				if (++sprite.exp > 4)
					changeAi(sprite, 3);
				break;
			// 受打击后退
			case 6:
				if (npcwindback(sprite, 2)) {
					{
						sprite.sprSpeed = 0;
						// 生变
						if (getGod(3) == 0)
							changeAi(sprite, 4);
						else
							changeAi(sprite, 3);
					}
				}
				break;
			// 普攻
			case 8:
				// The limits are 11 for ai 8, 16 for ai 9 and 18 for ai 10, and all three share
				// the getGod(5) follow-up chain.
				if (sprite.sprites[2] < 11) {
					if (sprite.t3 != 6) {
						sprite.changeState(6);
					}
				}
				// 主角无状态
				else if (!role.isCol) {
					changeAi(sprite, 5);
				} else {
					if (getGod(5) == 0)
						changeAi(sprite, 4);
					else if (getGod(5) == 1)
						changeAi(sprite, 6);
					else if (getGod(5) == 2)
						changeAi(sprite, 9);
					else if (getGod(5) == 3)
						changeAi(sprite, 10);
					else
						changeAi(sprite, 8);
				}
				break;
			// 攻击
			case 9:
				if (sprite.sprites[2] < 16) {
					if (sprite.t3 != 7) {
						sprite.changeState(7);
					}
				} else if (!role.isCol) {
					changeAi(sprite, 5);
				} else {
					if (getGod(5) == 0)
						changeAi(sprite, 4);
					else if (getGod(5) == 1)
						changeAi(sprite, 6);
					else if (getGod(5) == 2)
						changeAi(sprite, 9);
					else if (getGod(5) == 3)
						changeAi(sprite, 10);
					else
						changeAi(sprite, 8);
				}// 生变
				break;
			// 移动攻击
			case 10:
				if (sprite.sprites[2] < 18) {
					if (sprite.t3 != 8)
						sprite.changeState(8);
				} else if (!role.isCol) {
					changeAi(sprite, 5);
				} else {
					if (getGod(5) == 0)
						changeAi(sprite, 4);
					else if (getGod(5) == 1)
						changeAi(sprite, 6);
					else if (getGod(5) == 2)
						changeAi(sprite, 9);
					else if (getGod(5) == 3)
						changeAi(sprite, 10);
					else
						changeAi(sprite, 8);
				}
				break;
			}
			break;
		}
	}

}
