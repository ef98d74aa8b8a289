/*
 * Classifies a path by a case-insensitive suffix check against fixed extension lists; a null path
 * never matches any type. isArchive is isZip and isPicture is isImage under another name, while
 * isAudioFile accepts anything in the music or voice lists.
 */
package com.melnetec.superclean.utils;

import java.util.Locale;

/**
 * 按扩展名判断文件类型
 */
public class FileTypeUtils {

    private static final String[] ZIP = {".zip", ".rar", ".7z", ".tar", ".gz"};
    private static final String[] VIDEO = {".mp4", ".3gp", ".avi", ".mkv", ".mov", ".flv", ".wmv", ".rmvb"};
    private static final String[] MUSIC = {".mp3", ".wav", ".flac", ".aac", ".ogg", ".m4a", ".wma", ".amr"};
    /**
     * ".amr" is also in MUSIC, so isMusic and isVoice both return true for an .amr path.
     */
    private static final String[] VOICE = {".amr", ".silk", ".slk"};
    private static final String[] IMAGE = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    private static boolean endsWith(String path, String[] exts) {
        if (path == null) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing independent of the device locale; for example, under a
        // Turkish locale "I" would not lower to "i".
        String lower = path.toLowerCase(Locale.ROOT);
        for (String ext : exts) {
            // This is a plain suffix test, so "a.tar.gz" matches through ".gz", while
            // "photo.jpg.bak" matches no image type.
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isZip(String path) {
        return endsWith(path, ZIP);
    }

    public static boolean isArchive(String path) {
        return isZip(path);
    }

    public static boolean isVideo(String path) {
        return endsWith(path, VIDEO);
    }

    public static boolean isMusic(String path) {
        return endsWith(path, MUSIC);
    }

    public static boolean isAudioFile(String path) {
        return isMusic(path) || isVoice(path);
    }

    public static boolean isVoice(String path) {
        return endsWith(path, VOICE);
    }

    public static boolean isImage(String path) {
        return endsWith(path, IMAGE);
    }

    public static boolean isPicture(String path) {
        return isImage(path);
    }
}
