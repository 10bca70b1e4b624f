/*
 * Base RecyclerView adapter that gives each row position its own item object, which creates and
 * binds that row's view holder. setData stores the data, runs init, clears the map and then lets
 * the subclass refill it through fillItemMap before notifying, so the row count equals the number
 * of items put.
 */
package com.selmenix.app.ui.base.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsRecycleViewAdapter<DATA> extends RecyclerView.Adapter {
    private DATA mData;
    /**
     * Keys are positions, and view type equals position, so every key from 0 to size-1 must be
     * present or the lookups below get null.
     */
    private Map<Integer, AbsRecycleViewItem> itemHashMap = new HashMap<>();
    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(final DATA data) {
        this.mData = data;
        init();
        clearItem();
        // fillItemMap runs after clearItem, so the subclass rebuilds all rows from scratch on
        // every setData call.
        fillItemMap();
        notifyDataSetChanged();
    }


    protected void init() {

    }

    public DATA getData() {
        return mData;
    }

    public Map<Integer, AbsRecycleViewItem> getItemHashMap() {
        return itemHashMap;
    }

    /**
     * 此方法在{@link #setData}做的初始化的时候掉用,base方法做的是清楚Item
     */
    protected void clearItem() {
        getItemHashMap().clear();
    }

    /**
     * 设置位置
     * @param location
     * @param item
     */

    public void putItem(int location, AbsRecycleViewItem item) {
        getItemHashMap().put(location, item);
    }
    /*
    按照顺序添加
     */
    public void putItem(AbsRecycleViewItem item) {
        // The key is the current map size, so with keys 0 to 2 present the item goes in at 3 and
        // becomes the next row.
        getItemHashMap().put(getItemCount(), item);
    }
    /**
     * 设置需要的item，与item位置相关联
     */
    protected abstract void fillItemMap();

    protected abstract void preOnBindViewHolder(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the position, so this picks the item registered for that row.
        AbsRecycleViewItem absRecycleViewItem = itemHashMap.get(viewType);
        return absRecycleViewItem.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
     // Runs before the item binds, so the subclass can prepare state for this position first.
     preOnBindViewHolder(position);
        AbsRecycleViewItem absRecycleViewItem = itemHashMap.get(position);
        absRecycleViewItem.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return itemHashMap.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
