/*
 * Starts the font test program: onCreate publishes the activity, builds a 320x480 DeviceManager
 * and creates SK_MIDlet. showExit can be called from any thread and shows a confirm dialog on the
 * UI thread. Its OK button calls SK_MIDlet.quitApp, and cancel only closes it.
 */
package org.briviro.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import org.briviro.core123.DeviceManager;

/**
 * 字体测试程序的启动Activity：竖屏320x480，创建SK_MIDlet，按键时询问是否退出
 */
public class BriviroActivity extends Activity {
	public static BriviroActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		DeviceManager.device = new DeviceManager(this, 320, 480);
		new SK_MIDlet();
	}

	/** 询问是否退出，确定时结束程序 */
	public void showExit() {
		runOnUiThread(() -> new AlertDialog.Builder(this)
				.setMessage("确定退出吗？")
				.setPositiveButton("确定", (d, which) -> SK_MIDlet.quitApp())
				.setNegativeButton("取消", null)
				.show());
	}
}
