/*
 * Runs one game session and its rules. It builds the six weapon slots with their ammo, picks the
 * special weapon from the win count kept in Stats, and sends shoot, Bob and D-pad input to the
 * Battlefield. After each shot, postFire decides whether the game is won or lost. Every weapon
 * selection also feeds a set of cheat-code detectors, and on first launch a tutorial locks
 * controls step by step while a handler polls until each step's goal is met. newGame, or
 * readPersistence for a saved game, must run before the shoot, select and tutorial paths, because
 * those read the _weapons slots; readPersistence and writePersistence use the same prefixed keys.
 */
package com.valdenia.zombiescarnage;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import java.util.Random;
import java.util.Vector;

public class GameMode implements DataPersistence.Persistable
{
    /**
     * Starting ammo per slot, applied by newGame before initSpecialWeapon overrides some slots for
     * the chosen special tier.
     */
    static final int NB_AMMO_FOR_BINOCULARS = 2;
    static final int NB_AMMO_FOR_HANDGUN = 40;
    static final int NB_AMMO_FOR_MOLOTOV = 2;
    static final int NB_AMMO_FOR_RIFLE = 3;
    static final int NB_AMMO_FOR_SHOTGUN = 5;
    static final int NB_AMMO_FOR_SPECIAL = 2;
    /**
     * From this many wins on, a non-tutorial new game draws the special weapon at random among the
     * unlocked tiers instead of taking the highest one.
     */
    static final int NB_WINS_FOR_WEAPON_CHOICE = 10;
    static final int NB_WINS_FOR_DIGITS = 15;
    static final int NB_WINS_FOR_DIGITS_DELETE = 30;
    static final int NB_WINS_FOR_DIGITS_COLOR = 50;
    /**
     * Equal to NB_WINS_FOR_RANK9, so exactly 300 wins gives the virus-only loadout in
     * initSpecialWeapon.
     */
    static final int NB_MAX_WINS = 300;
    /**
     * Win thresholds for the special-weapon tiers, in ascending order; a win count at or above
     * RANK n unlocks tier n.
     */
    static final int NB_WINS_FOR_RANK1 = 5;
    static final int NB_WINS_FOR_RANK2 = 10;
    static final int NB_WINS_FOR_RANK3 = 20;
    static final int NB_WINS_FOR_RANK4 = 40;
    static final int NB_WINS_FOR_RANK5 = 70;
    static final int NB_WINS_FOR_RANK6 = 110;
    static final int NB_WINS_FOR_RANK7 = 160;
    static final int NB_WINS_FOR_RANK8 = 220;
    static final int NB_WINS_FOR_RANK9 = 300;
    /**
     * One slot per weapon button w1..w6; _weapons and _weaponButtonsIds both hold this many
     * entries.
     */
    private static final int WEAPON_SLOTS_NUMBER = 6;
    
    /**
     * Index i holds the threshold for rank i+1, so index 0 is 5 wins and index 8 is 300;
     * selectSpecialWeapon draws a pseudo win count from this array.
     */
    final int[] _weaponVictories = new int[]
    {
        NB_WINS_FOR_RANK1, NB_WINS_FOR_RANK2, NB_WINS_FOR_RANK3, NB_WINS_FOR_RANK4, NB_WINS_FOR_RANK5, NB_WINS_FOR_RANK6, NB_WINS_FOR_RANK7, NB_WINS_FOR_RANK8, NB_WINS_FOR_RANK9
    };
    
    /**
     * Indexed by tier minus one, the same way as _weaponTutos: index 0 is the rank-1 crossbow and
     * index 7 is the rank-8 machine gun, and rank 9 has no entry.
     */
    final int[] _weaponNames = new int[]
    {
        R.string.WeaponCrossbowName, 
        R.string.WeaponBowName, 
        R.string.WeaponJerrycanName, 
        R.string.WeaponExplosiveCarName,
        R.string.WeaponDroneName,
        R.string.WeaponSniperName,
        R.string.WeaponPickupName,
        R.string.WeaponMachineGunName
    };
    
    final int[] _weaponTutos = new int[]
    {        
        R.string.WeaponCrossbowTuto, 
        R.string.WeaponBowTuto,
        R.string.WeaponJerrycanTuto,
        R.string.WeaponExplosiveCarTuto,
        R.string.WeaponDroneTuto,
        R.string.WeaponSniperTuto,
        R.string.WeaponPickupTuto,
        R.string.WeaponMachineGunTuto
    };

    /**
     * Number of thresholds the real win count has reached, from 0 to 9; it is the bound for the
     * random tier pick in selectSpecialWeapon.
     */
    private int _nbSpecialUnlocked = 0;

    // Cheat codes    
    private int[] codeNuke =  
        {R.id.w1, R.id.w2, R.id.w3, R.id.w4, R.id.w5, R.id.w4, R.id.w3, R.id.w2, R.id.w1};
    /**
     * Each sequence lists weapon button view ids in the order they must be selected; the detector
     * keeps a reference to its array and tracks progress through it.
     */
    private CheatCode _cheatCodeNuke = new CheatCode(codeNuke);
    
    private int[] codeLose =
        {R.id.w5, R.id.w4, R.id.w3, R.id.w2, R.id.w1, R.id.w2, R.id.w3, R.id.w4, R.id.w5};
    private CheatCode _cheatCodeLose= new CheatCode(codeLose);
    
    private int[] codeReplenish =
        {R.id.w4, R.id.w4, R.id.w4, R.id.w2, R.id.w3, R.id.w3, R.id.w3, R.id.w1};
    private CheatCode _cheatCodeReplenish = new CheatCode(codeReplenish);
    
    private int[] codeShow =
        {R.id.w1, R.id.w5, R.id.w2, R.id.w4, R.id.w3, R.id.w5, R.id.w1};
    private CheatCode _cheatCodeShow = new CheatCode(codeShow);
    
    private int[] codeFiftyVictories =
        {R.id.w3, R.id.w5, R.id.w3, R.id.w5, R.id.w3, R.id.w5, R.id.w3, R.id.w5};
    private CheatCode _cheatCodeFiftyVictories = new CheatCode(codeFiftyVictories);
    
    private int[] codeTenVictories =
        {R.id.w2, R.id.w5, R.id.w2, R.id.w5, R.id.w2, R.id.w5, R.id.w2, R.id.w5};
    private CheatCode _cheatCodeTenVictories = new CheatCode(codeTenVictories);
    
