/*
 * Renders each store section from a StoreBean.ResultBean list as one RecyclerView row: an optional
 * banner, the tag name as a title, a two-column grid of courses and a "more" button. Each bind
 * builds a StoreGridViewAdapter over that section's courses and passes this adapter as its
 * AdapterListener, so the grid adapter calls back into bindView to fill each course cell. A tap on
 * a grid cell opens CourseDetailActivity with the course id and type. A tap on "more" opens
 * StoreMoreActivity with the tag id and name, and a banner tap is handed to
 * BannerBean.jumpByAction. Child views are looked up once per holder and cached by id.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.app.IApp;
import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.StoreBean;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.StoreMoreActivity;
import com.selmenix.app.widget.myscrollview.MyGridView;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.FinalViewHolder> implements StoreGridViewAdapter.AdapterListener {

    /**
     * Kept as the caller's list, not a copy; getItemCount and the "more" click both read it
     * directly.
     */
    private List<StoreBean.ResultBean> mShowItems;
    /**
     * Used to start activities, load grid-cell images and read the price format string.
     */
    private Context mContext;
    /**
     * Replaced with a fresh grid adapter on every bind whose course list is not empty.
     */
    private StoreGridViewAdapter mStoreGridViewAdapter;

    public StoreAdapter(List<StoreBean.ResultBean> showItems, Context context) {
        mShowItems = showItems;
        mContext = context;
    }

    @Override
    public FinalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.storefregment_item1, parent, false);
        return new FinalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FinalViewHolder holder, final int position) {
        // Final so the click listeners below can capture them for this row.
        final List<CourseBean> list = mShowItems.get(position).getCourses().getList();
        final BannerBean banner = mShowItems.get(position).getBanner();

        //获取图片控件banner
        ImageView bannerImage = (ImageView) holder.getViewById(R.id.store_item_banner);

        if (banner == null || bannerImage == null) {
            bannerImage.setVisibility(View.GONE);
        } else {
            bannerImage.setVisibility(View.VISIBLE);
            // The banner image loads through the app-wide IApp.mGloableContext, not mContext.
            Glide.with(IApp.mGloableContext).load(banner.getImg()).into(bannerImage);
        }

        //给banner图片设置监听
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (banner != null)
                    banner.jumpByAction(mContext);
            }
        });

        //标题tag
        TextView title = (TextView) holder.getViewById(R.id.store_item_banner_title);
        title.setText(mShowItems.get(position).getTag().getName());

        //gridView
        MyGridView gridView = (MyGridView) holder.getViewById(R.id.store_item_gridView);
        gridView.setNumColumns(2);
        // An empty course list only hides the grid and sets no new adapter, so the grid stays gone
        // while the list is empty.
        if (list.size() != 0) {
            gridView.setVisibility(View.VISIBLE);
            // Passing this as listener is what routes each cell's binding to bindView below.
            mStoreGridViewAdapter = new StoreGridViewAdapter<CourseBean>(list, this);
            gridView.setAdapter(mStoreGridViewAdapter);
        } else
            gridView.setVisibility(View.GONE);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // Index i maps straight into list because the grid adapter was built from this
                // same list.
                CourseBean courseBean = list.get(i);
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", courseBean.getId());
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_TYPE", courseBean.getType());
                mContext.startActivity(intent);
            }
        });

        //更多
        LinearLayout tv_more = (LinearLayout) holder.getViewById(R.id.store_item_more);

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StoreMoreActivity.class);
                // The tag is read again from mShowItems at click time, using the position captured
                // when the row was bound.
                int tagId = mShowItems.get(position).getTag().getId();
                String tagName = mShowItems.get(position).getTag().getName();
                intent.putExtra("tagId", tagId);
                intent.putExtra("tagName", tagName);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mShowItems.size();
    }

    class FinalViewHolder extends RecyclerView.ViewHolder {

        /**
         * Maps a view id to its resolved child view, so each findViewById runs once per holder.
         */
        private SparseArray<View> mViewSparseArray = new SparseArray<>();

        public FinalViewHolder(View itemView) {
            super(itemView);
        }

        public View getViewById(int id) {
            View view = mViewSparseArray.get(id);
            // An id not found in the layout stores null, so it is searched again on every later
            // call.
            if (view == null) {
                view = itemView.findViewById(id);
                mViewSparseArray.put(id, view);
            }
            return view;
        }

        public TextView getTextViewById(int id) {
            return (TextView) getViewById(id);
        }
    }

    /**
     * Called by StoreGridViewAdapter for each cell; item is cast to CourseBean, which holds
     * because the grid adapters here are only built from CourseBean lists.
     */
    @Override
    public void bindView(StoreGridViewAdapter.FinalViewHolder holder, Object item) {
        CourseBean listBean = (CourseBean) item;
        //课程图片
        ImageView item2_image = (ImageView) holder.getViewById(R.id.iv_gridview_icon);
        Glide.with(mContext).load(listBean.getImg()).into(item2_image);
        //title
        TextView item2_title = (TextView) holder.getViewById(R.id.tv_gridview_title);
        item2_title.setText(listBean.getTitle());
        //summary
        TextView item2_summary = (TextView) holder.getViewById(R.id.tv_gridview_summary);
        item2_summary.setText(listBean.getSummary());
        //num
        TextView item2_num = (TextView) holder.getViewById(R.id.tv_num);
        // The count view in the shared cell layout is always hidden in store cells.
        item2_num.setVisibility(View.GONE);
        //price
        TextView item2_price = (TextView) holder.getViewById(R.id.tv_gridview_price);
        // The price becomes a string through concatenation, for example 12 gives "12", and is
        // passed as the argument to the spend_money_unit format.
        item2_price.setText(String.format(mContext.getString(R.string.spend_money_unit), "" + listBean.getPrice()));
    }

}
