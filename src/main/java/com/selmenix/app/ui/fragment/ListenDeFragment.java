/*
 * Shows a course's chapter list in a RecyclerView and drives audio playback of those chapters
 * through the shared PlayService singleton. onCreate reads the course id argument and registers
 * with PlayerObserverService, setupViews injects the presenter and asks it for data, and setData
 * then fills the adapter. A chapter tap rebuilds the service's play list when the course changes,
 * sets service metadata, then starts, resumes or pauses playback. Music-play notifications come
 * back through onChange to re-mark which row is playing, and a per-row popup offers share and a
 * download-utility action.
 */
package com.selmenix.app.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.InjectView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.dagger.component.Listen.DaggerListenDetailsContentsFragmentCompoent;
import com.selmenix.app.dagger.module.listen.ListenDetailsContentsFragmentModule;
import com.selmenix.app.http_download.down_load.AddLocalDownUtil;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.prsenter.ListenDetailsContentPresenter;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.VedioCourseDeActivity;
import com.selmenix.app.ui.adapter.listen.ListenDetailAdapter;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ListenDeFragment extends BaseFragment implements IObserver {

    @InjectView(R.id.rv_course_content)
    RecyclerView mRecyclerView;

    @Inject
    ListenDetailsContentPresenter mPresenter;

    private ListenDetailAdapter mAdapter;
    private boolean isOpen = false;
    /**
     * Set only by setData; govideo, IOnPay, initServiceData and deleteFlow all dereference it, so
     * those handlers assume setData has already run.
     */
    private CourseDetailBean courseDetailData;
    private String mId;
    private PopupWindow popupWindow;

    /**
     * One list kept for the fragment's life, cleared and refilled on each setData, then handed to
     * the adapter as its data.
     */
    private ArrayList<MultiItemEntity> mShowItems = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegisterObserver in onDestroy so the singleton service stops notifying
        // this fragment once it is destroyed.
        PlayerObserverService.getInstance().registerObserver(this);
        // The arguments must carry an "id" string, which setupViews later passes to the presenter.
        mId = getArguments().getString("id");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerObserverService.getInstance().unRegisterObserver(this);
    }

    /**
     * Three cases: nothing loaded starts the tapped chapter, a different chapter id loaded
     * switches to the tapped one, and the same id goes to sameIdMp3. For example, with "7"
     * playing, tapping "9" starts 9, while tapping "7" pauses or resumes it.
     */
    private void playMp3(final ChapterBean item) {
        if (PlayService.getPlayService().getPlayingMusic() == null) {
            PlayService.getPlayService().playCompare(item);
        } else {
            String currentPlayId = PlayService.getPlayService().getPlayingMusic().getId();
            if (!currentPlayId.equals(item.getId())) {
                PlayService.getPlayService().playCompare(item);
            } else {
                sameIdMp3(item);
            }
        }
    }

    /**
     * For the chapter already loaded, a paused player is resumed through playCompare, otherwise
     * playPause is called, so repeated taps toggle.
     */
    private void sameIdMp3(final ChapterBean item) {
        if (PlayService.getPlayService().isPausing()) {
            playMp3Compare(item);
        } else {
            PlayService.getPlayService().playPause();
        }
    }

    /**
     * A course priced exactly 0.0 is marked purchased (1) before anything else, which lets govideo
     * open the video page for free courses.
     */
    public void setData(CourseDetailBean data) {
        if (data.getResult().getCourse().getPrice()==0.0){
            data.getResult().setPurchased(1);
        }

        this.courseDetailData = data;

        List<ChapterBean> chapters = data.getResult().getCourse().getChapters();
        mShowItems.clear();
        for (int i = 0; i < chapters.size(); i++) {
            // Each chapter receives one empty ChapterDesBean sub-item before it is added to the
            // shown list.
            chapters.get(i).addSubItem(new CourseBean.ChapterDesBean());
            ChapterBean item = chapters.get(i);
            item.setCourseId(data.getResult().getCourse().getId());
            // Try-look holds only when the chapter's free field is not "0" and the course price is
            // nonzero; free "1" on a 9.9 course gives true, on a 0.0 course false.
            item.setTryLook(isTryLook(item.getFree()) && data.getResult().getCourse().getPrice() != 0.0);
            mShowItems.add(item);
        }
        mAdapter.setNewData(mShowItems);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_course_content);

        // The component's module takes this fragment and fills mPresenter; injection must precede
        // mPresenter.getData or the call would hit a null field.
        DaggerListenDetailsContentsFragmentCompoent
                .builder()
                .listenDetailsContentsFragmentModule(new ListenDetailsContentsFragmentModule(this))
                .build()
                .inject(this);

        mPresenter.getData(mId);
    }

    /**
     * Receives the chapter's free field; any value other than "0" returns true, and a null value
     * throws on equals.
     */
    private boolean isTryLook(String price) {
        return !price.equals("0");
    }

    @Override
    protected void initView() {
        super.initView();
        hideTitleBar(mRecyclerView);
        setNotShowBottomLl(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ListenDetailAdapter();
        mAdapter.setOnMyListener(new ListenDetailAdapter.MyListener() {
            @Override
            public void govideo() {
                // The video page opens only when purchased is 1, including free courses forced to
                // 1 in setData, and it gets the course id and image as extras.
                if (courseDetailData.getResult().getPurchased() == 1) {
                    Intent intent = new Intent(getActivity(), VedioCourseDeActivity.class);
                    intent.putExtra("totalCourseid", courseDetailData.getResult().getCourse().getId());
                    intent.putExtra("url", courseDetailData.getResult().getCourse().getImg());
                    getActivity().startActivity(intent);
                } else {
                    ToastUtil.show(getActivity(), R.string.course_tip);
                }
            }

            @Override
            public void showMorePop(int position, View view) {
                // Stored so the popup's share and download handlers, which run later on a click,
                // know which row they act on.
                currentPosition = position;
                showPopFunction(view);
            }

            // A free field of "0" or null parts each stop with a toast; otherwise every row's play
            // flag is cleared and the tapped row gets the inverse of isPlay, so at most one row
            // shows as playing.
            @Override
            public void IOnPay(int id, int position, ChapterBean item, boolean isPlay) {
                if (item.getFree().equals("0")) {
                    CustomToast.showToast(getActivity(), "请先购买课程!");
                } else {
                    if (item.getParts() == null) {
                        CustomToast.showToast(getActivity(), "资源不存在!");
                    } else {
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            ((ChapterBean) mAdapter.getItem(i)).setPlay(false);
                        }
                        ((ChapterBean) mAdapter.getItem(position)).setPlay(!isPlay);
                        mAdapter.notifyDataSetChanged();
                        // initMusicList compares the service's stored course id with id before
                        // initServiceData overwrites it, so this order matters.
                        initMusicList(id);
                        initServiceData(id, position);
                        PlayService.getPlayService().setCourseId(id + "");
                        playMp3(item);
                        // Replaces the chapter title set in initServiceData with the course title.
                        PlayService.getPlayService().setTitle(courseDetailData.getResult().getCourse().getTitle());
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    private void playMp3Compare(ChapterBean item) {
        PlayService.getPlayService().playCompare(item);
    }

    private void initServiceData(int id, int position) {
        PlayService.getPlayService().setCourseId(id + "");
        PlayService.getPlayService().setTitle(((ChapterBean) mAdapter.getItem(position)).getTitle());
        PlayService.getPlayService().setmAvatar(courseDetailData.getResult().getCourse().getTrainer().getAvatar());
    }

    private void initMusicList(int id) {
        String playingCourseId = PlayService.getPlayService().getCourseId();
        // The queue is rebuilt only when no course id is stored or it differs, so taps within the
        // same course keep the current queue. Only chapters whose free field is "1" are queued;
        // flags "1","0","1" queue rows 0 and 2.
        if (TextUtils.isEmpty(playingCourseId) || !playingCourseId.equals(String.valueOf(id))) {
            PlayService.getPlayService().getmMusicList().clear();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (((ChapterBean) mAdapter.getItem(i)).getFree().equals("1")) {
                    PlayService.getPlayService().getmMusicList().add((ChapterBean) mAdapter.getItem(i));
                }
            }
        }
    }

    private int currentPosition = 0;

    private void showPopFunction(View parentView) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_share_down, null);
        // The PopupWindow is created on first use and kept in the field for later calls.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        initPop(view);

        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });


        int[] location = new int[2];
        // 获取锚点视图在屏幕上的位置
        parentView.getLocationOnScreen(location);
        // 这个是获取自身的大小信息
        view.measure(0, 0);

        // showAsDropDown places the popup's top-left at the anchor's bottom-left, so these offsets
        // move it left by its own width and up by its own height, plus a small spacing down. Width
        // 200, height 120 and spacing 8 give offsets (-200, -112).
        int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
        int mShowMorePopupWindowHeight = -view.getMeasuredHeight();
        int oyOff = (int) getResources().getDimension(R.dimen.spacing_little_larger);


        popupWindow.showAsDropDown(parentView, mShowMorePopupWindowWidth, mShowMorePopupWindowHeight + oyOff);
    }

    private void initPop(View view) {

        view.findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads currentPosition at click time, so it acts on the row whose more-button
                // opened the popup.
                shareFlow(currentPosition);
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFlow(currentPosition);

                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });

    }

    /**
     * Dismisses the popup, then passes the course, the row's first part and true to
     * AddLocalDownUtil.addItemDownload; the row must have a non-empty parts list.
     */
    private void deleteFlow(int position) {
        popupWindow.dismiss();
        AddLocalDownUtil.addItemDownload(courseDetailData.getResult().getCourse(), ((ChapterBean) mAdapter.getItem(position)).getParts().get(0), getActivity(), true);
    }

    private void shareFlow(int position) {
        ChapterBean itemData = (ChapterBean) mAdapter.getItem(position);
        String resourceId;
        // With no parts the resource id stays empty and a toast is shown instead of the share
        // dialog; otherwise the first part's id is shared as a single part.
        if (itemData.getParts() == null || itemData.getParts().size() == 0) {
            resourceId = "";
        } else {
            resourceId = itemData.getParts().get(0).getId()+"";
        }
        if (TextUtils.isEmpty(resourceId)) {
            ToastUtil.show(getActivity(), "课程ID为空");
        } else {
            ShowShareDialog showShareDialog = new ShowShareDialog();
            showShareDialog.show(getActivity().getSupportFragmentManager(), getActivity(), resourceId, ShareType.SINGLEPART);
        }
    }

    /**
     * Sets the right-icon flag on every row, then redraws the whole list.
     */
    public void setShowRightIcon() {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ((ChapterBean) mAdapter.getItem(i)).setRightIcon(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        // Only OBSERVER_MUSIC_PLAY triggers a refresh; other request codes are ignored.
        switch (requestCode) {
            case ConstObserver.OBSERVER_MUSIC_PLAY:
                reFreshAdapter();
                break;
        }
    }

    /**
     * Clears every row's play flag, then marks the row whose id matches the service's playing
     * chapter only while the service is playing, so a paused chapter leaves no row marked. A
     * chapter must be loaded in the service, since its id is read first.
     */
    private void reFreshAdapter() {
        String playId = PlayService.getPlayService().getPlayingMusic().getId();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ((ChapterBean) mAdapter.getItem(i)).setPlay(false);
            if (mAdapter.getItem(i) != null && ((ChapterBean) mAdapter.getItem(i)).getId().equals(playId)) {
                if (PlayService.getPlayService().isPlaying()) {
                    ((ChapterBean) mAdapter.getItem(i)).setPlay(true);
                } else {
                    ((ChapterBean) mAdapter.getItem(i)).setPlay(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
