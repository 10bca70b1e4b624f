/*
 * Keeps one shared audio player for course chapters, remembering each chapter's listening position
 * and moving on to the next queued chapter when one finishes. Callers go through addOrPause,
 * showMS or closeMS. addOrPause restores a saved position, then either pauses or prepares the
 * chapter's audio on a worker thread. It then posts to mHandler, whose playData starts and seeks.
 * saveOldData writes positions back into listenPlays, getPlayPro exposes them, and setContinuePlay
 * supplies the queue and Context used for auto-advance.
 */
package com.selmenix.app.ui.module;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.ui.MediaPlayerBean;
import com.selmenix.app.bean.ui.listen.ListenListBean;
import com.selmenix.app.bean.ui.listen.ListenPlayBean;

import java.util.ArrayList;
import java.util.List;

public class ListenMediaIns {

    /**
     * Entries are keyed by chapter id, with positions in seconds as written by saveOldData.
     */
    private List<ListenPlayBean> listenPlays = new ArrayList<>();  //听课的进度
    private static ListenMediaIns instance;
    private MediaPlayerBean mediaBean = new MediaPlayerBean();  //正在播放的音频资源
    private ChapterBean chapterBeanTemp = new ChapterBean();  //记录播放的数据
    private ChapterBean musicPlayBean;
    public CommonPartBean getCurrentPlayPartBean() {
        return currentPlayPartBean;
    }

    public void setCurrentPlayPartBean(CommonPartBean currentPlayPartBean) {
        this.currentPlayPartBean = currentPlayPartBean;
    }

    private CommonPartBean currentPlayPartBean;
    private boolean  isShowMusic;
    /**
     * Seconds to seek to on the next playData; every addOrPause resets it to zero before looking
     * up a saved value.
     */
    private int currentProgress;
    private Context context;
    private boolean isClose = false;
    private List<ListenListBean> continuePlay = new ArrayList<>();
    private String courseId;
    /**
     * The instance is created lazily, with no synchronization.
     */
    public static ListenMediaIns getInstance() {
        if (instance == null) {
            instance = new ListenMediaIns();
        }
        return instance;
    }

    public interface SingleAudioCallback {
        void stausCallback(int currenPos , String pos);
    }
    public ChapterBean getMusicPlayBean() {
        return musicPlayBean;
    }

    public boolean isShowMusic() {
        return isShowMusic;
    }

    /**
     * The chapter becomes musicPlayBean even when pausing. A chapter with a saved entry resumes
     * from it. An unseen chapter gets a new entry and starts at zero.
     */
    public void addOrPause(boolean isPlay,ChapterBean chapterBean,Context context) {
        currentProgress = 0;
        chapterBean.setPlay(isPlay);
        this.musicPlayBean = chapterBean;
        isShowMusic  = true;
        for (int i = 0; i < listenPlays.size(); i++) {
            if (listenPlays.get(i).getPlayId().equals(chapterBean.getId())) {
                ListenPlayBean listenPlayBean = listenPlays.get(i);
                chapterBeanTemp.setId(chapterBean.getId());
                currentProgress = listenPlayBean.getCurrentPro();
                seeKToPlayOrPause(isPlay,context,chapterBean);
                return;
            }
        }
       listenPlays.add(getNewPlayData(chapterBean));
       seeKToPlayOrPause(isPlay,context,chapterBean);
    }

    private ListenPlayBean getNewPlayData(ChapterBean chapterBean) {
        ListenPlayBean listenPlayBean = new ListenPlayBean();
        listenPlayBean.setPlayId(chapterBean.getId());
        return listenPlayBean;
    }

    /**
     * Sums all parts' durations and divides the position by the total with integer division, e.g.
     * 30000 / 600 gives 50. A total of zero throws ArithmeticException.
     */
    private ListenPlayBean converUiPlay(ChapterBean chapterBean) {
        int currentPosition = mediaBean.getMediaPlayer().getCurrentPosition();
        int dutation = 0;
        for (int i = 0; i < chapterBean.getParts().size(); i++) {
            dutation += chapterBean.getParts().get(i).getResource().getDuration();

        }
        int currentPro = currentPosition / dutation;
        ListenPlayBean listenPlayBean = new ListenPlayBean();
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setDuration(dutation);
        listenPlayBean.setResourceBean(resourceBean);
        listenPlayBean.setPlayId(chapterBean.getId());
        listenPlayBean.setCurrentPro(currentPro);
        return listenPlayBean;
    }

    private void seeKToPlayOrPause(final boolean isPlay, final Context context, final ChapterBean chapterBean) {
        // The media source is prepared off the calling thread, and the start is posted through
        // mHandler so playData runs only after the player is set.
        if (isPlay) {
                   Thread thread = new Thread(new Runnable() {
                       @Override
                       public void run() {
                           mediaBean.setResourceBean(getResourceBean(chapterBean.getParts()));
                           // A non-numeric chapter id throws NumberFormatException here, ending
                           // the worker before the message is sent.
                           mediaBean.setId(Integer.parseInt(chapterBean.getId()));
                           localMediaFlush(context);
                           Message message = new Message();
                           message.what = 1;
                           mHandler.sendMessage(message);
                       }
                   });
                   thread.start();
        } else {
            if (mediaBean.getMediaPlayer() != null && mediaBean.getMediaPlayer().isPlaying()) {
                mediaBean.getMediaPlayer().pause();
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the singleton.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    playData();
                   break;
            }
            super.handleMessage(msg);
        }
    };

