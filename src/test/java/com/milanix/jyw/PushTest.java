/*
 * Tests map 40's board. The test walks from the first map through the field and town to map 40.
 * Stepping down onto the trigger row moves the board three cells down with the hero, and walking
 * up sends it back. heyemoveb[0][1] and heyemoveY[0][1] show whether the board has moved and by
 * how many pixels.
 */
package com.milanix.jyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Push objects (heyeyidong): map 40's floating board carries the hero down and back up. */
@RunWith(MidpRunner.class)
public class PushTest {
    static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;

    @After
    public void end() {
        Play.stop();
    }

    @Test
    public void theBoardCarriesTheHeroThereAndBack() {
        Play.newGame();
        Play.walkInto(36, 7, RIGHT, 15);
        Play.walkInto(19, 18, DOWN, 4);
        Play.walkInto(34, 2, UP, 40); // the town's exit to map 40
        Play.until(() -> Game.state == 6 && Game.scriptState == 5, 20000);

        Game.role.mapx = 16 * 2; // foot cell (2,21), just above the board's trigger row 22
        Game.role.mapy = 16 * 19;
        // The step down runs the board script; the test waits for state -55 while it runs and then
        // for the field to be free again.
        Play.holdUntil(DOWN, () -> Game.state == -55); // t0-0.s: d0,1,1,22,1,25
        Play.until(() -> Game.state == 6 && Game.scriptState == 5, 5000);
        assertTrue(Play.game.heyemoveb[0][1]);
        assertEquals(48, Play.game.heyemoveY[0][1]); // the board moved 3 cells down
        // mapy / 16 + 2 turns the top cell into the foot cell: 23 + 2 = 25, which is 48 px, three
        // cells, below row 22.
        assertEquals(25, Game.role.mapy / 16 + 2); // and the hero with it, from foot row 22

        Play.holdUntil(UP, () -> Game.state == -55); // walking up on row 25: t0-1.s takes it back
        Play.until(() -> Game.state == 6 && Game.scriptState == 5, 5000);
        assertFalse(Play.game.heyemoveb[0][1]);
        assertEquals(0, Play.game.heyemoveY[0][1]);
        // Going back clears the flag and the offset, and the hero's foot returns to row 22.
        assertEquals(22, Game.role.mapy / 16 + 2);
    }
}
