/*
 * Binds a PhotoViewPagerActivity's views: the image view goes into the target's formatIv field,
 * and five buttons get click listeners that all forward to the target's single onClick, which must
 * tell the buttons apart by the view it receives. inject needs the views to exist already, and
 * reset clears the bound field afterwards.
 */
package com.selmenix.app.ui.activity.note_book;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class PhotoViewPagerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PhotoViewPagerActivity target, Object source) {
        View view;
        // findRequiredView reports a missing id as an error rather than returning null, and the
        // quoted text names the binding in that error.
        view = finder.findRequiredView(source, R.id.iv, "field 'formatIv'");
        // The cast assumes R.id.iv is an ImageView; a different widget type under that id fails
        // here with a ClassCastException.
        target.formatIv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rotate_tv, "method 'onClick'");
        // The listener uses target, which is declared final so the anonymous class can capture it;
        // the clicked view p0 is passed on unchanged.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.add_notes_tv, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.cut_tv, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.share_tv, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.retake_photo_tv, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Only the field is nulled; the listeners stay attached to their views.
     */
    public static void reset(PhotoViewPagerActivity target) {
        target.formatIv = null;
    }
}
