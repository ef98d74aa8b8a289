/*
 * Posts notifications with a custom layout, gated by switches stored in the "sugarBean" shared
 * preferences. Notifications posted under this process's random session tag have their ids
 * recorded, so cancelNotifications and cancelAll can remove them together. The first Context given
 * to getInstance builds the single instance, which holds the NotificationManager, the id list and
 * an "HH:mm" formatter. The static helpers ask ActivityManager whether this app is in front or
 * behind, and logTopActivity writes the top activity's class and app label to the log.
 */
package com.melnetec.superclean.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.common.android.library_common.logutil.TraceLogger;
import com.melnetec.superclean.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class NotificationHelper {
	/**
	 * Generated fresh each time the class loads, so ids recorded under it only cover notifications
	 * posted since then.
	 */
	public static final String sessionTag = UUID.randomUUID().toString();
	
	private Context context;
	private NotificationManager notificationManager;

	/**
	 * Only ids posted with the session tag are recorded here; notifications posted under any other
	 * tag can't be cancelled through this class.
	 */
	private List<Integer> notificationIds = null;

	private NotificationHelper(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationIds = new ArrayList<Integer>();

		// The field initialiser on timeFormat's declaration runs before this constructor body, so
		// the formatter assigned here is the one that remains.
		timeFormat = new SimpleDateFormat("HH:mm",
			Locale.getDefault());
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void createChannel(String channelId, String channelName, int importance) {
		NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Re-creating a channel with an existing id does not change its importance, so calling
		// this before every notification keeps the first settings.
		notificationManager.createNotificationChannel(channel);
	}

	private static NotificationHelper instance;
	/**
	 * The first caller's context is kept for the life of the instance, and the context passed on
	 * later calls is ignored.
	 */
	public static NotificationHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (NotificationHelper.class) {
				if (instance == null) {
					instance = new NotificationHelper(context);
				}
			}
		}

		return instance;
	}

	public static boolean isAppOnTop(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager
				.getRunningTasks(1);

		// True only when the top activity of the first running task belongs to this package; an
		// empty task list gives false.
		if (taskInfoList.size() > 0
                && TextUtils.equals(context.getPackageName(),
                        taskInfoList.get(0).topActivity.getPackageName())) {
            return true;
		}

		return false;
	}


	public static boolean isAppInBackground(final Context activity) {
		try {
			ActivityManager activityManager = (ActivityManager) activity
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningTasks = activityManager
					.getRunningAppProcesses();

			if (runningTasks != null) {
				for (ActivityManager.RunningAppProcessInfo taskInfo : runningTasks) {
					if (taskInfo.processName.equals(activity.getPackageName())) {
						TraceLogger.infoWithTag(activity.getPackageName(),
								"此app" +
										"importace ="
										+ taskInfo.importance
										+ ",context.getClass().getName()="
										+ activity.getClass().getName());
						// Any importance other than FOREGROUND counts as background, including a
						// visible but unfocused process.
						if (taskInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
							TraceLogger.infoWithTag(activity.getPackageName(),
									"处于后台"
											+ taskInfo.processName);
							return true;
						} else {
							TraceLogger.infoWithTag(activity.getPackageName(),
									"处于前台"
											+ taskInfo.processName);
							return false;
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Reached when the list is null, no process has this package's name, or an exception was
		// caught, so those cases all report foreground.
		return false;
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public void cancelNotifications(String sessionTag) {
		// A tag other than the session tag selects no list, so the call does nothing.
		List<Integer> notificationIds = (sessionTag.equals(NotificationHelper.sessionTag)) ? this.notificationIds
				: null;

		if (notificationIds != null) {
			int n = notificationIds.size();

			for (int i = 0; i < n; ++i) {
				// Cancels by tag and id together, matching the pair that showNotification used in
				// notify.
				notificationManager.cancel(sessionTag, notificationIds.get(i));
			}

			// Clearing the list makes a repeated call cancel nothing.
			notificationIds.clear();
		}
	}

	/**
	 * Throws when there is no running task to read or PackageManager cannot find the top package.
	 */
	public void logTopActivity() throws Exception {
		ActivityManager.RunningTaskInfo foregroundTaskInfo = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1)
				.get(0);

		String foregroundTaskPackageName = foregroundTaskInfo.topActivity
				.getPackageName();
		PackageManager pm = context.getPackageManager();
		PackageInfo foregroundAppPackageInfo = pm.getPackageInfo(
				foregroundTaskPackageName, 0);

		String foregroundTaskAppName = foregroundAppPackageInfo.applicationInfo
				.loadLabel(pm).toString();

		TraceLogger.verbose("#### ->"
				+ foregroundTaskInfo.topActivity.getClassName());
		TraceLogger.verbose("#### ->"
				+ foregroundTaskAppName);
	}


	private SimpleDateFormat timeFormat = null;

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public void showNotification(String sessionTag, String title, String text,
			Intent intent) {

		// Each switch defaults to true, so a missing key lets the notification through.
		if(!context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_remind", true)){
			return;
		}

		//退出时是否接受通知
		if(!context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_exit", true)){
			return;
		}


		//退出时是否接受通知
		if(!context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_exit", true)){
			return;
		}

		Notification notification;

		// From Android O on, the notification must name a channel, here "push" with high
		// importance; the older branch uses the legacy constructor with ticker text.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channel_id = "push";
			String channel_name = "push";
			createChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_HIGH);
			notification = new Notification.Builder(context, channel_id)
					.setSmallIcon(R.drawable.app_icon)
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true)
					.setOnlyAlertOnce(true)
					.build();
		} else {
			notification = new Notification(R.drawable.app_icon,
					context.getResources().getString(R.string.app_name) + "下载中...", System.currentTimeMillis());
		}

		//增加声音和震动设置
		if(context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_sound", true)) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		if(context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_vibration", true)) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.notification_view);

		remoteViews.setImageViewResource(
				R.id.notification_large_icon, R.drawable.app_icon);

		remoteViews.setTextViewText(R.id.notification_title, title);
		remoteViews.setTextViewText(R.id.notification_text, text);
		remoteViews
				.setTextViewText(R.id.notification_time,
						timeFormat.format(new Date()));

		// The custom layout replaces the standard content and shows the icon, title, text and the
		// posting time as HH:mm.
		notification.contentView = remoteViews;

		// The random action makes each intent distinct, so FLAG_UPDATE_CURRENT cannot overwrite
		// the PendingIntent of an earlier notification.
		int requestCode = (int) System.currentTimeMillis();
		if (intent != null) {
			// The caller's intent is changed in place: its action and flags are overwritten.
			intent.setAction(UUID.randomUUID().toString());
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			notification.contentIntent = PendingIntent.getActivity(this.context,
					requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			Intent intent2 = new Intent();
			intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			intent2.setAction(UUID.randomUUID().toString());

			notification.contentIntent = PendingIntent.getActivity(this.context,
					requestCode, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		// A random id lets each notification appear separately instead of replacing the previous
		// one.
		int notificationId = UUID.randomUUID().hashCode();
		if (sessionTag.equals(NotificationHelper.sessionTag)) {
			notificationIds.add(Integer.valueOf(notificationId));
		}

		notificationManager.notify(sessionTag, notificationId, notification);
	}

	public void cancelAll() {
		// Cancels only the ids recorded for the session tag, not every notification the app has
		// posted.
		cancelNotifications(sessionTag);
	}
}
