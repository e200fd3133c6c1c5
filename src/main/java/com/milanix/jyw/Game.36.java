package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable {
    public static int FuX = 0, FuY = 0;
    public int FudiID;
    public static boolean CombatFrame = false;
    public boolean Fuxuanze;
    static boolean kLEFT, kRIGHT, kDOWN, kUP;
    boolean kOK, kSTAR;
    public boolean is_keyfu;
    int currentNpcID;
    static public int scriptState;
    public static ScriptVariable[] vVariable;
    static int missionId;

    public static boolean xiangb0, xiangb1, xiangb2, xiangb3;
    int cellWidth, cellHeight, width;
    int currentScriptCellID;
    static Sprite role;


    static Pack sPack;
    static public boolean[] SpursActivate;

    static public boolean[] SpursComplete;
    static byte state;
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
}
