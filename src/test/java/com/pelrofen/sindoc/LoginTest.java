package com.pelrofen.sindoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.pelrofen.sindoc.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTestSupport {

    @Test
    public void emptyUserNameShowsTheFieldErrorWithoutRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals(app().getString(R.string.error_field_required), ((EditText) login.findViewById(R.id.email)).getError());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