    private int[] codeFiveVictories = 
        {R.id.w2, R.id.w4, R.id.w2, R.id.w4, R.id.w2, R.id.w4, R.id.w2, R.id.w4};
    private CheatCode _cheatCodeFiveVictories = new CheatCode(codeFiveVictories);
    
    private int[] codeFiveLess =
        {R.id.w2, R.id.w3, R.id.w2, R.id.w3, R.id.w2, R.id.w3, R.id.w2, R.id.w3};
    private CheatCode _cheatCodeFiveLess = new CheatCode(codeFiveLess);
    
    /**
     * Every detector is fed each selection in setCurrentWeapon; this array order only sets the
     * feeding order, while the effects are checked in setCurrentWeapon's own fixed order.
     */
    private CheatCode[] _cheatCodes = new CheatCode[]
    {
        _cheatCodeNuke, _cheatCodeLose, _cheatCodeReplenish, _cheatCodeShow, _cheatCodeFiftyVictories, _cheatCodeTenVictories, _cheatCodeFiveVictories, _cheatCodeFiveLess
    };
        
    // Main buttons
    ShootButton _shootButton = null;
    /**
     * Bob's light button; a click shows a warning dialog only while the light is on.
     */
    LightButton _lightButton = null;
    
    // Application context
    protected GameActivity _gameActivity = null;
    /**
     * Collaborators taken from the activity in the constructor; the constructor must run after the
     * activity can supply them.
     */
    protected DataPersistence _dataPersistence = null;
    protected Battlefield _battlefield = null;
    protected BitmapManager _bitmapManager = null;
    protected Random _random = null;
    protected ViewWeapon[] _viewWeaponList = null;
    protected boolean _gameIsInProgress = false;
    /**
     * Maps slot index to button view id (slot 0 is w1, slot 5 is w6); writePersistence uses
     * indexOf on it to turn the current weapon's view id back into a slot index.
     */
    protected Vector<Integer> _weaponButtonsIds = new Vector<>();
    /**
     * Tutorial step currently waited on; the value is a HelpDialog.INTERRUPT_HELP constant, or 0
     * when no step is set.
     */
    protected int _currentTutoStep = 0;
    /**
     * While true, fire refuses to shoot unless the current weapon is forced for the tutorial and
     * the selection sits on the forced coordinates.
     */
    protected boolean _mustCheckParamsBeforeShoot = false;
    /**
     * Count of zombies shot by the end-of-game sequence in _aimLastZombies, reset to 0 when that
     * sequence starts.
     */
    protected int _remainingZombies = 0;
    /**
     * Bob's remaining sniper shots, 5 by default; newGame does not reset it, so the count carries
     * over between games and is persisted on its own.
     */
    protected int _nbShotsByBob = 5;
    /**
     * Display flags that are only persisted here, with false as the default on read.
     */
    protected boolean _canDisplayGroups = false;
    protected boolean _canDisplayDestroyedGroups = false;
    protected boolean _canDisplayFoundGroups = false;
    
    // Game properties
    Weapon _currentWeapon = null;
    GroupManager _groupsManager = null;
    /**
     * Fixed slot roles: 0 handgun, 1 shotgun, 2 rifle, 3 molotov, 4 binoculars, 5 special. All
     * entries stay null until newGame or readPersistence fills them.
     */
    Weapon[] _weapons = new Weapon[WEAPON_SLOTS_NUMBER];
    
        
    public void printToast(String text)
    {
        _gameActivity.printToast(text, Toast.LENGTH_SHORT);
    }
    
    public boolean gameIsInProgress()
    {
        return _gameIsInProgress;        
    }
    
    /**
     * Chooses the special weapon for a new game once the player has at least
     * NB_WINS_FOR_WEAPON_CHOICE wins. The ladder below counts reached thresholds; for example, 75
     * wins reaches 5, 10, 20, 40 and 70, so _nbSpecialUnlocked becomes 5.
     */
    protected void selectSpecialWeapon()
    {
        if (Stats.instance.getNbWins() >= NB_MAX_WINS)
            _nbSpecialUnlocked = 9;
        else if (Stats.instance.getNbWins() >= NB_WINS_FOR_RANK8)
            _nbSpecialUnlocked = 8;
        else if (Stats.instance.getNbWins() >= NB_WINS_FOR_RANK7)
            _nbSpecialUnlocked = 7;
        else if (Stats.instance.getNbWins() >= NB_WINS_FOR_RANK6)
            _nbSpecialUnlocked = 6;
        else if (Stats.instance.getNbWins() >= NB_WINS_FOR_RANK5)
            _nbSpecialUnlocked = 5;
        else if (Stats.instance.getNbWins() >= NB_WINS_FOR_RANK4)
            _nbSpecialUnlocked = 4;
        else if (Stats.instance.getNbWins() >= NB_WINS_FOR_RANK3)
            _nbSpecialUnlocked = 3;
        else if (Stats.instance.getNbWins() >= NB_WINS_FOR_RANK2)
            _nbSpecialUnlocked = 2;
        else if (Stats.instance.getNbWins() >= NB_WINS_FOR_RANK1)
            _nbSpecialUnlocked = 1;
            
        // On a win count that exactly equals a threshold, that tier is used, so a newly unlocked
        // weapon and its tutorial always appear. Otherwise a random index below _nbSpecialUnlocked
        // picks a threshold; with 75 wins, nextInt(5) yields one of 5, 10, 20, 40 or 70.
        int pseudoNbWin;
        // Ranking
        if ((Stats.instance.getNbWins() == NB_WINS_FOR_RANK9) || (Stats.instance.getNbWins() == NB_WINS_FOR_RANK8)
                || (Stats.instance.getNbWins() == NB_WINS_FOR_RANK7) || (Stats.instance.getNbWins() == NB_WINS_FOR_RANK6)
                || (Stats.instance.getNbWins() == NB_WINS_FOR_RANK5) || (Stats.instance.getNbWins() == NB_WINS_FOR_RANK4)
                || (Stats.instance.getNbWins() == NB_WINS_FOR_RANK3) || (Stats.instance.getNbWins() == NB_WINS_FOR_RANK2)
                || (Stats.instance.getNbWins() == NB_WINS_FOR_RANK1))
            pseudoNbWin = Stats.instance.getNbWins();
        // Not ranking
        else
            pseudoNbWin = _weaponVictories[_random.nextInt(_nbSpecialUnlocked)];
        // Passing true forces initSpecialWeapon into its tier branch with the pseudo count.
        // Because that count always equals a threshold, the tutorial dialog of the picked weapon
        // is shown too, and a pick of 300 leads to the virus branch.
        initSpecialWeapon(pseudoNbWin, true);
    }
    
