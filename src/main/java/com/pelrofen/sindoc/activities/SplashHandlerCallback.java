package com.pelrofen.sindoc.activities;

import android.os.Handler;
import android.os.Message;

/**
 * Routes handler messages to SplashScreenActivity.onSplashMessage, whose return value tells the
 * handler whether the message was handled.
 */
final class SplashHandlerCallback implements Handler.Callback {
    private final Object target;

    private final boolean delegate(Message message) {
        return ((SplashScreenActivity) this.target).onSplashMessage(message);
    }

    public SplashHandlerCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return delegate(message);
    }
}
