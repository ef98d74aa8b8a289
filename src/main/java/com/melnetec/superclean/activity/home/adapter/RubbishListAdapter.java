/*
 * Drives an expandable list of junk categories and their apps or files. Selection lives in flags
 * on the beans rather than in the adapter. Each row's select icon calls toggleGroup or
 * toggleChild. toggleGroup pushes a group's flag down to all of its children. toggleChild flips
 * one child and lets refreshSelection pull every group flag back up from its children. Sizes are
 * formatted with FileSizeUtils before display.
 */
package com.melnetec.superclean.activity.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.bean.home.BN_AppInfo;
import com.melnetec.superclean.bean.home.BN_RublishTitle;
import com.melnetec.superclean.databinding.ExpendRublishListContentBinding;
import com.melnetec.superclean.databinding.ExpendRublishListTitleBinding;
import com.melnetec.superclean.utils.FileSizeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 垃圾清理列表: group rows are junk categories, child rows are apps or files. childList is indexed
 * by group position. Every selection change posts TASKID_REFRESH_SELECT_SIZE so the host sums the
 * selected sizes again.
 */
public class RubbishListAdapter extends BaseExpandableListAdapter {

    /**
     * Used as the context for inflating rows and formatting sizes.
     */
    private Activity activity;
    private List<BN_RublishTitle> groupList;
    /**
     * One inner list per group; inner list i holds the children of groupList entry i.
     */
    private List<List<BN_AppInfo>> childList;

    public RubbishListAdapter(Activity activity, List<BN_RublishTitle> groupList, List<List<BN_AppInfo>> childList) {
        this.activity = activity;
        this.groupList = groupList;
        this.childList = childList;
    }

    /**
     * Replaces the reference without notifying; call refreshSelection or notifyDataSetChanged
     * afterwards so the list redraws.
     */
    public void setGroupList(List<BN_RublishTitle> groupList) {
        this.groupList = groupList;
    }

    public void setChildList(List<List<BN_AppInfo>> childList) {
        this.childList = childList;
    }

    /**
     * Returns the live list, so edits made through it change what the adapter shows.
     */
    public List<List<BN_AppInfo>> getChildList() {
        return childList;
    }

    /**
     * A group counts as selected when it has children and all of them are selected; a group
     * without children keeps its own flag.
     */
    public void refreshSelection() {
        // Stops at the shorter of the two lists, so groups beyond the end of childList keep their
        // flags.
        for (int i = 0; i < groupList.size() && i < childList.size(); i++) {
            List<BN_AppInfo> children = childList.get(i);
            // Without this skip an empty group would get true from the unchanged all flag.
            if (children.isEmpty()) continue;
            boolean all = true;
            for (BN_AppInfo info : children) {
                if (!info.isSelected()) {
                    all = false;
                    break;
                }
            }
            // Example: for a group of three children with one cleared, all ends false, so the
            // group flag turns false.
            groupList.get(i).setSelect(all);
        }
        notifyDataSetChanged();
    }

    /** Selecting a group selects or clears all its children. */
    public void toggleGroup(int groupPosition) {
        BN_RublishTitle group = groupList.get(groupPosition);
        // Derived from the group's own flag, not from its children, so a partly selected group
        // (flag false) becomes fully selected.
        boolean select = !group.isSelect();
        group.setSelect(select);
        // The guard lets a group with no child list toggle only its own flag.
        if (groupPosition < childList.size()) {
            for (BN_AppInfo info : childList.get(groupPosition)) {
                info.setSelected(select);
            }
        }
        // No refreshSelection is needed here, because the children were just set to match the
        // group.
        notifyDataSetChanged();
        EventBus.getDefault().post(new ET_Clean(ET_Clean.TASKID_REFRESH_SELECT_SIZE));
    }

    public void toggleChild(int groupPosition, int childPosition) {
        BN_AppInfo info = childList.get(groupPosition).get(childPosition);
        info.setSelected(!info.isSelected());
        // refreshSelection already calls notifyDataSetChanged, so no separate redraw is made here.
        refreshSelection();
        // Posted after the flags are updated, so a handler of the event sees the new selection.
        EventBus.getDefault().post(new ET_Clean(ET_Clean.TASKID_REFRESH_SELECT_SIZE));
    }

    @Override
    public int getGroupCount() {
        // The counts tolerate null lists, so the list can be attached before data arrives; the
        // view methods run only for positions these counts allow.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (childList == null || groupPosition >= childList.size()) {
            return 0;
        }
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are positions, which shift whenever the lists change.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpendRublishListTitleBinding holder;
        if (convertView == null) {
            holder = ExpendRublishListTitleBinding.inflate(LayoutInflater.from(activity), parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ExpendRublishListTitleBinding) convertView.getTag();
        }
        BN_RublishTitle bean = groupList.get(groupPosition);
        holder.tvTitle.setText(bean.getTitle());
        // Any space in the formatted size is removed, so a text like "12 MB" would show as "12MB".
        holder.tvSize.setText(FileSizeUtils.formatFileSize(activity, bean.getTotalSize()).replace(" ", ""));
        // The arrow follows the expanded state that the list passes in, not a stored flag.
        holder.ivArrow.setImageResource(isExpanded ? R.drawable.icon_rublish_arrow_up : R.drawable.icon_rublish_arrow_down);
        holder.ivSelect.setImageResource(bean.isSelect() ? R.drawable.icon_runlish_selected : R.drawable.icon_runlish_unselected);
        // The listener is set again on every bind because a recycled row view would otherwise keep
        // the handler for the group it last showed.
        holder.ivSelect.setOnClickListener(v -> toggleGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpendRublishListContentBinding holder;
        if (convertView == null) {
            holder = ExpendRublishListContentBinding.inflate(LayoutInflater.from(activity), parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ExpendRublishListContentBinding) convertView.getTag();
        }
        BN_AppInfo info = childList.get(groupPosition).get(childPosition);
        holder.ivRes.setImageDrawable(info.getIcon());
        holder.tvTitle.setText(info.getAppName());
        // Each host fills one size: the phone clean flow cacheSize, the legacy list apkSize.
        long size = info.cacheSize > 0 ? info.cacheSize : info.getApkSize();
        holder.tvSize.setText(FileSizeUtils.formatFileSize(activity, size).replace(" ", ""));
        holder.ivSelect.setImageResource(info.isSelected() ? R.drawable.icon_runlish_selected : R.drawable.icon_runlish_unselected);
        // The lambda captures this bind's positions, so a stale listener from a recycled view is
        // replaced here.
        holder.ivSelect.setOnClickListener(v -> toggleChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True lets the list deliver clicks on child rows.
        return true;
    }
}
