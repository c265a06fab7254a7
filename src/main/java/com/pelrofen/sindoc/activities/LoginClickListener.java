/*
 * Turns each view click into a call on the stored login activity's onClickLogin, handing over the
 * clicked view as it came.
 */
package com.pelrofen.sindoc.activities;

import android.view.View;

/**
 * Forwards clicks to LoginActivity.onClickLogin.
 */
final class LoginClickListener implements View.OnClickListener {
    private final LoginActivity target;

    private final void delegate(View view) {
        this.target.onClickLogin(view);
    }

    public LoginClickListener(LoginActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        delegate(view);
    }
}
