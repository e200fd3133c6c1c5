package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Control;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import org.briviro.core123.DraggedImage;
import org.briviro.core123.QYHelp;

public class Game extends Canvas implements Runnable {
	public static int jiaochengStep;
	public static boolean paoing;
	static byte state;
	public static ScriptVariable[] vVariable;
	int vol;

	public void playSound(int i) {
		if (vol > 0) {
			// Index 99 starts no track, and the previous music keeps playing.
			if (i != 99) {
				// Closing first keeps a single player alive before a new one is created.
				closeMusic();
				initMusic(i);
				oldMusicIndex = i;
				cs = musicPlayer.getControls();
				// If several controls are VolumeControl, the last one wins. If none is, vc keeps
				// its old value.
				for (int j = 0; j < cs.length; j++)
					if (cs[j] instanceof VolumeControl)
						vc = (VolumeControl) cs[j];
				try {
					musicPlayer.start();
				} catch (Exception e) {
				}
			}
		}
	}

	// true when the point (px, py) lies inside the rectangle x, y, w, h
	public boolean pointer(int px, int py, int x, int y, int w, int h) {
		// Edges are inclusive, so x=10, w=20 accepts px from 10 to 30.
		if (px >= x && px <= x + w && py >= y && py <= y + h)
			return true;
		return false;
	}

	@Override
	public void pointerDragged(int x, int y) {
		switch (state) {

		case -53:
		case -45:
		case -34:
		case 6:
			// Drags are ignored in these two script or tutorial states.
			if ((vVariable[2].value == 2001 && vVariable[29].value == 5) || (vVariable[2].value == 2000 && jiaochengStep == 1))
				break;

			// dragging on the virtual pad presses one direction key and releases the others
			else if (Mokey.MOxyDragged(0, x, y) == 1) {
				// Switching from another held direction while kOK is set turns paoing on. Nothing
				// here turns it off.
				if (kOK && (tuodown || tuoleft || tuoright))
					paoing = true;

					// These releases and the press run on every up drag, whatever paoing is.
					keyReleased(-2);
					keyReleased(-3);
					keyReleased(-4);
					keyPressed(-1);

				tuoup = true;
				tuoleft = tuoright = tuodown = false;
				
			} else if (Mokey.MOxyDragged(0, x, y) == 2) {
				if (kOK && (tuoup || tuoleft || tuoright))
					paoing = true;
				keyReleased(-1);
				keyReleased(-3);
				keyReleased(-4);
				keyPressed(-2);
				tuodown = true;
				tuoleft = tuoright = tuoup = false;


			} else if (Mokey.MOxyDragged(0, x, y) == 3) {
				if (kOK && (tuodown || tuoup || tuoright))
					paoing = true;
				keyReleased(-1);
				keyReleased(-2);
				keyReleased(-4);
				keyPressed(-3);
				tuoleft = true;
				tuoright = tuoup = tuodown = false;
				
			} else if (Mokey.MOxyDragged(0, x, y) == 4) {

				if (kOK && (tuodown || tuoleft || tuoup))
					paoing = true;
				keyReleased(-1);
				keyReleased(-2);
				keyReleased(-3);
				keyPressed(-4);
				tuoright = true;
				tuoup = tuoleft = tuodown = false;
			}
			break;
		case 3:
			qyhelp.pointerDragged(x, y);
			break;
		

		case -71:
			dragged.pointerDraggedFull(x, y);
			break;

		default:
			break;
		}
	}

	public boolean keyPressed;
	Control[] cs;

	public Player musicPlayer;

	int oldMusicIndex;

	VolumeControl vc;

	DraggedImage dragged;

	boolean kOK;

	boolean tuodown;

	boolean tuoleft;

	boolean tuoright;

	boolean tuoup;

	QYHelp qyhelp;
}
