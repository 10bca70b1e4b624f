/*
 * Holds one shared string code, public and static, for use without instances.
 */
package com.selmenix.app.bean;

public class LocalConstains {
    public static final String UPDATEUSER = "1000001";  // 更新用户信息的标志

}
