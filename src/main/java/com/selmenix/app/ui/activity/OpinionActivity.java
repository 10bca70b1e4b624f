/*
 * Feedback form screen with four checkbox options and a free-text field. Views are bound by id,
 * and all five clickable controls route to onClick. Only the submit button has an effect there,
 * showing a success toast. Checkbox clicks fall through the switch and leave the checked state to
 * the checkboxes themselves.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CustomToast;

/**
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity {

    @InjectView(R.id.cb_check1)
    CheckBox mCbCheck1;
    @InjectView(R.id.cb_check2)
    CheckBox mCbCheck2;
    @InjectView(R.id.cb_check3)
    CheckBox mCbCheck3;
    @InjectView(R.id.cb_check4)
    CheckBox mCbCheck4;
    @InjectView(R.id.et_opinion)
    EditText mEtOpinion;
    @InjectView(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
    }

    @Override
    protected void setupViews() {
        setTitle("意见反馈");
    }

    @OnClick({R.id.btn_commit,
            R.id.cb_check1,
            R.id.cb_check2,
            R.id.cb_check3,
            R.id.cb_check4})
    public void onClick(View view) {
        // The checkbox ids match no case, so they do nothing here.
        switch (view.getId()) {
            case R.id.btn_commit:
                CustomToast.showToast(this, "提交成功");
                break;
        }

    }
}
