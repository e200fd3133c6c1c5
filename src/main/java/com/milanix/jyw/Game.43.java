package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Control;
import javax.microedition.media.Player;

public class Game extends Canvas implements Runnable {

	// trans 键值

	public static final byte[] TRANSKEY_MAP1;

	public static final byte[] TRANSKEY_MAP2;

	public static int deviceID;

	public static int neiceID = 0;

	// 文件包
	static Pack sPack;
	static Pack cPack;

	public static int gameWidth;

	static int x, y;

	public static int strMissionScrollY;

	public int interval;

	public static boolean isMan;

	public boolean jifeib;

	public static int[] jiezhiwc;

	String[] SpursMissname;

	public int SpursMissid;

	public int TrackMission;

	public boolean nodelerole;

	public boolean YESSpursMission;

	public static int scriptState;

	static int missionId;

	Image imgDia;

	public Image[] imgjt;

	public Image imgqiaofu;
	public Image imgxuanfz;

	public Image[] imghua;

	public static Image[] imgtanhao = new Image[2];

	Image[] imghkuang;

	Image[] imgLkuang;

	public Image imgchuang;

	public Image imgshan;

	public Image imgheye;

	public Image imgdidong;

	public Image imgmocongsi;

	public Image imgyifeisi;

	public Image imgliusanguisi;

	public Image imgxiaoliusi;

	public Image imghuotai;

	public Image imgrolesi;

	public Image imgroleshui;

	public static int[] BoxFunum = new int[5];

	public static Image[][] imgFuicon;

	public static Image imgFunum;

	public boolean Renwukkj;

	public boolean[] RenwuTi;

	public static Image[] imgxue;

	public static Image imgFudi;

	public static Image imgfukuang;

	public boolean[] datiJH;

	public String[] daan;

	public int daanid, dati_id;

	public boolean[] gzSpurs;

	public int gzMissionid;

	public boolean genzongb;

	boolean kLOCK;

	public static Image imgStar, imgGoldBox;

	private Image imgHP, imgMP, imgEXP, imgHead, imgBack;

	Image numberImg;

	static Sprite role;

	static Sprite[] vSprite;

	static int spriteSize;

	static Missiond zhixian;

	public static int[] Missionbuid;

	public static ScriptVariable[] vVariable;

	// MIDP变量

	public Player musicPlayer;

	Control[] cs;

	public int Recordid;

	public boolean newb;

	public boolean isExitGame;

	private int variablePoint;

	private int variableSize;

	private int commandSize;

	String[] lst_string;

	char[] sms_TihuanTxt;

	boolean ZhuMissionNoMap;

	byte oldState;

	static byte state;

	static final Font smallFont;

	public static int currentHitNpcID;

	byte[] roleEquip;

	byte[] roleEquipProperty;

	byte[] roleEquipLevel;

	static byte[] roleEquipBox;

	static byte[] roleEquipBoxProperty;

	static byte[] roleEquipBoxLevel;

	byte[] roleEquipMenu;

	public byte[] storeHouseBox;

	public byte[] storeHouseBoxProperty;

	byte[] storeHouseBoxLevel;

	private int roleRedNum, roleBlueNum;

	int INT_ROLEQUIPBOX_MAXNUM;

	byte[] skillArray;

	byte[] skillPointToShotCut;

	public String[] str_win;

	private static int systemInfoCtr;

	public String str_zhimissionwin;

	boolean[] skillCanRelease;

	/**
	 * Only stops playback. The player stays assigned and any failure to stop is ignored.
	 */
	public void stopMusic() {
		if (musicPlayer != null) {
			try {
				musicPlayer.stop();
			} catch (Exception ignore) {/* 不作处理 */
			}
		}
	}

