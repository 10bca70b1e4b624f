package com.selmenix.stub;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * 替身服务器的其余接口：意见反馈（user/feedback）、应用升级检查（app/check_update）、活动专区（activity/activities）、
 * 网页（app/link：常见问题、积分说明、奇迹币说明、关于我们）
 * 反馈记在内存的 feedbacks 里；版本、活动和网页取自 data.json 的 appVersions、activities、pages
 */
class Misc {

    static void register() {
        StubServer.route("user/feedback", Misc::feedback);
        // 升级检查是应用直接用 OkHttp 发的 GET，不带会话
        StubServer.openRoute("app/check_update", Misc::checkUpdate);
        StubServer.route("activity/activities", Misc::activities);
        // 网页由 WebView 打开，地址里的会话是字面的 "sessionid"，不查会话
        StubServer.rawRoute("1/app/link", Misc::page);
    }

    /** 网页：pages 里这个 id 的 HTML，没有时 404 */
    private static MockResponse page(Req req) {
        JsonObject page = StubServer.data.find("pages", req.get("id"));
        return page == null ? new MockResponse().setResponseCode(404)
                : new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page.get("html").getAsString());
    }

    /** 收下一条意见反馈 */
    private static Object feedback(Req req) {
        String content = req.need("content", "请输入您的意见或建议").trim();
        if (content.isEmpty()) {
            throw new StubServer.Fail("请输入您的意见或建议");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", StubServer.data.nextId("feedbacks"));
        feedback.add("userId", req.user().get("id"));
        feedback.addProperty("content", content);
        feedback.addProperty("createdAt", Data.now());
        StubServer.data.list("feedbacks").add(feedback);
        return "ok";
    }

    /** 该应用比请求里的 version 新的最新版本（版本号、更新说明、安装包、是否强制）；已是最新时 result 为 null */
    private static Object checkUpdate(Req req) {
        String appId = req.need("appId", "缺少应用标识");
        List<JsonObject> versions = StubServer.data.where("appVersions", v -> appId.equals(v.get("appId").getAsString()));
        if (versions.isEmpty()) {
            throw new StubServer.Fail("没有这个应用");
        }
        JsonObject newest = versions.stream()
                .max(Comparator.comparing(v -> v.get("version").getAsString(), Misc::compareVersions)).get();
        if (compareVersions(newest.get("version").getAsString(), req.get("version", "0")) <= 0) {
            return null;
        }
        JsonObject answer = Data.copy(newest);
        answer.remove("id");
        answer.remove("appId");
        return answer;
    }

    /** 按点分的数字比较两个版本号，如 1.10 比 1.9 新 */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 活动列表：type 2 全部活动，type 1 正在进行（报名中、预约中）；开始时间新的在前，按 marker、limit 分页 */
    private static Object activities(Req req) {
        int type = req.getInt("type", 2);
        if (type != 1 && type != 2) {
            throw new StubServer.Fail("没有这类活动");
        }
        List<JsonObject> found = StubServer.data.where("activities", a -> type == 2 || a.get("state").getAsInt() != 3);
        found.sort(Comparator.comparing((JsonObject a) -> a.get("startAt").getAsString()).reversed());
        return Data.page(found, req, "list");
    }
}
