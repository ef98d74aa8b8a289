// Stand-in for the Alibaba UT device id (UTDID): a random id made on the first call after install and
// kept in the app's own preferences, so every later call and start gives the same id.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {
    public static synchronized String getUtdid(Context context) {
        SharedPreferences store = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String utdid = store.getString("utdid", null);
        if (utdid == null) {
            utdid = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("utdid", utdid).apply();
        }
        return utdid;
    }
}
