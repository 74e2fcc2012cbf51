/*
 * A pickup weapon that sweeps two rows of ten columns, removing each living zombie on its path.
 * shootCell paints a four-column, two-row sprite ending at the current cell and erases its trail.
 * When column 9 is reached, initDisappearance starts a timed loop on the activity's handler, and
 * makeDisapear calls displayPickup with counts 3 down to 0 to slide the sprite off the right edge.
 */
package com.valdenia.zombiescarnage;

public class WeaponPickup extends Weapon
{
	/**
	 * Disappearance steps still to draw; makeDisapear keeps going while this is 0 or more.
	 */
	int			_cellsToDisappear	= 0;
	Cell		_currentCell		= null;
	/**
	 * Reposted by makeDisapear itself, so a single post drives the whole sequence.
	 */
	public Runnable	_makeDisappear		= new Runnable()
										{
											public void run()
											{
												makeDisapear();
											}
										};
	
	public WeaponPickup(final GameActivity main, int weaponSlotId)
	{
		super(main, WEAPON.PICKUP, new Coords[1], weaponSlotId, 60, 90, BitmapManager.CELLS_PICKUP_HIT, BitmapManager.CELLS_PICKUP_MISS);
		_view.setBackgroundResource(R.drawable.weapon_talkie);
	}

	@Override
	protected FireAnimation buildFireAnimation(Coords selectionCenter, int numberOfCells)
	{
		// Always ten cells per line, whatever numberOfCells the caller passes.
		return new FireAnimationSeq2Lines(this, selectionCenter, 10, _animationTime);
	}

	@Override
	public Coords[] getOffsets()
	{
		Coords[] result = new Coords[20];
		for (int idx = 0; idx < 10; idx++)
		{
			// Centre x plus this offset is idx, so with the centre at x = 4 the offsets run from
			// -4 to 5 and cover columns 0 to 9; result[10] to result[19] repeat this one row
			// lower.
			Coords position = new Coords(idx-_main._battlefield._selectionCenter.x, 0);
			result[idx] = position;
			Coords position1 = new Coords(idx-_main._battlefield._selectionCenter.x, 1);
			result[idx+10] = position1;
		}
		return result;
	}

	@Override
	protected boolean postShootCell(Cell cell)
	{
		boolean thereIsZombie = false;
		Group group = cell.getGroup();
		if (group != null)
		{
			if (group.livingZombieIsPresent(cell))
			{
				thereIsZombie = true;
				group.removeZombie(cell);
			}
			// The hit bitmap goes on any grouped cell, with or without a living zombie, but only
			// if its ordinal is higher than the cell's current id.
			if (cell.getBitmapId() < _hitBitmapIdList[_offsetsIdx % _hitBitmapIdList.length].ordinal())
			{
				cell.setBitmap(_hitBitmapIdList[_offsetsIdx % _hitBitmapIdList.length]);
			}
		}
		else
		{
			if (cell.getBitmapId() < _missedBitmapIdList[_offsetsIdx % _missedBitmapIdList.length].ordinal())
			{
				cell.setBitmap(_missedBitmapIdList[_offsetsIdx % _missedBitmapIdList.length]);
			}
		}
		return thereIsZombie;
	}

	@Override
	protected void initDisappearance(Cell cell)
	{
		// Only the end column starts the exit; earlier cells do nothing here.
		if (cell.getCoords().x == 9)
		{
			_currentCell = cell;
			_cellsToDisappear = 3;
			GameActivity.instance._handler.postDelayed(_makeDisappear, _animationTime);
		}
	}

	protected void makeDisapear()
	{
		// Counts 3, 2, 1 and 0 each draw one step; after the 0 step the count is -1 and reposting
		// stops.
		if (_cellsToDisappear >= 0 && _currentCell != null)
		{
			displayPickup(_currentCell, _cellsToDisappear);
			_cellsToDisappear--;
			GameActivity.instance._handler.postDelayed(_makeDisappear, _animationTime);
		}
	}

