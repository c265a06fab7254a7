/*
 * Checks where the splash screen leads. With no stored token, the login opens after one second.
 * With a token from a real sign-in, the document list opens for that user, and with a token no
 * sign-in produced, the login opens.
 */
package com.pelrofen.sindoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrofen.sindoc.activities.DocumentListActivity;
import com.pelrofen.sindoc.activities.LoginActivity;
import com.pelrofen.sindoc.activities.SplashScreenActivity;
import com.pelrofen.sindoc.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashTest extends AppTestSupport {

    @Test
    public void withoutTokenTheLoginScreenOpensAfterOneSecond() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Waiting 900 ms and then 100 ms brackets the one-second delay: nothing has started at 900
        // ms, and the login has started by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        next(LoginActivity.class);
    }

    @Test
    public void aKnownTokenOpensTheDocumentListAndAnUnknownOneTheLogin() throws Exception {
        // Signing in stores a token in the preferences; finishing that activity leaves the splash
        // screen to read the token on its own.
        signIn("jdupont", "secret1").finish();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals("Dupont", next(DocumentListActivity.class).getCurrentUser().getNom());

        // A token no sign-in produced replaces the stored one, so the splash screen goes to the
        // login instead.
        Utils.getPreferences(app()).edit().putString(Utils.KEY_JETON, "forgotten").commit();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        next(LoginActivity.class);
    }
}
