package com.melnetec.superclean.base;

import java.io.Serializable;

/**
 * 列表项实体的基类
 */
public class BaseItemBean implements Serializable {
}
