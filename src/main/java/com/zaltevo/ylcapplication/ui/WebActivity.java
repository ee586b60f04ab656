package com.zaltevo.ylcapplication.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;

/**
 * 网页详情：标题、时间和网页内容(extras: title, time, url)
 */
public class WebActivity extends BaseToolBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.news_detail);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_web_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_web_time)).setText(intent.getStringExtra("time"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
