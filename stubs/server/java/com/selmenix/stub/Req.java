package com.selmenix.stub;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * 替身服务器收到的一个请求：路径（如 "user/signin"）、查询参数和表单字段、会话
 */
class Req {

    final String method;
    final String path;
    final RecordedRequest request;
    // 查询参数和表单字段
    final Map<String, String> params = new LinkedHashMap<>();

    Req(RecordedRequest request) {
        this.request = request;
        this.method = request.getMethod();
        String full = request.getPath();
        int query = full.indexOf('?');
        String path = query < 0 ? full : full.substring(0, query);
        this.path = path.startsWith("/1/") ? path.substring(3) : path.substring(1);
        if (query >= 0) {
            parse(full.substring(query + 1));
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(request.getBody().clone().readUtf8());
        }
    }

    private void parse(String pairs) {
        for (String pair : pairs.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 参数的值，没有时为 null */
    String get(String name) {
        return params.get(name);
    }

    /** 参数的值，没有或为空时为 def */
    String get(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    int getInt(String name, int def) {
        String value = get(name, null);
        if (value == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 必须有的参数，没有或为空时以 msg 出错 */
    String need(String name, String msg) {
        String value = get(name, null);
        if (value == null) {
            throw new StubServer.Fail(msg);
        }
        return value;
    }

    /** 会话号 */
    String session() {
        return request.getHeader("x-user-sess");
    }

    /** 本会话的用户；不是本服务器发出的会话时以 code 5 出错 */
    JsonObject user() {
        Integer id = StubServer.sessionUser(session());
        if (id == null) {
            throw new StubServer.Fail(5, "登录已失效，请重新登录");
        }
        return StubServer.data.find("users", id);
    }

    int userId() {
        return user().get("id").getAsInt();
    }
}
