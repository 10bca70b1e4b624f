/*
 * Static helpers for storing key-value pairs in a private SharedPreferences file wrapped by
 * EncryptPreference, resolving colours, showing and hiding the soft keyboard, reading the version
 * name and building app directory paths. Methods without a Context parameter take it from
 * IApp.getmGloableContext(), so that context must be set before they are called. addSysMap
 * encrypts each value with AESUtils under SYS_MAP_SEED before handing it to EncryptPreference, and
 * getSysMap reads back through EncryptPreference.getString. Directory paths sit under external app
 * storage when it is mounted and under internal files otherwise, and are created on demand.
 */
package com.selmenix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selmenix.app.app.IApp;
import com.selmenix.app.config.AESUtils;
import com.selmenix.app.config.EncryptPreference;

import java.io.File;

/**
 * 通用工具：加密存储的系统键值、颜色、软键盘、版本号、应用目录等
 */
public class CommonUtils {

    /** 加密存储的SharedPreferences文件名 */
    private static final String SYS_MAP_NAME = "com.selmenix.app.SYS_MAP";
    /** 加密种子，须与 EncryptPreference 中的 MAK 一致，否则读不回来 */
    private static final String SYS_MAP_SEED = "ENCRYPTION_KEY_PLACEHOLDER";

    private static final String APP_DIR_NAME = "selmenix";
    private static final String IMAGE_CACHE_DIR_NAME = "image_cache";

    private CommonUtils() {
    }

    private static Context getContext() {
        return IApp.getmGloableContext();
    }

    /**
     * Builds a new EncryptPreference over the same file on every call. Going through
     * getApplicationContext makes any Context passed in, an Activity included, resolve to the same
     * preferences file.
     */
    private static EncryptPreference getSysPreference(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SYS_MAP_NAME, Context.MODE_PRIVATE);
        return new EncryptPreference(sp);
    }

    /**
     * 加密保存键值（value为null时删除该键）
     */
    public static void addSysMap(String key, String value) {
        addSysMap(getContext(), key, value);
    }

    /**
     * 加密保存键值（value为null时删除该键）
     */
    public static void addSysMap(Context context, String key, String value) {
        EncryptPreference sp = getSysPreference(context);
        // EncryptPreference.edit() 直接写原始数据，所以这里先加密
        if (value == null) {
            // A null value removes the key instead of storing anything encrypted.
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, AESUtils.encrypt(SYS_MAP_SEED, value)).apply();
        }
    }

    /**
     * 读取 addSysMap 保存的值
     *
     * @return 解密后的值，不存在时返回null
     */
    public static String getSysMap(String key) {
        // Passes null as the default, so a key that was never written or was removed yields null.
        // This read always uses the global context, while addSysMap also has an overload that
        // takes a Context.
        return getSysPreference(getContext()).getString(key, null);
    }

    /**
     * 根据颜色资源id取颜色值
     */
    public static int getColorById(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * 关闭软键盘
     */
    public static void closeSoftKeyWord(Activity activity) {
        if (activity == null) {
            return;
        }
        // hideSoftInputFromWindow needs a window token. When nothing in the activity has focus,
        // the decor view's token is used so the keyboard can still be hidden.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘，输入焦点给editText
     */
    public static void showSoftKeyWord(Activity activity, final EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The focusable flags are forced on first so requestFocus can succeed even on an EditText
        // configured as not focusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // 等输入框获得焦点后再弹出
        editText.post(new Runnable() {
            @Override
            public void run() {
                // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the input
                // method may decline to show.
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * 获取应用版本名 versionName
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // A null versionName and a missing package both give "", so callers get an empty
            // string rather than null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 秒转分钟（取整）
     */
    public static int convertMinFromSeconds(int seconds) {
        // Integer division truncates toward zero: 119 gives 1 and -61 gives -1.
        return seconds / 60;
    }

    /**
     * 应用文件目录（以"/"结尾），不存在时创建
     */
    public static String getAppDirPath() {
        File dir = new File(getBaseDir(), APP_DIR_NAME);
        return ensureDir(dir);
    }

    /**
     * 应用图片缓存目录（以"/"结尾），不存在时创建
     */
    public static String getAppCacheImageDirPath() {
        File dir = new File(getBaseDir(), IMAGE_CACHE_DIR_NAME);
        return ensureDir(dir);
    }

    /**
     * 优先使用外部存储的应用私有目录，不可用时用内部存储
     */
    private static File getBaseDir() {
        Context context = getContext();
        File base = null;
        // getExternalFilesDir can still return null while the state reads mounted, and the null
        // check below covers that case as well.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalFilesDir(null);
        }
        if (base == null) {
            base = context.getFilesDir();
        }
        return base;
    }

    /**
     * Returns the absolute path plus a separator whether or not mkdirs succeeded, so callers can
     * append a file name directly, e.g. <base>/selmenix/ + name.
     */
    private static String ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
