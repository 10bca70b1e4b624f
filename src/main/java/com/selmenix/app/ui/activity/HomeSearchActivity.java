/*
 * Runs a combined search screen: before a search it shows recent and hot keyword labels in a flow
 * layout, and after a search it shows the grouped results in a second list. A keyword typed into
 * the header adapter or tapped as a label is saved to preferences and then sent to the injected
 * presenter. The presenter answers through setData, setAddAttention and buyCourse. Those methods
 * rebuild or patch the flat result list by adapter position. Paid items go through a coin dialog
 * or a WeChat payment dialog, chosen by the user's coin balance, and the other row taps open
 * detail screens.
 */
package com.selmenix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.HomePageSearchAllBean;
import com.selmenix.app.bean.net.SearchAllBean;
import com.selmenix.app.bean.net.SearchListBean;
import com.selmenix.app.bean.net.SearchMoreCourse;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.bean.ui.LiveListDetailStatus.PayFragmentBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.bean.ui.home_search.SearchMorePlayerIns;
import com.selmenix.app.config.PreferenceConfig;
import com.selmenix.app.dagger.component.DaggerSearchAllActivityComponent;
import com.selmenix.app.dagger.module.SearchAllPresenterMoudle;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.prsenter.HomePageSearchPresenter;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.adapter.HomeSearchAdapter;
import com.selmenix.app.ui.adapter.SearchExpReAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.DoubleUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.FlowLayout;
import com.selmenix.app.widget.dialog.PayDialogFragment;
import com.selmenix.app.widget.dialog.PayWxDialogFragment;
import com.selmenix.app.widget.myscrollview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 功能：全部搜索
 */
