/*
 * Stand-in for the app's backend server, main / recommend / chat area: the recommend list, the
 * pre-send check of every IM message, chat-up and call (charges the receiver's price, raises
 * intimacy, 400 / 2004 on low balance), intimacy queries, speed matching, banners.
 */
package com.zenteto.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenteto.stub.backend.Router.Call;
import com.zenteto.stub.backend.Router.Reply;
import com.zenteto.stub.backend.Store.User;
import com.zenteto.stub.nim.ImServer;

final class MainApi {
    private MainApi() {
    }

    static void register(Router r, Store s) {
        r.post("/user/get_recommend_list/{userId}", c -> {
            User me = s.user(c.var("userId"));
            if (me == null) return Reply.bad("用户不存在");
            double lat = c.decimal("latitude", 0);
            double lng = c.decimal("longitude", 0);
            if (lat != 0 || lng != 0) {
                me.latitude = lat;
                me.longitude = lng;
            }
            int page = Math.max(0, c.integer("page", 0));
            int size = Math.max(1, c.integer("size", 20));
            JsonArray all = new JsonArray();
            for (User u : s.users.values()) {
                if (u.cancelled || u.uid == me.uid || s.blocked(me.uid, u.uid) || s.blocked(u.uid, me.uid)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("uid", u.uid);
                o.addProperty("imAccount", u.imAccount);
                o.addProperty("nickname", u.nickname);
                o.addProperty("city", u.city);
                o.addProperty("age", Store.age(u.birthday));
                o.addProperty("signatureText", u.signatureText);
                o.addProperty("avatar", u.avatar);
                o.addProperty("hasChat", s.chatted.contains(me.uid + ">" + u.uid));
                all.add(o);
            }
            return Reply.ok(page(all, page, size));
        });

        r.post("/api/im/message_pre_sending", c -> preSend(s, c));
        r.post("/api/im/message_call_sending", c -> preSend(s, c));

        r.post("/api/im/get_user_intimacy/{fromAccount}/{toAccount}", c -> {
            User from = s.userByIm(c.svar("fromAccount"));
            User to = s.userByIm(c.svar("toAccount"));
            if (from == null || to == null) return Reply.bad("用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("uid", to.uid);
            d.addProperty("currentIntimacy", s.intimacy(from.uid, to.uid));
            d.addProperty("callIntimacy", Store.CALL_INTIMACY);
            d.addProperty("pictureIntimacy", Store.PICTURE_INTIMACY);
            d.addProperty("follow", s.follows(from.uid, to.uid));
            d.addProperty("eachFans", s.follows(from.uid, to.uid) && s.follows(to.uid, from.uid));
            d.addProperty("eachAngel", s.angelOf(to.uid) == from.uid && s.angelOf(from.uid) == to.uid);
            d.addProperty("voicePrice", s.price("voice", to.voiceFeeId));
            d.addProperty("videoPrice", s.price("video", to.videoFeeId));
            d.addProperty("voiceOpen", to.voiceOpen);
            d.addProperty("videoOpen", to.videoOpen);
            return Reply.ok(d);
        });

        r.post("/api/im/get_users_intimacy", c -> {
            User me = s.userByIm(c.str("imAccount"));
            JsonArray out = new JsonArray();
            JsonElement friends = c.body.get("friendAccounts");
            if (me != null && friends != null && friends.isJsonArray()) {
                for (JsonElement f : friends.getAsJsonArray()) {
                    User other = s.userByIm(f.getAsString());
                    if (other == null) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("friendAccount", other.imAccount);
                    o.addProperty("intimacy", s.intimacy(me.uid, other.uid));
                    out.add(o);
                }
            }
            return Reply.ok(out);
        });

        r.post("/speeddating/online/{uid}", c -> {
            User me = s.user(c.var("uid"));
            if (me == null) return Reply.bad("用户不存在");
            int people = c.integer("peopleCount", 0);
            if (people <= 0) return Reply.bad("请选择匹配人数");
            JsonObject m = c.body.deepCopy();
            m.addProperty("uid", me.uid);
            m.addProperty("kind", "online");
            s.matches.put("online:" + me.uid, m);
            JsonObject d = extData(s, me, true);
            return Reply.ok(d);
        });

        r.post("/speeddating/fate/{uid}/{type}", c -> {
            User me = s.user(c.var("uid"));
            if (me == null) return Reply.bad("用户不存在");
            JsonObject m = c.body.deepCopy();
            m.addProperty("uid", me.uid);
            m.addProperty("type", c.var("type"));
            m.addProperty("kind", "fate");
            s.matches.put("fate:" + me.uid, m);
            JsonObject d = new JsonObject();
            d.addProperty("type", c.var("type"));
            d.addProperty("status", "matching");
            return Reply.ok(d);
        });

        r.post("/speeddating/cancel/{uid}/{type}", c -> {
            if (s.matches.remove("fate:" + c.var("uid")) == null) return Reply.bad("当前没有进行中的速配");
            return Reply.ok();
        });

        r.post("/speeddating/accpeted/{acceptAccount}/{inviteesAccount}/{type}", c -> answerInvite(s, c, "accepted"));
        r.post("/speeddating/refuse/{acceptAccount}/{inviteesAccount}/{type}", c -> answerInvite(s, c, "refused"));

        r.post("/user/get_banners/{uid}/{deviceType}", c -> Reply.ok(s.withBase(s.banners)));

        r.post("/api/im/start_cupid/{uid}", c -> s.user(c.var("uid")) == null ? Reply.bad("用户不存在") : Reply.ok());
        r.post("/api/im/stop_cupid/{uid}", c -> s.user(c.var("uid")) == null ? Reply.bad("用户不存在") : Reply.ok());
    }

    private static Reply answerInvite(Store s, Call c, String answer) {
        User accept = s.userByIm(c.svar("acceptAccount"));
        User invitee = s.userByIm(c.svar("inviteesAccount"));
        if (accept == null || invitee == null) return Reply.bad("用户不存在");
        JsonObject m = c.body.deepCopy();
        m.addProperty("acceptAccount", accept.imAccount);
        m.addProperty("inviteesAccount", invitee.imAccount);
        m.addProperty("type", c.svar("type"));
        m.addProperty("answer", answer);
        s.matches.put("invite:" + accept.imAccount + ":" + invitee.imAccount, m);
        if (answer.equals("accepted")) {
            // The receipt (subType 3 after a voice invite, 4 after a video one) on which the
            // accepting side places the call to the inviter.
            JsonObject data = new JsonObject();
            data.addProperty("subType", c.var("type") + 2);
            data.addProperty("acceptAccount", accept.imAccount);
            data.addProperty("inviteesAccount", invitee.imAccount);
            JsonObject receipt = new JsonObject();
            receipt.addProperty("type", 500);
            receipt.add("data", data);
            ImServer.deliverCustom(invitee.imAccount, accept.imAccount, receipt.toString());
        }
        return Reply.ok();
    }

    /**
     * Checks one IM message before it is sent: gifts cost their price times the count, calls the
     * receiver's voice / video price, everything else the receiver's text price. The coins go to
     * the receiver's points; intimacy grows by a tenth of the coins for a gift, else by 0.1.
     */
    static Reply preSend(Store s, Call c) {
        User from = s.userByIm(c.str("fromAccount"));
        User to = s.userByIm(c.str("toAccount"));
        if (from == null || to == null) return Reply.bad("用户不存在");
        if (s.blocked(to.uid, from.uid)) {
            return Reply.fail(400, 2003, "对方已将你拉黑", extData(s, from, false));
        }
        int type = c.integer("type", 1);
        int cost;
        String what;
        double gain = 0.1;
        JsonObject gift = null;
        int count = 1;
        if (type == Store.TYPE_GIFT) {
            gift = s.gift(c.integer("giftId", 0));
            if (gift == null) return Reply.bad("礼物不存在");
            count = Math.max(1, c.integer("count", 1));
            cost = gift.get("price").getAsInt() * count;
            what = "礼物 " + gift.get("name").getAsString() + "x" + count;
            gain = cost / 10.0;
        } else if (type == Store.TYPE_AUDIO || type == Store.TYPE_VIDEO) {
            boolean audio = type == Store.TYPE_AUDIO;
            if (!(audio ? to.voiceOpen : to.videoOpen)) {
                return Reply.fail(400, 2001, audio ? "该用户未打开语音通话" : "该用户未打开视频通话", extData(s, from, false));
            }
            cost = audio ? s.price("voice", to.voiceFeeId) : s.price("video", to.videoFeeId);
            what = audio ? "语音通话" : "视频通话";
        } else {
            cost = s.price("text", to.textFeeId);
            what = c.integer("chatupType", 0) > 0 ? "搭讪" : "私信";
        }
        if (from.gold < cost) {
            return Reply.fail(400, 2004, Store.str(s.texts, "rechargeTips"), extData(s, from, false));
        }
        s.charge(from, to, cost, what);
        s.addIntimacy(from.uid, to.uid, gain);
        if (gift != null) {
            to.giftsReceived.merge(gift.get("id").getAsInt(), count, Integer::sum);
            s.checkGuard(from.uid, to.uid);
        }
        s.chatted.add(from.uid + ">" + to.uid);
        JsonObject d = extData(s, from, true);
        JsonObject ext = new JsonObject();
        ext.addProperty("read", false);
        ext.addProperty("gold", cost);
        ext.addProperty("intimacy", s.intimacy(from.uid, to.uid));
        d.add("ext", ext);
        return Reply.ok(d);
    }

    /** ExtDataBean: may the message go, free time, and the recharge prompt when it may not. */
    static JsonObject extData(Store s, User user, boolean canSend) {
        JsonObject d = new JsonObject();
        d.addProperty("canSendMessage", canSend);
        d.addProperty("freeTime", 0);
        if (!canSend) {
            JsonObject vo = new JsonObject();
            vo.addProperty("tips", Store.str(s.texts, "rechargeTips"));
            vo.addProperty("content", Store.str(s.texts, "rechargeContent"));
            vo.addProperty("first", !user.recharged);
            d.add("rechargeContentVo", vo);
        }
        return d;
    }

    /** A page of all as {"records": [...], "total": n}, page and size read from the request. */
    static Reply records(JsonArray all, Call c) {
        JsonObject d = new JsonObject();
        d.add("records", page(all, Math.max(0, c.integer("page", 0)), Math.max(1, c.integer("size", 20))));
        d.addProperty("total", all.size());
        return Reply.ok(d);
    }

    /** One 0-based page of a list. */
    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) out.add(all.get(i));
        return out;
    }
}
