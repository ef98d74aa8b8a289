/*
 * Binds each AudioFileBean to a row showing name, formatted date and size, plus a checkbox whose
 * changes are written back to the item and reported to one optional listener.
 */
package com.melnetec.superclean.activity.wechat.voice;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseRecyAdapter;
import com.melnetec.superclean.base.BaseViewHolder;
import com.melnetec.superclean.bean.AudioFileBean;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.DateUtils2;

import java.io.File;
import java.util.List;

public class WeChatVoiceAdapter extends BaseRecyAdapter<AudioFileBean> {
    private Context context;
    private CheckBoxChangeListener checkBoxListener;
    private List<AudioFileBean> items;

    public WeChatVoiceAdapter(Context mContext, List<AudioFileBean> datas) {
        super(mContext, datas);
        this.context = mContext;
        this.items = datas;
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioFileBean item, int position) {
        holder.setText2(R.id.tv_name, item.getName());
        File file = new File(item.getPath());
        String date = DateUtils2.format(item.getCreateTime(), DateUtils2.DATE_PATTERN);
        holder.setText2(R.id.tv_date, date);

        holder.setText2(R.id.tv_size, FileSizeUtils.formatSize(context, item.getSize()));
        CheckBox cb = (CheckBox) holder.getView(R.id.check_box);
        // The old listener is removed before the recycled checkbox is set; otherwise setting it
        // would fire the previous row's listener and flip that row's item or notify the activity
        // by mistake.
        cb.setOnCheckedChangeListener(null);
        holder.setChecked2(R.id.check_box, item.isCheck());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // item is the bean for this bind, so a tap updates the entry the activity later
                // checks when deleting.
                item.setCheck(isChecked);
                if (checkBoxListener != null)
                    checkBoxListener.onCheckChanged(isChecked);
            }
        });
    }

    @Override
    protected int getItemLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_wechat_voice_clean_list;
    }

    public void setOnCheckBoxChangeListener(CheckBoxChangeListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }

    /**
     * Returns the list passed to the constructor, which is the activity's audioFiles.
     */
    public List<AudioFileBean> getItems() {
        return items;
    }

    public interface CheckBoxChangeListener {
        void onCheckChanged(boolean isChecked);
    }
}
