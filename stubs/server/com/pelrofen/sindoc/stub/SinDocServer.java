package com.pelrofen.sindoc.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the SinDoc server, which can't be had here. It answers the app's JSON RequestBeans
 * at /rest/sindocservices/{service} with a ResponseBean computed from the request and its data file
 * (users, institutions, periods, a document tree per institution and period, the documents'
 * bytes), and keeps the crash reports posted to /logs.jsp.
 * Start: SinDocServer [data file] [port], by default stubs/server/sindoc-data.json and 8089.
 */
public final class SinDocServer {

    public static final String DEFAULT_DATA = "stubs/server/sindoc-data.json";
    public static final int DEFAULT_PORT = 8089;
    private static final String SERVICES = "/rest/sindocservices/";
    private static final int CHUNK = 32;

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode data;
    private final Map<String, ObjectNode> users = new ConcurrentHashMap<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public SinDocServer(File dataFile) throws IOException {
        data = mapper.readTree(dataFile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        new SinDocServer(new File(args.length > 0 ? args[0] : DEFAULT_DATA)).start(port);
        System.out.println("SinDoc stand-in on http://localhost:" + port);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(SERVICES, this::service);
        server.createContext("/logs.jsp", this::log);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The crash reports received so far, oldest first. */
    public List<String> reports() {
        return reports;
    }

    private void log(HttpExchange exchange) throws IOException {
        String report = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        reports.add(report);
        System.out.println("crash report:\n" + report);
        send(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
    }

    private void service(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(SERVICES.length());
        JsonNode request = mapper.readTree(exchange.getRequestBody());
        JsonNode corps = request.path("corps");
        ObjectNode reply;
        if (name.equals("login")) {
            reply = login(corps.path("login").asText(), corps.path("password").asText());
        } else {
            // checkToken carries the token as its corps, the other services as assertion.id.
            String token = name.equals("checkToken") ? corps.asText() : request.path("assertion").path("id").asText();
            ObjectNode user = users.get(token);
            if (user == null) {
                reply = reply("401", "Session expirée, veuillez vous reconnecter", null);
            } else if (name.equals("checkToken")) {
                reply = reply("0", "OK", profile(user, token));
            } else if (name.equals("donnerSearchParams")) {
                reply = reply("0", "OK", searchParams(user));
            } else if (name.equals("donnerDocuments")) {
                reply = documents(user, corps.path("habilitation").asText(), corps.path("annee").asText());
            } else if (name.equals("donnerDocument")) {
                reply = document(user, corps.path("id").asText(), corps.path("annee").asText());
            } else if (name.equals("majAbonnement")) {
                user.put("email", corps.path("login").asText());
                user.put("password", corps.path("password").asText());
                user.put("etat", "OLD");
                reply = reply("0", "OK", null);
            } else {
                send(exchange, 404, new byte[0]);
                return;
            }
        }
        send(exchange, 200, mapper.writeValueAsBytes(reply));
    }

    private ObjectNode login(String login, String password) {
        for (JsonNode user : data.path("users")) {
            if (user.path("login").asText().equals(login) && user.path("password").asText().equals(password)) {
                String token = UUID.randomUUID().toString();
                users.put(token, (ObjectNode) user);
                return reply("0", "OK", profile(user, token));
            }
        }
        return reply("1", "Identifiant ou mot de passe incorrect", null);
    }

    private ObjectNode profile(JsonNode user, String token) {
        ObjectNode profile = mapper.createObjectNode();
        for (String key : Arrays.asList("email", "etat", "nom", "prenom")) {
            profile.set(key, user.path(key));
        }
        profile.put("jeton", token);
        return profile;
    }

    private ObjectNode searchParams(JsonNode user) {
        ObjectNode params = mapper.createObjectNode();
        ArrayNode habilitations = params.putArray("habilitations");
        for (JsonNode institution : data.path("institutions")) {
            if (allowed(user, institution.path("code").asText())) {
                habilitations.add(institution);
            }
        }
        params.set("periodes", data.path("periodes"));
        return params;
    }

    private ObjectNode documents(JsonNode user, String habilitation, String annee) {
        if (!allowed(user, habilitation)) {
            return reply("2", "Établissement non autorisé", null);
        }
        for (JsonNode tree : data.path("trees")) {
            if (tree.path("habilitation").asText().equals(habilitation) && tree.path("annee").asText().equals(annee)) {
                return reply("0", "OK", tree.path("root"));
            }
        }
        ObjectNode empty = mapper.createObjectNode();
        empty.putArray("childs");
        return reply("0", "OK", empty);
    }

    private ObjectNode document(JsonNode user, String noteId, String annee) {
        for (JsonNode tree : data.path("trees")) {
            JsonNode note = tree.path("annee").asText().equals(annee) && allowed(user, tree.path("habilitation").asText())
                    ? find(tree.path("root"), noteId) : null;
            if (note != null) {
                byte[] bytes = data.path("contents").path(noteId).asText().getBytes(StandardCharsets.UTF_8);
                ObjectNode document = mapper.createObjectNode();
                ArrayNode chunks = document.putArray("base64FILE");
                for (int start = 0; start < bytes.length; start += CHUNK) {
                    chunks.add(Arrays.copyOfRange(bytes, start, Math.min(bytes.length, start + CHUNK)));
                }
                document.set("bookinfo", note);
                return reply("0", "OK", document);
            }
        }
        return reply("3", "Document introuvable", null);
    }

    private static JsonNode find(JsonNode folder, String noteId) {
        for (JsonNode child : folder.path("childs")) {
            JsonNode found = noteId.equals(child.path("noteid").asText(null)) ? child : find(child, noteId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean allowed(JsonNode user, String habilitation) {
        for (JsonNode code : user.path("habilitations")) {
            if (code.asText().equals(habilitation)) {
                return true;
            }
        }
        return false;
    }

    private ObjectNode reply(String code, String message, JsonNode corps) {
        ObjectNode reply = mapper.createObjectNode();
        reply.putObject("entete").put("code", code).put("message", message);
        reply.set("corps", corps);
        return reply;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
