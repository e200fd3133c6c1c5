package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable {
    static byte state;
    static Sprite role;
    static Sprite[] vSprite;
    static int spriteSize;
    static Pack sPack;
    public static ScriptVariable[] vVariable;
    static short[][] INT_EQUIP;
    static byte[] roleEquipBox;
    static byte[] roleEquipBoxProperty;
    static byte[] roleEquipBoxLevel;

    static boolean kUP;
    static boolean kLEFT;
    static boolean kRIGHT;
    static boolean kDOWN;
    boolean kOK;
    boolean kKey0;
    boolean kKey1;
    boolean kKey3;
    boolean kKey7;
    boolean kKey9;
    boolean kSTAR;
    boolean kSharp;
    public boolean lianxub = false;
    public boolean fzbaoqi = false;
    public boolean jnbaoqi = false;
    int menuPoint = 0;                //记录当前选项的位置
    public int FudiID = 0;
    public static int fuzhiid = 0;
    public static boolean FuXboolean = false;
    public static boolean FuYboolean = false;
    public boolean Fuxuanze = false;

    public static boolean CombatFrame;

    public int equipBoxFocusIndex;
    public int equipBoxLineIndex;
    public int equipFocusIndex;
    public int equipLineIndex;

    public static int[] BoxFunum = new int[5];
    public static int[] BoxFunum2 = new int[5];

    public static int SteptempX = 0;
    public static int SteptempY = 0;
    public boolean RPGkey = false;
    public static boolean Mapshan = false;//全屏闪动

    public static int tempDam = 0;

    public static boolean paoing;//跑步

    public static int[] Rednum;//红药数量
    public static int[] kuaikeys;//快捷键

    public static int jiaochengStep = 0;

    public static int Futime = 0;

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

}
