/*
 * Binds each question item to a list row showing the trainer's avatar, name and title, the
 * question text, a listen count with the reply time, and a voice bar whose progress, icon frame
 * and remaining time come from the item. Taps on the row, the avatar and the voice bar go to the
 * IOnLearnListener given to setIOnLearnListener. The click handlers call it without a null check,
 * so it must be set before rows are tapped. During playback, updateData writes progress and
 * remaining time into the playing item and redraws only that row, so convert shows the new values.
 */
package com.selmenix.app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.ui.MediaPlayerBean;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.DoubleUtils;

/**
 * Rows use the item_learn_ask_traner_list layout, given to the base adapter in the constructor.
 */
public class HomeQuestionsAdapter extends BaseQuickAdapter<AskLearnListBean, BaseViewHolder> {
    public HomeQuestionsAdapter() {
        super(R.layout.item_learn_ask_traner_list);
    }

    @Override
    public AskLearnListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AskLearnListBean item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDetail(item.getId());
            }
        });
        helper.getView(R.id.avater_civ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the avatar are ignored when the item has no trainer. Otherwise the
                // numeric trainer id is passed on as a string.
                if (item.getTrainer() != null) mListener.IOnTeacherDetail(item.getTrainer().getId() + "");
            }
        });
        ProgressBar progressBar = helper.getView(R.id.progressbar);
        progressBar.setProgress(item.getProgress());
        progressBar.setMax(item.getResource().getDuration());
        // cycle the voice icon frames with the playback progress
        if (item.getProgress() % 3 == 0) {
            helper.setBackgroundRes(R.id.play_gif_iv, R.drawable.big_voice_play_pic);
        } else if (item.getProgress() % 3 == 1) {
            helper.setBackgroundRes(R.id.play_gif_iv, R.drawable.low_voice_play_pic);
        } else {
            helper.setBackgroundRes(R.id.play_gif_iv, R.drawable.midle_voice_play_pic);
        }
        helper.getView(R.id.voice_play_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paid flag is true only when getPaid() is exactly 1; any other value is
                // reported as unpaid.
                mListener.IOnPlay(helper.getPosition(), item.getPaid() == 1);
            }
        });
        helper.setVisible(R.id.bottom_iv, true);
        final String minitStr;
        // restTime stays empty until updateData fills it for a playing item, so untouched rows
        // show the full duration instead.
        if (TextUtils.isEmpty(item.getRestTime())) {
            minitStr = DateUtil.convertMilToMinit(item.getResource().getDuration());
        } else {
            minitStr = item.getRestTime();
        }
        helper.setText(R.id.time_account_tv, minitStr);
        helper.setText(R.id.title_tv, item.getContent());
        String heardNum = String.format(mContext.getString(R.string.heard_num), item.getReadNum() + "");
        // The reply timestamp is passed with its ISO-8601 UTC input pattern and a display pattern,
        // and the result follows the listen count after four spaces.
        String hourStr = DateUtils.getBeforeDay(item.getReplyAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.date_tv, heardNum + "    " + hourStr);
        // The coin amount goes through its string form into a double and is divided by ten before
        // formatting, so 25 becomes 2.5.
        String s = String.format(mContext.getString(R.string.spend_moeny_theaf_listen), DoubleUtils.formatDecimal((Double.parseDouble(item.getGainCoin() + "") / 10.00) ));
        // Paid items show the play prompt instead of the price line.
        helper.setText(R.id.student_content_tv, item.getPaid() == 1 ? mContext.getString(R.string.click_play_voice) :s);
        helper.setText(R.id.intro_tv, item.getTrainer() == null ? "" : item.getTrainer().getTitle());
        helper.setText(R.id.name_tv, item.getTrainer() == null ? "" : item.getTrainer().getName());
        // With no trainer, the name and title are blank and a null model is loaded. Glide then
        // reports a failure, so the default avatar is shown.
        Glide.with(mContext)
                .load(item.getTrainer() == null ? null : item.getTrainer().getAvatar())
                .asBitmap()
                .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.avater_civ)) {
                    // Overriding this method sets the bitmap directly and skips the target's
                    // default handling.
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ((ImageView) helper.getView(R.id.avater_civ)).setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ssdk_recomm_def_avatar);
                        // The cast requires the default avatar resource to decode as a
                        // BitmapDrawable.
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        ((ImageView) helper.getView(R.id.avater_civ)).setImageBitmap(bd.getBitmap());
                    }
                });
    }

    /**
     * IOnDetail receives the item id, IOnTeacherDetail receives the trainer id, and IOnPlay
     * receives the row position with the paid flag.
     */
    public interface IOnLearnListener {
        void IOnDetail(String askLearnId);

        void IOnTeacherDetail(String trainerId);

        void IOnPlay(int position, boolean isPaid);
    }

    private IOnLearnListener mListener;

    public void setIOnLearnListener(IOnLearnListener listener) {
        this.mListener = listener;
    }

    /**
     * The current playback position must use the same unit as the resource duration, because one
     * is subtracted from the other. For example, a duration of 60000 with a current position of
     * 15000 leaves 45000, which is formatted and stored as restTime. notifyItemChanged then reruns
     * convert for that row only.
     */
    public void updateData(MediaPlayerBean mediaPlayerBean) {
        getItem(mediaPlayerBean.getPlayPosition()).setProgress(mediaPlayerBean.getCurse());
        int restTime = getItem(mediaPlayerBean.getPlayPosition()).getResource().getDuration() - mediaPlayerBean.getCurse();
        String minitStr = DateUtil.convertMilToMinit(restTime);
        getItem(mediaPlayerBean.getPlayPosition()).setRestTime(minitStr);
        notifyItemChanged(mediaPlayerBean.getPlayPosition());
    }
}
