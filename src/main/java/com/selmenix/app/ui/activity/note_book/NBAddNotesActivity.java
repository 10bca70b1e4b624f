/*
 * Lets the user attach numbered text notes to a picture and save them; each note is a row in the
 * adapter-backed list and a numbered tag view on the picture layout, kept at the same index in
 * both. setupViews reads the item from the intent, then builds the title field, loads the picture
 * and replays stored memos from the local database as rows and tags. The add button appends a
 * blank row and tag pair. Saving first collects each row's text with its tag position and number
 * and writes them and the title locally. It then sends them to the server through
 * UpdateNotesDbModule, uploading the picture first through CreateNoteDbModule when the item has no
 * remote url, and finishes once the update succeeds or when no usable url is found.
 */
package com.selmenix.app.ui.activity.note_book;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.notes.CreatNoteResp;
import com.selmenix.app.bean.net.notes.FolderBean;
import com.selmenix.app.bean.ui.notes.AddNotesBean;
import com.selmenix.app.bean.ui.notes.CreateNoteBean;
import com.selmenix.app.bean.ui.notes.MemoSBean;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.bean.ui.notes.NbUpLoadType;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.dbgen.NoteBookItemDao;
import com.selmenix.app.db.entity.MemosEntity;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.ui.adapter.notebook.AddNotesDetailAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.module.CreateNoteDbModule;
import com.selmenix.app.ui.module.UpdateNotesDbModule;
import com.selmenix.app.utils.InputUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.notes_view.BetterRecyclerView;
import com.selmenix.app.widget.notes_view.PictureTagLayout;
import com.selmenix.app.widget.notes_view.PictureTagView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NBAddNotesActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the NBImgBean being edited; setupViews reads
     * it before anything else touches itemData.
     */
    public static final String VALUE_DATA = "nbItmeData";
    @InjectView(R.id.add_notes_btn)
    Button addNotesBtn;
    private AddNotesDetailAdapter addNotesDetailAdapter;
    @InjectView(R.id.rv)
    BetterRecyclerView reView;
    @InjectView(R.id.pic_iv)
    PictureTagLayout pictureTagLayout;
    /**
     * Item being edited, taken from the intent; the title watcher updates its title and changed
     * flag, and the save path reads its url, ids and title.
     */
    private NBImgBean itemData;

    private EditText titleEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nb_add_notes);
    }

    /**
     * itemData must be read first because every init step below dereferences it, and initReView
     * must run before getNoteData, which adds rows to the adapter that initReView creates.
     */
    @Override
    protected void setupViews() {
        itemData = getIntent().getParcelableExtra(VALUE_DATA);
        setTitle(getString(R.string.note_booke));
        setTitleRightText(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNoteMemos(getNotesItem());
            }
        });
        initCustomTitleView();
        initReView();
        getNoteData();
        addNotesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNotes();
            }
        });
    }

    /**
     * Replaces the title bar centre with an editable title prefilled from the item; the watcher is
     * attached after the initial setText, so prefilling does not mark the item changed.
     */
    private void initCustomTitleView() {
        View view = getLayoutInflater().inflate(R.layout.title_center_input, null, false);
        titleEt = (EditText) view.findViewById(R.id.title_et);
        titleEt.setHint(R.string.please_input_title);
        titleEt.setText(itemData.getTitle());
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
                // Text with unexpected characters only raises a toast and leaves itemData's
                // previous title in place, so the server update uses the last accepted title.
                if (InputUtils.isContainUnExpect(s.toString().toString())) {
                    ToastUtil.show(NBAddNotesActivity.this, R.string.please_input_correct_content);
                } else {
                    itemData.setChanged(true);
                    itemData.setTitle(s.toString().trim());
                }
            }
        });
        // Clearing the field here goes through the watcher attached above, which then handles the
        // empty text.
        if (InputUtils.isContainUnExpect(itemData.getTitle())) {
            titleEt.setText("");
        }
    }

    /**
     * Receives the rows built by getNotesItem; null means a row was empty and the user was already
     * told, so nothing is sent. Both branches end in updateNotesTags with the same request bean
     * and module.
     */
    private void updateNoteMemos(final List<MemoSBean> memoSBeanList) {
        if (memoSBeanList == null) {
            return;
        }
        final UpdateNotesDbModule updateNotesDbModule=new UpdateNotesDbModule(this);
        final CreateNoteBean createNoteBean = new CreateNoteBean();
        final String url = itemData.getUrl();
        if (TextUtils.isEmpty(url)) {   // no remote url yet: upload the item first, then update its tags
            itemData.setNbUpLoadType(NbUpLoadType.FAILEDUPLOAD);
            CreateNoteDbModule createNoteDbModule=new CreateNoteDbModule(this);
            createNoteDbModule.updateAliPicItem(itemData);
            createNoteDbModule.setIOnCreateNoteListener(new CreateNoteDbModule.IOnCreateNote() {
                @Override
                public void IOnUploadNoteSuccess() {
                    // The uploaded url is read back from the local row that matches this item's id
                    // and the current user; when no such row exists the screen closes without
                    // updating tags.
                    List<NoteBookItemEntity> entities=DBNoteBookHelper.getDaoSession(NBAddNotesActivity.this)
                            .getNbItemDao().queryBuilder()
                            .where(NoteBookItemDao.Properties.Id.eq(itemData.getId())
                                    ,NoteBookItemDao.Properties.UserId.eq(UserInforUtils.getUser().getId()))
                            .list();
                    if (entities==null||entities.size()==0){
                        finish();
                    }else {
                        updateNotesTags(entities.get(0).getUrl(),createNoteBean,memoSBeanList,updateNotesDbModule);
                    }
                }

                @Override
                public void IOnFailed() {
                }
            });
        } else {
            updateNotesTags(url,createNoteBean,memoSBeanList,updateNotesDbModule);
        }
    }

    /**
     * Builds the update request and sends it under the item's note id. When itemData's stored url
     * has a query string, the url argument is replaced by that stored url cut before the '?', e.g.
     * a.jpg?sig=1 becomes a.jpg.
     */
    private void updateNotesTags(String url,CreateNoteBean createNoteBean,final List<MemoSBean> memoSBeanList,UpdateNotesDbModule updateNotesDbModule) {
        if (itemData.getUrl().contains("?")){
            int start=itemData.getUrl().indexOf("?");
            url=itemData.getUrl().substring(0,start);
        }
        // A url without http counts as not uploaded, so the activity closes without sending tags,
        // although getNotesItem has already saved the memos locally by this point.
        if (!url.contains("http")){
            finish();
            return;
        }
        createNoteBean.setFile(url);
        // The server gets the placeholder name #fake when the title is empty.
        createNoteBean.setName(TextUtils.isEmpty(itemData.getTitle()) ? "#fake" : itemData.getTitle());
        createNoteBean.setMemoSBeanList(memoSBeanList);
        FolderBean fb = new FolderBean();
        fb.setId(itemData.getParentId());
        Gson gson = new Gson();
        gson.toJson(fb);
        // Only success closes the screen; on failure the message is shown as a toast and the user
        // stays on the screen.
        updateNotesDbModule.requestUpdateNote(itemData.getNoteId(), createNoteBean, new UpdateNotesDbModule.INoteUpdate() {
            @Override
            public void IOnUpdateSuccess(CreatNoteResp info) {
                finish();
            }

            @Override
            public void IOnUpdateFailed(String msg) {
                ToastUtil.show(NBAddNotesActivity.this, msg);
            }
        });
    }

    /**
     * Replays the memos stored locally for this note and user as rows and tags, in stored order.
     * accountNum is the memo's index and feeds the tag number fallback, so a memo at index 2 with
     * no stored number gets tag 3.
     */
    private void getNoteData() {
        String noteId = itemData.getNoteId();
        List<MemosEntity> list=DBNoteBookHelper.getInstance().getMemosList(noteId,""+ UserInforUtils.getUser().getId());
        if (list == null || list.size() == 0) {
            return;
        }
        int accountNum = 0;
        for (int i=0;i<list.size();i++) {
            addNotes(list.get(i), accountNum);
            accountNum++;
        }
    }

    /**
     * 返回新添加记事本的数据
     */
    private List<MemoSBean> getNotesItem() {
        String noteId = itemData.getNoteId();
        List<MemoSBean> memoS = new ArrayList<>();
        List<String> numList = new ArrayList<>();
        // Row i is paired with tag child i of pictureTagLayout, which holds only as long as rows
        // and tags are added and removed together at the same index.
        for (int i = 0; i < addNotesDetailAdapter.getItemCount(); i++) {
            MemoSBean memoSBean = new MemoSBean();
            AddNotesBean addNotesBean = addNotesDetailAdapter.getItemData(i);
            // One empty row aborts the whole save and returns null before anything is written
            // locally.
            if (TextUtils.isEmpty(addNotesBean.getContent())) {
                ToastUtil.show(this,getString(R.string.please_add_note_conent));
                memoS=null;
                return memoS;
            }
            memoSBean.setContent(addNotesBean.getContent());
            View view = pictureTagLayout.getChildAt(i);
            // A tag with a negative left or top is placed at 18 spacing_line units on that axis
            // instead, e.g. 36 px when spacing_line is 2 px.
            int defualtWidth = (int) (18 * getResources().getDimension(R.dimen.spacing_line));
            int left = view.getLeft() < 0 ? defualtWidth : view.getLeft();
            int top = view.getTop() < 0 ? defualtWidth : view.getTop();
            String num=((PictureTagView) pictureTagLayout.getChildAt(i)).getNum();
            numList.add(num);
            memoSBean.setX(left);
            memoSBean.setY(top);
            memoS.add(memoSBean);
        }
        saveDbMemos(memoS, noteId,numList);  //更新本地的数据
        // Also renames the matching local notebook item, using the title field's current text
        // directly rather than itemData's title; if no row matches, nothing is renamed.
        List<NoteBookItemEntity> list = DBNoteBookHelper.getDaoSession(this).getNbItemDao().queryBuilder()
                .where(NoteBookItemDao.Properties.Id.eq(itemData.getId())
                        , NoteBookItemDao.Properties.UserId.eq(""+UserInforUtils.getUser().getId())).list();
        if (list == null || list.size() == 0) {

        } else {
            list.get(0).setName(titleEt.getText().toString());
            DBNoteBookHelper.getDaoSession(this).getNbItemDao().update(list.get(0));
        }
        return memoS;
    }

    private void saveDbMemos(List<MemoSBean> memoS, String noteId,List<String> numList) {
        DBNoteBookHelper.getInstance().insertMemos(memoS,noteId,""+UserInforUtils.getUser().getId(),titleEt.getText().toString(),numList);
    }

    /**
     * Sets up the note list and loads the picture at the item's local path to become the tag
     * layout's background.
     */
    private void initReView() {
        reView.setLayoutManager(new LinearLayoutManager(this));
        addNotesDetailAdapter = new AddNotesDetailAdapter(this);
        reView.setAdapter(addNotesDetailAdapter);
        AddNotesBean picNotes = new AddNotesBean();
        picNotes.setType(AddNotesBean.TYPE.PIC);
        picNotes.setImagePath(itemData.getLocalPath());
        Glide.with(this).load(itemData.getLocalPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Once loaded, the tag layout is sized to a square as wide as the screen, e.g.
                // 1080 x 1080 on a 1080 px wide display, with the bitmap as its background.
                Drawable drawable = new BitmapDrawable(resource);
                ViewGroup.LayoutParams laParams = pictureTagLayout.getLayoutParams();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                getWindow().setGravity(Gravity.CENTER);
                int width = dm.widthPixels;
                laParams.width = width;
                laParams.height = width;
                pictureTagLayout.setLayoutParams(laParams);
                pictureTagLayout.setBackground(drawable);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                ToastUtil.show(NBAddNotesActivity.this, "load pic error");
            }
        });
        AddNotesBean addNotesBean = new AddNotesBean();
        addNotesBean.setType(AddNotesBean.TYPE.TEXT);
        addNotesDetailAdapter.setIOnItemClickListener(new AddNotesDetailAdapter.IOnItemClickListener() {
            @Override
            public void OnItemDelete(int position) {
                addNotesDetailAdapter.getDataList().remove(position);
                addNotesDetailAdapter.notifyDataSetChanged();
                pictureTagLayout.removeView(pictureTagLayout.getChildAt(position));
                pictureTagLayout.notifyData();
            }
        });
    }

    /**
     * Adds one stored memo as a text row plus a tag. The tag x is the stored x shifted right by 25
     * spacing_line units, e.g. a stored x of 100 with spacing_line at 2 px gives 150, and y is
     * used as stored.
     */
    private void addNotes(MemosEntity memosEntity,int accountNum) {
        AddNotesBean addNotesBeanText = new AddNotesBean();
        addNotesBeanText.setType(AddNotesBean.TYPE.TEXT);
        addNotesBeanText.setContent(memosEntity.getContent());
        addNotesDetailAdapter.addItem(addNotesBeanText);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        // Integer.parseInt throws NumberFormatException if the stored x, y or num do not read as
        // integers.
        int toWidth=Integer.parseInt( ""+memosEntity.getX());
        int height=Integer.parseInt(""+memosEntity.getY());
        toWidth+=(int) (25 * getResources().getDimension(R.dimen.spacing_line));
        String numStr=memosEntity.getNum()==null?"":""+memosEntity.getNum();
        // A missing or empty stored num falls back to accountNum + 1.
        int i=TextUtils.isEmpty(numStr)?(accountNum+1):(Integer.parseInt(numStr));
        pictureTagLayout.addItem(toWidth,
                height, i);
    }

    /**
     * Appends an empty row and a matching tag near the top right of the picture. The tag x is the
     * screen width minus 50 spacing_line units and y is 20 units, e.g. 980 and 40 on a 1080 px
     * screen with spacing_line at 2 px. The tag number is the adapter's item count right after the
     * add.
     */
    private void addNotes() {
        AddNotesBean addNotesBeanText = new AddNotesBean();
        addNotesBeanText.setType(AddNotesBean.TYPE.TEXT);
        addNotesBeanText.setContent("");
        addNotesDetailAdapter.addItem(addNotesBeanText);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        pictureTagLayout.addItem(width - (int) (50 * getResources().getDimension(R.dimen.spacing_line)),
                (int) (20 * getResources().getDimension(R.dimen.spacing_line)), addNotesDetailAdapter.getItemCount());
    }
}
