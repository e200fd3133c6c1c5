package com.milanix.jyw;

import java.io.DataInputStream;
import java.lang.reflect.Array;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.briviro.core123.DeviceManager;

public class Game extends Canvas implements Runnable {

	public static int lockNpcId;
	public static String[] TXT_SPR;
	public static String[] TXT_SPRHIT;
	public static int gameHeight;
	static Pack sPack;
	static byte state;
	public int Sleeptime;
	static Sprite role;
	public static ScriptVariable[] vVariable;
	private int variableSize, variablePoint;
	static int time;
	public Image img1000, img1700;
	public boolean buyb, buyOK;
	int MissiondesID, MissiondesMap;
	public Image imgsmsbg, imgsmsindex, imgsmskuang, imgsmskuang2,
			imgsmskuang3, imgsmskuang4, imgsmsyes, imgsmsyes2, imgsmsno,
			imgsmssd, imgsmsgoshop[], imgsmsleixing[][], imgsmsbuy[][];
	public int buyid, buylxid, buywpid;
	public Image imglingqu;
	public Image imgjieshao[];
	public Image imgjinghua;
	public Image imgshouye;
	byte oldbuystate;
	public int TihuanColor;
	public int TihuanColor2;
	public int TihuanID;
	public int TihuanID2;
	public boolean Tihuanb;
	public boolean Tihuanb2;
	public int Tihuannum;
	public int Tihuannum2;
	char TihuanTxt[];
	public Player musicPlayer;
	int cellHeight;
	int cellWidth;
	int gameMenuCtr;
	int gameinfo_y;
	public int gotox2;
	public int gotoy2;
	Image imgmissionbreak;
	Image[] imgmissionmenu;
	public Image imgmenubreak;

	public static int[][] FuHurt = { { 150, 10, 100, 70, 10 },
			{ 400, 30, 300, 200, 40 } };

	public static int fuzhiid;
	public boolean is_zhandou;
	/**
	 * Fufengdef makes the hit cost FuHurt[fuzhiid][3], which is 70 for row 0 and 200 for row 1.
	 * Fufengshuzi is set to 20 only when it has reached 0.
	 */
	public void FufengByRole(Sprite sprite) {
		if (sprite.Fufengdef) {
			sprite.hp -= FuHurt[fuzhiid][3];
			sprite.Fufengdis = true;
		}
		if (sprite.Fufengshuzi == 0) {
			sprite.Fufengshuzi = 20;
		}
		if (sprite.hp > 0) {
			npcHurted(sprite);
		} else {
			int nowState = 0;
			// Only a positive id is cleared; a lock of 0 stays.
			if (lockNpcId > 0) {
				lockNpcId = -1;
			}

			// The death state depends on resID: 10, 6 or 4, and 0 for any other id. The state is
			// changed only when it differs from t3.
			if ((sprite.resID == 25 || sprite.resID == 33 || sprite.resID == 36)) {
				nowState = 10;
			} else if ((sprite.resID == 32 || sprite.resID == 34 || sprite.resID == 35)) {
				nowState = 6;
			} else if ((sprite.resID == 15 || sprite.resID == 23
					|| sprite.resID == 24 || sprite.resID == 26
					|| sprite.resID == 27 || sprite.resID == 28
					|| sprite.resID == 29 || sprite.resID == 30 || sprite.resID == 31)) {
				nowState = 4;
			}
			if (sprite.t3 != nowState) {
				sprite.changeState(nowState);
			}
			// Experience is granted only while variable 2 is below 1000, and it is doubled under
			// jingyan2. In that case the message reports the base amount twice.
			if (vVariable[2].value < 1000) {
				role.exp += role.jingyan2 ? sprite.toexp * 2 : sprite.toexp;
				if (levelUp(role.level)) {
					createSystemInfo("升级为" + role.level);
				} else if (role.jingyan2)
					createSystemInfo("获得" + sprite.toexp + "经验  " + "额外获得"
							+ sprite.toexp + "经验");
				else {
					createSystemInfo("获得" + sprite.toexp + "经验");
				}
			}
		}
	}
	/**
	 * The jingmai fields are running totals, and each call adds the whole new total to the
	 * maximum, not just the step. Taking case 0 twice gives jingmaihp 100 and then 200, so maxHp
	 * rises by 100 and then by 200, 300 in all. Case 5 adds the current jingmaimp to maxMp without
	 * raising jingmaimp.
	 */
	public void GetEffect(int effecttype, int effecttemp) {
		switch (effecttype) {
		case 0:
			switch (effecttemp) {
			case 0:
				role.jingmaihp += 100;
				role.maxHp += role.jingmaihp;
				break;
			case 1:
				role.jingmaimp += 50;
				role.maxMp += role.jingmaimp;
				break;
			case 2:
				role.jingmaimp += 100;
				role.maxMp += role.jingmaimp;
				break;
			case 3:
				role.jingmaiact += 100;
				role.jingmaiact2 += 100;
				role.jingmaidef += 50;
				role.attack += role.jingmaiact;
				role.attack2 += role.jingmaiact2;
				role.defend += role.jingmaidef;
				break;
			case 4:
				role.jingmaihp += 100;
				role.maxHp += role.jingmaihp;
				break;
			case 5:
				role.jingmaihp += 100;
				role.maxHp += role.jingmaihp;
				role.maxMp += role.jingmaimp;
				break;
			case 6:
				role.jingmaiact += 200;
				role.jingmaiact2 += 200;
				role.jingmaidef += 100;
				role.attack += role.jingmaiact;
				role.attack2 += role.jingmaiact2;
				role.defend += role.jingmaidef;
				break;
			case 7:
				role.jingmaihp += 100;
				role.maxHp += role.jingmaihp;
				break;
			case 8:
				role.jingmaihp += 100;
				role.jingmaimp += 150;
				role.maxHp += role.jingmaihp;
				role.maxMp += role.jingmaimp;
				break;
			case 9:
				role.jingmaihp += 100;
				role.maxHp += role.jingmaihp;
				break;
			case 10:
				role.jingmaihp += 100;
				role.jingmaimp += 200;
				role.maxHp += role.jingmaihp;
				role.maxMp += role.jingmaimp;
				break;
			}
			break;
		case 1:
			switch (effecttemp) {
			}
			break;
		}
	}

