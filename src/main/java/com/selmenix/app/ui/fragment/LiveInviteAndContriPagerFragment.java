/*
 * One page of a pager that inflates its layout, binds its views with ButterKnife and fills a
 * vertical list with fixed local rows. newInstance stores the page position in the arguments, and
 * onCreateView reads it when the view is built.
 */
package com.selmenix.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.ui.adapter.LiveInviteAndContriPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveInviteAndContriPagerFragment extends Fragment {

    private LinearLayoutManager mManager;
    private LiveInviteAndContriPagerFragmentAdapter mAdapter;
    private List<String> mDatas;
    @InjectView(R.id.tv_all_miraclecoin)
    TextView mTvAllMiraclecoin;
    @InjectView(R.id.rv_live_inviteandcontribute)
    RecyclerView mRvLiveInviteandcontribute;

    /**
     * Callers get the page index back under the key "pos".
     */
    public static LiveInviteAndContriPagerFragment newInstance(int pos) {
        LiveInviteAndContriPagerFragment fragment = new LiveInviteAndContriPagerFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getArguments().getInt("pos");
        View view = inflater.inflate(R.layout.fragment_liveinviteandcontripute_pager, container, false);
        // Views must be bound before the RecyclerView is configured below, or
        // mRvLiveInviteandcontribute would still be null.
        ButterKnife.inject(this, view);
        mDatas = new ArrayList<>();
        // The list holds the strings "0" through "9", one row each.
        for (int i = 0; i < 10; i++) {
            mDatas.add(i + "");
        }
        mAdapter = new LiveInviteAndContriPagerFragmentAdapter(getActivity(), mDatas);
        mManager = new LinearLayoutManager(getActivity());
        mRvLiveInviteandcontribute.setLayoutManager(mManager);
        mRvLiveInviteandcontribute.setAdapter(mAdapter);

        return view;
    }
}
