/*
 * Base activity for taking note photos: it runs a CameraView preview, switches between single and
 * continuous capture and drives the flash controls. A capture hands the JPEG to TextureController,
 * on the save thread when initRunnerble was called; onFrame, registered as the controller's frame
 * callback, writes a file and a thumbnail and posts them to the main thread. onPictureSaved then
 * routes the path to the retake listener, the single-photo editor, or the continuous list that
 * jumpEditVPager later sends to the multi-photo editor.
 */
package com.selmenix.app.ui.camera_strong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.flow.FlowMachinStatus;
import com.selmenix.app.flow.FlowStatusType;
import com.selmenix.app.ui.activity.note_book.EditPVPagerActivity;
import com.selmenix.app.ui.activity.note_book.NoteBookActivity;
import com.selmenix.app.ui.activity.note_book.SingleEditPVPagerActivity;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.BitmapUtil;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.ToastUtil;
import com.flurgle.camerakit.CameraListener;
import com.flurgle.camerakit.CameraView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 笔记拍照页面的父类
 * 相机预览（R.id.camera_preview）、单拍/连拍模式（左右滑动或点击切换）、闪光灯、拍照；
 * 照片经TextureController缩放并应用滤镜后，在后台线程保存为文件，再交给重拍流程（IOnRetakeFlow）
 * 或单拍（单张编辑）/连拍（累计后进入编辑）流程
 * 子类重写setContentView()设置布局，重写onFilterSet()添加滤镜
 */
public abstract class Camera2Activity extends BaseActivity implements FrameCallback {

    /**
     * Intent extra key for the parent note id; whether it is present decides where back navigation
     * goes, and it is copied into every editor intent and new image.
     */
    public static final String PARENT_ID = "parentId";
    /** 输出帧（保存的照片）的最大宽高 */
    private static final int FRAME_WIDTH = 1080;
    private static final int FRAME_HEIGHT = 1920;
    /** 连拍缩略图宽度 */
    private static final int THUMB_WIDTH = 240;

    ImageView ivPhotoShowTakeNotephoto;
    TextView accountNumTv;
    TextView leftTv;
    TextView centerTv;
    TextView rightTv;
    TextView saveExitTv;
    TextView openLightTv;
    TextView closeLightTv;

    protected CameraView mCameraView;
    protected TextureController mController;

    private IOnRetakeFlow mIOnRetakeFlow;
    /**
     * When false, swipes are ignored and every mode switch ends in single mode.
     */
    private boolean canSlide = true;
    private boolean isSingleCamara = true;//单拍true
    private boolean lightStatus;//灯状态true开
    /**
     * Set when a capture starts and cleared in onPictureSaved or when captureImage throws; it
     * blocks overlapping captures.
     */
    private boolean isTaking;//拍照处理中
    /**
     * Set first in onDestroy so results still queued on the main thread are dropped.
     */
    private boolean isDestroyed;
    /**
     * Mirrors nbList.size() and feeds the counter text.
     */
    private int countNum = 0;
    private List<NBImgBean> nbList = new ArrayList<>();

    private HandlerThread mSaveThread;
    /**
     * Null until initRunnerble runs and again after onDestroy; while null the save work runs
     * inline in the camera callback.
     */
    private Handler mSaveHandler;//保存图片的后台线程
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last continuous-mode thumbnail shown in the preview, kept so it can be recycled when
     * replaced.
     */
    private Bitmap mLastThumb;

    float x1 = 0;
    float x2 = 0;

    /**
     * 重拍流程：拍照保存后把图片路径交给监听者，不再走单拍/连拍流程
     */
    public interface IOnRetakeFlow {
        void IOnGetPath(String path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        mController = new TextureController(this);
        onFilterSet(mController);
        mController.setFrameCallback(FRAME_WIDTH, FRAME_HEIGHT, this);
    }

    /**
     * 子类在此设置布局（setContentView(layoutId)）；默认不设置，由子类自行在onCreate中设置
     */
    protected void setContentView() {
    }

    /**
     * 子类在此向控制器添加滤镜
     */
    protected void onFilterSet(TextureController controller) {
    }

