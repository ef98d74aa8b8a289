/*
 * Measures chat-app data in external storage and lets the user delete two categories of it, cache
 * and small-app junk. initData starts a spinner and a ScanTask on the thread pool. The task fills
 * the size fields off the UI thread, then its onPostExecute calls updateScanResult, which stops
 * the spinner, sets scanFinished and writes the sizes to the bound views. Clicks are ignored until
 * scanFinished is true. Confirmed deletion goes through WeChatCacheCleaner.delete and then opens
 * ResultActivity. The media rows open separate screens, and an ET_Clean event with id 607 starts a
 * fresh scan.
 */
package com.melnetec.superclean.activity.wechat;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.PrefsHelper;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.result.ResultActivity;
import com.melnetec.superclean.activity.wechat.file.WeChatFileActivity;
import com.melnetec.superclean.activity.wechat.picture.WeChatPictureCleanActivity;
import com.melnetec.superclean.activity.wechat.video.WeChatVideoCleanActivity;
import com.melnetec.superclean.activity.wechat.voice.WeChatVoiceActivity;
import com.melnetec.superclean.application.BaseApplication;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.customview.ConfirmDialog;
import com.melnetec.superclean.customview.ConfirmDialogListener;
import com.melnetec.superclean.utils.AdHelper;
import com.melnetec.superclean.utils.AdShowHelper;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.ConfigUtils;
import com.melnetec.superclean.utils.DirSizeUtils;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.FileTypeUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.LinkedList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeChatCleanActivity extends BaseActivity {

    private long cacheSize;//缓存大小
    private long smallAppJunkSize;//微信小程序垃圾
    /**
     * picSize, videoSize and voiceSize are summed by file type in sumDirSize, and fileSize comes
     * from calcPathSize. startScan resets every size to 0, the scan thread writes them, and
     * updateScanResult reads them afterwards on the main thread.
     */
    private long picSize;
    private long videoSize;
    private long voiceSize;
    private long fileSize;
    /**
     * Only set in updateScanResult, as the sum of the six category sizes.
     */
    private long totalSize;

    /**
     * Resolved once per activity instance and used as the prefix of every scanned and deleted
     * path.
     */
    private String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();


    @BindView(R.id.tv_total_size)
    TextView tvTotalSize;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_has_select_size)
    TextView tvHasSelectSize;
    @BindView(R.id.tv_app_junk_size)
    TextView tvAppJunkSize;
    @BindView(R.id.cb_app_junk)
    CheckBox cbAppJunk;
    @BindView(R.id.tv_small_app_junk_size)
    TextView tvSmallAppJunkSize;
    @BindView(R.id.cb_small_app_junk)
    CheckBox cbSmallAppJunk;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.tv_video_size)
    TextView tvVideoSize;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.tv_pic_size)
    TextView tvPicSize;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_voice_size)
    TextView tvVoiceSize;
    @BindView(R.id.tv_op_clean)
    TextView tvOpClean;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;

    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;

    private ObjectAnimator progressAnimator;//进度旋转动画
    private ScanTask scanTask;
    /**
     * Set in updateScanResult and not cleared by startScan, so during a rescan triggered by
     * ET_Clean, clicks are already accepted.
     */
    private boolean scanFinished;//是否扫描完成


    @Override
    protected void initData() {
        // Extra handling when opened from the reminder notification: it cancels notification 314
        // and stores the current time under notification_wechat_last_show_time.
        if (getIntent() != null && getIntent().hasExtra("notificationutils")) {
            AnalyticsUtil.onEventWithLabel("user_active_click", "点击微信提醒通知");
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(314);
            PrefsHelper preferenceUtils = new PrefsHelper(this);
            preferenceUtils.put("notification_wechat_last_show_time", System.currentTimeMillis());
            AnalyticsUtil.onEvent("wechat_alert_click");
        }
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColorInt(ContextCompat.getColor(this, R.color.ColorModular1))
                .fitsSystemWindows(true).init();

        // The animator must exist before the scan finishes, because updateScanResult calls
        // progressAnimator.cancel() without a null check. Starting it here, before startScan,
        // guarantees that.
        startProgressAnimation();
        startScan();
        bindCheckListeners();
        loadAd();
        AnalyticsUtil.onEvent("wechat_detail_page_show");
    }

    private void loadAd() {
        // Returns early when isAdSdkEnabled is true, so the feed ad is requested only when it
        // reports false.
        if (AppContext.Companion.isAdSdkEnabled()) {
            return;
        }
        AdHelper.INSTANCE.showFeedAd(rlAd , "feed_004" , this , null);
    }

    /**
     * Runs on the ScanTask thread. It sets cacheSize, smallAppJunkSize (from two folders) and
     * fileSize by whole-directory size. It then adds per-type totals through sumDirSize, for the
     * pictures folder and for the video, voice2 and image folders under each MicroMsg subfolder
     * whose name is exactly 32 characters long.
     */
    private void scanWeChatFiles() {
        //扫描微信缓存
        cacheSize = calcPathSize(externalStoragePath + "/Android/data/com.tencent.mm/cache");

        smallAppJunkSize = calcPathSize(externalStoragePath + "/Android/data/com.tencent.mm/MicroMsg/wxanewfiles");
        smallAppJunkSize += calcPathSize(externalStoragePath + "/Android/data/com.tencent.mm/MicroMsg/wxafiles");

        fileSize = calcPathSize(externalStoragePath + "/Android/data/com.tencent.mm/MicroMsg/Download");
        // listFiles returns null when MicroMsg is missing or unreadable. The loop below then
        // throws, the empty catch absorbs it, and only the picture-folder totals remain. Any
        // exception inside the loop likewise stops the remaining folders.
        File[] files = new File(externalStoragePath + "/Android/data/com.tencent.mm/MicroMsg").listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.length() == 32;
            }
        });
        //获取微信保存的图片大小
        sumDirSize(externalStoragePath + "/Pictures/WeiXin");
        //遍历微信目录
        try {
            for (File file : files) {
                //获取微信视频大小
                sumDirSize(file.getAbsolutePath() + "/video");
                //获取微信语音大小
                sumDirSize(file.getAbsolutePath() + "/voice2");
                //获取微信图片大小
                sumDirSize(file.getAbsolutePath() + "/image");
            }
        } catch (Exception e) {
        }
    }

    private void computeCacheSize() {
        DocumentFile pickedDir = DocumentFile.fromTreeUri(this, Uri.parse(ConfigUtils.buildTreeUri("com.tencent.mm/cache")));
        LogUtil.log("getName---cacheSize== " + pickedDir.length());
        sumDocumentFileSize(pickedDir);
    }

    /**
     * Both listeners compute the same selected total from both checkbox states. For example, with
     * cacheSize 3 MB and smallAppJunkSize 1 MB: both ticked gives 4 MB, only one ticked gives 3 MB
     * or 1 MB, and neither gives 0. They also fire on setChecked calls made in code, such as in
     * deleteSelected.
     */
    private void bindCheckListeners() {
        cbAppJunk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                long onlySmallSize;
                if (isChecked) {
                    if (cbSmallAppJunk.isChecked()) {
                        onlySmallSize = cacheSize + smallAppJunkSize;
                    } else {
                        onlySmallSize = cacheSize;
                    }
                } else {
                    if (cbSmallAppJunk.isChecked()) {
                        onlySmallSize = smallAppJunkSize;
                    } else {
                        onlySmallSize = 0;
                    }
                }
                String size = FileSizeUtils.formatFileSize(WeChatCleanActivity.this, onlySmallSize);
                tvHasSelectSize.setText("已选中 " + size);
                tvOpClean.setText("清理" + size);
            }
        });
        cbSmallAppJunk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                long onlySmallSize;
                if (isChecked) {
                    if (cbAppJunk.isChecked()) {
                        onlySmallSize = cacheSize + smallAppJunkSize;
                    } else {
                        onlySmallSize = smallAppJunkSize;
                    }
                } else {
                    if (cbAppJunk.isChecked()) {
                        onlySmallSize = cacheSize;
                    } else {
                        onlySmallSize = 0;
                    }
                }
                String size = FileSizeUtils.formatFileSize(WeChatCleanActivity.this, onlySmallSize);
                tvHasSelectSize.setText("已选中 " + size);
                tvOpClean.setText("清理" + size);
            }
        });
    }

    //删除已选中的垃圾
    private void deleteSelected() {
        // The reported size is the scan-time total of the ticked categories, not a measurement
        // taken after deleting. The deletion itself runs synchronously on the UI thread.
        long cleanSize = 0;
        if (cbAppJunk.isChecked()) {
            cleanSize += cacheSize;
            LogUtil.log("删除微信缓存");
            WeChatCacheCleaner.delete(new File(externalStoragePath + "/Android/data/com.tencent.mm/cache"));
            // Unticking fires the listener above, which refreshes the selection labels;
            // setClickable(false) then keeps the category from being ticked again.
            cbAppJunk.setChecked(false);
            cbAppJunk.setClickable(false);
        }
        if (cbSmallAppJunk.isChecked()) {
            cleanSize += smallAppJunkSize;
            String newfilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm/MicroMsg/wxanewfiles";
            String wxafilesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm/MicroMsg/wxafiles";
            WeChatCacheCleaner.delete(new File(newfilePath));
            WeChatCacheCleaner.delete(new File(wxafilesPath));
            cbSmallAppJunk.setChecked(false);
            cbSmallAppJunk.setClickable(false);
        }
        // The result screen receives the mode 120 and the byte count cleaned.
        Intent intent = new Intent(WeChatCleanActivity.this, ResultActivity.class);
        intent.putExtra("result_act", 120);
        intent.putExtra("size", cleanSize);
        startActivity(intent);
        finish();
    }

    /**
     * 计算文件夹的总大小
     */
    private void sumDocumentFileSize(DocumentFile duf) {
        DocumentFile[] duf2 = duf.listFiles();
        LinkedList<DocumentFile> fileLinkedList = new LinkedList<>(Arrays.asList(duf2));
        while (fileLinkedList.size() > 0) {
            DocumentFile file = fileLinkedList.remove();
            if (file.isDirectory()) {
                sumDocumentFileSize(file);
            } else if (file.isFile()) {
                cacheSize += file.length();
                LogUtil.log("cacheSize---" + cacheSize + "---fileName is " + file.getName());
            }
        }
    }

    /**
     * Zeroes every counter before the new task starts, since the scan only ever adds to them.
     * Replacing scanTask means onDestroy cancels only the latest scan.
     */
    private void startScan() {
        cacheSize = 0;
        smallAppJunkSize = 0;
        picSize = 0;
        videoSize = 0;
        voiceSize = 0;
        fileSize = 0;
        totalSize = 0;
        scanTask = new ScanTask(new OnScanFinishedListener() {
            @Override
            public void onFinished() {
                updateScanResult();
            }
        });
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs on the main thread from ScanTask.onPostExecute.
     */
    private void updateScanResult() {
        scanFinished = true;
        ivProgress.setVisibility(View.GONE);
        progressAnimator.cancel();

        //更新总大小
        totalSize = cacheSize + smallAppJunkSize + picSize + voiceSize + videoSize + fileSize;

        String formatFileSize = FileSizeUtils.formatFileSize(WeChatCleanActivity.this, totalSize);

        // The unit checks must run from largest to smallest, because "B" also occurs in KB, MB and
        // GB. A formatted value such as "1.5MB" therefore puts "1.5" in tvTotalSize and "MB" in
        // tvUnit.
        if (formatFileSize.contains("GB")) {
            tvTotalSize.setText(formatFileSize.replace("GB", ""));
            tvUnit.setText("GB");
        } else if (formatFileSize.contains("MB")) {
            tvTotalSize.setText(formatFileSize.replace("MB", ""));
            tvUnit.setText("MB");
        } else if (formatFileSize.contains("KB")) {
            tvTotalSize.setText(formatFileSize.replace("KB", ""));
            tvUnit.setText("KB");
        } else if (formatFileSize.contains("B")) {
            tvTotalSize.setText(formatFileSize.replace("B", ""));
            tvUnit.setText("B");
        }

        // The initial selection counts both cacheSize and smallAppJunkSize, which matches the
        // state where both checkboxes are ticked.
        tvHasSelectSize.setText("已选中 " + FileSizeUtils.formatFileSize(WeChatCleanActivity.this, cacheSize + smallAppJunkSize));
        tvOpClean.setText("清理" + FileSizeUtils.formatFileSize(WeChatCleanActivity.this, cacheSize + smallAppJunkSize));

        cbAppJunk.setVisibility(View.VISIBLE);
        cbSmallAppJunk.setVisibility(View.VISIBLE);
        tvAppJunkSize.setText(FileSizeUtils.formatFileSize(WeChatCleanActivity.this, cacheSize));
        tvSmallAppJunkSize.setText(FileSizeUtils.formatFileSize(WeChatCleanActivity.this, smallAppJunkSize));
        tvVideoSize.setText(FileSizeUtils.formatFileSize(WeChatCleanActivity.this, videoSize));
        tvPicSize.setText(FileSizeUtils.formatFileSize(WeChatCleanActivity.this, picSize));
        tvFileSize.setText(FileSizeUtils.formatFileSize(WeChatCleanActivity.this, fileSize));
        tvVoiceSize.setText(FileSizeUtils.formatFileSize(WeChatCleanActivity.this, voiceSize));


    }

    private void startProgressAnimation() {
        // One full turn every 500 ms with linear speed, repeating until updateScanResult cancels
        // it.
        progressAnimator = ObjectAnimator.ofFloat(ivProgress, "rotation", 0, 360);
        progressAnimator.setDuration(500)
                .setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }


    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back-key event other than ACTION_UP, including key repeats, runs exitWithAd and is
        // consumed. The ACTION_UP event falls through to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                exitWithAd();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.iv_back, R.id.tv_op_clean, R.id.ll_video, R.id.ll_pic, R.id.ll_file, R.id.ll_voice})
    public void onClick(View view) {
        // Until the scan finishes, every bound click is dropped, including the back icon.
        if (!scanFinished) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                AnalyticsUtil.onEvent("wechat_detail_page_click_back");
                exitWithAd();
                break;
            case R.id.tv_op_clean:
                AnalyticsUtil.onEvent("wechat_detail_page_click_clean");
                // Zero sizes are checked before the checkbox states, so the "already clean"
                // message wins even when nothing is ticked.
                if (cacheSize == 0 && smallAppJunkSize == 0) {
                    ToastUtil.show(BaseApplication.getInstance(), "已清理干净啦");
                } else if ((!cbAppJunk.isChecked()) && (!cbSmallAppJunk.isChecked())) {
                    ToastUtil.show(BaseApplication.getInstance(), "请勾选需要清理的文件");
                } else {
                    showDeleteDialog();
                }
                break;
            case R.id.ll_video:
                // Each media row opens its detail screen only when the scanned size for that type
                // is non-zero.
                if (videoSize == 0) {
                    ToastUtil.show(BaseApplication.getInstance(), "无需清理");
                } else {
                    Intent videoCleanIntent = new Intent(WeChatCleanActivity.this, WeChatVideoCleanActivity.class);
                    startActivity(videoCleanIntent);
                }
                break;
            case R.id.ll_pic:
                if (picSize == 0) {
                    ToastUtil.show(BaseApplication.getInstance(), "无需清理");
                } else {
                    Intent picCleanIntent = new Intent(WeChatCleanActivity.this, WeChatPictureCleanActivity.class);
                    startActivity(picCleanIntent);
                }
                break;
            case R.id.ll_file:
                if (fileSize == 0) {
                    ToastUtil.show(BaseApplication.getInstance(), "无需清理");
                } else {
                    Intent fileCleanIntent = new Intent(WeChatCleanActivity.this, WeChatFileActivity.class);
                    startActivity(fileCleanIntent);
                }
                break;
            case R.id.ll_voice:
                if (voiceSize == 0) {
                    ToastUtil.show(BaseApplication.getInstance(), "无需清理");
                } else {
                    Intent voiceCleanIntent = new Intent(WeChatCleanActivity.this, WeChatVoiceActivity.class);
                    startActivity(voiceCleanIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // scanTask is set by startScan during initData; cancel(true) also interrupts a scan still
        // walking the folders.
        scanTask.cancel(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(ET_Clean et) {
        LogUtil.log("onEventMainThread" + et.taskId);
        // Only task id 607 triggers a rescan; every other ET_Clean event is just logged.
        if (et.taskId == 607) {
            startScan();
        }
    }

    public interface OnScanFinishedListener {
        public void onFinished();
    }

    //耗时计算可放在子线程
    private class ScanTask extends AsyncTask<Void, String, String> {

        /**
         * Called from onPostExecute after either branch of doInBackground, so the result views
         * update even when the scan was skipped.
         */
        private OnScanFinishedListener listener;

        public ScanTask(OnScanFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Void... params) {
            // On API 30 and above no folders are scanned: it opens ResultActivity with size -1 and
            // finishes from the worker thread. onPostExecute still runs afterwards, with all sizes
            // still at 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent intent = new Intent(WeChatCleanActivity.this, ResultActivity.class);
                intent.putExtra("result_act", 120);
                intent.putExtra("size", -1);
                startActivity(intent);
                finish();
            } else {
                scanWeChatFiles();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (listener != null) {
                listener.onFinished();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    private ConfirmDialog confirmDialog;

    public void showDeleteDialog() {
        // The listener reads the confirmDialog field, so the dialog must be assigned before
        // showDialog can deliver a button press.
        confirmDialog = new ConfirmDialog(this)
                .setTitleText("删除操作")
                .setMessageText("确定将选中的文件永久删除？")
                .setCancelText("取消")
                .setConfirmText("删除")
                .setOnButtonClickListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismissDialog();
                        deleteSelected();
                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.dismissDialog();
                    }
                });
        confirmDialog.showDialog();
    }

    /**
     * 计算文件大小
     *
     * @param path 文件路径,目录也可作为参数传入
     * @return 文件大小, 单位 byte
     */
    protected long calcPathSize(String path) {
        // Returns 0 for a missing path; otherwise the size comes from DirSizeUtils for a file or a
        // directory.
        File f = new File(path);
        long size = 0;
        if (f.exists()) {
            size = DirSizeUtils.getDirSize(f.getAbsolutePath());
        }
        return size;
    }


    //按类型累加目录下的视频、语音、图片大小
    public void sumDirSize(String path) {
        // Recurses into subfolders and returns silently on a null listing. A file is tested as
        // video, then voice, then image, so it is counted at most once. Files of any other type
        // add nothing.
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                sumDirSize(file.getAbsolutePath());
            } else {
                long length = file.length();
                if (FileTypeUtils.isVideo(file.getPath())) {
                    videoSize += file.length();
                } else if (FileTypeUtils.isVoice(file.getPath())) {
                    voiceSize += file.length();
                } else if (FileTypeUtils.isImage(file.getPath())) {
                    picSize += file.length();
                }
            }
        }
    }

    private void exitWithAd() {
        AdShowHelper.showAdByPageCode(this, "f26", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_we_chat_clean;
    }
}
