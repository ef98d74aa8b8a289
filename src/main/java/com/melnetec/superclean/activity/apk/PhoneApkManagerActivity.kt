/*
 * Hosts the APK cleanup flow in one container, starting with ApkManagerListFragment and replacing
 * it with ApkManagerCleanFragment once cleaning is chosen. mFragment records which fragment was
 * last shown, so a back press on the list asks for confirmation while any other screen just
 * closes. The confirm dialog's continue path and the payment result both read the selected total
 * from CleanManager, which the list fragment keeps current, and non-premium users go through
 * ChoosePayActivity first under request code 10111.
 */
package com.melnetec.superclean.activity.apk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.common.android.library_common.util_common.ToastUtil
import com.common.android.library_common.util_ui.AC_Base
import com.melnetec.superclean.R
import com.melnetec.superclean.activity.home.ChoosePayActivity
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.customview.ConfirmDialog
import com.melnetec.superclean.customview.ConfirmDialogListener
import com.melnetec.superclean.manager.CleanManager
import com.melnetec.superclean.utils.AnalyticsUtil
import com.melnetec.superclean.utils.CleanDialogs
import com.melnetec.superclean.utils.FileSizeUtils
import com.melnetec.superclean.utils.StorageUtils2

class PhoneApkManagerActivity : AC_Base() {
    /**
     * Assigned by showListFragment during onCreate, before onBackPressed can read it.
     */
    private lateinit var mFragment: Fragment
    /**
     * Holds the StorageUtils2.getStorageSize value taken when the screen is created.
     */
    private var startSize = 0L

    private fun showExitConfirm() {
        AnalyticsUtil.onEvent("push_to_pass_detail_page_quit")
        val dialog = ConfirmDialog(this)
        dialog.setTitle("确认要退出吗？")
            .setMessage("清理无用的安装包文件节省存储空间")
            .setConfirmText("确认退出")
            .setCancelText("继续清理")
            .setListener(object : ConfirmDialogListener {
                override fun onExit() {
                    dialog.dismiss()
                    AnalyticsUtil.onEvent("push_to_pass_detail_page_confirm_quit")
                    finish()
                }

                override fun onContinueClean() {
                    dialog.dismiss()
                    AnalyticsUtil.onEvent("push_to_pass_detail_page_go_clean")
                    if (!FileSizeUtils.isPremium()) {
                        var intent = ChoosePayActivity.createIntent(this@PhoneApkManagerActivity, 3)
                        startActivityForResult(intent, 10111)
                    } else {
                        // With a zero total in CleanManager a toast is shown instead of opening
                        // the clean screen.
                        if (CleanManager.getSharedInstance().totalSize > 0){
                            showCleanFragment(CleanManager.getSharedInstance().totalSize)
                        } else {
                            ToastUtil.showToast(this@PhoneApkManagerActivity, "未选择清理目标")
                        }

                    }
                }
            })
        dialog.show()
    }

    private fun showListFragment() {
        mFragment = ApkManagerListFragment.create()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved,
        // as can happen from a dialog callback following the payment screen, at the cost that the
        // change may be lost if that saved state is later restored.
        fragmentTransaction.replace(R.id.frame_content, mFragment).commitAllowingStateLoss()
    }

    fun showCleanFragment(cleanSize: Long) {
        mFragment = ApkManagerCleanFragment.newInstance(cleanSize)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frame_content, mFragment).commitAllowingStateLoss()
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so the closing screen slides out to the right, mirroring the
        // slide-in set in onCreate.
        this.overridePendingTransition(R.anim.no_anim, R.anim.page_out_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10111) {
            if (data == null) return
            val stringExtra = data.getStringExtra("payStatus")
            if (stringExtra == "success") {
                val userInfo = AppContext.getInstance().userInfo
                if (userInfo != null) {
                    CleanDialogs.showVipPaySuccess(this, userInfo) {
                        // Unlike the continue path in showExitConfirm, this opens the clean screen
                        // without checking that the total is above zero.
                        showCleanFragment(CleanManager.getSharedInstance().totalSize)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Only the list screen asks before leaving; from the clean screen, back closes the
        // activity directly.
        if (mFragment is ApkManagerListFragment) {
            showExitConfirm()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        AnalyticsUtil.onEvent("one_click_clear_detail_page")
        startSize = StorageUtils2.getStorageSize(this)
        this.overridePendingTransition(R.anim.page_in_right, R.anim.no_anim)

        showListFragment()
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneApkManagerActivity::class.java))
        }

        /**
         * Lets hosted fragments check their activity's type before casting it to call
         * showCleanFragment.
         */
        fun isActivityInstance(activity: Activity?): Boolean {
            return activity is PhoneApkManagerActivity
        }
    }

}
