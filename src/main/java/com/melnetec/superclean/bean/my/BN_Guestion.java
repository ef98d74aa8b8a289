/*
 * Feedback category with a key, a display value and a select flag that starts false and can be
 * toggled through its setter.
 */
package com.melnetec.superclean.bean.my;

/**
 * 反馈问题类型：key 上报给服务端，value 用于展示
 */
public class BN_Guestion {

    private String key;
    private String value;
    private boolean select;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
