package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;

public class Game extends Canvas implements Runnable {
	static Sprite role;
	static public ScriptVariable[] vVariable;
	static Pack sPack;
	/**
	 * Row is the map's case index and column is script number plus one. Column 0 is never read by
	 * heyeyidong.
	 */
	public  boolean[][] heyemoveb;
	boolean kLOCK;
	public boolean laidian;
	int cellWidth;
	public int roleX,roleY;
	
	/**
	 * Holds the kLOCK value saved by hideNotify. It starts false.
	 */
	public boolean keysuo=false;

	/**
	 * Runs the movement script of the trigger zone the role stands in on the current map,
	 * "-0" for the way out and "-1" for the way back.
	 */
	public void heyeyidong() {
		// Only these map values have trigger zones. Any other value of vVariable[2] leaves the
		// method with no effect. Each case reads its own row of heyemoveb: 40 to 45 use rows 0 to
		// 5, and 64 uses row 6.
		switch (vVariable[2].value) {
		
		
		case 40:
			// Integer division gives the cell column. With cellWidth 16, mapx from 48 to 63 all
			// give column 3.
			roleX=role.mapx/cellWidth;
			// Cell row is offset by 2 from the plain division. With cellWidth 16 and mapy 40:
			// 40/16 = 2, plus 2 gives row 4. Zone bounds below are written against this shifted
			// row. cellWidth must be nonzero or the division throws.
			roleY=role.mapy/cellWidth+2;		
			// Bounds are strict on both sides, so roleX>0&&roleX<4 covers columns 1 to 3 and
			// roleY>21&&roleY<23 covers only row 22. Column 1 of the flag row pairs with script
			// t0, and in general flag column k+1 goes with script tk.
			if(roleX>0&&roleX<4&&roleY>21&&roleY<23&&role.t3==3&&!heyemoveb[0][1])//0,1
			{
				// The "-0" script of a pair is only eligible while its flag is false. The "-1"
				// script is only eligible while it is true, so each pair offers one direction at a
				// time.
				loadCommandList(sPack, "/t0-0.s");
			}
			// The checks are separate ifs, not an else chain. If two zones matched in one call,
			// both scripts would be loaded in source order, with the later call made last.
			if(roleX>0&&roleX<4&&roleY>24&&roleY<26&&role.t3==4&&heyemoveb[0][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			// When t3 is 5 the facing sign also gates the zone: face>0 for one end and face<0 for
			// the other. With face equal to 0, neither end of such a pair fires.
			if(roleX>4&&roleX<6&&roleY>26&&roleY<31&&role.t3==5&&role.face>0&&!heyemoveb[0][2])
			{
				loadCommandList(sPack, "/t1-0.s");
			}
			if(roleX>16&&roleX<18&&roleY>26&&roleY<31&&role.t3==5&&role.face<0&&heyemoveb[0][2])
			{
				loadCommandList(sPack, "/t1-1.s");
			}
			if(roleX>10&&roleX<14&&roleY>17&&roleY<19&&role.t3==3&&!heyemoveb[0][3])//0,3
			{
				loadCommandList(sPack, "/t2-0.s");
			}
			if(roleX>10&&roleX<14&&roleY>33&&roleY<35&&role.t3==4&&heyemoveb[0][3])
			{
				loadCommandList(sPack, "/t2-1.s");
			}
			if(roleX>18&&roleX<22&&roleY>24&&roleY<26&&role.t3==4&&!heyemoveb[0][4])//0,4
			{
				loadCommandList(sPack, "/t3-0.s");
			}
			if(roleX>18&&roleX<22&&roleY>3&&roleY<5&&role.t3==3&&heyemoveb[0][4])
			{
				loadCommandList(sPack, "/t3-1.s");
			}
			if(roleX>16&&roleX<18&&roleY>3&&roleY<6&&role.t3==5&&role.face>0&&!heyemoveb[0][5])//0,5
			{
				loadCommandList(sPack, "/t4-0.s");
			}
			if(roleX>23&&roleX<25&&roleY>3&&roleY<6&&role.t3==5&&role.face<0&&heyemoveb[0][5])
			{
				loadCommandList(sPack, "/t4-1.s");
			}
			if(roleX>16&&roleX<18&&roleY>1&&roleY<4&&role.t3==5&&role.face<0&&!heyemoveb[0][6])//0,6
			{
				loadCommandList(sPack, "/t5-0.s");
			}
			if(roleX>6&&roleX<8&&roleY>1&&roleY<4&&role.t3==5&&role.face>0&&heyemoveb[0][6])
			{
				loadCommandList(sPack, "/t5-1.s");
			}
			break;
		// Same cell mapping as above, with zones and flags for this map.
		case 41:
			roleX=role.mapx/cellWidth;
			roleY=role.mapy/cellWidth+2;		
			// The way-out and way-back zones of a pair sit at different cells. Each end is tested
			// against the same flag with opposite polarity.
			if(roleX>4&&roleX<6&&roleY>28&&roleY<31&&role.t3==5&&role.face>0&&!heyemoveb[1][1])
			{
				loadCommandList(sPack, "/t0-0.s");
			}
			if(roleX>8&&roleX<10&&roleY>28&&roleY<31&&role.t3==5&&role.face<0&&heyemoveb[1][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			if(roleX>10&&roleX<14&&roleY>26&&roleY<28&&role.t3==4&&!heyemoveb[1][2])
			{
				loadCommandList(sPack, "/t1-0.s");
			}
			if(roleX>14&&roleX<18&&roleY>7&&roleY<9&&role.t3==3&&heyemoveb[1][2])
			{
				loadCommandList(sPack, "/t1-1.s");
			}
			if(roleX>14&&roleX<16&&roleY>28&&roleY<31&&role.t3==5&&role.face>0&&!heyemoveb[1][4])
			{
				loadCommandList(sPack, "/t3-0.s");
			}
			if(roleX>18&&roleX<20&&roleY>28&&roleY<31&&role.t3==5&&role.face<0&&heyemoveb[1][4])
			{
				loadCommandList(sPack, "/t3-1.s");
			}
			if(roleX>20&&roleX<24&&roleY>26&&roleY<28&&role.t3==4&&!heyemoveb[1][5])
			{
				loadCommandList(sPack, "/t4-0.s");
			}
			if(roleX>20&&roleX<24&&roleY>15&&roleY<17&&role.t3==3&&heyemoveb[1][5])
			{
				loadCommandList(sPack, "/t4-1.s");
			}
			if(roleX>17&&roleX<20&&roleY>12&&roleY<15&&role.t3==5&&role.face<0&&!heyemoveb[1][6])//t5
			{
				loadCommandList(sPack, "/t5-0.s");
			}
			if(roleX>13&&roleX<16&&roleY>12&&roleY<15&&role.t3==5&&role.face>0&&heyemoveb[1][6])
			{
				loadCommandList(sPack, "/t5-1.s");
			}
			if(roleX>9&&roleX<13&&roleY>10&&roleY<12&&role.t3==4&&!heyemoveb[1][7])//t6
			{
				loadCommandList(sPack, "/t6-0.s");
			}
			if(roleX>9&&roleX<13&&roleY>4&&roleY<6&&role.t3==3&&heyemoveb[1][7])
			{
				loadCommandList(sPack, "/t6-1.s");
			}
			if(roleX>9&&roleX<13&&roleY>15&&roleY<17&&role.t3==3&&!heyemoveb[1][8])//t7
			{
				loadCommandList(sPack, "/t7-0.s");
			}
			if(roleX>15&&roleX<17&&roleY>20&&roleY<23&&role.t3==5&&role.face<0&&heyemoveb[1][8])
			{
				loadCommandList(sPack, "/t7-1.s");
			}
			if(roleX>17&&roleX<21&&roleY>17&&roleY<19&&role.t3==4&&!heyemoveb[1][9])//t8
			{
				loadCommandList(sPack, "/t8-0.s");
			}
			if(roleX>17&&roleX<21&&roleY>2&&roleY<4&&role.t3==3&&heyemoveb[1][9])
			{
				loadCommandList(sPack, "/t8-1.s");
			}
			if(roleX>17&&roleX<21&&roleY>22&&roleY<24&&role.t3==3&&!heyemoveb[1][10])//t9
			{
				loadCommandList(sPack, "/t9-0.s");
			}
			if(roleX>17&&roleX<21&&roleY>32&&roleY<34&&role.t3==4&&heyemoveb[1][10])
			{
				loadCommandList(sPack, "/t9-1.s");
			}
			if(roleX>22&&roleX<24&&roleY>19&&roleY<22&&role.t3==5&&role.face>0&&!heyemoveb[1][11])//t10
			{
				loadCommandList(sPack, "/t10-0.s");
			}
			if(roleX>24&&roleX<26&&roleY>19&&roleY<22&&role.t3==5&&role.face<0&&heyemoveb[1][11])
			{
				loadCommandList(sPack, "/t10-1.s");
			}
			break;
		case 42:
				roleX=role.mapx/cellWidth;
				roleY=role.mapy/cellWidth+2;		
				if(roleX>0&&roleX<3&&roleY>15&&roleY<17&&role.t3==4&&!heyemoveb[2][1])
				{
					loadCommandList(sPack, "/t0-0.s");
				}
				if(roleX>8&&roleX<10&&roleY>8&&roleY<12&&role.t3==5&&role.face<0&&heyemoveb[2][1])
				{
					loadCommandList(sPack, "/t0-1.s");
				}
				
				if(roleX>0&&roleX<4&&roleY>27&&roleY<29&&role.t3==3&&!heyemoveb[2][2])
				{
					loadCommandList(sPack, "/t1-0.s");
				}
				if(roleX>5&&roleX<7&&roleY>35&&roleY<40&&role.t3==5&&role.face<0&&heyemoveb[2][2])
				{
					loadCommandList(sPack, "/t1-1.s");
				}
				
				if(roleX>7&&roleX<9&&roleY>25&&roleY<29&&role.t3==5&&role.face>0&&!heyemoveb[2][3])
				{
					loadCommandList(sPack, "/t2-0.s");
				}
				if(roleX>31&&roleX<33&&roleY>25&&roleY<29&&role.t3==5&&role.face<0&&heyemoveb[2][3])
				{
					loadCommandList(sPack, "/t2-1.s");
				}
				
				if(roleX>10&&roleX<14&&roleY>34&&roleY<36&&role.t3==4&&!heyemoveb[2][4])
				{
					loadCommandList(sPack, "/t3-0.s");
				}
				if(roleX>10&&roleX<14&&roleY>11&&roleY<13&&role.t3==3&&heyemoveb[2][4])
				{
					loadCommandList(sPack, "/t3-1.s");
				}
				if(roleX>16&&roleX<21&&roleY>6&&roleY<8&&role.t3 == 3&&!heyemoveb[2][5])//t4
				{
					loadCommandList(sPack, "/t4-0.s");
				}
				if(roleX>16&&roleX<21&&roleY>20&&roleY<22&&role.t3 == 4&&heyemoveb[2][5])
				{
					loadCommandList(sPack, "/t4-1.s");
				}
				if(roleX>17&&roleX<21&&roleY>24&&roleY<26&&role.t3==3&&!heyemoveb[2][6])//t5
				{
					loadCommandList(sPack, "/t5-0.s");
				}
				if(roleX>24&&roleX<28&&roleY>32&&roleY<34&&role.t3==4&&heyemoveb[2][6])
				{
					loadCommandList(sPack, "/t5-1.s");
				}
				if(roleX>23&&roleX<25&&roleY>8&&roleY<13&&role.t3==5&&role.face<0&&!heyemoveb[2][7])//t6
				{
					loadCommandList(sPack, "/t6-0.s");
				}
				if(roleX>14&&roleX<16&&roleY>8&&roleY<13&&role.t3==5&&role.face>0&&heyemoveb[2][7])
				{
					loadCommandList(sPack, "/t6-1.s");
				}
				
				if(roleX>23&&roleX<25&&roleY>17&&roleY<22&&role.t3==5&&role.face<0&&!heyemoveb[2][8])//t7
				{
					loadCommandList(sPack, "/t7-0.s");
				}
				if(roleX>7&&roleX<9&&roleY>17&&roleY<22&&role.t3==5&&role.face>0&&heyemoveb[2][8])
				{
					loadCommandList(sPack, "/t7-1.s");
				}
			 
			break;
		case 43:
			roleX=role.mapx/cellWidth;
			roleY=role.mapy/cellWidth+2;		
			if(roleX>0&&roleX<4&&roleY>11&&roleY<13&&role.t3==3&&!heyemoveb[3][1])//t0
			{
				loadCommandList(sPack, "/t0-0.s");
			}
			if(roleX>0&&roleX<4&&roleY>17&&roleY<19&&role.t3==4&&heyemoveb[3][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			if(roleX>4&&roleX<6&&roleY>8&&roleY<13&&role.t3==5&&role.face>0&&!heyemoveb[3][2])//t1
			{
				loadCommandList(sPack, "/t1-0.s");
			}
			if(roleX>23&&roleX<25&&roleY>8&&roleY<13&&role.t3==5&&role.face<0&&heyemoveb[3][2])
			{
				loadCommandList(sPack, "/t1-1.s");
			}
			if(roleX>14&&roleX<18&&roleY>5&&roleY<7&&role.t3 == 3&&!heyemoveb[3][3])//t2
			{
				loadCommandList(sPack, "/t2-0.s");
			}
			if(roleX>14&&roleX<18&&roleY>9&&roleY<11&&role.t3 == 4&&heyemoveb[3][3])
			{
				loadCommandList(sPack, "/t2-1.s");
			}
			if(roleX>11&&roleX<15&&roleY>15&&roleY<17&&role.t3==3&&!heyemoveb[3][4])//t3
			{
				loadCommandList(sPack, "/t3-0.s");
			}
			if(roleX>11&&roleX<15&&roleY>26&&roleY<28&&role.t3==4&&heyemoveb[3][4])
			{
				loadCommandList(sPack, "/t3-1.s");
			}
			if(roleX>25&&roleX<27&&roleY>11&&roleY<13&&role.t3==3&&!heyemoveb[3][5])//t4
			{
				loadCommandList(sPack, "/t4-0.s");
			}
			if(roleX>25&&roleX<27&&roleY>17&&roleY<19&&role.t3==4&&heyemoveb[3][5])
			{
				loadCommandList(sPack, "/t4-1.s");
			}
			if(roleX>20&&roleX<22&&roleY>22&&roleY<27&&role.t3==5&&role.face<0&&!heyemoveb[3][6])//t5
			{
				loadCommandList(sPack, "/t5-0.s");
			}
			if(roleX>6&&roleX<8&&roleY>22&&roleY<27&&role.t3==5&&role.face>0&&heyemoveb[3][6])
			{
				loadCommandList(sPack, "/t5-1.s");
			}
			if(roleX>30&&roleX<32&&roleY>12&&roleY<15&&role.t3==5&&role.face<0&&!heyemoveb[3][7])
			{
				loadCommandList(sPack, "/t6-0.s");
			}
			if(roleX>18&&roleX<20&&roleY>12&&roleY<15&&role.t3==5&&role.face>0&&heyemoveb[3][7])
			{
				loadCommandList(sPack, "/t6-1.s");
			}
			break;
		case 44:
			roleX=role.mapx/cellWidth;
			roleY=role.mapy/cellWidth+2;		
			if(roleX>1&&roleX<5&&roleY>10&&roleY<12&&role.t3==4&&!heyemoveb[4][1])
			{
				loadCommandList(sPack, "/t0-0.s");
			}
			if(roleX>1&&roleX<5&&roleY>3&&roleY<5&&role.t3==3&&heyemoveb[4][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			if(roleX>0&&roleX<4&&roleY>22&&roleY<24&&role.t3==3&&!heyemoveb[4][2])
			{
				loadCommandList(sPack, "/t1-0.s");
			}
			if(roleX>0&&roleX<4&&roleY>31&&roleY<33&&role.t3==4&&heyemoveb[4][2])
			{
				loadCommandList(sPack, "/t1-1.s");
			}
			if(roleX>10&&roleX<12&&roleY>34&&roleY<39&&role.t3==5&&role.face>0&&!heyemoveb[4][3])
			{
				loadCommandList(sPack, "/t2-0.s");
			}
			if(roleX>12&&roleX<14&&roleY>34&&roleY<39&&role.t3==5&&role.face<0&&heyemoveb[4][3])
			{
				loadCommandList(sPack, "/t2-1.s");
			}
			if(roleX>18&&roleX<20&&roleY>34&&roleY<39&&role.t3==5&&role.face>0&&!heyemoveb[4][4])//t3
			{
				loadCommandList(sPack, "/t3-0.s");
			}
			if(roleX>32&&roleX<34&&roleY>34&&roleY<39&&role.t3==5&&role.face<0&&heyemoveb[4][4])
			{
				loadCommandList(sPack, "/t3-1.s");
			}
			if(roleX>8&&roleX<10&&roleY>0&&roleY<3&&role.t3==5&&role.face>0&&!heyemoveb[4][5])//t4
			{
				loadCommandList(sPack, "/t4-0.s");
			}
			if(roleX>31&&roleX<33&&roleY>0&&roleY<3&&role.t3==5&&role.face<0&&heyemoveb[4][5])
			{
				loadCommandList(sPack, "/t4-1.s");
			}
			if(roleX>9&&roleX<13&&roleY>10&&roleY<12&&role.t3==3&&!heyemoveb[4][6])//t5
			{
				loadCommandList(sPack, "/t5-0.s");
			}
			if(roleX>9&&roleX<13&&roleY>22&&roleY<24&&role.t3==4&&heyemoveb[4][6])
			{
				loadCommandList(sPack, "/t5-1.s");
			}
			if(roleX>19&&roleX<21&&roleY>17&&roleY<22&&role.t3==5&&role.face<0&&!heyemoveb[4][7])//t6
			{
				loadCommandList(sPack, "/t6-0.s");
			}
			if(roleX>5&&roleX<7&&roleY>17&&roleY<22&&role.t3==5&&role.face>0&&heyemoveb[4][7])
			{
				loadCommandList(sPack, "/t6-1.s");
			}
			if(roleX>24&&roleX<28&&roleY>14&&roleY<16&&role.t3 == 4&&!heyemoveb[4][8])//t7
			{
				loadCommandList(sPack, "/t7-0.s");
			}
			if(roleX>24&&roleX<28&&roleY>6&&roleY<8&&role.t3 == 3&&heyemoveb[4][8])
			{
				loadCommandList(sPack, "/t7-1.s");
			}
			if(roleX>25&&roleX<27&&roleY>23&&roleY<28&&role.t3==5&&role.face>0&&!heyemoveb[4][9])//t8
			{
				loadCommandList(sPack, "/t8-0.s");
			}
			if(roleX>31&&roleX<33&&roleY>28&&roleY<33&&role.t3==5&&role.face<0&&heyemoveb[4][9])
			{
				loadCommandList(sPack, "/t8-1.s");
			}
			if(roleX>34&&roleX<36&&roleY>7&&roleY<12&&role.t3==5&&role.face<0&&!heyemoveb[4][10])//t9
			{
				loadCommandList(sPack, "/t9-0.s");
			}
			if(roleX>13&&roleX<15&&roleY>7&&roleY<12&&role.t3==5&&role.face>0&&heyemoveb[4][10])
			{
				loadCommandList(sPack, "/t9-1.s");
			}
			if(roleX>34&&roleX<38&&roleY>25&&roleY<27&&role.t3 == 4&&!heyemoveb[4][11])//t10
			{
				loadCommandList(sPack, "/t10-0.s");
			}
			if(roleX>34&&roleX<38&&roleY>20&&roleY<22&&role.t3 == 3&&heyemoveb[4][11])
			{
				loadCommandList(sPack, "/t10-1.s");
			}
			break;
		case 45:
			roleX=role.mapx/cellWidth;
			roleY=role.mapy/cellWidth+2;		
			
			if(roleX>8&&roleX<12&&roleY>10&&roleY<12&&role.t3==4&&!heyemoveb[5][1])//t0
			{
				loadCommandList(sPack, "/t0-0.s");
			}
			if(roleX>8&&roleX<12&&roleY>4&&roleY<6&&role.t3==3&&heyemoveb[5][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			if(roleX>8&&roleX<12&&roleY>16&&roleY<18&&role.t3==3&&!heyemoveb[5][2])//t1
			{
				loadCommandList(sPack, "/t1-0.s");
			}
			if(roleX>8&&roleX<12&&roleY>25&&roleY<27&&role.t3==4&&heyemoveb[5][2])
			{
				loadCommandList(sPack, "/t1-1.s");
			}
			if(roleX>16&&roleX<20&&roleY>6&&roleY<8&&role.t3==3&&!heyemoveb[5][3])//t2
			{
				loadCommandList(sPack, "/t2-0.s");
			}
			if(roleX>16&&roleX<20&&roleY>10&&roleY<12&&role.t3==4&&heyemoveb[5][3])
			{
				loadCommandList(sPack, "/t2-1.s");
			}
			if(roleX>16&&roleX<20&&roleY>16&&roleY<18&&role.t3==3&&!heyemoveb[5][4])//t3
			{
				loadCommandList(sPack, "/t3-0.s");
			}
			if(roleX>26&&roleX<28&&roleY>28&&roleY<33&&role.t3==5&&role.face<0&&heyemoveb[5][4])
			{
				loadCommandList(sPack, "/t3-1.s");
			}
			
			
			break;
		// This map has one pair only, using flag row 6, column 1.
		case 64:
			roleX=role.mapx/cellWidth;
			roleY=role.mapy/cellWidth+2;		
			// roleX>0&&roleX<2 admits only column 1.
			if(roleX>0&&roleX<2&&roleY>21&&roleY<23&&role.t3==3&&!heyemoveb[6][1])
			{
				loadCommandList(sPack, "/t0-0.s");
			}
			if(roleX>9&&roleX<11&&roleY>36&&roleY<38&&role.t3==5&&role.face>0&&heyemoveb[6][1])
			{
				loadCommandList(sPack, "/t0-1.s");
			}
			break;
		}
	}

	/**
	 * Called when the game application is brought to the background.
	 */
	@Override
	public void hideNotify() {
		// Nothing is saved or stopped when laidian is true, so kLOCK and the music are left as
		// they were.
		if (laidian==false) {
			// The current lock state is copied into keysuo before kLOCK is cleared. Reversing
			// these two lines would always store false.
			keysuo=kLOCK;
			// kLOCK is left false while the canvas is hidden.
			kLOCK=false;
					
			
			stopMusic();//后台时声音
		}
		

	}

}
