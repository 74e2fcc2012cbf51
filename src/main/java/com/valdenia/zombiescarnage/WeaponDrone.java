/*
 * A scouting drone that flies a 21-cell path and animates every step. It goes down the column to
 * the left from y+9 to y, through the center, then up the column to the right from y to y+9. Like
 * the binoculars, it marks groups as found, paints night-vision bitmaps and does not count as a
 * shot.
 */
package com.valdenia.zombiescarnage;

public class WeaponDrone extends Weapon {
	
	/**
	 * Chooses the motion frame; it restarts from _offsetsIdx on each selection update and advances
	 * when the center cell is shot.
	 */
	private int _bitmapIdx = 0;
	
	public WeaponDrone(GameActivity main, int weaponSlotId) {
		super(main, WEAPON.DRONE, new Coords[1], weaponSlotId, 90, 120, BitmapManager.CELLS_ZOMBIE_NV, BitmapManager.CELLS_GROUND_NV);
		_view.setBackgroundResource(R.drawable.weapon_drone);
		_isShootingWeapon = false;
	}


	@Override
	protected FireAnimation buildFireAnimation(Coords selectionCenter, int numberOfCells) {
		// Passes the full path length of 21, not the number of cells selected on the board.
		return new FireAnimationSequence(this, selectionCenter, 21, _animationTime);
	}
	
	@Override
	public void updateSelectedCells() {
		_bitmapIdx = _offsetsIdx;
		super.updateSelectedCells();
	}
	
	@Override
	public Coords[] getOffsets() {
		// Index 0 is (-1,9) and index 9 is (-1,0); index 10 is the center; indices 11 to 20 are
		// (1,0) to (1,9).
		Coords result[] = new Coords[21];
		for (int i = 0; i < 10; i++) {
			Coords p = new Coords(-1, 9-i);
			result[i] = p;
		}
		result[10] = new Coords(0, 0);
		for (int i = 0; i < 10; i++) {
			Coords p = new Coords(1, i);
			result[i+11] = p;
		}
		return result;
	}
	
	@Override
	protected void shootCell(Cell c) {
		// Recomputes the offsets to find the center; with _bitmapIdx at 0, the center itself is
		// drawn with frame 1.
		if (c.getCoords().equals(getOffsets()[10].plus(_main._battlefield._selectionCenter))) {
			_bitmapIdx++;
		}
		c.setTransientBitmap(BitmapManager.CELLS_DRONE_MOTION[_bitmapIdx % BitmapManager.CELLS_DRONE_MOTION.length]);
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
