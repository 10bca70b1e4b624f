/*
 * Checks paging on the ticket list. The first page loads while the activity is resumed but not
 * visible. Making it visible then lays out the list, which fetches the second page using the
 * marker from the first.
 */
package com.selmenix.app.jobs;

import android.support.v7.widget.RecyclerView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.me_center.MemberListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 我的入场券（会员卡）：微信支付成功后打开，分页列出课程、主讲、日期与使用状态
 */
public class MemberListTest extends AppTest {

    /**
     * Builds one ticket with a fixed lecturer and a fixed 1–3 June course; only the title and the
     * status vary.
     */
    private static String ticket(String title, int status) {
        return "{\"name\":\"王老师\",\"status\":" + status + ",\"course\":{\"title\":\"" + title + "\","
                + "\"startAt\":\"2017-06-01T12:00:00.000Z\",\"endAt\":\"2017-06-03T12:00:00.000Z\"}}";
    }

    @Test
    public void ticketsAreListedPageByPage() {
        TestLogin.store();
        TestServer.answer("course/tickets", "{\"result\":{\"list\":[" + ticket("Java线下营", 1) + "," + ticket("Python线下营", 2)
                + "],\"marker\":\"m1\",\"hasMore\":true}}");
        // 先不显示到窗口上：第一页到达前不排版，不会提前触发加载下一页
        ActivityController<MemberListActivity> controller = Robolectric.buildActivity(MemberListActivity.class).create().start().resume();
        MemberListActivity activity = controller.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The first request sends an empty marker and a page size of 10.
        assertEquals("/1/course/tickets?marker=&limit=10", TestServer.request("course/tickets").getPath());

        // Registered before visible(), so the next-page request started by layout gets this last
        // page with hasMore false.
        TestServer.answer("course/tickets", "{\"result\":{\"list\":[" + ticket("Go线下营", 3) + "],\"hasMore\":false}}");
        controller.visible();
        List<String> shown = ShownTexts.of(activity);
        // Status 1 shows as unused and 2 as used; the dates show from startAt to endAt.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我的会员卡", "Java线下营", "王老师 主讲",
                "2017年06月01日 至 2017年06月03日", "未使用", "Python线下营", "已使用")));
        await(() -> ShownTexts.of(activity).contains("Go线下营"));
        // The second page asks with the marker m1 from the first response.
        assertEquals("/1/course/tickets?marker=m1&limit=10", TestServer.request("course/tickets").getPath());
        // Status 3 shows as expired.
        assertTrue(ShownTexts.of(activity).contains("已过期"));
    }
}
