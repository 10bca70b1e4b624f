/*
 * Shows a bottom-anchored dialog where the user writes a question for a tutor, marks it public or
 * private, sets a price and submits it through the injected presenter. Before showing it, the
 * caller supplies the tutor id, the minimum price and the list position. onStart injects the
 * presenter and queries whether the question is free; setQusFree then switches the form between a
 * free submit and a priced one. A priced submit goes straight to the presenter when the stored
 * coin balance covers it; otherwise a WeChat payment dialog opens and the question is submitted
 * after payment succeeds. setPublishData takes the result, lowers the local balance, notifies the
 * listener and closes the dialog.
 */
package com.selmenix.app.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherCommitQuestionBean;
import com.selmenix.app.bean.ui.LiveListDetailStatus.PayFragmentBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.dagger.component.DaggerPutQuesDialogComponent;
import com.selmenix.app.dagger.module.PutQuesDialogModule;
import com.selmenix.app.prsenter.PutQuesFragmentPresenter;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.DoubleUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.CircleImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

public class PutQuesDialogFragment extends AbsDialogFragment {

    /**
     * Injected in onStart, not at creation, so it is null until the dialog first starts; the
     * free-question query and every submit path go through it.
     */
    @Inject
    PutQuesFragmentPresenter presenter;
    private CheckBox priCb;
    private EditText defaultEt;
    private EditText contentEt;
    private Button addAttention;
    private Button commitBtn;
    private TextView default_tv_money;
    private TextView attentionNum;
    private AskLearnListBean itemData;


    public static PutQuesDialogFragment instance() {
        return new PutQuesDialogFragment();
    }

    /**
     * Host callbacks; within this class only IOnPublish is fired, after a successful submit, with
     * the position given to setClickPosition.
     */
    public interface IOnComfirmClickListener {
        void IOnAttention(int position);

        void IOnPublish(int position);

        void IOnTeacher(TrainerBean bean);

        void IOnChargeMoney(int position);
    }

