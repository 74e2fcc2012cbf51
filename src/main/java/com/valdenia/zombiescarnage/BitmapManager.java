/*
 * Loads every cell image once into a map keyed by CELL, checking that each shares the first
 * image's square size. It also keeps cloud drawables keyed by an integer herd size. Construction
 * publishes the object as the static instance and reads resources and the scale ratio through
 * GameActivity.instance, so that activity must exist first. Callers fetch bitmaps with get and
 * clouds with getCloud. getBitmapId maps a bitmap back to its CELL ordinal by comparing object
 * identity against the same loaded bitmaps that get hands out.
 */
package com.valdenia.zombiescarnage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;

import junit.framework.Assert;

public class BitmapManager {
	/**
	 * NONE has no bitmap loaded, and getBitmapId also returns its ordinal when nothing matches.
	 */
	enum CELL {
		/**
		 * Ordinals are what getBitmapId returns, so inserting or reordering constants changes
		 * those ids; BOLT_MISS is also never loaded, so get returns null for it.
		 */
		NONE, GROUND, GROUND_NV, HIDDEN,
		ZOMBIE, ZOMBIE_NV,
		BOLT_MISS, GUN_MISS, RIFLE_MISS, SHOTGUN_MISS, PICKUP_MISS, BURN_MISS, BOMB_MISS,
		BOLT_HIT, GUN_HIT, RIFLE_HIT, SHOTGUN_HIT, PICKUP_HIT, BURN_HIT, BOMB_HIT, VIRUS_HIT,
		GUN_MOTION, RIFLE_MOTION, SHOTGUN_MOTION, BOMB_MOTION, BOLT_MOTION,
		ARROW_MOTION, EXPLOSIVECAR_MOTION, DRONE_MOTION, SNIPER_MOTION,
		PICKUP_MOTION_1, PICKUP_MOTION_2, PICKUP_MOTION_3, PICKUP_MOTION_4,
		PICKUP_MOTION_5, PICKUP_MOTION_6, PICKUP_MOTION_7, PICKUP_MOTION_8,
		RED_BORDERS,
		ZOMBIE_BACK
	}
 public final static int NB_COLOR_CLOUDS = 7;

 /**
  * Frame sequences stored as arrays of CELL; most of them hold a single frame.
  */
 public final static CELL[] CELLS_GROUND = {CELL.GROUND};
 public final static CELL[] CELLS_GROUND_NV = {CELL.GROUND_NV};

 public final static CELL[] CELLS_ZOMBIE = {CELL.ZOMBIE};
 public final static CELL[] CELLS_ZOMBIE_NV = {CELL.ZOMBIE_NV};

 public final static CELL[] CELLS_GUN_MISS = {CELL.GUN_MISS};
 public final static CELL[] CELLS_GUN_HIT = {CELL.GUN_HIT};

 public final static CELL[] CELLS_SHOTGUN_MISS = {CELL.SHOTGUN_MISS};
 public final static CELL[] CELLS_SHOTGUN_HIT = {CELL.SHOTGUN_HIT};

 public final static CELL[] CELLS_RIFLE_MISS = {CELL.RIFLE_MISS};
 public final static CELL[] CELLS_RIFLE_HIT = {CELL.RIFLE_HIT};

 public final static CELL[] CELLS_BURN_MISS = {CELL.BURN_MISS};
 public final static CELL[] CELLS_BURN_HIT = {CELL.BURN_HIT};

 public final static CELL[] CELLS_BOMB_MISS = {CELL.BOMB_MISS};
 public final static CELL[] CELLS_BOMB_HIT = {CELL.BOMB_HIT};

 public final static CELL[] CELLS_BOLT_HIT = {CELL.BOLT_HIT};

 public final static CELL[] CELLS_ARROW_MOTION = {CELL.ARROW_MOTION};
 public final static CELL[] CELLS_EXPLOSIVECAR_MOTION = {CELL.EXPLOSIVECAR_MOTION};
 /**
  * The drone sequence holds the same frame twice.
  */
 public final static CELL[] CELLS_DRONE_MOTION = {CELL.DRONE_MOTION, CELL.DRONE_MOTION};

 public final static CELL[] CELLS_VIRUS_HIT = {CELL.VIRUS_HIT};

 public final static CELL[] CELLS_PICKUP_HIT = {CELL.PICKUP_HIT};
 public final static CELL[] CELLS_PICKUP_MISS = {CELL.PICKUP_MISS};
 /**
  * Eight pickup frames in ascending order, starting with PICKUP_MOTION_1.
  */
 public final static CELL[] CELLS_PICKUP_MOTION = {CELL.PICKUP_MOTION_1, CELL.PICKUP_MOTION_2,
  CELL.PICKUP_MOTION_3, CELL.PICKUP_MOTION_4, CELL.PICKUP_MOTION_5, CELL.PICKUP_MOTION_6,
  CELL.PICKUP_MOTION_7, CELL.PICKUP_MOTION_8};
 
