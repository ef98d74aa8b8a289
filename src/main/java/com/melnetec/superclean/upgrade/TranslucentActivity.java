/*
 * Shows a non-cancelable download progress dialog for an app update and ends the whole process
 * once the download reaches 100 percent. onCreate registers for EventBus update events and for a
 * broadcast action, reads the force-update flag, then builds the dialog; onDestroy undoes both
 * registrations and dismisses the dialog. Progress normally arrives as ET_Update events on the
 * main thread, which move the bar forward and, at 100, wait one second before finishing and
 * calling System.exit. The dialog's version and description come from the static AppVersionHolder
 * record when one has been set.
 */
package com.melnetec.superclean.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.common.android.library_common.logutil.TraceLogger;
import com.common.android.library_common.util_common.CommonUtils;
import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.eventtypes.ET_Update;
import com.melnetec.superclean.customview.CenterDialog;
import com.melnetec.superclean.customview.Download_Progress;

import display.DisplayUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TranslucentActivity extends Activity {
    /**
     * Read from the launching intent's forceUpdate extra; when true the dialog hides its back
     * option, so the user cannot leave the screen from the dialog.
     */
    protected boolean forceUpdate;
    Download_Progress progressBar;
    private int contentWidth;
    private float progressScale;
    CenterDialog dialog;

    /**
     * Dismisses any open dialog first, then inflates the download layout, shows the progress card
     * and hides the update-content area.
     */
    private void showDownloadDialog(){
        if(dialog!=null) dialog.dismiss();
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_download, null);
        CardView cardViewDown = (CardView) contentView.findViewById(R.id.cv_download);
        RelativeLayout rlContent = (RelativeLayout) contentView.findViewById(R.id.ll_update_content);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_download_title);
        final TextView tvDownProgress = (TextView) contentView.findViewById(R.id.tv_download_progress);
        TextView tvBack = (TextView) contentView.findViewById(R.id.tv_back_download);
        cardViewDown.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.app_name)+" V"+ CommonUtils.getVersionName(this));
        if (!forceUpdate) {
            tvBack.setVisibility(View.VISIBLE);
        } else {
            tvBack.setVisibility(View.GONE);
        }
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog!=null) dialog.dismiss();
                finish();
            }
        });
        TextView versionName = (TextView) contentView.findViewById(R.id.tv_version);
        TextView description = (TextView) contentView.findViewById(R.id.tv_desc);
        // The holder may be unset, in which case the version and description views keep their
        // layout defaults; the remark is rendered as HTML markup.
        if(AppVersionHolder.appVersion!=null){
            versionName.setText("V"+AppVersionHolder.appVersion.getVersion());
            description.setText(Html.fromHtml(AppVersionHolder.appVersion.getRemark()));
        }
        // Usable width is screen width minus 120 density units; on a 1080 px screen at density 3
        // this gives 720 px, and progressScale becomes 720/100*0.8 = 5.76 px per percent.
        int width = (int) (DisplayUtils.getScreenWidth(this)-DisplayUtils.getDensity(this)*120);
        contentWidth = width;
        progressScale = (float) ((float)width/100*0.8);
        progressBar = (Download_Progress) contentView.findViewById(R.id.seek_bar);
        progressBar.setTouch(false);//设置不可拖动
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int widthProgress = (int) ((float)progress*progressScale);

                // nearEnd becomes true once the scaled width reaches contentWidth minus 90 density
                // units; with the numbers above that is 720-270 = 450 px, first met at 79 percent
                // (79*5.76 = 455), while 78 gives 449.
                if(widthProgress>=(contentWidth-DisplayUtils.getDensity(TranslucentActivity.this)*90)){
                    nearEnd = true;
                }else{
                    nearEnd = false;
                }
                tvDownProgress.setText("正在下载 " + progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        tvDownProgress.setText("正在下载 0%");
        // Closing by touching outside and by the system back key are both disabled, so the user
        // can leave the dialog only through the back text view when it is shown.
        dialog = new CenterDialog(this,R.style.family_dialog_theme,contentView, Gravity.CENTER,4);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Handles MESSAGE_PROGRESS messages whose data bundle carries the percent under "result";
     * unlike the event path it applies the value even if lower and exits the process at 100 with
     * no delay.
     */
    private Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PROGRESS://当msg.what为MESSAGE_PROGRESS时， 更新界面上的progressBar
                    int fileDownloaderProgress = msg.getData().getInt("result");
                    int fileTotalSize = msg.getData().getInt("fileTotalSize");
                    progressBar.setProgress(fileDownloaderProgress);
                    TraceLogger.errorWithTag("progress",""+fileDownloaderProgress);
                    if(fileDownloaderProgress==100){
                        dialog.dismiss();
                        TranslucentActivity.this.finish();
                        System.exit(0);
                    }
                    break;
            }
        }
    };
    private ViewGroup.LayoutParams layoutParams;
    private static final int MESSAGE_PROGRESS = 3;
    boolean nearEnd = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The isRegistered check keeps the same instance from being registered with EventBus
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if(intent!=null){
            forceUpdate = intent.getBooleanExtra("forceUpdate",false);
        }
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.android.qiangzhi_update");
        // The receiver has to be registered here because onDestroy unregisters it without any
        // check.
        registerReceiver(resultReceiver, filter);
        // Building the dialog here also assigns progressBar and dialog, which the event handler
        // and onDestroy use without null checks.
        showDownloadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dialog.dismiss();
        unregisterReceiver(resultReceiver);
    }

    /**
     * Receives the broadcast action registered in onCreate and only logs its result extra; it does
     * not move the progress bar.
     */
    BroadcastReceiver resultReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int fileDownloaderProgress=intent.getIntExtra("result", 0);
            int fileTotalSize=intent.getIntExtra("fileTotalSize", 0);
            TraceLogger.errorWithTag("result2",""+fileDownloaderProgress);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_Update event) {
        // Events with any other task id are ignored.
        if (event.taskId == ET_Update.TASKID_REFRESH) {
            try {
                final int downProgress = event.progress;
                // Progress only moves forward: a repeated or lower percent is dropped, so a late
                // out-of-order event cannot move the bar back.
                if (downProgress > progressBar.getProgress()) {
                    progressBar.setProgress(downProgress);
                    TraceLogger.errorWithTag("progress", "" + downProgress);
                    // The one-second delay leaves the full bar on screen before the dialog closes,
                    // the activity finishes and System.exit ends the process; a delayed run for
                    // any other percent does nothing.
                    progressHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (downProgress == 100) {
                                dialog.dismiss();
                                TranslucentActivity.this.finish();
                                System.exit(0);
                            }
                        }
                    }, 1000);

                }
            } catch (Exception e) {
                // Failures are printed and swallowed rather than passed back to EventBus.
                e.printStackTrace();
            }
        }
    }
}
