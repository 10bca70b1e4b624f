/*
 * Shows a points history. Title rows (type 1) carry a month with its gain and loss totals, and
 * every other row shows one dated points change. getDefItemViewType picks the layout from each
 * bean's type, and convert fills that layout from the bean's data.
 */
package com.selmenix.app.ui.adapter.me_center;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.me_center.PointsDetailBean;
import com.selmenix.app.utils.DateUtil;

import java.util.List;

public class PointsDeailAdapter extends BaseMultiItemQuickAdapter<PointsDetailBean.ResultBean.ListBean, BaseViewHolder> {

    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;

    public PointsDeailAdapter(List<PointsDetailBean.ResultBean.ListBean> data) {
        super(data);
        addItemType(TYPE_ONE, R.layout.item_points_title_detail);
        addItemType(TYPE_TWO, R.layout.item_points_detail);
    }

    @Override
    public PointsDetailBean.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
         // Any type other than 1 falls back to the detail layout, so a bean of type 0 or 3 still
         // renders as a single entry.
         return getItem(position).getType()!=TYPE_ONE?TYPE_TWO:TYPE_ONE;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsDetailBean.ResultBean.ListBean item) {
        if (helper.getItemViewType() == TYPE_ONE) {
            helper.setText(R.id.title_tv, item.getData().getMonth());
            helper.setText(R.id.gain_tv, String.format(mContext.getString(R.string.get_money), "" + item.getData().getGain()));
            helper.setText(R.id.loss_tv, String.format(mContext.getString(R.string.use_money), "" + item.getData().getLoss()));
        } else {
            // Keeps only the year-month-day part of the ISO-style UTC timestamp.
            String dateStr = DateUtil.getConvertDateString(item.getData().getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
            helper.setText(R.id.date_tv, dateStr);
            // Positive points get an explicit plus sign: 5 shows as +5, while -3 and 0 show as -3
            // and 0.
            helper.setText(R.id.money_tv, item.getData().getPoint() > 0 ? "+" + item.getData().getPoint() : item.getData().getPoint() + "");
            helper.setText(R.id.title_tv, item.getData().getTitle() + "");
        }
    }

}
