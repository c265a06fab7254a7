/*
 * Runs the signed-in app through its account paths against the local SinDoc server: editing the
 * profile, the profile forced at a first sign-in, logout, a token the server no longer knows, and
 * no server at all. Each test signs in through AppTestSupport, waits for dialogs with await or
 * shown, and reads their fields, errors and messages. The server is stopped or restarted partway
 * through where a case needs it.
 */
package com.pelrofen.sindoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrofen.sindoc.activities.DocumentListActivity;
import com.pelrofen.sindoc.activities.LoginActivity;
import com.pelrofen.sindoc.activities.SplashScreenActivity;
import com.pelrofen.sindoc.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, logout and the server's errors, from the document list. */
public class AccountTest extends AppTestSupport {

    /**
     * Returns the field's error as a String, or null when it has none, so assertions compare plain
     * strings.
     */
    private static String error(Dialog dialog, int id) {
        CharSequence error = ((EditText) dialog.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void theProfileChecksItsFieldsThenSavesTheEmail() throws Exception {
        DocumentListActivity activity = signIn("jdupont", "secret1");
        // Waits for the latest dialog, the one shown while loading, to close before the menu is
        // used.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(activity).clickMenuItem(R.id.profil);
        Dialog profile = shown();
        assertEquals(app().getString(R.string.profil), shadowOf(profile).getTitle().toString());
        assertEquals("jean.dupont@example.org", ((EditText) profile.findViewById(R.id.email)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.button_cancel).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.init).getVisibility());

        // With an empty e-mail and empty passwords, both the e-mail and the password report a
        // required field, while the confirmation gets no error of its own.
        type(profile, R.id.email, "");
        profile.findViewById(R.id.button_ok).performClick();
        assertEquals(app().getString(R.string.error_field_required), error(profile, R.id.email));
        assertEquals(app().getString(R.string.error_field_required), error(profile, R.id.password));
        assertNull(error(profile, R.id.cpassword));

        // A malformed e-mail and a confirmation that does not match each get their own error, and
        // the dialog stays open.
        type(profile, R.id.email, "jean.dupont");
        type(profile, R.id.password, "nouveau1");
        type(profile, R.id.cpassword, "nouveau2");
        profile.findViewById(R.id.button_ok).performClick();
        assertEquals(app().getString(R.string.error_email), error(profile, R.id.email));
        assertEquals(app().getString(R.string.error_pass_not_matche), error(profile, R.id.cpassword));
        assertTrue(profile.isShowing());

        type(profile, R.id.email, "jean@lycee.example.org");
        type(profile, R.id.cpassword, "nouveau1");
        profile.findViewById(R.id.button_ok).performClick();
        await(() -> !profile.isShowing());
        assertEquals(app().getString(R.string.profile_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("jean@lycee.example.org", activity.getCurrentUser().getEmail());
        // Signing in again with the new password returns the new e-mail, which shows the change
        // reached the server and not only the local user.
        assertEquals("jean@lycee.example.org", signIn("jdupont", "nouveau1").getCurrentUser().getEmail());
    }

    @Test
    public void aNewUserGetsTheProfileAtOnceWithoutCancel() throws Exception {
        // For this account the profile opens straight after sign-in with the init_profil title,
        // the init view shown and no cancel button, so it cannot be skipped.
        signIn("mmartin", "bienvenue");
        Dialog profile = shown();
        assertEquals(app().getString(R.string.init_profil), shadowOf(profile).getTitle().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.button_cancel).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.init).getVisibility());
    }

    @Test
    public void logoutRemovesTheTokenAfterConfirmation() throws Exception {
        DocumentListActivity activity = signIn("jdupont", "secret1");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(activity).clickMenuItem(R.id.logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.msg_logout), ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        // Confirming is expected to remove the stored token, open the login screen and finish the
        // list.
        confirm.findViewById(R.id.button_ok).performClick();
        next(LoginActivity.class);
        assertFalse(Utils.getPreferences(app()).contains(Utils.KEY_JETON));
        assertTrue(activity.isFinishing());

        // Starting again from the splash screen leads to login, because no token is left.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        next(LoginActivity.class);
    }

    @Test
    public void anUnknownTokenShowsTheMessageThenRestartsAtLogin() throws Exception {
        DocumentListActivity activity = signIn("jdupont", "secret1");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A new server knows none of the tokens issued before.
        server.stop();
        startServer();
        ((android.widget.Spinner) activity.findViewById(R.id.habilitation)).setSelection(1);
        activity.findViewById(R.id.search).performClick();
        Dialog error = shown();
        assertEquals("Session expirée, veuillez vous reconnecter", message(error));
        // Closing the error is expected to clear the token and return to login.
        error.findViewById(R.id.button_cancel).performClick();
        next(LoginActivity.class);
        assertFalse(Utils.getPreferences(app()).contains(Utils.KEY_JETON));
    }

    @Test
    public void withNoServerTheDialogShowsBaseError() throws Exception {
        // With the server down, sign-in shows R.string.base_error; the server is started again
        // afterwards so it is running when the After method stops it.
        server.stop();
        submit("jdupont", "secret1");
        assertEquals(app().getString(R.string.base_error), message(shown()));
        startServer();
    }
}
