/*
 * Shows the signed-in user's profile page: avatar, nickname, bound phone number, coin and point
 * balances, a four-tile shortcut grid and a set of rows that each open another screen. The user is
 * read from UserInforUtils in onCreate, then re-read when an EventBus string code arrives or when
 * the fragment becomes visible again, so the labels follow changes made elsewhere. Binding a phone
 * runs through a custom dialog whose get-code and confirm buttons call the injected presenter. The
 * public methods sendLinkmobileCode, linkmobileCode and parserFailedMsg carry the outcome back
 * into the dialog and labels. These methods and the one-second countdown all use dialog views that
 * exist only after blindRightNow has inflated the dialog, so the dialog must be opened first.
 */
package com.selmenix.app.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.UserBean;
import com.selmenix.app.bean.ui.CountryBean;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.dagger.component.DaggerUserFragmentComponent;
import com.selmenix.app.dagger.module.UserFragmentPresenterMoudle;
import com.selmenix.app.http_download.down_load.DownLoadActivity;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.prsenter.UserFragmentPresenter;
import com.selmenix.app.ui.activity.CourseActivity;
import com.selmenix.app.ui.activity.MyLikeActivity;
import com.selmenix.app.ui.activity.WebViewActivity;
import com.selmenix.app.ui.activity.me_center.AddressActivity;
import com.selmenix.app.ui.activity.me_center.ChangePasswordActivity;
import com.selmenix.app.ui.activity.me_center.DonateCenterActivity;
import com.selmenix.app.ui.activity.me_center.MeAskLearnActivity;
import com.selmenix.app.ui.activity.me_center.MiricalCoinActivity;
import com.selmenix.app.ui.activity.me_center.MyAttentionActivity;
import com.selmenix.app.ui.activity.me_center.PersonalInfoActivity;
import com.selmenix.app.ui.activity.me_center.PointsActivity;
import com.selmenix.app.ui.activity.me_center.SettingActivity;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderListActivity;
import com.selmenix.app.ui.activity.my_collection.MyCollectionActivity;
import com.selmenix.app.ui.activity.play_history.HistoryActivity;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.ui.module.UpdateUserInfo;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.utils.SMSUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.ChooseCountry;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.dialog.ContactCustomerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the grid's item listener and as an observer that onCreate registers with
 * PlayerObserverService.
 */
public class UserFragment extends BaseFragment implements AdapterView.OnItemClickListener, IObserver{
    @InjectView(R.id.iv_user_icon)
    CircleImageView mIvUserIcon;
    @InjectView(R.id.tv_username)
    TextView mTvUsername;

    @InjectView(R.id.tv_mobile)
    TextView mTvmobile;

    @InjectView(R.id.gview)
    GridView mGview;

    @InjectView(R.id.rv_user_data)
    RelativeLayout mRvUserData;
    @InjectView(R.id.rl_phome_number)
    RelativeLayout mRlPhomeNumber;
    @InjectView(R.id.tv_change)
    TextView mTvChange;
    @InjectView(R.id.rl_reset_number)
    RelativeLayout mRlResetNumber;
    @InjectView(R.id.mirical_num_tv)
    TextView miricalAccountTv;
    @InjectView(R.id.rl_idea)
    RelativeLayout mRlIdea;

    /**
     * Filled in onCreate by the Dagger component, whose module is built with this fragment, so it
     * stays null until onCreate has run.
     */
    @Inject
    UserFragmentPresenter mUserFragmentPresenter;

    @InjectView(R.id.mirical_money_tv)
    TextView moenyTv;

    @InjectView(R.id.points_tv)
    TextView pointsTv;

    /**
     * Cached user snapshot, replaced as a whole from UserInforUtils in onCreate, onEvent and the
     * visibility listener rather than updated field by field.
     */
    private UserBean user;

    @InjectView(R.id.question)
    RelativeLayout mQuestion;
    @InjectView(R.id.iv_setting_fix)
    ImageView ivSettingFix;

