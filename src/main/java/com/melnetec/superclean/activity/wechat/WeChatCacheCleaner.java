/*
 * Deletes the files under a fixed cache folder in external storage, either on a pooled background
 * thread through clearCache or directly through the recursive delete. clearCache stores the
 * listener in a static field and then starts the task, which calls that listener on the main
 * thread when the walk ends. A second call made before the first task finishes replaces the
 * listener, so both runs notify the newer one.
 */
package com.melnetec.superclean.activity.wechat;

import android.os.AsyncTask;
import android.os.Environment;

import com.common.android.library_common.util_common.LogUtil;

import java.io.File;

public class WeChatCacheCleaner {

    private final static String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static OnCompleteListener completeListener;

    /**
     * 完成时回调接口
     */
    interface OnCompleteListener {
        public void onComplete();
    }

    /**
     * 清理微信缓存方法
     */
    public static void clearCache(OnCompleteListener listener) {
        completeListener = listener;
        new DeleteCacheTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static class DeleteCacheTask extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... params) {
            String path = externalStoragePath + "/Android/data/com.tencent.mm/cache";
            LogUtil.log(path);
            delete(new File(path));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null listener is allowed; the task still deletes and simply reports to no one.
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Walks directories depth first and deletes only regular files, so the folder tree itself
     * stays. A directory whose listing comes back null is skipped. A non-directory path, including
     * one that does not exist, goes straight to File.delete, and its result is ignored.
     */
    public static void delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                LogUtil.log(child.getAbsolutePath());
                if (child.isDirectory()) {
                    delete(child);
                } else {
                    child.delete();
                }
            }
        } else {
            file.delete();
            LogUtil.log(file.getAbsolutePath());
        }
    }
}
