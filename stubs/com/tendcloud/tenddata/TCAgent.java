// Stand-in for the TalkingData analytics SDK: sends and records nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channel) {
    }
}
