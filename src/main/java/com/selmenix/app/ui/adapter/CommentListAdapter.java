/*
 * Binds each comment into item_comment_list, showing the avatar, nickname, formatted creation time
 * and text. A missing user or avatar falls back to the default avatar and an empty name.
 */
package com.selmenix.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.UserBean;
import com.selmenix.app.bean.net.teacher_detail.CommnetListResp;
import com.selmenix.app.utils.DateUtil;

/**
 * 文章评论列表
 */
public class CommentListAdapter extends BaseQuickAdapter<CommnetListResp.ResultBean.ListBean, BaseViewHolder> {

    public CommentListAdapter() {
        super(R.layout.item_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommnetListResp.ResultBean.ListBean item) {
        // The user may be absent. Each read below checks for null, so the row still shows the time
        // and content.
        UserBean user = item.getUser();
        String avatar = user == null ? "" : user.getAvatar();
        // An empty or missing avatar URL shows the bundled default image instead of a Glide load.
        // This also replaces any avatar left over in a recycled row.
        if (TextUtils.isEmpty(avatar)) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.default_avatar);
        } else {
            Glide.with(mContext).load(avatar).into((ImageView) helper.getView(R.id.iv_avatar));
        }
        helper.setText(R.id.tv_name, user == null ? "" : user.getNick());
        // The raw creation time string is converted by DateUtil into the display format.
        helper.setText(R.id.tv_time, DateUtil.getFormatDate2FromString(item.getCreatedAt()));
        helper.setText(R.id.tv_content, item.getContent());
    }
}
