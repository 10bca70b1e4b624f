/*
 * Lists five operation kinds; the constructor ignores its label, so the labels are not stored.
 */
package com.selmenix.app.bean.teachstate_detail;

/**
 * 教师问学特殊操作
 */
public enum TeacherAskLearnType {
    COMMITQUESTION("提交学问"), ASWERLIST("学问列表"), ASKLEARNFAVOR("学问点赞"), PAYCOURSE("购买学问"), ARTICALFAVOR("文章喜欢");

    TeacherAskLearnType(String name) {
    }
}
