package com.milanix.jyw;

import android.content.Context;
import android.content.SharedPreferences;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

// Saving and loading the player's progress to and from per-slot preferences,
// and a collision test for the wind effect against a sprite.
public class Game extends Canvas implements Runnable {

    static Sprite role; //..主角
    public static boolean ZhuComplete; //..主线任务完成
    public int ZhuMissionNum; //..主线任务计数
    public int[] ZhuMissionNums; //..主线任务剧情
    public int ZhuMissionNumMax; //..主线任务计数最大值
    public int[] ZhuMissionNumMaxs; //..主线任务对白最大值
    public int ZhuMissionNumMaxid; //...记录为第几段
    public boolean YESZhuMission; //..判断该段主线任务是否开启
    public boolean YESSpursMission; //..判断该段支线任务是否开启
    static int missionId;
    public int zhangid; //..第几章
    public int[] SpursNum; //..支线任务计数1
    public int[] SpursNumMax; // 支线任务计数2
    String[] SpursMissname; //...支线名称
    String[] SpursItems; //..支线任务条件
    String[] Spursnamegz; //..支线任务给谁做
    public boolean[] gzSpurs; //...是否已跟踪
    public int SpursMissid; //..接几个支线任务了
    public int[] Spurstempid; //...按接取顺序记录下来
    public static int[] Missionbuid;
    public static boolean[] SpursComplete; //..判断该支线任务是否完成
    public static boolean[] SpursActivate; //..判断该支线任务是否激活
    public static boolean[] Dtsp;
    public static boolean[] GcLW;
//..破阵
    static public ScriptVariable[] vVariable;
//..装备
    byte[] roleEquip; //..身体
    byte[] roleEquipProperty;
    byte[] roleEquipLevel;
    static byte[] roleEquipBox; //仓库
    static byte[] roleEquipBoxProperty;
    static byte[] roleEquipBoxLevel;
    public byte[] storeHouseBox; //客栈
    public byte[] storeHouseBoxProperty;
    byte[] storeHouseBoxLevel;
    public static int[] Rednum;
    public static int[] BoxFunum = new int[5];
    public static int[] BoxFunum2 = new int[5];
    public boolean[] renmai;
    public boolean[] dumai;
    static byte state;
    static int x;
    static int y;
    public static int[] jierwNPC;
    public static int[] jiezhiwc;
    int cellWidth;
    public boolean haosi;
    public int savex;
    public int savey;
    public boolean[] cundangb;
    public boolean genzongb;
    public boolean[][] missionwc;
    public boolean[][] lingqu;
    public boolean[] caihua;
    public boolean[][] heyemoveb;
    public int[][] heyemoveX;
    public int[][] heyemoveY;
    int MissiondesID;
    int MissiondesMap;
    public boolean[] beisha;
    public int Recordid;

    /**
     * Restores slot p into the live fields by reading the same keys DataSave2 writes, in the same
     * order. The running counter gui is the key, and each group takes one number. The heyemove
     * block takes three: gui, gui+1 and gui+2. Adding, removing or moving a step here without the
     * same change in DataSave2 shifts every later key, and old saves then load into the wrong
     * fields. Arrays are filled in place, so they must already be allocated, and their current
     * lengths decide how many indexed keys are read. A missing key yields 0, false or null, so an
     * empty slot loads a zeroed role.
     */
    public void DataLoad2(int p) {
        SharedPreferences rms = BriviroActivity.instance.getSharedPreferences(
                "jyw_rms" + p, Context.MODE_PRIVATE);
        // The resulting keys run money "1", level "2", up to jingmaidef "24". After that come
        // fuhuo "z_25", Rednum "z_26_i", savex "58", savey "59", vVariable "60_i" and finally
        // zhangid "72".
        int gui = 1;
        role.money = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.level = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.exp = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.hp = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.maxHp = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.mp = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.maxMp = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);