    @Override
    protected void setupViews() {
        // The preview must be found before initSlidFlow, which returns early without it.
        mCameraView = (CameraView) findViewById(R.id.camera_preview);
        // Flash choices start hidden until the flash checkbox is ticked.
        if (openLightTv != null) {
            openLightTv.setVisibility(View.GONE);
            closeLightTv.setVisibility(View.GONE);
        }
        // Restoring earlier photos before setting the mode makes the counter show their count;
        // three passed-in images display 3.
        getDataList();
        setCamaraMode(true, false);
        initSlidFlow();
    }

    /**
     * 初始化保存图片的后台线程
     */
    protected void initRunnerble() {
        // Repeat calls keep the existing thread.
        if (mSaveThread != null) {
            return;
        }
        mSaveThread = new HandlerThread("camera_save");
        mSaveThread.start();
        mSaveHandler = new Handler(mSaveThread.getLooper());
    }

    /**
     * 是否允许左右滑动/点击切换单拍、连拍模式；不允许时固定为单拍
     */
    protected void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
        // Turning sliding off also resets the mode to single at once.
        if (!canSlide) {
            setCamaraMode(true, false);
        }
    }

    protected void setIOnReTakeFlowListener(IOnRetakeFlow listener) {
        mIOnRetakeFlow = listener;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview runs only while resumed; onPause stops it before the superclass pauses.
        if (mCameraView != null) {
            mCameraView.start();
        }
    }

