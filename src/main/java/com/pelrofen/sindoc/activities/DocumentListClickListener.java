/*
 * Adapts a view click into a call on the stored activity's logout, passing the clicked view
 * through unchanged; the activity is fixed at construction.
 */
package com.pelrofen.sindoc.activities;

import android.view.View;

/**
 * Forwards clicks to DocumentListActivity.logout.
 */
final class DocumentListClickListener implements View.OnClickListener {
    private final DocumentListActivity target;

    private final void delegate(View view) {
        this.target.logout(view);
    }

    public DocumentListClickListener(DocumentListActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        delegate(view);
    }
}
