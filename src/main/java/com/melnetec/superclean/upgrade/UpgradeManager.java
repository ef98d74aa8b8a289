/*
 * Checks the server for a newer app version, decides whether to show an upgrade dialog, and then
 * either launches the installer for an already downloaded APK or starts NotificationService. It is
 * a lazily created singleton whose static context is replaced on every getInstance call. init must
 * run before fetchVersion because it sets prefs, the shared preferences that the later steps read
 * and write. fetchVersion stores the reply in AppVersionHolder, checkAndShow compares it with the
 * version last dismissed on the main page, and showDialog builds the dialog whose buttons drive
 * the install path.
 */
package com.melnetec.superclean.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.system.BN_AppVersion;

import java.io.File;

import api.AppConfigApi;
import display.DisplayUtils;
import app.ui.drawable.ShapeDrawables;

/**
 * @ClassName: UpgradeManager
 * @Description: 版本升级管理类
 *
 */
public class UpgradeManager {
    private static UpgradeManager instance = null;
    /**
     * Static and overwritten by each getInstance call, so dialogs and intents use the context
     * passed most recently.
     */
    private static Context context;
    public Dialog dialog;
    private SharedPreferences prefs;
    /**
     * Set to true once an enabled version arrives; this class never resets it to false.
     */
    public static boolean hasUpdate;

    /**
     * True when the check runs from the main page; false means a user-started check, which always
     * shows the dialog and reports when no update exists.
     */
    private boolean mainPage;

