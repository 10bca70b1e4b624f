/*
 * Binds ten widgets of the download detail screen to fields of DownLoadDetailActivity, then clears
 * them again. inject looks each one up by resource ID and stores it in the matching field, so the
 * layout must already be in place when it runs. reset nulls the same fields so the activity stops
 * holding the views.
 */
package com.selmenix.app.http_download.down_load;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class DownLoadDetailActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which searches source for the ID and fails,
     * naming the quoted field, when the view is absent.
     */
    public static void inject(ButterKnife.Finder finder, final DownLoadDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
        // The cast throws ClassCastException if the layout holds another widget type under this
        // ID.
        target.recyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.select_delete_iv, "field 'deleteIV'");
        target.deleteIV = (ImageView) view;
        view = finder.findRequiredView(source, R.id.delete_ll, "field 'deleteLl'");
        target.deleteLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.select_num_tv, "field 'selectNumTv'");
        target.selectNumTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancleTv'");
        target.cancleTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.show_delete_ll, "field 'showDeleteLl'");
        target.showDeleteLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.down_load_btn, "field 'downLoadBtn'");
        target.downLoadBtn = (Button) view;
        view = finder.findRequiredView(source, R.id.bottom_down_ll, "field 'bottomLl'");
        target.bottomLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.choose_all_cb, "field 'selectAllCb'");
        target.selectAllCb = (CheckBox) view;
    }

    public static void reset(DownLoadDetailActivity target) {
        // Fields are cleared in the same order inject set them.
        target.recyclerView = null;
        target.titleTv = null;
        target.deleteIV = null;
        target.deleteLl = null;
        target.selectNumTv = null;
        target.cancleTv = null;
        target.showDeleteLl = null;
        target.downLoadBtn = null;
        target.bottomLl = null;
        target.selectAllCb = null;
    }
}
