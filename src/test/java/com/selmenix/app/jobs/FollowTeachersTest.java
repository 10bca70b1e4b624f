/*
 * Checks the followed-teachers screen against canned answers from the test server. The tests cover
 * reaching it from the user centre grid, rendering each teacher's name, title and counts, opening
 * a teacher, and unfollowing after a confirmation dialog. The helper follows stores a login, sets
 * the answer for the list request and waits until that request has been made. Lifecycle teardown
 * and the empty list are also checked.
 */
package com.selmenix.app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.me_center.MyAttentionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

import static com.selmenix.app.jobs.SeeAndTap.next;
import static com.selmenix.app.jobs.SeeAndTap.row;
import static com.selmenix.app.jobs.SeeAndTap.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 关注/取消关注老师，查看关注的老师列表（我的 → 关注的老师）
 */
public class FollowTeachersTest extends AppTest {

    /**
     * Two teachers, with hasMore false and an empty marker.
     */
    private static final String FOLLOWS = "{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":["
            + "{\"id\":11,\"name\":\"王老师\",\"title\":\"心理学家\",\"courseNum\":3,\"followerNum\":10},"
            + "{\"id\":12,\"name\":\"李老师\",\"title\":\"作家\",\"courseNum\":1,\"followerNum\":2}]}}";

    private MyAttentionActivity follows(String answer) {
        TestLogin.store();
        TestServer.answer("trainer/follows", answer);
        final MyAttentionActivity follows = Robolectric.setupActivity(MyAttentionActivity.class);
        await(() -> TestServer.request("trainer/follows") != null);
        return follows;
    }

    private RecyclerView list(MyAttentionActivity follows) {
        return (RecyclerView) follows.findViewById(R.id.rv_common_fragment);
    }

    @Test
    public void userCentreOpensTheFollowedTeachers() {
        TestLogin.store();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_rb_user).performClick();
        GridView grid = (GridView) main.findViewById(R.id.gview);
        // The item at position 1 of the user centre grid opens the followed teachers list.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(MyAttentionActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void listShowsFollowedTeachersAndOpensOne() {
        final MyAttentionActivity follows = follows(FOLLOWS);
        // Waiting for the second teacher means the whole page has been rendered before the texts
        // are checked.
        await(() -> shows(follows, "李老师"));
        // Counts are shown with their units joined on: courseNum 3 appears as 3课程 and followerNum
        // 10 as 10关注.
        for (String text : new String[]{"我的关注", "王老师", "心理学家", "3课程", "10关注"}) {
            assertTrue(text, shows(follows, text));
        }
        // The list request asks for pages of 10.
        assertEquals("10", TestServer.request("trainer/follows").getRequestUrl().queryParameter("limit"));

        row(list(follows), 0).findViewById(R.id.avater_civ).performClick();
        Intent teacher = next(follows);
        assertEquals(TeacherStateActivity.class.getName(), teacher.getComponent().getClassName());
        // The teacher id reaches the next screen as the string 11, although it is a number in the
        // JSON.
        assertEquals("11", teacher.getStringExtra("teacherId"));
    }

    @Test
    public void unfollowAsksFirstThenRemovesTheTeacher() {
        final MyAttentionActivity follows = follows(FOLLOWS);
        await(() -> shows(follows, "李老师"));
        // The answer for the unfollow call is set only after the list has loaded.
        TestServer.answer("trainer/follow", "{\"result\":\"success\"}");

        row(list(follows), 0).findViewById(R.id.attention_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "确认取消关注该老师?"));
        ask.findViewById(R.id.commom_dialog_cancel_tv).performClick();
        assertFalse(ask.isShowing());
        // Cancelling the dialog closes it without sending the unfollow request.
        assertNull(TestServer.request("trainer/follow"));

        row(list(follows), 0).findViewById(R.id.attention_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_confirm_tv).performClick();
        // Confirming removes the first teacher from the list. The request carries its id and
        // cancel=1, and the second teacher stays.
        await(() -> !shows(follows, "王老师"));
        HttpUrl unfollow = TestServer.request("trainer/follow").getRequestUrl();
        assertEquals("11", unfollow.queryParameter("id"));
        assertEquals("1", unfollow.queryParameter("cancel"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(follows, "李老师"));
    }

    @Test
    public void backClosesTheListWithoutBreakingItsFragments() {
        TestLogin.store();
        TestServer.answer("trainer/follows", FOLLOWS);
        ActivityController<MyAttentionActivity> controller = Robolectric.buildActivity(MyAttentionActivity.class).setup();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Running the lifecycle through to destroy after back makes the test fail if the fragments
        // throw while being torn down.
        controller.pause().stop().destroy();
    }

    @Test
    public void noFollowedTeachersShowsTheEmptyPicture() {
        final MyAttentionActivity follows = follows("{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":[]}}");
        await(() -> follows.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
    }
}
