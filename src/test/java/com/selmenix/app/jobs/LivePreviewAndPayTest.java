/*
 * Drives LivePlayerActivity under Robolectric for three kinds of live: an upcoming live (state 1)
 * with its details, reminder toggle and chat; a paid live (buyAction "buy") bought with coins or
 * through WeChat; and a password live (buyAction "password"). Each test goes through open, which
 * stubs the live/live answer, builds the activity and waits for that request. It then reaches into
 * fragments found by type or by tag and checks request paths and view texts. The controller and
 * chatServer fields belong to one test and are torn down in close.
 */
package com.selmenix.app.jobs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.Message;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.fragment.livepackge.LivePrevueChatFragment;
import com.selmenix.app.ui.fragment.livepackge.LivePrevueDetailFragment;
import com.selmenix.app.ui.fragment.livepackge.LivePrevueFragment;
import com.selmenix.app.utils.UserInforUtils;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 直播预告（详情、开播提醒、聊天），付费直播（奇迹币或微信支付）和加密直播（输入密码）
 */
@Config(qualifiers = "w360dp-h1000dp")
public class LivePreviewAndPayTest extends AppTest {

    /**
     * JSON pair spliced into both answer builders. Every stubbed live gets trainer id 9 named 王老师
     * with followed 0, which the detail page assertions rely on.
     */
    private static final String TRAINER = "\"trainer\":{\"id\":9,\"name\":\"王老师\",\"title\":\"心理咨询师\",\"followed\":0}";

    /**
     * Set by open and kept so close can take the activity through its lifecycle after each test.
     */
    private ActivityController<LivePlayerActivity> controller;
    /**
     * Only the chat test starts this server, so it stays null elsewhere; hence the null check in
     * close.
     */
    private MockWebServer chatServer;

