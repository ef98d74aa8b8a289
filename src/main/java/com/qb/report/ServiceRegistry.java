package com.qb.report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {
    /**
     * Both methods lock the class.
     */
    private static final Map<String, Object> services = new HashMap<>();

    /**
     * Called when the report provider starts with the app: registers the services and starts the
     * report engine, so attribution can be asked for before any activity runs.
     */
    public static synchronized void register(Context context) {
        // The config store entry doubles as an init marker, so the engine starts only once per
        // process however often this is called.
        if (!services.containsKey("qb_report_configuration")) {
            services.put("qb_report_configuration", new RemoteConfigStore(context.getApplicationContext()));
            ReportManager.instance().init(context, false);
        }
    }

    public static synchronized Object get(String name) {
        return services.get(name);
    }
}
