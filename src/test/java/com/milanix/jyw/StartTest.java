/*
 * Launches the app through MidpRunner and checks the boot and title screens: the logo is really
 * drawn and leaves by itself, the opening CG plays to the title and sets RMS_CG to 1, and title
 * taps toggle game.vol, open help and ask before exiting.
 */
package com.milanix.jyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(MidpRunner.class)
public class StartTest {
    @After
    public void end() {
        Play.stop();
    }

    @Test
    public void logoLeavesByItselfThenTheOpeningCgPlaysToTheTitle() {
        // The logo's centre pixel is the colour looked for at screen pixel (240, 160), so the
        // check needs the logo drawn there.
        Bitmap logo = BitmapFactory.decodeStream(getClass().getResourceAsStream("/logo0.png"));
        int pixel = logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2);
        // The game before start, so the watcher can tell when Play.start has put a new one in
        // ARPGMIDlet.game.
        Game old = ARPGMIDlet.game;
        boolean[] seen = new boolean[1];
        // The game thread starts while the activity is still being set up, which can outlast the
        // logo on a slow machine: look for the logo on the screen from another thread meanwhile.
        Thread watch = new Thread(() -> {
            // Ends once the new game has left state 1, which the wait on watch.isAlive below
            // relies on; the |= keeps a single sighting.
            while (ARPGMIDlet.game == old || Game.state == 1) {
                Game g = ARPGMIDlet.game;
                seen[0] |= g != old && Game.state == 1 && g.getBitmap().getPixel(240, 160) == pixel;
                java.util.concurrent.locks.LockSupport.parkNanos(2_000_000);
            }
        });
        watch.start();
        Game game = Play.start();
        Play.state(102); // the logo leaves by itself
        Play.until(() -> !watch.isAlive(), 5000);
        assertTrue(seen[0]);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // sound on
        Play.state(-70);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // watch the opening CG
        Play.state(104);
        Play.until(() -> Game.state == 2, 60000); // it plays to its end, then the title
        assertEquals(1, game.RMS_CG);
    }

    @Test
    public void titleTogglesSoundShowsAboutAndAsksBeforeExit() {
        Game game = Play.title();
        Play.tap(20, 200); // the sound button
        assertEquals(0, game.vol);
        Play.tap(20, 200);
        assertEquals(1, game.vol);

        Play.tap(20, 250); // help and about
        Play.state(44);
        Play.key(KeyEvent.KEYCODE_BACK);
        Play.state(2);

        Play.tap(440, 280); // exit
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling must leave the title in state 2.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // cancel
        Play.frames(2);
        assertEquals(2, Game.state);
    }
}
