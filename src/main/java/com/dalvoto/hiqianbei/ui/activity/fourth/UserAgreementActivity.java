/*
 * Shows the user agreement page in a WebView when the network is reachable; otherwise it hides the
 * WebView and shows an empty placeholder. setupViews runs once the views are bound, sets up the
 * toolbar with an Up button, then picks one of the two branches. loadAgreement configures the
 * WebView and loads the fixed address.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DateFormatter;

import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_user_term)
public class UserAgreementActivity extends BaseActivity {

	@ViewById Toolbar toolbar;
	@ViewById WebView webView;
	@ViewById LinearLayout emptyView;

	private String agreementUrl = "http://agreement-site.example/agreement";
	
	@AfterViews void setupViews() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getString(R.string.label_user_agreement));
		if ( DateFormatter.isNetworkAvailable(this)){
			loadAgreement();
		} else {
			webView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	@UiThread
	void loadAgreement(){
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new AgreementWebViewClient());
		webView.loadUrl(agreementUrl);
	}
	
	/**
	 * Loading the URL in the same view and returning true tells the WebView the navigation is
	 * handled here, so followed links stay on this screen instead of going to another app.
	 */
	class AgreementWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
	
}
