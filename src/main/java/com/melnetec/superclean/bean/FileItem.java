package com.melnetec.superclean.bean;

import java.io.Serializable;
import java.util.Objects;

public class FileItem implements Serializable {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class match, so a subclass instance never equals a plain FileItem even with the
        // same id and path.
        if (obj == null || getClass() != obj.getClass()) return false;
        FileItem fileItem = (FileItem) obj;
        // Identity is id plus path only; type, size and name are ignored. hashCode uses the
        // same two fields, so equal items land in the same hash bucket.
        return mFileId == fileItem.mFileId && Objects.equals(mFilePath, fileItem.mFilePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFileId, mFilePath);
    }

    /**
     * 文件类型
     */
    public String mMimeType;

    /**
     * 文件大小
     */
    public String mFileSize;

    public String mFileName;

    /**
     * 文件Id
     */
    public int mFileId;

    public String mFilePath;

    @Override
    public String toString() {
        return "FileItem{" +
                "mimeType='" + mMimeType + '\'' +
                ", fileSize='" + mFileSize + '\'' +
                ", fileId=" + mFileId +
                ", fileName='" + mFileName + '\'' +
                ", filePath='" + mFilePath + '\'' +
                '}';
    }
}
