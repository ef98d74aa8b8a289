/*
 * Single-method contract for cancelling a pending request; BaseSubscriber implements it.
 */
package com.common.android.library_common.http;

public interface Cancelable {
    /**
     * 取消异步请求
     */
    void cancel();
}
