/*
 * Gives fragments a shared progress dialog shown with showLoading, hidden with dismissLoading, and
 * dismissed when the fragment's view is destroyed.
 */
package com.selmenix.app.ui.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.selmenix.app.R;

/**
 * 带加载框的Fragment
 */
public class LoadingFragment extends Fragment {

    private ProgressDialog loadingDialog;

    public void showLoading() {
        // No dialog is made without a live activity to attach it to.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Built once and reused on every later show.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing before super keeps the dialog from staying up after the view is gone.
        dismissLoading();
        super.onDestroyView();
    }
}
