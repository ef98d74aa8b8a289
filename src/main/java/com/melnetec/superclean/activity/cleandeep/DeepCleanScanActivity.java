/*
 * Walks external storage on a background thread for files of at least 50 MiB that FileTypeUtils
 * classifies as archive, video or music. Meanwhile the screen spins an image and shows the path
 * being visited. startScan runs ScanTask on the thread pool, and scanDirectory recurses into each
 * directory, skipping some app paths and adding matches to the shared foundFiles list. When the
 * task completes, the listener opens DeepCleanActivity with that list and finishes this screen;
 * back presses are swallowed, and onDestroy cancels the task.
 */
package com.melnetec.superclean.activity.cleandeep;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.util_common.LogUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.BigFileBean;
import com.melnetec.superclean.utils.ActivityUtils2;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.FileTypeUtils;
import com.melnetec.superclean.utils.ProgressAnimUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeepCleanScanActivity extends BaseActivity {


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    private ScanTask scanTask;
    /**
     * Filled on the worker thread by scanDirectory and read on the main thread only after the task
     * completes; the task returns this same list object.
     */
    private List<BigFileBean> foundFiles = new ArrayList<>();
    private String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    @Override
    protected int getLayoutId() {
        return R.layout.act_deep_clean_scan;
    }

    private void startScan() {
        // A fresh ArrayList for each scan, which also keeps the later cast to ArrayList valid.
        foundFiles = new ArrayList<>();
        scanTask = new ScanTask(new OnScanResultListener() {
            @Override
            public void onScanResult(List<BigFileBean> list) {
                // The list argument and foundFiles are the same object, since scanDirectory
                // returns foundFiles on every path.
                Intent intent = new Intent(DeepCleanScanActivity.this, DeepCleanActivity.class);
                intent.putParcelableArrayListExtra("list", (ArrayList<BigFileBean>) foundFiles);
                startActivity(intent);
                scanTask.cancel(true);
                finish();
            }
        });
        // The thread-pool executor lets the scan run without waiting behind other AsyncTasks
        // queued on the default serial executor.
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        ProgressAnimUtil.spinContinuously(ivBg);
        startScan();
        AnalyticsUtil.onEvent("deep_clean_during");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once cancelled, onPostExecute is not called, so no navigation follows after this screen
        // is gone; the walk also stops at its next isCancelled check.
        if (scanTask != null) {
            scanTask.cancel(true);
        }
    }

    private class ScanTask extends AsyncTask<Void, String, List<BigFileBean>> {

        private OnScanResultListener listener;

        private long lastPublishTime;

        public ScanTask(OnScanResultListener onActionListener) {
            this.listener = onActionListener;
        }

        @Override
        protected List<BigFileBean> doInBackground(Void... params) {
            return scanDirectory(new File(rootPath));
        }

        /**
         * 扫描文件夹下所有大文件
         */
        public List<BigFileBean> scanDirectory(File resource) {
            File[] files = resource.listFiles();
            // An empty directory, or one whose listFiles returns null because it cannot be read,
            // ends this branch at once.
            if (null == files || files.length <= 0) {
                return foundFiles;
            }

            for (File file : files) {
                //先判断是否已经触发了停止
                if (scanTask.isCancelled()) {
                    break;
                }
                LogUtil.logDebug("当前文件夹或文件是 " + file.getName());
                // A path containing any of these fragments anywhere is skipped, so a matching
                // directory is not entered and none of its files are counted.
                if (file.getPath().contains("Android/data")) {
                    continue;
                }

                if (file.getPath().contains("Tencent/MicroMsg")) {
                    continue;
                }

                if (file.getPath().contains(".photoShare/thumb")) {
                    continue;
                }

                if (file.getPath().contains("alipay/")) {
                    continue;
                }

                //进行显示
                long spaceThreshold = 50;
                if (System.currentTimeMillis() - lastPublishTime > spaceThreshold) {
                    publishProgress(new String[]{file.getPath()});
                    lastPublishTime = System.currentTimeMillis();
                }


                if (file.isDirectory()) {
                    //文件夹，递归
                    scanDirectory(file);
                } else {//文件
                    long length = file.length();
                    // Integer division rounds down to whole MiB: 52428799 bytes gives 49 and is
                    // skipped, while 52428800 gives exactly 50 and is kept.
                    long sizeMb = length / 1024 / 1024;
                    //判断文件是不是不小于50M
                    if (sizeMb >= 50) {
                        // The checks run in order, so a path matching more than one type takes the
                        // first; codes 0, 1 and 2 are the ones DeepCleanActivity groups by, and a
                        // large file matching none is ignored.
                        if (FileTypeUtils.isZip(file.getPath())) {
                            BigFileBean bigFileBean = new BigFileBean(file.getName(), length, file.getPath(), 0);
                            foundFiles.add(bigFileBean);
                        } else if (FileTypeUtils.isVideo(file.getPath())) {
                            BigFileBean bigFileBean = new BigFileBean(file.getName(), length, file.getPath(), 1);
                            foundFiles.add(bigFileBean);
                        } else if (FileTypeUtils.isMusic(file.getPath())) {
                            BigFileBean bigFileBean = new BigFileBean(file.getName(), length, file.getPath(), 2);
                            foundFiles.add(bigFileBean);
                        }
                    }
                }
            }
            return foundFiles;
        }

        @Override
        protected void onPostExecute(List<BigFileBean> bigFileBeans) {
            if (null != listener) {
                listener.onScanResult(bigFileBeans);
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            //首先判断是否已经销毁了
            if (!ActivityUtils2.isAlive(DeepCleanScanActivity.this)) {
                return;
            }

            //开始显示扫描的文件夹
            if (!TextUtils.isEmpty(values[0])) {
                // The storage root prefix is stripped so that only the part below it is shown.
                tvDesc.setText(values[0].replace(rootPath, ""));
            }
        }
    }

    public interface OnScanResultListener {

        void onScanResult(List<BigFileBean> list);
    }
}
