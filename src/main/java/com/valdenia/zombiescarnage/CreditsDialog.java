/*
 * A titleless credits dialog sized to the activity's stored width and height. The constructor
 * applies two fonts to the text views and writes the app version into the last one. Both the OK
 * button and the back key bring back the menu before dismissing.
 */
package com.valdenia.zombiescarnage;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class CreditsDialog extends Dialog
{
    public CreditsDialog(Activity activity)
    {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.credits_dialog);

        // Sets the window size after setContentView, using dimensions stored on the activity.
        getWindow().setLayout(GameActivity.instance._width, GameActivity.instance._height);

        // Ok Button
        GameActionButton ab = (GameActionButton) findViewById(R.id.ButtonOk);
        ab.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    GameActivity.instance.showMenu();
                    dismiss();
                }
            }
        );

        // Appliquer les polices aux textes
        TextView tv = (TextView) findViewById(R.id.CreditsIntroText);
        tv.setTypeface(GameActivity._comicsFont);

        tv = (TextView) findViewById(R.id.CreditsText1);
        tv.setTypeface(GameActivity._comicsFont);
        tv = (TextView) findViewById(R.id.CreditsText2);
        tv.setTypeface(GameActivity._comicsFont);
        tv = (TextView) findViewById(R.id.CreditsText3);
        tv.setTypeface(GameActivity._comicsFont);
        tv = (TextView) findViewById(R.id.CreditsText4);
        tv.setTypeface(GameActivity._comicsFont);

        tv = (TextView) findViewById(R.id.CreditsText5);
        tv.setTypeface(GameActivity._stencilFont);
        tv = (TextView) findViewById(R.id.CreditsText6);
        tv.setTypeface(GameActivity._stencilFont);

        // Configurer la version
        String versionString = "UNKNOWN";
        // If the package lookup fails, the text stays "UNKNOWN".
        try
        {
            PackageInfo pInfo = GameActivity.instance.getPackageManager().getPackageInfo("com.valdenia.zombiescarnage", PackageManager.GET_META_DATA);
            // A versionName of 1.2 gives "V1.2".
            versionString = "V" + pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e)
        {
        }
        // tv still points to CreditsText6 here, so the version replaces that view's text after its
        // stencil font was set.
        tv.setText(versionString);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
			GameActivity.instance.showMenu();
	    	dismiss();
	    }
		// After the menu is shown, back still falls through to the default Dialog handling.
		return super.onKeyDown(keyCode, event);
	}
}
