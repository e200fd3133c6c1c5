/*
 * Holds the description and reward data for numbered side missions and fills it in for one mission
 * id at a time through a switch. The id constructor stores the id in the static ID and calls init.
 * init writes into that id's slot of parallel arrays sized SpursMax, so data for several ids can
 * sit in one instance. init also sets Game.strMissionScrollY and reads Game.Missionbuid and
 * Game.smallFont, so those Game statics must be ready before it runs.
 */
package com.milanix.jyw;

public class Missiond {

	/**
	 * Static, so every call to the id constructor overwrites this one value for all instances.
	 */
	public static int ID = -1;

	// -------------------------------------任务描述信息-----------------------------------------------
	public static final byte ITEM = 0;
	public static final byte EQUIPMENT = 1;

	public byte type;

	/**
	 * Read once, when the array fields below are created, so changing it later does not resize
	 * them; ids passed to init must be 0 to 99 or the array writes throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public int SpursMax = 100;

	public String name;

	public int price;

	public String[] strSZ;

	Game game;

	/**
	 * Parallel arrays indexed by mission id; init never writes slot 0.
	 */
	public String[] SpursMissionItems = new String[SpursMax];
	public int[] SpursMissionNum = new int[SpursMax];
	/**
	 * Count target for a mission, e.g. 4 skulls for mission 1 and 7 map pieces for mission 4.
	 */
	public int[] SpursMissionNumMax = new int[SpursMax];

	/**
	 * Only missions 6, 7 and 8 set this goal text; they set no count target, so their
	 * SpursMissionNumMax slots stay 0.
	 */
	public String[] SpursMissionnamegz = new String[SpursMax];
	public String[] SpursMissionname = new String[SpursMax];
	String[][] missionExplanation = new String[SpursMax][];
	public int gzMissionid;

	public int Spursid;

	int[] spursMoney = new int[SpursMax];

	int[] spursExp = new int[SpursMax];

	/**
	 * Only mission 1 sets these (equip 1, xiuwei 10); every other id keeps 0.
	 */
	int[] spursEquip = new int[SpursMax];
	int[] spursXiuwei = new int[SpursMax];
	public int FangqiMission;

	/**
	 * Unlike the arrays, the map name and its parsed text are single fields, so the most recent
	 * init call overwrites them.
	 */
	String SpursMissionMap;
	String[] strSpursMissionMap;

	public String introduction = "";
	public int amount = 1;
	public int hp = 0;
	public int mp = 0;
	public int rank = 0;
	public int attack = 0;
	public int def = 0;

	
	public Missiond() {

	}

	/**
	 * Adds without any bound; a negative value lowers amount.
	 */
	public void addNum(int add) {
		amount += add;
	}

	public Missiond(int Spursid) {
		// Assigns the static ID through the instance reference, then loads that id's data.
		this.ID = Spursid;
		// 获取任务信息
		init(ID);
		// 拼装
		StringBuilder sb = new StringBuilder();
		sb.append(name);
		sb.append("|");
		sb.append(introduction);
	}

