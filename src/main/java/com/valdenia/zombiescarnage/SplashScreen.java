/*
 * Shows a full-screen splash with the package version. After TIME milliseconds, a background
 * thread starts GameActivity and finishes this activity.
 */
package com.valdenia.zombiescarnage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class SplashScreen extends Activity {

    /**
     * Splash duration in milliseconds.
     */
    public static final long TIME = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
    	// Window features must be requested before content is set, which is why this precedes
    	// setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);
	
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	setContentView(R.layout.splash);

	TextView versionText = (TextView)findViewById(R.id.version);
	versionText.setText("V" + getVersion());
	
	Thread welcomeThread = new Thread() {
	  
	    @Override
	    public void run() {    	   
	    	try {
	    		sleep(TIME);
	    	}
	    	catch (Exception e) {
	    	    Log.e(getClass().getName(), e.toString());              
	    	} 
	    	finally {
	    		Intent gameIntent = new Intent(SplashScreen.this, GameActivity.class);
	    		startActivity(gameIntent);
	    		finish();
	    	}
	    }
	};
	welcomeThread.start();
    }

	public String getVersion() {
		// Returned when the package lookup throws. A null versionName becomes the text "null"
		// through String.valueOf.
		String version = "UNKNOWN";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo("com.valdenia.zombiescarnage", PackageManager.GET_META_DATA);
			version = String.valueOf(packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}
}
