/*
 * Shows a bold white number centred in a filled oval with a white outline. The view is sized as a
 * square of at least 24dp that grows with the text width. setNum stores the text used both for
 * display and for measuring, and requests a new layout so the size follows the digit count.
 */
package com.selmenix.app.widget.notes_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.selmenix.app.R;

/**
 * 笔记图片上的标签：圆点里显示序号，与下方笔记列表的序号对应
 */
public class PictureTagView extends TextView {

    // 标签直径（dp）
    private static final int TAG_SIZE_DP = 24;

    /**
     * Starts empty, so a fresh tag measures to the 24dp minimum.
     */
    private String num = "";

    public PictureTagView(Context context) {
        super(context);
        init();
    }

    public PictureTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PictureTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // The outline is 1.5dp rounded down but at least 1px, e.g. 1px at density 0.75 and 4px at
        // density 3.0.
        bg.setStroke(Math.max(1, (int) (1.5f * density)), Color.WHITE);
        setBackground(bg);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTypeface(Typeface.DEFAULT_BOLD);
        setSingleLine(true);
        // Dropping font padding keeps the digits vertically centred in the circle.
        setIncludeFontPadding(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 固定为圆形，序号较长时按文字宽度放大
        int size = (int) (TAG_SIZE_DP * getResources().getDisplayMetrics().density);
        // At density 2 the base is 48px; text 40px wide with no padding gives 40 + 16 = 56, so the
        // tag grows to 56x56.
        int textWidth = (int) getPaint().measureText(num) + getPaddingLeft() + getPaddingRight();
        size = Math.max(size, textWidth + size / 3);
        // The same EXACTLY spec for both sides forces a square whatever the parent asks, so the
        // oval background draws as a circle.
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }

    /**
     * 设置序号
     */
    void setNum(int number) {
        num = String.valueOf(number);
        setText(num);
        // A new number can change the measured width, hence the relayout.
        requestLayout();
    }

    /**
     * 标签序号
     */
    public String getNum() {
        return num;
    }
}
