/*
 * Shows a row with an optional icon, a title and a value text; subclasses supply the title and
 * default value, while callers may override the value with a cached string and attach a click
 * listener. Each bind copies these fields onto the holder's views, so changes take effect on the
 * next bind.
 */
package com.selmenix.app.widget.item_view;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.adpter.AbsRecycleViewItem;

public abstract class ItemIconText extends AbsRecycleViewItem<ItemIconText.ViewHolder> {

    @DrawableRes
    private int drawableRes;
    @StringRes
    private int titleRes;
    private View.OnClickListener mListener;
    /**
     * When non-empty this replaces getText() in the value view; null or an empty string falls back
     * to getText().
     */
    private String cacheText;

    public String getCacheText() {
        return cacheText;
    }

    public void setCacheText(String cacheText) {
        this.cacheText = cacheText;
    }

    public ItemIconText() {
        super();
    }

    public void setOnclickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = View.inflate(parent.getContext(), R.layout.item_icon_text, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null listener is skipped rather than cleared, so the holder keeps whatever click
        // listener its item view already had.
        if (mListener != null) {
            holder.itemView.setOnClickListener(mListener);
        }
        // A resource id of 0 is not a valid drawable, so the image is left as the layout or an
        // earlier bind set it.
        if(drawableRes!=0){
            holder.iv_icon.setImageResource(drawableRes);
        }
        holder.tv_title.setText(getTitle());
        holder.tv_text.setText(TextUtils.isEmpty(cacheText) ? getText() : cacheText);
    }

    public abstract String getTitle();

    public abstract String getText();

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;
        TextView tv_title;
        TextView tv_text;
        RelativeLayout rv_myprofitcontainerl;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            rv_myprofitcontainerl = (RelativeLayout) itemView.findViewById(R.id.rv_myprofitcontainer);
        }
    }
}
