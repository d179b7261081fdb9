/*
 * Wraps UserInterestActivity so that its overridden methods only queue work, and adds intent
 * builders that start it. onCreate makes activityHelper the current OnViewChangedNotifier,
 * registers this class, runs the superclass onCreate, restores the previous notifier and sets
 * activity_prefer_setting. The setContentView override then triggers onViewChanged, which binds
 * the view fields, attaches two click listeners and calls init(). Queued work reaches the
 * superclass through the static callSuper* methods, each of which calls a private super* method
 * that invokes the superclass version directly.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.widget.interestTag.FlowTagLayout;

/**
 * Subclass that routes each overridden method through uiHandler or BackgroundExecutor.execute, and runs the
 * superclass body later from the posted task.
 */
public final class UserInterestActivity_ extends UserInterestActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * This class registers as a listener on this notifier during onCreate's swap, and every
   * setContentView override notifies it.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every post and postDelayed below runs later on the main thread,
   * in posting order, never inline, even when called from the main thread.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  // Bridges used by the posted tasks to run the superclass implementations
  static void callSuperShowContent(UserInterestActivity_ activity)
  {
    // Static, so it can be called without an instance method of this class; it reaches the private
    // superShowContent, which runs super.hideLoading.
    activity.superShowContent();
  }

  static void callSuperDelayViewSlideInUp(UserInterestActivity_ activity, View view)
  {
    activity.superDelayViewSlideInUp(view);
  }

  static void callSuperShowMessage(UserInterestActivity_ activity, String text)
  {
    activity.superShowMessage(text);
  }

  static void callSuperShowDialog(UserInterestActivity_ activity, String title, String message, boolean cancelable, boolean cancelOnTouchOutside)
  {
    activity.superShowDialog(title, message, cancelable, cancelOnTouchOutside);
  }

  static void callSuperSaveInterests(UserInterestActivity_ activity, StringBuilder ids)
  {
    activity.superSaveInterests(ids);
  }

  static void callSuperSetRefreshing(UserInterestActivity_ activity, boolean loading)
  {
    activity.superSetRefreshing(loading);
  }

  static void callSuperRefreshView(UserInterestActivity_ activity)
  {
    activity.superRefreshView();
  }

  static void callSuperCreateCustomInterest(UserInterestActivity_ activity, String interest)
  {
    activity.superCreateCustomInterest(interest);
  }

  static void callSuperPostInterestChanged(UserInterestActivity_ activity)
  {
    activity.superPostInterestChanged();
  }

  static void callSuperBindTags(UserInterestActivity_ activity)
  {
    activity.superBindTags();
  }

  static void callSuperInitFeedbackView(UserInterestActivity_ activity)
  {
    activity.superInitFeedbackView();
  }

  static void callSuperCollectSelectedTags(UserInterestActivity_ activity)
  {
    activity.superCollectSelectedTags();
  }

  static void callSuperSubmitCustomInterest(UserInterestActivity_ activity)
  {
    activity.superSubmitCustomInterest();
  }

  static void callSuperLoadTags(UserInterestActivity_ activity)
  {
    activity.superLoadTags();
  }

  /**
   * A Context, a platform Fragment or a support Fragment can each start this screen, and the
   * choice decides where startForResult sends the result.
   */
  public static UserInterestIntentBuilder createBuilder(Context context)
  {
    return new UserInterestIntentBuilder(context);
  }

  public static UserInterestIntentBuilder createBuilder(Fragment fragment)
  {
    return new UserInterestIntentBuilder(fragment);
  }

  public static UserInterestIntentBuilder createBuilder(android.support.v4.app.Fragment supportFragment)
  {
    return new UserInterestIntentBuilder(supportFragment);
  }

  private void init(Bundle savedInstanceState)
  {
    // Runs before super.onCreate (see onCreate), so this registration with OnViewChangedNotifier is in place while
    // the superclass's onCreate runs.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public void bindTags()
  {
    // Returns at once, and the work runs on a later main-thread turn, so callers cannot expect it
    // to be done when this returns.
    this.uiHandler.post(new UserInterestUpdateTask(this));
  }

  @Override
  public void collectSelectedTags()
  {
    this.uiHandler.post(new UserInterestHideTask(this));
  }

  @Override
  public void createCustomInterest(String interest)
  {
    // Handed to BackgroundExecutor.execute rather than uiHandler; interest goes to the task unchanged.
    org.androidannotations.api.BackgroundExecutor.execute(new UserInterestLoadTask(this, "", 0, "", interest));
  }

  @Override
  public void delayViewSlideInUp(View view)
  {
    // The task runs 500 ms later on the main thread and holds the view until then.
    this.uiHandler.postDelayed(new UserInterestViewTask(this, view), 500L);
  }

  @Override
  public void initFeedbackView()
  {
    this.uiHandler.post(new UserInterestSyncTask(this));
  }

  @Override
  public void loadInterests()
  {
    // Queued on BackgroundExecutor instead of uiHandler, like createCustomInterest and
    // saveInterests.
    org.androidannotations.api.BackgroundExecutor.execute(new UserInterestRetryTask(this, "", 0, ""));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // keyCode 4 is KeyEvent.KEYCODE_BACK. Below API 5 the first press (repeat count 0) is routed
    // to onBackPressed here. super.onKeyDown runs in every case and supplies the return value.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The value returned here is passed back to OnViewChangedNotifier.replaceNotifier right after super.onCreate, so the swap
    // covers only the superclass's onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier localAnnotationHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(localAnnotationHelper);
    // Runs after the notifier is restored, yet onViewChanged still fires: the setContentView
    // override notifies activityHelper directly, and this listener was registered with it during
    // the swap.
    setContentView(R.layout.activity_prefer_setting);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    // Any of these fields is null when its id is missing from the layout. Only tagFinishBtn and
    // tipTextExtra are null-checked here.
    this.bottomLayout = ((LinearLayout)hasViews.findViewById(R.id.layoutFinish));
    this.tagLayout = ((FlowTagLayout)hasViews.findViewById(R.id.flowTagLayout));
    this.refreshLayout = ((SwipeRefreshLayout)hasViews.findViewById(R.id.refreshLayout));
    this.tipTextExtra = ((TextView)hasViews.findViewById(R.id.noPreferTagTv));
    this.scrollView = ((ScrollView)hasViews.findViewById(R.id.preferScrollView));
    this.tipTextSecondary = ((TextView)hasViews.findViewById(R.id.textNotice2));
    this.emptyLayout = ((LinearLayout)hasViews.findViewById(R.id.layoutNetworkError));
    this.toolbar = ((Toolbar)hasViews.findViewById(R.id.toolbar));
    this.tipText = ((TextView)hasViews.findViewById(R.id.textNotice1));
    // The finish button is needed only for its listener, so it is kept in a local rather than a
    // field.
    View localView = hasViews.findViewById(R.id.tagFinishBtn);
    if (localView != null)
      localView.setOnClickListener(new AddInterestClickListener(this));
    if (this.tipTextExtra != null)
      this.tipTextExtra.setOnClickListener(new UserInterestClickListener(this));
    // This is the superclass's no-argument init, not the private init(Bundle) above. It runs last,
    // after every field is assigned and both listeners are attached.
    init();
  }

  @Override
  public void postInterestChanged()
  {
    this.uiHandler.post(new UserInterestClearTask(this));
  }

  @Override
  public void refreshView()
  {
    this.uiHandler.post(new UserInterestReloadTask(this));
  }

  @Override
  public void saveInterests(StringBuilder ids)
  {
    // ids is handed to the task object rather than used here.
    org.androidannotations.api.BackgroundExecutor.execute(new UserInterestBuildTask(this, "", 0, "", ids));
  }

  @Override
  public void setContentView(int layoutResID)
  {
    // The superclass sets the content first and then listeners are notified, so onViewChanged
    // searches the new hierarchy. Each later setContentView call rebinds the fields, re-attaches
    // the listeners and calls init() again.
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
  public void setRefreshing(boolean loading)
  {
    // The task captures loading when it is posted.
    this.uiHandler.post(new UserInterestFlagTask(this, loading));
  }

  @Override
  public void showLoading(String title, String message, boolean cancelable, boolean cancelOnTouchOutside)
  {
    // superShowDialog later forwards these same four values unchanged to super.showLoading.
    this.uiHandler.post(new UserInterestDisplayTask(this, title, message, cancelable, cancelOnTouchOutside));
  }

  @Override
  public void showToast(String text)
  {
    this.uiHandler.post(new UserInterestTextTask(this, text));
  }

  @Override
  public void hideLoading()
  {
    // showLoading, hideLoading and showToast post to the same handler, so a show followed by a
    // hide from one thread runs in that order.
    this.uiHandler.post(new UserInterestFetchTask(this));
  }

  @Override
  public void submitCustomInterest()
  {
    this.uiHandler.post(new UserInterestNotifyTask(this));
  }

  /**
   * Starts this activity from a Context, a Fragment or an android.support.v4.app.Fragment.
   */
  public static class UserInterestIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserInterestIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UserInterestIntentBuilder(Context context)
    {
      super(context, UserInterestActivity_.class);
    }

    public UserInterestIntentBuilder(Fragment fragment)
    {
      // fragment.getActivity() becomes the Context, so the fragment must be attached when the
      // builder is made.
      super(fragment.getActivity(), UserInterestActivity_.class);
      this.fragment = fragment;
    }

    public UserInterestIntentBuilder(android.support.v4.app.Fragment supportFragment)
    {
      super(supportFragment.getActivity(), UserInterestActivity_.class);
      this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Each constructor sets at most one fragment field. The first non-null source wins, in this
      // order: support fragment, platform fragment, Activity, plain Context.
      if (this.supportFragment != null)
      {
        // The result goes back to the support fragment; lastOptions is not passed on this path.
        this.supportFragment.startActivityForResult(this.intent, requestCode);
        return;
      }
      if (this.fragment != null)
      {
        // The overloads taking this.lastOptions exist only from API 16. Older releases start without this.lastOptions.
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
        // ActivityCompat accepts lastOptions at every API level, so this branch needs no version
        // check.
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
        return;
      }
      // A plain Context cannot receive a result, so requestCode is ignored on this path.
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, this.lastOptions);
        return;
      }
      this.context.startActivity(this.intent);
    }
  }

  /**
   * Each private super* method calls the superclass with super., which skips this class's posting
   * override. Calling the plain method on this would only queue the same task again.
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

  private void superSaveInterests(StringBuilder ids)
  {
    super.saveInterests(ids);
  }

  private void superSetRefreshing(boolean loading)
  {
    super.setRefreshing(loading);
  }

  private void superRefreshView()
  {
    super.refreshView();
  }

  private void superCreateCustomInterest(String interest)
  {
    super.createCustomInterest(interest);
  }

  private void superPostInterestChanged()
  {
    super.postInterestChanged();
  }

  private void superBindTags()
  {
    super.bindTags();
  }

  private void superInitFeedbackView()
  {
    super.initFeedbackView();
  }

  private void superCollectSelectedTags()
  {
    super.collectSelectedTags();
  }

  private void superSubmitCustomInterest()
  {
    super.submitCustomInterest();
  }

  private void superLoadTags()
  {
    super.loadInterests();
  }
}
