package com.milanix.jyw;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class StartTest {
    @After
    public void end() {
        Play.stop();
    }

    @Test
    public void logoPaintsAndLeavesByItself() {
        Game game = Play.start();
        assertEquals(1, Game.state);
        Bitmap logo = BitmapFactory.decodeStream(getClass().getResourceAsStream("/logo0.png"));
        assertEquals(logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2), game.getBitmap().getPixel(240, 160));
        Play.state(102);
    }
}
