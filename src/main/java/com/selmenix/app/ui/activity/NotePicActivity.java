/*
 * Full-screen viewer for one picture. The caller puts an image path in the intent under PICPATH,
 * and setupViews hides the title and has Glide load that path into the bound ImageView.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.ui.base.BaseActivity;

public class NotePicActivity extends BaseActivity {
    /**
     * Intent extra key that callers must use for the path.
     */
    public static final String PICPATH = "picPath";
    @InjectView(R.id.pic_iv)
    ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_pic);
        ButterKnife.inject(this);
    }

    @Override
    protected void setupViews() {
        setNoTitle();
        String filePath = getIntent().getStringExtra(PICPATH);
        Glide.with(this).load(filePath).into(imageView);
    }
}
