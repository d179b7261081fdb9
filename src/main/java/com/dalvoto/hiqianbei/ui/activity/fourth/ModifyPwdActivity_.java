/*
 * Subclass of ModifyPwdActivity for the change-password screen that binds its views and menu item
 * and sends the superclass's methods to the UI thread or to a background executor. onCreate
 * registers this instance on its own notifier while that notifier is current, and then sets the
 * layout. That call triggers onViewChanged, which binds the old, new and confirm password inputs,
 * the form layout and the toolbar, and then calls initViews. Most overrides post runnables to a
 * main-looper Handler, and clearDataAndLogout and updatePassword are queued on BackgroundExecutor.
 * The private super$ methods reach the superclass bodies without passing through those overrides.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;

public final class ModifyPwdActivity_ extends ModifyPwdActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  /**
   * Per-instance notifier. Only while it is current do listener registrations go to it, and
   * setContentView fires it.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

  /**
   * Tied to the main looper, so every posted runnable executes on the UI thread.
   */
  private android.os.Handler uiHandler = new android.os.Handler(android.os.Looper.getMainLooper());

  // Accessors used by the posted runnables and background tasks to reach the superclass implementations.
  static void callSuperHideLoading(ModifyPwdActivity_ activity) {
    // Static and package-private, so callers elsewhere in the package can reach the private super$
    // method through a given instance.
    activity.super$hideLoading();
  }

  static void callSuperDelayViewSlideInUp(ModifyPwdActivity_ activity, View view) {
    activity.super$delayViewSlideInUp(view);
  }

  static void callSuperShowMessage(ModifyPwdActivity_ activity, String message) {
    // Despite its name, this leads to super.showToast.
    activity.super$showMessage(message);
  }

  static void callSuperShowAlert(ModifyPwdActivity_ activity, String title, String message, boolean flag1, boolean flag2) {
    // flag1 and flag2 are passed in the same order to super.showLoading.
    activity.super$showAlert(title, message, flag1, flag2);
  }

  static void callSuperSubmitPasswordChange(ModifyPwdActivity_ activity) {
    activity.super$submitPasswordChange();
  }

  static void callSuperLogout(ModifyPwdActivity_ activity) {
    activity.super$logout();
  }

  static void callSuperWatchInputs(ModifyPwdActivity_ activity) {
    activity.super$watchInputs();
  }

  static void callSuperOnPasswordChanged(ModifyPwdActivity_ activity) {
    activity.super$onPasswordChanged();
  }

  static void callSuperClearDataAndLogout(ModifyPwdActivity_ activity) {
    activity.super$clearDataAndLogout();
  }

  static void callSuperUpdatePassword(ModifyPwdActivity_ activity) {
    activity.super$updatePassword();
  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // The previously current notifier is saved so that it can be restored after super.onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(activityHelper);
    // Has to run after the swap above, so that this activity registers on activityHelper rather
    // than on the earlier notifier.
    registerEvents(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier, so later registrations stop going to this activity's helper.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    // Set after the restore. The override below still notifies activityHelper, which runs
    // onViewChanged.
    setContentView(R.layout.activity_modify_pwd);
  }

  private void registerEvents(android.os.Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The listeners are notified only once the new content exists, so that lookups succeed. Every
    // overload repeats this, so any content change rebinds all five fields.
    activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(android.view.View view) {
    super.setContentView(view);
    activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  public static ModifyPwdActivity_.IntentBuilder buildIntent(Context context) {
    return new ModifyPwdActivity_.IntentBuilder(context);
  }

  public static ModifyPwdActivity_.IntentBuilder buildIntent(android.app.Fragment fragment) {
    return new ModifyPwdActivity_.IntentBuilder(fragment);
  }

  public static ModifyPwdActivity_.IntentBuilder buildIntent(android.support.v4.app.Fragment fragment) {
    return new ModifyPwdActivity_.IntentBuilder(fragment);
  }

  public static class IntentBuilder
      extends org.androidannotations.api.builder.ActivityIntentBuilder<ModifyPwdActivity_.IntentBuilder> {

    private android.app.Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, ModifyPwdActivity_.class);
    }

    public IntentBuilder(android.app.Fragment fragment) {
      // Takes its context from the fragment's activity at construction time, so the fragment
      // should already be attached.
      super(fragment.getActivity(), ModifyPwdActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), ModifyPwdActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // The support fragment wins if it is set, then the platform fragment, and otherwise the
      // context launches the intent.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        // Options can be passed only on Jelly Bean and later. Older versions start without
        // lastOptions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          fragment.startActivityForResult(intent, requestCode);
        }
      } else {
        // Only an Activity context can receive a result. Any other context falls back to
        // startActivity, with no requestCode.
        if (context instanceof Activity) {
          android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, lastOptions);
          } else {
            context.startActivity(intent);
          }
        }
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    // While org.androidannotations.api.SdkVersionHelper.getSdkInt() returns less than 5, a non-repeated back key triggers onBackPressed.
    // The superclass handler is still called afterwards.
    if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
      if (keyCode == android.view.KeyEvent.KEYCODE_BACK
          && event.getRepeatCount() == 0) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    // Each lookup yields null when the layout lacks that id, and only formLayout is guarded before
    // use.
    confirmPwdInput = (EditText) finder.findViewById(R.id.editNewPwdAgain);
    oldPwdInput = (EditText) finder.findViewById(R.id.editOldPwd);
    formLayout = (LinearLayout) finder.findViewById(R.id.layoutModifyPwdRoot);
    toolbar = (Toolbar) finder.findViewById(R.id.toolbar);
    newPwdInput = (EditText) finder.findViewById(R.id.editNewPwd);

    if (formLayout != null) {
      // Tapping the form root goes to a ModifyPwdClickListener bound to this instance.
      formLayout.setOnClickListener(new ModifyPwdClickListener(this));
    }
    // Called after every field is assigned, and again whenever setContentView rebinds.
    initViews();
  }

  @Override
  public boolean onCreateOptionsMenu(android.view.Menu menu) {
    this.getMenuInflater().inflate(R.menu.menu_modify_pwd, menu);
    // saveItem is null until the menu is inflated, or if the id is absent from the menu.
    saveItem = menu.findItem(R.id.itemSavePwd);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void hideLoading() {
    // Deferred even on the main thread, so hideLoading returns before the superclass runs.
    uiHandler.post(new ModifyPwdRunnableOne(this));
  }

  @Override
  public void showLoading(final java.lang.String title, final java.lang.String message, final boolean flag1, final boolean flag2) {
    uiHandler.post(new ModifyPwdArgsRunnable(this, title, message, flag1, flag2));
  }

  @Override
  public void delayViewSlideInUp(final android.view.View view) {
    // Delays the superclass animation call by 500 ms.
    uiHandler.postDelayed(new ModifyPwdViewRunnable(this, view), 500L);
  }

  @Override
  public void showToast(final java.lang.String message) {
    uiHandler.post(new ModifyPwdStringRunnable(this, message));
  }

  @Override
  public void submitPasswordChange() {
    // Posted, so the superclass's submit logic runs on the UI thread after the current call
    // returns.
    uiHandler.post(new ModifyPwdRunnableTwo(this));
  }

  @Override
  public void logout() {
    uiHandler.post(new ModifyPwdRunnableThree(this));
  }

  @Override
  public void watchInputs() {
    uiHandler.post(new ModifyPwdRunnableFour(this));
  }

  @Override
  public void onPasswordChanged() {
    // onPasswordChanged is also posted, so anything it does to views happens on the main thread.
    uiHandler.post(new ModifyPwdRunnableFive(this));
  }

  @Override
  public void clearDataAndLogout() {
    // Sent to BackgroundExecutor.execute as a task instead of uiHandler, so it does not run on the calling
    // thread through the handler.
    org.androidannotations.api.BackgroundExecutor.execute(new ModifyPwdTaskOne(this, "", 0, ""));
  }

  @Override
  public void updatePassword() {
    // Queued on BackgroundExecutor in the same way as clearDataAndLogout, so it does not block the
    // thread that calls it.
    org.androidannotations.api.BackgroundExecutor.execute(new ModifyPwdTaskTwo(this, "", 0, ""));
  }

  private void super$hideLoading() {
    // Invokes the superclass directly, because calling this.hideLoading here would just post
    // another runnable.
    super.hideLoading();
  }

  private void super$delayViewSlideInUp(View view) {
    super.delayViewSlideInUp(view);
  }

  private void super$showMessage(String message) {
    // Reached through callSuperShowMessage, yet calls super.showToast.
    super.showToast(message);
  }

  private void super$showAlert(String title, String message, boolean flag1, boolean flag2) {
    super.showLoading(title, message, flag1, flag2);
  }

  private void super$submitPasswordChange() {
    super.submitPasswordChange();
  }

  private void super$logout() {
    super.logout();
  }

  private void super$watchInputs() {
    super.watchInputs();
  }

  private void super$onPasswordChanged() {
    super.onPasswordChanged();
  }

  private void super$clearDataAndLogout() {
    // Runs the superclass logic on whichever thread calls it, which is the executor thread when it
    // is reached from the queued task.
    super.clearDataAndLogout();
  }

  private void super$updatePassword() {
    super.updatePassword();
  }
}