    /**
     * All six slots must be filled. The result stays true only while every slot reports zero
     * remaining ammo, so a single slot with ammo makes it false.
     */
    protected boolean noAmmoLeft()
    {
        boolean result = true;
        for (Weapon weapon : _weapons)
        {
            result &= (weapon.getRemainingAmmo() == 0);
        }
            
        return result;
    }
    
    /**
     * Refreshes each slot's view after ammo changes made through setAmmo.
     */
    protected void updateWeaponsAmmo()
    {        
        for (Weapon weapon : _weapons)
        {
            weapon.updateView();
        }
    }    

    /**
     * The shoot path shared by the shoot button and the D-pad center key. In the tutorial gate,
     * the warning shown is whatever message the current tutorial step set; outside it, ammo is
     * checked before the selection, so an empty weapon warns even when no cell is chosen.
     */
    private void fire()
    {
        // Tuto: check selected cells
        if (_mustCheckParamsBeforeShoot
                && (!_currentWeapon._isForcedForTuto || !_battlefield.isSelectedCenterAtForcedCoords()))
            _gameActivity.showWarning();
        else
        {
            // Check ammo
            if (_currentWeapon.getRemainingAmmo() == 0)
            {
                _gameActivity._warningDialog.setWarningMsg(R.string.WarningNoAmmo);
                _gameActivity.showWarning();
            }
            // Check selected cells
            else if (_battlefield._selectedCells.isEmpty())
            {
                _gameActivity._warningDialog.setWarningMsg(R.string.WarningSelectCell);
                _gameActivity.showWarning();
            }
            // Fire
            else
            {
                // Only reached with ammo left and at least one selected cell; fire itself neither
                // decrements ammo here nor calls postFire.
                _currentWeapon.fired();
            }
        }
    }

