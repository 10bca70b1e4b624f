/*
 * Soft-keyboard helpers for support-library Fragments. detectKeyboard infers keyboard state on
 * each global layout by comparing the window's visible frame with the root view height, and
 * reports only changes. When the fragment has a FragmentManager, lifecycle callbacks remove that
 * layout listener once the fragment is destroyed. enableCloseKeyboardOnTouchOutside hides the
 * keyboard on touch-down on the fragment's root view, waiting for the view to be created if
 * needed, and toggleSoftInput flips the keyboard state.
 */
package com.selmenix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.selmenix.app.app.IApp;

/**
 * 软键盘：监听弹出/收起、点击空白处收起、切换显示
 */
public class InputMethodUtils {

    /** 可见区域比屏幕高度少超过此比例时认为软键盘已弹出 */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    private InputMethodUtils() {
    }

    /**
     * 软键盘弹出/收起回调
     */
    public interface OnKeyboardEventListener {
        void onSoftKeyboardOpened();

        void onSoftKeyboardClosed();
    }

    /**
     * 监听软键盘弹出与收起（Fragment销毁时自动移除监听）
     * <p>
     * 只在Fragment的View已创建时回调。
     */
    public static void detectKeyboard(final Fragment fragment, final OnKeyboardEventListener listener) {
        // The fragment must be attached: with no activity, nothing is registered.
        Activity activity = fragment.getActivity();
        if (activity == null || listener == null) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Each listener keeps its own state and starts as closed, so the first callback fires
            // only once the keyboard is seen open.
            private boolean mOpened = false;

            @Override
            public void onGlobalLayout() {
                // Layouts that happen while the fragment is not added or has no view are ignored
                // and leave mOpened unchanged.
                if (!fragment.isAdded() || fragment.getView() == null) {
                    return;
                }
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getRootView().getHeight();
                if (screenHeight <= 0) {
                    return;
                }
                // This is the height hidden below the visible frame. For a 1920px screen with a
                // visible bottom of 1100 it is 820, above the threshold of 1920 × 0.15 = 288, so
                // the keyboard counts as open.
                int keyboardHeight = screenHeight - rect.bottom;
                boolean opened = keyboardHeight > screenHeight * KEYBOARD_MIN_RATIO;
                // Callbacks fire only on a transition, not on every layout pass.
                if (opened != mOpened) {
                    mOpened = opened;
                    if (opened) {
                        listener.onSoftKeyboardOpened();
                    } else {
                        listener.onSoftKeyboardClosed();
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        FragmentManager fm = fragment.getFragmentManager();
        if (fm != null) {
            // Registered non-recursively (false), so only fragments directly in this manager are
            // reported; the identity check then picks out this fragment.
            fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                    if (f == fragment) {
                        removeLayoutListener(decorView, layoutListener);
                        // Unregisters itself after the cleanup so these callbacks do not outlive
                        // the fragment.
                        fm.unregisterFragmentLifecycleCallbacks(this);
                    }
                }
            }, false);
        }
    }

    @SuppressWarnings("deprecation")
    private static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeOnGlobalLayoutListener exists from API 16; older versions only offer
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * 点击Fragment界面空白处时收起软键盘（View未创建时等创建后再设置）
     */
    public static void enableCloseKeyboardOnTouchOutside(final Fragment fragment) {
        if (fragment.getView() != null) {
            setTouchToHide(fragment, fragment.getView());
            return;
        }
        FragmentManager fm = fragment.getFragmentManager();
        // Without a FragmentManager no lifecycle callback can be registered, so the request is
        // dropped.
        if (fm == null) {
            return;
        }
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f == fragment) {
                    setTouchToHide(fragment, v);
                    fm.unregisterFragmentLifecycleCallbacks(this);
                }
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                if (f == fragment) {
                    // Covers a fragment destroyed before its view was created, so the callbacks
                    // are not left registered.
                    fm.unregisterFragmentLifecycleCallbacks(this);
                }
            }
        }, false);
    }

    private static void setTouchToHide(final Fragment fragment, View root) {
        // setOnTouchListener replaces any touch listener already set on the root view.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftInput(fragment.getActivity());
                }
                // Returns false so the touch still reaches the view's own handling. Only
                // ACTION_DOWN hides the keyboard, so it happens once per gesture.
                return false;
            }
        });
    }

    private static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Any window token of the activity works for hiding; the decor view's token is used when
        // nothing has focus.
        View tokenView = focus != null ? focus : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
    }

    /**
     * 切换软键盘：显示时收起，收起时弹出
     *
     * @param view 当前获得焦点的View，可为null
     */
    public static void toggleSoftInput(View view) {
        // With a null view, the global context supplies the InputMethodManager.
        Context context = view != null ? view.getContext() : IApp.getmGloableContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggling with show flag 0 and HIDE_NOT_ALWAYS lets a keyboard shown this way be
            // hidden by the next toggle, but a keyboard opened with SHOW_FORCED is not hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
