/*
 * Animates a shot that hits two vertically adjacent cells per step, one weapon offset at a time,
 * by reposting itself on the activity's handler. Each run first settles the cells shot in the
 * previous step through postShootCell, then shoots the next pair. The last pair is therefore
 * settled on one extra run after the final offset. That run counts a hit in Stats if any settled
 * cell returned true, then hands control back with the game mode's postFire.
 */
package com.valdenia.zombiescarnage;

public class FireAnimationSeq2Lines extends FireAnimation
{
    protected Coords[] _weaponOffsets;
    protected int _coordIdx = 0;
    
    public FireAnimationSeq2Lines(Weapon weapon, Coords selectionCenter, int numberOfCells, int animationTime)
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
            if(_weapon.postShootCell(cell))
            {
                _thereIsZombies = true;
                _weapon.specificFire(cell);
                _weapon.vibrate();
            }
            bf.invalidate(cell.getRect());
        }
        
        // Clearing after settling means each queued cell reaches postShootCell exactly once.
        _shotCells.clear();
        
        if(_coordIdx < _numberOfCells)
        {
            // Shoot cell
            Coords coord1 = _weaponOffsets[_coordIdx].plus(_selectionCenter);
            // The second cell is one row further in y: offset (1,0) with center (3,3) gives the
            // pair (4,3) and (4,4).
            Coords coord2 = _weaponOffsets[_coordIdx].plus(_selectionCenter);
            coord2.y += 1;
            
            // Check shot cells are in battlefield
            if(coord1.inSquare(Battlefield.AREA_WIDTH) && coord2.inSquare(Battlefield.AREA_WIDTH))
            {
                Cell cell1 = bf.getCell(coord1);
                Cell cell2 = bf.getCell(coord2);
                _shotCells.add(cell1);
                _shotCells.add(cell2);
                // Only the first cell goes through shootCell and initDisappearance, but both are
                // queued, so the next run settles and redraws both.
                _weapon.shootCell(cell1);
                _weapon.initDisappearance(cell1);
                bf.invalidate(cell1.getRect());
                bf.invalidate(cell2.getRect());
            }

            // The index advances even when the pair was skipped for leaving the battlefield, so
            // the animation takes numberOfCells steps plus the final run.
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
