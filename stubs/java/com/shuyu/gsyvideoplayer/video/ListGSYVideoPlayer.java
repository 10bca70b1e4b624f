// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer): the video player cannot run here and no registry
// this build uses serves it. This is a plain FrameLayout that keeps what it was asked (the URL, the callback,
// the thumbnail, pause/release) and never plays anything.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class ListGSYVideoPlayer extends FrameLayout {

    // 没有播放器：状态一直是“未开始”
    private int currentState = 0;

    private String url;
    private boolean cacheWithPlay;
    private String title;
    private boolean paused;
    private VideoAllCallBack videoAllCallBack;
    private ImageView thumbImageView;
    private ImageView fullscreenButton;
    private ImageView backButton;

    public ListGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        backButton = new ImageView(context);
        addView(backButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        this.paused = false;
    }

    /**
     * Only clears the paused flag and plays nothing, whereas the library's startPlayLogic starts
     * preparing and playing the URL given to setUp.
     */
    public void startPlayLogic() {
        this.paused = false;
    }

    /**
     * The callback is only stored and nothing here ever calls it, whereas the library reports
     * preparing, errors, completion and clicks through it.
     */
    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setThumbImageView(ImageView imageView) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = imageView;
        if (imageView != null) {
            if (imageView.getParent() instanceof ViewGroup) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            addView(imageView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void onVideoPause() {
        paused = true;
    }

    public void release() {
        url = null;
        title = null;
        paused = false;
    }
}
