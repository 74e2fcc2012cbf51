/*
 * Checks which cloud picture each group's slot view shows at each win level. The pictures are
 * compared by identity with the bitmap manager's clouds. Before 15 wins every group shows cloud 0.
 * After Bob's help at 15 wins, every group shows the cloud for its size, whether destroyed or only
 * hit. At 30 wins a destroyed group goes back to 0. At 50 wins a group that has been hit shows its
 * size plus 7. For example, a group of 3 shows cloud 3, or cloud 10 at 50 wins.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class CloudsTest extends GameTestCase
{
    Set<Group> groups()
    {
        // A LinkedHashSet keeps one entry per group in grid order, so the indices of the array
        // built from it match between calls.
        Set<Group> result = new LinkedHashSet<>();
        for (Cell cell : game._battlefield._cellArray)
        {
            if (cell.getGroup() != null)
                result.add(cell.getGroup());
        }
        return result;
    }

    Drawable cloudOf(Group group)
    {
        // The group's cloud slot id picks the view, and its background is the drawable to compare
        // by identity.
        return view(GroupManager._cloudsSlotsIdList[group._cloudSlotId]).getBackground();
    }

    Drawable cloud(int key)
    {
        return game.getBitmapManager().getCloud(key);
    }

    /** Wins the game, reads Bob's new help in the results, and starts the next game. */
    void winAndReadBobsHelp(int help)
    {
        // Clearing the board wins. The results open 600 ms later, and two Nexts reach the help
        // page; the three Nexts after it start the next game.
        clearBoard();
        advance(600);
        next(game._resultsDialog);
        next(game._resultsDialog);
        assertEquals(game.getString(help), text(game._resultsDialog));
        next(game._resultsDialog);
        next(game._resultsDialog);
        next(game._resultsDialog);
    }

    void destroy(Group group)
    {
        pick(0);
        // Loops over a copy, so it does not depend on whether shots change the group's own vector.
        for (Cell cell : new java.util.Vector<>(group._cells))
        {
            aim(cell);
            fire();
        }
    }

    /** Hits one zombie of the group: the group is found, not destroyed. */
    void scout(Group group)
    {
        pick(0);
        aim(group._cells.firstElement());
        fire();
    }

    @Test
    public void bobsHelpAtFifteenThirtyAndFiftyWinsUnlocksTheCloudDisplays()
    {
        // One win from 14 reaches 15, where the first help is given.
        play(14);
        for (Group group : groups())
            assertSame(cloud(0), cloudOf(group));
        winAndReadBobsHelp(R.string.Help2_01);
        Group[] two = groups().toArray(new Group[0]);
        for (Group group : two)
            assertSame(cloud(group._coordinatesList.length), cloudOf(group));
        destroy(two[0]);
        assertSame(cloud(two[0]._coordinatesList.length), cloudOf(two[0]));
        scout(two[1]);
        assertSame(cloud(two[1]._coordinatesList.length), cloudOf(two[1]));
        controller.pause().stop().destroy();

        // This player starts at 29 with the group-display flag already saved, so only the 30-win
        // help is new.
        play(29, "mainGameMode_canDisplayGroups");
        winAndReadBobsHelp(R.string.Help3_01);
        two = groups().toArray(new Group[0]);
        destroy(two[0]);
        assertSame(cloud(0), cloudOf(two[0]));
        scout(two[1]);
        assertSame(cloud(two[1]._coordinatesList.length), cloudOf(two[1]));
        controller.pause().stop().destroy();

        play(49, "mainGameMode_canDisplayGroups", "mainGameMode_canDisplayDestroyedGroups");
        winAndReadBobsHelp(R.string.Help4_01);
        two = groups().toArray(new Group[0]);
        scout(two[1]);
        // Once the 50-win help is given, a group that has been hit shows the cloud seven places
        // past its size.
        assertSame(cloud(two[1]._coordinatesList.length + 7), cloudOf(two[1]));
        destroy(two[0]);
        assertSame(cloud(0), cloudOf(two[0]));
    }
}
