/*
 * Fills item_member_list rows from ticket list entries with the course title, a teacher line built
 * from the who_teach string, a start-to-end date range and a colored status label.
 */
package com.selmenix.app.ui.adapter.me_center;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.me_center.TicketsBean;
import com.selmenix.app.utils.DateUtil;

public class MemberListAdapter extends BaseQuickAdapter<TicketsBean.ResultBean.ListBean, BaseViewHolder> {


    public MemberListAdapter() {
        super(R.layout.item_member_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TicketsBean.ResultBean.ListBean item) {

        helper.setText(R.id.title_tv, item.getCourse().getTitle());

        helper.setText(R.id.teacher_tv, String.format(mContext.getString(R.string.who_teach), item.getName()));

        // Each course timestamp takes two passes: the ISO string with milliseconds and a literal Z
        // is first rewritten as "yyyy-MM-dd HH:mm:ss", and that text is then formatted as
        // "yyyy年MM月dd日". endTime repeats the same chain.
        String startTime = DateUtil.formateGrenLocalData(DateUtil.getConvertDateString(item.getCourse().getStartAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
        String endTime = DateUtil.formateGrenLocalData(DateUtil.getConvertDateString(item.getCourse().getEndAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
        String date = String.format(mContext.getString(R.string.date_start_to_end), startTime, endTime);
        helper.setText(R.id.date_tv, date);
        // Status 1 shows "未使用" in green and 2 shows "已使用" in dark black. Any other value,
        // including 0, falls to "已过期" in red.
        helper.setText(R.id.status_tv, item.getStatus() == 1 ? "未使用" : item.getStatus() == 2 ? "已使用" : "已过期");
        helper.setTextColor(R.id.status_tv, item.getStatus() == 1 ? mContext.getResources().getColor(R.color.common_text_green) : item.getStatus() == 2 ? mContext.getResources().getColor(R.color.dark_black) : mContext.getResources().getColor(R.color.red));
        // Hides the divider only on the last row; with 5 items, position 4 hides it.
        helper.setVisible(R.id.divider_iv, helper.getPosition() != getItemCount() - 1);

    }

}
