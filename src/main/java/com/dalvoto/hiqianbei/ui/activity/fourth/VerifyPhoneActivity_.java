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
 * Subclass that posts UI methods to uiHandler and hands the request methods to org.a.b.a_2.a. The
 * superclass body runs from each task.
 */
public final class VerifyPhoneActivity_ extends VerifyPhoneActivity
  implements org.a.b.g.a_2, org.a.b.g.b_2
{
  private final org.a.b.g.c_2 activityHelper = new org.a.b.g.c_2();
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

  public static VerifyPhoneIntentBuilder createBuilder(android.support.v4.c.ae paramSupportFragment)
  {
    return new VerifyPhoneIntentBuilder(paramSupportFragment);
  }

  private void init(Bundle paramBundle)
  {
    // Runs from onCreate before super.onCreate, so the registration already holds when the
    // superclass's onCreate runs.
    org.a.b.g.c_2.a((org.a.b.g.b_2) this);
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
    if ((org.a.b.d_2.a() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The returned value goes back to c_2.a right after super.onCreate, bracketing only that call.
    org.a.b.g.c_2 localAnnotationHelper = org.a.b.g.c_2.a(this.activityHelper);
    init(paramBundle);
    super.onCreate(paramBundle);
    org.a.b.g.c_2.a(localAnnotationHelper);
    // After super.onCreate, so the setContentView override can hand this to activityHelper with
    // the views present.
    setContentView(R.layout.activity_verify_phone);
  }

  @Override
  public void a(org.a.b.g.a_2 paramViewFinder)
  {
    // Lookups by id. A view absent from the layout leaves its field null.
    this.verifyNoticeText = ((TextView)paramViewFinder.findViewById(R.id.textVerifyNotice));
    this.layoutRoot = ((LinearLayout)paramViewFinder.findViewById(R.id.layoutVerifyPhoneRoot));
    this.toolbar = ((Toolbar)paramViewFinder.findViewById(R.id.toolbar));
    this.submitButton = ((Button)paramViewFinder.findViewById(R.id.btnSubmitPhone));
    this.verifyCodeInput = ((EditText)paramViewFinder.findViewById(R.id.editVerifyCode));
    this.phoneText = ((TextView)paramViewFinder.findViewById(R.id.textPhone));
    this.cannotReceiveCodeText = ((TextView)paramViewFinder.findViewById(R.id.textCannotReceiverCode));
    // Each listener is set only if its view was found, so a layout lacking one of these ids does
    // not throw.
    if (this.submitButton != null)
      this.submitButton.setOnClickListener(new VerifyPhoneEditClickListener(this));
    if (this.cannotReceiveCodeText != null)
      this.cannotReceiveCodeText.setOnClickListener(new VoiceClickListener(this));
    if (this.layoutRoot != null)
      this.layoutRoot.setOnClickListener(new SettingsClickListener(this));
    // Last, so every field above is already assigned.
    setupViews();
  }

  @Override
  public void requestVoiceCode()
  {
    // requestVoiceCode, sendVerifyCode and updatePhone use org.a.b.a_2.a, not uiHandler.
    org.a.b.a_2.a(new VerifyPhoneRetryTask(this, "", 0, ""));
  }

  @Override
  public void sendVerifyCode()
  {
    org.a.b.a_2.a(new VerifyPhoneSyncTask(this, "", 0, ""));
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // The super call comes first, so the content exists before activityHelper receives this.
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
  public void showContent()
  {
    this.uiHandler.post(new VerifyPhoneFetchTask(this));
  }

  @Override
  public void showDialog(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.uiHandler.post(new VerifyPhoneDisplayTask(this, paramString1, paramString2, paramBoolean1, paramBoolean2));
  }

  @Override
  public void showMessage(String paramString)
  {
    this.uiHandler.post(new VerifyPhoneUpdateTask(this, paramString));
  }

  @Override
  public void updatePhone()
  {
    org.a.b.a_2.a(new VerifyPhoneLoadTask(this, "", 0, ""));
  }

  @Override
  public void updateViews()
  {
    this.uiHandler.post(new VerifyPhoneRefreshTask(this));
  }

  @Override
  public void verifyCode()
  {
    this.uiHandler.post(new VerifyPhoneClearTask(this));
  }

  public static class VerifyPhoneIntentBuilder extends org.a.b.a.a_2<VerifyPhoneIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.c.ae supportFragment;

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

    public VerifyPhoneIntentBuilder(android.support.v4.c.ae paramSupportFragment)
    {
      super(paramSupportFragment.r(), VerifyPhoneActivity_.class);
      this.supportFragment = paramSupportFragment;
    }

    @Override
    public void a(int paramInt)
    {
      // Precedence: support fragment, Fragment, Activity context, then a plain Context.
      if (this.supportFragment != null)
      {
        this.supportFragment.a(this.c, paramInt);
        return;
      }
      if (this.fragment != null)
      {
        // The overloads taking this.a exist from API 16. Older releases omit it.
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
      // A plain Context cannot return a result, so paramInt is unused here.
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.b.startActivity(this.c, this.a);
        return;
      }
      this.b.startActivity(this.c);
    }
  }

  /**
   * Tasks reach these only through the static bridges. Calling the public overrides would post
   * again.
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

  private void superVerifyCode()
  {
    super.verifyCode();
  }

  private void superUpdateViews()
  {
    super.updateViews();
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
