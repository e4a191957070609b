/*
 * Shows the web page named by the starting intent, with JavaScript and DOM storage on for the
 * page's own code; this screen uses no presenter.
 */
package com.iflytek.aitrs.sdk.acitivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.aitrs.corelib.base.BaseActivity;
import com.iflytek.aitrs.corelib.base.BasePresenter;
import com.iflytek.aitrs.sdk.R;

/** The H5 drill of a scene: the page at the "url" extra in a WebView. */
public class SituationDrillActivity extends BaseActivity<Object, BasePresenter<Object>> {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aitrs_drill;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        webView = findViewById(R.id.aitrs_drill_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links opened by the page inside this WebView rather than
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public BasePresenter<Object> createPresenter() {
        // Null means BaseActivity attaches nothing and presenter stays null.
        return null;
    }
}
