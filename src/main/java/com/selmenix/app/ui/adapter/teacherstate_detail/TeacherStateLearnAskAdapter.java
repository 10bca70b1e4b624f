/*
 * Fills each row of a list of asked questions with a recorded voice answer. Each row shows
 * playback progress, remaining time, coin prices, two avatars, a reply date, a listen count and a
 * favor count. Taps on a row, its favor count or its voice area go to an IAskLearnOnclickListener.
 * The host reports results back through setFavorSucess and updateData, which change the bean and
 * call notifyItemChanged so that convert redraws the row from the bean. publishSuccess replaces
 * the first item with an empty bean.
 */
package com.selmenix.app.ui.adapter.teacherstate_detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.ui.MediaPlayerBean;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.DoubleUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.CircleImageView;

/**
 * Every row is inflated from one layout. Per-row state such as progress, remaining time and favor
 * status is kept on the AskLearnListBean items rather than on the views, so it survives view
 * recycling and is shown again on each bind.
 */
public class TeacherStateLearnAskAdapter extends BaseQuickAdapter<AskLearnListBean, BaseViewHolder> {

    private static final int PUBLISH = 0;
    private static final int HEADER = 1;
    private static final int ANSWERLIST = 2;

    private boolean shouldFreeAsk;
    private String teacherUrl;
    private boolean publishSuccess;
    private IAskLearnOnclickListener mListener;
    private TextWatcher twRmb;
    private TextWatcher defaultMoney;
    private int miniCoin = 1000;

    public TeacherStateLearnAskAdapter() {
        super(R.layout.item_teacherstate_learn_question_list);
    }

    public int getMiniCoin() {
        return miniCoin;
    }

    public void setMiniCoin(int miniCoin) {
        this.miniCoin = miniCoin;
    }

    public boolean isShouldFreeAsk() {
        return shouldFreeAsk;
    }

    public void setShouldFreeAsk(boolean shouldFreeAsk) {
        this.shouldFreeAsk = shouldFreeAsk;
    }

    public void setTeacherUrl(String teacherUrl) {
        this.teacherUrl = teacherUrl;
    }

    /**
     * Needs at least one item, since remove(0) on an empty list throws. The first bean is swapped
     * for a fresh AskLearnListBean and only row 0 is refreshed, so the other rows are not rebound.
     */
    public void publishSuccess(){
        getData().remove(0);
        getData().add(0,new AskLearnListBean());
        publishSuccess=true;
        notifyItemChanged(0);
    }

