/*
 * Holds one list item's playback state for MediaPlayerIns: its resource, its player, and the
 * counters that the once-a-second tick advances.
 */
package com.selmenix.app.bean.ui;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmenix.app.bean.net.ResourceBean;

public class MediaPlayerBean {
    private ResourceBean resourceBean;
    private MediaPlayer mediaPlayer;
    /**
     * Set true once localMediaFlush has prepared the player; play refuses to start before then.
     */
    private  boolean  isFinish;
    /**
     * Serves as the index into the shared list and as the adapter position; several beans can
     * share one id.
     */
    private  int id;
    /**
     * Holds the resource duration; the tick resets curse when it reaches total - 1.
     */
    private  int total;
    private  int currenProgress;
    private ProgressBar progressBar;
    /**
     * Tick counter, raised by one each second while the player plays, and reset to 0 at the end or
     * when the player is null.
     */
    private int curse;
    /**
     * False until the first start; after that, play resumes instead of recording playPosition
     * again.
     */
    private  boolean played;
    private  int playPosition;
    /**
     * pausePlay clears this flag on every bean.
     */
    private boolean shouldAdd;
    private TextView  countTv;

    public TextView getCountTv() {
        return countTv;
    }

    public void setCountTv(TextView countTv) {
        this.countTv = countTv;
    }

    public boolean isShouldAdd() {
        return shouldAdd;
    }

    public void setShouldAdd(boolean shouldAdd) {
        this.shouldAdd = shouldAdd;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public int getCurse() {
        return curse;
    }

    public void setCurse(int curse) {
        this.curse = curse;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public int getCurrenProgress() {
        return currenProgress;
    }

    public void setCurrenProgress(int currenProgress) {
        this.currenProgress = currenProgress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public ResourceBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }
}
