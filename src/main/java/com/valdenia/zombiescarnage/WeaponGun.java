/*
 * A single-cell weapon with vibration and animation times of 100, gun hit and miss bitmaps, and a
 * gun motion frame while a cell is shot.
 */
package com.valdenia.zombiescarnage;

public class WeaponGun extends Weapon
{
	private final static Coords[] gun = { new Coords(0, 0) };

	protected WeaponGun(GameActivity main, int weaponSlotId)
	{
		super(main, WEAPON.GUN, gun, weaponSlotId, 100, 100, BitmapManager.CELLS_GUN_HIT, BitmapManager.CELLS_GUN_MISS);
		_view.setBackgroundResource(R.drawable.weapon_gun);
	}
	
	@Override
	protected void shootCell(Cell cell)
	{
		cell.setTransientBitmap(BitmapManager.CELL.GUN_MOTION);
	}
}
