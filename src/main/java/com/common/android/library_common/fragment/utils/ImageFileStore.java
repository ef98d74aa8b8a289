/*
 * Stores images on disk under an images folder, naming each file by the MD5 of its key, and offers
 * static helpers to delete, measure and format files and folders. Every instance method rebuilds
 * the path through getImageDirectory, which picks external storage when it is mounted and
 * otherwise the cache root set by the constructor, so a key reaches the same file only while the
 * storage state stays the same. cacheRootPath is static, so each new instance overwrites it for
 * all instances. getImageFile creates an empty file when none exists, which makes hasImage true
 * before any saveBitmap.
 */
package com.common.android.library_common.fragment.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.common.android.library_common.util_common.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Image paths are the image directory plus Md5Util.md5 of the key, so the same key always maps
 * to the same file name.
 */
public class ImageFileStore {

    /**
     * Read once when the class loads, unlike cacheRootPath, which each constructor call sets.
     */
    private static String externalRootPath = Environment.getExternalStorageDirectory().getPath();
    private static String cacheRootPath = null;
    private static final String IMAGE_DIR = "/laite/images";

    public ImageFileStore(Context context) {
        cacheRootPath = context.getCacheDir().getPath();
    }

    /**
     * 删除文件
     */
    public static void deleteFile(File file) {
        if (!file.exists()) return;       // 如果文件不存在,就什么都不做
        if (file.isFile())                  // 如果是文件,就删除
            file.delete();
        else if (file.isDirectory()) {      // 如果是目录
            // listFiles returns null when the directory cannot be read, and both null and empty
            // lead straight to deleting the directory.
            File[] files = file.listFiles();
            if (files == null || files.length == 0)
                file.delete();          // 删除当前目录
            else {
                // Children go first because File.delete fails on a directory that still holds
                // entries.
                for (File f : files)        // 遍历目录下面的所有文件并进行递归
                    deleteFile(f);
                // 此时文件夹下所有文件都已经删除了
                file.delete();          // 删除当前目录
            }
        }
    }

    /**
     * 删除文件；非空目录连同其内容一起删除，空目录保留
     */
    public static void clearDirectory(File file) {
        if (!file.exists()) return;       // 如果文件不存在,就什么都不做
        if (file.isFile())                  // 如果是文件,就删除
            file.delete();
        else if (file.isDirectory()) {      // 如果是目录
            File[] files = file.listFiles();
            // An empty or unreadable directory is left in place, while a non-empty one is emptied
            // and then removed itself.
            if (files == null || files.length == 0)
                return;
            for (File f : files)        // 遍历目录下面的所有文件并进行递归
                deleteFile(f);
            file.delete();
        }
    }

    /**
     * 获取或创建父目录下的子文件夹
     *
     * @return 子文件夹的绝对路径，创建失败时为空字符串
     */
    public static String ensureDirectory(String parentPath, String dirName) {
        // Stays empty when mkdirs returns false or an exception is caught, so an empty result
        // signals failure.
        String lcResult = "";
        try {
            File file = new File(parentPath, dirName);
            if (!file.exists()) {
                boolean b = file.mkdirs();
                if (b) {
                    lcResult = file.getAbsolutePath();
                }
            } else {
                lcResult = file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lcResult;
    }

    /**
     * 转换文件大小
     *
     * @return B/KB/MB/GB
     */
    public static String formatFileSize(long fileSize) {
        String fileSizeString = null;
        // Values are cut to two decimals, not rounded: the text is padded with zeros so a
        // one-digit fraction still has room, then cut two characters after the dot, so 1536 gives
        // 1.5, padded 1.5000, cut to 1.50KB.
        if (fileSize >= 1073741824) {
            float gbSize = fileSize / (1073741824 * 1.0f);
            int dot = String.valueOf(gbSize).indexOf(".");
            fileSizeString = (gbSize + "000").substring(0, dot + 3) + "GB";
        } else if (fileSize >= 1048576) {
            float mbSize = fileSize / (1048576 * 1.0f);
            int dot = String.valueOf(mbSize).indexOf(".");
            fileSizeString = (mbSize + "000").substring(0, dot + 3) + "MB";
        } else if (fileSize >= 1024) {
            float kbSize = fileSize / (1024 * 1.0f);
            int dot = String.valueOf(kbSize).indexOf(".");
            fileSizeString = (kbSize + "000").substring(0, dot + 3) + "KB";
        } else if (fileSize < 1024) {
            fileSizeString = Long.toString(fileSize) + "B";
        }
        return fileSizeString;
    }

    /**
     * 取得文件夹大小
     */

    public static long getFolderSize(java.io.File f) throws Exception {
        long size = 0;
        // listFiles is null for a plain file or an unreadable folder, which counts as 0, and
        // folders add only the lengths of their contents.
        java.io.File flist[] = f.listFiles();
        if (flist != null) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        }

        return size;
    }

    private String getImageDirectory() {
        String imageDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? externalRootPath + IMAGE_DIR : cacheRootPath + IMAGE_DIR;
        // mkdirs runs on every call so callers can write straight into the returned path.
        new File(imageDir).mkdirs();
        return imageDir;
    }

    public File getImageFile(String imageUrl) {
        File imageFile = new File(getImageDirectory() + File.separator + Md5Util.md5(imageUrl));
        if (!imageFile.exists()) {
            try {
                // The empty file left here means hasImage is true and getImageLength is 0 until
                // saveBitmap fills it.
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageFile;
    }

    public void saveBitmap(String string, Bitmap bitmap) throws IOException {
        // A null bitmap writes nothing, leaving any older file for that key as it was.
        if (bitmap == null) return;
        String imageStoreDirString = getImageDirectory();
        File imageStoreDir = new File(imageStoreDirString);
        if (!imageStoreDir.exists()) {
            imageStoreDir.mkdir();
        }
        File imageFile = new File(imageStoreDirString + File.separator + Md5Util.md5(string));
        imageFile.createNewFile();
        FileOutputStream fileOutStream = new FileOutputStream(imageFile);
        // Quality 100 is the JPEG maximum, and since FileOutputStream truncates, an existing image
        // for the key is replaced.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutStream);
        fileOutStream.flush();
        fileOutStream.close();
    }

    public Bitmap loadBitmap(String string) {
        // decodeFile returns null when the file is missing, empty or not a decodable image.
        return BitmapFactory.decodeFile(getImageDirectory() + File.separator + Md5Util.md5(string));
    }

    public long getImageLength(String string) {
        File imageFile = new File(getImageDirectory() + File.separator + Md5Util.md5(string));
        // File.length is 0 for a missing file, so 0 cannot tell an absent image from an empty one.
        return imageFile.length();
    }

    public boolean hasImage(String string) {
        File imageFile = new File(getImageDirectory() + File.separator + Md5Util.md5(string));
        return imageFile.exists();
    }

    public interface ImageListCallback {
        void onPathsReady(List<String> paths);
    }

}
