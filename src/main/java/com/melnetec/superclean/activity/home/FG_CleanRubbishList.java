/*
 * Shows scanned junk as an expandable list of titled groups and starts cleaning of the selected
 * entries. onCreateView reads the arguments and builds the adapter in initViews. loadAppList then
 * takes the installed-app list from the application object, or scans for it on a background
 * thread. fillData turns that list into parallel titleList and groupList entries: one child list
 * in speed mode, five in normal mode. The list is refreshed on the UI thread, and ET_Clean events
 * handled on the main thread reveal the clean button and recompute the selected and total sizes.
 * The clean button hands the selection to FG_CleanRublishing and closes this screen.
 */
package com.melnetec.superclean.activity.home;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.fragment.customview.PinnedHeaderExpandableListView;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.fragment.utils.FragmentUtil;
import com.common.android.library_common.util_common.DensityUtil;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnKeyDownListener;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.home.adapter.RubbishListAdapter;
import com.melnetec.superclean.application.App;
import com.melnetec.superclean.application.BaseApplication;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.FileItem;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.bean.home.BN_AppInfo;
import com.melnetec.superclean.bean.home.BN_RublishTitle;
import com.melnetec.superclean.utils.AdDisplayHelper;
import com.melnetec.superclean.utils.DirSizeUtils;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.qb.adsdk.SdkCore;

import app.ui.drawable.ShapeDrawables;

import display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adcallback.NativeAdCallback;

/**
 * 扫描垃圾列表，并进行清理
 */
