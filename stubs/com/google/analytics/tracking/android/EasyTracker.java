// Stand-in for the analytics service's tracker (not rebuilt here): it logs the activity start and
// stop it hears and sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker
{
    private static EasyTracker _instance = null;

    public static EasyTracker getInstance(Context context)
    {
        if (_instance == null)
        {
            _instance = new EasyTracker();
        }
        return _instance;
    }

    public void activityStart(Activity activity)
    {
        Log.i("EasyTracker", "activityStart " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity)
    {
        Log.i("EasyTracker", "activityStop " + activity.getClass().getSimpleName());
    }
}
