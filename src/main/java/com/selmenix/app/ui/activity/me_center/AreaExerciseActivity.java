/*
 * Shows the area exercise screen: a tab strip above a pager whose pages come from
 * AreaExerciseAdapter. onCreate sets the layout and has ButterKnife fill the two view fields. It
 * then sets the title and ties the adapter, pager and tab strip together. That order matters
 * because the view fields stay null until injection runs. Back key presses finish the activity.
 */
package com.selmenix.app.ui.activity.me_center;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.ui.adapter.AreaExerciseAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CustomTablayout;

/**
 * 我的——区域练习
 */
public class AreaExerciseActivity extends BaseActivity {
    @InjectView(R.id.ask_learn_ctl)
    CustomTablayout mTlTeacherState;
    @InjectView(R.id.ask_learn_state)
    ViewPager mVpTeacherState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_center_ask_learn);
        // Must run after setContentView so the ids can be found in the layout, and before any use
        // of mTlTeacherState or mVpTeacherState.
        ButterKnife.inject(this);
        initTitleBar();
        initView();
        setCousTabLayoutView();
    }

    private void setCousTabLayoutView() {
        AreaExerciseAdapter areaExerciseAdapter = new AreaExerciseAdapter(getSupportFragmentManager());
        mVpTeacherState.setAdapter(areaExerciseAdapter);
        // The tab strip takes its titles from the same adapter that feeds the pager, so tabs and
        // pages come from one source; page 0 is selected first.
        mTlTeacherState.setTitles(areaExerciseAdapter.getTitles());
        mTlTeacherState.setViewPager(mVpTeacherState, 0);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.activity_area));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        super.onDestroy();
    }

    private void initView() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held back key finishes the activity; auto-repeat events,
            // whose repeat count is above zero, are ignored.
            if (event.getRepeatCount() == 0) {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
