/*
 * Keeps a process-wide singleton list of FileType entries keyed by extension, seeded with six:
 * .apk, .pdf, .doc, .ppt, .xls and .zip. Scan code stores its results with saveFileType, which
 * replaces the entry that has the same extension. List screens read entries back through
 * getFileTypes or getFileType. getFileTypes returns the live ArrayList itself, so any change a
 * caller makes to it is seen by every other reader.
 */
package com.melnetec.superclean.utils;

import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.FileType;

import java.util.ArrayList;
import java.util.List;

/**
 * 六类文档的内存登记表，扫描结果存回这里供列表页读取
 */
public class FileTypeManager {

    private static final FileTypeManager INSTANCE = new FileTypeManager();
    /**
     * Entries keep insertion order. A replaced entry keeps its slot, and an entry with a new
     * extension goes to the end.
     */
    private final List<FileType> fileTypes = new ArrayList<>();

    private FileTypeManager() {
        fileTypes.add(new FileType(".apk", "安装包", R.drawable.ic_mt_other));
        fileTypes.add(new FileType(".pdf", "PDF", R.drawable.ic_mt_doc));
        fileTypes.add(new FileType(".doc", "Word", R.drawable.ic_mt_doc));
        fileTypes.add(new FileType(".ppt", "PPT", R.drawable.ic_mt_doc));
        fileTypes.add(new FileType(".xls", "Excel", R.drawable.ic_mt_doc));
        fileTypes.add(new FileType(".zip", "压缩包", R.drawable.ic_mt_zip));
    }

    public static FileTypeManager getInstance() {
        return INSTANCE;
    }

    public List<FileType> getFileTypes() {
        return fileTypes;
    }

    public FileType getFileType(String ext) {
        for (FileType type : fileTypes) {
            // The match is exact and case-sensitive on the stored extension, dot included, so
            // "pdf" or ".PDF" returns null.
            if (type.mFileExt.equals(ext)) {
                return type;
            }
        }
        return null;
    }

    public void saveFileType(FileType fileType) {
        // When the extension already exists, its slot is overwritten in place. Otherwise the entry
        // is appended, so saving ".txt" would make a seventh entry.
        for (int i = 0; i < fileTypes.size(); i++) {
            if (fileTypes.get(i).mFileExt.equals(fileType.mFileExt)) {
                fileTypes.set(i, fileType);
                return;
            }
        }
        fileTypes.add(fileType);
    }
}
