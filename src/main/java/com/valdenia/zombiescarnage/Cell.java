/*
 * Holds one square of the board grid: its grid coordinates, a pixel rectangle derived from a
 * shared cell size, an optional group, and two bitmap layers. Drawing paints the permanent bitmap
 * first and the transient one over it. A new cell starts with the HIDDEN overlay, and clear()
 * restores it. Persistence stores only an id for the permanent bitmap, and reading back an id
 * other than NONE reveals the cell by dropping the overlay.
 */
package com.valdenia.zombiescarnage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import junit.framework.Assert;

/**
 * Classe Cellule.
 *
 */
class Cell implements DataPersistence.Persistable {

	/**
	 * Shared by all cells: the first cell built while this is 0 fetches it from the bitmap
	 * manager, and later cells reuse that value.
	 */
	static int cellSize = 0;

	private BitmapManager _bm = null;

	private int _bitmapId;

	private Bitmap _bitmap = null;
	private Bitmap _transientBitmap = null;

	/**
	 * One Paint shared by every cell, created lazily by the first constructor.
	 */
	private static Paint _bitmapPaint = null;

	private Coords _coords = null;

	private Group _group;

	private float _xDrawable;
	private float _yDrawable;

	Cell(int x, int y)
	{
		_bitmapId = 0;
		_bm = BitmapManager.instance;
		_transientBitmap = _bm.get(BitmapManager.CELL.HIDDEN);
		_coords = new Coords(x, y);

		if (_bitmapPaint == null)
		{
			_bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			_bitmapPaint.setAntiAlias(true);
		}

		if (cellSize == 0) cellSize = _bm.getCellSize();
		// The pixel origin is the grid index times cellSize, so with cellSize 48 and x 3 the left
		// edge is 144.
		_xDrawable = cellSize * x;
		_yDrawable = cellSize * y;

		clear();
	}

	public Coords getCoords()
	{
		return _coords;
	}

	void setBitmap(BitmapManager.CELL bitmapId)
	{
		// The id is the enum ordinal, which readPersistence turns back into a constant through
		// CELL.values().
		_bitmapId = bitmapId.ordinal();
		_bitmap = _bm.get(bitmapId);
	}

	void setTransientBitmap(BitmapManager.CELL bitmapId)
	{
		_transientBitmap = _bm.get(bitmapId);
	}

	void removeTransientBitmap()
	{
		_transientBitmap = null;
	}

	void removeBitmap()
	{
		_bitmapId = 0;
		_bitmap = null;
	}

	int getBitmapId()
	{
		return _bitmapId;
	}
	public void clear()
	{
		_bitmapId = 0;
		_bitmap = null;
		_group = null;
		_transientBitmap = _bm.get(BitmapManager.CELL.HIDDEN);
	}

	Group getGroup()
	{
		return _group;
	}

	public void setGroup(Group group)
	{
		// A null group is rejected here, so clear() is the only way to drop the group.
		Assert.assertNotNull(group);
		_group = group;
	}


	public RectF getRectF()
	{
		return new RectF(_xDrawable, _yDrawable, _xDrawable + cellSize, _yDrawable + cellSize);
	}


	public Rect getRect()
	{
		// With cellSize 48 and origin (144, 96), this gives the rectangle 144,96 to 192,144.
		return new Rect((int) _xDrawable, (int) _yDrawable, (int) _xDrawable + cellSize, (int) _yDrawable + cellSize);
	}

	public void onDraw(Canvas canvas)
	{
		if (_bitmap != null)
			canvas.drawBitmap(_bitmap, null, getRect(), _bitmapPaint);

		// The transient layer is drawn last, so the HIDDEN overlay covers whatever permanent
		// bitmap lies under it.
		if (_transientBitmap != null)
			canvas.drawBitmap(_transientBitmap, null, getRect(), _bitmapPaint);
	}


	/**
	 * A stored value other than NONE's ordinal restores that bitmap and reveals the cell. A
	 * missing key reads as NONE, so the cell keeps its current look.
	 */
	@Override
	public void readPersistence(
			DataPersistence persistenceInstance, String instanceIdPrefix)
	{
		final int bitmapid = persistenceInstance.getPreference().getInt(instanceIdPrefix
				+ "BitmapId", BitmapManager.CELL.NONE.ordinal());
		if (bitmapid != BitmapManager.CELL.NONE.ordinal())
		{
			setBitmap(BitmapManager.CELL.values()[bitmapid]);
			removeTransientBitmap();
		}
	}

	@Override
	public void writePersistence(
			DataPersistence persistenceInstance, String instanceIdPrefix)
	{
		// The stored id comes from the manager's lookup of the bitmap object, not from _bitmapId.
		final int bitmapId = _bm.getBitmapId(_bitmap);
		persistenceInstance.getEditor().putInt(instanceIdPrefix
				+ "BitmapId", bitmapId);
	}
}
