/*
 * Base activity that builds the screen from a view binding. onCreate calls beforeInit, inflates
 * the binding and sets it as content, registers with EventBus and colours the status bar. Only
 * then does it call initContent, so subclasses may use binding there but not in beforeInit. The
 * EventBus registration lasts until onDestroy.
 */
package com.melnetec.superclean.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.common.android.library_common.util_ui.AC_BaseActionBar
import com.melnetec.superclean.R
import com.melnetec.superclean.bean.eventtypes.ET_Clean
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBindingActivity<T : ViewBinding> : AC_BaseActionBar() {
    private lateinit var _binding: T
    protected val binding: T
        get() = _binding
    private var toolbar: Toolbar? = null
    private var titleView: TextView? = null

    // Ignores the system font scale so layouts keep their intended text size
    override fun getResources(): Resources {
        val resources = super.getResources()
        // When the scale is not 1, each call builds a fresh context from a default Configuration
        // and returns that context's resources instead.
        if (resources.configuration.fontScale != 1f) {
            val configuration = Configuration()
            configuration.setToDefaults() //设置默认
            return createConfigurationContext(configuration).resources
        }
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeInit()
        // binding is backed by a lateinit field, so reading it before this line throws.
        _binding = inflateBinding()
        setContentView(_binding.root)
        // The check keeps a second register call from throwing if this instance is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ImmersionBar.with(this)
            .statusBarColor(R.color.ColorPrimary)
            .fitsSystemWindows(true)
            .init()
        initContent(savedInstanceState)
    }

    // Orientation requests are ignored
    override fun setRequestedOrientation(requestedOrientation: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    protected abstract fun inflateBinding(): T

    protected abstract fun initContent(savedInstanceState: Bundle?)

    protected open fun beforeInit() {

    }

    /**
     * EventBus refuses to register a class without a subscriber method, so this empty one lets
     * every subclass register. Subclasses override it to handle ET_Clean on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: ET_Clean?) {

    }
}
