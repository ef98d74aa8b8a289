/*
 * Sets up a screen by inflating the subclass layout, binding its annotated views and registering
 * the instance on the default EventBus. It then runs the initViews and initData hooks. onDestroy
 * reverses the registration and the binding.
 */
package com.melnetec.superclean.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melnetec.superclean.bean.eventtypes.ET_Clean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 布局 + ButterKnife + EventBus 的基础页面
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before ButterKnife.bind, which looks up views in it. initViews
        // and initData run after both steps, so bound fields are ready.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    public void initViews() {

    }

    protected abstract void initData();

    /**
     * This empty handler gives every subclass a subscriber method, which EventBus register
     * requires. Subclasses override it to react to ET_Clean on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_Clean event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
