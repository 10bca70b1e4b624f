/*
 * Shows one tab of a teacher's page, picked by the integer "pos" argument: 0 is a detail web view,
 * 1 a course list, 2 a question-and-answer list with asking, paying and audio playback, and 3 a
 * live list. List pages are requested through the injected presenter with the shared marker and
 * limit. The presenter's replies come back through setData, which ignores any reply whose position
 * differs from mPos and sends the rest to that tab's handler. On the question tab,
 * teacherAskLearnType and askLearnItemPosition are set before each request, so the reply handler
 * knows what kind of reply arrived and which row it concerns. The user's coin balance lives in
 * UserInforUtils and is adjusted locally after purchases and paid questions.
 */
package com.selmenix.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.bean.TeacherLiveListBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherActiveZoneBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherCommitQuestionBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherDetailCourseBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherFavorBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherLearnAskListBean;
import com.selmenix.app.bean.teachstate_detail.TeacherAskLearnType;
import com.selmenix.app.bean.ui.LiveListDetailStatus.MediaPlayerIns;
import com.selmenix.app.bean.ui.LiveListDetailStatus.PayFragmentBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.dagger.component.DaggerTeahcerStateDetailFragmentComponent;
import com.selmenix.app.dagger.module.TeatherStateDetailFragmentModule;
import com.selmenix.app.prsenter.TeacherStateFragmentPresenter;
import com.selmenix.app.resp.TeacherLiveListResp;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.ArticleDetailActivity;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.adapter.teacherstate_detail.TeacherLiveListAdapter;
import com.selmenix.app.ui.adapter.teacherstate_detail.TeacherStateActiveZoneAdapter;
import com.selmenix.app.ui.adapter.teacherstate_detail.TeacherStateCourseAdapter;
import com.selmenix.app.ui.adapter.teacherstate_detail.TeacherStateLearnAskAdapter;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.DoubleUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.WebViewExt;
import com.selmenix.app.widget.dialog.PayDialogFragment;
import com.selmenix.app.widget.dialog.PayWxDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Each instance serves a single tab. As the adapters' load-more listener, it reuses the same
 * per-tab request methods, and the stored marker decides which page comes next.
 */