	static ParticleGroup[] vPar;

	static Sprite[] vSprite;
	static int parSize;
	static Missiond zhixian;
	
	/**
	 * Fills slot MissionId directly and leaves SpursMissid unchanged. Spursnamegz is written only
	 * when the target count is 0.
	 */
	public void LoadMissiond(int MissionId, int MissionTemp) {
		zhixian = new Missiond(MissionTemp);
		Spurstempid[MissionId] = MissionTemp;
		SpursMissname[MissionId] = zhixian.SpursMissionname[MissionTemp];
		SpursMissneirong[MissionId] = zhixian.missionExplanation[MissionTemp];
		SpursItems[MissionId] = zhixian.SpursMissionItems[MissionTemp];
		SpursNum[MissionId] = zhixian.SpursMissionNum[MissionTemp];
		SpursNumMax[MissionId] = zhixian.SpursMissionNumMax[MissionTemp];
		if (SpursNumMax[MissionId] == 0) {
			Spursnamegz[MissionId] = zhixian.SpursMissionnamegz[MissionTemp];
		}

	}
	public void MoveSleep(int cishu) {
		setScriptState(4);
		Sleeptime = cishu;
		state = -49;
	}
	
	public void Musicnull() {
		if (musicPlayer != null) {
			try {
				musicPlayer.close();
				musicPlayer = null;
			} catch (Exception e) {
			}

		}
	}
	
