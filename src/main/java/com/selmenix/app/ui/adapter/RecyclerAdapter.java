/*
 * Shows a list of course entries in a RecyclerView, each inflated from one item layout, with a
 * background image loaded by Glide, the course title and a round progress bar. setDataToAdapter
 * must be called with the list before any item appears, since getItemCount reports zero while the
 * list is null. onBindViewHolder stores each item's position in its item view's tag. The adapter
 * itself is the click listener of every item view: it reads that tag back and passes it to the
 * registered OnRecyclerItemClickListener.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.AllCourseBean;
import com.selmenix.app.widget.RoundProgressBar;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<AllCourseBean.ResultBean.ListBean> mDatas;
    private Context mContext;
    private int progress = 0;

    public RecyclerAdapter(Context context) {
        super();
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View allCourseView = LayoutInflater.from(mContext).inflate(R.layout.item_all_course, parent, false);
        // One listener, the adapter, serves all items, so the position comes from the view's tag
        // and not from the holder.
        allCourseView.setOnClickListener(this);
        return new AllCourseHolder(allCourseView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The position is stored boxed as an Integer so that onClick can cast it back. It is
        // rewritten on each bind, so a recycled view reports its current position.
        holder.itemView.setTag(position);
        AllCourseHolder allCourseHolder;
        if (holder instanceof AllCourseHolder) {
            allCourseHolder = (AllCourseHolder) holder;
            Glide.with(mContext).load(mDatas.get(position).getCourse().getImg())
                    .into(allCourseHolder.mIvItemAllCourseBg);
            allCourseHolder.mTvAllCourseStart.setText(mDatas.get(position).getCourse().getTitle());
            // The extra text view is shown only on the first row, position 0, and is gone on every
            // other row.
            allCourseHolder.fillTv.setVisibility(position == 0 ? View.VISIBLE:View.GONE);
            Log.i("---------------",
                    "imgUrl:" + mDatas.get(position).getCourse().getImg() + " mDatas.get(position).getProgress()" +
                            " = " + mDatas.get(position).getProgress());
            allCourseHolder.mRoundProgressBar.setProgress(mDatas.get(position).getProgress());
            // Only a progress of 0 sets the ring width to the spacing_tinyest dimension. Other
            // progress values leave the width as it already is on the view.
            if (mDatas.get(position).getProgress() == 0) {
                allCourseHolder.mRoundProgressBar
                        .setRoundWidth(mContext.getResources().getDimension(R.dimen.spacing_tinyest));
            }
            // The base circle gets a zero-alpha color, while the progress color is the fixed
            // #e6e7e2.
            allCourseHolder.mRoundProgressBar.setCricleColor(Color.parseColor("#00000000"));
            allCourseHolder.mRoundProgressBar.setCricleProgressColor(Color.parseColor("#e6e7e2"));
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, and does not notify the RecyclerView,
     * so the caller has to trigger a refresh.
     */
    public void setDataToAdapter(List<AllCourseBean.ResultBean.ListBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is registered are ignored.
        if(onRecyclerItemClickListener!=null){
            onRecyclerItemClickListener.setOnRecyclerItemClickListener(v,(int)v.getTag());
        }
    }

    /**
     * The fields are package-private so that the view injector in the same package can assign
     * them. ButterKnife.inject in the constructor fills them from the inflated item view.
     */
    public static class AllCourseHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_item_all_course_bg)
        ImageView mIvItemAllCourseBg;
        @InjectView(R.id.iv_all_course_title)
        ImageView mIvAllCourseTitle;
        @InjectView(R.id.tv_all_course_start)
        TextView mTvAllCourseStart;
        @InjectView(R.id.round_progress_bar)
        RoundProgressBar mRoundProgressBar;
        @InjectView(R.id.iv_all_course_start)
        ImageView mIvAllCourseStart;
        @InjectView(R.id.fill_tv)
        TextView fillTv;

        public AllCourseHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    private OnRecyclerItemClickListener onRecyclerItemClickListener = null;

    public interface OnRecyclerItemClickListener{
        void setOnRecyclerItemClickListener(View view,int position);
    }

    /**
     * Replaces any earlier listener, and passing null stops click delivery.
     */
    public void setOnRecyclerItemListener(OnRecyclerItemClickListener onRecyclerItemClickListener){
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
