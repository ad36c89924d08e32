/*
 * Stand-in for the app's backend server, login area: device init, phone check, SMS register and
 * reset (codes made up per request, read back by Backend.lastSmsCode), password login, profile
 * completion, third-party (type 1 / type 2) user info, logout — for the newer "login_register" API
 * and the older MVP "/user/sign_up", "/user/sign_in", "/user/reset" API.
 */
package com.zenteto.stub.backend;

import com.google.gson.JsonObject;
import com.zenteto.stub.backend.Router.Call;
import com.zenteto.stub.backend.Router.Reply;
import com.zenteto.stub.backend.Store.User;

final class LoginApi {
    private LoginApi() {
    }

    static void register(Router r, Store s) {
        // Both stacks call init_device; the old one reads the first-install info from it.
        r.open("POST", "/user/init_device", c -> {
            String deviceId = c.str("deviceId", "unknown");
            s.devices.put(deviceId, c.body);
            JsonObject d = new JsonObject();
            d.addProperty("showLicense", true);
            d.addProperty("cdnDomain", s.base);
            d.addProperty("agreementUrl", s.base + "h5/#/prompt/userAgreement");
            d.addProperty("privacyPolicyUrl", s.base + "h5/#/prompt/privacy");
            return Reply.ok(d);
        });

        r.open("POST", "/login_register/verification_phone", c -> {
            String phone = c.str("phone");
            if (!Store.validPhone(phone)) return Reply.bad("请输入正确的手机号");
            boolean exists = s.userByPhone(phone) != null;
            if (!exists) {
                // The code screen opens at once for a new phone: the server sends the first SMS.
                s.issueCode("register", phone);
            }
            return Reply.ok("exists", exists);
        });

        r.open("POST", "/login_register/send_register_sms", c -> {
            String phone = c.str("phone");
            if (!Store.validPhone(phone)) return Reply.bad("请输入正确的手机号");
            if (s.userByPhone(phone) != null) return Reply.bad("该手机号已注册");
            s.issueCode("register", phone);
            return Reply.ok();
        });

        r.open("POST", "/login_register/validate_register_captcha", c -> {
            String phone = c.str("phone");
            if (!s.checkCode("register", phone, c.str("captcha"))) return Reply.bad("验证码错误");
            s.verifiedPhones.add(phone);
            return Reply.ok(registerInfo(s, null));
        });

        r.open("POST", "/login_register/phone_login", c -> passwordLogin(s, c));

        r.open("POST", "/login_register/send_retrieve_password_sms", c -> sendResetCode(s, c.str("phone")));
        r.open("POST", "/user/reset/get_captcha", c -> sendResetCode(s, c.str("phone")));

        r.open("POST", "/login_register/validate_retrieve_password_captcha", c -> checkResetCode(s, c));
        r.open("POST", "/user/reset/verify_captcha", c -> checkResetCode(s, c));

        r.open("POST", "/login_register/retrieve_password", c -> resetPassword(s, c));
        r.open("POST", "/user/reset/confirm", c -> resetPassword(s, c));

        r.open("POST", "/login_register/improve_information", c -> {
            int signUpType = c.integer("signUpType", 0);
            String nickname = c.str("nickname", "").trim();
            int gender = c.integer("gender", 0);
            if (nickname.isEmpty()) return Reply.bad("请填写昵称");
            if (gender != 1 && gender != 2) return Reply.bad("请选择性别");
            User u;
            if (signUpType == 1 || signUpType == 2) {
                String openId = c.str("openId");
                JsonObject pending = openId == null ? null : s.pendingThird.get(openId);
                if (pending == null) return Reply.bad("第三方授权已失效，请重新登录");
                if (s.userByOpenId(openId) != null) return Reply.bad("该账号已注册");
                u = s.newUser();
                if (signUpType == 1) {
                    u.wechatOpenId = openId;
                    u.wechatNickname = c.str("openNickname");
                } else {
                    u.qqOpenId = openId;
                    u.qqNickname = c.str("openNickname");
                }
                s.pendingThird.remove(openId);
            } else {
                String phone = c.str("phone");
                if (phone == null || !s.verifiedPhones.contains(phone)) return Reply.bad("请先验证手机号");
                if (s.userByPhone(phone) != null) return Reply.bad("该手机号已注册");
                u = s.newUser();
                u.phone = phone;
                s.verifiedPhones.remove(phone);
            }
            u.nickname = nickname;
            u.gender = gender;
            u.birthday = c.str("birthday", "");
            u.avatar = c.str("avatar", "");
            u.invitedCode = c.str("invitedCode");
            s.toIm(u);
            s.login(u);
            return Reply.ok(s.loginJson(u));
        });

        r.open("POST", "/user/get_third_userinfo", c -> {
            String type = c.str("type", "");
            boolean qq = type.startsWith("2");
            String openId = c.str("openId");
            if (!qq && openId == null && c.str("thirdCode") != null) {
                // A type-1 auth code stands for the account here: the same code is the same user.
                openId = "wx_" + c.str("thirdCode");
            }
            if (openId == null || openId.isEmpty()) return Reply.bad("第三方授权失败");
            User known = s.userByOpenId(openId);
            if (known != null) {
                s.login(known);
                return Reply.ok(s.loginJson(known));
            }
            String tail = openId.length() > 4 ? openId.substring(openId.length() - 4) : openId;
            JsonObject info = registerInfo(s, openId);
            info.addProperty("uid", 0);
            info.addProperty("avatar", s.base + "seed/third_avatar.png");
            info.addProperty("gender", 0);
            info.addProperty(qq ? "qqNickname" : "wechatNickname", "第三方用户" + tail);
            info.addProperty(qq ? "qqOpenId" : "wechatOpenId", openId);
            s.pendingThird.put(openId, info);
            return Reply.ok(info);
        });

        r.open("POST", "/login_register/upload_avatar_fail/{img}", c -> Reply.ok());

        r.open("POST", "/mine/logout/{uid}", c -> {
            User u = s.user(c.var("uid"));
            if (u != null) u.token = null;
            return Reply.ok();
        });

        // ---- the older MVP login API

        r.open("POST", "/user/sign_up", c -> {
            int step = c.integer("wizardStep", 0);
            String phone = c.str("phone");
            if (step == 0) {
                s.agreements.add(c.body);
                return Reply.ok();
            }
            if (step == 1) {
                if (!Store.validPhone(phone)) return Reply.fail(400, 10002, "请输入正确的手机号");
                if (s.userByPhone(phone) != null) return Reply.fail(400, 10001, "该手机号已注册，请使用密码登录");
                s.issueCode("register", phone);
                return Reply.ok();
            }
            if (step == 2) {
                if (!s.checkCode("register", phone, c.str("captcha"))) return Reply.fail(400, 10003, "验证码错误");
                User u = s.userByPhone(phone);
                if (u == null) {
                    u = s.newUser();
                    u.phone = phone;
                }
                s.login(u);
                return Reply.ok(s.loginJson(u));
            }
            // Later steps complete the profile of the user named by uid or token.
            User u = me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            if (c.has("gender") || c.has("sex")) u.gender = c.integer(c.has("gender") ? "gender" : "sex", u.gender);
            if (c.has("nickname") || c.has("nickName")) u.nickname = c.str(c.has("nickname") ? "nickname" : "nickName");
            if (c.has("birthday") || c.has("birth")) u.birthday = c.str(c.has("birthday") ? "birthday" : "birth");
            if (c.has("avatar") || c.has("avatarUrl")) u.avatar = c.str(c.has("avatar") ? "avatar" : "avatarUrl");
            if (c.has("city")) u.city = c.str("city");
            s.toIm(u);
            return Reply.ok(s.loginJson(u));
        });

        r.open("POST", "/user/sign_in", c -> passwordLogin(s, c));

        r.post("/user/set_user_password", c -> {
            User u = me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            String pw = c.str("password");
            if (pw == null || pw.isEmpty()) return Reply.bad("请输入密码");
            u.passwordMd5 = asMd5(pw);
            return Reply.ok();
        });

        r.post("/user/bind_third_info", c -> {
            User u = me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            String openId = c.str("openId");
            if (openId == null && c.str("thirdCode") != null) openId = "wx_" + c.str("thirdCode");
            if (openId == null) return Reply.bad("授权失败");
            User other = s.userByOpenId(openId);
            if (other != null && other != u) return Reply.bad("该账号已绑定其他用户");
            if (c.str("type", "1").startsWith("2")) u.qqOpenId = openId;
            else u.wechatOpenId = openId;
            return Reply.ok();
        });

        r.post("/user/unbind_third_info", c -> {
            User u = me(s, c);
            if (u == null) return Reply.bad("用户不存在");
            if (c.str("type", "1").startsWith("2")) u.qqOpenId = null;
            else u.wechatOpenId = null;
            return Reply.ok();
        });
    }

