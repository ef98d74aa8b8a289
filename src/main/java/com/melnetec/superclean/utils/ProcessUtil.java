/*
 * Small process and display queries. getCurrentProcessName first reads the name from the kernel's
 * cmdline file for this process id. Only when that read fails does it block on the activity
 * manager's running process list until the list shows this process. getMetaDataString reads a
 * manifest meta-data string, and getStatusBarHeight looks up the platform dimension resource
 * through the static App.instance2 context.
 */
package com.melnetec.superclean.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import com.melnetec.superclean.application.App;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ProcessUtil {


    /**
     * 获取配置的String信息
     */
    public static String getMetaDataString(Context ctx, String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            String metaData = appInfo.metaData.getString(key);
            // A missing key reads as null and is mapped to "", the same value returned when the
            // package lookup throws, so callers cannot tell the two cases apart.
            value = null == metaData ? "" : String.valueOf(metaData);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reads the process name from the current process (as seen in ps output) from /proc, or
     * null on failure. Note that this is the name of the overall process, which may be
     * different than the thread name as reporting by Thread.getName().
     *
     * @return the name of the current process, or null if it could not be read
     */
    private static String readProcessCmdline() {
        BufferedReader reader = null;
        try {
            final String filename = "/proc/" + Process.myPid() + "/cmdline";
            // ISO-8859-1 maps every byte to exactly one char, so the raw bytes pass through
            // without decoding errors.
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(filename),
                    StandardCharsets.ISO_8859_1));
            StringBuilder processName = new StringBuilder();
            int c;
            // The cmdline arguments are NUL-separated, so stopping at the first 0 keeps only the
            // process name; -1 at end of file also ends the loop.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on both the normal return and the null path, so the file handle is released
            // either way.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * 返回当前进程的名称，先从/proc读取，失败时从运行中的进程列表查找
     *
     * @return 当前进程的名称
     */
    public static String getCurrentProcessName(Context ctx) {
        String procName = readProcessCmdline();
        if (procName == null) {
            procName = findRunningProcessName(ctx);
        }
        return procName;
    }

    // 每隔100毫秒重新查询，直到找到当前进程的名称
    private static String findRunningProcessName(Context ctx) {
        String procName = null;
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Polls every 100 ms until an entry with this pid and a non-empty name appears, so the
        // calling thread stays blocked until then. An interrupt is only printed and the loop
        // continues.
        while (true) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == Process.myPid()) {
                        procName = process.processName;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(procName)) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return procName;
    }


    /**
     * 返回状态栏高度
     *
     * @return 状态栏高度，获取不到时为-1
     */
    public static int getStatusBarHeight() {
        Context applicationContext = App.instance2;
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = applicationContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists; a found size is in pixels for the
        // current density.
        if (resourceId > 0) {
            result = applicationContext.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = -1;
        }
        return result;
    }
}
