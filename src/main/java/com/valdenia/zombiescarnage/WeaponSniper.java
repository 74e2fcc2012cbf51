/*
 * A sniper that searches outward from the selected cell along a square spiral of 400 offsets,
 * showing only the centre cell as selected. getOffsets stores each step's direction in
 * _directions, and the fire animation gets the same count of 400.
 */
package com.valdenia.zombiescarnage;

public class WeaponSniper extends Weapon
{
	int[] _directions = new int[400];

	public WeaponSniper(GameActivity main, int weaponSlotId)
	{
		super(main, WEAPON.SNIPER, new Coords[1], weaponSlotId, 40, 100, BitmapManager.CELLS_GUN_HIT, BitmapManager.CELLS_GROUND_NV);
		_view.setBackgroundResource(R.drawable.weapon_sniper);
	}

	@Override
	protected FireAnimation buildFireAnimation(Coords selectionCenter, int numberOfCells)
	{
		return new FireAnimationSeqUntilFound(this, selectionCenter, 400, _animationTime);
	}

	@Override
	public void fired()
	{
		super.fired();
	}

	@Override
	public void updateSelectedCells()
	{
		Battlefield bf = _main._battlefield;
		bf._selectedCells.clear();
		bf._selectedCells.add(bf.getCell(bf._selectionCenter));
	}

	@Override
	public Coords[] getOffsets()
	{
		Coords[] result = new Coords[400];
		Battlefield bf = _main._battlefield;
		int currentOffsetIdx = _offsetsIdx;
		Coords position = new Coords(bf._selectionCenter);

		int maxSteps = 1;
		int steps = 1;
		boolean mustIncreaseMaxStep = false;
		for (int counter = 0; counter < 400; counter++)
		{
			// each offset has 4 possible directions
			Coords offset = new Coords((currentOffsetIdx - 1) % 2, (currentOffsetIdx - 2) % 2);
			result[counter] = position.moins(bf._selectionCenter);
			_directions[counter] = currentOffsetIdx;

			// move one step in the current direction
			position = position.plus(offset);

			// maxSteps grows on every second turn, giving runs of 1, 1, 2, 2, 3, 3; from direction
			// 0 the offsets go (0,0), (-1,0), (-1,-1), (0,-1), (1,-1), (1,0), (1,1).
			if (steps == maxSteps)
			{
				steps = 0;
				currentOffsetIdx = (currentOffsetIdx + 1) % 4;
				if (mustIncreaseMaxStep) maxSteps++;
				mustIncreaseMaxStep = !mustIncreaseMaxStep;
			}
			steps++;
		}
		return result;
	}

	@Override
	protected boolean specificFire(Cell cell)
	{
		return true;
	}

	@Override
	protected void shootCell(Cell cell)
	{
		cell.setTransientBitmap(BitmapManager.CELL.SNIPER_MOTION);
	}
}
