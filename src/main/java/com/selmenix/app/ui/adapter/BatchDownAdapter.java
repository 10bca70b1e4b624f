/*
 * Lists course parts for choosing which to download, showing title, duration, file size and
 * download state. Each row's checkbox writes its checked state into the bean and reports the part
 * and the new state to an IoAdapterListen. The download-progress string decides whether a row is
 * finished, not started or in progress. Finished rows get no checked-change listener, so toggling
 * them reports nothing.
 */
package com.selmenix.app.ui.adapter;

import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.ui.listen.BatchDownBean;
import com.selmenix.app.utils.CommonUtils;

public class BatchDownAdapter extends BaseQuickAdapter<BatchDownBean, BaseViewHolder> {

    /**
     * Must be set before a selectable row's checkbox changes, since the listener calls it without
     * a null check.
     */
    private IoAdapterListen mListen;
    /**
     * Only stored and returned here, for callers to read back.
     */
    private String courseId;
    public BatchDownAdapter() {
        super(R.layout.item_batch_down);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchDownBean item) {
        initUI(helper, item);
        initEvent(helper, item);
    }

    private void initEvent(BaseViewHolder helper, BatchDownBean item) {

    }

    private void initUI(BaseViewHolder helper, final BatchDownBean item) {
        final CheckBox checkBox = helper.getView(R.id.select_cb);
        // The recycled checkbox's old listener is cleared before setChecked, so restoring this
        // item's state does not write into the earlier item or report a false selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.ischecked());
        checkBox.setBackgroundResource(item.ischecked() ? R.mipmap.selected_orange_icon : R.mipmap.not_selected_icon);
        CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setIschecked(isChecked);
                checkBox.setBackgroundResource(isChecked ? R.mipmap.selected_orange_icon : R.mipmap.not_selected_icon);
                mListen.selectItem(item.getItem(), isChecked);
            }
        };
        helper.setText(R.id.title_tv, item.getItem().getTitle());
        int dutation = CommonUtils.convertMinFromSeconds(item.getItem().getResource().getDuration());
        String size = Formatter.formatFileSize(mContext, item.getItem().getResource().getSize());
        // Seconds are zero-padded from duration % 60: 125 seconds gives "05" after the colon, and
        // a minute value below 10 also gets a leading zero.
        helper.setText(R.id.duration_tv, "时长"+(dutation < 10 ? "0" : "") +  dutation+":"+(item.getItem().getResource().getDuration() % 60 < 10 ? "0" : "")+item.getItem().getResource().getDuration() % 60);
        helper.setText(R.id.size_tv, size);
        // getDownPre must be non-null. "100" marks a finished download: the ready label and gray
        // icon show, and no listener is attached.
        if(item.getDownPre().equals("100")){
            helper.getView(R.id.ready_down_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.down_pro_tv).setVisibility(View.GONE);
            checkBox.setBackgroundResource(R.mipmap.selected_gray_big_icon);
            checkBox.setOnCheckedChangeListener(null);
        }else if(item.getDownPre().equals("0")){
            helper.getView(R.id.ready_down_tv).setVisibility(View.GONE);
            helper.getView(R.id.down_pro_tv).setVisibility(View.GONE);
            checkBox.setOnCheckedChangeListener(changeListener);
        }else {
            helper.getView(R.id.ready_down_tv).setVisibility(View.GONE);
            helper.getView(R.id.down_pro_tv).setVisibility(View.VISIBLE);
            checkBox.setBackgroundResource(R.mipmap.selected_orange_icon);
            checkBox.setOnCheckedChangeListener(changeListener);
        }
    }

    public void setOnAdapterListen(IoAdapterListen listen){
        this.mListen = listen;
    }

    public interface IoAdapterListen{
        void selectItem(CommonPartBean commonPartBean,boolean isSelect);
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
