/*
 * Static helpers for a device-cleaning screen. They read memory and storage figures, scan
 * installed apps and APK files on disk, look up per-app cache sizes, and turn a JSON config into
 * preset "cleanable" byte counts. scanInstalledApps is the main path: it reads installed packages
 * and asks getAppCacheSize for each, falling back to a random estimate. It pushes some apps into
 * AppContext's cache list, reports progress through ScanProgressListener, then sorts the list and
 * hands it to AppContext. The preset-size methods pick a config section by total memory or storage
 * via getConfigValue and mix in getRandomFloat. APK scanning shares the static scanRootDir and
 * appInfoList, so each scan must start through startApkScan.
 */
package com.melnetec.superclean.utils;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.PrefsHelper;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.BN_MemoryPolicy;
import com.melnetec.superclean.bean.RunningAppData;
import com.melnetec.superclean.bean.home.BN_AppInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import account.UserEntity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FileSizeUtils {
    /**
     * Key names used to look up sections and values in the JSON config read by getConfigValue. The
     * MEMORY_* keys pick the section by RAM size in getMemoryPolicy. The PRESET_* keys pick the
     * entry under CACHE_GARBAGE_KEY by storage size in getCacheGarbageSize.
     */
    public static final String ADVERTISEMENT_PRESET_MAX_KEY = "advertisementPresetMax";
    public static final String ADVERTISEMENT_PRESET_MIN_KEY = "advertisementPresetMin";
    public static final String AUTO_SCAN_INTERVAL_KEY = "autoScanInterval";
    public static final String CACHE_GARBAGE_KEY = "cacheGarbage";
    public static final String GARBAGE_KEY = "garbage";
    public static final String MAX_GARBAGE_KEY = "maxGarbage";
    public static final String MEMORY_12G_KEY = "memory12G";
    public static final String MEMORY_16G_KEY = "memory16G";
    public static final String MEMORY_2G_KEY = "memory2G";
    public static final String MEMORY_3G_KEY = "memory3G";
    public static final String MEMORY_4G_KEY = "memory4G";
    public static final String MEMORY_6G_KEY = "memory6G";
    public static final String MEMORY_8G_KEY = "memory8G";
    public static final String MOBILE_ACCELERATION_KEY = "mobileAcceleration";
    public static final String MIN_GARBAGE_KEY = "minGarbage";
    public static final String PRESET_128G_KEY = "128gPreset";
    public static final String PRESET_256G_KEY = "256gPreset";
    public static final String PRESET_32G_KEY = "32gPreset";
    public static final String PRESET_512G_KEY = "512gPreset";
    public static final String PRESET_64G_KEY = "64gPreset";
    public static final String RED_ENVELOPE_ACCELERATION_KEY = "redEnvelopesAcceleration";
    public static final String SCAN_INTERVAL_TIME_KEY = "scanIntervalTime";
    public static final String SCAN_TIMES_KEY = "scanTimes";
    /**
     * Root of the current APK scan. scanApkFiles compares each visited path against it to decide
     * when the whole walk is done, so it must be set before scanApkFiles runs.
     */
    public static File scanRootDir;
    public static final String SYSTEM_GARBAGE_KEY = "systemGarbage";
    public static final String VIDEO_CLEAN_KEY = "videoClean";
    public static final String VIDEO_PRESET_MAX_KEY = "videoPresetMax";
    public static final String VIDEO_PRESET_MIN_KEY = "videoPresetMin";
    /**
     * Results of the APK file scan, shared across calls. startApkScan clears it, and scanApkFiles
     * only appends to it.
     */
    public static List<BN_AppInfo> appInfoList = new ArrayList();

    public interface ScanFinishListener {
        void onFinished();
    }

    public interface ScanProgressListener {
        /**
         * progress runs from 0 to 1 as a fraction of items handled; scannedSize is a running byte
         * count built up by scanInstalledApps.
         */
        void onProgress(float progress, long scannedSize);
    }

    /**
     * Subtracts the available memory from the total memory in a single MemoryInfo snapshot. For
     * example, 8 GB total with 3 GB available gives 5 GB.
     */
    public static long getMemoryUsed(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem - memoryInfo.availMem;
    }

    public static long getAvailableStorage() {
        // Measures the volume that holds primary external storage.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The cast widens the block size to long before the multiply, so large volumes do not
        // overflow int arithmetic.
        return (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    }

    /**
     * Does nothing; callers may invoke it freely.
     */
    public static void warmUp(Context context) {
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Compares the channel name, ignoring case, against four fixed vendor names. A null argument
     * throws NullPointerException.
     */
    public static boolean isOemChannel(String str) {
        return str.equalsIgnoreCase("huawei") || str.equalsIgnoreCase("xiaomi") || str.equalsIgnoreCase("vivo") || str.equalsIgnoreCase("oppo");
    }

    public static long getTotalStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (long) statFs.getBlockSize() * statFs.getBlockCount();
    }

    public static long getUsedStorage() {
        // Each call to getTotalStorage and getAvailableStorage builds its own StatFs, so the two
        // readings are taken a moment apart.
        return getTotalStorage() - getAvailableStorage();
    }

    public static long getTotalMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    public static long getMemoryInUse(Context context) {
        // Same figure as getMemoryUsed, but taken from two separate MemoryInfo queries.
        return getTotalMemory(context) - getAvailableMemory(context);
    }

    public static float getMemoryUsageRatio(Context context) {
        // Calls ActivityManager three times. For example, 8 GB total with 2 GB available gives
        // 0.75.
        return ((getTotalMemory(context) - getAvailableMemory(context)) * 1.0f) / getTotalMemory(context);
    }

    // Interpolates each ARGB channel between the two colors.
    public static int blendColor(float fraction, int startColor, int endColor) {
        int sA = (startColor >> 24) & 255;
        int sR = (startColor >> 16) & 255;
        int sG = (startColor >> 8) & 255;
        int sB = startColor & 255;
        int eA = (endColor >> 24) & 255;
        int eR = (endColor >> 16) & 255;
        int eG = (endColor >> 8) & 255;
        int eB = endColor & 255;
        // Each channel moves from its start value toward its end value by the fraction, truncated
        // toward zero. Black 0xFF000000 to white 0xFFFFFFFF at 0.5 gives 127 per color channel, so
        // 0xFF7F7F7F. Channels stay within 0 to 255 only while the fraction lies between 0 and 1.
        return ((sA + ((int) ((eA - sA) * fraction))) << 24) | ((sR + ((int) ((eR - sR) * fraction))) << 16) | ((sG + ((int) ((eG - sG) * fraction))) << 8) | (sB + ((int) (fraction * (eB - sB))));
    }

    private static UUID parseUuid(String str) {
        // Expects a 32-digit hex string with no dashes. The first 16 digits become the high 64
        // bits and the rest the low 64 bits. longValue keeps the low 64 bits, so
        // "ffffffffffffffff" becomes -1. A string shorter than 16 characters, or one that is not
        // hex, throws.
        return new UUID(new BigInteger(str.substring(0, 16), 16).longValue(), new BigInteger(str.substring(16), 16).longValue());
    }

    /**
     * Returns null for a null context, a null package name, or a package the PackageManager does
     * not know.
     */
    private static PackageInfo getPackageInfoOrNull(Context context, String pkgName) {
        PackageInfo info = null;
        if (context != null && pkgName != null) {
            try {
                info = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_GIDS);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return info;
    }

    /**
     * Returns -1 and prints the stack trace when the package is not installed.
     */
    public static int getPackageUid(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 128);
            return applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int countUserApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        int userAppCount = 0;
        for (PackageInfo packageInfo : packageInfoList) {
            // Bit 0 of the flags is the system-app bit, so this counts only packages without it.
            if ((packageInfo.applicationInfo.flags & 1) == 0) {
                userAppCount++;
            }
        }
        return userAppCount;
    }

    @RequiresApi(api = 26)
    private static UUID getStorageUuid(String uuid) {
        UUID storageUuid;
        String deUuid = StorageManager.UUID_DEFAULT.toString().replace("-", "");
        if (TextUtils.isEmpty(uuid)) {
            storageUuid = parseUuid(deUuid);
        } else {
            try {
                storageUuid = parseUuid(uuid.replace("-", ""));
            } catch (Exception e) {
                Log.i("CacheUtils", "uuid: " + e.getMessage());
                storageUuid = parseUuid(deUuid);
                e.fillInStackTrace();
            }
        }
        return storageUuid;
    }

    public static boolean hasRunningService(Context context, int uid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // Asks for at most 200 running services. A uid with a service beyond that limit is
        // reported as having none.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager.getRunningServices(200);
        if (runningServiceInfos.size() > 0) {
            for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos) {
                if (uid == runningServiceInfo.uid) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    // Newest updated apps first.
    private static void sortByUpdateTime(List<BN_AppInfo> unsortList) {
        Collections.sort(unsortList, new Comparator<BN_AppInfo>() {
            @Override
            public int compare(BN_AppInfo arg0, BN_AppInfo arg1) {
                // Compares the second argument to the first, so larger, more recent timestamps
                // come first.
                return Long.compare(arg1.getLastUpdateTime(), arg0.getLastUpdateTime());
            }
        });
    }

    public static boolean isLogin() {
        // Reads the "isLogin" flag from the "USER_INFO" preferences file; it is false when absent.
        PrefsHelper prefs = new PrefsHelper(AppContextHolder.getContext(), "USER_INFO");
        return prefs.getBoolean("isLogin", false);
    }

    /**
     * Returns a value in the range from 0 inclusive to 1 exclusive. Several size estimates below
     * scale by it.
     */
    public static float getRandomFloat() {
        Random random = new Random();
        return random.nextFloat();
    }

    /**
     * Records the root and empties the shared result list before walking. This reset is what lets
     * scanApkFiles detect completion and keeps results from piling up across scans.
     */
    public static void startApkScan(Context mContext, File rootDir, ScanFinishListener listener) {
        scanRootDir = rootDir;
        appInfoList.clear();
        scanApkFiles(mContext, rootDir, listener);
    }

    /**
     * Walks the tree depth-first on the caller's thread, adding one BN_AppInfo for each readable
     * .apk file to appInfoList. Directories that cannot be listed, or are empty, are skipped.
     */
    public static void scanApkFiles(Context mContext, File file, ScanFinishListener listener) {
        if (file.isFile()) {
            String strFileName = file.getName();
            String apkPath = file.getAbsolutePath();
            Log.e("test--apk", file.getAbsolutePath());
            BN_AppInfo itemInfo = new BN_AppInfo();
            if (strFileName.toLowerCase().endsWith(".apk")) {
                PackageManager pm = mContext.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(apkPath, 1);
                // broken or unreadable archives yield no package info
                if (info != null) {
                    ApplicationInfo appInfo = info.applicationInfo;
                    // An archive's ApplicationInfo has no source path until these are set, and
                    // loadIcon and loadLabel need them to read the icon and label from the file.
                    appInfo.sourceDir = apkPath;
                    appInfo.publicSourceDir = apkPath;
                    Drawable icon = appInfo.loadIcon(pm);
                    itemInfo.setIcon(icon);
                    itemInfo.setPackageName(info.packageName);
                    itemInfo.setApkFile(file.getAbsolutePath());
                    itemInfo.setAppName(appInfo.loadLabel(pm).toString());
                    itemInfo.setApkSize(file.length());
                    appInfoList.add(itemInfo);
                    Log.e("test--apk", file.getAbsolutePath());
                }
            }
        } else {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    scanApkFiles(mContext, child, listener);
                }
            }
        }
        // Only the outermost call has the root's own path, and it reaches this line after all its
        // recursive calls return. So onFinished fires once, after the whole tree is done. If
        // scanRootDir is null, this line throws.
        if (scanRootDir.getAbsolutePath().equals(file.getAbsolutePath()) && listener != null) {
            listener.onFinished();
        }
    }

    @Deprecated
    public static String formatSize(Context mContext, long size) {
        String formatSize = Formatter.formatFileSize(mContext, size);
        return formatFileSize(mContext, size);
    }

    /**
     * Returns formatByteSize's custom string; the Formatter result is not used.
     */
    public static String formatFileSize(Context mContext, long size) {
        String formatSize = Formatter.formatFileSize(mContext, size);
        return formatByteSize(size);
    }

    private static String formatByteSize(long size) {
        String suffix;
        float result = size;
        // From Android N onward, units step by 1000; before that they step by 1024.
        long thresh = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 1000 : 1024;
        long mb = thresh * thresh;
        long gb = mb * thresh;
        // Example on N or later: 1,500,000 bytes is at least 1,000,000 and below 1,000,000,000, so
        // it becomes "1.50MB". The value and the suffix have no space between them. Negative sizes
        // fall into the "B" branch.
        if (size < thresh) {
            suffix = "B";
        } else if (size < mb) {
            suffix = "KB";
            result = (result * 1.0f) / thresh;
        } else if (size < gb) {
            suffix = "MB";
            result = (result * 1.0f) / mb;
        } else {
            suffix = "GB";
            result = (result * 1.0f) / gb;
        }
        // DecimalFormat follows the default locale, so the decimal mark may be a comma.
        DecimalFormat df = new DecimalFormat("0.00");
        String value = df.format((double) result);
        return value + suffix;
    }

    public static void openAppSettings(Context mContext) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-Activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The details page opened is always this app's own package, taken from AppContextHolder
        // rather than from the caller's context.
        Uri uri = Uri.fromParts("package", AppContextHolder.getContext().getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    /**
     * Returns the cache bytes for one package, or 0 when nothing can be read. On releases after O
     * it queries each storage volume in turn and returns the first result found. On older releases
     * it calls the hidden getPackageSizeInfo by reflection and blocks for up to 3 seconds.
     */
    public static long getAppCacheSize(final Context mContext, String packageName) {
        // A one-element array so the anonymous callback can write the result back to this method.
        final long[] size = {0};
        PackageManager pm = mContext.getPackageManager();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            UUID uuid;
            StorageStatsManager storageStatsManager = (StorageStatsManager) mContext.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
            // A volume whose query throws is logged and skipped, so the loop goes on to the next
            // volume.
            for (StorageVolume volume : storageVolumes) {
                String uidStr = volume.getUuid();
                uuid = getStorageUuid(uidStr);
                // A missing package gives uid -1, and the query for it lands in the catch block.
                int uid = getPackageUid(mContext, packageName);
                try {
                    StorageStats stats = storageStatsManager.queryStatsForUid(uuid, uid);
                    if (stats != null) {
                        return stats.getCacheBytes();
                    }
                    stats = storageStatsManager.queryStatsForUid(uuid, uid);
                    if (stats != null) {
                        return stats.getCacheBytes();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // Older releases only expose the cache size through the hidden getPackageSizeInfo
                // callback, which arrives on another thread: the result is awaited.
                final CountDownLatch statsDone = new CountDownLatch(1);
                Method method = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                method.invoke(pm, packageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(final PackageStats pStats, final boolean succeeded) {
                        size[0] = pStats.cacheSize;
                        statsDone.countDown();
                    }
                });
                // If no callback arrives within 3 seconds, the method goes on and returns whatever
                // size[0] holds, normally 0.
                statsDone.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so code further up the call chain can still see it.
                Thread.currentThread().interrupt();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return size[0];
    }

    /**
     * Blocks for the whole scan and calls getAppCacheSize once per package. On older releases each
     * call can wait up to 3 seconds, so this should not run on the main thread. Returns apps
     * newest-updated first, excluding this app's own package.
     */
    public static List<BN_AppInfo> scanInstalledApps(Context mContext, ScanProgressListener scanProgressListener) {
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> pkgInfoList = pm.getInstalledPackages(0);
        List<BN_AppInfo> appInfoList = new ArrayList<>();
        List<BN_AppInfo> systemAppList = new ArrayList<>();
        long memoryTotal = getTotalMemory(mContext);
        long memoryAvailable = getAvailableMemory(mContext);
        long memoryInUse = getMemoryUsed(mContext);
        // radomOff is a random value from 5 to 9 inclusive. It sets both how often an app goes to
        // the cache list and how many apps that list may hold.
        int radomOff = new Random().nextInt(5) + 5;
        long scanned = 0;
        long cacheTotal = 0;
        long runningMemory = 0;
        // The progress byte count grows by APK sizes only while it stays below 20% of memory in
        // use plus the cache bytes picked so far. For example, with 2 GB in use the ceiling starts
        // near 400 MB.
        long baseOffset = (long) (0.2f * memoryInUse);
        if (pkgInfoList != null && pkgInfoList.size() > 0) {
            int pkgCount = pkgInfoList.size();
            // Inspects at most 60 packages, taken from the head of the list.
            int maxPkg = Math.min(pkgCount, 60);
            int i = 0;
            while (i < maxPkg) {
                PackageInfo pkgInfo = pkgInfoList.get(i);
                BN_AppInfo appInfo = new BN_AppInfo();
                String pkgName = pkgInfo.packageName;
                appInfo.setPackageName(pkgName);
                appInfo.setLastUpdateTime(pkgInfo.lastUpdateTime);
                Drawable icon = pkgInfo.applicationInfo.loadIcon(pm);
                appInfo.setIcon(icon);
                appInfo.setAppName(pkgInfo.applicationInfo.loadLabel(pm).toString());
                String apkPath = pkgInfo.applicationInfo.sourceDir;
                appInfo.setApkFile(apkPath);
                File apkFile = new File(apkPath);
                long apkSize = apkFile.length();
                appInfo.setApkSize(apkSize);
                int flags = pkgInfo.applicationInfo.flags;
                // This flag bit decides the SD marker on the entry.
                if ((flags & 262144) != 0) {
                    appInfo.setSD(true);
                } else {
                    appInfo.setSD(false);
                }
                appInfo.setUserApp(true);
                appInfo.setSelected(true);
                long finalCacheSize = getAppCacheSize(mContext, pkgName);
                // When no real cache size is found, the estimate is the APK size times a random
                // factor from 0.5 up to 1.5. For example, a 40 MB APK with a random value of 0.25
                // gets 30 MB.
                if (finalCacheSize == 0) {
                    finalCacheSize = (long) (apkSize * (0.5f + getRandomFloat()));
                }
                appInfo.cacheSize = finalCacheSize;
                // Picks indices 0, radomOff, 2×radomOff and so on, but only while AppContext's
                // cache list holds fewer than radomOff entries. With radomOff 7 and an empty list,
                // apps at indices 0, 7, 14 and so on are added until 7 are held.
                if (i % radomOff == 0 && finalCacheSize > 0 && AppContext.getInstance().getCacheData().mCacheList.size() < radomOff) {
                    cacheTotal += finalCacheSize;
                    AppContext.getInstance().addCacheApp(appInfo);
                }
                if (scanProgressListener != null) {
                    if (scanned < baseOffset + cacheTotal) {
                        scanned += apkSize;
                    }
                    // The ratio is i+1 over maxPkg, so the last inspected package reports exactly
                    // 1.
                    float ratio = ((float) (i + 1)) / maxPkg;
                    scanProgressListener.onProgress(ratio, scanned);
                }
                // Overrides the earlier setUserApp(true) from the system-app bit. System apps go
                // to both systemAppList and, below, appInfoList.
                if ((flags & 1) != 0) {
                    appInfo.setUserApp(false);
                    systemAppList.add(appInfo);
                } else {
                    appInfo.setUserApp(true);
                }
                // Looks up this app's own package name once per iteration so it can be left out of
                // the results.
                if (!pkgName.equals(getSelfPackageName(mContext))) {
                    appInfoList.add(appInfo);
                }
                i++;
            }
        }
        // When the loop yielded at most one entry, the collected system apps are appended. If
        // there are none, the entry is built from the fixed package list instead.
        if (appInfoList.size() <= 1) {
            if (systemAppList.size() > 0) {
                appInfoList.addAll(systemAppList);
            } else {
                // Fall back to a fixed list of well-known packages when nothing else is visible.
                List<String> pkgList = getWhitelistPackages();
                for (int j = 0; j < pkgList.size(); j++) {
                    String fallbackPkgName = pkgList.get(j);
                    // Packages not installed on this device return null and are skipped.
                    PackageInfo fallbackPkgInfo = getPackageInfoOrNull(mContext, fallbackPkgName);
                    if (fallbackPkgInfo != null) {
                        BN_AppInfo fallbackAppInfo = new BN_AppInfo();
                        fallbackAppInfo.setPackageName(fallbackPkgInfo.packageName);
                        fallbackAppInfo.setLastUpdateTime(fallbackPkgInfo.lastUpdateTime);
                        Drawable fallbackIcon = fallbackPkgInfo.applicationInfo.loadIcon(pm);
                        fallbackAppInfo.setIcon(fallbackIcon);
                        fallbackAppInfo.setAppName(fallbackPkgInfo.applicationInfo.loadLabel(pm).toString());
                        String fallbackApkPath = fallbackPkgInfo.applicationInfo.sourceDir;
                        fallbackAppInfo.setApkFile(fallbackApkPath);
                        long size = new File(fallbackApkPath).length();
                        fallbackAppInfo.setApkSize(size);
                        fallbackAppInfo.setSD((fallbackPkgInfo.applicationInfo.flags & 262144) != 0);
                        fallbackAppInfo.setUserApp(true);
                        fallbackAppInfo.setSelected(true);
                        long cacheSize = getAppCacheSize(mContext, fallbackPkgInfo.packageName);
                        if (cacheSize == 0) {
                            cacheSize = (long) (size * (0.5f + getRandomFloat()));
                        }
                        fallbackAppInfo.cacheSize = cacheSize;
                        // Uses the same selection rule as the main loop, but on the index j in the
                        // fixed list.
                        if (j % radomOff == 0 && cacheSize > 0 && AppContext.getInstance().getCacheData().mCacheList.size() < radomOff) {
                            cacheTotal += cacheSize;
                            AppContext.getInstance().addCacheApp(fallbackAppInfo);
                        }
                        if (scanProgressListener != null) {
                            if (scanned < baseOffset + cacheTotal) {
                                scanned += size;
                            }
                            // Progress in this branch restarts from the fixed list's own count, so
                            // it can go back below a value already reported.
                            float fallbackRatio = ((float) (j + 1)) / pkgList.size();
                            scanProgressListener.onProgress(fallbackRatio, scanned);
                        }
                        appInfoList.add(fallbackAppInfo);
                    }
                }
            }
        }
        // Sorting must come before initScanResult so AppContext receives the list in newest-first
        // order.
        sortByUpdateTime(appInfoList);
        AppContext.getInstance().initScanResult(appInfoList, memoryTotal, memoryAvailable);
        RunningAppData runningAppData = AppContext.getInstance().getRunningData();
        // The running-app list is read after initScanResult has run, and the loop adds up each
        // entry's memorySize for a second progress phase.
        for (int k = 0; k < runningAppData.mAppList.size(); k++) {
            long memorySize = runningAppData.mAppList.get(k).memorySize;
            runningMemory += memorySize;
            if (scanProgressListener != null) {
                scanned += memorySize;
                if (k == runningAppData.mAppList.size() - 1) {
                    // On the last entry, the count is replaced by the cache total plus all running
                    // memory, so the final figure reported is that sum.
                    scanned = cacheTotal + runningMemory;
                }
                float runningRatio = ((float) (k + 1)) / runningAppData.mAppList.size();
                // Only ratios above 0.6 are reported. With 5 running apps the ratios are 0.2, 0.4,
                // 0.6, 0.8 and 1.0, so only the last two are sent.
                if (runningRatio > 0.6f) {
                    scanProgressListener.onProgress(runningRatio, scanned);
                }
            }
        }
        return appInfoList;
    }

    /**
     * Returns an empty string if the lookup throws.
     */
    public static String getSelfPackageName(Context context) {
        String pckName = "";
        try {
            PackageManager pckMan = context.getPackageManager();
            PackageInfo packageInfo = pckMan.getPackageInfo(context.getPackageName(), 0);
            pckName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pckName;
    }

    /**
     * Fixed package names used by scanInstalledApps when no other app entries are collected; names
     * that are not installed are skipped there.
     */
    private static ArrayList<String> getWhitelistPackages() {
        ArrayList<String> result = new ArrayList<>();
        result.add("com.tencent.mm");
        result.add("com.tencent.mobileqq");
        result.add("com.eg.android.AlipayGphone");
        result.add("com.sina.weibo");
        result.add("com.baidu.BaiduMap");
        result.add("com.autonavi.minimap");
        result.add("com.ss.android.ugc.aweme");
        result.add("com.android.mms");
        result.add("com.android.settings");
        result.add("com.android.browser");
        result.add("com.android.calendar");
        result.add("com.android.contacts");
        result.add("com.android.deskclock");
        return result;
    }

    /**
     * Copies by writing the list through Java serialization and reading it back, so the result
     * shares no objects with the source. Every element, and the list class itself, must be
     * Serializable, or writeObject throws.
     */
    public static <T> List<T> deepCopyList(List<T> list) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(outputStream);
        oos.writeObject(list);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        ObjectInputStream oin = new ObjectInputStream(inputStream);
        List<T> dest = (List) oin.readObject();
        return dest;
    }

    public static boolean isUserExpired() {
        // Prefers the user held in memory. If that is null, it parses the JSON stored under
        // "user_info".
        UserEntity userEntity = AppContext.getInstance().getUserInfo();
        if (userEntity == null) {
            userEntity = JsonUtils.fromJson(KeyValueStore.getInstance().getString("user_info"), UserEntity.class);
        }
        // A missing user counts as expired.
        if (userEntity == null || userEntity.isExpired) {
            return true;
        }
        return false;
    }

    /**
     * Joins the asset's lines with no separators, so line breaks are lost. On an IOException it
     * returns whatever was read before the failure, which is an empty string if the open itself
     * failed.
     */
    public static String readAssetText(String assetName, Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(assetName)));
            while (true) {
                String line = bf.readLine();
                if (line != null) {
                    sb.append(line);
                } else {
                    return sb.toString();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return sb.toString();
        }
    }

    /**
     * Deletes children before their parent so the directory is empty when its own delete runs. A
     * directory that is empty, or whose listing returns null, is left in place. Failed deletes are
     * ignored.
     */
    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null || children.length == 0) {
                return;
            }
            for (File child : children) {
                deleteRecursively(child);
            }
            file.delete();
        }
    }

    /**
     * Like getPackageUid, but it swallows every exception silently and returns -1.
     */
    public static int getUidQuietly(Context context, String packageName) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (appInfo != null) {
                return appInfo.uid;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * The config is a two-level JSON document: an outer object of string values, each of which is
     * itself a JSON object string. For example, {"memory4G":"{\"scanTimes\":\"3\"}"} with keys
     * memory4G and scanTimes gives "3". The saved preferences copy wins over AppContext's copy.
     * The result is null when the inner object lacks the module key, and an empty string on any
     * parse failure or when no config exists.
     */
    public static String getConfigValue(String removePageKey, String removeModule) {
        try {
            PrefsHelper sp = new PrefsHelper(AppContextHolder.getContext(), "sugarBean");
            String str = sp.getString("SP_APP_CONFIG_KEY", "");
            if (TextUtils.isEmpty(str)) {
                str = AppContext.getInstance().getConfigJson();
            }
            if (!TextUtils.isEmpty(str)) {
                Gson gson = new Gson();
                Map<String, String> mGson = (Map) gson.fromJson(str, new TypeToken<Map<String, String>>() {
                }.getType());
                LinkedHashMap<String, String> map = (LinkedHashMap) gson.fromJson(mGson.get(removePageKey), new TypeToken<LinkedHashMap<String, String>>() {
                }.getType());
                if (map != null) {
                    return map.get(removeModule);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static BN_MemoryPolicy getMemoryPolicy(Context mContext) {
        long memorySize = getTotalMemory(mContext);
        // Converts bytes to GiB by dividing by 1024 three times. For example, 6,000,000,000 bytes
        // is about 5.59, which falls in the memory6G bucket.
        float memoryMb = ((float) memorySize / 1024.0f) / 1024.0f;
        double totalGb = memoryMb / 1024.0f;
        String key = "";
        if (totalGb <= 2.0d) {
            key = MEMORY_2G_KEY;
        } else {
            if (totalGb <= 3.0d) {
                key = MEMORY_3G_KEY;
            } else {
                if (totalGb <= 4.0d) {
                    key = MEMORY_4G_KEY;
                } else {
                    if (totalGb <= 6.0d) {
                        key = MEMORY_6G_KEY;
                    } else {
                        if (totalGb <= 8.0d) {
                            key = MEMORY_8G_KEY;
                        } else {
                            if (totalGb <= 12.0d) {
                                key = MEMORY_12G_KEY;
                            } else if (totalGb <= 16.0d) {
                                key = MEMORY_16G_KEY;
                            }
                        }
                    }
                }
            }
        }
        String scanTimes = getConfigValue(key, SCAN_TIMES_KEY);
        String scanTime = getConfigValue(key, SCAN_INTERVAL_TIME_KEY);
        String garbage = getConfigValue(key, GARBAGE_KEY);
        String advertisementPresetMin = getConfigValue(key, ADVERTISEMENT_PRESET_MIN_KEY);
        String advertisementPresetMax = getConfigValue(key, ADVERTISEMENT_PRESET_MAX_KEY);
        String videoCleanPresetMin = getConfigValue(key, VIDEO_PRESET_MIN_KEY);
        String videoCleanPresetMax = getConfigValue(key, VIDEO_PRESET_MAX_KEY);
        BN_MemoryPolicy memoryPolicy = new BN_MemoryPolicy();
        // The values are parsed in this order, and the first failure skips all the remaining
        // setters. For example, a bad advertisementPresetMax leaves every field at its default.
        try {
            memoryPolicy.setAdvertiseMax(Float.parseFloat(advertisementPresetMax));
            memoryPolicy.setAdvertiseMin(Float.parseFloat(advertisementPresetMin));
            memoryPolicy.setVideoMax(Float.parseFloat(videoCleanPresetMax));
            memoryPolicy.setVideoMin(Float.parseFloat(videoCleanPresetMin));
            memoryPolicy.setGarbage(Integer.parseInt(garbage));
            memoryPolicy.setScanTimes(Integer.parseInt(scanTimes));
            memoryPolicy.setScanIntervalTimes(Integer.parseInt(scanTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memoryPolicy;
    }

    public static long getAdvertisePresetSize(Context mContext) {
        BN_MemoryPolicy trashRange = getMemoryPolicy(mContext);
        float advertiseMax = trashRange.getAdvertiseMax();
        float advertiseMin = trashRange.getAdvertiseMin();
        // A random fraction of the configured maximum, raised to at least the minimum, then
        // treated as MB and converted to bytes. For example, max 200 and min 50 with a random
        // value of 0.1 gives 20, which is raised to 50, so 52,428,800 bytes.
        float cleanAdvertisePresetSize = getRandomFloat() * advertiseMax;
        if (cleanAdvertisePresetSize < advertiseMin) {
            cleanAdvertisePresetSize = advertiseMin;
        }
        long preset = (long) (cleanAdvertisePresetSize * 1024.0f * 1024.0f);
        return preset;
    }

    public static long getVideoCleanSize(Context mContext) {
        BN_MemoryPolicy trashRange = getMemoryPolicy(mContext);
        float videoCleanMax = trashRange.getVideoMax();
        float videoCleanMin = trashRange.getVideoMin();
        // Same scheme as getAdvertisePresetSize, using the video bounds. For example, max 100 and
        // min 20 with a random value of 0.5 gives 50 MB, which is 52,428,800 bytes.
        float cleanVideoSize = getRandomFloat() * videoCleanMax;
        if (cleanVideoSize < videoCleanMin) {
            cleanVideoSize = videoCleanMin;
        }
        long preset = (long) (cleanVideoSize * 1024.0f * 1024.0f);
        return preset;
    }

    public static long getGarbageSize(Context mContext) {
        BN_MemoryPolicy trashRange = getMemoryPolicy(mContext);
        int garbage = trashRange.getGarbage();
        long totalMemory = getTotalMemory(mContext);
        // The garbage value is a percentage of total RAM. For example, 4 GiB with 10 gives about
        // 429 million bytes, after float rounding.
        return (long) ((totalMemory * garbage) / 100.0f);
    }

    public static long getCacheGarbageSize() {
        // Total storage converted to GiB picks the bucket. For example, 100 GiB falls in
        // 128gPreset, and anything above 256 GiB uses 512gPreset.
        float totalKb = getTotalStorage() / 1024.0f;
        float totalGb = (totalKb / 1024.0f) / 1024.0f;
        String key = "";
        if (totalGb <= 32.0f) {
            key = PRESET_32G_KEY;
        } else if (totalGb <= 64.0f) {
            key = PRESET_64G_KEY;
        } else if (totalGb <= 128.0f) {
            key = PRESET_128G_KEY;
        } else if (totalGb <= 256.0f) {
            key = PRESET_256G_KEY;
        } else {
            key = PRESET_512G_KEY;
        }
        String cacheGarbageConfig = getConfigValue(CACHE_GARBAGE_KEY, key);
        int cacheGarbage = 0;
        try {
            cacheGarbage = Integer.parseInt(cacheGarbageConfig);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The bucket value is a percentage of total storage. A missing or non-numeric value leaves
        // it at 0, so the result is 0.
        return (long) ((getTotalStorage() * cacheGarbage) / 100.0f);
    }

    public static long getSystemGarbageSize() {
        float min = 0.0f;
        float max = 0.0f;
        String maxConfig = getConfigValue(SYSTEM_GARBAGE_KEY, MAX_GARBAGE_KEY);
        String minConfig = getConfigValue(SYSTEM_GARBAGE_KEY, MIN_GARBAGE_KEY);
        try {
            min = Float.parseFloat(minConfig);
            max = Float.parseFloat(maxConfig);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The bounds are in MB. If both fail to parse, both stay 0 and the result is 0. If only
        // max fails, the result is min.
        float cleanSystemSize = getRandomFloat() * max;
        float floor = min;
        if (cleanSystemSize < floor) {
            cleanSystemSize = floor;
        }
        return (long) (cleanSystemSize * 1024.0f * 1024.0f);
    }

    public static boolean hasOverlayPermission() {
        // Always calls canDrawOverlays, which exists only from API 23.
        boolean flag = Settings.canDrawOverlays(AppContextHolder.getContext());
        LogUtil.debug("Settings.canDrawOverlays.flag = " + flag);
        return flag;
    }

    // Suppresses the hidden API warning dialog shown on Android P and later.
    public static void unlockHiddenApiWarning() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // Reflection sets mHiddenApiWarningShown on the current ActivityThread, so the
            // platform treats its warning as already shown. Any reflective failure is printed and
            // otherwise ignored.
            Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class).setAccessible(true);
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field warningShownField = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            warningShownField.setAccessible(true);
            warningShownField.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPremium() {
        // Reads the premium state straight from AppContext's shared appState.
        return AppContext.appState.isPremium();
    }

    /**
     * 功能修复页所修复的悬浮窗权限已授予
     */
    public static boolean isFunctionFixed() {
        // Gives the same result as hasOverlayPermission.
        return hasOverlayPermission();
    }
}
