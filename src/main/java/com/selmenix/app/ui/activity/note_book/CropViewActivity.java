/*
 * Loads a local image from the "cropPath" extra into a CropImageView, lets the user rotate and
 * crop it, and returns the result to the caller. setupViews loads the bitmap and falls back to
 * cancelCrop when loading fails, and onClick routes the three buttons. saveCrop stores the cropped
 * bitmap through BitmapUtil and sets RESULT_OK with the new path under the same key. The title
 * back button, the cancel button and the system back key all finish with RESULT_CANCELED.
 */
package com.selmenix.app.ui.activity.note_book;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.BitmapUtil;
import com.selmenix.app.utils.ToastUtil;
import com.edmodo.cropper.CropImageView;

/**
 * 裁剪笔记图片：传入"cropPath"（本地路径），确定后把裁剪结果另存，以"cropPath"返回新路径（RESULT_OK）
 */
public class CropViewActivity extends BaseActivity {

    public static final String CROP_PATH = "cropPath";
    /**
     * Each rotate click turns the image by this many degrees, so four clicks bring it back to
     * where it started.
     */
    private static final int ROTATE_DEGREES = 90;

    @InjectView(R.id.crop_image)
    CropImageView cropImageView;

    /**
     * The source bitmap that was loaded and handed to the crop view.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_view);
    }

    @Override
    protected void setupViews() {
        setTitle("裁剪");
        setTitleLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCrop();
            }
        });
        String path = getIntent().getStringExtra(CROP_PATH);
        mBitmap = TextUtils.isEmpty(path) ? null : BitmapUtil.getLoacalBitmap(path.replaceAll("file://", ""));
        if (mBitmap == null) {
            ToastUtil.show(this, "图片加载失败");
            cancelCrop();
            return;
        }
        cropImageView.setGuidelines(1);//触摸时显示参考线
        cropImageView.setFixedAspectRatio(false);
        cropImageView.setImageBitmap(mBitmap);
    }

    @OnClick({R.id.tv_crop_cancel, R.id.tv_crop_rotate, R.id.tv_crop_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_crop_cancel:
                cancelCrop();
                break;
            case R.id.tv_crop_rotate:
                cropImageView.rotateImage(ROTATE_DEGREES);
                break;
            case R.id.tv_crop_sure:
                saveCrop();
                break;
        }
    }

    /**
     * 保存裁剪结果并返回新路径
     */
    private void saveCrop() {
        Bitmap cropped;
        // Any exception while cropping is caught and leaves cropped as null instead of ending the
        // activity.
        try {
            cropped = cropImageView.getCroppedImage();
        } catch (Exception e) {
            cropped = null;
        }
        String cropPath = BitmapUtil.getBtpFilePath(cropped);
        // On an empty path no result is set and the screen stays open, so the user can try again.
        if (TextUtils.isEmpty(cropPath)) {
            ToastUtil.show(this, "裁剪失败");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(CROP_PATH, cropPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void cancelCrop() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancelCrop();
    }
}
