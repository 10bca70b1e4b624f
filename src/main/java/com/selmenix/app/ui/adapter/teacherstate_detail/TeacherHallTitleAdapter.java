/*
 * Binds tag entries into item_teacher_tags rows, showing each tag's name in orange when it is
 * selected and in gray otherwise. Clicking a row passes the holder's layout position to the
 * listener given to setIOnItemClickListener.
 */
package com.selmenix.app.ui.adapter.teacherstate_detail;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.TagsBean;

public class TeacherHallTitleAdapter extends BaseQuickAdapter<TagsBean, BaseViewHolder> {
    private IOnItemClickListener mListener;
    public TeacherHallTitleAdapter() {
        super(R.layout.item_teacher_tags);
    }

    @Override
    public TagsBean getItem(int i) {
        return super.getItem(i);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TagsBean item) {
        helper.setText(R.id.title_tv,item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the click happens, not when the row is
                // bound, so it reflects where the row sits at that moment.
                mListener.IOnItemClickListener(helper.getLayoutPosition());
            }
        });
        // The color is set on every bind for both states, so a recycled row does not keep the
        // color of its earlier selection state.
        helper.setTextColor(R.id.title_tv, item.isSelected() ? mContext.getResources().getColor(R.color.orange) : mContext.getResources().getColor(R.color.text_gray_tag));
    }

    public void setIOnItemClickListener(IOnItemClickListener mListener){
        this.mListener = mListener;
    }

    public interface IOnItemClickListener{
        void IOnItemClickListener(int position);
    }

}
