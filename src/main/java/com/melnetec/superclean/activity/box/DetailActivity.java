/*
 * Shows one content item in full, chosen by the intent extra "module_code". Code 1 fetches a
 * health record by "data_id" through HomeApi and fills the title, content and source views once
 * the reply arrives. Code 2 shows the joke text passed in "content" and hides the title and source
 * rows. Any other code sets no navigation title and leaves the text views as the layout defines
 * them. The activity also styles the status and navigation bars, may place feed ad "feed_002" in
 * the ad container, and closes when the back icon is tapped.
 */
package com.melnetec.superclean.activity.box;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.AC_Main_Base;
import com.melnetec.superclean.api.home.HomeApi;
import com.melnetec.superclean.utils.AdHelper;
import com.gyf.immersionbar.ImmersionBar;

import model.HealthContent;

public class DetailActivity extends AC_Main_Base {

    private TextView titleTextView;
    private TextView contentTextView;

    private TextView sourceTextView;

    /**
     * Read from the intent extra "module_code", which defaults to 0 when absent. Code 0 falls to
     * the default branch, so nothing is filled in.
     */
    private int moduleCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_detail);
        // 初始化沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.white).
                navigationBarColor(R.color.color_f8f8f8).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .fitsSystemWindows(true).init();

        ImageView backImageView = findViewById(R.id.nav_back_iv);
        titleTextView = findViewById(R.id.detail_title_tv);
        contentTextView = findViewById(R.id.detail_content_tv);
        sourceTextView = findViewById(R.id.detail_source_tv);
        TextView navTitleTextView = findViewById(R.id.nav_title_tv);
        RelativeLayout adLayout = findViewById(R.id.detail_ad_rl);

        // An ad is requested only while feed ads are enabled; otherwise adLayout stays as
        // inflated.
        if (AdHelper.INSTANCE.isFeedAdEnabled()) {
            AdHelper.INSTANCE.showFeedAd(adLayout,"feed_002", DetailActivity.this, null);
        }

        moduleCode = getIntent().getIntExtra("module_code", 0);

        String content = getIntent().getStringExtra("content");


        // 模块类型：1 健康，2 笑话
        switch (moduleCode) {
            case 1:

                navTitleTextView.setText("健康");

                // 获取健康详情
                String dataId = getIntent().getStringExtra("data_id");

                // The text views are filled later and asynchronously from the response, so until
                // then they keep their layout text.
                loadDetail(dataId);

                break;
            case 2:

                navTitleTextView.setText("笑话");

                // Jokes carry only body text, so the title and source rows are hidden.
                titleTextView.setVisibility(View.GONE);
                sourceTextView.setVisibility(View.GONE);

                contentTextView.setText(content);

                break;
            default:
                break;
        }

        backImageView.setOnClickListener(v ->{
            onBackClicked(v);
        });

    }

    /**
     * Requests a single health record by id. onSuccess fills the three text views only when the
     * body is not null. onFailure shows the error description as a short toast and leaves the
     * views unchanged.
     */
    private void loadDetail(String id) {
        HomeApi.getHealthContent(this, id, new BaseSubscriber<HealthContent>(this) {
            @Override
            protected void onSuccess(HealthContent data) {
                if (data != null) {
                    titleTextView.setText(data.title);
                    contentTextView.setText(data.content);
                    sourceTextView.setText(data.source);
                }
            }

            @Override
            protected void onFailure(BN_Exception error) {
                ToastUtil.showShortToast(AppContextHolder.getContext(), error.getErrorDesc());
            }
        },false, lifecycleSubject);
    }

    private void onBackClicked(View v) {
        finish();
    }
}