    /** The register-screen info: upload token, nickname picks and the leave prompt. */
    private static JsonObject registerInfo(Store s, String openId) {
        JsonObject d = new JsonObject();
        d.addProperty("result", true);
        d.addProperty("uploadToken", s.uploadToken());
        d.add("maleNicknames", s.maleNicknames);
        d.add("famaleNicknames", s.femaleNicknames);
        d.addProperty("title", Store.str(s.texts, "registerTitle"));
        d.addProperty("text", Store.str(s.texts, "registerText"));
        return d;
    }

    private static Reply passwordLogin(Store s, Call c) {
        String phone = c.str("phone");
        if (phone == null || phone.isEmpty()) return Reply.bad("请输入手机号");
        User u = s.userByPhone(phone);
        if (u == null) return Reply.fail(400, 10005, "该手机号未注册");
        String pw = c.str("password");
        if (u.passwordMd5 == null || pw == null || !u.passwordMd5.equalsIgnoreCase(asMd5(pw)) && !u.passwordMd5.equals(Store.md5(pw))) {
            return Reply.fail(400, 10004, "密码错误");
        }
        s.login(u);
        return Reply.ok(s.loginJson(u));
    }

    private static Reply sendResetCode(Store s, String phone) {
        if (!Store.validPhone(phone)) return Reply.bad("请输入正确的手机号");
        if (s.userByPhone(phone) == null) return Reply.bad("该手机号未注册");
        s.issueCode("reset", phone);
        return Reply.ok();
    }

