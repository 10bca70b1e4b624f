/*
 * Binds a mixed list of search results (courses, trainers, questions, articles, "more" rows and
 * section titles) into a RecyclerView. getDefItemViewType turns each item's typeStatus string into
 * an int view type, and the constructor pairs each type with a layout. convert then routes the
 * holder to one init method by that type, which fills in text, loads images with Glide and wires
 * clicks. Every click is passed to the single IOnClickListener given to setIOnClickListener, so it
 * must be set before any row can be clicked. updateData writes playback progress into one item and
 * redraws only that row.
 */
package com.selmenix.app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.SearchListBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.ui.MediaPlayerBean;
import com.selmenix.app.bean.ui.home_search.GetSearchIconRes;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：适配搜索内容的适配器
 */
public class SearchExpReAdapter extends BaseMultiItemQuickAdapter<SearchListBean, BaseViewHolder> {

    /**
     * Receives every row and button click; the handlers use it directly without a null check.
     */
    private IOnClickListener mListener;
    /**
     * View type ids; each is registered with a layout in the constructor and must stay distinct,
     * because convert dispatches on them.
     */
    private static final int INT_COURSE = 0;
    private static final int INT_TRANIER = 1;
    private static final int LEARNASK = 2;
    private static final int ARTICLE = 3;
    private static final int INT_MORECLASS = 4;
    private static final int INT_TITLE = 5;// 所有的标题

    /**
     * typeStatus values for the extra "more" and section-title rows, checked in getDefItemViewType
     * next to the server-side values such as "course".
     */
    public static final String MORECLASS = "moreClass";
    public static final String TITLE = "title";// 所有的标题的关键字

    private List<SearchListBean> mDatas = new ArrayList<>();


    /**
     * Registers one layout per view type; a type with no layout registered here cannot be
     * inflated.
     */
    public SearchExpReAdapter(List<SearchListBean> data) {
        super(data);
        addItemType(INT_COURSE, R.layout.item_search_course);
        addItemType(INT_TRANIER, R.layout.item_search_trainer);
        addItemType(LEARNASK, R.layout.item_search_question_exp);
        addItemType(ARTICLE, R.layout.item_search_article_exp);
        addItemType(INT_MORECLASS, R.layout.item_search_more_class);
        addItemType(INT_TITLE, R.layout.item_title_exp_parent_item);
    }

    /**
     * bean.getPlayPosition() is an adapter position. Remaining time is duration minus the current
     * position in the same units, e.g. duration 300 and position 120 leave 180, which DateUtil
     * formats before the row is redrawn.
     */
    public void updateData(MediaPlayerBean bean) {
        getItem(bean.getPlayPosition()).setProgress(bean.getCurse());
        int restTime = getItem(bean.getPlayPosition()).getResource().getDuration() - bean.getCurse();
        String minitStr = DateUtil.convertMilToMinit(restTime);
        getItem(bean.getPlayPosition()).setRestTime(minitStr);
        notifyItemChanged(bean.getPlayPosition());
    }

