/*
 * Holds the player's shot, hit and win counters, persists them through DataPersistence, and builds
 * the texts that ResultsDialog shows between rounds. A win or loss call picks random phrase
 * variants, sets the dialog's text and starting state, and shows it after a delay through a
 * Handler. Later clicks in the dialog call getNextWeapon, getBobsWorkText, getReady and start in
 * turn. Several of these also change GameMode state, so calling one twice repeats its effect.
 */
package com.valdenia.zombiescarnage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

class Stats implements DataPersistence.Persistable {
	private boolean _isRated = false;
	public int _nbShots = 0;
	public int _nbHits = 0;
	private int _nbWins = 0;
	/**
	 * Highest win count reached. setNbWins raises it, while resetGame leaves it alone.
	 */
	private int _nbWinsMax = 0;
	/**
	 * Phrase pools. Each text picks one entry using the random generator from GameMode.
	 */
	final int[] _wonStrings = { R.string.Won1, R.string.Won2, R.string.Won3, R.string.Won4 };
	final int[] _lostStrings = { R.string.Lost1, R.string.Lost2, R.string.Lost3, R.string.Lost4 };
	final int[] _nbVictoriesStrings = { R.string.NbVictories1, R.string.NbVictories2, R.string.NbVictories3 };
	final int[] _currentNicknameStrings = { R.string.CurrentNickname1, R.string.CurrentNickname2 };
	final int[] _newNicknameStrings = { R.string.NewNickname1, R.string.NewNickname2 };
	final int[] _nextWeaponStrings = { R.string.NextWeapon1, R.string.NextWeapon2 };
	final int[] _newWeaponStrings = { R.string.NewWeapon1, R.string.NewWeapon2 };
	final int[] _bobHelpStrings = { R.string.BobHelp1, R.string.BobHelp2 };
	/**
	 * Set by the constructor, so it points at the most recently built Stats.
	 */
	static Stats instance = null;
	/**
	 * new Handler() binds to the looper of the constructing thread, so the delayed dialogs run on
	 * that thread.
	 */
	private Handler _handler = new Handler();
	
	public Stats() {
		instance = this;
		clear();
	}
	
	public void setNbWins(int nbWinsToSet) {
		_nbWins = nbWinsToSet;
		// Only raises the maximum, never lowers it.
		if (_nbWinsMax <= _nbWins) {
			_nbWinsMax = _nbWins;
		}
	}
	
	public int getNbWins() {
		return _nbWins;
	}
	
	public int getNbWinsMax() {
		return _nbWinsMax;
	}
	
	/**
	 * Clears the shot and hit counts only; wins and the rated flag stay.
	 */
	public void clear() {
		_nbShots = 0;
		_nbHits = 0;
	}
	
	private String getResultString(boolean hasWon) {
		String result = "";
		int randomVal = 0;
		if (hasWon) {
			randomVal = GameActivity.instance._gameMode._random.nextInt(_wonStrings.length);
			result += GameActivity.instance.getString(_wonStrings[randomVal]) + " ";
			randomVal = GameActivity.instance._gameMode._random.nextInt(_nbVictoriesStrings.length);
			// Uses the singular word only for counts of 0 or 1.
			result += GameActivity.instance.getString(_nbVictoriesStrings[randomVal]) + _nbWins + " " + GameActivity.instance.getString(_nbWins > 1 ? R.string.Victories : R.string.Victory);
			// Integer percent, truncated: 7 hits from 9 shots gives 700 / 9 = 77%.
			result += GameActivity.instance.getString(R.string.ShootingAccuracy) + (_nbHits * 100 / _nbShots) + "%.\n";
		} else {
			randomVal = GameActivity.instance._gameMode._random.nextInt(_lostStrings.length);
			result += GameActivity.instance.getString(_lostStrings[randomVal]) + " ";
			final int nbRemainingZombies = GameActivity.instance._gameMode.getRemainingZombies();
			randomVal = GameActivity.instance._gameMode._random.nextInt(_bobHelpStrings.length);
			result += GameActivity.instance.getString(_bobHelpStrings[randomVal]);
			// Counts above 1 read as These, the number, then Zombies. A count of 1 or less uses
			// the last-zombie wording.
			result += (nbRemainingZombies > 1 ? GameActivity.instance.getString(R.string.These) + nbRemainingZombies + " " + GameActivity.instance.getString(R.string.Zombies) : GameActivity.instance.getString(R.string.TheLast) + GameActivity.instance.getString(R.string.Zombie)) + ".\n";
		}

		return result;
	}
	
