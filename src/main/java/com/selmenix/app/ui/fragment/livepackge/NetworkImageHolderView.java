/*
 * Supplies one banner page: createView makes a centre-cropped ImageView, and UpdateUI loads the
 * item's image address into it with Glide.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.selmenix.app.bean.BannerBean;

/**
 * 轮播图的一页：网络图片
 */
public class NetworkImageHolderView implements Holder<BannerBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        if (data == null) {
            // The image is cleared so that a reused page does not keep showing the previous
            // picture.
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(data.getImg()).centerCrop().into(imageView);
    }
}