    /**
     * Minimum price in coins. A typed price is multiplied by 10 before it is compared with this,
     * and an empty money field falls back to miniQus / 10, which comes back to exactly the
     * minimum.
     */
    private int miniQus;
    /**
     * Set only by setQusFree; while true the commit button skips every price and balance step and
     * submits with price 0.
     */
    private boolean isCanFreeAsk;
    /**
     * The field last typed into, content or money; hideSoftKeyBoard uses its window token.
     */
    private View isInputtingView;
    /**
     * Created by initDefualtInput and attached only while their own field has focus.
     */
    private TextWatcher twRmb;
    private TextWatcher defaultMoney;
    private String teacherId;

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM); // 靠底部显示
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the transparent window
        // spans the screen width at the bottom.
        getDialog().getWindow().setLayout(-1, -2);
        // setItemBean(String, int) must have run by now, because the next lines send teacherId to
        // the presenter.
        DaggerPutQuesDialogComponent.builder().putQuesDialogModule(new PutQuesDialogModule(this)).build().inject(this);
        initWxData();
        presenter.getQuestionFree(teacherId);
    }

    private IOnComfirmClickListener mListener;
    /**
     * Passed unchanged to the presenter and to IOnPublish; stays 0 unless setClickPosition is
     * called.
     */
    private int clickPosition;
    private IWXAPI api;


    @Override
    protected View initView(LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.fragment_put_question, null);
        CircleImageView civAvater = (CircleImageView) view.findViewById(R.id.avater_civ);
        final TextView textAccountTv = (TextView) view.findViewById(R.id.num_account_tv);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        TextView introTv = (TextView) view.findViewById(R.id.intro_tv);
        TextView answerNumTv = (TextView) view.findViewById(R.id.answer_num_tv);
        attentionNum = (TextView) view.findViewById(R.id.attention_num_tv);
        TextView putQuesTv = (TextView) view.findViewById(R.id.put_question_tv);
        priCb = (CheckBox) view.findViewById(R.id.pri_or_pub_cb);
        contentEt = (EditText) view.findViewById(R.id.input_answer_et);
        defaultEt = (EditText) view.findViewById(R.id.input_defualt_money_et);
        EditText rmbEt = (EditText) view.findViewById(R.id.input_rmb_money_et);
        ImageView divideIv = (ImageView) view.findViewById(R.id.divider_iv);
        commitBtn = (Button) view.findViewById(R.id.commit_btn);
        default_tv_money = (TextView) view.findViewById(R.id.default_tv_money);
        addAttention = (Button) view.findViewById(R.id.attention_btn);
        divideIv.setVisibility(View.GONE);
        // The counter starts at "0" and is updated by the content watcher on every edit.
        textAccountTv.setText(String.format(getString(R.string.remind_edit_text_account), "0"));
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This counts raw characters, spaces included, and styles the button from the
                // untrimmed text. The commit check trims, so whitespace-only text shows a count
                // and the active style but is refused on submit.
                textAccountTv.setText(String.format(getString(R.string.remind_edit_text_account), "" + editable.toString().length()));
                judgeFinish(editable.toString());
                isInputtingView = contentEt;
            }
        });
        // The checked state is only announced here. It is read at submit time, where checked sends
        // 1 and unchecked sends 2.
        priCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ToastUtil.show(getActivity(), b ? getActivity().getString(R.string.public_ask) : getActivity().getString(R.string.private_ask));
            }
        });
        defaultEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only records which field to use for hiding the keyboard; the amount itself is
                // read when commit is pressed.
                isInputtingView = defaultEt;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    ToastUtil.show(getActivity(), getString(R.string.please_input_ask_content));
                    return;
                }
                // Free question: price 0 and final argument 1. The keyboard and balance steps
                // below are skipped.
                if (isCanFreeAsk) {
                    presenter.getNetSavaQuestionData(teacherId, contentEt.getText().toString().trim(), priCb.isChecked() ? 1 : 2, 0, clickPosition, 1);
                    return;
                }
                Double temp1;
                // An empty field means the minimum: with miniQus 50 this gives 5.0 here, and 50
                // after the ×10 below.
                if (TextUtils.isEmpty(defaultEt.getText().toString().trim())) {
                    temp1 = Double.parseDouble("" + miniQus) / 10.0;
                } else {
                    try {
                        temp1 = Double.parseDouble(defaultEt.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtil.show(getActivity(), getString(R.string.not_beyond_rule_money));
                        return;
                    }
                }
                temp1 = temp1 * 10;
                // With miniQus 50, typing 3 gives 30 and is refused, while typing 5.55 gives 55.5
                // and passes.
                if (temp1 < miniQus) {
                    ToastUtil.show(getActivity(), getString(R.string.not_beyond_rule_money));
                    return;
                }
                hideSoftKeyBoard();
                // intValue truncates, so 55.5 becomes a price of 55 coins; the minimum check above
                // used the untruncated value.
                int tempInter = temp1.intValue();
                int userAccount = UserInforUtils.getUser().getCoin() - tempInter;
                // If the balance covers the price, the question is submitted with final argument
                // 0. Otherwise the WeChat dialog opens with the same truncated price, and the
                // submit waits for IOnSuccess in setWxResult.
                if (userAccount >= 0) {
                    presenter.getNetSavaQuestionData(teacherId, contentEt.getText().toString().trim(), priCb.isChecked() ? 1 : 2, temp1.intValue(), clickPosition, 0);
                } else {
                    showPayWxDialog(tempInter);
                }
            }
        });
        return view;
    }

    /**
     * Hides the keyboard through the window token of isInputtingView, which the content watcher
     * sets whenever text is typed.
     */
    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(isInputtingView, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(isInputtingView.getWindowToken(), 0);
        }
    }

    private void judgeFinish(String content) {
        // Empty content gives the gray style with gray text; any content gives the active style
        // with white text.
        commitBtn.setBackgroundResource(TextUtils.isEmpty(content) ? R.drawable.shape_gray_ask_button : R.drawable.shape_free_ask_button);
        commitBtn.setTextColor(TextUtils.isEmpty(content) ? getActivity().getResources().getColor(R.color.text_gray_color) : getActivity().getResources().getColor(R.color.white));
    }

    private void initWxData() {
        // The handle is kept in api; the payment request itself goes through WxPayModule in
        // setWxResult.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * Keeps the coin field and the rmb field in step, converting by a factor of 10 in each
     * direction.
     */
    private void initDefualtInput(final EditText defaultEt, final EditText rmbEt) {
        twRmb = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the rmb field is edited, the coin field gets content × 10, so 3 becomes the
                // formatted 30; clearing the rmb field clears the coin field.
                if (!TextUtils.isEmpty(charSequence.toString()))
                    setMoneyRmbContent(charSequence.toString(), false, defaultEt, rmbEt);
                else
                    defaultEt.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        defaultMoney = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the coin field is edited, the rmb field gets content / 10, so 50 becomes
                // the formatted 5; clearing the coin field clears the rmb field.
                if (!TextUtils.isEmpty(charSequence.toString()))
                    setMoneyRmbContent(charSequence.toString(), true, defaultEt, rmbEt);
                else
                    rmbEt.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // Each watcher is attached only while its field is focused. A setText from the other
        // field's watcher then fires nothing here, so the two fields never update each other in a
        // loop.
        defaultEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (defaultEt.hasFocus()) {
                    defaultEt.addTextChangedListener(defaultMoney);
                } else {
                    defaultEt.removeTextChangedListener(defaultMoney);
                }
            }
        });
        rmbEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (rmbEt.hasFocus()) {
                    rmbEt.addTextChangedListener(twRmb);
                } else {
                    rmbEt.removeTextChangedListener(twRmb);
                }
            }
        });
    }

    /**
     * A cost equal to the balance counts as affordable and opens the coin dialog, not the WeChat
     * one.
     */
    private void showPayFragment(int coin) {
        int userAccount = UserInforUtils.getUser().getCoin();
        if (coin > userAccount) {
            showPayWxDialog(coin);
        } else {
            showBuyRightDialog(coin);
        }
    }

    private void showPayWxDialog(final int coin) {
        final PayWxDialogFragment payDialogFragment = PayWxDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        // The coin cost is shown divided by 10, so 55 coins is displayed as
        // DoubleUtils.formatDecimal(5.5).
        String thiefMoneyListen = String.format(getString(R.string.spend_moeny_buy), DoubleUtils.formatDecimal(Double.parseDouble("" + coin) / 10));
        payData.setContent(thiefMoneyListen);
        payData.setRestCoin(UserInforUtils.getUser().getCoin());
        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        payData.setCoast(coin);
        CourseWx courseWx = new CourseWx();
        courseWx.setAppId("YOUR_WX_APP_ID");
        payData.setCourseWx(courseWx);
        String restMoney = "" + UserInforUtils.getUser().getCoin();
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);
        // Only confirm acts: it closes the pay dialog and starts the WeChat request with the pay
        // info returned in the result. Cancel and IOnPayCoin do nothing.
        payDialogFragment.setIOnComfirmClickListener(new PayWxDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnCanceListener() {

            }

            @Override
            public void IOnComfirmListener(PurchaseByWx result) {
                payDialogFragment.dismiss();
                setWxResult(result.getResult().getPayInfo());
            }

            @Override
            public void IOnPayCoin() {

            }
        });
        payDialogFragment.show(getActivity().getSupportFragmentManager(), "payWxFragmentDialog");
    }

    /**
     * Sends the pay info to WeChat through WxPayModule. Only the success callback submits the
     * question; failure just shows a toast.
     */
    private void setWxResult(PurchaseByWx.ResultBean.PayInfoBean json) {
        final WxPayModule wxPayModule = new WxPayModule();
        wxPayModule.sendRequest(getContext(), json, new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                // Uses the same arithmetic as the commit button: an empty field gives miniQus,
                // otherwise the entry × 10, truncated by intValue. The price is read from the
                // field again at this point rather than passed in.
                Double temp;
                if (TextUtils.isEmpty(defaultEt.getText().toString().trim())) {
                    temp = Double.parseDouble("" + miniQus) / 10.0;
                } else {
                    temp = Double.parseDouble(defaultEt.getText().toString().trim());
                }
                temp = temp * 10;
                wxPayModule.toastWxPaySuccess(getContext());
                presenter.getNetSavaQuestionData(teacherId, contentEt.getText().toString().trim(), priCb.isChecked() ? 1 : 2, temp.intValue(), clickPosition, 0);
            }

            @Override
            public void IOnFailed() {
                wxPayModule.toastWxPayFailed(getContext());
            }
        });
    }

    /**
     * Shows the cost in coins and the current balance. Confirming only dismisses the dialog; no
     * question is submitted from here.
     */
    private void showBuyRightDialog(final int coin) {
        final PayDialogFragment payDialogFragment = PayDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        payData.setContent(String.format(getString(R.string.theaf_mirical_listen), "" + coin));
        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        String restMoney = "" + UserInforUtils.getUser().getCoin();
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnComfirmListener() {
                payDialogFragment.dismiss();
            }
        });
        payDialogFragment.show(getActivity().getSupportFragmentManager(), "payFragmentDialog");
    }



    /**
     * @param content
     * @param mark    true 表示通过miracle算出请教米
     */
    private void setMoneyRmbContent(String content, boolean mark, EditText defaultEt, EditText rmb) {
        // With mark true, the content is divided by 10 into the rmb field; with false, it is
        // multiplied by 10 into the coin field. Both values pass through
        // DoubleUtils.formatDecimal.
        if (mark)
            rmb.setText(DoubleUtils.formatDecimal(Double.parseDouble(content) / 10));
        else
            defaultEt.setText(DoubleUtils.formatDecimal(Double.parseDouble(content) * 10));

    }

    /**
     * Optional; setPublishData checks for null before firing IOnPublish.
     */
    public void setIOnComfirmClickListener(IOnComfirmClickListener mListener) {
        this.mListener = mListener;
    }

    public void setAttention(BaseSuccesStrBean baseSuccesStrBean) {
    }

    private void initAttentionBtn() {
    }

    /**
     * Subtracts coast from the locally stored balance, so 120 coins and a cost of 55 leave 65. It
     * then fires IOnPublish with clickPosition, shows a success toast and dismisses the dialog.
     * The cast throws ClassCastException unless data is a TeacherCommitQuestionBean.
     */
    public void setPublishData(Base data, int coast) {
        int temp = UserInforUtils.getUser().getCoin() - coast;
        UserInforUtils.setCoin(temp);
        TeacherCommitQuestionBean fragmentBean = (TeacherCommitQuestionBean) data;
        if (mListener != null)
            mListener.IOnPublish(clickPosition);
        ToastUtil.show(getActivity(), getString(R.string.commit_question_success));
        dismiss();
    }

    /**
     * Needs initView to have run, since it touches commitBtn and the money views. A value of 1
     * marks the question free, changes the button text and hides the money label and input. Any
     * other value keeps pricing and puts miniQus / 10 in the hint; 50 gives "5.0" because the
     * Double is concatenated unformatted.
     */
    public void setQusFree(int iis_one) {
        isCanFreeAsk = iis_one == 1;
        if (isCanFreeAsk) {
            commitBtn.setText("免费提问一次");
            default_tv_money.setVisibility(View.GONE);
            defaultEt.setVisibility(View.GONE);
        } else {
            defaultEt.setHint(String.format(getString(R.string.set_defualt_money_rmb), "" + Double.parseDouble("" + miniQus) / 10));
        }
    }

    public void setItemBean(AskLearnListBean itemBean) {
        this.itemData = itemBean;
    }

    /**
     * Must be called before the dialog starts: onStart queries with teacherId, and miniQus feeds
     * the hint and every price check.
     */
    public void setItemBean(String tutorId, int miniQus) {
        this.teacherId = tutorId;
        this.miniQus = miniQus;
    }
}
