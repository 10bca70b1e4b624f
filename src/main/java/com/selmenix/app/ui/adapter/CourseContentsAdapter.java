/*
 * Binds a two-level course contents list. Chapter rows show their number, title, an expand arrow
 * and a try-look label, and report clicks to a listener set through setOnMyListener. Set that
 * listener before any row can be clicked, because the click handler calls it directly.
 */
package com.selmenix.app.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.course.ChapterBean;

import java.util.List;

public class CourseContentsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    
    /**
     * 标签布局
     */
    public static final int TYPE_LEVEL_0 = 0;
    /**
     * 课时布局
     */
    public static final int TYPE_LEVEL_1 = 1;
    private MyListener mMyListener;
    
    public CourseContentsAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's view type picks the layout registered here; convert fills in only type 0
        // rows, so type 1 rows keep their layout's defaults.
        addItemType(TYPE_LEVEL_0, R.layout.adapter_course_content_one);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_course_content_two);
    }
    
    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The cast relies on every type 0 item being a ChapterBean.
                final ChapterBean chapterBean = (ChapterBean) item;
                ImageView view =
                    (ImageView) helper.getView(R.id.coursecontent_item_arrow_down);
                // 第几节
                helper.setText(R.id.coursecontent_item_chapter,
                    "第" + chapterBean.getPriority() + "节");
                // 标题
                helper.setText(R.id.coursecontent_item_title,
                    chapterBean.getTitle());
                // The arrow icon follows the chapter's expanded state each time the row is bound.
                helper.setImageResource(R.id.coursecontent_item_arrow_down,
                    chapterBean.isExpanded() ? R.drawable.iocn_bffhs
                        : R.drawable.iocn_bffh);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind time, so it
                        // stays current after rows above are inserted or removed.
                        int pos = helper.getAdapterPosition();
                        Log.i(TAG, "Level 0 item pos: " + pos);
                        mMyListener.govideo(pos);
                    }
                });
                // The try-look label is shown only for chapters flagged as try-look.
                helper.setVisible(R.id.try_look_tv, chapterBean.isTryLook());
                break;
        }
    }
    
    /**
     * Only one listener is held; a new call replaces the old one.
     */
    public void setOnMyListener(MyListener listener) {
        this.mMyListener = listener;
    }
    
    public static interface MyListener {
        void govideo(int position);
    }
}
