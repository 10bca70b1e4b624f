/*
 * Keeps a static list of per-item audio players for the home page question list, and drives their
 * playback and a once-per-second progress ticker. setList or initResource rebuild the list, giving
 * each entry an id equal to its adapter position, and prepare every player on a background
 * AsyncTask. play toggles the entry for a position, preparing it on demand through addLocalFlash
 * and startFlush. The runnable advances each entry's counter and pushes it to the adapter that
 * play saved. clearData releases the players, cancels preparation and stops the ticker.
 */
package com.selmenix.app.bean.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;

import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.ui.adapter.HomeQuestionsAdapter;
import com.selmenix.app.ui.module.MeCenterConvertLAskData;
import com.selmenix.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePagePlayerIns {

    /**
     * Order matters: clearData releases the old players and cancels the previous task before
     * initInsList appends entries that reuse the same ids.
     */
    public static void initResource(final Context mContext, List<ResourceBean> resourceBeen) {
        clearData();
        initInsList(resourceBeen, mContext);
    }
    /**
     * Shared by the UI thread and the preparation task; startFlush can add a second entry with an
     * existing id.
     */
    public static List<MediaPlayerBean> list = new ArrayList<>();
    /**
     * Set by play before it posts runnable, and read on each tick.
     */
    public static HomeQuestionsAdapter mAdapter;
    public static void play(int position, final Context mContext, final HomeQuestionsAdapter adapter) {
        // Pauses the separate PlayService first, so two audio sources do not play at once.
        PlayService.getPlayService().pause();
        mAdapter = adapter;

        // If no entry has this id, flash stays this empty bean; the loop keeps the last match,
        // which is the newest entry when startFlush added a duplicate id.
        MediaPlayerBean flash = new MediaPlayerBean();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == position) {
                flash = list.get(i);
            }
        }

        // A null resource sends the position to addLocalFlash with no bean; an entry still
        // preparing has finish false and only gets the toast.
        if (flash.getResourceBean() != null) {
            if (flash.isFinish()) {
                // Removing the ticker before any restart keeps handler.post below from scheduling
                // a second copy of runnable.
                handler.removeCallbacks(runnable);

                if (flash.getMediaPlayer() == null) {
                    addLocalFlash(position, mContext, adapter, flash);
                } else {
                    if (flash.getMediaPlayer().isPlaying()) {
                        flash.getMediaPlayer().pause();
                    } else {
                        //清除列表所有正在播放的问学数据
                        pausePlay();
                        // Both branches start the player and the ticker; only the first start
                        // records the play position and marks the entry played, which runnable
                        // clears when the counter wraps.
                        if (flash.isPlayed()) {
                            flash.getMediaPlayer().start();
                            handler.post(runnable);
                        } else {
                            flash.setPlayPosition(position);
                            flash.getMediaPlayer().start();
                            flash.setPlayed(true);
                            handler.post(runnable);
                        }
                    }
                }
            } else {
                ToastUtil.show(mContext, "正在缓存中，请稍等");
            }
        } else {
            addLocalFlash(position, mContext, adapter, null);
        }
    }

    /**
     * With b null, an existing entry for the position means it is still preparing, so the user is
     * asked to wait; with b set (entry without a player) or no entry, a fresh one is built.
     */
    private static void addLocalFlash(int position, Context mContext, HomeQuestionsAdapter adapter, MediaPlayerBean b) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == position && b == null) {
                ToastUtil.show(mContext, "正在缓存，请稍等");
                return;
            }
        }
        startFlush(position, mContext, adapter);
    }

    /**
     * Prepares synchronously on the calling thread, unlike initInsList, then calls play again;
     * since localMediaFlush set finish true, that second call finds the new entry and starts it.
     */
    private static void startFlush(final int position, Context mContext, HomeQuestionsAdapter adapter) {

        MediaPlayerBean mediaPlayerBean = new MediaPlayerBean();
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayerBean.setResourceBean(adapter.getItem(position).getResource());
        mediaPlayerBean.setMediaPlayer(mediaPlayer);
        mediaPlayerBean.setId(position);

        //本地单个采集数据
        localMediaFlush(mediaPlayerBean, mContext);
        list.add(mediaPlayerBean);
        //播放指定位置
        play(position,mContext,adapter);
    }

    /**
     * Kept so clearData can cancel a preparation still in progress.
     */
    public static AsyncTask task;

    /**
     * Pauses playing entries without touching counters or the ticker, so a later start resumes
     * where each player stopped.
     */
    public static void pausePlay() {
        for (int i = 0; i < list.size(); i++) {
            MediaPlayerBean flash = list.get(i);
            flash.setShouldAdd(false);
            if (flash.getMediaPlayer() != null && flash.getMediaPlayer().isPlaying()) {
                flash.getMediaPlayer().pause();
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, and
     * runnable runs there.
     */
    public static Handler handler = new Handler();
    public static Runnable runnable = new Runnable(){
        @Override
        public void run() {

            // Example with total 3 while playing: the counter goes 0 to 1, then 1 to 2, and on the
            // third tick equals total - 1, so it resets to 0 and the ticker stops.
            for(int i = 0; i < list.size(); i++){
                MediaPlayerBean flash = list.get(i);
                if (flash.getMediaPlayer() != null) {
                    if (flash.getMediaPlayer().isPlaying()) {
                        if (flash.getCurse() == flash.getTotal() - 1){
                            flash.setCurse(0);
                            flash.setPlayed(false);
                            mAdapter.updateData(flash);
                            // Returning here skips the remaining entries and the reschedule below.
                            handler.removeCallbacks(runnable);
                            return;
                        }else{
                            flash.setCurse(flash.getCurse() + 1);
                            mAdapter.updateData(flash);
                        }
                    } else {
                        // A paused entry at total - 1 is pushed to total and shown, and on the
                        // next tick reset to 0, which stops the ticker; other paused counts are
                        // left unchanged.
                        if (flash.getCurse() == (flash.getTotal() - 1)) {
                            flash.setCurse(flash.getTotal());
                            mAdapter.updateData(flash);
                        } else if (flash.getCurse() == flash.getTotal()){
                            flash.setCurse(0);
                            flash.setPlayed(false);
                            handler.removeCallbacks(runnable);
                            return;
                        }
                    }
                } else {
                    flash.setCurrenProgress(0);
                    flash.setCurse(0);
                    flash.setPlayed(false);
                }
            }
            // Reached only when no entry wrapped, so the ticker keeps rescheduling itself.
            handler.postDelayed(this, 1000);
        }
    };

    public static void setList(List<AskLearnListBean> data, Context context, int position){
        List<ResourceBean> newPlayList = new ArrayList<>();

        // Pads the front with empty ResourceBeans so entry ids match adapter positions: position 2
        // and three items give five beans, with the items at ids 2, 3 and 4.
        if(data!=null&&data.size()>0){
            //多塞数据占位
            for (int i = 0; i < position; i++) {
                ResourceBean resource = new ResourceBean();
                newPlayList.add(resource);
            }
        }

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                newPlayList.add(data.get(i).getResource());
            }
        }
        initResource(context, newPlayList);

    }


    /**
     * Ids are indexes into resourceBeen, and entries are appended to whatever list already holds,
     * so callers clear first, as initResource does.
     */
    public static void initInsList(List<ResourceBean> resourceBeen, Context mContext){
        for (int i = 0; i < resourceBeen.size(); i++) {
            MediaPlayerBean mediaPlayerBean = new MediaPlayerBean();
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayerBean.setResourceBean(resourceBeen.get(i));
            mediaPlayerBean.setMediaPlayer(mediaPlayer);
            mediaPlayerBean.setId(i);
            list.add(mediaPlayerBean);
        }
        // The task iterates this copy, so the shared list may be cleared or appended meanwhile;
        // checking isCancelled between entries lets clearData stop it early.
        final List<MediaPlayerBean> players = new ArrayList<>(list);
        task = new AsyncTask(){
            @Override
            protected Object doInBackground(Object[] params) {
                Context context = (Context) params[0];

                for (int i = 0; i < players.size() && !isCancelled(); i++) {
                    MediaPlayerBean mediaPlayerBean = players.get(i);
                    localMediaFlush(mediaPlayerBean, context);
                }
                return list;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
            }
        };

        //异步执行
        task.execute(mContext);
    }

    /**
     * Stores the player returned by MeCenterConvertLAskData for the resource URL; finish turns
     * true only after that call returns, which is what play checks, and the counter's total comes
     * from the resource duration.
     */
    private static void localMediaFlush(MediaPlayerBean mediaPlayerBean, Context context) {
        MediaPlayer mediaPlayerFlash = MeCenterConvertLAskData.initMediaPlayUrl(mediaPlayerBean.getMediaPlayer(), mediaPlayerBean.getResourceBean().getUrl(), context);
        mediaPlayerBean.setFinish(true);
        mediaPlayerBean.setCurrenProgress(0);
        mediaPlayerBean.setTotal(mediaPlayerBean.getResourceBean().getDuration());
        mediaPlayerBean.setMediaPlayer(mediaPlayerFlash);
    }


    /**
     * Players are released before the list is cleared, because clearing drops the references held
     * here; the task and ticker are then stopped.
     */
    public static void clearData() {

        for (int i = 0; i < list.size(); i++) {
            MediaPlayerBean flash = list.get(i);
            if (flash.getMediaPlayer() != null) {
                flash.getMediaPlayer().release();
            }
        }
        list.clear();
        if (task != null) {
            task.cancel(true);
        }
        handler.removeCallbacks(runnable);
    }
}
