/*
 * Posts a notification for a GetOrderIdItem, then pushes the same event to the order and message
 * observer singletons. The notification shows the dealer name, opens MainActivity when tapped, and
 * dismisses itself. The order observer receives the notification type with code 6000, and the
 * message observer is notified with code 5200.
 */
package com.selmenix.app.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.observe.msg_observe.MsgObserverService;
import com.selmenix.app.observe.order_observe.OrderObserverService;

public class NotificationUtils {

    public static void showNotiClick(Context context, GetOrderIdItem bean) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.icon_class_bj);//设置图标
        builder.setTicker("您有新的消息，请注意查看");//手机状态栏的提示
        builder.setContentTitle("title");//设置标题
        builder.setContentText(bean.getDealerName());//描述内容
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);//设置声音和震动 包含DEFAULT_SOUND和DEFAULT_VIBRATE
        builder.setAutoCancel(true);//自己维护通知的消失
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle=new Bundle();
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent, whose
        // extras are updated.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);//点击后才触发意图
        Notification notification = builder.build();
        context.getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 124 makes each new call replace the previous notification instead of adding
        // another.
        manager.notify(124, notification);
        OrderObserverService.getInstance().setData(bean.getCaseNotificationType());
        OrderObserverService.getInstance().notifyDataChanged(6000);
        MsgObserverService.getInstance().notifyDataChanged(5200);
    }
}
