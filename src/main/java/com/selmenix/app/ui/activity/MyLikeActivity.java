/*
 * Screen for picking interest tags in a three-column grid and saving the choice. setupViews builds
 * the Dagger component to inject mPresenter, sets up the grid and its adapter, asks the presenter
 * for the user's tags and wires the save label. The presenter answers through getData with the tag
 * list and through selectTag after a save. tags holds the currently selected items and feeds both
 * the count on the save label and the comma-joined id string sent on save.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.dagger.component.DaggerMylikeListActivityComponent;
import com.selmenix.app.dagger.module.MyLikeListActivityMoudlu;
import com.selmenix.app.prsenter.MylikeListActivityPresenter;
import com.selmenix.app.resp.InterestRes;
import com.selmenix.app.ui.adapter.MyLikeListAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyLikeActivity extends BaseActivity {

    @Inject
    MylikeListActivityPresenter mPresenter;

    /**
     * Items whose selected flag is 1. upUIData rebuilds it from the adapter on each toggle, while
     * getData appends to it.
     */
    private List<InterestRes.ResultBean> tags=new ArrayList<>();

    @InjectView(R.id.rv)
    RecyclerView recyclerView;
    @InjectView(R.id.save_tv)
    TextView saveTv;

    private MyLikeListAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_system);
    }

    @Override
    protected void setupViews() {
        // Injection has to come first, because requestData and the save click both call
        // mPresenter.
        DaggerMylikeListActivityComponent.builder()
                .myLikeListActivityMoudlu(new MyLikeListActivityMoudlu(this))
                .build().inject(this);
        setTitle(R.string.my_intetrest);
        initReview();
        requestData();

        initEvent();
    }

    private void initEvent() {
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags();
            }
        });
    }

    private void requestData() {
        mPresenter.getMyTags();
    }

    private void initReview() {
        GridLayoutManager lm=new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(lm);
        mAdapter=new MyLikeListAdapter();
        // Each item toggle reported by the adapter recomputes the whole selection rather than
        // adding or removing one item.
        mAdapter.setOnclickDelInsertUp(new MyLikeListAdapter.IOnItemClickListener() {
            @Override
            public void itemSelect(InterestRes.ResultBean item) {
                upUIData();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Scans every adapter item, so the result follows the adapter's current flags. For example, 12
     * items with 3 flagged leave 3 entries in tags and put 3 in the label.
     */
    private void upUIData() {
        int count=0;
        tags.clear();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if(mAdapter.getItem(i).getSelected()==1){
                count++;
                tags.add(mAdapter.getItem(i));
            }
        }
        saveTv.setText("选了"+count+"个，保存");
    }

    /**
     * Callback with the server's tag list. It replaces the adapter data, then counts the items
     * already marked 1 and adds them to tags. Reading info.getResult() and mAdapter.getItem(i)
     * with the same index relies on the adapter now holding that list in the same order.
     */
    public void getData(InterestRes info) {
        int count=0;
        mAdapter.getData().clear();
        mAdapter.setNewData(info.getResult());
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < info.getResult().size(); i++) {
            if(info.getResult().get(i).getSelected()==1){
                count++;
                tags.add(mAdapter.getItem(i));
            }
        }
        saveTv.setText("选了"+count+"个，保存");

    }

    /**
     * With nothing selected, the screen closes without calling the presenter.
     */
    private void saveTags() {
        String tagIds="";
        if(tags.size()==0){
            finish();
            return;
        }

        // Joins the ids with commas and no trailing comma, so ids 4, 7 and 9 become "4,7,9".
        for (int i = 0; i < tags.size(); i++) {
            tagIds+=tags.get(i).getId()+(i==tags.size()-1?"":",");
        }

        mPresenter.selectTags(tagIds);

    }

    /**
     * Presenter's success callback for selectTags; it shows a toast, then closes the screen.
     */
    public void selectTag(SuccessResp info) {
        CustomToast.showToast(this,"保存成功");
        finish();

    }
}
