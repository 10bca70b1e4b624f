/*
 * Pairs a title string with a Fragment in two public, mutable fields.
 */
package com.selmenix.app.bean.net;

import android.support.v4.app.Fragment;

public class LiveItem {

	public String title;
	public Fragment mFragment;

	public LiveItem(String title, Fragment mFragment) {
		this.title = title;
		this.mFragment = mFragment;
	}

}
