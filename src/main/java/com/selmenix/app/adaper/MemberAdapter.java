/*
 * Fills a list of gift-rank entries with the datas list and inflater inherited from
 * BaseListAdapter. Each row shows the ranked user's avatar, loaded through Glide. The first three
 * positions also get a numbered badge. Rows reuse recycled views through a ViewHolder kept in each
 * view's tag.
 */
package com.selmenix.app.adaper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.LiveGiftRankBean;
import com.selmenix.app.bean.net.UserBean;

public class MemberAdapter extends BaseListAdapter<LiveGiftRankBean.ResultBean.ListBean> {

    public MemberAdapter(Context ctx) {
        super(ctx);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once; a recycled row takes its holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_menber, null, false);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            viewHolder.rank = (TextView) convertView.findViewById(R.id.tv_rank);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LiveGiftRankBean.ResultBean.ListBean listBean = datas.get(position);
        UserBean user = listBean.getUser();
        final ViewHolder holder = viewHolder;
        // The ViewTarget bound to the avatar shows the placeholder when loading starts and the
        // image when it is ready. Because the request is tied to the view, Glide can drop an older
        // load when the row is reused.
        Glide.with(ctx).load(user.getAvatar()).placeholder(R.mipmap.default_avatar).into(new ViewTarget<ImageView, GlideDrawable>(holder.avatar) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                holder.avatar.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                holder.avatar.setImageDrawable(resource);
            }
        });

        // Hiding the badge from position 3 on matters, because a recycled view may still carry the
        // visible badge of the top-three row it last showed.
        if (position < 3) {
            viewHolder.rank.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rank.setVisibility(View.GONE);
        }

        // Positions are zero-based, so position 0 shows "1" on shape_rank_jin_bg, position 1 shows
        // "2" and position 2 shows "3". Later positions keep their stale text, but it is hidden.
        switch (position) {
            case 0:
                viewHolder.rank.setText("1");
                viewHolder.rank.setBackgroundResource(R.drawable.shape_rank_jin_bg);
                break;
            case 1:
                viewHolder.rank.setText("2");
                viewHolder.rank.setBackgroundResource(R.drawable.shape_rank_yin_bg);
                break;
            case 2:
                viewHolder.rank.setText("3");
                viewHolder.rank.setBackgroundResource(R.drawable.shape_rank_tong_bg);
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Holds a row's views so that findViewById runs only when the row is first inflated.
     */
    public class ViewHolder {
        ImageView avatar;
        TextView rank;
    }
}
