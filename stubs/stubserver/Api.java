// Endpoints and in-memory state of the API server stand-in (replaces the app's remote backend, api/BaseService.kt).
package stubserver;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Api {
    static final String SHORT_BALANCE = "300", LOGIN_OVERDUE = "401";
    private static final Set<String> OPEN = Set.of("v1/site/login", "v1/site/sign", "v1/site/get-sms", "v1/site/reset-password", "v1/site/get-params");
    private static final DateTimeFormatter DF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());
    private static final long ONLINE_MS = 5 * 60_000, DAY = 86_400_000L;

    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(String msg) { return new Fail("1", msg); }

    /** Request parameters (query merged with the JSON body), read leniently: numbers and strings alike. */
    static final class P {
        final JSONObject o;
        P(JSONObject o) { this.o = o; }
        boolean has(String k) { return o.get(k) != null; }
        String s(String k) { Object v = o.get(k); return v == null ? "" : v.toString().trim(); }
        int i(String k) { try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; } }
        List<String> list(String k) {
            Object v = o.get(k);
            if (v instanceof String && ((String) v).startsWith("[")) v = JSON.parseArray((String) v);
            List<String> r = new ArrayList<>();
            if (v instanceof Collection) { for (Object x : (Collection<?>) v) if (x != null && !x.toString().isEmpty()) r.add(x.toString()); }
            else if (v != null && !v.toString().isEmpty()) r.add(v.toString());
            return r;
        }
    }

    final Map<String, JSONObject> users = new LinkedHashMap<>(), squares = new LinkedHashMap<>(), certs = new HashMap<>(), cos = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(), lastSms = new HashMap<>(), remarks = new HashMap<>(), keyBucket = new HashMap<>();
    final Map<String, Object[]> sms = new HashMap<>();
    final Map<String, LinkedHashSet<String>> follows = new HashMap<>(), blacks = new HashMap<>();
    final Map<String, LinkedHashMap<String, Long>> photoLikes = new HashMap<>(), squareLikes = new HashMap<>();
    final List<JSONObject> visits = new ArrayList<>(), photos = new ArrayList<>(), rules = new ArrayList<>(), comments = new ArrayList<>(),
            gifts = new ArrayList<>(), msgs = new ArrayList<>(), orders = new ArrayList<>(), buys = new ArrayList<>(), incomes = new ArrayList<>(),
            grades = new ArrayList<>(), promos = new ArrayList<>(), complaints = new ArrayList<>(), feedback = new ArrayList<>(), reports = new ArrayList<>();
    final Map<String, Map<String, Long>> frames = new HashMap<>();
    final Map<String, Map<String, Integer>> tools = new HashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private Map<String, String> regions;
    private int seq = 10000;
    String base = "";

    private String id() { return String.valueOf(++seq); }
    private static long now() { return System.currentTimeMillis(); }
    private static String fmt(long t) { return DF.format(Instant.ofEpochMilli(t)); }
    private String hex(int bytes) { byte[] b = new byte[bytes]; rnd.nextBytes(b); return HexFormat.of().formatHex(b); }
    private static JSONObject ok() { return new JSONObject(); }
    static String str(JSONObject o, String k) { String v = o.getString(k); return v == null ? "" : v; }
    private static boolean eq(JSONObject o, String k, Object v) { return String.valueOf(v).equals(o.getString(k)); }
    private static void bump(JSONObject o, String k) { if (o != null) o.put(k, o.getIntValue(k) + 1); }
    private static void need(P p, String k) { if (p.s(k).isEmpty()) throw fail("请输入内容"); }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    /** Matching items, newest first. */
    private static <T> List<T> newest(Collection<T> src, Predicate<T> f) {
        List<T> r = src.stream().filter(f).collect(Collectors.toList());
        Collections.reverse(r);
        return r;
    }

    private static <T> List<T> page(List<T> all, P p) {
        int limit = p.i("limit"), from = Math.min(all.size(), (Math.max(1, p.i("page")) - 1) * Math.max(limit, 0));
        return limit <= 0 ? all : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static JSONObject find(JSONArray a, String key, String value) {
        for (int i = 0; i < a.size(); i++) if (eq(a.getJSONObject(i), key, value)) return a.getJSONObject(i);
        return null;
    }

    /** Runs one call; null = no such route. */
    JSONObject call(String path, JSONObject params) {
        P p = new P(params);
        try {
            Object info = route(path, OPEN.contains(path) ? null : auth(p), p);
            return info == null ? null : o("code", "0", "message", "成功", "info", info);
        } catch (Fail f) {
            return o("code", f.code, "message", f.getMessage());
        }
    }

    private String auth(P p) {
        String uid = tokens.get(p.s("access-token"));
        if (uid == null) throw new Fail(LOGIN_OVERDUE, "登录已过期，请重新登录");
        users.get(uid).put("seen", now());
        return uid;
    }

    private Object route(String path, String me, P p) {
        switch (path) {
            case "v1/site/get-sms": return getSms(p);
            case "v1/site/sign": return sign(p);
            case "v1/site/login": return login(p);
            case "v1/site/reset-password": return resetPassword(p);
            case "v1/site/get-params": return Seed.PARAMS;
            case "v1/users/save-info": return saveInfo(me, p);
            case "v1/user-cancels/cancel": return cancel(me, p);
            case "v1/users/change-phone": return changePhone(me, p);
            case "v1/users/get-detail-info": return detail(me, p);
            case "v1/users/get-remark": return o("name", remarks.getOrDefault(me + ">" + p.s("t_uid"), live(p.s("t_uid")) ? str(users.get(p.s("t_uid")), "nicename") : ""));
            case "v1/users/set-remark": user(p.s("t_uid")); remarks.put(me + ">" + p.s("t_uid"), p.s("name")); return ok();
            case "v1/params/question": need(p, "content"); return store(feedback, me, p, "content");
            case "v1/user-lists/list": return friendList(me, p);
            case "v1/user-lists/active-list": return recommend(me, p);
            case "v1/users/get-visit-info": return visitInfo(me);
            case "v1/user-visits/list": return visitList(me, p);
            case "v1/user-fans/get-log": return fansList(me, p);
            case "v1/user-fans/edit-fans": return edit(follows, me, p.s("uid"), p.i("type") == 1, "不能关注自己");
            case "v1/user-visits/black-list": return views(me, new ArrayList<>(set(blacks, me)));
            case "v1/user-visits/add-black": return edit(blacks, me, p.s("uid"), true, "不能拉黑自己");
            case "v1/user-visits/del-black": set(blacks, me).remove(p.s("uid")); return ok();
            case "v1/photos/list": return photoList(me, p);
            case "v1/params/save-image": return saveImage(me, p);
            case "v1/photos/edit-photo": return editPhoto(me, p);
            case "v1/photos/request-photo": return requestPhoto(me, p);
            case "v1/photos/user-rules": return ruleList(me, p);
            case "v1/photos/save-rules": return saveRules(me, p);
            case "v1/photos/get-log": return likers(me, photoLikes.get(me), p);
            case "v1/photos/photo-support": return toggle(photoLikes, user(p.s("uid")).getString("uid"), me, p.i("type"));
            case "v1/user-squares/square-list": return squareList(me, p);
            case "v1/user-squares/list": return userSquares(me, p);
            case "v1/user-squares/add": return addSquare(me, p);
            case "v1/user-squares/delete-square": return deleteSquare(me, p);
            case "v1/user-squares/square-detail": return squareDetail(me, p);
            case "v1/user-squares/support": return supportSquare(me, p);
            case "v1/user-squares/get-support-log": return squareLikers(me, p);
            case "v1/user-squares/get-payment": return giftGivers(me, p);
            case "v1/user-squares/get-comment": return commentList(me, p);
            case "v1/user-squares/comment": return addComment(me, p);
            case "v1/user-squares/delete-comment": return deleteComment(me, p);
            case "v1/user-squares/gift-list": return Seed.GIFTS;
            case "v1/user-squares/present": return present(me, p);
            case "v1/user-squares/report-square": return report(me, p);
            case "v1/user-squares/square-message": return messageList(me, p);
            case "v1/user-squares/del-message": msgs.removeIf(m -> eq(m, "id", p.s("m_id")) && eq(m, "to", me)); return ok();
            case "v1/user-squares/message-count": return messageCount(me);
            case "v1/params/complaint-list": return Seed.COMPLAINT;
            case "v1/params/save-complaint": user(p.s("t_uid")); return store(complaints, me, p, "t_uid", "location_id", "type_id", "content", "s_id", "file_path");
            case "v1/wallets/top-up-info": return Seed.CHARGES;
            case "v1/wallets/top-up": return order(me, p.i("type"), p.s("tu_id"), p.s("pay_type"));
            case "v1/vips/active-vip": return order(me, 2, p.s("v_id"), p.s("pay_type"));
            case "v1/wallets/get-certification": return certs.getOrDefault(me, ok());
            case "v1/wallets/certification": return certify(me, p);
            case "v1/user-records/income-log": return records(incomes, me, "");
            case "v1/user-records/payment-log": return newest(orders, x -> eq(x, "uid", me) && eq(x, "type", p.i("type")) && eq(x, "status", "1"));
            case "v1/user-records/buy-log": return records(buys, me, "0".equals(p.s("type")) ? "" : p.s("type"));
            case "v1/share-number/get-number": return users.get(me).getString("share_number");
            case "v1/vips/vip-list": return Seed.VIPS;
            case "v1/vips/get-vip-config": return vipConfig(me);
            case "v1/vips/config-set": for (String k : List.of("allow_follow", "clear_watch")) if (p.has(k)) users.get(me).put(k, p.i(k)); return ok();
            case "v1/user-tools/tool-list": return toolShop(p.i("type"));
            case "v1/user-tools/tool-detail": return tool(p.s("tid")).getJSONArray("detail");
            case "v1/user-tools/user-tools": return myTools(me, p.i("type"));
            case "v1/user-tools/buy-tool": return buyTool(me, p);
            case "v1/user-tools/active-tool": return activeTool(me, p);
            case "v1/user-tools/active-log": return activeLog(me, p.i("type"));
            case "v1/users/get-active-info": return promoInfo(me, p.i("type"));
            case "v1/header-frames/get-frame-type": return Seed.FRAME_TYPES;
            case "v1/header-frames/get-list": return frameList(me, f -> eq(f, "tid", p.s("tid")));
            case "v1/header-frames/get-frame-goods": return frame(p.s("hid")).getJSONArray("goods");
            case "v1/header-frames/my-frame": return frameList(me, f -> p.s("flag").equals(ownFlag(me, f.getString("hid"))));
            case "v1/header-frames/set-frame": return setFrame(me, p.s("hid"));
            case "v1/header-frames/buy-header-frame": return buyFrame(me, p);
            case "v1/user-grades/grade-log": return page(records(grades, me, ""), p);
            case "v1/params/get-background": return backgrounds(me);
            case "v1/params/get-cos-token": return cosToken(me, p);
            case "api/config/android/info": return ok();
            default: return null;
        }
    }

    // ---- accounts ----

    private Object getSms(P p) {
        String phone = p.s("username"), code = String.format("%06d", rnd.nextInt(1_000_000));
        if (phone.isEmpty()) throw fail("请输入手机号");
        sms.put(phone, new Object[]{code, now() + 10 * 60_000});
        lastSms.put(phone, code);
        // No text message goes out: the code is only printed to standard error and kept in
        // lastSms, where a verification endpoint would send it to the phone.
        System.err.println("[sms] " + phone + " code " + code);
        return ok();
    }

    private void checkSms(String phone, String code) {
        Object[] s = sms.get(phone);
        if (s == null || !s[0].equals(code) || (long) s[1] < now()) throw fail("验证码错误或已过期");
        sms.remove(phone);
    }

    JSONObject byPhone(String phone) {
        for (JSONObject u : users.values()) if (eq(u, "phone", phone) && !u.getBooleanValue("gone")) return u;
        return null;
    }

    JSONObject user(String uid) {
        if (!live(uid)) throw fail("用户不存在");
        return users.get(uid);
    }

    private boolean live(String uid) { JSONObject u = users.get(uid); return u != null && !u.getBooleanValue("gone"); }

    private Object sign(P p) {
        String phone = p.s("username"), pwd = p.s("password"), uid;
        if (phone.isEmpty() || pwd.isEmpty()) throw fail("请输入手机号和密码");
        if (!pwd.equals(p.s("r_password"))) throw fail("两次输入的密码不一致");
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        checkSms(phone, p.s("sms"));
        users.put(uid = id(), o("uid", uid, "phone", phone, "pwd", pwd, "money", 0, "in_money", 0, "photo_status", 1, "allow_follow", 1,
                "share_number", "S" + uid, "share_from", p.s("share_number")));
        grade(uid, 60, "注册赠送信用分");
        return session(users.get(uid));
    }

    /** One session a user: a newer login ends the older one (the app's "logged in elsewhere" case). */
    private JSONObject session(JSONObject u) {
        String uid = u.getString("uid"), t = hex(16);
        tokens.values().removeIf(uid::equals);
        tokens.put(t, uid);
        u.put("seen", now());
        return o("access_token", t, "id", uid, "is_over", !str(u, "nicename").isEmpty() && !str(u, "sex").isEmpty() && !str(u, "birthday").isEmpty());
    }

    private Object login(P p) {
        JSONObject u = byPhone(p.s("username"));
        if (u == null || !eq(u, "pwd", p.s("password"))) throw fail("账号或密码错误");
        return session(u);
    }

    private Object resetPassword(P p) {
        JSONObject u = byPhone(p.s("username"));
        if (u == null) throw fail("该手机号未注册");
        if (p.s("password").isEmpty() || !p.s("password").equals(p.s("r_password"))) throw fail("两次输入的密码不一致");
        checkSms(u.getString("phone"), p.s("sms"));
        u.put("pwd", p.s("password"));
        return ok();
    }

    private Object changePhone(String me, P p) {
        String phone = p.s("username");
        if (byPhone(phone) != null) throw fail("该手机号已注册");
        checkSms(phone, p.s("sms"));
        users.get(me).put("phone", phone);
        return ok();
    }

    private Object cancel(String me, P p) {
        checkSms(users.get(me).getString("phone"), p.s("sms"));
        users.get(me).put("gone", true);
        tokens.values().removeIf(me::equals);
        return ok();
    }

    private static final List<String> TEXT = List.of("nicename", "sex", "birthday", "type", "role", "face", "status", "province", "city",
            "district", "work", "identity", "remark"), MULTI = List.of("style", "aim", "i_face", "i_style"),
            PROFILE = List.of("head", "nicename", "sex", "birthday", "height", "weigh", "type", "face", "style", "aim", "i_face", "i_style",
                    "status", "province", "work", "identity", "remark");

    private Object saveInfo(String me, P p) {
        JSONObject u = users.get(me);
        for (String k : TEXT) if (p.has(k)) u.put(k, p.s(k));
        for (String k : List.of("height", "weigh")) if (p.has(k)) u.put(k, p.s(k).replaceAll("[^0-9]", "")); // "170cm" and "170" alike
        for (String k : MULTI) if (p.has(k)) u.put(k, new JSONArray(p.list(k)));
        for (String k : List.of("photo_status", "allow_follow")) if (p.has(k)) u.put(k, p.i(k));
        if (complete(u) == 100 && !u.getBooleanValue("graded")) { u.put("graded", true); grade(me, 10, "完善资料"); }
        return ok();
    }

    private static int complete(JSONObject u) {
        int n = 0;
        for (String k : PROFILE) { String v = str(u, k); if (!v.isEmpty() && !v.equals("[]")) n++; }
        return n * 100 / PROFILE.size();
    }

    void grade(String uid, int points, String content) {
        users.get(uid).put("grade", users.get(uid).getIntValue("grade") + points);
        grades.add(o("id", id(), "uid", uid, "grade", String.valueOf(Math.abs(points)), "type", points >= 0 ? "1" : "2", "content", content, "create_at", fmt(now())));
    }

    // ---- users ----

    boolean isVip(JSONObject u) { return u.getLongValue("vip_until") > now(); }
    private static boolean online(JSONObject u) { return now() - u.getLongValue("seen") < ONLINE_MS; }
    private boolean follows(String a, String b) { return set(follows, a).contains(b); }
    private boolean blocked(String a, String b) { return set(blacks, a).contains(b) || set(blacks, b).contains(a); }
    private static LinkedHashSet<String> set(Map<String, LinkedHashSet<String>> m, String k) { return m.computeIfAbsent(k, x -> new LinkedHashSet<>()); }

    /** Stored option values (one or a list) shown as their get-params names, joined by "/". */
    private static String names(String field, Object stored) {
        JSONArray items = Seed.PARAMS.getJSONArray(Seed.FIELD_LIST.getString(field));
        List<String> out = new ArrayList<>();
        for (Object v : stored instanceof Collection ? (Collection<?>) stored : stored == null ? List.of() : List.of(stored)) {
            JSONObject item = find(items, "value", v.toString());
            if (!v.toString().isEmpty()) out.add(item == null ? v.toString() : item.getString("name"));
        }
        return String.join("/", out);
    }

    /** Region codes to names from the app's city list asset (src/main/assets/BRCity.json) when it is at hand. */
    private String region(String code) {
        if (regions == null) {
            regions = new HashMap<>();
            File f = new File("src/main/assets/BRCity.json");
            try { if (f.exists()) collect(JSON.parseArray(Files.readString(f.toPath(), StandardCharsets.UTF_8))); }
            catch (Exception e) { System.err.println("[api] BRCity.json unreadable: " + e); }
        }
        return regions.getOrDefault(code, code);
    }

    private void collect(JSONArray a) {
        for (int i = 0; a != null && i < a.size(); i++) {
            JSONObject x = a.getJSONObject(i);
            regions.put(x.getString("code"), x.getString("name"));
            collect(x.getJSONArray("cityList"));
            collect(x.getJSONArray("areaList"));
        }
    }

    private static LocalDate birthday(JSONObject u) {
        try { return LocalDate.parse(u.getString("birthday")); } catch (Exception e) { return null; }
    }

    private static int age(JSONObject u) { LocalDate b = birthday(u); return b == null ? 0 : Period.between(b, LocalDate.now()).getYears(); }

    private static final String SIGNS = "摩羯水瓶双鱼白羊金牛双子巨蟹狮子处女天秤天蝎射手";
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private static String constellation(JSONObject u) {
        LocalDate b = birthday(u);
        if (b == null) return "";
        int m = b.getMonthValue() - 1, i = b.getDayOfMonth() < SIGN_START[m] ? m : (m + 1) % 12;
        return SIGNS.substring(2 * i, 2 * i + 2) + "座";
    }

    /** Metres between two users (haversine), or -1 when either position is unknown. */
    private static double metres(JSONObject a, JSONObject b) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(a.getString("lat"))), lat2 = Math.toRadians(Double.parseDouble(b.getString("lat")));
            double dLng = Math.toRadians(Double.parseDouble(b.getString("lng")) - Double.parseDouble(a.getString("lng")));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) { return -1; }
    }

    private static double sortMetres(JSONObject a, JSONObject b) { double m = metres(a, b); return m < 0 ? Double.MAX_VALUE : m; }

    private static String distance(JSONObject a, JSONObject b) {
        double m = metres(a, b);
        return m < 0 ? "" : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    /** Absolute URL of a stored object key (an uploaded key, or a catalogue image). */
    String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) return key == null ? "" : key;
        String bucket = keyBucket.get(key);
        return base + "cos/" + (bucket == null ? "" : bucket + "/") + key;
    }

    private String frameUrl(JSONObject u) {
        String hid = u.getString("frame");
        return hid == null || !ownFlag(u.getString("uid"), hid).matches("[12]") ? "" : url(frame(hid).getString("img"));
    }

    /** A user as viewer sees them (UserInfoEntity). */
    private JSONObject view(String viewer, String uid) {
        JSONObject u = users.get(uid), v = o("uid", uid, "id", uid, "time", "");
        boolean self = uid.equals(viewer), a = follows(viewer, uid), b = follows(uid, viewer);
        for (String k : List.of("nicename", "sex", "birthday", "remark", "work", "identity")) v.put(k, str(u, k));
        for (String k : Seed.FIELD_LIST.keySet()) v.put(k, names(k, u.get(k)));
        for (String k : List.of("province", "city", "district")) v.put(k, region(str(u, k)));
        v.put("height", str(u, "height").isEmpty() ? "" : u.getString("height") + "cm");
        v.put("weigh", str(u, "weigh").isEmpty() ? "" : u.getString("weigh") + "kg");
        v.put("age", age(u));
        v.put("constellatory", constellation(u));
        v.put("is_vip", isVip(u) ? "1" : "0");
        v.put("vip_time", isVip(u) ? fmt(u.getLongValue("vip_until")).substring(0, 10) + " 到期" : "");
        v.put("is_online", online(u) ? "1" : "0");
        v.put("distance", self ? "" : distance(users.get(viewer), u));
        v.put("fans", String.valueOf(follows.entrySet().stream().filter(e -> e.getValue().contains(uid) && live(e.getKey())).count()));
        v.put("watch", String.valueOf(set(follows, uid).stream().filter(this::live).count()));
        v.put("square", String.valueOf(squares.values().stream().filter(s -> eq(s, "uid", uid) && !s.getBooleanValue("gone")).count()));
        v.put("money", self ? u.getString("money") : "");
        v.put("in_money", self ? u.getString("in_money") : "");
        v.put("photo_status", u.getString("photo_status"));
        v.put("head", url(u.getString("head")));
        v.put("head_path", url(u.getString("head")));
        v.put("header_frame", frameUrl(u));
        v.put("background", url(u.getString("background")));
        v.put("is_follow", a);
        v.put("is_each", a && b ? 3 : a ? 1 : b ? 2 : 0);
        v.put("complete", complete(u) + "%");
        v.put("grade", u.getIntValue("grade"));
        v.put("user_status", u.getBooleanValue("gone") ? 0 : 1);
        v.put("allow_follow", u.getIntValue("allow_follow"));
        v.put("look_count", self ? unseenVisits(uid) : 0); // visits to me since I last opened the visitor list
        return v;
    }

    private JSONArray views(String viewer, List<String> uids) {
        JSONArray a = new JSONArray();
        for (String uid : uids) if (live(uid)) a.add(view(viewer, uid));
        return a;
    }

    private Object detail(String me, P p) {
        String uid = p.s("uid").isEmpty() ? me : p.s("uid");
        if (!users.containsKey(uid)) throw fail("用户不存在");
        if (!uid.equals(me) && live(uid)) {
            visits.add(o("from", me, "to", uid, "time", now(), "hidden", users.get(me).getIntValue("clear_watch") == 1));
            bump(activePromo(uid, 1), "detail");
        }
        return view(me, uid);
    }

    private List<String> others(String me) {
        return users.keySet().stream().filter(uid -> !uid.equals(me) && live(uid) && !blocked(me, uid)).collect(Collectors.toList());
    }

    private static boolean inRange(List<String> range, int v) {
        return range.size() < 2 || v >= (int) Double.parseDouble(range.get(0)) && v <= (int) Double.parseDouble(range.get(1));
    }

    /** Friend list: the caller's position is stored from lng/lat; tab 1 nearest first, tab 2 online first. */
    private Object friendList(String me, P p) {
        JSONObject self = users.get(me);
        if (!p.s("lng").isEmpty() && !p.s("lat").isEmpty()) { self.put("lng", p.s("lng")); self.put("lat", p.s("lat")); }
        List<JSONObject> list = new ArrayList<>();
        for (String uid : others(me)) {
            JSONObject u = users.get(uid);
            boolean in = !("1".equals(p.s("is_vip")) && !isVip(u) || "1".equals(p.s("is_online")) && !online(u) || "1".equals(p.s("is_head")) && str(u, "head").isEmpty())
                    && inRange(p.list("age"), age(u)) && inRange(p.list("height"), u.getIntValue("height")) && inRange(p.list("weight"), u.getIntValue("weigh"));
            for (String k : List.of("role", "type", "face")) if (!p.list(k).isEmpty() && !p.list(k).contains(str(u, k))) in = false;
            if (in) list.add(u);
        }
        Comparator<JSONObject> bySeen = Comparator.comparingLong(u -> -u.getLongValue("seen"));
        list.sort(p.i("tab") == 2 ? Comparator.<JSONObject>comparingInt(u -> online(u) ? 0 : 1).thenComparing(bySeen)
                : Comparator.<JSONObject>comparingDouble(u -> sortMetres(self, u)).thenComparing(bySeen));
        return views(me, page(list, p).stream().map(u -> u.getString("uid")).collect(Collectors.toList()));
    }

    /** Users with a running personal promotion first (each listing counts as an exposure), then the most recently active. */
    private Object recommend(String me, P p) {
        List<String> list = others(me);
        list.sort(Comparator.<String>comparingLong(uid -> { JSONObject pr = activePromo(uid, 1); return pr == null ? 0 : -pr.getLongValue("start"); })
                .thenComparingLong(uid -> -users.get(uid).getLongValue("seen")));
        List<String> pg = page(list, p);
        pg.forEach(uid -> bump(activePromo(uid, 1), "look"));
        return views(me, pg);
    }

    // ---- visits, fans, black list ----

    private List<JSONObject> visitsTo(String uid) {
        return visits.stream().filter(v -> eq(v, "to", uid) && !v.getBooleanValue("hidden") && live(v.getString("from"))).collect(Collectors.toList());
    }

    private int unseenVisits(String uid) {
        long seen = users.get(uid).getLongValue("visits_seen");
        return (int) visitsTo(uid).stream().filter(v -> v.getLongValue("time") > seen).count();
    }

    private Object visitInfo(String me) {
        List<JSONObject> to = visitsTo(me);
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return o("today_visit", (int) to.stream().filter(v -> v.getLongValue("time") >= today).count(), "visit_count", to.size(),
                "is_no_visit", users.get(me).getIntValue("clear_watch"));
    }

    /** type 1: who visited me (hidden visits left out), type 2: whom I visited; one row a person, latest visit first. */
    private Object visitList(String me, P p) {
        boolean toMe = p.i("type") != 2;
        List<JSONObject> src = toMe ? visitsTo(me) : visits.stream().filter(v -> eq(v, "from", me)).collect(Collectors.toList());
        LinkedHashMap<String, Long> latest = new LinkedHashMap<>();
        for (JSONObject v : newest(src, x -> true)) latest.putIfAbsent(v.getString(toMe ? "from" : "to"), v.getLongValue("time"));
        if (toMe) users.get(me).put("visits_seen", now());
        return timed(me, latest, p);
    }

    private JSONArray timed(String me, LinkedHashMap<String, Long> uidTimes, P p) {
        JSONArray a = new JSONArray();
        for (String uid : page(uidTimes.keySet().stream().filter(this::live).collect(Collectors.toList()), p)) {
            JSONObject v = view(me, uid);
            v.put("time", fmt(uidTimes.get(uid)));
            a.add(v);
        }
        return a;
    }

    /** type 2: whom uid follows, type 1: who follows uid; newest first. */
    private Object fansList(String me, P p) {
        String uid = p.s("uid").isEmpty() ? me : p.s("uid");
        List<String> r = p.i("type") == 2 ? new ArrayList<>(set(follows, uid))
                : follows.entrySet().stream().filter(e -> e.getValue().contains(uid)).map(Map.Entry::getKey).collect(Collectors.toList());
        return views(me, page(newest(r, this::live), p));
    }

    /** Follow/unfollow or block: adds or removes uid in the caller's set. */
    private Object edit(Map<String, LinkedHashSet<String>> m, String me, String uid, boolean add, String self) {
        user(uid);
        if (uid.equals(me)) throw fail(self);
        if (add) set(m, me).add(uid);
        else set(m, me).remove(uid);
        return ok();
    }

    // ---- album ----

    private List<JSONObject> photosOf(String uid) {
        return photos.stream().filter(x -> eq(x, "uid", uid)).sorted(Comparator.comparingInt(x -> x.getIntValue("sort"))).collect(Collectors.toList());
    }

    private Object photoList(String me, P p) {
        String owner = p.s("uid").isEmpty() ? me : user(p.s("uid")).getString("uid");
        JSONArray files = new JSONArray();
        for (JSONObject x : photosOf(owner)) {
            String u = url(x.getString("path"));
            files.add(o("id", x.getString("id"), "uid", owner, "thumb_path", u, "real_path", u, "sort", x.getString("sort")));
        }
        boolean allowed = owner.equals(me) || rules.stream().anyMatch(r -> eq(r, "owner", owner) && eq(r, "uid", me) && eq(r, "status", "1"));
        Map<String, Long> likes = photoLikes.getOrDefault(owner, new LinkedHashMap<>());
        return o("is_allow", allowed ? 1 : 0, "photoStatus", users.get(owner).getIntValue("photo_status"), "photoHots", likes.size(),
                "is_support", likes.containsKey(me) ? 1 : 0, "files", files);
    }

    private Object saveImage(String me, P p) {
        JSONObject u = users.get(me);
        String path = p.s("path");
        if (path.isEmpty()) throw fail("图片地址为空");
        switch (p.s("type")) {
            case "head": u.put("head", path); break;
            case "background":
                if (!p.s("b_id").isEmpty()) {
                    JSONObject bg = find(Seed.BACKGROUNDS, "id", p.s("b_id"));
                    if (bg == null) throw fail("背景不存在");
                    if (eq(bg, "is_vip", "1") && !isVip(u)) throw fail("该背景仅限VIP使用");
                    path = bg.getString("path");
                }
                u.put("background", path);
                break;
            case "photo": savePhoto(me, path, p); break;
            case "square": break; // trend images are attached by user-squares/add
            default: throw fail("图片类型错误");
        }
        return o("path", url(path));
    }

    /** Replaces the photo p_id or the one in slot sort, else fills slot sort (or the first free one) of 9. */
    private void savePhoto(String me, String path, P p) {
        List<JSONObject> mine = photosOf(me);
        int sort = p.i("sort");
        for (JSONObject x : mine) if (eq(x, "id", p.s("p_id")) || sort > 0 && x.getIntValue("sort") == sort) { x.put("path", path); return; }
        Set<Integer> used = mine.stream().map(x -> x.getIntValue("sort")).collect(Collectors.toSet());
        if (sort < 1 || sort > 9) for (int i = 9; i >= 1; i--) if (!used.contains(i)) sort = i;
        if (sort < 1 || sort > 9) throw fail("相册最多9张照片");
        photos.add(o("id", id(), "uid", me, "path", path, "sort", String.valueOf(sort)));
    }

    private Object editPhoto(String me, P p) {
        JSONObject x = photos.stream().filter(y -> eq(y, "id", p.s("p_id")) && eq(y, "uid", me)).findFirst().orElseThrow(() -> fail("照片不存在"));
        if (p.i("type") == 1) photos.remove(x);
        else {
            for (JSONObject y : photosOf(me)) if (eq(y, "sort", "1")) y.put("sort", x.getString("sort")); // the old main photo takes its slot
            x.put("sort", "1");
        }
        return ok();
    }

    private Object requestPhoto(String me, P p) {
        String owner = user(p.s("uid")).getString("uid");
        if (owner.equals(me)) throw fail("不能申请查看自己的相册");
        if (rules.stream().noneMatch(r -> eq(r, "owner", owner) && eq(r, "uid", me) && !eq(r, "status", "2")))
            rules.add(o("id", id(), "owner", owner, "uid", me, "status", "0", "time", now()));
        return ok();
    }

    /** type 0: requests to see my album (status 0 pending, 1 agreed, 2 refused); type 1: users allowed to see it. */
    private Object ruleList(String me, P p) {
        JSONArray a = new JSONArray();
        for (JSONObject x : page(newest(rules, r -> eq(r, "owner", me) && live(r.getString("uid")) && (p.i("type") != 1 || eq(r, "status", "1"))), p)) {
            JSONObject v = view(me, x.getString("uid"));
            v.putAll(o("id", x.getString("id"), "status", x.getString("status"), "time", fmt(x.getLongValue("time"))));
            a.add(v);
        }
        return a;
    }

    /** type 1 agree, 2 refuse, 3 remove one (id or form_uid), 4 remove every allowed viewer. */
    private Object saveRules(String me, P p) {
        int type = p.i("type");
        if (type == 4) { rules.removeIf(x -> eq(x, "owner", me) && eq(x, "status", "1")); return ok(); }
        JSONObject r = rules.stream().filter(x -> eq(x, "owner", me) && (eq(x, "id", p.s("id")) || p.s("id").isEmpty() && eq(x, "uid", p.s("form_uid"))))
                .findFirst().orElseThrow(() -> fail("申请不存在"));
        if (type == 3) rules.remove(r);
        else if (type == 1 || type == 2) r.put("status", String.valueOf(type));
        else throw fail("操作类型错误");
        return ok();
    }

    private Object toggle(Map<String, LinkedHashMap<String, Long>> likes, String target, String me, int type) {
        LinkedHashMap<String, Long> m = likes.computeIfAbsent(target, k -> new LinkedHashMap<>());
        if (type == 1) m.putIfAbsent(me, now());
        else m.remove(me);
        return ok();
    }

    private Object likers(String me, Map<String, Long> likes, P p) {
        LinkedHashMap<String, Long> r = new LinkedHashMap<>();
        if (likes != null) for (String k : newest(likes.keySet(), x -> true)) r.put(k, likes.get(k));
        return timed(me, r, p);
    }

    // ---- square ----

    /** Share range: role 1 everyone, 2 the author's followers, 3 only the author; reported posts are hidden from the reporter. */
    private boolean visible(String me, JSONObject s) {
        String uid = s.getString("uid");
        int role = s.getIntValue("role");
        return !s.getBooleanValue("gone") && !s.getJSONArray("hidden").contains(me) && live(uid) && !blocked(me, uid)
                && (uid.equals(me) || role == 1 || role == 2 && follows(me, uid));
    }

    private JSONObject square(String me, String sid) {
        JSONObject s = squares.get(sid);
        if (s == null || !visible(me, s)) throw fail("动态不存在或已删除");
        return s;
    }

    static boolean isVideo(byte[] b) { return b != null && b.length > 8 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p'; }

    private JSONObject squareView(String me, JSONObject s) {
        String sid = s.getString("id"), uid = s.getString("uid");
        JSONObject u = users.get(uid);
        Map<String, Long> likes = squareLikes.getOrDefault(sid, new LinkedHashMap<>());
        JSONObject v = o("id", sid, "uid", uid, "nicename", str(u, "nicename"), "head_path", url(u.getString("head")), "header_frame", frameUrl(u),
                "is_vip", isVip(u) ? "1" : "0", "create_at", fmt(s.getLongValue("time")), "distance", uid.equals(me) ? "" : distance(users.get(me), u),
                "content", s.getString("content"), "comment_count", String.valueOf(comments.stream().filter(c -> eq(c, "sid", sid)).count()),
                "support", String.valueOf(likes.size()), "is_support", likes.containsKey(me) ? "1" : "0", "is_follow", follows(me, uid),
                "address", "", "look", s.getString("look"));
        JSONArray files = new JSONArray(), keys = s.getJSONArray("files");
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.getString(i);
            boolean video = isVideo(objects.get(keyBucket.get(key) + "/" + key));
            files.add(o("id", sid + "-" + (i + 1), "s_id", sid, "path", url(key), "sort", String.valueOf(i + 1),
                    "file_type", video ? "2" : "1", "play_path", video ? url(key) : ""));
        }
        v.put("files", files);
        return v;
    }

    private JSONObject trendPromo(JSONObject s) {
        JSONObject pr = activePromo(s.getString("uid"), 2);
        return pr != null && eq(pr, "s_id", s.getString("id")) ? pr : null;
    }

    /** type 2: nearest first; type 3: people I follow; otherwise promoted trends first (each listing an exposure), then newest. */
    private Object squareList(String me, P p) {
        int type = p.i("type");
        List<JSONObject> list = newest(squares.values(), s -> visible(me, s) && (type != 3 || follows(me, s.getString("uid"))));
        if (type == 2) list.sort(Comparator.comparingDouble(s -> sortMetres(users.get(me), users.get(s.getString("uid")))));
        else if (type != 3) list.sort(Comparator.comparingInt(s -> trendPromo(s) == null ? 1 : 0));
        JSONArray a = new JSONArray();
        for (JSONObject s : page(list, p)) { bump(trendPromo(s), "look"); a.add(squareView(me, s)); }
        return a;
    }

    private Object userSquares(String me, P p) {
        String uid = p.s("uid").isEmpty() ? me : p.s("uid");
        JSONArray a = new JSONArray();
        for (JSONObject s : page(newest(squares.values(), s -> eq(s, "uid", uid) && visible(me, s)), p)) a.add(squareView(me, s));
        return a;
    }

    private Object addSquare(String me, P p) {
        List<String> files = p.list("files");
        if (p.s("content").isEmpty() && files.isEmpty()) throw fail("请输入内容或选择图片");
        if (files.size() > 9) throw fail("最多9张图片");
        String sid = id();
        squares.put(sid, o("id", sid, "uid", me, "content", p.s("content"), "role", p.has("role") ? p.i("role") : 1, "files", new JSONArray(files),
                "time", now(), "look", 0, "hidden", new JSONArray()));
        return o("s_id", sid);
    }

    private Object deleteSquare(String me, P p) {
        JSONObject s = squares.get(p.s("s_id"));
        if (s == null || s.getBooleanValue("gone") || !eq(s, "uid", me)) throw fail("只能删除自己的动态");
        s.put("gone", true);
        return ok();
    }

    private Object squareDetail(String me, P p) {
        JSONObject s = square(me, p.s("s_id"));
        bump(s, "look");
        bump(trendPromo(s), "detail");
        return squareView(me, s);
    }

    /** Square message to a trend's owner or a comment's author: type 1 like, 2 comment/reply, 3 gift. */
    private void message(String to, String from, int type, JSONObject s, String content, String comment) {
        JSONArray files = s.getJSONArray("files");
        if (!to.equals(from)) msgs.add(o("id", id(), "to", to, "from", from, "type", type, "s_id", s.getString("id"), "content", content,
                "comment", comment, "file", files.isEmpty() ? "" : files.getString(0), "time", now(), "read", false));
    }

    private Object supportSquare(String me, P p) {
        JSONObject s = square(me, p.s("s_id"));
        boolean had = squareLikes.getOrDefault(s.getString("id"), new LinkedHashMap<>()).containsKey(me);
        toggle(squareLikes, s.getString("id"), me, p.i("type"));
        if (p.i("type") == 1 && !had) message(s.getString("uid"), me, 1, s, "赞了你的动态", null);
        return ok();
    }

    /** SquareLikeEntity: a liker or gift giver. */
    private JSONObject likeView(String me, String uid, long time) {
        JSONObject v = view(me, uid), u = users.get(uid);
        return o("id", uid, "uid", uid, "nicename", v.get("nicename"), "path", v.get("head"), "head_path", v.get("head_path"),
                "header_frame", v.get("header_frame"), "is_vip", isVip(u) ? 1 : 0, "sex", u.getIntValue("sex"), "age", v.get("age"),
                "height", u.getIntValue("height"), "weight", u.getIntValue("weigh"), "role", v.get("role"), "distance", v.get("distance"),
                "is_follow", v.get("is_follow"), "remark", v.get("remark"), "create_at", fmt(time));
    }

    private Object squareLikers(String me, P p) {
        JSONArray a = new JSONArray();
        Map<String, Long> likes = squareLikes.getOrDefault(square(me, p.s("s_id")).getString("id"), new LinkedHashMap<>());
        for (String uid : page(newest(likes.keySet(), this::live), p)) a.add(likeView(me, uid, likes.get(uid)));
        return a;
    }

    private Object giftGivers(String me, P p) {
        String sid = square(me, p.s("s_id")).getString("id");
        JSONArray a = new JSONArray();
        for (JSONObject x : page(newest(gifts, g -> eq(g, "s_id", sid) && live(g.getString("from"))), p)) a.add(likeView(me, x.getString("from"), x.getLongValue("time")));
        return a;
    }

    private JSONObject commentView(JSONObject c) {
        return o("id", c.getString("id"), "uid", c.getString("uid"), "nicename", str(users.get(c.getString("uid")), "nicename"), "comment", c.getString("content"));
    }

    private Object commentList(String me, P p) {
        String sid = square(me, p.s("s_id")).getString("id");
        JSONArray a = new JSONArray();
        for (JSONObject c : page(newest(comments, x -> eq(x, "sid", sid) && eq(x, "pid", "0")), p)) {
            JSONObject u = users.get(c.getString("uid")), v = commentView(c);
            JSONArray sub = new JSONArray();
            for (JSONObject r : comments) if (eq(r, "pid", c.getString("id"))) sub.add(commentView(r).fluentPut("to_nicename", str(users.get(r.getString("to_uid")), "nicename")));
            v.putAll(o("head_path", url(u.getString("head")), "header_frame", frameUrl(u), "is_vip", isVip(u) ? 1 : 0, "create_at", fmt(c.getLongValue("time")), "sub_comment", sub));
            a.add(v);
        }
        return a;
    }

    /** c_id "0" comments the trend; otherwise replies under top-level comment c_id, to to_uid (p_id = the comment answered). */
    private Object addComment(String me, P p) {
        JSONObject s = square(me, p.s("s_id"));
        String sid = s.getString("id"), text = p.s("content"), cid = p.s("c_id").isEmpty() ? "0" : p.s("c_id");
        if (text.isEmpty()) throw fail("请输入评论内容");
        JSONObject c = o("id", id(), "sid", sid, "uid", me, "pid", "0", "to_uid", s.getString("uid"), "content", text, "time", now());
        if (!"0".equals(cid)) {
            JSONObject parent = comments.stream().filter(x -> eq(x, "id", cid) && eq(x, "sid", sid) && eq(x, "pid", "0")).findFirst().orElseThrow(() -> fail("评论不存在"));
            String to = user(p.s("to_uid").isEmpty() ? parent.getString("uid") : p.s("to_uid")).getString("uid");
            c.putAll(o("pid", cid, "to_uid", to));
            message(to, me, 2, s, text, comments.stream().filter(x -> eq(x, "id", p.s("p_id"))).map(x -> x.getString("content")).findFirst().orElse(parent.getString("content")));
        } else message(s.getString("uid"), me, 2, s, text, null);
        comments.add(c);
        return ok();
    }

    private Object deleteComment(String me, P p) {
        JSONObject c = comments.stream().filter(x -> eq(x, "id", p.s("c_id")) && eq(x, "uid", me)).findFirst().orElseThrow(() -> fail("只能删除自己的评论"));
        comments.removeIf(x -> x == c || eq(x, "pid", c.getString("id")));
        return ok();
    }

    private Object report(String me, P p) {
        JSONObject s = square(me, p.s("s_id"));
        s.getJSONArray("hidden").add(me);
        reports.add(o("uid", me, "s_id", s.getString("id"), "type", p.i("type"), "time", now()));
        return ok();
    }

    /** type 1 likes, 2 comments and replies, 3 gifts, other = all; listing marks them read. */
    private Object messageList(String me, P p) {
        int type = p.i("type");
        JSONArray a = new JSONArray();
        for (JSONObject m : page(newest(msgs, m -> eq(m, "to", me) && (type < 1 || type > 3 || m.getIntValue("type") == type) && live(m.getString("from"))), p)) {
            m.put("read", true);
            JSONObject u = users.get(m.getString("from"));
            a.add(o("id", m.getString("id"), "s_id", m.getString("s_id"), "content", m.getString("content"), "create_at", fmt(m.getLongValue("time")),
                    "uid", u.getString("uid"), "nicename", str(u, "nicename"), "is_vip", isVip(u) ? "1" : "0", "s_content", squares.get(m.getString("s_id")).getString("content"),
                    "comment", m.getString("comment"), "file", url(m.getString("file")), "path", url(u.getString("head"))));
        }
        return a;
    }

    private Object messageCount(String me) {
        int[] n = new int[4];
        for (JSONObject m : msgs) if (eq(m, "to", me) && !m.getBooleanValue("read") && live(m.getString("from"))) { n[m.getIntValue("type")]++; n[0]++; }
        return o("zCount", String.valueOf(n[1]), "pCount", String.valueOf(n[2]), "mCount", String.valueOf(n[3]), "aCount", n[0]);
    }

    // ---- balance, wallet, VIP ----

    private void spend(String me, int price) {
        JSONObject u = users.get(me);
        if (u.getIntValue("money") < price) throw new Fail(SHORT_BALANCE, "布丁余额不足，是否前往充值？");
        u.put("money", u.getIntValue("money") - price);
    }

    /** Spending record (RecordBuyEntity): type 1 gift, 3/4 personal/trend promotion tool, 5 avatar frame. */
    private void buyLog(String uid, String type, int price, String toUid, String content, String icon) {
        buys.add(o("id", id(), "uid", uid, "type", type, "n_price", String.valueOf(price), "to_uid", toUid,
                "to_user", toUid.isEmpty() ? "" : str(users.get(toUid), "nicename"), "content", content, "icon", icon, "create_at", fmt(now())));
    }

    /** Gift: 布丁 (money) leaves the sender, the trend's owner receives as much 果冻 (in_money). */
    private Object present(String me, P p) {
        JSONObject s = square(me, p.s("s_id")), gift = find(Seed.GIFTS, "money", String.valueOf(p.i("bd_money")));
        String to = s.getString("uid");
        if (to.equals(me)) throw fail("不能给自己送礼物");
        if (gift == null) throw fail("礼物不存在");
        int price = gift.getIntValue("money");
        spend(me, price);
        users.get(to).put("in_money", users.get(to).getIntValue("in_money") + price);
        buyLog(me, "1", price, to, "赠送" + gift.getString("name"), "");
        incomes.add(o("id", id(), "uid", to, "type", "1", "in_price", String.valueOf(price), "content", str(users.get(me), "nicename") + " 赠送" + gift.getString("name"),
                "create_at", fmt(now())));
        gifts.add(o("s_id", s.getString("id"), "from", me, "to", to, "money", price, "time", now()));
        message(to, me, 3, s, "送给你" + gift.getString("name"), null);
        return ok();
    }

    /** Creates an unpaid order (type 1 布丁 package, 2 VIP plan) and answers the pay SDK's parameters; nothing here pays it. */
    private Object order(String me, int type, String item, String payType) {
        JSONObject it = find(type == 2 ? Seed.VIPS : Seed.CHARGES, "id", item);
        if (it == null || type != 1 && type != 2) throw fail("套餐不存在");
        if (!"2".equals(payType) && !"3".equals(payType)) throw fail("请选择支付方式");
        String no = "BD" + now() + id(), nonce = hex(8), ts = String.valueOf(now() / 1000), what = type == 2 ? it.getString("name") : it.getString("yb");
        orders.add(o("id", no, "uid", me, "type", type, "item", item, "money", it.getString("money"), "buy_number", what, "pay_type", payType,
                "status", "0", "create_at", fmt(now()), "update_at", ""));
        if ("2".equals(payType)) {
            JSONObject wx = o("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + no, "noncestr", nonce, "timestamp", ts);
            // WeChat Pay's app parameters carry package "Sign=WXPay" and a sign over the sorted
            // key=value pairs with the merchant key; here there is no package, the sign is an
            // uppercase hex MD5 of the JSON text, and appid, partnerid and prepayid are not issued
            // by WeChat.
            return wx.fluentPut("sign", md5(wx.toString())).toString();
        }
        String q = "app_id=2021000000000000&biz_content=" + o("out_trade_no", no, "total_amount", it.getString("money"), "subject", type == 2 ? "VIP " + what : what + "布丁")
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + ts + "&version=1.0";
        // sign_type=RSA2 tells Alipay to expect a Base64 SHA256withRSA signature made with the
        // merchant's private key; here an uppercase hex MD5 of the query is appended, and app_id
        // is a fixed value, so Alipay would not accept this string.
        return q + "&sign=" + md5(q);
    }

    private static String md5(String s) {
        try { return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Test hook: marks an order paid and credits what it bought. */
    boolean markPaid(String no) {
        JSONObject x = orders.stream().filter(y -> eq(y, "id", no) && eq(y, "status", "0")).findFirst().orElse(null);
        if (x == null) return false;
        x.putAll(o("status", "1", "update_at", fmt(now())));
        JSONObject u = users.get(x.getString("uid"));
        if (x.getIntValue("type") == 1) u.put("money", u.getIntValue("money") + find(Seed.CHARGES, "id", x.getString("item")).getIntValue("yb"));
        else u.put("vip_until", Math.max(now(), u.getLongValue("vip_until")) + find(Seed.VIPS, "id", x.getString("item")).getLongValue("time") * DAY);
        return true;
    }

    /** The caller's records of one type ("" = all), newest first. */
    private List<JSONObject> records(List<JSONObject> src, String me, String type) {
        return newest(src, x -> eq(x, "uid", me) && (type.isEmpty() || eq(x, "type", type)));
    }

    private Object certify(String me, P p) {
        for (String k : List.of("name", "cardNumber", "cardFront", "cardBack", "cardHold")) if (p.s(k).isEmpty()) throw fail("请填写完整的认证信息");
        certs.put(me, o("id", id(), "name", p.s("name"), "card_number", p.s("cardNumber"), "card_frontval", url(p.s("cardFront")), "card_back", url(p.s("cardBack")),
                "card_hold", url(p.s("cardHold")), "status", "0", "content", "", "create_at", fmt(now()), "allow_at", "")); // reviewed outside the app
        return ok();
    }

    private Object store(List<JSONObject> list, String me, P p, String... keys) {
        JSONObject x = o("uid", me, "time", now());
        for (String k : keys) x.put(k, k.equals("file_path") ? new JSONArray(p.list(k)) : p.s(k));
        list.add(x);
        return ok();
    }

    private Object vipConfig(String me) {
        JSONObject u = users.get(me);
        return o("allow_follow", u.getIntValue("allow_follow"), "clear_watch", u.getIntValue("clear_watch"));
    }

    private Object backgrounds(String me) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < Seed.BACKGROUNDS.size(); i++) {
            JSONObject b = Seed.BACKGROUNDS.getJSONObject(i).clone();
            a.add(b.fluentPut("thumb_path", url(b.getString("path"))).fluentPut("real_path", url(b.getString("path")))
                    .fluentPut("is_use", eq(users.get(me), "background", b.getString("path")) ? 1 : 0));
        }
        return a;
    }

    // ---- promotion tools ----

    private JSONObject tool(String tid) {
        JSONObject t = find(Seed.TOOLS, "id", tid);
        if (t == null) throw fail("道具不存在");
        return t;
    }

    private List<JSONObject> toolsOf(int type) {
        return Seed.TOOLS.stream().map(x -> (JSONObject) x).filter(t -> t.getIntValue("type") == type).collect(Collectors.toList());
    }

    private Object toolShop(int type) {
        return toolsOf(type).stream().map(t -> t.clone().fluentPut("icon", url(t.getString("icon")))).collect(Collectors.toList());
    }

    JSONObject activePromo(String uid, int type) {
        List<JSONObject> r = newest(promos, x -> eq(x, "uid", uid) && x.getIntValue("type") == type && x.getLongValue("end") > now());
        return r.isEmpty() ? null : r.get(0);
    }

    private Object myTools(String me, int type) {
        JSONObject running = activePromo(me, type);
        return toolsOf(type).stream().map(t -> o("t_id", t.getString("id"), "name", t.getString("name"), "icon", url(t.getString("icon")),
                "num", String.valueOf(tools.getOrDefault(me, Map.of()).getOrDefault(t.getString("id"), 0)),
                "is_use", running != null && eq(running, "t_id", t.getString("id")))).collect(Collectors.toList());
    }

    private Object buyTool(String me, P p) {
        for (int i = 0; i < Seed.TOOLS.size(); i++) {
            JSONObject t = Seed.TOOLS.getJSONObject(i), d = find(t.getJSONArray("detail"), "id", p.s("tt_id"));
            if (d == null) continue;
            spend(me, d.getIntValue("price"));
            tools.computeIfAbsent(me, k -> new HashMap<>()).merge(t.getString("id"), d.getIntValue("num"), Integer::sum);
            buyLog(me, t.getIntValue("type") == 1 ? "3" : "4", d.getIntValue("price"), "", "购买" + t.getString("name") + "×" + d.getString("num"), url(t.getString("icon")));
            return "购买成功";
        }
        throw fail("道具不存在");
    }

    /** Uses one tool: a promotion of the user (type 1) or of one of their trends (type 2, s_id) runs for the tool's time. */
    private Object activeTool(String me, P p) {
        JSONObject t = tool(p.s("t_id")), s = squares.get(p.s("s_id"));
        int type = t.getIntValue("type");
        Map<String, Integer> mine = tools.computeIfAbsent(me, k -> new HashMap<>());
        if (mine.getOrDefault(t.getString("id"), 0) < 1) throw fail("道具数量不足，请先购买");
        if (activePromo(me, type) != null) throw fail("正在推广中");
        if (type == 2 && (s == null || s.getBooleanValue("gone") || !eq(s, "uid", me))) throw fail("请选择一条需要推广的动态");
        mine.merge(t.getString("id"), -1, Integer::sum);
        promos.add(o("id", id(), "uid", me, "type", type, "t_id", t.getString("id"), "s_id", type == 2 ? s.getString("id") : "", "start", now(),
                "end", now() + t.getLongValue("time") * 1000, "look", 0, "detail", 0));
        return "激活成功";
    }

    private Object activeLog(String me, int type) {
        return newest(promos, x -> eq(x, "uid", me) && x.getIntValue("type") == type).stream().map(x -> {
            JSONObject t = tool(x.getString("t_id"));
            return o("name", t.getString("name"), "icon", url(t.getString("icon")), "start_time", fmt(x.getLongValue("start")), "t_id", t.getString("id"),
                    "is_use", x.getLongValue("end") > now());
        }).collect(Collectors.toList());
    }

    /** The latest promotion of that type: exposures, detail views, its length and the seconds it has left. */
    private Object promoInfo(String me, int type) {
        List<JSONObject> r = newest(promos, x -> eq(x, "uid", me) && x.getIntValue("type") == type);
        if (r.isEmpty()) return o("all_time", 0, "continue_time", 0, "is_active", false, "look_count", 0, "look_detail_count", 0);
        JSONObject x = r.get(0);
        long end = x.getLongValue("end");
        return o("all_time", (int) ((end - x.getLongValue("start")) / 1000), "continue_time", (int) Math.max(0, (end - now()) / 1000),
                "is_active", end > now(), "look_count", x.getIntValue("look"), "look_detail_count", x.getIntValue("detail"));
    }

    // ---- avatar frames ----

    private JSONObject frame(String hid) {
        JSONObject f = find(Seed.FRAMES, "hid", hid);
        if (f == null) throw fail("头像框不存在");
        return f;
    }

    /** Ownership: "1" permanent, "2" time-limited and running, "3" expired, "" not owned (end in ms, -1 = permanent). */
    private String ownFlag(String uid, String hid) {
        Long end = frames.getOrDefault(uid, Map.of()).get(hid);
        return end == null ? "" : end == -1 ? "1" : end > now() ? "2" : "3";
    }

    private Object frameList(String me, Predicate<JSONObject> which) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < Seed.FRAMES.size(); i++) {
            JSONObject f = Seed.FRAMES.getJSONObject(i);
            if (!which.test(f)) continue;
            String hid = f.getString("hid"), own = ownFlag(me, hid);
            Long end = frames.getOrDefault(me, Map.of()).get(hid);
            JSONArray goods = new JSONArray();
            f.getJSONArray("goods").forEach(g -> goods.add(((JSONObject) g).clone().fluentPut("hid", hid)));
            a.add(o("hid", hid, "name", f.getString("name"), "l_tag", f.getString("l_tag"), "r_tag", f.getString("r_tag"), "header_frame", url(f.getString("img")),
                    "is_use", eq(users.get(me), "frame", hid) && own.matches("[12]") ? 1 : 0, "type", own.equals("1") ? -1 : 1,
                    "end_time", end == null || end == -1 ? 0 : (int) (end / 1000), "goods", goods));
        }
        return a;
    }

    private Object setFrame(String me, String hid) {
        frame(hid);
        if (!ownFlag(me, hid).matches("[12]")) throw fail("请先购买该头像框");
        users.get(me).put("frame", hid);
        return "设置成功";
    }

    /** Buys goods gid of frame hid at the catalogue price; days add to a running ownership, -1 makes it permanent. */
    private Object buyFrame(String me, P p) {
        JSONObject f = frame(p.s("hid")), g = find(f.getJSONArray("goods"), "gid", p.s("gid"));
        if (g == null) throw fail("商品不存在");
        String owner = p.s("to_uid").isEmpty() ? me : user(p.s("to_uid")).getString("uid"), hid = f.getString("hid");
        int days = g.getIntValue("exp_day");
        spend(me, g.getIntValue("price"));
        Map<String, Long> owned = frames.computeIfAbsent(owner, k -> new HashMap<>());
        Long end = owned.get(hid);
        owned.put(hid, days == -1 || end != null && end == -1 ? -1L : Math.max(now(), end == null ? 0 : end) + days * DAY);
        buyLog(me, "5", g.getIntValue("price"), owner.equals(me) ? "" : owner, "购买头像框" + f.getString("name") + "(" + g.getString("name") + ")", url(f.getString("img")));
        return "购买成功";
    }

    // ---- cloud storage ----

    /** Temporary upload credentials for one bucket, checked by the upload (ApiServer's cos/ route). */
    private Object cosToken(String me, P p) {
        String bucket = p.s("bucket");
        if (!bucket.matches("[a-z0-9-]+")) throw fail("bucket错误");
        long start = now() / 1000, exp = start + 1800;
        // These values are random hex minted here and remembered in cos, checked only by this
        // server's own cos/ route; they grant nothing at Tencent Cloud, whose temporary keys come
        // from its STS service.
        JSONObject cred = o("sessionToken", hex(20), "tmpSecretId", "AKID" + hex(12), "tmpSecretKey", hex(16));
        cos.put(cred.getString("sessionToken"), o("bucket", bucket, "uid", me, "id", cred.getString("tmpSecretId"), "key", cred.getString("tmpSecretKey"), "exp", exp));
        return o("expiredTime", exp, "expiration", Instant.ofEpochSecond(exp).toString(), "credentials", cred, "requestId", UUID.randomUUID().toString(),
                "startTime", start, "bucketName", bucket);
    }

    void putObject(String bucket, String key, byte[] data) {
        objects.put(bucket + "/" + key, data);
        keyBucket.put(key, bucket);
    }
}
