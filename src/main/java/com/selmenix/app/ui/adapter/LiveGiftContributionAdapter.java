/*
 * Binds gift-contribution ranking rows to a list item layout, showing each user's nickname,
 * avatar, a "No.N" rank label and contribution coins. The first three rows replace the text rank
 * with a medal image and use orange contribution text.
 */
package com.selmenix.app.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.LiveGiftRankBean;
import com.selmenix.app.utils.CommonUtils;

public class LiveGiftContributionAdapter extends BaseQuickAdapter<LiveGiftRankBean.ResultBean.ListBean, BaseViewHolder> {

    public LiveGiftContributionAdapter() {
        super(R.layout.adapter_live_contribution_item);
    }

    @Override
    public LiveGiftRankBean.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGiftRankBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getUser().getNick());
        // Rank comes from the row's layout position, not the item, so position 4 reads "No.5"; the
        // list must already be in rank order.
        helper.setText(R.id.tv_rank, "No." + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_contribution, "贡献" + item.getCoin());
        Glide.with(mContext).load(item.getUser().getAvatar()).into((ImageView) helper.getView(R.id.iv_avatar));

        // Both branches reset colour and visibility because rows are recycled, so a reused
        // top-three view would otherwise keep orange text and a hidden rank.
        if (helper.getLayoutPosition() < 3) {
            helper.setTextColor(R.id.tv_contribution, CommonUtils.getColorById(R.color.common_text_orange));
            helper.setVisible(R.id.tv_rank, false);
            helper.setVisible(R.id.iv_rank, true);
        } else {
            helper.setTextColor(R.id.tv_contribution, CommonUtils.getColorById(R.color.common_text_title));
            helper.setVisible(R.id.tv_rank, true);
            helper.setVisible(R.id.iv_rank, false);
        }

        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_jin);
                break;
            case 1:
                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_yin);
                break;
            case 2:
                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_tong);
                break;
            // Later rows keep whatever image iv_rank held, but it is hidden above.
            default:
                break;
        }
    }
}
