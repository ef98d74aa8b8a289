/*
 * Lists the photo albums found in a media cursor for a picker list, with a fixed first row that
 * stands for all photos. setCursor collapses the cursor rows into one Album per bucket id and
 * refreshes the list. getView draws each row as a padded TextView and highlights the row whose id
 * equals selectedAlbumId. The all-photos row has no Album object and is matched through the id 1,
 * so setSelected, setSelectedAlbumId and getView all rely on 1 meaning "all photos".
 */
package com.common.android.library_common.util_common.view.photochooser.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.android.library_common.R;
import com.common.android.library_common.util_common.DensityUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.Album;

/**
 * 相册列表：第一行为全部照片（getItem 返回 null），其余为按 bucket 分组的相册。
 */
public class AlbumAdapter extends BaseAdapter {

    private final Context context;
    private final List<Album> albums = new ArrayList<>();
    /**
     * Starts as 1, the id getView gives the all-photos row, so that row is highlighted until
     * another album is chosen.
     */
    private long selectedAlbumId = 1;

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public void setCursor(Cursor cursor) {
        albums.clear();
        // An empty cursor fails moveToFirst, which leaves only the all-photos row.
        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            int nameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            Set<Integer> buckets = new HashSet<>();
            do {
                int bucketId = cursor.getInt(idIndex);
                // Set.add returns false for a bucket already seen, so later rows of the same
                // bucket are skipped. For example, bucket ids 11, 11, 22 give two albums, and each
                // keeps the name from its first row.
                if (!buckets.add(bucketId)) {
                    continue;
                }
                Album album = new Album();
                album.id = bucketId;
                album.name = cursor.getString(nameIndex);
                albums.add(album);
            } while (cursor.moveToNext());
        }
        notifyDataSetChanged();
    }

    public void setSelectedAlbumId(long albumId) {
        selectedAlbumId = albumId;
        notifyDataSetChanged();
    }

    public void setSelected(boolean selected, Album album) {
        // Deselecting, or passing no album, falls back to the all-photos id 1.
        setSelectedAlbumId(selected && album != null ? album.id : 1);
    }

    @Override
    public int getCount() {
        // The extra 1 is the all-photos row at position 0, so albums shift down by one.
        return albums.size() + 1;
    }

    @Override
    public Album getItem(int position) {
        // A null result marks the all-photos row. Position 2 maps to albums.get(1).
        return position == 0 ? null : albums.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a TextView. Padding, text and color are set
        // again every time, so a reused row keeps nothing from its previous position.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DensityUtil.dip2px(context, 16);
        view.setPadding(padding, padding, padding, padding);
        Album album = getItem(position);
        view.setText(album == null ? context.getString(R.string.all_photos) : album.name);
        long id = album == null ? 1 : album.id;
        view.setTextColor(id == selectedAlbumId ? Color.parseColor("#FF3F7CF7") : Color.BLACK);
        return view;
    }
}
