/*
 * Passes each editor action, with its action id and key event, to the login activity's
 * onLoginEditorAction and returns that method's boolean, which tells the text view whether the
 * action was consumed.
 */
package com.pelrofen.sindoc.activities;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Forwards editor actions to the LoginActivity passed in.
 */
final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginActivity target;

    private final boolean delegate(TextView textView, int actionId, KeyEvent keyEvent) {
        return this.target.onLoginEditorAction(textView, actionId, keyEvent);
    }

    public LoginEditorActionListener(LoginActivity activity) {
        this.target = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return delegate(textView, actionId, keyEvent);
    }
}
