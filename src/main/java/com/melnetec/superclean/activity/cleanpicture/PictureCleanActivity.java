/*
 * Lists the device's JPEG and PNG images as a three-column checkable grid and deletes the ones the
 * user picks. initData starts an RxJava load that queries the media store on an io thread and
 * fills files with the entries whose paths still exist. On completion, on the main thread, it
 * builds a PictureCleanAdapter over that same list. The checked flags live in the PictureFileBean
 * objects, and the delete label is rebuilt from them: it is bare when nothing is selected and
 * otherwise ends with the formatted total from getSelectedSize. Select-all, the delete
 * confirmation and the deletion itself all work on that shared list.
 */
package com.melnetec.superclean.activity.cleanpicture;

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
import com.melnetec.superclean.bean.PictureFileBean;
import com.melnetec.superclean.utils.AdHelper;
import com.melnetec.superclean.utils.AdShowHelper;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.CleanDialogs;
import com.melnetec.superclean.utils.FileSizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureCleanActivity extends BaseActivity {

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

    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;

    /**
     * Created in showPictures only after a non-empty load, and null until then.
     */
    private PictureCleanAdapter adapter;
    /**
     * Shared by reference with the adapter. It is assigned on the io thread during loading and
     * read on the main thread after onCompleted; onClick checks it for null because it is unset
     * before loading begins.
     */
    private List<PictureFileBean> files;

    private long totalSize;
    private long selectedSize;


    @Override
    protected int getLayoutId() {
        return R.layout.act_picture_clean;
    }

    private void initAd() {
        //广告
        if (AdHelper.INSTANCE.isAdEnabled()) {
            AdHelper.INSTANCE.showFeedAd(rlAd, "feed_004", this, null);
        }
    }

    /**
     * Runs after the user confirms in showDeleteDialog. It walks the list with an explicit
     * Iterator so entries can be removed mid-loop without a ConcurrentModificationException. A
     * file that is gone after the attempt, whether delete returned true or the file had already
     * vanished, is dropped. A file that still exists is unchecked and kept, and the run counts as
     * partial.
     */
    private void deleteSelectedFiles() {
        Iterator<PictureFileBean> iterator = files.iterator();
        boolean allDeleted = true;

        while (iterator.hasNext()) {
            PictureFileBean file = iterator.next();

            if (file.isCheck()) {
                File checkFile = new File(file.getPath());
                // Only files actually removed from disk leave the list; the rest are unchecked.
                if (checkFile.delete() || !checkFile.exists()) {
                    iterator.remove();
                } else {
                    file.setCheck(false);
                    allDeleted = false;
                }
            }

        }
        // After a partial run some items are unchecked again, so select-all can no longer hold.
        if (!allDeleted) checkBox.setChecked(false);
        ToastUtil.showShortToast(BaseApplication.getInstance(), allDeleted ? "删除成功" : "部分文件删除失败");
        // The adapter shares this list, so notifying is enough to show the removals.
        adapter.notifyDataSetChanged();

        // Going back to the bare label makes the length test in onClick refuse another delete
        // until something is checked again.
        tvDelete.setText("删除");

        // When nothing is left, the empty view shows and both the delete button and the select-all
        // box stop taking clicks.
        if (files.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            tvDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gradient_bg_alpha40));
            tvDelete.setClickable(false);
            checkBox.setClickable(false);
        }
    }

    /**
     * Sets every bean's flag and rebinds the grid. The rebind does not fire the per-item
     * callbacks, because the adapter detaches its listener before calling setChecked. With checked
     * true, the label shows the summed size of all files.
     */
    private void setAllChecked(boolean checked) {
        for (PictureFileBean bean : files) {
            bean.setCheck(checked);
        }

        if (checked) {
            tvDelete.setText("删除" + FileSizeUtils.formatFileSize(context, getSelectedSize()));
        } else {
            selectedSize = 0;
            tvDelete.setText("删除");
        }

        adapter.notifyDataSetChanged();
        LogUtil.d("curSize11== " + selectedSize);
    }

    /**
     * Runs on the io thread and rebuilds files from scratch. Only rows whose DATA path exists on
     * disk are kept. It signals completion but never emits items, so the subscriber's onNext is
     * not used.
     */
    private void loadPictures(Subscriber<? super String> subscriber) {
        files = new ArrayList<>();
        new HashMap<>();

        //内容获取器
        ContentResolver contentResolver = getContentResolver();
        //获取图片地址的uri
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME};
        //获取游标
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?";
        // Selects rows whose MIME type is image/jpeg or image/png, with the most recently modified
        // first.
        Cursor cursor = contentResolver.query(imageUri, projection, selection, new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        //循环读取
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));

                totalSize += size;

                File file = new File(path);
                // Media rows can outlive their files, so only paths that still exist become list
                // entries.
                if (file.exists()) {
                    files.add(new PictureFileBean(path, size));
                }
            }
            cursor.close();
        }
        // Completion is signalled even when the query returns no cursor, and showPictures then
        // shows the empty view.
        subscriber.onCompleted();
    }

    private Subscription loadSubscription;

    /**
     * Shows the progress bar and disables select-all while loading; onCompleted and onError both
     * restore them. The subscription is kept so onDestroy can cancel it.
     */
    private void startLoading() {
        // These view calls run on the main thread before the subscribe body starts on io.
        loadingProgress.setVisibility(View.VISIBLE);
        checkBox.setClickable(false);
        loadSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                loadPictures(subscriber);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        loadingProgress.setVisibility(View.GONE);
                        checkBox.setClickable(true);
                        // Runs on the main thread because of observeOn, so it may touch views.
                        showPictures();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgress.setVisibility(View.GONE);
                        checkBox.setClickable(true);
                    }

                    @Override
                    public void onNext(String folders) {

                    }
                });
    }


    /**
     * Called after loading completes. With no files it shows the empty view and leaves select-all
     * disabled; otherwise it attaches a three-column grid backed by the shared list.
     */
    private void showPictures() {
        if (files == null || files.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            checkBox.setClickable(false);
            return;
        }

        adapter = new PictureCleanAdapter(this, files);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recyclerView.setAdapter(adapter);

        adapter.setListener(new PictureCleanAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(boolean isChecked, long size) {
                // Unchecking any single item clears select-all. setChecked does not invoke the
                // click handler, so setAllChecked is not triggered and the other items keep their
                // state.
                if (!isChecked && checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }

                // The size argument is ignored and the total is recomputed from every bean, so the
                // label stays correct after bulk changes as well.
                long curSize = getSelectedSize();
                if (curSize == 0L) {
                    tvDelete.setText("删除");
                } else {
                    tvDelete.setText("删除" + FileSizeUtils.formatFileSize(context, curSize));
                }
                LogUtil.d("curSize22== " + curSize);
            }
        });
    }

    /**
     * Sums getSize over the checked entries; for example, checked files of 1000 and 2500 bytes
     * give 3500.
     */
    private long getSelectedSize() {
        long selectedSizeTemp = 0;
        for (PictureFileBean picture : files) {
            if (picture.isCheck()) {
                selectedSizeTemp += picture.getSize();
            }
        }
        return selectedSizeTemp;
    }

    @OnClick({R.id.iv_back, R.id.check_box, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnalyticsUtil.onEvent("photo_detail_page_show_click_back");
                AdShowHelper.showAd(this, "f36", "f36_1", true);
                break;
            // The click has already toggled the checkbox, so isChecked is its new state. Turning
            // it off clears every item at once. Turning it on first asks for confirmation, and
            // cancelling sets the box back to unchecked.
            case R.id.check_box:
                if (files != null && files.size() > 0) {
                    if (!checkBox.isChecked()) {
                        setAllChecked(checkBox.isChecked());
                    } else {
                        CleanDialogs.INSTANCE.showFileDelTips2(
                                context,
                                () -> {
                                    setAllChecked(checkBox.isChecked());
                                    return null;
                                },
                                () -> {
                                    checkBox.setChecked(false);
                                    return null;
                                }
                        );
                    }
                }
                break;
            case R.id.tv_delete:
                if (files != null && files.size() > 0) {
                    // The bare label set when nothing is selected is two characters long, so
                    // longer text means a selected size was appended.
                    if (tvDelete.getText().toString().length() > 2) {
                        showDeleteDialog();
                    } else {
                        ToastUtil.showShortToast(BaseApplication.getInstance(), "请先勾选要清理的文件");
                    }
                } else {
                    ToastUtil.showShortToast(BaseApplication.getInstance(), "文件已清空");
                }
                break;
        }
    }


    /**
     * On confirm, deletes the checked files and then calls AdShowHelper; the cancel action does
     * nothing.
     */
    public void showDeleteDialog() {
        AnalyticsUtil.onEvent("photo_detail_page_delete_dialog");
        CleanDialogs.INSTANCE.showFileDelTips3(
                PictureCleanActivity.this,
                () -> {
                    AnalyticsUtil.onEvent("photo_detail_page_ok_delete");
                    deleteSelectedFiles();
                    AdShowHelper.showAd(PictureCleanActivity.this, "f36", "f36_2", false);
                    return null;
                },
                () -> null
        );
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back key on every action except UP, so default back handling never runs.
        // AdShowHelper is called instead, the same call the back icon makes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            AdShowHelper.showAd(PictureCleanActivity.this, "f36", "f36_1", true);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        startLoading();
        initAd();
        AnalyticsUtil.onEvent("photo_detail_page_show");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a load still in progress, so its callbacks do not touch the views of a destroyed
        // activity.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
    }
}
