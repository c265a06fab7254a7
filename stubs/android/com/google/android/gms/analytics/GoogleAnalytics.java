package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics (play-services-analytics-impl is not served here): it sends
 * nothing and logs each report under the tag "GoogleAnalytics".
 */
public class GoogleAnalytics {

    static final String TAG = "GoogleAnalytics";

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics(context);
    }

    public Tracker newTracker(int configResId) {
        Log.i(TAG, "tracker from " + context.getResources().getResourceEntryName(configResId));
        return new Tracker();
    }

    public void reportActivityStart(Activity activity) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }
}
