// A stand-in for the app's own REST backend (api.app.example), which can't be had: a small server on
// the loopback interface that keeps users, sessions, the social graph, moments, calls and coins in
// memory, seeded from seed.json and the images under resources/ beside it. Besides the API (every path
// is a POST of {"data":{...},"header":{...}} answered with {code,msg,data}) it serves those images, the
// OSS upload token, object PUT/GET in path style (/<bucket>/<key>), the PayerMax checkout page and the
// translate call. Like the real backend with the IM service, it registers each account's nickname and
// avatar with the IM stand-in (V2TIMService).
// Start: BackendServer.start() (free port) or main, whose port is the setting -Dlovechat.port (8080).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import backend.Users.Person;

public final class BackendServer {
    /** One API path: reads the call's params and returns the response's `data`. */
    interface Handler {
        Object handle(Call c);
    }

    /** A business failure, answered with HTTP 200 and {code, msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The host the seed names for its images: the server hands them out under its own base URL, and serves them. */
    static final String CDN = "https://cdn.app.example/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Reads the seed with transient fields too: they hold what the server keeps beside a bean. */
    static final Gson SEED_GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    static final JsonObject SEED = readSeed();
    static final Random RANDOM = new Random();
    private static final Map<String, Handler> API = new HashMap<>();
    private static final List<String> OPEN = Arrays.asList("users/login", "users/sendPhoneCode",
            "commons/appVersion/getAppVersionData", "commons/common/getCommonData");
    /** Session token -> user id. Static, like all the state, so a token outlives a restart in one JVM. */
    static final Map<String, Integer> SESSIONS = new HashMap<>();
    /** Uploaded objects and their content types by key (the path without the bucket). */
    private static final Map<String, byte[]> OBJECTS = new HashMap<>();
    private static final Map<String, String> TYPES = new HashMap<>();
    /** Access key ids handed out by the upload-token call; only they may PUT objects. */
    private static final Set<String> STS_KEYS = new HashSet<>();
    /** Payment stand-in: purchases and checkouts answer unpaid unless a test turns this on. */
    static boolean sPaid;

    static {
        Users.routes(API);
        Discovery.routes(API);
        Moments.routes(API);
        Calls.routes(API);
        Wallet.routes(API);
        readImages();
    }

    private final HttpServer mServer;

    private BackendServer(int port) throws IOException {
        sPaid = false;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        mServer.start();
        Users.ALL.values().forEach(u -> Users.im(u, baseUrl()));
    }

