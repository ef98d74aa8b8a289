/*
 * Binds each AudioFileBean to a row showing its name, formatted date and size, plus a checkbox
 * whose ticks are written into the bean and reported to a single page-level listener. The list is
 * the same instance the page holds, so ticks set here are exactly what the page's totals and
 * deletions read.
 */
package com.melnetec.superclean.activity.cleanaudio;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseRecyAdapter;
import com.melnetec.superclean.base.BaseViewHolder;
import com.melnetec.superclean.bean.AudioFileBean;
import com.melnetec.superclean.utils.DateUtils2;
import com.melnetec.superclean.utils.FileSizeUtils;

import java.util.List;

public class AudioCleanListAdapter extends BaseRecyAdapter<AudioFileBean> {
    private Context context2;
    private List<AudioFileBean> items;
    private OnCheckBoxChangeListener listener;

    public AudioCleanListAdapter(Context context, List<AudioFileBean> items) {
        super(context, items);
        this.context2 = context;
        this.items = items;
    }
    @Override
    protected int getItemLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_audio_clean_list;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AudioFileBean item,final int position) {
        holder.setText2(R.id.tv_name, item.getName());
        holder.setText2(R.id.tv_date, DateUtils2.format(item.getCreateTime(), DateUtils2.DATE_FORMAT));
        holder.setText2(R.id.tv_size, FileSizeUtils.formatFileSize(context2, item.getSize()));
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_box);
        // Detaching first matters because rows are recycled: restoring the checkbox state would
        // otherwise fire the listener attached for an earlier item, writing its tick into the
        // wrong bean and notifying the page.
        checkBox.setOnCheckedChangeListener(null);
        holder.setChecked2(R.id.check_box, item.isCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean is updated before the page is told, so updateSelectedSize sees the new
                // tick.
                item.setCheck(isChecked);
                if (listener != null) {
                    listener.onCheckChanged(isChecked);
                }
            }
        });
    }

    // 回调接口：把条目勾选状态变化通知给页面，用于刷新全选和计算选中大小。
    public interface OnCheckBoxChangeListener {
        void onCheckChanged(boolean isChecked);
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener listener) {
        this.listener = listener;
    }

    public List<AudioFileBean> getItems() {
        return items;
    }

}
