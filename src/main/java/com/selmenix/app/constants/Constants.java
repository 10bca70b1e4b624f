package com.selmenix.app.constants;

public class Constants {

    public static final String LOGINGIN_VR_URL = "http://sandbox-f3.files.example/a/2017/5/31/592e27cf2e6d5d68759b7895x3ZIhTKiYo4eeIdUSpREM5KJMO.mp4";

    public static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";

    public static final String MODEL = "PRD";
    // 服务器主地址
    public static final String BASE_URL = System.getProperty("selmenix.base_url", "PRD".equals("TEST") ?
            "https://sandbox-api.app.example/1/" : "https://api.app.example/1/");
    // 赠送领取页面地址
    public static final String BASE_PRESENT_URL = "PRD".equals("TEST") ?
            "https://sandbox-wx.app.example/page/#/present-accept/" : "https://wx.app.example/p/#/present-accept/";
    // 文件路径访问基础地址
    public static final String MEDIA_BASE_URL = "PRD".equals("TEST") ?
            "http://sandbox.f1.app.example/" : "http://f1.app.example/";

    public static final String IM_URL = System.getProperty("selmenix.im_host", "PRD".equals("TEST") ?
            "sandbox-im.app.example" : "im.app.example");

    // 数据库名称
    public static final String DB_NAME = "cyjxmigu-db";
    // 笔记保存的url
    public static final String SHARED_NOTE_BOOK_URLS = "SHARED_NOTE_BOOK_URLS";
    // app版本保存数据的key
    public static final String SHARED_APP_VERSIONDATA = "cn.emoney.fund.SHARED_APP_VERSIONDATA";
    // 登录结果保存的key
    public static final String SHARED_LOGIN_RESULT = "SHARED_LOGIN_RESULT";
    // 打开app传递的参数
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    // 账户无效的通知
    public static final String INVAID_TOKEN_NOTIFY = "com_selmenix_app_login_invaid_token";
    // 即时通讯通知
    public static final String MSG_NOTIFY = "com_selmenix_app_msg_notify";
    // 结果
    public static final String RESULT_TYPE = "result_type";
    // 结果为一个字符串
    public static final String RESULT_STRING = "result_string";
    // 修改个人信息成功
    public static final String UPDATE_PERSONINFO = "1000101";
    // 登录微信成功
    public static final String LOGINWXSUCCESS = "wx_login_success_migu";
    // 登录微信失败
    public static final String LOGINWXFAILED = "-100001";
    // session字段
    public static final String SESSIONID = "sessionid";
    // 积分路由地址
    public static final String POINTURL = Constants.BASE_URL + "app/link?id=point&x-user-sess=" + SESSIONID;
    // 我的金币路由地址
    public static final String COINURL = Constants.BASE_URL + "app/link?id=coin&x-user-sess=" + SESSIONID;
    // 关于我们路由地址
    public static final String ABOUTUSURL = Constants.BASE_URL + "app/link?id=aboutus&x-user-sess=" + SESSIONID;
    public static final String BROADCAST_MSG_UPGRADE_PROGRESS = "com.selmenix.app.BROADCAST_MSG_UPGRADE_PROGRESS";
    // 常见问题路由地址
    public static final String FREQUNCEURL = Constants.BASE_URL + "app/link?id=faq&x-user-sess=" + SESSIONID;
    public static final int INVAID_TOKEN = 5;
    // 缓存
    public static final String ANDROID_INFO = "android_info";
    // 裁剪地址
    public static final String EXTRA_CROP_IMAGE_PATH = "com.selmenix.app.EXTRA_CROP_IMAGE_PATH";
    // 临时裁剪地址
    public static final String EXTRA_TEMP_IMAGE_PATH = "com.selmenix.app.EXTRA_TEMP_IMAGE_PATH";
    public static final String EXTRA_BOOLEAN = "com.selmenix.app.EXTRA_BOOLEAN";
    // 下载进度条
    public static final String EXTRA_UPGRADE_PROGRESS = "com.selmenix.app.EXTRA_UPGRADE_PROGRESS";
    // web title
    public static final String EXTRA_LOAD_TITLE = "com.selmenix.app.EXTRA_LOAD_TITLE";
    // web url
    public static final String EXTRA_LOAD_URL = "com.selmenix.app.EXTRA_LOAD_URL";
    public static final String EXTRA_COURSE_TYPE = "com.selmenix.app.EXTRA_COURSE_TYPE";
    public static final String EXTRA_COURSE_ID = "com.selmenix.app.EXTRA_COURSE_ID";
    //笔记内容上传字段
    public static final String VALUE_NOTEFILE = "note-file";
    public static final String SHARED_UPGRADE_IGNORE_VERSION =
            "com.selmenix.app.SHARED_UPGRADE_IGNORE_VERSION";

    public static final String NOTEBOOK_SORT_RULE = "notebook_sort_rule";
}
