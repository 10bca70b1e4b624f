/*
 * Binds the three views of one grid cell to the holder's fields by resource id, then clears them
 * again. inject looks up each view in the source through the finder, and the finder requires every
 * view to be present. reset nulls the same three fields, so the holder stops referring to the
 * views.
 */
package com.selmenix.app.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

// Generated code from Butter Knife. Do not modify!
public class GridViewAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GridViewAdapter.ViewHolder target, Object source) {
        View view;
        // The quoted text names the target field and is used in the finder's report when a
        // required id is absent from the source.
        view = finder.findRequiredView(source, R.id.tv_live_course_item_data, "field 'mTvLiveCourseItemData'");
        target.mTvLiveCourseItemData = (TextView) view;
        view = finder.findRequiredView(source, R.id.fl_live_course_item_data, "field 'mFlLiveCourseItemData'");
        target.mFlLiveCourseItemData = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.rl_live_item, "field 'rlLiveItem'");
        target.rlLiveItem = (RelativeLayout) view;
    }

    public static void reset(GridViewAdapter.ViewHolder target) {
        target.mTvLiveCourseItemData = null;
        target.mFlLiveCourseItemData = null;
        target.rlLiveItem = null;
    }
}
