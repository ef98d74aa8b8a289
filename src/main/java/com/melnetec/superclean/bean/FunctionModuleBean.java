/*
 * Holds one entry's display and routing data: an image resource id, styled title and description
 * text, a router description string, and two int codes for router type and view type. Values come
 * either all at once from the six-argument constructor or one at a time through setters after the
 * no-argument constructor. Nothing here checks or interprets them.
 */
package com.melnetec.superclean.bean;

import android.text.SpannableStringBuilder;

public class FunctionModuleBean {
    private int imgId;

    private SpannableStringBuilder desc;
    private SpannableStringBuilder title;

    private String routerDesc;
    private int routerType;
    private int viewType;



    public SpannableStringBuilder getDesc() {
        return desc;
    }

    public int getImgId() {
        return imgId;
    }

    public String getRouterDesc() {
        return routerDesc;
    }

    public int getRouterType() {
        return routerType;
    }

    public SpannableStringBuilder getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setDesc(SpannableStringBuilder desc) {
        this.desc = desc;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setRouterDesc(String routerDesc) {
        this.routerDesc = routerDesc;
    }

    public void setRouterType(int routerType) {
        this.routerType = routerType;
    }

    public void setTitle(SpannableStringBuilder title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Leaves title, desc and routerDesc null and the three ints at 0 until the setters run.
     */
    public FunctionModuleBean() {
    }

    public FunctionModuleBean(int imgId, SpannableStringBuilder title, SpannableStringBuilder desc, String routerDesc, int routerType, int viewType) {
        this.imgId = imgId;
        this.title = title;
        this.desc = desc;
        this.routerDesc = routerDesc;
        this.routerType = routerType;
        this.viewType = viewType;
    }


}
