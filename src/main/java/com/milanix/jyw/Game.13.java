package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class Game extends Canvas implements Runnable
{
	
	private int roleBlueNum;
	private int roleRedNum;


	byte[] skillArray;
	byte[] skillPointToShotCut;
	
	int scriptWaitTime;
	
	public static boolean  isMan;
	boolean isAllowAttack;
	public boolean paintkeyb;
	boolean iskeyb;
	static boolean kUP;
	boolean kKey0;
	static boolean kLEFT;
	static boolean kRIGHT;
	static boolean kDOWN;

	
	public static int scriptState;
	boolean kLOCK;
	static Sprite role;
	static Sprite[] vSprite;
	boolean juqingLD ;
	static byte state;
	boolean isdrawjt; 
	int menuPoint;

	boolean isRain;
	private Image imgRain;
	
	// Runs a script command: rain on/off, locking or unlocking the controls for a story scene, and other scripted actions
	private void script_setRain(int roleid)
	{
		if (roleid==1)
		{				
			isRain = true;
			// The rain image is loaded only once and kept after rain is switched off, so later
			// rain commands reuse it.
			if (imgRain == null)
				imgRain = loadImage("/rain.png");
		}
		else if (roleid==0)
		{
			isRain = false;
		}
		if(roleid==10){
			juqingLD=true;
			if(role.Setqima){
				role.QiMa=false;
			}
			isdrawjt=false;
			// Held direction flags are cleared so the role does not keep walking while the scene
			// runs.
			kRIGHT=false;
			kLEFT=false;
			kDOWN=false;
			kUP=false;
			isAllowAttack = false;
			iskeyb=true;
			
			
			// This repeats setRoleStand's mapping, so keep the two in step.
			switch (role.currentDir) {
			case 1:
				role.changeState(1);
				break;
			case 2:
				role.changeState(0);
				break;
				case 3:
					case 4:
				role.changeState(2);
				break;
			}
		}else if(roleid==11){
			juqingLD=false;
			isdrawjt=true;
			isAllowAttack = true;
			iskeyb=false;
			paintkeyb=true;
		}else if(roleid==12){
			state=-34;
			kKey0=true;
		}else if(roleid==13){
			
			vSprite[1].changeState(7);
			role.hp-=200000;
			state=-34;
		}else if(roleid==14){
			state=-34;
			role.changeState(14);
		}else if(roleid==15){
			roleBlueNum++;
			roleRedNum++;
		}else if(roleid==16){
			menuPoint = 0;
			buyReady((byte)23);
		}else if(roleid==17){
			menuPoint = 0;
			buyReady((byte)54);
		}else if(roleid==100){
			scriptState=4;
			kLOCK=true;
			scriptWaitTime=38;
			state=-34;
		}else if(roleid==-73){
			buildStory(5);
		}else if(roleid==-74){
			buildStory(4);
		}
	}
	
	private void setDefaultShotCut() 
	{
		if(isMan)
		{
		    skillPointToShotCut[0]=1;
		    skillPointToShotCut[1]=2;
		    skillPointToShotCut[2]=3;
		    skillPointToShotCut[3]=4;
		    skillPointToShotCut[4]=0;

	    	skillArray[0]=1;
	    	skillArray[1]=2;
	    	skillArray[2]=3;
	    	skillArray[3]=4;
	    	skillArray[4]=5;
		}
		else
		{
		    // This branch writes index 5, so both arrays need at least six entries; the other
		    // branch leaves index 5 unchanged.
		    skillPointToShotCut[0]=2;
		    skillPointToShotCut[1]=1;
		    skillPointToShotCut[2]=3;
		    skillPointToShotCut[3]=4;
		    skillPointToShotCut[4]=5;
		    skillPointToShotCut[5]=0;
		    
	    	skillArray[0]=3;
	    	skillArray[1]=4;
	    	skillArray[2]=5;
	    	skillArray[3]=6;
	    	skillArray[4]=7;
	    	skillArray[5]=8;
		}
	}

	/**
	 * Faces 1 and 2 map to states 1 and 0, faces 3 and 4 to state 2; any other direction leaves
	 * the state unchanged.
	 */
	private void setRoleStand()
	{
		switch (role.currentDir)
		{
		case 1:
			role.changeState(1);
			break;
		case 2:
			role.changeState(0);
			break;
		case 3:
		case 4:
			role.changeState(2);
			break;
		}
	}
}
