package com.valdenia.zombiescarnage;

/**
 * Hits every in-board offset at once, then resolves them on the next run.
 */
public class FireAnimationAllInOne extends FireAnimation
{
    public FireAnimationAllInOne(Weapon weapon, Coords selectionCenter,
            int numberOfCells, int animationTime)
    {
        super(weapon, selectionCenter, numberOfCells, animationTime);
    }

    @Override
    public void run()
    {
        Battlefield bf = GameActivity.instance._battlefield;
        for (Cell cell : _shotCells)
        {
            _thereIsZombies |= _weapon.postShootCell(cell);
            bf.invalidate(cell.getRect());
            _numberOfCells--;
        }

        _shotCells.clear();

        // The loop stops once every cell has been resolved. Offsets off the board count as
        // resolved at once, so the cells on the board are shot a single time.
        if (_numberOfCells > 0)
        {
            // Obtenir les coordonnees de tir.
            // Autoriser au tir d ecraser les coordonnes du champ de bataille
            // (aussi tard que possible).
            for (Coords offset : _weapon.getOffsets())
            {
                Coords coord = offset.plus(_selectionCenter);
                if (coord.inSquare(Battlefield.AREA_WIDTH))
                {
                    Cell cell = bf.getCell(coord);
                    _shotCells.add(cell);
                    _weapon.shootCell(cell);
                    bf.invalidate(cell.getRect());
                }
                else
                    _numberOfCells--;
            }
            GameActivity.instance._handler.postDelayed(this, _animationTime);
        }
        else
        {
            // Compte un tir réussi si un zombie a été atteint
            if (_thereIsZombies)
                Stats.instance._nbHits++;

            GameActivity.instance._gameMode.postFire();
        }
    }
}
