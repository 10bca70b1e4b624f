/*
 * Renders an article as a multi-type list, picking a layout from each component's type: text,
 * image, video, audio or product. Video setup and product purchases are handed to a
 * SendVedioListener. Audio uses one MediaPlayer that a single AsyncTask prepares in the
 * background. The isFinish and isPlay flags, shared by the bind code, the click handler and the
 * completion callback, track whether the player is ready and whether it is playing. Callers
 * release the player through stopMusicPlayer.
 */
package com.selmenix.app.ui.adapter;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ArticleBean;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.utils.ToastUtil;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import java.io.IOException;
import java.util.List;

public class ArticleDetailAdapter extends BaseMultiItemQuickAdapter<ArticleBean.ComponentsBean, BaseViewHolder> {

    /**
     * Holds the most recently bound audio component, which is overwritten on each audio bind.
     */
    private ArticleBean.Audio audioBean;
    private SendVedioListener mListener;

    /**
     * Must be set before any video or product row binds, because convert calls the listener
     * without a null check.
     */
    public void setmListener(SendVedioListener l) {
        mListener = l;
    }

    public interface SendVedioListener {
        void send(ListGSYVideoPlayer listGSYVideoPlayer, ArticleBean.Video video);

        void buyProduct(int id);
    }

    /**
     * These values must equal what getType returns, since getDefItemViewType uses that value
     * directly as the view type.
     */
    private final int TYPE_TEXT = 1;
    private final int TYPE_IMAGE = 2;
    private final int TYPE_VEDIO = 3;
    private final int TYPE_AUDIO = 4;
    private final int TYPE_PRODUCT = 5;

    private ArticleBean.Video videoBean;
    /**
     * Becomes true only after onPostExecute sees a prepared player. Until then, taps on the play
     * button only show a toast.
     */
    private boolean isFinish = false;
    /**
     * Starts as true and is set to false once preparation succeeds. After that, true means the
     * player is playing, and each tap flips it.
     */
    private boolean isPlay = true;

    public ArticleDetailAdapter(List<ArticleBean.ComponentsBean> data) {
        super(data);
        addItemType(TYPE_AUDIO, R.layout.adapter_article_type_audio);
        addItemType(TYPE_VEDIO, R.layout.adapter_article_type_vedio);
        addItemType(TYPE_TEXT, R.layout.adapter_article_type_text);
        addItemType(TYPE_IMAGE, R.layout.adapter_article_type_image);
        addItemType(TYPE_PRODUCT, R.layout.item_article_type_product);
    }

