package com.milanix.jyw;

import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.briviro.core123.DeviceManager;

public class Game extends Canvas implements Runnable {
	static Sprite role;
	public boolean roleheye;// 主角移动标志
	public boolean[][] heyemoveb; // 移动物还原标志
	public int heyeid; // 移动物的ID
	public int heyemap; // 移动物的地图
	public int role_heyeX; // 主角移动位置 X
	public int role_heyeY; // 主角移动位置 Y
	static byte state;
	private Image[] imgCG; // CG图片数组
	Image[] imgtitle; // 标题
	Image[] imgjingmai; // 经脉图片
	Image imgjmjt; // 经脉节图
	public Image imgcundtishi; // 存挡提示
	public int interval; // CG间隔
	public Image[] imgbreak;
	private Image[] imgRed;
	Animation animbreak;
	byte RMS_CG; // CG存盘标志
	public int DumaiID;
	private static int systemInfoCtr;
	static int time;
	Image logoImg; // LOGO图片
	boolean kLOCK;

	private Image yesImg;
	private Image noImg;
	private Image[] soudOpenImg;

	int menuPoint; // 标题菜单选项

	public int maiid; // 穴道ID
	public int jingmaiID; // 经脉ID
	public boolean panduan; // 经脉标志
	public int jingmaitime;
	public boolean buzukongtong; // 经脉不足
	public boolean nokaitong; // 否
	public boolean yeskaitong; // 是

	public void goto_CG() {
		try {
			// Load failures are swallowed; animbreak or imgbreak may be left unloaded.
			animbreak = new Animation();
			animbreak.loadAnimation(new DataInputStream(DeviceManager.device
					.getResourceAsStream("/cg/break.a")));
			imgbreak = new Image[1];
			imgbreak[0] = Game.loadImage("/cg/break.png");
		} catch (Exception e) {
		}
		logoImg = null;
		imgCG = new Image[13];
		for (int i = 0; i < imgCG.length; i++) {
			imgCG[i] = Game.loadImage("cg/" + i + ".png");
		}
		interval = 40;
		state = 104;
		// RMS_CG is nonzero after the first call, so rms_cg runs only once.
		if (RMS_CG == 0) {
			RMS_CG++;
			rms_cg();
		}
	}

	public void goto_main() {
		if (imgRed != null) {
			imgRed = null;
		}
		time = 0;
		systemInfoCtr = 0;
		logoImg = null;
		kLOCK = false;
		// Title images load once and are kept, unlike the save hint reloaded on every call.
		if (imgtitle == null) {
			imgtitle = new Image[8];
			for (int i = 0; i < imgtitle.length; i++) {
				imgtitle[i] = Game.loadImage("/title" + i + ".png");
			}
		}
		imgcundtishi = Game.loadImage("/cundtishi.png");
		playSound(1);
		menuPoint = 0;
		state = 2;
	}

	public void gotojingmai() {
		if (imgjingmai == null) {
			imgjingmai = new Image[6];
			for (int i = 0; i < imgjingmai.length; i++) {
				imgjingmai[i] = Game.loadImage("/jingmai" + i + ".png");
			}
		}
		if (imgjmjt == null) {
			imgjmjt = Game.loadImage("/jmjt.png");
		}

		DumaiID = 0;
		maiid = 0;
		jingmaiID = 0;
		jingmaitime = 0;
		panduan = false;
		buzukongtong = false;
		yeskaitong = false;
		nokaitong = false;
		state = -58;
	}

	public void gotomusic() {
		if (soudOpenImg == null) {
			soudOpenImg = new Image[2];
			for (int i = 0; i < soudOpenImg.length; i++) {
				soudOpenImg[i] = Game.loadImage("/sound" + i + ".png");
			}
		}
		if (yesImg == null) {
			yesImg = Game.loadImage("/yes.png");
		}
		if (noImg == null) {
			noImg = Game.loadImage("/no.png");
		}

		state = 102;
	}

	public void heyemoto(int map, int id, int localx, int localy, int toX,
			int toY) {
		roleheye = true;
		role.QiMa = false;
		heyeid = id;
		heyemap = map;
		// Toggles rather than sets, so a second move of the same object flips its restore flag
		// back.
		heyemoveb[heyemap][heyeid] = !heyemoveb[heyemap][heyeid];
		// Tile offset to pixels at 16 per tile, then truncated to a multiple of 3; 2 tiles gives
		// 32, stored as 30, and -32 becomes -30 since division truncates toward zero.
		role_heyeX = (toX - localx) * 16;
		role_heyeY = (toY - localy) * 16;
		// 对齐到3的倍数
		role_heyeX /= 3;
		role_heyeX *= 3;
		role_heyeY /= 3;
		role_heyeY *= 3;
		// goto_main clears this lock.
		kLOCK = true;
		state = -55;
		setScriptState(4);
	}
}
