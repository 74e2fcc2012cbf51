/*
 * A full-screen main menu dialog with no title, whose four buttons each forward to the owning
 * GameActivity: play starts the game mode, settings opens vibration selection, credits shows the
 * credits and exit closes the app. Every button also dismisses the dialog. The back key dismisses
 * it too and finishes the activity.
 */
package com.valdenia.zombiescarnage;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

//
// class MenuDialog
//
public class MenuDialog extends Dialog {
	protected Button 	_PlayButton;
	protected GameActivity	_activity;

	public MenuDialog(GameActivity activity) {
		super(activity);
		_activity = activity;
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu_dialog);
		_PlayButton = (Button)findViewById(R.id.ButtonPlay);
		_PlayButton.setTypeface(GameActivity._stencilFont);
		_PlayButton.setOnClickListener(new android.view.View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The game is started before the menu closes.
				_activity._gameMode.playGame();
				dismiss();
			}
		});
		
		Button settings = (Button)findViewById(R.id.ButtonSettings);
		settings.setTypeface(GameActivity._stencilFont);
		settings.setOnClickListener(new android.view.View.OnClickListener()
		{
			public void onClick(View v)
			{
				_activity.selectVibrationCbk();
				dismiss();
			}
		});
		
		Button credits = (Button)findViewById(R.id.ButtonCredits);
		credits.setTypeface(GameActivity._stencilFont);
		credits.setOnClickListener(new android.view.View.OnClickListener()
		{
			public void onClick(View v)
			{
				_activity.showCredits();
				dismiss();
			}
		});
		
		Button exit = (Button)findViewById(R.id.ButtonExit);
		exit.setTypeface(GameActivity._stencilFont);
		exit.setOnClickListener(new android.view.View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The menu is closed before the activity finishes, so its window does not leak.
				dismiss();
				_activity.finish();
			}
		});
	}

	@Override
	public void show()
	{
		super.show();
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean		handle = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back acts like the exit button rather than only closing the menu.
			dismiss();
			_activity.finish();
			handle = true;
		}
		else
			handle = super.onKeyDown(keyCode, event);
		return (handle);
	}
}
