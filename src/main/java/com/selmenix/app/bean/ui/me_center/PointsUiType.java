/*
 * Three constants label points-screen actions: redeem, daily tasks, points history.
 */
package com.selmenix.app.bean.ui.me_center;

public enum PointsUiType {
    CHANGEPIONTS("立即兑换"),DAYLYTASK("日常任务"),PIONTDETAIL("积分明细");
    PointsUiType(String typeIntro){

    }
}
