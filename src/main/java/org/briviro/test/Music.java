/*
 * Plays a midi resource as background music. The constructor opens and realizes a player for "/" +
 * name, and playMusic and pauseMusic then start and stop it.
 */
package org.briviro.test;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import org.briviro.core123.DeviceManager;

/**
 * 背景音乐：播放类路径根下的midi文件，loop为播放次数，0为循环播放
 */
public class Music {
	Player player;

	public Music(String name, int loop) throws Exception {
		player = Manager.createPlayer(DeviceManager.device.getResourceAsStream("/" + name), "audio/midi");
		player.realize();
		// A loop count of -1 makes the player repeat forever, so 0 maps to -1, while 3 plays three
		// times.
		player.setLoopCount(loop == 0 ? -1 : loop);
	}

	public void playMusic() {
		player.start();
	}

	public void pauseMusic() {
		player.stop();
	}
}
