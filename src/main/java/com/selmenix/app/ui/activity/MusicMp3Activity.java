/*
 * Runs a full-screen audio player screen on top of the shared PlayService singleton, which holds
 * the play list, the current track, the speed and the play state. onCreate reads the intent ids,
 * injects the presenter and wires the listeners. onResume asks the presenter for course or part
 * data while courseBean is still null. The public setters such as setCourseDetail, setResourceData
 * and setCollected take the loaded beans and apply them to the views and the service. PlayService
 * events keep the title, the play icon, the seek bar and the time labels in step. Two popup lists
 * pick the playback speed and a sleep timer, and QuitTimer ticks update the timer label.
 */
package com.selmenix.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.OnPlayerEventListener;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.bean.ui.SimpDataBean;
import com.selmenix.app.dagger.component.DaggerMp3ActivityComponent;
import com.selmenix.app.dagger.module.Mp3ActivityPresenterModule;
import com.selmenix.app.http_download.down_load.AddLocalDownUtil;
import com.selmenix.app.prsenter.activity.Mp3ActivityPresenter;
import com.selmenix.app.service.EventCallback;
import com.selmenix.app.service.QuitTimer;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.adapter.listen.BottomSimpleAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MusicMp3Activity extends BaseActivity {

	/**
	 * A player owned by this activity; onResume only reads its position while it is playing, and
	 * all real playback goes through PlayService.
	 */
	public MediaPlayer mp = new MediaPlayer();
	/**
	 * Last remaining time in milliseconds reported by QuitTimer, stored only while a minute-based
	 * timer is shown on the label.
	 */
	private Long restQuickTime;
	/**
	 * Intent extra keys read by initIntentData; callers put the course, chapter, resource and part
	 * ids under these as strings.
	 */
	public static final String COURSEID = "courseId";
	public static final String CHAPTERID = "chapterId";
	public static final String RESUORSEID = "resuorseid";
	public static final String PARTID = "partId";
	@InjectView(R.id.magnification_tv)
	TextView magnificaiontTv;
	@InjectView(R.id.seek_bar)
	AppCompatSeekBar seekBar;
	@InjectView(R.id.chapter_title_tv)
	TextView chapterTitleTv;
	@InjectView(R.id.play_pause)
	AppCompatImageView playPause;
	@InjectView(R.id.last_play)
	ImageView lastPlay;
	@InjectView(R.id.next_play)
	ImageView nextPlay;
	@InjectView(R.id.set_up_timer_tv)
	TextView setUpTimer;
	@InjectView(R.id.text_view_duration)
	TextView durationTv;
	@InjectView(R.id.text_view_progress)
	TextView currentTv;
	private Animation myAlphaAnimation;
	/**
	 * When true, setResourceData only updates the collected icon and leaves the play list alone;
	 * requestData and getDefualtCollct set it.
	 */
	private boolean getCollection;
	/**
	 * Mirrors the collected icon, and decides whether the collection button sends 1 or 0 to the
	 * presenter.
	 */
	private boolean isColled = false;
	/**
	 * "-1" marks "no part"; requestData and getDefualtCollct skip the chapter request on this
	 * value.
	 */
	private String partId = "-1";
	private String chapterId;
	private String courseId;
	private String resuorseId;
	private Handler handler = new Handler();
	private CourseBean courseBean;
	/**
	 * True when the intent carried a non-empty part id; a course-only entry leaves it false.
	 */
	private boolean coursePlay = false;
	private BottomSimpleAdapter bottomSimpleAdapter;
	private BottomSimpleAdapter bottomTimeAdapter;
	private String imgDetails;
	/**
	 * Stream url of the first part of the chapter that matches chapterId, filled in by
	 * setCourseDetail.
	 */
	private String currentUrl;
	/**
	 * That same first part serialized to JSON with Gson.
	 */
	private String currentContent;
	@InjectView(R.id.close_iv)
	ImageView closeIv;
	@InjectView(R.id.title_tv)
	TextView titleTv;
	@InjectView(R.id.mp3_audio)
	TextView mp3AudioTv;
	@InjectView(R.id.img_iv)
	ImageView imgIv;
	@InjectView(R.id.share_tv)
	TextView shareTv;
	@InjectView(R.id.detail_tv)
	TextView detailTv;
	@InjectView(R.id.play_list_tv)
	TextView playListTv;
	@InjectView(R.id.collection_tv)
	TextView collectionTv;
	@Inject
	Mp3ActivityPresenter presenter;
	private PopupWindow popupWinSpeed;
	private PopupWindow popupWindowTime;
	/**
	 * True while the "after this track" option or a cancel is active, so QuitTimer ticks do not
	 * overwrite the timer label.
	 */
	private boolean isCurrentTime;

	/**
	 * setContentView must run before initTitle and the listeners, because they touch the layout's
	 * views. PlayService.getPlayService() must already return an instance, since initTitle and
	 * setDefualtSpeed read it at once. No data is requested here; onResume does that.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fragment_slide_up, R.anim.fragment_slide_down);
		setContentView(R.layout.activity_mp3_music);
		initTitle();
		DaggerMp3ActivityComponent.builder()
				.mp3ActivityPresenterModule(new Mp3ActivityPresenterModule(this)).build()
				.inject(this);
		initCircleAnimation();
		initIntentData();
		// The seek bar is looked up by id here, so it is set before its listener is attached.
		seekBar = (AppCompatSeekBar) findViewById(R.id.seek_bar);
		initEvent();
		setDefualtSpeed();
		seekBar.setOnSeekBarChangeListener(new AppCompatSeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seek bar progress is kept in seconds, so it is scaled to milliseconds: progress
				// 90 seeks to 90000.
				PlayService.getPlayService().seekTo(seekBar.getProgress() * 1000);
			}
		});
		setTitleLeftButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setUpTimer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopSpeed(2);
			}
		});

		setCanShowMusiView(false);
		initQuitTime();

		magnificaiontTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopSpeed(1);
			}
		});

	}

	/**
	 * Type 1 opens the speed list and type 2 the timer list; any other value does nothing.
	 */
	private void showPopSpeed(int type) {
		switch (type) {
		case 1:
			speedShow();
			break;
		case 2:
			timeShow();
			break;
		}
	}

	private void timeShow() {
		// The popup is built on first use and reused after that; its dismiss listener undoes the
		// dimming applied just before each show.
		if (popupWindowTime == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.popup_window_recycler_view, null);
			popupWindowTime = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			initPopTime(view);
			popupWindowTime.setAnimationStyle(R.style.pw_animation);
			popupWindowTime.setFocusable(true);
			popupWindowTime.setTouchable(true);
			// Older Android versions only dismiss a PopupWindow on an outside touch when it has a
			// background drawable.
			popupWindowTime.setBackgroundDrawable(new BitmapDrawable());
			popupWindowTime.setOutsideTouchable(true);
			popupWindowTime.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setBackgroundAlpha(1f);
				}
			});
		}
		// Dims the activity window to half alpha; onDismiss sets it back to 1.
		setBackgroundAlpha(0.5f);
		popupWindowTime.showAtLocation(magnificaiontTv, Gravity.BOTTOM, 0, 0);
	}

	private void speedShow() {
		if (popupWinSpeed == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.popup_window_recycler_view,
					null);
			popupWinSpeed = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			initPop(view);
			popupWinSpeed.setAnimationStyle(R.style.pw_animation);
			popupWinSpeed.setFocusable(true);
			popupWinSpeed.setTouchable(true);
			popupWinSpeed.setBackgroundDrawable(new BitmapDrawable());
			popupWinSpeed.setOutsideTouchable(true);
			popupWinSpeed.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setBackgroundAlpha(1f);
				}
			});
		}
		setBackgroundAlpha(0.5f);
		popupWinSpeed.showAtLocation(magnificaiontTv, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Builds the speed list. A pick clears every select flag, marks the chosen row, stores the
	 * speed as text in the service for the label, then applies the numeric rate.
	 */
	private void initPop(View view) {
		bottomSimpleAdapter = new BottomSimpleAdapter();
		bottomTimeAdapter = new BottomSimpleAdapter();
		RecyclerView speedRv = (RecyclerView) view.findViewById(R.id.rv);
		speedRv.setLayoutManager(new LinearLayoutManager(this));
		speedRv.setAdapter(bottomSimpleAdapter);
		bottomSimpleAdapter.setNewData(getSpeedData());
		bottomSimpleAdapter.setIOnItemClickListener(new BottomSimpleAdapter.OItemClickListener() {
			@Override
			public void IOnSelect(int position) {
				// Refills the list when it is empty, so the getItem calls below have rows to read.
				if (bottomSimpleAdapter.getData().size() == 0) {
					bottomSimpleAdapter.setNewData(getSpeedData());
				}
				for (int i = 0; i < bottomSimpleAdapter.getData().size(); i++) {
					(bottomSimpleAdapter.getItem(i)).setSelect(false);
				}
				(bottomSimpleAdapter.getItem(position)).setSelect(true);
				PlayService.getPlayService()
						.setSpeed("" + (bottomSimpleAdapter.getItem(position)).getSpeed());
				// Runs after setSpeed, so the label shows the newly stored value.
				setDefualtSpeed();
				PlayService.getPlayService()
						.setPlaySpeed((bottomSimpleAdapter.getItem(position)).getSpeed());
				if (popupWinSpeed != null) {
					popupWinSpeed.dismiss();
				}
			}
		});
	}

	private void setDefualtSpeed() {
		magnificaiontTv.setText(PlayService.getPlayService().getSpeed());
	}

	/**
	 * Builds the timer list. Each row's time is -1 to cancel, 0 to stop after the current track,
	 * or a number of minutes passed to startTimer.
	 */
	private void initPopTime(View view) {
		bottomSimpleAdapter = new BottomSimpleAdapter();
		bottomTimeAdapter = new BottomSimpleAdapter();
		RecyclerView speedRv = (RecyclerView) view.findViewById(R.id.rv);
		speedRv.setLayoutManager(new LinearLayoutManager(this));
		speedRv.setAdapter(bottomTimeAdapter);
		bottomTimeAdapter.setNewData(getTimeData());
		bottomTimeAdapter.setIOnItemClickListener(new BottomSimpleAdapter.OItemClickListener() {
			@Override
			public void IOnSelect(int position) {
				// Set first, so that only the minute branch below clears it and lets ticks show a
				// countdown.
				isCurrentTime = true;
				if (bottomTimeAdapter.getData().size() == 0) {
					bottomTimeAdapter.setNewData(getTimeData());
				}
				// -1 cancels the timer, 0 stops after the current track, other values are minutes
				int time = (bottomTimeAdapter.getItem(position)).getTime();
				if (time == -1) {
					setUpTimer.setText("定时");
					PlayService.getPlayService().setPlayOverClose(false);
					startTimer(-1);
				}
				// The QuitTimer countdown is started with 0 and the service is told to close when
				// the track ends. The label keeps fixed text because isCurrentTime stays true.
				if (time == 0) {
					int playDuraton = (PlayService.getPlayService()
							.getPlayingMusic().getParts().get(0)).getResource().getDuration() * 1000;
					Long currentPlay = PlayService.getPlayService().getCurrentPosition();
					int i = (int) (playDuraton - currentPlay);
					setUpTimer.setText("此音");
					QuitTimer.getInstance().start(0);
					PlayService.getPlayService().setPlayOverClose(true);
				}
				// Minute values: closing at track end is turned off, and clearing isCurrentTime
				// lets the tick callback show the remaining time.
				if ((time != -1) && (time != 0)) {
					PlayService.getPlayService().setPlayOverClose(false);
					isCurrentTime = false;
					startTimer(time);
				}
				popupWindowTime.dismiss();
			}
		});
	}

	/**
	 * Pairs the two string arrays by index. speed_int must have at least as many entries as
	 * speed_text, and every entry must parse as a float or a NumberFormatException is thrown.
	 */
	private List<SimpDataBean> getSpeedData() {
		List<SimpDataBean> list = new ArrayList<>();
		String[] titleStrs = getResources().getStringArray(R.array.speed_text);
		String[] dataStrs = getResources().getStringArray(R.array.speed_int);
		for (int i = 0; i < titleStrs.length; i++) {
			SimpDataBean simpDataBean = new SimpDataBean();
			simpDataBean.setSelect(false);
			simpDataBean.setSpeed(Float.parseFloat(dataStrs[i]));
			simpDataBean.setTitle(titleStrs[i]);
			list.add(simpDataBean);
		}
		return list;
	}

	/**
	 * Same pairing for the timer arrays; timer_int entries must parse as ints, including -1 and 0.
	 */
	private List<SimpDataBean> getTimeData() {
		List<SimpDataBean> list = new ArrayList<>();
		String[] titleStrs = getResources().getStringArray(R.array.timer_text);
		String[] dataStrs = getResources().getStringArray(R.array.timer_int);
		for (int i = 0; i < titleStrs.length; i++) {
			SimpDataBean simpDataBean = new SimpDataBean();
			simpDataBean.setSelect(false);
			simpDataBean.setTime(Integer.parseInt(dataStrs[i]));
			simpDataBean.setTitle(titleStrs[i]);
			list.add(simpDataBean);
		}
		return list;
	}

	/**
	 * Changes the whole window's alpha through its layout attributes so the popup stands out.
	 */
	private void setBackgroundAlpha(float v) {
		final WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = v;
		getWindow().setAttributes(lp);
	}

	/**
	 * Shows the position as "n/size" with a 1-based index: index 2 in a 5-item list shows 3/5. An
	 * empty list is counted as 1 so the title never reads "/0".
	 */
	private void initTitle() {
		hideTitleBar();
		int size = PlayService.getPlayService().getmMusicList().size();
		if (size == 0) {
			size = 1;
		}
		int pos = getIndex(PlayService.getPlayService().getPlayingMusic());
		titleTv.setText("正在播放" + (pos + 1) + "/" + size);
	}

	/**
	 * Matches on id, not reference; when no id matches, it returns 0, so the title shows the first
	 * position.
	 */
	private int getIndex(ChapterBean item) {
		List<ChapterBean> list = PlayService.getPlayService().getmMusicList();
		int i;
		for (i = 0; i < list.size(); i++) {
			if ((item.getId().equals(list.get(i).getId()))) {
				return i;
			}
		}
		i = 0;
		return i;
	}

	/**
	 * Re-syncs the view from the service on every resume. Progress comes in milliseconds and is
	 * shown in seconds, while the duration value is used unchanged as the seek bar max and in the
	 * same DateUtil format.
	 */
	private void initState() {
		playPause
				.setBackgroundResource(PlayService.getPlayService().isPlaying()
											   ? R.mipmap.suspend_big_adu
											   : R.mipmap.play_big_adu);
		ChapterBean playing = PlayService.getPlayService().getPlayingMusic();
		String title;
		if (playing == null) {
			title = "";
		} else {
			title = playing.getTitle();
		}
		chapterTitleTv.setText(title);
		int progress = PlayService.getPlayService().getCurrentPlayPosition();
		// Example: a position of 125000 sets progress 125.
		seekBar.setProgress(progress / 1000);
		if (playing != null) {
			int durationInt = playing.getParts().get(0).getResource().getDuration();
			String duration = DateUtil.convertMilToMinit(durationInt);
			seekBar.setMax(durationInt);
			durationTv.setText(duration);
			currentTv.setText(DateUtil.convertMilToMinit((progress / 1000)));
		}
	}

	/**
	 * QuitTimer reports remaining milliseconds through the shared handler. A value of exactly 1000
	 * resets the label; other values are shown in seconds, so 125000 is formatted as 125.
	 */
	private void initQuitTime() {
		QuitTimer.getInstance().init(handler, new EventCallback<Long>() {
			@Override
			public void onEvent(Long value) {
				if (!isCurrentTime) {
					if (value == 1000) {
						setUpTimer.setText("定时");
					} else {
						setUpTimer.setText(DateUtil.convertMilToMinit((int) (value / 1000)));
					}
					restQuickTime = value;
				}
			}
		});
	}

	/**
	 * An empty part id becomes "-1" with coursePlay false. When a track is already playing and no
	 * resource id came in, partId switches to that track's first part, so requestData fetches the
	 * state of what is playing.
	 */
	private void initIntentData() {
		courseId = getIntent().getStringExtra(COURSEID);
		chapterId = getIntent().getStringExtra(CHAPTERID);
		resuorseId = getIntent().getStringExtra(RESUORSEID);
		partId = getIntent().getStringExtra(PARTID);
		if (TextUtils.isEmpty(partId)) {
			coursePlay = false;
			partId = "-1";
		} else {
			coursePlay = true;
		}
		if (PlayService.getPlayService().getPlayingMusic() != null) {
			if (TextUtils.isEmpty(resuorseId)) {
				partId = "" + PlayService.getPlayService().getPlayingMusic().getParts().get(0)
						.getId();
			}
		}
	}

	/**
	 * Called after previous or next; it reloads the collected state for the new track.
	 * getCollection is set to true so setResourceData only updates the icon and leaves playback
	 * alone.
	 */
	public void getDefualtCollct() {
		if ((PlayService.getPlayService().getPlayingMusic().getParts() != null) && (PlayService
				.getPlayService().getPlayingMusic().getParts().get(0) != null)) {
			partId = "" + PlayService.getPlayService().getPlayingMusic().getParts().get(0).getId();
			getCollection = true;
			if (!partId.equals("-1")) {
				presenter.getChapterId(partId);
			}
		}
	}

	/**
	 * With a course id it loads the course detail, plus the part when partId is not "-1";
	 * getCollection stays false only when coursePlay is true. Without a course id, the part id
	 * wins over the resource id. Example: a course id with partId "-1" sends only the detail
	 * request.
	 */
	private void requestData() {
		getCollection = false;
		if (!TextUtils.isEmpty(courseId)) {
			presenter.getCourseDetail(courseId);
			if (!coursePlay) {
				getCollection = true;
			}
			if (!partId.equals("-1")) {
				presenter.getChapterId(partId);
			}
		} else {
			if (!partId.equals("-1")) {
				presenter.getChapterId(partId);
			} else if (!TextUtils.isEmpty(resuorseId)) {
				presenter.getChapterId(resuorseId);
			}
		}
	}

	/**
	 * Wires the list, share, detail, collection and close buttons, and registers this screen for
	 * PlayService player events.
	 */
	private void initEvent() {
		playListTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MusicMp3Activity.this, MusicListActivity.class);
				intent.putExtra("courseId", getIntent().getStringExtra(COURSEID));
				intent.putExtra("chapterid", getIntent().getStringExtra(
						CHAPTERID));
				startActivity(intent);
			}
		});
		shareTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowShareDialog showShareDialog = new ShowShareDialog();
				// Shares the course id as a product; setSingleProFlow later replaces this listener
				// with a single-part share.
				showShareDialog
						.show(getSupportFragmentManager(), MusicMp3Activity.this, courseId,
								ShareType.PRODUCT);
			}
		});
		detailTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MusicMp3Activity.this, DetailActivity.class);
				intent.putExtra("img", imgDetails);
				startActivity(intent);
			}
		});
		collectionTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends 1 when the part is already collected and 0 when it is not; setCollection
				// then applies the result.
				if (isColled) {
					String partId = "" + PlayService.getPlayService().getPlayingMusic()
							.getParts().get(0).getId();
					presenter.getCourseCollect(2, partId, 1);
				} else {
					String partId = "" + PlayService.getPlayService().getPlayingMusic()
							.getParts().get(0).getId();
					presenter.getCourseCollect(2, partId, 0);
				}
			}
		});
		PlayService.getPlayService().setOnPlayEventListener(new OnPlayerEventListener() {
			@Override
			public void onChange(ChapterBean music) {
				loadBackgroudRes();
				initTitle();
			}

			@Override
			public void onPlayerStart() {
				String title = PlayService.getPlayService().getPlayingMusic().getTitle();
				chapterTitleTv.setText(title);
				playPause
						.setBackgroundResource(PlayService.getPlayService().isPlaying()
													   ? R.mipmap.suspend_big_adu
													   : R.mipmap.play_big_adu);
			}

			@Override
			public void onPlayerPause() {
				playPause
						.setBackgroundResource(PlayService.getPlayService().isPlaying()
													   ? R.mipmap.suspend_big_adu
													   : R.mipmap.play_big_adu);
			}

			@Override
			public void onPublish(int progress) {
				if (progress == -200) {
					setUpTimer.setText("定时");
					magnificaiontTv.setText("倍率");
				}else if(progress == -300){
					magnificaiontTv.setText("倍率");
				}
				currentTv.setText(DateUtil.convertMilToMinit((progress / 1000)));
				durationTv.setText(DateUtil
										   .convertMilToMinit(PlayService.getPlayService()
																	  .getPlayingMusic().getParts()
																	  .get(0).getResource()
																	  .getDuration()));
				seekBar.setMax(PlayService.getPlayService().getPlayingMusic().getParts().get(0)
									   .getResource().getDuration());
				seekBar.setProgress(progress / 1000);
				// When the second count reaches the duration, for example 300 of 300, the bar
				// returns to 0 for the next track.
				if (progress / 1000 == PlayService.getPlayService().getPlayingMusic().getParts()
						.get(0).getResource().getDuration()) {
					seekBar.setProgress(0);
				}
			}

			@Override
			public void onBufferingUpdate(int percent) {

			}

			@Override
			public void onTimer(long remain) {

			}

			@Override
			public void onMusicListUpdate() {

			}
		});

		closeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Position 0 or -1 greys the previous arrow, and the last index greys the next arrow; any
	 * other position shows both arrows in black.
	 */
	private void loadBackgroudRes() {
		int currentPos = PlayService.getPlayService().getPlayingPosition();
		if ((currentPos == 0) || (currentPos == -1)) {
			lastPlay.setBackgroundResource(R.mipmap.forward_gray_adu);
		} else if (currentPos == PlayService.getPlayService().getmMusicList().size() - 1) {
			nextPlay.setBackgroundResource(R.mipmap.backward_gray_adu);
		} else {
			lastPlay.setBackgroundResource(R.mipmap.forward_black_adu);
			nextPlay.setBackgroundResource(R.mipmap.blackward_black_adu);
		}
	}

	/**
	 * Queues the current track's first part for download together with courseBean, which stays
	 * null until course or resource data has loaded.
	 */
	private void addDownLoadItem() {
		CommonPartBean commonPartBean = PlayService.getPlayService().getPlayingMusic().getParts()
				.get(0);
		AddLocalDownUtil.addItemDownload(courseBean, commonPartBean, this, true);
	}

	/**
	 * Converts minutes to milliseconds: 15 gives 900000 and a toast with 15. For -1 the product is
	 * -60000, and that start is followed by start(0) and the cancel toast.
	 */
	private void startTimer(int minute) {
		int mil = minute * 60 * 1000;
		QuitTimer.getInstance().start(mil);
		if (minute > 0) {
			ToastUtil.show(this, String.format(getString(R.string.timer_set), String.valueOf(minute)));
		} else {
			QuitTimer.getInstance().start(0);
			ToastUtil.show(this, R.string.timer_cancel);
		}
	}

	/**
	 * Scales a millisecond length by the speed on the label; the default label text counts as 1.
	 * Example: 600000 at "1.5" gives 400000, and the toast shows 400000/1000/60 = 6 minutes.
	 */
	private void startMilTimer(int mil) {
		String speed = magnificaiontTv.getText().toString();
		Double speedRate = 1d;
		if (speed.equals("倍率")) {
			speedRate = 1d;
		} else {
			speedRate = Double.parseDouble(speed);
		}
		int i = (int) (mil / speedRate);
		QuitTimer.getInstance().start(i);
		if (i > 0) {
			ToastUtil.show(this, String.format(getString(R.string.timer_set), String.valueOf(i / 1000 / 60)));
		} else {
			ToastUtil.show(this, R.string.timer_cancel);
		}

	}

	/**
	 * The linear interpolator makes the loaded animation run at a constant rate.
	 */
	private void initCircleAnimation() {
		myAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.circle);
		LinearInterpolator lin = new LinearInterpolator();
		myAlphaAnimation.setInterpolator(lin);
	}

	/**
	 * Data is requested only while courseBean is null, so once a load has set it, later resumes
	 * only re-sync the view through initState.
	 */
	@Override
	protected void onResume() {
		if (mp != null) {
			if (mp.isPlaying()) {
				seekBar.setProgress(mp.getCurrentPosition());
			}
		}
		if (courseBean == null) {
			requestData();
		}
		initState();
		super.onResume();
	}

	/**
	 * ButterKnife routes the download, previous, play/pause and next views here by id.
	 */
	@OnClick({R.id.download_tv, R.id.last_play, R.id.play_pause, R.id.next_play})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.download_tv:
			addDownLoadItem();
			break;
		case R.id.last_play:
			lastPlay();
			break;
		case R.id.play_pause:
			playOrPause();
			break;
		case R.id.next_play:
			nextPlay();
			break;
		}
	}

	/**
	 * Resets the speed label first. At position 0 or -1 it only greys the arrow and shows a toast;
	 * otherwise it plays the previous index, refreshes the icon and reloads the collected state.
	 */
	private void lastPlay() {
		setOneSpeed();
		int currentPos = PlayService.getPlayService().getPlayingPosition();
		if ((currentPos == 0) || (currentPos == -1)) {
			lastPlay.setBackgroundResource(R.mipmap.forward_gray_adu);
			CustomToast.showToast(this, "已经是第一首了");
		} else {
			PlayService.getPlayService().play(currentPos - 1);
			playPause
					.setBackgroundResource(PlayService.getPlayService().isPlaying()
												   ? R.mipmap.suspend_big_adu
												   : R.mipmap.play_big_adu);
			getDefualtCollct();
		}
	}

	/**
	 * Stores the default label text in the service as the speed; startMilTimer reads that same
	 * text as rate 1.
	 */
	private void setOneSpeed() {
		magnificaiontTv.setText("倍率");
		PlayService.getPlayService().setSpeed("倍率");
	}

	/**
	 * Mirrors lastPlay for the last index. After play() the icon is set to pause without asking
	 * the service.
	 */
	private void nextPlay() {
		setOneSpeed();
		int currentPos = PlayService.getPlayService().getPlayingPosition();
		if (currentPos == PlayService.getPlayService().getmMusicList().size() - 1) {
			nextPlay.setBackgroundResource(R.mipmap.backward_gray_adu);
			CustomToast.showToast(this, "已经是最后一首了");
		} else {
			PlayService.getPlayService().play(currentPos + 1);
			playPause.setBackgroundResource(R.mipmap.suspend_big_adu);
			getDefualtCollct();
		}
	}

	/**
	 * Toggles playback in the service, then reads isPlaying to choose the icon.
	 */
	private void playOrPause() {
		PlayService.getPlayService().playPause();
		playPause
				.setBackgroundResource(PlayService.getPlayService().isPlaying()
											   ? R.mipmap.suspend_big_adu
											   : R.mipmap.play_big_adu);
	}

	/**
	 * Stores the course, its detail image and cover. Only the chapter whose id equals chapterId
	 * fills the title, duration, url and JSON; a null chapterId matches no chapter.
	 */
	public void setCourseDetail(CourseDetailBean info) {
		courseBean = info.getResult().getCourse();
		imgDetails = info.getResult().getCourse().getDetail();
		Glide.with(this).load(info.getResult().getCourse().getImg()).into(imgIv);
		List<ChapterBean> list = info.getResult().getCourse().getChapters();
		for (int i = 0; i < list.size(); i++) {
			if ((list.get(i) != null) && ((chapterId != null) && (chapterId
					.equals(list.get(i).getId())))) {
				mp3AudioTv.setText(info.getResult().getCourse().getTitle());
				if ((list.get(i).getParts() != null) && (list.get(i).getParts().get(0) != null)) {
					if (list.get(i).getParts().get(0).getResource() != null) {
						String duration = DateUtil.convertMilToMinit(list.get(i).getParts().get(0)
																			 .getResource()
																			 .getDuration());
						durationTv.setText(duration);
						currentUrl = list.get(i).getParts().get(0).getResource().getUrl();
						Gson gson = new Gson();
						currentContent = gson.toJson(list.get(i).getParts().get(0));
					}
				}
			}
		}
	}

	/**
	 * 1 means the collection was removed and the icon turns grey; any other value means it was
	 * added and the icon turns orange.
	 */
	public void setCollection(int isCancle) {
		if (isCancle == 1) {
			CustomToast.showToast(this, "取消收藏");
			setCancleCollect();
			isColled = false;
		} else {
			CustomToast.showToast(this, "已收藏");
			Drawable drawable = this.getResources().getDrawable(R.mipmap.collection_orange_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			collectionTv.setCompoundDrawables(null, drawable, null, null);
			isColled = true;
		}
	}

	private void setCancleCollect() {
		Drawable drawable = this.getResources().getDrawable(R.mipmap.collection_gray_icon);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		collectionTv.setCompoundDrawables(null, drawable, null, null);
	}

	public void removeCollecTion() {

	}

	/**
	 * Sets the icon and isColled from a server flag where 1 means collected; bounds are set
	 * because setCompoundDrawables uses them as given.
	 */
	public void setCollected(int collected) {
		Drawable drawableGray = this.getResources().getDrawable(R.mipmap.collection_gray_icon);
		Drawable drawableOrange = this.getResources().getDrawable(R.mipmap.collection_orange_icon);
		drawableGray
				.setBounds(0, 0, drawableGray.getMinimumWidth(), drawableGray.getMinimumHeight());
		drawableOrange
				.setBounds(0, 0, drawableOrange.getMinimumWidth(), drawableOrange.getMinimumHeight());
		if (collected == 1) {
			collectionTv.setCompoundDrawables(null, drawableOrange, null, null);
			isColled = true;
		} else {
			isColled = false;
			collectionTv.setCompoundDrawables(null, drawableGray, null, null);
		}
	}

	/**
	 * Replaces the service play list by clearing it, then plays the chapter.
	 */
	public void setChapterData(CommonPartBean result) {
		PlayService.getPlayService().getmMusicList().clear();
		PlayService.getPlayService().play(result.getChapter());
	}

	/**
	 * Always updates the collected icon. Only when getCollection is false does it wrap the
	 * resource in a one-part chapter, play it, switch sharing to single-part mode and set
	 * courseBean, which stops onResume from requesting again.
	 */
	public void setResourceData(CommonPartBean result) {
		setCollected(result.getCollected());
		if (!getCollection) {
			Glide.with(this).load(result.getChapter().getCourse().getImg()).into(imgIv);
			imgDetails = result.getChapter().getCourse().getDetail();
			PlayService.getPlayService().getmMusicList().clear();
			List<CommonPartBean> parts = new ArrayList<>();
			CommonPartBean commonPartBean = convertCoursePart(result.getChapter().getCourse(),
															  result.getResource(),
															  result.getId());
			parts.add(commonPartBean);
			result.getChapter().setParts(parts);
			PlayService.getPlayService().play(result.getChapter());
			setSingleProFlow(result.getId());
			courseBean = result.getChapter().getCourse();
			PlayService.getPlayService()
					.setmAvatar(result.getChapter().getCourse().getTrainer().getAvatar());
			playPause.setBackgroundResource(R.mipmap.suspend_big_adu);
		}
	}

	/**
	 * The id is captured as final so the click listener can share it later as a single part.
	 */
	private void setSingleProFlow(final int id) {
		shareTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowShareDialog showShareDialog = new ShowShareDialog();
				showShareDialog
						.show(getSupportFragmentManager(), MusicMp3Activity.this, "" + id,
							  ShareType.SINGLEPART);
			}
		});
	}

	/**
	 * Builds a part from the course's title, image and summary, with the given resource and id, so
	 * a lone resource can be played as one chapter.
	 */
	private CommonPartBean convertCoursePart(CourseBean course, ResourceBean resource, int id) {
		CommonPartBean commonPartBean = new CommonPartBean();
		commonPartBean.setTitle(course.getTitle());
		commonPartBean.setResource(resource);
		commonPartBean.setImg(course.getImg());
		commonPartBean.setId(id);
		commonPartBean.setSummary(course.getSummary());
		return commonPartBean;
	}


}
