/*
 * Runs the Briviro font browser on its own activity and checks its paging: it opens on page 6,
 * each loaded face measures text unlike Paint's default, taps turn one page and stop at the first,
 * and a centre key asks before exit, where cancelling keeps the activity open.
 */
package org.briviro.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import com.milanix.jyw.MidpRunner;
import com.milanix.jyw.Play;

@RunWith(MidpRunner.class)
public class FontTest {
    @Test
    public void pagesOfFontsTurnAndAKeyAsksToExit() {
        Play.start(BriviroActivity.class);
        SK_Canvas sk = SK_MIDlet.sk;
        Play.until(() -> !sk.is_loading, 5000);
        assertEquals(5, sk.fy); // page 6/15: fonts 51..60
        Typeface[] page6 = sk.mFace;
        Paint p = new Paint();
        // Width of the sample in the default face; each page face must differ from it exactly,
        // with delta 0.
        float fallback = p.measureText("A,123");
        for (Typeface t : page6) {
            p.setTypeface(t);
            assertNotEquals(fallback, p.measureText("A,123"), 0); // a loaded font, not the default one
        }

        Play.tap(10, 470); // 左翻
        Play.until(() -> !sk.is_loading, 5000);
        assertEquals(4, sk.fy); // page 5/15: fonts 41..50
        // Arrays compare by reference here, so this needs loading to make a new mFace array.
        assertNotEquals(page6, sk.mFace);
        assertNotNull(sk.mFace[9]);
        Play.tap(310, 470); // 右翻
        Play.until(() -> !sk.is_loading, 5000);
        assertEquals(5, sk.fy);
        // From page index 5, five taps reach 0 and the sixth shows the bound holds.
        for (int i = 0; i < 6; i++) { // 左翻 from page 1/15 stays there
            Play.tap(10, 470);
            Play.until(() -> !sk.is_loading, 5000);
        }
        assertEquals(0, sk.fy);

        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 取消
        Play.frames(2);
        assertFalse(ask.isShowing());
        assertNotNull(SK_MIDlet.instance);
        assertFalse(BriviroActivity.instance.isFinishing());
    }
}
