/*
 * Hosts three stacked child views (a loading page, an error page and a content page from the
 * subclass) and keeps exactly one of them visible according to a three-state field. Construction
 * adds all three, shows the loading page and calls getNetData. A subclass then reports its result
 * through changeView, which maps the result to a state and refreshes visibility. The error page's
 * reload button returns to loading and calls getNetData again, so the cycle can repeat.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.selmenix.app.R;

import java.util.List;

public abstract class LoadPager extends FrameLayout {

    public enum LOADSTATE {LOADING, ERROR, SUCCSE}

    ;

    //定义当前页面状态
    private LOADSTATE currentState = LOADSTATE.LOADING;

    //定义加载页面
    private View mLoadView;

    //定义错误页面
    private View mErrorView;

    //定义内容页面
    private View mSuccseView;

    public LoadPager(Context context) {
        this(context, null);
    }

    public LoadPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside the superclass constructor, so a subclass's getSuccseView and
        // getNetData overrides execute before that subclass's own field initializers and
        // constructor body.
        init();
    }

    private void init() {
        if (mLoadView == null) {
            mLoadView = View.inflate(getContext(), R.layout.page_loading, null);
        }
        addView(mLoadView);
        if (mErrorView == null) {
            mErrorView = View.inflate(getContext(), R.layout.page_error, null);
        }
        addView(mErrorView);
        if (mSuccseView == null) {
            mSuccseView = getSuccseView();
        }
        addView(mSuccseView);
        showPager();
        //加载网络请求
        getNetData();
    }

    /**
     * 改变视图
     */
    public void changeView(Object object) {
        // The object returned by getNetData is never read by this class; results reach the page
        // only when a subclass passes them to this method.
        currentState = checkData(object);//检查内容数据
        showPager();
    }

    /**
     * 检查数据
     */
    private LOADSTATE checkData(Object object) {
        Log.d("kestrel ", "checkData obj = " + object);
        LOADSTATE loadstate;
        // A null result means failure; a non-List object counts as success.
        if (object == null) {
            loadstate = LOADSTATE.ERROR;
        } else if (object instanceof List) {
            List datas = (List) object;
            if (datas.size() >= 0) {
                loadstate = LOADSTATE.SUCCSE;
            } else {
                loadstate = LOADSTATE.ERROR;
            }

        } else {
            loadstate = LOADSTATE.SUCCSE;
        }
        return loadstate;
    }

    /**
     * 根据当前状态显示对应view
     */
    private void showPager() {

        //先将三个布局设置为隐藏
        mLoadView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mSuccseView.setVisibility(GONE);
        Log.d("kestrel", "showPager currentState = " + currentState);
        // With all three hidden, exactly one is made visible here, because every LOADSTATE value
        // has a case.
        switch (currentState) {
            case ERROR:
                mErrorView.setVisibility(View.VISIBLE);
                // The listener is set again on each switch to ERROR, replacing the previous one on
                // the same button.
                mErrorView.findViewById(R.id.btn_reload).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //切换为加载状态
                        currentState = LOADSTATE.LOADING;
                        // Showing the loading page before the request means the loading view stays
                        // up until changeView is called.
                        showPager();
                        getNetData();
                    }
                });
                break;
            case LOADING:
                mLoadView.setVisibility(View.VISIBLE);
                break;
            case SUCCSE:
                mSuccseView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * @return 返回网络加载成功的view
     */
    public abstract View getSuccseView();

    /**
     * 加载网络数据
     */
    protected abstract Object getNetData();

}