    /**
     * Every bind goes through initBindingData, which rebuilds all view state and listeners from
     * the bean each time a row is shown or refreshed.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final AskLearnListBean item) {
        initBindingData(helper, item);
    }

    private void initBindingData(final BaseViewHolder helper, final AskLearnListBean item) {
        // Captured once per bind, so every listener set below reports the position the row had at
        // bind time. If rows move without being rebound, those listeners report the old position.
        final int layoutPosition = helper.getLayoutPosition();
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is dereferenced without a check, so setIOnAskLearnOnclickListener must
                // be called before the user can tap a row.
                mListener.IOnDetail(item.getId(),layoutPosition);
            }
        });
        ((ProgressBar) helper.getView(R.id.progressbar)).setProgress(item.getProgress()==item.getResource().getDuration()? 0 :item.getProgress());
        ((ProgressBar) helper.getView(R.id.progressbar)).setMax(item.getResource().getDuration());
        // The icon is picked from progress modulo 3, so each progress update from updateData
        // cycles through three voice icons as a simple animation. For example, progress 7 gives 7
        // % 3 = 1, which selects the low icon; 9 gives 0, which selects the big one.
        if (item.getProgress()%3==0){
            ((ImageView) helper.getView(R.id.play_gif_iv)).setBackgroundResource(R.drawable.big_voice_play_pic);

        }else if (item.getProgress()%3==1){
            ((ImageView) helper.getView(R.id.play_gif_iv)).setBackgroundResource(R.drawable.low_voice_play_pic);

        }else {
            ((ImageView) helper.getView(R.id.play_gif_iv)).setBackgroundResource(R.drawable.midle_voice_play_pic);

        }
        //视听币数量，
        String listenPriceText = String.format(mContext.getString(R.string.spend_moeny_theaf_listen), DoubleUtils.formatDecimal(Double.parseDouble(""+item.getGainCoin())/10.0));
        ((TextView)helper.getView(R.id.student_content_tv)).setText(item.getPaid()==1? mContext.getString(R.string.click_play_voice):listenPriceText);
        //时间
        String minitStr;
        // updateData writes the countdown text into restTime during playback. An item that has
        // never been played has no restTime and falls back to the full duration.
        String restTime = item.getRestTime();
        if (TextUtils.isEmpty(restTime)){
            minitStr=DateUtil.convertMilToMinit(item.getResource().getDuration());

        }else {
            minitStr= item.getRestTime();
        }
        ((TextView)helper.getView(R.id.time_account_tv)).setText(minitStr);
        // The divider is hidden only on the row whose bound position equals the last index of the
        // data list.
        helper.getView(R.id.divider_iv).setVisibility(layoutPosition==getData().size()-1?View.GONE:View.VISIBLE);
        String teacherAvater = item.getTrainer().getAvatar();
        // The trainer's avatar goes into avater_civ and the asking user's avatar into
        // teacher_avater_iv. Both views are loaded as bitmaps and set directly, because the
        // targets are CircleImageView instances.
        Glide.with(mContext)
                .load(teacherAvater)
                .asBitmap()
                .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.avater_civ)) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ((com.selmenix.app.widget.CircleImageView) helper.getView(R.id.avater_civ)).setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // On a failed load, the default avatar resource replaces whatever the base
                        // target shows. It is read as a BitmapDrawable so its bitmap can be set
                        // the same way as a loaded one.
                        super.onLoadFailed(e, errorDrawable);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ssdk_recomm_def_avatar);
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        ((CircleImageView) helper.getView(R.id.avater_civ)).setImageBitmap(bd.getBitmap());
                    }
                });

        // Same loading and fallback as the trainer avatar above, applied to the user's avatar and
        // the second image view.
        Glide.with(mContext)
                .load(item.getUser().getAvatar())
                .asBitmap()
                .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.teacher_avater_iv)) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ((CircleImageView) helper.getView(R.id.teacher_avater_iv)).setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ssdk_recomm_def_avatar);
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        ((CircleImageView) helper.getView(R.id.teacher_avater_iv)).setImageBitmap(bd.getBitmap());
                    }
                });
        ((TextView)helper.getView(R.id.teacher_content_tv)).setText(item.getContent());
        // The reply timestamp is handed over with its parse pattern, which takes milliseconds and
        // a literal Z, and the display pattern. DateUtils.getBeforeDay produces the text shown in
        // date_tv.
        String hourStr = DateUtils.getBeforeDay(item.getReplyAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        ((TextView)helper.getView(R.id.date_tv)).setText(hourStr);
        ((TextView)helper.getView(R.id.heard_tv)).setText(String.format(mContext.getString(R.string.heard_num),""+item.getReadNum()));
        ((TextView)helper.getView(R.id.favor_account_tv)).setText(""+item.getFavorNum());
        ((CheckBox)helper.getView(R.id.favor_cb)).setChecked(item.getFavored()==1);
        ((TextView)helper.getView(R.id.spend_money_tv)).setText(String.format(mContext.getString(R.string.spend_money_unit),DoubleUtils.formatDecimal(Double.parseDouble(""+item.getCoin())/10.0)));
        // The tap is taken on the count text, not on the checkbox, and sends the checkbox's
        // current state as 1 or 0. The listener decides what to do with it, and setFavorSucess
        // later flips the bean.
        helper.getView(R.id.favor_account_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.askLearnFavor(item.getId(),((CheckBox)helper.getView(R.id.favor_cb)).isChecked()?1:0,layoutPosition);
            }
        });

        helper.getView(R.id.voice_play_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's live progress bar, icon and time views are passed along with the paid
                // flag. This lets the listener drive playback and request progress redraws for
                // this row, which come back through updateData.
                mListener.playMusic(layoutPosition,item.getPaid()==1,(ProgressBar) helper.getView(R.id.progressbar),(ImageView) helper.getView(R.id.play_gif_iv),(TextView)helper.getView(R.id.time_account_tv));

            }
        });

    }

    private void putQustionView(final BaseViewHolder helper, final AskLearnListBean item) {
        helper.setVisible(R.id.should_charge_ll, shouldFreeAsk == true ? false : true);
        if (shouldFreeAsk) {
            helper.setText(R.id.commit_btn, mContext.getString(R.string.free_ask_noce));
            helper.getView(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.freeCommit(((CheckBox)helper.getView(R.id.pri_or_pub_cb)).isChecked(), ((EditText) helper.getView(R.id.input_answer_et)).getText().toString());
                }
            });
        } else {
            helper.setText(R.id.commit_btn, mContext.getString(R.string.commit_publish_ask_btn));
            helper.getView(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String defaultMoney = ((EditText) helper.getView(R.id.input_defualt_money_et)).getText().toString();
                    double money = 0d;
                    if (TextUtils.isEmpty(defaultMoney)) {

                           money = miniCoin;
                    } else {

                            money = Double.parseDouble(defaultMoney);

                    }
                    if (money<miniCoin/10){
                        ToastUtil.show(mContext, mContext.getString(R.string.not_beyond_rule_money));
                    }
                    else  mListener.commit(((CheckBox)helper.getView(R.id.pri_or_pub_cb)).isChecked(), ((EditText) helper.getView(R.id.input_answer_et)).getText().toString(), (int) money);
                }
            });
        }

        ((EditText) helper.getView(R.id.input_answer_et)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setContent(s.toString().trim());
                setAcountNum((TextView) helper.getView(R.id.num_account_tv),""+ ((EditText) helper.getView(R.id.input_answer_et)).getText().toString().length());
            }
        });
        if (publishSuccess){
            helper.setText(R.id.input_answer_et,"");
        }

        // 付款
        // 提醒字数
        ((EditText)helper.getView(R.id.input_defualt_money_et)).setHint(String.format(mContext.getString(R.string.set_defualt_money_rmb),""+ miniCoin /10));
        setAcountNum((TextView) helper.getView(R.id.num_account_tv),""+((EditText) helper.getView(R.id.input_answer_et)).getText().toString().length());
        initInputMoney(helper);

        // 公开 或 私密
        ((CheckBox)helper.getView(R.id.pri_or_pub_cb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ToastUtil.show(mContext,isChecked?mContext.getString(R.string.public_ask):mContext.getString(R.string.private_ask));
            }
        });

    }

    private void setAcountNum(TextView accountTv, String num) {
        accountTv.setText(String.format(mContext.getString(R.string.remind_edit_text_account), num));
    }

    private void initInputMoney(final BaseViewHolder helper) {
        twRmb = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mListener.inputChanged(s.toString(), false, (EditText) helper.getView(R.id.input_defualt_money_et), (EditText) helper.getView(R.id.input_rmb_money_et));

                } else ((EditText) helper.getView(R.id.input_defualt_money_et)).setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        defaultMoney = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mListener.inputChanged(s.toString(), true, (EditText) helper.getView(R.id.input_defualt_money_et), (EditText) helper.getView(R.id.input_rmb_money_et));

                } else ((EditText) helper.getView(R.id.input_rmb_money_et)).setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((EditText) helper.getView(R.id.input_defualt_money_et)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mListener.hideKeyBoard();
                if (((EditText) helper.getView(R.id.input_defualt_money_et)).hasFocus()) {
                    ((EditText) helper.getView(R.id.input_defualt_money_et)).addTextChangedListener(defaultMoney);
                } else {
                    ((EditText) helper.getView(R.id.input_defualt_money_et)).removeTextChangedListener(defaultMoney);

                }

            }
        });
        ((EditText) helper.getView(R.id.input_rmb_money_et)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mListener.hideKeyBoard();
                if (((EditText) helper.getView(R.id.input_rmb_money_et)).hasFocus()) {
                    ((EditText) helper.getView(R.id.input_rmb_money_et)).addTextChangedListener(twRmb);
                } else {
                    ((EditText) helper.getView(R.id.input_rmb_money_et)).removeTextChangedListener(twRmb);

                }

            }
        });
        ((EditText) helper.getView(R.id.input_defualt_money_et)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        ((EditText) helper.getView(R.id.input_rmb_money_et)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }


    /**
     * Must be set before any row can be tapped; every click handler in initBindingData calls this
     * listener without a null check.
     */
    public void setIOnAskLearnOnclickListener(IAskLearnOnclickListener mListener) {
        this.mListener = mListener;
    }

