/*
 * Adapter for a list of text tags that can be cut down to a set number of rows and that tracks the
 * chosen tags as a set of positions. Subclasses bind the rows, while this class keeps the data,
 * the row limit, an optional text size or layout params, and the measured row height once a row is
 * drawn. Chosen tags can be given as indices or as tag text, matched with spaces and newlines
 * ignored.
 */
package com.selmenix.app.ui.base.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenix.app.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
主要功能查看全部按钮
 */
public class WrapHeightBaseAdapter extends RecyclerView.Adapter<WrapHeightBaseAdapter.ViewHolder> {
    private List<String> mDatas;
    private Context context;
    /**
     * Row limit, used while showAll is false.
     */
    private int MIN_VALUE;
    private int itemHeight;                          //item 高度
    private LinearLayout.LayoutParams layoutParams;  //每个item 的约束
    private int textSize;
    private boolean showAll;                         //是否显示全部选项
    /**
     * Holds positions, not strings, and as a HashSet its iteration order is not the order in which
     * tags were chosen.
     */
    private Set<Integer> result = new HashSet<>();       //item 选中的结果

    /**
     * length is stored as the text size, and the multi-choice subclass keeps the layout's own size
     * when it is 0.
     */
    public WrapHeightBaseAdapter(List datas, int maxLine, int length) {
        mDatas = datas;
        MIN_VALUE = maxLine;
        this.textSize = length;
    }

    /**
     * Here textSize stays 0, and the multi-choice subclass applies these layout params to each
     * text view instead.
     */
    public WrapHeightBaseAdapter(List datas, int maxLine, LinearLayout.LayoutParams layoutParams) {
        mDatas = datas;
        MIN_VALUE = maxLine;
        this.layoutParams = layoutParams;
    }

    /*
    item高度
     */
    public int getItemHeight() {
        // Stays 0 until a bound row has been drawn.
        return itemHeight;
    }

    public void putChosed(List<String> chosedTags) {
        for (String chosedTag : chosedTags) {
            putChosed(chosedTag);
        }
    }

    /*
    选中的结果
     */
    public void putChosed(String chosedTag) {
        // Both sides drop spaces and newlines, so "Red car" matches "Redcar". Only the first
        // matching index is added, and a tag with no match adds nothing.
        if(mDatas != null)
            for (int i = 0;i<mDatas.size();i++){
                chosedTag = chosedTag.replace("\n","").replace(" ","");
                String replace = mDatas.get(i).replace("\n", "").replace(" ", "");
                if (replace.equals(chosedTag)) {
                    putChosed(i);
                    return;
                }
            }
    }

    public void putChosed(Integer chosed) {
        result.add(chosed);
    }


    @Override
    public WrapHeightBaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here, so getContext returns null until the first holder is
        // created.
        context = parent.getContext();
        return ViewHolder.newInstance(context);
    }

    @Override
    public void onBindViewHolder(final WrapHeightBaseAdapter.ViewHolder holder, int position) {
        // The listener removes itself on its first pre-draw, so itemHeight holds the height of
        // whichever bound row was drawn last. Returning true lets that draw go ahead.
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                WrapHeightBaseAdapter.this.itemHeight = holder.itemView.getMeasuredHeight();
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // With showAll false, 10 tags and a limit of 6 give 6 rows, while 4 tags give 4.
        return showAll == true ? mDatas.size() : (mDatas.size() > MIN_VALUE ? MIN_VALUE : mDatas.size());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView innerItem;
        ImageView selectIv;
        RelativeLayout inner_layout;

        public static ViewHolder newInstance(Context context) {
            // The view is inflated without a parent, so the root layout params from the XML are
            // not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_inner_viewholder, null);
            return new ViewHolder(view);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            selectIv = (ImageView) itemView.findViewById(R.id.select_iv);
            innerItem = (TextView) itemView.findViewById(R.id.inner_item);
            inner_layout = (RelativeLayout) itemView.findViewById(R.id.inner_layout);
        }
    }


    public void setData(List<String> datas){
        // Clears and refills the same list given to the constructor, so the caller's list changes
        // too. Chosen positions in result are kept.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setShowAll(boolean show) {
        showAll = show;
        notifyDataSetChanged();
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public List<String> getData() {
        return mDatas;

    }

    public int getTextSize() {
        return textSize;
    }

    public Context getContext() {
        return context;
    }

    public Set<Integer> getResult() {
        return result;
    }

    /**
     * 返回第一个选项
     *
     * @return
     */
    public Integer getFirstChose() {
        // Returns the first position in the set's iteration order, or 0 when nothing is chosen.
        int first = 0;
        for (Integer i:result){
            first = i;
            return first;
        }
        return first;
    }
}
