/*
 * Binds each text item of a single-choice grid and keeps the selection in the result collection
 * inherited from the base adapter. A click clears that collection, stores only the clicked
 * position and redraws every item, so the previous highlight goes away.
 */
package com.selmenix.app.ui.base.adpter;

import android.view.View;
import android.widget.LinearLayout;

import com.selmenix.app.R;

import java.util.List;

/**
 * 单选
 */
public class WrapHeightSingleAdapter extends WrapHeightBaseAdapter {
    public WrapHeightSingleAdapter(List datas, int maxLine, LinearLayout.LayoutParams layoutParams) {
        super(datas, maxLine, layoutParams);
    }

    public WrapHeightSingleAdapter(List datas, int maxLine, int length) {
        super(datas, maxLine, length);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A text size of zero means none was set, so the view keeps its own size.
        if(getTextSize() != 0)
            holder.innerItem.setTextSize(getTextSize());
        if (getLayoutParams() != null)
            holder.innerItem.setLayoutParams(getLayoutParams());
        holder.innerItem.setText(getData().get(position));
        // Unselected items get black text on a grey background; selected ones get the button-shape
        // background and primary-colour text.
        if (!getResult().contains(position)){
            holder.innerItem.setTextColor(getContext().getResources().getColor(R.color.black));
            holder.inner_layout.setBackgroundColor(getContext().getResources().getColor(R.color.grey_line_bg));
        }else {
            holder.inner_layout.setBackgroundResource(R.drawable.shape_attention_button);
            holder.innerItem.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResult().clear();
                getResult().add(position);
                notifyDataSetChanged();
            }
        });
    }
}
