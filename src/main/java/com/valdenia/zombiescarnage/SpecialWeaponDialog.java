/*
 * Shows a non-cancelable talkie dialog naming a special weapon and what it does, with text filled
 * in by setWeaponInfo. The Next button only dismisses it.
 */
package com.valdenia.zombiescarnage;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class SpecialWeaponDialog extends Dialog {
	protected GameActivity _activity = null;
	protected TextView _weaponText = null;
	
	public SpecialWeaponDialog(GameActivity activity) {
		super(activity);
		
		_activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.talkie_dialog);
        setCancelable(false);
        
        Button nextButton = (Button)findViewById(R.id.ButtonNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	SpecialWeaponDialog.this.dismiss();
            }
        });

		_weaponText = (TextView)findViewById(R.id.talkie_text);
		_weaponText.setTypeface(GameActivity._comicsFont);
	}
	
	public void setWeaponInfo(String name, String description) {
		// The pieces are joined with no separators, so any spacing must come from the Use and That
		// string resources.
		String messageText = GameActivity.instance.getString(R.string.Use) + name + GameActivity.instance.getString(R.string.That) + description;
		_weaponText.setText(messageText);
	}
}
