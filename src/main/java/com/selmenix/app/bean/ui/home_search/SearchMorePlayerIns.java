/*
 * Keeps a static list of MediaPlayerBean entries, each pairing a ResourceBean with its own
 * MediaPlayer and identified by a position id, and plays them for a SearchExpReAdapter. setList or
 * initResource release the old entries and rebuild the list, then an AsyncTask prepares each
 * player in the background. play toggles one entry and pauses every other entry first, and a
 * Handler-driven runnable advances a per-second counter on the entry that is playing and pushes
 * each change to the adapter. The list, task, handler and adapter are static, so every caller
 * shares them.
 */
package com.selmenix.app.bean.ui.home_search;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;

import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.ui.MediaPlayerBean;
import com.selmenix.app.ui.adapter.SearchExpReAdapter;
import com.selmenix.app.ui.module.MeCenterConvertLAskData;
import com.selmenix.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchMorePlayerIns {
    /**
     * Set by each play call, before the runnable is posted, because the runnable sends its updates
     * here.
     */
    public  static SearchExpReAdapter mAdapter=null;
    public static List<MediaPlayerBean> list = new ArrayList<>();
    public static AsyncTask task;
    /**
     * Created when the class is first loaded, so it posts to the looper of that thread.
     */
    public static Handler handler = new Handler();
    public static void initResource(Context mContext, List<ResourceBean> list) {
        clearData();
        initInsList(list, mContext);
    }


    /**
     * The loop keeps the last entry whose id matches, so an entry that startFlush appends later
     * for the same id takes precedence. With no match, containsBean stays a new bean, and the
     * check on its resource picks the fallback path.
     */
    public static void play(int id, Context mContext, SearchExpReAdapter adapter) {
        mAdapter=adapter;
        MediaPlayerBean containsBean = new MediaPlayerBean();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                containsBean = list.get(i);
            }
        }  if (containsBean.getResourceBean() != null) {
            // Only entries that localMediaFlush has prepared can play; any other entry gets a
            // toast asking the user to wait while it caches.
            if (containsBean.isFinish()) {
                // Stops the ticker before the state changes; it is posted again only when playback
                // starts.
                handler.removeCallbacks(runnable);
                if (containsBean.getMediaPlayer() == null) {
                    addLocalFlash(id, mContext, adapter, containsBean);
                } else {
                    if (containsBean.getMediaPlayer().isPlaying()) {
                        containsBean.getMediaPlayer().pause();
                    } else {
                        pausePlay();
                        if (containsBean.isPlayed()) {
                            containsBean.getMediaPlayer().start();
                            handler.post(runnable);
                        } else {
                            // On the first start, the id is recorded as the play position and the
                            // entry is marked played, so a later resume skips this step.
                            containsBean.setPlayPosition(id);
                            containsBean.getMediaPlayer().start();
                            containsBean.setPlayed(true);
                            handler.post(runnable);
                        }

                    }
                }}else {
                ToastUtil.show(mContext, "正在缓存中，请稍等");
            }
        }
        else {
            addLocalFlash(id, mContext, adapter, null);
        }

    }

    /**
     * Returns early with the caching toast when an entry with this id exists but the caller passed
     * none. In any other case, including when no entry has this id, it builds a new entry through
     * startFlush.
     */
    private static void addLocalFlash(int position, Context mContext, SearchExpReAdapter adapter, MediaPlayerBean containsBean) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == position) {
                if (containsBean == null) {
                    ToastUtil.show(mContext, "正在缓存，请稍等");
                    return;
                } else {
                    break;
                }
            }
        }
        startFlush(position, mContext, adapter);
    }

    /**
     * Prepares the new entry on the calling thread, then appends it and calls play again. Because
     * localMediaFlush sets finish to true, that second call finds this entry and starts it instead
     * of coming back here.
     */
    private static void startFlush(int position, Context mContext, SearchExpReAdapter adapter) {
        MediaPlayerBean mediaPlayerBean = new MediaPlayerBean();
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayerBean.setResourceBean(adapter.getItem(position).getResource());
        mediaPlayerBean.setMediaPlayer(mediaPlayer);
        mediaPlayerBean.setId(position);
        localMediaFlush(mediaPlayerBean, mContext);
        list.add(mediaPlayerBean);
        play(position, mContext, adapter);

    }


    public static void pausePlay() {
        for (int i = 0; i < list.size(); i++) {
            MediaPlayerBean bean = list.get(i);
            bean.setShouldAdd(false);
            if (bean.getMediaPlayer()!=null&&bean.getMediaPlayer().isPlaying()) {
                bean.getMediaPlayer().pause();
            }
        }
    }
    /**
     * Puts now placeholder ResourceBean entries first, so real items get ids that start at now.
     * For example, now 3 with two items gives ids 3 and 4. Placeholders are added only when list
     * is non-empty.
     */
    public static void setList(List<AskLearnListBean> list, Context context ,int now) {
        List<ResourceBean> list1 = new ArrayList<ResourceBean>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < now; i++) {
                list1.add(new ResourceBean());
            }
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list1.add(list.get(i).getResource());
            }
        }
        initResource(context, list1);
    }

    public static void initInsList(List<ResourceBean> l, Context context ) {

        for (int i = 0; i < l.size(); i++) {
            MediaPlayerBean mediaPlayerBean = new MediaPlayerBean();
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayerBean.setResourceBean(l.get(i));
            mediaPlayerBean.setMediaPlayer(mediaPlayer);
            mediaPlayerBean.setId(i);
            list.add(mediaPlayerBean);
        }


        // The task walks a snapshot, so entries that are added or cleared on the main thread do
        // not disturb its loop. Cancelling the task stops it between entries.
        final List<MediaPlayerBean> players = new ArrayList<>(list);
        task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                Context context = (Context) params[0];
                for (int i = 0; i < players.size() && !isCancelled(); i++) {
                    MediaPlayerBean mediaBean = players.get(i);
                    localMediaFlush(mediaBean,context);
                }
                return list;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
            }
        };
        task.execute(context);
    }

    private static void localMediaFlush(MediaPlayerBean mediaBean, Context context) {
        MediaPlayer mediaPlayer = MeCenterConvertLAskData.initMediaPlayUrl(mediaBean.getMediaPlayer(), mediaBean.getResourceBean().getUrl(), context);
        // finish is set only after initMediaPlayUrl returns, and total is taken from the
        // resource's duration.
        mediaBean.setFinish(true);
        mediaBean.setCurrenProgress(0);
        mediaBean.setTotal(mediaBean.getResourceBean().getDuration());
        mediaBean.setMediaPlayer(mediaPlayer);
    }

    /**
     * Each tick adds one to curse for every playing entry and refreshes that adapter row. Entries
     * without a player have their progress fields reset.
     */
    public static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < list.size(); i++) {
                MediaPlayerBean bean = list.get(i);
                if (bean.getMediaPlayer() != null) {

                    if (bean.getMediaPlayer().isPlaying()) {
                        // Reaching total - 1 ends the track, and the runnable returns without
                        // rescheduling itself. For total 3, the first tick moves curse from 0 to
                        // 1, the second from 1 to 2, and the third resets it to 0.
                        if (bean.getCurse()== bean.getTotal() - 1) {
                            bean.setCurse(0);
                            bean.setPlayed(false);
                            mAdapter.updateData(bean);
                            handler.removeCallbacks(runnable);
                            return;
                        } else {
                            bean.setCurse(bean.getCurse() + 1);
                            mAdapter.updateData(bean);
                        }
                    }
                } else {
                    bean.setCurrenProgress(0);
                    bean.setCurse(0);
                    bean.setPlayed(false);
                }

            }
            // Reached only when no track has ended, so the ticker keeps running every second.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Releases every player before clearing the list, cancels the preparing task with interruption
     * and stops the ticker.
     */
    public static void clearData() {
        for (int i = 0; i < list.size(); i++) {
            MediaPlayerBean bean = list.get(i);
            if (bean.getMediaPlayer()!= null){
                bean.getMediaPlayer().release();
            }
        }
        list.clear();
        if (task!=null){
            task.cancel(true);
        }
        handler.removeCallbacks(runnable);
    }


}
