/*
 * Only the first constructed MIDlet becomes the static instance; it creates the canvas, shows it
 * and starts its repaint thread. quitApp notifies destruction and clears instance.
 */
package org.briviro.test;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SK_MIDlet extends MIDlet {

	public static SK_MIDlet instance;
	public static SK_Canvas sk;
	public Display dis;

	public SK_MIDlet() {

		if (instance == null) {
			instance = this;

			sk = new SK_Canvas();
			Display.getDisplay(instance).setCurrent(sk);
			sk.StartThread();

		}
	}

	public static void quitApp() {
		if (instance != null) {
			instance.destroyApp(false);
			instance.notifyDestroyed();
			instance = null;
		}
	}

	@Override
	protected void destroyApp(boolean unconditional) {

	}

	@Override
	protected void pauseApp() {

	}

	@Override
	protected void startApp() {

	}

}
