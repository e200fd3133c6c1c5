package com.milanix.jyw;

import android.graphics.Typeface;
import android.os.Build;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.briviro.core123.DraggedImage;
import org.briviro.core123.QYHelp;

/**
 * Main game canvas. paint() draws one screen per value of the static state byte, using fixed pixel
 * positions. Several screens also advance counters or change state while they draw, so each
 * repaint is also one logic tick.
 */
public class Game extends Canvas implements Runnable {
	public static int MOVIE_ID;

	public static int Movie_Y;

	public static boolean Yaoshuohua;

	static byte buystate;

	public static boolean fuhuob;

	public static int fuhuotime;

	public static int gameHeight;

	public static int gameWidth;

	static boolean kDOWN;

	static boolean kUP;

	static Sprite role;

	static Pack sPack;

	static byte state;

	public static int strMissionScrollY;

	private static int systemInfoCtr;

	private static int systemInfoV;

	private static int systemInfoY;

	static int time;

	static int x;

	static int y;

	public static int jiaochengStep;

	static final String[] TXT_NAME_EQUIP;

	static String systemInfo;

	static short[][] INT_EQUIP;

	static final Font smallFont;

	public static int buynum;

	public static ScriptVariable[] vVariable;

	public static int fuhuomaxtime;

	public String[] MovieString;

	public boolean Nobuy;

	public boolean buyOK;

	/* 背包道具 */
	public byte[] buycun;

	public boolean buyfuzhib;

	public int buyid;

	public int buylxid;

	public int buywpid;

	public byte colorType;

	public boolean cundelete;

	public boolean cundtishi;

	DraggedImage dragged;

	private int dribsCtr;

	public int equipFocusIndex;

	private Image[] equipImg;

	public boolean fankai;

	public boolean guanbi;

	public boolean heb;

	public int helpY;

	public String[] help_string;

	int hspeed;

	private Image imgBack;

	private Image imgEXP;

	private Image imgHP;

	private Image imgMP;

	private Image imgSelArr;

	public Image imgbaohu;

	public Image imgbuybreak;

	public Image imgbuynum;

	public Image imgcundtishi;

	public Image[] imgdian;

	public Image imgditu;

	Image[][] imggamemenu;

	public Image[] imgjieshao;

	/* 剧情 */
	public Image imgqjz;

	public Image imgshouye;

	Image[] imgshuxing;

	public Image imgsms;

	public Image imgsmsbg;

	public Image[][] imgsmsbuy;

	public Image[] imgsmsgoshop;

	public Image imgsmsindex;

	public Image imgsmskuang;

	public Image imgsmskuang2;

	public Image imgsmskuang3;

	public Image imgsmskuang4;

	public Image[][] imgsmsleixing;

	public Image imgsmsno;

	public Image imgsmsyes;

	public Image[][] imgsystemmenu;

	Image[] imgtitle;

	private boolean isChange;

	int listWidth;

	public int list_scrolly;

	public int loadTime;

	String[] lst_string;

	byte maskCombatState;

	int menuPoint;

	public boolean menub;

	byte oldState;

	public int paint;

	QYHelp qyhelp;

	/* 显示系统消息 */
	public byte showMessTime;

	public qySMS smsqy;

	public String strMessage;

	public String[] str_exit;

	public String[] stringbuy;

	public String[] stringbuy2;

	/* 角色头像 */
	Image talkingHead;

	int tuichuid;

	public int[][] gameyear;

	public int[] roleLeve;

	public boolean[] cundangb;

	public boolean genzongb;

	public String[][] TXT_FUZHI;

	public int[] fuzhi_money;

	public Image[] imgbuy;

	private final String[] strSysTips;

	final int fontHeight;

	final int fontWidth;

	Image[] loadImg;

	final int[] color;

	public boolean isSMS;

	int APILEVE;

	public String[] strshouye;

	public String[] strbuyjhdj;

	public int[][] buypt_xy;

	public int[][] buylx_xy;

	Typeface mFace;

	public int Recordid;

	int vol;

	public byte wordsPerLine;

	// 存储
	public Image[] imgcun;

	public Image[] imgkey;

	public Image[] imgrenwugz;

	public Image imgtuichu;

	public Image imgfanhui;

	/* 背景 */
	public Image imgmenubreak;

	public Image imgguankan;

	private Image imgSpr;

	Image logoImg;

	private Image[] soudOpenImg;

