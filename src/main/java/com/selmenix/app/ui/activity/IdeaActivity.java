/*
 * Shows a fixed, three-section list of frequently asked questions in an expandable list, where
 * each section opens to its question-and-answer entries. onCreate inflates the layout, wires the
 * title bar so its back button closes the screen, sets the title and then calls setListData.
 * setListData fills the two shared fields: the header list and a parallel list of child lists. It
 * hands both to a SimpleExpandableListAdapter, which copies each map's text into row layouts. The
 * header at index i shows the children at index i, so the two lists must keep the same order and
 * length.
 */
package com.selmenix.app.ui.activity;

import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.SimpleExpandableListAdapter;

import com.selmenix.app.R;
import com.selmenix.app.widget.CTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe : 常见问题
 */
public class IdeaActivity extends ExpandableListActivity {
    /**
     * Custom title bar looked up in onCreate; its listener receives a button type, and only type 0
     * is acted on.
     */
    private CTitleBar mTitleBar;
    /**
     * One map per section header, each holding its text under the key "group", which the adapter
     * reads in setListData.
     */
    List<Map<String, String>> gruops = new ArrayList<Map<String, String>>();
    /**
     * Child rows per section, aligned by index with gruops: entry 0 holds nine answers, entry 1
     * holds four and entry 2 holds one.
     */
    List<List<Map<String, String>>> childs = new ArrayList<List<Map<String, String>>>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);

        mTitleBar = (CTitleBar) findViewById(R.id.c_titlebar);
        mTitleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int buttonType) {
                // Button type 0 finishes the activity; every other type falls through and is
                // ignored.
                switch (buttonType) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        mTitleBar.setTitle("常见问题");
        // Must run after setContentView, since it reads the expandable list view and attaches the
        // adapter to it.
        setListData();
    }

    /**
     * Appends to the fields without clearing them, so a second call would add another copy of all
     * three sections; onCreate calls it once.
     */
    public void setListData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Places the group indicator in the rightmost 120 pixels of the screen; on a
        // 1080-pixel-wide display it spans 960 to 1080.
        getExpandableListView().setIndicatorBounds(
                dm.widthPixels - 120,//设置指示器位置
                dm.widthPixels);
        Map<String, String> title_1 = new HashMap<String, String>();
        Map<String, String> title_2 = new HashMap<String, String>();
        Map<String, String> title_3 = new HashMap<String, String>();
        title_1.put("group", "1.星航线上教育平台课程");
        title_2.put("group", "2.会场活动");
        title_3.put("group", "3.充值问题");
        gruops.add(title_1);
        gruops.add(title_2);
        gruops.add(title_3);

        // Each answer is its own map with the text under the key "child", and a newline separates
        // the question from the answer.
        Map<String, String> title_1_content_1 = new HashMap<String, String>();
        Map<String, String> title_1_content_2 = new HashMap<String, String>();
        Map<String, String> title_1_content_3 = new HashMap<String, String>();
        Map<String, String> title_1_content_4 = new HashMap<String, String>();
        Map<String, String> title_1_content_5 = new HashMap<String, String>();
        Map<String, String> title_1_content_6 = new HashMap<String, String>();
        Map<String, String> title_1_content_7 = new HashMap<String, String>();
        Map<String, String> title_1_content_8 = new HashMap<String, String>();
        Map<String, String> title_1_content_9 = new HashMap<String, String>();
        title_1_content_1.put("child", "Q：星航线上学习平台课程怎么使用？\nA：您可以添加客服微信：kefu_demo01（星航客服01），发给您具体的操作流程。");
        title_1_content_2.put("child", "Q：为什么不能一次性观看完全部的课程？\nA：因为您要点击观看第一节课，第二节课才会在一个星期之后更新，还要完成课后作业哦，这是李明远老师让大家更好的来巩固学习。后面的课程依此类推。");
        title_1_content_3.put("child", "Q：为什么VR眼镜感觉晕？\nA：VR眼镜下方有上下左右调节的按钮，可以调节到自己最舒适的角度观看课程。");
        title_1_content_4.put("child", "Q:为什么有的人VR视频不能横看？\nA：首先您先看是否锁定了旋转屏幕，如果锁定了，请解锁。如果是安卓系统，点击解开锁屏之后依然是竖屏效果，请点击微信里面的设置，再找到可以横屏观看即可。");
        title_1_content_5.put("child", "Q：为什么点击VR视频没反应？\nA：您可以退出来，重新尝试即可。别忘了点击VR按钮观看视频哦。");
        title_1_content_6.put("child", "Q：为什么VR眼镜没收到？\nA：我们的快件正在陆续的发出，请您耐心等待，您可以直接点击我的物流，自己查看。或者您也可以告知客服您的姓名和手机，我们帮您具体查询。");
        title_1_content_7.put("child", "Q：我们购买之后，所有的视频都可以观看吗？\nA：您支付998的费用只是购买我们《如何打造刷新世界纪录团队》的课程，以后我们平台还会有《微商大咖》的课程和《亲子教育》的课程，等等\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7");
        title_1_content_8.put("child", "Q：我们只能观看我们购买的这一个课程是吗？\nA：我们公众平台上面除了您自己购买的课程之外，我们也给您提供了一些免费的课程供您观看，进入到平台里面—点击专区—点击免费图标，即可观看。");
        title_1_content_9.put("child", "Q：我们购买的这个视频可以学习多长的时间呢？\nA：您购买的学习视频是随时都可以观看的，没有时间的限制。");


        List<Map<String, String>> childs_1 = new ArrayList<Map<String, String>>();
        childs_1.add(title_1_content_1);
        childs_1.add(title_1_content_2);
        childs_1.add(title_1_content_3);
        childs_1.add(title_1_content_4);
        childs_1.add(title_1_content_5);
        childs_1.add(title_1_content_6);
        childs_1.add(title_1_content_7);
        childs_1.add(title_1_content_8);
        childs_1.add(title_1_content_9);

        Map<String, String> title_2_content_1 = new HashMap<String, String>();
        Map<String, String> title_2_content_2 = new HashMap<String, String>();
        Map<String, String> title_2_content_3 = new HashMap<String, String>();
        Map<String, String> title_2_content_4 = new HashMap<String, String>();
        title_2_content_1.put("child", "Q：怎么订酒店？\nA：咨询客服，把相关的负责人联系方式告诉您，再交押金哦。如果在会场的酒店预定满房了，您就需要自己预定周边的房间了。");
        title_2_content_2.put("child", "Q：怎么复训？\nA：复训只针对可以复训的课程，下次再开同样的课程，只要交了复训费来上课即可。");
        title_2_content_3.put("child", "Q：签到能晚来吗？\nA：请您提前安排好时间，签到一定不要晚到哦，否则进不了会场场地。");
        title_2_content_4.put("child", "Q：为什么没有笔记本？\nA：我们笔记本还在全线生产当中，等到货会补发给您的。");

        List<Map<String, String>> childs_2 = new ArrayList<Map<String, String>>();
        childs_2.add(title_2_content_1);
        childs_2.add(title_2_content_2);
        childs_2.add(title_2_content_3);
        childs_2.add(title_2_content_4);

        Map<String, String> title_3_content_1 = new HashMap<String, String>();
        title_3_content_1.put("child", "Q：为什么微信上支付不了大于3000的价格？\nA：因为微信虚拟交易规定的！剩余的金额请联系客服告知您转账方式。");

        List<Map<String, String>> childs_3 = new ArrayList<Map<String, String>>();
        childs_3.add(title_3_content_1);

        // Added in header order, so childs_1 belongs to the first header, childs_2 to the second
        // and childs_3 to the third.
        childs.add(childs_1);
        childs.add(childs_2);
        childs.add(childs_3);

        // Keys and view ids pair up by position: the "group" value goes into textGroup of
        // expand_group, and the "child" value goes into textChild of expand_childs.
        SimpleExpandableListAdapter sela = new SimpleExpandableListAdapter(this,
                gruops,
                R.layout.expand_group,
                new String[]{"group"},
                new int[]{R.id.textGroup},
                childs,
                R.layout.expand_childs,
                new String[]{"child"},
                new int[]{R.id.textChild}
        );
        setListAdapter(sela);
    }

    /**
     * Both overrides only delegate to ExpandableListActivity and add no behavior.
     */
    @Override
    public boolean setSelectedChild(int groupPosition, int childPosition, boolean shouldExpandGroup) {
        return super.setSelectedChild(groupPosition, childPosition, shouldExpandGroup);
    }

    @Override
    public void setSelectedGroup(int groupPosition) {
        super.setSelectedGroup(groupPosition);

    }

}
