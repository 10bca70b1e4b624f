/*
 * Checks the contact entries in the user centre. The customer-service row asks for confirmation in
 * a dialog before dialling, and the FAQ row opens a web page. openUserCentre starts MainActivity
 * on its user tab through the KEY_INDEX extra. askToCall opens and checks the dialog, which the
 * two call tests then confirm or cancel.
 */
package com.selmenix.app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 联系客服（确认后拨打客服电话）与常见问题网页，从个人中心进入
 */
public class ContactServiceTest extends AppTest {

    private MainActivity openUserCentre() {
        TestLogin.store();
        // The extra selects the user-centre tab when the activity starts, so no tab click is
        // needed before using curFrag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.KEY_INDEX, MainActivity.ME_INDEX);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private Dialog askToCall(MainActivity main) {
        ShownTexts.layout(main.curFrag.getView()).findViewById(R.id.rl_idea).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the hotline with dashes, and the dial test expects them to be removed
        // from the number.
        assertTrue(ShownTexts.of(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("联系客服", "是否拨打客服电话 400-000-0000？")));
        return dialog;
    }

    @Test
    public void confirmedCallOpensTheDiallerWithTheHotline() {
        MainActivity main = openUserCentre();
        Dialog dialog = askToCall(main);
        dialog.findViewById(R.id.commom_dialog_confirm_tv).performClick();
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // 400-000-0000 becomes tel:4000000000. ACTION_DIAL only fills in the dialler and does not
        // place the call.
        assertEquals("tel:4000000000", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelledCallDialsNothing() {
        MainActivity main = openUserCentre();
        Dialog dialog = askToCall(main);
        dialog.findViewById(R.id.commom_dialog_cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling only closes the dialog and starts no activity.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void faqOpensTheQuestionPage() {
        MainActivity main = openUserCentre();
        ShownTexts.layout(main.curFrag.getView()).findViewById(R.id.question).performClick();
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        // Only the prefix is checked, so further query parameters may follow id=faq.
        assertTrue(web.getStringExtra(Constants.EXTRA_LOAD_URL).startsWith(Constants.BASE_URL + "app/link?id=faq"));
        assertEquals("常见问题", web.getStringExtra(Constants.EXTRA_LOAD_TITLE));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertTrue(ShownTexts.of(page).contains("常见问题"));
        // The page must load Constants.FREQUNCEURL, which is read from the WebView's shadow rather
        // than from the extra.
        assertEquals(Constants.FREQUNCEURL, Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
