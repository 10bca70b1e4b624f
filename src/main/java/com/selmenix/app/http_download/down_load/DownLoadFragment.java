/*
 * A download-cache screen that shows one of two lists, chosen by the "pos" argument. Position 0
 * lists finished courses built from the course and task tables in DaoManager; position 1 lists
 * unfinished tasks from DownloadManager, with their stored JSON content parsed into
 * CommonPartBean. Only the adapter that matches mPos is ever created, so every method that touches
 * an adapter relies on mPos having picked it. The finished list is rebuilt from the database on
 * resume and whenever the fragment becomes visible again. The in-progress list offers share and
 * delete through a popup whose buttons act on currentionPositon, the row most recently tapped.
 */
package com.selmenix.app.http_download.down_load;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.DownLoadedBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.http_download.async_down.DaoManager;
import com.selmenix.app.http_download.async_down.DownloadManager;
import com.selmenix.app.http_download.async_down.DownloadTask;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.dialog.CommomDialog;
import com.google.gson.Gson;
import com.selmero.library.dmanager.download.CoursesEntity;
import com.selmero.library.dmanager.download.TaskEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存
 */
public class DownLoadFragment extends BaseFragment implements IObserver {
    @InjectView(R.id.rv_common_fragment)
    RecyclerView mRecyclerView;
    /**
     * Created in initView and attached to mRecyclerView so rows stack in one vertical list.
     */
    private LinearLayoutManager mManager;
    private DownLoadAdapter downLoadingAdapter;
    private FinishDownLoadAdapter downLoadedAdapter;
    private int mPos;  //0 已下载完成   1 正在缓存
    private PopupWindow popupWindow;
    /**
     * Set by IOnFunctionClick just before the popup opens, and read later by the share and delete
     * buttons, so those buttons always act on the row that opened the popup.
     */
    private int currentionPositon = 0;

    /**
     * The position goes into the arguments Bundle instead of a field, so the fragment can be
     * re-created with the same list type.
     */
    public static DownLoadFragment newInstance(int pos) {
        DownLoadFragment fragment = new DownLoadFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        // initView switches on mPos, so mPos has to be set from the arguments before initView
        // runs.
        mPos = getArguments().getInt("pos");
        setContentView(inflater, R.layout.fragment_down_load);
        // Registers for player notifications, and initPlaying then catches up on playback that was
        // already running before the observer was registered.
        PlayerObserverService.getInstance().registerObserver(this);
        initPlaying();
    }

    /**
     * 当前界面没有初始化的时候，也能收到播放的通知
     */
    private void initPlaying() {
        if (PlayService.getPlayService().isPlaying()) {
            initDataUI();
        }
    }

    @Override
    protected void initView() {
        setNoTitle();
        mManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mManager);
        // Any value other than 0 or 1 leaves both adapters null and the list empty.
        switch (mPos) {
            case 0: //已下载完成
                downLoadedView();
                break;
            case 1: //正在缓存
                downLoadingView();
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the finished list is reloaded when the fragment is shown again; the in-progress
        // list stays as it was.
        if (!hidden && mPos == 0) {
            getCourseDbData();
        }
    }