	// 任务数据
	public void init(int id) {
		// Both branches assign 60, so the scroll offset does not depend on the screen width.
		if (Game.gameWidth == 240) {
			Game.strMissionScrollY = 60;
		} else {
			Game.strMissionScrollY = 60;
		}
		// Ids with no case, such as 0, 5 or 12, change nothing except the scroll offset above.
		switch (id) {
		case 1:
			SpursMissionMap = "神秘山洞";
			// Every map text and description goes through Game.parseTxt with width 170,
			// Game.smallFont and '\n', and the returned String array is stored as is.
			strSpursMissionMap = Game.parseTxt("充满邪气的神秘洞穴", 170,
					Game.smallFont, '\n');
			SpursMissionname[id] = "收集骷髅头";
			missionExplanation[id] = Game
					.parseTxt("山洞中到处都是僵尸，帮我带几个它们的头颅吧，在山洞第二层之中找到4个骷髅头。(注意：请在进入山洞第三层的密室前完成，出山洞后系统将默认为放弃此任务)",
							170, Game.smallFont, '\n');
			SpursMissionNumMax[id] = 4;
			SpursMissionItems[id] = "骷髅头";
			spursMoney[id] = 500;
			spursExp[id] = 200;
			spursXiuwei[id] = 10;
			spursEquip[id] = 1;
			break;
		case 2:
			SpursMissionMap = "神秘山洞";
			strSpursMissionMap = Game.parseTxt("充满邪气的神秘洞穴", 170,
					Game.smallFont, '\n');
			SpursMissionname[id] = "奇怪的棺材";
			missionExplanation[id] = Game
					.parseTxt("在特殊棺材下生存着不寻常的僵尸，消灭这里的僵尸。\n注意：这里的僵尸威力很强。\n(请在出山洞前完成，出山洞后系统将默认为放弃此任务)",
							170, Game.smallFont, '\n');
			SpursMissionNumMax[id] = 4;
			SpursMissionItems[id] = "消灭僵尸";
			spursMoney[id] = 1000;
			spursExp[id] = 600;
			break;
		case 3:
			SpursMissionMap = "梅林山";
			strSpursMissionMap = Game.parseTxt("因为生长梅花而得名，漫山遍野的花草是梅林山的特点。",
					170, Game.smallFont, '\n');
			SpursMissionname[id] = "奇异的兰草";
			missionExplanation[id] = Game
					.parseTxt("梅林中生长着许多奇异的药草，李亦菲希望能帮他在梅林地上收集5棵兰草，方便日后炼药所用。（注意:任务兰草上标有任务指示箭头）\n(请在过河前完成，过河后系统将默认为放弃此任务)",
							170, Game.smallFont, '\n');
			SpursMissionNumMax[id] = 5;
			SpursMissionItems[id] = "兰草";
			spursMoney[id] = 1500;
			spursExp[id] = 900;
			break;
		case 4:
			SpursMissionMap = "壶口码头";
			strSpursMissionMap = Game.parseTxt("从梅林山进入京城的咽喉港口",
					170, Game.smallFont, '\n');
			SpursMissionname[id] = "神秘的地图碎片";
			missionExplanation[id] = Game
					.parseTxt("朱孝山有一张地图，上面有家族中的一些秘密，可惜因为种种原因，地图被分成了八份，而 他只有一份地图碎片，其余七份地图碎片散落于世间各地，他希望你能把剩下的七分找到。",
							170, Game.smallFont, '\n');
			SpursMissionNumMax[id] = 7;
			SpursMissionItems[id] = "地图碎片";
			spursMoney[id] = 2500;
			spursExp[id] = 1900;
			break;
		case 6:
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",
					170, Game.smallFont, '\n');
			SpursMissionname[id] = "郝四的烦恼";
			missionExplanation[id] = Game
					.parseTxt("郝四最近发了一笔财，以前这家伙是经常在京城要饭的，他居然能发财，我得去他家看看，他到底发的什么财啊，刚才那个路人说，他的家现在已经搬到城北了。",
							170, Game.smallFont, '\n');
			// Missions 6 to 8 share one title and differ only in description and goal text.
			SpursMissionnamegz[id] = "去城北郝四家";
			spursMoney[id] = 500;
			spursExp[id] = 200;
			break;
		case 7:
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",
					170, Game.smallFont, '\n');
			SpursMissionname[id] = "郝四的烦恼";
			missionExplanation[id] = Game.parseTxt("将郝四的情书交割东城包子铺的老板的千金。",
					170, Game.smallFont, '\n');
			SpursMissionnamegz[id] = "把情书交给包子铺千金";
			spursMoney[id] = 500;
			spursExp[id] = 200;
			break;
		case 8:
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",
					170, Game.smallFont, '\n');
			SpursMissionname[id] = "郝四的烦恼";
			missionExplanation[id] = Game.parseTxt("将情书交给了包子铺千金，回去告诉郝四一声去。",
					170, Game.smallFont, '\n');
			SpursMissionnamegz[id] = "通知郝四";
			spursMoney[id] = 500;
			spursExp[id] = 200;
			break;
		case 9:
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",
					170, Game.smallFont, '\n');
			SpursMissionname[id] = "除害";
			missionExplanation[id] = Game
					.parseTxt("来到李员外家中，要购买茶叶必须帮助他除掉地窖里的僵尸。地窖位于李员外家院子的某个角落里。",
							170, Game.smallFont, '\n');
			SpursMissionNumMax[id] = 1;
			SpursMissionItems[id] = "杀死BOSS僵尸";
			spursMoney[id] = 2500;
			spursExp[id] = 1500;
			break;
		case 10:
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",
					170, Game.smallFont, '\n');
			SpursMissionname[id] = "采花贼";
			// Mission 10 picks its description from Game.Missionbuid[10]: values 0, 1 and 2 each
			// select a stage, and any other value leaves missionExplanation[10] unchanged (null on
			// a new instance).
			if (Game.Missionbuid[id] == 0) {
				missionExplanation[id] = Game
						.parseTxt("寻欢找到白娘子，她答应送给寻欢一些优质丝绸，但必须杀死江冠希，为她妹妹报仇。江冠希应该是躲在京城南郊的某个山洞里。",
								170, Game.smallFont, '\n');
			} else if (Game.Missionbuid[id] == 1) {
				missionExplanation[id] = Game.parseTxt(
						"我要怎么找江冠希呢？还是先到总部找人问问再说，前往锦衣府。", 170,
						Game.smallFont, '\n');
			} else if (Game.Missionbuid[id] == 2) {
				missionExplanation[id] = Game.parseTxt("那孙子就躲在京城南郊，赶紧去吧。",
						170, Game.smallFont, '\n');
			}
			SpursMissionNumMax[id] = 1;
			SpursMissionItems[id] = "杀死江冠希";
			spursMoney[id] = 2500;
			spursExp[id] = 1500;
			break;
		case 11:
			SpursMissionMap = "京城";
			strSpursMissionMap = Game.parseTxt("繁华的街道，精美的建筑，真是与众不同啊。",
					170, Game.smallFont, '\n');
			SpursMissionname[id] = "寻找发簪";
			missionExplanation[id] = Game.parseTxt("杀死牢头，从他身上获得被抢走的发簪，拿到发簪还给亦菲。",
					170, Game.smallFont, '\n');
			// A single kill or item completes mission 11, the same target as missions 9 and 10.
			SpursMissionNumMax[id] = 1;
			SpursMissionItems[id] = "亦非发簪";
			spursMoney[id] = 2500;
			spursExp[id] = 1500;
			break;
		}
	}
}
