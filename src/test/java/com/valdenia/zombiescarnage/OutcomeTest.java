/*
 * Tests how a game ends. Clearing the board wins; the results then step through the win message,
 * the rank page, Get ready and Let's go, and they can lead to the menu. Emptying every weapon at
 * an empty cell loses, and the zombies left are revealed one by one before the results. The rating
 * prompt comes before the results at 20 and 40 wins unless already rated. The 300th win leads to
 * the virus story and a final virus shot. That shot ends with the end pages, wins reset to 0, a
 * first-launch state and then the credits.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class OutcomeTest extends GameTestCase
{
    String string(int id)
    {
        return game.getString(id);
    }

    /**
     * The win and loss messages open with one of several variants, so the test accepts any of the
     * given strings as a prefix.
     */
    boolean startsWithOneOf(String text, int... ids)
    {
        for (int id : ids)
        {
            if (text.startsWith(string(id)))
                return true;
        }
        return false;
    }

    @Test
    public void clearingTheBoardWinsAndStepsThroughTheResults()
    {
        play(0);
        // Kept to show that the next game lays out different groups.
        Group before = zombieCells().firstElement().getGroup();
        clearBoard();
        assertEquals(0, game._gameMode._groupsManager.getRemaingGroups());
        assertEquals(1, Stats.instance.getNbWins());
        advance(600);
        ResultsDialog results = game._resultsDialog;
        assertTrue(results.isShowing());
        String won = text(results);
        assertTrue(startsWithOneOf(won, R.string.Won1, R.string.Won2, R.string.Won3, R.string.Won4));
        // Every clearBoard shot aims at a living zombie, so the first page ends with 1 victory and
        // 100% accuracy.
        assertTrue(won, won.endsWith("1 " + string(R.string.Victory) + string(R.string.ShootingAccuracy) + "100%.\n"));

        next(results);
        assertTrue(text(results).contains("\"" + string(R.string.Rank0) + "\". "));
        assertTrue(text(results).endsWith("20%."));
        next(results);
        assertEquals(string(R.string.GetReady), text(results));
        assertEquals(View.VISIBLE, results.findViewById(R.id.ButtonMenu).getVisibility());
        // Let's go has already started the new game, with the handgun back at 40, while the dialog
        // is still open; one more Next closes it.
        next(results);
        assertEquals(string(R.string.LetsGo), text(results));
        assertTrue(game._gameMode.gameIsInProgress());
        assertEquals(40, weapon(0).getRemainingAmmo());
        assertNotSame(before, zombieCells().firstElement().getGroup());
        next(results);
        assertFalse(results.isShowing());

        // In the second game, two Nexts reach Get ready, whose Menu button closes the results and
        // opens the menu.
        clearBoard();
        advance(600);
        next(results);
        next(results);
        press(results.findViewById(R.id.ButtonMenu));
        assertFalse(results.isShowing());
        assertTrue(game._menuDialog.isShowing());
    }

    @Test
    public void emptyWeaponsLoseAndTheLeftZombiesAreShownOneByOne()
    {
        play(0);
        // Every round of the five weapons goes into one empty cell, so nothing is hit and the game
        // ends when the last weapon runs dry.
        Cell empty = emptyCell();
        for (int slot = 0; slot < 5; slot++)
        {
            pick(slot);
            while (weapon(slot).getRemainingAmmo() > 0)
            {
                aim(empty);
                press(view(R.id.ShootButton));
                advance(300);
            }
        }
        assertFalse(game._gameMode.gameIsInProgress());
        int left = zombieCells().size();
        // After the loss one more zombie disappears from the living count every 500 ms. The final
        // wait covers them all plus a second for the results.
        advance(500);
        assertEquals(left - 1, zombieCells().size());
        advance(500);
        assertEquals(left - 2, zombieCells().size());
        advance(500 * left + 1000);
        assertTrue(zombieCells().isEmpty());
        // The game still reports the number of zombies left at the loss, even though none show as
        // living on the board any more.
        assertEquals(left, game._gameMode.getRemainingZombies());
        assertTrue(game._resultsDialog.isShowing());
        String lost = text(game._resultsDialog);
        assertTrue(startsWithOneOf(lost, R.string.Lost1, R.string.Lost2, R.string.Lost3, R.string.Lost4));
        assertTrue(lost, lost.endsWith(string(R.string.These) + left + " " + string(R.string.Zombies) + ".\n"));
        next(game._resultsDialog);
        assertEquals(string(R.string.GetReady), text(game._resultsDialog));
    }

    @Test
    public void theRatingPromptComesBeforeTheResultsAtTwentyAndFortyWinsUntilRated()
    {
        // wins before the game, already rated, the prompt's button (0: no prompt)
        int[][] cases = { { 19, 0, AlertDialog.BUTTON_POSITIVE }, { 39, 0, AlertDialog.BUTTON_NEGATIVE }, { 39, 1, 0 } };
        for (int[] row : cases)
        {
            play(row[0], row[1] == 1 ? new String[] { "mainStatsRated" } : new String[0]);
            // Reset so the latest dialog is null when the win brings no prompt.
            ShadowAlertDialog.reset();
            clearBoard();
            advance(600);
            AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(row[2] != 0, rate != null);
            if (rate != null)
            {
                assertTrue(rate.isShowing());
                assertEquals(string(R.string.RateIt), shadowOf(rate).getMessage().toString());
                // The prompt comes first; the results show only after its button is pressed.
                assertFalse(game._resultsDialog.isShowing());
                rate.getButton(row[2]).performClick();
                advance(0);
            }
            assertTrue(game._resultsDialog.isShowing());
            boolean market = row[2] == AlertDialog.BUTTON_POSITIVE;
            // Only the positive answer starts the store page for the app.
            Intent store = shadowOf(game).getNextStartedActivity();
            assertEquals(market, store != null);
            if (market)
                assertEquals("market://details?id=com.valdenia.zombiescarnage", store.getDataString());
            controller.pause().stop().destroy();
            // Only yes, or an earlier rating, leaves the rated flag saved; no leaves it unset.
            // Each pass starts from cleared data through play.
            assertEquals(market || row[1] == 1, prefs().getBoolean("mainStatsRated", false));
        }
    }

    @Test
    public void threeHundredWinsTellTheVirusStoryAndWinningItEndsTheGame()
    {
        // One win from 299 makes 300.
        play(299);
        clearBoard();
        advance(600);
        ResultsDialog results = game._resultsDialog;
        // The first page is followed by the four virus pages, and the fifth Next closes the
        // results.
        next(results);
        assertEquals(string(R.string.Virus_01), text(results));
        next(results);
        assertEquals(string(R.string.Virus_02), text(results));
        next(results);
        assertEquals(string(R.string.Virus_03), text(results));
        next(results);
        assertEquals(string(R.string.Virus_04), text(results));
        next(results);
        assertFalse(results.isShowing());

        // Only the sixth slot holds the virus, with one round. The other five are empty, disabled
        // and unlabelled, and Bob only answers with the virus warning.
        assertTrue(weapon(5) instanceof WeaponVirus);
        assertEquals(1, weapon(5).getRemainingAmmo());
        for (int slot = 0; slot < 5; slot++)
        {
            assertEquals(0, weapon(slot).getRemainingAmmo());
            assertTrue(weapon(slot).isDisabled());
            assertEquals("", ((TextView) view(SLOTS[slot])).getText().toString());
        }
        press(view(R.id.LightButton));
        assertEquals(string(R.string.WarningMsg7), text(game._warningDialog));
        next(game._warningDialog);

        aim(5, 5);
        press(view(R.id.ShootButton));
        advance(3000);
        assertTrue(zombieCells().isEmpty());
        for (int page = 0; page < 4; page++)
        {
            // Each of the four end pages shows its string in order, and the fourth Next closes the
            // dialog.
            assertTrue(game._endDialog.isShowing());
            assertEquals(string(game._endDialog._endStrings[page]), text(game._endDialog));
            next(game._endDialog);
        }
        assertFalse(game._endDialog.isShowing());
        assertEquals(0, Stats.instance.getNbWins());
        assertTrue(game._isFirstLaunch);
        // The credits open 1.5 s after the end pages close.
        advance(1500);
        assertTrue(game._creditsDialog.isShowing());
    }
}
