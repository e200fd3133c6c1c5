package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;

// Checks whether the player sprite is pushing a crate and moves the crate and the screen along with it.
public class Game extends Canvas
    implements Runnable {
	
	public static int gameHeight;
	public static int gameWidth;

	static Sprite role;
	static Sprite[] vSprite;
	static Pack sPack;

	int cellWidth;
	int cellHeight;

	static int x;
	static int y;

	static int spriteSize;

	public boolean[] xiangdib =new boolean[4];
	public int[] xiangziid=new int[4];
	
	public boolean[] xiangzipz =new boolean[5];
	public int xiangzipzid0;
	public int xiangzipzid1;
	public int xiangzipzid2;
	public int xiangzipzid3;
	public static boolean xiangb0;
	public static boolean xiangb1;
	public static boolean xiangb2;
	public static boolean xiangb3;
	
	/**
	 * Scans sprites with resID 56, records which one sits on each of four target spots, loads
	 * "/jq93.s" when all four are held, then pushes a touched crate one step in the role's
	 * direction.
	 */
	public void role_xiangzi() {
		for (int k = 0; k < spriteSize; k++) {
			if (vSprite[k].resID==56) {	
			// A crate holds a slot when it is less than 5 from the spot, with mapy offset by 10:
			// mapx 115, mapy 263 gives 3 and 1, so it takes slot 0.
			if(!xiangdib[0]&&Math.abs(vSprite[k].mapx-112)<5&&Math.abs((vSprite[k].mapy+10)-272)<5)
			{
				xiangdib[0]=true;
				xiangziid[0]=k;
			}
			if(!xiangdib[1]&&(k!=xiangziid[0])&&Math.abs(vSprite[k].mapx-112)<5&&Math.abs((vSprite[k].mapy+10)-320)<5)
			{
				xiangdib[1]=true;
				xiangziid[1]=k;
			}
			if(!xiangdib[2]&&(k!=xiangziid[0])&&(k!=xiangziid[1])&&Math.abs(vSprite[k].mapx-160)<5&&Math.abs((vSprite[k].mapy+10)-272)<5)
			{
				xiangdib[2]=true;
				xiangziid[2]=k;
			}	
			if(!xiangdib[3]&&(k!=xiangziid[0])&&(k!=xiangziid[1])&&(k!=xiangziid[2])&&Math.abs(vSprite[k].mapx-160)<5&&Math.abs((vSprite[k].mapy+10)-320)<5)
			{
				xiangdib[3]=true;
				xiangziid[3]=k;
			}
			//假如不在位置取消			
			if(xiangdib[0]&&(Math.abs(vSprite[xiangziid[0]].mapx-112)>5||Math.abs((vSprite[xiangziid[0]].mapy+10)-272)>5))
			{
				// Released only beyond 5, so a crate exactly 5 away neither takes nor leaves a
				// slot.
				xiangdib[0]=false;
				xiangziid[0]=0;
			}
			if(xiangdib[1]&&(Math.abs(vSprite[xiangziid[1]].mapx-112)>5||Math.abs((vSprite[xiangziid[1]].mapy+10)-320)>5))
			{
				xiangdib[1]=false;
				xiangziid[1]=0;
			}
			if(xiangdib[2]&&(Math.abs(vSprite[xiangziid[2]].mapx-160)>5||Math.abs((vSprite[xiangziid[2]].mapy+10)-272)>5))
			{
				xiangdib[2]=false;
				xiangziid[2]=0;
			}
			if(xiangdib[3]&&(Math.abs(vSprite[xiangziid[3]].mapx-160)>5||Math.abs((vSprite[xiangziid[3]].mapy+10)-320)>5))
			{
				xiangdib[3]=false;
				xiangziid[3]=0;
			}
			if(xiangdib[0]&&xiangdib[1]&&xiangdib[2]&&xiangdib[3])
			{
				// This runs on every pass while all four slots are held, so the list is loaded
				// again on each call.
				loadCommandList(sPack, "/jq93.s");

			}	
			
			
			// 此处判断是否可以移动
			if (role.t3 == 4) {
				// The cell is probed at the middle of the feet's top edge, in the direction of
				// travel.
				if (isCellPass((role.mapx+role.footX+role.footWidth/2) / cellWidth, (role.mapy+role.footY) / cellHeight)) {
					if(role_xiangzi(role,vSprite[k],k)){
						// 移动背景块(方向,最小坐标,最大坐标,精灵,幅度)
						if (isRoleAtCenter(2)) {
							xiangb0=true;
							if(!xiangzipz[k])
							{
								xiangzipz[k]=true;
								// Each crate index counts once toward the crates pushed this way.
								xiangzipzid0++;
							}
							// Once a second crate is counted, the method returns and the rest of
							// the sprites are not checked.
							if(xiangzipzid0>1)
								return;
							// If the map cannot scroll, the role moves on screen instead; the
							// crate moves one step either way.
							if (mapMove(2, 1)) {
								role.move(2, 1);
								vSprite[k].move(2, 1);
							} else {
								role.screenMove(2, 0, 0, gameWidth, gameHeight, 1, 1);
								vSprite[k].move(2, 1);
							}
						}else{
							role.screenMove(2, 0, 0, gameWidth, gameHeight, 1, 1);
							vSprite[k].move(2, 1);
						}
					}
				}
			}else
			{
				xiangb0=false;
				xiangzipzid0=0;
				for(int i=0;i<5;i++)
				   xiangzipz[i]=false;
			}
			// 此处判断是否可以移动
			if (role.t3 == 3) {
				if (isCellPass((role.mapx+role.footX+role.footWidth/2) / cellWidth, (role.mapy+role.footY+role.footHeight) / cellHeight)){
					if(role_xiangzi(role,vSprite[k],k)){
						if (isRoleAtCenter(1)) {
							xiangb1=true;
							if(!xiangzipz[k])
							{
								xiangzipz[k]=true;
								xiangzipzid1++;
							}
							if(xiangzipzid1>1)
								return;
							// 移动背景块(方向,最小坐标,最大坐标,精灵,幅度)
							if (mapMove(1, 1)) {
								role.move(1, 1);
								vSprite[k].move(1, 1);

							} else {
								role.screenMove(1, 0, 0, gameWidth, gameHeight, 1, 1);

								vSprite[k].move(1, 1);
							}
							
						}else{
							role.screenMove(1, 0, 0, gameWidth, gameHeight, 1, 1);
							vSprite[k].move(1, 1);
						}
					}
				}
			}else
			{
				xiangb1=false;
				xiangzipzid1=0;
				for(int i=0;i<5;i++)
				   xiangzipz[i]=false;
			}
			// 此处判断是否可以移动
			if (role.t3 == 5 && role.face > 0 ) {
				if (isCellPass((role.mapx+role.footX) / cellWidth, (role.mapy+role.footY+role.footHeight/2) / cellHeight)){
					if(role_xiangzi(role,vSprite[k],k)){
						// 移动背景块(方向,最小坐标,最大坐标,精灵,幅度)
						if (isRoleAtCenter(3)) {
							xiangb2=true;
							if(!xiangzipz[k])
							{
								xiangzipz[k]=true;
								xiangzipzid2++;
							}
							if(xiangzipzid2>1)
								return;
								if (mapMove(3, 1)) {
									role.move(3, 1);
									vSprite[k].move(3, 1);

								} else {
									role.screenMove(3, 0, 0, gameWidth, gameHeight, 1, 1);

									vSprite[k].move(3, 1);
								}
						}else{
							role.screenMove(3, 0, 0, gameWidth, gameHeight, 1, 1);
							vSprite[k].move(3, 1);
						}
					}
				}	
			}else
			{
				xiangb2=false;
				xiangzipzid2=0;
				for(int i=0;i<5;i++)
				   xiangzipz[i]=false;
			}
			// 此处判断是否可以移动
			if (role.t3 == 5 && role.face < 0 ) {
				if (isCellPass((role.mapx+role.footX+role.footWidth) / cellWidth, (role.mapy+role.footY+role.footHeight/2) / cellHeight)){
					if(role_xiangzi(role,vSprite[k],k)){
						// 移动背景块(方向,最小坐标,最大坐标,精灵,幅度)
						if (isRoleAtCenter(4)) {
							xiangb3=true;
							if(!xiangzipz[k])
							{
								xiangzipz[k]=true;
								xiangzipzid3++;
							}
							if(xiangzipzid3>1)
								return;
								if (mapMove(4, 1)) {
									role.move(4, 1);
									vSprite[k].move(4, 1);

								} else {
									role.screenMove(4, 0, 0, gameWidth, gameHeight, 1, 1);

									vSprite[k].move(4, 1);
								}
						}else{
							role.screenMove(4, 0, 0, gameWidth, gameHeight, 1, 1);
							vSprite[k].move(4, 1);
						}
						
					}
				}
			}else
			{
				xiangb3=false;
				xiangzipzid3=0;
				for(int i=0;i<5;i++)
				   xiangzipz[i]=false;
			}
			}
		}

	}
	
	public boolean role_xiangzi(Sprite role,Sprite xiangzi,int id) {
		// Contact uses a 6x6 box at role offset (-5, 36) against a 29x29 box at crate offset (0,
		// 12).
		return bolTouch2(x+role.mapx-5,y+role.mapy+36,6,6,x+xiangzi.mapx ,y+xiangzi.mapy+12 ,29,29,id);
	}
}
