/*
 * Tests the video, picture, audio, deep and file clean screens from end to end under Robolectric.
 * Each test writes files of set lengths under the external storage root and inserts matching rows
 * through the content resolver into the provider registered for the "media" authority. It then
 * builds a screen, idles the main looper, and checks the list, the size labels, the confirmation
 * dialogs and which files and rows survive. setUp makes Rx io-scheduler work run inline, and
 * tearDown undoes that. Screens that finish their work later are polled with awaitStarted or with
 * sleep-and-idle loops.
 */
package com.melnetec.superclean.activity;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.cleanaudio.AudioCleanActivity;
import com.melnetec.superclean.activity.cleandeep.DeepCleanActivity;
import com.melnetec.superclean.activity.cleandeep.DeepCleanAnimActivity;
import com.melnetec.superclean.activity.cleandeep.DeepCleanScanActivity;
import com.melnetec.superclean.activity.cleanpicture.PictureCleanActivity;
import com.melnetec.superclean.activity.cleanvideo.VideoCleanActivity;
import com.melnetec.superclean.activity.file.FileCleanActivity;
import com.melnetec.superclean.activity.file.FileListActivity;
import com.melnetec.superclean.utils.FileTypeManager;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.melnetec.superclean.utils.FileSizeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Video, picture and audio clean read the media store, select all after a confirmation and delete
 * the files after another, and a video plays from its tile; deep clean walks external storage for
 * big archives, videos and music and deletes the checked ones on to its result; file clean sizes
 * each type from the media store and deletes the chosen files of one.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCleanJobsTest {

    /**
     * The Robolectric application; seeded rows go through its content resolver, and its shadow
     * records the activities the screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every test file goes under this root, so screens that read the media store or walk external
     * storage find it.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // Work subscribed on Schedulers.io() runs at once on the subscribing thread, so a screen's
        // loads queued there are done by the time setup returns and the looper is idled.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Registers MediaRows under the "media" authority, so every MediaStore URI that the
        // screens and row() use is served by it.
        Robolectric.buildContentProvider(MediaRows.class).create("media");
    }

    @After
    public void tearDown() {
        // Restores the real RxJava hooks so the immediate io scheduler does not leak into later
        // tests in the same JVM.
        RxJavaHooks.reset();
    }

    /**
     * Creates the directory if needed and a file of exactly length bytes via setLength, so on-disk
     * sizes match the _size values the tests insert.
     */
    static File file(File dir, String name, long length) throws Exception {
        // The result is ignored; it is false when the directory already exists. If dir is an
        // existing plain file, the RandomAccessFile below fails.
        dir.mkdirs();
        File file = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        return file;
    }

    /**
     * Takes column/value pairs: Numbers are stored as long, and anything else is cast to String,
     * so other types throw ClassCastException and an odd count throws
     * ArrayIndexOutOfBoundsException. For example, ("_id", 1, "_data", path) stores _id=1L and
     * _data=path.
     */
    private void row(Uri uri, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value instanceof Number) {
                values.put((String) columnsAndValues[i], ((Number) value).longValue());
            } else {
                values.put((String) columnsAndValues[i], (String) value);
            }
        }
        app.getContentResolver().insert(uri, values);
    }

    /**
     * Works only while the latest dialog has a tvSure button. Idling afterwards lets the work
     * posted by the click finish before the next assertion.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** 24 more files of 100 bytes and their rows (ids from 100), so the list reuses its rows. */
    private File[] more(Uri uri, File dir, String ext, Object... columns) throws Exception {
        // Adds 24 × 100 = 2400 bytes to every listing, so the totals expected below are the named
        // files plus 2400.
        File[] files = new File[24];
        for (int i = 0; i < files.length; i++) {
            files[i] = file(dir, "more" + i + ext, 100);
            // copyOf pads the caller's columns with 6 nulls, and arraycopy fills them with _id,
            // _data and _size. For the picture call the row becomes mime_type, image/jpeg, _id,
            // 100+i, _data, path, _size, 100.
            Object[] row = java.util.Arrays.copyOf(columns, columns.length + 6);
            System.arraycopy(new Object[] {"_id", 100 + i, "_data", files[i].getPath(), "_size", 100}, 0, row, columns.length, 6);
            row(uri, row);
        }
        return files;
    }

    /** The tick box of a row as the list shows it, scrolled to. */
    private static View tickBox(RecyclerView list, int position) {
        // Scrolling alone does not bind the holder; idling 100 ms runs the layout pass. Until it
        // does, findViewHolderForAdapterPosition returns null and the next line throws.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return shown(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.check_box));
    }

    /**
     * Select all (confirmed), untick the first row and go down the list (its rows are reused),
     * delete (confirmed): all but files[0] are gone and the label is bare; select-all then shows
     * files[0]'s size, its row is deleted too and the page stays.
     */
    private void selectAllAndDelete(Activity page, long expectedSize, File[] more, File... files) {
        // The header check box opens a confirmation dialog, and the selection happens only after
        // confirm().
        shown(page.findViewById(R.id.check_box)).performClick();
        confirm();
        // The label shows the total of every listed row, for example 10400 for the video page.
        assertEquals("删除" + FileSizeUtils.formatFileSize(page, expectedSize), ((TextView) page.findViewById(R.id.tv_delete)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Unticks files[0]'s row, which the later checks expect to be first in the list.
        tickBox(list, 0).performClick();
        // Only scrolls each row into view without clicking, binding reused holders. count(page) is
        // re-read on each pass.
        for (int i = 1; i < count(page); i++) {
            tickBox(list, i);
        }
        page.findViewById(R.id.tv_delete).performClick();
        confirm();
        for (File file : files) {
            // The file name is the failure message; only files[0] may still exist.
            assertEquals(file.getName(), file == files[0], file.exists());
        }
        for (File file : more) {
            assertFalse(file.exists());
        }
        // With the ticked rows deleted and files[0] unticked, nothing is selected, so the label
        // drops its size.
        assertEquals("删除", ((TextView) page.findViewById(R.id.tv_delete)).getText().toString());
        // Selecting all again sizes only files[0], which shows the deleted rows have left the
        // list.
        shown(page.findViewById(R.id.check_box)).performClick();
        confirm();
        assertEquals("删除" + FileSizeUtils.formatFileSize(page, files[0].length()), ((TextView) page.findViewById(R.id.tv_delete)).getText().toString());
        page.findViewById(R.id.tv_delete).performClick();
        confirm();
        assertFalse(files[0].exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Once the last row is deleted the empty view shows, but the page stays open.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());
        assertFalse(page.isFinishing());
    }

    /**
     * Creates and binds a holder straight from the adapter, outside the list's layout, so any
     * position can be read or clicked without scrolling. The holder is never attached to the list.
     */
    private static RecyclerView.ViewHolder tile(Activity page, int position) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static int count(Activity page) {
        return ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void videoCleanListsTheStoredVideosPlaysOneAndDeletesTheSelection() throws Exception {
        File movies = new File(root, "Movies");
        File trip = file(movies, "trip.mp4", 3000);
        File party = file(movies, "party.mp4", 5000);
        row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id", 1, "_data", trip.getPath(), "_size", 3000);
        row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id", 2, "_data", party.getPath(), "_size", 5000);
        // This row's file is never created; the expected count of 26 (trip, party and 24 more)
        // shows that it is left out, and so are its 700 bytes.
        row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id", 3, "_data", new File(movies, "gone.mp4").getPath(), "_size", 700);
        // Video 1 has two thumbnail rows and the missing video 3 has one.
        row(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, "video_id", 1, "_data", "/thumbs/1.jpg");
        row(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, "video_id", 1, "_data", "/thumbs/1b.jpg");
        row(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, "video_id", 3, "_data", "/thumbs/3.jpg");
        // party.mp4 and the 24 more have no thumbnail row, as Android 10 and later keep none
        File[] more = more(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, movies, ".mp4");
        VideoCleanActivity page = Robolectric.buildActivity(VideoCleanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(26, count(page));

        // Position 0 is trip, whose play button starts PlayVideoActivity with its path.
        tile(page, 0).itemView.findViewById(R.id.iv_play).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        assertEquals(trip.getPath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());

        // 3000 + 5000 + 2400 = 10400. trip is files[0], so it survives the first delete.
        selectAllAndDelete(page, 10400, more, trip, party);
    }

    @Test
    public void pictureCleanListsJpegAndPngAndDeletesTheSelection() throws Exception {
        File camera = new File(root, "DCIM/Camera");
        File a = file(camera, "a.jpg", 2000);
        File b = file(camera, "b.png", 1000);
        // The gif's row is inserted but not listed: 26 = a, b and 24 jpegs, and 2000 + 1000 + 2400
        // = 5400.
        File c = file(camera, "c.gif", 4000);
        row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id", 1, "_data", a.getPath(), "_size", 2000, "mime_type", "image/jpeg");
        row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id", 2, "_data", b.getPath(), "_size", 1000, "mime_type", "image/png");
        row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id", 3, "_data", c.getPath(), "_size", 4000, "mime_type", "image/gif");
        File[] more = more(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, camera, ".jpg", "mime_type", "image/jpeg");
        PictureCleanActivity page = Robolectric.buildActivity(PictureCleanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(26, count(page));

        selectAllAndDelete(page, 5400, more, a, b);
        // The unlisted gif is untouched by the deletes.
        assertTrue(c.exists());
    }

    @Test
    public void audioCleanListsTheLargestFirstAndDeletesTheSelection() throws Exception {
        File music = new File(root, "Music");
        File small = file(music, "small.mp3", 1000);
        File big = file(music, "big.mp3", 9000);
        row(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id", 1, "_display_name", "small.mp3", "_data", small.getPath(), "_size", 1000, "date_added", 1700000000);
        // big is inserted after small but must show first, and the two share date_added, so only
        // size orders them.
        row(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id", 2, "_display_name", "big.mp3", "_data", big.getPath(), "_size", 9000, "date_added", 1700000000);
        File[] more = more(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, music, ".mp3", "_display_name", "more.mp3");
        AudioCleanActivity page = Robolectric.buildActivity(AudioCleanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(26, count(page));
        assertEquals("big.mp3", ((TextView) tile(page, 0).itemView.findViewById(R.id.tv_name)).getText().toString());

        // 9000 + 1000 + 2400 = 12400, with big as files[0].
        selectAllAndDelete(page, 12400, more, big, small);
    }

    /** A file the app may not delete (here a folder with a file in it) stays listed, unticked. */
    @Test
    public void audioCleanKeepsAFileItCouldNotDeleteAndSaysSo() throws Exception {
        File held = new File(root, "Music/held.mp3");
        // Makes held.mp3 a directory holding a file, so deleting that path fails because the
        // directory is not empty.
        file(held, "inside", 10);
        row(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id", 1, "_display_name", "held.mp3", "_data", held.getPath(), "_size", 1000, "date_added", 1700000000);
        AudioCleanActivity page = Robolectric.buildActivity(AudioCleanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shown(page.findViewById(R.id.check_box)).performClick();
        confirm();
        page.findViewById(R.id.tv_delete).performClick();
        confirm();
        assertTrue(held.exists());
        // The failed row is still listed and, with nothing ticked, the label is bare.
        assertEquals(1, count(page));
        assertEquals("部分文件删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals("删除", ((TextView) page.findViewById(R.id.tv_delete)).getText().toString());
    }

    /**
     * Depth-first search in child order; returns the first TextView whose text equals text, or
     * null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 100 times with 50 ms sleeps (about 5 s), idling the main looper each time so
     * callbacks posted from other threads run. The first activity started must be the expected
     * one; any other fails rather than being skipped.
     */
    private Intent awaitStarted(Class<?> expected) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                assertEquals(expected.getName(), intent.getComponent().getClassName());
                return intent;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started, expected " + expected.getSimpleName());
    }

    /** Ticks a file's row in the list as it is laid out, scrolling down to it. */
    private static void tick(android.widget.ExpandableListView list, String name) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 10 && withText(list, name) == null; i++) {
            list.scrollListBy(list.getHeight() / 2);
            ShadowLooper.idleMainLooper();
        }
        View row = withText(list, name);
        // Climbs from the matched text view to the list's direct child, whose iv_select is the
        // row's tick.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        shown(row.findViewById(R.id.iv_select)).performClick();
    }

    @Test
    public void deepCleanFindsBigArchivesVideosAndMusicAndDeletesTheCheckedOnes() throws Exception {
        // 1024 * 1024 fits in an int; each product below is widened to long when passed as the
        // file length.
        long mb = 1024 * 1024;
        File zip = file(new File(root, "Download"), "backup.zip", 60 * mb);
        File movie = file(new File(root, "Movies"), "film.mp4", 80 * mb);
        File song = file(new File(root, "Music"), "live.mp3", 55 * mb);
        File rar = file(new File(root, "Download"), "old.rar", 51 * mb);
        // At 49 MB the clip is not found while the 51 MB rar is, so the expected 4 are zip, movie,
        // song and rar.
        File small = file(new File(root, "Movies"), "clip.mp4", 49 * mb);
        // Above the size of found files but under Android/data, and not counted among the 4.
        File hidden = file(new File(root, "Android/data/com.example/files"), "cache.zip", 70 * mb);
        Robolectric.buildActivity(DeepCleanScanActivity.class).setup();

        Intent found = awaitStarted(DeepCleanActivity.class);
        assertEquals(4, found.getParcelableArrayListExtra("list").size());
        DeepCleanActivity list = Robolectric.buildActivity(DeepCleanActivity.class, found).setup().get();
        // 60 + 80 + 55 + 51 = 246 MB.
        assertEquals("共发现 " + FileSizeUtils.formatFileSize(list, 246 * mb), ((TextView) list.findViewById(R.id.tv_find_file_size)).getText().toString());
        android.widget.ExpandableListView groups = list.findViewById(R.id.phelv_rubbish);
        tick(groups, "backup.zip");
        tick(groups, "film.mp4");
        tick(groups, "live.mp3");
        // The second tick on live.mp3 unticks it, leaving 60 + 80 = 140 MB checked.
        tick(groups, "live.mp3");
        assertEquals("清理" + FileSizeUtils.formatFileSize(list, 140 * mb), ((TextView) list.findViewById(R.id.tv_op_clean)).getText().toString());
        list.findViewById(R.id.tv_op_clean).performClick();
        // The dialog's confirm button is found by its text rather than an id.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();

        Intent clean = awaitStarted(DeepCleanAnimActivity.class);
        assertEquals(140 * mb, clean.getLongExtra("size", 0));
        // The deletes are asserted right after setup, so the animation screen deletes during its
        // setup.
        Robolectric.buildActivity(DeepCleanAnimActivity.class, clean).setup();
        assertFalse(zip.exists());
        assertFalse(movie.exists());
        // Unticked, below the size cut or under Android/data: all four stay.
        assertTrue(song.exists() && rar.exists() && small.exists() && hidden.exists());
        // Advances the clock 1600 ms so the result screen, started after a delay, is launched.
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent result = awaitStarted(com.melnetec.superclean.activity.result.ResultActivity.class);
        assertEquals(116, result.getIntExtra("result_act", 0));
        Activity shownResult = Robolectric.buildActivity(com.melnetec.superclean.activity.result.ResultActivity.class, result).setup().get();
        // The result screen shows the cleaned size, 140 MB.
        assertNotNull(withText(shownResult.getWindow().getDecorView(), "已清理" + FileSizeUtils.formatFileSize(list, 140 * mb)));
    }

    @Test
    public void fileCleanSizesEachTypeAndDeletesTheChosenFilesOfOne() throws Exception {
        // Granted before the screen is built so its storage checks pass.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri files = MediaStore.Files.getContentUri("external");
        // Only rows are inserted, with no files on disk; sizes and deletes in this test come from
        // the media store alone.
        row(files, "_id", 1, "_data", root + "/Download/a.pdf", "_size", 1000, "title", "a", "mime_type", "application/pdf", "date_added", 1);
        row(files, "_id", 2, "_data", root + "/Download/b.pdf", "_size", 2000, "title", "b", "mime_type", "application/pdf", "date_added", 2);
        row(files, "_id", 3, "_data", root + "/Download/c.zip", "_size", 5000, "title", "c", "mime_type", "application/zip", "date_added", 3);
        row(files, "_id", 4, "_data", root + "/Download/d.txt", "_size", 7000, "title", "d", "mime_type", "text/plain", "date_added", 4);
        FileCleanActivity page = Robolectric.buildActivity(FileCleanActivity.class).setup().get();
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        // The grid's adapter is set after an asynchronous load, so this polls up to 100 × 20 ms.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView.ViewHolder pdf = null;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = tile(page, i);
            String size = ((TextView) holder.itemView.findViewById(R.id.tv_total_size)).getText().toString();
            // Indexes the type list by adapter position, so it relies on the grid listing types in
            // FileTypeManager's order.
            if (FileTypeManager.getInstance().getFileTypes().get(i).mFileExt.equals(".pdf")) {
                // a.pdf + b.pdf = 3000 bytes, and 3000 / 1024 ≈ 2.93 shows as 2.9KB.
                assertEquals("2.9KB", size);
                pdf = holder;
            } else if (FileTypeManager.getInstance().getFileTypes().get(i).mFileExt.equals(".zip")) {
                // 5000 / 1024 ≈ 4.88 shows as 4.9KB.
                assertEquals("4.9KB", size);
            }
        }

        pdf.itemView.performClick();
        ShadowActivity.IntentForResult list = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(FileListActivity.class.getName(), list.intent.getComponent().getClassName());
        FileListActivity chosen = Robolectric.buildActivity(FileListActivity.class, list.intent).setup().get();
        shown(chosen.findViewById(R.id.tv_clean)).performClick();
        // The delete button of the dialog opened by tv_clean.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();

        assertTrue(chosen.isFinishing());
        // Both pdfs, 1000 + 2000, are reported as deleted.
        assertEquals(3000, shadowOf(chosen).getResultIntent().getLongExtra(FileListActivity.EXTRA_DELETE_SIZE_KEY, 0));
        try (android.database.Cursor left = app.getContentResolver().query(files, null, null, null, null)) {
            // Only the zip and txt rows remain.
            assertEquals(2, left.getCount());
        }
        // Hands the list's result back to the file clean page, which then starts AC_ContainFGBase
        // and finishes.
        shadowOf(page).receiveResult(list.intent, Activity.RESULT_OK, shadowOf(chosen).getResultIntent());
        assertEquals(AC_ContainFGBase.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** A media store that deletes no row, as for files the app does not own. */
    public static class KeptRows extends MediaRows {
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void fileListKeepsWhatTheMediaStoreDidNotDeleteAndHasNoSelectAllWithoutAType() throws Exception {
        // Built without extras, so it has no file type.
        FileListActivity untyped = Robolectric.buildActivity(FileListActivity.class).setup().get();
        shown(untyped.findViewById(R.id.iv_header_flag)).performClick();
        assertFalse(untyped.isFinishing());

        // Replaces the provider under the "media" authority for the rest of this test.
        Robolectric.buildContentProvider(KeptRows.class).create("media");
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(MediaStore.Files.getContentUri("external"), "_id", 1, "_data", root + "/Download/a.pdf", "_size", 1000,
                "title", "a", "mime_type", "application/pdf", "date_added", 1);
        FileCleanActivity page = Robolectric.buildActivity(FileCleanActivity.class).setup().get();
        for (int i = 0; i < 100 && ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        FileListActivity.startForResult(page, ".pdf");
        FileListActivity chosen = Robolectric.buildActivity(FileListActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        shown(chosen.findViewById(R.id.tv_clean)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();

        // The default of -1 tells a missing extra apart from a reported 0.
        assertEquals(0, shadowOf(chosen).getResultIntent().getLongExtra(FileListActivity.EXTRA_DELETE_SIZE_KEY, -1));
        // The pdf entry still holds its one item and its 1000 bytes.
        assertEquals(1, FileTypeManager.getInstance().getFileType(".pdf").mFileItems.size());
        assertEquals(1000, FileTypeManager.getInstance().getFileType(".pdf").mTypeAllSize);
    }
}
