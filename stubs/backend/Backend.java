/*
 * Replaces the servers the app talks to and that cannot be had here: the messaging REST API
 * (api.retrofit.OminchatApi and its aliases, and the paths of the legacy client json.ChatApiClient,
 * on BuildConfig.API_BASE_URL), the console REST API (api.retrofit.OmniApi and its aliases, on
 * BuildConfig.CONSOLE_API_URL), the company sign-in page that an e-mail login reply names, and the
 * mail / SMS sender of one-time codes (codes are printed on this program's output). Messages said
 * in a web-chat case's XMPP room reach the store through XmppBridge (the XMPP server itself is
 * Debian's prosody, configured by ../prosody.cfg.lua). Not rebuilt: Twilio video rooms, the
 * sales-report page.
 *
 * One program for both bases (their paths do not collide), on a loopback address (127.0.0.1, or -Dbackend.host), compiled and started
 * by run.sh on the app's dependency classpath (Gson, Smack): java -cp CP Backend PORT seed.json.
 * This file holds the HTTP plumbing and the store; Routes.java the endpoints. Its data is held in
 * memory, loaded at start from seed.json beside it; nothing is written back.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;


/**
 * Serves a JSON HTTP API on a loopback address from an in-memory store read once from the seed
 * file, where strings like "now-90m" become epoch milliseconds at start and nothing is written
 * back. Each request becomes a Req: repeated query keys are joined by commas, and the token comes
 * from the a-token cookie, or else from a Bearer header. The first registered route matching the
 * method and the whole path, with any trailing slash dropped, handles it. Handlers run one at a
 * time under the class lock. A null result gives 204, a Fail gives its status and message, and any
 * other exception gives 500.
 */
public class Backend {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** The store: each collection of the seed file by name. */
    static JsonObject db;
    static String base;
    static Path files;
    static final SecureRandom RANDOM = new SecureRandom();
    /** One-time codes by e-mail or phone. */
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Session token -> [username, team], in the order they began (XmppBridge.tell reads an agent's newest). */
    static final Map<String, String[]> sessions = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    static final List<Route> routes = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("--accounts")) {
            // the XMPP accounts run.sh registers: each seed agent with its password
            JsonObject seed = JsonParser.parseString(Files.readString(Paths.get(args[1]))).getAsJsonObject();
            seed.getAsJsonArray("agents").forEach(a -> System.out.println(str(a.getAsJsonObject(), "username") + " " + str(a.getAsJsonObject(), "password")));
            return;
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/backend/seed.json");
        db = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        relative(db, System.currentTimeMillis());
        base = "http://" + System.getProperty("backend.host", "127.0.0.1") + ":" + port;
        files = System.getProperty("backend.files") != null ? Files.createDirectories(Paths.get(System.getProperty("backend.files")))
                : Files.createTempDirectory("backend-uploads");
        Routes.install();
        HttpServer server = HttpServer.create(new InetSocketAddress(System.getProperty("backend.host", "127.0.0.1"), port), 0);
        server.createContext("/", Backend::handle);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("backend: listening on " + base + " (seed " + seed + ")");
        if (System.getProperty("xmpp.host") != null) {
            XmppBridge.start(System.getProperty("xmpp.host"), Integer.getInteger("xmpp.port", 5222));
        }
    }