	/**
	 * The mount animation and image load only when absent, so later calls reuse them.
	 */
	public void QiMa() {
		if (role.animRole2 == null) {
			try {
				role.animRole2 = new Animation();
				role.animRole2.loadAnimation1(new DataInputStream(
						DeviceManager.device
								.getResourceAsStream("/qima.bin2")));
			} catch (Exception e) {
			}
		}
		if (role.imgRoleMa == null) {
			role.imgRoleMa = new Image[1];
			role.imgRoleMa[0] = Game.loadImage("/qima.png");
		}
		role.changeStateMa(0);
		role.Setqima = true;
		role.QiMa = true;
		cunzuoqi();
	}
	/**
	 * Direction 3 faces left and all others face right. resID 1 uses its own state numbers for
	 * each direction.
	 */
	public Sprite SetNpcto(int SpriteID, int fangxiang, int x, int y) {
		if (fangxiang == 3) {
			vSprite[SpriteID].face = -1;
		} else {
			vSprite[SpriteID].face = 1;
		}
		vSprite[SpriteID].setKeyDir(fangxiang);
		switch (fangxiang) {
		case 1:
			if (vSprite[SpriteID].resID == 1) {
				vSprite[SpriteID].face = 1;
				vSprite[SpriteID].changeState(2);
			} else {
				vSprite[SpriteID].face = 1;
				vSprite[SpriteID].changeState(1);
			}
			break;
		case 2:
			if (vSprite[SpriteID].resID == 1) {
				vSprite[SpriteID].face = 1;
				vSprite[SpriteID].changeState(1);
			} else {
				vSprite[SpriteID].face = 1;
				vSprite[SpriteID].changeState(0);
			}
			break;
		case 3:
			vSprite[SpriteID].face = -1;
			if (vSprite[SpriteID].resID == 1) {
				vSprite[SpriteID].changeState(3);
			} else {
				if (vSprite[SpriteID].resID == 34) {
					if (vSprite[SpriteID].t3 != 1)
						vSprite[SpriteID].changeState(1);
				} else if (vSprite[SpriteID].resID == 31
						|| vSprite[SpriteID].resID == 15) {
					vSprite[SpriteID].changeState(0);
				} else {
					vSprite[SpriteID].changeState(2);
				}
			}
			break;
		case 4:
			vSprite[SpriteID].face = 1;
			if (vSprite[SpriteID].resID == 1) {
				vSprite[SpriteID].changeState(3);
			} else {
				if (vSprite[SpriteID].resID == 34) {
					vSprite[SpriteID].changeState(1);
				} else {
					vSprite[SpriteID].changeState(2);
				}
			}
			break;
		}
		// These nudges are in whole cells and apply before the cell-to-pixel step below.
		if (vSprite[SpriteID].resID == 1) {
			if (vVariable[2].value == 69) {
				x += 1;
			}
		}
		if (vSprite[SpriteID].resID == 3) {
			if (vVariable[2].value == 5) {
				y -= 1;
			}
		}
		// Cell coordinates become map pixels. With cellWidth 16, x 5 and gotox2 8, mapx is 88.
		vSprite[SpriteID].mapx = cellWidth * x + gotox2;
		vSprite[SpriteID].mapy = cellHeight * y + gotoy2;
		return vSprite[SpriteID];
	}
	byte oldState;
	public boolean YESSpursMission;
	public int SpursMissid;
	public int[] Spurstempid;
	public static boolean SpursActivate[];
	public int[] SpursNum;
	public int[] SpursNumMax;
	String[] SpursMissname;
	String[] SpursItems;
	String[][] SpursMissneirong;
	String[] Spursnamegz;
	
	/**
	 * Scans for three fixed phrases and records in the Tihuan fields where each starts, how many
	 * characters it spans and colour 1. The returned text has the same characters. Stopping before
	 * the last character keeps TihuanI + 1 in range. A later match overwrites an earlier one, and
	 * nothing here clears the flags.
	 */
	public String Setfont(String uff) {
		TihuanTxt = new char[uff.length()];
		uff.getChars(0, uff.length(), TihuanTxt, 0);
		for (int TihuanI = 0; TihuanI < TihuanTxt.length; TihuanI++) {
			if (TihuanI == TihuanTxt.length - 1) {
				break;
			}
			if (TihuanTxt[TihuanI] == '衣'
					&& TihuanTxt[TihuanI + 1] == '卫'
 && TihuanI + 2 < TihuanTxt.length && TihuanTxt[TihuanI + 2] == '。') {
				Game.this.TihuanID = TihuanI;
				Game.this.Tihuanb = true;
				Game.this.TihuanColor = 1;
				Game.this.Tihuannum = 3;
			}
			if (TihuanTxt[TihuanI] == '谁' && TihuanTxt[TihuanI + 1] == '！') {
				Game.this.TihuanID = TihuanI;
				Game.this.Tihuanb = true;
				Game.this.TihuanColor = 1;
				Game.this.Tihuannum = 2;
			}
			if (TihuanTxt[TihuanI] == '哥' && TihuanTxt[TihuanI + 1] == '你'
					&& TihuanI + 4 < TihuanTxt.length
					&& TihuanTxt[TihuanI + 2] == '放' && TihuanTxt[TihuanI + 3] == '心'
					&& TihuanTxt[TihuanI + 4] == '吧') {
				Game.this.TihuanID2 = TihuanI;
				Game.this.Tihuanb2 = true;
				Game.this.TihuanColor2 = 1;
				Game.this.Tihuannum2 = 5;
			}
		}
		String result = new String(TihuanTxt);
		return new String(result);
	}
	
