/*
 * Binds free video items to rows that show a title and a Glide-loaded cover image. Each tapped
 * row's item goes to the listener given to setIOnItemClick. That listener is called without a null
 * check, so it must be set before any tap.
 */
package com.selmenix.app.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.FreeVideosBean;

public class HomeRelaxAdapter extends BaseQuickAdapter<FreeVideosBean, BaseViewHolder> {
    public HomeRelaxAdapter() {
        super(R.layout.item_relax);
    }


    @Override
    public FreeVideosBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FreeVideosBean item) {
        helper.setText(R.id.content_tv, item.getTitle());
        // asBitmap makes Glide decode the cover as a single still bitmap.
        Glide.with(mContext)
                .load(item.getImg())
                .asBitmap()
                .into((ImageView) helper.getView(R.id.img_iv));

        // The click handler is replaced on every bind, so it always reports the item most recently
        // bound to this row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnItemClick(item);
            }
        });
    }

    public interface IOnItemClickListener {
        /**
         * The listener receives the whole bean, not just an id.
         */
        void IOnItemClick(FreeVideosBean freeVideosBean);
    }


    private IOnItemClickListener mListener;

    public void setIOnItemClick(IOnItemClickListener l) {
        this.mListener = l;
    }
}
