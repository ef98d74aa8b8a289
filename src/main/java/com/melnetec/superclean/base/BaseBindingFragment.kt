/*
 * Base fragment that inflates its view binding in onCreateView, registers with EventBus, runs
 * initView and returns the binding root. It unregisters in onDestroyView, so event delivery
 * follows the view's lifetime.
 */
package com.melnetec.superclean.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import event.FragmentEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    private lateinit var _binding: T

    val binding: T
        get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBinding()
        EventBus.getDefault().register(this)
        initView()
        return _binding.root
    }

    protected abstract fun inflateBinding(): T

    protected abstract fun initView()

    /**
     * Property form of isAlive() for callers that read it as a value.
     */
    val isAlive: Boolean
        /**
         * The getter and isAlive() would otherwise share the JVM name isAlive, so the getter is
         * renamed.
         */
        @JvmName("isHostAlive") get() = isAlive()

    @SuppressLint("UseRequireInsteadOfGet")
    fun isAlive(): Boolean {
        // True only while an activity is attached and that activity is neither finishing nor
        // destroyed.
        return activity != null && activity!!.isFinishing.not() && activity!!.isDestroyed.not()
    }

    /**
     * Empty subscriber so the register call in onCreateView succeeds even when a subclass declares
     * none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: FragmentEvent) {

    }

    protected open fun finishHost() {
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

}
