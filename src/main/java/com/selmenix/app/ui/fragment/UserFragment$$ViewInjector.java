/*
 * Binds views from a fragment's layout into UserFragment's fields and routes clicks from a set of
 * views to its single onClick method; reset later clears those fields. inject must run once the
 * view hierarchy behind source exists, because every lookup goes through finder against that
 * source. Each lookup uses findRequiredView, so an id absent from the layout stops binding with an
 * error that quotes the given field or method text, rather than leaving a null field. reset only
 * clears fields, so listeners stay attached to the views until they are discarded.
 */
package com.selmenix.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class UserFragment$$ViewInjector {
  /**
   * The finder decides how source is searched, and source is passed unchanged to every lookup;
   * target is final because each anonymous listener below captures it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.fragment.UserFragment target, Object source) {
    // A single scratch variable is reused for each lookup; only the cast result stored in target
    // keeps the view.
    View view;
    // The quoted text only describes the binding for the error raised when the id is missing, and
    // is not used to find the view.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
    // The cast is checked only at run time, so if the layout puts a different view type at this
    // id, inject fails here with a ClassCastException.
    target.mIvUserIcon = (com.selmenix.app.widget.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvmobile'");
    target.mTvmobile = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.gview, "field 'mGview'");
    target.mGview = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.rv_user_data, "field 'mRvUserData'");
    target.mRvUserData = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_phome_number, "field 'mRlPhomeNumber'");
    target.mRlPhomeNumber = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mTvChange'");
    target.mTvChange = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_reset_number, "field 'mRlResetNumber'");
    target.mRlResetNumber = (android.widget.RelativeLayout) view;
    // Field names and id names need not match; binding goes purely by the R id, so renaming a
    // field means editing both this line and reset.
    view = finder.findRequiredView(source, R.id.mirical_num_tv, "field 'miricalAccountTv'");
    target.miricalAccountTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_idea, "field 'mRlIdea'");
    target.mRlIdea = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mirical_money_tv, "field 'moenyTv'");
    target.moenyTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.points_tv, "field 'pointsTv'");
    target.pointsTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.question, "field 'mQuestion'");
    target.mQuestion = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_setting_fix, "field 'ivSettingFix'");
    target.ivSettingFix = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_addr, "field 'rlAddr'");
    target.rlAddr = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_user_location, "field 'mRlUserLocation'");
    target.mRlUserLocation = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_phome, "field 'mTvPhome'");
    target.mTvPhome = (android.widget.TextView) view;
    // From here each step binds a click handler instead of a field: the view is looked up by a
    // literal id, given a listener, and not stored anywhere on target.
    view = finder.findRequiredView(source, 2131756066, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Every listener forwards the clicked view to the same target method, so onClick must
          // tell the 18 views apart by the view it receives.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756064, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756075, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756080, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756082, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756071, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756049, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756055, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756059, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756052, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756051, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756050, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131756073, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131755656, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131755726, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131755727, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131755725, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the last binding, so a full inject sets 18 fields (lookups 13 to 47) and attaches 18
    // listeners (lookups 49 to 219).
    view = finder.findRequiredView(source, 2131755558, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the same 18 fields in the same order inject set them; target must be non-null, and the
   * call only writes fields, so it does nothing to the views or listeners.
   */
  public static void reset(com.selmenix.app.ui.fragment.UserFragment target) {
    target.mIvUserIcon = null;
    target.mTvUsername = null;
    target.mTvmobile = null;
    target.mGview = null;
    target.mRvUserData = null;
    target.mRlPhomeNumber = null;
    target.mTvChange = null;
    target.mRlResetNumber = null;
    target.miricalAccountTv = null;
    target.mRlIdea = null;
    target.moenyTv = null;
    target.pointsTv = null;
    target.mQuestion = null;
    target.ivSettingFix = null;
    target.contentLl = null;
    target.rlAddr = null;
    target.mRlUserLocation = null;
    target.mTvPhome = null;
  }
}
