/*
 * Builds and shows modal dialogs for file-deletion prompts, unsubscribe success and VIP purchase
 * success, each from a view-binding layout on an AlertDialog styled with R.style.DialogTheme.
 * Every show method runs the same sequence: inflate, wire the buttons, make the dialog
 * non-cancelable, mark its window not focusable, show it, apply immersive full-screen flags to the
 * decor view, then clear the not-focusable flag. Any exception thrown inside the try is caught and
 * printed, which leaves the remaining steps undone. The short aliases at the end map the delete
 * and select-all prompts onto showFileDelTips3 and showFileDelTips2.
 */
package com.melnetec.superclean.utils

import account.UserEntity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.melnetec.superclean.R
import com.melnetec.superclean.activity.order.OrderManageActivity
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.databinding.DialogBigFileDelTipsBinding
import com.melnetec.superclean.databinding.DialogFileDelTips2Binding
import com.melnetec.superclean.databinding.DialogFileDelTips3Binding
import com.melnetec.superclean.databinding.DialogFileDelTipsBinding
import com.melnetec.superclean.databinding.DialogUnsubscribeSuccessBinding
import com.melnetec.superclean.databinding.DialogVipPaySuccessBinding
import com.melnetec.superclean.manager.LargeFileScanner

object CleanDialogs {

