/*
 * Opens the chapter exercise screen as the course catalogue would, and checks its exchange with
 * the test server. The questions are fetched by chapter id and shown in a list followed by a
 * submit row. On submit, the answered questions are sent back as a form field along with the
 * chapter and part ids. Other tests cover answers already saved on the server and a chapter with
 * no questions.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.StudyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 做章节习题：按章节取题目，填写答案后提交
 */
public class ExercisesTest extends AppTest {

    /**
     * 如同课程目录（VedioCourseDeActivity）打开资源类型6
     */
    private StudyActivity open() {
        // The partId and chapterId extras end up in the query strings of the requests checked
        // below.
        TestLogin.store();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyActivity.class);
        intent.putExtra("partId", "303");
        intent.putExtra("id", "303");
        intent.putExtra("url", "-");
        intent.putExtra("chapterId", "81");
        intent.putExtra("totalCourseid", 21);
        return Robolectric.buildActivity(StudyActivity.class, intent).setup().get();
    }

    @Test
    public void answersAreSubmitted() throws Exception {
        // The first item has noinput set and acts as a section heading. The submitted form below
        // leaves it out and keeps only the two answerable items.
        TestServer.answer("course/exercises", "{\"result\":[{\"head\":\"第一部分\",\"line\":\"回顾本章\",\"noinput\":\"1\"},"
                + "{\"head\":\"情绪觉察\",\"line\":\"你最近的情绪是？\"},{\"line\":\"写下三件让你开心的事\"}]}");
        TestServer.answer("course/save_exercises", "{\"result\":\"ok\"}");
        StudyActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.study_rv);
        // Four children: the three items plus the submit row at index 3.
        await(() -> list.getChildCount() == 4);
        assertEquals("/1/course/exercises?chapterId=81", TestServer.request("course/exercises").getPath());
        assertEquals("第一部分", text(list.getChildAt(0), R.id.header_title_tv));
        assertEquals("你最近的情绪是？", text(list.getChildAt(1), R.id.third_header_title_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_tv).getVisibility());

        answer(list.getChildAt(1), "平静");
        answer(list.getChildAt(2), "晒太阳");
        list.getChildAt(3).findViewById(R.id.study_sumit).performClick();
        await(() -> TestServer.request("course/save_exercises") != null);

        RecordedRequest save = TestServer.request("course/save_exercises");
        assertEquals("/1/course/save_exercises?chapterId=81&partId=303", save.getPath());
        // The form body is URL-decoded so the items JSON can be compared as plain text.
        String form = URLDecoder.decode(save.getBody().readUtf8(), "UTF-8");
        assertEquals("items=[{\"head\":\"情绪觉察\",\"line\":\"你最近的情绪是？\",\"answer\":\"平静\"},"
                + "{\"line\":\"写下三件让你开心的事\",\"answer\":\"晒太阳\"}]", form);
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedAnswersAreShownAgain() {
        TestServer.answer("course/exercises", "{\"result\":[{\"head\":\"情绪觉察\",\"line\":\"你最近的情绪是？\",\"answer\":\"平静\"},"
                + "{\"line\":\"写下三件让你开心的事\"}]}");
        StudyActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.study_rv);
        // Three children: two questions plus the submit row. The first question shows the answer
        // from the server; the second has an empty field.
        await(() -> list.getChildCount() == 3);
        assertEquals("平静", text(list.getChildAt(0), R.id.answer_et));
        assertEquals("", text(list.getChildAt(1), R.id.answer_et));
    }

    @Test
    public void chapterWithoutExercisesShowsNoData() {
        TestServer.answer("course/exercises", "{\"result\":[]}");
        StudyActivity activity = open();
        await(() -> TestServer.request("course/exercises") != null
                && activity.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.study_rv);
        // With an empty result, the list holds at most one row, and the no-data text is visible
        // instead.
        assertTrue(list.getChildCount() <= 1);
    }

    private static void answer(View row, String text) {
        EditText input = (EditText) row.findViewById(R.id.answer_et);
        // Asserts that the field can take focus, and focuses it before typing, as a user would.
        assertTrue(input.requestFocus());
        input.setText(text);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
