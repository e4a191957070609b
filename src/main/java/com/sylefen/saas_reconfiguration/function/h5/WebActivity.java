/*
 * start packs the WebParams into the intent. onCreate reads them back, builds a vertical layout
 * with an optional title above a WebView, and loads the URL. Back presses walk the page history
 * before leaving the screen.
 */
package com.sylefen.saas_reconfiguration.function.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.platform.app.widget.web.WebParams;

/** Shows the page of a WebParams in a WebView, under its title unless the params hide it. */
public class WebActivity extends Activity {

    public static final String EXTRA_PARAMS = "webParams";

    public WebView webView;

    public static void start(Context context, WebParams params) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebParams params = (WebParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        // Without params there is nothing to show, so the screen closes at once.
        if (params == null) {
            finish();
            return;
        }
        if (params.isFullScreen()) {
            // The window flag is set before setContentView builds the layout.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (params.isShowTitle()) {
            TextView title = new TextView(this);
            title.setText(params.getTitle());
            root.addView(title);
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, link navigation stays inside this WebView instead of passing
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // A MATCH_PARENT height in the vertical layout gives the WebView all the space left under
        // the title.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        webView.loadUrl(params.getUrl());
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
