/*
 * Shows a fixed, locally built list of text entries in a vertical RecyclerView. onCreate sets the
 * layout and title, then calls initRv, which attaches an adapter that starts with an empty list
 * and a LinearLayoutManager, then replaces the data with the six entries getData builds. Each
 * entry pairs a text with a number: the short heading strings use 1 and the longer paragraph after
 * each heading uses 2.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.ui.listen.ListenShowDetailBean;
import com.selmenix.app.ui.adapter.listen.ListenShowDetailAdapter;
import com.selmenix.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowDetailActivity extends BaseActivity {

    @InjectView(R.id.rv)
    RecyclerView recyclerView;
    private ListenShowDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        setTitle(R.string.show_detail);

        // initRv uses recyclerView, so it must run after setContentView.
        initRv();
    }

    private void initRv() {
        // The adapter starts with an empty list and receives the real entries through setNewData
        // once it is attached.
        mAdapter = new ListenShowDetailAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(getData());
    }

    /**
     * Builds three heading and paragraph pairs and returns a new list each call.
     */
    private List<ListenShowDetailBean> getData() {
        List<ListenShowDetailBean> list = new ArrayList<>();

        ListenShowDetailBean itemPerson = new ListenShowDetailBean("主讲人： 林小姐及其团队", 1);

        String personDes = "王尼玛，1990年1月8日出生，暴走漫画官方主编，暴走大事件主持人。其真面目曾经在暴走漫画公司聚餐合照中曝光，但未经证实。其开创合作的栏目还有《暴走恐怖故事》《每日一暴》《暴走看啥片儿》《暴走撸啊撸》《暴走玩啥游戏》";

        ListenShowDetailBean itemPersonDes = new ListenShowDetailBean(personDes, 2);

        ListenShowDetailBean itemShow = new ListenShowDetailBean("栏目介绍", 1);

        String showDes = "“王暴走动画暴走动画尼玛”在“暴走大事件”中的形象他的贴吧ID为“亲一下王尼玛”（目前已实名认证为“王尼玛”），在暴走大事件中被B站up主飞机君鬼畜后自称为“王蜜桃”。";

        ListenShowDetailBean itemShowDes = new ListenShowDetailBean(showDes, 2);

        ListenShowDetailBean itemFit = new ListenShowDetailBean("适应人群", 1);

        String fitDes = "这是经典语录网关于暴走大事件的专题栏目。经典语录网是一个集经典台词,暴走大事件,经典言论,爱情语录,名人经典语录,经典句子、搞笑词语等为一体的分享聚合网站";

        ListenShowDetailBean itemFitDes = new ListenShowDetailBean(fitDes, 2);

        // The list order is set by these adds, not by the order the entries were created above, so
        // the third pair built is shown first.
        list.add(itemFit);
        list.add(itemFitDes);

        list.add(itemPerson);
        list.add(itemPersonDes);

        list.add(itemShow);
        list.add(itemShowDes);

        return list;
    }
}
