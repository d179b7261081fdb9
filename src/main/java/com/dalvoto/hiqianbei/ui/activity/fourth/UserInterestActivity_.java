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
 * Subclass that routes each overridden method through uiHandler or org.a.b.a_2.a, and runs the
 * superclass body later from the posted task.
 */
public final class UserInterestActivity_ extends PreferSettingActivity
  implements org.a.b.g.a_2, org.a.b.g.b_2
{
  private final org.a.b.g.c_2 activityHelper = new org.a.b.g.c_2();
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

  public static UserInterestIntentBuilder createBuilder(android.support.v4.c.ae paramSupportFragment)
  {
    return new UserInterestIntentBuilder(paramSupportFragment);
  }

  private void init(Bundle paramBundle)
  {
    // Runs before super.onCreate (see onCreate), so this registration with c_2 is in place while
    // the superclass's onCreate runs.
    org.a.b.g.c_2.a((org.a.b.g.b_2) this);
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
    // Handed to org.a.b.a_2.a rather than uiHandler; paramString goes to the task unchanged.
    org.a.b.a_2.a(new UserInterestLoadTask(this, "", 0, "", paramString));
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
  public void loadTags()
  {
    org.a.b.a_2.a(new UserInterestLoadTagsTask(this, "", 0, ""));
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. A repeat count of 0 makes a held key fire onBackPressed once,
    // not on every repeat. super.onKeyDown still runs in every case.
    if ((org.a.b.d_2.a() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The value returned here is passed back to c_2.a right after super.onCreate, so the swap
    // covers only the superclass's onCreate.
    org.a.b.g.c_2 localAnnotationHelper = org.a.b.g.c_2.a(this.activityHelper);
    init(paramBundle);
    super.onCreate(paramBundle);
    org.a.b.g.c_2.a(localAnnotationHelper);
    // Set after super.onCreate. The setContentView override then hands this to activityHelper once
    // the views exist.
    setContentView(R.layout.activity_prefer_setting);
  }

  @Override
  public void a(org.a.b.g.a_2 paramViewFinder)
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
    org.a.b.a_2.a(new UserInterestBuildTask(this, "", 0, "", paramStringBuilder));
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // After the super call, so the content is in place before activityHelper receives this. All
    // three overloads follow this order.
    this.activityHelper.a((org.a.b.g.a_2) this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.activityHelper.a((org.a.b.g.a_2) this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.activityHelper.a((org.a.b.g.a_2) this);
  }

  @Override
  public void setRefreshing(boolean paramBoolean)
  {
    // The flag is captured in the task. Undelayed posts run in the order they were made, so the
    // last call wins.
    this.uiHandler.post(new UserInterestFlagTask(this, paramBoolean));
  }

  @Override
  public void showDialog(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.uiHandler.post(new UserInterestDisplayTask(this, paramString1, paramString2, paramBoolean1, paramBoolean2));
  }

  @Override
  public void showMessage(String paramString)
  {
    this.uiHandler.post(new UserInterestTextTask(this, paramString));
  }

  @Override
  public void showContent()
  {
    this.uiHandler.post(new UserInterestFetchTask(this));
  }

  @Override
  public void submitCustomInterest()
  {
    this.uiHandler.post(new UserInterestNotifyTask(this));
  }

  /**
   * Starts this activity from a Context, a Fragment or an android.support.v4.c.ae.
   */
  public static class UserInterestIntentBuilder extends org.a.b.a.a_2<UserInterestIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.c.ae supportFragment;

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

    public UserInterestIntentBuilder(android.support.v4.c.ae paramSupportFragment)
    {
      super(paramSupportFragment.r(), UserInterestActivity_.class);
      this.supportFragment = paramSupportFragment;
    }

    @Override
    public void a(int paramInt)
    {
      // Precedence: support fragment first, then Fragment, then an Activity context, then any
      // other Context.
      if (this.supportFragment != null)
      {
        this.supportFragment.a(this.c, paramInt);
        return;
      }
      if (this.fragment != null)
      {
        // The overloads taking this.a exist only from API 16. Older releases start without this.a.
        if (Build.VERSION.SDK_INT >= 16)
        {
          this.fragment.startActivityForResult(this.c, paramInt, this.a);
          return;
        }
        this.fragment.startActivityForResult(this.c, paramInt);
        return;
      }
      if ((this.b instanceof Activity))
      {
        android.support.v4.c.d_2.a((Activity)this.b, this.c, paramInt, this.a);
        return;
      }
      // A plain Context cannot receive a result, so paramInt is ignored on this path.
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.b.startActivity(this.c, this.a);
        return;
      }
      this.b.startActivity(this.c);
    }
  }

  /**
   * Tasks must call these through the static bridges. Calling the public overrides instead would
   * post the same task again and never reach the superclass body.
   */
  private void superShowContent()
  {
    super.showContent();
  }

  private void superDelayViewSlideInUp(View paramView)
  {
    super.delayViewSlideInUp(paramView);
  }

  private void superShowMessage(String paramString)
  {
    super.showMessage(paramString);
  }

  private void superShowDialog(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2)
  {
    super.showDialog(paramString1, paramString2, paramBoolean1, paramBoolean2);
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
    super.loadTags();
  }
}
