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

/**
 * Main-thread wrapper for BaseActivity; unlike the other activities it sets no layout and binds no
 * views.
 */
public final class BaseActivity_
  extends BaseActivity
  implements org.a.b.g.a_2
{
  private final org.a.b.g.c_2 listener = new org.a.b.g.c_2();
  private Handler handler;
  
  public BaseActivity_()
  {
    // Main looper, so posts run on the UI thread whatever thread builds the activity.
    handler = new Handler(Looper.getMainLooper());
  }
  
  /**
   * Bridges that let posted runnables reach the base-class bodies; calling the overrides again
   * would only re-post.
   */
  static void access$1000(BaseActivity_ activity) {
    activity.super$finishPage();
  }
  
  static void access$1100(BaseActivity_ activity, View view) {
    activity.super$delayViewSlideInUp(view);
  }
  
  static void access$1200(BaseActivity_ activity, String error) {
    activity.super$showErrorMessage(error);
  }
  
  static void access$1300(BaseActivity_ activity, String url, String title, boolean hasShare, boolean lightNavigation) {
    activity.super$openWebPage(url, title, hasShare, lightNavigation);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerEvents and super.onCreate run between this call and the matching restore after it.
    org.a.b.g.c_2 previousContextEventListener = org.a.b.g.c_2.a(listener);
    registerEvents(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.a.b.g.c_2.a(previousContextEventListener);
  }
  
  /**
   * Empty here; this class implements only org.a.b.g.a_2, while the subclasses that register
   * themselves also implement org.a.b.g.b_2.
   */
  private void registerEvents(Bundle savedInstanceState) {}
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Runs after a subclass's layout is set, whichever overload it uses.
    listener.a(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    listener.a(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    listener.a(this);
  }
  
  public static IntentBuilder builder(Context context) {
    return new IntentBuilder(context);
  }
  
  public static IntentBuilder builder(Fragment fragment) {
    return new IntentBuilder(fragment);
  }
  
  public static IntentBuilder builder(android.support.v4.c.ae fragment) {
    return new IntentBuilder(fragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is the back key; below ECLAIR a first press also calls onBackPressed before
    // normal handling.
    if ((org.a.b.d_2.a() < Build.VERSION_CODES.ECLAIR) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void showErrorMessage(String error)
  {
    handler.post(new BaseShowErrorRunnable(this, error));
  }
  
  @Override
  public void finishPage()
  {
    handler.post(new BaseFinishPageRunnable(this));
  }
  
  @Override
  public void openWebPage(String url, String title, boolean hasShare, boolean lightNavigation)
  {
    handler.post(new BaseOpenWebPageRunnable(this, url, title, hasShare, lightNavigation));
  }
  
  @Override
  public void delayViewSlideInUp(View view)
  {
    // The base slide-in runs 500 ms later on the main thread.
    handler.postDelayed(new BaseSlideInUpRunnable(this, view), 500L);
  }
  
  public static class IntentBuilder
    extends org.a.b.a.a_2<BaseActivity_.IntentBuilder>
  {
    private android.support.v4.c.ae supportActivity;
    private Fragment fragment;
    
    public IntentBuilder(Context context)
    {
      super(context, BaseActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      // getActivity() is null for a detached fragment.
      super(fragment.getActivity(), BaseActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.c.ae supportFragment)
    {
      super(supportFragment.r(), BaseActivity_.class);
      supportActivity = supportFragment;
    }
    
    @Override
    public void a(int key)
    {
      // Order: support fragment, platform fragment, Activity context, then plain context.
      if (supportActivity != null) {
        supportActivity.a(c, key);
      }
      else if (fragment != null) {
        // The three-argument overloads exist only from API 16.
        if (Build.VERSION.SDK_INT >= 16) {
          fragment.startActivityForResult(c, key, a);
        } else {
          fragment.startActivityForResult(c, key);
        }
      } else if ((b instanceof Activity)) {
        android.support.v4.c.d_2.a((Activity)b, c, key, a);
      } else if (Build.VERSION.SDK_INT >= 16) {
        // A plain Context cannot return a result, so key is unused here.
        b.startActivity(c, a);
      } else {
        b.startActivity(c);
      }
    }
  }
  
  private void super$finishPage() {
    super.finishPage();
  }
  
  private void super$delayViewSlideInUp(View view) {
    super.delayViewSlideInUp(view);
  }
  
  private void super$showErrorMessage(String error) {
    super.showErrorMessage(error);
  }
  
  private void super$openWebPage(String url, String title, boolean hasShare, boolean lightNavigation) {
    super.openWebPage(url, title, hasShare, lightNavigation);
  }
}
