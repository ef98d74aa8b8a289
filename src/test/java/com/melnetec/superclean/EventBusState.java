package com.melnetec.superclean;

import com.melnetec.superclean.activity.AC_Main_Base;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * Test helper: the main pages a test opened stay on the process-wide event bus. A request that
 * fails after the test has ended would have them show the server-error toast while Robolectric
 * sets up the next test, before it has an application to show it in.
 */
public final class OpenPages {

    private OpenPages() {
    }

    public static void close() throws ReflectiveOperationException {
        EventBus bus = EventBus.getDefault();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
            if (subscriber instanceof AC_Main_Base) {
                bus.unregister(subscriber);
            }
        }
    }
}
