/*
 * Copies five views from the batch-download layout into the activity's fields by resource id, and
 * reset clears those same fields. Call inject after the layout exists and before the fields are
 * read; reset drops the view references afterwards.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

// Generated code from Butter Knife. Do not modify!
public class BatchDownLoadActivity$$ViewInjector {
  /**
   * Butter Knife's findRequiredView fails, naming the quoted field, when an id is absent. Each
   * cast assumes the layout's widget type matches the field's type.
   */
  public static void inject(final ButterKnife.Finder finder, final BatchDownLoadActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.all_select_cb, "field 'allSelectCb'");
    target.allSelectCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.selected_acount, "field 'selectedAcount'");
    target.selectedAcount = (TextView) view;
    view = finder.findRequiredView(source, R.id.all_select_tv, "field 'allSelectTv'");
    target.allSelectTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.down_aciton_tv, "field 'downAcitonTv'");
    target.downAcitonTv = (TextView) view;
  }

  /**
   * Nulls exactly the five fields that inject set, so no view stays referenced after reset.
   */
  public static void reset(BatchDownLoadActivity target) {
    target.rv = null;
    target.allSelectCb = null;
    target.selectedAcount = null;
    target.allSelectTv = null;
    target.downAcitonTv = null;
  }
}
