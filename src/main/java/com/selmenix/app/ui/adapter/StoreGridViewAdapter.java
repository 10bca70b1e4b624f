/*
 * A generic GridView adapter that inflates one fixed item layout and leaves all binding to an
 * AdapterListener, handing it a FinalViewHolder that caches child views by id.
 */
package com.selmenix.app.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selmenix.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城 GridView 的通用 adapter，条目内容由 AdapterListener 绑定
 */
public class StoreGridViewAdapter<T> extends BaseAdapter {

    private List<T> mList = new ArrayList<>();
    private AdapterListener mListener;

    public StoreGridViewAdapter(List<T> list, AdapterListener listener) {
        // A non-null list is kept by reference; null keeps the empty default so getCount returns
        // 0.
        if (list != null) {
            mList = list;
        }
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FinalViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_gridview_item, parent, false);
            holder = new FinalViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FinalViewHolder) convertView.getTag();
        }
        // Without a listener rows are inflated but left unbound.
        if (mListener != null) {
            mListener.bindView(holder, getItem(position));
        }
        return convertView;
    }

    public static class FinalViewHolder {

        /**
         * Maps a view id to the child found once per row, so repeated binds on a recycled row skip
         * findViewById.
         */
        private SparseArray<View> mViewSparseArray = new SparseArray<>();
        private View itemView;

        public FinalViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getViewById(int id) {
            View view = mViewSparseArray.get(id);
            if (view == null) {
                // A missing id caches null, which the next lookup treats as a miss and searches
                // again.
                view = itemView.findViewById(id);
                mViewSparseArray.put(id, view);
            }
            return view;
        }
    }

    /**
     * 条目绑定回调
     */
    public interface AdapterListener {
        /**
         * The item arrives as Object, so the listener casts it to the list's element type.
         */
        void bindView(FinalViewHolder holder, Object item);
    }
}
