/*
 * Multi-choice form of the tag adapter. Each row shows its tag, red with a visible mark when its
 * position is in the chosen set and gray otherwise. Tapping a row toggles its position in that
 * set, refuses to add once maxChose positions are chosen, and then redraws all rows.
 */
package com.selmenix.app.ui.base.adpter;

import android.view.View;
import android.widget.LinearLayout;

import com.selmenix.app.R;

import java.util.List;

/*
多选适配器
 */
public class WrapHeightMultiAdapter extends WrapHeightBaseAdapter {
    /**
     * Defaults to no practical limit, and only the four-argument constructor changes it.
     */
    private int maxChose = Integer.MAX_VALUE;

    public WrapHeightMultiAdapter(List datas, int maxLine, int length) {
        super(datas, maxLine, length);
    }
    public WrapHeightMultiAdapter(List datas, int maxLine, int length,int maxChose) {
        super(datas, maxLine, length);
        this.maxChose = maxChose;
    }

    public WrapHeightMultiAdapter(List datas, int maxLine, LinearLayout.LayoutParams layoutParams) {
        super(datas, maxLine, layoutParams);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A text size of 0 keeps the layout's own text size.
        if(getTextSize() != 0)
            holder.innerItem.setTextSize(getTextSize());
        if (getLayoutParams() != null)
            holder.innerItem.setLayoutParams(getLayoutParams());
        holder.innerItem.setText(getData().get(position));
        if (getResult().contains(position)){
            holder.selectIv.setVisibility(View.VISIBLE);
            holder.innerItem.setTextColor(getContext().getResources().getColor(R.color.red));
            holder.inner_layout.setBackgroundResource(R.drawable.shape_live_gray_bg);
        }else {
            holder.selectIv.setVisibility(View.INVISIBLE);
            holder.innerItem.setTextColor(getContext().getResources().getColor(R.color.gray));
            holder.inner_layout.setBackgroundResource(R.drawable.shape_attention_gray_button);
        }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts set members until position is found, so a count equal to the size
                    // means position is not chosen. With result {2, 5} and a tap on 7, count ends
                    // at 2, which equals the size.
                    int count = 0;
                    for (Integer i:getResult()){
                        if (i == position){
                            break;
                        }
                        count++;
                    }
                    // not yet chosen: add unless the limit is reached
                    if (count == getResult().size()){
                        // With maxChose 3 and three positions already chosen, a tap on an unchosen
                        // row does nothing.
                        if (maxChose == getResult().size())
                            return;
                        getResult().add(position);
                    }else {
                        // position is boxed to Integer here, so Set.remove drops that chosen
                        // position.
                        getResult().remove(position);
                    }
                    // Redraws every row so the selection styles match the set.
                    notifyDataSetChanged();
                }
            });
    }
}
