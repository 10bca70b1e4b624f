/*
 * Shows one paid audio item: a progress bar, the remaining time, an image picked from the progress
 * value and a label, and plays the audio through a MediaPlayer created lazily. setItemData binds
 * the item's data, position and FragmentManager. A tap either toggles playback, when the item is
 * paid and has a URL, or starts a purchase. The purchase uses coins if the cached balance covers
 * the price and a Wx payment dialog otherwise. While playing, a one-second tick posted on a static
 * Handler reports progress to a MusicPlayListener, and clearData releases the player and stops the
 * tick.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.bean.ui.LiveListDetailStatus.PayFragmentBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.ui.module.CoinPayModule;
import com.selmenix.app.ui.module.MeCenterConvertLAskData;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.DoubleUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.dialog.PayDialogFragment;
import com.selmenix.app.widget.dialog.PayWxDialogFragment;

public class MusicPlayLayout extends FrameLayout {

    private ImageView playGifIv;

    TextView timeAccountTv;

    TextView studentContentTv;

    ProgressBar progressbar;

    private AskLearnListBean itemData;

    private FragmentManager supportFragmentManager;

    private CoinPayModule payModule;

    private MediaPlayer mediaPlayer;

    /**
     * True while a tick chain is scheduled on handler; it keeps startPlayVoice from posting a
     * second chain.
     */
    private boolean hasStart = false;

    /**
     * Whether playback is intended; a tick that sees it false ends the chain without calling
     * finish.
     */
    private boolean shouldPlay;

    private int layoutPosition;

    /**
     * Each callback carries the position given to setItemData. upState fires after a coin purchase
     * succeeds, upData on each one-second tick while playing, finish when playback stops on its
     * own, and pausePlay after a tap starts or toggles this item.
     */
    public interface MusicPlayListener {

        void upState(QuestionBuyBean questionBuyBean, int coinNum, int position);

        void finish(int position);

        void upData(int position);

        void pausePlay(int position);
    }

    private MusicPlayListener mListener;

    public void setmListener(MusicPlayListener mListener) {
        this.mListener = mListener;
    }

    public MusicPlayLayout(Context context) {
        super(context);
    }

    /**
     * One Handler is shared by every instance, but each instance posts and removes only its own
     * runnable object, so clearing one item leaves other items' ticks running.
     */
    public static Handler handler = new Handler();

    public MusicPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the item layout into the view itself; the child lookups
        // in initView depend on these views being present.
        LayoutInflater.from(context).inflate(R.layout.item_mp3_play_dialog, this, true);
        initTypeArray(context, attrs);
    }

    private void initTypeArray(Context context, AttributeSet attr) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attr, R.styleable.MusicPlayLayout, 0, 0);
        mTypedArray.recycle();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        playGifIv = (ImageView) findViewById(R.id.play_gif_iv);
        studentContentTv = (TextView) findViewById(R.id.student_content_tv);
        timeAccountTv = (TextView) findViewById(R.id.time_account_tv);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        findViewById(R.id.voice_play_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setItemData are ignored. A missing resource is treated as an empty
                // URL, so a paid item without audio shows a toast instead of playing.
                if (itemData != null) {
                    String url;
                    if (itemData.getResource() == null) {
                        url = "";
                    } else {
                        url = itemData.getResource().getUrl();
                    }
                    // A paid value of 1 means the item is already bought; any other value goes to
                    // the purchase flow.
                    if (itemData.getPaid() == 1) {
                        if (!TextUtils.isEmpty(url)) {
                            startPlayVoice();
                            if (mListener != null) {
                                mListener.pausePlay(layoutPosition);
                            }
                        } else {
                            ToastUtil.show(getContext(), getContext().getResources().getString(R.string.vedio_url_is_empty));
                        }
                    } else {
                        showPayFragment();
                    }
                }
            }
        });

    }

    private void showPayFragment() {
        // A fresh CoinPayModule is created for each purchase attempt, so both dialogs below have a
        // module to call.
        initPayModule();
        int rest = UserInforUtils.getUser().getCoin();
        // Example: a price of 30 coins with a balance of 20 opens the Wx dialog, while a balance
        // of 30 or more opens the coin confirmation.
        if (itemData.getGainCoin() > rest) {
            showPayWxDialog();
        } else {
            showBuyRightDialog();
        }
    }

    private void initPayModule() {
        payModule = new CoinPayModule();
        payModule.setIOnPayListener(new CoinPayModule.ICoinPayListener() {
            @Override
            public void IOnSuccess() {

            }

            @Override
            public void IOnFailed() {

            }

            @Override
            public void updateMusicPlayerState(QuestionBuyBean questionBuyBean, int coinNum) {
                MusicPlayLayout.this.mListener.upState(questionBuyBean, coinNum, layoutPosition);
                // The cached balance drops by the coins the purchase reports, so later price
                // checks in showPayFragment see the new value.
                int currentCoin = UserInforUtils.getUser().getCoin() - coinNum;
                UserInforUtils.setCoin(currentCoin);
                if (!TextUtils.isEmpty(questionBuyBean.getResult().getUrl())) {
                    startPlayVoice();
                } else {
                    ToastUtil.show(getContext(), getContext().getResources().getString(R.string.vedio_url_is_empty));
                }
            }
        });
    }

    private void showBuyRightDialog() {
        final PayDialogFragment payDialogFragment = PayDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        String str = getContext().getResources().getString(R.string.theaf_mirical_listen);
        String thiefMoneyListen = String.format(str, "" + itemData.getGainCoin());
        payData.setContent(thiefMoneyListen);
        payData.setConfirmStr(getContext().getResources().getString(R.string.comfirm_pay));
        payData.setChangeMoney(getContext().getResources().getString(R.string.change_mirical_money));

        String restMoney = "" + UserInforUtils.getUser().getCoin();
        payData.setRestMoney(String.format(getContext().getResources().getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);

        payDialogFragment.setIOnComfirmClickListener(new PayDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnComfirmListener() {
                // Buys this item with coins at its listed price; the outcome arrives in the
                // updateMusicPlayerState callback set in initPayModule.
                payModule.getQuesBuy(itemData.getId(), itemData.getGainCoin());
                payDialogFragment.dismiss();
            }
        });
        payDialogFragment.show(supportFragmentManager, "payFragmentDialog");
    }

    private void showPayWxDialog() {
        final PayWxDialogFragment payDialogFragment = PayWxDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        String str = getContext().getResources().getString(R.string.spend_moeny_buy);
        // Coins convert to money at ten to one, so a price of 35 coins is shown as the formatted
        // value of 3.5.
        double convertedMoney = Double.parseDouble("" + itemData.getGainCoin()) / 10.0;
        String thiefMoneyListen = String.format(str, DoubleUtils.formatDecimal(convertedMoney));
        payData.setContent(thiefMoneyListen);
        payData.setRestCoin(UserInforUtils.getUser().getCoin());
        payData.setConfirmStr(getContext().getResources().getString(R.string.comfirm_pay));
        payData.setChangeMoney(getContext().getResources().getString(R.string.change_mirical_money));
        payData.setCoast(itemData.getGainCoin());
        CourseWx courseWx = new CourseWx();
        courseWx.setAppId("YOUR_WX_APP_ID");
        payData.setCourseWx(courseWx);
        String restMoney = UserInforUtils.getUser().getCoin() + "";
        payData.setRestMoney(String.format(getContext().getResources().getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);

        payDialogFragment.setIOnComfirmClickListener(new PayWxDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnCanceListener() {

            }

            @Override
            public void IOnPayCoin() {

            }

            @Override
            public void IOnComfirmListener(PurchaseByWx purchaseByWx) {
                payDialogFragment.dismiss();
                // The purchase response from the dialog supplies the payment parameters handed to
                // the Wx pay request.
                setWxResult(purchaseByWx.getResult().getPayInfo());
            }
        });
        payDialogFragment.show(supportFragmentManager, "payWxFragmentDialog");
    }


    private void setWxResult(PurchaseByWx.ResultBean.PayInfoBean json) {
        final WxPayModule wxPayModule = new WxPayModule();
        wxPayModule.sendRequest(getContext(), json, new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                //支付完成，充值成功，充值值转化为金币值
                wxPayModule.toastWxPaySuccess(getContext());
                // After a successful payment the price is first credited as coins and then spent
                // by getQuesBuy, whose callback deducts the reported amount. With a balance of 20
                // and a price of 30, the balance goes to 50 and, if 30 is reported back, returns
                // to 20.
                int gainCoin = itemData.getGainCoin();
                int restCoin = UserInforUtils.getUser().getCoin() + gainCoin;
                UserInforUtils.setCoin(restCoin);
                payModule.getQuesBuy(itemData.getId(), gainCoin);
            }

            @Override
            public void IOnFailed() {
                wxPayModule.toastWxPayFailed(getContext());
            }
        });
    }


    public void setItemData(AskLearnListBean itemData, FragmentManager supportFragmentManager, int position) {
        this.itemData = itemData;
        this.supportFragmentManager = supportFragmentManager;
        this.layoutPosition = position;
        bindingViewData();
    }

    private void bindingViewData() {
        setProgress(itemData.getProgress());
        // A missing resource sets the maximum to 0.
        setMaxProgress(itemData.getResource() == null ? 0 : itemData.getResource().getDuration());
        playGif(itemData.getProgress());
        setMinitStr();
        setThiefMoneyListen();
    }

    private void setProgress(int progressNum) {
        progressbar.setProgress(progressNum);
    }

    private void setMaxProgress(int maxProgressNum) {
        progressbar.setMax(maxProgressNum);
    }

    private void playGif(int progress) {
        // The image cycles with the progress value: remainder 0 gives the big image, 1 the low
        // image and 2 the middle one, so a progress of 7 shows the low image.
        if (progress % 3 == 0) {
            playGifIv.setBackgroundResource(R.drawable.big_voice_play_pic);
        } else if (progress % 3 == 1) {
            playGifIv.setBackgroundResource(R.drawable.low_voice_play_pic);
        } else {
            playGifIv.setBackgroundResource(R.drawable.midle_voice_play_pic);
        }
    }

    private void setMinitStr() {
        String minitStr = "0";
        if (itemData.getResource() != null) {

            // Remaining time is duration minus progress, clamped at 0; for example 60000 and 15000
            // give 45000 before conversion. Without a resource the text stays "0".
            int restTime = itemData.getResource().getDuration() - itemData.getProgress();
            minitStr = DateUtil.convertMilToMinit(restTime <= 0 ? 0 : restTime);
        }
        timeAccountTv.setText(minitStr);
    }

    private void setThiefMoneyListen() {
        String str = getContext().getResources().getString(R.string.spend_moeny_theaf_listen);
        double convertedMoney = Double.parseDouble("" + itemData.getGainCoin()) / 10.0;
        String thiefMoneyListen = String.format(str, DoubleUtils.formatDecimal(convertedMoney));
        // Paid items show the play prompt; unpaid ones show the price at the same ten-to-one
        // conversion used in showPayWxDialog.
        studentContentTv.setText(itemData.getPaid() == 1 ? getContext().getResources().getString(R.string.click_play_voice) : thiefMoneyListen);
    }

    public void startPlayVoice() {
        //暂停正在播放的录播课音频
        PlayService.getPlayService().pause();

        // The player is built once from this item's URL and reused for later taps until clearData
        // releases it.
        if (mediaPlayer == null) {
            mediaPlayer = MeCenterConvertLAskData.initMediaPlayUrl(mediaPlayer, itemData.getResource().getUrl(), getContext());
        }

        // Each call toggles playback: a playing player is paused, otherwise it starts.
        if (mediaPlayer.isPlaying()) {
            shouldPlay = false;
            mediaPlayer.pause();
        } else {
            shouldPlay = true;
            mediaPlayer.start();
            // Only the first start posts a tick; the tick clears hasStart when its chain ends, so
            // a later start posts a new one.
            if (!hasStart) {
                hasStart = true;
                handler.postDelayed(runnable, 1000);
            }
        }

    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // While playing, the tick reports progress and reposts itself one second later. If
            // playback stops while still intended, as at the end of the audio, it resets hasStart
            // and calls finish. If playback was paused through this class, it ends quietly.
            if (shouldPlay) {
                if (mediaPlayer.isPlaying()) {
                    if (mListener != null) {
                        mListener.upData(layoutPosition);
                    }
                    handler.postDelayed(this, 1000);
                } else {
                    hasStart = false;
                    //停止开启的handler,准备反复开启
                    if (mListener != null) {
                        mListener.finish(layoutPosition);
                    }
                    handler.removeCallbacks(this);
                }
            } else {
                hasStart = false;
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Releases the player, detaches the listener and cancels this item's pending tick, so the view
     * can be bound to new data; the next tap builds a new player.
     */
    public void clearData() {
        shouldPlay = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (this.mListener != null) {
            this.mListener = null;
        }

        hasStart = false;

        handler.removeCallbacks(runnable);

    }

    public void pausePlay() {
        if (mediaPlayer != null) {
            // Only a player this class has started is paused; setting shouldPlay to false lets the
            // next tick end the chain without calling finish.
            if (shouldPlay) {
                shouldPlay = false;
                mediaPlayer.pause();
            }
        }
    }
}