    private void downLoadingView() {
        // The list is read once when the adapter is created; after that it only changes through
        // IOnComplicate or deleteFlow.
        downLoadingAdapter = new DownLoadAdapter(getActivity(), getDbLoadingList());
        downLoadingAdapter.setIOnItemClickListener(new DownLoadAdapter.IOnItemClickListener() {
            @Override
            public void IOnFunctionClick(int position, View view) {
                currentionPositon = position;
                showPopFunction(view);
            }

            @Override
            public void IOnComplicate(int position) {
                //当前位置的任务完成后，刷新缓存列表
                if (downLoadingAdapter != null) {
                    // Replaces the whole list with a fresh read from DownloadManager, so a
                    // finished task drops out of this list.
                    downLoadingAdapter.setmListData(getDbLoadingList());
                }
            }
        });
        mRecyclerView.setAdapter(downLoadingAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getCourseDbData();
    }

    private void getCourseDbData() {
        // The check is needed because downLoadedAdapter is null unless mPos is 0, and onResume
        // calls this method for both list types.
        if (mPos == 0) {
            downLoadedAdapter.setNewData(getDownLoadedData());
        }
    }

    private void downLoadedView() {
        downLoadedAdapter = new FinishDownLoadAdapter();
        mRecyclerView.setAdapter(downLoadedAdapter);
        downLoadedAdapter.setIOnItemClickListener(new FinishDownLoadAdapter.IOnItemClickListener() {
            @Override
            public void IOnDelete(int position) {
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.is_delete_data), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The item is read before remove(position) is called, because after
                            // removal the same position points at the next course. First the
                            // course row is removed by its creatId, then its task rows and files
                            // by courseId.
                            DaoManager.instance().removeCourseId(downLoadedAdapter.getItem(position).getCreatId());
                            deleteAllItems(downLoadedAdapter.getItem(position).getCourseId());
                            downLoadedAdapter.remove(position);
                            downLoadedAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                }).setTitle(getString(R.string.dialog_remind_title)).show();
            }

            //跳转详情
            @Override
            public void IOnDetailListener(int position) {
                final DownLoadedBean itemDownBean = downLoadedAdapter.getItem(position);
                Intent it = new Intent(getActivity(), DownLoadDetailActivity.class);
                it.putExtra("courseId", itemDownBean.getCourseId());
                it.putExtra("courseTitle", itemDownBean.getTitle());
                it.putExtra("courseType", itemDownBean.getType());
                it.putExtra("tranerAvater", itemDownBean.getTrianerAvater());
                startActivity(it);
            }
        });
    }

    /**
     * Deletes every completed task record of the course, together with its file on disk; an empty
     * query result deletes nothing.
     */
    private void deleteAllItems(String courseId) {
        List<TaskEntity> dbItemList = DaoManager.instance().queryDownLoadedAll(courseId);
        for (int i = 0; i < dbItemList.size(); i++) {
            deleteItemDb(dbItemList.get(i));
        }
    }

    /**
     * 删除单个任务的数据库记录及其文件
     */
    private void deleteItemDb(TaskEntity taskEntity) {
        if (taskEntity != null) {
            DaoManager.instance().delete(taskEntity);
            if (taskEntity != null
                    && !TextUtils.isEmpty(taskEntity.getFilePath())
                    && !TextUtils.isEmpty(taskEntity.getFileName())) {
                File temp = new File(taskEntity.getFilePath(), taskEntity.getFileName());
                // The log line is written only when the file existed and was actually deleted; a
                // missing file is skipped quietly.
                if (temp.exists() && temp.delete()) {
                    Log.d("DownloadManager", "delete temp file!");
                }
            }
        }
    }


    /**
     * Builds one DownLoadedBean per course row stored for the current user. downloadNum counts
     * that course's completed tasks, with a null result counting as 0. totalSize is kept as a
     * decimal string, which FinishDownLoadAdapter parses back into a long.
     */
    private List<DownLoadedBean> getDownLoadedData() {
        String userId = UserInforUtils.getUser().getId() + "";
        List<CoursesEntity> dbList = DaoManager.instance().queryAllCourses(userId);
        List<DownLoadedBean> list = new ArrayList<>();
        for (int i = 0; i < dbList.size(); i++) {
            CoursesEntity downloadEntity = dbList.get(i);
            List<TaskEntity> itemList = DaoManager.instance().queryDownLoadedAll(downloadEntity.getCourseId());
            DownLoadedBean entity = new DownLoadedBean();
            entity.setCreatId(downloadEntity.getId());
            entity.setTitle(downloadEntity.getTitleName());
            entity.setTrainerName(downloadEntity.getTranerName());
            entity.setCourseId(downloadEntity.getCourseId());
            entity.setCourseImg(downloadEntity.getImg());
            entity.setCreatTime(downloadEntity.getCreatTime());
            entity.setType(downloadEntity.getType());
            entity.setTotalSize("" + downloadEntity.getTotalSize());
            entity.setDownloadNum(itemList == null ? 0 : itemList.size());
            entity.setTrianerAvater(downloadEntity.getTrainerAvater());
            list.add(entity);
        }
        return list;
    }

    //分享删除
    private void showPopFunction(View parentView) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_share_delete, null);
        // The PopupWindow is built only once and then reused; setting it focusable with a
        // background and outside touch lets a tap outside dismiss it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        initPop(view);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //点击外部popueWindow消失
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // Measuring with unspecified specs gives the popup's natural size. The offsets move it
        // left by its own width and up by its height less spacing_little_larger. For example, a
        // 200×100 px popup with 10 px spacing is shown at x −200 and y −90 relative to the
        // anchor's lower-left corner.
        view.measure(0, 0);
        int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
        int mShowMorePopupWindowHeight = -view.getMeasuredHeight();
        int oyOff = (int) getResources().getDimension(R.dimen.spacing_little_larger);
        popupWindow.showAsDropDown(parentView, mShowMorePopupWindowWidth, mShowMorePopupWindowHeight + oyOff);
    }

    private void initPop(View view) {
        view.findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the popup after they act, and each acts on the row stored
                // in currentionPositon.
                shareFlow(currentionPositon);
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFlow(currentionPositon);
                if (popupWindow != null) popupWindow.dismiss();

            }
        });
    }

    private void deleteFlow(final int position) {
        String url = downLoadingAdapter.getItemData(position).getResourceBean().getUrl();
        // DownloadManager keys its tasks by the decimal hash code of the resource URL, so the same
        // URL gives the same lookup id.
        final String taskId = String.valueOf(url.hashCode());
        final DownloadTask itemTask = DownloadManager.getInstance().getTask(taskId);
        DownloadManager.getInstance().cancelTask(itemTask);
        // new Handler() posts to the looper of the calling UI thread. The database delete and the
        // row removal therefore run 50 ms after cancelTask has returned, and not inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemTask.getTaskEntity() != null) {
                    DaoManager.instance().delete(itemTask.getTaskEntity());
                }
                //删除数据
                downLoadingAdapter.removeItemData(position);
                downLoadingAdapter.notifyDataSetChanged();
            }
        }, 50);
    }

    /**
     * Opens the shared share dialog as a single-part share for the chosen row's resource id, with
     * the invite option turned off.
     */
    private void shareFlow(final int position) {
        ShowShareDialog showShareDialog = new ShowShareDialog();
        showShareDialog.setNotShowInvisit(true);
        showShareDialog.show(getActivity().getSupportFragmentManager(), getActivity(), downLoadingAdapter.getItemData(position).getResourceId(), ShareType.SINGLEPART);
    }

    /**
     * Builds one row per task known to DownloadManager. Each task's stored content is parsed as
     * CommonPartBean JSON to get the resource, title and id, and every row starts with download
     * status 0.
     */
    private List<DownloadingBean> getDbLoadingList() {
        List<DownloadingBean> list = new ArrayList<>();
        List<DownloadTask> downloadList = DownloadManager.getInstance().getDbList();
        Gson gson = new Gson();
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadTask downloadTask = downloadList.get(i);
            //如果是已经调用过删除，不让其在界面显示
            if (downloadTask.getTaskEntity().getTaskStatus() == 8) {
                continue;
            }
            DownloadingBean entity = new DownloadingBean();
            entity.setId(downloadTask.getTaskEntity().getTaskId());
            String partJsonstr = downloadTask.getTaskEntity().getContent();
            final CommonPartBean commonPartBean = gson.fromJson(partJsonstr, CommonPartBean.class);
            //下载的资源
            entity.setResourceBean(commonPartBean.getResource());
            entity.setTitle(commonPartBean.getTitle());
            entity.setDownLoadStatus(0);
            entity.setResourceId(commonPartBean.getId() + "");
            list.add(entity);
        }
        return list;
    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        super.onChange(o, actionCode, requestCode);
    }

}
