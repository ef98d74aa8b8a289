/*
 * List adapter for BN_WeixinImRublish items. It supplies the row layout and makes a new
 * VH_IM_Rublish each time the base adapter asks for a holder.
 */
package com.melnetec.superclean.activity.home.weixinspecial.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseListAdapter;
import com.common.android.library_common.fragment.adapter.BaseViewHolder;
import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.home.BN_WeixinImRublish;

public class ImRublishAdapter extends BaseListAdapter<BN_WeixinImRublish> {

    /**
     * Holds only the holder created most recently, because each call to createViewHolder replaces
     * it.
     */
    VH_IM_Rublish holder;

    public ImRublishAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<BN_WeixinImRublish> createViewHolder(Context context) {
        holder = new VH_IM_Rublish(context);
        return holder;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.item_im_rublish;
    }
}
