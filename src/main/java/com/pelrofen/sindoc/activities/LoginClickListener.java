package com.pelrofen.sindoc.activities;

import android.view.View;

/**
 * Forwards clicks to LoginActivity.onClickLogin. The constructor argument must be that activity.
 */
final class LoginClickListener implements View.OnClickListener {
    private final Object target;

    private final void delegate(View view) {
        ((LoginActivity) this.target).onClickLogin(view);
    }

    public LoginClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        delegate(view);
    }
}
