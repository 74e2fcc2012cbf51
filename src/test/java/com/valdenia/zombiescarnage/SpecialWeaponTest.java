/*
 * Checks the weapon in slot 5, which depends on the win count. Each threshold gives its own weapon
 * with two rounds and a tutorial dialog, and one shot uses one round. Between thresholds a random
 * unlocked weapon is picked, the handgun in slot 0 loses rounds as wins grow, and past 300 wins
 * the virus can be picked. Every case starts a fresh game through `play` or `launch` and tears the
 * controller down before the next one.
 */
package com.valdenia.zombiescarnage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class SpecialWeaponTest extends GameTestCase
{
    /**
     * Matched index by index with `SPECIALS`: 5 wins gives the crossbow, and so on up to 220 wins,
     * which gives the machine gun.
     */
    static final int[] THRESHOLDS = { 5, 10, 20, 40, 70, 110, 160, 220 };
    static final List<Class<?>> SPECIALS = Arrays.asList(WeaponCrossbow.class, WeaponExplodingBow.class, WeaponJerrycan.class,
            WeaponExplosiveCar.class, WeaponDrone.class, WeaponSniper.class, WeaponPickup.class, WeaponMachineGun.class);

    @Test
    public void eachRankBringsItsWeaponWithItsTutorialAndItFires()
    {
        for (int tier = 0; tier < THRESHOLDS.length; tier++)
        {
            // Playing at exactly a threshold gives that tier's weapon rather than a random one.
            play(THRESHOLDS[tier]);
            Weapon special = weapon(5);
            assertSame(SPECIALS.get(tier), special.getClass());
            assertEquals(2, special.getRemainingAmmo());
            assertTrue(game._weaponDialog.isShowing());
            // The dialog text is `Use`, then the weapon name, then `That`, then the tutorial text,
            // in that order.
            assertEquals(game.getString(R.string.Use) + game.getString(game._gameMode._weaponNames[tier]) + game.getString(R.string.That)
                    + game.getString(game._gameMode._weaponTutos[tier]), text(game._weaponDialog));
            next(game._weaponDialog);
            assertFalse(game._weaponDialog.isShowing());

            // A zombie with a row below it and, two rows up, a cell outside every group.
            Cell zombie = null;
            // The loop keeps the last matching cell. The range 2 to 8 keeps y - 2 and y + 1 on the
            // board.
            for (Cell cell : zombieCells())
            {
                Coords at = cell.getCoords();
                if (at.y >= 2 && at.y < 9 && game._battlefield.getCell(at.x, at.y - 2).getGroup() == null)
                    zombie = cell;
            }
            pick(5);
            aim(zombie);
            press(view(R.id.ShootButton));
            advance(60000);
            // Of the two starting rounds, one is left after the shot.
            assertEquals(1, special.getRemainingAmmo());
            // The drone only changes the cell's bitmap to `ZOMBIE_NV`, while every other weapon
            // kills the zombie.
            if (special instanceof WeaponDrone)
                assertEquals(BitmapManager.CELL.ZOMBIE_NV.ordinal(), zombie.getBitmapId());
            else
                assertFalse(zombie.getGroup().livingZombieIsPresent(zombie));
            // The car's blast kills the zombie first and ends on the empty cell two rows up.
            if (special instanceof WeaponExplosiveCar)
                assertEquals(1, Stats.instance._nbHits);
            // Each tier starts from a fresh game, so the activity is torn down here.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void pastTenWinsARandomUnlockedWeaponAndFewerHandgunRounds()
    {
        play(75);
        int tier = SPECIALS.indexOf(weapon(5).getClass());
        // 75 wins pass the thresholds from 5 to 70, so the pick is one of the first five weapons.
        assertTrue(tier >= 0 && tier < 5);
        // 75 wins pass 10, 20, 40 and 70: eight rounds less; the drone's tier gives 44 to start from.
        assertEquals(tier == 4 ? 36 : 32, weapon(0).getRemainingAmmo());
        controller.pause().stop().destroy();

        // At exact thresholds the weapon is fixed, so the handgun count is fixed too. Up to 9 wins
        // it stays at the full 40.
        int[][] winsAndHandgun = { { 4, 40 }, { 9, 40 }, { 70, 38 }, { 110, 38 }, { 220, 28 } };
        for (int[] row : winsAndHandgun)
        {
            play(row[0]);
            assertEquals(row[1], weapon(0).getRemainingAmmo());
            // Below 5 wins slot 5 holds `WeaponNone`.
            assertEquals(row[0] < 5, weapon(5) instanceof WeaponNone);
            controller.pause().stop().destroy();
        }

        // Past 300 wins the pick can land on the virus, which empties every other slot.
        launch(301);
        // This random always returns the highest index, which forces the pick onto the last
        // candidate, the virus.
        game._gameMode._random = new Random()
        {
            @Override
            public int nextInt(int bound)
            {
                return bound - 1;
            }
        };
        // The random is swapped in before Play is pressed, so the weapon pick uses it.
        press(game._menuDialog.findViewById(R.id.ButtonPlay));
        assertTrue(weapon(5) instanceof WeaponVirus);
        assertEquals(0, weapon(0).getRemainingAmmo());
    }
}