	private void showDialog(boolean hasWon, int delay) {
		String messageString = getResultString(hasWon);
		GameActivity.instance._resultsDialog._textView.setText(messageString);
		// Sets the state before showing, so the dialog's first click follows the win path (1) or
		// goes straight to the get-ready step (3).
		GameActivity.instance._resultsDialog.setState(hasWon ? 1 : 3);
		if (delay > 0) {
			_handler.postDelayed(new Runnable() {
		        public void run() {
		        	GameActivity.instance._resultsDialog.show();
		        }
		     }, delay);
		} else {
			GameActivity.instance._resultsDialog.show();
		}
	}
	
	/**
	 * Trace with NB_MAX_WINS as M. From M-1 the count becomes M, and the results dialog then leads
	 * into the virus lines. From M it becomes M+1, and showEndDialog resets the game. At 20 and 40
	 * wins the rating prompt replaces the results dialog until the player has rated, and either of
	 * its buttons then shows the results with no delay.
	 */
	public void showWonDialog() {
		if (_nbWins <= GameMode.NB_MAX_WINS) {
			setNbWins(_nbWins + 1);
		}
		if (!_isRated && (_nbWins == 20 || _nbWins == 40)) {
			_handler.postDelayed(new Runnable() {
		        public void run() {
		        	marketDialog();
		        }
		     }, 500);
		} else {
			if (_nbWins <= GameMode.NB_MAX_WINS) {
				showDialog(true, 500);
			} else {
				showEndDialog(500);
			}
		}
	}
	
	public void showLostDialog() {
		showDialog(false, 1000);
	}
	
