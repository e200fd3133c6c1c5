package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 主游戏类
 */
public class Game extends Canvas implements Runnable {
    public static int deviceID;
    public static int gameHeight;
    public static int gameWidth;
    public static boolean isMan;
    static byte state;
    static int time;
    static final String[] TXT_NAME_EQUIP;
    static final Font smallFont;
    public byte colorType;
    public int equipBoxFocusIndex;
    public int equipBoxLineIndex;
    public int equipFocusIndex;
    private Image[] equipImg;
    public boolean heb;
    int height;
    private Image[] imgSkill;
    public Image imgduanzao;
    public Image imgrenwujl;
    public Image imgshan;
    private byte listColor;
    int listHeight;
    int listWidth;
    int menuPoint;
    Image numberImg;
    public int rwjl_id;
    public int rwjl_time;
    public int rwjl_zz;
    String[] selString;
    public int shanid;
    public int shantime;
    public byte showMessTime;
    byte[] skillPointToShotCut;
    public String strMessage;
    public String[] str_win;
    public int str_winY;
    public Image[][] imgrenwu;
    public boolean[] rwjl_b;
    public boolean[][] missionwc;
    public boolean[][] lingqu;
    public int[][] missionwin_num;
    public String[][] str_missionwin;
    private int[] shotCutKey;
    final int fontHeight;
    final int fontWidth;
    final int[] color;
    int INT_ROLEQUIPBOX_MAXNUM;
    public Image imgmenubreak;
    private Image imgSpr;
    byte[] roleSmith;
    byte[] roleEquipMenu;
    private Image noImg;

