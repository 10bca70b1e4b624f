/*
 * Lists sort options as strings and marks the one at clickPositon with an indicator and a checked
 * icon. Rows alternate between up and down arrow icons by position. setClickPositon redraws the
 * list so the mark moves.
 */
package com.selmenix.app.ui.adapter.notebook;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;

public class NotebookSortMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Defaults to 0, so the first row is marked until setClickPositon is called.
     */
    private   int clickPositon;

    public void setClickPositon(int clickPositon) {
        this.clickPositon = clickPositon;
        notifyDataSetChanged();
    }

    public NotebookSortMenuAdapter() {
        super(R.layout.adapter_sort_notebook);


    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        int positon=helper.getLayoutPosition();

        boolean isChecked=false;
        // Example: with clickPositon 3, only row 3 shows the indicator, and since 3 is odd it gets
        // the checked down icon.
        if (positon==clickPositon) {
            helper.setVisible(R.id.view_indicate_notebook,true);
            isChecked=true;
        }else
           helper.setVisible(R.id.view_indicate_notebook,false);

        helper.setText(R.id.tv_title_notebook,item);

        // 偶数位置显示升序图标，奇数位置显示降序图标
        if (positon%2==0){
            if (isChecked)
                helper.setImageResource(R.id.iv_sort_up_notebook,R.mipmap.icon_sort_up_checked);
            else
                helper.setImageResource(R.id.iv_sort_up_notebook,R.mipmap.icon_sort_up);
        }else{
            if (isChecked)
                helper.setImageResource(R.id.iv_sort_up_notebook,R.mipmap.icon_sort_down_checked);
            else
                helper.setImageResource(R.id.iv_sort_up_notebook,R.mipmap.icon_sort_down);
        }

    }

}
