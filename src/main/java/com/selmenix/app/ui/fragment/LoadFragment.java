/*
 * Shows the loading-state page by inflating R.layout.page_loading against the container without
 * attaching it, leaving the fragment framework to add it.
 */
package com.selmenix.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmenix.app.R;

/**
 * 加载中状态页
 */
public class LoadFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_loading, container, false);
    }
}
