/*
 * Drives a program from tests. start builds the activity with Robolectric and waits for a current
 * Canvas whose view is attached; key, tap, hold and walkInto then send Android input to that view
 * and wait in game frames. All waiting goes through until, which idles the main looper every 5 ms
 * while the program's own thread runs. The shared game field is set by start(), and stop() ends
 * the game thread so the next test starts over.
 */
package com.milanix.jyw;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Plays a program as a player would: starts it through its activity, presses keys and taps its view. */
public class Play {
    /**
     * Set only by start(); while it is null, frames() counts 50 ms steps instead of game frames.
     */
    static Game game;

    /** Starts the game and waits for its first frames. */
    static Game start() {
        start(BriviroActivity.class);
        game = ARPGMIDlet.game;
        frames(2);
        return game;
    }

    /** Starts the game and plays from the logo to a new game on the first map. */
    static Game newGame() {
        title();
        key(KeyEvent.KEYCODE_DPAD_CENTER); // start
        state(-73);
        key(KeyEvent.KEYCODE_DPAD_CENTER); // slot 1: new game
        // State 6, map 31 and scriptState 5 together mark the hero free to walk on the first map.
        until(() -> Game.state == 6 && Game.vVariable[2].value == 31 && Game.scriptState == 5, 20000);
        return game;
    }

    /** Starts the game and plays to the title: sound on, no opening CG. */
    static Game title() {
        start();
        // OK on state 102 keeps the sound on, and BACK on -70 skips the opening CG, ending on the
        // title in state 2.
        state(102);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        state(-70);
        key(KeyEvent.KEYCODE_BACK);
        state(2);
        return game;
    }

    public static void start(Class<? extends Activity> activity) {
        Robolectric.buildActivity(activity).setup();
        // Input is sent only once a Canvas is current and its view has a parent.
        until(() -> Display.getCurrentDisplayable() != null && canvas().getView().getParent() != null, 5000);
    }

    /** Ends the game thread the way the program ends, so that a later start builds a new game. */
    static void stop() {
        // No call is needed when the game is not running, as after the font program.
        if (ARPGMIDlet.instance != null) {
            // Clearing isRun lets the game loop end. Waiting for ARPGMIDlet.instance to clear
            // means the next start builds a new game.
            game.isRun = false;
            until(() -> ARPGMIDlet.instance == null, 5000);
        }
    }

    static Canvas canvas() {
        return (Canvas) Display.getCurrentDisplayable();
    }

    /** Runs the UI thread's queue while the program's thread runs, until cond holds. */
    public static void until(BooleanSupplier cond, int ms) {
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // A timeout reports the game state at that moment, or "-" when no game was
                // started.
                fail("timed out in state " + (game == null ? "-" : Game.state));
            }
            // Work posted to the UI thread, such as gameExit's finish or showExit's dialog, runs
            // only when the main looper is idled here.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** n game frames, or n times 50 ms for the font test. */
    public static void frames(int n) {
        if (game == null) {
            // Font program: 50 ms per step, with a second of slack on the timeout.
            long end = System.currentTimeMillis() + 50L * n;
            until(() -> System.currentTimeMillis() >= end, 50 * n + 1000);
        } else {
            // ramtime counts game frames. The timeout allows 30 ms per frame plus 5 s, so two
            // frames wait at most 5060 ms.
            int end = game.ramtime + n;
            until(() -> game.ramtime >= end, 30 * n + 5000);
        }
    }

    static void state(int s) {
        until(() -> Game.state == s, 10000);
    }

    /** An Android key pressed on the view and released two frames later. */
    public static void key(int code) {
        View v = canvas().getView();
        // Two frames with the key down let the game see it pressed before the release.
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        frames(2);
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(1);
    }

    /** An Android key held down on the view until cond holds, then let go. */
    static void holdUntil(int code, BooleanSupplier cond) {
        View v = canvas().getView();
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        until(cond, 10000);
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(1);
    }

    static void hold(int code, int n) {
        int end = game.ramtime + n;
        // The frame target is fixed before the key goes down, so the key is held for n frames from
        // now.
        holdUntil(code, () -> game.ramtime >= end);
    }

    /** Puts the hero's top cell at (cx, cy), beside an exit, and walks through it onto map. */
    static void walkInto(int cx, int cy, int code, int map) {
        // The hero is moved only once the map is free to walk.
        until(() -> Game.state == 6 && Game.scriptState == 5, 20000);
        Game.role.mapx = 16 * cx;
        Game.role.mapy = 16 * cy;
        holdUntil(code, () -> Game.vVariable[2].value == map);
    }

    /** A finger put on the view at (x, y) of the logical screen, lifted two frames later. */
    public static void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(2);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    static void touch(int action, int x, int y) {
        View v = canvas().getView();
        Bitmap b = canvas().getBitmap();
        // Logical points are scaled to view pixels by the canvas bitmap's size, with the +0.5
        // aiming at a pixel's centre. For example, x = 100 on a 480-wide bitmap in a 960-wide view
        // gives 201. Before layout the view's width is 0, and x is used as it is.
        float sx = v.getWidth() > 0 ? (x + 0.5f) * v.getWidth() / b.getWidth() : x;
        float sy = v.getHeight() > 0 ? (y + 0.5f) * v.getHeight() / b.getHeight() : y;
        MotionEvent e = MotionEvent.obtain(0, 0, action, sx, sy, 0);
        v.dispatchTouchEvent(e);
        // The event came from obtain, so it is recycled once dispatched.
        e.recycle();
    }

    public static void png(String file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the current screen at quality 100, which PNG ignores since it is lossless.
            canvas().getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
