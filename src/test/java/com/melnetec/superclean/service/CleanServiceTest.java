package com.melnetec.superclean.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.common.android.library_common.application.AppContextHolder;
import com.melnetec.superclean.R;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.StorageUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The clean notification shows the stored junk size while a clean is due and the cleaned size after
 * one, and CleanService.refresh starts the service and brings the text up to date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class CleanServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private String text(int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(274);
        View view = notification.contentView.apply(context, new FrameLayout(context));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationTextFollowsStoredSizes() {
        long junk = 50L * 1024 * 1024;
        StorageUtils2.setWaitCleanSize(context, junk);
        Robolectric.buildService(CleanService.class).create();
        assertEquals("发现" + FileSizeUtils.formatSize(context, junk) + "垃圾", text(R.id.tv_desc));
        assertEquals("立即清理", text(R.id.tv_clean));

        long cleaned = 20L * 1024 * 1024;
        StorageUtils2.setPhoneCleanTime(context);
        StorageUtils2.setPhoneCleanSize(context, cleaned);
        CleanService.refresh(context);
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(CleanService.class.getName(), started.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FileSizeUtils.formatSize(context, cleaned) + "垃圾已清理", text(R.id.tv_desc));
        assertEquals("查看更多", text(R.id.tv_clean));
    }
}