	public void marketDialog() {
	    AlertDialog.Builder marketDialog = new AlertDialog.Builder(GameActivity.instance);
	    marketDialog.setIcon(R.drawable.icon);
	    marketDialog.setCancelable(false);
	    marketDialog.setTitle(GameActivity.instance.getString(R.string.app_name));
	    marketDialog.setMessage(GameActivity.instance.getString(R.string.RateIt));
	    marketDialog.setPositiveButton(GameActivity.instance.getString(R.string.Market), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
		    	// The market URI opens the store page for this package.
		    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valdenia.zombiescarnage"));
		    	GameActivity.instance.startActivity(intent);
		    	// Persisted under "Rated", so the prompt is not offered again once the player has
		    	// chosen the store.
		    	_isRated = true;
		    	showDialog(true, 0);
			}
		});
		marketDialog.setNegativeButton(GameActivity.instance.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				showDialog(true, 0);
			}
		});
	    marketDialog.show();
	}
	
	private void showEndDialog(int delay) {
		// Runs before the end dialog is shown, so the win count is already 0 when it appears.
		resetGame();
		GameActivity.instance._endDialog.setEndMsg(0);
		if (delay > 0) {
			_handler.postDelayed(new Runnable() {
		        public void run() {
		        	GameActivity.instance._endDialog.show();
		        }
		     }, delay);
		} else {
			GameActivity.instance._endDialog.show();
		}
	}
	
	/**
	 * Sets wins to 0, Bob's shot count to 5 and the first-launch flag. The shot, hit and max-win
	 * counts are untouched.
	 */
	public void resetGame() {
		_nbWins = 0;
		GameActivity.instance._gameMode._nbShotsByBob = 5;
		GameActivity.instance._isFirstLaunch = true;
	}
	
	/**
	 * Checks thresholds from the highest down, so the first one reached names the rank. Below
	 * RANK1 the result is Rank0.
	 */
	public String getNickname() {
		String rank = "";
		if (_nbWins >= GameMode.NB_WINS_FOR_RANK9) {
			rank = GameActivity.instance.getString(R.string.Rank9);
		} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK8) {
			rank = GameActivity.instance.getString(R.string.Rank8);
		} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK7) {
			rank = GameActivity.instance.getString(R.string.Rank7);
		} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK6) {
			rank = GameActivity.instance.getString(R.string.Rank6);
		} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK5) {
			rank = GameActivity.instance.getString(R.string.Rank5);
		} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK4) {
			rank = GameActivity.instance.getString(R.string.Rank4);
		} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK3) {
			rank = GameActivity.instance.getString(R.string.Rank3);
		} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK2) {
			rank = GameActivity.instance.getString(R.string.Rank2);
		} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK1) {
			rank = GameActivity.instance.getString(R.string.Rank1);
		} else {
			rank = GameActivity.instance.getString(R.string.Rank0);
		}
		
		return rank;
	}
	
	public String getReady() {
		return GameActivity.instance.getString(R.string.GetReady);
	}
	
	public String start() {
		return GameActivity.instance.getString(R.string.LetsGo);
	}
	
	/**
	 * Reports progress toward the next weapon as a percent of the current band. At an exact rank
	 * threshold it instead announces the new nickname and weapon and grants Bob one more shot.
	 * Example: 5 wins past RANK3 in its 20-win band gives 5 * 100 / 20 = 25%, and 2 wins below
	 * RANK1 give 2 * 100 / 5 = 40%. At NB_MAX_WINS or more it returns the first virus line.
	 */
	public String getNextWeapon() {
		String nextWeapon = "";
		int weaponNameIndex = 0;
		
		if (_nbWins < GameMode.NB_MAX_WINS) {
			int nbBeforeNewWeapon = 5;
			int perCent = 0;
			
			if (_nbWins >= GameMode.NB_WINS_FOR_RANK8) {
				nbBeforeNewWeapon = 80;
				perCent = (_nbWins - GameMode.NB_WINS_FOR_RANK8) * 100 / nbBeforeNewWeapon;
				weaponNameIndex = 7;
			} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK7) {
				nbBeforeNewWeapon = 60;
				perCent = (_nbWins - GameMode.NB_WINS_FOR_RANK7) * 100 / nbBeforeNewWeapon;
				weaponNameIndex = 6;
			} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK6) {
				nbBeforeNewWeapon = 50;
				perCent = (_nbWins - GameMode.NB_WINS_FOR_RANK6) * 100 / nbBeforeNewWeapon;
				weaponNameIndex = 5;
			} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK5) {
				nbBeforeNewWeapon = 40;
				perCent = (_nbWins - GameMode.NB_WINS_FOR_RANK5) * 100 / nbBeforeNewWeapon;
				weaponNameIndex = 4;
			} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK4) {
				nbBeforeNewWeapon = 30;
				perCent = (_nbWins - GameMode.NB_WINS_FOR_RANK4) * 100 / nbBeforeNewWeapon;
				weaponNameIndex = 3;
			} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK3) {
				nbBeforeNewWeapon = 20;
				perCent = (_nbWins - GameMode.NB_WINS_FOR_RANK3) * 100 / nbBeforeNewWeapon;
				weaponNameIndex = 2;
			} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK2) {
				nbBeforeNewWeapon = 10;
				perCent = (_nbWins - GameMode.NB_WINS_FOR_RANK2) * 100 / nbBeforeNewWeapon;
				weaponNameIndex = 1;
			} else if (_nbWins >= GameMode.NB_WINS_FOR_RANK1) {
				nbBeforeNewWeapon = 5;
				perCent = (_nbWins - GameMode.NB_WINS_FOR_RANK1) * 100 / nbBeforeNewWeapon;
				weaponNameIndex = 0;
			} else {
				nbBeforeNewWeapon = 5;
				perCent = _nbWins * 100 / nbBeforeNewWeapon;
			}
			
			if (isNewNickname()) {
				int randomNickname = GameActivity.instance._gameMode._random.nextInt(_newNicknameStrings.length);
				nextWeapon += GameActivity.instance.getString(_newNicknameStrings[randomNickname]) + "\"" + getNickname() + "\". ";
				int randomNewWeapon = GameActivity.instance._gameMode._random.nextInt(_newWeaponStrings.length);
				nextWeapon += GameActivity.instance.getString(_newWeaponStrings[randomNewWeapon]) + ", " + GameActivity.instance.getString(GameActivity.instance._gameMode._weaponNames[weaponNameIndex]) + "!";
				// Side effect: each call at a threshold raises Bob's shots again.
				GameActivity.instance._gameMode.increaseNbShotsByBob();
			} else {
				int randomNickname = GameActivity.instance._gameMode._random.nextInt(_currentNicknameStrings.length);
				nextWeapon += GameActivity.instance.getString(_currentNicknameStrings[randomNickname]) + "\"" + getNickname() + "\". ";
				int randomNextWeapon = GameActivity.instance._gameMode._random.nextInt(_nextWeaponStrings.length);
				nextWeapon += GameActivity.instance.getString(_nextWeaponStrings[randomNextWeapon]) + perCent + "%.";
			}
		} else {
			nextWeapon = GameActivity.instance.getString(R.string.Virus_01);
		}
		
		return nextWeapon;
	}
	
	/**
	 * True only when the win count equals one of the nine rank thresholds exactly.
	 */
	private boolean isNewNickname() {
		boolean isNewNickname = false;
		if (_nbWins == GameMode.NB_WINS_FOR_RANK9 || _nbWins == GameMode.NB_WINS_FOR_RANK8 || _nbWins == GameMode.NB_WINS_FOR_RANK7 || _nbWins == GameMode.NB_WINS_FOR_RANK6 || _nbWins == GameMode.NB_WINS_FOR_RANK5 || _nbWins == GameMode.NB_WINS_FOR_RANK4 || _nbWins == GameMode.NB_WINS_FOR_RANK3 || _nbWins == GameMode.NB_WINS_FOR_RANK2 || _nbWins == GameMode.NB_WINS_FOR_RANK1) {
			isNewNickname = true;
		}
		return isNewNickname;
	}
	
	/**
	 * True only at the exact win counts that unlock one of Bob's three helpers.
	 */
	public boolean isBobsWorkReady() {
		boolean bobsWorksIsReady = false;
		if (_nbWins == GameMode.NB_WINS_FOR_DIGITS_COLOR || _nbWins == GameMode.NB_WINS_FOR_DIGITS_DELETE || _nbWins == GameMode.NB_WINS_FOR_DIGITS) {
			bobsWorksIsReady = true;
		}
		
		return bobsWorksIsReady;
	}
	
	public String getBobsWorkText() {
		String bobsText = "";
		// This is a separate if, so when thresholds coincide the following pair can overwrite this
		// text, while each matching flag is still set.
		if (_nbWins == GameMode.NB_WINS_FOR_DIGITS_COLOR) {
			bobsText = GameActivity.instance.getString(R.string.Help4_01);
			GameActivity.instance._gameMode._canDisplayFoundGroups = true;
		}
		if (_nbWins == GameMode.NB_WINS_FOR_DIGITS_DELETE) {
			bobsText = GameActivity.instance.getString(R.string.Help3_01);
			GameActivity.instance._gameMode._canDisplayDestroyedGroups = true;
		} else if (_nbWins == GameMode.NB_WINS_FOR_DIGITS) {
			bobsText = GameActivity.instance.getString(R.string.Help2_01);
			GameActivity.instance._gameMode._canDisplayGroups = true;
		}
		
		return bobsText;
	}
	
	@Override
	public void readPersistence(DataPersistence persistenceInstance, String instanceIdPrefix) {
		// Key names must match writePersistence. Note that the win count is stored under "Wons".
		_nbShots = persistenceInstance.getPreference().getInt(instanceIdPrefix + "Shots", 0);
		_nbHits = persistenceInstance.getPreference().getInt(instanceIdPrefix + "Hits", 0);
		_nbWins = persistenceInstance.getPreference().getInt(instanceIdPrefix + "Wons", 0);
		_nbWinsMax = persistenceInstance.getPreference().getInt(instanceIdPrefix + "WinsMax", 0);
		_isRated = persistenceInstance.getPreference().getBoolean(instanceIdPrefix + "Rated", false);
	}
	
	@Override
	public void writePersistence(DataPersistence persistenceInstance, String instanceIdPrefix) {
		// These calls only stage values on the editor returned by getEditor.
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "Shots", _nbShots);
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "Hits", _nbHits);
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "Wons", _nbWins);
		persistenceInstance.getEditor().putInt(instanceIdPrefix + "WinsMax", _nbWinsMax);
		persistenceInstance.getEditor().putBoolean(instanceIdPrefix + "Rated", _isRated);
	}
}
