/*
 * Runs the game's paid text-message purchases. initQY copies channel settings from a FromQY
 * resource into static fields shared by every instance, then builds the activation object and two
 * essence-purchase objects on game. Each instance keeps its sent-message count in a record store
 * of its own name. It shows a purchase screen through paint and tick, and send() sends texts
 * through the wireless messaging API until the required count is reached. successOption then
 * grants the reward. readDL, readSms and readyichaTip parse bundled resource files for the
 * alternative channel setups chosen in chanelInit.
 */
package com.milanix.jyw;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class qySMS {
	/**
	 * Channel strings filled by chanelInit; parse indexes entries 0 to 20, which matches the
	 * 22-entry array that readDL returns.
	 */
	public static String[] str;

	public static Game game;
	public static FromQY qy;
	boolean isHasSendFreeSms;

	public static String smsDest1, smsCode1, smsDest2, smsCode2, qq, term;
	public static int W, H;

	/**
	 * Only read by the four-argument constructor: on channel 2, an activation object (send 0) with
	 * FeeMode 1 forces per_price to 4.
	 */
	public static int FeeMode;
	public static String SmsUrl, QQGameUrl, Tj1Url;
	public static String strExit, strKefu;

	public static int LOGO_NUM;
	public static String strAbout;
	static String strPort, strDictate, strPortBefore, strDictateBefore;
	public static String internalChannel;
	public static String freeCode, freeDest, channelFirst, channelSecond;
	public static String[] Do_strPort = new String[6];
	public static String[] Do_strDictatee = new String[6];
	public static String[] QQ_strDictatee = new String[6];
	/**
	 * Price per message; initQY divides the total price by it to get per_num, so a zero price
	 * throws ArithmeticException there.
	 */
	public static int per_price;
	public static int per_TotalPrice;
	public static int per_num;
	public static int chanleId;
	/**
	 * When true, one extra message goes to strPortBefore before the counted ones, and the
	 * on-screen totals show one more required message.
	 */
	public static boolean isDouble, isForceSend, isTryPlay;
	public static boolean is_web, is_BBX;
	public static String machine = "N73";
	/**
	 * Latches the automatic game save so that the success screen triggers it once; tick clears it
	 * when that screen is closed.
	 */
	public static boolean baocun;
	public static String[] str_fasong = new String[3];
	static String[] strDes;
	String strSingleLine;
	public static String strTempDictate, strTempPort;
	static boolean tishib;
	static int tishitime;
	public int sendingtime;
	/**
	 * Key flags are set by input handling and reset by clearKey after every tick and at the start
	 * of send, so one press acts only once.
	 */
	public static boolean is_fire, is_soft_right, is_soft_left, is_up, is_down;

	String strSingleLine2;
	String[] strDes2;
	String strSingleLine3;
	String strSendSuccess;
	public static Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	static int lineNum;
	/**
	 * Top of the scroll range: smsMoveY starts here, and smsMove never scrolls above it.
	 */
	static int tempY = 0;

	/**
	 * Initialized when the class loads, before initQY assigns H, so it takes H's default of 0.
	 */
	static int tempHeight = H;

	/**
	 * Picks where str comes from by channel: 0 reads yicha.txt, 10 parses dcn.bin, 24 reads
	 * sms.txt, 30 asks qy for a single description. Any other id leaves str as it was. Channels 24
	 * and 30 go through qy, which initQY sets to null when it finishes.
	 */
	public static void chanelInit() {
		switch (chanleId) {
		case 0:
			str = qySMS.readSms("yicha");
			break;
		case 10:
			str = qySMS.readDL();
			break;
		case 24:
			str = qySMS.readSms("sms");
			break;
		case 30:
			str = new String[1];
			str[0] = qy.getIfengStrDesFromTerm(qySMS.machine);
			break;
		}
	}

	public static void clearKey() {
		is_fire = false;
		is_soft_right = false;
		is_soft_left = false;
		is_up = false;
		is_down = false;
	}

	/**
	 * Drops the last character, then maps the remaining bytes: each ASCII digit rotates back three
	 * places within 0-9, each uppercase letter rotates back three places within A-Z, and all other
	 * bytes are copied unchanged. getBytes and new String use the platform default charset.
	 */
	public static String decode(String code) {
		String msg = code.substring(0, code.length() - 1);
		byte[] MSGs = msg.getBytes();
		byte[] dc = new byte[MSGs.length];
		for (int n = 0; n < MSGs.length; n++) {
			byte b = MSGs[n];
			if ((b >= 48) && (b <= 57)) {
				// Bytes 48 to 50 gain 7 and land on 55 to 57; bytes 51 to 57 lose 3 and land on 48
				// to 54, which wraps the digits around.
				MSGs[n] = (byte) (MSGs[n] + (b <= 50 ? 7 : -3));
			} else if ((b >= 65) && (b <= 90)) {
				// Bytes 65 to 67 gain 23 and land on 88 to 90; bytes 68 to 90 lose 3 and land on
				// 65 to 87.
				MSGs[n] = (byte) (MSGs[n] + (b <= 67 ? 23 : -3));
			}
			dc[n] = MSGs[n];
		}
		return new String(dc);
	}

	/**
	 * Wraps the two joined strings with Game.parseTxt at width W - 20, with '|' as the separator.
	 * lineNum is kept in step because smsMove bounds its scrolling with it.
	 */
	public static void huoquSmsStr(String strChar1, String strChar2) {
		strDes = Game.parseTxt(strChar1 + strChar2, W - 20, smallFont,
				'|');
		lineNum = strDes.length;
	}


	/**
	 * The order matters here: settings are copied from qy first, because the constructors at the
	 * end read per_num, chanleId and FeeMode. Only after they are built is qy dropped. For
	 * example, a total price of 6 at a price of 2 gives per_num 3, so activation takes three
	 * messages.
	 */
	public static void initQY(int screenWidth2, int screenHeight2) {

		qy = new FromQY("/qy", machine);
		W = screenWidth2;
		H = screenHeight2;
		chanleId = qy.getChannelID();

		isDouble = qy.getAddString(3).equals("0");
		isForceSend = qy.getIsForceSend();
		isTryPlay = qy.getIsTryPlay();
		is_web = qy.getIsLink2Wap();
		is_BBX = qy.getIsBBX();
		is_BBX = false;
		strAbout = qy.getAboutString();
		strKefu = qy.getAddString(0);
		LOGO_NUM = qy.getLogoNum();
		if (is_web) {
			SmsUrl = qy.getUrlString();
			strExit = qy.getExitString();
		}
		per_price = qy.getPerPrice();
		per_TotalPrice = qy.getTotalPrice();
		per_num = per_TotalPrice / per_price;

		strPortBefore = qy.getStrPortDesFromID(0);

		strDictateBefore = qy.getStrContentDesFromID(0);
		strPort = qy.getStrPortDesFromID(1);
		strDictate = qy.getStrContentDesFromID(1);
		str_fasong[0] = qy.getSendString(0);
		str_fasong[1] = qy.getSendString(1);
		str_fasong[2] = qy.getSendString(2);

		// The name doubles as the record store name; activation needs per_num messages and may be
		// bought once, while each essence object needs one message and passes -1 for canBuyTime.
		game.sms_jihuo = new qySMS("S10_jihuo", (byte) per_num, (byte) 0, (byte) 1);
		game.sms_jinghua = new qySMS("S10_jinghua", (byte) 1, (byte) 1, (byte) -1);
		game.sms_jinghua2 = new qySMS("S10_jinghua2", (byte) 1, (byte) 1, (byte) -1);
		qy = null;
	}

	/**
	 * Returns true as soon as a ';' appears; readDL uses it to decide whether a line holds one
	 * entry or two.
	 */
	public static boolean isHaveWall(String str)
	{
		boolean isHave = false;
		for (int i = 0; i < str.length(); i++)
		{
			char wall = str.charAt(i);
			if (wall == ';') {
				isHave = true;
				break;
			}

		}

		return isHave;
	}

	/**
	 * Appending the byte send adds its decimal digits, so send 1 ends the body with "1" after the
	 * last character of str[1] is dropped.
	 */
	private void parseHNdes() {
		strPortBefore = str[0];
		strDictateBefore = str[1].substring(0, str[1].length() - 1)
				+ send;
	}

	public static String[] readDL() {
		String[] strs = new String[8];
		InputStreamReader isr;
		try {
			isr = new InputStreamReader("".getClass().getResourceAsStream(
					"/dcn.bin"), "UTF-8");
		} catch (Exception e) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		try {
			int j;
			while ((j = isr.read()) != -1) {
				sb.append((char) j);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String str = sb.toString();
		int x;
		int y;
		for (int i = 0; i < strs.length; i++) {
			// x and y index the remaining text, which is trimmed after each line. The value runs
			// from after the colon up to one character before the newline, so "a:b\r\n" gives y=1,
			// x=4 and the value "b", while "a:\r\n" gives y+1 == x-1, which means null. Fewer than
			// eight newlines makes x -1, and substring then throws.
			x = str.indexOf(10);
			y = str.indexOf(58);
			if (y + 1 == x - 1) {
				strs[i] = null;
			} else {
				strs[i] = str.substring(y + 1, x - 1);
			}
			str = str.substring(x + 1);
		}
		String[] parts = new String[22];
		if (strs[0] != null) {
			if (isHaveWall(strs[0])) {
				String st = decode(strs[0]);
				String str1 = st.substring(0, st.indexOf(';'));
				String str2 = st.substring(st.indexOf(';') + 1);
				parts[0] = str1.substring(0, str1.indexOf('|'));
				// Takes exactly the three characters after '|'; a shorter tail throws
				// StringIndexOutOfBoundsException.
				parts[1] = str1.substring(str1.indexOf('|') + 1, str1
						.indexOf('|')
						+ 4);
				parts[2] = str2.substring(0, str2.indexOf('|'));
				parts[3] = str2.substring(str2.indexOf('|') + 1, str2
						.indexOf('|')
						+ 4);
			} else {
				String str1 = decode(strs[0]);
				parts[0] = str1.substring(0, str1.indexOf('|'));
				parts[1] = str1.substring(str1.indexOf('|') + 1, str1
						.indexOf('|')
						+ 4);
				parts[2] = null;
				parts[3] = null;
			}
		} else {
			parts[0] = null;
			parts[1] = null;
			parts[2] = null;
			parts[3] = null;
		}
		if (strs[1] != null) {
			if (isHaveWall(strs[1])) {
				String st = decode(strs[1]);
				parts[4] = st.substring(0, st.indexOf(';'));
				parts[5] = st.substring(st.indexOf(';') + 1);
			} else {
				parts[4] = decode(strs[1]);
				parts[5] = null;
			}
		} else {
			parts[4] = null;
			parts[5] = null;
		}
		if (strs[2] != null) {
			if (isHaveWall(strs[2])) {
				// These lines are used undecoded; the character just before ';' and the final
				// character are both dropped.
				parts[6] = strs[2].substring(0, strs[2].indexOf(';') - 1);
				parts[7] = strs[2].substring(strs[2].indexOf(';') + 1);
			} else {
				parts[6] = strs[2].substring(0, strs[2].length() - 1);
				parts[7] = null;
			}

		} else {
			parts[6] = null;
			parts[7] = null;
		}
		if (strs[3] != null) {
			if (isHaveWall(strs[3])) {
				String st = decode(strs[3]);
				String str1 = st.substring(0, st.indexOf(';'));
				String str2 = st.substring(st.indexOf(';') + 1);
				parts[8] = str1.substring(0, str1.indexOf('|'));
				parts[9] = str1.substring(str1.indexOf('|') + 1, str1
						.indexOf('|')
						+ 4);
				parts[10] = str2.substring(0, str2.indexOf('|'));
				parts[11] = str2.substring(str2.indexOf('|') + 1, str2
						.indexOf('|')
						+ 4);
			} else {
				String str1 = decode(strs[3]);
				parts[8] = str1.substring(0, str1.indexOf('|'));
				parts[9] = str1.substring(str1.indexOf('|') + 1, str1
						.indexOf('|')
						+ 4);
				parts[10] = null;
				parts[11] = null;
			}
		} else {
			parts[8] = null;
			parts[9] = null;
			parts[10] = null;
			parts[11] = null;
		}
		if (strs[4] != null) {
			if (isHaveWall(strs[4])) {
				String st = decode(strs[4]);
				parts[12] = st.substring(0, st.indexOf(';'));
				parts[13] = st.substring(st.indexOf(';') + 1);
			} else {
				parts[12] = decode(strs[4]);
				parts[13] = null;
			}
		} else {
			parts[12] = null;
			parts[13] = null;
		}
		if (strs[5] != null) {
			if (isHaveWall(strs[5])) {
				parts[14] = strs[5].substring(0, strs[5].indexOf(';') - 1);
				parts[15] = strs[5].substring(strs[5].indexOf(';') + 1);
			} else {
				parts[14] = strs[5].substring(0, strs[5].length() - 1);
				parts[15] = null;
			}

		} else {
			parts[14] = null;
			parts[15] = null;
		}
		if (strs[6] != null) {
			if (isHaveWall(strs[6])) {
				String st = decode(strs[6]);
				String str1 = st.substring(0, st.indexOf(';'));
				String str2 = st.substring(st.indexOf(';') + 1);
				parts[16] = str1.substring(0, str1.indexOf('|'));
				parts[17] = str1.substring(str1.indexOf('|') + 1, str1
						.indexOf('|')
						+ 4);
				parts[18] = str2.substring(0, str2.indexOf('|'));
				parts[19] = str2.substring(str2.indexOf('|') + 1, str2
						.indexOf('|')
						+ 4);
			} else {
				String str1 = decode(strs[6]);
				parts[16] = str1.substring(0, str1.indexOf('|'));
				parts[17] = str1.substring(str1.indexOf('|') + 1, str1
						.indexOf('|')
						+ 4);
				parts[18] = null;
				parts[19] = null;
			}
		} else {
			parts[16] = null;
			parts[17] = null;
			parts[18] = null;
			parts[19] = null;
		}
		if (strs[7] != null) {
			if (isHaveWall(strs[7])) {
				String st = decode(strs[7]);
				parts[20] = st.substring(0, st.indexOf(';'));
				parts[21] = st.substring(st.indexOf(';') + 1);
			} else {
				parts[20] = decode(strs[7]);
				parts[21] = null;
			}
		} else {
			parts[20] = null;
			parts[21] = null;
		}
		sb.delete(0, sb.capacity());
		return parts;
	}

	/**
	 * Reads /<smsFile>.txt with the default encoding. Channel 24 keeps the whole text and takes
	 * its second entry from qy. Channel 0 splits at the first '|', so a file without one makes x
	 * -1 and substring throws. Any other channel returns two nulls.
	 */
	public static String[] readSms(String smsFile) {
		String[] strs = new String[2];
		InputStreamReader isr;
		try {
			isr = new InputStreamReader("".getClass().getResourceAsStream("/"
					+ smsFile + ".txt"));
		} catch (Exception e) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		try {
			int j;
			while ((j = isr.read()) != -1) {
				sb.append((char) j);
			}

		} catch (IOException e) {
			e.printStackTrace();

		} finally {

			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String str = sb.toString();
		int x = 0;
		if (chanleId == 0) {
			x = str.indexOf('|');
		}

		if (chanleId == 24) {
			strs[0] = str;
			strs[1] = qy.getStrContentDesFromID(1);
		} else if (chanleId == 0) {
			strs[0] = str.substring(0, x);
			strs[1] = str.substring(x + 1);
		}
		sb.delete(0, sb.capacity());
		return strs;
	}

	/**
	 * Reads /yichaTip.txt as UTF-8 and always skips its first character. With a newline, the text
	 * splits at the first one into two entries; without one, everything goes into the first entry
	 * and the second is null.
	 */
	public static String[] readyichaTip() {
		String[] strs = new String[2];
		InputStreamReader isr;
		try {
			isr = new InputStreamReader("".getClass()
					.getResourceAsStream("/yichaTip.txt"), "UTF-8");
		} catch (Exception e) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		boolean isLine = false;
		try {
			int j;
			while ((j = isr.read()) != -1) {

				if (j == 10) {
					isLine = true;

					System.out.println("有回车");
				}
				sb.append((char) j);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (isLine) {
			String str = sb.toString();
			int x = str.indexOf(10);
			strs[0] = str.substring(1, x);
			strs[1] = str.substring(x + 1).substring(0);
			for (int i = 0; i < strs.length; i++) {
				System.out.println("strs[" + i + "]==" + strs[i]);
			}
		} else {
			System.out.println("没有回车");
			String str = sb.toString();
			strs[0] = str.substring(1);
			strs[1] = null;
			for (int i = 0; i < strs.length; i++) {
				System.out.println("strs[" + i + "]==" + strs[i]);
			}
		}
		sb.delete(0, sb.capacity());
		return strs;
	}

	/**
	 * Replaces only the first occurrence and returns the source unchanged when p_strFrom is
	 * absent. For example, replace("%A of %A", "%A", "2") gives "2 of %A".
	 */
	public static String replace(String strSource, String p_strFrom,
			String p_strTo) {
		int operate;
		if ((operate = strSource.indexOf(p_strFrom)) == -1)
		{
			return strSource;
		} else {
			return new StringBuilder().append(strSource.substring(0, operate))
					.append(p_strTo).append(
							strSource.substring(p_strFrom.length() + operate))
					.toString();
		}
	}

	/**
	 * Set to true by smsMove once the text bottom scrolls within range; nothing in this class sets
	 * it back to false.
	 */
	public boolean canSend;

	/**
	 * Anchor 17 is HCENTER|TOP. The clip starts at tempY and leaves one font line plus 10 pixels
	 * free at the bottom.
	 */
	public void drawQQSMS(Graphics g, Image headImg, int screenWidth,
			int screenHeight, String[] strs, int smsMoveY) {
		g.setColor(0x00183425);
		g.setClip(0, tempY, screenWidth, screenHeight - 10
				- smallFont.getHeight());
		for (int i = 0; i < strs.length; i++) {

			g.drawString(strs[i], screenWidth >> 1, smallFont.getHeight() * i
					+ smsMoveY, 17);
		}

	}

	/**
	 * sendStatus holds one of these four values; it selects what paint draws and which keys tick
	 * handles.
	 */
	public static final int SEND_MAIN = 0;

	public static final int SEND_SUCCESS = 1;

	public static final int SEND_FAILD = 2;
	public static final int SEND_SENDING = 3;

	/**
	 * How many times the item may be bought; %G shows canBuyTime - buyTime.
	 */
	byte canBuyTime = -1;
	/**
	 * Stored as byte 1 of the record. save writes it before incrementing it, so after a completed
	 * save the stored value is one lower than the one in memory.
	 */
	byte buyTime = 0;

	/**
	 * Bytes so that each fits in one record byte; hasSendNum counts messages already sent and
	 * saved, and needSendNum is the target.
	 */
	byte gameState, needSendNum, hasSendNum;
	int drawCounter;
	int sendtime;

	public int imgsmsW;

	public boolean sendingb;

	public boolean successb;

	public boolean baoshib;

	public boolean jiezhib;

	public boolean xiezib;

	public boolean hujiab;

	public boolean xiangliangb;

	public boolean wuqib;

	int sendStatus;
	boolean isActive;
	String name;
	/**
	 * Vertical text offset: smsMove changes it one font line at a time, and drawSMS adds it to
	 * each line's y.
	 */
	int smsMoveY = tempY;

	/**
	 * Purchase kind: 0 is activation, 1 and 2 add 1000 and 1700 jinghua, and 3 to 5 grant the
	 * other rewards in successOption.
	 */
	byte send;

	/**
	 * Set when sending begins so a held confirm key cannot start a second send; send clears it
	 * when it finishes or fails.
	 */
	public boolean is_song;

	/**
	 * Unlike the other constructors, this one does not call load, so the count starts at zero
	 * whatever is stored, and send stays 0.
	 */
	public qySMS(String name, byte needSendNum, byte gameState) {
		this.gameState = gameState;
		this.needSendNum = needSendNum;
		this.hasSendNum = 0;
		this.isActive = false;
		this.name = name;
	}

	/**
	 * Assigns the shared static strDes, so the descriptions change for every instance, and then
	 * restores the stored count.
	 */
	public qySMS(String name, byte needSendNum, byte send,
			String[] descriptions) {
		strDes = descriptions;
		this.send = send;
		this.gameState = send;
		this.needSendNum = needSendNum;
		this.hasSendNum = 0;
		this.isActive = false;
		this.name = name;
		load();
	}

	public int[] imgsmsX = new int[3];

	public qySMS(String name, byte needSendNum, byte send, byte canBuyTime) {
		this.send = send;
		this.gameState = send;
		this.needSendNum = needSendNum;
		this.hasSendNum = 0;
		this.isActive = false;
		this.name = name;

		if (qySMS.chanleId == 2 && this.send == 0 && FeeMode == 1) {
			per_price = 4;
		}

		this.canBuyTime = canBuyTime;
		load();
		initSmsStrPort();
	}

	String[] strDes3;

	/**
	 * Overwrites the static strDes shared by all instances, so the most recent call decides the
	 * text that any instance draws.
	 */
	public void initSmsStrDes(String strSingleLine) {
		strDes = Game.parseTxt(strSingleLine, W - 20, smallFont,
				'|');

		lineNum = strDes.length;
	}


	public void initSmsStrPort() {
	}

	public boolean isHaveX(String str)
	{
		boolean isHave = false;
		for (int i = 0; i < str.length(); i++)
		{
			char x = str.charAt(i);
			if (x == 'X') {
				isHave = true;
				break;
			}
		}
		return isHave;
	}

	/**
	 * Removes only the first character, so parse expects the X marker to lead the port string.
	 */
	public String eraseX(String str) {
		str = str.substring(1);
		return str;
	}

	/**
	 * Resets a consumable purchase so it can be bought again: the count goes back to zero and is
	 * persisted, and the extra-message flag is cleared.
	 */
	public void init() {
		isHasSendFreeSms = false;
		isActive = false;
		hasSendNum = 0;
		save();
	}

	/**
	 * Besides answering, it marks the object active once enough messages are counted.
	 */
	public boolean isComplete() {
		boolean isComplete = true;
		if (hasSendNum >= needSendNum) {
			isActive = true;
		} else {
			isComplete = false;
		}
		return isComplete;
	}

	/**
	 * Record 1 holds the count in byte 0 and buyTime in byte 1. A missing store or record throws
	 * RecordStoreException, which resets the count to 0 and leaves buyTime unchanged.
	 */
	public void load() {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, false);
			byte[] bBuf = rs.getRecord(1);
			hasSendNum = bBuf[0];
			buyTime = bBuf[1];
			if (hasSendNum >= needSendNum) {
				isActive = true;
			}
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			hasSendNum = 0;
		}
	}

	/**
	 * For kind 1, send() uses strDictateBefore as the message body, so the body is switched to
	 * strDictate just before sending starts.
	 */
	public void loadsms() {
		if (send == 1) {
			strDictateBefore = strDictate;

		}
	}

	public void paint(Graphics g, Image headImg) {
		g.setFont(smallFont);
		g.setColor(0x00E1EBC8);
		g.setClip(0, 0, W, H);
		g.fillRect(0, 0, W, H);
		g.setColor(0x00181818);
		g.drawRect(0, 0, W - 1, H - 1);

		g.drawImage(headImg, 0, 0, 0);

		g.setColor(0x00FFFFFF);
		switch (sendStatus) {
		case SEND_SUCCESS:
			// Saves the game only once per success, for non-activation purchases made outside
			// battle (game.is_zhandou); during battle, the footer asks the player to save later.
			if (baocun == false && send > 0 && !game.is_zhandou) {
				baocun = true;
				game.DataSave2(game.Recordid);
			}
			switch (send) {
			case 0:
				game.drawRimString5(g, "购买成功", W / 2, H / 2,
						17, 0, 0xFFFFFFFF);
				game.drawRimString5(g, "已成功激活游戏", W / 2, H
						/ 2 + smallFont.getHeight(), 17, 0, 0x0000FF00);
				break;
			case 1:
				game.drawRimString5(g, "购买成功", W / 2, H / 2
						- smallFont.getHeight(), 17, 0, 0xFFFFFFFF);
				game.drawRimString5(g, "获得：", W / 2, H / 2,
						17, 0, 0x0000FF00);
				game.drawRimString5(g, "1000点生命精华", W / 2, H
						/ 2 + smallFont.getHeight(), 17, 0, 0x0000FF00);
				break;
			case 2:
				game.drawRimString5(g, "购买成功", W / 2, H / 2
						- smallFont.getHeight(), 17, 0, 0xFFFFFFFF);
				game.drawRimString5(g, "获得：", W / 2, H / 2,
						17, 0, 0x0000FF00);
				game.drawRimString5(g, "1700点生命精华", W / 2, H
						/ 2 + smallFont.getHeight(), 17, 0, 0x0000FF00);
				break;

			}

			if (send > 0) {
				g.setColor(0x0000FF00);
				g.drawString("-----------------", W / 2, H
						- smallFont.getHeight() * 3 - 20, 17);
				g.drawString("为避免数据丢失", W / 2, H
						- smallFont.getHeight() * 2 - 20, 17);
				if (!game.is_zhandou) {
					g.drawString("游戏已自动保存", W / 2, H
							- smallFont.getHeight() - 20, 17);

				} else {
					g.drawString("战斗结束后请及时保存游戏", W / 2, H
							- smallFont.getHeight() - 20, 17);
				}

			}
			g.setColor(0x00FFFFFF);
			g.drawString("确定", 15, H - 15, Graphics.LEFT
					| Graphics.BOTTOM);
			break;
		case SEND_FAILD:
			g.setColor(0x00FFFFFF);
			game.drawRimString5(g, "发送失败", W / 2, H / 2,
					17, 0, 0x00FFFF00);
			game.drawRimString5(g, "重发", 15, H - 15, Graphics.LEFT
					| Graphics.BOTTOM, 0, 0xFFFFFFFF);
			game.drawRimString5(g, "返回", W - 15, H - 15,
					Graphics.RIGHT | Graphics.BOTTOM, 0, 0xFFFFFFFF);
			break;
		case SEND_MAIN:
			// Shows the extra message in both totals: with need 2, isDouble set, the free message
			// sent and one paid message saved, it shows 2 against 3.
			int tempimgrans = 0;
			int freeAddNum = 0;
			if (isDouble) {
				tempimgrans = 1;

			}
			if (isHasSendFreeSms) {
				freeAddNum = 1;
			}

			drawSMS(g, headImg, W, H, strDes, hasSendNum
					+ freeAddNum, needSendNum + tempimgrans);
			break;

		case SEND_SENDING:
			// The number of dots cycles from 0 to 5 as frames pass.
			drawCounter += 1;
			int num = drawCounter % 6;
			String s = "";
			for (int i = 0; i < num; i++) {
				s += ".";
			}
			g.setColor(0x00FFFFFF);
			g.drawString("发送中" + s, W >> 1, H >> 1,
					Graphics.HCENTER | Graphics.TOP);
			break;
		}
	}

	public void parse() {
		if (str[8] == null) {
			strPort = str[4];
			if (isHaveX(strPort)) {
				strDictate = str[0];
				isDouble = true;
				strPort = eraseX(strPort);
			} else {
				strDictate = str[0] + "45604500000" + str[1];
				isDouble = false;
			}
			per_price = 1;

			strSingleLine += "|" + str[6] + "|";
		} else {
			strPort = str[12];
			if (isHaveX(strPort)) {
				strDictate = str[8];
				isDouble = true;
				strPort = eraseX(strPort);
			} else {
				strDictate = str[8] + "45604500000" + str[9];
				isDouble = false;
			}
			per_price = 2;
			strSingleLine += "|" + str[14] + "|";
		}
		strDictateBefore = str[16] + "45604500000" + str[17] + "-"
				+ needSendNum * per_price;
		strPortBefore = str[20];
	}

	/**
	 * Deletes and recreates the store so that the first addRecord gets record id 1, which load
	 * reads; store errors are ignored. Returns true, and bumps buyTime, only when the count has
	 * reached its target.
	 */
	public boolean save() {
		boolean isSuccess = true;
		try {
			RecordStore.deleteRecordStore(name);
		} catch (RecordStoreException e) {
		}

		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			byte[] bBuf = new byte[2];
			bBuf[0] = hasSendNum;
			bBuf[1] = buyTime;
			rs.addRecord(bBuf, 0, bBuf.length);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
		}

		if (hasSendNum >= needSendNum) {
			isActive = true;
			buyTime++;
		} else {
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * When the extra message is not needed, or has already gone out, this loops from the saved
	 * count and sends strDictateBefore to strPort. Each success is counted and saved, and the
	 * reward is applied once save reports the target reached. With isForceSend off, an incomplete
	 * purchase returns to the main screen after each message, so every message takes a fresh
	 * confirm. Otherwise it sends only the extra message to strPortBefore and returns to the main
	 * screen for the paid ones.
	 */
	public void send() {
		clearKey();
		game.flush();
		if (!isDouble || isHasSendFreeSms) {
			for (int i = hasSendNum; i < needSendNum; i++) {
				if (sendSuc(strPort, strDictateBefore)) {
					hasSendNum++;
					if (save()) {
						successOption();
						sendStatus = SEND_SUCCESS;
						if (send != 0) {
							is_song = false;
						}
					} else {
						if (!isForceSend) {
							sendStatus = SEND_MAIN;
							if (send != 0) {
								is_song = false;
							}
							return;
						}
					}
				} else {
					// Earlier successes were already saved, so retrying resumes from hasSendNum
					// instead of starting over.
					sendStatus = SEND_FAILD;
					if (send != 0) {
						is_song = false;
					}
					return;
				}
			}
		} else {
			if (sendSuc(strPortBefore, strDictateBefore)) {
				isHasSendFreeSms = true;
				sendStatus = SEND_MAIN;
				is_song = false;
			} else {
				sendStatus = SEND_FAILD;
				is_song = false;
			}
		}
	}

	public boolean sendSuc(String port, String dictate) {

		MessageConnection conn = null;
		boolean isSuccess = true;
		try {
			port = "sms://" + port;
			conn = (MessageConnection) Connector.open(port);
			TextMessage message = (TextMessage) conn
					.newMessage("text");
			message.setAddress(port);
			message.setPayloadText(dictate);
			conn.send(message);

		} catch (Throwable t) {
			isSuccess = false;
		}

		finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					isSuccess = false;
				}
			} else {
				isSuccess = false;
			}
		}
		return isSuccess;
	}

	/**
	 * The lower scroll limit is -((lineNum - 1) * fontHeight - H/2 + 10). With 30 lines, a
	 * 12-pixel font and H 320, the limit is -198, so scrolling stops at -204.
	 */
	public void smsMove() {
		if (is_up) {
			if (smsMoveY < tempY) {
				smsMoveY += smallFont.getHeight();
			}
		}
		if (is_down) {
			if (smsMoveY > -((lineNum - 1)
					* smallFont.getHeight() - (H >> 1) + 10)) {
				smsMoveY -= smallFont.getHeight();
			}
		}
		if (smsMoveY + lineNum * smallFont.getHeight() <= (W - 10 - smallFont
				.getHeight())) {
			canSend = true;
		}
	}

	/**
	 * Applies the reward for the purchase kind. Kinds 1, 3 and 5 call init so they can be bought
	 * again, while kinds 2 and 4 keep their count. Kind 5 refills HP and MP, sets Game.state to
	 * -34 and starts revival. If Game.getGod(10) is 0, it then grants one of four equipment items
	 * chosen by Game.getGod(4).
	 */
	public void successOption() {
		switch (send) {
		case 1:
			Game.role.jinghua += 1000;
			init();
			break;
		case 2:
			Game.role.jinghua += 1700;
			break;
		case 3:
			game.uproleLevel();
			Game.role.money += 2000;
			if (Game.getGod(3) == 0) {
				baoshib = true;
				game.getjiangli(Game.getGod(7) + 54, 0, 0);
				game.getjiangli(Game.getGod(7) + 54, 0, 0);
			}
			if (baoshib) {
				baoshib = game.jiancebox(2);
			}

			init();
			break;
		case 4:
			game.QiMa();
			Game.role.money += 5000;
			break;
		case 5:
			Game.role.hp = Game.role.maxHp;
			Game.role.mp = Game.role.maxMp;
			Game.state = -34;
			Game.fuhuob = true;
			Game.fuhuotime = 0;
			init();
			if (Game.getGod(10) == 0) {
				if (Game.getGod(4) == 0) {
					hujiab = true;
					game.songzhuangbei(1, (byte) 80, (byte) 26, (byte) 9,
							true);
					if (hujiab) {
						hujiab = game.jiancebox(1);
					}

				} else if (Game.getGod(4) == 1) {
					xiangliangb = true;
					game.songzhuangbei(2, (byte) 81, (byte) 36, (byte) 9,
							true);
					if (xiangliangb) {
						xiangliangb = game.jiancebox(1);
					}
				} else if (Game.getGod(4) == 2) {
					jiezhib = true;
					game.songzhuangbei(3, (byte) 82, (byte) 46, (byte) 9,
							true);
					if (jiezhib) {
						jiezhib = game.jiancebox(1);
					}

				} else {
					xiezib = true;
					game.songzhuangbei(4, (byte) 83, (byte) 56, (byte) 9,
							true);
					if (xiezib) {
						xiezib = game.jiancebox(1);
					}

				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Handles the keys for the current screen only; the key flags are cleared afterwards so a
	 * press is consumed once.
	 */
	public void tick() {
		switch (sendStatus) {
		case SEND_FAILD:
			if (is_soft_left) {

				game.isSMS = !game.isSMS;

			} else if (is_soft_right) {

				game.isSMS = !game.isSMS;

				// On a failed send with smsID 0, backing out during trial play returns the player
				// to the main menu.
				if (BriviroActivity.instance.smsID == 0) {
					if (isTryPlay) {
						qySMS.game.goto_main();
					}
				}
			}
			break;
		case SEND_SUCCESS:
			if (is_soft_left) {
				if (Game.state == 101 && game.buyid == 3) {
					if (!game.Nobuy && !game.buyOK) {
						game.buyid = 2;

					}
				}
				baocun = false;
				game.isSMS = !game.isSMS;
			}
			break;
		case SEND_MAIN:
			smsMove();
			// Only switches to the sending screen and prepares the body; send() does the
			// transmission.
			if (is_soft_left && !is_song) {
				loadsms();
				is_song = true;
				sendStatus = SEND_SENDING;
				sendingb = false;
				sendingtime = 0;
				break;
			}
			if (is_soft_right) {
				game.isSMS = !game.isSMS;

				// Backing out forgets the extra message, so the next attempt sends it again.
				isHasSendFreeSms = false;
				switch (send) {
				case 0:
					if (isTryPlay) {
						qySMS.game.goto_main();

					}
					break;
				}
			}
			break;
		}
		clearKey();
	}

	/**
	 * Fills the description placeholders: %B and %C with buyTime + 1, %H with buyTime, %G with
	 * buys left, %R with messages left and %A with messages sent. With need 2, isDouble set, none
	 * saved and the free message sent, %R is 2 and %A is 1.
	 */
	public String updateSmsStrDes(String str) {
		int tempimgrans = 0;
		int freeAddNum = 0;
		if (isDouble) {
			tempimgrans = 1;

		}
		if (isHasSendFreeSms) {
			freeAddNum = 1;
		}
		str = replace(str, "%B", buyTime + 1 + "");
		str = replace(str, "%H", buyTime + "");
		str = replace(str, "%C", (buyTime + 1) + "");
		str = replace(str, "%G", (canBuyTime - buyTime) + "");
		str = replace(str, "%R", needSendNum + tempimgrans - hasSendNum
				- freeAddNum + "");
		str = replace(str, "%A", hasSendNum + freeAddNum + "");
		return str;
	}

	/**
	 * With need 3 and price 2, %T becomes "3", %Y becomes "2" and %M becomes "6"; %P takes the
	 * service text strKefu.
	 */
	public String updateStrSingleLine(String str) {
		str = qySMS.replace(str, "%T", needSendNum + "");
		str = qySMS.replace(str, "%Y", per_price + "");
		str = qySMS.replace(str, "%M", needSendNum * per_price + "");
		str = qySMS.replace(str, "%P", qySMS.strKefu);
		return str;
	}

	/**
	 * imgsmsW drops 3 pixels per frame. Below -screenWidth it moves imgsmsX[0] three widths right,
	 * and below -3 widths it resets both values. The title depends on the purchase kind, and the
	 * text starts at y 80 plus the scroll offset, clipped above y 30.
	 */
	public void drawSMS(Graphics g, Image headImg, int screenWidth,
			int screenHeight, String[] strs, int hasSendNum, int needSendNum) {

		drawCounter++;

		g.drawImage(headImg, 0, 0, 0);

		imgsmsW -= 3;
		if (imgsmsW < -screenWidth) {
			imgsmsX[0] = screenWidth * 3;
		}
		if (imgsmsW < screenWidth * -3) {
			imgsmsX[0] = 0;
			imgsmsW = -3;
		}

		g.setColor(0x00FFFFFF);
		g.setClip(0, 0, screenWidth, screenHeight);
		if (send == 1 || send == 2) {
			g.drawString("购买生命精华", screenWidth >> 1, 10, 17);
		} else {
			g.drawString("激活游戏", screenWidth >> 1, 10, 17);
		}
		g.setClip(0, 30, screenWidth, screenHeight - 30);
		for (int i = 0; i < strs.length; i++) {
			g.drawString(strs[i], screenWidth >> 1, 80 + smsMoveY + i
					* smallFont.getHeight(), 17);
		}
		game.drawRimString2(g, "确定", 5, screenHeight - 5, Graphics.LEFT
				| Graphics.BOTTOM, 0, 0xFFFFFFFF);
		game.drawRimString2(g, "返回", screenWidth - 5, screenHeight - 5,
				Graphics.RIGHT | Graphics.BOTTOM, 0, 0xFFFFFFFF);
	}

}
