/*
 * Shows a list of CourseBean items as RecyclerView rows inflated from store_gridview_item, binding
 * only each course's image through Glide with the app-wide IApp.mGloableContext. Each holder
 * caches its child views by id on first lookup. The row count is always the size of the list
 * passed to the constructor.
 */
package com.selmenix.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.app.IApp;
import com.selmenix.app.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

public class StoreRecyclerAdapter extends RecyclerView.Adapter<StoreRecyclerAdapter.FinalViewHolder>
{

    /**
     * The empty initial list is replaced by the constructor argument, so the adapter reads the
     * caller's list directly.
     */
    private List<CourseBean> mShowItems = new ArrayList<>();

    public static final int FULL = 0;
    public static final int HALF = 1;

    /**
     * The raw List is assigned unchecked; its elements must be CourseBean, or the cast inside
     * onBindViewHolder fails at bind time.
     */
    public StoreRecyclerAdapter(List showItems)
    {
        mShowItems = showItems;
    }

    @Override
    public FinalViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false so RecyclerView attaches the row itself while it still gets the
        // parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.store_gridview_item, parent, false);
        return new FinalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FinalViewHolder holder, int position)
    {
        ImageView icon = (ImageView) holder.getViewById(R.id.iv_gridview_icon);
        Glide.with(IApp.mGloableContext).load(mShowItems.get(position).getImg())
                .into(icon);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mShowItems.size();
    }



    class FinalViewHolder extends RecyclerView.ViewHolder
    {

        private SparseArray<View> mViewSparseArray = new SparseArray<>();

        public FinalViewHolder(View itemView)
        {
            super(itemView);
        }

        public View getViewById(int id)
        {
            // A view found once is reused; an id missing from the layout stores null and is
            // searched again on each call.
            View view = mViewSparseArray.get(id);
            if (view == null)
            {
                view = itemView.findViewById(id);
                mViewSparseArray.put(id, view);
            }
            return view;
        }

        public TextView getTextViewById(int id)
        {
            return (TextView) getViewById(id);
        }
    }
}
