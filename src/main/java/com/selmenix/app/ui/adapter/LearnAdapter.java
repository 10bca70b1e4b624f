/*
 * Binds a multi-type list on the "learn and ask" screen: a header banner, trainer rows,
 * voice-answer rows and a title row with an optional "more" link. Each bean's
 * getLearnasktype().getType() picks one of four layouts, and convert sends the row to the matching
 * bind method. Click handlers only forward the row position or a trainer id to the
 * IOnClickListener set through setIOnClickListener, which must be set before any row is clicked. A
 * media player outside the adapter drives playback display through updateData and pauseView, and
 * the screen calls stopTurning to halt the header banner.
 */
package com.selmenix.app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.ui.MediaPlayerBean;
import com.selmenix.app.bean.ui.me_center.LearnAskLeanrBean;
import com.selmenix.app.ui.fragment.livepackge.NetworkImageHolderView;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.DoubleUtils;

import java.util.List;

public class LearnAdapter extends BaseMultiItemQuickAdapter<LearnAskLeanrBean, BaseViewHolder> {

    /**
     * These numbers must match what getLearnasktype().getType() returns, because
     * getDefItemViewType uses that value to pick the layout registered in the constructor.
     */
    private static final int INT_HEADER = 0;
    private static final int INT_DAYLYLIST = 1;
    private static final int INT_ANSWERLIST = 2;
    private static final int INT_TEXTDES = 3;

    /**
     * Called by every click handler with no null check, so it has to be assigned before the rows
     * can be clicked.
     */
    private IOnClickListener mListener;
    /**
     * Holds the banner from the most recently bound header row, so that stopTurning can reach it
     * later; it is null until a header is bound.
     */
    private ConvenientBanner mFindFirstBanner;

    public LearnAdapter(List<LearnAskLeanrBean> data) {
        super(data);
        addItemType(INT_HEADER, R.layout.item_mecenter_learn_ask_learn_header);
        addItemType(INT_DAYLYLIST, R.layout.item_mecenter_learn_ask_learn_daylylist);
        addItemType(INT_ANSWERLIST, R.layout.item_melearn_ask_recom_list);
        addItemType(INT_TEXTDES, R.layout.item_text_des);
    }

