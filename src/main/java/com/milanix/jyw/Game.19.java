package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable {
    /** 屏幕宽度； */
    public static int gameWidth;
    /** 屏幕高度； */
    public static int gameHeight;
    static Sprite role;
    static byte state;
    private static int systemInfoY;
    private static int systemInfoCtr;
    private static int systemInfoV;
    static int time;
    static int x;
    static int y;
    static Missiond zhixian;
    static final String[] TXT_NAME_EQUIP;
    static String systemInfo;
    int Missionmain;
    String ZhuMissionMap;
    public int baoqiID;
    public byte colorType;
    public int equipBoxFocusIndex;
    public int equipBoxLineIndex;
    public int equipFocusIndex;
    private Image[] equipImg;
    private Image imgShapeEquip;
    private byte listColor;
    String[] lst_string;
    int menuPoint;
    String[] selString;
    public byte showMessTime;
    public String strMessage;
    final int fontHeight;
    final int fontWidth;
    final int[] color;
    int INT_ROLEQUIPBOX_MAXNUM;
    Image[] imgmissionmenu;
    public Image[] imgkey;
    private Image imgSpr;
    byte[] roleEquip;
    byte[] roleEquipMenu;
    private Image yesImg;
    private Image noImg;

    public void drawSpursMissionMap(final Graphics g, final int x, final int y, boolean isdraw) {
        if(isdraw){
            g.drawImage(imgmissionmenu[3],x,y+1,0);
        }else{
            g.drawImage(imgmissionmenu[4],x,y+1,0);
        }
        // The icon is chosen by isdraw and the label sits 20 pixels to its right. The label colour
        // depends on whether Missionmain is 0.
        this.drawRimString3(g,zhixian.SpursMissionMap+" （支线）",x+20 , y, 0, Missionmain == 0?0xe38306:0xc68d42);
    }


/**
	 * 绘制描边字符串
	 * @param	text        字符串
	 * @param	fontcolor   字的颜色
	 * @param	rimcolor    边的颜色
	 * @param	anchor      锚点
	 */
	public void drawString(Graphics g,String text,int x,int y,int fontcolor,int rimcolor,int anchor){
        // The rim is drawn first, one pixel out in four directions; the text fill is drawn last so
        // it stays on top.
        g.setColor(rimcolor);
        g.drawString(text, x + 1, y, anchor);
        g.drawString(text, x - 1, y, anchor);
        g.drawString(text, x, y + 1, anchor);
        g.drawString(text, x, y - 1, anchor);
        g.setColor(fontcolor);
        g.drawString(text, x, y, anchor);
	}
	//显示yes or No
	public void drawYesOrNo(Graphics g,boolean isDrawY,boolean isDrawN){
		//画布位置，还原为初始值
		g.setClip(0, 0, gameWidth, gameHeight);
		if(isDrawY){
			// Softkey images sit in the bottom corners with a 2-pixel margin.
			g.drawImage(yesImg, 2, gameHeight-2, Graphics.BOTTOM|Graphics.LEFT);
		}
		if(isDrawN){
			g.drawImage(noImg, gameWidth-2, gameHeight-2, Graphics.BOTTOM|Graphics.RIGHT);
		}
	}

    public void drawZhuMissionMap(final Graphics g, final int x, final int y, boolean isdraw) {
        if(isdraw){
            g.drawImage(imgmissionmenu[3],x,y+1,0);
        }else{
            g.drawImage(imgmissionmenu[4],x,y+1,0);
        }

        this.drawRimString3(g,ZhuMissionMap+" （主线）",x+20 , y, 0, Missionmain == 0?0xe38306:0xc68d42);


    }

    public int baoqiID2;

    public void drawbaoqi(Graphics g) {
        if(imgbaoqi==null){
            imgbaoqi=loadImage("/baoqi.png");
        }
        // The clip shows one 86x96 cell of the baoqi strip, centred vertically on the role. With
        // role.height 48 the cell starts 24 pixels above mapy.
        g.setClip(role.mapx + Game.x - 40, role.mapy + Game.y - (96
                - role.height) / 2, 86, 96);
        g.drawImage(imgbaoqi, role.mapx + Game.x - 40-baoqiID2*86,
                role.mapy + Game.y - (96 - role.height) / 2, 0);
        // Two baoqiID values share a frame: 0-1 -> 0 and 8-9 -> 4. Values of 10 or more keep the
        // last frame. The frame is chosen after drawing, so it shows on the next call.
        if(baoqiID<2){
            baoqiID2=0;
        }else if(baoqiID<4){
            baoqiID2=1;
        }else if(baoqiID<6){
            baoqiID2=2;
        }else if(baoqiID<8){
            baoqiID2=3;
        }else if(baoqiID<10){
            baoqiID2=4;
        }
    }
    int tempx, tempy, fukuangX, fukuangX2;
    public static Image imgfukuang;

    public void drawfukuang(Graphics g, int x, int y) {
        // The counter cycles 1..4 and the result is inverted, so successive calls show cells 1, 0,
        // 0, 1 and repeat. The clip is put back to the full screen afterwards.
        fukuangX2++;
        if(fukuangX2 < 2) {
            fukuangX = 0;
        } else if(fukuangX2 < 4) {
            fukuangX = 1;
        } else {
            fukuangX2 = 0;
            fukuangX = 0;
        }
        fukuangX = 1 - fukuangX;
        g.setClip(x, y, 28, 28);
        g.drawImage(imgfukuang, x - fukuangX * 28, y, 0);
        g.setClip(0, 0, gameWidth, gameHeight);

    }

    public Image[] imgbq;

    public void drawbq(Graphics g, int type, int x, int y, int anchor) {
        // Images load on first use. type picks imgbq[type-1], so type must be 1 to 8.
        if(imgbq == null) {
            imgbq = new Image[8];
            for(int i = 0; i < imgbq.length; i++) {
                imgbq[i] = loadImage("/bq" + i + ".png");
            }
        }
        if(type == 1) {

            tempx++;

            // Types 1 and 8 bob vertically: the offset is 0 for two calls, +1 for three calls,
            // then -1 for one call.
            if(tempx < 3) {
                tempy = 1;
            }

            else if(tempx < 6) {
                tempy = 2;
            } else {
                tempx = 0;
                tempy = 0;
            }
            g.drawImage(imgbq[type-1], x, y + tempy - 1, anchor);
        } else if(type == 2||type ==3||type ==4||type ==5||type ==6) {
            tempx++;
            // Types 2-6 are 16x16 strips with two cells: cell 0 for two calls, then cell 1 for
            // three calls.
            if(tempx < 3) {
                tempy = 0;
            } else if(tempx < 6) {
                tempy = 1;
            } else {
                tempx = 0;
                tempy = 0;
            }
            g.setClip(x,y,16,16);
            g.drawImage(imgbq[type-1], x-tempy*16, y, anchor);

        } else if(type == 7){
            tempx++;
        	if(tempx < 3) {
                tempy = 0;
            } else if(tempx < 6) {
                // Type 7 has three cells; the third shows for a single call before the cycle
                // restarts.
                tempy = 1;
            } else if(tempx < 7){
                tempy = 2;
            }else {
                tempx = 0;
                tempy = 0;
            }
            g.setClip(x,y,16,16);
            g.drawImage(imgbq[type-1], x-tempy*16, y, anchor);
        }else {
            tempx++;

            if(tempx < 3) {
                tempy = 1;
            }

            else if(tempx < 6) {
                tempy = 2;
            } else {
                tempx = 0;
                tempy = 0;
            }
            g.drawImage(imgbq[type-1], x, y + tempy - 1, anchor);

    }
    }
    Animation animbreak;
    public Image[] imgbreak;
    public void drawbreak(Graphics g){
        g.setColor(0);
        g.setClip(0, 0, gameWidth, gameHeight);
        g.fillRect(0, 0, gameWidth, gameHeight);
        // The black clear comes first because the animation frame only covers part of the screen.
        animbreak.draw(g, imgbreak, gameWidth / 2, gameHeight / 2 - 20, animbreak.act[animbreak.t3][animbreak.t1*2], false, false);
        this.updateDraw(animbreak);

    }
    public static int toutime,toutime2,toutime3,toutime4,toutime5,shui_time;
    public static int stateCG;
    public static int shouX,touX,shouX2,touX2;
    public static boolean toub,shoub;
    private Image[] imgCG;
    public void drawbuyString(Graphics g,int y,int left){
        g.setColor(0xffffff);
        for(int i = 0; i < lst_string.length; i++) {
        }

    }
    public void drawcg(Graphics g){
        
        // stateCG steps 0 -> 1 -> 2. Each phase resets touX, touX2, shui_time, shouX and shouX2
        // before moving on, because the next phase reuses them from zero.
        switch(stateCG){
        case 0:
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            this.drawbreak(g);
            // toub is set once the side images meet. After a 20-frame wait it gives three frames
            // of full red with a white band, then clears itself.
            if (toub) {
                toutime++;
                if (toutime >= 20) {
                    if (toutime < 23) {
                        g.setColor(0xfc2411);
                        g.fillRect(0, 0, gameWidth, gameHeight);
                        g.setColor(0xffffff);
                        g.fillRect(0, gameHeight/3*2-imgCG[2].getHeight()/2, gameWidth
                                , imgCG[2].getHeight());

                    } else {
                        toutime = 0;
                        toub = false;
                        
                    }
                }
            }
            g.setClip(0, 0, gameWidth, gameHeight);
            g.drawImage(imgCG[1], gameWidth - shouX,-50, 0);
            shouX2++;
            // shouX2 grows by one each frame and shouX jumps by its square, so the slide
            // accelerates. The test subtracts the next step to stop near the limit. With gameWidth
            // 240 the limit is 210, and shouX runs 1, 5, 14, 30, 55, 91, 140, 204; after that it
            // creeps by 1.
            if (shouX < gameWidth - 30 - shouX2 * shouX2) {
                shouX += shouX2 * shouX2;
            } else {
                shouX++;
                // The side images are hidden once shui_time reaches 20, so the white band replaces
                // them.
                if (shui_time < 20) {
                    g.drawImage(imgCG[2], (-imgCG[2].getWidth()) + touX,gameHeight/3*2-imgCG[2].getHeight()/2, 0);
                    g.drawImage(imgCG[4], gameWidth - touX,gameHeight/3*2-imgCG[4].getHeight()/2, 0);
                }
                touX2++;
                if (touX < gameWidth - touX2 * touX2) {
                    touX += touX2 * touX2;
                } else {

                    touX = gameWidth;
                    toub = true;
                    shui_time++;
                    // After the images meet, shui_time counts 20 frames of hold. Frames 20-22 show
                    // a full-height white band and 23-25 a half-height one. Frame 26 resets the
                    // counters and enters phase 1.
                    if (shui_time >= 20) {
                        if (shui_time < 23) {
                            g.setColor(0xffffff);
                            g.fillRect(0, gameHeight/3*2-imgCG[2].getHeight()/2, gameWidth
                                    , imgCG[2].getHeight());
                        } else if (shui_time < 26) {
                            toub = false;
                            g.setColor(0xffffff);
                            g.fillRect(0, gameHeight/3*2-imgCG[2].getHeight()/4, gameWidth
                                    , imgCG[2].getHeight()/2);
                        } else {
                            touX = 0;
                            touX2 = 0;
                            shui_time = 0;
                            shouX = 0;
                            shouX2 = 0;
                            stateCG = 1;
                        }
                    }

                }

            }
            break;
        case 1:
            g.setColor(0);
            g.setClip(0, 0, gameWidth, gameHeight);
            g.fillRect(0, 0, gameWidth, gameHeight);
            this.drawbreak(g);
            if (toub) {
                toutime++;
                if (toutime >= 20) {
                    if (toutime < 23) {
                        g.setColor(0xfc2411);
                        g.fillRect(0, 0, gameWidth, gameHeight);
                        g.setColor(0xffffff);
                        g.fillRect(0, gameHeight/3*2-imgCG[3].getHeight()/2, gameWidth
                                , imgCG[3].getHeight());

                    } else {
                        toutime = 0;
                        toub = false;
                        
                    }

                }

            }
            g.setClip(0, 0, gameWidth, gameHeight);
            // imgCG[1] is placed at shouX rather than gameWidth - shouX, so it travels the
            // opposite way from phase 0.
            this.drawMirrorImage(g, imgCG[1], shouX + 0,-50, 24);
           
            shouX2++;
            if (shouX < gameWidth - 30 - shouX2 * shouX2) {
                shouX += shouX2 * shouX2;
            } else {
                shouX++;
                if (shui_time < 20) {
                    g.drawImage(imgCG[3], (-imgCG[3].getWidth()) + touX,gameHeight/3*2-imgCG[3].getHeight()/2 , 0);
                    g.drawImage(imgCG[5], gameWidth - touX,gameHeight/3*2-imgCG[5].getHeight()/2, 0);
                }
                touX2++;
                if (touX < gameWidth - touX2 * touX2) {
                    touX += touX2 * touX2;
                } else {

                    touX = gameWidth;
                    toub = true;
                    shui_time++;
                    if (shui_time >= 20) {
                        if (shui_time < 23) {
                            g.setColor(0xffffff);
                            g.fillRect(0, gameHeight/3*2-imgCG[3].getHeight()/2, gameWidth
                                    , imgCG[3].getHeight());
                        } else if (shui_time < 26) {
                            toub = false;
                            g.setColor(0xffffff);
                            g.fillRect(0, gameHeight/3*2-imgCG[3].getHeight()/4, gameWidth
                                    , imgCG[3].getHeight()/2);
                        } else {
                            touX = 0;
                            touX2 = 0;
                            toub = false;
                            shui_time = 0;
                            shouX = 0;
                            shouX2 = 0;
                            stateCG = 2;
                        }

                    }

                }

            }
            break;
        case 2:
            this.drawbreak(g);
            g.setColor(0);
            g.fillRect(0, shouX, gameWidth, gameHeight);
            g.drawImage(imgCG[8], gameWidth/2, -imgCG[8].getHeight()+shouX,Graphics.TOP|Graphics.HCENTER);
            this.drawHuo(g, imgCG[9].getWidth()*3/2, -imgCG[8].getHeight()+shouX+210, Graphics.BOTTOM|Graphics.RIGHT);
            this.drawHuo(g, gameWidth-imgCG[9].getWidth()/2, -imgCG[8].getHeight()+shouX+210, Graphics.BOTTOM|Graphics.RIGHT);
            g.drawImage(imgCG[0], gameWidth/2, shouX-36, Graphics.TOP|Graphics.HCENTER);
            if (toub) {
                toutime2++;
                // Flash sequence by toutime2: frame 1 red, 2-3 white, 4-5 red, 6 white, 7 ends it.
                if (toutime2 < 2) {
                    g.setColor(0xfc2411);
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.fillRect(0, 0, gameWidth, gameHeight);
                } else if (toutime2 < 4) {
                    g.setColor(0xffffff);
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.fillRect(0, 0, gameWidth, gameHeight);

                } else if (toutime2 < 6) {
                    g.setColor(0xfc2411);
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.fillRect(0, 0, gameWidth, gameHeight);
                } else if (toutime2 < 7) {
                    g.setColor(0xffffff);
                    g.setClip(0, 0, gameWidth, gameHeight);
                    g.fillRect(0, 0, gameWidth, gameHeight);

                } else {
                    toub = false;
                    toutime2 = 0;
                }

            }
            shouX2++;
            // In this phase shouX is a vertical scroll. The black rectangle and imgCG[8] slide
            // down until shouX passes gameHeight + 50.
            if (shouX < gameHeight + 50 - shouX2 * shouX2) {
                shouX += shouX2 * shouX2;
            } else {
                shouX++;
                g.drawImage(imgCG[6], touX + 0, gameHeight/2-imgCG[6].getHeight()/2, Graphics.TOP | Graphics.RIGHT);
                g.drawImage(imgCG[7], gameWidth - touX, gameHeight/2-imgCG[7].getHeight()/2, 0);

                touX2++;
                if (touX < gameWidth - touX2 * touX2) {
                    touX += touX2 * touX2;
                } else {
                    // Past the quadratic slide, touX creeps by one and touX2 restarts. Below
                    // gameWidth - 30 this also sets toub, which restarts the red/white flash.
                    if (touX < gameWidth - 30) {
                        touX++;
                        touX2 = 0;
                        toub = true;
                    } else if (touX < gameWidth + 50) {
                        touX++;
                        touX2 = 0;
                    } else {
                        // Beyond gameWidth + 50 the images accelerate off screen. After 70 more
                        // frames shoub starts the closing white band.
                        touX += touX2 * touX2;
                        // 等待一段时间后开始白光收场
                        toutime3++;
                        if(toutime3>70){
                            if(!shoub)shoub=true;
                            toutime3=0;
                        }
                    }
                }

            }
            if(shoub){
                g.setColor(0xffffff);
                // The white band opens from the screen centre with half-height toutime5, growing
                // by toutime4 squared each frame. With gameHeight 320 it stops once it reaches
                // 212.
                g.setClip(0, gameHeight/2-toutime5, gameWidth, toutime5*2);
                g.fillRect(0, gameHeight/2-toutime5, gameWidth, toutime5*2);
                toutime4++;
                if(toutime5<gameHeight/3*2){
                    toutime5+=toutime4*toutime4;
                }else{
                    // The intro images and animation are released before leaving, so drawcg and
                    // drawbreak must not run again unless they are reloaded.
                    imgCG=null;
                    imgbreak=null;
                    animbreak=null;
                    goto_main();
                }
            }
            break;
        default:
            break;
        }
    }

    public void drawchumo(Graphics g, int keytype) {

        g.setClip(0, 0, gameWidth, gameHeight);
        this.drawkeydir(g, keytype);
        g.drawImage(imgkey[15], gameWidth - this.imgkey[14].getWidth() - 12, gameHeight - this.imgkey[14].getHeight() - 10, 0);

        g.drawImage(imgkey[13], gameWidth - this.imgkey[16].getWidth() - 12, gameHeight - this.imgkey[16].
                getHeight() * 2 - 20, 0);
    }
    Animation animdaoxiaoguo;
    public Image[] imgdaoxiaoguo;
    public void drawdaoguang(Graphics g,int time1){
        g.setClip(0, 0, gameWidth, gameHeight);
        g.setColor(0);
        g.fillRect(0, 0, gameWidth, gameHeight);
        animdaoxiaoguo.draw(g, imgdaoxiaoguo, gameWidth / 2, gameHeight / 2, animdaoxiaoguo.act[animdaoxiaoguo.t3][animdaoxiaoguo.t1*2], false, false);
        
        this.updatedao(animdaoxiaoguo,time1);
        
    }

    public void drawequip(Graphics g) {
        drawGameMenu(g, 1);
        String ss[] = {"武器","防具", "项链", "戒指", "腿部"};
        // equipFocusIndex 0-4 selects a worn slot; 5 or more means the focus is in the bag row.
        // All slot names are two characters, so "装备武器" gives the centring width.
        if(equipFocusIndex < 5) {
            drawRimString3(g, "装备" + ss[equipFocusIndex], (gameWidth - fontWidth * "装备武器".length()) >> 1, 45, 0, 0xf6b72b);
        } else {
            drawRimString3(g, "装备", (gameWidth - fontWidth * "装备".length()) >> 1, 45, 0, 0xf6b72b);
        }
        int offset = 60;
        
        // Entries 0-4 are the worn slots and 5-8 are four bag boxes spaced 24 apart around the
        // centre. The subtraction binds before >> 1, so gameWidth 360 gives 133, 157, 181 and 205.
        int staX[] = {
                187, 273,
                187, 273,
                230,
                (gameWidth - 88 >> 1) - 3, (gameWidth - 88 >> 1) + 22 - 1, (gameWidth - 88 >> 1) + 66 - 22 + 1, (gameWidth - 88 >> 1) + 66 + 3};
        // At width 240 the whole layout moves down 30 and the worn slots move right 15.
        if (gameWidth == 240) {
        	offset = 60+30;
        	for (int i = 0; i < 5; i++) {
        		 staX[i] = staX[i]+15;
			}        	
        }
        int staY[] = {offset+20,offset+20,
                offset+64,offset+64,
                offset+90,offset+190+20,offset+190+20,offset+190+20,offset+190+20};
        
        byte menu[] = this.roleEquip;
        g.setClip(0, 0, gameWidth, gameHeight);
        
        g.drawImage(imgShapeEquip, gameWidth>>1, staY[0]+5, Graphics.TOP|Graphics.HCENTER);
        for(byte i = 0; i < staX.length; i++) {
            this.drawBox(g, staX[i], staY[i]);
            // An item id of 0 means empty. Ids index equipImg directly but TXT_NAME_EQUIP at id -
            // 1.
            if((i < 5 && menu[i] >= 1) || (i >= 5 && this.roleEquipMenu[i-5] >= 1)) {
                byte drawpos;
                if(i < 5 && menu[i] >= 1) {
                    drawpos = menu[i];
                } else {
                    drawpos = roleEquipMenu[i - 5];

                }
                
                    g.drawImage(this.equipImg[drawpos], staX[i] + 3, staY[i] + 3, 0);
                
            }
        }
        for(byte i = 0; i < staX.length; i++) {
            // The bag focus maps to the visible box equipBoxFocusIndex - equipBoxLineIndex + 5.
            // -100 never matches a box index.
            if((equipFocusIndex < 5&&i == equipFocusIndex) || i ==
                ((equipFocusIndex >= 5) ? (equipBoxFocusIndex - equipBoxLineIndex + 5) : -100)
            ) {

                // time / 3 % 3 bobs the cursor 0, 1, 2 pixels, changing every three ticks.
                g.drawImage(this.imgSpr, staX[i] + 10, staY[i] + 15+time/3 % 3, 0);
                if(equipFocusIndex >= 5 && this.roleEquipMenu[i - 5] > 0) {
                    int color = 0xffffff;
                    // listColor 1-3 chooses the name colour. Otherwise ids above 53 are shown
                    // yellow.
                    if(listColor == 1) {
                        color = 0x1eff00;
                    } else if(listColor == 2) {
                        color = 0x70dd;
                    } else if(listColor == 3) {
                        color = 0xa335ee;
                    } else {
                        if(this.roleEquipMenu[i - 5] > 53) {
                            color = 0xF7FA00;
                        }
                    }
                    drawRimString3(g, TXT_NAME_EQUIP[this.roleEquipMenu[i - 5] - 1], (gameWidth - this.TXT_NAME_EQUIP[roleEquipMenu[i - 5] - 1].length() *
                            this.fontWidth) >> 1, staY[5] - 25, 0, color);
                }

            }
        }
        if(state == 17) {
            // Arrows appear only when more bag boxes exist to that side.
            if(equipBoxFocusIndex > 0) {
                drawArr(g, staX[5] - 15, staY[5] + 4, 0, 0);
            }
            if(equipBoxFocusIndex < INT_ROLEQUIPBOX_MAXNUM - 1) {
                drawArr(g, staX[8] + 30, staY[5] + 4, 0, 1);
            }

        }
        if(state == -11 || state == -10) {
                int frameX = (gameWidth - fontWidth * 4) / 2;
                int frameY = (gameHeight - fontHeight * 4) / 2;

                this.drawFrame(g, frameX, frameY, gameWidth - frameX * 2, gameHeight - frameY * 2, true);
                g.setColor(0xffffff);
                 for(int i = 0; i < selString.length; i++) {
                    if (this.menuPoint == i) {
                        this.drawRimString3(g, selString[i], gameWidth - fontWidth * 2 >> 1, frameY + fontHeight / 2 + (fontHeight) * i, 0, 0xFD9900);
                    } else {
                        this.drawRimString3(g, selString[i], gameWidth - fontWidth * 2 >> 1, frameY + fontHeight / 2 + (fontHeight) * i, 0, 0xffffff);
                    }
                }

                g.drawImage(this.imgSpr, gameWidth - frameX - 20, frameY + fontHeight / 2 + menuPoint * (fontHeight) + time / 3 % 3, 0);
            
        } else if(state == -12) {
            drawFrame(g, gameWidth / 4, 15, gameWidth / 2, gameHeight - 30, false);
        	drawEquipString(g, 30, 38);
        } 
        if(state == 78 || state == 79
                || state == 80) {
            // showMessTime counts down one per frame while the message is shown.
            if(showMessTime>0){
            	showMessTime--;
            	drawFrame(g, 0, (gameHeight - fontHeight) >>1, gameWidth,  fontHeight+10, false);
            	g.setColor(color[colorType]);
            	drawRimString3(g,strMessage,(gameWidth - strMessage.length() * fontWidth) >> 1, ((gameHeight - fontHeight) >>1)+4,0,color[colorType]);
            }
        }
        // The info bar lives 100 frames. For the first 49 it rises with speed growing every other
        // tick, stopping at gameHeight - 27. Then it falls back below the screen. Nothing is drawn
        // until systemInfoCtr drops below 100 again.
        if(systemInfoCtr < 100) {
            systemInfoCtr++;

            if(systemInfoCtr < 50) {
                if(time % 2 == 0) {
                    systemInfoV++;
                }
                if((systemInfoY > (gameHeight-27))) {
                    systemInfoY -= systemInfoV;
                } else {
                    systemInfoV = 0;
                }
            } else {
                if(time % 2 == 0) {
                    systemInfoV++;
                }
                if((systemInfoY < gameHeight)) {
                    systemInfoY += systemInfoV;
                }
            }
            g.setClip(0, 0, gameWidth, gameHeight);

            g.setColor(0xa89488);
            g.drawRect(-1, systemInfoY,gameWidth + 1,
                    gameHeight - systemInfoY - 2);
            drawRimString3(g, systemInfo,
                           (gameWidth - systemInfo.length() *
                            fontWidth) >> 1, systemInfoY + 5, 0, color[2]);

            

        }
        

    }

    public boolean drawfanye(Graphics g, int menuIndex) {
        return true;
    }
    public static Image imgbaoqi;

}
