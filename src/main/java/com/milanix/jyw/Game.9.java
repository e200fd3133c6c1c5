package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that draws per-map extras over the tile map. vVariable[2].value picks which set is drawn,
 * and vVariable[0].value gates several of them. Placements are given in cells, scaled by cellWidth
 * and cellHeight, and shifted by x and y.
 */
public class Game extends Canvas implements Runnable {

    public static int gameHeight;
    public static int gameWidth;
    static byte state;
    static int time;
    static int x;
    static int y;
    public static boolean[] Dtsp;
    public static boolean[] SpursActivate;
    public static boolean[] SpursComplete;
    static Sprite[] vSprite;
    public static ScriptVariable[] vVariable;
    int cellHeight;
    int cellWidth;
	/**
	 * Written by drawRoadqian on heyemove maps; other maps leave it unchanged.
	 */
	public int heyemap;
	/**
	 * Guards the one-time script_addNpc call on map 6.
	 */
	public boolean huotaib;
	public Image imgcaocong;
	public Image imgchuan;
	public Image imgchuang;
	public Image imgdidong;
	public Image imggc[];
	public Image imgheye;
	public Image[] imghua;
	public Image imghuotai;
	public Image imgjiguan;
	public Image imgjt[];
	public Image imgliusanguisi;
	public Image imgmatou;
	public Image imgmocongsi;
	public Image imgroleshui;
	public Image imgrolesi;
	public Image imgshitou[];
	public Image imgshop[];
	public Image imgxiangdi[];
	public Image imgxiaoliusi;
	public Image imgxiaozhuozi;
	public Image imgyifeisi;
	/**
	 * While true, jiguanid advances on each paint of map 71 until the reset sets both back.
	 */
	public boolean jiguanb;
	public int jiguanid;
    byte maskCombatState;
    /**
     * Needs at least six slots, since drawRoadqian fills indices 0, 1, 2, 3 and 5 on demand.
     */
    public Image imgdong[];
    /**
     * Read at indices 0 to 4.
     */
    public boolean[] caihua;
	/**
	 * Indices 0 to 3 each pick the imgxiangdi image for one plate, and the jiguan reset clears all
	 * four.
	 */
	public boolean[] xiangdib;
	public int[] xiangziid;
	/**
	 * Row index is heyemap's value, 0 to 6; rows 1 and 4 are read up to column 11.
	 */
	public int[][] heyemoveX;
	public int[][] heyemoveY;
	public boolean[] beisha;
    
