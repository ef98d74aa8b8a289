/*
 * Handles the result of a confirmed refund request, using the SubmitClickListener that started it
 * to reach the activity and the selected key. On success it shows hint_10, posts an ET_Clean event
 * and opens the activity's result dialog. On failure it shows the error description as a toast.
 */
package com.melnetec.superclean.activity.setting;

import android.content.Context;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;

import org.greenrobot.eventbus.EventBus;

class SubmitCallback extends BaseSubscriber<Object> {
     final SubmitClickListener clickListener;

    @Override
    protected void onSuccess(Object result) {
        ToastUtil.showShortToast(AppContextHolder.getContext(), this.clickListener.activity.getResources().getString(R.string.feedback_hint_10));
        EventBus.getDefault().post(new ET_Clean(ET_Clean.TASKID_CLOSE_MENU));
        // The listener's key is apply_refund on this path, so showResultDialog picks the refund
        // row.
        this.clickListener.activity.showResultDialog(this.clickListener.key);
    }

    SubmitCallback(SubmitClickListener listener,Context context, boolean isShowDialog) {
        super(context,isShowDialog);
        this.clickListener = listener;
    }

    @Override
    protected void onFailure(BN_Exception ex) {
        ToastUtil.showShortToast(AppContextHolder.getContext(), ex.getErrorDesc());
    }
}
