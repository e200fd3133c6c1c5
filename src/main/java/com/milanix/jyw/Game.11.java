package com.milanix.jyw;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/*
 * NPC movement and facing, NPC state changes,
 * script triggers when the role meets an NPC, text wrapping,
 * equipment box paging, town return, and role damage handling.
 * Members used here but declared elsewhere in the class:
 *   private static void createSystemInfo(String systemInfo)
 *   private void freeSpriteImages()
 *   static int getGod(int i)
 *   private boolean loadCommandList(Pack pack, String s)
 *   private void roleMoveWay(int i)
 *   private void script_setNpcDir(int i, String s)
 *   private void setRoleStand()
 *   public void freeMapTiles()
 *   public boolean mapMove(int i, int i1)
 *   public void script_loadPack(String s)
 *   public boolean spriteCanMove(Sprite sprite)
 */
public class Game extends Canvas implements Runnable {
	public static boolean fuhuob;
	static boolean kDOWN;

	static boolean kLEFT;

	static boolean kRIGHT;

	static boolean kUP;

	public static int reid;
	public static int reliveTime;

	static Sprite role;

	public static byte[] roleArmMenu;
	static byte[] roleEquipBox;

	static byte[] roleEquipBoxLevel;

	static byte[] roleEquipBoxProperty;

	static Pack sPack;
	public static int scriptState;

	static byte state;

	static int time;

	static final String[] TXT_NAME_EQUIP;

	static Sprite[] vSprite;

	public static ScriptVariable[] vVariable;
	int cellWidth;

	int currentScriptCellID;

	public int gotorolex;

	public int gotoroley;

	public int gotox;

	public int gotox2;
	public int gotoy;

	public int gotoy2;

	public int loadTime;
	byte[] roleEquipMenu;

	public byte[] storeHouseBox;

	/*
	 * normalMove(int) - character movement function.
	 */
	private void normalMove(int currentTileID) {
		currentScriptCellID = currentTileID;
		byte curDir = role.currentDir;
		role.setKeyDir(role.currentDir);
		if (spriteCanMove(role))
			roleMoveWay(role.currentDir);
		role.setDir(curDir);
	}

	/*
	 * npcAhead(Sprite, int) - NPC walks towards the role.
	 */
	private void npcAhead(Sprite sprite, int moveSpeed) {
		// Direction codes follow npcMove: 1 moves up (y falls), 2 down, 3 left (x falls), 4 right.
		// A sprite left of the role heads right toward it, and an equal midLineX sends it left.
		sprite.currentDir = sprite.midLineX < role.midLineX ? (byte) 4 : 3;
		switch (sprite.resID) {
		case 25:
		case 33:
		case 36:
			// The walk state depends on resID: 5 for 25/33/36, 2 for 34, and 1 otherwise.
			// changeState runs only when sprites[1] differs, so an NPC already walking keeps its
			// state.
			if (sprite.sprites[1] != 5) {
				sprite.changeState(5);
			}
			break;
		case 34:
			if (sprite.sprites[1] != 2) {
				sprite.changeState(2);
			}
			break;
		default:
			if (sprite.sprites[1] != 1) {
				sprite.changeState(1);
			}
			break;
		}
		npcMove(sprite, moveSpeed);
	}

	/*
	 * npcBack(Sprite, int) - NPC walks away from the role.
	 */
	private void npcBack(Sprite sprite, int moveSpeed) {
		// This is the mirror of npcAhead. A sprite level with the role or right of it heads right,
		// away from the role.
		sprite.currentDir = sprite.midLineX >= role.midLineX ? (byte) 4 : 3;
		switch (sprite.resID) {
		case 25:
		case 33:
		case 36:
			if (sprite.sprites[1] != 5) {
				sprite.changeState(5);
			}
			break;
		case 34:
			if (sprite.sprites[1] != 2) {
				sprite.changeState(2);
			}
			break;
		default:
			if (sprite.sprites[1] != 1) {
				sprite.changeState(1);
			}
			break;
		}
		npcMove(sprite, moveSpeed);
	}

