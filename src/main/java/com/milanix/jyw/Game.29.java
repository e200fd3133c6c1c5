package com.milanix.jyw;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class Game  extends Canvas implements Runnable{
	public static int gameWidth,gameHeight;  //游戏的宽、高
	
	static byte state;    //记录游戏状态的变量
	static int time;  //记录时间
	
    //skill used for the current hit (0 = normal attack)
	public static int tempDam;
	
	public static int lockNpcId;
	
	public int loadTime;  //加载游戏时需要用到
	int width, height, cellWidth, cellHeight;    //地图的长和宽,主要是用一个屏幕能表示多少格(地图的格子为：20*32)
	static int x, y;    //地图坐标的位置，必须为负数
	
	Image mapTile;
	
	static Random god;    //用于生成随机数
	static Sprite role;
	public static ScriptVariable[] vVariable;
	
	public static boolean Yaoshuohua;
	
	boolean kLOCK;  //防止加载出错后屏幕一直闪动
	
    //jiao cheng hui he
    static public int jiaochengStep;
	
    public boolean mob;
	
    byte[] roleEquip;
    byte[] roleEquipProperty;
    byte[] roleEquipLevel;

	/**npc hitted by rpc role**/
	public void npcHittedByRole(Sprite npc){
		
		if (npc.isActive == false) {
             return;
        }
		
		// For skill 1, npc.damage keeps the full attjn1 while hp loses only half of it.
		if(tempDam==1){
			npc.damage=role.attjn1;
			npc.hp-=npc.damage/2;
		}
		else if(tempDam==2){
			npc.damage=role.attjn2/4;
			npc.hp-=npc.damage;
		}
		else if(tempDam==3){
			npc.damage=role.attjn3/3;
			npc.hp-=npc.damage;
		}
		else{
			//initialize damage
			npc.damage = Math.abs(npc.god.nextInt())%5+(role.attack+(role.attack2-role.attack)/2-npc.defend);
			npc.hp-=npc.damage;
		}
		npc.isCol=true;    //当人物在冲向敌人即将相撞时，设置此变量为true，当敌人被打中时，设置其为false
		
		if(npc.drawHpTime==0)
			npc.drawHpTime=20;
		if(npc.hp>0){
			npcHurted(npc);
		}
	    else{
	    	// Value 2001 marks the tutorial: the kill only moves the tutorial to step 9 and gives
	    	// no death state and no experience.
	    	if (vVariable[2].value == 2001) {
					Yaoshuohua = true;
					if(npc.t3!=0)
						npc.changeState(0);
					if(role.t3!=2)
					    role.changeState(2);
					jiaochengStep = 9;
			}
			else{
		     int dieState=0;
		     if(lockNpcId>0){
		    	lockNpcId=-1;
			 }
		     // Death state depends on resID; any other resID uses state 0.
		     if(npc.resID==25||npc.resID==33||npc.resID==36){
				dieState=10;
			}
			else if(npc.resID==32||npc.resID==34||npc.resID==35){
				dieState=6;
			}
		    else if(npc.resID==15||npc.resID==23||npc.resID==24
					||npc.resID==26||npc.resID==27||npc.resID==28
					||npc.resID==29||npc.resID==30||npc.resID==31
				){
				dieState=4;
			}
		    
			// The state is only set when the npc is not already in its death state.
			if(npc.t3!=dieState){
				npc.changeState(dieState);
			}
			// Experience is only given while vVariable[2].value is below 1000, and twice npc.toexp
			// when jingyan2 is set.
			if(vVariable[2].value<1000){
				
			
			role.exp+=role.jingyan2?npc.toexp*2:npc.toexp;
		    // A level-up message replaces the experience message, so only one of them is shown.
		    if(levelUp(role.level)){
		    	createSystemInfo("\u5347\u7ea7\u4e3a"+role.level);
		    }
		    else if(role.jingyan2==true) {
		    	createSystemInfo("\u83b7\u5f97"+npc.toexp
						+ "\u7ecf\u9a8c  \u989d\u5916\u83b7\u5f97"+npc.toexp+"\u7ecf\u9a8c");
		    } else {
		    	createSystemInfo("\u83b7\u5f97"+npc.toexp+"\u7ecf\u9a8c");
		    }
			}
	    }
		}	
	}
	

public boolean leveltoUp(int level){//捏骨
		
	    role.nextExp=getNextLevelExp(role.level);   //升级所需要的经验值
	    role.exp = 0;    //主角经验值
	    role.shengji=true;
	    role.shengjit1=role.shengjit2=role.shengjit3=0;
		// E.g. level 1: (40+340+3*2*3)/2 = 199, plus jingmaihp.
		role.hp= role.maxHp=(role.level*40+340+3*(role.level+1)*(role.level+2))/2+role.jingmaihp;//生命值   
		role.mp= role.maxMp=(role.level*40+440+3*(role.level+1)*(role.level+2))/4+role.jingmaimp;//法力值   
		role.attack=(role.level*role.level)/2 + 14+3*role.level + 4+role.jingmaiact;              //普通攻击   
		role.attack2=(role.level*role.level)/2 + 38+8*role.level - 6+role.jingmaiact2;              //二段攻击     
		role.defend=3*role.level + 1*(role.level*(role.level+1))/4+role.jingmaidef;               //防御力  
		role.initmaxMp=role.maxMp;
		// E.g. maxMp 150 gives 300/15-4 = 16.
		role.mpjn1=(role.maxMp<<1)/15-4;
		role.mpjn2=role.maxMp/5-4;
		role.mpjn3=(role.maxMp<<1)/5 -4;
		role.attjn1=role.attack+role.attack2-4*level;
		role.attjn2=(role.attack+role.attack2)*5/4;
		role.attjn3=(role.attack+role.attack2)*3/2+100;
		
		//equipment bonuses
		for(int i=0;i<5;i++){
			if(roleEquip[i]!= 0){
				equipEffect(roleEquip[i]-1,1);
				
				//add attibute by equipment level
				if(roleEquipLevel[i]>0){
					if(i==0){
						role.attack+=roleEquipLevel[i]*20;
					    role.attack2+=roleEquipLevel[i]*20;
					}
					else if(i==1){
						role.defend+=roleEquipLevel[i]*10;
					}
					else if(i==2){
						role.attack+=roleEquipLevel[i]*10;
					    role.attack2+=roleEquipLevel[i]*10;
					}
					else if(i==3){
						role.maxHp+=roleEquipLevel[i]*50;	
					}
					else if(i==4){
						role.defend+=roleEquipLevel[i]*8;
					}
				}
				
				// Each bonus is an eighth of maxHp as it stands then, so the slot 4 bonus also
				// counts the slot 1 and slot 3 boosts.
				if(isUphp(roleEquipProperty[i])==true){
				    if(i==1){ 
						role.hj_addHp=role.maxHp/8;
						role.maxHp+=role.hj_addHp;
					}
					else if(i==3){
						role.jz_addHp=role.maxHp/8;
						role.maxHp+=role.jz_addHp;
					}
					else if(i==4){
						role.xz_addHp=role.maxHp/8;
						role.maxHp+=role.xz_addHp;
					}
				}
			}
		}
		//jingmai drug
		role.maxHp+=role.jingmaihp;
		role.maxMp+=role.jingmaimp;
		role.attack+=role.jingmaiact;
		role.attack2+=role.jingmaiact2;
		role.defend+=role.jingmaidef;
		
		// Hp and mp are raised to the new maximums but never lowered.
		if(role.hp<role.maxHp)
			role.hp=role.maxHp;
		if(role.mp<role.maxMp)
			role.mp=role.maxMp;
		
		return true;
		}
	
	    public Image[] loadGameMenuImg() {

		Image[] p = null;

		p = new Image[2];

		for (int i = 0; i < p.length; i++) {

			if (p[i] == null) {
             
				p[i] = loadImage("/k" + i + ".png");
                 
			} 
		}

		return p;
	}
	
	/**load map tiles one by one**/
	public void loadMapTiles(String mapName){
        mapTile=null;
		mapTile= loadImage(mapName);	
	}
	//加载精华
	public void loadjinghua(){
		// A missing key reads as 0 or false.
		SharedPreferences shpr_jinghua=BriviroActivity.instance.getSharedPreferences("jyw_jinghua", Context.MODE_PRIVATE);
		role.jinghua=shpr_jinghua.getInt("jinghua", 0);
	}
	//加载经验
	public void loadjingyan(){
		SharedPreferences shpr_jingyan=BriviroActivity.instance.getSharedPreferences("jyw_jingyan", Context.MODE_PRIVATE);
		role.jingyan2=shpr_jingyan.getBoolean("jingyan2", false);
	}
	//加载坐骑
	public void loadzuoqi(){
		SharedPreferences shpr_zuoqi=BriviroActivity.instance.getSharedPreferences("jyw_zuoqi", Context.MODE_PRIVATE);
		role.Setqima=shpr_zuoqi.getBoolean("zuoqi", false);
	}
	
		 	     
		//判断地图是否能移动
		public boolean mapMove(int orient, int step) {
			boolean moved = true;
			switch (orient) {
			case 1:
				// 如果游戏地图有宽没有高
				if (y > (gameHeight - height * cellHeight)) {
					y = y - step;
				} else {
					moved = false;
				}
				break;
			case 2:
				if (y < 0) {
					y = y + step;
				} else {
					moved = false;
				}
				break;
			case 3:
				if (x > gameWidth - width * cellWidth) {
					x = x - step;
				} else {
					moved = false;
				}
				break;
			case 4:
				if (x < 0) {
					x = x + step;
				} else {
					moved = false;
				}
				break;
			}
			
			return moved ;
		}
		
		
		/**
		 * whether (X, Y) lies closer than k to (Sx, Sy)
		 */
		public boolean mob(int Sx,int Sy,int X,int Y,int k){
			// The distance is cut to an int, and it must be strictly less than k.
			if(k>(int)MathME.sqrt ((X-Sx)*(X-Sx)+(Y-Sy)*(Y-Sy)))
				  return true;
	        else 
		          return false;
	  }
		
		/** 与此同时加载界面 **/
		public void newLoading(){
			loadTime=0;
			kLOCK=true;
			time=0;
			state=9;
		}	
		
	   //moves the npc while steps remain, otherwise picks its next ai
       public void npcDuoAct(Sprite npc,int dx,int dy,int k,int k2,int k3){
                  k3-- ;
                  // With k3 at 1 or less the npc does not move and gets a new ai instead.
                  if( k3>0 ){
                	  if(spriteCanMove(npc)){
                		  // dx or dy of 0 moves in the negative direction, any other value
                		  // positive; k and k2 are the step sizes.
                		  npc.x+=( (dx==0) ?(-1) :(1) )*k;
            		      npc.mapx+=( (dx==0) ?(-1) :(1) )*k;
            		      npc.y+=( (dy==0) ?(-1) :(1) )*k2;
            		      npc.mapy+=( (dy==0) ?(-1) :(1) )*k2;
                	  }
                  } else if( npc.getGod(4)==0 )
                           changeAi(npc,8);
                  else if( npc.getGod(4)==1 )
                           changeAi(npc,4);
                  else 
                       changeAi(npc,6);
       }
      
}
