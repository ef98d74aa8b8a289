package com.melnetec.superclean.bean.eventtypes;

/**
 * 插屏广告结果，由 ET_InterADShow 的订阅者接收
 */
public class ET_ADShow extends ET_InterADShow {
}
