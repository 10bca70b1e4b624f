package com.selmenix.stub;

import com.google.gson.JsonObject;

/**
 * 替身服务器的 live/*：直播
 */
class Lives {

    static void register() {
    }

    /** 应答里的直播：带上讲师 */
    static JsonObject view(JsonObject live, JsonObject user) {
        JsonObject view = Data.copy(live);
        view.add("trainer", Trainers.view(live.get("trainerId").getAsInt(), user));
        return view;
    }
}
