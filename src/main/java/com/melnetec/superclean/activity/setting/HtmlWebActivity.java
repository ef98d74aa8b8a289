/*
 * Shows a titled web page. start puts a title and a url into the Intent. initData reads them back,
 * enables JavaScript and loads the url in this screen's WebView. The back icon finishes the
 * activity through its OnClick binding.
 */
package com.melnetec.superclean.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseActivity;

/**
 * 网页: shows the given title and loads the url in the page's own WebView; back closes it.
 */
public class HtmlWebActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, HtmlWebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_html_web;
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a url extra, the page stays blank and only the title is shown.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
