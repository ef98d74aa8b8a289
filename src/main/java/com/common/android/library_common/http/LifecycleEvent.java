/*
 * Lifecycle stages passed with the lifecycle subject to RetrofitFactory.resultTransformer.
 */
package com.common.android.library_common.http;

/**
 * 生命周期事件类型
 */
public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
