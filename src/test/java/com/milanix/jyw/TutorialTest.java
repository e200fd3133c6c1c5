package com.milanix.jyw;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class TutorialTest {
    @After
    public void end() {
        Play.stop();
    }

    /** Puts the hero's top cell at (cx, cy) and holds a key until the game is on map. */
    private static void walkInto(int cx, int cy, int code, int map) {
        Play.until(() -> Game.state == 6 && Game.scriptState == 5, 20000);
        Game.role.mapx = 16 * cx;
        Game.role.mapy = 16 * cy;
        View v = Play.canvas().getView();
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        Play.until(() -> Game.vVariable[2].value == map, 10000);
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void townExitOpensTheSkillTutorialWhichTakesOnlyItsKey() {
        Play.newGame();
        walkInto(35, 8, KeyEvent.KEYCODE_DPAD_RIGHT, 15); // village -> field
        walkInto(19, 18, KeyEvent.KEYCODE_DPAD_DOWN, 4); // field -> town
        walkInto(30, 2, KeyEvent.KEYCODE_DPAD_UP, 2001); // town -> skills tutorial
        Play.until(() -> Game.state == -45 && Game.jiaochengStep == 1, 10000);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // not the key step 1 wants
        assertEquals(1, Game.jiaochengStep);
        assertEquals(-45, Game.state);
        Play.key(KeyEvent.KEYCODE_BACK); // the menu key
        assertEquals(2, Game.jiaochengStep);
        assertEquals(15, Game.state);
    }
}
