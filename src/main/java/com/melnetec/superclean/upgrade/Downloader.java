/*
 * Downloads one URL into a file with several threads, each fetching its own block of equal size.
 * download asks the server for the total size and restores per-thread byte counts from
 * DownloadProgressStore. It then starts a DownloadThread only for blocks that are not yet finished
 * and polls until all threads end or cancel is called. Threads report bytes to the shared counter
 * through onBytesRead and save their progress through update. A complete download clears the
 * stored records.
 */
package com.melnetec.superclean.upgrade;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 多线程分段下载：文件按线程数平分，每段由一个 DownloadThread 用 Range 请求写入，
 * 各线程的进度存在 DownloadProgressStore 里，中断后再下载时从记录的位置继续。
 */
public class Downloader {

    private static final String TAG = "Downloader";

    private final String downloadUrl;
    private final File saveFile;
    private final int threadNum;
    private final DownloadProgressStore progressStore;
    /**
     * Shared across threads, hence atomic; it starts with the bytes already saved and grows as
     * threads read.
     */
    private final AtomicInteger downloadedSize = new AtomicInteger();
    /**
     * Volatile, so the polling loop and the worker threads see a cancel made from another thread.
     */
    private volatile boolean cancelled;

    public Downloader(Context context, String downloadUrl, File saveFile, int threadNum) {
        this.downloadUrl = downloadUrl;
        this.saveFile = saveFile;
        this.threadNum = threadNum;
        this.progressStore = new DownloadProgressStore(context);
    }

    /**
     * 阻塞到所有线程结束，期间每半秒回调一次进度
     *
     * @return 文件是否完整下载
     */
    public boolean download(DownloadListener listener) throws IOException, InterruptedException {
        HttpURLConnection http = (HttpURLConnection) new URL(downloadUrl).openConnection();
        http.setConnectTimeout(5 * 1000);
        http.setRequestMethod("GET");
        // getContentLength gives -1 when the server sends no size, which is rejected below.
        int fileSize = http.getContentLength();
        http.disconnect();
        if (fileSize <= 0) {
            throw new IOException("Unknown file size " + downloadUrl);
        }
        // 没有文件时，之前记录的进度已经没有意义
        if (!saveFile.exists()) {
            // Records are keyed by URL, so a deleted file resets every thread to 0.
            progressStore.delete(downloadUrl);
        }
        Map<String, Integer> progress = progressStore.getProgressByPath(downloadUrl);
        RandomAccessFile randomFile = new RandomAccessFile(saveFile, "rwd");
        // Pre-sizing the file gives it its final length before any thread writes into its block.
        randomFile.setLength(fileSize);
        randomFile.close();

        // Ceiling division: a fileSize of 10 with 3 threads gives a blockSize of 4. A threadNum of
        // 0 throws ArithmeticException here.
        int blockSize = (fileSize + threadNum - 1) / threadNum;
        List<DownloadThread> threads = new ArrayList<>();
        for (int threadId = 1; threadId <= threadNum; threadId++) {
            // The progress key is the URL with the thread number appended, matching the keys that
            // update writes.
            Integer saved = progress.get(downloadUrl + threadId);
            int downloaded = saved == null ? 0 : saved;
            downloadedSize.addAndGet(downloaded);
            // The last block is shorter: for 10 bytes and blockSize 4, thread 3 gets 10 - 8 = 2.
            // With fileSize 1 and 3 threads, threads 2 and 3 get 0 and -1, so neither is started.
            int realBlockSize = Math.min(blockSize, fileSize - blockSize * (threadId - 1));
            if (downloaded < realBlockSize) {
                DownloadThread thread = new DownloadThread(this, new URL(downloadUrl), saveFile, blockSize, downloaded, threadId);
                thread.start();
                threads.add(thread);
            }
        }
        // Cancel stops only this loop; running threads are not joined and can check isCancelled
        // themselves.
        while (!cancelled && isAnyAlive(threads)) {
            Thread.sleep(500);
            if (listener != null) {
                listener.onProgress(downloadedSize.get(), fileSize);
            }
        }
        if (listener != null) {
            listener.onProgress(downloadedSize.get(), fileSize);
        }
        // Completion is judged from the counter, so a cancelled or failed run returns false and
        // keeps its records for a later resume.
        boolean complete = downloadedSize.get() >= fileSize;
        if (complete) {
            progressStore.delete(downloadUrl);
        }
        Log.i(TAG, "download end, complete: " + complete);
        return complete;
    }

    private static boolean isAnyAlive(List<DownloadThread> threads) {
        for (DownloadThread thread : threads) {
            if (thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * 记录线程 threadId 在本段内已下载的字节数
     */
    public void update(int threadId, int downloaded) {
        progressStore.update(downloadUrl, threadId, downloaded);
    }

    public void onBytesRead(int bytes) {
        downloadedSize.addAndGet(bytes);
    }

    public interface DownloadListener {
        void onProgress(int downloadedSize, int fileSize);
    }
}
