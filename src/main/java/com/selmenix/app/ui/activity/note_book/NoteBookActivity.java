/*
 * Shows the current user's notebook folders, read from the local greenDAO database, and lets the
 * user open, create, rename, sort, share, export to the gallery and delete them. When the shared
 * FlowMachinStatus state is CREATNOTE or MOVENOTE and the intent carries a picture list, tapping a
 * folder files those pictures into it instead of opening it. Folder create, rename and delete
 * requests go to the injected NoteBookPresenter. The public methods createFolderSuccess/Failed,
 * changeNameSuccess/Failed, deleteFolder and deleteFolderFailed write each outcome to the database
 * and adapter. The showRenameIcon and showChooseCheckbox flags pick the screen mode, and
 * cancleFlow resets both.
 */
package com.selmenix.app.ui.activity.note_book;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.bean.NoteBookFileBean;
import com.selmenix.app.bean.net.NotesFolderBean;
import com.selmenix.app.bean.net.notes.ShareNotesBean;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.dagger.component.notes.DaggerNoteBookComponent;
import com.selmenix.app.dagger.module.notes.NoteBookModule;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.dbgen.NoteBookFileDao;
import com.selmenix.app.db.dbgen.NoteBookItemDao;
import com.selmenix.app.db.entity.NoteBookFileEntity;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.flow.FlowMachinStatus;
import com.selmenix.app.flow.FlowStatusType;
import com.selmenix.app.prsenter.activity.notes.NoteBookPresenter;
import com.selmenix.app.ui.adapter.notebook.NotebookAdapter;
import com.selmenix.app.ui.adapter.notebook.NotebookSortMenuAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.camera_strong.Camera3Activity;
import com.selmenix.app.ui.module.CreateNoteDbModule;
import com.selmenix.app.ui.module.NBPicDealFlow;
import com.selmenix.app.ui.module.UpdateNotesDbModule;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.PreferenceUtil;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.wxapi.NoteShare;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

public class NoteBookActivity extends BaseActivity {

    /**
     * Intent extra key. When the extra holds a non-empty string, saveMoveDataDb updates the
     * existing picture rows; otherwise it inserts them as new rows.
     */
    public static String VALUE_MOVE = "movePic";

    /**
     * Rename mode flag, toggled by reNameFlow and cleared by cancleFlow. While this flag or
     * showChooseCheckbox is set, back leaves the mode instead of leaving the screen.
     */
    private boolean showRenameIcon = false;
    /**
     * Multi-select mode flag. While it is set, tapping a folder no longer opens its detail page.
     */
    private boolean showChooseCheckbox = false;
    private NotebookAdapter notebookAdapter;
    private PopupWindow popupWindow;
    /**
     * Adapter positions of checked folders still waiting to be deleted. deleteFolderFlow always
     * sends the head entry and deleteFolder pops it, so the queue drains one folder per request.
     */
    private List<Integer> deletePosList = new ArrayList<>();
    /**
     * Positions already passed to deleteFolder; cleared at the start of each delete round by
     * deleteNBFile.
     */
    private List<Integer> saveDeletePosList = new ArrayList<>();
    /**
     * Built on the first tap of the "new" button and reused afterwards, so the dialog layout and
     * its listeners are wired only once.
     */
    private AlertDialog newFileDialog;

    @InjectView(R.id.fl_item_header_notebook)
    FrameLayout headerNBFl;
    /**
     * topLl and llTabsNotebook are bound to the same view id, so both fields refer to the one tab
     * bar.
     */
    @InjectView(R.id.ll_tabs_notebook)
    LinearLayout topLl;

