/*
 * Draws a square grid of AREA_WIDTH by AREA_WIDTH cells over a background bitmap and turns touches
 * into a selection center measured in cells. Each touch, move, weapon change or offset goes
 * through updateSelection, which asks the current weapon to refresh the selection and then
 * invalidates. onDraw then repaints the cells, tints the members of _selectedCells, draws the
 * extra displayables and outlines the center. Tutorial state can disable input, pin the center to
 * one forced cell and draw a pointing hand. Aiming removes a zombie from its group, marks its cell
 * and posts the activity's shoot runnable, and cells and center are saved and restored through
 * DataPersistence under a caller prefix.
 */
package com.valdenia.zombiescarnage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

import junit.framework.Assert;

public class Battlefield extends View implements DataPersistence.Persistable {

	 /** Size of the area */
	 static final int AREA_WIDTH = 10;
	 /** Size of the array */
	 static final int ARRAY_SIZE = AREA_WIDTH * AREA_WIDTH;

	 /**Array of all cells */
	 Vector<Cell> _cellArray = null;
	 /* Array of selected cells */
	 Vector<Cell> _selectedCells = null;
	 /** Coordinates of the center of the selection */
	 Coords _selectionCenter = null;
	 /** Current weapon to be used */
	 Weapon _currentWeapon = null;
	 /** Paint used to show selected cells */
	 private Paint _selectedPaint = null;
	 /** Paint used to show selection center */
	 private Paint _selectionCenterPaint = null;
	 /** Background drawable */
	 private BitmapDrawable _backgroundDrawable = null;

	 /**
	  * White paint used only to draw the tutorial hand bitmap.
	  */
	 private Paint _tutoPaint = null;
	 private Bitmap _tutoHandBitmap = null;
	 /**
	  * Hand position is in cell units, not pixels: onDraw multiplies by Cell.cellSize, so (2,3)
	  * puts the top-left of the hand at pixel (2*cellSize, 3*cellSize).
	  */
	 protected int _xHandTuto = 0;
	 protected int _yHandTuto = 0;
	 /**
	  * While true, onDraw paints the hand last, above every other layer.
	  */
	 protected boolean _isActiveTutoHand = false;
	 /**
	  * When true, onTouchEvent shows a warning and rejects every touch instead of moving the
	  * selection.
	  */
	 protected boolean _isDisabled = false;
	 /**
	  * When true, a touch may only move the selection center onto (_xForcedTuto, _yForcedTuto),
	  * and any other cell reverts it.
	  */
	 protected boolean _isForcedCell = false;
	 /**
	  * -1 marks no forced cell; enable() restores this value together with _yForcedTuto.
	  */
	 protected int _xForcedTuto = -1;
	 protected int _yForcedTuto = -1;
	 /**
	  * Cell whose zombie was last aimed at; shootBackZombie reads it later, and nothing in this
	  * class clears it.
	  */
	 protected Cell _aimedCell = null;

	 /** List of all displayable objects */
	 private Vector<Displayable> _displayableList = null;
	 /** Saves the last known selection center */
	 private Coords _previousSelectionCenter = new Coords();
	 /** True if has moved */
	 private boolean _hasMoved = false;

	 /** Reference to the main activity */
	 GameActivity _activity;

	 //********************************************************
	 public Battlefield(Context context, AttributeSet attrs) {
	  super(context, attrs);
	  // The view must be inflated from a GameActivity, because any other context makes this cast
	  // throw.
	  _activity = (GameActivity)context;

	  // Create containers
	  _cellArray = new Vector<Cell>(ARRAY_SIZE);
		// Start the center in the middle of the grid: 10/2 gives cell (5,5).
		_selectionCenter = new Coords(AREA_WIDTH/2, AREA_WIDTH/2);
	  _selectedCells = new Vector<Cell>();
	  _displayableList = new Vector<Displayable>();

	  // Selection paint
	  Assert.assertNull(_selectedPaint);
	  _selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	  // Alpha 0x80 gives a half-transparent white fill, so a selected cell's own bitmap stays
	  // visible under the tint.
	  _selectedPaint.setARGB(0x80, 0xFF, 0xFF, 0xFF);

	  // Selection center paint
	  Assert.assertNull(_selectionCenterPaint);
	  _selectionCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	  _selectionCenterPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
	  // Stroke only, so the center cell gets an opaque white outline over whatever lies beneath
	  // it.
	  _selectionCenterPaint.setStyle(Paint.Style.STROKE);

	  // Create grass cells
	  for (int i = 0; i < ARRAY_SIZE; ++i)
	   _cellArray.add(new Cell(i%AREA_WIDTH, i/AREA_WIDTH));
	  
	  // Create background
	  _backgroundDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.battlefield);
	  // Bounds match the size set in onMeasure so the background fills exactly the grid;
	  // Cell.cellSize must already be set when this runs.
	  _backgroundDrawable.setBounds(0, 0, Cell.cellSize*AREA_WIDTH, Cell.cellSize*AREA_WIDTH);

