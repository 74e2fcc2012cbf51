// Stand-in for the ad service's full-screen ad (not rebuilt here): loading makes it loaded and
// showing uses it up; no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    private boolean _isLoaded = false;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void loadAd(AdRequest adRequest)
    {
        // The ad counts as loaded at once, while the real ad loads asynchronously.
        _isLoaded = true;
    }

    public boolean isLoaded()
    {
        return _isLoaded;
    }

    public void show()
    {
        _isLoaded = false;
    }
}
