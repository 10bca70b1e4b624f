/*
 * Play detail screen with an expandable header and a vertical list. onCreate inflates the layout,
 * binds the views with ButterKnife, then fills the list with ten generated strings through
 * PlayDetailRecyclerAdapter and a LinearLayoutManager. onClick switches between an expanded state,
 * with title, description and up arrow shown and the down arrow gone, and a collapsed state that
 * is the reverse. The find-more, share and icon ids also reach onClick but match no case.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.ui.adapter.PlayDetailRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayDetailActivity extends AppCompatActivity {


    @InjectView(R.id.bt_find_more_ppt)
    Button mBtFindMorePpt;
    @InjectView(R.id.iv_playdetail_share)
    ImageView mIvPlaydetailShare;
    @InjectView(R.id.iv_playdetail_icon)
    ImageView mIvPlaydetailIcon;
    @InjectView(R.id.iv_playdetail_detail_down)
    ImageView mIvPlaydetailDetailDown;
    @InjectView(R.id.tv_playdetail_title)
    TextView mIvPlaydetailTitle;
    @InjectView(R.id.tv_playdetail_des)
    TextView mTvPlaydetailDes;
    @InjectView(R.id.rl_playdetail)
    RecyclerView mRlPlaydetail;
    @InjectView(R.id.iv_playdetail_detail_up)
    ImageView mIvPlaydetailDetailUp;


    private List<String> mDatas;
    private PlayDetailRecyclerAdapter mAdapter;
    private LinearLayoutManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_detail);
        // Binding must come before the list setup below, which dereferences mRlPlaydetail.
        ButterKnife.inject(this);

        mDatas = new ArrayList<>();
        // Produces "i0" through "i9".
        for (int i = 0; i < 10; i++) {
            mDatas.add("i" + i);
        }

        mAdapter = new PlayDetailRecyclerAdapter(this, mDatas);
        // LayoutManager, 设置布局管理器, 相当于我们之前的ListView布局,
        // 但是呢. 他还能设置GridView, StaggerdGridView(品字形布局),
        // 如果想要ListView的布局, 就是设置 LinearLayoutManager
        mManager = new LinearLayoutManager(this);
        mRlPlaydetail.setLayoutManager(mManager);
        mRlPlaydetail.setAdapter(mAdapter);
    }

    /**
     * Five ids are routed here, but only the two arrow ids change anything.
     */
    @OnClick({R.id.iv_playdetail_detail_down, R.id.iv_playdetail_detail_up, R.id.bt_find_more_ppt, R.id.iv_playdetail_share, R.id.iv_playdetail_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            // Expand: shows title and description and swaps the down arrow for the up arrow, so
            // exactly one arrow stays visible.
            case R.id.iv_playdetail_detail_down:
                mTvPlaydetailDes.setVisibility(View.VISIBLE);
                mIvPlaydetailTitle.setVisibility(View.VISIBLE);
                mIvPlaydetailDetailDown.setVisibility(View.GONE);
                mIvPlaydetailDetailUp.setVisibility(View.VISIBLE);
                break;
            // Collapse undoes each of the four changes the expand case made.
            case R.id.iv_playdetail_detail_up:
                mTvPlaydetailDes.setVisibility(View.GONE);
                mIvPlaydetailTitle.setVisibility(View.GONE);
                mIvPlaydetailDetailDown.setVisibility(View.VISIBLE);
                mIvPlaydetailDetailUp.setVisibility(View.GONE);
                break;
        }
    }
}
