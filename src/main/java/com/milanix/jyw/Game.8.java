package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {

    int cellWidth;
    int cellHeight;

    static Sprite role;

    int height;

    int _kong;

    String sceneName;
    private int mapNameCtr;

    public Image imgmenubreak;

    static byte state;

    byte State_Sub_Action = 0;

    final int fontWidth;
    final int fontHeight;

    public int strHang;
    public int strHang2;
    public boolean fanyeb;
    public boolean fanyeb2;

    private byte listColor;

    byte maskCombatState;

    String[] lst_string;
    String tacktemp;

    Image imgDia;

    static int time;
    static int x;
    static int y;
    private int open;

    public static int gameWidth;
    public static int gameHeight;

    public static Image[][] imgFu;

    public static Image[][] imgFuicon;

    public static ScriptVariable[] vVariable;

    public boolean iscaoyao;

    public static boolean fujieshao;

    public static int fengtime;

    private Image imgHP;
    private Image imgMP;
    private Image imgHead;
    private Image imgBack;
    public Image[] imgquan;
    public Image[] imgbei;
    public boolean[] caihua;


    private Animation animMapNameShow;
    private Image[] imgMapNameShow;
    public static Image imgFudi;


    public boolean chumobei;
    public int beitime;

    private Image imgRain;

    public static int jiaochengStep;

    public boolean jnbaoqi;

    public boolean fzbaoqi;

    public int baoqiID;

    public boolean isbaoshi;

    private void drawEquipString(Graphics g, int sx, int sy) {
        g.setColor(0xffffff);
        for (int i = 0; i < lst_string.length; i++) {
            if (listColor == 0) {
                if (isbaoshi) {
                    if (i == 0) {
                        g.setColor(0xF7FA00);
                        g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                    } else if (i == 1) {
                        g.setColor(0xffffff);
                        g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        if (state == -21 && i == lst_string.length - 1) {
                            g.setColor(0xffffff);
                            g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                        } else {
                            g.setColor(0x1EFF00);
                            g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                        }
                    }
                } else {
                    g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                }
            } else {
                if (i == 0) {
                    if (listColor == 1) {
                        g.setColor(0x1EFF00);
                    } else if (listColor == 2) {
                        g.setColor(0x70dd);
                    } else if (listColor == 3) {
                        g.setColor(0xA335EE);
                    }
                    g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                } else if (i > 0 && i < 4) {
                    g.setColor(0xffffff);
                    g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                } else {
                    if (state == -21 && i == lst_string.length - 1) {
                        g.setColor(0xffffff);
                        g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.setColor(0x1EFF00);
                        g.drawString(lst_string[i], gameWidth / 2, (fontHeight) * i + sy, Graphics.HCENTER | Graphics.TOP);
                    }
                }
            }
        }
        // The tips stack upward from 20 px above the bottom in steps of fontHeight + 2. They are
        // hidden when isbaoshi or iscaoyao is set, or in state 66.
        if (!isbaoshi && !iscaoyao && state != 66) {
            drawRimString2(g, "小提示：", gameWidth / 2, gameHeight - 20 - (fontHeight + 2) * 4, Graphics.HCENTER | Graphics.TOP, 0, 0xFF5400);
            drawRimString2(g, "京城的锻造店可升级！", gameWidth / 2, gameHeight - 20 - (fontHeight + 2) * 3, Graphics.HCENTER | Graphics.TOP, 0, 0xFF5400);
            drawRimString2(g, "装备等级最高 +9", gameWidth / 2, gameHeight - 20 - (fontHeight + 2) * 2, Graphics.HCENTER | Graphics.TOP, 0, 0xFF5400);
            drawRimString2(g, "装备三属性为全属性", gameWidth / 2, gameHeight - 20 - (fontHeight + 2) * 1, Graphics.HCENTER | Graphics.TOP, 0, 0xFF5400);
        }
    }

    public static int Futime;

    /**
     * fengtime is static and advances once per call, cycling 0 to 3 over four 75 px frames. The
     * clip shows one frame and is left set afterwards.
     */
    public static void drawFeng(Graphics g, int x, int y) {
        fengtime++;
        if (fengtime > 3) {
            fengtime = 0;
        }
        g.setClip(x, y, 75, 87);
        g.drawImage(imgFu[3][1], x - 75 * fengtime, y, 0);

    }


    /**
     * Four nested one-pixel borders are each inset by one. drawRect covers w + 1 pixels, so a fill
     * from x + 5 with width w - 9 fills exactly the area inside the innermost border.
     */
    private void drawFrame(Graphics g, int x, int y, int w, int h, boolean light) {
        g.setColor(0);
        g.drawRect(x + 1, y + 1, w - 2, h - 2);
        g.setColor(0xF8FB20);
        g.drawRect(x + 2, y + 2, w - 4, h - 4);
        g.setColor(0);
        g.drawRect(x + 3, y + 3, w - 6, h - 6);
        g.setColor(0x4A95B3);
        g.drawRect(x + 4, y + 4, w - 8, h - 8);
        g.setColor(0x2B596B);

        g.fillRect(x + 5, y + 5, w - 9, h - 9);
    }


    private void drawGameMenu(Graphics g, int index) {
        // The background is loaded once and then kept. The black fill covers any part of the
        // screen the image does not reach.
        if (imgmenubreak == null) {
            imgmenubreak = loadImage("/bg.png");
        }
        g.setColor(0x00);
        g.fillRect(0, 0, gameWidth, gameHeight);
        g.drawImage(imgmenubreak, 0, 0, 0);
    }

    public static int FutempID;
    public static int FutmepID2;
    public static int FutempX;
    public static int FutempY;
    public static int FuX;
    public static int FuY;
    public int FudiID;
    public boolean Fuxuanze;
    public static boolean FuXboolean;
    public static boolean FuYboolean;
    public int FujieshaoY;


    private void drawHp(Graphics g) {
        // The map name banner runs only when jiaochengStep is 0.
        if (jiaochengStep == 0) {
            drawMap(g);
        }
        g.setClip(0, 0, gameWidth, gameHeight);
        // The five markers show only while vVariable[2] holds 12 and neither state -34 nor -53 is
        // active. caihua needs at least five entries.
        if (vVariable[2].value == 12 && maskCombatState != -34 && state != -34 && state != -53) {
            if (!caihua[0]) {
                // The markers bob by 0 to 2 px, changing every third tick of time.
                g.drawImage(imgquan[3], cellWidth * 2 + x, cellHeight * 11 + y - 45 + time / 3 % 3, 0);
            }
            if (!caihua[1]) {
                g.drawImage(imgquan[3], cellWidth * 19 + x, cellHeight * 7 + y - 45 + time / 3 % 3, 0);
            }
            if (!caihua[2]) {
                g.drawImage(imgquan[3], cellWidth * 16 + x, cellHeight * 27 + y - 45 + time / 3 % 3, 0);
            }
            if (!caihua[3]) {
                g.drawImage(imgquan[3], cellWidth * 30 + x, cellHeight * 4 + y - 45 + time / 3 % 3, 0);
            }
            if (!caihua[4]) {
                g.drawImage(imgquan[3], cellWidth * 17 + x, cellHeight * 34 + y - 45 + time / 3 % 3, 0);
            }
        }

        if (maskCombatState == -53 || maskCombatState == -34 || state == -45) {
            g.drawImage(imgHead, 0, 0, 0);
            g.drawImage(imgBack, 36, 32, 0);
            // Multiplying before dividing keeps integer precision: hp 30 of 120 on a 60 px bar
            // clips to 15 px. maxHp and maxMp must not be zero. The clip is reset after each bar
            // so that later drawing is not cut.
            g.setClip(36, 32, role.hp * imgHP.getWidth() / role.maxHp, imgHP.getHeight());
            g.drawImage(imgHP, 36, 32, 0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(imgBack, 36, 43, 0);
            g.setClip(36, 43, role.mp * imgMP.getWidth() / role.maxMp, imgMP.getHeight());
            g.drawImage(imgMP, 36, 43, 0);
            g.setClip(0, 0, gameWidth, gameHeight);
            if (role.jingyan2) {
                g.drawImage(imgbei[0], 50, 5, 0);
                if (chumobei) {
                    beitime++;
                    if (beitime > 50) {
                        beitime = 0;
                        chumobei = false;
                    }
                    g.drawImage(imgbei[1], 80, 0, 0);
                }
            }

            // These are five slots around the role, indexed by FudiID, which must stay within 0 to
            // 4.
            int[][] xx = {{role.midLineX - role.width / 2 - 20, y + role.mapy - 30},
                    {role.midLineX - role.width / 2, y + role.mapy - 30},
                    {role.midLineX - role.width / 2 + 20, y + role.mapy - 30},
                    {role.midLineX - role.width / 2 - 20, y + role.mapy - 30 + 20},
                    {role.midLineX - role.width / 2 + 20, y + role.mapy - 30 + 20},};

            if (FuXboolean || FuYboolean) {
                g.setClip(0, 0, gameWidth, gameHeight);
                g.drawImage(imgFuicon[FutmepID2][1], 125, 10, 0);
            }

            // While no flight runs, the start point follows the selected slot, so a new flight
            // begins from the role's current position.
            if (!Fuxuanze) {
                FutempID = FudiID;
                FutempX = xx[FutempID][0];
                FutempY = xx[FutempID][1];
            }

            if (Fuxuanze) {
                g.setClip(0, 0, gameWidth, gameHeight);
                g.drawImage(imgFudi, FutempX + FuX, FutempY + FuY, 0);
                g.drawImage(imgFuicon[FutempID][0], FutempX + 2 + FuX, FutempY + 2 + FuY, 0);
                // The badge moves towards x 130 and y 10 by 1/Futime of its start distance each
                // frame, so Futime must not be zero. With FutempX 50 and Futime 8 the step is 10
                // px, and the X move ends once the badge reaches 120. Whichever axis arrives first
                // ends the flight, and either branch then shows the badge at the top. A start
                // already at or past the limit ends the flight on the first frame.
                if (FutempX + FuX < 130 - Math.abs((130 - FutempX)) / Futime) {
                    FuX += Math.abs(130 - FutempX) / Futime;
                } else {
                    FuX = 0;
                    Fuxuanze = false;
                    FuXboolean = true;
                    FutmepID2 = FutempID;
                    FujieshaoY = 0;
                    // Tutorial step 12 and step 0 never raise fujieshao.
                    if (jiaochengStep > 0 && jiaochengStep != 12) {
                        fujieshao = true;
                    }
                }
                if (FutempY + FuY > 10 + Math.abs((10 - FutempY)) / Futime) {
                    FuY -= Math.abs(10 - FutempY) / Futime;
                } else {
                    FuY = 0;
                    Fuxuanze = false;
                    FuYboolean = true;
                    FutmepID2 = FutempID;
                    FujieshaoY = 0;
                    if (jiaochengStep > 0 && jiaochengStep != 12) {
                        fujieshao = true;
                    }
                }
            }


            // Both effects share baoqiID and last ten frames each. fzbaoqi takes precedence when
            // both are set, and when it finishes it starts the role.Fuplay countdown.
            if (fzbaoqi) {
                if (baoqiID < 10) {
                    drawbaoqi(g);
                    baoqiID++;
                } else {
                    baoqiID = 0;
                    role.Fuplay = true;
                    fzbaoqi = false;
                }
            } else if (jnbaoqi) {
                if (baoqiID < 10) {
                    drawbaoqi(g);
                    baoqiID++;
                } else {
                    baoqiID = 0;
                    jnbaoqi = false;
                }
            }

            if (role.Fuplay) {
                int hhp = this.imgHead.getHeight();
                g.setColor(0x2A2A25);
                g.setClip(0, 0, gameWidth, gameHeight);
                g.drawRect(10, hhp, 90, 5);
                g.setColor(0xA5A390);
                g.fillRect(11, 1 + hhp, 89, 4);
                if (role.FuID == 0) {
                    g.setColor(0xff0000);
                } else if (role.FuID == 1) {
                    g.setColor(0x0DB2EA);
                } else if (role.FuID == 2) {
                    g.setColor(0xD708F6);
                } else if (role.FuID == 3) {
                    g.setColor(0xE0D427);
                } else if (role.FuID == 4) {
                    g.setColor(0x4DD42F);
                }
                // The bar shrinks from 89 px as Futime climbs. FutimeMax 200 with Futime 100 gives
                // 89 - 44 = 45 px. FutimeMax must not be zero.
                g.fillRect(11, 1 + hhp, 89 - role.Futime * 89 / role.FutimeMax, 4);
                // In state -45 the countdown is frozen, but the bar is still drawn.
                if (state != -45) {
                    if (role.Futime < role.FutimeMax) {
                        role.Futime++;
                    } else {
                        role.Fuplay = false;
                        role.Futime = 0;
                    }
                }
            }

            g.setClip(0, 0, gameWidth, gameHeight);
        }

    }

    private void drawJZFrame(Graphics g, int x, int y, int w, int h) {
        g.setColor(0x6F4514);
        g.drawRect(x, y, w, h);
        g.setColor(0x935613);
        g.fillRect(x + 1, y + 1, w - 2, h - 2);
        g.setColor(0xB37430);
        g.fillRect(x + 1, y + 3, w - 2, h - 6);
    }

    private void drawJcFrame(Graphics g) {
        // One extra tile covers the remainder: a 240 px screen gets 4 tiles of 65 px, reaching
        // 260.
        for (int i = 0; i < (gameWidth / 65 + 1); i++) {
            g.drawImage(imgDia, i * 65, gameHeight - 60, 0);
        }
    }


    private void drawMap(Graphics g) {
        // In states -34 and -53 the banner neither draws nor advances its counter.
        if (state == -34 || state == -53) {
            return;
        }
        int _x, _y;
        _x = (gameWidth - 80) >> 1;
        _y = (gameHeight >> 1) - 55;
        if (open == 0) {

            mapNameCtr++;
            animMapNameShow.draw(g, imgMapNameShow, _x + 40, _y, animMapNameShow.act[animMapNameShow.t3][animMapNameShow.t1 * 2], false, false);
            updateDraw(animMapNameShow);
            // The animation is frozen on frame 7, so the name, which is drawn while t1 is 7 to 21,
            // stays up until the counter runs out.
            if (animMapNameShow.t1 > 6) {
                animMapNameShow.t1 = 7;
            }
            if (animMapNameShow.t1 > 6 && animMapNameShow.t1 < 22) {
                g.setColor(0xffffff);
                g.setClip(0, 0, gameWidth, gameHeight);
                // The centring assumes every character of sceneName is fontWidth wide.
                drawRimString3(g, sceneName, (gameWidth - sceneName.length() * fontWidth) >> 1, _y - 9, 0, 0xffffff);
            }
            // After 35 frames the banner ends: open becomes 1, and the animation and its images
            // are released. Nothing here sets open back to 0.
            if (mapNameCtr > 34) {
                open = 1;
                animMapNameShow = null;
                imgMapNameShow = null;
            }

        }

    }

    public static void drawMirrorImage(Graphics g, Image num, int nPosX,
                                       int nPosY, int style) {

        // Transform 2 is Sprite.TRANS_MIRROR, a horizontal flip of the whole image.
        g.drawRegion(num, 0, 0, num.getWidth(),
                num.getHeight(), 2, nPosX, nPosY, style);
    }

    /**
     * Digits come from one strip of ten equal glyphs, 0 to 9 from left to right. Each character
     * gets its own clip cell, and the strip is shifted so that glyph n lands in cell i. With 8 px
     * glyphs and sx 0, the '5' of "52" draws the strip at -40, which shows strip pixels 40 to 48
     * in cell 0. The clip is left on the last cell.
     */
    public static void drawNumber(Graphics g, String num, Image image, int sx, int sy) {
        int h = image.getHeight();
        int width = image.getWidth() / 10;
        for (int i = 0; i < num.length(); i++) {
            // Only '0' to '9' map into the strip. Any other character shifts it so that the cell
            // shows pixels outside the glyphs.
            int n = num.charAt(i) - '0';
            g.setClip(i * width + sx, sy, width, h);
            g.drawImage(image, (i - n) * width + sx, sy, 0);
        }
    }


    /**
     * This uses the same strip as drawNumber, but sy is the bottom edge and the image is anchored
     * at its right edge. Adding width * 10 puts its left edge where drawNumber would. A single
     * digit sits in the cell at sx. Longer strings start one cell further left, so the second of
     * two digits also lands in the cell at sx.
     */
    public static void drawFuNumber(Graphics g, String num, Image image, int sx, int sy) {
        int h = image.getHeight();
        int width = image.getWidth() / 10;

        if (num.length() == 1) {
            for (int i = 0; i < num.length(); i++) {
                int n = num.charAt(i) - '0';
                g.setClip(i * width + sx, sy - h, width, h);
                g.drawImage(image, (i - n) * width + sx + width * 10, sy, Graphics.BOTTOM | Graphics.RIGHT);
            }
        } else {
            for (int i = 0; i < num.length(); i++) {
                int n = num.charAt(i) - '0';
                g.setClip(i * width + sx - width, sy - h, width, h);
                g.drawImage(image, (i - n) * width + sx + width * 10 - width, sy, Graphics.BOTTOM | Graphics.RIGHT);
            }
        }
    }

    private void drawPadFrame(Graphics g, String str, boolean type) {
        g.setColor(0x708999);
        int x = 0;
        int y = gameHeight - fontHeight - 5;
        // type true places the box at the bottom left and false at the bottom right. The box is
        // one character wider than the text.
        x = type ? 0 : (gameWidth - (str.length() + 1) * fontWidth);
        drawFrame(g, x, y, (str.length() + 1) * fontWidth, fontHeight + 5, true);
        g.setColor(0xffffff);
        drawRimString3(g, str, x + 5, y + 2, 0, 0xffffff);
    }

    private void drawRain(Graphics g) {
        g.setClip(0, 0, gameWidth, gameHeight);
        for (int i = 0; i < 30; i++) {
            g.drawImage(imgRain, getGod(gameWidth), getGod(gameHeight), 0);
        }
    }

    public boolean Tihuanb;
    public boolean Tihuanb2;
    public int TihuanID;
    public int TihuanID2;
    public int TihuanX;
    public int TihuanX2;
    public int Tihuannum;
    public int Tihuannum2;
    public int TihuanColor;
    public int TihuanColor2;


    // Draws the text, then redraws the highlighted characters of tacktemp outlined in their highlight colour.
    private void drawRimString(Graphics g, final String str, int x, int y,
                               int anchor, final int color) {
        int _ty;
        g.setColor(color);
        g.drawString(str, x, y, 0);
        // Positions are counted with 4 added to the index into tacktemp. A line holds (gameWidth -
        // 10) / fontWidth characters, which is 19 when gameWidth is 240 and fontWidth is 12.
        // Positions below one line times (strHang + 1) go on the upper text row, and the rest go
        // on the lower row.
        if (Tihuanb) {
            for (int i = 0; i < Tihuannum; i++) {
                if ((TihuanID + i + 4) < ((gameWidth - 10) / fontWidth) * (strHang + 1)) {
                    _ty = gameHeight - 8 - fontHeight * 2;
                } else {
                    _ty = gameHeight - 8 - fontHeight * 1;
                }
                if (((TihuanID + i + 4) / ((gameWidth - 10) / fontWidth)) > 0 && (TihuanID + i + 4) < ((gameWidth - 10) / fontWidth) * 2) {
                    if ((TihuanID + i + 4) < ((gameWidth - 10) / fontWidth)) {
                        TihuanX = (TihuanID + i + 4) - ((gameWidth - 10) / fontWidth);
                    } else if ((TihuanID + i + 4) == ((gameWidth - 10) / fontWidth)) {
                        if (i == 0) {
                            TihuanX = 0;
                        } else if (i == Tihuannum - 1) {
                            TihuanX = 1 - Tihuannum;
                        } else {
                            TihuanX = 1 - (Tihuannum - 1);
                        }
                    } else {
                        TihuanX = (TihuanID + i + 4) - ((gameWidth - 10) / fontWidth) - i;
                    }
                } else {
                    TihuanX = (TihuanID + 4);
                }
                // A character past the second line sets fanyeb. In sub-action 1 it is also moved
                // onto the upper row.
                if ((TihuanID + i + 4) >= ((gameWidth - 10) / fontWidth) * 2) {
                    fanyeb = true;
                    if (State_Sub_Action == 1) {
                        if (i == 0) {
                            TihuanX = ((TihuanID + i + 4) - ((gameWidth - 10) / fontWidth) * 2);
                        } else {
                            TihuanX = ((TihuanID + i + 4) - ((gameWidth - 10) / fontWidth) * 2 - (Tihuannum - 1));
                        }
                        _ty = gameHeight - 8 - fontHeight * 2;
                    }
                }
                // In sub-action 1 only the upper text row is visible, and the clip remains set
                // after this method returns.
                if (State_Sub_Action == 1) {
                    g.setClip(0, gameHeight - 8 - fontHeight * 2, gameWidth, fontHeight);
                }
                // Black copies shifted right, up and down form an outline before the colour is
                // drawn on top.
                g.setColor(0x000000);
                // TihuanID + Tihuannum must not exceed the length of tacktemp. When _kong is
                // positive, this highlight is drawn 3 columns further left.
                g.drawString("" + tacktemp.charAt(TihuanID + i), (TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth
                        + x, _ty, 0);

                g.drawString("" + tacktemp.charAt(TihuanID + i), (TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth
                        + x + 1, _ty, 0);

                g.drawString("" + tacktemp.charAt(TihuanID + i), (TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth
                        + x, _ty - 1, 0);

                g.drawString("" + tacktemp.charAt(TihuanID + i), (TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth
                        + x, _ty + 1, 0);

                // Colours 1 and 3 are the same green. Any other value leaves the character black.
                if (TihuanColor == 0) {
                    g.setColor(0x00C0FF);
                } else if (TihuanColor == 1) {
                    g.setColor(0x7BFF05);
                } else if (TihuanColor == 2) {
                    g.setColor(0xFF1705);
                } else if (TihuanColor == 3) {
                    g.setColor(0x7BFF05);
                }
                g.drawString("" + tacktemp.charAt(TihuanID + i), (TihuanX + i - (_kong > 0 ? 3 : 0)) * fontWidth
                        + x, _ty, 0);
            }
        }

        // The second highlight follows the same row rules but has no _kong shift.
        if (Tihuanb2) {
            for (int i = 0; i < Tihuannum2; i++) {
                if ((TihuanID2 + i + 4) < ((gameWidth - 10) / fontWidth) * (strHang2 + 1)) {
                    _ty = gameHeight - 8 - fontHeight * 2;
                } else {
                    _ty = gameHeight - 8 - fontHeight * 1;
                }
                if (((TihuanID2 + i + 4) / ((gameWidth - 10) / fontWidth)) > 0 && (TihuanID2 + i + 4) < ((gameWidth - 10) / fontWidth) * 2) {
                    if ((TihuanID2 + i + 4) < ((gameWidth - 10) / fontWidth)) {
                        TihuanX2 = (TihuanID2 + i + 4) - ((gameWidth - 10) / fontWidth);
                    } else if ((TihuanID2 + i + 4) == ((gameWidth - 10) / fontWidth)) {
                        if (i == 0) {
                            TihuanX2 = 0;
                        } else if (i == Tihuannum2 - 1) {
                            TihuanX2 = 1 - Tihuannum2;
                        } else {
                            TihuanX2 = 1 - (Tihuannum2 - 1);
                        }
                    } else {
                        TihuanX2 = (TihuanID2 + i + 4) - ((gameWidth - 10) / fontWidth) - i;
                    }
                } else {
                    TihuanX2 = (TihuanID2 + 4);
                }
                if ((TihuanID2 + i + 4) >= ((gameWidth - 10) / fontWidth) * 2) {
                    fanyeb2 = true;
                    if (State_Sub_Action == 1) {
                        if (i == 0) {
                            TihuanX2 = ((TihuanID2 + i + 4) - ((gameWidth - 10) / fontWidth) * 2);
                        } else {
                            TihuanX2 = ((TihuanID2 + i + 4) - ((gameWidth - 10) / fontWidth) * 2 - (Tihuannum2 - 1));
                        }
                        _ty = gameHeight - 8 - fontHeight * 2;
                    }
                }
                if (State_Sub_Action == 1) {
                    g.setClip(0, gameHeight - 8 - fontHeight * 2, gameWidth, fontHeight);
                }
                g.setColor(0x000000);
                g.drawString("" + tacktemp.charAt(TihuanID2 + i), (TihuanX2 + i) * fontWidth + x, _ty, 0);
                g.drawString("" + tacktemp.charAt(TihuanID2 + i), (TihuanX2 + i) * fontWidth + x + 1, _ty, 0);
                g.drawString("" + tacktemp.charAt(TihuanID2 + i), (TihuanX2 + i) * fontWidth + x, _ty - 1, 0);
                g.drawString("" + tacktemp.charAt(TihuanID2 + i), (TihuanX2 + i) * fontWidth + x, _ty + 1, 0);

                if (TihuanColor2 == 0) {
                    g.setColor(0x00C0FF);
                } else if (TihuanColor2 == 1) {
                    g.setColor(0x7BFF05);
                } else if (TihuanColor2 == 2) {
                    g.setColor(0xFF1705);
                } else if (TihuanColor2 == 3) {
                    g.setColor(0x7BFF05);
                }
                g.drawString("" + tacktemp.charAt(TihuanID2 + i), (TihuanX2 + i) * fontWidth + x, _ty, 0);
            }
        }

    }
}
