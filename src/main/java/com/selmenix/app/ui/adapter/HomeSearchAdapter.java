/*
 * Builds a search bar as the single row of a search screen, using the init and fillItemMap hooks
 * of AbsRecycleViewAdapter. init reads the SearchAllBean back through getData and creates a title
 * item. A click on that item and a keyboard send both pass text to the IOnSearchListener, which
 * the code calls with no null check. fillItemMap registers only the title item.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.SearchAllBean;
import com.selmenix.app.ui.base.adpter.AbsRecycleViewAdapter;
import com.selmenix.app.widget.item_view.ItemDivider;
import com.selmenix.app.widget.item_view.ItemSearchTitle;

public class HomeSearchAdapter extends AbsRecycleViewAdapter {
    private ItemSearchTitle searchTitle;
    private SearchAllBean itemData;
    private ItemDivider dividerItem;
    private Context context;
    private String searchContent;

    public HomeSearchAdapter(Context context, SearchAllBean data) {
        this.context = context;
        // init reads this back through getData and casts it to SearchAllBean.
        setData(data);
    }

    @Override
    protected void init() {
        super.init();
        itemData = (SearchAllBean) getData();
        int i = (int) context.getResources().getDimension(R.dimen.spacing_small);
        dividerItem = new ItemDivider();
        searchTitle = new ItemSearchTitle(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click searches with whatever text is in the field at that moment.
                mListener.IOnSearch(searchTitle.getInputString());
            }
        }) {
            @Override
            public boolean showRightVeiw() {
                return false;
            }

            @Override
            public String getText() {
                return searchContent;
            }
        };
        searchTitle.setIOnActionSend(new ItemSearchTitle.IOnActionSend() {
            @Override
            public void IOnSend(String content) {
                mListener.IOnSearch(content);
            }
        });
    }

    /**
     * searchTitle is created in init, so this works only after init has run.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        searchTitle.setContent(this.searchContent);
        // Rebinding the row makes the title item display the new text.
        notifyDataSetChanged();
    }

    @Override
    protected void fillItemMap() {
        putItem(searchTitle);
    }

    @Override
    protected void preOnBindViewHolder(int position) {

    }

    public interface IOnSearchListener {
        void IOnSearch(String str);
    }

    private IOnSearchListener mListener;


    public void setIOnSearchListener(IOnSearchListener listener) {
        this.mListener = listener;
    }
}