	/*
	 * npcDeBuff(Sprite) - applies the role's Fu debuff to an NPC.
	 */
	public static void npcDeBuff(Sprite sprite) {
		// Only resID 15 or resID 23 and above take debuffs.
		if (sprite.resID >= 23 || sprite.resID == 15) {
			if (role.Fuplay) {
				// When variable 0 equals 2000 the role's Fu always transfers. Otherwise it
				// transfers only when getGod(5) returns 0.
				if (vVariable[0].value == 2000) {
					sprite.FuID = role.FuID;
					sprite.Fustate[sprite.FuID] = true;
				} else if (getGod(5) == 0) {
					sprite.FuID = role.FuID;
					sprite.Fustate[sprite.FuID] = true;
				}
			}
			// FuBuff[1] is raised to FuBuffMAX[1] - 3 only when it sits strictly between Bingtime
			// and that mark. With MAX 20 and Bingtime 5, a value of 10 becomes 17, while 4 or 18
			// are left as they are.
			if (sprite.Fustate[1] && sprite.getGod(3) == 0) {
				if (sprite.FuBuff[1] > sprite.Bingtime
						&& sprite.FuBuff[1] < sprite.FuBuffMAX[1] - 3) {
					sprite.FuBuff[1] = sprite.FuBuffMAX[1] - 3;
				}
			}
		}
	}

	/*
	 * npcDown(Sprite) - NPC walk down.
	 */
	private void npcDown(Sprite sprite) {
		sprite.currentDir = 2;
		switch (sprite.resID) {
		case 25:
		case 33:
		case 36:
			if (sprite.sprites[1] != 5) {
				sprite.changeState(5);
			}
			break;
		case 34:
			if (sprite.sprites[1] != 2) {
				sprite.changeState(2);
			}
			break;
		default:
			if (sprite.sprites[1] != 1) {
				sprite.changeState(1);
			}
			break;
		}
		// This overload always moves at speed 2.
		npcMove(sprite, 2);
	}

	/*
	 * npcDown(Sprite, int) - NPC walk down with specified speed.
	 */
	private void npcDown(Sprite sprite, int moveSpeed) {
		sprite.currentDir = 2;
		switch (sprite.resID) {
		case 25:
		case 33:
		case 36:
			if (sprite.sprites[1] != 5) {
				sprite.changeState(5);
			}
			break;
		case 34:
			if (sprite.sprites[1] != 2) {
				sprite.changeState(2);
			}
			break;
		default:
			if (sprite.sprites[1] != 1) {
				sprite.changeState(1);
			}
			break;
		}
		npcMove(sprite, moveSpeed);
	}

	/*
	 * npcHurted(Sprite) - NPC is hurted, change character to specified sprite
	 * to play hurted animation.
	 */
	public static void npcHurted(Sprite sprite) {
		if (sprite.resID >= 23 || sprite.resID == 15) {
			int sprState;
			switch (sprite.resID) {
			default:
				sprState = 3;
				break;
			case 25:
			case 33:
			case 36:
				sprState = 9;
				break;
			case 32:
			case 34:
			case 35:
				sprState = 5;
				break;
			}
			if (sprite.t3 != sprState) {
				sprite.changeState(sprState);
			}
		}
	}

	/*
	 * npcMove(Sprite, int) - NPC moving in specified direction according to
	 * moveSpeed.
	 */
	private void npcMove(Sprite sprite, int moveSpeed) {
		// A null, inactive or blocked sprite does not move. Screen and map coordinates shift
		// together so they stay in step. Any direction other than 1-4 also leaves the sprite in
		// place.
		if (sprite != null && sprite.isActive && spriteCanMove(sprite)) {
			switch (sprite.currentDir) {
			case 2:
				sprite.y += moveSpeed;
				sprite.mapy += moveSpeed;
				break;

			case 3:
				sprite.x -= moveSpeed;
				sprite.mapx -= moveSpeed;
				break;

			case 4:
				sprite.x += moveSpeed;
				sprite.mapx += moveSpeed;
				break;

			case 1:
				sprite.y -= moveSpeed;
				sprite.mapy -= moveSpeed;
				break;
			}
		}
	}

