package com.common.android.library_common.util_ui;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 Adapter 基类：持有数据，子类实现 getView。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> data = new ArrayList<>();

    public void setData(List<T> data) {
        // null becomes an empty list; any other list is kept as given, so outside changes show
        // after notifyDataSetChanged.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
