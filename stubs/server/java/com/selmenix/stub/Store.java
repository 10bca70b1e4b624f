package com.selmenix.stub;

/**
 * 替身服务器的 store/*：奇迹币、购买
 */
class Store {

    static void register() {
    }
}