    @InjectView(R.id.content_ll)
    LinearLayout contentLl;
    @InjectView(R.id.rl_addr)
    RelativeLayout rlAddr;
    /**
     * The order fixes the grid positions: index 0 to 3 here is the position matched in
     * onItemClick, and iconName must have at least as many entries.
     */
    private int[] icon = {R.mipmap.myschooiroom_icon2x, R.mipmap.follow_teacher_icon2x,
            R.mipmap.myquestion_icon2x, R.mipmap.give_user_icon2x};
    private List<Map<String, Object>> mData_list;
    private SimpleAdapter sim_adapter;

    /**
     * Loaded from a string array resource in onCreate; getData reads it in step with icon.
     */
    private String[] iconName;

    @InjectView(R.id.rl_user_location)
    RelativeLayout mRlUserLocation;
    @InjectView(R.id.tv_phome)
    TextView mTvPhome;
    /**
     * Phone-binding dialog; null until blindRightNow first runs, and replaced by a new one on each
     * open.
     */
    private AlertDialog bundMobileDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any views exist so that initView can fill them from this snapshot.
        user = UserInforUtils.getUser();
        iconName = getResources().getStringArray(R.array.me_center_tab_fixed);
        // Injection has to happen before any click can reach the presenter.
        DaggerUserFragmentComponent.builder().userFragmentPresenterMoudle(new UserFragmentPresenterMoudle(this)).build().inject(this);
        PlayerObserverService.getInstance().registerObserver(this);
        // Registration lasts until onDestroy, where the matching unregister happens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes no listener, unlike onHiddenChanged, which supplies one that refreshes the coin
        // label.
        updateUserInfo(null);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_user);
        setNoTitle();
        hideTitleBar(ivSettingFix);
    }

    private void initGridView() {
        // A fresh list on each call, so calling initGridView again does not duplicate tiles.
        mData_list = new ArrayList<>();
        getData();
        String[] from = {"image", "text"};
        // The keys in from match the ones getData puts in each map; the image resource goes to the
        // first view id and the label to the second.
        sim_adapter = new SimpleAdapter(getContext(), mData_list, R.layout.gridview_layout, from, new int[]{R.id.iv_user_image, R.id.tv_user_text});
        // Four columns place the four tiles in one row.
        mGview.setNumColumns(4);
        mGview.setAdapter(sim_adapter);
    }

    /**
     * Fills mData_list in place and returns it. The loop length comes from icon, so with 4 icons
     * it adds 4 maps and reads iconName[0] to iconName[3].
     */
    private List<Map<String, Object>> getData() {
        //将图片和文字添加数据源中
        for (int i = 0; i < icon.length; i++) {
            //设置每项的Map
            Map<String, Object> map = new HashMap<>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            mData_list.add(map);
        }
        return mData_list;
    }

    @Override
    protected void initView() {
        initGridView();
        mGview.setOnItemClickListener(this);

        // Loads into a SimpleTarget and sets the drawable by hand instead of loading straight into
        // the view.
        Glide.with(this).load(user.getAvatar()).placeholder(R.mipmap.default_avatar)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mIvUserIcon.setImageDrawable(resource);
                    }
                });

        mTvUsername.setText(user.getNick());
        // An empty or null mobile hides the number and turns the action label into an orange bind
        // prompt. Otherwise the number is shown with a neutral alter label. onEvent and
        // linkmobileCode repeat this same branch.
        if(TextUtils.isEmpty(user.getMobile()))
        {
            mTvmobile.setVisibility(View.GONE);
            mTvChange.setText(getString(R.string.bind_instant));
            mTvChange.setTextColor(getResources().getColor(R.color.text_orange));
        }
        else
        {
            mTvmobile.setVisibility(View.VISIBLE);
            mTvmobile.setText(user.getMobile());
            mTvChange.setText(getString(R.string.alter));
            mTvChange.setTextColor(getResources().getColor(R.color.common_item_text));
        }
        // Concatenating with "" turns each balance into a String for setText.
        miricalAccountTv.setText(user.getCoin() + "");
        pointsTv.setText(user.getPoint() + "");
    }


    /**
     * Delivered on the main thread, so it can touch views directly. One fixed code refreshes the
     * avatar, nickname and phone row, the other refreshes only coins and points, and any other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String code)
    {
        if(code.equals("1000101"))
        {
            user = UserInforUtils.getUser();
            Glide.with(this).load(user.getAvatar()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    mIvUserIcon.setImageDrawable(resource);
                }
            });
            mTvUsername.setText(user.getNick());
            if(TextUtils.isEmpty(user.getMobile()))
            {
                mTvmobile.setVisibility(View.GONE);
                mTvChange.setText(getString(R.string.bind_instant));
                mTvChange.setTextColor(getResources().getColor(R.color.text_orange));
            }
            else
            {
                mTvmobile.setVisibility(View.VISIBLE);
                mTvmobile.setText(user.getMobile());
                mTvChange.setText(getString(R.string.alter));
                mTvChange.setTextColor(getResources().getColor(R.color.common_item_text));
            }
        }
        else if(code.equals("1000001"))
        {
            user = UserInforUtils.getUser();
            miricalAccountTv.setText(user.getCoin() + "");
            pointsTv.setText(user.getPoint() + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-injected views once the view hierarchy is gone.
        ButterKnife.reset(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending countdown tick so the runnable does not run against the dialog button
        // after destruction.
        timeHandler.removeCallbacks(timeRun);
    }

    /**
     * The binding lists raw numeric ids, while the switch dispatches by R.id constant; an id with
     * no matching case does nothing.
     */
    @OnClick(value = {2131756066, 2131756064, 2131756075, 2131756080, 2131756082, 2131756071, 2131756049, 2131756055,
            2131756059, 2131756052, 2131756051, 2131756050, 2131756073, 2131755656, 2131755726, 2131755727, 2131755725,
            2131755558})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_order_rv:
                startActivity(new Intent(getActivity(), MyOrderListActivity.class));
                break;
            case R.id.rl_addr:
                startActivity(new Intent(getActivity(),AddressActivity.class));
                break;

            case R.id.history_ll:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.my_collect_ll:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;

            case R.id.my_down_load_ll:
                startActivity(new Intent(getActivity(), DownLoadActivity.class));
                break;

            case R.id.iv_setting_fix:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // The avatar, nickname and user-data row all open the same personal info screen.
            case R.id.iv_user_icon:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.tv_username:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.mirical_fl:
                startActivity(new Intent(getActivity(), MiricalCoinActivity.class));
                break;
            case R.id.coints_ll:
                startActivity(new Intent(getActivity(), PointsActivity.class));
                break;
            case R.id.rv_user_data:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            // 绑定手机
            case R.id.rl_phome_number:
                // Opens the binding dialog whether or not a number is already bound; only the row
                // label differs between bind and alter.
                blindRightNow();
                break;
            // 重置密码
            case R.id.rl_reset_number:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;

            case R.id.my_income_rl:
                startActivity(new Intent(getActivity(), MyLikeActivity.class));
                break;
            // 联系客服
            case R.id.rl_idea:
                ContactCustomerDialog.show(getFragmentManager(), getActivity());
                break;
            case R.id.question:
                startWVQuestion();
                break;
        }
    }

    /**
     * Builds a fresh dialog on every call. initDialog first rebinds the dialog fields to this new
     * layout, so later callbacks act on it.
     */
    private void blindRightNow() {
        View layout = View.inflate(getContext(), R.layout.bind_custom_dialog, null);
        initDialog(layout);
        bundMobileDialog = new AlertDialog.Builder(getContext()).create();
        bundMobileDialog.show();
        // The content is set after show() because the dialog window is set up during show. The two
        // flags are cleared so the EditText fields in the custom layout can raise the keyboard,
        // and the input mode asks for the keyboard at once.
        bundMobileDialog.getWindow().setContentView(layout);
        bundMobileDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        bundMobileDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // On any dismissal the get-code button gets its active background, is enabled and is
        // relabelled.
        bundMobileDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resetCodeButton();
                mBtn_get_code.setText(getResources().getString(R.string.acquire_authcode));
            }
        });
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // Runs only when the fragment becomes visible again: it syncs the player view with the
            // play service, then refreshes the user, updating only the coin label on success.
            showMusicView(PlayService.getPlayService().isPlaying());
            updateUserInfo(new UpdateUserInfo.IUpdateUserListener() {
                @Override
                public void IOnSuccess() {
                    user = UserInforUtils.getUser();
                    miricalAccountTv.setText(user.getCoin() + "");
                }

                @Override
                public void IOnFailed(String msg) {
                }
            });
        }
    }

    /**
     * 问—题库：链接到一个WebView
     */
    private void startWVQuestion() {
        // These keys are the extras that WebViewActivity receives for its URL and title.
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("com.selmenix.app.EXTRA_LOAD_URL", Constants.FREQUNCEURL);
        jumpBundle.putString("com.selmenix.app.EXTRA_LOAD_TITLE", getString(R.string.frequnce_qustion));
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtras(jumpBundle);
        getActivity().startActivity(intent);
    }

    /**
     * Looks up the dialog's views into fields shared with the countdown and the presenter
     * callbacks, so those callbacks act on the most recently opened dialog.
     */
    private void initDialog(View layout) {
        mBtn_country = (Button) layout.findViewById(R.id.btn_country);
        mEt_phome_number = (EditText) layout.findViewById(R.id.et_phome_number);
        mTv_country_num = (TextView) layout.findViewById(R.id.tv_country_num);
        mBtn_get_code = (Button) layout.findViewById(R.id.btn_get_code);
        mBtn_ok = (Button) layout.findViewById(R.id.btn_ok);
        mEt_input_code = (EditText) layout.findViewById(R.id.et_input_code);
        mBtn_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current country name so the picker can start from it.
                choseRegion(mBtn_country.getText().toString().trim());
            }
        });
        mBtn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // substring(1) drops the "+" that choseRegion writes before the code, so "+44"
                // with number 12345 is sent as "44-12345"; the label must not be empty.
                String countryNum = mTv_country_num.getText().toString().substring(1);
                String phoneNumber = mEt_phome_number.getText().toString();
                hideSoftInput();
                // Disabled before the request. parserFailedMsg re-enables it on failure; otherwise
                // it stays disabled until the countdown ends or the dialog is dismissed.
                mBtn_get_code.setEnabled(false);
                mUserFragmentPresenter.sendLinkmobileCode(countryNum + "-" + phoneNumber);

            }
        });

        mBtn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countryNum = mTv_country_num.getText().toString().substring(1);
                String phoneNumber = mEt_phome_number.getText().toString();
                // Confirm first checks the number through SMSUtil and then requires a non-empty
                // code. Only then does it send the same "code-number" string together with the
                // code.
                if (SMSUtil.judgePhoneNums(getActivity(), phoneNumber)) {
                    String code = mEt_input_code.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        CustomToast.showToast(getContext(), getString(R.string.please_input_auth));
                    } else {
                        hideSoftInput();
                        mUserFragmentPresenter.linkmobileCode(countryNum + "-" + phoneNumber,code);
                    }
                }
            }
        });
    }


    private Button mBtn_country;
    private Button mBtn_get_code;
    private Button mBtn_ok;
    private EditText mEt_phome_number;
    private TextView mTv_country_num;
    private EditText mEt_input_code;


    /**
     * The picker's callback writes the country name on the button and "+" plus the code on the
     * label, which is the format that get-code and confirm strip with substring(1).
     */
    private void choseRegion(String countryName) {
        ChooseCountry.getInstance().getCountry(countryName, getActivity(),
                new ChooseCountry.IOnComfirmListener() {
                    @Override
                    public void IOnCountryListener(CountryBean countryBean) {
                        mBtn_country.setText(countryBean.getCountryName());
                        mTv_country_num.setText("+" + countryBean.getCountryCode());
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the icon order; any position outside 0 to 3 does nothing.
        switch (position) {
            case 0:
                jumpActivity(CourseActivity.class);
                break;
            case 1:
                jumpActivity(MyAttentionActivity.class);
                break;
            case 2:
                jumpActivity(MeAskLearnActivity.class);
                break;
            case 3:
                jumpActivity(DonateCenterActivity.class);
                break;
        }
    }

    /**
     * Opens the course screen with the extra position set to 1.
     */
    private void jumpLiveList() {
        Intent it = new Intent(getActivity(), CourseActivity.class);
        it.putExtra("position", 1);
        getActivity().startActivity(it);
    }

    private void jumpActivity(Class<?> jumpActivity) {
        startActivity(new Intent(getActivity(), jumpActivity));
    }

    /**
     * Created when the fragment is constructed, so it posts on the looper of the constructing
     * thread.
     */
    private Handler timeHandler = new Handler();
    /**
     * Seconds left in the countdown; set back to 60 when it finishes.
     */
    private int timeCount = 60;
    /**
     * Each run shows the count, decrements it and reposts itself one second later. When the count
     * reaches 0, the run just posted is removed. Starting from 60, the button shows 60 down to 1;
     * after the tick that shows 1, it gets the acquire label again and is re-enabled.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            mBtn_get_code.setText(String.format(getString(R.string.timecount_tip), timeCount + ""));
            timeCount--;
            timeHandler.postDelayed(timeRun, 1000);
            if (timeCount <= 0) {
                timeHandler.removeCallbacks(timeRun);
                mBtn_get_code.setText(getString(R.string.acquire_authcode));
                resetCodeButton();
                timeCount = 60;
            }
        }

    };
    /**
     * Success handler for the code request: it starts the countdown, greys the still-disabled
     * button and toasts the result text from the response.
     */
    public void sendLinkmobileCode(SuccessResp info) {
        timeHandler.post(timeRun);
        mBtn_get_code.setBackground(getResources().getDrawable(R.drawable.shape_ask_learn_commit_btn_grey));
        CustomToast.showToast(getContext(), info.getResult());
    }

    /**
     * Success handler for binding: it stores the number through UserInforUtils and updates the
     * phone row with the same empty or non-empty rule as initView. It then closes the dialog,
     * whose dismiss listener resets the get-code button.
     */
    public void linkmobileCode(SuccessResp info,String mobile) {
        UserInforUtils.setPhoneNum(mobile);
        mTvmobile.setText(mobile);
        if(TextUtils.isEmpty(mobile))
        {
            mTvmobile.setVisibility(View.GONE);
            mTvChange.setText(getString(R.string.bind_instant));
            mTvChange.setTextColor(getResources().getColor(R.color.text_orange));
        }
        else
        {
            mTvmobile.setVisibility(View.VISIBLE);
            mTvmobile.setText(mobile);
            mTvChange.setText(getString(R.string.alter));
            mTvChange.setTextColor(getResources().getColor(R.color.common_item_text));
        }
        bundMobileDialog.dismiss();
    }
    /**
     * Failure handler: it re-enables get-code so the user can retry and toasts the error message
     * from the response.
     */
    public void parserFailedMsg(ResponseInfo msg) {
        mBtn_get_code.setEnabled(true);
        CustomToast.showToast(getContext(), msg.getError().getMsg());
    }

    /**
     * Restores the active background and enables the button; the countdown's end and the dialog's
     * dismissal both use it.
     */
    private void resetCodeButton() {
        mBtn_get_code.setBackground(getResources().getDrawable(R.drawable.shape_ask_learn_commit_btn));
        mBtn_get_code.setEnabled(true);
    }

    /**
     * Hides the keyboard using the dialog window's token; does nothing before the first dialog
     * exists.
     */
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && bundMobileDialog != null)
            imm.hideSoftInputFromWindow(bundMobileDialog.getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onChange(Object observable, int sessionAction, int contentAction) {
        super.onChange(observable, sessionAction, contentAction);
    }
}
