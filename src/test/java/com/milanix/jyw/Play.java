package com.milanix.jyw;

import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Drives the game as a player would: starts it through BriviroActivity, sends keys and taps, waits for frames. */
class Play {
    static Game game;

    /** Starts the program and waits for its first frames. */
    static Game start() {
        Robolectric.buildActivity(BriviroActivity.class).setup();
        game = ARPGMIDlet.game;
        frames(2);
        return game;
    }

    /** Ends the game thread the way the program ends, so that a later start builds a new game. */
    static void stop() {
        if (ARPGMIDlet.instance != null) {
            game.isRun = false;
            until(() -> ARPGMIDlet.instance == null, 5000);
        }
    }

    /** Runs the UI thread's queue while the game thread runs, until cond holds. */
    static void until(BooleanSupplier cond, int ms) {
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out in state " + Game.state);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void frames(int n) {
        int end = game.ramtime + n;
        until(() -> game.ramtime >= end, 30 * n + 5000);
    }

    static void state(int s) {
        until(() -> Game.state == s, 10000);
    }

    /** A key pressed and released after two frames. */
    static void key(int k) {
        game.keyPressed(k);
        frames(2);
        game.keyReleased(k);
    }

    static void tap(int x, int y) {
        game.pointerPressed(x, y);
        frames(2);
        game.pointerReleased(x, y);
        frames(1);
    }

    static void png(String file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            game.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
