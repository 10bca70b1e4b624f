/*
 * Lets the user review a batch of notebook photos one page at a time, give each page a title, and
 * rotate, contrast-enhance or restore, crop, delete or retake each page before saving them all.
 * The pager, the thumbnail grid, the title box and every button act on one shared bean list,
 * always at the pager's current index. That list comes from the intent or, during a retake, is
 * rebuilt from the NBPicDealFlow singleton. The list must be loaded before the page views and
 * adapters are built. Saving applies enhanced paths and then rotations before either updating an
 * existing note or handing the list to NoteBookActivity.
 */
package com.selmenix.app.ui.activity.note_book;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.flow.FlowMachinStatus;
import com.selmenix.app.flow.FlowStatusType;
import com.selmenix.app.ui.adapter.EditSaveNBPicAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.GridLayoutWrapHeightManager;
import com.selmenix.app.ui.camera_strong.Camera3Activity;
import com.selmenix.app.ui.module.CreateNoteDbModule;
import com.selmenix.app.ui.module.NBPicDealFlow;
import com.selmenix.app.utils.BitmapUtil;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.FilterAdjuster;
import com.selmenix.app.utils.InputUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.my_view_pager.MyViewPager;
import com.selmenix.app.widget.my_view_pager.OutlineContainer;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;

public class EditPVPagerActivity extends BaseActivity {
    /**
     * Shared model for all views, indexed by the pager's current item; getListDataUrl replaces
     * this initial instance with the intent's list outside the retake flow.
     */
    private List<NBImgBean> listPath = new ArrayList<>();

    /**
     * Intent extra key for the bean list, used both when this screen is opened and when the list
     * is passed on to NoteBookActivity on save.
     */
    public static String VALUE_PICLIST = "picList";
    public static String VALUE_SAVE = "savePic";

    private MyViewPager mPager;
    private EditText titleEt;
    /**
     * One pre-inflated page per bean, built once in initPagerView; instantiateItem and
     * getPhotoView both fetch from here by position instead of inflating again.
     */
    private List<View> views;
    private PhotoView photoView;
    private PagerAdapter pagerAdapter;

