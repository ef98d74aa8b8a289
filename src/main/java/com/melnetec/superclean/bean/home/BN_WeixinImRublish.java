/*
 * List item with an id, a title, a description, a title resource id and a file size. id has only a
 * setter and fileSize only a getter, so this class offers no way to change fileSize from its
 * default 0.
 */
package com.melnetec.superclean.bean.home;

/**
 * 微信专清列表的一项
 */
public class BN_WeixinImRublish {

    private int id;
    private String title;
    private String desc;
    private int titleRes;
    private long fileSize;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public long getFileSize() {
        return fileSize;
    }
}
