package com.milanix.jyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class SaveTest {
    @After
    public void end() {
        Play.stop();
    }

    private static void save() {
        Play.tap(455, 205); // the save icon
        assertEquals(89, Game.state);
        Play.state(96); // 保存成功
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(6, Game.state);
    }

    @Test
    public void savesTwiceThenContinuesAfterARestart() {
        Play.newGame();
        Game.role.mapx = 16 * 12; // away from the new game's (5,10)
        Game.role.mapy = 16 * 10;
        Game.role.money = 4321;
        Play.frames(2);
        save();
        save(); // again on the same map

        Play.stop();
        Play.start();
        Play.state(102);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // sound on
        Play.state(-70);
        Play.key(KeyEvent.KEYCODE_BACK); // no opening CG
        Play.state(2);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // start: slot 0 is filled
        assertTrue(Play.game.cundtishi);
        Play.key(KeyEvent.KEYCODE_BACK); // continue
        Play.until(() -> Game.state == 6 && Game.scriptState == 5, 20000);
        assertEquals(31, Game.vVariable[2].value);
        assertEquals(12, Game.role.mapx / 16);
        assertEquals(10, Game.role.mapy / 16);
        assertEquals(4321, Game.role.money);
    }
}
