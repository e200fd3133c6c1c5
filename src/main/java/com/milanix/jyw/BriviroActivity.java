/*
 * Starts the game: onCreate publishes the activity, builds a 480x320 DeviceManager and creates
 * ARPGMIDlet. onResume and onPause then pass foreground changes to ARPGMIDlet.game.
 */
package com.milanix.jyw;

import android.app.Activity;
import android.os.Bundle;

import org.briviro.core123.DeviceManager;

/**
 * 游戏的启动Activity：准备移植层，创建ARPGMIDlet，把前后台切换交给游戏
 */
public class BriviroActivity extends Activity {
	public static BriviroActivity instance;
	/** 计费短信编号 */
	public int smsID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		DeviceManager.device = new DeviceManager(this, 480, 320);
		new ARPGMIDlet();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ARPGMIDlet.game.showNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ARPGMIDlet.game.hideNotify();
	}

	/** 游戏线程结束后关闭程序 */
	public void gameExit() {
		ARPGMIDlet.exit();
		// finish has to run on the UI thread, so gameExit can be called from the game thread once
		// it ends.
		runOnUiThread(this::finish);
	}
}
