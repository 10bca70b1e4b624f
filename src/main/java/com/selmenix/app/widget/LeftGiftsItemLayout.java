/*
 * Shows one gift notice row with avatar, sender name, gift text and a running count, driven by
 * LeftGiftControl. show slides the row in and starts a hide timer. addNum raises the count and
 * restarts the timer, and the timer runs hide, which fades out and then calls the hidden callback.
 * showing and giftKey tell the controller whether the row is free and which gift it holds. Before
 * each transition the pending timer and any running animation are cancelled with their listener
 * cleared first.
 */
package com.selmenix.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;

/**
 * 直播间左侧送礼提示条：送礼人头像、昵称、礼物名和“x 连送数量”。
 * 由 {@link LeftGiftControl} 控制：从左侧滑入，连送时数量跳动，停留一段时间后淡出。
 */
public class LeftGiftsItemLayout extends LinearLayout {

    //无新礼物时停留的时长
    private static final long STAY_DURATION = 3000L;
    /**
     * Used for the slide-in, the fade-out and the count bump.
     */
    private static final long ANIM_DURATION = 300L;

    private ImageView avatarIv;
    private TextView nameTv;
    private TextView contentTv;
    private TextView numTv;

    private String giftKey;
    private int giftNum;
    /**
     * Stays true during the fade-out, so an addNum arriving mid-fade brings the row back instead
     * of letting it vanish.
     */
    private boolean showing;
    private Runnable onHiddenListener;

    /**
     * Posted on this view with STAY_DURATION; every show and addNum removes it and posts it again,
     * which restarts the countdown.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public LeftGiftsItemLayout(Context context) {
        super(context);
        init(context);
    }

    public LeftGiftsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeftGiftsItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_left_gifts_item, this, true);
        avatarIv = (ImageView) findViewById(R.id.left_gift_avatar_iv);
        nameTv = (TextView) findViewById(R.id.left_gift_name_tv);
        contentTv = (TextView) findViewById(R.id.left_gift_content_tv);
        numTv = (TextView) findViewById(R.id.left_gift_num_tv);

        //半透明黑色圆角背景
        GradientDrawable background = new GradientDrawable();
        // A semi-transparent black background with a 20 dp radius, applied to the info container
        // instead of the whole row.
        background.setColor(0x66000000);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics()));
        ViewCompat.setBackground(findViewById(R.id.left_gift_info_ll), background);

        //没有礼物时不显示
        setVisibility(INVISIBLE);
    }

    /**
     * 是否空闲（没有正在显示的礼物）
     */
    boolean isIdle() {
        return !showing;
    }

    /**
     * 当前显示的礼物标识（送礼人 + 礼物）
     */
    String getGiftKey() {
        return giftKey;
    }

    /**
     * 隐藏后回调，用于显示排队中的下一个礼物
     */
    void setOnHiddenListener(Runnable listener) {
        this.onHiddenListener = listener;
    }

    /**
     * 滑入显示一个礼物
     */
    void show(String key, String userName, String userPic, String giftName, int num) {
        removeCallbacks(hideRunnable);
        // The listener is cleared before cancelling; otherwise cancelling a running fade-out would
        // reach its end callback, mark the row hidden and pull the next gift while this one is
        // being shown.
        animate().setListener(null);
        animate().cancel();
        showing = true;
        giftKey = key;
        giftNum = num;
        nameTv.setText(userName);
        contentTv.setText(TextUtils.isEmpty(giftName) ? "送出礼物" : "送出 " + giftName);
        numTv.setText("x" + giftNum);
        loadAvatar(userPic);

        setAlpha(1f);
        // Before the first layout the width is still 0, so half the screen width is used as the
        // slide-in distance.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels / 2;
        setTranslationX(-width);
        setVisibility(VISIBLE);
        animate().translationX(0).setDuration(ANIM_DURATION).setListener(null).start();
        postDelayed(hideRunnable, STAY_DURATION);
    }

    /**
     * 连送：数量增加并跳动，重新计时
     */
    void addNum(int num) {
        // Ignored on a hidden row; the controller only calls it for a row it found showing.
        if (!showing) {
            return;
        }
        removeCallbacks(hideRunnable);
        animate().setListener(null);
        animate().cancel();
        // Resets alpha and position in case a fade-out had started, keeping the row fully visible.
        animate().alpha(1f).translationX(0).setDuration(ANIM_DURATION).start();
        giftNum += num;
        numTv.setText("x" + giftNum);
        numTv.animate().cancel();
        // The count text jumps to 1.6 times its size and shrinks back to normal over
        // ANIM_DURATION.
        numTv.setScaleX(1.6f);
        numTv.setScaleY(1.6f);
        numTv.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_DURATION).start();
        postDelayed(hideRunnable, STAY_DURATION);
    }

    /**
     * 淡出隐藏，结束后回调
     */
    private void hide() {
        removeCallbacks(hideRunnable);
        animate().setListener(null);
        animate().cancel();
        animate().alpha(0f).setDuration(ANIM_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears itself first so a later cancel on this animator cannot trigger it again;
                // the hidden callback runs last, after the state is cleared, so the controller
                // sees the row as idle.
                animate().setListener(null);
                markHidden();
                if (onHiddenListener != null) {
                    onHiddenListener.run();
                }
            }
        }).start();
    }

    /**
     * 立即隐藏并清空状态（不回调）
     */
    void reset() {
        // Same cleanup as hide without the fade and without the hidden callback, so cleanAll and
        // detach do not start the next gift.
        removeCallbacks(hideRunnable);
        animate().setListener(null);
        animate().cancel();
        numTv.animate().cancel();
        markHidden();
    }

    private void markHidden() {
        showing = false;
        giftKey = null;
        giftNum = 0;
        // INVISIBLE keeps the row's space in its parent; alpha, translation and count scale are
        // restored so the next show starts from a known state.
        setVisibility(INVISIBLE);
        setAlpha(1f);
        setTranslationX(0);
        numTv.setScaleX(1f);
        numTv.setScaleY(1f);
    }

    private void loadAvatar(String url) {
        Context context = getContext();
        // An empty URL, or a host Activity that is finishing, gives the default avatar without
        // calling Glide.
        if (TextUtils.isEmpty(url) || (context instanceof Activity && ((Activity) context).isFinishing())) {
            avatarIv.setImageResource(R.mipmap.default_avatar);
            return;
        }
        Glide.with(context).load(url).placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar).into(avatarIv);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching cancels the timer and animations, so no hide or callback runs on a row that is
        // off screen.
        reset();
        super.onDetachedFromWindow();
    }
}
