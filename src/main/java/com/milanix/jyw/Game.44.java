package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

public class Game extends Canvas implements Runnable {

    public static int gameWidth;// 游戏的宽度
    static int x;// 地图的坐标点X
    static int y;// 地图的坐标点Y
    static final Font smallFont;
    public String[] str_win;//获胜说明
    public String str_zhumissionwin;

    /**
     * Sets the reward text for mission wlmap, one case per mission from 0 to 41, then rebuilds
     * str_win from it.
     */
    public void zhu_sprmissionwin(int wlmap) {//任务奖励说明
        switch (wlmap) {
            case 0:
                str_zhumissionwin = "修为+50\n"
                                 +  "火符1级*1\n"
                                 +  "斗星剑+1*1";
                break;
            case 1:
                str_zhumissionwin = "修为+50\n"
                                 +  "幽兰花*5\n"
                    +  "幸运宝石*1";
                break;
            case 2:
                str_zhumissionwin = "修为+50\n"
                                 +  "冰符1级*1\n"
                                 +  "五色项链+1*1";
                break;
            case 3:
                str_zhumissionwin = "修为+50\n"
                                 + "祝福*1";
                break;
            case 4:
                str_zhumissionwin = "修为+50\n"
                                 +  "金针*5\n"
                                 +  "减伤宝石*1";
                break;
            case 5:
                str_zhumissionwin = "修为+50\n"
                                 + "雷符1级*1";
                break;
            case 6:
                str_zhumissionwin = "修为+50\n"
                                 + "金针*5";
                break;
            case 7:
                str_zhumissionwin = "修为+50\n"
                                 + "毒符1级*3\n"
                                 +  "阳耀剑+1*1";
                break;
            case 8:
                str_zhumissionwin = "修为+50\n"
                                 + "祝福*1";
                break;
            case 9:
                str_zhumissionwin = "修为+50\n"
                                 + "火符1级*1\n"
                                 + "无视宝石*1";
                break;
            case 10:
                // Here the 修为 line comes last, so code that reads str_win by position cannot
                // assume the first line is always 修为.
                str_zhumissionwin = "长剑+2\n"
                                 +  "胸甲+1\n"
                                 +  "水晶项链+1\n"
                                 +  "修为+50";
                break;

            case 11:
                str_zhumissionwin = "修为+30\n"
                                 + "香草*5\n"
                                 + "火符1级*1";
                break;

            case 12:
                str_zhumissionwin =  "修为+30\n"
                                 +  "灵草*5\n"
                                 +  "祝福*1";
                break;

            case 13:
                str_zhumissionwin = "修为+30\n"
                                 +  "灵草*5\n"
                                 +  "冰符1级*1";
                break;
            case 14: //无视宝石
                str_zhumissionwin = "修为+30\n"
                                 +  "香草*5\n"
                                 +  "无视宝石*1";
                break;
            case 15:
                str_zhumissionwin =  "修为+30\n"
                                 +  "灵草*5\n"
                                 + "雷符1级*1";
                break;
            case 16:
                str_zhumissionwin =  "修为+30\n"
                                 + "毒符1级*2\n"
                                 +  "牛皮靴*1\n"
                                 +  "传灯戒*1";
                break;
            case 17:
                str_zhumissionwin = "修为+40\n"
                                 +  "金针*5\n"
                                 +  "暴击*1";
                break;
            case 18:
                str_zhumissionwin =  "修为+40\n"
                                 + "祝福*1\n"
                                 +  "牛皮靴+1*1";
                break;
            case 19:
                str_zhumissionwin =  "修为+40\n"
                                 +  "祝福*1\n"
                                 +  "传灯戒+1*1";
                break;
            case 20:
                str_zhumissionwin =  "修为+40\n"
                                 + "金针*5\n"
                                 +  "幸运宝石*1\n"
                                 +  "青铜剑+2";
                break;
            case 21:
                str_zhumissionwin =  "修为+40\n"
                                 + "祝福*1\n"
                                 + "五色项链,铠甲";
                break;
            case 22:
                str_zhumissionwin =  "修为+40\n"
                                 +  "金针*5\n"
                                 +  "暴击*1";
                break;
            case 23:
                str_zhumissionwin =  "修为+50\n"
                                 +  "幽兰花*5\n"
                                 +  "斗星剑*1";
                break;
            case 24:
                str_zhumissionwin =  "修为+60\n"
                                 +  "七叶莲*5\n"
                                 +  "生命宝石*1\n"
                                 +  "阳耀剑*1";
                break;
            case 25:
                str_zhumissionwin =  "修为+60\n"
                                 +  "祝福*1\n"
                                 +  "火炼甲";
                break;
            case 26:
                str_zhumissionwin = "修为+60\n"
                                 + "祝福*1\n"
                                 +  "玉流戒";
                break;
            case 27:
                str_zhumissionwin =  "修为+60\n"
                                 + "七叶莲*5\n"
                                 +  "减伤宝石*1";
                break;
            case 28:
                str_zhumissionwin =  "修为+60\n"
                                 + "七色花*5\n"
                                 +  "无视宝石*1";
                break;
            case 29:
                str_zhumissionwin =  "修为+60\n"
                                 +  "冰符2级*1\n"
                                 +  "祝福*1";
                break;
            case 30:
                str_zhumissionwin =  "修为+60\n"
                                 +  "火符2级*1\n"
                                 +  "玄铁重剑*1";
                break;
            case 31:
                str_zhumissionwin =  "修为+60\n"
                                 +  "七叶莲*5\n"
                                 +  "祝福*1";
                break;
            case 32: //雷符2级*1
                str_zhumissionwin =  "修为+80\n"
                                 + "雷符2级*1";
                break;
            case 33:
                str_zhumissionwin = "修为+80\n"
                                 +  "冰符2级*1\n"
                                 + "祝福*1";
                break;
            case 34:
                str_zhumissionwin =  "修为+80\n"
                                 +  "天寒草*5\n"
                                 +  "幸运宝石*1";
                break;
            case 35:
                str_zhumissionwin = "修为+80\n"
                                 +  "七色花*5\n"
                                 + "灵魂*1";
                break;
            case 36:
                str_zhumissionwin = "修为+80\n"
                                 +  "风符2级*1";
                break;
            case 37:
                str_zhumissionwin = "修为+80\n"
                                 + "七色花*5";
                break;
            case 38:
                str_zhumissionwin =  "修为+80\n"
                                 +  "天寒草*5\n"
                                 +  "暴击*1";
                break;
            case 39:
                str_zhumissionwin =  "修为+80\n"
                                 +  "火符2级*1";
                break;
            case 40:
                str_zhumissionwin = "修为+110\n"
                                 + "餐风竹*5\n"
                                 + "火符3级*1\n"
                                 + "冰符3级*1";
                break;
            case 41:
                str_zhumissionwin = "修为+110\n"
                                 +  "灵脂*5\n"
                                 +  "雷符3级*1\n"
                                 + "破防符3级*1";
                break;
            // Any wlmap outside 0..41 leaves str_zhumissionwin as it was, so the recomputation
            // below re-wraps the previous mission's text (or whatever the field held before any
            // call).
            default:
                break;
        }
        // This runs for every wlmap, including the default case, so str_win is always rebuilt from
        // the current str_zhumissionwin. Each reward sits on its own '\n'-separated line, and the
        // same '\n' is handed to parseTxt with a width 20 less than gameWidth.
        str_win = parseTxt(str_zhumissionwin, gameWidth - 20, smallFont, '\n');
    }

