/*
 * Holds one row of the ask-and-learn list as a mutable bean, with display data, a nested
 * AskLearnListBean and that row's audio playback state. It implements the multi-item entity
 * interface from the BaseRecyclerViewAdapterHelper library so an adapter can take it directly, but
 * getItemType reports the same type for every instance. Apart from getItemType the members are
 * plain getters and setters with no logic. Callers must therefore keep isPrepared, isStop, isPlay,
 * currentProgress and mediaPlayer consistent with each other.
 */
package com.selmenix.app.bean.ui.me_center;

import android.media.MediaPlayer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.type.LEARNASKTYPE;

import java.util.List;

public class LearnAskLeanrBean implements MultiItemEntity {
    private String id;
    private String title;
    private ResourceBean resourceBeanX;
    private TrainerBean trainerBean;
    private String heardNum;
    private String recomAvaterUrl;
    /**
     * Plain flag with no logic tied to it here; whatever sets it decides which row counts as
     * first.
     */
    private boolean isFirst;
    private String userName;
    private String userProffesion;
    private List<BannerBean> banners;
    private String rightContent;
    private String headerUrl;
    private String vedioUrl;
    private String daylyTitle;
    /**
     * Stored only; getItemType does not read it, so any layout choice based on it must happen in
     * the adapter.
     */
    private LEARNASKTYPE learnasktype;
    /**
     * Unit and range are not enforced here; the bean keeps whatever int the caller last set.
     */
    private int currentProgress;

    /**
     * The three playback flags are independent booleans, so nothing stops both isPlay and isStop
     * from being true at once; callers must update them together.
     */
    private boolean isPrepared;
    private boolean isStop;
    private boolean isPlay;
    /**
     * The bean only holds this reference: it never creates, prepares or releases the player, so
     * that lifecycle belongs to whoever calls setMediaPlayer.
     */
    private MediaPlayer mediaPlayer;

    private AskLearnListBean listBean;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public String getRightContent() {
        return rightContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public AskLearnListBean getListBean() {
        return listBean;
    }

    public void setListBean(AskLearnListBean listBean) {
        this.listBean = listBean;
    }

    public String getHeardNum() {
        return heardNum;
    }

    public void setHeardNum(String heardNum) {
        this.heardNum = heardNum;
    }

    public String getRecomAvaterUrl() {
        return recomAvaterUrl;
    }

    public void setRecomAvaterUrl(String recomAvaterUrl) {
        this.recomAvaterUrl = recomAvaterUrl;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * The accessors carry an X suffix that the field lacks, so bean introspection sees a property
     * named trainerBeanX rather than trainerBean.
     */
    public TrainerBean getTrainerBeanX() {
        return trainerBean;
    }

    public void setTrainerBeanX(TrainerBean trainerBean) {
        this.trainerBean = trainerBean;
    }

    public ResourceBean getResourceBeanX() {
        return resourceBeanX;
    }

    public void setResourceBeanX(ResourceBean resourceBeanX) {
        this.resourceBeanX = resourceBeanX;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserProffesion() {
        return userProffesion;
    }

    public void setUserProffesion(String userProffesion) {
        this.userProffesion = userProffesion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }


    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getDaylyTitle() {
        return daylyTitle;
    }

    public void setDaylyTitle(String daylyTitle) {
        this.daylyTitle = daylyTitle;
    }

    public LEARNASKTYPE getLearnasktype() {
        return learnasktype;
    }

    public void setLearnasktype(LEARNASKTYPE learnasktype) {
        this.learnasktype = learnasktype;
    }

    /**
     * Always 0, whatever learnasktype holds, so a multi-type adapter gives every row the same view
     * type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
