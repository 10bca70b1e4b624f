package com.selmenix.app.http_download;

/**
 * Comments：在线音乐信息
 */

public class OnlineMusic {

}
