/*
 * Binds and clears the view fields of ArticleTagsActivity. inject looks up the tab layout, the
 * refresh layout and the list by id in source and casts each into the target's field. reset sets
 * the same three fields back to null.
 */
package com.selmenix.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class ArticleTagsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.ArticleTagsActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.tags_tl, "field 'tagsTl'");
    target.tagsTl = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rv, "field 'articleRv'");
    target.articleRv = (RecyclerView) view;
  }

  /**
   * Drops the view references so the target no longer holds them.
   */
  public static void reset(com.selmenix.app.ui.activity.ArticleTagsActivity target) {
    target.tagsTl = null;
    target.swipeRefreshLayout = null;
    target.articleRv = null;
  }
}