    @Override
    protected void onPause() {
        if (mCameraView != null) {
            mCameraView.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        // Quitting the thread drops save jobs not yet started; the controller is released
        // afterwards.
        if (mSaveThread != null) {
            mSaveThread.quit();
            mSaveThread = null;
            mSaveHandler = null;
        }
        if (mController != null) {
            mController.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        selfBackFlow();
    }

    /**
     * 从笔记本进入时返回笔记本页面，从笔记本详情进入（带parentId）或重拍时直接关闭
     */
    private void selfBackFlow() {
        // A retake only closes this screen and leaves the flow state unchanged.
        if (mIOnRetakeFlow != null) {
            finish();
            return;
        }
        FlowMachinStatus.getInstance().setFlowType(FlowStatusType.COMPLICATE);
        if (TextUtils.isEmpty(getIntent().getStringExtra(PARENT_ID))) {
            startActivity(new Intent(this, NoteBookActivity.class));
        }
        finish();
    }

    /**
     * 继续拍照时带来的已拍图片
     */
    private void getDataList() {
        List<NBImgBean> oldList = getIntent().getParcelableArrayListExtra(EditPVPagerActivity.VALUE_PICLIST);
        // Null or empty extras leave the list empty and the count at 0.
        if (oldList == null || oldList.size() == 0) {
            return;
        }
        nbList.addAll(oldList);
        countNum = nbList.size();
    }

    //滑动切换单拍、连拍
    private void initSlidFlow() {
        if (mCameraView == null) {
            return;
        }
        mCameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!canSlide) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    // Swipes need more than 50 pixels: down at 300 and up at 200 gives 100, a left
                    // swipe to single mode; shorter moves change nothing.
                    if (x1 - x2 > 50) {//左滑
                        setCamaraMode(true, true);
                    } else if (x2 - x1 > 50) {//右滑
                        setCamaraMode(false, true);
                    }
                }
                return true;
            }
        });
    }

    /**
     * 切换单拍、连拍模式
     */
    private void setCamaraMode(boolean single, boolean showToast) {
        // Forces single whenever sliding is disabled, whatever was asked.
        if (!canSlide) {
            single = true;
        }
        isSingleCamara = single;
        String modeName = getString(single ? R.string.single_capture_mode : R.string.continue_capture_mode);
        if (showToast) {
            ToastUtil.show(this, modeName);
        }
        // The toast and mode flag still apply when the controls are not bound; only the view
        // updates are skipped.
        if (leftTv == null) {
            return;
        }
        leftTv.setVisibility(!single ? View.VISIBLE : View.GONE);
        rightTv.setVisibility(single && canSlide ? View.VISIBLE : View.GONE);
        centerTv.setText(modeName);
        ivPhotoShowTakeNotephoto.setVisibility(single ? View.GONE : View.VISIBLE);
        accountNumTv.setVisibility(single ? View.GONE : View.VISIBLE);
        accountNumTv.setText(countNum + "");
        saveExitTv.setText(getString(single ? R.string.cancle : R.string.exit_save));
    }

    private void showLightTv(boolean openLight) {
        openLightTv.setTextColor(openLight ? getResources().getColor(R.color.orange) : getResources().getColor(R.color.white_alpha));
        closeLightTv.setTextColor(openLight ? getResources().getColor(R.color.white_alpha) : getResources().getColor(R.color.orange));
        if (mCameraView != null) {
            // Passes 1 to setFlash when on and 0 when off.
            mCameraView.setFlash(openLight ? 1 : 0);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                selfBackFlow();
                break;
            case R.id.show_light_cb:
                // The checkbox only shows or hides the on and off choices; the flash itself
                // changes only through those two.
                boolean checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
                openLightTv.setVisibility(checked ? View.VISIBLE : View.GONE);
                closeLightTv.setVisibility(checked ? View.VISIBLE : View.GONE);
                break;
            case R.id.open_light_tv:
                lightStatus = true;
                showLightTv(lightStatus);
                break;
            case R.id.close_light_tv:
                lightStatus = false;
                showLightTv(lightStatus);
                break;
            case R.id.camara_left_tv:
                setCamaraMode(true, true);
                break;
            case R.id.camara_right_tv:
                setCamaraMode(false, true);
                break;
            case R.id.take_photo_iv:
                startTakephoto();
                break;
            case R.id.tv_exit_save_take_notephoto:
                saveData();
                break;
            case R.id.iv_photo_show_take_notephoto:
                // The thumbnail opens the editor only once at least one photo is held.
                if (countNum > 0) {
                    jumpEditVPager();
                }
                break;
        }
    }

    private void saveData() {
        // Single mode treats this as cancel; continuous mode needs at least one photo, so countNum
        // 0 shows a prompt instead of opening the editor.
        if (isSingleCamara) {
            selfBackFlow();
        } else if (countNum == 0) {
            ToastUtil.show(this, getString(R.string.please_take_photo));
        } else {
            jumpEditVPager();
        }
    }

    /**
     * 连拍完成，进入多张编辑页面
     */
    private void jumpEditVPager() {
        FlowStatusType flowType = FlowMachinStatus.getInstance().getFlowType();
        // A null flow or one left at DEALINGRETAKE becomes CREATNOTE; other flow types pass
        // through.
        if (flowType == null || flowType == FlowStatusType.DEALINGRETAKE) {
            //新拍的一组图片，不是重拍
            FlowMachinStatus.getInstance().setFlowType(FlowStatusType.CREATNOTE);
        }
        Intent it = new Intent(this, EditPVPagerActivity.class);
        // The cast holds because nbList is only ever assigned the ArrayList created at its
        // declaration.
        it.putParcelableArrayListExtra(EditPVPagerActivity.VALUE_PICLIST, (ArrayList) nbList);
        it.putExtra(PARENT_ID, getIntent().getStringExtra(PARENT_ID));
        startActivity(it);
        // This screen finishes after starting the editor, so going back from the editor does not
        // return here.
        finish();
    }

    /**
     * 单拍模式 直接跳转到单张编辑界面
     */
    private void singleCamaraModel(String path) {
        NBImgBean imgBean = getNewNBItem(path);
        Intent it = new Intent(this, SingleEditPVPagerActivity.class);
        it.putExtra(EditPVPagerActivity.VALUE_PICLIST, imgBean);
        it.putExtra(PARENT_ID, getIntent().getStringExtra(PARENT_ID));
        startActivity(it);
        finish();
    }

    private void multiCamaraModel(String path, Bitmap thumb) {
        if (thumb != null) {
            ivPhotoShowTakeNotephoto.setImageBitmap(thumb);
            // The previous thumbnail is recycled only after the new one has replaced it in the
            // image view.
            if (mLastThumb != null && mLastThumb != thumb) {
                mLastThumb.recycle();
            }
            mLastThumb = thumb;
        }
        nbList.add(getNewNBItem(path));
        countNum = nbList.size();
        accountNumTv.setText(countNum + "");
    }

    /**
     * 开始拍照
     */
    private void startTakephoto() {
        // A second tap while a capture is in progress is ignored.
        if (mCameraView == null || isTaking) {
            return;
        }
        isTaking = true;
        mCameraView.setCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(final byte[] jpeg) {
                super.onPictureTaken(jpeg);
                Runnable saveRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // A false return from takePhoto is reported as an empty path, which
                        // onPictureSaved treats as a failure; on true nothing is posted here, and
                        // isTaking stays set until a later post reaches onPictureSaved, which in
                        // this class comes from onFrame.
                        if (!mController.takePhoto(jpeg)) {
                            postPictureSaved("", null);
                        }
                    }
                };
                if (mSaveHandler != null) {
                    mSaveHandler.post(saveRunnable);
                } else {
                    // Without initRunnerble the processing runs on the thread delivering
                    // onPictureTaken.
                    saveRunnable.run();
                }
            }
        });
        try {
            mCameraView.captureImage();
        } catch (Exception e) {
            // Clears the flag so the user can try again after captureImage fails.
            isTaking = false;
            Log.e("takepic", "camaragg", e);
        }
    }

    /**
     * 滤镜处理后的照片帧（RGBA_8888），保存为文件
     */
    @Override
    public void onFrame(byte[] data, long timestamp) {
        // Frame size is read from the controller instead of FRAME_WIDTH and FRAME_HEIGHT, which
        // were only passed as the maximum.
        int width = mController.getFrameWidth();
        int height = mController.getFrameHeight();
        String path = "";
        Bitmap thumb = null;
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
            path = BitmapUtil.getBtpFilePath(bitmap);
            // Keeps the aspect ratio at 240 pixels wide: a 1080 by 1920 frame gives 240 * 1920 /
            // 1080 = 426 after integer division, and max keeps it at least 1 for very wide frames.
            int thumbHeight = Math.max(1, THUMB_WIDTH * height / width);
            thumb = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, thumbHeight, true);
            // The full-size bitmap is recycled once the file is written and the thumbnail made;
            // the check avoids recycling when scaling returned the same object.
            if (thumb != bitmap) {
                bitmap.recycle();
            }
        } catch (Throwable e) {
            // Any failure, including running out of memory, falls through with whatever was set:
            // an empty path means the save failed, while a failure after the file is written still
            // reports the path with no thumbnail.
            Log.e("takepic", "save picture", e);
        }
        postPictureSaved(path, thumb);
    }

    private void postPictureSaved(final String path, final Bitmap thumb) {
        // Posting to the main looper lets onPictureSaved touch views whichever thread produced the
        // result.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onPictureSaved(path, thumb);
            }
        });
    }

    /**
     * 照片已保存（主线程）
     */
    private void onPictureSaved(String path, Bitmap thumb) {
        // Cleared first so a new capture is allowed whatever happens next.
        isTaking = false;
        // A closing activity or an empty path ends here and frees the thumbnail; the failure toast
        // is skipped once destroyed.
        if (isDestroyed || isFinishing() || TextUtils.isEmpty(path)) {
            if (thumb != null) {
                thumb.recycle();
            }
            if (!isDestroyed && TextUtils.isEmpty(path)) {
                ToastUtil.show(this, "拍照失败，请重试");
            }
            return;
        }
        // Continuous mode keeps the thumbnail for the preview, while the retake flow goes to the
        // listener even in continuous mode.
        if (!isSingleCamara && mIOnRetakeFlow == null) {
            multiCamaraModel(path, thumb);
            return;
        }
        if (thumb != null) {
            thumb.recycle();
        }
        if (mIOnRetakeFlow != null) {
            mIOnRetakeFlow.IOnGetPath(path);
        } else {
            singleCamaraModel(path);
        }
    }

    /**
     * 构造一个图片实体
     *
     * @param path 图片本地路径
     */
    protected NBImgBean getNewNBItem(String path) {
        // Each new image has an empty remote url and title, its local path, an id from the current
        // time in milliseconds and the parent id from the intent.
        NBImgBean nbImgBean = new NBImgBean(NBImgBean.NBTYPE.LIST);
        nbImgBean.setUrl("");
        nbImgBean.setLocalPath(path);
        nbImgBean.setId(System.currentTimeMillis());
        nbImgBean.setDate(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        nbImgBean.setTitle("");
        nbImgBean.setUpdateTime(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        nbImgBean.setParentId(getIntent().getStringExtra(PARENT_ID));
        return nbImgBean;
    }
}
