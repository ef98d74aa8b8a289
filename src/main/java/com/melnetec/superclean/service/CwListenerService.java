/*
 * Notification listener that logs every posted and removed notification and keeps the connected
 * instance in a static field. onListenerConnected stores that instance, so getInstance returns
 * null and cancelAll does nothing until the system binds the listener.
 */
package com.melnetec.superclean.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.common.android.library_common.util_common.LogUtil;

public class CwListenerService extends NotificationListenerService {

    private static CwListenerService instance;

    /**
     * 打印通知信息
     */
    private void logNotification(StatusBarNotification sbn) {
        // Logs package, key, post time, ticker text, title and text. Title and text are read with
        // getString, which gives null where they are not stored as Strings.
        if (null == sbn) return;
        StringBuffer notificationBuffer = new StringBuffer();
        notificationBuffer.append("pkgName = " + sbn.getPackageName() + "\n");
        notificationBuffer.append("key = " + sbn.getKey() + "\n");
        notificationBuffer.append("postTime = " + sbn.getPostTime() + "\n");

        Notification notification = sbn.getNotification();
        if (null != notification) {
            notificationBuffer.append("tickerText = " + notification.tickerText + "\n");
            Bundle bundle = notification.extras;
            if (null != bundle) {
                notificationBuffer.append("bundle.title = " + bundle.getString(Notification.EXTRA_TITLE) + "\n");
                notificationBuffer.append("bundle.text = " + bundle.getString(Notification.EXTRA_TEXT) + "\n");
            }
        }
        LogUtil.debug("通知信息 = " + notificationBuffer);
    }

    /**
     * Acts on the static instance rather than on this object, clearing all notifications the
     * listener is allowed to dismiss.
     */
    public void cancelAll() {
        if (instance != null) {
            instance.cancelAllNotifications();
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        LogUtil.debug("onListenerConnected");
        instance = this;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        LogUtil.debug("onNotificationPosted");
        logNotification(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        LogUtil.debug("onNotificationRemoved");
        logNotification(sbn);
    }

    public static CwListenerService getInstance() {
        return instance;
    }

}
