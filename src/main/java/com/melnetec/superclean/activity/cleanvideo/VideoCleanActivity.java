/*
 * Lists every video on external storage in a three-column grid and lets the user tick videos and
 * delete their files. initData starts loadVideosAsync, which runs loadVideos on an io thread to
 * fill videoFiles from MediaStore. Back on the main thread it hides the spinner and hands the list
 * to showVideoList, which either shows the empty view or builds a VideoCleanAdapter. The delete
 * label is rebuilt from getSelectedSize whenever ticks change, and its length decides whether
 * tapping it opens the confirm dialog. Confirming runs deleteSelected, which removes files and
 * entries and switches to the empty state when nothing remains.
 */
package com.melnetec.superclean.activity.cleanvideo;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.home.GridSpacingItemDecoration;
import com.melnetec.superclean.application.BaseApplication;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.VideoFileBean;
import com.melnetec.superclean.utils.AdHelper;
import com.melnetec.superclean.utils.AdShowHelper;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.CleanDialogs;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.UmengEventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoCleanActivity extends BaseActivity {
    /**
     * Columns requested for each video row; loadVideos reads _ID to look up thumbnails, DATA for
     * the file path and SIZE for the byte count.
     */
    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.ARTIST,
            MediaStore.Video.Media.ALBUM,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.DESCRIPTION,
            MediaStore.Video.Media.IS_PRIVATE,
            MediaStore.Video.Media.TAGS,
            MediaStore.Video.Media.CATEGORY,
            MediaStore.Video.Media.LANGUAGE,
            MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.MINI_THUMB_MAGIC,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BOOKMARK,
    };
    /**
     * Thumbnail columns; of these, the DATA path of the first matching row is what loadVideos
     * keeps.
     */
    private static final String[] THUMBNAIL_PROJECTION = {
            MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Thumbnails.VIDEO_ID,
            MediaStore.Video.Thumbnails.KIND,
            MediaStore.Video.Thumbnails.WIDTH,
            MediaStore.Video.Thumbnails.HEIGHT,
    };
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    /**
     * Visible while the io load runs, then hidden by onCompleted or onError.
     */
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    /**
     * Held so onDestroy can cancel the load if the screen closes before the query finishes.
     */
    private Subscription subscription;
    /**
     * Built in showVideoList only when the load found videos, and null otherwise.
     */
    private VideoCleanAdapter adapter;
    /**
     * Replaced with a fresh list at the start of each load and filled on the io thread, then read
     * by UI code after onCompleted; it is null before the first load starts, which is why the
     * click handlers test for null.
     */
    private List<VideoFileBean> videoFiles;
    /**
     * Set to 0 only when everything is deselected; the delete label is built from
     * getSelectedSize(), not from this field.
     */
    private long selectedSize;

    /**
     * Returns Unit so it fits the callback parameters of CleanDialogs; cancelling the delete
     * dialog changes nothing on this screen.
     */
    private static Unit onDialogCancelled() {
        return null;
    }

    /**
     * Puts a feed ad into rlAd only when AdHelper reports feed ads as enabled; otherwise the
     * container is left as laid out.
     */
    private void loadAd() {
        if (!AdHelper.INSTANCE.isFeedAdEnabled()) return;
        AdHelper.INSTANCE.showFeedAd(rlAd, "feed_004", this, null);
    }

    /**
     * Runs when the user confirms the delete dialog: logs the event, deletes the ticked files,
     * then asks AdShowHelper for the f34_2 page ad with the flag false.
     */
    private Unit onDeleteConfirmed() {
        AnalyticsUtil.onEvent("video_file_detail_page_ok_delete");
        deleteSelected();
        AdShowHelper.showAdByPageCodes(this, "f34", "f34_2", false);
        return null;
    }

    /**
     * Confirm callback of the select-all dialog; the box is already ticked by then, so this ticks
     * every video.
     */
    private Unit selectAllChecked() {
        selectAll(checkBox.isChecked());
        return null;
    }

    /**
     * Cancel callback of the select-all dialog: unticks the box the user just ticked and leaves
     * the item ticks as they were.
     */
    private Unit clearCheckBox() {
        checkBox.setChecked(false);
        return null;
    }

    /**
     * Uses the iterator's remove so entries can be dropped while looping over videoFiles. A file
     * that could not be removed stays in the list, unticked, and the toast reports the failure.
     */
    private void deleteSelected() {
        boolean failed = false;
        Iterator<VideoFileBean> it = videoFiles.iterator();
        while (it.hasNext()) {
            VideoFileBean videoFile = it.next();
            if (videoFile.isCheck()) {
                File file = new File(videoFile.getPath());
                // An entry leaves the list when its file was deleted or is already gone. E.g.
                // ticked videos A and B, where A deletes and B's delete returns false while B
                // still exists: A is removed, B stays in the list unticked, and failed is set.
                if (file.delete() || !file.exists()) {
                    it.remove();
                } else {
                    videoFile.setCheck(false);
                    failed = true;
                }
            }
        }
        // After a partial failure the select-all box is cleared, because the failed entries were
        // unticked.
        if (failed) checkBox.setChecked(false);
        ToastUtil.showToast(BaseApplication.getInstance(), failed ? "部分文件删除失败" : "删除成功");
        // No remaining entry is ticked at this point, since every ticked one was either removed or
        // unticked, so the label returns to its bare text.
        tvDelete.setText("删除");
        adapter.notifyDataSetChanged();
        // Same empty state as showVideoList: a greyed delete button, and neither control can be
        // clicked.
        if (videoFiles.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            tvDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gradient_bg_alpha40));
            tvDelete.setClickable(false);
            checkBox.setClickable(false);
        }
    }

    /**
     * Sets every entry's tick and rebuilds the label. E.g. selecting three videos of 1, 2 and 3 MB
     * gives the bare label followed by the formatted 6 MB total from getSelectedSize.
     */
    private void selectAll(boolean selected) {
        for (VideoFileBean videoFile : videoFiles) {
            videoFile.setCheck(selected);
        }
        if (selected) {
            tvDelete.setText("删除" + FileSizeUtils.formatFileSize(context, getSelectedSize()));
        } else {
            selectedSize = 0;
            tvDelete.setText("删除");
        }
        adapter.notifyDataSetChanged();
        LogUtil.log("curSize11== " + selectedSize);
    }

    /**
     * This runs on the subscribeOn scheduler, so it must not touch views after the query starts.
     * Each existing video is listed once, with its first thumbnail row's path if it has one.
     */
    private void loadVideos(Subscriber<? super String> subscriber) {
        // A new list on each run, so entries from an earlier load never linger.
        videoFiles = new ArrayList<>();
        ContentResolver contentResolver = getContentResolver();
        // With no selection, every video row under the external content URI is scanned; a null
        // cursor skips straight to onCompleted with the list empty.
        Cursor videoCursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, null, null, null);
        if (videoCursor != null) {
            // 获取视频文件列表
            while (videoCursor.moveToNext()) {
                int columnIndex = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                @SuppressLint("Range") int id = videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.Media._ID));
                String videoPath = videoCursor.getString(columnIndex);
                @SuppressLint("Range") long size = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                // 获取视频缩略图列表
                Cursor thumbnailCursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, THUMBNAIL_PROJECTION,
                        MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);
                // One thumbnail query is made per video, filtered by this video's _ID;
                // thumbnailPath stays null when no row matches or the cursor is null.
                String thumbnailPath = null;
                if (thumbnailCursor != null) {
                    // 取第一条缩略图
                    if (thumbnailCursor.moveToFirst()) {
                        // 获取缩略图路径
                        thumbnailPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                    }
                    // 释放资源
                    thumbnailCursor.close();
                }
                // 判断视频文件是否存在
                File file = new File(videoPath);
                // Rows whose DATA path no longer points to an existing file are left out of the
                // list.
                if (file.exists()) {
                    VideoFileBean videoFileBean = new VideoFileBean(videoPath, size, thumbnailPath);
                    videoFiles.add(videoFileBean);
                }
            }
            // 释放资源
            videoCursor.close();
        }
        // onCompleted is the only signal sent and onNext is never called; the main-thread
        // subscriber reads videoFiles directly.
        subscriber.onCompleted();
    }

    /**
     * Sums the sizes of ticked entries afresh on each call, so it reflects ticks made through
     * either the adapter or selectAll; it returns zero when nothing is ticked.
     */
    private long getSelectedSize() {
        long selectedSize1 = 0;
        for (VideoFileBean videoFile : videoFiles) {
            if (videoFile.isCheck()) {
                selectedSize1 += videoFile.getSize();
            }
        }
        return selectedSize1;
    }

    private void loadVideosAsync() {
        // The checkbox stays disabled until the load completes or fails.
        loadingProgress.setVisibility(View.VISIBLE);
        checkBox.setClickable(false);
        // subscribeOn moves the cursor work to an io thread, and observeOn brings the callbacks
        // back to the main thread, where views may be touched.
        subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // This runs on the same thread as loadVideos.
                loadVideos(subscriber);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        loadingProgress.setVisibility(View.GONE);
                        // The controls are restored before showVideoList, which disables the box
                        // again when the list is empty.
                        checkBox.setClickable(true);
                        showVideoList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error restores the controls but does not call showVideoList, so
                        // neither the grid nor the empty view is shown.
                        loadingProgress.setVisibility(View.GONE);
                        checkBox.setClickable(true);
                    }

                    @Override
                    public void onNext(String s) {
                    }
                });
    }

    /**
     * Called once per completed load. With no videos it shows the empty view and disables
     * deletion; otherwise it sets up a three-column grid with spacing and attaches the adapter and
     * its tick listener.
     */
    private void showVideoList() {
        if (videoFiles == null || videoFiles.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            tvDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gradient_bg_alpha40));
            tvDelete.setClickable(false);
            checkBox.setClickable(false);
            return;
        }
        adapter = new VideoCleanAdapter(this, videoFiles);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new VideoCleanAdapter.SizeChangeListener() {
            @Override
            public void onSizeChanged(boolean selected, long size) {
                // Unticking any single video clears the select-all box; setChecked does not fire
                // the click handler, so no dialog appears.
                if (!selected) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    }
                }
                // The label total is recomputed from every tick rather than adjusted by one item.
                // E.g. with 2 MB and 5 MB ticked, unticking the 5 MB video gives size1 of 2 MB,
                // and the label shows that.
                long size1 = getSelectedSize();
                if (size1 == 0) {
                    tvDelete.setText("删除");
                } else {
                    tvDelete.setText("删除" + FileSizeUtils.formatFileSize(context, size1));
                }
                LogUtil.log("curSize22== " + size1);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_video_clean;
    }

    /**
     * Each back-key event other than the release is consumed here and makes the same f34_1 ad
     * call, with the flag true, that the back icon makes; the release still goes to the default
     * handling.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                AdShowHelper.showAdByPageCodes(this, "f34", "f34_1", true);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Starts the video load, then the feed ad and two page-shown analytics events; none of these
     * waits for the load to finish.
     */
    @Override
    protected void initData() {
        loadVideosAsync();
        loadAd();
        AnalyticsUtil.onEvent("video_file_detail_page_show");
        UmengEventTracker.INSTANCE.onEvent("video_list_page");
    }

    /**
     * Logs the dialog event; confirming runs onDeleteConfirmed and cancelling runs
     * onDialogCancelled.
     */
    public void showDeleteDialog() {
        AnalyticsUtil.onEvent("video_file_detail_page_delete_dialog");
        CleanDialogs.INSTANCE.showDeleteConfirmDialog(this,
                this::onDeleteConfirmed,
                VideoCleanActivity::onDialogCancelled
        );
    }

    @OnClick({R.id.check_box, R.id.tv_delete, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnalyticsUtil.onEvent("video_file_detail_page_show_click_back");
                AdShowHelper.showAdByPageCodes(this, "f34", "f34_1", true);
                break;
            // The box has already toggled when the click arrives, so isChecked is the new state:
            // ticking asks for confirmation first, and unticking clears all ticks at once. Nothing
            // happens while the list is null or empty.
            case R.id.check_box:
                if (videoFiles != null && videoFiles.size() > 0) {
                    if (checkBox.isChecked()) {
                        CleanDialogs.INSTANCE.showSelectAllConfirmDialog(context, this::selectAllChecked, this::clearCheckBox);
                    } else {
                        selectAll(checkBox.isChecked());
                    }
                }
                break;
            case R.id.tv_delete:
                UmengEventTracker.INSTANCE.onEvent("video_list_click");
                // A null or empty list means there is nothing to delete, whether no videos were
                // found or all of them were deleted.
                if (videoFiles != null && videoFiles.size() > 0) {
                    // The bare label is two characters long, and a selection appends a size to it,
                    // so any longer label means at least one video is ticked.
                    if (tvDelete.getText().toString().length() > 2) {
                        showDeleteDialog();
                    } else {
                        ToastUtil.showToast(context, "请先勾选要清理的文件");
                    }
                } else {
                    ToastUtil.showToast(this, "文件已清空");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the main-thread callbacks from touching this activity's views after
        // it is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
