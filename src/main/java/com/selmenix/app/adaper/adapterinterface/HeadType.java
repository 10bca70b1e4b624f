package com.selmenix.app.adaper.adapterinterface;

/**
 * 列表条目类型标记：头部
 */
public interface HeadType {
}
