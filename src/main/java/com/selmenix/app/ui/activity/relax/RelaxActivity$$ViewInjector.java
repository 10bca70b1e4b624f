/*
 * Binds RelaxActivity's tab strip and pager fields to the views with matching ids in the given
 * source, and clears both fields again on reset.
 */
package com.selmenix.app.ui.activity.relax;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class RelaxActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a missing id fails here instead of leaving a null
     * field, and the quoted field name goes into that failure message.
     */
    public static void inject(ButterKnife.Finder finder, RelaxActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl_teacher_state, "field 'tablayout'");
        target.tablayout = (TabLayout) view;
        view = finder.findRequiredView(source, R.id.vp_home_fragment, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
    }

    public static void reset(RelaxActivity target) {
        target.tablayout = null;
        target.viewPager = null;
    }
}
