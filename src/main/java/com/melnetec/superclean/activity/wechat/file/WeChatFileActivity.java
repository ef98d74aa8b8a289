/*
 * Lists the regular files in a fixed download folder on external storage, shows them as a
 * checkable list and deletes the ticked ones after confirmation. initData starts FileScanTask on
 * the thread pool and spins a progress image. The task fills the shared fileList in the
 * background, then its callback runs initList on the UI thread, which hides the spinner and builds
 * the adapter over that same list object. The select-all box, the row check boxes and
 * deleteSelectedFiles all work through each BigFileBean's selected flag, so the list must be
 * edited in place and never replaced. Back presses are handed to AdShowHelper.showAdByPageCodes
 * rather than to the default handling.
 */
package com.melnetec.superclean.activity.wechat.file;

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
import com.melnetec.superclean.application.BaseApplication;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.BigFileBean;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.customview.ConfirmDialog;
import com.melnetec.superclean.customview.ConfirmDialogListener;
import com.melnetec.superclean.utils.ProgressAnimUtil;
import com.melnetec.superclean.utils.AdShowHelper;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeChatFileActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    /**
     * One list shared by reference with the scan task and the adapter; deletion removes items from
     * it in place, so the adapter sees the change after notifyDataSetChanged.
     */
    private List<BigFileBean> fileList = new ArrayList<>();
    /**
     * Read once when the activity object is built; it is the root for the scan path.
     */
    private String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private WeChatFileAdapter adapter;
    /**
     * Recomputed on each delete tap and reset to false after a deletion.
     */
    private boolean hasSelection;
    private FileScanTask scanTask;
    private ConfirmDialog deleteDialog;

    private void initAd() {
        HashMap<String, ViewGroup> hashMap = new HashMap<>();
        // Maps a placement key to the rlAd container that the helper fills.
        hashMap.put("l1811", rlAd);

        AdShowHelper.showDividedNativeAds(this, hashMap, 0);
    }

    /**
     * Runs after the click has already flipped the box, so isChecked is the new state and is
     * copied to every item.
     */
    private void toggleSelectAll() {
        // No adapter yet means the scan has not finished, so the tick is undone and the box stays
        // unchecked.
        if (adapter == null) {
            checkBox.setChecked(false);
            return;
        }
        boolean isChecked = checkBox.isChecked();
        for (BigFileBean item : fileList) {
            item.setSelected(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteSelectedFiles() {
        // An explicit Iterator is used so items can be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<BigFileBean> files = fileList.iterator();

        while (files.hasNext()) {
            BigFileBean file = files.next();
            if (file.isSelected()) {
                // The return value of delete() is not checked, so the row is removed from the list
                // whether or not the file was actually removed.
                new File(file.getFilePath()).delete();
                files.remove();
            }
        }

        hasSelection = false;
        adapter.notifyDataSetChanged();
        // Posts an ET_Clean event carrying 607 to EventBus subscribers after the list has been
        // updated.
        EventBus.getDefault().post(new ET_Clean(607));
        ToastUtil.showShortToast(BaseApplication.getInstance(), "删除成功");
    }

    /**
     * Callback runs from onPostExecute, so it is on the UI thread and can touch views.
     */
    private class FileScanTask extends AsyncTask<Void, String, String> {
        private WeChatCleanActivity.OnScanFinishedListener callback;

        public FileScanTask(WeChatCleanActivity.OnScanFinishedListener callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Void... params) {
            File file = new File(storagePath + "/Android/data/com.tencent.mm/MicroMsg/Download");
            try {
                // listFiles returns null when the folder is missing or unreadable; the loop then
                // throws a NullPointerException, which the catch swallows, leaving the list empty.
                // Only direct regular files are taken, and subfolders are not entered.
                for (File f : file.listFiles()) {
                    if (f.isFile()) {
                        fileList.add(new BigFileBean(f.getName(), f.length(), f.getPath(), 0));
                    }
                }
            } catch (Exception e) {
                // missing or unreadable folder: leave the list empty
            }
            // The result is not used; onPostExecute only fires the callback.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    private void initList() {
        ivProgress.setVisibility(View.GONE);
        // On an empty result the empty view is shown and the delete text dimmed to 0.4 alpha, but
        // the adapter is still created, so later taps do not hit the null-adapter branches.
        if (fileList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            tvDelete.setAlpha(0.4f);
        }
        adapter = new WeChatFileAdapter(this, fileList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnCheckBoxChangeListener(new WeChatFileAdapter.CheckBoxChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                // Unticking any row clears select-all. Ticking every row one by one does not set
                // it. setChecked here raises no click, so toggleSelectAll is not called and the
                // other rows keep their state.
                if (!isChecked && checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }
            }
        });
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A press sends ACTION_DOWN and then ACTION_UP; only the non-UP event reaches the ad
        // helper and is consumed, and the UP goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            AdShowHelper.showAdByPageCodes(this, "f30", "f30_2", true);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarColor("#00C459")
                .fitsSystemWindows(true)
                .init();

        scanTask = new FileScanTask(new WeChatCleanActivity.OnScanFinishedListener() {
            @Override
            public void onFinished() {
                initList();
            }
        });
        // The thread pool executor lets the scan run without waiting behind other tasks on
        // AsyncTask's default serial executor.
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The spinner keeps turning until initList hides ivProgress.
        ProgressAnimUtil.spinContinuously(ivProgress);

        initAd();
        AnalyticsUtil.onEvent("wechat_file_detail_page_show");
    }

    @OnClick({R.id.iv_back, R.id.tv_delete, R.id.check_box})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnalyticsUtil.onEvent("wechat_file_detail_page_show_click_back");
                AdShowHelper.showAdByPageCodes(this, "f30", "f30_2", true);
                break;
            case R.id.tv_delete:
                // Taps before the scan finishes are ignored.
                if (adapter == null) break;
                hasSelection = false;
                // Stops at the first ticked item; the dialog is shown only if at least one exists,
                // otherwise a toast asks the user to tick files.
                for (BigFileBean item : fileList) {
                    if (item.isSelected()) {
                        hasSelection = true;
                        break;
                    }
                }
                if (hasSelection) {
                    showDeleteDialog();
                } else {
                    ToastUtil.showShortToast(BaseApplication.getInstance(), "请勾选要删除的文件");
                }
                break;
            case R.id.check_box:
                toggleSelectAll();
                break;
        }
    }

    public void showDeleteDialog() {
        AnalyticsUtil.onEvent("wechat_file_detail_page_delete_dialog");
        // Kept in a field so the listener's callbacks can dismiss the same dialog instance.
        deleteDialog = new ConfirmDialog(this).setTitle("删除操作")
                .setContent("确定将选中的文件永久删除？")
                .setCancelText("取消")
                .setConfirmText("删除")
                .setOnDialogClickListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The dialog is dismissed before the files are deleted and the list
                        // refreshed.
                        deleteDialog.dismiss();
                        AnalyticsUtil.onEvent("wechat_file_detail_page_ok_delete");
                        deleteSelectedFiles();

                        AdShowHelper.showAdByPageCodes(WeChatFileActivity.this, "f30", "f30_1", false);
                    }

                    @Override
                    public void onCancel() {
                        deleteDialog.dismiss();
                    }
                });

        deleteDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the scan is still running, cancel(true) interrupts it, and AsyncTask then calls
        // onCancelled instead of onPostExecute, so initList is not run on a destroyed activity.
        scanTask.cancel(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_we_chat_file;
    }
}
