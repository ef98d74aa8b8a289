/*
 * Holds one function entry: an icon resource id, a title, a description, a trail flag, and the
 * title and description colors as ints. The description exists in two independent forms.
 * setDescribe(String) fills describe and setDescribe(Spanned) fills describeSpan, so the overload
 * chosen at the call site decides which getter sees the value.
 */
package com.melnetec.superclean.bean.home;

import android.text.Spanned;

public class BN_Function {

    private int iconId;
    private String title;
    private String describe;
    /**
     * Not set by the constructor, so it stays null until the Spanned overload is called.
     */
    private Spanned describeSpan;


    private boolean trail;

    private int titleColor;
    private int desColor;

    public BN_Function(int iconId, String title, String describe, boolean trail, int titleColor, int desColor) {
        this.iconId = iconId;
        this.title = title;
        this.describe = describe;
        this.trail = trail;
        this.titleColor = titleColor;
        this.desColor = desColor;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * A bare null argument matches both overloads and won't compile, so it needs a cast to pick
     * one.
     */
    public void setDescribe(Spanned describe) {
        this.describeSpan = describe;
    }

    public int getDesColor() {
        return desColor;
    }

    public String getDescribe() {
        return describe;
    }

    public Spanned getDescribeSpan() {
        return describeSpan;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public boolean isTrail() {
        return trail;
    }

    public void setDesColor(int desColor) {
        this.desColor = desColor;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTrail(boolean trail) {
        this.trail = trail;
    }
}
