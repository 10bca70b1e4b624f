/*
 * Shows one course's finished downloads, read from the download database through DaoManager and
 * rebuilt into DownloadingBean rows for a RecyclerView adapter. Tapping a row opens the video
 * player or plays the audio through PlayService, depending on the course type extra. Each row's
 * popup can share or delete that one item, and a selection mode deletes several items after a
 * confirmation dialog. A delete removes the task record, takes its size off the course record,
 * deletes the local file and stops playback if that row is playing. The activity registers with
 * PlayerObserverService, so player events refresh the play markers on the rows.
 */
package com.selmenix.app.http_download.down_load;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.http_download.async_down.DaoManager;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.PlayVideoActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.dialog.CommomDialog;
import com.google.gson.Gson;
import com.selmero.library.dmanager.download.CoursesEntity;
import com.selmero.library.dmanager.download.TaskEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IObserver so that the player service can call onChange when playback state changes.
 */
public class DownLoadDetailActivity extends BaseActivity implements IObserver {

    @InjectView(R.id.rv)
    RecyclerView recyclerView;

    private BatchDownLoadedAdapter mAdapter;

    @InjectView(R.id.title_tv)
    TextView titleTv;

    @InjectView(R.id.select_delete_iv)
    ImageView deleteIV;

    @InjectView(R.id.delete_ll)
    LinearLayout deleteLl;

    @InjectView(R.id.select_num_tv)
    TextView selectNumTv;

    @InjectView(R.id.cancel_tv)
    TextView cancleTv;

    @InjectView(R.id.show_delete_ll)
    LinearLayout showDeleteLl;

    @InjectView(R.id.down_load_btn)
    Button downLoadBtn;
    /**
     * Intent extra keys this activity reads. The course id arrives as a String and is later parsed
     * to an int, while the course type is an int: 1 means video and 2 means audio.
     */
    public static final String VALUE_COURSE_ID = "courseId";
    public static final String VALUE_COURSE_TITEL = "courseTitle";
    public static final String VALUE_COURSE_TYPE = "courseType";
    /**
     * Avatar value handed to PlayService when an audio row starts playing.
     */
    public static final String VALUE_COURSE_TRANERAVATER = "tranerAvater";

    @InjectView(R.id.bottom_down_ll)
    LinearLayout bottomLl;

    @InjectView(R.id.choose_all_cb)
    CheckBox selectAllCb;

    private PopupWindow popupWindow;
    /**
     * Number of rows currently selected in delete mode, shown by setSelectNumText. It is changed
     * by row toggles, by select-all and by each delete.
     */
    private int originalCount = 0;
    /**
     * Row the open popup acts on. The popup's share and delete listeners read this at click time,
     * not when they are wired.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_detail);
        // After this call, player events reach onChange for this activity.
        PlayerObserverService.getInstance().registerObserver(this);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        initTitle();
        // initRv creates mAdapter, which the click handlers wired afterwards and the popup code
        // all read.
        initRv();
        initPlaying();
        initShowDeletView();
    }

    private void initPlaying() {
        // When audio is already playing on entry, the bottom player view is shown straight away
        // rather than waiting for the next player event.
        if (PlayService.getPlayService().isPlaying()) {
            showMusicView(true);
            initDataUI();
        }
    }

    private void initTitle() {
        String title = getIntent().getStringExtra(VALUE_COURSE_TITEL);
        setTitle(title);
        setTitleRightText("进入课程", getResources().getColor(R.color.black), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCourseDetail();
            }
        });

    }

    /**
     * 跳转到课程详情
     */
    private void jumpCourseDetail() {
        // 1 为视频课程，2 为音频课程
        int type = getIntent().getIntExtra(VALUE_COURSE_TYPE, 2);
        // Any type other than 1 or 2 does nothing. A missing extra falls back to 2, the audio
        // course.
        switch (type) {
            case 1:
                jumpVedioCourse();
                break;

            case 2:
                jumpAudioCourse();
                break;
        }
    }

    private void jumpAudioCourse() {
        Intent it = new Intent(this, ListenDetailActivity.class);
        // Integer.parseInt throws NumberFormatException if the course id extra is missing or not
        // numeric.
        it.putExtra("com.selmenix.app.EXTRA_COURSE_ID", Integer.parseInt(getIntent().getStringExtra
                (VALUE_COURSE_ID)));
        startActivity(it);
    }

    private void jumpVedioCourse() {
        Intent it = new Intent(this, CourseDetailActivity.class);
        it.putExtra("com.selmenix.app.EXTRA_COURSE_ID", Integer.parseInt(getIntent().getStringExtra
                (VALUE_COURSE_ID)));
        startActivity(it);
    }

