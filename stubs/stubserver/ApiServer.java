// Stand-in for the app's API server (api/BaseService.kt), for the COS bucket its uploads go to and for the image host
// that serves them to the burn-after-reading photo viewer; SMS codes go to stderr.
package stubserver;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Envelope {code, message, info}, HTTP 200 also for business errors; PUT/GET cos/<bucket>/<key> stores and serves uploads;
 * GET photo/<key>!yuantu serves an upload as stored and photo/<key>!mohu a blurred copy (the app's budan.photo.url).
 */
public final class ApiServer {
    private final Api api = new Api();
    private HttpServer http;
    private ExecutorService pool;

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.api.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        for (Object[] img : Seed.IMAGES) s.api.putObject("static", (String) img[0], png((Integer) img[1]));
        s.http.start();
        return s;
    }

    /** "http://127.0.0.1:PORT/", the value for the app's budan.api.url. */
    public String baseUrl() { return api.base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- for tests only ----

    /** The last SMS code sent to phone, or null. */
    public String lastSmsCode(String phone) { synchronized (api) { return api.lastSms.get(phone); } }

    /** Registers a user through get-sms and sign; answers sign's info (access_token, id, is_over). */
    public JSONObject register(String phone, String password) {
        call("v1/site/get-sms", null, Map.of("username", phone));
        JSONObject r = call("v1/site/sign", null, Map.of("username", phone, "password", password, "r_password", password,
                "sms", lastSmsCode(phone), "share_number", ""));
        if (!"0".equals(r.getString("code"))) throw new IllegalStateException(r.getString("message"));
        return r.getJSONObject("info");
    }

    /** Calls one endpoint in-process, as the app would over HTTP; answers the envelope. */
    public JSONObject call(String path, String token, Map<String, ?> params) {
        JSONObject p = JSON.parseObject(JSON.toJSONString(params)); // as on the wire: arrays become JSON arrays
        if (token != null) p.put("access-token", token);
        synchronized (api) { return JSON.parseObject(JSON.toJSONString(api.call(path, p))); }
    }

    /** Adds amount 布丁 to a user's balance (user id or phone). */
    public void creditBalance(String userOrPhone, int amount) {
        synchronized (api) { JSONObject u = user(userOrPhone); u.put("money", u.getIntValue("money") + amount); }
    }

    /** The number of the user's latest pay order, or null. */
    public String lastOrder(String userOrPhone) {
        synchronized (api) {
            String uid = user(userOrPhone).getString("uid");
            for (int i = api.orders.size() - 1; i >= 0; i--) if (api.orders.get(i).getString("uid").equals(uid)) return api.orders.get(i).getString("id");
            return null;
        }
    }

    /** Marks an unpaid order paid and credits its 布丁 or VIP days; false if no such unpaid order. */
    public boolean markOrderPaid(String orderNo) { synchronized (api) { return api.markPaid(orderNo); } }

    /** Makes the user's running promotions end seconds from now (0: at once), as time would. */
    public void endPromotionsIn(String userOrPhone, int seconds) {
        synchronized (api) {
            String uid = user(userOrPhone).getString("uid");
            long end = System.currentTimeMillis() + seconds * 1000L;
            for (JSONObject x : api.promos) if (x.getString("uid").equals(uid) && x.getLongValue("end") > end) x.put("end", end);
        }
    }

    /** Adds points to a user's grade with a record of them, as the server's own rules do. */
    public void addGrade(String userOrPhone, int points, String content) {
        synchronized (api) { api.grade(user(userOrPhone).getString("uid"), points, content); }
    }

    private JSONObject user(String userOrPhone) {
        JSONObject u = api.users.containsKey(userOrPhone) ? api.users.get(userOrPhone) : api.byPhone(userOrPhone);
        if (u == null) throw new IllegalArgumentException("no user " + userOrPhone);
        return u;
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("cos/")) { cos(ex, path.substring(4), body); return; }
            if (path.startsWith("photo/")) { photo(ex, ex.getRequestURI().getPath().substring(7)); return; }
            JSONObject p = new JSONObject();
            if (body.length > 0) {
                try { p.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8))); }
                catch (RuntimeException e) { send(ex, 400, "text/plain", "body is not JSON".getBytes(StandardCharsets.UTF_8)); return; }
            }
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) p.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
            JSONObject r;
            synchronized (api) { r = api.call(path, p); }
            if (r == null) send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", JSON.toJSONBytes(r));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** PUT needs x-cos-security-token from get-cos-token for that bucket, unexpired, and Authorization q-ak=ID&q-signature=HMAC-SHA1(key, "put\n/bucket/key"). */
    private void cos(HttpExchange ex, String bucketKey, byte[] body) throws IOException {
        int slash = bucketKey.indexOf('/');
        String bucket = slash < 0 ? "" : bucketKey.substring(0, slash), key = slash < 0 ? "" : bucketKey.substring(slash + 1);
        synchronized (api) {
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] b = api.objects.get(bucketKey);
                if (b == null) send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, Api.isVideo(b) ? "video/mp4" : "image/*", b);
                return;
            }
            if (!"PUT".equals(ex.getRequestMethod()) || key.isEmpty()) { send(ex, 405, "text/plain", new byte[0]); return; }
            JSONObject c = api.cos.get(String.valueOf(ex.getRequestHeaders().getFirst("x-cos-security-token")));
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            String denied = c == null ? "InvalidToken" : !c.getString("bucket").equals(bucket) ? "AccessDenied"
                    : c.getLongValue("exp") < System.currentTimeMillis() / 1000 ? "ExpiredToken"
                    : !auth.equals("q-ak=" + c.getString("id") + "&q-signature=" + sign(c.getString("key"), "put\n/" + bucketKey)) ? "SignatureDoesNotMatch" : null;
            if (denied != null) { send(ex, 403, "text/plain", denied.getBytes(StandardCharsets.UTF_8)); return; }
            api.putObject(bucket, key, body);
        }
        send(ex, 200, "text/plain", new byte[0]);
    }

    /** The image host's two styles of an upload: !yuantu the stored bytes, !mohu scaled to a sixteenth and back up. */
    private void photo(HttpExchange ex, String keyStyle) throws IOException {
        int bang = keyStyle.lastIndexOf('!');
        String key = bang < 0 ? keyStyle : keyStyle.substring(0, bang), style = keyStyle.substring(bang + 1);
        byte[] b;
        synchronized (api) { b = api.objects.get(api.keyBucket.get(key) + "/" + key); }
        BufferedImage img = b == null ? null : ImageIO.read(new ByteArrayInputStream(b));
        if (img == null || bang < 0 || !style.equals("yuantu") && !style.equals("mohu")) { send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8)); return; }
        if (style.equals("yuantu")) { send(ex, 200, URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(b)), b); return; }
        BufferedImage small = img;
        for (int i = 0; i < 4; i++) small = scale(small, Math.max(1, small.getWidth() / 2), Math.max(1, small.getHeight() / 2));
        send(ex, 200, "image/png", png(scale(small, img.getWidth(), img.getHeight())));
    }

    /** Bilinear: each halving averages 2x2 pixels. */
    private static BufferedImage scale(BufferedImage src, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    static String sign(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    private static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }
}
