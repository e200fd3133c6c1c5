package com.milanix.jyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Fights on the field (map 15): attacks, herbs, skills, talismans, death and revival. */
@RunWith(MidpRunner.class)
public class CombatTest {
    static final int OK = KeyEvent.KEYCODE_DPAD_CENTER, BACK = KeyEvent.KEYCODE_BACK;

    @After
    public void end() {
        Play.stop();
    }

    /** From the first map: walks east onto the field, then onto its fixed fight cell (20,5). */
    private static Sprite fight() {
        Play.walkInto(35, 8, KeyEvent.KEYCODE_DPAD_RIGHT, 15); // the village's east exit
        Play.until(() -> Game.state == 6 && Game.vVariable[2].value == 15 && Play.game.scriptState == 5, 20000);
        Game.role.mapx = 16 * 19; // one cell west of the fight cell
        Game.role.mapy = 16 * 3;
        Play.hold(KeyEvent.KEYCODE_DPAD_RIGHT, 8);
        Play.state(-34);
        return Game.vSprite[1];
    }

    /** Walks towards the enemy until it is within reach. */
    private static void approach(Sprite e) {
        for (int i = 0; i < 40 && Game.state == -34; i++) {
            int dx = e.mapx - Game.role.mapx, dy = e.mapy - Game.role.mapy;
            if (Math.abs(dy) > 6) {
                Play.hold(dy > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP, 3);
            } else if (Math.abs(dx) > 50) {
                Play.hold(dx > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT, 5);
            } else {
                return;
            }
        }
    }

    /** Attacks (OK key or the touch attack button) until the fight ends back on the field. */
    private static void killWith(Runnable attack) {
        Sprite e = Game.vSprite[1];
        for (int i = 0; i < 20 && Game.state == -34; i++) {
            approach(e);
            attack.run();
            Play.frames(5);
        }
        Play.until(() -> Game.state == 6 && Game.vVariable[2].value == 15 && Play.game.scriptState == 5, 20000);
    }

    @Test
    public void attacksKillForExpLevelAndDrop() {
        Play.newGame();
        // the hero's foot box, which fights check, spans 9 px either side of where he stands
        assertTrue(Game.role.fightXCheck(Game.role.mapx + 9));
        assertFalse(Game.role.fightXCheck(Game.role.mapx - 10));
        fight();
        int level = Game.role.level;
        Game.role.exp = Game.getNextLevelExp(level) - 10; // the kill gives 50
        Game.role.jingmaihp = 100; // as if an hp meridian point were open
        killWith(() -> Play.key(OK));
        assertEquals(level + 1, Game.role.level);
        int l = level + 1; // the level's hp, and the meridian's 100 once
        assertEquals((l * 40 + 340 + (l + 1) * (l + 2) * 3) / 2 + 100, Game.role.maxHp);
        assertEquals(40, Game.role.exp);
        assertEquals(2, Game.roleEquipBox[2]); // the drop, after the two herbs

        // back at (24,3): walk west onto the fight cell again, and fight with the touch button
        Play.hold(KeyEvent.KEYCODE_DPAD_LEFT, 30);
        Play.state(-34);
        killWith(() -> Play.tap(416 + 27, 258 + 27));
        assertEquals(90, Game.role.exp);
    }

    @Test
    public void herbsSkillAndTalisman() {
        Play.newGame();
        Play.key(KeyEvent.KEYCODE_1);
        assertEquals("没有草药了", Game.systemInfo); // a new game has no herb on keys 1 and 3

        // bag (#): the first herb (id 62) on key 1, the second (id 68) on key 3
        Play.key(KeyEvent.KEYCODE_POUND);
        Play.state(19);
        Play.key(OK);
        Play.key(OK); // 设置加血
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        Play.key(OK);
        Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Play.key(OK); // 设置加蓝
        Play.key(BACK);
        Play.key(BACK);
        Play.state(6);
        Sprite r = Game.role;
        fight();

        Play.key(KeyEvent.KEYCODE_1);
        assertEquals("生命已满", Game.systemInfo);
        assertEquals(5, Game.Rednum[1]);
        r.hp = 100; // as if badly hurt
        Play.key(KeyEvent.KEYCODE_1);
        assertTrue(r.hp > 100);
        assertEquals(4, Game.Rednum[1]);

        // skill 1 (key 7) takes its mp; the mp herb (key 3) gives some back
        int mp = r.mp;
        Play.key(KeyEvent.KEYCODE_7);
        assertEquals(9, r.t3);
        assertEquals(mp - r.mpjn1, r.mp);
        Play.until(() -> !Game.Mapshan && r.drawFinish, 5000);
        Play.key(KeyEvent.KEYCODE_3);
        assertTrue(r.mp > mp - r.mpjn1);
        assertEquals(4, Game.Rednum[7]);
        r.mp = r.mpjn1 - 1;
        Play.key(KeyEvent.KEYCODE_7);
        assertEquals("魔法不足", Game.systemInfo);
        assertEquals(r.mpjn1 - 1, r.mp);

        // talisman: * opens the frame, right picks slot 1, OK takes it, # casts it
        Play.key(KeyEvent.KEYCODE_STAR);
        assertTrue(Game.CombatFrame);
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, Play.game.FudiID);
        Play.key(OK);
        Play.until(() -> Game.FuXboolean || Game.FuYboolean, 5000);
        Play.key(KeyEvent.KEYCODE_POUND);
        assertEquals(9, Game.BoxFunum[1]);
        assertTrue(Game.Mapshan);
    }

    /** Stands by the enemy with 1 hp until it strikes: the hero dies and the revive screen opens. */
    private static void die() {
        Game.role.hp = 1;
        for (int i = 0; i < 100 && Game.state == -34; i++) {
            approach(Game.vSprite[1]);
            Play.frames(5);
        }
        Play.state(13);
        Play.state(-72);
    }

    @Test
    public void deathRevivesOrGoesBackToTown() {
        Play.newGame();
        fight();
        Sprite r = Game.role;
        r.fuhuo = 1; // one revive bought
        die();
        Play.key(OK);
        assertEquals(-34, Game.state);
        assertEquals(r.maxHp, r.hp);
        assertEquals(0, r.fuhuo);

        die();
        Play.key(OK); // no revive left: the mall's revive item
        assertEquals(101, Game.state);
        assertEquals(10, Play.game.buywpid); // 复活
        Play.key(BACK); // item page -> the mall's front page
        Play.key(BACK); // closed
        assertEquals(-72, Game.state);
        int money = r.money;
        Play.key(BACK); // give up: back to town
        Play.until(() -> Game.state == 6 && Game.vVariable[2].value == 4, 20000);
        assertEquals(money - r.level * 100, r.money);
    }
}
