/*
 * Feeds push message strings to NotificationUtils.showNotiClick and checks the posted
 * notifications and the message rows stored in the local database, then covers the IM disconnect
 * path. Each test logs in and empties the message table first, so loads and counts see only what
 * that test produced. JSON messages are stored under their payload's id and notified with their
 * snapshot, or with a text chosen by type when there is none; alert 0 stores without notifying,
 * and non-JSON text is notified as it is and not stored. The disconnect test reaches the IM client
 * and its options by reflection and calls their disconnect handler directly.
 */
package com.selmenix.app.jobs;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.github.sunnysuperman.pimsdk.DisconnectInfo;
import com.github.sunnysuperman.pimsdk.PimClient;
import com.github.sunnysuperman.pimsdk.PimClientOptions;
import com.github.sunnysuperman.pimsdk.packet.Message;
import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.TestLogin;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.dbgen.MsgDao;
import com.selmenix.app.db.entity.MsgEntity;
import com.selmenix.app.ui.activity.message.ImConnect;
import com.selmenix.app.ui.activity.message.NotificationUtils;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.vr_ijk_player.VideoPlayerLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 收到IM消息与通知（测消息到达后与登录无效断线后应用做的事）
 */
public class ReceiveMessageTest extends AppTest {

    /**
     * Article message used by several tests; its article id 31 becomes the stored row's key and
     * the trainer's name becomes the stored user name.
     */
    static final String ARTICLE_MSG = "{\"type\":\"article_feed\",\"snapshot\":\"王老师发表了文章\",\"payload\":{\"article\":{\"id\":\"31\","
            + "\"title\":\"如何带团队\",\"trainer\":{\"id\":5,\"name\":\"王老师\"},\"components\":[{\"type\":1,\"text\":\"第一段\"}]}}}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noMessages() {
        TestLogin.store();
        msgDao().deleteAll();
    }

    private MsgDao msgDao() {
        return DBNoteBookHelper.getDaoSession(app).getMsgDao();
    }

    /**
     * Reads every notification posted so far from the shadow NotificationManager.
     */
    private List<Notification> notifications() {
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * The notification's body text, compared with the snapshot or the type-chosen text.
     */
    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void articleMessageIsStoredAndNotified() {
        NotificationUtils.showNotiClick(app, ARTICLE_MSG, "m-1");

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("王老师发表了文章", text(shown.get(0)));
        assertEquals(app.getString(com.selmenix.app.R.string.app_name),
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // The row is keyed by the article id, 31.
        MsgEntity stored = msgDao().load(31L);
        assertEquals("如何带团队", stored.getTitle());
        assertEquals("article_feed", stored.getType());
        assertEquals("王老师", stored.getUserName());
        // The stored user id is 7, not the trainer's id 5 from the message.
        assertEquals(Long.valueOf(7), stored.getUserid());
        assertEquals(Long.valueOf(0), stored.getReaded());
        // 0 here for an article, while the coupon test expects 1 for a system notice.
        assertEquals(Long.valueOf(0), stored.getSystemInfoType());
    }

    @Test
    public void couponWithoutSnapshotIsNamedByItsTypeAndFiledAsSystemNotice() {
        // The coupon has no snapshot, so the notification text is chosen by its type; the row is
        // keyed by the coupon id 88.
        NotificationUtils.showNotiClick(app, "{\"type\":\"coupon\",\"payload\":{\"userCoupon\":{\"coupon\":{\"id\":\"88\","
                + "\"title\":\"满100减20\",\"detail\":\"全场通用\"}}}}", "m-2");
        assertEquals("恭喜您获得一张优惠券", text(notifications().get(0)));
        MsgEntity stored = msgDao().load(88L);
        assertEquals("满100减20", stored.getTitle());
        assertEquals(Long.valueOf(1), stored.getSystemInfoType());
    }

    @Test
    public void silentMessageIsStoredWithoutNotification() {
        // Inserting alert 0 as the first key of the same article message turns off only the
        // notification; the article is still stored.
        NotificationUtils.showNotiClick(app, ARTICLE_MSG.replace("{\"type\"", "{\"alert\":0,\"type\""), "m-3");
        assertEquals(0, notifications().size());
        assertEquals("如何带团队", msgDao().load(31L).getTitle());
    }

    @Test
    public void plainTextMessageIsShownAsItIs() {
        // Not JSON, so it is shown as given and no row is written.
        NotificationUtils.showNotiClick(app, "系统维护通知", "m-4");
        assertEquals("系统维护通知", text(notifications().get(0)));
        assertEquals(0, msgDao().count());
    }

    @Test
    public void disconnectForInvalidLoginAsksToLogInAgain() throws Exception {
        // The IM client is a static field of ImConnect; its value before MainActivity starts is
        // captured so the wait can tell when a new client is set.
        Field clientField = ImConnect.class.getDeclaredField("client");
        clientField.setAccessible(true);
        final Object before = clientField.get(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen connects on a background thread, so the test waits until the field holds
        // a different object.
        await(() -> clientField.get(null) != before);

        // 主页在后台线程里连接IM：用户 u.<id>/android，密码为会话id
        Field optionsField = PimClient.class.getDeclaredField("options");
        optionsField.setAccessible(true);
        PimClientOptions options = (PimClientOptions) optionsField.get(clientField.get(null));
        assertEquals("u.7/android", options.getUsername());
        assertEquals("s-7", options.getPassword());

        // A disconnect with code 1 and no pending messages is handed straight to the options'
        // private handler.
        DisconnectInfo info = new DisconnectInfo(1, new ArrayList<Message>());
        Method onDisconnected = PimClientOptions.class.getDeclaredMethod("onDisconnected", DisconnectInfo.class);
        onDisconnected.setAccessible(true);
        onDisconnected.invoke(options, info);

        // Handling it shows the re-login toast, clears the stored user, starts the login screen
        // and finishes the main screen.
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertNull(UserInforUtils.getUser());
        assertEquals(VideoPlayerLoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
