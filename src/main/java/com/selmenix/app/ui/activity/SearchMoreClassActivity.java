/*
 * Shows the full result list for one search category and lets the user search again, open detail
 * screens, follow teachers, play audio and buy locked items. The category comes from the KEYTYPE
 * extra and the first query from the KEYCONTENT extra; both go to the injected presenter. Results
 * arrive in setData, follow toggles in setAddAttention and coin purchases in buyCourse. A click on
 * a locked item opens either a coin dialog that buys through the presenter or a WeChat dialog that
 * builds a PayReq for the WeChat SDK. The shared player is paused in onPause and cleared in
 * onDestroy.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.SearchListBean;
import com.selmenix.app.bean.net.SearchMoreCourse;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.bean.ui.LiveListDetailStatus.PayFragmentBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.bean.ui.home_search.GetSearchIconRes;
import com.selmenix.app.bean.ui.home_search.SearchMorePlayerIns;
import com.selmenix.app.dagger.component.DaggerSearchMoreActivityComponent;
import com.selmenix.app.dagger.module.SearchMorePresenterMoudle;
import com.selmenix.app.prsenter.SearchMoreCoursePresenter;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.adapter.SearchExpReAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.DoubleUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.dialog.PayDialogFragment;
import com.selmenix.app.widget.dialog.PayWxDialogFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchMoreClassActivity extends BaseActivity {
    public static final String KEYCONTENT = "keyContent";
    public static final String KEYTYPE = "keyType";
    @InjectView(R.id.pic_iv)
    ImageView picIv;
    @InjectView(R.id.more_rv)
    RecyclerView moreRv;

    private SearchExpReAdapter searchExpReAdapter;
    public static final String VALUE_COURSE = "course";
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.search_et)
    EditText searchContentET;
    @InjectView(R.id.search_btn)
    TextView searchBtn;

    /**
     * Search category from the KEYTYPE extra, assigned only in setupViews and used for the icon,
     * the title, every search request and each row's type status.
     */
    private String type;
    /**
     * Row index of the last media click; it is sent with a coin purchase so the result can be
     * applied to that same row.
     */
    private int clickPosition;
    @Inject
    SearchMoreCoursePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more_class);
        DaggerSearchMoreActivityComponent.builder()
                .searchMorePresenterMoudle(new SearchMorePresenterMoudle(this))
                .build()
                .inject(this);
        String searchContent = getIntent().getStringExtra(KEYCONTENT);
        // Reads type, which only setupViews assigns, so this line depends on setupViews having run
        // earlier.
        searchIcon.setImageResource(GetSearchIconRes.getIcon(type));
        searchIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Searches with the caller's text at once; unlike the button handler, an empty query is
        // not checked here.
        presenter.postSearchData(searchContent, type);
        initSearchBtn();
        initWxData();
    }

    private void initSearchBtn() {
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchContent = searchContentET.getText().toString();
                // Blank input shows a toast and sends no request; otherwise the keyboard is hidden
                // and the search reruns in the same category.
                if (TextUtils.isEmpty(searchContent)) {
                    ToastUtil.show(SearchMoreClassActivity.this, getString(R.string.please_input_search_content));
                } else {
                    CommonUtils.closeSoftKeyWord(SearchMoreClassActivity.this);
                    presenter.postSearchData(searchContent, type);
                }
            }
        });
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        type = getIntent().getStringExtra(KEYTYPE);
        setTitle(String.format(getString(R.string.more_data_title), GetSearchIconRes.getTitle(type)));
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        searchExpReAdapter = new SearchExpReAdapter(new ArrayList<SearchListBean>());
        moreRv.setLayoutManager(new LinearLayoutManager(this));
        moreRv.setAdapter(searchExpReAdapter);
        ((SimpleItemAnimator) moreRv.getItemAnimator()).setSupportsChangeAnimations(false);
        searchExpReAdapter.setIOnClickListener(new SearchExpReAdapter.IOnClickListener() {
            @Override
            public void IOnMediaPlayListener(int position, boolean canPlay) {
                clickPosition = position;
                String url = searchExpReAdapter.getItem(position).getResource().getUrl();
                // Playable rows with a URL start playback, playable rows without one only show a
                // toast, and locked rows open a pay dialog.
                if (canPlay) {  /**可以播放*/
                    if (!TextUtils.isEmpty(url)) {
                        mediaPlay(url, position);
                    } else {
                        ToastUtil.show(SearchMoreClassActivity.this, getString(R.string.vedio_url_is_empty));
                    }
                } else {
                    showPayFragment(searchExpReAdapter.getItem(position));
                }
            }

            @Override
            public void IOnMoreClassListener(String type) { }

            @Override
            public void IOnAttentionListener(String teacherId, int isCancle, int childPosition) {
                // The row index travels with the request; setAddAttention takes the same kind of
                // index to flip that row.
                presenter.postAddAttentionData(teacherId, isCancle, childPosition);

            }

            @Override
            public void IOnCourseDetail(String courseId, int cType) {
                // cType 1 opens the course screen and any other value opens the listen screen;
                // courseId must be numeric, because Integer.parseInt throws otherwise.
                if (cType == 1) {
                    Intent intent = new Intent(SearchMoreClassActivity.this, CourseDetailActivity.class);
                    intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", Integer.parseInt(courseId));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SearchMoreClassActivity.this, ListenDetailActivity.class);
                    intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", Integer.parseInt(courseId));
                    startActivity(intent);
                }
            }

            @Override
            public void IOnQuestionDetail(String teacherId) {
                //问答详情
                Intent it = new Intent(SearchMoreClassActivity.this, QuestionDetailActivity.class);
                it.putExtra("id", teacherId);
                startActivity(it);

            }

            @Override
            public void IOnArticalDetail(String articalId) {
                //文章详情
                Intent intent = new Intent(SearchMoreClassActivity.this, ArticleDetailActivity.class);
                intent.putExtra("articleId", articalId);
                startActivity(intent);
            }

            @Override
            public void IOnTeacherDetail(String teacherId) {
                //老师详情
                Intent intent = new Intent(SearchMoreClassActivity.this, TeacherStateActivity.class);
                intent.putExtra("teacherId", teacherId);
                startActivity(intent);
            }
        });
        // Only the course category gets its own hint; other types keep the layout's hint.
        if (type.equals(VALUE_COURSE)) {
            searchContentET.setHint(getString(R.string.search_your_course));
        }
    }


    public void setData(Base data) {
        SearchMoreCourse searchMoreCourse = (SearchMoreCourse) data;
        // Only the first result's list is shown. A null response, an empty result, null data or a
        // null list leaves the adapter and the empty picture as they were.
        if (searchMoreCourse != null && searchMoreCourse.getResult() != null && searchMoreCourse.getResult().size() != 0) {
            if (searchMoreCourse.getResult().get(0).getData() != null) {
                if (searchMoreCourse.getResult().get(0).getData().getList() == null) {
                    return;
                }
                // Each bean is tagged with the current category before the list goes to the
                // adapter.
                for (SearchListBean bean : searchMoreCourse.getResult().get(0).getData().getList()) {
                    bean.setTypeStatus(type);
                }
                searchExpReAdapter.setNewData(searchMoreCourse.getResult().get(0).getData().getList());
                /**搜索页面的为空样式*/
                if (searchExpReAdapter.getItemCount() == 0 && !TextUtils.isEmpty(searchContentET.getText().toString())) {
                    picIv.setVisibility(View.VISIBLE);
                } else {
                    picIv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The parameter shadows the clickPosition field. A followed value of 0 becomes 1 with the
     * success toast; any other value becomes 0 with the cancel toast, so 1 turns into 0.
     */
    public void setAddAttention(int clickPosition) {
        int followed = this.searchExpReAdapter.getItem(clickPosition).getFollowed();
        ToastUtil.show(this, followed == 0 ? getString(R.string.add_attention_success) : getString(R.string.cancle_attention));
        this.searchExpReAdapter.getItem(clickPosition).setFollowed(followed == 0 ? 1 : 0);
        this.searchExpReAdapter.notifyItemChanged(clickPosition);

    }

    private IWXAPI api;

    //初始化微信支付Api
    private void initWxData() {
        // Creates the WeChat API used by setWxResult; the third argument turns on signature
        // checking of the WeChat app.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
    }

    /**
     * 展示对应的支付弹出框
     *
     * @param itemData
     */
    private void showPayFragment(final SearchListBean itemData) {
        // Compares the item price with the cached coin balance. A price of 30 against a balance of
        // 20 opens the WeChat dialog, while a price of 20 against 20 stays with the coin dialog,
        // because only a larger price switches.
        int rest = UserInforUtils.getUser().getCoin();
        if (itemData.getGainCoin() > rest) {
            /**弹出微信支付对话框*/
            showPayWxDialog(itemData);
        } else {
            /**弹出微米支付对话框*/
            showBuyRightDialog(itemData);
        }
    }

    private void showPayWxDialog(final SearchListBean itemData) {
        final PayWxDialogFragment payDialogFragment = PayWxDialogFragment.instance();
        final PayFragmentBean payData = new PayFragmentBean();
        // The price in coins is divided by 10 to show it as money, so 25 coins passes 2.5 to
        // formatDecimal.
        String thiefMoneyListen = String.format(getString(R.string.spend_moeny_buy), DoubleUtils.formatDecimal(Double.parseDouble("" + itemData.getGainCoin()) / 10));
        payData.setContent(thiefMoneyListen);
        payData.setRestCoin(UserInforUtils.getUser().getCoin());
        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        payData.setCoast(itemData.getGainCoin());
        CourseWx courseWx = new CourseWx();
        courseWx.setAppId("YOUR_WX_APP_ID");
        payData.setCourseWx(courseWx);
        String restMoney = "" + UserInforUtils.getUser().getCoin();
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayWxDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnComfirmListener(PurchaseByWx info) {
                // The confirm callback delivers the server's pay info, and the dialog closes
                // before the WeChat request is sent; the coin and cancel callbacks do nothing
                // here.
                payDialogFragment.dismiss();
                setWxResult(info.getResult().getPayInfo());
            }

            @Override
            public void IOnPayCoin() {

            }

            @Override
            public void IOnCanceListener() {

            }
        });

        payDialogFragment.show(getSupportFragmentManager(), "payWxFragmentDialog");
    }

    /**
     * 调起支付
     */
    private void setWxResult(PurchaseByWx.ResultBean.PayInfoBean json) {
        // Copies each field of the server's pay info into the request as received, since the sign
        // value was made over these fields.
        PayReq req = new PayReq();
        req.appId = json.getAppid();
        req.partnerId = json.getPartnerid();
        req.prepayId = json.getPrepayid();
        req.nonceStr = json.getNoncestr();
        req.timeStamp = json.getTimestamp();
        req.packageValue = json.getPackageX();
        req.sign = json.getSign();
        req.extData = "app data";
        // Uses the api built in initWxData during onCreate, so this must not run before that call.
        api.sendReq(req);
    }

    private void showBuyRightDialog(final SearchListBean itemData) {
        final PayDialogFragment payDialogFragment = PayDialogFragment.instance();
        final PayFragmentBean payData = new PayFragmentBean();
        String thiefMoneyListen = String.format(getString(R.string.theaf_mirical_listen), "" + itemData.getGainCoin());
        payData.setContent(thiefMoneyListen);
        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        String restMoney = "" + UserInforUtils.getUser().getCoin();
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnComfirmListener() {
                // Sends the item id, its price and clickPosition, the row whose media click opened
                // this dialog.
                presenter.getQuesBuy("" + itemData.getId(), itemData.getGainCoin(), clickPosition);
                payDialogFragment.dismiss();
            }
        });

        payDialogFragment.show(getSupportFragmentManager(), "payFragmentDialog");
    }

    /**
     * 播放音频
     *
     * @param url
     * @param position
     */
    private void mediaPlay(String url, int position) {
        // The URL is checked again because buyCourse calls this with the URL from the purchase
        // reply.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(this, getString(R.string.vedio_url_is_empty));
        } else {
            SearchMorePlayerIns.play(position, this, searchExpReAdapter);
        }
    }

    /**
     * Copies the bought resource's duration, size and URL into the row, marks it paid and
     * refreshes it, so the next click plays instead of asking to pay. The cached balance is then
     * lowered locally by costCoin, so 50 minus 20 leaves 30, and playback starts.
     */
    public void buyCourse(QuestionBuyBean resourceBean, int costCoin, int position) {
        SearchListBean itemData = searchExpReAdapter.getItem(position);
        itemData.getResource().setDuration(resourceBean.getResult().getDuration());
        itemData.getResource().setSize(resourceBean.getResult().getSize());
        itemData.getResource().setUrl(resourceBean.getResult().getUrl());
        itemData.setPaid(1);
        searchExpReAdapter.notifyItemChanged(position);
        ToastUtil.show(this, getString(R.string.question_buy_success));
        int currentCoin = UserInforUtils.getUser().getCoin() - costCoin;
        UserInforUtils.setCoin(currentCoin);
        mediaPlay(resourceBean.getResult().getUrl(), position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player whenever the screen leaves the foreground; onDestroy then calls
        // clearData on the same player.
        SearchMorePlayerIns.pausePlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SearchMorePlayerIns.clearData();
    }
}
