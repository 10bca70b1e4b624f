/*
 * Takes an image path from the intent, shows the picture and turns it into a notebook image entry.
 * setupViews checks the path and starts convertData, which loads and re-saves the bitmap on a
 * worker thread and posts the resulting path back through mHandler. onConvertFinish then either
 * reports failure or opens SingleEditPVPagerActivity with the NBImgBean built by getNBItem,
 * passing the incoming parentId along. The isDestroyed flag, set in onDestroy, is the state shared
 * between the lifecycle and the posted callback.
 */
package com.selmenix.app.ui.activity.note_book;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.BitmapUtil;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.ToastUtil;

import java.io.File;

/**
 * 图片转换为笔记数据：把拍好的图片摆正、压缩后另存到应用目录，生成笔记图片实体，进入单张编辑页面
 */
public class ConvertDataActivity extends BaseActivity {

    public static final String FILEPATH = "filePath";

    @InjectView(R.id.iv_convert_pic)
    ImageView convertIv;
    @InjectView(R.id.tv_convert_status)
    TextView statusTv;

    /**
     * Created while the activity is built on the main thread, so runnables the worker posts here
     * run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Set in onDestroy and read by onConvertFinish, so a result that arrives after the screen is
     * gone touches no views.
     */
    private boolean isDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_data);
    }

    @Override
    protected void setupViews() {
        setTitle("图片处理");
        final String filePath = getIntent().getStringExtra(FILEPATH);
        String localPath = filePath == null ? null : filePath.replaceAll("file://", "");
        // A missing extra, an empty path or a file that no longer exists closes the screen before
        // any background work starts.
        if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            ToastUtil.show(this, "图片不存在");
            finish();
            return;
        }
        Glide.with(this).load(localPath).into(convertIv);
        statusTv.setText("正在处理图片…");
        convertData(localPath);
    }

    /**
     * 后台处理图片：按EXIF方向摆正、限制尺寸后另存
     */
    private void convertData(final String localPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays empty when the bitmap cannot be loaded, and onConvertFinish treats an
                // empty path as failure.
                String newPath = "";
                Bitmap bitmap = BitmapUtil.getLoacalBitmap(localPath);
                if (bitmap != null) {
                    newPath = BitmapUtil.getBtpFilePath(bitmap);
                    // The bitmap is not needed once getBtpFilePath has returned, so its pixel
                    // memory is released right away.
                    bitmap.recycle();
                }
                // Copied into a final local so the posted anonymous Runnable can capture it.
                final String resultPath = newPath;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onConvertFinish(resultPath);
                    }
                });
            }
        }).start();
    }

    private void onConvertFinish(String path) {
        // The worker can finish after the user has left. Returning here avoids updating views or
        // starting another screen from a destroyed activity.
        if (isDestroyed) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            statusTv.setText("图片处理失败");
            ToastUtil.show(this, "图片处理失败");
            finish();
            return;
        }
        Intent it = new Intent(this, SingleEditPVPagerActivity.class);
        // The single bean goes under EditPVPagerActivity's list key. The parentId from the
        // incoming intent is forwarded unchanged, and is null if it was never given.
        it.putExtra(EditPVPagerActivity.VALUE_PICLIST, getNBItem(path));
        it.putExtra("parentId", getIntent().getStringExtra("parentId"));
        startActivity(it);
        // Finishing here takes the conversion screen off the back stack, so leaving the editor
        // does not return to it.
        finish();
    }

    /**
     * 构造一个图片实体
     */
    private NBImgBean getNBItem(String path) {
        NBImgBean nbImgBean = new NBImgBean(NBImgBean.NBTYPE.LIST);
        nbImgBean.setUrl("");
        nbImgBean.setLocalPath(path);
        // The id is the current epoch time in milliseconds.
        nbImgBean.setId(System.currentTimeMillis());
        // The date and the update time use the same pattern, which ends in a literal 'Z'. They
        // come from two separate calls, so they can differ slightly.
        nbImgBean.setDate(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        nbImgBean.setTitle("");
        nbImgBean.setUpdateTime(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        nbImgBean.setParentId(getIntent().getStringExtra("parentId"));
        return nbImgBean;
    }

    @Override
    protected void onDestroy() {
        // Marks the screen as gone for any callback still queued on mHandler.
        isDestroyed = true;
        super.onDestroy();
    }
}
