/*
 * Holds three independent file helpers: a MediaStore query that lists .apk files still present on
 * disk, a recursive size sum over a directory tree, and a byte copy that first creates the
 * target's parent directories. Each works only on the paths it is given and shares no state with
 * the others.
 */
package com.melnetec.superclean.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.melnetec.superclean.bean.FileItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 目录大小、安装包查询、文件复制
 */
public class DirSizeUtils {

    /**
     * 媒体库中的 apk 文件
     */
    public static List<FileItem> scanFileItems(Activity activity) {
        // Each match becomes a FileItem. Rows that have no path or whose file is gone are skipped,
        // so the list can be shorter than the cursor.
        List<FileItem> items = new ArrayList<>();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE};
        // The suffix filter is an SQL LIKE on the stored path. No sort order is given, so items
        // come back in whatever order the provider returns them.
        Cursor c = activity.getContentResolver().query(uri, projection,
                MediaStore.Files.FileColumns.DATA + " LIKE ?", new String[]{"%.apk"}, null);
        // query can return null when the provider is unavailable, and the caller then gets an
        // empty list instead of an exception.
        if (c == null) {
            return items;
        }
        try {
            while (c.moveToNext()) {
                String path = c.getString(1);
                // Media rows can outlive files deleted outside MediaStore, so each path is checked
                // on disk before it is used.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                FileItem item = new FileItem();
                // The column indexes follow the projection order: 0 is _ID, 1 is DATA (the path)
                // and 2 is SIZE.
                item.mFileId = c.getInt(0);
                item.mFilePath = path;
                item.mFileName = new File(path).getName();
                // The size is the byte count recorded in the media row, turned into a decimal
                // string, not a fresh File.length().
                item.mFileSize = String.valueOf(c.getLong(2));
                items.add(item);
            }
        } finally {
            c.close();
        }
        return items;
    }

    /**
     * Returns a file's own length, or recursively adds up every file under a directory. For
     * example, a folder holding files of 100 and 200 bytes plus a subfolder with one 50-byte file
     * gives 350.
     */
    public static long getDirSize(String path) {
        File file = new File(path);
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a missing path or an unreadable directory, and such a path
        // then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child.getAbsolutePath());
            }
        }
        return size;
    }

    /**
     * 复制文件，目标目录不存在时创建
     */
    public static void saveFile(String oldPath, String newPath) {
        // Copies oldPath to newPath byte by byte and overwrites any existing target. I/O failures
        // are only printed, so the caller gets no signal that the copy failed.
        File target = new File(newPath);
        // getParentFile is null for a bare file name, in which case no directory is created. The
        // result of mkdirs is ignored, so a failure there surfaces as an exception when the output
        // stream is opened.
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(oldPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, and only the n bytes actually read are written
            // because the last chunk is usually shorter than 8192.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
