/*
 * attach runs once per row view, storing it and binding annotated views; bindData then repeats for
 * each item shown in that row.
 */
package com.common.android.library_common.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表行的 holder：行布局创建后由基类绑定视图，子类在 bindData 中填充数据。
 */
public abstract class BaseViewHolder<T> {

    protected View itemView;

    void attach(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(int index, T item);
}
