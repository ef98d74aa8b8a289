/*
 * Video file whose path, size and thumbnail path are set at construction, with a check flag that
 * starts false. thumbnailPath is stored but has no getter.
 */
package com.melnetec.superclean.bean;

/**
 * 一个视频文件：路径、大小、缩略图路径和勾选状态
 */
public class VideoFileBean {

    private String path;
    private long size;
    private String thumbnailPath;
    private boolean check;

    public VideoFileBean(String path, long size, String thumbnailPath) {
        this.path = path;
        this.size = size;
        this.thumbnailPath = thumbnailPath;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
