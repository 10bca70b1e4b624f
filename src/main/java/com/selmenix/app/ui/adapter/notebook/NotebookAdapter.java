/*
 * Shows notebook files with an icon, a name field, formatted creation time, page count and a
 * checkbox. Two flags set the mode: showEdit makes the name editable and routes typing into the
 * bean, while outside it tapping the row or the name calls the click listener. showCheckbox shows
 * checkboxes whose state is kept per position in a map and copied into each bean on bind. Both
 * setters redraw the whole list, and the click listener must be set before rows are tapped or
 * checked.
 */
package com.selmenix.app.ui.adapter.notebook;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.NoteBookFileBean;
import com.selmenix.app.utils.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class NotebookAdapter extends BaseQuickAdapter<NoteBookFileBean, BaseViewHolder> {
    private boolean showEdit=false;
    private boolean showCheckbox=false;
    /**
     * Checked state by position; it outlives recycled checkbox views, so each bind restores it.
     */
    private  Map<Integer,Boolean> map= new HashMap<>();
    public NotebookAdapter(){
        super(R.layout.item_notebook_file);
        initMap(false);
    }

    private onListItemClickListener mClickListener;

    public interface onListItemClickListener {
        void onClickListener(int posi);
        void check(int positon,boolean isChecked);
    }

    public void setmClickListener(onListItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setShowEdit(boolean showEdit){
        this.showEdit=showEdit;
        notifyDataSetChanged();
    }
    public void setShowCheckBox(boolean showChooseCheckbox){
        this.showCheckbox=showChooseCheckbox;
        notifyDataSetChanged();
    }
    /**
     * Writes status for each index below getItemCount(); convert later fills any position still
     * missing with false.
     */
    public void initMap(boolean status){
        for (int i=0;i<getItemCount();i++){
            map.put(i,status);
        }

    }
    @Override
    public NoteBookFileBean getItem(int postion){

        return  getData().get(postion);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoteBookFileBean item) {
        // Captured once per bind; every listener created below uses this value.
        final int posi=helper.getLayoutPosition();
        Glide.with(mContext).load(item.getIconPath()).into((ImageView) helper.getView(R.id.iv_icon_notebook));
        if (showEdit){
            // In edit mode row taps do nothing, leaving touches to the name field.
            helper.itemView.setOnClickListener(null);
        }else{
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onClickListener(posi);
                }
            });
        }

        final  EditText renameEt=helper.getView(R.id.name_notebook_et);

        // Recycled EditTexts keep earlier watchers, so the tag marks the position this view now
        // shows and the watcher checks it.
        renameEt.setTag(posi);

        helper.setVisible(R.id.upload_status_tv,item.isFailedCreate());
        renameEt.setText(item.getFileName());
        // The name can take focus only in edit mode.
        renameEt.setFocusable(showEdit);
        renameEt.setFocusableInTouchMode(showEdit);

        if (showEdit){
            renameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (((int)renameEt.getTag()==posi) && renameEt.hasFocus()){
                        getItem(posi).setFileName(s.toString());
                        // Marks the bean as renamed in addition to storing the new name.
                        getItem(posi).setChangeName(true);
                        // While editing, the clear button shows for non-empty text and the rename
                        // icon for empty text, never both.
                        helper.setVisible(R.id.ib_cancle,!TextUtils.isEmpty(s.toString()));
                        helper.setVisible(R.id.ib_rename_item_notebook,TextUtils.isEmpty(s.toString()));
                    }

                }
            });
        }
        if (showEdit){
            // Each bound row requests focus in edit mode, so focus moves with every bind.
            renameEt.requestFocus();
        }

        helper.getView(R.id.ib_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged; when this field has focus that stores an empty
                // name and swaps the two icons.
                renameEt.setText("");
            }
        });

        // Converts createTime from the pattern with 'T' and 'Z' into "yyyy-MM-dd HH:mm:ss", then
        // passes it through formateGrenLocalData with that same pattern as input and output.
        String startTime= DateUtil.formateGrenLocalData(DateUtil.getConvertDateString(item.getCreateTime(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" ,"yyyy-MM-dd HH:mm:ss"),
                "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_time_notebook,startTime);
        helper.setText(R.id.tv_pagecount_notebook,
                String.format(mContext.getString(R.string.page_count),item.getPageCount()));
        if (showEdit){
            renameEt.setOnClickListener(null);
        }else{
            renameEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onClickListener(posi);
                }
            });
        }
        // Outside edit mode both icons are hidden; in edit mode exactly one shows, chosen by the
        // current text.
        helper.setVisible(R.id.ib_rename_item_notebook,showEdit&&TextUtils.isEmpty(renameEt.getText().toString()));
        helper.setVisible(R.id.ib_cancle,!showEdit?false:!TextUtils.isEmpty(renameEt.getText().toString()));

        final CheckBox checkBox=helper.getView(R.id.cb_item_notebook);
        helper.setVisible(R.id.cb_item_notebook,showCheckbox);
        helper.itemView.setTag(posi);
        // The listener is replaced before setChecked below, so a change caused by rebinding is
        // written to this row's position and is also reported to mClickListener.check.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                map.put(posi,isChecked);
                mClickListener.check(posi,isChecked);
            }
        });

        // Positions added after initMap have no entry; defaulting to false avoids unboxing null
        // below.
        if ( map.get(posi)==null){
            map.put(posi,false);
        }

        checkBox.setChecked(map.get(posi));
        // Keeps the bean's checked flag equal to the map.
        getItem(posi).setChecked(map.get(posi));

    }

}
