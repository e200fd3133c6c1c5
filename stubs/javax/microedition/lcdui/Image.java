// Stands in for MIDP's javax.microedition.lcdui.Image: a Bitmap decoded from the class path or a
// byte array, or a mutable one drawn through getGraphics().
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

import org.briviro.core123.DeviceManager;

public class Image {
    final Bitmap bitmap;
    private final boolean mutable;

    private Image(Bitmap bitmap, boolean mutable) {
        this.bitmap = bitmap;
        this.mutable = mutable;
    }

    /** "/x.png" or "x.png", both from the class-path root. */
    public static Image createImage(String name) throws IOException {
        InputStream in = DeviceManager.device.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("no resource " + name);
        }
        byte[] b = in.readAllBytes();
        try {
            return createImage(b, 0, b.length);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage() + ": " + name);
        }
    }

    public static Image createImage(byte[] data, int off, int len) {
        Bitmap b = BitmapFactory.decodeByteArray(data, off, len);
        if (b == null) {
            throw new IllegalArgumentException("undecodable image");
        }
        return new Image(b, false);
    }

    /** Mutable and white, as in MIDP. */
    public static Image createImage(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        return new Image(b, true);
    }

    public Graphics getGraphics() {
        if (!mutable) {
            throw new IllegalStateException("immutable image");
        }
        return new Graphics(bitmap);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
