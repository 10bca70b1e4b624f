package com.selmenix.app.prsenter.base;

public interface BaseView {
    /**
     * 显示加载对话框
     */
    void showLoadingDialog(String msg);

    /**
     * 隐藏加载对话框
     */
    void hideLoadingDialog();

    /**
     * 显示空布局
     * @param resId
     * @param resStrId
     */
    void showEmptyView(int resId, int resStrId, int resActionStrId);

    /**
     * 显示loading
     */
    void showLoadingView();

    /**
     * 隐藏loading
     */
    void hideLoadingView();

    /**
     * 网络错误刷新提示
     */
    void showNetWorkError();
    /**
     * 错误消息提示
     */
    void showErrorMessage(String msg);

}
