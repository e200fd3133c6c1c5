package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable  {
	String[] strmissiontxt;
	Image[] imgmissionmenu;
	/**
	 * Row 0 holds main missions and row 1 branch missions. The values are mission ids that index
	 * missionwc.
	 */
	public int[][] missionwin_num;  // 前面是主线，后面是支线
	public boolean[][] missionwc;
	public String ZhuMissionItems; // 物品名称
	public int ZhuMissionNum; // 物品数量
	public int ZhuMissionNumMax;// 任务完成数
	public String ZhuMissionItemss[]; // 物品名称
	public int ZhuMissionNums[]; // 物品数量
	public int ZhuMissionNumMaxs[];// 任务完成数
	public int ZhuMissionNumMaxid;// 任务完成数
	public int[] SpursNum; // 支线任务物品数量
	public int[] SpursNumMax; // 支线任务完成数
	public String SpursItems[]; // 支线任务物品 名称
	public boolean[] gzSpurs; // 标记跟踪任务

	int kuangindex; // 框的位置 主线
	public boolean[][] lingqu; // 领取
	int missionNeedNum;

	String strMissionMap[]; // 任务地图
	
	String ZhuMissionname; // 主线任务名称
	String SpursMissname[]; // 支线名称
	String SpursMissneirong[][]; // 支线任务
	String[] missionExplanation; // 任务描述
	String missionSpecialColor[]; // 任务描述（特殊颜色）
	
	String ZhuMissionMap; // 任务地图

	static Missiond zhixian;

	public boolean[] RenwuTi; // 任务提示

	final int fontWidth;
	final int fontHeight;

	int missionnameY = 0; // 任务列表
	int Missiondis = 0; // 任务次
	
	int MissiondesID = 0;
	int MissiondesMap = 0;

	int tempMissionjinY = 0; // 任务进度条
	int MissionjinY = 0;
	int MissionjinY2 = 0;
	int Missionmain = 0;
	int Missionmainindex = 0;
	public int TrackMission = 0; // 跟踪任务index 主线 支线

	int addLen; // 增加长度
	int tempMissionY; // 任务字符串长度
	int tempMissionY2; // 任务进度条
	boolean ZhuMissionNoMap;// 是否有主线任务地图
	boolean SpursMissionNoMap;// 是否有支线任务地图

	static boolean kUP, kDOWN; // 上下键
	public Image[] imgkey;
	Image imgmissionbreak;// 背景图片
	public static int strMissionScrollY;
	static int time;
	public static int gameWidth, gameHeight; // 游戏屏幕的长高

	/**
	 * Draws the mission screen each frame and applies any pending up or down key press to the
	 * selection or scroll state.
	 */
	public void drawmission(Graphics g) {

		drawGameMenu(g, 3);
		g.setClip(0, 0, gameWidth, gameHeight);
		g.drawImage(imgmissionbreak, 112, 23, 0);

		// Missionmain 0 highlights the list, 2 highlights the description, and 1 opens the popup
		// menu.
		if (Missionmain == 0) {
			drawhkuang(g, 112, 23, 197, 105, 1);
		} else if (Missionmain == 2) {
			drawhkuang(g, 112, 134, 197, 170, 0);
		}    

		boolean MissionTaskwc = false; // 任务完成
		boolean MissionTaskOnwc = false; // 任务完成
		g.setClip(0, 0, gameWidth, gameHeight);

		for (int i = 0; i < missionwin_num[0].length; i++) { //主线任务
			// missionwin_num maps a slot to a mission id for missionwc, but lingqu is indexed by
			// the slot itself.
			if (missionwc[0][missionwin_num[0][i]] && !lingqu[0][i]) {
				MissionTaskwc = true;
				// Alternates the two key images every 10 ticks while a finished mission is
				// unclaimed.
				if (time / 10 % 2 == 0) {
					g.drawImage(imgkey[10], gameWidth - imgkey[10].getWidth() * 3 + 10, gameHeight - imgkey[10].getHeight() * 2 - 10, 0);
				} else {
					g.drawImage(imgkey[17], gameWidth - imgkey[17].getWidth() * 3 + 10, gameHeight - imgkey[17].getHeight() * 2 - 10, 0);
				}
			}
		}

		for (int i = 0; i < missionwin_num[1].length; i++) { // 支线任务
			if (missionwc[1][missionwin_num[1][i]]&& !lingqu[1][i]) {
				MissionTaskOnwc = true;
				if (time / 10 % 2 == 0) {
					g.drawImage(imgkey[10], gameWidth - imgkey[10].getWidth() * 3 + 10, gameHeight - imgkey[10].getHeight() * 2 - 10, 0);
				} else {
					g.drawImage(imgkey[17], gameWidth - imgkey[10].getWidth() * 3 + 10, gameHeight - imgkey[10].getHeight() * 2 - 10, 0);
				}
			}
		}

		// Steady key image when nothing is waiting to be claimed.
		if (!MissionTaskwc && !MissionTaskOnwc) {
			g.drawImage(imgkey[10], gameWidth - imgkey[10].getWidth() * 3 + 10, gameHeight - imgkey[10].getHeight() * 2 - 10, 0);
		}

		g.setColor(0xffffff);

		// Number of list rows that fit in the 80 px list area. With fontHeight 14, that is 80 / 16
		// = 5.
		int drisplayNum = 80 / (fontHeight + 2); 

		// Clip to whole visible rows, so rows pushed up by a negative tempMissionjinY are hidden.
		g.setClip(124, 37, 180, (fontHeight + 2) * drisplayNum);

		for (int j = 0; j < MissiondesID; j++) {
			if (j == 0) {
				drawZhuMissionMap(g, 129, tempMissionjinY * (fontHeight + 2) + 37, ZhuMissionNoMap);

				if (!ZhuMissionNoMap) {
					drawRimString3(g, ZhuMissionname,
							139,
							1 * (fontHeight + 2) + 37 + tempMissionjinY * (fontHeight + 2),
							0,	Missionmain == 0 ? (TrackMission == 0 ? 0x00ff00 :	0x00fcff00) :	(TrackMission == 0 ? 0x004ec44e : 0x00b9bb30));
				}
			} else {
				// Branch rows start one row lower when the main mission also shows its map row.
				drawSpursMissionMap(g, 129,((ZhuMissionNoMap ? 1 : 2)* (fontHeight + 2)+ 37+ tempMissionjinY * (fontHeight + 2)),SpursMissionNoMap);
				// 分支任务
				if (!SpursMissionNoMap) {
					drawRimString3(g, SpursMissname[j - 1], 139,
							((ZhuMissionNoMap ? 1 : 2)+ j) * (fontHeight + 2)+ 37+ tempMissionjinY * (fontHeight + 2),
							0,
							Missionmain == 0 ? (gzSpurs[j - 1]? 0x00ff00 : 0x00fcff00): (gzSpurs[j - 1] ? 0x004ec44e : 0x00b9bb30));
				}
			}
		}
		// ------------坚杠---------------

		missionnameY = ((MissiondesID
				- ((ZhuMissionNoMap ? 1 : 0)+ ((SpursMissionNoMap ? MissiondesID - 1: 0)- MissiondesMap))) * (fontHeight + 2));
		// Total list rows; the list scrolls only when this exceeds drisplayNum.
		int temp = missionnameY / (fontHeight + 2); // 任务列表行数
		
		// --------------------框---------------
		drawMissionmenu(g, 124, kuangindex * (fontHeight + 2) + 37);

		// 菜单
		g.setClip(0, 0, gameWidth, gameHeight);

		if (Missionmain == 1) {
			drawhkuang(g, gameWidth / 2 - 49 , gameHeight / 2 - 52, 98, 105, 1);

			for (int j = 0; j < strmissiontxt.length; j++) {
				if (Missionmainindex == j) {
					// Centring assumes every character is fontWidth wide.
					drawRimString3(g, strmissiontxt[j],
							(gameWidth - strmissiontxt[j].length() * fontWidth) >> 1,
							gameHeight / 2 - (strmissiontxt.length * fontHeight
									/ 2 ) + fontHeight * j, 0, 0xfd9900);
				} else {
					drawRimString3(g, strmissiontxt[j],
							(gameWidth - strmissiontxt[j].length() * fontWidth) >> 1,
							gameHeight / 2 - (strmissiontxt.length * fontHeight
									/ 2 ) + fontHeight * j, 0, 0xffffff);
				}
			}
		}
		// 菜单结束-------------
		g.setClip(0, 0, gameWidth, gameHeight);

		if (Missionmain == 0 && temp > drisplayNum) {
			g.drawImage(imgmissionmenu[1], 319, MissionjinY + 43, 0);

			if (MissionjinY > 0 ) {
				g.drawImage(imgmissionmenu[2], 316, 23, 0);
			}

			if (MissionjinY < (53 / (temp - drisplayNum)* (temp - drisplayNum))){
				draw180Image(g, imgmissionmenu[2], 316, 109, 0);
			}

		}

		// Row 0 shows the main map text and row (ZhuMissionNoMap ? 1 : 2) shows the branch map
		// text. Any other row shows a mission description.
		if (Missiondis != 0 && Missiondis != (ZhuMissionNoMap ? 1 : 2)
				&& Missionmain != 1) {
			g.setClip(124, 145, 180, 145); // 任务说明区域

			if (missionNeedNum == 0) {
				g.setColor(0xffffff);

				if (Missiondis == 1) { // 主任务
					int missiontxt = missionExplanation.length;

					for (int j = 0; j < missiontxt; j++) {
						g.drawString(missionExplanation[j], 128, strMissionScrollY
								+ 130 + 15 + fontHeight * j, 0);
					}

					if (ZhuMissionNumMax > 0) {	
						if (ZhuMissionNum < ZhuMissionNumMax) {
						
							drawRimString(g, ZhuMissionItems + "   " + ZhuMissionNum + "/"+ ZhuMissionNumMax, 128,
									strMissionScrollY+ 130 + 15+ (missionExplanation.length + addLen)* fontHeight,
									0,	Missionmain == 0 ? 0xc8bb60 : 0xffde00);
						} else {
							
							drawRimString(g, "任务完成", 128,
									strMissionScrollY + 130 + 15
											+ (missionExplanation.length + addLen)
											* fontHeight, 0, Missionmain == 0 ? 0xc77d70 : 0xff2400);
						}
					}
					if (ZhuMissionNumMaxid > 0) {

						for (int i = 0; i < ZhuMissionNumMaxid; i++) {

							// Completion here is judged from entries 0 and 1 only, so
							// ZhuMissionNums and ZhuMissionNumMaxs need at least two elements.
							if (ZhuMissionNums[0] == ZhuMissionNumMaxs[0]&& ZhuMissionNums[1] == ZhuMissionNumMaxs[1]) {					
								drawRimString(
										g,
										"任务完成",
										128,
										strMissionScrollY + 130 + 15
												+ (missionExplanation.length + addLen)
												* fontHeight, 0, Missionmain == 0 ? 0xc77d70 : 0xff2400);

							} else {

								drawRimString3(
										g,
										ZhuMissionItemss[i] + "   "+ ZhuMissionNums[i] + "/"+ ZhuMissionNumMaxs[i],
										128,
										strMissionScrollY + 130 + 15
												+ (missionExplanation.length + addLen + i)
												* fontHeight, 0,
										Missionmain == 0 ? 0xc8bb60 : 0xffde00);
							}
						}
					}
				} else { //支线
					// Branch entry index is Missiondis minus 3 when the main mission takes two
					// rows (map and name), or minus 2 when it takes one.
					int missiontxt2 = SpursMissneirong[Missiondis
							- (ZhuMissionNoMap ? 2 : 3)].length;

					for (int j = 0; j < missiontxt2; j++) {
						g.drawString(SpursMissneirong[Missiondis
								- (ZhuMissionNoMap ? 2 : 3)][j], 128,
								strMissionScrollY + 130 + 15 + fontHeight * j, 0);
					}

					if (SpursNumMax[Missiondis - (ZhuMissionNoMap ? 2 : 3)] > 0) {

						if (SpursNum[Missiondis- (ZhuMissionNoMap ? 2 : 3)] < SpursNumMax[Missiondis- (ZhuMissionNoMap ? 2 : 3)]) {
							drawRimString(
									g,
									SpursItems[Missiondis	- (ZhuMissionNoMap ? 2 : 3)]
											+ "   "
											+ SpursNum[Missiondis	- (ZhuMissionNoMap ? 2 : 3)]
											+ "/"
											+ SpursNumMax[Missiondis- (ZhuMissionNoMap ? 2 : 3)],
									128,
									strMissionScrollY + 130 + 15
											+ (SpursMissneirong[Missiondis
													- (ZhuMissionNoMap ? 2 : 3)].length + addLen)	* fontHeight,
									0, Missionmain == 0 ? 0xc8bb60 : 0xffde00);
						} else {
							drawRimString(g, "任务完成", 128,
									strMissionScrollY + 130 + 15
											+ (SpursMissneirong[Missiondis
													- (ZhuMissionNoMap ? 2 : 3)].length + addLen)
											* fontHeight,
									0, Missionmain == 0 ? 0xc77d70 : 0xff2400);
						}

					}
				}
			} else {
				int missiontxt3 = missionExplanation.length;

				for (int j = 0; j < missiontxt3; j++) {
					g.drawString(missionExplanation[j], 128, strMissionScrollY
							+ 130 + 15 + fontHeight * j, 0);
				}
				if (Missionmain == 0) {
					g.setColor(0x459745);
					
				} else {	
					g.setColor(0x00ff00);
				}
				for (int i = 0; i < missionSpecialColor.length; i++) {
					g.drawString(missionSpecialColor[i], 128, strMissionScrollY
							+ 130 + 15 + (missionExplanation.length + i) * fontHeight, 0);
				}

				// addLen is set after the lines above are drawn, so the progress row and scroll
				// length that use it only catch up on the next frame.
				addLen = missionSpecialColor.length;//任务文本长度
			}
		} else if (Missiondis == 0) {
			g.setClip(124, 145, 180, 145); 

			// Centres the map title around x = 210.
			drawRimString3(g, ZhuMissionMap,
					210 - (ZhuMissionMap.length() / 2) * fontWidth, 145,	2761507,
					13012290);

			g.setColor(0xffffff);

			for (int i = 0; i < strMissionMap.length; i++) {
				g.drawString(strMissionMap[i], 128, (i + 1) * fontHeight + 145, 0);
			}

		} else if (Missiondis == (ZhuMissionNoMap ? 1 : 2)) {
			g.setClip(124, 145, 180, 145); // 支线任务MAP

			drawRimString3(g, zhixian.SpursMissionMap,
					210 - (zhixian.SpursMissionMap.length() / 2) * fontWidth, 145,
					2761507, 13012290);

			g.setColor(0xffffff);

			for (int i = 0; i < zhixian.strSpursMissionMap.length; i++) {
				g.drawString(zhixian.strSpursMissionMap[i], 128, (i + 1) * fontHeight + 145, 0);
			}

		}
		// 任务窗口结束-------------------------
		g.setClip(0, 0, gameWidth, gameHeight);
		
		
		if (Missionmain == 2) {
			// Overflow of the description in pixels: text rows plus 4 spare rows, minus the 85 px
			// window. A negative value means everything fits, and no scroll bar is drawn.
			tempMissionY = ((missionExplanation.length + addLen + 4 + ZhuMissionNumMaxid) * fontHeight - 85);
			
			if (tempMissionY >= 0) {
				// Finds the whole number of steps i with i*tempMissionY just below 590 and keeps
				// the remainder in tenths. With tempMissionY 100, i is 5, and (590 - 500) * 10 /
				// 100 gives 9.
				for (int i = 0; i < 100; i++) {
					if (tempMissionY*i<590 && tempMissionY*(i+1)>590) {
					tempMissionY2 = Math.abs(590 - tempMissionY*i)*10/tempMissionY;
					}
				}
			}
		}
		// 任务说明进度条
		if (tempMissionY >= 0 && Missionmain == 2) {

			g.drawImage(imgmissionmenu[1], 319, (MissionjinY2 / 10) + 154, 0);

			if (MissionjinY2 > 0) {
				g.drawImage(imgmissionmenu[2], 316, 134, 0);
			}

			if (((missionExplanation.length + addLen + 4 + ZhuMissionNumMaxid) * fontHeight
					+ strMissionScrollY) > 85) {
				draw180Image(g, imgmissionmenu[2], 316, 134 + 145 + 6, 0);

			}
		}

		// -------------任务提示----------------
		// ------------------消息框---------------------
		
		if (RenwuTi[0]) {
			// Only the first raised prompt is shown, in this order.
			drawMissionTi(g, "主线任务不能放弃！", 0);
		} else if (RenwuTi[1]) {
			drawMissionTi(g, "确认要放弃此任务?", 1);
		} else if (RenwuTi[2]) {
			drawMissionTi(g, "已跟踪了其他任务", 0);
		} else if (RenwuTi[3]) {
			drawMissionTi(g, "已跟踪此任务", 2);
		}

		// ----------菜单动作----------------键盘
		if (kDOWN) {
			if (Missionmain == 0) {
				int temp1 = kuangindex;
				// The cursor box stays within the smaller of the visible rows and the total rows.
				int temp2 = temp > drisplayNum ? drisplayNum : temp;

				if (temp1 < temp2 - 1) { // 移动主题
					kuangindex++;
				}
				// -------------------移动任务界面
				if (ZhuMissionNoMap) {
					if (!SpursMissionNoMap) {
						if (Missiondis < MissiondesID	- 1 - 1 + MissiondesMap) {
							Missiondis++;

							if (Missiondis > drisplayNum - 1
									&& tempMissionjinY > drisplayNum - temp) {
								// 主菜单大于数字显示
								tempMissionjinY -= 1;
							}
						}

							// The thumb moves by 53 / (extra rows), using integer division. With
							// temp 8 and drisplayNum 5, the step is 17 and the thumb stops at 51.
							if (Missiondis >= drisplayNum
									&& MissionjinY < 53 / (temp - drisplayNum)
											* (temp - drisplayNum)) {
								MissionjinY += 53 / (temp - drisplayNum) ;
							}
					} else {
						if (Missiondis < MissiondesMap - 1) {
							Missiondis++;
						}
					}
				} else {
					if (!SpursMissionNoMap) { // ---------------------------有支线
						if (Missiondis < MissiondesID - 1	+ MissiondesMap) {
							Missiondis++;

							if (Missiondis > drisplayNum - 1
									&& tempMissionjinY > drisplayNum - temp) {
								// 主菜单大于数字显示
								tempMissionjinY -= 1;
							}
						}

						if (Missiondis >= drisplayNum) {
							if (MissionjinY < 53 / (temp - drisplayNum)
									* (temp - drisplayNum)) {
								MissionjinY += 53 / (temp - drisplayNum);
							}
						}
					} else {
						if (Missiondis < MissiondesMap) {
							Missiondis++;
						}
					}

				}
				// Main mission text is refreshed whenever the selection lands on the main mission
				// rows.
				if (Missiondis < (ZhuMissionNoMap ? 1 : 2)) { // 主线任务进度
					ZhuMissionStr();
				}
				// Clearing the flag makes one key press move the selection by one row.
				kDOWN = false;
			} else if (Missionmain == 1) {
				if (Missionmainindex < 2) {
					Missionmainindex++;
				}
				kDOWN = false;
			} else {
				// kDOWN is not cleared in this mode, so the text keeps moving 5 px per frame while
				// it stays set. It stops once the bottom is inside the 85 px window.
				if ((missionExplanation.length + addLen + 4 + ZhuMissionNumMaxid)
						* fontHeight + strMissionScrollY > 85) {
					strMissionScrollY -= 5;
					// MissionjinY2 counts tenths of a pixel, so each 5 px scroll moves the thumb
					// about 5900 / tempMissionY tenths. With 100, that is 50 + 9 = 59, and the
					// thumb is drawn at MissionjinY2 / 10.
					MissionjinY2 += 590 / tempMissionY * 10 +tempMissionY2;
				}
			}
		}
		else if (kUP) { // 键盘上
			if (Missionmain == 0) {
				if (kuangindex > 0) {
					kuangindex--;
				}
				if (Missiondis > 0) {
					Missiondis--;

					if (Missiondis < temp - drisplayNum && tempMissionjinY < 0) {
						// 反菜单
						tempMissionjinY++;
					}

					if (Missiondis < temp - drisplayNum && MissionjinY > 0) {
						// This is reached only when temp > drisplayNum, because Missiondis is
						// never negative, so the divisor is positive.
						MissionjinY -= 53 / (temp - drisplayNum) ;
					} 

				}
				if (Missiondis < (ZhuMissionNoMap ? 1 : 2)) 
					ZhuMissionStr();
				kUP = false;
			} else if (Missionmain == 1) {
				if (Missionmainindex > 0) {
					Missionmainindex--;
				}
				kUP = false;
			} else {

				// Scrolling up stops when the text is back at its top (offset 0).
				if (strMissionScrollY < 0) {
					strMissionScrollY += 5;
					MissionjinY2 -= 590 / tempMissionY * 10 +tempMissionY2;
				}
			}
		}
	}

}
