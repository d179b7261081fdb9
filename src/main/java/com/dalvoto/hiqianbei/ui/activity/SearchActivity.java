/*
 * Logs the query of a search intent received at creation and sets the toolbar title once the views
 * are bound.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.util.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search)
public class SearchActivity extends android.support.v7.app.AppCompatActivity {

  @ViewById LinearLayout container;
  @ViewById Toolbar toolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // handleIntent only reads the intent and touches no view, so it can run before the views are
    // bound.
    handleIntent(getIntent());
  }

  @AfterViews
  void initViews() {
    toolbar.setTitle("搜索结果");
    setSupportActionBar(toolbar);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  private void handleIntent(Intent intent) {
    // Only ACTION_SEARCH intents are handled; the query extra is logged at warning level, and any
    // other action is ignored.
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      String query = intent.getStringExtra(SearchManager.QUERY);
      Logger.warn("Search " + query);
    }
  }

}
