/*
 * Shows one trainer's profile page: a header with avatar, name, title and counts, a follow box, a
 * share button, and a tabbed pager of TeacherStateFragment pages. onCreate binds the views, has
 * Dagger supply the presenter, builds the tabs and asks the presenter for the trainer intro. The
 * presenter answers through setData. Before the follow box is clicked, setData fills the header
 * and the first tab; after that, it applies follow results. The trainer id and the starting tab
 * come from the launching Intent, and the starting tab also decides whether the ask dialog opens
 * on load. The ask dialog needs the intro data, so it refuses to open until setData has stored it.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.TeacherStateIntroBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.dagger.component.DaggerTeacherStateActivityCompoent;
import com.selmenix.app.dagger.module.TeacherStateActivityModule;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.prsenter.activity.TeacherStateActivityPresenter;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.TeacherStateFragment;
import com.selmenix.app.utils.CustomTablayout;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.dialog.PutQuesDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TeacherStateActivity extends BaseActivity implements IObserver {
    public static final String TEACHERID = "teacherId";
    public static final String INDEX_NUM = "index_num";
    public static final String TEACHERPIC = "pic";
    public static final String ATTENTIONARTICAL = "attentionArtical";
    public static final String TEACHERAVATER = "teacherAvater";
    public static final String ATTENTION = "attention";
    public static final String SHOW_ASK = "showAsk";
    public static final int REQUESTCODE_TERCHER_STATE = 66;
    /**
     * Smallest coin amount for a question. It is 1000 until initHearderData replaces it with the
     * trainer's question setting, and other code reads it through getMiniCoin.
     */
    private int miniCoin = 1000;
    @InjectView(R.id.arrow_left)
    ImageView arrowLeft;
    @InjectView(R.id.share_iv)
    ImageView shareIv;
    @InjectView(R.id.tl_teacher_state)
    CustomTablayout mTlTeacherState;
    @InjectView(R.id.vp_teacher_state)
    ViewPager mVpTeacherState;
    @InjectView(R.id.attention_cb)
    CheckBox attentionCb;
    @InjectView(R.id.civ_teacher_state_icon)
    CircleImageView mCivTeacherStateIcon;
    @InjectView(R.id.tv_teacher_state_follow_num)
    TextView mTvTeacherStateFollowNum;
    @InjectView(R.id.tv_teacher_state_fans_num)
    TextView mTvTeacherStateFansNum;
    @InjectView(R.id.tv_teacher_state_course_num)
    TextView mTvTeacherStateCourseNum;
    @InjectView(R.id.tv_teacher_state_name)
    TextView mTvTeacherStateName;
    @InjectView(R.id.tv_teacher_state_label)
    TextView mTvTeacherStateLabel;
    @Inject
    TeacherStateActivityPresenter presenter;
    private List<TeacherStateFragment> fragmentList = new ArrayList<>();
    /**
     * Follow state as currently shown. It is changed only in initAttentionCb, and it decides both
     * the value sent by the follow click and which toast setData shows.
     */
    private boolean isAttention;
    /**
     * Trainer intro from the presenter. It stays null until the first setData call made before any
     * follow click, and showAskDialog checks for that null.
     */
    private TeacherStateIntroBean itemData;
    /**
     * Never reset once true, so every setData call after the first follow click is handled as a
     * follow result.
     */
    private boolean isNetAttention; // 判断是否网络请求添加关注操作


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_state);
        // Views must be bound right after setContentView, because setCousTabLayoutView and the
        // listeners below use them.
        ButterKnife.inject(this);
        initTitleBar();

        // Injection has to come before the presenter call a few lines down, or presenter would
        // still be null there.
        DaggerTeacherStateActivityCompoent.builder().
                teacherStateActivityModule(new TeacherStateActivityModule(this))
                .build().inject(this);
        PlayerObserverService.getInstance().registerObserver(this);

        final String id = getIntent().getStringExtra(TEACHERID);
        setCousTabLayoutView(id);

        // The empty-string prefix turns a missing id extra into the text "null" rather than a null
        // argument.
        presenter.getTrainerIntroData("" + id);
        arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherStateActivity.this.onBackPressed();
            }
        });
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog=new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(),TeacherStateActivity.this,
                        id, ShareType.TRAINER);
            }
        });
        initPlaying();
    }

    /**
     * If audio is already playing when the page opens, the base activity's music view is shown and
     * its data loaded.
     */
    private void initPlaying() {
        if (PlayService.getPlayService().isPlaying()) {
            showMusicView(true);
            initDataUI();
        }
    }

    /**
     * Creates one TeacherStateFragment per title in the teacher_state_tab array, with tab i built
     * by newInstance(i). The fragments are kept in fragmentList so data can later be pushed into
     * tabs 0 and 2, so the array needs at least three entries. The adapter hands out those same
     * instances, and the tab layout opens at the Intent's INDEX_NUM, which defaults to 0.
     */
    private void setCousTabLayoutView(String id) {
        final String mTitles[] = getResources().getStringArray(R.array.teacher_state_tab);
        for (int i = 0; i < mTitles.length; i++) {
            fragmentList.add(TeacherStateFragment.newInstance(i));
        }
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }
        };
        mVpTeacherState.setAdapter(baseFragmentPagerAdapter);
        mTlTeacherState.setTitles(baseFragmentPagerAdapter.getTitles());
        int index = getIntent().getIntExtra(INDEX_NUM, 0);
        mTlTeacherState.setViewPager(mVpTeacherState, index);
    }

    private void initTitleBar() {
        hideTitleBar();
    }

    public int getMiniCoin() {
        return miniCoin;
    }

    /**
     * Runs only from setData after itemData is stored. A click on the follow box sends the trainer
     * id with the current state (1 when followed), and the reply handled in setData flips the
     * state.
     */
    private void initHearderData() {
        final TrainerBean mBean = itemData.getResult().getTrainer();
        miniCoin = mBean.getSettings().getQuestionMinCoin();
        attentionCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNetAttention = true;
                presenter.postAddAttentionData(mBean.getId() + "", isAttention ? 1 : 0);
            }
        });
        // initAttentionCb parses the fans text as it stands before the count is written below, so
        // that text must already hold an integer. Its adjusted number is then overwritten by the
        // count set a few lines later.
        initAttentionCb(mBean.getFollowed() == 1);
        mTvTeacherStateName.setText(mBean.getName());
        mTvTeacherStateCourseNum.setText(mBean.getCourseNum() + "");
        int fansNum;
        // A negative fans count shows 0; otherwise the follower count is shown.
        if(mBean.getFansNum()<0){
            fansNum=0;
        }else{
            fansNum=mBean.getFollowerNum();
        }
        mTvTeacherStateFansNum.setText(fansNum + "");
        mTvTeacherStateFollowNum.setText(mBean.getAnswerNum() + "");
        mTvTeacherStateLabel.setText(mBean.getTitle());
        Glide.with(this)
                .load(mBean.getAvatar())
                .into(mCivTeacherStateIcon);

        // The avatar goes to the third tab. When the page was opened on that tab (INDEX_NUM 2),
        // the ask dialog opens as soon as the data arrives.
        if (mBean != null && mBean.getDetails() != null && mBean.getDetails().getImgs() != null) {
            fragmentList.get(2).setAvatar(mBean.getAvatar());
            if (getIntent().getIntExtra(INDEX_NUM, 0) == 2) {
                showAskDialog();
            }
        }

    }

    /**
     * Stores the state, sets the box background, and shifts the shown fans number by one: up when
     * followed, down otherwise. For example, "12" becomes "13" on follow and "11" on unfollow. If
     * the text is not an integer, Integer.parseInt throws NumberFormatException.
     */
    private void initAttentionCb(boolean isAttention) {
        this.isAttention = isAttention;
        int followedNum;
        followedNum = Integer.parseInt(mTvTeacherStateFansNum.getText().toString());
        if (isAttention) {
            mTvTeacherStateFansNum.setText((followedNum+1)+"");
            setAttentionCbBk(attentionCb, R.drawable.follow_orange_teacher);
        } else {//粉丝数量界面删除粉丝
            mTvTeacherStateFansNum.setText((followedNum-1)+"");
            setAttentionCbBk(attentionCb, R.drawable.follow_white_teacher);
        }
    }

    private void setAttentionCbText(CheckBox attentionCb, String status) {
        attentionCb.setText(status);
    }

    private void setAttentionCbBk(CheckBox attentionCb, int bk) {
        attentionCb.setBackgroundResource(bk);
    }


    /**
     * Back only finishes the page through setResultData; super is not called.
     */
    @Override
    public void onBackPressed() {
        setResultData();
    }

    private void setResultData() {
        finish();
    }

    /**
     * The first back key-down finishes the page. The method returns false for every key, so no key
     * is reported as handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResultData();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Presenter callback for both the intro and the follow requests. For a follow result, it shows
     * the cancel text if the page was following and the success text otherwise, then flips the
     * state.
     */
    public void setData(Base data) {
        if (isNetAttention) {
            ToastUtil.show(this, isAttention ? getString(R.string.cancle_attention) : getString(R.string.add_attention_success));
            initAttentionCb(!isAttention);
        } else {
            itemData = (TeacherStateIntroBean) data;
            initHearderData();
            initTrainerDetail();
        }
    }

    /**
     * Passes the trainer detail to the first tab, which fragmentList guarantees exists.
     */
    private void initTrainerDetail() {
        fragmentList.get(0).setTrainerImg(itemData.getResult().getTrainer().getDetail());
    }

    public void askQuestionBtn(View view) {
        showAskDialog();
    }

    /**
     * Without itemData, only a toast is shown. Otherwise the dialog gets the trainer id as text
     * plus the trainer's minimum question coins and is shown under the tag "putques". The
     * listener's callbacks do nothing here.
     */
    private void showAskDialog() {
        if (itemData == null) {
            ToastUtil.show(this, "暂无老师信息请返回重试");
        } else {
            // 弹出对话框 提问 调用接口
            PutQuesDialogFragment putQuesDialogFragment = PutQuesDialogFragment.instance();
            putQuesDialogFragment.setItemBean(itemData.getResult().getTrainer().getId() + "", itemData.getResult().getTrainer().getSettings().getQuestionMinCoin());
            putQuesDialogFragment.setIOnComfirmClickListener(new PutQuesDialogFragment.IOnComfirmClickListener() {
                @Override
                public void IOnPublish(int id) {

                }

                @Override
                public void IOnChargeMoney(int money) {

                }

                @Override
                public void IOnTeacher(TrainerBean bean) {

                }

                @Override
                public void IOnAttention(int followed) {

                }
            });
            putQuesDialogFragment.show(getSupportFragmentManager(), "putques");
        }
    }

    @Override
    public void onChange(Object data, int actionCode, int requestCode) {

        super.onChange(data, actionCode, requestCode);

    }
}
