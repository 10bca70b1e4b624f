/*
 * Fills one card per trainer item for a swipeable deck. getView reuses or inflates the card and
 * binds name, title, detail text and follower count. It loads an image URL asynchronously with
 * Glide into the portrait background. The detail button reports the card's adapter position to the
 * listener stored by setIOnClickListener, so that listener must be set before any button is
 * clicked.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selmenix.app.R;
import com.selmenix.app.bean.TrainerBean;

/**
 * description：滑动视图的adapter
 */
public class SwipeDeckerAdapter extends ArrayAdapter<TrainerBean> {
    private Context context;
    private IOnClickListener mListener;

    public SwipeDeckerAdapter(Context context) {
        // Because getView is overridden, this layout is inflated directly below; the superclass
        // does not bind the item.
        super(context, R.layout.person_info_card);
        this.context = context;
    }


    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            // Passing the parent with attachToRoot false gives the card the parent's layout params
            // without adding it twice.
            contentView = LayoutInflater.from(context).inflate(R.layout.person_info_card, parent, false);
        }
        //寻找相关的控件对象
        TextView userNameTv = (TextView) contentView.findViewById(R.id.user_name_tv);
        TextView proTv = (TextView) contentView.findViewById(R.id.proffession_tv);
        TextView introTv = (TextView) contentView.findViewById(R.id.intro_tv);
        TextView watchNumTv = (TextView) contentView.findViewById(R.id.watch_num_tv);
        Button detailBtn = (Button) contentView.findViewById(R.id.detail_btn);
        final ImageView userIv = (ImageView) contentView.findViewById(R.id.user_iv);
        //从数据源获取数据
        TrainerBean itemData = getItem(position);
        String imgUrl = "";
        if (itemData.getDetails() == null) {
            imgUrl = "";
        } else {
            // The second image, at index 1, is used, so a list needs at least two entries; with
            // one entry, or no details, an empty URL goes to Glide.
            if (itemData.getDetails().getImgs() != null && itemData.getDetails().getImgs().size() >= 2)
                imgUrl = itemData.getDetails().getImgs().get(1);
            else {
                imgUrl = "";
            }
        }
        // The bitmap becomes the view's background, not its image source, so it stretches to the
        // view bounds.
        Glide.with(context).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Drawable drawable = new BitmapDrawable(resource);
                userIv.setBackground(drawable);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // The fallback background replaces whatever an earlier bind left on a reused card.
                userIv.setBackgroundResource(R.drawable.wether_bg);
            }
        });
        userNameTv.setText(itemData.getName());
        proTv.setText(itemData.getTitle());
        introTv.setText(itemData.getDetail());
        // Concatenating with an empty string turns the count into text, so setText does not treat
        // it as a resource id.
        watchNumTv.setText("" + itemData.getFollowerNum());
        detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per bind, so a reused card reports its latest position.
                mListener.IOnDetailClickListener(position);
            }
        });
        return contentView;
    }

    public void setIOnClickListener(IOnClickListener mListener) {
        this.mListener = mListener;
    }

    public interface IOnClickListener {

        void IOnDetailClickListener(int position);
    }
}
