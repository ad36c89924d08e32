/*
 * Stand-in for the app's backend server, home / gifts / recharge area: a user's home page,
 * follow, report, block, album and likes, guardian conditions and guard list, the gift list and
 * balance, recharge products, orders (billing: they stay unpaid unless a test calls
 * Backend.markOrderPaid) and the coin records.
 */
package com.zenteto.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenteto.stub.backend.Router.Call;
import com.zenteto.stub.backend.Router.Reply;
import com.zenteto.stub.backend.Store.Photo;
import com.zenteto.stub.backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeApi {
    private HomeApi() {
    }

    static void register(Router r, Store s) {
        r.post("/user/homepage/get_info", c -> {
            User me = s.user(c.integer("operationUserId", 0));
            User u = s.user(c.integer("targetUserId", 0));
            if (u == null) return Reply.bad("用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("uid", u.uid);
            d.addProperty("imAccount", u.imAccount);
            d.addProperty("nickname", u.nickname);
            d.addProperty("avatar", u.avatar);
            d.addProperty("birthday", u.birthday);
            d.addProperty("gender", u.gender);
            d.addProperty("charmLevel", u.charmLevel);
            d.addProperty("wealthLevel", u.wealthLevel);
            d.addProperty("declaration", u.signatureText);
            d.addProperty("city", u.city);
            d.addProperty("distance", me == null ? 0 : distanceKm(me, u) * 1000); // the app reads metres
            int angel = s.angelOf(u.uid);
            User angelUser = s.user(angel);
            d.addProperty("angelAavatar", angelUser == null ? "" : angelUser.avatar);
            d.addProperty("angelLevel", angelUser == null ? 0 : Store.guardLevel(s.intimacy(angel, u.uid)));
            JsonArray album = new JsonArray();
            for (Photo p : u.album) album.add(p.key);
            d.add("album", album);
            JsonArray guardians = new JsonArray();
            for (User g : guardians(s, u)) guardians.add(g.avatar);
            d.add("guardiansAavatar", guardians);
            d.addProperty("guardiansNumber", guardians.size());
            JsonArray gifts = new JsonArray();
            for (Map.Entry<Integer, Integer> e : u.giftsReceived.entrySet()) {
                JsonObject gift = s.gift(e.getKey());
                if (gift == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("name", gift.get("name").getAsString());
                o.addProperty("number", e.getValue());
                o.addProperty("pic", gift.get("iconUrl").getAsString());
                gifts.add(o);
            }
            d.add("gifts", gifts);
            JsonArray labels = new JsonArray();
            for (String l : u.labels) labels.add(l);
            d.add("labelInfos", labels);
            d.addProperty("follow", me != null && s.follows(me.uid, u.uid));
            return Reply.ok(d);
        });

        r.post("/user/homepage/follow", c -> {
            User me = s.user(c.integer("operationUserId", 0));
            User u = s.user(c.integer("targetUserId", 0));
            if (me == null || u == null) return Reply.bad("用户不存在");
            if (me.uid == u.uid) return Reply.bad("不能关注自己");
            if (c.bool("follow")) s.follows.add(me.uid + ">" + u.uid);
            else s.follows.remove(me.uid + ">" + u.uid);
            return Reply.ok();
        });

        r.post("/user/homepage/get_reasons_for_complaint", c -> Reply.ok(s.reportReasons));

        r.post("/user/homepage/complainted", c -> {
            User me = s.user(c.integer("operationUserId", 0));
            User u = s.user(c.integer("targetUserId", 0));
            if (me == null || u == null) return Reply.bad("用户不存在");
            String reasons = c.str("reasons");
            if (reasons == null || reasons.isEmpty() || "[]".equals(reasons)) return Reply.bad("请选择举报原因");
            s.reports.add(c.body.deepCopy());
            return Reply.ok();
        });

        r.post("/user/homepage/block", c -> {
            User me = s.user(c.integer("operationUserId", 0));
            User u = s.user(c.integer("targetUserId", 0));
            if (me == null || u == null) return Reply.bad("用户不存在");
            if (me.uid == u.uid) return Reply.bad("不能拉黑自己");
            s.blocks.add(me.uid + ">" + u.uid);
            return Reply.ok();
        });

        r.post("/user/homepage/get_album_info", c -> {
            User u = s.user(c.integer("targetUserId", 0));
            if (u == null) return Reply.bad("用户不存在");
            JsonArray out = new JsonArray();
            for (Photo p : u.album) {
                JsonObject o = new JsonObject();
                o.addProperty("imageId", p.imageId);
                o.addProperty("thumbnail", p.key);
                o.addProperty("originalPicture", p.key);
                o.addProperty("likes", p.likes.size());
                out.add(o);
            }
            return Reply.ok(out);
        });

        r.post("/user/homepage/album_add_image", c -> {
            User u = ownAlbum(s, c);
            if (u == null) return Reply.bad("只能修改自己的相册");
            String key = c.str("originalPicture");
            if (key == null || key.isEmpty()) return Reply.bad("图片地址为空");
            Photo p = s.addPhoto(u, key);
            return Reply.ok("imageId", p.imageId);
        });

        r.post("/user/homepage/album_update_image_position", c -> {
            User u = ownAlbum(s, c);
            if (u == null) return Reply.bad("只能修改自己的相册");
            JsonElement images = c.body.get("images");
            if (images == null || !images.isJsonArray()) return Reply.bad("图片顺序为空");
            List<Photo> ordered = new ArrayList<>();
            for (JsonElement e : images.getAsJsonArray()) {
                for (Photo p : u.album) if (p.imageId == e.getAsInt() && !ordered.contains(p)) ordered.add(p);
            }
            for (Photo p : u.album) if (!ordered.contains(p)) ordered.add(p);
            u.album.clear();
            u.album.addAll(ordered);
            return Reply.ok();
        });

        r.post("/user/homepage/album_del_image", c -> {
            User u = ownAlbum(s, c);
            if (u == null) return Reply.bad("只能修改自己的相册");
            int id = c.integer("imageId", 0);
            if (!u.album.removeIf(p -> p.imageId == id)) return Reply.bad("图片不存在");
            return Reply.ok();
        });

        r.post("/user/homepage/image_liked", c -> {
            User me = s.user(c.integer("operationUserId", 0));
            User u = s.user(c.integer("targetUserId", 0));
            if (me == null || u == null) return Reply.bad("用户不存在");
            int id = c.integer("imageId", 0);
            for (Photo p : u.album) {
                if (p.imageId == id) {
                    if (!p.likes.add(me.uid)) return Reply.bad("已经赞过了");
                    return Reply.ok("likes", p.likes.size());
                }
            }
            return Reply.bad("图片不存在");
        });

        r.post("/user/homepage/get_guard_list", c -> {
            int target = c.integer("targetUserId", c.integer("uid", 0));
            User u = s.user(target);
            if (u == null) return Reply.bad("用户不存在");
            JsonArray out = new JsonArray();
            for (User g : guardians(s, u)) {
                JsonObject o = new JsonObject();
                o.addProperty("uid", g.uid);
                o.addProperty("nickname", g.nickname);
                o.addProperty("avatar", g.avatar);
                o.addProperty("intimacyNumber", String.valueOf(s.intimacy(g.uid, u.uid)));
                out.add(o);
            }
            return Reply.ok(out);
        });

        r.post("/user/homepage/get_conditions_for_guardian", c -> {
            User me = s.user(c.integer("operationUserId", 0));
            User u = s.user(c.integer("targetUserId", 0));
            if (me == null || u == null) return Reply.bad("用户不存在");
            User angel = s.user(s.angelOf(u.uid));
            JsonObject d = new JsonObject();
            d.addProperty("conditions", Store.str(s.texts, "guardConditions"));
            d.addProperty("angelGender", angel == null ? 0 : angel.gender);
            d.addProperty("angelNickname", angel == null ? "" : angel.nickname);
            d.addProperty("angelAvator", angel == null ? "" : angel.avatar);
            d.addProperty("replace", angel != null && angel.uid != me.uid);
            d.addProperty("currentIntimacy", s.intimacy(me.uid, u.uid));
            return Reply.ok(d);
        });

        // The seed names the icon iconUrl and the animation giftUrl, as the app's GiftBean reads them.
        r.post("/gift/get_gift_list", c -> Reply.ok(s.gifts));

        r.post("/user/get_wealth_balance/{uid}", c -> {
            User u = s.user(c.var("uid"));
            if (u == null) return Reply.bad("用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("goldBlance", u.gold);
            d.addProperty("score", u.score);
            return Reply.ok(d);
        });

        r.post("/funds/account_recharge", c -> {
            User u = LoginApi.me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("tips", Store.str(s.texts, "rechargePageTips"));
            d.addProperty("userGold", u.gold);
            d.add("rechargeInfos", s.products);
            return Reply.ok(d);
        });

        r.post("/pay/order", c -> {
            User u = LoginApi.me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            JsonObject product = s.product(c.integer("productId", 0));
            if (product == null) return Reply.bad("充值项目不存在");
            String amount = product.get("rechargeAmount").getAsString();
            if (c.has("amount") && Double.parseDouble(c.str("amount")) != Double.parseDouble(amount)) {
                return Reply.bad("订单金额错误");
            }
            int payType = c.integer("type", 0);
            if (payType != 1 && payType != 2) return Reply.bad("请选择支付方式");
            Store.Order o = new Store.Order();
            o.orderId = "ZT" + System.currentTimeMillis() + (s.nextOrder++);
            o.uid = u.uid;
            o.productId = product.get("id").getAsInt();
            o.type = payType;
            o.amount = amount;
            s.orders.put(o.orderId, o);
            // Pay type 1 answers an in-app SDK pay request (order type 2); type 2 an H5 page (order type 1).
            JsonObject data = new JsonObject();
            // Every pay field here is fixed or made up: appid and partnerid are constants and sign
            // is only an MD5 of the order id, unlike WeChat Pay app payment, whose sign is
            // computed over all these fields with the merchant key.
            data.addProperty("orderId", o.orderId);
            data.addProperty("appid", "YOUR_PAY_APP_ID");
            data.addProperty("partnerid", "standin");
            data.addProperty("prepayid", "prepay_" + o.orderId);
            data.addProperty("noncestr", s.newSecret());
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("sign", Store.md5(o.orderId));
            JsonObject d = new JsonObject();
            d.addProperty("orderId", o.orderId);
            d.addProperty("type", payType == 1 ? 2 : 1);
            d.addProperty("h5InvokeUrl", payType == 2 ? s.base + "pay/h5/" + o.orderId : "");
            d.add("data", data);
            return Reply.ok(d);
        });

        r.post("/funds/user_gold_in_and_out_detail/{uid}", c -> {
            User u = s.user(c.var("uid"));
            if (u == null) return Reply.bad("用户不存在");
            JsonArray all = new JsonArray();
            for (Store.Record rec : u.goldRecords) {
                JsonObject o = new JsonObject();
                o.addProperty("createTime", rec.createTime);
                o.addProperty("remark", rec.remark);
                o.addProperty("type", rec.type);
                o.addProperty("gold", rec.amount);
                all.add(o);
            }
            return MainApi.records(all, c);
        });
    }

    /** The album owner, when the caller edits their own album. */
    private static User ownAlbum(Store s, Call c) {
        int op = c.integer("operationUserId", 0);
        int target = c.integer("targetUserId", op);
        return op == target ? s.user(op) : null;
    }

    /** Users guarding u, highest intimacy first. */
    private static List<User> guardians(Store s, User u) {
        List<User> out = new ArrayList<>();
        Map<Integer, Long> g = s.guards.get(u.uid);
        if (g != null) {
            for (int id : g.keySet()) {
                User x = s.user(id);
                if (x != null) out.add(x);
            }
        }
        out.sort((a, b) -> Double.compare(s.intimacy(b.uid, u.uid), s.intimacy(a.uid, u.uid)));
        return out;
    }

    private static int distanceKm(User a, User b) {
        if ((a.latitude == 0 && a.longitude == 0) || (b.latitude == 0 && b.longitude == 0)) return 0;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }
}
