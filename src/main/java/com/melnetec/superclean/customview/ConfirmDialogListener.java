/*
 * Callback set for a confirm dialog in which every method has an empty default body, so an
 * implementer overrides only the clicks it handles and the others do nothing.
 */
package com.melnetec.superclean.customview;

/**
 * ConfirmDialog 按钮回调：左键（取消/退出一侧）和右键（确定/继续一侧）各对应一组方法，调用方只实现自己用到的。
 * onContinueClean 来自左键、onExit 来自右键：用它们的页面把“确认退出”放在确定键上。
 */
public interface ConfirmDialogListener {

    default void onNegativeClick() {
    }

    default void onPositiveClick() {
    }

    default void onCancel() {
    }

    default void onConfirm() {
    }

    default void onLeftClick() {
    }

    default void onRightClick() {
    }

    default void onQuit() {
    }

    default void onGoClean() {
    }

    default void onContinueClean() {
    }

    default void onExit() {
    }
}
