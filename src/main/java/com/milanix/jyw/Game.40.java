package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
    public static int gameWidth;
    public static int reid;
    public static int FutempID,FutmepID2;
    public static boolean FuXboolean,FuYboolean;
    public static boolean Mapshan;
    public static boolean CombatFrame;
    public int FudiID;

    static byte state;
    static int x;
    static int y;
    int Npctackid;
    String tacktemp;
    String[] lst_string;
    int bqid;
    Image imgBrow;
    static Image imgNumSmall;
    static Image imgNumBig;
    static Sprite role;
    static Sprite[] vSprite;
    static byte[] roleEquipBox;
    static byte[] roleEquipBoxProperty;
    static byte[] roleEquipBoxLevel;
    public static int scriptState;
    private int commandSize;
    private int commandPoint;
    private boolean isChange;
    public static ScriptVariable[] vVariable;
    private String[] vCommand;
    public boolean screenplay;
    public boolean screenplay2;
    public int screentime;
    public int screenamp;
    public int screenx;
    public int screeny;
    public int[] SpursNum;
    public int[] SpursNumMax;
    public boolean[] gzSpurs;
    String[][] SpursMissneirong;
    public int yanseid;
    String[] SpursMissname;
    String[] SpursItems;

    int gamebqtime;

    int cellWidth;
    int cellHeight;
    boolean kLOCK;
    boolean isAllowAttack;
    int npcMax;
    static Pack sPack;
    static int spriteSize;
    final static Font smallFont = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    byte maskCombatState;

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
}