    /**
     * 大文件清理提示
     */
    fun showBigFileDelTips(context: Context) {
        // Inflation runs outside the try, so a failure here reaches the caller instead of being
        // printed.
        val binding = DialogBigFileDelTipsBinding.inflate(LayoutInflater.from(context))
        try {
            val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(binding.root)
                .create()

            // The string resource is parsed as HTML, so markup in it renders as styled text rather
            // than as literal tags.
            binding.tvContent.text =
                HtmlCompat.fromHtml(
                    context.resources.getString(R.string.del_big_file_tips_content),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            // The only button just closes the dialog; no callback is reported.
            binding.tvSure.setOnClickListener {
                dialog.dismiss()
            }

            // Back presses and outside touches cannot close the dialog, so its buttons are the
            // only way out.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            // Showing the window while it is not focusable keeps it from taking focus before the
            // immersive flags below are applied, so the system bars stay hidden when it appears.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )

            //必须在 Disalog的 show之前调用
            dialog.show()

            // These flags hide the status and navigation bars and lay the dialog out full screen.
            // The !! throws if the dialog has no window, and the catch below absorbs that.
            dialog.window!!.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)


            // Normal focus and key input return to the dialog only after the flags are in place.
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 大文件清理确认
     */
    fun showFileDelTips2(
        context: Context,
        onSure: () -> Unit,
        onCancel: () -> Unit
    ) {
        val binding = DialogFileDelTips2Binding.inflate(LayoutInflater.from(context))
        try {
            val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(binding.root)
                .create()

            // Same sequence as the prompt above, but with two buttons and the
            // del_big_file_tips_content2 text.
            binding.tvContent.text =
                HtmlCompat.fromHtml(
                    context.resources.getString(R.string.del_big_file_tips_content2),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            // Both buttons run the caller's callback before dismissing. showFileDelTips does the
            // opposite and dismisses first.
            binding.tvCancel.setOnClickListener {
                onCancel()
                dialog.dismiss()
            }

            binding.tvSure.setOnClickListener {
                onSure()
                dialog.dismiss()
            }

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )

            //必须在 Disalog的 show之前调用
            dialog.show()

            dialog.window!!.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)


            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 文件删除提示
     */
    fun showFileDelTips(
        context: Context,
        content: String,
        size: String,
        onSure: () -> Unit
    ) {
        val binding = DialogFileDelTipsBinding.inflate(LayoutInflater.from(context))
        try {
            val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(binding.root)
                .create()

            // content goes through LargeFileScanner.formatFileName before filling the resource's
            // format string and being parsed as HTML. The next line shows content unchanged.
            binding.tvContent.text = HtmlCompat.fromHtml(
                String.format(
                    context.resources.getString(R.string.del_file_tips_content),
                    LargeFileScanner.formatFileName(content)
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            binding.tvSubContent.text = content

            // size is shown exactly as the caller passed it, after a fixed label.
            binding.tvSize.text = "大小: $size"

            // Cancel only dismisses; no callback runs.
            binding.tvCancel.setOnClickListener {
                dialog.dismiss()
            }

            // Dismisses before onSure runs.
            binding.tvSure.setOnClickListener {
                dialog.dismiss()
                onSure()
            }

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )

            //必须在 Dialog的 show之前调用
            dialog.show()

            dialog.window!!.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)


            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 大文件清理确认
     */
    fun showFileDelTips3(
        context: Context,
        onSure: () -> Unit,
        onCancel: () -> Unit
    ) {
        val binding = DialogFileDelTips3Binding.inflate(LayoutInflater.from(context))
        try {
            val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(binding.root)
                .create()

            // Wiring matches showFileDelTips2; only the layout and the del_big_file_tips_content3
            // text differ.
            binding.tvContent.text =
                HtmlCompat.fromHtml(
                    context.resources.getString(R.string.del_big_file_tips_content3),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            binding.tvCancel.setOnClickListener {
                onCancel()
                dialog.dismiss()
            }

            binding.tvSure.setOnClickListener {
                onSure()
                dialog.dismiss()
            }

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )

            //必须在 Disalog的 show之前调用
            dialog.show()

            dialog.window!!.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)


            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示取消订阅成功
     */
    fun showUnsubscribeSuccess(context: Context, onSure: () -> Unit) {
        val binding = DialogUnsubscribeSuccessBinding.inflate(LayoutInflater.from(context))
        try {
            val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(binding.root)
                .create()

            // The confirm text is the only control; it dismisses, then runs onSure.
            binding.sureText.setOnClickListener {
                dialog.dismiss()
                onSure()
            }

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )

            //必须在 Dialog的 show之前调用
            dialog.show()

            dialog.window!!.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)


            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            // The show event is reported only when every earlier step in the try succeeded.
            UmengEventTracker.onEvent("order_renew_success_show")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示支付成功
     */
    fun showVipPaySuccess(context: FragmentActivity, user: UserEntity, onSure: () -> Unit) {
        // Needs a FragmentActivity because its lifecycle is passed to Animtors.startPulse and it
        // starts OrderManageActivity directly.
        val binding = DialogVipPaySuccessBinding.inflate(LayoutInflater.from(context))
        try {
            val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(binding.root)
                .create()

            // The close icon dismisses without calling onSure.
            binding.imgClose.setOnClickListener {
                dialog.dismiss()
            }

            // Subscribed users see the notice and a link that closes the dialog and opens
            // OrderManageActivity. Others see neither. Each branch reports its own show event.
            if (user.isSubscribed) {
                binding.tvVipNotify.visibility = View.VISIBLE
                binding.tvVipManager.visibility = View.VISIBLE
                binding.tvVipManager.setOnClickListener {
                    UmengEventTracker.onEvent("order_popup_yes_detail_click")
                    dialog.dismiss()
                    context.startActivity(Intent(context, OrderManageActivity::class.java))
                }
                UmengEventTracker.onEvent("order_popup_yes_show")
            } else {
                UmengEventTracker.onEvent("order_popup_no_show")
                binding.tvVipNotify.visibility = View.GONE
                binding.tvVipManager.visibility = View.GONE
            }

            // AppContext.instance.cleanRatio passes through NumberFormatUtils.formatTrimmedDecimal
            // with 2 before filling the money_unit_text format string.
            binding.tvHeaderSubTitle.text = String.format(
                context.getString(R.string.money_unit_text),
                NumberFormatUtils.formatTrimmedDecimal(AppContext.instance.cleanRatio, 2)
            )
            // Cuts endDateTime at its last colon, so a value ending in 10:20:30 becomes one ending
            // in 10:20. With no colon, lastIndexOf gives -1 and substring throws, so the catch
            // leaves the dialog unshown.
            val validDay = user.endDateTime.substring(
                0,
                user.endDateTime.lastIndexOf(":")
            )

            binding.tvHeaderContent.text = "超级会员有效期至$validDay"

            binding.tvSure.setOnClickListener {
                dialog.dismiss()
                onSure()
            }
            Animtors.startPulse(context.lifecycle, binding.tvSure)

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )

            //必须在 Dialog的 show之前调用
            dialog.show()

            dialog.window!!.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)


            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This callback pair hands over the created Dialog and reports a cancellation.
     */
    interface DialogCancelListener {
        fun onDialogCreated(dialog: Dialog)

        fun onCancel()
    }

    /**
     * This callback pair reports a confirmation and hands over the Dialog when it is shown.
     */
    interface DialogActionListener {
        fun onConfirm()

        fun onDialogShow(dialog: Dialog)
    }

    /**
     * showDeleteDialog and showDeleteConfirmDialog both open the same showFileDelTips3 prompt, so
     * they look and behave the same.
     */
    fun showDeleteDialog(context: Context, onSure: () -> Unit, onCancel: () -> Unit) =
        showFileDelTips3(context, onSure, onCancel)

    fun showDeleteConfirmDialog(context: Context, onSure: () -> Unit, onCancel: () -> Unit) =
        showFileDelTips3(context, onSure, onCancel)

    /**
     * Both select-all variants open the showFileDelTips2 prompt with the caller's callbacks.
     */
    fun showSelectAllDialog(context: Context, onSure: () -> Unit, onCancel: () -> Unit) =
        showFileDelTips2(context, onSure, onCancel)

    fun showSelectAllConfirmDialog(context: Context, onSure: () -> Unit, onCancel: () -> Unit) =
        showFileDelTips2(context, onSure, onCancel)
}
