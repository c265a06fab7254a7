package com.pelrofen.sindoc.activities;

import android.view.View;
import android.widget.EditText;

import com.mivonor.views.CustomizeDialog;

/**
 * Captures the activity, dialog and edit text, in that constructor order, so a click can pass all
 * three to saveProfile.
 */
final class DocumentListDialogClickListener implements View.OnClickListener {
    private final CustomizeDialog dialog;
    private final EditText editText;
    private final DocumentListActivity target;

    private final void delegate(View view) {
        this.target.saveProfile(this.dialog, this.editText, view);
    }

    public DocumentListDialogClickListener(DocumentListActivity activity, CustomizeDialog dialog, EditText editText) {
        this.target = activity;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        delegate(view);
    }
}
