/*
 * Binds the five views MyCollectionActivity uses for its collection list and its batch-delete bar,
 * each looked up by id in the source with findRequiredView, which fails if a view is missing.
 * Clicks on down_load_btn are routed to the activity's onViewClicked. reset nulls the five fields
 * but leaves the click listener set on the button.
 */
package com.selmenix.app.ui.activity.my_collection;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class MyCollectionActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.my_collection.MyCollectionActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.bottom_down_ll, "field 'bottomDownLl'");
        target.bottomDownLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.choose_all_cb, "field 'chooseAllCb'");
        target.chooseAllCb = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.down_load_btn, "field 'downLoadBtn' and method 'onViewClicked'");
        target.downLoadBtn = (Button) view;
        // The listener captures the final target, so every click calls into the activity that was
        // passed to inject.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(com.selmenix.app.ui.activity.my_collection.MyCollectionActivity target) {
        target.rv = null;
        target.swipeRefreshLayout = null;
        target.bottomDownLl = null;
        target.chooseAllCb = null;
        target.downLoadBtn = null;
    }
}
