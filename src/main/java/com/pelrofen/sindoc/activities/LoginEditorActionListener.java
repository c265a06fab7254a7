package com.pelrofen.sindoc.activities;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Forwards editor actions to the LoginActivity passed in. The target is held as Object and cast on
 * every call, so it must be a LoginActivity.
 */
final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    private final Object target;

    private final boolean delegate(TextView textView, int i, KeyEvent keyEvent) {
        return ((LoginActivity) this.target).onLoginEditorAction(textView, i, keyEvent);
    }

    public LoginEditorActionListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return delegate(textView, i, keyEvent);
    }
}
