/*
 * Animates a shot that tries the weapon's offsets in order, one cell per step, and stops at the
 * first cell for which both postShootCell and specificFire return true. Each run settles the
 * previous step's cell, then shoots the next offset only while nothing has been found. The final
 * run counts a hit in Stats, vibrates, and calls the game mode's postFire.
 */
package com.valdenia.zombiescarnage;

public class FireAnimationSeqUntilFound extends FireAnimation
{
    protected Coords[] _weaponOffsets;
    protected int _coordIdx = 0;

    public FireAnimationSeqUntilFound(Weapon weapon, Coords selectionCenter, int numberOfCells, int animationTime)
    {
        super(weapon, selectionCenter, numberOfCells, animationTime);
        _weaponOffsets = _weapon.getOffsets();
    }

    @Override
    public void run()
    {
        Battlefield bf = GameActivity.instance._battlefield;
        
        // Pass on all previously shot cells
        for(Cell cell : _shotCells)
        {
            // The flag is overwritten from the single queued cell, and stays true only if
            // specificFire also returns true for it.
            _thereIsZombies = _weapon.postShootCell(cell);
            if (_thereIsZombies)
            {
                _thereIsZombies = _weapon.specificFire(cell);
            }
            bf.invalidate(cell.getRect());
        }
        
        _shotCells.clear();
        
        // With 5 offsets and a find on the second, run 3 takes the else branch and the last three
        // offsets are never shot.
        if(!_thereIsZombies && (_coordIdx < _numberOfCells))
        {
            // The delay stays zero when the offset is outside the battlefield, so such offsets are
            // skipped at once instead of waiting an animation step.
            int animationTime = 0;
            // Shoot cell
            Coords coord = _weaponOffsets[_coordIdx].plus(_selectionCenter);
            
            // Check shot cell is in battlefield
            if(coord.inSquare(Battlefield.AREA_WIDTH))
            {
                Cell cell = bf.getCell(coord);
                _shotCells.add(cell);
                _weapon.shootCell(cell);
                bf.invalidate(cell.getRect());
                animationTime = _animationTime;
            }
            
            _coordIdx++;
            
            GameActivity.instance._handler.postDelayed(this, animationTime);
        }
        else
        {
            if(_thereIsZombies)
            {
                Stats.instance._nbHits++;
                _weapon.vibrate();
            }
            GameActivity.instance._gameMode.postFire();
        }
    }
}
