/*
 * Feeds a grid of feedback question types to an AdapterView. The adapter holds no selection index
 * of its own. Each row reads its selected state from the item's isSelect flag. A change to a flag
 * shows only after the grid redraws, for example through setData.
 */
package com.melnetec.superclean.activity.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnetec.superclean.bean.my.BN_Guestion;
import com.melnetec.superclean.databinding.ItemGuestionMenuBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈问题类型的网格; the selected type is drawn in its selected state.
 */
public class GuestionMenuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so getCount returns 0 before setData is called.
     */
    private List<BN_Guestion> data = new ArrayList<>();

    public GuestionMenuAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BN_Guestion> data) {
        // Keeps the caller's list itself, so getData returns that same list and edits to it show
        // at the next redraw; passing null would make getCount throw.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<BN_Guestion> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; the ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemGuestionMenuBinding holder;
        // The binding is stored as the view's tag, so a recycled view skips inflation and reuses
        // its binding.
        if (convertView == null) {
            holder = ItemGuestionMenuBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ItemGuestionMenuBinding) convertView.getTag();
        }
        BN_Guestion question = data.get(position);
        holder.tvTitle.setText(question.getValue());
        // Selection comes from the bean, so toggling a question's flag and redrawing is enough to
        // move the highlight.
        holder.tvTitle.setSelected(question.isSelect());
        return convertView;
    }
}
