package com.tordero.sharevideostatus.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EventsAnalytics {
    public static void searchEvent(String event, String query, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
