/*
 * Shows a list of study items as headers and answer rows, and keeps each row's typed answer in its
 * data item. getDefItemViewType maps each item's type to one of three view types, and the
 * constructor binds each view type to a layout. convert fills the row's texts. For the two answer
 * row types, initEdittext also wires the row's EditText so that edits are written back into the
 * bean's answer.
 */
package com.selmenix.app.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.course.StudydataBean;

import java.util.List;

public class StudyAdapter extends BaseMultiItemQuickAdapter<StudydataBean, BaseViewHolder> {
    /**
     * View type ids; the constructor and getDefItemViewType must use the same values.
     */
    private static final int INT_HEADER = 0;
    private static final int INT_TWO = 1;
    private static final int INT_THREE = 2;

    public StudyAdapter(List<StudydataBean> data) {
        super(data);
        addItemType(INT_HEADER, R.layout.item_study_header);
        addItemType(INT_TWO, R.layout.item_study_two);
        addItemType(INT_THREE, R.layout.item_study_three);
    }


    /**
     * Reads straight from the backing list, so a position outside its range throws rather than
     * returning null.
     */
    @Override
    public StudydataBean getItem(int position) {
        return getData().get(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StudydataBean item) {
        switch (helper.getItemViewType()) {
            case INT_HEADER:
                helper.setText(R.id.header_title_tv, item.getHead());
                helper.setText(R.id.second_header_title_tv, item.getLine());
                break;
            case INT_TWO:
                helper.setText(R.id.second_header_title_tv, item.getHead());
                helper.setText(R.id.third_header_title_tv, item.getLine());
                // The holder's position picks the bean whose answer this field shows and updates.
                initEdittext((EditText) helper.getView(R.id.answer_et), helper.getPosition());
                break;
            case INT_THREE:
                helper.setText(R.id.third_header_title_tv, item.getLine());
                initEdittext((EditText) helper.getView(R.id.answer_et), helper.getPosition());
                break;
        }
    }

    /**
     * Recycled rows keep their old EditText, so the previous watcher is stored in the view's tag
     * and replaced on each bind.
     */
    private void initEdittext(EditText editText, int position) {
        final StudydataBean item = getItem(position);
        if (editText.getTag() instanceof TextWatcher){
            // Removing it before setText stops the old watcher from writing this item's text into
            // the previously bound bean.
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(item.getAnswer());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field stores "" as the answer.
                if (TextUtils.isEmpty(editable.toString()))
                    item.setAnswer("");
                else
                    item.setAnswer(editable.toString());
            }
        };
        editText.addTextChangedListener(textWatcher);
        // The tag lets the next bind of this view find and remove this watcher.
        editText.setTag(textWatcher);

    }

    @Override
    protected int getDefItemViewType(int position) {
        // Starts at 0, so any type not listed below is shown with the header layout.
        int itemViewType = 0;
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
        }
        return itemViewType;
    }
}
