package com.pelrofen.sindoc.activities;

import android.view.View;
import android.widget.EditText;

import com.mivonor.views.CustomizeDialog;

/**
 * Captures the activity, dialog and edit text, in that constructor order, so a click can pass all
 * three to onDialogConfirm.
 */
final class DocumentListDialogClickListener implements View.OnClickListener {
    private final Object dialog;
    private final Object editText;
    private final Object target;

    private final void delegate(View view) {
        ((DocumentListActivity) this.target).onDialogConfirm((CustomizeDialog) this.dialog, (EditText) this.editText, view);
    }

    public DocumentListDialogClickListener(Object obj, Object obj2, Object obj3) {
        this.target = obj;
        this.dialog = obj2;
        this.editText = obj3;
    }

    @Override
    public final void onClick(View view) {
        delegate(view);
    }
}
