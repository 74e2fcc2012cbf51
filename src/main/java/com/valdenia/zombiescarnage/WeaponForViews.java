/*
 * Base for weapons whose shots mark groups as found instead of killing, with zombie and ground
 * bitmaps by default and _isShootingWeapon set to false.
 */
package com.valdenia.zombiescarnage;

public class WeaponForViews extends Weapon
{
	protected WeaponForViews(GameActivity main, WEAPON weaponId, Coords[] offsetsArray, int viewId, int vibrationTime, int animationTime)
	{
		super(main, weaponId, offsetsArray, viewId, vibrationTime, animationTime, BitmapManager.CELLS_ZOMBIE, BitmapManager.CELLS_GROUND);
		_isShootingWeapon = false;
	}
	
	@Override
	protected boolean postShootCell(Cell cell)
	{
		boolean thereIsZombie = false;
		cell.removeTransientBitmap();
		Group group = cell.getGroup();
		if (group != null)
		{
			group.setFoundGroup();
			// A bitmap is applied only if the cell's current id is below the target's ordinal, so
			// a cell already showing a later entry keeps it.
			if (cell.getBitmapId() < _hitBitmapIdList[_offsetsIdx % _hitBitmapIdList.length].ordinal())
			{
				cell.setBitmap(_hitBitmapIdList[_offsetsIdx % _hitBitmapIdList.length]);
			}
		}
		else
		{
			if (cell.getBitmapId() < _missedBitmapIdList[_offsetsIdx % _missedBitmapIdList.length].ordinal())
			{
				cell.setBitmap(_missedBitmapIdList[_offsetsIdx % _missedBitmapIdList.length]);
			}
		}

		// Always false, so these shots never count as kills.
		return thereIsZombie;
	}
}