        // mpjn1..3 share maxMp's number 7 and are told apart by suffix, giving keys "7", "7_1",
        // "7_2" and "7_3".
        role.mpjn1 = rms
                .getInt((new StringBuilder()).append(gui).append("_1").toString(),
                        0);
        role.mpjn2 = rms.getInt((new StringBuilder()).append(gui).append("_2")
                .toString(), 0);
        role.mpjn3 = rms.getInt((new StringBuilder()).append(gui).append("_3")
                .toString(), 0);
        gui++;

        role.attack = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.attack2 = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.defend = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.Xiuwei = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.xingyun = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.baoji = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.wushi = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.jianshang = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.hj_addHp = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.jz_addHp = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.xz_addHp = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.ai = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        role.jingmaihp = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.jingmaimp = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.jingmaiact = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.jingmaiact2 = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        role.jingmaidef = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        // The "z_" prefix is part of the key ("z_25") and must match DataSave2 exactly.
        role.fuhuo = rms.getInt((new StringBuilder()).append("z_").append(gui).toString(),
                0);

        gui++;
        for (int i = 0; i < Rednum.length; i++) {
            Rednum[i] = rms.getInt("z_" + gui + "_" + i, 0);
        }
        gui++;
        for (int i = 0; i < BoxFunum.length; i++) {
            BoxFunum[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        // BoxFunum and BoxFunum2 share number 27; the "z_" prefix keeps "z_27_i" apart from
        // "27_i".
        for (int i = 0; i < BoxFunum2.length; i++) {
            BoxFunum2[i] = rms.getInt((new StringBuilder()).append("z_")
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < renmai.length; i++) {
            renmai[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }
        gui++;
        for (int i = 0; i < dumai.length; i++) {
            dumai[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }
        gui++;
        // The bound is a fixed 2 x 50, not the array length, so missionwc and lingqu must be at
        // least that large.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 50; j++) {
                missionwc[i][j] = rms
                        .getBoolean((new StringBuilder()).append(gui)
                                .append("_").append(i).append("_").append(j)
                                .toString(), false);
            }
        }
        gui++;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 50; j++) {
                lingqu[i][j] = rms
                        .getBoolean((new StringBuilder()).append(gui)
                                .append("_").append(i).append("_").append(j)
                                .toString(), false);
            }
        }
        gui++;
        genzongb = rms.getBoolean((new StringBuilder()).append(gui).toString(),
                false);
        // haosi shares genzongb's number, giving keys "32" and "32_z".
        haosi = rms.getBoolean((new StringBuilder()).append(gui).append("_z")
                .toString(), false);
        gui++;
        for (int i = 0; i < jierwNPC.length; i++) {
            jierwNPC[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < jiezhiwc.length; i++) {
            jiezhiwc[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        gui++;
        YESZhuMission = rms
                .getBoolean((new StringBuilder()).append(gui).toString(), false);
        gui++;
        YESSpursMission = rms.getBoolean((new StringBuilder()).append(gui)
                .toString(), false);
        gui++;
        missionId = rms.getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        ZhuMissionNum = rms
                .getInt((new StringBuilder()).append(gui).toString(), 0);
        gui++;
        for (int i = 0; i < ZhuMissionNums.length; i++) {
            ZhuMissionNums[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        gui++;
        ZhuMissionNumMax = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        for (int i = 0; i < ZhuMissionNumMaxs.length; i++) {
            ZhuMissionNumMaxs[i] = rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        ZhuMissionNumMaxid = rms.getInt(
                (new StringBuilder()).append(gui).toString(), 0);
        gui++;
        ZhuComplete = rms.getBoolean((new StringBuilder()).append(gui)
                .toString(), false);
        // ZhuComplete ("43") and the side-quest arrays below all use number 43, kept apart by the
        // prefixes z_ and z2_ through z6_.
        for (int i = 0; i < SpursMissname.length; i++) {
            SpursMissname[i] = rms.getString((new StringBuilder()).append("z_")
                    .append(gui).append("_").append(i).toString(), null);
        }
        for (int i = 0; i < gzSpurs.length; i++) {
            gzSpurs[i] = rms.getBoolean((new StringBuilder()).append("z2_")
                    .append(gui).toString(), false);
        }

        for (int i = 0; i < Spursnamegz.length; i++) {
            Spursnamegz[i] = rms.getString((new StringBuilder()).append("z3_")
                    .append(gui).append("_").append(i).toString(), null);
        }
        for (int i = 0; i < SpursItems.length; i++) {
            SpursItems[i] = rms.getString((new StringBuilder()).append("z4_")
                    .append(gui).append("_").append(i).toString(), null);
        }
        // For activated entries, these first fills of SpursNum and SpursNumMax are overwritten
        // again further down.
        for (int i = 0; i < SpursNum.length; i++) {
            SpursNum[i] = rms.getInt((new StringBuilder()).append("z5_")
                    .append(gui).append("_").append(i).toString(), 0);
        }
        for (int i = 0; i < SpursNumMax.length; i++) {
            SpursNumMax[i] = rms.getInt((new StringBuilder()).append("z6_")
                    .append(gui).append("_").append(i).toString(), 0);
        }

        gui++;
        for (int i = 0; i < Missionbuid.length; i++) {
            Missionbuid[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < SpursComplete.length; i++) {
            SpursComplete[i] = rms.getBoolean((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), false);
        }
        gui++;
        for (int i = 0; i < SpursActivate.length; i++) {
            SpursActivate[i] = rms.getBoolean((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), false);
        }
        gui++;
        MissiondesID = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        MissiondesMap = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        SpursMissid = rms.getInt((new StringBuilder()).append(gui).toString(),
                0);
        gui++;
        // Must come after SpursMissid is read. Only the first SpursMissid slots of Spurstempid are
        // restored, and the rest keep their current values. SpursMissid must not exceed
        // Spurstempid.length.
        for (int i = 0; i < SpursMissid; i++) {
            Spurstempid[i] = rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        // Runs only after both Spurstempid and SpursActivate are restored, because each stored id
        // indexes SpursActivate. Every id must be below SpursActivate.length.
        for (int i = 0; i < SpursMissid; i++) {
            if (SpursActivate[Spurstempid[i]] == true) {
                LoadMissiond(i, Spurstempid[i]);
            }
        }

        // Runs after LoadMissiond, so for activated entries the counts from key 51 replace
        // whatever was set before. The loop reads key "51_i" but tests SpursActivate[i + 1] and
        // writes through Spurstempid[i + 1], so both arrays need at least 16 entries.
        gui++;
        for (int i = 0; i < 15; i++) {
            if (SpursActivate[i + 1] == true) {
                SpursNum[Spurstempid[i + 1]] = rms.getInt((new StringBuilder())
                        .append(gui).append("_").append(i).toString(), 0);
            }
        }
        gui++;
        for (int i = 0; i < 15; i++) {
            if (SpursActivate[i + 1] == true) {
                SpursNumMax[Spurstempid[i + 1]] = rms
                        .getInt((new StringBuilder()).append(gui).append("_")
                                .append(i).toString(), 0);
            }
        }
        gui++;
        for (int i = 0; i < Dtsp.length; i++) {
            Dtsp[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }
        gui++;
        for (int i = 0; i < GcLW.length; i++) {
            GcLW[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }

        gui++;
        // The bound is a fixed 7 x 15. Each cell uses three numbers at once: the flag at gui (55),
        // X at gui+1 (56) and Y at gui+2 (57).
        for (int k = 0; k < 7; k++) {
            for (int j = 0; j < 15; j++) {
                heyemoveb[k][j] = rms.getBoolean((new StringBuilder())
                                .append(gui).append("_").append(k).append("_")
                                .append(j).toString(), false);
                heyemoveX[k][j] = rms.getInt(
                        (new StringBuilder())
                                .append(gui + 1).append("_").append(k)
                                .append("_").append(j).toString(), 0);
                heyemoveY[k][j] = rms
                        .getInt((new StringBuilder()).append(gui + 2)
                                .append("_").append(k).append("_").append(j)
                                .toString(), 0);
            }

        }
        // These three steps move past 55, 56 and 57, which the block above used, so savex lands on
        // "58" and savey on "59".
        gui++;//..角色坐标数值
        gui++;
        gui++;
        // This is the cell size DataSave2 divides by. savex and savey are offsets inside a 16-wide
        // cell, and the cell's column and row come back through vVariable[23] and [24].
        cellWidth = 16;
        savex = rms.getInt(gui + "", 0);
        savey = rms.getInt((++gui) + "", 0);
        gui++;
        // The bound is a fixed 30, so vVariable needs at least 30 entries, each non-null.
        for (int i = 0; i < 30; i++) {
            vVariable[i].value = rms.getInt(gui + "_" + i, 0);
        }
        gui++;

        for (int i = 0; i < beisha.length; i++) {
            beisha[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }
        gui++;
        for (int i = 0; i < caihua.length; i++) {
            caihua[i] = rms.getBoolean((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), false);
        }
        gui++;
        for (int i = 0; i < roleEquip.length; i++) {
            // Values were written from bytes, so the cast returns them unchanged within -128..127.
            roleEquip[i] = (byte) rms.getInt((new StringBuilder()).append(gui)
                    .append("_").append(i).toString(), 0);
        }
        gui++;
        // The bound is roleEquip.length, so roleEquipProperty and roleEquipLevel must be at least
        // as long as roleEquip.
        for (int i = 0; i < roleEquip.length; i++) {
            roleEquipProperty[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquip.length; i++) {
            roleEquipLevel[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            roleEquipBox[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            roleEquipBoxProperty[i] = (byte) rms
                    .getInt((new StringBuilder()).append(gui).append("_")
                            .append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            roleEquipBoxLevel[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        // The inn arrays also use roleEquipBox.length as their bound, so they must be at least
        // that long.
        for (int i = 0; i < roleEquipBox.length; i++) {
            storeHouseBox[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            storeHouseBoxProperty[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            storeHouseBoxLevel[i] = (byte) rms.getInt((new StringBuilder())
                    .append(gui).append("_").append(i).toString(), 0);
        }
gui++;
// Stored as an int but cast to byte on load. A zhangid of 200 comes back as -56, so values outside
// -128..127 do not round-trip.
zhangid=(byte)rms.getInt((new StringBuilder())
        .append(gui).toString(), 0);

    }

    /**
     * Writes progress into slot p with one key per step of the counter gui. The order and key
     * shapes must mirror DataLoad2 step for step. Nothing reaches storage until the commit at the
     * end.
     */
    public void DataSave2(int p) {
        SharedPreferences.Editor editor = BriviroActivity.instance
                .getSharedPreferences("jyw_rms" + p, Context.MODE_PRIVATE)
                .edit();
        int gui = 1;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.money);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.level);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.exp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.hp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.maxHp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.mp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.maxMp);

        // Same number as maxMp; the suffixes _1 to _3 keep these keys apart.
        editor.putInt((new StringBuilder()).append(gui).append("_1").toString(),
                role.mpjn1);
        editor.putInt((new StringBuilder()).append(gui).append("_2").toString(),
                role.mpjn2);
        editor.putInt((new StringBuilder()).append(gui).append("_3").toString(),
                role.mpjn3);
        gui++;

        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.attack);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.attack2);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.defend);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.Xiuwei);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.xingyun);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.baoji);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.wushi);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jianshang);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.hj_addHp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jz_addHp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.xz_addHp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.ai);
        gui++;

        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jingmaihp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jingmaimp);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jingmaiact);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jingmaiact2);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                role.jingmaidef);
        gui++;
        editor.putInt((new StringBuilder()).append("z_").append(gui).toString(),
                role.fuhuo);
        gui++;

        for (int i = 0; i < Rednum.length; i++) {
            editor.putInt("z_" + gui + "_" + i, Rednum[i]);
        }
        gui++;
        for (int i = 0; i < BoxFunum.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), BoxFunum[i]);
        }
        for (int i = 0; i < BoxFunum2.length; i++) {
            editor.putInt((new StringBuilder()).append("z_").append(gui)
                    .append("_").append(i).toString(), BoxFunum2[i]);
        }
        gui++;
        for (int i = 0; i < renmai.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), renmai[i]);
        }
        gui++;
        for (int i = 0; i < dumai.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), dumai[i]);
        }
        gui++;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 50; j++) {
                editor.putBoolean(
                        (new StringBuilder()).append(gui).append("_").append(i)
                                .append("_").append(j).toString(), missionwc[i][j]);
            }
        }
        gui++;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 50; j++) {
                editor.putBoolean((new StringBuilder()).append(gui).append("_")
                        .append(i).append("_").append(j).toString(), lingqu[i][j]);
            }
        }
        gui++;
        editor.putBoolean((new StringBuilder()).append(gui).toString(),
                genzongb);
        editor.putBoolean((new StringBuilder()).append(gui).append("_z")
                        .toString(),
                haosi);
        gui++;
        for (int i = 0; i < jierwNPC.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), jierwNPC[i]);
        }
        gui++;
        for (int i = 0; i < jiezhiwc.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), jiezhiwc[i]);
        }
        gui++;
        editor.putBoolean((new StringBuilder()).append(gui).toString(),
                YESZhuMission);
        gui++;
        editor.putBoolean((new StringBuilder()).append(gui).toString(),
                YESSpursMission);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                missionId);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                ZhuMissionNum);
        gui++;
        for (int i = 0; i < ZhuMissionNums.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), ZhuMissionNums[i]);
        }
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                ZhuMissionNumMax);
        gui++;
        for (int i = 0; i < ZhuMissionNumMaxs.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), ZhuMissionNumMaxs[i]);
        }
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                ZhuMissionNumMaxid);
        gui++;
        editor.putBoolean((new StringBuilder()).append(gui).toString(),
                ZhuComplete);
        for (int i = 0; i < SpursMissname.length; i++) {
            editor.putString((new StringBuilder()).append("z_").append(gui)
                    .append("_").append(i).toString(), SpursMissname[i]);
        }
        for (int i = 0; i < gzSpurs.length; i++) {
            editor.putBoolean((new StringBuilder()).append("z2_").append(gui)
                    .toString(), gzSpurs[i]);
        }
        for (int i = 0; i < Spursnamegz.length; i++) {
            editor.putString((new StringBuilder()).append("z3_").append(gui)
                    .append("_").append(i).toString(), Spursnamegz[i]);
        }
        for (int i = 0; i < SpursItems.length; i++) {
            editor.putString((new StringBuilder()).append("z4_").append(gui)
                    .append("_").append(i).toString(), SpursItems[i]);
        }
        for (int i = 0; i < SpursNum.length; i++) {
            editor.putInt((new StringBuilder()).append("z5_").append(gui)
                    .append("_").append(i).toString(), SpursNum[i]);
        }
        for (int i = 0; i < SpursNumMax.length; i++) {
            editor.putInt((new StringBuilder()).append("z6_").append(gui)
                    .append("_").append(i).toString(), SpursNumMax[i]);
        }
        gui++;
        for (int i = 0; i < Missionbuid.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), Missionbuid[i]);
        }
        gui++;
        for (int i = 0; i < SpursComplete.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), SpursComplete[i]);
        }
        gui++;
        for (int i = 0; i < SpursActivate.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), SpursActivate[i]);
        }
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                MissiondesID);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                MissiondesMap);
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                SpursMissid);
        gui++;
        for (int i = 0; i < SpursMissid; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), Spurstempid[i]);
        }
        gui++;
        // Only activated positions are written. For the others, key "51_i" keeps whatever value
        // the file already held, since the editor only overwrites the keys it is given.
        for (int i = 0; i < 15; i++) {
            if (SpursActivate[i + 1] == true) {
                editor.putInt((new StringBuilder()).append(gui).append("_")
                        .append(i).toString(), SpursNum[Spurstempid[i + 1]]);
            }
        }
        gui++;
        for (int i = 0; i < 15; i++) {
            if (SpursActivate[i + 1] == true) {
                editor.putInt((new StringBuilder()).append(gui).append("_")
                        .append(i).toString(),
                        SpursNumMax[Spurstempid[i + 1]]);
            }
        }
        gui++;
        for (int i = 0; i < Dtsp.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), Dtsp[i]);
        }
        gui++;
        for (int i = 0; i < GcLW.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), GcLW[i]);
        }
        gui++;
        // Each cell takes three numbers (gui, gui+1, gui+2); the increments after the loop skip
        // past the two extra ones.
        for (int k = 0; k < 7; k++) {
            for (int j = 0; j < 15; j++) {
                editor
                        .putBoolean((new StringBuilder()).append(gui)
                                .append("_").append(k).append("_").append(j)
                                .toString(), heyemoveb[k][j]);
                editor.putInt(
                        (new StringBuilder()).append(gui + 1).append("_")
                                .append(k).append("_").append(j).toString(),
                        heyemoveX[k][j]);
                editor.putInt(
                        (new StringBuilder()).append(gui + 2).append("_")
                                .append(k).append("_").append(j).toString(),
                        heyemoveY[k][j]);
            }

        }
        gui++;//..角色坐标数值
        gui++;
        gui++;
        // 角色所在格子存入变量23、24，格内偏移存入savex、savey
        vVariable[23].value = role.mapx / cellWidth;
        vVariable[24].value = role.mapy / cellWidth;
        savex = role.mapx - vVariable[23].value * cellWidth;
        savey = role.mapy - vVariable[24].value * cellWidth;
        editor.putInt(gui + "", savex);
        editor.putInt((++gui) + "", savey);
        gui++;
        for (int i = 0; i < 30; i++) {//..破阵数值
            editor.putInt(gui + "_" + i, vVariable[i].value);
        }
        gui++;
        for (int i = 0; i < beisha.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), beisha[i]);
        }
        gui++;
        for (int i = 0; i < caihua.length; i++) {
            editor.putBoolean((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), caihua[i]);
        }
        gui++;
        for (int i = 0; i < roleEquip.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquip[i]);
        }
        gui++;
        for (int i = 0; i < roleEquip.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquipProperty[i]);
        }
        gui++;
        for (int i = 0; i < roleEquip.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquipLevel[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquipBox[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquipBoxProperty[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), roleEquipBoxLevel[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), storeHouseBox[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), storeHouseBoxProperty[i]);
        }
        gui++;
        for (int i = 0; i < roleEquipBox.length; i++) {
            editor.putInt((new StringBuilder()).append(gui).append("_")
                    .append(i).toString(), storeHouseBoxLevel[i]);
        }
        gui++;
        editor.putInt((new StringBuilder()).append(gui).toString(),
                zhangid);
        // commit writes synchronously, but its boolean result is not checked; the slot flag below
        // is set either way.
        editor.commit();
//..保存存档指令
        cundangb[Recordid] = true;  //...标记该存档位已有存档
        datasavecun();
        datasavedang();
        if (state != 101) state = 96;


    }
    public static Image[][] imgFu;

    /**
     * Tests a fixed 75 x 87 wind rectangle against sp2's collision box. Both rectangles are
     * shifted by the same x and y.
     */
    public boolean Feng_impactBox(Sprite sp1, Sprite sp2)//...风的碰撞
    {
        // The top edge depends on imgFu[3][1], which must be loaded before this runs.
        int spx = x + Sprite.fengX + Sprite.fengLineX - 20,
                spy = y + Sprite.fengLineY - imgFu[3][1].getHeight() + role.height + 10 + Sprite.fengY,
                w = 75;
        int h = 87;

        // getColBox offsets are taken from mapx and from mapy plus the sprite's height. Width is
        // box 2 minus box 0, and height is box 3 minus box 1. For a box of (-8, -20, 8, 0), mw is
        // 16 and mh is 20.
        int mx = x + sp2.mapx + sp2.getColBox(0),
                my = y + sp2.mapy + sp2.height + sp2.getColBox(1),
                mw = sp2.getColBox(2) - sp2.getColBox(0),
                mh = sp2.getColBox(3) - sp2.getColBox(1);

        //..传入两个区域 spx,spy,w,h,mx,my,mw,mh
        return bolTouch(spx, spy, w, h, mx, my, mw, mh);
    }


}
