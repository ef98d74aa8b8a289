/*
 * Shows the user screen and, when AppContext requires login, switches it between a logged-out
 * prompt and the login name stored in KeyValueStore under "login_username". Both login through
 * LoginDialog and logout end in saveUserInfo, which sets the user on AppContext, persists it as
 * JSON and posts RefreshUserInfoEvent. refreshLoginState then redraws the views from the stored
 * name. initContent decides once whether any login views are shown at all.
 */
package com.melnetec.superclean.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import account.UserEntity
import com.common.android.library_common.http.BaseSubscriber
import com.common.android.library_common.http.bean.BN_Exception
import com.melnetec.superclean.activity.home.LoginDialog
import com.melnetec.superclean.api.home.HomeApi
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.base.BaseBindingActivity
import com.melnetec.superclean.bean.eventtypes.RefreshUserInfoEvent
import com.melnetec.superclean.databinding.ActUserInfoBinding
import com.melnetec.superclean.utils.JsonUtils
import com.melnetec.superclean.utils.KeyValueStore
import com.melnetec.superclean.utils.setDebouncedClickListener
import org.greenrobot.eventbus.EventBus

class UserInfoActivity : BaseBindingActivity<ActUserInfoBinding>() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    /**
     * Fetches the current user through HomeApi and stores it on success. A failure is ignored, so
     * the previously stored user stays in place.
     */
    private fun requestUserInfo() {
        HomeApi.fetchUserInfo(this, object : BaseSubscriber<UserEntity>(this) {
            override fun onFailure(exception: BN_Exception) {
            }

            override fun onSuccess(userEntity: UserEntity?) {
                saveUserInfo(userEntity)
            }
        }, false, null)
    }

    /**
     * Chooses the layout from the stored name alone: an empty string means logged out. Each call
     * reinstalls the click listener for the branch it shows, so it can safely be called again
     * after any state change.
     */
    private fun refreshLoginState() {
        val loginName = KeyValueStore.instance.getString("login_username")
        if (loginName.isEmpty()) {
            binding.pleaseLoginText.visibility = View.VISIBLE
            binding.loginNameText.visibility = View.GONE
            binding.settingLogout.visibility = View.GONE
            binding.settingLoginTv.setDebouncedClickListener {
                // Reads the name again at click time, so a tap after a login elsewhere opens no
                // dialog.
                val loginName = KeyValueStore.instance.getString("login_username")
                if (loginName.isEmpty()) {
                    LoginDialog.factory.create(this) {
                        if (it) {
                            saveUserInfo(AppContext.createPermanentUser(AppContext.instance.userInfo))
                        }
                        // Runs whether or not login succeeded, so the views match whatever the
                        // dialog left in the store.
                        refreshLoginState()
                    }.show()
                }
            }
        } else {
            binding.pleaseLoginText.visibility = View.GONE
            binding.loginNameText.visibility = View.VISIBLE
            binding.settingLogout.visibility = View.VISIBLE
            binding.loginNameText.text = loginName
            binding.settingLogout.setDebouncedClickListener {
                // Clearing the name makes the next refreshLoginState show the logged-out views.
                // requestUserInfo then reloads the user through HomeApi in the background.
                KeyValueStore.instance.putString("login_username", "")
                requestUserInfo()
                refreshLoginState()
            }
        }
    }

    private fun saveUserInfo(data: UserEntity?) {
        if (data != null) {
            // The in-memory copy is set before the event is posted, so subscribers that read
            // AppContext.instance.userInfo see the new user. A null result changes nothing.
            AppContext.instance.userInfo = data
            KeyValueStore.instance.putString(
                "user_info",
                JsonUtils.toJson(data)
            )
            EventBus.getDefault().post(RefreshUserInfoEvent())
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.ivBack.setDebouncedClickListener { finish() }
        if (AppContext.isLoginRequired) {
            binding.settingLoginTv.visibility = View.VISIBLE
            refreshLoginState()
        } else {
            binding.settingLoginTv.visibility = View.GONE
            binding.pleaseLoginText.visibility = View.GONE
            binding.loginNameText.visibility = View.GONE
            binding.settingLogout.visibility = View.GONE
        }
    }

    override fun inflateBinding(): ActUserInfoBinding {
        return ActUserInfoBinding.inflate(layoutInflater)
    }
}