public class TeacherStateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Filled by the Dagger injection in onCreate, so it exists before onCreateView starts any
     * request.
     */
    @Inject
    TeacherStateFragmentPresenter mTeacherPresenter;
    @InjectView(R.id.rv_common_fragment)
    RecyclerView mRvCommonFragment;
    @InjectView(R.id.srl_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Used only by the detail tab; setDetailWebView loads teacherDetail into it.
     */
    @InjectView(R.id.pic_iv_one)
    WebViewExt webViewExt;

    private LinearLayoutManager mManager;
    /**
     * Tab index read from the arguments in onCreateView. Every routing switch and the position
     * check in setData compare against it.
     */
    private int mPos;
    private TeacherStateCourseAdapter mTeacherStateCourseAdapter;
    private TeacherStateActiveZoneAdapter mTeacherStateActiveZoneAdapter;
    private View mView;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    /**
     * Paging cursor. An empty string asks for the first page, and each list reply overwrites it
     * with the server's marker, so the next load-more continues from there. Pull-to-refresh resets
     * it to empty.
     */
    private String marker = "";
    /**
     * Extra keys read from the QuestionDetailActivity result in onActivityResult. A missing key
     * yields -1, which makes the result be ignored.
     */
    public static final String FAVOR = "favor";
    public static final String FAVORNUM = "favorNum";
    private int layoutPositionLearnAsk=0;  //标志数据点击问答列表，如果从链接跳出，返回数据后，带回该数据做相应处理

    /**
     * Starts as an empty list handed to the active-zone adapter, and is later replaced by each
     * page that setActiveZoneData receives.
     */
    private List<TeacherActiveZoneBean.ResultBean.ListBean> mActiveZoneDatas = new ArrayList<>();
    private List<AskLearnListBean> mLearnAskDatas = new ArrayList<>();
    private TeacherStateLearnAskAdapter teacherStateLearnAskAdapter;

    private String teacherId;
    /**
     * Tells setAskLearnData how to read the next question-tab reply. It must be set before the
     * matching presenter call, or the reply is cast to the wrong bean type.
     */
    private TeacherAskLearnType teacherAskLearnType;
    /**
     * Adapter row that the pending favor, purchase or playback refers to. judgeFavor, buyCourse
     * and setWxResult read it back when their replies arrive.
     */
    private int askLearnItemPosition;
    private TeacherLiveListAdapter teacherLiveListAdapter;
    /**
     * Avatar URL taken from the activity intent or from setAvatar. learnAskView hands it to the
     * question adapter when that adapter is built.
     */
    private String avater;
    /**
     * Starts empty, so the detail tab shows its no-data picture until setTrainerImg supplies
     * content.
     */
    private String teacherDetail="";


    /**
     * Keeps the tab index in the fragment arguments, where onCreateView reads it. A fragment
     * created without this factory has no arguments to read.
     */
    public static TeacherStateFragment newInstance(int pos) {

        TeacherStateFragment fragment = new TeacherStateFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the component with a module that receives this fragment, then injects
        // mTeacherPresenter.
        DaggerTeahcerStateDetailFragmentComponent.builder().teatherStateDetailFragmentModule(new TeatherStateDetailFragmentModule(this)).build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPos = getArguments().getInt("pos");
        // Runs before the tab is set up because learnAskView passes avater to its adapter, and
        // every request method sends teacherId.
        getViewData();
        mView = inflater.inflate(R.layout.fragment_teacher_state_detail, container, false);
        // Views have to be bound before initReFreshView and the adapter setup below touch them.
        ButterKnife.inject(this, mView);
        initReFreshView();
        mManager = new LinearLayoutManager(getActivity());
        mRvCommonFragment.setLayoutManager(mManager);
        swipeRefreshLayout.setRefreshing(false);
        // A value outside 0–3 leaves only the empty inflated layout with no adapter.
        switch (mPos) {
            case 0:
                detailView();
                break;
            case 1:
                courseView();
                break;
            case 2:
                learnAskView();
                break;
            case 3:
                articleView();
                break;
        }
        return mView;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {

    }

    /**
     * Hides the soft keyboard using the decor view's window token. It does nothing when the window
     * has no decor view yet.
     */
    public void KeyBoardCancle() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A refresh clears the marker so the request asks for page one. When the reply arrives, its
     * handler sees isRefreshing() as true and replaces the list instead of appending. Tab 0 has no
     * case because setDetailWebView hides the swipe layout.
     */
    private void initReFreshView() {
        marker = "";
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marker = "";
                switch (mPos){
                    case 1:
                        refreshCourse();
                        break;
                    case 2:
                        refreshLearnAsk();
                        break;
                    case 3:
                        refreshLiveList();
                        break;
                }

            }
        });
    }

    /**
     * teacherId may be null when the extra is absent. avater is only overwritten when the extra is
     * non-empty, so a value set earlier through setAvatar survives.
     */
    private void getViewData() {
        Intent intent = getActivity().getIntent();
        teacherId = intent.getStringExtra("teacherId");
        if (!TextUtils.isEmpty(intent.getStringExtra("teacherAvater"))) {
            avater = intent.getStringExtra("teacherAvater");

        }


    }

    /**
     * ASWERLIST is set before the first page is requested so the reply reaches getAskLearnList.
     * The free-ask status is requested alongside it, and its answer comes back through setQusFree.
     */
    private void learnAskView() {
        teacherAskLearnType = TeacherAskLearnType.ASWERLIST;
        teacherStateLearnAskAdapter = new TeacherStateLearnAskAdapter();
        teacherStateLearnAskAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        mRvCommonFragment.setAdapter(teacherStateLearnAskAdapter);
        teacherStateLearnAskAdapter.setTeacherUrl(avater);
        ((SimpleItemAnimator) mRvCommonFragment.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLearnAsk();
        getFreeAskData();
        teacherStateLearnAskAdapter.setIOnAskLearnOnclickListener(new TeacherStateLearnAskAdapter.IAskLearnOnclickListener() {
            @Override
            public void commit(boolean isPrivate, String answerStr,  int coin) {

                if (TextUtils.isEmpty(answerStr)) {
                    ToastUtil.show(getActivity(), getString(R.string.please_input_ask_content));
                } else {
                    teacherAskLearnType = TeacherAskLearnType.COMMITQUESTION;
                    int rest = UserInforUtils.getUser().getCoin();
                    if (rest - coin >= 0) {
                        mTeacherPresenter.getNetSavaQuestionData("" + teacherId, answerStr, isPrivate ? 1 : 2, coin, mPos,0);
                    } else {
                        // This bean is not an adapter row; it only carries the price for the pay
                        // dialog's text and cost.
                        AskLearnListBean itemData = new AskLearnListBean();
                        itemData.setGainCoin(coin);
                        showPayWxDialog(itemData);
                    }
                }
            }

            @Override
            public void freeCommit(boolean isPrivate, String answerStr) {
                if (TextUtils.isEmpty(answerStr)) {
                    ToastUtil.show(getActivity(), getString(R.string.please_input_ask_content));
                } else {
                    teacherAskLearnType = TeacherAskLearnType.COMMITQUESTION;
                    mTeacherPresenter.getNetSavaQuestionData("" + teacherId, answerStr,isPrivate?1:2,  0, mPos,1);
                }
            }

            @Override
            public void playMusic(int position, boolean isPlay, ProgressBar progressBar, ImageView playGifIv, TextView countTv) {
                askLearnItemPosition = position;
                String url = teacherStateLearnAskAdapter.getItem(position).getResource().getUrl();
                if (isPlay) {
                    if (!TextUtils.isEmpty(url)) {
                        mediaPlay(url, position);
                    } else {
                        ToastUtil.show(getActivity(), getString(R.string.vedio_url_is_empty));
                    }
                } else {

                    showPayFragment(teacherStateLearnAskAdapter.getItem(position));
                }

            }

            @Override
            public void askLearnFavor(String id, int cancle, int clickItemPosition) {

                askLearnItemPosition = clickItemPosition;
                teacherAskLearnType = TeacherAskLearnType.ASKLEARNFAVOR;
                mTeacherPresenter.postFavorData(id, cancle, mPos);
            }

            @Override
            public void inputChanged(String content,boolean isMoney,EditText defualtEt,EditText rmbEt) {
                if (TextUtils.isEmpty(content)) {
                    //没有输入
                    rmbEt.setText("");
                    defualtEt.setText("");;
                } else {
                    if (isMoney){
                        //积分点击计算
                        rmbEt.setText(DoubleUtils.formatDecimal(Double.parseDouble(content)/10));
                    }else{
                        //RMB点击计算
                        defualtEt.setText(DoubleUtils.formatDecimal(Double.parseDouble(content)*10));
                    }
                }

            }

            @Override
            public void hideKeyBoard() {
                KeyBoardCancle();
            }

            @Override
            public void IOnDetail(String questionId,int layoutPosition) {
                layoutPositionLearnAsk = layoutPosition;
                jumpQuestionDetail(questionId);
                MediaPlayerIns.pausePlay();

            }
        });

    }


    /**
     * The answer arrives through setQusFree. ""+teacherId turns a null id into the text "null".
     */
    private void getFreeAskData() {
        mTeacherPresenter.getQuestionFree(""+teacherId);
    }

    private void jumpQuestionDetail(String questionId) {
        Intent it = new Intent(getActivity(), QuestionDetailActivity.class);
        it.putExtra("id",questionId);
        // Request code 66 comes back to this fragment's onActivityResult, which checks only the
        // tab and the result code.
        startActivityForResult(it,66);
    }

    /**
     * Paid audio goes to the money dialog only when the price is strictly above the balance. A
     * balance of 30 with a price of 30 still uses the coin dialog.
     */
    private void showPayFragment(AskLearnListBean itemData) {
        int rest = UserInforUtils.getUser().getCoin();
        if (itemData.getGainCoin() > rest) {
            showPayWxDialog(itemData);
        } else {
            showBuyRightDialog(itemData);

        }
    }

    /**
     * Shows the price as money at gainCoin/10, so 45 coins shows 4.5. Confirming dismisses the
     * dialog and starts payment with the pay info from the returned purchase result. Cancel and
     * pay-coin have no effect here.
     */
    private void showPayWxDialog(AskLearnListBean itemData) {
        PayWxDialogFragment payDialogFragment = PayWxDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        String thiefMoneyListen = String.format(getString(R.string.spend_moeny_buy), DoubleUtils.formatDecimal(Double.parseDouble("" + itemData.getGainCoin())/10));
        payData.setContent(thiefMoneyListen);
        payData.setRestCoin(UserInforUtils.getUser().getCoin());

        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        payData.setCoast(itemData.getGainCoin());
        CourseWx courseWx = new CourseWx();
        courseWx.setAppId("YOUR_WX_APP_ID");
        payData.setCourseWx(courseWx);
        String restMoney = "" + UserInforUtils.getUser().getCoin();
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney ));
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayWxDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnCanceListener() {

            }
            @Override
            public void IOnComfirmListener(PurchaseByWx info) {

                payDialogFragment.dismiss();
                setWxResult(info.getResult().getPayInfo());
            }

            @Override
            public void IOnPayCoin() {

            }
        });
        payDialogFragment.show(getActivity().getSupportFragmentManager(), "payWxFragmentDialog");
    }

    /**
     * On success the paid amount is first credited to the local coin balance, for example 20 + 50
     * = 70, and then the question is bought for that same price through getQuesBuy. The row is
     * read from askLearnItemPosition, so it must still point at the item being bought.
     */
    private void setWxResult(PurchaseByWx.ResultBean.PayInfoBean json) {
        WxPayModule wxPayModule = new WxPayModule();
        wxPayModule.sendRequest(getContext(), json, new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                wxPayModule.toastWxPaySuccess(getContext());
                AskLearnListBean itemData = teacherStateLearnAskAdapter.getItem(askLearnItemPosition);
                int restCoin = UserInforUtils.getUser().getCoin() + itemData.getGainCoin();
                UserInforUtils.setCoin(restCoin);
                mTeacherPresenter.getQuesBuy(itemData.getId(),itemData.getGainCoin(),mPos);
            }

            @Override
            public void IOnFailed() {
                wxPayModule.toastWxPayFailed(getContext());
            }
        });

    }

    /**
     * Coin-balance purchase. The dialog shows the price in coins and the current balance.
     * Confirming sets PAYCOURSE before calling getQuesBuy, so the reply is handled by buyCourse.
     */
    private void showBuyRightDialog(AskLearnListBean itemData) {
        PayDialogFragment payDialogFragment = PayDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        String thiefMoneyListen = String.format(getString(R.string.theaf_mirical_listen), "" + itemData.getGainCoin());
        payData.setContent(thiefMoneyListen);

        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        String restMoney = "" + UserInforUtils.getUser().getCoin();
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney ));
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnComfirmListener() {
                teacherAskLearnType = TeacherAskLearnType.PAYCOURSE;
                mTeacherPresenter.getQuesBuy(itemData.getId(),itemData.getGainCoin(),mPos);
                payDialogFragment.dismiss();
            }
        });
        payDialogFragment.show(getActivity().getSupportFragmentManager(), "payFragmentDialog");
    }

    /**
     * The URL is only tested for emptiness. The player is given the row position and the adapter,
     * not the URL itself.
     */
    private void mediaPlay(String url, int position) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(getActivity(), getString(R.string.vedio_url_is_empty));
        } else {
            MediaPlayerIns.play(position, getActivity(), teacherStateLearnAskAdapter);
        }

    }

    /**
     * Live tab. Tapping an item opens LivePlayerActivity with decode_type 1 plus the item's id and
     * state. Reminder taps go to the presenter, whose reply reaches onRemidLive; the like callback
     * does nothing.
     */
    private void articleView() {
        teacherLiveListAdapter = new TeacherLiveListAdapter();
        teacherLiveListAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        mRvCommonFragment.setAdapter(teacherLiveListAdapter);
        refreshLiveList();
        teacherLiveListAdapter.setIOnClickListener(new TeacherLiveListAdapter.IOnClickListener() {
            @Override
            public void IOnLikeListener(int position, int status) {

            }

            @Override
            public void IOnShareClickListener(String id) {
                showShareFragment(id);
            }

            @Override
            public void IOnKnowMoreClickListener(int position) {
                TeacherLiveListBean teacherLiveListBean = teacherLiveListAdapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("decode_type", 1);
                bundle.putInt("liveId",teacherLiveListBean.getId());
                bundle.putInt("state",teacherLiveListBean.getState());
                intent.putExtras(bundle);
                intent.setClass(getActivity(), LivePlayerActivity.class);
                startActivity(intent);
            }

            @Override
            public void IOnRemind(int poosition, int id, int cancle) {
                mTeacherPresenter.remindLive(""+id,cancle,poosition);
            }
        });

    }

    /**
     * Course tab. Items with ctype 1 open CourseDetailActivity, and every other ctype opens
     * ListenDetailActivity, both receiving the id under the same extra key.
     */
    private void courseView() {
        mTeacherStateCourseAdapter = new TeacherStateCourseAdapter(getActivity());
        mTeacherStateCourseAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        mRvCommonFragment.setAdapter(mTeacherStateCourseAdapter);
        refreshCourse();
        mRvCommonFragment.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mTeacherStateCourseAdapter.getItem(position).getCtype() == 1) {
                    Intent it = new Intent(getActivity(), CourseDetailActivity.class);
                    it.putExtra("com.selmenix.app.EXTRA_COURSE_ID", mTeacherStateCourseAdapter.getItem(position).getId());
                    startActivity(it);
                } else {
                    Intent it = new Intent(getActivity(), ListenDetailActivity.class);
                    it.putExtra("com.selmenix.app.EXTRA_COURSE_ID", mTeacherStateCourseAdapter.getItem(position).getId());
                    startActivity(it);
                }
            }
        });

    }

    /**
     * Runs while teacherDetail is usually still empty, so the placeholder shows until
     * setTrainerImg supplies content and reloads the view.
     */
    private void detailView() {
       setDetailWebView();


    }

    private void showShareFragment(String id) {
        ShowShareDialog showShareDialog = new ShowShareDialog();
        showShareDialog.show(getActivity().getSupportFragmentManager(), getActivity(), id, ShareType.ARTICAL);
    }

    /**
     * Builds the active-zone list over mActiveZoneDatas. Its replies come through
     * setActiveZoneData rather than setData. Article taps open ArticleDetailActivity, and question
     * taps open QuestionDetailActivity.
     */
    private void activeZone() {
        mTeacherStateActiveZoneAdapter = new TeacherStateActiveZoneAdapter(mActiveZoneDatas);
        mTeacherStateActiveZoneAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        mRvCommonFragment.setAdapter(mTeacherStateActiveZoneAdapter);
        refreshActiveZone();
        mTeacherStateActiveZoneAdapter.setIOnClickListener(new TeacherStateActiveZoneAdapter.IOnClickListener() {
            @Override
            public void IOnArtical(String id) {
                jumpArticalDetail(id);

            }

            @Override
            public void IOnQuestion(String id) {
                jumpQuestionDetail(id);
            }

        });
    }

    private void jumpArticalDetail(String id) {
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        intent.putExtra("articleId", id);
        // Because this is started from the activity rather than the fragment, its result is
        // delivered to the activity's onActivityResult.
        getActivity().startActivityForResult(intent,66);
    }

    /**
     * coast is passed on only to the question tab, whose paid-question and purchase handlers
     * subtract it from the balance.
     */
    public void setData(Base data,int coast,int position) {
        //如果返回的数据不属于当前页，则直接返回
        if (position != mPos)
            return;
        //判断是哪里返回的数据
        switch (mPos){
            // Tab 0 has no case; its content arrives through setTrainerImg instead.
            case 1:
                setCourseData(data);
                break;
            case 2:
                setAskLearnData(data,coast);
                break;
            case 3:
                setLiveListData(data);
                break;

        }
    }

    /**
     * The marker is taken before anything else so the next load-more continues after this page. A
     * reply to pull-to-refresh replaces the list, while any other reply appends to it.
     */
    private void setLiveListData(Base data) {
        TeacherLiveListResp liveListResp = (TeacherLiveListResp) data;
        marker = liveListResp.getResult().getMarker();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            teacherLiveListAdapter.setNewData(liveListResp.getResult().getList());
        }else {
            teacherLiveListAdapter.addData(liveListResp.getResult().getList());
        }
        judgeLoadMoreFinish(liveListResp.getResult().isHasMore(),teacherLiveListAdapter);
        showNoData(teacherLiveListAdapter.getData().size() == 0,R.mipmap.no_live_pic);
    }

    /**
     * No default case. With any other type, the reply is dropped.
     */
    private void setAskLearnData(Base data, int coast) {
        switch (teacherAskLearnType){
            case ASWERLIST:
                getAskLearnList(data);
                break;
            case ASKLEARNFAVOR:
                judgeFavor(data);
                break;
            case COMMITQUESTION:
                judgeCommitQuestion(data,coast);
                break;
            case PAYCOURSE:
                buyCourse(data,coast);
        }

    }

    /**
     * Copies the bought resource's duration, size and URL into the row, marks it paid, and redraws
     * it. It then deducts coast from the local balance, for example 70 − 50 = 20, and starts
     * playback of the row.
     */
    public void buyCourse(Base data,int coast) {
        QuestionBuyBean  resourceBean = (QuestionBuyBean) data;
        teacherStateLearnAskAdapter.getItem(askLearnItemPosition).getResource().setDuration(resourceBean.getResult().getDuration());
        teacherStateLearnAskAdapter.getItem(askLearnItemPosition).getResource().setSize(resourceBean.getResult().getSize());
        teacherStateLearnAskAdapter.getItem(askLearnItemPosition).getResource().setUrl(resourceBean.getResult().getUrl());
        teacherStateLearnAskAdapter.getItem(askLearnItemPosition).setPaid(1);
        teacherStateLearnAskAdapter.notifyItemChanged(askLearnItemPosition);
        ToastUtil.show(getActivity(), getString(R.string.question_buy_success));
        int currentCoin = UserInforUtils.getUser().getCoin()-coast;
        UserInforUtils.setCoin(currentCoin);
        mediaPlay(resourceBean.getResult().getUrl(),askLearnItemPosition);

    }

    /**
     * Success is judged by the result text equaling "success". The message is picked from the
     * row's favored flag before setFavorSucess is called: 0 gives the favor message, and anything
     * else gives the cancel message.
     */
    private void judgeFavor(Base data) {
        TeacherFavorBean teacherFavorBean = (TeacherFavorBean) data;
        if (teacherFavorBean.getResult().equals("success")) {
            String s = teacherStateLearnAskAdapter.getItem(askLearnItemPosition).getFavored()==0 ? getString(R.string.ask_learn_favor_success) : getString(R.string.cancle_ask_learn_favor_success);
          ToastUtil.show(getActivity(), s);
            teacherStateLearnAskAdapter.setFavorSucess(askLearnItemPosition);
        } else {
           ToastUtil.show(getActivity(), getString(R.string.ask_learn_favor_failed));
        }
    }

    /**
     * Only a refresh hands the new list to MediaPlayerIns; pages added by load-more go to the
     * adapter alone. The no-data picture shows when the adapter ends up with zero items.
     */
    private void getAskLearnList(Base data) {
        TeacherLearnAskListBean teacherLearnAskListBean = (TeacherLearnAskListBean) data;
        marker = teacherLearnAskListBean.getResult().getMarker();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            MediaPlayerIns.setList(teacherLearnAskListBean.getResult().getList(),getActivity(),2);
            teacherStateLearnAskAdapter.setNewData(teacherLearnAskListBean.getResult().getList());
        }else {

            teacherStateLearnAskAdapter.addData(teacherLearnAskListBean.getResult().getList());
        }
        judgeLoadMoreFinish(teacherLearnAskListBean.getResult().isHasMore(),teacherStateLearnAskAdapter);
        showNoData(teacherStateLearnAskAdapter.getData().size() == 0,R.mipmap.no_data_pic);
    }

    /**
     * On success the input is reset through publishSuccess, coast is subtracted from the balance,
     * and the free-ask status is requested again, since asking may have used the free question.
     */
    private void judgeCommitQuestion(Base data, int coast) {
        TeacherCommitQuestionBean teacherCommitQuestionBean = (TeacherCommitQuestionBean) data;
        if (teacherCommitQuestionBean.getResult().equals("success")) {
            ToastUtil.show(getActivity(), getString(R.string.commit_question_success));
            teacherStateLearnAskAdapter.publishSuccess();
            int restCoin = UserInforUtils.getUser().getCoin() - coast;
            UserInforUtils.setCoin(restCoin);
            getFreeAskData();

        }else {
             ToastUtil.show(getActivity(), getString(R.string.commit_question_failed));
        }
    }

    /**
     * The field is replaced by this reply's page only, not by the whole accumulated list.
     */
    public void setActiveZoneData(Base data){
        TeacherActiveZoneBean activeZoneBean = (TeacherActiveZoneBean) data;
        mActiveZoneDatas = activeZoneBean.getResult().getList();
        marker = activeZoneBean.getResult().getMarker();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            mTeacherStateActiveZoneAdapter.setNewData(activeZoneBean.getResult().getList());

        } else {
            mTeacherStateActiveZoneAdapter.addData(activeZoneBean.getResult().getList());
        }
        judgeLoadMoreFinish(activeZoneBean.getResult().isHasMore(),mTeacherStateActiveZoneAdapter);
    }

    /**
     * No more pages ends loading for the adapter. Otherwise the current load is marked complete
     * and further loads are re-enabled.
     */
    private void judgeLoadMoreFinish(boolean hasMore,BaseQuickAdapter baseAdapter){
        if (!hasMore) {
            baseAdapter.loadMoreEnd();
        } else {
            baseAdapter.loadMoreComplete();
            baseAdapter.setEnableLoadMore(true);
        }
    }

    private void finishReFresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Works the same as the other list handlers, but runs the load-more end check inline and shows
     * the course placeholder when empty.
     */
    public void setCourseData(Base data) {
        TeacherDetailCourseBean teacherDetailCourseBean = (TeacherDetailCourseBean) data;
        marker = teacherDetailCourseBean.getResult().getMarker();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            mTeacherStateCourseAdapter.setNewData(teacherDetailCourseBean.getResult().getList());

        } else {
            mTeacherStateCourseAdapter.addData(teacherDetailCourseBean.getResult().getList());
        }
        if (!teacherDetailCourseBean.getResult().isHasMore()) {
            mTeacherStateCourseAdapter.loadMoreEnd();
        }else {
            mTeacherStateCourseAdapter.loadMoreComplete();
            mTeacherStateCourseAdapter.setEnableLoadMore(true);
        }
        showNoData(mTeacherStateCourseAdapter.getData().size() == 0,R.mipmap.no_course_pic);
    }
    /**
     * On the question tab, leaving the screen hides the keyboard and pauses any playing answer
     * audio.
     */
    @Override
    public void onPause() {
        super.onPause();
        switch (mPos){
            case 2:
            case 4:
                KeyBoardCancle();
                MediaPlayerIns.pausePlay();
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared player state so it does not outlive this fragment.
        releaseData();

    }

    /**
     * Only the question tab reacts, and only to RESULT_OK. A -1 for either extra means the detail
     * screen returned no favor state, so the row at layoutPositionLearnAsk is left unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPos == 2){
            if (resultCode == Activity.RESULT_OK) {
                int favored = data.getIntExtra(FAVOR, -1);
                int favorNum = data.getIntExtra(FAVORNUM, -1);
                if ( favored == -1 || favorNum ==-1 ) {
                return;
                }
                teacherStateLearnAskAdapter.getItem(layoutPositionLearnAsk).setFavored(favored);
                teacherStateLearnAskAdapter.getItem(layoutPositionLearnAsk).setFavorNum(favorNum);
                teacherStateLearnAskAdapter.notifyItemChanged(layoutPositionLearnAsk);
            }
        }

    }

    public void releaseData() {
        MediaPlayerIns.clearData();
    }

    /**
     * Uses the same requests as refresh. The marker left by the last reply selects the next page,
     * and the reply handler appends because no refresh is in progress.
     */
    @Override
    public void onLoadMoreRequested() {
        switch (mPos){
            case 1:
                refreshCourse();
                break;
            case 2:
                refreshLearnAsk();
                break;
            case 3:
                refreshLiveList();
                break;
        }

    }
    public void refreshActiveZone() {
        mTeacherPresenter.getNetActiveZoneData(teacherId, marker, limit, mPos);
    }

    private void refreshCourse() {
        mTeacherPresenter.getNetCourseData(teacherId, marker, limit, mPos);
    }
    /**
     * ""+teacherId turns a null id into the text "null" rather than passing null.
     */
    private void refreshLearnAsk() {
        mTeacherPresenter.getNetGetQuestionData(""+teacherId, marker, limit, mPos);
    }

    private void refreshLiveList() {
        mTeacherPresenter.getTranerLiveList(teacherId,marker,limit,mPos);
    }

    /**
     * shouldAsk 1 enables the free ask. The minimum coin value is read from the host, which must
     * be a TeacherStateActivity for the cast to work. Only row 0 is redrawn, and only when the
     * list has items.
     */
    public void setQusFree(int shouldAsk) {
        teacherStateLearnAskAdapter.setShouldFreeAsk(shouldAsk == 1);
        teacherStateLearnAskAdapter.setMiniCoin(((TeacherStateActivity) getActivity()).getMiniCoin());
        if (teacherStateLearnAskAdapter.getItemCount()!=0){
            teacherStateLearnAskAdapter.notifyItemChanged(0);
        }

    }

    /**
     * Called after a free question is posted. It re-queries the free-ask status and resets the
     * input.
     */
    public void freeAskSuccess() {
        getFreeAskData();
        this.teacherStateLearnAskAdapter.publishSuccess();
        ToastUtil.show(getActivity(), R.string.publish_success);

    }

    /**
     * Flips the row's remind flag, 1 becoming 0 and anything else becoming 1, then redraws the
     * whole list.
     */
    public void onRemidLive(SuccessResp info, int position) {
        teacherLiveListAdapter.getItem(position).setRemind(teacherLiveListAdapter.getItem(position).getRemind()==1?0:1);
        teacherLiveListAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the detail content, then reloads the web view and updates the placeholder.
     */
    public void setTrainerImg(String detail) {
        this.teacherDetail = detail;
        setDetailWebView();
    }
    /**
     * Hiding the swipe layout removes the list area, leaving the web view for this tab.
     */
    private void setDetailWebView() {
        swipeRefreshLayout.setVisibility(View.GONE);
        webViewExt.loadDataWithBaseURL(teacherDetail);
        showNoData(TextUtils.isEmpty(teacherDetail),R.mipmap.no_data_pic);
    }

    /**
     * The background picture is set even when the view is hidden, so it is ready if the next
     * update shows it.
     */
    private void showNoData(boolean isEmpty,int picRes) {
        noDataTv.setVisibility(isEmpty?View.VISIBLE:View.GONE);
        noDataTv.setBackgroundResource(picRes);
    }

    public void setAvatar(String avatar) {

        // Stores the avatar for the question adapter, which receives it in learnAskView, and keeps
        // it through getViewData when the intent extra is empty.
        this.avater = avatar;

    }
}
