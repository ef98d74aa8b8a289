/*
 * Shows a two-level expandable list: each group is a BN_RublishTitle header, and each child row is
 * a BigFileBean with a name, a formatted size and a selection checkbox. Group i's children are
 * childData.get(i), so the two lists are read in parallel by index. Toggling a child's checkbox
 * writes the selection into the bean itself, passes the file's size and new state to the optional
 * OnSelectItemListener, and redraws the list. The getters and setters expose or swap the backing
 * lists, and swapping does not trigger a redraw.
 */
package com.melnetec.superclean.activity.cleandeep;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.BigFileBean;
import com.melnetec.superclean.bean.home.BN_RublishTitle;
import com.melnetec.superclean.utils.FileSizeUtils;

import java.util.List;

public class DeepCleanAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<BN_RublishTitle> groupData;
    private List<List<BigFileBean>> childData;

    public DeepCleanAdapter(Context context, List<BN_RublishTitle> groupData, List<List<BigFileBean>> childData) {
        this.context = context;
        this.groupData = groupData;
        this.childData = childData;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null or empty child list gives every group zero children, so the headers can show with
        // no rows under them.
        if (childData == null || childData.size() == 0) {
            return 0;
        }

        return childData.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return groupData.get(i);
    }

    @Override
    public Object getChild(int i, int j) {
        // Same guard as getChildrenCount, returning null instead of indexing into a missing list.
        if (childData == null || childData.size() == 0) {
            return null;
        }

        return childData.get(i).get(j);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int j) {
        return j;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(final int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {

        // Reuses the holder stored in the tag when the list recycles a row, so findViewById runs
        // only when a row is first inflated.
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.deep_clean_list_content, null);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvSize = convertView.findViewById(R.id.tv_size);
            holder.cbSelect = convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final BigFileBean bean = childData.get(i).get(i1);

        holder.tvTitle.setText(bean.getFileName());
        long fileSize = bean.getFileSize();
        holder.tvSize.setText(FileSizeUtils.formatFileSize(context, fileSize));

        // Clears the old listener before setChecked. On a recycled row that listener still points
        // at the previously bound bean, and setting the state would otherwise write it into that
        // bean and fire a spurious callback.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(bean.isSelected());
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The selection lives in the bean, so it survives the row being recycled and is
                // restored by setChecked on the next bind.
                bean.setSelected(isChecked);

                if (listener != null) {
                    // Passes the bean's byte count with the new state, so a listener can keep a
                    // running selected total without rescanning the beans.
                    listener.onSelectChanged(bean.getFileSize(), isChecked);
                }
                // Redraws every row and header after each toggle.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public View getGroupView(int i, boolean isExpand, View convertView, ViewGroup viewGroup) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.deep_clean_list_title, null);
            holder.ivTitleImage = convertView.findViewById(R.id.iv_title_image);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.ivArrow = convertView.findViewById(R.id.iv_arrow);
            holder.tvSize = convertView.findViewById(R.id.tv_size);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The arrow image follows the expanded state passed in for this group.
        if (isExpand) {
            holder.ivArrow.setImageResource(R.drawable.icon_rublish_arrow_up);
        } else {
            holder.ivArrow.setImageResource(R.drawable.icon_rublish_arrow_down);
        }

        BN_RublishTitle bean = groupData.get(i);
        holder.ivTitleImage.setImageResource(bean.getTitleImageId());
        holder.tvTitle.setText(bean.getTitle());
        // Any spaces in the formatted total are removed, so a result such as "3 MB" shows as
        // "3MB".
        String fileSize = FileSizeUtils.formatFileSize(context, bean.getTotalSize()).replace(" ", "");
        holder.tvSize.setText(fileSize);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int j) {
        // Children never report as selectable, so the list's child-click handling is not triggered
        // and selection changes only through the checkbox.
        return false;
    }

    class GroupViewHolder {
        public ImageView ivTitleImage;
        public TextView tvTitle;
        public ImageView ivArrow;
        public ImageView ivExtra;
        public TextView tvSize;

    }

    class ChildViewHolder {
        public TextView tvTitle;
        public TextView tvSize;
        public CheckBox cbSelect;

    }

    public List<List<BigFileBean>> getChildData() {
        return childData;
    }

    public List<BN_RublishTitle> getGroupData() {
        return groupData;
    }

    /**
     * Replaces the list without notifying. Call notifyDataSetChanged afterwards so the view
     * rereads it, and keep the children in step with the groups, index by index.
     */
    public void setChildData(List<List<BigFileBean>> childData) {
        this.childData = childData;
    }

    public void setGroupData(List<BN_RublishTitle> groupData) {
        this.groupData = groupData;
    }

    /**
     * Called from a child row's checkbox after the bean has been updated and before the list is
     * redrawn.
     */
    public interface OnSelectItemListener {
        /**
         * size is the file's byte count.
         */
        void onSelectChanged(long size, boolean isSelected);
    }

    private OnSelectItemListener listener;

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.listener = listener;
    }


}
