/*
 * Checks three sets of game rules: board coordinates, how groups are placed on the battlefield,
 * and how the win count in the shared `Stats.instance` sets rank, weapon progress, Bob's shots and
 * help unlocks. The group and rank tests call `launch()` first, then act on the running game's
 * battlefield and game mode. `setNbWins` changes `Stats.instance` in place, so every later
 * assertion in a test reads the state left by the call before it.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

public class RulesTest extends GameTestCase
{
    @Test
    public void coordsExcludeTheUpperBoundClampEachAxisAndAreFoundByValue()
    {
        // `inSquare(10)` accepts the indices 0 to 9 on both axes, so 10 and -1 are both outside.
        assertTrue(new Coords(9, 0).inSquare(10));
        assertFalse(new Coords(10, 0).inSquare(10));
        assertFalse(new Coords(0, -1).inSquare(10));

        // `forceInSquare` clamps each axis on its own: (-2, 15) becomes (0, 9), and (12, 4)
        // becomes (9, 4) with y untouched.
        Coords clamped = new Coords(-2, 15);
        clamped.forceInSquare(10);
        assertEquals(0, clamped.x);
        assertEquals(9, clamped.y);
        clamped = new Coords(12, 4);
        clamped.forceInSquare(10);
        assertEquals(9, clamped.x);
        assertEquals(4, clamped.y);

        Vector<Coords> list = new Vector<>(Arrays.asList(new Coords(1, 2), new Coords(3, 4)));
        // `findIn` matches by value but returns the list's own element, which is why `assertSame`
        // is used. (4, 3) does not match (3, 4), so the order of x and y matters, and an empty
        // list gives null.
        assertSame(list.get(1), new Coords(3, 4).findIn(list));
        assertNull(new Coords(4, 3).findIn(list));
        assertNull(new Coords(0, 0).findIn(new Vector<Coords>()));
    }

    @Test
    public void groupsNeverTouchAndStayOnTheBoard()
    {
        launch();
        Battlefield bf = game._battlefield;
        // Wiping first means each placement below is judged only against the groups this test puts
        // down.
        bf.wipe();
        Group first = new Group(bf);
        // The offsets are relative to the anchor, so this group covers (2, 2) and (3, 2).
        assertTrue(first.place(2, 2, new Coords[] { new Coords(0, 0), new Coords(1, 0) }, 0));
        Group second = new Group(bf);
        // (4, 3) only touches (3, 2) at a corner, and it is still refused, so diagonal contact
        // counts as touching.
        assertFalse(second.place(4, 3, new Coords[] { new Coords(0, 0) }, 1));
        assertFalse(second.place(3, 1, new Coords[] { new Coords(0, 0) }, 1));
        // The offset (2, 0) from (8, 8) reaches column 10, which is off the 10-wide board.
        assertFalse(second.place(8, 8, new Coords[] { new Coords(0, 0), new Coords(2, 0) }, 1));
        // A refused placement leaves no partial claim, even on an anchor cell that was in bounds.
        assertNull(bf.getCell(8, 8).getGroup());
        // (5, 2) leaves one empty column after (3, 2), which is enough for it to be accepted.
        assertTrue(second.place(5, 2, new Coords[] { new Coords(0, 0) }, 1));
        assertSame(second, bf.getCell(5, 2).getGroup());

        // Generation is random, so twenty rounds are run to cover more layouts.
        for (int round = 0; round < 20; round++)
        {
            bf.wipe();
            game._gameMode._groupsManager.init(GroupManager.RANDOM_GENERATION_TYPE.FULL_RANDOM);
            Map<Group, Integer> sizes = new HashMap<>();
            int total = 0;
            for (Cell cell : bf._cellArray)
            {
                Group group = cell.getGroup();
                if (group == null)
                    continue;
                total++;
                // The map holds one entry per distinct group, and repeated puts for the same group
                // store the same length.
                sizes.put(group, group._coordinatesList.length);
                for (Cell other : bf._cellArray)
                {
                    // `near` also covers the cell itself and its eight neighbours, so a group may
                    // only touch itself.
                    boolean near = Math.abs(other.getCoords().x - cell.getCoords().x) <= 1 && Math.abs(other.getCoords().y - cell.getCoords().y) <= 1;
                    assertFalse(near && other.getGroup() != null && other.getGroup() != group);
                }
            }
            assertEquals(8, sizes.size());
            assertEquals(8, game._gameMode._groupsManager.getRemaingGroups());
            // Eight groups with sizes from 2 to 8 add up to either 28 or 30 occupied cells.
            assertTrue(total == 28 || total == 30);
            for (int size : sizes.values())
                assertTrue(size >= 2 && size <= 8);
        }
    }

    @Test
    public void ranksProgressAndBobsHelpFollowTheWins()
    {
        launch();
        // `Stats.instance` is the shared object that the game mode reads as well.
        Stats stats = Stats.instance;
        int[] ranks = { R.string.Rank0, R.string.Rank1, R.string.Rank2, R.string.Rank3, R.string.Rank4, R.string.Rank5,
                R.string.Rank6, R.string.Rank7, R.string.Rank8, R.string.Rank9 };
        // wins, rank, progress to the next weapon in percent or -1 where a new weapon comes
        int[][] table = { { 0, 0, 0 }, { 4, 0, 80 }, { 5, 1, -1 }, { 7, 1, 40 }, { 10, 2, -1 }, { 19, 2, 90 }, { 20, 3, -1 },
                { 39, 3, 95 }, { 40, 4, -1 }, { 69, 4, 96 }, { 70, 5, -1 }, { 109, 5, 97 }, { 110, 6, -1 }, { 159, 6, 98 },
                { 160, 7, -1 }, { 219, 7, 98 }, { 220, 8, -1 }, { 235, 8, 18 } };
        // Percents are whole and truncated. For example, 69 wins is 29 of the 30 wins between 40
        // and 70, which is 96.67% and is shown as 96. Likewise 235 wins is 15 of the 80 wins
        // between 220 and 300, which is 18.75% and is shown as 18.
        for (int[] row : table)
        {
            stats.setNbWins(row[0]);
            String rank = "\"" + game.getString(ranks[row[1]]) + "\". ";
            assertEquals(game.getString(ranks[row[1]]), stats.getNickname());
            // The shot count is read before `getNextWeapon`, so the comparisons below show whether
            // that call added a shot.
            int bobShots = game._gameMode._nbShotsByBob;
            String next = stats.getNextWeapon();
            assertTrue(next, next.contains(rank));
            if (row[2] >= 0)
            {
                assertTrue(next, next.endsWith(row[2] + "%."));
                assertEquals(bobShots, game._gameMode._nbShotsByBob);
            }
            else
            {
                // A rank-up row names the weapon at index rank - 1. For example, 5 wins reaches
                // rank 1 and names `_weaponNames[0]`.
                assertTrue(next, next.endsWith(", " + game.getString(game._gameMode._weaponNames[row[1] - 1]) + "!"));
                assertEquals(bobShots + 1, game._gameMode._nbShotsByBob);
            }
        }
        // From 300 wins on, the next-weapon text is replaced by the virus message.
        stats.setNbWins(300);
        assertEquals(game.getString(R.string.Rank9), stats.getNickname());
        assertEquals(game.getString(R.string.Virus_01), stats.getNextWeapon());
        // The maximum keeps the highest count ever set and is not lowered when the wins drop to
        // 12.
        assertEquals(300, stats.getNbWinsMax());
        stats.setNbWins(12);
        assertEquals(300, stats.getNbWinsMax());

        int[][] help = { { 15, R.string.Help2_01 }, { 30, R.string.Help3_01 }, { 50, R.string.Help4_01 } };
        for (int wins = 0; wins <= 60; wins++)
        {
            stats.setNbWins(wins);
            // Bob's help is ready only at exactly 15, 30 or 50 wins, not in the counts between
            // them.
            assertEquals(wins == 15 || wins == 30 || wins == 50, stats.isBobsWorkReady());
        }
        // The display flags build up: each help level keeps the ones before it and adds one more.
        boolean[][] flags = { { true, false, false }, { true, true, false }, { true, true, true } };
        for (int i = 0; i < 3; i++)
        {
            // The flags are read after `getBobsWorkText`, with the levels visited in the order 15,
            // 30, 50.
            stats.setNbWins(help[i][0]);
            assertEquals(game.getString(help[i][1]), stats.getBobsWorkText());
            assertEquals(flags[i][0], game._gameMode._canDisplayGroups);
            assertEquals(flags[i][1], game._gameMode._canDisplayDestroyedGroups);
            assertEquals(flags[i][2], game._gameMode._canDisplayFoundGroups);
        }
    }
}
