/*
 * Draws the horizontal strip of days for the weather page. Each cell's label depends on
 * todayPosition: the cells at offsets -1, 0 and +1 read "yesterday", "today" and "tomorrow", and
 * other cells use the record's week name. The cell at selectedPosition is drawn black and bold on
 * a highlight background, and the others use color_black_60 in the normal typeface. Taps go to the
 * listener, and the caller decides what to show and calls setSelectedPosition to move the
 * highlight.
 */
package com.melnetec.superclean.activity.box.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.superclean.R;

import java.util.List;

import model.WeatherInfo;
import view.OnItemSelectedListener;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.WeatherViewHolder> {

    private List<WeatherInfo> items;

    /**
     * No adapter position equals -5, so no cell is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -5;

    /**
     * With the default of 0, the first cell reads "today" and the second "tomorrow"; no cell reads
     * "yesterday" because position -1 never exists.
     */
    private int todayPosition = 0;

    private OnItemSelectedListener itemClickListener;

    public WeatherAdapter(List<WeatherInfo> weatherInfos) {
        this.items = weatherInfos;
    }

    @Override
    public void onBindViewHolder(@NonNull WeatherViewHolder holder, int position) {
        WeatherInfo item = items.get(position);

        // With todayPosition 2, cell 1 reads "yesterday", cell 2 "today" and cell 3 "tomorrow",
        // while cells 0, 4 and later show item.week.
        if (position == todayPosition - 1) {
            holder.weekView.setText("昨天");
        } else if (position == todayPosition) {
            holder.weekView.setText("今天");
        } else if (position == todayPosition + 1) {
            holder.weekView.setText("明天");
        } else {
            holder.weekView.setText(item.week);
        }

        if (selectedPosition == position) {
            holder.weekView.setTextColor(Color.BLACK);
            holder.dateView.setTextColor(Color.BLACK);
            holder.weekView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.dateView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.itemView.setBackgroundResource(R.drawable.bg_weather_item);
        } else {
            holder.weekView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_black_60));
            holder.dateView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_black_60));
            holder.weekView.setTypeface(Typeface.DEFAULT);
            holder.dateView.setTypeface(Typeface.DEFAULT);
            // Resource 0 clears the highlight background, so a reused cell that was once selected
            // does not keep it.
            holder.itemView.setBackgroundResource(0);
        }
        holder.dateView.setText(item.today);

        holder.itemView.setOnClickListener(v -> {
            onItemClick(position, v);
        });
    }


    @NonNull
    @Override
    public WeatherAdapter.WeatherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adapter_weather, parent, false);
        return new WeatherViewHolder(view);
    }

    /**
     * Rebinds the whole strip, because both the old and the new highlighted cells need redrawing.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private void onItemClick(int position, View view) {
        itemClickListener.onItemSelected(view, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This does not notify, so it should be called before the adapter is attached, as
     * WeatherFragment does.
     */
    public void setTodayPosition(int position) {
        this.todayPosition = position;
    }

    public void setOnItemClickListener(OnItemSelectedListener listener) {
        this.itemClickListener = listener;
    }

    static class WeatherViewHolder extends RecyclerView.ViewHolder {
        TextView weekView;
        TextView dateView;
        public WeatherViewHolder(@NonNull View itemView) {
            super(itemView);
            weekView = itemView.findViewById(R.id.weather_week_tv);
            dateView = itemView.findViewById(R.id.weather_date_tv);
        }
    }

}
