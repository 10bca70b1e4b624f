/*
 * Shows the same study rows as a plain RecyclerView adapter, plus a trailing footer that holds a
 * submit button. getItemCount reports one more than the data size. For that extra position getItem
 * builds a bean of type STUDYBOTTOM, which getItemViewType maps to INT_BOTTOM and
 * onCreateViewHolder inflates as the footer. Answer fields push edits into the shared beans
 * through watchers guarded by a position tag. The footer button reports taps to the listener set
 * with setOnclickListener.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.course.StudydataBean;

import java.util.ArrayList;
import java.util.List;

public class StudyReAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int INT_HEADER = 0;
    private static final int INT_TWO = 1;
    private static final int INT_THREE = 2;
    public static final int INT_BOTTOM = 3;
    private Context mContext;
    /**
     * Holds the adapter's own list of the caller's beans, so answers typed here land in the
     * caller's bean objects as well.
     */
    private List<StudydataBean> list = new ArrayList<>();


    /**
     * Replaces the whole content and rebinds every row, including the footer.
     */
    public void setData(List<StudydataBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only read by isBottomView and never changed here, so it stays 1.
     */
    private int mBottomCount = 1;

    public StudyReAdapter(Context context) {
        mContext = context;
    }

    /**
     * Any view type other than the three study codes gets the footer layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View askAswerView;

        if (viewType == INT_HEADER) {
            askAswerView = LayoutInflater.from(mContext).inflate(R.layout.item_study_header, parent, false);
            holder = new HeaderViewHolder(askAswerView);

        } else if (viewType == INT_TWO) {
            askAswerView = LayoutInflater.from(mContext).inflate(R.layout.item_study_two, parent, false);
            holder = new SecondViewHolder(askAswerView);
        } else if (viewType == INT_THREE) {
            askAswerView = LayoutInflater.from(mContext).inflate(R.layout.item_study_three, parent, false);
            holder = new LineViewHolder(askAswerView);
        } else {
            holder = new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_sumit, parent, false));
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final StudydataBean itemData = getItem(position);
        if (itemData != null) {

            // Dispatches on the holder's class, which onCreateViewHolder chose from the view type.
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                blinHeaderData(headerViewHolder, itemData, position);
            } else if (holder instanceof SecondViewHolder) {
                final SecondViewHolder teacherStateHeaderHolder = (SecondViewHolder) holder;
                blindSecondData(teacherStateHeaderHolder, position);
            } else if (holder instanceof LineViewHolder) {
                final LineViewHolder teacherStatePublishHolder = (LineViewHolder) holder;
                blidLineData(teacherStatePublishHolder, position);
            } else {
                final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The submit button is made visible only when there is at least one study row.
                // With an empty list, the footer keeps whatever visibility its layout gives the
                // button.
                if (list.size() > 0) {
                    footerViewHolder.btn_sumit.setVisibility(View.VISIBLE);
                    footerViewHolder.btn_sumit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener must be set with setOnclickListener before the button
                            // is tapped, or this call throws NullPointerException.
                            onclickListener.onClick();
                        }
                    });
                }

            }
        }


    }

    /**
     * The text is set before this binding's watcher is attached, and the position goes into the
     * tag for the guard below.
     */
    private void blidLineData(final LineViewHolder viewHolder, final int position) {
        final StudydataBean itemData = getItem(position);
        viewHolder.answerEt.setText(itemData.getAnswer());
        viewHolder.lineTv.setText(itemData.getLine());
        viewHolder.answerEt.setTag(position);

        viewHolder.answerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change is written only when the tag still equals this watcher's position and
                // the field has focus. For example, a holder bound at 3 and then rebound at 7 has
                // tag 7, so the watcher captured at 3 skips the write. Text set while binding an
                // unfocused field is not stored either.
                if ((Integer) viewHolder.answerEt.getTag() == position && viewHolder.answerEt.hasFocus())
                    list.get(position).setAnswer(s.toString());
            }
        });
    }

    /**
     * Same flow as blidLineData, with an extra header line shown above the answer field.
     */
    private void blindSecondData(final SecondViewHolder viewHolder, final int position) {
        final StudydataBean itemData = getItem(position);
        viewHolder.answerEt.setText(itemData.getAnswer());
        viewHolder.headerTv.setText(itemData.getHead());
        viewHolder.lineTv.setText(itemData.getLine());
        viewHolder.answerEt.setTag(position);

        viewHolder.answerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }



            @Override
            public void afterTextChanged(Editable s) {
                if ((Integer) viewHolder.answerEt.getTag() == position && viewHolder.answerEt.hasFocus())
                    list.get(position).setAnswer(s.toString());
            }
        });
    }

    /**
     * Header rows have no answer field, so no watcher is attached.
     */
    private void blinHeaderData(HeaderViewHolder viewHolder, StudydataBean itemData, int position) {
        viewHolder.headerTv.setText(itemData.getHead());
        viewHolder.lineTv.setText(itemData.getLine());
    }


    /**
     * Positions past the data get a new footer bean on every call. For example, with 5 rows,
     * position 5 returns a bean of type STUDYBOTTOM. This method never returns null.
     */
    public StudydataBean getItem(int position) {
        StudydataBean transactionBean;

        if (position < list.size()) {
            transactionBean = list.get(position);
        } else {
            transactionBean = new StudydataBean();
            transactionBean.setType(StudydataBean.STUDTTYPE.STUDYBOTTOM);
        }

        return transactionBean;
    }

    @Override
    public int getItemCount() {
        // The extra count is the footer, so an empty list still shows one row.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        // A type not listed here keeps 0 and is treated as a header.
        switch (getItem(position).getType()) {
            case HEADERSs:
                itemViewType = INT_HEADER;
                break;
            case STUDYTWOs:
                itemViewType = INT_TWO;
                break;
            case STUDYTHREEs:
                itemViewType = INT_THREE;
                break;
            case STUDYBOTTOM:
                itemViewType = INT_BOTTOM;
                break;

        }
        return itemViewType;
    }

    /**
     * With mBottomCount at 1, this is true exactly for positions at or past the data size, which
     * is the footer position.
     */
    public boolean isBottomView(int position) {
        return (mBottomCount != 0) && (position >= list.size());
    }

    public static class LineViewHolder extends RecyclerView.ViewHolder {
        private TextView lineTv;
        private EditText answerEt;

        public LineViewHolder(View itemView) {
            super(itemView);
            lineTv = (TextView) itemView.findViewById(R.id.third_header_title_tv);
            answerEt = (EditText) itemView.findViewById(R.id.answer_et);
        }
    }

    public static class SecondViewHolder extends RecyclerView.ViewHolder {
        private TextView headerTv;
        private TextView lineTv;
        private EditText answerEt;

        public SecondViewHolder(View itemView) {
            super(itemView);
            headerTv = (TextView) itemView.findViewById(R.id.second_header_title_tv);
            lineTv = (TextView) itemView.findViewById(R.id.third_header_title_tv);
            answerEt = (EditText) itemView.findViewById(R.id.answer_et);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerTv;
        private TextView lineTv;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerTv = (TextView) itemView.findViewById(R.id.header_title_tv);
            lineTv = (TextView) itemView.findViewById(R.id.second_header_title_tv);
        }
    }

    /**
     * Wraps the footer layout and its submit button.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private Button btn_sumit;

        public FooterViewHolder(View itemView) {
            super(itemView);
            btn_sumit = (Button) itemView.findViewById(R.id.study_sumit);
        }
    }

    private BtnOnclickListener onclickListener;

    public void setOnclickListener(BtnOnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    /**
     * Receives submit taps from the footer; it carries no data, so the caller reads answers from
     * its own beans.
     */
    public interface BtnOnclickListener {
        void onClick();
    }
}
