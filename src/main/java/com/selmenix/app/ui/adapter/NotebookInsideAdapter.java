/*
 * Shows a notebook's photos as numbered cards, plus an add-photo card for any item whose nbtype is
 * not LIST. A body card loads its local image path when it has one. Otherwise it downloads the URL
 * as a bitmap, saves it through BitmapUtil, stores the new path on the item and persists the item
 * with DBNoteBookHelper, so later binds load the local file. setShowCheckBox turns on a check
 * mode: each card shows a check mark that flips the item's checked flag in place, and card taps
 * stop opening details. Card taps and add-card taps go to the listener set through
 * setIOnItemClickListener.
 */
package com.selmenix.app.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.utils.BitmapUtil;

import java.util.List;

public class NotebookInsideAdapter extends BaseMultiItemQuickAdapter<NBImgBean, BaseViewHolder> {

    private IOnItemClickListener mListener;
    private boolean showCheckbox;
    /**
     * These view-type ids are linked to layouts in the constructor and returned by
     * getDefItemViewType; the three places must agree.
     */
    private final int TYPE_BODY = 1;
    private final int TYPE_BOTTOM = 2;

    public NotebookInsideAdapter(List<NBImgBean> data) {
        super(data);
        addItemType(TYPE_BODY, R.layout.item_photo_notebook);
        addItemType(TYPE_BOTTOM, R.layout.layout_head_add_newphoto);
    }

    public void setDataList() { }

    public void setShowCheckBox(boolean show) {
        showCheckbox = show;
        // A full rebind is needed because every body card's check-mark visibility depends on this
        // flag.
        notifyDataSetChanged();
    }



    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).getNbtype().equals(NBImgBean.NBTYPE.LIST) ? TYPE_BODY : TYPE_BOTTOM;
    }

    @Override
    public void setNewData(List<NBImgBean> data) {
        super.setNewData(data);
    }

    @Override
    public NBImgBean getItem(int position) {
        return getData().get(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NBImgBean item) {
        // This position is captured once per bind, and the click handlers below use it, so they
        // are only correct if the rows are bound again after items are inserted or removed.
        final int position = helper.getLayoutPosition();
        if (helper.getItemViewType() == TYPE_BODY) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!showCheckbox) mListener.OnItemDetailListener(position);
                }
            });
            // Pads to two digits for the first nine cards: position 0 shows "01", position 8 shows
            // "09", position 9 shows "10".
            helper.setText(R.id.tv_item_count_notebook_inside, position < 9 ? ("0" + (position + 1)) : ("" + (position + 1)));
            // Any title containing '#' is shown as blank.
            helper.setText(R.id.tv_item_name_notebook_inside, item.getTitle().contains("#") ? "" : item.getTitle());
            // Tags the view with the item it is bound to, so the download callback can tell
            // whether the view has since been reused for another item.
            helper.getView(R.id.iv_item_photo_notebook_inside).setTag(R.id.iv_item_photo_notebook_inside, item);
            if (!TextUtils.isEmpty(item.getLocalPath()) && !item.getLocalPath().contains("http://")) {
                Glide.with(mContext).load(item.getLocalPath()).into((ImageView) helper.getView(R.id.iv_item_photo_notebook_inside));
            } else {
                // Clears any earlier Glide request on this reused view, so an older load cannot
                // land on it.
                Glide.clear((ImageView) helper.getView(R.id.iv_item_photo_notebook_inside));
                Glide.with(mContext).load(item.getUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The save and the database update run even if the view now shows another
                        // item, so the file is cached either way.
                        item.setLocalPath(BitmapUtil.getBtpFilePath(resource));
                        DBNoteBookHelper.getInstance().updateListItem(item);
                        ImageView photoView = helper.getView(R.id.iv_item_photo_notebook_inside);
                        // Identity check against the tag: if the view was rebound to another item,
                        // the bitmap is not shown here.
                        if (photoView.getTag(R.id.iv_item_photo_notebook_inside) == item) {
                            photoView.setImageBitmap(resource);
                        }
                    }
                });
            }

            if (showCheckbox) {
                helper.setVisible(R.id.iv_item_notebook_inside, true);
                if (getItem(position).isChecked()) {
                    helper.setImageResource(R.id.iv_item_notebook_inside, R.mipmap.icon_checked);
                } else {
                    helper.setImageResource(R.id.iv_item_notebook_inside, R.drawable.shape_white_circle);
                }
                helper.getView(R.id.iv_item_notebook_inside).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("xxx", "onClick: "+item.isChecked());
                        // Flips the flag on the stored item, then redraws only that row, which
                        // picks up the new icon.
                        getItem(position).setChecked(!item.isChecked());
                        notifyItemChanged(position);
                    }
                });
            } else {
                helper.setVisible(R.id.iv_item_notebook_inside, false);
            }
        } else {
            // The add card ignores check mode, so it always reports its tap.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnAddItemPic();
                }
            });
        }
    }

    public void setIOnItemClickListener(IOnItemClickListener listener) {
        this.mListener = listener;
    }


    public interface IOnItemClickListener {
        void OnItemDetailListener(int layoutPosition);

        void OnAddItemPic();
    }
}
