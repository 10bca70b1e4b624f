/*
 * Drives a running live (state 2) in LivePlayerActivity against a MockWebServer chat socket. Each
 * test calls enter, which stubs live/live with the socket address and waits for the join packet;
 * the test then works on the LiveDetailFragment view. Frames the app sends collect in said, and
 * broadcast pushes packets back through room. This covers chat, gifts, a coin shortage leading to
 * a WeChat coin order, and stream pause and end. Other tests cover following, buying a course, the
 * teacher card and the rankings link. The server starts before each test and shuts down after it.
 */
package com.selmenix.app.jobs;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.Message;
import com.selmenix.app.ui.activity.LiveContributionListActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.fragment.livepackge.LiveDetailFragment;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 观看直播：直播流、聊天、送礼物、关注老师、充值奇迹币、购买直播中的课程、直播结束
 */
@Config(qualifiers = "w360dp-h1000dp")
public class LiveRoomTest extends AppTest {

    /**
     * Started in startChatServer before live() runs, since live() reads its host and port.
     */
    private MockWebServer chatServer;
    /**
     * Text frames sent by the app, in order. Written on the server's thread and polled by the test
     * thread.
     */
    private final List<String> said = new CopyOnWriteArrayList<>();
    /**
     * Server side of the single upgraded socket, set on open. broadcast needs it set, which enter
     * ensures by waiting for the join packet.
     */
    private final AtomicReference<WebSocket> room = new AtomicReference<>();
    private ActivityController<LivePlayerActivity> controller;

