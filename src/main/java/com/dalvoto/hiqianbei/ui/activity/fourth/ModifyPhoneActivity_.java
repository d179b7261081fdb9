/*
 * Subclass of ModifyPhoneActivity that sets up the layout, binds the views and menu item, and
 * moves the superclass's UI and work methods onto other threads. In onCreate it makes its own
 * view-change notifier current, registers itself on it, restores the previous notifier, and then
 * sets the layout. Setting the layout notifies the helper, which calls onViewChanged; that binds
 * the phone input, toolbar and root layout and then calls initViews. Most overrides post a
 * runnable to a main-looper Handler, while requestSmsCode and checkPhoneRegistered go to
 * BackgroundExecutor. IntentBuilder starts the screen from a Context or from either kind of
 * Fragment.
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

public final class ModifyPhoneActivity_ extends ModifyPhoneActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  /**
   * Notifier owned by this instance. It is current only during super.onCreate, and each
   * setContentView overload tells its listeners that the views changed.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

  /**
   * Bound to the main looper, so every runnable posted through it runs on the UI thread, whichever
   * thread called the override.
   */
  private android.os.Handler uiHandler = new android.os.Handler(android.os.Looper.getMainLooper());

  // Accessors used by the posted runnables and background tasks to reach the superclass implementations.
  static void callSuperHideLoading(ModifyPhoneActivity_ activity) {
    // Package-private and static, so other classes in this package can reach the private super$
    // method of a given instance.
    activity.super$hideLoading();
  }

  static void callSuperDelayViewSlideInUp(ModifyPhoneActivity_ activity, View view) {
    activity.super$delayViewSlideInUp(view);
  }

  /**
   * The name differs from the method it reaches: this ends in super.showToast.
   */
  static void callSuperShowMessage(ModifyPhoneActivity_ activity, String message) {
    activity.super$showMessage(message);
  }

  /**
   * Ends in super.showLoading, passing all four arguments through unchanged.
   */
  static void callSuperShowAlert(ModifyPhoneActivity_ activity, String title, String message, boolean cancelable, boolean showProgress) {
    activity.super$showAlert(title, message, cancelable, showProgress);
  }

  static void callSuperSubmitPhone(ModifyPhoneActivity_ activity) {
    activity.super$submitPhone();
  }

  static void callSuperConfirmSendCode(ModifyPhoneActivity_ activity, String phone) {
    activity.super$confirmSendCode(phone);
  }

  static void callSuperLoadCurrentPhone(ModifyPhoneActivity_ activity) {
    activity.super$loadCurrentPhone();
  }

  static void callSuperRequestSmsCode(ModifyPhoneActivity_ activity, String phone) {
    activity.super$requestSmsCode(phone);
  }

  static void callSuperWatchPhoneInput(ModifyPhoneActivity_ activity) {
    activity.super$watchPhoneInput();
  }

  static void callSuperCheckPhoneRegistered(ModifyPhoneActivity_ activity, String phone) {
    activity.super$checkPhoneRegistered(phone);
  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, and it is kept so it can be put back
    // once super.onCreate returns.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(activityHelper);
    registerEvents(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts back the earlier notifier so that registrations made after this point no longer land in
    // this activity's helper.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    // The layout is set only after the helper has been detached again. It goes through the
    // override below, which notifies activityHelper and so runs onViewChanged.
    setContentView(R.layout.activity_modify_phone);
  }

  private void registerEvents(android.os.Bundle savedInstanceState) {
    // Registers on whichever notifier is current. Here that is activityHelper, because onCreate
    // swapped it in just before, so this must stay between the two replaceNotifier calls.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView lets findViewById see the new layout. Each overload
    // does the same, so any way of setting content rebinds the views and re-runs initViews.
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

  /**
   * Returns a fresh builder for an explicit intent to this class. The Fragment overloads differ
   * only in how startForResult launches it.
   */
  public static ModifyPhoneActivity_.IntentBuilder buildIntent(Context context) {
    return new ModifyPhoneActivity_.IntentBuilder(context);
  }

  public static ModifyPhoneActivity_.IntentBuilder buildIntent(android.app.Fragment fragment) {
    return new ModifyPhoneActivity_.IntentBuilder(fragment);
  }

  public static ModifyPhoneActivity_.IntentBuilder buildIntent(android.support.v4.app.Fragment fragment) {
    return new ModifyPhoneActivity_.IntentBuilder(fragment);
  }

  public static class IntentBuilder
      extends org.androidannotations.api.builder.ActivityIntentBuilder<ModifyPhoneActivity_.IntentBuilder> {

    private android.app.Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, ModifyPhoneActivity_.class);
    }

    public IntentBuilder(android.app.Fragment fragment) {
      // The context is read from fragment.getActivity() at construction, so the fragment is
      // expected to be attached to an activity by then.
      super(fragment.getActivity(), ModifyPhoneActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), ModifyPhoneActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // Only one of the two fragment fields is ever set by a constructor. The support fragment is
      // checked first, then the platform fragment, then the plain context.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        // The Bundle-options overload is used only from Jelly Bean on. Below that, lastOptions is
        // dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          fragment.startActivityForResult(intent, requestCode);
        }
      } else {
        if (context instanceof Activity) {
          android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          // A context that is not an Activity cannot receive a result, so requestCode is ignored
          // and the intent is started plainly.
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
    // While org.androidannotations.api.SdkVersionHelper.getSdkInt() returns less than 5, the first back-key press is routed to
    // onBackPressed, and repeats from a held key are ignored. super.onKeyDown still runs in every
    // case.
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
    // findViewById returns null for an id that is not in the current layout, which is why
    // phoneLayout is null-checked before use.
    phoneLayout = (LinearLayout) finder.findViewById(R.id.layoutModifyPhoneRoot);
    toolbar = (Toolbar) finder.findViewById(R.id.toolbar);
    phoneInput = (EditText) finder.findViewById(R.id.editPhone);

    if (phoneLayout != null) {
      // A new listener is created on each rebind, replacing any listener set earlier on the same
      // view.
      phoneLayout.setOnClickListener(new ModifyPhoneClickListener(this));
    }
    // Runs only after all three fields have been assigned, so initViews can rely on them. It runs
    // again on every later setContentView.
    initViews();
  }

  @Override
  public boolean onCreateOptionsMenu(android.view.Menu menu) {
    this.getMenuInflater().inflate(R.menu.menu_modify_phone, menu);
    // saveItem stays null until the menu is created, and findItem yields null if the menu lacks
    // that id.
    saveItem = menu.findItem(R.id.itemGoModifyPhone);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void showToast(final java.lang.String message) {
    // Posting defers the call even when it comes from the main thread, so the override returns
    // before the message is shown.
    uiHandler.post(new ModifyPhoneStringRunnable(this, message));
  }

  @Override
  public void delayViewSlideInUp(final android.view.View view) {
    // Runs the superclass behaviour 500 ms after the call, on the main thread.
    uiHandler.postDelayed(new ModifyPhoneViewRunnable(this, view), 500L);
  }

  @Override
  public void showLoading(final java.lang.String title, final java.lang.String message, final boolean cancelable, final boolean showProgress) {
    // The four arguments are captured in the runnable and delivered unchanged when it runs.
    uiHandler.post(new ModifyPhoneArgsRunnable(this, title, message, cancelable, showProgress));
  }

  @Override
  public void hideLoading() {
    uiHandler.post(new ModifyPhoneRunnableOne(this));
  }

  @Override
  public void confirmSendCode(final java.lang.String phone) {
    // The phone number is captured in the runnable, so the value passed at call time is the one
    // used later.
    uiHandler.post(new ModifyPhoneStringRunnableTwo(this, phone));
  }

  @Override
  public void submitPhone() {
    uiHandler.post(new ModifyPhoneRunnableTwo(this));
  }

  @Override
  public void loadCurrentPhone() {
    uiHandler.post(new ModifyPhoneRunnableThree(this));
  }

  @Override
  public void watchPhoneInput() {
    uiHandler.post(new ModifyPhoneRunnableFour(this));
  }

  @Override
  public void requestSmsCode(java.lang.String phone) {
    // Unlike the UI methods, this is handed to BackgroundExecutor.execute as a task rather than posted to
    // uiHandler. The phone number travels inside the task.
    org.androidannotations.api.BackgroundExecutor.execute(new ModifyPhoneTaskOne(this, "", 0, "", phone));
  }

  @Override
  public void checkPhoneRegistered(java.lang.String phone) {
    // Handled like requestSmsCode: queued on BackgroundExecutor, with the phone number carried
    // inside the task.
    org.androidannotations.api.BackgroundExecutor.execute(new ModifyPhoneTaskTwo(this, "", 0, "", phone));
  }

  private void super$hideLoading() {
    // Calls the superclass directly. Going through this.hideLoading would only post another
    // runnable instead of running the superclass code.
    super.hideLoading();
  }

  private void super$delayViewSlideInUp(View view) {
    super.delayViewSlideInUp(view);
  }

  private void super$showMessage(String message) {
    // Reached through callSuperShowMessage, although it invokes super.showToast.
    super.showToast(message);
  }

  private void super$showAlert(String title, String message, boolean cancelable, boolean showProgress) {
    super.showLoading(title, message, cancelable, showProgress);
  }

  private void super$submitPhone() {
    super.submitPhone();
  }

  private void super$confirmSendCode(String phone) {
    super.confirmSendCode(phone);
  }

  private void super$loadCurrentPhone() {
    super.loadCurrentPhone();
  }

  private void super$requestSmsCode(String phone) {
    // Runs the superclass code on whatever thread invokes it, which is the executor thread when it
    // is reached from the queued task.
    super.requestSmsCode(phone);
  }

  private void super$watchPhoneInput() {
    super.watchPhoneInput();
  }

  private void super$checkPhoneRegistered(String phone) {
    super.checkPhoneRegistered(phone);
  }
}
