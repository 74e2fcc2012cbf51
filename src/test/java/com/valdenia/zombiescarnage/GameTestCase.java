package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the game as a player does: the activity is started, views are touched and the main
 * looper's clock is advanced for the delayed steps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase
{
    /**
     * View ids of the six weapon slots; index i is the slot pick(i) taps and whose text is read
     * for weapon(i).
     */
    static final int[] SLOTS = { R.id.w1, R.id.w2, R.id.w3, R.id.w4, R.id.w5, R.id.w6 };

    ActivityController<GameActivity> controller;
    GameActivity game;

    static SharedPreferences prefs()
    {
        // The file the game saves to, so tests can seed and inspect the saved state.
        return RuntimeEnvironment.getApplication().getSharedPreferences(DataPersistence.PERSISTENCE_FILENAME, Context.MODE_PRIVATE);
    }

    void launch()
    {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        // Runs what was posted during setup, so the opening dialogs are up before the first
        // assertion.
        advance(0);
    }

    /**
     * Starts the app for a player saved after the tutorial with the given wins, no game running
     * and the given saved flags set: it opens with the menu.
     */
    void launch(int wins, String... flags)
    {
        // clear() drops whatever an earlier launch saved; the first-launch flag set to false
        // starts the player after the tutorial.
        SharedPreferences.Editor saved = prefs().edit().clear().putBoolean("main_isFirstLaunch", false).putInt("mainStatsWons", wins);
        for (String flag : flags)
            saved.putBoolean(flag, true);
        // commit() writes at once, before the activity reads the preferences.
        saved.commit();
        launch();
        assertTrue(game._menuDialog.isShowing());
    }

    /** Starts the app as launch(wins, flags) does and taps Play on the menu. */
    void play(int wins, String... flags)
    {
        launch(wins, flags);
        press(game._menuDialog.findViewById(R.id.ButtonPlay));
    }

    static void advance(long ms)
    {
        // The main looper runs only up to this point in time; steps delayed beyond ms stay queued.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static void touch(View view, int action, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both now; the last argument is the meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The obtained event goes back to the pool and must not be used after this.
        event.recycle();
        // Lets handlers posted by the touch run before the caller asserts.
        advance(0);
    }

    /** A finger put down on the view and lifted. */
    static void press(View view)
    {
        // Coordinates 1,1 keep both touches inside the view, so the pair counts as a click.
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    View view(int id)
    {
        return game.findViewById(id);
    }

    void pick(int slot)
    {
        press(view(SLOTS[slot]));
    }

    void aim(Cell cell)
    {
        aim(cell.getCoords().x, cell.getCoords().y);
    }

    void aim(int x, int y)
    {
        // Touches the centre of cell (x, y). With a cellSize of 50, cell (2, 3) is touched at
        // (125, 175).
        float half = Cell.cellSize / 2f;
        touch(game._battlefield, MotionEvent.ACTION_DOWN, x * Cell.cellSize + half, y * Cell.cellSize + half);
        touch(game._battlefield, MotionEvent.ACTION_UP, x * Cell.cellSize + half, y * Cell.cellSize + half);
    }

    /** Presses FIRE and lets the shot's animation run. */
    void fire()
    {
        press(view(R.id.ShootButton));
        // 3000 ms lets the shot's animation finish before anything is read.
        advance(3000);
    }

    static void next(Dialog dialog)
    {
        press(dialog.findViewById(R.id.ButtonNext));
    }

    static String text(Dialog dialog)
    {
        return ((TextView) dialog.findViewById(R.id.talkie_text)).getText().toString();
    }

    Weapon weapon(int slot)
    {
        return game._gameMode._weapons[slot];
    }

    Vector<Cell> zombieCells()
    {
        Vector<Cell> result = new Vector<>();
        for (Cell cell : game._battlefield._cellArray)
        {
            if (cell.getGroup() != null && cell.getGroup().livingZombieIsPresent(cell))
                result.add(cell);
        }
        return result;
    }

    Cell emptyCell()
    {
        for (Cell cell : game._battlefield._cellArray)
        {
            if (cell.getGroup() == null)
                return cell;
        }
        throw new AssertionError("no empty cell");
    }

    /** Shoots every zombie, with the handgun while it has rounds, then with the next loaded weapon. */
    void clearBoard()
    {
        // -1 matches no slot, so the first shot always picks a weapon.
        int slot = -1;
        for (Vector<Cell> left = zombieCells(); !left.isEmpty(); left = zombieCells())
        {
            int loaded = 0;
            // Takes the lowest slot that still has rounds.
            while (weapon(loaded).getRemainingAmmo() == 0)
                loaded++;
            if (loaded != slot)
                pick(slot = loaded);
            aim(left.firstElement());
            // 500 ms after each shot lets the hit reach the board before the zombies are counted
            // again.
            press(view(R.id.ShootButton));
            advance(500);
        }
    }
}
