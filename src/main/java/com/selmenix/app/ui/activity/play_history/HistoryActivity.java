/*
 * Shows a paged play-history list that the injected presenter fills, with pull-to-refresh and
 * load-more driven by a marker cursor. The presenter reports back through list, remove and
 * removeAll. list replaces or appends rows depending on whether a refresh is running, then stores
 * the next marker. A title-bar toggle puts the rows into a selection mode with a bottom bar, and
 * the ids of the chosen rows go to the presenter after a confirmation dialog. A row's function
 * view opens a popup for sharing or deleting that one row, and currentPosition carries which row
 * the popup is for.
 */
package com.selmenix.app.ui.activity.play_history;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.HistoryBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.dagger.component.DaggerHistoryActivityComponent;
import com.selmenix.app.dagger.module.HistoryActivityModule;
import com.selmenix.app.prsenter.HistoryActivityPresenter;
import com.selmenix.app.resp.HistoryResp;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.adapter.HistoryAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.dialog.CommomDialog;

import javax.inject.Inject;

public class HistoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @InjectView(R.id.rv)
    RecyclerView rv;
    @InjectView(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    HistoryActivityPresenter mPresenter;
    @InjectView(R.id.bottom_down_ll)
    LinearLayout bottomDownLl;
    @InjectView(R.id.choose_all_cb)
    CheckBox chooseAllCb;
    @InjectView(R.id.down_load_btn)
    Button downLoadBtn;

    private HistoryAdapter mAdapter;
    /**
     * Decides what the bottom button does: when true, downDataFlow deletes the selected rows;
     * otherwise it only shows a hint toast. showDeleteFlow and showDownLoadFlow set it.
     */
    private boolean isDelete;
    private View.OnClickListener rightOnClick;
    /**
     * Whether the title toggle has turned selection mode on; it switches the right title text
     * between cancel and delete.
     */
    private boolean selectDelete;
    /**
     * Paging cursor taken from the last response; it is reset to "" whenever the list must be
     * reloaded from the first page.
     */
    private String marker = "";
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    /**
     * Created on first use and kept for later popups.
     */
    private PopupWindow popupWindow;
    /**
     * Row that the popup's share and delete buttons act on; it is set just before the popup is
     * shown.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is set, so mPresenter exists before any list request is
        // made.
        DaggerHistoryActivityComponent.builder()
                .historyActivityModule(new HistoryActivityModule(this))
                .build().inject(this);
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.play_history));
        initView();
        rightOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectDelete) {
                    // With no rows, the handler returns early, so selection mode never turns on
                    // and the title text stays unchanged.
                    if (mAdapter.getData().size() == 0) {
                        ToastUtil.show(HistoryActivity.this,getString(R.string.no_data_now));
                        return;
                    } else {
                        showDeleteFlow();
                        selectDelete = !selectDelete;
                    }
                } else {
                    cancelFlow();
                }
                // Runs after either branch; for example, turning selection on makes the title show
                // cancel.
                setTitleRightText(selectDelete ? getString(R.string.cancle) : getString(R.string.delete));
            }
        };
        setTitleRightText(getString(R.string.delete), getResources().getColor(R.color.black), rightOnClick);
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the marker restarts paging, and because the layout is refreshing,
                // list() replaces the data instead of appending to it.
                marker = "";
                getNetData();
            }
        });
        setAllCollectNum(0);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new HistoryAdapter();
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(this, rv);
        rv.setAdapter(mAdapter);
        mAdapter.setIOnItemClickListener(new HistoryAdapter.IOnItemClickListener() {

            @Override
            public void OnFunction(int position, View view) {
                currentPosition = position;
                showPopFunction(position, view);
            }

            @Override
            public void OnShareClick(int position) {

            }

            @Override
            public void OnDeleteClick(int position) {

            }

            @Override
            public void OnItemClick(int position) {
                // rtype values 1 and 11 open the video screen with different extras and 2 opens
                // the audio screen; any other value does nothing.
                switch (mAdapter.getItem(position).getRtype()) {
                    case 1:
                        jumpBundleVedioPlay(position);
                        break;
                    case 11:
                        jumpOpartVedioPlay(position);
                        break;
                    case 2:
                        jumpAudioPlay(position);
                        break;
                }
            }

            @Override
            public void OnItemSelected(int position, boolean isSeleced) {
                // Flips the row's stored flag rather than using the isSeleced argument, then
                // recounts so the button label matches.
                mAdapter.getItem(position).setSelected(!mAdapter.getItem(position).isSelected());
                mAdapter.notifyItemChanged(position);
                countSelectNum();
            }
        });
        // First page request; the marker is still "" here.
        getNetData();
        chooseAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectAllData(isChecked);
                // Checking all uses the full data size as the count, so with 10 rows loaded the
                // button shows 10.
                setSelectedNum(isChecked ? mAdapter.getData().size() : 0);
            }
        });
        setSelectedNum(0);
    }

    private void jumpOpartVedioPlay(int position) {
        Intent it = new Intent(this, FlatVideoActivity.class);
        // The same resource id goes into all three extras.
        String resourceId = "" + mAdapter.getItem(position).getResource().getId();
        it.putExtra("id", resourceId);
        it.putExtra("partId", resourceId);
        it.putExtra("customer", resourceId);
        startActivity(it);
    }

    private void jumpAudioPlay(int position) {
        Intent intent = new Intent(this, MusicMp3Activity.class);
        intent.putExtra("resuorseid",mAdapter.getItem(position).getResource().getId());
        startActivity(intent);
    }

    private void jumpBundleVedioPlay(int position) {
        Intent it = new Intent(this, FlatVideoActivity.class);
        it.putExtra("partId", "" + mAdapter.getItem(position).getResource().getId());
        it.putExtra("id", "" + mAdapter.getItem(position).getResource().getId());
        it.putExtra("singlePart", "" + mAdapter.getItem(position).getResource().getId());
        startActivity(it);
    }

    private void jumpAudio(String resourceId) {

    }

    /**
     * Counts flagged rows across the loaded data; with rows 2, 4 and 7 selected out of 10, the
     * button shows 3.
     */
    private void countSelectNum() {
        int selectNum = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getItem(i).isSelected()) {
                selectNum++;
            }
        }
        setSelectedNum(selectNum);
    }

    private void setSelectedNum(int selectNum) {
        // Zero gives the plain label; any other count is appended in parentheses.
        if (selectNum == 0) {
            downLoadBtn.setText("删除");
        } else {
            downLoadBtn.setText("删除（" + selectNum + "）");
        }
    }

    private void selectAllData(boolean isChecked) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getItem(i).setSelected(isChecked);
            mAdapter.notifyDataSetChanged();
        }
        chooseAllCb.setBackgroundResource(isChecked ? R.mipmap.selected_orange_icon : R.mipmap.not_selected_icon);
    }

    private void setAllCollectNum(int size) {
    }

    @OnClick(R.id.down_load_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_delete_iv:
                showDeleteFlow();
                break;
            case R.id.down_load_btn:
                downDataFlow();
                break;

            case R.id.downlaod_ll:
                showDownLoadFlow();
                break;
            case R.id.cancel_tv:
                cancelFlow();
                break;
        }
    }

    /**
     * Selected ids are joined by prepending, so choosing ids 5 and then 9 builds "5," and then
     * "9,5,", and that string is passed on as is.
     */
    private void downDataFlow() {
        if (isDelete) {
            String deleteId = "";
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getItem(i).isSelected()) {
                    deleteId = mAdapter.getItem(i).getId() + "," + deleteId;
                }
            }
            //如果没有选择，提示用户选择
            if (TextUtils.isEmpty(deleteId)) {
                ToastUtil.show(HistoryActivity.this,getString(R.string.please_selected_first));
                return;
            }
            // Copied into an effectively final local so the anonymous dialog listener can capture
            // it.
            String finalDeleteId = deleteId;
            new CommomDialog(this, R.style.dialog, getString(R.string.is_delete_data), new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // The presenter is asked to remove items only when the user confirms.
                    if (confirm) {
                        mPresenter.removeItems(finalDeleteId);
                        dialog.dismiss();
                    }
                }
            }).setTitle(getString(R.string.dialog_remind_title)).show();
        } else {
            ToastUtil.show(HistoryActivity.this,getString(R.string.please_wait_long_item));
        }
    }

    private void showDownLoadFlow() {
        isDelete = false;
        showSelect(true);
    }

    private void showDeleteFlow() {
        isDelete = true;
        showSelect(true);
    }

    /**
     * Shows or hides the bottom bar and each row's checkbox together, then resets the button text
     * to match the current isDelete mode.
     */
    private void showSelect(boolean isShowSelect) {
        bottomDownLl.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getItem(i).setShowSelected(isShowSelect);
            mAdapter.notifyDataSetChanged();
        }
        downLoadBtn.setText(isDelete ? getString(R.string.delete) : getString(R.string.down_load_right_now));
    }

    /**
     * Leaves selection mode in a fixed order: it hides the checkboxes, clears every row's flag,
     * resets the count label and then restores the title text and selectDelete, so the next toggle
     * starts fresh.
     */
    private void cancelFlow() {
        showSelect(false);
        selectAllData(false);
        setSelectedNum(0);
        setTitleRightText(getString(R.string.delete));
        selectDelete = false;
    }

    private void showPopFunction(int position, View parentView) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_share_delete, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        initPop(view);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // Measuring with zero specs gives the view its natural content size before it is shown,
        // which the offsets below need.
        view.measure(0, 0);
        // shift the popup left and up by its own measured size
        int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
        int mShowMorePopupWindowHeight = -view.getMeasuredHeight();
        // Pulls the popup back down by a dimension resource after the upward shift.
        int oyOff = (int) getResources().getDimension(R.dimen.spacing_little_larger);
        // For a popup measured at 200 by 100 pixels, it opens 200 to the left and 100 minus oyOff
        // above the anchor's drop-down position.
        popupWindow.showAsDropDown(parentView, mShowMorePopupWindowWidth, mShowMorePopupWindowHeight + oyOff);
    }

    private void initPop(View view) {
        view.findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field instead of capturing a position, so it acts on whichever row
                // opened the popup.
                shareFlow(currentPosition);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFlow(currentPosition);
                popupWindow.dismiss();
            }
        });
    }

    private void deleteFlow(int position) {
        // The row position is passed along with the id, and the presenter later calls
        // remove(position).
        mPresenter.removeItem(mAdapter.getItem(position).getId(),position);
    }

    private void shareFlow(int position) {
        ShowShareDialog showShareDialog = new ShowShareDialog();
        showShareDialog.setNotShowInvisit(true);
        showShareDialog.show(getSupportFragmentManager(), this, mAdapter.getItem(position).getResource().getId(), ShareType.SINGLEPART);
    }

    private void getNetData() {
        mPresenter.getCollections(marker, limit);
    }

    /**
     * Presenter callback for a loaded page. An active refresh means the first page, so the data is
     * replaced; otherwise the page is appended.
     */
    public void list(HistoryResp info) {
        if (swipeRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(info.getResult().getList());
            swipeRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(info.getResult().getList());
        }
        // Stores the cursor that the next load-more request will send.
        marker = info.getResult().getMarker();
        // When hasMore is false, the adapter's load-more trigger stops; otherwise it is re-armed
        // for the next scroll to the end.
        if (!info.getResult().isHasMore()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
        setAllCollectNum(mAdapter.getData().size());
        // Every page load ends any selection mode that is active.
        cancelFlow();
    }

    /**
     * Clears all rows and reloads from the first page instead of removing only the row at
     * position, so the list matches the server after a delete.
     */
    public void remove(int position) {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        ToastUtil.show(this,getString(R.string.delete_success));
        marker = "";
        getNetData();
    }

    /**
     * Like remove, but also leaves selection mode before reloading.
     */
    public void removeAll() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        ToastUtil.show(this,getString(R.string.delete_success));
        cancelFlow();
        marker = "";
        getNetData();
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }
}