    @Override
    public LearnAskLeanrBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The row type comes from the bean itself, so one list can mix all four layouts in any
        // order.
        return getItem(position).getLearnasktype().getType();
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnAskLeanrBean item) {
        // The holder's view type is the value getDefItemViewType returned for this position, so
        // each row reaches the bind method for its own layout.
        switch (helper.getItemViewType()) {
            case INT_HEADER:
                bindHeaderUiData(helper, item);
                break;
            case INT_DAYLYLIST:
                bindNewList(helper, item);
                break;
            case INT_ANSWERLIST:
                bindAnswerList(helper, item);
                break;
            case INT_TEXTDES:
                bindTextDes(helper, item.getTitle(), item.getRightContent());
                break;
            default:
                break;
        }
    }

    private void bindTextDes(BaseViewHolder helper, String title, String rightContent) {
        helper.setText(R.id.title_tv, title);
        // The "more" link is hidden when rightContent is null or empty. Its text is still set, so
        // a recycled view never shows an older value.
        helper.setVisible(R.id.more_content_tv, !TextUtils.isEmpty(rightContent));
        helper.setText(R.id.more_content_tv, rightContent);
        helper.getView(R.id.more_content_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnMoreDeadLine();//更多截稿时间
            }
        });
    }

    /**
     * 填充头部数据信息
     *
     * @param helper
     * @param itemData
     */
    private void bindHeaderUiData(BaseViewHolder helper, LearnAskLeanrBean itemData) {
        // The banner pages and the click lookup below both read the same getBanners() list, so a
        // page index is also an index into that list.
        mFindFirstBanner = helper.getView(R.id.banner);
        mFindFirstBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, itemData.getBanners())
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is the page index, so a click on page 2 runs jumpByAction on the third
                // BannerBean.
                BannerBean bannerBean = itemData.getBanners().get(position);
                bannerBean.jumpByAction(mContext);
            }
        });
        //设置切换间隔
        mFindFirstBanner.startTurning(3000);
    }

    /**
     * 显示每日一问列表
     *
     * @param holder
     * @param itemData
     */
    private void bindNewList(BaseViewHolder holder, LearnAskLeanrBean itemData) {
        // The position is captured when the row is bound, and the click handlers report that
        // value. If rows move without a rebind, the callbacks carry the old index.
        final int position = holder.getPosition();
        // The icon follows isPlay, which updateData sets and pauseView clears before each rebinds
        // this row.
        holder.setBackgroundRes(R.id.play_iv, itemData.isPlay() ? R.drawable.icon_pause_pic : R.drawable.icon_play_pic);
        holder.setText(R.id.title_tv, itemData.getTrainerBeanX().getName());
        holder.setText(R.id.des_tv, itemData.getTrainerBeanX().getTitle());
        // The format string receives the answer count and the follower count, with three spaces in
        // front of the follower count for spacing.
        String answerAndFans = String.format(mContext.getResources().getString(R.string.answer_fans_num),
                "" + itemData.getTrainerBeanX().getAnswerNum(), "   " + itemData.getTrainerBeanX().getFollowerNum());
        holder.setText(R.id.ask_fans_tv, answerAndFans);
        holder.getView(R.id.play_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnTeacherListener(position);
            }
        });
        // Rows flagged as first get an orange trainer name; all other rows get black.
        holder.setTextColor(R.id.title_tv, itemData.isFirst() ? mContext.getResources().getColor(R.color.orange) : mContext.getResources().getColor(R.color.black));
        Glide.with(mContext).load(itemData.getTrainerBeanX().getAvatar()).asBitmap()
                .into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.user_avater_civ)) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.setImageBitmap(R.id.user_avater_civ, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On a failed load, the row falls back to the bundled default avatar. This
                        // cast only succeeds if that resource is a bitmap drawable.
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ssdk_recomm_def_avatar);
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        holder.setImageBitmap(R.id.user_avater_civ, bd.getBitmap());
                    }
                });
        holder.getView(R.id.ask_him_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnAskQuestion("" + itemData.getTrainerBeanX().getId());
            }
        });
    }


    /**
     * 显示回答开始信列表
     *
     * @param holder
     * @param itemData
     */
    private void bindAnswerList(final BaseViewHolder holder, LearnAskLeanrBean itemData) {
        final int position = holder.getPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDetailListener(position);//详情
            }
        });
        holder.getView(R.id.voice_play_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paid flag is true only when getPaid() equals 1. It lets the listener choose
                // between playing the answer and asking for payment.
                mListener.IOnMediaAswerPlayerListener(position, itemData.getListBean().getPaid() == 1);//播放
            }
        });
        // The reply time is parsed with an ISO-style UTC pattern and passed to
        // DateUtils.getBeforeDay along with the second pattern to produce the display text.
        String hourStr = DateUtils.getBeforeDay(itemData.getListBean().getReplyAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.date_tv, hourStr);//回答时间
        holder.setText(R.id.name_tv, itemData.getListBean().getTrainer().getName());//教练名字
        // The icon cycles through three drawables by progress modulo 3. Progress 0, 3 or 6 shows
        // the big icon, progress 1 or 7 shows the low icon, and progress 2 or 5 shows the middle
        // icon, so each progress update animates the speaker.
        if (itemData.getCurrentProgress() % 3 == 0) {
            holder.setBackgroundRes(R.id.play_gif_iv, R.drawable.big_voice_play_pic);
        } else if (itemData.getCurrentProgress() % 3 == 1) {
            holder.setBackgroundRes(R.id.play_gif_iv, R.drawable.low_voice_play_pic);
        } else {
            holder.setBackgroundRes(R.id.play_gif_iv, R.drawable.midle_voice_play_pic);
        }
        holder.getView(R.id.avater_civ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnTeacherListener(position);//教练
            }
        });
        ((ProgressBar) holder.getView(R.id.progressbar)).setProgress(itemData.getCurrentProgress());
        int total = itemData.getListBean().getResource().getDuration();
        ((ProgressBar) holder.getView(R.id.progressbar)).setMax(total);
        // The coin amount is divided by 10.0 before formatting, so a gainCoin of 25 shows as 2.5.
        String s = String.format(mContext.getString(R.string.spend_moeny_theaf_listen),
                DoubleUtils.formatDecimal(itemData.getListBean().getGainCoin() / 10.));
        // Paid answers show the "click to play" prompt. Unpaid answers show the price text built
        // above.
        holder.setText(R.id.student_content_tv, itemData.getListBean().getPaid() == 1 ? mContext.getString(R.string.click_play_voice) : s);
        holder.setText(R.id.heard_tv, String.format(mContext.getString(R.string.heard_num), "  " + itemData.getListBean().getReadNum()));
        holder.setText(R.id.intro_tv, itemData.getListBean().getTrainer().getTitle());
        holder.setText(R.id.favor_account_tv, "" + itemData.getListBean().getFavorNum());
        // The remaining time is the duration minus the current progress. For example, a duration
        // of 60000 with progress 15000 passes 45000 to convertMilToMinit.
        String minitStr = DateUtil.convertMilToMinit(total - itemData.getCurrentProgress());
        holder.setText(R.id.time_account_tv, minitStr);
        holder.setText(R.id.title_tv, itemData.getListBean().getContent());

        Glide.with(mContext).load(itemData.getListBean().getTrainer().getAvatar()).asBitmap()
                .into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.avater_civ)) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.setImageBitmap(R.id.avater_civ, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ssdk_recomm_def_avatar);
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        holder.setImageBitmap(R.id.avater_civ, bd.getBitmap());
                    }
                });
    }

    /**
     * 更改keepplaying
     *
     * @param bean
     */
    public void updateData(MediaPlayerBean bean) {
        // The bean id is used directly as the adapter position, so the player has to report the
        // row index it was started from.
        int position = bean.getId();
        getItem(position).setResourceBeanX(bean.getResourceBean());
        getItem(position).setCurrentProgress(bean.getCurrenProgress());
        getItem(position).setPlay(true);
        // Only this row is rebound. That redraws its play icon, progress bar, speaker icon and
        // remaining time from the updated fields.
        notifyItemChanged(position);
    }

    public interface IOnClickListener {
        void IOnTeacherListener(int position);//点击教练

        void IOnDetailListener(int position);//详情

        void IOnMoreDeadLine();//更多截稿信息

        void IOnMediaAswerPlayerListener(int postion, boolean isPaid);//更多教练播放

        void IOnAskQuestion(String trainerId);//提问
    }

    public void setIOnClickListener(IOnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Clearing the play flag and rebinding switches the icon back to "play". The stored progress
     * is left unchanged.
     */
    public void pauseView(int position) {
        getItem(position).setPlay(false);
        notifyItemChanged(position);
    }

    /**
     * The banner stays null until a header row has been bound, so this call does nothing before
     * that.
     */
    public void stopTurning() {
        if (mFindFirstBanner != null)
            mFindFirstBanner.stopTurning();
    }
}
