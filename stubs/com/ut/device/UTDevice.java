// Stand-in for the Alibaba UT device id: a random id, the same for the life of the process
// (the caller keeps it in its own preferences).
package com.ut.device;

import android.content.Context;

import java.util.UUID;

public class UTDevice {
    private static final String UTDID = UUID.randomUUID().toString().replace("-", "");

    public static String getUtdid(Context context) {
        return UTDID;
    }
}
