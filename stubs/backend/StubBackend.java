/*
 * Stand-in for the app's backend (the server behind RetrofitManager.BASE_UTL), which cannot be had here.
 * A small HTTP server on a free loopback port; data lives in memory, seeded from seed.json and the seed-*.json
 * files beside this file (one per area; arrays under the same name are joined). The paths of each area are in
 * its own *Routes class. Paths outside /app/ serve the H5 pages under h5/ (documents in h5/ beside this file, job
 * pages from the seed) and media files (see MediaRoutes).
 * Every reply is the BaseResponse envelope {code, msg, result} that ResponseConvert reads: "0" on success,
 * "700" when a path needs a logged-in user and the Bearer token is unknown, another code with a message when
 * input is refused. Point the app at it with RetrofitManager.BASE_UTL = backend.getBaseUrl() before
 * RetrofitManager is first used.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class StubBackend {

    /** Answers one path; returns the envelope's result or throws Refused. */
    public interface Route {
        Object handle(Call call) throws Refused;
    }

    /** Input refused: the envelope carries this code and message. */
    public static class Refused extends Exception {
        final String code;

        public Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * One request: its JSON body (or form fields, or a multipart request's text parts), its query, a multipart
     * request's file parts, the rest of a wildcard path, and the user.
     */
    public static class Call {
        public final JsonObject body;
        public final Map<String, String> query;
        public final Map<String, Multipart.Part> parts;
        public final String tail;
        public final JsonObject user;
        public final String token;

        Call(JsonObject body, Map<String, String> query, Map<String, Multipart.Part> parts, String tail, JsonObject user,
                String token) {
            this.body = body;
            this.query = query;
            this.parts = parts;
            this.tail = tail;
            this.user = user;
            this.token = token;
        }

        public String str(String key) {
            JsonElement e = body.has(key) ? body.get(key) : null;
            if (e != null && !e.isJsonNull()) {
                return e.getAsString();
            }
            return query.get(key);
        }
    }

    static final String CODE_TOKEN_EXPIRED = "700";
    static final String CODE_REFUSED = "400";

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    /** The seed data, as loaded; routes keep their stores in it. */
    protected JsonObject data;
    /** token -> user */
    protected final Map<String, JsonObject> tokens = new HashMap<>();
    /** path -> bytes of the files served outside /app/ */
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;

    /** The seed files, each area's data in its own; arrays under the same name are joined. */
    private static final String[] SEEDS = {"seed.json", "seed-account.json", "seed-theater.json", "seed-search.json",
            "seed-service.json", "seed-mine.json", "seed-shell.json"};

    public StubBackend() {
        reset();
        route("api/common/accountLogin/v3", false, this::accountLogin);
        route("api/common/cancel/*", true, this::logout);
        MediaRoutes.install(this);
        AccountRoutes.install(this);
        TheaterRoutes.install(this);
        SearchRoutes.install(this);
        ServiceRoutes.install(this);
        MineRoutes.install(this);
        ShellRoutes.install(this);
    }

    /** Forgets every change and every token: the data is as the seed files give it. */
    public synchronized void reset() {
        data = new JsonObject();
        for (String seed : SEEDS) {
            try (InputStream in = StubBackend.class.getResourceAsStream(seed)) {
                JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    if (e.getValue().isJsonArray() && data.has(e.getKey())) {
                        data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        data.add(e.getKey(), e.getValue());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        tokens.clear();
        files.clear();
    }

    /** The data's array under name, made empty when the seeds have none. */
    public JsonArray array(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The element of array name whose field key equals value (compared as strings), or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : array(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The field key of o as a string, or null when o, the field or its value is missing. */
    public static String string(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** One page of items as PageBean and the app's *ListBean classes read it: pageNum from 1, pageSize 15 by default. */
    public static JsonObject page(JsonArray items, Call call) {
        int pageNum = call.str("pageNum") == null ? 1 : Integer.parseInt(call.str("pageNum"));
        int pageSize = call.str("pageSize") == null ? 15 : Integer.parseInt(call.str("pageSize"));
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < items.size() && i < pageNum * pageSize; i++) {
            records.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", items.size());
        page.addProperty("current", pageNum);
        page.addProperty("size", pageSize);
        return page;
    }

    /** The file served at path (outside /app/, without the leading slash), e.g. an APK the data names. */
    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    /** Adds a path (relative to BASE_UTL; a trailing "*" takes the rest as Call.tail). */
    public void route(String path, boolean login, Route route) {
        routes.put(path, route);
        needsLogin.put(path, login);
    }

    /** Starts on a free loopback port. */
    public StubBackend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/", this::serve);
        server.createContext("/", this::serveFile);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The value for RetrofitManager.BASE_UTL. */
    public String getBaseUrl() {
        return getRootUrl() + "app/";
    }

    /** The server's root, where its files are served. */
    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A file put with putFile, else an H5 page (see h5), else a media object that MediaRoutes makes, else 404. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out;
        synchronized (this) {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            out = files.containsKey(path) ? files.get(path) : path.startsWith("h5/") ? h5(path.substring(3), query)
                    : MediaRoutes.media(this, path, query);
        }
        if (out == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (path.startsWith("h5/")) {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A page under h5/ (Constants.H5): a job's page built from its record, else the document in h5/ beside this file. */
    private byte[] h5(String name, Map<String, String> query) throws IOException {
        if (name.equals("workDetails.html")) {
            return ServiceRoutes.jobPage(find("jobs", "id", query.get("id")));
        }
        try (InputStream in = StubBackend.class.getResourceAsStream("h5/" + name)) {
            return in == null ? null : read(in);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/app/".length());
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        byte[] raw = read(exchange.getRequestBody());
        JsonObject body = new JsonObject();
        Map<String, Multipart.Part> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (raw.length > 0 && type != null && type.contains("json")) {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (raw.length > 0 && type != null && type.contains("form-urlencoded")) {
            form(new String(raw, StandardCharsets.UTF_8)).forEach(body::addProperty);
        } else if (raw.length > 0 && type != null && type.contains("multipart/form-data")) {
            parts = Multipart.parse(type, raw);
            for (Map.Entry<String, Multipart.Part> part : parts.entrySet()) {
                if (part.getValue().filename == null) {
                    body.addProperty(part.getKey(), new String(part.getValue().content, StandardCharsets.UTF_8));
                }
            }
        }
        String key = path;
        String tail = null;
        if (!routes.containsKey(key)) {
            int slash = path.lastIndexOf('/');
            key = slash < 0 ? path : path.substring(0, slash + 1) + "*";
            tail = slash < 0 ? null : path.substring(slash + 1);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        Route route = routes.get(key);
        synchronized (this) {
            String token = bearer(exchange.getRequestHeaders().getFirst("Authorization"));
            JsonObject user = token == null ? null : tokens.get(token);
            if (route == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            } else if (needsLogin.get(key) && user == null) {
                reply.put("code", CODE_TOKEN_EXPIRED);
                reply.put("msg", "登录已失效，请重新登录");
            } else {
                try {
                    Object result = route.handle(new Call(body, query, parts, tail, user, token));
                    reply.put("code", "0");
                    reply.put("msg", "success");
                    reply.put("result", result);
                } catch (Refused refused) {
                    reply.put("code", refused.code);
                    reply.put("msg", refused.getMessage());
                }
            }
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring("Bearer ".length()) : null;
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return map;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** The user whose username (account name or phone) matches, or null. */
    protected JsonObject findUser(String account) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("username").getAsString().equals(account) || user.get("phone").getAsString().equals(account)) {
                return user;
            }
        }
        return null;
    }

    /** A new token for the user, answered as LoginResult: the user's public fields and the token. */
    protected JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject result = user.deepCopy();
        result.remove("password");
        result.addProperty("token", token);
        return result;
    }

    /** Body: username (account name or phone), code (the password). */
    private Object accountLogin(Call call) throws Refused {
        JsonObject user = findUser(String.valueOf(call.str("username")));
        if (user == null || !user.get("password").getAsString().equals(call.str("code"))) {
            throw new Refused(CODE_REFUSED, "账号或密码错误");
        }
        return signIn(user);
    }

    /** Path: api/common/cancel/{token}; the token stops working. */
    private Object logout(Call call) throws Refused {
        if (tokens.remove(call.tail) == null) {
            throw new Refused(CODE_REFUSED, "账号未登录");
        }
        return "退出成功";
    }
}
