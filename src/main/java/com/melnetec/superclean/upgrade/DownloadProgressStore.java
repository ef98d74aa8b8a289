/*
 * Persists per-thread download positions in the "APP_UPDATE" preferences file, one integer per
 * key, where each key is a url followed by a thread id. update writes one position, saveProgress
 * writes a whole map, getProgressByPath reads back every key containing the url, and delete
 * empties the file.
 */
package com.melnetec.superclean.upgrade;

import android.content.Context;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.util_common.PrefsHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DownloadProgressStore {

    private DownloadRecordHelper store;

    public DownloadProgressStore(Context ctx) {
        store = new DownloadRecordHelper(ctx);
    }

    /**
     * 获取指定url的所有线程的下载进度
     * @param url 下载链接
     * @return 下载进度
     */
    public Map<String, Integer> getProgressByPath(String url){
        PrefsHelper helper = new PrefsHelper(AppContextHolder.getContext(), "APP_UPDATE");
        Map<String, Integer> progress = new HashMap<>();

        Map<String, Integer> maps = (Map<String, Integer>) helper.getAll();

        Set<String> keys = maps.keySet();

        // Matching is by substring, so key U2, written by update for url U and thread 2, is
        // returned; keys of any other url that contains U also match.
        for (String key : keys) {
            if (key.contains(url)) {
                progress.put(key, maps.get(key));
            }
        }

        return progress;
    }

    /**
     * 保存指定url的所有线程的下载进度
     * @param url 下载链接
     * @param progress 下载进度
     */
    public void saveProgress(String url, Map<String, Integer> progress) {
        PrefsHelper helper = new PrefsHelper(AppContextHolder.getContext(), "APP_UPDATE");
        for (Map.Entry<String, Integer> entry : progress.entrySet()) {
            helper.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The url argument is not consulted; clear removes every entry in the file.
     */
    public void delete(String url) {
        PrefsHelper helper = new PrefsHelper(AppContextHolder.getContext(), "APP_UPDATE");
        helper.clear();
    }

    public void update(String url, int threadId, int pos) {
        PrefsHelper store = new PrefsHelper(AppContextHolder.getContext(), "APP_UPDATE");
        // The key is the plain concatenation of url and thread id, e.g. url U with thread 12 gives
        // U12.
        store.put(url + threadId, pos);
    }

}
