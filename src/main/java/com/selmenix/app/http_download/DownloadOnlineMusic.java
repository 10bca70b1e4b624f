/*
 * Download task built from an activity, an OnlineMusic and a destination path; download passes a
 * URL, two fixed name strings and the stored path to the inherited downloadMusic.
 */
package com.selmenix.app.http_download;

import android.app.Activity;

/**
 * Comments：下载在线音乐
 */

public abstract class DownloadOnlineMusic extends DownloadMusic{


    private OnlineMusic mOnlineMusic;

    private String path;


    public DownloadOnlineMusic(Activity activity,OnlineMusic music,String filePath) {
        super(activity);
        // Kept on the instance but not read by download below.
        mOnlineMusic = music;
        this.path =filePath;
    }

    @Override
    protected void download() {
        String url ="http://media.example/a/2017/7/5/595c7e4d2e6d5d0374fd390bq6VlblEy9hHAQopurggz7fEvn4.mp3";
        downloadMusic(url,"test","test",path);
    }


}
