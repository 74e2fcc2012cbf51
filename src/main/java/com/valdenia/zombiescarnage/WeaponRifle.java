package com.valdenia.zombiescarnage;

public class WeaponRifle extends Weapon
{
	private final static Coords[] rifle = { new Coords(0, 0), new Coords(1, 0), new Coords(2, 0) };
	
	public WeaponRifle(GameActivity main, int weaponSlotId)
	{
		super(main, WEAPON.RIFLE, rifle, weaponSlotId, 250, 100, BitmapManager.CELLS_RIFLE_HIT, BitmapManager.CELLS_RIFLE_MISS);
		_view.setBackgroundResource(R.drawable.weapon_rifle);
	}
	
	@Override
	protected void shootCell(Cell cell)
	{
		cell.setTransientBitmap(BitmapManager.CELL.RIFLE_MOTION);
	}
}
