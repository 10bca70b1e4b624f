/*
 * Tests for the share dialog opened from an article's detail screen or through ShowShareDialog.
 * shareArticle logs in, answers the article visit, builds the activity, clicks share and drains
 * the main looper so the dialog fragment tagged "sharedialog" is attached. The tests then answer
 * the share path and check the requests, toasts, clipboard text and whether the dialog is gone.
 */
package com.selmenix.app.jobs;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.share.ShareChoseFragment;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.ArticleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.selmenix.app.TestServer.answer;
import static com.selmenix.app.TestServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 分享课程、课节、讲师、文章或直播到微信，或复制链接
 */
public class ShareTest extends AppTest {

    /**
     * One share answer reused for every share path. copy_tv puts its url on the clipboard.
     */
    private static final String LINK = "{\"result\":{\"url\":\"https://m.app.example/a/31\",\"title\":\"如何带团队\",\"desc\":\"好文\"}}";

    /**
     * Kept so the rotation test can recreate the same activity.
     */
    private ActivityController<ArticleDetailActivity> controller;

    /** 打开文章详情，点分享：底部弹出分享选择框 */
    private ArticleDetailActivity shareArticle() {
        TestLogin.store();
        answer("article/visit", "{\"result\":{\"article\":{\"id\":\"31\",\"title\":\"如何带团队\",\"components\":[]}}}");
        controller = Robolectric.buildActivity(ArticleDetailActivity.class, new Intent().putExtra("articleId", "31")).setup();
        ArticleDetailActivity activity = controller.get();
        activity.findViewById(R.id.share_tv).performClick();
        // Draining the main looper commits the dialog's fragment transaction, so dialog() can find
        // it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ShareChoseFragment dialog(FragmentActivity activity) {
        // Gives null when no dialog is attached. The tests use that null to prove the dialog
        // closed.
        return (ShareChoseFragment) activity.getSupportFragmentManager().findFragmentByTag("sharedialog");
    }

    private static void click(FragmentActivity activity, int id) {
        // Needs the dialog to be showing; with none, getView() is called on null and the test
        // fails.
        dialog(activity).getView().findViewById(id).performClick();
    }

    @Test
    public void copyLinkPutsTheArticleLinkOnTheClipboard() {
        final ArticleDetailActivity activity = shareArticle();
        answer("article/share", LINK);
        click(activity, R.id.copy_tv);
        await(() -> "已经复制到剪切板".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/article/share?id=31", request("article/share").getPath());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.app.example/a/31", clipboard.getText().toString());
        // A successful copy also dismisses the dialog.
        assertNull(dialog(activity));
    }

    /** 转屏后恢复的分享框没有了监听：关掉它，不留下一点就崩溃的按钮 */
    @Test
    public void rotatingTheScreenClosesTheDialog() {
        shareArticle();
        // recreate() destroys and rebuilds the activity as a rotation would. The restored dialog
        // must then be gone.
        controller.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(controller.get()));
    }

    @Test
    public void weChatNotInstalledIsToldAndNothingIsSent() {
        ArticleDetailActivity activity = shareArticle();
        answer("article/share", LINK);
        for (int button : new int[]{R.id.wx_talk_tv, R.id.wx_friend_tv}) {
            // Clears earlier toasts so each button's own message is the one checked.
            ShadowToast.reset();
            click(activity, button);
            assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        }
        // Neither WeChat button asked the server for a link.
        assertNull(request("article/share"));
    }

    @Test
    public void serverErrorIsShown() {
        ArticleDetailActivity activity = shareArticle();
        // A server error whose msg the app must show as a toast.
        answer("article/share", "{\"error\":{\"code\":3,\"msg\":\"文章不可分享\"}}");
        click(activity, R.id.copy_tv);
        await(() -> "文章不可分享".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachKindAsksItsOwnShareLink() {
        final FragmentActivity activity = shareArticle();
        // Cancel closes the first dialog, so every show in the loop starts with no dialog
        // attached.
        click(activity, R.id.share_cancle_btn);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(activity));
        ShareType[] types = {ShareType.TRAINER, ShareType.PRODUCT, ShareType.OPART, ShareType.LIVEVEDIO, ShareType.SINGLEPART};
        String[] paths = {"trainer/share", "course/share", "course/share_opart", "live/share", "course/share_part"};
        for (int i = 0; i < types.length; i++) {
            final String path = paths[i];
            answer(path, LINK);
            new ShowShareDialog().show(activity.getSupportFragmentManager(), activity, "9", types[i]);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            click(activity, R.id.copy_tv);
            // Waiting until the dialog closes keeps dialog() from finding the previous one on the
            // next pass.
            await(() -> request(path) != null && dialog(activity) == null);
        }
        assertEquals("/1/trainer/share?id=9", request("trainer/share").getPath());
        assertEquals("/1/course/share?id=9", request("course/share").getPath());
        assertEquals("/1/course/share_opart?id=9", request("course/share_opart").getPath());
        assertEquals("/1/live/share?id=9", request("live/share").getPath());
        // The single-part share sends its id as the form body partId, not in the query string.
        assertEquals("partId=9", request("course/share_part").getBody().readUtf8());
    }
}
