package com.milanix.jyw;

import android.content.SharedPreferences;

import cn.cmgame.billing.api.GameInterface;

import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.briviro.core123.DeviceManager;

public class Game extends Canvas implements Runnable {
	public static int gameHeight;
	public static int gameWidth;
	int height, width;// 地图行数，列数
	public int oldStartX;// 旧的屏幕左上角列编号
	public int oldStartY;// 旧的屏幕左上角行编号

	int showCellW;// 绘图时横向格子数目计数器
	int showCellH;// 绘图时纵向格子数目计数器
	public static int jiaochengStep;//教程步骤

	/** 地图绘制偏移量 */
	static int x, y;
	/** 游戏状态，场景中还是主菜单 */
	static byte state;

	int ei;
	int frameChange;

	int cellWidth;
	int cellHeight;

	static Sprite role;// 角色
	public static ScriptVariable vVariable[];
	boolean isdrawjt;
	private Image[] imgCG;// 公共CG表

	public Image bgImg;// 背景缓冲图
	Image mapTile;// 地图图块库
	byte[][] mapbData;//地图数据
	byte[][] mapfData;//地图数据
	public int daonum;//记录角色使用的道具id
	public int buyid;
	public int daoindex;//记录角色使用了几个道具
	Animation animdaoxiaoguo;
	public Image[] imgdaoxiaoguo;
	/** 符文介绍文字上下滚动 */
	boolean FukeyUP, FukeyDOWN;
	/** 背景音乐播放器 */
	public Player musicPlayer;
	public int FudiID;
	static final Font smallFont;
	/** 任务提示正在升起、落下 */
	public boolean strup, strdown;
	public int uptime;
	public boolean buyb;
	public boolean beisha[];
	public boolean genzongb;
	/** 购买物品ID，购买类别ID */
	public int buywpid,buylxid;
	public boolean buyOK;
	public boolean Nobuy;
	int kuangindex;//框位置移动量
	final GameInterface.IPayCallback payCallback;
	/** 角色所在格子坐标 */
	public int roX, roY;
	public boolean[] cundangb;//存档是否存在
	Image[] imgmissionmenu;
	int Missionmain, Missiondis, MissiondesID, MissiondesMap, MissionjinY, tempMissionjinY;
	public int MissionHEIGHT;
	public int TrackMission;
	public String[][] TXT_FUZHI;

	public int[][] gameyear;
	public int[] roleLeve;//存档等级
	public Graphics bgg;
	public static Image imgFudi;
	public static Image imgFuicon[][];
	public boolean RenwuTi[];
	public static boolean[] SpursActivate, SpursComplete;
	public boolean[] gzSpurs;
	public int Recordid;//存档读档位置
	byte oldbuystate;//购买前的状态
	public int buyjinghuaid;//精华购买的id 只能是0或1
	final int fontHeight;
	public int[][] buypt_xy;
	public String[] strbuy,stringbuy2,strbuy2,stringbuy;
	public int list_scrolly;//战场列表，游戏列表文字滚动量，负数向上滚动，大于0向下滚动
	public int Huotime,FujieshaoY;
	public String[] str_fujs;
	byte[] roleEquip; // 装备在身上的装备ID列表
	byte[] roleEquipProperty; // 装备在身上的装备属性列表
	byte[] roleEquipLevel; // 装备在身上的装备等级列表