    private void isShowNewest(TextView newestTv, ImageView newestIv, TextView defaultTv, ImageView defaultIv, boolean isNewest) {

        changeColorTv(newestTv, isNewest ? mContext.getResources().getColor(R.color.commit_btn_color) : mContext.getResources().getColor(R.color.text_gray_color));
        changeColorTv(defaultTv, !isNewest ? mContext.getResources().getColor(R.color.commit_btn_color) : mContext.getResources().getColor(R.color.text_gray_color));
        showOrGoneIv(newestIv, isNewest);
        showOrGoneIv(defaultIv, !isNewest);

    }

    private void showOrGoneIv(ImageView newestIv, boolean isNewest) {
        newestIv.setVisibility(isNewest ? View.VISIBLE : View.INVISIBLE);
    }

    private void changeColorTv(TextView newestTv, int color) {
        newestTv.setTextColor(color);

    }

    /**
     * Callbacks the host screen implements. In the row binding, IOnDetail gets the item id and
     * bound position on a row tap, askLearnFavor gets the id, the checkbox state as 1 or 0 and the
     * position, and playMusic gets the position, the paid flag and the row's playback views.
     */
    public interface IAskLearnOnclickListener {
        void IOnDetail(String askLearnId,int position);

        void commit(boolean isPrivate, String contentTv, int defaultMoney);

