/*
 * A scouting weapon that doesn't vibrate and has no animation time. It covers a 3x3 block around
 * the selection center and marks any group it touches as found instead of killing zombies. It
 * paints night-vision bitmaps for found zombies and for ground, and it does not count as a shot.
 */
package com.valdenia.zombiescarnage;

public class WeaponBinoculars extends Weapon {
	
	/**
	 * The center cell plus its eight neighbours.
	 */
	private final static Coords[] binoculars = { new Coords(0,0),
		new Coords(1,0), new Coords(-1,0),
		new Coords(0,-1), new Coords(1,-1), new Coords(-1,-1),
		new Coords(0,1), new Coords(1,1), new Coords(-1,1)
	};
	
	public WeaponBinoculars(GameActivity main, int weaponSlotId) {
		super(main, WEAPON.BINOCULARS, binoculars, weaponSlotId, 0, 0, BitmapManager.CELLS_ZOMBIE_NV, BitmapManager.CELLS_GROUND_NV);
		_view.setBackgroundResource(R.drawable.weapon_binoculars);
		_isShootingWeapon = false;
	}

	@Override
	protected boolean postShootCell(Cell c) {
		boolean thereIsZombie = false;
		c.removeTransientBitmap();
		Group group = c.getGroup();
		
		if (group != null) {
			group.setFoundGroup();
			if (c.getBitmapId() < _hitBitmapIdList[_offsetsIdx % _hitBitmapIdList.length].ordinal()) {
				c.setBitmap(_hitBitmapIdList[_offsetsIdx % _hitBitmapIdList.length]);
			}
		} else if (c.getBitmapId() < _missedBitmapIdList[_offsetsIdx % _missedBitmapIdList.length].ordinal()){
			c.setBitmap(_missedBitmapIdList[_offsetsIdx % _missedBitmapIdList.length]);
		}
		return thereIsZombie;
	}
}
