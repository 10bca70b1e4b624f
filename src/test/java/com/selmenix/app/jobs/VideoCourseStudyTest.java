/*
 * Drives the purchased-course directory screen under Robolectric against canned server replies,
 * then checks what the user sees and which screen each tap opens. Each test calls open, which
 * stores a login, answers course/my_course with MY_COURSE, launches VedioCourseDeActivity for
 * course 21 and waits until both chapter groups are laid out. Tests then read views by id, expand
 * groups through the ExpandableListView, and take the started Intents one at a time from the
 * activity's shadow. The find and clickable helpers locate a part row by its visible label and
 * climb to the ancestor that handles the click.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.CourseNoteActivity;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.activity.StudyActivity;
import com.selmenix.app.ui.activity.VedioCourseDeActivity;
import com.selmenix.app.vr_ijk_player.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 学习已购的视频课程：章节列表、按内容类型打开播放/习题/笔记、未解锁提示、继续学习
 */
public class VideoCourseStudyTest extends AppTest {

    /**
     * Course 21 at 40% with two chapters: chapter 81 has state 3 and four parts, 301 to 304, and
     * chapter 82 has state 1 and no parts. learningPart 301 in learningChapter 81 is what the
     * continue button should resume.
     */
    private static final String MY_COURSE = "{\"result\":{\"progress\":40,\"course\":{\"id\":21,\"title\":\"情绪管理\",\"joinNum\":300},"
            + "\"learnings\":[{\"state\":3,\"unlockIn\":-1,\"progress\":100,\"chapter\":{\"id\":81,\"title\":\"认识情绪\",\"parts\":["
            + "{\"id\":301,\"rtype\":2,\"resource\":{\"url\":\"http://v.example/301.mp4\"}},"
            + "{\"id\":302,\"rtype\":1,\"resource\":{\"url\":\"http://v.example/302.mp4\"}},"
            + "{\"id\":303,\"rtype\":6,\"resource\":{\"url\":\"-\"}},{\"id\":304,\"rtype\":7,\"resource\":{\"url\":\"-\"}}]}},"
            + "{\"state\":1,\"unlockIn\":-1,\"chapter\":{\"id\":82,\"title\":\"管理情绪\",\"parts\":[]}}],"
            + "\"learningPart\":{\"id\":301,\"rtype\":2,\"resource\":{\"url\":\"http://v.example/301.mp4\"}},"
            + "\"learningChapter\":{\"id\":81}}}";

    private VedioCourseDeActivity open() {
        TestLogin.store();
        TestServer.answer("course/my_course", MY_COURSE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VedioCourseDeActivity.class);
        intent.putExtra("totalCourseid", 21);
        intent.putExtra("url", "http://img.example/21.jpg");
        final VedioCourseDeActivity activity = Robolectric.buildActivity(VedioCourseDeActivity.class, intent).setup().get();
        // The chapter list fills only after the asynchronous reply, so open waits for it. With
        // both groups collapsed, each group is one list child, which gives two children.
        await(() -> list(activity).getChildCount() == 2);
        return activity;
    }

    private static ExpandableListView list(VedioCourseDeActivity activity) {
        return (ExpandableListView) activity.findViewById(R.id.live_exp);
    }

    @Test
    public void chaptersShowAndEachPartOpensItsScreen() {
        VedioCourseDeActivity activity = open();
        // The id query parameter comes from the totalCourseid extra, 21.
        assertEquals("/1/course/my_course?id=21", TestServer.request("course/my_course").getPath());
        assertEquals("情绪管理", text(activity, R.id.tv_livelist_detail_course_num));
        // The reply's top-level progress 40 is shown as 已学40%.
        assertEquals("已学40%", text(activity, R.id.learning_pro));
        // learn_course_tv names the chapter of learningChapter 81, not the first chapter by
        // position.
        assertEquals("认识情绪", text(activity, R.id.learn_course_tv));
        View chapter = list(activity).getChildAt(0);
        assertEquals("认识情绪", ((TextView) chapter.findViewById(R.id.tv_item_livelist_de_course_name)).getText().toString());
        // Chapter 81's state 3 is shown as 已完成, and the other test expects state 1 to show 未解锁.
        assertEquals("已完成", ((TextView) chapter.findViewById(R.id.tv_item_livelist_de_course_status)).getText().toString());

        // Flat position 0 is the first group header, so this expands chapter 81.
        list(activity).performItemClick(chapter, 0, 0);
        // After expansion the list holds three children: header 81, one child view that carries
        // all four part rows, and header 82. That makes getChildAt(1) the parts view.
        await(() -> list(activity).getChildCount() == 3);
        View parts = list(activity).getChildAt(1);

        clickable(find(parts, "平面视频")).performClick();
        // getNextStartedActivity removes the Intent it returns, so each click is checked right
        // away, before the next click queues another.
        Intent video = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FlatVideoActivity.class.getName(), video.getComponent().getClassName());
        // The flat video screen gets part 301, its url and chapter 81 as String extras, and the
        // course id as an int extra.
        assertEquals("301", video.getStringExtra("partId"));
        assertEquals("http://v.example/301.mp4", video.getStringExtra("url"));
        assertEquals("81", video.getStringExtra("chapterId"));
        assertEquals(21, video.getIntExtra("totalCourseid", 0));

        clickable(find(parts, "VR视频")).performClick();
        Intent vr = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), vr.getComponent().getClassName());
        // The VR player receives the part id 302 under the chapterId key, not the chapter id 81.
        assertEquals("302", vr.getStringExtra("chapterId"));

        clickable(find(parts, "课程习题")).performClick();
        Intent exercises = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyActivity.class.getName(), exercises.getComponent().getClassName());
        assertEquals("303", exercises.getStringExtra("partId"));
        assertEquals("81", exercises.getStringExtra("chapterId"));

        clickable(find(parts, "课程笔记")).performClick();
        Intent notes = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseNoteActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("304", notes.getStringExtra("partId"));
    }

    @Test
    public void lockedChapterSaysItIsNotUnlocked() {
        VedioCourseDeActivity activity = open();
        assertEquals("未解锁", ((TextView) list(activity).getChildAt(1)
                .findViewById(R.id.tv_item_livelist_de_course_status)).getText().toString());

        // With group 0 collapsed, flat position 1 is chapter 82's header.
        list(activity).performItemClick(list(activity).getChildAt(1), 1, 1);
        assertEquals("该课程尚未解锁", ShadowToast.getTextOfLatestToast());
        // A locked chapter only toasts: it must stay collapsed and start no screen.
        assertEquals(false, list(activity).isGroupExpanded(1));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void continueButtonOpensTheLessonBeingLearned() {
        VedioCourseDeActivity activity = open();
        // play_civ resumes learningPart 301 in chapter 81 from the reply, which opens the same
        // flat video screen as tapping that part.
        activity.findViewById(R.id.play_civ).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FlatVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("partId"));
        assertEquals("81", next.getStringExtra("chapterId"));
    }

    private static String text(VedioCourseDeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first, in child order, and returns the first TextView whose text equals the
     * label exactly. Returns null when nothing matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A label is often a plain TextView inside a clickable row, so this walks up the parents until
     * one has a click listener. A null view from a failed find skips the loop and fails with the
     * AssertionError, as does reaching the root with no listener.
     */
    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("nothing to click around " + view);
        }
        return v;
    }
}
