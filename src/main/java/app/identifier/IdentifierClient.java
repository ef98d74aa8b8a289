/*
 * Process-wide cache of identifiers reported through onIdentifierChange: most types are stored by
 * type code, while the tagged type triggers a content-provider read stored by tag. Getters only
 * read these caches, and isSupported counts only the type-keyed cache, so tagged values alone
 * never make it true.
 */
package app.identifier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * 身份标识客户端：保存系统下发的各类标识，未收到标识的设备视为不支持
 */
public class IdentifierClient {
    public static final int TYPE_ID = 0;
    public static final int TYPE_ID_WITH_TAG = 1;
    public static final int TYPE_ID_WITH_KEY = 2;

    private static IdentifierClient instance;
    private final SparseArray<String> identifiers = new SparseArray<>();
    private final Map<String, String> taggedIds = new HashMap<>();
    private Context context;

    /**
     * Lazy singleton that keeps only the application context, so no Activity is retained; Context
     * arguments of later calls are ignored.
     */
    public static synchronized IdentifierClient getInstance(Context context) {
        if (instance == null) {
            instance = new IdentifierClient();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public String getId() {
        return identifiers.get(TYPE_ID);
    }

    public String getIdWithTag(String tag) {
        return taggedIds.get(tag);
    }

    public String getIdWithKey(String key) {
        return identifiers.get(TYPE_ID_WITH_KEY);
    }

    public String getSdkVersion() {
        return "1.0";
    }

    public boolean isSupported() {
        return identifiers.size() > 0;
    }

    /**
     * 带 tag 的标识：identifier 是 tag，标识从系统的 VAID_tag 记录读取，按 tag 保存
     */
    public void onIdentifierChange(int type, String identifier) {
        // Any non-tag type, including unknown codes, overwrites the cached value for that code.
        if (type != TYPE_ID_WITH_TAG) {
            identifiers.put(type, identifier);
            return;
        }
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + identifier);
        // The cursor is closed by try-with-resources; a null cursor or empty result stores nothing
        // and keeps any earlier value for that tag.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                taggedIds.put(identifier, cursor.getString(cursor.getColumnIndexOrThrow("value")));
            }
        }
    }
}
