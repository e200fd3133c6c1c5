package com.milanix.jyw;

import android.graphics.Typeface;

import cn.cmgame.billing.api.GameInterface;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Every final field below is declared without a value, so each constructor must assign each one
 * exactly once or the class will not compile. After that they cannot change for the life of the
 * instance.
 */
public class Game extends Canvas implements Runnable {

	//**********************************************购买武器加血加蓝
	final byte STATE_READBUYWUQI;
	final byte STATE_READBUYHUJIA;
	final byte STATE_READBUYSHOUSHI;
	final byte STATE_READBUYBAOSHI;
	private final byte VERSION;
	
	final byte STATE_TISHI;
	final byte STATE_MISSIONWIN;
	final byte STATE_FANHUI;//返回剧情
	
	final byte STATE_TUICHU;
	
	final byte STATE_ZT;//暂停页面
	final byte STATE_GENZONG;//显示跟踪
	final byte STATE_DITU;//地图
	final byte STATE_GUANKAN;
	final byte STATE_YINDAO;
	final byte STATE_FUHUO;
	final byte STATE_CUNDANG;
	
	final byte STATE_READBUYZAHUO;
	final byte STATE_BUYZAHUO;
	
	final byte STATE_BUYWUQI;
	final byte STATE_BUYHUJIA;
	final byte STATE_BUYSHOUSHI;
	final byte STATE_BUYBAOSHI;
	
	final byte STATE_SALEEQUIP;
	
	final byte STATE_BUYINFO;
	public int[] Spurstempid;
	String[][] SpursMissneirong;
	String[] SpursMissname;
	String[] SpursItems;
	String[] Spursnamegz;
	public int[] SpursNum;//跟踪人物完成百分比
	public int[] SpursNumMax;
	public boolean[] gzSpurs;
	public String[] ZhuMissionItemss;
	public int[] ZhuMissionNums;
	public int[] ZhuMissionNumMaxs;
	int addLen;
	int MissionMax;
	int SpursMissionMax;
	//**********************************任务跟踪
	public int TrackMission;//跟踪任务，主线
	int MissiondesID;
	int MissiondesMap;
	
	final byte STATE_ISOVERWRITE;//换存档
	
	final byte STATE_BEGGAR2;
	final byte STATE_BEGGAR1;
	final byte STATE_BEGGAR;
	final byte STATE_ISENTERTEACH;
	
	final byte STATE_SHOWMISSION;//显示任务
	final byte STATE_NPCMOVE1;//npc1移动
	final byte STATE_SHOWBLACKMESSAGE;
	final byte STATE_NPCMOVE;//npc移动
	final byte STATE_MOVIE;
	final byte STATE_SHOWMESSAGE;
	//***************************系统消息
	private final String[] strSysTips;
	private final byte STATE_TEACH;
	private final byte STATE_RELIVE;		
	private final byte STATE_EQUIPSEL;
	private final byte STATE_EQUIPBOXSEL;
	private final byte STATE_EQUIPINFO;
	private final byte STATE_BOXSEL;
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
	public boolean[] xiangzipz;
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
	public Image imgmenubreak;
	public Image imgguankan;
	Image imgjmjt;
	private Image imgSpr;

	/**
	 * Byte arrays, so each stored entry must lie in -128..127.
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

}
