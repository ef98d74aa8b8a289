package com.qb.report;

import android.content.Context;

import com.ut.device.UTDevice;

/**
 * Creates the device id kept under one DeviceConfigure key (did, qid or oaid) from the UT device
 * id, made once per install.
 */
public class UtdidCreator extends Creator {
    private final Context context;
    private final String key;

    public UtdidCreator(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public void create() {
        // Every key gets the same UT device id; instances differ only in key().
        save(UTDevice.getUtdid(context));
    }
}
