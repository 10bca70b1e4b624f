/*
 * Binds each chapter of a course into one adapter_listen_content_one row: play-state icon, title,
 * trial badge, a more-options area and the duration and file size of the chapter's first part.
 * Every item is cast to ChapterBean, so the list may only hold ChapterBean instances. Taps on the
 * row and on the options area go to the MyListener set by setOnMyListener, with the row's layout
 * position read at tap time.
 */
package com.selmenix.app.ui.adapter.listen;

import android.text.format.Formatter;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.utils.DateUtil;

public class ListenDetailAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private MyListener mMyListener;

    public ListenDetailAdapter() {
        super(R.layout.adapter_listen_content_one);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {

        // The tag stores the position bound here and is compared with the same layout position
        // just below.
        helper.itemView.setTag(helper.getLayoutPosition());

        if (((ChapterBean) item).isPlay()) {
            helper.setBackgroundRes(R.id.play_iv, R.drawable.listen_play_gif);

        } else {
            if (helper.getLayoutPosition() == (int) helper.itemView.getTag()) {
                helper.setBackgroundRes(R.id.play_iv, R.mipmap.listen_item_play_icon);

            }

        }
        helper.setVisible(R.id.function_click_ll, ((ChapterBean) item).isRightIcon());
        helper.getView(R.id.function_click_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mMyListener.showMorePop(helper.getLayoutPosition(), helper.getView(R.id.function_click_ll));
            }
        });

        CommonPartBean class_common_bean = null;
        ChapterBean bean = (ChapterBean) item;
        // Only the first part supplies duration and size; a null or empty parts list leaves both
        // fields blank.
        if (bean.getParts() != null && bean.getParts().size() != 0) {
            class_common_bean = (CommonPartBean) bean.getParts().get(0);
        }

        helper.setText(R.id.coursecontent_item_chapter, bean.getTitle());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyListener.IOnPay(((ChapterBean) item).getCourseId(), helper.getLayoutPosition(), (ChapterBean) item, ((ChapterBean) item).isPlay());
            }
        });

        helper.setVisible(R.id.try_tv, ((ChapterBean) item).isTryLook());


        if (class_common_bean != null && class_common_bean.getResource() != null) {
            // Duration goes through a String to a long of seconds for DateUtil.formatSecondTime;
            // the size in bytes is rendered by Android's Formatter.formatFileSize for the current
            // locale.
            String dateTime = DateUtil.formatSecondTime(Long.parseLong(class_common_bean.getResource().getDuration() + ""), false);

            helper.setText(R.id.duration_tv, dateTime);
            String size = Formatter.formatFileSize(mContext, class_common_bean.getResource().getSize());
            helper.setText(R.id.size_tv, size);
        } else {
            // Clearing both fields keeps a recycled row from showing another chapter's values.
            helper.setText(R.id.duration_tv, "");
            helper.setText(R.id.size_tv, "");
        }


    }


    public void setOnMyListener(MyListener listener) {
        mMyListener = listener;
    }

    public interface MyListener {
        void IOnPay(int courseId, int position, ChapterBean bean, boolean isPlay);

        void showMorePop(int position, View view);

        void govideo();
    }


}
