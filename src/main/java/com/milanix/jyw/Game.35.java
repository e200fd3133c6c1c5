package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;

// This file shows part of the class Game. This part handles a click on the player's role: it works out the
// tile the role stands on, checks it against the map regions for the current script state, and starts the
// matching script or reward. It uses these members declared in other parts:
//   private void buyReady(byte state)
//   private static void createSystemInfo(String systemInfo)
//   private boolean loadCommandList(Pack pack, String s)
//   public void delatMission(int i)
//   public void script_showMessage(String strMessage, int i)
public class Game extends Canvas implements Runnable{
	public static boolean ZhuComplete;
	static Sprite role;
	static Pack sPack;
	public static boolean[] Dtsp;
	public static boolean[] GcLW;
	public static boolean[] SpursActivate;
	public static boolean[] SpursComplete;
	public static int[] Missionbuid;
	static int missionId;
	public static ScriptVariable[] vVariable;
	public int  SpursMissid;
	public int ZhuMissionNum;
	public int ZhuMissionNumMax;
	int cellWidth;
	public boolean jiguanb;
	int menuPoint;
	public boolean[] caihua;
	public int[] Spurstempid;
	public int[] SpursNum;
	public int[] SpursNumMax;
	public int[] ZhuMissionNums;
	/**
	 * pandx moves the start of every region down on both axes, and pandy moves the end of every
	 * region up on both axes, so both fields change the size of all regions at once.
	 */
	public int pandx;
	public int pandy;

		/**
		 * Handles a click on the player's role. The role's pixel position is turned into a tile,
		 * checked against the event rectangle widened by one tile, and then checked against the
		 * regions listed for the current vVariable[2] value. A region's script or reward runs only
		 * when its extra conditions hold. Returns true whenever the role is inside the widened
		 * rectangle, even if no region matched or nothing fired. Returns false only when the role
		 * is outside it.
		 */
		public boolean roleClick(int evtMinX,int evtMaxX,int evtMinY,int evtMaxY) {
		boolean doesOtherEvt = true;
		// x, y: tile origin of the region being tested
		int x,y;
		int evtMinY1 ;
		int evtMaxY1 ;
			// Integer division gives the tile index, for example mapx 95 with cellWidth 16 gives
			// tile 5. Java truncates toward zero, so mapx -1 also gives tile 0. A cellWidth of 0
			// throws ArithmeticException.
			int clickx = role.mapx/cellWidth;
			int clicky = role.mapy/cellWidth;
		evtMinY1 = evtMinY - 1;		//需要的坐标(点的)
		evtMaxY1 = evtMaxY + 1;
		// The event rectangle gets a one-tile margin on each side. For example, evtMinX 10 and
		// evtMaxX 12 accept columns 9..13. The Y margin is applied above.
		if (clickx>= evtMinX -1 && clickx<= evtMaxX+1) {// 如果点在x范围内
			if (clicky>= evtMinY1 && clicky<= evtMaxY1) {// 点在y轴上

		// vVariable[2] selects which region set is tested. An unlisted value tests nothing but
		// still returns true.
		switch (vVariable[2].value) {
		case 5:
			x = 31;
			y = 33;

			// Region bounds are inclusive. With pandx = pandy = 0 this region covers columns
			// 31..35 and rows 33..37. With pandx = pandy = 1 it covers columns 30..36 and rows
			// 32..38.
			if (clickx>=x-pandx && clickx<= pandy+x+4 && clicky>=y-pandx && clicky<=pandy+y+4 ) {
				if (SpursActivate[1]) {
					if (SpursComplete[1]) {
						loadCommandList(sPack, "/t0.s");
					}
				}
				
			}
			break;
		case 6:
			x = 7;
			y = 33;

			if (clickx>=x-pandx && clickx<= pandy+x+4 && clicky>=y-pandx && clicky<=pandy+y+4 ) {
				if (ZhuComplete) {
					if (missionId == 4) {
					loadCommandList(sPack, "/jq9.s");
					// The main-mission flag and counters are cleared right after jq9.s loads, so a
					// later click here cannot start it again.
					ZhuComplete = false;
					ZhuMissionNum = 0;
					ZhuMissionNumMax = 0;
					}
					
				}
							// This break is inside the region test, so a click in this region ends
							// the case even when nothing fired. The regions below are tested only
							// when the role is outside this one, so the order of the regions sets
							// their priority.
							break;
			}
			x = 24;
			y = 0;
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				if (vVariable[0].value == 14) {
					// Progress must be exactly 14 here and exactly 15 at the next spot, so the two
					// spots work only in this order. A second click at either spot does nothing.
					script_showMessage("获得火种", 2);
					vVariable[0].value = 15;
				}
				break;
			}
			x = 29;
			y = 0;
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				if (vVariable[0].value == 15) {
					script_showMessage("开启机关", 2);
					vVariable[0].value = 16;
				}
				break;
			}
			x = 24;
			y = 9;
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				loadCommandList(sPack, "/t0.s");
				break;
			}
			x = 36;
			y = 5;
			if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				loadCommandList(sPack, "/t0.s");
			}

