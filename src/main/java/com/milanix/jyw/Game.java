package com.milanix.jyw;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.Toast;
import cn.cmgame.billing.api.BillingResult;
import cn.cmgame.billing.api.GameInterface;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Calendar;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import org.briviro.core123.DeviceManager;
import org.briviro.core123.DraggedImage;
import org.briviro.core123.QYHelp;
import org.briviro.plugin.vd.DefaultVirtualDevice;

/**
 * Every final field below is declared without a value, so each constructor must assign each one
 * exactly once or the class will not compile. After that they cannot change for the life of the
 * instance.
 */
public class Game extends Canvas implements Runnable {
	private final byte STATE_BOXINFO;
	private final byte STATE_STORESEL;
	private final byte STATE_STOREINFO;
	private final byte STATE_FETCHSEL;
	private final byte STATE_FETCHINFO;
	private final byte STATE_SALEEQUIPSEL;
	private final byte STATE_SALEEQUIPINFO;
	private final byte STATE_SMITHSEL;
	private final byte STATE_SMITHINFO;
	private final byte STATE_EQUIPBOXINSMITHSEL;
	private final byte STATE_EQUIPBOXINSMITHINFO;
	
	
	/**
	 * These smithing texts are not final, unlike the TXT_ fields below. They can be reassigned at
	 * any point after construction.
	 */
	String TXT_SMITHFAIL;
	String TXT_SMITHSUCESS;
	String TXT_SMITHFULL;
	String TXT_EQUIPLEVELFULL;

	
	//游戏中普通名词
	final String TXT_FAILED;
	final String TXT_WIN;
	final String TXT_FULL;
	final String TXT_NOMONEY;
	final String TXT_NOLEVEL;
	final String TXT_MH;
	
	final String TXT_PRICE;
	
	
	//*****************************装备属性描述
	final String[] TXT_ATTRIBUTE_EQUIP;
	final String[] TXT_EQUIP_TYPE;
	

	final byte STATE_MISSION_OLDMAN;//乞丐任务
	final byte STATE_MUSTUNLOAD;
	final byte STATE_LOGO;//LOG介面   
	final byte STATE_SHANGCHENG;//商城
	final byte STATE_MUSICSEL;//Music介面

	final byte STATE_SETTING;//设定介面
	final byte STATE_CG;//过场CG介面
	final byte STATE_SELCHARACTOR;//选择角色介面
	final byte STATE_SELRMS;//存档选择
	final byte STATE_MAIN;//主介面
	final byte STATE_MAIN1;
	final byte STATE_HELP;//帮助介面
	final byte STATE_NORMAL;//一般介面
	final byte STATE_DIALOG;
	final byte STATE_LOAD;//Load介面
	final byte STATE_SYSTEMMENU;//系统选单介面
	final byte STATE_FAILED;//失败介面
	final byte STATE_GAMEMENU;//游戏选单介面
	final byte STATE_ROLESTATE;//角色信息介面
	final byte STATE_EQUIPMENT;//装备介面
	final byte STATE_BOX;
	final byte STATE_MISSIONDETAIL;
	final byte STATE_MISSION;
	final byte STATE_BUYSUCESS;//买入成功页面
	final byte STATE_SALESUCESS;//卖出成功页面

	//买入装备需求选择
	final byte STATE_READYBUYEQUIP;
	//买入和卖出前确定
	final byte STATE_READYBUYORSALE;
	final byte STATE_NOMONEY;//余额不足
	final byte STATE_NOLEVEL;
	final byte STATE_BOXFULL;
	final byte STATE_SAVEING;//存档
	final byte STATE_WIN;

	final byte STATE_SMITHHASPROPERTY;

	final byte STATE_SMITHNOTENOUGH;

	final byte STATE_SMITHNOTMATCH;

	final byte STATE_SMITHLEVELFULL;
	final byte STATE_SMITHFULL;

	final byte STATE_SMITHFAIL;

	final byte STATE_SMITHSUCESS;
	//技能相关
	final byte STATE_LEARNSKILL;
	final byte STATE_ANYKEY;
	final byte STATE_LEARNSKILLSUCESS;
	final byte STATE_HADSKILL;
	final byte STATE_NOPRESKILL;
	final byte STATE_LEARNSKILLNOMONEY;
	final byte STATE_LEARNSKILLNOLEVEL;

	final byte STATE_CLIPDECAY;
	final byte STATE_CLIPAPPEAR;
	//介绍
	final byte STATE_ABOUT;
	final byte STATE_CANNOTEQUIP;
	
	final byte STATE_KEYSETTINGREADY;
	final byte STATE_KEYSETTING;
	final byte STATE_KEYSETTINGSUCESS;
	
	
	
	final byte STATE_READYBET;
	final byte STATE_BET;
	final byte STATE_BETWIN;
	final byte STATE_BETFAIL;
	final byte STATE_BETAGAIN;
	final byte STATE_BETSEL;
	//挖矿
	final byte STATE_READYEARN;
	final byte STATE_EARN;
	final byte STATE_EARNFINISH;

	final byte STATE_READYFLY;



	final byte STATE_MEDICINELEVEL;
	final byte STATE_MEDICINELEVELSUCESS;
	final byte STATE_MEDICINELEVELNOMONEY;
	final byte STATE_MEDICINELEVELNOLEVEL;

	final byte STATE_READYSTOREHOUSE;
	final byte STATE_STORE;
	final byte STATE_FETCH;
	final byte STATE_FETCHSUCESS;
	final byte STATE_FETCHFAIL;
	final byte STATE_STOREHOUSEFULL;

	final byte STATE_STORESUCESS;

	//触发技能
	final byte STATE_READYSKILL;
	final byte STATE_SKILL;


	final byte STATE_READYWASH;
	final byte STATE_READYSMITH;

	final byte STATE_WASH;
	final byte STATE_WASHFAIL;
	final byte STATE_WASHSUCESS;




	final byte STATE_READYSENTRY;

	final byte STATE_EQUIPNOTENOUGHLEVEL;
	final byte STATE_EQUIPNOTMATCH;
	final byte STATE_UNLOADFAIL;
	final byte STATE_SMITH;


	final byte STATE_MISSION_WEAPON;
	final byte STATE_MISSION_SKILL;
	final byte STATE_MISSION_STOREHOUSE;
	final byte STATE_MISSION_WASH;
	final byte STATE_MISSION_MEDICINE;
	final byte STATE_MISSION_SMITH;
	final byte STATE_MISSION_GUARDMAN;
	//存档
	final byte STATE_SAVING;



	//打擂相关
	final byte STATE_MISSION_BET;
	final byte STATE_MISSION_EARN;
	final byte STATE_SAVESUCESS;//保存成功
	final byte STATE_FLY;
	final byte STATE_FLYFAIL;//无法传送
	//****************************输入
	final byte KEY_0;
	final byte KEY_1;
	final byte KEY_2;
	final byte KEY_3;
	final byte KEY_4;
	final byte KEY_5;
	final byte KEY_6;
	final byte KEY_7;
	final byte KEY_8;
	final byte KEY_9;
	final byte KEY_STAR;
	final byte KEY_SHARP;
	private int[] shotCutKey;
	final byte KEY_UP;
	final byte KEY_DOWN;
	final byte KEY_LEFT;
	final byte KEY_RIGHT;
	final byte KEY_OK;
	final byte KEY_QR;
	final byte KEY_LEFTPAD;
	final byte KEY_RIGHTPAD;
	final byte KEY_BACK;
	
	/**
	 * Only the array reference is final. Its elements can still be overwritten, and the same holds
	 * for every final array field here.
	 */
	private final int[] doubleOK;
	private final int[] double5;
	/**
	 * The font and the four size fields are final. The sizes are fixed once set and do not follow
	 * a later change of font.
	 */
	final Font font;
	final int fontHeight;
	final int fontWidth;
	final int fontHeightz;
	final int fontWidthz;
	Image[] loadImg;
	int NPCS_TYPE_MAX;
	boolean loadFinish;

	final int[] color;
	final int LISTTILE;
	final int LISTWIDTH;
	final int LISTHEIGHT;
	final int INT_ROLEARMMENU_MAXNUM;
	final int INT_ROLEARMBOX_MAXNUM;
	final int INT_ROLEQUIP_MAXNUM;
	final int INT_ROLEQUIPMENU_MAXNUM;
	/**
	 * This limit is not final, unlike the other INT_ROLE limits, so it can change at runtime. Any
	 * code sized from it must reread it rather than cache it.
	 */
	int INT_ROLEQUIPBOX_MAXNUM;
	

	boolean isRun;

	/**
	 * The script status values are public bytes, so other classes can read them as constants.
	 */
	public final byte SCRIPT_WAIT;
	public final byte SCRIPT_BUSY;
	public final byte SCRIPT_NULL;
	private final int COMMAND_MAX;
	private String[] vCommand;//指令

    // 平台相关
	public boolean isSMS;
	int APILEVE;
	public int[] NextXiuLeve;
	//*****************************答案相关
	public boolean[] renmai;
	public boolean[] dumai;
	public String[] strjm;
	public String[] strdm;

	public int[][] jmXY;
	public int[][] dmXY;
	public String[] strRenmai;
	public String[] strDumai;
	public String[] daan;
	public boolean[] datiJH;
	public boolean[] dati_daan;
	public boolean[] beisha;
	long endTime2;
	public int[][] pointxy;
	/**
	 * Final, so the pay callback is set once when the object is built and cannot be swapped later.
	 * Anything that needs a different callback has to build a new Game.
	 */
	final GameInterface.IPayCallback payCallback;
	public String[] strshouye;
	//商城购买
	public String[] strbuy;
	public String[] strbuy2;
	public int[] buyjhdj;
	public String[] strbuyjhdj;
	//文字坐标位置
	public int[][] buypt_xy;
	public int[][] buylx_xy;
	public int[][] buyjinghua;
	
	
	//*********************对话背景框
	Image[] imghkuang;
	Image[] imgLkuang;
	Image[] imgmissionmenu;
	boolean is_duodian;
	int ccc;
	/**
	 * pandx moves the start of every region down on both axes, and pandy moves the end of every
	 * region up on both axes, so both fields change the size of all regions at once.
	 */
	public int pandx;
	public int pandy;
	int[] conId;
	int[] conOffx;
	int[] conOffy;
	int[] conStep;
	int frameChange;
	boolean isAllowAttack;
	int cx;
	int cy;
	int dx;
	int dy;
	//***********************方向键透明
	boolean needBrow;
	int tempx;
	int tempy;
	int[] bqID_x;	
	public boolean[] RenwuTi;

	/**
	 * This is an Android Typeface, kept alongside the MIDP Font held above.
	 */
	Typeface mFace;
	public int Recordid;
	int vol;
	String[] strMenu;
	/**
	 * A byte, so the line width in characters can be at most 127. A negative value is also
	 * possible.
	 */
	public byte wordsPerLine;
	
	byte RMS_YD;
	byte RMS_CG;
	byte RMS_shiwan;			
	
	private byte[] moveState;
	
	public Image imgbaocun;
	public Image[] imgbq;
	public Image[] imgquan;
	public Image[] imgbei;
	// 存储
	public Image[] imgcun;
	public Image[] imghelp;
	public Image[] imghelp2;
	public Image[] imgkey;
	public Image[] imgkeydir;
	public Image[] imgrenwugz;
	public Image[] imgkeyshan;
	public Image imgshang;
	public Image imgqima;
	public Image imgtuichu;
	public Image imgfanhui;
	public Image[] imgwin;
	/* 背景 */
	public Image imgmenubreak;
	public Image imgguankan;
	Image imgjmjt;
	private Image imgSpr;

	/**
	 * Byte arrays, so each stored entry must lie in -128..127.
	 */
	/**
	 * Worn item per slot. Holds a 1-based item id, 0 means empty, and the row is INT_EQUIP[id -
	 * 1]. The slot index comes from column 0 of that row.
	 */
	byte[] roleEquip;
	byte[] roleEquipProperty;
	byte[] roleEquipLevel;
	byte[] roleSmith;
	byte[] roleSmithProperty;
	byte[] roleSmithLevel;
	byte[] roleEquipMenu;
	//存放箱
	public byte[] storeHouseBox;//类别
	public byte[] storeHouseBoxProperty;//量
	byte[] storeHouseBoxLevel;//级別
	byte startPoint;
	private Image yesImg;
	private Image noImg;
	Image logoImg;
	public int interval;
	/**
	 * Private, so only this class holds the thread it runs on. Game itself implements Runnable.
	 */
	private Thread thread;
	private Image[] soudOpenImg;
	/**
	 * The three arrays below are sized once, from this value, when the class loads. Assigning
	 * SpursMax later does not resize them.
	 */
	public static int SpursMax=100; //最大任务数

	public static boolean[] SpursActivate=new boolean[SpursMax]; //任务是否开启
	public static boolean[] SpursComplete=new boolean[SpursMax]; //任务是否完成
	public static int[] Missionbuid=new int[SpursMax];
	static int missionId=0; //任务ID
	static int rsId=0;

static final String[] TXT_NAME_EQUIP = {"木剑", "长剑", "青铜剑", "斗星剑", "阳耀剑", "玄铁重剑", "噬血剑", "泣灵剑", "毒邪剑", "开山断剑", "尸魂剑", "佛珠", "水晶项链", "五色项链", "葫芦坠", "樊汇链", "卵悟串", "赤丹链", "翠羽链", "融雪项链", "锦绣项链", "传灯戒", "混天环", "虎牙戒", "玉流戒", "桃花戒", "泪泉戒", "鳞霜戒", "断念戒", "沙龟戒", "龙凤戒", "布衣", "胸甲", "铠甲", "风合甲", "火炼甲", "逸影甲", "凝元甲", "赤锦甲", "骁将甲", "蛛丝甲", "紫花御甲", "布鞋", "牛皮靴", "神行靴", "星月靴", "万里覆", "百足鞋", "追云靴", "鬼靴", "神越靴", "武煌靴", "华铁晶丝靴", "祝福宝石", "灵魂宝石", "幸运宝石", "爆击宝石", "无视宝石", "生命宝石", "减伤宝石", "香草", "金针", "七叶莲", "天寒草", "餐风竹", "血珊瑚", "灵草", "幽兰花", "七色花", "灵脂", "天不老", "白露为霜", "月影草", "天青地白", "凤凰噬粉", "定神香", "五龙丹", "御仙露", "真龙八荒剑", "神龙铠", "神龙项链","神龙戒指","神龙靴"};
	static String systemInfo="";

static final String[] TXT_EQUIP_SPECIAL = {"", "", "通用"};
static final String[] TXT_STONE_SPECIAL = {"武器/项链专用", "防具/靴子/戒指专用", "适应所有装备", " "};
/**
 * The trailing comma adds no element, so the array has 7 entries.
 */
static final String[] TXT_STONE_EFFECT = {"", "幸运（宝石合成几率 +10%）\n幸运（会心一击率 +5%）", "使你的爆击几率提高 +5%", "攻击时无视对方防御 +3%", "最大生命值 +8%", "伤害减少 -5%", "回城",};

static final String[] TXT_STONE_DESCRIPTION = {"升级物品(1-6)", "升级物品(7-9)", "幸运（宝石合成 +10%）\n幸运（会心一击率 +5%）", "使你的爆击几率提高 +5%", "攻击时无视对方防御 +3%", "最大生命值 +8%", "伤害减少 -5%", "回城",};

/**
 * The 18 texts follow the 18 potion rows of type 5, 6 and 7 in INT_EQUIP, whose columns 3 and 4
 * hold the same amounts. For example, the first type 7 row {7, 0, 1, 300, 200, ...} matches "体力恢复
 * +300 / 内力恢复 +200".
 */
static final String [] TXT_YAO_DESCRIPTION={"体力恢复 +300", "体力恢复 +900","体力恢复 +1500","体力恢复 +2500","体力恢复 +3000","体力恢复 +7000","内力恢复 +200", "内力恢复 +450","内力恢复 +900","内力恢复 +1500","内力恢复 +2000","内力恢复 +7000","体力恢复 +300\n内力恢复 +200", "体力恢复 +900\n内力恢复+450","体力恢复 +1500\n内力恢复 +900","体力恢复 +2500\n内力恢复 +1500","体力恢复 +3000\n内力恢复 +2000","体力恢复 +7000\n内力恢复 +7000"};
 


/**
 * Row i describes item TXT_NAME_EQUIP[i]: 83 rows for 83 names, in the same order, so both tables
 * must gain or lose entries together. Column 0 follows the name groups: 0 for swords, 2 for
 * necklaces, 3 for rings, 1 for armour, 4 for boots. The five last rows repeat that pattern for
 * the dragon set. Values must stay within short range (up to 32767); the largest now is 10000.
 */
static short INT_EQUIP[][] = 
{  
	{0, 0, 1, 5, 12, 1, 100}, {0, 0, 5, 21, 33, 1, 250}, {0, 0, 10, 44, 62, 1, 700}, {0, 0, 15, 72, 96, 1, 1200}, {0, 0, 20, 109, 139, 1, 2000}, {0, 0, 25, 157, 194, 1, 2700}, {0, 0, 30, 219, 262, 1, 3400}, {0, 0, 35, 297, 346, 1, 5000}, {0, 0, 40, 393, 450, 1, 6500}, {0, 0, 45, 510, 575, 1, 7000}, {0, 0, 45, 577, 661, 1, 10000}, 
	{2, 1, 5, 2, 5, 1, 130}, {2, 1, 10, 10, 13, 1, 350}, {2, 1, 15, 30, 34, 1, 550}, {2, 1, 20, 50, 53, 1, 1000}, {2, 1, 25, 80, 89, 1, 1400}, {2, 1, 30, 120, 133, 1, 1800}, {2, 1, 35, 180, 193, 1, 2500}, {2, 1, 40, 238, 249, 1, 3000}, {2, 1, 45, 300, 320, 1, 3700}, {2, 1, 50, 400, 473, 1, 5000},
	{3, 1, 5, 155, 0, 1, 130}, {3, 1, 10, 258, 0, 1, 350}, {3, 1, 15, 391, 0, 1, 550}, {3, 1, 20, 554, 0, 1, 1000}, {3, 1, 25, 747, 0, 1, 1400}, {3, 1, 30, 970, 0, 1, 1800}, {3, 1, 35, 1223, 0, 1, 2500}, {3, 1, 40, 1506, 0, 1, 3000}, {3, 1, 45, 1819, 0, 1, 3700}, {3, 1, 50, 2021, 0, 1, 5000},
	{1, 2, 1, 3, 0, 1, 100}, {1, 2, 5, 11, 0, 1, 250}, {1, 2, 10, 24, 0, 1, 700}, {1, 2, 15, 42, 0, 1, 1200}, {1, 2, 20, 63, 0, 1, 2000}, {1, 2, 25, 89, 0, 1, 2700}, {1, 2, 30, 119, 0, 1, 3400}, {1, 2, 35, 153, 0, 1, 5000}, {1, 2, 40, 192, 0, 1, 6500}, {1, 2, 45, 234, 0, 1, 7000}, {1, 2, 45, 257, 0, 1, 10000}, 
	{4, 1, 1, 1, 0, 1, 100}, {4, 1, 5, 5, 0, 1, 250}, {4, 1, 10, 13, 0, 1, 700}, {4, 1, 15, 23, 0, 1, 1200}, {4, 1, 20, 35, 0, 1, 2000}, {4, 1, 25, 50, 0, 1, 2700}, {4, 1, 30, 68, 0, 1, 3400}, {4, 1, 35, 88, 0, 1, 5000}, {4, 1, 40, 110, 0, 1, 6500}, {4, 1, 45, 135, 0, 1, 7000}, {4, 1, 45, 157, 0, 1, 10000},
	{2, 0, 2, 85, 2, 0, 500}, {2, 1, 2, 50, 2, 0, 500}, {2,2, 2, 50, 5, 0, 500},{2, 3, 0, 50, 3, 0, 500},{2, 3, 0, 50, 3, 0, 500},{2, 3, 1, 50, 3, 0, 500},{2, 3, 1, 50, 3, 0, 500},	
	{5, 0, 1, 300, 0, 0,120}, {5, 0, 11, 900, 0, 0,400}, {5, 0, 21, 1500, 0, 0,700}, {5, 0, 31, 2500, 0, 0,1500}, {5, 0, 41, 3000, 0, 0,1800}, {5, 0, 46, 7000, 0, 0,3000},
	{6, 0, 1, 0, 200, 0,120}, {6, 0, 11, 0, 450, 0,400}, {6, 0, 21, 0, 900, 0,700}, {6, 0, 31, 0, 1500, 0,1500}, {6, 0, 41, 0, 2000, 0,1800}, {6, 0, 46, 0, 7000, 0,3000},
	{7, 0, 1, 300, 200, 0,240}, {7, 0, 11, 900, 450, 0,800}, {7, 0, 21, 1500, 900, 0,1400}, {7, 0, 31, 2500, 1500, 0,3000}, {7, 0, 41, 3000, 2000, 0,3600}, {7, 0, 46, 7000, 7000, 0,6000},
	{0, 0, 1, 600, 700, 1, 1},
	{1, 2, 1, 300, 0, 1, 1},
	{2, 1, 1, 450, 530, 1, 1},
	{3, 1, 1, 2500, 0, 1, 1},
	{4, 1, 1, 200, 0, 1, 1},
	
};
	
	//字体

    static final Font smallFont = Font.getFont(64, 0, 8);
    /**
     * Monospace, plain, medium. The small font above is proportional, plain, small.
     */
    static final Font ZhongFont = Font.getFont(32, 0, 0);
    static Random god = new Random();
    public static byte sprDataLength = 30;
    static byte SPR_ITEM_ELEMENTS = 18;
    static byte ITEM_ELEMENTS_BYTES = 2;
    
    static byte ARM_ITEM_ELEMENTS = 10;
    static byte SKILL_ITEM_ELEMENTS = 6;
    static int ARMMAX = 31;
   
	// 存放所有怪物
    /**场景中的npc精灵*/
    static Sprite vSprite[] = new Sprite[50];
    static ParticleGroup vPar[] = new ParticleGroup[10];

    /**
     * Parallel with TRANSKEY_MAP2, so both must keep the same length (7).
     */
    public final static byte TRANSKEY_MAP1[] ={ 
		1, 6, 2, 5, 20, 22, 21};
    public final static byte TRANSKEY_MAP2[] = {           
		-1, -2, -3, -4, -5, -6, -7
	};
    /**脚本中的变量*/
	public static ScriptVariable vVariable[] = new ScriptVariable[30];

	public static Image[][] imgFu=new Image[5][2];
	
	 public static boolean [] Dtsp=new boolean[7];
	 public static boolean [] GcLW=new boolean[4];

	 public static Image [] imgxue=new Image[2];
	 
	 public static boolean[] jiaochengState=new boolean[5];
	 public static int jiaochengStep=0;
	 public static  int jiaocheng5=0;
	
	public static int[] kuaikeys=new int[6];
	/**
	 * The 18 slots match the 18 potion rows in INT_EQUIP. Stack counts for items 61 to 78, indexed
	 * by item id minus 61. For example, item 61 uses Rednum[0].
	 */
	public static int[] Rednum=new int[18];//红蓝药显示数目
	public static int buynum=1;
	
	public static int maxTime = 0;
	private static int alpha = 0;
	public static int Futime = 10;
	
	public static int fuhuomaxtime=50;

		public static int[] clx=new int[5];
		public static int[] cly=new int[5];

	/** 剧情NPC */
		public static int[] jierwNPC=new int[5];
		public static int[] jiezhiwc={0,0,0,0,0};
		public static int[] jiezhiid={1,4,9,10,11};
		public static int[][] jiezhits={{5,57,57},{14,5,5},{61,17,17},{59,9,9},{56,1,1}};

    /** 屏幕宽度； */
	public static int gameWidth, gameHeight, nameWidth;

	public static int deviceID;

	/**
	 * Counts for the five talisman kinds: the low row first, then the high row. getjiangli adds
	 * reward ids 100 to 104 into BoxFunum.
	 */
	public static int[] BoxFunum2 = new int[5];

	public static Image[] imgdaojuTB = new Image[6];
	public int buyid;
	/** 购买物品ID，购买类别ID */
	public int buywpid;
	public qySMS sms_jihuo, sms_jinghua, sms_jinghua2;
	public String stringbuy[]; // 购买字符串

	/**
	 * Three rows of 3 * 2 = 6 values, matching the three entries of roleLeve and cundangb.
	 */
	/***
	 * 下标0---年，下标1---月，下标2---日，下标3---时，下标4---分，下标5---秒
	 *****/
	public int gameyear[][] = new int[3][3 * 2];
	public int roleLeve[] = new int[3];
	public boolean cundangb[] = new boolean[3];

	int[] menuSize = { 5, 9, 3 };
	/**
	 * Coordinate pairs are consumed in runs whose lengths are given by menuSize: 5 + 9 + 3 = 17
	 * pairs.
	 */
	int[][] indexXY = { { 225, 35 }, { 260, 35 }, { 20, 100 }, { 250, 45 },
			{ 255, 140 }, { 225, 35 }, { 260, 35 }, { 0, 0 }, { 0, 40 },
			{ 20, 100 }, { 210, 115 }, { 255, 35 }, { 255, 60 },
			{ 255, 145 }, { 20, 100 }, { 250, 90 }, { 230, 135 } };
	int[] mf_menuSize = { 2, 8, 3 };
	/**
	 * Same scheme as indexXY, with runs from mf_menuSize: 2 + 8 + 3 = 13 pairs.
	 */
	int[][] mf_indexXY = { { 225, 35 }, { 20, 100 }, { 225, 35 }, { 0, 0 },
			{ 0, 40 }, { 20, 100 }, { 210, 115 }, { 255, 35 }, { 255, 60 },
			{ 255, 145 }, { 20, 100 }, { 250, 90 }, { 230, 135 } };
	boolean is_heng = true;

	final String TXT_HELP[] = {// 游戏介绍 商城道具 游戏关于

			"游戏介绍\n"
					+ "游戏描述的是锦衣卫第一高手远赴边域开展任务开始，"
					+ "讲述了破解官员谋朝篡位的阴谋，与萌女纠结的感情的故事。\n"
					+ "",

			"商城道具：\n"
					+ "精华：购买精华道具必备货币\n"
					+ "修为：用于打通任督二脉\n"
					+ "升级果：提升主角等级+1\n"
					+ "双倍经验球：永久获得打怪双倍经验\n"
					+ "复活卡：获得3个战斗复活次数\n"
					+ "金钱：可以用来购买游戏中普通道具\n"
					+ "坐骑：获得游戏中隐藏的永久华丽坐骑\n"
					+ "高级灵符：可使用高级灵符技能，伤害更加暴力\n",

			"游戏关于\n" + "运营商：样例游戏工作室\n" + "客服电话：\n"
					+ "000-00000000\n" + "客服邮箱：\n" + "service@studio.example" };

	final String TXT_HELP_MF[] = {// 游戏介绍
	"游戏介绍\n" + "游戏描述的是锦衣卫第一高手远赴边域开展任务开始，"
			+ "讲述了破解官员谋朝篡位的阴谋，与萌女纠结的感情的故事。\n", " " };

	// 任务
	public Image[][] imgrenwu = new Image[2][2];
	public boolean genzongb = true;

	public boolean[] rwjl_b = new boolean[3];

	public boolean[][] missionwc = new boolean[2][50];
	public boolean[][] lingqu = new boolean[2][50]; // 任务领取奖励
	/**
	 * Each row lines up entry for entry with the same row of str_missionwin. Row 0 has 42 entries
	 * and row 1 has 6, so adding a mission means editing both arrays.
	 */
	public int missionwin_num[][] = {
			{
					2, 5, 4, 6, 7, 8, 9, 10, 11, 14,13,15,16,17,18,19,20,21,22,23,24,26,27
						,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46},
			{ 1, 3, 4, 9, 10
					,11}};
	public String[][] str_missionwin = {
			{ "追踪刘三桂", "刘三桂藏身之处", "小六的请求", "困惑", "进入密室", "开启机关" ,"潜入",
				 "消灭刘三桂", "返回锦衣卫府", "赶往京城", "樵夫的要求", "李四的委托",
					 "回家休息", "去总部报告", "回家陪亦菲", "取被子", "叫亦菲起床", "去香山采药", "紧急召回",
					 "与亦菲汇合", "营救被俘少女", "归程","跟踪","较量","向宋英俊复命","回家找亦菲","去大牢找亦菲","寻找阿凡提",
					 "阿凡提的需求","找到聋老头","父子情深","寻找亦菲","牢房钥匙","逃出大牢","前往落水村","村长的委托"
					 ,"找亦菲谈谈","到刘四桂家调查","汇报","拜见王将军","回京复命","去玉琮山庄"
					},

			{"收集骷髅头", "奇异的兰草", "神秘的地图碎片", "除害", "采花贼", "寻找发簪" } };

	// 购买
	public final byte[] buywuqi = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};// 武器

	public final byte[] buyhujia = {32, 33, 34, 35, 36, 37, 38, 39, 40, 41,
			42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53};// 护甲

	public final byte[] buyshoushi = {12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
			22, 23, 24, 25, 26, 27, 28, 29, 30, 31};// 首饰

	public final byte[] buybaoshi = {54, 55, 56, 57, 58, 59, 60};// 宝石

	/**
	 * Five entries in this order, parallel to fuzhi_money, buyfuzhi, the five rows of imgFu and
	 * the five counts in BoxFunum2. Each entry holds a name, a use, and two effect texts that
	 * differ only in damage.
	 */
	public String[][] TXT_FUZHI = {
			{ "火符纸", "施放咒术火必备物品",
					"在攻击时有30%的几率发动灼热效果，释放一股烈焰攻击敌人，造成150点伤害。",
					"在攻击时有30%的几率发动灼热效果，释放一股烈焰攻击敌人，造成400点伤害。" },
			{
					"冰符纸",
					"施放咒术冰必备物品",
					"在攻击时有35%的几率发动寒冰效果，使目标身体被深冰冻结，并每秒受到10点伤害，持续10秒。若攻击已被冻结的目标，有50%几率解除目标身上的冻结效果。",
					"在攻击时有35%的几率发动寒冰效果，使目标身体被深冰冻结，并每秒受到30点伤害，持续10秒。若攻击已被冻结的目标，有50%几率解除目标身上的冻结效果。" },
			{ "雷符纸", "施放咒术雷必备物品",
					"在攻击时有25%的几率发动落雷效果，使目标被落雷所击中，造成100点伤害。",
					"在攻击时有25%的几率发动落雷效果，使目标被落雷所击中，造成300点伤害。" },
			{ "风符纸", "施放咒术风必备物品",
					"在攻击时有25%的几率从武器中施放一阵直线运动的狂风，被狂风击中的目标均会造成70点伤害。",
					"在攻击时有25%的几率从武器中施放一阵直线运动的狂风，被狂风击中的目标均会造成200点伤害。" },
			{ "毒符纸", "施放咒术毒必备物品",
					"在攻击时有25%的几率发动巫毒效果，使目标中毒，每秒受到10点伤害，并降低该目标的移动速度。持续10秒。",
					"在攻击时有25%的几率发动巫毒效果，使目标中毒，每秒受到40点伤害，并降低该目标的移动速度。持续10秒。" } };

	public int[] fuzhi_money = { 1000, 1500, 1000, 1300, 1500 };

	public final byte[] buyfuzhi = { 0, 1, 2, 3, 4 };// 符纸

	public final byte[] buyzahuo = { 61, 62, 63, 64, 65, 66, 67, 68, 69, 70,
			71, 72, 73, 74, 75, 76, 77, 78 };// 杂货

	private final byte[][] weaponSaleBox = { { 1, 2, 3, 4, 5, 6 },
			{ 11, 12, 13, 14, 15, 16 } };// 武器

	private final byte[] guardSaleBox = { 21, 22, 23 };// 防具

	private final byte[] gemSaleBox = { 26, 27, 34 };// 饰品

	public Image[] imgbuy = new Image[7];

    /**
     * Needs at least six slots, since drawRoadqian fills indices 0, 1, 2, 3 and 5 on demand.
     */
	public Image[] imgdong = new Image[6];
    /**
     * Read at indices 0 to 4.
     */
	public boolean[] caihua = new boolean[5];
	/**
	 * Indices 0 to 3 each pick the imgxiangdi image for one plate, and the jiguan reset clears all
	 * four.
	 */
	public boolean[] xiangdib = new boolean[4];
	public int[] xiangziid = new int[4];
	public int[][] xiangziXY = { { 112, 272 }, { 112, 320 }, { 160, 272 },
			{ 160, 320 } };
	/**
	 * Row is the map's case index and column is script number plus one. Column 0 is never read by
	 * heyeyidong.
	 */
	public boolean[][] heyemoveb = new boolean[7][15];
	/**
	 * Row index is heyemap's value, 0 to 6; rows 1 and 4 are read up to column 11.
	 */
	public int[][] heyemoveX = new int[7][15];
	public int[][] heyemoveY = new int[7][15];

	final byte STATE_ZHAOHUAN = -42; // 刷马

	final byte STATE_JC = -43; // 解除禁锢

	final byte STATE_SPRSTATETO = -44; // 过度用

	final byte STATE_ZHANG = -47; // 看图

	final byte STATE_JIANBIAN = -48; // 渐变

	final byte STATE_MOVESLEEP = -49; // 移动姿势 沉睡

	final byte STATE_REWARD = -50; // 奖

	final byte STATE_MOVESCREENNPC = -51; // 移动NPC屏幕

	final byte STATE_DATI = -52; // 答题

	final byte STATE_COMNO = -53;

	final byte STATE_DAOXIAOGUO = -54; // 倒效果

	final byte STATE_HEYE = -55; // 合叶

	final byte STATE_GAMEOVER = -56; // 游戏结束

	final byte STATE_SCREENPLAY = -57; // 电影

	final byte STATE_JINGMAI = -58; // 经脉

	final byte STATE_READBUYWUQI = -59; // 买武器

	final byte STATE_READBUYHUJIA = -60; // 买护甲

	final byte STATE_READBUYSHOUSHI = -61; // 买首饰

	final byte STATE_READBUYBAOSHI = -62; // 买宝石

	final byte STATE_TISHI = -63; // 提示

	final byte STATE_MISSIONWIN = -64; // 任务完成

	final byte STATE_FANHUI = -65; // 返回

	final byte STATE_TUICHU = -66; // 退出

	final byte STATE_ZT = -67;

	final byte STATE_GENZONG = -68; // 跟踪

	final byte STATE_DITU = -69; // 地图

	final byte STATE_GUANKAN = -70; // 观看 用于场景

	final byte STATE_YINDAO = -71; // 引导界面

	final byte STATE_FUHUO = -72; // 复活 状态

	final byte STATE_CUNDANG = -73; // 存档

	final byte STATE_READBUYZAHUO = 54; // 买杂货

	final byte STATE_BUYZAHUO = 65; // 买 杂货

	final byte STATE_BUYWUQI = 22; // 买武器 重复

	final byte STATE_BUYHUJIA = 24; // 买护甲 重复

	final byte STATE_BUYSHOUSHI = 38; // 买首饰 重复

	final byte STATE_BUYBAOSHI = 25; // 买宝石 重复

	final byte STATE_SALEEQUIP = 67; // 卖东西

	final byte STATE_BUYINFO = 66; // 买信息

	private final byte VERSION = 0;

	// 精灵
	static Sprite role;
    /**
     * Parallel arrays indexed by box position. A cleared entry is 0 in all three.
     */
	static byte[] roleEquipBox;
    /**
     * Parallel arrays indexed by box position. A cleared entry is 0 in all three.
     */
	static byte[] roleEquipBoxProperty;
    /**
     * Parallel arrays indexed by box position. A cleared entry is 0 in all three.
     */
	static byte[] roleEquipBoxLevel;

	public int[] Spurstempid = new int[20]; // 支线编号

	String[][] SpursMissneirong = new String[100][];
	String[] SpursMissname = new String[20];
	String[] SpursItems = new String[20];
	String[] Spursnamegz = new String[20];
	public int[] SpursNum = new int[20];
	public int[] SpursNumMax = new int[20];
	/**
	 * Sized from the static SpursMax as it stands when this object is built. If SpursMax is still
	 * 0 here, the array is empty.
	 */
	public boolean[] gzSpurs = new boolean[SpursMax];

	//主任务物品选择
	public String[] ZhuMissionItemss = new String[5];
	public int[] ZhuMissionNums = new int[5];
	//主任务0物品数量
	public int[] ZhuMissionNumMaxs = new int[5];

	int addLen = 0;

	int MissionMax = 5;
	int SpursMissionMax = 30;

	public int TrackMission = -1; // 该变量指明当前需要跟踪任务
	int MissiondesID = 1;
	int MissiondesMap = 1;

	final byte STATE_ISOVERWRITE = -41;

	final byte STATE_BEGGAR2 = -40;

	final byte STATE_BEGGAR1 = -39;

	final byte STATE_BEGGAR = -32;

	final byte STATE_ISENTERTEACH = -31;

	final byte STATE_SHOWMISSION = -33;

	final byte STATE_NPCMOVE1 = -30;

	final byte STATE_SHOWBLACKMESSAGE = -29;

	final byte STATE_NPCMOVE = -26;

	final byte STATE_MOVIE = -27;

	final byte STATE_SHOWMESSAGE = -28;

	//***************************系统消息
	private final String strSysTips[] = {
			"攻击面前敌人的时候，一定要注意自己身后的敌人偷袭。",
			"游戏中，右上角图标可以调出游戏菜单。",
			"在装备界面，当光标指向物品栏的时候按下确定键可以进行装备或者卸下操作。",
			"游戏中，右上角图标可以调出游戏菜单。",
			"游戏中，右上角图标可以调出游戏菜单。",
			"在“任务”界面，可查询当前任务进度和任务提示。",
			"所有装备都是可以升级的哦。",
			"完成任务可以获得丰厚的奖励。",
			"每升一级，人物所有属性都会有提高。",
			"请留意剧情NPC的每一句话，或许对你当前的任务有很大的帮助哦。",
			"物品等级最高为9级，最多有个3属性。",
			"升级装备可以到京城西的锻造店找NPC进行升级",
			"面对远程攻击的敌人时，绕到它们的身后会有更好的攻击时机。",
			"战斗中巧妙的使用各种灵符，有助于击败各种强大的敌人。",
			"经脉系统的升级可以使主角更加强大。", "抓住时机使用攻击技能，可以有效的摆脱或击破敌人的围堵。",
			"出门前请检查药水是否已经带够。" };

	private final byte STATE_TEACH = -15;

	private final byte STATE_RELIVE = 100 + 12;
	private final byte STATE_EQUIPSEL = -10;
	private final byte STATE_EQUIPBOXSEL = -11;
	private final byte STATE_EQUIPINFO = -12;
	private final byte STATE_BOXSEL = -13;

	public Game() {
		super();

		STATE_BOXINFO = -14;
		STATE_STORESEL = -16;
		STATE_STOREINFO = -17;
		STATE_FETCHSEL = -18;
		STATE_FETCHINFO = -19;
		STATE_SALEEQUIPSEL = -20;
		STATE_SALEEQUIPINFO = -21;
		STATE_SMITHSEL = -22;
		STATE_SMITHINFO = -23;
		STATE_EQUIPBOXINSMITHSEL = -24;
		STATE_EQUIPBOXINSMITHINFO = -25;

		TXT_SMITHFAIL = "物品无变化";
		TXT_SMITHSUCESS = "物品属性增加";
		TXT_SMITHFULL = "物品已满";
		TXT_EQUIPLEVELFULL = "已到最大等级";
		TXT_FAILED = "任务失败";
		TXT_WIN = "任务完成";
		TXT_FULL = "背包已满";
		TXT_NOMONEY = "金钱不足";
		TXT_NOLEVEL = "等级不够";
		TXT_MH = "   ";
		TXT_PRICE = "价格";
		TXT_ATTRIBUTE_EQUIP = new String[] { "攻击", "防御", "物品等级", "需求等级",
				TXT_PRICE, "体力" };
		TXT_EQUIP_TYPE = new String[] { "武器", "护甲", "项链", "戒指", "靴子", "草药" };

		STATE_MISSION_OLDMAN = -1;
		STATE_MUSTUNLOAD = -4;
		STATE_LOGO = 1;
		STATE_SHANGCHENG = 101;
		STATE_MUSICSEL = 102;
		STATE_SETTING = 103;
		STATE_CG = 104;
		STATE_SELCHARACTOR = 105;
		STATE_SELRMS = 106;
		STATE_MAIN = 2;
		STATE_MAIN1 = 124;
		STATE_HELP = 3;
		STATE_NORMAL = 6;
		STATE_DIALOG = 8;
		STATE_LOAD = 9;
		STATE_SYSTEMMENU = 11;
		STATE_FAILED = 13;
		STATE_GAMEMENU = 15;
		STATE_ROLESTATE = 16;
		STATE_EQUIPMENT = 17;
		STATE_BOX = 19;
		STATE_MISSIONDETAIL = 10;
		STATE_MISSION = 21;
		STATE_BUYSUCESS = 68;
		STATE_SALESUCESS = 18;
		STATE_READYBUYEQUIP = 53;
		STATE_READYBUYORSALE = 23;
		STATE_NOMONEY = 26;
		STATE_NOLEVEL = 27;
		STATE_BOXFULL = 28;
		STATE_SAVEING = 29;
		STATE_WIN = 30;
		STATE_SMITHHASPROPERTY = 31;
		STATE_SMITHNOTENOUGH = 32;
		STATE_SMITHNOTMATCH = 33;
		STATE_SMITHLEVELFULL = 34;
		STATE_SMITHFULL = 35;
		STATE_SMITHFAIL = 36;
		STATE_SMITHSUCESS = 37;
		STATE_LEARNSKILL = 39;
		STATE_ANYKEY = 5;
		STATE_LEARNSKILLSUCESS = 7;
		STATE_HADSKILL = 12;
		STATE_NOPRESKILL = 14;
		STATE_LEARNSKILLNOMONEY = 41;
		STATE_LEARNSKILLNOLEVEL = 99;
		STATE_CLIPDECAY = 42;
		STATE_CLIPAPPEAR = 43;
		STATE_ABOUT = 44;
		STATE_CANNOTEQUIP = 45;
		STATE_KEYSETTINGREADY = 46;
		STATE_KEYSETTING = 40;
		STATE_KEYSETTINGSUCESS = 4;
		STATE_READYBET = 47;
		STATE_BET = 48;
		STATE_BETWIN = 49;
		STATE_BETFAIL = 63;
		STATE_BETAGAIN = 64;
		STATE_BETSEL = 62;
		STATE_READYEARN = 50;
		STATE_EARN = 51;
		STATE_EARNFINISH = 52;
		STATE_READYFLY = 55;
		STATE_MEDICINELEVEL = 92;
		STATE_MEDICINELEVELSUCESS = 93;
		STATE_MEDICINELEVELNOMONEY = 94;
		STATE_MEDICINELEVELNOLEVEL = 95;
		STATE_READYSTOREHOUSE = 56;
		STATE_STORE = 57;
		STATE_FETCH = 69;
		STATE_FETCHSUCESS = 72;
		STATE_FETCHFAIL = 73;
		STATE_STOREHOUSEFULL = 70;
		STATE_STORESUCESS = 71;
		STATE_READYSKILL = 58;
		STATE_SKILL = 59;
		STATE_READYWASH = 60;
		STATE_READYSMITH = 61;
		STATE_WASH = 74;
		STATE_WASHFAIL = 75;
		STATE_WASHSUCESS = 76;
		STATE_READYSENTRY = 77;
		STATE_EQUIPNOTENOUGHLEVEL = 78;
		STATE_EQUIPNOTMATCH = 79;
		STATE_UNLOADFAIL = 80;
		STATE_SMITH = 81;
		STATE_MISSION_WEAPON = 82;
		STATE_MISSION_SKILL = 83;
		STATE_MISSION_STOREHOUSE = 84;
		STATE_MISSION_WASH = 85;
		STATE_MISSION_MEDICINE = 86;
		STATE_MISSION_SMITH = 87;
		STATE_MISSION_GUARDMAN = 88;
		STATE_SAVING = 89;
		STATE_MISSION_BET = 90;
		STATE_MISSION_EARN = 91;
		STATE_SAVESUCESS = 96;
		STATE_FLY = 97;
		STATE_FLYFAIL = 98;

		// 按键码
		KEY_0 = 48;
		KEY_1 = 49;
		KEY_2 = 50;
		KEY_3 = 51;
		KEY_4 = 52;
		KEY_5 = 53;
		KEY_6 = 54;
		KEY_7 = 55;
		KEY_8 = 56;
		KEY_9 = 57;
		KEY_STAR = 42;
		KEY_SHARP = 35;
		shotCutKey = new int[] { 0, 1, 3, 7, 9 };
		KEY_UP = -1;
		KEY_DOWN = -2;
		KEY_LEFT = -3;
		KEY_RIGHT = -4;
		KEY_OK = -5;
		KEY_QR = -99;
		KEY_LEFTPAD = -6;
		KEY_RIGHTPAD = -7;
		KEY_BACK = -11;
		doubleOK = new int[] { -5, -5 };
		double5 = new int[] { 53, 53 };

		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		// Text metrics come from the static smallFont and ZhongFont, which must be initialised
		// before any Game is built. font is used only for nameWidth.
		fontHeight = smallFont.getHeight();
		fontWidth = smallFont.charWidth('中');
		fontHeightz = ZhongFont.getHeight();
		fontWidthz = ZhongFont.charWidth('中');

		loadImg = new Image[2];
		NPCS_TYPE_MAX = 6;
		loadFinish = true;
		color = new int[] { 0xFFFFFF, 0xFF0000, 0x30FF00 };
		LISTTILE = 26;
		LISTWIDTH = 200;
		LISTHEIGHT = 120;

		INT_ROLEARMMENU_MAXNUM = 16;
		INT_ROLEARMBOX_MAXNUM = 32;
		INT_ROLEQUIP_MAXNUM = 5;
		INT_ROLEQUIPMENU_MAXNUM = 4;
		INT_ROLEQUIPBOX_MAXNUM = 92;

		isRun = true;
		SCRIPT_WAIT = 3;
		SCRIPT_BUSY = 4;
		SCRIPT_NULL = 5;
		COMMAND_MAX = 150;
		vCommand = new String[150];
		isSMS = false;
		APILEVE = 80;

		// 经脉
		NextXiuLeve = new int[] { 300, 600, 800, 1100, 1500, 2000, 2700, 3600,
				4800, 6000, 7200 };
		renmai = new boolean[11];
		dumai = new boolean[11];
		strjm = new String[] { "会阴", "曲骨", "石门", "神阙", "建里", "鸠尾", "膻中",
				"玉堂", "璇玑", "天突", "承泣" };
		strdm = new String[] { "穴位", "长强", "腰俞", "命门", "悬枢", "至阳", "灵台",
				"大椎", "风府", "百会", "神庭" };
		jmXY = new int[][] { { 36, 17 }, { 42, 33 }, { 32, 46 }, { 50, 48 },
				{ 44, 61 }, { 32, 69 }, { 20, 100 }, { 40, 104 }, { 47, 121 },
				{ 52, 135 }, { 53, 172 } };
		dmXY = new int[][] { { 21, 18 }, { 22, 46 }, { 13, 68 }, { 13, 96 },
				{ 29, 65 }, { 44, 64 }, { 43, 85 }, { 55, 92 }, { 39, 100 },
				{ 34, 114 }, { 47, 132 } };
		strRenmai = new String[] { "体力+100", "内力+50", "内力+150",
				"攻击+100，防御+50", "体力+200", "体力+300，内力+150", "攻击+300，防御+150",
				"体力+400", "体力+500，内力+300", "体力+600", "体力+700，内力+500" };
		strDumai = new String[] { "剑挽天华伤害+1%", "怒海狂涛伤害+1%",
				"移形幻影伤害+1%", "剑挽天华伤害+2%", "怒海狂涛伤害+2%", "移形幻影伤害+2%",
				"剑挽天华伤害+3%", "怒海狂涛伤害+3%", "移形幻影伤害+3%", "所有技能伤害+6%",
				"所有技能伤害+20%" };

		// 答题
		daan = new String[3];
		datiJH = new boolean[10];
		dati_daan = new boolean[10];
		beisha = new boolean[10];
		endTime2 = 3000L;
		pointxy = new int[10][2];

		payCallback = new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String payCode, Object cpInfo) {
				// Only a successful result with a non-null pay code grants anything; a failed or
				// cancelled payment returns before any reward, save or toast.
				if (resultCode != BillingResult.SUCCESS || payCode == null) {
					return;
				}
				// Activation counts as complete by setting the sent count equal to the needed
				// count, then saving it.
				if (payCode.equals("001")) { // 激活
					sms_jihuo.hasSendNum = sms_jihuo.needSendNum;
					sms_jihuo.save();
				} else if (payCode.equals("002")) {// 升级果
					uproleLevel();
				} else if (payCode.equals("003")) { // 修为 还有 金币
					// Values match the shop text in strbuy2: 1800 修为 plus 5000 金币.
					role.Xiuwei += 1800;
					role.money += 5000;
				} else if (payCode.equals("004")) { // 复活
					// Each purchase adds 3 revives on top of any left, as in "3个战斗复活".
					role.fuhuo += 3;
				} else if (payCode.equals("008")) { // 骑马
					// The mount is applied and the current slot saved before the 10000 money bonus
					// is added.
					QiMa();
					DataSave2(Recordid);
					role.money += 10000;
				} else if (payCode.equals("006")) { // 灵符
					// BoxFunum2 has five entries, one per 灵符 type, so this gives 2 of each, as in
					// "5种高级灵符各2张".
					for (int i = 0; i < BoxFunum2.length; i++) {
						BoxFunum2[i] += 2;
					}
					role.money += 5000;
				} else if (payCode.equals("007")) { // 双倍经验
					role.jingyan2 = true;
					cunjingyan();
					DataSave2(Recordid);
					role.money += 10000;
				}
				// Any successful code other than "001" gets the purchase message, including a code
				// matched by none of the branches above.
				String mes = "激活游戏： 成功！";
				if (!payCode.equals("001")) {
					mes = "购买道具： 成功！";
					buyid = 3;
					// buywpid must be a valid index into strbuy, which has 13 entries. The wrap
					// width is gameWidth - 320, which is 160 pixels at the 480 width set below.
					stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320,
							smallFont, '\n');
				}
				Toast.makeText(BriviroActivity.instance, mes,
						Toast.LENGTH_SHORT).show();
			}
		};

		// 商城
		strshouye = new String[] { "购买精华，是获得精华道具必备的货币",
				"购买游戏中必备的装备及药水", "购买精品道具，大幅提升角色各项能力" };
		strbuy = new String[] { "购买精华道具必备货币", "购买武器，增强攻击必备装备",
				"购买防具，增加主角的防御能力", "购买首饰，特色饰品有效的提升了主角的能力",
				"购买宝石，升级装备必备材料", "购买草药，出门杀怪必备良药",
				"购买灵符，主角释放灵符技能必备材料", "提升经脉系统需要", "提升主角等级",
				"打怪获得双倍经验", "死亡后复活", "可以乘坐坐骑", "获得高级灵符" };
		strbuy2 = new String[] { "1000精华", "1800修为\n并赠送5000金币",
				"提升主角等级+1", "永久双倍经验\n并赠送10000金币", "3个战斗复活",
				"永久华丽坐骑\n并赠送10000金币", "5种高级灵符各2张\n并赠送5000金币" };
		buyjhdj = new int[] { 600, 450, 600, 600, 900, 450, 600 };
		strbuyjhdj = new String[] { "购买需要1元", "购买需要1元", "购买需要2元",
				"购买需要0.1元", "购买需要8元", "购买需要1元" };
		buypt_xy = new int[][] { { 158, 90 }, { 220, 90 }, { 281, 90 },
				{ 158, 160 }, { 220, 160 }, { 281, 160 }, { 93, 112 },
				{ 153, 72 }, { 214, 112 }, { 93, 192 }, { 153, 232 },
				{ 214, 192 } };
		// The first entry is a zero pair, so only indices 1 and 2 carry real positions.
		buylx_xy = new int[][] { new int[2], { 151, 45 }, { 313, 45 } };
		buyjinghua = new int[][] { { 150, 45 }, { 320, 45 } };
		imghkuang = new Image[2];
		imgLkuang = new Image[2];
		imgmissionmenu = new Image[5];

		is_duodian = false;
		ccc = 0;
		pandx = 1;
		pandy = 1;
		conId = new int[7];
		conOffx = new int[7];
		conOffy = new int[7];
		conStep = new int[7];
		isAllowAttack = true;
		cx = 8;
		cy = 8;
		dx = 0;
		dy = 0;
		xiangzipz = new boolean[5];
		needBrow = true;
		tempx = 0;
		tempy = 0;
		bqID_x = new int[20];
		frameChange = 0;
		RenwuTi = new boolean[4];

		setFullScreenMode(true);
		// Build.VERSION.SDK is a numeric string. The bundled typeface is loaded only when the SDK
		// level is strictly above APILEVE (80); otherwise mFace is not set here.
		if (Integer.parseInt(Build.VERSION.SDK) > APILEVE) {
			mFace = Typeface.createFromAsset(
					BriviroActivity.instance.getAssets(), "font/wryh.ttf");
		}

		nameWidth = font.charsWidth("中".toCharArray(), 0, 1);
		Recordid = 0;

		GameInterface.initializeApp(BriviroActivity.instance, "剑侠情缘录",
				"样例游戏工作室", "000-00000000", null, null);
		// The starting volume follows the billing library's music setting: 1 when enabled, 0 when
		// not.
		if (GameInterface.isMusicEnabled()) {
			vol = 1;
		} else {
			vol = 0;
		}
		initMusic(0);

		gameWidth = 480;
		gameHeight = 320;

		// qySMS gets this Game and the 480x320 size before its setup runs. is_BBX is read only
		// after initQY and dataloadcun have run.
		qySMS.game = this;
		qySMS.initQY(gameWidth, gameHeight);
		dataloadcun();
		dataloaddang();

		// With is_BBX set, the menu drops "商城介绍" and has 5 entries instead of 6. Code that indexes
		// strMenu must allow for both lengths.
		if (!qySMS.is_BBX) {
			strMenu = new String[6];
			strMenu[0] = "游戏界面";
			strMenu[1] = "战斗界面";
			strMenu[2] = "系统界面";
			strMenu[3] = "游戏介绍";
			strMenu[4] = "商城介绍";
			strMenu[5] = "游戏关于";
		} else {
			strMenu = new String[5];
			strMenu[0] = "游戏界面";
			strMenu[1] = "战斗界面";
			strMenu[2] = "系统界面";
			strMenu[3] = "游戏介绍";
			strMenu[4] = "游戏关于";
		}

		// Rednum is static and must already be allocated before this constructor runs. Every entry
		// is reset to 1 each time a Game is built.
		for (int i = 0; i < Rednum.length; i++) {
			Rednum[i] = 1;
		}
		// Only these three heights are remapped (182 to 204, 144 to 208, 220 unchanged). Any other
		// height leaves deviceID at its previous value.
		if (gameHeight == 182) {
			gameHeight = 204;
			deviceID = 1;
		} else if (gameHeight == 144) {
			gameHeight = 208;
			deviceID = 0;
		} else if (gameHeight == 220) {
			deviceID = 2;
			gameHeight = 220;
		}
		// Characters per line of small text. For example, if '中' is 16 pixels wide: (480 - 10) /
		// 16 = 29. The cast to byte assumes the result stays below 128.
		wordsPerLine = (byte) ((gameWidth - 10) / smallFont
				.charWidth('中'));
		try {
			// The store is opened without creating it, so a missing store throws
			// RecordStoreException and the flag falls back to 0. The flag is the first byte of
			// record 1.
			RecordStore rs = RecordStore.openRecordStore("jywyd", false);
			RMS_YD = rs.getRecord(1)[0];
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			RMS_YD = 0;
		}

		// Same pattern as above for a second one-byte flag.
		try {
			RecordStore rs = RecordStore.openRecordStore("jywcg", false);
			RMS_CG = rs.getRecord(1)[0];
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			RMS_CG = 0;
		}

		// Same pattern as above for a third one-byte flag.
		try {
			RecordStore rs = RecordStore.openRecordStore("jywshiwan", false);
			RMS_shiwan = rs.getRecord(1)[0];
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			RMS_shiwan = 0;
		}

		moveState = new byte[4];

		imgbaocun = loadImage("/cun.png");

		imgbq = new Image[8];
		for (int i = 0; i < imgbq.length; i++) {
			imgbq[i] = loadImage("/bq" + i + ".png");
		}

		imgquan = new Image[4];
		for (int i = 0; i < imgquan.length; i++) {
			imgquan[i] = loadImage("/quan" + i + ".png");
		}

		imgbei = new Image[2];
		for (int i = 0; i < imgbei.length; i++) {
			imgbei[i] = loadImage("/bei" + i + ".png");
		}

		imgcun = new Image[6];
		for (int i = 0; i < imgcun.length; i++) {
			imgcun[i] = loadImage("/cun" + i + ".png");
		}

		imghelp = new Image[3];
		for (int i = 0; i < imghelp.length; i++) {
			imghelp[i] = loadImage("/help/" + (qySMS.is_BBX ? "mianfei/" : "jifei/")
					+ "help" + i + ".png");
		}

		// Help images come from "mianfei/" or "jifei/" to match is_BBX. The two folders hold 13
		// and 17 "help_" images.
		imghelp2 = new Image[qySMS.is_BBX ? 13 : 17];
		for (int i = 0; i < imghelp2.length; i++) {
			imghelp2[i] = loadImage("/help/" + (qySMS.is_BBX ? "mianfei/" : "jifei/")
					+ "help_" + i + ".png");
		}

		imgkey = new Image[20];
		for (int i = 0; i < imgkey.length; i++) {
			imgkey[i] = loadImage("/key/key" + i + ".png");
		}

		imgkeydir = new Image[4];
		for (int i = 0; i < imgkeydir.length; i++) {
			imgkeydir[i] = loadImage("/key/keydir" + i + ".png");
		}

		imgrenwugz = new Image[3];
		for (int i = 0; i < imgrenwugz.length; i++) {
			imgrenwugz[i] = loadImage("/renwugz" + i + ".png");
		}
		imgkeyshan = new Image[7];
		for (int i = 0; i < imgkeyshan.length; i++) {
			imgkeyshan[i] = loadImage("/key/keyshan" + i + ".png");
		}
		imgshang = loadImage("/key/shang.png");
		imgqima = loadImage("/key/qima.png");

		imgtuichu = loadImage("/tuichu.png");
		imgfanhui = loadImage("/fanhui.png");

		imgwin = new Image[2];
		for (int i = 0; i < imgwin.length; i++) {
			imgwin[i] = loadImage("/win" + i + ".png");
		}

		if (imgmenubreak == null) {
			imgmenubreak = loadImage("/bg.png");
		}

		if (imgguankan == null) {
			imgguankan = loadImage("/gk.png");
		}

		imgFu = new Image[5][2];
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 2; j++) {
				imgFu[i][j] = loadImage("/fu" + i + "-" + j + ".png");
			}

		}

		if (imgjmjt == null) {
			imgjmjt = loadImage("/jmjt.png");
		}

		for (int i = 0; i < imgdaojuTB.length; i++) {
			imgdaojuTB[i] = loadImage("/npcdj" + i + ".png");
		}

		imgSpr = loadImage("/mouse.png");

		roleEquip = new byte[5];
		roleEquipProperty = new byte[5];
		roleEquipLevel = new byte[5];

		roleSmith = new byte[2];
		roleSmithProperty = new byte[2];
		roleSmithLevel = new byte[2];

		// Backpack and storehouse use three parallel arrays each (item, property, level), all
		// INT_ROLEQUIPBOX_MAXNUM = 92 long. The same index addresses one item across all three.
		roleEquipBox = new byte[INT_ROLEQUIPBOX_MAXNUM];
		roleEquipBoxProperty = new byte[INT_ROLEQUIPBOX_MAXNUM];
		roleEquipBoxLevel = new byte[INT_ROLEQUIPBOX_MAXNUM];

		roleEquipMenu = new byte[4];

		storeHouseBox = new byte[INT_ROLEQUIPBOX_MAXNUM];
		storeHouseBoxProperty = new byte[INT_ROLEQUIPBOX_MAXNUM];
		storeHouseBoxLevel = new byte[INT_ROLEQUIPBOX_MAXNUM];

		// LOGO_NUM 0 skips the logo and opens on STATE_GUANKAN with the sound images. Any other
		// value shows logo0.png in STATE_LOGO.
		if (qySMS.LOGO_NUM == 0) {
			startPoint = 2;
		} else {
			startPoint = 0;
		}
		// The yes/no images are loaded only if not already set, so an existing image is kept.
		if (yesImg == null) {
			yesImg = loadImage("/yes.png");
		}
		if (noImg == null) {
			noImg = loadImage("/no.png");
		}
		if (startPoint == 0) {
			logoImg = loadImage("/logo0.png");
			state = STATE_LOGO;
		} else if (startPoint == 1) {
			if (yesImg == null) {
				yesImg = loadImage("/yes.png");
			}
			if (noImg == null) {
				noImg = loadImage("/no.png");
			}
			goto_main();
		} else if (startPoint == 2) {
			if (soudOpenImg == null) {
				soudOpenImg = new Image[2];
				for (int i = 0; i < soudOpenImg.length; i++) {
					soudOpenImg[i] = loadImage("/sound" + i + ".png");
				}
			}

			if (yesImg == null) {
				yesImg = loadImage("/yes.png");
			}
			if (noImg == null) {
				noImg = loadImage("/no.png");
			}
			state = STATE_GUANKAN;
		}
		// vSprite and vPar must already be allocated. Every slot is cleared so no sprite or
		// particle group carries over into this instance.
		for (int i = 0; i < vSprite.length; i++) {
			vSprite[i] = null;
		}
		for (int i = 0; i < vPar.length; i++) {
			vPar[i] = null;
		}

		// The game thread is started last, so run() only begins once every field above is set.
		interval = 35;
		thread = new Thread(this);
		thread.start();
	}
    /**场景中的npc数量*/
	static int spriteSize;

	public boolean ispan;
	public boolean isxieup;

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

	// Buff伤害
	public static int[][] FuHurt = {
			{ 150, 10, 100, 70, 10 },
			{ 400, 30, 300, 200, 40 },
			};

	/**
	 * This is a four-view patrol for trap and monster types. al.exp counts calls spent in the
	 * current view. Views 0 and 1 move at speed 1 for 40 calls, and views 2 and 3 move at speed 2.
	 */
	private void AI_view(final Sprite al) {
		switch (al.resID) {
		case 15:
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
			switch (al.view) {
			// View -1 is a short wait. After 5 calls a view 0 to 3 is picked from getGod(4).
			case -1:
				al.exp++;
				if (al.exp < 5) {
					if (al.resID == 25) {
						if (al.sprites[1] != 0) {
							al.changeState(2);
						}
					} else {
						if (al.sprites[1] != 0) {
							al.changeState(0);
						}
					}
				} else {
					changeView(al, al.getGod(4));
				}
				break;
			case 0: {
				al.exp++;
				if (al.exp < 40) {
					npcpatrol(al, 1, 0);
				} else {
					// From view 0, getGod(3) picks one of the other three views, so the view
					// always changes. The same holds for view 1 below.
					if (al.getGod(3) == 0) {
						changeView(al, 1);
					} else if (al.getGod(3) == 1) {
						changeView(al, 2);
					} else if (al.getGod(3) == 2) {
						changeView(al, 3);
					}
					// Nocol is reset on every view change.
					al.Nocol = false;
				}
				break;
			}
			case 1: {
				al.exp++;
				if (al.exp < 40) {
					npcpatrol(al, 1, 1);
				} else {
					if (al.getGod(3) == 0) {
						changeView(al, 0);
					} else if (al.getGod(3) == 1) {
						changeView(al, 2);
					} else if (al.getGod(3) == 2) {
						changeView(al, 3);
					}
					al.Nocol = false;
				}
				break;
			}
			case 2: {
				al.exp++;
				if (al.exp < 40) {
					npcpatrol(al, 2, 2);
				} else {
					// Views 2 and 3 pick from all four views, so the sprite may stay in the same
					// view.
					if (al.getGod(4) == 0) {
						changeView(al, 0);
					} else if (al.getGod(4) == 1) {
						changeView(al, 1);
					} else if (al.getGod(4) == 2) {
						changeView(al, 2);
					} else if (al.getGod(4) == 3) {
						changeView(al, 3);
					}
					al.Nocol = false;
				}
				break;
			}
			case 3: {
				al.exp++;
				if (al.exp < 40) {
					npcpatrol(al, 2, 3);
				} else {
					if (al.getGod(4) == 0) {
						changeView(al, 0);
					} else if (al.getGod(4) == 1) {
						changeView(al, 1);
					} else if (al.getGod(4) == 2) {
						changeView(al, 2);
					} else if (al.getGod(4) == 3) {
						changeView(al, 3);
					}
					al.Nocol = false;
				}
				break;
			}
			}
			break;
		}
	}

	/**
	 * 大王教学AI
	 * 
	 * @param al
	 */
	private void DW_AI(final Sprite al) {
		// In state 4 the animation follows currentDir on every call. Directions 3 and 4 share one
		// animation flipped by face.
		if (state == 4) {
			if (al.resID == 37) {
				if (al.currentDir == 1) {
					al.changeState(1);
				} else if (al.currentDir == 2) {
					al.changeState(0);
				} else if (al.currentDir == 3) {
					al.face = -1;
					al.changeState(2);
				} else {
					al.face = 1;
					al.changeState(2);
				}
			} else if (al.resID == 38) {
				if (al.currentDir == 1) {
					al.changeState(9);
				} else if (al.currentDir == 2) {
					al.changeState(8);
				} else if (al.currentDir == 3) {
					al.face = -1;
					al.changeState(10);
				} else {
					al.face = 1;
					al.changeState(10);
				}
			}
		}
		switch (al.resID) {
		case 37:
		case 38:
			switch (al.view) {
			// Unlike AI_view, changeView runs here only while exp is below 5.
			case -1: {
				al.exp++;
				if (al.exp < 5) {
					changeView(al, al.getGod(4));
				}
				break;
			}
			case 0: {
				al.exp++;
				// The boss types turn after 20 calls in views 0 and 1 and after 40 calls in views
				// 2 and 3.
				if (al.exp < 20) {
					DW_patrol(al, 1, 0);
				} else {
					if (al.getGod(3) == 0) {
						changeView(al, 1);
					} else if (al.getGod(3) == 1) {
						changeView(al, 2);
					} else if (al.getGod(3) == 2) {
						changeView(al, 3);
					}
				}
				break;
			}
			case 1: {
				al.exp++;
				if (al.exp < 20) {
					DW_patrol(al, 1, 1);
				} else {
					if (al.getGod(3) == 0) {
						changeView(al, 0);
					} else if (al.getGod(3) == 1) {
						changeView(al, 2);
					} else if (al.getGod(3) == 2) {
						changeView(al, 3);
					}
				}
				break;
			}
			case 2: {
				al.exp++;
				if (al.exp < 40) {
					DW_patrol(al, 2, 2);
				} else {
					if (al.getGod(4) == 0) {
						changeView(al, 0);
					} else if (al.getGod(4) == 1) {
						changeView(al, 1);
					} else if (al.getGod(4) == 2) {
						changeView(al, 2);
					} else if (al.getGod(4) == 3) {
						changeView(al, 3);
					}
				}
				break;
			}
			case 3: {
				al.exp++;
				if (al.exp < 40) {
					DW_patrol(al, 2, 3);
				} else {
					if (al.getGod(4) == 0) {
						changeView(al, 0);
					} else if (al.getGod(4) == 1) {
						changeView(al, 1);
					} else if (al.getGod(4) == 2) {
						changeView(al, 2);
					} else if (al.getGod(4) == 3) {
						changeView(al, 3);
					}
				}
				break;
			}
			}
			break;
		// resID 39 alternates between animations 6 and 7, choosing view 0 or 1 through getGod(2).
		case 39:
			switch (al.view) {
			case 0: {
				al.exp++;
				if (al.exp < 20) {
					if (al.sprites[1] != 6) {
						al.changeState(6);
					}
				} else {
					if (al.getGod(2) == 0) {
						changeView(al, 0);
					} else if (al.getGod(2) == 1) {
						changeView(al, 1);
					}
				}
				break;
			}
			case 1: {
				al.exp++;
				if (al.exp < 20) {
					if (al.sprites[1] != 7) {
						al.changeState(7);
					}
				} else {
					if (al.getGod(2) == 0) {
						changeView(al, 0);
					} else if (al.getGod(2) == 1) {
						changeView(al, 1);
					}
				}
				break;
			}
			}
			break;
		}
	}

	/**
	 * Maps dir 0 to 3 onto currentDir 1 to 4 and picks the matching walk animation before moving.
	 * Only dirs 2 and 3 call setDir, and only dir 2 faces left.
	 */
	private void DW_patrol(final Sprite al, int speed, int dir) {
		if (dir == 0) {
			al.face = 1;
			if (al.currentDir != 1) {
				al.currentDir = 1;
			}
		} else if (dir == 1) {
			al.face = 1;
			if (al.currentDir != 2) {
				al.currentDir = 2;
			}
		} else if (dir == 2) {
			al.face = -1;
			if (al.currentDir != 3) {
				al.currentDir = 3;
			}
			al.setDir(3);
		} else if (dir == 3) {
			al.face = 1;
			if (al.currentDir != 4) {
				al.currentDir = 4;
			}
			al.setDir(4);
		}

		switch (al.resID) {
		case 37:
			if (dir == 0) {
				if (al.sprites[1] != 1) {
					al.changeState(1);
				}
			} else if (dir == 1) {
				if (al.sprites[1] != 0) {
					al.changeState(0);
				}
			} else {
				if (al.sprites[1] != 2) {
					al.changeState(2);
				}
			}
			break;
		case 38:
			if (dir == 0) {
				if (al.sprites[1] != 12) {
					al.changeState(12);
				}
			} else if (dir == 1) {
				if (al.sprites[1] != 11) {
					al.changeState(11);
				}
			} else {
				if (al.sprites[1] != 13) {
					al.changeState(13);
				}
			}
			break;
		default:
			if (al.sprites[1] != 1) {
				al.changeState(1);
			}
			break;
		}
		npcMove(al, speed);
	}

	/**
	 * 判断主角和怪物的打斗状态（怪物和主角）
	 * 
	 * @param al
	 */
	private void FightCheck(final Sprite al) {
		if (!Mapshan) {
			switch (al.resID) {
			case 0:
				for (int i = 1; i < spriteSize; i++) {
					// The scan stops at the first sprite that is not an enemy type (resID 15 or 23
					// and above, except 37, 38 and 39). Enemies must therefore sit together from
					// index 1 onward, or the ones after a gap are never hit.
					if (!(((vSprite[i].resID >= 23) || (vSprite[i].resID == 15))
							&& (vSprite[i].resID != 37)
							&& (vSprite[i].resID != 38) && (vSprite[i].resID != 39))) {
						break;
					}
					if (vSprite[i].hp > 0 && vSprite[i].isActive) {
						// && binds tighter than ||, so this is (state 6 past frame 1) or (state 7
						// on frames 1, 2, 6, 11 or 12). Those are the role's hitting frames.
						if (al.sprites[1] == 6 && al.sprites[2] > 1
								|| al.sprites[1] == 7
								&& (al.sprites[2] == 1 || al.sprites[2] == 2
										|| al.sprites[2] == 6
										|| al.sprites[2] == 11 || al.sprites[2] == 12)) {
							// This is a depth check: the feet lines must be within 15 pixels (30
							// for state 11) before the box test counts.
							if (Math.abs(al.mapy
									+ al.height
									- (vSprite[i].mapy + vSprite[i].height)) <= 15) {
								if (sprite_impactBox(al, vSprite[i])) {
									lianxub = true;
									// datime cycles 0 to 3, so a held overlap hits once every 4
									// overlapping frames. The 0 to 2 cycles below hit once every
									// 3.
									if (al.datime == 0) {
										changeAi(vSprite[i], 1);
										npcHittedByRole(vSprite[i]);
										npcDeBuff(vSprite[i]);
									}
									al.datime++;
									if (al.datime > 3) {
										al.datime = 0;
									}
								}
								// 风魔剑
								if (role.FuID == 3 && !role.Fustate[3]
										&& role.Fuplay) {
									Sprite.fengface = role.face;
									Sprite.fengLineX = role.mapx - role.width;
									Sprite.fengLineY = role.mapy;
									Sprite.fengX = 0;
									vSprite[i].Fufengtime = 0;
									role.Fustate[role.FuID] = true;
								}
							}
						} else if (al.sprites[1] == 10 || al.sprites[1] == 9) {
							if (Math.abs(al.mapy
									+ al.height
									- (vSprite[i].mapy + vSprite[i].height)) <= 15) {
								if (sprite_impactBox(al, vSprite[i])) {
									if (al.datime == 0) {
										npcHittedByRole(vSprite[i]);
									}
									al.datime++;
									if (al.datime > 2) {
										al.datime = 0;
									}
								}
							}
						} else if (al.sprites[1] == 11) {
							if (Math.abs(al.mapy
									+ al.height
									- (vSprite[i].mapy + vSprite[i].height)) <= 30) {
								if (sprite_impactBox(al, vSprite[i])) {
									if (al.datime == 0) {
										npcHittedByRole(vSprite[i]);
									}
									al.datime++;
									if (al.datime > 2) {
										al.datime = 0;
									}
								}
							}
						}
					}
				}
				break;
			case 15: // 黑熊怪
			case 31:
				if (al.sprites[1] == 2 && (al.sprites[0] == 8||al.sprites[0] == 12)) {
					// Damage lands only on the listed attack frames, and only when role.drawHpTime
					// is below 1 and the role is alive.
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 5)
							if (sprite_impactBox(al, role)) {
								// The role is turned to face the attacker before the hit is
								// applied.
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 23: // 绿毒水猪
				if (al.sprites[1] == 2 && al.sprites[0] == 11) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 5)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 24: // 陷阱1
				// && binds tighter than ||. State 2 hurts the role regardless of drawHpTime or hp,
				// and only state 5 waits for drawHpTime below 1 and a living role.
				if (al.sprites[1] == 2 || (al.sprites[1] == 5
						&& role.drawHpTime < 1 && role.hp > 0)) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				}
				break;
			case 25: // 巨剑
			case 33:
				// States 6 and 7 hurt without the drawHpTime and hp gate, and state 8 is gated.
				if (al.sprites[1] == 6 || al.sprites[1] == 7
						|| (al.sprites[1] == 8
								&& role.drawHpTime < 1 && role.hp > 0)) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				}
				break;
			case 26: // 小怪攻击老虎
			case 27:
				if (al.sprites[1] == 2
						&& (al.sprites[0] == 11 || al.sprites[0] == 15)) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 5)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 28: // 火炮兵
				// An existing bullet is tested before a new one is spawned. A bullet fired this
				// frame is therefore first tested on the next call.
				if (al.zibool) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 5) {
						if (zidan_impactBox(al, role)) { // 判断是否打中了
							if (al.midLineX > role.midLineX && role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							// Clearing zibool on a hit means each shot can hurt the role only
							// once.
							al.zibool = false;
							al.zispeed = 0;
							roleHurtedBy(al);
						}
					}
				}
				// Firing frame 10 of state 2 respawns the bullet at the monster's position with
				// speed 0, replacing any bullet in flight.
				if (al.sprites[1] == 2 && al.sprites[0] == 10) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						al.zispeed = 0;
						al.ziX = al.mapx;
						al.ziY = al.mapy;
						al.zibool = true;
					}
				}
				break;
			case 29:
				if (al.sprites[1] == 2 && al.sprites[0] == 9) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 5)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 30:
				if (al.sprites[1] == 2
						&& (al.sprites[0] == 9 || al.sprites[0] == 12)) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 5)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 32: // 陷阱2
				// States 2 and 3 hurt without the gate, and state 4 needs drawHpTime below 1 and a
				// living role.
				if (al.sprites[1] == 2 || al.sprites[1] == 3) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				} else if (al.sprites[1] == 4) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 7)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 34: // 陷阱3
				if (al.sprites[1] == 3) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				} else if (al.sprites[1] == 4) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 7)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 35: // 陷阱4
				if (al.sprites[1] == 2 || al.sprites[1] == 3) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				} else if (al.sprites[1] == 4 && al.sprites[2] < 17) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 7)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			case 36: // 陷阱5
				if (al.sprites[1] == 6 || al.sprites[1] == 7) {
					if (Math.abs(al.mapy + al.height
							- (role.mapy + role.height)) <= 7)
						if (sprite_impactBox(al, role)) {
							if (al.midLineX > role.midLineX
									&& role.face == -1) {
								role.trunAround();
								role.currentDir = 4;
							} else if (al.midLineX <= role.midLineX
									&& role.face == 1) {
								role.trunAround();
								role.currentDir = 3;
							}
							roleHurtedBy(al);
						}
				} else if (al.sprites[1] == 8) {
					if (role.drawHpTime < 1 && role.hp > 0) {
						if (Math.abs(al.mapy + al.height
								- (role.mapy + role.height)) <= 7)
							if (sprite_impactBox(al, role)) {
								if (al.midLineX > role.midLineX
										&& role.face == -1) {
									role.trunAround();
									role.currentDir = 4;
								} else if (al.midLineX <= role.midLineX
										&& role.face == 1) {
									role.trunAround();
									role.currentDir = 3;
								}
								roleHurtedBy(al);
							}
					}
				}
				break;
			}
		}
	}

	/**
	 * Always faces left. resID 34 stands in state 1 and all others in state 0. The check uses t3,
	 * not sprites[1].
	 */
	private void JCnpcStand(final Sprite al) {
		int i = 0;
		al.face = -1;
		if (al.resID == 34) {
			i = 1;
		}
		if (al.t3 != i) {
			al.changeState(i);
		}
	}

	/**
	 * 怪物Buff伤害结算
	 * 
	 * @param al
	 */
	public static void NpcBuffDemo(final Sprite al) {
		if (!Mapshan) {
			if (al.Buffdef) {
				if (al.Buffdef) {
					// The damage comes from FuHurt[fuzhiid][FuID]. For example, fuzhiid 1 and FuID
					// 2 give 300. It is taken on every call while Buffdef holds, and hp can go
					// below zero: hp 50 minus 150 leaves -100.
					al.Buffdama = FuHurt[fuzhiid][al.FuID];
					if (al.hp > 0) {
						al.hp -= al.Buffdama;
					}
					// Only FuID 1 and 4 end here, once FuBuff passes FuBuffMAX. Buffs 0, 2 and 3
					// keep dealing damage until Buffdef is cleared elsewhere.
					if (al.FuID != 0 && al.FuID != 2 && al.FuID != 3) {
						if (al.FuBuff[al.FuID] > al.FuBuffMAX[al.FuID]) {
							al.Fustate[role.FuID] = false;
							al.Buffdef = false;
							al.FuBuff[al.FuID] = 0;
						}
					}
				}
			}
		}
	}
	public static byte[] roleArmMenu;
	public static int MOVIE_ID;
	/** 物品栏序号 */
	public int equipFocusIndex;
	public int equipLineIndex;
    /**装备在装备盒的页序号*/
	public int equipBoxFocusIndex;
    /**装备盒的列序号*/
	public int equipBoxLineIndex;
	//阅读前的状态
	byte oldState;
	private Image imgSelArr;
	/* 角色头像 */
	Image talkingHead;
	private Image[] equipImg;
	public String[] MovieString;
	//说明滚动
	public static int strMissionScrollY;

	public boolean readbuy;
	public Image imgbuybreak;
	public Image imgbuynum;
	byte fromWhereToSmith;
	
	private Image imgShapeEquip;
	private byte listColor;
	public boolean iscaoyao;
	public boolean isbaoshi;
	String npcName;

	public int zhangid;

	byte maskCombatState;

	int gameinfo_y;
	String[] lst_string;

	private void buyReady(byte state) {
		imgbuy = new Image[7];
		for (int i = 0; i < imgbuy.length; i++) {
			if (imgbuy[i] == null) {
				imgbuy[i] = loadImage("/buy" + i + ".png");
			}
		}
		if (imgbuybreak == null) {
			imgbuybreak = loadImage("/buybreak.png");
		}
		if (imgbuynum == null) {
			imgbuynum = loadImage("/buynum.png");
		}
		if (imgSelArr == null) {
			imgSelArr = loadImage("/selarr.png");
		}
		switch (state) {
		case 23:
			lst_string = parseTxt("\u8d2d\u4e70\u88c5\u5907\n\u51fa\u552e\u7269\u54c1\n", gameWidth - 35,
					smallFont, '\n');
			// This reserves rows above the bottom edge for the menu. For example with gameHeight
			// 320 and fontHeight 16 the result is 320 - 48 - 20 = 252.
			strMissionScrollY = gameHeight - fontHeight * 3 - 20;
			break;
		case 58:
			strMissionScrollY = gameHeight - fontHeight * 2 - 20;
			lst_string = parseTxt("\u6280\u80fd\u5b66\u4e60\n", gameWidth - 35,
					smallFont, '\n');
			npcName="\u8def\u6613\u65af\uff1a";
			break;
		case -59:
			lst_string = parseTxt("\u8d2d\u4e70\u6b66\u5668\n\u51fa\u552e\u7269\u54c1\n", gameWidth,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 4 - 20;
			npcName="";
			break;
		case -60:
			lst_string = parseTxt("\u8d2d\u4e70\u62a4\u7532\n\u51fa\u552e\u7269\u54c1\n", gameWidth,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 4 - 20;
			npcName="";
			
			break;
		case -61:
			lst_string = parseTxt("\u8d2d\u4e70\u9996\u9970\n\u51fa\u552e\u7269\u54c1\n", gameWidth,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 4 - 20;
			npcName="";
			
			break;
		case 61:
			lst_string = parseTxt("\u6211\u8981\u953b\u9020\n", gameWidth - 35,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 3 - 20;
			npcName="\u51ef\u7433\uff1a";
			break;
		case 53:
			lst_string = parseTxt("\u8d2d\u4e70\u6b66\u5668\n\u8d2d\u4e70\u9632\u5177\n\u8d2d\u4e70\u9996\u9970\n",
					gameWidth - 35, smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 4 - 20;
			
			break;
		case 54:
			lst_string = parseTxt("\u8d2d\u4e70\u6742\u8d27\n\u8d2d\u4e70\u7b26\u7eb8\n\u51fa\u552e\u7269\u54c1\n",
					gameWidth, smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 5 - 20;
			npcName="";
			
			break;
		case -62:
			lst_string = parseTxt("\u8d2d\u4e70\u5b9d\u77f3\n\u51fa\u552e\u7269\u54c1\n", gameWidth,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 4 - 20;
			npcName="";
			
			break;
		case 56:
			lst_string = parseTxt("\u94f6\u884c\u5b58\u50a8\n\u94f6\u884c\u652f\u53d6\n", gameWidth - 35,
					smallFont, '\n');
			strMissionScrollY = gameHeight - fontHeight * 3 - 20;
			npcName="\u5965\u59c6\uff1a";
			
			break;
		default:
			break;
		}
		// Every branch ends here, and Game.state is assigned last, after the list and images are
		// ready. The parameter shadows the static field, hence the qualified name. Any other state
		// value leaves lst_string and npcName unchanged.
		oldState = 6;
		menuPoint = 0;
		readbuy = true;
		talkingHead = loadImage("/h0.png");
		Game.state = state;
	}

	// Patrols between hp and hp + maxHp on x (state 1 / -1)
	// or between mp and mp + maxMp on y (state 2 / -2).
	private void autoWalk(final Sprite sprite) {
		if (sprite.state == 0)
			return;
		if (sprite.state == 1) {
			// hp and mp serve as the patrol origin, and maxHp and maxMp as its span. On the frame
			// a bound is reached the sprite only flips direction and does not move.
			if (sprite.mapx < sprite.hp + sprite.maxHp) {
				sprite.currentDir = 4;
				npcWalk(sprite, sprite.stateMagic2);

			} else {
				sprite.state = -1;
			}
		} else if (sprite.state == -1) {
			if (sprite.mapx > sprite.hp) {
				sprite.currentDir = 3;
				npcWalk(sprite, sprite.stateMagic2);

			} else {
				sprite.state = 1;
			}

		} else if (sprite.state == 2) {
			if (sprite.mapy < sprite.mp + sprite.maxMp) {
				sprite.currentDir = 2;
				npcWalk(sprite, sprite.stateMagic2);
			} else {
				sprite.state = -2;
			}
		} else if (sprite.state == -2) {
			if (sprite.mapy > sprite.mp) {
				sprite.currentDir = 1;
				npcWalk(sprite, sprite.stateMagic2);
			} else {
				sprite.state = 2;
			}
		}
	}

	/**
	 * Clears both counters and sets the new t3, so the animation restarts from its first frame.
	 */
	private void changeState(final Animation act, final int time3) {
		act.t3 = time3;
		act.t2 = 0;
		act.t1 = 0;
		act.drawFinish = false;
	}

	/**
	 * Fields are numbered from 1, and field 1 always starts at 0. Otherwise this returns the index
	 * just past the (field - 1)th delimiter, or -1 when there are too few delimiters. For example
	 * ("a,bb,c", 3, ",") returns 5. A field of 0 or below never matches and returns -1 once the
	 * delimiters run out.
	 */
	public static int beginIndexOfField(final String body, final int field,
			final String delim) {
		int indexCurr = 0;
		if (field == 1)
			return 0;
		int fieldCurr = 1;
		while (true) {
			final int indexFound = body.indexOf(delim, indexCurr);

			if (indexFound == -1) {
				return -1;
			}

			indexCurr = indexFound + delim.length();

			if (++fieldCurr == field) {
				return indexCurr;
			}

		}
	}

	/**
	 * Item ids are used directly as indexes into an image array sized arr.length, so every
	 * positive id must be below arr.length. Zero and negative entries are skipped.
	 */
	private void buildNeedEquipImg(final byte[] arr) {
		final int arr2[] = new int[arr.length];
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] > 0) {
				arr2[i] = arr[i];
			}
		}
		// A fresh array replaces equipImg on each call, so images loaded earlier are dropped. The
		// null check below only prevents loading the same id twice within one call.
		equipImg = new Image[arr.length];
		for (int j = 0; j < arr.length; j++) {
			if (arr2[j] > 0) {

				if (equipImg[arr2[j]] == null)
					equipImg[arr2[j]] = loadImage("/" + arr2[j] + ".png");
			}
		}

	}

	/**
	 * The story text is wrapped 60 pixels narrower than the screen, and state -27 is entered only
	 * after the text and background are ready.
	 */
	private void buildStory(final int movie) {
		MovieString = parseTxt(
				"\u660e\u671d\u672b\u5e74\n\u671d\u5ef7\u52a8\u8361\n\u738b\u5ba4\u4faf\u7235\n\u5f02\u5fc3\u7eb7\u73b0\n\u515a\u540c\u4f10\u5f02\n\u72c2\u6f6e\u6697\u6d8c\n... ...\n \n\u5e9a\u5bc5\u5e74\u79cb\n\u53e4\u57df\u5410\u9c81\u756a\n\u671d\u5ef7\u9526\u8863\u536b\u8d75\u5bfb\u6b22\n\u53bb\u6267\u884c\u4e00\u4e2a\u6709\u751f\u4ee5\n\u6765\u6700\u7279\u6b8a\u7684\u4efb\u52a1\n... ...\n",
				gameWidth - 60, smallFont, '\n');
		if (imgmenubreak == null) {
			imgmenubreak = loadImage("/bg.png");
		}
		MOVIE_ID = movie;
		state = -27;
	}

	/**
	 * The focus and line indexes are cleared up front, so whichever screen opens starts at its
	 * first slot.
	 */
	private void changeGmIndex(final int point) {
		equipBoxLineIndex = 0;
		equipBoxFocusIndex = 0;
		equipLineIndex = 0;
		equipFocusIndex = 0;
		gameinfo_y = -147;
		talkingHead = loadImage("/h0.png");
		switch (point) {

		case 0:
			menuPoint = 0;
			state = 16;
			break;
		case 1:
			gotojingmai();
			break;
		case 2:
			if (imgShapeEquip == null) {
				imgShapeEquip = loadImage("/eq.png");
			}
			reFreshRoleEquipBox(0);
			equipBoxLineIndex = 0;
			equipBoxFocusIndex = 0;
			equipLineIndex = 0;
			equipFocusIndex = 0;
			menuPoint = 0;
			tidyRoleEquipBox();
			// This must run before the worn-equipment loop below, because it replaces equipImg and
			// would discard those images.
			buildNeedEquipImg(roleEquipBox);
			for (int i = 0; i < roleEquip.length; i++) {
				if (roleEquip[i] > 0) {
					if (equipImg[roleEquip[i]] == null)
						equipImg[roleEquip[i]] = loadImage("/" + roleEquip[i]
								+ ".png");
				}

			}

			if (imgSelArr == null) {
				imgSelArr = loadImage("/selarr.png");
			}
			state = 17;
			changeString(roleEquip, equipFocusIndex);

			break;
		case 3:
			buildNeedEquipImg(roleEquipBox);
			equipBoxLineIndex = 0;
			equipBoxFocusIndex = 0;
			equipLineIndex = 0;
			equipFocusIndex = 0;
			tidyRoleEquipBox();
			roleArmMenu = new byte[16];
			reFreshRoleBox(0);
			// The current state is saved before switching to 19.
			oldState = state;
			menuPoint = 0;
			if (imgSelArr == null) {
				imgSelArr = loadImage("/selarr.png");
			}
			state = 19;
			changeString(roleArmMenu, equipFocusIndex);
			break;
		case 4:
			menuPoint = 0;
			initMission();
			ZhuMissionStr();
			state = 21;
			break;
		case 5:
			buildSystemMenu();
			break;
		case 44:
			// Any other maskCombatState leaves fromWhereToSmith at its previous value.
			if (maskCombatState == 0) {
				fromWhereToSmith = 1;
			} else if (maskCombatState == -34) {
				fromWhereToSmith = 2;
			}
			reFreshRoleEquipBox(0);
			equipBoxLineIndex = 0;
			equipBoxFocusIndex = 0;
			equipLineIndex = 0;
			equipFocusIndex = 0;
			menuPoint = 0;
			buildNeedEquipImg(roleEquipBox);
			if (imgSelArr == null) {
				imgSelArr = loadImage("/selarr.png");
			}
			state = 81;
			changeString(roleEquip, equipFocusIndex);
			break;
		default:
			break;
		}
	}

	private void changeView(final Sprite sprite, final int view) {
		sprite.view = view;
		sprite.exp = 0;
	}

	private void changeAi(final Sprite sprite, final int ai) {
		sprite.ai = ai;
		sprite.exp = 0;
		sprite.huoqu = false;

	}

	// Builds the description lines of the item at index into lst_string.
	private void changeString(byte[] arr, int index) {

		String effect = null;
		String effect1 = null;
		String effect2 = null;
		// An index past the end returns early and leaves lst_string as it was.
		if (index > arr.length - 1) {
			return;
		}
		byte eq = arr[index];
		if (eq <= 0) {
			lst_string = parseTxt("", 100, smallFont, '\n');
		} else {

			// This picks the property array that matches the current screen and focus. Equipped
			// slots sit below focus index 5 on screen 17 and below 2 on screen 81; higher indexes
			// come from the bag.
			if (state == 17) {
				if (equipFocusIndex < 5) {
					arr = roleEquipProperty;
					if (state == 81) {
						arr = roleSmithProperty;
					}
				} else {
					arr = roleEquipBoxProperty;
				}
			} else if (state == 81) {
				if (equipFocusIndex < 2) {
					arr = roleSmithProperty;
				} else {
					arr = roleEquipBoxProperty;
				}
			} else if (state == 69) {
				arr = storeHouseBoxProperty;
			} else if (state == 57 || state == 67
					|| state == 19) {
				arr = roleEquipBoxProperty;
			}

			listColor = 0;
			// Property values whose tens digit is 1 to 5 carry a number of effects set by the ones
			// digit: 0 to 2 gives one effect, 3 to 5 gives two, and 6 gives three. For example 34
			// shows effects 1 and 3.
			if (arr[index] >= 10 && arr[index] <= 12
					|| arr[index] >= 20 && arr[index] <= 22
					|| arr[index] >= 30 && arr[index] <= 32
					|| arr[index] >= 40 && arr[index] <= 42
					|| arr[index] >= 50 && arr[index] <= 52) {
				listColor = 1;
			} else if (arr[index] >= 13 && arr[index] <= 15
					|| arr[index] >= 23 && arr[index] <= 25
					|| arr[index] >= 33 && arr[index] <= 35
					|| arr[index] >= 43 && arr[index] <= 45
					|| arr[index] >= 53 && arr[index] <= 55) {
				listColor = 2;
			} else if (arr[index] == 16 || arr[index] == 26 || arr[index] == 36
					|| arr[index] == 46 || arr[index] == 56) {
				listColor = 3;
			}
			switch (listColor) {
			case 1:
				switch (arr[index]) {
				case 10:
				case 20:
				case 30:
				case 40:
				case 50:
					effect = TXT_STONE_EFFECT[1];
					break;
				case 11:
				case 31:
					effect = TXT_STONE_EFFECT[2];

					break;
				case 12:
				case 32:
					effect = TXT_STONE_EFFECT[3];
					break;
				case 21:
				case 41:
				case 51:
					effect = TXT_STONE_EFFECT[4];
					break;
				case 22:
				case 42:
				case 52:
					effect = TXT_STONE_EFFECT[5];
					break;

				default:
					break;
				}
				break;
			case 2:
				switch (arr[index]) {
				case 13:
				case 33:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[2];
					break;
				case 14:
				case 34:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[3];
					break;
				case 15:
				case 35:
					effect = TXT_STONE_EFFECT[2];
					effect1 = TXT_STONE_EFFECT[3];

					break;
				case 23:
				case 43:
				case 53:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[4];

					break;
				case 24:
				case 44:
				case 54:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[5];

					break;
				case 25:
				case 45:
				case 55:
					effect = TXT_STONE_EFFECT[4];
					effect1 = TXT_STONE_EFFECT[5];

					break;

				default:
					break;
				}
				break;
			case 3:
				switch (arr[index]) {
				case 16:
				case 36:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[2];
					effect2 = TXT_STONE_EFFECT[3];
					break;
				case 26:
				case 46:
				case 56:
					effect = TXT_STONE_EFFECT[1];
					effect1 = TXT_STONE_EFFECT[4];
					effect2 = TXT_STONE_EFFECT[5];
					break;

				default:
					break;
				}
				break;
			default:
				break;
			}

			// The same selection is repeated for the level array, so from here on arr[index] is
			// the enhancement level rather than the property.
			if (state == 17) {
				if (equipFocusIndex < 5) {
					arr = roleEquipLevel;
					if (state == 81) {
						arr = roleSmithLevel;
					}
				} else {
					arr = roleEquipBoxLevel;
				}
			} else if (state == 81) {
				if (equipFocusIndex < 2) {
					arr = roleSmithLevel;
				} else {
					arr = roleEquipBoxLevel;
				}
			} else if (state == 69) {
				arr = storeHouseBoxLevel;
			} else if (state == 57 || state == 67
					|| state == 19) {
				arr = roleEquipBoxLevel;
			}

			// Item ids are 1-based, but the tables are 0-based.
			final byte itemIndex = (byte) (eq - 1);
			// 53..59 are gems, 60..77 herbs, everything else is equipment
			if (itemIndex >= 53 && itemIndex <= 77) {
				if (itemIndex < 60) {
					isbaoshi = true;
					iscaoyao = false;
					lst_string = parseTxt(TXT_NAME_EQUIP[itemIndex]
							+ "\n"
							+ "\uff08"
							+ TXT_STONE_SPECIAL[INT_EQUIP[itemIndex][2]]
							+ "\uff09"
							+ "\n"
							+ TXT_STONE_DESCRIPTION[itemIndex - 53]
							+ "\n"
							+ ((state == 67) ? TXT_ATTRIBUTE_EQUIP[4]
									+ "   " + INT_EQUIP[itemIndex][6] : ""), 200,
							smallFont, '\n');
				} else {
					iscaoyao = true;
					isbaoshi = false;
					lst_string = parseTxt(TXT_NAME_EQUIP[itemIndex] + "\n"
							+ TXT_ATTRIBUTE_EQUIP[3] + INT_EQUIP[itemIndex][2]
							+ "\n" + TXT_YAO_DESCRIPTION[itemIndex - 60]
							+ "\n"
							+ ((state == 66) ? TXT_ATTRIBUTE_EQUIP[4]
									+ "   " + INT_EQUIP[itemIndex][6] * 3 : "")
							+ ((state == 67) ? TXT_ATTRIBUTE_EQUIP[4]
									+ "   " + INT_EQUIP[itemIndex][6] : ""), 200,
							smallFont, '\n');
				}

			} else {

				final short type = INT_EQUIP[itemIndex][0];
				if (zhangid < 1) {
					// == compares references, so an entry only matches if it holds the same
					// interned literal. A rename is written into the shared static table and stays
					// in effect for every later lookup.
					if (TXT_NAME_EQUIP[itemIndex] == "\u7384\u94c1\u91cd\u5251") {
						TXT_NAME_EQUIP[itemIndex] = "\u7cfb\u7edf\u5957\u88c5\u4e4b\u91cd\u5251";
					}
					if (TXT_NAME_EQUIP[itemIndex] == "\u9038\u5f71\u7532") {
						TXT_NAME_EQUIP[itemIndex] = "\u7cfb\u7edf\u5957\u88c5\u4e4b\u94e0\u7532";
					}
					if (TXT_NAME_EQUIP[itemIndex] == "\u6a0a\u6c47\u94fe") {
						TXT_NAME_EQUIP[itemIndex] = "\u7cfb\u7edf\u5957\u88c5\u4e4b\u9879\u94fe";
					}
					if (TXT_NAME_EQUIP[itemIndex] == "\u6843\u82b1\u6212") {
						TXT_NAME_EQUIP[itemIndex] = "\u7cfb\u7edf\u5957\u88c5\u4e4b\u6212\u6307";
					}
					if (TXT_NAME_EQUIP[itemIndex] == "\u767e\u8db3\u978b") {
						TXT_NAME_EQUIP[itemIndex] = "\u7cfb\u7edf\u5957\u88c5\u4e4b\u9774\u5b50";
					}
				}
				// Each level adds a fixed amount per type: 20 to both ends of a type 0 range, 10
				// for types 1 and 2, 50 for type 3 and 8 for type 4. For example a type 0 item
				// with base 40 - 60 at level 3 shows 100 - 120.
				lst_string = parseTxt(
						TXT_NAME_EQUIP[itemIndex]
								+ ((arr[index] > 0) ? ("  +" + arr[index]) : "")
								+ "\n"
								+ TXT_EQUIP_TYPE[type]
								+ "\n"
								+ ((type == 0) ? (TXT_ATTRIBUTE_EQUIP[0]
										+ "   "
										+ (INT_EQUIP[itemIndex][3] + arr[index]
												* 20) + " - " + (INT_EQUIP[itemIndex][4] + arr[index]
										* 20))
										: "")
								+ ((type == 1) ? (TXT_ATTRIBUTE_EQUIP[1]
										+ "   " + (INT_EQUIP[itemIndex][3] + arr[index]
										* 10)) : "")
								+ ((type == 2) ? (TXT_ATTRIBUTE_EQUIP[0]
										+ "   " + (INT_EQUIP[itemIndex][3] + arr[index]
										* 10) + " - " + (INT_EQUIP[itemIndex][4] + arr[index]
										* 10))
										: "")
								+ ((type == 3) ? (TXT_ATTRIBUTE_EQUIP[5]
										+ "   " + (INT_EQUIP[itemIndex][3] + arr[index]
										* 50))
										: "")
								+ ((type == 4) ? (TXT_ATTRIBUTE_EQUIP[1]
										+ "   " + (INT_EQUIP[itemIndex][3] + arr[index]
										* 8))
										: "")
								+ "\n"
								+ TXT_ATTRIBUTE_EQUIP[3]
								+ "   "
								+ INT_EQUIP[itemIndex][2]
								+ "\n"
								+ ((effect == null) ? "" : effect + "\n")
								+ ((effect1 == null) ? "" : effect1 + "\n")
								+ ((effect2 == null) ? "" : effect2 + "\n")
								+ ((0 == 0) ? "" : String.valueOf((Object) null) + "\n")
								+ ((state == 67
										|| (state == 19 && vVariable[2].value < 2)) ? TXT_ATTRIBUTE_EQUIP[4]
										+ "   " + INT_EQUIP[itemIndex][6]
										: ""), 200, smallFont, '\n');
				isbaoshi = false;
				iscaoyao = false;
			}
		}
	}

	/**
	 * A zero amount is skipped. Healing is capped at maxHp, but a negative amount is not floored
	 * at zero.
	 */
	private void addHP(final int i) {
		if (i != 0) {
			role.hp += i;
			if (role.hp >= role.maxHp) {
				role.hp = role.maxHp;
			}
		}

	}

	/**
	 * A zero amount is skipped. The result is capped at maxMp and has no lower bound.
	 */
	private void addMP(final int i) {
		if (i != 0) {
			role.mp += i;
			if (role.mp > role.maxMp) {
				role.mp = role.maxMp;
			}
		}

	}
	
	/**
	 * Reads the first four bytes as one big-endian int, most significant first; the array needs at
	 * least four entries. For example {0, 0, 1, 2} gives 258.
	 */
	public static int byteToInt(byte[] b) { 
		return b[0] << 24 | b[1] << 16 | b[2] << 8 | b[3] & 0xff; 
	} 
	public static int reliveTime;

	static int time;

	// 系统信息
	private static int systemInfoV;
	static int systemInfoY2;

	/**
	 * Pixel scroll offset of the map. The first visible tile column is (-x) >> 4.
	 */
	/** 地图绘制偏移量 */
	static int x;
	/** 地图绘制偏移量 */
	static int y;

	// 系统信息
	private static int systemInfoCtr;
	// 系统信息
	private static int systemInfoY;

	// Builds the description lines of an item: ids below 53 are equipment,
	// 53 to 59 are stones, the rest are potions.
	private void changebuyString(byte[] items, int index) {
		// An index past the end leaves lst_string as it was. Item codes above 127 are negative as
		// a byte and show as an empty slot, like 0.
		if (index > items.length - 1) {
			return;
		}
		byte item = items[index];
		if (item <= 0) {
			lst_string = parseTxt("", 100, smallFont, '\n');
			return;
		}
		// Codes are one-based: item 1 reads row 0 of INT_EQUIP and TXT_NAME_EQUIP.
		byte id = (byte) (item - 1);
		if (id < 53) {
			short type = INT_EQUIP[id][0];
			String text = TXT_NAME_EQUIP[id] + "\n" + TXT_EQUIP_TYPE[type] + "\n";
			// What a shop sells has level 0, so it shows the item's own values with no level step.
			if (type == 0) {
				text += TXT_ATTRIBUTE_EQUIP[0] + "   " + INT_EQUIP[id][3] + " - " + INT_EQUIP[id][4];
			}
			if (type == 1) {
				text += TXT_ATTRIBUTE_EQUIP[1] + "   " + INT_EQUIP[id][3];
			}
			if (type == 2) {
				text += TXT_ATTRIBUTE_EQUIP[0] + "   " + INT_EQUIP[id][3] + " - " + INT_EQUIP[id][4];
			}
			if (type == 3) {
				text += TXT_ATTRIBUTE_EQUIP[5] + "   " + INT_EQUIP[id][3];
			}
			if (type == 4) {
				text += TXT_ATTRIBUTE_EQUIP[1] + "   " + INT_EQUIP[id][3];
			}
			text += "\n" + TXT_ATTRIBUTE_EQUIP[3] + "   " + INT_EQUIP[id][2] + "\n";
			// Column 6 is listed only in state 67, or in state 19 while vVariable[2].value is
			// below 2.
			if (state == 67 || (state == 19 && vVariable[2].value < 2)) {
				text += TXT_ATTRIBUTE_EQUIP[4] + "   " + INT_EQUIP[id][6];
			}
			lst_string = parseTxt(text, 200, smallFont, '\n');
		} else if (id < 60) {
			// Column 2 of a stone row indexes TXT_STONE_SPECIAL rather than holding a number to
			// print.
			String text = TXT_NAME_EQUIP[id] + "\n" + "（" + TXT_STONE_SPECIAL[INT_EQUIP[id][2]] + "）" + "\n"
					+ TXT_STONE_DESCRIPTION[id - 53] + "\n";
			if (state == 67) {
				text += TXT_ATTRIBUTE_EQUIP[4] + "   " + INT_EQUIP[id][6];
			}
			lst_string = parseTxt(text, 200, smallFont, '\n');
		} else {
			String text = TXT_NAME_EQUIP[id] + "\n" + TXT_ATTRIBUTE_EQUIP[3] + INT_EQUIP[id][2] + "\n"
					+ TXT_YAO_DESCRIPTION[id - 60] + "\n";
			// State 66 shows column 6 tripled and state 67 shows it unchanged. In any other state
			// it is left out.
			if (state == 66) {
				text += TXT_ATTRIBUTE_EQUIP[4] + "   " + (INT_EQUIP[id][6] * 3);
			}
			if (state == 67) {
				text += TXT_ATTRIBUTE_EQUIP[4] + "   " + INT_EQUIP[id][6];
			}
			lst_string = parseTxt(text, 200, smallFont, '\n');
		}
	}

	private void drawArr(Graphics g, int x, int y, int anchor, int i) {
		// Counts every draw of arrow i, so i must stay within 0 to 3.
		moveState[i]++;
		switch (i) {
		case 0:
			// The clip is 10 by 15 for the two upright arrows and 15 by 10 for the two turned
			// ones.
			g.setClip(x, y, 10, 15);
			g.drawImage(imgSelArr, x, y, anchor);
			break;
		case 1:
			g.setClip(x, y, 10, 15);
			drawMirrorImage(g, imgSelArr, x, y, anchor);
			break;
		case 2:
			g.setClip(x, y, 15, 10);
			draw270Image(g, imgSelArr, x, y, anchor);
			break;
		case 3:
			g.setClip(x, y, 15, 10);
			draw90Image(g, imgSelArr, x, y, anchor);
		}
	}

	private void draw90Image(Graphics g, Image img, int x, int y, int anchor) {
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 6, x, y, anchor);
	}

	private void draw180Image(Graphics g, Image img, int x, int y, int anchor) {
		// Transform 3 is Sprite.TRANS_ROT180.
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 3, x, y, anchor);
	}

	private void draw270Image(Graphics g, Image img, int x, int y, int anchor) {
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 5, x, y, anchor);
	}

	public static void drawBuff(Graphics g, String s, int x, int y, int color, int outlineColor) {
		// The clip resets to the whole screen because earlier draws leave narrow clips behind.
		g.setClip(0, 0, gameWidth, gameHeight);
		g.setColor(outlineColor);
		// Four copies one pixel off in each direction make the outline. The main colour is drawn
		// last so it sits on top.
		g.drawString(s, x + 1, y, 0);
		g.drawString(s, x - 1, y, 0);
		g.drawString(s, x, y + 1, 0);
		g.drawString(s, x, y - 1, 0);
		g.setColor(color);
		g.drawString(s, x, y, 0);
	}

	private void drawBgImg(Graphics g) {
		// offset of the view inside its 16 pixel tile
		int i = x + (-x >> 4 << 4);
		// The shift floors to a multiple of 16, so the offset is always between -15 and 0. For
		// example, x = 37 gives -37 >> 4 << 4 = -48, so i = -11.
		int j = y + (-y >> 4 << 4);
		g.setClip(0, 0, gameWidth, gameHeight);
		g.drawImage(bgImg, i, j, 0);
	}

	private void drawBox(Graphics g, int x, int y) {
		// Both frames load once into static fields. Only the first is drawn here.
		if (imgzhuangbk == null) {
			imgzhuangbk = loadImage("/zhuangbk.png");
		}
		if (imgzhuangbk2 == null) {
			imgzhuangbk2 = loadImage("/zhuangbk2.png");
		}
		g.drawImage(imgzhuangbk, x, y, 0);
	}

	private void drawClip(Graphics g, Image img) {
		dribsCtr++;
		// The image is cut into 6-pixel strips, and rows below the last full strip are never
		// drawn.
		dribs = img.getHeight() / 6;

		g.setColor(0xffffff);
		g.fillRect(0, 0, gameWidth, gameHeight);
		for (int i = 0; i < dribs; i++) {
			// Subtraction binds tighter than >>, so this centres the image.
			g.setClip(gameWidth - img.getWidth() >> 1, (gameHeight - img.getHeight() >> 1) + i * 6, gameWidth,
					dribsWidth);
			g.drawImage(img, gameWidth - img.getWidth() >> 1, gameHeight - img.getHeight() >> 1, 0);
		}
		g.setClip(0, 0, gameWidth, gameHeight);
		// This width takes effect on the next frame. Strips widen to 6 (the full image), hold
		// there, then close to 0 after 140 frames. Up to frame 10, the previous width is kept.
		if (dribsCtr > 140) {
			dribsWidth = 0;
		} else if (dribsCtr > 130) {
			dribsWidth = 1;
		} else if (dribsCtr > 120) {
			dribsWidth = 2;
		} else if (dribsCtr > 110) {
			dribsWidth = 3;
		} else if (dribsCtr > 100) {
			dribsWidth = 4;
		} else if (dribsCtr > 90) {
			dribsWidth = 5;
		} else if (dribsCtr > 60) {
			dribsWidth = 6;
		} else if (dribsCtr > 50) {
			dribsWidth = 6;
		} else if (dribsCtr > 40) {
			dribsWidth = 6;
		} else if (dribsCtr > 30) {
			dribsWidth = 3;
		} else if (dribsCtr > 20) {
			dribsWidth = 2;
		} else if (dribsCtr > 10) {
			dribsWidth = 1;
		}
	}

	private void drawDiaFrame(Graphics g, int color, int option, int optionColor, int textType, int resID) {
		// The extra tile covers the part left over when gameWidth is not a multiple of 65.
		for (int j = 0; j < gameWidth / 65 + 1; j++) {
			g.drawImage(imgDia, j * 65, gameHeight - 60, 0);
		}
		// resID 99 draws only the frame, with no portrait.
		if (resID == 99) {
			return;
		}
		for (int j = 0; j < spriteSize; j++) {
			if (vSprite[j].resID == resID) {
				// resID 0 is drawn at the left; any other matching sprite is drawn at the right
				// with the first flag set.
				if (vSprite[j].resID == 0) {
					vSprite[j].animSprBQ.draw(g, vSprite[j].imgAnimSprBQ, 40, gameHeight - 60,
							vSprite[j].animSprBQ.act[vSprite[j].animSprBQ.t3][vSprite[j].animSprBQ.t1 * 2],
							false, false);
					updateDraw(vSprite[j].animSprBQ);
				} else {
					vSprite[j].animSprBQ.draw(g, vSprite[j].imgAnimSprBQ, gameWidth - 40, gameHeight - 60,
							vSprite[j].animSprBQ.act[vSprite[j].animSprBQ.t3][vSprite[j].animSprBQ.t1 * 2], true,
							false);
					updateDraw(vSprite[j].animSprBQ);
				}
			}
		}
	}

	private void drawClip(Graphics g, int type, int count) {

		g.setColor(0x000000);
		g.setClip(0, 0, gameWidth, gameHeight);
		for (int i = 0; i < gameWidth / 16; i++) {
			for (int j = 0; j < gameHeight / 16; j++) {
				// Each 16-pixel cell is filled dx by dy from offset cx, cy.
				g.fillRect(cx + i * 16, cy + j * 16, dx, dy);
			}
		}
		if (type == 0) {
			for (int i = 0; i < 3; i++) {
				if (cx >= 0)
					cx--;
				if (dx < 16)
					dx++;
				if (cy >= 0)
					cy--;
				if (dy < 16)
					dy++;
				else {
					returnTown(0);
					reliveTime = -1;
					role.changeState(0);
				}
			}
		} else if (type == 1) {
			// Type 1 runs the cells back down, three pixels per call, until dx and dy are 0.
			for (int i = 0; i < 3; i++) {
				if (cx < 8)
					cx++;
				if (dx > 0)
					dx--;
				if (cy < 8)
					cy++;
				if (dy > 0)
					dy--;
			}
		}
	}

	private int dribsWidth;
	Image imgDia;

	int listWidth;

	int listHeight;
	/* 显示系统消息 */
	public byte showMessTime;
	public static Image imgzhuangbk;
	public static Image imgzhuangbk2;
	private int dribsCtr;
	private int dribs;

	private void createHitList(int whichIsHit) {
		// The first two cases reset time and leave strMessage unchanged. Every other case sets the
		// text and its colorType.
		if (whichIsHit == -1) {
			time = 0;
			listWidth = font.stringWidth("战斗中不能使用") + 10;
			listHeight = fontHeight + 8;
			state = 30;
		} else if (whichIsHit == 0) {
			time = 0;
			listWidth = font.stringWidth("任务失败") + 14;
			listHeight = fontHeight + 18;
			state = 13;
		} else if (whichIsHit == 1) {
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight + 8;
			strMessage = "金钱不足";
			colorType = 1;
			state = 26;
		} else if (whichIsHit == 2) {
			listWidth = font.stringWidth("等级不够") + 10;
			listHeight = fontHeight + 8;
			strMessage = "等级不够";
			colorType = 1;
			state = 27;
		} else if (whichIsHit == 3) {
			listWidth = font.stringWidth("背包已满") + 10;
			listHeight = fontHeight + 8;
			strMessage = "背包已满";
			colorType = 1;
			state = 28;
		} else if (whichIsHit == 4) {
			listWidth = font.stringWidth("正在保存数据") + 10;
			listHeight = fontHeight + 8;
			colorType = 0;
			strMessage = "正在保存数据";
			state = 29;
		} else if (whichIsHit == 7) {
			listWidth = font.stringWidth(TXT_SMITHFULL) + 10;
			listHeight = fontHeight + 8;
			strMessage = "合成物品已满";
			colorType = 0;
			state = 35;
		} else if (whichIsHit == 8) {
			listWidth = font.stringWidth("合成物品不足") + 10;
			listHeight = fontHeight + 8;
			strMessage = "合成物品不足";
			colorType = 1;
			state = 32;
		} else if (whichIsHit == 9) {
			listWidth = font.stringWidth(TXT_SMITHFAIL) + 10;
			listHeight = fontHeight + 8;
			strMessage = "物品无变化";
			colorType = 0;
			state = 36;
		} else if (whichIsHit == 10) {
			listWidth = font.stringWidth(TXT_SMITHSUCESS) + 10;
			listHeight = fontHeight + 8;
			strMessage = "物品属性提高";
			colorType = 2;
			state = 37;
		} else if (whichIsHit == 11) {
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight + 8;
			strMessage = "金钱不足";
			colorType = 1;
			state = 41;
		} else if (whichIsHit == 12) {
			listWidth = font.stringWidth("已具有此技能") + 10;
			listHeight = fontHeight + 8;
			strMessage = "已具有此技能";
			colorType = 0;
			state = 12;
		} else if (whichIsHit == 13) {
			listWidth = font.stringWidth("未具有前一等级技能") + 10;
			listHeight = fontHeight + 8;
			strMessage = "未具有前一等级技能";
			colorType = 1;
			state = 14;
		} else if (whichIsHit == 14) {
			listWidth = font.stringWidth("技能学习成功!") + 10;
			listHeight = fontHeight + 8;
			strMessage = "技能学习成功";
			colorType = 2;
			state = 7;
		} else if (whichIsHit == 15) {
			listWidth = font.stringWidth("购买成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "购买成功";
			colorType = 2;
			state = 68;
		} else if (whichIsHit == 16) {
			listWidth = font.stringWidth("出售成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "出售成功";
			colorType = 2;
			state = 18;
		} else if (whichIsHit == 17) {
			listWidth = font.stringWidth("宝石不能装备") + 10;
			listHeight = fontHeight + 8;
			strMessage = "宝石不能装备";
			colorType = 0;
			state = 45;
		} else if (whichIsHit == 18) {
			listWidth = font.stringWidth("存储成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "存储成功";
			colorType = 2;
			state = 71;
		} else if (whichIsHit == 19) {
			listWidth = font.stringWidth("银行空间已满") + 10;
			listHeight = fontHeight + 8;
			strMessage = "银行空间已满";
			colorType = 1;
			state = 70;
		} else if (whichIsHit == 20) {
			listWidth = font.stringWidth("支取成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "支取成功";
			colorType = 2;
			state = 72;
		} else if (whichIsHit == 21) {
			listWidth = font.stringWidth("背包已满") + 10;
			listHeight = fontHeight + 8;
			strMessage = "背包已满";
			colorType = 1;
			state = 73;
		} else if (whichIsHit == 22) {
			listWidth = font.stringWidth("清洗成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "清洗成功";
			colorType = 2;
			state = 76;
		} else if (whichIsHit == 23) {
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight + 8;
			strMessage = "金钱不足";
			colorType = 1;
			state = 75;
		} else if (whichIsHit == 24) {
			listWidth = font.stringWidth("物品不匹配") + 10;
			listHeight = fontHeight + 8;
			strMessage = "物品不匹配";
			colorType = 1;
			state = 79;
		} else if (whichIsHit == 25) {
			listWidth = font.stringWidth("等级不够") + 10;
			listHeight = fontHeight + 8;
			strMessage = "等级不够";
			colorType = 1;
			state = 78;
		} else if (whichIsHit == 26) {
			listWidth = font.stringWidth("背包已满") + 10;
			listHeight = fontHeight + 8;
			strMessage = "背包已满";
			colorType = 1;
			state = 80;
		} else if (whichIsHit == 27) {
			listWidth = font.stringWidth("物品不匹配") + 10;
			listHeight = fontHeight + 8;
			strMessage = "物品不匹配";
			colorType = 1;
			state = 33;
		} else if (whichIsHit == 28) {
			listWidth = font.stringWidth("物品等级已满") + 10;
			listHeight = fontHeight + 8;
			strMessage = "物品等级已满";
			colorType = 0;
			state = 34;
		} else if (whichIsHit == 29) {
			listWidth = font.stringWidth("已具有此属性") + 10;
			listHeight = fontHeight + 8;
			strMessage = "已具有此属性";
			colorType = 0;
			state = 31;
		} else if (whichIsHit == 30) {
			listWidth = font.stringWidth("设置成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "设置成功";
			colorType = 2;
			state = 4;
		} else if (whichIsHit == 31) {
			listWidth = font.stringWidth("保存成功") + 10;
			listHeight = fontHeight + 8;
			strMessage = "保存成功";
			colorType = 2;
			state = 96;
		} else if (whichIsHit == 32) {
			listWidth = font.stringWidth("金钱不足") + 10;
			listHeight = fontHeight + 8;
			strMessage = "金钱不足";
			colorType = 1;
			state = 98;
		} else if (whichIsHit == 33) {
			listWidth = font.stringWidth("等级不够") + 10;
			listHeight = fontHeight + 8;
			strMessage = "等级不够";
			colorType = 1;
			state = 99;
		} else if (whichIsHit == 34) {
			listWidth = font.stringWidth("请您先将装备卸下") + 10;
			listHeight = fontHeight + 8;
			strMessage = "请您先将装备卸下";
			colorType = 0;
			state = -4;
		}
		// This is set for every input, including codes that match no case.
		showMessTime = 50;
	}

	private static void createSystemInfo(String info) {
		systemInfo = info;
		systemInfoCtr = 0;
		// The info starts at the bottom edge, with its counters cleared.
		systemInfoY = gameHeight;
		systemInfoY2 = 0;
		systemInfoV = 0;
	}
	public String strMessage;
	public byte colorType;

	public Image bgImg;

    int cellWidth;
    int cellHeight;

    int height;

    int _kong;

    String sceneName;
    private int mapNameCtr;

    byte State_Sub_Action = 0;

    public int strHang;
    public int strHang2;
    public boolean fanyeb;
    public boolean fanyeb2;
    String tacktemp;
    private int open;

    public static Image[][] imgFuicon;

    public static boolean fujieshao;

    public static int fengtime;

    private Image imgHP;
    private Image imgMP;
    private Image imgHead;
    private Image imgBack;


    private Animation animMapNameShow;
    private Image[] imgMapNameShow;
    public static Image imgFudi;


    public boolean chumobei;
    public int beitime;

    private Image imgRain;

    public int baoqiID;

    private void drawEquipString(Graphics g, int sx, int sy) {
        g.setColor(0xffffff);
        for (int i = 0; i < lst_string.length; i++) {
            if (listColor == 0) {
                if (isbaoshi) {
                    if (i == 0) {
                        g.setColor(0xF7FA00);
                        g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                    } else if (i == 1) {
                        g.setColor(0xffffff);
                        g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        if (state == -21 && i == lst_string.length - 1) {
                            g.setColor(0xffffff);
                            g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                        } else {
                            g.setColor(0x1EFF00);
                            g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                        }
                    }
                } else {
                    g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                }
            } else {
                if (i == 0) {
                    if (listColor == 1) {
                        g.setColor(0x1EFF00);
                    } else if (listColor == 2) {
                        g.setColor(0x70dd);
                    } else if (listColor == 3) {
                        g.setColor(0xA335EE);
                    }
                    g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                } else if (i > 0 && i < 4) {
                    g.setColor(0xffffff);
                    g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                } else {
                    if (state == -21 && i == lst_string.length - 1) {
                        g.setColor(0xffffff);
                        g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.setColor(0x1EFF00);
                        g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                    }
                }
            }
        }
        // The tips stack upward from 20 px above the bottom in steps of fontHeight + 2. They are
        // hidden when isbaoshi or iscaoyao is set, or in state 66.
        if (!isbaoshi && !iscaoyao && state != 66) {
            drawRimString2(g, "小提示：", gameWidth / 2, gameHeight - 20 - (fontHeight + 2) * 4, Graphics.HCENTER | Graphics.TOP, 0, 0xFF5400);
            drawRimString2(g, "京城的锻造店可升级！", gameWidth / 2, gameHeight - 20 - (fontHeight + 2) * 3, Graphics.HCENTER | Graphics.TOP, 0, 0xFF5400);
            drawRimString2(g, "装备等级最高 +9", gameWidth / 2, gameHeight - 20 - (fontHeight + 2) * 2, Graphics.HCENTER | Graphics.TOP, 0, 0xFF5400);
            drawRimString2(g, "装备三属性为全属性", gameWidth / 2, gameHeight - 20 - (fontHeight + 2) * 1, Graphics.HCENTER | Graphics.TOP, 0, 0xFF5400);
        }
    }

    /**
     * fengtime is static and advances once per call, cycling 0 to 3 over four 75 px frames. The
     * clip shows one frame and is left set afterwards.
     */
    public static void drawFeng(Graphics g, int x, int y) {
        fengtime++;
        if (fengtime > 3) {
            fengtime = 0;
        }
        g.setClip(x, y, 75, 87);
        g.drawImage(imgFu[3][1], x - 75 * fengtime, y, 0);

    }


    /**
     * Four nested one-pixel borders are each inset by one. drawRect covers w + 1 pixels, so a fill
     * from x + 5 with width w - 9 fills exactly the area inside the innermost border.
     */
    private void drawFrame(Graphics g, int x, int y, int w, int h, boolean light) {
        g.setColor(0);
        g.drawRect(x + 1, y + 1, w - 2, h - 2);
        g.setColor(0xF8FB20);
        g.drawRect(x + 2, y + 2, w - 4, h - 4);
        g.setColor(0);
        g.drawRect(x + 3, y + 3, w - 6, h - 6);
        g.setColor(0x4A95B3);
        g.drawRect(x + 4, y + 4, w - 8, h - 8);
        g.setColor(0x2B596B);

        g.fillRect(x + 5, y + 5, w - 9, h - 9);
    }


    private void drawGameMenu(Graphics g, int index) {
        // The background is loaded once and then kept. The black fill covers any part of the
        // screen the image does not reach.
        if (imgmenubreak == null) {
            imgmenubreak = loadImage("/bg.png");
        }
        g.setColor(0x00);
        g.fillRect(0, 0, gameWidth, gameHeight);
        g.drawImage(imgmenubreak, 0, 0, 0);
    }

    public static int FutempID;
    public static int FutmepID2;
    public static int FutempX;
    public static int FutempY;
    public int FujieshaoY;


    private void drawHp(Graphics g) {
        // The map name banner runs only when jiaochengStep is 0.
        if (jiaochengStep == 0) {
            drawMap(g);
        }
        g.setClip(0, 0, gameWidth, gameHeight);
        // The five markers show only while vVariable[2] holds 12 and neither state -34 nor -53 is
        // active. caihua needs at least five entries.
        if (vVariable[2].value == 12 && maskCombatState != -34 && state != -34 && state != -53) {
            if (!caihua[0]) {
                // The markers bob by 0 to 2 px, changing every third tick of time.
                g.drawImage(imgquan[3], cellWidth * 2 + x, cellHeight * 11 + y - 45 + time / 3 % 3, 0);
            }
            if (!caihua[1]) {
                g.drawImage(imgquan[3], cellWidth * 19 + x, cellHeight * 7 + y - 45 + time / 3 % 3, 0);
            }
            if (!caihua[2]) {
                g.drawImage(imgquan[3], cellWidth * 16 + x, cellHeight * 27 + y - 45 + time / 3 % 3, 0);
            }
            if (!caihua[3]) {
                g.drawImage(imgquan[3], cellWidth * 30 + x, cellHeight * 4 + y - 45 + time / 3 % 3, 0);
            }
            if (!caihua[4]) {
                g.drawImage(imgquan[3], cellWidth * 17 + x, cellHeight * 34 + y - 45 + time / 3 % 3, 0);
            }
        }

        if (maskCombatState == -53 || maskCombatState == -34 || state == -45) {
            g.drawImage(imgHead, 0, 0, 0);
            g.drawImage(imgBack, 36, 32, 0);
            // Multiplying before dividing keeps integer precision: hp 30 of 120 on a 60 px bar
            // clips to 15 px. maxHp and maxMp must not be zero. The clip is reset after each bar
            // so that later drawing is not cut.
            g.setClip(36, 32, role.hp * imgHP.getWidth() / role.maxHp, imgHP.getHeight());
            g.drawImage(imgHP, 36, 32, 0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(imgBack, 36, 43, 0);
            g.setClip(36, 43, role.mp * imgMP.getWidth() / role.maxMp, imgMP.getHeight());
            g.drawImage(imgMP, 36, 43, 0);
            g.setClip(0, 0, gameWidth, gameHeight);
            if (role.jingyan2) {
                g.drawImage(imgbei[0], 50, 5, 0);
                if (chumobei) {
                    beitime++;
                    if (beitime > 50) {
                        beitime = 0;
                        chumobei = false;
                    }
                    g.drawImage(imgbei[1], 80, 0, 0);
                }
            }

            // These are five slots around the role, indexed by FudiID, which must stay within 0 to
            // 4.
            int[][] xx = {{role.midLineX - role.width / 2 - 20, y + role.mapy - 30},
                    {role.midLineX - role.width / 2, y + role.mapy - 30},
                    {role.midLineX - role.width / 2 + 20, y + role.mapy - 30},
                    {role.midLineX - role.width / 2 - 20, y + role.mapy - 30 + 20},
                    {role.midLineX - role.width / 2 + 20, y + role.mapy - 30 + 20},};

            if (FuXboolean || FuYboolean) {
                g.setClip(0, 0, gameWidth, gameHeight);
                g.drawImage(imgFuicon[FutmepID2][1], 125, 10, 0);
            }

            // While no flight runs, the start point follows the selected slot, so a new flight
            // begins from the role's current position.
            if (!Fuxuanze) {
                FutempID = FudiID;
                FutempX = xx[FutempID][0];
                FutempY = xx[FutempID][1];
            }

            if (Fuxuanze) {
                g.setClip(0, 0, gameWidth, gameHeight);
                g.drawImage(imgFudi, FutempX + FuX, FutempY + FuY, 0);
                g.drawImage(imgFuicon[FutempID][0], FutempX + 2 + FuX, FutempY + 2 + FuY, 0);
                // The badge moves towards x 130 and y 10 by 1/Futime of its start distance each
                // frame, so Futime must not be zero. With FutempX 50 and Futime 8 the step is 10
                // px, and the X move ends once the badge reaches 120. Whichever axis arrives first
                // ends the flight, and either branch then shows the badge at the top. A start
                // already at or past the limit ends the flight on the first frame.
                if (FutempX + FuX < 130 - Math.abs((130 - FutempX)) / Futime) {
                    FuX += Math.abs(130 - FutempX) / Futime;
                } else {
                    FuX = 0;
                    Fuxuanze = false;
                    FuXboolean = true;
                    FutmepID2 = FutempID;
                    FujieshaoY = 0;
                    // Tutorial step 12 and step 0 never raise fujieshao.
                    if (jiaochengStep > 0 && jiaochengStep != 12) {
                        fujieshao = true;
                    }
                }
                if (FutempY + FuY > 10 + Math.abs((10 - FutempY)) / Futime) {
                    FuY -= Math.abs(10 - FutempY) / Futime;
                } else {
                    FuY = 0;
                    Fuxuanze = false;
                    FuYboolean = true;
                    FutmepID2 = FutempID;
                    FujieshaoY = 0;
                    if (jiaochengStep > 0 && jiaochengStep != 12) {
                        fujieshao = true;
                    }
                }
            }


            // Both effects share baoqiID and last ten frames each. fzbaoqi takes precedence when
            // both are set, and when it finishes it starts the role.Fuplay countdown.
            if (fzbaoqi) {
                if (baoqiID < 10) {
                    drawbaoqi(g);
                    baoqiID++;
                } else {
                    baoqiID = 0;
                    role.Fuplay = true;
                    fzbaoqi = false;
                }
            } else if (jnbaoqi) {
                if (baoqiID < 10) {
                    drawbaoqi(g);
                    baoqiID++;
                } else {
                    baoqiID = 0;
                    jnbaoqi = false;
                }
            }

            if (role.Fuplay) {
                int hhp = this.imgHead.getHeight();
                g.setColor(0x2A2A25);
                g.setClip(0, 0, gameWidth, gameHeight);
                g.drawRect(10, hhp, 90, 5);
                g.setColor(0xA5A390);
                g.fillRect(11, 1 + hhp, 89, 4);
                if (role.FuID == 0) {
                    g.setColor(0xff0000);
                } else if (role.FuID == 1) {
                    g.setColor(0x0DB2EA);
                } else if (role.FuID == 2) {
                    g.setColor(0xD708F6);
                } else if (role.FuID == 3) {
                    g.setColor(0xE0D427);
                } else if (role.FuID == 4) {
                    g.setColor(0x4DD42F);
                }
                // The bar shrinks from 89 px as Futime climbs. FutimeMax 200 with Futime 100 gives
                // 89 - 44 = 45 px. FutimeMax must not be zero.
                g.fillRect(11, 1 + hhp, 89 - role.Futime * 89 / role.FutimeMax, 4);
                // In state -45 the countdown is frozen, but the bar is still drawn.
                if (state != -45) {
                    if (role.Futime < role.FutimeMax) {
                        role.Futime++;
                    } else {
                        role.Fuplay = false;
                        role.Futime = 0;
                    }
                }
            }

            g.setClip(0, 0, gameWidth, gameHeight);
        }

    }

    private void drawJZFrame(Graphics g, int x, int y, int w, int h) {
        g.setColor(0x6F4514);
        g.drawRect(x, y, w, h);
        g.setColor(0x935613);
        g.fillRect(x + 1, y + 1, w - 2, h - 2);
        g.setColor(0xB37430);
        g.fillRect(x + 1, y + 3, w - 2, h - 6);
    }

    private void drawJcFrame(Graphics g) {
        // One extra tile covers the remainder: a 240 px screen gets 4 tiles of 65 px, reaching
        // 260.
        for (int i = 0; i < (gameWidth / 65 + 1); i++) {
            g.drawImage(imgDia, i * 65, gameHeight - 60, 0);
        }
    }


    private void drawMap(Graphics g) {
        // In states -34 and -53 the banner neither draws nor advances its counter.
        if (state == -34 || state == -53) {
            return;
        }
        int _x, _y;
        _x = (gameWidth - 80) >> 1;
        _y = (gameHeight >> 1) - 55;
        if (open == 0) {

            mapNameCtr++;
            animMapNameShow.draw(g, imgMapNameShow, _x + 40, _y, animMapNameShow.act[animMapNameShow.t3][animMapNameShow.t1 * 2], false, false);
            updateDraw(animMapNameShow);
            // The animation is frozen on frame 7, so the name, which is drawn while t1 is 7 to 21,
            // stays up until the counter runs out.
            if (animMapNameShow.t1 > 6) {
                animMapNameShow.t1 = 7;
            }
            if (animMapNameShow.t1 > 6 && animMapNameShow.t1 < 22) {
                g.setColor(0xffffff);
                g.setClip(0, 0, gameWidth, gameHeight);
                // The centring assumes every character of sceneName is fontWidth wide.
                drawRimString3(g, sceneName, (gameWidth - sceneName.length() * fontWidth) >> 1, _y - 9, 0, 0xffffff);
            }
            // After 35 frames the banner ends: open becomes 1, and the animation and its images
            // are released. Nothing here sets open back to 0.
            if (mapNameCtr > 34) {
                open = 1;
                animMapNameShow = null;
                imgMapNameShow = null;
            }

        }

    }

    public static void drawMirrorImage(Graphics g, Image num, int nPosX,
                                       int nPosY, int style) {

        // Transform 2 is Sprite.TRANS_MIRROR, a horizontal flip of the whole image.
        g.drawRegion(num, 0, 0, num.getWidth(),
                num.getHeight(), 2, nPosX, nPosY, style);
    }

    /**
     * Digits come from one strip of ten equal glyphs, 0 to 9 from left to right. Each character
     * gets its own clip cell, and the strip is shifted so that glyph n lands in cell i. With 8 px
     * glyphs and sx 0, the '5' of "52" draws the strip at -40, which shows strip pixels 40 to 48
     * in cell 0. The clip is left on the last cell.
     */
    public static void drawNumber(Graphics g, String num, Image image, int sx, int sy) {
        int h = image.getHeight();
        int width = image.getWidth() / 10;
        for (int i = 0; i < num.length(); i++) {
            // Only '0' to '9' map into the strip. Any other character shifts it so that the cell
            // shows pixels outside the glyphs.
            int n = num.charAt(i) - '0';
            g.setClip(i * width + sx, sy, width, h);
            g.drawImage(image, (i - n) * width + sx, sy, 0);
        }
    }


    /**
     * This uses the same strip as drawNumber, but sy is the bottom edge and the image is anchored
     * at its right edge. Adding width * 10 puts its left edge where drawNumber would. A single
     * digit sits in the cell at sx. Longer strings start one cell further left, so the second of
     * two digits also lands in the cell at sx.
     */
    public static void drawFuNumber(Graphics g, String num, Image image, int sx, int sy) {
        int h = image.getHeight();
        int width = image.getWidth() / 10;

        if (num.length() == 1) {
            for (int i = 0; i < num.length(); i++) {
                int n = num.charAt(i) - '0';
                g.setClip(i * width + sx, sy - h, width, h);
                g.drawImage(image, (i - n) * width + sx + width * 10, sy, Graphics.BOTTOM | Graphics.RIGHT);
            }
        } else {
            for (int i = 0; i < num.length(); i++) {
                int n = num.charAt(i) - '0';
                g.setClip(i * width + sx - width, sy - h, width, h);
                g.drawImage(image, (i - n) * width + sx + width * 10 - width, sy, Graphics.BOTTOM | Graphics.RIGHT);
            }
        }
    }

    private void drawPadFrame(Graphics g, String str, boolean type) {
        g.setColor(0x708999);
        int x = 0;
        int y = gameHeight - fontHeight - 5;
        // type true places the box at the bottom left and false at the bottom right. The box is
        // one character wider than the text.
        x = type ? 0 : (gameWidth - (str.length() + 1) * fontWidth);
        drawFrame(g, x, y, (str.length() + 1) * fontWidth, fontHeight + 5, true);
        g.setColor(0xffffff);
        drawRimString3(g, str, x + 5, y + 2, 0, 0xffffff);
    }

    private void drawRain(Graphics g) {
        g.setClip(0, 0, gameWidth, gameHeight);
        for (int i = 0; i < 30; i++) {
            g.drawImage(imgRain, getGod(gameWidth), getGod(gameHeight), 0);
        }
    }

    public boolean Tihuanb;
    public boolean Tihuanb2;
    public int TihuanID;
    public int TihuanID2;
    public int TihuanX;
    public int TihuanX2;
    public int Tihuannum;
    public int Tihuannum2;
    public int TihuanColor;
    public int TihuanColor2;


    // Draws the text, then redraws the highlighted characters of tacktemp outlined in their highlight colour.
    private void drawRimString(Graphics g, final String str, int x, int y,
                               int anchor, final int color) {
        int _ty;
        g.setColor(color);
        g.drawString(str, x, y, 0);
        // Positions are counted with 4 added to the index into tacktemp. A line holds (gameWidth -
        // 10) / fontWidth characters, which is 19 when gameWidth is 240 and fontWidth is 12.
        // Positions below one line times (strHang + 1) go on the upper text row, and the rest go
        // on the lower row.
        if (Tihuanb) {
            for (int i = 0; i < Tihuannum; i++) {
                if ((TihuanID + i + 4) < ((gameWidth - 10) / fontWidth) * (strHang + 1)) {
                    _ty = gameHeight - 8 - fontHeight * 2;
                } else {
                    _ty = gameHeight - 8 - fontHeight * 1;
                }
                if (((TihuanID + i + 4) / ((gameWidth - 10) / fontWidth)) > 0 && (TihuanID + i + 4) < ((gameWidth - 10) / fontWidth) * 2) {
                    if ((TihuanID + i + 4) < ((gameWidth - 10) / fontWidth)) {
                        TihuanX = (TihuanID + i + 4) - ((gameWidth - 10) / fontWidth);
                    } else if ((TihuanID + i + 4) == ((gameWidth - 10) / fontWidth)) {
                        if (i == 0) {
                            TihuanX = 0;
                        } else if (i == Tihuannum - 1) {
                            TihuanX = 1 - Tihuannum;
                        } else {
                            TihuanX = 1 - (Tihuannum - 1);
                        }
                    } else {
                        TihuanX = (TihuanID + i + 4) - ((gameWidth - 10) / fontWidth) - i;
                    }
                } else {
                    TihuanX = (TihuanID + 4);
                }
                // A character past the second line sets fanyeb. In sub-action 1 it is also moved
                // onto the upper row.
                if ((TihuanID + i + 4) >= ((gameWidth - 10) / fontWidth) * 2) {
                    fanyeb = true;
                    if (State_Sub_Action == 1) {
                        if (i == 0) {
                            TihuanX = ((TihuanID + i + 4) - ((gameWidth - 10) / fontWidth) * 2);
                        } else {
                            TihuanX = ((TihuanID + i + 4) - ((gameWidth - 10) / fontWidth) * 2 - (Tihuannum - 1));
                        }
                        _ty = gameHeight - 8 - fontHeight * 2;
                    }
                }
                // In sub-action 1 only the upper text row is visible, and the clip remains set
                // after this method returns.
                if (State_Sub_Action == 1) {
                    g.setClip(0, gameHeight - 8 - fontHeight * 2, gameWidth, fontHeight);
                }
                // Black copies shifted right, up and down form an outline before the colour is
                // drawn on top.
                g.setColor(0x000000);
                // TihuanID + Tihuannum must not exceed the length of tacktemp. When _kong is
                // positive, this highlight is drawn 3 columns further left.
                g.drawString("" + tacktemp.charAt(TihuanID + i), (TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth
                        + x, _ty, 0);

                g.drawString("" + tacktemp.charAt(TihuanID + i), (TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth
                        + x + 1, _ty, 0);

                g.drawString("" + tacktemp.charAt(TihuanID + i), (TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth
                        + x, _ty - 1, 0);

                g.drawString("" + tacktemp.charAt(TihuanID + i), (TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth
                        + x, _ty + 1, 0);

                // Colours 1 and 3 are the same green. Any other value leaves the character black.
                if (TihuanColor == 0) {
                    g.setColor(0x00C0FF);
                } else if (TihuanColor == 1) {
                    g.setColor(0x7BFF05);
                } else if (TihuanColor == 2) {
                    g.setColor(0xFF1705);
                } else if (TihuanColor == 3) {
                    g.setColor(0x7BFF05);
                }
                g.drawString("" + tacktemp.charAt(TihuanID + i), (TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth
                        + x, _ty, 0);
            }
        }

        // The second highlight follows the same row rules but has no _kong shift.
        if (Tihuanb2) {
            for (int i = 0; i < Tihuannum2; i++) {
                if ((TihuanID2 + i + 4) < ((gameWidth - 10) / fontWidth) * (strHang2 + 1)) {
                    _ty = gameHeight - 8 - fontHeight * 2;
                } else {
                    _ty = gameHeight - 8 - fontHeight * 1;
                }
                if (((TihuanID2 + i + 4) / ((gameWidth - 10) / fontWidth)) > 0 && (TihuanID2 + i + 4) < ((gameWidth - 10) / fontWidth) * 2) {
                    if ((TihuanID2 + i + 4) < ((gameWidth - 10) / fontWidth)) {
                        TihuanX2 = (TihuanID2 + i + 4) - ((gameWidth - 10) / fontWidth);
                    } else if ((TihuanID2 + i + 4) == ((gameWidth - 10) / fontWidth)) {
                        if (i == 0) {
                            TihuanX2 = 0;
                        } else if (i == Tihuannum2 - 1) {
                            TihuanX2 = 1 - Tihuannum2;
                        } else {
                            TihuanX2 = 1 - (Tihuannum2 - 1);
                        }
                    } else {
                        TihuanX2 = (TihuanID2 + i + 4) - ((gameWidth - 10) / fontWidth) - i;
                    }
                } else {
                    TihuanX2 = (TihuanID2 + 4);
                }
                if ((TihuanID2 + i + 4) >= ((gameWidth - 10) / fontWidth) * 2) {
                    fanyeb2 = true;
                    if (State_Sub_Action == 1) {
                        if (i == 0) {
                            TihuanX2 = ((TihuanID2 + i + 4) - ((gameWidth - 10) / fontWidth) * 2);
                        } else {
                            TihuanX2 = ((TihuanID2 + i + 4) - ((gameWidth - 10) / fontWidth) * 2 - (Tihuannum2 - 1));
                        }
                        _ty = gameHeight - 8 - fontHeight * 2;
                    }
                }
                if (State_Sub_Action == 1) {
                    g.setClip(0, gameHeight - 8 - fontHeight * 2, gameWidth, fontHeight);
                }
                g.setColor(0x000000);
                g.drawString("" + tacktemp.charAt(TihuanID2 + i), (TihuanX2 + i) * fontWidth + x, _ty, 0);
                g.drawString("" + tacktemp.charAt(TihuanID2 + i), (TihuanX2 + i) * fontWidth + x + 1, _ty, 0);
                g.drawString("" + tacktemp.charAt(TihuanID2 + i), (TihuanX2 + i) * fontWidth + x, _ty - 1, 0);
                g.drawString("" + tacktemp.charAt(TihuanID2 + i), (TihuanX2 + i) * fontWidth + x, _ty + 1, 0);

                if (TihuanColor2 == 0) {
                    g.setColor(0x00C0FF);
                } else if (TihuanColor2 == 1) {
                    g.setColor(0x7BFF05);
                } else if (TihuanColor2 == 2) {
                    g.setColor(0xFF1705);
                } else if (TihuanColor2 == 3) {
                    g.setColor(0x7BFF05);
                }
                g.drawString("" + tacktemp.charAt(TihuanID2 + i), (TihuanX2 + i) * fontWidth + x, _ty, 0);
            }
        }

    }
	/**
	 * Written by drawRoadqian on heyemove maps; other maps leave it unchanged.
	 */
	public int heyemap;
	/**
	 * Guards the one-time script_addNpc call on map 6.
	 */
	public boolean huotaib;
	public Image imgcaocong;
	public Image imgchuan;
	public Image imgchuang;
	public Image imgdidong;
	public Image imggc[];
	public Image imgheye;
	public Image[] imghua;
	public Image imghuotai;
	public Image imgjiguan;
	public Image imgjt[];
	public Image imgliusanguisi;
	public Image imgmatou;
	public Image imgmocongsi;
	public Image imgroleshui;
	public Image imgrolesi;
	public Image imgshitou[];
	public Image imgshop[];
	public Image imgxiangdi[];
	public Image imgxiaoliusi;
	public Image imgxiaozhuozi;
	public Image imgyifeisi;
	/**
	 * While true, jiguanid advances on each paint of map 71 until the reset sets both back.
	 */
	public boolean jiguanb;
	public int jiguanid;
    
	/**
	 * Draws str in color with anchor 0, which MIDP treats as TOP|LEFT. The Graphics color stays
	 * set to color after this returns.
	 */
	private void drawRimString3(Graphics g,String str,int x,int y,int rimcolor,int color)
	{
		g.setColor(color);
		g.drawString(str,x,y,0);
	}
	/**
	 * Skips drawing in the same states as drawRoadqian, and does so before any image is loaded.
	 * Only value 25 draws here: a drawqizi at column 34, row 6, shifted 8 pixels right.
	 */
	private void drawRoadhou(Graphics g)
	{
		// nothing is drawn over the road in these states
		if (maskCombatState == -34
				|| state == -34
				|| state == -53) {
			return;
		}
		// Only value 25 draws anything in this method.
		switch (vVariable[2].value) {
		case 25:
			// imgshop is only ever created together with the loop that fills it, here and in
			// drawRoadqian case 17. A non-null imgshop has therefore had all four loads run.
			if(imgshop == null){
				imgshop = new Image[4];
				for(int i=0;i<imgshop.length;i++){
					imgshop[i] = loadImage("/shop"+i+".png");
				}
			}
			// Cell coordinates become pixels as cellWidth*col + x and cellHeight*row + y, and x
			// and y shift every placement. If cellWidth were 16 and x were -200, column 34 with
			// the 8-pixel nudge would land at 16*34 - 200 + 8 = 352.
			drawqizi(g, imgshop[3], cellWidth*34 + x + 8, cellHeight*6 + y);
			break;
		}
	}
    /**
     * Draws per-map extras chosen by vVariable[2].value, on the same early-return rule as
     * drawRoadhou. Some cases also change state: heyemap, huotaib with script_addNpc, the jiguan
     * counters and sprite positions, and script_setNpcShow. jiguanid advances once per call, so
     * that animation's speed follows how often this method runs.
     */
    private void drawRoadqian(Graphics g)
    {
        // nothing is drawn in front of the road in these states
        if (maskCombatState == -34
                    || state == -34
                    || state == -53) {
            return;
        }
        // Values with no case draw nothing. Only some images are loaded on demand below. imgjt,
        // imggc, imgshitou, imghua, imgheye, imgdidong and every other image drawn without a null
        // check must already be loaded before its map is drawn.
        switch (vVariable[2].value) {
        case 0:
        	// -time%3 parses as (-time)%3, and Java's % keeps the dividend's sign. For
        	// non-negative time it cycles 0, -1, -2 (time 4 gives -1), the mirror of time%3's 0,
        	// 1, 2.
        	drawShowJt(g, imgjt[0], 16, 1, 0, 0, 0, -time%3, 0);
        	// time/4%3 steps once every four ticks: time 0–3 gives 0, 4–7 gives 1, 8–11 gives 2,
        	// and 12 wraps to 0. These offsets therefore move four times slower than the time%3
        	// ones.
        	drawShowJt2(g, imgjt[1], 34, 18, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[1], 34, 21, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[1], 34, 24, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[1], 34, 27, 0, 0, 0, time/4%3, 0);
        	// -time/4%3 is ((-time)/4)%3. Division truncates toward zero, so for non-negative time
        	// this equals -(time/4%3); for example, time 5 gives -1.
        	drawShowJt2(g, imgjt[2], 31, 31, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 27, 31, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 24, 31, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 21, 31, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[1], 18, 31, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[1], 18, 34, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 15, 35, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 12, 35, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 9, 35, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[0], 8, 32, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 8, 29, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 8, 26, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 4, 26, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[0], 4, 23, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 4, 20, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 4, 17, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 4, 13, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[2], 7, 13, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[2], 10, 13, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[1], 12, 13, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[1], 13, 16, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 15, 19, 0, 0, 0, time/4%3, 1);
        	drawShowJt2(g, imgjt[2], 19, 20, 0, 0, 0, time/4%3, 1);
        	drawShowJt2(g, imgjt[2], 22, 20, 0, 0, 0, time/4%3, 1);
        	drawShowJt2(g, imgjt[0], 24, 18, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 24, 15, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 24, 12, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 24, 9, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 24, 6, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 23, 3, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 20, 3, 0, 0, -time/4%3, 0, 0);
        	break;
        case 1:
        	// Only slots of imgdong are filled here; the array itself must already exist.
        	if(imgdong[0] == null){
        		imgdong[0] = loadImage("/dong0.png");
        	}
        	// MIDP treats anchor 0 as TOP|LEFT, so each (x, y) passed here is the image's top-left
        	// corner. Row -1 places this image one cell above row 0.
        	g.drawImage(imgdong[0], cellWidth*7+x, cellHeight*-1 + y, 0);
        	drawShowJt(g, imgjt[0], 8, 1, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[1], 3, 37, 0, 0, 0, time%3, 0);
        	drawShowJt2(g, imgjt[2], 16, 35, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[2], 19, 35, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[0], 22, 35, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 22, 32, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 17, 28, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 14, 28, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[0], 13, 25, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 10, 25, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[0], 8, 22, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 5, 22, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[0], 4, 20, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 4, 17, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 4, 14, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 4, 11, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[2], 7, 11, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[2], 10, 11, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[0], 13, 9, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 16, 7, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[0], 19, 5, 0, 0, time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 18, 2, 0, 0, time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 15, 2, 0, 0, time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 12, 2, 0, 0, time/4%3, 0, 0);
        	break;
        case 4:
        	if(imgdong[1] == null){
        		imgdong[1] = loadImage("/dong1.png");
        	}
        	// dong2 is also loaded by cases 5 and 6, so whichever of these maps is drawn first
        	// loads it.
        	if(imgdong[2] == null){
        		imgdong[2] = loadImage("/dong2.png");
        	}
        	g.drawImage(imgdong[1], cellWidth*6 + x, cellHeight*8 + y, 0);
        	g.drawImage(imgdong[2], cellWidth*24 + x, cellHeight*-2 + y, 0);
        	g.drawImage(imggc[0], cellWidth*25+x, cellHeight*30 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*10 + x, cellHeight*17 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*2 + x, cellHeight*37 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*30 + x, cellHeight*31 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*27 + x, cellHeight*9 + y, 0);
        	g.drawImage(imgshitou[2], cellWidth*34 + x, cellHeight*15 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*2 + x, cellHeight*1 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*5 + x, cellHeight*23 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*24 + x, cellHeight*22 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*22 + x, cellHeight*0 + y, 0);
        	
        	drawShowJt(g, imgjt[0], 8, 11, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 26, 2, 0, 0, 0, -time%3, 0);
        	break;
        case 5:
        	if(imgdong[2] == null){
        		imgdong[2] = loadImage("/dong2.png");
        	}
        	g.drawImage(imgdong[2], cellWidth*12 + x, cellHeight*21 + y, 0);
        	g.drawImage(imggc[0], cellWidth*33+x, cellHeight*29 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*28 + x, cellHeight*12 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*13 + x, cellHeight*9 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*11 + x, cellHeight*35 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*35 + x, cellHeight*7 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*18 + x, cellHeight*25 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*3 + x, cellHeight*10 + y, 0);
        	g.drawImage(imgshitou[2], cellWidth*25 + x, cellHeight*21 + y, 0);

        	drawShowJt(g, imgjt[0], 14, 24, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 38, 2, 0, 0, time%3, 0, 1);
        	break;
        case 6:
        	if(imgdong[3] == null){
        		imgdong[3] = loadImage("/dong3.png");
        	}
        	if(imgdong[2] == null){
        		imgdong[2] = loadImage("/dong2.png");
        	}
            // At row 18 the image switches from dong3 to dong2 once the value reaches 13. At row
            // -1 it switches at 16.
            if (vVariable[0].value<13) {
            	g.drawImage(imgdong[3], cellWidth*31+x, cellHeight*18+y, 0);
            }else{
            	g.drawImage(imgdong[2], cellWidth*31+x, cellHeight*18+y, 0);
            }
            if (vVariable[0].value<16) {
            	g.drawImage(imgdong[3], cellWidth*31+x, cellHeight*-1+y, 0);
            }else{
            	g.drawImage(imgdong[2], cellWidth*31+x, cellHeight*-1+y, 0);
            }
            // Once vVariable[0].value reaches 16, imghuotai is no longer drawn and script_addNpc
            // runs. huotaib stops it from adding the NPC again on every later paint. Nothing in
            // this method sets huotaib back to false.
            if(vVariable[0].value<16){
            	g.drawImage(imghuotai, cellWidth*31+x-11, cellHeight*2+y-1, 0);
            }else if(!huotaib){
            	script_addNpc(21, 2, 31, -1, 1, 0, -1);
            	huotaib = true;
            }
        	g.drawImage(imggc[0], cellWidth*36+x, cellHeight*23 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*18 + x, cellHeight*35 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*12 + x, cellHeight*24 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*26 + x, cellHeight*11 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*4 + x, cellHeight*13 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*28 + x, cellHeight*27 + y, 0);
        	g.drawImage(imgshitou[2], cellWidth*1 + x, cellHeight*20 + y, 0);
        	g.drawImage(imgshitou[2], cellWidth*12 + x, cellHeight*7 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*13 + x, cellHeight*1 + y, 0);
        	
        	drawShowJt(g, imgjt[2], 0, 36, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[0], 3, 1, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 33, 2, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 33, 21, 0, 0, 0, -time%3, 0);
        	break;
        case 7:
        	g.drawImage(imggc[0], cellWidth*4 + x, cellHeight*0 + y, 0);
        	g.drawImage(imggc[0], cellWidth*9 + x-8, cellHeight*0 + y, 0);
        	g.drawImage(imggc[0], cellWidth*13 + x, cellHeight*0 + y, 0);
        	g.drawImage(imggc[0], cellWidth*18 + x -8, cellHeight*0 + y, 0);
        	g.drawImage(imggc[0], cellWidth*22 + x, cellHeight*0 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*6 + x, cellHeight*26 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*22 + x, cellHeight*33 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*23 + x, cellHeight*7 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*7 + x, cellHeight*34 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*32 + x, cellHeight*25 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*12 + x, cellHeight*9 + y, 0);
        	g.drawImage(imgshitou[2], cellWidth*25 + x, cellHeight*21 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*21 + x, cellHeight*29 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*29 + x, cellHeight*14 + y, 0);
        	
        	drawShowJt(g, imgjt[1], 10, 37, 0, 0, 0, time%3, 0);
        	break;
        case 8:
        	// ">21 && <23" admits only 22. At 22 each image depends on its own beisha flag, at 23
        	// and 24 both are drawn unconditionally, and at any other value neither is drawn.
        	if(vVariable[0].value>21&&vVariable[0].value<23){
        		if(beisha[0]){
        			g.drawImage(imgxiaoliusi, cellWidth*12+x, cellHeight*13+y, 0);
        		}
        		if(beisha[1]){
        			g.drawImage(imgrolesi, cellWidth*12+x, cellHeight*11+y, 0);
        		}
        	}else if(vVariable[0].value==23||vVariable[0].value==24){
        		g.drawImage(imgxiaoliusi, cellWidth*12+x, cellHeight*13+y, 0);
        		g.drawImage(imgrolesi, cellWidth*12+x, cellHeight*11+y, 0);
        	}
        	break;
        case 9:
        	// Drawn only at 20 and 21.
        	if(vVariable[0].value>19&&vVariable[0].value<22){
        		g.drawImage(imgliusanguisi, cellWidth*15+x, cellHeight*10+y, 0);
        	}
        	break;
        case 10:
        	// Inclusive range, 22 through 25.
        	if(vVariable[0].value>=22&&vVariable[0].value<=25){
        		g.drawImage(imgroleshui, cellWidth*15+x-3, cellHeight*5+y-2, 0);
        	}
        	drawShowJt(g, imgjt[1], 11, 17, 0, 0, 0, time%3, 0);
        	break;
        case 11:
        	drawShowJt(g, imgjt[0], 9, 14, 8, 0, 0, time%3, 0);
        	drawShowJt(g, imgjt[1], 9, 19, 8, 0, 0, time%3, 0);
        	break;
        case 12:
        	// Each caihua entry, once true, hides one of five spots, so caihua needs at least five
        	// entries. drawquan goes first, 35 pixels left and 30 above, then imghua[2], then
        	// drawshan on top.
        	if(!caihua[0]){
        		drawquan(g, cellWidth*2+x-35, cellHeight*11+y-30);
            	g.drawImage(imghua[2], cellWidth*2+x, cellHeight*11+y, 0);
            	drawshan(g, cellWidth*2+x, cellHeight*11+y);
        	}
        	if(!caihua[1]){
        		drawquan(g, cellWidth*19+x-35, cellHeight*7+y-30);
            	g.drawImage(imghua[2], cellWidth*19+x, cellHeight*7+y, 0);
            	drawshan(g, cellWidth*19+x, cellHeight*7+y);
        	}
        	if(!caihua[2]){
        		drawquan(g, cellWidth*16+x-35, cellHeight*27+y-30);
            	g.drawImage(imghua[2], cellWidth*16+x, cellHeight*27+y, 0);
            	drawshan(g, cellWidth*16+x, cellHeight*27+y);
        	}
        	if(!caihua[3]){
        		drawquan(g, cellWidth*30+x-35, cellHeight*4+y-30);
            	g.drawImage(imghua[2], cellWidth*30+x, cellHeight*4+y, 0);
            	drawshan(g, cellWidth*30+x, cellHeight*4+y);
        	}
        	if(!caihua[4]){
        		drawquan(g, cellWidth*17+x-35, cellHeight*34+y-30);
            	g.drawImage(imghua[2], cellWidth*17+x, cellHeight*34+y, 0);
            	drawshan(g, cellWidth*17+x, cellHeight*34+y);
        	}
        	drawShowJt(g, imgjt[0], 5, 1, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 32, 37, 0, 0, time%3, 0, 1);
        	break;
        case 13:
        	if(imgchuan == null){
        		imgchuan = loadImage("/chuan.png");
        	}
        	if(imgmatou == null){
        		imgmatou = loadImage("/matou.png");
        	}
        	g.drawImage(imgmatou, cellWidth*11 + x, cellHeight*23 + y, 0);
        	g.drawImage(imgchuan, cellWidth*20 + x, cellHeight*22 + y, 0);
        	
        	drawShowJt(g, imgjt[2], 1, 3, 0, 0, -time%3, 0, 0);
        	break;
        case 14:
        	if(imgmatou == null){
        		imgmatou = loadImage("/matou.png");
        	}
        	if(imgchuan == null){
        		imgchuan = loadImage("/chuan.png");
        	}
        	// imgmatou is drawn mirrored on this map and unmirrored on map 13.
        	drawMirrorImage(g, imgmatou, cellWidth*4 + x, cellHeight*21 + y, 0);
        	g.drawImage(imgchuan, cellWidth*1 + x, cellHeight*21 + y, 0);
        	drawShowJt(g, imgjt[2], 27, 2, 0, 0, time%3, 0, 1);
        	break;
        case 15:
        	drawShowJt(g, imgjt[2], 1, 7, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 37, 34, 0, 0, time%3, 0, 1);
        	break;
        case 16:
        	drawShowJt(g, imgjt[2], 1, 19, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 37, 5, 0, 0, time%3, 0, 1);
        	break;
        case 17:
        	if(imgcaocong == null){
        		imgcaocong = loadImage("/caocong.png");
        	}
        	if(imgshop == null){
				imgshop = new Image[4];
				for(int i=0;i<imgshop.length;i++){
					imgshop[i] = loadImage("/shop"+i+".png");
				}
			}
        	g.drawImage(imgcaocong, cellWidth*36 + x, cellHeight*10 + y+8, 0);
        	g.drawImage(imgcaocong, cellWidth*46 + x, cellHeight*10 + y+8, 0);
        	g.drawImage(imgjt[2], cellWidth*1+x-time%3, cellHeight*19+y, 0);
        	g.drawImage(imgjt[0], cellWidth*40+x, cellHeight*1+y-time%3, 0);
        	// The right-edge imgjt[2] is drawn mirrored and moves with +time%3, opposite to the
        	// left-edge one at column 1, which moves with -time%3.
        	drawMirrorImage(g, imgjt[2], cellWidth*47+x+time%3, cellHeight*17+y, 0);
        	g.drawImage(imgjt[1], cellWidth*30+x, cellHeight*29+y+time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*8+x, cellHeight*2+y-time%3, 0);
        	g.drawImage(imgjt[1], cellWidth*20+x, cellHeight*25+y+time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*3 + x +8, cellHeight*16 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*26 + x +8, cellHeight*5 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*18 + x, cellHeight*16 + y-time%3, 0);
        	
        	drawqizi(g, imgshop[0], cellWidth*5 + x + 8, cellHeight*14 + y);
        	drawqizi(g, imgshop[1], cellWidth*20 + x + 8, cellHeight*14 + y);
        	drawqizi(g, imgshop[2], cellWidth*23 + x + 8, cellHeight*3 + y);
        	break;
        case 18:
        	g.drawImage(imgjt[1], cellWidth*6 + x + 8, cellHeight*17 + y+time%3, 0);
        	break;
        case 19:
        	g.drawImage(imgjt[1], cellWidth*7 + x, cellHeight*17 + y+time%3, 0);
        	break;
        case 20:
        	if(imgxiaozhuozi == null){
        		imgxiaozhuozi = loadImage("/xiaozhuozi.png");
        	}
        	if(imgchuang == null){
        		imgchuang = loadImage("/chuang.png");
        	}
        	g.drawImage(imgchuang, cellWidth*2 + x, cellHeight*4 + y, 0);
        	g.drawImage(imgxiaozhuozi, cellWidth*18 + x, cellHeight*12 + y, 0);
        	g.drawImage(imgjt[0], cellWidth*11 + x+8, cellHeight*4 + y-time%3, 0);
        	break;
        case 21:
        	g.drawImage(imgjt[1], cellWidth*7 + x, cellHeight*17 + y+time%3, 0);
        	break;
        case 22:
        	g.drawImage(imgjt[0], cellWidth*9 + x +8, cellHeight*7 + y-time%3, 0);
        	g.drawImage(imgjt[1], cellWidth*9+x+8, cellHeight*42+y-time%3, 0);
        	break;
        case 23:
        	g.drawImage(imgjt[1], cellWidth*13 + x +8, cellHeight*34 + y-time%3, 0);
        	break;
        case 24:
        	if(imgcaocong == null){
        		imgcaocong = loadImage("/caocong.png");
        	}
        	g.drawImage(imgcaocong, cellWidth*41 + x, cellHeight*15 + y, 0);
        	g.drawImage(imgcaocong, cellWidth*17 + x, cellHeight*28 + y, 0);
        	g.drawImage(imgjt[0], cellWidth*30+x+8, cellHeight*2+y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*21+x+8, cellHeight*4+y-time%3, 0);
        	g.drawImage(imgjt[2], cellWidth*1+x-time%3, cellHeight*24 + y, 0);
        	g.drawImage(imgjt[1], cellWidth*36 + x, cellHeight*29 + y+time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*46 + x+8, cellHeight*26 + y-time%3, 0);
        	break;
        case 25:
        	g.drawImage(imgjt[0], cellWidth*25 + x, cellHeight*4 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*6 + x +8, cellHeight*21 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*17 + x+8, cellHeight*21 + y-time%3, 0);
        	g.drawImage(imgjt[2], cellWidth*1+x-time%3, cellHeight*13 + y, 0);
        	g.drawImage(imgjt[0], cellWidth*9 + x +8, cellHeight*2 + y-time%3, 0);
        	g.drawImage(imgjt[1], cellWidth*16 + x, cellHeight*27 + y+time%3, 0);
        	drawMirrorImage(g, imgjt[2], cellWidth*47+x+time%3, cellHeight*12+y, 0);
        	g.drawImage(imgjt[0], cellWidth*38+x+8, cellHeight*10+y-time%3, 0);
        	break;
        case 26:
        	g.drawImage(imgjt[0], cellWidth*47 + x +8, cellHeight*8 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*6 + x +8, cellHeight*2 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*23 + x +8, cellHeight*2 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*14 + x +8, cellHeight*28 + y-time%3, 0);
        	g.drawImage(imgjt[1], cellWidth*26 + x +8, cellHeight*29 + y-time%3, 0);
        	g.drawImage(imgjt[1], cellWidth*41 + x, cellHeight*29 + y-time%3, 0);
        	break;
        case 28:
        	g.drawImage(imgjt[0], cellWidth*14 + x +8, cellHeight*1 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*14 + x +8, cellHeight*18 + y-time%3, 0);
        	break;
        case 29:
        	g.drawImage(imgjt[1], cellWidth*14 + x +8, cellHeight*37 + y-time%3, 0);
        	break;
        case 32:
        	drawShowJt(g, imgjt[1], 36, 37, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 14, 1, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 1, 37, 0, 8, -time%3, 0, 0);
        	break;
        case 33:
        	drawShowJt(g, imgjt[1], 18, 37, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 6, 1, 0, 0, 0, -time%3, 0);
        	break;
        case 34:
        	drawShowJt(g, imgjt[1], 14, 37, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 14, 6, 8, 0, 0, -time%3, 0);
        	break;
        case 35:
        	if(imgchuang == null){
        		imgchuang = loadImage("/chuang.png");
        	}
        	g.drawImage(imgchuang, cellWidth*24 + x, cellHeight*4 + y, 0);
        	// drawshan needs three things: vVariable[0].value past this map's threshold,
        	// SpursActivate[4] set, and this map's Dtsp entry still false. Maps 35, 66, 57, 69, 72
        	// and 78 check Dtsp 1 to 6, so Dtsp needs at least seven entries.
        	if(vVariable[0].value>50&&SpursActivate[4]&&!Dtsp[1]){
        		drawshan(g, cellWidth*32+x, cellHeight*5 + y);
        	}
        	drawShowJt(g, imgjt[1], 12, 20, 0, 0, 0, -time%3, 0);
        	break;
        case 37:
        	drawShowJt(g, imgjt[2], 1, 10, 0, 8, -time%3, 0, 0);
        	drawShowJt(g, imgjt[0], 24, 1, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 27, 30, 0, 0, time%3, 0, 1);
        	break;
        case 38:
        	drawShowJt(g, imgjt[1], 14, 37, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 14, 24, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 23, 34, 8, 0, 0, -time%3, 0);
        	break;
        case 39:
        	drawShowJt(g, imgjt[2], 1, 34, 0, 8, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 27, 7, 0, 8, time%3, 0, 1);
        	break;
        case 40:
        	// heyemap is set on every paint to the heyemoveX/heyemoveY row this map reads: cases
        	// 40–45 use rows 0–5 and case 64 uses row 6. Column 0 of any row is never read here.
        	heyemap = 0;
        	g.drawImage(imgheye, cellWidth*1 + x+heyemoveX[0][1], cellHeight*22 + y+heyemoveY[0][1], 0);
        	g.drawImage(imgheye, cellWidth*4 + x+heyemoveX[0][2], cellHeight*28 + y+heyemoveY[0][2], 0);
        	g.drawImage(imgheye, cellWidth*11 + x+heyemoveX[0][3], cellHeight*18 + y+heyemoveY[0][3], 0);
        	g.drawImage(imgheye, cellWidth*19 + x+heyemoveX[0][4], cellHeight*26 + y+heyemoveY[0][4], 0);
        	g.drawImage(imgheye, cellWidth*16 + x+heyemoveX[0][5], cellHeight*5 + y+heyemoveY[0][5], 0);
        	g.drawImage(imgheye, cellWidth*16 + x+heyemoveX[0][6], cellHeight*2 + y+heyemoveY[0][6], 0);
        	
        	drawShowJt(g, imgjt[2], 1, 17, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 27, 16, 0, 0, time%3, 0, 1);
        	break;
        case 41:
        	heyemap = 1;
        	// Rows 1 and 4 reach column 11, so those rows need at least twelve entries.
        	g.drawImage(imgheye, cellWidth*4 + x+heyemoveX[1][1], cellHeight*29 + y+heyemoveY[1][1], 0);
        	g.drawImage(imgheye, cellWidth*11 + x+heyemoveX[1][2], cellHeight*27 + y+heyemoveY[1][2], 0);
        	g.drawImage(imgheye, cellWidth*14 + x+heyemoveX[1][4], cellHeight*29 + y+heyemoveY[1][4], 0);
        	g.drawImage(imgheye, cellWidth*21 + x+heyemoveX[1][5], cellHeight*27 + y+heyemoveY[1][5], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[1][6], cellHeight*13 + y+heyemoveY[1][6], 0);
        	g.drawImage(imgheye, cellWidth*10 + x+heyemoveX[1][7], cellHeight*11 + y+heyemoveY[1][7], 0);
        	g.drawImage(imgheye, cellWidth*10 + x+heyemoveX[1][8], cellHeight*15 + y+heyemoveY[1][8], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[1][9], cellHeight*19 + y+heyemoveY[1][9], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[1][10], cellHeight*23 + y+heyemoveY[1][10], 0);
        	g.drawImage(imgheye, cellWidth*21 + x+heyemoveX[1][11], cellHeight*21 + y+heyemoveY[1][11], 0);
        	
        	drawShowJt(g, imgjt[2], 1, 18, 0, 8, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 27, 5, 0, 0, time%3, 0, 1);
        	drawShowJt(g, imgjt[2], 27, 37, 0, 8, time%3, 0, 1);
        	break;
        case 42:
        	heyemap = 2;
        	g.drawImage(imgheye, cellWidth*1 + x+heyemoveX[2][1], cellHeight*16 + y+heyemoveY[2][1], 0);
        	g.drawImage(imgheye, cellWidth*1 + x+heyemoveX[2][2], cellHeight*28 + y+heyemoveY[2][2], 0);
        	g.drawImage(imgheye, cellWidth*7 + x+heyemoveX[2][3], cellHeight*27 + y+heyemoveY[2][3], 0);
        	g.drawImage(imgheye, cellWidth*11 + x+heyemoveX[2][4], cellHeight*35 + y+heyemoveY[2][4], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[2][5], cellHeight*7 + y+heyemoveY[2][5], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[2][6], cellHeight*25 + y+heyemoveY[2][6], 0);
        	g.drawImage(imgheye, cellWidth*23 + x+heyemoveX[2][7], cellHeight*10 + y+heyemoveY[2][7], 0);
        	g.drawImage(imgheye, cellWidth*23 + x+heyemoveX[2][8], cellHeight*19 + y+heyemoveY[2][8], 0);
        	
        	drawShowJt(g, imgjt[2], 1, 5, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 37, 28, 0, 0, time%3, 0, 1);
        	break;
        case 43:
        	heyemap = 3;
        	g.drawImage(imgheye, cellWidth*1 + x+heyemoveX[3][1], cellHeight*12 + y+heyemoveY[3][1], 0);
        	g.drawImage(imgheye, cellWidth*4 + x+heyemoveX[3][2], cellHeight*10 + y+heyemoveY[3][2], 0);
        	g.drawImage(imgheye, cellWidth*15 + x+heyemoveX[3][3], cellHeight*6 + y+heyemoveY[3][3], 0);
        	g.drawImage(imgheye, cellWidth*12 + x+heyemoveX[3][4], cellHeight*16 + y+heyemoveY[3][4], 0);
        	g.drawImage(imgheye, cellWidth*26 + x+heyemoveX[3][5], cellHeight*12 + y+heyemoveY[3][5], 0);
        	g.drawImage(imgheye, cellWidth*20 + x+heyemoveX[3][6], cellHeight*24 + y+heyemoveY[3][6], 0);
        	g.drawImage(imgheye, cellWidth*30 + x+heyemoveX[3][7], cellHeight*14 + y+heyemoveY[3][7], 0);
        	
        	drawShowJt(g, imgjt[2], 1, 3, 0, 0, -time%3, 0, 0);
        	break;
        case 44:
        	heyemap = 4;
        	g.drawImage(imgheye, cellWidth*2 + x+heyemoveX[4][1], cellHeight*11 + y+heyemoveY[4][1], 0);
        	g.drawImage(imgheye, cellWidth*1 + x+heyemoveX[4][2], cellHeight*23 + y+heyemoveY[4][2], 0);
        	g.drawImage(imgheye, cellWidth*9 + x+heyemoveX[4][3], cellHeight*36 + y+heyemoveY[4][3], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[4][4], cellHeight*36 + y+heyemoveY[4][4], 0);
        	g.drawImage(imgheye, cellWidth*8 + x+heyemoveX[4][5], cellHeight*2 + y+heyemoveY[4][5], 0);
        	g.drawImage(imgheye, cellWidth*10 + x+heyemoveX[4][6], cellHeight*11 + y+heyemoveY[4][6], 0);
        	g.drawImage(imgheye, cellWidth*19 + x+heyemoveX[4][7], cellHeight*19 + y+heyemoveY[4][7], 0);
        	g.drawImage(imgheye, cellWidth*25 + x+heyemoveX[4][8], cellHeight*15 + y+heyemoveY[4][8], 0);
        	g.drawImage(imgheye, cellWidth*25 + x+heyemoveX[4][9], cellHeight*25 + y+heyemoveY[4][9], 0);
        	g.drawImage(imgheye, cellWidth*34 + x+heyemoveX[4][10], cellHeight*9 + y+heyemoveY[4][10], 0);
        	g.drawImage(imgheye, cellWidth*35 + x+heyemoveX[4][11], cellHeight*26 + y+heyemoveY[4][11], 0);
        	
        	drawShowJt(g, imgjt[2], 1, 17, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 37, 18, 0, 0, time%3, 0, 1);
        	break;
        case 45:
        	heyemap = 5;
        	g.drawImage(imgheye, cellWidth*9 + x+heyemoveX[5][1], cellHeight*11 + y+heyemoveY[5][1], 0);
        	g.drawImage(imgheye, cellWidth*9 + x+heyemoveX[5][2], cellHeight*17 + y+heyemoveY[5][2], 0);
        	g.drawImage(imgheye, cellWidth*17 + x+heyemoveX[5][3], cellHeight*7 + y+heyemoveY[5][3], 0);
        	g.drawImage(imgheye, cellWidth*17 + x+heyemoveX[5][4], cellHeight*17 + y+heyemoveY[5][4], 0);
        	g.drawImage(imgdidong, cellWidth*30 + x, cellHeight*6 + y, 0);
        	
        	drawShowJt(g, imgjt[2], 1, 15, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[1], 30, 4, 8, 0, 0, time%3, 0);
        	break;
        case 46:
        	drawShowJt(g, imgjt[1], 32, 37, 8, 0, 0, time%3, 0);
        	drawShowJt(g, imgjt[2], 37, 4, 0, 0, time%3, 0, 1);
        	break;
        case 47:
        	g.drawImage(imgdidong, cellWidth*13 + x, cellHeight*27 + y, 0);
        	
        	drawShowJt(g, imgjt[1], 14, 26, 0, 0, 0, time%3, 0);
        	drawShowJt(g, imgjt[0], 36, 2, 0, 0, 0, -time%3, 0);
        	break;
        case 48:
        	drawShowJt(g, imgjt[1], 11, 32, 8, 0, 0, time%3, 0);
        	drawShowJt(g, imgjt[0], 13, 2, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 21, 30, 0, 0, time%3, 0, 1);
        	break;
        case 49:
        	if(imgcaocong == null){
        		imgcaocong = loadImage("/caocong.png");
        	}
        	g.drawImage(imgcaocong, cellWidth*17 + x, cellHeight*11 + y, 0);
        	
        	drawShowJt(g, imgjt[2], 1, 9, 0, 0, -time%3, 0, 0);
        	break;
        case 50:
        	// imgmocongsi appears from 109 and imgyifeisi from 111, so at 109 and 110 only the
        	// first is drawn.
        	if(vVariable[0].value>108){
        		g.drawImage(imgmocongsi, cellWidth*8 + x, cellHeight*18 + y, 0);
        	}
        	if(vVariable[0].value>110){
        		g.drawImage(imgyifeisi, cellWidth*10 + x, cellHeight*20 + y, 0);
        	}
        	drawShowJt(g, imgjt[1], 14, 32, 0, 0, 0, time%3, 0);
        	break;
        case 52:
        	g.drawImage(imgjt[1], cellWidth*9 + x +8, cellHeight*17 + y-time%3, 0);
        	break;
        case 53:
        	drawShowJt(g, imgjt[1], 1, 18, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 1, 2, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 37, 11, 0, 0, -time%3, 0, 1);
        	break;
        case 54:
        	drawShowJt(g, imgjt[2], 1, 11, 0, 0, -time%3, 0, 0);
        	break;
        case 55:
        	drawShowJt(g, imgjt[2], 37, 6, 0, 0, -time%3, 0, 1);
        	drawShowJt(g, imgjt[2], 37, 19, 0, 0, -time%3, 0, 1);
        	drawShowJt(g, imgjt[1], 1, 26, 0, 0, 0, -time%3, 0);
        	break;
        case 56:
        	drawShowJt(g, imgjt[2], 1, 6, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 1, 19, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 37, 6, 0, 0, -time%3, 0, 1);
        	break;
        case 57:
        	if(imgxiaozhuozi == null){
        		imgxiaozhuozi = loadImage("/xiaozhuozi.png");
        	}
        	if(imgchuang == null){
        		imgchuang = loadImage("/chuang.png");
        	}
        	g.drawImage(imgchuang, cellWidth*14 + x, cellHeight*3 + y, 0);
        	g.drawImage(imgxiaozhuozi, cellWidth*15+x, cellHeight*11 + y, 0);
        	if(vVariable[0].value>80&&SpursActivate[4]&&!Dtsp[3]){
        		drawshan(g, cellWidth*6+x, cellHeight*3 + y);
        	}
        	break;
        case 58:
        	g.drawImage(imgjt[0], cellWidth*14 + x +8, cellHeight*1 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*14 + x +8, cellHeight*26 + y-time%3, 0);
        	break;
        case 59:
        	if(imgchuang == null){
        		imgchuang = loadImage("/chuang.png");
        	}
        	g.drawImage(imgchuang, cellWidth*2 + x, cellHeight*5 + y, 0);
        	g.drawImage(imgjt[1], cellWidth*14 + x +8, cellHeight*29 + y-time%3, 0);
        	break;
        case 60:
        	g.drawImage(imgdidong, cellWidth*24 + x, cellHeight*3 + y, 0);
        	g.drawImage(imgjt[0], cellWidth*13 + x +8, cellHeight*25 + y-time%3, 0);
        	break;
        case 61:
        	g.drawImage(imgjt[1], cellWidth*14 + x +8, cellHeight*27 + y+time%3, 0);
        	break;
        case 62:
        	// This runs on every paint of this map while the condition holds, not just once.
        	if (SpursActivate[9] && !SpursComplete[9]) {
        		script_setNpcShow(1, 1);
        	}
        	break;
        case 64:
        	if(imgdong[5] == null){
        		imgdong[5] = loadImage("/dong5.png");
        	}
        	heyemap = 6;
        	g.drawImage(imgdong[5], cellWidth*1 + x, cellHeight*34 + y+8, 0);
        	g.drawImage(imgdong[5], cellWidth*34 + x, cellHeight*33 + y+8, 0);
        	g.drawImage(imgheye, cellWidth*0 + x+heyemoveX[6][1], cellHeight*22 + y+heyemoveY[6][1], 0);
        	
        	drawShowJt(g, imgjt[0], 21, 1, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 1, 36, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 34, 35, 8, 0, 0, -time%3, 0);
        	break;
        case 65:
        	g.drawImage(imggc[0], cellWidth*18 + x, cellHeight*17 + y, 0);

        	drawShowJt(g, imgjt[1], 9, 37, 0, 0, 0, time%3, 0);
        	break;
        case 66:
        	if(imgchuang == null){
        		imgchuang = loadImage("/chuang.png");
        	}
        	g.drawImage(imgchuang, cellWidth*24 + x, cellHeight*1 + y, 0);
        	g.drawImage(imggc[0], cellWidth*36 + x, cellHeight*23 + y, 0);
        	
        	// This shares the >66 threshold with case 69, but each map checks its own Dtsp entry.
        	if(vVariable[0].value>66&&SpursActivate[4]&&!Dtsp[2]){
        		drawshan(g, cellWidth*37+x, cellHeight*3 + y);
        	}
        	
        	drawShowJt(g, imgjt[1], 3, 37, 0, 0, 0, time%3, 0);
        	break;
        case 69:
        	if(vVariable[0].value>66&&SpursActivate[4]&&!Dtsp[4]){
        		drawshan(g, cellWidth*5+x, cellHeight*4 + y);
        	}
        	drawShowJt(g, imgjt[1], 9, 17, 8, 0, 0, time%3, 0);
        	break;
        case 70:
        	drawShowJt(g, imgjt[1], 11, 17, 0, 0, 0, time%3, 0);
        	break;
        case 71:
        	// Below 94, the jiguan frame and the four xiangdi plates are drawn and the animation
        	// can advance. From 94 on, only imgdidong is drawn and jiguanid is left untouched.
        	if(vVariable[0].value<94){
        		if(imgxiangdi == null){
        			imgxiangdi = new Image[2];
        			for(int i=0;i<imgxiangdi.length;i++){
        				imgxiangdi[i] = loadImage("/xiangdi"+i+".png");
        			}
        			// imgjiguan is loaded only inside the imgxiangdi null check, so the two have
        			// to be loaded or cleared together. If imgxiangdi were set by other code
        			// first, imgjiguan would never be loaded here.
        			imgjiguan = loadImage("/jiguan.png");
        		}
        		g.setClip(cellWidth*1 + x , cellHeight*13 + y, 29, 24);
        		// imgjiguan is laid out as a strip of 29-pixel-wide frames. The clip set above
        		// shows one frame, and jiguanid/3 picks which, so each frame stays for three
        		// paints. Example: jiguanid 0–2 draws at offset 0, 3–5 at -29, 6–8 at -58.
        		g.drawImage(imgjiguan, cellWidth*1 + x-jiguanid/3*29, cellHeight*13 + y, 0);
                if(jiguanb){
                	// The draw above reads jiguanid before this increment, so only offsets 0, -29
                	// and -58 are ever shown. The reset fires when jiguanid reaches 9 (9/3 = 3 >
                	// 2), so nine paints run from trigger to reset.
                	jiguanid++;
                	if(jiguanid/3>2){
                		// animation finished: put the sprites back and reset the plates
                		vSprite[1].mapx = 112;
                		vSprite[1].mapy = 160;
                    	vSprite[2].mapx = 224;
                    	vSprite[2].mapy = 208;
                    	vSprite[3].mapx = 320;
                    	vSprite[3].mapy = 256;
                    	vSprite[4].mapx = 352;
                    	vSprite[4].mapy = 224;
                		for(int i=0;i<4;i++){
                			xiangdib[i] = false;
                			xiangziid[i] = 0;
                    	}
                		jiguanid = 0;
                		jiguanb = false;
                	}
                }
        		// This sets a clip covering the full gameWidth by gameHeight area, not whatever
        		// clip was in place before. It must stay before the plate draws below, or they
        		// would be cut to the 29x24 window.
        		g.setClip(0, 0, gameWidth, gameHeight);
        		// The plates sit in a 2x2 grid at columns 7 and 10, rows 17 and 20. A true
        		// xiangdib entry swaps in imgxiangdi[1].
        		if(!xiangdib[0]){
            		g.drawImage(imgxiangdi[0], cellWidth*7+x, cellHeight*17+y, 0);
            	}else{
            		g.drawImage(imgxiangdi[1], cellWidth*7+x, cellHeight*17+y, 0);
            	}
            	if(!xiangdib[1]){
            		g.drawImage(imgxiangdi[0], cellWidth*7+x, cellHeight*20+y, 0);
            	}else{
            		g.drawImage(imgxiangdi[1], cellWidth*7+x, cellHeight*20+y, 0);
            	}
            	if(!xiangdib[2]){
            		g.drawImage(imgxiangdi[0], cellWidth*10+x, cellHeight*17+y, 0);
            	}else{
            		g.drawImage(imgxiangdi[1], cellWidth*10+x, cellHeight*17+y, 0);
            	}
            	if(!xiangdib[3]){
            		g.drawImage(imgxiangdi[0], cellWidth*10+x, cellHeight*20+y, 0);
            	}else{
            		g.drawImage(imgxiangdi[1], cellWidth*10+x, cellHeight*20+y, 0);
            	}
        	}else{
        		g.drawImage(imgdidong, cellWidth*8 + x, cellHeight*20 + y, 0);
        	}
        	break;
        case 72:
        	// Drawn only at 95 and 96.
        	if(vVariable[0].value ==95 || vVariable[0].value == 96){
        		g.drawImage(imgliusanguisi, cellWidth*13 + x, cellHeight*7 + y, 0);
        	}
        	if(vVariable[0].value>93&&SpursActivate[4]&&!Dtsp[5]){
        		drawshan(g, cellWidth*26+x, cellHeight*5 + y);
        	}
        	break;
        case 74:
        	drawShowJt(g, imgjt[2], 37, 30, 0, 0, time%3, 0, 1);
        	drawShowJt(g, imgjt[2], 1, 3, 0, 0, 0, -time%3, 0);
        	break;
        case 75:
        	drawShowJt(g, imgjt[2], 37, 17, 0, 0, time%3, 0, 1);
        	drawShowJt(g, imgjt[0], 5, 1, 0, 0, 0, -time%3, 0);
        	break;
        case 76:
        	drawShowJt(g, imgjt[1], 5, 32, 8, 0, 0, time%3, 0);
        	drawShowJt(g, imgjt[2], 37, 14, 8, 0, time%3, 0, 1);
        	break;
        case 77:
        	drawShowJt(g, imgjt[2], 1, 11, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[0], 35, 1, 8, 0, 0, -time%3, 0);
        	break;
        case 78:
        	if(vVariable[0].value>98&&SpursActivate[4]&&!Dtsp[6]){
        		drawshan(g, cellWidth*24+x, cellHeight*28 + y);
        	}
        	drawShowJt(g, imgjt[1], 13, 32, 8, 0, 0, time%3, 0);
        	break;
        case 81:
        case 82:
        case 83:
        case 84:
        	// Maps 81 to 84 share this single overlay.
        	g.drawImage(imgjt[1], cellWidth*12+x, cellHeight*20 + y+time%3, 0);
        	break;
        }
    }


    /**资源数据压缩文件*/
    static Pack cPack, sPack;
    public static Image imgtanhao[]=new Image[2];
    boolean iskeyb;
    public int loadTime;

    /**
     * Level 0 needs 0. Otherwise 12·L² + 160·L + 35: level 1 needs 207, level 2 needs 403.
     */
    public static int getNextLevelExp(int level) {
        return level == 0 ? 0 : level * 12 * level + level * 160 + 35;
    }

    String[] scriptFile;

    public static int tanhaotime;

    /**人物npc的图片列表*/
    static Image npc1Img, npc2Img, npc3Img, npc4Img, npc5Img, npc6Img, npc7Img, npc8Img;

    public static Image[] imgMagicBoss, imgMagicFire;
    /** 光效图片，/guang.png */
    public static Image imgLight;
    /** 推箱子的绘制偏移量 */
    public static int xiangziX, xiangziY;

    /**面板图片*/
    static Image  imgNumSmall, imgNumBig;

    /**图片*/
    static Image imgbsnpc0, imgbsnpc1, imgbsnpc2, imgmcgongnv, imgmctaijian, imgmchuwei, imgmclaotou2;

    static Image imgmcnpc0, imgmcnpc1, imgmcnpc2, imgmcnpc3, imgmcnpc4, imgmcnpc5;

    static Image imgmaowu, imggumu, imgchaoting, imgqibing, imghaidao, imgjinyiwei, imgdongwu, imgmuzhuang;

    /**场景中各种状屋*/
    static Image imgjcfangzi0,imgjcfangzi1, imgjcfangzi2;

    /**场景中放在地面的精灵*/
    static Image imgshu0, imgshu1, imgshu2, imgahua, imghuo, imghudie,imgyijia, imgxiangzi, imgzhangp;

    static Image imgsmfangzi0, imgsmfangzi1;

    private int commandSize;

    /**音乐的播放器*/
    public Player musicPlayer;

    /**主场景的黑洞动画数据图片*/
    private Image  imgHole;

    /**剧情的脚本控制状态*/
    public static int scriptState;

    /**两个矩形是否相交*/
    public static boolean impact(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        if(x3+1<=x2-1&&x1+1<=x4-1&&y3+1<=y2-1&&y1+1<=y4-1){
            if(x1!=x2||y1!=y2){
                if(x3!=x4||y3!=y4){
                    return true;
                }
            }
        }
        return false;
    }

    private void heyeto(int fileIndex) {
        kRIGHT = false;
        kLEFT = false;
        kDOWN = false;
        kUP = false;
        loadCommandList(sPack, "/" + scriptFile[fileIndex]);
    }

    private void gotoLoading2(int fileIndex) {
        kRIGHT = false;
        kLEFT = false;
        kDOWN = false;
        kUP = false;

        loadTime = 0;
        loadCommandList(sPack, "/" + scriptFile[fileIndex]);
        scriptState = 3;
    }


    public static void drawtanhao(Graphics graphics, int posX, int posY, int kind) {
        // The counter is shared and advances on every call, so drawing several marks in one frame
        // speeds up the blink. It cycles 0..16, so frame 0 shows for 9 ticks (0..7 and 16) and
        // frame 1 for 8.
        tanhaotime++;
        if(tanhaotime>16){
            tanhaotime=0;
        }
        switch (kind) {
            case 0:
                // The clip is one frame wide and shifting the strip left picks the frame. The clip
                // stays set when this returns.
                graphics.setClip(posX,posY,10,20);
                graphics.drawImage(imgtanhao[0], posX - tanhaotime/8%2 * 10 , posY, 0);
                break;
            case 1:
                graphics.setClip(posX,posY,14,20);
                graphics.drawImage(imgtanhao[1], posX - tanhaotime/8%2 * 14 , posY, 0);
                break;
        }

    }

    /**
     * Gives null on any failure instead of throwing.
     */
    public static Image loadImage(String path) {
        Image image = null;

        try {
            image = Image.createImage(path);
        } catch (Exception e) {
            ;
        }

        return image;
    }

    private boolean isLuck(byte property) {
        // One property code can satisfy several of these tests. For example, 16 passes the luck,
        // baoji, nosee, uphp and downact tests.
        return property == 10 || property == 13 || property == 14 || property == 16 || property == 20 || property == 23 || property == 24 || property == 26 || property == 30 || property == 33 || property == 34 || property == 36 || property == 40 || property == 43 || property == 44 || property == 46 || property == 50 || property == 53 || property == 54 || property == 56;
    }

    private boolean isBaoji(byte property) {
        return property == 11 || property == 13 || property == 15 || property == 16 || property == 31 || property == 33 || property == 35 || property == 36;
    }

    private boolean isDownact(byte property) {
        return property == 22 || property == 24 || property == 25 || property == 26 || property == 42 || property == 44 || property == 45 || property == 46 || property == 52 || property == 54 || property == 55 || property == 56;
    }

    private boolean isNosee(byte property) {
        return property == 12 || property == 14 || property == 15 || property == 16 || property == 32 || property == 34 || property == 35 || property == 36;
    }

    private boolean isUphp(byte property) {
        return property == 21 || property == 23 || property == 25 || property == 26 || property == 41 || property == 43 || property == 45 || property == 46 || property == 51 || property == 53 || property == 55 || property == 56;
    }

    /**
     * Pass sign +1 to apply an item's base stats and -1 to take them off. Row columns 3 and 4 are
     * the values. Slot types not listed have no base effect.
     */
    private void equipEffect(int equipIndex, int sign) {
        switch (INT_EQUIP[equipIndex][0]) {
            case 0:
            case 2:
                role.attack += INT_EQUIP[equipIndex][3] * sign;
                role.attack2 += INT_EQUIP[equipIndex][4] * sign;
                break;
            case 1:
            case 4:
                role.defend += INT_EQUIP[equipIndex][3] * sign;
                break;
            case 3:
                role.maxHp += INT_EQUIP[equipIndex][3] * sign;
        }

    }

    /**
     * Wears item roleEquipMenu[menuIndex]. The property and level are read from box position
     * equipBoxFocusIndex, so the caller must keep the two indices pointing at the same item. If
     * the role is below the level in column 2, nothing changes and this returns false.
     */
    private boolean loadEquip(int menuIndex) {
        boolean loaded = true;
        short slot = INT_EQUIP[roleEquipMenu[menuIndex] - 1][0];
        if (role.level >= INT_EQUIP[roleEquipMenu[menuIndex] - 1][2]) {
            if (roleEquip[slot] == 0) {
                roleEquip[slot] = roleEquipMenu[menuIndex];
                roleEquipProperty[slot] = roleEquipBoxProperty[equipBoxFocusIndex];
                roleEquipLevel[slot] = roleEquipBoxLevel[equipBoxFocusIndex];
                roleEquipBox[equipBoxFocusIndex] = 0;
                roleEquipBoxProperty[equipBoxFocusIndex] = 0;
                roleEquipBoxLevel[equipBoxFocusIndex] = 0;
                equipEffect(roleEquip[slot] - 1, 1);
                // Per-level bonus by slot: 0 gives +20 to both attacks, 1 gives +10 defend, 2
                // gives +10 to both attacks, 3 gives +50 maxHp, and 4 gives +8 defend. A level 3
                // item in slot 0 adds 60 to each attack.
                if (roleEquipLevel[slot] > 0) {
                    if (slot == 0) {
                        role.attack += roleEquipLevel[slot] * 20;
                        role.attack2 += roleEquipLevel[slot] * 20;
                    } else if (slot == 1) {
                        role.defend += roleEquipLevel[slot] * 10;
                    } else if (slot == 2) {
                        role.attack += roleEquipLevel[slot] * 10;
                        role.attack2 += roleEquipLevel[slot] * 10;
                    } else if (slot == 3) {
                        role.maxHp += roleEquipLevel[slot] * 50;
                    } else if (slot == 4) {
                        role.defend += roleEquipLevel[slot] * 8;
                    }
                }

                if (isLuck(roleEquipProperty[slot])) {
                    role.xingyun += 5;
                }

                if (isBaoji(roleEquipProperty[slot])) {
                    role.baoji += 5;
                }

                if (isNosee(roleEquipProperty[slot])) {
                    role.wushi += 3;
                }

                // This runs after the base and level bonuses, so an eighth of the already raised
                // maxHp is added (800 gives +100). The amount is stored per slot so that taking
                // the item off subtracts exactly the same value.
                if (isUphp(roleEquipProperty[slot])) {
                    if (slot == 1) {
                        role.hj_addHp = role.maxHp / 8;
                        role.maxHp += role.hj_addHp;
                    } else if (slot == 3) {
                        role.jz_addHp = role.maxHp / 8;
                        role.maxHp += role.jz_addHp;
                    } else if (slot == 4) {
                        role.xz_addHp = role.maxHp / 8;
                        role.maxHp += role.xz_addHp;
                    }
                }

                if (isDownact(roleEquipProperty[slot])) {
                    role.jianshang += 5;
                }
            } else {
                // Swap branch. The worn item's values are kept in locals because the slot is
                // overwritten before they are moved into the box.
                byte oldEquip = roleEquip[slot];
                byte oldProperty = roleEquipProperty[slot];
                byte oldLevel = roleEquipLevel[slot];
                int hp = role.hp;
                int mp = role.mp;
                if (oldLevel > 0) {
                    if (slot == 0) {
                        role.attack -= roleEquipLevel[slot] * 20;
                        role.attack2 -= roleEquipLevel[slot] * 20;
                    } else if (slot == 1) {
                        role.defend -= roleEquipLevel[slot] * 10;
                    } else if (slot == 2) {
                        role.attack -= roleEquipLevel[slot] * 10;
                        role.attack2 -= roleEquipLevel[slot] * 10;
                    } else if (slot == 3) {
                        role.maxHp -= roleEquipLevel[slot] * 50;
                    } else if (slot == 4) {
                        role.defend -= roleEquipLevel[slot] * 8;
                    }
                }

                if (isLuck(roleEquipProperty[slot])) {
                    role.xingyun -= 5;
                }

                if (isBaoji(roleEquipProperty[slot])) {
                    role.baoji -= 5;
                }

                if (isNosee(roleEquipProperty[slot])) {
                    role.wushi -= 3;
                }

                if (isUphp(roleEquipProperty[slot])) {
                    if (slot == 1) {
                        role.maxHp -= role.hj_addHp;
                    } else if (slot == 3) {
                        role.maxHp -= role.jz_addHp;
                    } else {
                        role.maxHp -= role.xz_addHp;
                    }

                    // Losing the hp bonus can leave hp above the new cap.
                    if (role.hp > role.maxHp) {
                        role.hp = role.maxHp;
                    }
                }

                if (isDownact(roleEquipProperty[slot])) {
                    role.jianshang -= 5;
                }

                // equipEffect still reads the old id from roleEquip[slot] here, so the old base
                // stats are the ones removed.
                roleEquipProperty[slot] = roleEquipBoxProperty[equipBoxFocusIndex];
                roleEquipLevel[slot] = roleEquipBoxLevel[equipBoxFocusIndex];
                equipEffect(roleEquip[slot] - 1, -1);
                roleEquip[slot] = roleEquipMenu[menuIndex];
                roleEquipBox[equipBoxFocusIndex] = oldEquip;
                roleEquipBoxProperty[equipBoxFocusIndex] = oldProperty;
                roleEquipBoxLevel[equipBoxFocusIndex] = oldLevel;
                equipEffect(roleEquip[slot] - 1, 1);
                if (roleEquipLevel[slot] > 0) {
                    if (slot == 0) {
                        role.attack += roleEquipLevel[slot] * 20;
                        role.attack2 += roleEquipLevel[slot] * 20;
                    } else if (slot == 1) {
                        role.defend += roleEquipLevel[slot] * 10;
                    } else if (slot == 2) {
                        role.attack += roleEquipLevel[slot] * 10;
                        role.attack2 += roleEquipLevel[slot] * 10;
                    } else if (slot == 3) {
                        role.maxHp += roleEquipLevel[slot] * 50;
                    } else if (slot == 4) {
                        role.defend += roleEquipLevel[slot] * 8;
                    }
                }

                if (isLuck(roleEquipProperty[slot])) {
                    role.xingyun += 5;
                }

                if (isBaoji(roleEquipProperty[slot])) {
                    role.baoji += 5;
                }

                if (isNosee(roleEquipProperty[slot])) {
                    role.wushi += 3;
                }

                if (isDownact(roleEquipProperty[slot])) {
                    role.jianshang += 5;
                }

                if (isUphp(roleEquipProperty[slot])) {
                    if (slot == 1) {
                        role.hj_addHp = role.maxHp / 8;
                        role.maxHp += role.hj_addHp;
                    } else if (slot == 3) {
                        role.jz_addHp = role.maxHp / 8;
                        role.maxHp += role.jz_addHp;
                    } else if (slot == 4) {
                        role.xz_addHp = role.maxHp / 8;
                        role.maxHp += role.xz_addHp;
                    }
                }
            }

            // Only called after a successful wear or swap.
            reFreshRoleEquipBox(equipBoxLineIndex);
        } else {
            loaded = false;
        }

        return loaded;
    }

    private void enterCombat() {
        // Random encounter check. It never fires in script state 4 or before time reaches 100, and
        // otherwise has a 1-in-100 chance per call.
        if (scriptState != 4 && time >= 100 && getGod(100) == 1) {
            switch (vVariable[2].value) {
                case 4:
                case 5:
                case 6:
                case 7:
                    // Gives 0..4 with 1 folded into 0, so 0 comes up 2 times in 5 and 1 never
                    // occurs.
                    int roll = getGod(5);
                    if (roll == 1) {
                        vVariable[8].value = 0;
                    } else {
                        vVariable[8].value = roll;
                    }
                    break;
                case 8:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 32:
                case 33:
                    vVariable[8].value = getGod(3);
                    break;
                case 34:
                case 37:
                case 39:
                case 53:
                case 54:
                case 55:
                case 56:
                case 64:
                case 65:
                case 66:
                case 74:
                case 75:
                    vVariable[8].value = getGod(4);
                    break;
                // Any other vVariable[2] value means no encounter and no script load.
                default:
                    return;
            }

            loadCommandList(sPack, "/ec.s");
        }

    }

    private void drawdongmen(Graphics graphics) {
        if (maskCombatState != -34 && state != -34 && state != -53) {
            switch (vVariable[2].value) {
                case 4:
                    // Loaded on first draw and cached. imgdong must have room for index 4.
                    if (imgdong[4] == null) {
                        imgdong[4] = loadImage("/dong4.png");
                    }

                    graphics.drawImage(imgdong[4], cellWidth * 6 + x, cellHeight * 5 + y, 0);
                    break;
            }
        }

    }

    /**
     * Falls back to cPack when sPack has no such file. The text is split on '\r', and the extra
     * '\r' makes the last line count. Blank lines are dropped, and vCommand must hold every
     * non-blank line. A null or blank name returns false and leaves the current commands in place.
     */
    private boolean loadCommandList(Pack pack, String fileName) {
        boolean loaded = true;
        if (fileName != null && fileName.trim().length() > 0) {
             iskeyb = true;
            if (pack.getIndex(fileName) < 0) {
                pack = cPack;
            }

            String script = pack.loadString(fileName) + '\r';
            int lineStart = 0;
            removeAllCommands();

            for (int i = 0; i < script.length(); ++i) {
                if (script.charAt(i) == '\r') {
                    String command = new String(script.substring(lineStart, i).trim());
                    // The next piece starts at this '\r', but trim removes it along with any '\n'.
                    lineStart = i;
                    if (command.trim().length() > 0) {
                        vCommand[commandSize++] = command;
                    }
                }
            }

            scriptState = 3;
            return loaded;
        } else {
            return false;
        }
    }


    private void freeSpriteImages() {
        // This must run before spriteSize is reset, because the loop uses it.
        for (int i = 0; i < spriteSize; ++i) {
            vSprite[i] = null;
        }
        if (npc1Img != null) npc1Img = null;
        if (npc2Img != null) npc2Img = null;
        if (npc3Img != null) npc3Img = null;
        if (npc4Img != null) npc4Img = null;
        if (npc5Img != null) npc5Img = null;
        if (npc6Img != null) npc6Img = null;
        if (npc7Img != null) npc7Img = null;
        if (npc8Img != null) npc8Img = null;

        if (imgbsnpc0 != null) imgbsnpc0 = null;
        if (imgbsnpc1 != null) imgbsnpc1 = null;
        if (imgbsnpc2 != null) imgbsnpc2 = null;
        if (imgmcgongnv != null) imgmcgongnv = null;
        if (imgmctaijian != null) imgmctaijian = null;
        if (imgmchuwei != null) imgmchuwei = null;
        if (imgmcnpc0 != null) imgmcnpc0 = null;
        if (imgmcnpc1 != null) imgmcnpc1 = null;
        if (imgmcnpc2 != null) imgmcnpc2 = null;
        if (imgmcnpc3 != null) imgmcnpc3 = null;
        if (imgmcnpc4 != null) imgmcnpc4 = null;
        if (imgmcnpc5 != null) imgmcnpc5 = null;

        if (imghuo != null) imghuo = null;
        if (imgmaowu != null) imgmaowu = null;
        if (imggumu != null) imggumu = null;
        if (imgchaoting != null) imgchaoting = null;
        if (imgqibing != null) imgqibing = null;
        if (imghaidao != null) imghaidao = null;
        if (imgjinyiwei != null) imgjinyiwei = null;
        if (imgmclaotou2 != null) imgmclaotou2 = null;
        if (imgdongwu != null) imgdongwu = null;
        if (imgmuzhuang != null) imgmuzhuang = null;
        if (imgjcfangzi0 != null) imgjcfangzi0 = null;
        if (imgjcfangzi1 != null) imgjcfangzi1 = null;
        if (imgjcfangzi2 != null) imgjcfangzi2 = null;
        if (imgshu0 != null) imgshu0 = null;
        if (imgshu1 != null) imgshu1 = null;
        if (imgshu2 != null) imgshu2 = null;
        if (imgahua != null) imgahua = null;
        if (imghudie != null) imghudie = null;
        if (imgyijia != null) imgyijia = null;
        if (imgxiangzi != null) imgxiangzi = null;
        if (imgzhangp != null) imgzhangp = null;
        if (imgsmfangzi0 != null) imgsmfangzi0 = null;
        if (imgsmfangzi1 != null) {
            imgsmfangzi1 = null;
        }

        // Everything cleared here must be reloaded before it is drawn again.
        if (imgHole != null) {
            imgHole = null;
        }
        if (imgHole != null) {
            imgHole = null;
        }

        spriteSize = 0;

        if (imgMagicBoss != null) {
            imgMagicBoss = null;
        }
        if (imgNumSmall != null) {
            imgNumSmall = null;
        }
        if (imgNumBig != null) {
            imgNumBig = null;
        }

    }

    private void exitGame() {
        // Only the confirm callback ends the program. Cancel leaves the game running.
        GameInterface.exit(BriviroActivity.instance ,new GameInterface.GameExitCallback() {
            public void onCancelExit() {
            }

            public void onConfirmExit() {

                ARPGMIDlet.instance.notifyDestroyed();
                System.exit(1);
            }
        });
    }

    private void forMission(int missionType) {
        switch (missionType) {
            case 1:
                // vVariable[9] is one progress counter shared by all mission types and reset to 0
                // when a step completes. Case 1 completes on every 2nd call, and cases 2 and 4 on
                // every 3rd call.
                ++vVariable[9].value;
                if (vVariable[9].value >= 2 && vVariable[9].value == 2) {
                    vVariable[9].value = 0;
                    loadCommandList(sPack, "/m0.s");
                }
                break;
            case 2:
                ++vVariable[9].value;
                if (vVariable[9].value >= 3 && vVariable[9].value == 3) {
                    vVariable[9].value = 0;
                    pickUpProcess((byte) 17, (byte) 0, (byte) 1);
                    loadCommandList(sPack, "/m1.s");
                }
                break;
            case 3:
                loadCommandList(sPack, "/m0.s");
                break;
            case 4:
                ++vVariable[9].value;
                if (vVariable[9].value >= 3 && vVariable[9].value == 3) {
                    vVariable[9].value = 0;
                    pickUpProcess((byte) 21, (byte) 33, (byte) 2);
                    loadCommandList(sPack, "/m1.s");
                }
                break;
            case 5:
                ++vVariable[9].value;
                if (vVariable[9].value < 10) {
                    createSystemInfo("获得步兵符" + vVariable[9].value + "/10");
                } else if (vVariable[11].value == 10) {
                    loadCommandList(sPack, "/m0.s");
                }
                break;
            case 6:
                loadCommandList(sPack, "/m1.s");
                break;
            case 7:
                loadCommandList(sPack, "/m0.s");
                break;
            case 8:
                loadCommandList(sPack, "/m0.s");
                break;
            case 9:
                loadCommandList(sPack, "/m1.s");
                break;
            case 10:
                // Falls through to the break below, with no further effect.
                loadCommandList(sPack, "/end.s");
            case 11:
            default:
                break;
            case 12:
            case 13:
            case 14:
                loadCommandList(sPack, "/m0.s");
        }

    }

    /**
     * Gives the position of the fieldIndex-th separator, counting from 1. If there are fewer
     * separators, or fieldIndex is 0 or less, it gives text.length(). For "a|b|c" with "|": field
     * 2 ends at 3, and field 3 ends at 5.
     */
    public static int endIndexOfField(String text, int fieldIndex, String separator) {
        int count = 0;
        int from = 0;

        while (true) {
            int found = text.indexOf(separator, from);
            if (found != -1) {
                if (++count == fieldIndex) {
                    return found;
                }

                from = found + separator.length();
                continue;
            }

            return text.length();
        }
    }

    public static String getField(String text, int fieldIndex, String separator) {
        int begin = beginIndexOfField(text, fieldIndex, separator);
        int end = endIndexOfField(text, fieldIndex, separator);
        return new String(text.substring(begin, end));
    }

    /**跳过4字节头、1字节和一段带长度的名字后读出图片数据*/
    public static Image loadSreamImage(String fileName) {
        Image image = null;

        try {
            InputStream resourceAsStream = DeviceManager.device.getResourceAsStream("/" + fileName);
            DataInputStream stream = new DataInputStream(resourceAsStream);
            stream.skipBytes(4);
            stream.readByte();
            byte nameLength = stream.readByte();
            byte[] name = new byte[nameLength];
            stream.readFully(name, 0, nameLength);
            int dataLength = stream.readInt();
            byte[] data = new byte[dataLength];
            stream.readFully(data, 0, dataLength);
            image = Image.createImage(data, 0, data.length);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * A positive bound gives 0..bound-1, because >>> 1 clears the sign bit. A negative bound gives
     * values from -(|bound|-1) to |bound|-1. A bound of 0 throws ArithmeticException.
     */
    static int getGod(int bound) {
        return bound > 0 ? (god.nextInt() >>> 1) % bound : god.nextInt() % -bound;
    }


    /**
     * Loads /music/<on>.mid and sets it to loop forever (-1), without starting it. Failures are
     * swallowed, and musicPlayer keeps its previous value if creation fails.
     */
    private void initMusic(int on) {
        try {
            musicPlayer = Manager.createPlayer(DeviceManager.device.getResourceAsStream("/music/" + on + ".mid"), "audio/midi");
            musicPlayer.realize();
        } catch (Exception e) {
        }
        try {
            musicPlayer.setLoopCount(-1);
        } catch (Exception e) {
        }


    }

    private void gotoLoading(int fileIndex) {
        // Unlike gotoLoading2, this also switches the game state to the loading screen.
        state = 9;

        loadTime = 0;
        loadCommandList(sPack, "/" + scriptFile[fileIndex]);
        scriptState = 3;
    }

    /**
     * Reads fields that alternate key|value| and each end with '|'; text after the last '|' is
     * ignored. "a|1|b|2|" gives keys {a,b} and values {1,2}. cPack is used when sPack is null or
     * gives no text.
     */
    private void loadIniInfo(String fileName, int count, String[] keys, String[] values) {
        String content = null;
        if(sPack!=null){
            content = sPack.loadString(fileName);
        }

        if (content == null) {
            content = cPack.loadString(fileName);
        }

        int fieldCount = 0;
        int fieldStart = 0;

        for (int i = 0; i < content.length(); ++i) {
            if (content.charAt(i) == '|') {
                if (fieldCount % 2 == 0) {
                    keys[fieldCount / 2] = new String(content.substring(fieldStart, i));
                } else {
                    values[fieldCount / 2] = new String(content.substring(fieldStart, i));
                }

                ++fieldCount;
                fieldStart = i + 1;
            }
        }

    }
	public static boolean fuhuob;

	public static int reid;

	int currentScriptCellID;

	public int gotorolex;

	public int gotoroley;

	public int gotox;

	public int gotox2;
	public int gotoy;

	public int gotoy2;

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
    public int pengzhuangid;
    int oldMusicIndex;
    byte numMeanWhile, moveNpcNum;//同时移动多个npc得BYTE
    boolean openNpcMove;
    boolean kLOCK;
    private boolean isChange;
    public static int cllx, clly;
    public int zhuXiuwei;
    public boolean screenplay2;
    public int ZhuMissionNum;
	//主任务目标数量
    public int ZhuMissionNumMax;
	//主任务目标数量的数量
    public int ZhuMissionNumMaxid;
    int scrollSpeed;
    int scrollOffX, scrollOffY;
    int conNpcId, conNpcStep;

    private void roleMapPosUd() {
        // In every branch the step size follows the current animation frame in sprites[2], so the
        // role only travels during part of the animation. When the role is centred, the map
        // scrolls if mapMove allows it and role.move follows with the same step. Otherwise the
        // role moves within the screen bounds.
        if (role.t3 == 7) {
            role.currentDir = role.face == 1 ? (byte) 3 : (byte) 4;
            // Only frames 8 to 10 move, by 2 each. Frame 11 starts screenplay2.
            if (role.sprites[2] > 7 && role.sprites[2] < 11 && spriteCanMove(role)) {
                if (isRoleAtCenter(role.face == 1 ? 3 : 4)) {
                    // 执行地图滚动
                    if (mapMove(role.face == 1 ? 3 : 4, 2)) {
                        role.move(role.face == 1 ? 3 : 4, 2);
                    } else {
                        role.screenMove(role.face == 1
                                ? 3 : 4, 0, 0, gameWidth, gameHeight, 2, 2);
                    }
                } else {
                    role.screenMove(role.face == 1 ? 3 : 4, 0, 0, gameWidth, gameHeight, 2, 2);
                }
            }
            if (role.sprites[2] == 11) {
                screenplay2(10, 5, false, true);
            }
        } else if (role.t3 == 13 && !role.drawFinish) {
            role.currentDir = role.face == 1 ? (byte) 3 : (byte) 4;
            if (spriteCanMove(role)) {
                // Only frames 0 to 2 move, by 1 each.
                if (role.sprites[2] < 3) {
                    if (isRoleAtCenter(role.face == 1 ? 3 : 4)) {
                        // 执行地图滚动
                        if (mapMove(role.face == 1 ? 3 : 4, 1)) {
                            role.move(role.face == 1 ? 3 : 4, 1);
                        } else {
                            role.screenMove(role.face == 1
                                    ? 3 : 4, 0, 0, gameWidth, gameHeight, 1, 1);
                        }
                    } else {
                        role.screenMove(role.face == 1 ? 3 : 4, 0, 0, gameWidth, gameHeight, 1, 1);
                    }
                }
            }

        } else if (role.t3 == 9 && !role.drawFinish) {
            role.currentDir = role.face == 1 ? (byte) 3 : (byte) 4;
            if (spriteCanMove(role)) {

                // Returning here also skips the end-frame check below, so screenplay2 does not
                // start while Mapshan is set.
                if (Mapshan) {
                    return;
                }
                if (isRoleAtCenter(role.face == 1 ? 3 : 4)) {
                    // 执行地图滚动
                    if (mapMove(role.face == 1 ? 3 : 4, role.sprites[2] < 5 ? 6 : role.sprites[2] < 8 ? 3 : 0)) {
                        role.move(role.face == 1 ? 3 : 4, role.sprites[2] < 5 ? 6 : role.sprites[2] < 8 ? 3 : 0);
                    } else {
                        role.screenMove(role.face == 1
                                ? 3 : 4, 0, 0, gameWidth, gameHeight,
                                role.sprites[2] < 5 ? 6 : role.sprites[2] < 8 ? 3 : 0, role.sprites[2] < 5 ? 6 : role.sprites[2] < 8 ? 3 : 0);
                    }
                } else {
                    role.screenMove(role.face == 1 ? 3 : 4, 0, 0, gameWidth, gameHeight, role.sprites[2] < 5 ? 6 : role.sprites[2] < 8 ? 3 : 0, role.sprites[2] < 5 ? 6 : role.sprites[2] < 8 ? 3 : 0);
                }
            }
            if (role.sprites[2] == 7) {
                screenplay2(10, 5, false, true);
            }
        } else if (role.t3 == 10 && !role.drawFinish) {
            role.currentDir = role.face == 1 ? (byte) 3 : (byte) 4;
            if (spriteCanMove(role)) {

                if (Mapshan) {
                    return;
                }
                if (isRoleAtCenter(role.face == 1 ? 3 : 4)) {
                    // 执行地图滚动
                    if (mapMove(role.face == 1 ? 3 : 4, role.sprites[2] < 7 ? 6 : role.sprites[2] < 9 ? 3 : 0)) {
                        role.move(role.face == 1 ? 3 : 4, role.sprites[2] < 7 ? 6 : role.sprites[2] < 9 ? 3 : 0);
                    } else {
                        role.screenMove(role.face == 1
                                ? 3 : 4, 0, 0, gameWidth, gameHeight,
                                role.sprites[2] < 7 ? 6 : role.sprites[2] < 9 ? 3 : 0, role.sprites[2] < 7 ? 6 : role.sprites[2] < 9 ? 3 : 0);
                    }
                } else {
                    role.screenMove(role.face == 1
                            ? 3 : 4, 0, 0, gameWidth, gameHeight,
                            role.sprites[2] < 7 ? 6 : role.sprites[2] < 9 ? 3 : 0, role.sprites[2] < 7 ? 6 : role.sprites[2] < 9 ? 3 : 0);
                }
            }
            if (role.sprites[2] == 10) {
                screenplay2(15, 5, false, true);
            }
        } else if (role.t3 == 12 && !role.drawFinish) {
            // Here face -1 gives direction 3, the reverse of the branches above, where face 1
            // gives 3.
            int dir = role.face == -1 ? 3 : 4;
            role.currentDir = (byte) dir;

            // Moves the role by 1 once for every live sprite of resID 33 whose sprites[1] is 6, 7
            // or 8. The three cases act the same.
            for (int i = 0; i < spriteSize; i++) {
                if (!vSprite[i].isDead) {
                    if (vSprite[i].resID == 33) {
                        if (vSprite[i].sprites[1] == 6) {
                            if (spriteCanMove(role)) {

                                if (isRoleAtCenter(dir)) {
                                    // 执行地图滚动
                                    if (mapMove(dir, 1)) {
                                        role.move(dir, 1);
                                    } else {
                                        role.screenMove(dir, 0, 0, gameWidth, gameHeight, 1, 1);
                                    }
                                } else {
                                    role.screenMove(dir, 0, 0, gameWidth, gameHeight, 1, 1);
                                }

                            }
                        } else if (vSprite[i].sprites[1] == 7) {
                            if (spriteCanMove(role)) {

                                if (isRoleAtCenter(dir)) {
                                    // 执行地图滚动
                                    if (mapMove(dir, 1)) {
                                        role.move(dir, 1);
                                    } else {
                                        role.screenMove(dir, 0, 0, gameWidth, gameHeight, 1, 1);
                                    }
                                } else {
                                    role.screenMove(dir, 0, 0, gameWidth, gameHeight, 1, 1);
                                }
                            }
                        } else if (vSprite[i].sprites[1] == 8) {
                            if (spriteCanMove(role)) {

                                if (isRoleAtCenter(dir)) {
                                    // 执行地图滚动
                                    if (mapMove(dir, 1)) {
                                        role.move(dir, 1);
                                    } else {
                                        role.screenMove(dir, 0, 0, gameWidth, gameHeight, 1, 1);
                                    }
                                } else {
                                    role.screenMove(dir, 0, 0, gameWidth, gameHeight, 1, 1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void roleMoveWay(int anFace) {    //移动方式
        // Faces above 4 step 2 and the others step 3. QiMa replaces either with 5.
        int step = anFace > 4 ? 2 : 3;
        if (isRoleAtCenter(anFace)) {
            // 执行地图滚动
            if (mapMove(anFace, role.QiMa ? 5 : step)) {
                role.move(anFace, role.QiMa ? 5 : step);
            } else {
                role.screenMove(anFace, 0, 0, gameWidth, gameHeight, role.QiMa ? 5 : step, role.QiMa ? 5 : step);
            }
        } else {
            role.screenMove(anFace, 0, 0, gameWidth, gameHeight, role.QiMa ? 5 : step, role.QiMa ? 5 : step);
        }
    }

    private void roleMoveWay2(int anFace) {    //移动方式
        if (isRoleAtCenter(anFace)) {
            // 执行地图滚动
            if (mapMove(anFace, 3)) {
                role.move(anFace, 3);
            } else {
                role.screenMove(anFace, 0, 0, gameWidth, gameHeight, 3, 3);
            }
        } else {
            role.screenMove(anFace, 0, 0, gameWidth, gameHeight, 3, 3);
        }
    }

    /**
     * Unlike roleMoveWay2, this skips the centre check and always tries to scroll the map first.
     */
    private void roleMoveWay3(int anFace) {    //移动方式
        if (mapMove(anFace, 3)) {
            role.move(anFace, 3);
        } else {
            role.screenMove(anFace, 0, 0, gameWidth, gameHeight, 3, 3);
        }
    }

    /**
     * Draws one step of a full-rectangle fade and returns true on the step that ends it. An odd
     * type fades out from alpha 0xff and an even type fades in from 0. A type above 2 uses white,
     * otherwise black. maxTime is static, so only one fade can run at a time.
     */
    public static boolean screenShots(Graphics g, int type, int x, int y, int w, int h, int step, int max, int addMaxTime) {
        boolean isEnd = false;
        int[] rgb = new int[w * h];
        // alpha is reset only on the first step, while maxTime is still 0. After the last step
        // maxTime goes back to 0, so the next call starts a fresh fade.
        if (maxTime == 0) {
            if (type % 2 != 0) {
                alpha = 0xff;
            } else {
                alpha = 0;
            }
        }
        int h1 = 0;
        if (type > 2) {
            h1 = 0xFFFFFF;
        } else {
            h1 = 0x000000;
        }
        for (int i = 0; i < rgb.length; i++) {
            // Only the low 8 bits of alpha survive the shift, so step times the number of steps
            // must stay within 0..255 or the alpha wraps. For example, type 1 with step 17, max 15
            // and addMaxTime 1 draws 255, 238, and so on, and ends on the 15th call at 17.
            rgb[i] = (alpha << 24) | h1;
        }
        g.drawRGB(rgb, 0, w, x, y, w, h, true);

        maxTime += addMaxTime;
        if (maxTime >= max) {
            maxTime = 0;
            isEnd = true;
        } else {
            if (type % 2 != 0) {
                alpha -= step;
            } else {
                alpha += step;
            }
        }
        return isEnd;
    }


    /**
     * hp/maxHp and mp/maxMp here hold movement bounds, not health. For state 1, hp is the current
     * mapx and maxHp the distance. For -1, hp is moved back by maxHp: mapx 100 with maxHp 40 gives
     * 60. States 2 and -2 do the same on mapy with mp. Any other state only stores moveState and
     * magicState.
     */
    private void script_autoMove(int id, int maxHp, int maxMp, int magicState, int moveState) {
        vSprite[id].state = moveState;
        if (moveState == 1) {
            vSprite[id].hp = vSprite[id].mapx;
            vSprite[id].maxHp = maxHp;
        } else if (moveState == -1) {
            vSprite[id].maxHp = maxHp;
            vSprite[id].hp = vSprite[id].mapx - vSprite[id].maxHp;
        }

        if (moveState == 2) {
            vSprite[id].mp = vSprite[id].mapy;
            vSprite[id].maxMp = maxMp;
        } else if (moveState == -2) {
            vSprite[id].maxMp = maxMp;
            vSprite[id].mp = vSprite[id].mapy - vSprite[id].maxMp;
        }
        vSprite[id].stateMagic2 = (byte) magicState;
    }

    private void script_changeForm(int t) {
    }

    /**
     * Unlocks input and attack and returns to state -34 without reloading assets.
     */
    private void script_go() {
        isChange = false;
        isAllowAttack = true;
        kLOCK = false;
        maskCombatState = -34;
        scriptState = 3;
        state = -34;
    }

    /**
     * Resets input and reloads scene assets, then returns to state -53. The four negative key
     * codes and the direction flags are released so no direction stays held after the load.
     */
    private void script_loadComNoFinish() {
        FudiID = 0;
        FutempID = 0;
        FutmepID2 = 0;
        FuYboolean = false;
        FuXboolean = false;
        keyReleased(-1);
        keyReleased(-2);
        keyReleased(-3);
        keyReleased(-4);
        CombatFrame = false;
        keyPressed = false;
        reid = 2;
        Mokey.MOxyReleased();
        kRIGHT = false;
        kLEFT = false;
        kDOWN = false;
        kUP = false;
        loadTime = 0;
        time = 0;
        role.drawFinish = true;
        // The digit images are loaded once and kept. The animations below are rebuilt on every
        // call.
        if (imgNumSmall == null) {
            imgNumSmall = loadImage("/nsmall.png");
        }
        if (imgNumBig == null) {
            imgNumBig = loadImage("/nbig.png");
        }
        //地图名显示效果
        try {
            animMapNameShow = new Animation();
            animMapNameShow.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/mns.a")));
            imgMapNameShow = new Image[1];
            imgMapNameShow[0] = loadImage("/mns.png");

            //续气动画绘制
            animxuqi = new Animation();
            animxuqi.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/xuqi.a")));
            imgxuqi = new Image[1];
            imgxuqi[0] = loadImage("/xuqi.png");
        } catch (Exception ex) {
        }

        maskCombatState = -53;
        // Music restarts only when the map's track differs from oldMusicIndex.
        if (oldMusicIndex != getMapMusic()) {
            playSound(getMapMusic());
        }
        isChange = false;
        isAllowAttack = true;
        kLOCK = false;

        scriptState = 3;
        state = -53;
    }
	//主任务完成的
    public static boolean ZhuComplete;

    /**
     * Same as script_loadComNoFinish, but returns to state -34, sets reid to 4, clears fuhuob and
     * drops QiMa when Setqima is set.
     */
    private void script_loadCombatFinish() {
        FudiID = 0;
        FutempID = 0;
        FutmepID2 = 0;
        FuYboolean = false;
        FuXboolean = false;
        keyReleased(-1);
        keyReleased(-2);
        keyReleased(-3);
        keyReleased(-4);
        reid = 4;
        Mokey.MOxyReleased();

        keyPressed = false;
        kRIGHT = false;
        kLEFT = false;
        kDOWN = false;
        kUP = false;
        CombatFrame = false;
        if (role.Setqima) {
            role.QiMa = false;
        }

        fuhuob = false;//重置复活按钮
        loadTime = 0;
        time = 0;
        role.drawFinish = true;
        if (imgNumSmall == null) {
            imgNumSmall = loadImage("/nsmall.png");
        }
        if (imgNumBig == null) {
            imgNumBig = loadImage("/nbig.png");
        }
        try {
            animMapNameShow = new Animation();
            animMapNameShow.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/mns.a")));
            imgMapNameShow = new Image[1];
            imgMapNameShow[0] = loadImage("/mns.png");
            //续气动画绘制
            animxuqi = new Animation();
            animxuqi.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/xuqi.a")));
            imgxuqi = new Image[1];
            imgxuqi[0] = loadImage("/xuqi.png");
        } catch (Exception ex) {
        }

        maskCombatState = -34;
        if (oldMusicIndex != getMapMusic()) {
            playSound(getMapMusic());
        }
        isChange = false;
        isAllowAttack = true;
        kLOCK = false;
        scriptState = 3;
        state = -34;
    }

    /**
     * Type 0 completes a main mission in missionwc[0] and clears main tracking. Any other type
     * completes side mission id in missionwc[1], so id must index both missionwc[1] and gzSpurs.
     */
    private void script_missionReward(int type, int id) {
        if (type != 0) {
            if (!missionwc[1][id]) {
                missionwc[1][id] = true;
            }
            switch (id) {
                case 4:
                    vVariable[26].value = 1;
                    break;
                case 9:
                    ZhuMissionNums[0] = 1;
                    break;
                case 10:
                    ZhuMissionNums[1] = 1;
                    break;
                default:
                    break;
            }
            // ZhuComplete needs both ids 9 and 10 done while missionId is 33.
            if (missionId == 33) {
                if (ZhuMissionNums[0] == 1 && ZhuMissionNums[1] == 1) {
                    ZhuComplete = true;
                }
            }
            if (!genzongb) {
                gzSpurs[id] = false;
            }
            delatMission(id);
            // Only the first 0 slot in jiezhiwc is set to 1.
            for (int i = 0; i < jiezhiwc.length; i++) {
                if (jiezhiwc[i] == 0) {
                    jiezhiwc[i] = 1;
                    return;
                }
            }
        } else {
            if (!missionwc[0][id]) {
                missionwc[0][id] = true;
            }
            role.Xiuwei += zhuXiuwei;

            ZhuMissionNumMaxid = 0;
            ZhuComplete = false;
            // TrackMission becomes -1 only if it was 0 and genzongb is off.
            if (TrackMission == 0 && !genzongb) {
                TrackMission = -1;
            }
            ZhuMissionNum = 0;
            ZhuMissionNumMax = 0;
            jierwNPC[0] = 0;
            jierwNPC[2] = 0;
        }
        script_showMessage("任务完成", 2);
    }

    private void script_moveCamera(int x, int y, int step) {
        // Every clx and cly entry still 0 takes the new offset. cllx and clly sum the first five
        // entries, so both arrays need at least five elements.
        for (int i = 0; i < clx.length; i++) {
            if (clx[i] == 0) {
                clx[i] = x;
            }
            cllx = clx[0] + clx[1] + clx[2] + clx[3] + clx[4];
        }
        for (int i = 0; i < cly.length; i++) {
            if (cly[i] == 0) {
                cly[i] = y;
            }
            clly = cly[0] + cly[1] + cly[2] + cly[3] + cly[4];
        }
        kLOCK = true;
        scrollOffX = x;
        scrollOffY = y;
        scrollSpeed = step;
        state = 107;
        setScriptState(4);
    }

    /**
     * Only queues a move in slot numMeanWhile-1 of the con arrays. Nothing runs until script_open
     * or script_moveScreenNpc copies the count to moveNpcNum. The arrays must be longer than the
     * number of queued calls, and this method never resets numMeanWhile.
     */
    private void script_moveManyNpc(int id, int x, int y, int step) {
        kLOCK = true;
        pengzhuangid = id;
        numMeanWhile++;

        conId[numMeanWhile - 1] = id;
        conStep[numMeanWhile - 1] = step;
        conOffx[numMeanWhile - 1] = x;
        conOffy[numMeanWhile - 1] = y;
    }

    private void script_moveNpc(int id, int x, int y, int step) {
        conNpcStep = step;
        kLOCK = true;
        conNpcId = id;
        scrollOffX = x;
        scrollOffY = y;

        state = -26;
        setScriptState(4);
    }

    /**
     * QiMa is cleared only for this one pair of vVariable values.
     */
    private void script_moveRole(int xPos, int yPos) {
        kLOCK = true;
        scrollOffX = xPos;
        scrollOffY = yPos;
        if (vVariable[2].value == 35 && vVariable[0].value == 50) {
            if (role.Setqima) {
                role.QiMa = false;
            }
        }
        state = 108;
        setScriptState(4);
    }

    /**
     * Queues one more npc move the same way as script_moveManyNpc, then starts the whole queue
     * immediately together with the screen scroll.
     */
    private void script_moveScreenNpc(int id, int x, int y, int step) {
        for (int i = 0; i < clx.length; i++) {
            if (clx[i] == 0) {
                clx[i] = x;
            }
            cllx = clx[0] + clx[1] + clx[2] + clx[3] + clx[4];
        }
        for (int i = 0; i < cly.length; i++) {
            if (cly[i] == 0) {
                cly[i] = y;
            }
            clly = cly[0] + cly[1] + cly[2] + cly[3] + cly[4];
        }
        numMeanWhile++;
        conId[numMeanWhile - 1] = id;
        conStep[numMeanWhile - 1] = step;
        conOffx[numMeanWhile - 1] = x;
        conOffy[numMeanWhile - 1] = y;

        moveNpcNum = numMeanWhile;
        openNpcMove = true;

        kLOCK = true;
        scrollOffX = x;
        scrollOffY = y;
        scrollSpeed = step;
        state = -51;
        setScriptState(4);
    }

    /**
     * Starts every npc move queued so far at once.
     */
    private void script_open() {
        moveNpcNum = numMeanWhile;
        kLOCK = true;
        openNpcMove = true;
        state = -30;
        setScriptState(4);
    }

    /**
     * resID 1 uses animation states one above other npcs: directions 1, 2 and 3/4 give 2, 1 and 3
     * instead of 1, 0 and 2. Direction 3 sets face -1 and the rest set face 1.
     */
    private void script_setNpcDir(int id, String p) {
        getNpcFromID(id).currentDir = (byte) getDir(p);
        getNpcFromID(id).setDir(getNpcFromID(id).currentDir);
        switch (getNpcFromID(id).currentDir) {
            case 1:
                if (getNpcFromID(id).resID == 1) {
                    getNpcFromID(id).face = 1;
                    getNpcFromID(id).changeState(2);
                } else {
                    getNpcFromID(id).face = 1;
                    getNpcFromID(id).changeState(1);
                }
                break;
            case 2:
                if (getNpcFromID(id).resID == 1) {
                    getNpcFromID(id).face = 1;
                    getNpcFromID(id).changeState(1);
                } else {
                    getNpcFromID(id).face = 1;
                    getNpcFromID(id).changeState(0);
                }
                break;
            case 3:
                if (getNpcFromID(id).resID == 1) {
                    getNpcFromID(id).face = -1;
                    getNpcFromID(id).changeState(3);
                } else {
                    getNpcFromID(id).face = -1;
                    getNpcFromID(id).changeState(2);
                }
                break;
            case 4:
                if (getNpcFromID(id).resID == 1) {
                    getNpcFromID(id).face = 1;
                    getNpcFromID(id).changeState(3);
                } else {
                    getNpcFromID(id).face = 1;
                    getNpcFromID(id).changeState(2);
                }
                break;
            default:
                break;
        }
    }

    private void script_setNpcShow(int id, int i) {
        // Any nonzero value shows the npc.
        vSprite[id].isActive = (i != 0);
    }
    Animation animxuqi;
    public Image[] imgxuqi;
	
	private int roleBlueNum;
	private int roleRedNum;


	byte[] skillArray;
	byte[] skillPointToShotCut;
	
	int scriptWaitTime;
	
	public static boolean  isMan;
	public boolean paintkeyb;
	boolean kKey0;
	boolean juqingLD ;
	boolean isdrawjt; 

	boolean isRain;
	
	// Runs a script command: rain on/off, locking or unlocking the controls for a story scene, and other scripted actions
	private void script_setRain(int roleid)
	{
		if (roleid==1)
		{				
			isRain = true;
			// The rain image is loaded only once and kept after rain is switched off, so later
			// rain commands reuse it.
			if (imgRain == null)
				imgRain = loadImage("/rain.png");
		}
		else if (roleid==0)
		{
			isRain = false;
		}
		if(roleid==10){
			juqingLD=true;
			if(role.Setqima){
				role.QiMa=false;
			}
			isdrawjt=false;
			// Held direction flags are cleared so the role does not keep walking while the scene
			// runs.
			kRIGHT=false;
			kLEFT=false;
			kDOWN=false;
			kUP=false;
			isAllowAttack = false;
			iskeyb=true;
			
			
			// This repeats setRoleStand's mapping, so keep the two in step.
			switch (role.currentDir) {
			case 1:
				role.changeState(1);
				break;
			case 2:
				role.changeState(0);
				break;
				case 3:
					case 4:
				role.changeState(2);
				break;
			}
		}else if(roleid==11){
			juqingLD=false;
			isdrawjt=true;
			isAllowAttack = true;
			iskeyb=false;
			paintkeyb=true;
		}else if(roleid==12){
			state=-34;
			kKey0=true;
		}else if(roleid==13){
			
			vSprite[1].changeState(7);
			role.hp-=200000;
			state=-34;
		}else if(roleid==14){
			state=-34;
			role.changeState(14);
		}else if(roleid==15){
			roleBlueNum++;
			roleRedNum++;
		}else if(roleid==16){
			menuPoint = 0;
			buyReady((byte)23);
		}else if(roleid==17){
			menuPoint = 0;
			buyReady((byte)54);
		}else if(roleid==100){
			scriptState=4;
			kLOCK=true;
			scriptWaitTime=38;
			state=-34;
		}else if(roleid==-73){
			buildStory(5);
		}else if(roleid==-74){
			buildStory(4);
		}
	}
	
	private void setDefaultShotCut() 
	{
		if(isMan)
		{
		    skillPointToShotCut[0]=1;
		    skillPointToShotCut[1]=2;
		    skillPointToShotCut[2]=3;
		    skillPointToShotCut[3]=4;
		    skillPointToShotCut[4]=0;

	    	skillArray[0]=1;
	    	skillArray[1]=2;
	    	skillArray[2]=3;
	    	skillArray[3]=4;
	    	skillArray[4]=5;
		}
		else
		{
		    // This branch writes index 5, so both arrays need at least six entries; the other
		    // branch leaves index 5 unchanged.
		    skillPointToShotCut[0]=2;
		    skillPointToShotCut[1]=1;
		    skillPointToShotCut[2]=3;
		    skillPointToShotCut[3]=4;
		    skillPointToShotCut[4]=5;
		    skillPointToShotCut[5]=0;
		    
	    	skillArray[0]=3;
	    	skillArray[1]=4;
	    	skillArray[2]=5;
	    	skillArray[3]=6;
	    	skillArray[4]=7;
	    	skillArray[5]=8;
		}
	}

	/**
	 * Faces 1 and 2 map to states 1 and 0, faces 3 and 4 to state 2; any other direction leaves
	 * the state unchanged.
	 */
	private void setRoleStand()
	{
		switch (role.currentDir)
		{
		case 1:
			role.changeState(1);
			break;
		case 2:
			role.changeState(0);
			break;
		case 3:
		case 4:
			role.changeState(2);
			break;
		}
	}
	
	//主任务
	public boolean YESZhuMission;
	//主任务名称
	String ZhuMissionname = "";
	//主任务目标物品
	public String ZhuMissionItems;
	//主任务目标描述
	public String ZhuMissionnamegz;
	/**
	 * Reward money for the current main mission. Every case of showZhuMission sets it.
	 */
	public int zhuMoney;
	//用于赠送
	public int zhuExp;
	//主任务说明
	String[] missionExplanation = {};
	/**
	 * Progress toward the current mission's target. showZhuMission sets it back to 0 for every new
	 * mission.
	 */
	int missionNeedNum;
	/** 按已保存的任务ID重建主线任务文字，状态不变 */
	void ZhuMissionStr() {
		int oldScript = scriptState, scrollY = strMissionScrollY, needNum = missionNeedNum;
		byte st = state, old = oldState;
		boolean yes = YESZhuMission, complete = ZhuComplete;
		int[] npc = jierwNPC.clone();
		showZhuMission(missionId);
		scriptState = oldScript;
		strMissionScrollY = scrollY;
		missionNeedNum = needNum;
		state = st;
		oldState = old;
		YESZhuMission = yes;
		ZhuComplete = complete;
		jierwNPC = npc;
		ZhuMissionMap = sceneName;
		strMissionMap = missionExplanation;
	}

	/** 显示主线任务(任务ID) */
	private void showZhuMission(int id)
	{
		// Opens main mission id: it saves the current state, switches to -33 and fills in the
		// mission's text, target, rewards and NPC slots. jierwNPC must hold at least five entries.
		// Case 33 also needs ZhuMissionNumMaxs and ZhuMissionItemss to hold at least two each.
		setScriptState( 4);
		
		// This must run before state is set to -33, or the screen would have no state to return to
		// after reading. Because it comes after setScriptState(4), it records state as that call
		// left it.
		oldState=state;
		YESZhuMission=true;
		//开始任务的状态
		state=-33;
		//任务ID
		missionId=id;
		// Slot 2 is 1 by default for every mission. Only the cases that write 0 into it change it,
		// so missions without such a line keep 1.
		jierwNPC[2]=1;
		//任务说明滚动值
		if(gameWidth==240){strMissionScrollY=60;}else{strMissionScrollY=60;}
		missionNeedNum=0;
		//任务文本值
		switch (id)
		{
		    // There is no default branch. For an id outside 1..47, state, missionId, slot 2 and
		    // the scroll still change, but the text, target and rewards stay as the previous
		    // mission left them. Any field a case does not assign also keeps its earlier value.
		    // For example, case 4 keeps the previous ZhuMissionnamegz, and the single-item
		    // missions leave ZhuMissionNumMax and ZhuMissionItems as they were.
		    case 1:
		    ZhuMissionname="追踪刘三桂";
		    missionExplanation=parseTxt("刘三桂往北边跑了，快跟上。",170,smallFont,'\n');
		    ZhuMissionnamegz="向北追刘三桂";
		    //金钱
		    zhuMoney=50;
		    //经验
		    zhuExp=50;
		    break;
		    case 2:
		    ZhuMissionname="刘三桂藏身之处";
		    missionExplanation=parseTxt("进入沙漠中的山洞，继续追踪刘三桂。",170,smallFont,'\n');
		    ZhuMissionnamegz="进入山洞追刘三桂";
		    //金钱
		    zhuMoney=60;
		    //经验
		    zhuExp=130;
		    break;			    		   
		    case 3:
		    ZhuMissionname="刘三桂藏身之处";
		    missionExplanation=parseTxt("寻找山洞的出口，找到刘三桂的去向。",170,smallFont,'\n');
		    ZhuMissionnamegz="在山洞里寻找线索";
		    zhuMoney=60;
		    //经验
		    zhuExp=130;
		    // Shared NPC-slot pattern: slot 0 gets the mission id, slot 4 gets a per-mission
		    // value, and slots 1 and 3 always get the same value as each other. Cases that skip
		    // this block keep whatever the slots held before.
		    jierwNPC[0]=missionId;
			jierwNPC[4]=6;
			jierwNPC[1] = 3;
			jierwNPC[3] = 3;
			// This overrides the 1 written at the start, so in this mission slot 2 ends at 0.
			jierwNPC[2]=0;
		    break;
		    case 4:
		    // Count-based mission: the target is ZhuMissionItems with ZhuMissionNumMax needed,
		    // here 3. ZhuMissionnamegz is not set, so it keeps the previous mission's text.
		    ZhuMissionname="小六的请求";
			missionExplanation=parseTxt("燕小六说他饿了走不动，想要弄些吃的补充体力，帮小六在山洞第三层抓3只蝎子。",170,smallFont,'\n');
		    //任务的目标数量
		    ZhuMissionNumMax=3;
		    //任务目标
		    ZhuMissionItems="抓到蝎子";
		    zhuMoney=1000;
		    zhuExp=600;
		    jierwNPC[0]=missionId;
			jierwNPC[4]=6;
			jierwNPC[1] =3;
			jierwNPC[3] =3;
		    break;
		    case 5:
		    ZhuMissionname="刘三桂藏身之处";
		    missionExplanation=parseTxt("继续寻找刘三桂的去向",170,smallFont,'\n');
		    ZhuMissionnamegz="在山洞里寻找线索";
		    zhuMoney=60;
		    //经验
		    zhuExp=130;
		    break;
		    case 6:
		    ZhuMissionname="困惑";
		    missionExplanation=parseTxt("二人发现山洞中有许多棺材，觉得棺材中应该隐藏着巨大的财宝，准备盗墓劫财。",170,smallFont,'\n');
		    ZhuMissionnamegz="调查棺材";
		    zhuMoney=60;
		    //经验
		    zhuExp=130;
		    break;
		    case 7:
		    ZhuMissionname="进入密室";
		    missionExplanation=parseTxt("拿到了僵尸的钥匙，可以打开神秘山洞3层密室的门了，我们抓紧时间回到3层，进入密室吧。",170,smallFont,'\n');
		    ZhuMissionnamegz="进入三层的密室 ";
		    zhuMoney=1000;
		    //经验
		    zhuExp=600;
		    break;
		    case 8:
		    ZhuMissionname="开启机关";
		    // This is the only explanation with an embedded '\n', the same separator passed to
		    // parseTxt, so the help line follows as its own text.
		    missionExplanation=parseTxt("前进的洞口被锁住了，只有想办法开启机关了。\n帮助：好像只有门边的火炬台是熄灭的，其他都是开启的。",170,smallFont,'\n');
		    ZhuMissionnamegz="开启机关 ";
		    zhuMoney=1000;
		    //经验
		    zhuExp=600;
		    break;
		    case 9:
		    ZhuMissionname="潜入";
		    missionExplanation=parseTxt("眼看着刘三桂从山洞里走出来，到底又跑到哪里去了呢？前面有个可疑的房子，不知道里面谁住在里面，有必要进去看看究竟。",170,smallFont,'\n');
		    ZhuMissionnamegz="潜入可疑的房子 ";
		    zhuMoney=1000;
		    //经验
		    zhuExp=600;
		    break;
		  case 10:
		    ZhuMissionname = "消灭刘三桂";
		    missionExplanation=parseTxt("刘三桂果然跑到这里来了，趁着他身边的士兵不多，杀死刘三桂。",170,smallFont,'\n');
			ZhuMissionNumMax = 1;
			ZhuMissionItems ="杀死刘三桂" ;
		    zhuMoney=1000;
		    zhuExp=600;
			
		    break;
		  case 11:
		    ZhuMissionname = "返回锦衣卫府";
		    missionExplanation=parseTxt("在刘三桂身上发现一封标有奇怪符号的信件，返回锦衣卫府向宋英俊交差。",170,smallFont,'\n');
		    ZhuMissionnamegz = "返回锦衣卫府 ";
		    zhuMoney=1000;
		    // This mission gives money but zero experience.
		    zhuExp=0;			    
		    break;
		  case 12:
			    ZhuMissionname = "赶往京城";
			    missionExplanation=parseTxt("小六的死，自己也被武功高强之人打伤，并且获得信件也被人拿走了，这么大的事情必须要跟宋大人汇报，所以现在要马上赶赴京城锦衣卫总部。",170,smallFont,'\n');
				ZhuMissionnamegz = "速度返回锦衣卫府 ";
				 zhuMoney=1000;
				 zhuExp=600;
					
					jierwNPC[0]=missionId;
					jierwNPC[4]=12;
				jierwNPC[1] = 49;
			    jierwNPC[3] = 49;
				jierwNPC[2]=0;
				
			    break;			    
		  case 13:
			    ZhuMissionname = "樵夫的要求";
			    missionExplanation=parseTxt("最近从山林里出现不少强盗祸害村里的人，樵夫要你消灭迫害村庄的强盗，然后向樵夫汇报。",170,smallFont,'\n');
			    ZhuMissionNumMax = 4;
			    ZhuMissionItems ="杀死强盗" ;
			    zhuMoney=1500;
			    zhuExp=800;
			    
			    jierwNPC[0]=missionId;
				jierwNPC[4]=12;
			    jierwNPC[1] =49;
			    jierwNPC[3] =49;
			    break;
		  case 14:
			    ZhuMissionname = "继续赶往京城";
			    missionExplanation=parseTxt("小六的死，自己也被武功高强之人打伤，并且获得信件也被人拿走了，这么大的事情必须要跟宋大人汇报，所以现在要马上赶赴京城锦衣卫总部。",170,smallFont,'\n');
			    ZhuMissionnamegz = "返回锦衣卫府 ";
			    zhuMoney=1000;
			    zhuExp=600;
			    
			    jierwNPC[0]=missionId;
				jierwNPC[4]=17;
			    jierwNPC[1] = 16;
			    jierwNPC[3] = 16;
				jierwNPC[2]=0;
			    break;		    			    
			    case 15:
				    ZhuMissionname = "李四的委托";
				    missionExplanation=parseTxt("李四给南城酒楼老板买了一块玉佩，但他现在有急事需要出城，希望你帮忙把玉佩送给酒楼的老板。酒楼就在京城城南。",170,smallFont,'\n');
				    ZhuMissionnamegz = "把玉佩交给酒楼老板 ";
				    zhuMoney=1000;
				    zhuExp=600;
				    
				    jierwNPC[0]=missionId;
					jierwNPC[4]=27;
				    jierwNPC[1] = 17;
				    jierwNPC[3] = 17;
				    // ZhuComplete is only ever set to true in this method, never back to false.
				    // Once a case sets it, it stays true for every later mission unless other code
				    // resets it.
				    ZhuComplete=true;
				    break;			    					   
			    case 16:
				    ZhuMissionname = "回家休息";
				    missionExplanation=parseTxt("到了京城就一直在跑，亦菲身体有些累了，赶紧返回寻欢家休息休息吧。寻欢家就在京城城西。",170,smallFont,'\n');
				    ZhuMissionnamegz = "回到寻欢家 ";
				    zhuMoney=1000;
				    zhuExp=200;			    
				    jierwNPC[2]=0;
				    break;	
			    case 17:
				    ZhuMissionname = "去总部报告";
				    missionExplanation=parseTxt("终于回来了京城，赶紧抓紧时间去锦衣卫总部把发生的事情向大人汇报。锦衣卫总部位于城东",170,smallFont,'\n');
				    ZhuMissionnamegz = "去锦衣卫总部 ";
				    zhuMoney=1000;
				    zhuExp=200;
				    
				    
				    jierwNPC[0]=missionId;
					jierwNPC[4]=29;
				    jierwNPC[1] = 2;
				    jierwNPC[3] = 2;
				    jierwNPC[2]=0;
				    break;	
			    case 18:
				    ZhuMissionname = "回家陪亦菲";
				    missionExplanation=parseTxt("事情搞定了，亦菲第一次出远门，人生地不熟的，我得回去陪着她！",170,smallFont,'\n');
				    ZhuMissionnamegz = "回家陪亦菲 ";
				    zhuMoney=200;
				    zhuExp=100;
				    
					
					jierwNPC[0]=missionId;
				    jierwNPC[4]=20;
				    jierwNPC[1] = 1;
				    jierwNPC[3] = 1;
				    break;	
			    case 19:
				    ZhuMissionname = "取被子";
				    missionExplanation=parseTxt("二人决定明天逛京城，要睡觉时发现只有一张床，寻欢只好睡在桌子上了。但需要去柜子里取被子，取到被子后在桌子前触摸屏幕睡觉。",170,smallFont,'\n');
				    ZhuMissionNumMax = 1;
				    ZhuMissionItems ="被子";
				    zhuMoney=200;
				    zhuExp=100;
				    
					
				    break;	
			    case 20:
				    ZhuMissionname = "叫亦菲起床";
				    missionExplanation=parseTxt("早晨了，不知道亦菲起床了没，今天打算出去玩玩，去把亦菲叫醒。",170,smallFont,'\n');
				    ZhuMissionnamegz = "叫亦菲起床 ";
				    zhuMoney=200;
				    zhuExp=100;
				    // Slot 2 is already 1 from the start of the method, so it stays 1 here.
				    jierwNPC[2]=1;
				    ZhuComplete=true;
					
					jierwNPC[0]=missionId;
				    jierwNPC[4]=20;
				    jierwNPC[1] = 1;
				    jierwNPC[3] = 1;
				    break;	
			    case 21:
				    ZhuMissionname = "去香山采药";
				    missionExplanation=parseTxt("听说北郊香山上有很多草药，带上亦菲一起去香山逛逛。",170,smallFont,'\n');
				    ZhuMissionnamegz = "香山采药 ";
				    zhuMoney=200;
				    zhuExp=100;			    
				    break;	
			    case 22:
				    ZhuMissionname = "紧急召回";
				    missionExplanation=parseTxt("老大宋英俊有急事需要见赵寻欢，希望寻欢能立即赶往锦衣府，和他商量对策。锦衣府就在京城城东。",170,smallFont,'\n');
				    ZhuMissionnamegz = "回锦衣府 ";
				    zhuMoney=200;
				    zhuExp=100;
				    
				    ZhuComplete=true;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=29;
				    jierwNPC[1] = 2;
				    jierwNPC[3] = 2;
				    break;	
			    case 23:
				    ZhuMissionname = "与亦菲汇合";
				    missionExplanation=parseTxt("亦菲自己先去了北郊，总是有些担心她，赶紧去找她吧。",170,smallFont,'\n');
				    ZhuMissionnamegz = "去京城北郊找亦菲 ";
				    zhuMoney=200;
				    zhuExp=100;
				    
				    jierwNPC[2]=0;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=32;
				    jierwNPC[1] = 49;
				    jierwNPC[3] = 49;
				    
				    break;	
			    case 24:
				    ZhuMissionname = "营救被俘少女";
				    missionExplanation=parseTxt("樵夫的女儿被蒋家寨的人绑架，他希望赵寻欢能找到被蒋家寨俘获的小红，将她送回来。",170,smallFont,'\n');
				    ZhuMissionnamegz = "营救少女 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
					
				    break;	
			    case 25:
				    ZhuMissionname = "返回寻欢家休息";
				    missionExplanation=parseTxt("本来打算去香山采药的，结果遇到了强盗，精神疲惫，先回家休息休息吧。",170,smallFont,'\n');
				    ZhuMissionnamegz = "返回寻欢家 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
					
				    break;	
			    case 26:
				    ZhuMissionname = "归程";
				    missionExplanation=parseTxt("前往京城东城区的包子铺。为亦菲买包子，安抚一下受到惊吓的李亦菲。",170,smallFont,'\n');
				    ZhuMissionnamegz = "去包子铺买包子 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
					
				    break;	
			    case 27:
				    ZhuMissionname = "跟踪";
				    missionExplanation=parseTxt("寻欢发现可疑的人往东郊走，跟紧可疑的人出东城门前往东郊。",170,smallFont,'\n');
				    ZhuMissionnamegz = "跟踪可疑士兵 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
					
				    break;	
			    case 28:
				    ZhuMissionname = "较量";
				    missionExplanation=parseTxt("刁蛮郡主朱轶可觉得和手下过招不过瘾，希望能和赵寻欢切磋，为了获得消息，打败朱轶可。",170,smallFont,'\n');
				    ZhuMissionNumMax = 1;
				    ZhuMissionItems ="打败朱轶可" ;
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    break;	
			    case 29:
				    ZhuMissionname = "向宋英俊复命";
				    missionExplanation=parseTxt("进入山庄后于朱轶可比武并问出这里是秋王爷的别院和金色的菊花的一些下落。赶紧回去向宋英俊复命。",170,smallFont,'\n');
				    ZhuMissionnamegz = "向宋英俊复命 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    ZhuComplete=true;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=29;
				    jierwNPC[1] = 2;
				    jierwNPC[3] = 2;
				    
				    break;	
			    case 30:
				    ZhuMissionname = "回家找亦菲";
				    missionExplanation=parseTxt("这么久没回家了，不知道亦菲自己在做什么，回家陪陪她吧。",170,smallFont,'\n');
				    ZhuMissionnamegz = "找亦菲 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    jierwNPC[2]=0;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=17;
				    jierwNPC[1] = 51;
				    jierwNPC[3] = 51;
				    
				    break;	
			    case 31:
				    ZhuMissionname = "去大牢找亦菲";
				    missionExplanation=parseTxt("亦菲莫名其妙的被官兵抓走了，赶紧去大牢找亦菲。大牢位于京城城北。",170,smallFont,'\n');
				    ZhuMissionnamegz = "找亦菲 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    
				    break;	
				    
			    case 32:
				    ZhuMissionname = "寻找阿凡提";
				    missionExplanation=parseTxt("赵寻欢遇见了难题，无法进入监牢，只好去找足智多谋的阿凡提出谋划策，帮忙想办法。阿凡提家位于京城城西。",170,smallFont,'\n');
				    ZhuMissionnamegz = "寻找阿凡提 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    jierwNPC[2]=0;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=23;
				    jierwNPC[1] = 7;
				    jierwNPC[3] = 7;
				    
				    break;	
			    case 33:
				    ZhuMissionname = "阿凡提的需求";
				    missionExplanation=parseTxt("阿凡提答应帮忙，但要求你分别去京城城南李员外家和京城城北白娘子家购买“极品茶叶”和“优质丝绸”。",170,smallFont,'\n');
				    // Two-item mission: ZhuMissionNumMaxid is 2, matching the two entries written
				    // at index 0 and 1, with one of each item needed. The single-item fields
				    // ZhuMissionNumMax and ZhuMissionItems are not touched and keep their earlier
				    // values.
				    ZhuMissionNumMaxid = 2;
				    ZhuMissionNumMaxs[0]=1;
				    ZhuMissionNumMaxs[1]=1;
				    ZhuMissionItemss[0]="极品茶叶";
				    ZhuMissionItemss[1]="优质丝绸";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    jierwNPC[0]=missionId;
				    jierwNPC[4]=23;
				    jierwNPC[1] = 7;
				    jierwNPC[3] = 7;
				    
				    break;	
			    case 34:
				    ZhuMissionname = "找到聋老头";
				    missionExplanation=parseTxt("阿凡提给了赵寻欢一个纸条，要他带着纸条前往京城城南田小二的家中与田小二的父亲对话。",170,smallFont,'\n');
				    ZhuMissionnamegz = "找到聋老头 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    jierwNPC[2]=0;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=67;
				    jierwNPC[1] = 7;
				    jierwNPC[3] = 7;
				    
				    break;	
			    case 35:
				    ZhuMissionname = "父子情深";
				    missionExplanation=parseTxt("来到大牢与狱卒田小二对话 ，拿出烟斗给他看，希望他能看在父亲的面子上放赵寻欢进去。",170,smallFont,'\n');
				    ZhuMissionnamegz = "找到田小二 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    ZhuComplete=true;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=52;
				    jierwNPC[1] = 13;
				    jierwNPC[3] = 13;
				    
				    break;	
			    case 36:
				    ZhuMissionname = "寻找亦菲";
				    missionExplanation=parseTxt("在田小二的帮助下寻欢成功进入大牢。杀死挡路的狱卒并找到亦菲的牢房。",170,smallFont,'\n');
				    ZhuMissionnamegz = "寻找亦菲 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    jierwNPC[2]=0;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=56;
				    jierwNPC[1] = 1;
				    jierwNPC[3] = 1;
				    
				    break;			    		    
			    case 37:
				    ZhuMissionname = "牢房钥匙";
				    missionExplanation=parseTxt("牢门全部都锁死了，钥匙应该在牢头身上，杀了牢头拿到钥匙",170,smallFont,'\n');
				    ZhuMissionNumMax = 1;
				    ZhuMissionItems ="牢房钥匙" ;
				    zhuMoney=2100;
				    zhuExp=1100;
				    
					jierwNPC[0]=missionId;
					jierwNPC[4]=56;
				jierwNPC[1] = 1;
				jierwNPC[3] = 1;
				    break;	    			    		    
			    case 38:
				    ZhuMissionname = "逃出大牢";
				    missionExplanation=parseTxt("寻欢救出了亦菲并得知了自己为什么会被设计。杀死挡路的狱卒并成功从大牢逃出。",170,smallFont,'\n');
				    ZhuMissionnamegz = "逃出大牢 ";
				    zhuMoney=2100;
				    zhuExp=1100;
					
				    break;	
			    case 39:
				    ZhuMissionname = "前往落水村";
				    missionExplanation=parseTxt("寻欢知道自己的家现在已经不安全了，于是带领亦菲逃往京城东郊的落水村。",170,smallFont,'\n');
				    ZhuMissionnamegz = "前往落水村 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    jierwNPC[2]=0;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=69;
				    jierwNPC[1] = 17;
				    jierwNPC[3] = 17;
				    
				    break;	    			    		    
			    case 40:
				    ZhuMissionname = "村长的委托";
				    missionExplanation=parseTxt("村长需要寻找一些体面的结婚贺礼，希望赵寻欢在城里酒店为村长带些好酒回来。酒店位于京城城南。",170,smallFont,'\n');
				    ZhuMissionNumMax = 1;
				    ZhuMissionItems ="酒" ;
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    ZhuComplete=true;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=27;
				    jierwNPC[1] = 1;
				    jierwNPC[3] = 1;
				    
				    break;	
			    case 41:
				    ZhuMissionname = "找亦菲谈谈";
				    missionExplanation=parseTxt("到了落水村，还没跟亦菲待会呢，去村东的房间找亦菲吧，谈谈这几天发生的事情。",170,smallFont,'\n');
				    ZhuMissionnamegz = "找到亦菲 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    jierwNPC[2]=0;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=27;
				    jierwNPC[1] = 1;
				    jierwNPC[3] = 1;
				    
				    break;	
				    
			    case 42:
				    ZhuMissionname = "到刘四桂家调查";
				    missionExplanation=parseTxt("寻欢回想起亦菲说的关于事件真相的一些描述，觉得有必要去调查一下刘四桂的家。前往京城城东刘四桂的家。",170,smallFont,'\n');
				    ZhuMissionnamegz = "调查刘四桂 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
					
				    break;	    			    		    
			    case 43:
				    ZhuMissionname = "汇报";
				    missionExplanation=parseTxt("前往锦衣府与老大对话，将之前发生的事情给老大汇报，接受下一步的行动指示。",170,smallFont,'\n');
				    ZhuMissionnamegz = "与宋英俊谈话 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    ZhuComplete=true;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=29;
				    jierwNPC[1] = 2;
				    jierwNPC[3] = 2;
				    
				    break;	
			    case 44:
				    ZhuMissionname = "拜见王将军";
				    missionExplanation=parseTxt("老大明白了事情的真相，派寻欢带密信前往高昌城保护王道明将军。从京城北郊就可以过去了。",170,smallFont,'\n');
				    ZhuMissionnamegz = "拜见王将军 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
					
				    break;	    			    		    
			    case 45:
				    ZhuMissionname = "回京复命";
				    missionExplanation=parseTxt("寻欢向王将军禀明事情的真相，得到了王将军的赏识，并且让寻欢带信回京城向宋英俊复命。",170,smallFont,'\n');
				    ZhuMissionnamegz = "与宋英俊谈话 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    ZhuComplete=true;
					jierwNPC[0]=missionId;
				    jierwNPC[4]=29;
				    jierwNPC[1] = 2;
				    jierwNPC[3] = 2;
				    
				    break;	    			    		    
			    case 46:
				    ZhuMissionname = "去玉玮山庄";
				    missionExplanation=parseTxt("回京复命后，老大让自己休息几天。去玉玮山庄找亦菲",170,smallFont,'\n');
				    ZhuMissionnamegz = "去玉玮山庄找亦菲 ";
				    zhuMoney=2100;
				    zhuExp=1100;
				    
				    
				    break;	    			    		    
			    case 47:
				    ZhuMissionname = "游戏全剧终";
				    // Last id in the switch. The reward is 1 money and 1 experience.
				    missionExplanation=parseTxt("恭喜您，游戏通关！",170,smallFont,'\n');
				    ZhuMissionnamegz = "游戏全剧终 ";
				    zhuMoney=1;
				    zhuExp=1;
				    
				    break;	    			    		    				    		    
		}
	}

    public static int lockNpcId;//锁定攻击敌人id

    Animation animdaoxiaoguo;
    public Image[] imgdaoxiaoguo;
    
    public static int fuact = 0;//死亡时执行的动作

    private void smithProcess() {
        // grade of the stone in each slot: 54-56 -> 2, 57-58 -> 3, 59-60 -> 4
        byte[] grade = new byte[2];
        // slot that holds the stone; the other slot holds the equipment
        byte stateSmith = 0;
        // grade has two entries, so roleSmith and its parallel arrays must have length 2. A stone
        // in both slots leaves stateSmith at 1.
        for (byte i = 0; i < roleSmith.length; i++) {
            if (roleSmith[i] >= 54 && roleSmith[i] <= 60) {
                if (roleSmith[i] <= 56) {
                    grade[i] = 2;
                } else if (roleSmith[i] <= 58) {
                    grade[i] = 3;
                } else {
                    grade[i] = 4;
                }
                stateSmith = i;
            }
        }
        // Rejects the attempt with message 8 unless exactly one slot holds a stone and the other
        // slot is not empty. Nothing is consumed.
        if (roleSmith[0] == 0 || roleSmith[1] == 0 || (grade[0] > 0 && grade[1] > 0) || (grade[0] <= 0 && grade[1] <= 0)) {
            oldState = state;
            createHitList(8);
            return;
        }
        // Equipment type is column 0 of INT_EQUIP, and item ids are 1-based, hence the minus 1.
        // Types 0 and 2 refuse grade-4 stones (59, 60) and types 1, 3 and 4 refuse grade-3 stones
        // (57, 58). The branches below rely on this, which is why 57 and 58 only write types 0 and
        // 2, and 59 and 60 only types 1, 3 and 4.
        if ((INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 0 && grade[stateSmith] == 4)
                || (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 1 && grade[stateSmith] == 3)
                || (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 2 && grade[stateSmith] == 4)
                || (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 3 && grade[stateSmith] == 3)
                || (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 4 && grade[stateSmith] == 3)) {
            oldState = state;
            createHitList(27);
            return;
        }
        isLuck(roleSmithProperty[1 - stateSmith]);
        int t = 0;
        listColor = 0;
        // Classifies the equipment property by its last digit across the tens 10 to 50. A last
        // digit of 0-2 gives t=1, 3-5 gives t=2, and 6 gives t=3; anything else stays 0. For
        // example, 21 gives t=1 and 46 gives t=3.
        if ((roleSmithProperty[1 - stateSmith] >= 10 && roleSmithProperty[1 - stateSmith] <= 12)
                || (roleSmithProperty[1 - stateSmith] >= 20 && roleSmithProperty[1 - stateSmith] <= 22)
                || (roleSmithProperty[1 - stateSmith] >= 30 && roleSmithProperty[1 - stateSmith] <= 32)
                || (roleSmithProperty[1 - stateSmith] >= 40 && roleSmithProperty[1 - stateSmith] <= 42)
                || (roleSmithProperty[1 - stateSmith] >= 50 && roleSmithProperty[1 - stateSmith] <= 52)) {
            t = 1;
        } else if ((roleSmithProperty[1 - stateSmith] >= 13 && roleSmithProperty[1 - stateSmith] <= 15)
                || (roleSmithProperty[1 - stateSmith] >= 23 && roleSmithProperty[1 - stateSmith] <= 25)
                || (roleSmithProperty[1 - stateSmith] >= 33 && roleSmithProperty[1 - stateSmith] <= 35)
                || (roleSmithProperty[1 - stateSmith] >= 43 && roleSmithProperty[1 - stateSmith] <= 45)
                || (roleSmithProperty[1 - stateSmith] >= 53 && roleSmithProperty[1 - stateSmith] <= 55)) {
            t = 2;
        } else if (roleSmithProperty[1 - stateSmith] == 16
                || roleSmithProperty[1 - stateSmith] == 26
                || roleSmithProperty[1 - stateSmith] == 36
                || roleSmithProperty[1 - stateSmith] == 46
                || roleSmithProperty[1 - stateSmith] == 56) {
            t = 3;
        }

        // This local shadows the static Random god for the rest of the method.
        int god = 0;
        switch (roleSmith[stateSmith]) {
            case 54: //+1

                // Accepted only below level 6, so the highest result is 6.
                if (roleSmithLevel[1 - stateSmith] >= 6) {
                    oldState = state;
                    createHitList(27);
                    break;
                }
                god = getGod(roleSmithLevel[1 - stateSmith] + 1);
                // A nonzero roll fails. When isLuck holds for the level value, only a roll of 3 or
                // more fails.
                if (isLuck(roleSmithLevel[1 - stateSmith]) ? god >= 3 : god != 0) {
                    oldState = state;
                    createHitList(9);//强化失败               
                } else {
                    roleSmithLevel[1 - stateSmith]++;
                    oldState = state;
                    createHitList(10);//强化成功                    
                }
                // The stone is cleared after a roll whether it succeeded or failed. The early
                // breaks above keep the stone.
                roleSmithLevel[stateSmith] = 0;
                roleSmith[stateSmith] = 0;
                roleSmithProperty[stateSmith] = 0;

                break;
            case 55:
                // Accepted only for levels 5 to 8. On failure the level drops by one, so level 7
                // ends as 6 on failure or 8 on success.
                if (roleSmithLevel[1 - stateSmith] >= 9) {
                    oldState = state;
                    createHitList(28);
                    break;
                }
                if (roleSmithLevel[1 - stateSmith] <= 4) {
                    oldState = state;
                    createHitList(27);
                    break;
                }
                god = getGod(roleSmithLevel[1 - stateSmith]);
                if (isLuck(roleSmithLevel[1 - stateSmith]) ? god >= 3 : god != 0) {
                    roleSmithLevel[1 - stateSmith]--;
                    oldState = state;
                    createHitList(9);
                } else {
                    roleSmithLevel[1 - stateSmith]++;
                    oldState = state;
                    createHitList(10);
                }
                roleSmithLevel[stateSmith] = 0;
                roleSmith[stateSmith] = 0;
                roleSmithProperty[stateSmith] = 0;

                break;
            case 56: //幸运
                // An item that already carries the luck property is refused with message 29, and
                // the stone is kept.
                if (isLuck(roleSmithProperty[1 - stateSmith])) {
                    oldState = state;
                    createHitList(29);
                    break;
                }
                // Only a roll of 0 succeeds. With t=0 the property is set to the type's base
                // value. With t=1, 2 is added, so 20 becomes 22. With t=2 it jumps to the type's 6
                // value.
                if (getGod(5) == 0) {
                    if (t == 0) {
                        if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 0) {
                            roleSmithProperty[1 - stateSmith] = 10;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 1) {
                            roleSmithProperty[1 - stateSmith] = 20;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 2) {
                            roleSmithProperty[1 - stateSmith] = 30;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 3) {
                            roleSmithProperty[1 - stateSmith] = 40;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 4) {
                            roleSmithProperty[1 - stateSmith] = 50;
                        }
                    } else if (t == 1) {
                        roleSmithProperty[1 - stateSmith] += 2;
                    } else if (t == 2) {
                        if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 0) {
                            roleSmithProperty[1 - stateSmith] = 16;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 1) {
                            roleSmithProperty[1 - stateSmith] = 26;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 2) {
                            roleSmithProperty[1 - stateSmith] = 36;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 3) {
                            roleSmithProperty[1 - stateSmith] = 46;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 4) {
                            roleSmithProperty[1 - stateSmith] = 56;
                        }
                    }
                    oldState = state;
                    createHitList(10);//强化成功     
                } else {
                    oldState = state;
                    createHitList(9);//强化失败      
                }
                roleSmithLevel[stateSmith] = 0;
                roleSmith[stateSmith] = 0;
                roleSmithProperty[stateSmith] = 0;

                break;
            case 57: //暴击
                if (isBaoji(roleSmithProperty[1 - stateSmith])) {
                    oldState = state;
                    createHitList(29);
                    break;
                }
                if (getGod(4) == 0) {
                    if (t == 0) {
                        if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 0) {
                            roleSmithProperty[1 - stateSmith] = 11;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 2) {
                            roleSmithProperty[1 - stateSmith] = 31;
                        }
                    } else if (t == 1) {
                        // With t=1, 11 becomes 14.
                        roleSmithProperty[1 - stateSmith] += 3;
                    } else if (t == 2) {
                        if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 0) {
                            roleSmithProperty[1 - stateSmith] = 16;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 2) {
                            roleSmithProperty[1 - stateSmith] = 36;
                        }
                    }
                    oldState = state;
                    createHitList(10);//强化成功     
                } else {
                    oldState = state;
                    createHitList(9);//强化失败      
                }
                roleSmithLevel[stateSmith] = 0;
                roleSmith[stateSmith] = 0;
                roleSmithProperty[stateSmith] = 0;

                break;
            case 58: //无视
                if (isNosee(roleSmithProperty[1 - stateSmith])) {
                    oldState = state;
                    createHitList(29);
                    break;
                }
                if (getGod(5) == 0) {
                    if (t == 0) {
                        if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 0) {
                            roleSmithProperty[1 - stateSmith] = 12;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 2) {
                            roleSmithProperty[1 - stateSmith] = 32;
                        }
                    } else if (t == 1) {
                        roleSmithProperty[1 - stateSmith] += 4;
                    } else if (t == 2) {
                        if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 0) {
                            roleSmithProperty[1 - stateSmith] = 16;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 2) {
                            roleSmithProperty[1 - stateSmith] = 36;
                        }
                    }
                    oldState = state;
                    createHitList(10);//强化成功     
                } else {
                    oldState = state;
                    createHitList(9);//强化失败      
                }
                roleSmithLevel[stateSmith] = 0;
                roleSmith[stateSmith] = 0;
                roleSmithProperty[stateSmith] = 0;

                break;
            case 59: //提血
                if (isUphp(roleSmithProperty[1 - stateSmith])) {
                    oldState = state;
                    createHitList(29);
                    break;
                }
                if (getGod(4) == 0) {
                    if (t == 0) {
                        if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 1) {
                            roleSmithProperty[1 - stateSmith] = 21;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 3) {
                            roleSmithProperty[1 - stateSmith] = 41;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 4) {
                            roleSmithProperty[1 - stateSmith] = 51;
                        }
                    } else if (t == 1) {
                        // With t=1, 21 becomes 24.
                        roleSmithProperty[1 - stateSmith] += 3;
                    } else if (t == 2) {
                        if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 1) {
                            roleSmithProperty[1 - stateSmith] = 26;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 3) {
                            roleSmithProperty[1 - stateSmith] = 46;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 4) {
                            roleSmithProperty[1 - stateSmith] = 56;
                        }
                    }
                    oldState = state;
                    createHitList(10);//强化成功     
                } else {
                    oldState = state;
                    createHitList(9);//强化失败      
                }
                roleSmithLevel[stateSmith] = 0;
                roleSmith[stateSmith] = 0;
                roleSmithProperty[stateSmith] = 0;

                break;
            case 60: //减伤
                if (isDownact(roleSmithProperty[1 - stateSmith])) {
                    oldState = state;
                    createHitList(29);
                    break;
                }
                if (getGod(5) == 0) {
                    if (t == 0) {
                        if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 1) {
                            roleSmithProperty[1 - stateSmith] = 21;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 3) {
                            roleSmithProperty[1 - stateSmith] = 41;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 4) {
                            roleSmithProperty[1 - stateSmith] = 51;
                        }
                    } else if (t == 1) {
                        roleSmithProperty[1 - stateSmith] += 4;
                    } else if (t == 2) {
                        if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 1) {
                            roleSmithProperty[1 - stateSmith] = 26;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 3) {
                            roleSmithProperty[1 - stateSmith] = 46;
                        } else if (INT_EQUIP[roleSmith[1 - stateSmith] - 1][0] == 4) {
                            roleSmithProperty[1 - stateSmith] = 56;
                        }
                    }
                    oldState = state;
                    createHitList(10);//强化成功     
                } else {
                    oldState = state;
                    createHitList(9);//强化失败      
                }
                roleSmithLevel[stateSmith] = 0;
                roleSmith[stateSmith] = 0;
                roleSmithProperty[stateSmith] = 0;

                break;

        }
    }



    /**
     * Shifts items forward over entries that are 0 or negative, one slot at a time. The three box
     * arrays move together, so each item keeps its property and level.
     */
    private void tidyRoleEquipBox() {
        for (int i = 0; i < roleEquipBox.length; i++) {
            if (roleEquipBox[i] <= 0) {
                for (int j = i; j < roleEquipBox.length - 1; j++) {//装备
                    if (roleEquipBox[j + 1] > 0) {
                        roleEquipBox[j] = roleEquipBox[j + 1];

                        roleEquipBoxProperty[j] = roleEquipBoxProperty[j + 1];

                        roleEquipBoxLevel[j] = roleEquipBoxLevel[j + 1];

                        roleEquipBox[j + 1] = 0;

                        roleEquipBoxProperty[j + 1] = 0;

                        roleEquipBoxLevel[j + 1] = 0;
                    }
                }
            }
        }
        reFreshRoleEquipBox(equipBoxLineIndex);
    }

    public static int toInt(String str) {
        // Throws NumberFormatException for text that is not a decimal int or is out of int range.
        return Integer.valueOf(str).intValue();
    }



    /**
     * Moves equipped slot i into the first box entry equal to 0. If there is none, it returns
     * false and changes nothing.
     */
    private boolean unloadEquip(int i) {
        boolean is = true;
        int iX = 0;
        boolean f = false;
        for (iX = 0; iX < roleEquipBox.length; iX++) {//添加到装备栏
            if (roleEquipBox[iX] == 0) {
                roleEquipBox[iX] = roleEquip[i];
                roleEquipBoxProperty[iX] = roleEquipProperty[i];
                roleEquipBoxLevel[iX] = roleEquipLevel[i];
                f = true;
                break;
            }
        }
        if (f) {

            equipEffect(roleEquip[i] - 1, -1);
            // The per-level bonus depends on the slot. Slot 0 gives 20 to both attacks, slot 1
            // gives 10 defence, slot 2 gives 10 to both attacks, slot 3 gives 50 maxHp, and slot 4
            // gives 8 defence. A level 3 item in slot 3 therefore gives back 150 maxHp.
            if (roleEquipLevel[i] > 0) {
                if (i == 0) {
                    role.attack -= roleEquipLevel[i] * 20;
                    role.attack2 -= roleEquipLevel[i] * 20;
                } else if (i == 1) {
                    role.defend -= roleEquipLevel[i] * 10;
                } else if (i == 2) {
                    role.attack -= roleEquipLevel[i] * 10;
                    role.attack2 -= roleEquipLevel[i] * 10;
                } else if (i == 3) {
                    role.maxHp -= roleEquipLevel[i] * 50;
                    // hp is clamped so it never exceeds the reduced maxHp.
                    if (role.hp > role.maxHp) {
                        role.hp = role.maxHp;
                    }
                } else if (i == 4) {
                    role.defend -= roleEquipLevel[i] * 8;
                }
            }
            if (isLuck(roleEquipProperty[i])) {
                role.xingyun -= 5;
            }
            if (isBaoji(roleEquipProperty[i])) {
                role.baoji -= 5;
            }
            if (isNosee(roleEquipProperty[i])) {
                role.wushi -= 3;
            }
            // The hp bonus comes from a per-slot field, so only slots 1, 3 and 4 lose maxHp here.
            if (isUphp(roleEquipProperty[i])) {
                if (i == 1) {
                    role.maxHp -= role.hj_addHp;
                } else if (i == 3) {
                    role.maxHp -= role.jz_addHp;
                } else if (i == 4) {
                    role.maxHp -= role.xz_addHp;
                }
                if (role.hp > role.maxHp) {
                    role.hp = role.maxHp;
                }
            }
            if (isDownact(roleEquipProperty[i])) {
                role.jianshang -= 5;
            }
            roleEquip[i] = 0;
            roleEquipProperty[i] = 0;
            roleEquipLevel[i] = 0;
            reFreshRoleEquipBox(equipBoxLineIndex);
        } else {
            is = false;
        }

        return is;
    }




   

    private void updateDraw(Animation anim) {
        // Element 2*t1+1 of the current action row is the hold count for frame t1. A hold of 2
        // shows the frame for 3 ticks, t2 going 0, 1, 2.
        if (anim.t2 < anim.act[anim.t3][anim.t1 * 2 + 1]) {
            anim.t2++;
        } else {
            anim.t2 = 0;
            anim.t1++;
            // After the last frame the animation wraps to frame 0 and sets drawFinish. drawFinish
            // is not reset here.
            if (anim.t1 >= anim.nFra[anim.t3]) {
                anim.t1 = 0;
                anim.drawFinish = true;
            }
        }
    }

    private void updatedao(Animation anim, int type) {
        // A type of 0 or less never advances.
        if (0 < type) {
            if (anim.t2 < anim.act[anim.t3][anim.t1 * 2 + 1]) {
                anim.t2++;
            } else {
                anim.t2 = 0;
                anim.t1++;
                if (anim.t1 >= anim.nFra[anim.t3]) {
                    anim.t1 = 0;
                    anim.drawFinish = true;
                    // Only type 1 changes the game state when the animation finishes. It also
                    // drops the effect image and animation.
                    if (0 + 1 == type) {
                        state = 6;
                        scriptState = 3;
                        imgdaoxiaoguo = null;
                        animdaoxiaoguo = null;
                    }
                }
            }
        }
    }

    private void updaterun(Animation anim) {
        if (anim.t2 < anim.act[anim.t3][anim.t1 * 2 + 1]) {
            anim.t2++;
        } else {
            anim.t2 = 0;
            anim.t1++;
            if (anim.t1 >= anim.nFra[anim.t3]) {
                anim.t1 = 0;
                anim.drawFinish = true;
            }
        }
    }

    public void BuffHp(Sprite enemy) {
        // Does nothing while enemy hp is above 0.
        if (enemy.hp <= 0) {
            enemy.BuffDead = true;
            // A lock of 0 is left at 0, and only a positive lock is cleared to -1.
            if (lockNpcId > 0) {
                lockNpcId = -1;
            }


            // A resID not listed keeps the fuact left by the previous call, which is 0 before any
            // death.
            if (enemy.resID == 25 || enemy.resID == 33 || enemy.resID == 36) {
                fuact = 10;
            } else if (enemy.resID == 32 || enemy.resID == 34 || enemy.resID == 35) {
                fuact = 6 ;
            }else if(enemy.resID==23 ||enemy.resID == 24 ||enemy.resID==26||enemy.resID==27||enemy.resID==28||enemy.resID==29||enemy.resID==30||enemy.resID==31||enemy.resID==15){
                fuact = 4 ;
            }

            // Buffdef is cleared only when the state changes, so the experience message below is
            // skipped on that call.
            if (enemy.t3 != fuact) {
                enemy.changeState(fuact);
                enemy.Buffdef = false;
            }



            if (enemy.FuID == 1) {
                // Raises FuBuff to at least 3 below its maximum. With a maximum of 10 it becomes
                // at least 7.
                if (enemy.FuBuff[enemy.FuID] < enemy.FuBuffMAX[enemy.FuID] - 3) {
                    enemy.FuBuff[enemy.FuID] = enemy.FuBuffMAX[enemy.FuID] - 3;
                }
            }
            if (enemy.Buffdef) {

                // A level-up message replaces the experience message. With jingyan2 set, the
                // message reports the same toexp twice as extra experience.
                if (levelUp(role.level)) {

                    createSystemInfo("升级为" + role.level);
                }
                else {
                    if (role.jingyan2) {
                        createSystemInfo("获得" + enemy.toexp + "经验  额外获得" + enemy.toexp + "经验");
                    } else {
                        createSystemInfo("获得" + enemy.toexp + "经验");
                    }
                }
            }
        }
    }
    public boolean YESSpursMission; //..判断该段支线任务是否开启
    public int SpursMissid; //..接几个支线任务了
	/**
	 * Counts for the five talisman kinds: the low row first, then the high row. getjiangli adds
	 * reward ids 100 to 104 into BoxFunum.
	 */
    public static int[] BoxFunum = new int[5];
    public boolean haosi;
    public int savex;
    public int savey;

    /**
     * Restores slot p into the live fields by reading the same keys DataSave2 writes, in the same
     * order. The running counter gui is the key, and each group takes one number. The heyemove
     * block takes three: gui, gui+1 and gui+2. Adding, removing or moving a step here without the
     * same change in DataSave2 shifts every later key, and old saves then load into the wrong
     * fields. Arrays are filled in place, so they must already be allocated, and their current
     * lengths decide how many indexed keys are read. A missing key yields 0, false or null, so an
     * empty slot loads a zeroed role.
     */
    public void DataLoad2(int p) {
        SharedPreferences rms = BriviroActivity.instance.getSharedPreferences(
                "jyw_rms" + p, Context.MODE_PRIVATE);
        // The resulting keys run money "1", level "2", up to jingmaidef "24". After that come
        // fuhuo "z_25", Rednum "z_26_i", savex "58", savey "59", vVariable "60_i" and finally
        // zhangid "72".
        int gui = 1;
        role.money = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.level = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.exp = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.hp = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.maxHp = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.mp = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.maxMp = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);

        // mpjn1..3 share maxMp's number 7 and are told apart by suffix, giving keys "7", "7_1",
        // "7_2" and "7_3".
        role.mpjn1 = rms
                .getInt((new StringBuilder()).append(gui).append("_1").toString(),
                        0);
        role.mpjn2 = rms.getInt((new StringBuilder()).append(gui).append("_2")
                .toString(), 0);
        role.mpjn3 = rms.getInt((new StringBuilder()).append(gui).append("_3")
                .toString(), 0);
        gui++;

        role.attack = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.attack2 = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.defend = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.Xiuwei = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.xingyun = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.baoji = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.wushi = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.jianshang = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.hj_addHp = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.jz_addHp = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.xz_addHp = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.ai = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.jingmaihp = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.jingmaimp = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.jingmaiact = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.jingmaiact2 = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.jingmaidef = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        // The "z_" prefix is part of the key ("z_25") and must match DataSave2 exactly.
        role.fuhuo = rms.getInt((new StringBuilder()).append("z_").append(gui).toString(),
                0);

        gui++;
        for (int i = 0; i < Rednum.length; i++) {
            Rednum[i] = rms.getInt("z_" + gui + "_" + i, 0);
        }
        gui++;
        for (int i = 0; i < BoxFunum.length; i++) {
            BoxFunum[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        // BoxFunum and BoxFunum2 share number 27; the "z_" prefix keeps "z_27_i" apart from
        // "27_i".
        for (int i = 0; i < BoxFunum2.length; i++) {
            BoxFunum2[i] = rms.getInt((new StringBuilder()).append("z_")
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < renmai.length; i++) {
            renmai[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }
        gui++;
        for (int i = 0; i < dumai.length; i++) {
            dumai[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }
        gui++;
        // The bound is a fixed 2 x 50, not the array length, so missionwc and lingqu must be at
        // least that large.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 50; j++) {
                missionwc[i][j] = rms
                        .getBoolean((new StringBuilder()).append(gui)
                                .append("_").append(i).append("_").append(j)
                                .toString(), false);
            }
        }
        gui++;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 50; j++) {
                lingqu[i][j] = rms
                        .getBoolean((new StringBuilder()).append(gui)
                                .append("_").append(i).append("_").append(j)
                                .toString(), false);
            }
        }
        gui++;
        genzongb = rms.getBoolean((new StringBuilder()).append(gui).toString(),
                false);
        // haosi shares genzongb's number, giving keys "32" and "32_z".
        haosi = rms.getBoolean((new StringBuilder()).append(gui).append("_z")
                .toString(), false);
        gui++;
        for (int i = 0; i < jierwNPC.length; i++) {
            jierwNPC[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < jiezhiwc.length; i++) {
            jiezhiwc[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        gui++;
        YESZhuMission = rms
                .getBoolean((new StringBuilder()).append(gui).toString(), false);
        gui++;
        YESSpursMission = rms.getBoolean((new StringBuilder()).append(gui)
                .toString(), false);
        gui++;
        missionId = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        ZhuMissionNum = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        for (int i = 0; i < ZhuMissionNums.length; i++) {
            ZhuMissionNums[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        gui++;
        ZhuMissionNumMax = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        for (int i = 0; i < ZhuMissionNumMaxs.length; i++) {
            ZhuMissionNumMaxs[i] = rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        ZhuMissionNumMaxid = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        ZhuComplete = rms.getBoolean((new StringBuilder()).append(gui)
                .toString(), false);
        // ZhuComplete ("43") and the side-quest arrays below all use number 43, kept apart by the
        // prefixes z_ and z2_ through z6_.
        for (int i = 0; i < SpursMissname.length; i++) {
            SpursMissname[i] = rms.getString((new StringBuilder()).append("z_")
                    .append(gui).append("_").append(i).toString(), null);
        }
        for (int i = 0; i < gzSpurs.length; i++) {
            gzSpurs[i] = rms.getBoolean((new StringBuilder()).append("z2_")
                    .append(gui).toString(), false);
        }

        for (int i = 0; i < Spursnamegz.length; i++) {
            Spursnamegz[i] = rms.getString((new StringBuilder()).append("z3_")
                    .append(gui).append("_").append(i).toString(), null);
        }
        for (int i = 0; i < SpursItems.length; i++) {
            SpursItems[i] = rms.getString((new StringBuilder()).append("z4_")
                    .append(gui).append("_").append(i).toString(), null);
        }
        // For activated entries, these first fills of SpursNum and SpursNumMax are overwritten
        // again further down.
        for (int i = 0; i < SpursNum.length; i++) {
            SpursNum[i] = rms.getInt((new StringBuilder()).append("z5_")
                    .append(gui).append("_").append(i).toString(), 0);
        }
        for (int i = 0; i < SpursNumMax.length; i++) {
            SpursNumMax[i] = rms.getInt((new StringBuilder()).append("z6_")
                    .append(gui).append("_").append(i).toString(), 0);
        }

        gui++;
        for (int i = 0; i < Missionbuid.length; i++) {
            Missionbuid[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < SpursComplete.length; i++) {
            SpursComplete[i] = rms.getBoolean((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), false);
        }
        gui++;
        for (int i = 0; i < SpursActivate.length; i++) {
            SpursActivate[i] = rms.getBoolean((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), false);
        }
        gui++;
        MissiondesID = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        MissiondesMap = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        SpursMissid = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        // Must come after SpursMissid is read. Only the first SpursMissid slots of Spurstempid are
        // restored, and the rest keep their current values. SpursMissid must not exceed
        // Spurstempid.length.
        for (int i = 0; i < SpursMissid; i++) {
            Spurstempid[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        // Runs only after both Spurstempid and SpursActivate are restored, because each stored id
        // indexes SpursActivate. Every id must be below SpursActivate.length.
        for (int i = 0; i < SpursMissid; i++) {
            if (SpursActivate[Spurstempid[i]] == true) {
                LoadMissiond(i, Spurstempid[i]);
            }
        }

        // Runs after LoadMissiond, so for activated entries the counts from key 51 replace
        // whatever was set before. The loop reads key "51_i" but tests SpursActivate[i + 1] and
        // writes through Spurstempid[i + 1], so both arrays need at least 16 entries.
        gui++;
        for (int i = 0; i < 15; i++) {
            if (SpursActivate[i + 1] == true) {
                SpursNum[Spurstempid[i + 1]] = rms.getInt((new StringBuilder())
                        .append(gui).append("_").append(i).toString(), 0);
            }
        }
        gui++;
        for (int i = 0; i < 15; i++) {
            if (SpursActivate[i + 1] == true) {
                SpursNumMax[Spurstempid[i + 1]] = rms
                        .getInt((new StringBuilder()).append(gui).append("_")
                                .append(i).toString(), 0);
            }
        }
        gui++;
        for (int i = 0; i < Dtsp.length; i++) {
            Dtsp[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }
        gui++;
        for (int i = 0; i < GcLW.length; i++) {
            GcLW[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }

        gui++;
        // The bound is a fixed 7 x 15. Each cell uses three numbers at once: the flag at gui (55),
        // X at gui+1 (56) and Y at gui+2 (57).
        for (int k = 0; k < 7; k++) {
            for (int j = 0; j < 15; j++) {
                heyemoveb[k][j] = rms.getBoolean((new StringBuilder())
                                .append(gui).append("_").append(k).append("_")
                                .append(j).toString(), false);
                heyemoveX[k][j] = rms.getInt(
                        (new StringBuilder())
                                .append(gui + 1).append("_").append(k)
                                .append("_").append(j).toString(), 0);
                heyemoveY[k][j] = rms
                        .getInt((new StringBuilder()).append(gui + 2)
                                .append("_").append(k).append("_").append(j)
                                .toString(), 0);
            }

        }
        // These three steps move past 55, 56 and 57, which the block above used, so savex lands on
        // "58" and savey on "59".
        gui++;//..角色坐标数值
        gui++;
        gui++;
        // This is the cell size DataSave2 divides by. savex and savey are offsets inside a 16-wide
        // cell, and the cell's column and row come back through vVariable[23] and [24].
        cellWidth = 16;
        savex = rms.getInt(gui + "", 0);
        savey = rms.getInt((++gui) + "", 0);
        gui++;
        // The bound is a fixed 30, so vVariable needs at least 30 entries, each non-null.
        for (int i = 0; i < 30; i++) {
            vVariable[i].value = rms.getInt(gui + "_" + i, 0);
        }
        gui++;

        for (int i = 0; i < beisha.length; i++) {
            beisha[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }
        gui++;
        for (int i = 0; i < caihua.length; i++) {
            caihua[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }
        gui++;
        for (int i = 0; i < roleEquip.length; i++) {
            // Values were written from bytes, so the cast returns them unchanged within -128..127.
            roleEquip[i] = (byte) rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        gui++;
        // The bound is roleEquip.length, so roleEquipProperty and roleEquipLevel must be at least
        // as long as roleEquip.
        for (int i = 0; i < roleEquip.length; i++) {
            roleEquipProperty[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquip.length; i++) {
            roleEquipLevel[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            roleEquipBox[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            roleEquipBoxProperty[i] = (byte) rms
                    .getInt((new StringBuilder()).append(gui).append("_")
                            .append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            roleEquipBoxLevel[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        // The inn arrays also use roleEquipBox.length as their bound, so they must be at least
        // that long.
        for (int i = 0; i < roleEquipBox.length; i++) {
            storeHouseBox[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            storeHouseBoxProperty[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            storeHouseBoxLevel[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
gui++;
// Stored as an int but cast to byte on load. A zhangid of 200 comes back as -56, so values outside
// -128..127 do not round-trip.
zhangid=(byte)rms.getInt((new StringBuilder())
        .append(gui).toString(), 0);

    }

    /**
     * Writes progress into slot p with one key per step of the counter gui. The order and key
     * shapes must mirror DataLoad2 step for step. Nothing reaches storage until the commit at the
     * end.
     */
    public void DataSave2(int p) {
        SharedPreferences.Editor editor = BriviroActivity.instance
                .getSharedPreferences("jyw_rms" + p, Context.MODE_PRIVATE)
                .edit();
        int gui = 1;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.money);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.level);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.exp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.hp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.maxHp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.mp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.maxMp);

        // Same number as maxMp; the suffixes _1 to _3 keep these keys apart.
        editor.putInt((new StringBuilder()).append(gui).append("_1").toString(),
                role.mpjn1);
        editor.putInt((new StringBuilder()).append(gui).append("_2").toString(),
                role.mpjn2);
        editor.putInt((new StringBuilder()).append(gui).append("_3").toString(),
                role.mpjn3);
        gui++;

        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.attack);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.attack2);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.defend);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.Xiuwei);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.xingyun);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.baoji);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.wushi);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jianshang);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.hj_addHp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jz_addHp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.xz_addHp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.ai);
        gui++;

        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jingmaihp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jingmaimp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jingmaiact);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jingmaiact2);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jingmaidef);
        gui++;
        editor.putInt((new StringBuilder()).append("z_").append(gui).toString(),
                role.fuhuo);
        gui++;

        for (int i = 0; i < Rednum.length; i++) {
            editor.putInt("z_" + gui + "_" + i, Rednum[i]);
        }
        gui++;
        for (int i = 0; i < BoxFunum.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), BoxFunum[i]);
        }
        for (int i = 0; i < BoxFunum2.length; i++) {
            editor.putInt((new StringBuilder()).append("z_").append(gui)
                    .append("_").append(i).toString(), BoxFunum2[i]);
        }
        gui++;
        for (int i = 0; i < renmai.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), renmai[i]);
        }
        gui++;
        for (int i = 0; i < dumai.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), dumai[i]);
        }
        gui++;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 50; j++) {
                editor.putBoolean(
                        (new StringBuilder()).append(gui).append("_").append(i)
                                .append("_").append(j).toString(), missionwc[i][j]);
            }
        }
        gui++;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 50; j++) {
                editor.putBoolean((new StringBuilder()).append(gui).append("_")
                        .append(i).append("_").append(j).toString(), lingqu[i][j]);
            }
        }
        gui++;
        editor.putBoolean((new StringBuilder()).append(gui).toString(),
                genzongb);
        editor.putBoolean((new StringBuilder()).append(gui).append("_z")
                        .toString(),
                haosi);
        gui++;
        for (int i = 0; i < jierwNPC.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), jierwNPC[i]);
        }
        gui++;
        for (int i = 0; i < jiezhiwc.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), jiezhiwc[i]);
        }
        gui++;
        editor.putBoolean((new StringBuilder()).append(gui).toString(),
                YESZhuMission);
        gui++;
        editor.putBoolean((new StringBuilder()).append(gui).toString(),
                YESSpursMission);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                missionId);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                ZhuMissionNum);
        gui++;
        for (int i = 0; i < ZhuMissionNums.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), ZhuMissionNums[i]);
        }
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                ZhuMissionNumMax);
        gui++;
        for (int i = 0; i < ZhuMissionNumMaxs.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), ZhuMissionNumMaxs[i]);
        }
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                ZhuMissionNumMaxid);
        gui++;
        editor.putBoolean((new StringBuilder()).append(gui).toString(),
                ZhuComplete);
        for (int i = 0; i < SpursMissname.length; i++) {
            editor.putString((new StringBuilder()).append("z_").append(gui)
                    .append("_").append(i).toString(), SpursMissname[i]);
        }
        for (int i = 0; i < gzSpurs.length; i++) {
            editor.putBoolean((new StringBuilder()).append("z2_").append(gui)
                    .toString(), gzSpurs[i]);
        }
        for (int i = 0; i < Spursnamegz.length; i++) {
            editor.putString((new StringBuilder()).append("z3_").append(gui)
                    .append("_").append(i).toString(), Spursnamegz[i]);
        }
        for (int i = 0; i < SpursItems.length; i++) {
            editor.putString((new StringBuilder()).append("z4_").append(gui)
                    .append("_").append(i).toString(), SpursItems[i]);
        }
        for (int i = 0; i < SpursNum.length; i++) {
            editor.putInt((new StringBuilder()).append("z5_").append(gui)
                    .append("_").append(i).toString(), SpursNum[i]);
        }
        for (int i = 0; i < SpursNumMax.length; i++) {
            editor.putInt((new StringBuilder()).append("z6_").append(gui)
                    .append("_").append(i).toString(), SpursNumMax[i]);
        }
        gui++;
        for (int i = 0; i < Missionbuid.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), Missionbuid[i]);
        }
        gui++;
        for (int i = 0; i < SpursComplete.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), SpursComplete[i]);
        }
        gui++;
        for (int i = 0; i < SpursActivate.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), SpursActivate[i]);
        }
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                MissiondesID);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                MissiondesMap);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                SpursMissid);
        gui++;
        for (int i = 0; i < SpursMissid; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), Spurstempid[i]);
        }
        gui++;
        // Only activated positions are written. For the others, key "51_i" keeps whatever value
        // the file already held, since the editor only overwrites the keys it is given.
        for (int i = 0; i < 15; i++) {
            if (SpursActivate[i + 1] == true) {
                editor.putInt((new StringBuilder()).append(gui).append("_")
                        .append(i).toString(), SpursNum[Spurstempid[i + 1]]);
            }
        }
        gui++;
        for (int i = 0; i < 15; i++) {
            if (SpursActivate[i + 1] == true) {
                editor.putInt((new StringBuilder()).append(gui).append("_")
                        .append(i).toString(),
                        SpursNumMax[Spurstempid[i + 1]]);
            }
        }
        gui++;
        for (int i = 0; i < Dtsp.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), Dtsp[i]);
        }
        gui++;
        for (int i = 0; i < GcLW.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), GcLW[i]);
        }
        gui++;
        // Each cell takes three numbers (gui, gui+1, gui+2); the increments after the loop skip
        // past the two extra ones.
        for (int k = 0; k < 7; k++) {
            for (int j = 0; j < 15; j++) {
                editor
                        .putBoolean((new StringBuilder()).append(gui)
                                .append("_").append(k).append("_").append(j)
                                .toString(), heyemoveb[k][j]);
                editor.putInt(
                        (new StringBuilder()).append(gui + 1).append("_")
                                .append(k).append("_").append(j).toString(),
                        heyemoveX[k][j]);
                editor.putInt(
                        (new StringBuilder()).append(gui + 2).append("_")
                                .append(k).append("_").append(j).toString(),
                        heyemoveY[k][j]);
            }

        }
        gui++;//..角色坐标数值
        gui++;
        gui++;
        // 角色所在格子存入变量23、24，格内偏移存入savex、savey
        vVariable[23].value = role.mapx / cellWidth;
        vVariable[24].value = role.mapy / cellWidth;
        savex = role.mapx - vVariable[23].value * cellWidth;
        savey = role.mapy - vVariable[24].value * cellWidth;
        editor.putInt(gui + "", savex);
        editor.putInt((++gui) + "", savey);
        gui++;
        for (int i = 0; i < 30; i++) {//..破阵数值
            editor.putInt(gui + "_" + i, vVariable[i].value);
        }
        gui++;
        for (int i = 0; i < beisha.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), beisha[i]);
        }
        gui++;
        for (int i = 0; i < caihua.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), caihua[i]);
        }
        gui++;
        for (int i = 0; i < roleEquip.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquip[i]);
        }
        gui++;
        for (int i = 0; i < roleEquip.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquipProperty[i]);
        }
        gui++;
        for (int i = 0; i < roleEquip.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquipLevel[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquipBox[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquipBoxProperty[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquipBoxLevel[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), storeHouseBox[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), storeHouseBoxProperty[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), storeHouseBoxLevel[i]);
        }
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                zhangid);
        // commit writes synchronously, but its boolean result is not checked; the slot flag below
        // is set either way.
        editor.commit();
//..保存存档指令
        cundangb[Recordid] = true;  //...标记该存档位已有存档
        datasavecun();
        datasavedang();
        if (state != 101) state = 96;


    }

    /**
     * Tests a fixed 75 x 87 wind rectangle against sp2's collision box. Both rectangles are
     * shifted by the same x and y.
     */
    public boolean Feng_impactBox(Sprite sp1, Sprite sp2)//...风的碰撞
    {
        // The top edge depends on imgFu[3][1], which must be loaded before this runs.
        int spx = x + Sprite.fengX + Sprite.fengLineX - 20,
                spy = y + Sprite.fengLineY - imgFu[3][1].getHeight() + role.height + 10 + Sprite.fengY,
                w = 75;
        int h = 87;

        // getColBox offsets are taken from mapx and from mapy plus the sprite's height. Width is
        // box 2 minus box 0, and height is box 3 minus box 1. For a box of (-8, -20, 8, 0), mw is
        // 16 and mh is 20.
        int mx = x + sp2.mapx + sp2.getColBox(0),
                my = y + sp2.mapy + sp2.height + sp2.getColBox(1),
                mw = sp2.getColBox(2) - sp2.getColBox(0),
                mh = sp2.getColBox(3) - sp2.getColBox(1);

        //..传入两个区域 spx,spy,w,h,mx,my,mw,mh
        return bolTouch(spx, spy, w, h, mx, my, mw, mh);
    }
	public static String[] TXT_SPR;
	public static String[] TXT_SPRHIT;
	public int Sleeptime;
	private int variableSize, variablePoint;
	public Image img1000, img1700;
	public boolean buyb, buyOK;
	public Image imgsmsbg, imgsmsindex, imgsmskuang, imgsmskuang2,
			imgsmskuang3, imgsmskuang4, imgsmsyes, imgsmsyes2, imgsmsno,
			imgsmssd, imgsmsgoshop[], imgsmsleixing[][], imgsmsbuy[][];
	/** 购买物品ID，购买类别ID */
	public int buylxid;
	public Image imglingqu;
	public Image imgjieshao[];
	public Image imgjinghua;
	public Image imgshouye;
	byte oldbuystate;
	char TihuanTxt[];
	int gameMenuCtr;
	Image imgmissionbreak;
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
	 * Each call adds its step to a jingmai running total, which levelUp adds once to the new
	 * stats, and the same step to the stat itself. Case 5 adds the current jingmaimp to maxMp
	 * without raising jingmaimp.
	 */
	public void GetEffect(int effecttype, int effecttemp) {
		switch (effecttype) {
		case 0:
			switch (effecttemp) {
			case 0:
				role.jingmaihp += 100;
				role.maxHp += 100;
				break;
			case 1:
				role.jingmaimp += 50;
				role.maxMp += 50;
				break;
			case 2:
				role.jingmaimp += 100;
				role.maxMp += 100;
				break;
			case 3:
				role.jingmaiact += 100;
				role.jingmaiact2 += 100;
				role.jingmaidef += 50;
				role.attack += 100;
				role.attack2 += 100;
				role.defend += 50;
				break;
			case 4:
				role.jingmaihp += 100;
				role.maxHp += 100;
				break;
			case 5:
				role.jingmaihp += 100;
				role.maxHp += 100;
				role.maxMp += role.jingmaimp;
				break;
			case 6:
				role.jingmaiact += 200;
				role.jingmaiact2 += 200;
				role.jingmaidef += 100;
				role.attack += 200;
				role.attack2 += 200;
				role.defend += 100;
				break;
			case 7:
				role.jingmaihp += 100;
				role.maxHp += 100;
				break;
			case 8:
				role.jingmaihp += 100;
				role.jingmaimp += 150;
				role.maxHp += 100;
				role.maxMp += 150;
				break;
			case 9:
				role.jingmaihp += 100;
				role.maxHp += 100;
				break;
			case 10:
				role.jingmaihp += 100;
				role.jingmaimp += 200;
				role.maxHp += 100;
				role.maxMp += 200;
				break;
			}
			break;
		case 1:
			switch (effecttemp) {
			}
			break;
		}
	}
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
	public Image[][] imgsystemmenu;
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
	int width;
	public int oldStartX;// 旧的屏幕左上角列编号
	public int oldStartY;// 旧的屏幕左上角行编号

	int showCellW;// 绘图时横向格子数目计数器
	int showCellH;// 绘图时纵向格子数目计数器

	int ei;
	private Image[] imgCG;// 公共CG表
	Image mapTile;// 地图图块库
	/**
	 * Indexed [column][row]. Value 0 means no tile.
	 */
	byte[][] mapbData;//地图数据
	byte[][] mapfData;//地图数据
	public int daonum;//记录角色使用的道具id
	public int daoindex;//记录角色使用了几个道具
	/** 任务提示正在升起、落下 */
	public boolean strup, strdown;
	public int uptime;
	public boolean Nobuy;
	int kuangindex;//框位置移动量
	/** 角色所在格子坐标 */
	public int roX, roY;
	public int MissionHEIGHT;
	public Graphics bgg;
	public int buyjinghuaid;//精华购买的id 只能是0或1
	public String[] stringbuy2;
	public int list_scrolly;//战场列表，游戏列表文字滚动量，负数向上滚动，大于0向下滚动
	public int Huotime;
	public String[] str_fujs;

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
    String ZhuMissionMap;
    String[] selString;

    public void drawSpursMissionMap(final Graphics g, final int x, final int y, boolean isdraw) {
        if(isdraw){
            g.drawImage(imgmissionmenu[3],x,y+1,0);
        }else{
            g.drawImage(imgmissionmenu[4],x,y+1,0);
        }
        // The icon is chosen by isdraw and the label sits 20 pixels to its right. The label colour
        // depends on whether Missionmain is 0.
        this.drawRimString3(g,zhixian.SpursMissionMap+" （支线）",x+20 , y, 0, Missionmain == 0?0xe38306:0xc68d42);
    }


/**
	 * 绘制描边字符串
	 * @param	text        字符串
	 * @param	fontcolor   字的颜色
	 * @param	rimcolor    边的颜色
	 * @param	anchor      锚点
	 */
	public void drawString(Graphics g,String text,int x,int y,int fontcolor,int rimcolor,int anchor){
        // The rim is drawn first, one pixel out in four directions; the text fill is drawn last so
        // it stays on top.
        g.setColor(rimcolor);
        g.drawString(text, x + 1, y, anchor);
        g.drawString(text, x - 1, y, anchor);
        g.drawString(text, x, y + 1, anchor);
        g.drawString(text, x, y - 1, anchor);
        g.setColor(fontcolor);
        g.drawString(text, x, y, anchor);
	}
	//显示yes or No
	public void drawYesOrNo(Graphics g,boolean isDrawY,boolean isDrawN){
		//画布位置，还原为初始值
		g.setClip(0, 0, gameWidth, gameHeight);
		if(isDrawY){
			// Softkey images sit in the bottom corners with a 2-pixel margin.
			g.drawImage(yesImg, 2, gameHeight-2, Graphics.BOTTOM|Graphics.LEFT);
		}
		if(isDrawN){
			g.drawImage(noImg, gameWidth-2, gameHeight-2, Graphics.BOTTOM|Graphics.RIGHT);
		}
	}

    public void drawZhuMissionMap(final Graphics g, final int x, final int y, boolean isdraw) {
        if(isdraw){
            g.drawImage(imgmissionmenu[3],x,y+1,0);
        }else{
            g.drawImage(imgmissionmenu[4],x,y+1,0);
        }

        this.drawRimString3(g,ZhuMissionMap+" （主线）",x+20 , y, 0, Missionmain == 0?0xe38306:0xc68d42);


    }

    public int baoqiID2;

    public void drawbaoqi(Graphics g) {
        if(imgbaoqi==null){
            imgbaoqi=loadImage("/baoqi.png");
        }
        // The clip shows one 86x96 cell of the baoqi strip, centred vertically on the role. With
        // role.height 48 the cell starts 24 pixels above mapy.
        g.setClip(role.mapx + Game.x - 40, role.mapy + Game.y - (96
                - role.height) / 2, 86, 96);
        g.drawImage(imgbaoqi, role.mapx + Game.x - 40-baoqiID2*86,
                role.mapy + Game.y - (96 - role.height) / 2, 0);
        // Two baoqiID values share a frame: 0-1 -> 0 and 8-9 -> 4. Values of 10 or more keep the
        // last frame. The frame is chosen after drawing, so it shows on the next call.
        if(baoqiID<2){
            baoqiID2=0;
        }else if(baoqiID<4){
            baoqiID2=1;
        }else if(baoqiID<6){
            baoqiID2=2;
        }else if(baoqiID<8){
            baoqiID2=3;
        }else if(baoqiID<10){
            baoqiID2=4;
        }
    }
    int fukuangX, fukuangX2;
    public static Image imgfukuang;

    public void drawfukuang(Graphics g, int x, int y) {
        // The counter cycles 1..4 and the result is inverted, so successive calls show cells 1, 0,
        // 0, 1 and repeat. The clip is put back to the full screen afterwards.
        fukuangX2++;
        if(fukuangX2 < 2) {
            fukuangX = 0;
        } else if(fukuangX2 < 4) {
            fukuangX = 1;
        } else {
            fukuangX2 = 0;
            fukuangX = 0;
        }
        fukuangX = 1 - fukuangX;
        g.setClip(x, y, 28, 28);
        g.drawImage(imgfukuang, x - fukuangX * 28, y, 0);
        g.setClip(0, 0, gameWidth, gameHeight);

    }

    public void drawbq(Graphics g, int type, int x, int y, int anchor) {
        // Images load on first use. type picks imgbq[type-1], so type must be 1 to 8.
        if(imgbq == null) {
            imgbq = new Image[8];
            for(int i = 0; i < imgbq.length; i++) {
                imgbq[i] = loadImage("/bq" + i + ".png");
            }
        }
        if(type == 1) {

            tempx++;

            // Types 1 and 8 bob vertically: the offset is 0 for two calls, +1 for three calls,
            // then -1 for one call.
            if(tempx < 3) {
                tempy = 1;
            }

            else if(tempx < 6) {
                tempy = 2;
            } else {
                tempx = 0;
                tempy = 0;
            }
            g.drawImage(imgbq[type-1], x, y + tempy - 1, anchor);
        } else if(type == 2||type ==3||type ==4||type ==5||type ==6) {
            tempx++;
            // Types 2-6 are 16x16 strips with two cells: cell 0 for two calls, then cell 1 for
            // three calls.
            if(tempx < 3) {
                tempy = 0;
            } else if(tempx < 6) {
                tempy = 1;
            } else {
                tempx = 0;
                tempy = 0;
            }
            g.setClip(x,y,16,16);
            g.drawImage(imgbq[type-1], x-tempy*16, y, anchor);

        } else if(type == 7){
            tempx++;
        	if(tempx < 3) {
                tempy = 0;
            } else if(tempx < 6) {
                // Type 7 has three cells; the third shows for a single call before the cycle
                // restarts.
                tempy = 1;
            } else if(tempx < 7){
                tempy = 2;
            }else {
                tempx = 0;
                tempy = 0;
            }
            g.setClip(x,y,16,16);
            g.drawImage(imgbq[type-1], x-tempy*16, y, anchor);
        }else {
            tempx++;

            if(tempx < 3) {
                tempy = 1;
            }

            else if(tempx < 6) {
                tempy = 2;
            } else {
                tempx = 0;
                tempy = 0;
            }
            g.drawImage(imgbq[type-1], x, y + tempy - 1, anchor);

    }
    }
    Animation animbreak;
    public Image[] imgbreak;
    public void drawbreak(Graphics g){
        g.setColor(0);
        g.setClip(0, 0, gameWidth, gameHeight);
        g.fillRect(0, 0, gameWidth, gameHeight);
        // The black clear comes first because the animation frame only covers part of the screen.
        animbreak.draw(g, imgbreak, gameWidth / 2, gameHeight / 2 - 20, animbreak.act[animbreak.t3][animbreak.t1*2], false, false);
        this.updateDraw(animbreak);

    }
    public static int toutime,toutime2,toutime3,toutime4,toutime5,shui_time;
    public static int stateCG;
    public static int shouX,touX,shouX2,touX2;
    public static boolean toub,shoub;
    public void drawbuyString(Graphics g,int y,int left){
        g.setColor(0xffffff);
        for(int i = 0; i < lst_string.length; i++) {
        }

    }
    public void drawcg(Graphics g){
        
        // stateCG steps 0 -> 1 -> 2. Each phase resets touX, touX2, shui_time, shouX and shouX2
        // before moving on, because the next phase reuses them from zero.
        switch(stateCG){
        case 0:
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            this.drawbreak(g);
            // toub is set once the side images meet. After a 20-frame wait it gives three frames
            // of full red with a white band, then clears itself.
            if (toub) {
                toutime++;
                if (toutime >= 20) {
                    if (toutime < 23) {
                        g.setColor(0xfc2411);
                        g.fillRect(0, 0, gameWidth, gameHeight);
                        g.setColor(0xffffff);
                        g.fillRect(0, gameHeight/3*2-imgCG[2].getHeight()/2, gameWidth
                                , imgCG[2].getHeight());

                    } else {
                        toutime = 0;
                        toub = false;
                        
                    }
                }
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(imgCG[1], gameWidth - shouX,-50, 0);
            shouX2++;
            // shouX2 grows by one each frame and shouX jumps by its square, so the slide
            // accelerates. The test subtracts the next step to stop near the limit. With gameWidth
            // 240 the limit is 210, and shouX runs 1, 5, 14, 30, 55, 91, 140, 204; after that it
            // creeps by 1.
            if (shouX < gameWidth - 30 - shouX2 * shouX2) {
                shouX += shouX2 * shouX2;
            } else {
                shouX++;
                // The side images are hidden once shui_time reaches 20, so the white band replaces
                // them.
                if (shui_time < 20) {
                    g.drawImage(imgCG[2], (-imgCG[2].getWidth()) + touX,gameHeight/3*2-imgCG[2].getHeight()/2, 0);
                    g.drawImage(imgCG[4], gameWidth - touX,gameHeight/3*2-imgCG[4].getHeight()/2, 0);
                }
                touX2++;
                if (touX < gameWidth - touX2 * touX2) {
                    touX += touX2 * touX2;
                } else {

                    touX = gameWidth;
                    toub = true;
                    shui_time++;
                    // After the images meet, shui_time counts 20 frames of hold. Frames 20-22 show
                    // a full-height white band and 23-25 a half-height one. Frame 26 resets the
                    // counters and enters phase 1.
                    if (shui_time >= 20) {
                        if (shui_time < 23) {
                            g.setColor(0xffffff);
                            g.fillRect(0, gameHeight/3*2-imgCG[2].getHeight()/2, gameWidth
                                    , imgCG[2].getHeight());
                        } else if (shui_time < 26) {
                            toub = false;
                            g.setColor(0xffffff);
                            g.fillRect(0, gameHeight/3*2-imgCG[2].getHeight()/4, gameWidth
                                    , imgCG[2].getHeight()/2);
                        } else {
                            touX = 0;
                            touX2 = 0;
                            shui_time = 0;
                            shouX = 0;
                            shouX2 = 0;
                            stateCG = 1;
                        }
                    }

                }

            }
            break;
        case 1:
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            this.drawbreak(g);
            if (toub) {
                toutime++;
                if (toutime >= 20) {
                    if (toutime < 23) {
                        g.setColor(0xfc2411);
                        g.fillRect(0, 0, gameWidth, gameHeight);
                        g.setColor(0xffffff);
                        g.fillRect(0, gameHeight/3*2-imgCG[3].getHeight()/2, gameWidth
                                , imgCG[3].getHeight());

                    } else {
                        toutime = 0;
                        toub = false;
                        
                    }

                }

            }
            g.setClip(0, 0, gameWidth, gameHeight);
            // imgCG[1] is placed at shouX rather than gameWidth - shouX, so it travels the
            // opposite way from phase 0.
            this.drawMirrorImage(g, imgCG[1], shouX + 0,-50, 24);
           
            shouX2++;
            if (shouX < gameWidth - 30 - shouX2 * shouX2) {
                shouX += shouX2 * shouX2;
            } else {
                shouX++;
                if (shui_time < 20) {
                    g.drawImage(imgCG[3], (-imgCG[3].getWidth()) + touX,gameHeight/3*2-imgCG[3].getHeight()/2 , 0);
                    g.drawImage(imgCG[5], gameWidth - touX,gameHeight/3*2-imgCG[5].getHeight()/2, 0);
                }
                touX2++;
                if (touX < gameWidth - touX2 * touX2) {
                    touX += touX2 * touX2;
                } else {

                    touX = gameWidth;
                    toub = true;
                    shui_time++;
                    if (shui_time >= 20) {
                        if (shui_time < 23) {
                            g.setColor(0xffffff);
                            g.fillRect(0, gameHeight/3*2-imgCG[3].getHeight()/2, gameWidth
                                    , imgCG[3].getHeight());
                        } else if (shui_time < 26) {
                            toub = false;
                            g.setColor(0xffffff);
                            g.fillRect(0, gameHeight/3*2-imgCG[3].getHeight()/4, gameWidth
                                    , imgCG[3].getHeight()/2);
                        } else {
                            touX = 0;
                            touX2 = 0;
                            toub = false;
                            shui_time = 0;
                            shouX = 0;
                            shouX2 = 0;
                            stateCG = 2;
                        }

                    }

                }

            }
            break;
        case 2:
            this.drawbreak(g);
            g.setColor(0);
            g.fillRect(0, shouX, gameWidth, gameHeight);
            g.drawImage(imgCG[8], gameWidth/2, -imgCG[8].getHeight()+shouX,Graphics.TOP|Graphics.HCENTER);
            this.drawHuo(g, imgCG[9].getWidth()*3/2, -imgCG[8].getHeight()+shouX+210, Graphics.BOTTOM|Graphics.RIGHT);
            this.drawHuo(g, gameWidth-imgCG[9].getWidth()/2, -imgCG[8].getHeight()+shouX+210, Graphics.BOTTOM|Graphics.RIGHT);
            g.drawImage(imgCG[0], gameWidth/2, shouX-36, Graphics.TOP|Graphics.HCENTER);
            if (toub) {
                toutime2++;
                // Flash sequence by toutime2: frame 1 red, 2-3 white, 4-5 red, 6 white, 7 ends it.
                if (toutime2 < 2) {
                    g.setColor(0xfc2411);
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.fillRect(0, 0, gameWidth, gameHeight);
                } else if (toutime2 < 4) {
                    g.setColor(0xffffff);
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.fillRect(0, 0, gameWidth, gameHeight);

                } else if (toutime2 < 6) {
                    g.setColor(0xfc2411);
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.fillRect(0, 0, gameWidth, gameHeight);
                } else if (toutime2 < 7) {
                    g.setColor(0xffffff);
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.fillRect(0, 0, gameWidth, gameHeight);

                } else {
                    toub = false;
                    toutime2 = 0;
                }

            }
            shouX2++;
            // In this phase shouX is a vertical scroll. The black rectangle and imgCG[8] slide
            // down until shouX passes gameHeight + 50.
            if (shouX < gameHeight + 50 - shouX2 * shouX2) {
                shouX += shouX2 * shouX2;
            } else {
                shouX++;
                g.drawImage(imgCG[6], touX + 0, gameHeight/2-imgCG[6].getHeight()/2, Graphics.TOP | Graphics.RIGHT);
                g.drawImage(imgCG[7], gameWidth - touX, gameHeight/2-imgCG[7].getHeight()/2, 0);

                touX2++;
                if (touX < gameWidth - touX2 * touX2) {
                    touX += touX2 * touX2;
                } else {
                    // Past the quadratic slide, touX creeps by one and touX2 restarts. Below
                    // gameWidth - 30 this also sets toub, which restarts the red/white flash.
                    if (touX < gameWidth - 30) {
                        touX++;
                        touX2 = 0;
                        toub = true;
                    } else if (touX < gameWidth + 50) {
                        touX++;
                        touX2 = 0;
                    } else {
                        // Beyond gameWidth + 50 the images accelerate off screen. After 70 more
                        // frames shoub starts the closing white band.
                        touX += touX2 * touX2;
                        // 等待一段时间后开始白光收场
                        toutime3++;
                        if(toutime3>70){
                            if(!shoub)shoub=true;
                            toutime3=0;
                        }
                    }
                }

            }
            if(shoub){
                g.setColor(0xffffff);
                // The white band opens from the screen centre with half-height toutime5, growing
                // by toutime4 squared each frame. With gameHeight 320 it stops once it reaches
                // 212.
                g.setClip(0, gameHeight/2-toutime5, gameWidth, toutime5*2);
                g.fillRect(0, gameHeight/2-toutime5, gameWidth, toutime5*2);
                toutime4++;
                if(toutime5<gameHeight/3*2){
                    toutime5+=toutime4*toutime4;
                }else{
                    // The intro images and animation are released before leaving, so drawcg and
                    // drawbreak must not run again unless they are reloaded.
                    imgCG=null;
                    imgbreak=null;
                    animbreak=null;
                    goto_main();
                }
            }
            break;
        default:
            break;
        }
    }

    public void drawchumo(Graphics g, int keytype) {

        g.setClip(0, 0, gameWidth, gameHeight);
        this.drawkeydir(g, keytype);
        g.drawImage(imgkey[15], gameWidth - this.imgkey[14].getWidth() - 12, gameHeight - this.imgkey[14].getHeight() - 10, 0);

        g.drawImage(imgkey[13], gameWidth - this.imgkey[16].getWidth() - 12, gameHeight - this.imgkey[16].
                getHeight() * 2 - 20, 0);
    }
    public void drawdaoguang(Graphics g,int time1){
        g.setClip(0, 0, gameWidth, gameHeight);
        g.setColor(0);
        g.fillRect(0, 0, gameWidth, gameHeight);
        animdaoxiaoguo.draw(g, imgdaoxiaoguo, gameWidth / 2, gameHeight / 2, animdaoxiaoguo.act[animdaoxiaoguo.t3][animdaoxiaoguo.t1*2], false, false);
        
        this.updatedao(animdaoxiaoguo,time1);
        
    }

    public void drawequip(Graphics g) {
        drawGameMenu(g, 1);
        String ss[] = {"武器","防具", "项链", "戒指", "腿部"};
        // equipFocusIndex 0-4 selects a worn slot; 5 or more means the focus is in the bag row.
        // All slot names are two characters, so "装备武器" gives the centring width.
        if(equipFocusIndex < 5) {
            drawRimString3(g, "装备" + ss[equipFocusIndex], (gameWidth - fontWidth * "装备武器".length()) >> 1, 45, 0, 0xf6b72b);
        } else {
            drawRimString3(g, "装备", (gameWidth - fontWidth * "装备".length()) >> 1, 45, 0, 0xf6b72b);
        }
        int offset = 60;
        
        // Entries 0-4 are the worn slots and 5-8 are four bag boxes spaced 24 apart around the
        // centre. The subtraction binds before >> 1, so gameWidth 360 gives 133, 157, 181 and 205.
        int staX[] = {
                187, 273,
                187, 273,
                230,
                (gameWidth - 88 >> 1) - 3, (gameWidth - 88 >> 1) + 22 - 1, (gameWidth - 88 >> 1) + 66 - 22 + 1, (gameWidth - 88 >> 1) + 66 + 3};
        // At width 240 the whole layout moves down 30 and the worn slots move right 15.
        if (gameWidth == 240) {
        	offset = 60+30;
        	for (int i = 0; i < 5; i++) {
        		 staX[i] = staX[i]+15;
			}        	
        }
        int staY[] = {offset+20,offset+20,
                offset+64,offset+64,
                offset+90,offset+190+20,offset+190+20,offset+190+20,offset+190+20};
        
        byte menu[] = this.roleEquip;
        g.setClip(0, 0, gameWidth, gameHeight);
        
        g.drawImage(imgShapeEquip, gameWidth>>1, staY[0]+5, Graphics.TOP|Graphics.HCENTER);
        for(byte i = 0; i < staX.length; i++) {
            this.drawBox(g, staX[i], staY[i]);
            // An item id of 0 means empty. Ids index equipImg directly but TXT_NAME_EQUIP at id -
            // 1.
            if((i < 5 && menu[i] >= 1) || (i >= 5 && this.roleEquipMenu[i-5] >= 1)) {
                byte drawpos;
                if(i < 5 && menu[i] >= 1) {
                    drawpos = menu[i];
                } else {
                    drawpos = roleEquipMenu[i - 5];

                }
                
                    g.drawImage(this.equipImg[drawpos], staX[i] + 3, staY[i] + 3, 0);
                
            }
        }
        for(byte i = 0; i < staX.length; i++) {
            // The bag focus maps to the visible box equipBoxFocusIndex - equipBoxLineIndex + 5.
            // -100 never matches a box index.
            if((equipFocusIndex < 5&&i == equipFocusIndex) || i ==
                ((equipFocusIndex >= 5) ? (equipBoxFocusIndex - equipBoxLineIndex + 5) : -100)
            ) {

                // time / 3 % 3 bobs the cursor 0, 1, 2 pixels, changing every three ticks.
                g.drawImage(this.imgSpr, staX[i] + 10, staY[i] + 15+time/3 % 3, 0);
                if(equipFocusIndex >= 5 && this.roleEquipMenu[i - 5] > 0) {
                    int color = 0xffffff;
                    // listColor 1-3 chooses the name colour. Otherwise ids above 53 are shown
                    // yellow.
                    if(listColor == 1) {
                        color = 0x1eff00;
                    } else if(listColor == 2) {
                        color = 0x70dd;
                    } else if(listColor == 3) {
                        color = 0xa335ee;
                    } else {
                        if(this.roleEquipMenu[i - 5] > 53) {
                            color = 0xF7FA00;
                        }
                    }
                    drawRimString3(g, TXT_NAME_EQUIP[this.roleEquipMenu[i - 5] - 1], (gameWidth - this.TXT_NAME_EQUIP[roleEquipMenu[i - 5] - 1].length() *
                            this.fontWidth) >> 1, staY[5] - 25, 0, color);
                }

            }
        }
        if(state == 17) {
            // Arrows appear only when more bag boxes exist to that side.
            if(equipBoxFocusIndex > 0) {
                drawArr(g, staX[5] - 15, staY[5] + 4, 0, 0);
            }
            if(equipBoxFocusIndex < INT_ROLEQUIPBOX_MAXNUM - 1) {
                drawArr(g, staX[8] + 30, staY[5] + 4, 0, 1);
            }

        }
        if(state == -11 || state == -10) {
                int frameX = (gameWidth - fontWidth * 4) / 2;
                int frameY = (gameHeight - fontHeight * 4) / 2;

                this.drawFrame(g, frameX, frameY, gameWidth - frameX * 2, gameHeight - frameY * 2, true);
                g.setColor(0xffffff);
                 for(int i = 0; i < selString.length; i++) {
                    if (this.menuPoint == i) {
                        this.drawRimString3(g, selString[i], gameWidth - fontWidth * 2 >> 1, frameY + fontHeight / 2 + (fontHeight) * i, 0, 0xFD9900);
                    } else {
                        this.drawRimString3(g, selString[i], gameWidth - fontWidth * 2 >> 1, frameY + fontHeight / 2 + (fontHeight) * i, 0, 0xffffff);
                    }
                }

                g.drawImage(this.imgSpr, gameWidth - frameX - 20, frameY + fontHeight / 2 + menuPoint * (fontHeight) + time / 3 % 3, 0);
            
        } else if(state == -12) {
            drawFrame(g, gameWidth / 4, 15, gameWidth / 2, gameHeight - 30, false);
        	drawEquipString(g, 30, 38);
        } 
        if(state == 78 || state == 79
                || state == 80) {
            // showMessTime counts down one per frame while the message is shown.
            if(showMessTime>0){
            	showMessTime--;
            	drawFrame(g, 0, (gameHeight - fontHeight) >>1, gameWidth,  fontHeight+10, false);
            	g.setColor(color[colorType]);
            	drawRimString3(g,strMessage,(gameWidth - strMessage.length() * fontWidth) >> 1, ((gameHeight - fontHeight) >>1)+4,0,color[colorType]);
            }
        }
        // The info bar lives 100 frames. For the first 49 it rises with speed growing every other
        // tick, stopping at gameHeight - 27. Then it falls back below the screen. Nothing is drawn
        // until systemInfoCtr drops below 100 again.
        if(systemInfoCtr < 100) {
            systemInfoCtr++;

            if(systemInfoCtr < 50) {
                if(time % 2 == 0) {
                    systemInfoV++;
                }
                if((systemInfoY > (gameHeight-27))) {
                    systemInfoY -= systemInfoV;
                } else {
                    systemInfoV = 0;
                }
            } else {
                if(time % 2 == 0) {
                    systemInfoV++;
                }
                if((systemInfoY < gameHeight)) {
                    systemInfoY += systemInfoV;
                }
            }
            g.setClip(0, 0, gameWidth, gameHeight);

            g.setColor(0xa89488);
            g.drawRect(-1, systemInfoY,gameWidth + 1,
                    gameHeight - systemInfoY - 2);
            drawRimString3(g, systemInfo,
                           (gameWidth - systemInfo.length() *
                            fontWidth) >> 1, systemInfoY + 5, 0, color[2]);

            

        }
        

    }

    public boolean drawfanye(Graphics g, int menuIndex) {
        return true;
    }
    public static Image imgbaoqi;
	public static int Mapshantime;
	public static boolean NoJcsay;//没杰茜说话
	public static int bqID;
	public static Image[] imgbossxue;
	public static int nameID;
	public boolean JNzhen;//技能中
	int Npctackid;//当前行动的Npcid
	public int Showid;
	int bqid;
	int brow;
	int browNpcId;
	public int daanid;
	public int fillid;
	public int filloff;
	public boolean fuhuotishi;
	int gamebqtime;//显示表情时间
	public int gzMissionid;//正在进行的支线任务id
	Image imgBrow;
	public Image imgbaohu;
	public Image imgjuqing;//剧情面板
	public Image imgjuqingbg;
	public Image imgzhang;
	public boolean is_boss;
	public int jb_oldstate;//精灵动画状态存储
	public int jb_sprid;//精灵id
	public int jb_state;//动画状态
	public int jianid;
	public int jianoff;
	public boolean jifeib;
	public boolean maptan;
	public int mapw;
	public byte npcTalkID;//NPC对话样式
	public boolean screenXb;
	public boolean screenYb;
	public int screenamp;//画面抖动幅度
	public boolean screenplay;//画面抖动
	public int screentime;//画面抖动时间
	public int screentime2;//画面抖动时间
	public int screenx;
	public int screeny;
	String[] tacktemp2;
	public int yanseid;//颜色id
	public int yanwuX;
	public int yanwuY;
	public int zhangtime;
	public int zhuEquip;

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
 
	// Game state
	Image[] imgjingmai;//经脉
	public boolean yeskaitong, nokaitong;//判断是否可以打通
	public int jingmaitime;//打通动画
	public int jingmaiID;// 1时显示打通确认框
	public boolean buzukongtong;//修为不足
	public int DumaiID;//洞脉
	public int maiid;
	public boolean panduan;
	/* 键盘全局变量 */
	public static boolean keydirleft = false;
	public static boolean keydirright = false;
	public static boolean keydirup = false;
	public static boolean keydirdown = false;
	public static boolean anjianb = false;// 按键的按下状态
	
	/**
	 * Draws a bordered panel. A color of 0 picks the brown tile set; any other value picks the
	 * blue one. One corner tile is mirrored and rotated into all four corners.
	 */
	public void drawhkuang(Graphics g, int x, int y, int w, int h, int color) {
		g.setClip(0, 0, gameWidth, gameHeight);
		g.setColor(color == 0 ? 0x6D3E12 : 0x0F3369);
		g.fillRect(x, y, w, h);
		g.drawImage((color == 0 ? imghkuang[0] : imgLkuang[0]), x, y, 0);
		drawMirrorImage(g, color == 0 ? imghkuang[0] : imgLkuang[0], x + w, y,
				Graphics.TOP | Graphics.RIGHT);
		draw180Image(g, color == 0 ? imghkuang[0] : imgLkuang[0], x + w, y + h,
				Graphics.BOTTOM | Graphics.RIGHT);
		draw90Image(g, color == 0 ? imghkuang[0] : imgLkuang[0], x, y + h,
				Graphics.BOTTOM | Graphics.LEFT);
		// The edges are stamped one pixel column or row at a time, between 22-pixel corners. A
		// panel narrower or shorter than 44 pixels gets no edges on that axis.
		for (int i = 0; i < w - 44; i++) {
			g.drawImage(color == 0 ? imghkuang[1] : imgLkuang[1], x + 22 + i, y,
					0);
		}
		for (int i = 0; i < h - 44; i++) {
			draw270Image(g, color == 0 ? imghkuang[1] : imgLkuang[1], x + w, y
					+ 22 + i, Graphics.TOP | Graphics.RIGHT);
		}
		for (int i = 0; i < w - 44; i++) {
			draw180Image(g, color == 0 ? imghkuang[1] : imgLkuang[1], x + 22
					+ i, y + h, Graphics.BOTTOM | Graphics.LEFT);
		}
		for (int i = 0; i < h - 44; i++) {
			draw90Image(g, color == 0 ? imghkuang[1] : imgLkuang[1], x, y + 22
					+ i, 0);
		}
	}
	/**
	 * Draws the meridian screen. DumaiID 0 shows the strjm list and 1 shows the strdm list. The
	 * confirmation dialog and the system info strip are drawn on top.
	 */
	public void drawjingmai(Graphics g) {
		g.setClip(0, 0, gameWidth, gameHeight);
		drawGameMenu(g, 1);
		drawMirrorImage(g, imgjmjt, gameWidth / 3, 21, Graphics.HCENTER
				| Graphics.TOP);
		g
				.drawImage(imgjmjt, gameWidth / 3 * 2, 21, Graphics.HCENTER
						| Graphics.TOP);
		switch (DumaiID) {
		case 0:
			g.drawImage(imgjingmai[1], gameWidth / 2, 18, Graphics.HCENTER
					| Graphics.TOP);
			g.drawImage(imgjingmai[3], 153, 77, 0);
			draw90Image(g, imgjmjt, 270, 80, 0);
			draw270Image(g, imgjmjt, 270, 255, 0);
			g.drawImage(imgjingmai[5], 150 + jmXY[maiid][0], 80
					+ jmXY[maiid][1], 0);
			// Visible rows are 160 divided by the font height. With a height of 20 that gives n =
			// 8, so strjm and renmai need at least n entries.
			int n = 160 / smallFont.getHeight();
			for (int i = 0; i < n; i++) {
				// Past the last visible row, the window scrolls so the selection stays on the
				// bottom row. With n = 8 and maiid = 10, rows 3 to 10 are shown.
				if (maiid > n - 1) {
					if (renmai[maiid + i - (n - 1)]) {
						drawRimString5(g, strjm[maiid + i - (n - 1)], 280, 100
								+ smallFont.getHeight() * i,
								Graphics.HCENTER | Graphics.TOP, 0x331200,
								0xff00);
					} else {
						drawRimString5(g, strjm[maiid + i - (n - 1)], 280, 100
								+ smallFont.getHeight() * i,
								Graphics.HCENTER | Graphics.TOP, 0x331200,
								-1);
					}
				} else {
					if (renmai[i]) {
						drawRimString5(g, strjm[i], 280, 100
								+ smallFont.getHeight() * i,
								Graphics.HCENTER | Graphics.TOP, 0x331200,
								0xff00);
					} else {
						drawRimString5(g, strjm[i], 280, 100
								+ smallFont.getHeight() * i,
								Graphics.HCENTER | Graphics.TOP, 0x331200,
								-1);
					}
				}
			}
			// The cursor stays pinned to row n - 1 while the list is scrolled.
			if (maiid > n - 1) {
				g.drawImage(imgSpr, 310, 103
						+ (n - 1) * smallFont.getHeight(), Graphics.HCENTER
						| Graphics.TOP);
			} else {
				g.drawImage(imgSpr, 310, 103 + maiid * smallFont.getHeight(),
						Graphics.HCENTER | Graphics.TOP);
			}
			if (renmai[maiid]) {
				drawRimString5(g, strRenmai[maiid], gameWidth / 2, gameHeight
						- fontHeight - 30, Graphics.HCENTER | Graphics.TOP,
						0x331200, 0xff00);// 提示文字
			} else {
				drawRimString5(g, strRenmai[maiid], gameWidth / 2, gameHeight
						- fontHeight - 30, Graphics.HCENTER | Graphics.TOP,
						0x331200, -1);// 提示文字
			}
			break;
		case 1:
			g.drawImage(imgjingmai[2], gameWidth / 2, 18,
					Graphics.HCENTER | Graphics.TOP);
			g.drawImage(imgjingmai[4], 244, 76, 0);
			draw90Image(g, imgjmjt, 170, 80, 0);
			draw270Image(g, imgjmjt, 170, 255, 0);
			g.drawImage(imgjingmai[5], 240 + dmXY[maiid][0], 80
					+ dmXY[maiid][1], 0);
			int n1 = 160 / smallFont.getHeight();
			for (int i = 0; i < n1; i++) {
				if (maiid > n1 - 1) {
					if (dumai[maiid + i - (n1 - 1)]) {
						drawRimString2(g, strdm[maiid + i - (n1 - 1)], 180,
								100 + smallFont.getHeight() * i, Graphics.HCENTER
										| Graphics.TOP, 0x331200, 0xff00);
					} else {
						drawRimString2(g, strdm[maiid + i - (n1 - 1)], 180,
								100 + smallFont.getHeight() * i, Graphics.HCENTER
										| Graphics.TOP, 0x331200, -1);
					}
				} else {
					if (dumai[i]) {
						drawRimString2(g, strdm[i], 180, 100
								+ smallFont.getHeight() * i, Graphics.HCENTER
								| Graphics.TOP, 0x331200, 0xff00);
					} else {
						drawRimString2(g, strdm[i], 180, 100
								+ smallFont.getHeight() * i, Graphics.HCENTER
								| Graphics.TOP, 0x331200, -1);
					}
				}
			}
			if (maiid > n1 - 1) {
				g.drawImage(imgSpr, 210, 100 + (n1 - 1) * smallFont.getHeight(),
						Graphics.HCENTER | Graphics.TOP);
			} else {
				g.drawImage(imgSpr, 210, 100 + maiid * smallFont.getHeight(),
						Graphics.HCENTER | Graphics.TOP);
			}
			if (dumai[maiid]) {
				drawRimString2(g, strDumai[maiid], gameWidth / 2, gameHeight
						- fontHeight - 30, Graphics.HCENTER | Graphics.TOP,
						0x331200, 0xff00);// 提示文字
			} else {
				drawRimString2(g, strDumai[maiid], gameWidth / 2, gameHeight
						- fontHeight - 30, Graphics.HCENTER | Graphics.TOP,
						0x331200, -1);// 提示文字
			}
			break;
		}
		// The clip is reset again because drawing inside the switch may have changed it.
		g.setClip(0, 0, gameWidth, gameHeight);
		// Only one of these two banners shows at a time, and "opened" wins. Each shows for 21
		// paints, counting jingmaitime from 0 to 20, and then clears its own flag.
		if (yeskaitong) {
			g.setColor(0x7B4513);
			g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
					gameWidth, smallFont.getHeight() + 10);
			g.setColor(0x000000);
			g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
					gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
			g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5,
					gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
			g.setColor(0xFF0000);
			g.drawString("已打通此经脉", gameWidth / 2, gameHeight / 2
					- smallFont.getHeight() / 2, Graphics.HCENTER
					| Graphics.TOP);
			if (jingmaitime < 20) {
				jingmaitime++;
			} else {
				jingmaitime = 0;
				yeskaitong = false;
			}
		} else {
			if (nokaitong) {
				g.setColor(0x7B4513);
				g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
						gameWidth, smallFont.getHeight() + 10);
				g.setColor(0x000000);
				g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
						gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
				g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5,
						gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
				g.setColor(0xFF0000);
				g.drawString("请先打通前面的穴位", gameWidth / 2, gameHeight / 2
						- smallFont.getHeight() / 2, Graphics.HCENTER
						| Graphics.TOP);
				if (jingmaitime < 20) {
					jingmaitime++;
				} else {
					jingmaitime = 0;
					nokaitong = false;
				}
			}
		}
		if (jingmaiID == 1) {
			// Centres a 197x170 dialog. The text lines below are offset 10 pixels from its top.
			drawhkuang(g, (gameWidth - 197) / 2, (gameHeight - 170) / 2, 197,
					170, 0);
			g.setColor(0xffffff);
			g.drawString("是否打通  " + (DumaiID == 0 ? strjm[maiid] : strdm[maiid]) + "？", gameWidth / 2, gameHeight / 2
					- 170 / 2 + 10, Graphics.HCENTER | Graphics.TOP);
			if (buzukongtong) {
				g.setColor(0xFF0000);
			} else {
				g.setColor(0xffffff);
			}
			g.drawString("现有修为：" + role.Xiuwei, gameWidth / 2, gameHeight / 2
					- 170 / 2 + 10 + smallFont.getHeight() * 2,
					Graphics.HCENTER | Graphics.TOP);
			g.setColor(0xffffff);
			g.drawString("需求修为：" + NextXiuLeve[maiid], gameWidth / 2, gameHeight / 2
					- 170 / 2 + 10 + smallFont.getHeight() * 3,
					Graphics.HCENTER | Graphics.TOP);
			if (panduan) {
				g.setColor(0x7B4513);
				g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
						gameWidth, smallFont.getHeight() + 10);
				g.setColor(0x000000);
				g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5,
						gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
				g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5,
						gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
				if (buzukongtong) {
					g.setColor(0xFF0000);
					g.drawString("修为点数不足！", gameWidth / 2, gameHeight / 2
							- smallFont.getHeight() / 2, Graphics.HCENTER
							| Graphics.TOP);
					// Not enough cultivation: the banner shows for 21 paints, but the dialog stays
					// open.
					if (jingmaitime < 20) {
						jingmaitime++;
					} else {
						jingmaitime = 0;
						panduan = false;
					}
				} else {
					g.setColor(0xff00);
					// The counter is raised before the checks. Paints 1 to 14 show the first
					// message, 15 to 29 the second, and 30 to 44 the attribute text. At 45
					// everything resets and the dialog closes.
					jingmaitime++;
					if (jingmaitime < 15) {
						g.drawString("经脉打通成功！", gameWidth / 2, gameHeight / 2
								- smallFont.getHeight() / 2,
								Graphics.HCENTER | Graphics.TOP);
					} else if (jingmaitime < 30) {
						g.drawString("获得经脉附加属性", gameWidth / 2, gameHeight / 2
								- smallFont.getHeight() / 2,
								Graphics.HCENTER | Graphics.TOP);
					} else if (jingmaitime < 45) {
						if (DumaiID == 0) {
							g.drawString("" + strRenmai[maiid], gameWidth / 2,
									gameHeight / 2 - smallFont.getHeight() / 2,
									Graphics.HCENTER | Graphics.TOP);
							
						} else {
							g.drawString("" + strDumai[maiid], gameWidth / 2,
									gameHeight / 2 -  smallFont.getHeight() / 2,
									Graphics.HCENTER | Graphics.TOP);
						}
					} else {
						jingmaitime = 0;
						panduan = false;
						jingmaiID = 0;
					}
				}
			}
		}

		
		// 系统信息
		if (systemInfoCtr < 100) {
			systemInfoCtr++;
			if (systemInfoCtr < 50) {
				if (time % 2 == 0) {
					systemInfoV++;
				}
				if (systemInfoY > gameHeight - 27) {
					systemInfoY -= systemInfoV;
				} else {
					systemInfoV = 0;
				}
			} else {
				if (time % 2 == 0) {
					systemInfoV++;
				}
				if (systemInfoY < gameHeight) {
					systemInfoY += systemInfoV;
				}
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			g.setColor(0xA89488);
			// x = -1 and a width of gameWidth + 1 put the side edges just off screen, so only the
			// top and bottom lines are visible.
			g.drawRect(-1, systemInfoY, gameWidth + 1, gameHeight - systemInfoY
					- 2);

			// Centring assumes every character is fontWidth wide.
			drawRimString3(g, systemInfo, (gameWidth - systemInfo.length()
					* fontWidth) >> 1, systemInfoY + 5, 0, color[2]);
		}

	}
	
	/**
	 * mi selects a row of imgsmsbuy. Its first image is inset 5 pixels inside the frame.
	 */
	public void drawkbuy(Graphics g,int mi,int x,int y) {
		g.setClip(0, 0, gameWidth, gameHeight);
		g.drawImage(imgsmskuang, x, y, 0);
		g.drawImage(imgsmsbuy[mi][0], x + 5, y + 5, 0);
	}
	/**
	 * imgkey[11] is the idle pad and imgkey[12] the pressed pad. indent lifts the pad up from the
	 * bottom edge.
	 */
	public void drawkeydir(Graphics g,int indent) {
		if (!anjianb) {
			g.drawImage(imgkey[11], 6, gameHeight - imgkey[11].getHeight()
					- 6 - indent, 0);
		} else {
			g.drawImage(imgkey[12], 6, gameHeight - imgkey[12].getHeight()
					- 6 - indent, 0);
			// Only one direction highlight is drawn, in the order up, down, left, right. The
			// offsets are measured from the top of the pressed pad.
			if (keydirup)
				g.drawImage(imgkeydir[0], 46, gameHeight
						- imgkey[12].getHeight() - 6 + 5 - indent, 0);
			else if (keydirdown)
				g.drawImage(imgkeydir[1], 47, gameHeight
						- imgkey[12].getHeight() - 6 + 84 - indent, 0);
			else if (keydirleft)
				g.drawImage(imgkeydir[2], 11, gameHeight
						- imgkey[12].getHeight() - 6 + 38 - indent, 0);
			else if (keydirright)
				g.drawImage(imgkeydir[3], 90, gameHeight
						- imgkey[12].getHeight() - 6 + 40 - indent, 0);
		}
	}
	String[] strmissiontxt;

	String strMissionMap[]; // 任务地图
	String missionSpecialColor[]; // 任务描述（特殊颜色）

	int missionnameY = 0; // 任务列表
	int Missiondis = 0; // 任务次

	int tempMissionjinY = 0; // 任务进度条
	int MissionjinY = 0;
	int MissionjinY2 = 0;
	int Missionmain = 0;
	int Missionmainindex = 0;
	int tempMissionY; // 任务字符串长度
	int tempMissionY2; // 任务进度条
	boolean ZhuMissionNoMap;// 是否有主线任务地图
	boolean SpursMissionNoMap;// 是否有支线任务地图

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
    public boolean heb;
    private Image[] imgSkill;
    public Image imgduanzao;
    public Image imgrenwujl;
    public Image imgshan;
    Image numberImg;
    public int shanid;
    public int shantime;
    public String[] str_win;
    public int str_winY;

    /**
     * Draws the mission reward list and current reward text.
     *
     */
    public void drawmissionwin(Graphics g) {
        // Paragraph A: load assets for this sub-menu on first use.
        if (imgrenwujl == null)
            imgrenwujl = loadImage("renwujl.png");
        // Paragraph B: compute how many rows fit in the list area, then show the tab head.
        int listSpace = 160 - fontHeight;
        g.setClip(0, 0, gameWidth, gameHeight);
        g.setColor(0);
        g.fillRect(0, 0, gameWidth, gameHeight);
        drawGameMenu(g, 0);
        g.drawImage(imgrenwujl, 0, gameHeight, Graphics.BOTTOM | Graphics.LEFT);
        g.drawImage(imgrenwu[0][0], gameWidth / 4 + 20, 5, Graphics.TOP | Graphics.HCENTER);
        // The integer division puts the second tab near three quarters of the width. For example,
        // width 240 gives 160, and the first tab sits at 80.
        g.drawImage(imgrenwu[1][0], gameWidth / 2 * 3 / 2 - 20, 5, Graphics.TOP | Graphics.HCENTER);
        // rwjl_zz picks the highlighted tab, and it also selects which tab's arrays the rows read.
        if (rwjl_zz == 0)
            g.drawImage(imgrenwu[0][1], gameWidth / 4 + 20, 5, Graphics.TOP | Graphics.HCENTER);
        else
            g.drawImage(imgrenwu[1][1], gameWidth / 2 * 3 / 2 - 20, 5, Graphics.TOP | Graphics.HCENTER);
        // This is the number of rows that fit. For example, fontHeight 16 gives listSpace 144 and
        // vm 9. Rows are spaced fontHeight + 2 apart.
        int vm = listSpace / fontHeight;
        g.setColor(0xffffff);
        // Paragraph C: draw rows, using a scroll window so the selected row stays visible when the list is long.
        for (int i = 0; i < vm; i++) {
            // Once the cursor passes the last visible row, the window starts at rwjl_id - (vm - 1)
            // so the selected row is always the bottom one. For example, vm = 9 and rwjl_id = 12
            // shows rows 4 to 12. Indices never exceed rwjl_id, so rwjl_id must be a valid row.
            if (rwjl_id > vm - 1) {
                // missionwc is indexed by the mission number taken from missionwin_num, while
                // str_missionwin and lingqu are indexed by row position. Keep the two kinds of
                // index apart.
                drawRimString2(g, str_missionwin[rwjl_zz][rwjl_id + i - (vm - 1)] + (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (vm - 1)]] ? "(完成)" : ""), 15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (vm - 1)]] ? -1 : 0xbfb6b6));
                drawRimString2(g, (lingqu[rwjl_zz][rwjl_id + i - (vm - 1)] ? "已领" : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (vm - 1)]] ? "领取" : "无法领取")), gameWidth - (lingqu[rwjl_zz][rwjl_id + i - (vm - 1)] ? fontWidth * 3 : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (vm - 1)]] ? fontWidth * 2 : fontWidth * 4)) - 15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, (lingqu[rwjl_zz][rwjl_id + i - (vm - 1)] ? 0xff0000 : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (vm - 1)]] ? 0x00ff00 : 0x69a569)));
            } else {
                // When not scrolled, this guard skips empty rows if the tab has fewer missions
                // than vm.
                if (i < missionwin_num[rwjl_zz].length) {
                    drawRimString2(g, str_missionwin[rwjl_zz][i] + (missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? "(完成)" : ""), 15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, (missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? -1 : 0xbfb6b6));
                    drawRimString2(g, (lingqu[rwjl_zz][i] ? "已领" : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? "领取" : "无法领取")), gameWidth - (lingqu[rwjl_zz][i] ? fontWidth * 3 : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? fontWidth * 2 : fontWidth * 4)) - 15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, (lingqu[rwjl_zz][i] ? 0xff0000 : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? 0x00ff00 : 0x69a569)));
                }
            }
        }
        // When the list is scrolled, the cursor is pinned to the last visible row, matching the
        // window above.
        if (rwjl_id > vm - 1)
            g.drawImage(imgSpr, gameWidth - fontWidth - 15, fontHeight + 20 + (vm - 1) * (fontHeight + 2), 0);
        else
            g.drawImage(imgSpr, gameWidth - fontWidth - 15, fontHeight + 20 + rwjl_id * (fontHeight + 2), 0);
        // Paragraph D: draw the notice banner behind any active reward message.
        for (int j = 0; j < 3; j++) {
            if (rwjl_b[j]) {
                g.setColor(0x7B4513);
                g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, smallFont.getHeight() + 10);
                g.setColor(0x000000);
                g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
                g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5, gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
            }
        }
        // Only the first set flag shows its text. The shared rwjl_time counts 0..20, so a message
        // lasts 21 draws before its flag is cleared.
        if (rwjl_b[0]) {
            g.setColor(0xff0000);
            g.drawString("任务没有完成无法领取", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            if (rwjl_time < 20)
                rwjl_time++;
            else {
                rwjl_time = 0;
                rwjl_b[0] = false;
            }
        } else if (rwjl_b[1]) {
            g.setColor(0x00ff00);
            g.drawString("领取成功", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            if (rwjl_time < 20)
                rwjl_time++;
            else {
                rwjl_time = 0;
                rwjl_b[1] = false;
            }
        } else if (rwjl_b[2]) {
            g.setColor(0xff0000);
            g.drawString("无法再次领取", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            if (rwjl_time < 20)
                rwjl_time++;
            else {
                rwjl_time = 0;
                rwjl_b[2] = false;
            }
        }
        // Paragraph E: bottom reward marquee.
        g.setClip(0, gameHeight - 110, gameWidth, 100);
        // The heading is redrawn at the same spot on each pass. If str_win is empty, nothing is
        // drawn, not even the heading.
        for (int i = 1; i < str_win.length + 1; i++) {
            g.setColor(0x00ff00);
            g.drawString("奖励物品：", gameWidth >> 1, gameHeight - 10 + str_winY + (fontHeight + 1) * 0, Graphics.TOP | Graphics.HCENTER);
            g.setColor(0xffff00);
            g.drawString(str_win[i - 1], gameWidth >> 1, gameHeight - 10 + str_winY + (fontHeight + 1) * i, Graphics.TOP | Graphics.HCENTER);
        }
        // The marquee rises 4 pixels per frame. It restarts once the heading and all lines have
        // passed above the 110-pixel clip. For example, 2 items at fontHeight 16 reset below -161.
        str_winY -= 4;
        if (str_winY < -110 - (str_win.length + 1) * (fontHeight + 1))
            str_winY = 0;
    }

    /**
     * Draws an animated sprite that alternates between two 35-pixel-wide frames.
     *
     */
    public void drawqizi(Graphics g, Image img, int x, int y) {
        g.setClip(x, y, 35, 36);
        // time / 3 % 2 switches between the two frames every 3 ticks. The clip hides the frame
        // that is not shown.
        g.drawImage(img, x - (time / 3 % 2) * 35, y, 0);
        g.setClip(0, 0, gameWidth, gameHeight);
    }

    public void drawquan(Graphics g, int x, int y) {}

    /**
     * Draws the shortcut-key settings panel.
     *
     */
    public void drawsetting(Graphics g) {
        int width;
        int x;
        width = 40;
        // Paragraph A: compute centered layout metrics for this menu screen.
        x = (gameWidth - 0 - width) >> 1;
        drawFrame(g, 0, 0, gameWidth, gameHeight, false);
        drawFrame(g, 0, 0, gameWidth + 0, 77, true);
        // Paragraph B: arrows on both sides of the skill slot.
        g.setClip(0, 0, gameWidth, gameHeight);
        drawArr(g, (x) - 15, 25, 0, 0);
        // This arrow mirrors the left one across the screen width.
        drawArr(g, gameWidth - ((x) - 15) - 0, 25, 0, 1);
        g.setClip(0, 0, gameWidth, gameHeight);
        // Paragraph C: the selected skill with its current shortcut key.
        drawFrame(g, x, 10, width, 40, false);
        drawBox(g, (x) + 2 + 9, 21);
        g.drawImage(imgSkill[menuPoint], x + 9 + 3, 22, 0);
        // The number shown is the key bound to the selected skill, looked up through
        // skillPointToShotCut.
        drawNumber(g, "" + shotCutKey[skillPointToShotCut[menuPoint]], numberImg, (x) + 9 + 13, 32);
        g.setClip(0, 0, gameWidth, gameHeight);
        if (!isMan)
            ;
        drawFrame(g, 0, 77, gameWidth + 0, 40, false);
        if (state == 40) {
            // These are the key digits offered. equipFocusIndex indexes this array while state is
            // 40.
            int[] gsl = { 0, 1, 3, 7, 9 };
            int x0 = 0;
            x0 += 4;
            // Paragraph D: the selectable key numbers, with the cursor on the focused one.
            for (int i = 0; i < gsl.length; i++) {
                drawNumber(g, "" + gsl[i], numberImg, x0 + 30 * i, 82);
                if (i == equipFocusIndex) {
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.drawImage(imgSpr, x0 + 30 * i, 83 + time / 3 % 3, 0);
                }
            }
        }
        g.setClip(0, 0, gameWidth, gameHeight);
        drawFrame(g, 0, 117, gameWidth + 0, gameHeight - 77 + 40 - 4, false);
        if (state == 46 || state == 40) {
            String dsMenu = "进入设置";
            // charCount sets the frame width in character cells, one more than the label's length.
            int charCount = 5;
            if (state == 40) {
                dsMenu = "设置";
                charCount = 3;
            }
            // Draws a display menu option.
            drawFrame(g, 0, gameHeight + 0 + 0 - fontHeight - 10, charCount * fontWidth, fontHeight + 10, false);
            g.setColor(0xffffff);
            g.drawString(dsMenu, 6, gameHeight - fontHeight - 6, 0);
            if (state == 46) {
                g.drawString("按确定键可进入重新", gameWidth >> 1, gameHeight - height * 3 + 5, Graphics.TOP | Graphics.HCENTER);
                g.drawString("设置此技能键位界面", gameWidth >> 1, gameHeight - height * 4 + 5, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawString("按左右键选择", gameWidth >> 1, gameHeight - height * 3 + 5, Graphics.TOP | Graphics.HCENTER);
                g.drawString("按“设置”确定", gameWidth >> 1, gameHeight - height * 4 + 5, Graphics.TOP | Graphics.HCENTER);
            }
        } else if (state == 4) {
            // Draws the message dialog.
            drawFrame(g, (gameWidth - listWidth - 10) >> 1, gameHeight - 10 - listHeight, listWidth + 7, listHeight, false);
            g.setColor(0xffffff);
            g.drawString("设置成功", gameWidth >> 1, gameHeight - 10 - listHeight + 2, Graphics.TOP | Graphics.HCENTER);
        }
        // Device 1 puts this image bottom-left, and all others put it bottom-right.
        if (deviceID == 1)
            g.drawImage(noImg, 0, gameHeight, Graphics.BOTTOM | Graphics.LEFT);
        else
            g.drawImage(noImg, gameWidth, gameHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * Draws a simple flash effect by toggling frames over time.
     *
     */
    public void drawshan(Graphics g, int x, int y) {
        g.setClip(x, y, 11, 11);
        // The strip holds 11-pixel frames. Over a 7-draw cycle the frames run 0,1,1,2,2,3,3, so
        // the image needs at least 4 frames.
        g.drawImage(imgshan, x - shanid * 11, y, 0);
        shantime++;
        if (shantime % 2 == 1)
            shanid++;
        // Once shantime passes 6, both counters reset so the flash loops from frame 0.
        if (shantime > 6) {
            shantime = 0;
            shanid = 0;
        }
        g.setClip(0, 0, gameWidth, gameHeight);
    }

    /**
     * Draws the smithing/equipment enhancement screen.
     *
     */
    public void drawsmith(Graphics g) {
        //绘制背景
        g.setClip(0, 0, gameWidth, gameHeight);
        g.drawImage(imgmenubreak, 0, 0, 0);
        drawRimString3(g, "物品锻造", (gameWidth - fontWidth * 4) >> 1, 7, 0, 0xf6b72b);
        g.drawImage(imgduanzao, 120, 0, 0);
        // 绘制和显示锻造装备栏显示
        int x[] = { 189, 275, ((gameWidth - 84) >> 1), ((gameWidth - 84) >> 1) + 21, ((gameWidth - 84) >> 1) + 42, ((gameWidth - 84) >> 1) + 63 };
        int y[] = { 131, 131, gameHeight - 45, gameHeight - 45, gameHeight - 45, gameHeight - 45 };
        byte[] temp = roleSmith;
        // heb is true only when both forge slots hold an item.
        if (roleSmith[0] > 0 && roleSmith[1] > 0)
            heb = true;
        else
            heb = false;
        for (byte i = 0; i < x.length; i++) {
            drawBox(g, x[i], y[i]);
            // Slots 0-1 read roleSmith and slots 2-5 read roleEquipMenu[i - 2]. A value of 1 or
            // more is an index into equipImg.
            if ((i < 2 && roleSmith[i] >= 1) || (i >= 2 && roleEquipMenu[i - 2] >= 1)) {
                byte temp2 = (i < 2 && roleSmith[i] >= 1) ? roleSmith[i] : roleEquipMenu[i - 2];
                g.drawImage(equipImg[temp2], x[i] + 3, y[i] + 3, 0);
            }
        }
        for (byte i = 0; i < x.length; i++) {
            // A focus index below 2 targets a forge slot. Otherwise the inventory focus is mapped
            // to its visible column by subtracting the scroll offset equipBoxLineIndex.
            if (equipFocusIndex < 2 && i == equipFocusIndex || equipFocusIndex >= 2 && i == equipBoxFocusIndex - equipBoxLineIndex + 2) {
                if (state == 81)
                    g.drawImage(imgSpr, x[i] + 10, y[i] + time / 3 % 3, 0);
                if (equipFocusIndex >= 2) {
                    if (roleEquipMenu[i - 2] > 0) {
                        int colorFff = 0xffffff;
                        // listColor decides the name color first. Only when it matches none of
                        // these do item ids above 53 turn yellow.
                        if (listColor == 1)
                            colorFff = 0x1eff00;
                        else if (listColor == 2)
                            colorFff = 0x70dd;
                        else if (listColor == 3)
                            colorFff = 0xa335ee;
                        else if (roleEquipMenu[i - 2] > 53)
                            colorFff = 0xf7fa00;
                        // Item ids start at 1 while TXT_NAME_EQUIP starts at 0, hence the - 1.
                        drawRimString3(g, TXT_NAME_EQUIP[roleEquipMenu[i - 2] - 1], (gameWidth - TXT_NAME_EQUIP[roleEquipMenu[i - 2] - 1].length() * fontWidth) >> 1, gameHeight - 65, 0, colorFff);
                    }
                }
            }
        }//end for
        // 绘制箭头
        if (state == 81) {
            if (equipBoxFocusIndex > 0) {
                drawArr(g, x[2] - 18, y[5] + 4, 0, 0);
            }
            // The arrows appear only when there is inventory to scroll toward on that side.
            if (equipBoxFocusIndex < INT_ROLEQUIPBOX_MAXNUM - 1) {
                drawArr(g, x[5] + 30, y[5] + 4, 0, 1);
            }
        }
        // 绘制锻造炉内的相关菜单
        if (state == -24 || state == -22 || state == -24) {
            int sx = (gameWidth - fontWidth * 4) / 2;
            int sy = (gameHeight - fontHeight * 4) / 2;
            drawFrame(g, sx, sy, gameWidth - sx * 2, gameHeight - sy * 2, false);
            g.setColor(0xffffff);
            for (int i = 0; i < selString.length; i++) {
                if (menuPoint == i)
                    drawRimString3(g, selString[i], (gameWidth - fontWidth * 2) >> 1, sy + fontHeight / 2 + fontHeight * i, 0, 0xfd9900);
                else
                    drawRimString3(g, selString[i], (gameWidth - fontWidth * 2) >> 1, sy + fontHeight / 2 + fontHeight * i, 0, 0xffffff);
            }
            g.drawImage(imgSpr, gameWidth - sx - 20, sy + fontHeight / 2 + menuPoint * fontHeight + time / 3 % 3, 0);
        } else if (state == -23 || state == -25) {
            int sx = gameWidth / 4;
            int sy = 15;
            drawFrame(g, sx, sy, gameWidth / 2, gameHeight - 30, false);
            drawEquipString(g, 30, 38);
        }
        if (state == 35 || state == 37 || state == 32 || state == 36 || state == 33 || state == 34 || state == 31) {
            if (showMessTime > 0) {
                // The message counts down once per draw and disappears when it reaches 0.
                showMessTime--;
                drawFrame(g, 0, (gameHeight - fontHeight) >> 1, gameWidth, fontHeight + 10, false);
                g.setColor(color[colorType]);
                // Shift binds looser than minus, so this is (gameHeight - fontHeight) >> 1, plus
                // 4.
                drawRimString3(g, strMessage, (gameWidth - strMessage.length() * fontWidth) >> 1, (gameHeight - fontHeight >> 1) + 4, 0, color[colorType]);
            }
        }
    }
	public static Image imgFunum, imgyanwu;
	public Image bgBufferImg;
	private int commandPoint;
	public int gameoverid;
	private Image imgEXP;
	public Image imgxuanfz;
	String mapImageFile;
	public int map_music;
	Image redBackImg;
	int yanX, yanX2;
	public int yanwuID;

	public void drawwin(Graphics g) {
		byte slotIndex = 0;
		int[] rearrPanelX = new int[16];
		int[] rearrPanelY = new int[16];
		int rearrPanelXStart = gameWidth - 88 - 12 >> 1;
		int rearrPanelYStart = 80 + 15;
		byte x = 0;
		while (x < 4) {
			byte y = 0;
			while (y < 4) {
				// Index x*4+y makes x the row, stepped 25 px down from 95, and y the column,
				// stepped 26 px across. Subtraction binds before the shift, so the start is
				// (gameWidth-100)/2; a width of 240 gives 70.
				rearrPanelX[(x * 4 + y * 1)] = (26 * y + rearrPanelXStart);
				rearrPanelY[(x * 4 + y * 1)] = (25 * x + 95);
				y = (byte) (y + 1);
			}
			x = (byte) (x + 1);
		}

		if ((state == 19) || (state == -13) || (state == -14)
				|| (state == 67) || (state == -20) || (state == -21)
				|| (state == 18)) {
			drawGameMenu(g, 2);
		}
		g.setClip(0, 0, gameWidth, gameHeight);
		String str = "金币:";
		// Centred on the label and amount together, minus one char. The amount starts three chars
		// in, after the three-char label. With fontWidth 12 and money 500, the label sits at
		// (240-60)/2=90 and the amount at 126.
		drawRimString3(g, str,
				gameWidth - fontWidth * ((str + role.money).length() - 1) >> 1,
				340, 0, 16168747);
		drawRimString3(g, "" + role.money,
				fontWidth * 3
						+ (gameWidth - fontWidth * ((str + role.money).length() - 1) >> 1),
				340, 0, color[2]);

		for (byte j = 0; j < 16; j = (byte) (j + 1)) {
			drawBox(g, rearrPanelX[j], rearrPanelY[j]);

			if (roleArmMenu[j] > 0) {
				// Any id above 60 is also above 0, so slotIndex always comes from this same slot
				// before Rednum is read.
				slotIndex = roleArmMenu[j];
				g.drawImage(equipImg[slotIndex], rearrPanelX[j] + 3,
						rearrPanelY[j] + 3, 0);
			}
			if ((roleArmMenu[j] > 60) && (roleArmMenu[j] < 79)) {
				drawFuNumber(g, "" + Rednum[(slotIndex - 61)], imgFunum,
						rearrPanelX[j] + 15, rearrPanelY[j] + 20);
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			// The focus index counts over the whole bag; subtracting the scrolled rows gives the
			// cell within the visible 4x4 grid.
			if ((equipBoxFocusIndex - equipBoxLineIndex * 4) == j) {
				g.setClip(0, 0, gameWidth, gameHeight);
				// time/3%3 bobs the cursor 0, 1 and 2 px, changing every third tick.
				g.drawImage(this.imgSpr, rearrPanelX[j] + 10,
						rearrPanelY[j] + time / 3 % 3, 0);

				if (roleArmMenu[j] > 0) {
					int renwurmcolor = 16777215;
					// listColor wins over the id-based colours.
					if (listColor == 1)
						renwurmcolor = 2031360;
					else if (listColor == 2)
						renwurmcolor = 28893;
					else if (listColor == 3)
						renwurmcolor = 10696174;
					else if (roleArmMenu[j] > 53)
						renwurmcolor = 16251392;
					else if ((roleArmMenu[j] > 60) && (roleArmMenu[j] < 79))
						renwurmcolor = -1;

					if (((roleArmMenu[j] > 60) && (roleArmMenu[j] < 79))) {
						// A count item bound to a quick key is drawn left of centre, so its tag
						// can follow at the centre.
						if ((kuaikeys[0] != roleArmMenu[j])
								&& (kuaikeys[1] != roleArmMenu[j])) {
							drawRimString2(g,
									TXT_NAME_EQUIP[(roleArmMenu[j] - 1)],
									gameWidth / 2, 65, 17, 0, renwurmcolor);
						} else {
							drawRimString3(
									g,
									TXT_NAME_EQUIP[(roleArmMenu[j] - 1)],
									gameWidth / 2
											- TXT_NAME_EQUIP[(roleArmMenu[j] - 1)]
													.length() * fontWidth,
									65, 0, renwurmcolor);
							drawRimString3(
									g,
									((kuaikeys[0] == roleArmMenu[j]) ? " [设置加血]"
											: "")
											+ ((kuaikeys[1] == roleArmMenu[j]) ? " [设置加蓝]"
													: ""), gameWidth / 2, 65,
									0, 65280);
						}
					} else {
						drawRimString3(
								g,
								TXT_NAME_EQUIP[(roleArmMenu[j] - 1)],
								gameWidth - TXT_NAME_EQUIP[(roleArmMenu[j] - 1)]
										.length() * fontWidth >> 1, 65, 0,
								renwurmcolor);
					}

				}

			}
		}

		int[][] borderPositions = {
				{ gameWidth / 2 - 50, gameHeight - 100 },
				{ gameWidth / 2 - 25, gameHeight - 100 },
				{ gameWidth / 2, gameHeight - 100 },
				{ gameWidth / 2 + 25, gameHeight - 100 },
				{ gameWidth / 2 + 50, gameHeight - 100 } };

		// Five columns 25 px apart, centred on the screen. Anchor 17 is HCENTER|TOP.
		for (int m = 0; m < 5; m++) {
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgzhuangbk, borderPositions[m][0],
					borderPositions[m][1], 17);
			g.drawImage(imgFuicon[m][0], borderPositions[m][0],
					borderPositions[m][1] + 3, 17);
			drawFuNumber(g, "" + BoxFunum[m], imgFunum,
					borderPositions[m][0] + 3, borderPositions[m][1] + 20);
			g.setClip(0, 0, gameWidth, gameHeight);
			// The high row sits 30 px below the low row and is left out when is_BBX is set.
			if (!qySMS.is_BBX) {
				g.drawImage(imgzhuangbk2, borderPositions[m][0],
						borderPositions[m][1] + 30, 17);
				g.drawImage(imgFuicon[m][0], borderPositions[m][0],
						borderPositions[m][1] + 30 + 3, 17);
				drawFuNumber(g, "" + BoxFunum2[m], imgFunum,
						borderPositions[m][0] + 3, borderPositions[m][1]
								+ 30 + 20);
			}
		}
		g.setClip(0, 0, gameWidth, gameHeight);
		String str2 = "低级:";
		drawRimString2(g, str2,
				borderPositions[0][0] - fontWidth * 3 + 10,
				borderPositions[0][1], 17, 0, 16776960);
		if (!qySMS.is_BBX) {
			// fuzhiid selects the row marker, 0 for low and 1 for high, 30 px apart. Anchor 24 is
			// RIGHT|TOP.
			g.drawImage(imgxuanfz, borderPositions[0][0] - fontWidth * 4,
					borderPositions[0][1] + 3 + fuzhiid * 30, 24);
			str2 = "高级:";
			drawRimString2(g, str2,
					borderPositions[0][0] - fontWidth * 3 + 10,
					borderPositions[0][1] + 30, 17, 0, 16776960);
			str2 = "触摸低级/高级切换";
			drawRimString2(g, str2, gameWidth / 2, gameHeight - 40, 17, 0,
					16776960);
		}
		g.setClip(0, 0, gameWidth, gameHeight);
		if ((state == 19) || (state == 57) || (state == 69) || (state == 67)) {
			// Up arrow once focus leaves the first row; down arrow until focus reaches 32.
			if (equipBoxFocusIndex > 3)
				drawArr(g, rearrPanelX[3] + 25, rearrPanelY[0] + 4, 0, 2);
			if (equipBoxFocusIndex < 32)
				drawArr(g, rearrPanelX[3] + 25, rearrPanelY[15] + 4, 0, 3);
		}

		if ((state == -16) || (state == -18) || (state == -20) || (state == 30)) {
			// Centres a four-char-wide box. With gameWidth 240 and fontWidth 12, dw is 96.
			int dw = (gameWidth - fontWidth * 4) / 2;
			int dh = (gameHeight - this.fontHeight * 4) / 2;

			drawFrame(g, dw, dh, gameWidth - dw * 2, gameHeight - dh * 2, false);

			g.setColor(16777215);
			for (int i = 0; i < this.selString.length; i++) {
				if (this.menuPoint == i)
					drawRimString3(g, this.selString[i],
							gameWidth - fontWidth * 2 >> 1,
							this.fontHeight / 2 + dh + this.fontHeight * i,
							0, 16619776);
				else {
					drawRimString3(g, this.selString[i],
							gameWidth - fontWidth * 2 >> 1,
							this.fontHeight / 2 + dh + this.fontHeight * i,
							0, 16777215);
				}
			}

			g.drawImage(this.imgSpr, gameWidth - dw - 20, this.fontHeight / 2
					+ dh + this.menuPoint * this.fontHeight + time / 3 % 3, 0);
		} else if (state == -13) {
			int dw = (gameWidth - fontWidth * 5) / 2;
			int dh = (gameHeight - this.fontHeight * 6) / 2;
			int dw2 = (gameWidth - fontWidth * 4) / 2;
			int dh2 = (gameHeight - this.fontHeight * 4) / 2;

			// Reads the full bag at the focus index, not the visible grid. Count items get a
			// wider, taller menu.
			if ((roleEquipBox[this.equipBoxFocusIndex] > 60)
					&& (roleEquipBox[this.equipBoxFocusIndex] < 79)) {
				drawFrame(g, dw, dh, gameWidth - dw * 2 + fontWidth,
						gameHeight - dh * 2, false);

				g.setColor(16777215);
				for (int i = 0; i < this.selString.length; i++) {
					if (this.menuPoint == i)
						drawRimString3(g, this.selString[i],
								gameWidth - fontWidth * 3 >> 1,
								this.fontHeight / 2 + dh
										+ this.fontHeight * i, 0, 16619776);
					else {
						drawRimString3(g, this.selString[i],
								gameWidth - fontWidth * 3 >> 1,
								this.fontHeight / 2 + dh
										+ this.fontHeight * i, 0, 16777215);
					}
				}

				g.drawImage(this.imgSpr, gameWidth - dw - 20, this.fontHeight / 2
						+ dh + this.menuPoint * this.fontHeight + time / 3 % 3,
						0);
			} else {
				drawFrame(g, dw2, dh2, gameWidth - dw2 * 2, gameHeight - dh2 * 2,
						false);

				g.setColor(16777215);
				for (int i = 0; i < this.selString.length; i++) {
					if (this.menuPoint == i)
						drawRimString3(g, this.selString[i],
								gameWidth - fontWidth * 2 >> 1,
								this.fontHeight / 2 + dh2
										+ this.fontHeight * i, 0, 16619776);
					else {
						drawRimString3(g, this.selString[i],
								gameWidth - fontWidth * 2 >> 1,
								this.fontHeight / 2 + dh2
										+ this.fontHeight * i, 0, 16777215);
					}
				}

				g.drawImage(this.imgSpr, gameWidth - dw2 - 20, this.fontHeight / 2
						+ dh2 + this.menuPoint * this.fontHeight + time / 3 % 3,
						0);
			}
		} else if ((state == -14) || (state == -17) || (state == -19)
				|| (state == -21)) {
			drawFrame(g, gameWidth / 4, 15, gameWidth / 2,
					gameHeight - 30, false);
			drawEquipString(g, 30, 38);
		} else if ((state == 18) || (state == 71) || (state == 72)
				|| (state == 70) || (state == 73)) {
			drawFrame(g, gameWidth - this.listWidth - 10 >> 1,
					gameHeight - this.listHeight, this.listWidth + 7,
					this.listHeight, false);
			g.setColor(16777215);
			String str1 = "交易成功";
			if (state == 71)
				str1 = "存储成功";
			else if (state == 70)
				str1 = "银行空间已满";
			else if (state == 72)
				str1 = "支取成功";
			else if (state == 73) {
				str1 = "背包已满";
			}
			g.drawString(str1, gameWidth / 2, gameHeight - this.listHeight + 2,
					17);
		}

		if (state == 30) {
			drawFrame(g, 0, gameHeight - fontHeight >> 1, gameWidth,
					fontHeight + 10, false);
			g.setColor(16711680);
			g.drawString("战斗中不能使用", gameWidth / 2,
					(gameHeight - fontHeight >> 1) + 4, 17);
		}

		// system message slides up, pauses, then slides back down
		if (this.systemInfoCtr < 100) {
			this.systemInfoCtr += 1;

			// For the first 49 ticks the panel rises, gaining 1 px/tick of speed every other tick,
			// until it reaches gameHeight-27. Zeroing the speed there makes the fall start from
			// rest. It then falls until off screen. Setting systemInfoCtr below 100 restarts the
			// cycle.
			if (this.systemInfoCtr < 50) {
				if (time % 2 == 0)
					this.systemInfoV += 1;
				if (this.systemInfoY > gameHeight - 27)
					this.systemInfoY -= this.systemInfoV;
				else
					this.systemInfoV = 0;
			} else {
				if (time % 2 == 0)
					this.systemInfoV += 1;
				if (this.systemInfoY < gameHeight) {
					this.systemInfoY += this.systemInfoV;
				}
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			g.setColor(11048072);
			g.drawRect(-1, this.systemInfoY, gameWidth + 1, gameHeight
					- this.systemInfoY - 2);
			drawRimString3(g, systemInfo,
					gameWidth - systemInfo.length() * fontWidth >> 1,
					this.systemInfoY + 5, 0, this.color[2]);
		}
	}

	public void drawxuqi(Graphics g) {
		g.setClip(0, 0, gameWidth, gameHeight);
		g.setColor(0);
		g.fillRect(0, 0, gameWidth, gameHeight);
		animxuqi.draw(g, imgxuqi, gameWidth / 2, gameHeight / 2,
				animxuqi.act[animxuqi.t3][animxuqi.t1 * 2], false, false);
		updateDraw(animxuqi);
	}

	public void drawyanwu(Graphics g, int posX, int posY) {
		if (imgyanwu == null) {
			imgyanwu = loadImage("/yanwu.png");
		}
		// yanwu.png is a strip of 46x57 frames. The clip shows one frame and the offset picks it.
		g.setClip(posX, posY, 46, 57);
		g.drawImage(imgyanwu, posX - yanX * 46, posY, 0);
		// advance one smoke frame every two calls; the npc appears mid-way
		yanX2++;
		if (yanX2 < 2) {
			yanX = 0;
		} else if (yanX2 < 4) {
			yanX = 1;
		} else if (yanX2 < 6) {
			yanX = 2;
			// Called on both calls of frame 2, so the npc is shown twice.
			script_setNpcShow(yanwuID, 1);
		} else if (yanX2 < 8) {
			yanX = 3;
		} else if (yanX2 < 10) {
			yanX = 4;
		} else {
			// Holds the last frame and sets scriptState on every later call. Nothing here resets
			// yanX2, so a replay needs it zeroed first.
			yanX = 5;
			yanX2 = 10;
			g.setClip(0, 0, gameWidth, gameHeight);
			scriptState = 3;
		}
	}

	/**
	 * clearRole false keeps the player across the teardown.
	 */
	public void exit(boolean clearRole) {
		talkingHead = null;
		imgmenubreak = null;
		imgshuxing = null;
		imggamemenu = null;
		imgmingzi = null;
		equipImg = null;
		imgSelArr = null;
		imgmissionbreak = null;
		imgjt = null;
		imgFuicon = null;
		imgbq = null;
		imgmocongsi = null;
		imgyifeisi = null;
		imgrenwu = null;
		imgliusanguisi = null;
		imgxiaoliusi = null;
		imgHP = null;
		imgMP = null;
		imgEXP = null;
		imgBack = null;
		imgHead = null;
		if (clearRole) {
			role = null;
		}
		// Only slots below the counts are cleared, so the counts are zeroed after these loops.
		for (int i = 0; i < spriteSize; i++) {
			vSprite[i] = null;
		}
		for (int i = 0; i < parSize; i++) {
			vPar[i] = null;
		}
		spriteSize = 0;
		parSize = 0;
		mapImageFile = null;
		redBackImg = null;
		mapTile = null;
		bgImg = null;
		bgBufferImg = null;
		initData();
		freeSpriteImages();
		freeFireImages();
		mapfData = null;
		mapbData = null;
		cPack = null;
		loadTime = 0;
		System.gc();
	}

	public void fillscreen(int fillid, int filloff) {
		this.fillid = fillid;
		this.filloff = filloff;
	}

	public void flush() {
		// serviceRepaints blocks until the pending paint has run.
		repaint();
		serviceRepaints();
	}

	public void freeFireImages() {
	}

	public void freeMapTiles() {
		for (int i = 0; i < parSize; i++) {
			vPar[i] = null;
		}

		parSize = 0;
		mapTile = null;
	}

	public void gameover(int gameoverid) {
		this.gameoverid = gameoverid;
		state = -56;
	}

	public boolean getBooleanParam(String s, int n) {
		String str = getStringParam(s, n);
		str = str.toLowerCase();
		// Case-insensitive; any other text gives false.
		return str.compareTo("true") == 0;
	}

	public int getDir(String dir) {
		// Unknown or differently cased text gives 3, the same as "l".
		int d = 3;
		if (dir.compareTo("u") == 0)
			d = 1;
		else if (dir.compareTo("r") == 0)
			d = 4;
		else if (dir.compareTo("l") == 0)
			d = 3;
		else if (dir.compareTo("d") == 0)
			d = 2;
		return d;
	}

	public int getIntParam(String s, int n) {
		String str = getStringParam(s, n).trim();
		// A token naming a script variable yields that variable's value; otherwise it is parsed as
		// a number.
		if (isHave(str) >= 0) {
			return getValue(str);
		}
		return toInt(getStringParam(s, n));
	}

	public int getKeyDir(int key) {
		// Keys outside 2 to 5 give 2.
		int dir = 2;
		switch (key) {
		case 2:
			dir = 1;
			break;
		case 3:
			dir = 4;
			break;
		case 4:
			dir = 3;
			break;
		case 5:
			dir = 2;
			break;
		}
		return dir;
	}

	public int getMapMusic() {
		int music = 8;
		if (vVariable[2] == null) {
			music = 1;
		} else if (state != 6 && state == -53 && state == -34 && state == -45) {
			music = 99;
		} else {
			switch (map_music) {
			case 0:
				if (state == 6) {
					music = 6;
					break;
				}
				if (!is_boss)
					music = 7;
				break;
			case 1:
			case 6:
			case 7:
				if (state == 6) {
					music = 4;
					break;
				}
				if (!is_boss)
					music = 7;
				break;
			case 2:
				if (state == 6) {
					music = 2;
					break;
				}
				if (!is_boss)
					music = 7;
				break;
			case 3:
			case 8:
				if (state == 6) {
					music = 3;
					break;
				}
				if (!is_boss)
					music = 7;
				break;
			case 4:
			case 5:
				if (state == 6) {
					music = 5;
					break;
				}
				if (!is_boss)
					music = 7;
				break;
			default:
				music = 2;
				break;
			}
		}
		return music;
	}

	public Sprite getNpcFromID(int id) {
		Sprite npc = null;
		// Negative ids return null without scanning. The first match wins, and there is null when
		// nothing matches.
		if (id >= 0) {
			for (int i = 0; i < spriteSize; i++) {
				if (vSprite[i].ID == id) {
					return vSprite[i];
				}
			}
			return npc;
		}
		return npc;
	}

	public Sprite getNpcFromResID(int resID) {
		Sprite npc = null;
		if (resID >= 0) {
			for (int i = 0; i < spriteSize; i++) {
				if (vSprite[i].resID == resID) {
					return vSprite[i];
				}
			}
			return npc;
		}
		return npc;
	}

	public int getShowCellH() {
		// One extra row when the map edge doesn't line up with the screen edge, so the partly
		// visible row is still drawn.
		return height * cellHeight + y == gameHeight ? showCellH : showCellH + 1;
	}

	public int getShowCellW() {
		return width * cellWidth + x == gameWidth ? showCellW : showCellW + 1;
	}

	public String getStringParam(String s, int n) {
		// Drops the leading char and trims; empty text gives null. The trailing comma ends the
		// last field.
		s = new String(s.substring(1, s.length()).trim());
		if (s.length() <= 0)
			return null;
		return getField(s + ",", n, ",");
	}

	public int getValue(String s) {
		for (int i = 0; i < this.variableSize; i++) {
			if (vVariable[i].name.toLowerCase().compareTo(s.toLowerCase()) == 0) {
				return vVariable[i].value;
			}
		}
		// -1 both when no variable has this name and when the variable holds -1.
		return -1;
	}

	public boolean getcundang(String n) {
		String[] strs = null;
		boolean b = false;
		byte i;
		// listRecordStores gives null when this suite has no record stores.
		strs = RecordStore.listRecordStores();
		if (strs != null) {
			for (i = 0; i < strs.length; i++) {
				if (strs[i].equals(n)) {
					b = true;
					break;
				}
			}
		}
		strs = null;
		return b;
	}

	public void getjiangli(int itemId, int value, int level) {
		// ids above 99 are talisman counts, the rest go into the bag
		if (itemId <= 99) {
			// a herb already in the bag, in any slot, takes the reward on its stack
			for (int i = 0; i < roleEquipBox.length; i++) {
				if (itemId > 60 && roleEquipBox[i] == buyzahuo[itemId - 61]) {
					Rednum[itemId - 61] += value;
					return;
				}
			}
			for (int i = 0; i < roleEquipBox.length; i++) {
				if (roleEquipBox[i] == 0) {
					// Ids below 54 keep property and level. 54 to 60 store the id only. 61 and up
					// start a stack with value as its count.
					if (itemId < 54) {
						roleEquipBox[i] = (byte) itemId;
						roleEquipBoxProperty[i] = (byte) value;
						roleEquipBoxLevel[i] = (byte) level;
						return;
					}
					if (itemId < 61) {
						roleEquipBox[i] = (byte) itemId;
						return;
					}
					if (roleEquipBox[i] != buyzahuo[itemId - 61]) {
						roleEquipBox[i] = (byte) itemId;
						Rednum[itemId - 61] = value;
						return;
					}
				}
			}
			return;
		}
		BoxFunum[itemId - 100] = BoxFunum[itemId - 100] + value;
	}

	public void gotoFlag(String flag) {
		for (int i = 0; i < this.commandSize; i++) {
			// Labels are stored as "name:" and matched case-insensitively. An unknown flag leaves
			// commandPoint unchanged.
			if (this.vCommand[i].toLowerCase().compareTo(
					flag.toLowerCase() + ":") == 0) {
				this.commandPoint = i;
				break;
			}
		}
	}
	public boolean roleheye;// 主角移动标志
	public int heyeid; // 移动物的ID
	public int role_heyeX; // 主角移动位置 X
	public int role_heyeY; // 主角移动位置 Y
	Image[] imgtitle; // 标题
	public Image imgcundtishi; // 存挡提示
	private Image[] imgRed;

	public void goto_CG() {
		try {
			// Load failures are swallowed; animbreak or imgbreak may be left unloaded.
			animbreak = new Animation();
			animbreak.loadAnimation(new DataInputStream(DeviceManager.device
					.getResourceAsStream("/cg/break.a")));
			imgbreak = new Image[1];
			imgbreak[0] = Game.loadImage("/cg/break.png");
		} catch (Exception e) {
		}
		logoImg = null;
		imgCG = new Image[13];
		for (int i = 0; i < imgCG.length; i++) {
			imgCG[i] = Game.loadImage("cg/" + i + ".png");
		}
		interval = 40;
		state = 104;
		// RMS_CG is nonzero after the first call, so rms_cg runs only once.
		if (RMS_CG == 0) {
			RMS_CG++;
			rms_cg();
		}
	}

	public void goto_main() {
		if (imgRed != null) {
			imgRed = null;
		}
		time = 0;
		systemInfoCtr = 0;
		logoImg = null;
		kLOCK = false;
		// Title images load once and are kept, unlike the save hint reloaded on every call.
		if (imgtitle == null) {
			imgtitle = new Image[8];
			for (int i = 0; i < imgtitle.length; i++) {
				imgtitle[i] = Game.loadImage("/title" + i + ".png");
			}
		}
		imgcundtishi = Game.loadImage("/cundtishi.png");
		playSound(1);
		menuPoint = 0;
		state = 2;
	}

	public void gotojingmai() {
		if (imgjingmai == null) {
			imgjingmai = new Image[6];
			for (int i = 0; i < imgjingmai.length; i++) {
				imgjingmai[i] = Game.loadImage("/jingmai" + i + ".png");
			}
		}
		if (imgjmjt == null) {
			imgjmjt = Game.loadImage("/jmjt.png");
		}

		DumaiID = 0;
		maiid = 0;
		jingmaiID = 0;
		jingmaitime = 0;
		panduan = false;
		buzukongtong = false;
		yeskaitong = false;
		nokaitong = false;
		state = -58;
	}

	public void gotomusic() {
		if (soudOpenImg == null) {
			soudOpenImg = new Image[2];
			for (int i = 0; i < soudOpenImg.length; i++) {
				soudOpenImg[i] = Game.loadImage("/sound" + i + ".png");
			}
		}
		if (yesImg == null) {
			yesImg = Game.loadImage("/yes.png");
		}
		if (noImg == null) {
			noImg = Game.loadImage("/no.png");
		}

		state = 102;
	}

	public void heyemoto(int map, int id, int localx, int localy, int toX,
			int toY) {
		roleheye = true;
		role.QiMa = false;
		heyeid = id;
		heyemap = map;
		// Toggles rather than sets, so a second move of the same object flips its restore flag
		// back.
		heyemoveb[heyemap][heyeid] = !heyemoveb[heyemap][heyeid];
		// Tile offset to pixels at 16 per tile, then truncated to a multiple of 3; 2 tiles gives
		// 32, stored as 30, and -32 becomes -30 since division truncates toward zero.
		role_heyeX = (toX - localx) * 16;
		role_heyeY = (toY - localy) * 16;
		// 对齐到3的倍数
		role_heyeX /= 3;
		role_heyeX *= 3;
		role_heyeY /= 3;
		role_heyeY *= 3;
		// goto_main clears this lock.
		kLOCK = true;
		state = -55;
		setScriptState(4);
	}
	public boolean laidian;
	public int roleX,roleY;
	
	/**
	 * Holds the kLOCK value saved by hideNotify. It starts false.
	 */
	public boolean keysuo=false;

	/**
	 * Runs the movement script of the trigger zone the role stands in on the current map,
	 * "-0" for the way out and "-1" for the way back.
	 */
	public void heyeyidong() {
		// Only these map values have trigger zones. Any other value of vVariable[2] leaves the
		// method with no effect. Each case reads its own row of heyemoveb: 40 to 45 use rows 0 to
		// 5, and 64 uses row 6.
		switch (vVariable[2].value) {
		
		
		case 40:
			// Integer division gives the cell column. With cellWidth 16, mapx from 48 to 63 all
			// give column 3.
			roleX=role.mapx/cellWidth;
			// Cell row is offset by 2 from the plain division. With cellWidth 16 and mapy 40:
			// 40/16 = 2, plus 2 gives row 4. Zone bounds below are written against this shifted
			// row. cellWidth must be nonzero or the division throws.
			roleY=role.mapy/cellWidth+2;		
			// Bounds are strict on both sides, so roleX>0&&roleX<4 covers columns 1 to 3 and
			// roleY>21&&roleY<23 covers only row 22. Column 1 of the flag row pairs with script
			// t0, and in general flag column k+1 goes with script tk.
			if(roleX>0&&roleX<4&&roleY>21&&roleY<23&&role.t3==3&&!heyemoveb[0][1])//0,1
			{
				// The "-0" script of a pair is only eligible while its flag is false. The "-1"
				// script is only eligible while it is true, so each pair offers one direction at a
				// time.
				loadCommandList(sPack, "/t0-0.s");
			}
			// The checks are separate ifs, not an else chain. If two zones matched in one call,
			// both scripts would be loaded in source order, with the later call made last.
			if(roleX>0&&roleX<4&&roleY>24&&roleY<26&&role.t3==4&&heyemoveb[0][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			// When t3 is 5 the facing sign also gates the zone: face>0 for one end and face<0 for
			// the other. With face equal to 0, neither end of such a pair fires.
			if(roleX>4&&roleX<6&&roleY>26&&roleY<31&&role.t3==5&&role.face>0&&!heyemoveb[0][2])
			{
				loadCommandList(sPack, "/t1-0.s");
			}
			if(roleX>16&&roleX<18&&roleY>26&&roleY<31&&role.t3==5&&role.face<0&&heyemoveb[0][2])
			{
				loadCommandList(sPack, "/t1-1.s");
			}
			if(roleX>10&&roleX<14&&roleY>17&&roleY<19&&role.t3==3&&!heyemoveb[0][3])//0,3
			{
				loadCommandList(sPack, "/t2-0.s");
			}
			if(roleX>10&&roleX<14&&roleY>33&&roleY<35&&role.t3==4&&heyemoveb[0][3])
			{
				loadCommandList(sPack, "/t2-1.s");
			}
			if(roleX>18&&roleX<22&&roleY>24&&roleY<26&&role.t3==4&&!heyemoveb[0][4])//0,4
			{
				loadCommandList(sPack, "/t3-0.s");
			}
			if(roleX>18&&roleX<22&&roleY>3&&roleY<5&&role.t3==3&&heyemoveb[0][4])
			{
				loadCommandList(sPack, "/t3-1.s");
			}
			if(roleX>16&&roleX<18&&roleY>3&&roleY<6&&role.t3==5&&role.face>0&&!heyemoveb[0][5])//0,5
			{
				loadCommandList(sPack, "/t4-0.s");
			}
			if(roleX>23&&roleX<25&&roleY>3&&roleY<6&&role.t3==5&&role.face<0&&heyemoveb[0][5])
			{
				loadCommandList(sPack, "/t4-1.s");
			}
			if(roleX>16&&roleX<18&&roleY>1&&roleY<4&&role.t3==5&&role.face<0&&!heyemoveb[0][6])//0,6
			{
				loadCommandList(sPack, "/t5-0.s");
			}
			if(roleX>6&&roleX<8&&roleY>1&&roleY<4&&role.t3==5&&role.face>0&&heyemoveb[0][6])
			{
				loadCommandList(sPack, "/t5-1.s");
			}
			break;
		// Same cell mapping as above, with zones and flags for this map.
		case 41:
			roleX=role.mapx/cellWidth;
			roleY=role.mapy/cellWidth+2;		
			// The way-out and way-back zones of a pair sit at different cells. Each end is tested
			// against the same flag with opposite polarity.
			if(roleX>4&&roleX<6&&roleY>28&&roleY<31&&role.t3==5&&role.face>0&&!heyemoveb[1][1])
			{
				loadCommandList(sPack, "/t0-0.s");
			}
			if(roleX>8&&roleX<10&&roleY>28&&roleY<31&&role.t3==5&&role.face<0&&heyemoveb[1][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			if(roleX>10&&roleX<14&&roleY>26&&roleY<28&&role.t3==4&&!heyemoveb[1][2])
			{
				loadCommandList(sPack, "/t1-0.s");
			}
			if(roleX>14&&roleX<18&&roleY>7&&roleY<9&&role.t3==3&&heyemoveb[1][2])
			{
				loadCommandList(sPack, "/t1-1.s");
			}
			if(roleX>14&&roleX<16&&roleY>28&&roleY<31&&role.t3==5&&role.face>0&&!heyemoveb[1][4])
			{
				loadCommandList(sPack, "/t3-0.s");
			}
			if(roleX>18&&roleX<20&&roleY>28&&roleY<31&&role.t3==5&&role.face<0&&heyemoveb[1][4])
			{
				loadCommandList(sPack, "/t3-1.s");
			}
			if(roleX>20&&roleX<24&&roleY>26&&roleY<28&&role.t3==4&&!heyemoveb[1][5])
			{
				loadCommandList(sPack, "/t4-0.s");
			}
			if(roleX>20&&roleX<24&&roleY>15&&roleY<17&&role.t3==3&&heyemoveb[1][5])
			{
				loadCommandList(sPack, "/t4-1.s");
			}
			if(roleX>17&&roleX<20&&roleY>12&&roleY<15&&role.t3==5&&role.face<0&&!heyemoveb[1][6])//t5
			{
				loadCommandList(sPack, "/t5-0.s");
			}
			if(roleX>13&&roleX<16&&roleY>12&&roleY<15&&role.t3==5&&role.face>0&&heyemoveb[1][6])
			{
				loadCommandList(sPack, "/t5-1.s");
			}
			if(roleX>9&&roleX<13&&roleY>10&&roleY<12&&role.t3==4&&!heyemoveb[1][7])//t6
			{
				loadCommandList(sPack, "/t6-0.s");
			}
			if(roleX>9&&roleX<13&&roleY>4&&roleY<6&&role.t3==3&&heyemoveb[1][7])
			{
				loadCommandList(sPack, "/t6-1.s");
			}
			if(roleX>9&&roleX<13&&roleY>15&&roleY<17&&role.t3==3&&!heyemoveb[1][8])//t7
			{
				loadCommandList(sPack, "/t7-0.s");
			}
			if(roleX>15&&roleX<17&&roleY>20&&roleY<23&&role.t3==5&&role.face<0&&heyemoveb[1][8])
			{
				loadCommandList(sPack, "/t7-1.s");
			}
			if(roleX>17&&roleX<21&&roleY>17&&roleY<19&&role.t3==4&&!heyemoveb[1][9])//t8
			{
				loadCommandList(sPack, "/t8-0.s");
			}
			if(roleX>17&&roleX<21&&roleY>2&&roleY<4&&role.t3==3&&heyemoveb[1][9])
			{
				loadCommandList(sPack, "/t8-1.s");
			}
			if(roleX>17&&roleX<21&&roleY>22&&roleY<24&&role.t3==3&&!heyemoveb[1][10])//t9
			{
				loadCommandList(sPack, "/t9-0.s");
			}
			if(roleX>17&&roleX<21&&roleY>32&&roleY<34&&role.t3==4&&heyemoveb[1][10])
			{
				loadCommandList(sPack, "/t9-1.s");
			}
			if(roleX>22&&roleX<24&&roleY>19&&roleY<22&&role.t3==5&&role.face>0&&!heyemoveb[1][11])//t10
			{
				loadCommandList(sPack, "/t10-0.s");
			}
			if(roleX>24&&roleX<26&&roleY>19&&roleY<22&&role.t3==5&&role.face<0&&heyemoveb[1][11])
			{
				loadCommandList(sPack, "/t10-1.s");
			}
			break;
		case 42:
				roleX=role.mapx/cellWidth;
				roleY=role.mapy/cellWidth+2;		
				if(roleX>0&&roleX<3&&roleY>15&&roleY<17&&role.t3==4&&!heyemoveb[2][1])
				{
					loadCommandList(sPack, "/t0-0.s");
				}
				if(roleX>8&&roleX<10&&roleY>8&&roleY<12&&role.t3==5&&role.face<0&&heyemoveb[2][1])
				{
					loadCommandList(sPack, "/t0-1.s");
				}
				
				if(roleX>0&&roleX<4&&roleY>27&&roleY<29&&role.t3==3&&!heyemoveb[2][2])
				{
					loadCommandList(sPack, "/t1-0.s");
				}
				if(roleX>5&&roleX<7&&roleY>35&&roleY<40&&role.t3==5&&role.face<0&&heyemoveb[2][2])
				{
					loadCommandList(sPack, "/t1-1.s");
				}
				
				if(roleX>7&&roleX<9&&roleY>25&&roleY<29&&role.t3==5&&role.face>0&&!heyemoveb[2][3])
				{
					loadCommandList(sPack, "/t2-0.s");
				}
				if(roleX>31&&roleX<33&&roleY>25&&roleY<29&&role.t3==5&&role.face<0&&heyemoveb[2][3])
				{
					loadCommandList(sPack, "/t2-1.s");
				}
				
				if(roleX>10&&roleX<14&&roleY>34&&roleY<36&&role.t3==4&&!heyemoveb[2][4])
				{
					loadCommandList(sPack, "/t3-0.s");
				}
				if(roleX>10&&roleX<14&&roleY>11&&roleY<13&&role.t3==3&&heyemoveb[2][4])
				{
					loadCommandList(sPack, "/t3-1.s");
				}
				if(roleX>16&&roleX<21&&roleY>6&&roleY<8&&role.t3 == 3&&!heyemoveb[2][5])//t4
				{
					loadCommandList(sPack, "/t4-0.s");
				}
				if(roleX>16&&roleX<21&&roleY>20&&roleY<22&&role.t3 == 4&&heyemoveb[2][5])
				{
					loadCommandList(sPack, "/t4-1.s");
				}
				if(roleX>17&&roleX<21&&roleY>24&&roleY<26&&role.t3==3&&!heyemoveb[2][6])//t5
				{
					loadCommandList(sPack, "/t5-0.s");
				}
				if(roleX>24&&roleX<28&&roleY>32&&roleY<34&&role.t3==4&&heyemoveb[2][6])
				{
					loadCommandList(sPack, "/t5-1.s");
				}
				if(roleX>23&&roleX<25&&roleY>8&&roleY<13&&role.t3==5&&role.face<0&&!heyemoveb[2][7])//t6
				{
					loadCommandList(sPack, "/t6-0.s");
				}
				if(roleX>14&&roleX<16&&roleY>8&&roleY<13&&role.t3==5&&role.face>0&&heyemoveb[2][7])
				{
					loadCommandList(sPack, "/t6-1.s");
				}
				
				if(roleX>23&&roleX<25&&roleY>17&&roleY<22&&role.t3==5&&role.face<0&&!heyemoveb[2][8])//t7
				{
					loadCommandList(sPack, "/t7-0.s");
				}
				if(roleX>7&&roleX<9&&roleY>17&&roleY<22&&role.t3==5&&role.face>0&&heyemoveb[2][8])
				{
					loadCommandList(sPack, "/t7-1.s");
				}
			 
			break;
		case 43:
			roleX=role.mapx/cellWidth;
			roleY=role.mapy/cellWidth+2;		
			if(roleX>0&&roleX<4&&roleY>11&&roleY<13&&role.t3==3&&!heyemoveb[3][1])//t0
			{
				loadCommandList(sPack, "/t0-0.s");
			}
			if(roleX>0&&roleX<4&&roleY>17&&roleY<19&&role.t3==4&&heyemoveb[3][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			if(roleX>4&&roleX<6&&roleY>8&&roleY<13&&role.t3==5&&role.face>0&&!heyemoveb[3][2])//t1
			{
				loadCommandList(sPack, "/t1-0.s");
			}
			if(roleX>23&&roleX<25&&roleY>8&&roleY<13&&role.t3==5&&role.face<0&&heyemoveb[3][2])
			{
				loadCommandList(sPack, "/t1-1.s");
			}
			if(roleX>14&&roleX<18&&roleY>5&&roleY<7&&role.t3 == 3&&!heyemoveb[3][3])//t2
			{
				loadCommandList(sPack, "/t2-0.s");
			}
			if(roleX>14&&roleX<18&&roleY>9&&roleY<11&&role.t3 == 4&&heyemoveb[3][3])
			{
				loadCommandList(sPack, "/t2-1.s");
			}
			if(roleX>11&&roleX<15&&roleY>15&&roleY<17&&role.t3==3&&!heyemoveb[3][4])//t3
			{
				loadCommandList(sPack, "/t3-0.s");
			}
			if(roleX>11&&roleX<15&&roleY>26&&roleY<28&&role.t3==4&&heyemoveb[3][4])
			{
				loadCommandList(sPack, "/t3-1.s");
			}
			if(roleX>25&&roleX<27&&roleY>11&&roleY<13&&role.t3==3&&!heyemoveb[3][5])//t4
			{
				loadCommandList(sPack, "/t4-0.s");
			}
			if(roleX>25&&roleX<27&&roleY>17&&roleY<19&&role.t3==4&&heyemoveb[3][5])
			{
				loadCommandList(sPack, "/t4-1.s");
			}
			if(roleX>20&&roleX<22&&roleY>22&&roleY<27&&role.t3==5&&role.face<0&&!heyemoveb[3][6])//t5
			{
				loadCommandList(sPack, "/t5-0.s");
			}
			if(roleX>6&&roleX<8&&roleY>22&&roleY<27&&role.t3==5&&role.face>0&&heyemoveb[3][6])
			{
				loadCommandList(sPack, "/t5-1.s");
			}
			if(roleX>30&&roleX<32&&roleY>12&&roleY<15&&role.t3==5&&role.face<0&&!heyemoveb[3][7])
			{
				loadCommandList(sPack, "/t6-0.s");
			}
			if(roleX>18&&roleX<20&&roleY>12&&roleY<15&&role.t3==5&&role.face>0&&heyemoveb[3][7])
			{
				loadCommandList(sPack, "/t6-1.s");
			}
			break;
		case 44:
			roleX=role.mapx/cellWidth;
			roleY=role.mapy/cellWidth+2;		
			if(roleX>1&&roleX<5&&roleY>10&&roleY<12&&role.t3==4&&!heyemoveb[4][1])
			{
				loadCommandList(sPack, "/t0-0.s");
			}
			if(roleX>1&&roleX<5&&roleY>3&&roleY<5&&role.t3==3&&heyemoveb[4][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			if(roleX>0&&roleX<4&&roleY>22&&roleY<24&&role.t3==3&&!heyemoveb[4][2])
			{
				loadCommandList(sPack, "/t1-0.s");
			}
			if(roleX>0&&roleX<4&&roleY>31&&roleY<33&&role.t3==4&&heyemoveb[4][2])
			{
				loadCommandList(sPack, "/t1-1.s");
			}
			if(roleX>10&&roleX<12&&roleY>34&&roleY<39&&role.t3==5&&role.face>0&&!heyemoveb[4][3])
			{
				loadCommandList(sPack, "/t2-0.s");
			}
			if(roleX>12&&roleX<14&&roleY>34&&roleY<39&&role.t3==5&&role.face<0&&heyemoveb[4][3])
			{
				loadCommandList(sPack, "/t2-1.s");
			}
			if(roleX>18&&roleX<20&&roleY>34&&roleY<39&&role.t3==5&&role.face>0&&!heyemoveb[4][4])//t3
			{
				loadCommandList(sPack, "/t3-0.s");
			}
			if(roleX>32&&roleX<34&&roleY>34&&roleY<39&&role.t3==5&&role.face<0&&heyemoveb[4][4])
			{
				loadCommandList(sPack, "/t3-1.s");
			}
			if(roleX>8&&roleX<10&&roleY>0&&roleY<3&&role.t3==5&&role.face>0&&!heyemoveb[4][5])//t4
			{
				loadCommandList(sPack, "/t4-0.s");
			}
			if(roleX>31&&roleX<33&&roleY>0&&roleY<3&&role.t3==5&&role.face<0&&heyemoveb[4][5])
			{
				loadCommandList(sPack, "/t4-1.s");
			}
			if(roleX>9&&roleX<13&&roleY>10&&roleY<12&&role.t3==3&&!heyemoveb[4][6])//t5
			{
				loadCommandList(sPack, "/t5-0.s");
			}
			if(roleX>9&&roleX<13&&roleY>22&&roleY<24&&role.t3==4&&heyemoveb[4][6])
			{
				loadCommandList(sPack, "/t5-1.s");
			}
			if(roleX>19&&roleX<21&&roleY>17&&roleY<22&&role.t3==5&&role.face<0&&!heyemoveb[4][7])//t6
			{
				loadCommandList(sPack, "/t6-0.s");
			}
			if(roleX>5&&roleX<7&&roleY>17&&roleY<22&&role.t3==5&&role.face>0&&heyemoveb[4][7])
			{
				loadCommandList(sPack, "/t6-1.s");
			}
			if(roleX>24&&roleX<28&&roleY>14&&roleY<16&&role.t3 == 4&&!heyemoveb[4][8])//t7
			{
				loadCommandList(sPack, "/t7-0.s");
			}
			if(roleX>24&&roleX<28&&roleY>6&&roleY<8&&role.t3 == 3&&heyemoveb[4][8])
			{
				loadCommandList(sPack, "/t7-1.s");
			}
			if(roleX>25&&roleX<27&&roleY>23&&roleY<28&&role.t3==5&&role.face>0&&!heyemoveb[4][9])//t8
			{
				loadCommandList(sPack, "/t8-0.s");
			}
			if(roleX>31&&roleX<33&&roleY>28&&roleY<33&&role.t3==5&&role.face<0&&heyemoveb[4][9])
			{
				loadCommandList(sPack, "/t8-1.s");
			}
			if(roleX>34&&roleX<36&&roleY>7&&roleY<12&&role.t3==5&&role.face<0&&!heyemoveb[4][10])//t9
			{
				loadCommandList(sPack, "/t9-0.s");
			}
			if(roleX>13&&roleX<15&&roleY>7&&roleY<12&&role.t3==5&&role.face>0&&heyemoveb[4][10])
			{
				loadCommandList(sPack, "/t9-1.s");
			}
			if(roleX>34&&roleX<38&&roleY>25&&roleY<27&&role.t3 == 4&&!heyemoveb[4][11])//t10
			{
				loadCommandList(sPack, "/t10-0.s");
			}
			if(roleX>34&&roleX<38&&roleY>20&&roleY<22&&role.t3 == 3&&heyemoveb[4][11])
			{
				loadCommandList(sPack, "/t10-1.s");
			}
			break;
		case 45:
			roleX=role.mapx/cellWidth;
			roleY=role.mapy/cellWidth+2;		
			
			if(roleX>8&&roleX<12&&roleY>10&&roleY<12&&role.t3==4&&!heyemoveb[5][1])//t0
			{
				loadCommandList(sPack, "/t0-0.s");
			}
			if(roleX>8&&roleX<12&&roleY>4&&roleY<6&&role.t3==3&&heyemoveb[5][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			if(roleX>8&&roleX<12&&roleY>16&&roleY<18&&role.t3==3&&!heyemoveb[5][2])//t1
			{
				loadCommandList(sPack, "/t1-0.s");
			}
			if(roleX>8&&roleX<12&&roleY>25&&roleY<27&&role.t3==4&&heyemoveb[5][2])
			{
				loadCommandList(sPack, "/t1-1.s");
			}
			if(roleX>16&&roleX<20&&roleY>6&&roleY<8&&role.t3==3&&!heyemoveb[5][3])//t2
			{
				loadCommandList(sPack, "/t2-0.s");
			}
			if(roleX>16&&roleX<20&&roleY>10&&roleY<12&&role.t3==4&&heyemoveb[5][3])
			{
				loadCommandList(sPack, "/t2-1.s");
			}
			if(roleX>16&&roleX<20&&roleY>16&&roleY<18&&role.t3==3&&!heyemoveb[5][4])//t3
			{
				loadCommandList(sPack, "/t3-0.s");
			}
			if(roleX>26&&roleX<28&&roleY>28&&roleY<33&&role.t3==5&&role.face<0&&heyemoveb[5][4])
			{
				loadCommandList(sPack, "/t3-1.s");
			}
			
			
			break;
		// This map has one pair only, using flag row 6, column 1.
		case 64:
			roleX=role.mapx/cellWidth;
			roleY=role.mapy/cellWidth+2;		
			// roleX>0&&roleX<2 admits only column 1.
			if(roleX>0&&roleX<2&&roleY>21&&roleY<23&&role.t3==3&&!heyemoveb[6][1])
			{
				loadCommandList(sPack, "/t0-0.s");
			}
			if(roleX>9&&roleX<11&&roleY>36&&roleY<38&&role.t3==5&&role.face>0&&heyemoveb[6][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			break;
		}
	}

	/**
	 * Called when the game application is brought to the background.
	 */
	@Override
	public void hideNotify() {
		// Nothing is saved or stopped when laidian is true, so kLOCK and the music are left as
		// they were.
		if (laidian==false) {
			// The current lock state is copied into keysuo before kLOCK is cleared. Reversing
			// these two lines would always store false.
			keysuo=kLOCK;
			// kLOCK is left false while the canvas is hidden.
			kLOCK=false;
					
			
			stopMusic();//后台时声音
		}
		

	}
	int[] scriptFileOff;
	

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

	/** 4x4格子里按方向键移动光标，必要时滚动首行；移动了返回true */
	private boolean moveBoxFocus(int k, int length) {
		int f = equipBoxFocusIndex + (k == -1 ? -4 : k == -2 ? 4 : k == -3 ? -1 : 1);
		if (f < 0 || f >= length) {
			return false;
		}
		equipBoxFocusIndex = f;
		if (f / 4 < equipBoxLineIndex) {
			equipBoxLineIndex = f / 4;
		} else if (f / 4 > equipBoxLineIndex + 3) {
			equipBoxLineIndex = f / 4 - 3;
		}
		return true;
	}

	/** 按键处理：每帧由run调用一次，把keyPressed记下的键交给当前状态 */
	void keyPressProcess() {
		if (!keyPressed) {
			return;
		}
		keyPressed = false;
		int key = keyValue;
		switch (state) {
		case 102:// 声音提示：左软键/确定开声音，右软键关声音；首次运行接着问是否观看CG，否则进标题
			if (keyOK(key) || key == -7) {
				vol = key == -7 ? 0 : 1;
				if (vol == 0) {
					stopMusic();
				}
				if (RMS_CG == 0) {
					state = -70;
					playSound(0);
				} else {
					goto_main();
				}
			}
			break;
		case -70:// 是否观看片头CG
			if (keyOK(key)) {
				goto_CG();
			} else if (key == -7) {
				goto_main();
			}
			break;
		case 2:// 标题（-7 退出已在keyPressed里处理）
			if (cundtishi) {
				// 已有存档提示：左键新游戏（清掉存档0），右键继续
				if (key == -6) {
					menuPoint = 0;
					deleterms(0);
					startGame((byte) 0);
					cundtishi = false;
				} else if (key == -7) {
					menuPoint = 0;
					startGame((byte) 1);
					cundtishi = false;
				}
			} else if (keyOK(key)) {
				if (menuPoint == 3) {
					// 帮助与关于：游戏介绍、商城道具、游戏关于
					help_string = parseTxt(TXT_HELP[0] + "\n" + TXT_HELP[1] + "\n" + TXT_HELP[2], gameWidth - 40,
							smallFont, '\n');
					helpY = 0;
					menuPoint = 0;
					oldState = state;
					state = 44;
				} else {
					// 开始：存档0已有存档先提示，否则进存档位
					Recordid = 0;
					if (cundangb[0]) {
						cundtishi = true;
					} else {
						cundelete = false;
						state = -73;
					}
				}
			}
			break;
		case -73:// 存档位：上下选，确定开始/读取，左软键删除，右软键返回
			if (cundelete) {
				if (keyOK(key)) {
					deleterms(Recordid);
					cundelete = false;
				} else if (key == -7) {
					cundelete = false;
				}
			} else if (keyValue(key) == -1) {
				Recordid = (Recordid + 2) % 3;
			} else if (keyValue(key) == -2) {
				Recordid = (Recordid + 1) % 3;
			} else if (keyValue(key) == -5) {
				menuPoint = 0;
				startGame((byte) (cundangb[Recordid] ? 1 : 0));
			} else if (key == -6) {
				cundelete = cundangb[Recordid];
			} else if (key == -7) {
				state = 2;
			}
			break;
		case -66:// 退出确认
			if (keyOK(key)) {
				isRun = false;
			} else if (key == -7) {
				state = oldState;
			}
			break;
		case -53:
		case -45:
		case -34:
		case 6: {// 大地图和战斗：方向、确定、*、#、1/3/7/9/0、菜单
			if (state == 6 && iskeyb) {
				break;// 剧情中与触屏一样不接受
			}
			int k = keyValue(key);
			if (k >= -4 && k <= -1) {
				// 同摇杆：只按住一个方向，跑动
				kUP = k == -1;
				kDOWN = k == -2;
				kLEFT = k == -3;
				kRIGHT = k == -4;
				paoing = true;
				is_keyfu = false;// 灵符框每按一次移一格
			} else if (k == -5) {
				if (state == 6) {
					roleClick(0, width, 0, height);// 对话/调查
				} else {
					// 同触屏攻击键：松开确定键时恢复方向
					paoing = false;
					kOK = true;
					ktempUP = kUP;
					ktempDOWN = kDOWN;
					ktempLEFT = kLEFT;
					ktempRIGHT = kRIGHT;
					kUP = kDOWN = kLEFT = kRIGHT = false;
				}
			} else if (k == -7) {
				buildGameMenu();
			} else if (key == 42) {
				RPGkey = false;
				kSTAR = true;
			} else if (key == 35) {
				if (state != -45) {// 教学中#由keyPressed的教程处理
					RPGkey = false;
					kSharp = true;
				}
			} else if (key == 49) {
				kKey1 = true;
			} else if (key == 51) {
				kKey3 = true;
			} else if (key == 55) {
				kKey7 = true;
			} else if (key == 57) {
				kKey9 = true;
			} else if (key == 48 && state == 6) {
				// 地图，按0键返回
				if (imgditu == null) {
					imgditu = loadImage("/ditu.png");
				}
				oldState = state;
				state = -69;
			} else if (key == 48) {
				kKey0 = true;
			}
			break;
		}
		case 8:// 对话：每页两行，确定翻页，最后一页关闭并继续脚本
			if (keyOK(key)) {
				if (State_Sub_Action < (lst_string.length - 1) >> 1) {
					State_Sub_Action++;
				} else {
					State_Sub_Action = 0;
					_kong = 0;
					setScriptState(3);
					state = maskCombatState != 0 ? maskCombatState : 6;
				}
			}
			break;
		case 96:// 保存结果
			if (keyOK(key)) {
				state = oldState;
			}
			break;
		case -72:// 复活：左软键复活（有次数）或去商城买复活，右软键取消回城
			if (keyOK(key)) {
				if (role.fuhuo > 0) {
					role.fuhuo--;
					role.hp = role.maxHp;
					role.mp = role.maxMp;
					role.changeState(2);
					fuhuob = true;
					fuhuotime = 0;
					state = -34;
				} else {
					buildBUY();
					buyid = 1;
					buylxid = 2;
					buywpid = 10;
					stringbuy = parseTxt(strbuy[buywpid], gameWidth - 80, smallFont, '\n');
				}
			} else if (key == -7) {
				time = 0;
				state = 42;// drawClip后returnTown
			}
			break;
		case -56:// 游戏结束，确定回标题
			if (keyOK(key)) {
				sb();
			}
			break;
		case -31:// 是否进入教学模式？
			if (keyOK(key)) {
				if (vVariable[2].value == 2000 || vVariable[2].value == 2001) {
					state = -43;// 教学地图上：-43 载入jc01.s
				} else {
					returnTown(2001);// 载入教学地图，其0.s进图后用H,-43开始
				}
			} else if (key == -7) {
				state = 6;
			}
			break;
		case -52:// 答题：上下选答案，确定后把答案(1..3)交给脚本变量daan
			if (keyValue(key) == -1) {
				daanid = (daanid + 2) % 3;
			} else if (keyValue(key) == -2) {
				daanid = (daanid + 1) % 3;
			} else if (keyOK(key)) {
				if (isHave("daan") >= 0) {
					vVariable[isHave("daan")].value = daanid + 1;
				}
				setScriptState(3);
				state = 6;
			}
			break;
		case 15: {
			// 游戏菜单：左右选图标，确定后由paint翻页结束时changeGmIndex(menuPoint)
			int k = keyValue(key);
			if (fankai) {
				break;
			}
			if (k == -3) {
				menuPoint = (menuPoint + 5) % 6;
			} else if (k == -4) {
				menuPoint = (menuPoint + 1) % 6;
			} else if (keyOK(key)) {
				if (menuPoint == 5 && vVariable[2].value == 2001) {
					createSystemInfo("剧情中不能退出");
				} else {
					fankai = true;
				}
			} else if (k == -7) {
				// 回到场景或战斗；#键可再次打开背包
				RPGkey = false;
				state = maskCombatState == 0 ? 6 : maskCombatState;
			}
			break;
		}
		case 16:
			// 角色属性
			if (key == -7 || keyOK(key)) {
				state = 15;
				menuPoint = 0;
			}
			break;
		case 17: {
			// 装备：0-4身上（0 1 / 2 3 / 4），5为下面一行背包（equipBoxLineIndex为第一格）
			int k = keyValue(key);
			int f = equipFocusIndex;
			if (k == -1) {
				f = f >= 5 ? 4 : f == 4 ? 2 : f >= 2 ? f - 2 : f;
			} else if (k == -2) {
				f = f < 2 ? f + 2 : f < 4 ? 4 : 5;
			} else if ((k == -3 || k == -4) && f < 4) {
				f ^= 1;
			} else if (k == -3 && f == 5 && equipBoxFocusIndex > 0) {
				equipBoxFocusIndex--;
			} else if (k == -4 && f == 5 && equipBoxFocusIndex < INT_ROLEQUIPBOX_MAXNUM - 1) {
				equipBoxFocusIndex++;
			} else if (keyOK(key)) {
				if (f < 5 ? roleEquip[f] > 0 : roleEquipBox[equipBoxFocusIndex] > 0) {
					selString = new String[] { f < 5 ? "卸下" : "装备", "查看" };
					menuPoint = 0;
					state = (byte) (f < 5 ? -10 : -11);
				}
				break;
			} else if (k == -7) {
				state = 15;
				menuPoint = 2;
				break;
			}
			equipFocusIndex = f;
			if (equipBoxFocusIndex < equipBoxLineIndex) {
				equipBoxLineIndex = equipBoxFocusIndex;
			} else if (equipBoxFocusIndex > equipBoxLineIndex + 3) {
				equipBoxLineIndex = equipBoxFocusIndex - 3;
			}
			reFreshRoleEquipBox(equipBoxLineIndex);
			if (f < 5) {
				changeString(roleEquip, f);
			} else {
				changeString(roleEquipBox, equipBoxFocusIndex);
			}
			break;
		}
		case -10:
		case -11: {
			// 装备的小菜单：-10身上（卸下/查看），-11背包（装备/查看）
			int k = keyValue(key);
			if (k == -1 && menuPoint > 0) {
				menuPoint--;
			} else if (k == -2 && menuPoint < selString.length - 1) {
				menuPoint++;
			} else if (k == -7) {
				state = 17;
			} else if (keyOK(key)) {
				if (menuPoint == 1) {
					state = -12;
					break;
				}
				int hit = 0;
				if (equipFocusIndex < 5) {
					if (!unloadEquip(equipFocusIndex)) {
						hit = 26; // 背包已满
					}
				} else {
					int vis = equipBoxFocusIndex - equipBoxLineIndex;
					if (roleEquipMenu[vis] > 53) {
						hit = 24; // 物品不匹配（宝石、草药）
					} else if (!loadEquip(vis)) {
						hit = 25; // 等级不够
					}
				}
				state = 17;
				if (equipFocusIndex < 5) {
					changeString(roleEquip, equipFocusIndex);
				} else {
					changeString(roleEquipBox, equipBoxFocusIndex);
				}
				if (hit > 0) {
					createHitList(hit);
				}
			}
			break;
		}
		case -12:
		case 78:
		case 79:
		case 80:
			// 物品说明、提示信息：任意键回装备
			state = 17;
			break;
		case 19: {
			// 背包：4x4格，equipBoxLineIndex为首行
			int k = keyValue(key);
			int f = equipBoxFocusIndex;
			if (k >= -4 && k <= -1) {
				if (moveBoxFocus(k, INT_ROLEQUIPBOX_MAXNUM)) {
					reFreshRoleBox(equipBoxLineIndex * 4);
					changeString(roleEquipBox, equipBoxFocusIndex);
				}
			} else if (key == 42 && !qySMS.is_BBX) {
				// *键切换低级/高级灵符（同触摸）
				if (role.Fuplay) {
					createSystemInfo("灵符使用中无法切换");
				} else {
					fuzhiid = 1 - fuzhiid;
				}
			} else if (keyOK(key) && roleEquipBox[f] > 0) {
				selString = roleEquipBox[f] > 60 ? new String[] { "设置加血", "设置加蓝", "查看" }
						: new String[] { "装备", "查看" };
				menuPoint = 0;
				state = -13;
			} else if (k == -7) {
				state = oldState;
				menuPoint = 3;
			}
			break;
		}
		case -13: {
			// 背包小菜单：草药（设置加血/设置加蓝/查看），其他（装备/查看）
			int k = keyValue(key);
			int id = roleEquipBox[equipBoxFocusIndex];
			if (k == -1 && menuPoint > 0) {
				menuPoint--;
			} else if (k == -2 && menuPoint < selString.length - 1) {
				menuPoint++;
			} else if (k == -7) {
				state = 19;
			} else if (keyOK(key)) {
				state = 19;
				if (menuPoint == selString.length - 1) {
					state = -14;
				} else if (id > 60) {
					// 1/3键快捷草药：kuaikeys = {加血id, 加蓝id, 加血格, 加蓝格, 加血等级, 加蓝等级}
					kuaikeys[menuPoint] = id;
					kuaikeys[menuPoint + 2] = equipBoxFocusIndex;
					kuaikeys[menuPoint + 4] = INT_EQUIP[id - 1][2];
				} else if (id > 53) {
					createSystemInfo("宝石不能装备");
				} else {
					roleEquipMenu[0] = (byte) id;
					if (!loadEquip(0)) {
						createSystemInfo("等级不够");
					}
					// 换下的装备进了背包，要有它的图
					buildNeedEquipImg(roleEquipBox);
					reFreshRoleBox(equipBoxLineIndex * 4);
					changeString(roleEquipBox, equipBoxFocusIndex);
				}
			}
			break;
		}
		case -14:
			state = 19;
			break;
		case -58: {
			// 经脉：上下选穴位，左右切换任脉/督脉，确定打通
			int k = keyValue(key);
			boolean[] mai = DumaiID == 0 ? renmai : dumai;
			if (jingmaiID == 1) {
				// 确认框；结果提示显示时不收键
				if (panduan) {
					break;
				}
				if (keyOK(key)) {
					panduan = true;
					jingmaitime = 0;
					buzukongtong = role.Xiuwei < NextXiuLeve[maiid];
					if (!buzukongtong) {
						role.Xiuwei -= NextXiuLeve[maiid];
						mai[maiid] = true;
						GetEffect(DumaiID, maiid);
					}
				} else if (k == -7) {
					jingmaiID = 0;
				}
			} else if (k == -1 && maiid > 0) {
				maiid--;
			} else if (k == -2 && maiid < mai.length - 1) {
				maiid++;
			} else if (k == -3 || k == -4) {
				DumaiID = 1 - DumaiID;
			} else if (keyOK(key)) {
				jingmaitime = 0;
				if (mai[maiid]) {
					yeskaitong = true;
				} else if (maiid > 0 && !mai[maiid - 1]) {
					nokaitong = true;
				} else {
					buzukongtong = role.Xiuwei < NextXiuLeve[maiid];
					jingmaiID = 1;
				}
			} else if (k == -7) {
				state = 15;
				menuPoint = 1;
			}
			break;
		}
		case 21: {
			// 任务：Missionmain 0列表 1弹出菜单 2说明；上下由drawmission按kUP/kDOWN处理
			int k = keyValue(key);
			boolean zhu = !ZhuMissionNoMap && Missiondis == 1;
			int slot = Missiondis - (ZhuMissionNoMap ? 2 : 3); // 支线任务序号
			if (RenwuTi[1]) {
				// "确认要放弃此任务?"
				if (keyOK(key)) {
					delatMission(Spurstempid[slot]);
				} else if (k == -7) {
					RenwuTi[1] = false;
					MissionHEIGHT = 0;
				}
			} else if (k == -1) {
				kUP = true;
			} else if (k == -2) {
				kDOWN = true;
			} else if (Missionmain == 1) {
				if (k == -7) {
					Missionmain = 0;
				} else if (keyOK(key)) {
					Missionmain = 0;
					if (Missionmainindex == 2) {
						state = -68;
					} else if (Missionmainindex == 1) {
						RenwuTi[zhu ? 0 : 1] = true;
					} else if (zhu) {
						TrackMission = 0;
						RenwuTi[3] = true;
					} else if (gzSpurs[gzMissionid] && gzMissionid != slot) {
						RenwuTi[2] = true;
					} else {
						gzMissionid = slot;
						gzSpurs[slot] = true;
						RenwuTi[3] = true;
					}
				}
			} else if (Missionmain == 2) {
				if (k == -3 || k == -7) {
					Missionmain = 0;
					strMissionScrollY = 0;
					MissionjinY2 = 0;
				}
			} else if (k == -4) {
				Missionmain = 2;
			} else if (key == -6) {
				if (zhu || slot >= 0 && slot < SpursMissid) {
					strmissiontxt = new String[] { "跟踪任务", "放弃任务", "跟踪设置" };
					Missionmainindex = 0;
					Missionmain = 1;
				}
			} else if (k == -5) {
				// 领取奖励（同触摸的领取框）
				rwjl_id = rwjl_zz = rwjl_time = 0;
				zhu_sprmissionwin(0);
				str_winY = 0;
				state = -64;
			} else if (k == -7) {
				state = 15;
				menuPoint = 4;
			}
			break;
		}
		case -68:
			// 自动跟踪开关
			if (key == 48 || keyOK(key)) {
				genzongb = !genzongb;
			} else if (key == -7) {
				state = 21;
			}
			break;
		case -64: {
			// 任务奖励：左右切换主线/支线，上下选任务，确定领取
			int k = keyValue(key);
			if (keyOK(key)) {
				int n = lingqu[rwjl_zz][rwjl_id] ? 2 : missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id]] ? 1 : 0;
				if (n == 1) {
					lingqu[rwjl_zz][rwjl_id] = true;
					if (rwjl_zz == 0) {
						zhu_missionwin(rwjl_id);
					} else {
						zhi_missionwin(rwjl_id);
					}
				}
				// 0没有完成 1领取成功 2已经领过
				rwjl_b[0] = rwjl_b[1] = rwjl_b[2] = false;
				rwjl_b[n] = true;
				rwjl_time = 0;
				break;
			}
			if (k == -3 || k == -4) {
				rwjl_zz = 1 - rwjl_zz;
				rwjl_id = 0;
			} else if (k == -1 && rwjl_id > 0) {
				rwjl_id--;
			} else if (k == -2 && rwjl_id < missionwin_num[rwjl_zz].length - 1) {
				rwjl_id++;
			} else {
				if (k == -7) {
					state = 21;
				}
				break;
			}
			if (rwjl_zz == 0) {
				zhu_sprmissionwin(rwjl_id);
			} else {
				zhi_sprmissionwin(rwjl_id);
			}
			str_winY = 0;
			break;
		}
		case 11: {
			// 系统菜单：0保存 1声音 2帮助 3引导 4返回标题 5退出
			int k = keyValue(key);
			if (k == -3) {
				menuPoint = (menuPoint + 5) % 6;
			} else if (k == -4) {
				menuPoint = (menuPoint + 1) % 6;
			} else if (k == -7) {
				state = 15;
				menuPoint = 5;
			} else if (keyOK(key)) {
				oldState = 11;
				switch (menuPoint) {
				case 0:
					if (cundangb[Recordid]) {
						state = -41;
					} else {
						time = 0;
						state = 89;
					}
					break;
				case 1:
					state = 103;
					break;
				case 2:
					if (qyhelp == null) {
						qyhelp = new QYHelp(imghelp2, 50, 0, gameWidth - 100, gameHeight);
					}
					state = 3;
					break;
				case 3:
					if (imgdian == null) {
						imgdian = new Image[] { loadImage("/dian0.png"), loadImage("/dian1.png") };
					}
					dragged = new DraggedImage(imghelp, gameWidth / 2, gameHeight, 0, 0, 1, false, true, false);
					state = -71;
					break;
				case 4:
					state = -65;
					break;
				default:
					state = -66;
					break;
				}
			}
			break;
		}
		case -41:
			// 是否覆盖存档？
			if (keyOK(key)) {
				time = 0;
				state = 89;
			} else if (key == -7) {
				state = 11;
			}
			break;
		case -65:
			// 返回标题，清掉这局的角色和任务
			if (keyOK(key)) {
				sb();
			} else if (key == -7) {
				state = 11;
			}
			break;
		case 103:
			// 声音开关（同标题的声音键；恢复上一首曲子，同showNotify）
			if (keyOK(key)) {
				vol = 1 - vol;
				if (vol > 0) {
					playSound(oldMusicIndex);
				} else {
					stopMusic();
				}
			} else if (key == -7) {
				state = oldState;
			}
			break;
		case 3: {
			// 帮助：左上角（-5）或返回键退出，上下键滚动
			int k = keyValue(key);
			if (k == -5 || k == -7) {
				state = oldState;
			} else if (k == -1 || k == -2) {
				qyhelp.pointerPressed(0, 160);
				qyhelp.pointerDragged(0, k == -1 ? 200 : 120);
			}
			break;
		}
		case -71: {
			// 新手引导：左右翻页，左上角（-5）或返回键退出
			int k = keyValue(key);
			if (k == -5 || k == -7) {
				RMS_YD = 1;
				rms_yd();
				state = oldState;
			} else if (k == -3 || k == -4) {
				dragged.pointerPressedFull(gameWidth / 2, 0);
				yindaoid = dragged.pointerReleasedFull(gameWidth / 2 + (k == -3 ? 100 : -100), 0);
			}
			break;
		}
		case -33:
		case 44: {
			// 任务简报、关于：上下键滚动（paint按kUP/kDOWN滚动），确定或返回关闭，简报关闭后继续脚本
			int k = keyValue(key);
			if (k == -1) {
				kUP = true;
			} else if (k == -2) {
				kDOWN = true;
			} else if (k == -5 || k == -7) {
				if (state == -33) {
					setScriptState(3);
				}
				state = oldState;
			}
			break;
		}
		case -69:
			// 地图："请按0键返回"
			if (key == 48 || key == -7) {
				state = oldState;
			}
			break;
		/* 商城：按键换成对应按钮的触点，交给buypointkey */
		case 101: {
			int k = keyValue(key);
			int tx = -1, ty = gameHeight - 25;
			if (k == -7) {
				tx = gameWidth - 25; // 关闭/返回
			} else if (buyid >= 2) {
				if (keyOK(key)) {
					tx = 25; // 确认
				}
			} else if (buyid == 0) {
				if (k == -3 || k == -4) {
					buylxid = k == -3 ? 1 : 2;
				} else if (keyOK(key)) {
					tx = buylxid == 1 ? 165 : 317;
					ty = 130;
				}
			} else if (keyOK(key)) {
				tx = buypt_xy[buywpid - 1][0] + 25;
				ty = buypt_xy[buywpid - 1][1] + 25;
			} else if (k >= -4 && k <= -1) {
				// 普通 items 1..6, 精品 7..12, three per row
				int first = buylxid == 1 ? 1 : 7;
				int p = buywpid - first;
				if (buylxid == 1 && k == -4 && p % 3 == 2) {
					tx = 410; // 神器
					ty = 60;
				} else if (buylxid == 2 && k == -3 && p % 3 == 0) {
					tx = 75; // 返回普通
					ty = 52;
				} else {
					p += k == -1 ? -3 : k == -2 ? 3 : k == -3 ? -1 : 1;
					if (p >= 0 && p < 6) {
						buywpid = first + p;
						stringbuy = parseTxt(strbuy[buywpid], gameWidth - 320, smallFont, '\n');
					}
				}
			}
			if (tx >= 0) {
				buypointkey(tx, ty);
			}
			break;
		}
		/* 金钱商店货架：5列 */
		case 22:
		case 24:
		case 25:
		case 38:
		case 65: {
			int k = keyValue(key);
			if (k >= -4 && k <= -1) {
				int f = equipFocusIndex + (k == -1 ? -5 : k == -2 ? 5 : k == -3 ? -1 : 1);
				if (f >= 0 && f < buycun.length) {
					equipFocusIndex = f;
				}
			} else if (keyOK(key)) {
				buynum = 1;
				state = 66;
				if (!buyfuzhib) {
					changebuyString(buycun, equipFocusIndex);
				}
			} else if (k == -7) {
				state = buyb ? 101 : oldState;
			}
			break;
		}
		/* 购买数量与确认 */
		case 66: {
			int k = keyValue(key);
			if (buystate == 65 && (k == -3 || k == -4)) {
				buynum = Math.max(1, Math.min(99, buynum + (k == -4 ? 1 : -1)));
			} else if (keyOK(key)) {
				byte id = buycun[equipFocusIndex];
				int price = (buyfuzhib ? fuzhi_money[id] : INT_EQUIP[id - 1][6]) * 3 * buynum;
				if (price > role.money) {
					createHitList(1);
				} else if (!buyfuzhib && !jiancebox(1)) {
					createHitList(3);
				} else {
					role.money -= price;
					getjiangli(buyfuzhib ? 100 + id : id, (buyfuzhib || id > 60) ? buynum : 0, 0);
					createHitList(15);
				}
			} else if (k == -7) {
				state = buystate;
			}
			break;
		}
		case 26:
		case 28:
		case 68:
			state = buystate;
			break;
		/* NPC柜台菜单 */
		case -62:
		case -61:
		case -60:
		case -59:
		case 23:
		case 53:
		case 54:
		case 56:
		case 58:
		case 61: {
			int k = keyValue(key);
			byte st = state;
			if (k == -1 || k == -2) {
				menuPoint = (menuPoint + (k == -1 ? lst_string.length - 1 : 1)) % lst_string.length;
			} else if (k == -7) {
				state = oldState;
			} else if (!keyOK(key) || st == 58) {
				// 技能学习 has no screen
			} else if (st == 61) {
				if (imgduanzao == null) {
					imgduanzao = loadImage("/duanzao.png");
				}
				changeGmIndex(44);
			} else if (st == 56) {
				int m = menuPoint;
				changeGmIndex(3); // bag grid, oldState = 56; clears menuPoint
				if (m == 0) {
					state = 57;
				} else {
					buildNeedEquipImg(storeHouseBox);
					reFreshRoleStoreHouseBox(0);
					state = 69;
				}
			} else if (st == 53) {
				keybuydj(menuPoint + 1);
			} else if (st == 23 && menuPoint == 0) {
				buyReady((byte) 53);
			} else if (st == 54 && menuPoint < 2) {
				keybuydj(5 + menuPoint);
			} else if (st < 0 && menuPoint == 0) {
				keybuydj(-58 - st); // -59 武器 .. -62 宝石
			} else {
				changeGmIndex(3); // 出售物品, oldState = counter
				state = 67;
			}
			break;
		}
		/* 出售/存储/支取：4x4格子 */
		case 57:
		case 67:
		case 69: {
			int k = keyValue(key);
			byte[] box = state == 69 ? storeHouseBox : roleEquipBox;
			if (k >= -4 && k <= -1) {
				if (moveBoxFocus(k, box.length)) {
					if (state == 69) {
						reFreshRoleStoreHouseBox(equipBoxLineIndex * 4);
					} else {
						reFreshRoleBox(equipBoxLineIndex * 4);
					}
				}
			} else if (keyOK(key) && box[equipBoxFocusIndex] > 0) {
				changeString(box, equipBoxFocusIndex); // text for 查看
				menuPoint = 0;
				selString = new String[] { state == 67 ? "出售" : state == 57 ? "存储" : "支取", "查看", "返回" };
				state = (byte) (state == 67 ? -20 : state == 57 ? -16 : -18);
			} else if (k == -7) {
				buyReady(oldState);
			}
			break;
		}
		case -20:
		case -18:
		case -16: {
			int k = keyValue(key);
			int f = equipBoxFocusIndex;
			if (k == -1 || k == -2) {
				menuPoint = (menuPoint + (k == -1 ? 2 : 1)) % 3;
			} else if (k == -7 || keyOK(key) && menuPoint == 2) {
				state = (byte) (state == -20 ? 67 : state == -16 ? 57 : 69);
			} else if (!keyOK(key)) {
				// other keys do nothing
			} else if (menuPoint == 1) {
				state = (byte) (state - 1); // 查看: -21, -17, -19
			} else if (state == -18) {
				if (pickUpProcess(storeHouseBox[f], storeHouseBoxProperty[f], storeHouseBoxLevel[f])) {
					storeHouseBox[f] = storeHouseBoxProperty[f] = storeHouseBoxLevel[f] = 0;
					reFreshRoleStoreHouseBox(equipBoxLineIndex * 4);
					createHitList(20);
				} else {
					createHitList(21);
				}
			} else {
				byte id = roleEquipBox[f];
				boolean gone = true;
				if (state == -20) {
					role.money += INT_EQUIP[id - 1][6]; // herbs sell one at a time
					gone = id <= 60 || --Rednum[id - 61] <= 0;
					createHitList(16);
				} else {
					int j = 0;
					while (j < storeHouseBox.length && storeHouseBox[j] != 0) {
						j++;
					}
					if (j == storeHouseBox.length) {
						gone = false;
						createHitList(19);
					} else {
						storeHouseBox[j] = id;
						storeHouseBoxProperty[j] = roleEquipBoxProperty[f];
						storeHouseBoxLevel[j] = roleEquipBoxLevel[f];
						createHitList(18);
					}
				}
				if (gone) {
					roleEquipBox[f] = roleEquipBoxProperty[f] = roleEquipBoxLevel[f] = 0;
					for (int q = 0; q < 2; q++) {
						if (kuaikeys[q] == id) {
							kuaikeys[q] = kuaikeys[q + 2] = 0; // unbind the herb shortcut
						}
					}
					tidyRoleEquipBox();
					reFreshRoleBox(equipBoxLineIndex * 4);
				}
			}
			break;
		}
		/* 查看与结果提示：任意键回格子 */
		case -21:
		case -19:
		case -17:
		case 18:
		case 70:
		case 71:
		case 72:
		case 73:
			state = (byte) (state == -21 || state == 18 ? 67 : state == -19 || state >= 72 ? 69 : 57);
			break;
		/* 锻造：equipFocusIndex 0/1 炉子，>=2 背包一行。触摸 C=-6 选择，A=-5 离开，合成图标=-7 */
		case 81: {
			int k = keyValue(key);
			if (k == -1 || k == -2) {
				equipFocusIndex = k == -1 ? 0 : 2;
			} else if ((k == -3 || k == -4) && equipFocusIndex < 2) {
				equipFocusIndex = k == -3 ? 0 : 1;
			} else if (k == -3 || k == -4) {
				int f = equipBoxFocusIndex + (k == -3 ? -1 : 1);
				if (f >= 0 && f < roleEquipBox.length) {
					equipBoxFocusIndex = f;
					if (f < equipBoxLineIndex) {
						equipBoxLineIndex = f;
					} else if (f > equipBoxLineIndex + 3) {
						equipBoxLineIndex = f - 3;
					}
					reFreshRoleEquipBox(equipBoxLineIndex);
				}
			} else if (k == -6) {
				boolean slot = equipFocusIndex < 2;
				byte[] box = slot ? roleSmith : roleEquipBox;
				int f = slot ? equipFocusIndex : equipBoxFocusIndex;
				if (box[f] > 0) {
					changeString(box, f); // text for 查看
					menuPoint = 0;
					selString = new String[] { slot ? "取回" : "放入", "查看", "返回" };
					state = (byte) (slot ? -22 : -24);
				}
			} else if (k == -7) {
				smithProcess(); // result 31..37
			} else if (k == -5) {
				// 离开：炉中物品放回背包
				for (int s = 0; s < 2; s++) {
					if (roleSmith[s] > 0 && jiancebox(1)) {
						getjiangli(roleSmith[s], roleSmithProperty[s], roleSmithLevel[s]);
						roleSmith[s] = roleSmithProperty[s] = roleSmithLevel[s] = 0;
					}
				}
				equipBoxLineIndex = equipBoxFocusIndex = 0; // other screens page with these
				state = 6;
			}
			break;
		}
		case -24:
		case -22: {
			int k = keyValue(key);
			if (k == -1 || k == -2) {
				menuPoint = (menuPoint + (k == -1 ? 2 : 1)) % 3;
			} else if (k == -5 || k == -7 || k == -6 && menuPoint == 2) {
				state = 81;
			} else if (k != -6) {
				// other keys do nothing
			} else if (menuPoint == 1) {
				state = (byte) (state - 1); // 查看: -23, -25
			} else if (state == -22) {
				int s = equipFocusIndex; // 取回
				if (jiancebox(1)) {
					getjiangli(roleSmith[s], roleSmithProperty[s], roleSmithLevel[s]);
					roleSmith[s] = roleSmithProperty[s] = roleSmithLevel[s] = 0;
					reFreshRoleEquipBox(equipBoxLineIndex);
				}
				state = 81;
			} else {
				int f = equipBoxFocusIndex; // 放入 the first empty furnace slot
				int s = roleSmith[0] == 0 ? 0 : roleSmith[1] == 0 ? 1 : -1;
				if (roleEquipBox[f] > 60) {
					createHitList(27); // 物品不匹配
				} else if (s < 0) {
					createHitList(7); // 合成物品已满
				} else {
					roleSmith[s] = roleEquipBox[f];
					roleSmithProperty[s] = roleEquipBoxProperty[f];
					roleSmithLevel[s] = roleEquipBoxLevel[f];
					roleEquipBox[f] = roleEquipBoxProperty[f] = roleEquipBoxLevel[f] = 0;
					reFreshRoleEquipBox(equipBoxLineIndex);
					state = 81;
				}
			}
			break;
		}
		case -25:
		case -23:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
			state = 81;
			break;
		/* 乞丐 */
		case -32:
			if (keyOK(key)) {
				state = (byte) (role.money > 0 ? -39 : -40);
			} else if (key == -7) {
				setScriptState(3);
				state = 6;
			}
			break;
		case -39:
			if (keyOK(key)) {
				role.money = 0;
			}
			if (keyOK(key) || key == -7) {
				setScriptState(3);
				state = 6;
			}
			break;
		case -40:
			setScriptState(3);
			state = 6;
			break;
		}
	}
	/** 游戏购买物品状态 */
	static byte buystate;
	static boolean doubleFire;
	/* 背包道具 */
	public byte[] buycun;
	public boolean buyfuzhib;
	public boolean cundtishi;
	private byte doubleIndex;
	private byte doubleTime;
	public boolean fulv;
	boolean kKey7;
	boolean kKey9;
	/** 按键键值 */
	public int keyValue;
	boolean ktempDOWN;
	boolean ktempLEFT;
	boolean ktempRIGHT;
	boolean ktempUP;

	/** 按键判断 */
	@Override
	public void keyPressed(int k) {
		// While keys are locked or the screen is darkening, every press is dropped, including the
		// exit key, and keyPressed is left unchanged.
		if (kLOCK || Mapshan) {
			return; // 按键锁死
		}
		// The -7 key exits only in state 2 and only when isSMS and cundtishi are both false; the
		// method then keeps running.
		if (k == -7 && state == 2 && !isSMS && !cundtishi) {
			exitGame();// 退出游戏
		}
		// 键值转换
		keyValue = transKey(k);
		if (state == -45) {
			if (CombatFrame) {
				roleFudate();
			}
			if (fujieshao) {
				if (keyValue == -1) {
					FukeyUP = true;
				} else if (keyValue == -2) {
					FukeyDOWN = true;
				}
				if (keyValue == -5) {
					if (((jiaochengStep == 3) || (jiaochengStep == 6)
							|| (jiaochengStep == 7) || (jiaochengStep == 8) || (jiaochengStep == 9))) {
						fujieshao = false;
						Fuxuanze = false;
						loadCommandList(sPack, "/jc03.s");
						NoJcsay = false;
						if (jiaochengStep == 3) {
							jiaochengState[0] = true;
						} else if (jiaochengStep == 6) {
							jiaochengState[1] = true;
						} else if (jiaochengStep == 7) {
							jiaochengState[2] = true;
						} else if (jiaochengStep == 8) {
							jiaochengState[3] = true;
						} else if (jiaochengStep == 9) {
							jiaochengState[4] = true;
						}
					}
				}
			}
			// A finished tutorial stage (its flag was set by Fire above) ends on #, KEY_POUND
			// (35), unless vVariable[2] holds 2001.
			if (((jiaochengStep == 3) && jiaochengState[0])
					|| ((jiaochengStep == 6) && jiaochengState[1])
					|| ((jiaochengStep == 7) && jiaochengState[2])
					|| ((jiaochengStep == 8) && jiaochengState[3])
					|| ((jiaochengStep == 9) && (jiaochengState[4]))) {
				if (keyValue == 35) {
					if (vVariable[2].value == 2001) {
						return;
					}
					fzbaoqi = true;
					role.FuID = FudiID;
					role.Futime = 0;
					CombatFrame = false;
					Mapshan = true;
					// This loop returns at the first sprite from index 1 with resID below 23. The
					// step changes after it run only if every such sprite has resID 23 or more.
					for (int p = 1; p < spriteSize; p++) {
						if (vSprite[p].resID < 23) {
							return;
						}
						vSprite[p].Fustate[vSprite[p].FuID] = false;
						vSprite[p].Buffdef = false;
						vSprite[p].FuBuff[vSprite[p].FuID] = 0;
						vSprite[p].Buffdama = 0;
					}
					jiaocheng5 = 0;
					// jiaochengStep is 4 while jc13.s loads and 10 once it has loaded.
					jiaochengStep = 4;
					loadCommandList(sPack, "/jc13.s");
					jiaochengStep = 10;
				}
			}
			// This is the tutorial step machine. Each early return skips the final keyPressed =
			// true, so a key that does not match only replays the current script.
			if (jiaochengStep != 0) {
				if (jiaochengStep == 1) {
					if (vVariable[2].value != 2000) {
						if (keyValue == -7) {
							jiaochengStep = 2;
							buildGameMenu();
							return;
						} else {
							loadCommandList(sPack, "/jc01.s"); // 教程
						}
						return;
					}
					// With vVariable[2] at 2000, only * (KEY_STAR, 42) leaves step 1. It also
					// resets the selected target to 0 and opens the combat frame.
					if (keyValue != 42) {
						loadCommandList(sPack, "/jc01.s");// 加载脚本
						return;
					}
					FudiID = 0;
					keyPressed = true;
					CombatFrame = true;
					jiaochengStep = 2;
					loadCommandList(sPack, "/jc02.s");// 加载脚本
				} else if (jiaochengStep == 2) {
					if (vVariable[2].value == 2000) {
						if ((keyValue == -5) || (keyValue == 53)) {
							// Fire opens target selection only while FudiID is still 0. Any other
							// selection replays jc02.s.
							if (FudiID != 0) {
								loadCommandList(sPack, "/jc02.s");
							} else {
								keyPressed = true;
								Fuxuanze = true;
								FuY = 0;
								FuX = 0;
								CombatFrame = false;
								jiaochengStep = 3;
								NoJcsay = true;
							}
						}
					} else {
						if ((keyValue == -5) || (keyValue == 53)) {
							setScriptState(3);
						}
					}
				} else if (jiaochengStep == 3) {
					if (vVariable[2].value == 2001) {
						if ((keyValue == -5) || (keyValue == 53)) {
							setScriptState(3);
						}
					}
				} else if (jiaochengStep == 4) {
					if (vVariable[2].value == 2000) {
						if ((keyValue == -5) || (keyValue == 53)) {
							setScriptState(3);
						}
					} else {
						if (keyValue == 55) {
							kKey7 = true;
							setScriptState(3);
						} else {
							loadCommandList(sPack, "/jc06.s");// 加载脚本
							return;
						}
					}
				} else if (jiaochengStep == 5) {
					if (vVariable[2].value == 2001) {
						if (keyValue == 57) {
							kKey9 = true;
							setScriptState(3);
						} else {
							loadCommandList(sPack, "/jc08.s");// 加载脚本
							return;
						}
					} else {
						if (role.t3 != 2) {
							role.changeState(2);
						}
						if (keyValue == 42) {
							keyPressed = true;
							CombatFrame = true;
							// The first stage flag that is set wins, and it is cleared here. Flags
							// 0 to 3 lead to steps 6 to 9 in that order.
							if (jiaochengState[0]) {
								jiaochengStep = 6;
								loadCommandList(sPack, "/jc06.s");// 加载脚本
								jiaochengState[0] = false;
							} else if (jiaochengState[1]) {
								jiaochengStep = 7;
								loadCommandList(sPack, "/jc08.s");// 加载脚本
								jiaochengState[1] = false;
							} else if (jiaochengState[2]) {
								jiaochengStep = 8;
								loadCommandList(sPack, "/jc10.s");// 加载脚本
								jiaochengState[2] = false;
							} else if (jiaochengState[3]) {
								jiaochengStep = 9;
								loadCommandList(sPack, "/jc12.s");// 加载脚本
								jiaochengState[3] = false;
							}
						} else {
							if (jiaochengStep == 6) {
								loadCommandList(sPack, "/jc05.s");
							} else if (jiaochengStep == 7) {
								loadCommandList(sPack, "/jc07.s");
							} else if (jiaochengStep == 8) {
								loadCommandList(sPack, "/jc09.s");
							} else if (jiaochengStep == 9) {
								loadCommandList(sPack, "/jc11.s");
							}
							return;
						}
					}
				} else if (((jiaochengStep == 6) || (jiaochengStep == 7)
						|| (jiaochengStep == 8) || (jiaochengStep == 9))) {
					if ((vVariable[2].value == 2001) && (jiaochengStep == 6)) {
						if (keyValue == 48) {
							kKey0 = true;
							setScriptState(3);
						} else {
							loadCommandList(sPack, "/jc10.s");// 加载脚本
							return;
						}
					} else if ((vVariable[2].value == 2001)
							&& (jiaochengStep == 7)) {
						if (keyValue == 51) {
							keyPressed = true;
						} else {
							loadCommandList(sPack, "/jc12.s");// 加载脚本
							return;
						}
					} else if ((vVariable[2].value == 2001)
							&& (jiaochengStep == 9)) {
						if (keyValue == 49) {
							keyPressed = true;
						} else {
							loadCommandList(sPack, "/jc15.s");// 加载脚本
							return;
						}
					}

					if (vVariable[2].value == 2000) {
						if (CombatFrame) {
							if (keyValue == -1) {
								kUP = true;
							} else if (keyValue == -2) {
								kDOWN = true;
							} else if (keyValue == -3) {
								kLEFT = true;
							} else if (keyValue == -4) {
								kRIGHT = true;
							}
						}
						if ((keyValue == -5) || (keyValue == 53)) {
							// Fire is taken only when the selected target matches the step. Step 6
							// needs FudiID 1, step 7 needs 2, step 8 needs 3 and step 9 needs 4.
							if (((FudiID != 1) && jiaochengStep == 6)
									|| ((FudiID != 2) && jiaochengStep == 7)
									|| ((FudiID != 3) && jiaochengStep == 8)
									|| ((FudiID != 4) && jiaochengStep == 9)) {
								if (jiaochengStep == 6) {
									loadCommandList(sPack, "/jc06.s");
								} else if (jiaochengStep == 7) {
									loadCommandList(sPack, "/jc08.s");
								} else if (jiaochengStep == 8) {
									loadCommandList(sPack, "/jc10.s");
								} else if (jiaochengStep == 9) {
									loadCommandList(sPack, "/jc12.s");
								}
								return;
							} else {
								if (CombatFrame) {
									keyPressed = true;
									Fuxuanze = true;
									FuY = 0;
									FuX = 0;
									CombatFrame = false;
									NoJcsay = true;
								}
							}
						}
					}
				} else if (jiaochengStep == 10) {
					if ((keyValue == -5) || (keyValue == 53)) {
						if (role.t3 != 2) {
							role.changeState(2);
						}
						loadCommandList(sPack, "/jc14.s");
						jiaochengStep = 11;
						role.Fustate[3] = false;
					}
				} else if (jiaochengStep == 11) {
					if ((keyValue == -5) || (keyValue == 53)) {
						loadCommandList(sPack, "/jc15.s");
						jiaochengStep = 12;
						// Only living sprites from index 1 with resID 31 are reset and made
						// non-colliding.
						for (int p = 1; p < spriteSize; p++) {
							if (!vSprite[p].isDead) {
								if (vSprite[p].resID == 31) {
									vSprite[p].changeState(0);
									vSprite[p].isCol = false;
								}
							}
						}
					}
				}
			}
		}
		// 教程中只接受指定按键
		if (jiaochengStep == 4) {
			// In battle state -34, keys the tutorial does not expect return here before keyPressed
			// is set at the end.
			if (vVariable[2].value == 2000) {
				if (state == -34) {
					if ((keyValue != -5) && (keyValue != 53)) {
						return;
					}
					keyPressed = true;
				}
			} else {
				if (state == -34) {
					if (keyValue != 49) {
						return;
					}
					keyPressed = true;
				}
			}
		}
		if (jiaochengStep == 2) {
			if (vVariable[2].value == 2001) {
				if (state == -34) {
					if ((keyValue != -5) && (keyValue != 53)) {
						return;
					}
					keyPressed = true;
				}
			}
		} else if (jiaochengStep == 5) {
			if (vVariable[2].value == 2001) {
				if (state == -34) {
					if (keyValue != 51) {
						return;
					}
					keyPressed = true;
				}
			}
		} else if (jiaochengStep == 6) {
			if (vVariable[2].value == 2001) {
				if (state == -34) {
					if (keyValue != 55) {
						return;
					}
					keyPressed = true;
				}
			}
		} else if (jiaochengStep == 7) {
			if (vVariable[2].value == 2001) {
				if (state == -34) {
					if (keyValue != 57) {
						return;
					}
					keyPressed = true;
				}
			}
		}

		// Every key that reaches this line counts as pressed.
		keyPressed = true;
	}

	@Override
	protected void keyReleased(int k) {
		// In states 6 and -34, releasing a direction clears both the live flag and its ktemp copy.
		// Releasing Fire restores the live directions from the ktemp copies, so a direction still
		// held through a Fire press stays active.
		if (state == 6 || state == -34) {
			switch (k) {
				case -3:
				case 52:
					kLEFT = false;
					ktempLEFT = kLEFT;
					break;
				case -2:
				case 56:
					kDOWN = false;
					ktempDOWN = kDOWN;
					break;
				case -4:
				case 54:
					kRIGHT = false;
					ktempRIGHT = kRIGHT;
					break;
				case -1:
				case 50:
					kUP = false;
					ktempUP = kUP;
					break;
				case -5:
				case 53:
					kOK = false;
					lianxub = false;
					kUP = ktempUP;
					kDOWN = ktempDOWN;
					kLEFT = ktempLEFT;
					kRIGHT = ktempRIGHT;
					break;
			}
			FukeyDOWN = false;
			FukeyUP = false;
			kPRESS = false;
			kSharp = false;
			kSTAR = false;
			keyPressed = false;
		}
		// In every other state, any release clears all key flags.
		if (state != 6 && state != -34) {
			FukeyDOWN = false;
			FukeyUP = false;
			kOK = false;
			kPRESS = false;
			kSharp = false;
			kSTAR = false;
			kRIGHT = false;
			kLEFT = false;
			kDOWN = false;
			kUP = false;
			keyPressed = false;
		}
		qySMS.clearKey();
		if (state == -34) {
			// 连续两次确定键触发连击
			if (doubleOK[doubleIndex] == k || double5[doubleIndex] == k) {
				doubleIndex++;
				if (doubleIndex > 1) {
					doubleFire = true;
					doubleIndex = 0;
				}
			} else {
				doubleIndex = 0;
			}
			doubleTime = 0;
		}
	}

	/**
	 * KEY_NUM5 folds into -5 and 2, 4, 6 and 8 fold into the matching direction codes. Every
	 * unlisted code, including 1, 3, 7 and 9, maps to 999.
	 */
	public int keyValue(int keyCode) {
		int keyCodeTemp = 999;
		switch (keyCode) {
			case -7:
				keyCodeTemp = -7;
				break;
			case -6:
				keyCodeTemp = -6;
				break;
			case -5:
			case 53:
				keyCodeTemp = -5;
				break;
			case -4:
			case 54:
				keyCodeTemp = -4;
				break;
			case -3:
			case 52:
				keyCodeTemp = -3;
				break;
			case -2:
			case 56:
				keyCodeTemp = -2;
				break;
			case -1:
			case 50:
				keyCodeTemp = -1;
				break;
			case 35:
				keyCodeTemp = 35;
				break;
			case 42:
				keyCodeTemp = 42;
				break;
			case 48:
				keyCodeTemp = 48;
				break;
			default:
				break;
		}
		return keyCodeTemp;
	}

	public void keybuydj(int index) {
		// The array is created anew on each call, so all seven buy images are loaded every time.
		imgbuy = new Image[7];
		for (int i = 0; i < imgbuy.length; i++) {
			if (imgbuy[i] == null) {
				imgbuy[i] = loadImage("/buy" + i + ".png");
			}
		}
		if (imgbuybreak == null) {
			imgbuybreak = loadImage("/buybreak.png");
		}
		if (imgbuynum == null) {
			imgbuynum = loadImage("/buynum.png");
		}
		if (imgSelArr == null) {
			imgSelArr = loadImage("/selarr.png");
		}

		// Item ids in buycun index this array, so each id must be below roleEquipBox.length.
		equipImg = new Image[roleEquipBox.length];
		buyfuzhib = index == 6; // talismans index TXT_FUZHI, every other shop the item table
		if (index == 5) {
			buycun = new byte[buyzahuo.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buyzahuo[i];
			}
		} else if (index == 1) {// 武器
			buycun = new byte[buywuqi.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buywuqi[i];
			}
		} else if (index == 2) {// 护甲
			buycun = new byte[buyhujia.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buyhujia[i];
			}
			System.out.println("buyhujia.length === " + buyhujia.length);
		} else if (index == 3) {// 首饰
			buycun = new byte[buyshoushi.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buyshoushi[i];
			}
		} else if (index == 4) {// 宝石
			buycun = new byte[buybaoshi.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buybaoshi[i];
			}
		} else if (index == 6) {
			buycun = new byte[buyfuzhi.length];
			for (int i = 0; i < buycun.length; i++) {
				buycun[i] = buyfuzhi[i];
			}
			equipFocusIndex = 0;
			listColor = 0;
		}
		if (index == 6) {
			for (int i = 0; i < buycun.length; i++) {
				equipImg[buycun[i]] = loadImage("/fuicon" + buycun[i] + "-"
						+ 0 + ".png");
			}
		} else {
			for (int i = 0; i < buycun.length; i++) {
				equipImg[buycun[i]] = loadImage("/" + buycun[i] + ".png");
			}
		}
		equipFocusIndex = 0;
		if (equipFocusIndex < 5) {
			FujieshaoY = 80;
			if (!fulv) {
				// The description text comes from row 0 of TXT_FUZHI: column 2 normally, or column
				// 3 when fulv is set.
				str_fujs = parseTxt(TXT_FUZHI[equipFocusIndex][2],
						gameWidth - 110, smallFont, '\n');
			} else {
				str_fujs = parseTxt(TXT_FUZHI[equipFocusIndex][3],
						gameWidth - 110, smallFont, '\n');
			}
		}
		changebuyString(buycun, equipFocusIndex);

		listColor = 0;
		// Shop kinds 5 and 6 both open state 65. An index outside 1 to 6 leaves buycun, buystate
		// and state as they were.
		switch (index) {
			case 1:
				buystate = 22;
				state = buystate;
				break;
			case 2:
				buystate = 24;
				state = buystate;
				break;
			case 3:
				buystate = 38;
				state = buystate;
				break;
			case 4:
				buystate = 25;
				state = buystate;
				break;
			case 5:
				buystate = 65;
				state = buystate;
				break;
			case 6:
				buystate = 65;
				state = buystate;
				break;
		}
	}

	// 更改人物等级
	public boolean levelUp(int jdj) {

		boolean selectIndex = false;
		// At most one level is gained per call, and leftover exp carries over. The method returns
		// true only when a level was gained.
		role.nextExp = getNextLevelExp(role.level);
		if (role.exp >= role.nextExp) {
			role.level++;
			role.exp -= role.nextExp;
			role.shengji = true;
			role.shengjit1 = role.shengjit2 = role.shengjit3 = 0;
			// Example at level 1: hp is (40+340+18)/2 = 199, mp is (40+440+18)/4 = 124, attack is
			// 21, attack2 is 40 and defend is 3. Each value gets its jingmai term once, below.
			role.hp = role.maxHp = (role.level * 40 + 340 + (role.level + 1)
					* (role.level + 2) * 3) / 2;
			role.mp = role.maxMp = (role.level * 40 + 440 + (role.level + 1)
					* (role.level + 2) * 3) / 4;
			role.attack = (role.level * role.level) / 2 + 14 + role.level * 3 + 4;
			role.attack2 = (role.level * role.level) / 2 + 38 + role.level * 8 - 6;
			role.defend = role.level * 3 + role.level * (role.level + 1) / 4;
			role.initmaxMp = role.maxMp;
			// The skill costs and skill damage are taken from the base stats, before any equipment
			// or the later jingmai additions. For example, with maxMp 124, mpjn1 is 248/15 - 4 =
			// 12.
			role.mpjn1 = role.maxMp * 2 / 15 - 4;
			role.mpjn2 = role.maxMp / 5 - 4;
			role.mpjn3 = role.maxMp * 2 / 5 - 4;
			role.attjn1 = role.attack2 + role.attack - jdj * 4;
			role.attjn2 = (role.attack2 + role.attack) * 5 / 4;
			role.attjn3 = (role.attack2 + role.attack) * 3 / 2 + 100;
			// Slots 0 to 4 are handled in order. For each upgrade level, slot 0 adds 20 to both
			// attacks, slot 1 adds 10 defence, slot 2 adds 10 to both attacks, slot 3 adds 50
			// maxHp and slot 4 adds 8 defence.
			for (int i = 0; i < 5; i++) {
				if (roleEquip[i] != 0) {
					equipEffect(roleEquip[i] - 1, 1);
					if (roleEquipLevel[i] > 0) {
						if (i == 0) {
							role.attack += roleEquipLevel[i] * 20;
							role.attack2 += roleEquipLevel[i] * 20;
						} else if (i == 1) {
							role.defend += roleEquipLevel[i] * 10;
						} else if (i == 2) {
							role.attack += roleEquipLevel[i] * 10;
							role.attack2 += roleEquipLevel[i] * 10;
						} else if (i == 3) {
							role.maxHp += roleEquipLevel[i] * 50;
						} else if (i == 4) {
							role.defend += roleEquipLevel[i] * 8;
						}
					}
					// Each HP property adds one eighth of maxHp as it stands at that point, so the
					// gains compound in slot order. For example, with maxHp 800, slot 1 adds 100
					// (900) and slot 3 then adds 112 (1012).
					if (isUphp(roleEquipProperty[i])) {// 加HP
						if (i == 1) {
							role.hj_addHp = role.maxHp / 8;
							role.maxHp += role.hj_addHp;
						} else if (i == 3) {
							role.jz_addHp = role.maxHp / 8;
							role.maxHp += role.jz_addHp;
						} else if (i == 4) {
							role.xz_addHp = role.maxHp / 8;
							role.maxHp += role.xz_addHp;
						}
					}
				}
			}
			// 精脉
			role.maxHp += role.jingmaihp;
			role.maxMp += role.jingmaimp;
			role.attack += role.jingmaiact;
			role.attack2 += role.jingmaiact2;
			role.defend += role.jingmaidef;
			// hp and mp are refilled to the final maximums, because the values set above were
			// taken before the bonuses.
			if (role.hp < role.maxHp) {
				role.hp = role.maxHp;
			}
			if (role.mp < role.maxMp) {
				role.mp = role.maxMp;
			}
			selectIndex = true;
		}
		return selectIndex;
	}
	
	public static boolean Yaoshuohua;
	
    public boolean mob;

	/**npc hitted by rpc role**/
	public void npcHittedByRole(Sprite npc){
		
		if (npc.isActive == false) {
             return;
        }
		
		// For skill 1, npc.damage keeps the full attjn1 while hp loses only half of it.
		if(tempDam==1){
			npc.damage=role.attjn1;
			npc.hp-=npc.damage/2;
		}
		else if(tempDam==2){
			npc.damage=role.attjn2/4;
			npc.hp-=npc.damage;
		}
		else if(tempDam==3){
			npc.damage=role.attjn3/3;
			npc.hp-=npc.damage;
		}
		else{
			//initialize damage
			npc.damage = Math.abs(npc.god.nextInt())%5+(role.attack+(role.attack2-role.attack)/2-npc.defend);
			npc.hp-=npc.damage;
		}
		npc.isCol=true;    //当人物在冲向敌人即将相撞时，设置此变量为true，当敌人被打中时，设置其为false
		
		if(npc.drawHpTime==0)
			npc.drawHpTime=20;
		if(npc.hp>0){
			npcHurted(npc);
		}
	    else{
	    	// Value 2001 marks the tutorial: the kill only moves the tutorial to step 9 and gives
	    	// no death state and no experience.
	    	if (vVariable[2].value == 2001) {
					Yaoshuohua = true;
					if(npc.t3!=0)
						npc.changeState(0);
					if(role.t3!=2)
					    role.changeState(2);
					jiaochengStep = 9;
			}
			else{
		     int dieState=0;
		     if(lockNpcId>0){
		    	lockNpcId=-1;
			 }
		     // Death state depends on resID; any other resID uses state 0.
		     if(npc.resID==25||npc.resID==33||npc.resID==36){
				dieState=10;
			}
			else if(npc.resID==32||npc.resID==34||npc.resID==35){
				dieState=6;
			}
		    else if(npc.resID==15||npc.resID==23||npc.resID==24
					||npc.resID==26||npc.resID==27||npc.resID==28
					||npc.resID==29||npc.resID==30||npc.resID==31
				){
				dieState=4;
			}
		    
			// The state is only set when the npc is not already in its death state.
			if(npc.t3!=dieState){
				npc.changeState(dieState);
			}
			// Experience is only given while vVariable[2].value is below 1000, and twice npc.toexp
			// when jingyan2 is set.
			if(vVariable[2].value<1000){
				
			
			role.exp+=role.jingyan2?npc.toexp*2:npc.toexp;
		    // A level-up message replaces the experience message, so only one of them is shown.
		    if(levelUp(role.level)){
		    	createSystemInfo("\u5347\u7ea7\u4e3a"+role.level);
		    }
		    else if(role.jingyan2==true) {
		    	createSystemInfo("\u83b7\u5f97"+npc.toexp
						+ "\u7ecf\u9a8c  \u989d\u5916\u83b7\u5f97"+npc.toexp+"\u7ecf\u9a8c");
		    } else {
		    	createSystemInfo("\u83b7\u5f97"+npc.toexp+"\u7ecf\u9a8c");
		    }
			}
	    }
		}	
	}
	

public boolean leveltoUp(int level){//捏骨
		
	    role.nextExp=getNextLevelExp(role.level);   //升级所需要的经验值
	    role.exp = 0;    //主角经验值
	    role.shengji=true;
	    role.shengjit1=role.shengjit2=role.shengjit3=0;
		// E.g. level 1: (40+340+3*2*3)/2 = 199; jingmaihp comes once, below.
		role.hp= role.maxHp=(role.level*40+340+3*(role.level+1)*(role.level+2))/2;//生命值   
		role.mp= role.maxMp=(role.level*40+440+3*(role.level+1)*(role.level+2))/4;//法力值   
		role.attack=(role.level*role.level)/2 + 14+3*role.level + 4;              //普通攻击   
		role.attack2=(role.level*role.level)/2 + 38+8*role.level - 6;              //二段攻击     
		role.defend=3*role.level + 1*(role.level*(role.level+1))/4;               //防御力  
		role.initmaxMp=role.maxMp;
		// E.g. maxMp 150 gives 300/15-4 = 16.
		role.mpjn1=(role.maxMp<<1)/15-4;
		role.mpjn2=role.maxMp/5-4;
		role.mpjn3=(role.maxMp<<1)/5 -4;
		role.attjn1=role.attack+role.attack2-4*level;
		role.attjn2=(role.attack+role.attack2)*5/4;
		role.attjn3=(role.attack+role.attack2)*3/2+100;
		
		//equipment bonuses
		for(int i=0;i<5;i++){
			if(roleEquip[i]!= 0){
				equipEffect(roleEquip[i]-1,1);
				
				//add attibute by equipment level
				if(roleEquipLevel[i]>0){
					if(i==0){
						role.attack+=roleEquipLevel[i]*20;
					    role.attack2+=roleEquipLevel[i]*20;
					}
					else if(i==1){
						role.defend+=roleEquipLevel[i]*10;
					}
					else if(i==2){
						role.attack+=roleEquipLevel[i]*10;
					    role.attack2+=roleEquipLevel[i]*10;
					}
					else if(i==3){
						role.maxHp+=roleEquipLevel[i]*50;	
					}
					else if(i==4){
						role.defend+=roleEquipLevel[i]*8;
					}
				}
				
				// Each bonus is an eighth of maxHp as it stands then, so the slot 4 bonus also
				// counts the slot 1 and slot 3 boosts.
				if(isUphp(roleEquipProperty[i])==true){
				    if(i==1){ 
						role.hj_addHp=role.maxHp/8;
						role.maxHp+=role.hj_addHp;
					}
					else if(i==3){
						role.jz_addHp=role.maxHp/8;
						role.maxHp+=role.jz_addHp;
					}
					else if(i==4){
						role.xz_addHp=role.maxHp/8;
						role.maxHp+=role.xz_addHp;
					}
				}
			}
		}
		//jingmai drug
		role.maxHp+=role.jingmaihp;
		role.maxMp+=role.jingmaimp;
		role.attack+=role.jingmaiact;
		role.attack2+=role.jingmaiact2;
		role.defend+=role.jingmaidef;
		
		// Hp and mp are raised to the new maximums but never lowered.
		if(role.hp<role.maxHp)
			role.hp=role.maxHp;
		if(role.mp<role.maxMp)
			role.mp=role.maxMp;
		
		return true;
		}
	
	    public Image[] loadGameMenuImg() {

		Image[] p = null;

		p = new Image[2];

		for (int i = 0; i < p.length; i++) {

			if (p[i] == null) {
             
				p[i] = loadImage("/k" + i + ".png");
                 
			} 
		}

		return p;
	}
	
	/**load map tiles one by one**/
	public void loadMapTiles(String mapName){
        mapTile=null;
		mapTile= loadImage(mapName);	
	}
	//加载精华
	public void loadjinghua(){
		// A missing key reads as 0 or false.
		SharedPreferences shpr_jinghua=BriviroActivity.instance.getSharedPreferences("jyw_jinghua", Context.MODE_PRIVATE);
		role.jinghua=shpr_jinghua.getInt("jinghua", 0);
	}
	//加载经验
	public void loadjingyan(){
		SharedPreferences shpr_jingyan=BriviroActivity.instance.getSharedPreferences("jyw_jingyan", Context.MODE_PRIVATE);
		role.jingyan2=shpr_jingyan.getBoolean("jingyan2", false);
	}
	//加载坐骑
	public void loadzuoqi(){
		SharedPreferences shpr_zuoqi=BriviroActivity.instance.getSharedPreferences("jyw_zuoqi", Context.MODE_PRIVATE);
		role.Setqima=shpr_zuoqi.getBoolean("zuoqi", false);
	}
	
		 	     
		//判断地图是否能移动
		public boolean mapMove(int orient, int step) {
			boolean moved = true;
			switch (orient) {
			case 1:
				// 如果游戏地图有宽没有高
				if (y > (gameHeight - height * cellHeight)) {
					y = y - step;
				} else {
					moved = false;
				}
				break;
			case 2:
				if (y < 0) {
					y = y + step;
				} else {
					moved = false;
				}
				break;
			case 3:
				if (x > gameWidth - width * cellWidth) {
					x = x - step;
				} else {
					moved = false;
				}
				break;
			case 4:
				if (x < 0) {
					x = x + step;
				} else {
					moved = false;
				}
				break;
			}
			
			return moved ;
		}
		
		
		/**
		 * whether (X, Y) lies closer than k to (Sx, Sy)
		 */
		public boolean mob(int Sx,int Sy,int X,int Y,int k){
			// The distance is cut to an int, and it must be strictly less than k.
			if(k>(int)MathME.sqrt ((X-Sx)*(X-Sx)+(Y-Sy)*(Y-Sy)))
				  return true;
	        else 
		          return false;
	  }
		
		/** 与此同时加载界面 **/
		public void newLoading(){
			loadTime=0;
			kLOCK=true;
			time=0;
			state=9;
		}	
		
	   //moves the npc while steps remain, otherwise picks its next ai
       public void npcDuoAct(Sprite npc,int dx,int dy,int k,int k2,int k3){
                  k3-- ;
                  // With k3 at 1 or less the npc does not move and gets a new ai instead.
                  if( k3>0 ){
                	  if(spriteCanMove(npc)){
                		  // dx or dy of 0 moves in the negative direction, any other value
                		  // positive; k and k2 are the step sizes.
                		  npc.x+=( (dx==0) ?(-1) :(1) )*k;
            		      npc.mapx+=( (dx==0) ?(-1) :(1) )*k;
            		      npc.y+=( (dy==0) ?(-1) :(1) )*k2;
            		      npc.mapy+=( (dy==0) ?(-1) :(1) )*k2;
                	  }
                  } else if( npc.getGod(4)==0 )
                           changeAi(npc,8);
                  else if( npc.getGod(4)==1 )
                           changeAi(npc,4);
                  else 
                       changeAi(npc,6);
       }
	public boolean gobat;

	/*
	 * Per-frame NPC update: when an animation has finished it switches the NPC
	 * to standing or handles its death (mission progress, remaining enemy
	 * count), otherwise it reacts to the player's current attack.
	 */
	public void npcMoveUpdate(Sprite p) {
		// NPC updates stop for dead or inactive NPCs and for every NPC while Mapshan is set.
		if (!p.isDead && p.isActive && !Mapshan) {
			switch (p.resID) {
			case 15:
			case 23:
			case 24:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
				if (!p.drawFinish) {
					// The reaction runs only while this NPC's sprites[1] has the value used by its
					// resID group (3 here, 9 or 5 in other groups).
					if (p.sprites[1] == 3) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							// The NPC is turned to face opposite the player before being pushed,
							// and currentDir is kept in step with face: 4 for -1, 3 otherwise.
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							// Stops the push near the map edge and leaves the switch for this
							// frame, with face and currentDir already turned. For example, with
							// width 20 and cellWidth 16 the map is 320 wide, so an NPC of width 30
							// at mapx 285 facing -1 gives 285 + 30 + 10 = 325 >= 320 and is not
							// moved.
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}
							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								// A role.sprites[2] of exactly 10 matches neither branch, so the
								// NPC is not moved on that frame.
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] == 9) {
								npcMove(p, 6);
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 2);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 6);
							} else {
								npcMove(p, 6);
							}
						}
					}
				} else {
					if (p.t3 == 2) {
						npcStand(p);
					} else if (p.t3 == 3) {
						p.isCol = false;
						// JCnpcStand is used unless vVariable[2] is 2000 and jiaochengStep is 0 or
						// 12. Either way, collision was turned off first.
						if (vVariable[2].value != 2000
								|| (jiaochengStep != 0 && jiaochengStep != 12)) {
							JCnpcStand(p);
						} else {
							npcStand(p);
						}
					} else if (p.t3 == 4) {
						// The dead NPC is deactivated so the guard at the top skips it from now
						// on. Its hp is refilled and its buff and hp-bar timer are cleared, so the
						// sprite can be reused.
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						if (vVariable[10].value > 0) {
							if (missionId == 7
									&& p.resID == 24) {
								// Progress is capped at ZhuMissionNumMax, so extra kills after
								// completion add nothing and show no message.
								if (ZhuMissionNum < ZhuMissionNumMax) {
									ZhuMissionNum++;
									createSystemInfo("获得钥匙  x 1");
									if (ZhuMissionNum == ZhuMissionNumMax) {
										ZhuComplete = true;
									}
								}
							} else if (missionId == 10
									&& p.resID == 25) {
								if (ZhuMissionNum < ZhuMissionNumMax) {
									ZhuMissionNum++;
									createSystemInfo("杀死刘三桂 ");
									if (ZhuMissionNum == ZhuMissionNumMax) {
										ZhuComplete = true;
									}
								}
							} else if (missionId == 13
									&& p.resID == 30) {
								if (ZhuMissionNum < ZhuMissionNumMax) {
									ZhuMissionNum++;
									createSystemInfo("杀死强盗 x 1 ");
									if (ZhuMissionNum == ZhuMissionNumMax) {
										ZhuComplete = true;
									}
								}
							} else if (missionId == 37
									&& p.resID == 15) {
								if (ZhuMissionNum < ZhuMissionNumMax) {
									ZhuMissionNum++;
									createSystemInfo("获得钥匙 x 1 ");
									if (ZhuMissionNum == ZhuMissionNumMax) {
										ZhuComplete = true;
									}
								}
								// Side-mission slots run from 0 to SpursMissid - 1. Spurstempid
								// maps a slot to a mission id, while SpursComplete is indexed by
								// mission id, not by slot.
								for (int i = 0; i < SpursMissid; i++) {
									if (Spurstempid[i] == 11
											&& SpursNum[i] < SpursNumMax[i]) {
										SpursNum[i]++;
										SpursComplete[11] = true;
									}
								}
							}
							// This resID check is separate from the main-mission chain above, so
							// one kill can count toward both a main and a side mission.
							if (p.resID == 23) {
								if (SpursActivate[1]
										&& vVariable[2].value == 5) {
									for (int i = 0; i < SpursMissid; i++) {
										// A kill counts only when the slot belongs to side mission
										// 1 and getGod(1) is 0. The count never goes past
										// SpursNumMax, and the completion flags are set on the
										// kill that reaches it.
										if (Spurstempid[i] == 1
												&& getGod(1) == 0
												&& SpursNum[i] < SpursNumMax[i]) {
											SpursNum[i]++;
											createSystemInfo("获得骷髅头  x 1");
											if (SpursNum[i] == SpursNumMax[i]) {
												vVariable[11].value = 1;
												SpursComplete[1] = true;
											}
										}
									}
								} else if (SpursActivate[2]) {
									for (int i = 0; i < SpursMissid; i++) {
										if (Spurstempid[i] == 2
												&& SpursNum[i] < SpursNumMax[i]) {
											SpursNum[i]++;
											createSystemInfo("杀死僵尸  x 1");
											if (SpursNum[i] == SpursNumMax[i]) {
												SpursComplete[2] = true;
											}
										}
									}
								}
							} else if (p.resID == 24) {
								if (SpursActivate[9]) {
									for (int i = 0; i < SpursMissid; i++) {
										if (Spurstempid[i] == 9
												&& SpursNum[i] < SpursNumMax[i]) {
											SpursNum[i]++;
											createSystemInfo("杀死僵尸头目  x 1");
											if (SpursNum[i] == SpursNumMax[i]) {
												SpursComplete[9] = true;
											}
										}
									}
								}
							}
							// The count is only lowered while it is above zero. Reaching 1 rather
							// than 0 loads the quit script and sets gobat, and the count is then
							// forced to 0 so the guard above stops later kills from loading it
							// again.
							vVariable[10].value--; // 更新NPC数量
							if (vVariable[10].value == 1) {
								loadCommandList(sPack, "/quit.s");
								gobat = true;
								vVariable[10].value = 0;
							}
						}
						// Pickup runs only when getGod(10) is 1, and it runs even if the enemy
						// count was already 0.
						if (Game.getGod(10) == 1) {
							// 捡物品
							pickUpProcess((byte) 0, (byte) 0,
									(byte) 0);
						}
					}
					// drawFinish is cleared so the finished-animation handling runs once per
					// animation, not on every frame.
					p.drawFinish = false;
				}
				break;
			case 25:
			case 33:
				if (!p.drawFinish) {
					if (p.sprites[1] == 9) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}
							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 1);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 1);
							} else {
								npcMove(p, 6);
							}
						}
					}
				} else {
					if (p.t3 == 6) {
						npcStand(p);
					} else if (p.t3 == 9) {
						p.isCol = false;
						npcStand(p);
					} else if (p.t3 == 10) {
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						// Same countdown as the first group: when the count hits 1 the quit script
						// is loaded once and the count is pinned to 0.
						vVariable[10].value--;
						if (vVariable[10].value == 1) {
							loadCommandList(sPack, "/quit.s");
							gobat = true;
							vVariable[10].value = 0;
						}
						// This runs after the countdown, so the quit script may already be loaded
						// by the same kill that advances the mission.
						if (missionId == 28 && p.resID == 33) {
							if (ZhuMissionNum < ZhuMissionNumMax) {
								ZhuMissionNum++;
								createSystemInfo("打败朱轶可 ");
								if (ZhuMissionNum == ZhuMissionNumMax) {
									ZhuComplete = true;
								}
							}
						}
					}
					p.drawFinish = false;
				}
				break;
			case 34:
				if (!p.drawFinish) {
					if (p.sprites[1] == 5) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}

							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 1);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 1);
							} else {
								npcMove(p, 6);
							}
						}
					}
				} else {

					if (p.t3 == 3) {
						npcStand(p);
					} else if (p.t3 == 5) {
						p.isCol = false;
						// Here only jiaochengStep picks JCnpcStand; vVariable[2] is not checked
						// for this resID.
						if (jiaochengStep != 0 && jiaochengStep != 12) {
							JCnpcStand(p);
						} else {
							npcStand(p);
						}
					} else if (p.t3 == 6) {
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						vVariable[10].value--;
						if (vVariable[10].value == 1) {
							loadCommandList(sPack, "/quit.s");
							gobat = true;
							vVariable[10].value = 0;
						}
						// The loop works like the side-mission loops for resID 23: capped at
						// SpursNumMax, with the flag set on the kill that reaches it.
						if (SpursActivate[10]) {
							for (int i = 0; i < SpursMissid; i++) {
								if (Spurstempid[i] == 10
										&& SpursNum[i] < SpursNumMax[i]) {
									SpursNum[i]++;
									createSystemInfo("获得冠希头颅  x 1");
									if (SpursNum[i] == SpursNumMax[i]) {
										SpursComplete[10] = true;
									}
								}
							}
						}
					}
					p.drawFinish = false;
				}
				break;
			case 32:
				if (!p.drawFinish) {
					if (p.sprites[1] == 5) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}

							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 1);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 1);
							} else {
								npcMove(p, 6);
							}
						}
					}
				} else {
					if (p.t3 == 2) {
						npcStand(p);
					} else if (p.t3 == 5) {
						p.isCol = false;
						npcStand(p);
					} else if (p.t3 == 6) {
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						vVariable[10].value--;
						if (vVariable[10].value == 1) {
							loadCommandList(sPack, "/quit.s");
							gobat = true;
							vVariable[10].value = 0;
						}
					}
					p.drawFinish = false;
				}
				break;
			case 35:
				if (!p.drawFinish) {
					if (p.sprites[1] == 5) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}

							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 1);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 1);
							} else {
								npcMove(p, 6);
							}
						}
					}
				} else {
					if (p.t3 == 2) {
						npcStand(p);
					} else if (p.t3 == 5) {
						p.isCol = false;
						npcStand(p);
					} else if (p.t3 == 6) {
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						vVariable[10].value--;
						if (vVariable[10].value == 1) {
							loadCommandList(sPack, "/quit.s");
							gobat = true;
							vVariable[10].value = 0;
						}
					}
					p.drawFinish = false;
				}
				break;
			case 36:
				if (!p.drawFinish) {
					if (p.sprites[1] == 9) {
						if (role.t3 == 6
								|| role.t3 == 7) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.t3 == 6
									&& p.sprites[2] > 0) {
								npcMove(p, 1);
							}
							if (role.t3 == 7
									&& p.sprites[2] > 0) {
								if (role.sprites[2] < 10) {
									npcMove(p, 1);
								} else if (role.sprites[2] > 10) {
									npcMove(p, 3);
								}
							}
						} else if (role.t3 == 10) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 7) {
								npcMove(p, 3);
							} else {
								npcMove(p, 9);
							}
						} else if (role.t3 == 8) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 1) {
								npcMove(p, 1);
							} else {
								npcMove(p, 3);
							}
						} else if (role.t3 == 9) {
							if (role.face == p.face) {
								p.face = -p.face;
							}
							p.currentDir = (p.face == -1) ? (byte) 4
									: (byte) 3;
							if ((p.mapx < p.width && p.face == 1)
									|| (p.mapx + p.width + 10 >= width
											* cellWidth && p.face == -1)) {
								break;
							}
							if (role.sprites[2] < 3) {
								npcMove(p, 1);
							} else {
								npcMove(p, 6);

							}
						}
					}
				} else {
					if (p.t3 == 6) {
						npcStand(p);
					} else if (p.t3 == 9) {
						p.isCol = false;
						npcStand(p);
					} else if (p.t3 == 10) {
						p.isActive = false;
						p.BuffDead = false;
						p.drawHpTime = 0;
						p.hp = p.maxHp;
						vVariable[10].value--;
						if (vVariable[10].value == 1) {
							loadCommandList(sPack, "/quit.s");
							gobat = true;
							vVariable[10].value = 0;
						}
					}
					p.drawFinish = false;
				}
				break;
			// NPCs of any other resID get no per-frame update here.
			default:
				break;
			}
		}
	}

	// Stores the summon id and position, then switches to the script state.
	public void npczhaohuan(int id, int X, int Y) {
		// yanX2 is reset before a new summon is recorded.
		yanX2 = 0;
		yanwuID = id;
		yanwuX = X;
		yanwuY = Y;
		setScriptState(4);
		// state is assigned after setScriptState, so -42 is the value left in place whatever that
		// call sets.
		state = -42;
	}

	public static int Movie_Y;

	public static int fuhuotime;

	public boolean cundelete;

	DraggedImage dragged;

	public boolean fankai;

	public boolean guanbi;

	public int helpY;

	public String[] help_string;

	int hspeed;

	public Image[] imgdian;

	public Image imgditu;

	/* 剧情 */
	public Image imgqjz;

	public Image imgsms;

	public boolean menub;

	public int paint;

	QYHelp qyhelp;

	public qySMS smsqy;

	public String[] str_exit;

	int tuichuid;

	/**
	 * The clip and colour are reset before the switch because many cases narrow the clip or change
	 * the colour. Shared overlays run after the switch: the revive shield, the SMS layer and the
	 * on-screen keys.
	 */
	@Override
	public void paint(Graphics g) {
		// Build.VERSION.SDK is the API level as a string. The custom typeface mFace is passed only
		// when that level is above APILEVE; older levels get the plain font.
		if (Integer.parseInt(Build.VERSION.SDK) > APILEVE) {
			g.setFont(smallFont, mFace);
		} else {
			g.setFont(smallFont);
		}
		g.setColor(0);
		g.setClip(0, 0, gameWidth, gameHeight);

		switch (state) {
		case -73:
			// bg.png is loaded lazily, the first time any screen needs it. The field keeps it
			// afterwards, so it is read only once.
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			drawYesOrNo(g, false, true);
			// Save-slot rows are 80 px apart (41, 121, 201). The selected slot draws imgcun[3] 4
			// px up and left of where the unselected imgcun[0] would sit.
			if (Recordid == 0) {
				g.drawImage(imgcun[3], 101, 41, 0);
			} else {
				g.drawImage(imgcun[0], 105, 45, 0);
			}
			if (Recordid == 1) {
				g.drawImage(imgcun[3], 101, 121, 0);
			} else {
				g.drawImage(imgcun[0], 105, 125, 0);
			}
			if (Recordid == 2) {
				g.drawImage(imgcun[3], 101, 201, 0);
			} else {
				g.drawImage(imgcun[0], 105, 205, 0);
			}
			// A filled slot shows the level, then a date line and a time line, each fontHeight
			// lower. gameyear[i] holds six fields: three for the date and three for the time.
			if (cundangb[0]) {
				g.drawImage(imgcun[2], 370, 70, 0);
				g.drawImage(imgcun[4], 140, 50, 0);
				drawRimString5(g, "等级：" + roleLeve[0], gameWidth / 2, 50, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[0][0] + "/" + gameyear[0][1] + "/" + gameyear[0][2], gameWidth / 2,
						fontHeight + 50, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[0][3] + ":" + gameyear[0][4] + ":" + gameyear[0][5], gameWidth / 2,
						fontHeight * 2 + 50, 0, 0, 0xFFFF00);
			} else {
				g.drawImage(imgcun[1], 220, 75, 0);
			}
			if (cundangb[1]) {
				g.drawImage(imgcun[2], 370, 150, 0);
				g.drawImage(imgcun[4], 140, 130, 0);
				drawRimString5(g, "等级：" + roleLeve[1], gameWidth / 2, 130, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[1][0] + "/" + gameyear[1][1] + "/" + gameyear[1][2], gameWidth / 2,
						fontHeight + 130, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[1][3] + ":" + gameyear[1][4] + ":" + gameyear[1][5], gameWidth / 2,
						fontHeight * 2 + 130, 0, 0, 0xFFFF00);
			} else {
				g.drawImage(imgcun[1], 220, 155, 0);
			}
			if (cundangb[2]) {
				g.drawImage(imgcun[2], 370, 230, 0);
				g.drawImage(imgcun[4], 140, 210, 0);
				drawRimString5(g, "等级：" + roleLeve[2], gameWidth / 2, 210, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[2][0] + "/" + gameyear[2][1] + "/" + gameyear[2][2], gameWidth / 2,
						fontHeight + 210, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[2][3] + ":" + gameyear[2][4] + ":" + gameyear[2][5], gameWidth / 2,
						fontHeight * 2 + 210, 0, 0, 0xFFFF00);
			} else {
				g.drawImage(imgcun[1], 220, 235, 0);
			}
			if (cundelete) {
				g.drawImage(imgcun[5], gameWidth / 2, gameHeight / 2 - imgcun[5].getHeight() / 2, 17);
			}
			break;
		case -72:
		case -57:
		case -55:
		case -54:
		case -53:
		case -52:
		case -51:
		case -49:
		case -48:
		case -47:
		case -46:
		case -45:
		case -44:
		case -42:
		case -34:
		case -33:
		case -30:
		case -28:
		case -26:
		case 6:
		case 8:
		case 13:
		case 107:
		case 108:
			g.setClip(0, 0, gameWidth, gameHeight);
			drawgame(g);
			break;
		case -71:
			dragged.drawFullDragged(g);
			g.setClip(0, 0, gameWidth, gameHeight);
			// 页码指示点
			for (int i = 0; i < 3; i++) {
				// Three page dots 30 px apart, centred on the screen. The dot for the current
				// dragged page is overdrawn with the highlight image.
				g.drawImage(imgdian[0], gameWidth / 2 - 30 + i * 30, gameHeight - 15, 17);
				if (dragged.getMeID() == i) {
					g.drawImage(imgdian[1], gameWidth / 2 - 30 + i * 30, gameHeight - 15, 17);
				}
			}
			break;
		case -70:
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			drawGameMenu(g, 0);
			g.drawImage(imgguankan, gameWidth / 2, gameHeight / 2 - 15, 17);
			drawYesOrNo(g, true, true);
			break;
		case -69: {
			int[] blinkColors = { 0xFCFF00, 0x00FF00 };
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgditu, 0, 0, 0);
			// The colour flips every 5 ticks. For example, time 0 to 4 uses index 0 and time 5 to
			// 9 uses index 1.
			drawRimString2(g, "请按0键返回", gameWidth / 2, gameHeight - fontHeight - 2, 17,
					blinkColors[time / 5 % 2], 0);
			break;
		}
		case -68:
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			g.drawImage(imgrenwugz[0], gameWidth / 2, gameHeight / 3, 17);
			g.drawImage(imgrenwugz[genzongb ? 1 : 2], gameWidth / 2, gameHeight / 2, 17);
			drawYesOrNo(g, false, true);
			break;
		case -66:// 退出游戏
			g.setColor(0x000000);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			drawGameMenu(g, 0);
			g.setColor(-1);
			// With tuichuid 0 only the confirm image is shown and the text list is skipped.
			if (tuichuid == 0) {
				g.drawImage(imgtuichu, gameWidth / 2, gameHeight / 2, 17);
				drawYesOrNo(g, true, true);
				break;
			}
			for (int i = 0; i < str_exit.length; i++) {
				drawRimString2(g, str_exit[i], gameWidth / 2, gameHeight / 2 + smallFont.getHeight() * i,
						Graphics.HCENTER | Graphics.TOP, 0, -1);
			}
			g.setColor(-1);
			g.drawString("链接并退出", 5, gameHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("退出", gameWidth - 5, gameHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
			break;
		case -65:
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			drawGameMenu(g, 0);
			g.setColor(-1);
			g.drawImage(imgfanhui, gameWidth / 2, gameHeight / 2, 17);
			drawYesOrNo(g, true, true);
			break;
		case -64:
			drawmissionwin(g);
			break;
		case -63:
			g.setClip(0, 0, gameWidth, gameHeight);
			drawFrame(g, 0, gameHeight >> 1, gameWidth, 32, false);
			g.setColor(0xFFFFFF);
			g.drawString("剧情中不能保存", gameWidth >> 1, (gameHeight >> 1) + 7, Graphics.HCENTER | Graphics.TOP);
			break;
		case -62:
		case -61:
		case -60:
		case -59:
		case 23:
		case 53:
		case 54:
		case 56:
		case 58:
		case 61:
			// The frame starts 15 px above strMissionScrollY so that the first text line, drawn 5
			// px below it, has a margin.
			drawFrame(g, 0, strMissionScrollY - 15, gameWidth - 1, gameHeight - strMissionScrollY - 1 + 15, true);
			g.setColor(0xFFFFFF);
			for (int i = 0; i < lst_string.length; i++) {
				drawRimString3(g, lst_string[i], 10, strMissionScrollY + 5 + fontHeight * i, 0,
						menuPoint == i ? color[2] : 0xD8D8D8);
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			// The arrow bobs by time / 3 % 3, an offset of 0, 1 or 2 px that changes every 3
			// ticks. The same pattern is used for the other cursors on this canvas.
			g.drawImage(imgSpr, fontWidth * 4 + 10, strMissionScrollY + 5 + menuPoint * fontHeight + time / 3 % 3, 0);
			drawchumo(g, 80);
			break;
		case -58:
			drawjingmai(g);
			break;
		case -56:
			if (imgqjz == null) {
				imgqjz = loadImage("/qjz.png");
			}
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.setColor(-1);
			g.drawImage(imgqjz, gameWidth / 2, gameHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.drawString("确定", 5, gameHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
			break;
		case -43:
			// This state draws nothing. For script value 2000 or 2001 it loads the same script and
			// sets the tutorial step to 1.
			if (vVariable[2].value == 2000) {
				loadCommandList(sPack, "/jc01.s");
				jiaochengStep = 1;
				break;
			}
			if (vVariable[2].value == 2001) {
				loadCommandList(sPack, "/jc01.s");
				jiaochengStep = 1;
			}
			break;
		case -41:
		case 11:
			drawGameMenu(g, 5);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.setColor(0xFFFFFF);
			for (int i = 0; i < 6; i++) {
				g.drawImage(imgsystemmenu[0][i], 85 + 45 * i, 100, 0);
				if (i == menuPoint) {
					g.drawImage(imgsystemmenu[1][menuPoint], 85 + 45 * menuPoint, 100, 0);
				}
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			if (state == -41) {
				drawFrame(g, 0, gameHeight - 60, gameWidth, 60, false);
				g.setColor(0xFFFFFF);
				g.drawString("是否覆盖存档？", gameWidth >> 1, gameHeight - 60 + 13, Graphics.HCENTER | Graphics.TOP);
				drawYesOrNo(g, true, true);
			}
			/* 提示信息 */
			if (systemInfoCtr < 100) {
				systemInfoCtr++;
				if (systemInfoCtr < 50) {
					if (time % 2 == 0) {
						systemInfoV++;
					}
					if (systemInfoY > gameHeight - 27) {
						systemInfoY -= systemInfoV;
					} else {
						systemInfoV = 0;
					}
				} else {
					if (time % 2 == 0) {
						systemInfoV++;
					}
					if (systemInfoY < gameHeight) {
						systemInfoY += systemInfoV;
					}
				}
				g.setClip(0, 0, gameWidth, gameHeight);
				g.setColor(0xA89488);
				g.drawRect(-1, systemInfoY, gameWidth + 1, gameHeight - systemInfoY - 2);
				// The shift binds looser than the minus, so the whole gap is halved. For example,
				// (480 - 10 * 16) >> 1 = 160 centres a 10-character line on a 480 px screen.
				drawRimString3(g, systemInfo, gameWidth - systemInfo.length() * fontWidth >> 1, systemInfoY + 5, 0,
						color[2]);
			}
			break;
		case -40:
			drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
			drawRimString3(g, "金钱不足，给予失败。", gameWidth - fontWidth * 9 >> 1, gameHeight - 60, 0, 0xFD9900);
			break;
		case -39:
			drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
			g.setColor(0xFD9900);
			g.drawString("确定将金钱" + role.money + "给乞丐？", gameWidth >> 1, gameHeight - 60,
					Graphics.HCENTER | Graphics.TOP);
			break;
		case -32:
			drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
			drawRimString3(g, "是否给乞丐所有金钱？", gameWidth - fontWidth * 9 >> 1, gameHeight - 60, 0, 0xFD9900);
			break;
		case -31:
			drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
			drawRimString3(g, "是否进入教学模式？", gameWidth - fontWidth * 9 >> 1, gameHeight - 60, 0, 0xFD9900);
			break;
		case -29:
			// showMessTime counts down once per repaint. When it reaches 0, script state 3 is set
			// and the screen returns to oldState.
			if (showMessTime > 0) {
				showMessTime--;
				g.setClip(0, 0, gameWidth, gameHeight);
				// Messages shorter than wordsPerLine fit on one line. Longer ones are cut at
				// wordsPerLine characters, and all of the rest goes on a second line, which is
				// empty when the length equals wordsPerLine.
				if (strMessage.length() < wordsPerLine) {
					g.setColor(0);
					g.fillRect(0, 0, gameWidth, gameHeight);
					g.setColor(color[colorType]);
					// (gameHeight - fontHeight) >> 1 centres one line vertically; the +4 nudges it
					// down.
					g.drawString(strMessage, gameWidth >> 1, (gameHeight - fontHeight >> 1) + 4,
							Graphics.HCENTER | Graphics.TOP);
					break;
				}
				// 超过一行时分两行显示
				g.setColor(0);
				g.fillRect(0, 0, gameWidth, gameHeight);
				g.setColor(color[colorType]);
				g.drawString(strMessage.substring(0, wordsPerLine), gameWidth >> 1,
						(gameHeight - fontHeight >> 1) + 4, Graphics.HCENTER | Graphics.TOP);
				g.drawString(strMessage.substring(wordsPerLine, strMessage.length()), gameWidth >> 1,
						(gameHeight - fontHeight >> 1) + 4 + fontHeight, Graphics.HCENTER | Graphics.TOP);
				break;
			}
			showMessTime = 0;
			setScriptState(3);
			state = oldState;
			break;
		case -27:/* 过场动画 */
			switch (MOVIE_ID) {
			case 0:
				g.setColor(0x000000);
				g.setClip(0, 0, gameWidth, gameHeight);
				g.fillRect(0, 0, gameWidth, gameHeight);
				g.drawImage(imgmenubreak, 0, 0, 0);
				// The credits are clipped to the band from y 42 to y 280. Text starts below the
				// bottom edge and scrolls up 3 px per frame.
				g.setClip(0, 42, gameWidth, 238);
				for (int i = 0; i < MovieString.length; i++) {
					drawRimString(g, MovieString[i], 30, Movie_Y + gameHeight - 50 + (i + 1) * fontHeight, 0, 0xF6B72B);
				}
				// Scrolling stops once Movie_Y is at or below -(lines * fontHeight) - gameHeight +
				// 90, and then the game starts from inside paint. For example, with 10 lines of 20
				// px and gameHeight 320 the limit is -430, so starting from 0 it takes 144 frames.
				if (Movie_Y > -MovieString.length * fontHeight - gameHeight + 90) {
					Movie_Y = Movie_Y - 3;
				} else {
					startGame((byte) 0);
				}
				break;
			default:
				break;
			}
			break;
		case -25:
		case -24:
		case -23:
		case -22:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 81:
			drawsmith(g);
			drawchumo(g, 0);
			if (heb) {
				// While heb is set the key icon alternates between imgkey[18] and imgkey[19] every
				// 10 ticks.
				if (time / 10 % 2 == 0) {
					g.drawImage(imgkey[18], gameWidth - imgkey[10].getWidth() * 3 + 20,
							gameHeight - imgkey[10].getHeight() * 2 - 10, 0);
				} else {
					g.drawImage(imgkey[19], gameWidth - imgkey[17].getWidth() * 3 + 20,
							gameHeight - imgkey[17].getHeight() * 2 - 10, 0);
				}
			} else {
				g.drawImage(imgkey[18], gameWidth - imgkey[10].getWidth() * 3 + 20,
						gameHeight - imgkey[10].getHeight() * 2 - 10, 0);
			}
			break;
		case -21:
		case -20:
		case -19:
		case -18:
		case -17:
		case -16:
		case -14:
		case -13:
		case 18:
		case 19:
		case 30:
		case 57:
		case 67:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
			drawwin(g);
			break;
		case -12:
		case -11:
		case -10:
		case 17:
		case 78:
		case 79:
		case 80:
			drawequip(g);
			break;
		case 1:
			if (logoImg != null) {
				g.setColor(0xffffff);
				g.fillRect(0, 0, gameWidth, gameHeight);
				g.drawImage(logoImg, gameWidth / 2, gameHeight / 2 - logoImg.getHeight() / 2, 17);
				// dribsCtr advances only on frames where the logo image exists.
				dribsCtr++;
			}
			break;
		case 2:
		case 124:
			g.drawImage(imgtitle[0], 0, 0, 0);
			if (cundtishi == false) {
				g.drawImage(imgtitle[1], 95, 210, 0);
				g.drawImage(imgtitle[6], 5, 115, 0);
				g.drawImage(imgtitle[7], 420, 260, 0);
				g.drawImage(imgtitle[vol > 0 ? 4 : 5], 15, 190, 0);
				g.drawImage(imgtitle[3], 15, 245, 0);

			}
			if (cundtishi == true) {
				g.drawImage(imgcundtishi, gameWidth / 2, gameHeight / 2 - imgcundtishi.getHeight() / 2, 17);

			}
			break;
		case 3:
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			g.setColor(0x000000);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			qyhelp.drawHelp(g);
			break;
		case 4:
		case 40:
		case 46:
			drawsetting(g);
			break;
		case 9: {
			// 加载界面：提示文字与进度条
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			if (loadImg[0] == null) {
				loadImg[0] = loadImage("/load0.png");
			}
			if (loadImg[1] == null) {
				loadImg[1] = loadImage("/load1.png");
			}
			// The tip is parsed once per entry into this screen (isChange). It is parsed again if
			// lst_string has been cleared in the meantime.
			if (!isChange) {
				list_scrolly = 5;
				lst_string = parseTxt(strSysTips[getGod(16)], gameWidth - 60, smallFont, '\n');
				isChange = true;
			}
			if (lst_string == null) {
				lst_string = parseTxt(strSysTips[getGod(16)], gameWidth - 60, smallFont, '\n');
				list_scrolly = 5;
			}
			int barY = gameHeight - 70;
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			g.setColor(0xFFFFFF);
			for (int line = 0; line < lst_string.length; line++) {
				drawRimString5(g, lst_string[line], gameWidth >> 1, barY - 50 + fontHeight * line,
						Graphics.HCENTER | Graphics.TOP, 0, 0xFFFF00);
			}
			g.drawImage(loadImg[0], 0, barY, 0);
			// Progress bar: load1 is revealed over load0 through a clip 30 px wide per unit of
			// loadTime. For example, loadTime 4 shows 120 px.
			g.setClip(0, barY, loadTime * 30, loadImg[0].getHeight());
			g.drawImage(loadImg[1], 0, barY, 0);
			break;
		}
		case 15:
			g.setClip(0, 0, gameWidth, gameHeight);
			// 翻页
			if (guanbi && !fankai) {

				if (drawfanye(g, 1)) {
					guanbi = false;
				}
				break;
			}
			g.drawImage(imgmenubreak, 0, 0, 0);
			for (int jj = 0; jj < 6; jj++) {
				g.drawImage(imggamemenu[0][jj], jj * 45 + 100, 120, 0);
				if (jj == menuPoint) {
					g.drawImage(imggamemenu[1][menuPoint], menuPoint * 45 + 100, 120, 0);
				}
			}
			if (hspeed < 3) {
				hspeed++;
			}
			// Opening page-turn runs over the drawn menu. When it completes, the selected menu
			// entry is entered and Yaoshuohua is set.
			if (fankai) {
				if (drawfanye(g, 0)) {
					changeGmIndex(menuPoint);
					Yaoshuohua = true;
					fankai = false;
				}
				break;
			}
			// Same banner motion as the system menu, shown here only during the tutorial (value
			// 2001, step 2). It shares the same counters.
			if (vVariable[2].value == 2001 && jiaochengStep == 2 && systemInfoCtr < 100) {
				systemInfoCtr++;
				if (systemInfoCtr < 50) {
					if (time % 2 == 0) {
						systemInfoV++;
					}
					if (systemInfoY > gameHeight - 27) {
						systemInfoY -= systemInfoV;
					} else {
						systemInfoV = 0;
					}
				} else {
					if (time % 2 == 0) {
						systemInfoV++;
					}
					if (systemInfoY < gameHeight) {
						systemInfoY += systemInfoV;
					}
				}
				g.setClip(0, 0, gameWidth, gameHeight);
				g.setColor(0xA89488);
				g.drawRect(-1, systemInfoY, gameWidth + 1, gameHeight - systemInfoY - 2);
				drawRimString3(g, systemInfo, gameWidth - systemInfo.length() * fontWidth >> 1, systemInfoY + 5, 0,
						color[2]);
			}
			break;
		case 16: {
			// 角色属性界面
			int labelWidth = fontWidth * 2 + 4;
			g.drawImage(imgmenubreak, 0, 0, 0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(talkingHead, (gameWidth - 50) / 2 - talkingHead.getHeight() / 2, 60, 0);
			int level = role.level;
			if (level < 10) {
				drawRimString3(g, "" + level, (gameWidth - 50) / 2 - talkingHead.getHeight() / 2 + 7, 120, 0, -1);
			} else {
				drawRimString3(g, "" + level, (gameWidth - 50) / 2 - talkingHead.getHeight() / 2 + 3, 120, 0, -1);
			}
			for (int row = 0; row < 5; row++) {
				// Each row clips a 27x14 window and shifts imgshuxing[1] up by row * 14, so row n
				// shows the n-th 14 px strip of that image. Rows are 24 px apart.
				g.setClip(160, row * 24 + 60 + talkingHead.getHeight() + 10, 27, 14);
				g.drawImage(imgshuxing[1], 160, row * 24 + 60 + talkingHead.getHeight() + 10 - row * 14, 0);
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			int barX = imgshuxing[1].getWidth() + 160 + 10;
			int barTop = 60 + talkingHead.getHeight();
			for (int row = 0; row < 3; row++) {
				g.drawImage(imgBack, barX, row * 24 + barTop + 16, 0);
			}
			// Bar widths are value * width / max, multiplied before dividing. For example, hp 30
			// of 120 on an 80 px bar gives 20 px. A max of 0 would throw ArithmeticException.
			g.setClip(barX, barTop + 16, role.hp * imgHP.getWidth() / role.maxHp, imgHP.getHeight());
			g.drawImage(imgHP, barX, barTop + 16, 0);
			g.setClip(barX, barTop + 16 + 24, role.mp * imgMP.getWidth() / role.maxMp, imgMP.getHeight());
			g.drawImage(imgMP, barX, barTop + 24 + 16, 0);
			g.setClip(barX, barTop + 16 + 48, role.exp * imgEXP.getWidth() / getNextLevelExp(role.level),
					imgEXP.getHeight());
			g.drawImage(imgEXP, barX, barTop + 48 + 16, 0);
			g.setClip(0, 0, gameWidth, gameHeight);
			// paint writes role.hp back here. It is clamped to maxHp after the bar is drawn but
			// before the numbers are printed.
			if (role.hp > role.maxHp) {
				role.hp = role.maxHp;
			}
			drawString(g, new StringBuilder(String.valueOf(role.hp)).append(" / ").append(role.maxHp).toString(), barX,
					barTop + 18, -1, 0, 36);
			drawString(g, new StringBuilder(String.valueOf(role.mp)).append(" / ").append(role.maxMp).toString(), barX,
					barTop + 24 + 18, -1, 0, 36);
			drawString(g, new StringBuilder(String.valueOf(role.exp)).append(" / ")
					.append(getNextLevelExp(role.level)).toString(), barX, barTop + 48 + 18, -1, 0, 36);
			drawString(g, role.attack + " - " + role.attack2, barX, barTop + 72 + 26, -1, 0, 36);
			drawString(g, "" + role.defend, barX, barTop + 96 + 26, -1, 0, 36);
			break;
		}
		case 21:
			drawmission(g);
			break;
		/* 出售界面 */
		case 22:
		case 24:
		case 25:
		case 26:
		case 28:
		case 38:
		case 65:
		case 66:
		case 68:
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			g.drawImage(imgbuy[0], 120, 0, 0);
			// The header image depends on buystate. Values not listed get no header.
			if (buystate == 65) {
				g.drawImage(imgbuy[6], gameWidth >> 1, 20, 17);
			} else if (buystate == 22) {
				g.drawImage(imgbuy[2], gameWidth >> 1, 20, 17);
			} else if (buystate == 24) {
				g.drawImage(imgbuy[3], gameWidth >> 1, 20, 17);
			} else if (buystate == 38) {
				g.drawImage(imgbuy[4], gameWidth >> 1, 20, 17);
			} else if (buystate == 25) {
				g.drawImage(imgbuy[5], gameWidth >> 1, 20, 17);
			}
			for (int i = 0; i < buycun.length; i++) {
				// Items are laid out in 5 columns of 26 px cells. For example, item 7 sits in
				// column 2, row 1, at (228, 130). A buycun value indexes equipImg, TXT_FUZHI and
				// fuzhi_money directly, but TXT_NAME_EQUIP and INT_EQUIP at value - 1.
				g.drawImage(equipImg[buycun[i]], 176 + i % 5 * 26, 104 + i / 5 * 26, 0);
			}
			// 购物装备显示
			if (equipFocusIndex < buycun.length) {
				if (buyfuzhib) {
					drawRimString2(g, TXT_FUZHI[buycun[equipFocusIndex]][0], gameWidth >> 1, 70,
							Graphics.HCENTER | Graphics.TOP, 0, -1);
				} else {
					drawRimString2(g, TXT_NAME_EQUIP[buycun[equipFocusIndex] - 1], gameWidth >> 1, 70,
							Graphics.HCENTER | Graphics.TOP, 0, -1);
				}
			}
			g.drawImage(imgSpr, 182 + equipFocusIndex % 5 * 26, 110 + equipFocusIndex / 5 * 26 + time / 3 % 3, 0);
			drawRimString2(g, "拥有金钱：" + role.money, gameWidth >> 1, 265, Graphics.HCENTER | Graphics.TOP,
					0x460800, 0xFFF300);
			if (state == 66) {
				g.drawImage(imgbuybreak, gameWidth >> 1, 45, 17);
				if (buyfuzhib) {
					g.setColor(0xF7FA00);
					g.drawString(TXT_FUZHI[equipFocusIndex][0], gameWidth / 2, fontHeight + 60,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString(TXT_FUZHI[equipFocusIndex][1], gameWidth / 2, fontHeight * 2 + 60,
							Graphics.HCENTER | Graphics.TOP);
				} else {
					drawEquipString(g, 170, 60);
				}
				if (buystate == 65) {
					g.drawImage(imgSelArr, 205 - time / 3 % 3, 211, 0);
					draw180Image(g, imgSelArr, 271 + time / 3 % 3, 211, 0);
				}
				if (buyfuzhib) {
					// Price is the unit cost * 3 * buynum. For example, 50 * 3 * 4 = 600. It is
					// drawn red when it exceeds the money held.
					drawRimString2(g, "价格：" + fuzhi_money[buycun[equipFocusIndex]] * 3 * buynum, gameWidth >> 1, 240,
							Graphics.HCENTER | Graphics.TOP, 0x390000,
							fuzhi_money[buycun[equipFocusIndex]] * 3 * buynum > role.money ? 0xFD3000 : 0xFDFD00);
				} else {
					drawRimString2(g, "价格：" + INT_EQUIP[buycun[equipFocusIndex] - 1][6] * 3 * buynum, gameWidth >> 1,
							240, Graphics.HCENTER | Graphics.TOP, 0x390000,
							INT_EQUIP[buycun[equipFocusIndex] - 1][6] * 3 * buynum > role.money ? 0xFD3000
									: 0xFDFD00);
				}
				// Two-digit counts start 6 px further left to stay roughly centred.
				if (buynum < 10) {
					drawNumber(g, "" + buynum, imgbuynum, 236, 210);
				} else {
					drawNumber(g, "" + buynum, imgbuynum, 230, 210);
				}
				g.setClip(0, 0, gameWidth, gameHeight);
			}
			// These three states show strMessage on a band across the middle, over the shop
			// screen.
			if (state == 28 || state == 68 || state == 26) {
				g.setColor(0x7B4513);
				g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, smallFont.getHeight() + 10);
				g.setColor(0);
				g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth,
						gameHeight / 2 - smallFont.getHeight() / 2 - 5);
				g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5, gameWidth,
						gameHeight / 2 + smallFont.getHeight() / 2 + 5);
				g.setColor(0x00ff00);
				g.drawString(strMessage, gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2,
						Graphics.HCENTER | Graphics.TOP);
			}
			drawchumo(g, 0);
			break;
		case 42:
			drawClip(g, 0, 2);
			break;
		case 43:
			drawClip(g, 1, 2);
			break;
		case 44:
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			if (soudOpenImg == null) {
				soudOpenImg = new Image[2];
				for (int i = 0; i < soudOpenImg.length; i++) {
					soudOpenImg[i] = loadImage("/sound" + i + ".png");
				}
			}
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			drawYesOrNo(g, false, true);
			g.setClip(0, 45, gameWidth, gameHeight - 85);
			for (int i = 0; i < help_string.length; i++) {
				drawRimString2(g, help_string[i], gameWidth / 2, smallFont.getHeight() * i + 50 + helpY,
						Graphics.HCENTER | Graphics.TOP, 0, -1);
			}
			// 按键滚动帮助文字，越界后循环
			if (kDOWN) {
				// Help text wraps around. Past the top it restarts at the bottom of the 85
				// px-shorter clip, and past the bottom it restarts just above the top.
				helpY -= 10;
				if (helpY < -(help_string.length * smallFont.getHeight())) {
					helpY = gameHeight - 85;
				}
			} else if (kUP) {
				helpY += 10;
				if (helpY > gameHeight - 85) {
					helpY = -(help_string.length * smallFont.getHeight());
				}
			}
			break;
		case 77:
			g.setClip(0, 0, gameWidth, gameHeight);
			drawFrame(g, 10, 35, gameWidth - 20, gameHeight - 70, true);
			g.setColor(0xFFFFFF);
			for (int i = 0; i < lst_string.length; i++) {
				g.drawString(lst_string[i], gameWidth >> 1, fontHeight * i + 45, Graphics.HCENTER | Graphics.TOP);
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgSpr, gameWidth - 10 - 40, menuPoint * fontHeight + 35 + fontHeight + time / 3 % 3, 0);
			break;
		case 89:
			drawGameMenu(g, 4);
			g.setClip(0, 0, gameWidth, gameHeight);
			drawFrame(g, 0, gameHeight >> 1, gameWidth, 32, false);
			g.setColor(0xFFFFFF);
			g.drawString("保存中...", gameWidth >> 1, (gameHeight >> 1) + 7, Graphics.HCENTER | Graphics.TOP);
			break;
		case 92:
		case 93:
		case 94:
		case 95: {
			drawFrame(g, 0, 0, gameWidth + 0, gameHeight + 0, true);
			g.setColor(0xFFFFFF);
			for (int i = 0; i < lst_string.length; i++) {
				g.drawString(lst_string[i], 4, i * fontHeight + 2, 0);
			}
			if (state == 92) {
				drawFrame(g, 0, gameHeight + 0 + 0 - fontHeight - 10, 3 * fontWidth, fontHeight + 10, false);
				g.setColor(0xFFFFFF);
				g.drawString("确定", 6, gameHeight - fontHeight - 6, 0);
			} else if (state == 93 || state == 94 || state == 95) {
				String string = "升级药水成功";
				listWidth = fontWidth * 7;
				if (state == 94) {
					string = "金钱不足";
					listWidth = fontWidth * 5;
				} else if (state == 95) {
					string = "等级不够";
					listWidth = fontWidth * 5;
				}
				// listWidth is the character count times fontWidth. The frame is centred and
				// padded by 7 px.
				drawFrame(g, gameWidth - listWidth - 10 >> 1, gameHeight - 10 - fontHeight, listWidth + 7, fontHeight + 4,
						false);
				g.setColor(0xFFFFFF);
				g.drawString(string, gameWidth >> 1, gameHeight - 10 - fontHeight + 2, Graphics.HCENTER | Graphics.TOP);
			}
			break;
		}
		case 96: {// 保存结果显示 支持触摸屏幕继续游戏
			drawGameMenu(g, 4);
			g.setClip(0, 0, gameWidth, gameHeight);
			drawFrame(g, 0, gameHeight >> 1, gameWidth, 32, false);
			String sss = maskCombatState == -34 ? "非战斗中方可保存进度" : "保存成功";
			g.setColor(0xFFFFFF);
			g.drawString(sss, gameWidth >> 1, (gameHeight >> 1) + 7, Graphics.HCENTER | Graphics.TOP);
			drawRimString5(g, "触摸屏幕继续", gameWidth >> 1, (gameWidth >> 1) + 50, Graphics.HCENTER | Graphics.TOP, 0,
					0xFFFF00);
			break;
		}
		case 101:
			// 购买界面
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgsmsbg, 0, 0, 0);
			switch (buyid) {
			case 0:
				g.drawImage(imgshouye, 0, 0, 0);
				g.drawImage(imgsmsindex, buylx_xy[buylxid][0], buylx_xy[buylxid][1] + time / 3 % 3, 17);
				drawRimString5(g, strshouye[buylxid], gameWidth / 2, gameHeight - 70, 17, 0, 0xFFFF00);
				g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			case 1:
				switch (buylxid) {
				case 1:
					g.drawImage(imgsmskuang3, gameWidth / 2, 0, 17);
					g.drawImage(imgsmsleixing[1][1], gameWidth / 2, 5, 17);
					// buywpid is 1-based in buypt_xy. Page 1 uses slots 0 to 5 with imgsmsbuy 1 to
					// 6; page 2 uses slots 6 to 11 with imgsmsbuy 7 to 12.
					g.drawImage(imgsmskuang, buypt_xy[buywpid - 1][0] - 5, buypt_xy[buywpid - 1][1] - 5, 0);
					for (int i = 0; i < 6; i++) {
						g.drawImage(imgsmsbuy[i + 1][0], buypt_xy[i][0], buypt_xy[i][1], 0);
						g.drawImage(imgsmsbuy[i + 1][1], buypt_xy[i][0], buypt_xy[i][1] - 25, 0);
					}
					g.drawImage(imgsmsgoshop[0], 355, 30, 0);
					g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
					break;
				case 2:
					g.drawImage(imgsmskuang3, gameWidth / 2, 0, 17);
					g.drawImage(imgsmsleixing[2][1], gameWidth / 2, 5, 17);
					g.drawImage(imgsmskuang, buypt_xy[buywpid - 1][0] - 5, buypt_xy[buywpid - 1][1] - 5, 0);
					g.drawImage(imgsmsgoshop[1], 15, 35, 0);
					for (int i = 0; i < 6; i++) {
						g.drawImage(imgsmsbuy[i + 7][0], buypt_xy[i + 6][0], buypt_xy[i + 6][1], 0);
						if (i != 1 && i != 2 && i != 3) {
							if (i == 6) {
								g.drawImage(imgsmsbuy[i + 7][1], buypt_xy[i + 6][0] - 16, buypt_xy[i + 6][1] - 25, 0);
							} else {
								g.drawImage(imgsmsbuy[i + 7][1], buypt_xy[i + 6][0], buypt_xy[i + 6][1] - 25, 0);
							}
						} else {
							// Labels for items 1 to 3 on page 2 are shifted 7 px left.
							g.drawImage(imgsmsbuy[i + 7][1], buypt_xy[i + 6][0] - 7, buypt_xy[i + 6][1] - 25, 0);
						}
					}
					g.drawImage(imgjieshao[0], 290, gameHeight / 2 - imgjieshao[0].getHeight() / 2, 0);
					// On page 2 buywpid runs from 7 to 12, so imgjieshao 1 to 6 are the
					// descriptions and index 0 is their backdrop.
					g.drawImage(imgjieshao[buywpid - 6], 300, gameHeight / 2 - imgjieshao[buywpid - 6].getHeight() / 2,
							0);
					break;
				default:
					break;
				}
				if (buylxid == 1) {
					g.drawImage(imgsmskuang2, gameWidth / 2, gameHeight - imgsmskuang2.getHeight() - 30, 17);
					g.setColor(-1);
					for (int i = 0; i < stringbuy.length; i++) {
						g.drawString(stringbuy[i], gameWidth >> 1,
								gameHeight - imgsmskuang2.getHeight() - 20 + smallFont.getHeight() * i,
								Graphics.HCENTER | Graphics.TOP);
					}
				}
				g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			case 2:
				g.drawImage(imgsmskuang3, gameWidth / 2, 0, 17);
				g.drawImage(imgsmsleixing[2][1], gameWidth / 2, 5, 17);
				drawkbuy(g, buywpid, gameWidth / 2 - imgsmskuang.getWidth() / 2,
						gameHeight / 2 - imgsmskuang.getHeight() - 30);
				g.drawImage(imgsmskuang4, gameWidth / 2, gameHeight - imgsmskuang4.getHeight() - 30 - 30, 17);
				g.drawImage(imgsmsbuy[buywpid][1], gameWidth / 2, gameHeight - imgsmskuang4.getHeight() - 25 - 30, 17);
				if (buywpid != 0) {
					if (Nobuy) {
						g.setColor(0x00FF00);
						g.drawString("已激活", gameWidth / 2, gameHeight / 2 - 30, Graphics.HCENTER | Graphics.TOP);
					} else {
						g.setColor(0xFFFF00);
						// strbuyjhdj is indexed from buywpid 7. For example, buywpid 7 reads entry
						// 0.
						g.drawString(strbuyjhdj[buywpid - 7], gameWidth / 2, gameHeight / 2 - 30,
								Graphics.HCENTER | Graphics.TOP);
					}
				}
				g.setColor(-1);
				g.drawString("将获得：", gameWidth >> 1, gameHeight - imgsmskuang4.getHeight() - 30,
						Graphics.HCENTER | Graphics.TOP);
				for (int i = 0; i < stringbuy2.length; i++) {
					g.drawString(stringbuy2[i], gameWidth >> 1,
							gameHeight - imgsmskuang4.getHeight() + (i + 1) * smallFont.getHeight() - 30,
							Graphics.HCENTER | Graphics.TOP);
				}
				g.drawImage(imgsmsyes, 2, gameHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			case 3:
				g.setColor(-1);
				g.drawImage(imgsmskuang3, gameWidth / 2, 0, 17);
				drawRimString5(g, "购买通知", gameWidth / 2, 7, 17, 0, 0xFFFF00);
				// Nobuy is checked before buyOK, so an already-activated item never shows the
				// success text.
				if (Nobuy) {
					drawRimString5(g, "已激活", gameWidth / 2, gameHeight / 2 - smallFont.getHeight(), 17, 0, 0x00FF00);
					drawRimString5(g, "无需再次购买", gameWidth / 2, gameHeight / 2, 17, 0, 0x00FF00);
				} else if (buyOK) {
					drawRimString5(g, "恭喜您！购买成功", gameWidth / 2, gameHeight / 2 - smallFont.getHeight(), 17, 0,
							0xFFFF00);
					drawRimString5(g, "已获得：", gameWidth / 2, gameHeight / 2, 17, 0, 0xFFFF00);
					for (int i = 0; i < stringbuy2.length; i++) {
						drawRimString2(g, stringbuy2[i], gameWidth / 2, gameHeight / 2 + (i + 1) * smallFont.getHeight(),
								17, 0, 0x00FF00);
					}
					g.setColor(-1);
					g.drawString("-----------------", gameWidth / 2, gameHeight - smallFont.getHeight() * 4 - 20,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("请及时保存", gameWidth / 2, gameHeight - smallFont.getHeight() * 3 - 20,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("以免数据丢失", gameWidth / 2, gameHeight - smallFont.getHeight() * 2 - 20,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("道具功能失效", gameWidth / 2, gameHeight - smallFont.getHeight() - 20,
							Graphics.HCENTER | Graphics.TOP);
				} else {
					drawRimString5(g, "余额不足，购买失败", gameWidth / 2, gameHeight / 2 + smallFont.getHeight(), 17, -1,
							0xFF0000);
					drawRimString5(g, "是否购买精华？", gameWidth / 2, gameHeight / 2 + smallFont.getHeight() * 2, 17, 0,
							0xFFFF00);
					g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
				}
				g.drawImage(imgsmsyes, 2, gameHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
				break;
			default:
				break;
			}
			break;
		case 102:
		case 103:
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			if (soudOpenImg == null) {
				soudOpenImg = new Image[2];
				for (int i = 0; i < soudOpenImg.length; i++) {
					soudOpenImg[i] = loadImage("/sound" + i + ".png");
				}
			}
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			g.drawImage(soudOpenImg[0], 190, 100, 0);
			if (vol > 0) {
				g.drawImage(soudOpenImg[1], 190, 100, 0);
			}
			drawYesOrNo(g, false, true);
			break;
		case 104:
			drawcg(g);
			break;
		default:
			break;
		}

		// 复活保护图标
		if (state == -34 && fuhuob && !isSMS) {
			g.drawImage(imgbaohu, x + role.mapx - role.width - 10, y + role.mapy - role.height / 3 + 5, 0);
			fuhuotime++;

			if (fuhuotime > fuhuomaxtime) {
				fuhuob = false;
				fuhuotime = 0;
			}
		}

		// The SMS layer is drawn over every state. It keeps its own copy of bg.png in imgsms.
		if (isSMS) {
			if (imgsms == null) {
				imgsms = loadImage("/bg.png");
			}
			smsqy.paint(g, imgsms);
		}
		if (menub) {
			g.setClip(0, 0, gameWidth, gameHeight);
			// The direction keys are hidden on menu screens 15, 11 and 16. The other key icon is
			// drawn whenever menub is set.
			if (state != 15 && state != 11 && state != 16) {
				drawkeydir(g, 0);
				g.drawImage(imgkey[13], gameWidth - imgkey[14].getWidth() - 12, gameHeight - imgkey[14].getHeight() * 2 - 20,
						0);
			}
			g.drawImage(imgkey[15], gameWidth - imgkey[16].getWidth() - 12, gameHeight - imgkey[16].getHeight() - 10, 0);
		}

		// Set at the end of every frame, including states that draw nothing.
		paint = 1;
	}

	public void playSound(int i) {
		if (vol > 0) {
			// Index 99 starts no track, and the previous music keeps playing.
			if (i != 99) {
				// Closing first keeps a single player alive before a new one is created.
				closeMusic();
				initMusic(i);
				oldMusicIndex = i;
				cs = musicPlayer.getControls();
				// If several controls are VolumeControl, the last one wins. If none is, vc keeps
				// its old value.
				for (int j = 0; j < cs.length; j++)
					if (cs[j] instanceof VolumeControl)
						vc = (VolumeControl) cs[j];
				try {
					musicPlayer.start();
				} catch (Exception e) {
				}
			}
		}
	}

	// true when the point (px, py) lies inside the rectangle x, y, w, h
	public boolean pointer(int px, int py, int x, int y, int w, int h) {
		// Edges are inclusive, so x=10, w=20 accepts px from 10 to 30.
		if (px >= x && px <= x + w && py >= y && py <= y + h)
			return true;
		return false;
	}

	@Override
	public void pointerDragged(int x, int y) {
		switch (state) {

		case -53:
		case -45:
		case -34:
		case 6:
			// Drags are ignored in these two script or tutorial states.
			if ((vVariable[2].value == 2001 && vVariable[29].value == 5) || (vVariable[2].value == 2000 && jiaochengStep == 1))
				break;

			// dragging on the virtual pad presses one direction key and releases the others
			else if (Mokey.MOxyDragged(0, x, y) == 1) {
				// Switching from another held direction while kOK is set turns paoing on. Nothing
				// here turns it off.
				if (kOK && (tuodown || tuoleft || tuoright))
					paoing = true;

					// These releases and the press run on every up drag, whatever paoing is.
					keyReleased(-2);
					keyReleased(-3);
					keyReleased(-4);
					keyPressed(-1);

				tuoup = true;
				tuoleft = tuoright = tuodown = false;
				
			} else if (Mokey.MOxyDragged(0, x, y) == 2) {
				if (kOK && (tuoup || tuoleft || tuoright))
					paoing = true;
				keyReleased(-1);
				keyReleased(-3);
				keyReleased(-4);
				keyPressed(-2);
				tuodown = true;
				tuoleft = tuoright = tuoup = false;


			} else if (Mokey.MOxyDragged(0, x, y) == 3) {
				if (kOK && (tuodown || tuoup || tuoright))
					paoing = true;
				keyReleased(-1);
				keyReleased(-2);
				keyReleased(-4);
				keyPressed(-3);
				tuoleft = true;
				tuoright = tuoup = tuodown = false;
				
			} else if (Mokey.MOxyDragged(0, x, y) == 4) {

				if (kOK && (tuodown || tuoleft || tuoup))
					paoing = true;
				keyReleased(-1);
				keyReleased(-2);
				keyReleased(-3);
				keyPressed(-4);
				tuoright = true;
				tuoup = tuoleft = tuodown = false;
			}
			break;
		case 3:
			qyhelp.pointerDragged(x, y);
			break;
		

		case -71:
			dragged.pointerDraggedFull(x, y);
			break;

		default:
			break;
		}
	}
	Control[] cs;

	VolumeControl vc;
	public boolean gameb;
	public boolean Renwukkj;
	public boolean newb;
	boolean ktempkOK;

	/**
	 * Each tap is matched against the buttons of the current screen and re-sent as a key press.
	 * Taps outside every box are ignored unless noted.
	 */
	@Override
	public void pointerPressed(int x, int y) {

		// 记录当前触点的坐标
		int index = DefaultVirtualDevice.pointerID;
		// The index comes from DefaultVirtualDevice.pointerID and must lie within pointxy.
		pointxy[index][0] = x;
		pointxy[index][1] = y;
		if (state == -73) {
			// This runs whatever cundelete is, so the rest of this branch still handles the same
			// tap.
			if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50, 50)) {
				state = 2;
			}
			// While cundelete is set, only the confirm box, which deletes Recordid, and the cancel
			// box respond. The delete icons set Recordid as well, so the confirm box acts on the
			// row whose icon was tapped.
			if (cundelete) {
				if (pointer(x, y, 165, 155, 55, 55)) {

					deleterms(Recordid);
					cundelete = false;
				} else if (pointer(x, y, 270, 155, 55, 55)) {
					cundelete = false;
				}
			} else {

				if (pointer(x, y, 370, 70, 32, 32)) {
					if (cundangb[0]) {
						Recordid = 0;
						cundelete = true;
					}
				} else if (pointer(x, y, 370, 150, 32, 32)) {
					if (cundangb[1]) {
						Recordid = 1;
						cundelete = true;
					}
				} else if (pointer(x, y, 370, 230, 32, 32)) {
					if (cundangb[2]) {
						Recordid = 2;
						cundelete = true;

					}
				} else if (pointer(x, y, 105, 45, 270, 78)) {

					// 判断点击存档位置从哪来
					if (Recordid != 0) {
						Recordid = 0;

					} else if (!cundangb[0]) {
						menuPoint = 0;
						startGame((byte) 0);
					} else {
						menuPoint = 0;
						startGame((byte) 1);
					}
				} else if (pointer(x, y, 105, 125, 270, 78)) {
					if (Recordid != 1) {
						Recordid = 1;
					} else if (!cundangb[1]) {
						menuPoint = 0;
						startGame((byte) 0);
					} else {
						menuPoint = 0;
						startGame((byte) 1);
					}
				} else if (pointer(x, y, 105, 205, 270, 78)) {
					if (Recordid != 2) {
						Recordid = 2;
					} else if (!cundangb[2]) {
						menuPoint = 0;
						startGame((byte) 0);
					} else {
						menuPoint = 0;
						startGame((byte) 1);
					}
				}
			}
		} else if (state == 101) {
			buypointkey(x, y);
		} else {
			// This test is not chained to the ones below, so a state-3 tap also goes on through
			// the gameb dispatch that follows.
			if (state == 3) {
				if (pointer(x, y, 0, 0, 50, 50)) {
					keyPressed(-5);
				}else {
					qyhelp.pointerPressed(x, y);	
					
				}

			}
			// Everything outside the top-left corner goes to the dragged image.
			if (state == -71) {
				if (pointer(x, y, 0, 0, 80, 80)) {
					keyPressed(-5);
				}else {
					dragged.pointerPressedFull(x, y);
				}

			} else if (state == -68) {

				if (pointer(x, y, gameWidth / 2 - 25, gameHeight / 2, 60, 60)) {
					keyPressed(48);
				} else if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50, 50)) {
					keyPressed(-7);

				}
			} else if (!gameb) {
				switch (state) {
				case -62:
				case -61:
				case -60:
				case -59:
				case 23:
				case 53:
				case 54:
				case 56:
				case 58:
				case 61:
					if (pointer(x, y, gameWidth - imgkey[16].getWidth() - 12,
							gameHeight - imgkey[14].getHeight() * 2 - 20, 56,
							56)) {// C

						this.keyPressed(-6);
					} else if (pointer(x, y, gameWidth
							- imgkey[14].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() - 10, 56, 56)) {// A
						this.keyPressed(-7);
					}
					/* 虚拟摇杆 */
					if (Mokey.MOxyPressed(x, y) == 1) {
						this.keyPressed(-1);
						keydirup = true;
					} else if (Mokey.MOxyPressed(x, y) == 2) {
						this.keyPressed(-2);
						keydirdown = true;
					} else if (Mokey.MOxyPressed(x, y) == 3) {
						this.keyPressed(-3);

						keydirleft = true;
					} else if (Mokey.MOxyPressed(x, y) == 4) {
						this.keyPressed(-4);
						keydirright = true;
					}

					break;
				case -25:
				case -24:
				case -23:
				case -22:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 81:
					// This group sends -5 from the lower box and moves -7 to a third box to its
					// left.
					if (pointer(x, y, gameWidth - imgkey[16].getWidth() - 12,
							gameHeight - imgkey[14].getHeight() * 2 - 20, 56,
							56)) {// C

						this.keyPressed(-6);
					} else if (pointer(x, y, gameWidth
							- imgkey[14].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() - 10, 56, 56)) {// A
						this.keyPressed(-5);
					} else if (pointer(x, y, gameWidth
							- imgkey[10].getWidth() * 3 + 20, gameHeight
							- imgkey[10].getHeight() * 2 - 10, 45, 45)) {

						this.keyPressed(-7);
					}
					if (Mokey.MOxyPressed(x, y) == 1) {
						this.keyPressed(-1);
						keydirup = true;
					} else if (Mokey.MOxyPressed(x, y) == 2) {
						this.keyPressed(-2);
						keydirdown = true;
					} else if (Mokey.MOxyPressed(x, y) == 3) {
						this.keyPressed(-3);
						keydirleft = true;
					} else if (Mokey.MOxyPressed(x, y) == 4) {
						this.keyPressed(-4);
						keydirright = true;
					}

					break;
				case 2:
					if (cundtishi) {
						// Deleting record 0 before startGame(0) makes the fresh start overwrite
						// nothing. The other box starts with 1 and keeps the record.
						if (pointer(x, y, 148, 156, 65, 65)) {
							menuPoint = 0;
							deleterms(0);
							startGame((byte) 0);
							cundtishi = false;
						} else if (pointer(x, y, 256, 156, 65, 65)) {
							menuPoint = 0;
							startGame((byte) 1);
							cundtishi = false;
						}
					} else {
						// 开始游戏
						if (pointer(x, y, 95, 210, 105, 80)) {
							menuPoint = 0;
							keyPressed(-5);
						} else if (pointer(x, y, 15, 135, 50, 50)) {
							// 更多精彩
							GameInterface
									.viewMoreGames(BriviroActivity.instance);
						} else if (pointer(x, y, 15, 190, 45, 45)) {
							// 声音
							vol = 1 - vol;
							// 1 - vol flips only between 0 and 1, so vol must start as one of
							// those. 1 becomes 0 and stops the music, and 0 becomes 1 and resumes
							// it.
							if (vol > 0) {
								sound_resume();
							} else {
								stopMusic();
							}

						} else if (pointer(x, y, 15, 245, 45, 45)) {
							menuPoint = 3;
							keyPressed(-5);
						} else if (pointer(x, y, 420, 260, 45, 45)) {
							// 退出游戏

							exitGame();
						}
					}
					break;
				case 22:
				case 24:
				case 25:
				case 26:
				case 28:
				case 38:
				case 65:
				case 66:
				case 68:
					if (pointer(x, y, gameWidth - imgkey[16].getWidth() - 12,
							gameHeight - imgkey[14].getHeight() * 2 - 20, 56,
							56)) {// C
						this.keyPressed(-6);

					} else if (pointer(x, y, gameWidth
							- imgkey[14].getWidth() - 12, gameHeight
							- imgkey[14].getHeight() - 10, 56, 56)) {// A
						this.keyPressed(-7);
					}
					if (Mokey.MOxyPressed(x, y) == 1) {
						this.keyPressed(-1);
						keydirup = true;
					} else if (Mokey.MOxyPressed(x, y) == 2) {
						this.keyPressed(-2);
						keydirdown = true;
					} else if (Mokey.MOxyPressed(x, y) == 3) {
						this.keyPressed(-3);

						keydirleft = true;
					} else if (Mokey.MOxyPressed(x, y) == 4) {
						this.keyPressed(-4);
						keydirright = true;
					}
					break;
				case 96:
					if (pointer(x, y, 0, 0, gameWidth, gameHeight)) {
						keyPressed(-5);

					}
					break;
				case 102:
				case 103:
					if (pointer(x, y, 190, 100, 106, 104)) {
						this.keyPressed(-6);
					} else if (pointer(x, y, gameWidth - 50, gameHeight - 50, 50,
							50)) {
						this.keyPressed(-7);
					}
					break;
				default:
					if (pointer(x, y, 0, gameHeight - 50, 50, 50)) {// C
						this.keyPressed(-6);
					} else if (pointer(x, y, gameWidth - 50, gameHeight - 50,
							50, 50)) {// A
						this.keyPressed(-7);
					}
				}
			} else {
				if (menub) {

					// Switching fuzhiid is refused while role.Fuplay is set. Option 1 is not
					// offered at all when qySMS.is_BBX is true.
					if (state == 19 || state == 57 || state == 67) {
						if (pointer(x, y, gameWidth / 2 - 50 - fontWidth * 3 + 10,
								gameHeight - 105, 200, 30)) {
							if (!role.Fuplay) {
								fuzhiid = 0;
							} else {
								createSystemInfo("灵符使用中无法切换");
							}
						} else if (!qySMS.is_BBX&&pointer(x, y, gameWidth / 2 - 50 - fontWidth * 3 + 10,
								gameHeight - 105 + 30, 200, 30)) {
							if (!role.Fuplay) {
								fuzhiid = 1;
							} else {
								createSystemInfo("灵符使用中无法切换");
							}
						}
					}
					if (pointer(x, y, gameWidth - imgkey[16].getWidth() - 12,
							gameHeight - imgkey[14].getHeight() - 10, 56, 56)) {

						this.keyPressed(-7);
					}
					if (state == 21) {
						if (pointer(x, y, gameWidth - imgkey[10].getWidth() * 3 + 10,
								gameHeight - imgkey[10].getHeight() * 2 - 10,
								45, 45)) {

							this.keyPressed(-5);
						}
					}
					// States 15, 11 and 16 get no C button and no joystick. 15 and 11 map a row of
					// icons to menuPoint 0 to 5, 45 pixels apart. For example, in state 15 they
					// start at x 100, 145 and so on up to 325.
					if (state != 15 && state != 11 && state != 16) {
						if (pointer(x, y, gameWidth - imgkey[14].getWidth()
								- 12, gameHeight - imgkey[14].getHeight() * 2
								- 20, 56, 56)) {// C
							this.keyPressed(-6);
						}
						if (Mokey.MOxyPressed(x, y) == 1) {
							this.keyPressed(-1);
							keydirup = true;
						} else if (Mokey.MOxyPressed(x, y) == 2) {
							this.keyPressed(-2);
							keydirdown = true;
						} else if (Mokey.MOxyPressed(x, y) == 3) {
							this.keyPressed(-3);

							keydirleft = true;
						} else if (Mokey.MOxyPressed(x, y) == 4) {
							this.keyPressed(-4);
							keydirright = true;
						}
					} else if (state == 15) {
						if (pointer(x, y, 100, 120, 26, 53)) {
							menuPoint = 0;
							keyPressed(-5);
						} else if (pointer(x, y, 145, 120, 26, 53)) {
							menuPoint = 1;
							keyPressed(-5);
						} else if (pointer(x, y, 190, 120, 26, 53)) {
							menuPoint = 2;
							keyPressed(-5);
						} else if (pointer(x, y, 235, 120, 26, 53)) {
							menuPoint = 3;
							keyPressed(-5);
						} else if (pointer(x, y, 280, 120, 26, 53)) {
							menuPoint = 4;
							keyPressed(-5);
						} else if (pointer(x, y, 325, 120, 26, 53)) {
							// The last state-15 entry is blocked while vVariable[2].value is 2001.
							if (vVariable[2].value != 2001) {
								menuPoint = 5;
								keyPressed(-5);
							} else {
								createSystemInfo("剧情中不能退出");
							}

						}
					} else if (state == 11) {
						if (pointer(x, y, 85, 100, 30, 105)) {
							menuPoint = 0;
							keyPressed(-5);
						} else if (pointer(x, y, 130, 100, 30, 105)) {
							menuPoint = 1;
							keyPressed(-5);
						} else if (pointer(x, y, 175, 100, 30, 105)) {
							menuPoint = 2;
							keyPressed(-5);
						} else if (pointer(x, y, 220, 100, 30, 105)) {
							menuPoint = 3;
							keyPressed(-5);
						} else if (pointer(x, y, 265, 100, 30, 105)) {
							menuPoint = 4;
							keyPressed(-5);
						} else if (pointer(x, y, 310, 100, 30, 105)) {
							menuPoint = 5;
							keyPressed(-5);
						}
					}
				} else {
					switch (state) {

					case -53:
					case -45:
					case -34:
						// In state -45 the right-hand buttons sit 50 pixels higher. For example,
						// the key-55 box moves from y 269 to y 219.
						int addyaogan = 0;
						if (state == -45) {
							addyaogan = 50;
						}

						// && binds tighter than ||, so fujieshao alone is enough, and tutorial
						// steps 10 and 11 count only while vVariable[2].value is 2000. In either
						// case the whole screen acts as key -5 and no other button is checked.
						if (fujieshao || (jiaochengStep == 10 || jiaochengStep == 11)
								&& vVariable[2].value == 2000) {
							if (pointer(x, y, 0, 0, gameWidth, gameHeight)) {
								this.keyPressed(-5);
							}
						} else {
							if (vVariable[2].value == 2001
									&& vVariable[29].value == 5) {
								if (pointer(x, y, gameWidth - imgkey[1].getWidth()
										* 2 - 10, 5, 45, 45)) {
									keyPressed(-7);
								}

							} else {
								if (pointer(x, y, 50, 5, 30, 30)) {
									if (role.jingyan2) {
										chumobei = true;
									}
								}

								if (pointer(x, y, gameWidth
										- imgkey[1].getWidth() * 2 - 10, 5,
										45, 45)) {

									keyPressed(-7);
								} else if (pointer(x, y, gameWidth
										- imgkey[1].getWidth() - 5, 5, 45, 45)) {
									// Buying needs qySMS.is_BBX false, zhangid at least 0, and
									// vVariable[2].value neither 2000 nor 2001.
									if (!qySMS.is_BBX&&zhangid >= 0 && vVariable[2].value != 2001
											&& vVariable[2].value != 2000) {
										buildBUY();
									}
								}
								if (state == -45) {
									if (vVariable[2].value == 2000
											&& jiaochengStep == 1) {
										if (pointer(
												x,
												y,
												10,
												gameHeight
														- imgkey[11]
																.getHeight()
														- imgkey[9]
																.getHeight()
														* 2 + 20, 45, 45)) {
											this.keyPressed(42);
										}
										// This break leaves the whole case, so during tutorial
										// step 1 no other button or joystick direction is tested
										// for this tap.
										break;
									} else if (pointer(
											x,
											y,
											10,
											gameHeight - imgkey[11].getHeight()
													- imgkey[9].getHeight()
													* 1 + 20, 45, 45)) {
										this.keyPressed(35);
										break;
									}
								} else {
									if (pointer(x, y, 10, gameHeight
											- imgkey[11].getHeight()
											- imgkey[9].getHeight() * 3 + 55,
											45, 45)) {
										this.keyPressed(42);
									} else if (pointer(x, y, 10, gameHeight
											- imgkey[11].getHeight()
											- imgkey[9].getHeight() * 2 + 55,
											45, 45)) {
										this.keyPressed(35);
									}
								}
								// Under vVariable[2].value 2001, each of these three buttons
								// responds only at its own tutorial step: 4, 5 and 6.
								if (pointer(x, y, 358, 269 - addyaogan, 58, 59)) {
									if (vVariable[2].value == 2001) {

										if (jiaochengStep == 4) {

											this.keyPressed(55);
										}
									} else {

										this.keyPressed(55);
									}
								}

								if (pointer(x, y, 377, 219 - addyaogan, 57, 58)) {

									if (vVariable[2].value == 2001) {

										if (jiaochengStep == 5) {

											this.keyPressed(57);
										}
									} else {

										this.keyPressed(57);
									}
								}
								if (pointer(x, y, 428, 203 - addyaogan, 57, 58)) {

									if (vVariable[2].value == 2001) {

										if (jiaochengStep == 6) {

											this.keyPressed(48);
										}
									} else {

										this.keyPressed(48);
									}
								}
								if (pointer(pointxy[index][0], pointxy[index][1],
										416, 258 - addyaogan, 55, 55)) {

									if (vVariable[2].value == 2001
											&& jiaochengStep > 3) {
										// From tutorial step 4 on under value 2001, this box also
										// ends the case early and skips the joystick checks below.
										break;
									}

									// In state -34 this box does not send a key. It latches kOK,
									// saves the four direction flags into the ktemp copies, then
									// clears them.
									if (state == -34) {

										paoing = false;
										
										kOK = true;
										
										ktempUP = kUP;
										ktempDOWN = kDOWN;
										ktempLEFT = kLEFT;
										ktempRIGHT = kRIGHT;
										kUP = false;
										kDOWN = false;
										kLEFT = false;
										kRIGHT = false;

									} else {
										paoing = false;
										this.keyPressed(-5);
									}
								}
								if (pointer(x, y, 433, 95 - addyaogan, 45, 45)) {

									// KEY_NUM1
									this.keyPressed(49);
								}
								if (pointer(x, y, 433, 144 - addyaogan, 45, 45)) {

									// KEY_NUM3
									this.keyPressed(51);
								}
								// The four direction tests are separate ifs, not else-if. Each one
								// saves the current kOK into ktempkOK before sending its key.
								// pointxy[index] holds the same x and y stored at the top of this
								// method.
								if (Mokey.MOxyPressed(pointxy[index][0],
										pointxy[index][1]) == 1) {
									paoing = true;
									ktempkOK = kOK;

									this.keyPressed(-1);

								}
								if (Mokey.MOxyPressed(pointxy[index][0],
										pointxy[index][1]) == 2) {
									paoing = true;
									ktempkOK = kOK;

									this.keyPressed(-2);

								}
								if (Mokey.MOxyPressed(pointxy[index][0],
										pointxy[index][1]) == 3) {
									paoing = true;
									ktempkOK = kOK;
									this.keyPressed(-3);

								}
								if (Mokey.MOxyPressed(pointxy[index][0],
										pointxy[index][1]) == 4) {
									paoing = true;
									ktempkOK = kOK;
									this.keyPressed(-4);

								}

							}
						}
						break;
					case -52:
						if (pointer(x, y, gameWidth - imgkey[16].getWidth() - 12,
								gameHeight - imgkey[14].getHeight() * 2 - 20, 56,
								56)) {// C
							this.keyPressed(-6);
						} else if (pointer(x, y, gameWidth
								- imgkey[14].getWidth() - 12, gameHeight
								- imgkey[14].getHeight() - 10, 56, 56)) {// A
							this.keyPressed(-7);
						}
						if (Mokey.MOxyPressed(x, y) == 1) {
							this.keyPressed(-1);
							keydirup = true;
						} else if (Mokey.MOxyPressed(x, y) == 2) {
							this.keyPressed(-2);
							keydirdown = true;
						} else if (Mokey.MOxyPressed(x, y) == 3) {
							this.keyPressed(-3);
							keydirleft = true;
						} else if (Mokey.MOxyPressed(x, y) == 4) {
							this.keyPressed(-4);
							keydirright = true;
						}
						break;
					case 6:
						// While iskeyb is set, state 6 ignores every tap.
						if(!iskeyb){
						if (pointer(x, y, 55, 5, 30, 30)) {
							chumobei = true;
						}
						if (pointer(x, y, 430, 180, 50, 50)) {
							// The previous state is kept in oldState and time restarts from 0 on
							// entering state 89.
							oldState = state;
							time = 0;
							state = 89;
						} else if (pointer(x, y, gameWidth
								- imgkey[1].getWidth() * 2 - 10, 5, 45, 45)) {

							this.keyPressed(-7);
						} else if (pointer(x, y, gameWidth
								- imgkey[1].getWidth() - 5, 5, 45, 45)) {
							if (!qySMS.is_BBX&&zhangid >= 0 && vVariable[2].value != 2001
									&& vVariable[2].value != 2000) {
								buildBUY();
							}
						} else if (pointer(x, y, gameWidth
								- imgkey[1].getWidth() - 5, gameHeight / 2
								+ 100, 45, 45)) {
							// If role.Setqima is set, this toggles role.QiMa, and it only turns it
							// on while role.t3 is below 3. Otherwise it opens the buy screen with
							// buyid 1, buylxid 2, buywpid 11 and the text of strbuy[11].
							if (!qySMS.is_BBX&&zhangid >= 0) {
								if (role.Setqima) {
									if (!role.QiMa) {
										if (role.t3 < 3) {
											setQiMa(role.t3);
											role.QiMa = true;
										}
									} else {
										role.QiMa = false;

									}

								} else {
									buildBUY();
									buyid = 1;
									buylxid = 2;
									buywpid = 11;
									stringbuy = parseTxt(strbuy[buywpid],
											gameWidth - 80, smallFont, '\n');
								}

							}
						} else {

							// Taps that mob rejects against Mokey.yuanx0, Mokey.yuany0 and Mokey.r
							// act as key -5. Taps it accepts drive the joystick and set paoing.
							if (!mob(Mokey.yuanx0, Mokey.yuany0, x, y, Mokey.r)) {
								keyPressed(-5);
							} else {
								if (Mokey.MOxyPressed(x, y) == 1) {
									paoing = true;
									this.keyPressed(-1);

								}
								if (Mokey.MOxyPressed(x, y) == 2) {
									paoing = true;
									this.keyPressed(-2);

								}
								if (Mokey.MOxyPressed(x, y) == 3) {
									paoing = true;

									this.keyPressed(-3);

								}
								if (Mokey.MOxyPressed(x, y) == 4) {
									paoing = true;
									this.keyPressed(-4);

								}

							}
						}
					
					}
						break;
					case -33:

						if (pointer(x, y, 0, 0, gameWidth, gameHeight)) {
							this.keyPressed(-5);
							if (newb) {
								newb = false;// 新手阶段
								Renwukkj = true;
								TrackMission = 0;
								RenwuTi[3] = true;
								// Yields 1 when ZhuMissionNoMap is true and 0 otherwise (3 - 2 or
								// 3 - 3), so it always indexes gzSpurs[0] or gzSpurs[1].
								gzMissionid = 3 - (ZhuMissionNoMap ? 2 : 3);
								gzSpurs[gzMissionid] = true;
								RenwuTi[3] = true;
							}
						}

						break;
					// No break here: control falls into default, which only breaks.
					case -28:case 8:
						if (pointer(x, y, 0, 0, gameWidth, gameHeight)) {
							this.keyPressed(-5);
							
						}
					default:

						break;
					}
				}
			}

		}

	}

	int tempid;
	public Graphics bfg;

	public int yindaoid = 0;

	public boolean isFirstCreate = false;

	/** 按键记录 */
	public boolean keyPressed = false;

	public static boolean paoing = false;

	public boolean is_keyfu = false;

	static boolean kRIGHT = false, kLEFT = false, kDOWN = false,
			kUP = false;

	/**
	 * state is a byte, so every state code must fit in -128..127. The final fields here and the
	 * values assigned in the constructor share one numbering, so a new code must not reuse an
	 * existing one (STATE_RELIVE is 100 + 12 = 112, STATE_MAIN1 is 124).
	 */
	/**
	 * Shared by all instances. showZhuMission sets it to -33 when a mission is opened.
	 */
	static byte state = 0;
	boolean tuoup = false, tuodown = false, tuoleft = false, tuoright = false;

	/**
	 * Scrolls the cached background by one tile and redraws only the tiles
	 * that became visible.
	 */
	public void rebuildBgimg() {
		// The first call after isFirstCreate is set takes the drawBackImage path. Clearing the
		// flag sends later calls to the incremental scroll.
		if (isFirstCreate) {
			drawBackImage();
			isFirstCreate = false;
		} else {
			int startX, startY;
			int wCell = showCellW + 1;
			int hCell = showCellH + 1;
			// The arithmetic shift floors to the 16 px tile grid, so x = -40 gives startX 2 with 8
			// px of that tile still showing. That partial tile is why wCell and hCell count one
			// extra cell.
			startX = (-x) >> 4;
			startY = (-y) >> 4;
			// The scroll assumes startX and startY change by at most one tile between calls. Only
			// one strip is shifted and only one edge column or row is redrawn.
			if (oldStartX != startX || oldStartY != startY) {
				int end_x = startX + wCell - 1;
				int end_y = startY + hCell - 1;
				// These locals hide the static x and y for the rest of the block. startX and
				// startY above were read from the fields, and every x or y below is a draw
				// position inside bgImg.
				int x;
				int y;
				int x1;
				int y1;
				int wi = mapTile.getWidth() >> 4;
				// The per-cell setClip calls narrow the clip. It is reset to the whole image so
				// the strip copies are not cut off.
				bgg.setClip(0, 0, bgImg.getWidth(),
						bgImg.getHeight());
				// The outer test guarantees that at least one axis changed, so this branch handles
				// a move along exactly one axis. Both axes moving falls through to the diagonal
				// cases below.
				if ((oldStartX == startX) || (oldStartY == startY)) {
					if (oldStartX < startX) {
						// Each row strip is copied through bgBufferImg rather than drawn from
						// bgImg onto itself. The buffer is cleared first so nothing is left over
						// from the previous strip.
						for (int j = showCellH; j >= 0; j--) {
							// temp uses cellWidth as a row height, and elsewhere cells are placed
							// with << 4. Cells must therefore be square and 16 px.
							int temp = j * cellWidth;
							bfg.fillRect(0, 0, bgBufferImg
									.getWidth(), bgBufferImg.getHeight());
							bfg.drawImage(bgImg, -cellWidth, -temp,
									0);
							bgg.drawImage(bgBufferImg, 0, temp,
									0);
						}
						if (end_x >= 0 && end_x < this.width) {
							for (int i = startY; i < startY + hCell; i++) {
								if (i >= 0 && i < this.height) {
									// Negative map bytes draw the same tile as their absolute
									// value. Id 0 is an empty cell: it stays filled and nothing is
									// drawn.
									x1 = Math.abs(mapbData[end_x][i]);
									int iYRe = ((i - startY) << 4);
									bgg.setClip(((end_x
											- startX) << 4), iYRe, cellWidth,
											cellHeight);
									bgg
											.fillRect(((end_x - startX) << 4),
													iYRe, cellWidth, cellHeight);
									// Tile ids are 1-based indexes into mapTile, read left to
									// right, wi tiles per row. With wi = 8 and id 11, index 10 is
									// column 2, row 1. The sheet is drawn 32 px left and 16 px up,
									// so the one-cell clip shows only that tile.
									x = ((end_x - startX) << 4)
											- ((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
									// The foreground layer is drawn after the background, inside
									// the same clip, so it lands on top.
									x1 = Math.abs(mapfData[end_x][i]);
									x = ((end_x - startX) << 4)
											- ((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
								}
							}
						}
					}

					else if (oldStartX > startX) {
						for (int j = showCellH; j >= 0; j--) {
							int temp = j << 4;
							bfg.fillRect(0, 0, bgBufferImg
									.getWidth(), bgBufferImg.getHeight());
							bfg.drawImage(bgImg, 0, -temp,
									0);
							bgg.drawImage(bgBufferImg, cellWidth,
									temp, 0);
						}

						if (startX >= 0 && startX < this.width) {
							for (int i = startY; i < startY + hCell; i++) {
								if (i >= 0 && i < this.height) {
									x1 = Math.abs(mapbData[startX][i]);
									int iYRe = ((i - startY) << 4);
									bgg.setClip(0, iYRe,
											cellWidth, cellHeight);
									bgg.fillRect(0, iYRe,
											cellWidth, cellHeight);
									x = -((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
									x1 = Math.abs(mapfData[startX][i]);
									x = -((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
								}
							}
						}
					} else if (oldStartY < startY) {
						// Rows move up one cell, going top-down, so each source row is read before
						// the row above it is overwritten.
						for (int j = 1; j <= showCellH; j++) {
							bfg.fillRect(0, 0, bgBufferImg
									.getWidth(), bgBufferImg.getHeight());
							bfg.drawImage(bgImg, 0, -(j * cellHeight),
									0);
							bgg.drawImage(bgBufferImg, 0,
									(j - 1) * cellHeight, 0);
						}
						if (end_y >= 0 && end_y < this.height) {
							for (int i = startX; i < startX + wCell; i++) {
								if (i >= 0 && i < this.width) {
									x1 = Math.abs(mapbData[i][end_y]);
									int iXRe = (i - startX) << 4;
									int iYRe = ((end_y - startY) << 4);
									bgg.setClip(iXRe, iYRe,
											cellWidth, cellHeight);
									bgg.fillRect(iXRe,
											(end_y - startY) << 4, cellWidth,
											cellHeight);
									x = iXRe - ((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {
									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
									x1 = Math.abs(mapfData[i][end_y]);
									x = iXRe - ((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
								}
							}

						}
					} else if (oldStartY > startY) {
						// Rows move down one cell, going bottom-up, so each source row is read
						// before the row below it is overwritten.
						for (int j = showCellH; j >= 0; j--) {
							bfg.fillRect(0, 0, bgBufferImg
									.getWidth(), bgBufferImg.getHeight());
							bfg.drawImage(bgImg, 0, -(j << 4),
									0);
							bgg.drawImage(bgBufferImg, 0,
									(j + 1) << 4, 0);
						}
						if (startY >= 0 && startY < this.height) {
							for (int i = startX; i < startX + wCell; i++) {
								if (i >= 0 && i < this.width) {
									x1 = Math.abs(mapbData[i][startY]);
									int iXRe = (i - startX) << 4;
									bgg.setClip(iXRe, 0,
											cellWidth, cellHeight);
									bgg.fillRect(iXRe, 0,
											cellWidth, cellHeight);
									x = iXRe - ((x1 - 1) % wi << 4);
									y = -((x1 - 1) / wi) << 4;
									if (x1 == 0) {
									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
									x1 = Math.abs(mapfData[i][startY]);
									x = iXRe - ((x1 - 1) % wi << 4);
									y = -((x1 - 1) / wi) << 4;
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
								}
							}
						}

					}
					// Record the new origin and return, so the diagonal code below only runs when
					// both axes moved.
					oldStartX = startX;
					oldStartY = startY;
					return;
				}

				bgg.setColor(0);
				bfg.setColor(0);
				if (oldStartX > startX && oldStartY > startY) {
					for (int i = showCellH - 1; i >= 0; i--) {
						bfg.fillRect(0, 0, bgBufferImg.getWidth(),
								bgBufferImg.getHeight());
						bfg.drawImage(bgImg, 0, -(i * cellHeight),
								0);
						bgg.drawImage(bgBufferImg, cellWidth,
								(i + 1) * cellHeight, 0);
					}
					if (startX >= 0 && startX < this.width) {
						for (int i = startY; i < startY + hCell; i++) {
							if (i >= 0 && i < this.height) {
								int iYRe = ((i - startY) << 4);
								x1 = Math.abs(mapbData[startX][i]);
								bgg.setClip(0, iYRe, cellWidth,
										cellHeight);
								bgg.fillRect(0, iYRe, cellWidth,
										cellHeight);
								x = -((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {

								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								x1 = Math.abs(mapfData[startX][i]);
								x = -((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);

								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
					if (startY >= 0 && startY < this.height) {
						// Column startX was drawn in full just above, so this row starts one cell
						// right to avoid repainting the corner.
						for (int i = startX + 1; i < startX + wCell; i++) {
							if (i >= 0 && i < this.width) {
								x1 = Math.abs(mapbData[i][startY]);
								int iXRe = (i - startX) << 4;
								int iYRe = ((startY - startY) << 4);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);

								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								x1 = Math.abs(mapfData[i][startY]);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);

								if (x1 == 0) {

								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}

					}
				}
				else if (oldStartX < startX && oldStartY > startY) {
					for (int i = showCellH - 1; i >= 0; i--) {

						bfg.fillRect(0, 0, bgBufferImg.getWidth(),
								bgBufferImg.getHeight());
						bfg.drawImage(bgImg, -cellWidth,
								-(i * cellHeight), 0);
						bgg.drawImage(bgBufferImg, 0,
								(i + 1) * cellHeight, 0);
					}
					if (end_x >= 0 && end_x < this.width) {
						// Row startY is drawn in full below, so the column skips its top cell.
						for (int i = startY + 1; i < startY + hCell; i++) {
							if (i >= 0 && i < this.height) {
								int iXRe = ((end_x - startX) << 4);
								int iYRe = ((i - startY) << 4);
								y1 = Math.abs(mapbData[end_x][i]);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								y1 = Math.abs(mapfData[end_x][i]);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
					if (startY >= 0 && startY < this.height) {
						for (int i = startX; i < startX + wCell; i++) {
							if (i >= 0 && i < this.width) {
								int iXRe = (i - startX) << 4;
								int iYRe = ((startY - startY) << 4);
								x1 = Math.abs(mapbData[i][startY]);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								x1 = Math.abs(mapfData[i][startY]);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
				} else if (oldStartX > startX && oldStartY < startY) {
					bgg.drawImage(bgImg, cellWidth, -cellHeight,
							0);
					if (startX >= 0 && startX < this.width) {
						for (int i = startY; i < startY + hCell; i++) {
							if (i >= 0 && i < this.height) {
								int iYRe = ((i - startY) << 4);
								x1 = Math.abs(mapbData[startX][i]);
								bgg.setClip(0, iYRe, cellWidth,
										cellHeight);
								bgg.fillRect(0, iYRe, cellWidth,
										cellHeight);
								x = -((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								x1 = Math.abs(mapfData[startX][i]);
								x = -((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
					if (end_y >= 0 && end_y < this.height) {
						// Column startX was drawn in full above, so this row skips that corner
						// cell.
						for (int i = startX + 1; i < startX + wCell; i++) {
							if (i >= 0 && i < this.width) {
								int iXRe = (i - startX) << 4;
								int iYRe = ((end_y - startY) << 4);
								y1 = Math.abs(mapbData[i][end_y]);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								y1 = Math.abs(mapfData[i][end_y]);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
				} else if (oldStartX < startX && oldStartY < startY) {
					bgg.drawImage(bgImg, -cellWidth, -cellHeight,
							0);
					if (end_x >= 0 && end_x < this.width) {
						for (int i = startY; i < startY + hCell; i++) {
							if (i >= 0 && i < this.height) {
								int iXRe = ((end_x - startX) << 4);
								int iYRe = ((i - startY) << 4);
								x1 = Math.abs(mapbData[end_x][i]);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								x1 = Math.abs(mapfData[end_x][i]);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
					if (end_y >= 0 && end_y < this.height) {
						// Column end_x was drawn in full above, so the row stops one cell short of
						// it.
						for (int i = startX; i < startX + wCell - 1; i++) {
							if (i >= 0 && i < this.width) {
								int iXRe = (i - startX) << 4;
								int iYRe = ((end_y - startY) << 4);
								y1 = Math.abs(mapbData[i][end_y]);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								y1 = Math.abs(mapfData[i][end_y]);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {

								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
				}
				oldStartX = startX;
				oldStartY = startY;
			}
		}
	}

	/**
	 * Only the first commandSize slots are nulled. The count and cursor then both start from zero.
	 */
	public void removeAllCommands() {
		for (int i = 0; i < commandSize; i++) {
			vCommand[i] = null;
		}

		commandPoint = 0;
		commandSize = 0;
	}

	void print(String message) {
	}

	public void removeGoods(int id) {
		gzSpurs[id] = false;
		for (int i = 0; i < SpursMissid; i++) {
			if (Spurstempid[i] == id) {
				// tempid is a field. The last matching slot wins, and id is expected to be present
				// in Spurstempid.
				tempid = i;
				SpursMissname[tempid] = null;
				SpursMissneirong[tempid] = null;
				SpursItems[tempid] = null;
				SpursNum[tempid] = 0;
				SpursNumMax[tempid] = 0;
			}
		}
		// Entries after the removed slot slide down by one. Reading i + 1 up to SpursMissid needs
		// every array to hold at least SpursMissid + 1 entries.
		if (tempid < SpursMissid) {
			for (int i = tempid; i < SpursMissid; i++) {
				Spurstempid[i] = Spurstempid[i + 1];
				SpursMissname[i] = SpursMissname[i + 1];
				SpursMissneirong[i] = SpursMissneirong[i + 1];
				SpursItems[i] = SpursItems[i + 1];
				SpursNum[i] = SpursNum[i + 1];
				Spursnamegz[i] = Spursnamegz[i + 1];
				// A zero SpursNumMax in the next slot is not copied, so the earlier value stays.
				if (SpursNumMax[i + 1] > 0) {
					SpursNumMax[i] = SpursNumMax[i + 1];
				}

			}
		}
		SpursMissid--;
		// Only the first zero in jiezhiwc becomes 1. If there is no zero, nothing changes.
		for (int i = 0; i < jiezhiwc.length; i++) {
			if (jiezhiwc[i] == 0) {
				jiezhiwc[i] = 1;
				break;
			}
		}

	}

	public void rms_cg() {
		try {
			// Deleting and recreating keeps the store at exactly one record holding one byte. A
			// failed delete, such as on the first save when no store exists yet, is ignored.
			RecordStore.deleteRecordStore("jywcg");
		} catch (RecordStoreException e) {
		}
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("jywcg", true);
			byte[] byte2 = new byte[1];
			byte2[0] = RMS_CG;
			rs.addRecord(byte2, 0, byte2.length);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	public void rms_shiwan() {
		try {
			RecordStore.deleteRecordStore("jywshiwan");
		} catch (RecordStoreException e) {
		}
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("jywshiwan", true);
			byte[] byte2 = new byte[1];
			byte2[0] = RMS_shiwan;
			rs.addRecord(byte2, 0, byte2.length);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	public void rms_yd() {
		try {
			RecordStore.deleteRecordStore("jywyd");
		} catch (RecordStoreException e) {
		}
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("jywyd", true);
			byte[] byte2 = new byte[1];
			byte2[0] = RMS_YD;
			rs.addRecord(byte2, 0, byte2.length);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	boolean kOK = false, kPRESS = false, kSTAR = false,
			kSharp = false;
	/** 符文介绍文字上下滚动 */
	boolean FukeyUP = false, FukeyDOWN = false;

	@Override
	public void pointerReleased(int x, int y) {
		// reid and is_keyfu are cleared on every release, in every state.
		reid = 0;
		is_keyfu = false;
		if (state == -73) {
			// touch releases are ignored in this state
		} else if (state == -71) {
			yindaoid = dragged.pointerReleasedFull(x, y);
		} else if (state == 3) {
			qyhelp.pointerReleased(x, y);
		} else if (state == 6 || state == -34) {
			// 1..4: up, down, left, right on the on-screen pad
			if (Mokey.MOxyPressed(x, y) == 1) {
				Mokey.MOxyReleased();
				keyReleased(-1);
				// Lifting a direction finger brings back an OK press held as ktempkOK.
				if (ktempkOK) {
					kOK = ktempkOK;
				}
				paoing = false;
				tuoup = false;
			} else if (Mokey.MOxyPressed(x, y) == 2) {
				Mokey.MOxyReleased();
				keyReleased(-2);
				if (ktempkOK) {
					kOK = ktempkOK;
				}
				paoing = false;
				tuodown = false;

			} else if (Mokey.MOxyPressed(x, y) == 3) {
				Mokey.MOxyReleased();
				keyReleased(-3);
				if (ktempkOK) {
					kOK = ktempkOK;
				}
				paoing = false;
				tuoleft = false;
			} else if (Mokey.MOxyPressed(x, y) == 4) {
				Mokey.MOxyReleased();
				keyReleased(-4);
				if (ktempkOK) {
					kOK = ktempkOK;
				}
				paoing = false;
				tuoright = false;
			}
			// The OK button area is set from imgkey[9]'s size, 10 px in from the right edge, with
			// a fixed 55 by 55 extent.
			if (pointer(x, y, gameWidth - (imgkey[9].getWidth() + 10),
					gameHeight - imgkey[9].getHeight(), 55, 55)) {
				// Releasing OK restores the direction keys saved in ktemp*. If any of them is
				// held, paoing resumes.
				keyReleased(-5);
				kOK = false;
				ktempkOK = false;
				kUP = ktempUP;
				kDOWN = ktempDOWN;
				kLEFT = ktempLEFT;
				kRIGHT = ktempRIGHT;
				if (kUP || kDOWN || kLEFT || kRIGHT) {
					paoing = true;
				}
			}
			FukeyUP = false;
			FukeyDOWN = false;
			kPRESS = false;
			kSharp = false;
			kSTAR = false;
		} else {
			FukeyUP = false;
			FukeyDOWN = false;
			kOK = false;
			kPRESS = false;
			kSharp = false;
			kSTAR = false;
			kRIGHT = false;
			kLEFT = false;
			kDOWN = false;
			kUP = false;

			keydirright = false;
			keydirleft = false;
			keydirdown = false;
			keydirup = false;
			anjianb = false;
			keyPressed = false;

		}

	}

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
			x = 0;
			y = 7;
			if (clickx>=x-pandx && clickx<= pandy+x+3 && clicky>=y-pandx && clicky<=pandy+y+2 ) {
				buyReady((byte)56); // 银行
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
    public static int FuX = 0, FuY = 0;
    public static boolean CombatFrame = false;
    int currentNpcID;

    public static boolean xiangb0, xiangb1, xiangb2, xiangb3;
    static byte expTimes;

    public void roleFudate() {
        if (state != -45) {
            if (role.currentDir == 1) {
                role.changeState(1);
            } else if (role.currentDir == 2) {
                role.changeState(0);
            } else if (role.currentDir == 3) {
                role.face = -1;
                role.changeState(2);
            } else if (role.currentDir == 4) {
                role.face = 1;
                role.changeState(2);
            }
        }
        // While is_keyfu is true, arrow keys are ignored here, and this method never clears it, so
        // one arrow press changes FudiID at most once. Each handled key flag is cleared so it is
        // not seen again.
        if (kUP && !is_keyfu) {
            is_keyfu = true;
            // Up and down both swap 0 with 3 and 2 with 4. Index 1 is left as it is.
            if (FudiID == 0) {
                FudiID = 3;
            } else if (FudiID == 2) {
                FudiID = 4;
            } else if (FudiID == 3) {
                FudiID = 0;
            } else if (FudiID == 4) {
                FudiID = 2;
            }
            kUP = false;
        } else if (kDOWN && !is_keyfu) {
            is_keyfu = true;
            if (FudiID == 0) {
                FudiID = 3;
            } else if (FudiID == 2) {
                FudiID = 4;
            } else if (FudiID == 3) {
                FudiID = 0;
            } else if (FudiID == 4) {
                FudiID = 2;
            }
            kDOWN = false;
        } else if (kLEFT && !is_keyfu) {
            is_keyfu = true;
            // Left and right keep FudiID within 0 to 4.
            if (FudiID > 0) {
                FudiID--;
            }
            kLEFT = false;
        } else if (kRIGHT && !is_keyfu) {
            is_keyfu = true;
            if (FudiID < 4) {
                FudiID++;
            }
            kRIGHT = false;
        } else if (kOK && state != -45) {
            kOK = false;
            // Confirming marks a selection, closes the frame and resets FuX and FuY to 0. Star
            // only closes the frame.
            Fuxuanze = true;
            CombatFrame = false;
            FuX = 0;
            FuY = 0;
        } else if (kSTAR && state != -45) {
            kSTAR = false;
            CombatFrame = false;
        }
    }

    public void roleLevelUp(Sprite enemy) {
        // Worked example: attack 20, enemy level 10, role level 8, vVariable[0] 5 gives 40 + 100 +
        // 200 + 15 = 355. A much lower enemy level can drive the sum to zero or below, which is
        // replaced by getGod(10).
        int i = (enemy.attack << 1) + 50 * (enemy.level - role.level) + (enemy.level > 8 ? 200 : 10) + 3 * vVariable[0].value;
        if (i <= 0) {
            i = getGod(10);
        }
        // expTimes acts as a multiplier minus one: 0 leaves the gain unchanged, and 1 doubles 355
        // to 710.
        i *= expTimes + 1;
        role.exp += i;
        // Only one message is shown. A level-up replaces the experience message.
        if (levelUp(role.level)) {
            if (role.currentDir == 3) {
                role.face = 1;
            } else if (role.currentDir == 4) {
                role.face = -1;
            }
            createSystemInfo("升级为" + role.level);
        } else if (!role.jingyan2) {
            createSystemInfo("获得" + i + "经验");
        } else {
            createSystemInfo("获得" + i + "经验  额外获得" + i + "经验");
        }
    }

    public void roleMove(int paramInt) {
        role.setDir(paramInt);
        // Moving clears any NPC selected before the step.
        currentNpcID = -1;
        // 角色脚下所在格子的编号
        paramInt =
                (role.mapy + role.footY + role.footHeight / 2) / cellHeight * width + (role.mapx + role.footX + role.footWidth / 2) / cellWidth;
        int i = isHaveScript(paramInt);
        // Combat is checked before any script trigger and runs even when the cell also holds a
        // script. Riding (QiMa) prevents it.
        if (state == 6 && !role.QiMa) {
            enterCombat();
        }
        // Scripts fire only on entering a different cell than the last recorded one, and only
        // while scriptState is 5. The early return leaves currentScriptCellID unchanged and skips
        // the ordinary step below.
        if (i != -1 && currentScriptCellID != paramInt && scriptState == 5) {
            // The switch is on the current map, held in vVariable[2]. The gates compare story
            // progress in vVariable[0], except maps 52 and 56, which use missionId. An
            // exact-equality gate runs gotoLoading2 at one progress value only and otherwise walks
            // on with no message. A threshold gate shows a message when blocked.
            switch (vVariable[2].value) {
                case 1:
                {
                    if (i == 6 || i == 7 || i == 8 || i == 9 || i == 10) {
                        if (vVariable[0].value == 3) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                }
                break;
                case 5: {
                    if (i == 6 || i == 7 || i == 8 || i == 9) {
                        if (vVariable[0].value == 7) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                }
                break;
                case 6:

                {
                    if (i == 18 || i == 19 || i == 20 || i == 21) {
                        // The secret-room exits need progress above 12, while the main gate needs
                        // at least 16.
                        if (vVariable[0].value > 12) {
                            gotoLoading(i);
                        } else {
                            createSystemInfo("密室已锁，无法进入");
                            normalMove(paramInt);
                        }
                    } else if (i == 5 || i == 6 || i == 7 || i == 8) {
                        if (vVariable[0].value >= 16) {
                            gotoLoading(i);
                        } else {
                            createSystemInfo("大门已锁，无法进入");
                            normalMove(paramInt);
                        }
                    } else if (i == 9 || i == 10 || i == 11 || i == 12 || i == 13 || i == 14 || i == 15 || i == 16 || i == 17) {
                        if (vVariable[0].value == 13) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                }
                break;
                case 7: {
                    if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6) {
                        if (vVariable[0].value == 10) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                }
                break;
                case 8:
                {
                    if (i == 0 || i == 1) {
                        if (vVariable[0].value == 18) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else if (i == 2 || i == 3 || i == 4 || i == 5 || i == 6) {
                        if (vVariable[0].value == 17) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                }
                break;
                case 12: {
                    if (i == 6 || i == 7 || i == 9 || i == 11 || i == 13) {
                        if (vVariable[0].value == 28) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                }
                break;
                case 13: {
                    if (i == 3 || i == 4 || i == 5) {
                        if (vVariable[0].value == 32) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                }
                break;
                case 25: {
                    if (i == 0 || i == 1 || i == 2 || i == 3) {
                        if (vVariable[0].value >= 92) {
                            gotoLoading(i);
                        } else {
                            createSystemInfo("未经允许，无法进入");
                            normalMove(paramInt);
                        }
                    } else if (i == 7 || i == 10 || i == 13 || i == 16 || i == 19 || (i >= 22 && i <= 30)) {
                        if (vVariable[0].value == 53) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                }
                break;
                case 32:
                    if (i < 6) {
                        if (vVariable[0].value >= 45) {
                            gotoLoading(i);
                        } else {
                            createSystemInfo("还不能通过");
                            normalMove(paramInt);
                        }
                    } else if (i == 6 || i == 7 || i == 8 || i == 10 || i == 12) {
                        if (vVariable[0].value == 44) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else if (i == 9 || i == 11 || i == 13) {
                        if (vVariable[0].value >= 98) {
                            gotoLoading(i);
                        } else {
                            createSystemInfo("还不能通过");
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                    break;
                case 33:
                    if (i == 0 || i == 1 || i == 2) {
                        if (vVariable[0].value == 45) {
                            // At progress 45, these cells run a command list instead of loading.
                            loadCommandList(sPack, "/g35.s");
                        } else {
                            gotoLoading(i);
                        }
                    } else {
                        gotoLoading(i);
                    }
                    break;
                case 39:
                    if (i == 0 || i == 1 || i == 3) {
                        if (vVariable[0].value == 54) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                    break;
                case 45:
                    if (i == 5 || i == 6 || i == 7) {
                        if (vVariable[0].value == 55) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                    break;
                case 52:
                    if (i == 0 || i == 1) {
                        if (missionId < 36) {
                            loadCommandList(sPack, "/buxujin.s");
                        } else {
                            gotoLoading(i);
                        }
                    } else {
                        gotoLoading(i);
                    }
                    break;
                case 56:
                    if (i == 1 || i == 3 || i == 5) {
                        if (missionId >= 37) {
                            gotoLoading(i);
                        } else {
                            createSystemInfo("里面很危险，还不能进去");
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                    break;
                case 64:
                    if (i == 7 || i == 8) {
                        // This passes only while side quest 10 is active and not yet complete.
                        if (!SpursActivate[10] || SpursComplete[10]) {
                            normalMove(paramInt);
                        } else {
                            gotoLoading2(i);
                        }
                    } else {
                        gotoLoading(i);
                    }
                    break;
                case 66:
                    if (i == 0 || i == 1 || i == 2 || i == 3) {
                        if (vVariable[0].value == 73) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                    break;
                case 71:
                    if (i == 0 || i == 1 || i == 2 || i == 3) {
                        if (vVariable[0].value == 92) {
                            gotoLoading2(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else if (i == 4) {
                        if (vVariable[0].value >= 94) {
                            gotoLoading(i);
                        } else {
                            normalMove(paramInt);
                        }
                    } else {
                        gotoLoading(i);
                    }
                    break;
                default:
                    gotoLoading(i);
                    break;
            }
            return;
        }
        currentScriptCellID = paramInt;
        int j = role.currentDir;
        role.setKeyDir(role.currentDir);
        // A step is taken only when none of the xiangb flags is set.
        if (spriteCanMove(role) && !xiangb0 &&
                !xiangb1 &&
                !xiangb2 && !xiangb3) roleMoveWay(role.currentDir);
        // Restores the direction saved before setKeyDir, so currentDir is the same after this call
        // as before it.
        role.setDir(j);
    }

    /**
     * Unlike roleMove, this does no combat check, script lookup or cell tracking.
     */
    public void roleMove2(int paramInt) {
        role.setDir2(paramInt);
        if (spriteCanMove(role)) {
            roleMoveWay(role.currentDir);
        }
    }
    boolean kKey1;
    boolean kKey3;
    public boolean lianxub = false;
    public boolean fzbaoqi = false;
    public boolean jnbaoqi = false;
    int menuPoint = 0;                //记录当前选项的位置
    public int FudiID = 0;
    public static int fuzhiid = 0;
    public static boolean FuXboolean = false;
    public static boolean FuYboolean = false;
    public boolean Fuxuanze = false;

    public static int SteptempX = 0;
    public static int SteptempY = 0;
    public boolean RPGkey = false;
	/**
	 * While true, FightCheck and NpcBuffDemo do nothing: no hits, no damage and no buff ticks.
	 */
    public static boolean Mapshan = false;//全屏闪动

    //skill used for the current hit (0 = normal attack)
    public static int tempDam = 0;

    /**
     * Handles at most one input per call: the else-if chain checks up, right, left, down, OK, keys
     * 1, 3, 7, 9, 0, star and sharp in that order, and only when none is set does it finish a
     * completed animation. Direction keys act only while paoing is true and OK only while it is
     * false.
     */
    public void roleMoveUpdate() {

        if (kUP && paoing)//上      如果是跑步才进入
        {

            // While vVariable[2].value is 2001 and jiaochengStep is below 7, direction keys are
            // ignored; jiaochengStep only moves 3, 4, 5, 6, 7 in the drawFinish branch below.
            if ((vVariable[2].value == 2001 && jiaochengStep < 7)) {
                //变向跑动
            } else {
                if (state == 6)      //静止
                {
                    // Idle up takes several passes: facing another way sets currentDir and state
                    // 1, state 1 then becomes 4, and only at state 4 does the role move, 3 per
                    // pass on Y.
                    if (role.t3 == 1) {
                        if (role.t3 < 6) role.changeState(4);
                    } else if (role.currentDir != 1) {
                        role.currentDir = 1;
                        if (role.t3 < 6) role.changeState(1);
                    } else if (role.t3 == 4) {
                        roleMove(1);
                        SteptempY = -3;
                        SteptempX = 0;
                    } else
                        kUP = false;
                } else if (state == -34)//跑步
                {
                    // Skill states 9 to 11 are not cut short by movement. Returning here leaves
                    // kUP set, so the move resumes once the skill animation finishes.
                    if (role.t3 > 8 && role.t3 < 12 && !role.drawFinish) return;
                    if (role.t3 != 5) role.changeState(5);
                    if (role.t3 == 5) {
                        roleMove(1);
                        // roledir 1 turns the sprite once and pins face to -1; roledir 2 only sets
                        // face to 1 without calling trunAround.
                        if(role.roledir==1)
                        {
                            if(role.face>0)
                            {
                                role.trunAround();
                                role.face=-1;
                            }
                        }else if(role.roledir==2)
                        {
                            role.face=1;
                        }
                        SteptempY = -3;
                        SteptempX = 0;
                    } else
                        kUP = false;
                }
            }
        } else if (kRIGHT && paoing)//右
        {
            // roledir is recorded before the gate below, so the facing is kept even while movement
            // is blocked.
            role.roledir = 2;
            if ((vVariable[2].value == 2001 && jiaochengStep < 7)) {
                //变向跑动
            } else {
                if(role.t3>8&&role.t3<12&&!role.drawFinish) return;
                if(role.face<0)
                {
                    role.trunAround();
                }
                // After a direction change the state drops to 2, so the next pass returns it to 5
                // and the role moves from then on.
                if (role.t3 != 5) role.changeState(5);
                if (role.currentDir != 4) {
                    role.currentDir = 4;
                    if (role.t3 < 6) role.changeState(2);
                } else if (role.t3 == 5) {
                    roleMove(4);
                    SteptempX = +3;
                    SteptempY = 0;
                } else
                    kRIGHT = false;
            }
        } else if (kLEFT && paoing)//左
        {
            // Same as the right branch, mirrored: face is turned negative and the role moves -3 on
            // X.
            role.roledir = 1;
            if ((vVariable[2].value == 2001 && jiaochengStep < 7)) {
                //变向跑动
            } else {
                if(role.t3>8&&role.t3<12&&!role.drawFinish) return;
                if(role.face>0)
                {
                    role.trunAround();
                }
                if (role.t3 != 5) role.changeState(5);
                if (role.currentDir != 3) {
                    role.currentDir = 3;
                    if (role.t3 < 6) role.changeState(2);
                } else if (role.t3 == 5) {
                    roleMove(3);
                    SteptempX = -3;
                    SteptempY = 0;
                } else
                    kLEFT = false;
            }
        } else if (kDOWN && paoing)//下
        {
            if ((vVariable[2].value == 2001 && jiaochengStep < 7)) {
                //变向跑动
            } else {
                if (state == 6)      //静止
                {
                    if (role.t3 == 0) {
                        if (role.t3 < 6) role.changeState(3);
                    } else if (role.currentDir != 2) {
                        role.currentDir = 2;
                        if (role.t3 < 6) role.changeState(0);
                    } else if (role.t3 == 3) {
                        roleMove(2);
                        SteptempY = 3;
                        SteptempX = 0;
                    } else
                        kDOWN = false;
                } else if (state == -34)      //跑步
                {
                    // Same guard as the running up branch: a skill animation in progress keeps
                    // kDOWN set until it ends.
                    if (role.t3 > 8 && role.t3 < 12 && !role.drawFinish) return;
                    if (role.t3 != 5) role.changeState(5);
                    if (role.t3 == 5) {
                        roleMove(2);
                        if(role.roledir==1)
                        {
                            if(role.face>0)
                            {
                                role.trunAround();
                                role.face=-1;
                            }
                        }else if(role.roledir==2)
                        {
                            role.face=1;
                        }
                        SteptempY = 3;
                        SteptempX = 0;
                    } else
                        kDOWN = false;
                }
            }
        } else if (kOK && !paoing)//攻击
        {
            if (state == -34) {
                if(role.Setqima)
                {
                    role.QiMa=false;
                }
                // With lianxub set, any state other than 7 is replaced by 7 and t2 restarts from 0
                // before the attack check.
                if(lianxub&&role.t3!=7)
                {
                    role.changeState(7);
                    role.t2=0;
                }
                // A new attack starts only from states below 6, or from a state above 8 whose
                // animation has finished.
                if (role.t3 < 6 || (role.t3 > 8 && role.drawFinish)) {
                    tempDam=0;

                    // At jiaochengStep 2 the attack advances the step to 3, plays state 7 and
                    // clears kOK; otherwise kOK stays set, so a held key keeps attacking.
                    if (vVariable[2].value == 2001 && jiaochengStep == 2) {
                        jiaochengStep = 3;
                        //剧情
                        if (role.t3 != 7) {
                            role.changeState(7);
                        }
                        kOK = false;
                    } else {
                        if (role.t3 != 6) {
                            role.changeState(6);
                            role.t2 = 0;
                        }
                    }
                }
            }
        }
        else if (kKey1)
        {
            kKey1 = false;
            if (kuaikeys[0] == 0) {
                createSystemInfo("没有草药了");
            } else {
                // Item ids from 61 up map to Rednum[id - 61] and to INT_EQUIP[id - 1]: id 61 uses
                // Rednum[0] and INT_EQUIP[60], whose columns 3 and 4 give the HP and MP added. An
                // id between 1 and 60 would index Rednum below 0.
                if(Rednum[kuaikeys[0]-61]>0){
                    // kuaikeys[4] holds the level needed for the key 1 item and kuaikeys[2] its
                    // slot in roleEquipBox.
                    if(role.level>=kuaikeys[4])
                    {
                        if(role.hp<role.maxHp){
                            Rednum[kuaikeys[0]-61]--;
                        }else
                        {
                            createSystemInfo("生命已满");
                        }
                        addHP(INT_EQUIP[kuaikeys[0]-1][3]);
                        addMP(INT_EQUIP[kuaikeys[0]-1][4]);

                        // When the count reaches 0 the slot and the shortcut are both cleared, and
                        // every cursor goes back to 0 so none is left on the emptied slot before
                        // the box is tidied and its images rebuilt.
                        if(Rednum[kuaikeys[0]-61]==0){
                            roleEquipBox[kuaikeys[2]]=0;
                            roleEquipBoxProperty[kuaikeys[2]]=0;
                            roleEquipBoxLevel[kuaikeys[2]]=0;
                            kuaikeys[0]=kuaikeys[2]=0;
                            reFreshRoleBox(equipBoxLineIndex * 4);
                            reFreshRoleEquipBox(0);
                            equipBoxLineIndex = 0;
                            equipBoxFocusIndex = 0;
                            equipLineIndex = 0;
                            equipFocusIndex = 0;
                            menuPoint = 0;
                            tidyRoleEquipBox();
                            buildNeedEquipImg(roleEquipBox);
                        }
                    }else
                    {
                        createSystemInfo("草药等级过高");
                    }
                }else
                {
                    createSystemInfo("没有草药了");
                }
            }
        } else if (kKey3) {
            kKey3 = false;

            // Mirror of key 1 for MP: kuaikeys[1] is the item, kuaikeys[3] its slot and
            // kuaikeys[5] the level needed.
            if (kuaikeys[1] == 0) {
                createSystemInfo("没有草药了");
            } else {
                if(Rednum[kuaikeys[1]-61]>0){
                    if(role.level>=kuaikeys[5])
                    {
                        if(role.mp<role.maxMp){
                            Rednum[kuaikeys[1]-61]--;
                        }else
                        {
                            createSystemInfo("魔法值已满");
                        }
                        addHP(INT_EQUIP[kuaikeys[1]-1][3]);
                        addMP(INT_EQUIP[kuaikeys[1]-1][4]);
                        if(Rednum[kuaikeys[1]-61]==0){
                            roleEquipBox[kuaikeys[3]]=0;
                            roleEquipBoxProperty[kuaikeys[3]]=0;
                            roleEquipBoxLevel[kuaikeys[3]]=0;
                            kuaikeys[1]=kuaikeys[3]=0;
                            reFreshRoleBox(equipBoxLineIndex * 4);
                            reFreshRoleEquipBox(0);
                            equipBoxLineIndex = 0;
                            equipBoxFocusIndex = 0;
                            equipLineIndex = 0;
                            equipFocusIndex = 0;
                            menuPoint = 0;
                            tidyRoleEquipBox();
                            buildNeedEquipImg(roleEquipBox);
                        }
                    }else
                    {
                        createSystemInfo("草药等级过高");
                    }
                }else
                {
                    createSystemInfo("没有草药了");
                }
            }

        } else if (kKey7) {
            kKey7 = false;
            // The key is cleared before this return, so a press during the same skill's animation
            // is dropped rather than queued.
            if (role.t3 == 9 && !role.drawFinish) return;
            if (state == -34 || state == -45) {
                if(role.Setqima)
                {
                    role.QiMa=false;
                }
                // A skill is usable once role.ai reaches 2, 3 or 4 for keys 7, 9 and 0, or
                // whenever vVariable[2].value is 2000 or more.
                if (role.ai < 2 && vVariable[2].value < 2000) {
                    createSystemInfo("尚未学习此技能");
                } else {
                    // MP is taken once when the skill starts; tempDam records which skill, 1 to 3.
                    if (role.mp >= role.mpjn1) {
                        tempDam = 1;
                        if (role.t3 != 9) role.changeState(9);
                        role.mp -= role.mpjn1;
                        Mapshan = true;
                        jnbaoqi = true;
                    } else {
                        createSystemInfo("魔法不足");
                    }
                }
            }
            kKey7 = false;
        } else if (kKey9) {
            kKey9 = false;
            if (role.t3 == 10 && !role.drawFinish) return;
            if (state == -34 || state == -45) {
                if(role.Setqima)
                {
                    role.QiMa=false;
                }
                if (role.ai < 3 && vVariable[2].value < 2000) {
                    createSystemInfo("尚未学习此技能");
                } else {
                    if (role.mp >= role.mpjn2) {
                        tempDam = 2;
                        if (role.t3 != 10) role.changeState(10);
                        role.mp -= role.mpjn2;
                        Mapshan = true;
                        jnbaoqi = true;
                    } else {
                        createSystemInfo("魔法不足");
                    }
                }
            }
            kKey9 = false;
        } else if (kKey0) {
            kKey0 = false;
            if (role.t3 == 11 && !role.drawFinish) return;
            if (state == -34 || state == -45) {
                if(role.Setqima)
                {
                    role.QiMa=false;
                }
                if (role.ai < 4 && vVariable[2].value < 2000) {
                    createSystemInfo("尚未学习此技能");
                } else {
                    tempDam = 3;
                    if (role.mp >= role.mpjn3) {
                        if (role.t3 != 11) role.changeState(11);
                        role.mp -= role.mpjn3;
                        Mapshan = true;
                        jnbaoqi = true;
                    } else {
                        createSystemInfo("魔法不足");
                    }
                }
            }
            kKey0 = false;
        } else if (kSTAR) {

            kSTAR = false;
            if (state == 6) {
                // When qySMS.is_BBX is set, star opens the game menu at index 2; RPGkey stops the
                // menu from being rebuilt on repeated presses.
                if(qySMS.is_BBX) {
                    //启动菜单
                    if(RPGkey==false) {
                        RPGkey = true;
                        buildGameMenu();
                        changeGmIndex(2);
                    }
                }else
                {
                    if(role.Setqima)
                    {
                        if(!role.QiMa)
                        {
                            // Mounting is only allowed from states 0 to 2; pressing again while
                            // mounted dismounts.
                            if(role.t3<3)
                            {
                                role.changeStateMa(role.t3);
                                role.QiMa=true;
                            }
                        }else
                        {
                            role.QiMa=false;
                        }

                    }
                }
            } else if (state == -34 || state == -45) {
                // Star opens the combat frame with FudiID reset to 0, except while
                // vVariable[2].value is 2001.
                if (vVariable[2].value != 2001) {
                    if(role.Setqima)
                    {
                        role.QiMa=false;
                    }
                    kSTAR = false;
                    FudiID = 0;
                    CombatFrame = true;
                    Fuxuanze = false;
                }
            }
        } else if (kSharp) {
            kSharp = false;
            if (state == 6) {
                if(RPGkey==false) {
                    RPGkey = true;
                    buildGameMenu();
                    changeGmIndex(3);
                }
            } else if (state == -34 || state == -45) {
                if (vVariable[2].value != 2001) if(FuXboolean||FuYboolean){
                    if(role.Setqima)
                    {
                        role.QiMa=false;
                    }
                    // fuzhiid selects the counter: 0 uses BoxFunum, 1 uses BoxFunum2, and FudiID
                    // indexes it, so FudiID must stay below 5.
                    if ((fuzhiid == 0 && BoxFunum[FudiID] != 0) || (fuzhiid == 1 && BoxFunum2[FudiID] != 0)) {
                        // The role takes the still pose for its currentDir; directions 3 and 4
                        // share state 2.
                        if (role.currentDir == 1) {
                            if (role.t3 != 1) role.changeState(1);
                        } else if (role.currentDir == 2) {
                            if (role.t3 != 0) role.changeState(0);
                        } else if (role.currentDir == 3) {
                            if (role.t3 != 2) role.changeState(2);
                        } else if (role.currentDir == 4) {
                            if (role.t3 != 2) role.changeState(2);
                        }
                        fzbaoqi = true;
                        if (fuzhiid == 0) {
                            BoxFunum[FudiID]--;
                        } else {
                            BoxFunum2[FudiID]--;
                        }
                        role.FuID = FudiID;
                        role.Futime = 0;
                        CombatFrame = false;
                        Mapshan = true;
                        // The scan starts at index 1 and stops at the first sprite whose resID is
                        // below 23 and not 15, so only a leading run of such sprites has its Fu
                        // and Buff values cleared.
                        for (int i = 1; i < spriteSize; i++) {
                            if (vSprite[i].resID >= 23 || vSprite[i].resID == 15) {
                                vSprite[i].Fustate[vSprite[i].FuID] = false;
                                vSprite[i].Buffdef = false;
                                vSprite[i].FuBuff[vSprite[i].FuID]=0;
                                vSprite[i].Buffdama=0;
                            } else {
                                break;
                            }
                        }
                    } else {
                        createSystemInfo("缺少符纸");
                    }
                }

            }

        } else if (role.drawFinish) {
            // Each finished state 7, 9, 10 or 11 at the matching jiaochengStep resets the living
            // sprites with resID 31, loads the next script and advances the step by one.
            if (vVariable[2].value == 2001 && jiaochengStep == 3 && role.t3 == 7) {
                role.changeState(2);
                for (int i = 1; i < spriteSize; i++) {
                    if (!vSprite[i].isDead && vSprite[i].resID == 31) {
                        vSprite[i].changeState(0);
                        vSprite[i].isCol = false;
                    }
                }
                loadCommandList(sPack, "/jc05.s");
                jiaochengStep = 4;
            } else if (vVariable[2].value == 2001 && jiaochengStep == 4 && role.t3 == 9) {
                role.changeState(2);
                for (int i = 1; i < spriteSize; i++) {
                    if (!vSprite[i].isDead && vSprite[i].resID == 31) {
                        vSprite[i].changeState(0);
                        vSprite[i].isCol = false;
                    }
                }
                loadCommandList(sPack, "/jc07.s");
                jiaochengStep = 5;
            } else if (vVariable[2].value == 2001 && jiaochengStep == 5 && role.t3 == 10) {
                role.changeState(2);
                for (int i = 1; i < spriteSize; i++) {
                    if (!vSprite[i].isDead && vSprite[i].resID == 31) {
                        vSprite[i].changeState(0);
                        vSprite[i].isCol = false;
                    }
                }
                loadCommandList(sPack, "/jc09.s");
                jiaochengStep = 6;
            } else if (vVariable[2].value == 2001 && jiaochengStep == 6 && role.t3 == 11) {
                role.changeState(2);
                for (int i = 1; i < spriteSize; i++) {
                    if (!vSprite[i].isDead && vSprite[i].resID == 31) {
                        vSprite[i].changeState(1);
                        vSprite[i].isCol = false;
                    }
                }
                loadCommandList(sPack, "/jc11.s");
                jiaochengStep = 7;
            }

            // Once an animation finishes, the role returns to a standing pose for its direction;
            // state -34 always uses 2.
            if (state == 6) {
                SteptempX = 0;
                SteptempY = 0;
                switch (role.currentDir) {
                    case 1:
                        role.changeState(1);
                        break;
                    case 2:
                        role.changeState(0);
                        break;
                    case 3:
                    case 4:
                        role.changeState(2);
                        break;
                }
            } else if (state == -34) {
                SteptempX = 0;
                SteptempY = 0;
                switch (role.currentDir) {
                    case 1:
                        role.changeState(2);
                        break;
                    case 2:
                        role.changeState(2);
                        break;
                    case 3:
                    case 4:
                        role.changeState(2);
                        break;
                }
            }
            // Cleared so this branch runs only once per finished animation.
            role.drawFinish = false;
        }
    }
	
	public boolean[] xiangzipz =new boolean[5];
	public int xiangzipzid0;
	public int xiangzipzid1;
	public int xiangzipzid2;
	public int xiangzipzid3;
	
	/**
	 * Scans sprites with resID 56, records which one sits on each of four target spots, loads
	 * "/jq93.s" when all four are held, then pushes a touched crate one step in the role's
	 * direction.
	 */
	public void role_xiangzi() {
		for (int k = 0; k < spriteSize; k++) {
			if (vSprite[k].resID==56) {	
			// A crate holds a slot when it is less than 5 from the spot, with mapy offset by 10:
			// mapx 115, mapy 263 gives 3 and 1, so it takes slot 0.
			if(!xiangdib[0]&&Math.abs(vSprite[k].mapx-112)<5&&Math.abs((vSprite[k].mapy+10)-272)<5)
			{
				xiangdib[0]=true;
				xiangziid[0]=k;
			}
			if(!xiangdib[1]&&(k!=xiangziid[0])&&Math.abs(vSprite[k].mapx-112)<5&&Math.abs((vSprite[k].mapy+10)-320)<5)
			{
				xiangdib[1]=true;
				xiangziid[1]=k;
			}
			if(!xiangdib[2]&&(k!=xiangziid[0])&&(k!=xiangziid[1])&&Math.abs(vSprite[k].mapx-160)<5&&Math.abs((vSprite[k].mapy+10)-272)<5)
			{
				xiangdib[2]=true;
				xiangziid[2]=k;
			}	
			if(!xiangdib[3]&&(k!=xiangziid[0])&&(k!=xiangziid[1])&&(k!=xiangziid[2])&&Math.abs(vSprite[k].mapx-160)<5&&Math.abs((vSprite[k].mapy+10)-320)<5)
			{
				xiangdib[3]=true;
				xiangziid[3]=k;
			}
			//假如不在位置取消			
			if(xiangdib[0]&&(Math.abs(vSprite[xiangziid[0]].mapx-112)>5||Math.abs((vSprite[xiangziid[0]].mapy+10)-272)>5))
			{
				// Released only beyond 5, so a crate exactly 5 away neither takes nor leaves a
				// slot.
				xiangdib[0]=false;
				xiangziid[0]=0;
			}
			if(xiangdib[1]&&(Math.abs(vSprite[xiangziid[1]].mapx-112)>5||Math.abs((vSprite[xiangziid[1]].mapy+10)-320)>5))
			{
				xiangdib[1]=false;
				xiangziid[1]=0;
			}
			if(xiangdib[2]&&(Math.abs(vSprite[xiangziid[2]].mapx-160)>5||Math.abs((vSprite[xiangziid[2]].mapy+10)-272)>5))
			{
				xiangdib[2]=false;
				xiangziid[2]=0;
			}
			if(xiangdib[3]&&(Math.abs(vSprite[xiangziid[3]].mapx-160)>5||Math.abs((vSprite[xiangziid[3]].mapy+10)-320)>5))
			{
				xiangdib[3]=false;
				xiangziid[3]=0;
			}
			if(xiangdib[0]&&xiangdib[1]&&xiangdib[2]&&xiangdib[3])
			{
				// This runs on every pass while all four slots are held, so the list is loaded
				// again on each call.
				loadCommandList(sPack, "/jq93.s");

			}	
			
			
			// 此处判断是否可以移动
			if (role.t3 == 4) {
				// The cell is probed at the middle of the feet's top edge, in the direction of
				// travel.
				if (isCellPass((role.mapx+role.footX+role.footWidth/2) / cellWidth, (role.mapy+role.footY) / cellHeight)) {
					if(role_xiangzi(role,vSprite[k],k)){
						// 移动背景块(方向,最小坐标,最大坐标,精灵,幅度)
						if (isRoleAtCenter(2)) {
							xiangb0=true;
							if(!xiangzipz[k])
							{
								xiangzipz[k]=true;
								// Each crate index counts once toward the crates pushed this way.
								xiangzipzid0++;
							}
							// Once a second crate is counted, the method returns and the rest of
							// the sprites are not checked.
							if(xiangzipzid0>1)
								return;
							// If the map cannot scroll, the role moves on screen instead; the
							// crate moves one step either way.
							if (mapMove(2, 1)) {
								role.move(2, 1);
								vSprite[k].move(2, 1);
							} else {
								role.screenMove(2, 0, 0, gameWidth, gameHeight, 1, 1);
								vSprite[k].move(2, 1);
							}
						}else{
							role.screenMove(2, 0, 0, gameWidth, gameHeight, 1, 1);
							vSprite[k].move(2, 1);
						}
					}
				}
			}else
			{
				xiangb0=false;
				xiangzipzid0=0;
				for(int i=0;i<5;i++)
				   xiangzipz[i]=false;
			}
			// 此处判断是否可以移动
			if (role.t3 == 3) {
				if (isCellPass((role.mapx+role.footX+role.footWidth/2) / cellWidth, (role.mapy+role.footY+role.footHeight) / cellHeight)){
					if(role_xiangzi(role,vSprite[k],k)){
						if (isRoleAtCenter(1)) {
							xiangb1=true;
							if(!xiangzipz[k])
							{
								xiangzipz[k]=true;
								xiangzipzid1++;
							}
							if(xiangzipzid1>1)
								return;
							// 移动背景块(方向,最小坐标,最大坐标,精灵,幅度)
							if (mapMove(1, 1)) {
								role.move(1, 1);
								vSprite[k].move(1, 1);

							} else {
								role.screenMove(1, 0, 0, gameWidth, gameHeight, 1, 1);

								vSprite[k].move(1, 1);
							}
							
						}else{
							role.screenMove(1, 0, 0, gameWidth, gameHeight, 1, 1);
							vSprite[k].move(1, 1);
						}
					}
				}
			}else
			{
				xiangb1=false;
				xiangzipzid1=0;
				for(int i=0;i<5;i++)
				   xiangzipz[i]=false;
			}
			// 此处判断是否可以移动
			if (role.t3 == 5 && role.face > 0 ) {
				if (isCellPass((role.mapx+role.footX) / cellWidth, (role.mapy+role.footY+role.footHeight/2) / cellHeight)){
					if(role_xiangzi(role,vSprite[k],k)){
						// 移动背景块(方向,最小坐标,最大坐标,精灵,幅度)
						if (isRoleAtCenter(3)) {
							xiangb2=true;
							if(!xiangzipz[k])
							{
								xiangzipz[k]=true;
								xiangzipzid2++;
							}
							if(xiangzipzid2>1)
								return;
								if (mapMove(3, 1)) {
									role.move(3, 1);
									vSprite[k].move(3, 1);

								} else {
									role.screenMove(3, 0, 0, gameWidth, gameHeight, 1, 1);

									vSprite[k].move(3, 1);
								}
						}else{
							role.screenMove(3, 0, 0, gameWidth, gameHeight, 1, 1);
							vSprite[k].move(3, 1);
						}
					}
				}	
			}else
			{
				xiangb2=false;
				xiangzipzid2=0;
				for(int i=0;i<5;i++)
				   xiangzipz[i]=false;
			}
			// 此处判断是否可以移动
			if (role.t3 == 5 && role.face < 0 ) {
				if (isCellPass((role.mapx+role.footX+role.footWidth) / cellWidth, (role.mapy+role.footY+role.footHeight/2) / cellHeight)){
					if(role_xiangzi(role,vSprite[k],k)){
						// 移动背景块(方向,最小坐标,最大坐标,精灵,幅度)
						if (isRoleAtCenter(4)) {
							xiangb3=true;
							if(!xiangzipz[k])
							{
								xiangzipz[k]=true;
								xiangzipzid3++;
							}
							if(xiangzipzid3>1)
								return;
								if (mapMove(4, 1)) {
									role.move(4, 1);
									vSprite[k].move(4, 1);

								} else {
									role.screenMove(4, 0, 0, gameWidth, gameHeight, 1, 1);

									vSprite[k].move(4, 1);
								}
						}else{
							role.screenMove(4, 0, 0, gameWidth, gameHeight, 1, 1);
							vSprite[k].move(4, 1);
						}
						
					}
				}
			}else
			{
				xiangb3=false;
				xiangzipzid3=0;
				for(int i=0;i<5;i++)
				   xiangzipz[i]=false;
			}
			}
		}

	}
	
	public boolean role_xiangzi(Sprite role,Sprite xiangzi,int id) {
		// Contact uses a 6x6 box at role offset (-5, 36) against a 29x29 box at crate offset (0,
		// 12).
		return bolTouch2(x+role.mapx-5,y+role.mapy+36,6,6,x+xiangzi.mapx ,y+xiangzi.mapy+12 ,29,29,id);
	}

    public boolean xiangbb;
    public int paintkeytime;

    public boolean isExitGame;
    long beginTime2;
    int endtime;
    public int ramtime;

    @Override
    public void run() {
        // Everything below repeats once per frame until isRun turns false. The shutdown calls
        // after the loop run only after that.
        while (isRun) {
            long startTime = System.currentTimeMillis();
            int i;
            // time also advances a second time per frame in states -63 and 89, so their "time >
            // 20" checks pass after roughly half as many frames.
            time++;
            ramtime++;
            runScript();
            keyPressProcess();
            // On the first frame with sendStatus 3, sendingb is set so the start timestamp is
            // taken once and not reset on later frames.
            if (isSMS && smsqy.sendStatus == 3) {
                if (!smsqy.sendingb) {
                    smsqy.sendingb = true;
                    beginTime2 = System.currentTimeMillis();

                }
                // send() is called on every frame for which sendStatus is still 3 and at least
                // endTime2 ms have passed since that timestamp.
                if (System.currentTimeMillis() - beginTime2 >= endTime2) {
                    smsqy.send();
                }
            }
            // Key-hint timer. In state 6 paintkeyb clears on the 21st frame (about 630 ms at 30 ms
            // per frame). In -53, -34 and -45 it clears on the 11th frame (about 330 ms). In any
            // other state the counter is held.
            if (paintkeyb) {
                if ((state == 6) || (state == -53) || (state == -34)
                        || (state == -45)) {
                    if (state == 6) {
                        if (paintkeytime < 20) {
                            paintkeytime += 1;
                        } else {
                            paintkeyb = false;
                            paintkeytime = 0;
                        }
                    } else {
                        if (paintkeytime < 10) {
                            paintkeytime += 1;
                        } else {
                            paintkeyb = false;
                            paintkeytime = 0;
                        }
                    }
                }
            }
            // The flags follow the state as it stands before this frame's update. A state change
            // made in the switch below shows up in gameb and menub only on the next frame.
            switch (state) {
                case -64:
                case -58:
                case -21:
                case -20:
                case -19:
                case -18:
                case -17:
                case -16:
                case -14:
                case -13:
                case -12:
                case -11:
                case -10:
                case 11:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 21:
                case 30:
                case 57:
                case 67:
                case 69:
                case 70:
                case 71:
                case 72:
                case 73:
                case 78:
                case 79:
                case 80:
                    menub = true;
                    gameb = true;
                    break;
                case -57:
                case -55:
                case -54:
                case -53:
                case -52:
                case -51:
                case -49:
                case -48:
                case -47:
                case -46:
                case -45:
                case -44:
                case -42:
                case -34:
                case -33:
                case -30:
                case -28:
                case -26:
                case 6:
                case 8:
                case 13:
                case 107:
                case 108:
                    gameb = true;
                    menub = false;
                    break;
                default:
                    gameb = false;
                    menub = false;
                    break;

            }
            // Per-state update. Most scripted states end by unlocking keys, setting script state 3
            // and returning to state 6.
            switch (state) {
                case -63:
                    // Returns to oldState once the counter passes 20.
                    time++;
                    if (time > 20) {
                        state = oldState;
                    }
                    break;
                case -55:
                    // 角色随合页移动
                    if (role_heyeY < 0) {
                        if (role.t3 != 1)
                            role.changeState(1);
                        roleMove(1);
                        heyemoveY[heyemap][heyeid] -= 3;

                        role_heyeY += 3;
                    } else if (role_heyeY > 0) {
                        if (role.t3 != 0)
                            role.changeState(0);

                        roleMove(2);
                        heyemoveY[heyemap][heyeid] += 3;

                        role_heyeY -= 3;
                    } else if (role_heyeX < 0) {
                        // Facing is forced negative for left moves and positive for right moves
                        // before the walk state is set.
                        if (role.face > 0)
                            role.face = -1;

                        if (role.t3 != 2)
                            role.changeState(2);

                        heyemoveX[heyemap][heyeid] -= 3;
                        roleMove(3);
                        role_heyeX += 3;
                    } else if (role_heyeX > 0) {
                        if (role.face < 0)
                            role.face = 1;

                        if (role.t3 != 2)
                            role.changeState(2);

                        roleMove(4);
                        heyemoveX[heyemap][heyeid] += 3;
                        role_heyeX -= 3;
                    } else {
                        // Both offsets are zero, so the move is done. Keys are unlocked and the
                        // key hint is shown.
                        kLOCK = false;
                        roleheye = false;
                        iskeyb = false;
                        paintkeyb = true;
                        setScriptState(3);
                        state = 6;
                    }
                    break;
                case -53:
                case -34:

                    // Clearing Yaoshuohua keeps /jc14.s from being reloaded on every frame while
                    // the other conditions still hold.
                    if (vVariable[2].value == 2001
                            && jiaochengStep == 9 && Yaoshuohua) {
                        loadCommandList(sPack, "/jc14.s");
                        Yaoshuohua = false;
                    }
                    if (vVariable[2].value == 2000
                            && jiaochengStep == 4) {
                        // Waits until the counter reaches 41, about 1.2 s at 30 ms per frame. The
                        // counter is reset so the delay starts fresh next time.
                        jiaocheng5++;
                        if (jiaocheng5 > 40) {
                            if (role.t3 != 2)
                                role.changeState(2);

                            // Every resID 31 sprite not in state 4 is put back to state 0 before
                            // /jc13.s loads.
                            for (i = 0; i < spriteSize; i++) {
                                if (vSprite[i].t3 != 4) {
                                    if (vSprite[i].resID == 31) {
                                        vSprite[i].changeState(0);
                                    }
                                }
                            }
                            loadCommandList(sPack, "/jc13.s");
                            jiaochengStep = 10;
                            jiaocheng5 = 0;
                        }

                    }
                    // 进行移动的变化
                    roleMapPosUd();

                    if (!CombatFrame) {
                        roleMoveUpdate();
                    }

                    // This is a separate test, not an else. If roleMoveUpdate sets CombatFrame,
                    // roleFudate still runs in the same frame.
                    if (CombatFrame) {
                        roleFudate();
                    }
                    for (i = 0; i < spriteSize; i++) {
                        if (!vSprite[i].isDead) {

                            DW_AI(vSprite[i]);
                            NpcBuffDemo(vSprite[i]);
                            BuffHp(vSprite[i]);
                            FightCheck(vSprite[i]);
                            npcMoveUpdate(vSprite[i]);
                            // hasChance is cleared after the per-sprite updates, so it lasts at
                            // most one frame.
                            vSprite[i].hasChance = false;

                            // Index 0 is skipped. Only sprites whose bottom edge (mapy + height)
                            // lies within 30 px of the role's bottom edge are tested for contact.
                            if ((role.Fustate[3]) && (i != 0)) {
                                if (Math.abs((role.mapy + role.height)
                                        - (vSprite[i].mapy + vSprite[i].height)) <= 30) {
                                    if (Feng_impactBox(role, vSprite[i])) {
                                        // Fufengtime counts contact frames. FufengByRole runs only
                                        // on the frame it becomes 1, not on each frame of contact.
                                        vSprite[i].Fufengtime++;
                                        if (vSprite[i].Fufengtime == 1) {
                                            vSprite[i].Fufengdef = true;
                                            FufengByRole(vSprite[i]);
                                        }
                                    }
                                }
                            }

                            // AI is chosen only while the sprite's Fustate[1] and Mapshan are both
                            // off. The first group is resID 23–31 except 24, plus resID 15.
                            if (!vSprite[i].Fustate[1] && !Mapshan) {
                                if ((vSprite[i].resID > 22 && vSprite[i].resID < 32 && vSprite[i].resID != 24)
                                        || vSprite[i].resID == 15) {
                                    if ((vSprite[i].resID == 31 && vVariable[2].value == 2000)
                                            || vVariable[2].value == 2001) {

                                        if (vVariable[2].value == 2001
                                                && jiaochengStep == 8
                                                && !vSprite[i].isCol
                                                && !vSprite[i].BuffDead)
                                            AI(vSprite[i]);
                                        if (vVariable[2].value == 2000) {
                                            if (jiaochengStep == 12) {
                                                if (!vSprite[i].isCol
                                                        && !vSprite[i].BuffDead) {
                                                    AI(vSprite[i]);
                                                }
                                            } else {
                                                // The sprite walks ahead only when its midLineX is
                                                // more than 35 px greater than the role's. At 35 or
                                                // less, including any position to the role's left,
                                                // it is set to state 0.
                                                if (vSprite[i].midLineX - role.midLineX > 35) {
                                                    if (vSprite[i].t3 != 3) {
                                                        npcAhead(vSprite[i], 2);
                                                    }
                                                } else {
                                                    if (vSprite[i].t3 != 3) {
                                                        vSprite[i]
                                                                .changeState(0);
                                                    }

                                                }
                                            }
                                        }
                                    } else {
                                        // Within range 500/400 of the role and not Nocol, the
                                        // sprite gets full AI. Otherwise it gets AI_view.
                                        if (vSprite[i].isPosInRange(role, 500,
                                                400)
                                                && !vSprite[i].Nocol) {
                                            if (!vSprite[i].isCol
                                                    && !vSprite[i].BuffDead) {
                                                AI(vSprite[i]);
                                            }
                                        }

                                        else {
                                            if (!vSprite[i].isCol
                                                    && !vSprite[i].BuffDead) {
                                                AI_view(vSprite[i]);
                                            }
                                            // ai is set to 2 even when isCol or BuffDead stopped
                                            // AI_view from running.
                                            vSprite[i].ai = 2;
                                        }
                                    }
                                } else if ((vSprite[i].resID > 31
                                        && vSprite[i].resID != 37
                                        && vSprite[i].resID != 38 && vSprite[i].resID != 39)
                                        || vSprite[i].resID == 24
                                        || vSprite[i].resID == 25) {
                                    // In the 2000 case, resID 34 acts only at jiaochengStep 12.
                                    // Before that it does nothing.
                                    if (vSprite[i].resID == 34
                                            && vVariable[2].value == 2000) {
                                        if (!vSprite[i].isCol
                                                && !vSprite[i].BuffDead
                                                && jiaochengStep == 12)
                                            AI(vSprite[i]);
                                    } else {
                                        if (!vSprite[i].isCol
                                                && !vSprite[i].BuffDead) {
                                            if (vSprite[i].isPosInRange(role,
                                                    500, 400)
                                                    && !vSprite[i].Nocol) {
                                                if (!vSprite[i].isCol
                                                        && !vSprite[i].BuffDead) {
                                                    AI(vSprite[i]);
                                                }
                                            }

                                            else {
                                                if (!vSprite[i].isCol
                                                        && !vSprite[i].BuffDead) {
                                                    AI_view(vSprite[i]);
                                                }
                                                vSprite[i].ai = 2;
                                            }
                                        }
                                    }

                                }
                            }

                        }
                    }

                    // 根据脚本状态判断
                    if (scriptWaitTime > 0) {
                        // The countdown fires only if it starts above zero. On reaching zero it
                        // puts the game back in state -34 with script state 3.
                        scriptWaitTime--;
                        if (scriptWaitTime == 0) {
                            state = -34;
                            scriptState = 3;
                            kLOCK = false;
                            print("back");
                        }
                    }

                    break;
                case -51:
                    // 视角平移
                    if (scrollOffX > 0) {
                        scrollOffX -= scrollSpeed;
                        x -= scrollSpeed;
                    }
                    if (scrollOffX < 0) {
                        scrollOffX += scrollSpeed;
                        x += scrollSpeed;
                    }
                    if (scrollOffY > 0) {
                        scrollOffY -= scrollSpeed;
                        y -= scrollSpeed;
                    }
                    if (scrollOffY < 0) {
                        scrollOffY += scrollSpeed;
                        y += scrollSpeed;
                    }
                    if (openNpcMove) {
                        if (numMeanWhile == 0) {
                            openNpcMove = false;
                            kLOCK = false;
                            setScriptState(3);
                            state = 6;
                        } else {
                            // Each NPC steps on Y and then X in the same frame, so moves can be
                            // diagonal. currentDir ends as the X direction when both axes are
                            // nonzero.
                            for (int h = 0; h < moveNpcNum; h++) {
                                if (conOffy[h] < 0) {
                                    vSprite[conId[h]].currentDir = 1; // 上
                                    npcWalk(vSprite[conId[h]], conStep[h]);
                                    conOffy[h] += conStep[h];
                                }
                                if (conOffy[h] > 0) {
                                    vSprite[conId[h]].currentDir = 2;
                                    npcWalk(vSprite[conId[h]], conStep[h]);
                                    conOffy[h] -= conStep[h];
                                }
                                if (conOffx[h] < 0) {
                                    vSprite[conId[h]].currentDir = 3;
                                    npcWalk(vSprite[conId[h]], conStep[h]);
                                    conOffx[h] += conStep[h];
                                }
                                if (conOffx[h] > 0) {
                                    vSprite[conId[h]].currentDir = 4;
                                    npcWalk(vSprite[conId[h]], conStep[h]);
                                    conOffx[h] -= conStep[h];
                                }
                                // A finished NPC is counted off numMeanWhile only while t3 is
                                // above 2. npcStand must leave t3 at 2 or below, or the same NPC
                                // is counted again next frame and numMeanWhile passes zero.
                                if (conOffx[h] == 0 && conOffy[h] == 0
                                        && vSprite[conId[h]].t3 > 2) {
                                    vSprite[conId[h]].drawFinish = true;
                                    npcStand(vSprite[conId[h]]);
                                    numMeanWhile--;
                                }
                            }
                        }
                    }
                    break;
                case -49:
                    // Exits once Sleeptime drops below zero, so a value of N lasts N+1 frames. For
                    // example, 10 gives 11 frames, about 330 ms.
                    Sleeptime--;
                    if (Sleeptime < 0) {
                        setScriptState(3);
                        state = 6;
                    }
                    break;
                case -45:
                    roleMapPosUd();

                    if (!CombatFrame) {
                        roleMoveUpdate();
                    }

                    if (CombatFrame) {
                        roleFudate();
                    }
                    for (i = 0; i < spriteSize; i++) {
                        if (!vSprite[i].isDead) {
                            NpcBuffDemo(vSprite[i]);
                            BuffHp(vSprite[i]);
                            FightCheck(vSprite[i]);
                            npcMoveUpdate(vSprite[i]);
                            // Only this state calls updateDraw for each sprite inside the update
                            // loop.
                            vSprite[i].updateDraw();
                            vSprite[i].hasChance = false;

                            // resID 31 follows the role here whenever jiaochengStep is above 0,
                            // using the same 35 px rule as in -53/-34.
                            if (vSprite[i].resID == 31
                                    && (vVariable[2].value == 2000 || vVariable[2].value == 2001)
                                    && jiaochengStep > 0) {
                                if (vSprite[i].midLineX - role.midLineX > 35) {
                                    if (vSprite[i].t3 != 3) {
                                        npcAhead(vSprite[i], 2);
                                    }
                                } else {
                                    if (vSprite[i].t3 != 3) {
                                        vSprite[i].changeState(0);
                                    }
                                }
                            }
                            DW_AI(vSprite[i]);
                        }
                    }
                    break;
                case -30:
                    if (openNpcMove) {
                        if (numMeanWhile == 0) {
                            openNpcMove = false;
                            kLOCK = false;
                            setScriptState(3);
                            state = 6;
                        } else {
                            for (int h = 0; h < moveNpcNum; h++) {
                                if (conOffy[h] < 0) {
                                    vSprite[conId[h]].currentDir = 1; // 上
                                    npcWalk(vSprite[conId[h]], conStep[h]);
                                    conOffy[h] += conStep[h];
                                }
                                if (conOffy[h] > 0) {
                                    vSprite[conId[h]].currentDir = 2;
                                    npcWalk(vSprite[conId[h]], conStep[h]);
                                    conOffy[h] -= conStep[h];
                                }
                                if (conOffx[h] < 0) {
                                    vSprite[conId[h]].currentDir = 3;
                                    npcWalk(vSprite[conId[h]], conStep[h]);
                                    conOffx[h] += conStep[h];
                                }
                                if (conOffx[h] > 0) {
                                    vSprite[conId[h]].currentDir = 4;
                                    npcWalk(vSprite[conId[h]], conStep[h]);
                                    conOffx[h] -= conStep[h];
                                }
                                if ((vSprite[conId[h]].resID >= 26
                                        && vSprite[conId[h]].resID <= 31)
                                        || vSprite[conId[h]].resID == 15) {
                                    // resID 26–31 and 15 count as finished from t3 above 0. Other
                                    // sprites need t3 above 2.
                                    if (conOffx[h] == 0 && conOffy[h] == 0
                                            && vSprite[conId[h]].t3 > 0) {
                                        vSprite[conId[h]].drawFinish = true;
                                        npcStand(vSprite[conId[h]]);
                                        numMeanWhile--;
                                    }
                                } else {
                                    if (conOffx[h] == 0 && conOffy[h] == 0
                                            && vSprite[conId[h]].t3 > 2) {
                                        vSprite[conId[h]].drawFinish = true;
                                        npcStand(vSprite[conId[h]]);
                                        numMeanWhile--;
                                    }
                                }
                            }
                        }

                    }
                    break;
                case -26:
                    // Here scrollOffX/scrollOffY are the remaining walk distance of NPC conNpcId,
                    // not a camera offset. They must be multiples of conNpcStep.
                    if (scrollOffY < 0) {
                        vSprite[conNpcId].currentDir = 1; // 上
                        npcWalk(vSprite[conNpcId], conNpcStep);
                        scrollOffY += conNpcStep;
                    }
                    if (scrollOffY > 0) {
                        vSprite[conNpcId].currentDir = 2;
                        npcWalk(vSprite[conNpcId], conNpcStep);
                        scrollOffY -= conNpcStep;
                    }
                    if (scrollOffX < 0) {
                        vSprite[conNpcId].currentDir = 3;
                        npcWalk(vSprite[conNpcId], conNpcStep);
                        scrollOffX += conNpcStep;
                    }
                    if (scrollOffX > 0) {
                        vSprite[conNpcId].currentDir = 4;
                        npcWalk(vSprite[conNpcId], conNpcStep);
                        scrollOffX -= conNpcStep;
                    }

                    if (scrollOffX == 0 && scrollOffY == 0) {
                        kLOCK = false;
                        vSprite[conNpcId].drawFinish = true;
                        npcStand(vSprite[conNpcId]);
                        setScriptState(3);
                        state = 6;
                    }
                    break;
                case 1:
                    // With LOGO_NUM 0 the logo stage is skipped. With 1 it waits until dribsCtr
                    // passes 30. Any other value shows /logo1.png for dribsCtr 100–129, then at
                    // 130 goes to state -70 and starts sound 0.
                    if (qySMS.LOGO_NUM == 0) {
                        gotomusic();
                    } else if (qySMS.LOGO_NUM == 1) {
                        if (dribsCtr > 30) {
                            dribsCtr = 0;
                            logoImg = null;
                            gotomusic();
                        }
                    } else {
                        if (dribsCtr >= 100) {
                            if (dribsCtr < 130) {
                                logoImg = loadImage("/logo1.png");
                            } else {
                                dribsCtr = 0;
                                logoImg = null;
                                state = -70;
                                initMusic(0);
                                playSound(0);
                            }
                        }
                    }
                    break;
                case 6:
                    // Fuplay and Futime are reset on every frame spent in state 6.
                    if (role.Fuplay) {
                        role.Fuplay = false;
                    }
                    if (role.Futime != 0) {
                        role.Futime = 0;
                    }

                    // 角色移动更新
                    roleMoveUpdate();
                    heyeyidong();

                    for (i = 0; i < spriteSize; i++) {
                        if(vVariable[2].value == 71 && i>0) {
                            if(role_xiangzi(role,vSprite[i],i)) {
                                xiangbb = true;
                            }else {
                                xiangbb = false;
                            }
                        }
                        if (!vSprite[i].isDead) {

                            // 进行粒子的碰撞检测
                            for (int p = 0; p < parSize; p++) {
                                // Particles with type 0 or above hit the role. Negative-type
                                // particles hit only the sprite at index lockNpcId, and never
                                // index 0.
                                if (vPar[p] != null) {
                                    if (vPar[p].type >= 0) {
                                        vPar[p].collison(role);
                                    } else {
                                        if (i > 0) {
                                            if (i == lockNpcId) {
                                                vPar[p].collison(vSprite[i]);
                                            }
                                        }
                                    }
                                }
                            }

                            autoWalk(vSprite[i]);
                            DW_AI(vSprite[i]);
                        }
                    }
                    // Dead particles are dropped and live ones moved after collision checks, so
                    // collisions use positions from the end of the previous frame.
                    for (i = 0; i < parSize; i++) {
                        if (vPar[i] != null) {
                            if (vPar[i].isDead) {
                                vPar[i] = null;
                            } else {
                                vPar[i].move();
                            }
                        }
                    }

                    // 回血回内力
                    if ((time % 31) == 0) {
                        // Fires on every 31st frame, about every 930 ms at 30 ms per frame.
                        addHP(3);
                        addMP(2);
                    }

                    if (vVariable[2].value == 6) {
                        if (missionId == 4) {

                            // Each resID 37 sprite the role touches adds one to ZhuMissionNum, up
                            // to ZhuMissionNumMax.
                            for (i = 0; i < spriteSize; i++) {
                                if (vSprite[i].resID == 37) {
                                    if (sprite_impcolBox(role, vSprite[i])) {
                                        if (vSprite[i].isActive == true
                                                && ZhuMissionNum < ZhuMissionNumMax) {
                                            // Clearing isActive makes each sprite count only once.
                                            // ZhuComplete is set only when the count reaches
                                            // exactly the maximum.
                                            vSprite[i].isActive = false;
                                            ZhuMissionNum++;

                                            createSystemInfo("\u6293\u4f4f\u874e\u5b50  x 1");
                                            if (ZhuMissionNum == ZhuMissionNumMax) {
                                                ZhuComplete = true;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                    // reliveTime counts down only in state 6 and stops at 0.
                    if (reliveTime > 0) {
                        reliveTime -= 1;
                    }
                    break;
                case 9:
                    loadTime++;
                    break;
                case 89:

                    time++;
                    // A maskCombatState of -34 goes straight to state 96 without saving.
                    if(maskCombatState==-34) {
                        state = 96;
                    }else {

                        if (time > 20) {
                            // isChange stays true only while a map loads; DataSave2 leaves for state 96.
                            if (!isChange) {
                                DataSave2(Recordid);
                            }
                        }
                    }
                    break;
                case 107:

                    // x is kept between -(width*cellWidth - gameWidth) and 0. For example, 20
                    // cells of 16 px with gameWidth 240 gives a floor of -80. The offset is
                    // consumed even when x is held, so the pan still ends at a map edge.
                    if (scrollOffX > 0) {
                        scrollOffX -= scrollSpeed;
                        if (x > -(width * cellWidth - gameWidth))
                            x -= scrollSpeed;
                    }
                    if (scrollOffX < 0) {
                        scrollOffX += scrollSpeed;
                        if (x < 0)
                            x += scrollSpeed;
                    }
                    if (scrollOffY > 0) {
                        scrollOffY -= scrollSpeed;
                        if (y > -(height * cellHeight - gameHeight))
                            y -= scrollSpeed;
                    }
                    if (scrollOffY < 0) {
                        scrollOffY += scrollSpeed;
                        if (y < 0)
                            y += scrollSpeed;
                    }
                    if (scrollOffX == 0 && scrollOffY == 0) {
                        kLOCK = false;
                        setScriptState(3);
                        state = 6;
                    }
                    break;
                case 108:

                    // The outer ifs have no braces. Each inner chain ends in a plain else, which
                    // lets the next else pair with the scrollOff test. Adding or dropping an inner
                    // branch changes that pairing.
                    if (scrollOffY < 0)
                        if (role.t3 == 1)
                            role.changeState(4);
                        else if (role.currentDir != 1) { // 上

                            role.currentDir = 1; // 上

                            role.changeState(1);
                        } else if (role.t3 == 4) { // 走路动作

                            // The role moves 3 px per frame, and only in its walk state (4, 3 or
                            // 5). Any other state clears the key flag instead. Offsets must be
                            // multiples of 3.
                            roleMove(1);
                            scrollOffY += 3;
                        } else {
                            kUP = false;
                        }
                    else if (scrollOffY > 0)
                        if (role.t3 == 0)
                            role.changeState(3);
                        else if (role.currentDir != 2) { // 下

                            role.currentDir = 2; // 下

                            role.changeState(0);
                        } else if (role.t3 == 3) {
                            roleMove(2);
                            scrollOffY -= 3;
                        } else {
                            kDOWN = false;
                        }
                    else if (scrollOffX < 0) {
                        if (role.face > 0)
                            role.face = -1;
                        // State 2 is switched to 5 before the direction test. A turn sets state 2
                        // again, and the next frame moves it back to 5.
                        if (role.t3 == 2)
                            role.changeState(5);
                        if (role.currentDir != 3) { // 左

                            role.currentDir = 3; // 左

                            role.changeState(2);
                        } else if (role.t3 == 5) {
                            roleMove(3);
                            scrollOffX += 3;
                        } else {
                            kLEFT = false;
                        }
                    } else if (scrollOffX > 0) {
                        if (role.face < 0)
                            role.face = 1;
                        if (role.t3 == 2)
                            role.changeState(5);
                        if (role.currentDir != 4) { // 右

                            role.currentDir = 4; // 右

                            role.changeState(2);
                        } else if (role.t3 == 5) {
                            roleMove(4);
                            scrollOffX -= 3;
                        } else {
                            kRIGHT = false;
                        }
                    } else {
                        // All offsets are zero, so the role is stood and control returns to state
                        // 6.
                        kLOCK = false;
                        setScriptState(3);
                        setRoleStand();
                        state = 6;
                    }
                    break;
                default:
                    break;
            }

            // serviceRepaints forces the queued repaint to finish before the wait below.
            repaint();

            serviceRepaints();
            // Spins until paint is non-zero, then clears it, so each update is matched by one
            // drawn frame. If paint never becomes non-zero, the loop stays here.
            while (paint == 0) {
                Thread.yield();
            }
            paint = 0;
            // Frames are paced to 30 ms. For example, a 12 ms update sleeps 18 ms. An update over
            // 30 ms does not sleep, and lost time is not made up.
            interval = 30;
            endtime = (int) (System.currentTimeMillis() - startTime);
            if (endtime < interval) {
                try {
                    Thread.sleep(interval - endtime);
                } catch (Exception e) {
                }
            }
        }// end of while


        // Shutdown order: flag exit, exit(true), close music, destroy the MIDlet, then notify the
        // activity.
        isExitGame = true;
        exit(true);
        closeMusic();
        ARPGMIDlet.instance.destroyApp(false);
        BriviroActivity.instance.gameExit();

    }
    int npcMax;

    public void sb() {
        // Returns to the main flow first, then clears flags and mission data.
        goto_main();
        exit(true);
        kLOCK = false;
        Mapshan = false;
        for (int i = 0; i < gzSpurs.length; i++) {
            gzSpurs[i] = false;
        }
        // Assumes the mission arrays hold at least 20 entries; all are cleared so no old mission
        // text survives.
        for (int i = 0; i < 20; i++) {
            SpursMissname[i] = null;
            SpursMissneirong[i] = null;
            SpursItems[i] = null;
            SpursNum[i] = 0;
            SpursNumMax[i] = 0;
        }
    }

    public void screenjianto(int yanseid) {
        this.yanseid = yanseid;
        setScriptState(4);
        state = -48;
    }

    public void screenplay(int screentime, int screenamp) {
        // The current x and y are saved before shaking so the view can be put back afterwards.
        screenx = x;
        screeny = y;
        this.screentime = screentime;
        this.screenamp = screenamp;
        screenplay = true;
        state = -57;
        setScriptState(4);
    }

    public void screenplay2(int i, int i1, boolean z, boolean z1) {
    }

    public void script_Finish() {
        // Clears follow and combat flags and releases keys before handing control back to the
        // script.
        FudiID = 0;
        FutempID = 0;
        FutmepID2 = 0;
        FuYboolean = false;
        FuXboolean = false;
        reid = 3;
        CombatFrame = false;
        Mokey.MOxyReleased();
        maskCombatState = -34;
        isChange = false;
        isAllowAttack = true;
        kLOCK = false;
        // Setting state 3 lets runScript resume with the command after the one that paused it.
        scriptState = 3;
        state = -34;
    }

    public void script_bqsay(int npcId, int bqid) {
        // The emote image is loaded only on first use and then kept.
        if (imgBrow == null) {
            imgBrow = loadImage("/brow.png");
        }
        Npctackid = npcId;
        this.bqid = bqid;
        // The emote stays up for 30 ticks of gamebqtime.
        gamebqtime = 30;
        setScriptState(4);
        state = -46;
    }

    public void script_jcsay(String tacktemp) {
        this.tacktemp = tacktemp;
        // Text is wrapped to the screen width minus 10 pixels in the small font, with '\n' forcing
        // a break.
        lst_string = parseTxt(this.tacktemp, gameWidth - 10, smallFont, '\n');
        setScriptState(4);
        if (imgNumSmall == null) imgNumSmall = loadImage("/nsmall.png");
        if (imgNumBig == null) imgNumBig = loadImage("/nbig.png");
        state = -45;
    }

    public void script_getEquipment(int equipId, int equiptype , int property ) {
        for (int i = 0; i < roleEquipBox.length; i++) {
            // An id of 0 marks a free slot; the item goes into the first one and nothing is stored
            // when the box is full.
            if (roleEquipBox[i] == 0) {
                // Values are narrowed to a byte, keeping only the low 8 bits, so 200 is stored as
                // -56.
                roleEquipBox[i] = (byte) equipId;
                roleEquipBoxProperty[i] = (byte) equiptype;
                roleEquipBoxLevel[i]=(byte)property;
                break;
            }
        }
    }

    public Sprite script_addNpc(int sprID, int direction, int left_up_x,
            int left_up_y, int show, int daojuTB, int levle) {
        // Incremented before the Sprite is built, so each new NPC gets the next number after the
        // last one added.
        npcMax++;
        Sprite s = new Sprite(sprID, npcMax);

        // daojuTB is stored on the sprite only above 90; smaller values only steer the direction-0
        // flip.
        if (daojuTB > 90) {
            s.daojuTB = daojuTB;
        }
        // sprID 25 has its own facing and state chosen by vVariable[0]. The direction switch below
        // skips it.
        if (sprID == 25) {
            if (vVariable[0].value == 18 ||vVariable[0].value == 94) {
                s.setKeyDir(direction);
                s.face = -1;
                s.changeState(0);
            } else if (vVariable[0].value == 19) {
                s.setKeyDir(direction);
                s.face = 1;
                s.trunAround();
                s.face = -1;
                s.changeState(2);
            } else if (vVariable[0].value == 84) {
                s.setKeyDir(direction);
                s.face = -1;
                s.trunAround();
                s.face = 1;
                s.changeState(2);
            } else {
                s.setKeyDir(direction);
                s.face = -1;
                s.changeState(5);
            }
        }

        if ((sprID == 2 || sprID == 6 || sprID == 12 || sprID == 22 || sprID == 25 || sprID >= 40)
                && (sprID != 47 && sprID != 48)) {
        } else {
            s.setKeyDir(direction);
            switch (direction) {
                case 0:
                    // For direction 0, daojuTB decides which way the sprite is flipped: 0 turns it
                    // from right-facing to left-facing, and any other value does the opposite.
                    if (daojuTB == 0) {
                        s.face = 1;
                        s.trunAround();
                        s.face = -1;
                    } else {
                        s.face = -1;
                        s.trunAround();
                        s.face = 1;
                    }
                    if (s.resID == 24) {
                        s.changeState(0);
                    }
                    break;

                case 1:
                    s.changeState(1);
                    if (s.resID == 1) {
                        s.changeState(2);
                    } else if (s.resID == 9) {
                        s.changeState(7);
                    }
                    break;
                case 2:
                    s.changeState(0);
                    if (s.resID == 1) {
                        s.changeState(1);
                    } else if (s.resID == 9) {
                        s.changeState(6);
                    }
                    break;
                case 3:
                    s.face = 1;

                    s.trunAround();

                    s.face = -1;
                    if (s.resID == 1) {
                        s.changeState(3);
                    } else if (s.resID == 9) {
                        s.changeState(8);
                    } else if (s.resID == 27 || s.resID == 30 || s.resID == 15 || s.resID == 31 || s.resID == 35) {
                        s.changeState(0);
                    } else if (s.resID == 34) {
                        if (s.t3 != 1) {
                            s.changeState(1);
                        }
                    } else {
                        s.changeState(2);
                    }
                    break;
                case 4:
                    s.face = -1;
                    s.trunAround();
                    s.face = 1;
                    if (s.resID == 1) {
                        s.changeState(3);
                    } else if (s.resID == 9) {
                        s.changeState(8);
                    } else if (s.resID == 27 || s.resID == 30 || s.resID == 15 || s.resID == 31 || s.resID == 35) {
                        s.changeState(0);
                    } else if (s.resID == 34) {
                        s.changeState(1);
                    } else {
                        s.changeState(2);
                    }
                    break;
            }
        }
        // These per-id states run after the direction switch and override whatever state it chose.
        if (sprID == 20) {
            s.changeState(1);
        } else if (sprID == 38) {
            s.changeState(8);
        } else if (sprID == 39) {
            s.changeState(7);
        } else if (sprID == 52) {
            s.changeState(direction);
        } else if (sprID == 53) {
            s.changeState(2);
        } else if (sprID == 14) {
            s.changeState(1);
        }

        // Grid cells become pixels; with a cellWidth of 16, column 3 lands at mapx 48.
        s.mapx = left_up_x * cellWidth;
        s.mapy = left_up_y * cellHeight;
        s.isActive = (show == 1);
        // Frames are loaded here, after all state changes, and isLoadspr is then cleared.
        s.loadsprtu(s.resID);
        s.isLoadspr = false;

        // This exclusion list differs from the one above: sprID 25 is skipped for direction
        // handling but still gets level-based stats. 47 and 48 get both, despite being 40 or
        // above.
        if ((sprID == 2 || sprID == 6 || sprID == 12 || sprID == 22 || sprID >= 40)
                && (sprID != 47 && sprID != 48)) {
        } else {

            if (levle == 0) {
                levle = 1;
            }

            // Level 0 is read as level 1. For level 1 this gives 0 + 204 + 1 + 6 = 211, and for
            // level 2 it gives 63 + 204 + 5 + 20 = 292.
            s.maxHp = (levle - 1) * 63 + 204 + (levle) * (levle + 1) * (1 + 2 * levle) / 6 + 2 * levle * (1 + 2 * levle);

            // Integer arithmetic throughout: level 1 gives (0 + 46 - 6) / 2 + 1 - 12 = 9, and
            // level 2 gives (2 + 54 - 6) / 2 + 2 - 12 = 15.
            s.attack =
                    (int) (((levle * levle / 2) + ((levle * 8) + 38) - 6) / 2)
                    + ((levle)) - 12;

            if (levle == 1) {
                s.defend = 1;
                s.toexp = 25 * (levle - 1) + 50;
            } else {
                // Level 2 gives 12 + 0 + 1 = 13. The toexp rule is the same in both branches: 50
                // at level 1 and 75 at level 2.
                s.defend = (levle * 6 + ((levle - 1) * levle) / 4 + levle / 2);
                s.toexp = 25 * (levle - 1) + 50;
            }

            s.money = 5 * levle + 50;
            // hp is filled before the multipliers below, which set maxHp and hp together so a
            // boosted NPC still starts at full health.
            s.hp = s.maxHp;

            if (vVariable[2].value == 2001 && sprID == 31) {
                s.maxHp = s.hp = s.maxHp * 10;
            } else if (vVariable[2].value == 2000 && sprID == 34) {
                s.maxHp = s.hp = s.maxHp * 2;
            } else if (vVariable[2].value != 63 && sprID == 24) {
                s.maxHp = s.hp = s.maxHp * 5;
            }
        }
        // New sprites are appended at spriteSize, so the order of "4" and "G" commands fixes each
        // NPC's slot in vSprite.
        vSprite[spriteSize] = s;

        spriteSize++;
        // Checked after insertion, so the new sprite may itself be the one in slot 2. The fixed
        // 35000 replaces any multiplied value.
        if (vVariable[2].value == 2000 && sprID == 31 && vSprite[2].resID == 31) {
            vSprite[2].maxHp = vSprite[2].hp = 35000;
        }
        return s;
    }

    public Sprite script_addNpcTest(int sprID, int direction, int left_up_x,
            int left_up_y, int show, String oncelua, int defualv) {
        npcMax++;
        Sprite s = new Sprite(sprID, npcMax);
        s.scriptName = oncelua;
        // For the ids excluded below (11, 12, 14, 17) this is the only facing set: direction 3
        // faces -1 and any other direction faces 1.
        if (direction == 3) {
            s.face = -1;
        } else {
            s.face = 1;
        }
        if ((sprID == 11 || sprID == 12 || sprID == 14 || sprID == 17)) {
        } else {
            s.setKeyDir(direction);
            switch (direction) {
                case 1:
                    s.face = 1;

                    s.changeState(1);
                    break;
                case 2:
                    s.face = 1;

                    s.changeState(0);
                    break;
                case 3:
                    s.face = 1;
                    s.trunAround();
                    s.face = -1;
                    s.changeState(2);
                    if (sprID == 22) {
                        print("ddd");
                    }
                    break;
                case 4:
                    s.face = -1;
                    s.trunAround();
                    s.face = 1;
                    s.changeState(2);
                    break;
            }
        }
        s.mapx = left_up_x * cellWidth;
        s.mapy = left_up_y * cellHeight;
        s.isActive = (show == 1);

        vSprite[spriteSize] = s;

        spriteSize++;
        return s;
    }

    public void runCommand(String c) {

        // Labels (lines ending in ':') are jump targets, not commands.
        if (c.charAt(c.length() - 1) == ':') {
            return;
        }

        switch (c.charAt(0)) {

            case '0':
                script_loadPack(getStringParam(c, 1));
                break;
            case '1':
                loadCommandList(sPack, getStringParam(c, 1));
                break;
            case '2':
                script_loadStart(getStringParam(c, 1));
                break;
            case '3': {

                script_loadMap(getStringParam(c, 1), getStringParam(c, 2));
            }
            break;
            case '4':

                script_addNpc(getIntParam(c, 1), getIntParam(c, 2),
                        getIntParam(c, 3), getIntParam(c, 4),
                        getIntParam(c, 5), getIntParam(c, 6),
                             getIntParam(c, 7));

                break;
            case '5':
                role.setDir(getDir(getStringParam(c, 1).toLowerCase()));
                break;
            case '6':
                script_setNpcDir(getIntParam(c, 1), getStringParam(c, 2));
                break;
            case '7':
                script_loadFinish();
                break;
            case '8':
                script_moveTo(getIntParam(c, 1), getIntParam(c, 2));
                break;
            case '9': {
                script_say(getStringParam(c, 1), getStringParam(c, 2),
                        getIntParam(c, 3), getIntParam(c, 4), getIntParam(c, 5));
            }
            break;
            case ':':
                String[] ss = {
                    "+", "-", "*", "/", "%"
                };
                // The operator is the first of "+", "-", "*", "/", "%" found anywhere in the text,
                // in that list order and not by position, so each assignment line should hold at
                // most one operator.
                c = c.substring(1, c.length());
                String key = getField(c, 1, "=").trim();
                int o = isHave(key);
                int symbol = c.indexOf('=');
                int s1 = 0, p = -1;
                for (int i = 0; i < ss.length; i++) {
                    s1 = c.indexOf(ss[i]);
                    if (s1 < 0) {
                        continue;
                    }
                    p = i;
                    break;
                }

                if (p >= 0) {

                    String temp1 = c.substring(symbol + 1, s1).trim();
                    String temp2 = c.substring(s1 + 1, c.length()).trim();

                    int pp1 = 0;
                    int pp2 = 0;
                    // Each operand is looked up as a variable first and parsed as a number only
                    // when getValue gives -1.
                    pp1 = getValue(temp1);
                    if (pp1 == -1) {
                        pp1 = toInt(temp1);
                    }

                    pp2 = getValue(temp2);

                    if (pp2 == -1) {
                        pp2 = toInt(temp2);
                    }

                    int value = 0;
                    switch (p) {
                        case 0:
                            value = pp1 + pp2;
                            break;

                        case 1:
                            value = pp1 - pp2;
                            break;

                        case 2:
                            value = pp1 * pp2;
                            break;

                        case 3:
                            // A zero divisor leaves value at 0, so ":n = 7 / 0" and ":n = 7 % 0"
                            // both store 0 rather than throwing.
                            if (pp2 == 0) {
                                break;
                            }
                            value = pp1 / pp2;
                            break;

                        case 4:
                            if (pp2 == 0) {
                                break;
                            }
                            value = pp1 % pp2;
                            break;

                    }

                    vVariable[o].value = value;
                } else {
                    // With no operator the right side is either copied from another variable or
                    // parsed as a literal.
                    String name = c.substring(symbol + 1, c.length()).trim();

                    if (isHave(name) >= 0) {

                        vVariable[o].value = getValue(name);
                    } else {
                        vVariable[o].value = toInt(name);
                    }
                }
                break;
            case ';':
                if (ifProcess(getStringParam(c, 1)) == false) {
                    int p0 = commandPoint;
                    // On a false condition commands are skipped up to a "<" line, and commandPoint
                    // is left on it. runScript then steps past it. Without a "<" the skip runs to
                    // the end of the list and the script ends.
                    while (p0 < commandSize && vCommand[p0].compareTo("<") != 0) {
                        commandPoint++;
                        p0++;
                    }
                }

                break;
            case '>':
                // Stops the interpreter at once; runScript does nothing while scriptState is not
                // 3.
                scriptState = 5;
                removeAllCommands();

                break;
            case '=':
                gotoFlag(getStringParam(c, 1));
                break;
            case '?':
                addScriptVar(getStringParam(c, 1), getIntParam(c, 2));
                break;

            case '@': {
                script_moveRole(getIntParam(c, 1), getIntParam(c, 2));

            }
            break;
            case 'A':
                script_setNpcShow(getIntParam(c, 1), getIntParam(c, 2));
                break;
            case 'B': {

                script_moveCamera(getIntParam(c, 1), getIntParam(c, 2), getIntParam(c, 3));

            }
            break;
            case 'D':
                script_autoMove(getIntParam(c, 1), getIntParam(c, 2), getIntParam(c, 3),
                        getIntParam(c, 4), getIntParam(c, 5));
                break;
            case 'G':
                script_addNpcTest(getIntParam(c, 1), getIntParam(c, 2),
                        getIntParam(c, 3), getIntParam(c, 4),
                        getIntParam(c, 5), getStringParam(c, 6),
                        getIntParam(c, 7));
                break;
            case 'H':
                script_setGameState(getIntParam(c, 1));
                break;
            case 'I':
                script_showBlackMessage(getStringParam(c, 1), getIntParam(c, 2));
                break;

            case 'K':
                script_open();
                break;
            case 'M':
                showZhuMission(getIntParam(c, 1));
                break;

            case 'L': {
                script_setRain(getIntParam(c, 1));
            }
            break;
            case 'N': {
                script_missionReward(getIntParam(c, 1), getIntParam(c, 2));
            }
            break;

            case 'O':
                script_loadCombatFinish();
                break;
            case 'Q':
                readyCombat();

                break;

            case 'E':
                script_moveNpc(getIntParam(c, 1), getIntParam(c, 2),
                        getIntParam(c, 3), getIntParam(c, 4));
                break;
            case 'T':
                script_jcsay(getStringParam(c, 1));
                break;
            case 'U':
                script_bqsay(getIntParam(c, 1), getIntParam(c, 2));
                break;
            case 'V':
                script_setzhang(getIntParam(c, 1));
                break;
            case 'W':
                readyNPC();
                break;
            case 'X':

                SetNpcto(getIntParam(c, 1), getIntParam(c, 2), getIntParam(c, 3), getIntParam(c, 4));
                break;
            case 'd':
                heyemoto(getIntParam(c, 1), getIntParam(c, 2), getIntParam(c, 3),
                        getIntParam(c, 4), getIntParam(c, 5), getIntParam(c, 6));

                break;
            case 'C':

                script_showMessage(getStringParam(c, 1), getIntParam(c, 2));
                break;
            case 'S':
                sprstateto(getIntParam(c, 1), getIntParam(c, 2),
                        getIntParam(c, 3));
                break;
            case 'Y':
                screenjianto(getIntParam(c, 1));
                break;
            case 'g':
                QiMa();
                break;
            case 'h':
                updateMissiond(getIntParam(c, 1), getIntParam(c, 2));
                break;
            case 'P':
                script_changeForm(getIntParam(c, 1));
                break;
            case '[':
                MoveSleep(getIntParam(c, 1));
                break;
            case 'J': {
                script_moveManyNpc(getIntParam(c, 1), getIntParam(c, 2),
                        getIntParam(c, 3), getIntParam(c, 4));

            }
            break;
            case '_':
                script_go();
                break;

            case ']':

                xuanzedati(getIntParam(c, 1), getStringParam(c, 2), getStringParam(c, 3), getStringParam(c, 4));
                break;

            case '`':
                fillscreen(getIntParam(c, 1), getIntParam(c, 2));
                break;
            case 'a':
                daoxiaoguo(getIntParam(c, 1));
                break;
            case 'b':
                jianbianscreen(getIntParam(c, 1));
                break;
            case 'c':
                readyNPCXY(getIntParam(c, 1));
                break;

            case 'e':
                gameover(getIntParam(c, 1));
                break;
            case 'f':
                screenplay(getIntParam(c, 1), getIntParam(c, 2));
                break;

            case 'i':
                delatMission(getIntParam(c, 1));
                break;

            case 'k':
                script_moveTo2(getIntParam(c, 1), getIntParam(c, 2));
                break;

            case 'j':
                script_Finish();
                break;
            case 'R':
                npczhaohuan(getIntParam(c, 1), getIntParam(c, 2), getIntParam(c, 3));
                break;

            case '\\':
                script_moveScreenNpc(getIntParam(c, 1), getIntParam(c, 2), getIntParam(c, 3), getIntParam(c, 4));
                break;
            case 'F': {
                script_getEquipment(getIntParam(c, 1), getIntParam(c, 2), getIntParam(c, 3));

            }
            break;
            case 'Z': {
                addMissiond(getIntParam(c,1));
            }
            break;
            case '^':
                script_loadComNoFinish();
                break;
        }
    }

    public void runScript() {
        // Commands run one per call and only in state 3. A command that calls setScriptState(4)
        // pauses the list until script_Finish puts scriptState back to 3.
        if (scriptState == 3) {
            if (commandPoint < commandSize) {
                // A command list load replaces the list, so the pointer is not advanced.
                if (vCommand[commandPoint].charAt(0) == '1') {
                    runCommand(vCommand[commandPoint]);
                } else {
                    runCommand(vCommand[commandPoint]);
                    commandPoint++;
                }
            } else {
                // An exhausted list is cleared and the interpreter parked in state 5, the same end
                // state as the '>' command.
                removeAllCommands();
                System.gc();
                scriptState = 5;
            }
        }
    }
	public int mapNum; // 地图图中包括素材数量
	public static int currentHitNpcID;
	public static int Stingname; // 长度

	int mapReadPoint;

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
    private boolean checkNextCell;
    private boolean checkRoleHit;
    int nextCellID;
    public int souid;

    public void sprSou(Sprite sprite) {
        // A null or inactive sprite leaves souid unchanged. The direction comes from the static
        // Sprite.Xdor, not from the sprite.
        if (sprite != null && sprite.isActive) {
            switch (Sprite.Xdor) {
                case 1:
                    souid++;
                    // cellWidth * 2 / 2 equals cellWidth. With cellWidth 16, a cycle is 16 calls:
                    // 15 steps, then changeView on the 16th with souid back to 0. souid is one
                    // counter shared by every sprite passed in.
                    if (souid < cellWidth * 2 / 2) {
                        npcDown(sprite);
                    } else {
                        changeView(sprite, 2);
                        souid = 0;
                    }
                    break;
                case 2:
                    souid++;
                    if (souid < cellWidth * 2 / 2) {
                        npcUp(sprite);
                    } else {
                        changeView(sprite, 2);
                        souid = 0;
                    }
                    break;
                case 3:
                case 4:
                    // For directions 3 and 4, a sprite with y below 150 steps with npcDown, and
                    // one with y of 150 or more steps with npcUp.
                    if (sprite.y < 150) {
                        souid++;
                        if (souid < cellWidth * 2 / 2) {
                            npcDown(sprite);
                        } else {
                            changeView(sprite, 2);
                            souid = 0;
                        }
                    } else {
                        souid++;
                        if (souid < cellWidth * 2 / 2) {
                            npcUp(sprite);
                        } else {
                            changeView(sprite, 2);
                            souid = 0;
                        }
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 判断精灵能否向当前方向移动
    public boolean spriteCanMove(Sprite sprite) {
        // Besides the result, this sets nextCellID, checkNextCell, checkRoleHit and currentNpcID
        // for the caller. On a blocked role step it can also move the role and a pushed sprite.
        boolean canMove;
        // These cases return true without resetting nextCellID, checkNextCell or checkRoleHit, so
        // those keep their values from the previous call. && binds tighter than ||, so roleheye
        // alone lets every sprite pass.
        if (sprite.resID == 25 && vVariable[0].value == 1 || (sprite.resID == 3 && vVariable[2].value == 4) || roleheye) {
            canMove = true;
        } else {
            nextCellID = -1;
            checkNextCell = false;
            checkRoleHit = false;
            int newx = sprite.mapx + sprite.footX;
            int newy = sprite.mapy + sprite.footY;
            int sx = sprite.mapx, sy = sprite.mapy;

            // The role probes 4 pixels ahead and other sprites probe 2. For the same currentDir,
            // the sign is opposite between resID 0 and the rest. Any other currentDir probes the
            // current position.
            switch (sprite.currentDir) {
                case 1:
                    newy += (sprite.resID == 0) ? 4 : -2;
                    sy += (sprite.resID == 0) ? 4 : -2;
                    break;
                case 2:
                    newy += (sprite.resID == 0) ? -4 : 2;
                    sy += (sprite.resID == 0) ? -4 : 2;
                    break;
                case 3:
                    newx += (sprite.resID == 0) ? 4 : -2;
                    sx += (sprite.resID == 0) ? 4 : -2;
                    break;
                case 4:
                    if (sprite.resID == 0) {
                        newx += -4;
                        sx += -4;
                    } else {
                        newx += 2;
                        sx += 2;
                    }
                    break;
            }

            // 角色边缘碰撞检查
            if (sprite.resID == 0) {
                // For the role, only the left x is checked against the right map edge, with a
                // 4-pixel left margin and none at the top. A role rejected here leaves
                // checkNextCell false and nextCellID at -1. Other sprites keep a 10-pixel margin
                // and must fit their whole width inside.
                if (sx < 4 || sy < 0 || sx >= width * cellWidth || sprite.height + sy >= height * cellHeight) {
                    return false;
                }
            } else {
                if ((sx < 10 || sy < 10 || sprite.width + sx >= width * cellWidth || sprite.height + sy >= height * cellHeight)) {
                    checkNextCell = true;
                    return false;
                }
            }

            // 对角色四周节点进行测试
            nextCellID = 0;
            // There are nine probes on the foot box, in this order: top-middle, bottom-middle,
            // left-middle, right-middle, top-left, top-right, bottom-right, bottom-left, centre.
            // The first blocked probe ends the test. Pixels map to cells by integer division; for
            // example, newx 108, footWidth 16 and cellWidth 16 give right column (108+16)/16 = 7.
            if (!isCellPass((newx + sprite.footWidth / 2) / cellWidth, (newy) / cellHeight)) { // 上边的节点不通过
                checkNextCell = true;
                canMove = false;
            } else {
                nextCellID = 0;
                if (!isCellPass((newx + sprite.footWidth / 2) / cellWidth, (newy + sprite.footHeight) / cellHeight)) { // 下边的节点不通过
                    checkNextCell = true;
                    canMove = false;
                } else {
                    nextCellID = 0;
                    if (!isCellPass((newx) / cellWidth, (newy + sprite.footHeight / 2) / cellHeight)) { // 左边的节点不通过
                        checkNextCell = true;
                        canMove = false;
                    } else {
                        nextCellID = 0;
                        if (!isCellPass((newx + sprite.footWidth) / cellWidth, (newy + sprite.footHeight / 2) / cellHeight)) { // 右边节点不通过
                            checkNextCell = true;
                            canMove = false;
                        } else {
                            nextCellID = 0;
                            if (!isCellPass((newx) / cellWidth, (newy) / cellHeight)) {
                                checkNextCell = true;
                                canMove = false;
                            } else {
                                nextCellID = 0;
                                if (!isCellPass((newx + sprite.footWidth) / cellWidth, (newy) / cellHeight)) {
                                    checkNextCell = true;
                                    canMove = false;
                                } else {
                                    nextCellID = 0;
                                    if (!isCellPass((newx + sprite.footWidth) / cellWidth, (newy + sprite.footHeight) / cellHeight)) {
                                        checkNextCell = true;
                                        canMove = false;
                                    } else {
                                        nextCellID = 0;
                                        if (!isCellPass((newx) / cellWidth, (newy + sprite.footHeight) / cellHeight)) {
                                            checkNextCell = true;
                                            canMove = false;
                                        } else {
                                            nextCellID = 0;
                                            if (isCellPass((newx + sprite.footWidth / 2) / cellWidth, (newy + sprite.footHeight / 2) / cellHeight)) {
                                                //中心
                                                // 最后, 对角色周围的其他精灵进行测试
                                                boolean canPass = true;
                                                for (int i = 0; i < spriteSize; i++) {
                                                    // The on-screen test applies only to resIDs 1-22
                                                    // (not 15), 40-51, 55 and 56. An active resID 58 and
                                                    // any resID above 58 block even off screen. While
                                                    // vVariable[2] is 29, resID 3 is the only blocker
                                                    // among 1-22; otherwise resID 3 never blocks.
                                                    if ((isSpriteAtScreen(vSprite[i]) &&
                                                            ((vSprite[i].resID > 0 && vSprite[i].resID < 23 && vSprite[i].resID != 15 &&
                                                                    ((vVariable[2].value == 29) ? vSprite[i].resID == 3 : vSprite[i].resID != 3)) || (vSprite[i].resID >= 40 && vSprite[i].resID < 52) ||
                                                                    vSprite[i].resID == 55 || vSprite[i].resID == 56)) || (vSprite[i].resID == 58 && vSprite[i].isActive) ||
                                                            vSprite[i].resID > 58) {

                                                        // 计算两个精灵之间相邻的格子距离
                                                        int tempCellDistanceX = Math.abs(vSprite[i].mapx - sprite.mapx) / cellWidth;
                                                        int tempCellDistanceY = Math.abs(vSprite[i].mapy - sprite.mapy) / cellHeight;

                                                        // A sprite never blocks itself. The five points
                                                        // tested are the corners and centre of the mover's
                                                        // foot box at the probe position.
                                                        if (vSprite[i].ID != sprite.ID) {
                                                            if (vSprite[i].collision(newx, newy)) {
                                                                canPass = false;
                                                            } else if (vSprite[i].collision(newx + sprite.footWidth, newy)) {
                                                                canPass = false;
                                                            } else if (vSprite[i].collision(newx, newy + sprite.footHeight)) {
                                                                canPass = false;
                                                            } else if (vSprite[i].collision(newx + sprite.footWidth, newy + sprite.footHeight)) {
                                                                canPass = false;
                                                            } else if (vSprite[i].collision(newx + sprite.footWidth / 2, newy + sprite.footHeight / 2)) {
                                                                canPass = false;
                                                            }

                                                            if (!canPass) {
                                                                // When the role hits a sprite with hp above 0, that
                                                                // sprite's ID is recorded. When a sprite hits the
                                                                // role, checkRoleHit is set and the sprite records
                                                                // its own ID. Any other hit sets checkNextCell,
                                                                // including the role against a sprite with hp 0 or
                                                                // below.
                                                                if (sprite.resID == 0 && vSprite[i].hp > 0) {//玩家
                                                                    currentNpcID = vSprite[i].ID;
                                                                } else if (sprite.resID != 0 && vSprite[i].resID == 0) {//精灵
                                                                    checkRoleHit = true;
                                                                    currentNpcID = sprite.ID;
                                                                } else {
                                                                    checkNextCell = true;
                                                                }
                                                                // With xiangbb set, a blocking sprite stops the move
                                                                // here, and the box placement and push logic below
                                                                // never runs.
                                                                if (xiangbb) {
                                                                    return false;
                                                                }
                                                                // Only the first five sprites, and only while
                                                                // vVariable[2] is 71, take part in the four-spot
                                                                // placement check and can be pushed by the role.
                                                                if (i < 5 && vVariable[2].value == 71) {
                                                                    // A slot claims a sprite whose mapx and mapy+10 are
                                                                    // both within 4 of the spot. For example, mapx 110
                                                                    // and mapy 263 fits spot (112, 272). Later slots
                                                                    // skip sprites already claimed by earlier ones.
                                                                    if (!xiangdib[0] && Math.abs(vSprite[i].mapx - 112) < 5 && Math.abs(vSprite[i].mapy + 10 - 272) < 5) {
                                                                        xiangdib[0] = true;
                                                                        xiangziid[0] = i;
                                                                    }
                                                                    if (!xiangdib[1] && i != xiangziid[0] && Math.abs(vSprite[i].mapx - 112) < 5 && Math.abs(vSprite[i].mapy + 10 - 320) < 5) {
                                                                        xiangdib[1] = true;
                                                                        xiangziid[1] = i;
                                                                    }
                                                                    if (!xiangdib[2] && i != xiangziid[0] && i != xiangziid[1] && Math.abs(vSprite[i].mapx - 160) < 5 && Math.abs(vSprite[i].mapy + 10 - 272) < 5) {
                                                                        xiangdib[2] = true;
                                                                        xiangziid[2] = i;
                                                                    }
                                                                    if (!xiangdib[3] && i != xiangziid[0] && i != xiangziid[1] && i != xiangziid[2] && Math.abs(vSprite[i].mapx - 160) < 5 && Math.abs(vSprite[i].mapy + 10 - 320) < 5) {
                                                                        xiangdib[3] = true;
                                                                        xiangziid[3] = i;
                                                                    }

                                                                    // Release needs a gap above 5, while claiming needs
                                                                    // one below 5. A sprite exactly 5 away keeps
                                                                    // whatever state its slot already has.
                                                                    if (xiangdib[0] && (Math.abs(vSprite[xiangziid[0]].mapx - 112) > 5 || Math.abs(vSprite[xiangziid[0]].mapy + 10 - 272) > 5)) {
                                                                        xiangdib[0] = false;
                                                                        xiangziid[0] = 0;
                                                                    }
                                                                    if (xiangdib[1] && (Math.abs(vSprite[xiangziid[1]].mapx - 112) > 5 || Math.abs(vSprite[xiangziid[1]].mapy + 10 - 320) > 5)) {
                                                                        xiangdib[1] = false;
                                                                        xiangziid[1] = 0;
                                                                    }
                                                                    if (xiangdib[2] && (Math.abs(vSprite[xiangziid[2]].mapx - 160) > 5 || Math.abs(vSprite[xiangziid[2]].mapy + 10 - 272) > 5)) {
                                                                        xiangdib[2] = false;
                                                                        xiangziid[2] = 0;
                                                                    }
                                                                    if (xiangdib[3] && (Math.abs(vSprite[xiangziid[3]].mapx - 160) > 5 || Math.abs(vSprite[xiangziid[3]].mapy + 10 - 320) > 5)) {
                                                                        xiangdib[3] = false;
                                                                        xiangziid[3] = 0;
                                                                    }
                                                                    // This runs each time this branch is reached with
                                                                    // all four slots set. The flags are not cleared
                                                                    // here.
                                                                    if (xiangdib[0] && xiangdib[1] && xiangdib[2] && xiangdib[3]) {
                                                                        loadCommandList(sPack, "/jq93.s");
                                                                    }

                                                                    // A push moves the blocking sprite 1 pixel. t3 4
                                                                    // pushes with direction 2 and t3 3 with direction 1.
                                                                    // t3 5 pushes with 4 when face is above 0 and with 3
                                                                    // when it is below 0. The pushed sprite's leading
                                                                    // edge cell is checked at its current position
                                                                    // first, and if it is blocked the push is dropped.
                                                                    if (role.t3 == 4) {
                                                                        if (!isCellPass((vSprite[i].mapx + vSprite[i].footX + vSprite[i].footWidth / 2) / cellWidth, (vSprite[i].mapy + vSprite[i].footY) / cellHeight))
                                                                            return false;
                                                                        // When the role is at the screen centre and the map
                                                                        // can scroll, the role moves with the map; otherwise
                                                                        // the role moves on screen. The pushed sprite moves
                                                                        // 1 pixel in both cases.
                                                                        if (isRoleAtCenter(2)) {
                                                                            if (mapMove(2, 1)) {
                                                                                role.move(2, 1);
                                                                                vSprite[i].move(2, 1);
                                                                            } else {
                                                                                role.screenMove(2, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                                vSprite[i].move(2, 1);
                                                                            }
                                                                        } else {
                                                                            role.screenMove(2, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                            vSprite[i].move(2, 1);
                                                                        }
                                                                    }
                                                                    if (role.t3 == 3) {
                                                                        if (!isCellPass((vSprite[i].mapx + vSprite[i].footX + vSprite[i].footWidth / 2) / cellWidth, (vSprite[i].mapy + vSprite[i].footY + vSprite[i].footHeight) / cellHeight))
                                                                            return false;
                                                                        if (isRoleAtCenter(1)) {
                                                                            if (mapMove(1, 1)) {
                                                                                role.move(1, 1);
                                                                                vSprite[i].move(1, 1);
                                                                            } else {
                                                                                role.screenMove(1, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                                vSprite[i].move(1, 1);
                                                                            }
                                                                        } else {
                                                                            role.screenMove(1, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                            vSprite[i].move(1, 1);
                                                                        }
                                                                    }
                                                                    // With t3 5 and face 0, neither sideways push runs.
                                                                    if (role.t3 == 5 && role.face > 0) {
                                                                        if (!isCellPass((vSprite[i].mapx + vSprite[i].footX) / cellWidth, (vSprite[i].mapy + vSprite[i].footY + vSprite[i].footHeight / 2) / cellHeight))
                                                                            return false;
                                                                        if (isRoleAtCenter(4)) {
                                                                            if (mapMove(4, 1)) {
                                                                                role.move(4, 1);
                                                                                vSprite[i].move(4, 1);
                                                                            } else {
                                                                                role.screenMove(4, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                                vSprite[i].move(4, 1);
                                                                            }
                                                                        } else {
                                                                            role.screenMove(4, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                            vSprite[i].move(4, 1);
                                                                        }
                                                                    }
                                                                    if (role.t3 == 5 && role.face < 0) {
                                                                        if (!isCellPass((vSprite[i].mapx + vSprite[i].footX + vSprite[i].footWidth) / cellWidth, (vSprite[i].mapy + vSprite[i].footY + vSprite[i].footHeight / 2) / cellHeight))
                                                                            return false;
                                                                        if (isRoleAtCenter(3)) {
                                                                            if (mapMove(3, 1)) {
                                                                                role.move(3, 1);
                                                                                vSprite[i].move(3, 1);
                                                                            } else {
                                                                                role.screenMove(3, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                                vSprite[i].move(3, 1);
                                                                            }
                                                                        } else {
                                                                            role.screenMove(3, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                            vSprite[i].move(3, 1);
                                                                        }
                                                                    }
                                                                }
                                                                // Any blocking sprite ends the test, so sprites
                                                                // later in vSprite are never checked, even after a
                                                                // push. The only step the role takes is the one done
                                                                // inside the push.
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                }
                                                return true;
                                            } else {
                                                checkNextCell = true;
                                                canMove = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return canMove;
    }


    public boolean sprite_impactBox(Sprite sprite1, Sprite sprite2) {
        int x1, y1, w1, h1;

        int x2, y2, w2, h2;
        // This tests the attack box of sprite1 against the collision box of sprite2. Boxes are
        // stored as left, top, right, bottom offsets, with y measured from the sprite's bottom
        // (mapy + height). For example, box 2, -20, 14, 0 gives a 12 by 20 rectangle ending at the
        // bottom edge. Both rectangles get the same x, y offset.
        x1 = x + sprite1.mapx + sprite1.getAttBox(0);
        y1 = y + sprite1.mapy + sprite1.height + sprite1.getAttBox(1);
        w1 = sprite1.getAttBox(2) - sprite1.getAttBox(0);
        h1 = sprite1.getAttBox(3) - sprite1.getAttBox(1);
        x2 = x + sprite2.mapx + sprite2.getColBox(0);
        y2 = y + sprite2.mapy + sprite2.height + sprite2.getColBox(1);
        w2 = sprite2.getColBox(2) - sprite2.getColBox(0);
        h2 = sprite2.getColBox(3) - sprite2.getColBox(1);
        return bolTouch(x1, y1, w1, h1, x2, y2, w2, h2);
    }

    public boolean sprite_impcolBox(Sprite sprite1, Sprite sprite2) {
        int x1, y1, w1, h1;

        int x2, y2, w2, h2;
        // This has the same layout as sprite_impactBox but tests collision box against collision
        // box, so swapping the arguments gives the same rectangles.
        x1 = x + sprite1.mapx + sprite1.getColBox(0);
        y1 = y + sprite1.mapy + sprite1.height + sprite1.getColBox(1);
        w1 = sprite1.getColBox(2) - sprite1.getColBox(0);
        h1 = sprite1.getColBox(3) - sprite1.getColBox(1);
        x2 = x + sprite2.mapx + sprite2.getColBox(0);
        y2 = y + sprite2.mapy + sprite2.height + sprite2.getColBox(1);
        w2 = sprite2.getColBox(2) - sprite2.getColBox(0);
        h2 = sprite2.getColBox(3) - sprite2.getColBox(1);
        return bolTouch(x1, y1, w1, h1, x2, y2, w2, h2);
    }

    public void sprstateto(int isprid, int ol, int oj) { //精灵状态切换
        jb_sprid = isprid;
        jb_oldstate = ol;
        jb_state = oj;
        // state is written after setScriptState(4), so -44 is the value left even if that call
        // sets state. The jb_ fields hold the sprite ID and the old and new state.
        setScriptState(4);
        state = -44;
    }

	public static int neiceID = 0;

	public boolean nodelerole;

	public Image imgqiaofu;

	public int dati_id;

	public static Image imgStar, imgGoldBox;

	char[] sms_TihuanTxt;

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
    public String str_zhumissionwin;

    /**
     * Sets the reward text for mission wlmap, one case per mission from 0 to 41, then rebuilds
     * str_win from it.
     */
    public void zhu_sprmissionwin(int wlmap) {//任务奖励说明
        switch (wlmap) {
            case 0:
                str_zhumissionwin = "修为+50\n"
                                 +  "火符1级*1\n"
                                 +  "斗星剑+1*1";
                break;
            case 1:
                str_zhumissionwin = "修为+50\n"
                                 +  "幽兰花*5\n"
                    +  "幸运宝石*1";
                break;
            case 2:
                str_zhumissionwin = "修为+50\n"
                                 +  "冰符1级*1\n"
                                 +  "五色项链+1*1";
                break;
            case 3:
                str_zhumissionwin = "修为+50\n"
                                 + "祝福*1";
                break;
            case 4:
                str_zhumissionwin = "修为+50\n"
                                 +  "金针*5\n"
                                 +  "减伤宝石*1";
                break;
            case 5:
                str_zhumissionwin = "修为+50\n"
                                 + "雷符1级*1";
                break;
            case 6:
                str_zhumissionwin = "修为+50\n"
                                 + "金针*5";
                break;
            case 7:
                str_zhumissionwin = "修为+50\n"
                                 + "毒符1级*3\n"
                                 +  "阳耀剑+1*1";
                break;
            case 8:
                str_zhumissionwin = "修为+50\n"
                                 + "祝福*1";
                break;
            case 9:
                str_zhumissionwin = "修为+50\n"
                                 + "火符1级*1\n"
                                 + "无视宝石*1";
                break;
            case 10:
                // Here the 修为 line comes last, so code that reads str_win by position cannot
                // assume the first line is always 修为.
                str_zhumissionwin = "长剑+2\n"
                                 +  "胸甲+1\n"
                                 +  "水晶项链+1\n"
                                 +  "修为+50";
                break;

            case 11:
                str_zhumissionwin = "修为+30\n"
                                 + "香草*5\n"
                                 + "火符1级*1";
                break;

            case 12:
                str_zhumissionwin =  "修为+30\n"
                                 +  "灵草*5\n"
                                 +  "祝福*1";
                break;

            case 13:
                str_zhumissionwin = "修为+30\n"
                                 +  "灵草*5\n"
                                 +  "冰符1级*1";
                break;
            case 14: //无视宝石
                str_zhumissionwin = "修为+30\n"
                                 +  "香草*5\n"
                                 +  "无视宝石*1";
                break;
            case 15:
                str_zhumissionwin =  "修为+30\n"
                                 +  "灵草*5\n"
                                 + "雷符1级*1";
                break;
            case 16:
                str_zhumissionwin =  "修为+30\n"
                                 + "毒符1级*2\n"
                                 +  "牛皮靴*1\n"
                                 +  "传灯戒*1";
                break;
            case 17:
                str_zhumissionwin = "修为+40\n"
                                 +  "金针*5\n"
                                 +  "暴击*1";
                break;
            case 18:
                str_zhumissionwin =  "修为+40\n"
                                 + "祝福*1\n"
                                 +  "牛皮靴+1*1";
                break;
            case 19:
                str_zhumissionwin =  "修为+40\n"
                                 +  "祝福*1\n"
                                 +  "传灯戒+1*1";
                break;
            case 20:
                str_zhumissionwin =  "修为+40\n"
                                 + "金针*5\n"
                                 +  "幸运宝石*1\n"
                                 +  "青铜剑+2";
                break;
            case 21:
                str_zhumissionwin =  "修为+40\n"
                                 + "祝福*1\n"
                                 + "五色项链,铠甲";
                break;
            case 22:
                str_zhumissionwin =  "修为+40\n"
                                 +  "金针*5\n"
                                 +  "暴击*1";
                break;
            case 23:
                str_zhumissionwin =  "修为+50\n"
                                 +  "幽兰花*5\n"
                                 +  "斗星剑*1";
                break;
            case 24:
                str_zhumissionwin =  "修为+60\n"
                                 +  "七叶莲*5\n"
                                 +  "生命宝石*1\n"
                                 +  "阳耀剑*1";
                break;
            case 25:
                str_zhumissionwin =  "修为+60\n"
                                 +  "祝福*1\n"
                                 +  "火炼甲";
                break;
            case 26:
                str_zhumissionwin = "修为+60\n"
                                 + "祝福*1\n"
                                 +  "玉流戒";
                break;
            case 27:
                str_zhumissionwin =  "修为+60\n"
                                 + "七叶莲*5\n"
                                 +  "减伤宝石*1";
                break;
            case 28:
                str_zhumissionwin =  "修为+60\n"
                                 + "七色花*5\n"
                                 +  "无视宝石*1";
                break;
            case 29:
                str_zhumissionwin =  "修为+60\n"
                                 +  "冰符2级*1\n"
                                 +  "祝福*1";
                break;
            case 30:
                str_zhumissionwin =  "修为+60\n"
                                 +  "火符2级*1\n"
                                 +  "玄铁重剑*1";
                break;
            case 31:
                str_zhumissionwin =  "修为+60\n"
                                 +  "七叶莲*5\n"
                                 +  "祝福*1";
                break;
            case 32: //雷符2级*1
                str_zhumissionwin =  "修为+80\n"
                                 + "雷符2级*1";
                break;
            case 33:
                str_zhumissionwin = "修为+80\n"
                                 +  "冰符2级*1\n"
                                 + "祝福*1";
                break;
            case 34:
                str_zhumissionwin =  "修为+80\n"
                                 +  "天寒草*5\n"
                                 +  "幸运宝石*1";
                break;
            case 35:
                str_zhumissionwin = "修为+80\n"
                                 +  "七色花*5\n"
                                 + "灵魂*1";
                break;
            case 36:
                str_zhumissionwin = "修为+80\n"
                                 +  "风符2级*1";
                break;
            case 37:
                str_zhumissionwin = "修为+80\n"
                                 + "七色花*5";
                break;
            case 38:
                str_zhumissionwin =  "修为+80\n"
                                 +  "天寒草*5\n"
                                 +  "暴击*1";
                break;
            case 39:
                str_zhumissionwin =  "修为+80\n"
                                 +  "火符2级*1";
                break;
            case 40:
                str_zhumissionwin = "修为+110\n"
                                 + "餐风竹*5\n"
                                 + "火符3级*1\n"
                                 + "冰符3级*1";
                break;
            case 41:
                str_zhumissionwin = "修为+110\n"
                                 +  "灵脂*5\n"
                                 +  "雷符3级*1\n"
                                 + "破防符3级*1";
                break;
            // Any wlmap outside 0..41 leaves str_zhumissionwin as it was, so the recomputation
            // below re-wraps the previous mission's text (or whatever the field held before any
            // call).
            default:
                break;
        }
        // This runs for every wlmap, including the default case, so str_win is always rebuilt from
        // the current str_zhumissionwin. Each reward sits on its own '\n'-separated line, and the
        // same '\n' is handed to parseTxt with a width 20 less than gameWidth.
        str_win = parseTxt(str_zhumissionwin, gameWidth - 20, smallFont, '\n');
    }

    // 子弹与精灵碰撞框的检测
    public boolean zidan_impactBox(Sprite zs, Sprite s) {
        // The facing flag decides whether zispeed is added or subtracted, so the bullet's box
        // moves to the opposite side of ziX when the facing changes.
        if (zs.face == 1) {
            // Bullet box: 4x4 with its left edge at x + zispeed + ziX + 14 and its top at y + ziY
            // + 28. For example, x=0, y=0, ziX=100, zispeed=10, ziY=50 gives (124, 78). The sprite
            // box is shifted by the same x and y, so both are compared in one coordinate space.
            // Its width and height come from getColBox(2)-getColBox(0) and
            // getColBox(3)-getColBox(1), and its top is also offset by s.height.
            return bolTouch(x + zs.zispeed + zs.ziX + 18 - 4, y + zs.ziY + 38 - 10, 4, 4,
                    x + s.mapx + s.getColBox(0), y + s.mapy + s.height + s.getColBox(1),
                    s.getColBox(2) - s.getColBox(0), s.getColBox(3) - s.getColBox(1));
        } else {
            // Every face value other than 1 takes this branch. The bullet's left edge is x -
            // zispeed + ziX - 16; for example, x=0, ziX=100, zispeed=10 gives 74, against 124 in
            // the face==1 branch. The 4x4 box and the vertical offset match the branch above.
            return bolTouch(x - zs.zispeed + zs.ziX - 20 + 4, y + zs.ziY + 38 - 10, 4, 4,
                    x + s.mapx + s.getColBox(0), y + s.mapy + s.height + s.getColBox(1),
                    s.getColBox(2) - s.getColBox(0), s.getColBox(3) - s.getColBox(1));

        }
    }
}
