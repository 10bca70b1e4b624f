/*
 * Three constants label the ask-and-learn screen's actions: follow, list, search.
 */
package com.selmenix.app.bean.ui.me_center;

public enum AskLearnUiType {

    ADDATTENTION("添加关注"),
    ASKLEARNLIST("问学列表"),
    SEARCHLIST("搜索列表");

    AskLearnUiType(String typeIntro){

    }
}
