/*
 * Shows seat areas and attendee entries in one list with two layouts, picking each row's layout
 * from the bean's seats type. Area rows show title, detail and a price, plus a checkbox whose
 * check is reported as OnSelect. Attendee rows report a row tap as OnEditCustomer and a
 * delete-icon tap as OnDelete. Marking a row selected goes through setSelect, which updates the
 * bean and redraws that row.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.SeatsBean;
import com.selmenix.app.bean.ui.SeatsType;

import java.util.List;

/**
 * 选座
 *
 */

public class ChooseSeatsAdapter extends BaseMultiItemQuickAdapter<SeatsBean, BaseViewHolder> {

    /**
     * Area rows use TYPE_ONE and attendee rows use TYPE_TWO.
     */
    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;

    public ChooseSeatsAdapter(List<SeatsBean> data) {
        super(data);
        addItemType(TYPE_ONE, R.layout.adapter_choose_seats_area);
        addItemType(TYPE_TWO, R.layout.adapter_choose_seats_user);
    }

    @Override
    public SeatsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // SEATSAREA rows get the area layout; every other seats type gets the attendee layout.
        return getItem(position).getSeatsType().equals(SeatsType.SEATSAREA) ? TYPE_ONE : TYPE_TWO;
    }

    /**
     * Returns early only on a null or empty list; an index outside a non-empty list still throws.
     * Only this row changes, so the caller must clear any other selected row itself.
     */
    public void setSelect(int position , boolean isSelect){
        if(getData() == null || getData().size() == 0)
            return;
        getItem(position).setSelect(isSelect);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SeatsBean item) {
        final View convertView = helper.getConvertView();
        final Context context = convertView.getContext();
        switch (helper.getItemViewType()) {
            case TYPE_ONE:
                helper.setText(R.id.area_tv, item.getTitle());
                helper.setText(R.id.provid_tv, item.getDetail());
                helper.setText(R.id.money_tv, String.format(context.getString(R.string.money_unit), item.getPrice() + ""));
                // The background shows the selection, since the checkbox look comes from these
                // drawables.
                if(item.isSelect()){
                    helper.setBackgroundRes(R.id.select_cb, R.drawable.select_seats_icon);
                }else {
                    helper.setBackgroundRes(R.id.select_cb, R.mipmap.icon_adress_mr_nor);
                }
                // The listener is cleared before setChecked so that binding a checked row does not
                // call OnSelect.
                helper.setOnCheckedChangeListener(R.id.select_cb, null);
                ((CompoundButton) helper.getView(R.id.select_cb)).setChecked(item.isSelect());
                helper.setOnCheckedChangeListener(R.id.select_cb, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only a change to checked is reported; unchecking calls nothing. The
                        // position is read when the click happens.
                        if(isChecked)
                            mListener.OnSelect(helper.getPosition());
                    }
                });
                break;
            case TYPE_TWO:
                // A tap anywhere on the row edits the entry; the delete icon has its own handler.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.OnEditCustomer(helper.getPosition());
                    }
                });
                helper.setText(R.id.name_tv, item.getTitle());
                helper.setText(R.id.phone_num_tv, item.getDetail());
                helper.setText(R.id.area_tv, item.getArea());
                helper.setOnClickListener(R.id.delete_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.OnDelete(helper.getPosition());
                    }
                });
                break;
        }
    }

    /**
     * Must be set before any click or check, since every handler calls it without a null check.
     */
    private IOnSeatSelect mListener;

    public void setIOnSeatListener(IOnSeatSelect listener){
        this.mListener = listener;
    }

    public interface IOnSeatSelect{

        void OnSelect(int position);
        void OnEditCustomer(int position);
        void OnDelete(int position);

    }
}
