/*
 * Shows a prompt dialog with an optional top image, an optional title, a message and one or two
 * buttons. newInstance stores the display values in the arguments Bundle and keeps the click
 * callback in a plain field. onCreateView reads the Bundle back into the inflated layout and wires
 * both buttons, and onStart sizes the window. Each button first dismisses the dialog and then
 * notifies the callback.
 */
package com.selmenix.app.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenix.app.R;

/**
 * 通用提示对话框（DialogFragment）：图片（可选）、标题、内容、取消/确定按钮。
 * 点击按钮后先关闭对话框，再回调 {@link OnClickBottomListener}。
 */
public class FragmentDialog extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_IMAGE = "imageResId";
    private static final String KEY_SINGLE = "isSingle";

    /**
     * Set only by newInstance and kept outside the arguments Bundle; the click handlers check it
     * for null before use.
     */
    private OnClickBottomListener onClickBottomListener;

    /**
     * 底部按钮点击回调
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定
         */
        void onPositiveClick();

        /**
         * 点击取消
         */
        void onNegtiveClick();

        /**
         * 点击确定并带回输入内容（本对话框没有输入框，不会回调）
         */
        void onPositiveClick(String input);
    }

    /**
     * @param title      标题，为空时不显示
     * @param message    内容
     * @param positive   确定按钮文字，为空时显示“确定”
     * @param negative   取消按钮文字，为空时显示“取消”
     * @param imageResId 顶部图片资源id，不大于0时不显示
     * @param isSingle   true：只显示确定按钮
     * @param listener   按钮点击回调
     */
    public static FragmentDialog newInstance(String title, String message, String positive, String negative,
                                             int imageResId, boolean isSingle, OnClickBottomListener listener) {
        // Call this instead of the constructor: onCreateView reads every setting from the
        // arguments under the KEY_ constants, and the listener is attached only here.
        FragmentDialog dialog = new FragmentDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE, positive);
        args.putString(KEY_NEGATIVE, negative);
        args.putInt(KEY_IMAGE, imageResId);
        args.putBoolean(KEY_SINGLE, isSingle);
        dialog.setArguments(args);
        dialog.onClickBottomListener = listener;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the system title bar so only the inflated layout shows, themed with
        // R.style.dialog.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_fragment_dialog, container, false);
        // An empty Bundle as fallback makes the reads below return their defaults, so the image
        // and title hide and the buttons show default text.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        //白色圆角背景
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The 8 dp corner radius is converted to pixels using the current display metrics.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        ViewCompat.setBackground(view, background);

        ImageView imageIv = (ImageView) view.findViewById(R.id.fragment_dialog_image_iv);
        TextView titleTv = (TextView) view.findViewById(R.id.fragment_dialog_title_tv);
        TextView messageTv = (TextView) view.findViewById(R.id.fragment_dialog_message_tv);
        TextView negativeTv = (TextView) view.findViewById(R.id.fragment_dialog_negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.fragment_dialog_positive_tv);
        View buttonDivider = view.findViewById(R.id.fragment_dialog_button_divider);

        // A missing key gives -1, so any value of zero or below hides the image.
        int imageResId = args.getInt(KEY_IMAGE, -1);
        if (imageResId > 0) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }

        String title = args.getString(KEY_TITLE);
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }
        messageTv.setText(args.getString(KEY_MESSAGE));

        String positive = args.getString(KEY_POSITIVE);
        // The positive default is a literal string, while the negative default comes from
        // R.string.cancle.
        positiveTv.setText(TextUtils.isEmpty(positive) ? "确定" : positive);
        String negative = args.getString(KEY_NEGATIVE);
        negativeTv.setText(TextUtils.isEmpty(negative) ? getString(R.string.cancle) : negative);

        // In single-button mode the divider hides together with the negative button, leaving the
        // positive button alone.
        boolean isSingle = args.getBoolean(KEY_SINGLE, false);
        negativeTv.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        buttonDivider.setVisibility(isSingle ? View.GONE : View.VISIBLE);

        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss still dismisses when the click arrives after the host
                // has saved its state; the callback runs after the dismiss request, so its code
                // sees the dialog already closing.
                dismissAllowingStateLoss();
                if (onClickBottomListener != null) {
                    // Only the no-argument positive callback is fired here;
                    // onPositiveClick(String) is never called by this class.
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //宽度为屏幕的80%
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Example: a 1080 px wide screen gives an 864 px dialog, with height following the
            // content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
