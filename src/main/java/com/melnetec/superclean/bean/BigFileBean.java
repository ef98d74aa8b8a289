/*
 * Parcelable entry for one file, made of a name, a size, a path, an int type and a selection flag.
 * writeToParcel and the Parcel constructor handle the fields in the same order. The CREATOR relies
 * on that order to rebuild instances passed between components.
 */
package com.melnetec.superclean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 深度清理/微信文件的一项；type 0 压缩包，1 视频，2 音乐
 */
public class BigFileBean implements Parcelable {

    private String fileName;
    private long fileSize;
    private String filePath;
    private int type;
    private boolean selected;

    public BigFileBean(String fileName, long fileSize, String filePath, int type) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.type = type;
    }

    protected BigFileBean(Parcel in) {
        fileName = in.readString();
        fileSize = in.readLong();
        filePath = in.readString();
        type = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, so any nonzero byte reads back
        // as selected.
        selected = in.readByte() != 0;
    }

    public static final Creator<BigFileBean> CREATOR = new Creator<BigFileBean>() {
        @Override
        public BigFileBean createFromParcel(Parcel in) {
            return new BigFileBean(in);
        }

        @Override
        public BigFileBean[] newArray(int size) {
            return new BigFileBean[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. A new field has to be added at the
        // same position in both.
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeString(filePath);
        dest.writeInt(type);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
