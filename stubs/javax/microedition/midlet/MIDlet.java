// Stands in for MIDP's javax.microedition.midlet.MIDlet: the application's life cycle, ended by
// finishing the activity.
package javax.microedition.midlet;

import android.app.Activity;

import org.briviro.core123.DeviceManager;

public abstract class MIDlet {
    protected abstract void startApp();

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional);

    /** The MIDlet has ended: finish the activity. */
    public final void notifyDestroyed() {
        if (DeviceManager.device != null) {
            Activity a = DeviceManager.device.activity;
            a.runOnUiThread(a::finish);
        }
    }
}
