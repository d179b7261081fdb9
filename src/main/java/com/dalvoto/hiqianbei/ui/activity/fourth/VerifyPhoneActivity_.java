/*
 * Subclass of VerifyPhoneActivity. onCreate registers this class as a view listener inside a
 * notifier swap around super.onCreate, then sets activity_verify_phone. Its setContentView
 * override fires onViewChanged, which binds seven views, attaches up to three click listeners and
 * calls setupViews. delayViewSlideInUp runs its task 500 ms late. Static callSuper* bridges and
 * private super* methods carry queued work back to the superclass bodies. VerifyPhoneIntentBuilder
 * starts the screen from a Context or a Fragment.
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
  /**
   * This is the current notifier only during the onCreate swap, which is when this listener
   * registers with it.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Posts from any thread run later on the main thread in posting order, never inline.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  // Bridges used by the posted tasks to run the superclass implementations
  static void callSuperShowContent(VerifyPhoneActivity_ activity)
  {
    activity.superShowContent();
  }

  static void callSuperDelayViewSlideInUp(VerifyPhoneActivity_ activity, View view)
  {
    activity.superDelayViewSlideInUp(view);
  }

  static void callSuperShowMessage(VerifyPhoneActivity_ activity, String text)
  {
    activity.superShowMessage(text);
  }

  static void callSuperShowDialog(VerifyPhoneActivity_ activity, String title, String message, boolean cancelable, boolean cancelOnTouchOutside)
  {
    activity.superShowDialog(title, message, cancelable, cancelOnTouchOutside);
  }

  static void callSuperVerifyCode(VerifyPhoneActivity_ activity)
  {
    // Ends in super.verifyCode. Calling verifyCode itself would only post again, so this bridge is
    // how the superclass body runs.
    activity.superVerifyCode();
  }

  static void callSuperUpdateViews(VerifyPhoneActivity_ activity)
  {
    // Reaches super.initFromIntent through superUpdateViews.
    activity.superUpdateViews();
  }

  static void callSuperUpdatePhone(VerifyPhoneActivity_ activity)
  {
    activity.superUpdatePhone();
  }

  static void callSuperSendVerifyCode(VerifyPhoneActivity_ activity)
  {
    activity.superSendVerifyCode();
  }

  static void callSuperRequestVoiceCode(VerifyPhoneActivity_ activity)
  {
    activity.superRequestVoiceCode();
  }

  public static VerifyPhoneIntentBuilder createBuilder(Context context)
  {
    return new VerifyPhoneIntentBuilder(context);
  }

  public static VerifyPhoneIntentBuilder createBuilder(Fragment fragment)
  {
    return new VerifyPhoneIntentBuilder(fragment);
  }

  public static VerifyPhoneIntentBuilder createBuilder(android.support.v4.app.Fragment supportFragment)
  {
    return new VerifyPhoneIntentBuilder(supportFragment);
  }

  private void init(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public void delayViewSlideInUp(View view)
  {
    // The task holds the view and runs 500 ms later on the main thread.
    this.uiHandler.postDelayed(new VerifyPhoneViewTask(this, view), 500L);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API 5, a first press of keyCode 4 (KEYCODE_BACK) goes to onBackPressed.
    // super.onKeyDown runs in all cases and gives the return value.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The returned value goes back to OnViewChangedNotifier.replaceNotifier right after super.onCreate, bracketing only that call.
    org.androidannotations.api.view.OnViewChangedNotifier localAnnotationHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the notifier saved above; without this, activityHelper would stay current after
    // onCreate returns.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(localAnnotationHelper);
    // Runs after the restore; onViewChanged still fires because the setContentView override
    // notifies activityHelper directly.
    setContentView(R.layout.activity_verify_phone);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    // findViewById yields null for an id missing from the layout. The three views that get
    // listeners are null-checked; the other four are assigned as found.
    this.codeSentHint = ((TextView)hasViews.findViewById(R.id.textVerifyNotice));
    this.rootLayout = ((LinearLayout)hasViews.findViewById(R.id.layoutVerifyPhoneRoot));
    this.toolbar = ((Toolbar)hasViews.findViewById(R.id.toolbar));
    this.submitButton = ((Button)hasViews.findViewById(R.id.btnSubmitPhone));
    this.codeEditText = ((EditText)hasViews.findViewById(R.id.editVerifyCode));
    this.phoneNumberView = ((TextView)hasViews.findViewById(R.id.textPhone));
    this.resendLabel = ((TextView)hasViews.findViewById(R.id.textCannotReceiverCode));
    // submitButton, resendLabel and rootLayout each get their own listener object, all holding
    // this activity.
    if (this.submitButton != null)
      this.submitButton.setOnClickListener(new VerifyPhoneEditClickListener(this));
    if (this.resendLabel != null)
      this.resendLabel.setOnClickListener(new VoiceClickListener(this));
    if (this.rootLayout != null)
      this.rootLayout.setOnClickListener(new SettingsClickListener(this));
    // Runs after every field and listener is set, so setupViews sees them.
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
    // Returns at once; the task runs on a BackgroundExecutor thread, not the main thread.
    org.androidannotations.api.BackgroundExecutor.execute(new VerifyPhoneSyncTask(this, "", 0, ""));
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // The superclass sets the content before the notify. A later setContentView reruns
    // onViewChanged, rebinding the fields, re-attaching the listeners and calling setupViews
    // again.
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
  public void hideLoading()
  {
    // This shares the handler with showLoading, so a showLoading then hideLoading from one thread
    // run in that order.
    this.uiHandler.post(new VerifyPhoneFetchTask(this));
  }

  @Override
  public void showLoading(String title, String message, boolean cancelable, boolean cancelOnTouchOutside)
  {
    this.uiHandler.post(new VerifyPhoneDisplayTask(this, title, message, cancelable, cancelOnTouchOutside));
  }

  @Override
  public void showToast(String text)
  {
    // The task holds the text until the post runs.
    this.uiHandler.post(new VerifyPhoneUpdateTask(this, text));
  }

  @Override
  public void updatePhone()
  {
    org.androidannotations.api.BackgroundExecutor.execute(new VerifyPhoneLoadTask(this, "", 0, ""));
  }

  @Override
  public void initFromIntent()
  {
    // Posted, so initFromIntent returns before the queued task runs.
    this.uiHandler.post(new VerifyPhoneNotifyTask(this));
  }

  @Override
  public void verifyCode()
  {
    // Unlike the three request methods, which go to BackgroundExecutor, this is posted to the main
    // thread.
    this.uiHandler.post(new VerifyPhoneClearTask(this));
  }

  public static class VerifyPhoneIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<VerifyPhoneIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public VerifyPhoneIntentBuilder(Context context)
    {
      super(context, VerifyPhoneActivity_.class);
    }

    public VerifyPhoneIntentBuilder(Fragment fragment)
    {
      // The fragment must be attached, since its getActivity() becomes the builder's Context.
      super(fragment.getActivity(), VerifyPhoneActivity_.class);
      this.fragment = fragment;
    }

    public VerifyPhoneIntentBuilder(android.support.v4.app.Fragment supportFragment)
    {
      super(supportFragment.getActivity(), VerifyPhoneActivity_.class);
      this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Each constructor sets at most one fragment field, and the first non-null source wins.
      if (this.supportFragment != null)
      {
        // The result returns to the support fragment, and lastOptions is not passed on this path.
        this.supportFragment.startActivityForResult(this.intent, requestCode);
        return;
      }
      if (this.fragment != null)
      {
        // The overloads taking this.lastOptions exist from API 16. Older releases omit it.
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
        // ActivityCompat takes lastOptions on all API levels, so no version check is needed here.
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
        return;
      }
      // A plain Context cannot return a result, so requestCode is unused here.
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, this.lastOptions);
        return;
      }
      this.context.startActivity(this.intent);
    }
  }

  /**
   * Each private super* method calls the superclass with super., bypassing the override in this
   * class. Calling the method on this would only queue another task.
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
