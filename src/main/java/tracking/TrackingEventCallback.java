/*
 * Forwards each event name and its extras from the report library to ReyunAdapter, using the SDK's
 * application context.
 */
package tracking;

import com.qb.adsdk.SdkCore;
import com.qb.report.EventCallback;
import com.qb.report.qb.ReyunAdapter;

import java.util.Map;

/**
 * 把 SDK 的 TrackingIO 事件转给热云适配器
 */
public class TrackingEventCallback implements EventCallback {

    @Override
    public void setEvent(String name, Map<String, String> extras) {
        ReyunAdapter.getInstance().onEvent(SdkCore.getInstance().getAppContext(), name, extras);
    }
}
