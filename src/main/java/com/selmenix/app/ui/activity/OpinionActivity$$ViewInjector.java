/*
 * Binds the feedback form's four checkboxes, text field and submit button to OpinionActivity.
 * Clicks on the checkboxes and on the button all go to the activity's single onClick, which
 * receives the clicked view and has to branch on its id. The text field is the only bound view
 * with no click listener, and reset clears all six fields.
 */
package com.selmenix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class OpinionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OpinionActivity target, Object source) {
    View view;
    // Setting a click listener on a CheckBox does not stop it from toggling its own checked state;
    // the handler runs in addition to that.
    view = finder.findRequiredView(source, R.id.cb_check1, "field 'mCbCheck1' and method 'onClick'");
    target.mCbCheck1 = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_check2, "field 'mCbCheck2' and method 'onClick'");
    target.mCbCheck2 = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_check3, "field 'mCbCheck3' and method 'onClick'");
    target.mCbCheck3 = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_check4, "field 'mCbCheck4' and method 'onClick'");
    target.mCbCheck4 = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_opinion, "field 'mEtOpinion'");
    target.mEtOpinion = (EditText) view;
    // Submit button; its id is the only one the activity's handler acts on.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(OpinionActivity target) {
    target.mCbCheck1 = null;
    target.mCbCheck2 = null;
    target.mCbCheck3 = null;
    target.mCbCheck4 = null;
    target.mEtOpinion = null;
    target.mBtnCommit = null;
  }
}
