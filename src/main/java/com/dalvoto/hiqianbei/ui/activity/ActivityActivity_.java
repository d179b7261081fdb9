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
 * Wraps ActivityActivity so its UI-facing methods always run on the main thread, and binds its
 * views after the layout is set.
 */
public final class ActivityActivity_
  extends ActivityActivity
  implements org.a.b.g.a_2, org.a.b.g.b_2
{
  private final org.a.b.g.c_2 listener = new org.a.b.g.c_2();
  private Handler handler;
  
  public ActivityActivity_()
  {
    // Bound to the main looper whatever thread builds the activity, so every post below lands on
    // the UI thread.
    handler = new Handler(Looper.getMainLooper());
  }
  
  /**
   * Static bridges to the private super$ methods below. A posted runnable that called finishPage()
   * or another override would only post again; these reach the base-class body instead.
   */
  static void access$1000(ActivityActivity_ activity) {
    activity.super$finishPage();
  }
  
  static void access$1100(ActivityActivity_ activity, View view) {
    activity.super$delayViewSlideInUp(view);
  }
  
  static void access$1200(ActivityActivity_ activity, String error) {
    activity.super$showErrorMessage(error);
  }
  
  static void access$1300(ActivityActivity_ activity, String webUrl, String userObjectId, boolean isPopular, boolean isBrand) {
    activity.super$openWebPage(webUrl, userObjectId, isPopular, isBrand);
  }
  
  static void access$1400(ActivityActivity_ activity) {
    activity.super$loadWebPage();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The returned value goes back to the same static call once super.onCreate returns, so
    // registerEvents and the base onCreate both run between the two calls.
    org.a.b.g.c_2 previousContextEventListener = org.a.b.g.c_2.a(listener);
    registerEvents(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.a.b.g.c_2.a(previousContextEventListener);
    // The layout is set only after super.onCreate returns, so the base onCreate runs before any of
    // this layout exists.
    setContentView(R.layout.activity_);
  }
  
  private void registerEvents(Bundle savedInstanceState) {
    org.a.b.g.c_2.a((org.a.b.g.b_2) this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    listener.a((org.a.b.g.a_2) this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    listener.a((org.a.b.g.a_2) this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    listener.a((org.a.b.g.a_2) this);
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
    // Key code 4 is the back key. When org.a.b.d_2.a() is below ECLAIR, a first press (repeat
    // count 0) calls onBackPressed explicitly; the event still reaches super.onKeyDown either way.
    if ((org.a.b.d_2.a() < Build.VERSION_CODES.ECLAIR) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void a(org.a.b.g.a_2 finder)
  {
    // A missing id leaves its field null; initActivity runs only after all three lookups.
    errorLayout = ((LinearLayout)finder.findViewById(R.id.layoutNetworkError));
    toolbar = ((Toolbar)finder.findViewById(R.id.toolbar));
    webView = ((WebView)finder.findViewById(R.id.webViewActivity));
    initActivity();
  }
  
  @Override
  public void openWebPage(String webUrl, String userObjectId, boolean isPopular, boolean isBrand)
  {
    // Deferred even when called on the main thread, so the base method never runs inside this
    // call.
    handler.post(new ActivityOpenWebPageRunnable(this, webUrl, userObjectId, isPopular, isBrand));
  }
  
  @Override
  public void delayViewSlideInUp(View view)
  {
    // The base slide-in runs 500 ms later on the main thread.
    handler.postDelayed(new ActivitySlideInUpRunnable(this, view), 500L);
  }
  
  @Override
  public void showErrorMessage(String error)
  {
    handler.post(new ActivityShowErrorRunnable(this, error));
  }
  
  @Override
  public void finishPage()
  {
    handler.post(new ActivityFinishPageRunnable(this));
  }
  
  @Override
  public void loadWebPage()
  {
    handler.post(new ActivityLoadWebPageRunnable(this));
  }
  
  public static class IntentBuilder
    extends org.a.b.a.a_2<ActivityActivity_.IntentBuilder>
  {
    private android.support.v4.c.ae supportActivity;
    private Fragment fragment;
    
    public IntentBuilder(Context context)
    {
      super(context, ActivityActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      // getActivity() is null for a fragment that is not attached, so build only from an attached
      // fragment.
      super(fragment.getActivity(), ActivityActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.c.ae supportFragment)
    {
      super(supportFragment.r(), ActivityActivity_.class);
      supportActivity = supportFragment;
    }
    
    @Override
    public void a(int key)
    {
      // Tried in order: support fragment, platform fragment, an Activity context, then any other
      // context.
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
        // A plain Context cannot deliver a result, so key is not used on this path.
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
  
  private void super$openWebPage(String webUrl, String userObjectId, boolean isPopular, boolean isBrand) {
    super.openWebPage(webUrl, userObjectId, isPopular, isBrand);
  }
  
  private void super$loadWebPage() {
    super.loadWebPage();
  }
}
