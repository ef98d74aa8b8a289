/*
 * List adapter with view recycling: a row view and its holder are created together once, the
 * holder rides along as the view's tag, and each getView call rebinds it to the current item from
 * the base class data.
 */
package com.common.android.library_common.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 每行由 getLayoutId() 生成，并通过 BaseViewHolder.bindData 绑定数据。
 */
public abstract class BaseListAdapter<T> extends com.common.android.library_common.util_ui.BaseListAdapter<T> {

    protected Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    protected abstract BaseViewHolder<T> createViewHolder(Context context);

    protected abstract int getLayoutId();

    public void setItems(List<T> items) {
        setData(items);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder;
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = createViewHolder(context);
            holder.attach(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view must carry a holder from this adapter, or this cast fails.
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        holder.bindData(position, getItem(position));
        return convertView;
    }
}
