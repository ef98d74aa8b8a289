/*
 * A content observer that passes each change notification to its IdentifierClient as
 * onIdentifierChange(type, identifier), using the type and identifier fixed at construction.
 */
package app.identifier;

import android.database.ContentObserver;
import android.util.Log;

/**
 * 唯一身份识别Observer，监听身份标识变化
 */
public class IdentifierObserver extends ContentObserver {
    public static final String TAG = "VMS_IDLG_SDK_Observer";
    public IdentifierClient mIdentifierIdClient;
    public int type;
    public String identifier;

    public IdentifierObserver(IdentifierClient idClient, int type, String identifier) {
        // With a null Handler, onChange runs directly on the thread that delivers the notification
        // instead of being posted to a handler.
        super(null);
        this.mIdentifierIdClient = idClient;
        this.type = type;
        this.identifier = identifier;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (null != mIdentifierIdClient) {
            mIdentifierIdClient.onIdentifierChange(type, identifier);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
