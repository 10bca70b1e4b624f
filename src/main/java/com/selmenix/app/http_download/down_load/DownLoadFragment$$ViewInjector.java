/*
 * Binds the fragment's RecyclerView field to the rv_common_fragment view on inject and clears that
 * field again on reset.
 */
package com.selmenix.app.http_download.down_load;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

// Generated code from Butter Knife. Do not modify!
public class DownLoadFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.http_download.down_load.DownLoadFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_common_fragment, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  /**
   * reset nulls the reference that inject set, so inject has to run again before the field is
   * used.
   */
  public static void reset(com.selmenix.app.http_download.down_load.DownLoadFragment target) {
    target.mRecyclerView = null;
  }
}
