package com.milanix.jyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The game menu (BACK in the field) and its screens, driven by keys from a new game. */
@RunWith(MidpRunner.class)
public class MenuTest {
    static final int OK = KeyEvent.KEYCODE_DPAD_CENTER, BACK = KeyEvent.KEYCODE_BACK, MENU = KeyEvent.KEYCODE_MENU,
            UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
            RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, LEFT = KeyEvent.KEYCODE_DPAD_LEFT;

    @After
    public void end() {
        Play.stop();
    }

    /** Presses a key and waits for the state it must lead to (a screen that throws in paint stops the frames). */
    private static void press(int code, int state) {
        Play.key(code);
        Play.state(state);
        Play.frames(2);
    }

    /** New game, then the game menu's entry i (the page turn runs before the screen opens). */
    private static Game openEntry(int i, int state) {
        Game game = Play.newGame();
        press(BACK, 15);
        for (int n = 0; n < i; n++) {
            Play.key(RIGHT);
        }
        press(OK, state);
        return game;
    }

    @Test
    public void everyScreenOpensFromTheFieldAndGoesBack() {
        Game game = openEntry(0, 16);
        int[] entries = { 16, -58, 17, 19, 21, 11 };
        for (int i = 0; i < 4; i++) {
            press(BACK, 15);
            assertEquals(i, game.menuPoint);
            Play.key(RIGHT);
            press(OK, entries[i + 1]);
        }
        // missions: rewards, and tracking from the main mission's pop-up menu
        press(OK, -64);
        press(BACK, 21);
        Play.key(DOWN);
        Play.key(MENU);
        Play.key(DOWN);
        Play.key(DOWN);
        press(OK, -68);
        press(BACK, 21);
        press(BACK, 15);
        Play.key(RIGHT);
        press(OK, 11);
        // system menu: sound (OK turns it off), help, guide, back to title, exit
        int[] system = { 103, 3, -71, -65, -66 };
        for (int s : system) {
            Play.key(RIGHT);
            press(OK, s);
            if (s == 103) {
                press(OK, 103);
                assertEquals(0, game.vol);
            }
            press(BACK, 11);
        }
        press(BACK, 15);
        press(BACK, 6);
        press(KeyEvent.KEYCODE_0, -69); // the map, and 0 again goes back
        press(KeyEvent.KEYCODE_0, 6);
        press(BACK, 15); // and the system menu's exit ends the program
        Play.key(LEFT);
        press(OK, 11);
        Play.key(LEFT);
        press(OK, -66);
        Play.canvas().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, OK)); // no more frames follow
        Play.until(() -> ARPGMIDlet.instance == null && BriviroActivity.instance.isFinishing(), 5000);
    }

    @Test
    public void wearingAndRemovingAWeaponChangesAttack() {
        Game game = Play.newGame();
        Game.roleEquipBox[2] = 8; // a level-35 sword (the hero is level 30)
        Game.roleEquipBox[3] = 7; // a level-30 sword, attack +219
        int attack = Game.role.attack;
        press(BACK, 15);
        Play.key(RIGHT);
        Play.key(RIGHT);
        press(OK, 17);
        for (int k : new int[] { DOWN, DOWN, DOWN, RIGHT, RIGHT }) { // to the bag row, third slot
            Play.key(k);
        }
        press(OK, -11);
        Play.key(OK); // 装备: level too low
        assertEquals(0, game.roleEquip[0]);
        assertEquals(attack, Game.role.attack);
        Play.key(OK); // any key closes the message
        Play.state(17);
        Play.key(RIGHT);
        press(OK, -11);
        press(OK, 17); // 装备
        assertEquals(7, game.roleEquip[0]);
        assertEquals(attack + 219, Game.role.attack);
        for (int k : new int[] { UP, UP, UP }) { // to the weapon slot
            Play.key(k);
        }
        press(OK, -10);
        press(OK, 17); // 卸下
        assertEquals(0, game.roleEquip[0]);
        assertEquals(attack, Game.role.attack);
    }

    @Test
    public void aMeridianPointOpensOnlyWithEnoughXiuwei() {
        Game game = openEntry(1, -58);
        int maxHp = Game.role.maxHp;
        Play.key(DOWN);
        Play.key(OK); // the second point before the first
        assertTrue(game.nokaitong);
        assertEquals(0, game.jingmaiID);
        Play.key(UP);
        Play.key(OK);
        assertEquals(1, game.jingmaiID); // the confirm box
        Play.key(OK); // 0 修为, 300 needed
        assertTrue(game.buzukongtong);
        assertFalse(game.renmai[0]);
        Play.until(() -> !game.panduan, 5000);
        Game.role.Xiuwei = 350;
        Play.key(OK);
        assertTrue(game.renmai[0]);
        assertEquals(50, Game.role.Xiuwei);
        assertEquals(maxHp + 100, Game.role.maxHp);
        Play.until(() -> game.jingmaiID == 0, 5000); // the confirm box closes
        int maxMp = Game.role.maxMp;
        Game.role.Xiuwei = 1400; // points 1 and 2: mp 50, then mp 100
        for (int point = 1; point <= 2; point++) {
            Play.key(DOWN);
            Play.key(OK);
            Play.key(OK);
            Play.until(() -> game.jingmaiID == 0, 5000);
        }
        assertTrue(game.renmai[2]);
        assertEquals(maxMp + 150, Game.role.maxMp);
        assertEquals(150, Game.role.jingmaimp);
    }

    @Test
    public void savingFromTheSystemMenuAsksBeforeOverwriting() {
        Game game = openEntry(5, 11);
        press(OK, 96); // no save yet: saved at once
        press(OK, 11);
        Game.role.money = 4321;
        press(OK, -41); // 是否覆盖存档？
        press(BACK, 11);
        assertNotEquals(4321, money()); // not saved
        press(OK, -41);
        press(OK, 96);
        assertEquals(4321, money());
        assertTrue(game.cundangb[0]);
    }

    private static int money() {
        return BriviroActivity.instance.getSharedPreferences("jyw_rms0", Context.MODE_PRIVATE).getInt("1", -1);
    }
}
