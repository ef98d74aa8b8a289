package com.melnetec.superclean.bean.eventtypes;

/**
 * 支付结果事件
 */
public class PayFailEvent {
}
