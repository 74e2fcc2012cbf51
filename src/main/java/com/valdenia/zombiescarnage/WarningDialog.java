/*
 * Shows a warning message in a full-screen, untitled dialog built on the talkie layout, with a
 * Next button and an optional close button. When showCancelButton has been called, Next fires the
 * sniper through the game mode before closing; otherwise Next only closes. Either button dismisses
 * the dialog and hides the close button again, so every showing that needs confirmation must call
 * showCancelButton again. The dialog can't be cancelled, and Back does not close it.
 */
package com.valdenia.zombiescarnage;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WarningDialog extends Dialog implements android.view.View.OnClickListener {
	protected GameActivity _activity;
    protected GameActionButton _nextButton;
    protected GameActionButton _cancelButton;
	/**
	 * Mirrors the close button's visibility; onClick reads it to decide whether Next fires.
	 */
	protected boolean _isCancelButtonVisible = false; 
    GameCustomTextView _warningHelpText;
    
	public WarningDialog(GameActivity activity) {
        super(activity);
        _activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);    	
        setContentView(R.layout.talkie_dialog);
        setCancelable(false);
        
         _nextButton = (GameActionButton)findViewById(R.id.ButtonNext);
        _nextButton.setOnClickListener(this);
        _cancelButton = (GameActionButton)findViewById(R.id.ButtonMenu);
        _cancelButton.setOnClickListener(this);
        // The layout's ButtonMenu serves as the close button here, with a close image.
        _cancelButton.setBackgroundResource(R.drawable.close_button);
 
        _warningHelpText = (GameCustomTextView)findViewById(R.id.talkie_text);
       // Default text until setWarningMsg replaces it.
       _warningHelpText.setText(R.string.WarningMsg1);
       _warningHelpText.setTypeface(GameActivity._comicsFont);
	}
	
	/**
	 * helpTxt is a string resource id, not literal text.
	 */
	public void setWarningMsg(int helpTxt) {
		 _warningHelpText.setText(helpTxt);
	}

	@Override
	public void onClick(View vObj) {
		if (vObj.getId() == R.id.ButtonNext) {
			// With the close button shown, Next means "confirm" and fires the sniper; without it,
			// Next only acknowledges.
			if (_isCancelButtonVisible) {
				_activity._gameMode.fireBobSniper();
			}
			this.dismiss();
			// Resets to the plain warning form for the next showing.
			this.hideCancelButton();
		} else if (vObj.getId() == R.id.ButtonMenu){
			this.dismiss();
			this.hideCancelButton();
		}	
	}

	public void showCancelButton() {
		_isCancelButtonVisible = true;
		_cancelButton.setVisibility(View.VISIBLE);
	}

	protected void hideCancelButton() {
		_isCancelButtonVisible = false;
		_cancelButton.setVisibility(View.GONE);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is kept from Dialog's default handling; together with setCancelable(false), this
		// stops the key from closing the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
