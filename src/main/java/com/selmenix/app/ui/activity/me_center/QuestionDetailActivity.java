/*
 * Shows the detail screen for one question and sends the teacher's follow and favor state back to
 * the caller when it closes. onCreate binds views, injects the presenter and asks it for the
 * question and for a recommended "worth listening" item. The presenter's answers come back through
 * setData, setWorthListen, setFavor and setAddAttention. Row clicks in the adapter go to the
 * presenter, and its replies update the adapter rows and the attention fields. Both the title-bar
 * back button and the system back key go through setResultData, which puts those fields in the
 * result intent and finishes.
 */
package com.selmenix.app.ui.activity.me_center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.QuestionDetailBean;
import com.selmenix.app.bean.net.WorthListenResp;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherFavorBean;
import com.selmenix.app.bean.ui.me_center.MeAskQusDetailBean;
import com.selmenix.app.dagger.component.DaggerQuestionDetailComponent;
import com.selmenix.app.dagger.module.QuestionDetailMoudle;
import com.selmenix.app.prsenter.QuestionDetailPresenter;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.adapter.me_center.QustionDetailAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.dialog.PutQuesDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QuestionDetailActivity extends BaseActivity {

    /**
     * Filled by Dagger in onCreate, so it is null until that injection has run.
     */
    @Inject
    QuestionDetailPresenter presenter;

    @InjectView(R.id.detail_rv)
    RecyclerView mRv;

    /**
     * Hidden in initView and shown only once setWorthListen receives a reply.
     */
    @InjectView(R.id.worth_listen_ll)
    LinearLayout worthLl;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.content_tv)
    TextView contentTv;
    @InjectView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @InjectView(R.id.profession_tv)
    TextView proTv;
    @InjectView(R.id.answer_time_tv)
    TextView answerTimeTv;
    @InjectView(R.id.heard_num_tv)
    TextView heardNumTv;


    private QustionDetailAdapter mAdapter;
    /**
     * First recommended item; it is set only when the worth-listen reply is non-empty, and both
     * askQuestionBtn and the panel click depend on it.
     */
    private AskLearnListBean itemData;
    /**
     * -1 means the state is not known yet. attentionStateOrigin holds the follow flag read in
     * setData, and attentionState is the value reported back.
     */
    private int attentionState = -1, attentionStateOrigin = -1;
    /**
     * It flips on every successful attention reply, so following and then unfollowing sets it back
     * to false and reports -1.
     */
    private boolean changed = false; // 是否发送了加关注的动作
    public static final String QUESTIONID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_ask_qus_detail);
        // Views must be bound before initView uses worthLl and mRv.
        ButterKnife.inject(this);
        // Injection must come before initData, which calls the presenter.
        DaggerQuestionDetailComponent.builder().questionDetailMoudle(
                new QuestionDetailMoudle(QuestionDetailActivity.this)).build().inject(
                QuestionDetailActivity.this);
        setTitle(getString(R.string.qus_detail_title));
        initView();
        initData();
        setTitleLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultData();
            }
        });
    }

    private void setResultData() {
        Intent intent = new Intent(this, TeacherStateActivity.class);
        /**
         * 在这里setResult要返回的参数
         * 1、teacher关注状态 attention
         * 2、teacher点赞状态 favor
         * 3、teacher点赞数量 favorNum
         */
        if (changed) {  //发送了状态的变更
            intent.putExtra("attention", attentionState);
        } else {
            intent.putExtra("attention", -1);   //-1代表没有改变
        }
        // Favor extras are added only after setData has filled the rows, so a caller that closes
        // earlier gets only "attention".
        if (mAdapter.getItemCount() > 0) {
            intent.putExtra("favor", mAdapter.getItem(0).getDetailBean().getFavored());
            intent.putExtra("favorNum", mAdapter.getItem(0).getDetailBean().getFavorNum());
        }
        // finish() runs here, so every exit path ends this screen.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initData() {
        // The id is passed to both presenter calls as it is, even if the extra was not set.
        String questionId = getIntent().getStringExtra(QUESTIONID);
        presenter.getData(questionId);
        presenter.postWorthListenData(questionId);
    }

    private void initView() {
        worthLl.setVisibility(View.GONE);

        // Starts with an empty list; setData replaces it with the header and intro rows.
        mAdapter = new QustionDetailAdapter(new ArrayList<MeAskQusDetailBean>(), getSupportFragmentManager());
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setIOnAskListener(new QustionDetailAdapter.IOnListener() {
            @Override
            public void IOnFavor(String id, int cancle, int clickItemPosition) {
                presenter.postFavorData(id, cancle);
            }

            @Override
            public void IOnAttention(String teacherId, int status) {
                presenter.postAddAttentionData(teacherId, status);
            }

            @Override
            public void IOnTeacher(MeAskQusDetailBean itemData) {
                if (itemData != null) {
                    startTeacher(itemData.getDetailBean().getTrainer());
                }
            }

            @Override
            public void IOAskHim() {
                askQuestionBtn();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called because setResultData already finishes with a result.
        setResultData();
    }

    private void startTeacher(TrainerBean item) {
        Intent intent = new Intent(this, TeacherStateActivity.class);
        intent.putExtra("teacherId", "" + item.getId());
        intent.putExtra("teacherAvater", "" + item.getAvatar());
        if (item.getDetails() != null) {
            // The cast needs the images list to be an ArrayList at runtime, or it throws
            // ClassCastException.
            intent.putStringArrayListExtra("pic", (ArrayList<String>) item.getDetails().getImgs());
        }
        startActivity(intent);
    }

    public void setData(Base data) {
        // Both rows wrap the same result object: HEADER at index 0 and TEACHERINTRO at index 1.
        QuestionDetailBean result = (QuestionDetailBean) data;
        List<MeAskQusDetailBean> mDatas = new ArrayList<>();
        MeAskQusDetailBean header = new MeAskQusDetailBean();
        header.setDetailBean(result.getResult());
        header.setUiType(MeAskQusDetailBean.UIType.HEADER);
        mDatas.add(header);
        MeAskQusDetailBean intro = new MeAskQusDetailBean();
        intro.setDetailBean(result.getResult());
        intro.setUiType(MeAskQusDetailBean.UIType.TEACHERINTRO);
        mDatas.add(intro);
        mAdapter.setNewData(mDatas);
        // Index 1 is the intro row, so the follow state comes from the trainer shown there.
        attentionStateOrigin = mDatas.get(1).getDetailBean().getTrainer().getFollowed();
    }

    public void setFavor(TeacherFavorBean teacherFavorBean) {
        if (teacherFavorBean.getResult().equals("success")) {
            // The message uses the favored value read before setFavorSucess updates row 0: 0 gives
            // the favor-success text, and any other value gives the cancel text.
            ToastUtil.show(this, mAdapter.getItem(0).getDetailBean().getFavored() == 0 ? getString(R.string.ask_learn_favor_success) : getString(R.string.cancle_ask_learn_favor_success));
            mAdapter.setFavorSucess(0);
        } else {
            ToastUtil.show(this, getString(R.string.ask_learn_favor_failed));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the adapter's data when the screen is destroyed.
        mAdapter.clearData();
    }

    public void setAddAttention(BaseSuccesStrBean succesStrBean) {
        // Row 1 is the teacher intro row that holds the follow control.
        mAdapter.setAttentionSuccess(1);
        // Example: origin 0 gives state 1, changed true and origin 1; a second reply gives state
        // 0, changed false and origin 0. If setData has not run, origin stays -1 and the state is
        // not toggled.
        if (attentionStateOrigin >= 0)
            attentionState = attentionStateOrigin == 0 ? 1 : 0; //当有状态返回后，才会改变当前值。否则不赋值
        changed = !changed;
        attentionStateOrigin = attentionState;
    }

    public void setWorthListen(WorthListenResp resp) {
        worthLl.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.worth_listen_title));
        // When the reply is empty, the panel stays visible with only its title, and itemData keeps
        // its earlier value.
        if (resp.getResult() == null
                || resp.getResult().size() == 0) {
            return;
        }
        itemData = resp.getResult().get(0);
        contentTv.setText(itemData.getContent());
        teacherNameTv.setText(itemData.getTrainer().getName());
        proTv.setText(itemData.getTrainer().getTitle());
        // Parses replyAt with the ISO-style pattern and formats it with the display pattern before
        // inserting it into the "answered before" text.
        String hourStr = DateUtils.getBeforeDay(itemData.getReplyAt(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        answerTimeTv.setText(String.format(getString(R.string.answer_before), hourStr));
        heardNumTv.setText(String.format(getString(R.string.heard_num), "" + itemData.getReadNum()));
        worthLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses playback before moving to another question.
                mAdapter.onPausePlay();
                Intent it = new Intent(QuestionDetailActivity.this, QuestionDetailActivity.class);
                it.putExtra(QuestionDetailActivity.QUESTIONID, itemData.getId());
                startActivity(it);
                // The new detail screen starts first, then this one finishes, so its caller still
                // gets this screen's result.
                setResultData();
            }
        });
    }




    public void askQuestionBtn() {
        // itemData comes only from setWorthListen, so the dialog stays blocked until a
        // recommendation arrives, even though its data comes from row 0.
        if (itemData == null) {
            ToastUtil.show(this,"暂无老师信息请返回重试");
            return;
        }
        PutQuesDialogFragment putQuesDialogFragment = PutQuesDialogFragment.instance();
        // Needs setData to have run, because it reads the trainer id and minimum question coin
        // from row 0.
        putQuesDialogFragment.setItemBean("" + mAdapter.getItem(0).getDetailBean().getTrainer().getId(), mAdapter.getItem(0).getDetailBean().getTrainer().getSettings().getQuestionMinCoin());
        // Every callback is empty, so any confirm action is left to the dialog itself.
        putQuesDialogFragment.setIOnComfirmClickListener(new PutQuesDialogFragment.IOnComfirmClickListener() {
                    @Override
                    public void IOnChargeMoney(int coin) {
                    }

                    @Override
                    public void IOnTeacher(TrainerBean trainerBean) {
                    }

                    @Override
                    public void IOnPublish(int position) {
                    }

                    @Override
                    public void IOnAttention(int position) {
                    }
                });
        putQuesDialogFragment.show(getSupportFragmentManager(), "putques");
    }

}
