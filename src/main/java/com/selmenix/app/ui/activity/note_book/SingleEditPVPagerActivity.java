/*
 * Single-photo edit screen: it takes one NBImgBean from an intent extra, shows its local image,
 * and lets the user rotate, enhance, crop in a separate screen, retake or save. The edit state
 * lives on itemData: a rotation angle, strongerPath for the enhanced copy, and localPath. On save,
 * these are resolved into one final localPath before the bean is written to the database or passed
 * on. Whether the VALUE_SAVE extra is present chooses between the edit-existing flow and the
 * new-capture flow for both back and save.
 */
package com.selmenix.app.ui.activity.note_book;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.bean.ui.notes.NbUpLoadType;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.camera_strong.Camera3Activity;
import com.selmenix.app.ui.module.NBPicDealFlow;
import com.selmenix.app.utils.BitmapUtil;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.FilterAdjuster;
import com.selmenix.app.utils.ToastUtil;
import com.edmodo.cropper.CropImageView;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.opencv.core.Point;

public class SingleEditPVPagerActivity extends BaseActivity {
    /**
     * Key for the incoming bean, and also for the one-item list sent on to NoteBookActivity.
     */
    public static String VALUE_PICLIST = "picList";
    @InjectView(R.id.gpuimage)
    GPUImageView mGPUImageView;
    @InjectView(R.id.photo_view)
    PhotoView photoView;

    @InjectView(R.id.crop_image)
    CropImageView cropImageView;
    /**
     * Stays null until initViewPagerView reads the intent, so nothing may touch it earlier.
     */
    private NBImgBean itemData;

    /**
     * Flipped on each enhance tap; true means the enhanced bitmap is currently shown.
     */
    private boolean isStronger;

