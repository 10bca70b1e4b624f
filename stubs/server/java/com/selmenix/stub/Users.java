package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 替身服务器的 user/*：登录、注册、验证码、密码、绑定手机、个人资料、收货地址
 * 密码在内存里存 MD5。应用发送的密码：登录、注册发 MD5；重设密码、修改密码（新旧密码）发明文，由服务器算 MD5
 */
class Users {

    // 会话号 -> 用验证码登录时用掉的验证码（忘记密码：随后 user/passwd 带着它重设密码）
    private static final Map<String, String> resetCodes = new HashMap<>();

    static void register() {
        for (JsonElement user : StubServer.data.list("users")) {
            JsonObject u = user.getAsJsonObject();
            u.addProperty("password", md5(u.get("password").getAsString()));
        }
        StubServer.openRoute("user/signin", Users::signin);
        StubServer.openRoute("user/send_signin_code", Users::sendSigninCode);
        StubServer.openRoute("user/send_signup_code", Users::sendSignupCode);
        StubServer.openRoute("user/signup", Users::signup);
        StubServer.route("user/passwd", Users::passwd);
        StubServer.route("user/send_linkmobile_code", Users::sendLinkmobileCode);
        StubServer.route("user/link_mobile", Users::linkMobile);
        StubServer.route("user/profile", req -> view(req.user()));
        StubServer.route("user/delivery_addresses", req -> req.user().getAsJsonArray("addresses"));
        StubServer.route("user/update_default_delivery_address", Users::updateDefaultAddress);
        StubServer.route("user/save_delivery_address", Users::saveAddress);
        StubServer.route("user/remove_delivery_address", Users::removeAddress);
    }

