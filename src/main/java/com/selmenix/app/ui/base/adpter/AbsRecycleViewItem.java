/*
 * Describes one row type for a RecyclerView adapter: a subclass creates its holder for a parent
 * and binds it at a position.
 */
package com.selmenix.app.ui.base.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * AbsRecycleViewAdapter的一个条目
 */
public abstract class AbsRecycleViewItem<VH extends RecyclerView.ViewHolder> {

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);
}
