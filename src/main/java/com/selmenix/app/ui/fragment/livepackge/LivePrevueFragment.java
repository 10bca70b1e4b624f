/*
 * Shows a live-stream preview screen: a header image, title, place and start time, a remind
 * button, a teaser video player or a countdown, and a pager with a detail tab and an optional chat
 * tab. initView builds the two child fragments and wires up the pager, tab bar, player and
 * keyboard handling. setData then fills the views from a LiveDetailBean and passes the same bean
 * on to both child fragments. The host activity is cast to LivePlayerActivity for reminders,
 * password and payment dialogs. A send bar shown above the keyboard shares its draft text with the
 * chat fragment, which sends the message.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selmenix.app.R;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.bean.net.LiveDetailBean;
import com.selmenix.app.bean.net.LiveItem;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.adapter.LiveAdapter;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.CustomTablayout;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.InputMethodUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.StatusBarUtil;
import com.selmenix.app.widget.countdownview.CountdownView;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class LivePrevueFragment extends BaseFragment {

    @InjectView(R.id.live_detail_image)
    ImageView liveDetailImage;

    @InjectView(R.id.tab_layout)
    CustomTablayout tabLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.layout_send_message)
    View sendMessageView;
    @InjectView(R.id.send_edit)
    EditText sendEdit;

    @InjectView(R.id.countdownView)
    CountdownView countdownView;
    @InjectView(R.id.live_title)
    TextView liveTitle;
    @InjectView(R.id.live_location)
    TextView liveLocation;
    @InjectView(R.id.live_time)
    TextView liveTime;
    @InjectView(R.id.btn_remind)
    TextView btnRemind;
    @InjectView(R.id.send_msg)
    TextView sendMsg;

    @InjectView(R.id.videoPlayer)
    ListGSYVideoPlayer videoPlayer;

    /**
     * Backing list handed to the pager adapter; refreshFragment clears and refills this same
     * instance rather than building a new adapter.
     */
    private List<LiveItem> mShowItems = new ArrayList<>();

    private LiveAdapter mLivePrevueAdapter;
    private String mLiveId;
    private LivePrevueChatFragment livePrevueChatFragment;
    private LivePrevueDetailFragment livePrevueDetailFragment;

    /**
     * Kept in step with mShowItems by hand: the title at each index must match the page at the
     * same index.
     */
    private List<String> tabTitles = new ArrayList<>();

    public static LivePrevueFragment getInstance() {
        return new LivePrevueFragment();
    }


    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_prevue);
        initRightView();
        setTitle("预告");
    }

    private void initRightView() {
        setTitleRightButton(R.mipmap.live_btn_forward, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFlow();
            }
        });
    }

    /**
     * 分享直播
     */
    private void shareFlow() {
        ShowShareDialog showShareDialog = new ShowShareDialog();
        showShareDialog.setNotShowInvisit(true);
        // The id is passed as text; before setData runs mLiveId is null, and the string
        // concatenation turns it into the word null instead of failing.
        showShareDialog.show(getChildFragmentManager(), getActivity(), mLiveId + "", ShareType.LIVEVEDIO);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black));
    }

    @Override
    protected void initView() {

        Bundle bundle = new Bundle();
        bundle.putString("id", "10001"); // 加入房间id

        livePrevueDetailFragment = new LivePrevueDetailFragment();
        livePrevueChatFragment = new LivePrevueChatFragment();
        mShowItems.add(new LiveItem("直播详情", livePrevueDetailFragment));
        mShowItems.add(new LiveItem("聊天互动", livePrevueChatFragment));
        // Both child fragments are created once here and reused by refreshFragment, so the same
        // instances come back when the chat tab is switched off and on.
        mLivePrevueAdapter = new LiveAdapter(getChildFragmentManager(), mShowItems);
        viewPager.setAdapter(mLivePrevueAdapter);

        //要显示的标题列表
        tabTitles.add("直播详情");
        tabTitles.add("聊天互动");
        tabLayout.setTitles(tabTitles);

        tabLayout.setViewPager(viewPager, 0);

        //视频播放按钮修改
        initFullButton();

        // Prepares the player with no video; setData calls setUp again with the detail video URL
        // once data arrives.
        videoPlayer.setUp("", true, "");


        //软键盘控制
        initKeyboard();
    }


    private void initFullButton() {
        ImageView fullIv = videoPlayer.getFullscreenButton();
        ViewGroup.LayoutParams params = fullIv.getLayoutParams();
        // Sizes the fullscreen icon at 12 by 18 multiples of spacing_tinyest, a 2:3
        // height-to-width ratio; for a 2 px dimension that is 24 by 36 px.
        params.height = (int) (12 * getResources().getDimension(R.dimen.spacing_tinyest));
        params.width = (int) (18 * getResources().getDimension(R.dimen.spacing_tinyest));
        fullIv.setLayoutParams(params);
        fullIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The button is then hidden and its click listener replaced by one with an empty body, so
        // a tap on it triggers nothing.
        fullIv.setVisibility(View.GONE);
        fullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 是否需要聊天页
     */
    public void refreshFragment(boolean isNeedChatFragment) {
        // Both lists are changed in place and the adapter is then notified, so pages and titles
        // change without recreating the pager; with false, only the detail page and its title
        // remain.
        mShowItems.clear();
        tabTitles.clear();
        if (isNeedChatFragment) {
            mShowItems.add(new LiveItem("直播详情", livePrevueDetailFragment));
            mShowItems.add(new LiveItem("聊天互动", livePrevueChatFragment));
            tabTitles.add("直播详情");
            tabTitles.add("聊天互动");
        } else {
            tabTitles.add("直播详情");
            mShowItems.add(new LiveItem("直播详情", livePrevueDetailFragment));
        }
        mLivePrevueAdapter.notifyDataSetChanged();
        tabLayout.setTitles(tabTitles);
    }

    public void initKeyboard() {
        //软键盘控制
        InputMethodUtils.detectKeyboard(this, new InputMethodUtils.OnKeyboardEventListener() {
            @Override
            public void onSoftKeyboardOpened() {
                // Copies the chat fragment's draft into the overlay editor, so typing continues
                // from the text already entered there.
                sendEdit.requestFocus();
                if (livePrevueChatFragment != null) {
                    String sendMsg = livePrevueChatFragment.getSendEditText();
                    sendEdit.setText(sendMsg);
                }
                sendMessageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                // On close the draft goes back the other way and the chat list position is set
                // again, keeping both fields in step.
                sendMessageView.setVisibility(View.GONE);
                String msg = sendEdit.getText().toString();
                if (livePrevueChatFragment != null) {
                    livePrevueChatFragment.setSendEditText(msg);
                    livePrevueChatFragment.setRecyclerViewSelection();
                }
            }
        });
        // Lets a touch outside the input close the keyboard, which in turn triggers
        // onSoftKeyboardClosed above.
        InputMethodUtils.enableCloseKeyboardOnTouchOutside(this);
    }


    @OnClick({R.id.btn_remind, R.id.send_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_remind:
                ((LivePlayerActivity) getActivity()).remindLive();
                break;
            case R.id.send_msg:
                String msg = sendEdit.getText().toString();
                // Empty input shows a toast and returns before hideSoftInput, so the keyboard
                // stays open.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.show(getActivity(), "请输入消息");
                    return;
                }
                if (livePrevueChatFragment != null) {
                    livePrevueChatFragment.sendTextMessage(msg);
                    // The field is cleared only when the chat fragment exists; otherwise the text
                    // stays and nothing is sent.
                    sendEdit.setText("");
                }
                hideSoftInput();
                break;
        }
    }


    /**
     * 设置基本数据
     */
    public void setData(LiveDetailBean info) {

        // Expects info.getResult() and its live bean to be non-null; the id is stored before the
        // attach check, so it is set even when the views are not updated.
        LiveDetailBean.ResultBean result = info.getResult();
        final LiveBean live = result.getLive();

        //设置id 分享使用
        mLiveId = live.getId() + "";

        // Views and dialogs are updated only while attached to an activity; when detached, nothing
        // below runs, including forwarding to the child fragments.
        if (getActivity() != null) {
            String buyAction = info.getResult().getBuyAction();
            // buyAction must be non-null: password opens the password dialog, buy opens the
            // payment dialog with the live bean, and any other value opens nothing.
            if (buyAction.equals("password")) {
                ((LivePlayerActivity) getActivity()).showPasswordDialog();
            } else if (buyAction.equals("buy")) {
                ((LivePlayerActivity) getActivity()).showPayWxDialog(live);
            }
            //设置直播标题
            liveTitle.setText(live.getTitle());
            liveLocation.setText(live.getLocality());

            //设置时间
            String dateStr = DateUtil.getFormatDate16FromString(live.getStartAt());
            // Splits the formatted date after its sixth character: the first six characters on one
            // line, the rest plus the start suffix on the next; dateStr must be at least six
            // characters long.
            liveTime.setText(dateStr.subSequence(0, 6) + "\n" + dateStr.substring(6) + "开播");

            //刷新提醒
            refreshRemindBtn(live);

            String startAt = live.getStartAt();
            long startMillisecond = DateUtil.getMillisecondByDateString(startAt);
            long currentTimeMillis = System.currentTimeMillis();

            //判断开播时间是否已到
            //距离开播一小时内显示count down view
            Log.d("levin", startMillisecond + "  " + currentTimeMillis);
            // Example: a start 30 minutes away gives 1,800,000 ms, under 3,600,000, so the player
            // is hidden and paused and the countdown runs for 1,800,000 ms; two hours away gives
            // 7,200,000 and the player is shown instead. A start time already past gives a
            // negative difference and also takes the countdown branch.
            if (startMillisecond - currentTimeMillis < 1 * 60 * 60 * 1000) {
                countdownView.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                if (videoPlayer != null) {
                    videoPlayer.onVideoPause();
                }
                countdownView.start(startMillisecond - currentTimeMillis);
            } else {
                //显示视频播放
                videoPlayer.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }


            // When details exist, the video check below sets player visibility again, so it can
            // override the choice just made by the countdown test.
            LiveBean.DetailsBean details = live.getDetails();
            if (details != null) {
                List<String> imgs = live.getDetails().getImgs();
                if (imgs != null && imgs.size() > 0) {
                    //设置直播详情-顶部图片，目前逻辑只设置第一张
                    Glide.with(getActivity()).load(imgs.get(0)).into(liveDetailImage);

                    final ImageView imageView = new ImageView(getActivity());
                    Glide.with(this).load(imgs.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setImageBitmap(resource);

                            //防止正在播放的时候重置
                            if (videoPlayer.getCurrentState() != 2 && videoPlayer.getCurrentState() != 5) {
                                videoPlayer.setThumbImageView(imageView);
                            }
                        }
                    });
                }

                // No video URL hides the player; otherwise setUp is skipped in states 2 and 5, so
                // a repeated setData leaves the current source in place in those states.
                if (TextUtils.isEmpty(details.getVideo())) {
                    videoPlayer.setVisibility(View.GONE);
                } else {
                    videoPlayer.setVisibility(View.VISIBLE);
                    if (videoPlayer.getCurrentState() != 2 && videoPlayer.getCurrentState() != 5) {
                        Log.d("levin", "videoPlayer.getCurrentState() = " + videoPlayer.getCurrentState());
                        videoPlayer.setUp(details.getVideo(), true, "");
                    }
                }
            }


            // Both child fragments receive the full bean, so the detail and chat tabs fill
            // themselves from the same data.
            if (livePrevueDetailFragment != null) {
                livePrevueDetailFragment.setData(info);
            }
            if (livePrevueChatFragment != null) {
                livePrevueChatFragment.setData(info);
            }
        }
    }


    /**
     * Delegates to the detail fragment; does nothing if that fragment was never created.
     */
    public void refreshFollowBtn() {
        if (livePrevueDetailFragment != null) {
            livePrevueDetailFragment.refreshFollowBtn();
        }
    }

    public void refreshRemindBtn(LiveBean live) {
        // Only a remind value of 1 counts as reminded (selected, green text, selected icon); any
        // other value restores the white, unselected look.
        if (live.getRemind() == 1) {
            btnRemind.setSelected(true);
            btnRemind.setText("已提醒");
            btnRemind.setTextColor(CommonUtils.getColorById(R.color.common_text_green));
            btnRemind.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_remind_sel, 0, 0, 0);
        } else {
            btnRemind.setSelected(false);
            btnRemind.setText("提醒我");
            btnRemind.setTextColor(CommonUtils.getColorById(R.color.white));
            btnRemind.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_remind_nor, 0, 0, 0);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the fragment itself is paused.
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoPlayer != null) {
            // Frees the player's resources together with the view that contains it.
            videoPlayer.release();
        }

    }


    protected void hideSoftInput() {
        // Needs an attached activity; hides the keyboard through the decor view's window token, so
        // it does not depend on which view currently has focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
