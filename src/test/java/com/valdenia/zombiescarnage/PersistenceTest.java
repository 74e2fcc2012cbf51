/*
 * Checks that the game survives the activity being paused, restarted or rebuilt. The board helper
 * turns everything a player sees into a list of strings, so one equality checks a full restore.
 * The tutorial must resume at its saved step. The storage layer's reads and writes may nest:
 * nested calls share one editor or preferences handle, writes land only when the outer call ends,
 * and the handles can be reached only inside a call.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import junit.framework.AssertionFailedError;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PersistenceTest extends GameTestCase
{
    /** What a player sees of a game: cell marks, zombies left, weapons and their ammo. */
    List<String> board()
    {
        List<String> result = new ArrayList<>();
        for (Cell cell : game._battlefield._cellArray)
        {
            Group group = cell.getGroup();
            // A cell with bitmap id 3 holding a living zombie of the group in cloud slot 2 reads
            // "3Z2". With that zombie dead it reads "3D2", and a cell with no group reads "3".
            result.add(cell.getBitmapId() + (group == null ? "" : group.livingZombieIsPresent(cell) ? "Z" + group._cloudSlotId : "D" + group._cloudSlotId));
        }
        for (Weapon weapon : game._gameMode._weapons)
            result.add(weapon.getClass().getSimpleName() + weapon.getRemainingAmmo());
        // The current weapon is stored as the position of its view id among the weapon buttons.
        result.add("current" + game._gameMode._weaponButtonsIds.indexOf(game._gameMode._currentWeapon.getViewId()));
        result.add("bob" + ((TextView) view(R.id.LightButton)).getText());
        result.add("stats" + Stats.instance.getNbWins() + "/" + Stats.instance._nbShots + "/" + Stats.instance._nbHits);
        result.add("vibration" + game._isVibrating);
        return result;
    }

    @Test
    public void pausingSavesTheGameAndANewOrRestartedActivityGoesOnWithIt()
    {
        play(7);
        next(game._weaponDialog);
        Cell zombie = zombieCells().firstElement();
        pick(1);
        aim(zombie);
        fire();
        aim(emptyCell());
        fire();
        // Three presses and a Next spend one of Bob's five shots, so the saved board shows bob4.
        for (int i = 0; i < 3; i++)
            press(view(R.id.LightButton));
        next(game._warningDialog);
        advance(500);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(game._menuDialog.findViewById(R.id.ButtonSettings));
        // Settings item 0 makes the vibration choice part of what must be restored.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        press(game._menuDialog.findViewById(R.id.ButtonPlay));
        pick(2);
        aim(2, 2);
        List<String> saved = board();
        assertTrue(saved.contains("bob4"));
        // Only a pause happens here: the save at pause is what the new activity must read.
        controller.pause();

        launch();
        assertTrue(game._menuDialog.isShowing());
        assertEquals(saved, board());
        assertEquals(7, Stats.instance.getNbWins());
        // A player with 7 wins has the crossbow in the sixth slot after the restore.
        assertTrue(weapon(5) instanceof WeaponCrossbow);
        press(game._menuDialog.findViewById(R.id.ButtonPlay));
        Cell next = zombieCells().firstElement();
        aim(next);
        fire();
        assertFalse(next.getGroup().livingZombieIsPresent(next));
        saved = board();

        // A restart of the same activity must also open on the menu with the board unchanged.
        controller.pause().stop().restart();
        advance(0);
        assertTrue(game._menuDialog.isShowing());
        assertEquals(saved, board());

        // A cell saved without its mark keeps the one the new board gives it; the rest is restored.
        prefs().edit().remove("mainGameModeBattleFieldCellsVectItem0BitmapId").commit();
        launch();
        assertEquals(BitmapManager.CELL.NONE.ordinal(), game._battlefield._cellArray.get(0).getBitmapId());
        // Every entry after the first cell must still match the save.
        assertEquals(saved.subList(1, saved.size()), board().subList(1, saved.size()));
    }

    @Test
    public void theTutorialGoesOnFromItsSavedStep()
    {
        // With no saved data the tutorial's help opens; five Nexts bring it to step 4.
        launch();
        for (int page = 0; page < 5; page++)
            next(game._helpDialog);
        assertEquals(4, game._gameMode._currentTutoStep);
        controller.pause().stop().destroy();

        launch();
        assertFalse(game._menuDialog.isShowing());
        assertTrue(game._isRunningTuto);
        // After the rebuild and a pause and resume, the tutorial goes on from step 4. The second
        // slot brings its warning, and the third slot brings the next help page a second later.
        controller.pause().resume();
        pick(1);
        assertEquals(game.getString(R.string.WarningMsg1), text(game._warningDialog));
        next(game._warningDialog);
        pick(2);
        advance(1000);
        assertTrue(game._helpDialog.isShowing());
        assertEquals(game.getString(R.string.Help1_06), text(game._helpDialog));
    }

    @Test
    public void nestedReadsAndWritesShareOneHandleThatExistsOnlyInsideThem()
    {
        launch();
        final DataPersistence dp = game.getDataPersistence();
        final List<Object> seen = new ArrayList<>();
        // The inner write runs inside the outer one. It must get the same editor, and its value
        // must not reach the preferences until the outer write ends.
        dp.write("outer", new DataPersistence.Persistable()
        {
            public void readPersistence(DataPersistence p, String prefix) {}

            public void writePersistence(DataPersistence p, String prefix)
            {
                SharedPreferences.Editor editor = p.getEditor();
                p.write(prefix + "Inner", new Coords(3, 4));
                assertSame(editor, p.getEditor());
                assertFalse(prefs().contains("outerInnerx"));
            }
        });
        // The Coords written under "outerInner" are stored with x under "outerInnerx".
        assertEquals(3, prefs().getInt("outerInnerx", -1));

        dp.read("outer", new DataPersistence.Persistable()
        {
            public void readPersistence(DataPersistence p, String prefix)
            {
                seen.add(p.getPreference());
                Coords inner = new Coords();
                p.read(prefix + "Inner", inner);
                assertEquals(4, inner.y);
                seen.add(p.getPreference());
            }

            public void writePersistence(DataPersistence p, String prefix) {}
        });
        // The nested read saw the same preferences handle before and after its inner read.
        assertSame(seen.get(0), seen.get(1));

        // Outside any read or write, each accessor fails with a JUnit assertion error.
        try
        {
            dp.getPreference();
            fail();
        }
        catch (AssertionFailedError expected)
        {
        }
        try
        {
            dp.getEditor();
            fail();
        }
        catch (AssertionFailedError expected)
        {
        }
    }
}
