/*
 * Walks through the first-launch tutorial. At each step the test tries a wrong action, which
 * brings up a warning, then the right one, which moves the help dialog to the next page. The
 * helpers page forward with Next, check which page comes up after an action, and dismiss warnings.
 * A second launch then skips the tutorial and opens the menu. A separate test draws a pressed Next
 * button to check its colour.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class TutorialTest extends GameTestCase
{
    /** Pages through the tutorial with Next until the page that hands over to the game. */
    void nextUntil(int page)
    {
        // Pages forward until `_helpStrings[page]` is shown, then presses Next once more to close
        // the dialog. If that page is never reached, the `isShowing` check fails once the dialog
        // closes.
        while (!text(game._helpDialog).equals(game.getString(game._helpDialog._helpStrings[page])))
        {
            assertTrue(game._helpDialog.isShowing());
            next(game._helpDialog);
        }
        next(game._helpDialog);
        assertFalse(game._helpDialog.isShowing());
    }

    void assertPage(int page)
    {
        // A second of game time passes before the new page is expected to be showing.
        advance(1000);
        assertTrue(game._helpDialog.isShowing());
        assertEquals(game.getString(game._helpDialog._helpStrings[page]), text(game._helpDialog));
    }

    void assertWarns(int msg)
    {
        assertTrue(game._warningDialog.isShowing());
        assertEquals(game.getString(msg), text(game._warningDialog));
        // Pressing Next on the warning closes it so the tutorial can carry on.
        next(game._warningDialog);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPressedNextButtonIsDrawnWhite()
    {
        launch();
        View button = game._helpDialog.findViewById(R.id.ButtonNext);
        // Only `ACTION_DOWN` is sent, so the button stays pressed while it is drawn.
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(drawn));
        assertEquals(Color.WHITE, drawn.getPixel(8, 4));
    }

    @Test
    public void firstLaunchWalksThroughEveryPageAndAction()
    {
        launch();
        assertTrue(game._helpDialog.isShowing());

        // Page 4 asks for weapon 2, so picking weapon 1 brings up a warning first.
        nextUntil(4);
        pick(1);
        assertWarns(R.string.WarningMsg1);
        pick(2);
        assertPage(5);

        nextUntil(5);
        // Aiming at (0, 0) is refused, and (3, 5) is the target the page wants.
        aim(0, 0);
        assertWarns(R.string.WarningMsg2);
        aim(3, 5);
        assertPage(6);

        nextUntil(6);
        // Picking weapon 1 at this step brings up a warning, and then firing moves on to page 7.
        pick(1);
        assertWarns(R.string.WarningMsg3);
        fire();
        assertPage(7);

        nextUntil(10);
        pick(4);
        aim(5, 5);
        fire();
        assertWarns(R.string.WarningMsg4);
        aim(4, 3);
        fire();
        assertPage(11);

        nextUntil(11);
        pick(0);
        fire();
        assertPage(12);

        nextUntil(12);
        aim(4, 4);
        fire();
        // The shot at (4, 4) destroys one of the eight groups.
        assertEquals(7, game._gameMode._groupsManager.getRemaingGroups());
        assertPage(13);

        nextUntil(19);
        // Firing here is refused, and three presses of the light button bring up Bob's sniper
        // warning instead.
        press(view(R.id.ShootButton));
        assertWarns(R.string.WarningMsg6);
        for (int i = 0; i < 3; i++)
            press(view(R.id.LightButton));
        assertTrue(game._warningDialog.isShowing());
        assertEquals(game.getString(R.string.WarningBobSniper), text(game._warningDialog));
        next(game._warningDialog);
        assertPage(20);

        nextUntil(24);
        // Finishing the last page clears both the first-launch flag and the tutorial flag.
        assertFalse(game._isFirstLaunch);
        assertFalse(game._isRunningTuto);

        controller.pause().stop().destroy();
        // On a second launch the menu shows instead of the help dialog, and slot 0 is the current
        // weapon.
        launch();
        assertFalse(game._helpDialog.isShowing());
        assertTrue(game._menuDialog.isShowing());
        assertSame(game._gameMode._weapons[0], game._gameMode._currentWeapon);
    }
}
