package com.melnetec.superclean.activity.home.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melnetec.superclean.databinding.AdapterPayWayBinding;

import java.util.ArrayList;

import account.PayWay;

/**
 * 支付方式列表 (icon and name); the selected way is drawn in its selected state. The first way starts
 * selected, as the screens preselect payWayList.get(0).
 */
public class PayWayAdapter extends BaseQuickAdapter<PayWay, BaseViewHolder> {

    private int selectedPosition = 0;

    public PayWayAdapter(int layoutResId, ArrayList<PayWay> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayWay item) {
        AdapterPayWayBinding binding = AdapterPayWayBinding.bind(holder.itemView);
        binding.payWayNameTv.setText(item.name);
        Glide.with(getContext()).load(item.icon).into(binding.payWayIv);
        binding.getRoot().setSelected(getItemPosition(item) == selectedPosition);
    }
}
