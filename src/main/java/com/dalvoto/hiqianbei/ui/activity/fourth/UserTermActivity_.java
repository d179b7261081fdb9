package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;

/**
 * Subclass that posts each overridden UI method to uiHandler and runs the superclass body later
 * from the task.
 */
public final class UserTermActivity_ extends UserAgreementActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Main-Looper Handler: posted tasks run on the main thread whatever thread posts them.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  // Bridges used by the posted tasks to run the superclass implementations
  static void callSuperShowContent(UserTermActivity_ paramActivity)
  {
    paramActivity.superShowContent();
  }

  static void callSuperDelayViewSlideInUp(UserTermActivity_ paramActivity, View paramView)
  {
    paramActivity.superDelayViewSlideInUp(paramView);
  }

  static void callSuperShowMessage(UserTermActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowMessage(paramString);
  }

  static void callSuperShowDialog(UserTermActivity_ paramActivity, String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2)
  {
    paramActivity.superShowDialog(paramString1, paramString2, paramBoolean1, paramBoolean2);
  }

  static void callSuperLoadAgreement(UserTermActivity_ paramActivity)
  {
    paramActivity.superLoadAgreement();
  }

  public static UserTermIntentBuilder createBuilder(Context paramContext)
  {
    return new UserTermIntentBuilder(paramContext);
  }

  public static UserTermIntentBuilder createBuilder(Fragment paramFragment)
  {
    return new UserTermIntentBuilder(paramFragment);
  }

  public static UserTermIntentBuilder createBuilder(android.support.v4.app.Fragment paramSupportFragment)
  {
    return new UserTermIntentBuilder(paramSupportFragment);
  }

  private void init(Bundle paramBundle)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public void delayViewSlideInUp(View paramView)
  {
    // The superclass body runs 500 ms later, after tasks posted without delay.
    this.uiHandler.postDelayed(new UserTermViewTask(this, paramView), 500L);
  }

  @Override
  public void loadAgreement()
  {
    this.uiHandler.post(new UserTermNotifyTask(this));
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. Repeat count 0 limits onBackPressed to the first press.
    // super.onKeyDown runs either way.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The returned value is restored right after super.onCreate, and init runs before it.
    org.androidannotations.api.view.OnViewChangedNotifier localAnnotationHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
    init(paramBundle);
    super.onCreate(paramBundle);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(localAnnotationHelper);
    // After super.onCreate. The override then hands this to activityHelper with the views in
    // place.
    setContentView(R.layout.activity_user_term);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews paramViewFinder)
  {
    this.toolbar = ((Toolbar)paramViewFinder.findViewById(R.id.toolbar));
    this.emptyView = ((LinearLayout)paramViewFinder.findViewById(R.id.layoutNetworkError));
    this.webView = ((WebView)paramViewFinder.findViewById(R.id.webViewUserTerm));
    // Last, so it sees toolbar, emptyView and webView assigned. Any of these is null if
    // its id is absent from the layout.
    setupViews();
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // The super call comes first, so the content exists before activityHelper gets this.
    this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void showLoading(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.uiHandler.post(new UserTermDisplayTask(this, paramString1, paramString2, paramBoolean1, paramBoolean2));
  }

  @Override
  public void showToast(String paramString)
  {
    this.uiHandler.post(new UserTermLoadTask(this, paramString));
  }

  @Override
  public void hideLoading()
  {
    this.uiHandler.post(new UserTermFetchTask(this));
  }

  public static class UserTermIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserTermIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UserTermIntentBuilder(Context paramContext)
    {
      super(paramContext, UserTermActivity_.class);
    }

    public UserTermIntentBuilder(Fragment paramFragment)
    {
      super(paramFragment.getActivity(), UserTermActivity_.class);
      this.fragment = paramFragment;
    }

    public UserTermIntentBuilder(android.support.v4.app.Fragment paramSupportFragment)
    {
      super(paramSupportFragment.getActivity(), UserTermActivity_.class);
      this.supportFragment = paramSupportFragment;
    }

    @Override
    public void startForResult(int paramInt)
    {
      // Precedence: support fragment, then Fragment, then an Activity context, then a plain
      // Context.
      if (this.supportFragment != null)
      {
        this.supportFragment.startActivityForResult(this.intent, paramInt);
        return;
      }
      if (this.fragment != null)
      {
        // Overloads taking this.lastOptions need API 16. Below that, this.lastOptions is dropped.
        if (Build.VERSION.SDK_INT >= 16)
        {
          this.fragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
          return;
        }
        this.fragment.startActivityForResult(this.intent, paramInt);
        return;
      }
      if ((this.context instanceof Activity))
      {
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
        return;
      }
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, this.lastOptions);
        return;
      }
      // A plain Context gets no result, so paramInt is ignored.
      this.context.startActivity(this.intent);
    }
  }

  /**
   * Reached only through the static bridges. The public overrides would repost the task instead of
   * running the superclass body.
   */
  private void superShowContent()
  {
    super.hideLoading();
  }

  private void superDelayViewSlideInUp(View paramView)
  {
    super.delayViewSlideInUp(paramView);
  }

  private void superShowMessage(String paramString)
  {
    super.showToast(paramString);
  }

  private void superShowDialog(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2)
  {
    super.showLoading(paramString1, paramString2, paramBoolean1, paramBoolean2);
  }

  private void superLoadAgreement()
  {
    super.loadAgreement();
  }
}
