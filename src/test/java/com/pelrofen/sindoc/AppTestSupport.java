package com.pelrofen.sindoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelrofen.sindoc.activities.DocumentListActivity;
import com.pelrofen.sindoc.activities.LoginActivity;
import com.pelrofen.sindoc.stub.SinDocServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android starts it (the manifest's App) against the server's stand-in, started at
 * the address that base_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected SinDocServer server;

    @Before
    public void startServer() throws Exception {
        startServer(new File(SinDocServer.DEFAULT_DATA));
    }

    protected void startServer(File data) throws Exception {
        server = new SinDocServer(data);
        server.start(URI.create(app().getString(R.string.base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, as the replies come from other threads. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the app to start an activity, then starts it as Android would. */
    protected static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs in on the login screen and opens the document list that follows. */
    protected static DocumentListActivity signIn(String user, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, user);
        type(login, R.id.password, password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        return next(DocumentListActivity.class);
    }
}
