/*
 * A car weapon that moves along a ten-cell row and, when it fires on a cell, blasts 13 cells
 * around it and removes each living zombie it finds there. getOffsets gives the row and shootCell
 * draws a car frame on each cell. specificFire swaps the bomb bitmaps into the shared hit and miss
 * fields for the blast, then restores the zombie and ground lists that
 * WeaponForViews.postShootCell reads.
 */
package com.valdenia.zombiescarnage;

public class WeaponExplosiveCar extends WeaponForViews
{
	/**
	 * Blast shape: the whole 3 by 3 block around the centre plus the four cells two steps away on
	 * each axis.
	 */
	private final static Coords[] explosion = { new Coords(0, 0), new Coords(1, 0), new Coords(-1, 0), new Coords(0, -1), new Coords(1, -1), new Coords(-1, -1), new Coords(0, 1), new Coords(1, 1), new Coords(-1, 1),  new Coords(2, 0), new Coords(-2, 0), new Coords(0, 2), new Coords(0, -2) };
	
	public WeaponExplosiveCar(GameActivity main, int weaponSlotId)
	{
		super(main, WEAPON.EXPLOSIVECAR, new Coords[1], weaponSlotId, 200, 200);
		_view.setBackgroundResource(R.drawable.weapon_explosive_car);
	}

	@Override
	protected FireAnimation buildFireAnimation(Coords selectionCenter, int numberOfCells)
	{
		return new FireAnimationSeqNDo(this, selectionCenter, numberOfCells, _animationTime);
	}

	@Override
	public Coords[] getOffsets()
	{
		// Ten cells in a row to the right of the selection centre, offset (idx, 0) for idx 0 to 9.
		Coords[] result = new Coords[10];
		Coords incrementer = new Coords(1,0);
		for (int idx = 0; idx < 10; idx++)
		{
			Coords position = new Coords(incrementer.x*idx, incrementer.y*idx);
			result[idx] = position;
		}
		return result;
	}

	@Override
	protected boolean specificFire(Cell cell)
	{
		boolean thereIsZombie = false;
		Coords position = cell.getCoords();
		for (Coords offset : explosion)
		{
			_hitBitmapIdList = BitmapManager.CELLS_BOMB_HIT;
			_missedBitmapIdList = BitmapManager.CELLS_BOMB_MISS;
			Coords coord = offset.plus(position);
			if (coord.inSquare(Battlefield.AREA_WIDTH))
			{
				// A zombie killed on any in-board blast cell makes the blast a hit.
				thereIsZombie |= specificPostShootCell(_main._battlefield.getCell(coord));
			}
		}
		// Restored so that later calls reading these fields paint with the zombie and ground lists
		// again.
		_hitBitmapIdList = BitmapManager.CELLS_ZOMBIE;
		_missedBitmapIdList = BitmapManager.CELLS_GROUND;
		return thereIsZombie;
	}
	
	protected boolean specificPostShootCell(Cell cell)
	{
		boolean thereIsZombie = false;
		Group group = cell.getGroup();
		cell.removeTransientBitmap();
		if (group != null)
		{
			if (group.livingZombieIsPresent(cell))
			{
				thereIsZombie = true;
				group.removeZombie(cell);
				// Unlike WeaponForViews.postShootCell, this overwrites the bitmap without the
				// ordinal check, and a group cell with no living zombie keeps its bitmap.
				cell.setBitmap(_hitBitmapIdList[_offsetsIdx % _hitBitmapIdList.length]);
			}
		}
		else
		{
			cell.setBitmap(_missedBitmapIdList[_offsetsIdx % _missedBitmapIdList.length]);
		}
		return thereIsZombie;
	}

	@Override
	protected void shootCell(Cell cell)
	{
		// The frame wraps by _offsetsIdx, so with a three-frame list, offsets 0, 3 and 6 show the
		// same frame.
		cell.setTransientBitmap(BitmapManager.CELLS_EXPLOSIVECAR_MOTION[_offsetsIdx % BitmapManager.CELLS_EXPLOSIVECAR_MOTION.length]);
	}
}
