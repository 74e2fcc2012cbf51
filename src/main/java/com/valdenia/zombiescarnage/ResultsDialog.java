/*
 * Shows the end-of-round text in a full-screen, non-cancelable talkie dialog and steps it through
 * a click-driven state machine held in _state. Stats sets the text and the starting state (1 after
 * a win, 3 after a loss) before showing it. Each click then advances the text and the state until
 * the next round starts or the menu opens. Every third round started from here also asks the
 * activity for an interstitial.
 */
package com.valdenia.zombiescarnage;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ResultsDialog extends Dialog implements View.OnClickListener {
	protected GameActivity _activity = null;
	public TextView _textView = null;
	protected int _state = 0;
	/**
	 * Counts rounds started with the Next button and returns to zero each time it reaches 3, so
	 * every third start shows an interstitial.
	 */
	protected int _canDisplayIntersticial = 0;
	protected GameActionButton _menuButton = null;	
	
	public ResultsDialog(GameActivity activity) {
		super(activity);
		
		_activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.talkie_dialog);
		setCancelable(false);
		
		_textView = (GameCustomTextView)findViewById(R.id.talkie_text);
		_textView.setTypeface(GameActivity._comicsFont);
		
		GameActionButton nextButton = (GameActionButton)findViewById(R.id.ButtonNext);
		nextButton.setOnClickListener(this);
		_menuButton = (GameActionButton)findViewById(R.id.ButtonMenu);
		_menuButton.setOnClickListener(this);
	}
	
	public void setState(int state) {
		_state = state;
	}
	
	@Override
	public void onClick(View v) {
		// Branch order matters. States 1 to 3 advance on either button, and the Menu check comes
		// before states 5 to 8 so that state 4 can route to the menu. A Next click at state 4 is
		// the only path that reaches the last branch.
		if (_state == 1) {
			_state++;
			_textView.setText(Stats.instance.getNextWeapon());
			
			// Skips state 2 when no Bob unlock applies at this win count.
			if (!Stats.instance.isBobsWorkReady()) {
				_state++;
			}
			// At the maximum win count the flow jumps to the three virus lines in states 6 to 8.
			if (Stats.instance.getNbWins() == GameMode.NB_MAX_WINS) {
				_state = 6;
			}
		} else if (_state == 2) {
			_state++;
			_textView.setText(Stats.instance.getBobsWorkText());			
		} else if (_state == 3) {
			_state++;
			_menuButton.setVisibility(View.VISIBLE);
			_textView.setText(Stats.instance.getReady());
		} else if (v.getId() == R.id.ButtonMenu) {
			dismiss();
			_activity.showMenu();
			_activity.displayInterstitial();
		} else if (_state == 5) {
			_state = 0;
			dismiss();
		} else if (_state == 6) {
			_textView.setText(GameActivity.instance.getString(R.string.Virus_02));
			_state++;
		} else if (_state == 7) {
			_textView.setText(GameActivity.instance.getString(R.string.Virus_03));
			_state++;
		} else if (_state == 8) {
			_textView.setText(GameActivity.instance.getString(R.string.Virus_04));
			_activity._gameMode.newGame();
			// Lands on state 5, so the next click resets to 0 and dismisses.
			_state = 5;
		} else if (v.getId() == R.id.ButtonNext) {
			_state++;
			_menuButton.setVisibility(View.GONE);
			_textView.setText(Stats.instance.start());
			_activity._gameMode.newGame();
			
			_canDisplayIntersticial++;
			if (_canDisplayIntersticial == 3) {
				_activity.displayInterstitial();
				_canDisplayIntersticial = 0;
			}
		}
	}

	@Override
	public void show() {
		// Hidden on each show, and only the state 3 step reveals it.
		_menuButton.setVisibility(View.GONE);
		super.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	dismiss();
	        	_activity.showMenu();
	        }
	        return super.onKeyDown(keyCode, event);
	}
}
