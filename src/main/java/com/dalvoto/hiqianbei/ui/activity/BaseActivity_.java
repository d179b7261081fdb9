/*
 * Adds AndroidAnnotations plumbing to BaseActivity without view binding: it implements only
 * HasViews, and onCreate sets no layout. Four UI methods are overridden to queue a task on a
 * main-looper Handler instead of running the base body, and static callSuper bridges backed by
 * private super$ methods reach those base bodies. IntentBuilder chooses how to launch this
 * activity for a result.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public final class BaseActivity_
  extends BaseActivity
  implements org.androidannotations.api.view.HasViews
{
  private final org.androidannotations.api.view.OnViewChangedNotifier listener = new org.androidannotations.api.view.OnViewChangedNotifier();
  private Handler handler;
  
  public BaseActivity_()
  {
    handler = new Handler(Looper.getMainLooper());
  }
  
  /**
   * Bridge names differ from their targets: FinishPage runs hideLoading, ShowErrorMessage runs
   * showToast and OpenWebPage runs showLoading; only DelayViewSlideInUp matches.
   */
  static void callSuperFinishPage(BaseActivity_ activity) {
    activity.super$finishPage();
  }
  
  static void callSuperDelayViewSlideInUp(BaseActivity_ activity, View view) {
    activity.super$delayViewSlideInUp(view);
  }
  
  static void callSuperShowErrorMessage(BaseActivity_ activity, String error) {
    activity.super$showErrorMessage(error);
  }
  
  static void callSuperOpenWebPage(BaseActivity_ activity, String url, String title, boolean hasShare, boolean lightNavigation) {
    activity.super$openWebPage(url, title, hasShare, lightNavigation);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // listener is current only while registerEvents and the base onCreate run. Since
    // registerEvents adds nothing, listener holds only what BaseActivity.onCreate registers, and
    // the previous notifier is restored afterwards.
    org.androidannotations.api.view.OnViewChangedNotifier previousContextEventListener = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(listener);
    registerEvents(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContextEventListener);
  }
  
  /**
   * Empty here; this class implements only HasViews, while the subclasses that register
   * themselves also implement OnViewChangedListener.
   */
  private void registerEvents(Bundle savedInstanceState) {}
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifies after the layout is attached; with nothing registered by this class, the call
    // reaches only listeners added during onCreate.
    listener.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    listener.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    listener.notifyViewChanged(this);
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
    // The repeat-count check limits the explicit onBackPressed to the first press, so holding the
    // key does not repeat it; super.onKeyDown still receives every event.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void showToast(String error)
  {
    // Queuing defers the base work even when called on the main thread; tasks from this handler
    // run in posting order.
    handler.post(new DelayedStringRunnable(this, error));
  }
  
  @Override
  public void hideLoading()
  {
    handler.post(new DelayedRunnable(this));
  }
  
  @Override
  public void showLoading(String url, String title, boolean hasShare, boolean lightNavigation)
  {
    handler.post(new DelayedLoadingRunnable(this, url, title, hasShare, lightNavigation));
  }
  
  @Override
  public void delayViewSlideInUp(View view)
  {
    // Only the view reference is handed to the task here; the slide-in starts no earlier than 500
    // ms after the call.
    handler.postDelayed(new DelayedViewRunnable(this, view), 500L);
  }
  
  public static class IntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<BaseActivity_.IntentBuilder>
  {
    private android.support.v4.app.Fragment supportActivity;
    private Fragment fragment;
    
    public IntentBuilder(Context context)
    {
      super(context, BaseActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      // Takes its context from the fragment's activity, so the fragment must be attached when the
      // builder is made.
      super(fragment.getActivity(), BaseActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.app.Fragment supportFragment)
    {
      super(supportFragment.getActivity(), BaseActivity_.class);
      supportActivity = supportFragment;
    }
    
    @Override
    public void startForResult(int key)
    {
      // Launch order: support fragment, platform fragment, Activity context, plain Context. Only
      // the plain-Context branch drops the request key, so no result comes back there; the
      // support-fragment branch drops lastOptions.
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
  
  /**
   * Private so only the static bridges use it; it calls BaseActivity.hideLoading directly,
   * bypassing the posting override.
   */
  private void super$finishPage() {
    super.hideLoading();
  }
  
  private void super$delayViewSlideInUp(View view) {
    super.delayViewSlideInUp(view);
  }
  
  private void super$showErrorMessage(String error) {
    super.showToast(error);
  }
  
  private void super$openWebPage(String url, String title, boolean hasShare, boolean lightNavigation) {
    super.showLoading(url, title, hasShare, lightNavigation);
  }
}
