// Stands in for MIDP's javax.microedition.lcdui.Canvas: paint() draws into a bitmap of the logical
// screen size, which an Android view shows scaled; the view's touches and keys come back as MIDP calls.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.briviro.core123.DeviceManager;
import org.briviro.plugin.vd.DefaultVirtualDevice;

public abstract class Canvas extends Displayable {
    /** Held while painting, drawing the view and delivering events. */
    private final Object lock = new Object();
    private final Bitmap bitmap;
    private final Graphics graphics;
    private final int[][] last = new int[10][2];
    private volatile boolean repaintAsked;
    private View view;
    boolean fullScreen;

    protected Canvas() {
        bitmap = Bitmap.createBitmap(DeviceManager.device.width, DeviceManager.device.height,
                Bitmap.Config.ARGB_8888);
        graphics = new Graphics(bitmap);
    }

    public void setFullScreenMode(boolean mode) {
        // Only records the flag: the bitmap keeps the device size in either mode, where MIDP
        // changes the canvas area.
        fullScreen = mode;
    }

    protected abstract void paint(Graphics g);

    public final void repaint() {
        // Only sets a flag: nothing paints until serviceRepaints runs, whereas MIDP schedules the
        // paint itself.
        repaintAsked = true;
    }

    /** Runs the pending paint now, on the calling thread, then has the view redrawn. */
    public final void serviceRepaints() {
        if (!repaintAsked) {
            return;
        }
        repaintAsked = false;
        synchronized (lock) {
            graphics.reset();
            try {
                paint(graphics);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (view != null) {
            view.postInvalidate();
        }
    }

    public void showNotify() {
    }

    public void hideNotify() {
    }

    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    /** A copy of the screen as last painted. */
    public Bitmap getBitmap() {
        synchronized (lock) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    public View getView() {
        if (view == null) {
            view = new View(DeviceManager.device.activity) {
                private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                private final Rect dst = new Rect();

                {
                    setFocusable(true);
                    setFocusableInTouchMode(true);
                }

                @Override
                protected void onDraw(android.graphics.Canvas c) {
                    dst.set(0, 0, getWidth(), getHeight());
                    synchronized (lock) {
                        c.drawBitmap(bitmap, null, dst, paint);
                    }
                }

                @Override
                public boolean onTouchEvent(MotionEvent e) {
                    touch(this, e);
                    return true;
                }

                @Override
                public boolean onKeyDown(int code, KeyEvent e) {
                    return key(code, e, true) || super.onKeyDown(code, e);
                }

                @Override
                public boolean onKeyUp(int code, KeyEvent e) {
                    return key(code, e, false) || super.onKeyUp(code, e);
                }
            };
        }
        return view;
    }

    private void touch(View v, MotionEvent e) {
        int a = e.getActionMasked(), n = e.getPointerCount();
        synchronized (lock) {
            if (a == MotionEvent.ACTION_DOWN || a == MotionEvent.ACTION_POINTER_DOWN) {
                pointer(v, e, e.getActionIndex(), 0);
            } else if (a == MotionEvent.ACTION_MOVE) {
                for (int i = 0; i < n; i++) {
                    pointer(v, e, i, 1);
                }
            } else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_POINTER_UP) {
                pointer(v, e, e.getActionIndex(), 2);
            } else if (a == MotionEvent.ACTION_CANCEL) {
                for (int i = 0; i < n; i++) {
                    pointer(v, e, i, 2);
                }
            }
        }
    }

    /** kind 0 press, 1 drag (only when the finger moved), 2 release; coordinates in logical pixels. */
    private void pointer(View v, MotionEvent e, int i, int kind) {
        int id = Math.min(e.getPointerId(i), 9);
        int x = scale(e.getX(i), bitmap.getWidth(), v.getWidth());
        int y = scale(e.getY(i), bitmap.getHeight(), v.getHeight());
        if (kind == 1 && last[id][0] == x && last[id][1] == y) {
            return;
        }
        last[id][0] = x;
        last[id][1] = y;
        DefaultVirtualDevice.pointerID = id;
        if (kind == 0) {
            pointerPressed(x, y);
        } else if (kind == 1) {
            pointerDragged(x, y);
        } else {
            pointerReleased(x, y);
        }
    }

    private static int scale(float v, int logical, int size) {
        return size > 0 ? (int) (v * logical / size) : (int) v;
    }

    private boolean key(int code, KeyEvent e, boolean down) {
        int k = midpKey(code);
        if (k == 0) {
            return false;
        }
        // Auto-repeats are dropped; MIDP reports them through keyRepeated, which this stub lacks.
        if (e.getRepeatCount() == 0) {
            synchronized (lock) {
                if (down) {
                    keyPressed(k);
                } else {
                    keyReleased(k);
                }
            }
        }
        return true;
    }

    /** The MIDP key code for an Android key code, 0 for none. */
    static int midpKey(int code) {
        if (code >= KeyEvent.KEYCODE_0 && code <= KeyEvent.KEYCODE_9) {
            return 48 + code - KeyEvent.KEYCODE_0;
        }
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_UP: return -1;
            case KeyEvent.KEYCODE_DPAD_DOWN: return -2;
            case KeyEvent.KEYCODE_DPAD_LEFT: return -3;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return -4;
            case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_ENTER: return -5;
            case KeyEvent.KEYCODE_MENU: case KeyEvent.KEYCODE_SOFT_LEFT: return -6;
            case KeyEvent.KEYCODE_BACK: case KeyEvent.KEYCODE_SOFT_RIGHT: return -7;
            case KeyEvent.KEYCODE_STAR: return 42;
            case KeyEvent.KEYCODE_POUND: return 35;
            default: return 0;
        }
    }
}
