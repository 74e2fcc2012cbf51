/*
 * A plus-shaped weapon covering the selected cell and its four direct neighbours. It uses burn hit
 * and miss bitmaps but shows the bomb motion frame while a cell is shot.
 */
package com.valdenia.zombiescarnage;

public class WeaponMolotov extends Weapon
{	
	private final static Coords[] molotov = { new Coords(0, 0), new Coords(1, 0), new Coords(-1, 0), new Coords(0, 1), new Coords(0, -1) };
	
	protected WeaponMolotov(GameActivity main, int weaponSlotId)
	{
		super(main, WEAPON.MOLOTOV, molotov, weaponSlotId, 100, 80, BitmapManager.CELLS_BURN_HIT, BitmapManager.CELLS_BURN_MISS);
		_view.setBackgroundResource(R.drawable.weapon_molotov);
	}
	
	@Override
	protected void shootCell(Cell cell)
	{
		cell.setTransientBitmap(BitmapManager.CELL.BOMB_MOTION);
	}
}
