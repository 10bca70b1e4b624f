/*
 * Shows one listening course, loaded by id through an injected presenter, and lets the user follow
 * its trainer, ask the trainer a question and donate for the course. onCreate injects the
 * presenter and reads the id, and requestNetData asks the presenter for that course. setData
 * stores the course, trainer and chapters, fills the views and updates the hosting
 * ListenDetailActivity. In onClick, the follow button posts the current follow state and
 * onTrainerFollow flips it locally, the question view opens a dialog, and the donate row opens a
 * popup whose pay button requests pay data and may then start a payment through WxPayModule. The
 * follow, donate and question paths read state that only setData fills.
 */
package com.selmenix.app.ui.fragment.coursedetail;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.dagger.component.Listen.DaggerListenDetailsFragmentCompoent;
import com.selmenix.app.dagger.module.ListenDetailFragmentModule;
import com.selmenix.app.prsenter.ListenDetailFragmentPresenter;
import com.selmenix.app.ui.activity.CourseActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.fragment.livepackge.LiveBaseFragment;
import com.selmenix.app.ui.module.StroePreTradeDataModule;
import com.selmenix.app.ui.module.UpdateUserInfo;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.WebViewExt;
import com.selmenix.app.widget.dialog.PutQuesDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ListenDetailFragment extends LiveBaseFragment {

    @InjectView(R.id.tv_course_detail_price)
    TextView mTvCourseDetailPrice;
    @InjectView(R.id.out_line_iv)
    ImageView outLineIv;
    @InjectView(R.id.tv_course_detail_title)
    TextView mTvCourseDetailTitle;
    @InjectView(R.id.tv_course_apply_num)
    TextView mTvCourseApplyNum;
    @InjectView(R.id.donate_ll)
    LinearLayout donateLl;
    @InjectView(R.id.tv_course_nice_pencent)
    TextView mTvCourseNicePencent;
    @InjectView(R.id.large_pic)
    ImageView mLargePic;
    @InjectView(R.id.wv_large_img)
    WebViewExt mLargeImgWebView;
    @InjectView(R.id.orginal_price_tv)
    TextView orginalPriceTv;
    @InjectView(R.id.avater_civ)
    CircleImageView avaterCiv;
    @InjectView(R.id.name_tv)
    TextView nameTv;
    @InjectView(R.id.intro_tv)
    TextView introTv;
    @InjectView(R.id.answer_num_tv)
    TextView answerNumTv;
    @InjectView(R.id.attention_num_tv)
    TextView attentionNumTv;
    @InjectView(R.id.answer_tv)
    TextView answerTv;
    @InjectView(R.id.put_question_tv)
    TextView questionTv;
    @Inject
    ListenDetailFragmentPresenter courseDetailFragmentPresenter;
    /**
     * The course id from the arguments or from refreshView; requestNetData sends it to the
     * presenter.
     */
    private String mId;
    private CourseBean mCourse;
    private TrainerBean mTrainer;
    /**
     * One list reused across loads and handed to the load pager, so it is refilled in place rather
     * than replaced.
     */
    private List<ChapterBean> mShowitems = new ArrayList<>();
    /**
     * Stays 0 until setData runs, and askQuestionBtn treats 0 as no trainer loaded.
     */
    private int trainerId;
    private int quesetionMinCoin;
    /**
     * Built on the first donate click and reused on later ones.
     */
    private PopupWindow popupWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter field is filled here, so nothing may call the presenter before onCreate.
        // The arguments bundle must carry an "id" string; with no arguments set, getArguments
        // returns null and the next line throws.
        DaggerListenDetailsFragmentCompoent.builder().listenDetailFragmentModule(new ListenDetailFragmentModule(this)).build().inject(this);
        mId = getArguments().getString("id");
    }

    @Override
    protected View createSuccseView() {
        View view = View.inflate(getActivity(), R.layout.fragment_course_detail, null);
        ButterKnife.inject(view);
        return view;
    }

    private void initView(CourseBean course) {
        // Type 1 hides the outline icon, and any other type shows it.
        outLineIv.setVisibility(course.getType() == 1 ? View.GONE : View.VISIBLE);
        // Numbers are concatenated onto an empty string so they reach the format resources as
        // strings.
        mTvCourseDetailPrice.setText(String.format(getString(R.string.price_rmb), "" + course.getPrice()));
        orginalPriceTv.setText("" + course.getOriginalPrice());
        mTvCourseDetailTitle.setText(course.getTitle());
        // The part count is the chapter list's size, so a course with three chapters puts 3 into
        // the course_part_num text.
        mTvCourseApplyNum.setText(String.format(getString(R.string.course_part_num), "" + course.getChapters().size()));
        mTvCourseNicePencent.setText("" + course.getHit());
        // The course's trainer must be non-null here, since each trainer line below reads it
        // again.
        Glide.with(getContext()).load(course.getTrainer().getAvatar()).into(avaterCiv);
        nameTv.setText(course.getTrainer().getName());
        attentionNumTv.setText(String.format(getString(R.string.course_num), "" + course.getTrainer().getCourseNum()));
        answerNumTv.setText(String.format(getString(R.string.fans_num), "" + course.getTrainer().getFansNum()));
        answerTv.setText(String.format(getString(R.string.answer_num_format), "" + course.getTrainer().getAnswerNum()));
        introTv.setText(course.getTrainer().getTitle());
        questionTv.setText("向TA提问");
        initUrl(course);
        refreshFollowBtn();
    }

    private void initUrl(CourseBean course) {
        String detail = course.getDetail();
        // The course's detail string goes to the web view through WebViewExt's single-argument
        // loadDataWithBaseURL.
        mLargeImgWebView.loadDataWithBaseURL(detail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the root the base class returns; onDestroyView undoes this with
        // ButterKnife.reset.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public Object requestNetData() {
        // The presenter is asked for the course by mId, and the method returns mCourse as it
        // stands once that call returns, which is whatever setData has stored so far.
        courseDetailFragmentPresenter.getData(mId);
        return mCourse;
    }

    @OnClick({R.id.btn_follow, R.id.tv_course_detail_price, R.id.tv_course_apply_num, R.id.put_question_tv, R.id.donate_ll})
    public void onClick(View view) {
        // Clicks on the price, the apply count or the halving line match no case and do nothing
        // here.
        switch (view.getId()) {
            case R.id.btn_follow:
                // passes the trainer's current follow state
                int follow = mTrainer.getFollowed() == 1 ? 1 : 0;
                // The id goes out as a string; the local flag does not change here but only in
                // onTrainerFollow.
                courseDetailFragmentPresenter.postTrainerFollow(mTrainer.getId() + "", follow);
                break;
            case R.id.put_question_tv:
                askQuestionBtn();
                break;
            case R.id.donate_ll:
                donateFlow();
                break;
        }
    }

    private void donateFlow() {
        showPopupWindow();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void setData(CourseDetailBean info) {
        // The result, its course, the course's trainer and the trainer's settings must all be
        // non-null, or one of these lines throws.
        mCourse = info.getResult().getCourse();
        mTrainer = mCourse.getTrainer();
        trainerId = mTrainer.getId();
        quesetionMinCoin = mTrainer.getSettings().getQuestionMinCoin();

        // Clearing before adding keeps chapters from piling up when setData runs again after
        // refreshView.
        mShowitems.clear();
        mShowitems.addAll(mCourse.getChapters());
        mLoadPager.changeView(mShowitems);
        initView(mCourse);

        // A price of exactly 0.0 hides the donate row; any other price, such as 9.9, shows it.
        donateLl.setVisibility(info.getResult().getCourse().getPrice() == 0.0 ? View.GONE : View.VISIBLE);
        ((ListenDetailActivity) getActivity()).refreshView(info);
        // The host must be a ListenDetailActivity or these casts throw ClassCastException.
        // removeFile(true) runs only for courses whose type is not 1, the same test that shows the
        // outline icon.
        if (mCourse.getType() != 1) {
            ((ListenDetailActivity) getActivity()).removeFile(true);
        }
        ((ListenDetailActivity) getActivity()).removeAboutLink(true);


    }

    public void refreshView(String id) {
        mId = id;
        // mId is replaced before restLoad, so any later requestNetData fetches the new course.
        restLoad();
    }

    public CourseBean getData() {
        return mCourse;
    }

    private void refreshFollowBtn() {
    }

    public void onTrainerFollow(BaseSuccesStrBean info) {
        // The info argument is not read. The flag flips whatever it holds: 1 becomes 0, and any
        // other value, 0 included, becomes 1.
        mTrainer.setFollowed(mTrainer.getFollowed() == 1 ? 0 : 1);
        refreshFollowBtn();
    }

    private void showPopupWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getActivity().getWindow().setGravity(Gravity.CENTER);
        int width = (int) (dm.widthPixels / 1.2);
        // Built once, full width (-1) and wrap-content high with focus, so later shows reuse the
        // same content view and dismiss listener.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_listen_donate, null);
            popupWindow = new PopupWindow(view, -1, WindowManager.LayoutParams.WRAP_CONTENT, true);
            // 设置PopupWindow进入和退出动画
            popupWindow.setAnimationStyle(R.style.pw_animation);
            // 点击其他地方消失
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            // 设置背景颜色变化
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissal restores full opacity, undoing the dimming applied before each
                    // show.
                    setBackgroundAlpha(1f);
                }
            });
        }
        // The content is refilled on every show so it matches the current mCourse, even after
        // refreshView has loaded another course.
        initPop(popupWindow.getContentView());
        setBackgroundAlpha(0.5f);
        // The donate row only supplies the window to show in; Gravity.BOTTOM with zero offsets
        // puts the popup at the bottom of that window.
        popupWindow.showAtLocation(donateLl, Gravity.BOTTOM, 0, 0);
    }

    private void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window, so the dimming covers everything behind
        // the popup.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    private void initPop(View view) {
        Button payBtn = (Button) view.findViewById(R.id.pay_btn);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        ImageView bkIv = (ImageView) view.findViewById(R.id.img_iv);
        titleTv.setText(mCourse.getTitle());
        Glide.with(getActivity()).load(mCourse.getImg()).into(bkIv);
        // A price of 9.9, for example, goes into pay_right_now_unit as the string "9.9".
        payBtn.setText(String.format(getString(R.string.pay_right_now_unit), mCourse.getPrice() + ""));
        // setOnClickListener replaces the previous listener, so repeated shows never stack pay
        // handlers on the reused button.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                donatePayFlow();
            }
        });

    }

    private void donatePayFlow() {
        CourseWx wx = new CourseWx();
        wx.setAppId("YOUR_WECHAT_APP_ID");

        Gson gson = new Gson();
        String wxStr = gson.toJson(wx);

        StroePreTradeDataModule payInfo = new StroePreTradeDataModule(getActivity());
        payInfo.getDonateInfo(mCourse.getId(), wxStr, "2", new StroePreTradeDataModule.IOnGetPayInfoListener() {
            @Override
            public void IOnSuccess(PurchaseByWx.ResultBean result) {
                // A result with no pay info counts as a finished donation: user info is refreshed,
                // a success toast shows and CourseActivity opens. Otherwise the pay info goes on
                // to sendWxMsg for payment.
                if (result.getPayInfo() == null) {
                    UpdateUserInfo updateUserInfo = new UpdateUserInfo();
                    updateUserInfo.getUpdate();
                    ToastUtil.show(getActivity() , R.string.donate_buy_success);
                    Intent it = new Intent(getActivity(), CourseActivity.class);
                    startActivity(it);
                } else {
                    sendWxMsg(result);
                }

            }

            @Override
            public void IOnFailed(String msg) {
                // The failure message from the pre-trade module is shown as it is.
                ToastUtil.show(getActivity() , msg);
            }
        });
        // 微信支付打赏
    }

    private void sendWxMsg(PurchaseByWx.ResultBean result) {
        // Final so the anonymous listener can use it for the success and failure jumps.
        final WxPayModule wxPayModule = new WxPayModule();
        wxPayModule.sendRequest(getActivity(), result.getPayInfo(), new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                wxPayModule.jumpWxDonoteSuccess(getActivity());
            }

            @Override
            public void IOnFailed() {
                wxPayModule.jumpWxPayFailed(getActivity());
            }
        });
    }

    public void askQuestionBtn() {
        // trainerId is 0 both before setData has run and for a trainer whose id is 0, and in
        // either case no dialog opens.
        if (trainerId == 0) {
            ToastUtil.show(getActivity(), "暂无老师信息请返回重试");
        } else {
            PutQuesDialogFragment putQuesDialogFragment = PutQuesDialogFragment.instance();
            // The dialog gets the trainer id as a string and the minimum coin read from the
            // trainer's settings in setData.
            putQuesDialogFragment.setItemBean(trainerId + "", quesetionMinCoin);
            putQuesDialogFragment.setIOnComfirmClickListener(new PutQuesDialogFragment.IOnComfirmClickListener() {
                @Override
                public void IOnTeacher(TrainerBean trainerBean) {

                }

                @Override
                public void IOnPublish(int position) {

                }

                @Override
                public void IOnChargeMoney(int coin) {

                }

                @Override
                public void IOnAttention(int position) {

                }
            });
            // "putques" is the fragment tag under which the dialog is added to the fragment
            // manager.
            putQuesDialogFragment.show(getFragmentManager(), "putques");
        }
    }
}
