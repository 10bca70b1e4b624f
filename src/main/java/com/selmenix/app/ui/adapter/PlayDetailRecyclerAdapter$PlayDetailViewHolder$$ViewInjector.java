/*
 * Fills and clears the two view fields of PlayDetailViewHolder. inject looks up each id in source
 * through the finder and casts the result into its field. reset sets both fields back to null. The
 * string given to findRequiredView names the field and is used in its error when the id is absent.
 */
package com.selmenix.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class PlayDetailRecyclerAdapter$PlayDetailViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PlayDetailRecyclerAdapter.PlayDetailViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_playdetail_recycler, "field 'mIvItemPlaydetailRecycler'");
    target.mIvItemPlaydetailRecycler = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_playdetail_recycler, "field 'mTvItemPlaydetailRecycler'");
    target.mTvItemPlaydetailRecycler = (TextView) view;
  }

  public static void reset(PlayDetailRecyclerAdapter.PlayDetailViewHolder target) {
    target.mIvItemPlaydetailRecycler = null;
    target.mTvItemPlaydetailRecycler = null;
  }
}
