/*
 * Binds a playlist of chapters, each row showing the shared course cover, chapter title, duration
 * from the first part's resource and the play state. A row is highlighted when its chapter is
 * playing or matches mChapterId, and a row click records that chapter and passes its position and
 * current play flag to the ItemListen listener.
 */
package com.selmenix.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.utils.DateUtil;

/**
 * 播放列表：课程封面、章节名、时长、播放状态
 */
public class MusicListAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> {
    private String mAvatar;//课程封面
    private String mChapterId;//打开列表时正在播放的章节
    private ItemListen mItemListen;

    public MusicListAdapter() {
        super(R.layout.item_music_list);
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setChapterId(String chapterId) {
        this.mChapterId = chapterId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChapterBean item) {
        // Every row loads the same cover; a null or empty avatar is passed as an empty string.
        Glide.with(mContext).load(TextUtils.isEmpty(mAvatar) ? "" : mAvatar)
                .into((ImageView) helper.getView(R.id.music_list_avatar_iv));
        helper.setText(R.id.music_list_title_tv, item.getTitle());
        // Only the first part's resource gives the duration; a chapter with no parts, or a first
        // part without a resource, shows an empty duration.
        CommonPartBean part = item.getParts() != null && item.getParts().size() != 0 ? item.getParts().get(0) : null;
        if (part != null && part.getResource() != null) {
            helper.setText(R.id.music_list_duration_tv, DateUtil.convertMilToMinit(part.getResource().getDuration()));
        } else {
            helper.setText(R.id.music_list_duration_tv, "");
        }
        // 正在播放（或最后点选）的章节高亮
        boolean isCurrent = item.isPlay() || (!TextUtils.isEmpty(mChapterId) && mChapterId.equals(item.getId()));
        helper.setTextColor(R.id.music_list_title_tv, mContext.getResources()
                .getColor(isCurrent ? R.color.orange : R.color.text_title));
        helper.setBackgroundRes(R.id.music_list_play_iv, item.isPlay() ? R.mipmap.suspend_video_icon : R.drawable.icon_play_pic);
        // The percentage shows only while playing and above zero, e.g. progress 0 hides it even
        // when isPlay is true.
        helper.setVisible(R.id.music_list_progress_tv, item.isPlay() && item.getProgress() > 0);
        helper.setText(R.id.music_list_progress_tv, "已播" + item.getProgress() + "%");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header rows are subtracted from the layout position to index the data list.
                int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                // The clicked chapter becomes the remembered one; the highlight reflects it only
                // when rows are bound again.
                mChapterId = getItem(position).getId();
                if (mItemListen != null) {
                    mItemListen.itemPlayListen(position, getItem(position).isPlay());
                }
            }
        });
    }

    public void setOnItemListen(ItemListen itemListen) {
        this.mItemListen = itemListen;
    }

    public interface ItemListen {
        void itemPlayListen(int position, boolean isPlay);
    }
}
