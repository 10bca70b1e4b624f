/*
 * Covers the app-upgrade flow: where update checks start, the upgrade dialog in normal and forced
 * mode, and the download through AppUpgradeService that ends in an install intent. dialog() opens
 * UpgradeDialogActivity with a version bean parsed from JSON, the way the check service would pass
 * it. startedService() drains Robolectric's record of started services until it reaches the wanted
 * class. For the forced case, the test builds and runs the download service itself, using the
 * recorded intent.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.net.AppVersionBean;
import com.selmenix.app.service.AppUpdateCheckService;
import com.selmenix.app.service.AppUpgradeService;
import com.selmenix.app.ui.activity.UpgradeDialogActivity;
import com.selmenix.app.ui.activity.me_center.SettingActivity;
import com.selmenix.app.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 应用升级：检查更新、升级对话框、下载安装包
 */
public class UpdateTest extends AppTest {

    /**
     * Plain string concatenation, so the base_url property must end with a slash. The forced test
     * answers the "app/selmenix-2.0.apk" path, so the download goes to TestServer.
     */
    private static final String APK_URL = System.getProperty("selmenix.base_url") + "app/selmenix-2.0.apk";

    /** 如 AppUpdateCheckService 发现新版本时所开 */
    private static UpgradeDialogActivity dialog(int force) {
        // Only force differs between tests: 0 keeps the dialog dismissible, and 1 hides cancel and
        // blocks back.
        String json = "{\"result\":{\"version\":\"2.0\",\"force\":" + force + ",\"releaseNotes\":\"修复了播放问题\","
                + "\"file\":{\"url\":\"" + APK_URL + "\"}}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeDialogActivity.class)
                .putExtra("AppVersion", new Gson().fromJson(json, AppVersionBean.class));
        return Robolectric.buildActivity(UpgradeDialogActivity.class, intent).setup().get();
    }

    /** 启动过的该服务（应用启动时还启动了播放服务） */
    private static Intent startedService(Class<?> service) {
        // Each getNextStartedService call consumes one record, so non-matching services such as
        // the playback one are dropped. A second call only sees services started later. If the
        // records run out first, intent is null and the assertion fails.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !service.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(service.getName() + " not started", intent);
        return intent;
    }

    private static View view(UpgradeDialogActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void mainScreenChecksSilentlyAndSettingsCheckOnRequest() {
        TestLogin.store();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent silent = startedService(AppUpdateCheckService.class);
        // The check that starts with the main screen carries no EXTRA_BOOLEAN extra at all.
        assertFalse(silent.hasExtra("com.selmenix.app.EXTRA_BOOLEAN"));
        main.destroy();

        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.update_tv).performClick();
        Intent asked = startedService(AppUpdateCheckService.class);
        // The default is true, so this passes only if the settings check set the extra to false.
        assertFalse(asked.getBooleanExtra("com.selmenix.app.EXTRA_BOOLEAN", true));
    }

    @Test
    public void upgradeDialogShowsTheNotesAndOkStartsTheDownload() {
        UpgradeDialogActivity activity = dialog(0);
        assertEquals("修复了播放问题", ((TextView) view(activity, R.id.upgrade_content)).getText().toString());
        // With force 0, the cancel button is visible.
        assertEquals(View.VISIBLE, view(activity, R.id.upgrade_cancel).getVisibility());

        view(activity, R.id.upgrade_ok).performClick();
        Intent download = startedService(AppUpgradeService.class);
        assertEquals(APK_URL, download.getStringExtra("downloadUrl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ignoringThisVersionIsRemembered() {
        UpgradeDialogActivity activity = dialog(0);
        ((CheckBox) view(activity, R.id.upgrade_ignore)).setChecked(true);
        // Cancelling while the ignore box is checked should store "2.0" under the ignore-version
        // key, so this version is not offered again.
        view(activity, R.id.upgrade_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("2.0", CommonUtils.getSysMap("com.selmenix.app.SHARED_UPGRADE_IGNORE_VERSION"));
    }

    @Test
    public void forcedUpgradeCannotBeDismissedAndShowsTheDownloadUntilInstall() throws Exception {
        // The body "APK-2.0" is compared below with the bytes of the saved file.
        TestServer.answer("app/selmenix-2.0.apk", "APK-2.0");
        final UpgradeDialogActivity activity = dialog(1);
        assertEquals(View.GONE, view(activity, R.id.upgrade_cancel).getVisibility());
        // Back is swallowed in forced mode, so the activity keeps running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        // In forced mode, OK keeps the dialog open and switches it to a progress view that starts
        // at 0%.
        view(activity, R.id.upgrade_ok).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, view(activity, R.id.upgrade_progress_view).getVisibility());
        assertEquals("0%", ((TextView) view(activity, R.id.upgrade_progress_text)).getText().toString());

        // Robolectric only records the service start. Here the service is created and given the
        // recorded intent, with flags 0 and startId 1, so the download actually runs.
        Robolectric.buildService(AppUpgradeService.class, startedService(AppUpgradeService.class))
                .create().startCommand(0, 1);
        // 下载完成：进度100，回到操作按钮，打开安装界面
        await(() -> view(activity, R.id.upgrade_action_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(activity, R.id.upgrade_progress_view).getVisibility());
        // The install activity is started after the download, so the test waits for it before
        // taking it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is offered through the app's content provider authority rather than as a
        // file URI.
        assertEquals("com.selmenix.app.provider", install.getData().getAuthority());
        assertEquals("selmenix_upgrade.apk", install.getData().getLastPathSegment());
        // 没有外部存储时存到缓存目录
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "selmenix_upgrade.apk");
        assertEquals("APK-2.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }
}
