/*
 * Base for the app's activities that reports each activity's start and stop to the shared
 * analytics instance. App.onCreate sets that instance before any activity starts.
 */
package com.pelrofen.sindoc.activities;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentActivity;

import com.pelrofen.sindoc.App;

public class BaseActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    protected void onStart() {
        super.onStart();
        App.analytics().reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        App.analytics().reportActivityStop(this);
    }


}
