/*
 * Runs a camera capture screen that decodes each JPEG shot into a half-size bitmap kept by
 * NBPicDealFlow and creates an NBImgBean for it. A horizontal swipe on the preview, or the side
 * labels, switches between single and continuous capture, and each switch clears the stored
 * bitmaps and this session's items. In single mode a shot opens SingleEditPVPagerActivity at once.
 * In continuous mode shots pile up until the save/exit button sends the items received in the
 * intent plus the new ones to EditPVPagerActivity. The intent's "parentId" extra is copied onto
 * every new item and forwarded to the next screen.
 */
package com.selmenix.app.ui.activity.note_book;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.flow.FlowMachinStatus;
import com.selmenix.app.flow.FlowStatusType;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.module.NBPicDealFlow;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.ToastUtil;
import com.flurgle.camerakit.CameraListener;
import com.flurgle.camerakit.CameraView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class TakeNotephotoActivity extends BaseActivity {


    @InjectView(R.id.camera_preview)
    CameraView cameraPreview;

    @InjectView(R.id.iv_photo_show_take_notephoto)
    ImageView ivPhotoShowTakeNotephoto;
    @InjectView(R.id.photo_num_tv)
    TextView accountNumTv;
    @InjectView(R.id.animotion_tv)
    ImageView anIv;
    @InjectView(R.id.open_light_tv)
    TextView openLightTv;
    @InjectView(R.id.close_light_tv)
    TextView closeLightTv;
    @InjectView(R.id.show_light_cb)
    CheckBox showLightCb;
    @InjectView(R.id.tv_exit_save_take_notephoto)
    TextView saveExitTv;
    @InjectView(R.id.slid_fl)
    FrameLayout slidFl;
    @InjectView(R.id.camara_left_tv)
    TextView leftTv;
    @InjectView(R.id.camara_center_tv)
    TextView centerTv;
    @InjectView(R.id.camara_right_tv)
    TextView rightTv;

    /**
     * Shot counter shown on screen; it starts at the number of items passed in, not at zero, and
     * grows by one per continuous-mode shot.
     */
    private int countNum = 0;
    /**
     * Items created this session in continuous mode, each with an empty URL; their pixels live
     * only in the NBPicDealFlow bitmap list.
     */
    private List<NBImgBean> nbList = new ArrayList<>();
    /**
     * Items received through the intent; getDataList can replace this with null when the extra is
     * absent, hence the null checks elsewhere.
     */
    private List<NBImgBean> nbOldList = new ArrayList<>();
    private boolean lightStatus;//灯状态true开
    /**
     * Starts in single mode, matching the setCamaraView(true) call during setup.
     */
    private boolean isSingleCamara = true;//单拍true

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_notephoto);
        //清空保存数据
        NBPicDealFlow.getInstance().clearBitmaps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preview runs only while the activity is in front; onPause stops it.
        cameraPreview.start();
    }

    @Override
    protected void setupViews() {
        setNoTitle();
        initShowLightIv();
        // Must run before setCamaraView, which recomputes countNum from nbOldList, so the counter
        // includes the items passed in.
        getDataList();
        setCamaraView(isSingleCamara);
        initSlidFlow();
        setTitleLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回笔记本页面
                selfBackFlow();
            }
        });
    }

    private void selfBackFlow() {
        // Sets the shared flow state before reopening the notebook screen and closing this one.
        FlowMachinStatus.getInstance().setFlowType(FlowStatusType.COMPLICATE);
        startActivity(new Intent(this, NoteBookActivity.class));
        finish();
    }

    private void jumpPicFormat(String picPath) {
        Intent it = new Intent(this, ConvertDataActivity.class);
        it.putExtra(ConvertDataActivity.FILEPATH, picPath);
        startActivity(it);
    }

    //滑动流程监听
    private void initSlidFlow() {

        // Records the touch-down point, then on touch-up compares horizontal distance only.
        // Example: down at x=300, up at x=200 gives 100 > 50, so single mode; down at 200, up at
        // 300 switches to continuous. Moves of 50 pixels or less change nothing. Returning true
        // consumes every event on the preview.
        cameraPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    if (x1 - x2 > 50)//左滑
                    {
                        singleTouchFlow();
                    } else if (x2 - x1 > 50)//右滑
                    {
                        mutilTouchFlow();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Coordinates shared between the down and up events of the swipe listener.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    /**
     * Enters continuous mode, showing the left label as the way back to single mode. setCamaraView
     * discards any items shot in this session.
     */
    private void mutilTouchFlow() {
        ToastUtil.show(this, getString(R.string.continue_capture_mode));
        leftTv.setVisibility(View.VISIBLE);
        centerTv.setText(getString(R.string.continue_capture_mode));
        rightTv.setVisibility(View.GONE);
        isSingleCamara = false;
        setCamaraView(isSingleCamara);
    }

    private void singleTouchFlow() {
        ToastUtil.show(this, getString(R.string.single_capture_mode));
        leftTv.setVisibility(View.GONE);
        centerTv.setText(getString(R.string.single_capture_mode));
        rightTv.setVisibility(View.VISIBLE);
        isSingleCamara = true;
        setCamaraView(isSingleCamara);
    }

    @Override
    protected void onPause() {
        // Stops the preview before the superclass pause, pairing with start() in onResume.
        cameraPreview.stop();
        super.onPause();
    }

    /**
     * 单拍模式 直接跳转到单张编辑界面
     */
    private void singleCamaraModel() {
        // The single bean goes out as a Parcelable under the list key; the bitmap itself stays in
        // NBPicDealFlow. finish() closes the camera so a return lands on the screen beneath.
        NBImgBean imgBean = getNewNBItem();
        Intent it = new Intent(this, SingleEditPVPagerActivity.class);
        it.putExtra(EditPVPagerActivity.VALUE_PICLIST, imgBean);
        it.putExtra("parentId", getIntent().getStringExtra("parentId"));
        startActivity(it);
        finish();
    }

    /**
     * Shows the latest shot as the thumbnail and counts it. Example: 3 items passed in plus two
     * shots shows 5.
     */
    private void multiCamaraModel(Bitmap bitmap) {
        ivPhotoShowTakeNotephoto.setImageBitmap(bitmap);
        nbList.add(getNewNBItem());
        countNum += 1;
        accountNumTv.setText(countNum + "");

    }

    /**
     * Resets on every mode change: clears stored bitmaps and new items and resets the count to the
     * passed-in total. Example: 3 old items and 2 new shots, then a swipe, shows 3 again. The
     * button reads cancel in single mode and exit-save in continuous mode.
     */
    private void setCamaraView(boolean isSingleCamara) {
        ivPhotoShowTakeNotephoto.setVisibility(isSingleCamara ? View.GONE : View.VISIBLE);
        accountNumTv.setVisibility(isSingleCamara ? View.GONE : View.VISIBLE);
        NBPicDealFlow.getInstance().clearBitmaps();
        nbList.clear();
        countNum = nbOldList == null ? 0 : nbOldList.size();
        accountNumTv.setText(countNum + "");
        if (isSingleCamara) {
            saveExitTv.setText(getString(R.string.cancle));
        } else {
            saveExitTv.setText(getString(R.string.exit_save));
        }

    }

    private void getDataList() {
        // Loads the last passed-in item's URL into the thumbnail with Glide; setCamaraView keeps
        // that view hidden in single mode.
        nbOldList = getIntent().getParcelableArrayListExtra(EditPVPagerActivity.VALUE_PICLIST);
        if (nbOldList == null || nbOldList.size() == 0) {
            return;
        } else {
            //显示最后一张图片
            Glide.with(TakeNotephotoActivity.this).load(nbOldList.get(nbOldList.size() - 1).getUrl()).into(ivPhotoShowTakeNotephoto);
            countNum = nbOldList.size();
            accountNumTv.setText(countNum + "");
        }
    }

    private void initShowLightIv() {
        showLightCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox only shows or hides the two flash choices; the flash changes only
                // when one of them is tapped.
                openLightTv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                closeLightTv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showLightTv(boolean openLight) {
        // Colors the chosen option orange and dims the other, then passes 1 or 0 to the camera's
        // setFlash.
        openLightTv.setTextColor(openLight ? getResources().getColor(R.color.orange) : getResources().getColor(R.color.white_alpha));
        closeLightTv.setTextColor(openLight ? getResources().getColor(R.color.white_alpha) : getResources().getColor(R.color.orange));
        cameraPreview.setFlash(openLight ? 1 : 0);
    }

    /**
     * The id is the current time in milliseconds, so two items built in the same millisecond would
     * share an id. Date and update time are read in separate calls and can differ slightly.
     */
    private NBImgBean getNewNBItem() {
        NBImgBean nbImgBean = new NBImgBean();
        nbImgBean.setUrl("");
        nbImgBean.setId(System.currentTimeMillis());
        nbImgBean.setDate(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        nbImgBean.setTitle("");
        nbImgBean.setUpdateTime(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        nbImgBean.setParentId(getIntent().getStringExtra("parentId"));
        return nbImgBean;
    }

    /**
     * The thumbnail id is bound but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.iv_photo_show_take_notephoto, R.id.open_light_tv, R.id.close_light_tv, R.id.tv_exit_save_take_notephoto
            , R.id.take_photo_iv, R.id.camara_left_tv, R.id.camara_right_tv, R.id.back_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_light_tv:
                openLight(true);
                lightStatus = true;
                break;
            case R.id.close_light_tv:
                openLight(false);
                lightStatus = false;
                break;
            case R.id.camara_left_tv:
                singleTouchFlow();
                break;
            case R.id.camara_right_tv:
                mutilTouchFlow();
                break;
            case R.id.take_photo_iv:
                startTakephoto();
                break;
            case R.id.tv_exit_save_take_notephoto:
                saveData();
                break;
            case R.id.back_tv:
                selfBackFlow();
                break;
        }
    }

    /**
     * In single mode the button reads cancel and returns to the notebook with nothing kept; in
     * continuous mode it opens the review.
     */
    private void saveData() {
        if (isSingleCamara) {
            selfBackFlow();
        } else {
            startReviewPic();
        }
    }

    private void openLight(boolean isOpenLight) {
        //改变下面字的颜色
        showLightTv(isOpenLight);
    }

    private void startReviewPic() {
        // countNum includes passed-in items, so the review can open before any new shot when items
        // were passed in.
        if (countNum == 0) {
            ToastUtil.show(this, getString(R.string.please_take_photo));
        } else {
            jumpEditVPager();
        }
    }

    private void jumpEditVPager() {
        Intent it = new Intent(this, EditPVPagerActivity.class);
        // Items passed in come first, then new shots in capture order.
        ArrayList<NBImgBean> allList = new ArrayList<>();
        if (nbOldList != null) {
            allList.addAll(nbOldList);
        }
        allList.addAll(nbList);
        it.putParcelableArrayListExtra(EditPVPagerActivity.VALUE_PICLIST, allList);//List<imgbena>
        it.putExtra("parentId", getIntent().getStringExtra("parentId"));
        startActivity(it);
        finish();
    }

    private void startTakephoto() {
        // The listener is set again on every shutter press and reads isSingleCamara when the
        // picture arrives, so the mode at that moment decides where the shot goes. Capture
        // exceptions are only logged.
        cameraPreview.setCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] jpeg) {
                super.onPictureTaken(jpeg);
                //保存图片
                Bitmap bitmap = byteToBitmap(jpeg);
                // Stored before routing, so the shared store already holds the bitmap when the
                // next screen opens.
                NBPicDealFlow.getInstance().addBtimap(bitmap);
                if (isSingleCamara) {
                    singleCamaraModel();
                } else {
                    multiCamaraModel(bitmap);
                }
            }
        });
        try {
            cameraPreview.captureImage();
        } catch (Exception e) {
            Log.e("takepic", "camaragg", e);
        }
    }

    /**
     * inSampleSize 2 halves width and height, a quarter of the pixels: a 4000x3000 JPEG decodes to
     * 2000x1500. The soft reference is read right after decoding. decodeStream returns null on
     * data it cannot decode, so callers may get null.
     */
    public static Bitmap byteToBitmap(byte[] imgByte) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        InputStream input = null;
        Bitmap bitmap = null;
        input = new ByteArrayInputStream(imgByte);
        SoftReference softRef = new SoftReference(BitmapFactory.decodeStream(
                input, null, options));
        bitmap = (Bitmap) softRef.get();
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