    /**
     * Draws the mission reward list and current reward text.
     *
     */
    public void drawmissionwin(Graphics g) {
        // Paragraph A: load assets for this sub-menu on first use.
        if (imgrenwujl == null)
            imgrenwujl = loadImage("renwujl.png");
        // Paragraph B: compute how many rows fit in the list area, then show the tab head.
        int listSpace = 160 - fontHeight;
        g.setClip(0, 0, gameWidth, gameHeight);
        g.setColor(0);
        g.fillRect(0, 0, gameWidth, gameHeight);
        drawGameMenu(g, 0);
        g.drawImage(imgrenwujl, 0, gameHeight, Graphics.BOTTOM | Graphics.LEFT);
        g.drawImage(imgrenwu[0][0], gameWidth / 4 + 20, 5, Graphics.TOP | Graphics.HCENTER);
        // The integer division puts the second tab near three quarters of the width. For example,
        // width 240 gives 160, and the first tab sits at 80.
        g.drawImage(imgrenwu[1][0], gameWidth / 2 * 3 / 2 - 20, 5, Graphics.TOP | Graphics.HCENTER);
        // rwjl_zz picks the highlighted tab, and it also selects which tab's arrays the rows read.
        if (rwjl_zz == 0)
            g.drawImage(imgrenwu[0][1], gameWidth / 4 + 20, 5, Graphics.TOP | Graphics.HCENTER);
        else
            g.drawImage(imgrenwu[1][1], gameWidth / 2 * 3 / 2 - 20, 5, Graphics.TOP | Graphics.HCENTER);
        // This is the number of rows that fit. For example, fontHeight 16 gives listSpace 144 and
        // vm 9. Rows are spaced fontHeight + 2 apart.
        int vm = listSpace / fontHeight;
        g.setColor(0xffffff);
        // Paragraph C: draw rows, using a scroll window so the selected row stays visible when the list is long.
        for (int i = 0; i < vm; i++) {
            // Once the cursor passes the last visible row, the window starts at rwjl_id - (vm - 1)
            // so the selected row is always the bottom one. For example, vm = 9 and rwjl_id = 12
            // shows rows 4 to 12. Indices never exceed rwjl_id, so rwjl_id must be a valid row.
            if (rwjl_id > vm - 1) {
                // missionwc is indexed by the mission number taken from missionwin_num, while
                // str_missionwin and lingqu are indexed by row position. Keep the two kinds of
                // index apart.
                drawRimString2(g, str_missionwin[rwjl_zz][rwjl_id + i - (vm - 1)] + (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (vm - 1)]] ? "(完成)" : ""), 15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (vm - 1)]] ? -1 : 0xbfb6b6));
                drawRimString2(g, (lingqu[rwjl_zz][rwjl_id + i - (vm - 1)] ? "已领" : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (vm - 1)]] ? "领取" : "无法领取")), gameWidth - (lingqu[rwjl_zz][rwjl_id + i - (vm - 1)] ? fontWidth * 3 : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (vm - 1)]] ? fontWidth * 2 : fontWidth * 4)) - 15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, (lingqu[rwjl_zz][rwjl_id + i - (vm - 1)] ? 0xff0000 : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][rwjl_id + i - (vm - 1)]] ? 0x00ff00 : 0x69a569)));
            } else {
                // When not scrolled, this guard skips empty rows if the tab has fewer missions
                // than vm.
                if (i < missionwin_num[rwjl_zz].length) {
                    drawRimString2(g, str_missionwin[rwjl_zz][i] + (missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? "(完成)" : ""), 15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, (missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? -1 : 0xbfb6b6));
                    drawRimString2(g, (lingqu[rwjl_zz][i] ? "已领" : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? "领取" : "无法领取")), gameWidth - (lingqu[rwjl_zz][i] ? fontWidth * 3 : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? fontWidth * 2 : fontWidth * 4)) - 15, fontHeight + 15 + (fontHeight + 2) * i, 0, 0, (lingqu[rwjl_zz][i] ? 0xff0000 : (missionwc[rwjl_zz][missionwin_num[rwjl_zz][i]] ? 0x00ff00 : 0x69a569)));
                }
            }
        }
        // When the list is scrolled, the cursor is pinned to the last visible row, matching the
        // window above.
        if (rwjl_id > vm - 1)
            g.drawImage(imgSpr, gameWidth - fontWidth - 15, fontHeight + 20 + (vm - 1) * (fontHeight + 2), 0);
        else
            g.drawImage(imgSpr, gameWidth - fontWidth - 15, fontHeight + 20 + rwjl_id * (fontHeight + 2), 0);
        // Paragraph D: draw the notice banner behind any active reward message.
        for (int j = 0; j < 3; j++) {
            if (rwjl_b[j]) {
                g.setColor(0x7B4513);
                g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, smallFont.getHeight() + 10);
                g.setColor(0x000000);
                g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, gameHeight / 2 - smallFont.getHeight() / 2 - 5);
                g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5, gameWidth, gameHeight / 2 + smallFont.getHeight() / 2 + 5);
            }
        }
        // Only the first set flag shows its text. The shared rwjl_time counts 0..20, so a message
        // lasts 21 draws before its flag is cleared.
        if (rwjl_b[0]) {
            g.setColor(0xff0000);
            g.drawString("任务没有完成无法领取", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            if (rwjl_time < 20)
                rwjl_time++;
            else {
                rwjl_time = 0;
                rwjl_b[0] = false;
            }
        } else if (rwjl_b[1]) {
            g.setColor(0x00ff00);
            g.drawString("领取成功", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            if (rwjl_time < 20)
                rwjl_time++;
            else {
                rwjl_time = 0;
                rwjl_b[1] = false;
            }
        } else if (rwjl_b[2]) {
            g.setColor(0xff0000);
            g.drawString("无法再次领取", gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            if (rwjl_time < 20)
                rwjl_time++;
            else {
                rwjl_time = 0;
                rwjl_b[2] = false;
            }
        }
        // Paragraph E: bottom reward marquee.
        g.setClip(0, gameHeight - 110, gameWidth, 100);
        // The heading is redrawn at the same spot on each pass. If str_win is empty, nothing is
        // drawn, not even the heading.
        for (int i = 1; i < str_win.length + 1; i++) {
            g.setColor(0x00ff00);
            g.drawString("奖励物品：", gameWidth >> 1, gameHeight - 10 + str_winY + (fontHeight + 1) * 0, Graphics.TOP | Graphics.HCENTER);
            g.setColor(0xffff00);
            g.drawString(str_win[i - 1], gameWidth >> 1, gameHeight - 10 + str_winY + (fontHeight + 1) * i, Graphics.TOP | Graphics.HCENTER);
        }
        // The marquee rises 4 pixels per frame. It restarts once the heading and all lines have
        // passed above the 110-pixel clip. For example, 2 items at fontHeight 16 reset below -161.
        str_winY -= 4;
        if (str_winY < -110 - (str_win.length + 1) * (fontHeight + 1))
            str_winY = 0;
    }

    /**
     * Draws an animated sprite that alternates between two 35-pixel-wide frames.
     *
     */
    public void drawqizi(Graphics g, Image img, int x, int y) {
        g.setClip(x, y, 35, 36);
        // time / 3 % 2 switches between the two frames every 3 ticks. The clip hides the frame
        // that is not shown.
        g.drawImage(img, x - (time / 3 % 2) * 35, y, 0);
        g.setClip(0, 0, gameWidth, gameHeight);
    }

    public void drawquan(Graphics g, int x, int y) {}

    /**
     * Draws the shortcut-key settings panel.
     *
     */
    public void drawsetting(Graphics g) {
        int width;
        int x;
        width = 40;
        // Paragraph A: compute centered layout metrics for this menu screen.
        x = (gameWidth - 0 - width) >> 1;
        drawFrame(g, 0, 0, gameWidth, gameHeight, false);
        drawFrame(g, 0, 0, gameWidth + 0, 77, true);
        // Paragraph B: arrows on both sides of the skill slot.
        g.setClip(0, 0, gameWidth, gameHeight);
        drawArr(g, (x) - 15, 25, 0, 0);
        // This arrow mirrors the left one across the screen width.
        drawArr(g, gameWidth - ((x) - 15) - 0, 25, 0, 1);
        g.setClip(0, 0, gameWidth, gameHeight);
        // Paragraph C: the selected skill with its current shortcut key.
        drawFrame(g, x, 10, width, 40, false);
        drawBox(g, (x) + 2 + 9, 21);
        g.drawImage(imgSkill[menuPoint], x + 9 + 3, 22, 0);
        // The number shown is the key bound to the selected skill, looked up through
        // skillPointToShotCut.
        drawNumber(g, "" + shotCutKey[skillPointToShotCut[menuPoint]], numberImg, (x) + 9 + 13, 32);
        g.setClip(0, 0, gameWidth, gameHeight);
        if (!isMan)
            ;
        drawFrame(g, 0, 77, gameWidth + 0, 40, false);
        if (state == 40) {
            // These are the key digits offered. equipFocusIndex indexes this array while state is
            // 40.
            int[] gsl = { 0, 1, 3, 7, 9 };
            int x0 = 0;
            x0 += 4;
            // Paragraph D: the selectable key numbers, with the cursor on the focused one.
            for (int i = 0; i < gsl.length; i++) {
                drawNumber(g, "" + gsl[i], numberImg, x0 + 30 * i, 82);
                if (i == equipFocusIndex) {
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.drawImage(imgSpr, x0 + 30 * i, 83 + time / 3 % 3, 0);
                }
            }
        }
        g.setClip(0, 0, gameWidth, gameHeight);
        drawFrame(g, 0, 117, gameWidth + 0, gameHeight - 77 + 40 - 4, false);
        if (state == 46 || state == 40) {
            String dsMenu = "进入设置";
            // charCount sets the frame width in character cells, one more than the label's length.
            int charCount = 5;
            if (state == 40) {
                dsMenu = "设置";
                charCount = 3;
            }
            // Draws a display menu option.
            drawFrame(g, 0, gameHeight + 0 + 0 - fontHeight - 10, charCount * fontWidth, fontHeight + 10, false);
            g.setColor(0xffffff);
            g.drawString(dsMenu, 6, gameHeight - fontHeight - 6, 0);
            if (state == 46) {
                g.drawString("按确定键可进入重新", gameWidth >> 1, gameHeight - height * 3 + 5, Graphics.TOP | Graphics.HCENTER);
                g.drawString("设置此技能键位界面", gameWidth >> 1, gameHeight - height * 4 + 5, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawString("按左右键选择", gameWidth >> 1, gameHeight - height * 3 + 5, Graphics.TOP | Graphics.HCENTER);
                g.drawString("按“设置”确定", gameWidth >> 1, gameHeight - height * 4 + 5, Graphics.TOP | Graphics.HCENTER);
            }
        } else if (state == 4) {
            // Draws the message dialog.
            drawFrame(g, (gameWidth - listWidth - 10) >> 1, gameHeight - 10 - listHeight, listWidth + 7, listHeight, false);
            g.setColor(0xffffff);
            g.drawString("设置成功", gameWidth >> 1, gameHeight - 10 - listHeight + 2, Graphics.TOP | Graphics.HCENTER);
        }
        // Device 1 puts this image bottom-left, and all others put it bottom-right.
        if (deviceID == 1)
            g.drawImage(noImg, 0, gameHeight, Graphics.BOTTOM | Graphics.LEFT);
        else
            g.drawImage(noImg, gameWidth, gameHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * Draws a simple flash effect by toggling frames over time.
     *
     */
    public void drawshan(Graphics g, int x, int y) {
        g.setClip(x, y, 11, 11);
        // The strip holds 11-pixel frames. Over a 7-draw cycle the frames run 0,1,1,2,2,3,3, so
        // the image needs at least 4 frames.
        g.drawImage(imgshan, x - shanid * 11, y, 0);
        shantime++;
        if (shantime % 2 == 1)
            shanid++;
        // Once shantime passes 6, both counters reset so the flash loops from frame 0.
        if (shantime > 6) {
            shantime = 0;
            shanid = 0;
        }
        g.setClip(0, 0, gameWidth, gameHeight);
    }

    /**
     * Draws the smithing/equipment enhancement screen.
     *
     */
    public void drawsmith(Graphics g) {
        //绘制背景
        g.setClip(0, 0, gameWidth, gameHeight);
        g.drawImage(imgmenubreak, 0, 0, 0);
        drawRimString3(g, "物品锻造", (gameWidth - fontWidth * 4) >> 1, 7, 0, 0xf6b72b);
        g.drawImage(imgduanzao, 120, 0, 0);
        // 绘制和显示锻造装备栏显示
        int x[] = { 189, 275, ((gameWidth - 84) >> 1), ((gameWidth - 84) >> 1) + 21, ((gameWidth - 84) >> 1) + 42, ((gameWidth - 84) >> 1) + 63 };
        int y[] = { 131, 131, gameHeight - 45, gameHeight - 45, gameHeight - 45, gameHeight - 45 };
        byte[] temp = roleSmith;
        // heb is true only when both forge slots hold an item.
        if (roleSmith[0] > 0 && roleSmith[1] > 0)
            heb = true;
        else
            heb = false;
        for (byte i = 0; i < x.length; i++) {
            drawBox(g, x[i], y[i]);
            // Slots 0-1 read roleSmith and slots 2-5 read roleEquipMenu[i - 2]. A value of 1 or
            // more is an index into equipImg.
            if ((i < 2 && roleSmith[i] >= 1) || (i >= 2 && roleEquipMenu[i - 2] >= 1)) {
                byte temp2 = (i < 2 && roleSmith[i] >= 1) ? roleSmith[i] : roleEquipMenu[i - 2];
                g.drawImage(equipImg[temp2], x[i] + 3, y[i] + 3, 0);
            }
        }
        for (byte i = 0; i < x.length; i++) {
            // A focus index below 2 targets a forge slot. Otherwise the inventory focus is mapped
            // to its visible column by subtracting the scroll offset equipBoxLineIndex.
            if (equipFocusIndex < 2 && i == equipFocusIndex || equipFocusIndex >= 2 && i == equipBoxFocusIndex - equipBoxLineIndex + 2) {
                if (state == 81)
                    g.drawImage(imgSpr, x[i] + 10, y[i] + time / 3 % 3, 0);
                if (equipFocusIndex >= 2) {
                    if (roleEquipMenu[i - 2] > 0) {
                        int colorFff = 0xffffff;
                        // listColor decides the name color first. Only when it matches none of
                        // these do item ids above 53 turn yellow.
                        if (listColor == 1)
                            colorFff = 0x1eff00;
                        else if (listColor == 2)
                            colorFff = 0x70dd;
                        else if (listColor == 3)
                            colorFff = 0xa335ee;
                        else if (roleEquipMenu[i - 2] > 53)
                            colorFff = 0xf7fa00;
                        // Item ids start at 1 while TXT_NAME_EQUIP starts at 0, hence the - 1.
                        drawRimString3(g, TXT_NAME_EQUIP[roleEquipMenu[i - 2] - 1], (gameWidth - TXT_NAME_EQUIP[roleEquipMenu[i - 2] - 1].length() * fontWidth) >> 1, gameHeight - 65, 0, colorFff);
                    }
                }
            }
        }//end for
        // 绘制箭头
        if (state == 81) {
            if (equipBoxFocusIndex > 0) {
                drawArr(g, x[2] - 18, y[5] + 4, 0, 0);
            }
            // The arrows appear only when there is inventory to scroll toward on that side.
            if (equipBoxFocusIndex < INT_ROLEQUIPBOX_MAXNUM - 1) {
                drawArr(g, x[5] + 30, y[5] + 4, 0, 1);
            }
        }
        // 绘制锻造炉内的相关菜单
        if (state == -24 || state == -22 || state == -24) {
            int sx = (gameWidth - fontWidth * 4) / 2;
            int sy = (gameHeight - fontHeight * 4) / 2;
            drawFrame(g, sx, sy, gameWidth - sx * 2, gameHeight - sy * 2, false);
            g.setColor(0xffffff);
            for (int i = 0; i < selString.length; i++) {
                if (menuPoint == i)
                    drawRimString3(g, selString[i], (gameWidth - fontWidth * 2) >> 1, sy + fontHeight / 2 + fontHeight * i, 0, 0xfd9900);
                else
                    drawRimString3(g, selString[i], (gameWidth - fontWidth * 2) >> 1, sy + fontHeight / 2 + fontHeight * i, 0, 0xffffff);
            }
            g.drawImage(imgSpr, gameWidth - sx - 20, sy + fontHeight / 2 + menuPoint * fontHeight + time / 3 % 3, 0);
        } else if (state == -23 || state == -25) {
            int sx = gameWidth / 4;
            int sy = 15;
            drawFrame(g, sx, sy, gameWidth / 2, gameHeight - 30, false);
            drawEquipString(g, 30, 38);
        }
        if (state == 35 || state == 37 || state == 32 || state == 36 || state == 33 || state == 34 || state == 31) {
            if (showMessTime > 0) {
                // The message counts down once per draw and disappears when it reaches 0.
                showMessTime--;
                drawFrame(g, 0, (gameHeight - fontHeight) >> 1, gameWidth, fontHeight + 10, false);
                g.setColor(color[colorType]);
                // Shift binds looser than minus, so this is (gameHeight - fontHeight) >> 1, plus
                // 4.
                drawRimString3(g, strMessage, (gameWidth - strMessage.length() * fontWidth) >> 1, (gameHeight - fontHeight >> 1) + 4, 0, color[colorType]);
            }
        }
    }
}
