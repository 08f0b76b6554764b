/*
 * Stand-in for the shop's REST server, with only what AutoShopkeeperApi calls: sign-in and session
 * check, the record and attachment tables, and the image files. It keeps everything in memory and
 * logs what it stores. Run: ShopServer PORT EMAIL:PASSWORD:NAME ...
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ShopServer {

    /** The header the app sends its session token in. */
    public static final String SESSION_TOKEN_HEADER = "X-Session-Token";

    private final HttpServer server;
    /** email to {password, name} */
    private final Map<String, String[]> users = new ConcurrentHashMap<>();
    /** session token to email */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Each user is EMAIL:PASSWORD:NAME; port 0 takes a free one. */
    public ShopServer(int port, String... users) throws IOException {
        for (String user : users) {
            String[] parts = user.split(":", 3);
            this.users.put(parts[0], new String[]{parts[1], parts[2]});
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v2/user/session", this::session);
        server.createContext("/api/v2/auto-shopkeeper/_table/", this::table);
        server.createContext("/api/v2/files/images", this::images);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A copy of the rows stored in a table, in the order they came. */
    public List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.getOrDefault(table, new ArrayList<>());
        synchronized (rows) {
            return new ArrayList<>(rows);
        }
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    private void session(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = new ConcurrentHashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2) {
                    form.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
                }
            }
            String email = form.getOrDefault("email", "");
            String[] user = users.get(email);
            if (user == null || !user[0].equals(form.get("password"))) {
                error(exchange, 401, "Invalid credentials supplied.");
                return;
            }
            String token = UUID.randomUUID().toString();
            sessions.put(token, email);
            log("session for " + email);
            send(exchange, 200, user(email, token));
        } else {
            String email = signedIn(exchange);
            if (email != null) {
                send(exchange, 200, user(email, exchange.getRequestHeaders().getFirst(SESSION_TOKEN_HEADER)));
            }
        }
    }

    private void table(HttpExchange exchange) throws IOException {
        if (signedIn(exchange) == null) {
            return;
        }
        String table = exchange.getRequestURI().getPath().substring("/api/v2/auto-shopkeeper/_table/".length());
        JsonArray ids = new JsonArray();
        List<JsonObject> rows = tables.computeIfAbsent(table, name -> new ArrayList<>());
        for (JsonElement row : resources(exchange)) {
            synchronized (rows) {
                rows.add(row.getAsJsonObject());
                JsonObject id = new JsonObject();
                id.addProperty("id", rows.size());
                ids.add(id);
            }
            log("stored in " + table + ": " + row);
        }
        send(exchange, 200, resource(ids));
    }

    private void images(HttpExchange exchange) throws IOException {
        if (signedIn(exchange) == null) {
            return;
        }
        JsonArray names = new JsonArray();
        for (JsonElement element : resources(exchange)) {
            JsonObject file = element.getAsJsonObject();
            String name = file.get("name").getAsString();
            files.put(name, Base64.getMimeDecoder().decode(file.get("content").getAsString()));
            JsonObject stored = new JsonObject();
            stored.addProperty("name", name);
            names.add(stored);
            log("stored file " + name + " (" + files.get(name).length + " bytes)");
        }
        send(exchange, 200, resource(names));
    }

    /** The email of the session the request names, or null after answering 401. */
    private String signedIn(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst(SESSION_TOKEN_HEADER);
        String email = token == null ? null : sessions.get(token);
        if (email == null) {
            error(exchange, 401, "Session not found.");
        }
        return email;
    }

    /** The rows under "resource": one object or an array of them. */
    private static JsonArray resources(HttpExchange exchange) throws IOException {
        JsonElement resource = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("resource");
        if (resource.isJsonArray()) {
            return resource.getAsJsonArray();
        }
        JsonArray rows = new JsonArray();
        rows.add(resource);
        return rows;
    }

    private JsonObject user(String email, String token) {
        JsonObject user = new JsonObject();
        user.addProperty("name", users.get(email)[1]);
        user.addProperty("email", email);
        user.addProperty("session_token", token);
        return user;
    }

    private static JsonObject resource(JsonArray rows) {
        JsonObject body = new JsonObject();
        body.add("resource", rows);
        return body;
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        send(exchange, code, body);
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void log(String line) {
        System.out.println("[shop server] " + line);
    }

    public static void main(String[] args) throws IOException {
        String[] users = new String[args.length - 1];
        System.arraycopy(args, 1, users, 0, users.length);
        ShopServer server = new ShopServer(Integer.parseInt(args[0]), users);
        log("listening on " + server.getBaseUrl());
    }
}
