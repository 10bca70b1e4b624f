/*
 * Covers the gift centre. openCentre logs in, stubs store/presents with one unsent gift (state 0)
 * and one claimed gift (state 1), and returns once tab 0's list holds both. From there the tests
 * check the shown texts and request body, open a gift's detail from its button or its row, copy
 * the claim link, and check that a claimed gift shows no send button. tab finds the list fragment
 * by its "pos" argument, and ShownTexts collects the strings on screen.
 */
package com.selmenix.app.jobs;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.ui.activity.me_center.DonateCenterActivity;
import com.selmenix.app.ui.activity.me_center.DonateDetailActivity;
import com.selmenix.app.ui.fragment.DonateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 赠送中心：已买的赠送课程（待赠送/已领取），详情页取领取码、把领取链接发给好友
 */
public class DonateCenterTest extends AppTest {

    /**
     * Builds one present JSON object; the state value is what decides the label the centre shows
     * for the gift.
     */
    private static String gift(String id, int state, String title) {
        return "{\"id\":\"" + id + "\",\"state\":" + state + ",\"createdAt\":\"2017-06-01T12:00:00.000Z\","
                + "\"product\":{\"resource\":{\"title\":\"" + title + "\",\"img\":\"\"}}}";
    }

    private static View tab(DonateCenterActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are matched on their "pos" argument, not on their order in the manager.
            // null is returned until the fragment exists, which is why openCentre's await checks
            // for null before reading the list.
            if (fragment instanceof DonateFragment && fragment.getArguments().getInt("pos") == position) {
                return ShownTexts.layout(fragment.getView());
            }
        }
        return null;
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.rv_common_fragment);
    }

    private DonateCenterActivity openCentre() {
        TestLogin.store();
        TestServer.answer("store/presents", "{\"result\":{\"list\":[" + gift("p1", 0, "Java入门") + "," + gift("p2", 1, "Python入门")
                + "],\"hasMore\":false}}");
        DonateCenterActivity activity = Robolectric.setupActivity(DonateCenterActivity.class);
        // Both gifts have to be bound before the tests click row 0 or row 1.
        await(() -> tab(activity, 0) != null && list(tab(activity, 0)).getAdapter().getItemCount() == 2);
        return activity;
    }

    @Test
    public void boughtGiftsAreListedWithTheirState() {
        DonateCenterActivity activity = openCentre();
        assertTrue(ShownTexts.of(activity).containsAll(Arrays.asList("赠送中心", "待赠送", "已赠送")));
        List<String> shown = ShownTexts.of(tab(activity, 0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Java入门", "赠送", "Python入门", "已领取")));
        String body = TestServer.request("store/presents").getBody().readUtf8();
        // The pattern accepts state=0 or state=1, so the check holds whichever tab's request was
        // recorded.
        assertTrue(body, body.matches("state=[01]&marker=&limit=10"));
    }

    @Test
    public void giftOpensItsDetail() {
        DonateCenterActivity activity = openCentre();
        // The use button on the first row opens the detail screen with PRESENT_ID p1.
        list(tab(activity, 0)).getChildAt(0).findViewById(R.id.use_btn).performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DonateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra(DonateDetailActivity.PRESENT_ID));
    }

    /** 在赠送中心点第 row 条，打开它的详情 */
    private DonateDetailActivity openDetail(int row) {
        DonateCenterActivity centre = openCentre();
        // The detail reply is chosen to match the clicked row: row 0 is the unsent p1 and any
        // other row is the claimed p2.
        TestServer.answer("store/present", "{\"result\":" + (row == 0 ? gift("p1", 0, "Java入门") : gift("p2", 1, "Python入门")) + "}");
        list(tab(centre, 0)).getChildAt(row).performClick();
        // The detail screen is built from the intent the centre started, so it gets the present id
        // the row passed.
        DonateDetailActivity activity = Robolectric.buildActivity(DonateDetailActivity.class,
                Shadows.shadowOf(centre).getNextStartedActivity()).setup().get();
        // Waiting for the detail request makes the body assertions in the callers safe to read.
        await(() -> TestServer.request("store/present") != null);
        return activity;
    }

    @Test
    public void unsentGiftLinkIsCopiedWhenWeChatIsMissing() {
        DonateDetailActivity activity = openDetail(0);
        assertEquals("presentId=p1", TestServer.request("store/present").getBody().readUtf8());
        assertTrue(ShownTexts.of(activity).containsAll(Arrays.asList("赠送详情", "Java入门", "待赠送", "赠送给好友")));

        // The send reply's result, CODE123, is the claim code appended to the gift URL.
        TestServer.answer("store/send_present", "{\"result\":\"CODE123\"}");
        activity.findViewById(R.id.donate_btn).performClick();
        // With WeChat absent in the test runtime, sending falls back to copying the link, and this
        // toast reports that.
        await(() -> "领取链接已复制到剪切板，请发送给好友".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("presentId=p1", TestServer.request("store/send_present").getBody().readUtf8());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds BASE_PRESENT_URL followed by the code from the reply.
        assertEquals(Constants.BASE_PRESENT_URL + "CODE123", clipboard.getText().toString());
    }

    @Test
    public void receivedGiftCannotBeSentAgain() {
        DonateDetailActivity activity = openDetail(1);
        assertEquals("presentId=p2", TestServer.request("store/present").getBody().readUtf8());
        assertTrue(ShownTexts.of(activity).containsAll(Arrays.asList("Python入门", "已领取")));
        // A gift already claimed (state 1) has its send button hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.donate_btn).getVisibility());
    }
}