	/**
	 * Breaks TXT into pieces no wider than WZ in font F. ie counts the characters already accepted
	 * while ie + 1 is measured, so each piece holds at least one character even when a single
	 * character is wider than WZ. The remainder that fits becomes the last piece.
	 */
	public void TackTxt(String TXT, String TXTf, int WZ, Font F) {
		char TXTz[] = TXT.toCharArray();
		Vector b = new Vector();
		int i = 0;
		int l = TXTz.length;
		while (i < l) {
			boolean mageb = false;
			for (int ie = 1; i + ie < l; ie++) {
				if (F.charsWidth(TXTz, i, ie + 1) > WZ) {
					b.addElement(TXT.substring(i, i + ie));
					mageb = true;
					i += ie;
					break;
				}
			}
			if (!mageb) {
				b.addElement(TXT.substring(i));
				break;
			}
		}
		int l2 = b.size();
		String[] str22 = new String[l2];
		for (int io = 0; io < l2; io++) {
			str22[io] = (String) b.elementAt(io);
		}
	}

	/**
	 * Appends the mission at SpursMissid and then advances it. oldState keeps the state from
	 * before -33 is set.
	 */
	public void addMissiond(int missionids) {
		zhixian = new Missiond(missionids);
		setScriptState(4);
		oldState = state;
		YESSpursMission = true;
		SpursActivate[missionids] = true;
		MissiondesID++;
		MissiondesMap = 2;
		Spurstempid[SpursMissid] = missionids;
		SpursMissname[SpursMissid] = zhixian.SpursMissionname[missionids];
		SpursMissneirong[SpursMissid] = zhixian.missionExplanation[missionids];
		SpursItems[SpursMissid] = zhixian.SpursMissionItems[missionids];
		SpursNum[SpursMissid] = zhixian.SpursMissionNum[missionids];
		SpursNumMax[SpursMissid] = zhixian.SpursMissionNumMax[missionids];
		Spursnamegz[SpursMissid] = zhixian.SpursMissionnamegz[missionids];

		SpursMissid++;
		state = -33;
	}

	/**
	 * A freed slot below parSize is reused before the list grows, so vPar needs room at index
	 * parSize whenever no null slot exists.
	 */
	public void addPar(ParticleGroup par) {
		boolean isAdded = false;
		for (int i = 0; i < parSize; i++) {
			if (vPar[i] == null) {
				vPar[i] = par;
				isAdded = true;
				break;
			}
		}
		if (!isAdded) {
			vPar[parSize] = par;
			parSize++;
		}
	}

	/**
	 * Both counters stop at 30 entries. Once slot 29 is filled, every further variable overwrites
	 * slot 29 and variableSize stays at 30.
	 */
	public void addScriptVar(String name, int value) {
		ScriptVariable sv = new ScriptVariable();
		sv.name = name;
		sv.value = value;
		if (variablePoint > 29)
			variablePoint = 29;
		vVariable[variablePoint++] = sv;
		if (variableSize > 29)
			variableSize = 29;
		variableSize++;
	}

	public static byte[] sprData;
	public void addSprData() {
		sprData = sPack.getBytes("/spr.spr");
		// The first two bytes hold a big-endian entry count, so bytes 0x01 0x2C give 300. That
		// count sizes both text arrays that loadIniInfo fills.
		int unlockAmount = (sprData[0] << 8) | (sprData[1] & 0xff);
		TXT_SPR = new String[unlockAmount];
		TXT_SPRHIT = new String[unlockAmount];
		loadIniInfo("/spr.sps", unlockAmount, TXT_SPR, TXT_SPRHIT);
	}
	
