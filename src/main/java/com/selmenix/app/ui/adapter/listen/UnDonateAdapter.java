/*
 * Binds each DonateBean into an item_donate row: product title and image, a reformatted creation
 * time, and a button whose look and label depend on the state. Taps on the row and on the button
 * both call the one listener given through setIOnItemClickListener with the row position, so it
 * has to be set before any row is tapped.
 */
package com.selmenix.app.ui.adapter.listen;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.DonateBean;
import com.selmenix.app.utils.DateUtil;

public class UnDonateAdapter extends BaseQuickAdapter<DonateBean, BaseViewHolder> {

    private IOnItemClickListener mListener;

    public UnDonateAdapter() {
        super(R.layout.item_donate);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DonateBean item) {
        // Captured once at bind time and shared by both click handlers below.
        final int position = helper.getLayoutPosition();
        int type = item.getState();
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDonate(position);
            }
        });
        // State 0 gets the orange shape and the label "赠送"; every other state gets the gray shape
        // and "已领取".
        helper.setBackgroundRes(R.id.use_btn, type == 0 ? R.drawable.shape_orange_all_corner : R.drawable.shape_live_radius_gray_bg);
        helper.setText(R.id.title_tv, item.getProduct().getResource().getTitle());
        helper.setText(R.id.date_tv, DateUtil.formateGrenLocalData(item.getCreatedAt(),"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","yyyy-MM-dd HH:mm"));

        helper.setText(R.id.use_btn, item.getState()==0?"赠送":"已领取");
        helper.getView(R.id.use_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDonate(position);
            }
        });

        Glide.with(mContext)
                .load(item.getProduct().getResource().getImg()).into((ImageView) helper.getView(R.id.iv));
    }

    public void setIOnItemClickListener(IOnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface IOnItemClickListener {
        void IOnDonate(int position);
    }
}