    private ResourceBean getResourceBean(List<CommonPartBean> parts) {
        ResourceBean resourceBean = new ResourceBean();
        // Each iteration overwrites the last, so the result and currentPlayPartBean describe the
        // final part. An empty list leaves the result empty and currentPlayPartBean unchanged.
        for (int i = 0; i < parts.size(); i++) {
            resourceBean.setDuration(parts.get(i).getResource().getDuration());
            resourceBean.setUrl(parts.get(i).getResource().getUrl());
            resourceBean.setSize(parts.get(i).getResource().getSize());
            currentPlayPartBean = parts.get(i);
        }
        return resourceBean;
    }

    //播放器更新
    private void localMediaFlush(Context context) {
        MediaPlayer mediaPlayer = MeCenterConvertLAskData.initMediaPlayUrl(mediaBean.getMediaPlayer(), mediaBean.getResourceBean().getUrl(), context);
        mediaBean.setFinish(true);
        mediaBean.setCurrenProgress(0);
        mediaBean.setTotal(mediaBean.getResourceBean().getDuration() );
        mediaBean.setMediaPlayer(mediaPlayer);
    }

    private void playData() {
        // isPlayingState dereferences the player directly, relying on localMediaFlush having set
        // it.
        if (isPlayingState()) {
            getPlayer().stop();
        }
        mediaBean.getMediaPlayer().start();
        // currentProgress is in seconds and seekTo takes milliseconds, e.g. a saved 42 seeks to
        // 42000.
        mediaBean.getMediaPlayer().seekTo(currentProgress * 1000);
    }

    /**
     * Every entry with this id gets the position truncated to whole seconds, e.g. 75300 ms becomes
     * 75. If nothing is playing, the entry is reset to zero.
     */
    public void saveOldData(String id) {
        for (int i = 0; i < listenPlays.size(); i++) {
            if (id.equals(listenPlays.get(i).getPlayId())) {
                int progress;
                if (mediaBean.getMediaPlayer() != null && mediaBean.getMediaPlayer().isPlaying()) {
                  progress = mediaBean.getMediaPlayer().getCurrentPosition();
                    listenPlays.get(i).setCurrentPro(progress / 1000);
                } else {
                    listenPlays.get(i).setCurrentPro(0);
                }
            }
        }
    }

   /**
    * Returns the playing chapter's numeric id, or -1 when there is no player or it is not playing.
    */
   public int judgeIsPlaying() {
      return  mediaBean.getMediaPlayer() != null && mediaBean.getMediaPlayer().isPlaying() ? mediaBean.getId() : -1;

   }

    public List<ListenListBean> getPlayPro() {
        List<ListenListBean> uiList = new ArrayList<>();

        for (int i = 0; i < listenPlays.size(); i++) {
           ListenListBean listBean = new ListenListBean();
            // Ids are parsed back to int, so a non-numeric id throws NumberFormatException.
            listBean.setCourseId(Integer.parseInt(listenPlays.get(i).getPlayId()));
            listBean.setCurrentPro("" + listenPlays.get(i).getCurrentPro());
            uiList.add(listBean);
        }
        return uiList;
    }

    /**
     * The listener attaches to whichever player exists at call time, so call this after playback
     * is prepared.
     */
    public void complete() {

        mediaBean.getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Without a callback nothing happens. Otherwise the callback first gets a null
                // next id. If the finished chapter is queued and not last, it then gets the next
                // chapter's id, and that chapter starts with the Context from setContinuePlay.
                if (singleAudioCallback != null) {
                    singleAudioCallback.stausCallback(mediaBean.getId(),null);
                    for (int i = 0; i < continuePlay.size(); i++) {
                              if ((mediaBean.getId() + "").equals(continuePlay.get(i).getChapterBean().getId())) {
                                  if ((i + 1) <  continuePlay.size()) {
                                      singleAudioCallback.stausCallback(mediaBean.getId(), continuePlay.get(i + 1).getChapterBean().getId());
                                      addOrPause(true,continuePlay.get(i + 1).getChapterBean(),context);
                                  }
                              }
                    }
                }
            }
        });
    }

    /**
     * Replacing the queue clears all saved positions.
     */
    public void setContinuePlay(List<ListenListBean> continuePlay,Context context) {
        this.continuePlay = continuePlay;
        this.context = context;
        listenPlays.clear();
    }

    private SingleAudioCallback singleAudioCallback;

    public void setIngleCallBack(SingleAudioCallback callBack) {
        this.singleAudioCallback = callBack;
    }

    public void closeMS() {
        // Pauses musicPlayBean, which an earlier addOrPause must have set.
        isClose = false;
        addOrPause(false,musicPlayBean,context);
    }

    public void showMS(boolean isPlay,ChapterBean chapterBean,Context context) {
        // isClose becomes true before the given chapter is played or paused.
        isClose = true;
        addOrPause(isPlay,chapterBean,context);
    }

    public boolean isClose() {
        return isClose;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }


    public boolean isPlayingState() {
        MediaPlayer mediaPlayer = mediaBean.getMediaPlayer();
        return mediaPlayer.isPlaying();
    }

    public MediaPlayer getPlayer(){
        return mediaBean.getMediaPlayer();
    }
}
