/*
 * Shows a note's photos in a swipeable pager, where each photo can be retitled, rotated, cropped,
 * retaken, shared or given notes. The photo list comes from the launching intent or, when a parent
 * id is passed, from DBNoteBookHelper, and views holds one inflated page per list entry at the
 * same index. Edits are first kept on the NBImgBean objects in listPath, and saveRataionData
 * writes them to the database when the screen is left. onResume reloads the list and carries over
 * unsaved rotation and title edits, so that returning from the crop, camera or notes screens keeps
 * them.
 */
package com.selmenix.app.ui.activity.note_book;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.selmenix.app.bean.net.notes.CreatNoteResp;
import com.selmenix.app.bean.net.notes.FolderBean;
import com.selmenix.app.bean.net.notes.ShareNotesBean;
import com.selmenix.app.bean.ui.notes.CreateNoteBean;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.bean.ui.notes.NbUpLoadType;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.module.UpdateNotesDbModule;
import com.selmenix.app.utils.BitmapUtil;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.InputUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.my_view_pager.MyViewPager;
import com.selmenix.app.widget.my_view_pager.OutlineContainer;
import com.selmenix.app.wxapi.NoteShare;
import com.google.gson.Gson;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoViewPagerActivity extends BaseActivity {

    /**
     * Shared by every handler, which reaches the current photo through mPager.getCurrentItem();
     * getLocalData replaces it outright.
     */
    private List<NBImgBean> listPath = new ArrayList<>();
    private MyViewPager mPager;
    /**
     * Pages are kept by index and reused by instantiateItem rather than re-inflated;
     * reloadLocalData only adds pages, so this list can be longer than listPath.
     */
    private List<View> views;
    private PagerAdapter pagerAdapter;
    @InjectView(R.id.iv)
    ImageView formatIv;
    private EditText titleEt;
    private int intentType = 0;
    private Class<?> intentClass;

    /**
     * Intent extra keys: the start page index, the photo list (used when no parent id is given)
     * and the parent id that selects database loading.
     */
    public static final String VALUE_POSITION = "position";
    public static final String VALUE_SINGLE = "single";
    public static final String VALUE_PICLIST = "picList";
    public static final String VALUE_PARENT_ID = "parentId";
    public static final String VALUE_INSERT = "insertItem";

    /**
     * The title bar's left button goes through saveDbData, so edits are written and the activity
     * finishes.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_pager);
        initMyViewPager();
        setTitleLeftButtonClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                saveDbData();
            }
        });
    }

    /**
     * Reloading here means that crops, retakes or notes made in other screens show up, while
     * rotations and edited titles still waiting to be saved are kept by reloadLocalData.
     */
    @Override protected void onResume() {
        super.onResume();
        reloadLocalData();
        setTitleContent(mPager.getCurrentItem());
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Text that InputUtils rejects is shown as an empty title. setText fires the TextWatcher, so
     * the shown page is marked changed and takes the trimmed text as its title.
     */
    private void setTitleContent(int currentItem) {
        if (InputUtils.isContainUnExpect(listPath.get(currentItem).getTitle())) {
            titleEt.setText("");
        } else {
            titleEt.setText(listPath.get(currentItem).getTitle());
        }
    }

    private void initMyViewPager() {
        // The title EditText must exist before the pager is built, because the page listener and
        // the start-title code below call setText on it.
        initCustomTitleView();
        mPager = (MyViewPager) findViewById(R.id.pager);
        // setupPagerStyle sets a margin of 30; the call below then replaces it with 15dp, for
        // example 30 px at density 2.0.
        setupPagerStyle(MyViewPager.TransitionEffect.ZoomIn);
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15.0F));
        getLocalData();
        views = new ArrayList<>();
        for (int i = 0; i < listPath.size(); i++) {
            View view = View.inflate(this, R.layout.item_photo_view_pager, null);
            //记录初始化界面原始的偏转角度
            listPath.get(i).setOldRotation(BitmapUtil.getPicRotate(listPath.get(i).getLocalPath()));
            views.add(view);
        }
        pagerAdapter = new PagerAdapter() {
            @Override public int getCount() {
                return listPath.size();
            }

            // With a transition effect the pager may wrap a page in an OutlineContainer, so the
            // page is matched through the container's first child.
            @Override public boolean isViewFromObject(View view, Object object) {
                if (view instanceof OutlineContainer) {
                    return ((OutlineContainer) view).getChildAt(0) == object;
                } else {
                    return view == object;
                }
            }

            @Override public Object instantiateItem(ViewGroup container, final int position) {
                View view = views.get(position);
                PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
                TextView accountTv = (TextView) view.findViewById(R.id.account_tv);
                // Shows a 1-based counter, for example "2/5" for position 1 in a five-photo list.
                accountTv.setText((position + 1) + "/" + listPath.size());
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PhotoViewPagerActivity.this).load(listPath.get(position).getLocalPath()).into(photoView);
                container.addView(view);
                mPager.setObjectForPosition(view, position);
                return view;
            }

            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so Glide reloads
            // any changed local path.
            @Override public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                setTitleContent(position);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });

        mPager.setAdapter(pagerAdapter);
        // The start index defaults to 0, and the title is filled at once because onPageSelected
        // may not fire for the first page.
        int position = getIntent().getIntExtra(VALUE_POSITION, 0);
        mPager.setCurrentItem(position);
        titleEt.setText(InputUtils.isContainUnExpect(listPath.get(position).getTitle()) ? "" : listPath.get(position)
            .getTitle());
    }

    /**
     * An empty or missing parent id means the list arrives as parcelables in the intent; otherwise
     * it is read from the database under that parent.
     */
    private void getLocalData() {
        String parentId = getIntent().getStringExtra(VALUE_PARENT_ID);
        if (TextUtils.isEmpty(parentId)) {
            listPath = getIntent().getParcelableArrayListExtra(VALUE_PICLIST);
        } else {
            listPath = DBNoteBookHelper.getInstance().getListItemList(parentId);
        }
    }

    /**
     * Entries are matched on id compared as text, so a null id on both sides also counts as a
     * match. Every match takes the old rotation, and the old title only if it was edited.
     */
    private void reloadLocalData() {
        List<NBImgBean> oldList = listPath;
        getLocalData();
        for (NBImgBean nb : listPath) {
            for (NBImgBean old : oldList) {
                if (String.valueOf(old.getId()).equals(String.valueOf(nb.getId()))) {
                    nb.setBitRotation(old.getBitRotation());
                    if (old.isChanged()) {
                        nb.setTitle(old.getTitle());
                        nb.setChanged(true);
                    }
                }
            }
        }
        // Pages are added for entries new since the last load, for example after a retake; surplus
        // pages stay in place.
        while (views.size() < listPath.size()) {
            views.add(View.inflate(this, R.layout.item_photo_view_pager, null));
        }
    }

    private void initCustomTitleView() {
        View view = getLayoutInflater().inflate(R.layout.title_center_input, null, false);
        titleEt = (EditText) view.findViewById(R.id.title_et);
        titleEt.setHint(R.string.please_input_title);
        setCustomTitleView(view);
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // mPager must already be assigned by the time this fires, which holds because setText
            // is only called after initMyViewPager sets it. Rejected text leaves the stored title
            // as it was and shows a toast.
            @Override public void afterTextChanged(Editable s) {
                if (InputUtils.isContainUnExpect(s.toString().toString())) {
                    ToastUtil.show(PhotoViewPagerActivity.this, R.string.please_input_correct_content);
                } else {
                    listPath.get(mPager.getCurrentItem()).setChanged(true);
                    listPath.get(mPager.getCurrentItem()).setTitle(s.toString().trim());
                }
            }
        });
    }

    /**
     * 设置视图切换效果
     *
     * @param effectType
     */
    private void setupPagerStyle(MyViewPager.TransitionEffect effectType) {
        mPager.setTransitionEffect(effectType);
        mPager.setPageMargin(30);
    }

    @OnClick(
        {
            R.id.rotate_tv, R.id.add_notes_tv, R.id.cut_tv, R.id.share_tv, R.id.retake_photo_tv
        })
    public void onClick(View view) {
        String path = listPath.get(mPager.getCurrentItem()).getLocalPath().replaceAll("file://", "");
        String id = listPath.get(mPager.getCurrentItem()).getNoteId();
        listPath.get(mPager.getCurrentItem()).getPrivority();
        // Any of these buttons marks the current photo as changed, even share and add notes, so it
        // is written to the database on exit.
        setChanged(mPager.getCurrentItem());
        switch (view.getId()) {
            case R.id.retake_photo_tv:
                reTakePhoto(mPager.getCurrentItem());
                break;
            case R.id.rotate_tv:
                listPath.get(mPager.getCurrentItem()).setChanged(true);
                rotatePic(path);
                break;
            case R.id.cut_tv:
                listPath.get(mPager.getCurrentItem()).setChanged(true);
                startCut(path);
                break;
            case R.id.share_tv:
                shareFlow(id);
                break;
            case R.id.add_notes_tv:
                addNotesPic(listPath.get(mPager.getCurrentItem()));
                break;
        }
    }

    private void addNotesPic(NBImgBean nbImgBean) {
        Intent it = new Intent(PhotoViewPagerActivity.this, NBAddNotesActivity.class);
        it.putExtra("nbItmeData", nbImgBean);
        startActivity(it);
    }

    /**
     * A photo with no note id has not been uploaded yet, so sharing stops with a toast; otherwise
     * the share data from the server is passed to NoteShare.
     */
    private void shareFlow(String id) {
        if (TextUtils.isEmpty(id)) {
            ToastUtil.show(PhotoViewPagerActivity.this, R.string.un_upload_note_share_failed);
        } else {
            UpdateNotesDbModule updateNotesDbModule = new UpdateNotesDbModule(PhotoViewPagerActivity.this);
            updateNotesDbModule.requestShare(30, id, "", new UpdateNotesDbModule.IOnShareNotes() {
                @Override public void IOnShareSuccess(ShareNotesBean info) {
                    NoteShare.shareNoteWx(PhotoViewPagerActivity.this, info);
                }

                @Override public void IOnShareFailed(String msg) {
                    ToastUtil.show(PhotoViewPagerActivity.this, msg);
                }
            });
        }
    }

    /**
     * The camera screen gets the index of the photo to replace and the same parent id, so that
     * onResume can reload the list from the database.
     */
    private void reTakePhoto(int tag) {
        deleteDb();
        Intent it = new Intent(this, SingleCamaraActivity.class);
        it.putExtra(SingleCamaraActivity.NUM_INDEX, tag);
        it.putExtra(VALUE_PARENT_ID, getIntent().getStringExtra(VALUE_PARENT_ID));
        startActivity(it);
    }

    /**
     * Runs asynchronously; on success it removes the entry at whatever page is current when the
     * callback runs, not when the call was made.
     */
    private void deleteDb() {
        UpdateNotesDbModule updateNotesDbModule = new UpdateNotesDbModule(this);
        updateNotesDbModule.setMoveNotes(listPath.get(mPager.getCurrentItem()).getNoteId(), listPath.get(mPager
            .getCurrentItem()).getParentId(), new UpdateNotesDbModule.INotesMoveListener() {
            @Override public void IOnMoveSuccess() {
                DBNoteBookHelper.getInstance().deleteListItem(listPath.get(mPager.getCurrentItem()).getId());
                listPath.remove(mPager.getCurrentItem());
            }

            @Override public void IOnMoveFailed(String msg) {
                ToastUtil.show(PhotoViewPagerActivity.this, msg);
            }
        });
    }

    /**
     * The crop result comes back in onActivityResult under REQUESTCODE as a "cropPath" extra.
     */
    private void startCut(String path) {
        Intent intent = new Intent(this, CropViewActivity.class);
        intent.putExtra("cropPath", path);
        startActivityForResult(intent, REQUESTCODE);
    }

    public static final int REQUESTCODE = 10000;

    /**
     * The output file in the app directory is named by the current time in milliseconds, and Crop
     * returns its result to this activity.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(CommonUtils.getAppDirPath() + new Date().getTime() + ".jpg"));
        Crop.of(source, destination).asSquare().start(this);
    }

    //旋转图片
    private void rotatePic(String path) {
        listPath.get(mPager.getCurrentItem()).setUpdatePic(true);
        if (listPath.get(mPager.getCurrentItem()).getBitRotation() == 360) {
            listPath.get(mPager.getCurrentItem()).setBitRotation(0);
        } else {
            listPath.get(mPager.getCurrentItem()).setBitRotation(listPath.get(mPager.getCurrentItem()).getBitRotation
                () + 90);
        }

        PhotoView photoView = (PhotoView) views.get(mPager.getCurrentItem()).findViewById(R.id.photo_view);
        photoView.setRotation(listPath.get(mPager.getCurrentItem()).getBitRotation());
        Log.i("item", "旋转的是第张图片度数为" + listPath.get(mPager.getCurrentItem()).getBitRotation());
    }

    private void setChanged(int item) {
        listPath.get(item).setChanged(true);
    }

    /**
     * A cancelled crop, or any other request code, leaves the photo as it was.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE) {
            String cropPath = data.getStringExtra("cropPath");
            setCropPath(cropPath);
        }
    }

    /**
     * Unlike rotation, a crop is saved to the database at once, and the pager refresh shows the
     * new file.
     */
    private void setCropPath(String cropPath) {
        listPath.get(mPager.getCurrentItem()).setLocalPath(cropPath);
        DBNoteBookHelper.getInstance().updateListItem(listPath.get(mPager.getCurrentItem()));
        pagerAdapter.notifyDataSetChanged();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        saveDbData();
    }

    /**
     * Rotations and titles are written before finish, so a later onResume is never reached with
     * unsaved edits.
     */
    private void saveDbData() {
        saveRataionData();
        finish();
    }

    private void saveRataionData() {
        for (NBImgBean nBImgBean : listPath) {
            // A changed angle always means a save, which also writes any title edit. An unchanged
            // angle means a save only if the entry was marked changed.
            if (nBImgBean.getBitRotation() != nBImgBean.getOldRotation()) {
                //执行旋转
                String localPath = nBImgBean.getLocalPath().replaceAll("file://", "");
                // BitmapUtil writes the rotated image and returns its path, which then replaces
                // the entry's local path.
                localPath = BitmapUtil.getNewFilePathForRotate(localPath, nBImgBean.getBitRotation());
                nBImgBean.setLocalPath(localPath);
                saveLoacalDbData(nBImgBean);
            } else {
                //执行标题存储
                if (nBImgBean.isChanged()) {
                    saveLoacalDbData(nBImgBean);
                }
            }
        }
    }

    public void saveLoacalDbData(NBImgBean nBImgBean) {
        // The update time uses an ISO-style pattern ending in a literal Z, for example
        // year-month-dayThour:minute:second.millis then Z.
        nBImgBean.setUpdateTime(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        DBNoteBookHelper.getInstance().updateListItem(nBImgBean);
        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * Sends the title, file URL, memos and a folder JSON holding only the parent id. The resulting
     * SUCCESS or FAILEDUPDATE state is stored on the entry in the database.
     */
    private void updateNoteFlow(final NBImgBean nbImgBean) {
        UpdateNotesDbModule updateNotesDbModule = new UpdateNotesDbModule(this);
        CreateNoteBean createNoteBean = new CreateNoteBean();
        createNoteBean.setMemoSBeanList(nbImgBean.getMemoS());
        createNoteBean.setName(nbImgBean.getTitle());
        createNoteBean.setFile(nbImgBean.getUrl());
        FolderBean folderBean = new FolderBean();
        folderBean.setId(nbImgBean.getParentId());
        Gson gson = new Gson();
        String json = gson.toJson(folderBean);
        createNoteBean.setFolder(json);
        updateNotesDbModule.requestUpdateNote(nbImgBean.getId() + "", createNoteBean, new UpdateNotesDbModule
            .INoteUpdate() {
            @Override public void IOnUpdateSuccess(CreatNoteResp info) {
                nbImgBean.setNbUpLoadType(NbUpLoadType.SUCCESS);
                DBNoteBookHelper.getInstance().updateListItem(nbImgBean);
            }

            @Override public void IOnUpdateFailed(String msg) {
                nbImgBean.setNbUpLoadType(NbUpLoadType.FAILEDUPDATE);
                DBNoteBookHelper.getInstance().updateListItem(nbImgBean);
            }
        });
    }

    private void handleCrop(int resultCode, Intent result) {
        String path;
        Uri fileUri = Crop.getOutput(result);
        path = fileUri.getPath();
        String ivPath = "file://" + path;
        listPath.get(mPager.getCurrentItem()).setLocalPath(path);
        DBNoteBookHelper.getInstance().updateListItem(listPath.get(mPager.getCurrentItem()));
        pagerAdapter.notifyDataSetChanged();
    }

}
