/*
 * Shows a web page whose URL arrives as the "url" intent extra, or an error layout in its place.
 * initActivity runs after the annotated views are bound, sets up the toolbar, and either loads the
 * page or swaps the WebView for errorLayout. Back presses walk the WebView history before leaving
 * the activity.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.util.DateFormatter;

@org.androidannotations.annotations.EActivity(R.layout.activity_)
public class WebViewActivity extends BaseActivity {

    /**
     * Each view is found by matching the field name to a view id and stays null until views are
     * injected, so these fields are first usable in initActivity.
     */
    @org.androidannotations.annotations.ViewById
    Toolbar toolbar;
    @org.androidannotations.annotations.ViewById
    WebView webView;
    @org.androidannotations.annotations.ViewById
    LinearLayout errorLayout;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @org.androidannotations.annotations.AfterViews
    void initActivity() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("活动");
        Intent intent = getIntent();
        // Null when the extra is absent; TextUtils.isEmpty below covers both null and empty.
        url = intent.getStringExtra("url");
        // Only load the page when online and a URL was passed in.
        if (DateFormatter.isNetworkAvailable(this) && !TextUtils.isEmpty(url)) {
            loadWebPage();
        } else {
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @org.androidannotations.annotations.UiThread
    void loadWebPage() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // JavaScript is enabled while file access is turned off.
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new SameViewWebClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Goes back in page history first, and only when there is none does the activity handle
        // back as usual.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();

        }
    }

    class SameViewWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every requested link in this same view and returns true to mark it handled, so
            // no other app is asked to open it.
            view.loadUrl(url);
            return true;
        }
    }
}
