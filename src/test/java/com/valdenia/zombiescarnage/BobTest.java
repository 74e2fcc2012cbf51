/*
 * Tests Bob the sniper, who is reached through the light button. Three presses open a warning
 * dialog. Close kills nothing, while Next kills one zombie and lowers the count shown on the
 * button from 5 toward 0. With no shots left, Bob apologizes, Menu is hidden and Next kills
 * nothing.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class BobTest extends GameTestCase
{
    /**
     * Asserts that the dialog stays shut after two presses and opens only on the third.
     */
    void callBob()
    {
        press(view(R.id.LightButton));
        press(view(R.id.LightButton));
        assertFalse(game._warningDialog.isShowing());
        press(view(R.id.LightButton));
        assertTrue(game._warningDialog.isShowing());
    }

    @Test
    public void threePressesAskAndNextShootsUntilBobHasNoShotsLeft()
    {
        play(0);
        TextView button = (TextView) view(R.id.LightButton);
        assertEquals("5", button.getText().toString());
        int zombies = zombieCells().size();

        callBob();
        assertEquals(game.getString(R.string.WarningBobSniper), text(game._warningDialog));
        assertEquals(View.VISIBLE, game._warningDialog.findViewById(R.id.ButtonMenu).getVisibility());
        press(game._warningDialog.findViewById(R.id.ButtonMenu));
        assertFalse(game._warningDialog.isShowing());
        assertEquals(zombies, zombieCells().size());
        // The light stays on after Close: one tap asks again.
        press(view(R.id.LightButton));
        assertTrue(game._warningDialog.isShowing());

        // Starts at 4 because the dialog is already open from the single tap, so the first pass
        // skips callBob. Each Next plus 500 ms removes exactly one zombie, and the button reads 4,
        // 3, 2, 1, 0.
        for (int shots = 4; shots >= 0; shots--)
        {
            if (shots < 4)
                callBob();
            next(game._warningDialog);
            advance(500);
            assertEquals("" + shots, button.getText().toString());
            assertEquals(--zombies, zombieCells().size());
        }

        // At zero shots the same three presses bring the sorry text instead of a shot.
        callBob();
        assertEquals(game.getString(R.string.WarningBobSorry), text(game._warningDialog));
        assertEquals(View.GONE, game._warningDialog.findViewById(R.id.ButtonMenu).getVisibility());
        next(game._warningDialog);
        assertEquals(zombies, zombieCells().size());
    }
}
