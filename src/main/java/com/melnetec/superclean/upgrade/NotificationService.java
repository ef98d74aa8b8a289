/*
 * Downloads the pending app version in the background and reports progress in three places: an
 * ongoing notification, an ET_Update event on the default EventBus and a broadcast. onStartCommand
 * sets up the notification, opens TranslucentActivity and starts a worker thread. That thread
 * blocks in Downloader.download, then stores the result under download_complete_flag, opens the
 * installer or shows a failure notice, and stops the service. The downloader field also acts as
 * the busy flag that blocks a second start.
 */
package com.melnetec.superclean.upgrade;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.eventtypes.ET_Update;
import com.melnetec.superclean.bean.system.BN_AppVersion;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 后台下载新版本安装包：通知栏显示进度，同时发 ET_Update 事件和 "com.android.qiangzhi_update" 广播给
 * TranslucentActivity；下载完整后记下 download_complete_flag 并打开安装界面。
 */
public class NotificationService extends Service {

    private static final String TAG = "NotificationService";
    private static final int NOTIFICATION_ID = 275;
    private static final String CHANNEL_ID = "app_upgrade";
    private static final int THREAD_NUM = 3;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private Downloader downloader;
    /**
     * Last percent that was posted; starting at -1 makes the first callback post an update, even
     * at 0%.
     */
    private int lastProgress = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Static read from AppVersionHolder; when no version is held there, the service does
        // nothing.
        final BN_AppVersion appVersion = AppVersionHolder.appVersion;
        // 已经在下载时不再重复开始
        if (appVersion == null || downloader != null) {
            return START_NOT_STICKY;
        }
        // The file is named after the version and kept in the app's external downloads directory,
        // so a rerun for the same version resumes the same file.
        File saveFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appVersion.getVersion() + ".apk");
        downloader = new Downloader(this, appVersion.getDownloadUrl(), saveFile, THREAD_NUM);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 onward; low importance keeps the
        // updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.app_name) + " V" + appVersion.getVersion())
                .setContentText("正在下载 0%")
                .setOngoing(true)
                .setProgress(100, 0, false);
        notificationManager.notify(NOTIFICATION_ID, builder.build());

        Intent progressIntent = new Intent(this, TranslucentActivity.class);
        progressIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        progressIntent.putExtra("forceUpdate", appVersion.isForcedUpgrade());
        // Started from a service, so FLAG_ACTIVITY_NEW_TASK is required.
        startActivity(progressIntent);

        // Downloader.download blocks and sleeps, so it runs off the main thread, where
        // onStartCommand is called.
        new Thread(() -> download(saveFile)).start();
        return START_NOT_STICKY;
    }

    private void download(File saveFile) {
        boolean complete = false;
        try {
            // onProgress is called on this worker thread every half second; exceptions such as an
            // unknown file size count as an incomplete download.
            complete = downloader.download(this::onProgress);
        } catch (Exception e) {
            Log.i(TAG, "download failed: " + e);
        }
        // commit writes synchronously, which stays off the main thread here; the flag is also
        // written as false on failure.
        getSharedPreferences("sugarBean", Context.MODE_PRIVATE).edit()
                .putBoolean(getString(R.string.download_complete_flag), complete).commit();
        if (complete) {
            notificationManager.cancel(NOTIFICATION_ID);
            installApk(saveFile);
        } else {
            builder.setOngoing(false).setProgress(0, 0, false).setContentText("下载失败");
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
        // Cleared before stopSelf, so onDestroy finds nothing to cancel.
        downloader = null;
        stopSelf();
    }

    private void onProgress(int downloadedSize, int fileSize) {
        // Long arithmetic avoids int overflow: 30,000,000 bytes times 100 exceeds 2,147,483,647.
        // For example, 512,000 of 2,048,000 bytes gives 25.
        int progress = (int) (downloadedSize * 100L / fileSize);
        // Posting only when the percent changes limits the notification, event and broadcast
        // traffic to about 101 updates.
        if (progress == lastProgress) {
            return;
        }
        lastProgress = progress;
        builder.setProgress(100, progress, false).setContentText("正在下载 " + progress + "%");
        notificationManager.notify(NOTIFICATION_ID, builder.build());

        ET_Update event = new ET_Update(ET_Update.TASKID_REFRESH);
        event.progress = progress;
        event.fileTotalSize = fileSize;
        EventBus.getDefault().post(event);

        Intent intent = new Intent("com.android.qiangzhi_update");
        intent.putExtra("result", progress);
        intent.putExtra("fileTotalSize", fileSize);
        sendBroadcast(intent);
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority must match a FileProvider declared for this package; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
        // Grants the installer read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null once the worker has finished; otherwise the running download is asked
        // to stop.
        if (downloader != null) {
            downloader.cancel();
        }
    }
}
