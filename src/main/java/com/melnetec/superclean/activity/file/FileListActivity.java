/*
 * Lists the files of one category, lets the user choose some, deletes them through MediaStore and
 * returns the freed byte count. It is started with an extension extra, looks up the matching
 * FileType in FileTypeManager, and shows its items with every item preselected. FileItemAdapter
 * owns the selection and reports each change to updateSelection, which refreshes the size labels
 * and the select-all icon. The clean button opens a confirm dialog. deleteSelected then issues one
 * delete by ID, removes the deleted items from the FileType, recomputes its size, saves it back to
 * the manager, and finishes with RESULT_OK. Banner and interstitial ads are requested on create
 * when the ad SDK is enabled.
 */
package com.melnetec.superclean.activity.file;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_common.fragment.utils.FragmentUtil;
import com.common.android.library_common.util_common.DensityUtil;
import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_Base;
import com.melnetec.superclean.R;
import com.melnetec.superclean.application.BaseApplication;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.FileItem;
import com.melnetec.superclean.bean.FileType;
import com.melnetec.superclean.utils.FileTypeManager;
import com.gyf.immersionbar.ImmersionBar;
import com.qb.adsdk.SdkCore;

import display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import adcallback.InterstitialAdCallback;
import adcallback.NativeAdCallback;

public class FileListActivity extends AC_Base {
    /**
     * Request code the caller matches in its onActivityResult.
     */
    public static final int REQUEST_DELETE = 123;
    private static final String EXTRA_EXT_KEY = "EXTRA_EXT";
    /**
     * Result extra holding the freed bytes as a long.
     */
    public static final String EXTRA_DELETE_SIZE_KEY = "EXTRA_DELETE_FILE_SIZE";
    private RecyclerView recyclerView;
    private FileType fileType;
    private TextView headerTypeView;
    private TextView headerSizeView;
    private ImageView selectAllIcon;
    private TextView titleView;
    private TextView totalSizeView;
    private TextView chooseSizeView;
    private TextView unitView;
    private TextView cleanView;
    FileItemAdapter adapter;
    private RelativeLayout adContainer;

