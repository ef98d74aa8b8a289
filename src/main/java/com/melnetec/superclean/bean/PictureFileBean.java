/*
 * Describes one picture file by path and size, with a check flag for selection, and can be passed
 * between Android components as a Parcelable. writeToParcel, the protected Parcel constructor used
 * by CREATOR, and readFromParcel all use the same field order: path, size, check as one byte, then
 * type. If one of them changes order without the others, every later field is misread.
 */
package com.melnetec.superclean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureFileBean implements Parcelable {

    private String path;
    private long size;
    private boolean check;

    /**
     * Has no getter or setter. It is only assigned on the parcel read paths, so it stays 0 for
     * objects built with the public constructor.
     */
    private int type;

    public PictureFileBean(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }


    public void readFromParcel(Parcel parcel) {
        this.path = parcel.readString();
        this.size = parcel.readLong();
        this.check = parcel.readByte() != 0;
        this.type = parcel.readInt();
    }

    public static final Parcelable.Creator<PictureFileBean> CREATOR = new Creator<PictureFileBean>() {

        @Override
        public PictureFileBean createFromParcel(Parcel source) {

            return new PictureFileBean(source);
        }

        @Override
        public PictureFileBean[] newArray(int size) {
            return new PictureFileBean[size];
        }
    };




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
    }

    protected PictureFileBean(Parcel in) {
        this.path = in.readString();
        this.size = in.readLong();
        this.check = in.readByte() != 0;
        this.type = in.readInt();
    }
}