    @InjectView(R.id.fl_chooseall_title_notebook)
    FrameLayout flChooseallTitleNotebook;
    @InjectView(R.id.ll_bottom_tabs_notebook)
    LinearLayout llBottomTabsNotebook;
    @InjectView(R.id.ll_tabs_notebook)
    LinearLayout llTabsNotebook;
    @InjectView(R.id.rv_notebook)
    RecyclerView rvNotebook;
    @InjectView(R.id.ib_take_photo_notebook)
    ImageButton ibTakePhotoNotebook;
    @Inject
    NoteBookPresenter noteBookPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_book);
        // Fills noteBookPresenter; this must run before any click can reach the presenter.
        DaggerNoteBookComponent.builder().noteBookModule(new NoteBookModule(this))
                .build().inject(this);
        setData();
        NBPicDealFlow.getInstance().clearBitmaps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads folders from the database every time the screen comes back to the front, so
        // changes made while another activity was showing appear. Because setData ends with
        // cancleFlow, this also drops any rename or select mode.
        setData();  //更新数据
    }

    @Override
    protected void setupViews() {
        // Pictures handed over under EditPVPagerActivity.VALUE_PICLIST. When the list is null or
        // empty, the screen is a plain folder browser. Otherwise it acts as a "save to where"
        // chooser with the tab bar and camera button hidden.
        final List<NBImgBean> nbList = getIntent().
                getParcelableArrayListExtra(EditPVPagerActivity.VALUE_PICLIST);
        final boolean isCreatOrMove = getNowFlowType();

        // The title follows only the flow state, not whether any pictures were passed.
        setTitle(isCreatOrMove ? getString(R.string.save_to_where) : getString(R.string.note_booke));

        topLl.setVisibility(nbList == null || nbList.size() == 0 ? View.VISIBLE : View.GONE);

        ibTakePhotoNotebook.setVisibility(nbList == null || nbList.size() == 0 ?
                View.VISIBLE : View.GONE);

        initRightView(true);
        notebookAdapter = new NotebookAdapter();
        rvNotebook.setLayoutManager(new LinearLayoutManager(this));
        rvNotebook.setAdapter(notebookAdapter);

        notebookAdapter.setmClickListener(new NotebookAdapter.onListItemClickListener() {
            @Override
            public void check(int position, boolean isChecked) {
                // The check state is kept on the bean itself, which is what saveLocalGallary,
                // shareFlow and deleteNBFile later scan to find selected folders.
                notebookAdapter.getData().get(position).setChecked(isChecked);
            }

            @Override
            public void onClickListener(final int position) {
                // The flow state is read again at click time because it changes after setupViews;
                // for example, saveDataToPath sets COMPLICATE. With pictures and a create/move
                // flow, the tap files them. Otherwise the tap opens the folder, unless select mode
                // is on. Rename mode does not block opening.
                boolean isCreatOrMove = getNowFlowType();
                if (nbList != null && nbList.size() != 0 && isCreatOrMove) {
                    saveDataToPath(nbList, notebookAdapter.getItem(position));
                } else if (!showChooseCheckbox) {
                    Intent it = new Intent(NoteBookActivity.this, NotebookDetailActivity.class);
                    // The detail screen receives the folder's creatId as a string under
                    // "parentId".
                    it.putExtra("parentId", "" + notebookAdapter.getItem(position).getCreatId());
                    startActivity(it);
                }
            }
        });

        // The title bar's left button goes through the same backClick logic that hardware back
        // uses.
        setTitleLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        });

    }

    /**
     * True only for MOVENOTE or CREATNOTE. getFlowType must not return null here, since calling
     * equals on null throws NullPointerException.
     */
    private boolean getNowFlowType() {
        FlowStatusType flowStatusType = FlowMachinStatus.getInstance().getFlowType();
        return flowStatusType.equals(FlowStatusType.MOVENOTE) ||
                flowStatusType.equals(FlowStatusType.CREATNOTE);
    }

    /**
     * With true, shows the "new" title button that opens the create-folder dialog. With false,
     * blanks it and removes its listener, which rename mode uses.
     */
    private void initRightView(boolean isRightview) {
        if (isRightview) {
            setTitleRightText(getResources().getString(R.string.new_build), new View.OnClickListener
                    () {
                @Override
                public void onClick(View v) {

                    if (null == newFileDialog) {
                        View layout = View.inflate(NoteBookActivity.this, R.layout.new_file_dialog,
                                null);
                        initDialog(layout);
                        newFileDialog = new AlertDialog.Builder(NoteBookActivity.this)
                                .create();
                        // The custom layout is set on the window only after show(), so it replaces
                        // the dialog's default content rather than being replaced by it.
                        newFileDialog.show();
                        newFileDialog.getWindow().setContentView(layout);
                        // A plain AlertDialog window carries these flags, and they keep its
                        // EditText from bringing up the soft keyboard. Clearing them lets the name
                        // field take input.
                        newFileDialog.getWindow().clearFlags(WindowManager.LayoutParams
                                .FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams
                                .FLAG_ALT_FOCUSABLE_IM);
                        newFileDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                                .SOFT_INPUT_STATE_VISIBLE);
                    } else {
                        newFileDialog.show();
                    }
                }
            });
        } else {
            setTitleRightText("", null);
        }
    }

    /**
     * Returns without doing anything for a missing or empty list. moveDataNet reads the flow type
     * to choose between create and move, so setting COMPLICATE must stay after that call. Once
     * COMPLICATE is set, later taps open folders instead of filing the same pictures again.
     */
    private void saveDataToPath(final List<NBImgBean> nbList, NoteBookFileBean item) {
        if (nbList == null || nbList.size() == 0) {
            return;
        }
        moveDataNet(nbList, item); //网络上传
        setTitle(R.string.note_booke);
        FlowMachinStatus.getInstance().setFlowType(FlowStatusType.COMPLICATE);

    }

    private void moveDataNet(final List<NBImgBean> nbList, NoteBookFileBean item) {
        // In the create flow, pictures are re-parented and handed to CreateNoteDbModule, and the
        // list waits for its success callback. In the move flow, the database and list are updated
        // at once and the server move follows, with only a failure shown to the user.
        boolean isCreate = FlowMachinStatus.getInstance().getFlowType().equals(FlowStatusType
                .CREATNOTE);
        String noteIds = "";
        for (int i = 0; i < nbList.size(); i++) {
            // Each id is prepended, so ids 5, 6, 7 build "7,6,5," with a trailing comma.
            noteIds = nbList.get(i).getNoteId() + "," + noteIds;
            if (isCreate && !TextUtils.isEmpty("" + item.getCreatId())) {
                // Only in the create flow is each picture's parent set to the chosen folder before
                // the pictures are handed on.
                nbList.get(i).setParentId("" + item.getCreatId());
            }
        }

        if (isCreate) {
            CreateNoteDbModule createNoteDbModule = new CreateNoteDbModule(this);
            // Success resets the title and reloads the list from the database; failure is ignored.
            createNoteDbModule.updateAliPicItems(nbList);
            createNoteDbModule.setIOnCreateNoteListener(new CreateNoteDbModule.IOnCreateNote() {
                @Override
                public void IOnUploadNoteSuccess() {
                    setTitle(getString(R.string.note_booke));
                    setData();
                }

                @Override
                public void IOnFailed() {

                }
            });
        } else {
            // Cuts the trailing comma, so "7,6,5," becomes "7,6,5". The list is never empty here
            // because saveDataToPath returns early on empty input, so the string always ends with
            // a comma.
            noteIds = noteIds.substring(0, noteIds.length() - 1);
            // Local rows are rewritten and the list reloaded before the server request, so the
            // screen shows the move even if the request later fails.
            saveMoveDataDb(nbList, item);
            setTitle(getString(R.string.note_booke));
            setData();
            UpdateNotesDbModule updateNotesDbModule = new UpdateNotesDbModule(this);
            updateNotesDbModule.setMoveNotes(noteIds, "" + item.getCreatId(),
                    new UpdateNotesDbModule.INotesMoveListener() {
                        @Override
                        public void IOnMoveSuccess() {
                        }

                        @Override
                        public void IOnMoveFailed(String msg) {
                            ToastUtil.show(NoteBookActivity.this, msg);
                        }
                    });
        }

    }

    /**
     * Counts are adjusted first, then each picture is rewritten to the target folder's title,
     * creation date, a new update time and parentId. updateChangeItem must run before the loop,
     * because it reads nbList.get(0).getParentId() to find the source folder, and the loop
     * overwrites that value.
     */
    private void saveMoveDataDb(List<NBImgBean> nbList, NoteBookFileBean item) {
        updateChangeItem(item.getCreatId(), nbList);
        for (int i = 0; i < nbList.size(); i++) {
            nbList.get(i).setTitle(item.getFileName());
            nbList.get(i).setDate(item.getCreateTime());
            // Stamps the current time in an ISO-8601 style pattern with a literal 'Z' suffix, the
            // same pattern createFolderFailed uses.
            nbList.get(i).setUpdateTime(DateUtil.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            nbList.get(i).setParentId("" + item.getCreatId());
            // Without the VALUE_MOVE extra, the pictures are new rows and get inserted; with it,
            // they already exist and get updated.
            if (TextUtils.isEmpty(getIntent().getStringExtra(VALUE_MOVE))) {
                DBNoteBookHelper.getInstance().insertListItem(nbList.get(i));
            } else {
                DBNoteBookHelper.getInstance().updateListItem(nbList.get(i));
            }
        }

        // Restores the browser controls that setupViews hid while choosing a target.
        topLl.setVisibility(View.VISIBLE);
        ibTakePhotoNotebook.setVisibility(View.VISIBLE);

        notebookAdapter.notifyDataSetChanged();

        // After a move, the left button goes straight to MainActivity instead of through
        // backClick.
        setTitleLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitFlow();
            }
        });
    }

    /**
     * The target folder gains nbList.size() pages and takes the last picture's local path as its
     * cover. The folder matching the first picture's parentId loses the same number. Example:
     * moving 2 pictures from A (5 pages) to B (3 pages) leaves A at 3 and B at 5. nbList must be
     * non-empty, all pictures are assumed to share the first one's parent, and every row's page
     * count must parse as an integer.
     */
    private void updateChangeItem(long newFileId, List<NBImgBean> nbList) {
        for (int i = 0; i < notebookAdapter.getItemCount(); i++) {
            // Parsed for every row, matched or not, so a non-numeric page count anywhere throws
            // NumberFormatException.
            int pageCount = Integer.parseInt(notebookAdapter.getItem(i).getPageCount());
            if (newFileId == notebookAdapter.getItem(i).getCreatId()) {
                notebookAdapter.getItem(i).setPageCount("" + (nbList.size() + pageCount));
                notebookAdapter.getItem(i).setIconPath(nbList.get(nbList.size() - 1).getLocalPath
                        ());
                notebookAdapter.notifyItemChanged(i);
            } else if (nbList.get(0).getParentId().equals("" + notebookAdapter.getItem(i)
                    .getCreatId())) {
                notebookAdapter.getItem(i).setPageCount("" + (pageCount - nbList.size()));
                notebookAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In rename or select mode, back only leaves that mode and keeps the screen.
        if (showChooseCheckbox || showRenameIcon) {
            cancleFlow();
            return;
        }
        // After the default back handling finishes the activity, backClick still runs, so
        // MainActivity is started as well.
        super.onBackPressed();
        backClick();

    }

    /**
     * Leaves rename/select mode if one is active. Otherwise it finishes this screen when pictures
     * were passed in, and in every case it then starts MainActivity through exitFlow.
     */
    private void backClick() {
        if (showChooseCheckbox || showRenameIcon) {
            cancleFlow();
            return;
        }

        final List<NBImgBean> nbList = getIntent().
                getParcelableArrayListExtra(EditPVPagerActivity.VALUE_PICLIST);
        if (nbList != null && nbList.size() != 0) {
            finish();
        }
        exitFlow();
    }

    public void exitFlow() {
        // Starts MainActivity without finishing this activity itself.
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Wires the reusable create-folder dialog. The name field is cleared after both cancel and
     * confirm, so the next show() starts empty.
     */
    private void initDialog(View layout) {
        TextView tv_cancel_newfile_dialog = (TextView) layout.findViewById(R.id
                .tv_cancel_newfile_dialog);
        TextView tv_confirm_newfile_dialog = (TextView) layout.findViewById(R.id
                .tv_confirm_newfile_dialog);
        final EditText et_name_newfile_dialog = (EditText) layout.findViewById(R.id
                .et_name_newfile_dialog);
        TextView tv_creattime_newfile_dialog = (TextView) layout.findViewById(R.id
                .tv_creattime_newfile_dialog);

        // Fills the creat_time resource's placeholder with today's date in yyyy-MM-dd form.
        tv_creattime_newfile_dialog.setText(String.format(getString(R.string.creat_time),
                DateUtils.getCurrentTime("yyyy-MM-dd")));

        tv_cancel_newfile_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle(getString(R.string.note_booke));
                newFileDialog.dismiss();
                et_name_newfile_dialog.setText("");
            }
        });
        tv_confirm_newfile_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names that are empty or all whitespace are rejected with a toast, and the dialog
                // stays open. Otherwise the trimmed name goes to the presenter.
                if (TextUtils.isEmpty(et_name_newfile_dialog.getText().toString().trim())) {
                    ToastUtil.show(NoteBookActivity.this, getString(R.string
                            .please_input_new_book_name));
                } else {
                    newFileDialog.dismiss();
                    setTitle(getString(R.string.note_booke));
                    noteBookPresenter.createFolder(et_name_newfile_dialog.getText().toString()
                            .trim());
                    et_name_newfile_dialog.setText("");
                }
            }
        });
    }

    /**
     * Stores the folder locally, then files any passed-in pictures into it. This is how
     * createFolderFailed still completes a save flow when the folder was only created locally.
     */
    private void addNoteDbData(NoteBookFileBean noteBookFileBean) {
        DBNoteBookHelper.getInstance().insertFolderItem(noteBookFileBean);
        List<NBImgBean> nbList = getIntent().
                getParcelableArrayListExtra(EditPVPagerActivity.VALUE_PICLIST);
        if (nbList != null && nbList.size() != 0) {
            saveDataToPath(nbList, noteBookFileBean);
        }
    }

    /**
     * Loads the current user's folders with the newest updateTime first and maps each entity to a
     * bean, counting its pages with getFilesCount. The result replaces the adapter data, and then
     * cancleFlow resets the mode. If the DAO is null or the query returns null, the list and mode
     * are left as they were.
     */
    private void setData() {
        NoteBookFileDao noteBookDao = DBNoteBookHelper.getDaoSession(this).getNbFileDao();
        if (noteBookDao != null) {
            // The user id is compared as a string, matching how the column is stored.
            List<NoteBookFileEntity> list = noteBookDao.queryBuilder().where(NoteBookFileDao
                    .Properties.Userid.eq("" + UserInforUtils.getCurrentUserId(this)))
                    .orderDesc(NoteBookFileDao.Properties.UpdateTime).list();
            if (list != null) {
                List<NoteBookFileBean> datas = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    NoteBookFileBean noteBookFileBean = new NoteBookFileBean();
                    noteBookFileBean.setCreateTime(list.get(i).getTime());
                    noteBookFileBean.setFileName(list.get(i).getName());
                    noteBookFileBean.setCreatId(list.get(i).getId());
                    noteBookFileBean.setUpdateTime(list.get(i).getUpdateTime());
                    // The failure columns are stored as ints; only the value 1 maps to true.
                    noteBookFileBean.setFailedCreate(list.get(i).getIsFailedUpload() == 1);
                    noteBookFileBean.setFailedChanged(list.get(i).getIsFailedChanged() == 1);
                    noteBookFileBean.setFailedDeleted(list.get(i).getIsFailedDelete() == 1);
                    getFilesCount("" + list.get(i).getId(), noteBookFileBean);
                    datas.add(noteBookFileBean);
                }
                notebookAdapter.setNewData(datas);
                cancleFlow();
            }
        }
    }

    /**
     * Sets the page count to the number of item rows under parentId for the current user. The
     * cover is the last row's local path, falling back to its url when the path is empty. With
     * zero rows, the icon path is left unset. The user id here comes from
     * UserInforUtils.getUser(), while setData uses getCurrentUserId(this).
     */
    private void getFilesCount(String parentId, NoteBookFileBean noteBookFileBean) {
        NoteBookItemDao noteBookDao = DBNoteBookHelper.getDaoSession(this).getNbItemDao();
        QueryBuilder<NoteBookItemEntity> queryBuilder = noteBookDao.queryBuilder().
                where(NoteBookItemDao.Properties.ParentId.eq
                        (parentId), NoteBookItemDao.Properties.UserId.eq("" + UserInforUtils.getUser()
                        .getId()));
        List<NoteBookItemEntity> list = queryBuilder.list();
        noteBookFileBean.setPageCount(list == null ? "0" : "" + list.size());
        if (list != null && list.size() != 0) {
            // There is no orderBy, so "last" means last in the database's default return order.
            String path = list.get(list.size() - 1).getPath();
            if (TextUtils.isEmpty(path)) {
                path = list.get(list.size() - 1).getUrl();
            }
            noteBookFileBean.setIconPath(path);
        }
    }

    @OnClick({R.id.btn_chooseall_notebook, R.id.btn_cancel_chooseall_notebook, R.id
            .iv_search_notebook, R.id.iv_sort_notebook, R.id.iv_rename_notebook, R.id
            .iv_chooseall_notebook, R.id.ib_take_photo_notebook, R.id.tv_savelocal_notebook,
            R.id.tv_share_notebook, R.id.tv_delete_notebook, R.id.cancle_folder_tv, R.id
            .save_folder_tv})
    public void onViewClicked(View view) {
        // One ButterKnife handler serves every button listed in the annotation.
        switch (view.getId()) {
            case R.id.btn_chooseall_notebook:
                // Select-all turns rename mode off and checks every row through the adapter.
                showRenameIcon = false;
                notebookAdapter.setShowEdit(showRenameIcon);
                setAllChecked(true);
                break;
            case R.id.btn_cancel_chooseall_notebook:
                cancleFlow();
                break;
            case R.id.iv_search_notebook:
                startActivity(new Intent(this, NoteBookSearchActivity.class));
                break;
            case R.id.iv_sort_notebook:
                showPopupWindow();
                break;
            case R.id.iv_rename_notebook:
                reNameFlow();
                break;
            case R.id.iv_chooseall_notebook:
                // Enters select mode: checkboxes on, and the title, camera button and tab bar
                // hidden in favour of the select-all header and bottom action bar.
                showChooseCheckbox = true;
                notebookAdapter.setShowCheckBox(showChooseCheckbox);
                setNoTitle();
                ibTakePhotoNotebook.setVisibility(View.GONE);
                flChooseallTitleNotebook.setVisibility(View.VISIBLE);
                llTabsNotebook.setVisibility(View.GONE);
                llBottomTabsNotebook.setVisibility(View.VISIBLE);
                break;
            case R.id.ib_take_photo_notebook:
                // Marks the shared flow as CREATNOTE before starting the camera, so getNowFlowType
                // reports a create flow until something resets it.
                FlowMachinStatus.getInstance().setFlowType(FlowStatusType.CREATNOTE);
                Intent intent = new Intent(this, Camera3Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_savelocal_notebook:
                saveLocalGallary();
                // The success toast appears as soon as the saves are started; pictures loaded
                // through Glide are inserted later, when each load completes.
                ToastUtil.show(this, R.string.save_to_success);
                cancleFlow();
                break;
            case R.id.tv_share_notebook:
                shareFlow();
                break;
            case R.id.tv_delete_notebook:
                deleteNBFile();
                break;
            case R.id.cancle_folder_tv:
                // Cancelling rename reloads beans from the database, which drops unsaved name
                // edits; setData's cancleFlow then leaves rename mode.
                setData();
                break;
            case R.id.save_folder_tv:
                saveFolderName();
                break;
        }
    }

    /**
     * Exports every checked folder in adapter order.
     */
    private void saveLocalGallary() {
        for (int i = 0; i < notebookAdapter.getItemCount(); i++) {
            if (notebookAdapter.getItem(i).isChecked()) {
                saveFolder(notebookAdapter.getItem(i));
            }
        }
    }

    private void saveFolder(NoteBookFileBean item) {
        // For each picture, the title is its content text and the description is a fixed string
        // resource. Local files are inserted directly. Pictures with only a url are first loaded
        // as a bitmap by Glide and inserted asynchronously when ready.
        List<NBImgBean> list = DBNoteBookHelper.getInstance().getListItemList("" + item
                .getCreatId());
        for (int i = 0; i < list.size(); i++) {
            final String name = list.get(i).getContent();
            final String des = getString(R.string.migu_note_des);
            // 没有本地文件时先通过网络地址加载图片再保存
            if (TextUtils.isEmpty(list.get(i).getLocalPath())) {
                Glide.with(this).load(list.get(i).getUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                            glideAnimation) {
                        MediaStore.Images.Media.insertImage(getContentResolver(), resource, name,
                                des);
                    }
                });
            } else {
                saveToGalarry(list.get(i).getLocalPath(), name, des);
            }
        }
        // Asks the media scanner to rescan the root of external storage so new images show up in
        // gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                Environment.getExternalStorageDirectory())));
    }

    /**
     * A missing local file is logged and skipped, and the remaining pictures still save.
     */
    private void saveToGalarry(String localPath, String name, String des) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), localPath, name, des);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects checked folder ids in reverse order, the same way moveDataNet builds note ids. With
     * none checked, it only shows a toast. Otherwise the trailing comma is cut and the share
     * request is sent. Success passes the result to NoteShare.shareNoteWx and leaves select mode;
     * failure shows the message and keeps the selection.
     */
    private void shareFlow() {
        String folderIds = "";
        for (int i = 0; i < notebookAdapter.getItemCount(); i++) {
            if (notebookAdapter.getItem(i).isChecked()) {
                folderIds = notebookAdapter.getItem(i).getCreatId() + "," + folderIds;
            }
        }

        if (TextUtils.isEmpty(folderIds)) {
            ToastUtil.show(this, R.string.please_choose_share_notes);
        } else {
            folderIds = folderIds.substring(0, folderIds.length() - 1);
            UpdateNotesDbModule updateNotesDbModule = new UpdateNotesDbModule(this);
            updateNotesDbModule.requestShare(30, "", folderIds, new UpdateNotesDbModule
                    .IOnShareNotes
                    () {
                @Override
                public void IOnShareSuccess(ShareNotesBean info) {
                    NoteShare.shareNoteWx(NoteBookActivity.this, info);
                    cancleFlow();
                }

                @Override
                public void IOnShareFailed(String msg) {
                    ToastUtil.show(NoteBookActivity.this, msg);
                }
            });
        }
    }

    private void saveFolderName() {
        // Passing the adapter its own list back redraws all rows before the names are read.
        notebookAdapter.setNewData(notebookAdapter.getData());
        List<NoteBookFileBean> changeNameList = new ArrayList<>();
        // Any renamed folder with an empty name aborts the whole save with a toast, before any
        // request is sent and with rename mode still on.
        for (int i = 0; i < notebookAdapter.getData().size(); i++) {
            if (notebookAdapter.getItem(i).isChangeName()) {
                if (TextUtils.isEmpty(notebookAdapter.getData().get(i).getFileName())) {
                    ToastUtil.show(this, "请输入文件名");
                    return;
                } else {
                    changeNameList.add(notebookAdapter.getItem(i));
                }
            }
        }

        upFloderName(changeNameList);
        notebookAdapter.setShowEdit(false);
    }

    /**
     * Sends one updateFolder request per renamed folder, then leaves rename mode without waiting
     * for results.
     */
    private void upFloderName(List<NoteBookFileBean> changeNameList) {
        for (int i = 0; i < changeNameList.size(); i++) {
            noteBookPresenter.updateFolder("" + changeNameList.get(i).getCreatId(),
                    changeNameList.get(i).getFileName());
        }
        cancleFlow();
    }

    /**
     * Toggles rename mode. The edit header shows only when the mode turns on, but the tab bar,
     * "new" button and camera are hidden in both directions; restoring them is left to cancleFlow.
     */
    private void reNameFlow() {
        showRenameIcon = !showRenameIcon;
        notebookAdapter.setShowEdit(showRenameIcon);
        headerNBFl.setVisibility(showRenameIcon ? View.VISIBLE : View.GONE);
        topLl.setVisibility(View.GONE);
        initRightView(false);
        ibTakePhotoNotebook.setVisibility(View.GONE);
        hideSoftInput();
    }

    /**
     * Returns to the default browsing layout: both modes off, every row unchecked, title and "new"
     * button back, select bars hidden and the keyboard closed.
     */
    private void cancleFlow() {
        showRenameIcon = false;
        showChooseCheckbox = false;
        setAllChecked(false);
        notebookAdapter.setShowEdit(showRenameIcon);
        notebookAdapter.setShowCheckBox(showChooseCheckbox);
        setHasTitle();
        ibTakePhotoNotebook.setVisibility(View.VISIBLE);
        flChooseallTitleNotebook.setVisibility(View.GONE);
        llTabsNotebook.setVisibility(View.VISIBLE);
        llBottomTabsNotebook.setVisibility(View.GONE);
        initRightView(true);
        headerNBFl.setVisibility(View.GONE);
        hideSoftInput();
    }

    /**
     * Queues checked positions in ascending order. If none are checked, it shows a toast and
     * stops. Otherwise it asks for confirmation. Confirm starts the one-by-one delete chain;
     * cancel unchecks all and leaves select mode.
     */
    private void deleteNBFile() {
        deletePosList.clear();
        saveDeletePosList.clear();
        for (int i = 0; i < notebookAdapter.getData().size(); i++) {
            if (notebookAdapter.getData().get(i).isChecked()) {
                deletePosList.add(i);
            }
        }

        if (deletePosList.size() == 0) {
            ToastUtil.show(this, getString(R.string.please_select_folder));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("确认要删除选中的文件夹吗？");
        builder.setTitle("提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteFolderFlow();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancleFlow();
            }
        });
        builder.create().show();
    }

    /**
     * initMap sets the check state of every row in the adapter at once, and the full redraw shows
     * it.
     */
    public void setAllChecked(boolean b) {
        notebookAdapter.initMap(b);
        notebookAdapter.notifyDataSetChanged();
    }

    /**
     * The popup is built once and reused. The window dims to half opacity while it shows, and the
     * dismiss listener restores full opacity however it closes.
     */
    private void showPopupWindow() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(getApplicationContext()).
                    inflate(R.layout.popup_window_notebook, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT, true);
            initPop(view);
            popupWindow.setAnimationStyle(R.style.pw_animation);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            // A non-null background drawable is what lets outside touches and back dismiss a
            // PopupWindow on older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(findViewById(R.id.activity_note_book), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Changes the whole activity window's alpha, not only one view.
     */
    private void setBackgroundAlpha(float v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);
    }

    /**
     * Lists the notebook_sort options and highlights the one stored under notebook_sort_rule,
     * which is 0 when nothing is stored. Picking an option moves the highlight, sorts the list by
     * that option's index and closes the popup.
     */
    private void initPop(View view) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_sort_notebook);
        rv.setLayoutManager(new LinearLayoutManager(this));
        final NotebookSortMenuAdapter sortMenuAdapter = new NotebookSortMenuAdapter();
        rv.setAdapter(sortMenuAdapter);
        final String[] items = getResources().getStringArray(R.array.notebook_sort);
        sortMenuAdapter.setClickPositon(PreferenceUtil.getInt("notebook_sort_rule", 0));
        sortMenuAdapter.setNewData(Arrays.asList(items));

        Button btnCancelNotebook = (Button) view.findViewById(R.id.btn_concel_notebook);

        btnCancelNotebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                sortMenuAdapter.setClickPositon(position);
                sortData(items[position], position);  // 排序
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sorts the adapter's own backing list in place by index, then redraws everything.
     */
    private void sortData(String item, int position) {
        sortDown(notebookAdapter.getData(), position);
        notebookAdapter.notifyDataSetChanged();
    }

    /**
     * Index 0 puts the newest creation time first, 1 the oldest first, 2 the newest update time
     * first and 3 the oldest first. Times are compared as strings, which matches chronological
     * order when all values share one fixed-width format. Pairs where either time is empty, and
     * any other index, compare as equal.
     */
    public void sortDown(List<NoteBookFileBean> list, final int position) {
        Collections.sort(list, new Comparator<NoteBookFileBean>() {
            @Override
            public int compare(NoteBookFileBean lhs, NoteBookFileBean rhs) {
                int i = 0;
                switch (position) {
                    case 0:
                        if (!TextUtils.isEmpty(lhs.getCreateTime()) && !TextUtils.isEmpty(rhs
                                .getCreateTime()))
                            i = rhs.getCreateTime().compareTo(lhs.getCreateTime());
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(lhs.getCreateTime()) && !TextUtils.isEmpty(rhs
                                .getCreateTime()))
                            i = lhs.getCreateTime().compareTo(rhs.getCreateTime());
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(lhs.getUpdateTime()) && !TextUtils.isEmpty(rhs
                                .getUpdateTime()))
                            i = rhs.getUpdateTime().compareTo(lhs.getUpdateTime());
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(lhs.getUpdateTime()) && !TextUtils.isEmpty(rhs
                                .getUpdateTime()))
                            i = lhs.getUpdateTime().compareTo(rhs.getUpdateTime());
                        break;
                }
                return i;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife-injected view fields after the views are gone.
        ButterKnife.reset(this);
    }

    /**
     * Builds a bean from the returned folder info and stores it locally. info.getId() must be
     * numeric, or Long.parseLong throws. In a create or move flow, the intent's picture list must
     * be present and non-empty, since its size and first picture are read for the count and cover
     * before the pictures are filed. Otherwise the folder is only appended to the list.
     */
    public void createFolderSuccess(NotesFolderBean info) {
        NoteBookFileBean noteBookFileBean = new NoteBookFileBean();
        noteBookFileBean.setCreateTime(info.getCreatedAt());
        noteBookFileBean.setUpdateTime(info.getUpdatedAt());
        noteBookFileBean.setFileName(info.getName());
        noteBookFileBean.setIconPath("");
        noteBookFileBean.setPageCount("" + info.getNoteNum());
        noteBookFileBean.setCreatId(Long.parseLong(info.getId()));
        saveFolderDb(noteBookFileBean);

        final List<NBImgBean> nbList = getIntent().
                getParcelableArrayListExtra(EditPVPagerActivity.VALUE_PICLIST);
        FlowStatusType type = FlowMachinStatus.getInstance().getFlowType();
        if (type.equals(FlowStatusType.CREATNOTE) || type.equals(FlowStatusType.MOVENOTE)) {
            noteBookFileBean.setPageCount("" + nbList.size());
            noteBookFileBean.setIconPath(nbList.get(0).getLocalPath());
            saveDataToPath(nbList, noteBookFileBean);
            FlowMachinStatus.getInstance().setFlowType(FlowStatusType.COMPLICATE);
        } else {
            notebookAdapter.addData(noteBookFileBean);
            notebookAdapter.notifyDataSetChanged();
        }
    }

    private void saveFolderDb(NoteBookFileBean noteBookFileBean) {
        DBNoteBookHelper.getInstance().insertFolderItem(noteBookFileBean);
    }

    /**
     * An empty queue means every request has come back, so the checked rows are removed from the
     * list. Otherwise the head folder goes to the presenter together with its adapter position.
     */
    private void deleteFolderFlow() {
        if (deletePosList.size() == 0) {
            deleteNetSuccess();
        } else {
            noteBookPresenter.deleteFolder("" + notebookAdapter.getItem(deletePosList.get(0)).getCreatId(), deletePosList.get(0));
        }
    }

    /**
     * Handles one deleted folder: records its position, pops the queue head, and removes the
     * folder row and all item rows under it from the database. The item query does not filter by
     * user. Then it recurses until the queue is empty. Example: checked positions [1, 3] send 1,
     * pop to [3], send 3, pop to [], then deleteNetSuccess.
     */
    public void deleteFolder(String deleteFolderId, int position) {
        saveDeletePosList.add(position);
        deletePosList.remove(0);
        NoteBookFileDao noteBookDao = DBNoteBookHelper.getDaoSession(this).getNbFileDao();
        NoteBookItemDao noteBookItemDao = DBNoteBookHelper.getDaoSession(this).getNbItemDao();
        noteBookDao.deleteByKey(Long.parseLong(deleteFolderId));
        QueryBuilder<NoteBookItemEntity> queryBuilder = noteBookItemDao.queryBuilder().
                where(NoteBookItemDao.Properties.ParentId.eq(deleteFolderId));
        List<NoteBookItemEntity> list = queryBuilder.list();
        if (list != null) {
            for (int j = 0; j < list.size(); j++) {
                noteBookItemDao.deleteByKey(list.get(j).getId());
            }
        }
        if (deletePosList.size() > 0) {
            deleteFolderFlow();
        } else {
            deleteNetSuccess();
        }
    }

    /**
     * Removes checked rows from the adapter. After each removal, i steps back so the row that
     * shifted into slot i is tested too. Example: rows 1 and 2 checked: removing 1 moves old row 2
     * to index 1, which is then tested and removed.
     */
    private void deleteNetSuccess() {
        for (int i = 0; i < notebookAdapter.getData().size(); i++) {
            if (notebookAdapter.getItem(i).isChecked()) {
                notebookAdapter.getData().remove(i);
                notebookAdapter.notifyItemRemoved(i);
                i--;
            }
        }

        cancleFlow();
    }


    /**
     * Keeps the folder locally anyway, flagged as a failed create, using the current time as both
     * timestamps and System.currentTimeMillis() as its id. addNoteDbData then stores it and files
     * any passed-in pictures.
     */
    public void createFolderFailed(String folder) {
        NoteBookFileBean noteBookFileBean = new NoteBookFileBean();
        noteBookFileBean.setCreateTime(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss" +
                ".SSS'Z'"));
        noteBookFileBean.setFileName(folder);
        noteBookFileBean.setIconPath("");
        noteBookFileBean.setPageCount("" + 0);
        noteBookFileBean.setCreatId(System.currentTimeMillis());
        noteBookFileBean.setUpdateTime(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss" +
                ".SSS'Z'"));
        noteBookFileBean.setFailedCreate(true);
        notebookAdapter.addData(noteBookFileBean);
        addNoteDbData(noteBookFileBean);
        notebookAdapter.notifyItemChanged(notebookAdapter.getItemCount() - 1);
    }

    /**
     * Assumes a folder row with this id exists; on no match, get(0) throws
     * IndexOutOfBoundsException.
     */
    public void changeNameSuccess(String id, String fileName) {
        NoteBookFileDao noteBookDao = DBNoteBookHelper.getDaoSession(this).getNbFileDao();
        NoteBookFileEntity noteBookFileEntity = noteBookDao.queryBuilder().where(NoteBookFileDao
                .Properties.Id.eq(id)).list().get(0);
        noteBookFileEntity.setName(fileName);
        noteBookDao.update(noteBookFileEntity);
    }

    /**
     * Saves the new name locally and sets isFailedChanged to 1, which setData later maps to
     * failedChanged. It also assumes a matching row exists.
     */
    public void changeNameFailed(String id, String fileName) {
        NoteBookFileDao noteBookDao = DBNoteBookHelper.getDaoSession(this).getNbFileDao();
        NoteBookFileEntity noteBookFileEntity = noteBookDao.queryBuilder().where(NoteBookFileDao
                .Properties.Id.eq(id)).list().get(0);
        noteBookFileEntity.setName(fileName);
        noteBookFileEntity.setIsFailedChanged(1);
        noteBookDao.update(noteBookFileEntity);
    }

    /**
     * Only marks the local row with isFailedDelete = 1. It does not touch the delete queue, the
     * adapter or the current mode.
     */
    public void deleteFolderFailed(String id, int position) {
        NoteBookFileDao noteBookDao = DBNoteBookHelper.getDaoSession(this).getNbFileDao();
        NoteBookFileEntity noteBookFileEntity = noteBookDao.queryBuilder().where(NoteBookFileDao
                .Properties.Id.eq(id)).list().get(0);
        noteBookFileEntity.setIsFailedDelete(1);
        noteBookDao.update(noteBookFileEntity);

    }
}