	/**
	 * Draws str in color with anchor 0, which MIDP treats as TOP|LEFT. The Graphics color stays
	 * set to color after this returns.
	 */
	private void drawRimString3(Graphics g,String str,int x,int y,int rimcolor,int color)
	{
		g.setColor(color);
		g.drawString(str,x,y,0);
	}
	/**
	 * Skips drawing in the same states as drawRoadqian, and does so before any image is loaded.
	 * Only value 25 draws here: a drawqizi at column 34, row 6, shifted 8 pixels right.
	 */
	private void drawRoadhou(Graphics g)
	{
		// nothing is drawn over the road in these states
		if (maskCombatState == -34
				|| state == -34
				|| state == -53) {
			return;
		}
		// Only value 25 draws anything in this method.
		switch (vVariable[2].value) {
		case 25:
			// imgshop is only ever created together with the loop that fills it, here and in
			// drawRoadqian case 17. A non-null imgshop has therefore had all four loads run.
			if(imgshop == null){
				imgshop = new Image[4];
				for(int i=0;i<imgshop.length;i++){
					imgshop[i] = loadImage("/shop"+i+".png");
				}
			}
			// Cell coordinates become pixels as cellWidth*col + x and cellHeight*row + y, and x
			// and y shift every placement. If cellWidth were 16 and x were -200, column 34 with
			// the 8-pixel nudge would land at 16*34 - 200 + 8 = 352.
			drawqizi(g, imgshop[3], cellWidth*34 + x + 8, cellHeight*6 + y);
			break;
		}
	}
    /**
     * Draws per-map extras chosen by vVariable[2].value, on the same early-return rule as
     * drawRoadhou. Some cases also change state: heyemap, huotaib with script_addNpc, the jiguan
     * counters and sprite positions, and script_setNpcShow. jiguanid advances once per call, so
     * that animation's speed follows how often this method runs.
     */
    private void drawRoadqian(Graphics g)
    {
        // nothing is drawn in front of the road in these states
        if (maskCombatState == -34
                    || state == -34
                    || state == -53) {
            return;
        }
        // Values with no case draw nothing. Only some images are loaded on demand below. imgjt,
        // imggc, imgshitou, imghua, imgheye, imgdidong and every other image drawn without a null
        // check must already be loaded before its map is drawn.
        switch (vVariable[2].value) {
        case 0:
        	// -time%3 parses as (-time)%3, and Java's % keeps the dividend's sign. For
        	// non-negative time it cycles 0, -1, -2 (time 4 gives -1), the mirror of time%3's 0,
        	// 1, 2.
        	drawShowJt(g, imgjt[0], 16, 1, 0, 0, 0, -time%3, 0);
        	// time/4%3 steps once every four ticks: time 0–3 gives 0, 4–7 gives 1, 8–11 gives 2,
        	// and 12 wraps to 0. These offsets therefore move four times slower than the time%3
        	// ones.
        	drawShowJt2(g, imgjt[1], 34, 18, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[1], 34, 21, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[1], 34, 24, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[1], 34, 27, 0, 0, 0, time/4%3, 0);
        	// -time/4%3 is ((-time)/4)%3. Division truncates toward zero, so for non-negative time
        	// this equals -(time/4%3); for example, time 5 gives -1.
        	drawShowJt2(g, imgjt[2], 31, 31, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 27, 31, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 24, 31, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 21, 31, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[1], 18, 31, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[1], 18, 34, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 15, 35, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 12, 35, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 9, 35, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[0], 8, 32, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 8, 29, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 8, 26, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 4, 26, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[0], 4, 23, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 4, 20, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 4, 17, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 4, 13, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[2], 7, 13, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[2], 10, 13, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[1], 12, 13, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[1], 13, 16, 0, 0, 0, time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 15, 19, 0, 0, 0, time/4%3, 1);
        	drawShowJt2(g, imgjt[2], 19, 20, 0, 0, 0, time/4%3, 1);
        	drawShowJt2(g, imgjt[2], 22, 20, 0, 0, 0, time/4%3, 1);
        	drawShowJt2(g, imgjt[0], 24, 18, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 24, 15, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 24, 12, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 24, 9, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 24, 6, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 23, 3, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 20, 3, 0, 0, -time/4%3, 0, 0);
        	break;
        case 1:
        	// Only slots of imgdong are filled here; the array itself must already exist.
        	if(imgdong[0] == null){
        		imgdong[0] = loadImage("/dong0.png");
        	}
        	// MIDP treats anchor 0 as TOP|LEFT, so each (x, y) passed here is the image's top-left
        	// corner. Row -1 places this image one cell above row 0.
        	g.drawImage(imgdong[0], cellWidth*7+x, cellHeight*-1 + y, 0);
        	drawShowJt(g, imgjt[0], 8, 1, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[1], 3, 37, 0, 0, 0, time%3, 0);
        	drawShowJt2(g, imgjt[2], 16, 35, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[2], 19, 35, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[0], 22, 35, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 22, 32, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 17, 28, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 14, 28, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[0], 13, 25, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 10, 25, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[0], 8, 22, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 5, 22, 0, 0, -time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[0], 4, 20, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 4, 17, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[0], 4, 14, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 4, 11, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[2], 7, 11, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[2], 10, 11, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[0], 13, 9, 0, 0, 0, -time/4%3, 0);
        	drawShowJt2(g, imgjt[2], 16, 7, 0, 0, time/4%3, 0, 1);
        	drawShowJt2(g, imgjt[0], 19, 5, 0, 0, time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 18, 2, 0, 0, time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 15, 2, 0, 0, time/4%3, 0, 0);
        	drawShowJt2(g, imgjt[2], 12, 2, 0, 0, time/4%3, 0, 0);
        	break;
        case 4:
        	if(imgdong[1] == null){
        		imgdong[1] = loadImage("/dong1.png");
        	}
        	// dong2 is also loaded by cases 5 and 6, so whichever of these maps is drawn first
        	// loads it.
        	if(imgdong[2] == null){
        		imgdong[2] = loadImage("/dong2.png");
        	}
        	g.drawImage(imgdong[1], cellWidth*6 + x, cellHeight*8 + y, 0);
        	g.drawImage(imgdong[2], cellWidth*24 + x, cellHeight*-2 + y, 0);
        	g.drawImage(imggc[0], cellWidth*25+x, cellHeight*30 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*10 + x, cellHeight*17 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*2 + x, cellHeight*37 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*30 + x, cellHeight*31 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*27 + x, cellHeight*9 + y, 0);
        	g.drawImage(imgshitou[2], cellWidth*34 + x, cellHeight*15 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*2 + x, cellHeight*1 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*5 + x, cellHeight*23 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*24 + x, cellHeight*22 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*22 + x, cellHeight*0 + y, 0);
        	
        	drawShowJt(g, imgjt[0], 8, 11, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 26, 2, 0, 0, 0, -time%3, 0);
        	break;
        case 5:
        	if(imgdong[2] == null){
        		imgdong[2] = loadImage("/dong2.png");
        	}
        	g.drawImage(imgdong[2], cellWidth*12 + x, cellHeight*21 + y, 0);
        	g.drawImage(imggc[0], cellWidth*33+x, cellHeight*29 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*28 + x, cellHeight*12 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*13 + x, cellHeight*9 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*11 + x, cellHeight*35 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*35 + x, cellHeight*7 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*18 + x, cellHeight*25 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*3 + x, cellHeight*10 + y, 0);
        	g.drawImage(imgshitou[2], cellWidth*25 + x, cellHeight*21 + y, 0);

        	drawShowJt(g, imgjt[0], 14, 24, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 38, 2, 0, 0, time%3, 0, 1);
        	break;
        case 6:
        	if(imgdong[3] == null){
        		imgdong[3] = loadImage("/dong3.png");
        	}
        	if(imgdong[2] == null){
        		imgdong[2] = loadImage("/dong2.png");
        	}
            // At row 18 the image switches from dong3 to dong2 once the value reaches 13. At row
            // -1 it switches at 16.
            if (vVariable[0].value<13) {
            	g.drawImage(imgdong[3], cellWidth*31+x, cellHeight*18+y, 0);
            }else{
            	g.drawImage(imgdong[2], cellWidth*31+x, cellHeight*18+y, 0);
            }
            if (vVariable[0].value<16) {
            	g.drawImage(imgdong[3], cellWidth*31+x, cellHeight*-1+y, 0);
            }else{
            	g.drawImage(imgdong[2], cellWidth*31+x, cellHeight*-1+y, 0);
            }
            // Once vVariable[0].value reaches 16, imghuotai is no longer drawn and script_addNpc
            // runs. huotaib stops it from adding the NPC again on every later paint. Nothing in
            // this method sets huotaib back to false.
            if(vVariable[0].value<16){
            	g.drawImage(imghuotai, cellWidth*31+x-11, cellHeight*2+y-1, 0);
            }else if(!huotaib){
            	script_addNpc(21, 2, 31, -1, 1, 0, -1);
            	huotaib = true;
            }
        	g.drawImage(imggc[0], cellWidth*36+x, cellHeight*23 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*18 + x, cellHeight*35 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*12 + x, cellHeight*24 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*26 + x, cellHeight*11 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*4 + x, cellHeight*13 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*28 + x, cellHeight*27 + y, 0);
        	g.drawImage(imgshitou[2], cellWidth*1 + x, cellHeight*20 + y, 0);
        	g.drawImage(imgshitou[2], cellWidth*12 + x, cellHeight*7 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*13 + x, cellHeight*1 + y, 0);
        	
        	drawShowJt(g, imgjt[2], 0, 36, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[0], 3, 1, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 33, 2, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 33, 21, 0, 0, 0, -time%3, 0);
        	break;
        case 7:
        	g.drawImage(imggc[0], cellWidth*4 + x, cellHeight*0 + y, 0);
        	g.drawImage(imggc[0], cellWidth*9 + x-8, cellHeight*0 + y, 0);
        	g.drawImage(imggc[0], cellWidth*13 + x, cellHeight*0 + y, 0);
        	g.drawImage(imggc[0], cellWidth*18 + x -8, cellHeight*0 + y, 0);
        	g.drawImage(imggc[0], cellWidth*22 + x, cellHeight*0 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*6 + x, cellHeight*26 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*22 + x, cellHeight*33 + y, 0);
        	g.drawImage(imgshitou[0], cellWidth*23 + x, cellHeight*7 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*7 + x, cellHeight*34 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*32 + x, cellHeight*25 + y, 0);
        	g.drawImage(imgshitou[1], cellWidth*12 + x, cellHeight*9 + y, 0);
        	g.drawImage(imgshitou[2], cellWidth*25 + x, cellHeight*21 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*21 + x, cellHeight*29 + y, 0);
        	g.drawImage(imgshitou[3], cellWidth*29 + x, cellHeight*14 + y, 0);
        	
        	drawShowJt(g, imgjt[1], 10, 37, 0, 0, 0, time%3, 0);
        	break;
        case 8:
        	// ">21 && <23" admits only 22. At 22 each image depends on its own beisha flag, at 23
        	// and 24 both are drawn unconditionally, and at any other value neither is drawn.
        	if(vVariable[0].value>21&&vVariable[0].value<23){
        		if(beisha[0]){
        			g.drawImage(imgxiaoliusi, cellWidth*12+x, cellHeight*13+y, 0);
        		}
        		if(beisha[1]){
        			g.drawImage(imgrolesi, cellWidth*12+x, cellHeight*11+y, 0);
        		}
        	}else if(vVariable[0].value==23||vVariable[0].value==24){
        		g.drawImage(imgxiaoliusi, cellWidth*12+x, cellHeight*13+y, 0);
        		g.drawImage(imgrolesi, cellWidth*12+x, cellHeight*11+y, 0);
        	}
        	break;
        case 9:
        	// Drawn only at 20 and 21.
        	if(vVariable[0].value>19&&vVariable[0].value<22){
        		g.drawImage(imgliusanguisi, cellWidth*15+x, cellHeight*10+y, 0);
        	}
        	break;
        case 10:
        	// Inclusive range, 22 through 25.
        	if(vVariable[0].value>=22&&vVariable[0].value<=25){
        		g.drawImage(imgroleshui, cellWidth*15+x-3, cellHeight*5+y-2, 0);
        	}
        	drawShowJt(g, imgjt[1], 11, 17, 0, 0, 0, time%3, 0);
        	break;
        case 11:
        	drawShowJt(g, imgjt[0], 9, 14, 8, 0, 0, time%3, 0);
        	drawShowJt(g, imgjt[1], 9, 19, 8, 0, 0, time%3, 0);
        	break;
        case 12:
        	// Each caihua entry, once true, hides one of five spots, so caihua needs at least five
        	// entries. drawquan goes first, 35 pixels left and 30 above, then imghua[2], then
        	// drawshan on top.
        	if(!caihua[0]){
        		drawquan(g, cellWidth*2+x-35, cellHeight*11+y-30);
            	g.drawImage(imghua[2], cellWidth*2+x, cellHeight*11+y, 0);
            	drawshan(g, cellWidth*2+x, cellHeight*11+y);
        	}
        	if(!caihua[1]){
        		drawquan(g, cellWidth*19+x-35, cellHeight*7+y-30);
            	g.drawImage(imghua[2], cellWidth*19+x, cellHeight*7+y, 0);
            	drawshan(g, cellWidth*19+x, cellHeight*7+y);
        	}
        	if(!caihua[2]){
        		drawquan(g, cellWidth*16+x-35, cellHeight*27+y-30);
            	g.drawImage(imghua[2], cellWidth*16+x, cellHeight*27+y, 0);
            	drawshan(g, cellWidth*16+x, cellHeight*27+y);
        	}
        	if(!caihua[3]){
        		drawquan(g, cellWidth*30+x-35, cellHeight*4+y-30);
            	g.drawImage(imghua[2], cellWidth*30+x, cellHeight*4+y, 0);
            	drawshan(g, cellWidth*30+x, cellHeight*4+y);
        	}
        	if(!caihua[4]){
        		drawquan(g, cellWidth*17+x-35, cellHeight*34+y-30);
            	g.drawImage(imghua[2], cellWidth*17+x, cellHeight*34+y, 0);
            	drawshan(g, cellWidth*17+x, cellHeight*34+y);
        	}
        	drawShowJt(g, imgjt[0], 5, 1, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 32, 37, 0, 0, time%3, 0, 1);
        	break;
        case 13:
        	if(imgchuan == null){
        		imgchuan = loadImage("/chuan.png");
        	}
        	if(imgmatou == null){
        		imgmatou = loadImage("/matou.png");
        	}
        	g.drawImage(imgmatou, cellWidth*11 + x, cellHeight*23 + y, 0);
        	g.drawImage(imgchuan, cellWidth*20 + x, cellHeight*22 + y, 0);
        	
        	drawShowJt(g, imgjt[2], 1, 3, 0, 0, -time%3, 0, 0);
        	break;
        case 14:
        	if(imgmatou == null){
        		imgmatou = loadImage("/matou.png");
        	}
        	if(imgchuan == null){
        		imgchuan = loadImage("/chuan.png");
        	}
        	// imgmatou is drawn mirrored on this map and unmirrored on map 13.
        	drawMirrorImage(g, imgmatou, cellWidth*4 + x, cellHeight*21 + y, 0);
        	g.drawImage(imgchuan, cellWidth*1 + x, cellHeight*21 + y, 0);
        	drawShowJt(g, imgjt[2], 27, 2, 0, 0, time%3, 0, 1);
        	break;
        case 15:
        	drawShowJt(g, imgjt[2], 1, 7, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 37, 34, 0, 0, time%3, 0, 1);
        	break;
        case 16:
        	drawShowJt(g, imgjt[2], 1, 19, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 37, 5, 0, 0, time%3, 0, 1);
        	break;
        case 17:
        	if(imgcaocong == null){
        		imgcaocong = loadImage("/caocong.png");
        	}
        	if(imgshop == null){
				imgshop = new Image[4];
				for(int i=0;i<imgshop.length;i++){
					imgshop[i] = loadImage("/shop"+i+".png");
				}
			}
        	g.drawImage(imgcaocong, cellWidth*36 + x, cellHeight*10 + y+8, 0);
        	g.drawImage(imgcaocong, cellWidth*46 + x, cellHeight*10 + y+8, 0);
        	g.drawImage(imgjt[2], cellWidth*1+x-time%3, cellHeight*19+y, 0);
        	g.drawImage(imgjt[0], cellWidth*40+x, cellHeight*1+y-time%3, 0);
        	// The right-edge imgjt[2] is drawn mirrored and moves with +time%3, opposite to the
        	// left-edge one at column 1, which moves with -time%3.
        	drawMirrorImage(g, imgjt[2], cellWidth*47+x+time%3, cellHeight*17+y, 0);
        	g.drawImage(imgjt[1], cellWidth*30+x, cellHeight*29+y+time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*8+x, cellHeight*2+y-time%3, 0);
        	g.drawImage(imgjt[1], cellWidth*20+x, cellHeight*25+y+time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*3 + x +8, cellHeight*16 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*26 + x +8, cellHeight*5 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*18 + x, cellHeight*16 + y-time%3, 0);
        	
        	drawqizi(g, imgshop[0], cellWidth*5 + x + 8, cellHeight*14 + y);
        	drawqizi(g, imgshop[1], cellWidth*20 + x + 8, cellHeight*14 + y);
        	drawqizi(g, imgshop[2], cellWidth*23 + x + 8, cellHeight*3 + y);
        	break;
        case 18:
        	g.drawImage(imgjt[1], cellWidth*6 + x + 8, cellHeight*17 + y+time%3, 0);
        	break;
        case 19:
        	g.drawImage(imgjt[1], cellWidth*7 + x, cellHeight*17 + y+time%3, 0);
        	break;
        case 20:
        	if(imgxiaozhuozi == null){
        		imgxiaozhuozi = loadImage("/xiaozhuozi.png");
        	}
        	if(imgchuang == null){
        		imgchuang = loadImage("/chuang.png");
        	}
        	g.drawImage(imgchuang, cellWidth*2 + x, cellHeight*4 + y, 0);
        	g.drawImage(imgxiaozhuozi, cellWidth*18 + x, cellHeight*12 + y, 0);
        	g.drawImage(imgjt[0], cellWidth*11 + x+8, cellHeight*4 + y-time%3, 0);
        	break;
        case 21:
        	g.drawImage(imgjt[1], cellWidth*7 + x, cellHeight*17 + y+time%3, 0);
        	break;
        case 22:
        	g.drawImage(imgjt[0], cellWidth*9 + x +8, cellHeight*7 + y-time%3, 0);
        	g.drawImage(imgjt[1], cellWidth*9+x+8, cellHeight*42+y-time%3, 0);
        	break;
        case 23:
        	g.drawImage(imgjt[1], cellWidth*13 + x +8, cellHeight*34 + y-time%3, 0);
        	break;
        case 24:
        	if(imgcaocong == null){
        		imgcaocong = loadImage("/caocong.png");
        	}
        	g.drawImage(imgcaocong, cellWidth*41 + x, cellHeight*15 + y, 0);
        	g.drawImage(imgcaocong, cellWidth*17 + x, cellHeight*28 + y, 0);
        	g.drawImage(imgjt[0], cellWidth*30+x+8, cellHeight*2+y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*21+x+8, cellHeight*4+y-time%3, 0);
        	g.drawImage(imgjt[2], cellWidth*1+x-time%3, cellHeight*24 + y, 0);
        	g.drawImage(imgjt[1], cellWidth*36 + x, cellHeight*29 + y+time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*46 + x+8, cellHeight*26 + y-time%3, 0);
        	break;
        case 25:
        	g.drawImage(imgjt[0], cellWidth*25 + x, cellHeight*4 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*6 + x +8, cellHeight*21 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*17 + x+8, cellHeight*21 + y-time%3, 0);
        	g.drawImage(imgjt[2], cellWidth*1+x-time%3, cellHeight*13 + y, 0);
        	g.drawImage(imgjt[0], cellWidth*9 + x +8, cellHeight*2 + y-time%3, 0);
        	g.drawImage(imgjt[1], cellWidth*16 + x, cellHeight*27 + y+time%3, 0);
        	drawMirrorImage(g, imgjt[2], cellWidth*47+x+time%3, cellHeight*12+y, 0);
        	g.drawImage(imgjt[0], cellWidth*38+x+8, cellHeight*10+y-time%3, 0);
        	break;
        case 26:
        	g.drawImage(imgjt[0], cellWidth*47 + x +8, cellHeight*8 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*6 + x +8, cellHeight*2 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*23 + x +8, cellHeight*2 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*14 + x +8, cellHeight*28 + y-time%3, 0);
        	g.drawImage(imgjt[1], cellWidth*26 + x +8, cellHeight*29 + y-time%3, 0);
        	g.drawImage(imgjt[1], cellWidth*41 + x, cellHeight*29 + y-time%3, 0);
        	break;
        case 28:
        	g.drawImage(imgjt[0], cellWidth*14 + x +8, cellHeight*1 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*14 + x +8, cellHeight*18 + y-time%3, 0);
        	break;
        case 29:
        	g.drawImage(imgjt[1], cellWidth*14 + x +8, cellHeight*37 + y-time%3, 0);
        	break;
        case 32:
        	drawShowJt(g, imgjt[1], 36, 37, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 14, 1, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 1, 37, 0, 8, -time%3, 0, 0);
        	break;
        case 33:
        	drawShowJt(g, imgjt[1], 18, 37, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 6, 1, 0, 0, 0, -time%3, 0);
        	break;
        case 34:
        	drawShowJt(g, imgjt[1], 14, 37, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 14, 6, 8, 0, 0, -time%3, 0);
        	break;
        case 35:
        	if(imgchuang == null){
        		imgchuang = loadImage("/chuang.png");
        	}
        	g.drawImage(imgchuang, cellWidth*24 + x, cellHeight*4 + y, 0);
        	// drawshan needs three things: vVariable[0].value past this map's threshold,
        	// SpursActivate[4] set, and this map's Dtsp entry still false. Maps 35, 66, 57, 69, 72
        	// and 78 check Dtsp 1 to 6, so Dtsp needs at least seven entries.
        	if(vVariable[0].value>50&&SpursActivate[4]&&!Dtsp[1]){
        		drawshan(g, cellWidth*32+x, cellHeight*5 + y);
        	}
        	drawShowJt(g, imgjt[1], 12, 20, 0, 0, 0, -time%3, 0);
        	break;
        case 37:
        	drawShowJt(g, imgjt[2], 1, 10, 0, 8, -time%3, 0, 0);
        	drawShowJt(g, imgjt[0], 24, 1, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 27, 30, 0, 0, time%3, 0, 1);
        	break;
        case 38:
        	drawShowJt(g, imgjt[1], 14, 37, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 14, 24, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 23, 34, 8, 0, 0, -time%3, 0);
        	break;
        case 39:
        	drawShowJt(g, imgjt[2], 1, 34, 0, 8, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 27, 7, 0, 8, time%3, 0, 1);
        	break;
        case 40:
        	// heyemap is set on every paint to the heyemoveX/heyemoveY row this map reads: cases
        	// 40–45 use rows 0–5 and case 64 uses row 6. Column 0 of any row is never read here.
        	heyemap = 0;
        	g.drawImage(imgheye, cellWidth*1 + x+heyemoveX[0][1], cellHeight*22 + y+heyemoveY[0][1], 0);
        	g.drawImage(imgheye, cellWidth*4 + x+heyemoveX[0][2], cellHeight*28 + y+heyemoveY[0][2], 0);
        	g.drawImage(imgheye, cellWidth*11 + x+heyemoveX[0][3], cellHeight*18 + y+heyemoveY[0][3], 0);
        	g.drawImage(imgheye, cellWidth*19 + x+heyemoveX[0][4], cellHeight*26 + y+heyemoveY[0][4], 0);
        	g.drawImage(imgheye, cellWidth*16 + x+heyemoveX[0][5], cellHeight*5 + y+heyemoveY[0][5], 0);
        	g.drawImage(imgheye, cellWidth*16 + x+heyemoveX[0][6], cellHeight*2 + y+heyemoveY[0][6], 0);
        	
        	drawShowJt(g, imgjt[2], 1, 17, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 27, 16, 0, 0, time%3, 0, 1);
        	break;
        case 41:
        	heyemap = 1;
        	// Rows 1 and 4 reach column 11, so those rows need at least twelve entries.
        	g.drawImage(imgheye, cellWidth*4 + x+heyemoveX[1][1], cellHeight*29 + y+heyemoveY[1][1], 0);
        	g.drawImage(imgheye, cellWidth*11 + x+heyemoveX[1][2], cellHeight*27 + y+heyemoveY[1][2], 0);
        	g.drawImage(imgheye, cellWidth*14 + x+heyemoveX[1][4], cellHeight*29 + y+heyemoveY[1][4], 0);
        	g.drawImage(imgheye, cellWidth*21 + x+heyemoveX[1][5], cellHeight*27 + y+heyemoveY[1][5], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[1][6], cellHeight*13 + y+heyemoveY[1][6], 0);
        	g.drawImage(imgheye, cellWidth*10 + x+heyemoveX[1][7], cellHeight*11 + y+heyemoveY[1][7], 0);
        	g.drawImage(imgheye, cellWidth*10 + x+heyemoveX[1][8], cellHeight*15 + y+heyemoveY[1][8], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[1][9], cellHeight*19 + y+heyemoveY[1][9], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[1][10], cellHeight*23 + y+heyemoveY[1][10], 0);
        	g.drawImage(imgheye, cellWidth*21 + x+heyemoveX[1][11], cellHeight*21 + y+heyemoveY[1][11], 0);
        	
        	drawShowJt(g, imgjt[2], 1, 18, 0, 8, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 27, 5, 0, 0, time%3, 0, 1);
        	drawShowJt(g, imgjt[2], 27, 37, 0, 8, time%3, 0, 1);
        	break;
        case 42:
        	heyemap = 2;
        	g.drawImage(imgheye, cellWidth*1 + x+heyemoveX[2][1], cellHeight*16 + y+heyemoveY[2][1], 0);
        	g.drawImage(imgheye, cellWidth*1 + x+heyemoveX[2][2], cellHeight*28 + y+heyemoveY[2][2], 0);
        	g.drawImage(imgheye, cellWidth*7 + x+heyemoveX[2][3], cellHeight*27 + y+heyemoveY[2][3], 0);
        	g.drawImage(imgheye, cellWidth*11 + x+heyemoveX[2][4], cellHeight*35 + y+heyemoveY[2][4], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[2][5], cellHeight*7 + y+heyemoveY[2][5], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[2][6], cellHeight*25 + y+heyemoveY[2][6], 0);
        	g.drawImage(imgheye, cellWidth*23 + x+heyemoveX[2][7], cellHeight*10 + y+heyemoveY[2][7], 0);
        	g.drawImage(imgheye, cellWidth*23 + x+heyemoveX[2][8], cellHeight*19 + y+heyemoveY[2][8], 0);
        	
        	drawShowJt(g, imgjt[2], 1, 5, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 37, 28, 0, 0, time%3, 0, 1);
        	break;
        case 43:
        	heyemap = 3;
        	g.drawImage(imgheye, cellWidth*1 + x+heyemoveX[3][1], cellHeight*12 + y+heyemoveY[3][1], 0);
        	g.drawImage(imgheye, cellWidth*4 + x+heyemoveX[3][2], cellHeight*10 + y+heyemoveY[3][2], 0);
        	g.drawImage(imgheye, cellWidth*15 + x+heyemoveX[3][3], cellHeight*6 + y+heyemoveY[3][3], 0);
        	g.drawImage(imgheye, cellWidth*12 + x+heyemoveX[3][4], cellHeight*16 + y+heyemoveY[3][4], 0);
        	g.drawImage(imgheye, cellWidth*26 + x+heyemoveX[3][5], cellHeight*12 + y+heyemoveY[3][5], 0);
        	g.drawImage(imgheye, cellWidth*20 + x+heyemoveX[3][6], cellHeight*24 + y+heyemoveY[3][6], 0);
        	g.drawImage(imgheye, cellWidth*30 + x+heyemoveX[3][7], cellHeight*14 + y+heyemoveY[3][7], 0);
        	
        	drawShowJt(g, imgjt[2], 1, 3, 0, 0, -time%3, 0, 0);
        	break;
        case 44:
        	heyemap = 4;
        	g.drawImage(imgheye, cellWidth*2 + x+heyemoveX[4][1], cellHeight*11 + y+heyemoveY[4][1], 0);
        	g.drawImage(imgheye, cellWidth*1 + x+heyemoveX[4][2], cellHeight*23 + y+heyemoveY[4][2], 0);
        	g.drawImage(imgheye, cellWidth*9 + x+heyemoveX[4][3], cellHeight*36 + y+heyemoveY[4][3], 0);
        	g.drawImage(imgheye, cellWidth*18 + x+heyemoveX[4][4], cellHeight*36 + y+heyemoveY[4][4], 0);
        	g.drawImage(imgheye, cellWidth*8 + x+heyemoveX[4][5], cellHeight*2 + y+heyemoveY[4][5], 0);
        	g.drawImage(imgheye, cellWidth*10 + x+heyemoveX[4][6], cellHeight*11 + y+heyemoveY[4][6], 0);
        	g.drawImage(imgheye, cellWidth*19 + x+heyemoveX[4][7], cellHeight*19 + y+heyemoveY[4][7], 0);
        	g.drawImage(imgheye, cellWidth*25 + x+heyemoveX[4][8], cellHeight*15 + y+heyemoveY[4][8], 0);
        	g.drawImage(imgheye, cellWidth*25 + x+heyemoveX[4][9], cellHeight*25 + y+heyemoveY[4][9], 0);
        	g.drawImage(imgheye, cellWidth*34 + x+heyemoveX[4][10], cellHeight*9 + y+heyemoveY[4][10], 0);
        	g.drawImage(imgheye, cellWidth*35 + x+heyemoveX[4][11], cellHeight*26 + y+heyemoveY[4][11], 0);
        	
        	drawShowJt(g, imgjt[2], 1, 17, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 37, 18, 0, 0, time%3, 0, 1);
        	break;
        case 45:
        	heyemap = 5;
        	g.drawImage(imgheye, cellWidth*9 + x+heyemoveX[5][1], cellHeight*11 + y+heyemoveY[5][1], 0);
        	g.drawImage(imgheye, cellWidth*9 + x+heyemoveX[5][2], cellHeight*17 + y+heyemoveY[5][2], 0);
        	g.drawImage(imgheye, cellWidth*17 + x+heyemoveX[5][3], cellHeight*7 + y+heyemoveY[5][3], 0);
        	g.drawImage(imgheye, cellWidth*17 + x+heyemoveX[5][4], cellHeight*17 + y+heyemoveY[5][4], 0);
        	g.drawImage(imgdidong, cellWidth*30 + x, cellHeight*6 + y, 0);
        	
        	drawShowJt(g, imgjt[2], 1, 15, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[1], 30, 4, 8, 0, 0, time%3, 0);
        	break;
        case 46:
        	drawShowJt(g, imgjt[1], 32, 37, 8, 0, 0, time%3, 0);
        	drawShowJt(g, imgjt[2], 37, 4, 0, 0, time%3, 0, 1);
        	break;
        case 47:
        	g.drawImage(imgdidong, cellWidth*13 + x, cellHeight*27 + y, 0);
        	
        	drawShowJt(g, imgjt[1], 14, 26, 0, 0, 0, time%3, 0);
        	drawShowJt(g, imgjt[0], 36, 2, 0, 0, 0, -time%3, 0);
        	break;
        case 48:
        	drawShowJt(g, imgjt[1], 11, 32, 8, 0, 0, time%3, 0);
        	drawShowJt(g, imgjt[0], 13, 2, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 21, 30, 0, 0, time%3, 0, 1);
        	break;
        case 49:
        	if(imgcaocong == null){
        		imgcaocong = loadImage("/caocong.png");
        	}
        	g.drawImage(imgcaocong, cellWidth*17 + x, cellHeight*11 + y, 0);
        	
        	drawShowJt(g, imgjt[2], 1, 9, 0, 0, -time%3, 0, 0);
        	break;
        case 50:
        	// imgmocongsi appears from 109 and imgyifeisi from 111, so at 109 and 110 only the
        	// first is drawn.
        	if(vVariable[0].value>108){
        		g.drawImage(imgmocongsi, cellWidth*8 + x, cellHeight*18 + y, 0);
        	}
        	if(vVariable[0].value>110){
        		g.drawImage(imgyifeisi, cellWidth*10 + x, cellHeight*20 + y, 0);
        	}
        	drawShowJt(g, imgjt[1], 14, 32, 0, 0, 0, time%3, 0);
        	break;
        case 52:
        	g.drawImage(imgjt[1], cellWidth*9 + x +8, cellHeight*17 + y-time%3, 0);
        	break;
        case 53:
        	drawShowJt(g, imgjt[1], 1, 18, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 1, 2, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[2], 37, 11, 0, 0, -time%3, 0, 1);
        	break;
        case 54:
        	drawShowJt(g, imgjt[2], 1, 11, 0, 0, -time%3, 0, 0);
        	break;
        case 55:
        	drawShowJt(g, imgjt[2], 37, 6, 0, 0, -time%3, 0, 1);
        	drawShowJt(g, imgjt[2], 37, 19, 0, 0, -time%3, 0, 1);
        	drawShowJt(g, imgjt[1], 1, 26, 0, 0, 0, -time%3, 0);
        	break;
        case 56:
        	drawShowJt(g, imgjt[2], 1, 6, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 1, 19, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[2], 37, 6, 0, 0, -time%3, 0, 1);
        	break;
        case 57:
        	if(imgxiaozhuozi == null){
        		imgxiaozhuozi = loadImage("/xiaozhuozi.png");
        	}
        	if(imgchuang == null){
        		imgchuang = loadImage("/chuang.png");
        	}
        	g.drawImage(imgchuang, cellWidth*14 + x, cellHeight*3 + y, 0);
        	g.drawImage(imgxiaozhuozi, cellWidth*15+x, cellHeight*11 + y, 0);
        	if(vVariable[0].value>80&&SpursActivate[4]&&!Dtsp[3]){
        		drawshan(g, cellWidth*6+x, cellHeight*3 + y);
        	}
        	break;
        case 58:
        	g.drawImage(imgjt[0], cellWidth*14 + x +8, cellHeight*1 + y-time%3, 0);
        	g.drawImage(imgjt[0], cellWidth*14 + x +8, cellHeight*26 + y-time%3, 0);
        	break;
        case 59:
        	if(imgchuang == null){
        		imgchuang = loadImage("/chuang.png");
        	}
        	g.drawImage(imgchuang, cellWidth*2 + x, cellHeight*5 + y, 0);
        	g.drawImage(imgjt[1], cellWidth*14 + x +8, cellHeight*29 + y-time%3, 0);
        	break;
        case 60:
        	g.drawImage(imgdidong, cellWidth*24 + x, cellHeight*3 + y, 0);
        	g.drawImage(imgjt[0], cellWidth*13 + x +8, cellHeight*25 + y-time%3, 0);
        	break;
        case 61:
        	g.drawImage(imgjt[1], cellWidth*14 + x +8, cellHeight*27 + y+time%3, 0);
        	break;
        case 62:
        	// This runs on every paint of this map while the condition holds, not just once.
        	if (SpursActivate[9] && !SpursComplete[9]) {
        		script_setNpcShow(1, 1);
        	}
        	break;
        case 64:
        	if(imgdong[5] == null){
        		imgdong[5] = loadImage("/dong5.png");
        	}
        	heyemap = 6;
        	g.drawImage(imgdong[5], cellWidth*1 + x, cellHeight*34 + y+8, 0);
        	g.drawImage(imgdong[5], cellWidth*34 + x, cellHeight*33 + y+8, 0);
        	g.drawImage(imgheye, cellWidth*0 + x+heyemoveX[6][1], cellHeight*22 + y+heyemoveY[6][1], 0);
        	
        	drawShowJt(g, imgjt[0], 21, 1, 0, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 1, 36, 8, 0, 0, -time%3, 0);
        	drawShowJt(g, imgjt[0], 34, 35, 8, 0, 0, -time%3, 0);
        	break;
        case 65:
        	g.drawImage(imggc[0], cellWidth*18 + x, cellHeight*17 + y, 0);

        	drawShowJt(g, imgjt[1], 9, 37, 0, 0, 0, time%3, 0);
        	break;
        case 66:
        	if(imgchuang == null){
        		imgchuang = loadImage("/chuang.png");
        	}
        	g.drawImage(imgchuang, cellWidth*24 + x, cellHeight*1 + y, 0);
        	g.drawImage(imggc[0], cellWidth*36 + x, cellHeight*23 + y, 0);
        	
        	// This shares the >66 threshold with case 69, but each map checks its own Dtsp entry.
        	if(vVariable[0].value>66&&SpursActivate[4]&&!Dtsp[2]){
        		drawshan(g, cellWidth*37+x, cellHeight*3 + y);
        	}
        	
        	drawShowJt(g, imgjt[1], 3, 37, 0, 0, 0, time%3, 0);
        	break;
        case 69:
        	if(vVariable[0].value>66&&SpursActivate[4]&&!Dtsp[4]){
        		drawshan(g, cellWidth*5+x, cellHeight*4 + y);
        	}
        	drawShowJt(g, imgjt[1], 9, 17, 8, 0, 0, time%3, 0);
        	break;
        case 70:
        	drawShowJt(g, imgjt[1], 11, 17, 0, 0, 0, time%3, 0);
        	break;
        case 71:
        	// Below 94, the jiguan frame and the four xiangdi plates are drawn and the animation
        	// can advance. From 94 on, only imgdidong is drawn and jiguanid is left untouched.
        	if(vVariable[0].value<94){
        		if(imgxiangdi == null){
        			imgxiangdi = new Image[2];
        			for(int i=0;i<imgxiangdi.length;i++){
        				imgxiangdi[i] = loadImage("/xiangdi"+i+".png");
        			}
        			// imgjiguan is loaded only inside the imgxiangdi null check, so the two have
        			// to be loaded or cleared together. If imgxiangdi were set by other code
        			// first, imgjiguan would never be loaded here.
        			imgjiguan = loadImage("/jiguan.png");
        		}
        		g.setClip(cellWidth*1 + x , cellHeight*13 + y, 29, 24);
        		// imgjiguan is laid out as a strip of 29-pixel-wide frames. The clip set above
        		// shows one frame, and jiguanid/3 picks which, so each frame stays for three
        		// paints. Example: jiguanid 0–2 draws at offset 0, 3–5 at -29, 6–8 at -58.
        		g.drawImage(imgjiguan, cellWidth*1 + x-jiguanid/3*29, cellHeight*13 + y, 0);
                if(jiguanb){
                	// The draw above reads jiguanid before this increment, so only offsets 0, -29
                	// and -58 are ever shown. The reset fires when jiguanid reaches 9 (9/3 = 3 >
                	// 2), so nine paints run from trigger to reset.
                	jiguanid++;
                	if(jiguanid/3>2){
                		// animation finished: put the sprites back and reset the plates
                		vSprite[1].mapx = 112;
                		vSprite[1].mapy = 160;
                    	vSprite[2].mapx = 224;
                    	vSprite[2].mapy = 208;
                    	vSprite[3].mapx = 320;
                    	vSprite[3].mapy = 256;
                    	vSprite[4].mapx = 352;
                    	vSprite[4].mapy = 224;
                		for(int i=0;i<4;i++){
                			xiangdib[i] = false;
                			xiangziid[i] = 0;
                    	}
                		jiguanid = 0;
                		jiguanb = false;
                	}
                }
        		// This sets a clip covering the full gameWidth by gameHeight area, not whatever
        		// clip was in place before. It must stay before the plate draws below, or they
        		// would be cut to the 29x24 window.
        		g.setClip(0, 0, gameWidth, gameHeight);
        		// The plates sit in a 2x2 grid at columns 7 and 10, rows 17 and 20. A true
        		// xiangdib entry swaps in imgxiangdi[1].
        		if(!xiangdib[0]){
            		g.drawImage(imgxiangdi[0], cellWidth*7+x, cellHeight*17+y, 0);
            	}else{
            		g.drawImage(imgxiangdi[1], cellWidth*7+x, cellHeight*17+y, 0);
            	}
            	if(!xiangdib[1]){
            		g.drawImage(imgxiangdi[0], cellWidth*7+x, cellHeight*20+y, 0);
            	}else{
            		g.drawImage(imgxiangdi[1], cellWidth*7+x, cellHeight*20+y, 0);
            	}
            	if(!xiangdib[2]){
            		g.drawImage(imgxiangdi[0], cellWidth*10+x, cellHeight*17+y, 0);
            	}else{
            		g.drawImage(imgxiangdi[1], cellWidth*10+x, cellHeight*17+y, 0);
            	}
            	if(!xiangdib[3]){
            		g.drawImage(imgxiangdi[0], cellWidth*10+x, cellHeight*20+y, 0);
            	}else{
            		g.drawImage(imgxiangdi[1], cellWidth*10+x, cellHeight*20+y, 0);
            	}
        	}else{
        		g.drawImage(imgdidong, cellWidth*8 + x, cellHeight*20 + y, 0);
        	}
        	break;
        case 72:
        	// Drawn only at 95 and 96.
        	if(vVariable[0].value ==95 || vVariable[0].value == 96){
        		g.drawImage(imgliusanguisi, cellWidth*13 + x, cellHeight*7 + y, 0);
        	}
        	if(vVariable[0].value>93&&SpursActivate[4]&&!Dtsp[5]){
        		drawshan(g, cellWidth*26+x, cellHeight*5 + y);
        	}
        	break;
        case 74:
        	drawShowJt(g, imgjt[2], 37, 30, 0, 0, time%3, 0, 1);
        	drawShowJt(g, imgjt[2], 1, 3, 0, 0, 0, -time%3, 0);
        	break;
        case 75:
        	drawShowJt(g, imgjt[2], 37, 17, 0, 0, time%3, 0, 1);
        	drawShowJt(g, imgjt[0], 5, 1, 0, 0, 0, -time%3, 0);
        	break;
        case 76:
        	drawShowJt(g, imgjt[1], 5, 32, 8, 0, 0, time%3, 0);
        	drawShowJt(g, imgjt[2], 37, 14, 8, 0, time%3, 0, 1);
        	break;
        case 77:
        	drawShowJt(g, imgjt[2], 1, 11, 0, 0, -time%3, 0, 0);
        	drawShowJt(g, imgjt[0], 35, 1, 8, 0, 0, -time%3, 0);
        	break;
        case 78:
        	if(vVariable[0].value>98&&SpursActivate[4]&&!Dtsp[6]){
        		drawshan(g, cellWidth*24+x, cellHeight*28 + y);
        	}
        	drawShowJt(g, imgjt[1], 13, 32, 8, 0, 0, time%3, 0);
        	break;
        case 81:
        case 82:
        case 83:
        case 84:
        	// Maps 81 to 84 share this single overlay.
        	g.drawImage(imgjt[1], cellWidth*12+x, cellHeight*20 + y+time%3, 0);
        	break;
        }
    }
}
