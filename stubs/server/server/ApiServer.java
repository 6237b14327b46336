/*
 * Replacement for the app's backend servers (the API host of ClientGeneratorFactory and the news host of
 * HeathApiCenter), which can't be had here. Plain Java on the JDK's HTTP server and Gson, started in the same JVM
 * by the start and by the tests, on a free port of 127.0.0.1. Its state lives in memory, loaded at start from
 * data.json beside it; every answer is computed from that state and the request.
 */
package server;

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
import com.syvinex.cdshg.net.Md5Utils;
import com.syvinex.cdshg.net.aes.AES;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    /** The prefix the app hashes with the timestamp into the sign header (AppInterceptor). */
    static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    static final long SMS_LIFETIME_MS = 5 * 60 * 1000;

    public interface Handler {
        Object handle(Req r) throws ApiError;
    }

    /** A failed call: answered in the envelope with this code and message. */
    public static class ApiError extends Exception {
        final int code;
        final JsonElement data;

        public ApiError(int code, String message) {
            this(code, message, JsonNull.INSTANCE);
        }

        ApiError(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** Data with what the envelope says of it: its message, RecordsCount (a page's total) and IsEncrypt. */
    public static class Answer {
        final Object data;
        String message = "成功";
        int count = -1;
        boolean encrypt;

        public Answer(Object data) {
            this.data = data;
        }

        public Answer message(String message) {
            this.message = message;
            return this;
        }

        public Answer count(int count) {
            this.count = count;
            return this;
        }

        public Answer encrypted() {
            encrypt = true;
            return this;
        }
    }

    /** An answer outside the envelope: a body as is. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static ApiServer running;

    public final String base;
    public final JsonObject data;
    /** token -> member code */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** phone -> {code, expiry} */
    final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    /** Paths fetched outside the app's API client (images, downloads, web pages): no envelope, no sign. */
    private final Map<String, Handler> files = new HashMap<>();
    private final HttpServer http;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{host}", base)).getAsJsonObject();
        file("files/img/", r -> png(r.path, 64, 64));
        for (String page : new String[]{"his", "mall", "indoor"}) {
            file(page, r -> new Raw("text/html", ("<html><body><h1>" + page + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)));
        }
        AccountApi.register(this);
        HomeApi.register(this);
        DoctorApi.register(this);
        SopApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server once per JVM and points the app's settings at it. */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) {
            running = new ApiServer();
            System.setProperty("shg.api.url", running.base);
            System.setProperty("shg.news.url", running.base + "/");
            System.setProperty("shg.his.url", running.base + "/his");
            System.setProperty("shg.mall.url", running.base + "/mall");
            System.setProperty("shg.indoor.url", running.base + "/indoor");
        }
        return running;
    }

    void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** A path outside the API whose handler answers Raw; a path ending in '/' takes everything below it. */
    void file(String path, Handler handler) {
        files.put(path.toLowerCase(Locale.ROOT), handler);
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** Makes a random code for the phone, keeps it for a while and writes it to the log. */
    String newSmsCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_LIFETIME_MS)});
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone, while it is valid; null otherwise. */
    public String smsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null || Long.parseLong(c[1]) < System.currentTimeMillis() ? null : c[0];
    }

    void checkSmsCode(String phone, String code) throws ApiError {
        if (code == null || !code.equals(smsCode(phone))) {
            throw new ApiError(0, "验证码错误或已过期");
        }
        smsCodes.remove(phone);
    }

    public String newToken(String memberCode) {
        tokens.values().removeIf(memberCode::equals);
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, memberCode);
        return token;
    }

    public JsonObject member(String code) {
        for (JsonElement m : list("members")) {
            if (code.equals(str(m.getAsJsonObject(), "UserCode"))) return m.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int versionNumber(String v) {
        int n = 0;
        for (String part : v.split("\\.")) {
            n = n * 100 + Integer.parseInt(part.replaceAll("\\D", "0"));
        }
        return n;
    }

    /** One request: its parameters (query, form and JSON body) and headers, and the member its token names. */
    public class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonElement body = JsonNull.INSTANCE;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "").toLowerCase(Locale.ROOT);
            parse(ex.getRequestURI().getRawQuery());
            for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = headers.getOrDefault("content-type", "");
            if (type.contains("json") && !text.isEmpty()) {
                body = JsonParser.parseString(text);
            } else {
                parse(text);
            }
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                params.put(k.toLowerCase(Locale.ROOT), v);
            }
        }

        /** A parameter by name, without regard to case; "" when absent. */
        public String p(String name) {
            return params.getOrDefault(name.toLowerCase(Locale.ROOT), "");
        }

        public int i(String name, int def) {
            String v = p(name);
            return v.isEmpty() ? def : Integer.parseInt(v);
        }

        public String base() {
            return base;
        }

        /** The token of the call: the header, else the Token parameter the app/... calls send. */
        public String token() {
            String t = headers.getOrDefault("token", "");
            return t.isEmpty() ? p("Token") : t;
        }

        /** The member the token names; a missing or ended token is the app's token expiry (10002). */
        public JsonObject member() throws ApiError {
            String code = tokens.get(token());
            if (code == null) throw new ApiError(10002, "登录已失效，请重新登录");
            return ApiServer.this.member(code);
        }
    }

    /** A plain PNG of one colour taken from the name, drawn for images the data names. */
    static Raw png(String name, int w, int h) {
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(0x89);
        png.writeBytes("PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1));
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2);
        chunk(png, "IHDR", ihdr.array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Raw("image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(t);
        crc.update(body);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(t);
        out.writeBytes(body);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Handler h = routes.get(r.path);
            for (Map.Entry<String, Handler> f : files.entrySet()) {
                if (r.path.equals(f.getKey()) || f.getKey().endsWith("/") && r.path.startsWith(f.getKey())) {
                    Raw raw = (Raw) f.getValue().handle(r);
                    send(ex, 200, raw.type, raw.body);
                    return;
                }
            }
            if (h == null) {
                send(ex, 404, "text/plain", ("no route " + r.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            JsonObject env = new JsonObject();
            try {
                checkClient(r);
                out = h.handle(r);
            } catch (ApiError e) {
                env.addProperty("ResultCode", e.code);
                env.addProperty("ResultMessage", e.getMessage());
                env.addProperty("RecordsCount", 0);
                env.addProperty("IsEncrypt", false);
                env.add("Data", e.data);
                send(ex, 200, "application/json", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Answer a = out instanceof Answer ? (Answer) out : new Answer(out);
            JsonElement d = a.data instanceof JsonElement ? (JsonElement) a.data : GSON.toJsonTree(a.data);
            env.addProperty("ResultCode", 1);
            env.addProperty("ResultMessage", a.message);
            env.addProperty("RecordsCount", a.count >= 0 ? a.count : d.isJsonArray() ? d.getAsJsonArray().size() : 0);
            env.addProperty("IsEncrypt", a.encrypt);
            env.add("Data", a.encrypt ? new JsonPrimitive(AES.encode(GSON.toJson(d))) : d);
            send(ex, 200, "application/json", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The sign the app computes from the key header, and the app version from clienttype. */
    private void checkClient(Req r) throws ApiError {
        String key = r.headers.getOrDefault("key", "");
        if (key.isEmpty() || !Md5Utils.MD5(SIGN_KEY + key).equalsIgnoreCase(r.headers.getOrDefault("sign", ""))) {
            throw new ApiError(-1, "签名错误");
        }
        JsonObject version = data.getAsJsonObject("version");
        String client = r.headers.getOrDefault("clienttype", "").replaceFirst("^android_v", "");
        if (!client.isEmpty() && versionNumber(client) < versionNumber(str(version, "VersionName"))) {
            throw new ApiError(10005, "发现新版本，请更新", version);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") || type.contains("octet") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
