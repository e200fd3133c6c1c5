/*
 * Plays three NPC services from a new game with key presses and checks the arrays they change: the
 * smith moves a sword and a stone into roleSmith, uses the stone and returns the sword with its
 * level; the storehouse moves an item and its level between roleEquipBox and storeHouseBox; the
 * chief's quiz gives item 2 only for the second answer. Each test reaches its place with
 * ShopTest's toShop and at, and Play.stop runs after each one.
 */
package com.milanix.jyw;

import static com.milanix.jyw.ShopTest.at;
import static com.milanix.jyw.ShopTest.toShop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The smith and the storehouse counters; the village chief's quiz on map 7. */
@RunWith(MidpRunner.class)
public class ServiceTest {
    static final int OK = KeyEvent.KEYCODE_DPAD_CENTER, BACK = KeyEvent.KEYCODE_BACK, MENU = KeyEvent.KEYCODE_MENU,
            DOWN = KeyEvent.KEYCODE_DPAD_DOWN, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;

    @After
    public void end() {
        Play.stop();
    }

    @Test
    public void smithUsesTheStoneAndRaisesTheSwordOrLeavesIt() {
        Game game = Play.newGame();
        // Slots 2 and 3 match the cursor moves below: from the bag row's first slot, two RIGHTs
        // reach slot 2 and one more reaches slot 3.
        Game.roleEquipBox[2] = 1; // a sword, level 0
        Game.roleEquipBox[3] = 54; // a +1 stone
        toShop(21, 12);
        at(7, 4);
        Play.key(OK); // talk to the smith
        Play.state(61);
        Play.key(OK); // 我要锻造
        Play.state(81);
        Play.key(DOWN); // to the bag row
        Play.key(RIGHT);
        Play.key(RIGHT);
        Play.key(MENU); // the sword: 放入
        Play.key(MENU);
        Play.key(RIGHT);
        Play.key(MENU); // the stone: 放入
        Play.key(MENU);
        assertEquals(1, game.roleSmith[0]);
        assertEquals(54, game.roleSmith[1]);
        Play.key(BACK); // 锻造
        // Either state passes, so the test holds whichever outcome the forging gives; the later
        // checks follow the state that came.
        assertTrue(Game.state == 36 || Game.state == 37); // 物品无变化 / 物品属性提高
        assertEquals(0, game.roleSmith[1]); // the stone is used up
        // State 37 is the raise, so the level goes from 0 to 1; after 36 it stays 0.
        assertEquals(Game.state == 37 ? 1 : 0, game.roleSmithLevel[0]);
        int level = game.roleSmithLevel[0];
        Play.key(OK);
        Play.key(OK); // leave: the sword goes back to the bag
        assertEquals(6, Game.state);
        assertEquals(1, Game.roleEquipBox[2]);
        assertEquals(level, Game.roleEquipBoxLevel[2]);
    }

    @Test
    public void storehouseStoresAndGivesBackAnItem() {
        Game game = Play.newGame();
        Game.roleEquipBox[2] = 1; // a sword
        // A nonzero level lets the round trip show that the level comes back with the item, not
        // just its id.
        Game.roleEquipBoxLevel[2] = 3;
        toShop(18, 4);
        at(1, 8);
        Play.key(OK); // talk to the bank counter
        Play.state(56);
        Play.key(OK); // 银行存储
        Play.state(57);
        Play.key(RIGHT);
        Play.key(RIGHT);
        Play.key(OK); // the sword
        Play.key(OK); // 存储
        assertEquals(71, Game.state);
        assertEquals(0, Game.roleEquipBox[2]);
        assertEquals(1, game.storeHouseBox[0]);

        Play.key(OK);
        Play.key(BACK); // back to the counter
        Play.state(56);
        Play.key(DOWN); // 银行支取
        Play.key(OK);
        Play.state(69);
        Play.key(OK); // the sword
        Play.key(OK); // 支取
        assertEquals(72, Game.state);
        assertEquals(0, game.storeHouseBox[0]);
        assertEquals(1, Game.roleEquipBox[2]);
        assertEquals(3, Game.roleEquipBoxLevel[2]);
    }

    @Test
    public void quizSaysAWrongAnswerIsWrongAndRewardsTheRightOne() {
        Game game = Play.newGame();
        toShop(7, 16); // the town's exit to the valley, whose script moves the story to the quiz
        Play.until(() -> game.jifeib, 5000); // the activation is asked, unpaid
        ShopTest.onMap(7);
        askQuiz();
        Play.key(OK); // 一
        Play.state(-28);
        assertTrue(game.strMessage.contains("答错"));
        ShopTest.onMap(7);
        // After the wrong answer the bag still lacks item 2, so the reward checked below comes
        // only from the right answer.
        assertFalse(ShopTest.inBag(2));

        askQuiz();
        Play.key(DOWN);
        Play.key(OK); // 二
        Play.state(-28);
        assertTrue(game.strMessage.contains("答对"));
        assertTrue(ShopTest.inBag(2));
    }

    /** Talks to the chief: his question, then the three answers. */
    static void askQuiz() {
        // Cell (13, 2) is pixel (208, 32), where OK reaches the chief.
        at(13, 2);
        Play.key(OK);
        Play.state(8);
        Play.key(OK);
        Play.state(-52);
    }
}