	/*
	 * npcStand(Sprite) - NPC stand in specified direction.
	 */
	private void npcStand(Sprite sprite) {
		int sprState = 0;
		switch (sprite.currentDir) {
		default:
			break;
		case 1:
			sprite.face = 1;
			// resID below 23 uses its own per-character state table, with 9, 1 and 15 handled
			// specially.
			if (sprite.resID < 23) {
				if (sprite.resID == 9) {
					sprState = 7;
				} else if (sprite.resID == 1) {
					sprState = 2;
				} else if (sprite.resID == 15) {
					sprState = 0;
				} else {
					sprState = 1;
				}
			} else if (sprite.resID == 25 || sprite.resID == 33
					|| sprite.resID == 34 || sprite.resID == 36
					|| sprite.resID == 47) {
				sprState = 1;
			} else {
				sprState = 0;
			}
			break;
		case 2:
			sprite.face = 1;
			if (sprite.resID < 23) {
				if (sprite.resID == 9) {
					sprState = 6;
				} else if (sprite.resID == 1) {
					sprState = 1;
				} else if (sprite.resID == 15) {
					sprState = 0;
				} else {
					sprState = 0;
				}
			} else if (sprite.resID == 34) {
				sprState = 1;
			} else if (sprite.resID == 25) {
				sprState = 2;
			} else {
				sprState = 0;
			}
			break;
		case 3:
			sprite.face = -1;
			if (sprite.resID < 23) {
				if (sprite.resID == 9) {
					sprState = 8;
				} else if (sprite.resID == 1) {
					sprState = 3;
				} else if (sprite.resID == 15) {
					sprState = 0;
				} else {
					sprState = 2;
				}
			} else if (sprite.resID == 34) {
				sprState = 1;
			} else if (sprite.resID == 25 || sprite.resID == 33
					|| sprite.resID == 36 || sprite.resID == 47) {
				sprState = 2;
			} else {
				sprState = 0;
			}
			break;
		case 4:
			sprite.face = 1;
			if (sprite.resID < 23) {
				if (sprite.resID == 9) {
					sprState = 8;
				} else if (sprite.resID == 1) {
					sprState = 3;
				} else if (sprite.resID == 15) {
					sprState = 0;
				} else {
					sprState = 2;
				}
			} else if (sprite.resID == 34) {
				sprState = 1;
			} else if (sprite.resID == 25 || sprite.resID == 33
					|| sprite.resID == 36 || sprite.resID == 47) {
				sprState = 2;
			} else {
				sprState = 0;
			}
			break;
		}
		if (sprite.t3 != sprState) {
			sprite.changeState(sprState);
		}
	}

	/*
	 * npcUp(Sprite) - NPC walk up.
	 */
	private void npcUp(Sprite sprite) {
		sprite.currentDir = 1;
		switch (sprite.resID) {
		case 25:
		case 33:
		case 36:
			if (sprite.sprites[1] != 5) {
				sprite.changeState(5);
			}
			break;
		case 34:
			if (sprite.sprites[1] != 2) {
				sprite.changeState(2);
			}
			break;
		default:
			if (sprite.sprites[1] != 1) {
				sprite.changeState(1);
			}
			break;
		}
		npcMove(sprite, 2);
	}

	/*
	 * npcUp(Sprite, int) - NPC walk up with specified speed.
	 */
	private void npcUp(Sprite sprite, int moveSpeed) {
		sprite.currentDir = 1;
		switch (sprite.resID) {
		case 25:
		case 33:
		case 36:
			if (sprite.sprites[1] != 5) {
				sprite.changeState(5);
			}
			break;
		case 34:
			if (sprite.sprites[1] != 2) {
				sprite.changeState(2);
			}
			break;
		default:
			if (sprite.sprites[1] != 1) {
				sprite.changeState(1);
			}
			break;
		}
		npcMove(sprite, moveSpeed);
	}

