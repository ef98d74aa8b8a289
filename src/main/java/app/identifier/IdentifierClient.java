package app.identifier;

import android.content.Context;
import android.util.SparseArray;

/**
 * 身份标识客户端：保存系统下发的各类标识，未收到标识的设备视为不支持
 */
public class IdentifierClient {
    public static final int TYPE_ID = 0;
    public static final int TYPE_ID_WITH_TAG = 1;
    public static final int TYPE_ID_WITH_KEY = 2;

    private static IdentifierClient instance;
    private final SparseArray<String> identifiers = new SparseArray<>();

    public static synchronized IdentifierClient getInstance(Context context) {
        if (instance == null) {
            instance = new IdentifierClient();
        }
        return instance;
    }

    public String getId() {
        return identifiers.get(TYPE_ID);
    }

    public String getIdWithTag(String tag) {
        return identifiers.get(TYPE_ID_WITH_TAG);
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

    public void onIdentifierChange(int type, String identifier) {
        identifiers.put(type, identifier);
    }
}