    /**
     * Must run after the activity has inflated its layout, because both buttons are looked up by
     * view id and cast to their custom types.
     */
    protected GameMode(GameActivity mainActivity)
    {
        _random = new Random();
        // Slot order w1..w6 must match the _weapons indices, since the saved current-weapon index
        // is derived from this list.
        _weaponButtonsIds.add(R.id.w1);
        _weaponButtonsIds.add(R.id.w2);
        _weaponButtonsIds.add(R.id.w3);
        _weaponButtonsIds.add(R.id.w4);
        _weaponButtonsIds.add(R.id.w5);
        _weaponButtonsIds.add(R.id.w6);
        
        _gameActivity = mainActivity;
        _dataPersistence = _gameActivity.getDataPersistence();
        _bitmapManager = _gameActivity.getBitmapManager();
        _battlefield = _gameActivity.getBattlefield();
        
        // Set shoot button
        _shootButton = (ShootButton) mainActivity.findViewById(R.id.ShootButton);
        // After each shot attempt, whether or not it fired, the shoot button look is refreshed and
        // Bob's light is turned off.
        _shootButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fire();
                updateButton();
                _lightButton.turnLightOff();
            }
        });
        
        // Set Bob button
        _lightButton = (LightButton) mainActivity.findViewById(R.id.LightButton);
        // Clicks on Bob's button do nothing unless its light is on.
        _lightButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (_lightButton.isLightOn())
                {
                    // With shots left, the warning dialog shows a cancel button and the sniper
                    // message. With none left, it shows the sorry message and the light is turned
                    // off.
                    if (_nbShotsByBob > 0)
                    {
                        _gameActivity._warningDialog.showCancelButton();
                        _gameActivity._warningDialog.setWarningMsg(R.string.WarningBobSniper);
                    }
                    else
                    {
                        _gameActivity._warningDialog.setWarningMsg(R.string.WarningBobSorry);
                        _lightButton.turnLightOff();
                    }
                    _gameActivity.showWarning();
                }
            }
        });
        
        // Created last, once _battlefield and the other context fields are set, because it
        // receives this GameMode.
        _groupsManager = new GroupManager(this);
    }
    
    /**
     * Outside a game the background is left as it was. In a game, a shoot button forced by a
     * tutorial step shows the red drawable, and the normal drawable otherwise.
     */
    protected void updateButton()
    {
        if (_gameIsInProgress)
        {
            if (_shootButton.getForcedState())
            {
                _shootButton.setBackgroundResource(R.drawable.button_shoot_red);
            }
            else
            {
                _shootButton.setBackgroundResource(R.drawable.button_shoot);
            }
        }
    }
    
    /**
     * Takes a Bob shot only during a game and only when the battlefield reports that it hit a
     * remaining zombie. Then it spends one of Bob's shots and runs postFire, so a Bob kill can end
     * the game as a win.
     */
    public void fireBobSniper()
    {
        if (_gameIsInProgress)
        {
            if (_battlefield.shootRemainingZombies())
            {
                // No lower bound is checked here; the light button click refuses when the count is
                // already 0.
                _nbShotsByBob -- ;
                _lightButton.setNbShots(_nbShotsByBob);
                _lightButton.turnLightOff();
                postFire();
            }
        }        
    }
    
    /**
     * Adds one Bob shot with no upper limit and updates the button's count.
     */
    public void increaseNbShotsByBob()
    {        
        _nbShotsByBob ++;
        _lightButton.setNbShots(_nbShotsByBob);        
    }
    
    /**
     * Every selection, including the programmatic ones in newGame and initSpecialWeapon, advances
     * the cheat detectors before the selection itself takes effect.
     */
    public void setCurrentWeapon(Weapon selectedWeapon)
    {
        // Cheat codes        
        for (CheatCode cheatCode : _cheatCodes)
        {
            cheatCode.set(selectedWeapon.getViewId());
        }
        if (_cheatCodeNuke.isActivated())
        {
            // The nuke replaces only the weapon being selected, with a fresh virus on the sixth
            // button; _weapons keeps its own slot-5 object.
            selectedWeapon = new WeaponVirus(_gameActivity, R.id.w6);
            printToast("Cheatcode NUKE");
        }
        // The win-count cheats write straight to Stats, so they affect the next initSpecialWeapon
        // call and not the current loadout.
        if (_cheatCodeFiftyVictories.isActivated())
        {
            Stats.instance.setNbWins(Stats.instance.getNbWins() + 50);
            printToast("Cheatcode Fifty Victories " + Stats.instance.getNbWins());
        }
        if (_cheatCodeTenVictories.isActivated())
        {
            Stats.instance.setNbWins(Stats.instance.getNbWins() + 10);
            printToast("Cheatcode Ten Victories " + Stats.instance.getNbWins());
        }
        if (_cheatCodeFiveVictories.isActivated())
        {
            Stats.instance.setNbWins(Stats.instance.getNbWins() + 5);
            printToast("Cheatcode Five Victories " + Stats.instance.getNbWins());
        }
        if (_cheatCodeFiveLess.isActivated())
        {
            // Clamps at zero: 8 wins become 3, while 3 or 5 wins become 0.
            if (Stats.instance.getNbWins() > 5)
                Stats.instance.setNbWins(Stats.instance.getNbWins() - 5);
            else
                Stats.instance.setNbWins(0);
            printToast("Cheatcode Five Less " + Stats.instance.getNbWins());
        }
        // Sets every slot to 99 rounds, the special slot included.
        if (_cheatCodeReplenish.isActivated())
        {
            for(Weapon weapon : _weapons)
            {
                weapon.setAmmo(99);
            }
            printToast("Cheatcode REPLENISH");
        }
        if (_cheatCodeShow.isActivated())
        {
            printToast("Cheatcode SHOW");
            _groupsManager.forceVisible();
        }
        // Empties every slot and then leaves one handgun round, so the next handgun shot makes
        // noAmmoLeft true and postFire starts the losing sequence.
        if (_cheatCodeLose.isActivated())
        {
            printToast("Cheatcode LOSE");
            for(Weapon weapon : _weapons)
            {
                weapon.setAmmo(0);
            }
            _weapons[0].setAmmo(1);
        }
        
        // Re-selecting the current weapon changes nothing except the button refresh below. A
        // disabled weapon is never selected; the warning then shows whatever message was last set.
        if (selectedWeapon != _currentWeapon)
        {
            if (!selectedWeapon.isDisabled())
            {
                // Null only on the first selection after construction.
                if (_currentWeapon != null)
                    _currentWeapon.select(false);
                _currentWeapon = selectedWeapon;
                _currentWeapon.select(true);                
                // The battlefield keeps its own reference to the active weapon, so it must be
                // updated on every change.
                _battlefield.setCurrentWeapon(_currentWeapon);
            }
            else
            {
                _gameActivity.showWarning();
            }
        }
        
        updateButton();
    }
    
    /**
     * Both arguments are string resource ids, resolved through the activity before being shown in
     * the weapon dialog.
     */
    public void showSpecialWeaponTutorial(int nameRes, int descriptionRes)
    {
        _gameActivity._weaponDialog.setWeaponInfo(_gameActivity.getString(nameRes), _gameActivity.getString(descriptionRes));
        _gameActivity._weaponDialog.show();
    }
    
    /**
     * Undoes a tutorial step's restrictions: clears the forced flag on the current weapon only,
     * stops the fire gate, and re-enables all six slots, both buttons and the battlefield.
     */
    protected void warningHelpEnableAll()
    {
        _currentWeapon._isForcedForTuto = false;
        _mustCheckParamsBeforeShoot = false;

        _weapons[0].enable();
        _weapons[1].enable();
        _weapons[2].enable();
        _weapons[3].enable();
        _weapons[4].enable();
        _weapons[5].enable();
        
        _shootButton.enable();
        _lightButton.enable();
        _battlefield.enable();
    }
    /**
     * Applies one tutorial step's restrictions. It forces a weapon or the shoot button, shows a
     * hand pointer at a cell, sets the warning text, and disables every control except the one the
     * player must use. Then it starts polling through testTutoStepDone.
     */
    public void tutoWaitForUser(int step)
    {
        GameActivity.instance._isRunningTuto = true;        
        
        _currentTutoStep = step;
        // Step 1: only the rifle (slot 2) stays usable, with the battlefield disabled too; the
        // step ends once the rifle is selected.
        if (_currentTutoStep == HelpDialog.INTERRUPT_HELP1)
        {
            _weapons[2].setForcedForTuto();
            _battlefield.showHand(2, 8);            
            GameActivity.instance._warningDialog.setWarningMsg(R.string.WarningMsg1);

            _weapons[0].disable();
            _weapons[1].disable();
            _weapons[3].disable();
            _weapons[4].disable();
            _weapons[5].disable();
            _shootButton.disable();            
            _lightButton.disable();
            _battlefield.disable();
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP2)
        {
            // Step 2: the battlefield stays enabled and all weapons and buttons are disabled, so
            // the player can only pick the highlighted cell (3,5); the old selection is cleared
            // first so it cannot satisfy the check.
            _battlefield._selectedCells.clear();
            _battlefield.setTutoCell(3, 5, true);
            _battlefield.showHand(2, 3);            
            GameActivity.instance._warningDialog.setWarningMsg(R.string.WarningMsg2);
            
            _weapons[0].disable();
            _weapons[1].disable();
            _weapons[2].disable();
            _weapons[3].disable();
            _weapons[4].disable();
            _weapons[5].disable();
            _shootButton.disable();            
            _lightButton.disable();
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP3)
        {
            // Step 3: only the shoot button works; forcing it and calling updateButton turns it
            // red.
            _shootButton.setForcedForTuto();
            updateButton();
            _battlefield.showHand(8, 8);            
            GameActivity.instance._warningDialog.setWarningMsg(R.string.WarningMsg3);

            _weapons[0].disable();
            _weapons[1].disable();
            _weapons[2].disable();
            _weapons[3].disable();
            _weapons[4].disable();
            _weapons[5].disable();
            _lightButton.disable();
            _battlefield.disable();
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP4)
        {
            // Step 4: binoculars and shoot are forced and the fire gate is on, so fire only
            // proceeds with the binoculars centered on (4,3).
            _weapons[4].setForcedForTuto();
            _shootButton.setForcedForTuto();
            updateButton();
            _battlefield.setTutoCell(4, 3, false);
            _battlefield.showHand(3, 1);            
            GameActivity.instance._warningDialog.setWarningMsg(R.string.WarningMsg4);
            _mustCheckParamsBeforeShoot = true;

            _weapons[0].disable();
            _weapons[1].disable();
            _weapons[2].disable();
            _weapons[3].disable();
            _weapons[5].disable();
            _lightButton.disable();
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP5)
        {
            // Step 5: same gate as step 4 with the handgun (slot 0) on cell (4,3).
            _weapons[0].setForcedForTuto();
            _shootButton.setForcedForTuto();
            updateButton();
            _battlefield.setTutoCell(4, 3, false);
            _battlefield.showHand(3, 1);            
            GameActivity.instance._warningDialog.setWarningMsg(R.string.WarningMsg5);
            _mustCheckParamsBeforeShoot = true;

            _weapons[1].disable();
            _weapons[2].disable();
            _weapons[3].disable();
            _weapons[4].disable();
            _weapons[5].disable();
            _lightButton.disable();
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP6)
        {
            // Step 6: the current weapon is forced instead of a fixed slot, the target moves to
            // (4,4), and the step 5 message text is reused.
            _shootButton.setForcedForTuto();
            updateButton();
            _battlefield.setTutoCell(4, 4, false);
            _battlefield.showHand(3, 2);
            GameActivity.instance._warningDialog.setWarningMsg(R.string.WarningMsg5);
            _currentWeapon._isForcedForTuto = true;
            _mustCheckParamsBeforeShoot = true;
                
            
            _weapons[1].disable();
            _weapons[2].disable();
            _weapons[3].disable();
            _weapons[4].disable();
            _weapons[5].disable();
            _lightButton.disable();
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP7)
        {
            // Step 7: Bob's light button is the one control left enabled, so the step waits for a
            // Bob shot.
            _battlefield.showHand(8, 8);
            GameActivity.instance._warningDialog.setWarningMsg(R.string.WarningMsg6);
            _currentWeapon._isForcedForTuto = true;
            _mustCheckParamsBeforeShoot = true;
            
            _weapons[1].disable();
            _weapons[2].disable();
            _weapons[3].disable();
            _weapons[4].disable();
            _weapons[5].disable();
            _shootButton.disable();
        }
        
        // Polling reposts itself each time until the step's condition holds, so it stops only once
        // the step is done or the step number leaves the known set. A pending poll is dropped first,
        // so a step relaunched on resume keeps one poll and does not advance the help twice.
        GameActivity.instance._handler.removeCallbacks(_tutoWaitingForUser);
        GameActivity.instance._handler.postDelayed(_tutoWaitingForUser, 100);
    }
    
    /**
     * Polling task; it is posted, and reposted by testTutoStepDone, on the activity's handler, so
     * it runs on that handler's thread.
     */
    public Runnable _tutoWaitingForUser = new Runnable()
    {            
        @Override
        public void run()
        {
            testTutoStepDone();
        }
    };
    
    /**
     * Checks whether the current step's goal is met. If it is, the step hides the hand, lifts all
     * restrictions and moves the help to the next message. If not, it reposts itself: after 500 ms
     * for step 1 and after 1000 ms for the others. An unknown step ends the polling.
     */
    public void testTutoStepDone()
    {
        if (_currentTutoStep == HelpDialog.INTERRUPT_HELP1)
        {
            // Compared by identity, so only the rifle object in slot 2 counts.
            if (_currentWeapon == _weapons[2])
            {
                _battlefield.hideHand();
                warningHelpEnableAll();
                GameActivity.instance.incrementHelpMsg();
                GameActivity.instance.showHelp();
            }
            else
                GameActivity.instance._handler.postDelayed(_tutoWaitingForUser, 500);
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP2)
        {
            if (!_battlefield._selectedCells.isEmpty()
                    && (_battlefield._selectionCenter.x == 3) && (_battlefield._selectionCenter.y == 5))
            {
                _battlefield.hideHand();
                warningHelpEnableAll();
                GameActivity.instance.incrementHelpMsg();
                GameActivity.instance.showHelp();
            }
            else
                GameActivity.instance._handler.postDelayed(_tutoWaitingForUser, 1000);
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP3)
        {
            // Any rifle shot since newGame's 3 rounds meets this, for example 3 dropping to 2.
            if (_weapons[2]._ammo < NB_AMMO_FOR_RIFLE)
            {
                _battlefield.hideHand();
                warningHelpEnableAll();
                GameActivity.instance.incrementHelpMsg();
                GameActivity.instance.showHelp();
            }
            else
                GameActivity.instance._handler.postDelayed(_tutoWaitingForUser, 1000);
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP4)
        {
            // Both the spent round and the final selection center must match; a shot at another
            // cell still spends a round but keeps polling.
            if ((_weapons[4]._ammo < NB_AMMO_FOR_BINOCULARS)
                    && (_battlefield._selectionCenter.x == 4) && (_battlefield._selectionCenter.y == 3))
            {
                _battlefield.hideHand();
                warningHelpEnableAll();
                GameActivity.instance.incrementHelpMsg();
                GameActivity.instance.showHelp();
            }
            else
                GameActivity.instance._handler.postDelayed(_tutoWaitingForUser, 1000);
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP5)
        {
            if ((_weapons[0]._ammo < NB_AMMO_FOR_HANDGUN)
                    && (_battlefield._selectionCenter.x == 4) && (_battlefield._selectionCenter.y == 3))
            {
                _battlefield.hideHand();
                warningHelpEnableAll();
                GameActivity.instance.incrementHelpMsg();
                GameActivity.instance.showHelp();
            }
            else
                GameActivity.instance._handler.postDelayed(_tutoWaitingForUser, 1000);
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP6)
        {
            // Handgun below 39 means two handgun rounds spent across steps 5 and 6 (from 40), and
            // exactly 7 groups must remain after the shot.
            if ((_weapons[0]._ammo < NB_AMMO_FOR_HANDGUN-1)
                    && (_battlefield._selectionCenter.x == 4) && (_battlefield._selectionCenter.y == 4)
                    && (_groupsManager.getRemaingGroups() == 7))
            {
                _battlefield.hideHand();
                warningHelpEnableAll();
                GameActivity.instance.incrementHelpMsg();
                GameActivity.instance.showHelp();
            }
            else
                GameActivity.instance._handler.postDelayed(_tutoWaitingForUser, 1000);
        }
        else if (_currentTutoStep == HelpDialog.INTERRUPT_HELP7)
        {
            // From the default of 5, one Bob shot gives 4. A count restored at another value would
            // not match.
            if (_nbShotsByBob == 4)
            {
                _battlefield.hideHand();
                warningHelpEnableAll();
                GameActivity.instance.incrementHelpMsg();
                GameActivity.instance.showHelp();
            }
            else
                GameActivity.instance._handler.postDelayed(_tutoWaitingForUser, 1000);
        }
    }
    
    /**
     * Reapplies the saved step's restrictions and restarts polling, for example after
     * readPersistence restored _currentTutoStep.
     */
    public void relaunchTutoStep()
    {
        tutoWaitForUser(_currentTutoStep);
    }
    
    /**
     * Starts a fresh game in this order: clear the battlefield, build the standard loadout,
     * generate groups (a fixed tutorial layout on first launch, random otherwise), set the special
     * weapon from the win count, then mark the game in progress.
     */
    public void newGame()
    {
        _battlefield.wipe();
        _gameActivity.loadInterstitial();
        Stats.instance.clear();

        // Init weapons
        _weapons[0] = new WeaponGun(_gameActivity, R.id.w1);
        // New weapon objects replace any from the previous game, so no ammo or state carries over.
        _weapons[1] = new WeaponShotgun(_gameActivity, R.id.w2);
        _weapons[2] = new WeaponRifle(_gameActivity, R.id.w3);
        _weapons[3] = new WeaponMolotov(_gameActivity, R.id.w4);
        _weapons[4] = new WeaponBinoculars(_gameActivity, R.id.w5);
        _weapons[5] = new WeaponNone(_gameActivity, R.id.w6);
        
        _weapons[0].setAmmo(NB_AMMO_FOR_HANDGUN);
        _weapons[1].setAmmo(NB_AMMO_FOR_SHOTGUN);
        _weapons[2].setAmmo(NB_AMMO_FOR_RIFLE);
        _weapons[3].setAmmo(NB_AMMO_FOR_MOLOTOV);
        _weapons[4].setAmmo(NB_AMMO_FOR_BINOCULARS);
        _weapons[5].setAmmo(NB_AMMO_FOR_SPECIAL);
        
        // Selects the handgun through setCurrentWeapon, so the battlefield gets the new weapon
        // object.
        setCurrentWeapon(_weapons[0]);
        // Shows Bob's count without resetting it.
        _lightButton.setNbShots(_nbShotsByBob);
        // First launch: tuto
        if (GameActivity.instance._isFirstLaunch)
        {
            _groupsManager.init(GroupManager.RANDOM_GENERATION_TYPE.TUTO_STATIC);
        }
        else
        {
            _groupsManager.init(GroupManager.RANDOM_GENERATION_TYPE.FULL_RANDOM);
        }
        
        // Unlock special weapon
        initSpecialWeapon(Stats.instance.getNbWins(), false);
        
        // Groups are added to the battlefield only after init, because the battlefield was wiped
        // at the start.
        _battlefield.addDisplayable(_groupsManager.getGroupsAsDisplayable());
        // Set before updateButton, which does nothing while no game is in progress.
        _gameIsInProgress = true;
        
        updateButton();
                    
        if (_gameActivity._isFirstLaunch)
            _gameActivity.showHelp();
    }
    /**
     * Does nothing while a game is in progress, so a game restored by readPersistence is not
     * replaced.
     */
    public void playGame()
    {
        if (!_gameIsInProgress)
        {
            newGame();
        }
    }
    
    /**
     * Sets slot 5 and adjusts other slots' ammo for the tier matching wons. Handgun is selected
     * first so _currentWeapon never keeps pointing at a slot-5 object that the branches below
     * replace.
     */
    protected void initSpecialWeapon(int wons, boolean isSelectedWeapon)
    {
        setCurrentWeapon(_weapons[0]);
        
        // MAX ranks
        if (wons == NB_MAX_WINS)
        {
            // Exactly 300 wins: one virus round is the only ammo, it is pre-selected, and every
            // other slot and Bob's button are disabled.
            _weapons[5] = new WeaponVirus(_gameActivity, R.id.w6);
            _weapons[5].setAmmo(1);
            _weapons[4].setAmmo(0);
            _weapons[3].setAmmo(0);
            _weapons[2].setAmmo(0);
            _weapons[1].setAmmo(0);
            _weapons[0].setAmmo(0);
            
            setCurrentWeapon(_weapons[5]);
            _weapons[0].disable();
            _weapons[1].disable();
            _weapons[2].disable();
            _weapons[3].disable();
            _weapons[4].disable();
            _lightButton.disable();
            GameActivity.instance._warningDialog.setWarningMsg(R.string.WarningMsg7);
        }
        else  if (wons < NB_WINS_FOR_WEAPON_CHOICE || isSelectedWeapon)
        {
            if (wons >= NB_WINS_FOR_RANK8)
            {
                // Each tier overwrites only the slots it names; the others keep the ammo newGame
                // gave them. For example, the machine-gun tier leaves the handgun at 40 and sets
                // shotgun 3, rifle 2, molotov 2, binoculars 0.
                if (wons == NB_WINS_FOR_RANK8)
                {
                    showSpecialWeaponTutorial(_weaponNames[7], _weaponTutos[7]);
                }
                _weapons[5] = new WeaponMachineGun(_gameActivity, R.id.w6);
                _weapons[5].setAmmo(NB_AMMO_FOR_SPECIAL);
                _weapons[4].setAmmo(0);
                _weapons[3].setAmmo(2);
                _weapons[2].setAmmo(2);
                _weapons[1].setAmmo(3);
            }
            else if (wons >= NB_WINS_FOR_RANK7)
            {
                if (wons == NB_WINS_FOR_RANK7)
                {
                    showSpecialWeaponTutorial(_weaponNames[6], _weaponTutos[6]);
                }
                _weapons[5] = new WeaponPickup(_gameActivity, R.id.w6);
                _weapons[5].setAmmo(NB_AMMO_FOR_SPECIAL);
                _weapons[4].setAmmo(0);
                _weapons[3].setAmmo(0);
                _weapons[2].setAmmo(1);
                _weapons[1].setAmmo(1);
            }
            else if (wons >= NB_WINS_FOR_RANK6)
            {
                if (wons == NB_WINS_FOR_RANK6)
                {
                    showSpecialWeaponTutorial(_weaponNames[5], _weaponTutos[5]);
                }
                // The sniper and drone tiers are the only ones that raise handgun ammo above the
                // default, to 46 and 44.
                _weapons[5] = new WeaponSniper(_gameActivity, R.id.w6);
                _weapons[5].setAmmo(NB_AMMO_FOR_SPECIAL);
                _weapons[4].setAmmo(0);
                _weapons[3].setAmmo(4);
                _weapons[2].setAmmo(2);
                _weapons[1].setAmmo(0);
                _weapons[0].setAmmo(46);
            }
            else if (wons >= NB_WINS_FOR_RANK5)
            {
                if (wons == NB_WINS_FOR_RANK5)
                {
                    showSpecialWeaponTutorial(_weaponNames[4], _weaponTutos[4]);
                }
                _weapons[5] = new WeaponDrone(_gameActivity, R.id.w6);
                _weapons[5].setAmmo(NB_AMMO_FOR_SPECIAL);
                _weapons[4].setAmmo(0);
                _weapons[3].setAmmo(0);
                _weapons[2].setAmmo(2);
                _weapons[1].setAmmo(2);
                _weapons[0].setAmmo(44);
            }
            else if (wons >= NB_WINS_FOR_RANK4)
            {
                if (wons == NB_WINS_FOR_RANK4)
                {
                    showSpecialWeaponTutorial(_weaponNames[3], _weaponTutos[3]);
                }
                _weapons[5] = new WeaponExplosiveCar(_gameActivity, R.id.w6);
                _weapons[5].setAmmo(NB_AMMO_FOR_SPECIAL);
                _weapons[4].setAmmo(0);
                _weapons[3].setAmmo(0);
                _weapons[2].setAmmo(2);
                _weapons[1].setAmmo(3);
            }
            else if (wons >= NB_WINS_FOR_RANK3)
            {
                if (wons == NB_WINS_FOR_RANK3)
                {
                    showSpecialWeaponTutorial(_weaponNames[2], _weaponTutos[2]);
                }
                _weapons[5] = new WeaponJerrycan(_gameActivity, R.id.w6);
                _weapons[5].setAmmo(NB_AMMO_FOR_SPECIAL);
                _weapons[4].setAmmo(1);
                _weapons[3].setAmmo(0);
            }
            else if (wons >= NB_WINS_FOR_RANK2)
            {
                if (wons == NB_WINS_FOR_RANK2)
                {
                    showSpecialWeaponTutorial(_weaponNames[1], _weaponTutos[1]);
                }
                _weapons[5] = new WeaponExplodingBow(_gameActivity, R.id.w6);
                _weapons[5].setAmmo(NB_AMMO_FOR_SPECIAL);
                _weapons[3].setAmmo(0);
                _weapons[2].setAmmo(2);
            }
            else if (wons >= NB_WINS_FOR_RANK1)
            {
                if (wons == NB_WINS_FOR_RANK1)
                {
                    showSpecialWeaponTutorial(_weaponNames[0], _weaponTutos[0]);
                }
                _weapons[5] = new WeaponCrossbow(_gameActivity, R.id.w6);
                _weapons[5].setAmmo(NB_AMMO_FOR_SPECIAL);
                _weapons[3].setAmmo(1);
            }
            else
            {
                // Under 5 wins slot 5 stays empty-handed; its ammo is left at whatever was set
                // before.
                _weapons[5] = new WeaponNone(_gameActivity, R.id.w6);
            }
        }
        else
        {
            // At least 10 wins and not 300: the nested call builds a random tier's loadout, and
            // the handgun trim below then applies on top of it.
            selectSpecialWeapon();
            // Counts thresholds from index 1 that the real win count strictly exceeds. Example: 75
            // wins exceeds 10, 20, 40 and 70, so the ratio is 4 and the handgun loses 8 rounds, down
            // to none at most (the virus' tier has already emptied it).
            int rankRatio = 0;
            int realWons = Stats.instance.getNbWins();
            for (int i = 1 ; i <_weaponVictories.length ; i ++)
            {
                if (realWons > _weaponVictories[i])
                    rankRatio ++;
            }
            // Math.max keeps the ammo from going negative.
            _weapons[0].setAmmo(Math.max(0, _weapons[0].getRemainingAmmo() - 2*rankRatio));
        }

        // Runs after any path, including the nested call, which has already refreshed once.
        updateWeaponsAmmo();        
    }
        
    /**
     * Starts the end-of-game sequence after a 500 ms delay; _remainingZombies counts up as zombies
     * are shot.
     */
    public void shootRemainingZombies()
    {
        _remainingZombies = 0;
        GameActivity.instance._handler.postDelayed(_aimLastZombies, 500);
    }
    
    /**
     * Each run shoots one remaining zombie and reposts after 500 ms. When none is left, it shows
     * the lost dialog; with 3 zombies left, three runs hit and the fourth shows the dialog with
     * the count at 3.
     */
    public Runnable _aimLastZombies = new Runnable()
    {            
        @Override
        public void run()
        {
            if (_battlefield.shootRemainingZombies())
            {
                _remainingZombies ++;
                GameActivity.instance._handler.postDelayed(_aimLastZombies, 500);
            }
            else
            {
                Stats.instance.showLostDialog();
            }
        }
    };
    
    /**
     * Number of zombies shot by the end-of-game sequence so far, final by the time the lost dialog
     * appears.
     */
    public int getRemainingZombies()
    {
        return _remainingZombies;
    }
    
    /**
     * Wraps shootBackZombie so it can be posted to a handler.
     */
    public Runnable _shootZombie = new Runnable()
    {            
        @Override
        public void run()
        {
            _battlefield.shootBackZombie();
        }
    };
    
    /**
     * Runs after each shot to end the game when needed. The win test comes first, so a shot that
     * clears the last group with the last round counts as a win. If groups remain and every slot
     * is empty, the game ends with the zombie sequence.
     */
    public void postFire()
    {
        int remainingGroups = _groupsManager.getRemaingGroups();
        if (remainingGroups == 0)
        {
            _gameIsInProgress = false;
            Stats.instance.showWonDialog();
            updateButton();
        }
        else if (noAmmoLeft())
        {
            shootRemainingZombies();
            _gameIsInProgress = false;
            updateButton();
        }
             
        // Redraws the battlefield on every call, whether or not the game ended.
        _battlefield.invalidate();
    }
    
    /**
     * Restores the flags and Bob's count every time, but the battlefield, weapons, groups and
     * tutorial step only when a game was in progress. Keys carry the given prefix, and defaults
     * apply when a key is absent.
     */
    @Override
    public void readPersistence(DataPersistence dp, String prefix)
    {
        _gameIsInProgress = dp.getPreference().getBoolean(prefix+"GameIsInProgress", _gameIsInProgress);
        _nbShotsByBob = dp.getPreference().getInt(prefix+"_nbShotsByBob", 5);
        _lightButton.setNbShots(_nbShotsByBob);
        _canDisplayGroups = dp.getPreference().getBoolean(prefix+"_canDisplayGroups", false);
        _canDisplayDestroyedGroups = dp.getPreference().getBoolean(prefix+"_canDisplayDestroyedGroups", false);
        _canDisplayFoundGroups = dp.getPreference().getBoolean(prefix+"_canDisplayFoundGroups", false);

        if (_gameIsInProgress)
        {
            _battlefield.wipe();
            dp.read(prefix+"BattleField", _battlefield);
            // Re-init weapons
            _weapons[0] = new WeaponGun(_gameActivity, R.id.w1);
            _weapons[1] = new WeaponShotgun(_gameActivity, R.id.w2);
            _weapons[2] = new WeaponRifle(_gameActivity, R.id.w3);
            _weapons[3] = new WeaponMolotov(_gameActivity, R.id.w4);
            _weapons[4] = new WeaponBinoculars(_gameActivity, R.id.w5);

            // Slot 5's class is rebuilt from the stored enum ordinal before the array read, so its
            // saved data goes into the right weapon type; NONE is the default.
            int specialWeaponTypeInt = dp.getPreference().getInt(prefix+"SpecialWeaponId", Weapon.WEAPON.NONE.ordinal());
            Weapon.WEAPON type= Weapon.WEAPON.values()[specialWeaponTypeInt];
            _weapons[5] = Weapon.buildWeapon(type, _gameActivity, R.id.w6);
            dp.readIntoArray(prefix+"Weapons", _weapons);
            
            // Falls back to slot 0. Selecting through setCurrentWeapon also points the battlefield
            // at the restored weapon.
            int currentWeaponIdx = dp.getPreference().getInt(prefix+"CurrentWeaponIdx", 0);
            setCurrentWeapon(_weapons[currentWeaponIdx]);
            
            // Read under the "HerdManager" key that writePersistence uses. The group displayables
            // are re-added because the battlefield was wiped above.
            dp.read(prefix+"HerdManager", _groupsManager);           
            _battlefield.addDisplayable(_groupsManager.getGroupsAsDisplayable());           
            
            // First launch: tutorial state
            if (GameActivity.instance._isFirstLaunch)
            {
                // Tutorial state is saved and restored only on first launch. setHelpMsg aligns the
                // help dialog with the restored step, which relaunchTutoStep can then reapply.
                _mustCheckParamsBeforeShoot = dp.getPreference().getBoolean(prefix+"_mustCheckParamsBeforeShoot", false);
                _currentTutoStep = dp.getPreference().getInt(prefix+"_currentTutoStep", 0);
                GameActivity.instance.setHelpMsg(_currentTutoStep);
            }
        }
        updateButton();
    }

    /**
     * Mirrors readPersistence key for key. The battlefield, weapons, special type, groups and
     * current slot are written only while a game is in progress.
     */
    @Override
    public void writePersistence(DataPersistence dp, String prefix)
    {
        dp.getEditor().putBoolean(prefix+"GameIsInProgress", _gameIsInProgress);
        dp.getEditor().putInt(prefix+"_nbShotsByBob", _nbShotsByBob);
        dp.getEditor().putBoolean(prefix+"_canDisplayGroups", _canDisplayGroups);
        dp.getEditor().putBoolean(prefix+"_canDisplayDestroyedGroups", _canDisplayDestroyedGroups);
        dp.getEditor().putBoolean(prefix+"_canDisplayFoundGroups", _canDisplayFoundGroups);

        if (_gameIsInProgress)
        {
            dp.write(prefix+"BattleField", _battlefield);
            
            dp.writeArray(prefix+"Weapons", _weapons);
            // The enum ordinal of the slot-5 weapon, which readPersistence turns back into the
            // right weapon class.
            dp.getEditor().putInt(prefix+"SpecialWeaponId", _weapons[5].getId().ordinal());
                    
            dp.write(prefix+"HerdManager", _groupsManager);
            
            // Slot index of the current weapon found by its view id; for example, a weapon on w3
            // gives 2.
            int indexOfCurrentWeapon = _weaponButtonsIds.indexOf(_currentWeapon.getViewId());
            dp.getEditor().putInt(prefix+"CurrentWeaponIdx", indexOfCurrentWeapon);
            
            // First launch: tutorial state
            if (GameActivity.instance._isFirstLaunch)
            {
                dp.getEditor().putInt(prefix+"_currentTutoStep", _currentTutoStep);
                dp.getEditor().putBoolean(prefix+"_mustCheckParamsBeforeShoot", _mustCheckParamsBeforeShoot);
            }
        }
    }

    /**
     * D-pad arrows move the selection center by one cell, and center tries to fire. Only the four
     * arrows return true; the center key fires but still reports false, because no offset is set.
     */
    public boolean handleKeyPressed(int keyCode)
    {
        boolean handled = true;
        
        Coords offset = null;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_DPAD_UP:
            {
                offset = new Coords(0, -1);
                break;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN:
            {
                offset = new Coords(0, +1);
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT:
            {
                offset = new Coords(-1, 0);
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            {
                offset = new Coords(+1, 0);
                break;
            }
            case KeyEvent.KEYCODE_DPAD_CENTER:
            {
                fire();
                break;
            }
            default:
            {
                break;
            }
        }
        // The offset is one cell in screen direction; up is y - 1.
        if (offset != null)
        {
            _battlefield.moveSelectionCenter(offset);
        }
        else
        {
            handled = false;
        }
        
        
        return handled;
    }
    
    /**
     * Tracks progress through one button sequence. _currentIdx counts how many leading entries
     * have matched in a row, and reaching the full length activates the code.
     */
    private class CheatCode
    {
        private int[] _sequence = null;
        private int _currentIdx = 0;
        
        public CheatCode(int[] sequence)
        {
            _sequence = sequence;
            _currentIdx = 0;
        }

        /**
         * A mismatch restarts at 1 if the id equals the first entry and at 0 otherwise. For w2 w4
         * w2 w4 ..., the input w2 w4 w2 w2 leaves the index at 1, not 0.
         */
        public void set(int weaponSlotId)
        {
            // A completed code is reset at the next input, so isActivated is true only between the
            // completing selection and the next one, and each completion triggers its effect once.
            if (_currentIdx == _sequence.length)
                _currentIdx = 0;
            if (weaponSlotId == _sequence[_currentIdx])
                _currentIdx++;
            else if (weaponSlotId == _sequence[0])
                _currentIdx = 1;
            else
                _currentIdx = 0;
        }
        
        /**
         * True right after the last entry of the sequence matched.
         */
        public boolean isActivated()
        {
            return (_currentIdx == _sequence.length);
        }
    }
}
