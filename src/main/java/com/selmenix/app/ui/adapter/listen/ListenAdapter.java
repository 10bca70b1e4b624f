/*
 * Builds a mixed listening list from ListenListBean items, each naming its row kind through
 * getItemEnum().getType(); the four kinds registered in the constructor map to free-play, course
 * title, chapter content and show-more layouts. convert dispatches on that view type to one bind
 * method per kind, and each bind method sets texts or images and attaches a click handler that
 * calls into the IOnListener set by setIOnClickListener. musicList is only stored and returned for
 * callers; the adapter itself never reads it.
 */
package com.selmenix.app.ui.adapter.listen;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.ui.listen.ListenListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenAdapter extends BaseMultiItemQuickAdapter<ListenListBean, BaseViewHolder> {
    private IOnListener mListener;
    private final int TYPE_FREE = 1;
    private final int TYPE_TITLE = 2;
    private final int TYPE_CONTENT = 3;
    private final int TYPE_MORE = 4;

    /**
     * Chapters keyed by string, kept for the owning screen; setMusicList replaces the whole map
     * rather than merging into it.
     */
    private Map<String, List<ChapterBean>> musicList = new HashMap<>();

    public ListenAdapter(List<ListenListBean> data) {
        super(data);
        addItemType(TYPE_FREE, R.layout.item_listen_play);
        addItemType(TYPE_TITLE, R.layout.item_listen_title_more);
        addItemType(TYPE_CONTENT, R.layout.item_listen_content);
        addItemType(TYPE_MORE, R.layout.item_listen_play_more);

    }

    public Map<String, List<ChapterBean>> getMusicList() {
        return musicList;
    }

    public void setMusicList(Map<String, List<ChapterBean>> musicList) {
        this.musicList = musicList;
    }

    @Override
    public ListenListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The value returned must be one of the four TYPE_ constants, since only those have
        // layouts registered.
        return getItem(position).getItemEnum().getType();
    }

    @Override
    protected void convert(BaseViewHolder helper, ListenListBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_FREE://免费课程



                bindFreeData(helper, item);


                break;
            case TYPE_TITLE:
                bindTitleData(helper, item);

                break;
            case TYPE_CONTENT:
                bindContentData(helper, item);

                break;
            case TYPE_MORE:

                bindMoreData(helper,item);
                break;

            default:
                break;
        }
    }

    /**
     * Shared by three row kinds, whose layouts all carry a title_tv.
     */
    private void blindTitle(BaseViewHolder helper, String title) {
        helper.setText(R.id.title_tv, title);

    }

    private void bindMoreData(BaseViewHolder helper, final ListenListBean item) {
        blindTitle(helper,item.getTitle());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnSeaTotal();
            }
        });


    }

    private void bindContentData(final BaseViewHolder helper, final ListenListBean item) {
        // The playing chapter is drawn orange with an animated GIF in play_iv; every other chapter
        // uses text_mid and the static play icon as background.
        helper.setTextColor(R.id.title_tv, item.isPlay() ? mContext.getResources().getColor(R.color.orange) : mContext.getResources().getColor(R.color.text_mid));
        helper.setText(R.id.title_tv, item.getChapterBean().getTitle());

        if (item.isPlay()) {
            Glide.with(mContext).load(R.drawable.listen_play_gif).asGif().into((ImageView) helper.getView(R.id.play_iv));

        } else {
            Glide.with(mContext).load("").asGif().into((ImageView) helper.getView(R.id.play_iv));


            helper.setBackgroundRes(R.id.play_iv, R.mipmap.listen_item_play_icon);


        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracting getHeaderLayoutCount turns the layout position into an index into
                // the data list: with one header, the row at layout position 3 reports 2.
                mListener.IOnPay(item.getCourseId(), helper.getLayoutPosition() - getHeaderLayoutCount(), item.getChapterBean(), item.isPlay());

            }
        });

    }

    private void bindTitleData(BaseViewHolder helper, final ListenListBean item) {

        blindTitle(helper,item.getTitle());
        Glide.with(mContext).load(item.getAvater()).into((ImageView) helper.getView(R.id.avater_iv));
        helper.getView(R.id.see_all_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id and type come from the bean captured when this row was bound.
                mListener.IOnSeeDetails(item.getCourseId(), item.getType());
            }
        });

    }

    private void bindFreeData(BaseViewHolder helper, ListenListBean item) {
        blindTitle(helper,item.getTitle());
        helper.getView(R.id.change_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.continuely_play();
            }
        });

    }

    public void setIOnClickListener(IOnListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for the four click targets: content rows, see_all_tv on title rows, change_tv on
     * free rows and whole show-more rows.
     */
    public interface IOnListener {
        void IOnPay(int courseId, int position, ChapterBean bean, boolean isPlay);

        void IOnSeeDetails(int courseId, int type);
       void continuely_play();

        void IOnSeaTotal();

        void IOnSeeAll(int courseId);
    }
}
