/*
 * Serves the app's JSON APIs and OSS-style object storage from one in-memory store, sending API
 * host names through the registered routes and every other host name to the object handler.
 */
package com.evveria.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The app's backend, replaced for tests and runs: HTTP on 127.0.0.1:80 and HTTPS on
 * 127.0.0.1:443 (system properties server.httpPort / server.httpsPort), every API host name served
 * by one router (main API at the root, the second service under /api/), any other host name
 * (the OSS endpoint, storage, cdn, assets) serving uploaded objects by path. Answers are computed
 * from an in-memory {@link Store}, which starts empty or from a JSON data file (server.data).
 */
public final class BackendServer {
    private static final String KEY = "com.evveria.server.BackendServer.servers";
    private static final Pattern RANGE = Pattern.compile("page:(\\d+),max:(\\d+)");
    private static BackendServer sInstance;

    private Store mStore = new Store();
    private final List<Object[]> mRoutes = new ArrayList<>();
    private final Random mRandom = new Random();

    /** An error answer: the status and the {"message": ...} body. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        Object run(Req r) throws Exception;
    }

    /** One request as the handlers see it. */
    static final class Req {
        Store st;
        String method, host;
        String[] seg;
        Map<String, String> query = new LinkedHashMap<>();
        String raw;
        JSONObject body;
        /** The body's bytes and Content-Type (the old API's multipart form). */
        byte[] in;
        String type;
        String auth;
        int page, max;

        String s(int i) {
            return seg[i];
        }

        String q(String name) {
            return query.get(name);
        }

        private static String token(String auth) {
            if (auth == null) return null;
            return auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        }

        /** The signed-in user of the main API, or null. */
        String uid() {
            String u = st.tokens.get(token(auth));
            return u != null && st.get("users", u) != null ? u : null;
        }

        /** The signed-in user, or a 401 failure (the app then shows its login dialog). */
        String me() {
            String u = uid();
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }

        /** The user of the second service's own token; 401 without one (a guest's "unsign"), 403 for an unknown one (the app then fetches a new token). */
        String taskUser() {
            String u = st.taskTokens.get(token(auth));
            if (u == null && (auth == null || "unsign".equals(token(auth)))) throw new Fail(401, "请先登录");
            if (u == null) throw new Fail(403, "token无效");
            return u;
        }

        /** "me" or an id: the user id it names. */
        String userId(String id) {
            return "me".equals(id) ? me() : id;
        }

