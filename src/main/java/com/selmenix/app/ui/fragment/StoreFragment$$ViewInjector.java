/*
 * Binds StoreFragment's view fields to views that ButterKnife.Finder looks up by id in a source
 * object, and clears them again. inject must run once the layout exists, because every lookup is
 * required. reset nulls the same eighteen fields, so the fragment no longer holds those views
 * afterward.
 */
package com.selmenix.app.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.selmenix.app.R;
import com.selmenix.app.widget.myscrollview.StickHeadScrollView;

public class StoreFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source.
   * Each result is then cast to its field's type, so a layout view of another class throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.fragment.StoreFragment target, Object source) {
    // One local is reused for every lookup; each value is copied into its field before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.dot_iv, "field 'dotTv'");
    target.dotTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.msg_iv, "field 'msgIv'");
    target.msgIv = (ImageView) view;
    // The banner and the sticky scroll view are cast to library and app widget classes, so the
    // layout must declare exactly those classes for these ids.
    view = finder.findRequiredView(source, R.id.home_first_banner, "field 'mFindFirstBanner'");
    target.mFindFirstBanner = (ConvenientBanner) view;
    view = finder.findRequiredView(source, R.id.recommon_rv, "field 'recommonRv'");
    target.recommonRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.vedio_btn, "field 'listenBtn'");
    target.listenBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.listen_btn, "field 'vedioBtn'");
    target.vedioBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.total_sort, "field 'totalSort'");
    target.totalSort = (TextView) view;
    view = finder.findRequiredView(source, R.id.kind_select, "field 'kindSelect'");
    target.kindSelect = (TextView) view;
    view = finder.findRequiredView(source, R.id.audio_iv, "field 'audioIv'");
    target.audioIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vedio_iv, "field 'vedioIv'");
    target.vedioIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.audio_rl, "field 'audioRl'");
    target.audioRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.vedio_rl, "field 'vedioRl'");
    target.vedioRl = (RelativeLayout) view;
    // searchEt must be an EditText, or the cast throws.
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.history_iv, "field 'historyIv'");
    target.historyIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.select_function_ll, "field 'selectFunctionLl'");
    target.selectFunctionLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.stick_header_scroll, "field 'stickHeadScroll'");
    target.stickHeadScroll = (StickHeadScrollView) view;
    view = finder.findRequiredView(source, R.id.title_ll, "field 'titleLl'");
    target.titleLl = (LinearLayout) view;
  }

  /**
   * Mirrors inject field for field; a field added to inject needs a matching line here, or it
   * keeps its view after reset.
   */
  public static void reset(com.selmenix.app.ui.fragment.StoreFragment target) {
    target.dotTv = null;
    target.msgIv = null;
    target.mFindFirstBanner = null;
    target.recommonRv = null;
    target.listenBtn = null;
    target.vedioBtn = null;
    target.rv = null;
    target.totalSort = null;
    target.kindSelect = null;
    target.audioIv = null;
    target.vedioIv = null;
    target.audioRl = null;
    target.vedioRl = null;
    target.searchEt = null;
    target.historyIv = null;
    target.selectFunctionLl = null;
    target.stickHeadScroll = null;
    target.titleLl = null;
  }
}
