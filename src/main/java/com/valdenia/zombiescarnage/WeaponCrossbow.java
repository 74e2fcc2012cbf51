/*
 * Shoots a bolt up a straight 10-cell column from the selection center, with an animation that
 * proceeds until something is found. Each cell shows a bolt-in-motion image, then a bolt-hit mark
 * or a ground mark.
 */
package com.valdenia.zombiescarnage;

public class WeaponCrossbow extends Weapon {

	public WeaponCrossbow(GameActivity main, int weaponSlotId) {
		super(main, WEAPON.CROSSBOW, new Coords[1], weaponSlotId, 40, 50, BitmapManager.CELLS_BOLT_HIT, BitmapManager.CELLS_GROUND);
		_view.setBackgroundResource(R.drawable.weapon_crossbow);
	}

	@Override
	protected FireAnimation buildFireAnimation(Coords selectionCenter, int numberOfCells) {
		return new FireAnimationSeqUntilFound(this, selectionCenter, numberOfCells, _animationTime);
	}
	
	@Override
	public Coords[] getOffsets() {
		// Builds offsets (0,0), (0,-1) … (0,-9), each i times the step (0,-1).
		Coords result[] = new Coords[10];
		Coords offset = new Coords(0, -1);
		
		for (int i = 0; i < 10; i++) {
			Coords p = new Coords(offset.x * i, offset.y * i);
			result[i] = p;
		}
		return result;
	}
	
	/**
	 * The transient image is cleared later by postShootCell.
	 */
	protected void shootCell(Cell c) {
		c.setTransientBitmap(BitmapManager.CELL.BOLT_MOTION);
	}
}