    private EditText titleEt;
    /**
     * onActivityResult accepts crop results only when they carry this code.
     */
    public static final int REQUESTCODE = 10000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_edit_photo_view_pager);

    }

    @Override
    protected void setupViews() {
        super.setupViews();

        initCustomTitleView();

        // Must run before dealPic, which dereferences itemData.
        initViewPagerView();

        getNativePoints();

        dealPic();

        // The left title button runs the same navigation as back instead of simply finishing.
        setTitleLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFlow();
            }
        });
    }

    private void dealPic() {

          Glide.with(this).load(itemData.getLocalPath()).into(photoView);
    }

    //生成四个占位点，结果未被使用
    private void getNativePoints() {
        List<Point> corners = new ArrayList<>(5);

        for (int i = 0; i < 4; i++) {
            Point point = new Point(i, i);
            corners.add(i, point);
        }
    }


    private void initViewPagerView() {

        itemData = getIntent().getParcelableExtra(VALUE_PICLIST);
    }


    private void initCustomTitleView() {
        View view = getLayoutInflater().inflate(R.layout.title_center_input, null, false);
        titleEt = (EditText) view.findViewById(R.id.title_et);
        titleEt.setHint(R.string.please_input_title);
        setCustomTitleView(view);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop screen returns the new file as a bare path under the "cropPath" extra.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE) {
            setCropPath(data.getStringExtra("cropPath"));

        }
    }


    private void handleCrop(int resultCode, Intent data) {
        // Takes the crop result as a Uri and passes on only its filesystem path.
        String path = Crop.getOutput(data).getPath();
        setCropPath(path);

    }

    /**
     * A new image makes the remote url and the enhanced copy stale, so both are cleared before the
     * new file is shown.
     */
    private void setCropPath(String path) {
        itemData.setLocalPath(path);
        itemData.setUrl("");
        itemData.setStrongerPath("");
        itemData.setNbUpLoadType(NbUpLoadType.FAILEDUPLOAD);//重置为上传失败

        // Callers pass bare paths, so the scheme is added here for Glide.
        String filePath = "file://" + path;
        Glide.with(this).load(filePath).asBitmap().into(photoView);
    }

    @OnClick({R.id.retake_photo_tv, R.id.rotate_tv, R.id.stronger_tv, R.id.cut_tv, R.id.save_tv})
    public void onClick(View view) {

        // Computed for every button, so localPath must be non-null even for taps that don't use
        // it.
        String path = itemData.getLocalPath().replaceAll("file://", "");

        switch (view.getId()) {

            case R.id.retake_photo_tv://重新拍照
                    reTakePhoto();
                break;

            case R.id.rotate_tv://旋转
                    rotatePic();
                break;

            case R.id.stronger_tv:
                    dealPicStrong(path);
                break;


            case R.id.cut_tv://裁剪
                    startCut(path);



                break;

            case R.id.save_tv:
                    saveData();
                break;
        }
    }

    /**
     * 重新拍照
     */

    private void reTakePhoto() {
        // Drops the bitmaps held by NBPicDealFlow before leaving for the camera.
        NBPicDealFlow.getInstance().clearBitmaps();
        backFlow();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        backFlow();
    }

    private void backFlow() {
        // With no VALUE_SAVE extra (a new capture), back goes to Camera3Activity; otherwise it
        // goes to the burst camera and carries numIndex, which defaults to 0.
        String saveData = getIntent().getStringExtra(EditPVPagerActivity.VALUE_SAVE);
        if (TextUtils.isEmpty(saveData)) {
            startActivity(new Intent(this, Camera3Activity.class));
        } else {
            //再次拍照 去到连拍界面
            Intent it = new Intent(this, SingleCamaraActivity.class);
            it.putExtra("numIndex", getIntent().getIntExtra("numIndex", 0));
            startActivity(it);
        }
    }

    private void saveData() {
        // An enhanced copy takes precedence over the original when saving.
        if (!TextUtils.isEmpty(itemData.getStrongerPath())) { //如果增强路径不为空 保存的是增强路径
            itemData.setLocalPath(itemData.getStrongerPath());
        }
        // Runs after the enhanced path is chosen, so the rotation is baked into whichever file is
        // actually saved.
        saveRataionData();//保存前判断是否进行过旋转
        String fileName = getIntent().getStringExtra("parentId");
        itemData.setTitle(titleEt.getText().toString().trim());

        // A non-empty value means an existing item is being edited: it is stored, and the user
        // returns to PhotoViewPagerActivity with the parent id, index and updated bean, then this
        // screen finishes.
        String saveData = getIntent().getStringExtra(EditPVPagerActivity.VALUE_SAVE);
        //判断是不是添加 如果不是
        if (!TextUtils.isEmpty(saveData)) {

            //1,修改  2, 保存数据
            DBNoteBookHelper.getInstance().insertListItem(itemData);
            //跳转到当前的主页
            Intent recoverIt = new Intent(this, PhotoViewPagerActivity.class);
            recoverIt.putExtra("parentId", itemData.getParentId());
            recoverIt.putExtra("numIndex", getIntent().getIntExtra("numIndex", 0));
            recoverIt.putExtra("insertItem", itemData);
            startActivity(recoverIt);
            finish();

        } else {
            // New capture: with a parentId the bean is stored directly; without one it is handed
            // to NoteBookActivity as a one-item list.
            Intent it = new Intent(this, NoteBookActivity.class);
            //保存数据到数据库
            if (!TextUtils.isEmpty(fileName)) {

                DBNoteBookHelper.getInstance().insertListItem(itemData);


            } else {

                List<NBImgBean> listPath = new ArrayList<>();
                listPath.add(itemData);

                it.putParcelableArrayListExtra(VALUE_PICLIST, (ArrayList) listPath);

            }
            startActivity(it);
            NBPicDealFlow.getInstance().clearBitmaps();
        }

    }

    /**
     * 如果旋转过 保存图片 且重置旋转
     */

    private void saveRataionData() {
        // Equal angles mean nothing to write. For example, an old angle of 0 rotated twice gives
        // 180, so a copy rotated by 180 is generated.
        if (itemData.getBitRotation() != itemData.getOldRotation()) {
            // 如果旋转角度不等于原先角度 说明旋转过 旋转过 就要重新生成图片

            String path = itemData.getLocalPath().replaceAll("file://", "");
            // A remote image can't be rotated locally; localPath stays as it is, and saving
            // continues with the unrotated file.
            if (path.contains("http")) {
                ToastUtil.show(this, "旋转失败，网络图片未缓存");
                return;
            }
            String localPath = BitmapUtil.getNewFilePathForRotate(path, itemData.getBitRotation());

            itemData.setLocalPath(localPath);
        }
    }


    private void startCut(String path) {
        String s;
        // Crops the enhanced copy when one exists, so the enhancement is kept.
        if (!TextUtils.isEmpty(itemData.getStrongerPath())) {
            s = itemData.getStrongerPath();
        } else {
            s = path;
        }
        Intent intent = new Intent(this, CropViewActivity.class);
        intent.putExtra("cropPath", s);
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * 裁剪图片
     * @param source 原图
     */

    private void beginCrop(Uri source) {
        // The destination is named with the current time in milliseconds inside the app directory,
        // and asSquare fixes a 1:1 crop.
        Uri destination = Uri.fromFile(new File(CommonUtils.getAppDirPath() + new Date().getTime() + ".jpg"));
        Crop.of(source, destination).asSquare().start(this);
    }

    private void dealPicStrong(String path) {
        // path is always the original, because enhancing writes only strongerPath and leaves
        // localPath unchanged.
        isStronger = !isStronger;
        if (isStronger) { //增强 path是原图
            strongerPic(path);

        } else {
            recoverPic(path);
        }
    }

    private void strongerPic(String path) {//增强图片 保存的同时 itembean的path变化
        GPUImage gpuImage = new GPUImage(this);

        gpuImage.setImage(BitmapUtil.getLoacalBitmap(path));


        GPUImageContrastFilter gpuImageSmoothToonFilter = new GPUImageContrastFilter();
        FilterAdjuster smoothAdjuster = new FilterAdjuster(gpuImageSmoothToonFilter);
        smoothAdjuster.adjust(60);
        gpuImage.setFilter(gpuImageSmoothToonFilter);
        // The contrast result becomes the input of the second pass, so the soft-light blend is
        // applied on top of the contrast.
        Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
        gpuImage.setImage(bitmap);


        GPUImageSoftLightBlendFilter brightnessFilter = new GPUImageSoftLightBlendFilter();
        FilterAdjuster adjuster = new FilterAdjuster(brightnessFilter);
        adjuster.adjust(100);
        gpuImage.setFilter(brightnessFilter);
        bitmap = gpuImage.getBitmapWithFilterApplied();

        photoView.setImageBitmap(bitmap);

        // The enhanced bitmap is written to a file whose path goes in strongerPath; localPath is
        // untouched so that toggling off can reload the original.
        itemData.setStrongerPath(BitmapUtil.getBtpFilePath(bitmap));


        mGPUImageView.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);


    }

    /**
     * Reloads the original and clears strongerPath, so later crop and save use the original.
     * photoView keeps its rotation because bitRotation is not changed.
     */
    private void recoverPic(String picPath) {
//        重新加载图片
        Glide.with(this).load(picPath).into(photoView);
        //恢复的时候.如果旋转过的保持旋转.
        //把增强路径=""
        itemData.setStrongerPath("");

        mGPUImageView.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);


    }


    private void rotatePic() {//旋转只对本地数据itemData的bitRotation有影响

        // The angle cycles 0, 90, 180, 270, 360, then back to 0. At 360 it differs from an old
        // angle of 0, so saving still writes a rotated copy.
        if (itemData.getBitRotation() == 360) {
            itemData.setBitRotation(0);
        } else {
            itemData.setBitRotation(itemData.getBitRotation() + 90);
        }

        // Only the view is rotated; the file is rewritten at save time by saveRataionData.
        photoView.setRotation(itemData.getBitRotation());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
