/*
 * Background task that deletes the external cache folders of the given packages and, when
 * permitted, asks the system to free cache space. The constructor records this app's own external
 * cache path. doInBackground derives each package's folder by swapping this app's package name in
 * that path for the target's, then removes the folder with deleteRecursively.
 */
package com.melnetec.superclean.service;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ClearCacheTask extends AsyncTask<ArrayList<String>, Void, Void> {
    private Context context;

    private String packageName;

    private String cacheDirPath;

    public ClearCacheTask(Context context) {
        // Kept as the application context so that the task does not hold an Activity.
        this.context = context.getApplicationContext();
        this.packageName = this.context.getPackageName();
        File file = null;
        try {
            file = this.context.getExternalCacheDir();
        } catch (NullPointerException e) {
        }
        // If there is no external cache dir or its canonical path fails, cacheDirPath stays null
        // and doInBackground deletes nothing.
        if (file != null) {
            try {
                cacheDirPath = file.getCanonicalPath();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Deletes children depth first, then the entry itself. Returns false for null, or at the first
     * entry that cannot be deleted, leaving the rest in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        } else if (file.isDirectory()) {
            String[] children = file.list();
            if (null != children && children.length > 0) {
                for (String child : children) {
                    if (!deleteRecursively(new File(file, child)))
                        return false;
                }
            }
        }
        return file.delete();
    }

    private void freeStorage() {
        PackageManager packageManager = context.getPackageManager();
        CacheClearObserver cacheClearObserver = new CacheClearObserver();
        try {
            Method freeStorageAndNotifyMethod = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
            // Calls the hidden PackageManager method by reflection with Long.MAX_VALUE, asking the
            // system to clear as much cached data as it can; failures are only printed.
            freeStorageAndNotifyMethod.invoke(packageManager, Long.MAX_VALUE, cacheClearObserver);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(ArrayList<String>... arrayLists) {
        ArrayList<String> placeHolderArrayList = arrayLists[0];
        ArrayList<String> planArrayList = new ArrayList<>();
        // Works on a copy, so the loop runs over the packages as they were at start.
        planArrayList.addAll(placeHolderArrayList);
        ArrayList<String> tmpList;
        if (ContextCompat.checkSelfPermission(context, "android.permission.CLEAR_APP_CACHE")
                == PackageManager.PERMISSION_GRANTED) {
            tmpList = planArrayList;
            for (String pkg : tmpList) {
                if (pkg == null) continue;
                if (isCancelled() || TextUtils.isEmpty(cacheDirPath)) break;
                // For example, with cacheDirPath .../Android/data/<this package>/cache and pkg
                // com.example.app, the result is .../Android/data/com.example.app/cache. replace
                // swaps every occurrence of the package name.
                String cacheFilePath = cacheDirPath.replace(packageName, pkg);
                File cacheDir = null;
                if (!TextUtils.isEmpty(cacheFilePath))
                    cacheDir = new File(cacheFilePath);
                if (cacheDir != null && cacheDir.exists()) {
                    deleteRecursively(cacheDir);
                }
            }
            // Only the permission branch calls freeStorage, and only if cancellation did not stop
            // the loop.
            if (!isCancelled()) freeStorage();
        } else {
            tmpList = planArrayList;
            for (String pkg : tmpList) {
                if (pkg == null) continue;
                if (isCancelled() || TextUtils.isEmpty(cacheDirPath)) return null;
                String cacheFilePath = cacheDirPath.replace(packageName, pkg);
                File cacheDir = null;
                if (!TextUtils.isEmpty(cacheFilePath))
                    cacheDir = new File(cacheFilePath);
                if (cacheDir != null && cacheDir.exists()) {
                    deleteRecursively(cacheDir);
                }
            }
        }
        return null;
    }


    class CacheClearObserver extends IPackageDataObserver.Stub {
        @Override
        public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {

        }
    }

}
