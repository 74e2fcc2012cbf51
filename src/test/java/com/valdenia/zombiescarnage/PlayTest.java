/*
 * Tests the core play controls. Aiming works by touch, by drag and by the arrow keys, and the aim
 * is clamped to the grid. Slots become the current weapon unless disabled. Each weapon marks its
 * own pattern of cells, and shots, hits and ammo are counted. Warnings cover firing with no cell
 * selected and with no ammo. Shots vibrate only when vibration is chosen in settings.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlayTest extends GameTestCase
{
    void assertCenter(int x, int y)
    {
        assertEquals(x, game._battlefield._selectionCenter.x);
        assertEquals(y, game._battlefield._selectionCenter.y);
    }

    /**
     * Counts cells showing either mark, so a weapon's hits and misses together give the number of
     * cells its shot covered.
     */
    int marked(BitmapManager.CELL hit, BitmapManager.CELL miss)
    {
        int result = 0;
        for (Cell cell : game._battlefield._cellArray)
        {
            if (cell.getBitmapId() == hit.ordinal() || cell.getBitmapId() == miss.ordinal())
                result++;
        }
        return result;
    }

    String ammo(int slot)
    {
        return ((TextView) view(SLOTS[slot])).getText().toString();
    }

    /**
     * Only a key-down is sent; the three-second wait covers a shot's animation when the key fires.
     */
    void key(int keyCode)
    {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        advance(3000);
    }

    @Test
    public void touchDragAndArrowsMoveTheAimInsideTheGrid()
    {
        play(0);
        pick(2);
        aim(3, 4);
        assertCenter(3, 4);
        // The third slot's weapon, centred on (3,4), selects (3,4), (4,4) and (5,4).
        assertEquals(game._battlefield.getCells(new java.util.Vector<>(java.util.Arrays.asList(new Coords(3, 4), new Coords(4, 4), new Coords(5, 4)))), game._battlefield._selectedCells);

        touch(game._battlefield, MotionEvent.ACTION_DOWN, 10, 10);
        // Dragging far right and above the grid clamps the centre to (9,0). The three-cell row
        // then has only (9,0) on the grid, so one cell is selected.
        touch(game._battlefield, MotionEvent.ACTION_MOVE, 5000, -40);
        assertCenter(9, 0);
        assertEquals(1, game._battlefield._selectedCells.size());

        key(KeyEvent.KEYCODE_DPAD_LEFT);
        key(KeyEvent.KEYCODE_DPAD_UP);
        // Left moves the centre to (8,0), and Up cannot go above row 0, so the selection holds
        // (8,0) and (9,0).
        assertCenter(8, 0);
        assertEquals(2, game._battlefield._selectedCells.size());
        // The centre key fires: the rifle is left with two rounds, and both selected cells are
        // marked.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(2, weapon(2).getRemainingAmmo());
        assertEquals(2, marked(BitmapManager.CELL.RIFLE_HIT, BitmapManager.CELL.RIFLE_MISS));
    }

    @Test
    public void tappingASlotSelectsItUnlessItIsDisabled()
    {
        play(0);
        pick(1);
        assertSame(weapon(1), game._gameMode._currentWeapon);
        // The current slot is drawn white and the others mid gray.
        assertEquals(game.getResources().getColor(R.color.white), ((TextView) view(R.id.w2)).getCurrentTextColor());
        assertEquals(game.getResources().getColor(R.color.mgray), ((TextView) view(R.id.w1)).getCurrentTextColor());
        controller.pause().stop().destroy();

        // At the maximum win count the virus is current. Tapping the handgun only brings the virus
        // warning and keeps the virus selected.
        play(GameMode.NB_MAX_WINS);
        Weapon virus = game._gameMode._currentWeapon;
        pick(0);
        assertTrue(game._warningDialog.isShowing());
        assertEquals(game.getString(R.string.WarningMsg7), text(game._warningDialog));
        assertSame(virus, game._gameMode._currentWeapon);
    }

    @Test
    public void eachWeaponHitsItsPatternAndShotsAreCounted()
    {
        play(0);
        assertEquals("40", ammo(0));
        pick(1);
        // The shotgun aimed at the bottom-left corner marks 2 cells.
        aim(0, 9);
        fire();
        assertEquals(2, marked(BitmapManager.CELL.SHOTGUN_HIT, BitmapManager.CELL.SHOTGUN_MISS));
        pick(2);
        aim(0, 0);
        fire();
        assertEquals(3, marked(BitmapManager.CELL.RIFLE_HIT, BitmapManager.CELL.RIFLE_MISS));
        pick(3);
        aim(5, 5);
        fire();
        assertEquals(5, marked(BitmapManager.CELL.BURN_HIT, BitmapManager.CELL.BURN_MISS));
        // The burner's label shows 1 round left after the shot. The three shots so far are
        // counted.
        assertEquals("1", ammo(3));
        assertEquals(3, Stats.instance._nbShots);

        pick(4);
        aim(8, 8);
        fire();
        // The fifth slot shows 9 cells in night-vision marks and is not counted as a shot.
        assertEquals(9, marked(BitmapManager.CELL.ZOMBIE_NV, BitmapManager.CELL.GROUND_NV));
        assertEquals(3, Stats.instance._nbShots);

        // The selection is cleared by a shot: FIRE at once asks for a cell.
        press(view(R.id.ShootButton));
        assertEquals(game.getString(R.string.WarningSelectCell), text(game._warningDialog));
        next(game._warningDialog);
        aim(8, 8);
        // A second use at the same spot empties the fifth slot, so the next attempt brings the
        // no-ammo warning.
        fire();
        aim(8, 8);
        press(view(R.id.ShootButton));
        assertEquals(game.getString(R.string.WarningNoAmmo), text(game._warningDialog));
        next(game._warningDialog);

        int hits = Stats.instance._nbHits;
        pick(0);
        Cell zombie = zombieCells().firstElement();
        Group group = zombie.getGroup();
        aim(zombie);
        // One handgun shot at a zombie kills it, marks the cell as a handgun hit, and adds one hit
        // and one shot.
        fire();
        assertEquals("39", ammo(0));
        assertFalse(group.livingZombieIsPresent(zombie));
        assertEquals(BitmapManager.CELL.GUN_HIT.ordinal(), zombie.getBitmapId());
        assertEquals(hits + 1, Stats.instance._nbHits);
        assertEquals(4, Stats.instance._nbShots);
    }

    void chooseVibration(int item)
    {
        // Opens the menu with Back, picks a settings item and resumes play. The looper run lets
        // the list close and the menu return first.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(game._menuDialog.findViewById(R.id.ButtonSettings));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        advance(0);
        press(game._menuDialog.findViewById(R.id.ButtonPlay));
    }

    @Test
    public void shotsVibrateOnlyWithVibrationChosen()
    {
        play(0);
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        chooseVibration(0);
        aim(1, 1);
        fire();
        // With item 0 the vibrator never runs. After item 1, a shotgun shot runs it for 200 ms.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        chooseVibration(1);
        pick(1);
        aim(1, 1);
        fire();
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }
}
