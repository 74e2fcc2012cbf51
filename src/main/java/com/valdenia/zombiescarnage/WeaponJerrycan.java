/*
 * An area weapon hitting the 3 by 3 block around the selected cell, nine cells in all, with bomb
 * bitmaps and the bomb motion frame. Vibration is 200 and animation 100.
 */
package com.valdenia.zombiescarnage;

public class WeaponJerrycan extends Weapon
{
	private final static Coords[] jerrycan = { new Coords(0, 0), new Coords(1, 0), new Coords(-1, 0), new Coords(0, -1), new Coords(1, -1), new Coords(-1, -1), new Coords(0, 1), new Coords(1, 1), new Coords(-1, 1) };
	
	protected WeaponJerrycan(GameActivity main, int weaponSlotId)
	{
		super(main, WEAPON.JERRYCAN, jerrycan, weaponSlotId, 200, 100, BitmapManager.CELLS_BOMB_HIT, BitmapManager.CELLS_BOMB_MISS);
		_view.setBackgroundResource(R.drawable.weapon_jerrycan);
	}
	
	@Override
	protected void shootCell(Cell cell)
	{
		cell.setTransientBitmap(BitmapManager.CELL.BOMB_MOTION);
	}
}
