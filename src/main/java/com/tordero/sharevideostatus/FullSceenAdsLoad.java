/*
 * Loads a full-screen ad on every ads_count-th call by counting calls in
 * Constantvalue.ads_countcurrent.
 */
package com.tordero.sharevideostatus;

import android.content.Context;

public class FullSceenAdsLoad {
    static Boolean loadFB = false;
    public static void LoadFullscreen(Context context){
        // With ads_count 4 and a start of 1, calls one to three raise the counter to 4, and call
        // four resets it and loads.
        if (Constantvalue.ads_count == Constantvalue.ads_countcurrent) {
            Constantvalue.ads_countcurrent = 1;
            Admob.createLoadInterstitial(context);
        } else {
            Constantvalue.ads_countcurrent++;
        }
    }
}