	protected void displayPickup(Cell cell, int nbCellsToDisappear)
	{
		if (nbCellsToDisappear >= 0)
		{
			int bitmapDeltaY = 4;
			int x = cell.getCoords().x;
			int y = cell.getCoords().y;
			Cell otherCell;

			// The part index rises as the count falls, so at count 3 columns x, x-1 and x-2 show
			// parts 1, 2 and 3; the lower row adds bitmapDeltaY.
			int pickupPartIdx = 4 - nbCellsToDisappear;
			cell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[pickupPartIdx % BitmapManager.CELLS_PICKUP_MOTION.length]);
			otherCell = _main._battlefield.getCell(x, y + 1);
			otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[(bitmapDeltaY + pickupPartIdx) % BitmapManager.CELLS_PICKUP_MOTION.length]);
			if (nbCellsToDisappear > 1)
			{
				pickupPartIdx = 5 - nbCellsToDisappear;
				otherCell = _main._battlefield.getCell(x - 1, y);
				otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[pickupPartIdx % BitmapManager.CELLS_PICKUP_MOTION.length]);
				otherCell = _main._battlefield.getCell(x - 1, y + 1);
				otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[(bitmapDeltaY + pickupPartIdx) % BitmapManager.CELLS_PICKUP_MOTION.length]);
			}
			if (nbCellsToDisappear > 2)
			{
				pickupPartIdx = 6 - nbCellsToDisappear;
				otherCell = _main._battlefield.getCell(x - 2, y);
				otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[pickupPartIdx % BitmapManager.CELLS_PICKUP_MOTION.length]);
				otherCell = _main._battlefield.getCell(x - 2, y + 1);
				otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[(bitmapDeltaY + pickupPartIdx) % BitmapManager.CELLS_PICKUP_MOTION.length]);
			}
			// Clears the column left behind: x-3 at count 3, but at count 0 it is x itself,
			// undoing the part just set, so the last step leaves both rows empty.
			pickupPartIdx = nbCellsToDisappear;
			_main._battlefield.getCell(x-pickupPartIdx, y).removeTransientBitmap();
			_main._battlefield.getCell(x-pickupPartIdx, y+1).removeTransientBitmap();
			_main._battlefield.invalidate();
		}
	}

	@Override
	protected void shootCell(Cell cell)
	{
		// Column x gets part 0 and each column to its left the next part up to 3; the x > 0, 1, 2
		// checks keep the sprite from going below column 0.
		int pickupPartIdx = 0;
		int bitmapDeltaY = 4;
		int x = cell.getCoords().x;
		int y = cell.getCoords().y;
		Cell otherCell;
	
		cell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[pickupPartIdx % BitmapManager.CELLS_PICKUP_MOTION.length]);
		otherCell = _main._battlefield.getCell(x, y + 1);
		otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[(bitmapDeltaY + pickupPartIdx) % BitmapManager.CELLS_PICKUP_MOTION.length]);
		if (cell.getCoords().x > 0)
		{
			pickupPartIdx++;
			otherCell = _main._battlefield.getCell(x - 1, y);
			otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[pickupPartIdx % BitmapManager.CELLS_PICKUP_MOTION.length]);
			otherCell = _main._battlefield.getCell(x - 1, y + 1);
			otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[(bitmapDeltaY + pickupPartIdx) % BitmapManager.CELLS_PICKUP_MOTION.length]);
		}
		if (cell.getCoords().x > 1)
		{
			pickupPartIdx++;
			otherCell = _main._battlefield.getCell(x - pickupPartIdx, y);
			otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[pickupPartIdx % BitmapManager.CELLS_PICKUP_MOTION.length]);
			otherCell = _main._battlefield.getCell(x - pickupPartIdx, y + 1);
			otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[(bitmapDeltaY + pickupPartIdx) % BitmapManager.CELLS_PICKUP_MOTION.length]);
		}
		if (cell.getCoords().x > 2)
		{
			pickupPartIdx++;
			otherCell = _main._battlefield.getCell(x - pickupPartIdx, y);
			otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[pickupPartIdx % BitmapManager.CELLS_PICKUP_MOTION.length]);
			otherCell = _main._battlefield.getCell(x - pickupPartIdx, y + 1);
			otherCell.setTransientBitmap(BitmapManager.CELLS_PICKUP_MOTION[(bitmapDeltaY + pickupPartIdx) % BitmapManager.CELLS_PICKUP_MOTION.length]);
		}
		// From x = 4 on, the column behind part 3 is cleared: at x = 5 parts sit on columns 5 to 2
		// and column 1 is cleared.
		if (cell.getCoords().x > 3)
		{
			pickupPartIdx++;
			_main._battlefield.getCell(x-pickupPartIdx, y).removeTransientBitmap();
			_main._battlefield.getCell(x-pickupPartIdx, y+1).removeTransientBitmap();
		}
		_main._battlefield.invalidate();
	}
}