 /**
  * Set by the constructor, so the most recently constructed manager replaces any earlier one.
  */
 public static BitmapManager instance = null;

 /**
  * _cellSizeOrig is the pixel width of the first loaded image and serves as a not-yet-set flag
  * while it is 0; _cellSizeScaled is that width times the activity's ratio.
  */
 private int _cellSizeOrig, _cellSizeScaled;
 private Context _context = null;
 /** All cell bitmaps */
 private HashMap<CELL, Bitmap> _cellBitmaps = null;

 /**
  * Cloud drawables keyed by herd size; only the keys -1, 0 and 2 to 15 are present.
  */
 private HashMap<Integer, BitmapDrawable> _cloudsPerSize = null;

 public BitmapManager(Context context) {

	 _context = context;
	 // The instance is published before any image loads, while the maps are still being filled.
	 instance = this;
	 _cellBitmaps = new HashMap<CELL, Bitmap>();

	 // Ground
	 _cellBitmaps.put(CELL.GROUND, loadCellImage(R.drawable.cell_ground));
	 _cellBitmaps.put(CELL.GROUND_NV, loadCellImage(R.drawable.cell_ground_nv));
	 _cellBitmaps.put(CELL.HIDDEN, loadCellImage(R.drawable.cell_hidden));

	 // Characters
	 _cellBitmaps.put(CELL.ZOMBIE, loadCellImage(R.drawable.cell_zombie));
	 _cellBitmaps.put(CELL.ZOMBIE_NV, loadCellImage(R.drawable.cell_zombie_nv));

	 // Weapons
	 _cellBitmaps.put(CELL.GUN_MISS, loadCellImage(R.drawable.cell_gun_miss));
	 _cellBitmaps.put(CELL.GUN_HIT, loadCellImage(R.drawable.cell_gun_hit));
  _cellBitmaps.put(CELL.GUN_MOTION, loadCellImage(R.drawable.cell_gun_motion));
	 _cellBitmaps.put(CELL.RIFLE_MISS, loadCellImage(R.drawable.cell_rifle_miss));
	 _cellBitmaps.put(CELL.RIFLE_HIT, loadCellImage(R.drawable.cell_rifle_hit));
  _cellBitmaps.put(CELL.RIFLE_MOTION, loadCellImage(R.drawable.cell_rifle_motion));
	 _cellBitmaps.put(CELL.SHOTGUN_MISS, loadCellImage(R.drawable.cell_shotgun_miss));
	 _cellBitmaps.put(CELL.SHOTGUN_HIT, loadCellImage(R.drawable.cell_shotgun_hit));
  _cellBitmaps.put(CELL.SHOTGUN_MOTION, loadCellImage(R.drawable.cell_shotgun_motion));
  _cellBitmaps.put(CELL.BURN_MISS, loadCellImage(R.drawable.cell_burn_miss));
  _cellBitmaps.put(CELL.BURN_HIT, loadCellImage(R.drawable.cell_burn_hit));
  _cellBitmaps.put(CELL.BOMB_MISS, loadCellImage(R.drawable.cell_bomb_miss));
  _cellBitmaps.put(CELL.BOMB_HIT, loadCellImage(R.drawable.cell_bomb_hit));
  _cellBitmaps.put(CELL.BOMB_MOTION, loadCellImage(R.drawable.cell_bomb_motion));
  _cellBitmaps.put(CELL.BOLT_HIT, loadCellImage(R.drawable.cell_bolt_hit));
  _cellBitmaps.put(CELL.BOLT_MOTION, loadCellImage(R.drawable.cell_bolt_motion));
  _cellBitmaps.put(CELL.ARROW_MOTION, loadCellImage(R.drawable.cell_arrow_motion));
  _cellBitmaps.put(CELL.EXPLOSIVECAR_MOTION,
    loadCellImage(R.drawable.cell_explosive_car_motion));
  _cellBitmaps.put(CELL.DRONE_MOTION, loadCellImage(R.drawable.cell_drone_motion));
  _cellBitmaps.put(CELL.SNIPER_MOTION, loadCellImage(R.drawable.cell_sniper_motion));

  // Virus
  _cellBitmaps.put(CELL.VIRUS_HIT, loadCellImage(R.drawable.cell_virus_hit));

  // Pickup
  _cellBitmaps.put(CELL.PICKUP_HIT, loadCellImage(R.drawable.cell_pickup_hit));
  _cellBitmaps.put(CELL.PICKUP_MISS, loadCellImage(R.drawable.cell_pickup_miss));
  _cellBitmaps.put(CELL.PICKUP_MOTION_1, loadCellImage(R.drawable.cell_pickup1));
  _cellBitmaps.put(CELL.PICKUP_MOTION_2, loadCellImage(R.drawable.cell_pickup2));
  _cellBitmaps.put(CELL.PICKUP_MOTION_3, loadCellImage(R.drawable.cell_pickup3));
  _cellBitmaps.put(CELL.PICKUP_MOTION_4, loadCellImage(R.drawable.cell_pickup4));
  _cellBitmaps.put(CELL.PICKUP_MOTION_5, loadCellImage(R.drawable.cell_pickup5));
  _cellBitmaps.put(CELL.PICKUP_MOTION_6, loadCellImage(R.drawable.cell_pickup6));
  _cellBitmaps.put(CELL.PICKUP_MOTION_7, loadCellImage(R.drawable.cell_pickup7));
  _cellBitmaps.put(CELL.PICKUP_MOTION_8, loadCellImage(R.drawable.cell_pickup8));

  // Tuto
  _cellBitmaps.put(CELL.RED_BORDERS, loadCellImage(R.drawable.cell_red_borders));

  _cellBitmaps.put(CELL.ZOMBIE_BACK, loadCellImage(R.drawable.cell_zombie_back));

  _cloudsPerSize = new HashMap<Integer, BitmapDrawable>();
  // Key -1 maps to the empty drawable and there is no key 1; keys 9 to 15 hold the g-suffixed
  // drawables of clouds 2 to 8, each 7 above its plain counterpart.
  _cloudsPerSize.put(-1, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.empty)));
  _cloudsPerSize.put(0, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud0)));
  _cloudsPerSize.put(2, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud2)));  
  _cloudsPerSize.put(3, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud3)));
  _cloudsPerSize.put(4, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud4)));
  _cloudsPerSize.put(5, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud5)));
  _cloudsPerSize.put(6, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud6)));
  _cloudsPerSize.put(7, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud7)));
  _cloudsPerSize.put(8, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud8)));
  
  _cloudsPerSize.put(9,  ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud2g)));  
  _cloudsPerSize.put(10, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud3g)));
  _cloudsPerSize.put(11, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud4g)));
  _cloudsPerSize.put(12, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud5g)));
  _cloudsPerSize.put(13, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud6g)));
  _cloudsPerSize.put(14, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud7g)));
  _cloudsPerSize.put(15, ((BitmapDrawable)GameActivity.instance.getResources().getDrawable(R.drawable.cloud8g)));
 }

 public BitmapDrawable getCloud(int herdSize) {
  // Any herd size without an entry, such as 1 or 16, fails this assertion instead of returning
  // null.
  Assert.assertTrue(_cloudsPerSize.containsKey(herdSize));
  return _cloudsPerSize.get(herdSize);
 }

 /**
  * Scaled size: a 64-pixel source at a ratio of 1.5 gives 96, while the loaded bitmaps keep their
  * _cellSizeOrig size.
  */
 public int getCellSize() { return _cellSizeScaled; }

 /**
  * Returns null for any CELL that the constructor never put in the map.
  */
 public Bitmap get(CELL p_name) { return _cellBitmaps.get(p_name); }

 /** Returns the ordinal of the cell type owning the given bitmap, or 0 if none */
 public int getBitmapId(Bitmap bitmap) {
  // Walks the constants in ordinal order and compares references, not pixels, so an equal-looking
  // copy of a loaded bitmap does not match; no match yields 0, the same value as NONE.
  int res = 0;
  for (CELL keyCell : CELL.values()) {
   if (_cellBitmaps.get(keyCell) == bitmap) {
    res = keyCell.ordinal(); 
    break;
   }
  }
  return res;
 }
 
 /**
  * Every cell image currently loads with a rotation of 0.
  */
 private Bitmap loadCellImage(int p_id) { return loadCellImageWithRotation(p_id, 0); }
 private Bitmap loadCellImageWithRotation(int p_id, float p_rotation) {
  BitmapDrawable drawable = ((BitmapDrawable)_context.getResources().getDrawable(p_id));
  Bitmap currentBmp = drawable.getBitmap();
  
  // The first call records the size and returns the decoded bitmap as it is; each later call
  // checks for the same square size and passes the bitmap through createBitmap with the rotation
  // matrix.
  if (_cellSizeOrig == 0) {
   _cellSizeOrig = currentBmp.getWidth();
   Assert.assertTrue(_cellSizeOrig == currentBmp.getHeight());
   // The cast truncates: a 50-pixel source at a ratio of 1.25 gives 62.5, which is stored as 62.
   _cellSizeScaled = (int)(_cellSizeOrig*GameActivity.instance._ratio);
  }
  else {
   Assert.assertEquals(currentBmp.getWidth(), _cellSizeOrig);
   Assert.assertEquals(currentBmp.getHeight(), _cellSizeOrig);
   
   Matrix matrix = new Matrix();
   matrix.postRotate(p_rotation);
   // Filtering is on; with rotation 0, as every current call uses, the result keeps the
   // _cellSizeOrig square.
   currentBmp = Bitmap.createBitmap(currentBmp, 0, 0, _cellSizeOrig, _cellSizeOrig, matrix, true);
  }

  return currentBmp;
 }
}
