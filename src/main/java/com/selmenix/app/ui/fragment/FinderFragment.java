/*
 * Shows a list of ten placeholder strings, "0" through "9", by handing them to
 * HomePagerListViewAdapter when the view is created.
 */
package com.selmenix.app.ui.fragment;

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

public class FinderFragment extends Fragment {

    private List<String> mDatas =new ArrayList<>();
    private ListView mLvHomePagerLiverList;
    private HomePagerListViewAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_homepager_livelist, container, false);
        mLvHomePagerLiverList = (ListView) rootView.findViewById(R.id.lv_homepager_livelist);
        //加数据
        mDatas.clear();
        // The list is cleared first because the field outlives the view: when the view is created
        // again, the list still holds the old entries, and without the clear they would be
        // doubled. The loop then adds each index as text.
        for (int i = 0; i < 10; i++) {
            mDatas.add(i+"");
        }

        mAdapter=new HomePagerListViewAdapter(getActivity(),mDatas);
        mLvHomePagerLiverList.setAdapter(mAdapter);

        return rootView;
    }
}
