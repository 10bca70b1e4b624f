/*
 * Binds the five views of the search screen's layout to the activity's fields and clears them
 * again. inject looks up each id through the finder, which fails when the view is absent, and
 * casts the result to the field's type. reset sets the same five fields back to null, so no view
 * stays referenced after the activity lets go of its layout.
 */
package com.selmenix.app.ui.activity.note_book;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.FlowLayout;
import com.selmenix.app.widget.myscrollview.MyRecyclerView;

public class NoteBookSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.note_book.NoteBookSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIconIv'");
    target.searchIconIv = (ImageView) view;
  }

  public static void reset(com.selmenix.app.ui.activity.note_book.NoteBookSearchActivity target) {
    target.flowLayout = null;
    target.recyclerView = null;
    target.searchEt = null;
    target.searchBtn = null;
    target.searchIconIv = null;
  }
}
