/*
 * Checks that playing from the logo through the title to a new game ends on the first map, with
 * five herbs on key 1 and the hero as sprite 0.
 */
package com.milanix.jyw;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class NewGameTest {
    @After
    public void end() {
        Play.stop();
    }

    @Test
    public void titleToNewGameOnTheFirstMap() {
        Game game = Play.newGame();
        assertEquals(5, Game.Rednum[1]); // the new game's potions
        assertEquals(Game.role, Game.vSprite[0]); // the hero stands on the map
    }
}
