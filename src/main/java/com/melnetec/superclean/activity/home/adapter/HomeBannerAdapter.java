package com.melnetec.superclean.activity.home.adapter;

import com.melnetec.superclean.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * 开通会员页顶部轮播: each page is the fixed banner layout; the items are placeholders.
 */
public class HomeBannerAdapter extends BaseBannerAdapter<Object> {

    /**
     * Nothing to bind. Every page shows the same layout, so data and position are ignored.
     */
    @Override
    protected void bindData(BaseViewHolder<Object> holder, Object data, int position, int pageSize) {
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_banner;
    }
}
