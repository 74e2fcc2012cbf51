package com.valdenia.zombiescarnage;

public class WeaponShotgun extends Weapon
{
	private final static Coords[] shotgun = { new Coords(0, 0), new Coords(1, 0) };
	
	public WeaponShotgun(GameActivity main, int weaponSlotId)
	{
		super(main, WEAPON.SHOTGUN, shotgun, weaponSlotId, 200, 100, BitmapManager.CELLS_SHOTGUN_HIT, BitmapManager.CELLS_SHOTGUN_MISS);
		_view.setBackgroundResource(R.drawable.weapon_shotgun);
	}
	
	@Override
	protected void shootCell(Cell cell)
	{
		cell.setTransientBitmap(BitmapManager.CELL.SHOTGUN_MOTION);
	}
}
