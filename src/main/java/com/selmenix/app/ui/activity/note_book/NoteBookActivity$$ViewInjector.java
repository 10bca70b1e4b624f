/*
 * Wires the notebook screen's layout views into NoteBookActivity with ButterKnife. inject looks up
 * each view id through the Finder, casts it to the field type and stores it, and attaches
 * listeners that route clicks from twelve views to the activity's single onViewClicked method.
 * reset nulls the seven view fields. inject must run on a source holding this layout before the
 * activity reads those fields.
 */
package com.selmenix.app.ui.activity.note_book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class NoteBookActivity$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can capture it. With findRequiredView,
   * a missing id fails here rather than leaving a null field, and the quoted description names the
   * field or method for that error.
   */
  public static void inject(ButterKnife.Finder finder, final NoteBookActivity target, Object source) {
    // One local is reused for every lookup, and each step overwrites it before use.
    View view;
    view = finder.findRequiredView(source, R.id.rv_notebook, "field 'rvNotebook'");
    target.rvNotebook = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_tabs_notebook, "field 'llBottomTabsNotebook'");
    target.llBottomTabsNotebook = (LinearLayout) view;
    // The same LinearLayout is stored in two fields, so llTabsNotebook and topLl always refer to
    // the same view after injection.
    view = finder.findRequiredView(source, R.id.ll_tabs_notebook, "field 'llTabsNotebook' and field 'topLl'");
    target.llTabsNotebook = (LinearLayout) view;
    target.topLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fl_chooseall_title_notebook, "field 'flChooseallTitleNotebook'");
    target.flChooseallTitleNotebook = (FrameLayout) view;
    // This view is kept as a field and also gets a click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.ib_take_photo_notebook, "field 'ibTakePhotoNotebook' and method 'onViewClicked'");
    target.ibTakePhotoNotebook = (ImageButton) view;
    // Each listener passes the clicked view through unchanged, so the one shared handler receives
    // whichever view was tapped.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_item_header_notebook, "field 'headerNBFl'");
    target.headerNBFl = (FrameLayout) view;
    // From here on most views only get a listener and no field, so the activity can reach them
    // only through the view passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_search_notebook, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_sort_notebook, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_rename_notebook, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_chooseall_notebook, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_savelocal_notebook, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share_notebook, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete_notebook, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_chooseall_notebook, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel_chooseall_notebook, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancle_folder_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_folder_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the seven fields that inject sets; the click listeners set on the views are not
   * touched here.
   */
  public static void reset(NoteBookActivity target) {
    target.rvNotebook = null;
    target.llBottomTabsNotebook = null;
    target.llTabsNotebook = null;
    target.topLl = null;
    target.flChooseallTitleNotebook = null;
    target.ibTakePhotoNotebook = null;
    target.headerNBFl = null;
  }
}
