package com.selmenix.app.bean.net;

public class DiscoverBean extends ResponseInfo {
}
