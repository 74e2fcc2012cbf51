/*
 * Animates a shot along the weapon's offsets in order, one cell per step, by reposting itself on
 * the activity's handler with a fixed delay. Each run settles the previous step's cell through
 * postShootCell, where a true result sets the hit flag and triggers specificFire and vibration. It
 * then shoots the next in-range offset. After the last offset, one more run settles the final
 * cell, counts a hit in Stats and calls postFire.
 */
package com.valdenia.zombiescarnage;

public class FireAnimationSequence extends FireAnimation
{
    protected Coords[] _weaponOffsets;
    protected int _coordIdx = 0;
    
    public FireAnimationSequence(Weapon weapon, Coords selectionCenter, int numberOfCells, int animationTime)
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
            // Any cell that kills makes the shot a hit.
            if (_weapon.postShootCell(cell))
            {
                _thereIsZombies = true;
                _weapon.specificFire(cell);
                _weapon.vibrate();
            }
            bf.invalidate(cell.getRect());
        }
        
        _shotCells.clear();
        
        if(_coordIdx < _numberOfCells)
        {
            // Shoot cell
            Coords coord = _weaponOffsets[_coordIdx].plus(_selectionCenter);
            
            // Check shot cell is in battlefield
            if(coord.inSquare(Battlefield.AREA_WIDTH))
            {
                Cell cell = bf.getCell(coord);
                _shotCells.add(cell);
                _weapon.shootCell(cell);
                bf.invalidate(cell.getRect());
            }
            else
            {
                // Nothing is queued or redrawn for an offset outside the battlefield; only the
                // weapon's _bitmapsIdx moves on, and _coordIdx advances below as for any step.
                _weapon._bitmapsIdx++;
            }
            
            _coordIdx++;
            
            // The same delay applies whether or not a cell was shot this step.
            GameActivity.instance._handler.postDelayed(this, _animationTime);
        }
        else
        {
            if(_thereIsZombies)
            {
                Stats.instance._nbHits++;
            }
            GameActivity.instance._gameMode.postFire();
        }
    }
}
