/*
 * Binds joke items into rows holding the joke text and an ad container. Native ads come from the
 * shared NativeAdHelper on row 0 when feed ads are enabled, and on any item flagged isAd; other
 * rows hide the container. Tapping a row's content area passes the view and the position to the
 * listener given through setOnItemClickListener, which has to be set before rows are tapped.
 * updateData replaces the list and rebinds all rows.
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

import model.JokeItem;
import view.OnItemSelectedListener;

public class JokeAdapter extends RecyclerView.Adapter<JokeAdapter.JokeViewHolder> {

    private List<JokeItem> items;

    private Activity activity;

    private NativeAdHelper adFeeds;

    private HashMap<String, AdNativeExpressResponse> adCache = new HashMap<>();

    private OnItemSelectedListener itemClickListener;

    public JokeAdapter(Activity activity, List<JokeItem> items1, NativeAdHelper adFeeds) {
        this.items = items1;
        this.activity = activity;
        this.adFeeds = adFeeds;
    }

    @Override
    public void onBindViewHolder(@NonNull JokeAdapter.JokeViewHolder holder, int position) {
        JokeItem item = items.get(position);

        // The tag is rewritten with the position as a string on every bind (position 5 gives "5"),
        // since holders are reused across rows.
        holder.adLayout.setTag(position + "");

        // 内容
        holder.contentView.setText(item.content);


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
            // Without hiding here, a holder reused from an ad row would still show its ad
            // container on a plain joke row.
            holder.adLayout.setVisibility(View.GONE);
        }


        // The listener is replaced on every bind and captures the position at bind time, so a
        // reused holder reports the row it now shows.
        holder.contentLayout.setOnClickListener(view -> {
            onItemClick(position, view);

        });
    }


    @NonNull
    @Override
    public JokeAdapter.JokeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adapter_joke, parent, false);
        return new JokeAdapter.JokeViewHolder(view);
    }


    /**
     * Keeps the passed list reference and rebinds every row, so later changes to that list show up
     * after the next notify.
     */
    public void updateData(List<JokeItem> healthDetailList) {
        this.items = healthDetailList;
        notifyDataSetChanged();
    }

    /**
     * Relays the tap straight to the registered listener, so setOnItemClickListener must have been
     * called first.
     */
    private void onItemClick(int position, View view) {
        itemClickListener.onItemSelected(view, position);
    }


    static class JokeViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        TextView detailView;
        RelativeLayout adLayout;
        LinearLayout contentLayout;

        public JokeViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.joke_content_tv);
            detailView = itemView.findViewById(R.id.joke_detail_tv);
            adLayout = itemView.findViewById(R.id.joke_ad_rl);
            contentLayout = itemView.findViewById(R.id.joke_content_ll);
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