public class HomeSearchActivity extends BaseActivity implements IObserver {
    @InjectView(R.id.search_rv)
    RecyclerView recyclerView;
    @Inject
    HomePageSearchPresenter presenter;
    @InjectView(R.id.flowlayout)
    FlowLayout flowLayout;
    @InjectView(R.id.data_rv)
    MyRecyclerView dataRv;
    /**
     * Hidden until the first result arrives; setData shows it and hides the keyword labels.
     */
    @InjectView(R.id.search_result_ll)
    RelativeLayout resultRl;
    @InjectView(R.id.search_result_tv)
    TextView resultTv;
    private HomeSearchAdapter mAdapter;
    /**
     * Hot keywords read from a string-array resource in onCreate; each becomes one tappable label.
     */
    private String[] mVals;
    private LayoutInflater mInflater;
    /**
     * Looked up by the same view id as flowLayout in initFlowView; every label and header is added
     * through this reference.
     */
    private FlowLayout mFlowLayout;
    private PreferenceConfig mPref;
    /**
     * Keywords parsed once from preferences in initNewlyData; words saved later are not added
     * here, so new history labels appear only when the activity is created again.
     */
    private List<String> historyList;
    /**
     * Set only by setData, so it stays null until a search has returned; onResume and the "more"
     * button rely on it.
     */
    private String searchKey;
    private SearchExpReAdapter searchExpReAdapter;
    private WxPayModule wxPayModule;
    /**
     * Adapter row of the last play tap. It carries that row through the coin dialog to
     * presenter.getQuesBuy, which hands it back to buyCourse.
     */
    private int childPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        setLeftButton();
        mVals = getResources().getStringArray(R.array.hot_search_name);
        wxPayModule = new WxPayModule();
        // Must run before addSearchHisViewData and addHotViewData, which inflate through mInflater
        // into mFlowLayout.
        initFlowView();
        DaggerSearchAllActivityComponent.builder().searchAllPresenterMoudle(new SearchAllPresenterMoudle(this))
                .build().inject(this);
        // mPref has to exist before initNewlyData reads the stored keywords, and historyList has
        // to be built before the history header checks its size.
        mPref = PreferenceConfig.getInstance(this);
        initNewlyData();
        addSearchHisViewData();
        addHotViewData();
        initExpListView();
        initPlaying();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a search has produced results, each return to the screen fetches them again for the
        // same key. The header adapter text is not touched.
        if (!TextUtils.isEmpty(searchKey)) {
            searchData(searchKey);
        }
    }

    private void addSearchHisViewData() {
        // The history header is added first, so saved keywords sit above the hot keywords in the
        // flow layout.
        addNewlyView(getString(R.string.newly_search), true);
        initNewlySelectView();
    }

    /**
     * 判断是否在播放
     */
    private void initPlaying() {
        // If audio is already playing when the screen opens, the base activity's player bar is
        // shown and filled.
        if (PlayService.getPlayService().isPlaying()) {
            showMusicView(true);
            initDataUI();
        }
    }

    private void initExpListView() {
        searchExpReAdapter = new SearchExpReAdapter(new ArrayList<SearchListBean>());
        dataRv.setLayoutManager(new LinearLayoutManager(this));
        dataRv.setAdapter(searchExpReAdapter);
        ((SimpleItemAnimator) dataRv.getItemAnimator()).setSupportsChangeAnimations(false);
        searchExpReAdapter.setIOnClickListener(new SearchExpReAdapter.IOnClickListener() {
            @Override
            public void IOnMediaPlayListener(int position, boolean canPlay) {
                // Stored before either branch, so a purchase started from this tap can report the
                // same row back.
                childPosition = position;
                SearchListBean itemData = searchExpReAdapter.getItem(position);
                // A row without a resource counts as having an empty url and gets the empty-url
                // toast instead of playback.
                String url = itemData.getResource() == null ? "" : itemData.getResource().getUrl();
                // A row that cannot play is offered for purchase, and the payment route depends on
                // the coin balance.
                if (canPlay) {
                    if (!TextUtils.isEmpty(url)) {
                        //播放
                        mediaPlay(url, position);
                    } else {
                        ToastUtil.show(HomeSearchActivity.this, getString(R.string.vedio_url_is_empty));
                    }
                } else {
                    //去购买
                    showPayFragment(itemData);
                }
            }

            @Override
            public void IOnMoreClassListener(String type) {
                // Passes the group type and the current searchKey, which is null if no search has
                // returned yet.
                Intent it = new Intent(HomeSearchActivity.this, SearchMoreClassActivity.class);
                it.putExtra("keyType", type);
                it.putExtra("keyContent", searchKey);
                startActivity(it);
            }

            //添加关注，内容id，是否取消关注，子布局位置
            @Override
            public void IOnAttentionListener(String teacherId, int isCancle, int childPosition) {
                // The presenter answers with setAddAttention(childPosition), which flips the
                // follow flag on that row.
                presenter.postAddAttentionData(teacherId, isCancle, childPosition);
            }

            @Override
            public void IOnCourseDetail(String courseId, int cType) {
                // Only type 1 opens the course detail; every other value opens the listen detail.
                // In both cases courseId must parse as an int, or parseInt throws
                // NumberFormatException.
                if (cType == 1) {
                    Intent intent = new Intent(HomeSearchActivity.this, CourseDetailActivity.class);
                    intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", Integer.parseInt(courseId));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeSearchActivity.this, ListenDetailActivity.class);
                    intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", Integer.parseInt(courseId));
                    startActivity(intent);
                }
            }

            @Override
            public void IOnQuestionDetail(String teacherId) {
                Intent it = new Intent(HomeSearchActivity.this, QuestionDetailActivity.class);
                it.putExtra("id", teacherId);
                startActivity(it);
            }

            @Override
            public void IOnArticalDetail(String articalId) {
                Intent intent = new Intent(HomeSearchActivity.this, ArticleDetailActivity.class);
                intent.putExtra("articleId", articalId);
                startActivity(intent);
            }

            @Override
            public void IOnTeacherDetail(String teacherId) {
                Intent intent = new Intent(HomeSearchActivity.this, TeacherStateActivity.class);
                intent.putExtra("teacherId", teacherId);
                startActivity(intent);
            }
        });
    }

    /**
     * 热搜词添加
     */
    private void initHotSelectView() {
        for (int i = 0; i < mVals.length; i++) {
            // Inflating with the flow layout as parent but not attaching gives the label that
            // layout's params; addView attaches it afterwards.
            TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv,
                    mFlowLayout, false);
            tv.setText(mVals[i]);
            // Captured as final so each click listener keeps its own word.
            final String searchWord = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查询网络
                    addSearchData(searchWord);

                }
            });
            mFlowLayout.addView(tv);
        }
    }

    private void addSearchData(String searchWord) {
        // Saves the word before searching, so a tap records history even if the request fails.
        addDataBase(searchWord);
        searchNetData(searchWord);
    }

    /**
     * 最新搜索添加
     */
    private void initNewlySelectView() {
        // Builds one label per saved keyword, in the order they were stored.
        for (int i = 0; i < historyList.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv,
                    mFlowLayout, false);
            tv.setText(historyList.get(i));
            final String searchWord = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查询网络
                    addDataBase(searchWord);
                    searchNetData(searchWord);
                }
            });
            mFlowLayout.addView(tv);
        }
    }

    private void addDataBase(String searchWord) {
        // History is stored as one comma-joined string, for example "java,music,".
        String oldText = mPref.getSearchList();
        // A comma is appended before the duplicate test, so "java" is matched as "java," in the
        // joined string.
        searchWord += ",";
        if (TextUtils.isEmpty(oldText)) {
            mPref.addSearchWord(searchWord);
        } else {
            // Words already present are skipped. Empty stored text always takes the new word, as
            // the branch above shows.
            if (!oldText.contains(searchWord)) {
                String getDataBf[] = oldText.split(",");
                // split drops the trailing empty piece, so "a,b,c," gives 3 entries. A new word is
                // passed on while the count is 5 or less; from 6 stored words on, new words are
                // dropped rather than replacing old ones.
                if (getDataBf.length <= 5) {
                    mPref.addSearchWord(searchWord);
                }
            }
        }
    }

    public void searchNetData(String searchWorld) {
        // Puts the word into the header adapter's search box before the request, so the box
        // matches what was searched.
        mAdapter.setSearchContent(searchWorld);
        searchData(searchWorld);
    }

    /**
     * 搜索接口
     *
     * @param searchWorld
     */
    private void searchData(String searchWorld) {
        // The presenter posts the request and delivers the response to setData along with the key.
        presenter.postSearchData(searchWorld);
    }

    /**
     * 添加头部布局
     *
     * @param titleName
     */
    private void addNewlyView(String titleName, boolean hasRightView) {
        // The history header is skipped when there is no history. The hot header passes false and
        // is always added.
        if (historyList.size() == 0 && hasRightView) {
            //为空
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) mInflater.inflate(R.layout.item_title_right_img,
                    mFlowLayout, false);
            TextView titleTv = (TextView) relativeLayout.findViewById(R.id.title_tv);
            titleTv.setText(titleName);
            TextView rightIv = (TextView) relativeLayout.findViewById(R.id.right_tv);
            rightIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清除历史记录
                    clearHistory();
                }
            });
            // Only the history header shows the clear button; its click handler is attached either
            // way.
            rightIv.setVisibility(hasRightView ? View.VISIBLE : View.GONE);
            mFlowLayout.addView(relativeLayout);
        }
    }

    private void initFlowView() {
        mInflater = LayoutInflater.from(this);
        mFlowLayout = (FlowLayout) findViewById(R.id.flowlayout);
    }

    private void initNewlyData() {
        // Empty text leaves an empty list. Otherwise the string is split on commas, so "a,b,"
        // gives ["a","b"].
        String history = mPref.getSearchList();
        if (TextUtils.isEmpty(history)) {
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
        } else {
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            String getData[] = history.split(",");
            for (String s : getData) {
                historyList.add(s);
            }
        }
    }

    /**
     * 清除缓存
     */
    public void clearHistory() {
        // Clears the stored preferences through mPref and empties the in-memory list, so the
        // history header is not rebuilt.
        mPref.clear();
        historyList.clear();
        mFlowLayout.removeAllViews();
        // After removing every view, only the hot section is rebuilt, without a history header.
        addHotViewData();
        mFlowLayout.invalidate();
    }

    /**
     * 热搜视图添加
     */
    private void addHotViewData() {
        addNewlyView(getString(R.string.hot_search), false);
        initHotSelectView();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle(getString(R.string.search_str));
        initView();
    }

    private void initView() {
        SearchAllBean searchBean = new SearchAllBean();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeSearchAdapter(this, searchBean);
        mAdapter.setIOnSearchListener(new HomeSearchAdapter.IOnSearchListener() {
            @Override
            public void IOnSearch(String searchContent) {
                // An empty query hides the keyboard and shows a toast, and nothing is saved or
                // sent.
                if (TextUtils.isEmpty(searchContent)) {
                    hideSoftInput();
                    ToastUtil.show(HomeSearchActivity.this, getString(R.string.search_content_is_not_null));
                } else {
                    addSearchData(searchContent);
                    hideSoftInput();
                }

            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    public void setData(Base data, String searchKey) {
        // Stored so onResume and the "more" rows reuse the key that produced this result.
        this.searchKey = searchKey;
        mFlowLayout.setVisibility(View.GONE);
        HomePageSearchAllBean searchAllBean = (HomePageSearchAllBean) data;
        resultRl.setVisibility(View.VISIBLE);
        // The no-result branch is taken when there are no groups or when the first group has no
        // data. Only the first group is checked, so the other branch expects every group to carry
        // data.
        if (searchAllBean.getResult().size() == 0 ||
                searchAllBean.getResult().get(0).getData() == null) {
            resultTv.setText(getString(R.string.search_content_result_is_null));
            List<SearchListBean> listData = new ArrayList<>();
            searchExpReAdapter.setNewData(new ArrayList<SearchListBean>());
            // With zero groups nothing is set here, and the list stays as the empty list set just
            // above.
            if (searchAllBean.getResult().size() > 0) {
                // Recommendations are built only if the first group has some. If it has none,
                // listData stays empty and an empty list is set below.
                if (searchAllBean.getResult().get(0).getRecommendations() != null &&
                        searchAllBean.getResult().get(0).getRecommendations().size() != 0) {
                    for (int i = 0; i < searchAllBean.getResult().size(); i++) {
                        HomePageSearchAllBean.ResultBean parentData = searchAllBean.getResult().get(i);
                        // Groups without recommendations are skipped, so they add no header and no
                        // "more" row.
                        if (parentData.getRecommendations() == null || parentData.getRecommendations().size() == 0) {
                            continue;
                        }
                        String type = parentData.getType();
                        //父布局
                        SearchListBean titleData = new SearchListBean();
                        titleData.setTypeStatus("title");
                        titleData.setTitle(type);
                        // Marks the header as a recommendation block; the result branch below
                        // leaves this text unset.
                        titleData.setIntroStr("推荐相关");
                        titleData.setChildSize(parentData.getRecommendations().size());
                        listData.add(titleData);
                        for (int j = 0; j < parentData.getRecommendations().size(); j++) {
                            SearchListBean itemData = parentData.getRecommendations().get(j);
                            itemData.setTypeStatus(type);
                            listData.add(itemData);
                        }
                        // Each group ends with a "moreClass" row that carries the group type,
                        // which IOnMoreClassListener receives.
                        listData.add(addMoreData(type));
                    }
                }
                // Replaces the whole list, so row positions start again from 0 and any stored
                // childPosition refers to this new list.
                searchExpReAdapter.setNewData(listData);
            }
        } else {
            // The count is the number of groups, not the number of items. Groups of 2, 4 and 1
            // items show "3个" and produce 13 rows: 3 headers, 7 items and 3 footers.
            resultTv.setText(Html.fromHtml("为你找到<font color='#FF9000'>" + searchAllBean.getResult().size() + "个</font>相关内容"));
            List<SearchListBean> listData = new ArrayList<>();
            for (int i = 0; i < searchAllBean.getResult().size(); i++) {
                HomePageSearchAllBean.ResultBean parentData = searchAllBean.getResult().get(i);
                String type = parentData.getType();
                //父布局
                SearchListBean titleData = new SearchListBean();
                titleData.setTypeStatus("title");
                titleData.setTitle(type);
                // childSize lets the header know how many item rows follow it before the footer.
                titleData.setChildSize(parentData.getData().getList().size());
                listData.add(titleData);
                //子布局
                for (int j = 0; j < parentData.getData().getList().size(); j++) {
                    SearchListBean itemData = parentData.getData().getList().get(j);
                    itemData.setTypeStatus(type);
                    listData.add(itemData);
                }
                //末尾
                listData.add(addMoreData(type));
            }
            searchExpReAdapter.setNewData(listData);
        }
    }

    private SearchListBean addMoreData(String type) {
        SearchListBean bottomData = new SearchListBean();
        bottomData.setTitle(type);
        bottomData.setTypeStatus("moreClass");
        return bottomData;
    }

    public void setAddAttention(int childPosition) {
        // followed 0 means not followed. The toast shows the result of the action about to be
        // applied.
        int followed = searchExpReAdapter.getItem(childPosition).getFollowed();
        ToastUtil.show(this, followed == 0 ? getString(R.string.add_attention_success) :
                getString(R.string.cancle_attention));
        // Toggles locally: 0 becomes 1, and any other value becomes 0. The server is not read
        // again.
        searchExpReAdapter.getItem(childPosition).setFollowed(followed == 0 ? 1 : 0);
        searchExpReAdapter.notifyDataSetChanged();
    }

    //咪币不足时微信购买，否则咪币购买
    private void showPayFragment(final SearchListBean itemData) {
        // Compares the price in coins against the balance cached by UserInforUtils, not a fresh
        // server value.
        int rest = UserInforUtils.getUser().getCoin();
        // Price above balance goes to WeChat, and equal or lower uses coins. For example, 50
        // against 30 picks WeChat, and 30 against 30 picks coins.
        if (itemData.getGainCoin() > rest) {
            //微信购买
            showPayWxDialog(itemData);
        } else {
            //咪币购买
            showBuyRightDialog(itemData);
        }
    }

    private void showPayWxDialog(final SearchListBean itemData) {
        final PayWxDialogFragment payDialogFragment = PayWxDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        // The price in coins is divided by 10 for display. For example, 50 coins gives 5.0, which
        // DoubleUtils.formatDecimal then formats.
        String thiefMoneyListen = String.format(getString(R.string.spend_moeny_buy),
                DoubleUtils.formatDecimal(Double.parseDouble("" + itemData.getGainCoin()) / 10));
        payData.setContent(thiefMoneyListen);
        payData.setRestCoin(UserInforUtils.getUser().getCoin());
        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        payData.setCoast(itemData.getGainCoin());
        CourseWx courseWx = new CourseWx();
        courseWx.setAppId("YOUR_WX_APP_ID");
        payData.setCourseWx(courseWx);
        String restMoney = UserInforUtils.getUser().getCoin() + "";
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayWxDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnPayCoin() {

            }

            @Override
            public void IOnCanceListener() {

            }

            @Override
            public void IOnComfirmListener(PurchaseByWx info) {
                payDialogFragment.dismiss();
                // The dialog returns the order's pay info, and the WeChat request is sent only
                // after the dialog is dismissed.
                setWxResult(info.getResult().getPayInfo());
            }
        });
        payDialogFragment.show(getSupportFragmentManager(),
                "payWxFragmentDialog");
    }

    private void setWxResult(PurchaseByWx.ResultBean.PayInfoBean payInfo) {
        // Success and failure each open their own result screen and close this activity, so the
        // search results are not refreshed afterwards.
        wxPayModule.sendRequest(HomeSearchActivity.this, payInfo, new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                wxPayModule.jumpWxPaySuccess(HomeSearchActivity.this);
                HomeSearchActivity.this.finish();
            }

            @Override
            public void IOnFailed() {
                wxPayModule.jumpWxPayFailed(HomeSearchActivity.this);
                HomeSearchActivity.this.finish();
            }
        });
    }

    private void showBuyRightDialog(final SearchListBean itemData) {
        final PayDialogFragment payDialogFragment = PayDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        // Here the price is shown in whole coins, not divided as in the WeChat dialog.
        String thiefMoneyListen = String.format(getString(R.string.theaf_mirical_listen),
                "" + itemData.getGainCoin());
        payData.setContent(thiefMoneyListen);
        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        String restMoney = UserInforUtils.getUser().getCoin() + "";
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnComfirmListener() {
                //去购买
                presenter.getQuesBuy("" + itemData.getId(), itemData.getGainCoin(), childPosition);
                payDialogFragment.dismiss();
            }
        });
        payDialogFragment.show(getSupportFragmentManager(),
                "payFragmentDialog");
    }

    private void mediaPlay(String url, int position) {
        // The check is repeated because buyCourse calls this with the url from the purchase
        // response, which may be empty.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(this, getString(R.string.vedio_url_is_empty));
        } else {
            // The player receives the position and the adapter rather than the url, so the row
            // must already hold its resource when this runs.
            SearchMorePlayerIns.play(position, this, searchExpReAdapter);
        }
    }

    public void buyCourse(QuestionBuyBean resourceBean, int costCoin, int position) {
        // position is the row sent to the presenter when the purchase started, and it is only
        // valid if the list has not been replaced since.
        SearchListBean itemData = searchExpReAdapter.getItem(position);
        if (itemData.getResource() != null) {
            itemData.getResource().setDuration(resourceBean.getResult().getDuration());
            itemData.getResource().setSize(resourceBean.getResult().getSize());
            itemData.getResource().setUrl(resourceBean.getResult().getUrl());
        }
        // The row is patched and marked paid before playback, so the adapter already holds the
        // bought url and paid flag when the player starts.
        itemData.setPaid(1);
        searchExpReAdapter.notifyItemChanged(position);
        ToastUtil.show(this, getString(R.string.question_buy_success));
        // Subtracts the cost from the cached balance locally. For example, 120 coins minus a
        // 50-coin purchase stores 70.
        int currentCoin = UserInforUtils.getUser().getCoin() - costCoin;
        UserInforUtils.setCoin(currentCoin);
        // Plays straight after the purchase, using the url from the response rather than the row's
        // old resource.
        mediaPlay(resourceBean.getResult().getUrl(), position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shared playback state is paused on every pause and released in onDestroy.
        SearchMorePlayerIns.pausePlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player state that SearchMorePlayerIns holds for this screen's adapter.
        SearchMorePlayerIns.clearData();
    }

    public void courseData(SearchMoreCourse info) {

    }

    @Override
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token hides the keyboard whichever view has focus; a null service does
        // nothing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void setLeftButton() {
        setTitleLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing, so it does not stay open over the previous
                // screen.
                hideSoftInput();
                finish();
            }
        });
    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        // Only forwards to the base activity; this screen adds no handling of its own for observer
        // events.
        super.onChange(o, actionCode, requestCode);
    }

}
