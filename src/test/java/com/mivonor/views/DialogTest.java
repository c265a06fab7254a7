/*
 * Checks CustomizeDialog and ProgressDialog under Robolectric on a real Activity. It covers where
 * setTitle puts the title, how views are added to, removed from or inflated into the content area,
 * and how the button bar is shown, labelled and wired to listeners. It also checks how the
 * progress dialog shows its title and messages. The text helper reads a TextView in a dialog by
 * id.
 */
package com.mivonor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivonor.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * setup() takes the activity through create, start and resume, so dialogs built on it can be
     * shown.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(CustomizeDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theTitleGoesToTheLayoutsOwnViewOrToTheWindow() {
        // With true, the title goes into the layout's own title view; the one-argument constructor
        // below sends it to the window instead.
        CustomizeDialog own = new CustomizeDialog(activity, true);
        own.setTitle("Documents");
        assertEquals(View.VISIBLE, own.findViewById(R.id.dialog_title).getVisibility());
        assertEquals("Documents", text(own, R.id.title));

        CustomizeDialog window = new CustomizeDialog(activity);
        window.setTitle("Documents");
        assertEquals(View.GONE, window.findViewById(R.id.dialog_title).getVisibility());
        // Here the layout's title view stays hidden and empty, and only the window title, read
        // through the shadow, holds the text.
        assertEquals("", text(window, R.id.title));
        assertEquals("Documents", shadowOf(window).getTitle().toString());
    }

    @Test
    public void contentViewsAreAddedRemovedAndInflated() {
        CustomizeDialog dialog = new CustomizeDialog(activity);
        LinearLayout content = (LinearLayout) dialog.findViewById(R.id.dialog_content);
        TextView first = new TextView(activity);
        TextView second = new TextView(activity);
        dialog.addView(first);
        dialog.addView(second);
        // Removing the first of two views leaves the second at index 0, so removeView takes out
        // only the view it is given.
        dialog.removeView(first);
        assertEquals(1, content.getChildCount());
        assertSame(second, content.getChildAt(0));
        dialog.removeAllView();
        assertEquals(0, content.getChildCount());
        // setViews inflates the layout into the content area, which makes its msg view reachable
        // through the dialog.
        dialog.setViews(R.layout.progress);
        assertEquals(1, content.getChildCount());
        assertTrue(dialog.findViewById(R.id.msg) instanceof TextView);

        // setLayout replaces the whole dialog layout, so dialog_content is gone while the new
        // layout's views can be found.
        dialog.setLayout(R.layout.progress);
        assertNull(dialog.findViewById(R.id.dialog_content));
        assertTrue(dialog.findViewById(R.id.msg) instanceof TextView);
    }

    @Test
    public void twoButtonsOrOneWithTheirTextsAndListeners() {
        CustomizeDialog dialog = new CustomizeDialog(activity, true);
        // Even on a shown dialog the button bar starts hidden until showButtons is called.
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.buttons_content).getVisibility());
        dialog.showButtons();
        // base_error only serves as a second, different text so the two buttons' labels can be
        // told apart.
        dialog.setTextButtons(R.string.ok, R.string.base_error);
        assertEquals(activity.getString(R.string.ok), text(dialog, R.id.button_ok));
        assertEquals(activity.getString(R.string.base_error), text(dialog, R.id.button_cancel));
        View[] clicked = new View[1];
        // The ok listener only records its view and the dialog stays open; with a null cancel
        // listener, the cancel button is expected to dismiss the dialog.
        dialog.setOnClickListenersButtons(v -> clicked[0] = v, null);
        dialog.findViewById(R.id.button_ok).performClick();
        assertSame(dialog.findViewById(R.id.button_ok), clicked[0]);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());

        CustomizeDialog one = new CustomizeDialog(activity, true);
        // showOneButton hides the ok button and reuses the cancel button, relabelled with
        // R.string.ok, for the one listener it is given.
        one.showOneButton(v -> clicked[0] = v);
        Button only = (Button) one.findViewById(R.id.button_cancel);
        assertEquals(View.GONE, one.findViewById(R.id.button_ok).getVisibility());
        assertEquals(View.VISIBLE, only.getVisibility());
        assertEquals(activity.getString(R.string.ok), only.getText().toString());
        only.performClick();
        assertSame(only, clicked[0]);
    }

    @Test
    public void theProgressDialogShowsItsMessage() {
        // The title comes from R.string.title_progress; setMessage accepts either plain text or a
        // string resource id.
        ProgressDialog progress = new ProgressDialog(activity);
        assertEquals(activity.getString(R.string.title_progress), ((TextView) progress.findViewById(R.id.title)).getText().toString());
        progress.setMessage("Envoi");
        assertEquals("Envoi", ((TextView) progress.findViewById(R.id.msg)).getText().toString());
        progress.setMessage(R.string.server_error);
        assertEquals(activity.getString(R.string.server_error), ((TextView) progress.findViewById(R.id.msg)).getText().toString());
    }
}
