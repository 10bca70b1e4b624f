package com.selmenix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 替身服务器的 user/*：登录、注册、验证码、密码、绑定手机、个人资料、收货地址
 * 密码在内存里存 MD5：登录时应用发送 MD5，其余接口发送明文，由服务器算 MD5
 */
class Users {

    static void register() {
        for (JsonElement user : StubServer.data.list("users")) {
            JsonObject u = user.getAsJsonObject();
            u.addProperty("password", md5(u.get("password").getAsString()));
        }
        StubServer.openRoute("user/signin", Users::signin);
    }

    private static Object signin(Req req) {
        String username = req.need("username", "请输入手机号");
        JsonObject user = byMobile(username);
        if (user == null || !req.get("password", "").equalsIgnoreCase(user.get("password").getAsString())) {
            throw new StubServer.Fail(3, "手机号或密码错误");
        }
        return loginResult(user);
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

    /** 应答里的用户：不带密码 */
    static JsonObject view(JsonObject user) {
        JsonObject view = Data.copy(user);
        view.remove("password");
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
