package com.selmenix.app.bean.net;

import java.io.Serializable;

/**
 * 说明：bean的父类
 */
public class Base implements Serializable {

}
