/*
 * Checks what starting the App sets up. It reads the log tags that Robolectric captured for crash
 * reporting and analytics, and checks that the default uncaught exception handler sends one report
 * to the test server.
 */
package com.pelrofen.sindoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrofen.sindoc.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public class AppStartTest extends AppTestSupport {

    private static List<String> analytics() {
        // Gives the messages logged under the analytics tag, in the order they were logged.
        return ShadowLog.getLogsForTag("GoogleAnalytics").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void startSetsUpReportingAndAnalytics() throws Exception {
        assertEquals("kit Crashlytics for com.pelrofen.sindoc", ShadowLog.getLogsForTag("Fabric").get(0).msg);
        assertEquals("tracker from global_tracker", analytics().get(0));

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.stop();
        app().setGAStat("Documents");
        assertEquals(List.of("tracker from global_tracker", "start LoginActivity", "stop LoginActivity", "screenview Documents"), analytics());

        // Calls the registered handler directly so that no thread dies; exactly one report must
        // reach the server, containing the exception's class and message.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("lost document"));
        assertEquals(1, server.reports().size());
        assertTrue(server.reports().get(0).contains("java.lang.IllegalStateException: lost document"));
    }
}
