/*
 * Binds an EditPVPagerActivity to its layout in the Butter Knife style. inject looks up views in
 * source through the Finder and stores the RecyclerView and account TextView on the target. It
 * also sends clicks from five other views to the target's single onClick(View). reset undoes only
 * those two field assignments, so inject must run once the layout exists, before the fields are
 * used.
 */
package com.selmenix.app.ui.activity.note_book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class EditPVPagerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EditPVPagerActivity target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field or method, when the id is missing from
        // source, so each id here must be in the activity's layout. The cast on the next line also
        // requires a RecyclerView.
        view = finder.findRequiredView(source, R.id.rv, "field 'reView'");
        target.reView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.account_tv, "field 'accountTv'");
        target.accountTv = (TextView) view;
        // The local view is reused for each lookup, but each listener captures target rather than
        // view, so reassigning view does not change where clicks go.
        view = finder.findRequiredView(source, R.id.rotate_tv, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        // All five listeners call this same method and pass the clicked view as v,
                        // so target.onClick receives which view was pressed.
                        target.onClick(
                                v

                        );
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.stronger_tv, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onClick(
                                v

                        );
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.cut_tv, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onClick(
                                v

                        );
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.save_tv, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onClick(
                                v

                        );
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.retake_photo_tv, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onClick(
                                v

                        );
                    }
                }
        );
    }

    /**
     * Clears only the fields set by inject; the click listeners stay attached to their views.
     */
    public static void reset(EditPVPagerActivity target) {
        target.reView = null;
        target.accountTv = null;
    }
}