	/*
	 * npcWalk(Sprite, int) - NPC walk animation; starts the NPC's script when
	 * it comes close to the role.
	 */
	private void npcWalk(Sprite sprite, int moveSpeed) {
		int sprState = 0;
		switch (sprite.currentDir) {
		default:
			break;
		case 1:
			sprite.face = 1;
			sprState = 4;
			if (sprite.resID == 1) {
				sprState = 5;
			} else if (sprite.resID == 15 || sprite.resID == 26
					|| sprite.resID == 27) {
				sprState = 1;
			} else if (sprite.resID == 36) {
				sprState = 3;
			}
			break;
		case 2:
			sprite.face = 1;
			sprState = 3;
			if (sprite.resID == 9) {
				sprState = 9;
			} else if (sprite.resID == 1) {
				sprState = 4;
			} else if (sprite.resID == 15 || sprite.resID == 26
					|| sprite.resID == 27) {
				sprState = 1;
			} else if (sprite.resID == 36) {
				sprState = 4;
			}
			break;
		case 3:
			sprite.face = -1;
			sprState = 5;
			if (sprite.resID == 9) {
				sprState = 10;
			} else if (sprite.resID == 1) {
				sprState = 6;
			} else if (sprite.resID == 15 || sprite.resID == 26
					|| sprite.resID == 27) {
				sprState = 1;
			}
			break;
		case 4:
			sprite.face = 1;
			sprState = 5;
			if (sprite.resID == 9) {
				sprState = 10;
			} else if (sprite.resID == 1) {
				sprState = 6;
			} else if (sprite.resID == 15 || sprite.resID == 26
					|| sprite.resID == 27) {
				sprState = 1;
			}
			break;
		}
		if (sprite.t3 != sprState) {
			sprite.changeState(sprState);
		}
		// A scripted NPC can trigger only after time exceeds 20 and while variable 2 is not 16.
		if (sprite.scriptName != null && time > 20 && vVariable[2].value != 16) {
			int disX = Math.abs(sprite.midLineX - role.midLineX);
			int disY = Math.abs(sprite.drawSy - role.drawSy);
			// power acts as a one-shot latch. Once it is set to 1 this NPC no longer triggers. The
			// role must be within 15 pixels on both axes.
			if (sprite.power == 0 && sprite.state != 0 && disX < 16
					&& disY < 16) {
				sprite.power = 1;
				// The role turns toward the NPC along the larger distance, and a tie picks the
				// vertical axis. The NPC is turned to face the role back.
				if (sprite.midLineX < role.midLineX) {
					if (sprite.drawSy < role.drawSy) {
						if (disX > disY) {
							setRoleStand();
							role.setDir(3);
							script_setNpcDir(sprite.ID, "r");
						} else {
							setRoleStand();
							role.setDir(1);
							script_setNpcDir(sprite.ID, "d");
						}
					} else if (disX > disY) {
						setRoleStand();
						role.setDir(3);
						script_setNpcDir(sprite.ID, "r");
					} else {
						setRoleStand();
						role.setDir(2);
						script_setNpcDir(sprite.ID, "u");
					}
				} else if (sprite.drawSy < role.drawSy) {
					if (disX > disY) {
						setRoleStand();
						role.setDir(4);
						script_setNpcDir(sprite.ID, "l");
					} else {
						setRoleStand();
						role.setDir(1);
						script_setNpcDir(sprite.ID, "d");
					}
				} else if (disX > disY) {
					setRoleStand();
					role.setDir(4);
					script_setNpcDir(sprite.ID, "l");
				} else {
					setRoleStand();
					role.setDir(2);
					script_setNpcDir(sprite.ID, "u");
				}
				// Returning here skips this tick's movement while the script loads.
				scriptState = 3;
				loadCommandList(sPack, sprite.scriptName);
				return;
			}
		}
		// A resID 0 sprite shifts the map while variable 2 is 50.
		if (sprite.resID == 0 && vVariable[2].value == 50) {
			mapMove(1, 3);
		}
		npcMove(sprite, moveSpeed);
	}

