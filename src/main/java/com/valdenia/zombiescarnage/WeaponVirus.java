/*
 * A whole-board weapon with one round that selects every cell. Null goes to the base constructor,
 * and the offsets are then built as each cell's coordinates minus (5,5): cell (0,0) gives (-5,-5)
 * and cell (5,5) gives (0,0). The fire animation is centred on that same point.
 */
package com.valdenia.zombiescarnage;

public class WeaponVirus extends Weapon
{	
	public WeaponVirus(GameActivity main, int weaponSlotId)
	{
		super(main, WEAPON.VIRUS, null, weaponSlotId, 300, 50, BitmapManager.CELLS_VIRUS_HIT, BitmapManager.CELLS_GROUND);
		_view.setBackgroundResource(R.drawable.weapon_biohazzard);
		_ammo = 1;
		Coords[] offsets = new Coords[Battlefield.ARRAY_SIZE];
		for (int i = 0; i < Battlefield.ARRAY_SIZE; i++)
		{
			offsets[i] = _main._battlefield._cellArray.get(i).getCoords().plus(-5, -5);
		}
		_offsetsArray = offsets;
	}

	@Override
	public void updateSelectedCells()
	{
		Battlefield bf = _main._battlefield;
		bf._selectedCells.clear();	
		bf._selectedCells.addAll(bf._cellArray);
	}

	@Override
	protected FireAnimation buildFireAnimation(Coords selectionCenter, int numberOfCells)
	{
		return new FireAnimationDistance(this, new Coords(5, 5), Battlefield.ARRAY_SIZE, _animationTime);
	}
}
