/*
 * Represents one herd of zombie cells on the battlefield grid: a shape of relative offsets
 * anchored at a position, the live cells still in it, and the cloud slot view that shows its size
 * and state. place checks that neither the shape nor its neighbouring cells touch another group,
 * while preplace uses absolute coordinates with no check. Both then tag the cells, build the
 * outline edges and refresh the cloud indicator. removeZombie shrinks the live set and marks the
 * group found. Once the live set is empty the group counts as destroyed and draw paints its shaded
 * cells and outline.
 */
package com.valdenia.zombiescarnage;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.util.Vector;

import junit.framework.Assert;

public class Group implements DataPersistence.Persistable, Displayable {
	/**
	 * Holds live cells only; removeZombie shrinks it while _coordinatesList keeps the full shape,
	 * so an empty vector means the group is destroyed.
	 */
	Vector<Cell> _cells = null;
	/**
	 * Offsets relative to _position for place, but preplace passes them to getCell directly as
	 * absolute cells.
	 */
	Coords[] _coordinatesList = null;
	Coords _position = new Coords();
	Battlefield _bf = null;
	BitmapManager _bm = null;
	/**
	 * Index into GroupManager._cloudsSlotsIdList; -1 means no slot, and updateGroupIndicator
	 * ignores any index outside that array.
	 */
	int _cloudSlotId = -1;

	boolean _forceVisible = false;
	boolean _foundGroup = false;

	/**
	 * Outline segments as absolute cell corners, filled by buildSurroundings and drawn by draw.
	 */
	Vector<Coords> _verticalBoundsCoords;
	Vector<Coords> _horizontalBoundsCoords;

	private Paint _innerPaint = null;

	private Paint _boundaryPaint = null;

	public Group(Battlefield bf) {
		_bf = bf;
		_bm = _bf._activity.getBitmapManager();

		_cells = new Vector<Cell>();
		_forceVisible = false;

		setPaints(R.color.yellow);
	}

	/**
	 * Replaces both paints with new ones; the fill gets alpha 32 of 255 (about 12% opacity) so
	 * cell contents stay visible under the tint.
	 */
	private void setPaints(int color) {
		_boundaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_boundaryPaint.setColor(_bf.getResources().getColor(
				color));

		_innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_innerPaint.setColor(_bf.getResources().getColor(
				color));
		_innerPaint.setAlpha(32);

	}

	/**
	 * An empty group also resets forced visibility and its paints to yellow, and draw and
	 * getRemaingGroups trigger this side effect on every call.
	 */
	public boolean isDestroyed() {
		boolean isDestroyed = _cells.isEmpty();

		if (isDestroyed) {
			forceVisible(false);
		}

		return isDestroyed;
	}

	/**
	 * Adds item unless a matching entry is already present, in which case that entry is removed,
	 * so an edge seen an even number of times ends up absent.
	 */
	private static void togglePresenceInVector(Vector<Coords> vect, Coords item) {
		Coords foundCoords = item.findIn(vect);
		if (foundCoords == null) {
			vect.add(item);
		} else {
			vect.remove(foundCoords);
		}
	}

	/**
	 * Each cell adds its left/right edges (x, x+1) and top/bottom edges (y, y+1). Edges shared by
	 * two cells toggle twice and vanish, leaving only the outline: for cells (0,0) and (1,0),
	 * vertical edges 0,1 and 1,2 reduce to 0 and 2. _coordinatesList and _position must be set
	 * first.
	 */
	private void buildSurroundings() {
		Assert.assertTrue(_coordinatesList != null && _coordinatesList.length != 0);

		_verticalBoundsCoords = new Vector<Coords>();
		_horizontalBoundsCoords = new Vector<Coords>();
		for (Coords coords : _coordinatesList) {
			for (int i = 0; i < 2; i++) {
				togglePresenceInVector(_verticalBoundsCoords,
						coords.plus(i, 0).plus(_position));

				togglePresenceInVector(_horizontalBoundsCoords,
						coords.plus(0, i).plus(_position));
			}
		}

	}

	/**
	 * Shape, position and slot are stored before the check, so a failed attempt still overwrites
	 * them but adds no cells; false lets callers retry with new values.
	 */
	public boolean place(int x, int y, Coords[] coordinatesList, int cloudSlotId) {
		boolean result = false;

		_coordinatesList = coordinatesList;
		_position.set(x, y);
		_cloudSlotId = cloudSlotId;

		if (placeIsAvailable(_position, _coordinatesList)) {
			for (Coords coords : _coordinatesList) {
				Coords cellpos = _position.plus(coords);

				Assert.assertTrue(cellpos.inSquare(Battlefield.AREA_WIDTH));
				Cell cell = _bf.getCell(cellpos);
				cell.setGroup(this);

				_cells.add(cell);
			}

			buildSurroundings();

			updateGroupIndicator();

			result = true;
		}

		return result;
	}

