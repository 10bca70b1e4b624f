package com.selmenix.app.type;

/**
 * 学问首页列表条目类型（值即 LearnAdapter 的 itemViewType）
 */
public enum LEARNASKTYPE {
    HEADER(0),      // 头部广告
    TEAHCERLIST(1), // 推荐讲师
    ANSWERLIST(2),  // 精选回答
    TEXTDES(3);     // 标题描述

    private int type;

    LEARNASKTYPE(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
