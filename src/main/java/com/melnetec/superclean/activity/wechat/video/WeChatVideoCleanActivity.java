/*
 * Finds video files in per-account folders under an app's Android/data directory and lets the user
 * delete the checked ones. initData builds one page with a three-column grid, a select-all
 * checkbox and a delete button, places it in a single-item ViewPager, and starts scan. scan walks
 * the folders on a background thread and swaps the results into files on the UI thread. Deletion
 * asks for confirmation, then removes the checked files from disk and from the list and posts an
 * ET_Clean event.
 */
package com.melnetec.superclean.activity.wechat.video;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.cleanvideo.VideoCleanAdapter;
import com.melnetec.superclean.activity.home.GridSpacingItemDecoration;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.VideoFileBean;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.utils.FileTypeUtils;
import com.melnetec.superclean.utils.ProgressAnimUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 清理微信视频: the videos under MicroMsg/&lt;32-char account&gt;/video in one grid page; checked videos
 * are deleted after a confirm, then ET_Clean(607) makes the WeChat page rescan.
 */
public class WeChatVideoCleanActivity extends BaseActivity {

    /**
     * Backing list shared with VideoCleanAdapter. It is changed only on the UI thread, and each
     * change is followed by notifyDataSetChanged.
     */
    private final List<VideoFileBean> files = new ArrayList<>();
    private VideoCleanAdapter adapter;
    private ImageView ivProgress;
    private View llEmpty;
    private CheckBox checkBox;

    @Override
    protected int getLayoutId() {
        return R.layout.act_we_chat_video_clean;
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // One category only, so no tab titles.
        findViewById(R.id.magic_layout).setVisibility(View.GONE);
        ivProgress = findViewById(R.id.iv_progress);
        ProgressAnimUtil.spinContinuously(ivProgress);

        // The page is inflated without a parent and attached in instantiateItem. Its layout also
        // contains a save button, which is hidden here.
        View page = getLayoutInflater().inflate(R.layout.frg_we_chat_picture, null);
        page.findViewById(R.id.tv_save).setVisibility(View.GONE);
        llEmpty = page.findViewById(R.id.ll_empty);
        checkBox = page.findViewById(R.id.check_box);
        RecyclerView recyclerView = page.findViewById(R.id.recycler_view);
        adapter = new VideoCleanAdapter(this, files);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recyclerView.setAdapter(adapter);
        // Unchecking any single item also unchecks select-all. Checking items never turns
        // select-all back on.
        adapter.setListener((selected, size) -> {
            if (!selected && checkBox.isChecked()) {
                checkBox.setChecked(false);
            }
        });
        // isChecked is read after the click has already toggled the box, so every item takes the
        // box's new state.
        checkBox.setOnClickListener(v -> {
            for (VideoFileBean file : files) {
                file.setCheck(checkBox.isChecked());
            }
            adapter.notifyDataSetChanged();
        });
        page.findViewById(R.id.tv_delete).setOnClickListener(v -> confirmDelete());

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        scan();
    }

    private void scan() {
        new Thread(() -> {
            List<VideoFileBean> found = new ArrayList<>();
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Only direct children whose names are exactly 32 characters long count as account
            // folders. Everything under each one's video folder is then searched.
            File[] accounts = new File(root + "/Android/data/com.tencent.mm/MicroMsg").listFiles((dir, name) -> name.length() == 32);
            // listFiles returns null when the folder is missing or unreadable. found then stays
            // empty and the empty view is shown.
            if (accounts != null) {
                for (File account : accounts) {
                    scanDirectory(new File(account, "video"), found);
                }
            }
            runOnUiThread(() -> {
                // Results are dropped if the activity is finishing, so the views of a closing
                // screen are not touched.
                if (isFinishing()) return;
                ivProgress.setVisibility(View.GONE);
                files.clear();
                files.addAll(found);
                adapter.notifyDataSetChanged();
                llEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    /**
     * Depth-first walk that adds every file FileTypeUtils.isVideo accepts. A null listFiles
     * result, for an unreadable path or a non-directory, ends that branch.
     */
    private void scanDirectory(File dir, List<VideoFileBean> found) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File file : children) {
            if (file.isDirectory()) {
                scanDirectory(file, found);
            } else if (FileTypeUtils.isVideo(file.getPath())) {
                found.add(new VideoFileBean(file.getPath(), file.length(), file.getPath()));
            }
        }
    }

    private void confirmDelete() {
        boolean anyChecked = false;
        for (VideoFileBean file : files) {
            anyChecked |= file.isCheck();
        }
        // The dialog opens only when at least one item is checked; otherwise a toast asks the user
        // to pick files.
        if (!anyChecked) {
            ToastUtil.showToast(this, "请勾选要清理的文件");
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("确定删除选中的视频吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> deleteSelected())
                .show();
    }

    private void deleteSelected() {
        // Items are removed through the iterator, which avoids a ConcurrentModificationException
        // while walking files.
        Iterator<VideoFileBean> it = files.iterator();
        while (it.hasNext()) {
            VideoFileBean file = it.next();
            if (file.isCheck()) {
                new File(file.getPath()).delete();
                it.remove();
            }
        }
        checkBox.setChecked(false);
        adapter.notifyDataSetChanged();
        llEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        ToastUtil.showToast(this, "删除成功");
        EventBus.getDefault().post(new ET_Clean(ET_Clean.EVENT_WE_CHAT_DELETE));
    }
}
