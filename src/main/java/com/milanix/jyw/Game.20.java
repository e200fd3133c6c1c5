package com.milanix.jyw;

import cn.cmgame.billing.api.GameInterface;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main game canvas. Screen, script and mission state live in static and instance fields that
 * drawgame reads and advances once per frame.
 */
public class Game extends Canvas implements Runnable {
	public static boolean CombatFrame;
	public static boolean Mapshan;
	public static int Mapshantime;
	public static boolean NoJcsay;//没杰茜说话
	public static int bqID;
	public static boolean fujieshao;//战场附近介绍
	public static int gameHeight;
	public static int gameWidth;
	public static Image[] imgbossxue;
	static boolean kDOWN;
	static boolean kUP;
	public static int nameID;
	static int parSize;//粒子数
	static Sprite role;//人物
	public static int scriptState;//脚本执行状态
	static int spriteSize;//精灵数量
	static byte state;
	public static int strMissionScrollY;//显示任务简报纵坐标
	private static int systemInfoCtr;
	private static int systemInfoV;
	static int systemInfoY2;
	static int time;
	static int x;//地图画面移动坐标x
	static int y;//地图画面移动坐标y
	static final String[] TXT_NAME_EQUIP;
	static String systemInfo;
	static final Font smallFont;
	static Random god;
	static Sprite[] vSprite;//存放精灵
	static ParticleGroup[] vPar;//粒子群
	public static ScriptVariable[] vVariable;
	public boolean JNzhen;//技能中
	int Npctackid;//当前行动的Npcid
	public int Showid;
	public int SpursMissid;//当前支线任务id
	byte State_Sub_Action;//脚本内动作执行状态
	public boolean YESSpursMission;
	public boolean YESZhuMission;
	public String ZhuMissionItems;//主线任务需要整个任务内容
	public int ZhuMissionNum;//主线任务需要数量
	public int ZhuMissionNumMax;//主线任务最大值
	public int ZhuMissionNumMaxid;//主线任务需求多个
	String ZhuMissionname;
	public String ZhuMissionnamegz;
	int _kong;
	int bqid;
	int brow;
	int browNpcId;
	int cellHeight;
	int cellWidth;
	public byte colorType;
	public int daanid;
	public int daonum;//刀光顺序标记
	public int fillid;
	public int filloff;
	public boolean fuhuotishi;
	int gameMenuCtr;
	int gamebqtime;//显示表情时间
	public int gzMissionid;//正在进行的支线任务id
	Image imgBrow;
	public Image imgbaohu;
	public Image imgjuqing;//剧情面板
	public Image imgjuqingbg;
	public Image imgrolesi;
	public Image imgsmsbg;
	public Image imgzhang;
	boolean isRain;//天气状况
	public boolean is_boss;
	boolean iskeyb;
	public int jb_oldstate;//精灵动画状态存储
	public int jb_sprid;//精灵id
	public int jb_state;//动画状态
	public int jianid;
	public int jianoff;
	public boolean jifeib;
	String[] lst_string;//对白
	public boolean maptan;
	public int mapw;
	String[] missionExplanation;//存放任务简介
	public byte npcTalkID;//NPC对话样式
	byte oldState;
	public boolean paintkeyb;//操控键位
	public boolean screenXb;
	public boolean screenYb;
	public int screenamp;//画面抖动幅度
	public boolean screenplay;//画面抖动
	public boolean screenplay2;//画面抖动
	public int screentime;//画面抖动时间
	public int screentime2;//画面抖动时间
	public int screenx;
	public int screeny;
	public byte showMessTime;
	public qySMS sms_jihuo;
	public int strHang;//显示正在说的行数
	public int strHang2;//显示正在说的行数
	public String strMessage;
	String[] tacktemp2;
	public int yanseid;//颜色id
	public int yanwuX;
	public int yanwuY;
	public int zhangid;
	public int zhangtime;
	public int zhuEquip;
	String[][] SpursMissneirong;
	String[] SpursMissname;
	String[] SpursItems;
	String[] Spursnamegz;
	public int[] SpursNum;
	public int[] SpursNumMax;
	public boolean[] gzSpurs;
	public String[] ZhuMissionItemss;//任务物品名称
	public int[] ZhuMissionNums;//任务物品当前件数
	public int[] ZhuMissionNumMaxs;//任务物品最大件数
	public int TrackMission;//任务追踪 0主线，-1不追踪
	final Font font;
	final int fontHeight;
	final int fontWidth;
	final int fontHeightz;//总中文有的字有竖线需要考虑
	final int[] color;
	public String[] daan;
	final GameInterface.IPayCallback payCallback;
	boolean needBrow;
	public byte wordsPerLine;
	byte RMS_shiwan;//试玩通关限制
	public Image imgbaocun;
	public Image[] imgkey;//操控键位
	public Image[] imgkeyshan;//操控闪图
	public Image imgshang;
	public Image imgqima;
	public Image[] imgwin;
	private Image imgSpr;

