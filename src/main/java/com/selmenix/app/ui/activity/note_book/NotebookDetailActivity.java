/*
 * Shows the pictures of one notebook, picked by the notebook id passed in under the "parentId"
 * extra, in a three-column grid backed by the local notebook database. setData reloads the adapter
 * from the database on every resume, and an add tile of type BOTTOM usually sits after the images.
 * Long-press drag reorders the grid, and onBackPressed writes that order back as priorities. A
 * selection mode shows checkboxes and a bottom toolbar so checked items can be saved to the
 * gallery, shared, moved to another notebook, or deleted on the server and then locally. A popup
 * re-sorts the grid by date strings, and album picks from PhotoController arrive in onGetPhoto and
 * are appended before the add tile.
 */
package com.selmenix.app.ui.activity.note_book;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.notes.CreatNoteStruct;
import com.selmenix.app.bean.net.notes.GetNoteListResp;
import com.selmenix.app.bean.net.notes.ShareNotesBean;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.bean.ui.notes.NbUpLoadType;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.dbgen.NoteBookItemDao;
import com.selmenix.app.flow.FlowMachinStatus;
import com.selmenix.app.flow.FlowStatusType;
import com.selmenix.app.ui.adapter.NotebookInsideAdapter;
import com.selmenix.app.ui.adapter.notebook.NotebookSortMenuAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.camera_strong.Camera3Activity;
import com.selmenix.app.ui.module.UpdateNotesDbModule;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.PhotoController;
import com.selmenix.app.utils.PreferenceUtil;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.decoration.SpacesItemDecoration;
import com.selmenix.app.wxapi.NoteShare;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements PhotoControllerListener so that album picks, which reach PhotoController through
 * onActivityResult, come back here through onGetPhoto.
 */
public class NotebookDetailActivity extends BaseActivity implements PhotoController.PhotoControllerListener {

    @InjectView(R.id.ll_tabs_notebook)
    LinearLayout llTabsNotebook;
    @InjectView(R.id.rv_notebook_inside)
    RecyclerView rvNotebookInside;
    @InjectView(R.id.fl_chooseall_notebook_inside)
    FrameLayout flChooseallNotebookInside;
    @InjectView(R.id.activity_notebook_inside)
    LinearLayout activityNotebookInside;
    @InjectView(R.id.ll_bottom_tabs_notebook_inside)
    LinearLayout llBottomTabsNotebookInside;
    /**
     * Holds the grid's list; most loops below skip items whose type is BOTTOM, the add tile,
     * because it is not a real note.
     */
    private NotebookInsideAdapter insideAdapter;
    /**
     * Assigned only inside getLocalDbData, which setData runs; deleteNotesSuccess relies on that
     * having happened.
     */
    private NoteBookItemDao noteBookDao;
    private PhotoController photoController;
    /**
     * True while selection mode is on; set by the iv_chooseall click and cleared by cancleFlow.
     */
    private boolean showChooseCheckbox = false;
    private PopupWindow popupWindow;
    /**
     * Only setUiListData reads it, and nothing here assigns it, so it stays 0 and that method
     * replaces the list.
     */
    private int offset = 0;
    private int limit = 10;