    /** Listens on 127.0.0.1 on a free port. */
    public static BackendServer start() throws IOException {
        return new BackendServer(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(Integer.getInteger("lovechat.port", 8080));
        System.out.println("[backend] listening on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The last verification code sent to phone (it is also written to the log), or null. */
    public String phoneCode(String phone) {
        synchronized (BackendServer.class) {
            return Users.code(phone);
        }
    }

    /** Lets a test publish another build of the app (the version data's appBuildVersion). */
    public void setAppBuildVersion(String build) {
        synchronized (BackendServer.class) {
            SEED.getAsJsonObject("version").addProperty("appBuildVersion", build);
        }
    }

    /** Lets a test turn the payment stand-in to paid; every server starts unpaid. */
    public void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** Calls path as the user with this id, as that user's own app would: the other party of a test. */
    public JsonElement call(int userId, String path, Object... params) {
        synchronized (BackendServer.class) {
            Object data = API.get(path).handle(new Call(obj(params), Users.ALL.get(userId), baseUrl()));
            return JsonParser.parseString(GSON.toJson(data).replace(CDN, baseUrl()));
        }
    }

    private void serve(HttpExchange x) throws IOException {
        try {
            // The OSS SDK writes an object of an IP endpoint as //<key>, which the URI reads as an authority.
            String path = (Objects.toString(x.getRequestURI().getAuthority(), "") + x.getRequestURI().getPath()).replaceAll("^/+|/+$", "");
            String method = x.getRequestMethod();
            synchronized (BackendServer.class) {
                if (method.equals("POST") && API.containsKey(path)) {
                    api(x, path);
                } else if (method.equals("GET") && path.equals("commons/common/getUploadToken")) {
                    send(x, 200, "application/json", GSON.toJson(stsToken()).getBytes(StandardCharsets.UTF_8));
                } else if (method.equals("GET") && path.equals("api/trans/vip/translate")) {
                    send(x, 200, "application/json", GSON.toJson(Translate.answer(query(x))).getBytes(StandardCharsets.UTF_8));
                } else if (method.equals("GET") && path.equals("pay/checkout")) {
                    x.getResponseHeaders().set("Location", Wallet.checkout(query(x).get("order")));
                    send(x, 302, null, null);
                } else if (method.equals("PUT") && path.contains("/")) {
                    putObject(x, path);
                } else if (method.equals("GET") && object(path) != null) {
                    send(x, 200, TYPES.get(object(path)), OBJECTS.get(object(path)));
                } else {
                    send(x, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            x.close();
        }
    }

    private void api(HttpExchange x, String path) throws IOException {
        String host = x.getRequestHeaders().getFirst("Host");
        String base = host == null ? baseUrl() : "http://" + host + "/";
        JsonObject env = new JsonObject();
        Call c = null;
        try {
            JsonObject params = new JsonObject();
            try (InputStream in = x.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonElement root = body.trim().isEmpty() ? null : JsonParser.parseString(body);
                JsonElement data = root != null && root.isJsonObject() ? root.getAsJsonObject().get("data") : null;
                if (data != null && data.isJsonObject()) {
                    params = data.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                throw fail("Malformed request");
            }
            Person me = session(x.getRequestHeaders().getFirst("Authorization"));
            if (me == null && !OPEN.contains(path)) {
                throw new Fail(401, "Your session has expired, please sign in again");
            }
            c = new Call(params, me, base);
            env.addProperty("code", 200);
            env.addProperty("msg", "success");
            env.add("data", GSON.toJsonTree(API.get(path).handle(c)));
        } catch (Fail f) {
            env = obj("code", f.code, "msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env = obj("code", 500, "msg", "Server error");
        }
        if (c != null && c.session != null) {
            x.getResponseHeaders().set("AUTH-SESSION", c.session);
        }
        send(x, 200, "application/json; charset=utf-8", GSON.toJson(env).replace(CDN, base).getBytes(StandardCharsets.UTF_8));
    }

    private static Person session(String authorization) {
        if (authorization == null) {
            return null;
        }
        Integer id = SESSIONS.get(authorization.replaceFirst("^Bearer ", "").trim());
        return id == null ? null : Users.ALL.get(id);
    }

    /** The STS answer the OSS SDK's OSSAuthCredentialsProvider reads. */
    private static JsonObject stsToken() {
        String keyId = "STS." + rand();
        STS_KEYS.add(keyId);
        return obj("StatusCode", 200, "AccessKeyId", keyId, "AccessKeySecret", rand(), "SecurityToken", rand(),
                "Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
    }

    /** PUT /<bucket>/<key>, signed by the OSS SDK as "OSS <AccessKeyId>:<signature>". */
    private static void putObject(HttpExchange x, String path) throws IOException {
        String auth = x.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !STS_KEYS.contains(auth.replaceFirst("^OSS ", "").split(":")[0])) {
            send(x, 403, "application/xml", "<Error><Code>AccessDenied</Code><Message>Unknown access key</Message></Error>"
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = path.substring(path.indexOf('/') + 1);
        byte[] body;
        try (InputStream in = x.getRequestBody()) {
            body = in.readAllBytes();
        }
        OBJECTS.put(key, body);
        TYPES.put(key, x.getRequestHeaders().getFirst("Content-Type"));
        try {
            StringBuilder etag = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                etag.append(String.format("%02X", b));
            }
            x.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        x.getResponseHeaders().set("x-oss-request-id", rand());
        send(x, 200, null, null);
    }

    /** The stored key for a GET path, in path style (/<bucket>/<key>) or with the bucket's host (/<key>). */
    private static String object(String path) {
        if (OBJECTS.containsKey(path)) {
            return path;
        }
        String key = path.substring(path.indexOf('/') + 1);
        return OBJECTS.containsKey(key) ? key : null;
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            x.getResponseHeaders().set("Content-Type", type);
        }
        x.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = x.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(HttpExchange x) throws IOException {
        Map<String, String> out = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    /** seed.json: from the class path when it is copied there, else from the source tree. */
    private static JsonObject readSeed() {
        InputStream resource = BackendServer.class.getResourceAsStream("seed.json");
        try (InputStream in = resource != null ? resource : new FileInputStream("stubs/server/backend/seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    /** The seed's images, stubs/server/backend/resources/**, served as objects at their paths (resources/...). */
    private static void readImages() {
        Path dir = Paths.get("stubs/server/backend");
        try (Stream<Path> files = Files.walk(dir.resolve("resources"))) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String key = dir.relativize(file).toString();
                OBJECTS.put(key, Files.readAllBytes(file));
                TYPES.put(key, URLConnection.guessContentTypeFromName(key));
            }
        } catch (IOException e) {
            throw new IllegalStateException("the seed's images not found", e);
        }
    }

    /** The request of one API call: its params, the signed-in user and the server's own base URL. */
    static final class Call {
        final JsonObject p;
        final Person me;
        final String base;
        /** A new session token, sent back in the AUTH-SESSION header. */
        String session;

        Call(JsonObject p, Person me, String base) {
            this.p = p;
            this.me = me;
            this.base = base;
        }

        /** A param as text (numbers too), or null when missing, null or empty. */
        String s(String key) {
            JsonElement e = p.get(key);
            String v = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        long l(String key, long def) {
            String v = s(key);
            try {
                return v == null ? def : new BigDecimal(v).longValue();
            } catch (NumberFormatException e) {
                throw fail("Invalid " + key);
            }
        }

        int i(String key, int def) {
            return (int) l(key, def);
        }

        double d(String key, double def) {
            String v = s(key);
            try {
                return v == null ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("Invalid " + key);
            }
        }

        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = p.get(key);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(item -> out.add(item.getAsString()));
            } else if (s(key) != null) {
                out.add(s(key));
            }
            return out;
        }

        Person user(String key) {
            Person u = Users.ALL.get(i(key, 0));
            if (u == null) {
                throw fail("User not found");
            }
            return u;
        }

        /** One page of list: `page` is 1-based, `rows` (or `row`) the size; rows 0 means everything. */
        <T> List<T> page(List<T> list) {
            int rows = i("rows", i("row", 0));
            if (rows <= 0) {
                return list;
            }
            int from = (Math.max(1, i("page", 1)) - 1) * rows;
            return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + rows, list.size())));
        }
    }

    static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** A number of the seed's config or rules. */
    static int rule(String key) {
        JsonObject config = SEED.getAsJsonObject("config");
        return (config.has(key) ? config : SEED.getAsJsonObject("rules")).get(key).getAsInt();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String rand() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
