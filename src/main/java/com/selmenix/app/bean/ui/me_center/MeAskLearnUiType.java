/*
 * Three constants label my ask-and-learn screen actions: delete, questions, listened.
 */
package com.selmenix.app.bean.ui.me_center;

public enum MeAskLearnUiType {
    DELETE("删除"),
    QUESTIONLIST("问题列表"),
    HEARDLIST("收听列表");

    MeAskLearnUiType(String typeIntro){

    }
}
