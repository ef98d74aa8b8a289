/*
 * Public fields for contact details, feedback text and a tag.
 */
package com.melnetec.superclean.bean.my.hm;

/**
 * common/feedback 的请求体
 */
public class HM_Feedback {
    public String contact;
    public String content;
    public String tag;
}
