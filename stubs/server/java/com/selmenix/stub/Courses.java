package com.selmenix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 替身服务器的 course/*：课程、章节、听课区、商城
 */
class Courses {

    static void register() {
    }

    /** 应答里的课程：带上讲师、章节数 */
    static JsonObject view(JsonObject course, JsonObject user) {
        JsonObject view = Data.copy(course);
        view.add("trainer", Trainers.view(course.get("trainerId").getAsInt(), user));
        view.addProperty("chapterNum", course.getAsJsonArray("chapters").size());
        return view;
    }

    /** 用户是否已拥有课程：免费课程，或已购买 */
    static boolean owned(JsonObject course, JsonObject user) {
        return course.get("price").getAsDouble() == 0
                || user != null && user.getAsJsonArray("purchases").contains(course.get("id"));
    }

    /** 所有课程里 id 为 partId 的小节，没有时为 null */
    static JsonObject part(String partId) {
        for (JsonElement course : StubServer.data.list("courses")) {
            for (JsonElement chapter : course.getAsJsonObject().getAsJsonArray("chapters")) {
                for (JsonElement part : chapter.getAsJsonObject().getAsJsonArray("parts")) {
                    if (part.getAsJsonObject().get("id").getAsString().equals(partId)) {
                        return part.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }
}
