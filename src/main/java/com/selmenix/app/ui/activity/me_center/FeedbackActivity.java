/*
 * Collects a feedback text of at most MAX_LENGTH characters and submits it. A text watcher cuts
 * anything past the limit and keeps the counter label up to date. The commit click rejects blank
 * input and passes the trimmed text to the presenter. pulishSuccess closes the screen once the
 * presenter reports success.
 */
package com.selmenix.app.ui.activity.me_center;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.dagger.component.DaggerFeekBackComponent;
import com.selmenix.app.dagger.module.FeedBackMoudle;
import com.selmenix.app.prsenter.FeedBackActivityPresenter;
import com.selmenix.app.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * The cap in characters, used both as the counter's denominator and as the cut-off point in
     * afterTextChanged.
     */
    private static final int MAX_LENGTH = 200;

    @Inject
    FeedBackActivityPresenter presenter;
    @InjectView(R.id.et_feedback)
    EditText etFeedback;
    @InjectView(R.id.tv_count)
    TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerFeekBackComponent.builder()
                .feedBackMoudle(new FeedBackMoudle(this))
                .build()
                .inject(this);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("意见反馈");
        // The counter starts at 0/200, before any text is typed.
        tvCount.setText("0/" + MAX_LENGTH);
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > MAX_LENGTH) {
                    // Deleting inside afterTextChanged fires the watcher again; that second pass
                    // finds the length within the cap and only updates the counter. For example,
                    // pasting 250 characters cuts the text to 200, and the label reads 200/200.
                    s.delete(MAX_LENGTH, s.length());
                }
                tvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View view) {
        // The text is trimmed, so input made only of spaces counts as empty, while the counter
        // counts the untrimmed text.
        String content = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您的意见或建议");
            return;
        }
        hideSoftInput();
        showLoading();
        presenter.getData(content);
    }

    /**
     * 反馈提交成功
     */
    public void pulishSuccess(Base data) {
        dismissLoading();
        showToast("提交成功，感谢您的反馈");
        finish();
    }
}
