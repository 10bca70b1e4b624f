/*
 * Holder for one int setting, questionMinCoin, which reads 0 until set.
 */
package com.selmenix.app.bean.net;

public class SettingsBean{

    private int questionMinCoin;

    public int getQuestionMinCoin() {
        return questionMinCoin;
    }

    public void setQuestionMinCoin(int questionMinCoin) {
        this.questionMinCoin = questionMinCoin;
    }
}
