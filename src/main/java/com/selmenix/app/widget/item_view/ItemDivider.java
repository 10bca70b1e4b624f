/*
 * Supplies a divider row for a recycler list: it inflates a fixed layout, optionally forces its
 * height, and binds nothing because the row carries no data.
 */
package com.selmenix.app.widget.item_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.adpter.AbsRecycleViewItem;

public class ItemDivider extends AbsRecycleViewItem<ItemDivider.ViewHolder> {
	/**
	 * The value -1 means keep the layout's own height; any other value, including 0, replaces it
	 * in pixels.
	 */
	private int height = -1;
	
	public ItemDivider() {
		super();
	}
	
	public ItemDivider(int height) {
		this.height = height;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		View v = View.inflate(parent.getContext(), R.layout.m_item_divider, null);
		if(-1!=height){
			v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		}
        return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) { }
	
	protected static class ViewHolder extends RecyclerView.ViewHolder{

		public ViewHolder(View itemView) {
			super(itemView);
		}
		
	}

}
