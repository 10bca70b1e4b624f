package com.selmenix.app.adaper.adapterinterface;

/**
 * 列表条目类型标记：尾部
 */
public interface FootType {
}
