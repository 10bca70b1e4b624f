/*
 * Robolectric tests for CourseNoteActivity, opened with the extras a course catalogue passes. The
 * page fetches the chapter's note items from course/notes, shows them in a RecyclerView, and the
 * title bar's 提交 button posts the answers to course/save_notes. The tests cover saving, showing
 * saved answers again, answers staying on their own lines while views are recycled during
 * scrolling, and an empty chapter.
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
import com.selmenix.app.ui.activity.CourseNoteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

/**
 * 写章节课程笔记：取出笔记题目，编辑后点“提交”
 */
public class CourseNotesTest extends AppTest {

    /**
     * 如同课程目录（VedioCourseDeActivity）打开资源类型7
     */
    private CourseNoteActivity open() {
        // partId and chapterId end up in the request queries. notes is queried by chapterId 81,
        // and save_notes uses chapterId 81 and partId 304.
        TestLogin.store();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseNoteActivity.class);
        intent.putExtra("partId", "304");
        intent.putExtra("id", "304");
        intent.putExtra("url", "-");
        intent.putExtra("chapterId", "81");
        intent.putExtra("totalCourseid", 21);
        return Robolectric.buildActivity(CourseNoteActivity.class, intent).setup().get();
    }

    @Test
    public void notesAreSaved() throws Exception {
        // The first item has a head and noinput "1". The second is a plain input line. Only the
        // second item appears in the submitted items.
        TestServer.answer("course/notes", "{\"result\":[{\"head\":\"本章笔记\",\"line\":\"要点\",\"noinput\":\"1\"},"
                + "{\"line\":\"我学到了\"}]}");
        TestServer.answer("course/save_notes", "{\"result\":\"ok\"}");
        CourseNoteActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.note_rv);
        await(() -> list.getChildCount() == 2);
        assertEquals("/1/course/notes?chapterId=81", TestServer.request("course/notes").getPath());
        assertEquals("本章笔记", ((TextView) list.getChildAt(0).findViewById(R.id.header_title_tv)).getText().toString());
        assertEquals("我学到了", ((TextView) list.getChildAt(1).findViewById(R.id.third_header_title_tv)).getText().toString());

        ((EditText) list.getChildAt(1).findViewById(R.id.answer_et)).setText("先觉察再表达");
        TextView submit = (TextView) activity.findViewById(R.id.title_bar_right_tv);
        assertEquals("提交", submit.getText().toString());
        submit.performClick();
        await(() -> TestServer.request("course/save_notes") != null);

        RecordedRequest save = TestServer.request("course/save_notes");
        assertEquals("/1/course/save_notes?chapterId=81&partId=304", save.getPath());
        // The form body is URL-decoded before comparison. It must hold only the input line
        // together with the answer typed into row 1.
        assertEquals("items=[{\"line\":\"我学到了\",\"answer\":\"先觉察再表达\"}]",
                URLDecoder.decode(save.getBody().readUtf8(), "UTF-8"));
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedNotesAreShownAgain() {
        TestServer.answer("course/notes", "{\"result\":[{\"line\":\"我学到了\",\"answer\":\"先觉察再表达\"}]}");
        CourseNoteActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.note_rv);
        await(() -> list.getChildCount() == 1);
        assertEquals("先觉察再表达", ((EditText) list.getChildAt(0).findViewById(R.id.answer_et)).getText().toString());
    }

    /** 滚动时复用的输入框不把别的题的答案写进这一题 */
    @Test
    public void answersStayOnTheirLinesWhenTheListScrolls() {
        // Builds 40 lines, 问0..问39, each with the answer 答i. That is enough to push early rows off
        // screen so their views get recycled.
        StringBuilder notes = new StringBuilder("{\"result\":[");
        for (int i = 0; i < 40; i++) {
            notes.append(i == 0 ? "" : ",").append("{\"line\":\"问").append(i).append("\",\"answer\":\"答").append(i).append("\"}");
        }
        TestServer.answer("course/notes", notes.append("]}").toString());
        CourseNoteActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.note_rv);
        await(() -> list.getChildCount() > 0);
        // Scrolling 3000 px down and back up rebinds row 0 from a recycled holder, which must
        // still show 答0.
        list.scrollBy(0, 3000);
        list.scrollBy(0, -3000);
        assertEquals("答0", ((EditText) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answer_et)).getText().toString());
    }

    @Test
    public void chapterWithoutNotesShowsNoData() {
        TestServer.answer("course/notes", "{\"result\":[]}");
        CourseNoteActivity activity = open();
        // An empty result must lead to the no_data_tv view being visible.
        await(() -> TestServer.request("course/notes") != null
                && activity.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
    }
}
