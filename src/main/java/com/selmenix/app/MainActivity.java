/*
 * Hosts the app's five-tab main screen. Checking a radio button runs onCheckedChanged, which maps
 * the button to a tab index. setRootView then gets or lazily creates that tab's fragment, and
 * showFrag hides the current fragment and adds or shows the new one in the content container. Tabs
 * can also be chosen through the launching intent's KEY_INDEX extra or through EventBus string
 * events, which also handle a forced re-login. On creation it starts the update-check and upload
 * services and opens the IM connection on a background thread.
 */
package com.selmenix.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.flow.FlowMachinStatus;
import com.selmenix.app.flow.FlowStatusType;
import com.selmenix.app.service.AppUpdateCheckService;
import com.selmenix.app.service.UploadNotesService;
import com.selmenix.app.ui.activity.listen_area.FreeListenListFragment;
import com.selmenix.app.ui.activity.message.ImConnect;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.fragment.HomePageFragment;
import com.selmenix.app.ui.fragment.LiveFragment;
import com.selmenix.app.ui.fragment.StoreFragment;
import com.selmenix.app.ui.fragment.UserFragment;
import com.selmenix.app.utils.SMSUtil;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.vr_ijk_player.LoginActivity;
import com.github.sunnysuperman.pimsdk.PimClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页。
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Tab indexes are used as the intent extra value, as fragMap keys and in EventBus strings;
     * checkRadio and onCheckedChanged map them to and from the five radio buttons.
     */
    public static final String KEY_INDEX = "key_index";
    public static final int HOME_INDEX = 0;
    public static final int MS_INDEX = 1;
    public static final int FX_INDEX = 2;
    public static final int SC_INDEX = 3;
    public static final int ME_INDEX = 4;

    @InjectView(R.id.main_rg_tab)
    RadioGroup mMainRgTab;

    @InjectView(R.id.main_rb_find)
    RadioButton mainRbListen;

    private FragmentManager fragmentManager;

    /**
     * Caches one fragment per tab index, so returning to a tab reuses the existing instance and
     * its state instead of building a new one.
     */
    private HashMap<Integer, Fragment> fragMap = new HashMap<>();

    private int currentPosition = 0;

    private PimClient pimClient;
    private Thread thread = new Thread();

    private int connetctTime = 0;

    private void uploadDbData() {
        startService(new Intent(this, UploadNotesService.class));
    }

    private void updateDbInfo() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        fragmentManager = getSupportFragmentManager();
        // The listener must be set before the first check, so that checking the home button runs
        // onCheckedChanged and shows the home fragment.
        mMainRgTab.setOnCheckedChangeListener(this);
        mMainRgTab.check(R.id.main_rb_home);
        // The guard skips registering a subscriber that is already registered, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        startService(new Intent(this, AppUpdateCheckService.class));
        FlowMachinStatus.getInstance().setFlowType(FlowStatusType.COMPLICATE);

        // The IM connection runs on its own thread, keeping any blocking network work off the main
        // thread.
        new Thread() {
            @Override
            public void run() {
                ImConnect.getInstance().imConnect(MainActivity.this);
            }
        }.start();
        uploadDbData();
        // Selects the tab asked for by the starting intent; with no extra it uses HOME_INDEX,
        // which is already showing, so nothing changes.
        checkRadio(getIntent().getIntExtra(KEY_INDEX, HOME_INDEX));
    }


    @Override
    protected void setupViews() {
        setNoTitle();
        showMusicView(false);
    }

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivery on the main thread is needed because the handler changes views and fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String index) {
        Log.d("levin", " index = " + index);
        // A numeric string is a tab index: "3" checks the store button and shows the store tab,
        // while numbers outside 0 to 4 match no case in checkRadio and change nothing.
        if (SMSUtil.isNumeric(index)) {
            checkRadio(Integer.parseInt(index));
        } else if (index.equals("com_selmenix_app_login_invaid_token")) {//重新登陆
            ToastUtil.show(MainActivity.this, getString(R.string.user_login_agian));
            UserInforUtils.clearData();
            LoginActivity.startVideo(MainActivity.this, Uri.parse(""));
            finish();
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_rb_home:
                currentPosition = HOME_INDEX;
                break;
            case R.id.main_rb_live:
                currentPosition = MS_INDEX;
                break;
            case R.id.main_rb_find:
                currentPosition = FX_INDEX;
                break;
            case R.id.main_rb_store:
                currentPosition = SC_INDEX;
                break;
            case R.id.main_rb_user:
                currentPosition = ME_INDEX;
                break;
        }

        // An id not listed leaves currentPosition unchanged, so the previous tab is requested
        // again.
        setRootView(currentPosition);
    }

    /**
     * Only checks the button; the fragment switch happens in onCheckedChanged. Indexes other than
     * the five constants are ignored.
     */
    public void checkRadio(int index) {
        switch (index) {
            case HOME_INDEX:
                mMainRgTab.check(R.id.main_rb_home);
                break;
            case MS_INDEX:
                mMainRgTab.check(R.id.main_rb_live);
                break;
            case FX_INDEX:
                mMainRgTab.check(R.id.main_rb_find);
                break;
            case SC_INDEX:
                mMainRgTab.check(R.id.main_rb_store);
                break;
            case ME_INDEX:
                mMainRgTab.check(R.id.main_rb_user);
                break;
        }
    }

    /**
     * Set only by the back stack listener in showFrag, once a transaction has run.
     */
    public Fragment curFrag;

    private void setRootView(int index) {
        Fragment baseFrag = fragMap.get(index);
        if (baseFrag == null)
            baseFrag = createFragByIndex(index);

        // Selecting the tab already on screen does nothing, because the cached instance is the
        // same object as curFrag.
        if (curFrag != baseFrag)
            showFrag(baseFrag);
    }

    private void showFrag(Fragment to) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Each transaction adds a back stack entry, so this one-shot listener fires when the
        // commit runs, records the new fragment as curFrag and then removes itself.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                fragmentManager.removeOnBackStackChangedListener(this);
                curFrag = to;
            }
        });
        String toNameStr = to.getClass().getName();
        // A fragment not yet added is put on top of the hidden current one; the very first
        // fragment replaces the container's contents instead.
        if (!to.isAdded()) {
            if (curFrag != null) {
                ft.hide(curFrag).add(R.id.main_fl_content, to, toNameStr).addToBackStack(toNameStr).commitAllowingStateLoss();
            } else {
                ft.replace(R.id.main_fl_content, to, toNameStr).addToBackStack(toNameStr).commitAllowingStateLoss();
            }
        } else {
            ft.hide(curFrag).show(to).addToBackStack(toNameStr).commitAllowingStateLoss();
        }
        // Runs the commit immediately, so the back stack listener has updated curFrag before this
        // method returns and the next switch compares against the right fragment.
        getSupportFragmentManager().executePendingTransactions();
    }

    private Fragment createFragByIndex(int index) {
        Fragment frag;
        switch (index) {
            case HOME_INDEX:
                frag = new HomePageFragment();
                break;
            case MS_INDEX:
                frag = new LiveFragment();
                break;
            case FX_INDEX:
                frag = new FreeListenListFragment();
                break;
            case SC_INDEX:
                frag = new StoreFragment();
                break;
            case ME_INDEX:
                frag = new UserFragment();
                break;
            // An unknown index gets a home fragment, which is cached under that same index.
            default:
                frag = new HomePageFragment();
                break;
        }
        fragMap.put(index, frag);
        return frag;
    }


    private static final long EXIT_WAITING_TIME = 2000;
    private long backkeyPressedTime = 0;

    @Override
    public void onBackPressed() {
        boolean used = false;
        if (!used) {
            // Two presses within EXIT_WAITING_TIME exit the app. A press at 10000 ms stores the
            // time and shows a hint; a second press at 11500 ms gives 1500 < 2000 and calls
            // onExit. Because backkeyPressedTime starts at 0, the first press takes the hint
            // branch.
            if (System.currentTimeMillis() - backkeyPressedTime < EXIT_WAITING_TIME) {
                onExit();
            } else {
                backkeyPressedTime = System.currentTimeMillis();
                ToastUtil.show(MainActivity.this, R.string.click_again_exit_app);
            }
        }
    }

    public void switchPager(int index) {
        // Clicking the listen button goes through onCheckedChanged and shows that tab, the same as
        // a user tap.
        mainRbListen.performClick();
    }
}