	public boolean bolTouch(int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2) {
		// Strict comparisons mean shared edges do not count: a box at x 0 with width 10 does not
		// touch one at x 10.
		if (x1 < x2 + w2 && x1 + w1 > x2 && y1 + h1 > y2 && y1 < y2 + h2) {
			return true;
		}
		return false;
	}

	public boolean bolTouch2(int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2, int w) {
		if (x1 < x2 + w2 && x1 + w1 > x2 && y1 + h1 > y2 && y1 < y2 + h2) {
			return true;
		}
		return false;
	}

	/**
	 * Evaluates "left op right", where op is one of < = > ! ] [, with ] meaning >= and [ meaning
	 * <=. The operator is the first of this list found anywhere in the text, not the first in
	 * reading order. For example, "a]3" is true when a is at least 3. With no operator the result
	 * is false.
	 */
	public boolean booleanIfProcess(String _cond) {
		boolean execJudgement = false;
		int condtag = -1;
		String condflag[] = { "<", "=", ">", "!", "]", "[" };
		int condflagPos = -1;
		for (int i = 0; i < condflag.length; i++) {
			condflagPos = _cond.indexOf(condflag[i]);
			if (condflagPos >= 0) {
				condtag = i;
				break;
			}
		}
		if (condflagPos != -1) {
			int valueCurr = getValue(_cond.substring(0, condflagPos));
			String strRe = _cond.substring(condflagPos + 1, _cond.length());
			int value = getValue(strRe);
			// The right side is read as a variable when getValue finds one. A result of -1 makes
			// it parse as a literal number instead.
			if (getValue(strRe) == -1)
				value = toInt(strRe);
			switch (condtag) {
			case 0:
				if (valueCurr < value)
					execJudgement = true;
				break;
			case 1:
				if (valueCurr == value)
					execJudgement = true;
				break;
			case 2:
				if (valueCurr > value)
					execJudgement = true;
				break;
			case 3:
				if (valueCurr != value)
					execJudgement = true;
				break;
			case 4:
				if (valueCurr >= value)
					execJudgement = true;
				break;
			case 5:
				if (valueCurr <= value)
					execJudgement = true;
				break;
			default:
				execJudgement = true;
				break;
			}
		}
		return execJudgement;
	}

