/*
 * Holds one particle's map position, per-frame velocity, age in frames, lifetime and dead flag,
 * all read and updated by ParticleGroup.
 */
package com.milanix.jyw;

public class Particle {
	public int mapx;
	
	public int mapy;
	
	public int vx;
	
	public int vy;
	
	public int time;
	
	public boolean isDead;
	
	public int life;
	

	public Particle(){
		

	}
	
	public Particle(int mapx,int mapy,int vx,int vy,int life){
		this.mapx=mapx;
		this.mapy=mapy;
		this.vx=vx;
		this.vy=vy;
		this.life=life;
	}
}
