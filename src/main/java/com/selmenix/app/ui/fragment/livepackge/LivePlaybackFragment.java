/*
 * Displays a recorded or scheduled live session: the title, trainer, view count, gift coins, a
 * ranked watcher strip and a video player. The host must be LivePlayerActivity, because the code
 * casts getActivity() to that class for payment dialogs, rank fetching, follow requests and the
 * bottom bar. setData fills the views, may ask the host for a password or payment dialog, starts
 * playback for state 3, and then triggers the rank fetch whose result comes back through
 * onGetLiveRank. Follow taps go to the host, and refreshFollowBtn re-reads the stored bean to
 * restyle both the inline and dialog follow buttons.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selmenix.app.R;
import com.selmenix.app.adaper.MemberAdapter;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.bean.Member;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.LiveDetailBean;
import com.selmenix.app.bean.net.LiveGiftRankBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.LiveContributionListActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.utils.ConvertDipPx;
import com.selmenix.app.widget.FragmentDialog;
import com.selmenix.app.widget.HorizontialListView;
import com.selmenix.app.widget.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import java.util.ArrayList;

public class LivePlaybackFragment extends BaseFragment {

    @InjectView(R.id.iv_live_detail_close)
    ImageView ivLiveDetailClose;
    @InjectView(R.id.iv_detail_share)
    ImageView ivDetailShare;
    @InjectView(R.id.live_state_tv)
    TextView liveStateTv;
    @InjectView(R.id.live_title_tv)
    TextView liveTitleTv;
    @InjectView(R.id.ll_livedetail_title)
    LinearLayout llLivedetailTitle;
    @InjectView(R.id.iv_anchor_icon)
    RoundedImageView ivAnchorIcon;
    @InjectView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @InjectView(R.id.tv_visit_num)
    TextView tvVisitNum;
    @InjectView(R.id.btn_live_attention)
    TextView btnLiveAttention;
    @InjectView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @InjectView(R.id.watcher_list)
    HorizontialListView mWatcherListview;
    @InjectView(R.id.ll_live_info)
    LinearLayout llLiveInfo;
    @InjectView(R.id.coin_number_tv)
    TextView coinNumberTv;
    @InjectView(R.id.ll_contribution)
    LinearLayout llContribution;
    @InjectView(R.id.rl_topView)
    RelativeLayout rlTopView;
    @InjectView(R.id.tv_shang)
    TextView tvShang;
    @InjectView(R.id.videoPlayer)
    ListGSYVideoPlayer videoPlayer;

    private MemberAdapter mMemberAdapter;
    private LiveDetailBean mLiveDetailBean;
    /**
     * Stays 0 until setData runs, so the share and contribution actions send 0 if tapped before
     * data arrives.
     */
    private int mLiveId = 0;

    /**
     * Created lazily by showAttentionDialog and reused afterwards; while it is null,
     * refreshDialogFollowBtn does nothing.
     */
    AlertDialog dialog;

    /**
     * Flipped by the full-screen button; starting false means the first tap requests landscape.
     */
    private boolean isLandScape;

    public static LivePlaybackFragment getInstance() {
        return new LivePlaybackFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_playback);
        setNoTitle();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black), 0);
    }

    @Override
    protected void initView() {

        // The adapter exists before any rank data arrives; onGetLiveRank checks it for null in
        // case the callback comes before initView.
        mMemberAdapter = new MemberAdapter(getActivity());
        mWatcherListview.setAdapter(mMemberAdapter);

        initFullButton();

        // An empty URL puts the player in a blank state until playbackLiveVideo supplies the real
        // playback address.
        videoPlayer.setUp("", true, "");
    }

    public void setData(LiveDetailBean info) {
        mLiveDetailBean = info;
        // Requires a non-null result and live object; the id is kept for sharing and for the
        // contribution list.
        mLiveId = info.getResult().getLive().getId();
        LiveBean live = info.getResult().getLive();

        //需要付费查看
        String buyAction = info.getResult().getBuyAction();
        // Only "password" and "buy" open a host dialog; any other action shows no dialog and the
        // page fills in as usual.
        if (buyAction.equals("password")) {
            ((LivePlayerActivity) getActivity()).showPasswordDialog();
        } else if (buyAction.equals("buy")) {
            ((LivePlayerActivity) getActivity()).showPayWxDialog(live);
        }
        int state = live.getState();
        // States 1 to 3 each pick a label, and only state 3 starts playback; any other value
        // leaves the label as the layout set it.
        if (state == 1) {
            liveStateTv.setText("预告");
        } else if (state == 2) {
            liveStateTv.setText("精彩直播");
        } else if (state == 3) {
            liveStateTv.setText("回放");

            playbackLiveVideo(mLiveDetailBean.getResult().getLive());
        }

        liveTitleTv.setText(live.getTitle());

        // A SimpleTarget is used so the loaded drawable is set on the rounded image view by hand,
        // with the default avatar shown meanwhile.
        Glide.with(this)
                .load(live.getTrainer().getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivAnchorIcon.setImageDrawable(resource);
                    }
                });

        tvTeacherName.setText(live.getTrainer().getName());
        tvVisitNum.setText(live.getVisitNum() + "人观看");
        int giftGain = live.getGiftGain();
        coinNumberTv.setText("奇迹币：" + giftGain);


        //此关注按钮为直播页面的关注按钮 如果已关注则不可见
        if (live.getTrainer().getFollowed() == 1) {
            btnLiveAttention.setVisibility(View.GONE);
        } else {
            btnLiveAttention.setVisibility(View.VISIBLE);
        }

        //获取直播礼物排行
        ((LivePlayerActivity) getActivity()).getLiveGiftRank();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait fills the parent; every other orientation value takes the near-full-screen
        // fixed height.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitHeight();
        } else {
            veticalHeight();
        }
    }

    private void veticalHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;

        FrameLayout.LayoutParams Params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        // The height is the screen height minus one spacing_tinyest dimension, e.g. 1080 px with a
        // 2 px dimension gives 1078 px.
        Params.height = (int) (heightPixels - getResources().getDimension(R.dimen.spacing_tinyest));
        videoPlayer.setLayoutParams(Params);
    }

    private void portraitHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        FrameLayout.LayoutParams Params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        Params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPlayer.setLayoutParams(Params);
    }

    /**
     * Locks the activity to the orientation that matches the flag, so the screen no longer follows
     * the sensor until the next tap.
     */
    private void initLandScrip() {
        if (isLandScape) {
            //强制为横屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //强制为竖屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Called with the result of the host's getLiveGiftRank request; the adapter's data is replaced
     * with the ranked list.
     */
    public void onGetLiveRank(LiveGiftRankBean liveGiftRankBean) {
        if (mMemberAdapter != null) {
            mMemberAdapter.setDatas(liveGiftRankBean.getResult().getList());
        }
    }

    /**
     * Shows a member's name and signature in a two-button dialog tagged "dialog" in the child
     * fragment manager; the click callbacks take no action.
     */
    private void showDialog(Member m) {
        FragmentDialog.newInstance(m.name, m.sig, "确定", "取消", -2, false,
                new FragmentDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {

                    }

                    @Override
                    public void onNegtiveClick() {

                    }

                    @Override
                    public void onPositiveClick(String inputMessage) {

                    }
                }).show(getChildFragmentManager(), "dialog");
    }

    @OnClick({R.id.iv_detail_share,
            R.id.iv_live_detail_close,
            R.id.btn_live_attention,
            R.id.rl_teacher,
            R.id.ll_contribution,
            R.id.tv_shang
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_live_detail_close:
                getActivity().finish();
                break;
            case R.id.iv_detail_share:
                //直播分享
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.setNotShowInvisit(true);
                // The live id goes to the share dialog as a string, and the invite option is
                // turned off first.
                showShareDialog.show(getChildFragmentManager(), getActivity(), mLiveId + "", ShareType.LIVEVEDIO);
                break;
            case R.id.rl_teacher:
                //关注
                showAttentionDialog();

                break;
            case R.id.btn_live_attention:
                // Requires setData to have run, because the trainer comes from the stored detail
                // bean.
                TrainerBean trainer = mLiveDetailBean.getResult().getLive().getTrainer();
                // passes the trainer's current follow state
                int followed = trainer.getFollowed() == 1 ? 1 : 0;
                ((LivePlayerActivity) getActivity()).postTrainerFollow(trainer.getId() + "", followed);

                break;
            case R.id.ll_contribution:
                Intent intent = new Intent(getActivity(), LiveContributionListActivity.class);
                // Passed as an int extra under the key "liveId".
                intent.putExtra("liveId", mLiveId);
                startActivity(intent);
                break;
            case R.id.tv_shang:

                break;
        }
    }

    /**
     * A followed value of 0 gives the colored "add" style with white text; any other value gives
     * the gray "already followed" style, e.g. 1 shows the gray button.
     */
    private void refreshDialogFollowBtn(int followed) {
        if (dialog != null) {
            TextView btnAttention = (TextView) dialog.findViewById(R.id.btn_attention_click);
            btnAttention.setBackgroundResource(followed == 0 ? R.drawable.shape_attention_button
                    : R.drawable.shape_attention_gray_button);
            btnAttention.setText(followed == 0 ? getString(R.string.add_attention_decimal) : getString(R.string.already_attention));
            btnAttention.setTextColor(followed == 0 ?
                    getResources().getColor(R.color.white) : getResources().getColor(R.color.dark_black));
        }
    }


    private void showAttentionDialog() {
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would overwrite content set earlier.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.attention_dialog);
            // The trainer is captured once, so a re-shown dialog keeps the first avatar, name and
            // fan count; only the follow button is restyled later.
            final TrainerBean trainer = mLiveDetailBean.getResult().getLive().getTrainer();

            final ImageView avatarIv = (ImageView) dialog.findViewById(R.id.riv_attention_icon);
            Glide.with(this).load(trainer.getAvatar()).placeholder(R.mipmap.default_avatar).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    avatarIv.setImageDrawable(resource);
                }
            });
            TextView nameTv = (TextView) dialog.findViewById(R.id.tv_attention_name);
            nameTv.setText(trainer.getName());
            TextView infoTv = (TextView) dialog.findViewById(R.id.tv_attention_personinfo);
            infoTv.setText(trainer.getTitle());

            TextView numTv = (TextView) dialog.findViewById(R.id.tv_follower_num);
            // The follower-count field is cleared; only the fan count is filled from the trainer.
            numTv.setText("");

            TextView fansNumTv = (TextView) dialog.findViewById(R.id.tv_fans_num);
            fansNumTv.setText(trainer.getFansNum() + "");

            ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
            TextView btn_attention_click = (TextView) dialog.findViewById(R.id.btn_attention_click);

            // Styles the follow button from the state at creation; later changes arrive through
            // refreshFollowBtn.
            refreshDialogFollowBtn(trainer.getFollowed());

            avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TeacherStateActivity.class);
                    intent.putExtra("teacherId", trainer.getId() + "");
                    intent.putExtra("teacherAvater", trainer.getAvatar() + "");
                    // Details can be null, and then the picture extra is left out; the cast
                    // requires the image list to be an ArrayList.
                    if (trainer.getDetails() != null) {
                        intent.putStringArrayListExtra("pic", (ArrayList<String>) trainer.getDetails().getImgs());
                    }
                    startActivity(intent);
                }
            });


            btn_attention_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trainer is re-read from the current bean instead of the captured one, so
                    // the follow state sent reflects updates made after the dialog was built.
                    final TrainerBean trainer = mLiveDetailBean.getResult().getLive().getTrainer();
                    int followed = trainer.getFollowed() == 1 ? 1 : 0;

                    ((LivePlayerActivity) getActivity()).postTrainerFollow(trainer.getId() + "", followed);
                }
            });

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            // Re-shows the existing dialog with the contents from its first build.
            dialog.show();
        }
    }

    /**
     * Re-reads the follow flag from the stored bean and updates both the dialog button and the
     * inline button, which is hidden once followed; before setData it does nothing.
     */
    public void refreshFollowBtn() {
        if (mLiveDetailBean != null) {
            refreshDialogFollowBtn(mLiveDetailBean.getResult().getLive().getTrainer().getFollowed());
            if (mLiveDetailBean.getResult().getLive().getTrainer().getFollowed() == 1) {
                btnLiveAttention.setVisibility(View.GONE);
            } else {
                btnLiveAttention.setVisibility(View.VISIBLE);
            }
        }
    }

    public void playbackLiveVideo(LiveBean liveBean) {
        videoPlayer.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Orientation "2" gives a 220 dp band pinned to the top 80 dp down, e.g. 660 px high with
        // a 240 px margin at density 3; any other value fills the container centered.
        if (liveBean.getOrientation().equals("2")) {
            params.height = ConvertDipPx.dip2px(getActivity(), 220);
            params.gravity = Gravity.TOP;
            params.topMargin = ConvertDipPx.dip2px(getActivity(), 80);
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.topMargin = 0;
            params.gravity = Gravity.CENTER;
        }
        videoPlayer.setLayoutParams(params);

        // Loads the playback URL into the player, then tells the host to hide its bottom bar.
        videoPlayer.setUp(liveBean.getPlaybackUrl(), true, "");
        ((LivePlayerActivity) getActivity()).isHasBottomBar(false);
    }

    private void initFullButton() {
        ImageView fullIv = videoPlayer.getFullscreenButton();
        ViewGroup.LayoutParams params = fullIv.getLayoutParams();
        // The button is sized as multiples of spacing_tinyest, 12 high by 18 wide, e.g. 24 by 36
        // px with a 2 px dimension.
        params.height = (int) (12 * getResources().getDimension(R.dimen.spacing_tinyest));
        params.width = (int) (18 * getResources().getDimension(R.dimen.spacing_tinyest));
        fullIv.setLayoutParams(params);
        fullIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullIv.setVisibility(View.VISIBLE);

        fullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inverts the flag and requests the matching fixed orientation, so taps
                // alternate landscape and portrait.
                isLandScape = !isLandScape;
                initLandScrip();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check guards the case where the view was never injected; pausing keeps the
        // player so it can resume.
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoPlayer != null) {
            // The player is released when the view is destroyed, unlike onPause, which only pauses
            // it.
            videoPlayer.release();
        }
    }
}
