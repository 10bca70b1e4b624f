/*
 * Renders a list of note entries in a RecyclerView, each shown either as a picture or as an
 * editable numbered text block depending on its type. Entries enter through addItem;
 * getItemViewType maps each bean to PIC or TEXT, onCreateViewHolder inflates the matching layout
 * and onBindViewHolder fills it. Typing writes back into the bean, while delete taps are only
 * forwarded to the registered IOnItemClickListener, which must handle the removal itself.
 */
package com.selmenix.app.ui.adapter.notebook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.bean.ui.notes.AddNotesBean;
import com.selmenix.app.widget.notes_view.PictureTagLayout;

import java.util.ArrayList;
import java.util.List;

public class AddNotesDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int PIC=0;
    public static final int TEXT=1;

    //私有数据集，供适配器循环渲染视图
    private List<AddNotesBean> list = new ArrayList<AddNotesBean>();

    /**
     * Passed to every picture layout on bind; starts at 1 until addNot replaces it, and the new
     * value reaches only pictures bound afterwards.
     */
    private int itemCount=1;

    private Context mContext;

    /**
     * Returns the live backing list, so changes made through it are not announced to the
     * RecyclerView.
     */
    public  List<AddNotesBean> getDataList(){
        return list;
    }
    public AddNotesDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public  void addItem(AddNotesBean itemData){
        list.add(itemData);
        // After the append the new entry sits at size minus one, e.g. a list of 3 grows to 4 and
        // index 3 is reported as inserted.
        notifyItemInserted(getItemCount()-1);
    }
    //获取数据
    public AddNotesBean getItemData(int position){
        return list.get(position);
    }


    @Override
    public int getItemViewType(int position) {

        // Any type other than AddNotesBean.TYPE.PIC, including new ones, falls back to the text
        // layout.
        return getItemData(position).getType().equals(AddNotesBean.TYPE.PIC)?PIC:TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载视图
        RecyclerView.ViewHolder viewHolder;
        if (viewType==PIC){
            View askAswerView = LayoutInflater.from(mContext).inflate(R.layout.item_nots_pic, parent, false);
            viewHolder = new PicViewHolder(askAswerView);
        }else{
            View askAswerView = LayoutInflater.from(mContext).inflate(R.layout.item_nots_edittext, parent, false);
            viewHolder = new TextViewHolder(askAswerView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //初始化视图
        if (holder instanceof PicViewHolder) {
            PicViewHolder  holder1=(PicViewHolder)holder;



            String path=list.get(position).getImagePath();
            // The image is decoded from the file path on every bind, on the calling thread, at
            // full size.
            Bitmap bm = BitmapFactory.decodeFile(path);
            Drawable drawable = new BitmapDrawable(bm);

            holder1.pic.setBackground(drawable);
            // Uses fixed arguments 20, 20 and the current itemCount field.
            holder1.pic.addItem(20,20,itemCount);

        }else {
            final TextViewHolder textViewHolder = (TextViewHolder) holder;

            // The tag records which position this recycled EditText is currently bound to, for the
            // check in the watcher below.
            textViewHolder.notes_et.setTag(position);

            // Shows a one-based number, so position 0 displays "1".
            textViewHolder.accountTv.setText(""+(position+1));

            textViewHolder.notes_et.setText(getItemData(position).getContent());
            textViewHolder.notes_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                // Watchers pile up as a holder is rebound, and each keeps the position from its
                // own bind; only the one whose position equals the current tag, and only while the
                // field has focus, writes back, so a setText during binding or a stale watcher
                // does not overwrite another entry.
                @Override
                public void afterTextChanged(Editable editable) {
                    // 只处理当前绑定且获得焦点的输入框的修改
                    if ((int) textViewHolder.notes_et.getTag() == position && textViewHolder.notes_et.hasFocus()) {
                        getItemData(position).setContent(editable.toString());

                        initDeIv(textViewHolder.deleteIv, editable.toString());
                    }
                }

            });

            // Sets the delete icon from the stored content so a rebound row does not keep the
            // previous row's visibility.
            initDeIv(textViewHolder.deleteIv, getItemData(position).getContent());

            textViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured at bind time; the listener must already be set
                    // through setIOnItemClickListener.
                    mListener.OnItemDelete(position);
                }
            });
        }



    }
    private  void  initDeIv(ImageView deleteIv,String content){


        // TextUtils.isEmpty treats null and "" alike, so the icon is hidden for both and shown for
        // any other text.
        deleteIv.setVisibility(TextUtils.isEmpty(content)?View.GONE:View.VISIBLE);

    }

    @Override
    public int getItemCount()  {

        return list.size();
    }


    private  boolean shouldAddDot;
    private int width;
    private int height;



    /**
     * Only stores the values; none of them affects views that are already bound until they are
     * bound again.
     */
    public void  addNot(int width, int height,int  itemCount){

        shouldAddDot=true;

        this.width=width;

        this.height=height;

        this.itemCount=itemCount;

    }



    class PicViewHolder extends RecyclerView.ViewHolder {
        private PictureTagLayout pic;

        public PicViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.pic_iv);

        }
    }
    static class TextViewHolder extends RecyclerView.ViewHolder {

        private EditText notes_et;
        private ImageView deleteIv;
        private TextView accountTv;
        public TextViewHolder(View itemView) {
            super(itemView);
            notes_et = itemView.findViewById(R.id.notes_et);
            deleteIv = itemView.findViewById(R.id.delete_iv);
            accountTv = itemView.findViewById(R.id.account_tv);
        }
    }

    private IOnItemClickListener mListener;

    public interface IOnItemClickListener {
        void OnItemDelete(int position);
    }

    public void setIOnItemClickListener(IOnItemClickListener listener){
        this.mListener = listener;
    }

}
