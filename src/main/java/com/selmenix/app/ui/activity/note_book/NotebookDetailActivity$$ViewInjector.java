/*
 * Binds the notebook detail screen through ButterKnife. inject looks up five layout views (the tab
 * bar, the RecyclerView, the select-all overlay, the root layout and the bottom tab bar) and
 * stores them on the activity. It then attaches a click listener to ten controls, and all of them
 * forward to the activity's single onViewClicked method. That method has to tell the controls
 * apart by view id. reset clears the five stored fields only.
 */
package com.selmenix.app.ui.activity.note_book;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class NotebookDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.note_book.NotebookDetailActivity target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the
    // layout. A layout change that drops any of these ids therefore breaks binding for the whole
    // screen.
    view = finder.findRequiredView(source, R.id.ll_tabs_notebook, "field 'llTabsNotebook'");
    target.llTabsNotebook = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rv_notebook_inside, "field 'rvNotebookInside'");
    target.rvNotebookInside = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.fl_chooseall_notebook_inside, "field 'flChooseallNotebookInside'");
    target.flChooseallNotebookInside = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.activity_notebook_inside, "field 'activityNotebookInside'");
    target.activityNotebookInside = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_tabs_notebook_inside, "field 'llBottomTabsNotebookInside'");
    target.llBottomTabsNotebookInside = (android.widget.LinearLayout) view;
    // From here on the lookups only attach click handling, and the views are not kept. In a lookup
    // error, the quoted text names the method instead of a field.
    view = finder.findRequiredView(source, R.id.btn_chooseall_notebook_inside, "method 'onViewClicked'");
    // Each listener is its own anonymous class capturing the final target, so a click always
    // reaches the activity passed to inject.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The select-all button and the cancel button share one handler, so onViewClicked must switch
    // on the id to decide which one was pressed.
    view = finder.findRequiredView(source, R.id.btn_cancel_chooseall_notebook_inside, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_takephoto_notebook_inside, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share_notebook_inside, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_sort_notebook_inside, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This select-all icon is a separate view from the select-all button above, and it is wired to
    // the same method.
    view = finder.findRequiredView(source, R.id.iv_chooseall_notebook_inside, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This id follows a different naming pattern from the other controls, but it is routed to the
    // same handler all the same.
    view = finder.findRequiredView(source, R.id.move_pic_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The save-local, share and delete controls are bound the same way. Adding another control
    // here also means adding its id case to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_savelocal_notebook_inside, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share_notebook_inside, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete_notebook_inside, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the five stored fields are cleared, and the click listeners stay attached to their views.
   */
  public static void reset(com.selmenix.app.ui.activity.note_book.NotebookDetailActivity target) {
    target.llTabsNotebook = null;
    target.rvNotebookInside = null;
    target.flChooseallNotebookInside = null;
    target.activityNotebookInside = null;
    target.llBottomTabsNotebookInside = null;
  }
}
