/*
 * Butter Knife binding for ListenDeFragment: inject stores the rv_course_content RecyclerView in
 * mRecyclerView, throwing if the id is missing, and reset clears that field.
 */
package com.selmenix.app.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class ListenDeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.fragment.ListenDeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_course_content, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(com.selmenix.app.ui.fragment.ListenDeFragment target) {
    target.mRecyclerView = null;
  }
}
