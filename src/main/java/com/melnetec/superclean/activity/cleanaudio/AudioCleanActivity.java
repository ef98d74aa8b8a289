/*
 * Lists the audio files in the MediaStore external audio table that have a positive size and still
 * exist on disk, largest first, and lets the user tick rows and delete them. initData starts a
 * background scan. When the scan completes, showList builds the adapter over the same list the
 * activity holds, so the page and the rows share deletions and tick flags. The delete button's
 * label carries the selected total and also serves as the selection test in onClick.
 * updateSelectedSize keeps the header checkbox in step with the rows.
 */
package com.melnetec.superclean.activity.cleanaudio;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.application.BaseApplication;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.AudioFileBean;
import com.melnetec.superclean.utils.AdHelper;
import com.melnetec.superclean.utils.AdShowHelper;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.CleanDialogs;
import com.melnetec.superclean.utils.FileSizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 音频清理页：扫描设备中的音频文件，按大小排序展示并允许批量删除。
public class AudioCleanActivity extends BaseActivity {
     @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    // 顶部全选 checkbox：代表当前页面是否“全选状态”。
    @BindView(R.id.check_box)
    CheckBox checkBox;

    @BindView(R.id.ll_status)
    LinearLayout llStatus;

    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.rl_ad)
     RelativeLayout rlAd;

    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;

    /**
     * Null until the first scan, which replaces it; showList hands this same instance to the
     * adapter, so removals made by deleteSelected appear after notifyDataSetChanged.
     */
    private List<AudioFileBean> audioFiles;
    /**
     * Created only by showList for a non-empty list; it stays null when the scan finds nothing.
     */
    private AudioCleanListAdapter adapter;
    // Rx 异步扫描音频文件的订阅句柄，用于页面销毁时取消。
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.act_audio_clean;
    }

    // 页面级广告位：仅在广告开关开启时加载。
    private void loadAd() {
        if (!AdHelper.INSTANCE.isAdEnabled()) {
            return;
        }
        AdHelper.INSTANCE.loadAd(rlAd, "feed_004", this, null);
    }

    // 从后往前遍历，避免删除列表当前元素时产生索引偏移带来的漏删问题。
    private void deleteSelected() {
        boolean allDeleted = true;
        for (int i = audioFiles.size() - 1; i > -1; i--) {
            if (audioFiles.get(i).isCheck()) {
                final String path = audioFiles.get(i).getPath();
                // A path counts as gone when delete succeeds or the file no longer exists, so a
                // file removed elsewhere since the scan is dropped from the list rather than
                // reported as a failure.
                if (new File(path).delete() || !new File(path).exists()) {
                    audioFiles.remove(i);
                } else {
                    // A failed file stays listed but is unticked, so after the loop no remaining
                    // row is ticked, which matches resetting the label to the bare 删除 below.
                    audioFiles.get(i).setCheck(false);
                    allDeleted = false;
                }
            }
        }
        if (allDeleted) {
            ToastUtil.show(BaseApplication.getAppContext(), "删除成功");
        } else {
            checkBox.setChecked(false);
            ToastUtil.show(BaseApplication.getAppContext(), "部分文件删除失败");
        }
        // With everything removed, the button is dimmed and both controls are locked, matching the
        // empty state showList sets when the scan finds nothing.
        if (audioFiles.size()==0){
            tvDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gradient_bg_alpha40));
            tvDelete.setClickable(false);
            checkBox.setClickable(false);
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            adapter.notifyDataSetChanged();
        }
        // Dropping the size suffix also makes onClick treat the selection as empty.
        tvDelete.setText("删除");
    }

    // 全选/全不选：同时刷新底部删除按钮上的选中总大小文案。
    private void selectAll(boolean isChecked) {
        for (AudioFileBean file : audioFiles){
            file.setCheck(isChecked);
        }
        // updateSelectedSize supplies the total and also re-ticks the header, since every row is
        // now ticked.
        if (isChecked){
            tvDelete.setText("删除"+FileSizeUtils.formatFileSize(context, updateSelectedSize()));
        }else {
            tvDelete.setText("删除");
        }
        // Rebinding rows does not echo back through the row listeners, because the adapter
        // detaches each listener before restoring the checkbox state.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the byte total of ticked rows and sets the header to whether every row is ticked;
     * for example, sizes 4000 and 1000 with only the first ticked give 4000 and an unchecked
     * header. An empty list never clears the flag, so the header ends up checked.
     */
    private long updateSelectedSize() {
        long selectSize = 0;
        boolean isAllChecked = true;
        for (AudioFileBean file : audioFiles){
            if (file.isCheck()) {
                selectSize += file.getSize();
            }else {
                isAllChecked = false;
            }
        }
        // 根据是否全部勾选同步顶部全选按钮的状态。
        checkBox.setChecked(isAllChecked);
        return selectSize;
    }

    @Override
    protected void initData() {
        // loadAudioFiles returns as soon as the scan is scheduled, so the ad and the page event
        // are not held up by the query.
        loadAudioFiles();
        loadAd();
        AnalyticsUtil.onEvent("audio_detail_page_show");
    }

     /**
      * 清理确认时记录埋点，并弹出删除确认框。
      */
    public void showDeleteDialog() {
        AnalyticsUtil.onEvent("audio_detail_page_delete_dialog");
        // The cancel action does nothing, leaving all ticks as they were.
        CleanDialogs.INSTANCE.showDeleteDialog(this, this::onDeleteConfirmed, AudioCleanActivity::emptyAction);
    }

     /**
      * 捕获系统返回键，替换为页面自定义返回流程。
      */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back events other than key-up, such as the initial down, are consumed here and sent to
        // the same showAd call as the back arrow, so the default handling never sees them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            AdShowHelper.showAd(this, "f38", "f38_1", true);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.iv_back, R.id.check_box,R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnalyticsUtil.onEvent("audio_detail_page_show_click_back");
                AdShowHelper.showAd(this, "f38", "f38_1", true);
                break;
            case R.id.tv_delete:
                if (audioFiles != null&&audioFiles.size()>0) {
                    // The label is 删除 (two characters) when nothing is ticked and 删除 plus a
                    // formatted size otherwise, so its length is the selection test: 删除 alone
                    // shows the toast, anything longer opens the dialog.
                    if (tvDelete.getText().toString().length() > 2) {
                        showDeleteDialog();
                    } else ToastUtil.show(BaseApplication.getAppContext(), "请勾选要删除的文件");
                }else {
                    ToastUtil.show(BaseApplication.getAppContext(),"文件已清空");
                }
                break;
            case R.id.check_box:
                if (audioFiles != null&&audioFiles.size()>0){
                    // A CheckBox toggles before its click listener runs, so isChecked is the new
                    // state: a newly ticked box asks for confirmation first, while a newly
                    // unticked one clears every row at once.
                    if (checkBox.isChecked()){
                        CleanDialogs.INSTANCE.showSelectAllDialog(context,this::onSelectAllConfirmed, AudioCleanActivity.this::onSelectAllCanceled);
                    } else {
                        selectAll(checkBox.isChecked());
                    }
                }
                break;
        }
    }

    /**
     * Reads the header, which the click has already ticked, so every row gets ticked.
     */
    private Unit onSelectAllConfirmed() {
        selectAll(checkBox.isChecked());
        return null;
    }

    /**
     * Reverts the toggle the click made, since the user declined.
     */
    private Unit onSelectAllCanceled() {
        checkBox.setChecked(false);
        return null;
    }

    /**
     * Runs after the user confirms: it records the event, deletes, then shows the ad with its last
     * argument false, unlike the back path's true.
     */
    private Unit onDeleteConfirmed() {
        AnalyticsUtil.onEvent("audio_detail_page_ok_delete");
        deleteSelected();
        AdShowHelper.showAd(this, "f38", "f38_2", false);
        return null;
    }

    /**
     * Does nothing; passed as the delete dialog's cancel action.
     */
    private static Unit emptyAction() {
        return null;
    }

     /**
      * 异步扫描可用的音频文件并渲染列表。
      */
    private void loadAudioFiles() {
        // The subscribe body runs queryAudioFiles and ends with onCompleted, so the list is shown
        // only after the whole query finishes. View state is set on the calling thread before
        // the scan starts.
        loadingProgress.setVisibility(View.VISIBLE);
        checkBox.setClickable(false);
        // The query runs on an io thread and the callbacks arrive on the main thread, where the
        // views are touched. Nothing is emitted, so onNext never runs and only the terminal events
        // matter.
        subscription = Observable.create(new Observable.OnSubscribe<String>() {//开始加载
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        queryAudioFiles(subscriber);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        loadingProgress.setVisibility(View.GONE);
                        checkBox.setClickable(true);
                        // showList runs after the header is re-enabled, so its empty-list branch
                        // can lock the header again.
                        showList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the spinner is hidden, but neither the list nor the empty view
                        // is shown.
                        loadingProgress.setVisibility(View.GONE);
                        checkBox.setClickable(true);
                    }

                    @Override
                    public void onNext(String s) {
                    }
                });

    }

     /**
      * 查询系统媒体库中的音频文件集合并补齐文件大小/添加时间信息。
      */
    private void queryAudioFiles(Subscriber<? super String> subscriber) {
        // Replaces the list on each query.
        audioFiles = new ArrayList<>();

        ContentResolver contentResolver = getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String sortOrder = MediaStore.Audio.Media.TITLE_KEY;
        // Rows come back in title-key order; showList re-sorts them by size, and because
        // Collections.sort is stable, equal sizes keep this order.
        Cursor cursor = contentResolver.query(uri, null, null, null, sortOrder);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));

                LogUtil.log("date == "+createTime);
                // Zero-size entries and entries whose file is missing on disk are skipped, so each
                // listed row is a non-empty file that existed at scan time.
                if (size > 0) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        // MediaStore DATE_ADDED is in seconds, so it is multiplied by 1000 to give
                        // milliseconds for the date formatter.
                        AudioFileBean audioFile = new AudioFileBean(filePath, fileName, size, createTime * 1000);
                        audioFiles.add(audioFile);
                    }
                }
            }
            cursor.close();
        }
        // Completes even when the query returned no cursor, which leads to the empty view.
        subscriber.onCompleted();
    }


    private void showList() {
        // Null and empty both show the empty view and lock the delete button and header, and no
        // adapter is created.
        if (audioFiles == null || audioFiles.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            tvDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gradient_bg_alpha40));
            tvDelete.setClickable(false);
            checkBox.setClickable(false);
            return;
        }
        llEmpty.setVisibility(View.GONE);
        Collections.sort(audioFiles, new AudioSizeDescComparator());
        // Each call builds a new adapter over audioFiles itself, so later changes made by
        // deleteSelected reach the rows.
        adapter = new AudioCleanListAdapter(this, audioFiles);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnCheckBoxChangeListener(isChecked -> {
            // Unticking any row clears the header at once. Calling setChecked from code does not
            // fire the header's click handler, so no dialog opens.
            if (!isChecked && checkBox.isChecked()) {
                checkBox.setChecked(false);
            }
            final long selectSize = updateSelectedSize();
            // A zero total falls back to the bare 删除 label, which onClick reads as nothing
            // selected.
            if (selectSize == 0) {
                tvDelete.setText("删除");
            } else {
                tvDelete.setText("删除" + FileSizeUtils.formatFileSize(context, selectSize));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of the scan result, so onCompleted does not touch the views of a
        // destroyed page.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


}