    @Before
    public void startChatServer() throws Exception {
        chatServer = new MockWebServer();
        // Only one response is enqueued, so only the first connection is upgraded.
        chatServer.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                room.set(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                said.add(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }
        }));
        chatServer.start();
    }

    @After
    public void leave() throws Exception {
        // The activity is destroyed before the server shuts down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        chatServer.shutdown();
    }

    /**
     * Live 55 with one product (course 21, price 99), one gift g1 costing 10, tips shown as the
     * first chat line, an empty buyAction so there is no gate, and the chat server's address as
     * websocket.
     */
    private String live() {
        return "{\"result\":{\"live\":{\"id\":55,\"state\":2,\"title\":\"周末直播课\",\"rtmpPlayUrl\":\"rtmp://live.example/55\","
                + "\"visitNum\":120,\"giftGain\":300,\"orientation\":\"1\",\"trainer\":{\"id\":9,\"name\":\"王老师\",\"followed\":0},"
                + "\"products\":[{\"resource\":{\"id\":21,\"title\":\"情绪管理\",\"type\":1,\"price\":99}}]},"
                + "\"gifts\":[{\"id\":\"g1\",\"name\":\"鲜花\",\"coin\":10}],\"tips\":\"欢迎来到直播间\",\"buyAction\":\"\","
                + "\"websocket\":\"ws://" + chatServer.getHostName() + ":" + chatServer.getPort() + "/live\"}}";
    }

    /**
     * 如同直播列表打开一场正在直播的直播，等到进入聊天室
     */
    private LivePlayerActivity enter() throws Exception {
        TestLogin.store();
        TestServer.answer("live/live", live());
        TestServer.answer("live/gift_rank", "{\"result\":{\"list\":[{\"coin\":50,\"user\":{\"nick\":\"小明\"}}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class);
        intent.putExtra("decode_type", 1);
        intent.putExtra("liveId", 55);
        intent.putExtra("state", 2);
        controller = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        // The join packet carries 55. Once it is seen the socket is open and room is set.
        await(() -> said.contains("{\"a\":\"join\",\"p\":\"55\"}"));
        return controller.get();
    }

    private void broadcast(String packet) {
        room.get().send(packet);
    }

    @Test
    public void theLiveStreamPlaysAndTheChatJoinsTheRoom() throws Exception {
        LivePlayerActivity activity = enter();
        assertEquals("/1/live/live?id=55", TestServer.request("live/live").getPath());
        RecordedRequest upgrade = chatServer.takeRequest(5, TimeUnit.SECONDS);
        // The upgrade path carries username and password query parameters taken from the stored
        // login.
        assertEquals("/live?username=u.7/app&password=s-7", upgrade.getPath());
        assertEquals("rtmp://live.example/55", ReflectionHelpers.getField(
                (ListGSYVideoPlayer) activity.findViewById(R.id.live_video_player), "url"));

        View detail = detail(activity);
        assertEquals("周末直播课", text(detail, R.id.live_title_tv));
        assertEquals("精彩直播", text(detail, R.id.live_state_tv));
        assertEquals("王老师", text(detail, R.id.tv_teacher_name));
        assertEquals("120人观看", text(detail, R.id.tv_visit_num));
        assertEquals("奇迹币：300", text(detail, R.id.coin_number_tv));
        // The commodity count is the number of products in the answer: 1.
        assertEquals("1", text(detail, R.id.commodity_num_tv));
        assertTrue(messages(detail).contains("直播消息:欢迎来到直播间"));
        // The gift ranking arrives after the page, so this waits before reading the request.
        await(() -> TestServer.request("live/gift_rank") != null);
        assertEquals("/1/live/gift_rank?liveId=55&marker=&limit=10", TestServer.request("live/gift_rank").getPath());
    }

    @Test
    public void chatMessagesAreSentAndShown() throws Exception {
        LivePlayerActivity activity = enter();
        View detail = detail(activity);
        EditText input = (EditText) detail.findViewById(R.id.et_inout);
        input.setText("大家好");
        // The send action on the input emits a say packet and clears the field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> said.contains("{\"a\":\"say\",\"p\":\"大家好\"}"));
        assertEquals("", input.getText().toString());

        // An "s" packet from another user appears as name, colon, text.
        broadcast("{\"a\":\"s\",\"p\":\"老师讲得真好\",\"f\":{\"username\":\"u.8\",\"name\":\"小红\"}}");
        await(() -> messages(detail).contains("小红:老师讲得真好"));
    }

    @Test
    public void aGiftIsSentAndGiftsOfOthersAreShown() throws Exception {
        LivePlayerActivity activity = enter();
        View detail = detail(activity);
        // The thumbs button opens the gift dialog as a child of the detail fragment under tag
        // "dialog". Its list has one row for gift g1.
        detail.findViewById(R.id.iv_thumbs).performClick();
        await(() -> gifts(activity) != null && giftList(activity).getChildCount() == 1);
        View gifts = gifts(activity).getView();
        assertEquals("余额：30奇迹币", text(gifts, R.id.gift_balance_tv));
        assertEquals("鲜花", text(giftList(activity).getChildAt(0), R.id.gift_name_tv));
        // Selecting the row and then tapping send emits a gift packet carrying the gift id.
        Ui.tap(giftList(activity).getChildAt(0));
        gifts.findViewById(R.id.gift_send_tv).performClick();
        await(() -> said.contains("{\"a\":\"gift\",\"p\":\"g1\"}"));

        // A "g" packet from another user adds a line with the gift name and raises the shown coin
        // total by the gift's 10: 300 + 10 = 310.
        broadcast("{\"a\":\"g\",\"p\":\"g1\",\"f\":{\"username\":\"u.8\",\"name\":\"小红\"}}");
        await(() -> messages(detail).contains("小红:赠送给主播 鲜花"));
        assertEquals("奇迹币：310", text(detail, R.id.coin_number_tv));
    }

    @Test
    public void followTheTeacher() throws Exception {
        LivePlayerActivity activity = enter();
        TestServer.answer("trainer/follow", "{\"result\":\"ok\"}");
        View detail = detail(activity);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_live_attention).getVisibility());
        detail.findViewById(R.id.btn_live_attention).performClick();
        await(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/trainer/follow?id=9&cancel=0", TestServer.request("trainer/follow").getPath());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_live_attention).getVisibility());
    }

    @Test
    public void notEnoughCoinsOffersToBuyCoinsThroughWeChat() throws Exception {
        LivePlayerActivity activity = enter();
        TestServer.answer("store/purchase_coin", "{\"result\":{\"purchased\":0,\"payInfo\":{\"appid\":\"wx1\",\"prepayid\":\"p1\"}}}");
        // An error packet with this code toasts its msg and opens a coin purchase dialog showing
        // the balance 30.
        broadcast("{\"a\":\"error\",\"p\":{\"code\":1052,\"msg\":\"奇迹币不足\"}}");
        await(() -> "奇迹币不足".equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(buy.isShowing());
        assertEquals("30", ((TextView) buy.findViewById(R.id.tv_coin)).getText().toString());

        // The tv_buy_30 option orders with coin=300 in the path. The body is URL-encoded, so it is
        // decoded before startsWith can see the JSON brace.
        buy.findViewById(R.id.tv_buy_30).performClick();
        await(() -> TestServer.request("store/purchase_coin") != null);
        RecordedRequest order = TestServer.request("store/purchase_coin");
        assertEquals("/1/store/purchase_coin?coin=300", order.getPath());
        assertTrue(URLDecoder.decode(order.getBody().readUtf8(), "UTF-8").startsWith("wx={"));
        await(() -> "未安装微信，无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCourseShownInTheLiveIsBoughtThroughWeChat() throws Exception {
        LivePlayerActivity activity = enter();
        TestServer.answer("course/purchase_by_wx", "{\"result\":{\"purchased\":0,\"payInfo\":{\"appid\":\"wx1\",\"prepayid\":\"p2\"}}}");
        // The product button opens a popup listing the live's products; the application shadow
        // yields the latest popup.
        detail(activity).findViewById(R.id.iv_commodity).performClick();
        PopupWindow products = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(products.isShowing());
        final RecyclerView list = (RecyclerView) products.getContentView().findViewById(R.id.rv_product);
        await(() -> list.getChildCount() == 1);
        assertEquals("情绪管理", text(list.getChildAt(0), R.id.tv_title));

        // Buying sends courseId 21 with an empty sponsorId, then toasts that WeChat is not
        // installed.
        Ui.tap(list.getChildAt(0).findViewById(R.id.btn_buy));
        await(() -> TestServer.request("course/purchase_by_wx") != null);
        assertEquals("/1/course/purchase_by_wx?courseId=21&sponsorId=", TestServer.request("course/purchase_by_wx").getPath());
        await(() -> "未安装微信，无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pauseAndEndOfTheStream() throws Exception {
        LivePlayerActivity activity = enter();
        // Stream state 4 shows the pause text. State 3 then shows the end panel with trainer name
        // and visit count and hides the player, and its close button finishes the activity.
        broadcast("{\"a\":\"stream\",\"p\":{\"state\":4}}");
        await(() -> activity.findViewById(R.id.live_pause_tv).getVisibility() == View.VISIBLE);
        assertEquals("主播暂时离开，马上回来...", ((TextView) activity.findViewById(R.id.live_pause_tv)).getText().toString());

        broadcast("{\"a\":\"stream\",\"p\":{\"state\":3}}");
        await(() -> activity.findViewById(R.id.live_end_ll).getVisibility() == View.VISIBLE);
        assertEquals("直播已结束", ((TextView) activity.findViewById(R.id.live_end_title_tv)).getText().toString());
        assertEquals("王老师", ((TextView) activity.findViewById(R.id.live_end_name_tv)).getText().toString());
        assertEquals("120人观看", ((TextView) activity.findViewById(R.id.live_end_visit_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.live_video_player).getVisibility());
        activity.findViewById(R.id.live_end_close_tv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void teacherCardOpensTheTeacherPage() throws Exception {
        LivePlayerActivity activity = enter();
        // Tapping the teacher area opens an alert card. Its icon starts TeacherStateActivity with
        // teacherId passed as the string "9".
        detail(activity).findViewById(R.id.rl_teacher).performClick();
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(card.isShowing());
        assertEquals("王老师", ((TextView) card.findViewById(R.id.tv_attention_name)).getText().toString());
        assertEquals("+ 关注", ((TextView) card.findViewById(R.id.btn_attention_click)).getText().toString());

        card.findViewById(R.id.riv_attention_icon).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherStateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("teacherId"));
    }

    @Test
    public void rankingsOpenFromTheLiveRoom() throws Exception {
        LivePlayerActivity activity = enter();
        detail(activity).findViewById(R.id.ll_contribution).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveContributionListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(55, next.getIntExtra("liveId", 0));
    }

    /**
     * Returns the first LiveDetailFragment's view; throws when there is none.
     */
    private static View detail(LivePlayerActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveDetailFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no live detail page");
    }

    /**
     * Returns null until the gift dialog has been added, which the gift test's wait relies on.
     */
    private static DialogFragment gifts(LivePlayerActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveDetailFragment) {
                return (DialogFragment) f.getChildFragmentManager().findFragmentByTag("dialog");
            }
        }
        return null;
    }

    /**
     * Valid only once gifts returns non-null.
     */
    private static RecyclerView giftList(LivePlayerActivity activity) {
        return (RecyclerView) gifts(activity).getView().findViewById(R.id.gift_rv);
    }

    /**
     * 聊天区的消息，“名字:内容”
     */
    private static List<String> messages(View detail) {
        // Reads the adapter's items rather than child views, so messages scrolled out of view
        // still count.
        ListView list = (ListView) detail.findViewById(R.id.list_message);
        List<String> shown = new CopyOnWriteArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Message m = (Message) list.getAdapter().getItem(i);
            shown.add(m.name + ":" + m.message);
        }
        return shown;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
