package com.milanix.jyw;

import static org.junit.Assert.assertEquals;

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
        Game game = Play.start();
        assertEquals(1, Game.state);
        Bitmap logo = BitmapFactory.decodeStream(getClass().getResourceAsStream("/logo0.png"));
        assertEquals(logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2), game.getBitmap().getPixel(240, 160));
        Play.state(102);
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
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // cancel
        Play.frames(2);
        assertEquals(2, Game.state);
    }
}
