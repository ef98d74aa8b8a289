/*
 * Common contract for payment channels: start a payment and release resources.
 */
package com.melnetec.superclean.pay;

public interface Payment {

    void startPay(String order);

    void release();
}