    private static Reply checkResetCode(Store s, Call c) {
        String phone = c.str("phone");
        if (!s.checkCode("reset", phone, c.str("captcha"))) return Reply.bad("验证码错误");
        String token = s.newSecret();
        s.resetTokens.put(phone, token);
        return Reply.ok("resetPasswordToken", token);
    }

    private static Reply resetPassword(Store s, Call c) {
        String phone = c.str("phone");
        User u = s.userByPhone(phone);
        if (u == null) return Reply.bad("该手机号未注册");
        String token = c.str("resetPasswordToken");
        boolean allowed = token != null ? token.equals(s.resetTokens.get(phone)) : s.checkCode("reset", phone, c.str("captcha"));
        if (!allowed) return Reply.bad("验证已失效，请重新获取验证码");
        String pw = c.str("password");
        if (pw == null || pw.isEmpty()) return Reply.bad("请输入密码");
        if (c.has("confirmPassword") && !pw.equals(c.str("confirmPassword"))) return Reply.bad("两次输入的密码不一致");
        u.passwordMd5 = asMd5(pw);
        s.resetTokens.remove(phone);
        s.codes.remove("reset:" + phone);
        s.login(u);
        return Reply.ok(s.loginJson(u));
    }

    /** The app sends passwords as MD5 hex; anything else is hashed here. */
    static String asMd5(String pw) {
        return pw.matches("[0-9a-fA-F]{32}") ? pw.toLowerCase() : Store.md5(pw);
    }

    /** The acting user: from the token header, else "uid" in the body or path. */
    static User me(Store s, Call c) {
        String token = c.header("token");
        if (token != null && !token.isEmpty()) {
            User u = s.userByToken(token);
            if (u != null) return u;
        }
        int uid = c.integer("uid", 0);
        if (uid == 0) uid = c.integer("operationUserId", 0);
        if (uid == 0) uid = c.var("uid");
        if (uid == 0) uid = c.var("userId");
        return s.user(uid);
    }
}
