package com.milanix.jyw;

import java.io.DataInputStream;
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.briviro.core123.DeviceManager;

public class Game extends Canvas implements Runnable {

	public int FudiID;
	public boolean laidian;
	public int savex;
	public int savey;
	public boolean JNzhen;

	public boolean screenplay2;
	public int screentime2;
	public int screenx;
	public int screeny;

	public static int nameID;

	public boolean maptan;
	public int mapw;

	public static int nameWidth;

	static Sprite role;

	static Sprite[] vSprite;
	static int spriteSize;
	public static ScriptVariable[] vVariable;
	public static int scriptState;
	int gameMenuCtr;

	static int x;
	static int y;
	static byte state;
	static final Font smallFont;
	final Font font;

	public byte npcTalkID;
	public byte showMessTime;
	byte maskCombatState;

	int _kong;

	public int zhangtime;
	public int zhangid;
	public int mapNum; // 地图图中包括素材数量

	public int loadTime;
	byte oldState;

	static int time;

	public Image imgshitou[];
	public Image imggc[];
	public Image imgxuqi[];
	Animation animxuqi;
	public static int currentHitNpcID;

	public Image imgzhang;
	public Image imgjuqing;
	public Image imgjuqingbg;
	public String strMessage;
	/***
	 * 下标0---年，下标1---月，下标2---日，下标3---时，下标4---分，下标5---秒
	 *****/
	public int gameyear[][];

	static byte[] roleEquipBox;// 物品盒子编号
	static byte[] roleEquipBoxProperty;// 物品盒子属性
	static byte[] roleEquipBoxLevel;// 物品盒子等级
	public static int Stingname; // 长度

	static Pack cPack;
	static Pack sPack;

	String tacktemp2[];
	String tacktemp;
	int showCellW;
	int showCellH;
	public static int lockNpcId;

	boolean juqingLD;

	String mapImageFile; // 地图贴图名字
	public boolean gobat;// 剧情战斗
	public int Showid;

	private Animation animMapNameShow;

	private Image[] imgMapNameShow;
	private int mapNameCtr;
	private Image imgSelArr;

	public Image bgImg;
	public Image bgBufferImg;

	public Graphics bgg;
	public Graphics bfg;

	public boolean paintkeyb;
	boolean iskeyb;
	public int gotox;
	public int gotoy;
	public int gotorolex;
	public int gotoroley;

	public boolean keysuo;
	byte roleEquip[];
	byte roleEquipProperty[];
	byte roleEquipLevel[];

	public static int gameWidth;
	public static int gameHeight;
	public static int reliveTime;
	public static int reid;

	public static int jiaochengStep;

	public boolean isFirstCreate;
	private int open;

	Image mapTile;

	int cellWidth;
	int cellHeight;
	int width;
	int height;

	byte[][] mapbData;
	byte[][] mapfData;

	int npcMax;
	public int map_music;
	public Player musicPlayer;
	int oldMusicIndex;
	int vol;
	public int paint;

	public static int bqID;
	int bqID_x[];
	public byte colorType;

	public static int FutmepID2;
	public static int FutempID;

	public static boolean FuYboolean;
	public static boolean FuXboolean;

	public boolean keyPressed;
	public static boolean CombatFrame;

	int mapReadPoint;

	String[] scriptFile;// 脚本文件名队列
	int[] scriptFileOff;// 脚本文件偏移

	int brow;
	int browNpcId;
	Image imgBrow;
	boolean needBrow;
	boolean kLOCK;

	static boolean kUP;
	static boolean kDOWN;
	static boolean kLEFT;
	static boolean kRIGHT;
	public static boolean fuhuob;

	boolean loadFinish;
	public boolean isSMS;
	boolean isAllowAttack;
	int dy;
	String[] lst_string;

