/*
 * Stand-in for the app's backend server (its data): everything the server keeps, in memory —
 * users made by registration, SMS codes, follows, blocks, reports, photos, gifts and balances,
 * charge settings, guardians, intimacy, orders, uploaded files — plus the seed read from seed.json.
 */
package com.zenteto.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenteto.stub.nim.ImServer;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Store {
    /** Intimacy (℃) from which a gift giver guards the receiver. */
    static final double GUARD_MIN = 10;
    /** Intimacy a call and a private photo need (the thresholds the chat panel's tips name). */
    static final double CALL_INTIMACY = 0.6;
    static final double PICTURE_INTIMACY = 1.5;
    /** Message types as ChatBusinessHolder sends them (MessageType values; gift = 300). */
    static final int TYPE_AUDIO = 4;
    static final int TYPE_VIDEO = 5;
    static final int TYPE_GIFT = 300;

    static final class Photo {
        int imageId;
        String key;
        final Set<Integer> likes = new HashSet<>();
    }

    static final class Record {
        long createTime;
        String remark;
        int type;
        int amount;
        int withdrawState;
    }

    static final class Order {
        String orderId;
        int uid;
        int productId;
        int type;
        boolean paid;
        String amount;
    }

    static final class User {
        int uid;
        String phone;
        String passwordMd5;
        String token;
        String imAccount;
        String imToken;
        String nickname = "";
        String avatar = "";
        String birthday = "";
        String city = "";
        String signatureText = "";
        int gender;
        int height;
        final Map<String, String> profile = new LinkedHashMap<>();
        int gold;
        int score;
        int charmLevel;
        int wealthLevel;
        int textFeeId;
        int voiceFeeId;
        int videoFeeId;
        boolean voiceOpen = true;
        boolean videoOpen = true;
        String wechatOpenId;
        String wechatNickname;
        String qqOpenId;
        String qqNickname;
        String invitedCode;
        double latitude;
        double longitude;
        boolean realName;
        boolean cancelled;
        boolean recharged;
        JsonObject payAccount;
        final List<Photo> album = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        final Map<Integer, Integer> giftsReceived = new LinkedHashMap<>();
        final List<Record> goldRecords = new ArrayList<>();
        final List<Record> scoreRecords = new ArrayList<>();
    }

    final String base;
    final Random random = new Random();
    final Map<Integer, User> users = new LinkedHashMap<>();
    int nextUid = 200001;
    int nextImageId = 1;
    int nextOrder = 1;

    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final Map<String, String> resetTokens = new HashMap<>();
    final Map<String, JsonObject> pendingThird = new HashMap<>();
    final Set<String> follows = new HashSet<>();
    final Set<String> blocks = new HashSet<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, Double> intimacy = new HashMap<>();
    final Set<String> chatted = new HashSet<>();
    /** target uid → (guardian uid → guarding since, ms). */
    final Map<Integer, Map<Integer, Long>> guards = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Map<String, String> imTokens = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final List<JsonObject> agreements = new ArrayList<>();
    final Map<String, JsonObject> matches = new LinkedHashMap<>();
    final Set<String> signIns = new java.util.LinkedHashSet<>();
    final List<String[]> log = new ArrayList<>();
    int serverVersion = 10000;
    int updateType = 0;

    JsonArray gifts = new JsonArray();
    JsonArray products = new JsonArray();
    JsonArray banners = new JsonArray();
    JsonArray reportReasons = new JsonArray();
    JsonArray maleNicknames = new JsonArray();
    JsonArray femaleNicknames = new JsonArray();
    JsonArray dailyBonus = new JsonArray();
    JsonObject profileSettings = new JsonObject();
    JsonObject chargeTiers = new JsonObject();
    JsonObject texts = new JsonObject();

    Store(String base) {
        this.base = base;
        loadSeed();
    }

    // ------------------------------------------------------------------ seed

    private void loadSeed() {
        JsonObject seed = readSeed();
        gifts = seed.getAsJsonArray("gifts");
        products = seed.getAsJsonArray("rechargeProducts");
        banners = seed.getAsJsonArray("banners");
        reportReasons = seed.getAsJsonArray("reportReasons");
        maleNicknames = seed.getAsJsonArray("maleNicknames");
        femaleNicknames = seed.getAsJsonArray("femaleNicknames");
        dailyBonus = seed.getAsJsonArray("dailyBonus");
        profileSettings = seed.getAsJsonObject("profileSettings");
        chargeTiers = seed.getAsJsonObject("chargeTiers");
        texts = seed.getAsJsonObject("texts");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsInt();
            u.phone = str(o, "phone");
            String pw = str(o, "password");
            u.passwordMd5 = pw == null ? null : md5(pw);
            u.nickname = str(o, "nickname");
            u.gender = o.get("gender").getAsInt();
            u.birthday = str(o, "birthday");
            u.city = str(o, "city");
            u.avatar = str(o, "avatar");
            u.signatureText = str(o, "signatureText");
            u.height = o.has("height") ? o.get("height").getAsInt() : 0;
            u.gold = o.has("gold") ? o.get("gold").getAsInt() : 0;
            u.charmLevel = o.has("charmLevel") ? o.get("charmLevel").getAsInt() : 0;
            u.wealthLevel = o.has("wealthLevel") ? o.get("wealthLevel").getAsInt() : 0;
            u.textFeeId = o.has("textFeeId") ? o.get("textFeeId").getAsInt() : firstTierId("text");
            u.voiceFeeId = firstTierId("voice");
            u.videoFeeId = firstTierId("video");
            u.latitude = o.has("latitude") ? o.get("latitude").getAsDouble() : 0;
            u.longitude = o.has("longitude") ? o.get("longitude").getAsDouble() : 0;
            if (o.has("labels")) for (JsonElement l : o.getAsJsonArray("labels")) u.labels.add(l.getAsString());
            if (o.has("album")) for (JsonElement a : o.getAsJsonArray("album")) addPhoto(u, a.getAsString());
            if (o.has("profile")) {
                for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("profile").entrySet()) {
                    u.profile.put(p.getKey(), p.getValue().getAsString());
                }
            }
            u.imAccount = "zt" + u.uid;
            u.imToken = newSecret();
            imTokens.put(u.imAccount, u.imToken);
            users.put(u.uid, u);
            toIm(u);
        }
    }

    private static JsonObject readSeed() {
        String name = "seed.json";
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in seed unreadable", e);
        }
        // Not on the class path: read it from the stubs folder under the working directory.
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (int up = 0; dir != null && up < 4; up++, dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/src/main/resources/com/zenteto/stub/backend/" + name);
            if (f.isFile()) {
                try {
                    return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (Exception e) {
                    throw new IllegalStateException("stand-in seed unreadable: " + f, e);
                }
            }
        }
        throw new IllegalStateException("stand-in seed " + name + " not found on the class path or under stubs/");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ------------------------------------------------------------------ users

    User newUser() {
        User u = new User();
        u.uid = nextUid++;
        u.imAccount = "zt" + u.uid;
        u.imToken = newSecret();
        u.textFeeId = firstTierId("text");
        u.voiceFeeId = firstTierId("voice");
        u.videoFeeId = firstTierId("video");
        imTokens.put(u.imAccount, u.imToken);
        users.put(u.uid, u);
        toIm(u);
        return u;
    }

    /** Creates the user's IM account with its token, name and avatar, as the IM service's REST calls do. */
    void toIm(User u) {
        ImServer.createAccount(u.imAccount, u.imToken);
        ImServer.putUser(u.imAccount, u.nickname, u.avatar == null || u.avatar.isEmpty() ? null : base + u.avatar);
    }

    User user(int uid) {
        User u = users.get(uid);
        return u == null || u.cancelled ? null : u;
    }

    User userByPhone(String phone) {
        if (phone == null) return null;
        for (User u : users.values()) if (!u.cancelled && phone.equals(u.phone)) return u;
        return null;
    }

    User userByToken(String token) {
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    User userByIm(String imAccount) {
        if (imAccount == null) return null;
        for (User u : users.values()) if (!u.cancelled && imAccount.equals(u.imAccount)) return u;
        return null;
    }

    User userByOpenId(String openId) {
        if (openId == null) return null;
        for (User u : users.values()) {
            if (!u.cancelled && (openId.equals(u.wechatOpenId) || openId.equals(u.qqOpenId))) return u;
        }
        return null;
    }

    /** A fresh login token; the previous one stops working. */
    String login(User u) {
        u.token = newSecret();
        return u.token;
    }

    String newSecret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The user as UserBean / MyLoginInfo read it. */
    JsonObject loginJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("token", u.token);
        o.addProperty("imAccount", u.imAccount);
        o.addProperty("imToken", u.imToken);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("gender", u.gender == 0 ? "" : String.valueOf(u.gender));
        o.addProperty("phone", u.phone);
        o.addProperty("wechatNickname", u.wechatNickname);
        o.addProperty("wechatOpenId", u.wechatOpenId);
        o.addProperty("qqNickname", u.qqNickname);
        o.addProperty("qqOpenId", u.qqOpenId);
        return o;
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static int age(String birthday) {
        if (birthday == null || birthday.length() < 4) return 0;
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday);
            Calendar b = Calendar.getInstance();
            b.setTime(d);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) age--;
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The list row most screens show for another user. */
    JsonObject brief(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("imAccount", u.imAccount);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("gender", u.gender);
        o.addProperty("city", u.city);
        o.addProperty("age", age(u.birthday));
        o.addProperty("birthday", u.birthday);
        o.addProperty("signatureText", u.signatureText);
        if (viewer != null) o.addProperty("intimacy", round(intimacy(viewer.uid, u.uid)));
        return o;
    }

    // ------------------------------------------------------------------ codes and tokens

    /** Makes up a 4-digit SMS code for the phone and purpose; a test reads it back. */
    String issueCode(String purpose, String phone) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        codes.put(purpose + ":" + phone, code);
        lastCode.put(phone, code);
        return code;
    }

    boolean checkCode(String purpose, String phone, String code) {
        String expected = codes.get(purpose + ":" + phone);
        return expected != null && expected.equals(code);
    }

    /** An upload token in the form the cloud store's SDK parses: ak:sign:base64(policy). */
    String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "zenteto");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        // The middle part is a random hex string rather than a signature of the encoded policy
        // made with a secret key, which the cloud store's real upload tokens carry, so the store's
        // own upload service would reject this token.
        String token = "standin:" + newSecret() + ":" + encoded;
        uploadTokens.add(token);
        return token;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ relations

    static String pair(int a, int b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    double intimacy(int a, int b) {
        Double v = intimacy.get(pair(a, b));
        return v == null ? 0 : v;
    }

    static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    void addIntimacy(int a, int b, double delta) {
        intimacy.put(pair(a, b), round(intimacy(a, b) + delta));
    }

    boolean follows(int from, int to) {
        return follows.contains(from + ">" + to);
    }

    boolean blocked(int by, int whom) {
        return blocks.contains(by + ">" + whom);
    }

    /** A giver whose intimacy with the receiver reaches GUARD_MIN starts guarding them. */
    void checkGuard(int giver, int receiver) {
        if (intimacy(giver, receiver) >= GUARD_MIN) {
            guards.computeIfAbsent(receiver, k -> new LinkedHashMap<>()).putIfAbsent(giver, System.currentTimeMillis());
        }
    }

    /** The guardian of uid with the highest intimacy, or 0. */
    int angelOf(int uid) {
        int best = 0;
        double bestValue = -1;
        Map<Integer, Long> g = guards.get(uid);
        if (g == null) return 0;
        for (int guardian : g.keySet()) {
            if (user(guardian) == null) continue;
            double v = intimacy(guardian, uid);
            if (v > bestValue) {
                best = guardian;
                bestValue = v;
            }
        }
        return best;
    }

    static int guardLevel(double intimacy) {
        return intimacy >= 60 ? 3 : intimacy >= 30 ? 2 : intimacy >= GUARD_MIN ? 1 : 0;
    }

    static String guardName(int level) {
        return level >= 3 ? "守护天使" : level == 2 ? "守护骑士" : "守护者";
    }

    /** Intimacy still needed for the next guardian level (0 at the top level). */
    static int toNextLevel(double intimacy) {
        double next = intimacy < GUARD_MIN ? GUARD_MIN : intimacy < 30 ? 30 : intimacy < 60 ? 60 : intimacy;
        return (int) Math.ceil(next - intimacy);
    }

    // ------------------------------------------------------------------ money

    JsonObject tier(String kind, int charmFeeId) {
        for (JsonElement e : chargeTiers.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("charmFeeId").getAsInt() == charmFeeId) return e.getAsJsonObject();
        }
        return null;
    }

    int firstTierId(String kind) {
        return chargeTiers.getAsJsonArray(kind).get(0).getAsJsonObject().get("charmFeeId").getAsInt();
    }

    int price(String kind, int charmFeeId) {
        JsonObject t = tier(kind, charmFeeId);
        return t == null ? 0 : t.get("gold").getAsInt();
    }

    void goldRecord(User u, int type, int amount, String remark) {
        Record r = new Record();
        r.createTime = System.currentTimeMillis();
        r.type = type;
        r.amount = amount;
        r.remark = remark;
        u.goldRecords.add(0, r);
    }

    void scoreRecord(User u, int type, int amount, String remark, int withdrawState) {
        Record r = new Record();
        r.createTime = System.currentTimeMillis();
        r.type = type;
        r.amount = amount;
        r.remark = remark;
        r.withdrawState = withdrawState;
        u.scoreRecords.add(0, r);
    }

    /** Moves coins from the sender to the receiver's points, with a record on each side. */
    void charge(User from, User to, int gold, String what) {
        if (gold <= 0) return;
        from.gold -= gold;
        goldRecord(from, 2, gold, what + " - " + to.nickname);
        to.score += gold;
        scoreRecord(to, 1, gold, what + " - " + from.nickname, 0);
    }

    JsonObject gift(int id) {
        for (JsonElement e : gifts) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    JsonObject product(int id) {
        for (JsonElement e : products) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    // ------------------------------------------------------------------ photos, files, log

    Photo addPhoto(User u, String key) {
        Photo p = new Photo();
        p.imageId = nextImageId++;
        p.key = key;
        u.album.add(p);
        return p;
    }

    /** Replaces "{base}" in seed texts with this server's base URL. */
    String withBase(String s) {
        return s == null ? null : s.replace("{base}", base);
    }

    JsonElement withBase(JsonElement e) {
        return JsonParser.parseString(withBase(e.toString()));
    }

    void log(String path, String body) {
        log.add(new String[]{path, body});
    }
}
