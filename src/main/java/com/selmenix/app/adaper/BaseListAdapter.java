/*
 * Keeps one list of items for a ListView adapter; the count, item and id lookups all read that
 * list, and subclasses supply getView.
 */
package com.selmenix.app.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView适配器的父类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context ctx;
    protected LayoutInflater inflater;
    protected List<T> datas = new ArrayList<>();

    public BaseListAdapter(Context ctx) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx);
    }

    public void setDatas(List<T> datas) {
        // A null list becomes an empty one, so getCount never sees null; the caller's list is kept
        // by reference, so later changes to it show after the next notify.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
