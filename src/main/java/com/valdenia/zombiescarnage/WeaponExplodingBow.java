/*
 * Shoots an exploding arrow up a 10-cell column like the crossbow, animated until something is
 * found. When specificFire runs on a cell, it also hits that cell's four orthogonal neighbours,
 * using bomb miss marks. The arrow's motion frame is chosen by _offsetsIdx.
 */
package com.valdenia.zombiescarnage;

public class WeaponExplodingBow extends Weapon {
	/**
	 * The four orthogonal neighbours; the struck cell itself is not in this list.
	 */
	private static final Coords[] explodingArrow = { 
		new Coords(1, 0), new Coords(-1, 0),
		new Coords(0, 1),
		new Coords(0, -1)
	};

	public WeaponExplodingBow(GameActivity main, int weaponSlotId) {
		super(main, WEAPON.EXPLODINGBOW, new Coords[1], weaponSlotId, 100, 60, BitmapManager.CELLS_BOMB_HIT, BitmapManager.CELLS_GROUND);
		_view.setBackgroundResource(R.drawable.weapon_exploding_bow);
	}
	
	@Override
	protected FireAnimation buildFireAnimation(Coords selectionCenter, int numberOfCells) {
		return new FireAnimationSeqUntilFound(this, selectionCenter, numberOfCells, _animationTime);
	}
	
	@Override
	public Coords[] getOffsets() {
		Coords result[] = new Coords[10];
		Coords offset = new Coords(0, -1);
		
		for (int i = 0; i < 10; i++) {
			Coords p = new Coords(offset.x * i, offset.y * i);
			result[i] = p;
		}
		return result;
	}
	
	protected boolean specificFire(Cell c) {
		Coords coord;
		Coords cenCoord = c.getCoords();
		
		/* The explosion hits the four neighbouring cells, using the bomb bitmaps for misses */
		for (Coords offset: explodingArrow) {
			// Swaps the miss list so that neighbours without a group get bomb marks; after the
			// loop it is set back to ground for later shots.
			_missedBitmapIdList = BitmapManager.CELLS_BOMB_MISS;
			coord = offset.plus(cenCoord);
			
			// Neighbours outside the board are skipped.
			if (!coord.inSquare(Battlefield.AREA_WIDTH)) {
				continue;
			}
			// Zombies on neighbours are removed, but the returned kill flag is ignored.
			postShootCell(_main._battlefield.getCell(coord));
		}
		_missedBitmapIdList = BitmapManager.CELLS_GROUND;
		return true;
	}

	protected void shootCell(Cell c) {
		c.setTransientBitmap(BitmapManager.CELLS_ARROW_MOTION[_offsetsIdx % BitmapManager.CELLS_ARROW_MOTION.length]);
	}
}
