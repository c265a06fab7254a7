package com.pelrofen.sindoc.activities;

import android.os.Handler;
import android.os.Message;

/**
 * Routes handler messages to SplashScreenActivity.onHandlerMessage, whose return value tells the
 * handler whether the message was handled.
 */
final class SplashHandlerCallback implements Handler.Callback {
    private final SplashScreenActivity target;

    private final boolean delegate(Message message) {
        return this.target.onHandlerMessage(message);
    }

    public SplashHandlerCallback(SplashScreenActivity activity) {
        this.target = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return delegate(message);
    }
}
