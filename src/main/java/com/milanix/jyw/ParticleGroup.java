/*
 * Runs one effect made of particles, chosen by type: a pickup box, a boss spell or a projectile.
 * The constructor calls init, which sets the particles, their speeds and lifetimes, and the
 * collision box. Each frame, move ages and moves the particles, paint draws them and advances
 * framePoint, and collison tests them against a Sprite. Negative types aim one particle at
 * Game.vSprite[Game.lockNpcId], types below 100 are a stationary box, and 101 to 108 hurt the role
 * on contact. framePoint is advanced only in paint, so spell hit timing in collison follows the
 * painted frames.
 */
package com.milanix.jyw;

import javax.microedition.lcdui.Graphics;

public class ParticleGroup {
	Particle[] par;//粒子组。
	/**
	 * Collision box size set by init; for type 101, collison resizes it to the image of the
	 * current stage.
	 */
	int width;
	int height;
	int mapx;//实际地图位置坐标。
	int mapy;
	int type;//为粒子类型。
	boolean isDead;//是否已消亡
	/**
	 * Animation counter, incremented once per paint and reset by the cycles of some types.
	 */
	int framePoint;//帧数计
	int frameMax;//最大帧数
	int npcId;
	boolean isMove=false;
	int attack;
	
	public ParticleGroup(int mapx,int mapy,int attack,int type,int npcId){
		this.attack=attack;
		this.mapx=mapx;
		this.mapy=mapy;
		this.framePoint=0;
		this.type=type;
		this.npcId=npcId;
		init(this.type);
	}
	
