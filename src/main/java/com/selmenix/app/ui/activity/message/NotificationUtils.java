/*
 * showNotiClick is the only public entry point. It parses the content as JSON and reads the alert
 * flag. It stores the message through DBNoteBookHelper according to its payload kind, then posts a
 * system notification whose text comes from the snapshot, the type name or the raw text. Finally
 * it posts the observer refresh to the main looper. Parse and save failures are logged and do not
 * stop the later steps, so even a non-JSON message still produces a notification and a refresh.
 */
package com.selmenix.app.ui.activity.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.msg_observe.MsgObserverService;

/**
 * Description: IM 消息到达后的处理
 * 解析消息 -> 存入本地消息库 -> 弹出系统通知（点击打开应用） -> 通知未读消息红点刷新
 * 在 IM 的读线程里调用
 */
public class NotificationUtils {

    private static final String TAG = "NotificationUtils";

    // 没有消息id时使用的通知id
    private static final int DEFAULT_NOTIFY_ID = 125;

    /**
     * Bound to the main looper so the refresh posted at the end runs off the caller's thread.
     */
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 收到一条 IM 消息
     *
     * @param context
     * @param content 消息内容（MessageItemBean 的 json）
     * @param msgId   消息id
     */
    public static void showNotiClick(Context context, String content, String msgId) {
        if (context == null) {
            return;
        }
        MessageItemBean bean = null;
        // Starts as true so a message that lacks the field, or fails to parse, still raises a
        // notification.
        boolean alert = true;
        try {
            // Null content is parsed as an empty string, which gives no JSON object, so bean stays
            // null either way.
            JsonElement element = new JsonParser().parse(content == null ? "" : content);
            if (element != null && element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                // alert 是否提示，没有该字段时默认提示
                if (object.has("alert") && !object.get("alert").isJsonNull()) {
                    // Only 0 suppresses the notification; any other number shows it. For example,
                    // {"alert":0} is stored and refreshed without notifying. A non-numeric alert
                    // throws here, before bean is set, so the message is treated as unparsed and
                    // alert stays true.
                    alert = object.get("alert").getAsInt() != 0;
                }
                bean = new Gson().fromJson(object, MessageItemBean.class);
            }
        } catch (Exception e) {
            Log.e(TAG, "parse message failed: " + content, e);
        }

        // Unparsed messages are not stored, but they still notify and refresh below.
        if (bean != null) {
            saveMsg(bean, msgId);
        }
        // The notification text gets the raw content too, so a null bean can fall back to showing
        // it.
        if (alert) {
            showNotification(context, getNotifyText(bean, content), msgId);
        }

        // 未读消息 红点刷新（观察者在主线程回调）
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                MsgObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_ACTION_CODE_MSG_PUSH);
            }
        });
    }

    /**
     * 消息存入本地消息库
     */
    private static void saveMsg(MessageItemBean bean, String msgId) {
        DBNoteBookHelper helper = DBNoteBookHelper.getInstance();
        MessageItemBean.PayloadBean payload = bean.getPayload();
        // Saving is skipped when the helper singleton is unavailable or the message has no
        // payload.
        if (helper == null || payload == null) {
            return;
        }
        try {
            // Only the first non-null payload kind is stored, checked in the order article, live,
            // coupon, question. A payload with none of these is not saved.
            if (payload.getArticle() != null) {
                // 名师发表文章
                helper.insertMsgArticleItem(bean, msgId);
            } else if (payload.getLive() != null) {
                // 直播
                helper.insertMsgLiveItem(payload.getLive(), msgId, bean.getType());
            } else if (payload.getUserCoupon() != null) {
                // 优惠券
                helper.insertCheapTickets(payload.getUserCoupon(), msgId, bean.getType());
            } else if (payload.getQuestion() != null) {
                // 问答
                helper.insertMsgQuestion(payload.getQuestion(), msgId, bean.getType(), 1L);
            }
        } catch (Exception e) {
            Log.e(TAG, "save message failed: " + msgId, e);
        }
    }

    /**
     * 通知栏显示的内容
     */
    private static String getNotifyText(MessageItemBean bean, String content) {
        // With no parsed bean, an empty or null content gets the generic prompt instead of a blank
        // notification.
        if (bean == null) {
            // 非 json 的消息直接显示文本
            return TextUtils.isEmpty(content) ? "您有新的消息，请注意查看" : content;
        }
        // Text is chosen in priority order: snapshot, then the MsgConvert phrase for the type,
        // then the generic prompt.
        if (!TextUtils.isEmpty(bean.getSnapshot())) {
            return bean.getSnapshot();
        }
        String typeName = MsgConvert.getTypeNameMap(bean.getType());
        return TextUtils.isEmpty(typeName) ? "您有新的消息，请注意查看" : typeName;
    }

    /**
     * 系统通知，点击打开应用首页
     */
    private static void showNotification(Context context, String text, String msgId) {
        // The same msgId always gives the same id, so a repeated message replaces its earlier
        // notification. All messages without an id share 125 and replace each other.
        int notifyId = TextUtils.isEmpty(msgId) ? DEFAULT_NOTIFY_ID : msgId.hashCode();
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.icon_class_bj);//设置图标
        builder.setTicker("您有新的消息，请注意查看");//手机状态栏的提示
        builder.setContentTitle(context.getString(R.string.app_name));//设置标题
        builder.setContentText(text);//描述内容
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);//设置声音和震动
        builder.setAutoCancel(true);//点击后消失
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets the activity start from a non-activity context. CLEAR_TOP with SINGLE_TOP
        // brings an existing MainActivity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The notify id doubles as the request code, so different ids keep separate pending
        // intents. FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);//点击后才触发意图
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is posted if the service is unavailable.
        if (manager != null) {
            manager.notify(notifyId, notification);
        }
    }
}
