package com.selmenix.app.resp;

import com.selmenix.app.bean.net.ResponseInfo;

public class RecommenDationRes extends ResponseInfo {
}
