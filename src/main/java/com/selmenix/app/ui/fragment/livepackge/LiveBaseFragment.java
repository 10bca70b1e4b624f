/*
 * Base for fragments whose content sits inside a single LoadPager that is kept when the view is
 * recreated. Subclasses supply the content view and the data request, and the pager calls them
 * through its two overridden hooks.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmenix.app.widget.LoadPager;

/**
 * 用LoadPager切换加载中、失败和内容页的Fragment
 */
public abstract class LiveBaseFragment extends Fragment {

    protected LoadPager mLoadPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mLoadPager == null) {
            mLoadPager = new LoadPager(getContext()) {
                @Override
                public View getSuccseView() {
                    return createSuccseView();
                }

                @Override
                protected Object getNetData() {
                    return requestNetData();
                }
            };
        } else if (mLoadPager.getParent() != null) {
            ((ViewGroup) mLoadPager.getParent()).removeView(mLoadPager);
        }
        return mLoadPager;
    }

    /**
     * 重新加载数据
     */
    protected void restLoad() {
        // A reload is skipped until the first onCreateView has built the pager.
        if (mLoadPager != null) {
            requestNetData();
        }
    }

    /**
     * @return 加载成功后显示的内容页
     */
    protected abstract View createSuccseView();

    /**
     * 请求网络数据
     */
    public abstract Object requestNetData();
}
