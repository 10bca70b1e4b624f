/*
 * Activity that shows the course layout with no title bar; setupViews adds nothing beyond the base
 * class.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.BaseActivity;

public class TestScrollActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        setNoTitle();
    }

    @Override
    protected void setupViews() {
        super.setupViews();

    }
}
