/*
 * Holds the integer codes that observable nodes and services hand to observers to say what
 * changed. Codes are grouped by feature in blocks of thousands, and related request codes step by
 * hundreds inside a block. For example, the login block is 2000, and its requests are 2100 and
 * 2200. Observers can only tell two events apart when their codes differ, so a new code should
 * take an unused value inside its feature's block.
 */
package com.selmenix.app.observe.base_observe;

public class ConstObserver {


    // 验证码获取code
    public static final int OBSERVER_ACTION_CODE_LOGIN = 2000;

    /**
     * Request code in the 2000 login block, for a change of login status.
     */
    public static final int OBSERVER_REQUEST_CODE_LOGIN_STATUS_CHANGED = 2100;

    /**
     * Request code in the login block, tied to getting user info.
     */
    public static final int OBSERVER_REQUEST_CODE_LOGIN_GET_USERINFO = 2200;



    // 日历
    public static final int OBSERVER_ACTION_CALENDER = 3000;
    // 以前的课程
    public static final int OBSERVER_REQUEST_CALENDER_REMOVE = 3100;
    // 新添加课程
    public static final int OBSERVER_REQUEST_CALENDER_ADD = 3200;
    // 上一个月
    public static final int OBSERVER_REQUEST_CALENDER_MOVE_BACK = 3300;
    // 下一个月
    public static final int OBSERVER_REQUEST_CALENDER_MOVE_NEXT = 3400;

    // 数据库
    public static final int OBSERVER_ACTION_CODE_DATABASE = 3500;


    //修改头像
    public static final int OBSERVER_ACTION_CODE_AVATER = 4000;




    // 数量
    public static final int OBSERVER_ACTION_COUNT = 4000;

    /**
     * Request code in the count block for the shopping cart count.
     */
    public static final int OBSERVER_REQUEST_COUNT_SHOPCART = 4100;
    /**
     * Request code in the count block for the message count.
     */
    public static final int OBSERVER_REQUEST_COUNT_MSG = 4200;



    public static final int OBSERVER_BOTTOM_PLAY = 4396;
    public static final int OBSERVER_BOTTOM_TIMER = 4396;


    // 消息
    public static final int OBSERVER_ACTION_CODE_MSG = 5000;
    // 读取消息
    public static final int OBSERVER_ACTION_CODE_MSG_READ = 5100;
    // 消息推送
    public static final int OBSERVER_ACTION_CODE_MSG_PUSH = 5200;


    // 播放音频
    public static final int OBSERVER_MUSIC_PLAY = 5300;
    // 音频定时器
    public static final int OBSERVER_MUSIC_TIMER = 5400;
    // 音频进度
    public static final int OBSERVER_MUSIC_PROGRESS = 5500;




    //订单详情  observer_action_code_order
    public static final int OBSERVER_ACTION_CODE_ORDER = 6000;

    /*******************计时器 到时***********************/
    // 定时器
    public static final int OBSERVER_TIMER = 7300;
    // 定时器完成
    public static final int OBSERVER_TIMER_FINISH = 7400;



}
