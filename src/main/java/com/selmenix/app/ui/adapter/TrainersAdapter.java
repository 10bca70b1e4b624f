/*
 * Binds trainer beans to a card layout. Glide loads the avatar URL or path into the round image
 * view, and the name and title go into two text views.
 */
package com.selmenix.app.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.widget.RoundImageView;

public class TrainersAdapter extends BaseQuickAdapter<TrainerBean, BaseViewHolder> {

    public TrainersAdapter() {
        super(R.layout.find_trainers_recycle_item);
    }

    @Override
    public TrainerBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainerBean item) {
        Glide.with(mContext).
              load(item.getAvatar()).
              into((RoundImageView) helper.getView(R.id.trainers_item_image));
        helper.setText(R.id.trainers_item_name, item.getName());
        helper.setText(R.id.trainers_item_teacher_desc, item.getTitle());
    }
}