        /** The page the Range header asks for, or the whole list without one. */
        <T> List<T> page(List<T> all) {
            if (max <= 0) return all;
            int from = Math.max(0, page - 1) * max;
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + max)));
        }
    }

    private BackendServer() {
        AccountApi.routes(this);
        ContentApi.routes(this);
        OldApi.routes(this);
    }

    /** Registers a route; "*" in the pattern matches one path segment. */
    void on(String method, String pattern, Handler h) {
        mRoutes.add(new Object[] {method, pattern.split("/"), h});
    }

    // ---- test-facing API ------------------------------------------------------------------

    /**
     * Starts the JVM-wide servers once (later calls, also from another Robolectric sandbox, point
     * them at this class loader's instance) and returns the instance, loaded from server.data
     * when that property names a file.
     */
    public static BackendServer start() throws Exception {
        synchronized (System.getProperties()) {
            boolean fresh = sInstance == null;
            if (fresh) sInstance = new BackendServer();
            Object[] held = (Object[]) System.getProperties().get(KEY);
            if (held == null) {
                HttpServer http = HttpServer.create(new InetSocketAddress(System.getProperty("server.address", "127.0.0.1"), Integer.getInteger("server.httpPort", 80)), 0);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(System.getProperty("server.address", "127.0.0.1"), Integer.getInteger("server.httpsPort", 443)), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                held = new Object[] {http, https};
                System.getProperties().put(KEY, held);
                http.start();
                https.start();
            } else {
                for (Object s : held) ((HttpServer) s).removeContext("/");
            }
            for (Object s : held) ((HttpServer) s).createContext("/", sInstance::handle);
            if (fresh && System.getProperty("server.data") != null) sInstance.load(System.getProperty("server.data"));
            return sInstance;
        }
    }

    /** The instance started in this class loader. */
    public static BackendServer get() {
        return sInstance;
    }

    /** Stops the JVM-wide servers. */
    public static void stop() {
        synchronized (System.getProperties()) {
            Object[] held = (Object[]) System.getProperties().remove(KEY);
            if (held != null) for (Object s : held) ((HttpServer) s).stop(0);
            sInstance = null;
        }
    }

    /** Empties the store: no users, no content, no tokens, no objects. */
    public synchronized void reset() {
        mStore = new Store();
    }

    /** Adds a data file's content: a class path resource, or else a file path. */
    public synchronized void load(String jsonResource) throws IOException {
        String name = jsonResource.startsWith("/") ? jsonResource : "/" + jsonResource;
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            mStore.load(in != null ? new String(in.readAllBytes(), UTF_8) : Files.readString(Paths.get(jsonResource)));
        }
    }

    /** The code users/dynamiccode last sent to this phone (what the user reads in the SMS). */
    public synchronized String dynamicCode(String phone) {
        return mStore.codes.get(phone);
    }

    /** A copy of the stored entities of one kind (users, strategies, orders, ...). */
    public synchronized List<JSONObject> list(String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : mStore.list(kind)) out.add(Store.copy(o));
        return out;
    }

    /** How many users did verb (share, praise, collect, ...) to kind/id. */
    public synchronized int count(String verb, String kind, String id) {
        return mStore.count(verb, kind, id);
    }

    /** The bytes uploaded under an object key, or null. */
    public synchronized byte[] object(String key) {
        return mStore.objects.get(key);
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private static SSLContext sslContext() throws Exception {
        char[] pass = System.getProperty("server.keystorePassword").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("server.keystore"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        // SunJSSE builds its static tables once per JVM from the providers present then; with
        // Robolectric's Conscrypt first they fail for good, so build them with it out of the way.
        java.security.Provider c = java.security.Security.getProvider("Conscrypt");
        java.security.Provider[] all = java.security.Security.getProviders();
        int pos = 0;
        for (int i = 0; i < all.length; i++) if (all[i] == c) pos = i + 1;
        if (c != null) java.security.Security.removeProvider("Conscrypt");
        try {
            ctx.createSSLEngine().getSupportedCipherSuites();
        } finally {
            if (c != null) java.security.Security.insertProviderAt(c, pos);
        }
        return ctx;
    }

    private static boolean apiHost(String host) {
        return host.startsWith("api") || host.startsWith("www.") || host.startsWith("neo.")
            || host.equals("localhost") || host.startsWith("127.");
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            q.put(URLDecoder.decode(k, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return q;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] in = ex.getRequestBody().readAllBytes();
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            synchronized (this) {
                if (!apiHost(host)) {
                    Object[] r = objects(ex, path, query, in);
                    status = (Integer) r[0];
                    out = (byte[]) r[1];
                    type = (String) r[2];
                } else {
                    out = JSON.toJSONString(dispatch(ex, path, query, in), SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
                }
            }
        } catch (Fail f) {
            status = f.status;
            out = JSON.toJSONString(Store.obj("message", f.getMessage())).getBytes(UTF_8);
        } catch (IllegalArgumentException | com.alibaba.fastjson.JSONException e) {
            status = 400;
            out = JSON.toJSONString(Store.obj("message", "请求格式错误: " + e.getMessage())).getBytes(UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = JSON.toJSONString(Store.obj("message", String.valueOf(e))).getBytes(UTF_8);
        }
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = out.length == 0;
        ex.sendResponseHeaders(status, empty ? -1 : out.length);
        if (!empty) ex.getResponseBody().write(out);
        ex.close();
    }

    private Object dispatch(HttpExchange ex, String path, Map<String, String> query, byte[] in) throws Exception {
        String method = ex.getRequestMethod();
        String[] seg = path.split("/");
        boolean pathMatched = false;
        for (Object[] route : mRoutes) {
            String[] p = (String[]) route[1];
            if (p.length != seg.length) continue;
            boolean ok = true;
            for (int i = 0; i < p.length && ok; i++) ok = p[i].equals("*") || p[i].equals(seg[i]);
            if (!ok) continue;
            pathMatched = true;
            if (!route[0].equals(method)) continue;
            Req r = new Req();
            r.st = mStore;
            r.method = method;
            r.seg = seg;
            r.query = query;
            r.raw = new String(in, UTF_8).trim();
            r.body = r.raw.startsWith("{") ? JSON.parseObject(r.raw) : new JSONObject();
            r.in = in;
            r.type = ex.getRequestHeaders().getFirst("Content-Type");
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            String range = ex.getRequestHeaders().getFirst("Range");
            Matcher m = range == null ? null : RANGE.matcher(range);
            if (m != null && m.find()) {
                r.page = Integer.parseInt(m.group(1));
                r.max = Integer.parseInt(m.group(2));
            }
            Object answer = ((Handler) route[2]).run(r);
            return answer == null ? new JSONObject() : answer;
        }
        throw new Fail(pathMatched ? 405 : 404, "没有这个请求: " + method + " /" + path);
    }

    // ---- OSS objects -----------------------------------------------------------------------

    private Object[] objects(HttpExchange ex, String key, Map<String, String> query, byte[] in) throws Exception {
        String method = ex.getRequestMethod();
        Store st = mStore;
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(mRandom.nextLong()));
        String uploadId = query.get("uploadId");
        if (method.equals("POST") && query.containsKey("uploads")) {
            String id = st.newId();
            st.uploads.put(id, new TreeMap<>());
            st.objectTypes.put(key, ex.getRequestHeaders().getFirst("Content-Type"));
            // The upload id comes from the store's own id counter, whereas OSS hands out long
            // opaque upload ids.
            return xml("<InitiateMultipartUploadResult><Bucket>" + bucket(ex) + "</Bucket><Key>" + key
                + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        }
        if (uploadId != null) {
            Map<Integer, byte[]> parts = st.uploads.get(uploadId);
            if (parts == null) return ossError(404, "NoSuchUpload");
            if (method.equals("PUT")) {
                parts.put(Integer.parseInt(query.get("partNumber")), in);
                ex.getResponseHeaders().set("ETag", etag(in));
                return new Object[] {200, new byte[0], null};
            }
            if (method.equals("DELETE")) {
                st.uploads.remove(uploadId);
                return new Object[] {204, new byte[0], null};
            }
            if (method.equals("POST")) {
                java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
                // Parts are joined in part-number order from every part sent under the upload id,
                // and the part list in the completion body is never read, unlike OSS, which builds
                // the object only from the parts listed there and rejects a list that does not
                // match.
                for (byte[] b : parts.values()) all.write(b);
                st.uploads.remove(uploadId);
                st.objects.put(key, all.toByteArray());
                // Here the completed object's ETag is the MD5 of the whole joined content, unlike
                // OSS, where an object made by a multipart upload gets an ETag that is not its
                // content MD5.
                String etag = etag(all.toByteArray());
                return xml("<CompleteMultipartUploadResult><Location>http://" + ex.getRequestHeaders().getFirst("Host") + "/" + key
                    + "</Location><Bucket>" + bucket(ex) + "</Bucket><Key>" + key + "</Key><ETag>" + etag
                    + "</ETag></CompleteMultipartUploadResult>");
            }
        }
        switch (method) {
            case "PUT" -> {
                st.objects.put(key, in);
                st.objectTypes.put(key, ex.getRequestHeaders().getFirst("Content-Type"));
                ex.getResponseHeaders().set("ETag", etag(in));
                return new Object[] {200, new byte[0], null};
            }
            case "GET" -> {
                // Image URLs may carry an Aliyun-style "@<w>w_..." processing suffix.
                String k = st.objects.containsKey(key) || key.indexOf('@') < 0 ? key : key.substring(0, key.indexOf('@'));
                byte[] b = st.objects.get(k);
                if (b == null) return ossError(404, "NoSuchKey");
                String type = st.objectTypes.get(k);
                ex.getResponseHeaders().set("ETag", etag(b));
                return new Object[] {200, b, type == null ? "application/octet-stream" : type};
            }
            case "DELETE" -> {
                st.objects.remove(key);
                return new Object[] {204, new byte[0], null};
            }
            default -> {
                return ossError(405, "MethodNotAllowed");
            }
        }
    }

    private static String bucket(HttpExchange ex) {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        return host.contains(".") ? host.substring(0, host.indexOf('.')) : host;
    }

    private static String etag(byte[] b) throws Exception {
        return "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(b)) + "\"";
    }

    private static Object[] xml(String body) {
        return new Object[] {200, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(UTF_8), "application/xml"};
    }

    private static Object[] ossError(int status, String code) {
        // The error body repeats the code as its message and always carries RequestId 0 and HostId
        // oss, unlike OSS, which sends a readable message and the same request id as the
        // x-oss-request-id header.
        Object[] r = xml("<Error><Code>" + code + "</Code><Message>" + code + "</Message><RequestId>0</RequestId><HostId>oss</HostId></Error>");
        r[0] = status;
        return r;
    }
}
