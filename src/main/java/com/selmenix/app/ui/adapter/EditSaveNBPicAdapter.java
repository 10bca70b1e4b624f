/*
 * Shows a grid of locally stored note images, each with a two-digit sequence number and a delete
 * icon, and passes taps to one registered callback. The caller registers it through
 * setIOnClickListener before rows are clicked. convert connects a row tap to IOnItemClcik and a
 * delete-icon tap to IOnDeleteClick, passing the row's layout position to each.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.notes.NBImgBean;

public class EditSaveNBPicAdapter extends BaseQuickAdapter<NBImgBean, BaseViewHolder> {
    private IOnPicSelect mListener;
    private Context mContext;


    public EditSaveNBPicAdapter(Context context) {
        super(R.layout.item_edit_save_nb_grid);
        mContext = context;
    }

    @Override
    public NBImgBean getItem(int position) {
        return getData().get(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NBImgBean item) {
        helper.itemView.setTag(helper.getLayoutPosition());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so
                // after a deletion shifts the rows the callback still gets the row's current
                // index.
                mListener.IOnItemClcik(helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDeleteClick(helper.getLayoutPosition());
            }
        });
        // The label is the layout position plus one, padded to two digits below ten: position 0
        // shows "01", position 8 shows "09" and position 9 shows "10".
        String posiion = (helper.getLayoutPosition() + 1) + "";
        if (helper.getLayoutPosition() + 1 < 10) {
            posiion = "0" + posiion;
        }
        helper.setText(R.id.account_tv, posiion);
        Glide.with(mContext).load(item.getLocalPath()).into((PhotoView) helper.getView(R.id.photo_view));
    }



    public interface IOnPicSelect {
        void IOnItemClcik(int position);

        void IOnDeleteClick(int itemPosition);
    }
    public void setIOnClickListener(IOnPicSelect listener) {
        mListener = listener;
    }

}
