/*
 * Binds ranking rows for the invite and contribution lists, showing "No.n" from the row's place
 * and a medal image for the top three.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;

import java.util.List;

/**
 * 邀约榜/贡献榜列表（原型页，数据为名称文字）：名次 + 名称
 */
public class LiveInviteAndContriPagerFragmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LiveInviteAndContriPagerFragmentAdapter(Context context, List<String> data) {
        super(R.layout.item_live_invite_contri, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Header rows are subtracted so the first data row is rank 1: with one header, layout
        // position 1 gives 1 - 1 + 1 = 1.
        int rank = helper.getLayoutPosition() - getHeaderLayoutCount() + 1;
        helper.setText(R.id.tv_rank, "No." + rank);
        helper.setText(R.id.tv_name, item);
        //前三名显示奖牌
        helper.setVisible(R.id.iv_rank, rank <= 3);
        // Ranks above three only hide the medal and leave its old image in place, since it is not
        // shown.
        switch (rank) {
            case 1:
                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_jin);
                break;
            case 2:
                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_yin);
                break;
            case 3:
                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_tong);
                break;
            default:
                break;
        }
    }
}
