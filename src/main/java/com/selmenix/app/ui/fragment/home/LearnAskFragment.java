/*
 * Shows one of two question-and-answer lists in a swipe-refresh RecyclerView, chosen by the "pos"
 * argument. Index 0 is the learning feed with paid audio answers, and index 1 is the user's
 * question list with a trainer search header. Requests go through the injected presenter, which
 * answers through setData, setBuyData and setMoreReLearn, and setData drops results tagged with
 * another index. For index 1, askLearnUiType records which request is outstanding so the response
 * is read correctly. Buying an answer runs a balance check, then either a coin dialog or a WeChat
 * recharge, then a purchase request whose result updates the row and starts playback.
 */
package com.selmenix.app.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.SearchTrainer;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.bean.ui.LearnAskModuleIns;
import com.selmenix.app.bean.ui.LiveListDetailStatus.PayFragmentBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.bean.ui.me_center.AskLearnUiType;
import com.selmenix.app.bean.ui.me_center.LearnAskLeanrBean;
import com.selmenix.app.dagger.component.DaggerMeLearnAskFragmentComponent;
import com.selmenix.app.dagger.module.MeLearnAskFragmentModule;
import com.selmenix.app.prsenter.MeAskLearnFragmentPresenter;
import com.selmenix.app.resp.AskLearnMoreResp;
import com.selmenix.app.resp.AskLearnResp;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.adapter.AskLearnAdapter;
import com.selmenix.app.ui.adapter.LearnAdapter;
import com.selmenix.app.ui.base.LoadingFragment;
import com.selmenix.app.ui.module.MeCenterConvertLAskData;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.DoubleUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.dialog.PayDialogFragment;
import com.selmenix.app.widget.dialog.PayWxDialogFragment;
import com.selmenix.app.widget.dialog.PutQuesDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LearnAskFragment extends LoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.rv_common_fragment)
    RecyclerView mRvCommonFragment;
    /**
     * Tab index read from the arguments in onCreateView; it picks the list type and is compared
     * with the position tag of every response.
     */
    private int mPos;
    private View mView;
    @InjectView(R.id.refresh_sfl)
    SwipeRefreshLayout refreshLayout;
    private android.support.v7.widget.LinearLayoutManager mManager;
    private LearnAdapter learnAdapter;
    /**
     * Data index of the row last acted on; buyCourse and setAddAttentionData read it only when the
     * response arrives, so a later click before then changes which row the response updates.
     */
    private int askLearnClickPisition;
    private Boolean isHaseMore;//是否有更多数据
    /**
     * Paging cursor from the last feed response, sent with the next load-more request; a pull
     * refresh clears it to start from the top.
     */
    private String marker;
    private int limit = 10; //请求上拉刷新数量
    @Inject
    MeAskLearnFragmentPresenter meAskLearnPresenter;
    /**
     * Records which request was sent last on tab 1, so setAskLearnData can tell whether a response
     * is the question list, a search result or a follow toggle.
     */
    private AskLearnUiType askLearnUiType;
    private AskLearnAdapter askLearnAdapter;
    private View headView;
    private EditText searchContentEt;
    /**
     * Set when the user tops up from the question dialog, which makes a successful WeChat payment
     * show the question-submitted toast instead of buying an answer.
     */
    private boolean isPutQuestion;

    /**
     * Stores the tab index in the arguments bundle, which Android keeps when it recreates the
     * fragment, instead of passing it to a constructor.
     */
    public static LearnAskFragment newInstance(int pos) {
        LearnAskFragment learnAskFragment = new LearnAskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        learnAskFragment.setArguments(bundle);
        return learnAskFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dagger fills meAskLearnPresenter here, and this must happen before onCreateView, which
        // sends the first request through it.
        DaggerMeLearnAskFragmentComponent.builder().meLearnAskFragmentModule(new MeLearnAskFragmentModule(this)).build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments exist only when the fragment was built with newInstance; otherwise this line
        // fails.
        mPos = getArguments().getInt("pos");
        mView = inflater.inflate(R.layout.fragment_common_all, container, false);
        ButterKnife.inject(this, mView);
        mManager = new LinearLayoutManager(getActivity());
        mRvCommonFragment.setLayoutManager(mManager);
        // The loading view stays up until the first setData call, which hides it even when that
        // response belongs to another tab.
        showLoading();
        // An index other than 0 or 1 sets no adapter and sends no request.
        switch (mPos) {
            case 0: //学问首页
                learnAskView();
                break;
            case 1: //我的问答
                askLearnView();
                break;
        }
        return mView;
    }

    private void learnAskView() {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts paging: the cursor is cleared, and setLearnAskData then
                // replaces the rows instead of appending, because the refresh indicator is
                // showing.
                marker = "";
                isHaseMore=false;
                reFreshData();
            }
        });
        reFreshData();
        //初始化LearnAdapter
        learnAdapter = new LearnAdapter(new ArrayList<LearnAskLeanrBean>());
        mRvCommonFragment.setAdapter(learnAdapter);
        ((SimpleItemAnimator) mRvCommonFragment.getItemAnimator()).setSupportsChangeAnimations(false);
        learnAdapter.setIOnClickListener(new LearnAdapter.IOnClickListener() {
            @Override
            public void IOnMediaAswerPlayerListener(int position, boolean isPlay) {
                askLearnClickPisition = position;
                LearnAskLeanrBean itemData = learnAdapter.getItem(position);
                if (isPlay) {
                    mediaPlay(learnAdapter, itemData.getListBean().getResource().getUrl(), position);
                } else {
                    showPayFragment(itemData);
                }
            }

            @Override
            public void IOnDetailListener(int position) {
                //学问详情页
                LearnAskModuleIns.getInstance().pausePlay();
                Intent it = new Intent(getActivity(), QuestionDetailActivity.class);
                String id = learnAdapter.getItem(position).getListBean().getId();
                it.putExtra("id", id);
                startActivity(it);
            }

            @Override
            public void IOnTeacherListener(int position) {
                TrainerBean item = learnAdapter.getItem(position).getListBean().getTrainer();
                startTeacher(item);
            }

            @Override
            public void IOnMoreDeadLine() {
                Intent it = new Intent(getActivity(), MainActivity.class);
                it.putExtra(MainActivity.KEY_INDEX, MainActivity.MS_INDEX);
                startActivity(it);
            }

            @Override
            public void IOnAskQuestion(String teacherId) {
                Intent it = new Intent(getActivity(), TeacherStateActivity.class);
                it.putExtra("teacherId", teacherId);
                it.putExtra("index_num", 2);
                startActivity(it);
            }

        });
        // Scrolling to the end calls onLoadMoreRequested on this fragment.
        learnAdapter.setOnLoadMoreListener(this, mRvCommonFragment);

    }

    /**
     * Tab 0 requests the feed; any other tab requests the question list with an empty cursor and a
     * page size of limit. Both carry mPos, which comes back as the position tag checked in
     * setData.
     */
    private void reFreshData() {
        if (mPos == 0) {
            meAskLearnPresenter.postLearnAskData(mPos);
        } else {
            meAskLearnPresenter.postAskLearnData("", limit, mPos);
        }
    }

    private void startTeacher(TrainerBean item) {
        Intent intent = new Intent(getActivity(), TeacherStateActivity.class);
        // The numeric id is turned into a string by concatenating it with an empty string.
        intent.putExtra("teacherId", item.getId() + "");
        intent.putExtra("teacherAvater", item.getAvatar());
        intent.putStringArrayListExtra("pic", (ArrayList<String>) item.getDetails().getImgs());
        startActivity(intent);
    }

    /**
     * Delegates to the shared player, which plays the row at position through the adapter.
     */
    private void mediaPlay(LearnAdapter learnAdapter, String url, int position) {
        LearnAskModuleIns.getInstance().play(position, getActivity(), learnAdapter);
    }

    /**
     * Picks the dialog by comparing cost with the user's coins: a cost of 30 against a balance of
     * 20 opens the WeChat recharge, while a cost of 20 against 20 opens the plain confirm, because
     * only a strictly larger cost counts as short.
     */
    private void showPayFragment(LearnAskLeanrBean itemData) {

        int rest = UserInforUtils.getUser().getCoin();
        if (itemData.getListBean().getGainCoin() > rest) { //余额不足，点击购买充值弹窗
            showPayWxDialog(itemData);

        } else {
            showBuyRightDialog(itemData); //余额充足，确认购买弹窗
        }
    }

    //点击购买时余额不足情况，微信充值
    private void showPayWxDialog(final LearnAskLeanrBean itemData) {
        final PayWxDialogFragment payDialogFragment = PayWxDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        // The coin cost is divided by 10.0 before formatting, so a cost of 25 coins is passed in
        // as 2.5.
        String thiefMoneyListen = String.format(getString(R.string.spend_moeny_buy),
                DoubleUtils.formatDecimal(Double.parseDouble("" + itemData.getListBean().getGainCoin()) / 10.0));
        payData.setContent(thiefMoneyListen);
        payData.setRestCoin(UserInforUtils.getUser().getCoin());
        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        payData.setCoast(itemData.getListBean().getGainCoin());
        CourseWx courseWx = new CourseWx();
        courseWx.setAppId("YOUR_WX_APP_ID");
        payData.setCourseWx(courseWx);
        String restMoney = "" + UserInforUtils.getUser().getCoin();
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayWxDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnCanceListener() {
            }

            @Override
            public void IOnPayCoin() {
            }

            @Override
            public void IOnComfirmListener(PurchaseByWx info) {
                // The dialog is closed before the WeChat request is started.
                payDialogFragment.dismiss();
                setWxResult(info.getResult().getPayInfo(), itemData);
            }
        });

        payDialogFragment.show(getActivity().getSupportFragmentManager(), "payWxFragmentDialog");
    }

    //发起微信支付
    private void setWxResult(PurchaseByWx.ResultBean.PayInfoBean json, final LearnAskLeanrBean itemData) {
        final WxPayModule wxPayModule = new WxPayModule();
        wxPayModule.sendRequest(getContext(), json, new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                wxPayModule.toastWxPaySuccess(getContext());
                int restCoin = UserInforUtils.getUser().getCoin() + itemData.getListBean().getGainCoin();
                UserInforUtils.setCoin(restCoin);
                if (isPutQuestion) {
                    ToastUtil.show(getActivity(), getString(R.string.commit_question_success));
                } else {
                    meAskLearnPresenter.getQuesBuy(itemData.getListBean().getId(), itemData.getListBean().getGainCoin(), mPos);
                }
            }

            @Override
            public void IOnFailed() {
                wxPayModule.toastWxPayFailed(getContext());
            }
        });
    }

    //点击购买时余额充足情况
    private void showBuyRightDialog(final LearnAskLeanrBean itemData) {
        final PayDialogFragment payDialogFragment = PayDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        payData.setContent(String.format(getString(R.string.theaf_mirical_listen), "" + itemData.getListBean().getGainCoin()));
        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        String restMoney = "" + UserInforUtils.getUser().getCoin();
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnComfirmListener() {
                meAskLearnPresenter.getQuesBuy(itemData.getListBean().getId(), itemData.getListBean().getGainCoin(), mPos);
                payDialogFragment.dismiss();
            }
        });

        payDialogFragment.show(getActivity().getSupportFragmentManager(), "payFragmentDialog");
    }


    /**
     * Sets up tab 1: refresh handling, the first list request, the adapter with its row callbacks,
     * load-more and the search header.
     */
    private void askLearnView() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A search result list is left as it is on pull-down; the indicator is stopped at
                // once so it does not keep spinning.
                if (askLearnUiType == AskLearnUiType.SEARCHLIST) { //设置当前搜索里表页不让下拉刷新
                    refreshLayout.setRefreshing(false);
                } else {
                    askLearnUiType = AskLearnUiType.ASKLEARNLIST;
                    reFreshData();
                }
            }
        });
        askLearnUiType = AskLearnUiType.ASKLEARNLIST;
        reFreshData();
        //初始化AskLearnAdapter
        askLearnAdapter = new AskLearnAdapter();
        mRvCommonFragment.setAdapter(askLearnAdapter);
        askLearnAdapter.setIOnAskListener(new AskLearnAdapter.IOnAskLearnListener() {
            @Override
            public void IOnSearch(String searchContent) {
                onSearchContent(searchContent);
            }

            @Override
            public void IOnAttention(int position, int status) {
                // Adapter positions in these callbacks include the one search header row, so
                // subtracting one gives the data index; position 3 maps to item 2.
                askLearnClickPisition = position - 1;
                // The state is set before posting, so the response goes to setAddAttentionData.
                askLearnUiType = AskLearnUiType.ADDATTENTION;
                String teacherId = askLearnAdapter.getItem(askLearnClickPisition).getTrainer().getId() + "";
                meAskLearnPresenter.postAddAttentionData(teacherId, status, mPos);
            }

            @Override
            public void IOnPutQues(int position) {
                showPutQuestion(position - 1);
            }

            @Override
            public void IOnTeacher(int position) {
                startTeacher(askLearnAdapter.getItem(position - 1).getTrainer());
            }
        });

        askLearnAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        // Added after setAdapter because the header needs askLearnAdapter to exist.
        addAskLearnHeader();
    }

    //我的提问,搜索内容
    private void onSearchContent(String searchContent) {
        askLearnUiType = AskLearnUiType.SEARCHLIST;
        meAskLearnPresenter.postSearchData(searchContent, "trainer", mPos);
    }

    //我的提问页面搜索头布局
    private void addAskLearnHeader() {
        // The header is inflated and added to the adapter only once; the listeners below are set
        // again on every call, replacing the earlier ones.
        if (headView == null) {
            headView = getActivity().getLayoutInflater().inflate(R.layout.item_mecenter_ask_learn_header, (ViewGroup) mRvCommonFragment.getParent(), false);
            searchContentEt = (EditText) headView.findViewById(R.id.search_et);
            askLearnAdapter.addHeaderView(headView);
        }
        searchContentEt.setOnKeyListener(new View.OnKeyListener() {//监听搜索回车
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, so one press searches once; an
                // empty box shows a toast, and both cases consume the event.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String content = searchContentEt.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(getActivity(), getActivity().getString(R.string.please_input_search_content));
                        return true;
                    }
                    onSearchContent(content);
                    return true;
                }
                return false;
            }

        });
        headView.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = searchContentEt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(getActivity(), getActivity().getString(R.string.please_input_search_content));
                    return;
                }

                // Only the button path closes the soft keyboard before searching.
                CommonUtils.closeSoftKeyWord(getActivity());
                onSearchContent(content);
            }
        });
    }


    //点击问
    private void showPutQuestion(final int position) {
        // position is already a data index; the caller removed the header offset.
        final AskLearnListBean itemData = askLearnAdapter.getItem(position);
        final PutQuesDialogFragment putQuesDialogFragment =
                PutQuesDialogFragment.instance();
        putQuesDialogFragment.setItemBean(itemData);
        // Passes the trainer id and the trainer's minimum question price to the dialog.
        putQuesDialogFragment.setItemBean(itemData.getTrainer().getId() + "", itemData.getTrainer().getSettings().getQuestionMinCoin());
        putQuesDialogFragment.setClickPosition(position);

        putQuesDialogFragment
                .setIOnComfirmClickListener(new PutQuesDialogFragment.IOnComfirmClickListener() {
                    @Override
                    public void IOnTeacher(TrainerBean trainerBean) {
                        startTeacher(trainerBean);
                    }

                    @Override
                    public void IOnPublish(int position) {
                        askLearnAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void IOnChargeMoney(int coin) {
                        // Builds a bean holding only the needed coin amount and reuses the normal
                        // balance check, so a short balance leads to the WeChat top-up and the
                        // flag turns its success into the question-submitted toast.
                        isPutQuestion = true;
                        LearnAskLeanrBean data = new LearnAskLeanrBean();
                        data.setListBean(new AskLearnListBean());
                        data.getListBean().setGainCoin(coin);
                        putQuesDialogFragment.dismiss();
                        showPayFragment(data);
                    }

                    @Override
                    public void IOnAttention(int position) {
                        askLearnAdapter.notifyAttenionBtn(position);
                    }
                });

        putQuesDialogFragment.show(getActivity().getSupportFragmentManager(),
                "putques");
    }

    /**
     * Entry point for presenter results. The loading view is hidden first, then a result tagged
     * with another tab index is dropped.
     */
    public void setData(Base data, int position) {
        dismissLoading();
        if (position != mPos) { //判断请求的数据和当前Fragment是不是同一个界面
            return;
        }
        // Tab 0 leaves its indicator running because setLearnAskData reads isRefreshing to choose
        // between replacing and appending.
        if (mPos != 0) {
            refreshLayout.setRefreshing(false);
        }

        switch (mPos) {
            case 0: //学问首页
                setLearnAskData(data);
                break;
            case 1: //我的问答
                setAskLearnData(data);
                break;
        }
    }

    /**
     * Converts the feed result into row beans, fills the adapter, then stores the paging flag and
     * cursor for the next load-more.
     */
    public void setLearnAskData(Base data) {
        AskLearnResp askLearnResp = (AskLearnResp) data;
        List<LearnAskLeanrBean> netList = MeCenterConvertLAskData.getConvertData(getActivity(), askLearnResp.getResult());

        // The indicator is showing only after a pull refresh, so its state tells a fresh page,
        // which replaces the rows, from a later page, which is appended.
        if (refreshLayout.isRefreshing()) { //是下拉刷新set数据
            refreshLayout.setRefreshing(false);
            learnAdapter.setNewData(netList);
        } else { //是上拉加载在adapter基础上添加
            learnAdapter.addData(netList);
        }
        isHaseMore = askLearnResp.getResult().getRecommendations().isHasMore();
        marker = askLearnResp.getResult().getRecommendations().getMarker();
        judgeLoadMore(isHaseMore, learnAdapter);
    }

    /**
     * Handles a successful purchase for the row in askLearnClickPisition: it copies the answer's
     * duration, size and url into the row, marks it paid, redraws it, lowers the local balance and
     * starts playback.
     */
    private void buyCourse(QuestionBuyBean data, int coast) {

        learnAdapter.getItem(askLearnClickPisition).getListBean()
                .getResource().setDuration(data.getResult().getDuration());
        learnAdapter.getItem(askLearnClickPisition).getListBean()
                .getResource().setSize(data.getResult().getSize());
        learnAdapter.getItem(askLearnClickPisition).getListBean()
                .getResource().setUrl(data.getResult().getUrl());

        //设置是否已经购买付费状态刷新
        learnAdapter.getItem(askLearnClickPisition).getListBean().setPaid(1);
        learnAdapter.notifyItemChanged(askLearnClickPisition);

        ToastUtil.show(getActivity(), getString(R.string.question_buy_success));
        // The local balance is reduced by the cost passed along with the purchase; 50 coins minus
        // a cost of 20 leaves 30.
        int currentCoin = UserInforUtils.getUser().getCoin() - coast;
        UserInforUtils.setCoin(currentCoin);
        mediaPlay(learnAdapter, data.getResult().getUrl(), askLearnClickPisition);

    }


    /**
     * Chooses how to read a tab 1 response from the state set when the request was made.
     */
    public void setAskLearnData(Base data) {
        switch (askLearnUiType) {
            case ADDATTENTION: //添加订阅
                setAddAttentionData(data);
                break;
            case ASKLEARNLIST: //我的提问数据返回
                setAskLearnListData(data);
                break;
            case SEARCHLIST: //搜索结果列表
                setSearchListData(data);
                break;
        }
    }

    /**
     * Wraps each returned trainer in an AskLearnListBean, copying the trainer's followed flag into
     * favored, and replaces the list with these rows.
     */
    private void setSearchListData(Base data) {
        SearchTrainer searchTrainer = (SearchTrainer) data;
        List<AskLearnListBean> list = new ArrayList<>();
        for (int i = 0; i < searchTrainer.getResult().getList().size(); i++) {
            AskLearnListBean itemData = new AskLearnListBean();
            itemData.setTrainer(searchTrainer.getResult().getList().get(i));
            itemData.setFavored(searchTrainer.getResult().getList().get(i).getFollowed());
            list.add(itemData);
        }

        askLearnAdapter.setNewData(list);
        // With no more pages, load-more is ended; otherwise it is completed and turned back on.
        if (!searchTrainer.getResult().isHasMore()) {
            askLearnAdapter.loadMoreEnd();
        } else {
            askLearnAdapter.loadMoreComplete();
            askLearnAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Replaces the rows with the question list and ends load-more.
     */
    private void setAskLearnListData(Base data) {
        AskLearnMoreResp askLearnMoreResp = (AskLearnMoreResp) data;
        askLearnAdapter.setNewData(askLearnMoreResp.getResult());
        judgeLoadMore(false, askLearnAdapter);
    }

    //设置加载更多结束
    private void judgeLoadMore(boolean isHaseMore, BaseQuickAdapter baseAdapter) {
        if (!isHaseMore) {
            baseAdapter.loadMoreEnd();
        } else {
            baseAdapter.loadMoreComplete();
            baseAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * The state is reset first, so a later refresh is read as the list again. The toast uses the
     * status before the toggle. Example: followed 0 with 12 followers becomes followed 1 with 13,
     * and followed 1 with 13 becomes 0 with 12.
     */
    private void setAddAttentionData(Base data) {

        askLearnUiType = AskLearnUiType.ASKLEARNLIST;
        AskLearnListBean itemData = askLearnAdapter
                .getItem(askLearnClickPisition);
        int status = itemData.getTrainer().getFollowed();
        if (status == 0) {
            ToastUtil.show(getActivity(), getString(R.string.add_attention_success));
        } else {
            ToastUtil.show(getActivity(), getString(R.string.cancle_attention));
        }
        itemData.getTrainer().setFollowed(status == 0 ? 1 : 0);
        itemData.getTrainer().setFollowerNum(
                status == 1 ? itemData.getTrainer().getFollowerNum() - 1
                        : itemData.getTrainer().getFollowerNum() + 1);
        askLearnAdapter.notifyAttenionBtn(askLearnClickPisition);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses the shared player; it is released in onDestroy.
        LearnAskModuleIns.getInstance().pausePlay();//关闭媒体播放器状态，不会销毁
        // learnAdapter is null on tab 1, which never creates it.
        if (learnAdapter != null) { //结束动画转化
            learnAdapter.stopTurning();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared player's data when this fragment is destroyed.
        LearnAskModuleIns.getInstance().clearData(); //销毁播放器
    }

    //购买问题后，跳转接口
    public void setBuyData(QuestionBuyBean bean, int coast) {
        buyCourse(bean, coast);
    }


    //上拉加载逻辑
    @Override
    public void onLoadMoreRequested() {
        if (mPos == 0) {
            meAskLearnPresenter.postLearnMoreData(marker, limit);
        } else {
            askLearnAdapter.loadMoreEnd();
        }
    }

    /**
     * Converts the extra recommendations, appends them to the feed and ends load-more.
     */
    public void setMoreReLearn(AskLearnMoreResp result) {
        List<LearnAskLeanrBean> reMoreList =
                MeCenterConvertLAskData.getRecomMoreData(result.getResult());
        learnAdapter.addData(reMoreList);
        judgeLoadMore(false, learnAdapter);
    }
}
