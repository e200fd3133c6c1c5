/*
 * Models one character or scenery object on the map. The constructor reads fourteen 16-bit stats
 * from the shared Game.sprData table at an offset set by the resource id. A switch on that id then
 * loads the body animation and images, many of them cached in Game statics, and overrides sizes
 * and stats. updateDraw advances two parallel frame counters, t1/t2/t3 and the sprites array, and
 * draw renders from them: the body through Animation or a plain image, then Fu effect overlays, a
 * health bar, floating numbers and drawtanhao markers. move and screenMove change mapx/mapy, and
 * setDir, setDir2 and trunAround keep face in step with the left or right hit boxes that getAttBox
 * and getColBox read.
 */
package com.milanix.jyw;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.briviro.core123.DeviceManager;

public class Sprite {

    /**
     * FRAME_ID, ACTION_ID, PAGE_ID and DUR_COUNT name slots 0-3 of the sprites array, the same
     * slots getFrame, getActionID, getActionPage and getDurCount return.
     */
    public static final int ACTION_ID = 1;
    /**
     * BOX_L, BOX_T, BOX_R and BOX_B are column indices 0-3 for getAttBox and getColBox, which
     * first pick a row by the current frame id.
     */
    public static final int BOX_B = 3;
    public static final int BOX_L = 0;
    public static final int BOX_R = 2;
    public static final int BOX_T = 1;
    public static final int DUR_COUNT = 3;
    public static final int FRAME_ID = 0;
    public static final int PAGE_ID = 2;
    static byte Xdor;
    /**
     * Direction codes 1-4; the case labels of screenMove carry these names, and move and setKeyDir
     * switch on the same four values.
     */
    final static byte Xup = 1, Xdown = 2, Xleft = 3, Xright = 4;
    /**
     * These feng fields are static, so every sprite shares one state for the Fustate[3] effect:
     * draw adds fengLineX/Y to the camera offset and slides fengX by 5 per call in the direction
     * that fengface selects.
     */
    public static int fengLineX;
    public static int fengLineY;
    public static int fengX;
    public static int fengY;
    public static boolean fengbY;
    public static int fengface;
    public static boolean fengpeng;
    int AIID;
    /**
     * Loaded only for resID 0; draw plays it below the feet while shengji is true, and
     * updateDrawSJ advances it.
     */
    public Animation animshengji;
    public Image[] imgAnimshengji;
    int jingmaiact2;
    int jingmaiact;
    int jingmaidef;
    int jingmaihp;
    int jingmaimp;
    boolean Setqima;
    boolean Nocol;
    boolean QiMa;
    /**
     * Used instead of animRole/imgRole by draw, updateDraw and changeStateMa while QiMa is true;
     * the constructor does not load these two.
     */
    Animation animRole2;
    public Image[] imgRoleMa;
    public byte stateMagic2;
    int fuhuo;
    public boolean huoqu;
    int hj_addHp;
    int jz_addHp;
    int xz_addHp;
    int FuID;
    /**
     * Per-effect state indexed by FuID 0-4. Fustate turns an effect on. FuBuff counts draw calls
     * while it is on. FuBuffMAX is the count that the FuID 1 overlay measures against; the
     * constructor sets it to 150 for ids 0, 1 and 4 only, leaving 2 and 3 at 0.
     */
    boolean[] Fustate = new boolean[5];
    int[] FuBuff = new int[5];
    int[] FuBuffMAX = new int[5];
    /**
     * In draw for resID 0, Fuplay enables the imgFu strips around the body and the two trailing
     * imgRole1/imgRole2 copies; in updateDraw it enables the counters for those copies.
     */
    boolean Fuplay;
    /**
     * While true, every Fustate-driven overlay and floating number in draw is skipped.
     */
    boolean BuffDead;
    /**
     * The number shown in red above an active FuID 0, 1 or 4 overlay when nonzero; the FuID 2
     * branch of draw overwrites it from Game.FuHurt.
     */
    int Buffdama;
    /**
     * draw sets this true and false at fixed points in the FuID 0, 1 and 4 cycles, so it is true
     * only for short windows of those cycles.
     */
    boolean Buffdef;
    /**
     * Fut is the strip column (0-3) drawn for the current effect overlay, and Fut2 is the call
     * counter that chooses it; FuX is a separate 0-2 column for the imgFu[..][0] strips.
     */
    public int Fut;
    public int Fut2;
    public int FuX;
    /**
     * Countdown (20 down by 2) for the Fufeng floating number in draw; Fufengtime == 1 turns on
     * Fufengdis, and FufengY is that number's rising offset.
     */
    public int Fufengshuzi;
    public boolean Fufengdis;
    public int FufengY;
    public boolean Fufengdef;
    public int Fufengtime;
    /**
     * Phase flag for FuID 2: false while the tall strip animates, true while its damage number
     * rises, after which the effect switches itself off.
     */
    public boolean Fushuzi;
    /**
     * When true, draw plays animshengji for resID 0; updateDrawSJ clears it after the last frame.
     */
    boolean shengji;
    int shengjit1;
    int shengjit2;
    int shengjit3;
    boolean sprDown;
    boolean sprUp;
    int sprFear;
    int sprSpeed;
    int Bingtime = 10;
    /**
     * Horizontal anchor recomputed on each draw call: the sprite's centre on screen, used by every
     * overlay placed around it.
     */
    public int midLineX;
    int midHead;
    int Futime;
    /**
     * daojuTB above 90 makes draw show icon imgdaojuTB[daojuTB - 95] above the head; daojuy counts
     * draw calls to make it bob.
     */
    int daojuy;
    int daojuTB;
    /**
     * @Fields yArrary : 血量增减浮动文字
     */
    int[] yArrary = new int[]{-15 - 2, -5 - 4, -2 - 4, -1 - 4, -1 - 3, -1 - 2, -1 - 1, -1, 0, 0};
    /*
     * 角色属性
     */
    byte devilPoint;
    byte windDir;
    /**
     * Screen position latched when a floating number starts (drawHpTime or Fufengshuzi equal to
     * 20), so the number stays put while the sprite moves.
     */
    int tempx, ot3;
    /**
     * Rising offset per FuID for the floating number over an overlay; draw adds 2 per call and
     * wraps it past 40.
     */
    int[] BuffY = new int[5];
    int Xiuwei;
    int FutimeMax = 500;
    /*
     * 是否死亡
     */
    boolean isDead = false;
    /**
     * zibool shows the 4x4 imgzidan image for resID 28; zispeed is its distance from the body, and
     * ziX/ziY its vertical base.
     */
    boolean zibool;
    public int FuX2;
    boolean box;
    boolean cruel;
    public int datime;
    int feartime;
    boolean hasChance;
    boolean isAct;
    boolean isCol;
    boolean isLoadspr;
    boolean jingyan2;
    int nextExp;
    int offFootX;
    int offFootY;
    int offx;
    int offy;
    byte roledir;
    String scriptName;
    int toexp;
    int view;
    /**
     * Random source for getGod, getGod2, getAiTimeY and getFearTime.
     */
    public Random god = new Random();
    int resID;
    /**
     * Byte cursor into Game.sprData; readInt16 advances it by 2 on each call.
     */
    int dataReadPoint;
    int type;
    int maxHp;
    int hp;
    int maxMp;
    int mp;
    int power;
    int smart;
    int allegent;
    int mpInful;
    int hpInful;
    int attack;
    int defend;
    /**
     * Foot box relative to mapx/mapy, used by collision, fightXCheck and fightYCheck; the
     * constructor shifts footX per resource.
     */
    int footX;
    int footY;
    int footWidth;
    int footHeight;
    int attack2;
    int disNum;
    int width;
    int height;
    /**
     * level and money are set only in the resID 0 branch; other ids keep 0.
     */
    int level;
    int money;
    /**
     * Derived only for resID 0: initmaxMp keeps the starting maxMp, and mpjn1-3 and attjn1-3 are
     * tiers computed from maxMp and the two attack values.
     */
    int initmaxMp;
    int mpjn1;
    int mpjn2;
    int mpjn3;
    int attjn1;
    int attjn2;
    int attjn3;
    int ai;
    int exp;

