/*
 * Base weapon that holds ammo, selection and tutorial state, a pattern of cell offsets around the
 * battlefield's selection center, and the bitmap lists used for hits and misses; it keeps its
 * ViewWeapon slot in sync through updateView. buildWeapon maps each WEAPON value to its subclass.
 * Clicking a slot makes that weapon current in the game mode. updateSelectedCells projects the
 * offsets onto battlefield cells, and fired spends one ammo, clears the selection and posts a
 * FireAnimation built with this weapon onto the activity's handler. Subclasses change behaviour
 * through getOffsets, buildFireAnimation, shootCell, postShootCell and specificFire. Ammo and the
 * offsets index are saved under a caller-given key prefix.
 */
package com.valdenia.zombiescarnage;

import android.content.res.Resources;
import android.view.View;

import junit.framework.Assert;

public class Weapon implements DataPersistence.Persistable {
	public enum WEAPON { NONE, GUN, RIFLE, SHOTGUN, MOLOTOV, BINOCULARS, CROSSBOW, EXPLODINGBOW, JERRYCAN, EXPLOSIVECAR, SNIPER, DRONE, MACHINEGUN, VIRUS, PICKUP };

	/**
	 * Offsets relative to the selection center; some subclasses pass a one-element array and
	 * compute their pattern in getOffsets.
	 */
	protected Coords[] _offsetsArray = null;
	/**
	 * Picks entries from the hit and miss lists modulo their length; it is saved and restored with
	 * the ammo.
	 */
	protected int _offsetsIdx = 0;
	protected int _bitmapsIdx = 0;
	protected int _ammo = 0;
	protected WEAPON _weaponId = WEAPON.NONE;
	protected ViewWeapon _view = null;
	protected Resources _res = null;
	protected GameActivity _main = null;
	protected boolean _selected = false;
	protected int _actionStringId = 0;
	protected int _vibrationTime = 0;
	protected int _animationTime = 0;
	protected FireAnimation _fireAnimation = null;
	/**
	 * False for scouting weapons such as binoculars and the drone, which do not count toward
	 * Stats._nbShots.
	 */
	protected boolean _isShootingWeapon = true;
	protected boolean _isDisabled = false;
	public boolean _isForcedForTuto = false;
	protected BitmapManager.CELL[] _hitBitmapIdList;
	protected BitmapManager.CELL[] _missedBitmapIdList;

	protected Weapon(GameActivity main, WEAPON weaponId, Coords[] offsetsArray, int viewId, int vibrationTime, int animationTime, BitmapManager.CELL[] hitBitmapIdList, BitmapManager.CELL[] missedBitmapIdList) {
		_weaponId = weaponId;
		_offsetsArray = offsetsArray;
		_ammo = 0;
		_hitBitmapIdList = hitBitmapIdList;
		_missedBitmapIdList = missedBitmapIdList;
		_vibrationTime = vibrationTime;
		_animationTime = animationTime;
		// A nonzero viewId binds the on-screen slot; clicking it makes this the current weapon.
		if (viewId != 0) {
			_view = (ViewWeapon)main.findViewById(viewId);
			_view.setOnClickListener(new WeaponClickListener(this));
			_view.setTypeface(GameActivity._stencilFont);
		}
		_main = main;
		_res = main.getResources();
		updateView();
	}
	
	/**
	 * Any value not listed, including NONE, yields a WeaponNone.
	 */
	static Weapon buildWeapon(WEAPON type, GameActivity main, int viewId) {
		Weapon result;
		switch (type) {
		case GUN:
			result = new WeaponGun(main, viewId);
			break;
		case RIFLE:
			result = new WeaponRifle(main, viewId);
			break;
		case SHOTGUN:
			result = new WeaponShotgun(main, viewId);
			break;
		case MOLOTOV:
			result = new WeaponMolotov(main, viewId);
			break;
		case BINOCULARS:
			result = new WeaponBinoculars(main, viewId);
			break;
		case CROSSBOW:
			result = new WeaponCrossbow(main, viewId);
			break;
		case EXPLODINGBOW:
			result = new WeaponExplodingBow(main, viewId);
			break;
		case JERRYCAN:
			result = new WeaponJerrycan(main, viewId);
			break;
		case EXPLOSIVECAR:
			result = new WeaponExplosiveCar(main, viewId);
			break;
		case SNIPER:
			result = new WeaponSniper(main, viewId);
			break;
		case DRONE:
			result = new WeaponDrone(main, viewId);
			break;
		case MACHINEGUN:
			result = new WeaponMachineGun(main, viewId);
			break;
		case VIRUS:
			result = new WeaponVirus(main, viewId);
			break;
		case PICKUP:
			result = new WeaponPickup(main, viewId);
			break;
		default:
			result = new WeaponNone(main, viewId);
			break;
		}
		return result;
	}

	public int getViewId() {
		// Requires a bound view; otherwise the assertion throws.
		Assert.assertNotNull(_view);
		return _view.getId();
	}

	public int getActionStringId() {
		return _actionStringId;
	}
	
	public WEAPON getId() {
		return _weaponId;
	}

	public Coords[] getOffsets() {
		return _offsetsArray;
	}

	// Ammo
	public void setAmmo(int ammo) {
		_ammo = ammo;
		updateView();
	}

	public void setForcedForTuto() {
		_isForcedForTuto = true;
		_view.setForcedForTuto();
	}
	
	public int getRemainingAmmo() {
		return _ammo;
	}

	// Selection
	public void select(boolean isSelected) {
		_selected = isSelected;
		updateView();
	}
	
