/*
 * Binds each PictureFileBean to a grid cell that shows its image and a checkbox, with
 * BaseRecyAdapter supplying the list handling. The checked state is kept in the bean, and each
 * toggle is reported to the optional OnItemCheckListener with the new state and the file's size.
 */
package com.melnetec.superclean.activity.cleanpicture;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.common.android.library_imageloader.ImageLoader2;
import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseRecyAdapter;
import com.melnetec.superclean.base.BaseViewHolder;
import com.melnetec.superclean.bean.PictureFileBean;

import java.util.List;

public class PictureCleanAdapter extends BaseRecyAdapter<PictureFileBean> {

    private Context context3;

    public PictureCleanAdapter(Context mContext, List<PictureFileBean> list) {
        super(mContext, list);
        context3 = mContext;
    }

    @Override
    protected int getItemLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_picture_clean_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, final PictureFileBean bean, int position) {
        ImageView ivPicture = holder.getView(R.id.iv_image);

        // Loads the image from the bean's file path into the cell.
        ImageLoader2.load2(context3,bean.getPath(),ivPicture);

        CheckBox checkBox = holder.getView(R.id.check_box);
        // Detaching first stops the rebind of a recycled cell from writing its state into the
        // previously bound bean and firing the callback. setAllChecked relies on this when it
        // rebinds the whole grid.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(bean.isCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is set before the callback, so a listener that sums the checked beans
                // already sees the change.
                bean.setCheck(isChecked);

                if (listener != null) {
                    listener.onItemChecked(isChecked, bean.getSize());
                }
            }
        });
    }

    public interface OnItemCheckListener {
        void onItemChecked(boolean isChecked, long size);
    }

    private OnItemCheckListener listener;

    public void setListener(OnItemCheckListener browsingBehaviorListener) {
        this.listener = browsingBehaviorListener;
    }
}
