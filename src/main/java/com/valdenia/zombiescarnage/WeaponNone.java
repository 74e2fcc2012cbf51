/*
 * The empty weapon slot: no offsets, zero ammo, and a setAmmo that ignores its argument, so ammo
 * stays at zero.
 */
package com.valdenia.zombiescarnage;

public class WeaponNone extends Weapon
{
	private final static Coords[] none = new Coords[0];
	
	public WeaponNone(GameActivity main, int weaponSlotId)
	{
		super(main, WEAPON.NONE, none, weaponSlotId, 0, 0, BitmapManager.CELLS_BOMB_HIT, BitmapManager.CELLS_BOMB_MISS);
		_view.setBackgroundResource(R.drawable.weapon_unk);
		_ammo = 0;
	}

	@Override
	public void setAmmo(int ammo)
	{
	}
}
