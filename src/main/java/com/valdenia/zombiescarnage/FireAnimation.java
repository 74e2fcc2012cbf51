package com.valdenia.zombiescarnage;

import java.util.Vector;

/**
 * A shot that spreads in steps. Each run resolves the cells hit in the previous step, then hits
 * every offset whose Manhattan distance equals the current step, then posts itself again.
 */
public class FireAnimation implements Runnable
{
    protected Vector<Cell> _shotCells = null;
    protected boolean _thereIsZombies = false;
    protected int _animationTime;
    protected int _currentShootingDistance = 0;
    protected int _numberOfCells;
    protected Weapon _weapon;
    protected Coords _selectionCenter;

    public FireAnimation(Weapon weapon, Coords selectionCenter, int numberOfCells, int animationTime)
    {
        _weapon = weapon;

        // centre de la zone d'effet
        _selectionCenter = new Coords(selectionCenter);
        _numberOfCells = numberOfCells; // cellules à traiter
        _animationTime = animationTime;
        _shotCells = new Vector<Cell>();
    }

    @Override
    public void run()
    {
        Battlefield bf = GameActivity.instance._battlefield;

        // Traiter d'abord les cellules qui ont déjà été traitées.
        for (Cell cell : _shotCells)
        {
            // Any cell that kills makes the shot a hit.
            _thereIsZombies |= _weapon.postShootCell(cell);
            bf.invalidate(cell.getRect());
            // A cell is counted only when it has been resolved, so cells off the board never
            // decrease the count.
            _numberOfCells--;
        }
        // puis vider le vecteur
        _shotCells.clear();

        // Obtient les décalages de ce type de pistolet
        for (Coords offset : _weapon.getOffsets())
        {
            // Ajoute au centre
            Coords coord = offset.plus(_selectionCenter);
            //on verifie si la coordonnée existe dans le champ de bataille
            if (coord.inSquare(Battlefield.AREA_WIDTH)) {
                if (_currentShootingDistance == (Math.abs(offset.x) + Math.abs(offset.y))) {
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
            if (_thereIsZombies)
                Stats.instance._nbHits++;

            // postFire is called exactly once, at the end of the animation.
            GameActivity.instance._gameMode.postFire();
        }
    }
}
