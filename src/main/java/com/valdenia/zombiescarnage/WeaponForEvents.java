/*
 * Base for event weapons: passes view id 0 whatever viewId is given, starts with one round of
 * ammo, and makes updateView do nothing.
 */
package com.valdenia.zombiescarnage;

public class WeaponForEvents extends Weapon
{
	protected WeaponForEvents(GameActivity main, WEAPON weaponId, Coords[] offsetsArray, int viewId, int vibrationTime, int animationTime, BitmapManager.CELL[] hitBitmapIdList, BitmapManager.CELL[] missedBitmapIdList)
	{
		super(main, weaponId, offsetsArray, 0, vibrationTime, animationTime, hitBitmapIdList, missedBitmapIdList);
		_ammo = 1;
	}

	@Override
	protected void updateView()
	{
	}
}