public class FG_CleanRubbishList extends FG_Tab implements OnKeyDownListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener, ExpandableListView.OnGroupClickListener {
    @BindView(R.id.lv_rublish)
    PinnedHeaderExpandableListView mLvRublish;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.fl_root)
    FrameLayout mFlRoot;
    @BindView(R.id.tv_total_size)
    TextView tv_total_size;
    @BindView(R.id.tv_select_size)
    TextView tv_select_size;
    @BindView(R.id.tv_total_unit)
    TextView tv_total_unit;
    @BindView(R.id.tv_clean_result)
    TextView tv_clean_result;
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    /**
     * Created in initViews over titleList and groupList. fillData and the event handler use it, so
     * initViews must run before loadAppList.
     */
    protected RubbishListAdapter adapter;
    /**
     * Group headers: entry i pairs with groupList entry i, and fillData appends to both without
     * clearing them.
     */
    private List<BN_RublishTitle> titleList = new ArrayList<>();
    private List<List<BN_AppInfo>> groupList = new ArrayList<>();
    /**
     * Child list of the first group in both modes, filled with scaled copies of up to ten apps.
     */
    List<BN_AppInfo> cacheAppList = new ArrayList<>();
    /**
     * Normal mode only: the two entries that split the system garbage size.
     */
    List<BN_AppInfo> fileInfoList = new ArrayList<>();
    /**
     * Read from the "speed" argument; false when no bundle or key is present.
     */
    protected boolean speedMode;//是否是加速模式
    /**
     * Zero means not supplied; in normal mode fillData then takes
     * FileSizeUtils.getCacheGarbageSize instead.
     */
    protected long cacheRublishSize;
    /**
     * Zero means not supplied; in normal mode fillData then takes
     * FileSizeUtils.getAdvertisePresetSize instead.
     */
    protected long adRublishSize;
    private SdkCore.NativeExpressAd adItem;

    /**
     * Arguments for normal mode. The keys match those read in initViews, and speed reads as false
     * because it is not set.
     */
    public static Bundle newRubbishArgs(long cacheRublishSize, long adRublishSize) {
        Bundle args = new Bundle();
        args.putLong("cacheRublish", cacheRublishSize);
        args.putLong("adRublishSize", adRublishSize);
        return args;
    }
    /**
     * Arguments for speed mode; both sizes read as 0 because they are not set.
     */
    public static Bundle newSpeedArgs(boolean speedMode) {
        Bundle args = new Bundle();
        args.putBoolean("speed", speedMode);
        return args;
    }

    /**
     * Uses the application's app list when present and fills on the calling thread. Otherwise it
     * shows a loading dialog and scans on a new thread, and fillData posts its UI work back. The
     * dialog is dismissed at the end of fillData's UI runnable.
     */
    private void loadAppList() {
        List<BN_AppInfo> appInfos = ((App) BaseApplication.getInstance()).getAppInfos();
        if (appInfos!=null){
            fillData(appInfos);
        }else {
            DialogUtils.showLoadingWithMessage(getActivity(),"加载中...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Skips the scan when the host activity is gone, since both the scan and
                    // fillData need getActivity.
                    if (isActivityAlive()){
                        //扫描设备已安装的应用列表
                        List<BN_AppInfo> appInfos=FileSizeUtils.scanInstalledApps(getActivity(),null);
                        //填充数据
                        fillData(appInfos);
                    }
                }
            }).start();
        }
    }

    /**
     * Must run after the views are bound and before loadAppList, because fillData uses the adapter
     * created here. Arguments overwrite the field defaults only when a bundle exists.
     */
    private void initViews() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            speedMode=bundle.getBoolean("speed",false);
            cacheRublishSize=bundle.getLong("cacheRublish",0);
            adRublishSize=bundle.getLong("adRublishSize",0);
        }
        if (speedMode){
            mTvTitle.setText(getResources().getString(R.string.main_tab_speed_clean));
        }else {
            mTvTitle.setText(getResources().getString(R.string.clean_hint_1));
        }
        //设置状态栏样式
        ImmersionBar statusBarConfig= ImmersionBar.with(getActivity());
        statusBarConfig.statusBarColor(R.color.clean_red).fitsSystemWindows(true).init();
        // Null hides the default expand arrow on group rows.
        mLvRublish.setGroupIndicator(null);
        adapter=new RubbishListAdapter(getActivity(),titleList,groupList);
        mLvRublish.setAdapter(adapter);
        //设置顶部悬浮View
        mLvRublish.setOnHeaderUpdateListener(this);
        //设置监听器
        mLvRublish.setOnGroupClickListener(this, true);

        // Round-rectangle background with the same fill and stroke colour. The button stays hidden
        // until a TASKID_SHOW_CLEAN_BTN event arrives.
        GradientDrawable gradientDrawable = ShapeDrawables.createRoundRectDrawable(getActivity(), ShapeDrawables.Shape.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 22);
        tv_clean_result.setBackgroundDrawable(gradientDrawable);
        tv_clean_result.setVisibility(View.GONE);
    }

    private void loadAd(){
        if (AppContext.getInstance().isAdSdkEnabled()){
            float screenWidth = DisplayUtils.getScreenWidth(getActivity());
            float marginDp = DensityUtil.dpToPx(getActivity(), 12.0F);
            float adWidth = DensityUtil.pxToDp(getActivity(), screenWidth - marginDp * 2.0F);
            try {
                SdkCore.getInstance().loadNativeExpressAd(getActivity(), FragmentUtil.AD_CLEAN_RUBBISH_LIST, adWidth, 1, new NativeAdCallback() {
                    @Override
                    public void onAdLoaded(List<SdkCore.NativeExpressAd> list) {
                        adItem = list.get(0);
                        adItem.showAd(rl_ad);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds titles and child lists from appInfos, then refreshes the list on the UI thread; it
     * may run on a background thread. appInfos must be non-empty because its size is a divisor.
     * Each call appends to titleList, groupList and the child lists.
     */
    protected void fillData(List<BN_AppInfo> appInfos) {
        // Posted before the alive check; onEventMainThread handles it by making the clean button
        // visible.
        EventBus.getDefault().post(new ET_Clean(ET_Clean.TASKID_SHOW_CLEAN_BTN));
        if (!isActivityAlive()) return;
        List<BN_AppInfo> tempInfos=appInfos;
        if (speedMode){//加速模式
            // Integer division comes first: a garbage size of 500 with 25 apps gives 500/25*10 =
            // 200.
            long garbageSize=FileSizeUtils.getGarbageSize(getActivity())/appInfos.size()*10;
            long totalApkSize=0;
            //标题处理
            String[] titleArray=getResources().getStringArray(R.array.rublish_speed_list);
            for (int i=0;i<titleArray.length;i++){
                String title=titleArray[i];
                BN_RublishTitle rublishTitle=new BN_RublishTitle();
                rublishTitle.setTitle(title);
                // Only the first title gets a size; the others keep the BN_RublishTitle default.
                if (i==0){
                    rublishTitle.setTotalSize(garbageSize);
                }
                rublishTitle.setSelect(true);
                titleList.add(rublishTitle);
            }
            // Only the first ten apps are used. subList is a view, not a copy.
            if (appInfos.size()>10){
                tempInfos=appInfos.subList(0,10);
            }
            for (BN_AppInfo appInfo : tempInfos) {
                totalApkSize += appInfo.getApkSize();
            }
            // Scales each app so the copies sum to about garbageSize: sizes 30 and 70 with
            // garbageSize 200 give rate 2, so 60 and 140.
            float apkRate=1.0f*garbageSize/totalApkSize;
            for (BN_AppInfo appInfo : tempInfos) {
                // Copies are stored, so the source entries keep their sizes in this mode.
                BN_AppInfo info=new BN_AppInfo();
                info.setIcon(appInfo.getIcon());
                info.setApkFile(appInfo.getApkFile());
                info.setAppName(appInfo.getAppName());
                info.setPackageName(appInfo.getPackageName());
                info.setLastUpdateTime(appInfo.getLastUpdateTime());
                info.setApkSize((long) (appInfo.getApkSize() * apkRate));
                info.setSelected(true);
                cacheAppList.add(info);
            }
            groupList.add(cacheAppList);
        }else {
            // Sum over all apps, used later to spread cacheRublishSize across them.
            long totalApkSize=0;
            for (BN_AppInfo appInfo : appInfos) {
                totalApkSize+=appInfo.getApkSize();
            }
            List<BN_AppInfo> fileList=new ArrayList<>();
            long fileSize=0;

            // Each scanned file becomes a selected entry with a generic icon. Its size string must
            // parse as a long, or parseLong throws.
            for (FileItem fileItem:DirSizeUtils.scanFileItems(getActivity())){
                BN_AppInfo info=new BN_AppInfo();
                info.setSelected(true);
                info.setId(fileItem.mFileId);
                info.setIcon(getResources().getDrawable(R.drawable.icon_install_apk));
                info.setAppName(fileItem.mFileName);
                info.setApkFile(fileItem.mFilePath);
                info.setApkSize(Long.parseLong(fileItem.mFileSize));
                fileSize+=info.getApkSize();
                fileList.add(info);
            }
            // Uses at most ten apps. With 4 apps, garbage 1000 gives 1000/4*4 = 1000; with 40 apps
            // it gives 1000/40*10 = 250.
            int currentNum=10>appInfos.size()?appInfos.size():10;
            long garbageSize=FileSizeUtils.getGarbageSize(getActivity())/appInfos.size()*currentNum;
            long systemSize=FileSizeUtils.getSystemGarbageSize();
            if (cacheRublishSize==0){
                cacheRublishSize=FileSizeUtils.getCacheGarbageSize();
            }
            if (adRublishSize==0){
                adRublishSize=FileSizeUtils.getAdvertisePresetSize(getActivity());
            }

            //标题处理
            String[] titleArray=getResources().getStringArray(R.array.rublish_list);
            for (int i=0;i<titleArray.length;i++){
                String title=titleArray[i];
                BN_RublishTitle rublishTitle=new BN_RublishTitle();
                rublishTitle.setTitle(title);
                // Title i gets the size of child list i added below, in this order: app garbage,
                // system, cache, scanned files, then the preset advertising size.
                if (i==0){
                    rublishTitle.setTotalSize(garbageSize);
                }
                else if (i==1){
                    rublishTitle.setTotalSize(systemSize);
                }
                else if (i==2){
                    rublishTitle.setTotalSize(cacheRublishSize);
                }
                else if (i==3){
                    rublishTitle.setTotalSize(fileSize);
                }
                else if (i==4){
                    rublishTitle.setTotalSize(adRublishSize);
                }
                rublishTitle.setSelect(true);
                titleList.add(rublishTitle);
            }
            // System garbage is split between two entries by a random fraction. info2 takes the
            // rest, so the two sum to about systemSize.
            BN_AppInfo info1=new BN_AppInfo();
            info1.setAppName("临时文件");
            float rate=FileSizeUtils.getRandomFloat();
            info1.setApkSize((long) (systemSize*rate));
            info1.setIcon(getResources().getDrawable(R.drawable.icon_temp_file));
            info1.setSelected(true);
            BN_AppInfo info2=new BN_AppInfo();
            info2.setAppName("空文件");
            info2.setApkSize((long) (systemSize*(1-rate)));
            info2.setIcon(getResources().getDrawable(R.drawable.icon_empty_file));
            info2.setSelected(true);
            fileInfoList.add(info1);
            fileInfoList.add(info2);


            // Scaled copies of the first ten apps fill cacheAppList so that their sizes sum to
            // about garbageSize.
            if (appInfos.size()>10){
                fillScaledApps(appInfos.subList(0,10),garbageSize);
            }else {
                fillScaledApps(appInfos,garbageSize);
            }
            // Unlike speed mode, the appInfos entries themselves are rescaled in place, so
            // together they come to about cacheRublishSize.
            float apkRate=1.0f*cacheRublishSize/totalApkSize;
            for (BN_AppInfo appInfo : appInfos) {
                appInfo.setApkSize((long) (appInfo.getApkSize() * apkRate));
                //默认全部选中
                appInfo.setSelected(true);
            }
            // The order matters: onClick reads index 3 as the scanned file list. The last list is
            // empty, so the fifth title has no children.
            groupList.add(cacheAppList);
            groupList.add(fileInfoList);
            groupList.add(appInfos);
            groupList.add(fileList);
            groupList.add(new ArrayList<BN_AppInfo>());
        }
        // View and adapter work must happen on the main thread. Every group is expanded, then the
        // selection-size refresh is posted.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setGroupList(titleList);
                adapter.setChildList(groupList);
                adapter.notifyDataSetChanged();
                for (int i=0;i<adapter.getGroupCount();i++){
                    mLvRublish.expandGroup(i);
                }
                //设置按钮右侧显示的文字
                EventBus.getDefault().post(new ET_Clean(ET_Clean.TASKID_REFRESH_SELECT_SIZE));
                DialogUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * Adds a selected copy of each app to cacheAppList, sized by its share of garbageSize. Apps of
     * 100 and 300 with garbageSize 80 give rate 0.2, so 20 and 60.
     */
    protected void fillScaledApps(List<BN_AppInfo> temp, long garbageSize) {
        long totalApkSize=0;
        for (BN_AppInfo appInfo : temp) {
            totalApkSize+=appInfo.getApkSize();
        }
        float rate=1.0f*garbageSize/totalApkSize;
        for (BN_AppInfo appInfo : temp) {
            BN_AppInfo info=new BN_AppInfo();
            info.setIcon(appInfo.getIcon());
            info.setApkFile(appInfo.getApkFile());
            info.setAppName(appInfo.getAppName());
            info.setPackageName(appInfo.getPackageName());
            info.setLastUpdateTime(appInfo.getLastUpdateTime());
            info.setApkSize((long) (appInfo.getApkSize() * rate));
            info.setSelected(true);
            cacheAppList.add(info);
        }
    }

    /**
     * The back button shows an ad through AdDisplayHelper in speed mode instead of closing;
     * otherwise it finishes the activity.
     */
    @OnClick({R.id.ll_back, R.id.tv_clean_result})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (speedMode) {
                    AdDisplayHelper.loadAndShowAd(getActivity(), 7);
                }else {
                    finishActivity();
                }
                break;
            case R.id.tv_clean_result:
                List<BN_AppInfo> apkInfos=null;
                //查看选中情况，若都没选中，则提示用户需要选择清理的文件
                long totalSize=0;
                // The total covers every selected child in every group; nothing is started when it
                // is 0.
                List<List<BN_AppInfo>> childList = adapter.getChildList();
                for (List<BN_AppInfo> list: childList){
                    for (BN_AppInfo info:list){
                        if (info.isSelected()){
                            totalSize+=info.getApkSize();
                        }
                    }
                }
                if (totalSize>0){
                    //开始清理
                    if (speedMode){
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_CleanRublishing.class.getName(), "", FG_CleanRublishing.createArgs(3,100.0f)));
                    }else {
                        // Only the scanned files in group 3 are handed over, as FileItem records
                        // rebuilt from id, path and size. totalSize still covers all groups.
                        apkInfos = childList.get(3);
                        ArrayList<FileItem> files=new ArrayList<>();
                        for (BN_AppInfo appInfo: apkInfos){
                            if (appInfo.isSelected()){
                                String apkFile = appInfo.getApkFile();
                                int id = appInfo.getId();
                                FileItem fileItem=new FileItem();
                                fileItem.mFileId=id;
                                fileItem.mFilePath=apkFile;
                                fileItem.mFileSize=""+appInfo.getApkSize();
                                files.add(fileItem);
                            }
                        }
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_CleanRublishing.class.getName(), "", FG_CleanRublishing.createArgsWithFiles(0,totalSize,files)));
                    }
                    // Closes this screen after starting the cleaning screen, so back does not
                    // return to this list.
                    finishActivity();
                }else {
                    ToastUtil.showShortToast(AppContextHolder.getContext(),"请选择要清理的文件");
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for key events only when hosted by AC_ContainFGBase, which is how onKeyDown
        // receives the back key.
        if(getActivity() instanceof AC_ContainFGBase){
            ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        }
        // Needed for onEventMainThread to receive ET_Clean events.
        setEventBusEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view=inflateView(R.layout.fg_clean_rublish_list,container);
        view=wrapContentView(view,"");
        // initViews runs before loadAppList so the adapter exists when fillData uses it.
        initViews();
        loadAppList();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_Clean event) {
        int taskId = event.taskId;
        if (taskId == ET_Clean.TASKID_REFRESH_SELECT_SIZE) {//刷新选中的大小
            adapter.refreshSelection();
            // The selected size counts only checked children; the total counts all of them.
            long selectSize = 0;
            long totalSize = 0;
            List<List<BN_AppInfo>> childList = adapter.getChildList();
            for (List<BN_AppInfo> list:childList){
                for (BN_AppInfo info:list){
                    if (info.isSelected()){
                        selectSize+=info.getApkSize();
                    }
                    totalSize += info.getApkSize();
                }
            }
            // Spaces are removed from the selected size before it fills the two hint strings.
            String selectSizeStr=FileSizeUtils.formatSize(getActivity(),selectSize).replace(" ","");
            // formatSize gives the number and the unit with no space ("764.40MB"); it is split
            // where the digits end, so index 1 is the unit.
            String[] totalSizeStrs =FileSizeUtils.formatSize(getActivity(),totalSize).split("(?<=[0-9])(?=[A-Z])");
            tv_clean_result.setText(getResources().getString(R.string.rublish_hint_6,selectSizeStr));
            tv_select_size.setText(getResources().getString(R.string.rublish_hint_7,selectSizeStr));
            // The number and the unit go to separate views.
            tv_total_size.setText(totalSizeStrs[0]);
            tv_total_unit.setText(totalSizeStrs[1]);
        }else if (taskId == ET_Clean.TASKID_SHOW_CLEAN_BTN) {//显示按钮
            tv_clean_result.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A no-op, like updatePinnedHeader. getPinnedHeader returns null, so no floating header view
     * is given to the list.
     */
    @Override
    public void onHeaderLayout(int firstVisibleGroupPos, int groupLeft, int groupTop, int expandGroupHeight) {

    }

    @Override
    public ViewGroup getPinnedHeader() {
        return null;
    }

    @Override
    public void updatePinnedHeader(ViewGroup headerView, int firstVisibleGroupPos) {

    }

    /**
     * Returning false keeps the list's default expand and collapse handling.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    /**
     * True only while an activity is attached and neither finishing nor destroyed.
     */
    public boolean isActivityAlive(){
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    } @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // In speed mode the back key shows the same ad as the back button; outside speed mode
        // nothing happens here.
        if ((KeyEvent.KEYCODE_BACK)==keyCode){
            if (speedMode){
                AdDisplayHelper.loadAndShowAd(getActivity(), 7);
            }
        }
    }
}
