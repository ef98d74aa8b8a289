/*
 * BaseQuickAdapter with a fixed item layout and data list that also keeps the AC_Base passed in,
 * so subclasses can reach their host screen.
 */
package com.melnetec.superclean.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.android.library_common.util_ui.AC_Base;

import java.util.List;

/**
 * 绑定宿主页面的 BRVAH 适配器
 */
public abstract class BaseTAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected AC_Base mActivity;

    public BaseTAdapter(int layoutResId, AC_Base activity, List<T> data) {
        super(layoutResId, data);
        this.mActivity = activity;
    }
}
