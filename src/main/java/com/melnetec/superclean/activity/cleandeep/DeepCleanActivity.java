/*
 * Shows the large files found by the scan in three expandable groups (archives, videos, music),
 * lets the user tick files, and hands the ticked ones on for deletion. initData builds the list
 * adapter over the shared titles and groups lists. loadFiles then reads the scan result from the
 * intent, splits it by type code, sorts each group by size and fills the adapter. Each tick
 * reported by the adapter calls updateSelectedSize, which rebuilds selectedSize and the clean bar.
 * The clean button asks for confirmation, and startDeleteAnim passes the ticked beans and that
 * total to DeepCleanAnimActivity; back presses and the back icon both go through the exit dialog.
 */
package com.melnetec.superclean.activity.cleandeep;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.fragment.customview.PinnedHeaderExpandableListView;
import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.application.BaseApplication;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.BigFileBean;
import com.melnetec.superclean.bean.home.BN_RublishTitle;
import com.melnetec.superclean.customview.ConfirmDialog;
import com.melnetec.superclean.customview.ConfirmDialogListener;
import com.melnetec.superclean.utils.AdHelper;
import com.melnetec.superclean.utils.AdShowHelper;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.FileSizeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeepCleanActivity extends BaseActivity {
    @BindView(R.id.phelv_rubbish)
    PinnedHeaderExpandableListView lvRubbish;
    @BindView(R.id.iv_go_select_tip)
    ImageView iv_go_select_tip;
    @BindView(R.id.tv_go_select_tip)
    TextView tv_go_select_tip;
    @BindView(R.id.tv_find_file_size)
    TextView tv_find_file_size;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.rl_select_junk)
    RelativeLayout rl_select_junk;
    @BindView(R.id.op_clean_root)
    RelativeLayout op_clean_root;
    @BindView(R.id.select_junk)
    TextView select_junk;
    @BindView(R.id.select_junk_unit)
    TextView select_junk_unit;
    @BindView(R.id.tv_op_clean)
    TextView tv_op_clean;
    private DeepCleanAdapter adapter;
    /**
     * Header rows, one per group; index i here pairs with index i in groups, and the adapter is
     * built over these same list objects.
     */
    private List<BN_RublishTitle> titles = new ArrayList<>();
    /**
     * Child rows per header; it holds the very zipFiles, videoFiles and musicFiles lists, so the
     * selection flags on their beans are what the size total and the delete list read.
     */
    private List<List<BigFileBean>> groups = new ArrayList<>();
    /**
     * Bytes of all ticked files, rebuilt by updateSelectedSize; both the clean button check and
     * the extra sent to the delete screen use it.
     */
    private long selectedSize;
    private ConfirmDialog exitDialog;
    private List<BigFileBean> zipFiles = new ArrayList<>();
    private List<BigFileBean> videoFiles = new ArrayList<>();
    private List<BigFileBean> musicFiles = new ArrayList<>();

    /**
     * Per-type byte totals summed in loadFiles, shown on each group header and added together for
     * the found-size line.
     */
    private long zipSize, videoSize, musicSize;
    private ConfirmDialog deleteDialog;

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any back action other than ACTION_UP opens the exit dialog and is consumed, so the press
        // does not reach the default back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            showExitDialog();
            LogUtil.logDebug("showBackHintDialog");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sums the bytes of the ticked files. The formatted text is split into a number and a unit,
     * e.g. "1.5GB" shows "1.5" with the unit "GB". GB, MB and KB are checked before the bare "B",
     * because each of those also contains "B".
     */
    private void updateSelectedSize(long value, boolean b) {
        // The total is rebuilt from every bean's flag on each call rather than adjusted, so it
        // cannot drift from the ticks; e.g. ticking a 62914560-byte and a 125829120-byte file
        // gives 188743680.
        selectedSize = 0;
        for (List<BigFileBean> group : groups) {
            for (BigFileBean file : group) {
                if (file.isSelected()) {
                    selectedSize += file.getFileSize();
                }
            }
        }
        // With nothing ticked, the hint returns, the size readout hides and the button goes back
        // to its select label.
        if (selectedSize > 0) {
            iv_go_select_tip.setVisibility(View.GONE);
            tv_go_select_tip.setVisibility(View.GONE);
            rl_select_junk.setVisibility(View.VISIBLE);
            String text = FileSizeUtils.formatFileSize(context, selectedSize);
            if (text.contains("GB")) {
                select_junk.setText(text.replace("GB", ""));
                select_junk_unit.setText("GB");
            } else if (text.contains("MB")) {
                select_junk.setText(text.replace("MB", ""));
                select_junk_unit.setText("MB");
            } else if (text.contains("KB")) {
                select_junk.setText(text.replace("KB", ""));
                select_junk_unit.setText("KB");
            } else if (text.contains("B")) {
                select_junk.setText(text.replace("B", ""));
                select_junk_unit.setText("B");
            }

            tv_op_clean.setText("清理" + text);
        } else {
            iv_go_select_tip.setVisibility(View.VISIBLE);
            tv_go_select_tip.setVisibility(View.VISIBLE);
            rl_select_junk.setVisibility(View.GONE);
            tv_op_clean.setText("选择");
        }
    }

    private void showDeleteDialog() {
        AnalyticsUtil.onEvent("deep_clean_detail_page_delete_dialog");
        // A new dialog is built on each call and kept in the field so its own listener can dismiss
        // it; only the positive button goes on to deletion.
        deleteDialog = new ConfirmDialog(this).setTitle("删除操作").setMessage("确定将选中的文件永久删除？").setNegativeButton("取消").setPositiveButton("删除").setListener(new ConfirmDialogListener() {
            @Override
            public void onPositiveClick() {
                deleteDialog.dismiss();
                AnalyticsUtil.onEvent("deep_clean_detail_page_ok_delete");
                startDeleteAnim();
            }

            @Override
            public void onNegativeClick() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    private void startDeleteAnim() {
        //将选中的文件传递过去进行删除
        ArrayList<BigFileBean> selectedFiles = new ArrayList<>();
        for (List<BigFileBean> group : groups) {
            for (BigFileBean file : group) {
                if (file.isSelected()) {
                    selectedFiles.add(file);
                }
            }
        }

        Intent intent = new Intent(context, DeepCleanAnimActivity.class);
        intent.putParcelableArrayListExtra("list", selectedFiles);
        intent.putExtra("size", selectedSize);
        startActivity(intent);
        // Finishing here keeps the user from returning to a list of files that the next screen
        // deletes.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_deep_clean;
    }

    private void loadFiles() {
        // The scan passes its result under the key "list"; a missing or empty list shows the empty
        // view, hides the clean bar and adds nothing to the adapter.
        List<BigFileBean> list = getIntent().getParcelableArrayListExtra("list");
        if (list == null || list.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            op_clean_root.setVisibility(View.GONE);
        } else {
            for (BigFileBean bigFileBean : list) {
                // Type codes 0, 1 and 2 match those set by the scan for archives, videos and
                // music; a bean with any other code is left out of every group and every total.
                if (bigFileBean.getType() == 0) {
                    zipFiles.add(bigFileBean);
                    zipSize += bigFileBean.getFileSize();
                } else if (bigFileBean.getType() == 1) {
                    videoFiles.add(bigFileBean);
                    videoSize += bigFileBean.getFileSize();
                } else if (bigFileBean.getType() == 2) {
                    musicFiles.add(bigFileBean);
                    musicSize += bigFileBean.getFileSize();
                }
            }

            //根据size进行降序排序
            FileSizeComparator fileSizeComparator = new FileSizeComparator();
            Collections.sort(zipFiles, fileSizeComparator);
            Collections.sort(videoFiles, fileSizeComparator);
            Collections.sort(musicFiles, fileSizeComparator);
            String formatFileSize = FileSizeUtils.formatFileSize(context, zipSize + videoSize + musicSize);
            tv_find_file_size.setText("共发现 " + formatFileSize);


            // All three headers are added even when a group is empty, so an empty group still
            // shows with a zero total.
            BN_RublishTitle bn_rublishTitle = new BN_RublishTitle();
            bn_rublishTitle.setTitle("压缩包文件");
            bn_rublishTitle.setTitleImageId(R.drawable.icon_deep_clean_file_zip);
            bn_rublishTitle.setTotalSize(zipSize);
            titles.add(bn_rublishTitle);
            groups.add(zipFiles);

            BN_RublishTitle bn_rublishTitle2 = new BN_RublishTitle();
            bn_rublishTitle2.setTitle("视频文件");
            bn_rublishTitle2.setTitleImageId(R.drawable.icon_deep_clean_file_video);
            bn_rublishTitle2.setTotalSize(videoSize);
            titles.add(bn_rublishTitle2);
            groups.add(videoFiles);

            BN_RublishTitle bn_rublishTitle3 = new BN_RublishTitle();
            bn_rublishTitle3.setTitle("音乐文件");
            bn_rublishTitle3.setTitleImageId(R.drawable.icon_deep_clean_file_music);
            bn_rublishTitle3.setTotalSize(musicSize);
            titles.add(bn_rublishTitle3);
            groups.add(musicFiles);

            // The adapter already holds these list objects from initData; setting them again and
            // notifying refreshes the rows now that they are filled.
            adapter.setGroupData(titles);
            adapter.setChildData(groups);
            adapter.notifyDataSetChanged();

            for (int i = 0; i < adapter.getGroupCount(); i++) {
                lvRubbish.expandGroup(i);
            }
        }
    }


    @Override
    protected void initData() {
        //不显示分组指示图标
        lvRubbish.setGroupIndicator(null);

        //添加头部广告
        View adCommonLayout = LayoutInflater.from(this).inflate(R.layout.item_ad_inside_layout, null);
        // The ad header is added before setAdapter, which ListView on older platform versions
        // requires.
        lvRubbish.addHeaderView(adCommonLayout);

        adapter = new DeepCleanAdapter(this, titles, groups);
        lvRubbish.setAdapter(adapter);
        adapter.setOnSelectItemListener(new DeepCleanAdapter.OnSelectItemListener() {
            @Override
            public void onSelectChanged(long currentSize, boolean isSelect) {
                updateSelectedSize(currentSize, isSelect);
            }
        });
        // Runs only after the adapter and its listener exist, because loadFiles fills and expands
        // that adapter.
        loadFiles();
        AnalyticsUtil.onEvent("deep_clean_detail_page_show");

        //广告初始化
        RelativeLayout adCommonContainer = adCommonLayout.findViewById(R.id.rl_ad);
        AdHelper adHelper = AdHelper.INSTANCE;
        // The feed ad is requested only when ads are enabled; otherwise the header's container is
        // left as inflated.
        if (adHelper.isAdEnabled()) {
            adHelper.showFeedAd(adCommonContainer, "feed_004", this,null);
        }
    }

    public void showExitDialog() {
        // The negative button is the confirmed exit and hands control to AdShowHelper with page
        // code f32; the positive button only dismisses, keeping the user on this screen.
        exitDialog = new ConfirmDialog(this).setTitle("确认要退出吗？").setMessage("过多的文件会造成手机卡顿").setNegativeButton("确认退出").setPositiveButton("继续清理").setListener(new ConfirmDialogListener() {
            @Override
            public void onNegativeClick() {
                //确认退出
                AdShowHelper.showAdByPageCode(DeepCleanActivity.this, "f32", true);
            }

            @Override
            public void onPositiveClick() {
                //继续清理
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    @OnClick({R.id.iv_back, R.id.tv_op_clean})
    public void onClick(View view) {
        // The back icon goes through the same exit dialog as the hardware back key.
        if (view.getId() == R.id.iv_back) {
            AnalyticsUtil.onEvent("deep_clean_detail_page_show_click_back");
            showExitDialog();
        } else if (view.getId() == R.id.tv_op_clean) {
            AnalyticsUtil.onEvent("deep_clean_detail_page_clean_click");
            //清理文件
            if (selectedSize > 0) {
                showDeleteDialog();
            } else {
                ToastUtil.showShortToast(BaseApplication.getInstance(), "请勾选要清理的文件");
            }
        }
    }
}