    @Override
    public SearchListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Falls back to the course layout for any unknown typeStatus; a null typeStatus makes the
        // String switch throw NullPointerException.
        int viewType = INT_COURSE;
        switch (getItem(position).getTypeStatus()) {
            case "course":
                viewType = INT_COURSE;
                break;
            case "trainer":
                viewType = INT_TRANIER;
                break;
            case "question":
                viewType = LEARNASK;
                break;
            case "article":
                viewType = ARTICLE;
                break;
            case MORECLASS:
                viewType = INT_MORECLASS;
                break;
            case TITLE:
                viewType = INT_TITLE;
                break;
        }
        return viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean item) {
        // The holder's view type came from getDefItemViewType, so the two switches must stay in
        // step; a type with no case binds nothing.
        switch (helper.getItemViewType()) {
            case INT_COURSE:
                initCourse(helper, item);
                break;
            case INT_TRANIER:
                initTrainer(helper, item);
                break;
            case LEARNASK:
                initLearnAsk(helper, item);
                break;
            case ARTICLE:
                initArticle(helper, item);
                break;
            case INT_MORECLASS:
                initMoreClass(helper, item);
                break;
            case INT_TITLE:
                initTilte(helper, item);
                break;
        }
    }

    private void initTrainer(final BaseViewHolder holder, final SearchListBean itemData) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnTeacherDetail(itemData.getId() + "");
            }
        });

        holder.getView(R.id.attention_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, and the current followed value is
                // passed so the listener can decide whether to follow or unfollow.
                mListener.IOnAttentionListener(itemData.getId() + "", itemData.getFollowed(), holder.getPosition());
            }
        });
    String fansCoursAsk;
        // A missing trainer shows zero fans, courses and answers instead of failing.
        if (itemData.getTrainer() == null) {
            fansCoursAsk = String.format(mContext.getString(R.string.answer_course_fans_num), "0", "0", "0");
        } else {
            fansCoursAsk = String.format(mContext.getString(R.string.answer_course_fans_num), "" + itemData.getTrainer().getFansNum(), "" + itemData.getTrainer().getCourseNum(), "" + itemData.getTrainer().getAnswerNum());
        }
        holder.setText(R.id.fans_cours_ask_tv, fansCoursAsk);
        initAttentionButton((Button) holder.getView(R.id.attention_btn), itemData.getFollowed());
        holder.setText(R.id.detail_tv, itemData.getTitle());
        holder.setText(R.id.name_tv, itemData.getName());
        String url = itemData.getAvatar();
        // The custom target sets the bitmap through the holder. On failure it shows the default
        // avatar, whose resource must be a bitmap for the BitmapDrawable cast to work.
        Glide.with(mContext).load(url).asBitmap().into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.avater_civ)) {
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
     * 学问
     */
    private void initLearnAsk(final BaseViewHolder holder, final SearchListBean itemData) {
        // Captured at bind time, unlike the click-time positions elsewhere, so the media listener
        // gets the index from the last bind.
        final int position = holder.getPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.IOnQuestionDetail(itemData.getId() + "");
            }
        });
        // 绑定监听播放
        holder.getView(R.id.voice_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a paid value of exactly 1 counts as paid.
                mListener.IOnMediaPlayListener(position, itemData.getPaid() == 1);
            }
        });
        holder.setText(R.id.heard_tv, String.format(mContext.getString(R.string.heard_num), "" + itemData.getReadNum()));
        // 学问老师
        if (itemData.getTrainer() != null) {
            // Name and avatar are set only when a trainer is present.
            holder.setText(R.id.name_tv, itemData.getTrainer().getName() + " |   " + itemData.getTrainer().getTitle());
            Glide.with(mContext).load(itemData.getTrainer().getAvatar()).asBitmap().into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.avater_civ)) {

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
        // 标题
        holder.setText(R.id.title_tv, itemData.getContent());
        // 时间间隔
        String hourStr = DateUtils.getBeforeDay(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.date_tv, hourStr);
        // 学问点赞数量
        holder.setText(R.id.favor_account_tv, itemData.getFavorNum() + "");

    }

    private void initArticle(final BaseViewHolder holder, SearchListBean item) {
        // Reads the item again by holder position rather than using the parameter; at bind time
        // both point to the same entry.
        final SearchListBean itemData = getItem(holder.getPosition());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.IOnArticalDetail(itemData.getId() + "");
            }
        });
        holder.setText(R.id.title_tv, itemData.getTitle());
        //由。。。。发表(来源只显示讲师发表)
        String name;
        if (itemData.getTrainer() == null) {
            name = "";
        } else {
            name = itemData.getTrainer().getName();
        }
        String from = String.format(mContext.getString(R.string.search_from), name);
        holder.setText(R.id.name_tv, from);
        String imageUrl;
        // The cover comes only from the first component; a null or empty component list or a
        // missing image leaves the URL empty.
        if (itemData.getComponents() == null || itemData.getComponents().isEmpty()) {
            imageUrl = "";
        } else {
            if (itemData.getComponents().get(0).getImage() == null) {
                imageUrl = "";
            } else {
                imageUrl = itemData.getComponents().get(0).getImage().getUrl();
            }
        }
        ImageView picIV = holder.getView(R.id.pic_iv);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mContext).load(imageUrl).into(picIV);
        } else {
            // Clearing both the pending Glide request and the drawable stops a recycled view from
            // showing an earlier article's picture.
            Glide.clear(picIV);
            picIV.setImageDrawable(null);
        }
        String content = "";
        boolean isFirst = true;
        // Picks the text of the first type-1 component; isFirst stops later matches from
        // overwriting it, e.g. types [2, 1, 1] give the text at index 1.
        for (int i = 0; itemData.getComponents() != null && i < itemData.getComponents().size(); i++) {
            if (itemData.getComponents().get(i).getType() == 1 && isFirst) {
                isFirst = false;
                content = itemData.getComponents().get(i).getText();
            }
        }
        holder.setText(R.id.detail_tv, content);
        holder.setText(R.id.see_num_tv, itemData.getVisitNum() + "");
        // Same input pattern as the question row, but the output keeps only the calendar date.
        holder.setText(R.id.date_tv, DateUtil.getConvertDateString(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd"));
    }

    /**
     * 更多的class的显示
     */
    private void initMoreClass(final BaseViewHolder helper, SearchListBean item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time; the title of a "more" row carries the class name sent
                // to the listener.
                SearchListBean itemData = getItem(helper.getPosition());
                mListener.IOnMoreClassListener(itemData.getTitle());
            }
        });
    }

    private void initTilte(BaseViewHolder helper, SearchListBean itemData) {
        // The title acts as a category key that picks both the icon and the heading text from
        // GetSearchIconRes.
        helper.getView(R.id.icon_iv).setBackgroundResource(GetSearchIconRes.getIcon(itemData.getTitle()));
        String type = itemData.getTitle();
        String recom = itemData.getIntroStr();
        // A non-empty intro string is put in front of the category heading; null or empty adds
        // nothing.
        helper.setText(R.id.title_tv, new StringBuilder().append(TextUtils.isEmpty(recom) ? "" : recom).append(GetSearchIconRes.getTitle(type)).toString());
    }

    private void initCourse(final BaseViewHolder holder, final SearchListBean itemData) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cType is passed on with the id; 1 also picks the play icon below, and any other
                // value picks the audio icon.
                mListener.IOnCourseDetail(itemData.getId() + "", itemData.getcType());
            }
        });
        Glide.with(mContext).load(itemData.getcType() == 1 ? R.mipmap.play_icon : R.mipmap.aduio_icon).into((ImageView) holder.getView(R.id.type_iv));
        holder.setText(R.id.listen_num, String.format(mContext.getString(R.string.purchase_num), "" + itemData.getJoinNum()));
        holder.setText(R.id.title_tv, itemData.getTitle());
        String detail = "";
        if (itemData.getTrainer() != null) {
            detail = itemData.getTrainer().getTitle();
        }
        holder.setText(R.id.detail_tv, detail);
        holder.setText(R.id.money_tv, String.format(mContext.getString(R.string.money_unit), "" + itemData.getPrice()));

        // 最多显示前三个章节的标题
        String chapterTitle = "";
        // Only the first three chapters are listed, numbered from 1, each followed by a blank
        // line; e.g. five chapters give 第1章 to 第3章. getChapters() must not be null.
        for (int i = 0; i < itemData.getChapters().size(); i++) {
            if (i < 3) {
                chapterTitle += "第" + (i + 1) + "章" + itemData.getChapters().get(i).getTitle() + "\n\n";
            }
        }
        holder.setText(R.id.chapter_tv, chapterTitle);
        // With no chapters the text stays empty and the chapter area is hidden.
        holder.setVisible(R.id.chapter_rl, TextUtils.isEmpty(chapterTitle) ? false : true);

        Glide.with(mContext).load(itemData.getImg()).asBitmap().into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.pic_iv)) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                holder.setImageBitmap(R.id.pic_iv, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The failure fallback is the same default avatar used for trainers, drawn into
                // the course picture.
                super.onLoadFailed(e, errorDrawable);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ssdk_recomm_def_avatar);
                BitmapDrawable bd = (BitmapDrawable) drawable;
                holder.setImageBitmap(R.id.pic_iv, bd.getBitmap());
            }

        });

    }

    /**
     * 关注按钮的初始化
     */
    private void initAttentionButton(Button attentionBtn, int favored) {

        // followed == 0 means not followed yet (colored button, "add" text, white); any other
        // value shows the gray "already followed" style with dark text.
        attentionBtn.setBackgroundResource(favored == 0 ? R.drawable.shape_attention_button : R.drawable.shape_attention_gray_button);
        attentionBtn.setText(favored == 0 ? mContext.getString(R.string.add_attention_decimal) : mContext.getString(R.string.already_attention));
        attentionBtn.setTextColor(favored == 0 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.dark_black));
    }


    /**
     * Replaces any earlier listener; rows already bound pick up the new one on their next click,
     * because handlers read the field when clicked.
     */
    public void setIOnClickListener(IOnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Ids reach these callbacks as strings made by appending "" to the item's id.
     */
    public interface IOnClickListener {
        // 关注
        public void IOnAttentionListener(String trainerId, int followed, int pagerPosition);

        // 点击讲师详情
        void IOnTeacherDetail(String publisherId);

        // 点击学问的详情
        void IOnQuestionDetail(String questionId);

        // 点击文章的详情
        void IOnArticalDetail(String articalId);

        // question的音频事件监听
        public void IOnMediaPlayListener(int position, boolean paid);

        // 当前所对应的class的课程详情
        public void IOnCourseDetail(String courseId, int courseType);

        // 更多的Class
        public void IOnMoreClassListener(String currentClass);
    }

}