	/*
	 * npcpatrol(Sprite,int,int) - Patrol sprite in the given way.
	 */
	private void npcpatrol(Sprite sprite, int moveSpeed, int way) {
		// way 0 is left, 1 right, 2 up and 3 down. Only left and right change face. Any other
		// value keeps the current direction.
		if (way == 0) {
			sprite.face = -1;
			if (sprite.currentDir != 3)
				sprite.currentDir = 3;
			sprite.setDir(3);
		} else if (way == 1) {
			sprite.face = 1;
			if (sprite.currentDir != 4)
				sprite.currentDir = 4;
			sprite.setDir(4);
		} else if (way == 2) {
			if (sprite.currentDir != 1)
				sprite.currentDir = 1;
			sprite.setDir(1);
		} else if (way == 3) {
			if (sprite.currentDir != 2)
				sprite.currentDir = 2;
			sprite.setDir(2);
		}
		switch (sprite.resID) {
		case 25:
		case 33:
		case 36:
			if (sprite.sprites[1] != 5) {
				sprite.changeState(5);
			}
			break;
		case 34:
			if (sprite.sprites[1] != 2) {
				sprite.changeState(2);
			}
			break;
		default:
			if (sprite.sprites[1] != 1) {
				sprite.changeState(1);
			}
			break;
		}
		npcMove(sprite, moveSpeed);
	}

	/*
	 * npcwindback(Sprite,int) - Sprite is moved to opposite position of role;
	 * returns true once it turns back.
	 */
	private boolean npcwindback(Sprite sprite, int moveSpeed) {
		boolean isOver = true;
		// sprSpeed is incremented before the test, so the first 14 calls move vertically. On those
		// calls windDir records the side toward the role.
		sprite.sprSpeed++;
		if (sprite.sprSpeed < 15) {
			if (sprite.midLineX < role.midLineX) {
				sprite.windDir = 4;
			} else {
				sprite.windDir = 3;
			}
			// Up or down is chosen once, by getGod(2), and kept while the sprite is already moving
			// vertically.
			if (sprite.currentDir != 1 && sprite.currentDir != 2) {
				if (getGod(2) == 0) {
					sprite.currentDir = 1;
				} else {
					sprite.currentDir = 2;
				}
			}
		} else if (sprite.windDir == 3) {
			sprite.currentDir = sprite.windDir;
			// After getAiTimeY(60) ticks the direction flips to the opposite of windDir. The
			// method then reports completion without moving.
			if (sprite.sprSpeed > sprite.getAiTimeY(60)) {
				sprite.currentDir = 4;
			}
			if (sprite.currentDir == 4)
				return isOver;
		} else {
			sprite.currentDir = sprite.windDir;
			if (sprite.sprSpeed > sprite.getAiTimeY(60)) {
				sprite.currentDir = 3;
			}
			if (sprite.currentDir == 3)
				return isOver;
		}
		switch (sprite.resID) {
		case 25:
		case 33:
		case 36:
			if (sprite.sprites[1] != 5) {
				sprite.changeState(5);
			}
			break;
		case 34:
			if (sprite.sprites[1] != 2) {
				sprite.changeState(2);
			}
			break;
		default:
			if (sprite.sprites[1] != 1) {
				sprite.changeState(1);
			}
			break;
		}
		npcMove(sprite, moveSpeed);
		return false;
	}