    /**
     * Starts without a result, so a deletion here reports the freed size to no one.
     */
    public static void start(Activity activity, String ext) {
        Intent intent = new Intent(activity, FileListActivity.class);
        intent.putExtra(EXTRA_EXT_KEY, ext);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, String ext) {
        Intent intent = new Intent(activity, FileListActivity.class);
        intent.putExtra(EXTRA_EXT_KEY, ext);
        activity.startActivityForResult(intent, REQUEST_DELETE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        overridePendingTransition(R.anim.page_in_right, R.anim.no_anim);

        ImmersionBar.with(activity)
                .statusBarColorInt(0xFF19A9FE)
                .fitsSystemWindows(true)
                .init();
        adContainer = findViewById(R.id.frame_ad_container);
        headerSizeView = findViewById(R.id.tv_header_size);
        headerTypeView = findViewById(R.id.tv_header_type);
        selectAllIcon = findViewById(R.id.iv_header_flag);
        titleView = findViewById(R.id.tv_title);
        totalSizeView = findViewById(R.id.tv_total_size);
        chooseSizeView = findViewById(R.id.tv_choose_size);
        unitView = findViewById(R.id.tv_unit);
        cleanView = findViewById(R.id.tv_clean);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        // If the extension is empty, no type is found or it has no items, the views keep their
        // layout defaults and adapter stays null. Select-all and clean taps then do nothing.
        String ext = getIntent().getStringExtra(EXTRA_EXT_KEY);
        if (!TextUtils.isEmpty(ext)) {
            fileType = FileTypeManager.getInstance().getFileType(ext);
            if (fileType != null && fileType.mFileItems != null) {
                titleView.setText("" + fileType.mTypeName);
                List<FileItem> fileItems = fileType.mFileItems;
                // Everything starts selected, matching the adapter constructor. The labels
                // therefore start at the type's full size.
                selectAllIcon.setActivated(true);
                totalSizeView.setText(fileType.mSize);
                unitView.setText(fileType.mSizeUnit);
                // The header shows the item count and the type name.
                headerTypeView.setText(String.format("共%s个%s文件", fileItems.size(), fileType.mTypeName));
                headerSizeView.setText(fileType.mSize + fileType.mSizeUnit);
                //更新相关布局
                chooseSizeView.setText("已选中 " + fileType.mSize + fileType.mSizeUnit);
                cleanView.setText("清理 " + fileType.mSize + fileType.mSizeUnit);
                // Each selection change in the adapter is routed to updateSelection.
                adapter = new FileItemAdapter(FileListActivity.this, fileItems, selectedItems -> {
                    updateSelection(selectedItems);
                });
                recyclerView.setAdapter(adapter);
            }
        }
        selectAllIcon.setOnClickListener(this::onSelectAllClick);
        ((ViewGroup) headerTypeView.getParent()).setOnClickListener(this::toggleList);
        cleanView.setOnClickListener(this::onCleanClick);
        loadBannerAd();
        loadInterstitialAd();
    }

    private void onSelectAllClick(View view) {
        // Without a list (no extension or no matching type) there is nothing to select.
        if (adapter == null) {
            return;
        }
        // An activated icon means all items are selected, so a tap clears the selection; otherwise
        // a tap selects everything.
        boolean isSelectAll = selectAllIcon.isActivated();
        //切换
        if (isSelectAll) {
            adapter.clearSelection();
        } else {
            adapter.selectAll();
        }
        selectAllIcon.setActivated(!isSelectAll);
    }

    private void toggleList(View view) {
        // Collapses or expands the list and swaps the end-side arrow drawable to match.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            //arrow down
            headerTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_rublish_arrow_down, 0);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            //arrow up
            headerTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_rublish_arrow_up, 0);
        }
    }

    private void onCleanClick(View view) {
        if (adapter != null) {
            // With nothing selected, a toast is shown and no dialog opens.
            if (adapter.selectedItems.isEmpty()) {
                ToastUtil.show(BaseApplication.getInstance(), "请选择需要清理的文件");
            } else {
                showDeleteDialog();
            }
        }
    }

    private void showDeleteDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_file_delete_hint, null);
        alertDialog.setView(contentView);
        // Not cancelable, so only the two buttons close the dialog. The transparent window
        // background lets the layout's own background show.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //Init
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismissDialog(alertDialog, v);
        });
        contentView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            deleteSelected(alertDialog, v);
        });
        //显示
        alertDialog.show();
    }

    private static void dismissDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    private void deleteSelected(AlertDialog alertDialog, View v) {
        if (adapter != null) {
            // This is the adapter's live selection list, not a copy.
            List<FileItem> fileItemList = adapter.selectedItems;
            Uri uri = MediaStore.Files.getContentUri("external");
            System.out.println("delete uri = " + uri);
            // Example: IDs 5 and 9 give "_id IN  ( '5', '9' ) ", one statement for the whole
            // selection.
            String where = MediaStore.MediaColumns._ID + " IN " + " ( " + buildIdList(fileItemList) + " ) ";
            System.out.println("where = " + where);
            // delete returns the number of rows the provider removed.
            int flagInt = getContentResolver().delete(uri, where, null);
            System.out.println("flagInt = " + flagInt);
            // A full count only logs success; a partial count triggers the per-item check below.
            if (flagInt == adapter.selectedItems.size()) {//成功
                LogUtil.log("文件删除成功" + " size = " + flagInt);
            }

            //删除列表，更新布局
            long deleteFileSize = 0l;
            for (FileItem item : fileItemList) {
                // Rows the media store kept (files the app may not delete) stay in the list and
                // are not counted as freed.
                if (flagInt != fileItemList.size() && isStillListed(uri, item)) {
                    continue;
                }
                // This list is also the adapter's items list, since both were given the same
                // instance in onCreate.
                fileType.mFileItems.remove(item);
                try {
                    // An unparseable size is skipped and adds nothing to the freed total.
                    deleteFileSize += Long.parseLong(item.mFileSize);
                } catch (Exception e) {
                }
            }
            // Example: a type total of 5000 with 1200 bytes deleted leaves 3800, which calcSize
            // turns into new labels.
            fileType.mTypeAllSize -= deleteFileSize;
            //计算总大小
            Pair<String, String> sizePair = FileType.calcSize(fileType.mTypeAllSize);
            if (sizePair != null) {
                fileType.mSize = sizePair.first;
                fileType.mSizeUnit = sizePair.second;
            }
            //保存数据
            FileTypeManager.getInstance().saveFileType(fileType);
            //关闭弹窗
            alertDialog.dismiss();

            //返回并设置结果
            Intent intent = new Intent();
            // The caller reads this value for the clean-result page.
            intent.putExtra(EXTRA_DELETE_SIZE_KEY, deleteFileSize);
            setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Returns true if a row with the item's ID still exists. A null cursor counts as deleted.
     * try-with-resources closes the cursor.
     */
    private boolean isStillListed(Uri uri, FileItem item) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns._ID + " = ?", new String[]{String.valueOf(item.mFileId)}, null)) {
            return cursor != null && cursor.moveToFirst();
        }
    }

    /**
     * Quotes each ID and separates them with commas; for example, IDs 4, 7 and 9 give "'4', '7',
     * '9'". A null or empty list returns an empty string.
     */
    public static String buildIdList(List<FileItem> fileItemList) {
        if (fileItemList == null || fileItemList.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("'" + fileItemList.get(0).mFileId + "'");
        for (int i = 1; i < fileItemList.size(); i++) {
            builder.append(", ").append("'" + fileItemList.get(i).mFileId + "'");
        }
        return builder.toString();
    }

    /**
     * Recomputes the labels from the full selection on every change. For example, sizes "1000" and
     * "24" give 1024 bytes, which calcSize formats for both the chosen-size and clean labels.
     */
    private void updateSelection(List<FileItem> selectedItems) {
        if (selectedItems != null) {
            //计算选中文件总大小
            long selectedTotalSize = 0;
            for (FileItem item : selectedItems) {
                selectedTotalSize += Long.parseLong(item.mFileSize);
            }
            Pair<String, String> sizePair = FileType.calcSize(selectedTotalSize);
            String targetSize = sizePair.first + sizePair.second;
            //更新相关布局
            chooseSizeView.setText("已选中 " + targetSize);
            cleanView.setText("清理 " + targetSize);
            //更新全选按钮
            if (adapter != null) {
                // Keeps the select-all icon in step when single-row toggles reach or leave a full
                // selection.
                selectAllIcon.setActivated(adapter.isAllSelected());
            }
        }
    }

    private static class FileItemAdapter extends RecyclerView.Adapter<FileItemAdapter.FileItemViewHolder> {
        private List<FileItem> items;
        private Activity activity;
        private SelectionListener listener;

        /**
         * The adapter owns this selection; the activity reads it for deletion. The constructor
         * fills it with every item.
         */
        private List<FileItem> selectedItems = new ArrayList<>();

        interface SelectionListener {
            void onSelectionChanged(List<FileItem> items);
        }

        public FileItemAdapter(Activity activity, List<FileItem> fileItems, SelectionListener listener) {
            this.items = fileItems;
            this.selectedItems.clear();
            this.selectedItems.addAll(items);
            this.activity = activity;
            this.listener = listener;
        }

        @NonNull
        @Override
        public FileItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout params are ignored.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_file_item, null);
            return new FileItemViewHolder(view);
        }

        public void selectAll() {
            selectedItems.clear();
            selectedItems.addAll(items);
            // A full rebind is needed because every row's check icon may change.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectionChanged(selectedItems);
            }
        }

        public void clearSelection() {
            selectedItems.clear();
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectionChanged(selectedItems);
            }
        }

        public boolean isAllSelected() {
            // Compares counts only, so it holds as long as the selection contains only items from
            // this list.
            return (selectedItems.size() == items.size());
        }

        /**
         * The selected flag was captured at bind time. notifyItemChanged rebinds the row, so the
         * next click sees the new state.
         */
        private void toggleItem(boolean selected, FileItem item, int pos, View view) {
            if (selected) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }
            if (listener != null) {
                listener.onSelectionChanged(selectedItems);
            }
            notifyItemChanged(pos);
        }

        @Override
        public void onBindViewHolder(FileItemViewHolder holder, int position) {
            FileItem item = items.get(position);
            holder.nameView.setText(item.mFileName);
            try {
                // Each row formats its own size. A parse failure skips setting the size text.
                Pair<String, String> sizePair = FileType.calcSize(Long.parseLong(item.mFileSize));
                holder.sizeView.setText(sizePair.first + sizePair.second);
            } catch (Exception e) {
            }
            // Membership relies on FileItem's equality.
            boolean selected = selectedItems.contains(item);
            holder.checkIcon.setActivated(selected);
            holder.checkIcon.setOnClickListener(view -> {
                toggleItem(selected, item, position, view);
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        private static class FileItemViewHolder extends RecyclerView.ViewHolder {
            TextView sizeView;
            TextView nameView;
            ImageView checkIcon;

            public FileItemViewHolder(@NonNull View itemView) {
                super(itemView);
                this.sizeView = itemView.findViewById(R.id.tv_total_size);
                this.nameView = itemView.findViewById(R.id.tv_text);
                this.checkIcon = itemView.findViewById(R.id.iv_flag);
            }
        }
    }

    private void onBackClick(View view) {
        // Back sets no result, so the caller receives RESULT_CANCELED and opens no result page.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        //数据返回在activity中，通过setResult实现。
        overridePendingTransition(R.anim.no_anim, R.anim.page_out_right);
    }

    private void loadBannerAd() {
        if (AppContext.getInstance().isAdSdkEnabled()) {
            // Banner width is the screen width minus a 12dp margin on each side, converted to dp.
            // For example, a 1080px screen at density 3 gives 1008px, which is 336dp.
            float adWidth = DensityUtil.px2dp(FileListActivity.this, DisplayUtils.getScreenWidth(FileListActivity.this) - DensityUtil.dp2px(FileListActivity.this, 12) * 2);
            try {
                SdkCore.getInstance().loadNativeExpressAd(this,
                        FragmentUtil.NATIVE_AD_FILE_LIST, adWidth, 1, new NativeAdCallback() {

                    @Override
                    public void onAdLoaded(List<SdkCore.NativeExpressAd> list) {
                        SdkCore.NativeExpressAd adView = list.get(0);
                        adView.showAd(adContainer);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadInterstitialAd() {
        if (AppContext.getInstance().isAdSdkEnabled()) {
            // Interstitial width is the screen width minus 40dp on each side, converted to dp. For
            // example, a 1080px screen at density 3 gives 1080 - 240 = 840px, which is 280dp.
            float adWidth = DensityUtil.dp2px(activity, 40);
            float screenWidth = DisplayUtils.getScreenWidth(activity);
            float targetWidth = screenWidth - adWidth * 2;
            adWidth = DensityUtil.px2dp(activity, targetWidth);
            SdkCore.getInstance().loadInterstitialAd(activity, FragmentUtil.INTERSTITIAL_AD_FILE_LIST, adWidth, new InterstitialAdCallback());
        }
    }
}