			break;
		case 7:
			x = 4;
			y = 2;

			// These two regions take the click and do nothing. When the pand margins make regions
			// overlap, a click near them never reaches the region at x = 13.
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+1 ) {
				break;
			}
			
			x = 8;	
			y = 2;

			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+1 ) {
				break;
			}
			x = 13;	
			y = 2;
			
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+1 ) {

				if (vVariable[0].value == 11) {

				// Progress 11 plays dati.s until GcLW[1] is set, and plays t2_1.s after that.
				if (!GcLW[1]) {

					loadCommandList(sPack, "/dati.s");

				} else {

					loadCommandList(sPack, "/t2_1.s");

				}
				}
				break;
			}
			break;
		case 12:
			x = 0;
			y = 7;
			if (clickx>=x-pandx && clickx<= pandy+x+4 && clicky>=y-pandx && clicky<=pandy+y+4 ) {
				if (SpursActivate[3]&&!caihua[0]){
				 	// The spot's flag is set before the loop, so each spot gives at most one herb
				 	// ever. This holds even when no entry in Spurstempid is 3 and nothing is
				 	// counted.
				 	caihua[0] = true;		
				// Only the first SpursMissid entries are scanned. Every entry whose id is 3 is
				// counted, each capped at its SpursNumMax. The entry that reaches its max marks
				// side mission 3 complete and loads spurs.s. For example, SpursNum 4 with max 5
				// becomes 5 and completes.
				for (int i = 0; i < SpursMissid;i++) {
					if (Spurstempid[i] == 3) {
						if (SpursNum[i] < SpursNumMax[i]) {
								SpursNum[i]++;
								createSystemInfo("获得兰草  x 1");
								if (SpursNum[i] == SpursNumMax[i]) {
									SpursComplete[3] = true;
									loadCommandList(sPack, "/spurs.s");
								}
							}
					}
				}
				}
				break;
			}
			x = 17;
			y = 3;
			if (clickx>=x-pandx && clickx<= pandy+x+4 && clicky>=y-pandx && clicky<=pandy+y+4 ) {
				if (SpursActivate[3]&&!caihua[1]){
					caihua[1] = true;
				for (int i = 0; i < SpursMissid;i++) {
					if (Spurstempid[i] == 3) {
						if (SpursNum[i] < SpursNumMax[i]) {
								SpursNum[i]++;
								createSystemInfo("获得兰草  x 1");	
								if (SpursNum[i] == SpursNumMax[i]) {
									SpursComplete[3] = true;
									loadCommandList(sPack, "/spurs.s");
								}
							}
					}
				}
				}
				break;
			}
			x = 14;
			y = 23;
			if (clickx>=x-pandx && clickx<= pandy+x+4 && clicky>=y-pandx && clicky<=pandy+y+4 ) {
				if (SpursActivate[3]&&!caihua[2]){
					caihua[2] = true;
				for (int i = 0; i < SpursMissid;i++) {
					if (Spurstempid[i] == 3) {
						if (SpursNum[i] < SpursNumMax[i]) {
								SpursNum[i]++;
								createSystemInfo("获得兰草  x 1");
								if (SpursNum[i] == SpursNumMax[i]) {
									SpursComplete[3] = true;
									loadCommandList(sPack, "/spurs.s");
								}
							}
					}
				}
				}
				break;
			}
			x = 28;
			y = 0;
			if (clickx>=x-pandx && clickx<= pandy+x+4 && clicky>=y-pandx && clicky<=pandy+y+4 ) {
				if (SpursActivate[3]&&!caihua[3]){
					caihua[3] = true;
				for (int i = 0; i <SpursMissid;i++) {
					if (Spurstempid[i] == 3) {
						if (SpursNum[i] < SpursNumMax[i]) {
								SpursNum[i]++;
								createSystemInfo("获得兰草  x 1");
								if (SpursNum[i] == SpursNumMax[i]) {
									SpursComplete[3] = true;
									loadCommandList(sPack, "/spurs.s");
								}
							}
					}
				}
				}
				break;
			}
			x = 15;
			y = 30;
			if (clickx>=x-pandx && clickx<= pandy+x+4 && clicky>=y-pandx && clicky<=pandy+y+4 ) {
				if (SpursActivate[3]&&!caihua[4]){
					caihua[4] = true;
				for (int i = 0; i < SpursMissid;i++) {
					if (Spurstempid[i] == 3) {
						if (SpursNum[i] < SpursNumMax[i]) {
								SpursNum[i]++;
								createSystemInfo("获得兰草  x 1");	
								if (SpursNum[i] == SpursNumMax[i]) {
									SpursComplete[3] = true;
									loadCommandList(sPack, "/spurs.s");
								}
							}
					}
				}
				}
				break;
			}
			x = 27;
			y = 32;
			if (clickx>=x-pandx && clickx<= pandy+x+4 && clicky>=y-pandx && clicky<=pandy+y+4 ) {
				if (vVariable[0].value == 29) {
				loadCommandList(sPack, "/jq29.s");
				}
				if (missionId == 13&& vVariable[0].value==30 && ZhuComplete ) {
					loadCommandList(sPack, "/jq30.s");
				}break;
			}		
			
			break;
		case 14:
			x = 1;
			y = 6;
			// Case 14 has no break between its regions, so both are tested on every click. zx4.s
			// and zx4wc.s can both load when their conditions hold together.
			if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				if (vVariable[0].value > 33&&!SpursActivate[4]&&vVariable[26].value == 0) {
					loadCommandList(sPack, "/zx4.s");
				}
				if (SpursComplete[4]) {
					loadCommandList(sPack, "/zx4wc.s");
				}
				
			}
			x = 15;
			y = 24;
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {

				loadCommandList(sPack, "/npc0.s");
				
			}

			break;
		case 17:
			x = 21;
			y = 14;
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				if (vVariable[0].value > 64) {
					loadCommandList(sPack, "/ahua.s");
				}				
			}
			x = 37;
			y = 12;
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
			
					loadCommandList(sPack, "/npc55tack.s");
				}
			
			x = 15;
			y = 3;
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
			
					loadCommandList(sPack, "/npc0.s");
				}
			break;
		case 18:
			x = 9;
			y = 3;
			if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				menuPoint = 0;
				buyReady((byte)54);
			}
			break;
		case 19:
			x = 6;
			y = 3;
			if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				menuPoint = 0;
				// The cast keeps only the low 8 bits, and Java's byte is signed, so 197 arrives as
				// -59, 196 as -60, 195 as -61 and 194 as -62 (54 and 61 pass unchanged). A
				// receiver that needs the 0..255 value must read it as state & 0xFF.
				buyReady((byte)197);
			}
			x = 0;
			y = 7;
			if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				menuPoint = 0;
				buyReady((byte)196);
			}
			x = 11;
			y = 9;
			if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				menuPoint = 0;
				buyReady((byte)195);
			}
			
			break;
		case 20:
			x = 4;
			y = 5;
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				if(vVariable[0].value==38){
					loadCommandList(sPack, "/tack0.s");
				}
				// This uses ||, so missionId 20 plays jq41.s at any progress. When progress is 38
				// and missionId is 20, tack0.s and jq41.s both load on one click.
				if (missionId == 20 || vVariable[0].value==41) {
				loadCommandList(sPack, "/jq41.s");
				}				
			}
			x = 17;
			y = 4;
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 && missionId==19) {
				// There is no per-spot flag here, so every click in this region counts one until
				// the max is reached. When ZhuMissionNumMax is 0, nothing is counted and
				// ZhuComplete is never set.
				if (ZhuMissionNum < ZhuMissionNumMax) {
					ZhuMissionNum++;
					script_showMessage("获得被子", 0);
					if (ZhuMissionNum == ZhuMissionNumMax) {
						ZhuComplete = true;
					}
				}
				
		
			}	x = 17;
			y = 10;
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 && missionId==19) {
				if (ZhuComplete) {
					loadCommandList(sPack, "/jq40.s");
				}
									
		
			}
			break;                          
			case 21: 
				x = 6;
				y = 3;
				if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					menuPoint = 0;
					buyReady((byte)61);
				}
				x = 11;	
				y = 9;
				if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					menuPoint = 0;
					buyReady((byte)194);
				}
				break;
			case 22: 
				x = 16;	
				y = 4;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {

						loadCommandList(sPack, "/npc0.s");
					}
				x = 3;	
				y = 39;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {

						loadCommandList(sPack, "/npc1.s");
					}
				break;                          
			case 23:  
				x = 6;	
				y = 4;
				if (clickx>=x-pandx && clickx<= pandy+x+4 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value == 66) {
						loadCommandList(sPack, "/jq66.s");
					}
					if (missionId == 33 && ZhuComplete) {
						loadCommandList(sPack, "/jq76.s");
					}
				}
				break;                          
			case 24:  
				x = 11;	
				y = 1;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
				}
				x = 32;	
				y = 3;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc1.s");
				}
				x = 8;	
				y = 13;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc2.s");
				}
				x = 37;	
				y = 19;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc3.s");
				}
				x = 19;	
				y = 22;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc4.s");
				}
				break;                
			case 25: 
				x = 21;	
				y = 3;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
				}
				x = 4;	
				y = 7;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc1.s");
				}
				x = 10;	
				y = 20;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc2.s");
				}
				break;
			case 26: 
				 x = 30;	
				 y = 4;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
				}
				x = 23;	
				y = 24;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc1.s");
				}
				x = 37;	
				y = 14;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc2.s");
				}
				x = 44;	
				y = 16;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc3.s");
				}
				x = 25;	
				y = 15;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc4.s");
				}
				break;
			case 27: 
				x = 17;
				y = 4;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value == 88) {
						loadCommandList(sPack, "/jq88.s");
						if (ZhuMissionNum < ZhuMissionNumMax) {
							ZhuMissionNum++;
							if (ZhuMissionNum == ZhuMissionNumMax) {
								ZhuComplete = true;
							}
						}
					}					
				}
				break;
				case 28: 
					x = 2;	
					y = 2;
					if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
						loadCommandList(sPack, "/npc0.s");
					}
					x = 5;	
					y = 25;
					if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
						loadCommandList(sPack, "/npc1.s");
					}
					x = 22;	
					y = 12;
					if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
						loadCommandList(sPack, "/npc2.s");
					}
					x = 22;	
					y = 24;
					if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
						loadCommandList(sPack, "/npc3.s");
					}
					x = 17;	
					y = 29;
					if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
						loadCommandList(sPack, "/npc4.s");
					}
					break;
		case 29:
			x = 13;
			y = 9;
			if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				if(vVariable[0].value==39){
					loadCommandList(sPack, "/tack0.s");
				}else if(vVariable[0].value == 62){
					loadCommandList(sPack, "/jq62.s");
				}else if(vVariable[0].value == 96){
					loadCommandList(sPack, "/jq96.s");
				}else if(vVariable[0].value == 97){
					loadCommandList(sPack, "/tack2.s");
				}else if(vVariable[0].value == 102){
					loadCommandList(sPack, "/jq102.s");
				}else if(vVariable[0].value == 103){
					loadCommandList(sPack, "/tack3.s");
				}else{
					loadCommandList(sPack, "/npc2.s");
}				
		}
			x = 10;
			y = 28;
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				if (vVariable[0].value > 66&& SpursActivate[10]) {
					// Missionbuid[10] goes from 0 to 1 on the first visit, and later visits play
					// tack1.s. Any other value plays nothing. npc1.s is used only while progress
					// is at most 66 or side mission 10 is inactive.
					if(Missionbuid[10] == 0){
						Missionbuid[10] = 1;
						loadCommandList(sPack, "/jq71.s");
					}else if(Missionbuid[10] == 1){
						loadCommandList(sPack, "/tack1.s");
					}										
								
				}else{
				loadCommandList(sPack, "/npc1.s");
				}
			}				
			x = 3;
			y = 4;
			// Dtsp[0] is part of the region test, so this fragment spot stops responding once it
			// has been taken.
			if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 && Dtsp[0] == false) {
				if (SpursActivate[4]) {
					// The flag is set only while side mission 4 is active. A click made before
					// that leaves the spot available for later.
					Dtsp[0] = true;
					loadCommandList(sPack, "/dtsp0.s");
					for (int i = 0; i < SpursMissid;i++) {
						if (Spurstempid[i] == 4) {
							if (SpursNum[i] < SpursNumMax[i]) {
									SpursNum[i]++;
									script_showMessage("获得地图碎片", 0);
								if (SpursNum[i] == SpursNumMax[i]) {
									SpursComplete[4] = true;
									loadCommandList(sPack, "/zx4wc.s");
								}
							}
						}
					}
					
				}
			}
			x = 19;
			y = 15;
			if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+3 ) {				
				loadCommandList(sPack, "/npc0.s");
			}	
			break;
			case 31: 
				x = 5;
				y = 4;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (SpursActivate[7]&&!SpursComplete[7]){		
						loadCommandList(sPack, "/zx7.s");
	// The script is loaded before delatMission(7) is called. The guard on SpursActivate[7] and
	// SpursComplete[7] decides whether either runs.
	delatMission(7);
					}
				}
				x = 20;
				y = 5;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					loadCommandList(sPack, "/npc0.s");
				}
				break;
			case 35: 
				x = 31;
				y = 4;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value > 50&& SpursActivate[4]){
						if (!Dtsp[1]) {
							Dtsp[1] = true;
							for (int i = 0; i < SpursMissid;i++) {
								if (Spurstempid[i] == 4) {
									if (SpursNum[i] < SpursNumMax[i]) {
											SpursNum[i]++;
											script_showMessage("获得地图碎片", 0);
										if (SpursNum[i] == SpursNumMax[i]) {
											SpursComplete[4] = true;
											loadCommandList(sPack, "/zx4wc.s");
										}
									}
								}
							}
						}
					}
				}
				break;
			case 38: 
				x = 10;
				y = 31;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					
					loadCommandList(sPack, "/npc0.s");
				}
				x = 21;
				y = 13;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					
					loadCommandList(sPack, "/npc1.s");
				}
				x = 5;
				y = 11;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					
					loadCommandList(sPack, "/npc2.s");
				}	
				
				break;
			case 48: 

				x = 11;	
				y = 8;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 
						&& vVariable[0].value == 59 && missionId == 28 && !ZhuComplete) {				
					loadCommandList(sPack, "/jq59.s");
				}
				break;
			case 52: 
				x = 6;	
				y = 1;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {	
					if (missionId == 32 && !ZhuComplete) {
						loadCommandList(sPack, "/yuzu0.s");
					}
					if (vVariable[0].value == 78) {
						loadCommandList(sPack, "/jq78.s");
					}
				}
				x = 12;	
				y = 1;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 && missionId == 32 && !ZhuComplete) {				
					loadCommandList(sPack, "/yuzu1.s");
				}
				break;
			case 53: 
				x = 19;	
				y = 8;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
					break;
				}

				break;
			case 54: 
				x = 11;	
				y = 9;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
				}
				x = 21;	
				y = 9;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc1.s");
				}
				break;
			case 55: 
				x = 29;	
				y = 17;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
				}
				x = 11;	
				y = 17;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc1.s");
				}
				break;
			case 56: 
				x = 30;	
				y = 15;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					// The breaks give this region a fixed priority, so at most one of jq80, zx11wc
					// and rw37wc loads per click.
					if (missionId == 36 && !ZhuComplete) {
					loadCommandList(sPack, "/jq80.s");
					break;
					}
					if (SpursComplete[11]) {
						loadCommandList(sPack, "/zx11wc.s"); 
						break;
					}
					if (missionId == 37 && ZhuComplete) {
						loadCommandList(sPack, "/rw37wc.s"); 	
					}
					
				}
				break;
			case 57: 
				x = 5;	
				y = 2;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value > 80 && SpursActivate[4] ){
						// Each map fragment spot has its own Dtsp slot: 29→0, 35→1, 66→2, 57→3,
						// 69→4, 72→5, 78→6. Every spot except the one in case 29 also needs a
						// progress threshold. The reaching-max step matches the herb loop, but it
						// loads zx4wc.s instead.
						if (Dtsp[3] == false) {
							Dtsp[3] = true;
							for (int i = 0; i < SpursMissid;i++) {
								if (Spurstempid[i] == 4) {
									if (SpursNum[i] < SpursNumMax[i]) {
											SpursNum[i]++;
											script_showMessage("获得地图碎片", 0);
										if (SpursNum[i] == SpursNumMax[i]) {
											SpursComplete[4] = true;
											loadCommandList(sPack, "/zx4wc.s");
										}
									}
								}
							}
						}	
					}					

				}
				break;
			case 59: 
				x = 5;	
				y = 6;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (missionId == 33&& ZhuMissionNums[1] == 0 && !SpursActivate[10]) {
						  loadCommandList(sPack, "/rw33_2.s"); 
					}
					if (SpursComplete[10]) {
						  loadCommandList(sPack, "/jq75.s");
					}
				}
				x = 22;	
				y = 4;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
				}
				x = 3;	
				y = 21;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc1.s");
				}
				break;
			case 60: 
				x = 3;	
				y = 27;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
				}
				x = 16;	
				y = 23;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc1.s");
				}
				x = 24;	
				y = 19;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc2.s");
				}
				x = 16;	
				y = 9;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc3.s");
				}
				x = 5;	
				y = 0;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc4.s");
				}
				break;
			case 61: 
				x = 14;	
				y = 8;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (missionId == 33&& ZhuMissionNums[0] == 0 && !SpursActivate[9]) {
					  loadCommandList(sPack, "/rw33_0.s"); 
					}
					if (SpursComplete[9]) {
						  loadCommandList(sPack, "/rw33_1.s");
					}
				}
				x = 9;	
				y = 17;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
					break;
				}
				break;
			case 62: 
				x = 0;	
				y = 5;
				if (clickx>=x-pandx && clickx<= pandy+x+4 && clicky>=y-pandx && clicky<=pandy+y+4 ) {	
					if (SpursActivate[9]&&!SpursComplete[9]){
						loadCommandList(sPack, "/tack0.s");

					}
				}
				break;
			case 66: 
				x = 36;	
				y = 2;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value > 66 && SpursActivate[4]){
						if (Dtsp[2] == false) {
							Dtsp[2] = true;
							for (int i = 0; i < SpursMissid;i++) {
								if (Spurstempid[i] == 4) {
									if (SpursNum[i] < SpursNumMax[i]) {
											SpursNum[i]++;
											script_showMessage("获得地图碎片", 0);
										if (SpursNum[i] == SpursNumMax[i]) {
											SpursComplete[4] = true;
											loadCommandList(sPack, "/zx4wc.s");
										}
									}
								}
							}
						}	
					}
				}

				break;
			case 67: 
				x = 4;	
				y = 6;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value == 77) {
						loadCommandList(sPack, "/jq77.s");
					}
				}
				break;
			case 69: 
				x = 5;	
				y = 5;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value == 87) {
						loadCommandList(sPack, "/jq87.s");
					}
					if (vVariable[0].value == 89) {
						loadCommandList(sPack, "/jq89.s");
					}
				}
				x = 7;	
				y = 4;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+3 ) {
					if (vVariable[0].value == 88) {
						loadCommandList(sPack, "/npc1.s"); 
					}
				}
				x = 4;	
				y = 3;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value > 86 &&SpursActivate[4]){
						if (Dtsp[4] == false) {
							Dtsp[4] = true;
							for (int i = 0; i < SpursMissid;i++) {
								if (Spurstempid[i] == 4) {
									if (SpursNum[i] < SpursNumMax[i]) {
											SpursNum[i]++;
											script_showMessage("获得地图碎片", 0);
										if (SpursNum[i] == SpursNumMax[i]) {
											SpursComplete[4] = true;
											loadCommandList(sPack, "/zx4wc.s");
										}
									}
								}
							}
						}	
					}
				}
				x = 12;	
				y = 3;
				if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
					break;
				}
				break;
			case 70: 
				x = 11;	
				y = 6;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value == 90) {
						loadCommandList(sPack, "/jq90.s"); 
						// The break stops the > 90 test from running after jq90.s loads, so both
						// scripts cannot start on the same click.
						break;
					}
					if(vVariable[0].value > 90){
						loadCommandList(sPack, "/tack0.s");	
					}
				}
				break;
			case 71: 
				x = 0;	
				y = 11;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value == 93 ) {
						loadCommandList(sPack, "/tack0.s");	
						// jiguanb is set only together with tack0.s, and only at progress 93.
						jiguanb = true;
					}

				}
				
				break;
			case 72: 
				x = 24;	
				y = 4;
				if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+3 ) {
					if (vVariable[0].value > 93&& SpursActivate[4]){
					if (Dtsp[5] == false) {
						Dtsp[5] = true;
						for (int i = 0; i < SpursMissid;i++) {
							if (Spurstempid[i] == 4) {
								if (SpursNum[i] < SpursNumMax[i]) {
										SpursNum[i]++;
										script_showMessage("获得地图碎片", 0);
									if (SpursNum[i] == SpursNumMax[i]) {
										SpursComplete[4] = true;
										loadCommandList(sPack, "/zx4wc.s");
									}
								}
							}
						}
					}	
					break;
					}
				}
				break;
			case 76: 
				x = 24;	
				y = 29;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
				}
				x = 9;	
				y = 27;
				if (clickx>=x-pandx && clickx<= pandy+x+4 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc1.s");
				}
				x = 7;	
				y = 12;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc2.s");
				}
				x = 32;	
				y = 22;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc3.s");
				}
				x = 27;	
				y = 6;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc4.s");
				}
				x = 16;	
				y = 0;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc5.s");
				}
				break;
			case 77: 
				x = 7;	
				y = 11;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc0.s");
				}
				x = 12;	
				y = 4;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc1.s");
				}
				x = 10;	
				y = 21;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc2.s");
				}
				x = 23;	
				y = 29;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc3.s");
				}
				x = 28;	
				y = 25;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc4.s");
				}
				x = 28;	
				y = 11;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {				
					loadCommandList(sPack, "/npc5.s");
				}
				break;
			case 78: 
				x = 23;	
				y = 27;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value > 98&& SpursActivate[4]){
					if (Dtsp[6] == false) {
						Dtsp[6] = true;
						for (int i = 0; i < SpursMissid;i++) {
							if (Spurstempid[i] == 4) {
								if (SpursNum[i] < SpursNumMax[i]) {
										SpursNum[i]++;
										script_showMessage("获得地图碎片", 0);
									if (SpursNum[i] == SpursNumMax[i]) {
										SpursComplete[4] = true;
										loadCommandList(sPack, "/zx4wc.s");
									}
								}
							}
						}
					}	
					}
				}
				x = 14;	
				y = 22;
				if (clickx>=x-pandx && clickx<= pandy+x+2 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
					if (vVariable[0].value > 101) {
						loadCommandList(sPack, "/tack0.s"); 
					}
				}
				break;
			default:
				break;
		}		
		} else {
			// The role's row is outside the widened Y range.
			doesOtherEvt = false;
		}
		} else {
			// The role's column is outside the widened X range.
			doesOtherEvt = false;
		}
		return doesOtherEvt;
	}

}
