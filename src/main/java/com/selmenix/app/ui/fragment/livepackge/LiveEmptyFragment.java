/*
 * A fragment with a black status bar and three clickable views: its close button finishes the host
 * activity, and its text view asks the host LivePlayerActivity to switch to another fragment.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.widget.StatusBarUtil;

public class LiveEmptyFragment extends BaseFragment {
    /**
     * These three views are bound by ButterKnife, and the same three ids are routed to
     * onViewClicked.
     */
    @InjectView(R.id.iv_live_detail_close)
    ImageView ivLiveDetailClose;
    @InjectView(R.id.iv_detail_share)
    ImageView ivDetailShare;
    @InjectView(R.id.tv_tan)
    TextView tvTan;

    public static LiveEmptyFragment getInstance() {
        return new LiveEmptyFragment();
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_empty);
        setNoTitle();
    }

    @Override
    protected void setStatusBar() {
        // Tints the status bar with the black color resource instead of a hard-coded color value.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.black), 0);
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_live_detail_close, R.id.iv_detail_share, R.id.tv_tan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_detail_close:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.iv_detail_share://分享
                break;
            case R.id.tv_tan:
                ((LivePlayerActivity) getActivity()).setCurrentFragment(1);
                break;
        }
    }
}
