/*
 * Binds area exercise entries to rows of fragment_online_area_exercise. Each row shows the
 * locality, the title and a start date reformatted for display. The item's state is passed to the
 * AreaExerciseType lookups, which pick the location and status backgrounds, the status icon and
 * the status name. The background image is loaded from getImg as a bitmap, and the wether_bg
 * drawable is shown when the load fails.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.AreaExerciseBean;
import com.selmenix.app.bean.ui.home_search.AreaExerciseType;
import com.selmenix.app.utils.DateUtil;

public class AreaOnLineAdapter extends BaseQuickAdapter<AreaExerciseBean.ResultBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public AreaOnLineAdapter(Context mContext) {
        super(R.layout.fragment_online_area_exercise);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaExerciseBean.ResultBean.ListBean item) {
        helper.setText(R.id.location_tv, item.getLocality());
        helper.setText(R.id.title_tv, item.getTitle());
        ImageView statusIv = helper.getView(R.id.status_iv);
        // The same state value feeds all four lookups, so the backgrounds, icon and label of a row
        // always match each other.
        int status = item.getState();
        helper.setBackgroundRes(R.id.location_ll, AreaExerciseType.getLocationBk(status));
        helper.setBackgroundRes(R.id.status_ll, AreaExerciseType.getStatusBk(status));
        statusIv.setBackgroundResource(AreaExerciseType.getAreaIcon(status));

        TextView statusTv = helper.getView(R.id.status_tv);
        String statusStr = AreaExerciseType.getAreaName(status);
        statusTv.setText(statusStr);
        // startAt is parsed as an ISO-style timestamp with a literal T and Z and rewritten in
        // year-month-day Chinese form.
        helper.setText(R.id.date_tv, DateUtil.getConvertDateString(item.getStartAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy年MM月dd日"));

        final ImageView bkIv = helper.getView(R.id.bk_iv);

        // The target is bound to bkIv, and onResourceReady sets the decoded bitmap on that view
        // directly.
        Glide.with(mContext).load(item.getImg()).asBitmap().into(
                new BitmapImageViewTarget(bkIv) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        bkIv.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The base failure handling runs first, and then the wether_bg bitmap is
                        // shown in its place. The cast requires wether_bg to resolve to a
                        // BitmapDrawable.
                        super.onLoadFailed(e, errorDrawable);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.wether_bg);
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        bkIv.setImageBitmap(bd.getBitmap());
                    }
                }
        );

    }
}
