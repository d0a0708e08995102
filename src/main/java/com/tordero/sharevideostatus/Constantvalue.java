/*
 * Shared static counters that set how often FullSceenAdsLoad loads a full-screen ad.
 */
package com.tordero.sharevideostatus;

import android.content.Context;

public class Constantvalue {
    public static int ads_count = 4;
    Context mContext=null;
    public static int ads_countcurrent = 1;
    public Constantvalue(Context context) {
        this.mContext = context;
    }

}
