/*
 * Binds the views of TeacherStateActivity's layout into its fields and clears them again. inject
 * looks up each id through the ButterKnife finder in source and casts the result to the field's
 * declared type. reset nulls the same fields so the views are no longer referenced. The activity
 * reaches inject through ButterKnife.inject(this) right after setContentView, so the layout must
 * already be in place when it runs.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class TeacherStateActivity$$ViewInjector {
    /**
     * Every lookup is required: if an id is absent from source, the finder fails, and the quoted
     * field description is what its error names. A cast fails if the layout declares a different
     * view type for that id. The eleven assignments write package-visible fields, which is why
     * this class sits in the activity's package.
     */
    public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.TeacherStateActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl_teacher_state, "field 'mTlTeacherState'");
        target.mTlTeacherState = (com.selmenix.app.utils.CustomTablayout) view;
        view = finder.findRequiredView(source, R.id.vp_teacher_state, "field 'mVpTeacherState'");
        target.mVpTeacherState = (android.support.v4.view.ViewPager) view;
        view = finder.findRequiredView(source, R.id.attention_cb, "field 'attentionCb'");
        target.attentionCb = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.civ_teacher_state_icon, "field 'mCivTeacherStateIcon'");
        target.mCivTeacherStateIcon = (com.selmenix.app.widget.CircleImageView) view;
        view = finder.findRequiredView(source, R.id.tv_teacher_state_follow_num, "field 'mTvTeacherStateFollowNum'");
        target.mTvTeacherStateFollowNum = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_teacher_state_fans_num, "field 'mTvTeacherStateFansNum'");
        target.mTvTeacherStateFansNum = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_teacher_state_course_num, "field 'mTvTeacherStateCourseNum'");
        target.mTvTeacherStateCourseNum = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_teacher_state_name, "field 'mTvTeacherStateName'");
        target.mTvTeacherStateName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_teacher_state_label, "field 'mTvTeacherStateLabel'");
        target.mTvTeacherStateLabel = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.arrow_left, "field 'arrowLeft'");
        target.arrowLeft = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.share_iv, "field 'shareIv'");
        target.shareIv = (android.widget.ImageView) view;
    }

    /**
     * Nulls exactly the eleven fields that inject filled, in the same order. Code that touches
     * these views afterwards gets null until inject runs again.
     */
    public static void reset(com.selmenix.app.ui.activity.TeacherStateActivity target) {
        target.mTlTeacherState = null;
        target.mVpTeacherState = null;
        target.attentionCb = null;
        target.mCivTeacherStateIcon = null;
        target.mTvTeacherStateFollowNum = null;
        target.mTvTeacherStateFansNum = null;
        target.mTvTeacherStateCourseNum = null;
        target.mTvTeacherStateName = null;
        target.mTvTeacherStateLabel = null;
        target.arrowLeft = null;
        target.shareIv = null;
    }
}
