/*
 * Generic RecyclerView adapter over a list supplied by the caller. The subclass picks an item
 * layout per view type, each row gets a caching BaseViewHolder, and binding calls convert and then
 * bindItem with the item at that position.
 */
package com.melnetec.superclean.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单布局（按 viewType 取布局）的通用列表适配器
 */
public abstract class BaseRecyAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    /**
     * The list is held by reference, so callers that change it must notify the adapter themselves.
     */
    protected List<T> mData;

    public BaseRecyAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    protected abstract int getItemLayoutId(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(parent, viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T item = mData.get(position);
        convert(holder, item, position);
        bindItem(holder, item, position);
    }

    protected void convert(BaseViewHolder holder, T item, int position) {

    }

    protected void bindItem(BaseViewHolder holder, T item, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position on it.
        return mData == null ? 0 : mData.size();
    }
}
