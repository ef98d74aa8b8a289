/*
 * Holds one group title row: an image resource id, title text, a total size and a select flag.
 * Only the default constructor exists, so everything is set through setters. Values are stored
 * unchecked, and toString prints all four fields.
 */
package com.melnetec.superclean.bean.home;

public class BN_RublishTitle {

    private int titleImageId;//标题图片
    private String title;//标题
    /**
     * A long, so large totals can't overflow the way an int would; it is 0 until set.
     */
    private long totalSize;//垃圾总共size
    private boolean select;//是否被选中

    public int getTitleImageId() {
        return titleImageId;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImageId(int titleImageId) {
        this.titleImageId = titleImageId;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public String toString() {
        return "BN_RublishTitle{" +
                "titleImageId=" + titleImageId +
                ", title='" + title + '\'' +
                ", totalSize=" + totalSize +
                ", select=" + select +
                '}';
    }
}
