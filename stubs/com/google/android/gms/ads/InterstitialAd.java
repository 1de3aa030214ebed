/*
 * Stand-in for Google's InterstitialAd, which is not served here: an ad never loads, so the app
 * never reaches show().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // Always false, unlike the real ad once loaded.
        return false;
    }

    public void show() {
    }
}
