/*
 * Binds the personal info screen's views to fields of PersonalInfoActivity by resource id, and
 * sends clicks on the four row layouts and the address row to the activity's single onClick(View)
 * handler. inject must run after the activity's layout exists, because each id is looked up in
 * source through the ButterKnife finder. reset later clears every field that inject assigned. The
 * address row gets a click listener but no field, so reset has nothing to clear for it.
 */
package com.selmenix.app.ui.activity.me_center;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.CircleImageView;

public class PersonalInfoActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id fails at once, and the quoted description
   * names the field or method that needed it. The cast that follows must match the view's real
   * class, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_person_info_icon, "field 'mTvPersonInfoIcon'");
    target.mTvPersonInfoIcon = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_person_info_icon, "field 'mIvPersonInfoIcon'");
    target.mIvPersonInfoIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.iv_person_info_icon_back, "field 'mIvPersonInfoIconBack'");
    target.mIvPersonInfoIconBack = (ImageView) view;
    // The description names both the field and the onClick method, because this row view is stored
    // and also given a listener.
    view = finder.findRequiredView(source, R.id.rl_person_info_icon, "field 'mRlPersonInfoIcon' and method 'onClick'");
    target.mRlPersonInfoIcon = (RelativeLayout) view;
    // The listener passes the clicked view itself to target.onClick, so one activity method serves
    // every row and can tell the rows apart by that view. target is final so this anonymous class
    // can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This label is cast straight from the lookup and does not go through view, which still holds
    // the icon row's layout until the next assignment.
    target.mTvPersonInfoNickname = (TextView) finder.findRequiredView(source, R.id.tv_person_info_nickname, "field 'mTvPersonInfoNickname'");
    view = finder.findRequiredView(source, R.id.tv_person_info_nicekname_name, "field 'mTvPersonInfoNiceknameName'");
    target.mTvPersonInfoNiceknameName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_person_info_nickname_back, "field 'mIvPersonInfoNicknameBack'");
    target.mIvPersonInfoNicknameBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_person_info_nickname, "field 'mRlPersonInfoNickname' and method 'onClick'");
    target.mRlPersonInfoNickname = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTvPersonInfoGender = (TextView) finder.findRequiredView(source, R.id.tv_person_info_gender, "field 'mTvPersonInfoGender'");
    view = finder.findRequiredView(source, R.id.tv_person_info_gender_content, "field 'mTvPersonInfoGenderContent'");
    target.mTvPersonInfoGenderContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_person_info_gender_back, "field 'mIvPersonInfoGenderBack'");
    target.mIvPersonInfoGenderBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_person_info_gender, "field 'mRlPersonInfoGender' and method 'onClick'");
    target.mRlPersonInfoGender = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTvPersonInfoBirth = (TextView) finder.findRequiredView(source, R.id.tv_person_info_birth, "field 'mTvPersonInfoBirth'");
    view = finder.findRequiredView(source, R.id.tv_person_info_birth_content, "field 'mTvPersonInfoBirthContent'");
    target.mTvPersonInfoBirthContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_person_info_birth_back, "field 'mIvPersonInfoBirthBack'");
    target.mIvPersonInfoBirthBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_person_info_birth, "field 'mRlPersonInfoBirth' and method 'onClick'");
    target.mRlPersonInfoBirth = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The address row is looked up only to attach the click forwarder, and its reference is not
    // kept after inject returns.
    view = finder.findRequiredView(source, R.id.rl_addr, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the sixteen fields set in inject. It does not remove the click listeners, so any view
   * that is still alive keeps its link to target.
   */
  public static void reset(PersonalInfoActivity target) {
    target.mTvPersonInfoIcon = null;
    target.mIvPersonInfoIcon = null;
    target.mIvPersonInfoIconBack = null;
    target.mRlPersonInfoIcon = null;
    target.mTvPersonInfoNickname = null;
    target.mTvPersonInfoNiceknameName = null;
    target.mIvPersonInfoNicknameBack = null;
    target.mRlPersonInfoNickname = null;
    target.mTvPersonInfoGender = null;
    target.mTvPersonInfoGenderContent = null;
    target.mIvPersonInfoGenderBack = null;
    target.mRlPersonInfoGender = null;
    target.mTvPersonInfoBirth = null;
    target.mTvPersonInfoBirthContent = null;
    target.mIvPersonInfoBirthBack = null;
    target.mRlPersonInfoBirth = null;
  }
}