	/**
	 * Tests each live particle at five points of its box (top centre, left and right middle,
	 * bottom centre, centre) and stops at the first particle that overlaps, so at most one hit is
	 * handled per call.
	 */
	public void collison(Sprite tempSprite) {
		if(isDead){
			return;
		}
		if (tempSprite.isActive) {
			
			for(int i=0;i<par.length;i++){
				int parToMapx=par[i].mapx;
				int parToMapy=par[i].mapy;
				
				// Type 101 changes image as it falls; these offsets and sizes match paint, so the
				// tested box follows the drawn one. With vy 5, the stages end at framePoint 32, 34
				// and 36.
				if(type==101){
					if(framePoint<(8+(120/par[i].vy))){
						parToMapx=par[i].mapx+13;
						width=Game.imgMagicBoss[0].getWidth();
						height=Game.imgMagicBoss[0].getHeight();
					}else if(framePoint<(10+(120/par[i].vy))){
						parToMapx=par[i].mapx+3;
						parToMapy=par[i].mapy+10;
						width=Game.imgMagicBoss[1].getWidth();
						height=Game.imgMagicBoss[1].getHeight();
					}else if(framePoint<(12+(120/par[i].vy))){
						parToMapy=par[i].mapy+36;
						width=Game.imgMagicBoss[2].getWidth();
						height=Game.imgMagicBoss[2].getHeight();
					}
				}
				
				
				if(!par[i].isDead){
					if (this.type >= 0) {
						// Non-negative types test with collPar at points shifted by Game.x and
						// Game.y; negative types test plain map points with collisionAll.
						if (tempSprite.collPar(Game.x + parToMapx
								+ (width / 2), Game.y + parToMapy)
								|| tempSprite.collPar(Game.x + parToMapx , Game.y
										+ parToMapy + (height / 2))
								|| tempSprite.collPar(Game.x + parToMapx + width, Game.y
										+ parToMapy + (height / 2))
								|| tempSprite.collPar(Game.x + parToMapx + (width / 2),
										Game.y + parToMapy + height)
								|| tempSprite.collPar(Game.x + parToMapx + (width / 2),
										Game.y + parToMapy + (height / 2))) {
							
							if(this.type>=100){
								if (this.type == 101||this.type == 108) {
									
									// Types 101 and 108 do no harm while still falling.
									if(framePoint<(8+(120/par[i].vy))){
										return;
									}
									
								} else if (this.type == 102 || this.type == 103 || this.type == 104 || this.type == 105 || this.type == 106 || this.type == 107) {
									
								} else {
									return;
								}
								// A hit by types 101 to 108 kills the particle and hurts the role
								// as if by Game.vSprite[1]; types below 100 return with no effect
								// here.
								par[i].isDead = true;
								Game.roleHurtedBy(Game.vSprite[1]);
							}
							return;
						}
					} else {
						if (((tempSprite.collisionAll((width / 2) + parToMapx, parToMapy)
								|| tempSprite.collisionAll(parToMapx, (height / 2) + parToMapy)
								|| tempSprite.collisionAll(parToMapx + width , (height / 2)
										+ parToMapy)
								|| tempSprite.collisionAll((width / 2) + parToMapx,
										parToMapy + height) || tempSprite.collisionAll(
								(width / 2) + parToMapx, (height / 2)
										+ parToMapy)))) {
							// A projectile hit fast-forwards the particle to its last three
							// frames, so paint shows only the burst; the guard lets disNum be set
							// only once.
							if (par[i].time < par[i].life - 3) {
								par[i].time = par[i].life - 3;
								tempSprite.disNum = 10;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Marks the group dead and asks for garbage collection; par stays set.
	 */
	public void free() {
		isDead = true;
		System.gc();
	}

	public void init(int type) {
		if (type >= 0) {
			if (type < 100) {
				width = Game.imgGoldBox.getWidth();
				height = Game.imgGoldBox.getHeight();
				// One stationary particle that lives 300 frames.
				par = new Particle[1];
				par[0] = new Particle(this.mapx,this.mapy,0,0,300);
			} else if (type == 101) {
				width = Game.imgMagicBoss[2].getWidth();
				height = Game.imgMagicBoss[2].getHeight();
				par = new Particle[1];
				// vy is 5, the divisor of the 8 + 120 / vy timings in move, paint and collison.
				par[0] = new Particle(this.mapx, this.mapy,0,5,100);
			} else if (type == 102) {
				width = Game.imgMagicBoss[0].getWidth();
				height = Game.imgMagicBoss[0].getHeight();
				// Ten particles from one point, spreading in eight directions at about 10 pixels a
				// frame; the last two repeat the first two directions.
				par = new Particle[10];
				
				par[0] = new Particle(this.mapx,this.mapy,10,0,100);
				par[1] = new Particle(this.mapx,this.mapy,7,-7,100);
				par[2] = new Particle(this.mapx,this.mapy,0,-10,100);
				par[3] = new Particle(this.mapx,this.mapy,-7,-7,100);
				par[4] = new Particle(this.mapx,this.mapy,-10,0,100);
				par[5] = new Particle(this.mapx,this.mapy,-7,7,100);
				par[6] = new Particle(this.mapx,this.mapy,0,10,100);
				par[7] = new Particle(this.mapx,this.mapy,7,7,100);
				par[8] = new Particle(this.mapx,this.mapy,10,0,100);
				par[9] = new Particle(this.mapx,this.mapy,7,-7,100);
				
			} else if (type == 103 || type == 104 || type == 105
					|| type == 106 || type == 107) {
				width = Game.imgMagicBoss[0].getWidth();
				height = Game.imgMagicBoss[0].getHeight();
				par = new Particle[10];
				par[0] = new Particle(this.mapx,this.mapy,10,0,100);
				par[1] = new Particle(this.mapx,this.mapy,7,-7,100);
				par[2] = new Particle(this.mapx,this.mapy,0,-10,100);
				par[3] = new Particle(this.mapx,this.mapy,-7,-7,100);
				par[4] = new Particle(this.mapx,this.mapy,-10,0,100);
				par[5] = new Particle(this.mapx,this.mapy,-7,7,100);
				par[6] = new Particle(this.mapx,this.mapy,0,10,100);
				par[7] = new Particle(this.mapx,this.mapy,7,7,100);
				par[8] = new Particle(this.mapx,this.mapy,10,0,100);
				par[9] = new Particle(this.mapx,this.mapy,7,-7,100);
			} else if (type == 108) {
				width = Game.imgMagicBoss[1].getWidth();
				height = Game.imgMagicBoss[1].getHeight();
				par = new Particle[1];
				par[0] = new Particle(this.mapx,this.mapy,0,5,100);
			}
			frameMax=1;
		} else {
			// Projectile: one particle whose velocity points from (x2, y2) toward the locked
			// sprite's map position.
			width = 10;
			height = 10;
			par = new Particle[1];
			int vx = 0;
			int vy = 0;
			int x1 = Game.vSprite[Game.lockNpcId].mapx;
			int y1 = Game.vSprite[Game.lockNpcId].mapy;
			int x2 = 0;
			int y2 = 0;
			// x2 stays 0; y2 is the role's mapy + 24 only when currentDir is 1 to 4, and 0
			// otherwise.
			switch (Game.role.currentDir) {
			case 1:
			case 2:
			case 3:
			case 4:
				if (Game.role.mapx <= Game.vSprite[Game.lockNpcId].mapx) {
					y2 = Game.role.mapy + 24;
				} else {
					y2 = Game.role.mapy + 24;
				}
				break;
			default:

				break;
			}
			int w = ((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2));
			// Each component of the difference is divided by an integer that MathFP derives from
			// w, the squared distance.
			vx = (x1 - x2) / MathFP.toInt(MathFP.sqrt((w << 3) + 1));
			vy = (y1 - y2) / MathFP.toInt(MathFP.sqrt((w << 3) + 1));
			par[0] = new Particle(this.mapx,this.mapy,vx,vy,300);
			frameMax=1;
		}

	}

	public void move() {
		int num = 0;
		// num counts the particles alive at the start of this frame, including any killed below,
		// so the group dies on the first frame that finds none alive.
		for (int i = 0; i < par.length; i++) {
			if (!par[i].isDead) {
				if (this.type == 101||this.type == 108) {
					// Types 101 and 108 follow a schedule in place of vx/vy: with vy 5 they wait
					// until time 10, fall 5 pixels a frame while time is below 32, and die once
					// time passes 37.
					if(par[i].time<10){
						// 前10帧停留不动
					}else if(par[i].time<(8+(120/par[i].vy))){
						par[i].mapy+=par[i].vy;
						
					}else if(par[i].time>(13+(120/par[i].vy))){
						par[i].isDead=true;
					}
					
				}else{
					par[i].mapx+=par[i].vx;
					par[i].mapy+=par[i].vy;
				}
				// Each particle also dies once its age passes life.
				if (++par[i].time > par[i].life) {
					par[i].isDead = true;
				}
				num++;
			}
		}
		if (num == 0) {
			isDead = true;
			free();
		}


	}

	public void paint(Graphics g, int x, int y) {

		for (int i = 0; i < par.length; i++) {
			if (!par[i].isDead) {
				if (this.type >= 0) {
					g.setClip(par[i].mapx+x,par[i].mapy+y,width,height);
					if (this.type < 100) {
						// The box is drawn every frame until time 250, then only on even times, so
						// it blinks before it expires.
						if (par[i].time < 250 || par[i].time % 2 == 0) {
							g.drawImage(Game.imgGoldBox, par[i].mapx+x, par[i].mapy+y, 0);
						}
	
						// A 12x11 clip shows one star frame, and drawing 12 pixels to the left
						// shows the neighbouring one. framePoint 0-3 and 8-11 show the first, 4-7
						// the second, 12-19 nothing, and 20 restarts the cycle.
						g.setClip(par[i].mapx+x,par[i].mapy+y,12,11);
						if (framePoint < 4) {
							g.drawImage(Game.imgStar, par[i].mapx+x, par[i].mapy+y, 0);
						} else if (framePoint < 8) {
							g.drawImage(Game.imgStar, -12+par[i].mapx+x, par[i].mapy+y, 0);
						} else if (framePoint < 12) {
							g.drawImage(Game.imgStar, par[i].mapx+x, par[i].mapy+y, 0);
						} else if (framePoint >= 20) {
							framePoint = 0;
						}
	
					} else if (this.type < 110) {
						// Same stages as in collison: the falling image, then two landing images
						// for two frames each, then nothing until the particle dies.
						if (this.type == 101) {
							int num=8+(120/par[i].vy);
							g.setClip(par[i].mapx+x,par[i].mapy+y,44,59);
							if (framePoint < num) {
								g.drawImage(Game.imgMagicBoss[0], par[i].mapx+x+13, par[i].mapy+y, 0);
							} else if (framePoint < num+2) {
								g.drawImage(Game.imgMagicBoss[1], par[i].mapx+x+3, par[i].mapy+y+10, 0);
							} else if (framePoint < num+4) {
								g.drawImage(Game.imgMagicBoss[2], par[i].mapx+x, par[i].mapy+y+36, 0);
							}
						}else if (this.type == 102) {
							g.setClip(par[i].mapx+x,par[i].mapy+y,width,height);
							// Cycles three images for two paints each; at 6, framePoint returns to
							// 0 and that paint draws nothing.
							if (framePoint < 2) {
								g.drawImage(Game.imgMagicBoss[0], par[i].mapx+x, par[i].mapy+y, 0);
							} else if (framePoint < 4) {
								g.drawImage(Game.imgMagicBoss[1], par[i].mapx+x, par[i].mapy+y, 0);
							} else if (framePoint < 6) {
								g.drawImage(Game.imgMagicBoss[2], par[i].mapx+x, par[i].mapy+y, 0);
							}else{
								framePoint = 0;
							}
							
							
						} else if (this.type == 103 || this.type == 104 || this.type == 105 || this.type == 106 || this.type == 107) {
							g.drawImage(Game.imgMagicBoss[0], par[i].mapx+x, par[i].mapy+y, 0);
						} else if (this.type == 108) {
							int num=8+(120/par[i].vy);
							g.setClip(par[i].mapx+x,par[i].mapy+y,46,56);
							if (framePoint < num) {
								g.drawImage(Game.imgMagicBoss[1], par[i].mapx+x, par[i].mapy+y, 0);
							} else if (framePoint < num+2) {
								g.drawImage(Game.imgMagicBoss[2], par[i].mapx+x+6, par[i].mapy+y+11, 0);
							} else if (framePoint < num+4) {
								g.drawImage(Game.imgMagicBoss[3], par[i].mapx+x+7, par[i].mapy+y+25, 0);
							}
						}
						
						
					}
				}else{
					// Projectiles are drawn with the whole screen as the clip. The head shows
					// until the last three frames, and a trail sits two steps behind it: frame 2
					// after time 2, frame 1 after time 4.
					g.setClip(0,0,Game.gameWidth,Game.gameHeight);
					if (this.type == -1 || this.type==-2) {
						if (par[i].time < par[i].life-3) {
							g.drawImage(Game.imgMagicFire[3], par[i].mapx+x, par[i].mapy+y, 0);
						}
						if (par[i].time < par[i].life-2&&par[i].time >2) {
							g.drawImage(Game.imgMagicFire[2], par[i].mapx+x-par[i].vx*2, par[i].mapy+y-par[i].vy*2, 0);
						}
						if(par[i].time >4){
							g.drawImage(Game.imgMagicFire[1], par[i].mapx+x-par[i].vx*2, par[i].mapy+y-par[i].vy*2, 0);
						}
					}
				}
			}
		}
		
		// Advanced once per paint call, after all particles are drawn.
		framePoint++;
	}
}
