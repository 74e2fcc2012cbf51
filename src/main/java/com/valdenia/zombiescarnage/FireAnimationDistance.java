package com.valdenia.zombiescarnage;

public class FireAnimationDistance extends FireAnimation
{
    public FireAnimationDistance(Weapon weapon, Coords selectionCenter,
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

        // Obtenir les coordonnees de tir.
        for (Coords offset : _weapon.getOffsets())
        {
            // Autoriser au tir d ecraser les coordonnes du champ de bataille
            // (aussi tard que possible).
            Coords coord = offset.plus(_selectionCenter);
            //on verifie si la coordonnée existe dans le champ de bataille
            if (coord.inSquare(Battlefield.AREA_WIDTH))
            {
                if (_currentShootingDistance == (Math.abs(offset.x) + Math.abs(offset.y)))
                {
                    Cell cell = bf.getCell(coord);
                    _shotCells.add(cell);
                    _weapon.shootCell(cell);
                    bf.invalidate(cell.getRect());
                }
            }
        }

        //on incremente la distance de verification
        _currentShootingDistance++;

        //Si le nombre de cellules à couvrir > 0 et si le rayon de l'animation < 20 (ou à calculer).
        if ((_numberOfCells > 0) && (_currentShootingDistance < 20))
        {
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
