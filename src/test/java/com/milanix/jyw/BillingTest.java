package com.milanix.jyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;


import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;

@RunWith(MidpRunner.class)
public class BillingTest {
    @After
    public void end() {
        GameInterface.setAnswerPaid(false);
        Play.stop();
    }

    @Test
    public void mallRevivesAndLevelFruitAreGrantedOnlyWhenPaid() {
        Game game = Play.newGame();
        int revives = Game.role.fuhuo;
        Play.tap(460, 20); // the mall icon
        Play.state(101);
        Play.tap(150, 120); // 普通 page
        Play.tap(360, 40); // 神器: the 精品 page
        Play.tap(100, 200); // selects the revives
        Play.tap(100, 200); // their confirm page
        assertEquals(10, game.buywpid);
        assertEquals(2, game.buyid);

        Play.tap(10, 300); // buy: the stand-in answers unpaid
        Play.frames(3);
        assertEquals(revives, Game.role.fuhuo);
        assertEquals(2, game.buyid); // still asking
        assertNull(ShadowToast.getTextOfLatestToast());

        GameInterface.setAnswerPaid(true);
        Play.tap(10, 300);
        Play.until(() -> game.buyid == 3, 2000); // the notice page
        assertEquals(revives + 3, Game.role.fuhuo);
        assertEquals("购买道具： 成功！", ShadowToast.getTextOfLatestToast());

        // the level fruit: a level up that counts an open meridian's hp once
        Play.tap(10, 300); // back to the confirm page
        Play.tap(455, 295); // the 精品 page
        Play.tap(170, 90); // selects the level fruit
        Play.tap(170, 90); // its confirm page
        assertEquals(8, game.buywpid);
        int level = Game.role.level + 1;
        Game.role.jingmaihp = 100;
        Play.tap(10, 300);
        Play.until(() -> Game.role.level == level, 2000);
        assertEquals((level * 40 + 340 + 3 * (level + 1) * (level + 2)) / 2 + 100, Game.role.maxHp);
    }

    @Test
    public void enteringMap7AsksForActivationOnceAndPlayGoesOnUnpaid() throws Exception {
        Game game = Play.newGame();
        Play.walkInto(36, 8, KeyEvent.KEYCODE_DPAD_RIGHT, 15); // village -> field
        Play.walkInto(19, 18, KeyEvent.KEYCODE_DPAD_DOWN, 4); // field -> town
        Play.walkInto(16, 2, KeyEvent.KEYCODE_DPAD_UP, 7); // town -> valley
        Play.until(() -> game.jifeib, 5000); // the activation was asked
        Play.frames(3); // its unpaid answer
        assertFalse(game.sms_jihuo.isActive);
        assertEquals(1, game.RMS_shiwan);
        RecordStore rs = RecordStore.openRecordStore("jywshiwan", false);
        assertEquals(1, rs.getRecord(1)[0]);
        rs.closeRecordStore();

        GameInterface.setAnswerPaid(true); // a second ask would now activate
        int y = Game.role.mapy;
        Play.holdUntil(KeyEvent.KEYCODE_DPAD_UP, () -> Game.role.mapy != y);
        Play.frames(5);
        assertFalse(game.sms_jihuo.isActive);
        assertEquals(6, Game.state);
        assertEquals(7, Game.vVariable[2].value);
    }

}
