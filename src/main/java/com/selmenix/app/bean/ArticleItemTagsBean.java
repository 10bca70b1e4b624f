/*
 * Holds one article tag as an id and display-name pair, with plain accessors and no checks on
 * either value.
 */
package com.selmenix.app.bean;

import com.selmenix.app.bean.net.Base;

/**
 * 文章标签（article/tags）
 */
public class ArticleItemTagsBean extends Base {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
