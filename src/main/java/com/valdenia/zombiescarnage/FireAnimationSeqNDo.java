/*
 * Animates a shot that walks the weapon's offsets in reverse order, one cell per step, by
 * reposting itself on the activity's handler. Each run settles the previous step's cell through
 * postShootCell. specificFire and vibration happen only for a cell settled after the last step,
 * and that call's result alone decides whether a hit is counted in Stats before postFire returns
 * control to the game mode.
 */
package com.valdenia.zombiescarnage;

public class FireAnimationSeqNDo extends FireAnimation
{
    protected Coords[] _weaponOffsets;
    protected int _coordIdx = 0;
    
    public FireAnimationSeqNDo(Weapon weapon, Coords selectionCenter, int numberOfCells, int animationTime)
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
            _weapon.postShootCell(cell);
            // The weapon is post shoot called on all cells, but specificFire only once the last cell is shot
            if (_coordIdx == _numberOfCells)
            {
                // At most one cell is queued here, the one from the final step; if that offset
                // fell outside the battlefield the list is empty and the flag stays false.
                _thereIsZombies = _weapon.specificFire(cell);
                _weapon.vibrate();
            }
            bf.invalidate(cell.getRect());
        }
        
        _shotCells.clear();
        
        // Offsets are read from the end: with numberOfCells 3, the steps use indices 2, 1, then 0.
        if(_coordIdx < _numberOfCells)
        {
            // Shoot cell
            Coords coord = _weaponOffsets[_numberOfCells - 1 - _coordIdx].plus(_selectionCenter);
            
            // Check shot cells are in battlefield
            if(coord.inSquare(Battlefield.AREA_WIDTH))
            {
                Cell cell = bf.getCell(coord);
                _shotCells.add(cell);
                _weapon.shootCell(cell);
                bf.invalidate(cell.getRect());
            }

            // Out-of-range offsets still consume a step and its full delay.
            _coordIdx++;
            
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
