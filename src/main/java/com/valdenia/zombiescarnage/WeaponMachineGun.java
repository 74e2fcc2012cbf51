/*
 * A line weapon hitting the selected cell and the seven to its right, offsets (0,0) to (7,0).
 * Vibration is 640 and animation 80, with the rifle bitmaps and motion frame.
 */
package com.valdenia.zombiescarnage;

public class WeaponMachineGun extends Weapon
{
	private final static Coords[] machineGun = { new Coords(0, 0), new Coords(1, 0), new Coords(2, 0), new Coords(3, 0), new Coords(4, 0), new Coords(5, 0), new Coords(6, 0), new Coords(7, 0)};
	
	protected WeaponMachineGun(GameActivity main, int weaponSlotId)
	{
		super(main, WEAPON.MACHINEGUN, machineGun, weaponSlotId, 640, 80, BitmapManager.CELLS_RIFLE_HIT, BitmapManager.CELLS_RIFLE_MISS);
		_view.setBackgroundResource(R.drawable.weapon_machinegun);
	}
	
	@Override
	protected void shootCell(Cell cell)
	{
		cell.setTransientBitmap(BitmapManager.CELL.RIFLE_MOTION);
	}
}
