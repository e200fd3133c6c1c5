/*
 * Checks the way into the skills tutorial on map 4: it asks first, a refusal keeps the hero on map
 * 4 and lets it ask again, and a yes loads map 2001, whose step 1 ignores OK and moves on only for
 * BACK, reaching state 15.
 */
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
    public void townExitAsksThenOpensTheSkillTutorialWhichTakesOnlyItsKey() {
        Play.newGame();
        Play.walkInto(35, 8, KeyEvent.KEYCODE_DPAD_RIGHT, 15); // village -> field
        Play.walkInto(19, 18, KeyEvent.KEYCODE_DPAD_DOWN, 4); // field -> town
        ShopTest.onMap(4);
        // Cell (30, 2) is pixel (480, 32); holding UP walks into the way until state -31 shows.
        ShopTest.at(30, 2); // below the way into the skills tutorial, which asks first
        Play.holdUntil(KeyEvent.KEYCODE_DPAD_UP, () -> Game.state == -31); // 是否进入教学模式？
        Play.key(KeyEvent.KEYCODE_BACK); // no
        Play.until(() -> Game.state == 6 && Game.scriptState == 5, 2000);
        // vVariable[2] still 4: refusing kept the hero in town.
        assertEquals(4, Game.vVariable[2].value);
        Play.holdUntil(KeyEvent.KEYCODE_DPAD_UP, () -> Game.state == -31); // the way in asks again
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // yes: onto the skills tutorial
        Play.until(() -> Game.vVariable[2].value == 2001, 10000);
        Play.until(() -> Game.state == -45 && Game.jiaochengStep == 1, 10000);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // not the key step 1 wants
        assertEquals(1, Game.jiaochengStep);
        assertEquals(-45, Game.state);
        Play.key(KeyEvent.KEYCODE_BACK); // the menu key
        assertEquals(2, Game.jiaochengStep);
        assertEquals(15, Game.state);
    }
}
