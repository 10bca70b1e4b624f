package com.selmenix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 替身服务器的 live/*：直播
 * state 1 预告、2 直播中、3 回放；reminds 是让开播时提醒的用户
 */
class Lives {

    static void register() {
        StubServer.route("live/lives_of_trainer", Lives::livesOfTrainer);
        StubServer.route("live/remind", Lives::remind);
    }

    /** 讲师主页的直播：新开始的在前 */
    private static Object livesOfTrainer(Req req) {
        JsonObject user = req.user();
        int trainerId = req.getInt("trainerId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : StubServer.data.where("lives", l -> l.get("trainerId").getAsInt() == trainerId)) {
            list.add(view(live, user));
        }
        list.sort(Comparator.comparing((JsonObject l) -> l.get("startAt").getAsString()).reversed());
        return Data.page(list, req, "list");
    }

    /** 开播提醒（cancel=0）或取消提醒（cancel=1），只对预告中的直播 */
    private static Object remind(Req req) {
        JsonObject live = StubServer.data.get("lives", req.need("liveId", "缺少直播"), "直播不存在");
        JsonObject user = req.user();
        JsonArray reminds = reminds(live);
        reminds.remove(user.get("id"));
        if (req.getInt("cancel", 0) == 0) {
            if (live.get("state").getAsInt() != 1) {
                throw new StubServer.Fail("直播已经开始，不能再设提醒");
            }
            reminds.add(user.get("id"));
        }
        return "success";
    }

    private static JsonArray reminds(JsonObject live) {
        if (!live.has("reminds")) {
            live.add("reminds", new JsonArray());
        }
        return live.getAsJsonArray("reminds");
    }

    /** 应答里的直播：带上讲师；remind 为 user 是否设了开播提醒 */
    static JsonObject view(JsonObject live, JsonObject user) {
        JsonObject view = Data.copy(live);
        view.add("trainer", Trainers.view(live.get("trainerId").getAsInt(), user));
        view.addProperty("remind", user != null && reminds(live).contains(user.get("id")) ? 1 : 0);
        view.remove("reminds");
        return view;
    }
}
