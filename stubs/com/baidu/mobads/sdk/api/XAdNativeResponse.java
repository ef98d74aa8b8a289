// Stand-in for the Baidu feed ad data class the feed view takes (never handed out).
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {
}
