// Stand-in for Google Mobile Ads' InterstitialAd: "loads" at once and logs instead of showing an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial loaded");
        if (adListener != null) adListener.onAdLoaded();
    }

    public void show() {
        Log.i("Ads", "interstitial shown");
    }
}