	/**
	 * The clip and colour are reset before the switch because many cases narrow the clip or change
	 * the colour. Shared overlays run after the switch: the revive shield, the SMS layer and the
	 * on-screen keys.
	 */
	@Override
	public void paint(Graphics g) {
		// Build.VERSION.SDK is the API level as a string. The custom typeface mFace is passed only
		// when that level is above APILEVE; older levels get the plain font.
		if (Integer.parseInt(Build.VERSION.SDK) > APILEVE) {
			g.setFont(smallFont, mFace);
		} else {
			g.setFont(smallFont);
		}
		g.setColor(0);
		g.setClip(0, 0, gameWidth, gameHeight);

		switch (state) {
		case -73:
			// bg.png is loaded lazily, the first time any screen needs it. The field keeps it
			// afterwards, so it is read only once.
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			drawYesOrNo(g, false, true);
			// Save-slot rows are 80 px apart (41, 121, 201). The selected slot draws imgcun[3] 4
			// px up and left of where the unselected imgcun[0] would sit.
			if (Recordid == 0) {
				g.drawImage(imgcun[3], 101, 41, 0);
			} else {
				g.drawImage(imgcun[0], 105, 45, 0);
			}
			if (Recordid == 1) {
				g.drawImage(imgcun[3], 101, 121, 0);
			} else {
				g.drawImage(imgcun[0], 105, 125, 0);
			}
			if (Recordid == 2) {
				g.drawImage(imgcun[3], 101, 201, 0);
			} else {
				g.drawImage(imgcun[0], 105, 205, 0);
			}
			// A filled slot shows the level, then a date line and a time line, each fontHeight
			// lower. gameyear[i] holds six fields: three for the date and three for the time.
			if (cundangb[0]) {
				g.drawImage(imgcun[2], 370, 70, 0);
				g.drawImage(imgcun[4], 140, 50, 0);
				drawRimString5(g, "等级：" + roleLeve[0], gameWidth / 2, 50, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[0][0] + "/" + gameyear[0][1] + "/" + gameyear[0][2], gameWidth / 2,
						fontHeight + 50, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[0][3] + ":" + gameyear[0][4] + ":" + gameyear[0][5], gameWidth / 2,
						fontHeight * 2 + 50, 0, 0, 0xFFFF00);
			} else {
				g.drawImage(imgcun[1], 220, 75, 0);
			}
			if (cundangb[1]) {
				g.drawImage(imgcun[2], 370, 150, 0);
				g.drawImage(imgcun[4], 140, 130, 0);
				drawRimString5(g, "等级：" + roleLeve[1], gameWidth / 2, 130, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[1][0] + "/" + gameyear[1][1] + "/" + gameyear[1][2], gameWidth / 2,
						fontHeight + 130, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[1][3] + ":" + gameyear[1][4] + ":" + gameyear[1][5], gameWidth / 2,
						fontHeight * 2 + 130, 0, 0, 0xFFFF00);
			} else {
				g.drawImage(imgcun[1], 220, 155, 0);
			}
			if (cundangb[2]) {
				g.drawImage(imgcun[2], 370, 230, 0);
				g.drawImage(imgcun[4], 140, 210, 0);
				drawRimString5(g, "等级：" + roleLeve[2], gameWidth / 2, 210, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[2][0] + "/" + gameyear[2][1] + "/" + gameyear[2][2], gameWidth / 2,
						fontHeight + 210, 0, 0, 0xFFFF00);
				drawRimString5(g, gameyear[2][3] + ":" + gameyear[2][4] + ":" + gameyear[2][5], gameWidth / 2,
						fontHeight * 2 + 210, 0, 0, 0xFFFF00);
			} else {
				g.drawImage(imgcun[1], 220, 235, 0);
			}
			if (cundelete) {
				g.drawImage(imgcun[5], gameWidth / 2, gameHeight / 2 - imgcun[5].getHeight() / 2, 17);
			}
			break;
		case -72:
		case -57:
		case -55:
		case -54:
		case -53:
		case -52:
		case -51:
		case -49:
		case -48:
		case -47:
		case -46:
		case -45:
		case -44:
		case -42:
		case -34:
		case -33:
		case -30:
		case -28:
		case -26:
		case 6:
		case 8:
		case 13:
		case 107:
		case 108:
			g.setClip(0, 0, gameWidth, gameHeight);
			drawgame(g);
			break;
		case -71:
			dragged.drawFullDragged(g);
			g.setClip(0, 0, gameWidth, gameHeight);
			// 页码指示点
			for (int i = 0; i < 3; i++) {
				// Three page dots 30 px apart, centred on the screen. The dot for the current
				// dragged page is overdrawn with the highlight image.
				g.drawImage(imgdian[0], gameWidth / 2 - 30 + i * 30, gameHeight - 15, 17);
				if (dragged.getMeID() == i) {
					g.drawImage(imgdian[1], gameWidth / 2 - 30 + i * 30, gameHeight - 15, 17);
				}
			}
			break;
		case -70:
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			drawGameMenu(g, 0);
			g.drawImage(imgguankan, gameWidth / 2, gameHeight / 2 - 15, 17);
			drawYesOrNo(g, true, true);
			break;
		case -69: {
			int[] blinkColors = { 0xFCFF00, 0x00FF00 };
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgditu, 0, 0, 0);
			// The colour flips every 5 ticks. For example, time 0 to 4 uses index 0 and time 5 to
			// 9 uses index 1.
			drawRimString2(g, "请按0键返回", gameWidth / 2, gameHeight - fontHeight - 2, 17,
					blinkColors[time / 5 % 2], 0);
			break;
		}
		case -68:
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			g.drawImage(imgrenwugz[0], gameWidth / 2, gameHeight / 3, 17);
			g.drawImage(imgrenwugz[genzongb ? 1 : 2], gameWidth / 2, gameHeight / 2, 17);
			drawYesOrNo(g, false, true);
			break;
		case -66:// 退出游戏
			g.setColor(0x000000);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			drawGameMenu(g, 0);
			g.setColor(-1);
			// With tuichuid 0 only the confirm image is shown and the text list is skipped.
			if (tuichuid == 0) {
				g.drawImage(imgtuichu, gameWidth / 2, gameHeight / 2, 17);
				drawYesOrNo(g, true, true);
				break;
			}
			for (int i = 0; i < str_exit.length; i++) {
				drawRimString2(g, str_exit[i], gameWidth / 2, gameHeight / 2 + smallFont.getHeight() * i,
						Graphics.HCENTER | Graphics.TOP, 0, -1);
			}
			g.setColor(-1);
			g.drawString("链接并退出", 5, gameHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("退出", gameWidth - 5, gameHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
			break;
		case -65:
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			drawGameMenu(g, 0);
			g.setColor(-1);
			g.drawImage(imgfanhui, gameWidth / 2, gameHeight / 2, 17);
			drawYesOrNo(g, true, true);
			break;
		case -64:
			drawmissionwin(g);
			break;
		case -63:
			g.setClip(0, 0, gameWidth, gameHeight);
			drawFrame(g, 0, gameHeight >> 1, gameWidth, 32, false);
			g.setColor(0xFFFFFF);
			g.drawString("剧情中不能保存", gameWidth >> 1, (gameHeight >> 1) + 7, Graphics.HCENTER | Graphics.TOP);
			break;
		case -62:
		case -61:
		case -60:
		case -59:
		case 23:
		case 53:
		case 54:
		case 56:
		case 58:
		case 61:
			// The frame starts 15 px above strMissionScrollY so that the first text line, drawn 5
			// px below it, has a margin.
			drawFrame(g, 0, strMissionScrollY - 15, gameWidth - 1, gameHeight - strMissionScrollY - 1 + 15, true);
			g.setColor(0xFFFFFF);
			for (int i = 0; i < lst_string.length; i++) {
				drawRimString3(g, lst_string[i], 10, strMissionScrollY + 5 + fontHeight * i, 0,
						menuPoint == i ? color[2] : 0xD8D8D8);
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			// The arrow bobs by time / 3 % 3, an offset of 0, 1 or 2 px that changes every 3
			// ticks. The same pattern is used for the other cursors on this canvas.
			g.drawImage(imgSpr, fontWidth * 4 + 10, strMissionScrollY + 5 + menuPoint * fontHeight + time / 3 % 3, 0);
			drawchumo(g, 80);
			break;
		case -58:
			drawjingmai(g);
			break;
		case -56:
			if (imgqjz == null) {
				imgqjz = loadImage("/qjz.png");
			}
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.setColor(-1);
			g.drawImage(imgqjz, gameWidth / 2, gameHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.drawString("确定", 5, gameHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
			break;
		case -43:
			// This state draws nothing. For script value 2000 or 2001 it loads the same script and
			// sets the tutorial step to 1.
			if (vVariable[2].value == 2000) {
				loadCommandList(sPack, "/jc01.s");
				jiaochengStep = 1;
				break;
			}
			if (vVariable[2].value == 2001) {
				loadCommandList(sPack, "/jc01.s");
				jiaochengStep = 1;
			}
			break;
		case -41:
		case 11:
			drawGameMenu(g, 5);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.setColor(0xFFFFFF);
			for (int i = 0; i < 6; i++) {
				g.drawImage(imgsystemmenu[0][i], 85 + 45 * i, 100, 0);
				if (i == menuPoint) {
					g.drawImage(imgsystemmenu[1][menuPoint], 85 + 45 * menuPoint, 100, 0);
				}
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			if (state == -41) {
				drawFrame(g, 0, gameHeight - 60, gameWidth, 60, false);
				g.setColor(0xFFFFFF);
				g.drawString("是否覆盖存档？", gameWidth >> 1, gameHeight - 60 + 13, Graphics.HCENTER | Graphics.TOP);
				drawYesOrNo(g, true, true);
			}
			/* 提示信息 */
			if (systemInfoCtr < 100) {
				systemInfoCtr++;
				if (systemInfoCtr < 50) {
					if (time % 2 == 0) {
						systemInfoV++;
					}
					if (systemInfoY > gameHeight - 27) {
						systemInfoY -= systemInfoV;
					} else {
						systemInfoV = 0;
					}
				} else {
					if (time % 2 == 0) {
						systemInfoV++;
					}
					if (systemInfoY < gameHeight) {
						systemInfoY += systemInfoV;
					}
				}
				g.setClip(0, 0, gameWidth, gameHeight);
				g.setColor(0xA89488);
				g.drawRect(-1, systemInfoY, gameWidth + 1, gameHeight - systemInfoY - 2);
				// The shift binds looser than the minus, so the whole gap is halved. For example,
				// (480 - 10 * 16) >> 1 = 160 centres a 10-character line on a 480 px screen.
				drawRimString3(g, systemInfo, gameWidth - systemInfo.length() * fontWidth >> 1, systemInfoY + 5, 0,
						color[2]);
			}
			break;
		case -40:
			drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
			drawRimString3(g, "金钱不足，给予失败。", gameWidth - fontWidth * 9 >> 1, gameHeight - 60, 0, 0xFD9900);
			break;
		case -39:
			drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
			g.setColor(0xFD9900);
			g.drawString("确定将金钱" + role.money + "给乞丐？", gameWidth >> 1, gameHeight - 60,
					Graphics.HCENTER | Graphics.TOP);
			break;
		case -32:
			drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
			drawRimString3(g, "是否给乞丐所有金钱？", gameWidth - fontWidth * 9 >> 1, gameHeight - 60, 0, 0xFD9900);
			break;
		case -31:
			drawFrame(g, 0, gameHeight - 70, gameWidth, 70, false);
			drawRimString3(g, "是否进入教学模式？", gameWidth - fontWidth * 9 >> 1, gameHeight - 60, 0, 0xFD9900);
			break;
		case -29:
			// showMessTime counts down once per repaint. When it reaches 0, script state 3 is set
			// and the screen returns to oldState.
			if (showMessTime > 0) {
				showMessTime--;
				g.setClip(0, 0, gameWidth, gameHeight);
				// Messages shorter than wordsPerLine fit on one line. Longer ones are cut at
				// wordsPerLine characters, and all of the rest goes on a second line, which is
				// empty when the length equals wordsPerLine.
				if (strMessage.length() < wordsPerLine) {
					g.setColor(0);
					g.fillRect(0, 0, gameWidth, gameHeight);
					g.setColor(color[colorType]);
					// (gameHeight - fontHeight) >> 1 centres one line vertically; the +4 nudges it
					// down.
					g.drawString(strMessage, gameWidth >> 1, (gameHeight - fontHeight >> 1) + 4,
							Graphics.HCENTER | Graphics.TOP);
					break;
				}
				// 超过一行时分两行显示
				g.setColor(0);
				g.fillRect(0, 0, gameWidth, gameHeight);
				g.setColor(color[colorType]);
				g.drawString(strMessage.substring(0, wordsPerLine), gameWidth >> 1,
						(gameHeight - fontHeight >> 1) + 4, Graphics.HCENTER | Graphics.TOP);
				g.drawString(strMessage.substring(wordsPerLine, strMessage.length()), gameWidth >> 1,
						(gameHeight - fontHeight >> 1) + 4 + fontHeight, Graphics.HCENTER | Graphics.TOP);
				break;
			}
			showMessTime = 0;
			setScriptState(3);
			state = oldState;
			break;
		case -27:/* 过场动画 */
			switch (MOVIE_ID) {
			case 0:
				g.setColor(0x000000);
				g.setClip(0, 0, gameWidth, gameHeight);
				g.fillRect(0, 0, gameWidth, gameHeight);
				g.drawImage(imgmenubreak, 0, 0, 0);
				// The credits are clipped to the band from y 42 to y 280. Text starts below the
				// bottom edge and scrolls up 3 px per frame.
				g.setClip(0, 42, gameWidth, 238);
				for (int i = 0; i < MovieString.length; i++) {
					drawRimString(g, MovieString[i], 30, Movie_Y + gameHeight - 50 + (i + 1) * fontHeight, 0, 0xF6B72B);
				}
				// Scrolling stops once Movie_Y is at or below -(lines * fontHeight) - gameHeight +
				// 90, and then the game starts from inside paint. For example, with 10 lines of 20
				// px and gameHeight 320 the limit is -430, so starting from 0 it takes 144 frames.
				if (Movie_Y > -MovieString.length * fontHeight - gameHeight + 90) {
					Movie_Y = Movie_Y - 3;
				} else {
					startGame((byte) 0);
				}
				break;
			default:
				break;
			}
			break;
		case -25:
		case -24:
		case -23:
		case -22:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 81:
			drawsmith(g);
			drawchumo(g, 0);
			if (heb) {
				// While heb is set the key icon alternates between imgkey[18] and imgkey[19] every
				// 10 ticks.
				if (time / 10 % 2 == 0) {
					g.drawImage(imgkey[18], gameWidth - imgkey[10].getWidth() * 3 + 20,
							gameHeight - imgkey[10].getHeight() * 2 - 10, 0);
				} else {
					g.drawImage(imgkey[19], gameWidth - imgkey[17].getWidth() * 3 + 20,
							gameHeight - imgkey[17].getHeight() * 2 - 10, 0);
				}
			} else {
				g.drawImage(imgkey[18], gameWidth - imgkey[10].getWidth() * 3 + 20,
						gameHeight - imgkey[10].getHeight() * 2 - 10, 0);
			}
			break;
		case -21:
		case -20:
		case -19:
		case -18:
		case -17:
		case -16:
		case -14:
		case -13:
		case 18:
		case 19:
		case 30:
		case 57:
		case 67:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
			drawwin(g);
			break;
		case -12:
		case -11:
		case -10:
		case 17:
		case 78:
		case 79:
		case 80:
			drawequip(g);
			break;
		case 1:
			if (logoImg != null) {
				g.setColor(0xffffff);
				g.fillRect(0, 0, gameWidth, gameHeight);
				g.drawImage(logoImg, gameWidth / 2, gameHeight / 2 - logoImg.getHeight() / 2, 17);
				// dribsCtr advances only on frames where the logo image exists.
				dribsCtr++;
			}
			break;
		case 2:
		case 124:
			g.drawImage(imgtitle[0], 0, 0, 0);
			if (cundtishi == false) {
				g.drawImage(imgtitle[1], 95, 210, 0);
				g.drawImage(imgtitle[6], 5, 115, 0);
				g.drawImage(imgtitle[7], 420, 260, 0);
				g.drawImage(imgtitle[vol > 0 ? 4 : 5], 15, 190, 0);
				g.drawImage(imgtitle[3], 15, 245, 0);

			}
			if (cundtishi == true) {
				g.drawImage(imgcundtishi, gameWidth / 2, gameHeight / 2 - imgcundtishi.getHeight() / 2, 17);

			}
			break;
		case 3:
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			g.setColor(0x000000);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			qyhelp.drawHelp(g);
			break;
		case 4:
		case 40:
		case 46:
			drawsetting(g);
			break;
		case 9: {
			// 加载界面：提示文字与进度条
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			if (loadImg[0] == null) {
				loadImg[0] = loadImage("/load0.png");
			}
			if (loadImg[1] == null) {
				loadImg[1] = loadImage("/load1.png");
			}
			// The tip is parsed once per entry into this screen (isChange). It is parsed again if
			// lst_string has been cleared in the meantime.
			if (!isChange) {
				list_scrolly = 5;
				lst_string = parseTxt(strSysTips[getGod(16)], gameWidth - 60, smallFont, '\n');
				isChange = true;
			}
			if (lst_string == null) {
				lst_string = parseTxt(strSysTips[getGod(16)], gameWidth - 60, smallFont, '\n');
				list_scrolly = 5;
			}
			int barY = gameHeight - 70;
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			g.setColor(0xFFFFFF);
			for (int line = 0; line < lst_string.length; line++) {
				drawRimString5(g, lst_string[line], gameWidth >> 1, barY - 50 + fontHeight * line,
						Graphics.HCENTER | Graphics.TOP, 0, 0xFFFF00);
			}
			g.drawImage(loadImg[0], 0, barY, 0);
			// Progress bar: load1 is revealed over load0 through a clip 30 px wide per unit of
			// loadTime. For example, loadTime 4 shows 120 px.
			g.setClip(0, barY, loadTime * 30, loadImg[0].getHeight());
			g.drawImage(loadImg[1], 0, barY, 0);
			break;
		}
		case 15:
			g.setClip(0, 0, gameWidth, gameHeight);
			// 翻页
			if (guanbi && !fankai) {

				if (drawfanye(g, 1)) {
					guanbi = false;
				}
				break;
			}
			g.drawImage(imgmenubreak, 0, 0, 0);
			for (int jj = 0; jj < 6; jj++) {
				g.drawImage(imggamemenu[0][jj], jj * 45 + 100, 120, 0);
				if (jj == menuPoint) {
					g.drawImage(imggamemenu[1][menuPoint], menuPoint * 45 + 100, 120, 0);
				}
			}
			if (hspeed < 3) {
				hspeed++;
			}
			// Opening page-turn runs over the drawn menu. When it completes, the selected menu
			// entry is entered and Yaoshuohua is set.
			if (fankai) {
				if (drawfanye(g, 0)) {
					changeGmIndex(menuPoint);
					Yaoshuohua = true;
					fankai = false;
				}
				break;
			}
			// Same banner motion as the system menu, shown here only during the tutorial (value
			// 2001, step 2). It shares the same counters.
			if (vVariable[2].value == 2001 && jiaochengStep == 2 && systemInfoCtr < 100) {
				systemInfoCtr++;
				if (systemInfoCtr < 50) {
					if (time % 2 == 0) {
						systemInfoV++;
					}
					if (systemInfoY > gameHeight - 27) {
						systemInfoY -= systemInfoV;
					} else {
						systemInfoV = 0;
					}
				} else {
					if (time % 2 == 0) {
						systemInfoV++;
					}
					if (systemInfoY < gameHeight) {
						systemInfoY += systemInfoV;
					}
				}
				g.setClip(0, 0, gameWidth, gameHeight);
				g.setColor(0xA89488);
				g.drawRect(-1, systemInfoY, gameWidth + 1, gameHeight - systemInfoY - 2);
				drawRimString3(g, systemInfo, gameWidth - systemInfo.length() * fontWidth >> 1, systemInfoY + 5, 0,
						color[2]);
			}
			break;
		case 16: {
			// 角色属性界面
			int labelWidth = fontWidth * 2 + 4;
			g.drawImage(imgmenubreak, 0, 0, 0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(talkingHead, (gameWidth - 50) / 2 - talkingHead.getHeight() / 2, 60, 0);
			int level = role.level;
			if (level < 10) {
				drawRimString3(g, "" + level, (gameWidth - 50) / 2 - talkingHead.getHeight() / 2 + 7, 120, 0, -1);
			} else {
				drawRimString3(g, "" + level, (gameWidth - 50) / 2 - talkingHead.getHeight() / 2 + 3, 120, 0, -1);
			}
			for (int row = 0; row < 5; row++) {
				// Each row clips a 27x14 window and shifts imgshuxing[1] up by row * 14, so row n
				// shows the n-th 14 px strip of that image. Rows are 24 px apart.
				g.setClip(160, row * 24 + 60 + talkingHead.getHeight() + 10, 27, 14);
				g.drawImage(imgshuxing[1], 160, row * 24 + 60 + talkingHead.getHeight() + 10 - row * 14, 0);
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			int barX = imgshuxing[1].getWidth() + 160 + 10;
			int barTop = 60 + talkingHead.getHeight();
			for (int row = 0; row < 3; row++) {
				g.drawImage(imgBack, barX, row * 24 + barTop + 16, 0);
			}
			// Bar widths are value * width / max, multiplied before dividing. For example, hp 30
			// of 120 on an 80 px bar gives 20 px. A max of 0 would throw ArithmeticException.
			g.setClip(barX, barTop + 16, role.hp * imgHP.getWidth() / role.maxHp, imgHP.getHeight());
			g.drawImage(imgHP, barX, barTop + 16, 0);
			g.setClip(barX, barTop + 16 + 24, role.mp * imgMP.getWidth() / role.maxMp, imgMP.getHeight());
			g.drawImage(imgMP, barX, barTop + 24 + 16, 0);
			g.setClip(barX, barTop + 16 + 48, role.exp * imgEXP.getWidth() / getNextLevelExp(role.level),
					imgEXP.getHeight());
			g.drawImage(imgEXP, barX, barTop + 48 + 16, 0);
			g.setClip(0, 0, gameWidth, gameHeight);
			// paint writes role.hp back here. It is clamped to maxHp after the bar is drawn but
			// before the numbers are printed.
			if (role.hp > role.maxHp) {
				role.hp = role.maxHp;
			}
			drawString(g, new StringBuilder(String.valueOf(role.hp)).append(" / ").append(role.maxHp).toString(), barX,
					barTop + 18, -1, 0, 36);
			drawString(g, new StringBuilder(String.valueOf(role.mp)).append(" / ").append(role.maxMp).toString(), barX,
					barTop + 24 + 18, -1, 0, 36);
			drawString(g, new StringBuilder(String.valueOf(role.exp)).append(" / ")
					.append(getNextLevelExp(role.level)).toString(), barX, barTop + 48 + 18, -1, 0, 36);
			drawString(g, role.attack + " - " + role.attack2, barX, barTop + 72 + 26, -1, 0, 36);
			drawString(g, "" + role.defend, barX, barTop + 96 + 26, -1, 0, 36);
			break;
		}
		case 21:
			drawmission(g);
			break;
		/* 出售界面 */
		case 22:
		case 24:
		case 25:
		case 26:
		case 28:
		case 38:
		case 65:
		case 66:
		case 68:
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			g.drawImage(imgbuy[0], 120, 0, 0);
			// The header image depends on buystate. Values not listed get no header.
			if (buystate == 65) {
				g.drawImage(imgbuy[6], gameWidth >> 1, 20, 17);
			} else if (buystate == 22) {
				g.drawImage(imgbuy[2], gameWidth >> 1, 20, 17);
			} else if (buystate == 24) {
				g.drawImage(imgbuy[3], gameWidth >> 1, 20, 17);
			} else if (buystate == 38) {
				g.drawImage(imgbuy[4], gameWidth >> 1, 20, 17);
			} else if (buystate == 25) {
				g.drawImage(imgbuy[5], gameWidth >> 1, 20, 17);
			}
			for (int i = 0; i < buycun.length; i++) {
				// Items are laid out in 5 columns of 26 px cells. For example, item 7 sits in
				// column 2, row 1, at (228, 130). A buycun value indexes equipImg, TXT_FUZHI and
				// fuzhi_money directly, but TXT_NAME_EQUIP and INT_EQUIP at value - 1.
				g.drawImage(equipImg[buycun[i]], 176 + i % 5 * 26, 104 + i / 5 * 26, 0);
			}
			// 购物装备显示
			if (equipFocusIndex < buycun.length) {
				if (buyfuzhib) {
					drawRimString2(g, TXT_FUZHI[buycun[equipFocusIndex]][0], gameWidth >> 1, 70,
							Graphics.HCENTER | Graphics.TOP, 0, -1);
				} else {
					drawRimString2(g, TXT_NAME_EQUIP[buycun[equipFocusIndex] - 1], gameWidth >> 1, 70,
							Graphics.HCENTER | Graphics.TOP, 0, -1);
				}
			}
			g.drawImage(imgSpr, 182 + equipFocusIndex % 5 * 26, 110 + equipFocusIndex / 5 * 26 + time / 3 % 3, 0);
			drawRimString2(g, "拥有金钱：" + role.money, gameWidth >> 1, 265, Graphics.HCENTER | Graphics.TOP,
					0x460800, 0xFFF300);
			if (state == 66) {
				g.drawImage(imgbuybreak, gameWidth >> 1, 45, 17);
				if (buyfuzhib) {
					g.setColor(0xF7FA00);
					g.drawString(TXT_FUZHI[equipFocusIndex][0], gameWidth / 2, fontHeight + 60,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString(TXT_FUZHI[equipFocusIndex][1], gameWidth / 2, fontHeight * 2 + 60,
							Graphics.HCENTER | Graphics.TOP);
				} else {
					drawEquipString(g, 170, 60);
				}
				if (buystate == 65) {
					g.drawImage(imgSelArr, 205 - time / 3 % 3, 211, 0);
					draw180Image(g, imgSelArr, 271 + time / 3 % 3, 211, 0);
				}
				if (buyfuzhib) {
					// Price is the unit cost * 3 * buynum. For example, 50 * 3 * 4 = 600. It is
					// drawn red when it exceeds the money held.
					drawRimString2(g, "价格：" + fuzhi_money[buycun[equipFocusIndex]] * 3 * buynum, gameWidth >> 1, 240,
							Graphics.HCENTER | Graphics.TOP, 0x390000,
							fuzhi_money[buycun[equipFocusIndex]] * 3 * buynum > role.money ? 0xFD3000 : 0xFDFD00);
				} else {
					drawRimString2(g, "价格：" + INT_EQUIP[buycun[equipFocusIndex] - 1][6] * 3 * buynum, gameWidth >> 1,
							240, Graphics.HCENTER | Graphics.TOP, 0x390000,
							INT_EQUIP[buycun[equipFocusIndex] - 1][6] * 3 * buynum > role.money ? 0xFD3000
									: 0xFDFD00);
				}
				// Two-digit counts start 6 px further left to stay roughly centred.
				if (buynum < 10) {
					drawNumber(g, "" + buynum, imgbuynum, 236, 210);
				} else {
					drawNumber(g, "" + buynum, imgbuynum, 230, 210);
				}
				g.setClip(0, 0, gameWidth, gameHeight);
			}
			// These three states show strMessage on a band across the middle, over the shop
			// screen.
			if (state == 28 || state == 68 || state == 26) {
				g.setColor(0x7B4513);
				g.fillRect(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth, smallFont.getHeight() + 10);
				g.setColor(0);
				g.drawLine(0, gameHeight / 2 - smallFont.getHeight() / 2 - 5, gameWidth,
						gameHeight / 2 - smallFont.getHeight() / 2 - 5);
				g.drawLine(0, gameHeight / 2 + smallFont.getHeight() / 2 + 5, gameWidth,
						gameHeight / 2 + smallFont.getHeight() / 2 + 5);
				g.setColor(0x00ff00);
				g.drawString(strMessage, gameWidth / 2, gameHeight / 2 - smallFont.getHeight() / 2,
						Graphics.HCENTER | Graphics.TOP);
			}
			drawchumo(g, 0);
			break;
		case 42:
			drawClip(g, 0, 2);
			break;
		case 43:
			drawClip(g, 1, 2);
			break;
		case 44:
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			if (soudOpenImg == null) {
				soudOpenImg = new Image[2];
				for (int i = 0; i < soudOpenImg.length; i++) {
					soudOpenImg[i] = loadImage("/sound" + i + ".png");
				}
			}
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			drawYesOrNo(g, false, true);
			g.setClip(0, 45, gameWidth, gameHeight - 85);
			for (int i = 0; i < help_string.length; i++) {
				drawRimString2(g, help_string[i], gameWidth / 2, smallFont.getHeight() * i + 50 + helpY,
						Graphics.HCENTER | Graphics.TOP, 0, -1);
			}
			// 按键滚动帮助文字，越界后循环
			if (kDOWN) {
				// Help text wraps around. Past the top it restarts at the bottom of the 85
				// px-shorter clip, and past the bottom it restarts just above the top.
				helpY -= 10;
				if (helpY < -(help_string.length * smallFont.getHeight())) {
					helpY = gameHeight - 85;
				}
			} else if (kUP) {
				helpY += 10;
				if (helpY > gameHeight - 85) {
					helpY = -(help_string.length * smallFont.getHeight());
				}
			}
			break;
		case 77:
			g.setClip(0, 0, gameWidth, gameHeight);
			drawFrame(g, 10, 35, gameWidth - 20, gameHeight - 70, true);
			g.setColor(0xFFFFFF);
			for (int i = 0; i < lst_string.length; i++) {
				g.drawString(lst_string[i], gameWidth >> 1, fontHeight * i + 45, Graphics.HCENTER | Graphics.TOP);
			}
			g.setClip(0, 0, gameWidth, gameHeight);
			g.drawImage(imgSpr, gameWidth - 10 - 40, menuPoint * fontHeight + 35 + fontHeight + time / 3 % 3, 0);
			break;
		case 89:
			drawGameMenu(g, 4);
			g.setClip(0, 0, gameWidth, gameHeight);
			drawFrame(g, 0, gameHeight >> 1, gameWidth, 32, false);
			g.setColor(0xFFFFFF);
			g.drawString("保存中...", gameWidth >> 1, (gameHeight >> 1) + 7, Graphics.HCENTER | Graphics.TOP);
			break;
		case 92:
		case 93:
		case 94:
		case 95: {
			drawFrame(g, 0, 0, gameWidth + 0, gameHeight + 0, true);
			g.setColor(0xFFFFFF);
			for (int i = 0; i < lst_string.length; i++) {
				g.drawString(lst_string[i], 4, i * fontHeight + 2, 0);
			}
			if (state == 92) {
				drawFrame(g, 0, gameHeight + 0 + 0 - fontHeight - 10, 3 * fontWidth, fontHeight + 10, false);
				g.setColor(0xFFFFFF);
				g.drawString("确定", 6, gameHeight - fontHeight - 6, 0);
			} else if (state == 93 || state == 94 || state == 95) {
				String string = "升级药水成功";
				listWidth = fontWidth * 7;
				if (state == 94) {
					string = "金钱不足";
					listWidth = fontWidth * 5;
				} else if (state == 95) {
					string = "等级不够";
					listWidth = fontWidth * 5;
				}
				// listWidth is the character count times fontWidth. The frame is centred and
				// padded by 7 px.
				drawFrame(g, gameWidth - listWidth - 10 >> 1, gameHeight - 10 - fontHeight, listWidth + 7, fontHeight + 4,
						false);
				g.setColor(0xFFFFFF);
				g.drawString(string, gameWidth >> 1, gameHeight - 10 - fontHeight + 2, Graphics.HCENTER | Graphics.TOP);
			}
			break;
		}
		case 96: {// 保存结果显示 支持触摸屏幕继续游戏
			drawGameMenu(g, 4);
			g.setClip(0, 0, gameWidth, gameHeight);
			drawFrame(g, 0, gameHeight >> 1, gameWidth, 32, false);
			String sss = maskCombatState == -34 ? "非战斗中方可保存进度" : "保存成功";
			g.setColor(0xFFFFFF);
			g.drawString(sss, gameWidth >> 1, (gameHeight >> 1) + 7, Graphics.HCENTER | Graphics.TOP);
			drawRimString5(g, "触摸屏幕继续", gameWidth >> 1, (gameWidth >> 1) + 50, Graphics.HCENTER | Graphics.TOP, 0,
					0xFFFF00);
			break;
		}
		case 101:
			// 购买界面
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgsmsbg, 0, 0, 0);
			switch (buyid) {
			case 0:
				g.drawImage(imgshouye, 0, 0, 0);
				g.drawImage(imgsmsindex, buylx_xy[buylxid][0], buylx_xy[buylxid][1] + time / 3 % 3, 17);
				drawRimString5(g, strshouye[buylxid], gameWidth / 2, gameHeight - 70, 17, 0, 0xFFFF00);
				g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			case 1:
				switch (buylxid) {
				case 1:
					g.drawImage(imgsmskuang3, gameWidth / 2, 0, 17);
					g.drawImage(imgsmsleixing[1][1], gameWidth / 2, 5, 17);
					// buywpid is 1-based in buypt_xy. Page 1 uses slots 0 to 5 with imgsmsbuy 1 to
					// 6; page 2 uses slots 6 to 11 with imgsmsbuy 7 to 12.
					g.drawImage(imgsmskuang, buypt_xy[buywpid - 1][0] - 5, buypt_xy[buywpid - 1][1] - 5, 0);
					for (int i = 0; i < 6; i++) {
						g.drawImage(imgsmsbuy[i + 1][0], buypt_xy[i][0], buypt_xy[i][1], 0);
						g.drawImage(imgsmsbuy[i + 1][1], buypt_xy[i][0], buypt_xy[i][1] - 25, 0);
					}
					g.drawImage(imgsmsgoshop[0], 355, 30, 0);
					g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
					break;
				case 2:
					g.drawImage(imgsmskuang3, gameWidth / 2, 0, 17);
					g.drawImage(imgsmsleixing[2][1], gameWidth / 2, 5, 17);
					g.drawImage(imgsmskuang, buypt_xy[buywpid - 1][0] - 5, buypt_xy[buywpid - 1][1] - 5, 0);
					g.drawImage(imgsmsgoshop[1], 15, 35, 0);
					for (int i = 0; i < 6; i++) {
						g.drawImage(imgsmsbuy[i + 7][0], buypt_xy[i + 6][0], buypt_xy[i + 6][1], 0);
						if (i != 1 && i != 2 && i != 3) {
							if (i == 6) {
								g.drawImage(imgsmsbuy[i + 7][1], buypt_xy[i + 6][0] - 16, buypt_xy[i + 6][1] - 25, 0);
							} else {
								g.drawImage(imgsmsbuy[i + 7][1], buypt_xy[i + 6][0], buypt_xy[i + 6][1] - 25, 0);
							}
						} else {
							// Labels for items 1 to 3 on page 2 are shifted 7 px left.
							g.drawImage(imgsmsbuy[i + 7][1], buypt_xy[i + 6][0] - 7, buypt_xy[i + 6][1] - 25, 0);
						}
					}
					g.drawImage(imgjieshao[0], 290, gameHeight / 2 - imgjieshao[0].getHeight() / 2, 0);
					// On page 2 buywpid runs from 7 to 12, so imgjieshao 1 to 6 are the
					// descriptions and index 0 is their backdrop.
					g.drawImage(imgjieshao[buywpid - 6], 300, gameHeight / 2 - imgjieshao[buywpid - 6].getHeight() / 2,
							0);
					break;
				default:
					break;
				}
				if (buylxid == 1) {
					g.drawImage(imgsmskuang2, gameWidth / 2, gameHeight - imgsmskuang2.getHeight() - 30, 17);
					g.setColor(-1);
					for (int i = 0; i < stringbuy.length; i++) {
						g.drawString(stringbuy[i], gameWidth >> 1,
								gameHeight - imgsmskuang2.getHeight() - 20 + smallFont.getHeight() * i,
								Graphics.HCENTER | Graphics.TOP);
					}
				}
				g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			case 2:
				g.drawImage(imgsmskuang3, gameWidth / 2, 0, 17);
				g.drawImage(imgsmsleixing[2][1], gameWidth / 2, 5, 17);
				drawkbuy(g, buywpid, gameWidth / 2 - imgsmskuang.getWidth() / 2,
						gameHeight / 2 - imgsmskuang.getHeight() - 30);
				g.drawImage(imgsmskuang4, gameWidth / 2, gameHeight - imgsmskuang4.getHeight() - 30 - 30, 17);
				g.drawImage(imgsmsbuy[buywpid][1], gameWidth / 2, gameHeight - imgsmskuang4.getHeight() - 25 - 30, 17);
				if (buywpid != 0) {
					if (Nobuy) {
						g.setColor(0x00FF00);
						g.drawString("已激活", gameWidth / 2, gameHeight / 2 - 30, Graphics.HCENTER | Graphics.TOP);
					} else {
						g.setColor(0xFFFF00);
						// strbuyjhdj is indexed from buywpid 7. For example, buywpid 7 reads entry
						// 0.
						g.drawString(strbuyjhdj[buywpid - 7], gameWidth / 2, gameHeight / 2 - 30,
								Graphics.HCENTER | Graphics.TOP);
					}
				}
				g.setColor(-1);
				g.drawString("将获得：", gameWidth >> 1, gameHeight - imgsmskuang4.getHeight() - 30,
						Graphics.HCENTER | Graphics.TOP);
				for (int i = 0; i < stringbuy2.length; i++) {
					g.drawString(stringbuy2[i], gameWidth >> 1,
							gameHeight - imgsmskuang4.getHeight() + (i + 1) * smallFont.getHeight() - 30,
							Graphics.HCENTER | Graphics.TOP);
				}
				g.drawImage(imgsmsyes, 2, gameHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			case 3:
				g.setColor(-1);
				g.drawImage(imgsmskuang3, gameWidth / 2, 0, 17);
				drawRimString5(g, "购买通知", gameWidth / 2, 7, 17, 0, 0xFFFF00);
				// Nobuy is checked before buyOK, so an already-activated item never shows the
				// success text.
				if (Nobuy) {
					drawRimString5(g, "已激活", gameWidth / 2, gameHeight / 2 - smallFont.getHeight(), 17, 0, 0x00FF00);
					drawRimString5(g, "无需再次购买", gameWidth / 2, gameHeight / 2, 17, 0, 0x00FF00);
				} else if (buyOK) {
					drawRimString5(g, "恭喜您！购买成功", gameWidth / 2, gameHeight / 2 - smallFont.getHeight(), 17, 0,
							0xFFFF00);
					drawRimString5(g, "已获得：", gameWidth / 2, gameHeight / 2, 17, 0, 0xFFFF00);
					for (int i = 0; i < stringbuy2.length; i++) {
						drawRimString2(g, stringbuy2[i], gameWidth / 2, gameHeight / 2 + (i + 1) * smallFont.getHeight(),
								17, 0, 0x00FF00);
					}
					g.setColor(-1);
					g.drawString("-----------------", gameWidth / 2, gameHeight - smallFont.getHeight() * 4 - 20,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("请及时保存", gameWidth / 2, gameHeight - smallFont.getHeight() * 3 - 20,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("以免数据丢失", gameWidth / 2, gameHeight - smallFont.getHeight() * 2 - 20,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("道具功能失效", gameWidth / 2, gameHeight - smallFont.getHeight() - 20,
							Graphics.HCENTER | Graphics.TOP);
				} else {
					drawRimString5(g, "余额不足，购买失败", gameWidth / 2, gameHeight / 2 + smallFont.getHeight(), 17, -1,
							0xFF0000);
					drawRimString5(g, "是否购买精华？", gameWidth / 2, gameHeight / 2 + smallFont.getHeight() * 2, 17, 0,
							0xFFFF00);
					g.drawImage(imgsmsno, gameWidth - 2, gameHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
				}
				g.drawImage(imgsmsyes, 2, gameHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
				break;
			default:
				break;
			}
			break;
		case 102:
		case 103:
			if (imgmenubreak == null) {
				imgmenubreak = loadImage("/bg.png");
			}
			if (soudOpenImg == null) {
				soudOpenImg = new Image[2];
				for (int i = 0; i < soudOpenImg.length; i++) {
					soudOpenImg[i] = loadImage("/sound" + i + ".png");
				}
			}
			g.setColor(0);
			g.setClip(0, 0, gameWidth, gameHeight);
			g.fillRect(0, 0, gameWidth, gameHeight);
			g.drawImage(imgmenubreak, 0, 0, 0);
			g.drawImage(soudOpenImg[0], 190, 100, 0);
			if (vol > 0) {
				g.drawImage(soudOpenImg[1], 190, 100, 0);
			}
			drawYesOrNo(g, false, true);
			break;
		case 104:
			drawcg(g);
			break;
		default:
			break;
		}

		// 复活保护图标
		if (state == -34 && fuhuob && !isSMS) {
			g.drawImage(imgbaohu, x + role.mapx - role.width - 10, y + role.mapy - role.height / 3 + 5, 0);
			fuhuotime++;

			if (fuhuotime > fuhuomaxtime) {
				fuhuob = false;
				fuhuotime = 0;
			}
		}

		// The SMS layer is drawn over every state. It keeps its own copy of bg.png in imgsms.
		if (isSMS) {
			if (imgsms == null) {
				imgsms = loadImage("/bg.png");
			}
			smsqy.paint(g, imgsms);
		}
		if (menub) {
			g.setClip(0, 0, gameWidth, gameHeight);
			// The direction keys are hidden on menu screens 15, 11 and 16. The other key icon is
			// drawn whenever menub is set.
			if (state != 15 && state != 11 && state != 16) {
				drawkeydir(g, 0);
				g.drawImage(imgkey[13], gameWidth - imgkey[14].getWidth() - 12, gameHeight - imgkey[14].getHeight() * 2 - 20,
						0);
			}
			g.drawImage(imgkey[15], gameWidth - imgkey[16].getWidth() - 12, gameHeight - imgkey[16].getHeight() - 10, 0);
		}

		// Set at the end of every frame, including states that draw nothing.
		paint = 1;
	}

}
