/*
 * Binds the search screen's image, list, icon, text input and search-button text view to the
 * activity's fields; reset nulls the same five fields. Unlike the reset screen's binder, no click
 * listeners are attached.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class SearchMoreClassActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.SearchMoreClassActivity target, Object source) {
    View view;
    // Each lookup fails with its quoted field description if source lacks the id, so the layout
    // must contain all five.
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.more_rv, "field 'moreRv'");
    target.moreRv = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = (android.widget.ImageView) view;
    // The id search_et maps to the field searchContentET, and the quoted name appears only in the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchContentET'");
    target.searchContentET = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = (android.widget.TextView) view;
  }

  public static void reset(com.selmenix.app.ui.activity.SearchMoreClassActivity target) {
    target.picIv = null;
    target.moreRv = null;
    target.searchIcon = null;
    target.searchContentET = null;
    target.searchBtn = null;
  }
}
