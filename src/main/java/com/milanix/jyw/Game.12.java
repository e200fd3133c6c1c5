package com.milanix.jyw;

import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.briviro.core123.DeviceManager;

/**
 * Canvas that runs the scene script. Most fields are static and shared by every instance.
 */
public class Game extends Canvas implements Runnable {
    public static int gameWidth;
    public static int gameHeight;

    static byte state;
    public static int scriptState;
    public boolean keyPressed;
    public static boolean CombatFrame;
    public static boolean fuhuob;
    public static boolean Mapshan;
    static Sprite[] vSprite;
    public static ScriptVariable[] vVariable;
    public static boolean FuYboolean, FuXboolean;
    public static int FutmepID2, FutempID;
    public int FudiID;
    public int pengzhuangid;
    public int loadTime;
    public static int maxTime;
    int oldMusicIndex;
    byte numMeanWhile, moveNpcNum;//同时移动多个npc得BYTE
    boolean openNpcMove;
    static Sprite role;
    boolean kLOCK;
    static int time;
    static int missionId;
    private boolean isChange;
    boolean isAllowAttack;
    private static int alpha;
    static int spriteSize;
    public static int cllx, clly;
    public static int[] clx, cly;
    public int zhuXiuwei;
    public boolean screenplay2;
    public boolean genzongb;//追踪标识
    public boolean[][] missionwc;
    public boolean[] gzSpurs;//追踪标识
    public int[] ZhuMissionNums;
    public int ZhuMissionNum;
    public int ZhuMissionNumMax;
    public int ZhuMissionNumMaxid;
    public int TrackMission;
    public static int[] jierwNPC;
    public static int[] jiezhiwc;
    static Image imgNumSmall, imgNumBig;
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

    private Animation animMapNameShow;
    private Image[] imgMapNameShow;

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
    static boolean kUP;
    static boolean kDOWN;
    static boolean kLEFT;
    static boolean kRIGHT;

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

    int[] conId;
    int[] conOffx, conOffy;
    int[] conStep;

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
    public static int reid;
    byte maskCombatState;
}
