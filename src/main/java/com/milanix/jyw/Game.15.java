package com.milanix.jyw;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {

    public static int lockNpcId;//锁定攻击敌人id
    static byte state;
    static Sprite role;
    public static int scriptState;

    
    static Random god;

    Animation animdaoxiaoguo;
    public Image[] imgdaoxiaoguo;
    
    public static int fuact = 0;//死亡时执行的动作
    byte oldState;    
    
    /**
     * The box arrays are parallel, and index k of each describes the same item. The equipped and
     * smithing triples follow the same rule.
     */
    static byte[] roleEquipBox;//装备栏
    static byte[] roleEquipBoxProperty;//装备栏属性
    static byte[] roleEquipBoxLevel;//装备栏强化
    byte[] roleEquip;//已装备
    byte[] roleEquipProperty;//装备属性
    byte[] roleEquipLevel;//装备强化
    byte[] roleSmith;//炼装
    byte[] roleSmithProperty;//炼装属性
    byte[] roleSmithLevel;//炼装强化
    public int equipBoxLineIndex;//装备栏光标行索引    
    /**
     * Rows are indexed by item id minus 1, and column 0 is the equipment type 0-4 checked by the
     * smithing code.
     */
    static short[][] INT_EQUIP;
    private byte listColor;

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
}