        void freeCommit(boolean isPrivate, String conetent);

        void inputChanged(String s, boolean isDefaultMoney, EditText defaultMoneyEt, EditText rmbEt);

        void hideKeyBoard();

        void askLearnFavor(String askLearnId,int status,int itemPosition);

        void playMusic(int position, boolean paid, ProgressBar progressbar, ImageView playGifIv, TextView timeAccountTv);


    }

    /**
     * Called after a favor request succeeds. It toggles the flag and moves the count by one in the
     * matching direction, then redraws the row so the checkbox and count match.
     */
    public void setFavorSucess(int askLearnItemPosition) {
        AskLearnListBean itemData = getItem(askLearnItemPosition);
        int favored=itemData.getFavored();
        if (favored==1) {
            itemData.setFavored(0);
        } else {
            itemData.setFavored(1);
        }
        int favorNum = itemData.getFavorNum();
        // Uses favored as read before the toggle. For example, favored 0 with count 5 becomes
        // favored 1 with count 6, and favored 1 with count 5 becomes favored 0 with count 4.
        itemData.setFavorNum(favored==0?favorNum+1:favorNum-1);
        notifyItemChanged(askLearnItemPosition);

    }

    /**
     * Stores playback progress on the bean at the reported position so the next bind can set the
     * bar and pick an icon. The remaining time is the duration minus the current progress; for
     * example, a duration of 60000 and a progress of 15000 give 45000, which convertMilToMinit
     * turns into the countdown text.
     */
    public void updateData(MediaPlayerBean bean){
        getItem(bean.getPlayPosition()).setProgress(bean.getCurse());
        //倒计时

        int restTime = getItem(bean.getPlayPosition()).getResource().getDuration() - bean.getCurse();
        String minitStr = DateUtil.convertMilToMinit(restTime);
        getItem(bean.getPlayPosition()).setRestTime(minitStr);

        // Refreshing only this row makes convert show the new progress and the stored restTime,
        // which now overrides the full-duration fallback.
        notifyItemChanged(bean.getPlayPosition());
    }
}
