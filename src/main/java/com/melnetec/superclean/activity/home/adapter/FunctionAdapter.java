/*
 * Binds each function tile's icon, title and description. It applies custom title and description
 * colors when they are set, and shows the trial tag for trial items.
 */
package com.melnetec.superclean.activity.home.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melnetec.superclean.bean.home.BN_Function;
import com.melnetec.superclean.databinding.ItemFunctionBinding;

import java.util.List;

/**
 * 首页功能宫格: icon, title, description (styled when set), and the trial tag while the function is
 * still in trial. A color of -1 keeps the layout's own color.
 */
public class FunctionAdapter extends BaseQuickAdapter<BN_Function, BaseViewHolder> {

    /**
     * Kept from the constructor; convert does not read it.
     */
    private final Activity activity;

    public FunctionAdapter(int layoutResId, List<BN_Function> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BN_Function item) {
        ItemFunctionBinding binding = ItemFunctionBinding.bind(holder.itemView);
        binding.iconIv.setImageResource(item.getIconId());
        binding.titleTv.setText(item.getTitle());
        // A styled description takes precedence; the plain describe string is used only when the
        // span is null.
        if (item.getDescribeSpan() != null) {
            binding.describeTv.setText(item.getDescribeSpan());
        } else {
            binding.describeTv.setText(item.getDescribe());
        }
        // The title and description colors are checked separately, so an item can recolor one of
        // them and leave the other at its layout color.
        if (item.getTitleColor() != -1) {
            binding.titleTv.setTextColor(item.getTitleColor());
        }
        if (item.getDesColor() != -1) {
            binding.describeTv.setTextColor(item.getDesColor());
        }
        // GONE rather than INVISIBLE, so a non-trial tile reserves no space for the tag.
        binding.tvTag.setVisibility(item.isTrail() ? View.VISIBLE : View.GONE);
    }
}