    /**
     * Runs after each test. Pause, stop and destroy follow the lifecycle order, so this activity
     * is torn down before the next test builds its own.
     */
    @After
    public void close() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (chatServer != null) {
            chatServer.shutdown();
        }
    }

    /**
     * Builds the live/live answer for upcoming live 56 in state 1. The websocket argument is
     * spliced in raw right after tips, so it must be either empty or a complete "websocket":"..."
     * pair ending in a comma, or the JSON breaks.
     */
    private static String upcoming(String websocket) {
        return "{\"result\":{\"buyAction\":\"\",\"tips\":\"欢迎\"," + websocket + "\"live\":{\"id\":56,\"state\":1,\"remind\":0,"
                + "\"title\":\"下周预告\",\"locality\":\"上海\",\"startAt\":\"2030-01-05T12:00:00.000Z\","
                + "\"details\":{\"video\":\"http://v.example/trailer56.mp4\"}," + TRAINER + "}}}";
    }

    /**
     * Answer for running live 55 in state 2. buyAction picks the gate: "buy" gives the pay dialog,
     * "password" the password dialog, and "" plays directly. coin is the price that is weighed
     * against the stored user's balance.
     */
    private static String live(String buyAction, int coin) {
        return "{\"result\":{\"buyAction\":\"" + buyAction + "\",\"live\":{\"id\":55,\"state\":2,\"coin\":" + coin + ","
                + "\"title\":\"付费直播\",\"rtmpPlayUrl\":\"rtmp://live.example/55\",\"orientation\":\"1\"," + TRAINER + "}}}";
    }

    /**
     * 如同直播列表打开直播间
     */
    private LivePlayerActivity open(int liveId, int state, String answer) {
        // The login and the answer are stored before setup because onCreate may send the live/live
        // request at once.
        TestLogin.store();
        TestServer.answer("live/live", answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class);
        intent.putExtra("decode_type", 1);
        intent.putExtra("liveId", liveId);
        intent.putExtra("state", state);
        // setup takes the activity through create, start and resume, so its views and fragments
        // exist on return.
        controller = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        // Returns only after the live/live request has been recorded, so callers start while or
        // after the answer is handled.
        await(() -> TestServer.request("live/live") != null);
        return controller.get();
    }

    /**
     * Returns the first fragment that is an instance of type, or null when none matches. A null
     * list is swapped for an empty one, so the loop returns null instead of throwing.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments == null ? new CopyOnWriteArrayList<Fragment>() : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static LivePrevueFragment prevue(LivePlayerActivity activity) {
        return fragment(activity.getSupportFragmentManager().getFragments(), LivePrevueFragment.class);
    }

    /**
     * Reads the player view's private url field by reflection, i.e. the address set on it. Null
     * means no source has been set yet.
     */
    private static String player(View root, int id) {
        return ReflectionHelpers.getField((ListGSYVideoPlayer) root.findViewById(id), "url");
    }

    @Test
    public void upcomingLiveShowsItsDetailsAndTakesAReminder() {
        final LivePlayerActivity activity = open(56, 1, upcoming(""));
        final View page = prevue(activity).getView();
        // The title appears only once the answer is bound, so this wait comes before the other
        // checks.
        await(() -> "下周预告".equals(text(page, R.id.live_title)));
        assertEquals("/1/live/live?id=56", TestServer.request("live/live").getPath());
        assertEquals("上海", text(page, R.id.live_location));
        assertEquals("http://v.example/trailer56.mp4", player(page, R.id.videoPlayer));
        // The trainer name lives in a child fragment of the preview page, so the lookup goes
        // through the preview's child fragment manager.
        View detail = fragment(prevue(activity).getChildFragmentManager().getFragments(), LivePrevueDetailFragment.class).getView();
        assertEquals("王老师", text(detail, R.id.tv_name));
        assertEquals("提醒我", text(page, R.id.btn_remind));

        // One stub answers both clicks. The first click sends cancel=0 and flips the button to
        // 已提醒. The second sends cancel=1 and restores 提醒我, both for liveId 56.
        TestServer.answer("live/remind", "{\"result\":\"ok\"}");
        page.findViewById(R.id.btn_remind).performClick();
        await(() -> "已设置提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/live/remind?liveId=56&cancel=0", TestServer.request("live/remind").getPath());
        assertEquals("已提醒", text(page, R.id.btn_remind));

        page.findViewById(R.id.btn_remind).performClick();
        await(() -> "已取消提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/live/remind?liveId=56&cancel=1", TestServer.request("live/remind").getPath());
        assertEquals("提醒我", text(page, R.id.btn_remind));
    }

    @Test
    public void upcomingLiveChat() throws Exception {
        // Both lists are written from MockWebServer threads and read by the test thread, hence
        // copy-on-write lists.
        final List<String> said = new CopyOnWriteArrayList<>();
        final List<WebSocket> room = new CopyOnWriteArrayList<>();
        chatServer = new MockWebServer();
        // The single enqueued response upgrades the first connection to a WebSocket. The listener
        // keeps the server side in room and records each text frame the app sends in said.
        chatServer.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                room.add(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                said.add(text);
            }

            // Answers the app's close so the socket can end before shutdown.
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }
        }));
        chatServer.start();
        // A complete pair with its trailing comma, as upcoming expects.
        String ws = "\"websocket\":\"ws://" + chatServer.getHostName() + ":" + chatServer.getPort() + "/live\",";
        LivePlayerActivity activity = open(56, 1, upcoming(ws));
        // The app sends a join packet carrying 56 once connected. Seeing it means the socket is
        // open and room holds the server side.
        await(() -> said.contains("{\"a\":\"join\",\"p\":\"56\"}"));
        final LivePrevueChatFragment chat = fragment(prevue(activity).getChildFragmentManager().getFragments(),
                LivePrevueChatFragment.class);
        // The tips text from the answer shows as a chat line under the name 直播消息.
        assertTrue(chatLines(chat).contains("直播消息:欢迎"));

        ((EditText) chat.getView().findViewById(R.id.send_edit)).setText("什么时候开始？");
        chat.getView().findViewById(R.id.send_msg).performClick();
        await(() -> said.contains("{\"a\":\"say\",\"p\":\"什么时候开始？\"}"));

        // A server packet with action "s" shows in the chat as sender name, colon, text.
        room.get(0).send("{\"a\":\"s\",\"p\":\"周六晚上八点\",\"f\":{\"username\":\"u.9\",\"name\":\"王老师\"}}");
        await(() -> chatLines(chat).contains("王老师:周六晚上八点"));
    }

    @Test
    public void paidLiveIsBoughtWithCoinsAndThenPlays() {
        // The price is 20 and the dialog shows a balance of 30, so the coin path is offered.
        LivePlayerActivity activity = open(55, 2, live("buy", 20));
        final DialogFragment pay = payDialog(activity);
        assertEquals("观看本场直播需要20奇迹币", text(pay.getView(), R.id.content_tv));
        assertEquals("余额：30奇迹币", text(pay.getView(), R.id.rest_money_tv));
        // Nothing plays before payment: the player's url is still null.
        assertEquals(null, ReflectionHelpers.getField(activity.findViewById(R.id.live_video_player), "url"));

        // Confirm leads to purchase, then has_purchased, then a reload of live/live. The restubbed
        // answer has an empty buyAction, so the stream starts. Balance 30 minus price 20 leaves 10
        // on the stored user.
        TestServer.answer("live/purchase", "{\"result\":\"ok\"}");
        TestServer.answer("live/has_purchased", "{\"result\":\"ok\"}");
        TestServer.answer("live/live", live("", 20));
        pay.getView().findViewById(R.id.comfirm_btn).performClick();
        await(() -> "rtmp://live.example/55".equals(player(activity.getWindow().getDecorView(), R.id.live_video_player)));
        assertEquals("/1/live/purchase?liveId=55", TestServer.request("live/purchase").getPath());
        assertEquals("/1/live/has_purchased?liveId=55", TestServer.request("live/has_purchased").getPath());
        assertEquals(10, UserInforUtils.getUser().getCoin());
    }

    @Test
    public void notEnoughCoinsPaysThroughWeChat() throws Exception {
        // A price of 100 exceeds the balance of 30, so the dialog offers a money price and confirm
        // goes through WeChat.
        LivePlayerActivity activity = open(55, 2, live("buy", 100));
        DialogFragment pay = payDialog(activity);
        assertEquals("花费10元购买", text(pay.getView(), R.id.content_tv));

        TestServer.answer("live/purchase_by_wx", "{\"result\":{\"purchased\":0,\"payInfo\":{\"appid\":\"wx1\",\"prepayid\":\"p3\"}}}");
        // After the order request the app toasts that WeChat is not installed, and has_purchased
        // is never requested.
        pay.getView().findViewById(R.id.comfirm_btn).performClick();
        await(() -> "未安装微信，无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/live/purchase_by_wx?liveId=55", TestServer.request("live/purchase_by_wx").getPath());
        // The form body carries a wx field whose value starts with a JSON object.
        assertTrue(TestServer.form("live/purchase_by_wx")
                .startsWith("wx={"));
        assertEquals(null, TestServer.request("live/has_purchased"));
    }

    @Test
    public void notPayingLeavesTheLive() {
        LivePlayerActivity activity = open(55, 2, live("buy", 20));
        // Cancelling the pay dialog finishes the activity without sending any purchase request.
        payDialog(activity).getView().findViewById(R.id.cancle_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, TestServer.request("live/purchase"));
    }

    @Test
    public void passwordProtectedLiveAsksForThePassword() {
        // Submitting 8888 re-requests live/live with a password parameter. The restubbed answer
        // with an empty buyAction then plays the stream.
        LivePlayerActivity activity = open(55, 2, live("password", 0));
        AlertDialog dialog = passwordDialog();
        TestServer.answer("live/live", live("", 0));
        enterPassword(dialog, "8888");
        await(() -> "rtmp://live.example/55".equals(player(activity.getWindow().getDecorView(), R.id.live_video_player)));
        assertEquals("/1/live/live?id=55&password=8888", TestServer.request("live/live").getPath());
    }

    @Test
    public void wrongPasswordIsAskedAgain() {
        open(55, 2, live("password", 0));
        AlertDialog first = passwordDialog();
        // An error answer makes the app toast its msg and show the password dialog again. The
        // identity check proves it is a new dialog, not the first one still showing.
        TestServer.answer("live/live", "{\"error\":{\"code\":1050,\"msg\":\"密码错误\"}}");
        enterPassword(first, "1111");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog again = passwordDialog();
        assertTrue(again != first);
    }

    /**
     * Takes the latest alert dialog and checks it is showing with the password title before it is
     * used.
     */
    private AlertDialog passwordDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("该直播需要密码", Shadows.shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static void enterPassword(AlertDialog dialog, String password) {
        // The dialog's custom view is the EditText itself; the positive button submits it.
        EditText input = (EditText) Shadows.shadowOf(dialog).getView();
        input.setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static DialogFragment payDialog(LivePlayerActivity activity) {
        // The pay dialog is added under this tag after the answer arrives, so the lookup waits for
        // it.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("payWxFragmentDialog") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("payWxFragmentDialog");
    }

    @SuppressWarnings("unchecked")
    private static List<String> chatLines(LivePrevueChatFragment chat) {
        RecyclerView list = (RecyclerView) chat.getView().findViewById(R.id.recyclerView);
        List<String> lines = new CopyOnWriteArrayList<>();
        for (Object o : ((BaseQuickAdapter<Message, ?>) list.getAdapter()).getData()) {
            lines.add(((Message) o).name + ":" + ((Message) o).message);
        }
        return lines;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
