/*
 * Checks MyLikeActivity, which loads tags from tag/my_tags, lets the user toggle them, and sends
 * the chosen ids to tag/select. The save label counts the chosen tags, starting from those the
 * server marks as selected.
 */
package com.selmenix.app.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.MyLikeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 选择我的兴趣：标签列表、勾选、保存
 */
public class MyLikeTest extends AppTest {

    /**
     * Waits until the tag list has items, so each test starts with tags bound.
     */
    private MyLikeActivity open(String tags) {
        TestLogin.store();
        TestServer.answer("tag/my_tags", "{\"result\":[" + tags + "]}");
        MyLikeActivity activity = Robolectric.setupActivity(MyLikeActivity.class);
        await(() -> ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Three tags with only id 1 selected, so the label starts at 选了1个，保存.
     */
    private static final String TAGS = "{\"id\":1,\"name\":\"编程\",\"selected\":1},{\"id\":2,\"name\":\"设计\",\"selected\":0},"
            + "{\"id\":3,\"name\":\"音乐\",\"selected\":0}";

    /**
     * Lays out the whole window through ShownTexts so the list has child rows, then returns the
     * clickable image in the row at that position.
     */
    private static View tag(MyLikeActivity activity, int position) {
        RecyclerView list = (RecyclerView) ShownTexts.layout(activity.getWindow().getDecorView()).findViewById(R.id.rv);
        return list.getChildAt(position).findViewById(R.id.imageb);
    }

    private static String save(MyLikeActivity activity) {
        return ((TextView) activity.findViewById(R.id.save_tv)).getText().toString();
    }

    @Test
    public void chosenTagsAreSaved() {
        MyLikeActivity activity = open(TAGS);
        List<String> shown = ShownTexts.of(activity);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我的喜欢", "编程", "设计", "音乐", "选了1个，保存")));
        // Tapping tag 2 selects it, which raises the count from 1 to 2.
        tag(activity, 1).performClick();
        assertEquals("选了2个，保存", save(activity));

        TestServer.answer("tag/select", "{\"result\":\"ok\"}");
        activity.findViewById(R.id.save_tv).performClick();
        await(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Ids 1 and 2 are sent comma-joined; form encoding writes the comma as %2C.
        assertEquals("tagIds=1%2C2", TestServer.request("tag/select").getBody().readUtf8());
    }

    @Test
    public void withNothingChosenTheScreenJustCloses() {
        // A single unselected tag gives a count of 0.
        MyLikeActivity activity = open("{\"id\":2,\"name\":\"设计\",\"selected\":0}");
        assertEquals("选了0个，保存", save(activity));
        // With nothing chosen, save finishes the screen at once and no tag/select request is
        // recorded.
        activity.findViewById(R.id.save_tv).performClick();
        assertTrue(activity.isFinishing());
        assertNull(TestServer.request("tag/select"));
    }

    @Test
    public void chosenTagIsDropped() {
        MyLikeActivity activity = open(TAGS);
        // Tapping the preselected tag unselects it, dropping the count from 1 to 0.
        tag(activity, 0).performClick();
        assertEquals("选了0个，保存", save(activity));
    }
}