	/**
	 * Draws one frame and also advances per-frame counters (shake, flash, messages, fades), so
	 * calling it twice in one tick runs those effects twice as fast. Layer order is background,
	 * road front, particles with type >= 0, sprites sorted by depth, particles with type < 0, road
	 * back, overlays, then state-specific panels and key hints.
	 */
	public void drawgame(Graphics g) {
		if (maptan) {
			g.translate(mapw / 2, 0);
		}
		// The billing request fires at most once, because jifeib stays true afterwards. RMS_shiwan
		// is set and saved before the request so the limit is kept even if the callback never
		// arrives.
		if (vVariable[2].value == 7
				&& state == 6 && !jifeib
				&& !sms_jihuo.isActive && !qySMS.is_BBX
				&& (!qySMS.isTryPlay || RMS_shiwan == 0)) {
			RMS_shiwan = 1;
			rms_shiwan();
			jifeib = true;
			GameInterface.doBilling(BriviroActivity.instance, true, false,
					"001", null, payCallback);

		}
		// screentime2 is decremented before the test, so a value of N shakes for N-1 frames. x and
		// y are always restored from screenx and screeny when it ends.
		if (screenplay2) {// 主角释放技能镜头抖动
			screentime2--;
			if (screentime2>0) {
				x=screenx;
				y=screeny;
				if(screenXb){
					// screenamp must be non-zero or % throws. nextInt() may be negative, so with
					// screenamp 5 the offset falls in -4..4.
					x+=god.nextInt() % screenamp;
				}
				if(screenYb){
					y+=god.nextInt() % screenamp;
				}
			} else {
				JNzhen=false;
				screenplay2 = false;
				x=screenx;
				y=screeny;
			}
		}
		// While Mapshan is set, drawxuqi replaces the background for 16 frames: Mapshantime counts
		// 1..16 and resets on exceeding 15.
		if (Mapshan) {
			drawxuqi(g);
			Mapshantime++;
			if (Mapshantime > 15) {
				Mapshantime = 0;
				Mapshan = false;
			}
		} else {
			rebuildBgimg();
			drawBgImg(g);

		}
		drawRoadqian(g);
		for (int p = 0; p < parSize; p++) {
			if (vPar[p] == null) {
				continue;
			}
			if (vPar[p].type >= 0) {
				vPar[p].paint(g, x, y);
			}
		}

		// Only on-screen sprites, other than resID 37 and 38, take part in the depth sort. len
		// counts how many slots of indexs and yTemp are valid.
		int[] indexs = new int[spriteSize];
		int len = 0;
		// 对地图精灵按照mapy从小到大做次排序·O（n^2）
		int yTemp[] = new int[spriteSize];
		for (int j = 0; j < yTemp.length; j++) {
			if(vSprite[j].resID != 37 && vSprite[j].resID != 38){
				if (isSpriteAtScreen(vSprite[j])) {
					// The sort key is the sprite's bottom edge, so a sprite standing lower on the
					// map is drawn later and appears in front.
					yTemp[len] = vSprite[j].mapy + vSprite[j].height;
					indexs[len] = j;
					len++;
				}
			}
		}
		for (int j = 0; j < len; j++) {
			for (int k = j + 1; k < len; k++) {
				if (yTemp[j] > yTemp[k]) {
					int t = yTemp[j];
					yTemp[j] = yTemp[k];
					yTemp[k] = t;
					t = indexs[j];
					indexs[j] = indexs[k];
					indexs[k] = t;
				}
			}
		}
		// Sprites with resID 37 or 38 are always drawn first, beneath every sorted sprite, and
		// skip the on-screen test.
		for (int j = 0; j < yTemp.length; j++) {
			if(vSprite[j].resID == 37 || vSprite[j].resID == 38){
				vSprite[j].draw(g, x, y);
			}
		}
		for (int j = 0; j < len; j++) {
			vSprite[indexs[j]].draw(g, x, y);
				g.setColor(0xff0000);
				g.setClip(0, 0, gameWidth, gameHeight);
		}
		/* 画粒子 */
		for (int p = 0; p < parSize; p++) {
			if (vPar[p] == null) {
				continue;
			}
			if (vPar[p].type < 0) {
				vPar[p].paint(g, x, y);
			}
		}
		drawRoadhou(g);
		/* 绘制黑色过场 */
		if (jianoff==1) {
			if(jianid==0){
				if (screenShots(g, 2, 0, 0, gameWidth,
						gameHeight, 12, 1000, 49)) {
					jianid=1;
				}
				g.drawImage(imgrolesi, cellWidth * 12 + x, cellHeight * 11 + y, 0);
			}else{
				g.setColor(0x000000);
				g.setClip(0, 0, gameWidth, gameHeight);
				g.fillRect(0, 0, gameWidth, gameHeight);
				g.drawImage(imgrolesi, cellWidth * 12 + x, cellHeight * 11 + y, 0);
				if(jianid==1){
					scriptState=3;
					jianid=2;
				}				
			}
			// Only the second sprite in sorted draw order is repainted above the black layer. With
			// fewer than two visible sprites nothing is repainted.
			for(int j=0;j<len;j++){
				if(j==1){
					vSprite[indexs[j]].draw(g, x, y);
					g.setColor(0xff0000);
					g.setClip(0, 0, gameWidth, gameHeight);
				}

			}
		}
		drawdongmen(g);
		drawHp(g);//主角及队友血条
		if (fujieshao) {
			drawFujieshao(g);//战场附近介绍
		}
		if (CombatFrame) {
			drawFuFrame(g);
		}
		/* 绘制Boss血条 */
		if (state == -34||state == -53) {
			// 只在boss出现的图层绘制
			switch (vVariable[2].value) {
			case 7:
			case 9:
			case 36:
			case 51:
			case 63:
			case 67:
			case 68:
			case 73:
			case 79:
			case 80:
			{
				if((vVariable[2].value==7 && vSprite[1].resID==24)
				|| (vVariable[2].value==9 && vSprite[1].resID==25)
				|| (vVariable[2].value==36 && vSprite[1].resID==35)
				|| (vVariable[2].value==51 && vSprite[1].resID==33)
				|| (vVariable[2].value==63 && vSprite[1].resID==24)
				|| (vVariable[2].value==67 && vSprite[1].resID==34)
				|| (vVariable[2].value==68 && vSprite[1].resID==15)
				|| (vVariable[2].value==73 && vSprite[1].resID==25)
				|| (vVariable[2].value==79 && vSprite[1].resID==32)
				|| (vVariable[2].value==80 && vSprite[1].resID==36))
				{
					is_boss=true;
					if (vSprite[1].isActive) {
					// The two bar images are loaded on first use and kept in a static array.
					if(imgbossxue==null){
						imgbossxue = new Image[2];
						for (int k = 0; k < imgbossxue.length; k++) {
							imgbossxue[k]=loadImage("/bossxue"+k+".png");
						}
					}
						int bossx=(gameWidth-imgbossxue[0].getWidth())/2;
					g.setClip(bossx, 80,imgbossxue[0].getWidth(), imgbossxue[0].getHeight());
					g.drawImage(imgbossxue[0], bossx, 80, 0);
					// The fill is clipped to the share of remaining hp, so maxHp must be non-zero.
					// Example: hp 30, maxHp 120 and a 80px bar image give a 20px clip.
					g.setClip(bossx+17, 101,vSprite[1].hp*imgbossxue[1].getWidth()/vSprite[1].maxHp, 2);
					g.drawImage(imgbossxue[1], bossx+17, 101, 0);
					}
					break;
				}
			}
			default: {
				is_boss=false;
			}
			}
		}
		/* 绘制系统提示信息 */
		if (systemInfoCtr < 100) {
			systemInfoCtr++;
			if (systemInfoCtr < 50) {
				if (time % 2 == 0) {
					systemInfoV++;
				}
				if (systemInfoY2 < 30) {
					systemInfoY2 += systemInfoV;
				} else {
					systemInfoV = 0;
				}
			} else {
				if (time % 2 == 0) {
					systemInfoV++;
				}
				if (systemInfoY2 > 0) {
					systemInfoY2 -= systemInfoV;
				}
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			g.setColor(0xa89488);
			g.drawRect(gameWidth / 4, systemInfoY2-30, gameWidth / 2, 30);
			drawRimString2(g, systemInfo, gameWidth / 2,systemInfoY2-30 + ((30 - fontHeight) / 2),
					Graphics.HCENTER | Graphics.TOP, 0, color[2]);
		}
		if (isRain) {
			drawRain(g);
		}
		if(filloff == 1)// 全屏填色
		{
			switch(fillid)
			{
			case 0:
					{
					g.setColor(0x000000);
					g.setClip(0,0,gameWidth, gameHeight);
					g.fillRect(0, 0, gameWidth, gameHeight);
					}
				break;
			case 1:
							{
							g.setColor(0xffffff);
							g.setClip(0,0,gameWidth,gameHeight);
							g.fillRect(0,0,gameWidth,gameHeight);
							}     
			    break;
			case 2:
							{
							g.setColor(0xff0000);
							g.setClip(0,0,gameWidth,gameHeight);
							g.fillRect(0,0,gameWidth,gameHeight);
							}     
			    break;
			}
		}
		/* 绘制图片效果提示信息 */
		if (state == -28) {
			// Timed message. Showid 4 and 5 draw nothing and lose two ticks per frame, so they end
			// in half the time.
			if (showMessTime > 0) {
				showMessTime--;
				g.setClip(0, 0, gameWidth, gameHeight);
				// 根据不同的显示ID，做不同的处理
				if(Showid == 4 || Showid == 5) {//斩杀动画 无提示
					showMessTime--;//加快退出
				} else {
					if(Showid == 3){
						g.drawImage(imgwin[0], gameWidth/2, gameHeight/2-imgwin[0].getHeight()/2, Graphics.HCENTER|Graphics.TOP);
					}else{
						// 单行显示
						if (strMessage.length() < wordsPerLine) {
							drawFrame(g, 0, (gameHeight - fontHeight) >> 1, gameWidth,
									fontHeight + 10, false);
							g.setColor(color[colorType]);
							g.drawString(strMessage, (gameWidth >> 1), ((gameHeight - fontHeight) >> 1)+4,
									Graphics.HCENTER | Graphics.TOP);
						}
						// 双行显示
						else {
							drawFrame(g, 0, (gameHeight - fontHeight) >> 1, gameWidth,
									fontHeight * 2 + 10, false);
							g.setColor(color[colorType]);
							g.drawString(strMessage.substring(0,
									wordsPerLine), (gameWidth >> 1),
									((gameHeight - fontHeight) >> 1)+4,
									Graphics.HCENTER
											| Graphics.TOP);
							g.drawString(strMessage.substring(
									wordsPerLine, strMessage.length()),
									(gameWidth >> 1),
									((gameHeight - fontHeight) >> 1)+ 4 + fontHeight,
									Graphics.HCENTER
											| Graphics.TOP);
						}
					}
				}
			} else {
				// When the message expires, any running skill shake is cancelled and the role
				// returns to animation state 5. The script then resumes and the previous state is
				// restored.
				if (screenplay2) {
					if(role.t3!=5)
					{
						role.changeState(5);
					}		
					JNzhen=false;
					screenplay2 = false;
					screentime2 = 0;
					x=screenx;
					y=screeny;
				}
				showMessTime = 0;				
				setScriptState(3);
				state = oldState;
			}
		} else if (state == -33) {// 任务简报
			g.setClip(0, 0, gameWidth, gameHeight);
			int CountuStartX = gameWidth / 6 + 70;
			int CountuStartY = gameHeight - 64;
			drawhkuang(g, gameWidth / 6, 20, gameWidth / 3 * 2, gameHeight - 40, 0);
				if (YESZhuMission) {
					drawRimString3(g, "主线任务简报", (gameWidth - fontWidth * 6) >> 1, 27, 0, 0x66aaff);
				}
				if (YESSpursMission){
					drawRimString3(g, "支线任务简报", (gameWidth - fontWidth * 6) >> 1, 27, 0, 0x66aaff);
				}
				g.setClip(CountuStartX, fontHeight + 30,gameWidth, gameWidth - 40);
				if (YESZhuMission) {
					// When YESZhuMission is false, the side-mission lines use SpursMissid-1 as an
					// index, so SpursMissid must be at least 1 there.
					drawRimString3(g, ""+ZhuMissionname, gameWidth / 2-ZhuMissionname.length()*fontWidth/2, strMissionScrollY, 0, 0xf38d14);
				}
				if (YESSpursMission){
					drawRimString3(g, ""+SpursMissname[SpursMissid-1], gameWidth / 2-SpursMissname[SpursMissid-1].length()*fontWidth/2, strMissionScrollY, 0, 0xf38d14);
				}
				drawRimString3(g, "描述：", CountuStartX+7, strMissionScrollY + fontHeight * 1, 0, 0x66aaff);
				g.setColor(0xffffff);
				if (YESZhuMission) {
					for (int i = 0; i < missionExplanation.length; i++) {
						g.drawString(missionExplanation[i], CountuStartX+7,
								strMissionScrollY + fontHeight * (2 + i), 0);
					}
				}else {
					for (int i = 0; i < SpursMissneirong[SpursMissid-1].length; i++) {
						g.drawString(SpursMissneirong[SpursMissid-1][i], CountuStartX+7,
								strMissionScrollY + fontHeight * (2 + i), 0);
					}
				}
				if (YESZhuMission) {
					if (ZhuMissionNumMax>0) {
						drawRimString3(g, ZhuMissionItems +"   "+ZhuMissionNum+"/"+ZhuMissionNumMax, CountuStartX+7,
								strMissionScrollY + fontHeight * (missionExplanation.length+2), 0, 0xf38d14);
					}
					if (ZhuMissionNumMaxid>0) {
						for (int i = 0; i < ZhuMissionNumMaxid; i++) {
							drawRimString3(g, ZhuMissionItemss[i] +"   "+ZhuMissionNums[i]+"/"+ZhuMissionNumMaxs[i], CountuStartX+7,
									strMissionScrollY + fontHeight * (missionExplanation.length+2+i), 0, 0xf38d14);
						}
					}	
				}
				if (YESSpursMission) {
					if (SpursNumMax[SpursMissid-1]>0) {
						drawRimString3(g, SpursItems[SpursMissid-1] +"   "+SpursNum[SpursMissid-1]+"/"+SpursNumMax[SpursMissid-1], CountuStartX+7,
								strMissionScrollY + fontHeight * (SpursMissneirong[SpursMissid-1].length+2), 0, 0xf38d14);
					}
				}
				if (zhuEquip>0) {
					g.drawString(TXT_NAME_EQUIP[zhuEquip-1], CountuStartX+7, strMissionScrollY + fontHeight * (missionExplanation.length+4), 0);
				}
				if (kDOWN) {
					strMissionScrollY -= 5;
					// 滚动到底后回到顶点
					if (strMissionScrollY < -missionExplanation.length * fontHeight + 20) {
						strMissionScrollY = gameWidth + 20 - 20;
					}
				} else if (kUP) {
					strMissionScrollY += 5;
					// 滚动到顶后回到底部
					if (strMissionScrollY > gameWidth + 20 - 20) {
						strMissionScrollY = -missionExplanation.length * fontHeight + 20;
					}
				}
		} else if (state == -42) {
			drawyanwu(g, yanwuX*cellWidth+x-8,yanwuY*cellHeight+y-8);
		} else if (state == -44) {
			// Every sprite whose resID equals jb_sprid is forced into jb_state. When its animation
			// finishes, t3 is set straight back to jb_oldstate without changeState, and the script
			// resumes.
			for (int i = 0; i < spriteSize; i++) {
				if (vSprite[i].resID==jb_sprid) {
					vSprite[i].updateDraw();
					if (vSprite[i].t3!=jb_state) {
						vSprite[i].changeState(jb_state);
					}
					if (vSprite[i].drawFinish&&vSprite[i].t3==jb_state) {
						vSprite[i].t3=jb_oldstate;						
						scriptState=3;
					}
					
				}
			}
		} else if (state == -57) {
			if(screenplay)
			{
				x = screenx;
				y = screeny;
				x += god.nextInt() % screenamp;
				y += god.nextInt() % screenamp;
			} 
			// Decrementing before the test means a screentime of 10 shakes for 11 frames. Without
			// screenplay the frames still count down but the view stays still.
			screentime--;
			if(screentime<0)
			{
				screentime=0;
				screenplay=false;
				x = screenx;
				y = screeny;
				scriptState=3;
			}
		}else if (state == -45) {
			if(NoJcsay) return;
			drawJcFrame(g);
			for (int i = 0; i < lst_string.length; i++) {
				drawRimString(g, lst_string[i], 5, gameHeight
						- 10 + 2 + (i - 2)
						* fontHeight, 0, 14269306);
						
			}

		}else if (state == -46) {
			// The emote is drawn above the sprite at index Npctackid, not by resID. The state
			// returns to 6 after gamebqtime frames.
			int bqx=vSprite[Npctackid].midLineX-8;
			int bqy=vSprite[Npctackid].drawSy-20;
			drawbq(g, bqid, bqx, bqy, 0);
			if(gamebqtime>0)
			{
				gamebqtime--;
			}else{
                state=6;
                scriptState = 3;
			}

		} else if (state == -48) {
			if (screenShots(g, yanseid, 0, 0, gameWidth, gameHeight,
					12, 1000, 49)) {
				scriptState=3;
			}

		}else if (state == -54) {
			drawdaoguang(g, daonum);
		}else if(state == -47){//章节剧情
			// imgzhang is a strip of 39px cells. The middle window shows cell zhangid+2, and the
			// side windows show fixed cells.
			g.setClip(gameWidth /2-20, gameHeight/2-imgzhang.getHeight(),39, 38);
			g.drawImage(imgzhang,gameWidth /2-20-(zhangid+2)*39, gameHeight/2-imgzhang.getHeight(), 0);
			g.setClip(gameWidth /2-20-45, gameHeight/2-imgzhang.getHeight(),39, 38);
			g.drawImage(imgzhang,gameWidth /2-20-45, gameHeight/2-imgzhang.getHeight(), 0);
			g.setClip(gameWidth /2-20+45, gameHeight/2-imgzhang.getHeight(),39, 38);
			g.drawImage(imgzhang,gameWidth /2-20+45-39, gameHeight/2-imgzhang.getHeight(), 0);
			g.setClip(0,0, gameWidth,gameHeight);
			g.drawImage(imgjuqingbg, gameWidth/2, gameHeight/2+10, Graphics.HCENTER|Graphics.TOP);
			g.setClip(gameWidth/2-36,gameHeight/2+20, 73,24);
			// imgjuqing holds three equal rows, and zhangid selects one. It is expected to be 0..2
			// here.
			g.drawImage(imgjuqing, gameWidth/2, gameHeight/2+20-zhangid*imgjuqing.getHeight()/3, Graphics.HCENTER|Graphics.TOP);
			
			if(zhangtime>0)
			{
				zhangtime--;
			}else{
                state=6;
                scriptState = 3;
			}

		} else if (state == -52) {// 选择答案
			int frameX;
			int frameW;
			int arrowX;
			// The frame widens to nearly full screen when the first answer, plus 15px, exceeds
			// half the width. The arrow x comes from the first answer's length only, and its y
			// follows daanid.
			if (daan[0].length() * fontWidth + 15 > gameWidth / 2) {
				frameX = 10;
				frameW = gameWidth - 20;
				arrowX = daan[0].length() * fontWidth + 35;
				int frameRight = gameWidth - 25;
			} else {
				frameX = gameWidth / 4;
				frameW = gameWidth / 2;
				arrowX = gameWidth / 4 + daan[0].length() * fontWidth + 20;
				int frameRight = gameWidth / 4 * 3;
			}
			drawFrame(g, frameX, gameHeight / 2, frameW, fontHeight * 6 + 10, false);
			drawRimString3(g, "选择答案", gameWidth / 2 - fontWidth * 2, gameHeight / 2 + 5, 0, 65030);
			drawRimString3(g, "1. " + daan[0], frameX + 10, gameHeight / 2 + fontHeight * 2, 0,
					daanid == 0 ? 16739328 : 16121344);
			drawRimString3(g, "2. " + daan[1], frameX + 10, gameHeight / 2 + fontHeight * 3, 0,
					daanid == 1 ? 16739328 : 16121344);
			drawRimString3(g, "3. " + daan[2], frameX + 10, gameHeight / 2 + fontHeight * 4, 0,
					daanid == 2 ? 16739328 : 16121344);
			g.drawImage(imgSpr, arrowX, gameHeight / 2 + (daanid + 2) * fontHeight + 5, 0);
		} else if(state == 8) 	{
			
			int[] val1 = new int[2];
			int[] val2 = new int[2];
			int bqx2;
			int bqy2;
			// cgqj is the pixel space left on the first dialogue line after the speaker name
			// (nameID+1 characters) and margins. Emote positions are tested against it.
			int cgqj=gameWidth - 10 - (nameID + 1) * fontWidth - 16;

			if (needBrow) {
				// browNpcId 99 means no speaker sprite, and the emote is parked off screen at
				// (-20,-20).
				if (browNpcId != 99) {
					bqx2 = vSprite[browNpcId].midLineX - 8;
					bqy2 = vSprite[browNpcId].drawSy - 16;
				} else {
					bqx2 = -20;
					bqy2 = -20;
				}
				g.setClip(bqx2,bqy2,16,16);
				// The emote cycles through six 16px columns, 3 ticks each, and restarts after 18
				// ticks. The row is chosen by brow.
				gameMenuCtr++;
				if (gameMenuCtr < 3) {
					g.drawImage(imgBrow, bqx2, bqy2 - brow * 16, 0);
				} else if (gameMenuCtr < 6) {
					g.drawImage(imgBrow, bqx2 - 16, bqy2 - brow * 16, 0);
				} else if (gameMenuCtr < 9) {
					g.drawImage(imgBrow, bqx2 - 32, bqy2 - brow * 16, 0);
				} else if (gameMenuCtr < 12) {
					g.drawImage(imgBrow, bqx2 - 48, bqy2 - brow * 16, 0);
				} else if (gameMenuCtr < 15) {
					g.drawImage(imgBrow, bqx2 - 64, bqy2 - brow * 16, 0);
				} else if (gameMenuCtr < 18) {
					g.drawImage(imgBrow, bqx2 - 80, bqy2 - brow * 16, 0);
				} else {
					gameMenuCtr = 0;
					g.drawImage(imgBrow, bqx2, bqy2 - brow * 16, 0);
				}
			}
			g.setClip(0,0,gameWidth,gameHeight);
			drawDiaFrame(
					g,
					0,
					gameHeight -  fontHeight * 2 - 15,
					gameWidth -1,
					fontHeight * 2 + 15, npcTalkID);
			g.setClip(0,0,gameWidth,gameHeight);
			g.setColor(0x000000);
			// Dialogue shows two lines per page, and State_Sub_Action is the page index. With an
			// odd line count the last page (State_Sub_Action == length/2) holds a single line.
			if (lst_string.length < 2) {
				for (int i = 0; i < lst_string.length; i++) {
					strHang=i;
					strHang2=i;
						drawRimString(g, lst_string[i], 5,
								gameHeight - 10 + 2 + (i - 2)
										* fontHeight,
								0, 14269306);
				}
				if (_kong > 0) {
					// val1[0] is the pixel width of tacktemp2[0]. The emote is placed where that
					// width ends, and only when that point falls on the lines of the current page.
					val1[0] = font.charsWidth(tacktemp2[0].toCharArray(), 0,
							tacktemp2[0].length());
					val2[0] = (val1[0])
							% (gameWidth - (nameID + 1) * fontWidth - 10);
					val2[1] = (val1[0] - (gameWidth * 2 - (nameID + 1)
							* fontWidth - 20)) % (gameWidth - 10);
					if (0 == State_Sub_Action && val1[0] < cgqj) {
							drawbq(
									g,
									bqID,
									(nameID + 1) * fontWidth + 5 + val2[0],
									gameHeight
											- fontHeight
											* 2 - 13 + 5,
									0);
					}
				}
			} else {

					if (State_Sub_Action == lst_string.length >> 1) {
						if (lst_string.length % 2 == 0) {
							drawRimString(g, lst_string[State_Sub_Action * 2],
									5, gameHeight - fontHeight * 2 - 10 + 2,
									0, 14269306);
							drawRimString(g,
									lst_string[State_Sub_Action * 2 + 1], 5,
									gameHeight - fontHeight - 10 + 2,
									0, 14269306);
						} else {
							drawRimString(g, lst_string[State_Sub_Action * 2],
									5, gameHeight - fontHeight * 2 - 10 + 2,
									0, 14269306);
							if (_kong > 0) {
								val1[0] = font.charsWidth(
										tacktemp2[0].toCharArray(), 0,
										tacktemp2[0].length());
								val2[0] = (val1[0])
										% (gameWidth - (nameID + 1)
												* fontWidth - 10);
								val2[1] = (val1[0] - (gameWidth * 2 - (nameID + 2)
										* fontWidth - 20))
										% (gameWidth - 10);
								if (lst_string.length % 2 == 1
										&& val1[0] >= ((State_Sub_Action - 1)
												* 2 + 1)
												* (gameWidth - 10) + cgqj
										&& val1[0] < State_Sub_Action
												* 2 * (gameWidth - 10)
												+ cgqj) {

									drawbq(
											g,
											bqID,
											State_Sub_Action * 12 + 5 + val2[1],
											gameHeight
													- fontHeight
													* 2 - 13 + 5,
											0);
								}
							}
						}
					} else {
						drawRimString(g, lst_string[State_Sub_Action * 2], 5,
								gameHeight - fontHeight * 2 - 10 + 2,
								0, 14269306);
						drawRimString(g, lst_string[State_Sub_Action * 2 + 1],
								5, gameHeight - fontHeight - 10 + 2,
								0, 14269306);
						if (_kong > 0) {
							val1[0] = font.charsWidth(
									tacktemp2[0].toCharArray(), 0,
									tacktemp2[0].length());
							val2[0] = (val1[0])
									% (gameWidth - (nameID + 1)
											* fontWidth - 10);
							val2[1] = (val1[0] - (gameWidth * 2 - (nameID + 1)
									* fontWidth - 20))
									% (gameWidth - 10);
							if (State_Sub_Action == 0) {
								if (val1[0] < cgqj) {
										drawbq(
												g,
												bqID,
												(nameID + 1) * fontWidth + 5
														+ val2[0],
												gameHeight - fontHeight
														* 2 - 13 + 5,
												0);
								}
								if (val1[0] > cgqj
										&& val1[0] < gameWidth + cgqj
												- 10) {
										drawbq(g, bqID, val2[0] + 15,
												gameHeight
														- fontHeight - 13
														+ 5, 0);
								}
							} else if (val1[0] >= ((State_Sub_Action - 1) * 2 + 1)
									* (gameWidth - 10) + cgqj
									&& val1[0] < State_Sub_Action * 2
											* (gameWidth - 10) + cgqj) {

								drawbq(g, bqID,
										State_Sub_Action * 12 + 5 + val2[1],
										gameHeight - fontHeight * 2 - 13 + 5,
										0);
							} else if (val1[0] >= ((State_Sub_Action - 1)
									* 2 + 2)
									* (gameWidth - 10) + cgqj
									&& val1[0] < (State_Sub_Action * 2+1)
											* (gameWidth - 10) + cgqj) {

								drawbq(g, bqID,
										State_Sub_Action * 12 + 10 + val2[1],
										gameHeight - fontHeight - 13 + 5,
										0);
							}
						}
					}
			}
        if(State_Sub_Action == 0) {
			// 显示说话者名字（第一行"："之前的部分）
			drawRimString(g,
					lst_string[0].substring(0, lst_string[0].indexOf("：") + 1), 5, gameHeight
							- fontHeight * 2 - 8,
					0, 0xfeac02);
        }
		} else if (state == 13){
			// Black bars grow 1px per frame from top and bottom for 80 frames. The win image then
			// holds for frames 80..119, after which the game exits or opens the revive screen.
			if (time < 80) {
				time++;
				g.setClip(0, 0, gameWidth, gameHeight);
				g.setColor(0);
				g.fillRect(0, 0, gameWidth, time);
				g.fillRect(0, gameHeight - time, gameWidth, time);
			} else if (time < 120) {
				fuhuotishi=false;
				g.setClip(0, 0, gameWidth, gameHeight);
				g.setColor(0);
				g.fillRect(0, 0, gameWidth, 81);
				g.fillRect(0, gameHeight - 81, gameWidth, 81);
				g.setClip(0, 0, gameWidth, gameHeight);
				g.drawImage(imgwin[1],(gameWidth>>1),( gameHeight>>1)-imgwin[1].getHeight()/2, Graphics.HCENTER|Graphics.TOP);
			} else {//复活画面
					if(qySMS.is_BBX){
						exit(true);
						goto_main();
					}else{
						if(imgbaohu==null){
						imgbaohu=loadImage("/baohu.png");
						}
						state=-72;
					}
			}
		}else if (state == -72) {
			if (imgsmsbg == null) {
				imgsmsbg = loadImage("/bg.png");
			}
			g.setClip(0,0,gameWidth, gameHeight);
			g.drawImage(imgsmsbg, 0, 0,0);
			g.setColor(0xffffff);
			g.drawString("战斗复活", (gameWidth>>1),10, Graphics.HCENTER | Graphics.TOP);
			drawRimString2(g, "剩余战斗复活：" + role.fuhuo + "次", gameWidth >> 1,(gameHeight >> 1)-20, Graphics.HCENTER | Graphics.TOP,
					0, 0x00ff00);
			drawRimString2(g, "注：复活后主角满血满蓝", gameWidth >> 1,
					(gameHeight / 3 * 2), Graphics.HCENTER | Graphics.TOP,0, 0xffff00);
			drawRimString2(g, "并在3秒内处于无敌状态", gameWidth >> 1,
					(gameHeight / 3 * 2)+smallFont.getHeight(), Graphics.HCENTER | Graphics.TOP,0, 0xffff00);
			g.setColor(0xffffff);
			// With revives left, the left soft key reads "复活", otherwise "购买".
			if(role.fuhuo>0){
				g.drawString("复活", 5, gameHeight - 5, Graphics.LEFT | Graphics.BOTTOM);
			}else{
				g.drawString("购买", 5, gameHeight - 5, Graphics.LEFT | Graphics.BOTTOM);
			}
			g.drawString("取消", gameWidth - 5, gameHeight - 5, Graphics.RIGHT | Graphics.BOTTOM);
			}else {
				// All other states only advance sprite animations here. They draw nothing extra.
				for (int i = 0; i < spriteSize; i++) {
					vSprite[i].updateDraw();
				}
			}
// The mission tracker is hidden on the briefing and revive screens.
if (state != -33 && state != -72) {
				if (TrackMission!=-1) {//任务追踪
					g.setColor(0xffffff);
					g.setClip(0,0,gameWidth, gameHeight);
					if (TrackMission==0) {
						drawRimString5(g, ZhuMissionname, gameWidth -50, gameHeight / 3, Graphics.RIGHT | Graphics.BOTTOM, 0, 0xf38d14);
						if (ZhuMissionNumMax>0) {
							if (ZhuMissionNum<ZhuMissionNumMax) {
								drawRimString5(g, ZhuMissionItems +"   "+ZhuMissionNum+"/"+ZhuMissionNumMax, gameWidth -50, gameHeight / 3+fontHeightz*1, Graphics.RIGHT | Graphics.BOTTOM, 0, 0xffdf2d);
							}else {
								drawRimString5(g, "任务完成", gameWidth -50, gameHeight / 3+fontHeightz*1, Graphics.RIGHT | Graphics.BOTTOM, 0, 0x33f806);
							}
						}else if (ZhuMissionNumMaxid>0) {
							for (int i = 0; i < ZhuMissionNumMaxid; i++) {
								drawRimString5(g, ZhuMissionItemss[i] +"   "+ZhuMissionNums[i]+"/"+ZhuMissionNumMaxs[i], gameWidth -50, gameHeight / 3+(i+1)*fontHeightz, Graphics.RIGHT | Graphics.BOTTOM, 0, 0xffdf2d);
							}
						}
						else if (ZhuMissionnamegz!=null) {
							drawRimString5(g, ""+ZhuMissionnamegz, gameWidth -50, gameHeight / 3+fontHeightz*1, Graphics.RIGHT | Graphics.BOTTOM, 0, 0xffdf2d);
						}
						
					}
					

				}
				if (gzSpurs[gzMissionid]&&SpursMissname[gzMissionid]!=null) {
					// When the main mission is tracked, the side mission shifts down by
					// ZhuMissionNumMaxid+1 lines (or 2 lines if none), plus 2px. Example:
					// fontHeightz 20 and ZhuMissionNumMaxid 3 give 4*20+2 = 82px.
					drawRimString5(g, ""+SpursMissname[gzMissionid], gameWidth -50,
						gameHeight / 3+
						(TrackMission!=-1?((ZhuMissionNumMaxid>0?ZhuMissionNumMaxid+1:2)*fontHeightz+2):0), Graphics.RIGHT | Graphics.BOTTOM, 0, 0xf38d14);
					if (SpursNumMax[gzMissionid]>0) {
						if (SpursNum[gzMissionid]<SpursNumMax[gzMissionid]) {
							String mis=SpursItems[gzMissionid] +"   "+SpursNum[gzMissionid]+"/"+SpursNumMax[gzMissionid];
							drawRimString5(g, mis, gameWidth -50, gameHeight / 3+fontHeightz*1+
									(TrackMission!=-1?((ZhuMissionNumMaxid>0?ZhuMissionNumMaxid+1:2)*fontHeightz+2):0), Graphics.RIGHT | Graphics.BOTTOM, 0, 0xffdf2d);
						}else {
							drawRimString5(g, "任务完成", gameWidth -50, gameHeight / 3+fontHeightz*1+
									(TrackMission!=-1?((ZhuMissionNumMaxid>0?ZhuMissionNumMaxid+1:2)*fontHeightz+2):0), Graphics.RIGHT | Graphics.BOTTOM, 0, 0x33f806);
						}
					}else {
						String mis1=""+Spursnamegz[gzMissionid];
						drawRimString5(g, mis1, gameWidth -50, gameHeight / 3+fontHeightz*1+
								(TrackMission!=-1?((ZhuMissionNumMaxid>0?ZhuMissionNumMaxid+1:2)*fontHeightz+2):0), Graphics.RIGHT | Graphics.BOTTOM, 0, 0xffdf2d);
					}
					
				}
			}
			if (state == -52) {
				g.setClip(0,0,gameWidth,gameHeight);
				drawkeydir(g, 0);
				g.drawImage(imgkey[15], gameWidth-imgkey[14].getWidth()-12, gameHeight-imgkey[14].getHeight()-10, 0);
				g.drawImage(imgkey[13], gameWidth-imgkey[16].getWidth()-12, gameHeight-imgkey[16].getHeight()*2-20, 0);
			} else if (state==6&&iskeyb==false&&paintkeyb==false) {
					g.setClip(0,0,gameWidth,gameHeight);
					g.drawImage(imgbaocun, 430, 180, 0);
					g.drawImage(imgkey[1],gameWidth-imgkey[1].getWidth()*2-10, 5, 0);
					if (!qySMS.is_BBX && zhangid>=0) {
						g.drawImage(imgshang,gameWidth-imgkey[1].getWidth()-5, 5, 0);
						g.drawImage(imgqima,gameWidth-imgkey[1].getWidth()-5, gameHeight/2+100, 0);

					}
					if (state != 8&&state != -28&&state != -33) {
						drawkeydir(g, 0);
					}
			} else {
				int pli=0;
				// In state -45 the action key hints are raised by 50px to clear the dialogue
				// frame.
				if (state == -45) {
					pli = 50;
				}
				if ((state == -53 || state == -34||state == -45) && paintkeyb == false) {
					g.setClip(0, 0, gameWidth, gameHeight);
					g.drawImage(imgkey[1],gameWidth-imgkey[1].getWidth()*2-10, 5, 0);
					if (!qySMS.is_BBX && zhangid>=0) {
						g.drawImage(imgshang,gameWidth-imgkey[1].getWidth()-5, 5, 0);
					}
					// When vVariable[2] is 2001 the direction pad is hidden. When it is 2000 the
					// pad is hidden only during state -45.
					if (vVariable[2].value != 2001) {
						if (vVariable[2].value == 2000) {
							if (state!=-45) {
								drawkeydir(g, pli);
							}
						} else {
							drawkeydir(g,pli);
						}
					}
							g.drawImage(imgkey[6],358,269-pli,0);
							g.drawImage(imgkey[7],377,219-pli,0);
							g.drawImage(imgkey[8],428,203-pli,0);
							g.drawImage(imgkey[9], 416, 258-pli, 0);
							if (vVariable[2].value == 2000&&state ==-45) {
								g.drawImage(imgkey[2], 10, gameHeight-imgkey[11].getHeight()-imgkey[9].getHeight()*2+20,0);
								g.drawImage(imgkey[3], 10, gameHeight-imgkey[11].getHeight()-imgkey[9].getHeight()*1+20,0);
								// time/5%2 blinks the highlight 5 frames on and 5 off.
								// vVariable[29] picks which key is highlighted.
								if (time/5%2==0) {
									if (vVariable[29].value==6) {
										g.drawImage(imgkeyshan[5],10, gameHeight-imgkey[11].getHeight()-imgkey[9].getHeight()*2+20,0);
									}
									if (vVariable[29].value==7){
			        					g.drawImage(imgkeyshan[3], 416, 258-pli , 0);
									}
									if (vVariable[29].value==8){
			        					g.drawImage(imgkeyshan[6], 10, gameHeight-imgkey[11].getHeight()-imgkey[9].getHeight()*1+20,0);
			        					
									}
								}
							}else if (vVariable[2].value == 2001) {
								if (time/5%2==0) {
									if (vVariable[29].value==1){
			        					g.drawImage(imgkeyshan[3], 416, 258-pli , 0);
										}
									if (vVariable[29].value==2){
			        					g.drawImage(imgkeyshan[0], 358, 269-pli , 0);
									}
									if (vVariable[29].value==3){
			        					g.drawImage(imgkeyshan[1], 377, 219-pli , 0);
									}
									if (vVariable[29].value==4){
			        					g.drawImage(imgkeyshan[2], 428, 203-pli , 0);
									}
									if (vVariable[29].value==5){
			        					g.drawImage(imgkeyshan[4], gameWidth-imgkey[1].getWidth() * 2 - 10, 5, 0);
									}
									
								}
							}
					if (state!=-45) {
							g.drawImage(imgkey[4],433,95-pli,0);
							g.drawImage(imgkey[5],433,144-pli,0);
							g.drawImage(imgkey[2], 10, gameHeight-imgkey[11].getHeight()-imgkey[9].getHeight()*3+55,0);
							g.drawImage(imgkey[3], 10, gameHeight-imgkey[11].getHeight()-imgkey[9].getHeight()*2+55,0);
					}	
								}

			}

		
	}

}