	/**
	 * is_zhandou is false only when entering from state 6. Images load once and stay cached, while
	 * the selection resets on every call. oldbuystate has to be taken before state becomes 101.
	 */
	public void buildBUY() {
		if (state == 6) {
			is_zhandou = false;
		} else {
			is_zhandou = true;
		}
		if (imgsmsleixing == null) {
			imgsmsleixing = (Image[][]) Array.newInstance(Image.class, new int[] { 3, 2 });
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 2; j++) {
					imgsmsleixing[i][j] = loadImage("/buy/leixing" + i + "-"
							+ j + ".png");
				}
			}
		}
		if (imgsmsbuy == null) {
			imgsmsbuy = (Image[][]) Array.newInstance(Image.class, new int[] { 13, 2 });
			for (int i = 0; i < 13; i++) {
				for (int j = 0; j < 2; j++) {
					imgsmsbuy[i][j] = loadImage("/buy/buy" + i + "-" + j
							+ ".png");
				}
			}
		}
		if (imgsmsgoshop == null) {
			imgsmsgoshop = new Image[2];
			for (int e = 0; e < 2; e++) {
				imgsmsgoshop[e] = loadImage("/buy/goshop" + e + ".png");
			}
		}

		if (imgshouye == null) {
			imgshouye = loadImage("/buy/shouye.png");
		}
		if (img1000 == null) {
			img1000 = loadImage("/buy/1000.png");
		}
		if (img1700 == null) {
			img1700 = loadImage("/buy/1700.png");
		}
		if (imgsmsbg == null) {
			imgsmsbg = loadImage("/bg.png");
		}
		if (imgsmsindex == null) {
			imgsmsindex = loadImage("/buy/buyindex.png");
		}
		if (imgsmskuang == null) {
			imgsmskuang = loadImage("/buy/buykuang.png");
		}
		if (imgsmskuang2 == null) {
			imgsmskuang2 = loadImage("/buy/buykuang2.png");
		}
		if (imgsmskuang3 == null) {
			imgsmskuang3 = loadImage("/buy/buykuang3.png");
		}
		if (imgsmskuang4 == null) {
			imgsmskuang4 = loadImage("/buy/buykuang4.png");
		}
		if (imgsmssd == null) {
			imgsmssd = loadImage("/buy/buysd.png");
		}
		if (imgsmsyes == null) {
			imgsmsyes = loadImage("/buy/buyyes.png");
		}
		if (imgsmsyes2 == null) {
			imgsmsyes2 = loadImage("/buy/buyyes2.png");
		}
		if (imgsmsno == null) {
			imgsmsno = loadImage("/buy/buyno.png");
		}
		if (imgjinghua == null) {
			imgjinghua = loadImage("/buy/jinghua.png");
		}
		if (imgjieshao == null) {
			imgjieshao = new Image[7];
			for (int e = 0; e < imgjieshao.length; e++) {
				imgjieshao[e] = loadImage("/buy/jieshao" + e + ".png");
			}
		}
		buyid = 0;
		buylxid = 1;
		buywpid = 0;
		buyb = true;
		buyOK = false;
		oldbuystate = state;
		state = 101;
	}

	Image imgshuxing[];
	Image[][] imggamemenu;
	public Image[][] imgsystemmenu, imgrenwu;
	int menuPoint;
	public boolean rwjl_b[];
	public int rwjl_id, rwjl_zz, rwjl_time;
	Image imgmingzi;
	
	/**
	 * Apart from imgmenubreak, every image here is reloaded on each call. rwjl_b needs at least 3
	 * entries. The menu starts with gameMenuCtr at gameHeight and gameinfo_y at -147.
	 */
	public void buildGameMenu() {
		if (state == 6) {
			is_zhandou = false;
		} else {
			is_zhandou = true;
		}

		if (imgmenubreak == null) {
			imgmenubreak = loadImage("/bg.png");
		}

		imgshuxing = new Image[2];
		for (int i = 0; i < this.imgshuxing.length; i++) {
			imgshuxing[i] = loadImage("/sx" + i + ".png");
		}
		imgmissionbreak = loadImage("/missionbreak.png");
		imglingqu = loadImage("/lingqu.png");
		imgrenwu = (Image[][]) Array.newInstance(Image.class, new int[] { 2, 2 });
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 2; j++) {
				imgrenwu[i][j] = loadImage("/renwu" + i + "-" + j + ".png");
			}
		}

		imgmissionmenu = new Image[5];
		for (int i = 0; i < this.imgmissionmenu.length; i++) {
			imgmissionmenu[i] = loadImage("/missionmenu" + i + ".png");
		}

		rwjl_id = rwjl_zz = rwjl_time = 0;
		zhu_sprmissionwin(rwjl_id);
		for (int i = 0; i < 3; i++) {
			rwjl_b[i] = false;
		}

		imggamemenu = (Image[][]) Array.newInstance(Image.class, new int[] { 2, 6 });
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 6; j++) {
				imggamemenu[i][j] = loadImage("/gamemenu" + i + "-" + j
						+ ".png");
			}
		}
		imgmingzi = loadImage("/mingzi.png");
		this.gameinfo_y = -147;
		this.gameMenuCtr = gameHeight;
		this.menuPoint = 0;
		state = 15;
		time = 0;
	}

	/**
	 * 构建系统菜单
	 */
	public void buildSystemMenu() {
		menuPoint = 0;
		// The menu images are loaded on the first call and reused afterwards.
		if (imgsystemmenu == null) {
			imgsystemmenu = (Image[][]) Array.newInstance(Image.class, new int[] { 2, 6 });
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 6; j++) {
					imgsystemmenu[i][j] = loadImage("/systemmenu" + i + "-"
							+ j + ".png");
				}
			}
		}
		state = 11;
		time = 0;
	}
}
