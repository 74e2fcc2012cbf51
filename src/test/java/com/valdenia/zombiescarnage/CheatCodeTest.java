/*
 * Checks that sequences of weapon-slot taps trigger cheats, each announced by a toast. The win
 * cheats add or remove wins and print the new total. Other cheats refill every weapon to 99, force
 * every group visible, empty the weapons for a quick loss, or hand over the virus. A second test
 * shows how a broken sequence restarts, that a finished code does not repeat on its own, and that
 * wins stop at zero.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CheatCodeTest extends GameTestCase
{
    /** Taps the weapon slots, numbered from 1 as in the codes, and returns the last toast. */
    String tap(int... slots)
    {
        // Clearing the toasts first makes the result null when the taps trigger nothing, which the
        // second test relies on.
        ShadowToast.reset();
        for (int slot : slots)
            pick(slot - 1);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void slotSequencesTriggerTheirCheats()
    {
        play(0);
        // Starting from 0 wins, the totals chain: +50 gives 50, +10 gives 60, +5 gives 65, and -5
        // gives 60.
        assertEquals("Cheatcode Fifty Victories 50", tap(3, 5, 3, 5, 3, 5, 3, 5));
        assertEquals("Cheatcode Ten Victories 60", tap(2, 5, 2, 5, 2, 5, 2, 5));
        assertEquals("Cheatcode Five Victories 65", tap(2, 4, 2, 4, 2, 4, 2, 4));
        assertEquals("Cheatcode Five Less 60", tap(2, 3, 2, 3, 2, 3, 2, 3));
        assertEquals(60, Stats.instance.getNbWins());

        assertEquals("Cheatcode REPLENISH", tap(4, 4, 4, 2, 3, 3, 3, 1));
        for (int slot = 0; slot < 5; slot++)
            assertEquals(99, weapon(slot).getRemainingAmmo());

        assertEquals("Cheatcode SHOW", tap(1, 5, 2, 4, 3, 5, 1));
        for (Cell cell : zombieCells())
            assertTrue(cell.getGroup()._forceVisible);

        assertEquals("Cheatcode LOSE", tap(5, 4, 3, 2, 1, 2, 3, 4, 5));
        assertEquals(1, weapon(0).getRemainingAmmo());
        for (int slot = 1; slot < 5; slot++)
            assertEquals(0, weapon(slot).getRemainingAmmo());

        // With the virus selected, one shot at the grid's middle leaves no living zombie.
        assertEquals("Cheatcode NUKE", tap(1, 2, 3, 4, 5, 4, 3, 2, 1));
        assertTrue(game._gameMode._currentWeapon instanceof WeaponVirus);
        aim(5, 5);
        fire();
        assertTrue(zombieCells().isEmpty());
    }

    @Test
    public void aWrongTapRestartsTheCodeAndAFullCodeFiresOnce()
    {
        play(10);
        // Closes the weapon dialog this player sees at the start of play before tapping slots.
        next(game._weaponDialog);
        // The third tap breaks the code but is its first slot, so the code goes on from there.
        assertEquals("Cheatcode Five Victories 15", tap(2, 4, 2, 2, 4, 2, 4, 2, 4, 2, 4));
        // The same opening taps straight after a code give no toast, so progress is reset once a
        // code fires.
        assertEquals(null, tap(2, 4));
        assertEquals(15, Stats.instance.getNbWins());
        // A 3 is not the code's first slot, so it restarts the code; the six taps after it are two
        // short of its eight.
        assertEquals(null, tap(2, 4, 3, 2, 4, 2, 4, 2, 4));
        // From 15 wins the reductions give 10, 5 and 0, then stay at 0, so the count never goes
        // below zero.
        assertEquals("Cheatcode Five Less 10", tap(2, 3, 2, 3, 2, 3, 2, 3));
        assertEquals("Cheatcode Five Less 5", tap(2, 3, 2, 3, 2, 3, 2, 3));
        assertEquals("Cheatcode Five Less 0", tap(2, 3, 2, 3, 2, 3, 2, 3));
        assertEquals("Cheatcode Five Less 0", tap(2, 3, 2, 3, 2, 3, 2, 3));
    }
}