	/*
	 * parseTxt(String,int,Font,char) - Splits text into lines at the separator
	 * char or where a line would be wider than width.
	 */
	public static String[] parseTxt(String txt, int width, Font font, char ch) {
		// The separator ends a line and is dropped. A separator at a line start gives an empty
		// line, and a trailing separator adds no extra line. For example, "ab|c" with '|' gives
		// ["ab","c"], and "|ab" gives ["","ab"]. Empty text gives an empty array.
		int txtLen = txt.length();
		Vector vc = new Vector();
		for (int index = 0; index < txtLen;) {
			boolean hasChar = false;
			if (txt.charAt(index) == ch) {
				vc.addElement("");
				hasChar = true;
				index++;
			} else {
				for (int index2 = 1; index + index2 < txtLen; index2++) {
					if (txt.charAt(index + index2) == ch) {
						hasChar = true;
						vc.addElement(txt.substring(index, index + index2));
						index += index2 + 1;
						break;
					}
					// The width test includes the next character. A line breaks before the
					// character that would overflow, so every line keeps at least one character
					// even when that character alone exceeds width.
					if (font.charsWidth(txt.toCharArray(), index, index2 + 1) > width) {
						hasChar = true;
						vc.addElement(txt.substring(index, index + index2));
						index += index2;
						break;
					}
				}
				if (!hasChar) {
					vc.addElement(txt.substring(index));
					break;
				}
			}
		}
		int i = vc.size();
		String[] strLines = new String[i];
		for (int j = 0; j < i; j++) {
			strLines[j] = (String) vc.elementAt(j);
		}
		return strLines;
	}

	/*
	 * pickUpProcess(byte,byte,byte) - Puts a picked-up item into the first free
	 * bag slot, or gives money when typeID is 0.
	 */
	public static boolean pickUpProcess(byte typeID, byte effectID, byte itemlv) {
		boolean result = true;
		// A slot value of 0 marks an empty bag slot. typeID indexes TXT_NAME_EQUIP from 1.
		if (typeID != 0) {
			result = false;
			int start = 0, end = roleEquipBox.length;
			for (int index = start; index < end; index++) {
				if (roleEquipBox[index] == 0) {
					roleEquipBox[index] = typeID;
					roleEquipBoxProperty[index] = effectID;
					roleEquipBoxLevel[index] = itemlv;
					result = true;
					createSystemInfo("获得"
							+ TXT_NAME_EQUIP[typeID - 1]);
					break;
				}
			}
			if (!result) {
				createSystemInfo("背包已满");
				result = false;
			}
		} else {
			// Money scales with variable 0. A value of 4 gives (4 + 1) * 2 = 10. This path always
			// returns true.
			int money = (vVariable[0].value + 1) * 2;
			createSystemInfo("获得金币" + money);
			role.money += money;
		}
		return result;
	}

	public static void pointMokeyRe() {
		Game.reid = 1;
		Mokey.MOxyReleased();
	}

	public static void pointRe() {
		Game.reid = 1;
		Mokey.MOxyReleased();
		// This also clears held direction keys, which pointMokeyRe leaves set.
		kDOWN = kRIGHT = kLEFT = kUP = false;
	}

	/*
	 * reFreshRoleBox(int) - Copies a page of the equipment box into the arm
	 * menu.
	 */
	private void reFreshRoleBox(int menuTopRow) {
		// menuTopRow plus the menu length must not exceed the box length, or the copy throws
		// ArrayIndexOutOfBoundsException.
		for (int index = 0; index < roleArmMenu.length; index++) {
			roleArmMenu[index] = roleEquipBox[menuTopRow + index];
		}
	}

	/*
	 * reFreshRoleEquipBox(int) - Copies a page of the equipment box into the
	 * equip menu.
	 */
	private void reFreshRoleEquipBox(int menuTopRow) {
		for (int i = 0; i < roleEquipMenu.length; i++) {
			roleEquipMenu[i] = roleEquipBox[menuTopRow + i];
		}
	}

	/*
	 * reFreshRoleStoreHouseBox(int) - Copies a page of the store house into
	 * the arm menu.
	 */
	private void reFreshRoleStoreHouseBox(int menuTopRow) {
		for (int i = 0; i < roleArmMenu.length; i++) {
			roleArmMenu[i] = storeHouseBox[menuTopRow + i];
		}
	}

	/*
	 * readyCombat() - Ready to enter combat.
	 */
	private void readyCombat() {
		// The pixel position is split into a cell and an offset. With cellWidth 16 and mapx 70,
		// the cell is 4 and the offset 6. Variables 5 and 6 hold the cell, and 7 is set to 1.
		int combatPosX = role.mapx / cellWidth;
		int combatPosY = role.mapy / cellWidth;
		vVariable[5].value = combatPosX;
		vVariable[6].value = combatPosY;
		gotox = role.mapx - (combatPosX * cellWidth);
		gotoy = role.mapy - (combatPosY * cellWidth);
		gotorolex = role.x;
		gotoroley = role.y;
		vVariable[7].value = 1;
	}

