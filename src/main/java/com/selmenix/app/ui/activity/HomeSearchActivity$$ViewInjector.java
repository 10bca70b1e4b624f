/*
 * Binds the view fields of HomeSearchActivity to views found by id in a source object, and later
 * clears them. inject looks up five views through the ButterKnife Finder and casts each one to its
 * field's type; reset nulls the same five fields.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.FlowLayout;
import com.selmenix.app.widget.myscrollview.MyRecyclerView;

public class HomeSearchActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails here, and the quoted text names the field in
   * that error; a view of the wrong class fails on the cast.
   */
  public static void inject(ButterKnife.Finder finder, final HomeSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_rv, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.data_rv, "field 'dataRv'");
    target.dataRv = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.search_result_ll, "field 'resultRl'");
    target.resultRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.search_result_tv, "field 'resultTv'");
    target.resultTv = (TextView) view;
  }

  /**
   * Only the view references are dropped; the views themselves are left alone.
   */
  public static void reset(HomeSearchActivity target) {
    target.recyclerView = null;
    target.flowLayout = null;
    target.dataRv = null;
    target.resultRl = null;
    target.resultTv = null;
  }
}
