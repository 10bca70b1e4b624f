/*
 * Shows the playable chapters of a course in a list and starts or pauses their audio through the
 * shared PlayService. setupViews injects the presenter, registers for player events, reads the
 * chapter id and asks the presenter for the course named by the COURSEID extra. setData receives
 * the course detail, marks the chapter that is currently playing, drops chapters with no
 * first-part resource and hands the rest to the adapter. A tap copies the chapter and plays or
 * toggles it. Play events arrive in onChange and re-mark the rows.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.dagger.component.DaggerMusicListActivityComponent;
import com.selmenix.app.dagger.module.MusicListActivityModule;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.prsenter.MusicListActivityPresenter;
import com.selmenix.app.ui.adapter.MusicListAdapter;
import com.selmenix.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements IObserver so that PlayerObserverService can deliver play events to onChange once this
 * activity registers.
 */
public class MusicListActivity extends BaseActivity implements IObserver {

    @InjectView(R.id.rv)
    RecyclerView rv;
    private MusicListAdapter mAdapter;
    @Inject
    MusicListActivityPresenter mPresenter;
    /**
     * These are intent extra keys. COURSEID selects what the presenter loads, and CHAPTERID is
     * passed on to the adapter.
     */
    public static final String COURSEID = "courseId";
    public static final String CHAPTERID = "chapterid";
    private String chapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
    }

    @Override
    protected void setupViews() {
        // Injection must happen before requestData, because requestData uses mPresenter.
        DaggerMusicListActivityComponent.builder().musicListActivityModule(new MusicListActivityModule(this)).build().inject(this);
        PlayerObserverService.getInstance().registerObserver(this);
        setTitle(getString(R.string.play_list));
        chapterId = getIntent().getStringExtra(CHAPTERID);
        showMusicView(false);
        initView();
        requestData();
    }

    private void requestData() {
        mPresenter.getData(getIntent().getStringExtra(COURSEID));
    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MusicListAdapter();
        mAdapter.setChapterId(chapterId);
        // The listener ignores isPlay. Whether to start or pause is decided in playMp3audio by
        // comparing chapter ids.
        mAdapter.setOnItemListen(new MusicListAdapter.ItemListen() {
            @Override
            public void itemPlayListen(int position, boolean isPlay) {
                //如果被播放，则直接暂停，否则进行播放操作。与播放声音相关的统统丢到Service中
                playAudio(mAdapter.getData().get(position));
            }
        });
        rv.setAdapter(mAdapter);
    }

    /**
     * Clears every play flag and then sets the chosen row to the opposite of isPlay. For example,
     * position 2 with isPlay true leaves all rows false.
     */
    private void reFreshUI(int position, boolean isPlay) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setPlay(false);
        }
        mAdapter.getData().get(position).setPlay(!isPlay);
        mAdapter.notifyDataSetChanged();
    }

    private void playAudio(ChapterBean chapterBean) {
        ChapterBean item = convertChapter(chapterBean);
        playMp3audio(item);
    }

    /**
     * 播放MP3的操作
     *
     * @param item
     */
    private void playMp3audio(ChapterBean item) {
        // With no current track the item is started. The same id toggles playPause, and a
        // different id switches tracks through playCompare.
        if (PlayService.getPlayService().getPlayingMusic() == null) {
            PlayService.getPlayService().playCompare(item);
        } else {
            String currentPlayId = PlayService.getPlayService().getPlayingMusic().getId();
            if (!currentPlayId.equals(item.getId())) {
                PlayService.getPlayService().playCompare(item);
            } else
                PlayService.getPlayService().playPause();

        }
    }

    /**
     * Builds a new chapter with only title, id and one part. That part's resource copies the
     * duration, size and url from the source's first part. The source must have a first part with
     * a resource, which removePayItem ensures for listed rows.
     */
    private ChapterBean convertChapter(ChapterBean chapterBean) {
        ChapterBean item = new ChapterBean();
        CommonPartBean partBean;
        List<CommonPartBean> parts = new ArrayList<>();
        partBean = new CommonPartBean();
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setDuration(chapterBean.getParts().get(0).getResource().getDuration());
        resourceBean.setSize(chapterBean.getParts().get(0).getResource().getSize());
        resourceBean.setUrl(chapterBean.getParts().get(0).getResource().getUrl());
        partBean.setResource(resourceBean);
        parts.add(partBean);
        item.setTitle(chapterBean.getTitle());
        item.setId(chapterBean.getId());
        item.setParts(parts);
        return item;
    }

    public void setData(CourseDetailBean info) {
        mAdapter.setAvatar(info.getResult().getCourse().getImg());
        // Play flags are set on the full list first, and the list is filtered afterwards.
        List<ChapterBean> list = convertData(info.getResult().getCourse().getChapters());
        mAdapter.setNewData(removePayItem(list));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps only chapters whose first part has a resource. Chapters with null parts, empty parts
     * or a null resource are skipped.
     */
    private List<ChapterBean> removePayItem(List<ChapterBean> list) {
        List<ChapterBean> freeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChapterBean item = list.get(i);
            if (item.getParts() == null || item.getParts().size() == 0) {
                continue;
            }
            if (item.getParts().get(0).getResource() == null)
                continue;
            freeList.add(item);
        }
        return freeList;
    }

    /**
     * Mutates the given chapters in place and returns the same list.
     */
    private List<ChapterBean> convertData(List<ChapterBean> chapters) {
        // nothing may be playing yet
        String playId = PlayService.getPlayService().getPlayingMusic() == null
                ? null : PlayService.getPlayService().getPlayingMusic().getId();
        for (int i = 0; i < chapters.size(); i++) {
            chapters.get(i).setPlay(false);
            // When playId is null, equals is false, so every flag stays false.
            if (chapters.get(i).getId().equals(playId)) {
                // Only a track that is actually playing is marked, and its progress is taken from
                // getPercent. A paused current track stays unmarked.
                if (PlayService.getPlayService().isPlaying()){
                    chapters.get(i).setPlay(true);
                    chapters.get(i).setProgress(PlayService.getPlayService().getPercent());
                }else
                    chapters.get(i).setPlay(false);
            }
        }
        return chapters;
    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        super.onChange(o, actionCode, requestCode);
        switch (requestCode) {
            // playback progress update
            case ConstObserver.OBSERVER_MUSIC_PLAY:
                reFreshAdapter();
                break;
        }
    }

    private void reFreshAdapter() {
        // Reads the current track's id directly, so this relies on the service holding a track
        // whenever it sends this event.
        String playId = PlayService.getPlayService().getPlayingMusic().getId();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getItem(i).setPlay(false);
            if (mAdapter.getItem(i).getId().equals(playId)) {
                if (PlayService.getPlayService().isPlaying()){
                    mAdapter.getItem(i).setPlay(true);
                    mAdapter.getItem(i).setProgress(PlayService.getPlayService().getPercent());
                }else
                    mAdapter.getItem(i).setPlay(false);
            } 
        }
        // Rebinds every row so that flags and progress cleared on other rows are redrawn too.
        mAdapter.notifyDataSetChanged();
    }
}
