/*
 * Feeds a card carousel where each page is an inflated CardView with image and title, and exposes
 * those cards to ShadowTransformer through CardAdapter. mViews runs parallel to mData:
 * instantiateItem stores each live card at its index and destroyItem clears it, so getCardViewAt
 * returns null for pages not currently created.
 */
package com.selmenix.app.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.LiveHeadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播专区顶部的卡片式轮播（配合ShadowTransformer），点击按banner的action跳转
 */
public class LiveListBannerAdapter extends PagerAdapter implements CardAdapter {

    private List<LiveHeadBean.ResultBean> mData = new ArrayList<>();
    /**
     * Kept the same size as mData by setData; a null slot means that page has no live view.
     */
    private List<CardView> mViews = new ArrayList<>();
    private float mBaseElevation;

    public LiveListBannerAdapter() {
    }

    public void setData(List<LiveHeadBean.ResultBean> data) {
        mData.clear();
        mViews.clear();
        if (data != null) {
            mData.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                // Null placeholders make the later set(position, ...) calls valid without growing
                // the list.
                mViews.add(null);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // ShadowTransformer may ask for neighbours past either end; those get null instead of an
        // exception.
        if (position < 0 || position >= mViews.size()) {
            return null;
        }
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_live_list_banner, container, false);
        container.addView(view);
        final LiveHeadBean.ResultBean item = mData.get(position);
        CardView cardView = (CardView) view.findViewById(R.id.live_banner_card);
        ImageView imageView = (ImageView) view.findViewById(R.id.live_banner_iv);
        TextView titleTv = (TextView) view.findViewById(R.id.live_banner_title_tv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(container.getContext()).load(item.getImg()).into(imageView);
        titleTv.setText(item.getTitle());

        // The base elevation is read once, from the first inflated card's layout value, and later
        // cards reuse it.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        // Caps the card's elevation at base times MAX_ELEVATION_FACTOR, the top value
        // ShadowTransformer assigns during a swipe.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.jumpByAction(v.getContext());
            }
        });
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The bound check covers a setData that shrank the list before older pages were destroyed.
        if (position < mViews.size()) {
            mViews.set(position, null);
        }
    }
}
