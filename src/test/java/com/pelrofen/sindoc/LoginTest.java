/*
 * Drives LoginActivity under Robolectric through its validation, sign-in and remember-me paths.
 * The tests check the field errors, the error dialog after a rejected login, and the token and
 * user name kept in the shared preferences. They expect jdupont with secret1 to be accepted, and
 * wrong-password to be rejected with the message asserted below.
 */
package com.pelrofen.sindoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.pelrofen.sindoc.activities.DocumentListActivity;
import com.pelrofen.sindoc.activities.LoginActivity;
import com.pelrofen.sindoc.models.LoginResultBean;
import com.pelrofen.sindoc.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTestSupport {

    @Test
    public void emptyUserNameShowsTheFieldErrorWithoutRequest() {
        LoginActivity login = submit("", "secret1");
        assertEquals(app().getString(R.string.error_field_required), ((EditText) login.findViewById(R.id.email)).getError());
        // No dialog at all is how the test shows that validation stopped the submit before any
        // request went out.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPasswordUnderFiveCharactersShowsItsErrorWithoutRequest() {
        // abcd has four characters, so the password field carries the error and the user name
        // field has none; the expected text is the same required-field string as for an empty
        // name.
        LoginActivity login = submit("jdupont", "abcd");
        assertNull(((EditText) login.findViewById(R.id.email)).getError());
        assertEquals(app().getString(R.string.error_field_required), ((EditText) login.findViewById(R.id.password)).getError());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void goodCredentialsSaveTheTokenAndTheRememberedUserName() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((Switch) login.findViewById(R.id.rememberme)).setChecked(true);
        type(login, R.id.email, "jdupont");
        type(login, R.id.password, "secret1");
        ((EditText) login.findViewById(R.id.password)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        // The LoginResultBean passed to the document list under the "data" extra holds the token
        // that the preferences must now hold too.
        LoginResultBean user = (LoginResultBean) next(DocumentListActivity.class).getIntent().getSerializableExtra("data");
        SharedPreferences prefs = Utils.getPreferences(app());
        assertEquals(user.getJeton(), prefs.getString(Utils.KEY_JETON, null));
        assertEquals("jdupont", prefs.getString(Utils.KEY_USERNAME, null));

        // A fresh activity has to read the remembered name and the checked switch back from the
        // preferences written by the first sign-in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("jdupont", ((EditText) again.findViewById(R.id.email)).getText().toString());
        assertTrue(((Switch) again.findViewById(R.id.rememberme)).isChecked());

        ((Switch) again.findViewById(R.id.rememberme)).setChecked(false);
        // With the switch turned off, a further successful sign-in must remove the stored user
        // name, not just leave it there.
        type(again, R.id.password, "secret1");
        again.findViewById(R.id.email_sign_in_button).performClick();
        next(DocumentListActivity.class);
        assertFalse(prefs.contains(Utils.KEY_USERNAME));
    }

    @Test
    public void wrongCredentialsShowTheServersMessage() throws Exception {
        submit("jdupont", "wrong-password");
        Dialog dialog = shown();
        assertEquals(app().getString(R.string.error), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Identifiant ou mot de passe incorrect", message(dialog));
        // A rejected login must leave no token behind.
        assertNull(Utils.getPreferences(app()).getString(Utils.KEY_JETON, null));
    }
}