    public static UpgradeManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpgradeManager();
        }
        UpgradeManager.context = context;
        return instance;
    }

    /**
     * 执行安装apk操作
     */
    private void installApk(String fileName) {
        File apkFile = new File(fileName);
        // A missing file returns silently, with no message.
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", otherwise getUriForFile throws IllegalArgumentException.
        Uri apkUri =
                FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        // Without the read grant the receiving installer could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void openApk(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            return;
        }
        // Same steps as installApk but with ACTION_VIEW, which showDialog picks on SDK levels
        // above 24.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 对比版本信息
     */
    private void checkAndShow() {
        String oldVersion =
                prefs.getString(context.getResources().getString(R.string.versionName), "");
        log("当前获取的版本：" + AppVersionHolder.appVersion.getVersion() + "保存的版本：" + oldVersion);

        // Forced upgrades and user-started checks show the dialog regardless of what was
        // dismissed.
        if (AppVersionHolder.appVersion.isForcedUpgrade() || !mainPage) {
            showDialog();
        } else {
            // On the main page the dialog appears unless the stored dismissed version equals the
            // fetched one: having dismissed 2.0, a later fetch of 2.0 shows nothing while 2.1
            // shows the dialog; an empty stored value means nothing was dismissed yet.
            if (!oldVersion.equals("")) {
                if (!oldVersion.equals(AppVersionHolder.appVersion.getVersion())) {
                    showDialog();
                }
            } else {
                showDialog();
            }
        }
    }

    public void init(boolean mainPage) {
        this.mainPage = mainPage;
        // prefs must be assigned here before fetchVersion, since its success callback and
        // checkAndShow dereference it.
        prefs = context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
        fetchVersion();
    }

    public void fetchVersion() {
        AppConfigApi.requestVersion(context, CommonUtils.getVersionName(AppContextHolder.getContext()), new BaseSubscriber<BN_AppVersion>(context) {
            @Override
            protected void onSuccess(BN_AppVersion appVersion) {
                // A null or disabled reply counts as no update.
                if(appVersion != null && appVersion.isEnabled()){
                    hasUpdate = true;
                    AppVersionHolder.setAppVersion(appVersion);
                    if (AppVersionHolder.appVersion != null) {
                        // The fetched details are saved under the "_v" keys before any dialog is
                        // shown; commit writes them synchronously.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("versionName_v", AppVersionHolder.appVersion.getVersion());
                        editor.putString("updateLog_v", AppVersionHolder.appVersion.getRemark());
                        editor.putString("downloadUrl_v", AppVersionHolder.appVersion.getDownloadUrl());
                        editor.putBoolean("updateInstall_v", AppVersionHolder.appVersion.isForcedUpgrade());
                        editor.putString("size_v", AppVersionHolder.appVersion.getSize());
                        editor.commit();
                        if (hasUpdate) {
                            // A dialog already on screen is left as it is rather than rebuilt.
                            if (dialog == null || !dialog.isShowing()) {
                                checkAndShow();
                            }
                        }
                    }
                }else {
                    // The "no update" toast appears only for user-started checks, keeping the main
                    // page quiet.
                    if(!mainPage){
                        ToastUtil.showShortToast(AppContextHolder.getContext(), "暂无版本更新！");
                    }
                }
            }

            @Override
            protected void onFailure(BN_Exception e) {
                // Request failures are reported as a toast on the main page as well.
                ToastUtil.showShortToast(AppContextHolder.getContext(), e.getErrorDesc());
            }
        }, false, null);
    }

    private void showDialog() {
        // Any previous dialog is dismissed, so the dialog field holds only the newest one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        final View textEntryView = inflater.inflate(R.layout.dialog_download, null);
        dialog = new Dialog(context, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(textEntryView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        View view_bottom = (View) textEntryView.findViewById(R.id.view_bottom);
        // The corner radius is 8 dp converted to pixels, e.g. 16 px at density 2; the radii array
        // holds x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // bottom corners are rounded.
        int density = (int) (8 * DisplayUtils.getDensity(context));
        view_bottom.setBackgroundDrawable(ShapeDrawables.createCornerRadiiDrawable(context, ShapeDrawables.Shape.RECTANGLE,
                context.getResources().getColor(R.color.color_05), context.getResources().getColor(R.color.color_05),
                0, new float[]{0, 0, 0, 0, density, density, density, density}));
        final LinearLayout ll_progress = (LinearLayout) textEntryView.findViewById(R.id.ll_progress);
        final LinearLayout ll_bottom = (LinearLayout) textEntryView.findViewById(R.id.ll_bottom);
        final TextView tv_update_cancel = (TextView) textEntryView.findViewById(R.id.tv_update_cancel);
        final TextView tv_update = (TextView) textEntryView.findViewById(R.id.tv_update);

        ll_bottom.setVisibility(View.VISIBLE);
        ll_progress.setVisibility(View.GONE);

        TextView tv_version = (TextView) textEntryView.findViewById(R.id.tv_version);
        TextView tv_desc = (TextView) textEntryView.findViewById(R.id.tv_desc);

        tv_version.setText("V" + AppVersionHolder.appVersion.getVersion());

        // Newlines become <br> because HTML rendering would otherwise collapse them into spaces.
        tv_desc.setText(Html.fromHtml(AppVersionHolder.appVersion.getRemark().replaceAll("\n", "<br>")));

        // A forced upgrade hides the cancel button and blocks back presses and outside touches, so
        // the only way out is the update button.
        if (AppVersionHolder.appVersion.isForcedUpgrade()) {
            tv_update_cancel.setVisibility(View.GONE);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(true);
        }


        tv_update_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only a main-page dismissal records the version, which checkAndShow later uses to
                // suppress the dialog for that same version.
                if(mainPage){
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(
                            context.getResources().getString(R.string.versionName),
                            AppVersionHolder.appVersion.getVersion());
                    editor.commit();
                }
            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (AppVersionHolder.appVersion.isForcedUpgrade()) {
                }

                // The APK is looked up in the app's external Downloads directory, named after the
                // version, e.g. 2.1.apk.
                String fileRoot = AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
                String filePath = AppVersionHolder.appVersion.getVersion() + ".apk";
                File file = new File(fileRoot, filePath);
                boolean flag =
                        prefs.getBoolean(
                                context.getResources().getString(R.string.download_complete_flag), false);
                Log.i("", "是否下载完整：" + flag + " 文件是否存在：" + file.exists());
                // The file alone is not enough: the download_complete_flag preference must also be
                // true, so a partly written file is not handed to the installer.
                if (file.exists() && flag) {// 此步用来判断文件是否正常下载完成
                    // Above SDK 24 the ACTION_VIEW path is used, otherwise ACTION_INSTALL_PACKAGE.
                    if (Build.VERSION.SDK_INT > 24) {
                        openApk(file.getAbsolutePath());
                    } else {
                        installApk(file.getAbsolutePath());
                    }
                    if(AppVersionHolder.appVersion.isForcedUpgrade()){
                        // For a forced upgrade the process exits right after the installer is
                        // launched, so the old version does not keep running.
                        System.exit(0);
                    }
                } else {
                    // Without a complete APK the work goes to NotificationService, started with no
                    // extras.
                    Intent intent = new Intent(context, NotificationService.class);
                    context.startService(intent);
                }
            }
        });

        // Exceptions from show are caught and printed, so a failed show does not propagate to the
        // caller.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void log(String msg) {

        // Logs at info level with an empty tag.
        Log.i("", msg);

    }
}
