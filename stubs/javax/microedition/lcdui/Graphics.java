// Stands in for MIDP's javax.microedition.lcdui.Graphics: draws on an android.graphics.Canvas over
// a Bitmap, with MIDP anchors, clip, translation and Sprite transforms.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class Graphics {
    public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32,
            BASELINE = 64;
    /** Sprite.TRANS_* 0..7 as {a, b, d, e} of x' = a*x + b*y, y' = d*x + e*y (plus the shift). */
    private static final int[][] TRANS = { { 1, 0, 0, 1 }, { 1, 0, 0, -1 }, { -1, 0, 0, 1 },
            { -1, 0, 0, -1 }, { 0, 1, 1, 0 }, { 0, -1, 1, 0 }, { 0, 1, -1, 0 }, { 0, -1, -1, 0 } };

    private final android.graphics.Canvas c;
    private final int width, height;
    private final Paint paint = new Paint(0), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private int base, tx, ty, color;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private Typeface typeface;

    Graphics(Bitmap b) {
        c = new android.graphics.Canvas(b);
        width = b.getWidth();
        height = b.getHeight();
        base = c.save();
        setColor(0);
    }

    /** State at the start of a paint: no translation, clip = whole surface. */
    void reset() {
        tx = ty = 0;
        setClip(0, 0, width, height);
    }

    public void translate(int x, int y) {
        tx += x;
        ty += y;
    }

    public void setClip(int x, int y, int w, int h) {
        c.restoreToCount(base);
        base = c.save();
        c.clipRect(x + tx, y + ty, x + tx + Math.max(w, 0), y + ty + Math.max(h, 0));
    }

    /** Only the RGB bits count; the colour is always opaque. */
    public void setColor(int rgb) {
        color = rgb & 0xFFFFFF;
        paint.setColor(0xFF000000 | color);
        text.setColor(0xFF000000 | color);
    }

    public int getColor() {
        return color;
    }

    public void setFont(Font f) {
        setFont(f, null);
    }

    /** Draws text with the given typeface (null: the Font's own) at the Font's size. */
    public void setFont(Font f, Typeface t) {
        font = f == null ? Font.getFont(0, 0, 0) : f;
        typeface = t;
    }

    public void fillRect(int x, int y, int w, int h) {
        if (w > 0 && h > 0) {
            paint.setStyle(Paint.Style.FILL);
            c.drawRect(x + tx, y + ty, x + tx + w, y + ty + h, paint);
        }
    }

    /** Outline covering (w+1) x (h+1) pixels, as in MIDP. */
    public void drawRect(int x, int y, int w, int h) {
        if (w >= 0 && h >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            float l = x + tx, t = y + ty;
            c.drawRect(l, t, l + w, t + h, paint);
        }
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        paint.setStyle(Paint.Style.STROKE);
        float ox = tx, oy = ty;
        c.drawLine(x1 + ox, y1 + oy, x2 + ox, y2 + oy, paint);
        c.drawPoint(x2 + ox, y2 + oy, paint);
    }

    /** A null image draws nothing. */
    public void drawImage(Image img, int x, int y, int anchor) {
        // MIDP throws NullPointerException for a null image and IllegalArgumentException for an
        // illegal anchor, such as BASELINE; this stub returns silently on null and never checks
        // the anchor.
        if (img != null) {
            Bitmap b = img.bitmap;
            c.drawBitmap(b, ax(x + tx, b.getWidth(), anchor), ay(y + ty, b.getHeight(), anchor), null);
        }
    }

    public void drawRegion(Image img, int xs, int ys, int w, int h, int transform, int xd, int yd,
            int anchor) {
        if (transform < 0 || transform > 7) {
            throw new IllegalArgumentException("transform " + transform);
        }
        // MIDP throws NullPointerException here and also throws IllegalArgumentException when the
        // source region exceeds the image bounds; this stub does neither.
        if (img == null) {
            return;
        }
        int[] t = TRANS[transform];
        boolean swap = transform >= 4;
        int dw = swap ? h : w, dh = swap ? w : h;
        float cx = t[0] < 0 ? w : t[1] < 0 ? h : 0, cy = t[2] < 0 ? w : t[3] < 0 ? h : 0;
        matrix.setValues(new float[] { t[0], t[1], cx, t[2], t[3], cy, 0, 0, 1 });
        matrix.postTranslate(ax(xd + tx, dw, anchor), ay(yd + ty, dh, anchor));
        c.save();
        c.concat(matrix);
        c.drawBitmap(img.bitmap, new Rect(xs, ys, xs + w, ys + h), new RectF(0, 0, w, h), null);
        c.restore();
    }

    /** ARGB pixels; without processAlpha they are drawn opaque. */
    public void drawRGB(int[] rgb, int off, int scan, int x, int y, int w, int h, boolean processAlpha) {
        if (w <= 0 || h <= 0) {
            return;
        }
        int[] px = new int[w * h];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int p = rgb[off + j * scan + i];
                px[j * w + i] = processAlpha ? p : p | 0xFF000000;
            }
        }
        Bitmap b = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        c.drawBitmap(b, x + tx, y + ty, null);
        b.recycle();
    }

    public void drawString(String s, int x, int y, int anchor) {
        text.setTypeface(typeface != null ? typeface : font.paint.getTypeface());
        text.setTextSize(font.paint.getTextSize());
        float left = x + tx, by = y + ty, wd = text.measureText(s);
        left -= (anchor & HCENTER) != 0 ? wd / 2 : (anchor & RIGHT) != 0 ? wd : 0;
        if ((anchor & BOTTOM) != 0) {
            by -= text.descent();
        } else if ((anchor & VCENTER) != 0) {
            base -= (text.ascent() + text.descent()) / 2;
        } else if ((anchor & BASELINE) == 0) {
            by -= text.ascent();
        }
        c.drawText(s, left, by, text);
    }

    private static int ax(int x, int w, int anchor) {
        return (anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x;
    }

    private static int ay(int y, int h, int anchor) {
        return (anchor & VCENTER) != 0 ? y - h / 2 : (anchor & BOTTOM) != 0 ? y - h : y;
    }
}
