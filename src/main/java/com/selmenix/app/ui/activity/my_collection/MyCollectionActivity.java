/*
 * Shows the user's collections as a list paged by a marker cursor, with the title's right button
 * switching between a normal mode and a batch-delete mode. In normal mode, tapping a row plays it
 * or fetches an audio chapter, and a function button opens a share/delete popup. In delete mode,
 * rows toggle a selected flag, and the bottom bar counts the selections and deletes them as one
 * comma-joined id string. The public methods list, remove, removeAll and setChapterData take the
 * results of presenter requests. The fields selectDelete, marker and currentPosition are the state
 * these steps share.
 */
package com.selmenix.app.ui.activity.my_collection;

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
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.dagger.component.DaggerMyCollectActivityComponent;
import com.selmenix.app.dagger.module.MyCollectActivityModule;
import com.selmenix.app.prsenter.MyCollectActivityPresenter;
import com.selmenix.app.resp.MyCollectResp;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.adapter.MyCollectAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的收藏：收藏的音频 / 视频课节，可播放、分享、删除（单个或批量）
 */
public class MyCollectionActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @InjectView(R.id.rv)
    RecyclerView rv;
    @InjectView(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    MyCollectActivityPresenter mPresenter;
    @InjectView(R.id.bottom_down_ll)
    LinearLayout bottomDownLl;
    @InjectView(R.id.choose_all_cb)
    CheckBox chooseAllCb;
    @InjectView(R.id.down_load_btn)
    Button downLoadBtn;

    private MyCollectAdapter mAdapter;
    private View.OnClickListener rightOnClick;
    /**
     * True while batch-delete mode is on. It is switched by the right title button and by
     * cancelFlow, and read by list so new pages keep their checkboxes.
     */
    private boolean selectDelete;
    /**
     * Paging cursor from the last reply; empty asks for the first page.
     */
    private String marker = "";
    private int limit = 10;
    private PopupWindow popupWindow;
    /**
     * Row whose popup is open. showPopFunction's buttons read it, so it is set before the popup is
     * shown.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMyCollectActivityComponent.builder()
                .myCollectActivityModule(new MyCollectActivityModule(this))
                .build().inject(this);
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    protected void setupViews() {
        setTitle("我的收藏");
        initView();
        rightOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectDelete) {
                    // With nothing loaded, delete mode is refused and a toast is shown instead.
                    if (mAdapter.getData().size() == 0) {
                        ToastUtil.show(MyCollectionActivity.this, getString(R.string.no_data_now));
                        return;
                    } else {
                        showSelect(true);
                        selectDelete = true;
                    }
                } else {
                    cancelFlow();
                }
                // The button label follows the mode it leads to: cancel while deleting, delete
                // otherwise.
                setTitleRightText(selectDelete ? getString(R.string.cancle) : getString(R.string.delete));
            }
        };
        setTitleRightText(getString(R.string.delete), getResources().getColor(R.color.black), rightOnClick);
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marker = "";
                getNetData();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCollectAdapter();
        mAdapter.setOnLoadMoreListener(this, rv);
        rv.setAdapter(mAdapter);
        mAdapter.setIOnItemClickListener(new MyCollectAdapter.IOnItemClickListener() {

            @Override
            public void OnFunction(int position, View view) {
                currentPosition = position;
                showPopFunction(view);
            }

            @Override
            public void OnShareClick(int position) {
                shareFlow(position);
            }

            @Override
            public void OnDeleteClick(int position) {
                deleteFlow(position);
            }

            @Override
            public void OnItemClick(int position) {
                MyCollectResp.ResultBean.ListBean item = mAdapter.getItem(position);
                if (item == null || item.getResource() == null) {
                    return;
                }
                // rtype 1 and 11 open FlatVideoActivity with different extras, and 2 fetches the
                // audio chapter. Any other value does nothing.
                switch (item.getRtype()) {
                    case 1:
                        jumpBundleVedioPlay(item);
                        break;
                    case 11:
                        jumpOpartVedioPlay(item);
                        break;
                    case 2:
                        //音频：取课节详情后直接播放
                        mPresenter.getChapterId(item.getResource().getId());
                        break;
                }
            }

            @Override
            public void OnItemSelected(int position, boolean isSeleced) {
                // The flag is flipped from its stored value rather than taken from isSeleced. The
                // count is then recomputed over all rows.
                mAdapter.getItem(position).setSelected(!mAdapter.getItem(position).isSelected());
                mAdapter.notifyItemChanged(position);
                countSelectNum();
            }
        });
        chooseAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After select-all or clear, the count is either every loaded row or zero, so no
                // recount is needed.
                selectAllData(isChecked);
                setSelectedNum(isChecked ? mAdapter.getData().size() : 0);
            }
        });
        setSelectedNum(0);
        // Showing the spinner before the first request makes list replace the adapter data, the
        // same path a pull-to-refresh takes.
        swipeRefreshLayout.setRefreshing(true);
        getNetData();
    }

    private void jumpOpartVedioPlay(MyCollectResp.ResultBean.ListBean item) {
        Intent it = new Intent(this, FlatVideoActivity.class);
        // All three extras carry the same id string.
        String resourceId = "" + item.getResource().getId();
        it.putExtra("id", resourceId);
        it.putExtra("partId", resourceId);
        it.putExtra("customer", resourceId);
        startActivity(it);
    }

    private void jumpBundleVedioPlay(MyCollectResp.ResultBean.ListBean item) {
        Intent it = new Intent(this, FlatVideoActivity.class);
        it.putExtra("partId", "" + item.getResource().getId());
        it.putExtra("id", "" + item.getResource().getId());
        it.putExtra("singlePart", "" + item.getResource().getId());
        startActivity(it);
    }

    private void countSelectNum() {
        int selectNum = 0;
        // Counts selected rows among those loaded so far.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getItem(i).isSelected()) {
                selectNum++;
            }
        }
        setSelectedNum(selectNum);
    }

    private void setSelectedNum(int selectNum) {
        // Zero shows a bare 删除. For example, 3 selections show 删除（3）.
        if (selectNum == 0) {
            downLoadBtn.setText("删除");
        } else {
            downLoadBtn.setText("删除（" + selectNum + "）");
        }
    }

    private void selectAllData(boolean isChecked) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getItem(i).setSelected(isChecked);
        }
        mAdapter.notifyDataSetChanged();
        // The checkbox background is swapped by hand to match its checked state.
        chooseAllCb.setBackgroundResource(isChecked ? R.mipmap.selected_orange_icon : R.mipmap.not_selected_icon);
    }

    @OnClick(R.id.down_load_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.down_load_btn:
                deleteSelected();
                break;
        }
    }

    /**
     * 批量删除所选收藏
     */
    private void deleteSelected() {
        String deleteId = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MyCollectResp.ResultBean.ListBean item = mAdapter.getItem(i);
            if (item.isSelected() && item.getResource() != null) {
                // Each id is put in front of the string built so far. For example, selected ids 5
                // and then 9 give "5," and then "9,5,".
                deleteId = item.getResource().getId() + "," + deleteId;
            }
        }
        //如果没有选择，提示用户选择
        if (TextUtils.isEmpty(deleteId)) {
            ToastUtil.show(this, getString(R.string.please_selected_first));
            return;
        }
        // Drops the trailing comma, so "9,5," becomes "9,5". This is safe because a non-empty
        // string always ends with one.
        final String finalDeleteId = deleteId.substring(0, deleteId.length() - 1);
        new CommomDialog(this, R.style.dialog, getString(R.string.is_delete_data), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The request is sent only on confirm. Success comes back through removeAll.
                if (confirm) {
                    mPresenter.removeItems(finalDeleteId);
                    dialog.dismiss();
                }
            }
        }).setTitle(getString(R.string.dialog_remind_title)).show();
    }

    private void showSelect(boolean isShowSelect) {
        // Shows or hides the bottom delete bar and every row's checkbox together.
        bottomDownLl.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getItem(i).setShowSelected(isShowSelect);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void cancelFlow() {
        showSelect(false);
        // Clears every row's selection, then the checkbox, counter and title label, and finally
        // leaves delete mode.
        selectAllData(false);
        chooseAllCb.setChecked(false);
        setSelectedNum(0);
        setTitleRightText(getString(R.string.delete));
        selectDelete = false;
    }

    private void showPopFunction(View parentView) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_share_delete, null);
        // An open popup is dismissed first so only one is ever showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initPop(view);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // With a background set and outside touches allowed, a tap outside dismisses the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Measuring with unspecified specs gives the popup's natural size before it is shown.
        view.measure(0, 0);
        // 弹框显示在按钮的左上方
        int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
        int mShowMorePopupWindowHeight = -view.getMeasuredHeight();
        int oyOff = (int) getResources().getDimension(R.dimen.spacing_little_larger);
        // The negative offsets shift the popup left by its own width and up by its own height.
        // oyOff then moves it back down by spacing_little_larger.
        popupWindow.showAsDropDown(parentView, mShowMorePopupWindowWidth, mShowMorePopupWindowHeight + oyOff);
    }

    private void initPop(View view) {
        view.findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        MyCollectResp.ResultBean.ListBean item = mAdapter.getItem(position);
        if (item == null || item.getResource() == null) {
            return;
        }
        // The position is sent along so remove can drop that row once the server confirms.
        mPresenter.removeItem(item.getResource().getId(), position);
    }

    private void shareFlow(int position) {
        MyCollectResp.ResultBean.ListBean item = mAdapter.getItem(position);
        if (item == null || item.getResource() == null) {
            return;
        }
        ShowShareDialog showShareDialog = new ShowShareDialog();
        showShareDialog.setNotShowInvisit(true);
        showShareDialog.show(getSupportFragmentManager(), this, item.getResource().getId(), ShareType.SINGLEPART);
    }

    private void getNetData() {
        // Every load, refresh or load-more goes through here with the current marker and a page
        // size of 10.
        mPresenter.getCollections(marker, limit);
    }

    /**
     * 收藏列表
     */
    public void list(MyCollectResp info) {
        // A reply without a result ends load-more and stops the spinner.
        if (info.getResult() == null) {
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.loadMoreEnd();
            return;
        }
        List<MyCollectResp.ResultBean.ListBean> list = info.getResult().getList() == null
                ? new ArrayList<MyCollectResp.ResultBean.ListBean>() : info.getResult().getList();
        // A showing spinner means a refresh or a reload after deletion, so the page replaces the
        // list. Otherwise it is appended.
        if (swipeRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(list);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(list);
        }
        marker = info.getResult().getMarker() == null ? "" : info.getResult().getMarker();
        // hasMore false shows the end footer. Otherwise load-more is re-armed for the next scroll
        // to the bottom.
        if (!info.getResult().isHasMore()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
        // Rows from a new page also need the checkbox flag, so in delete mode showSelect applies
        // it to every row again.
        if (selectDelete) {
            showSelect(true);
        }
    }

    /**
     * 单个删除成功
     */
    public void remove(int position) {
        // Drops the row locally without reloading, so paging continues from the current marker.
        mAdapter.remove(position);
        ToastUtil.show(this, getString(R.string.delete_success));
    }

    /**
     * 批量删除成功，重新加载
     */
    public void removeAll() {
        ToastUtil.show(this, getString(R.string.delete_success));
        // Leaves delete mode, then reloads from the first page. The spinner is shown so list
        // replaces the data.
        cancelFlow();
        marker = "";
        swipeRefreshLayout.setRefreshing(true);
        getNetData();
    }

    /**
     * 音频课节详情：加入播放并开始播放
     */
    public void setChapterData(CommonPartBean result) {
        if (result == null || result.getChapter() == null) {
            ToastUtil.show(this, "音频资源不存在");
            return;
        }
        // Wraps the single part into its own chapter's part list, so the player gets a chapter
        // holding just this part.
        List<CommonPartBean> parts = new ArrayList<>();
        parts.add(result);
        result.getChapter().setParts(parts);
        if (result.getChapter().getCourse() != null && result.getChapter().getCourse().getTrainer() != null) {
            // The trainer avatar is set only when the course and trainer are both present.
            PlayService.getPlayService().setmAvatar(result.getChapter().getCourse().getTrainer().getAvatar());
        }
        // The current play list is emptied before the new chapter starts playing.
        PlayService.getPlayService().getmMusicList().clear();
        PlayService.getPlayService().play(result.getChapter());
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the stored marker; list appends it because the spinner is off.
        getNetData();
    }
}
