package com.melnetec.superclean.bean.my.hm;

/**
 * 扫描上报的请求体
 */
public class HM_Scan {
}
