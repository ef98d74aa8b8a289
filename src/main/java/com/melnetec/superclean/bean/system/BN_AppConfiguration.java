package com.melnetec.superclean.bean.system;

/**
 * 接口返回体（调用方未读取字段）
 */
public class BN_AppConfiguration {
}
