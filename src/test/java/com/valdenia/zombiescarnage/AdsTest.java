/*
 * Checks the ad and tracking wiring of the game screen. Starting play must put an AdView first in
 * the ads layout and log a tracker start. Going from the results to the menu must show the
 * interstitial, and a stop must log a tracker stop. After a restart, the interstitial must come
 * back only when the third new game starts. The logged helper reads Robolectric's captured log,
 * and lose drives a game to its results.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends GameTestCase
{
    /**
     * Messages Robolectric captured for the tag, in logging order, so tests can check both the
     * count and the nth entry.
     */
    static List<String> logged(String tag)
    {
        List<String> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            result.add(item.msg);
        return result;
    }

    /** Empties the weapons with the LOSE code and its last round, then waits for the results. */
    void lose()
    {
        // Slot numbers are 1-based like the cheat codes, hence the minus one; CheatCodeTest shows
        // this sequence leaves the handgun one round and every other weapon empty.
        for (int slot : new int[] { 5, 4, 3, 2, 1, 2, 3, 4, 5 })
            pick(slot - 1);
        pick(0);
        aim(0, 0);
        fire();
        // Twenty seconds covers the shot and the left zombies being shown one by one before the
        // results open.
        advance(20000);
        assertTrue(game._resultsDialog.isShowing());
        // One Next leaves the loss page for the page that offers Menu.
        next(game._resultsDialog);
    }

    @Test
    public void bannerAndTrackerComeWithTheActivityAndEveryThirdNewGameShowsTheInterstitial()
    {
        play(0);
        LinearLayout ads = (LinearLayout) view(R.id.AdsLinearLayout);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(1, logged("AdView").size());
        assertEquals("activityStart GameActivity", logged("EasyTracker").get(0));

        lose();
        press(game._resultsDialog.findViewById(R.id.ButtonMenu));
        assertTrue(game._menuDialog.isShowing());
        assertTrue(game._isInterstitialShown);
        // Pause must come before stop, as the lifecycle requires; the stop is what logs the second
        // tracker entry.
        controller.pause().stop();
        assertEquals("activityStop GameActivity", logged("EasyTracker").get(1));

        controller.restart();
        assertFalse(game._isInterstitialShown);
        press(game._menuDialog.findViewById(R.id.ButtonPlay));
        for (int round = 1; round <= 3; round++)
        {
            assertFalse(game._isInterstitialShown);
            lose();
            // The second Next starts the next game, which the assertion below confirms before the
            // next loss.
            next(game._resultsDialog);
            assertTrue(game._gameMode.gameIsInProgress());
        }
        assertTrue(game._isInterstitialShown);
    }
}
