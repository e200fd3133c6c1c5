// Stands in for MIDP's javax.microedition.lcdui.Display: one display, which shows the current
// Canvas's view in the activity.
package javax.microedition.lcdui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import javax.microedition.midlet.MIDlet;

import org.briviro.core123.DeviceManager;

public class Display {
    /** Briviro knob (refresh sleep in ms); written by the MIDlet, nothing here reads it. */
    public static int sleepSize;
    private static final Display display = new Display();
    private static Displayable current;

    public static Display getDisplay(MIDlet m) {
        return display;
    }

    /** The Displayable last made current (for the activity's resume/pause). */
    public static Displayable getCurrentDisplayable() {
        return current;
    }

    public void setCurrent(Displayable d) {
        Displayable old = current;
        current = d;
        if (old instanceof Canvas o && old != d) {
            o.hideNotify();
        }
        if (d instanceof Canvas c) {
            Activity a = DeviceManager.device.activity;
            a.runOnUiThread(() -> {
                View v = c.getView();
                if (v.getParent() instanceof ViewGroup p) {
                    p.removeView(v);
                }
                a.setContentView(v);
                v.requestFocus();
            });
            c.showNotify();
        }
    }
}
