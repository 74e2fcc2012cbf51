/*
 * A mutable pair of ints with arithmetic helpers that return new instances, and bounds checks for
 * a square board. It also offers lookup by value in collections and persistence under the keys
 * prefix+"x" and prefix+"y". The nested Factory supplies (0,0) instances, which persistence code
 * can then fill by reading.
 */
package com.valdenia.zombiescarnage;

import java.util.Collection;
import java.util.Iterator;

/**
 * Stocke des coordonnées sous forme de deux entiers (x et y).
 *
 */
class Coords implements DataPersistence.Persistable
{
	public static class Factory implements DataPersistence.Factory<Coords>
	{
		@Override
		public Coords make()
		{
			return new Coords();
		}
	}

	int x;

	int y;

	public Coords()
	{
		x = 0;
		y = 0;
	}

	public Coords(int cx, int cy)
	{
		x = cx;
		y = cy;
	}

	public Coords(Coords original)
	{
		set(original);
	}

	public void set(int cx, int cy)
	{
		x = cx;
		y = cy;
	}

	public void set(Coords c)
	{
		x = c.x;
		y = c.y;
	}

	public Coords plus(Coords c)
	{
		return new Coords(c.x + x, c.y + y);
	}

	public Coords plus(int cx, int cy)
	{
		return new Coords(x + cx, y + cy);
	}

	/**
	 * The result is c minus this, not this minus c: (5,5).moins((2,3)) gives (-3,-2).
	 */
	public Coords moins(Coords c)
	{
		return new Coords(c.x - x, c.y - y);
	}

	/**
	 * Same order as the other overload: the result is (cx - x, cy - y).
	 */
	public Coords moins(int cx, int cy)
	{
		return new Coords(cx - x, cy - y);
	}

	public boolean inSquare(int squareSize) {
		// Half-open range: the valid indices run from 0 to squareSize-1.
		return ((x >= 0) && ((x < squareSize) && (y >= 0) && (y < squareSize)));
	}

    public boolean isWithinBounds(int squareMinOffset, int squareMaxOffset) {
        // Both bounds are inclusive, unlike inSquare.
        return ((x >= squareMinOffset) && ((x <= squareMaxOffset) && (y >= squareMinOffset) && (y <= squareMaxOffset)));
    }

	public void forceInSquare(int squareSize) {
		// Each axis is clamped on its own: with size 10, (-2,12) becomes (0,9).
		if (x < 0) x = 0; else if (x >= squareSize) x = squareSize - 1;
		if (y < 0) y = 0; else if (y >= squareSize) y = squareSize - 1;
	}

	/**
	 * Overloads rather than overrides Object.equals(Object), so value comparison happens only
	 * where code calls this overload, as findIn does.
	 */
	public boolean equals(Coords c) {
		return ((c.x == x) && (c.y == y));
	}

	public boolean isIn(Collection<Coords> coordsCollection) {
		return findIn(coordsCollection) != null;
	}

    /**
     * Returns the collection's own matching element, not this, or null when the collection is
     * empty or has no match.
     */
    public Coords findIn(Collection<Coords> coordsCollection) {
        Coords coords;
        Iterator<Coords> iterator = coordsCollection.iterator();
        do {
            if (!iterator.hasNext()) {
                coords = null;
                break;
            }
            coords = iterator.next();
        } while (!coords.equals(this));
        return coords;
    }

	@Override
	public void readPersistence(
			DataPersistence persistenceInstance, String instanceIdPrefix)
	{
		// The current value serves as the default, so a missing key leaves the field unchanged.
		x = persistenceInstance.getPreference().getInt(instanceIdPrefix + "x", x);
		y = persistenceInstance.getPreference().getInt(instanceIdPrefix + "y", y);
	}

	@Override
	public void writePersistence(
			DataPersistence persistenceInstance, String instanceIdPrefix)
	{
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "x", x);
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "y", y);
	}
}
