package com.melnetec.superclean;

import com.melnetec.superclean.activity.AC_Main_Base;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/** Test helper: the process-wide event bus outlives each test's application and main looper. */
public final class EventBusState {

    private EventBusState() {
    }

    /**
     * Robolectric drops the main looper's messages after each test; EventBus's main-thread poster
     * would otherwise keep waiting for the one it had sent, and deliver nothing more.
     */
    public static void resetMainPoster() throws ReflectiveOperationException {
        // These are private EventBus field names. If the library renames them, this throws
        // NoSuchFieldException.
        Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
        // With the flag cleared, the poster sends a fresh message on the next event instead of
        // waiting on the lost one.
        field(poster.getClass(), "handlerActive").setBoolean(poster, false);
    }

    /**
     * The main pages a test opened stay on the bus. A request that fails after the test has ended
     * would have them show the server-error toast while Robolectric sets up the next test, before
     * it has an application to show it in.
     */
    public static void closePages() throws ReflectiveOperationException {
        EventBus bus = EventBus.getDefault();
        // The keys are copied first, because unregister removes entries from this same map during
        // the loop. Only AC_Main_Base pages are dropped; other subscribers stay registered.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field(EventBus.class, "typesBySubscriber").get(bus)).keySet())) {
            if (subscriber instanceof AC_Main_Base) {
                bus.unregister(subscriber);
            }
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
