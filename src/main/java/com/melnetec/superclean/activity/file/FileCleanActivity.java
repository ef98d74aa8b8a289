/*
 * Scans external storage for files of several known categories and shows each category in a
 * three-column grid with its total size. On create it either starts the scan right away, if
 * storage permission is already granted, or asks for it first, and onRequestPermissionsResult then
 * starts the scan or shows the empty view. FileScanTask queries MediaStore off the main thread and
 * sorts the rows into the FileType objects returned by FileTypeManager. It writes each type's size
 * and item list into those objects and hands the list to the callback on the main thread, which
 * installs FileTypeAdapter. Tapping a non-empty category opens FileListActivity for a result, and
 * a RESULT_OK for request code 123 opens the clean-result page with the freed byte count. A native
 * ad is loaded into the ad container independently of the scan.
 */
package com.melnetec.superclean.activity.file;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_common.fragment.utils.FragmentUtil;
import com.common.android.library_common.util_common.DensityUtil;
import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.home.FG_CleanResult;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.FileItem;
import com.melnetec.superclean.bean.FileType;
import com.melnetec.superclean.utils.AdDisplayHelper;
import com.melnetec.superclean.utils.FileTypeManager;
import com.gyf.immersionbar.ImmersionBar;
import com.qb.adsdk.SdkCore;

import display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import adcallback.NativeAdCallback;