	/**
	 * Skips the availability check and always returns true, so any overlap depends entirely on the
	 * caller's layout.
	 */
	public boolean preplace(Coords[] coordinatesList, int cloudSlotId) {
		_coordinatesList = coordinatesList;
		_cloudSlotId = cloudSlotId;

		for (Coords coords : _coordinatesList) {
			Assert.assertTrue(coords.inSquare(Battlefield.AREA_WIDTH));
			Cell cell = _bf.getCell(coords);
			cell.setGroup(this);

			_cells.add(cell);
		}

		buildSurroundings();

		updateGroupIndicator();

		return true;
	}

	@SuppressLint("NewApi")
	private void updateGroupIndicator() {
		if (_coordinatesList.length > 0 && _cloudSlotId >= 0
				&& _cloudSlotId < GroupManager._cloudsSlotsIdList.length) {

			BitmapDrawable bm;
			// Cloud 0 is used when the game mode hides groups or when a destroyed group may be
			// shown. A found group uses the variant NB_COLOR_CLOUDS further on, e.g. getCloud(4 +
			// NB_COLOR_CLOUDS) for 4 cells. Otherwise the shape size selects the cloud.
			if (!GameActivity.instance._gameMode._canDisplayGroups
					|| (isDestroyed() && GameActivity.instance._gameMode._canDisplayDestroyedGroups)) {
				bm = _bm.getCloud(0);
			} else if (_foundGroup
					&& GameActivity.instance._gameMode._canDisplayFoundGroups) {
				bm = _bm.getCloud(_coordinatesList.length + BitmapManager.NB_COLOR_CLOUDS);
			} else {
				bm = _bm.getCloud(_coordinatesList.length);
			}

			int cloudSlot = GroupManager._cloudsSlotsIdList[_cloudSlotId];
			ViewCloud cloudSlotView = (ViewCloud) GameActivity.instance
					.findViewById(cloudSlot);
			if (cloudSlotView != null) {

				// setBackground exists from API 16 (JELLY_BEAN); older versions need
				// setBackgroundDrawable.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					cloudSlotView.setBackground(bm);
				} else {
					cloudSlotView.setBackgroundDrawable(bm);
				}
			}
		}
	}

	/**
	 * Fails if any target cell lies outside the square area, or if any cell in the 3x3 block
	 * around a target cell already has a group, so groups never touch, even diagonally. Neighbours
	 * outside the area are skipped.
	 */
	private boolean placeIsAvailable(Coords position, Coords[] coordinates) {
		boolean result = true;

		Assert.assertTrue(position.inSquare(Battlefield.AREA_WIDTH));
		Coords[] surroundings = { new Coords(1, 0), new Coords(-1, 0),
				new Coords(0, 1), new Coords(0, -1), new Coords(0, 0),
				new Coords(1, 1), new Coords(-1, 1), new Coords(1, -1),
				new Coords(-1, -1) };

		for (Coords coords : coordinates) {
			Coords coordsToCheck = coords.plus(position);
			if (coordsToCheck.inSquare(Battlefield.AREA_WIDTH)) {
				for (Coords col : surroundings) {
					Coords surroundingsToCheck = coordsToCheck.plus(col);
					if (surroundingsToCheck.inSquare(Battlefield.AREA_WIDTH)) {
						Cell cell = _bf.getCell(surroundingsToCheck);
						if (cell.getGroup() != null) {
							result = false;
							break;
						}
					}
				}
			} else {
				result = false;
			}

			// The inner break only ends the neighbour scan; this ends the outer loop.
			if (!result) {
				break;
			}
		}

		return result;
	}

	public boolean livingZombieIsPresent(Cell cell) {
		return _cells.contains(cell);
	}

	/**
	 * The first kill flips the group to found, switching its cloud to the found variant where the
	 * game mode allows it.
	 */
	public void removeZombie(Cell cell) {
		Assert.assertTrue(_cells.contains(cell));

		_cells.remove(cell);

		setFoundGroup();

	}

	public void setFoundGroup() {
		_foundGroup = true;

		updateGroupIndicator();
	}

	public void forceVisible(boolean visible) {
		_forceVisible = visible;

		if (_forceVisible) {
			setPaints(R.color.green);
		} else {
			setPaints(R.color.yellow);
		}
	}

	/**
	 * Shows surviving cells with the zombie bitmap and switches to the green forced-visible
	 * paints.
	 */
	public void showRemaining() {
		for (Cell cell : _cells) {
			cell.setBitmap(BitmapManager.CELL.ZOMBIE);
		}

		forceVisible(true);
	}

	@Override
	public void draw(Canvas canvas) {
		// Fills every cell of the full shape, dead or alive, then strokes the outline; bound
		// coordinates already include _position, so they scale straight to pixels.
		if (isDestroyed() || _forceVisible) {
			for (Coords c : this._coordinatesList) {
				RectF rect = _bf.getCell(c.plus(this._position)).getRectF();
				canvas.drawRect(rect, _innerPaint);
			}

			for (Coords c : _verticalBoundsCoords) {
				float x;
				float y;
				float x2;
				float y2;
				float cw = BitmapManager.instance.getCellSize();

				// A vertical bound runs down one cell from its corner: with cell size 40, corner
				// (2, 3) draws from (80, 120) to (80, 160).
				x = cw * c.x;
				x2 = cw * c.x;

				y = cw * c.y;
				y2 = cw * (c.y + 1);

				canvas.drawLine(x, y, x2, y2, _boundaryPaint);
			}

			for (Coords c : _horizontalBoundsCoords) {
				float x;
				float y;
				float x2;
				float y2;
				float cw = BitmapManager.instance.getCellSize();

				// A horizontal bound runs one cell to the right from its corner.
				x = cw * c.x;
				x2 = cw * (c.x + 1);

				y = cw * c.y;
				y2 = cw * c.y;

				canvas.drawLine(x, y, x2, y2, _boundaryPaint);
			}
		}
	}

	/**
	 * Creates blank groups bound to one battlefield; GroupManager passes it to readVector when
	 * restoring.
	 */
	static class Factory implements DataPersistence.Factory<Group> {
		Battlefield _bf;

		public Factory(Battlefield bf) {
			_bf = bf;
		}

		@Override
		public Group make() {
			return new Group(_bf);
		}

	}

	@Override
	public void readPersistence(DataPersistence persistenceInstance,
			String instanceIdPrefix) {
		// Live cells are stored apart from the shape, so zombies already removed stay removed
		// after a reload.
		_cells = _bf.getCells(persistenceInstance.readVector(instanceIdPrefix
				+ "Cells", new Coords.Factory()));
		persistenceInstance.read(instanceIdPrefix + "Position", _position);

		// Read the coordinates list
		Vector<Coords> coordsVector = persistenceInstance.readVector(
				instanceIdPrefix + "CoordsList", new Coords.Factory());
		_coordinatesList = new Coords[coordsVector.size()];
		_coordinatesList = coordsVector.toArray(_coordinatesList);

		// Set the cells group
		for (Coords c : _coordinatesList) {
			// Re-tags every cell of the full shape with this group.
			_bf.getCell(c.plus(_position)).setGroup(this);
		}

		// Build the frontiers
		buildSurroundings();

		// Restore the found state and the cloud slot
		_foundGroup = persistenceInstance.getPreference().getBoolean(
				instanceIdPrefix + "FoundGroup", false);
		// Found state and slot must be restored before updateGroupIndicator, which reads both.
		_cloudSlotId = persistenceInstance.getPreference().getInt(
				instanceIdPrefix + "CloudSlotId", -1);

		updateGroupIndicator();

		// Force visible
		_forceVisible = persistenceInstance.getPreference().getBoolean(
				instanceIdPrefix + "ForceVisible", false);
		// Reapplies the stored flag so the paints, which forceVisible recreates, match it.
		forceVisible(_forceVisible);
	}

	@Override
	public void writePersistence(DataPersistence persistenceInstance,
			String instanceIdPrefix) {
		// Keys mirror those in readPersistence; cells are written as coordinates through the
		// battlefield.
		persistenceInstance.writeVector(instanceIdPrefix + "Cells",
				_bf.getCoords(_cells));
		persistenceInstance.writeArray(instanceIdPrefix + "CoordsList",
				_coordinatesList);
		persistenceInstance.write(instanceIdPrefix + "Position", _position);

		persistenceInstance.getEditor().putInt(
				instanceIdPrefix + "CloudSlotId", _cloudSlotId);
		persistenceInstance.getEditor().putBoolean(
				instanceIdPrefix + "ForceVisible", _forceVisible);
		persistenceInstance.getEditor().putBoolean(
				instanceIdPrefix + "FoundGroup", _foundGroup);

	}
}
