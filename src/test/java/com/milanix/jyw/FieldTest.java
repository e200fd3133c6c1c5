/*
 * Tests movement on the first map: walking by the D-pad and by the touch joystick, taking the east
 * exit onto map 15, and talking to the guard page by page up to the first main mission. talk()
 * joins the dialog lines in lst_string so a test can look for a phrase on the current page.
 */
package com.milanix.jyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class FieldTest {
    @After
    public void end() {
        Play.stop();
    }

    private static String talk() {
        return String.join("", Play.game.lst_string);
    }

    @Test
    public void walksByKeysAndByTheJoystick() {
        Play.newGame();
        int x = Game.role.mapx, y = Game.role.mapy;
        Play.hold(KeyEvent.KEYCODE_DPAD_RIGHT, 10);
        int x1 = Game.role.mapx;
        assertTrue(x1 > x);
        assertEquals(y, Game.role.mapy);
        Play.frames(3);
        // Movement lasts only while the key is held, so x stays still after release.
        assertEquals(x1, Game.role.mapx); // released: stands

        // (71,209) is 40 px above the pad centre (71,249), which Mokey reads as 1, up.
        Play.touch(MotionEvent.ACTION_DOWN, 71, 209); // above the pad's centre
        Play.frames(10);
        // Up changes only y, so x must stay at x1 and y must drop.
        Play.touch(MotionEvent.ACTION_UP, 71, 209);
        Play.frames(1);
        int y1 = Game.role.mapy;
        assertTrue(y1 < y);
        assertEquals(x1, Game.role.mapx);
        Play.frames(3);
        assertEquals(y1, Game.role.mapy);
    }

    @Test
    public void theEastExitLeadsToTheField() {
        Play.newGame();
        Game.role.mapx = 16 * 35; // foot cell (35,10), two cells west of the exit
        Game.role.mapy = 16 * 8;
        View v = Play.canvas().getView();
        // The key stays down until the map number becomes 15, then it is released.
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        Play.until(() -> Game.vVariable[2].value == 15, 10000);
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        Play.until(() -> Game.state == 6 && Game.scriptState == 5, 10000);
        assertEquals(4, Game.role.mapx / 16); // go15.s puts the hero at (4,9)
        assertEquals(9, Game.role.mapy / 16);
    }

    @Test
    public void okTalksToTheGuardPageByPage() {
        Play.newGame();
        // Pixels 16 * 21 and 16 * 6 are cell (21,6).
        Game.role.mapx = 16 * 21; // in the guard's roleClick region
        Game.role.mapy = 16 * 6;
        // The game runs two frames with the hero there before OK is pressed.
        Play.frames(2);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Play.state(8);
        assertTrue(talk().contains("你好"));
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // next line
        // Pages change over several frames, so the test waits for the next page's phrase.
        Play.until(() -> Game.state == 8 && talk().contains("僵尸"), 5000);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // closes; the guard gives the first main mission
        Play.state(-33);
        assertEquals("追踪刘三桂", Play.game.ZhuMissionname);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // closes the briefing
        Play.until(() -> Game.state == 6 && Game.scriptState == 5, 5000);
    }
}
