/*
 * Row holder that finds each child view by id once and caches it in a SparseArray. Its setters
 * return the holder, so calls can be chained.
 */
package com.melnetec.superclean.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 缓存子 View 的 ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // A stored null is not told apart from a miss, so an id absent from the row is searched
        // again on every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the caller's target type decides V, so asking for the wrong type fails
        // with ClassCastException at the assignment.
        return (V) view;
    }

    public BaseViewHolder setText2(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setChecked2(int id, boolean checked) {
        View view = getView(id);
        // Views that are not Checkable are left unchanged instead of failing.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public BaseViewHolder setImageResource2(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setOnClickListener2(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