    // 子弹与精灵碰撞框的检测
    public boolean zidan_impactBox(Sprite zs, Sprite s) {
        // The facing flag decides whether zispeed is added or subtracted, so the bullet's box
        // moves to the opposite side of ziX when the facing changes.
        if (zs.face == 1) {
            // Bullet box: 4x4 with its left edge at x + zispeed + ziX + 14 and its top at y + ziY
            // + 28. For example, x=0, y=0, ziX=100, zispeed=10, ziY=50 gives (124, 78). The sprite
            // box is shifted by the same x and y, so both are compared in one coordinate space.
            // Its width and height come from getColBox(2)-getColBox(0) and
            // getColBox(3)-getColBox(1), and its top is also offset by s.height.
            return bolTouch(x + zs.zispeed + zs.ziX + 18 - 4, y + zs.ziY + 38 - 10, 4, 4,
                    x + s.mapx + s.getColBox(0), y + s.mapy + s.height + s.getColBox(1),
                    s.getColBox(2) - s.getColBox(0), s.getColBox(3) - s.getColBox(1));
        } else {
            // Every face value other than 1 takes this branch. The bullet's left edge is x -
            // zispeed + ziX - 16; for example, x=0, ziX=100, zispeed=10 gives 74, against 124 in
            // the face==1 branch. The 4x4 box and the vertical offset match the branch above.
            return bolTouch(x - zs.zispeed + zs.ziX - 20 + 4, y + zs.ziY + 38 - 10, 4, 4,
                    x + s.mapx + s.getColBox(0), y + s.mapy + s.height + s.getColBox(1),
                    s.getColBox(2) - s.getColBox(0), s.getColBox(3) - s.getColBox(1));

        }
    }

}
