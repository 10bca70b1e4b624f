package com.selmenix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 替身服务器的 trainer/*：名师、标签、关注
 */
class Trainers {

    static void register() {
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
                && !q.get("resource").isJsonNull()).size());
        return view;
    }

    static JsonObject view(int id, JsonObject user) {
        JsonObject trainer = StubServer.data.find("trainers", id);
        return trainer == null ? null : view(trainer, user);
    }
}
