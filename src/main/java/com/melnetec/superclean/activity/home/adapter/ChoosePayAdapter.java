/*
 * Shows membership products with their name and formatted sell price, and keeps one selected
 * index. setSelectedPosition stores the new index and redraws the old and new rows. convert then
 * marks a row selected when the item's position matches that index.
 */
package com.melnetec.superclean.activity.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melnetec.superclean.databinding.AdapterChoosePayBinding;
import com.melnetec.superclean.utils.NumberFormatUtils;

import java.util.ArrayList;

import account.ProductEntity;

/**
 * 会员套餐列表; the selected package is drawn in its selected state.
 */
public class ChoosePayAdapter extends BaseQuickAdapter<ProductEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first product is drawn selected before any call; the value is not
     * checked against the list size.
     */
    private int selectedPosition = 0;

    public ChoosePayAdapter(int layoutResId, ArrayList<ProductEntity> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // The old row is refreshed so it loses its selected state; if position equals the old
        // index, that one row is simply redrawn twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProductEntity item) {
        AdapterChoosePayBinding binding = AdapterChoosePayBinding.bind(holder.itemView);
        binding.titleText.setText(item.productName);
        binding.priceText.setText(NumberFormatUtils.INSTANCE.formatTrimmedDecimal(item.sellPrice, 2));
        // The position is looked up from the item rather than taken from the holder.
        binding.choosePayItem.setSelected(getItemPosition(item) == selectedPosition);
    }
}
