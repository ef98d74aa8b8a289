/*
 * Shows one category of scanned images in a three-column grid and lets the user select, delete or
 * copy them. initView reads the type argument, sets up the grid and starts MediaScanTask. The task
 * walks fixed folders under external storage on a worker thread and keeps picture files that match
 * the type. Back on the main thread it appends them to files, posts ET_Clean 608, and shows either
 * the grid or the empty view. The state is shared through files: selectAll, delete and
 * saveSelected read or change each entry's check flag, and each change is followed by
 * notifyDataSetChanged. Deleting asks for confirmation first.
 */
package com.melnetec.superclean.activity.wechat.picture;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.cleanpicture.PictureCleanAdapter;
import com.melnetec.superclean.activity.home.GridSpacingItemDecoration;
import com.melnetec.superclean.activity.wechat.WeChatCleanActivity;
import com.melnetec.superclean.application.BaseApplication;
import com.melnetec.superclean.base.BaseFragment;
import com.melnetec.superclean.bean.PictureFileBean;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.customview.ConfirmDialog;
import com.melnetec.superclean.customview.ConfirmDialogListener;
import com.melnetec.superclean.utils.AdShowHelper;
import com.melnetec.superclean.utils.FileTypeUtils;
import com.melnetec.superclean.utils.DirSizeUtils;
import com.melnetec.superclean.utils.AnalyticsUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WeChatPictureFragment extends BaseFragment
{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;

    /**
     * Kept so that onDestroy can cancel a scan that is still running when the fragment goes away.
     */
    private MediaScanTask scanTask;

    /**
     * The adapter is built with this list. It is only changed in place: filled in onPostExecute
     * and shrunk in delete.
     */
    private List<PictureFileBean> files = new ArrayList<>();
    private PictureCleanAdapter adapter;
    private ConfirmDialog deleteDialog;

    /**
     * Each flag is set when a click finds at least one checked file. delete and saveSelected clear
     * it after they act.
     */
    private boolean deleteRequested;
    private boolean saveRequested;

    private final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();//sd卡根目录

    private int type;//1为聊天图片，2为拍摄的图片，3为保存的图片

    @Override
    protected void initView()
    {
        // A missing argument gives 0, which matches none of the filters in scanDirectory. The scan
        // then finds nothing and the empty view shows.
        type = getArguments().getInt("type", 0);

        setupRecycler();

        // The scan collects matches on a worker thread and adds them to the files list on the
        // main thread, just before the finish callback runs.
        scanTask = new MediaScanTask(() ->
        {
            EventBus.getDefault().post(new ET_Clean(608));//发消息到清理页停止加载框

            if (files.size() == 0)//展示空视图
            {
                llEmpty.setVisibility(View.VISIBLE);
            } else//刷新列表
            {
                adapter.notifyDataSetChanged();
            }
        });
        // THREAD_POOL_EXECUTOR lets the three tabs scan at the same time instead of queueing on
        // AsyncTask's default serial executor.
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        setupAd();
    }

    /**
     * 功能：初始化广告
     */
    private void setupAd()
    {
        HashMap<String, ViewGroup> adViewGroups = new HashMap<>();
        // The helper receives a map from slot code to container view; here one code maps to rlAd.
        adViewGroups.put("l305", rlAd);
        AdShowHelper.showDividedNativeAds(getActivity(), adViewGroups, 0);
    }

    @OnClick({R.id.check_box, R.id.tv_delete, R.id.tv_save})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.check_box:
                // The CheckBox has already toggled by the time the click arrives, so selectAll
                // copies its new state to every file.
                selectAll();
                break;
            case R.id.tv_delete://执行删除
                // The loop stops at the first checked file, because one is enough to open the
                // dialog.
                for (PictureFileBean file : files)
                {
                    if (file.isCheck())
                    {
                        deleteRequested = true;
                        break;
                    }
                }
                if (deleteRequested)
                {
                    showDeleteDialog();
                } else
                {
                    ToastUtil.show(BaseApplication.getInstance(), "请勾选要清理的文件");
                }
                break;
            case R.id.tv_save://执行保存
                for (PictureFileBean fileModel : files)
                {
                    if (fileModel.isCheck())
                    {
                        saveRequested = true;
                        break;
                    }
                }
                if (saveRequested)
                {
                    saveSelected();
                } else
                {
                    ToastUtil.show(BaseApplication.getInstance(), "请勾选要保存的文件");
                }
                break;
        }
    }

    /**
     * 功能：设置列表adapter
     */
    private void setupRecycler()
    {
        // The adapter gets files while the list is still empty. The scan fills that same list
        // later and then calls notifyDataSetChanged.
        adapter = new PictureCleanAdapter(getContext(), files);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The span count here must match the 3 columns of the GridLayoutManager above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recyclerView.setAdapter(adapter);

        adapter.setListener(new PictureCleanAdapter.OnItemCheckListener()
        {
            @Override
            public void onItemChecked(boolean isChecked, long fileSize)
            {
                //有一项取消选中时，取消全选
                if (!isChecked && checkBox.isChecked())
                {
                    // Checking every item by hand never ticks the box again; this handler only
                    // clears it.
                    checkBox.setChecked(false);
                }
            }
        });
    }

    //全选的操作
    private void selectAll()
    {
        boolean selectAll = checkBox.isChecked();
        for (PictureFileBean file : files)
        {
            file.setCheck(selectAll);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The type goes into the arguments bundle so it survives the framework re-creating the
     * fragment, and initView reads it back.
     */
    public static WeChatPictureFragment newInstance(int type)
    {
        WeChatPictureFragment fragment = new WeChatPictureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    //保存选中的文件
    private void saveSelected()
    {
        for (PictureFileBean fileModel : files)
        {
            if (fileModel.isCheck())//保存这个
            {
                String oldPath = fileModel.getPath();
                // Example: a path ending in /WeiXin/a.jpg splits with a.jpg as its last part, so
                // the copy goes to externalStoragePath + "/cwqlds/a.jpg".
                String[] split = oldPath.split("/");
                String newPath = externalStoragePath + "/cwqlds/" + split[split.length - 1];
                DirSizeUtils.saveFile(oldPath, newPath);
            }
        }
        // Cleared so the next save click has to find a checked file again.
        saveRequested = false;
        ToastUtil.show(BaseApplication.getInstance(), "保存成功-" + externalStoragePath + "/cwqlds/");
    }

    /**
     * 功能：删除选中的文件
     */
    private void delete()
    {
        // Removing through the iterator lets entries leave files during the loop without a
        // ConcurrentModificationException.
        Iterator<PictureFileBean> fileModelIterator = files.iterator();
        while (fileModelIterator.hasNext())
        {
            PictureFileBean next = fileModelIterator.next();
            if (next.isCheck())
            {
                File file = new File(next.getPath());
                file.delete();
                fileModelIterator.remove();
            }
        }


        ToastUtil.show(BaseApplication.getInstance(), "删除成功");
        // When nothing is left, the empty view shows and the three controls stop taking clicks.
        if (files.size() == 0)
        {
            llEmpty.setVisibility(View.VISIBLE);
            tvDelete.setClickable(false);
            checkBox.setClickable(false);
            tvSave.setClickable(false);
        }

        deleteRequested = false;
        adapter.notifyDataSetChanged();
        // Tells ET_Clean subscribers that a deletion happened. WeChatPictureCleanActivity only
        // acts on 608, so it ignores 607.
        EventBus.getDefault().post(new ET_Clean(607));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // cancel(true) interrupts the worker, and AsyncTask then skips onPostExecute. The finish
        // callback therefore never touches the views of a destroyed fragment.
        scanTask.cancel(true);
    }

    /**
     * Walks the WeChat folders on a worker thread and hands matching images to the fragment's
     * list on the main thread.
     */
    private class MediaScanTask extends AsyncTask<Void, String, String>
    {
        /**
         * Called once from onPostExecute, after the matches have been added to files.
         */
        private WeChatCleanActivity.OnScanFinishedListener listener;
        /**
         * Filled only on the worker thread, then moved into files on the main thread.
         */
        private final List<PictureFileBean> found = new ArrayList<>();

        public MediaScanTask(WeChatCleanActivity.OnScanFinishedListener listener)
        {
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Void... voids)
        {
            //微信目录路径
            File file = new File(externalStoragePath + "/Android/data/com.tencent.mm/MicroMsg");

            //获取名称为32个字符的二级目录
            File[] files = file.listFiles(new FilenameFilter()
            {
                @Override
                public boolean accept(File dir, String name)
                {
                    // Keeps only children whose names are exactly 32 characters long; any other
                    // name is skipped.
                    return name.length() == 32;
                }
            });

            //目录/Pictures/WeiXin
            scanDirectory(externalStoragePath + "/Pictures/WeiXin");

            // The Pictures folder was scanned above, so its results remain even when the parent
            // folder is missing and listFiles returns null.
            if (files == null)
            {
                return null;
            }

            // Each 32-character folder adds its video, image and image2 subfolders; scanDirectory
            // keeps only the picture files among them.
            for (File sonFile : files)
            {
                //目录/Android/data/com.tencent.mm/MicroMsg/###########/video
                scanDirectory(sonFile.getAbsolutePath() + "/video");
                //目录/Android/data/com.tencent.mm/MicroMsg/###########/image
                scanDirectory(sonFile.getAbsolutePath() + "/image");
                //目录/Android/data/com.tencent.mm/MicroMsg/###########/image2
                scanDirectory(sonFile.getAbsolutePath() + "/image2");
            }
            return null;
        }

        /**
         * 功能：遍历目录下的图片文件
         */
        public void scanDirectory(String targetPath)
        {
            File file = new File(targetPath);
            File[] files = file.listFiles();

            // listFiles returns null for a missing or unreadable path, and that ends this branch.
            // Subdirectories are scanned by recursion at any depth.
            if (files == null)
            {
                return;
            }
            for (File sonFilePath : files)
            {
                if (sonFilePath.isDirectory())
                {
                    scanDirectory(sonFilePath.getAbsolutePath());
                } else
                {
                    long fileSize = sonFilePath.length();

                    // Example: a picture named wx_camera_1.jpg is kept for type 2. For type 1 the
                    // first two tests fail and the last one keeps it. For type 3 it is kept only
                    // if its parent folder has the tested name.
                    if (FileTypeUtils.isPicture(sonFilePath.getPath()))
                    {
                        //按页面类型筛选：2为拍摄的图片，3为保存的图片，1为全部
                        if (sonFilePath.getName().startsWith("wx_camera") && type == 2)
                        {
                            found.add(new PictureFileBean(sonFilePath.getPath(), fileSize));
                        } else if (sonFilePath.getParentFile().getName().equals("WeiXin") && type == 3)
                        {
                            found.add(new PictureFileBean(sonFilePath.getPath(), fileSize));
                        } else if (type == 1)
                            found.add(new PictureFileBean(sonFilePath.getPath(), fileSize));
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(String s)
        {
            // The outer files must be named in full because the local files array in
            // doInBackground hides it. Adding here keeps every change to the shared list on the
            // main thread.
            WeChatPictureFragment.this.files.addAll(found);
            if (listener != null)
            {
                listener.onFinished();
            }
        }

        @Override
        protected void onProgressUpdate(String... values)
        {
            super.onProgressUpdate(values);
        }
    }

    /**
     * 功能：展示删除确认的弹窗
     */
    public void showDeleteDialog()
    {
        // Logged each time the dialog opens, whether or not the user then confirms.
        AnalyticsUtil.onEvent("wechat_image_detail_page_delete_dialog");
        deleteDialog = new ConfirmDialog(getContext())
                .withTitle("删除操作")//设置标题
                .withContent("确定将选中的文件永久删除？")//设置内容
                .withCancelText("取消")//设置取消按钮的文案
                .withConfirmText("删除")//设置确定按钮的文案
                .withListener(new ConfirmDialogListener()
                {
                    @Override
                    public void onConfirm()
                    {
                        // The dialog is closed before delete changes the list and the empty view.
                        deleteDialog.dismissDialog();
                        AnalyticsUtil.onEvent("wechat_image_detail_page_ok_delete");
                        delete();
                        finishActivity();
                    }

                    @Override
                    public void onCancel()
                    {
                        // Cancelling leaves files and their check flags as they were.
                        deleteDialog.dismissDialog();
                    }
                });
        deleteDialog.showDialog();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.frg_we_chat_picture;
    }
}
