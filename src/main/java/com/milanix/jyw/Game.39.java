package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Canvas that drives the game from its own thread. Each frame runs the script, reads keys, handles
 * SMS sending, sets the mode flags, updates the current state, then waits for a paint and paces to
 * at least 30 ms.
 */
public class Game extends Canvas implements Runnable {

    public int heyemap;
    public int heyeid;
    public int heyemoveX[][];
    public int heyemoveY[][];

    public static boolean ZhuComplete;

    static byte state; // 主状态
    byte oldState;
    byte maskCombatState;
    public boolean gameb;
    public boolean menub;
    public int paint;

    static boolean kUP, kLEFT, kRIGHT, kDOWN;
    boolean kLOCK, iskeyb;
    public boolean roleheye;
    public static boolean Mapshan;
    static int time;

    // NPC 移动变量
    byte moveNpcNum, numMeanWhile;
    int conId[], conOffx[], conOffy[], conStep[];

    public static boolean CombatFrame;

    // 游戏资源包
    static Pack sPack;

    // 游戏元素集合
    static Sprite role, vSprite[];
    static ParticleGroup vPar[];
    public static ScriptVariable vVariable[];
    static int missionId;

    private boolean isChange;

    public int loadTime;
    int conNpcId, conNpcStep;
    public static int lockNpcId;// 粒子damage时锁定NPCid

    static int spriteSize, parSize;

    // 游戏牵涉图层
    int width, height, cellWidth, cellHeight;

    private int dribsCtr;

    // 合页效果
    public int role_heyeX, role_heyeY;

    int scrollOffX, scrollOffY, scrollSpeed;
    static int x, y;
    public static int scriptState;
    int scriptWaitTime;
    public static int reliveTime;//人物复活时间
    public int Recordid;
    // 屏幕大小
    public static int gameWidth, gameHeight;

    public int ZhuMissionNum, ZhuMissionNumMax;

    // 平台相关
    public boolean isSMS;
    public static boolean Yaoshuohua;

    public boolean paintkeyb,xiangbb;
    public int paintkeytime;

    public boolean isExitGame;
    boolean isRun;
    long beginTime2, endTime2;
    public int Sleeptime;

    public int interval;
    int endtime;

    Image logoImg;
    public qySMS smsqy;
    public int ramtime;
    boolean openNpcMove;

    public static int jiaochengStep;
    public static int jiaocheng5;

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
                            // isChange limits DataSave2 to one call while it stays true.
                            if (!isChange) {
                                DataSave2(Recordid);
                                isChange = true;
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
}
