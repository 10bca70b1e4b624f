/*
 * Binds NBAddNotesActivity's button, recycler view and tag layout fields to their views by id
 * through ButterKnife's Finder. reset sets the same three fields back to null. inject needs the
 * layout to be in place already, because each lookup requires its view to exist.
 */
package com.selmenix.app.ui.activity.note_book;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.notes_view.BetterRecyclerView;
import com.selmenix.app.widget.notes_view.PictureTagLayout;

public class NBAddNotesActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final NBAddNotesActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.add_notes_btn, "field 'addNotesBtn'");
        target.addNotesBtn = (Button) view;

        view = finder.findRequiredView(source, R.id.rv, "field 'reView'");
        target.reView = (BetterRecyclerView) view;

        view = finder.findRequiredView(source, R.id.pic_iv, "field 'pictureTagLayout'");
        target.pictureTagLayout = (PictureTagLayout) view;

    }

    /**
     * Nulling the fields means the activity no longer holds these views after it is unbound.
     */
    public static void reset(NBAddNotesActivity target)
    {

        target.addNotesBtn = null;
        target.reView = null;
        target.pictureTagLayout = null;

    }
}