	  // Tutorial hand
	  Assert.assertNull(_tutoPaint);
	  _tutoPaint = new Paint(Paint.ANTI_ALIAS_FLAG); 
	  _tutoPaint.setColor(getResources().getColor(R.color.white));
	  _tutoPaint.setAntiAlias(true);
	  Bitmap decodedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.finger);
	  // The hand is scaled to two cells square, so when drawn at (x,y) it covers cells x to x+1
	  // and y to y+1.
	  _tutoHandBitmap = Bitmap.createScaledBitmap(decodedBitmap, Cell.cellSize*2, Cell.cellSize*2, true);
	 }

	 //********************************************************
	 void addDisplayable(Vector<Displayable> p_displayableList) {
  // Entries are appended and stay until wipe clears the whole list, and each one is drawn on every
  // onDraw after the cells.
  _displayableList.addAll(p_displayableList);
	 }

	 //********************************************************
	 public Vector<Cell> getCells(Vector<Coords> p_coords) {
	  // The output keeps the input order and size, one cell per coordinate, duplicates included.
	  Vector<Cell> result = new Vector<Cell>();
	  for (Coords coord : p_coords)
	   result.add(getCell(coord));
	  return result;
	 }
	 
	 //********************************************************
 	 public Vector<Coords> getCoords(Vector<Cell> p_cells) {
 	  Vector<Coords> result = new Vector<Coords>();
 	  for (Cell cell : p_cells)
 	   result.add(cell.getCoords());
 	  return result;
 	 }
  
	 //********************************************************
	 public Cell getCell(int p_xCoord, int p_yCoord) {
	  // Row-major index matching the constructor, which builds cell i at (i%AREA_WIDTH,
	  // i/AREA_WIDTH): (3,4) gives 3+4*10=43, and index 43 gives back (3,4).
	  int index = p_xCoord+p_yCoord*AREA_WIDTH;
	  Assert.assertTrue(p_xCoord >= 0 && p_xCoord <= AREA_WIDTH && p_yCoord >= 0 && p_yCoord <= AREA_WIDTH);
	  Assert.assertTrue(index >= 0 && index < _cellArray.size());
	  return _cellArray.get(p_xCoord + p_yCoord * AREA_WIDTH);
	 }

	 //********************************************************
	 public Cell getCell(Coords p_coords) {
	  return getCell(p_coords.x, p_coords.y);
	 }

  //**********************************************************
	 public void setTutoCell(int xCoord, int yCoord, boolean p_isForcedCell) {
	  // Marks the cell with a transient red border and records it as the tutorial target; when
	  // p_isForcedCell is true, onTouchEvent accepts only this cell as the new center.
	  Cell cell = getCell(xCoord, yCoord);
	  cell.setTransientBitmap(BitmapManager.CELL.RED_BORDERS);
   invalidate();
   _isForcedCell = p_isForcedCell;
   _xForcedTuto = xCoord;
   _yForcedTuto = yCoord;
	 }
	 
	 //**********************************************************
	 public void showHand(int xCoord, int yCoord) {
	  _xHandTuto = xCoord;
	  _yHandTuto = yCoord;
	  _isActiveTutoHand = true;
	  invalidate();
	 }
	 
	 //**********************************************************
	 public void hideHand() {
	  _isActiveTutoHand = false;
	  invalidate();
	 }
	 
	 //**********************************************************
	 public void disable() {
	  // Disabling leaves the forced-cell state untouched; only enable() resets it.
	  _isDisabled = true;
	 }

	 //**********************************************************
	 public void enable() {
	  _isDisabled = false;
	  // Re-enabling also drops any forced tutorial cell, so later touches may go anywhere.
	  _isForcedCell = false;
	  _xForcedTuto = -1;
	  _yForcedTuto = -1;
	 }

	 //********************************************************
	 /** Wipe the battlefield */
	 public void wipe() {
	  // Clears the selection, the cell contents and the displayables and recenters, but leaves the
	  // weapon, the aimed cell and the tutorial flags as they are.
	  _selectedCells.clear();
	  _selectionCenter.set(AREA_WIDTH/2, AREA_WIDTH/2);
	  for (int i = 0; i < ARRAY_SIZE; ++i)
	   _cellArray.get(i).clear();

    _displayableList.clear();
	  invalidate();
	 }

	 //********************************************************
	 public boolean shootRemainingZombies() {
	  boolean result = false;
	  // Scans cells in index order and aims at most one zombie per call, the first living one
	  // found; false means no cell had one.
	  for (Cell cell : _cellArray) {
	   if (aimZombie(cell, 100)) {
	    result = true;
	    break;
	   }
	  }
	  return result;
	 }

	 //********************************************************
	 public boolean aimZombie(Cell p_cell, int p_vibrationTime) {
	  boolean result = false;
	  Group group = p_cell.getGroup();
	  // A cell without a group or without a living zombie is left unchanged and yields false.
	  if (group != null && group.livingZombieIsPresent(p_cell)) {
	   // The zombie is removed from its group at once; only the visual shot waits for the delayed
	   // runnable.
	   group.removeZombie(p_cell);
	   p_cell.removeTransientBitmap();
    _aimedCell = p_cell;
    // The transient marker is dropped and the red border becomes the cell's regular bitmap until
    // shootBackZombie replaces it with ZOMBIE_BACK.
    p_cell.setBitmap(BitmapManager.CELL.RED_BORDERS);
	   invalidate();
    // Runs the game mode's _shootZombie runnable on the activity's handler 400 ms later.
    GameActivity.instance._handler.postDelayed(GameActivity.instance._gameMode._shootZombie, 400L);
    result = true;
	  }
	  return result;
	 }

	 //********************************************************
	 public void shootBackZombie() {
	  if (_aimedCell != null) {
	   Group group = _aimedCell.getGroup();
	   if (group != null) {
	    // This only acts while the aimed cell still has a group, and it vibrates for 100 ms only
	    // when the activity's _isVibrating equals 1.
	    _aimedCell.setBitmap(BitmapManager.CELL.ZOMBIE_BACK);
	    invalidate();
	    if (GameActivity.instance._isVibrating==1)
	     GameActivity.instance.vibrate(100);
	   }
	  }
	 }

	 //********************************************************
	 @SuppressLint("WrongCall")
	 protected void onDraw(Canvas canvas) {
	  // Layer order matters: background first, then each cell with its selection tint, then the
	  // displayables, then the center outline, then the hand, each painted over the previous one.
	  _backgroundDrawable.draw(canvas);

	  for (int i = 0, len = _cellArray.size(); i < len; ++i) {
	   Cell cell = _cellArray.elementAt(i);
	   cell.onDraw(canvas);
	   // isSelectedCell is a linear Vector search, so each frame costs up to 100 times the
	   // selection size.
	   if (isSelectedCell(cell))
	       canvas.drawRect(cell.getRectF(), _selectedPaint);
	  }

	  for (Displayable displayable : _displayableList) {
	   displayable.draw(canvas);
	  }
 
     // The center outline appears only while the weapon has selected at least one cell.
     if (!_selectedCells.isEmpty())
         canvas.drawRect(getCell(_selectionCenter).getRectF(), _selectionCenterPaint);
     
     if (_isActiveTutoHand) {
      canvas.drawBitmap(_tutoHandBitmap,
         _xHandTuto*Cell.cellSize, _yHandTuto*Cell.cellSize,
         _tutoPaint);
     }
	 }

	 //********************************************************
	 public boolean isSelectedCenterAtForcedCoords() {
	  // With no forced cell both targets are -1, so this is false for any center with non-negative
	  // coordinates.
	  return _selectionCenter.x == _xForcedTuto && _selectionCenter.y == _yForcedTuto;
	 }

	 //********************************************************
	 public boolean onTouchEvent(MotionEvent event) {
	  // Returning false on a disabled touch also tells Android not to send the rest of that
	  // gesture to this view.
	  if (_isDisabled) {
	   GameActivity.instance.showWarning();
	   return false;
	  }
	  
	  if (event.getAction() == MotionEvent.ACTION_DOWN) {
    // The center is saved at the start of a gesture so later moves can be detected and a rejected
    // forced-cell touch can be undone.
    _previousSelectionCenter.set(_selectionCenter);
	   _hasMoved = false;
	  }

	  if (event.getAction() == MotionEvent.ACTION_MOVE ||
	      event.getAction() == MotionEvent.ACTION_DOWN) {

	   // Integer division turns pixels into cell coordinates: with a cell size of 48, a touch at
	   // (130, 200) gives cell (2, 4). forceInSquare with AREA_WIDTH is applied before the center
	   // is used.
	   _selectionCenter.set((int)event.getX()/Cell.cellSize, (int)event.getY()/Cell.cellSize);
	   _selectionCenter.forceInSquare(AREA_WIDTH);

	   // The comparison is with the center saved at the last DOWN, so even a DOWN on a cell other
	   // than the old center counts as moved, and the following UP will not tap.
	   if (!_selectionCenter.equals(_previousSelectionCenter))
	    _hasMoved = true;

	   // Add the check for forcing player to click on certain cells.
	   if (_isForcedCell && !isSelectedCenterAtForcedCoords()) {
	    // A forced cell reverts any other center to the saved one but keeps _hasMoved set, so the
	    // UP after such a drag is still not treated as a tap.
	    _selectionCenter.set(_previousSelectionCenter);
     GameActivity.instance.showWarning();
	   }

	   // Update new position
	   updateSelection();

	  } else if (event.getAction() == MotionEvent.ACTION_UP) {

	   // Update selection only if center did not move
	   if (!_hasMoved) {
	    // Dispatch a tap
	    updateSelection();
	   } else {
	    // After a drag the selection was already updated on each move, so UP only reports the
	    // event as unhandled.
	    return false;
	   }
	  } else {
	   // Other actions, such as cancel, are left unhandled.
	   return false;
	  }

	  return true;
	 }

	 //********************************************************
	 /** Move selection center by offset */
	 public void moveSelectionCenter(Coords p_offset) {
	  // Offset moves go straight through forceInSquare and updateSelection, without the
	  // forced-cell check that touches get.
	  _selectionCenter = _selectionCenter.plus(p_offset);
	  _selectionCenter.forceInSquare(AREA_WIDTH);

	  updateSelection();
	 }

	 //********************************************************
	 public void setCurrentWeapon(Weapon p_weapon) {
	  _currentWeapon = p_weapon;
	  // Changing weapon refreshes the selection at once for the new weapon, around the unchanged
	  // center.
	  updateSelection();
	 }

	 //********************************************************
	 private void updateSelection() {
	  // With no weapon set, the selection is left as it is and only a redraw is requested.
	  if (_currentWeapon != null)
	   _currentWeapon.updateSelectedCells();
	  invalidate();
	 }

	 //********************************************************
	 protected void onMeasure(int widthMeasureSpec,	int heightMeasureSpec) {	  
	  // Requested measure specs are ignored; the view is always AREA_WIDTH cells square, the same
	  // size as the background bounds.
	  setMeasuredDimension(Cell.cellSize * AREA_WIDTH, Cell.cellSize * AREA_WIDTH);  
	 }

	 //********************************************************
	 public boolean isSelectedCell(Cell p_cell) { return _selectedCells.contains(p_cell); }

	 //********************************************************
	 //****************      PERSISTENCE       ****************
	 //********************************************************
	 public void readPersistence(DataPersistence p_persistence,	String p_prefix) {
	  // Keys must match writePersistence exactly; data is read into the existing cell vector and
	  // the existing center Coords.
	  p_persistence.readIntoVector(p_prefix + "Cells", _cellArray);
	  p_persistence.read(p_prefix + "SelectionCenter", _selectionCenter);
	 }

	 //********************************************************
	 public void writePersistence(DataPersistence p_persistence, String p_prefix) {
	  p_persistence.writeVector(p_prefix + "Cells", _cellArray);
	  p_persistence.write(p_prefix + "SelectionCenter", _selectionCenter);
	 }
 }
