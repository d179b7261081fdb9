/*
 * Builds the about screen and handles its taps. AndroidAnnotations fills the @ViewById fields,
 * then initViews sets up the toolbar, makes this activity the click listener of five layouts,
 * builds the WeChat dialog and writes the version text. onClick picks the action by view id. It
 * copies a string and opens the dialog, opens a URL, starts GuideActivity_ or UserTermActivity_,
 * or closes the dialog. initWechatDialog fills the dialog fields once, and showWechatDialog,
 * hideWechatDialog and onClick then share them.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.ui.activity.GuideActivity_;
import com.dalvoto.hiqianbei.util.DateFormatter;

@org.androidannotations.annotations.EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity
  implements View.OnClickListener
{

  @org.androidannotations.annotations.ViewById
  Toolbar toolbar;

  @org.androidannotations.annotations.ViewById
  LinearLayout wxLayout;

  @org.androidannotations.annotations.ViewById
  LinearLayout wbLayout;

  @org.androidannotations.annotations.ViewById
  LinearLayout officialWebSiteLayout;

  @org.androidannotations.annotations.ViewById
  LinearLayout welcomeLayout;

  @org.androidannotations.annotations.ViewById
  LinearLayout useProtocolLayout;

  @org.androidannotations.annotations.ViewById
  TextView versionText;
  /**
   * These stay null until initWechatDialog runs, which is why the show and hide methods test
   * wechatDialog for null first.
   */
  private Button openWechatButton;
  private Button cancelWechatButton;
  private com.afollestad.materialdialogs.MaterialDialog wechatDialog;

  @org.androidannotations.annotations.UiThread
  void bindClickListeners()
  {
    this.wxLayout.setOnClickListener(this);
    this.wbLayout.setOnClickListener(this);
    this.officialWebSiteLayout.setOnClickListener(this);
    this.welcomeLayout.setOnClickListener(this);
    this.useProtocolLayout.setOnClickListener(this);
  }

  @org.androidannotations.annotations.UiThread
  void hideWechatDialog()
  {
    // Does nothing before initWechatDialog has run or when the dialog is already closed.
    if ((this.wechatDialog != null) && (this.wechatDialog.isShowing()))
      this.wechatDialog.dismiss();
  }

  @org.androidannotations.annotations.AfterViews
  void initViews()
  {
    setSupportActionBar(this.toolbar);
    // getSupportActionBar returns the bar only after setSupportActionBar has installed the
    // toolbar, so these two lines must stay in this order.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle("关于我们");
    bindClickListeners();
    initWechatDialog();
    showVersion();
  }

  @org.androidannotations.annotations.UiThread
  void initWechatDialog()
  {
    // With a null parent the inflated root stays detached until customView makes the dialog its
    // parent.
    View localView = LayoutInflater.from(this).inflate(R.layout.open_wechat_dialog, null);
    this.openWechatButton = ((Button)localView.findViewById(R.id.btnWeChatOpen));
    this.cancelWechatButton = ((Button)localView.findViewById(R.id.btnWeChatCancel));
    this.openWechatButton.setOnClickListener(this);
    this.cancelWechatButton.setOnClickListener(this);
    this.wechatDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this).customView(localView, false).build();
    // getWindow is called after build, when the dialog has a window, and the style then applies to
    // each show and dismiss.
    this.wechatDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
  }

  @org.androidannotations.annotations.UiThread
  void showVersion()
  {
    // For example, version name 1.2.0 and code 12 give "Version 1.2.0 Build 12".
    String str = String.format("Version %s Build %d", new Object[] { DateFormatter.getVersionName(this), Integer.valueOf(DateFormatter.getVersionCode(this)) });
    this.versionText.setText(str);
  }

  @org.androidannotations.annotations.UiThread
  void showWechatDialog()
  {
    if ((this.wechatDialog != null) && (!this.wechatDialog.isShowing()))
      this.wechatDialog.show();
  }

  /**
   * A single listener for all five layouts and both dialog buttons, so only the view id decides
   * what happens.
   */
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.layoutWx:
      copyToClipboard("sampleapp");
      showWechatDialog();
      break;
    case R.id.layoutWb:
      openUrl("http://weibo.com/sampleapp/");
      break;
    case R.id.layoutOfficialWebSite:
      openUrl("http://sampleapp.example/");
      break;
    case R.id.layoutWelcome:
    {
      Intent localIntent = new Intent(this, GuideActivity_.class);
      // The boolean extra fromAboutUs set to true is the only data passed.
      localIntent.putExtra("fromAboutUs", true);
      startActivity(localIntent);
      break;
    }
    case R.id.layoutUseProtocol:
      startActivity(new Intent(this, UserTermActivity_.class));
      break;
    case R.id.btnWeChatOpen:
      // The dialog is dismissed before openUrl leaves this screen.
      hideWechatDialog();
      openUrl("weixin://dl/officialaccounts");
      break;
    case R.id.btnWeChatCancel:
      hideWechatDialog();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
}
