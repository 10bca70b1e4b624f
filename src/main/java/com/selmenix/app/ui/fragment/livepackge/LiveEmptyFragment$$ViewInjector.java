/*
 * Binds three views of the empty live fragment, close, share and tv_tan, into fields and routes
 * clicks on each of them to the fragment's onViewClicked. reset clears those three fields again.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class LiveEmptyFragment$$ViewInjector {
  /**
   * All three ids are required, so the bind fails if the layout lacks any of them. Each listener
   * forwards the clicked view so that onViewClicked can tell which one was pressed.
   */
  public static void inject(ButterKnife.Finder finder, final LiveEmptyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_live_detail_close, "field 'ivLiveDetailClose' and method 'onViewClicked'");
    target.ivLiveDetailClose = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_detail_share, "field 'ivDetailShare' and method 'onViewClicked'");
    target.ivDetailShare = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tan, "field 'tvTan' and method 'onViewClicked'");
    target.tvTan = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls only the three fields; the listeners set in inject stay on the views.
   */
  public static void reset(LiveEmptyFragment target) {
    target.ivLiveDetailClose = null;
    target.ivDetailShare = null;
    target.tvTan = null;
  }
}
