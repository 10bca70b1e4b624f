package com.selmenix.stub;

/**
 * 替身服务器的 discovery/*：首页、搜索
 */
class Discovery {

    static void register() {
    }
}
