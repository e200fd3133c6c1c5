// Stands in for MIDP's javax.microedition.lcdui.Font: an Android Paint set to the face and size,
// which measures the text.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
    public static final int FACE_SYSTEM = 0, FACE_MONOSPACE = 32, FACE_PROPORTIONAL = 64,
            STYLE_PLAIN = 0, STYLE_BOLD = 1, SIZE_SMALL = 8, SIZE_MEDIUM = 0, SIZE_LARGE = 16;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    private Font(int face, int style, int size) {
        Typeface t = face == FACE_MONOSPACE ? Typeface.MONOSPACE : Typeface.DEFAULT;
        // Only the bold bit counts; MIDP's STYLE_ITALIC and STYLE_UNDERLINED are ignored here.
        paint.setTypeface(Typeface.create(t, (style & STYLE_BOLD) != 0 ? Typeface.BOLD : Typeface.NORMAL));
        paint.setTextSize(size == SIZE_SMALL ? 16 : size == SIZE_LARGE ? 22 : 18);
        Paint.FontMetricsInt m = paint.getFontMetricsInt();
        height = m.descent - m.ascent;
    }

    public static Font getFont(int face, int style, int size) {
        return new Font(face, style, size);
    }

    public int getHeight() {
        return height;
    }

    public int stringWidth(String s) {
        return Math.round(paint.measureText(s));
    }

    public int charWidth(char ch) {
        return Math.round(paint.measureText(String.valueOf(ch)));
    }

    public int charsWidth(char[] ch, int off, int len) {
        return Math.round(paint.measureText(ch, off, len));
    }
}
