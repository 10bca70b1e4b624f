/*
 * Binds the search title holder's five view fields to the views with matching ids in the source,
 * and clears them again. inject looks each one up through ButterKnife's Finder, which fails when a
 * required view is missing; reset nulls every field so the holder no longer references those
 * views.
 */
package com.selmenix.app.widget.item_view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class ItemSearchTitle$ViewHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final ItemSearchTitle.ViewHolder target, Object source) {
		View view;
		// Each description string is used only in the error reported when its id is absent.
		view = finder.findRequiredView(source, R.id.item_rl, "field 'rl_item'");
		target.rl_item = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
		target.searchBtn = (TextView) view;
		view = finder.findRequiredView(source, R.id.search_et, "field 'inputEt'");
		target.inputEt = (EditText) view;
		view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIv'");
		target.searchIv = (ImageView) view;
		view = finder.findRequiredView(source, R.id.cancle_iv, "field 'cancleIv'");
		target.cancleIv = (ImageView) view;
	}

	public static void reset(ItemSearchTitle.ViewHolder target) {
		target.rl_item = null;
		target.searchBtn = null;
		target.inputEt = null;
		target.searchIv = null;
		target.cancleIv = null;
	}
}
