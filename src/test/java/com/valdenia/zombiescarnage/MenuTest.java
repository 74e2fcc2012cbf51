/*
 * Walks every menu entry. During play, the Back key opens the menu, and Play resumes the same
 * game. Settings opens the vibration list, and a choice returns to the menu. Credits shows the
 * version and goes back to the menu by OK or by Back. Exit finishes the activity, as does Back on
 * the menu of a fresh launch.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends GameTestCase
{
    /**
     * Sends both halves of the Back key to the dialog, then runs the looper so posted work is done
     * before the next assertion.
     */
    static void back(Dialog dialog)
    {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        advance(0);
    }

    void menu(int button)
    {
        press(game._menuDialog.findViewById(button));
    }

    @Test
    public void backOpensTheMenuAndEveryEntryLeadsBackToItOrOut()
    {
        play(0);
        assertFalse(game._menuDialog.isShowing());
        assertTrue(game._gameMode.gameIsInProgress());
        Weapon handgun = weapon(0);

        // A key-down alone is enough for the activity to open the menu.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game._menuDialog.isShowing());
        menu(R.id.ButtonPlay);
        assertFalse(game._menuDialog.isShowing());
        // The same handgun instance shows Play resumed the running game rather than building a new
        // one.
        assertSame(handgun, weapon(0));

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu(R.id.ButtonSettings);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.isShowing());
        assertEquals(game.getString(R.string.Vibration), shadowOf(settings).getTitle().toString());
        // Choosing an item closes the list, and running the looper lets the menu show again.
        shadowOf(settings).clickOnItem(1);
        advance(0);
        assertTrue(game._menuDialog.isShowing());

        menu(R.id.ButtonCredits);
        assertFalse(game._menuDialog.isShowing());
        assertTrue(game._creditsDialog.isShowing());
        assertEquals("V1.0", ((TextView) game._creditsDialog.findViewById(R.id.CreditsText6)).getText().toString());
        press(game._creditsDialog.findViewById(R.id.ButtonOk));
        assertFalse(game._creditsDialog.isShowing());
        assertTrue(game._menuDialog.isShowing());
        menu(R.id.ButtonCredits);
        back(game._creditsDialog);
        assertFalse(game._creditsDialog.isShowing());
        assertTrue(game._menuDialog.isShowing());

        menu(R.id.ButtonExit);
        assertTrue(game.isFinishing());

        // A new activity over the data saved so far opens on the menu, and Back there exits.
        launch();
        assertTrue(game._menuDialog.isShowing());
        back(game._menuDialog);
        assertTrue(game.isFinishing());
    }
}
