package com.selmenix.app.bean.net;

public class ArticlesListBean extends ResponseInfo {
}
