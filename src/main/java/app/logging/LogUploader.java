/*
 * Uploads one log file from a directory and then deletes the files that sort before it. Files are
 * ordered by name, and a last file named with today's date plus .log is skipped in favour of the
 * one before it. startUpload starts a thread running a LogUploadTask built with this uploader, and
 * uploadPending is the static way in to uploadOldLogs. The file's contents are wrapped by
 * errorJson and passed to the LogCallback, whose boolean result decides whether that file is
 * deleted too.
 */
package app.logging;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import callback.LogCallback;
import util.FileUtils;

/**
 * 日志上传工具
 * 异步上传某个目录的日志内容
 */
public final class LogUploader {

    // 日志目录
    public File logDir = null;

    // 业务端回调日志上传
    public LogCallback callback = null;

    public LogUploader(String logDir, LogCallback callback) {
        this.logDir = new File(logDir);
        this.callback = callback;
    }

    // 将日志内容包装成json
    public static String errorJson(String contents) {
        // Returns an empty string if building the JSON throws.
        JSONObject json = new JSONObject();
        try {
            json.put("type", "id");
            json.put("error", contents);
        } catch (Exception e) {
            return "";
        }
        return json.toString();
    }

    /**
     * Static entry point to the private synchronized upload routine.
     */
    public static void uploadPending(LogUploader uploader) throws JSONException {
        uploader.uploadOldLogs();
    }

    // 开始上传日志
    public final void startUpload() {
        // Each call starts a new thread.
        Thread thread = new Thread(new LogUploadTask(this));
        thread.start();
    }

    // 上传旧的日志，最新版本的日志不上传
    private synchronized void uploadOldLogs() throws JSONException {
        if (null == logDir) {
            return;
        }
        if (!logDir.exists() || !logDir.isDirectory()) {
            return;
        }
        if ((logDir.list()).length == 0) {
            // 没有日志需要上传
            return;
        }

        List<String> list = new ArrayList<String>();

        for (String name : logDir.list()) {
            list.add(name);
        }
        // 按名称排序
        Collections.sort(list);

        String lastName = list.get(list.size() - 1);
        int size = list.size();

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // 如果最后日志是今天的，今天的日志不上传
        if (lastName.equals(format.format(date) + ".log")) {
            // 至少有两份日志时才能上传
            if (list.size() < 2) {
                return;
            }
            // Example: files a, b and today's file give size 3. Today's file is skipped, so b is
            // uploaded and size drops to 2. A successful upload then deletes a and b; a failed one
            // deletes only a.
            lastName = list.get(list.size() - 2);
            --size;
        }
        String contents = FileUtils.readFile(logDir.getAbsolutePath(), lastName);
        // 上传失败时保留该文件
        if (!callback.logCollect(errorJson(contents))) {
            --size;
        }

        // 删除所有已上传的日志
        for (int i = 0; i < size; ++i) {
            String name = list.get(i);
            File file = new File(logDir, name);
            file.delete();
        }
    }
}