	public void script_loadFinish() {

		FudiID = 0;

		FutempID = 0;
		FutmepID2 = 0;
		FuYboolean = false;
		FuXboolean = false;
		// Releases keys -1 to -4 and the direction flags, so a key held while loading does not
		// keep acting afterwards.
		keyReleased(-1);
		keyReleased(-2);
		keyReleased(-3);
		keyReleased(-4);
		keyPressed = false;
		CombatFrame = false;
		reid = 5;
		Mokey.MOxyReleased();
		// Restores the role action and the saved camera position if a scripted scene was still
		// running.
		if (screenplay2) {

			if (role.t3 != 5) {
				role.changeState(5);
			}// 如果动作不是5则还原
			JNzhen = false;
			screenplay2 = false;
			screentime2 = 0;
			x = screenx;
			y = screeny;
		}
		kRIGHT = false;
		kLEFT = false;
		kDOWN = false;
		kUP = false;
		fuhuob = false;// 复活
		loadFinish = true;
		cPack = null; // 读取所有文件完成后， 清空cPack 的缓存

		kLOCK = false;
		loadTime = 0;
		Game.time = 0;
		System.gc();
		maskCombatState = 0;
		role.drawFinish = true;

		switch (Game.vVariable[2].value) {
		case 4:
		case 5:
		case 6:
		case 7:
		case 65:
		case 66:
			imgshitou = new Image[4];
			// The arrays are freshly created, so every slot is loaded. Any other vVariable[2]
			// value drops both arrays.
			for (int i = 0; i < imgshitou.length; i++) {
				if (imgshitou[i] == null)
					imgshitou[i] = loadImage("/shitou" + i + ".png");
			}
			imggc = new Image[2];
			for (int i = 0; i < imggc.length; i++) {
				if (imggc[i] == null)
					imggc[i] = loadImage("/gc" + i + ".png");
			}
			break;
		default:
			imggc = null;
			imgshitou = null;
			break;
		}

		mapNameCtr = 0;
		open = 0;
		// A failure loading any of these stops the remaining loads without reporting.
		try {
			animMapNameShow = new Animation();
			animMapNameShow.loadAnimation(new DataInputStream(DeviceManager.device
					.getResourceAsStream("/mns.a")));
			imgMapNameShow = new Image[1];
			imgMapNameShow[0] = loadImage("/mns.png");
			animxuqi = new Animation();
			animxuqi.loadAnimation(new DataInputStream(DeviceManager.device
					.getResourceAsStream("/xuqi.a")));
			imgxuqi = new Image[1];
			imgxuqi[0] = loadImage("/xuqi.png");

		} catch (Exception e) {
		}

		// Revival costs 3% of the exp span of the current level, plus level * 100 money, and money
		// is floored at 0. For example, a span of 1000 - 600 costs 12 exp, and level 5 costs 500
		// money.
		if (reliveTime < 0) {
			reliveTime = 0;
			int sl = (getNextLevelExp(role.level) - getNextLevelExp(role.level - 1)) * 3 / 100;
			role.exp -= sl;
			int jq = (role.level) * 100;
			role.money -= jq;
			if (role.money < 0)
				role.money = 0;
			createSystemInfo("损失" + sl + "经验，" + role.level * 100 + "金钱");
		}

		imgSelArr = null;
		if (Game.vVariable[2].value != 2000) {
			jiaochengStep = 0;
		}

		dy = 0;

		Game.vVariable[25].value = 0;
		Game.vVariable[7].value = 0;
		state = 6;

		// Music restarts only when the map track changes, so a track shared by both maps keeps
		// playing.
		if (oldMusicIndex != getMapMusic()) {
			playSound(getMapMusic());

		}
		isChange = false;

		this.isAllowAttack = true;

	}

