/*
 * Binds each BigFileBean to a list row showing the name, the file's last-modified date, its
 * formatted size, its tick state and an icon picked from the file type. The row check box writes
 * straight into the bean's selected flag and then tells the one registered CheckBoxChangeListener.
 * files is the same list passed to the base adapter, so getFiles returns the caller's list.
 */
package com.melnetec.superclean.activity.wechat.file;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseRecyAdapter;
import com.melnetec.superclean.base.BaseViewHolder;
import com.melnetec.superclean.bean.BigFileBean;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.FileTypeUtils;
import com.melnetec.superclean.utils.DateUtils2;

import java.io.File;
import java.util.List;

public class WeChatFileAdapter extends BaseRecyAdapter<BigFileBean> {
    private Context context;
    private List<BigFileBean> files;
    private CheckBoxChangeListener checkBoxListener;

    public interface CheckBoxChangeListener {
        void onCheckChanged(boolean isChecked);
    }

    public WeChatFileAdapter(Context mContext, List<BigFileBean> list) {
        super(mContext, list);
        this.context = mContext;
        this.files = list;
    }

    @Override
    protected int getItemLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_wechat_voice_clean_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, BigFileBean bean, int position) {
        String fileName = bean.getFileName();
        holder.setText2(R.id.tv_name, fileName);

        // lastModified is read from disk on every bind and returns 0 when the file no longer
        // exists.
        File file = new File(bean.getFilePath());
        holder.setText2(R.id.tv_date, DateUtils2.formatDate(file.lastModified(), DateUtils2.DATE_PATTERN));

        holder.setText2(R.id.tv_size, FileSizeUtils.formatFileSize(context, bean.getFileSize()));
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_box);
        // The recycled box's old listener is detached first; otherwise setting the tick for this
        // bean would fire it and overwrite the selected flag of the bean the row showed before.
        checkBox.setOnCheckedChangeListener(null);
        holder.setChecked2(R.id.check_box, bean.isSelected());

        // Archives are checked first, then extensions in this order. endsWith is case-sensitive,
        // so "REPORT.PDF" gets the generic icon.
        if (FileTypeUtils.isArchive(bean.getFilePath())) {
            holder.setImageResource2(R.id.iv_image, R.drawable.icon_file_zip_rar);
        } else if (fileName.endsWith(".xlsx") || fileName.endsWith(".xls")) {
            holder.setImageResource2(R.id.iv_image, R.drawable.icon_file_excel);
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            holder.setImageResource2(R.id.iv_image, R.drawable.icon_file_word);
        } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
            holder.setImageResource2(R.id.iv_image, R.drawable.icon_file_ppt);
        } else if (fileName.endsWith(".pdf")) {
            holder.setImageResource2(R.id.iv_image, R.drawable.icon_file_pdf);
        } else {
            holder.setImageResource2(R.id.iv_image, R.drawable.icon_file_android);
        }

        // A fresh listener for each bind captures this row's bean, so a tap changes only that
        // item.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setSelected(isChecked);
                if (checkBoxListener != null) checkBoxListener.onCheckChanged(isChecked);
            }
        });
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public void setOnCheckBoxChangeListener(CheckBoxChangeListener onCheckBoxChangeListener) {
        this.checkBoxListener = onCheckBoxChangeListener;
    }

    public List<BigFileBean> getFiles() {
        return files;
    }

}
