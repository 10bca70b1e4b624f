package com.selmenix.app.bean.net;

/**
 * 邀约榜：与贡献榜同样的列表，coin 是分享的次数
 */
public class LiveShareRankBean extends LiveGiftRankBean {
}
