/*
 * Shows the course layout without a title bar and reads the link data string from the launching
 * intent.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.BaseActivity;

/**
 * 通过scheme跳转到app
 */
public class JumpActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        setNoTitle();
        //跳转到App的链接
        Intent intent = getIntent();
        String url = intent.getDataString();
        String newString = url.split("data/")[1];
    }
}
