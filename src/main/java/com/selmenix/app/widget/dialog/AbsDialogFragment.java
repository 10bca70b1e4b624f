/*
 * Base dialog fragment that removes the dialog's title bar and then uses the view returned by the
 * subclass's initView as its content.
 */
package com.selmenix.app.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 对话框Fragment的父类，子类在initView中创建内容
 */
public abstract class AbsDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() can be null, for example when the fragment is not shown as a dialog, so the
        // title bar is only removed when a dialog exists.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return initView(inflater);
    }

    protected abstract View initView(LayoutInflater inflater);
}
