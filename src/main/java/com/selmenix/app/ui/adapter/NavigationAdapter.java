/*
 * Shows a fixed navigation row in which each entry takes its icon from images and its label from
 * titles by layout position. A tap reports the Activity class at that same position in
 * jumpActivitiesList to the listener set with setIOnNavClickListener. images, titles and
 * jumpActivitiesList are parallel by index, so their orders must agree.
 */
package com.selmenix.app.ui.adapter;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.ui.activity.AskLearnActivity;
import com.selmenix.app.ui.activity.CourseActivity;
import com.selmenix.app.ui.activity.LiveListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavigationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String[] titles;
    private int mLayoutId;
    private int[] images = {R.mipmap.schoolroom_icon, R.mipmap.knowledge_icon, R.mipmap.live_icon};
    private Animation clickAnimation;
    private List<Class> jumpActivitiesList;
    private IOnNavigationListener mListener;


    public NavigationAdapter(int layoutResId, String[] titles) {
        super(layoutResId);
        mLayoutId = layoutResId;
        jumpActivitiesList = new ArrayList<>();
        this.titles = titles;
        // The items are the titles themselves, so the item count equals titles.length.
        setNewData(Arrays.asList(titles));
        //  设定要跳转的Activity
        jumpActivitiesList.add(CourseActivity.class);
        // Index order must match images: position 0 opens CourseActivity, 1 opens AskLearnActivity
        // and 2 opens LiveListActivity.
        jumpActivitiesList.add(AskLearnActivity.class);
        jumpActivitiesList.add(LiveListActivity.class);
    }

    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        final ImageView imageView = helper.getView(R.id.navigation_item_image);
        clickAnimation = AnimationUtils.loadAnimation(mContext, R.anim.click_animation);
        // The lookup is by position in the fixed three-entry array, so a fourth title would throw
        // ArrayIndexOutOfBoundsException here.
        imageView.setImageResource(images[helper.getLayoutPosition()]);
        TextView title = helper.getView(R.id.navigation_item_title);
        // Reads the label from titles rather than from item; both give the same string because the
        // data was built from titles.
        title.setText(titles[helper.getLayoutPosition()]);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump is posted to run 10 ms later on the calling thread's Looper, and the
                // position is read when run fires rather than when the click happened.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListener.IOnActivityJump(jumpActivitiesList.get(helper.getLayoutPosition()));
                    }
                }, 10);
            }
        });
    }

    public void setIOnNavClickListener(IOnNavigationListener listener) {
        this.mListener = listener;
    }

    public interface IOnNavigationListener {
        /**
         * Receives the Activity class that matches the tapped entry.
         */
        public void IOnActivityJump(Class cls);
    }

}
