package com.common.android.library_common.util_common.view.photochooser.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.common.android.library_common.R;
import com.common.android.library_common.logutil.TraceLogger;
import com.common.android.library_common.util_common.view.photochooser.PhotoChooseActivity;
import com.common.android.library_common.util_common.view.photochooser.adapter.AlbumAdapter;

import model.Album;

public class SelectAlbumFragment extends Fragment  implements LoaderManager.LoaderCallbacks<Cursor> {
    private final static float HALF_ALPHA = 0.5f;
    private final static String[] PROJECTION = {MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
    public static final String ALBUM_COUNT_EXTRA = "album_count";

    private Cursor cursor; // ... to be closed

    private boolean albumClickable = false; // flag to determine whether album-list is clickable, set after onLoadFinished
    private boolean albumListOpen; // flag to indicate album-list visibility

    private CheckBox albumCheckBox; // all-albums checkbox for album-list
    private ListView albumListView;// all-albums list
    private AlbumAdapter albumAdapter; // adapter for all-albums
    private int itemHeight; // height of album list item, set after onViewCreated

    private int getMaxListHeight() {
        return albumListOpen && albumAdapter != null
                ? Math.min(itemHeight * 4 + itemHeight / 2, itemHeight * albumAdapter.getCount()) // at most four and a half items
                : 0; // album-list closed
    }

    private void hideAlbumList() {
        // A running animation is only cleared in ExpandAnimation's end listener, so toggles made
        // while one runs are ignored rather than stacked.
        if (getView().getAnimation() == null) {
            // if album-list is open, then hide album-list
            if (albumListOpen) {
                getView().setClickable(false);
                albumListOpen = false;
                ViewGroup.LayoutParams par = albumListView.getLayoutParams();
                ExpandAnimation a = new ExpandAnimation(HALF_ALPHA, 0f,
                        par.height, getMaxListHeight(), false);
                getView().startAnimation(a);
            }
        }
    }

    private void showAlbumList() {
        if (getView().getAnimation() == null) {
            // if album-list is closed and album-list is clickable, then show album-list
            if (!albumListOpen && albumClickable) {
                getView().setClickable(true);
                albumListOpen = true;
                ViewGroup.LayoutParams par = albumListView.getLayoutParams();
                ExpandAnimation a = new ExpandAnimation(0f, HALF_ALPHA,
                        par.height, getMaxListHeight(), false);
                getView().startAnimation(a);
            }
        }
        // adapter is only set in onViewCreated(...)
        if (albumAdapter != null) {
            albumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // every load result is handed to the adapter, so later media changes show too
        albumAdapter.setCursor(data);
        albumClickable = true;
        cursor = data;
    }

    public void toggleAlbumList() {
        if (albumListOpen) {
            hideAlbumList();
        } else {
            showAlbumList();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        TraceLogger.debug("---> isAlbumClickable = " + albumClickable);
        // Only the cursor last handed to the adapter is closed here; albumClickable drops to false
        // so the list cannot open over a closed cursor.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
            albumClickable = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        itemHeight = getResources().getDimensionPixelSize(R.dimen.sbl_dip_90);
        getView().setBackgroundColor(Color.argb(0, 0, 0, 0)); // ...transparent
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide album-list when clicking on holder-background
                if (albumListOpen) {
                    hideAlbumList();
                }
            }
        });
        // The background starts non-clickable so taps pass through while the list is closed;
        // showAlbumList and the animation end turn it on while the list is open.
        getView().setClickable(false); // ...disabled

        // "All albums" check-box
        albumCheckBox = (CheckBox) getView().findViewById(R.id.cb_choose_image_album);

        // "All albums" list
        albumListView = (ListView) (getView().findViewById(R.id.select_album_listview));
        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // get selected album based on position
                Album album = albumAdapter.getItem(position);

                // A null item is treated as the "all photos" entry, which is reported to the
                // activity with album id 1.
                if (album != null) {
                    // notify holder of changed album-id
                    PhotoChooseActivity activity = ((PhotoChooseActivity) SelectAlbumFragment.this.getActivity());
                    activity.onAlbumSelected(album.id, album.name);

                    // update adapter with newly selected album-id
                    albumAdapter.setSelectedAlbumId(album.id);

                    // update album-list check-box with selected album title
                    albumCheckBox.setText(album.name);
                } else {
                    // notify holder of all-album selection of 1

                    ((PhotoChooseActivity) SelectAlbumFragment.this.getActivity())
                            .onAlbumSelected(1, SelectAlbumFragment.this.getResources().getString((R.string.all_photos)));

                    // update adapter indicating all-album-selection
                    albumAdapter.setSelectedAlbumId(1);

                    // update album-list check-box with all-album-selected title
                    albumCheckBox.setText(SelectAlbumFragment.this.getResources().getString(R.string.all_photos));
                }
                // hide album-list, after having selected album
                hideAlbumList();
            }
        });

        // define list adapter
        albumAdapter = new AlbumAdapter(getActivity());
        albumListView.setAdapter(albumAdapter);

        // initialize loader, only initialize loader when albumAdapter created
        getLoaderManager().initLoader(2, null, this);

        // register listener for check-mark on holder-button
        albumCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Every change of check state toggles the list, whatever isChecked is, so the
                // check mark follows the toggle count rather than the list's open state.
                toggleAlbumList();
            }
        });

        // register listener for preview button
        getView().findViewById(R.id.btn_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PhotoChooseActivity)getActivity()).showPreview();
            }
        });
    }

    public void markAlbumSelected(Album selectedAlbum){
        albumAdapter.setSelected(true,selectedAlbum);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final CursorLoader cursorLoader = new CursorLoader(
                getActivity(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                null, // the media store takes no GROUP BY here: AlbumAdapter keeps one row a bucket
                null,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);

        return cursorLoader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_album, container, false);
    }

    /**
     * A basic expand animation
     */
    public final class ExpandAnimation extends Animation {
        private int startHeight;

        private int endHeight;

        private float startAlpha;

        private float endAlpha;

        private boolean skipBackground;

                /**
         * Initializes expand collapse animation to either expand or collapse, and
         * performs all the animation operations.
         *
         * @param startAlpha
         *            for background
         * @param endAlpha
         *            for background
         * @param startHeight
         *            of the item
         * @param endHeight
         *            of the item
         * @param skip_bg
         *            skip animate the background
         */
        public ExpandAnimation(float startAlpha, float endAlpha,
                               int startHeight, int endHeight, boolean skip_bg) {

            setDuration(300);
            // Fill-after is off because the end listener writes the final height into the layout
            // params itself.
            setFillAfter(false);
            setRepeatCount(0);

            this.startHeight = startHeight;
            this.startAlpha = startAlpha;
            this.endAlpha = endAlpha;
            this.endHeight = endHeight;
            this.skipBackground = skip_bg;

            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    if (!skipBackground) {
                        // A transparent end state means the list is closed, so the backdrop stops
                        // catching clicks.
                        if (endAlpha == 0) {
                            getView().setClickable(false);
                        } else {
                            getView().setClickable(true);
                        }
                        getView().setBackgroundColor(
                                Color.argb((int) (endAlpha * 255), 0, 0, 0));
                    }
                    ViewGroup.LayoutParams par = albumListView
                            .getLayoutParams();
                    par.height = endHeight;
                    albumListView.setLayoutParams(par);
                    // Clearing the animation lets the getAnimation() == null checks in
                    // showAlbumList and hideAlbumList pass again.
                    getView().clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams par = albumListView.getLayoutParams();
            // For example, with startHeight 0 and endHeight 450, an interpolatedTime of 0.5 sets
            // the height to 225.
            par.height = (int) (startHeight + interpolatedTime
                    * (endHeight - startHeight));
            albumListView.setLayoutParams(par);

            if (!skipBackground) {
                // Alpha moves linearly with the same interpolated time as the height, so the
                // backdrop fades in step with the list.
                float alpha = startAlpha + interpolatedTime
                        * (endAlpha - startAlpha);
                getView().setBackgroundColor(
                        Color.argb((int) (alpha * 255), 0, 0, 0));
            }
        }
    }
}
