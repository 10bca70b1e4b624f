/*
 * Binds FreeZoneActivity's layout views to its fields: the banner, then a section LinearLayout and
 * a RecyclerView for each of the recommend, VR, video and audio sections. inject must run before
 * any of these fields is read, and reset sets every one of them back to null.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.selmenix.app.R;

public class FreeZoneActivity$$ViewInjector {
  /**
   * Every lookup is required, so if an id is missing from source, findRequiredView fails and names
   * the quoted field. Each view found is cast to the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final FreeZoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.free_zone_banner, "field 'freeZoneBanner'");
    target.freeZoneBanner = (ConvenientBanner) view;
    view = finder.findRequiredView(source, R.id.free_zone_recommend_ll, "field 'freeZoneRecommendLl'");
    target.freeZoneRecommendLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.free_zone_recommend_rv, "field 'freeZoneRecommendRv'");
    target.freeZoneRecommendRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.free_zone_vr_ll, "field 'freeZoneVrLl'");
    target.freeZoneVrLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.free_zone_vr_rv, "field 'freeZoneVrRv'");
    target.freeZoneVrRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.free_zone_video_ll, "field 'freeZoneVideoLl'");
    target.freeZoneVideoLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.free_zone_video_rv, "field 'freeZoneVideoRv'");
    target.freeZoneVideoRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.free_zone_audio_ll, "field 'freeZoneAudioLl'");
    target.freeZoneAudioLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.free_zone_audio_rv, "field 'freeZoneAudioRv'");
    target.freeZoneAudioRv = (RecyclerView) view;
  }

  /**
   * Clears exactly the nine fields that inject sets, dropping the view references.
   */
  public static void reset(FreeZoneActivity target) {
    target.freeZoneBanner = null;
    target.freeZoneRecommendLl = null;
    target.freeZoneRecommendRv = null;
    target.freeZoneVrLl = null;
    target.freeZoneVrRv = null;
    target.freeZoneVideoLl = null;
    target.freeZoneVideoRv = null;
    target.freeZoneAudioLl = null;
    target.freeZoneAudioRv = null;
  }
}
