/*
 * Screen that shows a fixed web page in a WebView under a title bar with a back image. onCreate
 * binds views, wires the back image to WebViewCloseListener and calls loadWebPage. loadWebPage
 * enables JavaScript, picks the cache mode from network availability and loads the page. The back
 * key first steps back through the WebView's history and leaves the screen only when there is no
 * history left.
 */
package com.example.testandroid.androidapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.utils.NetworkUtils;

/**
 * 航空天气分析与展望视图界面
 */

public class WebViewActicity extends Activity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_horizon)
    ProgressBar pbHorizon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        tvTitle.setText("航空天气分析与展望");

        ibBack.setVisibility(View.VISIBLE);
        ibBack.setOnClickListener(new WebViewCloseListener(this));

        loadWebPage();
    }

    private void loadWebPage() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);

        // When a network is available, the page is always fetched fresh. When offline, only cached
        // copies are served, so a page that was never cached does not load.
        if (NetworkUtils.isNetworkAvailable(this)) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        webview.loadUrl("https://weather.example/html/weatheranalysis/analysis_index.html");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebViewChromeClient(this));
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();//会后退到上次浏览的网页，如果只有一个网页那么就直接执行finish任务
        } else {
            super.onBackPressed();
        }
    }
}
