/*
 * Audio file whose path, name, size and creation time are fixed at construction. A check flag
 * starts false and is the only field that can change.
 */
package com.melnetec.superclean.bean;

/**
 * 一个音频文件：路径、名称、大小、创建时间和勾选状态
 */
public class AudioFileBean {

    private String path;
    private String name;
    private long size;
    private long createTime;
    private boolean check;

    public AudioFileBean(String path, String name, long size, long createTime) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.createTime = createTime;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
