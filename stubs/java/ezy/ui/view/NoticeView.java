/*
 * Stand-in for NoticeView (ezy.ui:noticeview); no Maven registry this build uses serves it.
 * The app only looks it up (HomePageFragment$$ViewInjector casts R.id.home_first_banner_title to it);
 * start/stop and the click listener are the ticker's working parts.
 */
package ezy.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告滚动条：start(公告列表) 后一条接一条向上滚动显示，
 * 点击时回调 OnNoticeClickListener.onNoticeClick(当前下标, 当前公告)。
 */
public class NoticeView extends ViewFlipper implements View.OnClickListener {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public interface OnNoticeClickListener {
        void onNoticeClick(int position, String notice);
    }

    private final List<String> notices = new ArrayList<>();
    private OnNoticeClickListener onNoticeClickListener;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(this);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(ANIM_DURATION);
        return anim;
    }

    /** 显示这些公告，多于一条时开始滚动 */
    public void start(List<String> list) {
        stop();
        removeAllViews();
        notices.clear();
        if (list != null) {
            notices.addAll(list);
        }
        for (String notice : notices) {
            TextView tv = new TextView(getContext());
            tv.setText(notice);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void stop() {
        stopFlipping();
    }

    /** 当前显示的公告下标，没有公告时为 -1 */
    public int getIndex() {
        return notices.isEmpty() ? -1 : getDisplayedChild();
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.onNoticeClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        int index = getIndex();
        if (onNoticeClickListener != null && index >= 0) {
            onNoticeClickListener.onNoticeClick(index, notices.get(index));
        }
    }
}
