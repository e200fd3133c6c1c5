// Stands in for the Briviro porting layer's device: the activity, the logical screen size and the
// class-path resources.
package org.briviro.core123;

import android.app.Activity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DeviceManager {
    public static DeviceManager device;
    public final Activity activity;
    public final int width, height;

    /** Makes this the device; the launcher activity calls it before building the MIDlet. */
    public DeviceManager(Activity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        device = this;
    }

    /** "/x" and "x" both name x at the class-path root; read fully, null when missing. */
    public InputStream getResourceAsStream(String name) {
        String n = name.startsWith("/") ? name.substring(1) : name;
        try (InputStream in = DeviceManager.class.getClassLoader().getResourceAsStream(n)) {
            return in == null ? null : new ByteArrayInputStream(in.readAllBytes());
        } catch (IOException e) {
            return null;
        }
    }
}
