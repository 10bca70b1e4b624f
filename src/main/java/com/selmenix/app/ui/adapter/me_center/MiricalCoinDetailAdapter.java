/*
 * Shows a coin detail list that mixes month header rows with transaction rows, and each item picks
 * its own row type. Header rows carry a month string in createdAt that judgeHeadMonth turns into a
 * label. Transaction rows show a signed amount, date, weekday, summary and an icon chosen by type
 * code. getHeaders collects the header months from the data.
 */
package com.selmenix.app.ui.adapter.me_center;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.me_center.MiricalCoinDetailBean;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiricalCoinDetailAdapter extends BaseMultiItemQuickAdapter<MiricalCoinDetailBean.ResultBean.ListBean, BaseViewHolder> {


    private final int TYPE_TITLE = 1;
    private final int TYPE_CONTENT = 2;


    /**
     * Maps layout position to the header item first bound there; an entry is written only when the
     * position is absent, so later items at that position don't replace it.
     */
    private Map map = new HashMap<Integer, MiricalCoinDetailBean.ResultBean.ListBean>();

    public MiricalCoinDetailAdapter(List<MiricalCoinDetailBean.ResultBean.ListBean> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_profit_head);  //标题布局
        addItemType(TYPE_CONTENT, R.layout.item_points_detail);  //内容布局
    }

    @Override
    protected void convert(BaseViewHolder holder, final MiricalCoinDetailBean.ResultBean.ListBean itemData) {

        switch (holder.getItemViewType()) {
            case TYPE_TITLE:
                judgeHeadMonth(holder, itemData);

                if (!map.containsKey(holder.getLayoutPosition())) {
                    map.put(holder.getLayoutPosition(), itemData);
                }

                // The tag holds the position this view was last bound at. When it matches the
                // current position, the label is redone from the item cached for that position,
                // which can differ from itemData.
                if (holder.getView(R.id.month_tv).getTag() != null && holder.getLayoutPosition() == ((Integer) holder.getView(R.id.month_tv).getTag())) {
                    MiricalCoinDetailBean.ResultBean.ListBean temp = (MiricalCoinDetailBean.ResultBean.ListBean) map.get(holder.getLayoutPosition());
                    judgeHeadMonth(holder, temp);
                }
                holder.getView(R.id.month_tv).setTag(holder.getLayoutPosition());

                break;
            case TYPE_CONTENT:

                holder.getView(R.id.date_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.title_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_type).setVisibility(View.VISIBLE);

                holder.setText(R.id.title_tv, itemData.getTitle());
                holder.setTextColor(R.id.money_tv, itemData.getCoin() > 0 ? CommonUtils.getColorById(R.color.common_text_orange) : CommonUtils.getColorById(R.color.blue));
                // The amount is divided by 10 and signed by its own comparison: 150 gives "+¥15.0"
                // and -25 gives "-¥2.5". 0 is not above zero, so it shows "-¥0.0" in blue.
                holder.setText(R.id.money_tv, (itemData.getCoin() > 0 ? "+" : "-") + "¥" + Math.abs(Double.parseDouble(itemData.getCoin() + "")) / (10));
                String date = DateUtil.getConvertDateString(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MM-dd");
                holder.setText(R.id.date_tv, date);
                holder.setText(R.id.day_tv, DateUtil.getConvertDateString(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "EE"));
                holder.setText(R.id.detail_tv, itemData.getSummary());

                // Codes 2, 3 and 4 share icon_chongzhi, 7 and 8 use icon_tixian, 21 and 22 use
                // icon_shouyi, and 6 uses icon_tuikuan. Code 5 and any unlisted code use
                // icon_zhifu.
                switch (itemData.getType()) {
                    case 2:
                        holder.setImageResource(R.id.iv_type, R.mipmap.icon_chongzhi);
                        break;
                    case 3://充值
                        holder.setImageResource(R.id.iv_type, R.mipmap.icon_chongzhi);
                        break;
                    case 4:
                        holder.setImageResource(R.id.iv_type, R.mipmap.icon_chongzhi);
                        break;
                    case 5://支付
                        holder.setImageResource(R.id.iv_type, R.mipmap.icon_zhifu);
                        break;
                    case 6:
                        holder.setImageResource(R.id.iv_type, R.mipmap.icon_tuikuan);
                        break;
                    case 7://提现
                        holder.setImageResource(R.id.iv_type, R.mipmap.icon_tixian);
                        break;
                    case 8:
                        holder.setImageResource(R.id.iv_type, R.mipmap.icon_tixian);
                        break;
                    case 21://收益
                        holder.setImageResource(R.id.iv_type, R.mipmap.icon_shouyi);
                        break;
                    case 22://收益
                        holder.setImageResource(R.id.iv_type, R.mipmap.icon_shouyi);
                        break;
                    default:
                        holder.setImageResource(R.id.iv_type, R.mipmap.icon_zhifu);
                        break;
                }

                break;

        }
    }

    /**
     * Prepends each new header month followed by a comma, so the result runs in reverse data
     * order: headers "A" then "B" give "B,A,". The duplicate check is a substring test on the text
     * built so far.
     */
    public String getHeaders() {
        String dateStr = "";
        for (int i = 0; i < getData().size(); i++) {
            String creatDate = getData().get(i).getCreatedAt();
            if (getData().get(i).getItemDataType() == TYPE_TITLE && !dateStr.contains(creatDate)) {
                dateStr = "" + creatDate + ","
                        + dateStr;
            }
        }
        return dateStr;
    }

    /**
     * Header months are already "yyyy年MM月" text, so an exact match with the current month in that
     * pattern shows "本月". Any other month is shown in the "MM月" form alone.
     */
    private void judgeHeadMonth(BaseViewHolder holder, MiricalCoinDetailBean.ResultBean.ListBean itemData) {
        if (itemData.getCreatedAt().equals(DateUtil.getCurrentTime("yyyy年MM月"))) {
            holder.setText(R.id.month_tv, "本月");
        } else {
            String showMonthConvert = DateUtil.getConvertDateString(itemData.getCreatedAt(), "yyyy年MM月", "MM月");
            holder.setText(R.id.month_tv, showMonthConvert);
        }
    }

    /**
     * Item types 1 and 2 match the two layouts registered in the constructor.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).getItemDataType();
    }
}
