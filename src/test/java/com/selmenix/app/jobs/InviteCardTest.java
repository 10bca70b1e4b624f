/*
 * Checks that the share dialog on a course detail page leads to the invite-card screen, and that
 * the card screen asks the server for a card image. inviteFromCourse loads the course, opens the
 * share dialog, picks the invite entry and returns the intent that was started. Both tests start
 * from that intent, and the second one starts the card screen with it and reads the recorded
 * invite_card request.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.InvisitCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import okhttp3.mockwebserver.RecordedRequest;

import static com.selmenix.app.TestServer.answer;
import static com.selmenix.app.TestServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 制作并分享课程邀请卡
 */
public class InviteCardTest extends AppTest {

    /** 课程详情 → 分享 → 邀请卡：打开邀请卡页，带上课程id */
    private Intent inviteFromCourse() {
        // Price 99 is expected as "购买¥99.0". Waiting for that label marks the course as loaded
        // before share is pressed.
        TestLogin.store();
        answer("course/course_product", "{\"result\":{\"purchased\":0,\"course\":{\"id\":9,\"title\":\"团队管理\",\"price\":99,\"type\":1,"
                + "\"trainer\":{\"id\":5,\"name\":\"王老师\",\"settings\":{\"questionMinCoin\":1}},\"chapters\":[]}}}");
        final CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("com.selmenix.app.EXTRA_COURSE_ID", 9)).setup().get();
        await(() -> ((TextView) course.findViewById(R.id.tv_apply_course)).getText().toString().equals("购买¥99.0"));
        course.findViewById(R.id.tv_share_course).performClick();
        // Runs the pending fragment transaction, so the dialog tagged "sharedialog" exists and has
        // a view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment share = (DialogFragment) course.getSupportFragmentManager().findFragmentByTag("sharedialog");
        share.getView().findViewById(R.id.in_visite_tv).performClick();
        // The course page finishes itself once the invite entry is chosen, and the started intent
        // is still read from its shadow.
        assertTrue(course.isFinishing());
        return Shadows.shadowOf(course).getNextStartedActivity();
    }

    @Test
    public void courseShareOpensTheInviteCardTemplates() {
        Intent next = inviteFromCourse();
        assertEquals(InvisitCardActivity.class.getName(), next.getComponent().getClassName());
        // The course id goes in as the int 9 and comes out as the String "9" under a different
        // key.
        assertEquals("9", next.getStringExtra("course_id"));

        InvisitCardActivity card = Robolectric.buildActivity(InvisitCardActivity.class, next).setup().get();
        assertEquals("邀请卡", card.getTitle().toString());
        // The template list is expected to hold six entries.
        assertEquals(6, ((RecyclerView) card.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void cardImageIsAskedForTheCourse() {
        Robolectric.buildActivity(InvisitCardActivity.class, inviteFromCourse()).setup();
        await(() -> request("course/invite_card") != null);
        RecordedRequest first = request("course/invite_card");
        // The first request sends the course id from the intent with templateId 1 and quality 10
        // as a url-encoded body. It also carries the session and API-version headers.
        assertEquals("courseId=9&templateId=1&quality=10", first.getBody().readUtf8());
        assertEquals("s-7", first.getHeader("x-user-sess"));
        assertEquals("2.0", first.getHeader("x-api-version"));
    }
}
