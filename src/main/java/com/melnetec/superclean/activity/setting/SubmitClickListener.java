/*
 * Sends a refund request when the confirmation dialog's confirm choice is clicked. The activity,
 * context, content, phone and key are fixed when submitRefund builds it. SubmitCallback reads the
 * activity and key back from it.
 */
package com.melnetec.superclean.activity.setting;

import android.content.Context;
import android.content.DialogInterface;

import com.melnetec.superclean.api.home.HomeApi;

class SubmitClickListener implements DialogInterface.OnClickListener{

    final FeedBackActivity activity;
    final Context context;
    final String content;
    final String key;
    final String phone;

    SubmitClickListener(FeedBackActivity activity, Context context, String content, String phone, String key){
        this.activity = activity;
        this.context = context;
        this.content = content;
        this.phone = phone;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index are ignored; any click reaching this listener sends the
        // request.
        HomeApi.submitFeedback(context, content, phone, key,
                new SubmitCallback(this, context,true), false, null);
    }
}
