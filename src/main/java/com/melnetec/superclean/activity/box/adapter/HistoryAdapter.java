/*
 * Binds history items into rows that show a title and an ad container, and rows have no tap
 * handling. Row 0 gets a native ad from the shared NativeAdHelper when feed ads are enabled, and
 * any item flagged isAd gets one too. Every other row hides the container. updateData swaps in a
 * new list and rebinds all rows.
 */
package com.melnetec.superclean.activity.box.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.superclean.R;
import com.melnetec.superclean.utils.AdHelper;
import com.melnetec.superclean.utils.NativeAdHelper;
import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.HashMap;
import java.util.List;

import model.HistoryItem;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    private List<HistoryItem> items;

    private Activity activity;

    private NativeAdHelper adFeeds;

    private HashMap<String, AdNativeExpressResponse> adCache = new HashMap<>();

    public HistoryAdapter(Activity activity, List<HistoryItem> items1, NativeAdHelper adFeeds) {
        this.items = items1;
        this.activity = activity;
        this.adFeeds = adFeeds;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.HistoryViewHolder holder, int position) {
        HistoryItem item = items.get(position);

        // The tag is reset on each bind with the position as a string (the first row gives "0"),
        // because a holder moves between positions as the list scrolls.
        holder.adLayout.setTag(position + "");

        // 标题
        holder.titleView.setText(item.title);

        // Both ad branches set the container visible again, since a recycled holder may have been
        // hidden by a prior bind.
        if (position == 0 && AdHelper.INSTANCE.isFeedAdEnabled()) {
            holder.adLayout.setVisibility(View.VISIBLE);
            // 信息流广告
            adFeeds.showNativeAd(holder.adLayout, "", position);
        } else if (item.isAd) {
            holder.adLayout.setVisibility(View.VISIBLE);
            adFeeds.showNativeAd(holder.adLayout, "", position);
        } else {
            // Without this, a holder reused from an ad row would keep showing its ad container on
            // a plain row.
            holder.adLayout.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public HistoryAdapter.HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adapter_history, parent, false);
        return new HistoryAdapter.HistoryViewHolder(view);
    }


    /**
     * Stores the passed list reference rather than a copy and rebinds every row, so later changes
     * to that list appear after the next notify.
     */
    public void updateData(List<HistoryItem> healthDetailList) {
        this.items = healthDetailList;
        notifyDataSetChanged();
    }


    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RelativeLayout adLayout;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.history_title_tv);
            adLayout = itemView.findViewById(R.id.history_ad_rl);
        }
    }

    @Override
    public int getItemCount() {
        // items must not be null here, since size() is read directly.
        return items.size();
    }

}
