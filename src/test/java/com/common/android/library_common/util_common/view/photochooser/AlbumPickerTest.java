/*
 * Runs the album picker against a fake MediaStore. An in-memory SQLite table is registered as the
 * images provider, image rows are inserted through the content resolver, and SelectAlbumFragment
 * is added to PhotoChooseActivity. The test then checks the album rows the AlbumAdapter shows,
 * what clicking a row stores on the activity, and that albums inserted later appear through
 * provider notifications. Loading is asynchronous, so waitForCount polls the adapter while running
 * the main looper.
 */
package com.common.android.library_common.util_common.view.photochooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.common.android.library_common.R;
import com.common.android.library_common.util_common.view.photochooser.adapter.AlbumAdapter;
import com.common.android.library_common.util_common.view.photochooser.fragment.SelectAlbumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {

    /**
     * The MediaStore images table, as SQLite rows the test makes. Like the platform's media store
     * it checks the selection strictly, and an insert notifies the open cursors.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Created in onCreate and used by query and insert.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes SQLite open a database that lives only in memory.
            db = SQLiteDatabase.create(null);
            // Column names match the MediaStore ImageColumns constants used by addImage and by
            // AlbumAdapter.setCursor.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, _data TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("images");
            builder.setStrict(true);
            Cursor cursor = builder.query(db, projection, selection, args, null, null, sortOrder);
            // Registers the cursor for change notifications on the queried URI, so the
            // notifyChange in insert reaches open cursors and the fragment reloads.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // SQLiteDatabase.insert returns the new row id, which is appended to the table URI to
            // form the row URI.
            Uri row = Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
            getContext().getContentResolver().notifyChange(uri, null);
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a small real file under the album's folder so the DATA column points at an existing
     * path, then inserts its row. Rows that share a bucketId form one album.
     */
    private static void addImage(PhotoChooseActivity activity, String album, int bucketId, String name) throws Exception {
        File dir = new File(activity.getExternalFilesDir(null), album);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void albumFragmentListsMediaStoreAlbumsAndReportsChoice() throws Exception {
        // Must come before the activity is built and the images inserted, so resolver calls on
        // MediaStore URIs reach this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        PhotoChooseActivity activity = Robolectric.buildActivity(PhotoChooseActivity.class).setup().get();
        // Two images in bucket 11 and one in bucket 22 give two albums. With the all-photos row
        // that makes a count of 3.
        addImage(activity, "Camera", 11, "a.jpg");
        addImage(activity, "Camera", 11, "b.jpg");
        addImage(activity, "Screenshots", 22, "c.jpg");

        SelectAlbumFragment fragment = new SelectAlbumFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.select_album_listview);
        AlbumAdapter adapter = (AlbumAdapter) list.getAdapter();
        waitForCount(adapter, 3);
        assertEquals(3, adapter.getCount());
        assertNull(adapter.getItem(0));
        assertEquals("Camera", adapter.getItem(1).name);
        assertEquals("Screenshots", adapter.getItem(2).name);

        // Position 2 is Screenshots, so the activity takes bucket id 22 and uses the album name as
        // its title.
        list.performItemClick(null, 2, 2);
        assertEquals(22, activity.albumId);
        assertEquals("Screenshots", activity.getTitle().toString());
        // Position 0 is the all-photos row, which maps back to id 1 and the all_photos string.
        list.performItemClick(null, 0, 0);
        assertEquals(1, activity.albumId);
        assertEquals(activity.getString(R.string.all_photos), activity.albumName);

        // albums added while the chooser is open show up, however many loads that takes
        addImage(activity, "Download", 33, "d.jpg");
        waitForCount(adapter, 4);
        addImage(activity, "WeiXin", 44, "e.jpg");
        waitForCount(adapter, 5);
        // The rows are now all-photos, Camera, Screenshots, Download and WeiXin, so position 4 is
        // the latest album.
        assertEquals("WeiXin", adapter.getItem(4).name);
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 seconds, and returns without failing. The assertions
     * that follow catch a timeout.
     */
    private static void waitForCount(AlbumAdapter adapter, int count) throws InterruptedException {
        for (int i = 0; i < 200 && adapter.getCount() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }
}
