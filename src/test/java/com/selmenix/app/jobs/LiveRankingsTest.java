/*
 * Opens LiveContributionListActivity for live 55 with stubbed gift_rank and share_rank answers and
 * checks both tabs. The gift tab lists contributors with a rank icon in first place and "No.n"
 * text for the fourth. The share tab lists invitations. An empty list shows a placeholder text
 * specific to each tab. Each tab is a LiveContributionFragment found by its position among the
 * activity's fragments.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.LiveContributionListActivity;
import com.selmenix.app.ui.fragment.livepackge.LiveContributionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * 直播榜单：贡献榜（礼物）和邀约榜（分享）
 */
public class LiveRankingsTest extends AppTest {

    /**
     * 如同直播间的“贡献”入口（extra liveId）打开
     */
    private LiveContributionListActivity open(String giftRank, String shareRank) {
        // Both answers are stubbed before setup because both tabs load while the activity starts.
        TestLogin.store();
        TestServer.answer("live/gift_rank", giftRank);
        TestServer.answer("live/share_rank", shareRank);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveContributionListActivity.class);
        intent.putExtra("liveId", 55);
        return Robolectric.buildActivity(LiveContributionListActivity.class, intent).setup().get();
    }

    /**
     * Returns the view of the index-th LiveContributionFragment in fragment manager order. The
     * counter moves only on matches: for index 1 the first match tests 0 == 1 and moves i to 1,
     * and the second tests 1 == 1 and is returned. Throws when there are fewer tabs.
     */
    private static View tab(LiveContributionListActivity activity, int index) {
        int i = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveContributionFragment && i++ == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void giftRankingListsTheContributors() {
        final LiveContributionListActivity activity = open("{\"result\":{\"list\":["
                + "{\"coin\":500,\"user\":{\"nick\":\"小明\"}},{\"coin\":300,\"user\":{\"nick\":\"小红\"}},"
                + "{\"coin\":200,\"user\":{\"nick\":\"小刚\"}},{\"coin\":100,\"user\":{\"nick\":\"小丽\"}}]}}",
                "{\"result\":{\"list\":[{\"coin\":3,\"user\":{\"nick\":\"小红\"}},{\"coin\":1,\"user\":{\"nick\":\"小明\"}}]}}");
        final RecyclerView list = (RecyclerView) tab(activity, 0).findViewById(R.id.rv_contribution);
        final RecyclerView shares = (RecyclerView) tab(activity, 1).findViewById(R.id.rv_contribution);
        // Rows are laid out only after both answers are bound: 4 gift rows and 2 share rows.
        await(() -> list.getChildCount() == 4 && shares.getChildCount() == 2);

        assertEquals("榜单", ((TextView) activity.findViewById(R.id.title_bar_title_tv)).getText().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals("贡献榜", tabs.getTabAt(0).getText().toString());
        assertEquals("邀约榜", tabs.getTabAt(1).getText().toString());
        // The lists are requested with liveId, an empty marker and a page of 50.
        assertEquals("/1/live/gift_rank?liveId=55&marker=&limit=50", TestServer.request("live/gift_rank").getPath());
        assertEquals("小明", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("贡献500", text(list.getChildAt(0), R.id.tv_contribution));
        // First place shows the rank icon; the fourth row shows the text No.4 instead.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_rank).getVisibility());
        assertEquals("No.4", text(list.getChildAt(3), R.id.tv_rank));
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.tv_rank).getVisibility());
        assertEquals(View.GONE, tab(activity, 0).findViewById(R.id.no_data_tv).getVisibility());
        assertEquals("小红", text(shares.getChildAt(0), R.id.tv_name));
        // The share tab reuses the 贡献 label with the share count 3.
        assertEquals("贡献3", text(shares.getChildAt(0), R.id.tv_contribution));
        assertEquals(View.GONE, tab(activity, 1).findViewById(R.id.no_data_tv).getVisibility());
    }

    @Test
    public void emptyRankingsSayNobodyYet() {
        // Empty lists in both answers leave no_data_tv visible on both tabs, each with its own
        // text.
        final LiveContributionListActivity activity = open("{\"result\":{\"list\":[]}}", "{\"result\":{\"list\":[]}}");
        await(() -> tab(activity, 0).findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE
                && tab(activity, 1).findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
        assertEquals("暂无贡献", text(tab(activity, 0), R.id.no_data_tv));
        assertEquals("暂无邀约", text(tab(activity, 1), R.id.no_data_tv));
        assertEquals("/1/live/share_rank?liveId=55&marker=&limit=50", TestServer.request("live/share_rank").getPath());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
