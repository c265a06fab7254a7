package com.pelrofen.sindoc.activities;

import android.view.View;

/**
 * Forwards clicks to DocumentListActivity.onButtonClick. The constructor argument must be that
 * activity.
 */
final class DocumentListClickListener implements View.OnClickListener {
    private final Object target;

    private final void delegate(View view) {
        ((DocumentListActivity) this.target).onButtonClick(view);
    }

    public DocumentListClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        delegate(view);
    }
}
