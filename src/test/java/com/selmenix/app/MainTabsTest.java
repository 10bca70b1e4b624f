package com.selmenix.app;

import android.support.v4.app.Fragment;

import com.selmenix.app.ui.activity.listen_area.FreeListenListFragment;
import com.selmenix.app.ui.fragment.HomePageFragment;
import com.selmenix.app.ui.fragment.LiveFragment;
import com.selmenix.app.ui.fragment.StoreFragment;
import com.selmenix.app.ui.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 主页的五个标签：点击底部按钮显示对应的页面
 */
public class MainTabsTest extends AppTest {

    @Test
    public void eachTabShowsItsPage() {
        TestLogin.store();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.main_rb_home, R.id.main_rb_live, R.id.main_rb_find, R.id.main_rb_store, R.id.main_rb_user};
        Class<?>[] pages = {HomePageFragment.class, LiveFragment.class, FreeListenListFragment.class,
                StoreFragment.class, UserFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Fragment shown = main.curFrag;
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.isVisible());
            assertTrue(shown.getView().isShown());
        }
    }
}
