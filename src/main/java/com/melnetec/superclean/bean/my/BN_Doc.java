package com.melnetec.superclean.bean.my;

/**
 * 接口返回体（调用方未读取字段）
 */
public class BN_Doc {
}