    /**
     * @param resId 精灵的资源id
     * @param id    精灵的id
     */
    public Sprite(int resId, int id) {
        // Field initializers, including imgRole1 and imgRole2 declared further down, have already
        // run at this point, so case 0 can store into imgRole1[0] and imgRole2[0] directly.
        isActive = true;
        FuBuffMAX[0] = 150;
        FuBuffMAX[1] = 150;
        FuBuffMAX[4] = 150;
        ID = id;
        resID = resId;
        name = Game.TXT_SPR[resID];
        // Each resource owns a record of Game.sprDataLength bytes. The +2 skips two bytes and the
        // next value is read and thrown away, so type comes from bytes 4-5 of the record; for
        // resId 3 and a length of 40 the cursor starts at 122. These reads sit outside the try
        // block, so a short table throws to the caller.
        dataReadPoint = Game.sprDataLength * resId + 2;
        readInt16();

        type = readInt16();
        maxHp = readInt16();
        // hp starts full; the case blocks that later set maxHp also reset hp to match.
        hp = maxHp;
        maxMp = readInt16();
        mp = maxMp;
        power = readInt16();
        smart = readInt16();
        allegent = readInt16();
        mpInful = readInt16();
        hpInful = readInt16();

        attack = readInt16();
        defend = readInt16();
        footX = readInt16();
        footY = readInt16();
        footWidth = readInt16();
        footHeight = readInt16();
        // attack2 gets this default for every id; only the resID 0 branch recomputes it from
        // level.
        attack2 = 38;
        isDead = false;
        // The empty catch swallows any failure while loading resources. The sprite then keeps
        // whatever images and sizes were set before the failure, and the resID 0 init below still
        // runs.
        try {
            // Every nonzero id gets disNum 2 here; cases 23 and 24 raise it to 3 and 5.
            if (resID != 0) {
                disNum = 2;
            }
            switch (resId) {
                case 0: {
                    // Portraits go into animSprBQ/imgAnimSprBQ through loadAnimation1 on .bin2
                    // files. Most bodies use loadAnimation on .a files, but cases 0, 25 and 36
                    // also load the body with loadAnimation1.
                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang0.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang0.png");

                    animshengji = new Animation();
                    animshengji.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/shengji.bin2")));
                    imgAnimshengji = new Image[1];
                    imgAnimshengji[0] = Game.loadImage("/shengji.png");
                    animRole = new Animation();
                    animRole.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/role.bin2")));
                    // All four images go to animRole.draw together as one array; slot 0 is the
                    // body sheet, and slots 1-3 come from other files.
                    imgRole = new Image[4];

                    imgRole[0] = Game.loadImage("/role.png");
                    imgRole[0] = Game.loadImage("/role.png");
                    imgRole[1] = Game.loadImage("/xiaoguo1.png");
                    imgRole[2] = Game.loadImage("/xiaoguo2.png");
                    // These fill the single-slot arrays that draw uses for the two trailing copies
                    // while Fuplay is set.
                    imgRole1[0] = Game.loadImage("/role1.png");
                    imgRole2[0] = Game.loadImage("/role2.png");
                    imgRole[3] = Game.loadImage("/guang.png");
                    imgAnimshengji[0] = Game.loadImage("/shengji.png");

                    imgRole[3] = Game.loadImage("/guang.png");

                    // t3 is the action, t1 the frame within it and t2 the tick count within that
                    // frame, so zeroing all three starts action 0 from its first frame.
                    t3 = 0;

                    t2 = 0;
                    t1 = 0;
                    width = 19;
                    height = 43;
                    // The default is 30. neiceID 2, 3, 4, 5 or 6 picks 15, 25, 30, 40 or 50, and
                    // any other value keeps 30.
                    level = 30;
                    money = 10000;
                    if (Game.neiceID == 2) {
                        level = 15;
                    } else if (Game.neiceID == 3) {
                        level = 25;
                    } else if (Game.neiceID == 4) {
                        level = 30;
                    } else if (Game.neiceID == 5) {
                        level = 40;
                    } else if (Game.neiceID == 6) {
                        level = 50;
                    }
                    // Level 1 takes fixed stats; every other level uses the formulas in the else
                    // branch.
                    if (level == 1) {
                        maxHp = 190;
                        hp = 190;
                        maxMp = 120;
                        mp = 120;
                        attack = 14;
                        attack2 = 38;
                        defend = 3;
                    } else {
                        // Worked at level 30: hp = (1200 + 340 + 31*3*32)/2 = 4516/2 = 2258, and
                        // mp = (1200 + 440 + 2976)/4 = 1154. At level 15, hp = (600 + 340 + 816)/2
                        // = 878.
                        hp = (level * 40 + 340 + (level + 1) * 3 * (level + 2)) / 2;
                        maxHp = (level * 40 + 340 + (level + 1) * 3 * (level + 2)) / 2;
                        mp = (level * 40 + 440 + (level + 1) * 3 * (level + 2)) / 4;
                        maxMp = (level * 40 + 440 + (level + 1) * 3 * (level + 2)) / 4;
                        // At level 30: attack = 450 + 14 + 90 + 4 = 558, attack2 = 450 + 38 + 240
                        // - 6 = 722, and defend = 90 + 930/4 = 90 + 232 = 322, with integer
                        // division throughout.
                        attack = level * level / 2 + 14 + level * 3 + 4;
                        attack2 = level * level / 2 + 38 + level * 8 - 6;

                        defend = level * 3 + level * (level + 1) / 4;
                    }
                    initmaxMp = maxMp;
                    // These are fractions of maxMp less 4; at maxMp 1154 they come to 2308/15 - 4
                    // = 149, 230 - 4 = 226 and 461 - 4 = 457.
                    mpjn1 = maxMp * 2 / 15 - 4;
                    mpjn2 = maxMp / 5 - 4;
                    mpjn3 = maxMp * 2 / 5 - 4;

                    // These use attack2 + attack, which is 1280 at level 30: attjn1 = 1280 - 120 =
                    // 1160, attjn2 = 1600 and attjn3 = 1920 + 100 = 2020.
                    attjn1 = attack2 + attack - level * 4;
                    attjn2 = (attack2 + attack) * 5 / 4;
                    attjn3 = (attack2 + attack) * 3 / 2 + 100;
                    ai = 4;
                    // face 1 draws the body unflipped, and currentDir 4 agrees with setDir2(4),
                    // which also yields face 1.
                    face = 1;//方向
                    currentDir = 4;
                    exp = 0;

                    // Moves the foot box left by half the width (19 >> 1 = 9). draw centres
                    // animated bodies on mapx (midLineX = sx) instead of starting them there, and
                    // this shift puts the box around that centre.
                    footX -= width >> 1;
                    break;
                }

                case 1: {
                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang1.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang1.png");
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/yifei.a")));
                    imgRole = new Image[1];
                    imgRole[0] = Game.loadImage("/yifei.png");
                    maxHp = 1000;
                    hp = 1000;
                    // This id and case 4 get fixed health of 1000 and add 70 to the attack read
                    // from the table.
                    attack += 70;
                    width = 16;
                    height = 43;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }
                case 2: {
                    imgRole = new Image[1];
                    // Plain-image ids take width and height from the image and skip the footX
                    // shift; draw places them from their left edge.
                    imgRole[0] = Game.loadImage("/yingjun.png");
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();

                    break;
                }


                case 3: {

                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang3.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang3.png");
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/xiaoliu.a")));
                    imgRole = new Image[1];
                    imgRole[0] = Game.loadImage("/xiaoliu.png");
                    width = 17;
                    height = 42;
                    footX -= width >> 1;
                    break;
                }
                case 4: {
                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang4.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang4.png");
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/zhuque.a")));
                    imgRole = new Image[1];
                    imgRole[0] = Game.loadImage("/zhuque.png");
                    maxHp = 1000;
                    hp = 1000;
                    attack += 70;
                    width = 21;
                    height = 42;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }

                case 5: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/zhuxiaoshan.a")));
                    imgRole = new Image[1];
                    imgRole[0] = Game.loadImage("/zhuxiaoshan.png");
                    width = 20;
                    height = 42;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }

                case 6: {
                    // The image is cached in a Game static and loaded only when still null, so
                    // later sprites with this id share the same Image object.
                    if (Game.npc1Img == null) {
                        Game.npc1Img = Game.loadImage("/cunzhang.png");

                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.npc1Img;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;
                }

                case 7: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/bsnpc0.a")));
                    if (Game.imgbsnpc0 == null) {
                        Game.imgbsnpc0 = Game.loadImage("/bsnpc0.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgbsnpc0;
                    width = 16;
                    height = 43;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }

                case 8: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/bsnpc1.a")));
                    if (Game.imgbsnpc1 == null) {
                        Game.imgbsnpc1 = Game.loadImage("/bsnpc1.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgbsnpc1;
                    width = 20;
                    height = 45;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }
                case 9: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/bsnpc1.a")));
                    if (Game.imgbsnpc1 == null) {
                        Game.imgbsnpc1 = Game.loadImage("/bsnpc1.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgbsnpc1;
                    width = 20;
                    height = 45;

                    t2 = 0;
                    t1 = 0;
                    // Uses the same files and size as case 8 but starts on action 6 instead of
                    // action 0.
                    t3 = 6;
                    footX -= width >> 1;
                    break;
                }

                case 10: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/bsnpc2.a")));
                    if (Game.imgbsnpc2 == null) {
                        Game.imgbsnpc2 = Game.loadImage("/bsnpc2.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgbsnpc2;
                    width = 110;
                    height = 60;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }
                case 11: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/mcgongnv.a")));
                    if (Game.imgmcgongnv == null) {
                        Game.imgmcgongnv = Game.loadImage("/mcgongnv.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgmcgongnv;
                    width = 19;
                    height = 39;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }

                case 12: {
                    if (Game.npc2Img == null) {
                        Game.npc2Img = Game.loadImage("/mctaijian.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.npc2Img;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;
                }
                case 13: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/mchuwei.a")));
                    if (Game.imgmchuwei == null) {
                        Game.imgmchuwei = Game.loadImage("/mchuwei.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgmchuwei;
                    width = 16;
                    height = 45;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }
                case 14: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/mchuwei.a")));
                    if (Game.imgmchuwei == null) {
                        Game.imgmchuwei = Game.loadImage("/mchuwei.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgmchuwei;
                    width = 16;
                    height = 47;

                    t2 = 0;
                    t1 = 0;
                    // Shares the case 13 resources, is 2 px taller, and starts on action 1.
                    t3 = 1;
                    footX -= width >> 1;
                    break;
                }
                case 15:
                // Ids 15 and 31 share one animation and portrait, and resID picks the body image.
                // Slot 1 gets Game.imgLight, which is reloaded on every construction because it
                // has no null check.
                case 31: {
                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang3.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang3.png");
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/jinyiwei.a")));
                    if (Game.imgjinyiwei == null) {
                        Game.imgjinyiwei = Game.loadImage("/jinyiwei.png");
                    }
                    if (Game.imgmclaotou2 == null) {
                        Game.imgmclaotou2 = Game.loadImage("/mclaotou2.png");
                    }
                    Game.imgLight = Game.loadImage("/guang.png");
                    imgRole = new Image[2];
                    if (resID == 31) {
                        imgRole[0] = Game.imgjinyiwei;
                    }
                    if (resID == 15) {
                        imgRole[0] = Game.imgmclaotou2;
                    }
                    imgRole[1] = Game.imgLight;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    attack = 1;
                    // When Game.vVariable[2].value is 2000 or more, these ids start with 1500
                    // health instead of the table value.
                    if (Game.vVariable[2].value >= 2000) {
                        maxHp = 1500;
                        hp = 1500;
                    }
                    width = 18;
                    height = 43;
                    footX -= width >> 1;
                    break;
                }
                case 16:
                case 47:
                // All three images are loaded when missing, even though only the one chosen by
                // resID goes into imgRole[0].
                case 55: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/mcnpc0.a")));
                    if (Game.imgmcnpc0 == null) {
                        Game.imgmcnpc0 = Game.loadImage("/mcnpc0.png");
                    }
                    if (Game.imgmcnpc3 == null) {
                        Game.imgmcnpc3 = Game.loadImage("/mcnpc3.png");
                    }

                    if (Game.imgmcnpc5 == null) {
                        Game.imgmcnpc5 = Game.loadImage("/mcnpc5.png");
                    }
                    imgRole = new Image[1];
                    if (resID == 16) {
                        imgRole[0] = Game.imgmcnpc0;
                    } else if (resID == 47) {
                        imgRole[0] = Game.imgmcnpc3;
                    } else if (resID == 55) {
                        imgRole[0] = Game.imgmcnpc5;
                    }
                    width = 20;
                    height = 45;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }
                case 17:
                case 48: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/mcnpc1.a")));
                    if (Game.imgmcnpc1 == null) {
                        Game.imgmcnpc1 = Game.loadImage("/mcnpc1.png");
                    }
                    if (Game.imgmcnpc4 == null) {
                        Game.imgmcnpc4 = Game.loadImage("/mcnpc4.png");
                    }
                    imgRole = new Image[1];
                    if (resID == 17) {
                        imgRole[0] = Game.imgmcnpc1;
                    } else if (resID == 48) {
                        imgRole[0] = Game.imgmcnpc4;
                    }
                    width = 17;
                    height = 42;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }

                case 18: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/mcnpc2.a")));
                    if (Game.imgmcnpc2 == null) {
                        Game.imgmcnpc2 = Game.loadImage("/mcnpc2.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgmcnpc2;
                    width = 69;
                    height = 46;


                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }

                case 19: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/xiaohai.a")));
                    imgRole = new Image[1];
                    imgRole[0] = Game.loadImage("/xiaohai.png");
                    width = 13;
                    height = 26;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }
                case 20: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/huo.a")));
                    if (Game.imghuo == null) {
                        Game.imghuo = Game.loadImage("/huo.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imghuo;
                    t2 = 0;
                    t1 = 0;
                    t3 = 1;
                    width = 25;
                    height = 28;
                    footX -= width >> 1;
                    break;
                }


                case 21: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/huo.a")));
                    if (Game.imghuo == null) {
                        Game.imghuo = Game.loadImage("/huo.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imghuo;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    width = 24;
                    height = 65;
                    footX -= width >> 1;
                    // Besides the usual centring, this id also moves its foot box 10 px down.
                    footY += 10;
                    break;
                }
                case 22: {


                    if (Game.npc3Img == null) {
                        Game.npc3Img = Game.loadImage("/maowu.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.npc3Img;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;

                }
                case 23: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/jiangshi.a")));
                    if (Game.imggumu == null) {
                        Game.imggumu = Game.loadImage("/gumu.png");
                    }
                    Game.imgLight = Game.loadImage("/guang.png");
                    imgRole = new Image[2];
                    imgRole[0] = Game.imggumu;
                    imgRole[1] = Game.imgLight;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    width = 20;
                    height = 45;
                    footX -= width >> 1;

                    disNum = 3;
                    break;
                }
                case 24: {
                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang24.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang24.png");
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/jsboss.a")));
                    // The slot order differs between these ids: case 24 puts the light image in
                    // slot 1 and the right-facing sheet in slot 2, while cases 25, 32, 33, 34 and
                    // 35 put the right-facing sheet in slot 1. Animation.draw receives the whole
                    // array.
                    imgRole = new Image[3];
                    imgRole[0] = Game.loadImage("/jsboss.png");
                    imgRole[2] = Game.loadImage("/jsbossright.png");
                    Game.imgLight = Game.loadImage("/guang.png");
                    imgRole[1] = Game.imgLight;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    // Health is fixed at 99999 for this id.
                    maxHp = 99999;
                    hp = 99999;
                    width = 20;
                    height = 45;
                    footX -= width >> 1;
                    disNum = 5;
                    break;
                }
                case 25: {
                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang25.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang25.png");
                    animRole = new Animation();
                    animRole.loadAnimation1(new DataInputStream(DeviceManager.device.getResourceAsStream("/liusangui.bin2")));
                    Game.imgLight = Game.loadImage("/guang.png");
                    imgRole = new Image[3];
                    imgRole[0] = Game.loadImage("/liusangui.png");
                    imgRole[1] = Game.loadImage("/liuright.png");
                    imgRole[2] = Game.imgLight;
                    width = 21;
                    height = 43;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }
                case 26: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/chaotingchang.a")));
                    if (Game.imgchaoting == null) {
                        Game.imgchaoting = Game.loadImage("/chaoting.png");
                    }
                    Game.imgLight = Game.loadImage("/guang.png");
                    imgRole = new Image[2];
                    imgRole[0] = Game.imgchaoting;
                    imgRole[1] = Game.imgLight;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    width = 18;
                    height = 38;
                    footX -= width >> 1;
                    break;
                }
                case 27: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/chaotingdao.a")));
                    if (Game.imgchaoting == null) {
                        Game.imgchaoting = Game.loadImage("/chaoting.png");
                    }
                    Game.imgLight = Game.loadImage("/guang.png");
                    imgRole = new Image[2];
                    imgRole[0] = Game.imgchaoting;
                    imgRole[1] = Game.imgLight;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    width = 18;
                    height = 38;
                    footX -= width >> 1;
                    break;
                }
                case 28: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/chaotinghuo.a")));
                    // Only this id loads imgzidan; draw moves it out from the body while zibool is
                    // true.
                    imgzidan = Game.loadImage("/zidan.png");
                    if (Game.imgchaoting == null) {
                        Game.imgchaoting = Game.loadImage("/chaoting.png");
                    }
                    Game.imgLight = Game.loadImage("/guang.png");
                    imgRole = new Image[2];
                    imgRole[0] = Game.imgchaoting;
                    imgRole[1] = Game.imgLight;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    width = 18;
                    height = 38;
                    footX -= width >> 1;
                    break;
                }
                case 29: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/qibing.a")));
                    if (Game.imgqibing == null) {
                        Game.imgqibing = Game.loadImage("/qibing.png");
                    }
                    Game.imgLight = Game.loadImage("/guang.png");
                    imgRole = new Image[2];
                    imgRole[0] = Game.imgqibing;
                    imgRole[1] = Game.imgLight;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    width = 20;
                    height = 45;
                    footX -= width >> 1;
                    break;
                }
                case 30: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/haidao.a")));
                    if (Game.imghaidao == null) {
                        Game.imghaidao = Game.loadImage("/haidao.png");
                    }
                    Game.imgLight = Game.loadImage("/guang.png");
                    imgRole = new Image[2];
                    imgRole[0] = Game.imghaidao;
                    imgRole[1] = Game.imgLight;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    width = 18;
                    height = 38;
                    footX -= width >> 1;
                    break;
                }
                case 32: {

                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang32.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang32.png");
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/daoming.a")));
                    imgRole = new Image[3];
                    imgRole[0] = Game.loadImage("/daoming.png");
                    imgRole[1] = Game.loadImage("/daomingright.png");
                    imgRole[2] = Game.loadImage("/guang.png");

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    width = 20;
                    height = 45;
                    footX -= width >> 1;
                    break;
                }
                case 33: {

                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang33.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang33.png");
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/yike.a")));
                    imgRole = new Image[3];
                    imgRole[0] = Game.loadImage("/yike.png");
                    imgRole[1] = Game.loadImage("/yikeright.png");
                    imgRole[2] = Game.loadImage("/guang.png");
                    maxHp = 100;
                    hp = 100;
                    width = 15;
                    height = 37;

                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }
                case 34: {
                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang34.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang34.png");
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/guanxi.a")));
                    imgRole = new Image[3];
                    imgRole[0] = Game.loadImage("/guanxi.png");
                    imgRole[1] = Game.loadImage("/guanxiright.png");
                    imgRole[2] = Game.loadImage("/guang.png");
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    attack = 1;
                    width = 20;
                    height = 40;
                    footX -= width >> 1;
                    break;
                }
                case 35: {
                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang35.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang35.png");
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/yidao.a")));
                    maxHp = 999;
                    hp = 999;
                    imgRole = new Image[3];
                    imgRole[0] = Game.loadImage("/yidao.png");
                    imgRole[1] = Game.loadImage("/yidaoright.png");
                    imgRole[2] = Game.loadImage("/guang.png");
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    width = 30;
                    height = 50;

                    footX -= width >> 1;
                    break;
                }
                case 36: {
                    animSprBQ = new Animation();
                    animSprBQ.loadAnimation1(new DataInputStream(DeviceManager.device
                            .getResourceAsStream("/BQ/touxiang36.bin2")));
                    imgAnimSprBQ = new Image[1];
                    imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang36.png");
                    animRole = new Animation();
                    animRole.loadAnimation1(new DataInputStream(DeviceManager.device.getResourceAsStream("/mosong.bin2")));
                    imgRole = new Image[2];
                    imgRole[0] = Game.loadImage("/mosong.png");
                    imgRole[1] = Game.loadImage("/guang.png");
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    width = 25;
                    height = 55;
                    footX -= width >> 1;
                    break;
                }
                case 37: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/dongwu.a")));
                    if (Game.imgdongwu == null) {
                        Game.imgdongwu = Game.loadImage("/dongwu.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgdongwu;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    // No code for this id sets width, so it is still 0 here and the shift leaves
                    // footX unchanged; cases 38, 39, 52 and 53 behave the same way.
                    footX -= width >> 1;
                    break;
                }
                case 38: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/dongwu.a")));
                    if (Game.imgdongwu == null) {
                        Game.imgdongwu = Game.loadImage("/dongwu.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgdongwu;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;

                    break;
                }
                case 39: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/dongwu.a")));
                    if (Game.imgdongwu == null) {
                        Game.imgdongwu = Game.loadImage("/dongwu.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgdongwu;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }
                case 40: {
                    if (Game.npc4Img == null) {
                        Game.npc4Img = Game.loadImage("/muzhuang.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.npc4Img;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;

                }
                case 41: {
                    if (Game.imgjcfangzi0 == null) {
                        Game.imgjcfangzi0 = Game.loadImage("/jcfangzi0.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgjcfangzi0;
                    width = imgRole[0].getWidth();
                    // Width comes from the image, but height is fixed at 175, so collisionAll and
                    // the clip in draw cover 175 px whatever the image height is.
                    height = 175;
                    break;

                }
                case 42: {
                    if (Game.imgjcfangzi1 == null) {
                        Game.imgjcfangzi1 = Game.loadImage("/jcfangzi1.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgjcfangzi1;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;

                }
                case 43: {
                    if (Game.imgjcfangzi2 == null) {
                        Game.imgjcfangzi2 = Game.loadImage("/jcfangzi2.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgjcfangzi2;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;

                }
                case 44: {
                    if (Game.imgshu0 == null) {
                        Game.imgshu0 = Game.loadImage("/shu0.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgshu0;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;

                }
                case 45: {
                    if (Game.imgshu1 == null) {
                        Game.imgshu1 = Game.loadImage("/shu1.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgshu1;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;

                }
                case 46: {
                    if (Game.imgshu2 == null) {
                        Game.imgshu2 = Game.loadImage("/shu2.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgshu2;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;

                }
                case 49: {
                    // Ids 49, 50 and 51 each load a fresh image into the shared Game.npc7Img, so
                    // that static holds whichever was built last, while each sprite keeps its own
                    // reference in imgRole[0].
                    Game.npc7Img = Game.loadImage("/qiaofu.png");
                    imgRole = new Image[1];
                    imgRole[0] = Game.npc7Img;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;
                }

                case 50: {
                    Game.npc7Img = Game.loadImage("/daojia.png");
                    imgRole = new Image[1];
                    imgRole[0] = Game.npc7Img;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;
                }

                case 51: {
                    Game.npc7Img = Game.loadImage("/ahua.png");
                    imgRole = new Image[1];
                    imgRole[0] = Game.npc7Img;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;
                }

                case 52: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/hudie.a")));
                    if (Game.imghudie == null) {
                        Game.imghudie = Game.loadImage("/hudie.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imghudie;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }
                case 53: {
                    animRole = new Animation();
                    animRole.loadAnimation(new DataInputStream(DeviceManager.device.getResourceAsStream("/hudie.a")));
                    if (Game.imghudie == null) {
                        Game.imghudie = Game.loadImage("/hudie.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imghudie;
                    t3 = 0;
                    t2 = 0;
                    t1 = 0;
                    footX -= width >> 1;
                    break;
                }
                case 54: {
                    if (Game.imgyijia == null) {
                        Game.imgyijia = Game.loadImage("/yijia.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgyijia;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;
                }
                case 56: {

                    if (Game.imgxiangzi == null) {
                        Game.imgxiangzi = Game.loadImage("/xiangzi.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgxiangzi;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();


                    break;
                }
                case 57: {
                    // Loaded on every construction, with no null check, into the shared
                    // Game.npc8Img.
                    Game.npc8Img = Game.loadImage("/daomu.png");
                    imgRole = new Image[1];
                    imgRole[0] = Game.npc8Img;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;
                }
                case 58: {
                    if (Game.imgzhangp == null) {
                        Game.imgzhangp = Game.loadImage("/zhangp.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgzhangp;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;
                }

                case 59: {
                    if (Game.imgsmfangzi0 == null) {
                        Game.imgsmfangzi0 = Game.loadImage("/smfangzi0.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgsmfangzi0;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;
                }
                case 60: {
                    if (Game.imgsmfangzi1 == null) {
                        Game.imgsmfangzi1 = Game.loadImage("/smfangzi1.png");
                    }
                    imgRole = new Image[1];
                    imgRole[0] = Game.imgsmfangzi1;
                    width = imgRole[0].getWidth();
                    height = imgRole[0].getHeight();
                    break;
                }
            }
        } catch (Exception e) {
        }
        // Only resID 0 runs init, which zeroes positions and isCol; height is then set back to 43.
        if (resID == 0) {

            init();
            height = 43;
        }
    }


    // 从精灵数据表按大端序读取一个16位无符号数
    private int readInt16() {
        // Big-endian read: bytes 0x01 and 0x2C give 300. Masking with 0xFF undoes sign extension,
        // so bytes 0xFF 0xFF give 65535, not -1.
        byte b1 = Game.sprData[dataReadPoint];
        dataReadPoint++;
        byte b2 = Game.sprData[dataReadPoint];
        dataReadPoint++;
        return (((int) b1 & 0xFF) << 8) | ((int) b2 & 0xFF);
    }

    /**
     * Advances animshengji like the body counters: the frame holds until t2 passes the duration
     * stored at act[t3][2*t1 + 1]. A duration of 2 shows a frame for three calls. After nFra
     * frames it wraps, marks drawFinish and clears shengji, so draw stops calling this.
     */
    private void updateDrawSJ() {
        if (animshengji.t2 < animshengji.act[animshengji.t3][animshengji.t1 * 2 + 1])
            animshengji.t2++;
        else {
            animshengji.t2 = 0;
            animshengji.t1++;
            if (animshengji.t1 >= animshengji.nFra[animshengji.t3]) {
                animshengji.t1 = 0;
                animshengji.drawFinish = true;
                shengji = false;
            }
        }
    }


    /**
     * Restarts action actionId on both counter sets. sprites[0] gets the first frame id, masked to
     * 0-255 so a negative byte reads unsigned, and actFrame goes back to -1. animRole must be
     * loaded, which the plain-image ids never do.
     */
    public void changeState(int actionId) {
        this.t3 = actionId;
        this.t2 = 0;
        this.t1 = 0;
        this.drawFinish = false;
        sprites[1] = actionId;
        sprites[2] = 0;
        sprites[3] = 0;
        sprites[0] = animRole.act[sprites[1]][sprites[2] << 1] & 0xff;
        actFrame = -1;
    }

    /**
     * Same restart as changeState, but the first frame id comes from animRole2, for use while QiMa
     * is set.
     */
    public void changeStateMa(int actionId) {
        this.t3 = actionId;
        this.t2 = 0;
        this.t1 = 0;
        this.drawFinish = false;
        sprites[1] = actionId;
        sprites[2] = 0;
        sprites[3] = 0;
        sprites[0] = animRole2.act[sprites[1]][sprites[2] << 1] & 0xff;
        actFrame = -1;
    }

    /**
     * Always returns false, whatever the point.
     */
    public boolean collPar(int x1, int y1) {//碰撞检测
        return false;
    }

    /**
     * Inclusive test against the foot box in map coordinates: with mapx 100, footX -9 and
     * footWidth 18, x from 91 to 109 passes, and y is checked the same way.
     */
    public boolean collision(int px, int py) {
        return px >= mapx + footX && py >= mapy + footY && px <= mapx + footX + footWidth
                && py <= mapy + footY + footHeight;
    }

    /**
     * Inclusive test against the whole width x height box whose top-left corner is mapx, mapy.
     */
    public boolean collisionAll(int px, int py) {
        return px >= mapx && py >= mapy && px <= mapx + width && py <= mapy + height;
    }


    int drawHpTime;
    int damage;
    int baoji;
    int jianshang;
    int xingyun;
    int jinghua;
    int wushi;
    /**
     * Map position; draw adds the camera offset passed in to get screen coordinates.
     */
    int mapx;
    int mapy;
    int zispeed;
    public int drawSy;
    int ziX, ziY;
    public int sprmovex;
    public int sprmovey;
    public int sprmovetime;
    public int sprmovedirx;
    public int sprmovediry;

    /**
     * Order matters: the FuID 0 overlay is drawn under the body, the body follows by resID group,
     * then the front overlays, the health bar and the floating numbers. Many counters advance
     * inside draw, so two calls per frame would run those effects twice as fast.
     */
    public void draw(Graphics g, int x, int y) {
        if (isDead || !isActive) {
            return;
        }

        int sx = x + mapx;
        int sy = y + mapy;
        int zix = x + ziX;
        int ziy = y + ziY;
        int fengx = x + fengLineX;
        int fengy = y + fengLineY;

        // FuX steps through 0, 1, 1, 2, 2, 0 over six calls and repeats, giving the column of the
        // imgFu[..][0] strips.
        FuX2++;
        if (FuX2 < 2)
            FuX = 0;
        else if (FuX2 < 4)
            FuX = 1;
        else if (FuX2 < 6)
            FuX = 2;
        else {
            FuX2 = 0;
            FuX = 0;
        }


        if (Fustate[FuID] && !BuffDead) {
            if (FuID == 0 || FuID == 1 || FuID == 4) {
                // For FuID 0, Fut2 runs from 1 to 8: column 0, then 1 twice (Buffdef on), 1 again
                // with Buffdef off, 2, and 3 twice. At 8 it resets and clears Fustate[0], so the
                // effect plays once.
                if (FuID == 0) {
                    Fut2++;
                    if (Fut2 < 2) {
                        Fut = 0;
                    } else if (Fut2 < 4) {
                        Fut = 1;
                        Buffdef = true;
                    } else if (Fut2 < 5) {
                        Buffdef = false;
                        Fut = 1;
                    } else if (Fut2 < 6) {
                        Fut = 2;
                    } else if (Fut2 < 8) {
                        Fut = 3;
                    } else {
                        Fut2 = 0;
                        Fut = 0;
                        Fustate[0] = false;
                    }

                } else if (FuID == 1) {
                    // For FuID 1 the column follows FuBuff, which draw raises once per call: with
                    // a maximum of 150, counts below 147 give 0, 147-148 give 1, 149 gives 2 and
                    // 150 or more gives 3.
                    if (FuBuff[FuID] < FuBuffMAX[FuID] - 3) {
                        Fut = 0;
                    } else if (FuBuff[FuID] < FuBuffMAX[FuID] - 1) {
                        Fut = 1;
                    } else if (FuBuff[FuID] < FuBuffMAX[FuID]) {
                        Fut = 2;
                    } else {
                        Fut = 3;
                    }
                } else if (FuID == 4) {
                    // For FuID 4 the columns loop 0, 1, 1, 2, 2 and reset at Fut2 6; unlike FuID 0
                    // this branch never clears Fustate[4].
                    Fut2++;
                    if (Fut2 < 2) {
                        Fut = 0;
                    } else if (Fut2 < 4) {
                        Fut = 1;
                    } else if (Fut2 < 6) {
                        Fut = 2;
                    } else {
                        Fut2 = 0;
                        Fut = 0;
                    }
                }
            }
        }

        // These plain-image ids are drawn from their left edge, so their centre is half a width to
        // the right; everything else is drawn centred, so sx is already the centre.
        if (resID == 2 || resID == 6 || resID == 12 || resID == 22 || resID == 40 || resID == 49)
            midLineX = sx + width / 2;
        else
            midLineX = sx;
        // drawSy keeps this call's screen y in a public field.
        midHead = sx + footX;
        drawSy = sy;

        //BUFF
        if (Fustate[FuID] && !BuffDead && FuID == 0) {
            // BuffY climbs 2 per call; the number shows while it is below 38 and Buffdama is
            // nonzero, and it wraps at 42, a 21-call cycle. With width 19 the 62x67 window starts
            // 19/3*5 = 30 px left of centre.
            FuBuff[FuID]++;


            if (FuID == 0) {
                BuffY[FuID] += 2;
                g.setClip(midLineX - width / 3 * 5, sy - 20, 62, 67);
                g.drawImage(Game.imgFu[FuID][1], midLineX - width / 3 * 5 - Fut * 62, sy - 20, 0);

                if (BuffY[FuID] < 38 && Buffdama != 0)
                    Game.drawBuff(g, "" + Buffdama, midLineX, sy - 30 - BuffY[FuID], 0xFF0000, 0);
                if (BuffY[FuID] > 40) {
                    BuffY[FuID] = 0;
                }
            }
        }


        switch (resID) {
            case 40:
            case 2:
            case 6:
            case 12:
            case 22:
            case 41:
            case 42:
            case 43:
            case 58:
            case 59:
            case 60:
            case 49:
            case 54:
            case 57:
            case 44:
            case 45:
            case 46:
            case 50:
            case 51:
                // Plain-image ids: the clip is the sprite box, so only one width x height image
                // shows.
                g.setClip(sx, sy, width, height);
                g.drawImage(imgRole[0], sx, sy, 0);

                // drawtanhao variant 0 is drawn when the Game.jierwNPC entry matches missionId,
                // vVariable[2], this resID in slot 1, slot 2 equal to 0 and ZhuComplete false.
                // Variant 1 is drawn for the resID in slot 3 when slot 2 is 1 and ZhuComplete is
                // true.
                if (Game.missionId == Game.jierwNPC[0] && Game.vVariable[2].value == Game.jierwNPC[4] && resID == Game.jierwNPC[1]
                        && Game.jierwNPC[2] == 0 && !Game.ZhuComplete) {
                    Game.drawtanhao(g, (width - 10) / 2 + sx, sy - 25, 0);
                }
                if (Game.missionId == Game.jierwNPC[0] && Game.vVariable[2].value == Game.jierwNPC[4] && resID == Game.jierwNPC[3]
                        && Game.jierwNPC[2] == 1 && Game.ZhuComplete) {
                    Game.drawtanhao(g, (width - 14) / 2 + sx, sy - 25, 1);
                }


                // Only entries whose jiezhiwc value is 0 count. An entry that matches vVariable[2]
                // and this resID gives variant 0 while neither SpursComplete nor SpursActivate is
                // set for its jiezhiid, and variant 1 once SpursComplete is set.
                for (int i = 0; i < Game.jiezhiwc.length; i++) {
                    if (Game.jiezhiwc[i] == 0) {
                        if (Game.vVariable[2].value == Game.jiezhits[i][0] && resID == Game.jiezhits[i][1]
                                && !Game.SpursComplete[Game.jiezhiid[i]] && !Game.SpursActivate[Game.jiezhiid[i]]) {
                            Game.drawtanhao(g, (width - 10) / 2 + sx, sy - 25, 0);
                        }
                        if (Game.vVariable[2].value == Game.jiezhits[i][0] && resID == Game.jiezhits[i][1]
                                && Game.SpursComplete[Game.jiezhiid[i]]) {
                            Game.drawtanhao(g, (width - 14) / 2 + sx, sy - 25, 1);
                        }
                    }
                }


                break;

            case 13:
            case 14:
            case 10:
            case 9:
            case 1:
            case 5:
            case 4:
            case 11:

            case 15:
            case 19:
            case 7:
            case 8:
            case 3:
            case 47:
            case 48:
            case 55:
            case 16:
            case 17:
            case 18:
            case 20:
            case 21:
                // The frame id at act[t3][2*t1] is drawn with its bottom at sy + height, centred
                // on midLineX, and flipped whenever face is not 1.
                animRole.draw(g, imgRole, midLineX, sy + height, this.animRole.act[t3][t1 * 2], face != 1, false);

                // daojuy/3 % 3 lifts the icon 0, 1 or 2 px, each held for three calls; daojuTB 97,
                // for example, draws imgdaojuTB[2].
                if (daojuTB > 90) {
                    daojuy++;
                    g.setClip(midLineX - width / 2, sy - 15 - daojuy / 3 % 3, 16, 16);
                    g.drawImage(Game.imgdaojuTB[daojuTB - 95], midLineX - width / 2, sy - 15 - daojuy / 3 % 3, 0);
                }

                // Same marker rules as the plain-image group, but placed 15 px above the top with
                // a width - 20 centring term.
                if (Game.missionId == Game.jierwNPC[0] && Game.vVariable[2].value == Game.jierwNPC[4] && resID == Game.jierwNPC[1]
                        && Game.jierwNPC[2] == 0 && !Game.ZhuComplete) {
                    Game.drawtanhao(g, (width - 20) / 2 + sx, sy - 15, 0);
                }
                if (Game.missionId == Game.jierwNPC[0] && Game.vVariable[2].value == Game.jierwNPC[4] && resID == Game.jierwNPC[3]
                        && Game.jierwNPC[2] == 1 && Game.ZhuComplete) {
                    Game.drawtanhao(g, (width - 20) / 2 + sx, sy - 15, 1);
                }


                for (int i = 0; i < Game.jiezhiwc.length; i++) {
                    if (Game.jiezhiwc[i] == 0) {
                        if (Game.vVariable[2].value == Game.jiezhits[i][0] && resID == Game.jiezhits[i][1]
                                && !Game.SpursComplete[Game.jiezhiid[i]] && !Game.SpursActivate[Game.jiezhiid[i]]) {
                            Game.drawtanhao(g, (width - 20) / 2 + sx, sy - 15, 0);
                        }
                        if (Game.vVariable[2].value == Game.jiezhits[i][0] && resID == Game.jiezhits[i][1]
                                && Game.SpursComplete[Game.jiezhiid[i]]) {
                            Game.drawtanhao(g, (width - 20) / 2 + sx, sy - 15, 1);
                        }
                    }
                }

                break;
            case 37:
            case 38:
            case 39:
            case 36:

            case 35:
            case 52:
            case 53:
            case 34:
            case 30:
            case 29:
            case 25:

            case 26:
            case 27:


            case 32:
            case 33:

            case 23:
            case 31:
                // These ids draw only the body: no item icon and no markers.
                animRole.draw(g, imgRole, midLineX, sy + height, this.animRole.act[t3][t1 * 2], face != 1, false);

                break;

            case 24:
                // A 36x29 strip from imgFu[4][0] is drawn around the feet under the body, cycling
                // columns through FuX.
                g.setClip(midLineX - 18, sy + height - 15, 36, 29);
                g.drawImage(Game.imgFu[4][0], midLineX - 18 - FuX * 36, sy + height - 15, 0);


                animRole
                        .draw(g, imgRole, midLineX, sy + height,
                                this.animRole.act[t3][t1 * 2],
                                this.face != 1, false);

                break;
            case 28:
                animRole.draw(g, imgRole, midLineX, sy + height,
                        this.animRole.act[t3][t1 * 2], this.face != 1, false);
                // The image starts 18 px right or 20 px left of centre, following face, and moves
                // 5 px further each call. It is drawn at 0 through 150 (31 calls); then zispeed
                // reaches 155 and resets, and zibool turns off.
                if (zibool) {
                    if (face == 1) {
                        g.setClip(midLineX + 18 + zispeed, ziy + 38 - 10, 4, 4);
                        g.drawImage(imgzidan, midLineX + 18 + zispeed, ziy + 38 - 10, 0);
                    } else {
                        g.setClip(midLineX - 20 - zispeed, ziy + 38 - 10, 4, 4);
                        g.drawImage(imgzidan, midLineX - 20 - zispeed, ziy + 38 - 10, 0);
                    }
                    zispeed = zispeed + 5;
                    if (zispeed > 150) {
                        zibool = false;
                        zispeed = 0;
                    }

                }
                break;

            case 56:
                // Offset by the shared Game.xiangziX/Y, so every sprite of this id moves together
                // with those statics.
                g.setClip(Game.xiangziX + sx, Game.xiangziY + sy, width, height);
                g.drawImage(imgRole[0], Game.xiangziX + sx, Game.xiangziY + sy, 0);
                break;

            case 0:
                // For resID 0, the Fu strips for FuID 1, 2 and 4 are drawn before the body so they
                // sit behind it; FuID 0 and 3 follow it.
                if (Fuplay) {
                    if (FuID == 1) {
                        g.setClip(midLineX - 18, sy + 35, 36, 24);
                        g.drawImage(Game.imgFu[FuID][0], midLineX - 18 - FuX * 36, sy + 35, 0);
                    } else if (FuID == 2) {
                        g.setClip(midLineX - 20, sy + 42, 39, 17);
                        g.drawImage(Game.imgFu[FuID][0], midLineX - 20 - FuX * 39, sy + 42, 0);
                    } else if (FuID == 4) {
                        g.setClip(midLineX - 18, sy + 25, 36, 29);
                        g.drawImage(Game.imgFu[FuID][0], midLineX - 18 - FuX * 36, sy + 25, 0);
                    }
                }

                // While QiMa is set, only the animRole2/imgRoleMa body is drawn, driven by the
                // same t1/t3 counters.
                if (QiMa) {
                    animRole2.draw(g, imgRoleMa, midLineX, sy + height,
                            animRole2.act[t3][t1 * 2], face != 1, false);
                } else {
                    // The two trailing copies sit 6 and 3 times Game.SteptempX/Y back from the
                    // body and use the role2/role1 counters that updateDraw advances.
                    if (Fuplay) {
                        animRole.draw(g, imgRole2, midLineX - Game.SteptempX * 6, sy + height - Game.SteptempY * 6,
                                animRole.act[role2_t3][role2_t1 * 2], face != 1, false);
                        animRole.draw(g, imgRole1, midLineX - Game.SteptempX * 3, sy + height - Game.SteptempY * 3,
                                animRole.act[role1_t3][role1_t1 * 2], face != 1, false);
                    }
                    animRole.draw(g, imgRole, midLineX, sy + height, this.animRole.act[t3][t1 * 2],
                            this.face != 1, false);
                }


                // animshengji is drawn 12 px below the feet anchor and advanced by this same call,
                // so it only progresses while a resID 0 sprite is being drawn.
                if (shengji) {

                    animshengji.draw(g, imgAnimshengji, midLineX, sy + height + 12,
                            animshengji.act[animshengji.t3][animshengji.t1 * 2], false, false);
                    updateDrawSJ();
                }

                if (Fuplay)
                    if (FuID == 0) {
                        g.setClip(midLineX - 20, sy + 30, 41, 23);
                        g.drawImage(Game.imgFu[FuID][0], midLineX - 20 - FuX * 41, sy + 30, 0);
                    } else if (FuID == 3) {
                        g.setClip(midLineX - 22, sy + 30, 45, 29);
                        g.drawImage(Game.imgFu[FuID][0], midLineX - 22 - FuX * 45, sy + 30, 0);
                    }

//绘制风的buff=========================================================================================================
                if (Fustate[3] && !BuffDead) {

                    // fengX moves 5 per call away from 0, and the effect ends once it passes 80 on
                    // either side, 17 calls from 0. draw itself never resets fengX, and since it
                    // is static all sprites see the same value.
                    Game.drawFeng(g, fengx - 20 + fengX, fengy - Game.imgFu[3][1].getHeight() + height + 10 + fengY);
                    if (fengface == 1) {
                        fengX += 5;
                        if (fengX > 80) {
                            Fustate[3] = false;
                            Fufengdef = false;
                        }
                    } else {
                        fengX -= 5;
                        if (fengX < -80) {
                            Fustate[3] = false;
                            Fufengdef = false;
                        }
                    }
                }
                break;
        }

        // && binds tighter than ||, so the Game.state test applies only to the effect clause: the
        // bar shows for colliding ids 15 and 23-36 with hp above 0, or for any sprite except 24
        // with FuID 0, 1 or 4 on while Game.state is -34 or -45.
        if ((this.isCol && (resID >= 23 && resID <= 36 || resID == 15)) && hp > 0
                || ((Fustate[0] || Fustate[1] || Fustate[4]) && resID != 24)
                && (Game.state == -34 || Game.state == -45)) {
            // The 38 px frame starts one width left of centre, which centres it when width is 19.
            // The fill is 32*hp/maxHp wide, so 500 of 1000 shows 16 px, and maxHp must be nonzero
            // or the division throws.
            g.setClip(midLineX - width, sy - 8, 38, 8);
            g.drawImage(Game.imgxue[0], midLineX - width, sy - 8, 0);

            g.setClip(midLineX - width + 3, sy - 5, 32 * hp / maxHp, 2);
            g.drawImage(Game.imgxue[1], midLineX - width + 3, sy - 5, 0);
        }

        // Overlays for FuID 1, 2 and 4 draw over the body, and FuBuff counts calls here for these
        // ids, as it does before the body for FuID 0.
        if (Fustate[FuID] && !BuffDead)
            if (FuID == 1 || FuID == 2 || FuID == 4) {
                FuBuff[FuID]++;

                if (FuID == 4) {

                    // The FuID 4 column follows Fut from the loop above. BuffY counts 2 to 42 over
                    // 21 calls: Buffdef stays false below 38, holds at 38 and 40, turns true at 42
                    // and then resets.
                    BuffY[FuID] += 2;
                    g.setClip(midLineX - 13, sy - 60, 29, 54);
                    g.drawImage(Game.imgFu[FuID][1], midLineX - 13 - Fut * 29, sy - 60, 0);
                    if (BuffY[FuID] < 38 && Buffdama != 0) {

                        Game.drawBuff(g, "" + Buffdama, midLineX, sy - 55 - BuffY[FuID], 0xFF0000, 0);
                    }
                    if (BuffY[FuID] < 38) {
                        Buffdef = false;
                    } else if (BuffY[FuID] > 40) {
                        Buffdef = true;
                        BuffY[FuID] = 0;
                    }
                } else if (FuID == 1) {
                    // resID 36 places the strip width/3*2 left of centre instead of width*2/3*2;
                    // with width 25 these are 16 and 32 px.
                    BuffY[FuID] += 2;
                    if (resID == 36) {
                        g.setClip(midLineX - width / 3 * 2, sy - 5, 62, 57);
                        g.drawImage(Game.imgFu[FuID][1], midLineX - width / 3 * 2 - Fut * 62, sy - 5, 0);
                    } else {
                        g.setClip(midLineX - width * 2 / 3 * 2, sy - 5, 62, 57);
                        g.drawImage(Game.imgFu[FuID][1], midLineX - width * 2 / 3 * 2 - Fut * 62, sy - 5, 0);
                    }
                    if (BuffY[FuID] < 38 && Buffdama != 0) {
                        Game.drawBuff(g, "" + Buffdama, midLineX, sy - 20 - BuffY[FuID], 0xFF0000, 0);
                    }
                    if (BuffY[FuID] < 38) {
                        Buffdef = false;
                    } else if (BuffY[FuID] > 40) {
                        Buffdef = true;
                        BuffY[FuID] = 0;
                    }
                } else if (FuID == 2) {
                    // FuID 2 first animates the 62x149 strip while Fushuzi is false, then shows
                    // Buffdama, taken from Game.FuHurt, rising until BuffY passes 40, and finally
                    // clears Fushuzi and Fustate[2].
                    Buffdama = Game.FuHurt[Game.fuzhiid][2];
                    if (!Fushuzi) {
                        g.setClip(midLineX - width - 10, sy + height - 140, 62, 149);
                        g.drawImage(Game.imgFu[FuID][1], midLineX - width - 10 - Fut * 62,
                                sy + height - 140, 0);
                    }
                    if (Fushuzi) {
                        BuffY[FuID] += 2;
                        if (BuffY[FuID] < 38) {
                            Game.drawBuff(g, "" + Buffdama, midLineX, sy - 20 - BuffY[FuID], 0xFF0000, 0);
                        } else if (BuffY[FuID] > 40) {
                            Fushuzi = false;
                            BuffY[FuID] = 0;
                            Fustate[2] = false;
                        }
                    }

                    if (!Fushuzi) {
                        Fut2++;
                    }
                    // Fut2 0-5 gives column 0, 6-11 column 1 and 12-16 column 2. At 17 it resets
                    // and turns on Fushuzi, which stops both the strip and the counting.
                    if (Fut2 < 6) {
                        Fut = 0;
                    } else if (Fut2 < 12) {

                        Fut = 1;
                    } else if (Fut2 < 6 + 11) {
                        Fut = 2;
                    } else {

                        Fut2 = 0;
                        Fut = 3;
                        Fushuzi = true;
                    }

                }

            }

        // Starting drawHpTime at 20 latches the position on the first call. Each call subtracts 2,
        // and a start above 21 would index past the 10-entry yArrary.
        if (drawHpTime > 0) {
            if (drawHpTime == 20) {
                ot3 = sy - 25;
                tempx = midLineX;
            }
            Image imgShuzi;
            if (cruel)
                imgShuzi = Game.imgNumBig;
            else
                imgShuzi = Game.imgNumSmall;
            // drawHpTime 20, 18, ..., 2 reads yArrary[9] down to yArrary[0]: offsets 0, 0, -1, -2,
            // -3, -4, -5, -6, -9 and -17, so the number rises faster toward the end.
            if (drawHpTime / 2 > 0) {
                Game.drawNumber(g, damage + "", imgShuzi, tempx - imgShuzi.getWidth() / 10,
                        ot3 + yArrary[drawHpTime / 2 - 1]);
            }
            drawHpTime -= 2;
        } else {
            // cruel, which picks the big digit image, stays set for the whole countdown and clears
            // only once drawHpTime reaches 0 or below.
            cruel = false;
        }

        // Same 20-down-by-2 countdown and latch as drawHpTime, but the number shown is
        // Game.FuHurt[Game.fuzhiid][3], and it moves only while Fufengdis holds, until FufengY
        // passes 38.
        if (Fufengshuzi > 0) {
            if (Fufengshuzi == 20) {
                ot3 = sy - 25;
                tempx = midLineX;
            }
            if (Fufengshuzi / 2 > 0) {
                if (Fufengtime == 1) {
                    Fufengdis = true;

                }
                if (Fufengdis) {

                    FufengY += 2;
                    Game.drawBuff(g, "" + Game.FuHurt[Game.fuzhiid][3], midLineX, sy - 20 - FufengY, 0xFF0000, 0);
                    if (FufengY > 38) {

                        FufengY = 0;
                        Fufengdis = false;
                    }

                }

            }
            Fufengshuzi -= 2;
        }
    }

    /**
     * The two axis halves of collision, each inclusive, for callers that need only one range.
     */
    public boolean fightXCheck(int x) {
        return x >= mapx + footX && x <= mapx + footX + footWidth;
    }

    public boolean fightYCheck(int y) {
        return y >= mapy + footY && y <= mapy + footY + footHeight;
    }

    /**
     * These four read the sprites slots that changeState and updateDraw maintain.
     */
    public int getActionID() {
        return sprites[1];
    }

    public int getActionPage() {
        return sprites[2];
    }

    /**
     * Unsigned shift keeps the value non-negative, so y = 100 gives 50 to 149. A non-positive y
     * keeps the sign of nextInt, so -10 gives -9 to 9, and 0 throws ArithmeticException.
     */
    public int getAiTimeY(int y) {
        if (y > 0) {
            return (god.nextInt() >>> 1) % y + 50;
        } else {
            return god.nextInt() % -y;
        }
    }

    /**
     * Needs attBox to have been set by setDir, setDir2 or trunAround; the constructor leaves it
     * null.
     */
    public int getAttBox(int index) {
        return attBox[getFrame()][index];
    }

    public int getColBox(int index) {
        return colBox[getFrame()][index];
    }

    public int getDurCount() {
        return sprites[3];
    }

    /**
     * Same scheme as getAiTimeY with base 80: x = 100 gives 80 to 179.
     */
    public int getFearTime(int x) {
        if (x > 0) {
            return (god.nextInt() >>> 1) % x + 80;
        } else {
            return god.nextInt() % -x;
        }
    }

    public int getFrame() {
        return sprites[0];
    }

    /**
     * y = 6 gives 0 to 5; a negative y gives a signed result, and 0 throws. getGod2 computes the
     * same thing.
     */
    public int getGod(int y) {
        if (y > 0) {
            return (god.nextInt() >>> 1) % y;
        } else {
            return god.nextInt() % -y;
        }
    }

    public int getGod2(int y) {
        if (y > 0) {
            return (god.nextInt() >>> 1) % y;
        } else {
            return god.nextInt() % -y;
        }
    }

    byte currentDir;
    String name;
    public Image[] imgRole;
    /**
     * Single-slot arrays created once per instance; only case 0 fills them.
     */
    public Image[] imgRole1 = new Image[1];
    public Image[] imgRole2 = new Image[1];
    /**
     * Counters for the two trailing copies, shaped like t1/t2/t3 and set by updateDraw only while
     * Fuplay is on.
     */
    public int role1_t1, role1_t2, role1_t3;
    public int role2_t1, role2_t2, role2_t3;


    int ID;
    /**
     * Kept apart from mapx/mapy; screenMove checks bounds on these and moves both pairs together.
     */
    int x, y;
    Animation animRole;
    /**
     * 1 means right-hand boxes and an unflipped body, and -1 means left-hand boxes; draw flips for
     * any value other than 1.
     */
    int face;
    boolean isActive;

    /**
     * Puts the sprite back at the origin with isCol off. For resID 0, face ends up 1 whatever
     * currentDir holds.
     */
    public void init() {
        y = 0;
        x = 0;
        mapy = 0;
        mapx = 0;
        isCol = false;

        if (resID == 0) {
            face = (currentDir == 4 ? 1 : -1);

            face = 1;
        }

    }

    /**
     * Compares the bottom-right corners (mapx + width, mapy + height) of both sprites within
     * inclusive limits; the parameters hide the fields, hence this.width. Corners at 120 and 146
     * differ by 26 and pass a width limit of 30.
     */
    public boolean isPosInRange(Sprite sprite, int width, int height) {
        return Math.abs(mapx + this.width - (sprite.mapx + sprite.width)) <= width
                && Math.abs(mapy + this.height - (sprite.mapy + sprite.height)) <= height;
    }

    /**
     * Reloads only the portrait image into the slot the constructor allocated, so it works only
     * for ids whose constructor branch created imgAnimSprBQ. Ids not listed do nothing, and 15 and
     * 31 reuse touxiang3 as the constructor does.
     */
    public void loadsprtu(int resId) {
        switch (resId) {
            case 0: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang0.png");
                break;
            }

            case 1: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang1.png");
                break;
            }
            case 3: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang3.png");
                break;
            }
            case 4: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang4.png");
                break;
            }
            case 15: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang3.png");
                break;
            }
            case 24: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang24.png");
                break;
            }
            case 25: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang25.png");
                break;
            }
            case 31: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang3.png");
                break;
            }
            case 33: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang33.png");
                break;
            }
            case 35: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang35.png");
                break;
            }
            case 36: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang36.png");
                break;
            }
            case 34: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang34.png");
                break;
            }
            case 32: {
                imgAnimSprBQ[0] = Game.loadImage("/BQ/touxiang32.png");
                break;
            }


        }
    }

    int state;

    /**
     * The first argument is a direction code, not a speed: 1 adds to mapy, 2 subtracts, 3 adds to
     * mapx and 4 subtracts; other values change nothing.
     */
    public void move(int speed, int moveStep) {
        switch (speed) {
            case 1:
                mapy += moveStep;
                break;
            case 2:
                mapy -= moveStep;
                break;

            case 3:
                mapx += moveStep;

                break;

            case 4:
                mapx -= moveStep;
                break;

        }
    }


    /**
     * Moves x/y by baseSpeed and mapx/mapy by speedMod only inside bounds. Direction 1 needs y <
     * endY - 2*baseSpeed - height, which for endY 320, baseSpeed 4 and height 43 means y < 269.
     * Direction 3 needs x < endX - 2*baseSpeed, and direction 4 needs x > startX + 2*baseSpeed.
     */
    public void screenMove(int direction, int startX, int startY, int endX, int endY, int baseSpeed, int speedMod) {
        switch (direction) {
            case 1: // Xup
                if (y < endY - (baseSpeed << 1) - height) {
                    y += baseSpeed;
                    move(direction, speedMod);
                }
                break;
            case 2: // Xdown
                if ((y + height) > startY + baseSpeed) {
                    y -= baseSpeed;
                    move(direction, speedMod);
                }
                break;
            case 3: // Xleft
                if (x < (endX - (baseSpeed << 1))) {
                    x += baseSpeed;
                    move(direction, speedMod);
                }
                break;
            case 4: // Xright
                if (x > (startX + (baseSpeed << 1))) {
                    x -= baseSpeed;
                    move(direction, speedMod);
                }
                break;
        }
    }

    /**
     * Only 3 selects face -1 with the left boxes; every other value, including 1 and 2, gives face
     * 1 with the right boxes.
     */
    public void setDir(int dir) {
        currentDir = (byte) dir;
        if (currentDir == 3) {
            face = -1;
            attBox = animRole.aBoxL;
            colBox = animRole.cBoxL;
        } else {
            face = 1;
            attBox = animRole.aBoxR;
            colBox = animRole.cBoxR;
        }
    }

    /**
     * Unlike setDir, values other than 3 and 4 keep the current facing sign and just refresh the
     * matching boxes.
     */
    public void setDir2(int dir) {
        currentDir = (byte) dir;
        if (currentDir == 3) {
            face = -1;
            attBox = animRole.aBoxL;
            colBox = animRole.cBoxL;
        } else if (currentDir == 4) {
            face = 1;
            attBox = animRole.aBoxR;
            colBox = animRole.cBoxR;
        } else {
            if (face < 0) {
                face = -1;
                attBox = animRole.aBoxL;
                colBox = animRole.cBoxL;
            } else {
                face = 1;
                attBox = animRole.aBoxR;
                colBox = animRole.cBoxR;
            }
        }

    }

    /**
     * Stores actFrame only; changeState and changeStateMa set it back to -1.
     */
    public void setFame(int actFrame) {
        this.actFrame = actFrame;
    }

    /**
     * Key codes map crosswise: 1 to 2, 2 to 1, 3 to 4 and 4 to 3. Key 4 therefore faces left
     * through setDir(3), and keys 1-3 face right.
     */
    public void setKeyDir(int dir) {
        switch (dir) {
            case 1:
                setDir(2);
                break;
            case 2:
                setDir(1);
                break;
            case 3:
                setDir(4);
                break;
            case 4:
                setDir(3);
                break;
        }
    }

    /**
     * Negates face and swaps the boxes. If face is neither 1 nor -1 after negation, for example 0,
     * the boxes are left as they were.
     */
    public void trunAround() {
        face = -face;
        if (face == -1) {
            attBox = animRole.aBoxL;
            colBox = animRole.cBoxL;
        } else if (face == 1) {
            attBox = animRole.aBoxR;
            colBox = animRole.cBoxR;
        }
    }

    /**
     * Skipped when the sprite is inactive, animRole is missing or Game.Mapshan is set. Otherwise
     * it advances both counter sets by one tick against animRole2 while QiMa is on, or against
     * animRole otherwise.
     */
    public void updateDraw() {
        if (!isActive || animRole == null || Game.Mapshan) {
            return;
        } else {
            if (QiMa) {
                // sprites[3] counts ticks up to the duration at act[action][2*page + 1], then
                // sprites[2] moves to the next page, wrapping after nFra pages and setting
                // drawFinish. sprites[0] then takes the new frame id.
                if (sprites[3] < animRole2.act[sprites[1]][(sprites[2] << 1) + 1]) {
                    sprites[3]++;
                } else {
                    sprites[3] = 0;
                    sprites[2]++;
                    if (sprites[2] >= animRole2.nFra[sprites[1]]) {
                        sprites[2] = 0;
                        drawFinish = true;
                    }
                    sprites[0] = animRole2.act[sprites[1]][sprites[2] << 1] & 0xff;
                }
                // t1/t2/t3, which draw reads, follow the same rule in parallel. changeState resets
                // both sets together, so the two stay aligned.
                if (t2 < animRole2.act[t3][t1 * 2 + 1]) {
                    t2++;
                } else {
                    t2 = 0;
                    t1++;
                    if (t1 >= animRole2.nFra[t3]) {
                        t1 = 0;
                        drawFinish = true;
                    }
                }
            } else {
                if (sprites[3] < animRole.act[sprites[1]][(sprites[2] << 1) + 1]) {
                    sprites[3]++;
                } else {
                    sprites[3] = 0;
                    sprites[2]++;
                    if (sprites[2] >= animRole.nFra[sprites[1]]) {
                        sprites[2] = 0;
                        drawFinish = true;
                    }
                    sprites[0] = animRole.act[sprites[1]][sprites[2] << 1] & 0xff;
                }
                if (t2 < animRole.act[t3][t1 * 2 + 1]) {
                    t2++;
                } else {
                    t2 = 0;
                    t1++;
                    if (t1 >= animRole.nFra[t3]) {
                        t1 = 0;
                        drawFinish = true;
                    }
                }
            }
            // Each trailing copy first copies the counters it follows, then steps one tick, so
            // role1 runs one tick ahead of the body and role2 two ticks ahead. This happens only
            // for actions below 6, and any wrap also sets drawFinish.
            if (Fuplay && t3 < 6) {
                role1_t1 = t1;
                role1_t2 = t2;
                role1_t3 = t3;
                if (role1_t2 < animRole.act[role1_t3][role1_t1 * 2 + 1]) {
                    role1_t2++;
                } else {
                    role1_t2 = 0;
                    role1_t1++;
                    if (role1_t1 >= animRole.nFra[role1_t3]) {
                        role1_t1 = 0;
                        drawFinish = true;
                    }
                }

                role2_t1 = role1_t1;
                role2_t2 = role1_t2;
                role2_t3 = role1_t3;
                if (role2_t2 < animRole.act[role2_t3][role2_t1 * 2 + 1]) {
                    role2_t2++;
                } else {
                    role2_t2 = 0;
                    role2_t1++;
                    if (role2_t1 >= animRole.nFra[role2_t3]) {
                        role2_t1 = 0;
                        drawFinish = true;
                    }
                }
            }
        }
    }

    /**
     * Per-frame box rows from animRole, left or right set chosen by facing; the columns are the
     * BOX_* indices.
     */
    short[][] attBox;
    short[][] colBox;

    /**
     * Set when any tracked animation wraps past its last frame; changeState and changeStateMa
     * clear it.
     */
    boolean drawFinish;
    public int actFrame = -1;
    int t3;
    int t1;
    /**
     * Slots 0-3 hold the frame id, action, page within the action and tick count; see FRAME_ID
     * through DUR_COUNT.
     */
    public int[] sprites = new int[4];
    int t2;
    public Image[] imgAnimSprBQ;
    public Animation animSprBQ;

    public Image imgzidan;
}