    private EditSaveNBPicAdapter editSaveNBPicAdapter;
    @InjectView(R.id.rv)
    RecyclerView reView;
    @InjectView(R.id.account_tv)
    TextView accountTv;
    private String path;
    /**
     * Set by dealPicStrong: true when the current page has no enhanced version yet, so the press
     * enhances rather than restores.
     */
    private boolean isStronger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo_view_pager);
        initCustomTitleView();
        mPager = (MyViewPager) findViewById(R.id.pager);
        setupPagerStyle(MyViewPager.TransitionEffect.CubeIn);
        // Replaces the margin of 30 set by setupPagerStyle with 15dp, e.g. 45 px at density 3.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        // Must run before the views and adapters are built, because the page count, labels and
        // grid columns all come from listPath's size.
        getListDataUrl();
        views = new ArrayList<>();
        initPagerView();
        initReView();
        // Runs last because it indexes the loaded list and moves a pager that already has its
        // adapter.
        dealPic();
        setTitleLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's left button goes back to the multi-shot camera screen.
                jumpTakePic();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back both finishes this screen through super and opens the camera screen.
        jumpTakePic();
    }

    private void jumpTakePic() {
        startActivity(new Intent(EditPVPagerActivity.this, Camera3Activity.class));
    }

    private void dealPic() {
        // Returning from a retake: the retaken page's url and local path both become the new
        // shot's path, and the pager jumps to it. The stored retake index must be within the
        // rebuilt list.
        if (FlowMachinStatus.getInstance().getFlowType().equals(FlowStatusType.DEALINGRETAKE)) {
            String outPath = NBPicDealFlow.getInstance().getRetakeUrl();
            int index = FlowMachinStatus.getInstance().getRetakeIndex();
            listPath.get(index).setUrl(outPath);
            listPath.get(index).setLocalPath(outPath);
            mPager.setCurrentItem(index);
        }
    }

    /**
     * 拍照的时候需要从另外一个地方拿到最新的图片
     */
    private void getListDataUrl() {
        if (FlowMachinStatus.getInstance().getFlowType().equals(FlowStatusType.DEALINGRETAKE)) {
            listPath.clear();
            getInsList();
        } else {
            // Outside the retake flow the extra must be present, since later steps call size() on
            // this list.
            listPath = getIntent().getParcelableArrayListExtra(VALUE_PICLIST);
        }
    }

    private void getInsList() {
        // Copies each stored bean field by field into a new instance, so edits here don't change
        // the singleton's beans. The enhanced path is not among the copied fields, so copies start
        // unenhanced.
        for (int i = 0; i < NBPicDealFlow.getInstance().getListPath().size(); i++) {
            NBImgBean nbImgBean = new NBImgBean();
            NBImgBean insBeam = (NBImgBean) NBPicDealFlow.getInstance().getListPath().get(i);
            nbImgBean.setNbUpLoadType(insBeam.getNbUpLoadType());
            nbImgBean.setTitle(insBeam.getTitle());
            nbImgBean.setUpdateTime(insBeam.getUpdateTime());
            nbImgBean.setUrl(insBeam.getUrl());
            nbImgBean.setLocalPath(insBeam.getLocalPath());
            nbImgBean.setBitRotation(insBeam.getBitRotation());
            nbImgBean.setChanged(insBeam.isChanged());
            nbImgBean.setContent(insBeam.getContent());
            nbImgBean.setId(insBeam.getId());
            nbImgBean.setDate(insBeam.getDate());
            nbImgBean.setNbtype(insBeam.getNbtype());
            nbImgBean.setMemoS(insBeam.getMemoS());
            nbImgBean.setNoteId(insBeam.getNoteId());
            nbImgBean.setParentId(insBeam.getParentId());
            nbImgBean.setPrivority(insBeam.getPrivority());
            nbImgBean.setUpdatePic(insBeam.isUpdatePic());
            nbImgBean.setOldRotation(insBeam.getOldRotation());
            listPath.add(nbImgBean);
        }
    }

    /**
     * 设置文本输入框
     */
    private void initCustomTitleView() {
        // 添加中间自定义视图
        View view = getLayoutInflater().inflate(R.layout.title_center_input, null,
                false);
        titleEt = (EditText) view.findViewById(R.id.title_et);
        titleEt.setHint(R.string.please_input_title);
        setCustomTitleView(view);

        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rejected input only shows a toast and leaves the bean alone. Accepted input
                // marks the current page changed and stores its trimmed title. setText in
                // onPageSelected also runs this watcher against whatever page is current.
                if (InputUtils.isContainUnExpect(s.toString().toString())) {//输入过滤
                    ToastUtil.show(EditPVPagerActivity.this, R.string.please_input_correct_content);
                } else {
                    listPath.get(mPager.getCurrentItem()).setChanged(true);
                    listPath.get(mPager.getCurrentItem()).setTitle(s.toString().trim());
                }
            }
        });
    }

    private void initPagerView() {
        // Counts from 1 to size inclusive, so exactly one view is inflated per bean, stored at
        // indexes 0 to size-1.
        for (int i = 1; i <= listPath.size(); i++) {
            View view = View.inflate(this, R.layout.item_photo_view_pager, null);
            views.add(view);
        }
        initAccountTv();
        pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return listPath.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages may arrive wrapped in an OutlineContainer, so the wrapper's first child is
                // compared with the key object instead of the wrapper itself.
                if (view instanceof OutlineContainer) {
                    return ((OutlineContainer) view).getChildAt(0) == object;
                } else {
                    return view == object;
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Reuses the pre-inflated view for this position. The label is one-based, e.g. the
                // third of five pages reads "3/5".
                View view = views.get(position);
                photoView = (PhotoView) view.findViewById(R.id.photo_view);
                TextView accountTv = (TextView) view.findViewById(R.id.account_tv);
                accountTv.setText((position + 1) + "/" + listPath.size());
                ImageView takeIv = (ImageView) view.findViewById(R.id.take_photo_iv);
                takeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(EditPVPagerActivity.this).load(listPath.get(position).getLocalPath()).into(photoView);
                container.addView(view);
                // Registers the page with MyViewPager under its position.
                mPager.setObjectForPosition(view, position);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages,
                // so deletions, crops and restores are redrawn from listPath.
                return POSITION_NONE;
            }
        };
        initTitle();
        mPager.setAdapter(pagerAdapter);
    }

    private void initTitle() {
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A stored title that fails the input filter is shown as an empty box rather than
                // copied in.
                if (InputUtils.isContainUnExpect(listPath.get(position).getTitle())) {
                    titleEt.setText("");
                } else {
                    titleEt.setText(listPath.get(position).getTitle());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 设置viewpager切换效果
     */
    private void setupPagerStyle(MyViewPager.TransitionEffect effect) {
        mPager.setTransitionEffect(effect);
        // This margin is overridden right after the call in onCreate.
        mPager.setPageMargin(30);
    }

    private void initAccountTv() {
        // Total picture count, inserted as a string into the pic_count_unit format.
        accountTv.setText(String.format(getString(R.string.pic_count_unit), listPath.size() + ""));
    }

    private void initReView() {
        // The column count equals the number of pictures, so all thumbnails sit in a single row.
        GridLayoutWrapHeightManager mLinearLayoutManager = new GridLayoutWrapHeightManager(this, listPath.size(), reView);// 这里参数可以是布局的列数
        reView.setLayoutManager(mLinearLayoutManager);
        editSaveNBPicAdapter = new EditSaveNBPicAdapter(this);
        reView.setAdapter(editSaveNBPicAdapter);
        editSaveNBPicAdapter.setNewData(listPath);
        editSaveNBPicAdapter.setIOnClickListener(new EditSaveNBPicAdapter.IOnPicSelect() {

            @Override
            public void IOnItemClcik(int position) {
                mPager.setCurrentItem(position);
            }

            @Override
            public void IOnDeleteClick(int position) {
                // Deleting drops the bean, then refreshes the count label, the pager and the grid
                // so all three match the shorter list.
                listPath.remove(position);
                initAccountTv();
                pagerAdapter.notifyDataSetChanged();
                editSaveNBPicAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the crop screen is handled; the cropped file's path comes back in
        // the "cropPath" extra.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE) {
            setCropPath(data.getStringExtra("cropPath"));
        }
    }

    /**
     * 处理裁剪结果
     *
     * @param resultCode
     * @param result
     */
    private void handleCrop(int resultCode, Intent result) {
        // Takes the Crop library's output URI and uses its plain file path as the new image path.
        Uri uri = Crop.getOutput(result);
        String resultPath = uri.getPath();
        String compressPath = "file://" + resultPath;
        setCropPath(resultPath);
    }

    public static final int REQUESTCODE = 10000;

    @OnClick({R.id.retake_photo_tv, R.id.rotate_tv, R.id.stronger_tv, R.id.cut_tv, R.id.save_tv})
    public void onClick(View view) {
        String path = listPath.get(mPager.getCurrentItem()).getLocalPath().replaceAll("file://", "");
        switch (view.getId()) {
            case R.id.retake_photo_tv:
                reTakePhoto(mPager.getCurrentItem());
                break;
            case R.id.rotate_tv:
                rotatePic();
                break;
            case R.id.stronger_tv:
                dealPicStrong(path);
                break;
            case R.id.cut_tv:
                startCut(path);
                break;
            case R.id.save_tv:
                saveData();
                break;
        }
    }

    private void reTakePhoto(int currentItem) {
        // Saves the current list and the page index in the singletons and switches the flow to
        // DEALINGRETAKE. When this screen is next created, getListDataUrl and dealPic use that
        // state to swap in the new shot.
        NBPicDealFlow.getInstance().setSaveOldListPath(listPath);
        FlowMachinStatus.getInstance().setFlowType(FlowStatusType.DEALINGRETAKE);
        FlowMachinStatus.getInstance().setRetakeIndex(currentItem);
        startActivity(new Intent(EditPVPagerActivity.this, SingleCamaraActivity.class));
    }

    private void saveData() {
        for (int i = 0; i < listPath.size(); i++) {//单独储存最新的加强后的修改的图片
            // An empty enhanced path means the page was never enhanced; otherwise the enhanced
            // file becomes the page's local path.
            if (!TextUtils.isEmpty(listPath.get(i).getStrongerPath())) {//如果没有编辑则不需要赋值
                listPath.get(i).setLocalPath(listPath.get(i).getStrongerPath());
            }
        }
        // Runs after the enhanced paths are applied, so rotation is written onto the enhanced file
        // when there is one.
        saveRataionData();//保存修改的旋转的角度
        String fileName = getIntent().getStringExtra("parentId");
        final Intent it = new Intent(this, NoteBookActivity.class);
        // A parentId means an existing note is being edited. The title box's text is written into
        // the current page, the flow becomes COMPLICATE and the items are updated through
        // CreateNoteDbModule. NoteBookActivity opens on success and on failure alike. Without a
        // parentId, the list is passed as an extra for a new note.
        if (!TextUtils.isEmpty(fileName)) {
            for (int i = 0; i < editSaveNBPicAdapter.getItemCount(); i++) {//单独储存数据
                if (i == mPager.getCurrentItem()) {
                    listPath.get(i).setTitle(titleEt.getText().toString().trim());
                }
            }
            FlowMachinStatus.getInstance().setFlowType(FlowStatusType.COMPLICATE);
            CreateNoteDbModule createNoteDbModule = new CreateNoteDbModule(this);
            createNoteDbModule.setIOnCreateNoteListener(new CreateNoteDbModule.IOnCreateNote() {
                @Override
                public void IOnUploadNoteSuccess() {
                    startActivity(it);
                }

                @Override
                public void IOnFailed() {
                    startActivity(it);
                }
            });
            createNoteDbModule.updateAliPicItems(listPath);
        } else {
            FlowMachinStatus.getInstance().setFlowType(FlowStatusType.CREATNOTE);
            it.putParcelableArrayListExtra(VALUE_PICLIST, (ArrayList) listPath);
            startActivity(it);
        }
        // Runs in both branches once the save has been started.
        NBPicDealFlow.getInstance().clearBitmaps();
    }

    /**
     * 保存旋转的数据
     */
    private void saveRataionData() {
        for (NBImgBean nBImgBean : listPath) {
            // Only beans whose rotation differs from their old rotation are rewritten, e.g. 90
            // against 0 gives a new rotated file whose path replaces the local path. Remote http
            // paths cannot be rotated here, so they get a toast and keep their path.
            if (nBImgBean.getBitRotation() != nBImgBean.getOldRotation()) {
                String path = nBImgBean.getLocalPath().replaceAll("file://", "");
                if (path.contains("http")) {
                    ToastUtil.show(EditPVPagerActivity.this, "旋转失败，网络图片未缓存");
                    continue;
                }
                String localPath = BitmapUtil.getNewFilePathForRotate(path, nBImgBean.getBitRotation());
                nBImgBean.setLocalPath(localPath);
            }
        }
    }

    private void startCut(String path) {
        String picPath = "";
        // Cropping starts from the enhanced version when one exists, otherwise from the plain
        // local path.
        if (!TextUtils.isEmpty(listPath.get(mPager.getCurrentItem()).getStrongerPath())) {
            picPath = listPath.get(mPager.getCurrentItem()).getStrongerPath();
        } else {
            picPath = path;
        }
        Intent intent = new Intent(this, CropViewActivity.class);
        intent.putExtra("cropPath", picPath);
        startActivityForResult(intent, REQUESTCODE);
    }

    private void setCropPath(String resultPath) {
        // The crop result becomes the only image source: the enhanced path and url are cleared so
        // they cannot override it later, then all pages are rebuilt.
        listPath.get(mPager.getCurrentItem()).setLocalPath(resultPath);
        listPath.get(mPager.getCurrentItem()).setStrongerPath("");
        listPath.get(mPager.getCurrentItem()).setUrl("");
        pagerAdapter.notifyDataSetChanged();
    }

    private void beginCrop(Uri source) {
        // The destination file is named from the current time in milliseconds with a .jpg suffix
        // in the app directory, and the crop is forced to a square.
        Uri destination = Uri.fromFile(new File(CommonUtils.getAppDirPath() + new Date().getTime() + ".jpg"));
        Crop.of(source, destination).asSquare().start(this);
    }

    private void dealPicStrong(String path) {
        final NBImgBean itemData = listPath.get(mPager.getCurrentItem());
        // Works as a toggle on the enhanced path: empty means enhance now, non-empty means restore
        // the unenhanced image.
        isStronger = TextUtils.isEmpty(itemData.getStrongerPath());
        PhotoView photoView = getPhotoView();
        if (isStronger) {//加强操作
            strongerPic(path, itemData, photoView);
        } else {//恢复操作
            recoverPic(path, itemData, photoView);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void strongerPic(String path, NBImgBean itemData, PhotoView photoView) {
        GPUImage gpuImage;
        gpuImage = new GPUImage(EditPVPagerActivity.this);
        // Two passes: a contrast filter at adjuster level 60, whose output becomes the next input,
        // then a soft-light blend at level 100. The final bitmap is shown at once and written to a
        // file whose path becomes the enhanced path.
        gpuImage.setImage(BitmapUtil.getLoacalBitmap(path));
        GPUImageContrastFilter gpuImageContrastFilter = new GPUImageContrastFilter();
        FilterAdjuster filterAdjuster = new FilterAdjuster(gpuImageContrastFilter);
        filterAdjuster.adjust(60);
        gpuImage.setFilter(gpuImageContrastFilter);
        Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
        gpuImage.setImage(bitmap);

        GPUImageSoftLightBlendFilter stronger = new GPUImageSoftLightBlendFilter();
        FilterAdjuster filterAdjuster2 = new FilterAdjuster(stronger);
        filterAdjuster2.adjust(100);
        gpuImage.setFilter(stronger);
        bitmap = gpuImage.getBitmapWithFilterApplied();
        photoView.setImageBitmap(bitmap);
        itemData.setStrongerPath(BitmapUtil.getBtpFilePath(bitmap));
    }

    private void recoverPic(String picPath, NBImgBean itemData, PhotoView photoView) {
        // Restoring reloads the plain path, makes it the local path again and clears the enhanced
        // path, so the next press enhances again.
        Glide.with(EditPVPagerActivity.this).load(picPath).into(this.photoView);
        itemData.setLocalPath(picPath);
        itemData.setStrongerPath("");
    }

    /**
     * 旋转操作,每次加90度
     */
    private void rotatePic() {
        // Steps of 90 degrees, with 360 reset to 0. From 270 a press gives 360 and the next gives
        // 0, so upright takes two presses. Only the view is rotated here; the file is rewritten on
        // save by saveRataionData.
        if (listPath.get(mPager.getCurrentItem()).getBitRotation() == 360) {
            listPath.get(mPager.getCurrentItem()).setBitRotation(0);
        } else {
            listPath.get(mPager.getCurrentItem()).setBitRotation(listPath.get(mPager.getCurrentItem()).getBitRotation() + 90);
        }
        photoView = getPhotoView();
        photoView.setRotation(listPath.get(mPager.getCurrentItem()).getBitRotation());
        Log.i("item", "旋转的是第张图片度数为" + listPath.get(mPager.getCurrentItem()).getBitRotation());
    }

    /**
     * 获取图片控件
     */
    public PhotoView getPhotoView() {
        // Looks up the pre-inflated page view at the current index rather than asking the pager
        // for its child.
        return (PhotoView) views.get(mPager.getCurrentItem()).findViewById(R.id.photo_view);
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message code 1 refreshes both the pager and the thumbnail grid; other codes are
            // ignored.
            switch (msg.what) {
                case 1:
                    pagerAdapter.notifyDataSetChanged();
                    editSaveNBPicAdapter.notifyDataSetChanged();
                    break;

            }
            super.handleMessage(msg);
        }
    };
}
