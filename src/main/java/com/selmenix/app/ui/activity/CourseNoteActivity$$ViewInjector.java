/*
 * ButterKnife binder for CourseNoteActivity: inject finds the note RecyclerView and the
 * empty-state text by id, and reset sets both fields back to null.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class CourseNoteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CourseNoteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.note_rv, "field 'noteRv'");
    target.noteRv = (RecyclerView) view;
    // Each binder searches only its own source, so the same no_data_tv id can be used in other
    // screens' layouts.
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = (TextView) view;
  }

  public static void reset(CourseNoteActivity target) {
    target.noteRv = null;
    target.noDataTv = null;
  }
}