	/**
	 * Map data is read in a fixed order through mapReadPoint: width, height, cell width and cell
	 * height as one signed byte each, then a background and a foreground byte per cell, then the
	 * script file table. Reordering any read shifts every later field.
	 */
	public boolean script_loadMap(String mapName, String mapTileFile) {

		x = y = 0;
		this.isFirstCreate = true;
		// The music index is the digit at position 4 of the tile file name, so '3' gives 3. The
		// name needs at least five characters.
		this.map_music = mapTileFile.charAt(4) - 48;
		this.freeSpriteImages();
		this.freeMapTiles();

		npcMax = 0;
		currentHitNpcID = 0;

		// The role is created only once and then reused on every map, so its stats carry over
		// between maps. It is appended to vSprite on each load.
		if (role == null) {
			role = new Sprite(0, 0);
			role.type = 1;
			vSprite[spriteSize++] = role;

			role.init();// 初始化角色
			role.t3 = 0;
		} else {
			vSprite[spriteSize++] = role;
		}

		mapReadPoint = 0;
		loadMapTiles(mapTileFile);// 读入地图块

		byte[] data = sPack.getBytes(mapName);

		width = data[mapReadPoint++];
		height = data[mapReadPoint++];
		cellWidth = data[mapReadPoint++];
		cellHeight = data[mapReadPoint++];

		// When the map is narrower than the screen, mapw holds the leftover width. For example, 20
		// cells of 16 on a 480 wide screen gives 160.
		if (width * cellWidth < Game.gameWidth) {
			maptan = true;
			mapw = Game.gameWidth - width * cellWidth;
		} else {
			maptan = false;
		}
		mapbData = new byte[width][height];
		mapfData = new byte[width][height];
		// Cells are stored row by row, y outer and x inner, with the background byte before the
		// foreground byte.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				mapbData[x][y] = data[mapReadPoint++];
				mapfData[x][y] = data[mapReadPoint++];
			}
		}
		byte scriptFileCount = data[mapReadPoint++];
		scriptFile = new String[scriptFileCount];
		scriptFileOff = new int[scriptFileCount];
		for (int i = 0; i < scriptFileCount; i++) {
			// Each entry holds a two-byte offset (high byte first), a length byte, then that many
			// name bytes.
			int off = (data[mapReadPoint++] << 8) | (data[mapReadPoint++] & 0xff);
			byte len = data[mapReadPoint++];
			scriptFileOff[i] = off;
			scriptFile[i] = new String(data, mapReadPoint, len);
			mapReadPoint += len;
		}
		mapImageFile = mapTileFile;// 地图块文件名
		// Counts the cells across the screen plus one for a partly shown cell. For example, 480 /
		// 16 gives 30 + 1 = 31.
		if (Game.gameWidth / cellWidth == 0) {
			showCellW = Game.gameWidth / cellWidth;
		} else {
			showCellW = Game.gameWidth / cellWidth + 1;
		}
		if (Game.gameHeight / cellHeight == 0) {
			showCellH = Game.gameHeight / cellHeight;
		} else {
			showCellH = Game.gameHeight / cellHeight + 1;
		}

		// The buffers are sized for the first map loaded and reused afterwards. (31 + 1) << 4 is
		// 512 pixels.
		if (bgImg == null)
			bgImg = Image.createImage((showCellW + 1) << 4,
					(showCellH + 1) << 4);
		if (bgBufferImg == null)
			bgBufferImg = Image.createImage((showCellW + 1) << 4, cellHeight);

		bgg = bgImg.getGraphics();
		bfg = bgBufferImg.getGraphics();
		// This is the number of tiles in the sheet. A 256x128 sheet with 16 pixel cells holds 16 *
		// 8 = 128.
		mapNum = mapTile.getWidth() / (cellWidth) * (mapTile.getHeight() / (cellHeight));

		return true;

	}

	public void script_loadPack(String p) {
		freeSpriteImages();
		freeMapTiles();
		sPack = new Pack(p);
		System.out.println("pak_name = " + p);
	}

	public void script_loadStart(String sceneName) {
		// A null scene name is stored as "". Input and attacks stay locked until
		// script_loadFinish.
		if (sceneName == null) {
			sceneName = "";
		}
		this.iskeyb = false;
		this.paintkeyb = true;
		kLOCK = true;
		time = 0;

		this.sceneName = sceneName;
		lockNpcId = -1;
		this.isAllowAttack = false;
		loadFinish = false;

		for (int i = 0; i < spriteSize; i++) {
			vSprite[i].isLoadspr = false;
		}

		state = 9;
	}

	public void script_moveTo(int cellX, int cellY) {

		x = y = 0;

		role.init();
		// roleMoveWay2 is called once per 3 units of distance, rounding up. cellWidth 16 and cellX
		// 1 give 6 calls.
		for (int i = 0; i < cellWidth * cellX; i += 3) {
			roleMoveWay2(3);
		}
		for (int i = 0; i < cellHeight * cellY; i += 3) {
			roleMoveWay2(1);
		}
		// A scripted battle places the role on 16 pixel cells plus the goto offset. Otherwise
		// vVariable[25] == 1 selects the saved offset.
		if (gobat) {
			role.mapx = (cellX * 16) + gotox;
			role.mapy = (cellY * 16) + gotoy;

			role.x = gotorolex;
			role.y = gotoroley;
			gobat = false;
		} else {
			if (Game.vVariable[25].value == 1) {

				role.mapx = role.mapx + savex;
				role.mapy = role.mapy + savey;

				role.x = role.x + savex;
				role.y = role.y + savey;

			} else {
				role.mapx = role.mapx + gotox;
				role.mapy = role.mapy + gotoy;

				role.x = role.x + gotox;
				role.y = role.y + gotoy;
			}
		}
	}

	public void script_moveTo2(int cellX, int cellY) {

		role.mapx = cellX * 16;
		role.mapy = cellY * 16;

		role.x = 303;
		role.y = 159;
	}

	private boolean isChange;
	String sceneName;

	public void script_say(String name, String text, int face, int key, int key2) {

		Stingname = font.charsWidth(name.toCharArray(), 0, name.length());
		// nameWidth must be nonzero. A 48 pixel name with nameWidth 16 gives 3.
		nameID = Stingname / nameWidth;

		if (needBrow) {
			if (imgBrow == null)
				imgBrow = loadImage("/brow.png");

			browNpcId = key;
			brow = key2;
			gameMenuCtr = 0;
		}

		// Every '/' must be followed by another character, because i + 1 is read. bqID ends as the
		// last marker digit from 1 to 4.
		for (int i = 0; i < text.length(); i++) {

			if ((text.charAt(i) == '/')
					&& (text.charAt(i + 1) == '0' || text.charAt(i + 1) == '1'
							|| text.charAt(i + 1) == '2'
							|| text.charAt(i + 1) == '3' || text.charAt(i + 1) == '4')) {
				_kong = _kong + 1;
			}
			if ((text.charAt(i) == '/') && (text.charAt(i + 1) == '1')) {
				bqID = 1;
			} else if ((text.charAt(i) == '/') && (text.charAt(i + 1) == '2')) {
				bqID = 2;
			} else if ((text.charAt(i) == '/') && (text.charAt(i + 1) == '3')) {
				bqID = 3;
			} else if ((text.charAt(i) == '/') && (text.charAt(i + 1) == '4')) {
				bqID = 4;
			}

		}
		// Only the first '/' marker is replaced by four spaces.
		bqID_x[1] = text.indexOf('/');

		if (_kong > 0) {

			// 表情标记"/n"替换为空格
			tacktemp2 = new String[2];
			tacktemp2[0] = text.toString().substring(0, bqID_x[1]);
			tacktemp2[1] = text.toString().substring(bqID_x[1] + 2,
					text.toString().length());
			StringBuffer cc1 = new StringBuffer();

			cc1.append(tacktemp2[0]).append("    ").append(tacktemp2[1]);
			tacktemp = cc1.toString();
		} else {
			tacktemp = text;
		}

		setScriptState(4);
		npcTalkID = (byte) face;
		text = name + "：" + tacktemp;

		lst_string = parseTxt(text, Game.gameWidth - 10, Game.smallFont,
				'\n');
		state = 8;
	}

	public void script_setGameState(int gameState) {

		state = (byte) gameState;

	}

	public void script_setzhang(int zhangid) {
		zhangtime = 50;
		this.zhangid = zhangid;

		// Base stats are set before equipping, because songzhuangbei adds to them. maxMp 120 gives
		// skill costs 12, 20 and 44, and attack 14 + 38 gives 48, 65 and 178.
		if (zhangid == 1) {

			role.level = 1;

			role.maxHp = 190;
			role.hp = 190;
			role.maxMp = 120;
			role.mp = 120;

			role.attack = 14;
			role.attack2 = 38;

			role.defend = 3;
			role.mpjn1 = role.maxMp * 2 / 15 - 4;
			role.mpjn2 = role.maxMp / 5 - 4;
			role.mpjn3 = role.maxMp * 2 / 5 - 4;

			role.attjn1 = role.attack2 + role.attack - 4;
			role.attjn2 = (role.attack2 + role.attack) * 5 / 4;
			role.attjn3 = (role.attack2 + role.attack) * 3 / 2 + 100;

			role.nextExp = getNextLevelExp(role.level);
			role.exp = 0;

			// Slots are cleared before the starting gear is given, so old bonuses do not stay.
			for (int i = 0; i < 5; i++) {
				delzhuangbei(i);
			}

			songzhuangbei(0, (byte) 1, (byte) 0, (byte) 9, false);
			songzhuangbei(1, (byte) 32, (byte) 0, (byte) 9, false);
			songzhuangbei(2, (byte) 12, (byte) 0, (byte) 9, false);
			songzhuangbei(3, (byte) 22, (byte) 0, (byte) 9, false);
			songzhuangbei(4, (byte) 43, (byte) 0, (byte) 9, false);
		}

		if (imgzhang == null) {
			imgzhang = loadImage("/dijizhang.png");
		}

		if (imgjuqing == null) {
			imgjuqing = loadImage("/juqing.png");
		}

		if (imgjuqingbg == null) {
			imgjuqingbg = loadImage("/juqingbg.png");
		}

		setScriptState(4);
		state = -47;

	}

	public void setScriptState(int scriptState) {
		Game.scriptState = scriptState;
	}

	/**
	 * 显示提示文字（状态-29）
	 */
	public void script_showBlackMessage(String msg, int id) {

		colorType = (byte) id;

		switch (id) {
		default:
			setScriptState(4);
			// oldState keeps the screen to return to after the message.
			oldState = state;
			state = -29;
			strMessage = msg;
			showMessTime = 50;
			break;
		}
	}

	/**
	 * 显示提示文字（状态-28）
	 */
	public void script_showMessage(String msg, int id) {

		// Particular characters at index 0 or 2 override the caller's id. An empty msg throws.
		if (msg.charAt(0) == 25112) {
			id = 3;
		}

		if (msg.length() > 2) {
			if (msg.charAt(2) == 20840) {
				id = 4;
			}
		}

		// Id 5 fully restores hp and mp.
		if (id == 5) {
			role.mp = role.maxMp;
			role.hp = role.maxHp;
		}
		Showid = id;

		colorType = (byte) id;

		switch (id) {
		default:

			setScriptState(4);
			oldState = state;
			state = -28;
			strMessage = msg;
			showMessTime = 50;
			break;
		}
	}

	/**
	 * 骑马
	 */
	public void setQiMa(int id) {

		if (role.animRole2 == null) {
			try {
				role.animRole2 = new Animation();
				role.animRole2.loadAnimation1(new DataInputStream(DeviceManager.device
						.getResourceAsStream("/qima.bin2")));
			} catch (Exception e) {
			}
		}

		if (role.imgRoleMa == null) {
			role.imgRoleMa = new Image[1];
			role.imgRoleMa[0] = loadImage("/qima.png");
		}

		role.changeStateMa(id);

	}

	/**
	 * 设定游戏纪年
	 * */
	public void setgametime(int id) {

		Calendar calendar = Calendar.getInstance();
		gameyear[id][0] = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so one is added. gameyear[id] needs six entries.
		gameyear[id][1] = calendar.get(Calendar.MONTH) + 1;
		gameyear[id][2] = calendar.get(Calendar.DAY_OF_MONTH);
		gameyear[id][3] = calendar.get(Calendar.HOUR_OF_DAY);
		gameyear[id][4] = calendar.get(Calendar.MINUTE);
		gameyear[id][5] = calendar.get(Calendar.SECOND);

	}

	@Override
	public void showNotify() {
			// While laidian is set, key lock, music and menu are not restored.
			if (laidian) {
			} else {
				kLOCK = keysuo;
				paint=1;
				if (vol > 0 && state != 1) {
					playSound(oldMusicIndex);
				}
				if (!isSMS && !juqingLD && (state == 6 || state == -34)) {
					buildGameMenu();
				}
	}
	}

	/** 物品装上部 */
	public void songzhuangbei(int id, byte romteid, byte romtepro, byte leve,
			boolean fei) {
		// A box slot holding 0 counts as empty. If the box is full, the item is dropped without
		// notice.
		if (fei) {
			for (int i = 0; i < roleEquipBox.length; i++) {
				if (roleEquipBox[i] == (byte) 0) {
					roleEquipBox[i] = romteid;
					roleEquipBoxProperty[i] = romtepro;
					roleEquipBoxLevel[i] = leve;

					break;
				}
			}
		} else {
			roleEquip[id] = romteid;
			roleEquipProperty[id] = romtepro;
			roleEquipLevel[id] = leve;
			equipEffect(roleEquip[id] - 1, 1);
			// The level bonus depends on the slot. Level 9 in slot 0 adds 180 attack.
			if (roleEquipLevel[id] > 0) {
				if (id == 0) {
					role.attack += roleEquipLevel[id] * 20;
					role.attack2 += roleEquipLevel[id] * 20;
				} else if (id == 1) {
					role.defend += roleEquipLevel[id] * 10;
				} else if (id == 2) {
					role.attack += roleEquipLevel[id] * 10;
					role.attack2 += roleEquipLevel[id] * 10;
				} else if (id == 3) {
					role.maxHp += roleEquipLevel[id] * 50;
				} else if (id == 4) {
					role.defend += roleEquipLevel[id] * 8;
				}
			}
			if (isLuck(roleEquipProperty[id])) {
				role.xingyun += 5;
			}
			if (isBaoji(roleEquipProperty[id])) {
				role.baoji += 5;
			}
			if (isNosee(roleEquipProperty[id])) {
				role.wushi += 3;
			}
			// The one-eighth bonus is taken after the level bonus. Slot 3 at level 9 turns 190
			// into 640, then adds 80.
			if (isUphp(roleEquipProperty[id])) {
				if (id == 1) {
					role.hj_addHp = role.maxHp / 8;
					role.maxHp += role.hj_addHp;
				} else if (id == 3) {
					role.jz_addHp = role.maxHp / 8;
					role.maxHp += role.jz_addHp;
				} else if (id == 4) {
					role.xz_addHp = role.maxHp / 8;
					role.maxHp += role.xz_addHp;
				}

			}

			if (isDownact(roleEquipProperty[id])) {
				role.jianshang += 5;

			}
			// Equipping raises hp to the new maxHp.
			if (role.hp < role.maxHp) {
				role.hp = role.maxHp;
			}

		}
	}

	/** 播放音乐 */
	public void sound_resume() {
		// Nothing is played until a player exists.
		if (musicPlayer != null) {
			if(state==-70) {
				playSound(0);
			}else if (state == 2 || state == 124 || state == 103 || state == 3 || state == 44 || state == -66) {
				playSound(1);
			} else {
				playSound(getMapMusic());
			}
		}
	}

	public void sprFightMagic(int magicId, Sprite sprite) {
		int py = 0;
		int mx = 0, my = 0, wid = 0;
		py = sprite.mapy;
		switch (vVariable[2].value) {
		case 2:
		case 3:
			py = sprite.mapy;
			break;
		case 6:
		case 7:
			py = sprite.mapy;
			break;

		case 8:
		case 9:
		case 10:
		case 11:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 22:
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
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:

			py = sprite.mapy;
			break;

		default:
			py = sprite.mapy;
			break;
		}

		// Ids 100 and above 108 match no branch and add no particles.
		if (magicId >= 0) {
			if (magicId < 100) {
				addPar(new ParticleGroup(sprite.mapx, py, mx, magicId, sprite.ID));
			} else if (magicId == 101) {
				addPar(new ParticleGroup(role.mapx - 20, role.mapy - 120, 0,
						magicId, sprite.ID));
			} else if (magicId == 102) {
				addPar(new ParticleGroup(sprite.mapx, sprite.mapy,mx, magicId, sprite.ID));
			} else if (magicId == 103) {
				addPar(new ParticleGroup(sprite.mapx, sprite.mapy + 10
						* cellWidth, mx, magicId, sprite.ID));
			} else if (magicId == 104) {
				addPar(new ParticleGroup(sprite.mapx + 4 * cellWidth, sprite.mapy
						+ 10 * cellWidth,mx, magicId, sprite.ID));
			} else if (magicId == 105) {
				addPar(new ParticleGroup(sprite.mapx - 4 * cellWidth, sprite.mapy
						+ 10 * cellWidth, mx, magicId, sprite.ID));
			} else if (magicId == 106) {
				addPar(new ParticleGroup(sprite.mapx - 7 * cellWidth, sprite.mapy
						+ 3 * cellWidth, mx, magicId, sprite.ID));
			} else if (magicId == 107) {
				addPar(new ParticleGroup(sprite.mapx + 7 * cellWidth, sprite.mapy
						+ 3 * cellWidth,mx, magicId, sprite.ID));
			} else if (magicId == 108) {
				addPar(new ParticleGroup(role.mapx - 20, role.mapy - 120, 0,
						magicId, sprite.ID));
			}
		} else {

			// lockNpcId must index a sprite here. It is -1 after script_loadStart.
			int mly = 0;
			int mry = 0;
			mly = role.mapy + 24;
			mry = role.mapy + 24;
			switch (role.currentDir) {
			case 1:
			case 2:
			case 3:
				if (role.mapx > vSprite[lockNpcId].mapx) {
					my = mry;
				} else {
					my = mly;
				}

				break;
			case 4:
				if (role.mapx <= vSprite[lockNpcId].mapx) {
					my = mry;
				} else {
					my = mly;
				}

				break;
			}

			if (magicId == -1) {
				addPar(new ParticleGroup(mx, my, wid, magicId, sprite.ID));
			} else if (magicId == -2) {
				addPar(new ParticleGroup(mx, my, wid, magicId, sprite.ID));
			} 
		}
	}

}
