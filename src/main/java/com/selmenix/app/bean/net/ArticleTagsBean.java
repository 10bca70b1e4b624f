package com.selmenix.app.bean.net;

public class ArticleTagsBean extends ResponseInfo {
}
