/*
 * Confirm dialog with an optional title, a message and cancel and confirm buttons, built from
 * widget_commom_dialog on a white rounded background sized to 80% of the screen width. The message
 * and the listener come in through the constructor. The title can be set before or after the
 * dialog is created, because setTitle and onCreate both go through refreshTitle, which does
 * nothing until the title view has been found.
 */
package com.selmenix.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selmenix.app.R;

/**
 * 通用确认对话框：标题（可选）、内容、取消/确定按钮。
 * <p>
 * 点击取消：回调 onClick(dialog, false) 后自动关闭；
 * 点击确定：回调 onClick(dialog, true)，由调用方决定何时 dismiss。
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv;
    private TextView contentTv;

    /**
     * A null or empty title hides the title view instead of showing a blank line.
     */
    private String title;
    private String content;
    private OnCloseListener listener;

    /**
     * 按钮点击回调，confirm：true-确定，false-取消
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * 设置标题，返回自身便于链式调用
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        // Before onCreate, titleTv is still null and this call does nothing; onCreate applies the
        // stored title later.
        refreshTitle();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_commom_dialog);
        // Only touches outside the dialog are ignored; this line leaves the back key's behavior
        // unchanged.
        setCanceledOnTouchOutside(false);

        //白色圆角背景
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The corner radius is 8 dp converted to pixels, for example 16 px at density 2.
        background.setCornerRadius(dp2px(8));
        ViewCompat.setBackground(findViewById(R.id.commom_dialog_root), background);

        titleTv = (TextView) findViewById(R.id.commom_dialog_title_tv);
        contentTv = (TextView) findViewById(R.id.commom_dialog_content_tv);
        findViewById(R.id.commom_dialog_cancel_tv).setOnClickListener(this);
        findViewById(R.id.commom_dialog_confirm_tv).setOnClickListener(this);
        contentTv.setText(content);
        refreshTitle();

        //宽度为屏幕的80%
        Window window = getWindow();
        if (window != null) {
            // For example, a screen 1080 px wide gives a dialog 864 px wide, while the height
            // wraps the content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void refreshTitle() {
        if (titleTv == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commom_dialog_cancel_tv) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            // Cancel always closes the dialog after the callback, even when no listener was given.
            dismiss();
        } else if (v.getId() == R.id.commom_dialog_confirm_tv) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    private int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 8 dp at density 1.33 is
        // 10.64, which gives 11 instead of 10.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics()) + 0.5f);
    }
}
