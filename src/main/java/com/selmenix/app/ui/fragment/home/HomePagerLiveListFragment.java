/*
 * Inflates a list screen and fills its ListView with ten placeholder strings, "0" through "9",
 * through HomePagerListViewAdapter. The list is cleared before filling, so rebuilding the view
 * after the fragment returns from the back stack still shows ten rows rather than twenty.
 */
package com.selmenix.app.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selmenix.app.R;
import com.selmenix.app.ui.adapter.HomePagerListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 直播列表Fragment
 */
public class HomePagerLiveListFragment extends Fragment {

    private ListView mLvHomePagerLiverList;
    /**
     * Owned by the fragment and outlives its view; onCreateView refills it each time.
     */
    private List<String> mDatas = new ArrayList<String>();
    private HomePagerListViewAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepager_livelist, container, false);
        mLvHomePagerLiverList = (ListView) view.findViewById(R.id.lv_homepager_livelist);

        mDatas.clear();
        for (int i = 0; i < 10; i++) {
            mDatas.add(""+i);
        }

        mAdapter = new HomePagerListViewAdapter(getActivity(), mDatas);
        mLvHomePagerLiverList.setAdapter(mAdapter);

        return view;
    }
}
