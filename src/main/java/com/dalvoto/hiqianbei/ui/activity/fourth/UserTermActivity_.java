/*
 * Subclass of UserAgreementActivity. loadAgreement, showLoading, showToast and hideLoading each
 * post a task to a main-looper handler, and delayViewSlideInUp posts one 500 ms late; nothing goes
 * to a background executor. Queued work reaches the superclass through static callSuper* bridges
 * and private super* methods that call super directly. onCreate wraps super.onCreate in a notifier
 * swap while registering this listener, then sets activity_user_term. The setContentView overrides
 * then fire onViewChanged, which binds toolbar, emptyView and webView and calls setupViews.
 * UserTermIntentBuilder starts the screen from a Context or either Fragment type.
 */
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

public final class UserTermActivity_ extends UserAgreementActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * This listener registers with this notifier during onCreate, and every setContentView override
   * notifies it.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Posts from any thread run later on the main thread, one at a time, in posting order.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  // Bridges used by the posted tasks to run the superclass implementations
  static void callSuperShowContent(UserTermActivity_ activity)
  {
    // Reaches the private superShowContent, which runs super.hideLoading.
    activity.superShowContent();
  }

  static void callSuperDelayViewSlideInUp(UserTermActivity_ activity, View view)
  {
    activity.superDelayViewSlideInUp(view);
  }

  static void callSuperShowMessage(UserTermActivity_ activity, String text)
  {
    activity.superShowMessage(text);
  }

  static void callSuperShowDialog(UserTermActivity_ activity, String title, String message, boolean cancelable, boolean cancelOnTouchOutside)
  {
    activity.superShowDialog(title, message, cancelable, cancelOnTouchOutside);
  }

  static void callSuperLoadAgreement(UserTermActivity_ activity)
  {
    // Ends in super.loadAgreement through superLoadAgreement.
    activity.superLoadAgreement();
  }

  public static UserTermIntentBuilder createBuilder(Context context)
  {
    return new UserTermIntentBuilder(context);
  }

  public static UserTermIntentBuilder createBuilder(Fragment fragment)
  {
    return new UserTermIntentBuilder(fragment);
  }

  public static UserTermIntentBuilder createBuilder(android.support.v4.app.Fragment supportFragment)
  {
    return new UserTermIntentBuilder(supportFragment);
  }

  private void init(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public void delayViewSlideInUp(View view)
  {
    // The task holds the view for 500 ms before it runs on the main thread.
    this.uiHandler.postDelayed(new UserTermViewTask(this, view), 500L);
  }

  @Override
  public void loadAgreement()
  {
    // Posted rather than run inline, so loadAgreement returns before the queued task runs, even
    // when called on the main thread.
    this.uiHandler.post(new UserTermNotifyTask(this));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API 5, a first, non-repeated press of keyCode 4 (KEYCODE_BACK) calls onBackPressed.
    // The superclass still handles the key afterwards and gives the result.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier it displaced, and keeping it here is what lets the code
    // put it back after super.onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier localAnnotationHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(localAnnotationHelper);
    // Comes after the restore, but onViewChanged still fires because the setContentView override
    // notifies activityHelper itself.
    setContentView(R.layout.activity_user_term);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    this.toolbar = ((Toolbar)hasViews.findViewById(R.id.toolbar));
    this.emptyView = ((LinearLayout)hasViews.findViewById(R.id.layoutNetworkError));
    this.webView = ((WebView)hasViews.findViewById(R.id.webViewUserTerm));
    // Last, so it sees toolbar, emptyView and webView assigned. Any of these is null if
    // its id is absent from the layout.
    setupViews();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    // The superclass sets the content before the notify, so the lookups in onViewChanged search
    // the new hierarchy. A repeat call reruns them and setupViews.
    super.setContentView(layoutResID);
    this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void showLoading(String title, String message, boolean cancelable, boolean cancelOnTouchOutside)
  {
    // superShowDialog later passes these four values unchanged to super.showLoading.
    this.uiHandler.post(new UserTermDisplayTask(this, title, message, cancelable, cancelOnTouchOutside));
  }

  @Override
  public void showToast(String text)
  {
    this.uiHandler.post(new UserTermLoadTask(this, text));
  }

  @Override
  public void hideLoading()
  {
    // This shares the queue with showLoading, so a showLoading then hideLoading from one thread
    // keep that order.
    this.uiHandler.post(new UserTermFetchTask(this));
  }

  public static class UserTermIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserTermIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UserTermIntentBuilder(Context context)
    {
      super(context, UserTermActivity_.class);
    }

    public UserTermIntentBuilder(Fragment fragment)
    {
      // The fragment must be attached, because its getActivity() becomes the Context the intent is
      // built with.
      super(fragment.getActivity(), UserTermActivity_.class);
      this.fragment = fragment;
    }

    public UserTermIntentBuilder(android.support.v4.app.Fragment supportFragment)
    {
      super(supportFragment.getActivity(), UserTermActivity_.class);
      this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      // The first non-null source wins: support fragment, then platform fragment, then Activity,
      // then plain Context.
      if (this.supportFragment != null)
      {
        // The result returns to the support fragment; lastOptions is not used on this path.
        this.supportFragment.startActivityForResult(this.intent, requestCode);
        return;
      }
      if (this.fragment != null)
      {
        // Overloads taking this.lastOptions need API 16. Below that, this.lastOptions is dropped.
        if (Build.VERSION.SDK_INT >= 16)
        {
          this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
          return;
        }
        this.fragment.startActivityForResult(this.intent, requestCode);
        return;
      }
      if ((this.context instanceof Activity))
      {
        // ActivityCompat takes lastOptions on every API level, so no version test is made here.
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
        return;
      }
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, this.lastOptions);
        return;
      }
      // A plain Context gets no result, so requestCode is ignored.
      this.context.startActivity(this.intent);
    }
  }

  /**
   * super. skips the posting overrides above; calling hideLoading on this would only post another
   * task.
   */
  private void superShowContent()
  {
    super.hideLoading();
  }

  private void superDelayViewSlideInUp(View view)
  {
    super.delayViewSlideInUp(view);
  }

  private void superShowMessage(String text)
  {
    super.showToast(text);
  }

  private void superShowDialog(String title, String message, boolean cancelable, boolean cancelOnTouchOutside)
  {
    super.showLoading(title, message, cancelable, cancelOnTouchOutside);
  }

  private void superLoadAgreement()
  {
    super.loadAgreement();
  }
}