	public void changeWay(Sprite sp, byte wayN) {
		// Only values 1..4 change the direction. Any other value leaves it unchanged.
		switch (wayN) {
		case 1:
			sp.setDir(1);
			break;
		case 2:
			sp.setDir(2);
			break;
		case 3:
			sp.setDir(3);
			break;
		case 4:
			sp.setDir(4);
			break;
		}
	}
	/**
	 * buyid is the page: 0 picks a category, 1 lists its items, 2 confirms, 3 shows a notice. The
	 * first tap on a category or item selects it, and a second tap on the same one opens the next
	 * page.
	 */
	public void buypointkey(int keyX,int keyY){
		switch (buyid) {
		case 0:
			if(pointer(keyX,keyY,115,70,100,120)){//第一个
				if(buylxid==1){
					buywpid=1;
					buyid=1;
					stringbuy = parseTxt(strbuy[buywpid],gameWidth-320, smallFont, '\n');
				}else buylxid=1;
			}else if(pointer(keyX,keyY,260,70,115,130)){//第二个
				if(buylxid==2){
					buywpid=7;
					buyid=1;
					stringbuy = parseTxt(strbuy[buywpid],gameWidth-320, smallFont, '\n');
				}else buylxid=2;
			}else if(pointer(keyX,keyY,gameWidth-50, gameHeight-50, 50, 50)){//关闭
				// Closing the shop returns to the state saved before it opened.
				state=oldbuystate;
				buyb=false;
			}
			break;
		case 1:
			switch (buylxid) {
			case 0:
				if(pointer(keyX, keyY,105,75,100,120)){
					if(buyjinghuaid != 0){
						buyjinghuaid=0;
					}
				}else if(pointer(keyX, keyY, 275,75,100,120)){
					if(buyjinghuaid != 1){
						buyjinghuaid=1;
					}
				}
				if(pointer(keyX,keyY,gameWidth-50, gameHeight-50, 50, 50)){
					buyid=0;
				}
				break;
			case 1:
				for(int p=0;p<6;p++){
					if(pointer(keyX,keyY,buypt_xy[p][0],buypt_xy[p][1],50,50)){
						buywpid=p+1;
						keybuydj(buywpid);
						stringbuy = parseTxt(strbuy[buywpid],gameWidth-320, smallFont, '\n');
					}
				}
				if(pointer(keyX,keyY,gameWidth-50, gameHeight-50, 50, 50)){//关闭
					buyid=0;
				}
				if(pointer(keyX,keyY,355, 30, 110, 60)){//神器购买界面按钮
					buywpid=7;
					buyid=1;
					buylxid=2;
					stringbuy = parseTxt(strbuy[buywpid],gameWidth-320, smallFont, '\n');
				}
				break;
			case 2:
				for(int p=0;p<6;p++){
					// buypt_xy rows 0-5 are the category 1 buttons and rows 6-11 the category 2
					// buttons. Items 7..12 map to strbuy2[1..6].
					if(pointer(keyX,keyY,buypt_xy[p+6][0],buypt_xy[p+6][1],50,50)){
						if(buywpid==p+7){
							Nobuy=false;
							buyid=2;
							stringbuy2 = parseTxt(strbuy2[buywpid-6],gameWidth-320, smallFont, '\n');
						}else buywpid=p+7;//刷新buywpid
					}
				}
				if(pointer(keyX,keyY,gameWidth-50, gameHeight-50, 50, 50)){//关闭
					buyid=0;
				}
				if(pointer(keyX,keyY,15,35,120,35)){//精华购买界面返回按钮
					buywpid=1;
					buyid=1;
					buylxid=1;
					stringbuy = parseTxt(strbuy[buywpid],gameWidth-320, smallFont, '\n');
				}
				break;
			default:
				break;
			}
			break;
		case 2:
			if(pointer(keyX,keyY,0, gameHeight-50, 50, 50)){//确认购买
				// Items 11 and 9 can be owned only once. If the role already has them, the owned
				// notice (page 3) is shown instead of starting billing.
				if((role.Setqima&&buywpid==11)||(role.jingyan2&&buywpid==9)){
					Nobuy=true;
					buyid=3;
				}else{
					buyOK=true;
					if(buyOK) {
						// The billing result arrives later through payCallback. Item 13 adds 10000
						// money at once, with no billing call.
						switch(buywpid) {
						case 7 : GameInterface.doBilling(BriviroActivity.instance, true, true, "003", null, payCallback); break;
						case 8 : GameInterface.doBilling(BriviroActivity.instance, true, true, "002", null, payCallback); break;
						case 9 : GameInterface.doBilling(BriviroActivity.instance, true, true, "007", null, payCallback); break;
						case 10 : GameInterface.doBilling(BriviroActivity.instance, true, true, "004", null, payCallback);break;
						case 11 : GameInterface.doBilling(BriviroActivity.instance, true, true, "008", null, payCallback);break;
						case 12 : GameInterface.doBilling(BriviroActivity.instance, true, true, "006", null, payCallback);break;
						case 13 : role.money+=10000;
						}
					}
				}
			}else if(pointer(keyX,keyY,gameWidth-50, gameHeight-50, 50, 50)){//关闭
				if(buylxid==0){
					buyid=0;//返回精华界面
				}else{
					buyid=1;//返回购买二级界面
				}
				stringbuy = parseTxt(strbuy[buywpid],gameWidth-320, smallFont, '\n');
			}
			break;
		case 3:
			if(pointer(keyX,keyY,0, gameHeight-50, 50, 50)){//取消按钮 返回二级
				if(Nobuy||buyOK){//已经获取的情况下提示已获取
					buyid=2;
					if((role.Setqima&&buywpid==11)||(role.jingyan2&&buywpid==9)){
						Nobuy=true;
					}
					stringbuy = parseTxt(strbuy[buywpid],gameWidth-320, smallFont, '\n');
				}else{
					stringbuy = parseTxt(strbuy[buywpid],gameWidth-320, smallFont, '\n');
				}
				
			}else if(pointer(keyX,keyY,gameWidth-50, gameHeight-50, 50, 50) ){//还没有购买的情况下提示购买
				if(!(Nobuy||buyOK)){
					buyid=2;
					if((role.Setqima&&buywpid==11)||(role.jingyan2&&buywpid==9)){
						Nobuy=true;
					}
					stringbuy = parseTxt(strbuy[buywpid],gameWidth-320, smallFont, '\n');
				}
			}
			break;
		default:
			break;
		}

	}
	public void closeMusic() {
		// If close() throws, the exception is swallowed and musicPlayer keeps its reference.
		if (musicPlayer != null) {
			try {
				musicPlayer.close();
				musicPlayer = null;
			} catch (Exception e) {
			}
		}
	}
	public void cunjinghua(){
		SharedPreferences settings = BriviroActivity.instance.getSharedPreferences("jyw_jinghua",
                0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("jinghua", role.jinghua);
        editor.commit();
    }
	public void cunjingyan(){
		SharedPreferences settings = BriviroActivity.instance.getSharedPreferences("jyw_jingyan",
                0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("jingyan2", role.jingyan2);
        editor.commit();
    }
	public void cunzuoqi(){
		SharedPreferences settings = BriviroActivity.instance.getSharedPreferences("jyw_zuoqi",
                0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("zuoqi", role.Setqima);
        editor.commit();
    }

	// 道具效果
	public void daoxiaoguo(int num) {
		// daoindex counts item uses. When script variable 0 is 110 or 22, the first two uses set
		// beisha[0] and beisha[1].
		daoindex+=1;
		daonum = num;
		if(vVariable[0].value==110||vVariable[0].value==22){
			if(daoindex==1)beisha[0]=true;
			else if(daoindex==2)beisha[1]=true;
		}
		// A failed animation load is ignored. The image is still loaded and the state still
		// switches to -54.
		try {
			animdaoxiaoguo = new Animation();
			animdaoxiaoguo.loadAnimation(new DataInputStream(
					DeviceManager.device.getResourceAsStream("/daoguang.a")));
		} catch (Exception e) {
		}
		imgdaoxiaoguo = new Image[1];
		imgdaoxiaoguo[0] = loadImage("/daoguang.png");
		setScriptState(4);
		state = -54;
	}

	public void dataloadcun() {
		// Mode 0 makes the file private to the app. Missing keys read as 0 or false. There are
		// three save slots, each with six time values.
		SharedPreferences settings = BriviroActivity.instance.getSharedPreferences("jyw_cun", 0);

		for (int i = 0; i < 3; i++) {
			roleLeve[i] = settings.getInt("cun0_" + i, 0);
		}

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 6; j++) {
				gameyear[i][j] = settings.getInt("cun1_" + i + "_" + j, 0);
			}
		}
		for (int i = 0; i < 3; i++) {
			cundangb[i] = settings.getBoolean("cun2_" + i, false);
		}
	}
	public void dataloaddang(){
		SharedPreferences settings = BriviroActivity.instance.getSharedPreferences("jyw_dang", 0);
		for (int i = 0; i < 3; i++) {
			cundangb[i] = settings.getBoolean("cun2_" + i, false);
		}
	}
	public void datasavecun() {
		SharedPreferences settings = BriviroActivity.instance.getSharedPreferences("jyw_cun", 0);
		SharedPreferences.Editor editor = settings.edit();

		// Recordid must be 0..2. That slot's time and level are refreshed, then all three slots
		// are written.
		setgametime(Recordid);
		roleLeve[Recordid] = role.level;// 角色等级赋值

		for (int i = 0; i < 3; i++) {
			editor.putInt("cun0_" + i, roleLeve[i]);
		}

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 6; j++) {
				editor.putInt("cun1_" + i + "_" + j, gameyear[i][j]);
			}
		}
		// commit() writes synchronously, so the data is on disk when this returns.
		editor.commit();
	}
	public void datasavedang(){
		SharedPreferences settings = BriviroActivity.instance.getSharedPreferences("jyw_dang", 0);
		SharedPreferences.Editor editor = settings.edit();
		for (int i = 0; i < 3; i++) {
			editor.putBoolean("cun2_" + i, cundangb[i]);
		}
		editor.commit();
	}

	public void deleterms(int cun) {
		SharedPreferences appState = BriviroActivity.instance.getSharedPreferences("jyw_rms" + cun, 0);
		// This empties the slot's own preferences file. The existence flag is cleared and then
		// persisted in "jyw_dang".
		appState.edit().clear().commit();
		cundangb[cun] = false;
		//数据保存
		datasavedang();
	}

	public void delatMission(int TNum) {
		// Does nothing unless the mission is active. Tracking is cleared only when genzongb is not
		// set.
		if (SpursActivate[TNum]) {
			if (TrackMission > 0 & !genzongb) {
				TrackMission = -1;
			}
			if (!genzongb) {
				gzSpurs[TNum] = false;
			}
			RenwuTi[1] = false;
			MissionHEIGHT = 0;
			SpursActivate[TNum] = false;
			SpursComplete[TNum] = false;
			// MissiondesID always drops by one. MissiondesMap drops only when MissiondesID was 2
			// or less.
			if (MissiondesID > 2) {
				MissiondesID -= 1;
			} else {
				MissiondesID -= 1;
				MissiondesMap -= 1;
			}
			tempMissionjinY=0;
			MissionjinY=0;
			Missionmain = 0;
			kuangindex = 0;
			Missiondis = 0;
			removeGoods(TNum);
		}

	}

	// 画布上的缓冲画背景
	public void drawBackImage() {
		bgg.setColor(0x000000);
		bgg.fillRect(0, 0, bgImg.getWidth(), bgImg.getHeight());

		int startX = -x >> 4;// 屏幕左上角列编号
		int startY = -y >> 4;// 屏幕左上角行编号
		int endX = startX + showCellW + 1;
		int endY = startY + showCellH + 1;

		int w = mapTile.getWidth() >> 4;// 横向地图图块数目
		int mapId;// 图块编号
		int i, j;
		for (j = startY; j < endY; j++) {
			int originy = (j - startY) << 4;
			// Tiles are 16 px square (the >>4 and <<4 shifts), and the shift rounds down for
			// negative values. With x = -40, startX = 2; one extra column and row cover a partly
			// visible tile.
			if (j < 0 || j >= height)
				continue;
			for (i = startX; i < endX; i++) {
				if (i < 0 || i >= width)
					continue;
				mapId = Math.abs(mapbData[i][j]);
				int originx = (i - startX) << 4;
				bgg.setClip(originx, originy, cellWidth, cellHeight);
				// Tile ids start at 1 and index the atlas row by row. With w = 8 and mapId = 10,
				// the tile is atlas column 1, row 1, so the atlas is drawn 16 px left and 16 px up
				// and the cell clip shows only that tile. The sign of a stored id is ignored.
				if (mapId != 0) {// 编号为0的格子不画
					bgg.drawImage(mapTile, // 图块图
							originx - ((mapId - 1) % w << 4), // x
							originy - ((mapId - 1) / w << 4), // y
							0); // anchor
				}
				// 下半构造层----------------------
				mapId = Math.abs(mapfData[i][j]);
				if (mapId != 0) {// 编号为0的格子不画
					bgg.drawImage(mapTile, // 图块图
							originx - ((mapId - 1) % w << 4), // x
							originy - ((mapId - 1) / w << 4), // y
							0); // anchor
				}
			}
		}
		oldStartX = startX;
		oldStartY = startY;

		// Reset the clip, or later drawing on bgg stays confined to the last cell.
		bgg.setClip(0, 0, gameWidth, gameHeight);

	}

	/**
	 * 显示图片渐变出现或渐变关闭。
	 */
	boolean drawChangeToPic(Graphics g, boolean changeOn) {
		// Returns true while the wipe is running. The 15th call resets frameChange and returns
		// false. When closing, it also blacks out the whole screen.
		g.setColor(0x000000);
		for (ei = 0; ei < 14; ei++) {
			// Each call draws 14 black strips 20 px apart that slide right by 20 px. When opening,
			// widths grow (0..26). When closing, they shrink from 18; negative widths draw
			// nothing.
			g.fillRect((ei + frameChange) * 20 - 160, 0, changeOn ? ei * 2
					: (18 - ei * 2), gameHeight);
		}
		// ei is 14 here, left over from the loop, so this rectangle starts just past the last
		// strip.
		g.fillRect(changeOn ? (ei + frameChange) * 20 - 160 : -160, 0,
				changeOn ? gameWidth + 50 : frameChange * 20, gameHeight);
		frameChange++;
		if (frameChange > 14) {
			frameChange = 0;
			if (!changeOn) {
				g.fillRect(0, 0, gameWidth, gameHeight);
			}
			return false;
		}
		return true;
	}

	public void delzhuangbei(int pos) {
		this.roleEquip[pos] = 0;
		this.roleEquipProperty[pos] = 0;
		this.roleEquipLevel[pos] = 0;
	}

	public void drawFuFrame(Graphics g) {
		// There are five icon slots around the role, 20 px apart. FudiID (0..4) picks the slot
		// that gets the selection frame, drawn 4 px up and left.
		int suiji[][]={{role.midLineX - role.width / 2-20, y + role.mapy-30},
				{role.midLineX - role.width / 2, y + role.mapy-30},
				{role.midLineX - role.width / 2+20, y + role.mapy-30},
				{role.midLineX - role.width / 2-20, y + role.mapy-30+20},
				{role.midLineX - role.width / 2+20, y + role.mapy-30+20},
			};
		g.setClip(0, 0, gameWidth, gameHeight);
		for(int i=0;i<5;i++){
    		g.drawImage(imgFudi, suiji[i][0], suiji[i][1], 0);
	    	g.drawImage(imgFuicon[i][0], suiji[i][0]+2, suiji[i][1]+2, 0);
		}
		drawfukuang(g,suiji[FudiID][0]-4,suiji[FudiID][1]-4);
}

	
	public void drawFujieshao(Graphics g) {
		drawFrame(g, gameWidth / 4, 50, gameWidth / 2, gameHeight - 100,false);
		if (jiaochengStep == 3) {
			g.setColor(0xff0000);
			g.drawString("烈焰痛击", gameWidth / 2, 50+10, 17);
			g.setColor(-1);
			g.drawString("等级：1", 175, 50+10+fontHeight+1, 0);
			g.drawString("需要：火焰符文", 175, 50+10+(fontHeight+1)*2, 0);
			str_fujs = parseTxt(TXT_FUZHI[0][2], 130, smallFont, '\n');
		}
		g.setColor(0xE5BC00);
		g.setClip(55, 50+10+(fontHeight+1)*3, gameWidth-110, gameHeight - 120-(fontHeight+1)*4);
		// Outside tutorial step 3, str_fujs must already hold lines.
		for (int i = 0; i < str_fujs.length; i++) {
			g.drawString(str_fujs[i], gameWidth / 2, 50+10+(fontHeight+1)*2+(i+1)*fontHeight+FujieshaoY, 17);
		}
		g.setColor(0x17D118);
		g.setClip(0, 0, gameWidth, gameHeight);
		g.drawString("触摸屏幕跳过", gameWidth / 2, gameHeight - 50-fontHeight-5, 17);
		// Scrolling wraps in both directions: text leaving one edge of the clip comes back at the
		// other.
		if(FukeyUP){
			FujieshaoY+=3;
			if(FujieshaoY>gameHeight - 120-(fontHeight+1)*4){
				FujieshaoY =-fontHeight*str_fujs.length-50-10+(fontHeight+1)*3;
			}
		}else if(FukeyDOWN){
			FujieshaoY-=3;
			if(FujieshaoY+fontHeight*str_fujs.length<(fontHeight+1)*3-50-10){
				FujieshaoY =gameHeight - 120-(fontHeight+1)*4;
			}
		}
	}

	/**
	 * 循环绘制火焰动画帧。
	 */
	public void drawHuo(Graphics g, int oldX, int oldY, int temON) {
		// Each of the four frames shows for 3 calls, a 12-call cycle. On call 12, frame 9 is drawn
		// and the counter restarts.
		Huotime++;
		if (Huotime < 3) {
			g.drawImage(imgCG[9], oldX, oldY, temON);
		} else if(Huotime < 6){
			g.drawImage(imgCG[10], oldX, oldY, temON);
		}else if(Huotime < 9){
			g.drawImage(imgCG[11], oldX, oldY, temON);
		}else if(Huotime < 12){
			g.drawImage(imgCG[12], oldX, oldY, temON);
		}else{
			g.drawImage(imgCG[9], oldX, oldY, temON);
			Huotime=0;
		}
	}

	/**
	 * 在状态3或44下绘制滚动列表文字。
	 * 
	 * @param g
	 *            画笔对象
	 * @param contents
	 *            滚动列表中的值。
	 * @param x
	 *            裁剪区的起点X坐标
	 * @param y
	 *            文字的起点Y坐标
	 * @param widths
	 *            文字所占用的宽度
	 * @param height
	 *            文字所占用的高度
	 */
	public void drawList(Graphics g, String[] contents, int x, int y, int widths, int height) {
		int temp = g.getColor();
		g.setColor(0xD8D8D8);
		// 滚动
		if (state == 3 || state == 44) {
			g.setClip(x, y, widths, height);
			if (list_scrolly + (fontHeight) * contents.length < 30) {
				list_scrolly = gameHeight / 4 * 3;
			}
			for (int i = 0; i < contents.length; i++) {
				g.drawString(contents[i], 5, list_scrolly + y + (fontHeight) * i, 0);
			}
		}
		g.setColor(temp);
	}

	/**
	 * 显示任务提示：从屏幕底部升起，xtask 为 0 或 2 时停留片刻后落下。
	 */
	public void drawMissionTi(Graphics g, String tishitext, int xtask) {
		// The banner rises 3 px a frame until it is fontHeight+10 px above the bottom. With
		// fontHeight 20, that is 10 frames. It then falls only when xtask is 0 or 2, after waiting
		// 16 frames.
		if (!strup && !strdown) {
			strup = true;
		}
		if (strup) {
			if (MissionHEIGHT > -(fontHeight + 10)) {
				MissionHEIGHT -= 3;
			} else {

				if (xtask == 0 || xtask == 2) {
					uptime++;
					if (uptime > 15) {
						strup = false;
						strdown = true;
						uptime = 0;
					}
				}
			}
		}
		if (strdown) {
			if (MissionHEIGHT >= 0) {
				strdown = false;
				// After it falls, every pending notice flag is cleared, so a new notice starts
				// from the bottom.
				for (int i = 0; i < RenwuTi.length; i++) {
					RenwuTi[i] = false;
				}
				MissionHEIGHT = 0;
			} else {
				MissionHEIGHT += 3;
			}
		}
		// The clip is left on the banner strip, so callers must reset it before drawing elsewhere.
		g.setClip(0, gameHeight + MissionHEIGHT, gameWidth, fontHeight + 10);
		drawFrame(g, 0, gameHeight + MissionHEIGHT, gameWidth, fontHeight + 10,false);
		if (xtask == 0)
			g.setColor(0xff0000);
		else
			g.setColor(0x30FF00);
		g.drawString(tishitext, gameWidth / 2, gameHeight + MissionHEIGHT + 5, 17);
	}

	public void drawMissionmenu(Graphics g, int x, int y) {
		g.drawImage(imgmissionmenu[0], x, y + 1, 0);
	}

	/**
	 * 用前景色画出字符串，不画光晕。
	 */
	public void drawRimString2(Graphics g, String string, int screenX, int ypos, int XXX, int color,
			int tempcolor) {
		g.setColor(tempcolor);
		g.drawString(string, screenX, ypos, XXX);
	}

	public void drawRimString4(Graphics g, String string, int screenX, int ypos, int XXX, int color,
			int tempcolor) {
		g.setColor(tempcolor);
		g.drawString(string, screenX, ypos, XXX);
	}

	// 画出带光晕的字符串：color 为光晕色，tempcolor 为前景色
	public void drawRimString5(Graphics g, String string, int screenX, int ypos, int XXX, int color,
			int tempcolor) {
		// The halo is the text drawn 1 px left, right, up and down in the halo colour, with the
		// foreground drawn over it.
		g.setColor(color);
		g.drawString(string, screenX - 1, ypos, XXX);
		g.drawString(string, screenX + 1, ypos, XXX);
		g.drawString(string, screenX, ypos - 1, XXX);
		g.drawString(string, screenX, ypos + 1, XXX);
		g.setColor(tempcolor);
		g.drawString(string, screenX, ypos, XXX);
	}

	/**
	 * 角色离指定格子不到5格时绘制提示箭头贴图，iagnX 不为0时镜像绘制。
	 * 
	 * @param g
	 *            画布
	 * @param img
	 *            贴图对象
	 * @param fhalfx
	 *            格子表示的x坐标
	 * @param fhalfy
	 *            格子表示的y坐标
	 */
	public void drawShowJt(Graphics g, Image img, int fhalfx, int fhalfy, int x, int y,int xx,int yy, int iagnX) {
		// The role's row is offset by 2 before the distance test. The hint shows only within 4
		// cells on both axes.
		roX = role.mapx / cellWidth;
		roY = role.mapy / cellWidth+2;
		if (Math.abs(roX - fhalfx) < 5 && Math.abs(roY - fhalfy) < 5) {
			if (iagnX == 0) {
				g.drawImage(img, cellWidth * fhalfx + Game.x + x + xx, cellHeight * fhalfy + Game.y
						+ y + yy, 0);
			} else {
				drawMirrorImage(g, img, cellWidth * fhalfx + Game.x + x + xx, cellHeight * fhalfy + Game.y
						+ y + yy, 0);
			}
		}

	}
	public void drawShowJt2(Graphics g, Image img, int fhalfx, int fhalfy, int x, int y,int xx,int yy, int iagnX) {
		if(vVariable[0].value == 3 && isdrawjt || vVariable[0].value == 5 && isdrawjt){
			if (iagnX == 0) {
				g.drawImage(img, cellWidth * fhalfx + Game.x + x + xx, cellHeight * fhalfy + Game.y
						+ y + yy, 0);
			} else {
				drawMirrorImage(g, img, cellWidth * fhalfx + Game.x + x + xx, cellHeight * fhalfy + Game.y
						+ y + yy, 0);
			}
		}

	}

}
