/*
 * Saves through the field's save icon and checks what survives a restart. save() touches the icon,
 * expects state 89 at once, then 96, and OK returns to the field. One test saves twice in slot 0
 * and continues after a restart. The other starts a game in the third slot, saves it, then deletes
 * that save from the slot screen.
 */
package com.milanix.jyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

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
        // Down and up are sent separately rather than through tap, so state 89 can be checked
        // before any frame passes.
        Play.touch(MotionEvent.ACTION_DOWN, 455, 205); // the save icon
        assertEquals(89, Game.state); // 保存中..., which passes by itself: looked for at once
        Play.touch(MotionEvent.ACTION_UP, 455, 205);
        Play.state(96); // 保存成功
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(6, Game.state);
    }

    @Test
    public void savesTwiceThenContinuesAfterARestart() {
        Play.newGame();
        // Pixels 16 * 12 and 16 * 10 are cell (12,10).
        Game.role.mapx = 16 * 12; // away from the new game's (5,10)
        Game.role.mapy = 16 * 10;
        Game.role.money = 4321;
        // Two frames pass so the new place and money are in the game before the save.
        Play.frames(2);
        save();
        save(); // again on the same map

        Play.stop();
        Play.title();
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // start: slot 0 is filled
        // With slot 0 filled, start shows the cundtishi prompt instead of the slot screen.
        assertTrue(Play.game.cundtishi);
        Play.key(KeyEvent.KEYCODE_BACK); // continue
        Play.until(() -> Game.state == 6 && Game.scriptState == 5, 20000);
        assertEquals(31, Game.vVariable[2].value);
        // The saved place and money come back: cell (12,10) and 4321.
        assertEquals(12, Game.role.mapx / 16);
        assertEquals(10, Game.role.mapy / 16);
        assertEquals(4321, Game.role.money);
    }

    @Test
    public void theSlotScreenStartsInAnySlotAndDeletesASave() {
        Play.title();
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // start: no save, the slot screen
        Play.state(-73);
        Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // a new game in the third slot
        Play.until(() -> Game.state == 6 && Game.scriptState == 5, 20000);
        save();

        Play.stop();
        Game game = Play.title();
        // After the restart the title already knows that slot 2 is filled.
        assertTrue(game.cundangb[2]);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER); // slot 0 is still empty: the slot screen
        Play.state(-73);
        Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Play.key(KeyEvent.KEYCODE_MENU); // delete?
        assertTrue(game.cundelete);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(game.cundangb[2]);
        // Deleting empties slot 2's SharedPreferences file too, so the save is gone from storage
        // and not only from cundangb.
        assertTrue(BriviroActivity.instance.getSharedPreferences("jyw_rms2", 0).getAll().isEmpty());
    }
}