	public int transKey(int key) {
		if (deviceID == 1) {
			key = Math.abs(key);
			// TRANSKEY_MAP1 and TRANSKEY_MAP2 are parallel: the index of the match in the first
			// picks the result in the second. Entries are bytes, so only codes from -128 to 127
			// can match.
			for (int i = 0; i < TRANSKEY_MAP1.length; i++) {
				if (key == TRANSKEY_MAP1[i])
					return TRANSKEY_MAP2[i];
			}
		}
		// A key that is not found in the table leaves the device-1 branch as its absolute value,
		// so only non-device-1 keys can still equal -11 here and be turned into -7.
		return (key == -11 ? -7 : key);
	}

	/** 初始化数据 */
	public void startGame(byte startType) {
		jifeib=false;
		for (int i = 0; i < jiezhiwc.length; i++) {
			jiezhiwc[i] = 0;
		}
		for (int i = 0; i < SpursMissid; i++) {
			SpursMissname[i] = null;
		}
		TrackMission = -1;
		nodelerole = false;
		if (imgDia == null) {
			imgDia = loadImage("/dia.png");
		}

		for (int i = 0; i < imghkuang.length; i++) {
			imghkuang[i] = loadImage("/hkuang" + i + ".png");
		}
		for (int i = 0; i < imgLkuang.length; i++) {
			imgLkuang[i] = loadImage("/Lkuang" + i + ".png");
		}
		// The array is new, so every slot is null and every image reloads on each start. The same
		// applies to imgjt, imghua and imgFuicon.
		imgtanhao = new Image[2];
		for (int i = 0; i < imgtanhao.length; i++) {
			if (imgtanhao[i] == null)
				imgtanhao[i] = loadImage("/tanhao" + i + ".png");
		}
		imgjt = new Image[3];
		for (int i = 0; i < imgjt.length; i++) {
			if (imgjt[i] == null)
				imgjt[i] = loadImage("/jt" + i + ".png");
		}
		imgqiaofu = loadImage("/qiaofu.png");

		imghua = new Image[3];
		for (int i = 0; i < imghua.length; i++) {
			if (imghua[i] == null)
				imghua[i] = loadImage("/hua" + i + ".png");
		}
		imgchuang = loadImage("/chuang.png");
		imgshan = loadImage("/shan.png");
		imgheye = loadImage("/heye.png");
		imgdidong = loadImage("/didong.png");
		imgmocongsi = loadImage("/mocongsi.png");
		imgyifeisi = loadImage("/yifeisi.png");

		// Each of the five BoxFunum counters starts at 10 on every game start, loaded games
		// included.
		for (int i = 0; i < BoxFunum.length; i++) {
			BoxFunum[i] = 10;
		}

		imghuotai = loadImage("/huotai.png");
		imgliusanguisi = loadImage("/liusanguisi.png");
		imgxiaoliusi = loadImage("/xiaoliusi.png");

		imgrolesi = loadImage("/rolesi.png");
		imgroleshui = loadImage("/roleshui.png");

		imgFuicon = new Image[5][2];
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 2; j++) {
				if (imgFuicon[i][j] == null)
					imgFuicon[i][j] = loadImage("/fuicon" + i + "-" + j + ".png");
			}
		}
		if (imgFunum == null) {
			imgFunum = loadImage("/funumber.png");
		}

		imgxuanfz = loadImage("/missionmenu1.png");

		if (imgFudi == null) {

			imgFudi = loadImage("/fudi.png");
		}

		if (imgfukuang == null) {

			imgfukuang = loadImage("/fukuang.png");
		}

		for (int i = 0; i < 2; i++) {
			if (imgxue[i] == null) {
				imgxue[i] = loadImage("/xuetiao" + i + ".png");
			}
		}

		// isMan is forced true just above, so the three skill arrays always get 5 slots here.
		// setDefaultShotCut runs after they exist.
		isMan = true;
		skillCanRelease = new boolean[isMan ? 5 : 6];
		skillPointToShotCut = new byte[isMan ? 5 : 6];
		skillArray = new byte[isMan ? 5 : 6];
		setDefaultShotCut();

		systemInfoCtr = 100;
		for (int i = 0; i < skillCanRelease.length; i++) {
			skillCanRelease[i] = true;
		}
		interval = 40;
		currentHitNpcID = 0;
		if (imgGoldBox == null) {
			imgGoldBox = loadImage("/gold.png");
		}
		if (imgStar == null) {
			imgStar = loadImage("/star.png");
		}
		if (imgHP == null) {
			imgHP = loadImage("/hp.png");
		}
		if (imgMP == null) {
			imgMP = loadImage("/mp.png");
		}
		if (imgEXP == null) {
			imgEXP = loadImage("/exp.png");
		}
		if (imgBack == null) {
			imgBack = loadImage("/back.png");
		}
		if (imgHead == null) {
			imgHead = loadImage("/head.png");
		}
		if (numberImg == null) {
			numberImg = loadImage("/number.png");
		}

		removeAllCommands();

		scriptState = 5;

		variablePoint = 0;
		variableSize = 0;

		// Thirty slots are made before any script runs; later steps write indexes 2, 25 and 28, so
		// the size must stay above 28.
		vVariable = new ScriptVariable[30];

		script_loadStart("");

		isExitGame = false;

		lst_string = null;

		// The "/m" pack is only needed while addSprData reads sprite data, so it is freed before
		// "/co" is opened. cPack stays open for the scripts loaded below.
		sPack = new Pack("/m");
		addSprData();
		sPack.free();
		cPack = new Pack("/co");
		y = 0;
		x = 0;
		initdate();
		roleEquip = new byte[5];
		roleEquipProperty = new byte[5];
		roleEquipLevel = new byte[5];
		roleEquipBox = new byte[INT_ROLEQUIPBOX_MAXNUM];
		roleEquipBoxProperty = new byte[INT_ROLEQUIPBOX_MAXNUM];
		roleEquipBoxLevel = new byte[INT_ROLEQUIPBOX_MAXNUM];
		roleEquipMenu = new byte[4];
		storeHouseBox = new byte[INT_ROLEQUIPBOX_MAXNUM];
		storeHouseBoxProperty = new byte[INT_ROLEQUIPBOX_MAXNUM];
		storeHouseBoxLevel = new byte[INT_ROLEQUIPBOX_MAXNUM];

		roleRedNum = 15;
		roleBlueNum = 10;

		// Each runScript call executes one command of "/var.s", so the loop runs the whole list
		// once before the role is set up.
		loadCommandList(cPack, "/var.s");
		for (int i = 0; i < commandSize; i++) {
			runScript();
		}

		// The role object outlives a restart and is only appended again. spriteSize is not reset
		// in this method, so vSprite must have room for the extra entry.
		if (role == null) {
			role = new Sprite(0, 0);
			role.type = 1;
			vSprite[spriteSize++] = role;
			role.init();
			role.t3 = 0;
		} else {
			vSprite[spriteSize++] = role;
		}

		loadzuoqi();
		// 经验
		loadjingyan();
		loadjinghua();

		// Runs after var.s, which has already filled vVariable, so this write is not overwritten
		// by the default values.
		vVariable[28].value = 0;
		// 0 starts a new game, 1 restores save Recordid, 2 loads "/zsstart.s". Any other value
		// loads no start script.
		if (startType == 0) {
			newb = true;
			// Only neiceID 0 to 6 select a start script; other values load none while the two
			// rewards below are still granted.
			if (neiceID == 0) {
			loadCommandList(cPack, "/start.s");
			} else if (neiceID == 1) {
				loadCommandList(cPack, "/start_ceshi1.s");
			} else  if (neiceID == 2) {
				loadCommandList(cPack, "/start_ceshi2.s");
			} else if (neiceID == 3) {
				loadCommandList(cPack, "/start_ceshi3.s");
			} else if (neiceID == 4) {
				loadCommandList(cPack, "/start_ceshi4.s");
			} else if (neiceID == 5) {
				loadCommandList(cPack, "/start_ceshi5.s");
			} else if (neiceID == 6) {
				loadCommandList(cPack, "/start_ceshi6.s");
			}
			getjiangli(62, 5, 0);
			getjiangli(68, 5, 0);

		}

		else if (startType == 1) {
			DataLoad2(Recordid);
			ZhuMissionStr();
			vVariable[25].value = 1;

			// The map pack is named by the number held in vVariable[2], which DataLoad2 sets, so
			// the load must come first.
			script_loadPack("/" + vVariable[2].value);
			loadCommandList(sPack, "/0.s");

		}

		else if (startType == 2) {
			loadCommandList(cPack, "/zsstart.s");
			playSound(getMapMusic());

		}

		if (genzongb)
			if (missionId > 0) {
				Renwukkj = true;
				TrackMission = 0;
				RenwuTi[3] = true;
				// Gives 1 when ZhuMissionNoMap is set and 0 otherwise, so the tracked side slot is
				// gzSpurs[1] or gzSpurs[0].
				gzMissionid = 3-(ZhuMissionNoMap?2:3);
				gzSpurs[gzMissionid] = true;
			}

		kLOCK = false;

	}

	public void tihuan(Graphics g)

	{
		String c = "今天很凉快";
		char[] str = new char[c.length()];
		String[] aaa = new String[c.length()];
		for (int a = 0; a < "今天很凉快".length(); a++) {
			g.drawString("" + str[a], 0, 0, 0);
			str[a] = "今天很凉快".charAt(a);
		}
	}

	/**
	 * Swaps each six-character "弹出装备界面" for a space followed by "骑马/下马". The length stays the
	 * same, so the other text keeps its place.
	 */
	public String tihuanfont(String s) {
		sms_TihuanTxt = new char[s.length()];
		s.getChars(0, s.length(), sms_TihuanTxt, 0);
		for (int i = 0; i < sms_TihuanTxt.length; i++) {
			if (i == sms_TihuanTxt.length - 1)
				break;

			if (sms_TihuanTxt[i] == '弹' && sms_TihuanTxt[i + 1] == '出' && sms_TihuanTxt[i + 2] == '装'
					&& sms_TihuanTxt[i + 3] == '备' && sms_TihuanTxt[i + 4] == '界' && sms_TihuanTxt[i + 5] == '面') {
				sms_TihuanTxt[i] = ' ';
				sms_TihuanTxt[i + 1] = '骑';
				sms_TihuanTxt[i + 2] = '马';
				sms_TihuanTxt[i + 3] = '/';
				sms_TihuanTxt[i + 4] = '下';
				sms_TihuanTxt[i + 5] = '马';
			}
		}
		String sms = new String(sms_TihuanTxt);

		return new String(sms);

	}

	/** 更新支线任务进度并显示任务说明 */
	public void updateMissiond(int index, int progress) {
		switch (index) {
		case 10:
			Missionbuid[index] = progress;
			if (progress == 1) {
				// Lines are wrapped to 170 pixels in smallFont, breaking at '\n'.
				zhixian.missionExplanation[index] = parseTxt("我要怎么找江冠希呢？还是先到总部找人问问再说，前往锦衣府。",
						170, smallFont, '\n');
			}
			if (progress == 2) {
				zhixian.missionExplanation[index] = parseTxt("那孙子就躲在京城南郊，赶紧去吧。",
						170, smallFont, '\n');
			}
			break;
		default:
			break;
		}
		strMissionScrollY = 60;
		setScriptState(4);
		oldState = state;
		YESSpursMission = true;
		state = -33;
	}

	/** 角色升级 */
	public void uproleLevel() {
		role.level++;
		if (leveltoUp(role.level)) {
			// Direction 3 faces 1 and direction 4 faces -1. Other directions keep the current
			// facing.
			switch (role.currentDir) {
			case 3:
				role.face = 1;
				break;
			case 4:
				role.face = -1;
				break;
			default:
				break;
			}
			createSystemInfo("升级为" + role.level);
		}
		role.exp = 0;
	}

	/** 答题：设置三个备选答案 */
	public void xuanzedati(int dati_id, String answer0, String answer1, String answer2) {
		daanid = 0;
		daan[0] = answer0;
		daan[1] = answer1;
		daan[2] = answer2;
		this.dati_id = dati_id;
		datiJH[this.dati_id] = true;
		setScriptState(4);
		state = -52;
	}

	/** 支线任务奖励 */
	public void zhi_missionwin(int index) {
		switch (index) {
		case 0:
			role.Xiuwei += 50;
			getjiangli(54, 0, 0);
			break;
		case 1:
			role.Xiuwei += 30;
			getjiangli(67, 5, 0);
			break;
		case 2:
			role.Xiuwei += 100;
			getjiangli(56, 0, 0);
			getjiangli(58, 0, 0);
			getjiangli(60, 0, 0);
			break;
		case 3:
			role.Xiuwei += 60;
			getjiangli(63, 5, 0);
			getjiangli(57, 0, 0);
			break;
		case 4:
			role.Xiuwei += 60;
			getjiangli(54, 0, 0);
			getjiangli(55, 0, 0);
			break;
		case 5:
			role.Xiuwei += 60;
			getjiangli(54, 0, 0);
			getjiangli(59, 0, 0);
			break;
		default:
			break;
		}
	}

	/** 支线任务奖励说明 */
	public void zhi_sprmissionwin(int index) {
		switch (index) {
		case 0:
			str_zhimissionwin = "修为+50\n祝福*1";
			break;
		case 1:
			str_zhimissionwin = "修为+30\n灵草*5";
			break;
		case 2:
			str_zhimissionwin = "修为+100\n无视*1\n减伤*1\n幸运*1";
			break;
		case 3:
			str_zhimissionwin = "修为+60\n七叶莲*10\n暴击*1";
			break;
		case 4:
			str_zhimissionwin = "修为+60\n祝福*1\n灵魂*1";
			break;
		case 5:
			str_zhimissionwin = "修为+60\n祝福*1\n生命宝石*1";
			break;
		default:
			break;
		}
		str_win = parseTxt(str_zhimissionwin, gameWidth - 20, smallFont, '\n');
	}

	/** 主线任务奖励 */
	public void zhu_missionwin(int index) {
		switch (index) {
		case 0:
			role.Xiuwei += 50;
			getjiangli(100, 1, 0);
			getjiangli(4, 0, 0);
			break;
		case 1:
			role.Xiuwei += 50;
			getjiangli(68, 5, 0);
			getjiangli(56, 0, 0);
			break;
		case 2:
			role.Xiuwei += 50;
			getjiangli(101, 1, 0);
			getjiangli(14, 0, 0);
			break;
		case 3:
			role.Xiuwei += 50;
			getjiangli(54, 0, 0);
			break;
		case 4:
			role.Xiuwei += 50;
			getjiangli(62, 5, 0);
			getjiangli(60, 0, 0);
			break;
		case 5:
			role.Xiuwei += 50;
			getjiangli(102, 1, 0);
			break;
		case 6:
			role.Xiuwei += 50;
			getjiangli(62, 5, 0);
			break;
		case 7:
			role.Xiuwei += 50;
			getjiangli(104, 3, 0);
			getjiangli(5, 0, 0);
			break;
		case 8:
			role.Xiuwei += 50;
			getjiangli(54, 0, 0);
			break;
		case 9:
			role.Xiuwei += 50;
			getjiangli(2, 0, 2);
			getjiangli(33, 0, 1);
			getjiangli(13, 0, 1);
			break;
		case 10:
			role.Xiuwei += 50;
			getjiangli(100, 1, 0);
			getjiangli(58, 0, 0);
			break;
		case 11:
			role.Xiuwei += 30;
			getjiangli(61, 5, 0);
			getjiangli(100, 1, 0);
			break;
		case 12:
			role.Xiuwei += 30;
			getjiangli(67, 5, 0);
			getjiangli(54, 0, 0);
			break;
		case 13:
			role.Xiuwei += 30;
			getjiangli(67, 5, 0);
			getjiangli(101, 1, 0);
			break;
		case 14:
			role.Xiuwei += 30;
			getjiangli(51, 5, 0);
			getjiangli(58, 0, 0);
			break;
		case 15:
			role.Xiuwei += 30;
			getjiangli(67, 5, 0);
			getjiangli(102, 1, 0);
			break;
		case 16:
			role.Xiuwei += 30;
			getjiangli(104, 2, 0);
			getjiangli(44, 0, 0);
			getjiangli(22, 0, 0);
			break;
		case 17:
			role.Xiuwei += 40;
			getjiangli(62, 5, 0);
			getjiangli(57, 0, 0);
			break;
		case 18:
			role.Xiuwei += 40;
			getjiangli(54, 0, 0);
			getjiangli(44, 0, 1);
			break;
		case 19:
			role.Xiuwei += 40;
			getjiangli(54, 0, 0);
			getjiangli(22, 0, 1);
			break;
		case 20:
			role.Xiuwei += 40;
			getjiangli(62, 5, 0);
			getjiangli(56, 0, 0);
			getjiangli(3, 0, 2);
			break;
		case 21:
			role.Xiuwei += 40;
			getjiangli(54, 0, 0);
			getjiangli(14, 0, 0);
			getjiangli(34, 0, 0);
			break;
		case 22:
			role.Xiuwei += 40;
			getjiangli(62, 5, 0);
			getjiangli(57, 0, 0);
			break;
		case 23:
			role.Xiuwei += 50;
			getjiangli(68, 5, 0);
			getjiangli(4, 0, 0);
			break;
		case 24:
			role.Xiuwei += 60;
			getjiangli(63, 5, 0);
			getjiangli(59, 0, 0);
			getjiangli(5, 0, 0);
			break;
		case 25:
			role.Xiuwei += 60;
			getjiangli(54, 0, 0);
			getjiangli(36, 0, 0);
			break;
		case 26:
			role.Xiuwei += 60;
			getjiangli(54, 0, 0);
			getjiangli(25, 0, 0);
			break;
		case 27:
			role.Xiuwei += 60;
			getjiangli(63, 5, 0);
			getjiangli(60, 0, 0);
			break;
		case 28:
			role.Xiuwei += 60;
			getjiangli(69, 5, 0);
			getjiangli(58, 0, 0);
			break;
		case 29:
			role.Xiuwei += 60;
			getjiangli(101, 1, 0);
			getjiangli(54, 0, 0);
			break;
		case 30:
			role.Xiuwei += 60;
			getjiangli(100, 1, 0);
			getjiangli(6, 0, 0);
			break;
		case 31:
			role.Xiuwei += 60;
			getjiangli(63, 5, 0);
			getjiangli(54, 0, 0);
			break;
		case 32:
			role.Xiuwei += 80;
			getjiangli(102, 1, 0);
			break;
		case 33:
			role.Xiuwei += 80;
			getjiangli(103, 2, 0);
			getjiangli(54, 0, 0);
			break;
		case 34:
			role.Xiuwei += 80;
			getjiangli(64, 5, 0);
			getjiangli(56, 0, 0);
			break;
		case 35:
			role.Xiuwei += 80;
			getjiangli(69, 5, 0);
			getjiangli(55, 0, 0);
			break;
		case 36:
			role.Xiuwei += 80;
			getjiangli(103, 3, 0);
			break;
		case 37:
			role.Xiuwei += 80;
			getjiangli(69, 5, 0);
			break;
		case 38:
			role.Xiuwei += 80;
			getjiangli(64, 5, 0);
			getjiangli(57, 0, 0);
			break;
		case 39:
			role.Xiuwei += 80;
			getjiangli(100, 3, 0);
			break;
		case 40:
			role.Xiuwei += 110;
			getjiangli(65, 5, 0);
			getjiangli(100, 5, 0);
			getjiangli(101, 5, 0);
			break;
		case 41:
			role.Xiuwei += 110;
			getjiangli(70, 5, 0);
			getjiangli(103, 5, 0);
			getjiangli(104, 5, 0);
			break;
		default:
			break;
		}
	}
}
