/*
 * Binds each InterestRes.ResultBean to a row showing its name, a Glide-loaded image and a CheckBox
 * that is checked when the bean's selected flag is 1. When the user toggles the box, the new state
 * is written back into the same bean, the box's background is swapped and the bean is passed to
 * the listener stored by setOnclickDelInsertUp. Each box keeps its current change listener in its
 * tag, so that a recycled row can detach the old listener before its checked state is reset.
 */
package com.selmenix.app.ui.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.resp.InterestRes;

public class MyLikeListAdapter extends BaseQuickAdapter<InterestRes.ResultBean, BaseViewHolder> {

    private IOnItemClickListener mListener;

    public MyLikeListAdapter() {
        super(R.layout.item_my_like_list);

    }

    @Override
    public InterestRes.ResultBean getItem(int position) {
        // Indexes the backing list directly, so position must lie between 0 and getData().size() -
        // 1.
        return getData().get(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final InterestRes.ResultBean itemData) {
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.imageb);
        // Without detaching first, setChecked on a recycled row would fire the previous row's
        // listener, writing this state into the old bean and notifying the listener with it.
        if (checkBox.getTag() instanceof CompoundButton.OnCheckedChangeListener) {
            checkBox.setOnCheckedChangeListener(null);
        }
        // Only a selected value of 1 counts as checked; 0 or any other value shows unchecked.
        checkBox.setChecked(itemData.getSelected() == 1);
        helper.setText(R.id.name_tv, itemData.getName());
        helper.setBackgroundRes(R.id.imageb, itemData.getSelected() == 1 ? R.mipmap.selected_interst_user_bt : R.mipmap.add_interst);
        Glide.with(mContext).load(itemData.getImg()).into((ImageView) helper.getView(R.id.imgview));

        CompoundButton.OnCheckedChangeListener change = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBox.setBackgroundResource(isChecked ? R.mipmap.selected_interst_user_bt : R.mipmap.add_interst);
                // Mutates the bound bean in place, so a later rebind shows the toggled state.
                itemData.setSelected(isChecked ? 1 : 0);
                mListener.itemSelect(itemData);
            }
        };
        checkBox.setOnCheckedChangeListener(change);
        // Kept in the tag so the next convert on this view can find and clear it.
        checkBox.setTag(change);
    }

    public void setOnclickDelInsertUp(IOnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface IOnItemClickListener {
        void itemSelect(InterestRes.ResultBean resultBean);
    }
}
