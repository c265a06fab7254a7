package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit, which no registry here serves: a plain kit that
 * io.fabric.sdk.android.Fabric (also a stand-in) starts. It reports nothing.
 */
public class Crashlytics {
}
