/*
 * Maps push message type codes to the Chinese action text used for notification content. A static
 * HashMap is filled lazily on the first lookup. A type with no entry returns null, which callers
 * must handle.
 */
package com.selmenix.app.ui.activity.message;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 推送消息类型 转换为 显示的标题类型
 */
public class MsgConvert {

    private static Map<String, String> typeNameMap = new HashMap<>();

    /**
     * 消息类型对应的标题类型，没有对应时返回 null
     *
     * @param type 消息类型 如 article_feed
     * @return 如 “发表了文章”
     */
    public static String getTypeNameMap(String type) {
        // An empty map is the not-yet-filled signal. After one fill it holds six entries and is
        // never cleared, so filling runs once.
        if (typeNameMap.size() == 0) {
            initTypeNameMap();
        }
        return typeNameMap.get(type);
    }

    private static void initTypeNameMap() {
        typeNameMap.put("article_feed", "发表了文章");
        typeNameMap.put("live_feed", "发布了直播");
        typeNameMap.put("live_remind", "直播即将开始");
        typeNameMap.put("coupon", "恭喜您获得一张优惠券");
        typeNameMap.put("question_feed", "向你提了一个问题");
        typeNameMap.put("question_answer", "回复了你的问题");
    }
}
