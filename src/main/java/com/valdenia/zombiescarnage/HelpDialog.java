/*
 * Shows the tutorial one page at a time from a fixed list of 25 strings, in a full-screen dialog
 * that cannot be cancelled. Next advances a page, except on interrupt pages, where it passes the
 * page to the game mode's tutoWaitForUser and dismisses. setHelpMsg and incrementHelpMsg let
 * callers move the page directly. After the last page it rewinds to the first and clears the
 * activity's tutorial and first-launch flags.
 */
package com.valdenia.zombiescarnage;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class HelpDialog extends Dialog implements android.view.View.OnClickListener {
	
	/**
	 * Page indices on which Next pauses the text so the player can act in the game.
	 */
	public static final int INTERRUPT_HELP1 = 4;
	public static final int INTERRUPT_HELP2 = 5;
	public static final int INTERRUPT_HELP3 = 6;
	public static final int INTERRUPT_HELP4 = 10;
	public static final int INTERRUPT_HELP5 = 11;
	public static final int INTERRUPT_HELP6 = 12;
	public static final int INTERRUPT_HELP7 = 19;
	
	private static final int MAX_HELP_PAGES = 25;

	/**
	 * Indexed by _helpId; the 25 entries match MAX_HELP_PAGES, so valid indices are 0 to 24.
	 */
	final int[] _helpStrings = new int[] {
	R.string.Help1_01, R.string.Help1_02, R.string.Help1_03, R.string.Help1_04, R.string.Help1_05,
			R.string.Help1_06, R.string.Help1_07, R.string.Help1_08, R.string.Help1_09, R.string.Help1_10,
			R.string.Help1_11, R.string.Help1_12, R.string.Help1_13, R.string.Help1_14, R.string.Help1_15,
			R.string.Help1_16, R.string.Help1_17, R.string.Help1_18, R.string.Help1_19, R.string.Help1_20,
			R.string.Help1_21, R.string.Help1_22, R.string.Help1_23, R.string.Help1_24, R.string.Help1_25, };

	private int _helpId = 0;

	protected GameActivity _activity;
	GameActionButton _nextButton;
	GameCustomTextView _helpText;

	public HelpDialog(GameActivity activity) {
		super(activity);

		_activity = activity;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.talkie_dialog);
		setCancelable(false);

		_nextButton = (GameActionButton) findViewById(R.id.ButtonNext);
		_nextButton.setOnClickListener(this);
		_helpText = ((GameCustomTextView) findViewById(R.id.talkie_text));
		_helpText.setText(R.string.Help1_01);
		_helpText.setTypeface(GameActivity._comicsFont);
	}

	public void setHelpTxt(int helpTxt) {
		_helpText.setText(_helpStrings[helpTxt]);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ButtonNext) {
			// Pressing Next on page 4 calls tutoWaitForUser(4) and closes the dialog without
			// advancing.
			if (_helpId == INTERRUPT_HELP1 || _helpId == INTERRUPT_HELP2 || _helpId == INTERRUPT_HELP3 || 
					_helpId == INTERRUPT_HELP4 || _helpId == INTERRUPT_HELP5 || _helpId == INTERRUPT_HELP6 || _helpId == INTERRUPT_HELP7) {
				_activity._gameMode.tutoWaitForUser(_helpId);
				dismiss();
			} else if (_helpId < MAX_HELP_PAGES - 1) {
				_helpId++;
				setHelpTxt(_helpId);
			} else {
				_helpId = 0;
				setHelpTxt(_helpId);
				dismiss();
				GameActivity.instance._isRunningTuto = false;
				GameActivity.instance._isFirstLaunch = false;
			}
		}
	}

	/**
	 * Advances one page without the interrupt checks of onClick.
	 */
	public void incrementHelpMsg() {
		_helpId++;
		setHelpTxt(_helpId);
	}
	
	public void setHelpMsg(int msgId) {
		_helpId = msgId;
		setHelpTxt(_helpId);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false bypasses Dialog's default back handling, so together with
		// setCancelable(false) the back key does not close the tutorial.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
