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
  private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main Looper, so posted tasks run on the main thread whichever thread made the
   * call.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  // Bridges used by the posted tasks to run the superclass implementations
  static void callSuperShowContent(UserInterestActivity_ paramActivity)
  {
    paramActivity.superShowContent();
  }

  static void callSuperDelayViewSlideInUp(UserInterestActivity_ paramActivity, View paramView)
  {
    paramActivity.superDelayViewSlideInUp(paramView);
  }

  static void callSuperShowMessage(UserInterestActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowMessage(paramString);
  }

  static void callSuperShowDialog(UserInterestActivity_ paramActivity, String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2)
  {
    paramActivity.superShowDialog(paramString1, paramString2, paramBoolean1, paramBoolean2);
  }

  static void callSuperSaveInterests(UserInterestActivity_ paramActivity, StringBuilder paramStringBuilder)
  {
    paramActivity.superSaveInterests(paramStringBuilder);
  }

  static void callSuperSetRefreshing(UserInterestActivity_ paramActivity, boolean paramBoolean)
  {
    paramActivity.superSetRefreshing(paramBoolean);
  }

  static void callSuperRefreshView(UserInterestActivity_ paramActivity)
  {
    paramActivity.superRefreshView();
  }

  static void callSuperCreateCustomInterest(UserInterestActivity_ paramActivity, String paramString)
  {
    paramActivity.superCreateCustomInterest(paramString);
  }

  static void callSuperPostInterestChanged(UserInterestActivity_ paramActivity)
  {
    paramActivity.superPostInterestChanged();
  }

  static void callSuperBindTags(UserInterestActivity_ paramActivity)
  {
    paramActivity.superBindTags();
  }

  static void callSuperInitFeedbackView(UserInterestActivity_ paramActivity)
  {
    paramActivity.superInitFeedbackView();
  }

  static void callSuperCollectSelectedTags(UserInterestActivity_ paramActivity)
  {
    paramActivity.superCollectSelectedTags();
  }

  static void callSuperSubmitCustomInterest(UserInterestActivity_ paramActivity)
  {
    paramActivity.superSubmitCustomInterest();
  }

  static void callSuperLoadTags(UserInterestActivity_ paramActivity)
  {
    paramActivity.superLoadTags();
  }

  public static UserInterestIntentBuilder createBuilder(Context paramContext)
  {
    return new UserInterestIntentBuilder(paramContext);
  }

  public static UserInterestIntentBuilder createBuilder(Fragment paramFragment)
  {
    return new UserInterestIntentBuilder(paramFragment);
  }

  public static UserInterestIntentBuilder createBuilder(android.support.v4.app.Fragment paramSupportFragment)
  {
    return new UserInterestIntentBuilder(paramSupportFragment);
  }

  private void init(Bundle paramBundle)
  {
    // Runs before super.onCreate (see onCreate), so this registration with OnViewChangedNotifier is in place while
    // the superclass's onCreate runs.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public void bindTags()
  {
    this.uiHandler.post(new UserInterestUpdateTask(this));
  }

  @Override
  public void collectSelectedTags()
  {
    this.uiHandler.post(new UserInterestHideTask(this));
  }

  @Override
  public void createCustomInterest(String paramString)
  {
    // Handed to BackgroundExecutor.execute rather than uiHandler; paramString goes to the task unchanged.
    org.androidannotations.api.BackgroundExecutor.execute(new UserInterestLoadTask(this, "", 0, "", paramString));
  }

  @Override
  public void delayViewSlideInUp(View paramView)
  {
    // The superclass body runs 500 ms later and this call returns at once, so it may run after
    // tasks posted without delay.
    this.uiHandler.postDelayed(new UserInterestViewTask(this, paramView), 500L);
  }

  @Override
  public void initFeedbackView()
  {
    this.uiHandler.post(new UserInterestSyncTask(this));
  }

  @Override
  public void loadInterests()
  {
    org.androidannotations.api.BackgroundExecutor.execute(new UserInterestRetryTask(this, "", 0, ""));
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. A repeat count of 0 makes a held key fire onBackPressed once,
    // not on every repeat. super.onKeyDown still runs in every case.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The value returned here is passed back to OnViewChangedNotifier.replaceNotifier right after super.onCreate, so the swap
    // covers only the superclass's onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier localAnnotationHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
    init(paramBundle);
    super.onCreate(paramBundle);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(localAnnotationHelper);
    // Set after super.onCreate. The setContentView override then hands this to activityHelper once
    // the views exist.
    setContentView(R.layout.activity_prefer_setting);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews paramViewFinder)
  {
    // Each field is looked up by id. A view missing from the layout leaves its field null.
    this.bottomLayout = ((LinearLayout)paramViewFinder.findViewById(R.id.layoutFinish));
    this.tagLayout = ((FlowTagLayout)paramViewFinder.findViewById(R.id.flowTagLayout));
    this.refreshLayout = ((SwipeRefreshLayout)paramViewFinder.findViewById(R.id.refreshLayout));
    this.tipTextExtra = ((TextView)paramViewFinder.findViewById(R.id.noPreferTagTv));
    this.scrollView = ((ScrollView)paramViewFinder.findViewById(R.id.preferScrollView));
    this.tipTextSecondary = ((TextView)paramViewFinder.findViewById(R.id.textNotice2));
    this.emptyLayout = ((LinearLayout)paramViewFinder.findViewById(R.id.layoutNetworkError));
    this.toolbar = ((Toolbar)paramViewFinder.findViewById(R.id.toolbar));
    this.tipText = ((TextView)paramViewFinder.findViewById(R.id.textNotice1));
    View localView = paramViewFinder.findViewById(R.id.tagFinishBtn);
    // Listeners are attached only when the view was found, so a layout without that id does not
    // throw.
    if (localView != null)
      localView.setOnClickListener(new AddInterestClickListener(this));
    if (this.tipTextExtra != null)
      this.tipTextExtra.setOnClickListener(new UserInterestClickListener(this));
    // Called last so it sees every field assigned above.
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
  public void saveInterests(StringBuilder paramStringBuilder)
  {
    org.androidannotations.api.BackgroundExecutor.execute(new UserInterestBuildTask(this, "", 0, "", paramStringBuilder));
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // After the super call, so the content is in place before activityHelper receives this. All
    // three overloads follow this order.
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
  public void setRefreshing(boolean paramBoolean)
  {
    // The flag is captured in the task. Undelayed posts run in the order they were made, so the
    // last call wins.
    this.uiHandler.post(new UserInterestFlagTask(this, paramBoolean));
  }

  @Override
  public void showLoading(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.uiHandler.post(new UserInterestDisplayTask(this, paramString1, paramString2, paramBoolean1, paramBoolean2));
  }

  @Override
  public void showToast(String paramString)
  {
    this.uiHandler.post(new UserInterestTextTask(this, paramString));
  }

  @Override
  public void hideLoading()
  {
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

    public UserInterestIntentBuilder(Context paramContext)
    {
      super(paramContext, UserInterestActivity_.class);
    }

    public UserInterestIntentBuilder(Fragment paramFragment)
    {
      // getActivity() returns null while the fragment is not attached, so create the builder only
      // while it is attached.
      super(paramFragment.getActivity(), UserInterestActivity_.class);
      this.fragment = paramFragment;
    }

    public UserInterestIntentBuilder(android.support.v4.app.Fragment paramSupportFragment)
    {
      super(paramSupportFragment.getActivity(), UserInterestActivity_.class);
      this.supportFragment = paramSupportFragment;
    }

    @Override
    public void startForResult(int paramInt)
    {
      // Precedence: support fragment first, then Fragment, then an Activity context, then any
      // other Context.
      if (this.supportFragment != null)
      {
        this.supportFragment.startActivityForResult(this.intent, paramInt);
        return;
      }
      if (this.fragment != null)
      {
        // The overloads taking this.lastOptions exist only from API 16. Older releases start without this.lastOptions.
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
      // A plain Context cannot receive a result, so paramInt is ignored on this path.
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, this.lastOptions);
        return;
      }
      this.context.startActivity(this.intent);
    }
  }

  /**
   * Tasks must call these through the static bridges. Calling the public overrides instead would
   * post the same task again and never reach the superclass body.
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

  private void superSaveInterests(StringBuilder paramStringBuilder)
  {
    super.saveInterests(paramStringBuilder);
  }

  private void superSetRefreshing(boolean paramBoolean)
  {
    super.setRefreshing(paramBoolean);
  }

  private void superRefreshView()
  {
    super.refreshView();
  }

  private void superCreateCustomInterest(String paramString)
  {
    super.createCustomInterest(paramString);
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
