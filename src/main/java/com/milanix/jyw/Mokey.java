/*
 * Maps a touch point to a joystick direction from its offset to the pad centre (71,249). Points
 * inside radius 65 give 1, 2, 3 or 4 by the larger axis, and other points give 0.
 */
package com.milanix.jyw;

/**
 * 虚拟摇杆：游戏在左下角画的方向盘(imgkey[11])，1上 2下 3左 4右，0不在盘上
 */
public class Mokey {
	/** 方向盘圆心和半径 */
	public static int yuanx0 = 71, yuany0 = 249, r = 65;

	public static int MOxyPressed(int x, int y) {
		int dx = x - yuanx0, dy = y - yuany0;
		// Squared distances avoid a root, and a point exactly on the rim counts as outside.
		if (dx * dx + dy * dy >= r * r) {
			return 0;
		}
		// Equal offsets go to the vertical branch: (81,259) gives 2, and (71,209) gives 1.
		if (Math.abs(dx) > Math.abs(dy)) {
			return dx < 0 ? 3 : 4;
		}
		return dy < 0 ? 1 : 2;
	}

	public static int MOxyDragged(int pad, int x, int y) {
		return MOxyPressed(x, y);
	}

	/** 松开：方向盘不保存按下的方向，无需复位 */
	public static void MOxyReleased() {
	}
}