	public void disable() {
		_isDisabled = true;
	}
	
	public void enable() {
		_isDisabled = false;
	}
	
	public boolean isDisabled() {
		return _isDisabled;
	}
	// Firing 

	protected void vibrate() {
		// Vibrates only when the setting equals 1 and this weapon has a nonzero duration.
		if ((GameActivity.instance._isVibrating == 1) && (_vibrationTime != 0)) {
			GameActivity.instance.vibrate(_vibrationTime);
		}
	}

	/**
	 * Default hook: does nothing extra and returns true; WeaponExplodingBow overrides it to splash
	 * neighbours.
	 */
	protected boolean specificFire(Cell c) {
		return true;
	}

	protected void shootCell(Cell c) {
	}

	/**
	 * Clears the cell's transient image and returns true only if a living zombie was there and
	 * removed. The hit or miss mark replaces the current bitmap only when the current ordinal is
	 * lower, so a higher-ranked mark is never downgraded; for example, _offsetsIdx 5 with a
	 * two-entry list uses entry 1.
	 */
	protected boolean postShootCell(Cell c) {
		boolean thereIsZombie = false;
		Group group = c.getGroup();
		c.removeTransientBitmap();
		if (group != null) {
			if (group.livingZombieIsPresent(c)) {
				thereIsZombie = true;
				group.removeZombie(c);
			}
			if (c.getBitmapId() < _hitBitmapIdList[_offsetsIdx % _hitBitmapIdList.length].ordinal()) {
				c.setBitmap(_hitBitmapIdList[_offsetsIdx % _hitBitmapIdList.length]);
			}
		} else if (c.getBitmapId() < _missedBitmapIdList[_offsetsIdx % _missedBitmapIdList.length].ordinal()){
			c.setBitmap(_missedBitmapIdList[_offsetsIdx % _missedBitmapIdList.length]);
		}
		return thereIsZombie;
	}

	protected void initDisappearance(Cell c) {}
	
	protected FireAnimation buildFireAnimation(Coords selectionCenter, int numberOfCells) {
		return new FireAnimation(this, selectionCenter, numberOfCells, _animationTime);
	}
	
	public void fired() {
		// Precondition: at least one round; junit's Assert throws otherwise.
		Assert.assertTrue(_ammo > 0);
		Battlefield bf = _main._battlefield;
		// The cell count is taken before clearing, because the animation needs it once the
		// selection is gone.
		int numberOfCells = bf._selectedCells.size();
		bf._selectedCells.clear();
		bf.invalidate();
		_ammo--;
		if (_isShootingWeapon) {
			Stats.instance._nbShots++;
		}
		vibrate();
		updateView();
		// The animation uses the selection center as it is now and runs later on the handler's
		// thread.
		_fireAnimation = buildFireAnimation(bf._selectionCenter, numberOfCells);
		_main._handler.post(_fireAnimation);
		return;
	}
	
	/**
	 * Rebuilds the battlefield's selected cells from the offsets. Any cell that falls outside the
	 * AREA_WIDTH square is dropped, so near an edge fewer cells are selected than there are
	 * offsets.
	 */
	public void updateSelectedCells() {
		Battlefield bf = _main._battlefield;
		bf._selectedCells.clear();
		// apply offsets on selected cells in order to get click area on battlefield
		for (Coords offset: getOffsets()) {
			Coords coord = offset.plus(bf._selectionCenter);
			
			if (!coord.inSquare(Battlefield.AREA_WIDTH)) {
				continue;
			}
			bf._selectedCells.add(bf.getCell(coord));
		}
	}

	// Display an updated weapon view depending on the selection status and the remaining ammo
	protected void updateView() {
		// Zero ammo counts as "no ammo", which gives a black border when selected.
		_view.setSelectionStatus(_selected, _ammo != 0);
		_view.setText("" + _ammo);
		// Zero ammo shows no number, in black; otherwise the count is white when selected and
		// mgray when not, so 3 rounds unselected shows "3" in gray.
		if (_ammo == 0) {
			_view.setText("");
			_view.setTextColor(_res.getColor(R.color.black));
		} else if (_selected) {
			_view.setTextColor(_res.getColor(R.color.white));
		} else {
			_view.setTextColor(_res.getColor(R.color.mgray));
		}
		// Every slot refresh also switches the game mode's light button off.
		GameActivity.instance._gameMode._lightButton.turnLightOff();
	}

	// Persistence methods
	@Override
	public void readPersistence(DataPersistence persistenceInstance, String instanceIdPrefix) {
		// Missing keys keep the current values.
		_ammo = persistenceInstance.getPreference().getInt(instanceIdPrefix + "Ammo", _ammo);
		_offsetsIdx = persistenceInstance.getPreference().getInt(instanceIdPrefix + "OffsetsIdx", _offsetsIdx);
		updateView();
	}

	@Override
	public void writePersistence(DataPersistence persistenceInstance, String instanceIdPrefix) {
		// Stored as the enum ordinal, so reordering WEAPON changes what saved data means.
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "Type", _weaponId.ordinal());
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "Ammo", _ammo);
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "OffsetsIdx", _offsetsIdx);
	}
	
	/**
	 * Holds its own reference to the weapon it selects on click.
	 */
	private class WeaponClickListener implements View.OnClickListener {
		Weapon weapon;
		WeaponClickListener(Weapon weapon) {
			this.weapon = weapon;
		}
		@Override
		public void onClick(View v) {
			_main._gameMode.setCurrentWeapon(this.weapon);
		}
	}
}
