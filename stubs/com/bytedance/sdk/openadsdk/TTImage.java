// Stand-in for the Pangle (CSJ) ad image description.
package com.bytedance.sdk.openadsdk;

public interface TTImage {

    String getImageUrl();

    int getWidth();

    int getHeight();

    boolean isValid();
}
