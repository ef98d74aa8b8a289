/*
 * Describes one document category by extension, display name and icon, with public fields for its
 * scan results. Static helpers format byte sizes into a value and unit, and build a MediaStore
 * selection over every listed extension.
 */
package com.melnetec.superclean.bean;

import android.util.Pair;

import java.util.List;

/**
 * 一类文档（apk、pdf、word、ppt、excel、压缩包）及其扫描结果
 */
public class FileType {

    public static final String[] APK_EXT = {".apk"};
    public static final String[] PDF_EXT = {".pdf"};
    public static final String[] WORD_EXT = {".doc", ".docx"};
    public static final String[] PPT_EXT = {".ppt", ".pptx"};
    public static final String[] EXCEL_EXT = {".xls", ".xlsx"};
    public static final String[] ARCHIVE_EXT = {".zip", ".rar", ".7z"};

    public String mFileExt;
    public String mTypeName;
    public int mIconResId;
    public String mSize;
    public String mSizeUnit;
    public long mTypeAllSize;
    public List<FileItem> mFileItems;

    public FileType(String fileExt, String typeName, int iconResId) {
        this.mFileExt = fileExt;
        this.mTypeName = typeName;
        this.mIconResId = iconResId;
    }

    /**
     * 大小换算成数值和单位，例如 1536 得到 ("1.5", "KB")
     */
    public static Pair<String, String> calcSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or TB is reached. For example, 1536
        // becomes 1.5 with unit index 1, KB. Sizes beyond TB stay in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Bytes are shown as the exact integer, and other units round to one decimal. So 1536
        // yields "1.5" and 2048 yields "2.0".
        String text = unit == 0 ? String.valueOf(size) : String.valueOf(Math.round(value * 10) / 10.0);
        return new Pair<>(text, units[unit]);
    }

    /**
     * MediaStore 查询条件：文件名以任一扩展名结尾
     */
    public static String genFileExtensionLikeSelection() {
        StringBuilder sb = new StringBuilder();
        String[][] all = {APK_EXT, PDF_EXT, WORD_EXT, PPT_EXT, EXCEL_EXT, ARCHIVE_EXT};
        for (String[] exts : all) {
            for (String ext : exts) {
                // Conditions are joined with OR, as in _data LIKE '%.apk' OR _data LIKE '%.pdf',
                // eleven terms in all.
                if (sb.length() > 0) {
                    sb.append(" OR ");
                }
                sb.append("_data LIKE '%").append(ext).append("'");
            }
        }
        return sb.toString();
    }
}
