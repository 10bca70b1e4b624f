/*
 * Checks the message center, MessagePushActivity. It is reached from the listen tab's header, and
 * its category rows show each category's latest message and unread count. A category row starts a
 * second MessagePushActivity filtered by MSG_TYPE, and a message row opens its article. Messages
 * are added with NotificationUtils.showNotiClick after setup has emptied the Msg table.
 */
package com.selmenix.app.jobs;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.ui.activity.ArticleDetailActivity;
import com.selmenix.app.ui.activity.listen_area.FreeListenListFragment;
import com.selmenix.app.ui.activity.message.MessagePushActivity;
import com.selmenix.app.ui.activity.message.NotificationUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * 查看我的消息（消息中心：分类与未读数，分类下的消息列表）
 */
public class MyMessagesTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Deletes all stored Msg rows so that counts come only from what each test adds.
     */
    @Before
    public void noMessages() {
        TestLogin.store();
        DBNoteBookHelper.getDaoSession(app).getMsgDao().deleteAll();
    }

    /** 听区页顶部的消息入口 → 消息中心 */
    private Intent openFromListenTab() {
        // Starts MainActivity on the FX_INDEX tab and clicks header_ll on the
        // FreeListenListFragment found among its fragments.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.KEY_INDEX, MainActivity.FX_INDEX)).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FreeListenListFragment) {
                fragment.getView().findViewById(R.id.header_ll).performClick();
            }
        }
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MessagePushActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Uses the bound holder at that adapter position; a position with no bound holder gives null
     * and reading itemView then throws.
     */
    private static View row(MessagePushActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.msg_rv);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns "" for a view that is not visible, so a hidden unread badge compares as an empty
     * string.
     */
    private static String text(View view, int id) {
        View child = view.findViewById(id);
        return child.getVisibility() == View.VISIBLE ? ((TextView) child).getText().toString() : "";
    }

    @Test
    public void categoriesShowUnreadCountsAndOpenTheirMessages() {
        // Adds the article message from ReceiveMessageTest, then a coupon message. The coupon's
        // title is expected as the latest text under 系统通知.
        NotificationUtils.showNotiClick(app, ReceiveMessageTest.ARTICLE_MSG, "m-1");
        NotificationUtils.showNotiClick(app, "{\"type\":\"coupon\",\"payload\":{\"userCoupon\":{\"coupon\":{\"id\":\"88\","
                + "\"title\":\"满100减20\",\"detail\":\"全场通用\"}}}}", "m-2");

        // The controller is kept so the category screen can be paused and resumed after the
        // messages are viewed.
        ActivityController<MessagePushActivity> controller = Robolectric.buildActivity(MessagePushActivity.class, openFromListenTab()).setup();
        MessagePushActivity categories = controller.get();
        assertEquals("系统通知", text(row(categories, 0), R.id.title_tv));
        assertEquals("满100减20", text(row(categories, 0), R.id.intro_tv));
        assertEquals("1", text(row(categories, 0), R.id.msg_noread_tv));
        assertEquals("名师订阅", text(row(categories, 1), R.id.title_tv));
        assertEquals("如何带团队", text(row(categories, 1), R.id.intro_tv));
        assertEquals("1", text(row(categories, 1), R.id.msg_noread_tv));

        row(categories, 1).performClick();
        Intent next = Shadows.shadowOf(categories).getNextStartedActivity();
        // Category row 1 passes MSG_TYPE 1, and the screen it starts is titled 名师订阅.
        assertEquals(1, next.getIntExtra(MessagePushActivity.MSG_TYPE, -1));
        MessagePushActivity teachers = Robolectric.buildActivity(MessagePushActivity.class, next).setup().get();
        assertEquals("名师订阅", teachers.getTitle().toString());
        assertEquals("王老师", text(row(teachers, 0), R.id.title_tv));
        assertEquals("发表了文章", text(row(teachers, 0), R.id.title_type_tv));
        assertEquals("如何带团队", text(row(teachers, 0), R.id.content_title_tv));

        row(teachers, 0).performClick();
        Intent article = Shadows.shadowOf(teachers).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article id is passed as the String extra articleId.
        assertEquals("31", article.getStringExtra("articleId"));

        // 看过的消息回到分类页时不再算未读
        controller.pause().resume();
        // Runs everything queued on the main looper so the resumed screen's refresh lands before
        // the badges are read. Row 1 clears, while the unread coupon keeps row 0 at 1.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(row(categories, 1), R.id.msg_noread_tv));
        assertEquals("1", text(row(categories, 0), R.id.msg_noread_tv));
    }

    @Test
    public void noMessagesSaysSo() {
        // With no messages, the first category shows 暂无消息 and no badge.
        MessagePushActivity categories = Robolectric.buildActivity(MessagePushActivity.class, openFromListenTab()).setup().get();
        assertEquals("暂无消息", text(row(categories, 0), R.id.intro_tv));
        assertEquals("", text(row(categories, 0), R.id.msg_noread_tv));

        // Opening type 0 directly, without going through the category screen, shows empty_tv.
        MessagePushActivity notices = Robolectric.buildActivity(MessagePushActivity.class,
                new Intent(app, MessagePushActivity.class).putExtra(MessagePushActivity.MSG_TYPE, 0)).setup().get();
        assertEquals(View.VISIBLE, notices.findViewById(R.id.empty_tv).getVisibility());
    }
}
