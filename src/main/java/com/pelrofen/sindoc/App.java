/*
 * Sets up crash reporting, remote exception logging and Google Analytics when the process starts.
 * It exposes the analytics instance and tracker through static getters. Both stay null until
 * onCreate has run, so activity lifecycle hooks that use them depend on it.
 */
package com.pelrofen.sindoc;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pelrofen.remotelogger.ExceptionHandler;
import com.pelrofen.sindoc.utils.Utils;

import io.fabric.sdk.android.Fabric;

public class App extends Application {

    /**
     * shared analytics instance
     */
    private static GoogleAnalytics analytics;

    /**
     * @return the shared analytics instance
     */
    public static GoogleAnalytics analytics() {
        return analytics;
    }


    /**
     * shared tracker
     */
    private static Tracker tracker;

    /**
     * @return the shared tracker
     */
    public static Tracker tracker() {
        return tracker;
    }

    @Override
    public void onCreate() {
        Fabric.with(this, new Crashlytics());
        Utils.IS_DEBUG = false;
        ExceptionHandler.register(this, getString(R.string.base_url) + "/logs.jsp");
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker(R.xml.global_tracker);
        super.onCreate();
    }


    public void setGAStat(String _category) {
        Tracker t = App.tracker();
        // The category becomes the tracker's screen name and stays set for later hits on the
        // shared tracker. The screen-view hit then reports it.
        t.setScreenName(_category);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
