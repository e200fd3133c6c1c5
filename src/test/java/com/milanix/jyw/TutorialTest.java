package com.milanix.jyw;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class TutorialTest {
    @After
    public void end() {
        Play.stop();
    }

    @Test
    public void townExitOpensTheSkillTutorialWhichTakesOnlyItsKey() {
        Play.newGame();
        Play.walkInto(35, 8, KeyEvent.KEYCODE_DPAD_RIGHT, 15); // village -> field
        Play.walkInto(19, 18, KeyEvent.KEYCODE_DPAD_DOWN, 4); // field -> town
        Play.walkInto(30, 2, KeyEvent.KEYCODE_DPAD_UP, 2001); // town -> skills tutorial
        Play.until(() -> Game.state == -45 && Game.jiaochengStep == 1, 10000);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // not the key step 1 wants
        assertEquals(1, Game.jiaochengStep);
        assertEquals(-45, Game.state);
        Play.key(KeyEvent.KEYCODE_BACK); // the menu key
        assertEquals(2, Game.jiaochengStep);
        assertEquals(15, Game.state);
    }
}
