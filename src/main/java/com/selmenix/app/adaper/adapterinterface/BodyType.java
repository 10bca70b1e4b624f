package com.selmenix.app.adaper.adapterinterface;

/**
 * 列表条目类型标记：主体
 */
public interface BodyType {
}
