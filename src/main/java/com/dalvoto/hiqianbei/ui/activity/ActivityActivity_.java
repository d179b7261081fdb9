/*
 * Extends WebViewActivity with AndroidAnnotations plumbing. onCreate makes listener the current
 * notifier, registers this activity in it, runs the base onCreate and then sets activity_, which
 * fires onViewChanged to bind the error layout, toolbar and web view and call initActivity. The
 * five UI overrides run nothing themselves: each queues a task on a main-looper Handler, and
 * private super$ methods let the static bridges reach the base bodies. IntentBuilder chooses how
 * to launch this activity for a result.
 */
package com.dalvoto.hiqianbei.ui.activity;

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
 * Wraps WebViewActivity so its UI-facing methods always run on the main thread, and binds its
 * views after the layout is set.
 */
public final class ActivityActivity_
  extends WebViewActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier listener = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Created in the constructor on the main looper, so posted tasks run on the UI thread no matter
   * which thread called the override.
   */
  private Handler handler;
  
  public ActivityActivity_()
  {
    handler = new Handler(Looper.getMainLooper());
  }
  
  /**
   * Static bridges to the private super$ methods below. A posted runnable that called hideLoading()
   * or another override would only post again; these reach the base-class body instead.
   */
  static void callSuperHideLoading(ActivityActivity_ activity) {
    activity.super$hideLoading();
  }
  
  static void callSuperDelayViewSlideInUp(ActivityActivity_ activity, View view) {
    activity.super$delayViewSlideInUp(view);
  }
  
  static void callSuperShowToast(ActivityActivity_ activity, String error) {
    activity.super$showToast(error);
  }
  
  static void callSuperShowLoading(ActivityActivity_ activity, String webUrl, String userObjectId, boolean isPopular, boolean isBrand) {
    activity.super$showLoading(webUrl, userObjectId, isPopular, isBrand);
  }
  
  static void callSuperLoadWebPage(ActivityActivity_ activity) {
    activity.super$loadWebPage();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While listener is current, the registration in registerEvents and any made during
    // super.onCreate go into this instance's notifier. Restoring the previous one right after
    // keeps later registrations elsewhere out of it.
    org.androidannotations.api.view.OnViewChangedNotifier previousContextEventListener = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(listener);
    registerEvents(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContextEventListener);
    // Set only after the swap-back, so the notify in setContentView finds this activity in
    // listener and onViewChanged runs once the base onCreate has finished.
    setContentView(R.layout.activity_);
  }
  
  private void registerEvents(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifies after the layout is attached so onViewChanged can find the new views; a later
    // setContentView call rebinds the fields and runs initActivity again.
    listener.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    listener.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    listener.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  public static IntentBuilder builder(Context context) {
    return new IntentBuilder(context);
  }
  
  public static IntentBuilder builder(Fragment fragment) {
    return new IntentBuilder(fragment);
  }
  
  public static IntentBuilder builder(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder(fragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is the back key. When SdkVersionHelper.getSdkInt() is below ECLAIR, a first press
    // (repeat count 0) calls onBackPressed explicitly; the event still reaches super.onKeyDown
    // either way.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder)
  {
    // findViewById yields null for an id missing from the layout, and a wrong view type fails the
    // cast. All three fields are set before initActivity so it can use them.
    errorLayout = ((LinearLayout)finder.findViewById(R.id.layoutNetworkError));
    toolbar = ((Toolbar)finder.findViewById(R.id.toolbar));
    webView = ((WebView)finder.findViewById(R.id.webViewActivity));
    initActivity();
  }
  
  @Override
  public void showLoading(String webUrl, String userObjectId, boolean isPopular, boolean isBrand)
  {
    // post returns at once. Even from the main thread the base work waits until the current
    // message is handled, so no effect is visible on return.
    handler.post(new ActivityLaunchTask(this, webUrl, userObjectId, isPopular, isBrand));
  }
  
  @Override
  public void delayViewSlideInUp(View view)
  {
    // The task runs no earlier than 500 ms after this call; repeated calls queue independent
    // tasks.
    handler.postDelayed(new ActivityViewRunnable(this, view), 500L);
  }
  
  @Override
  public void showToast(String error)
  {
    handler.post(new ActivityLoadRunnable(this, error));
  }
  
  @Override
  public void hideLoading()
  {
    // Tasks on one handler run in posting order, so showLoading followed by hideLoading from a
    // worker thread reach the UI in that order.
    handler.post(new ActivityRefreshRunnable(this));
  }
  
  @Override
  public void loadWebPage()
  {
    handler.post(new ActivityUpdateRunnable(this));
  }
  
  public static class IntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<ActivityActivity_.IntentBuilder>
  {
    private android.support.v4.app.Fragment supportActivity;
    private Fragment fragment;
    
    public IntentBuilder(Context context)
    {
      super(context, ActivityActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      // The fragment's activity becomes the builder's context, so the fragment must be attached;
      // keeping the fragment lets startForResult route the result back to it.
      super(fragment.getActivity(), ActivityActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.app.Fragment supportFragment)
    {
      super(supportFragment.getActivity(), ActivityActivity_.class);
      supportActivity = supportFragment;
    }
    
    @Override
    public void startForResult(int key)
    {
      // Tries launch sources in this order: support fragment, platform fragment, Activity context,
      // plain Context. The support branch passes no lastOptions, and a plain Context starts the
      // activity without the key, so no result is delivered. The SDK 16 checks guard the
      // Bundle-taking overloads, which were added in that API level.
      if (supportActivity != null) {
        supportActivity.startActivityForResult(intent, key);
      }
      else if (fragment != null) {
        if (Build.VERSION.SDK_INT >= 16) {
          fragment.startActivityForResult(intent, key, lastOptions);
        } else {
          fragment.startActivityForResult(intent, key);
        }
      } else if ((context instanceof Activity)) {
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity)context, intent, key, lastOptions);
      } else if (Build.VERSION.SDK_INT >= 16) {
        context.startActivity(intent, lastOptions);
      } else {
        context.startActivity(intent);
      }
    }
  }
  
  private void super$hideLoading() {
    super.hideLoading();
  }
  
  private void super$delayViewSlideInUp(View view) {
    super.delayViewSlideInUp(view);
  }
  
  private void super$showToast(String error) {
    super.showToast(error);
  }
  
  private void super$showLoading(String webUrl, String userObjectId, boolean isPopular, boolean isBrand) {
    super.showLoading(webUrl, userObjectId, isPopular, isBrand);
  }
  
  private void super$loadWebPage() {
    super.loadWebPage();
  }
}
