/*
 * Looks up six views in a source through the ButterKnife Finder, casts each to its field's type
 * and stores it on FreeListenListFragment. reset clears the same six fields again, so inject must
 * run again before the fragment touches any of them.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.RecyclerScrollview;
import com.selmenix.app.widget.myscrollview.MyRecyclerView;

public class FreeListenListFragment$$ViewInjector {
  /**
   * Each quoted string names the target field and goes to findRequiredView as the description for
   * a view that cannot be found under that id.
   */
  public static void inject(ButterKnife.Finder finder, final FreeListenListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'reView'");
    target.reView = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.title_ll, "field 'titleLl'");
    target.titleLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.history_iv, "field 'historyIv'");
    target.historyIv = (ImageView) view;
    // The id header_ll is stored in msgLl, so the id and the field have to be renamed together.
    view = finder.findRequiredView(source, R.id.header_ll, "field 'msgLl'");
    target.msgLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sc_view, "field 'scrollView'");
    target.scrollView = (RecyclerScrollview) view;
  }

  public static void reset(FreeListenListFragment target) {
    target.reView = null;
    target.titleLl = null;
    target.searchEt = null;
    target.historyIv = null;
    target.msgLl = null;
    target.scrollView = null;
  }
}
