// Stands in for the Briviro layer's swipeable page viewer: pages in a row (or column) that a drag
// moves and that settle on one page when the finger lifts.
package org.briviro.core123;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DraggedImage {
    private final Image[] pages;
    private final int x, y, gap, shown;
    private final boolean loop, onePage, vertical;
    private int cur, off, downAt, offAtDown;
    private boolean down;

    /**
     * @param x, y     where the current page's bottom centre goes (240,320 fills a 480x320 screen)
     * @param gap      pixels between pages
     * @param start    first current page
     * @param shown    pages visible at rest: the current one and (shown-1)/2 each side
     * @param loop     the last page is followed by the first
     * @param onePage  a swipe turns exactly one page; otherwise the page nearest the centre wins
     * @param vertical pages in a column, dragged up and down
     */
    public DraggedImage(Image[] pages, int x, int y, int gap, int start, int shown, boolean loop,
            boolean onePage, boolean vertical) {
        this.pages = pages;
        this.x = x;
        this.y = y;
        this.gap = gap;
        this.cur = start;
        this.shown = shown;
        this.loop = loop;
        this.onePage = onePage;
        this.vertical = vertical;
    }

    private int step() {
        for (Image p : pages) {
            if (p != null) {
                return (vertical ? p.getHeight() : p.getWidth()) + gap;
            }
        }
        return (vertical ? DeviceManager.device.height : DeviceManager.device.width) + gap;
    }

    public void drawFullDragged(Graphics g) {
        if (!down) {
            off = off * 2 / 3;
        }
        int s = step(), n = pages.length;
        for (int k = -(shown / 2 + 1); k <= shown / 2 + 1; k++) {
            int i = loop ? Math.floorMod(cur + k, n) : cur + k;
            if (i >= 0 && i < n) {
                int d = k * s + off;
                g.drawImage(pages[i], vertical ? x : x + d, vertical ? y + d : y,
                        Graphics.HCENTER | Graphics.BOTTOM);
            }
        }
    }

    /** The current page. */
    public int getMeID() {
        return cur;
    }

    public void pointerPressedFull(int px, int py) {
        down = true;
        downAt = vertical ? py : px;
        offAtDown = off;
    }

    public void pointerDraggedFull(int px, int py) {
        if (down) {
            off = offAtDown + (vertical ? py : px) - downAt;
        }
    }

    /** Settles on a page and returns it. */
    public int pointerReleasedFull(int px, int py) {
        pointerDraggedFull(px, py);
        down = false;
        int s = step(), n = pages.length, moved = (vertical ? py : px) - downAt;
        int turn = onePage ? (moved > s / 8 ? -1 : moved < -s / 8 ? 1 : 0) : -Math.round((float) off / s);
        int to = loop ? cur + turn : Math.max(0, Math.min(n - 1, cur + turn));
        off += (to - cur) * s;
        cur = loop ? Math.floorMod(to, n) : to;
        return cur;
    }
}
