/*
 * Hosts the big-file flow in R.id.frame_content. It opens on BigFileListFragment and later swaps
 * in BigFileManagerCleanFragment with the total size held by CleanManager. mFragment tracks which
 * fragment is shown, so Back either asks to quit (list) or closes the screen (clean). From the
 * quit dialog, choosing to continue checks premium status and the free uses of "big_clean".
 * Without either, it opens ChoosePayActivity with request 10111, and a successful payment result
 * shows a success dialog whose callback opens the clean screen.
 */
package com.melnetec.superclean.activity.bigfile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.common.android.library_common.util_common.ToastUtil
import com.common.android.library_common.util_ui.AC_Base
import com.melnetec.superclean.R
import com.melnetec.superclean.activity.home.ChoosePayActivity
import com.melnetec.superclean.api.home.HomeApi
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.customview.ConfirmDialog
import com.melnetec.superclean.customview.ConfirmDialogListener
import com.melnetec.superclean.manager.CleanManager
import com.melnetec.superclean.utils.AnalyticsUtil
import com.melnetec.superclean.utils.CleanDialogs
import com.melnetec.superclean.utils.FileSizeUtils
import com.melnetec.superclean.utils.StorageUtils2
import com.melnetec.superclean.utils.ThinkingTracker
import account.UserEntity

class PhoneBigFileManagerActivity : AC_Base() {

    private var totalSize: Long = 0

    /**
     * Set in onCreate by showListFragment before any back press can read it, and replaced on each
     * fragment switch.
     */
    private lateinit var mFragment: Fragment

    private fun showQuitDialog() {
        AnalyticsUtil.onEvent("push_to_pass_detail_page_quit")
        val quitDialog = ConfirmDialog(this)
        quitDialog.setTitleText("确认要退出吗？")
            .setContentText("清理无用的大文件节省存储空间").setQuitText("确认退出")
            .setContinueText("继续清理")
            .setOnActionListener(QuitDialogListener(quitDialog, this))
        quitDialog.showDialog()
    }

    /**
     * A nested, non-inner class, so it reaches the activity only through the reference passed in.
     */
    class QuitDialogListener(
        private val dialog: ConfirmDialog,
        private val activity: PhoneBigFileManagerActivity
    ) : ConfirmDialogListener {

        override fun onQuit() {
            dialog.dismissDialog()
            AnalyticsUtil.onEvent("push_to_pass_detail_page_confirm_quit")
            activity.finish()
        }

        override fun onGoClean() {
            dialog.dismissDialog()
            AnalyticsUtil.onEvent("push_to_pass_detail_page_go_clean")
            ThinkingTracker.onEvent("one_accelerate_detail_click")

            // Without premium or a free use left, the user has to pay first
            if (!FileSizeUtils.isPremium()) {
                // A premium user skips the free-use check entirely, and a non-premium user with a
                // free use left falls through to the size check.
                if (!AppContext.Companion.hasFreeUse("big_clean")) {
                    val intent = Intent(
                        activity,
                        ChoosePayActivity::class.java
                    )
                    intent.putExtra("from", 2)
                    // Request code 10111 is the one onActivityResult matches.
                    activity.startActivityForResult(intent, 10111)
                    return
                }
            }
            // A total of zero means nothing is selected: only a toast is shown and no free use is
            // consumed.
            if (CleanManager.sharedInstance.totalSize > 0) {
                // The free use is consumed before the clean screen opens, and the callback's value
                // is passed on to HomeApi.postCounter.
                AppContext.Companion.consumeFreeUse("big_clean") {
                    HomeApi.postCounter(
                        activity,
                        it
                    )
                }
                activity.showCleanFragment(
                    CleanManager.sharedInstance.totalSize
                )
            } else {
                ToastUtil.show(
                    activity,
                    "未选择清理目标"
                )
            }
        }
    }

    private fun showListFragment() {
        mFragment = BigFileListFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the swap go through even after the state is saved, at the
        // cost of losing it if the activity is restored.
        transaction.replace(
            R.id.frame_content,
            mFragment
        ).commitAllowingStateLoss()
    }

    fun showCleanFragment(cleanSize: Long) {
        mFragment = BigFileManagerCleanFragment.newInstance(cleanSize)
        val transaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.frame_content,
            mFragment
        ).commitAllowingStateLoss()
    }

    override fun finish() {
        super.finish()
        // Paired with the entry transition set in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.page_out_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a returned Intent whose payStatus is exactly "success" continues. A null userInfo
        // also ends the flow without opening the clean screen.
        if (requestCode == 10111 && data != null) {
            val status = data.getStringExtra("payStatus")
            if (status == "success") {
                val info: UserEntity? = AppContext.Companion.getInstance().userInfo
                if (info != null) {
                    CleanDialogs.showVipPaySuccess(this@PhoneBigFileManagerActivity, info) {
                        showCleanFragment(
                            CleanManager.sharedInstance.totalSize
                        )
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Only the list screen asks before leaving; the clean screen closes at once.
        if (mFragment is BigFileListFragment) {
            showQuitDialog()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        AnalyticsUtil.onEvent("one_click_clear_detail_page")
        totalSize =  StorageUtils2.getStorageSize(this)
        overridePendingTransition(R.anim.page_in_right, R.anim.no_anim)
        showListFragment()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PhoneBigFileManagerActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Returns false for null. The clean fragment relies on this to record the clean and open
         * the result screen only when hosted here.
         */
        fun isInstance(activity: Activity?): Boolean {
            return activity is PhoneBigFileManagerActivity
        }
    }
}