    private void initShowDeletView() {
        deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete mode is refused when the list has no rows.
                if (mAdapter.getItemCount() == 0) {
                    ToastUtil.show(DownLoadDetailActivity.this, getString(R.string.please_add_first));
                    return;
                }
                showDeleFlow(true);
                setSelectNumText();
                // Entering delete mode shows the selection circles and clears every row's selected
                // flag.
                showSelectFlow(true, false);
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleFlow(false);
                showSelectFlow(false, false);
            }
        });
        downLoadBtn.setText(getString(R.string.delete));
        downLoadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row indexes are collected before any deletion. Batch deletes pass false to
                // deleteFlow, so no adapter rows are removed during the loop and these indexes
                // stay valid.
                final List<Integer> list = new ArrayList<Integer>();
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (mAdapter.getItem(i).isSelected()) {
                        list.add(i);
                    }
                }
                if (list.size() == 0) {
                    ToastUtil.show(DownLoadDetailActivity.this, getString(R.string.please_selected_first));
                } else {
                    new CommomDialog(DownLoadDetailActivity.this, R.style.dialog,
                            getString(R.string.is_delete_data),
                            new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // Only a confirmed dialog deletes anything; this handler
                                    // dismisses the dialog only on that path.
                                    if (confirm) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.size() == 0) {
                                                break;
                                            }
                                            deleteFlow(list.get(i), false);
                                        }
                                        // Because the batch loop left the adapter untouched, the
                                        // list is reloaded from the database so it drops the
                                        // deleted rows all at once.
                                        mAdapter.setNewData(getDbDataList());
                                        mAdapter.notifyDataSetChanged();
                                        showDeleFlow(false);
                                        showSelectFlow(false, false);
                                        setSelectNumText();
                                        titleTv.setText(String.format(getString(R.string.down_loaded_num_course), "" + mAdapter.getItemCount()));
                                        dialog.dismiss();
                                    }
                                }
                            }).setTitle(getString(R.string.dialog_remind_title)).show();
                }
            }
        });

        selectAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showAllSelect(isChecked);
            }
        });

    }

    /**
     * 全选
     */
    private void showAllSelect(boolean isChecked) {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            mAdapter.getItem(i).setSelected(isChecked);
        }
        mAdapter.notifyDataSetChanged();
        // Select-all sets the counter to the full row count, and clearing it sets the counter to
        // zero, instead of adding to the previous value.
        originalCount = isChecked ? mAdapter.getItemCount() : 0;
        setSelectNumText();
    }


    private void showBottomLl(boolean isShow) {
        bottomLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setSelectNumText() {
        selectNumTv.setText(originalCount + "集");
    }

    /**
     * 更新UI两种模式
     *
     * @param isShow   是否显示选择圆圈
     * @param isSelect 是否被选中
     */
    private void showSelectFlow(boolean isShow, boolean isSelect) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getItem(i).setShowSelect(isShow);
            mAdapter.getItem(i).setSelected(isSelect);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 是否显示删除界面
     */
    private void showDeleFlow(boolean isShow) {
        // The two bars swap: true hides the normal header bar and shows the delete header and the
        // bottom delete bar, and false restores the normal header.
        showDeleteLl.setVisibility(isShow ? View.GONE : View.VISIBLE);
        deleteLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
        showBottomLl(isShow);
    }


    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BatchDownLoadedAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(getDbDataList());

        titleTv.setText(String.format(getString(R.string.down_loaded_num_course), "" + mAdapter.getData().size()));

        mAdapter.setOnAdapterListen(new BatchDownLoadedAdapter.IoAdapterListen() {
            @Override
            public void onItemClick(int position, boolean isPlay) {
                int type = getIntent().getIntExtra(VALUE_COURSE_TYPE, 2);
                switch (type) {
                    case 1:
                        // Video rows open the player activity with the resource URL. After
                        // getDbDataList, that URL is the local file path.
                        jumpVedio(mAdapter.getData().get(position));
                        break;

                    case 2:
                        playAudio(mAdapter.getData().get(position));
                        // Audio rows also toggle their own play marker right away, without waiting
                        // for the player's event.
                        reFreshUI(position, isPlay);
                        break;
                }
            }

            @Override
            public void onFuctionSelect(int position, View view) {
                showPopFunction(position, view);
            }

            @Override
            public void onAddOrCanSelect(int count, int position) {
                //计数器加1或减1
                originalCount = originalCount + count;
                // The counter is capped at the row count. For example, with 3 rows all selected, a
                // further +1 gives 4, which is clamped back to 3.
                originalCount = originalCount > mAdapter.getItemCount() ? mAdapter.getItemCount() : originalCount;
                setSelectNumText();
            }
        });
    }

    /**
     * 刷新UI
     */
    private void reFreshUI(int position, boolean isPlay) {
        //重置播放状态
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // Only one row can show as playing. The tapped row gets the inverse of its previous
            // state; for example, tapping a playing row (isPlay true) marks it stopped.
            mAdapter.getData().get(i).setPlay(false);
        }
        mAdapter.getData().get(position).setPlay(!isPlay);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 视频播放
     */
    private void jumpVedio(DownloadingBean downloadingBean) {
        Intent it = new Intent(this, PlayVideoActivity.class);
        it.putExtra("url", downloadingBean.getResourceBean().getUrl());
        it.putExtra("title", downloadingBean.getTitle());
        startActivity(it);
    }

    /**
     * 音频
     */
    private void playAudio(DownloadingBean downloadingBean) {
        // Title and avatar come from the intent, so every audio row of this course plays under the
        // course's title and avatar.
        PlayService.getPlayService().setResourceId(downloadingBean.getResourceId());
        PlayService.getPlayService().setTitle(getIntent().getStringExtra(VALUE_COURSE_TITEL));
        PlayService.getPlayService().setmAvatar(getIntent().getStringExtra(VALUE_COURSE_TRANERAVATER));
        ChapterBean item = convertChapter(downloadingBean);
        playMp3audio(item);
    }

    private void playMp3audio(ChapterBean item) {
        // The service's music list is cleared first, so only this one chapter is queued.
        PlayService.getPlayService().getmMusicList().clear();
        if (PlayService.getPlayService().getPlayingMusic() == null) {
            PlayService.getPlayService().play(item);
        } else {
            String currentPlayId = PlayService.getPlayService().getPlayingMusic().getId();
            // Tapping the item that is already current toggles pause and resume. A different id,
            // or no current music at all, starts the new item.
            if (!currentPlayId.equals(item.getId())) {
                PlayService.getPlayService().play(item);
            } else {
                PlayService.getPlayService().playPause();
            }
        }

    }

    private ChapterBean convertChapter(DownloadingBean downloadingBean) {
        ChapterBean item = new ChapterBean();
        List<CommonPartBean> parts = new ArrayList<CommonPartBean>();
        CommonPartBean partBean = new CommonPartBean();
        // Builds a one-part chapter whose resource copies duration, size and URL. The URL is the
        // local file path set in getDbDataList, and the chapter id is the task id.
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setDuration(downloadingBean.getResourceBean().getDuration());
        resourceBean.setSize(downloadingBean.getResourceBean().getSize());
        resourceBean.setUrl(downloadingBean.getResourceBean().getUrl());
        partBean.setResource(resourceBean);
        parts.add(partBean);

        item.setTitle(downloadingBean.getTitle());
        item.setId(downloadingBean.getId());
        item.setParts(parts);
        return item;
    }


    /**
     * 从数据库获取该课程所有下载完成的文件列表
     */
    private List<DownloadingBean> getDbDataList() {
        String courseId = getIntent().getStringExtra(VALUE_COURSE_ID);
        List<DownloadingBean> list = new ArrayList<DownloadingBean>();
        List<TaskEntity> dbList = DaoManager.instance().queryDownLoadedAll(courseId);
        Gson gson = new Gson();
        for (int i = 0; i < dbList.size(); i++) {
            TaskEntity taskEntity = dbList.get(i);
            DownloadingBean entity = new DownloadingBean();
            entity.setId(taskEntity.getTaskId());

            //文件数据还原
            String partJsonstr = taskEntity.getContent();
            // Each task's content holds a JSON-encoded CommonPartBean.
            CommonPartBean commonPartBean = gson.fromJson(partJsonstr, CommonPartBean.class);
            // The remote URL is kept in resourceUrl before the resource URL is replaced;
            // deleteFlow later derives the task id from this remote URL.
            entity.setResourceUrl(commonPartBean.getResource().getUrl());
            // The local path is joined by plain string concatenation, with no separator added
            // between filePath and fileName.
            commonPartBean.getResource().setUrl(taskEntity.getFilePath() + taskEntity.getFileName());
            entity.setResourceBean(commonPartBean.getResource());

            entity.setTitle(commonPartBean.getTitle());
            // Appending "" turns the part's id into the String resource id that playback and
            // sharing use.
            entity.setResourceId(commonPartBean.getId() + "");
            list.add(entity);
        }
        return list;
    }

    private void showPopFunction(int position, View parentView) {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_share_delete, null);
        if (popupWindow == null) {
            // -2 即 WRAP_CONTENT
            popupWindow = new PopupWindow(view, -2, -2, true);
        }
        currentPosition = position;
        initPop(view);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Setting a background drawable, together with outside touchable, lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });


        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // 获取需要在其上方显示的控件的高度
        view.measure(0, 0);
        int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
        int mShowMorePopupWindowHeight = -view.getMeasuredHeight();

        //然后调用PopupWindow自带的api来显示，因为PopupWindow的showAtLocation会根据gravity来显示
        //这里用showAsDropDown就行了，是以锚view左下角为基准点来显示的
        int oyOff = (int) getResources().getDimension(R.dimen.spacing_little_larger);
        // The negative offsets move the popup left by its own width and up by its own height from
        // the anchor's bottom-left corner, and oyOff then pushes it back down by a fixed spacing.
        popupWindow.showAsDropDown(parentView, mShowMorePopupWindowWidth, mShowMorePopupWindowHeight + oyOff);
    }

    private void initPop(View view) {
        view.findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFlow(currentPosition);
                dismissPop();
            }
        });
        view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFlow(currentPosition, true);
                dismissPop();
            }
        });
    }

    private void dismissPop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void deleteFlow(int position, boolean isSingleDelete) {
        String url = mAdapter.getItem(position).getResourceUrl();
        // The lookup expects the task id to be the decimal string of the remote URL's hashCode. If
        // no task matches, the method changes nothing, not even the counter.
        final String taskId = String.valueOf(url.hashCode());
        TaskEntity taskEntity = DaoManager.instance().queryWidthId(taskId);
        if (taskEntity != null) {
            //减一
            originalCount--;

            //删除数据库
            DaoManager.instance().delete(taskEntity);
            //课程的大小减去这一节
            CoursesEntity course = DaoManager.instance().queryWidthCourseId(taskEntity.getParentId(), "" + UserInforUtils.getUser().getId());
            // The course total is reduced by this item's size. The update writes the reduced total
            // back to the course record.
            course.setTotalSize(course.getTotalSize() - mAdapter.getItem(position).getResourceBean().getSize());
            DaoManager.instance().updateCourse(course);
            //删除文件 如果文件存在的话
            if (!TextUtils.isEmpty(taskEntity.getFilePath()) && !TextUtils.isEmpty(taskEntity.getFileName())) {
                File temp = new File(taskEntity.getFilePath(), taskEntity.getFileName());
                if (temp.exists()) {
                    if (temp.delete()) {
                        Log.d("DownloadManager", "delete temp file!");
                    }
                }

            }
            // Playback is stopped only when this row is marked as playing and its id matches the
            // service's current music.
            if (mAdapter.getItem(position).isPlay()) {
                puaseOrDeletePlay(mAdapter.getItem(position).getId());
            }
            // Only a single delete removes the adapter row here. The batch path reloads the whole
            // list afterwards instead.
            if (isSingleDelete) {
                mAdapter.getData().remove(position);
                mAdapter.notifyItemRemoved(position);
            }
            titleTv.setText(String.format(getString(R.string.down_loaded_num_course), "" + mAdapter.getItemCount()));
        }
    }

    private void puaseOrDeletePlay(String id) {
        String playId = PlayService.getPlayService().getPlayingMusic().getId();
        if (id.equals(playId)) {
            // playPause is reached only while this item is the current one, and it pauses it. The
            // queue is then cleared and the bottom player view is hidden.
            PlayService.getPlayService().playPause();
            PlayService.getPlayService().getmMusicList().clear();
            showMusicView(false);
        }
    }


    private void shareFlow(int position) {
        ShowShareDialog showShareDialog = new ShowShareDialog();
        // setNotShowInvisit(true) is set before showing; the dialog shares the row's resource id
        // as a single part.
        showShareDialog.setNotShowInvisit(true);
        showShareDialog.show(getSupportFragmentManager(), this, mAdapter.getItem(position).getResourceId() + "", ShareType.SINGLEPART);
    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        // Any observer event shows the bottom player view, whatever its request code is.
        showMusicView(true);
        super.onChange(o, actionCode, requestCode);
        switch (requestCode) {
            // 播放状态变化
            case ConstObserver.OBSERVER_MUSIC_PLAY:
                // Only play-state events resync the row markers.
                reFreshAdapter();
                break;
        }
    }

    private void reFreshAdapter() {
        String playId = PlayService.getPlayService().getPlayingMusic().getId();

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            mAdapter.getItem(i).setPlay(false);
            // A row is marked as playing only if its id matches the service's current music and
            // the service is playing at that moment; every other row is cleared.
            if (mAdapter.getItem(i) != null && mAdapter.getItem(i).getId().equals(playId)) {
                if (PlayService.getPlayService().isPlaying()) {
                    mAdapter.getItem(i).setPlay(true);
                } else {
                    mAdapter.getItem(i).setPlay(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