    /**
     * Intent extra key for the notebook id; it is read from this activity's intent and forwarded
     * unchanged to the camera and the picture viewer.
     */
    public static final String FILEID = "parentId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notebook_inside);
        // Injection must follow setContentView, because the annotated views have to exist in the
        // inflated layout.
        ButterKnife.inject(this);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.note_booke));
        initPhotoListener();
        // Three columns, scrolling vertically.
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(this, 3);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_smaller);
        rvNotebookInside.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        rvNotebookInside.setLayoutManager(mLinearLayoutManager);
        insideAdapter = new NotebookInsideAdapter(new ArrayList<NBImgBean>());
        rvNotebookInside.setAdapter(insideAdapter);
        // Opening a picture or the camera also leaves selection mode, so the grid is back to
        // normal on return.
        insideAdapter.setIOnItemClickListener(new NotebookInsideAdapter.IOnItemClickListener() {
            @Override
            public void OnItemDetailListener(int position) {
//            cancle chooseall flow
                jumpNormalVPager(position);
                cancleFlow();
            }

            @Override
            public void OnAddItemPic() {

                startCamara();
                cancleFlow();
            }

        });
        // The drag helper is attached before setData fills the adapter.
        initDragView();
        setData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Writes the adapter's current order, including any drag changes, to the database as
        // priorities.
        sortPriority();
    }

    private void initDragView() {
        // Drag is allowed in all four directions, while the swipe flags are 0, so onSwiped is not
        // reached by a user swipe.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;

                // 上下左右都能拖动
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;

                int swipeFlags = 0;

                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {

                // Swaps the backing list before notifying, so the data and the moved views stay in
                // step during a drag.
                Collections.swap(insideAdapter.getData(), viewHolder.getAdapterPosition(), target.getAdapterPosition());
                insideAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                Log.i("position", "" + viewHolder.getAdapterPosition());
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                insideAdapter.getData().remove(viewHolder.getAdapterPosition());
                insideAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press starts the drag without a separate handle.
                return true;
            }
        });
        helper.attachToRecyclerView(rvNotebookInside);
    }

    /**
     * 按当前顺序写入权重并保存到数据库
     */
    private void sortPriority() {
        // Gives descending priorities in display order: with three items, positions 0, 1 and 2 get
        // 1000, 999 and 998, each saved by updateListItem.
        for (int i = 0; i < insideAdapter.getItemCount(); i++) {
            insideAdapter.getItem(i).setPrivority(1000 - i);
            DBNoteBookHelper.getInstance().updateListItem(insideAdapter.getItem(i));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guarded because the controller is only created in initPhotoListener; album and crop
        // results are forwarded to it.
        if (photoController != null) {
            photoController.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initPhotoListener() {
        photoController = new PhotoController(this);
        // Cropping is turned on before any pick, so onGetPhoto receives the cropped file path.
        photoController.setCrop(true);
        photoController.setPhotoControllerListener(this);
    }


    private void startCamara() {
        Intent it = new Intent(this, Camera3Activity.class);
        // Passes the notebook id on so the camera screen knows which notebook the new picture
        // belongs to.
        it.putExtra(FILEID, getIntent().getStringExtra(FILEID));
        startActivity(it);
    }

    private void jumpNormalVPager(int position) {
        Intent it = new Intent(this, PhotoViewPagerActivity.class);
        // Sends the list without the add tile; the adapter position still indexes it correctly
        // while the tile sits after every image.
        it.putParcelableArrayListExtra("picList", (ArrayList<? extends Parcelable>) reBottomData());
        it.putExtra("position", position);
        it.putExtra(FILEID, getIntent().getStringExtra(FILEID));
        startActivity(it);
    }

    /**
     * 传到详情的数据去除掉bottom
     *
     * @return
     */
    private List<NBImgBean> reBottomData() {
        // Copies every non-BOTTOM item in adapter order for the viewer.
        List<NBImgBean> list = new ArrayList<>();
        for (int i = 0; i < insideAdapter.getItemCount(); i++) {
            if (!insideAdapter.getItem(i).getNbtype().equals(NBImgBean.NBTYPE.BOTTOM)) {
                list.add(insideAdapter.getItem(i));
            }
        }
        return list;
    }

    private void setData() {
        // Loads from the local database only, using the id from the launching intent.
        String parentId = getIntent().getStringExtra(FILEID);
        getLocalDbData(parentId);
    }

    /**
     * 返回的列表有数据则存入数据库并显示，否则读取本地数据库
     *
     * @param result
     */
    private void checkDbList(GetNoteListResp.ResultBean result, String parentId) {
        // A null or empty server list falls back to the local database; otherwise the list is
        // saved under parentId first and then shown.
        List<CreatNoteStruct> list = result.getList();
        if (null == list || list.size() == 0) {
            getLocalDbData(parentId);
        } else {
            DBNoteBookHelper.getInstance().setNBItemList(list, parentId);
            setUiListData(list, parentId);
        }
    }

    private void getLocalDbData(String parentId) {
        // Clears first so that the reload on every resume does not duplicate items; if the DAO is
        // null the grid stays empty, without even the add tile.
        insideAdapter.getData().clear();
        noteBookDao = DBNoteBookHelper.getDaoSession(this).getNbItemDao();
        if (noteBookDao != null) {
            List<NBImgBean> datas = DBNoteBookHelper.getInstance().getListItemList(parentId);
            if (null == datas || datas.size() == 0) {
                // An empty notebook shows only the add tile.
                insideAdapter.addData(new NBImgBean(NBImgBean.NBTYPE.BOTTOM));
            } else {
                NBImgBean bottomNb = new NBImgBean(NBImgBean.NBTYPE.BOTTOM);
                // The tile gets priority 1000000, far above the 1000 at most that sortPriority
                // gives.
                bottomNb.setPrivority(1000000);
                datas.add(bottomNb);
                insideAdapter.setNewData(datas);
            }
        }
    }

    private void setUiListData(List<CreatNoteStruct> list, String parentId) {
        // Maps each server struct to a LIST item marked SUCCESS; Long.parseLong throws
        // NumberFormatException for a non-numeric id, and no add tile is appended here.
        List<NBImgBean> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NBImgBean noteBean = new NBImgBean();
            noteBean.setTitle(list.get(i).getName());
            noteBean.setUrl(list.get(i).getFile());
            noteBean.setDate(list.get(i).getCreatedAt());
            noteBean.setId(Long.parseLong(list.get(i).getId()));
            noteBean.setNbUpLoadType(NbUpLoadType.SUCCESS);
            noteBean.setNbtype(NBImgBean.NBTYPE.LIST);
            noteBean.setParentId(parentId);
            datas.add(noteBean);
        }
        // With offset 0 the list is replaced; any other value would append a page.
        if (offset == 0) {
            insideAdapter.setNewData(datas);
        } else {
            insideAdapter.addData(datas);
        }
    }

    @OnClick({R.id.btn_chooseall_notebook_inside, R.id.btn_cancel_chooseall_notebook_inside,
            R.id.iv_takephoto_notebook_inside, R.id.iv_share_notebook_inside, R.id.iv_sort_notebook_inside, R.id.iv_chooseall_notebook_inside, R.id.move_pic_tv, R.id.tv_savelocal_notebook_inside, R.id.tv_share_notebook_inside, R.id.tv_delete_notebook_inside
    })
    public void onViewClicked(View view) {
        // Dispatches the toolbar and selection-mode buttons bound by ButterKnife.
        switch (view.getId()) {
            case R.id.btn_chooseall_notebook_inside:
                // Only checks every item; it does not by itself switch on selection mode or show
                // the checkboxes.
                setAllChecked(true);
                break;
            case R.id.btn_cancel_chooseall_notebook_inside:
                cancleFlow();
                break;
            case R.id.iv_takephoto_notebook_inside:
                startCamara();
                break;
            case R.id.iv_share_notebook_inside:
                // Opens the album picker; the chosen picture comes back through onGetPhoto.
                openGallary();
                break;
            case R.id.iv_sort_notebook_inside:
                showPopupWindow();
                break;
            case R.id.iv_chooseall_notebook_inside:
                // Enters selection mode: checkboxes on, title hidden, select-all bar and bottom
                // toolbar shown, top tabs hidden; cancleFlow undoes each step.
                showChooseCheckbox = true;
                insideAdapter.setShowCheckBox(showChooseCheckbox);
                setNoTitle();
                flChooseallNotebookInside.setVisibility(View.VISIBLE);
                llTabsNotebook.setVisibility(View.GONE);
                llBottomTabsNotebookInside.setVisibility(View.VISIBLE);
                break;
            case R.id.move_pic_tv:
                movePicFlow();
                break;
            case R.id.tv_savelocal_notebook_inside:
                // The toast and cancleFlow run right after the saves are started, so Glide's
                // asynchronous downloads may still be pending.
                saveToGallary();
                ToastUtil.show(this, R.string.save_to_success);
                cancleFlow();
                break;
            case R.id.tv_share_notebook_inside:
                shareFlow();
                break;
            case R.id.tv_delete_notebook_inside:
                deleteItemDb();
                break;
        }
    }

    private void saveToGallary() {
        // Only checked items are saved: items without a local path are downloaded as a bitmap by
        // Glide and inserted, and the rest are inserted from the file path.
        for (int i = 0; i < insideAdapter.getItemCount(); i++) {
            if (!insideAdapter.getItem(i).isChecked()) {
                continue;
            }
            final String name = insideAdapter.getItem(i).getContent();
            final String des = getString(R.string.migu_note_des);
            if (TextUtils.isEmpty(insideAdapter.getItem(i).getLocalPath())) {
                Glide.with(this)
                        .load(insideAdapter.getItem(i).getUrl())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                MediaStore.Images.Media.insertImage(getContentResolver(), resource, name, des);
                            }
                        });
            } else {
                saveToGalarry(insideAdapter.getItem(i).getLocalPath(), name, des);
            }
        }
        // Asks the media scanner to rescan the external storage root so the gallery picks up the
        // new images.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

    private void saveToGalarry(String localPath, String name, String des) {
        try {
            // This overload reads the file at localPath and throws FileNotFoundException if it is
            // missing; the error is only logged, and the loop goes on.
            MediaStore.Images.Media.insertImage(getContentResolver(), localPath, name, des);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void shareFlow() {
        // Builds a comma list of the checked note ids by prepending, so checked ids a then b give
        // "b,a," before trimming; items with an empty note id are skipped.
        String noteIds = "";
        for (int i = 0; i < insideAdapter.getItemCount(); i++) {
            if (insideAdapter.getItem(i).isChecked() && !TextUtils.isEmpty(insideAdapter.getItem(i).getNoteId())) {
                noteIds = insideAdapter.getItem(i).getNoteId() + "," + noteIds;
            }
        }
        if (TextUtils.isEmpty(noteIds)) {
            ToastUtil.show(this, R.string.please_choose_share_notes);
        } else {
            // Drops the trailing comma; this is safe because the list is not empty here, so it
            // ends in a comma.
            noteIds = noteIds.substring(0, noteIds.length() - 1);
            UpdateNotesDbModule updateNotesDbModule = new UpdateNotesDbModule(this);
            // On success the returned info goes to NoteShare.shareNoteWx and selection mode ends;
            // on failure only the message is shown and the selection is kept.
            updateNotesDbModule.requestShare(30, noteIds, "", new UpdateNotesDbModule.IOnShareNotes() {
                @Override
                public void IOnShareSuccess(ShareNotesBean info) {
                    NoteShare.shareNoteWx(NotebookDetailActivity.this, info);
                    cancleFlow();
                }

                @Override
                public void IOnShareFailed(String msg) {
                    ToastUtil.show(NotebookDetailActivity.this, msg);

                }
            });
        }
    }

    private void openGallary() {
        photoController.getPhotoFromAlbum();
    }

    //移动图片
    private void movePicFlow() {
        // The add tile counts toward getItemCount, so this check only catches a fully empty
        // adapter; the real guard is the empty listPath check below.
        if (insideAdapter.getItemCount() == 0) {
            ToastUtil.show(this, getString(R.string.no_pics));
        } else {

            List<NBImgBean> listPath = new ArrayList<>();
            for (int i = 0; i < insideAdapter.getItemCount(); i++) {
                if (insideAdapter.getItem(i).isChecked() && !insideAdapter.getItem(i).getNbtype().equals(NBImgBean.NBTYPE.BOTTOM)) {
                    listPath.add(insideAdapter.getItem(i));
                }
            }
            if (listPath.size() == 0) {
                ToastUtil.show(this, getString(R.string.please_select_pic));
            } else {
                // Sets the global flow type to MOVENOTE before launching NoteBookActivity with the
                // checked items and the move flag, then closes this screen.
                FlowMachinStatus.getInstance().setFlowType(FlowStatusType.MOVENOTE);
                Intent it = new Intent(this, NoteBookActivity.class);
                it.putParcelableArrayListExtra(EditPVPagerActivity.VALUE_PICLIST, (ArrayList<? extends Parcelable>) listPath);
                it.putExtra(NoteBookActivity.VALUE_MOVE, NoteBookActivity.VALUE_MOVE);
                startActivity(it);
                finish();
            }
        }
    }

    private void cancleFlow() {
        // Unchecks everything first, so no checks carry over into the next selection.
        setAllChecked(false);
        showChooseCheckbox = false;
        insideAdapter.setShowCheckBox(showChooseCheckbox);
        setHasTitle();
        flChooseallNotebookInside.setVisibility(View.GONE);
        llTabsNotebook.setVisibility(View.VISIBLE);
        llBottomTabsNotebookInside.setVisibility(View.GONE);
    }

    private void deleteItemDb() {
        UpdateNotesDbModule updateNotesDbModule = new UpdateNotesDbModule(this);
        String notes = "";
        // Joins the checked note ids the same way as shareFlow, skipping the add tile and items
        // without a note id.
        for (int i = 0; i < insideAdapter.getData().size(); i++) {
            if (insideAdapter.getItem(i).isChecked() && !insideAdapter.getItem(i).getNbtype().equals(NBImgBean.NBTYPE.BOTTOM)
                    && !TextUtils.isEmpty(insideAdapter.getItem(i).getNoteId())) {
                notes = insideAdapter.getItem(i).getNoteId() + "," + notes;
            }
        }
        if (TextUtils.isEmpty(notes)) {
            ToastUtil.show(this, R.string.please_select_folder);
        } else {
            notes = notes.substring(0, notes.length() - 1);
            // The server delete goes first; local rows and list entries are removed only in the
            // success callback.
            updateNotesDbModule.deleteNotes(notes, new UpdateNotesDbModule.INotesDelete() {
                @Override
                public void IOnDeleteSuccess() {
                    deleteNotesSuccess();
                }

                @Override
                public void IOnDeleteFailed(String msg) {
                    ToastUtil.show(NotebookDetailActivity.this, msg);

                }
            });
        }
    }

    private void deleteNotesSuccess() {
        // Removes each checked non-BOTTOM item from the database by id and from the list; i--
        // undoes the shift after remove, so with checked items at 1 and 2, removing 1 moves the
        // old 2 to 1, which is checked next.
        for (int i = 0; i < insideAdapter.getData().size(); i++) {
            if (insideAdapter.getItem(i).isChecked() && !insideAdapter.getItem(i).getNbtype().equals(NBImgBean.NBTYPE.BOTTOM)) {
                noteBookDao.deleteByKey(insideAdapter.getItem(i).getId());
                insideAdapter.getData().remove(i);
                i--;
            }
        }
        // One full refresh after the loop, since the removals above did not notify the adapter.
        insideAdapter.notifyDataSetChanged();
        cancleFlow();
    }

    /**
     * 设置全选状态
     *
     * @param checked 是否全选
     */
    public void setAllChecked(boolean checked) {
        // Sets every item, the add tile included, and then redraws the whole grid.
        for (int i = 0; i < insideAdapter.getData().size(); i++) {
            insideAdapter.getItem(i).setChecked(checked);
        }
        insideAdapter.notifyDataSetChanged();
    }

    private void showPopupWindow() {
        // The popup is built once and reused; later calls only dim the window and show it.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_window_notebook, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            initPop(view);

            popupWindow.setAnimationStyle(R.style.pw_animation);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            // A background drawable with outside-touchable set lets a touch outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the dimming applied in showPopupWindow, however the popup is closed.
                    setBackgroundAlpha(1.0f);

                }
            });
        }
        // Dims the activity window to half opacity while the popup is shown at the bottom.
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(findViewById(R.id.activity_notebook_inside), Gravity.BOTTOM, 0, 0);

    }

    private void setBackgroundAlpha(float v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);
    }

    private void initPop(View view) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_sort_notebook);
        rv.setLayoutManager(new LinearLayoutManager(this));
        final NotebookSortMenuAdapter sortMenuAdapter = new NotebookSortMenuAdapter();
        rv.setAdapter(sortMenuAdapter);

        String[] items = getResources().getStringArray(R.array.notebook_sort);
        // The highlighted entry comes from the "notebook_sort_rule" preference, which defaults to
        // 0.
        sortMenuAdapter.setClickPositon(PreferenceUtil.getInt("notebook_sort_rule", 0));
        sortMenuAdapter.setNewData(Arrays.asList(items));
        Button btnConcelNotebook = (Button) view.findViewById(R.id.btn_concel_notebook);
        btnConcelNotebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the chosen rule, re-sorts the grid and closes the popup.
                sortMenuAdapter.setClickPositon(position);
                sortData(position);
                popupWindow.dismiss();
            }
        });

    }

    private void sortData(int position) {
    /*
    *   0 创建时间新-旧   1 创建时间旧-新  2 更新时间新-旧  3 更新时间旧-新
    *
    * */
        sortDown(insideAdapter.getData(), position);
        // sortDown sorts the adapter's own list in place, so a full refresh is enough to show it.
        insideAdapter.notifyDataSetChanged();
    }

    /**
     * Sorts in place by the rule index: 0 and 1 use getDate, newest or oldest first, and 2 and 3
     * use getUpdateTime the same way.
     */
    public void sortDown(List<NBImgBean> list, final int position) {
        Collections.sort(list, new Comparator<NBImgBean>() {


            @Override
            public int compare(NBImgBean o1, NBImgBean o2) {
                // The strings are compared as text, and a pair with either value empty compares as
                // 0; times in "yyyy-MM-dd HH:mm:ss" order correctly as text, and for an index
                // outside 0 to 3 every pair is 0, so the stable sort leaves the order unchanged.
                int b = 0;

                switch (position) {
                    case 0:
                        if (!TextUtils.isEmpty(o1.getDate()) && !TextUtils.isEmpty(o2.getDate())) {
                            b = o2.getDate().compareTo(o1.getDate());
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(o1.getDate()) && !TextUtils.isEmpty(o2.getDate())) {
                            b = o1.getDate().compareTo(o2.getDate());
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(o1.getUpdateTime()) && !TextUtils.isEmpty(o2.getUpdateTime())) {
                            b = o2.getUpdateTime().compareTo(o1.getUpdateTime());
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(o1.getUpdateTime()) && !TextUtils.isEmpty(o2.getUpdateTime())) {
                            b = o1.getUpdateTime().compareTo(o2.getUpdateTime());
                        }
                        break;
                }
                return b;
            }
        });

    }

    @Override
    public void onGetPhoto(String path) {
        String filePath = "file://" + path;
        String parentId = getIntent().getStringExtra(FILEID);
        NBImgBean noteBookFileBean = new NBImgBean();
        noteBookFileBean.setParentId(parentId);
        noteBookFileBean.setTitle(parentId);
        noteBookFileBean.setUrl(filePath);
        noteBookFileBean.setDate(System.currentTimeMillis() + "");
        noteBookFileBean.setId(System.currentTimeMillis());
        noteBookFileBean.setNbtype(NBImgBean.NBTYPE.LIST);
        noteBookFileBean.setUpdateTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        DBNoteBookHelper.getInstance().insertListItem(noteBookFileBean);
        // Takes off the last item, taken to be the add tile, appends the new picture and puts a
        // fresh tile back, so the tile stays after the images.
        insideAdapter.getData().remove(insideAdapter.getData().size() - 1);
        insideAdapter.addData(noteBookFileBean);
        insideAdapter.getData().add(new NBImgBean(NBImgBean.NBTYPE.BOTTOM));
        insideAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the database on each return to the screen, so pictures added elsewhere,
        // such as from Camera3Activity, appear without a manual refresh.
        setData();
    }
}