    /** 登录：手机号+密码（MD5），手机号+验证码，或微信授权码 */
    private static Object signin(Req req) {
        if (req.get("wx") != null) {
            // 微信授权码只有微信的服务器能换成用户，这里拿不到
            throw new StubServer.Fail("微信登录暂不可用");
        }
        String username = req.need("username", "请输入手机号");
        JsonObject user = byMobile(username);
        String vcode = req.get("vcode");
        if (vcode != null) {
            if (user == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            StubServer.checkCode(username, vcode);
            JsonObject result = loginResult(user);
            resetCodes.put(result.getAsJsonObject("session").get("id").getAsString(), vcode);
            return result;
        }
        if (user == null || !req.get("password", "").equalsIgnoreCase(user.get("password").getAsString())) {
            throw new StubServer.Fail(3, "手机号或密码错误");
        }
        return loginResult(user);
    }

    private static Object sendSigninCode(Req req) {
        String username = mobile(req, "username");
        if (byMobile(username) == null) {
            throw new StubServer.Fail("该手机号未注册");
        }
        StubServer.sendCode(username);
        return "验证码已发送";
    }

    private static Object sendSignupCode(Req req) {
        String username = mobile(req, "username");
        if (byMobile(username) != null) {
            throw new StubServer.Fail("该手机号已注册");
        }
        StubServer.sendCode(username);
        return "验证码已发送";
    }

    /** 注册：新用户（没有奇迹币、积分和购买），注册后即登录 */
    private static Object signup(Req req) {
        String username = mobile(req, "username");
        String password = req.need("password", "请输入密码");
        if (byMobile(username) != null) {
            throw new StubServer.Fail("该手机号已注册");
        }
        StubServer.checkCode(username, req.get("vcode"));
        JsonObject user = new JsonObject();
        user.addProperty("id", StubServer.data.nextId("users"));
        user.addProperty("mobile", username);
        user.addProperty("password", password.toLowerCase());
        user.addProperty("nick", "用户" + username.substring(username.length() - 4));
        user.addProperty("avatar", "");
        user.addProperty("gender", 0);
        user.addProperty("birth", "");
        user.addProperty("coin", 0);
        user.addProperty("point", 0);
        user.add("follows", new JsonArray());
        user.add("interests", new JsonArray());
        user.add("purchases", new JsonArray());
        user.add("addresses", new JsonArray());
        StubServer.data.list("users").add(user);
        return loginResult(user);
    }

    /** 改密码：带原密码（修改密码），或带验证码（忘记密码，本会话用这个验证码登录过）；密码为明文 */
    private static Object passwd(Req req) {
        JsonObject user = req.user();
        String password = req.need("password", "请输入新密码");
        String oldPassword = req.get("oldPassword");
        if (oldPassword != null) {
            if (!md5(oldPassword).equals(user.get("password").getAsString())) {
                throw new StubServer.Fail("原密码错误");
            }
            user.addProperty("password", md5(password));
            return "密码修改成功";
        }
        String vcode = req.need("vcode", "请输入验证码");
        if (!vcode.equals(resetCodes.get(req.session()))) {
            throw new StubServer.Fail("验证码错误");
        }
        resetCodes.remove(req.session());
        user.addProperty("password", md5(password));
        return "密码已重置";
    }

    private static Object sendLinkmobileCode(Req req) {
        String mobile = mobile(req, "mobile");
        free(mobile, req.user());
        StubServer.sendCode(mobile);
        return "验证码已发送";
    }

    private static Object linkMobile(Req req) {
        JsonObject user = req.user();
        String mobile = mobile(req, "mobile");
        free(mobile, user);
        StubServer.checkCode(mobile, req.get("vcode"));
        user.addProperty("mobile", mobile);
        return "绑定成功";
    }

    /** 手机号没有被绑定（包括已是本人的） */
    private static void free(String mobile, JsonObject user) {
        JsonObject owner = byMobile(mobile);
        if (owner == user) {
            throw new StubServer.Fail("已绑定该手机号");
        }
        if (owner != null) {
            throw new StubServer.Fail("该手机号已被其他账号绑定");
        }
    }

    private static Object updateDefaultAddress(Req req) {
        JsonArray addresses = req.user().getAsJsonArray("addresses");
        JsonObject chosen = address(addresses, req.need("id", "请选择地址"));
        for (JsonElement address : addresses) {
            address.getAsJsonObject().addProperty("defaults", address == chosen ? 1 : 0);
        }
        return "已设为默认地址";
    }

    /** 用户的某个收货地址，没有时出错 */
    private static JsonObject address(JsonArray addresses, String id) {
        for (JsonElement address : addresses) {
            if (address.getAsJsonObject().get("id").getAsString().equals(id)) {
                return address.getAsJsonObject();
            }
        }
        throw new StubServer.Fail("地址不存在");
    }

    /**
     * 新建（没有 id）或修改（带 id）收货地址：收货人、手机号（区号 code，86 为 11 位的 1 开头号码）、详细地址；
     * 用户的第一个地址就是默认地址
     */
    private static Object saveAddress(Req req) {
        JsonArray addresses = req.user().getAsJsonArray("addresses");
        String name = req.need("name", "请输入收货人姓名");
        String mobile = req.need("mobile", "请输入手机号码");
        String detail = req.need("detail", "请输入详细地址");
        if (!mobile.matches("86".equals(req.get("code", "86")) ? "1\\d{10}" : "\\d{5,15}")) {
            throw new StubServer.Fail("手机号码格式不正确");
        }
        JsonObject address;
        if (req.get("id", "").isEmpty()) {
            int id = 0;
            for (JsonElement a : addresses) {
                id = Math.max(id, a.getAsJsonObject().get("id").getAsInt());
            }
            address = new JsonObject();
            address.addProperty("id", id + 1);
            address.addProperty("defaults", addresses.size() == 0 ? 1 : 0);
            addresses.add(address);
        } else {
            address = address(addresses, req.get("id"));
        }
        address.addProperty("name", name);
        address.addProperty("mobile", mobile);
        address.addProperty("detail", detail);
        address.addProperty("code", req.get("code", "86"));
        return "保存成功";
    }

    private static Object removeAddress(Req req) {
        JsonArray addresses = req.user().getAsJsonArray("addresses");
        addresses.remove(address(addresses, req.need("id", "请选择地址")));
        return "删除成功";
    }

    /** 区号-手机号，如 86-13800000001 */
    private static String mobile(Req req, String name) {
        String mobile = req.need(name, "请输入手机号码");
        if (!mobile.matches("\\d+-\\d{5,}")) {
            throw new StubServer.Fail("请输入正确的手机号码");
        }
        return mobile;
    }

    static JsonObject byMobile(String mobile) {
        for (JsonElement user : StubServer.data.list("users")) {
            if (user.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** 登录结果 {user, session}：新的会话 */
    static JsonObject loginResult(JsonObject user) {
        int id = user.get("id").getAsInt();
        JsonObject session = new JsonObject();
        session.addProperty("id", StubServer.newSession(id));
        session.addProperty("userId", id);
        JsonObject result = new JsonObject();
        result.add("user", view(user));
        result.add("session", session);
        return result;
    }

    /** 应答里的用户：不带密码和收货地址 */
    static JsonObject view(JsonObject user) {
        JsonObject view = Data.copy(user);
        view.remove("password");
        view.remove("addresses");
        return view;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
