package com.selmenix.app.http_download.down_load;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.DownLoadedBean;

/**
 * A BaseQuickAdapter for the finished-course list. convert fills each item_download_complicate row
 * with title, downloaded count, formatted size, trainer, cover image and a type icon, and wires
 * the delete button and the row click to the IOnItemClickListener set from outside. The listener
 * is called with the row's current layout position, so the caller looks the item up again.
 */
public class FinishDownLoadAdapter extends BaseQuickAdapter<DownLoadedBean, BaseViewHolder> {

    private IOnItemClickListener mListener;

    public FinishDownLoadAdapter() {
        super(R.layout.item_download_complicate);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DownLoadedBean item) {
        helper.setText(R.id.title_tv, item.getTitle());
        int num = item.getDownloadNum();
        helper.setText(R.id.download_num_tv, String.format(mContext.getString(R.string.downloaded_num), num + ""));
        // totalSize has to hold a decimal long; Formatter turns the byte count into a short
        // human-readable size in the device's locale.
        String size = Formatter.formatFileSize(mContext, Long.parseLong(item.getTotalSize()));
        helper.setText(R.id.trainer_tv, item.getTrainerName());
        Glide.with(mContext).load(item.getCourseImg()).into((ImageView) helper.getView(R.id.cover_iv));
        helper.setText(R.id.size_tv, size);
        helper.getView(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time and not when the row is bound, so the
                // position stays correct after earlier rows were removed. mListener is not
                // null-checked, so setIOnItemClickListener must be called before a row can be
                // clicked.
                mListener.IOnDelete(helper.getLayoutPosition());
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDetailListener(helper.getLayoutPosition());
            }
        });
        // Type 1 shows the play icon; every other type shows the audio icon.
        Glide.with(mContext)
                .load(item.getType() == 1 ? R.mipmap.play_icon : R.mipmap.aduio_icon)
                .into(((ImageView) helper.getView(R.id.ctype_iv)));
    }

    public void setIOnItemClickListener(IOnItemClickListener listener) {
        mListener = listener;
    }


    public interface IOnItemClickListener {

        void IOnDelete(int position);

        void IOnDetailListener(int position);
    }
}
