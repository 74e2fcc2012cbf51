// Stand-in for the ad service's banner sizes (not rebuilt here): only the size the game asks for.
package com.google.android.gms.ads;

public final class AdSize
{
    public static final AdSize SMART_BANNER = new AdSize();
}
