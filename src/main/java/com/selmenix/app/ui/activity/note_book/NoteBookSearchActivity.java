/*
 * Searches the user's local notebook files by name and keeps past search words as one
 * comma-separated preference string, shown as tappable labels in a flow layout. initView sets up
 * the inflater and flow layout, then the list adapter, then the preferences, and only then builds
 * the history views, because that step uses all three. A search from the button or from a history
 * label saves the word, queries the database, fills the adapter and hides the history. Emptying
 * the text field clears the results and rebuilds the history from the preferences.
 */
package com.selmenix.app.ui.activity.note_book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.NoteBookFileBean;
import com.selmenix.app.config.PreferenceConfig;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.dbgen.NoteBookItemDao;
import com.selmenix.app.db.entity.NoteBookFileEntity;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.ui.adapter.notebook.NotebookAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.FlowLayout;
import com.selmenix.app.widget.myscrollview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NoteBookSearchActivity extends BaseActivity {

    @InjectView(R.id.flowlayout)
    FlowLayout flowLayout;
    @InjectView(R.id.rv)
    MyRecyclerView recyclerView;
    @InjectView(R.id.search_et)
    EditText searchEt;
    @InjectView(R.id.search_btn)
    Button searchBtn;
    @InjectView(R.id.search_icon)
    ImageView searchIconIv;
    /**
     * Set in initFlowView and used to inflate every history header and label, so initFlowView must
     * run before any history view is built.
     */
    private LayoutInflater mInflater;
    /**
     * Looked up by the same id as the injected flowLayout; all history views are added to and
     * removed from this reference.
     */
    private FlowLayout mFlowLayout;
    private PreferenceConfig mPref;
    /**
     * In-memory copy of the stored history words; initNewlyData only appends to it, so callers
     * clear it before reloading.
     */
    private List<String> historyList;
    private NotebookAdapter notebookAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notebook_search);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle(getString(R.string.search_str));
        searchEt.setHint(R.string.search_file);
        initView();
    }

    private void initView() {
        initFlowView();
        initReView();
        // Preferences are read only inside addSearchHisViewData, so mPref is assigned just before
        // that call and after the views exist.
        searchIconIv.setBackgroundResource(R.drawable.note_book_search_icon);
        mPref = PreferenceConfig.getInstance(this);
        addSearchHisViewData();
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and shows the prompt
                // instead of searching.
                String searchContent = searchEt.getText().toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    ToastUtil.show(NoteBookSearchActivity.this, R.string.please_input_search_file_name);
                } else {
                    addDataBase(searchContent);
                    searchNetData(searchContent);
                    hideSoftInput();
                    mFlowLayout.setVisibility(View.GONE);
                }
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Acts only when the field has become empty. historyList is cleared before the
                // reload because initNewlyData appends, and without the clear every word would be
                // listed twice.
                if (TextUtils.isEmpty(content)) {
                    notebookAdapter.setNewData(new ArrayList<NoteBookFileBean>());
                    mFlowLayout.removeAllViews();
                    historyList.clear();
                    addSearchHisViewData();
                    mFlowLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initReView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        notebookAdapter = new NotebookAdapter();
        recyclerView.setAdapter(notebookAdapter);
        notebookAdapter.setmClickListener(new NotebookAdapter.onListItemClickListener() {
            @Override
            public void check(int position, boolean isChecked) {

            }

            @Override
            public void onClickListener(int position) {
                Intent it = new Intent(NoteBookSearchActivity.this, NotebookDetailActivity.class);
                // The detail screen receives the file's creat id as a string under the key
                // parentId.
                it.putExtra("parentId", notebookAdapter.getItem(position).getCreatId() + "");
                startActivity(it);
            }
        });
    }

    /**
     * Adds the header first and the labels after it, so the header sits above the words; with no
     * history there are no labels and no header.
     */
    private void addSearchHisViewData() {
        initNewlyData();
        addNewlyView(getString(R.string.newly_search), true);
        initNewlySelectView();
    }

    /**
     * 获取最近搜索的缓存数据
     */
    private void initNewlyData() {
        String history = mPref.getSearchNBList();
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(history)) {
            // addDataBase stores each word followed by a comma, and String.split drops trailing
            // empty strings. For example, "cat,dog," gives exactly ["cat", "dog"].
            for (String dataStr : history.split(",")) {
                historyList.add(dataStr);
            }
        }
    }

    /**
     * 最近搜索记录view
     */
    private void initNewlySelectView() {
        for (int i = 0; i < historyList.size(); i++) {
            final TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv, mFlowLayout, false);
            tv.setText(historyList.get(i));
            // Each label's listener captures its own word, so tapping it searches that word and
            // also puts it into the search field.
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDataBase(str);
                    searchNetData(str);
                    searchEt.setText(str);
                    hideSoftInput();
                    mFlowLayout.setVisibility(View.GONE);
                }
            });
            mFlowLayout.addView(tv);
        }
    }

    private void addDataBase(String str) {
        String oldText = mPref.getSearchNBList();

        // Each word is stored with a trailing comma, which keeps the stored string splittable on
        // commas.
        String s = str + ",";
        if (TextUtils.isEmpty(oldText)) {
            mPref.addSearchNBWord(s);
        } else {
            // Wrapping both sides in commas makes this a whole-entry match. With "cat,dog,"
            // stored, "dog" finds ",dog," and is skipped, but "og" does not match ",og," and is
            // saved.
            if (!("," + oldText).contains("," + s)) {
                String[] getDataBf = oldText.split(",");
                // A new word is passed on only while the stored list holds 15 or fewer entries.
                if (getDataBf.length <= 15) {
                    mPref.addSearchNBWord(s);
                }
            }
        }
    }

    /**
     * 在本地笔记本中按名称搜索文件
     */
    public void searchNetData(String searchWorld) {
        // Each stored file entity is copied into a list bean. The failed-upload, change and delete
        // flags are stored as ints, and only the value 1 counts as true.
        List<NoteBookFileEntity> dbListFile = DBNoteBookHelper.getInstance().getFileList(searchWorld);
        List<NoteBookFileBean> datas = new ArrayList<>();
        for (int i = 0; i < dbListFile.size(); i++) {
            NoteBookFileBean noteBookFileBean = new NoteBookFileBean();
            noteBookFileBean.setCreateTime(dbListFile.get(i).getTime());
            noteBookFileBean.setFileName(dbListFile.get(i).getName());
            noteBookFileBean.setCreatId(dbListFile.get(i).getId());
            noteBookFileBean.setUpdateTime(dbListFile.get(i).getUpdateTime());
            noteBookFileBean.setFailedCreate(dbListFile.get(i).getIsFailedUpload() == 1);
            noteBookFileBean.setFailedChanged(dbListFile.get(i).getIsFailedChanged() == 1);
            noteBookFileBean.setFailedDeleted(dbListFile.get(i).getIsFailedDelete() == 1);
            // Runs one extra query per matched file to fill in its page count and cover.
            getFilesCount(dbListFile.get(i).getId() + "", noteBookFileBean);
            datas.add(noteBookFileBean);
        }
        // With no matches a toast is shown, but the empty list is still set, so results from an
        // earlier search are cleared.
        if (datas.size() == 0) {
            ToastUtil.show(this, R.string.no_note_file_input_again);
        }
        notebookAdapter.setNewData(datas);
    }

    /**
     * 获取子文件数量及封面
     *
     * @param parentId 父id
     */
    private void getFilesCount(String parentId, NoteBookFileBean noteBookFileBean) {
        NoteBookItemDao noteBookDao = DBNoteBookHelper.getDaoSession(this).getNbItemDao();
        // Restricts pages to the given parent and to the current user's id, with both compared as
        // strings.
        QueryBuilder<NoteBookItemEntity> queryBuilder = noteBookDao.queryBuilder().where(NoteBookItemDao.Properties.ParentId.eq(parentId), NoteBookItemDao.Properties.UserId.eq(UserInforUtils.getUser().getId() + ""));
        List<NoteBookItemEntity> list = queryBuilder.list();
        // The page count is stored as text, and a null result counts as "0".
        noteBookFileBean.setPageCount(list == null ? "0" : list.size() + "");
        //取最后一页的本地路径，没有再取网络地址
        if (list != null && list.size() != 0) {
            // Uses the last page in query order and prefers its local path. It falls back to the
            // url only when the path is empty.
            String path = (TextUtils.isEmpty(list.get(list.size() - 1).getPath())) ? list.get(list.size() - 1).getUrl() : list.get(list.size() - 1).getPath();
            noteBookFileBean.setIconPath(path);
        }
    }

    private void addNewlyView(String titleName, boolean hasRightView) {
        // With hasRightView set, the header appears only when there is history. Without it, the
        // header always appears, as a plain title with its clear button hidden.
        if (historyList.size() != 0 || !hasRightView) {//历史记录中数据不为空时显示，或者不显示时的提示
            final RelativeLayout relativeLayout = (RelativeLayout) mInflater.inflate(R.layout.item_title_right_img, mFlowLayout, false);
            TextView titleTv = (TextView) relativeLayout.findViewById(R.id.title_tv);
            titleTv.setText(titleName);
            TextView rightIv = (TextView) relativeLayout.findViewById(R.id.right_tv);
            rightIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearHistory();
                }
            });
            rightIv.setVisibility(hasRightView ? View.VISIBLE : View.GONE);
            mFlowLayout.addView(relativeLayout);
        }
    }

    private void initFlowView() {
        mInflater = LayoutInflater.from(this);
        mFlowLayout = (FlowLayout) findViewById(R.id.flowlayout);
    }

    /**
     * 清除历史记录
     */
    public void clearHistory() {
        // The header and labels are removed here and not re-added. They come back only when the
        // search text becomes empty again, which triggers a rebuild from the preferences.
        mPref.clear();
        historyList.clear();
        mFlowLayout.removeAllViews();
        mFlowLayout.invalidate();
    }

    /**
     * 提示搜索结果为空
     */
    public void setData() {
        ToastUtil.show(this, getString(R.string.search_content_result_is_null));
    }
}
