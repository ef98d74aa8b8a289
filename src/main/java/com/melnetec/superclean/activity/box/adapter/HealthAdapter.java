/*
 * Binds health items into rows with a title, body text and an ad container. Row 0 gets a native ad
 * from the shared NativeAdHelper when feed ads are enabled, and so does any item flagged isAd;
 * other rows hide the container. A tap on a row's content area passes the view and the position to
 * the listener given through setOnItemClickListener, which has to be set before rows are tapped.
 * updateData replaces the list and rebinds every row.
 */
package com.melnetec.superclean.activity.box.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import model.HealthContent;
import view.OnItemSelectedListener;

public class HealthAdapter extends RecyclerView.Adapter<HealthAdapter.HealthViewHolder> {

    private List<HealthContent> items;

    private Activity activity;

    private NativeAdHelper adFeeds;

    private HashMap<String, AdNativeExpressResponse> adCache = new HashMap<>();

    private OnItemSelectedListener itemClickListener;

    public HealthAdapter(Activity activity, List<HealthContent> items1, NativeAdHelper adFeeds) {
        this.items = items1;
        this.activity = activity;
        this.adFeeds = adFeeds;
    }

    @Override
    public void onBindViewHolder(@NonNull HealthAdapter.HealthViewHolder holder, int position) {
        HealthContent item = items.get(position);

        // The tag is rewritten on each bind with the position as a string (position 3 gives "3"),
        // because holders are reused across positions.
        holder.adLayout.setTag(position + "");

        // 标题
        holder.titleView.setText(item.title);
        // 内容
        holder.contentView.setText(item.content);


        // Position 0 shows an ad whether or not its item is flagged, but only while feed ads are
        // enabled. When they are disabled, row 0 falls through to the isAd check.
        if (position == 0 && AdHelper.INSTANCE.isFeedAdEnabled()) {
            holder.adLayout.setVisibility(View.VISIBLE);
            // 信息流广告
            adFeeds.showNativeAd(holder.adLayout, "", position);
        } else if (item.isAd) {
            // Like position 0, this branch sets the container visible again, since a recycled
            // holder may have been hidden by a prior bind.
            holder.adLayout.setVisibility(View.VISIBLE);
            adFeeds.showNativeAd(holder.adLayout, "", position);
        } else {
            // Hiding here clears a container that a reused holder may still show from an earlier
            // ad row.
            holder.adLayout.setVisibility(View.GONE);
        }

        // The listener is set again on every bind and captures the position at bind time, so a
        // reused holder reports its current row.
        holder.contentLayout.setOnClickListener(view -> {
            onItemClick(position, view);

        });
    }


    @NonNull
    @Override
    public HealthAdapter.HealthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adapter_health, parent, false);
        return new HealthAdapter.HealthViewHolder(view);
    }


    /**
     * Keeps the passed list reference and rebinds all rows, so later changes to that list show up
     * after the next notify.
     */
    public void updateData(List<HealthContent> healthDetailList) {
        this.items = healthDetailList;
        notifyDataSetChanged();
    }

    private void onItemClick(int position, View view) {
        itemClickListener.onItemSelected(view, position);
    }


    static class HealthViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView detailView;
        RelativeLayout adLayout;
        LinearLayout contentLayout;

        public HealthViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.health_title_tv);
            contentView = itemView.findViewById(R.id.health_content_tv);
            detailView = itemView.findViewById(R.id.health_detail_tv);
            adLayout = itemView.findViewById(R.id.health_ad_rl);
            contentLayout = itemView.findViewById(R.id.health_content_ll);
        }
    }

    @Override
    public int getItemCount() {
        // items must not be null, since size() is read directly.
        return items.size();
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.itemClickListener = listener;
    }
}
