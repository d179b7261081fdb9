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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

/**
 * Subclass that posts UI methods to uiHandler and hands the request methods to BackgroundExecutor.execute. The
 * superclass body runs from each task.
 */
public final class VerifyPhoneActivity_ extends VerifyPhoneActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Main-Looper Handler, so posted tasks run on the main thread regardless of the caller.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  // Bridges used by the posted tasks to run the superclass implementations
  static void callSuperShowContent(VerifyPhoneActivity_ paramActivity)
  {
    paramActivity.superShowContent();
  }

  static void callSuperDelayViewSlideInUp(VerifyPhoneActivity_ paramActivity, View paramView)
  {
    paramActivity.superDelayViewSlideInUp(paramView);
  }

  static void callSuperShowMessage(VerifyPhoneActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowMessage(paramString);
  }

  static void callSuperShowDialog(VerifyPhoneActivity_ paramActivity, String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2)
  {
    paramActivity.superShowDialog(paramString1, paramString2, paramBoolean1, paramBoolean2);
  }

  static void callSuperVerifyCode(VerifyPhoneActivity_ paramActivity)
  {
    paramActivity.superVerifyCode();
  }

  static void callSuperUpdateViews(VerifyPhoneActivity_ paramActivity)
  {
    paramActivity.superUpdateViews();
  }

  static void callSuperUpdatePhone(VerifyPhoneActivity_ paramActivity)
  {
    paramActivity.superUpdatePhone();
  }

  static void callSuperSendVerifyCode(VerifyPhoneActivity_ paramActivity)
  {
    paramActivity.superSendVerifyCode();
  }

  static void callSuperRequestVoiceCode(VerifyPhoneActivity_ paramActivity)
  {
    paramActivity.superRequestVoiceCode();
  }

  public static VerifyPhoneIntentBuilder createBuilder(Context paramContext)
  {
    return new VerifyPhoneIntentBuilder(paramContext);
  }

  public static VerifyPhoneIntentBuilder createBuilder(Fragment paramFragment)
  {
    return new VerifyPhoneIntentBuilder(paramFragment);
  }

  public static VerifyPhoneIntentBuilder createBuilder(android.support.v4.app.Fragment paramSupportFragment)
  {
    return new VerifyPhoneIntentBuilder(paramSupportFragment);
  }

  private void init(Bundle paramBundle)
  {
    // Runs from onCreate before super.onCreate, so the registration already holds when the
    // superclass's onCreate runs.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public void delayViewSlideInUp(View paramView)
  {
    // Deferred by 500 ms. Tasks posted without delay in the meantime run first.
    this.uiHandler.postDelayed(new VerifyPhoneViewTask(this, paramView), 500L);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. Repeat count 0 fires onBackPressed once per press.
    // super.onKeyDown is still called.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The returned value goes back to OnViewChangedNotifier.replaceNotifier right after super.onCreate, bracketing only that call.
    org.androidannotations.api.view.OnViewChangedNotifier localAnnotationHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
    init(paramBundle);
    super.onCreate(paramBundle);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(localAnnotationHelper);
    // After super.onCreate, so the setContentView override can hand this to activityHelper with
    // the views present.
    setContentView(R.layout.activity_verify_phone);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews paramViewFinder)
  {
    // Lookups by id. A view absent from the layout leaves its field null.
    this.codeSentHint = ((TextView)paramViewFinder.findViewById(R.id.textVerifyNotice));
    this.rootLayout = ((LinearLayout)paramViewFinder.findViewById(R.id.layoutVerifyPhoneRoot));
    this.toolbar = ((Toolbar)paramViewFinder.findViewById(R.id.toolbar));
    this.submitButton = ((Button)paramViewFinder.findViewById(R.id.btnSubmitPhone));
    this.codeEditText = ((EditText)paramViewFinder.findViewById(R.id.editVerifyCode));
    this.phoneNumberView = ((TextView)paramViewFinder.findViewById(R.id.textPhone));
    this.resendLabel = ((TextView)paramViewFinder.findViewById(R.id.textCannotReceiverCode));
    // Each listener is set only if its view was found, so a layout lacking one of these ids does
    // not throw.
    if (this.submitButton != null)
      this.submitButton.setOnClickListener(new VerifyPhoneEditClickListener(this));
    if (this.resendLabel != null)
      this.resendLabel.setOnClickListener(new VoiceClickListener(this));
    if (this.rootLayout != null)
      this.rootLayout.setOnClickListener(new SettingsClickListener(this));
    // Last, so every field above is already assigned.
    setupViews();
  }

  @Override
  public void requestVoiceCode()
  {
    // requestVoiceCode, sendVerifyCode and updatePhone use BackgroundExecutor.execute, not uiHandler.
    org.androidannotations.api.BackgroundExecutor.execute(new VerifyPhoneRetryTask(this, "", 0, ""));
  }

  @Override
  public void sendVerifyCode()
  {
    org.androidannotations.api.BackgroundExecutor.execute(new VerifyPhoneSyncTask(this, "", 0, ""));
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // The super call comes first, so the content exists before activityHelper receives this.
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
  public void hideLoading()
  {
    this.uiHandler.post(new VerifyPhoneFetchTask(this));
  }

  @Override
  public void showLoading(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.uiHandler.post(new VerifyPhoneDisplayTask(this, paramString1, paramString2, paramBoolean1, paramBoolean2));
  }

  @Override
  public void showToast(String paramString)
  {
    this.uiHandler.post(new VerifyPhoneUpdateTask(this, paramString));
  }

  @Override
  public void updatePhone()
  {
    org.androidannotations.api.BackgroundExecutor.execute(new VerifyPhoneLoadTask(this, "", 0, ""));
  }

  @Override
  public void initFromIntent()
  {
    this.uiHandler.post(new VerifyPhoneNotifyTask(this));
  }

  @Override
  public void verifyCode()
  {
    this.uiHandler.post(new VerifyPhoneClearTask(this));
  }

  public static class VerifyPhoneIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<VerifyPhoneIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public VerifyPhoneIntentBuilder(Context paramContext)
    {
      super(paramContext, VerifyPhoneActivity_.class);
    }

    public VerifyPhoneIntentBuilder(Fragment paramFragment)
    {
      // getActivity() is null for a detached fragment, so build while it is attached.
      super(paramFragment.getActivity(), VerifyPhoneActivity_.class);
      this.fragment = paramFragment;
    }

    public VerifyPhoneIntentBuilder(android.support.v4.app.Fragment paramSupportFragment)
    {
      super(paramSupportFragment.getActivity(), VerifyPhoneActivity_.class);
      this.supportFragment = paramSupportFragment;
    }

    @Override
    public void startForResult(int paramInt)
    {
      // Precedence: support fragment, Fragment, Activity context, then a plain Context.
      if (this.supportFragment != null)
      {
        this.supportFragment.startActivityForResult(this.intent, paramInt);
        return;
      }
      if (this.fragment != null)
      {
        // The overloads taking this.lastOptions exist from API 16. Older releases omit it.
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
      // A plain Context cannot return a result, so paramInt is unused here.
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, this.lastOptions);
        return;
      }
      this.context.startActivity(this.intent);
    }
  }

  /**
   * Tasks reach these only through the static bridges. Calling the public overrides would post
   * again.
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

  private void superVerifyCode()
  {
    super.verifyCode();
  }

  private void superUpdateViews()
  {
    super.initFromIntent();
  }

  private void superUpdatePhone()
  {
    super.updatePhone();
  }

  private void superSendVerifyCode()
  {
    super.sendVerifyCode();
  }

  private void superRequestVoiceCode()
  {
    super.requestVoiceCode();
  }
}
