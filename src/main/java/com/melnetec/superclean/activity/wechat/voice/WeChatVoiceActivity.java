/*
 * Lists audio files found in the voice2 folders under the MicroMsg directory on external storage
 * and lets the user delete the checked ones. initData starts ScanTask, which fills audioFiles in
 * the background. When it finishes on the UI thread, initList builds the adapter over that same
 * list, so adapter stays null until scanning ends and the select-all and delete controls do
 * nothing before then. Row checkboxes and the header checkbox both write each item's check flag,
 * and deletion passes through a confirm dialog before files leave both the disk and the list.
 */
package com.melnetec.superclean.activity.wechat.voice;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.wechat.WeChatCleanActivity;
import com.common.android.library_common.application.AppContextHolder;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.AudioFileBean;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.customview.ConfirmDialog;
import com.melnetec.superclean.customview.OnDialogButtonClickListener;
import com.melnetec.superclean.utils.ProgressAnimUtil;
import com.melnetec.superclean.utils.AdShowHelper;
import com.melnetec.superclean.utils.FileTypeUtils;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeChatVoiceActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    private WeChatVoiceAdapter adapter;
    private boolean hasSelection;
    private ConfirmDialog deleteDialog;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    /**
     * Written only by ScanTask's background thread and read on the UI thread after onPostExecute;
     * the adapter is given this same list object, not a copy made here.
     */
    private List<AudioFileBean> audioFiles = new ArrayList<>();
    /**
     * Root of external storage, read once when the activity object is created; the scan path is
     * built from it.
     */
    private String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    private ScanTask scanTask;

    @Override
    protected int getLayoutId() {
        return R.layout.act_we_chat_voice_clean;
    }

    /**
     * Collects audio files into audioFiles and reports completion through the listener; it returns
     * no result and publishes no progress, so its String type parameters carry nothing.
     */
    private class ScanTask extends AsyncTask<Void, String, String> {
        private WeChatCleanActivity.OnScanFinishedListener listener;

        public ScanTask(WeChatCleanActivity.OnScanFinishedListener onActionListener) {
            listener = onActionListener;
        }

        @Override
        protected String doInBackground(Void... voids) {
            File microMsgDir = new File(storagePath + "/Android/data/com.tencent.mm/MicroMsg");
            // 只扫描名称长度为 32 的子目录
            FilenameFilter filter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return (name.length() == 32);
                }
            };
            // listFiles returns null when MicroMsg is missing or unreadable; the scan then ends
            // with an empty list and initList shows the empty view.
            File[] userDirs = microMsgDir.listFiles(filter);
            if (userDirs == null) {
                return null;
            }
            for (File file : userDirs) {
                String voiceDir = file.getAbsolutePath() + "/voice2";
                scanDirectory(voiceDir);
            }

            return null;
        }

        /**
         * Depth-first walk: each subfolder is recursed into, and each plain file whose path
         * FileTypeUtils accepts as audio is added with its path, name, byte size and last-modified
         * time. An audio file at voice2/a/b/x is found however deep it sits.
         */
        public void scanDirectory(String directoryName) {
            File folder = new File(directoryName);
            File[] fileList = folder.listFiles();
            if (fileList == null) {
                return;
            }
            for (File file : fileList) {
                if (file.isDirectory()) {
                    scanDirectory(file.getAbsolutePath());
                } else {
                    long size = file.length();
                    String path = file.getPath();
                    boolean b = FileTypeUtils.isAudioFile(path);
                    if (b) {
                        AudioFileBean item = new AudioFileBean(path, file.getName(), size, file.lastModified());
                        audioFiles.add(item);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread, so initList may touch views; AsyncTask skips this after
            // cancel, so a scan cut short by onDestroy never builds the list.
            if (listener != null) listener.onFinished();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    private void loadAd() {
        HashMap<String, ViewGroup> adMap = new HashMap<>();
        adMap.put("l1815", rlAd);
        AdShowHelper.showDividedNativeAds(this, adMap, 0);
    }

    /**
     * Copies the header checkbox state to every item. Before the scan finishes there is no
     * adapter, so the click is undone and nothing is marked.
     */
    private void toggleAllChecks() {
        if (adapter == null) {
            checkBox.setChecked(false);
            return;
        }
        boolean b = checkBox.isChecked();
        for (AudioFileBean jfi : audioFiles) jfi.setCheck(b);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes through the iterator because removing inside a for-each would throw
     * ConcurrentModificationException. With three items and the second checked, one file is
     * deleted and two rows remain. Reached only from the confirm dialog, which opens only once
     * adapter exists.
     */
    private void deleteChecked() {
        Iterator<AudioFileBean> iterator = audioFiles.iterator();// 迭代器
        while (iterator.hasNext()) {
            AudioFileBean item = iterator.next();
            if (item.isCheck()) {
                File file = new File(item.getPath());
                file.delete();
                iterator.remove();
            }
        }
        hasSelection = false;
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new ET_Clean(607));
        ToastUtil.showToast(AppContextHolder.getContext(), "删除成功");
    }

    /**
     * Called once when the scan completes. The row listener only clears the header checkbox when a
     * row is unchecked; checking every row by hand does not tick it.
     */
    private void initList() {
        ivProgress.setVisibility(View.GONE);
        if (audioFiles.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        }
        adapter = new WeChatVoiceAdapter(this, audioFiles);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnCheckBoxChangeListener(new WeChatVoiceAdapter.CheckBoxChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                if (!isChecked && checkBox.isChecked())
                    checkBox.setChecked(false);
            }
        });
    }

    /**
     * Back key down and repeat events are consumed and sent to the same ad helper the back icon
     * uses, so default back handling does not start here; the up event still reaches the
     * superclass.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && event.getAction() != KeyEvent.ACTION_UP) {
            AdShowHelper.showAdByPageCodes(this, "f31", "f31_2", true);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarColor("#00C459").fitsSystemWindows(true).init();
        scanTask = new ScanTask(new WeChatCleanActivity.OnScanFinishedListener() {
            @Override
            public void onFinished() {
                initList();
            }
        });
        // executeOnExecutor runs the scan in parallel with other AsyncTasks instead of queuing it
        // on the default serial executor.
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        ProgressAnimUtil.spinContinuously(ivProgress);
        loadAd();
        AnalyticsUtil.onEvent("wechat_voice_detail_page_show");
    }

    public void showDeleteDialog() {
        AnalyticsUtil.onEvent("wechat_voice_detail_page_delete_dialog");
        // deleteDialog is assigned before showDialog, so the button callbacks, which run only
        // after it is shown, find it set.
        deleteDialog = new ConfirmDialog(this)
                .setTitleText("删除操作")
                .setMessageText("确定将选中的文件永久删除？")
                .setCancelText("取消").setConfirmText("删除")
                .setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        deleteDialog.dismissDialog();
                        AnalyticsUtil.onEvent("wechat_voice_detail_page_ok_delete");
                        deleteChecked();
                        AdShowHelper.showAdByPageCodes(WeChatVoiceActivity.this, "f31", "f31_1", false);
                    }

                    @Override
                    public void onCancel() {
                        deleteDialog.dismissDialog();
                    }
                });
        deleteDialog.showDialog();
    }

    @OnClick({R.id.iv_back, R.id.check_box, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AnalyticsUtil.onEvent("wechat_voice_detail_page_show_click_back");
                AdShowHelper.showAdByPageCodes(this, "f31", "f31_2", true);
                break;
            case R.id.check_box:
                toggleAllChecks();
                break;
            // Looks for at least one checked item first, so the dialog opens only when there is
            // something to delete; hasSelection records the result.
            case R.id.tv_delete:
                if (adapter == null) break;
                hasSelection = false;
                for (AudioFileBean jfi : audioFiles) {//判断是否有被选中需要删除的文件
                    if (jfi.isCheck()) {
                        hasSelection = true;
                        break;
                    }
                }
                if (hasSelection) {
                    showDeleteDialog();
                } else {
                    ToastUtil.showToast(AppContextHolder.getContext(), "请勾选要删除的文件");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the scan thread and keeps onPostExecute from touching this
        // destroyed activity's views.
        scanTask.cancel(true);
    }
}
