/*
 * Two-callback listener that ConfirmDialog fires after its other listener's callbacks.
 */
package com.melnetec.superclean.customview;

public interface OnDialogButtonClickListener {

    void onConfirm();

    void onCancel();
}