    @Override
    public ArticleBean.ComponentsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    protected void convert(final BaseViewHolder helper, ArticleBean.ComponentsBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_TEXT:
                // Html.fromHtml turns the component's HTML markup into styled text.
                helper.setText(R.id.tv_article_desc, Html.fromHtml(item.getText()));
                break;
            case TYPE_IMAGE:
                ImageView imageView = helper.getView(R.id.iv_article);
                // FIT_XY stretches the loaded image to the view bounds without keeping its aspect
                // ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                float width = item.getImage().getWidth() < 300 ? item.getImage().getWidth() : item.getImage().getWidth();
                float height = item.getImage().getHeight() < 1024 ? item.getImage().getHeight() : item.getImage().getHeight();
                Glide.with(mContext).load(item.getImage().getUrl()).into(imageView);
                break;
            case TYPE_VEDIO:
                ListGSYVideoPlayer listGSYVideoPlayer = helper.getView(R.id.lgs_player_artical);
                // The listener receives the row's player view together with the video data and
                // does the player setup.
                mListener.send(listGSYVideoPlayer, item.getVideo());
                break;
            case TYPE_AUDIO:
                audioBean = item.getAudio();
                if (audioBean != null) {
                    // Both labels insert the audio name into string-resource templates, one for
                    // the playing state and one for the click-to-play state.
                    final String musicName = String.format(mContext.getResources().getString(R.string.playing_now), audioBean.getName());
                    final String musicNamePause = String.format(mContext.getResources().getString(R.string.click_play), audioBean.getName());
                    helper.setText(R.id.tv_music_name_article_detail, musicName);
                    // 音频任务只能启动一次，重新绑定时不再重复执行
                    if (!isFinish && audioTask.getStatus() == AsyncTask.Status.PENDING) {
                        audioTask.execute(audioBean);
                    }
                    // Once the player is prepared, the icon shows pause while mp is playing and
                    // start otherwise. Both cases show the click-to-play label.
                    if (!isPlay) {
                        if (mp != null && mp.isPlaying()) {
                            helper.setImageResource(R.id.iv_music_play_article_detail, R.mipmap.icon_music_pause);
                            helper.setText(R.id.tv_music_name_article_detail, musicNamePause);
                        } else {
                            helper.setImageResource(R.id.iv_music_play_article_detail, R.mipmap.icon_music_start);
                            helper.setText(R.id.tv_music_name_article_detail, musicNamePause);
                        }
                    }
                    helper.getView(R.id.iv_music_play_article_detail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap made before preparation has finished shows the is_flushing
                            // toast and does nothing else.
                            if (!isFinish) {
                                ToastUtil.show(mContext, mContext.getResources().getString(R.string.is_flushing));
                                return;
                            }
                            if (!isPlay) {
                                // Starting playback flips isPlay from false to true, and the pause
                                // branch below flips it back.
                                isPlay = isPlay ? false : true;
                                mp.start();
                                helper.setImageResource(R.id.iv_music_play_article_detail, R.mipmap.icon_music_pause);
                                helper.setText(R.id.tv_music_name_article_detail, musicName);
                            } else {
                                isPlay = isPlay ? false : true;
                                mp.pause();
                                helper.setImageResource(R.id.iv_music_play_article_detail, R.mipmap.icon_music_start);
                                helper.setText(R.id.tv_music_name_article_detail, musicNamePause);
                            }
                        }
                    });
                }
                break;
            case TYPE_PRODUCT:
                final CourseBean itemCourse = item.getProduct().getResource();
                Glide.with(mContext).load(itemCourse.getBimg()).into((ImageView) helper.getView(R.id.iv_article));
                helper.setText(R.id.tv_article_title, itemCourse.getTitle());
                helper.setText(R.id.tv_article_desc, itemCourse.getDetail());
                helper.setText(R.id.money, String.format(mContext.getString(R.string.get_it_for_price), itemCourse.getPrice() + ""));
                helper.getView(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.buyProduct(itemCourse.getId());
                    }
                });
                break;
        }
    }

    private void initMediaPlayer(String url) {
        // The player is reused across calls. reset returns it to the idle state so that
        // setDataSource can be called again.
        if (mp == null) {
            mp = new MediaPlayer();
        }
        mp.reset();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mp.setDataSource(mContext, Uri.parse(url));
            // prepare blocks, which is why this runs inside the AsyncTask's background work.
            mp.prepare();
            mp.setLooping(false);
            isPlay = false;
        } catch (IOException e) {
            e.printStackTrace();
            mp.release();
            mp = null;
        }
    }

    /**
     * Shared by the background task, the click handler, the completion listener and
     * stopMusicPlayer.
     */
    public MediaPlayer mp;

    /**
     * 取消音频加载并释放播放器
     */
    public void stopMusicPlayer() {
        // cancel(true) can interrupt preparation that is still running, and release frees the
        // player's native resources.
        if (audioTask != null)
            audioTask.cancel(true);
        if (mp != null)
            mp.release();
    }

    /**
     * An AsyncTask can execute only once, which is why convert checks for the PENDING status
     * before calling execute.
     */
    AsyncTask audioTask = new AsyncTask() {
        @Override
        protected Object doInBackground(Object[] params) {
            ArticleBean.Audio resourceBean = (ArticleBean.Audio) params[0];
            // A null audio component is turned into an empty url instead of being dereferenced.
            String url = resourceBean == null ? "" : resourceBean.getUrl();
            initMediaPlayer(url);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // A null mp here means initMediaPlayer hit an IOException.
            if (mp == null) {
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.is_flushing));
            } else {
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        isPlay = false;
                        // When playback ends, isPlay goes back to false and position 1 is rebound
                        // to restore the start icon. This relies on the audio row being at adapter
                        // position 1.
                        notifyItemChanged(1);
                    }
                });
                isFinish = true;
            }
        }
    };
}