    /** Seed dates written relative to the start ("now-90m", "now+60d") become epoch milliseconds. */
    static void relative(JsonElement e, long start) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i).isJsonPrimitive()) a.set(i, when(a.get(i), start)); else relative(a.get(i), start);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                if (kv.getValue().isJsonPrimitive()) kv.setValue(when(kv.getValue(), start)); else relative(kv.getValue(), start);
            }
        }
    }

    static JsonElement when(JsonElement v, long start) {
        Matcher m = Pattern.compile("now([-+])(\\d+)([mhd])").matcher(v.getAsString());
        if (!m.matches()) return v;
        long unit = switch (m.group(3)) { case "m" -> 60_000L; case "h" -> 3_600_000L; default -> 86_400_000L; };
        return new JsonPrimitive(start + (m.group(1).equals("-") ? -1 : 1) * Long.parseLong(m.group(2)) * unit);
    }

    // ---- HTTP plumbing ----

    /** A request as the handlers read it. */
    static class Req {
        String method, path;
        Matcher m;
        Map<String, String> q = new LinkedHashMap<>();
        byte[] raw;
        String contentType = "";
        String token;
        JsonObject body() {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (Exception e) {
                return new JsonObject();
            }
        }
        String g(int i) { return URLDecoder.decode(m.group(i), StandardCharsets.UTF_8); }
        String q(String k, String d) { String v = q.get(k); return v == null || v.isEmpty() ? d : v; }
        int qi(String k, int d) { try { return Integer.parseInt(q.get(k)); } catch (Exception e) { return d; } }
        /** The signed-in user's record; throws 401 without a session. */
        JsonObject me() {
            String[] s = token == null ? null : sessions.get(token);
            if (s == null) throw new Fail(401, "Unauthorized");
            return agent(s[0]);
        }
        String team() { me(); return sessions.get(token)[1]; }
    }

    /** A reply: status, content type, body. */
    record Res(int status, String type, byte[] body, Map<String, String> headers) {}

    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, Pattern pattern, Handler handler) {}

    static void on(String method, String regex, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex), h));
    }

    static Res json(int status, Object body) {
        String text = body instanceof JsonElement e ? GSON.toJson(e) : body instanceof String s ? s : GSON.toJson(body);
        return new Res(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), new HashMap<>());
    }

    static void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        r.path = rawPath;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                if (kv.isEmpty() || kv.equals("/")) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                r.q.merge(k.replaceAll("^/", ""), v, (a, b) -> a + "," + b);
            }
        }
        r.raw = ex.getRequestBody().readAllBytes();
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (cookie != null) {
            Matcher c = Pattern.compile("a-token=([^;\\s]+)").matcher(cookie);
            if (c.find()) r.token = c.group(1);
        }
        if (r.token == null && auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
        Res res;
        try {
            res = route(r);
        } catch (Fail f) {
            res = json(f.status, obj("message", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            res = json(500, obj("message", String.valueOf(e.getMessage())));
        }
        System.out.println("backend: " + r.method + " " + ex.getRequestURI() + " -> " + res.status());
        res.headers().forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", res.type());
        byte[] body = res.body();
        ex.sendResponseHeaders(res.status(), res.status() == 204 ? -1 : body.length);
        if (res.status() != 204) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        ex.close();
    }

    static Res route(Req r) throws Exception {
        String path = r.path.replaceAll("/$", "");
        for (Route route : routes) {
            if (!route.method().equals(r.method)) continue;
            Matcher m = route.pattern().matcher(path);
            if (m.matches()) {
                r.m = m;
                synchronized (Backend.class) {
                    Object out = route.handler().handle(r);
                    if (out instanceof Res res) return res;
                    if (out == null) return new Res(204, "text/plain", new byte[0], new HashMap<>());
                    return json(200, out);
                }
            }
        }
        throw new Fail(404, "No such endpoint: " + r.method + " " + path);
    }

    // ---- store helpers ----

    static JsonArray col(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    static List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        col(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    static JsonObject need(String name, String key, String value) {
        JsonObject o = find(name, key, value);
        if (o == null) throw new Fail(404, name + " " + value + " not found");
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject page(List<? extends JsonElement> all, int offset, int size) {
        JsonArray content = new JsonArray();
        all.stream().skip(Math.max(0, offset)).limit(size).forEach(content::add);
        return obj("content", content, "totalElements", all.size(), "totalCount", all.size());
    }

    static JsonObject agent(String username) { return find("agents", "username", username); }

    static String now() { return String.valueOf(System.currentTimeMillis()); }

    static String id(String prefix) { return prefix + "-" + UUID.randomUUID().toString().substring(0, 8); }

    static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        else if (e != null && e.isJsonPrimitive()) for (String s : e.getAsString().split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    /** Copies every field of the request body onto the record. */
    static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    static JsonObject ok() { return obj("success", true, "code", "SUCCESS", "message", "OK"); }

    // ---- multipart (uploads) ----

    /** Form fields of a multipart body; a file part is stored and its field holds [path, filename]. */
    static Map<String, String[]> multipart(Req r) throws IOException {
        Map<String, String[]> out = new LinkedHashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (!b.find()) return out;
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (file.find()) {
                String fid = id("file");
                String fname = file.group(1).isEmpty() ? "upload" : file.group(1);
                Files.write(files.resolve(fid), value.getBytes(StandardCharsets.ISO_8859_1));
                out.put(name.group(1), new String[]{base + "/files/" + fid + "/" + fname, fname, fid});
            } else {
                out.put(name.group(1), new String[]{new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)});
            }
        }
        return out;
    }

    static Res file(String fid, String name) throws IOException {
        Path p = files.resolve(fid.replaceAll("[^A-Za-z0-9-]", ""));
        if (!Files.exists(p)) throw new Fail(404, "No such file");
        String type = name == null ? null : java.net.URLConnection.guessContentTypeFromName(name);
        return new Res(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(p), new HashMap<>());
    }

    static String code() { return String.format("%06d", RANDOM.nextInt(1_000_000)); }

    static <T> List<T> filter(List<T> in, java.util.function.Predicate<T> p) {
        return in.stream().filter(p).collect(Collectors.toList());
    }

    static Function<JsonObject, Long> longOf(String key) {
        return o -> { String s = str(o, key); try { return s == null ? 0L : Long.parseLong(s); } catch (NumberFormatException e) { return 0L; } };
    }

    static Comparator<JsonObject> byLong(String key) { return Comparator.comparing(longOf(key)); }

    static JsonElement nul() { return JsonNull.INSTANCE; }

    static JsonPrimitive p(String s) { return new JsonPrimitive(s); }
}
