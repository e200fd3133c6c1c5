// Stands in for the Briviro layer's help viewer: help pages stacked in a column inside a window,
// scrolled by dragging.
package org.briviro.core123;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class QYHelp {
    private final Image[] pages;
    private final int x, y, w, h;
    private int scroll, lastY;

    /** pages: drawn one under another, centred in the window (x, y, w, h). */
    public QYHelp(Image[] pages, int x, int y, int w, int h) {
        this.pages = pages;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public void drawHelp(Graphics g) {
        int total = 0;
        for (Image p : pages) {
            total += p == null ? 0 : p.getHeight();
        }
        scroll = Math.max(0, Math.min(scroll, total - h));
        g.setClip(x, y, w, h);
        int top = y - scroll;
        for (Image p : pages) {
            if (p != null) {
                g.drawImage(p, x + w / 2, top, Graphics.HCENTER | Graphics.TOP);
                top += p.getHeight();
            }
        }
    }

    public void pointerPressed(int px, int py) {
        lastY = py;
    }

    public void pointerDragged(int px, int py) {
        scroll += lastY - py;
        lastY = py;
    }

    public void pointerReleased(int px, int py) {
        pointerDragged(px, py);
    }
}
