/*
 * Opens MainActivity straight on the user tab and checks the profile texts and balances, then that
 * each entry starts the expected activity. open() stores a login, answers user/profile with coin
 * 80 and point 1500, and asserts that curFrag is a UserFragment. Each check reads views through
 * page(), the current fragment's view passed to ShownTexts.layout. The entry test pairs view ids
 * with activity classes by index and consumes one recorded start per click.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.http_download.down_load.DownLoadActivity;
import com.selmenix.app.ui.activity.CourseActivity;
import com.selmenix.app.ui.activity.MyLikeActivity;
import com.selmenix.app.ui.activity.WebViewActivity;
import com.selmenix.app.ui.activity.me_center.AddressActivity;
import com.selmenix.app.ui.activity.me_center.ChangePasswordActivity;
import com.selmenix.app.ui.activity.me_center.DonateCenterActivity;
import com.selmenix.app.ui.activity.me_center.MeAskLearnActivity;
import com.selmenix.app.ui.activity.me_center.MiricalCoinActivity;
import com.selmenix.app.ui.activity.me_center.MyAttentionActivity;
import com.selmenix.app.ui.activity.me_center.PersonalInfoActivity;
import com.selmenix.app.ui.activity.me_center.PointsActivity;
import com.selmenix.app.ui.activity.me_center.SettingActivity;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderListActivity;
import com.selmenix.app.ui.activity.my_collection.MyCollectionActivity;
import com.selmenix.app.ui.activity.play_history.HistoryActivity;
import com.selmenix.app.ui.fragment.UserFragment;
import com.selmenix.app.utils.UserInforUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 个人中心（第5个标签）：头像、昵称、手机、奇迹币与积分，各入口打开对应页面
 */
public class UserCentreTest extends AppTest {

    private MainActivity open() {
        TestLogin.store();
        TestServer.answer("user/profile", "{\"result\":{\"id\":7,\"nick\":\"学员\",\"coin\":80,\"point\":1500}}");
        // KEY_INDEX set to ME_INDEX makes the activity open on the user tab instead of the first
        // one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.KEY_INDEX, MainActivity.ME_INDEX);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(main.curFrag instanceof UserFragment);
        return main;
    }

    private static View page(MainActivity main) {
        return ShownTexts.layout(main.curFrag.getView());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) page(main).findViewById(id)).getText().toString();
    }

    @Test
    public void userDataIsShownAndBalancesAreRefreshed() {
        MainActivity main = open();
        List<String> shown = ShownTexts.of(page(main));
        // The phone text is not in the profile answer. The other strings are fixed entry labels.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("学员", "86-13800000000",
                "我的课堂", "我的关注", "我的问答", "赠送中心")));
        // The balances refresh after the profile request, so the test waits for 80 before reading
        // the points.
        await(() -> text(main, R.id.mirical_num_tv).equals("80"));
        assertEquals("1500", text(main, R.id.points_tv));
        // The refreshed points are also stored on the user held by UserInforUtils.
        assertEquals(1500, UserInforUtils.getUser().getPoint());
        // The profile request must carry the stored session in the x-user-sess header.
        assertEquals("s-7", TestServer.request("user/profile").getHeader("x-user-sess"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity main = open();
        // There are 14 ids and 14 classes, paired by index. Three of the entries all open
        // PersonalInfoActivity.
        int[] entries = {R.id.my_order_rv, R.id.rl_addr, R.id.history_ll, R.id.my_collect_ll, R.id.my_down_load_ll,
                R.id.iv_setting_fix, R.id.iv_user_icon, R.id.tv_username, R.id.rv_user_data, R.id.mirical_fl, R.id.coints_ll,
                R.id.rl_reset_number, R.id.my_income_rl, R.id.question};
        Class<?>[] screens = {MyOrderListActivity.class, AddressActivity.class, HistoryActivity.class, MyCollectionActivity.class,
                DownLoadActivity.class, SettingActivity.class, PersonalInfoActivity.class, PersonalInfoActivity.class,
                PersonalInfoActivity.class, MiricalCoinActivity.class, PointsActivity.class, ChangePasswordActivity.class,
                MyLikeActivity.class, WebViewActivity.class};
        for (int i = 0; i < entries.length; i++) {
            page(main).findViewById(entries[i]).performClick();
            // getNextStartedActivity consumes the record, so each iteration sees only what its own
            // click started.
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        GridView grid = (GridView) page(main).findViewById(R.id.gview);
        Class<?>[] gridScreens = {CourseActivity.class, MyAttentionActivity.class, MeAskLearnActivity.class, DonateCenterActivity.class};
        for (int i = 0; i < gridScreens.length; i++) {
            // Grid cell i is clicked with position and id both set to i, and the four cells map in
            // order to the four classes.
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(gridScreens[i].getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
