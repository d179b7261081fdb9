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

@org.a.a.m(a = R.layout.activity_)
public class WebViewActivity extends BaseActivity {

    @org.a.a.bp
    Toolbar toolbar;
    @org.a.a.bp
    WebView webView;
    @org.a.a.bp
    LinearLayout errorLayout;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @org.a.a.e
    void initActivity() {
        a(toolbar);
        l().c(true);
        setTitle("活动");
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // Only load the page when online and a URL was passed in.
        if (DateFormatter.d(this) && !TextUtils.isEmpty(url)) {
            loadWebPage();
        } else {
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @org.a.a.bo
    void loadWebPage() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript runs for the loaded page, while file access stays off so it cannot reach
        // local files.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new SameViewWebClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first and leaves the activity only when there is none.
        // After a failed start there is no history, so it finishes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();

        }
    }

    class SameViewWebClient extends WebViewClient {

        /**
         * Loading the URL here and returning true keeps every link inside this WebView instead of
         * handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
