/*
 * Stand-in for the app's backend server, everything else: the version check (a version a test
 * sets), the app download, the IM server's "user/create.action", the cloud store's form upload
 * (token, key, file -> {key, hash}), the image base serving uploaded files and seed pictures, the
 * web pages (h5) and the unpaid H5 pay page, and the daily sign-in data.
 */
package com.zenteto.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenteto.stub.backend.Router.Reply;
import com.zenteto.stub.backend.Store.User;
import com.zenteto.stub.nim.ImServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class MiscApi {
    private MiscApi() {
    }

    static void register(Router r, Store s) {
        r.open("POST", "/app/version/{channel}", c -> Reply.ok(version(s)));

        // The older stack's form-encoded version check (index.php?m=system_version).
        r.open("POST", "/android/index.php", c -> {
            JsonObject d = version(s);
            d.addProperty("versionCode", s.serverVersion);
            return Reply.ok(d);
        });

        r.open("GET", "/app/download/{name}", c -> {
            byte[] apk = ("stand-in package " + s.serverVersion + "\n").getBytes(StandardCharsets.UTF_8);
            return Reply.raw("application/vnd.android.package-archive", apk);
        });

        r.open("POST", "/nimserver/user/create.action", c -> {
            String accid = c.query.get("accid");
            JsonObject o = new JsonObject();
            // Only the presence of the CheckSum header is checked, never its value, and the
            // AppKey, Nonce and CurTime headers are not read, whereas the real IM service rejects
            // a request whose checksum does not match the app's secret.
            if (accid == null || accid.isEmpty() || c.header("CheckSum") == null) {
                o.addProperty("code", 414);
                o.addProperty("desc", accid == null || accid.isEmpty() ? "accid missing" : "checksum missing");
                return Reply.json(o);
            }
            // An accid that was seen before gets its stored token back with code 200, whereas the
            // real IM service refuses to create an accid that already exists and answers with an
            // error code.
            String token = s.imTokens.computeIfAbsent(accid, k -> s.newSecret());
            ImServer.createAccount(accid, token);
            JsonObject info = new JsonObject();
            info.addProperty("accid", accid);
            info.addProperty("token", token);
            info.addProperty("name", "");
            o.addProperty("code", 200);
            o.add("info", info);
            return Reply.json(o);
        });

        // The cloud store's form upload posts to the upload host's root.
        r.open("POST", "/", c -> {
            String token = c.form.get("token");
            String key = c.form.get("key");
            byte[] file = c.files.get("file");
            Reply reply;
            JsonObject o = new JsonObject();
            // A token passes only if this store issued it earlier; its signature, scope and
            // deadline are not checked, as the real cloud store's upload does.
            if (token == null || !s.uploadTokens.contains(token)) {
                o.addProperty("error", "bad token");
                reply = Reply.json(o);
                reply.http = 401;
            } else if (key == null || key.isEmpty() || file == null) {
                o.addProperty("error", "key or file missing");
                reply = Reply.json(o);
                reply.http = 400;
            } else {
                s.files.put(key, file);
                String type = c.fileTypes.get("file");
                s.fileTypes.put(key, type == null || type.isEmpty() ? "application/octet-stream" : type);
                o.addProperty("key", key);
                o.addProperty("hash", Store.md5(new String(file, StandardCharsets.ISO_8859_1)));
                reply = Reply.json(o);
            }
            reply.headers.put("X-Reqid", s.newSecret());
            return reply;
        });

        r.post("/user/get_activity_info/{userId}", c -> {
            User u = s.user(c.var("userId"));
            if (u == null) return Reply.bad("用户不存在");
            // Fetching today's event is the day's sign-in: one a calendar day.
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
            s.signIns.add(u.uid + ":" + today);
            int done = 0;
            for (String in : s.signIns) if (in.startsWith(u.uid + ":")) done++;
            JsonArray bonus = new JsonArray();
            for (JsonElement e : s.withBase(s.dailyBonus).getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                b.addProperty("done", b.get("index").getAsInt() <= done);
                bonus.add(b);
            }
            JsonArray matched = new JsonArray();
            for (User o : s.users.values()) {
                if (o.cancelled || o.uid == u.uid || o.gender == u.gender || matched.size() >= 6) continue;
                JsonObject m = new JsonObject();
                m.addProperty("uid", o.uid);
                m.addProperty("imAccount", o.imAccount);
                m.addProperty("nickname", o.nickname);
                m.addProperty("avatar", s.base + o.avatar);
                matched.add(m);
            }
            JsonObject d = new JsonObject();
            d.add("dailyBonus", bonus);
            d.add("dailyMatchedList", matched);
            return Reply.ok(d);
        });

        r.open("GET", "/pay/h5/{orderId}", c -> {
            Store.Order o = s.orders.get(c.svar("orderId"));
            if (o == null) return Reply.notFound();
            return Reply.html("<p>订单 " + o.orderId + "</p><p>金额 " + o.amount + " 元</p><p>" + (o.paid ? "已支付" : "待支付") + "</p>");
        });

        r.open("GET", "/h5/**", c -> Reply.html("<p>" + c.path + "</p>"));

        // The image base: uploaded files by key, placeholder pictures for the seed.
        r.open("GET", "/**", c -> {
            String key = Router.decode(c.vars.get("rest"));
            byte[] file = s.files.get(key);
            if (file != null) return Reply.raw(s.fileTypes.get(key), file);
            if (key.startsWith("seed/")) {
                if (key.endsWith(".png") || key.endsWith(".jpg")) return Reply.raw("image/png", png(key.hashCode()));
                return Reply.raw("application/octet-stream", ("stand-in " + key).getBytes(StandardCharsets.UTF_8));
            }
            return Reply.notFound();
        });
    }

    private static JsonObject version(Store s) {
        JsonObject d = new JsonObject();
        d.addProperty("version", s.serverVersion);
        d.addProperty("updateType", s.updateType);
        d.addProperty("title", Store.str(s.texts, "versionTitle"));
        d.addProperty("content", Store.str(s.texts, "versionContent"));
        d.addProperty("updateAddress", s.base + "app/download/zenteto.apk");
        return d;
    }

    /** A solid 16x16 PNG whose colour follows the seed. */
    static byte[] png(int seed) {
        int size = 16;
        int rgb = (seed & 0x7f7f7f) | 0x404040;
        byte[] rows = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            rows[i++] = 0;
            for (int x = 0; x < size; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buf = new byte[4096];
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(int32(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