public class FileCleanActivity extends AC_Base {
    private ViewGroup emptyView;
    private RecyclerView recyclerView;
    /**
     * Kept so onDestroy can cancel a scan that is still running.
     */
    private FileScanTask scanTask;
    private RelativeLayout adContainer;
    /**
     * Request code echoed back to onRequestPermissionsResult, where only this value is handled.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 17;
    /**
     * Holds the native ad delivered to the callback in loadAd.
     */
    private SdkCore.NativeExpressAd adView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FileCleanActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_clean);
        // Any exception from locking to portrait is swallowed, so creation continues with the
        // default orientation.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        overridePendingTransition(R.anim.page_in_right, R.anim.no_anim);

        ImmersionBar.with(activity)
                .statusBarColorInt(0xFF19A9FE)
                .fitsSystemWindows(true)
                .init();
        emptyView = findViewById(R.id.ll_empty);
        // Stays hidden until a scan result or a permission denial decides whether the category
        // grid is empty.
        emptyView.setVisibility(View.GONE);
        adContainer = findViewById(R.id.frame_ad_container);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Back goes through onBackClick, which hands off to AdDisplayHelper and does not call
        // finish itself.
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        //动态获取读取文件权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Permission already granted, so the scan starts now; otherwise the outcome of the
            // request arrives in onRequestPermissionsResult.
            loadFiles();
        } else {
            //请求权限
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
        // The ad request does not wait for the permission or the scan.
        loadAd();
    }

    private void loadFiles() {
        scanTask = new FileScanTask(getApplicationContext(), new FileScanTask.ScanCallback() {
            @Override
            public void onFilesLoaded(List<FileType> fileTypes) {
                // A null or empty result leaves the grid without an adapter and the empty view
                // unchanged.
                if (fileTypes == null || fileTypes.isEmpty()) {
                    return;
                }
                boolean hasFiles = false;
                //根据总大小是否>0判断是否有文件
                long size = 0l;
                // Example: type totals of 0, 0 and 2048 sum to 2048, so the empty view is hidden.
                // If every total is 0, all categories are still shown with the empty view over
                // them.
                for (FileType fT : fileTypes) {
                    size += fT.mTypeAllSize;
                }
                if (size > 0) hasFiles = true;
                recyclerView.setAdapter(new FileTypeAdapter(FileCleanActivity.this, fileTypes));
                if (hasFiles) {//隐藏空白页
                    emptyView.setVisibility(View.GONE);
                } else {//显示空白页
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        // execute runs doInBackground on a worker thread and delivers its result to onPostExecute
        // on the main thread.
        if (scanTask.getStatus() != AsyncTask.Status.RUNNING) {
            // Start the task if it's not already running
            scanTask.execute();
        }
    }

    /**
     * Static nested, so it holds no implicit reference to the activity; the activity passes the
     * application context in. The callback, however, is created inside the activity.
     */
    public static class FileScanTask extends AsyncTask<Void, Void, List<FileType>> {
        private final Context context;
        private final ScanCallback callback;
        /**
         * Columns read by readFileItems. The _ID kept here is what FileListActivity later uses to
         * delete rows.
         */
        private final static String[] PROJECTION = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.TITLE,
        };

        // Constructor to set context and callback
        public FileScanTask(Context context, ScanCallback fileResultCallback) {
            this.context = context;
            this.callback = fileResultCallback;
        }

        // Handle the callback interface
        @Override
        protected void onPostExecute(List<FileType> fileItems) {
            super.onPostExecute(fileItems);
            // Runs on the main thread, so the callback may touch views. A null callback just drops
            // the result.
            if (callback != null) {
                callback.onFilesLoaded(fileItems);
            }
        }

        @NonNull
        private ArrayList<FileItem> readFileItems(Cursor c) {
            ArrayList<FileItem> files = new ArrayList<>();
            if (c != null) {
                while (c.moveToNext()) {
                    FileItem item = new FileItem();
                    //读属性
                    int id = c.getInt(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                    String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    String name = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                    // The fields are filled before the empty check, but a rejected item is
                    // discarded and never added.
                    item.mFileId = id;
                    item.mFilePath = path;
                    item.mFileName = name;
                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
                        continue;
                    }

                    String mimeType = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = "";
                    }
                    item.mMimeType = mimeType;

                    // Size is read as text. For example, "1024" is kept, "0" is rejected, and
                    // "abc" throws NumberFormatException, which is caught so only that row is
                    // dropped. The duplicate check relies on FileItem's equality.
                    String size = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    try {
                        if (!TextUtils.isEmpty(size) && Double.parseDouble(size) > 0) {
                            item.mFileSize = size;
                            if(!files.contains(item)){
                                files.add(item);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return files;
        }

        private ArrayList<FileItem> queryFiles() {
            // Queries the "external" volume. Results are sorted newest first by DATE_ADDED, and
            // each type's item list keeps that order.
            Uri uri = MediaStore.Files.getContentUri("external");
            String selection = FileType.genFileExtensionLikeSelection();
            System.out.println("selection = " + selection);
            ArrayList<FileItem> files = new ArrayList<>();
            Cursor c = context.getContentResolver().query(uri, PROJECTION, selection, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            // A null cursor leaves the list empty. The finally block closes the cursor even if
            // reading a row throws.
            if (c != null) {
                try {
                    files = readFileItems(c);
                } finally {
                    c.close();
                }
            }
            return files;
        }

        /**
         * Case-sensitive suffix test that returns on the first match; an empty array returns
         * false.
         */
        boolean endsWithAny(String[] exts, String path) {
            for (String s : exts) {
                if (path.endsWith(s)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected List<FileType> doInBackground(Void... voids) {
            //先查询所有文件
            ArrayList<FileItem> fileItemArrayList = new ArrayList<>();
            // Every queried item is tested against every type below, so the work grows with types
            // times items.
            fileItemArrayList.addAll(queryFiles());
            // These FileType objects are filled in place, so later readers of the manager see the
            // scan results.
            List<FileType> fileTypeList = FileTypeManager.getInstance().getFileTypes();
            System.out.println("文件总个数 = " + fileItemArrayList.size() + " fileTypeList.size = " + fileTypeList.size());
            //根据后缀获取类型
            for (FileType fT : fileTypeList) {
                long typeAllSize = 0;
                ArrayList<FileItem> matchedTypeList = new ArrayList<>();
                for (FileItem item : fileItemArrayList) {
                    String ext = fT.mFileExt;
                    //过滤零散文件
                    if (TextUtils.isEmpty(ext)) {
                        continue;
                    }
                    String[] targetArray = null;
                    // Maps the type's key extension to its full suffix list; for example, ".doc"
                    // uses WORD_EXT for every suffix counted as Word.
                    switch (ext) {
                        case ".apk":
                            targetArray = FileType.APK_EXT;
                            break;
                        case ".pdf":
                            targetArray = FileType.PDF_EXT;
                            break;
                        case ".doc":
                            targetArray = FileType.WORD_EXT;
                            break;
                        case ".ppt":
                            targetArray = FileType.PPT_EXT;
                            break;
                        case ".xls":
                            targetArray = FileType.EXCEL_EXT;
                            break;
                        case ".zip":
                            targetArray = FileType.ARCHIVE_EXT;
                            break;
                    }
                    // An item whose path ends with a suffix from more than one list is counted in
                    // each of those types.
                    if (endsWithAny(targetArray, item.mFilePath)) {
                        // Example: matched sizes "1000" and "24" give typeAllSize 1024.
                        typeAllSize += Long.parseLong(item.mFileSize);
                        matchedTypeList.add(item);
                    }
                }

                // onFilesLoaded sums this field to decide whether the empty view shows.
                fT.mTypeAllSize = typeAllSize;
                //计算总大小
                Pair<String, String> sizePair = FileType.calcSize(typeAllSize);
                if (sizePair != null) {
                    fT.mSize = sizePair.first;
                    fT.mSizeUnit = sizePair.second;
                }
                //设置分类文件
                fT.mFileItems = matchedTypeList;
                System.out.println("fileType = " + "【 type = " + fT.mFileExt + " , size = " + typeAllSize + " , list = " + matchedTypeList.size() + " 】");
            }
            // Returns the manager's own list, not a copy.
            return fileTypeList;
        }

        // Interface to handle the result
        public interface ScanCallback {
            void onFilesLoaded(List<FileType> files);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // 123 is FileListActivity.REQUEST_DELETE, the code used when a category cell is
                // tapped.
                case 123:
                    // The freed byte count defaults to 0 if the extra is absent.
                    long deleteSize = data.getLongExtra(FileListActivity.EXTRA_DELETE_SIZE_KEY, 0L);
                    //启动清理结果页面
                    startActivity(AC_ContainFGBase.createIntent(activity, FG_CleanResult.class.getName(), "", FG_CleanResult.newApkSizeArgs(2, deleteSize)));
                    // Finishing here means back from the result page does not return to this grid.
                    activity.finish();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                //获取是否有权限
                boolean isOpenPerm = true;
                for (int p : grantResults) {
                    if (p != PackageManager.PERMISSION_GRANTED) {
                        isOpenPerm = false;
                        break;
                    }
                }
                LogUtil.log("是否有读取存储权限 = " + isOpenPerm);
                if (isOpenPerm) {
                    //直接加载数据
                    loadFiles();
                } else {
                    // When permission is denied, the unscanned categories are shown with the empty
                    // view visible.
                    recyclerView.setAdapter(new FileTypeAdapter(this, FileTypeManager.getInstance().getFileTypes()));
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // With cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the callback
        // will not touch this destroyed activity's views.
        if (scanTask != null && scanTask.getStatus() == AsyncTask.Status.RUNNING) {
            scanTask.cancel(true);
        }
    }

    /**
     * Binds one grid cell per FileType, using the size strings the scan wrote.
     */
    private static class FileTypeAdapter extends RecyclerView.Adapter<FileTypeAdapter.FileTypeViewHolder> {
        private List<FileType> fileTypes;
        private Activity activity;

        public FileTypeAdapter(Activity activity, List<FileType> fileTypes) {
            this.fileTypes = fileTypes;
            this.activity = activity;
        }

        @NonNull
        @Override
        public FileTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout params of the item root are ignored.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_type_item, null);
            return new FileTypeViewHolder(view);
        }

        private void onItemClick(FileType fileType, View view) {
            // Passes the type's extension, which FileListActivity uses to look the type up again
            // in FileTypeManager. Because it starts for a result, the freed size returns to
            // onActivityResult.
            FileListActivity.startForResult(activity, fileType.mFileExt);
        }

        @Override
        public void onBindViewHolder(@NonNull FileTypeViewHolder holder, int position) {
            FileType fileType = fileTypes.get(position);
            holder.nameView.setText(fileType.mTypeName);
            // The number and unit strings are joined with no space between them.
            holder.sizeView.setText(fileType.mSize + fileType.mSizeUnit);
            holder.iconView.setImageResource(fileType.mIconResId);
            // Only a category with at least one item gets the red size and a click listener; an
            // empty one is grey.
            boolean isNoEmptyList = fileType.mFileItems != null && !fileType.mFileItems.isEmpty();
            if (isNoEmptyList) {
                holder.sizeView.setTextColor(0xFFFF2929);
                holder.itemView.setOnClickListener(view -> onItemClick(fileType, view));
            } else {
                holder.sizeView.setTextColor(0xFFBBBBBB);
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows no cells.
            return fileTypes == null ? 0 : fileTypes.size();
        }

        private static class FileTypeViewHolder extends RecyclerView.ViewHolder {
            TextView sizeView;
            TextView nameView;
            ImageView iconView;

            public FileTypeViewHolder(@NonNull View itemView) {
                super(itemView);
                this.sizeView = itemView.findViewById(R.id.tv_total_size);
                this.nameView = itemView.findViewById(R.id.tv_type);
                this.iconView = itemView.findViewById(R.id.iv_image);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation mirrors the enter animation set in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.page_out_right);
    }

    private void onBackClick(View view) {
        AdDisplayHelper.loadAndShowAd(activity, 6);
    }

    private void loadAd() {
        if (AppContext.getInstance().isAdSdkEnabled()) {
            // Ad width is the screen width minus a 12dp margin on each side, converted to dp. For
            // example, a 1080px screen at density 3 gives 1080 - 72 = 1008px, which is 336dp.
            float adWidth = DensityUtil.px2dp(this, DisplayUtils.getScreenWidth(this) - DensityUtil.dp2px(this, 12) * 2);
            try {

                // Requested only when the ad SDK is enabled. Exceptions from the load call are
                // printed and ignored, and the first ad delivered is stored and shown in
                // adContainer.
                SdkCore.getInstance().loadNativeExpressAd(this,
                        FragmentUtil.NATIVE_AD_FILE_CLEAN, adWidth, 1, new NativeAdCallback() {

                    @Override
                    public void onAdLoaded(List<SdkCore.NativeExpressAd> list) {
                        adView = list.get(0);
                        adView.showAd(adContainer);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
