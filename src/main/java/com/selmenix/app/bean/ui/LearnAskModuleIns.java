/*
 * Keeps one audio player entry per question-and-answer resource and drives playback and a
 * per-second progress display for a list adapter. setList or initResource first releases the
 * previous players, builds one entry per resource whose id is its index, and prepares each one in
 * a background task. play toggles the entry matching an adapter position; an entry that is missing
 * or has no player is built and prepared synchronously before play runs again. While anything
 * plays, a handler runnable reposts itself every second to advance progress counters and push them
 * to the adapter.
 */
package com.selmenix.app.bean.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;

import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.ui.adapter.LearnAdapter;
import com.selmenix.app.ui.module.MeCenterConvertLAskData;
import com.selmenix.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LearnAskModuleIns {
    /**
     * Entries are looked up by id, not by list index; startFlush can append a second entry with an
     * id that already exists.
     */
    private List<MediaPlayerBean> list = new ArrayList<>();
    public LearnAdapter mAdapter;
    /**
     * Created with the no-argument constructor, so it binds to the Looper of whichever thread
     * first builds the instance, and the runnable runs there.
     */
    public Handler handler = new Handler();
    public AsyncTask task;
    /**
     * Each tick adds 1 to the progress of a playing entry and compares it with the total set from
     * the resource duration. For example, with total 3 the playing entry shows 1, 2 and 3; on the
     * next tick 3 is not below 3, so progress resets to 0, played clears and the chain stops. The
     * return on either stop path skips the repost, ending ticking for every entry.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            for (MediaPlayerBean bean : list) {
                if (bean.getMediaPlayer() == null) {
                    bean.setCurrenProgress(0);
                    bean.setCurse(0);
                    bean.setPlayed(false);
                } else {
                    if (bean.getMediaPlayer().isPlaying()) {
                        if (bean.getCurrenProgress() < bean.getTotal()) {
                            bean.setCurrenProgress(bean.getCurrenProgress() + 1);
                            mAdapter.updateData(bean);
                        } else {
                            bean.setCurrenProgress(0);
                            bean.setPlayed(false);
                            mAdapter.updateData(bean);
                            handler.removeCallbacks(runnable);
                            return;
                        }
                    } else {
                        if (bean.getCurrenProgress() >= bean.getTotal() - 1) {
                            bean.setCurrenProgress(bean.getTotal());
                            mAdapter.updateData(bean);
                        } else if (bean.getCurrenProgress() >= bean.getTotal()) {
                            bean.setCurse(0);
                            bean.setPlayed(false);
                            handler.removeCallbacks(runnable);
                            return;
                        }
                    }
                }
            }
            // Rescheduling itself is what keeps the one-second tick running; play restarts it with
            // handler.post.
            handler.postDelayed(this, 1000);
        }
    };

  private  static LearnAskModuleIns mInstance;
    /**
     * Created lazily on the first call; later callers share the same list, handler and task.
     */
    public static LearnAskModuleIns getInstance() {
             if(null ==mInstance){
           mInstance=new LearnAskModuleIns();


             }
             return mInstance;
    }

    public void initResource(Context mContext, List<ResourceBean> resourceList) {
        clearData();

        initInsList(resourceList, mContext);

    }

    public void play(int id, Context mContext, LearnAdapter adapter) {

        // Pauses the separate playback service so two sources do not sound at once.
        PlayService.getPlayService().pause();
        mAdapter = adapter;
        MediaPlayerBean containsBean = new MediaPlayerBean();
        // There is no break, so when ids repeat the last matching entry wins, which is the one
        // startFlush appended.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                containsBean = list.get(i);
            }
        }
        if (containsBean.getResourceBean() != null) {
            if (containsBean.isFinish()) {
                // Removing pending ticks before any post below keeps at most one tick chain
                // queued.
                handler.removeCallbacks(runnable);
                if (containsBean.getMediaPlayer() == null) {
                    addLocalFlash(id, mContext, adapter, containsBean);
                } else {
                    if (containsBean.getMediaPlayer().isPlaying()) {
                        containsBean.getMediaPlayer().pause();
                        adapter.pauseView(id);
                        containsBean.setShouldAdd(false);
                    } else {
                        // Pauses every entry, including this one, before it starts, so only one
                        // player sounds at a time.
                        pausePlay();
                        containsBean.setShouldAdd(true);
                        // The played flag separates resuming a paused entry from its first start,
                        // which also records the play position.
                        if (containsBean.isPlayed()) {
                            containsBean.getMediaPlayer().start();
                            handler.post(runnable);
                        } else {
                            containsBean.setPlayPosition(id);
                            containsBean.getMediaPlayer().start();
                            containsBean.setPlayed(true);
                            handler.post(runnable);

                        }
                    }
                }
            } else {
                ToastUtil.show(mContext, "正在缓存中，请稍等");
            }
        } else {
            // The placeholder bean has no resource, so this branch covers ids with no entry at
            // all.
            addLocalFlash(id, mContext, adapter, null);
        }
    }

    private void addLocalFlash(int position, Context mContext, LearnAdapter adapter, MediaPlayerBean containsBean) {

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getId() == position && containsBean == null) {

                ToastUtil.show(mContext, "正在缓存，请稍等");
                return;
            }
        }
        startFlush(position, mContext, adapter);

    }

    /**
     * The position serves as both the adapter index and the entry id. Preparation runs on the
     * calling thread, then play is called again and finds this new entry by id.
     */
    private void startFlush(int position, Context mContext, LearnAdapter adapter) {
        MediaPlayerBean mediaPlayerBean = new MediaPlayerBean();
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayerBean.setResourceBean(adapter.getItem(position).getListBean().getResource());
        mediaPlayerBean.setMediaPlayer(mediaPlayer);
        mediaPlayerBean.setId(position);
        localMediaFlush(mediaPlayerBean, mContext);
        list.add(mediaPlayerBean);
        play(position, mContext, adapter);
    }

    public void pausePlay() {
        for (MediaPlayerBean bean : list) {
            bean.setShouldAdd(false);

            if (bean.getMediaPlayer() != null && bean.getMediaPlayer().isPlaying()) {
                bean.getMediaPlayer().pause();

            }
        }
    }

    public void setList(List<AskLearnListBean> list, Context context, int startPosition) {
        List<ResourceBean> resourceList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // Padding with empty resources shifts ids so that entry ids match adapter positions
            // when the first startPosition rows are not part of this list.
            for (int i = 0; i < startPosition; i++) {
                resourceList.add(new ResourceBean());
            }
        }
        for (int i = 0; i < list.size(); i++) {
            resourceList.add(list.get(i).getResource());
        }

        initResource(context, resourceList);
    }

    public void initInsList(List<ResourceBean> resourceList, Context mContext) {

        for (int i = 0; i < resourceList.size(); i++) {
            MediaPlayerBean mediaPlayerBean = new MediaPlayerBean();
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayerBean.setResourceBean(resourceList.get(i));
            mediaPlayerBean.setMediaPlayer(mediaPlayer);
            mediaPlayerBean.setId(i);
            list.add(mediaPlayerBean);

        }
        // The background loop walks this snapshot, so clearing the shared list later does not
        // disturb its iteration.
        final List<MediaPlayerBean> players = new ArrayList<>(list);
        task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                Context context = (Context) params[0];
                for (MediaPlayerBean mediaBean : players) {
                    // Cancellation is checked only between entries; a preparation already running
                    // is not interrupted.
                    if (isCancelled()) {
                        break;
                    }
                    localMediaFlush(mediaBean, context);
                }
                // onPostExecute adds nothing beyond the superclass, so this result is not used by
                // this class.
                return list;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
            }

        };
        task.execute(mContext);


    }

    /**
     * Sets finish to true after the call returns, which is what lets play act on the entry instead
     * of showing the caching message.
     */
    private static void localMediaFlush(MediaPlayerBean mediaBean, Context context) {
        MediaPlayer mediaPlayer = MeCenterConvertLAskData.initMediaPlayUrl(mediaBean.getMediaPlayer(), mediaBean.getResourceBean().getUrl(), context);
        mediaBean.setFinish(true);
        mediaBean.setCurrenProgress(0);
        mediaBean.setTotal(mediaBean.getResourceBean().getDuration());
        mediaBean.setMediaPlayer(mediaPlayer);
    }

    public void clearData() {


        // Players are released before the list is cleared, since the list holds the only
        // references to them here.
        for (MediaPlayerBean bean : list) {

            if (bean.getMediaPlayer() != null) {
                bean.getMediaPlayer().release();
            }
        }

        list.clear();
        if (task != null) {
            task.cancel(true);
        }
        handler.removeCallbacks(runnable);

    }
}
