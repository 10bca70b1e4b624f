package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 替身服务器的 trainer/*：名师、标签、关注
 * 关注记在用户的 follows（讲师 id）里；粉丝数由所有用户的 follows 算出
 */
class Trainers {

    static void register() {
        StubServer.route("trainer/tags", Trainers::tags);
        StubServer.route("trainer/find_all", Trainers::findAll);
        StubServer.route("trainer/find_by_tag", Trainers::findByTag);
        StubServer.route("trainer/trainer", Trainers::trainer);
        StubServer.route("trainer/follow", Trainers::follow);
        StubServer.route("trainer/follows", Trainers::follows);
        StubServer.route("trainer/find_recommended", Trainers::findRecommended);
        StubServer.route("trainer/share", Trainers::share);
    }

    /** 名师堂的标签 */
    private static Object tags(Req req) {
        return StubServer.data.list("trainerTags");
    }

    /** 全部讲师，粉丝多的在前 */
    private static Object findAll(Req req) {
        return page(StubServer.data.where("trainers", t -> true), req);
    }

    /** 某个标签下的讲师 */
    private static Object findByTag(Req req) {
        JsonPrimitive tagId = new JsonPrimitive(req.getInt("tagId", 0));
        return page(StubServer.data.where("trainers", t -> t.getAsJsonArray("tagIds").contains(tagId)), req);
    }

    /** 讲师主页的头部和简介 */
    private static Object trainer(Req req) {
        JsonObject trainer = StubServer.data.get("trainers", req.need("id", "缺少讲师"), "讲师不存在");
        JsonObject result = new JsonObject();
        result.add("trainer", view(trainer, req.user()));
        return result;
    }

    /** 关注（cancel=0）或取消关注（cancel=1） */
    private static Object follow(Req req) {
        JsonObject trainer = StubServer.data.get("trainers", req.need("id", "缺少讲师"), "讲师不存在");
        JsonArray follows = req.user().getAsJsonArray("follows");
        follows.remove(trainer.get("id"));
        if (req.getInt("cancel", 0) == 0) {
            follows.add(trainer.get("id"));
        }
        return "success";
    }

    /** 我关注的讲师，后关注的在前 */
    private static Object follows(Req req) {
        JsonObject user = req.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("follows")) {
            JsonObject trainer = StubServer.data.find("trainers", id.getAsInt());
            if (trainer != null) {
                list.add(0, view(trainer, user));
            }
        }
        return Data.page(list, req, "list");
    }

    /** 推荐的讲师：还没关注的，粉丝多的在前 */
    private static Object findRecommended(Req req) {
        JsonArray follows = req.user().getAsJsonArray("follows");
        return page(StubServer.data.where("trainers", t -> !follows.contains(t.get("id"))), req);
    }

    /** 分享讲师主页的链接 */
    private static Object share(Req req) {
        JsonObject trainer = StubServer.data.get("trainers", req.need("id", "缺少讲师"), "讲师不存在");
        JsonObject share = new JsonObject();
        share.addProperty("url", "https://www.app.example/trainer/" + trainer.get("id").getAsInt());
        share.addProperty("title", trainer.get("name").getAsString());
        share.addProperty("img", trainer.get("avatar").getAsString());
        share.addProperty("desc", trainer.get("title").getAsString());
        return share;
    }

    /** 讲师列表的一页：粉丝多的在前，同样多时按 id */
    private static JsonObject page(List<JsonObject> trainers, Req req) {
        JsonObject user = req.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject trainer : trainers) {
            list.add(view(trainer, user));
        }
        list.sort(Comparator.comparingInt((JsonObject t) -> -t.get("fansNum").getAsInt())
                .thenComparingInt(t -> t.get("id").getAsInt()));
        return Data.page(list, req, "list");
    }

    /** 应答里的讲师：followed（user 是否关注）、粉丝数、课程数、回答数由数据算出 */
    static JsonObject view(JsonObject trainer, JsonObject user) {
        JsonObject view = Data.copy(trainer);
        int id = trainer.get("id").getAsInt();
        int fans = 0;
        for (JsonElement u : StubServer.data.list("users")) {
            if (u.getAsJsonObject().getAsJsonArray("follows").contains(trainer.get("id"))) {
                fans++;
            }
        }
        view.addProperty("followed", user != null && user.getAsJsonArray("follows").contains(trainer.get("id")) ? 1 : 0);
        view.addProperty("fansNum", fans);
        view.addProperty("followerNum", fans);
        view.addProperty("courseNum", StubServer.data.where("courses", c -> c.get("trainerId").getAsInt() == id).size());
        view.addProperty("answerNum", StubServer.data.where("questions", q -> q.get("trainerId").getAsInt() == id
                && !q.get("resource").isJsonNull() && q.get("privacy").getAsInt() == 1).size());
        return view;
    }

    static JsonObject view(int id, JsonObject user) {
        JsonObject trainer = StubServer.data.find("trainers", id);
        return trainer == null ? null : view(trainer, user);
    }
}
