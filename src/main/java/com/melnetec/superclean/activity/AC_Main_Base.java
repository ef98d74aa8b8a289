/*
 * Gives the app's activities a shared base that fans activity results out to registered listeners
 * and ties each instance to the event bus for its lifetime. Registration happens after the
 * superclass's onCreate, and unregistration happens before the superclass's onDestroy.
 */
package com.melnetec.superclean.activity;

import android.content.Intent;
import android.os.Bundle;

import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.melnetec.superclean.bean.eventtypes.ET_AC_Main_Base;

import eventbus.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AC_Main_Base extends AC_Base{
    protected List<OnActivityForResultListener> activityResultListeners = new ArrayList<>();
    /**
     * The superclass handles the result first. Then every registered listener receives the same
     * three values in the order it was added, and null entries are skipped.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (OnActivityForResultListener listener : activityResultListeners) {
            if (listener != null) {
                listener.onActivityForResult(requestCode, resultCode, data);
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override protected void onDestroy() {
        // Unregistering before super.onDestroy means no bus event reaches this activity while it
        // is being torn down.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ET_AC_Main_Base eixt) {
    }

    @Override public void setOnActivityForResultListener(OnActivityForResultListener onActivityResultListener) {
        // Entries are appended without a duplicate or null check. A listener added twice is called
        // twice per result, and a null is stored but ignored during dispatch.
        activityResultListeners.add(onActivityResultListener);
    }
}