	private void readyNPC() {
		// This uses the same cell split as readyCombat, stored in variables 14 and 15.
		vVariable[14].value = role.mapx / cellWidth;
		vVariable[15].value = role.mapy / cellWidth;
		gotox2 = role.mapx - (vVariable[14].value * cellWidth);
		gotoy2 = role.mapy - (vVariable[15].value * cellWidth);
	}

	/*
	 * readyNPCXY(int) - Stores the cell position of the given sprite.
	 */
	private void readyNPCXY(int spriteID) {
		vVariable[19].value = vSprite[spriteID].mapx / cellWidth;
		vVariable[20].value = vSprite[spriteID].mapy / cellWidth;
	}

	/*
	 * returnTown(int) - Go back to specified place.
	 */
	private void returnTown(int mapID) {
		state = -128 + 1;
		// Images and tiles are freed before the new pack loads.
		freeSpriteImages();
		freeMapTiles();
		loadTime = 0;
		scriptState = 3;
		// mapID 0 chooses a town by variable 2: below 16 uses /4, below 25 uses /24, below 35 uses
		// /30, otherwise /48. Every branch runs script /0.s.
		if (mapID != 0) {
			script_loadPack("/" + mapID);
			loadCommandList(sPack, "/0.s");
		} else if (vVariable[2].value < 16) {
			script_loadPack("/4");
			loadCommandList(sPack, "/0.s");
		} else if (vVariable[2].value < 25) {
			script_loadPack("/24");
			loadCommandList(sPack, "/0.s");
		} else if (vVariable[2].value < 35) {
			script_loadPack("/30");
			loadCommandList(sPack, "/0.s");
		} else {
			script_loadPack("/48");
			loadCommandList(sPack, "/0.s");
		}
	}

	/*
	 * roleHurtedBy(Sprite) - role is hurted; applies damage and handles death.
	 */
	public static void roleHurtedBy(Sprite sprite) {
		// While fuhuob is set the role takes no damage. While reliveTime is positive, only an
		// active attacker deals damage.
		if (!fuhuob && (reliveTime <= 0 || sprite.isActive)) {
			int spState;
			// States 9, 10 and 11 take no damage.
			if (role.t3 != 9 && role.t3 != 10 && role.t3 != 11) {
				// Damage is a random 0-2 plus attack minus defend. At 10 attack and 7 defend it is
				// 3-5. A result of 0 or less becomes 2-5 based on time.
				int attack = Math.abs(sprite.god.nextInt()) % 3
						+ (sprite.attack - role.defend);
				if (attack <= 0) {
					attack = Math.abs(time % 4) + 2;
				}
				role.hp -= attack;
				role.damage = attack;
				role.drawHpTime = 20;

				if (role.hp > 0) {
					spState = 0;
					// Every direction maps to state 12, and a direction outside 1-4 gives state 0.
					switch (role.currentDir) {
					case 1:
						spState = 12;
						break;
					case 2:
						spState = 12;
						break;
					case 3:
						spState = 12;
						break;
					case 4:
						spState = 12;
						break;
					}
					if (role.t3 != spState) {
						role.isCol = true;
						role.changeState(spState);
					}
					role.isCol = true;
				} else {
					spState = 0;
					switch (role.currentDir) {
					case 1:
						spState = 12;
						break;
					case 2:
						spState = 12;
						break;
					case 3:
						spState = 12;
						break;
					case 4:
						spState = 12;
						break;
					}
					if (role.t3 != spState) {
						role.isCol = true;
						role.changeState(spState);
					}
					// On death hp is clamped to 0, mp halved and time reset before state 13 is
					// entered.
					time = 0;
					role.hp = 0;
					role.mp /= 2;
					state = 13;
				}
			}
		}
	}

}
