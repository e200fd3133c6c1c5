package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable {
	public static boolean ZhuComplete;
	public static int gameHeight;
	public static int gameWidth;
	static Sprite role;
	static byte[] roleEquipBox;
	static byte[] roleEquipBoxLevel;
	static byte[] roleEquipBoxProperty;
	public static int strMissionScrollY;
	static int x;
	static int y;
	static Missiond zhixian;
	public static boolean[] SpursActivate;
	public static boolean[] SpursComplete;
	public static int[] Missionbuid;
	static int missionId;
	public static ScriptVariable[] vVariable;
	int Missiondis;
	int MissionjinY;
	int MissionjinY2;
	int Missionmain;
	public int SpursMissid;
	boolean SpursMissionNoMap;
	public boolean YESSpursMission;
	public boolean YESZhuMission;
	boolean ZhuMissionNoMap;
	public int ZhuMissionNum;
	public int ZhuMissionNumMax;
	public int ZhuMissionNumMaxid;
	int height;
	public int jianid;
	public int jianoff;
	int kuangindex;
	byte[][] mapbData;
	byte[][] mapfData;
	String[] scriptFile;
	int[] scriptFileOff;
	int tempMissionjinY;
	private int variableSize;
	int width;
	public boolean[][] missionwc;
	public boolean[][] lingqu;
	public boolean[] caihua;
	public boolean[][] heyemoveb;
	public int[][] heyemoveX;
	public int[][] heyemoveY;
	public int[] Spurstempid;
	public int[] ZhuMissionNums;
	public int[] ZhuMissionNumMaxs;
	int MissiondesID;
	int MissiondesMap;
	public boolean[] renmai;
	public boolean[] dumai;
	public boolean[] beisha;
	byte[] roleEquip;
	byte[] roleEquipProperty;
	byte[] roleEquipLevel;

	public byte[] storeHouseBox;
	public byte[] storeHouseBoxProperty;
	byte[] storeHouseBoxLevel;
	

	public boolean ifProcess(String ifStatement) {
		boolean bOk = true;
		String strIf = "&&";
		String strIf2 = "||";
		int iIf = -1;
		int ifType = -1;
		String[] strIfs = new String[]{strIf, strIf2};
		for (int s = 0; s < strIfs.length; s++) {
			iIf = ifStatement.indexOf(strIfs[s]);
			if (iIf >= 0) {
				ifType = s;
				break;
			}
		}
		if (ifType >= 0) {
			// Only the first "&&" is split on, or the first "||" if there is no "&&"; the right
			// part may still hold more operators. The character just before the operator is
			// dropped, so "a == 1 && b == 2" gives "a == 1" and "b == 2". The operator must not
			// start the string.
			String str1 = ifStatement.substring(0, iIf - 1).trim();
			String str2 = ifStatement.substring(iIf + 2,
					ifStatement.length()).trim();
			if (ifType == 0) {
				this.print("2");
				// The second side is not evaluated once the first is false.
				if (!(this.booleanIfProcess(str1) && this.booleanIfProcess(str2))) {
					bOk = false;
				} else {
					bOk = true;
				}
			} else {
				// False only when both sides are false; the second side is not evaluated once the
				// first is true.
				if (!this.booleanIfProcess(str1)
						&& !this.booleanIfProcess(str2)) {
					bOk = false;
				} else {
					bOk = true;
				}
			}
		} else {
			bOk = this.booleanIfProcess(ifStatement);
		}
		return bOk;
	}
	public void initData() {
		for (int x = 0; x < this.renmai.length; x++) {
			this.renmai[x] = false;
		}
		for (int x = 0; x < this.dumai.length; x++) {
			this.dumai[x] = false;
		}
		// Fixed bounds: missionwc and lingqu must be at least 2 by 50.
		for (int j = 0; j < 2; j++) {
			for (int i = 0; i < 50; i++) {
				this.missionwc[j][i] = false;
			}
		}
		for (int j = 0; j < 2; j++) {
			for (int i = 0; i < 50; i++) {
				this.lingqu[j][i] = false;
			}
		}
		zhixian = null;
		this.YESZhuMission = false;
		this.YESSpursMission = false;
		missionId = 0;
		this.ZhuMissionNum = 0;
		for (int x = 0; x < this.ZhuMissionNums.length; x++) {
			this.ZhuMissionNums[x] = 0;
		}
		this.ZhuMissionNumMax = 0;
		for (int y = 0; y < this.ZhuMissionNumMaxs.length; y++) {
			this.ZhuMissionNumMaxs[y] = 0;
		}
		this.ZhuMissionNumMaxid = 0;
		ZhuComplete = false;
		zhixian = null;
		for (int z = 0; z < Missionbuid.length; z++) {
			Missionbuid[z] = 0;
		}
		for (int f = 0; f < SpursComplete.length; f++) {
			SpursComplete[f] = false;
		}
		for (int f = 0; f < SpursActivate.length; f++) {
			SpursActivate[f] = false;
		}
		this.MissiondesID = 1;
		this.MissiondesMap = 1;
		this.SpursMissid = 0;
		for (int x = 0; x < this.Spurstempid.length; x++) {
			this.Spurstempid[x] = 0;
		}
		// heyemove arrays must be at least 7 by 15.
		for (int j = 0; j < 7; j++) {
			for (int i = 0; i < 15; i++) {
				this.heyemoveb[j][i] = false;
				this.heyemoveX[j][i] = 0;
				this.heyemoveY[j][i] = 0;
			}
		}
		for (int x = 0; x < this.beisha.length; x++) {
			this.beisha[x] = false;
		}
		for (int x = 0; x < this.caihua.length; x++) {
			this.caihua[x] = false;
		}

		for (int x = 0; x < this.roleEquip.length; x++) {
			this.roleEquip[x] = 0;
		}
		// Assumes the property and level arrays are at least as long as roleEquip.
		for (int x = 0; x < this.roleEquip.length; x++) {
			this.roleEquipProperty[x] = 0;
		}
		for (int x = 0; x < this.roleEquip.length; x++) {
			this.roleEquipLevel[x] = 0;
		}

		for (int x = 0; x < roleEquipBox.length; x++) {
			roleEquipBox[x] = 0;
		}
		for (int x = 0; x < roleEquipBox.length; x++) {
			roleEquipBoxProperty[x] = 0;
		}
		for (int x = 0; x < roleEquipBox.length; x++) {
			roleEquipBoxLevel[x] = 0;
		}
		// Storehouse arrays are cleared up to roleEquipBox.length, so they must be at least that
		// long.
		for (int x = 0; x < roleEquipBox.length; x++) {
			this.storeHouseBox[x] = 0;
		}
		for (int x = 0; x < roleEquipBox.length; x++) {
			this.storeHouseBoxProperty[x] = 0;
		}
		for (int x = 0; x < roleEquipBox.length; x++) {
			this.storeHouseBoxLevel[x] = 0;
		}
	}

	public void initMission() {
		strMissionScrollY = 0;
		this.MissionjinY2 = 0;
		this.MissionjinY = 0;
		this.Missionmain = 0;
		this.Missiondis = 0;
		this.tempMissionjinY = 0;
		this.kuangindex = 0;
		this.SpursMissionNoMap = false;
		this.ZhuMissionNoMap = false;
	}

	public void initdate() {
		for (int x = 0; x < this.beisha.length; x++) {
			this.beisha[x] = false;
		}
		for (int x = 0; x < this.caihua.length; x++) {
			this.caihua[x] = false;
		}
	}

	public boolean isCellPass(int x, int y) {
		
		// Bounds are checked before indexing, so out-of-map cells return false. A cell is passable
		// when its back layer is positive and its front layer is not negative.
		return (x >= 0 && x < this.width && y >= 0 && y < this.height
				&& this.mapbData[x][y] > 0 && this.mapfData[x][y] >= 0);
	}

	public int isHave(String name) {
		int index = -1;
		for (int i = 0; i < this.variableSize; i++) {
			// Case-insensitive match over the first variableSize entries; returns the first hit or
			// -1.
			if (vVariable[i].name.toLowerCase().toString().compareTo(name.toLowerCase()) == 0) {
				index = i;
				break;
			}
		}
		return index;
	}

	public int isHaveScript(int off) {
		int index = -1;
		for (int i = 0; i < this.scriptFileOff.length; i++) {
			// Entries with no loaded file are skipped; -1 when none matches.
			if (off == this.scriptFileOff[i] && this.scriptFile[i] != null) {
				index = i;
				break;
			}
		}
		return index;
	}

	public boolean isRoleAtCenter(int dir) {
		boolean bOk = false;
		int x = role.x + role.width / 2;
		int y = role.y + role.height / 2;
		int w = gameWidth >> 1;
		
		
		
		int h = gameHeight >> 1;
		
		// Compares the role's centre with half the screen, e.g. width 240 gives w = 120.
		// Directions 3 and 4 test x, 1 and 2 test y; any other direction is always true.
		if (dir == 3) {
			if (x >= w) {
				bOk = true;
			}
		} else if (dir == 4) {
			if (x <= w) {
				bOk = true;
			}
		} else if(dir == 1){
			if (y >= h) {
				bOk = true;
			}
		}else if(dir == 2){
			if (y <= h) {
				bOk = true;
			}
			
		}else {
			bOk = true;
		}
		return bOk;
		
		
	}

	public boolean isSpriteAtScreen(Sprite sprite) {
		// Uses the absolute camera offset; the sprite may overhang by twice its width on the left
		// and one width on the right.
		return (sprite != null && !sprite.isDead && sprite.isActive && sprite.mapx
				+ sprite.width * 2 > Math.abs(x)
				&& sprite.mapy + sprite.height > Math.abs(y)
				&& sprite.mapx - sprite.width < Math.abs(x)
						+ gameWidth && sprite.mapy < Math.abs(y)
				+ gameHeight);
	}

	public void jianbianscreen(int off) {
		// Only off == 1 also switches the script state.
		if (off == 1) {
			this.setScriptState(4);
		}
		this.jianoff = off;
		this.jianid = 0;
	}

	public boolean jiancebox(int type) {
		boolean bok = true;
		// Type 1 needs one empty slot (0); other types need two adjacent empty slots.
		if (type == 1) {
			for (int i = 0; i < roleEquipBox.length; i++) {
				if (roleEquipBox[i] == 0) {
					return bok;
				}
			}
		} else {
			for (int i = 0; i < roleEquipBox.length - 1; i++) {
				if (roleEquipBox[i] == 0 && roleEquipBox[i + 1] == 0) {
					return bok;
				}
			}
		}
		return false;
	}

	// confirm keys: fire (-5), numeric 5 (53), soft key (-6)
	public boolean keyOK(int keyCode) {
		return keyCode == -5 || keyCode == 53 || keyCode == -6;
	}
}
