/*
 * Tests HttpUtils' asynchronous and synchronous requests against a local HttpServer that is
 * started for each test on a free loopback port. The server's single handler stores each request's
 * Content-Type in a shared field. It then picks a fixed reply by path, or echoes the method and
 * body, so assertions can compare the decoded corps with the map that echo() builds. Asynchronous
 * calls go through Result, whose await runs the main looper until a callback sets its value; the
 * sync calls return the corps directly, or null.
 */
package com.mivonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.mivonor.utils.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;
    /**
     * volatile because the server's handler thread writes it and the test thread reads it after
     * the reply has arrived.
     */
    private volatile String contentType;

    /** Notes each request's Content-Type; answers /echo with the request's method and body, /refused with code "7", /page with no ResponseBean, /list with a list for corps. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // Quotes are escaped so that a JSON request body can sit inside a JSON string in the
            // echo reply and decode back to exactly the text that was sent.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).replace("\"", "\\\"");
            String path = exchange.getRequestURI().getPath();
            // /page answers HTML that cannot be parsed as an envelope, /refused carries code "7",
            // and /list has a list corps where the handler expects a map.
            String reply = path.equals("/page") ? "<html>SinDoc</html>"
                    : path.equals("/refused") ? "{\"entete\":{\"code\":\"7\",\"message\":\"refusé\"},\"corps\":null}"
                    : path.equals("/list") ? "{\"entete\":{\"code\":\"0\",\"message\":\"OK\"},\"corps\":[\"SinDoc\"]}"
                    : "{\"entete\":{\"code\":\"0\",\"message\":\"OK\"},\"corps\":{\"method\":\"" + exchange.getRequestMethod() + "\",\"body\":\"" + body + "\"}}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the String length, because é takes two
            // bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The handler's result: the corps as a map, or "code message" on failure. */
    private static final class Result extends HttpTodoHandler<HashMap> {
        /**
         * await treats null as "no answer yet", so each callback must store a non-null value.
         */
        Object value;

        Result(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(HashMap corps) {
            value = corps;
        }

        @Override
        public void onFailure(String code, String message) {
            // Failures are flattened to "code message", for example "7 refusé", so a single
            // assertEquals checks both parts.
            value = code + " " + message;
        }

        /**
         * Each pass advances the main looper by 20 ms so that callbacks posted there run, then
         * sleeps 20 ms of real time so the request thread can progress; it fails after 10 seconds.
         */
        Object await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (value == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                Thread.sleep(20);
            }
            return value;
        }
    }

    /**
     * Callers cast their argument, as in (Object) null, to choose this overload rather than the
     * RequestParams one, which posts differently.
     */
    private Object async(String path, Object body) throws InterruptedException {
        Result result = new Result(context);
        HttpUtils.makeAsyncRequest(context, base + path, body, result);
        return result.await();
    }

    private Object async(String path, RequestParams params) throws InterruptedException {
        Result result = new Result(context);
        HttpUtils.makeAsyncRequest(context, base + path, params, result);
        return result.await();
    }

    private static Map<String, String> echo(String method, String body) {
        Map<String, String> echo = new HashMap<>();
        echo.put("method", method);
        echo.put("body", body);
        return echo;
    }

    @Test
    public void anObjectBodyIsPostedAsJsonAndTheReplyHandled() throws Exception {
        // A map body is expected to be sent as a JSON POST; the next line checks the Content-Type
        // that the handler recorded.
        assertEquals(echo("POST", "{\"annee\":\"2026\"}"), async("/echo", (Object) Map.of("annee", "2026")));
        assertEquals("application/json", contentType);
        // A null body is expected to turn into a GET with an empty body.
        assertEquals(echo("GET", ""), async("/echo", (Object) null));
        assertEquals("7 refusé", async("/refused", (Object) Map.of("annee", "2026")));
        // Code "-1" with R.string.server_error is what the handler is expected to receive when the
        // reply is not a usable envelope.
        assertEquals("-1 " + context.getString(R.string.server_error), async("/page", (Object) Map.of("annee", "2026")));
        // A corps of another shape than the handler's type is a server error too.
        assertEquals("-1 " + context.getString(R.string.server_error), async("/list", (Object) Map.of("annee", "2026")));
    }

    @Test
    public void requestParamsArePostedAsAForm() throws Exception {
        // RequestParams are expected to be form-encoded, so the echo shows annee=2026 rather than
        // JSON.
        assertEquals(echo("POST", "annee=2026"), async("/echo", new RequestParams("annee", "2026")));
        assertEquals(echo("GET", ""), async("/echo", (RequestParams) null));
        assertEquals("7 refusé", async("/refused", new RequestParams("annee", "2026")));
    }

    @Test
    public void theSyncRequestReturnsTheCorpsOrNullOnFailure() throws Exception {
        // The sync call returns the corps itself, decoded into a map equal to the one echo builds.
        assertEquals(echo("POST", "{\"annee\":\"2026\"}"), HttpUtils.makeSyncRequest(context, base + "/echo", Map.of("annee", "2026")));
        assertEquals(echo("GET", ""), HttpUtils.makeSyncRequest(context, base + "/echo", null));
        assertNull(HttpUtils.makeSyncRequest(context, base + "/refused", Map.of("annee", "2026")));
        assertNull(HttpUtils.makeSyncRequest(context, base + "/page", Map.of("annee", "2026")));
        // With the server stopped, the next call cannot connect and is expected to return null
        // rather than throw.
        server.stop(0);
        assertNull(HttpUtils.makeSyncRequest(context, base + "/echo", Map.of("annee", "2026")));
    }
}
