package com.milanix.jyw;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable
{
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
	 * The 18 slots match the 18 potion rows in INT_EQUIP.
	 */
	public static int[] Rednum=new int[18];//红蓝药显示数目
	public static int buynum=1;
	
	public static int maxTime = 0;
	private static int alpha = 0;
	public static int Futime = 10;
	
	public static int fuhuomaxtime=50;

		public static int[] clx=new int[5];
		public static int[] cly=new int[5];

		public static int[] jierwNPC=new int[5];
		public static int[] jiezhiwc={0,0,0,0,0};
		public static int[] jiezhiid={1,4,9,10,11};
		public static int[][] jiezhits={{5,57,57},{14,5,5},{61,17,17},{59,9,9},{56,1,1}};
}
