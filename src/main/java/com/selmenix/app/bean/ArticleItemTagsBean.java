package com.selmenix.app.bean;

import com.selmenix.app.bean.net.Base;

public class ArticleItemTagsBean extends Base {
}
