/*
 * Collects a name and password, sends them to the login call and reports the outcome through a
 * boolean callback. Success stores the name and closes with true, and the close icon closes with
 * false. A failed or incomplete entry keeps the dialog open with an error line.
 */
package com.melnetec.superclean.activity.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import com.common.android.library_common.http.BaseSubscriber
import com.common.android.library_common.http.bean.BN_Exception
import com.melnetec.superclean.api.home.HomeApi
import com.melnetec.superclean.bean.my.LoginResponseEntity
import com.melnetec.superclean.databinding.DialogLoginBinding
import com.melnetec.superclean.utils.KeyValueStore

/**
 * 账号登录: name and password go to loginUser/login. On success the name is stored as
 * login_username and the callback gets true (an account login is a VIP user); closing the dialog
 * gives false.
 */
class LoginDialog private constructor(context: Context, private val callback: (Boolean) -> Unit) : Dialog(context) {

    /**
     * Named companion; the constructor is private, so create is the entry point.
     */
    companion object factory {
        fun create(context: Context, callback: (Boolean) -> Unit): LoginDialog = LoginDialog(context, callback)
    }

    private lateinit var binding: DialogLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeImage.setOnClickListener {
            dismiss()
            callback(false)
        }
        binding.submitButton.setOnClickListener { submit() }
    }

    private fun submit() {
        // The name is trimmed but the password is used as typed, so spaces in a password are kept.
        val name = binding.loginNameInput.text?.toString()?.trim().orEmpty()
        val password = binding.loginPasswordInput.text?.toString().orEmpty()
        if (name.isEmpty() || password.isEmpty()) {
            showError("请输入账号和密码")
            return
        }
        // Hides an earlier error before the new attempt.
        binding.loginUserError.visibility = View.GONE
        val body = ArrayMap<String, String>()
        body["username"] = name
        body["password"] = password
        HomeApi.loginUser(context, body, object : BaseSubscriber<LoginResponseEntity>(context) {
            // The response body is not read; only the call's success matters here.
            override fun onSuccess(response: LoginResponseEntity?) {
                KeyValueStore.getDefaultInstance().putString("login_username", name)
                dismiss()
                callback(true)
            }

            override fun onFailure(exception: BN_Exception) {
                // Falls back to a fixed message when the error has no description; the dialog
                // stays open for another try.
                showError(exception.errorDesc ?: "登录失败")
            }
        }, false, null)
    }

    private fun showError(message: String) {
        binding.loginUserError.text = message
        binding.loginUserError.visibility = View.VISIBLE
    }
}
