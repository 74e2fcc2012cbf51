/*
 * Runs the real start-up path: the splash screen shows the version, then opens `GameActivity` and
 * finishes itself. The game built from that intent opens on the first tutorial page, with the
 * starting ammo labels, its main views laid out, and a banner in the ad layout.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void splashShowsVersionThenOpensGameWithTutorial() throws Exception
    {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("V1.0", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        // Waits half a second past `SplashScreen.TIME` so the splash has started the next activity
        // before it is read.
        Thread.sleep(SplashScreen.TIME + 500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The game is built from the intent the splash sent, so it starts the way a real launch
        // would.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        assertTrue(game._helpDialog.isShowing());
        assertEquals(game.getString(R.string.Help1_01), game._helpDialog._helpText.getText().toString());

        // Slot 5 shows an empty label because it holds `WeaponNone` at the start.
        String[] ammo = { "40", "5", "3", "2", "2", "" };
        for (int slot = 0; slot < 6; slot++)
            assertEquals(ammo[slot], ((TextView) game.findViewById(GameTestCase.SLOTS[slot])).getText().toString());
        assertTrue(game._gameMode._weapons[5] instanceof WeaponNone);
        int[] shown = { R.id.battlefield, R.id.LightButton, R.id.ShootButton, R.id.cloud0, R.id.cloud1, R.id.cloud2, R.id.cloud3,
                R.id.cloud4, R.id.cloud5, R.id.cloud6, R.id.cloud7 };
        for (int id : shown)
            assertTrue(game.findViewById(id).isShown() && game.findViewById(id).getWidth() > 0);
        // The battlefield is ten cells wide.
        assertEquals(10 * Cell.cellSize, game.findViewById(R.id.battlefield).getWidth());
        assertTrue(((ViewGroup) game.findViewById(R.id.AdsLinearLayout)).getChildAt(0) instanceof AdView);
    }
}
