package com.tordero.sharevideostatus;

import android.app.Application;
import android.content.Context;

import com.zalsarex.libs.prefcompat.Pref;

import pl.tajchert.nammu.Nammu;

/**
 * Holds the application context for code that has no view, such as Connectivity.
 */
public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Pref.init(this);
        Nammu.init(this);
    }
}
