package com.selmenix.app.bean.net;

public class LiveShareRankBean extends ResponseInfo {
}
