/*
 * Row holder that copies one item's title, icon, description and formatted file size into the four
 * views that VH_IM_Rublish_ViewBinding binds.
 */
package com.melnetec.superclean.activity.home.weixinspecial.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseViewHolder;
import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.home.BN_WeixinImRublish;
import com.melnetec.superclean.utils.FileSizeUtils;

public class VH_IM_Rublish extends BaseViewHolder<BN_WeixinImRublish> {
    @BindView(R.id.iv_app_rublish)
    ImageView iv_app_rublish;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_app_total_size)
    TextView tv_app_total_size;
    /**
     * Kept from construction because FileSizeUtils.formatSize needs a Context each time a row is
     * bound.
     */
    private Context context;


    public VH_IM_Rublish(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void bindData(int index, BN_WeixinImRublish menu) {
        tv_title.setText(menu.getTitle());
        iv_app_rublish.setImageResource(menu.getTitleRes());
        tv_desc.setText(menu.getDesc());
        // All spaces are stripped from the formatted size, so a result such as "1.5 MB" appears as
        // "1.5MB".
        tv_app_total_size.setText(FileSizeUtils.formatSize(context,menu.getFileSize()).replace(" ",""));
    }
}
