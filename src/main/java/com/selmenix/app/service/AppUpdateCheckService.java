/*
 * Started service that asks the server for update info, compares the reported version with the
 * installed one and opens UpgradeDialogActivity when the server's version is newer. onStartCommand
 * reads whether the check is a background one, then checkAppUpdate builds the request URL and
 * hands it to an AsyncTask. The task downloads the body off the main thread. onPostExecute caches
 * the raw response, parses it with Gson and either launches the dialog or, for a foreground check,
 * toasts that the app is current. The service then stops itself.
 */
package com.selmenix.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.selmenix.app.bean.net.AppVersionBean;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.ui.activity.UpgradeDialogActivity;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.CustomToast;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AppUpdateCheckService extends Service {

    /**
     * Defaults to true, so a check started without an intent or without the extra shows no
     * "already latest" toast.
     */
    private boolean isBackground = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null){
            isBackground = intent.getBooleanExtra("com.selmenix.app.EXTRA_BOOLEAN", true);
        }
        checkAppUpdate();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Check App version update
     */
    public void checkAppUpdate() {
        String url = Constants.BASE_URL + "app/check_update?appId=migu-android"
                + "&version=" + CommonUtils.getAppVersionName(this);
        Log.d("levin", "checkAppUpdate url = " + url);
        new CheckAppUpdateTask().execute(url);
    }

    /**
     * Compares dotted version strings segment by segment, padding the shorter with "0"; numeric
     * segments compare as longs, others lexically. E.g. "1.10" vs "1.9" gives positive since 10 >
     * 9, and "2.0" vs "2" gives 0.
     */
    private static int compareVersionNames(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    class CheckAppUpdateTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(params[0])
                    .build();
            // Stays null on IOException, which onPostExecute treats like an empty body, going
            // straight to stopSelf.
            String versionBytes = null;
            try {
                versionBytes = client.newCall(request).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return versionBytes;
        }

        @Override
        protected void onPostExecute(String versionBytes) {
            Log.d("levin", "CheckAppUpdateTask : " + versionBytes);
            if (!TextUtils.isEmpty(versionBytes)) {
                CommonUtils.addSysMap("cn.emoney.fund.SHARED_APP_VERSIONDATA",versionBytes);
                Gson gson = new Gson();
                AppVersionBean versionBean = gson.fromJson(versionBytes, AppVersionBean.class);
                if (versionBean.getResult() != null && versionBean.getResult().getVersion() != null) {
                    if (compareVersionNames(versionBean.getResult().getVersion(), CommonUtils.getAppVersionName(AppUpdateCheckService.this)) > 0) {
                        Intent upgradeDialogIntent = new Intent(AppUpdateCheckService.this, UpgradeDialogActivity.class);
                        // NEW_TASK is needed because a Service has no activity task of its own to
                        // launch into.
                        upgradeDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        upgradeDialogIntent.putExtra("AppVersion", versionBean);
                        AppUpdateCheckService.this.startActivity(upgradeDialogIntent);
                    } else {
                        if (!isBackground){
                            CustomToast.showToast(AppUpdateCheckService.this, "当前已经是最新版本！");
                        }
                    }
                }else{
                    if (!isBackground){
                        CustomToast.showToast(AppUpdateCheckService.this, "当前已经是最新版本！");
                    }
                }

            }
            // Reached on every path in this method, including an empty response, so the service
            // does not stay started after the check.
            AppUpdateCheckService.this.stopSelf();
        }
    }
}
