/*
 * Binds each VideoFileBean to a grid cell: the image is loaded from the video's path, and the
 * checkbox both shows and writes the bean's check flag. The play icon opens PlayVideoActivity with
 * the path as the "path" extra. Each tick change is reported through SizeChangeListener, which the
 * activity uses to refresh its delete label.
 */
package com.melnetec.superclean.activity.cleanvideo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.common.android.library_imageloader.ImageLoader2;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.PlayVideoActivity;
import com.melnetec.superclean.base.BaseRecyAdapter;
import com.melnetec.superclean.base.BaseViewHolder;
import com.melnetec.superclean.bean.VideoFileBean;

import java.util.List;

public class VideoCleanAdapter extends BaseRecyAdapter<VideoFileBean> {
    private SizeChangeListener listener;
    /**
     * Context given at construction; it is used both for image loading and for starting the
     * player.
     */
    private Context context4;

    public VideoCleanAdapter(Context mContext, List<VideoFileBean> items) {
        super(mContext,items);
        this.context4 = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoFileBean item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
        ImageLoader2.load2(context4,item.getPath(),imageView);

        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_box);
        // The old listener is removed before setChecked, so restoring a recycled cell's state
        // neither writes to the previous item nor notifies the listener.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The bean is updated before the listener runs, so a listener that sums the ticks
                // sees the new state.
                item.setCheck(isChecked);
                if (listener != null) {
                    listener.onSizeChanged(isChecked, item.getSize());
                }
            }
        });
        holder.getView(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context4, PlayVideoActivity.class);
                intent.putExtra("path",item.getPath());
                context4.startActivity(intent);
            }
        });
    }

    @Override
    protected int getItemLayoutId(ViewGroup viewGroup, int viewType) {
        return R.layout.item_video_clean_layout;
    }

    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }

    public interface SizeChangeListener{
        void onSizeChanged(boolean isChecked, long size);
    }
}
