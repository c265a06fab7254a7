package com.pelrofen.remotelogger;

import android.content.Context;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Small working replacement for the remote logger library: an uncaught exception's stack trace is
 * posted as text to the registered url, then the handler that was there before takes over.
 */
public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final String packageName;
    private final String url;
    private final Thread.UncaughtExceptionHandler previous;

    private ExceptionHandler(String packageName, String url, Thread.UncaughtExceptionHandler previous) {
        this.packageName = packageName;
        this.url = url;
        this.previous = previous;
    }

    public static void register(Context context, String url) {
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(context.getPackageName(), url, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        // Posted from a thread of its own, as the crashing thread may be the main one.
        Thread post = new Thread(() -> post(packageName + "\n" + trace));
        post.start();
        try {
            post.join(10000);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }

    private void post(String report) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(report.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            System.err.println("remote logger: " + e);
        }
    }
}
