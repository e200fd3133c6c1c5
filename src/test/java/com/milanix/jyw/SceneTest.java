/*
 * Walks the hero onto the first map's cut-scene trigger, then checks that the camera's Game.y
 * rises and comes back, that the timed message shows, and that walking (state 6, script state 5)
 * resumes with no key.
 */
package com.milanix.jyw;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A cut-scene on the first map: camera pan (state 107) and a timed message (-28) that ends by itself. */
@RunWith(MidpRunner.class)
public class SceneTest {
    @After
    public void end() {
        Play.stop();
    }

    @Test
    public void cutSceneMovesTheCameraThenTheMessageEndsByItself() {
        Play.newGame();
        Game.role.mapx = 16 * 10; // foot cell (10,19), just above the trigger (10,20)
        Game.role.mapy = 16 * 17;
        Play.holdUntil(KeyEvent.KEYCODE_DPAD_DOWN, () -> Game.state == 107); // cs.s: B0,-64,4
        // Saved before the pan so both the rise and the return are measured against it.
        int y = Game.y;
        Play.until(() -> Game.y > y, 2000); // the camera pans up
        Play.state(-28); // after panning back down: C远处传来钟声。,0
        assertTrue(Game.y <= y);
        assertTrue(Play.game.strMessage.contains("钟声"));
        Play.until(() -> Game.state == 6 && Game.scriptState == 5, 5000); // no key needed
    }
}
