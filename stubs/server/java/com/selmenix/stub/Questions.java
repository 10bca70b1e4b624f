package com.selmenix.stub;

import com.google.gson.JsonObject;

/**
 * 替身服务器的 question/*：学问、提问、偷听
 */
class Questions {

    static void register() {
    }

    /** 应答里的问题：带上讲师和提问的用户；paid 为 user 能否听这个回答（提问人、买过的、免费的） */
    static JsonObject view(JsonObject question, JsonObject user) {
        JsonObject view = Data.copy(question);
        view.add("trainer", Trainers.view(question.get("trainerId").getAsInt(), user));
        JsonObject asker = StubServer.data.find("users", question.get("userId").getAsInt());
        view.add("user", asker == null ? null : Users.view(asker));
        boolean paid = question.get("coin").getAsInt() == 0
                || user != null && question.getAsJsonArray("buyers").contains(user.get("id"));
        view.addProperty("paid", paid ? 1 : 0);
        view.addProperty("favored", user != null && question.getAsJsonArray("favors").contains(user.get("id")) ? 1 : 0);
        view.remove("buyers");
        view.remove("favors");
        return view;
    }
}
