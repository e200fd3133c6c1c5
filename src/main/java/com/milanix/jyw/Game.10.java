package com.milanix.jyw;

import cn.cmgame.billing.api.GameInterface;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import org.briviro.core123.DeviceManager;

/**
 * Main game canvas. Equipment, scripts, sprites and most images live in shared fields, so every
 * method here works on that shared state rather than on arguments.
 */
public class Game extends Canvas implements Runnable {


    /**资源数据压缩文件*/
    static Pack cPack, sPack;
    /**
     * Worn item per slot. Holds a 1-based item id, 0 means empty, and the row is INT_EQUIP[id -
     * 1]. The slot index comes from column 0 of that row.
     */
    byte[] roleEquip;
    /**
     * Parallel arrays indexed by box position. A cleared entry is 0 in all three.
     */
    static byte[] roleEquipBox, roleEquipBoxProperty, roleEquipBoxLevel;
    byte[] roleEquipProperty, roleEquipLevel;
    static short[][] INT_EQUIP;
    public static Image imgtanhao[]=new Image[2];
    /**场景中的npc精灵*/
    static Sprite vSprite[];
    /**脚本中的变量*/
    public static ScriptVariable vVariable[];
    boolean iskeyb;
    private String vCommand[];
    public int loadTime;

    /**
     * Level 0 needs 0. Otherwise 12·L² + 160·L + 35: level 1 needs 207, level 2 needs 403.
     */
    public static int getNextLevelExp(int level) {
        return level == 0 ? 0 : level * 12 * level + level * 160 + 35;
    }


    static boolean kRIGHT,kLEFT,kDOWN,kUP;

    static int time;

    static byte state;

    String[] scriptFile;

    public static int tanhaotime;

    static Random god;

    static Sprite role;

    /**人物npc的图片列表*/
    static Image npc1Img, npc2Img, npc3Img, npc4Img, npc5Img, npc6Img, npc7Img, npc8Img;

    int cellWidth, cellHeight;

    /**场景中的npc数量*/
    static int spriteSize;

    public static Image[] imgMagicBoss;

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

    public Image imgdong[];

    private int commandSize;

    /**装备在装备盒的页序号*/
    public  int equipBoxFocusIndex;

    /**装备盒的列序号*/
    public  int equipBoxLineIndex ;

    /**音乐的播放器*/
    public Player musicPlayer;

    /**主场景的黑洞动画数据图片*/
    private Image  imgHole;

    /**剧情的脚本控制状态*/
    public static int scriptState;

    byte[] roleEquipMenu;

    static int x, y;

    byte maskCombatState;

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
            stream.read(name, 0, nameLength);
            int dataLength = stream.readInt();
            byte[] data = new byte[dataLength];
            stream.read(data, 0, dataLength);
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
        state = 42;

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

}
