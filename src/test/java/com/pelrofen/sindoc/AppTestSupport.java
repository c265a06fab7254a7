package com.pelrofen.sindoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrofen.sindoc.activities.DocumentListActivity;
import com.pelrofen.sindoc.activities.LoginActivity;
import com.pelrofen.sindoc.stub.SinDocServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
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
        // Android keeps one external storage folder a process, Robolectric makes one a test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        startServer(new File(SinDocServer.DEFAULT_DATA));
    }

    protected void startServer(File data) throws Exception {
        server = new SinDocServer(data);
        server.start(URI.create(app().getString(R.string.base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        // Android starts the App, which registers the crash handler, once a process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, its clock along with the real one, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the app to start an activity, and gives its intent. */
    private static Intent started() throws InterruptedException {
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Waits for the app to start an activity, then starts it as Android would. */
    protected static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a dialog other than the waiting one, and gives it. */
    protected static Dialog shown() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg) == null);
        return ShadowDialog.getLatestDialog();
    }

    /** The text that Utils.showError put in the dialog. */
    protected static String message(Dialog dialog) {
        return ((TextView) ((ViewGroup) dialog.findViewById(R.id.dialog_content)).getChildAt(0)).getText().toString();
    }

    /** Waits for the document list's search filters, then searches with the given choices. */
    protected static ListView search(DocumentListActivity activity, int institution, int period) throws InterruptedException {
        Spinner institutions = activity.findViewById(R.id.habilitation);
        await(() -> institutions.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        institutions.setSelection(institution);
        ((Spinner) activity.findViewById(R.id.periode)).setSelection(period);
        activity.findViewById(R.id.search).performClick();
        ListView list = activity.findViewById(R.id.list);
        await(() -> list.getCount() > 0);
        return list;
    }

    protected static void click(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    /** Installs a PDF viewer, so that the app's view intent resolves. */
    protected static void installPdfViewer() throws Exception {
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, "application/pdf");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /** The view intent that the app offered through the chooser. */
    protected static Intent viewed() throws InterruptedException {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.pelrofen.admin.fileProvider", view.getData().getAuthority());
        assertEquals("application/pdf", view.getType());
        return view;
    }

    /** A document as the app stores it under external storage. */
    protected static File stored(String folder, String name) {
        return new File(Environment.getExternalStorageDirectory(), "AdministrateurPELROFEN/" + folder + "/" + name);
    }

    /** Puts a document on disk where the app stores it. */
    protected static File store(String folder, String name, byte[] content) throws IOException {
        File file = stored(folder, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Fills in the login screen and taps its sign-in button. */
    protected static LoginActivity submit(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, user);
        type(login, R.id.password, password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        return login;
    }

    /** Signs in on the login screen and opens the document list that follows. */
    protected static DocumentListActivity signIn(String user, String password) throws InterruptedException {
        submit(user, password);
        return next(DocumentListActivity.class);
    }
}
