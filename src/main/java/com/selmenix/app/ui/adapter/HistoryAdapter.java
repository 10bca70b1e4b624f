/*
 * Shows history entries in a list. Each row loads the entry's cover with Glide and fills the
 * title, summary, a type icon and the learn progress from its resource. Row clicks, clicks on the
 * function area and changes to the selection checkbox all go to the listener set through
 * setIOnItemClickListener. Each handler passes the holder's layout position read at click time,
 * not at bind time, so it stays correct after rows shift. The listener must be set before the user
 * touches any row, since every handler calls it directly.
 */
package com.selmenix.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.HistoryBean;

public class HistoryAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {

    public IOnItemClickListener mListener;

    public HistoryAdapter() {
        super(R.layout.item_history);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HistoryBean item) {
        Glide.with(mContext).load(item.getResource().getImg()).into(helper.<ImageView>getView(R.id.cover_iv));
        helper.setText(R.id.title_tv, item.getResource().getTitle());
        helper.setText(R.id.content_tv, item.getResource().getSummary());
        // Resource type 2 gets the audio icon; any other value gets the play icon.
        helper.setBackgroundRes(R.id.ctype_iv, item.getRtype() == 2 ? R.mipmap.aduio_icon : R.mipmap.play_icon);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemClick(helper.getLayoutPosition());
            }
        });

        helper.getView(R.id.function_click_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The function icon view is passed along with the position, so the listener can
                // anchor something to it.
                mListener.OnFunction(helper.getLayoutPosition(), helper.getView(R.id.function_iv));
            }
        });

        // The checkbox shows only when the entry is in selection mode. Its background, not its
        // checked state, reflects whether the entry is selected.
        helper.setVisible(R.id.select_cb, item.isShowSelected());
        helper.setBackgroundRes(R.id.select_cb, item.isSelected() ? R.mipmap.selected_orange_icon : R.drawable.shape_gray_circle);
        ((CheckBox)helper.getView(R.id.select_cb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListener.OnItemSelected(helper.getLayoutPosition(), isChecked);
            }
        });
        // The percent sign is added before formatting, so a scale of 40 reaches the string
        // resource as "40%".
        String learn = String.format(mContext.getString(R.string.has_learn_progress), item.getScale() + "%");
        helper.setText(R.id.has_learn_tv, learn);

    }

    public void setIOnItemClickListener(IOnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface IOnItemClickListener {
        void OnItemClick(int position);
        void OnFunction(int position, View view);
        void OnShareClick(int position);
        void OnDeleteClick(int position);
        void OnItemSelected(int position, boolean isSelected);
    }
}
