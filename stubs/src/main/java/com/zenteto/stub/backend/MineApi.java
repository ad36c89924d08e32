/*
 * Stand-in for the app's backend server, "mine" area: the Mine tab's counts, profile load and
 * save, charge settings gated by charm level, friends / follow / fans / intimacy lists, account
 * and security, phone binding codes, real-name verification, pay accounts, guardians, points
 * records and withdrawals, account cancellation.
 */
package com.zenteto.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenteto.stub.backend.Router.Call;
import com.zenteto.stub.backend.Router.Reply;
import com.zenteto.stub.backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MineApi {
    private static final String[] PROFILE_KEYS = {"bodyPart", "carStatus", "career", "constellation", "education",
            "incomeInfo", "maritalStatus", "propertyStatus", "shape"};

    private MineApi() {
    }

    static void register(Router r, Store s) {
        r.post("/mine/get_user_homepage/{userId}", c -> {
            User u = s.user(c.var("userId"));
            if (u == null) return Reply.bad("用户不存在");
            int following = 0;
            int followers = 0;
            int friends = 0;
            for (User o : s.users.values()) {
                if (o.cancelled || o.uid == u.uid) continue;
                boolean out = s.follows(u.uid, o.uid);
                boolean in = s.follows(o.uid, u.uid);
                if (out) following++;
                if (in) followers++;
                if (out && in) friends++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("numberFriends", friends);
            d.addProperty("following", following);
            d.addProperty("followers", followers);
            d.addProperty("avatar", u.avatar);
            d.addProperty("nickname", u.nickname);
            d.addProperty("uid", u.uid);
            d.addProperty("basicInformation", Store.str(s.texts, complete(u) ? "hasComplete" : "needComplete"));
            d.addProperty("accountSecurity", Store.str(s.texts, u.phone != null ? "phoneBound" : "phoneUnbound"));
            return Reply.ok(d);
        });

        r.post("/mine/get_user_profile/{userId}", c -> {
            User u = s.user(c.var("userId"));
            if (u == null) return Reply.bad("用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("birthday", u.birthday);
            d.addProperty("avatar", u.avatar);
            d.addProperty("nickname", u.nickname);
            d.addProperty("gender", u.gender);
            d.addProperty("height", u.height);
            d.addProperty("signatureText", u.signatureText);
            for (String k : PROFILE_KEYS) d.addProperty(k, u.profile.getOrDefault(k, ""));
            for (Map.Entry<String, com.google.gson.JsonElement> e : s.profileSettings.entrySet()) d.add(e.getKey(), e.getValue());
            return Reply.ok(d);
        });

        r.post("/mine/edit_user_profile", c -> {
            User u = LoginApi.me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            if (c.has("nickname") && c.str("nickname").trim().isEmpty()) return Reply.bad("昵称不能为空");
            if (c.has("birthday")) {
                int age = Store.age(c.str("birthday"));
                if (age < 18 || age > 99) return Reply.bad("年龄需在18-99岁之间");
                u.birthday = c.str("birthday");
            }
            if (c.has("nickname")) u.nickname = c.str("nickname").trim();
            if (c.has("avatar")) u.avatar = c.str("avatar");
            if (c.has("height")) u.height = c.integer("height", u.height);
            if (c.has("signatureText")) u.signatureText = c.str("signatureText");
            // Gender is fixed at registration.
            for (String k : PROFILE_KEYS) if (c.has(k)) u.profile.put(k, c.str(k));
            s.toIm(u);
            return Reply.ok();
        });

        r.post("/funds/user_toll_info/{uid}", c -> {
            User u = s.user(c.var("uid"));
            if (u == null) return Reply.bad("用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("charmLevel", u.charmLevel);
            d.addProperty("textUnitPrice", s.price("text", u.textFeeId));
            d.addProperty("voiceUnitPrice", s.price("voice", u.voiceFeeId));
            d.addProperty("videoUnitPrice", s.price("video", u.videoFeeId));
            d.addProperty("voiceOpen", u.voiceOpen);
            d.addProperty("videoOpen", u.videoOpen);
            d.add("textUnitPriceList", s.chargeTiers.get("text"));
            d.add("voiceUnitPriceList", s.chargeTiers.get("voice"));
            d.add("videoUnitPriceList", s.chargeTiers.get("video"));
            return Reply.ok(d);
        });

        r.post("/funds/user_toll_setting", c -> {
            User u = LoginApi.me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            int type = c.integer("settingType", -1);
            if (type == 1) {
                u.voiceOpen = c.bool("open");
                return Reply.ok();
            }
            if (type == 3) {
                u.videoOpen = c.bool("open");
                return Reply.ok();
            }
            String kind = type == 0 ? "text" : type == 2 ? "voice" : type == 4 ? "video" : null;
            if (kind == null) return Reply.bad("设置类型错误");
            JsonObject tier = s.tier(kind, c.integer("charmFeeId", -1));
            if (tier == null) return Reply.bad("收费档位不存在");
            if (tier.get("charmLevel").getAsInt() > u.charmLevel) {
                return Reply.bad("魅力等级达到" + tier.get("charmLevel").getAsInt() + "级才能设置该价格");
            }
            int id = tier.get("charmFeeId").getAsInt();
            if (type == 0) u.textFeeId = id;
            else if (type == 2) u.voiceFeeId = id;
            else u.videoFeeId = id;
            return Reply.ok();
        });

        r.post("/mine/user_cancellation/{uid}", c -> {
            User u = s.user(c.var("uid"));
            if (u == null) return Reply.bad("用户不存在");
            // The account is gone (its phone may register again); its token still logs out.
            u.cancelled = true;
            return Reply.ok();
        });

        r.post("/mine/get_user_friend_list/{uid}", c -> friendList(s, c, "friend"));
        r.post("/mine/get_user_fans_list/{uid}", c -> friendList(s, c, "fans"));
        r.post("/mine/get_user_intimacy_list/{uid}", c -> friendList(s, c, "intimacy"));
        r.post("/mine/get_user_follow_list/{uid}", c -> friendList(s, c, "follow"));

        r.post("/mine/get_account_and_security/{userId}", c -> {
            User u = s.user(c.var("userId"));
            if (u == null) return Reply.bad("用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("phone", u.phone);
            d.addProperty("realName", u.realName);
            d.addProperty("wechat", u.wechatOpenId != null);
            d.addProperty("qq", u.qqOpenId != null);
            d.addProperty("payAccount", u.payAccount != null);
            return Reply.ok(d);
        });

        r.post("/mine/get_user_yx_id/{uid}", c -> {
            User u = s.user(c.var("uid"));
            if (u == null) return Reply.bad("用户不存在");
            return Reply.ok("imAccount", u.imAccount);
        });

        r.post("/mine/get_user_guardian", c -> {
            User me = LoginApi.me(s, c);
            if (me == null) return Reply.bad("用户不存在");
            int type = c.integer("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (User o : s.users.values()) {
                if (o.cancelled || o.uid == me.uid) continue;
                int guardian = type == 1 ? me.uid : o.uid;
                int target = type == 1 ? o.uid : me.uid;
                Map<Integer, Long> g = s.guards.get(target);
                Long since = g == null ? null : g.get(guardian);
                double value = s.intimacy(me.uid, o.uid);
                if (since == null && (type != 1 || value <= 0)) continue;
                rows.add(guardRow(s, o, value, since));
            }
            rows.sort((a, b) -> Double.compare(b.get("intimacy").getAsDouble(), a.get("intimacy").getAsDouble()));
            JsonArray all = new JsonArray();
            for (JsonObject o : rows) all.add(o);
            return MainApi.records(all, c);
        });

        r.post("/mine/user_unguard", c -> {
            User me = LoginApi.me(s, c);
            int goal = c.integer("goalUid", 0);
            if (me == null || s.user(goal) == null) return Reply.bad("用户不存在");
            Map<Integer, Long> mine = s.guards.get(goal);
            if (mine != null && mine.remove(me.uid) != null) return Reply.ok();
            Map<Integer, Long> theirs = s.guards.get(me.uid);
            if (theirs != null && theirs.remove(goal) != null) return Reply.ok();
            return Reply.bad("没有守护关系");
        });

        r.post("/mine/bind_user_pay", c -> {
            User u = LoginApi.me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            if (c.str("accountName", "").trim().isEmpty() || c.str("accountNumber", "").trim().isEmpty()) {
                return Reply.bad("请填写完整的账户信息");
            }
            u.payAccount = c.body.deepCopy();
            return Reply.ok();
        });

        r.post("/certification/authentication_upload/{uid}/{type}", c -> {
            if (s.user(c.var("uid")) == null) return Reply.bad("用户不存在");
            return Reply.ok("token", s.uploadToken());
        });

        r.post("/certification/authentication", c -> {
            User u = LoginApi.me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            String id = null;
            for (String k : new String[]{"idCard", "idCardNum", "id_card_num", "idNumber", "cardNo"}) {
                if (c.has(k)) id = c.str(k);
            }
            if (id == null || !id.matches("\\d{15}|\\d{17}[\\dXx]")) return Reply.bad("身份证号格式错误");
            u.realName = true;
            return Reply.ok();
        });

        // Phone binding: codes to the bound phone (to change it) and to the new phone (to bind it).
        r.post("/user/update_bind_untie_send_sms", c -> {
            User u = LoginApi.me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            if (u.phone == null) return Reply.bad("尚未绑定手机号");
            s.issueCode("unbind", u.phone);
            return Reply.ok();
        });
        r.post("/user/update_bind_phone/verify_captcha", c -> {
            User u = LoginApi.me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            if (u.phone == null || !s.checkCode("unbind", u.phone, c.str("captcha"))) return Reply.bad("验证码错误");
            s.verifiedPhones.add("unbind:" + u.uid);
            return Reply.ok();
        });
        r.post("/user/bind_phone/get_captcha", c -> {
            String phone = c.str("phone");
            if (!Store.validPhone(phone)) return Reply.bad("请输入正确的手机号");
            if (s.userByPhone(phone) != null) return Reply.bad("该手机号已被绑定");
            s.issueCode("bind", phone);
            return Reply.ok();
        });
        r.post("/user/bind_phone/verify_captcha", c -> {
            User u = LoginApi.me(s, c);
            String phone = c.str("phone");
            if (u == null) return Reply.bad("用户不存在");
            if (!s.checkCode("bind", phone, c.str("captcha"))) return Reply.bad("验证码错误");
            if (s.userByPhone(phone) != null) return Reply.bad("该手机号已被绑定");
            u.phone = phone;
            s.verifiedPhones.remove("unbind:" + u.uid);
            return Reply.ok();
        });

        r.post("/funds/user_score_income_detail", c -> {
            User u = LoginApi.me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            int type = c.integer("type", 1);
            JsonArray all = new JsonArray();
            for (Store.Record rec : u.scoreRecords) {
                if (rec.type != type) continue;
                JsonObject o = new JsonObject();
                o.addProperty("createTime", rec.createTime);
                o.addProperty("remark", rec.remark);
                o.addProperty("score", rec.amount);
                o.addProperty("withdrawState", rec.withdrawState);
                all.add(o);
            }
            return MainApi.records(all, c);
        });

        r.post("/funds/user_withdraw_order", c -> {
            User u = LoginApi.me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("score", u.score);
            d.addProperty("bindPayAccount", u.payAccount != null);
            return Reply.ok(d);
        });

        r.post("/funds/user_submit_withdraw_order", c -> {
            User u = LoginApi.me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            int amount = c.integer("score", c.integer("amount", 0));
            if (amount <= 0) return Reply.bad("请输入提现积分");
            if (u.payAccount == null) return Reply.bad("请先绑定收款账户");
            if (amount > u.score) return Reply.bad("积分不足");
            u.score -= amount;
            s.scoreRecord(u, 2, amount, "提现", 0);
            return Reply.ok();
        });
    }

    private static boolean complete(User u) {
        if (u.nickname.isEmpty() || u.birthday.isEmpty() || u.avatar.isEmpty() || u.height <= 0) return false;
        for (String k : PROFILE_KEYS) if (u.profile.getOrDefault(k, "").isEmpty()) return false;
        return true;
    }

    private static JsonObject guardRow(Store s, User o, double value, Long since) {
        JsonObject row = new JsonObject();
        row.addProperty("guardStatus", since != null ? 1 : 0);
        row.addProperty("uid", o.uid);
        row.addProperty("nickname", o.nickname);
        row.addProperty("avatar", o.avatar);
        row.addProperty("gender", o.gender);
        row.addProperty("birthday", o.birthday);
        row.addProperty("guardDays", since == null ? 0 : (int) ((System.currentTimeMillis() - since) / 86_400_000L) + 1);
        row.addProperty("intimacy", (int) value);
        int level = Store.guardLevel(value);
        row.addProperty("guardianLevel", level);
        row.addProperty("guardianName", Store.guardName(level));
        row.addProperty("guardianUpgrade", Store.toNextLevel(value));
        row.addProperty("intimacyGoUp", (int) Math.max(0, Math.ceil(Store.GUARD_MIN - value)));
        return row;
    }

    private static Reply friendList(Store s, Call c, String kind) {
        User me = s.user(c.var("uid"));
        if (me == null) return Reply.bad("用户不存在");
        List<User> picked = new ArrayList<>();
        for (User o : s.users.values()) {
            if (o.cancelled || o.uid == me.uid) continue;
            boolean out = s.follows(me.uid, o.uid);
            boolean in = s.follows(o.uid, me.uid);
            boolean take = "friend".equals(kind) ? out && in
                    : "fans".equals(kind) ? in
                    : "follow".equals(kind) ? out
                    : s.intimacy(me.uid, o.uid) > 0;
            if (take) picked.add(o);
        }
        if ("intimacy".equals(kind)) {
            picked.sort((a, b) -> Double.compare(s.intimacy(me.uid, b.uid), s.intimacy(me.uid, a.uid)));
        }
        JsonArray all = new JsonArray();
        for (User o : picked) {
            JsonObject row = s.brief(o, me);
            row.addProperty("intimacy", (int) s.intimacy(me.uid, o.uid));
            row.addProperty("follow", s.follows(me.uid, o.uid));
            all.add(row);
        }
        return MainApi.records(all, c);
    }
}
