/*
 * Turns a learn-and-ask response into the flat list of typed rows a list screen draws, and
 * prepares MediaPlayer instances for item audio or video URLs. getConvertData drives the
 * conversion: one header row, then a trainer section, then a recommendation section. Each section
 * starts with a TEXTDES heading row built from string resources, which is why a Context is needed.
 * Each row carries a LEARNASKTYPE that tells the view which layout to use. getRecomMoreData builds
 * recommendation rows without a heading, and initMediaPlayUrl resets and prepares a player for one
 * URL.
 */
package com.selmenix.app.ui.module;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.selmenix.app.R;
import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.RecommendationsBean;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.net.me_center.LearnAskLearnBean;
import com.selmenix.app.bean.ui.me_center.LearnAskLeanrBean;
import com.selmenix.app.type.LEARNASKTYPE;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MeCenterConvertLAskData {



    /**
     * Returns an empty list for a null bean. Otherwise the header row always comes first, even
     * when there are no banners. With two trainers and three recommendations the result has 1 + (1
     * + 2) + (1 + 3) = 8 rows.
     */
    public static List<LearnAskLeanrBean> getConvertData(Context mContext, LearnAskLearnBean bean) {
        List<LearnAskLeanrBean> list = new ArrayList<>();
        if (bean != null) {
            list.add(getHeader(bean.getBanner()));
            list.addAll(getTrainerDatas(bean.getTrainers(),mContext));
            list.addAll(getRecomData(bean.getRecommendations(),mContext));
        }
        return list;
    }

    /**
     * The heading is added whenever the list object exists, so an empty recommendation list still
     * yields a lone heading row; the trainer section, by contrast, needs at least one trainer.
     * Every item must have a non-null resource, since its URL is read directly into the row.
     * Progress starts at 0.
     */
    private static List<LearnAskLeanrBean> getRecomData(RecommendationsBean recommendations, Context mContext) {
        List<LearnAskLeanrBean> list = new ArrayList<>();
        if (recommendations != null && recommendations.getList() != null) {
            LearnAskLeanrBean desData = new LearnAskLeanrBean();
            desData.setTitle(mContext.getResources().getString(R.string.special_answer));
            desData.setLearnasktype(LEARNASKTYPE.TEXTDES);
            list.add(desData);

            for (int i = 0; i < recommendations.getList().size(); i++) {
                AskLearnListBean listBean = recommendations.getList().get(i);
                LearnAskLeanrBean uiData = new LearnAskLeanrBean();
                uiData.setCurrentProgress(0);
                uiData.setLearnasktype(LEARNASKTYPE.ANSWERLIST);
                uiData.setVedioUrl(listBean.getResource().getUrl());
                uiData.setListBean(listBean);
                list.add(uiData);
            }

        }
        return list;
    }

    /**
     * A null or empty trainer list gives no rows at all, heading included.
     */
    private static List<LearnAskLeanrBean> getTrainerDatas(List<TrainerBean> headList,Context mContext) {
        List<LearnAskLeanrBean> learnAskLeanrBeans = new ArrayList<>();
        if (headList != null && headList.size() != 0) {

            LearnAskLeanrBean desData = new LearnAskLeanrBean();
            desData.setTitle(mContext.getResources().getString(R.string.recommend_teacher));
            desData.setRightContent(mContext.getResources().getString(R.string.see_more_content));
            desData.setLearnasktype(LEARNASKTYPE.TEXTDES);
            learnAskLeanrBeans.add(desData);

            for (int i = 0; i < headList.size(); i++) {
                TrainerBean trainerBean = headList.get(i);
                LearnAskLeanrBean headLineData = new LearnAskLeanrBean();
                // Trainer rows get an empty list bean, so code that reads listBean from any row
                // gets an object rather than null.
                AskLearnListBean listBean = new AskLearnListBean();
                headLineData.setFirst(false);
                headLineData.setCurrentProgress(0);
                headLineData.setLearnasktype(LEARNASKTYPE.TEAHCERLIST);
                headLineData.setId(""+trainerBean.getId());//传递id  讲师主页
                headLineData.setTrainerBeanX(trainerBean);
                headLineData.setListBean(listBean);
                learnAskLeanrBeans.add(headLineData);
            }
        }
        return learnAskLeanrBeans;
    }

    /**
     * Returns null for a null or empty URL. prepare() runs synchronously, so this blocks until the
     * source is ready. On an IOException the trace is printed and the player is still returned
     * unprepared, so a non-null result does not mean playback can start.
     */
    private static MediaPlayer initMediaPlay(String url,Context mContext) {
        MediaPlayer mediaPlayer = null;
        if (TextUtils.isEmpty(url)) return null;
        mediaPlayer = new MediaPlayer();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(mContext, Uri.parse(url));
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true); // 循环播放
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mediaPlayer;
    }

    /**
     * Builds a fresh TrainerBean that copies avatar, detail, name and id from itemData, with the
     * given title in place of the original one.
     */
    private static TrainerBean getTrainerBean(TrainerBean itemData, String title) {
        TrainerBean trainerBean = new TrainerBean();
        trainerBean.setAvatar(itemData.getAvatar());
        trainerBean.setDetail(itemData.getDetail());
        trainerBean.setTitle(title);
        trainerBean.setName(itemData.getName());
        trainerBean.setId(itemData.getId());
        return trainerBean;
    }

    /**
     * Copies duration, size and URL into a new ResourceBean, so the copy can be changed without
     * touching resourceData.
     */
    private static ResourceBean getResourceBean(ResourceBean resourceData) {
        ResourceBean playData = new ResourceBean();
        playData.setDuration(resourceData.getDuration());
        playData.setSize(resourceData.getSize());
        playData.setUrl(resourceData.getUrl());
        return playData;
    }

    /**
     * Banners are set only when the list is non-empty; otherwise the row keeps whatever default
     * the bean holds.
     */
    private static LearnAskLeanrBean getHeader(List<BannerBean> banner) {
        LearnAskLeanrBean headerData = new LearnAskLeanrBean();
        headerData.setLearnasktype(LEARNASKTYPE.HEADER);
        if (banner != null && banner.size() != 0) {
           headerData.setBanners(banner);

        }
        return headerData;
    }

    /**
     * Reuses the passed player when there is one, resetting it first so a player in any state can
     * take a new data source; a null player is replaced with a new one. Unlike initMediaPlay it
     * does not loop, and it also catches IllegalStateException. Either failure still returns the
     * player, while an empty URL returns null and leaves the passed player untouched.
     */
    public static MediaPlayer initMediaPlayUrl(MediaPlayer mediaPlayer , String url , Context mContext) {
        if (TextUtils.isEmpty(url)) return null;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(mContext, Uri.parse(url));
            mediaPlayer.prepare();
            mediaPlayer.setLooping(false);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return mediaPlayer;
    }

    /**
     * Produces the same rows as the recommendation section but without a heading; null or empty
     * input gives an empty list.
     */
    public static List<LearnAskLeanrBean> getRecomMoreData(List<AskLearnListBean> recommendations) {
        List<LearnAskLeanrBean> list = new ArrayList<>();
        if (recommendations != null && recommendations.size() != 0) {
            for (int i = 0; i < recommendations.size(); i++) {
                AskLearnListBean listBean = recommendations.get(i);
                LearnAskLeanrBean uiData = new LearnAskLeanrBean();
                uiData.setCurrentProgress(0);
                uiData.setLearnasktype(LEARNASKTYPE.ANSWERLIST);
                uiData.setVedioUrl(listBean.getResource().getUrl());
                uiData.setListBean(listBean);
                list.add(uiData);
            }

        }
        return list;
    }

}
