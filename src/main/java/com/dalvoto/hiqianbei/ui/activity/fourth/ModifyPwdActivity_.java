package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;

/**
 * Subclass of ModifyPwdActivity that binds the password fields and menu item. It sends UI calls to
 * the main thread and the password update and logout cleanup to tasks, leaving the logic in the
 * superclass.
 */
public final class ModifyPwdActivity_ extends ModifyPwdActivity
    implements org.a.b.g.a_2, org.a.b.g.b_2 {

  private final org.a.b.g.c_2 activityHelper = new org.a.b.g.c_2();

  /**
   * Tied to the main looper, so posted runnables always run on the UI thread, even when the
   * override is called from a task.
   */
  private android.os.Handler uiHandler = new android.os.Handler(android.os.Looper.getMainLooper());

  // Accessors used by the posted runnables and background tasks to reach the superclass implementations.
  static void access$1000(ModifyPwdActivity_ activity) {
    activity.super$hideLoading();
  }

  static void access$1100(ModifyPwdActivity_ activity, View view) {
    activity.super$delayViewSlideInUp(view);
  }

  static void access$1200(ModifyPwdActivity_ activity, String message) {
    activity.super$showMessage(message);
  }

  static void access$1300(ModifyPwdActivity_ activity, String title, String message, boolean flag1, boolean flag2) {
    activity.super$showAlert(title, message, flag1, flag2);
  }

  static void access$1400(ModifyPwdActivity_ activity) {
    activity.super$submitPasswordChange();
  }

  static void access$1500(ModifyPwdActivity_ activity) {
    activity.super$logout();
  }

  static void access$1600(ModifyPwdActivity_ activity) {
    activity.super$watchInputs();
  }

  static void access$1700(ModifyPwdActivity_ activity) {
    activity.super$onPasswordChanged();
  }

  static void access$1800(ModifyPwdActivity_ activity) {
    activity.super$clearDataAndLogout();
  }

  static void access$1900(ModifyPwdActivity_ activity) {
    activity.super$updatePassword();
  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // The previous helper is restored straight after super.onCreate, so only registration and the
    // superclass onCreate see the swapped one. The layout is set after that.
    org.a.b.g.c_2 previousHelper = org.a.b.g.c_2.a(activityHelper);
    registerEvents(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.a.b.g.c_2.a(previousHelper);
    setContentView(R.layout.activity_modify_pwd);
  }

  private void registerEvents(android.os.Bundle savedInstanceState) {
    org.a.b.g.c_2.a((org.a.b.g.b_2) this);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Binding happens after the layout is installed, and each overload keeps this order so the
    // EditText fields can be found.
    super.setContentView(layoutResID);
    activityHelper.a((org.a.b.g.a_2) this);
  }

  @Override
  public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    activityHelper.a((org.a.b.g.a_2) this);
  }

  @Override
  public void setContentView(android.view.View view) {
    super.setContentView(view);
    activityHelper.a((org.a.b.g.a_2) this);
  }

  public static ModifyPwdActivity_.IntentBuilder buildIntent(Context context) {
    return new ModifyPwdActivity_.IntentBuilder(context);
  }

  public static ModifyPwdActivity_.IntentBuilder buildIntent(android.app.Fragment fragment) {
    return new ModifyPwdActivity_.IntentBuilder(fragment);
  }

  public static ModifyPwdActivity_.IntentBuilder buildIntent(android.support.v4.c.ae fragment) {
    return new ModifyPwdActivity_.IntentBuilder(fragment);
  }

  public static class IntentBuilder
      extends org.a.b.a.a_2<ModifyPwdActivity_.IntentBuilder> {

    private android.app.Fragment fragment;

    private android.support.v4.c.ae supportFragment;

    public IntentBuilder(Context context) {
      super(context, ModifyPwdActivity_.class);
    }

    public IntentBuilder(android.app.Fragment fragment) {
      super(fragment.getActivity(), ModifyPwdActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder(android.support.v4.c.ae fragment) {
      super(fragment.r(), ModifyPwdActivity_.class);
      supportFragment = fragment;
    }

    /**
     * Tries the support fragment first, then the platform fragment, then the context. The options
     * bundle is used only on API 16 (Jelly Bean) and later, where the Bundle overloads exist.
     */
    @Override
    public void a(int requestCode) {
      if (supportFragment != null) {
        supportFragment.a(c, requestCode);
      } else if (fragment != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          fragment.startActivityForResult(c, requestCode, a);
        } else {
          fragment.startActivityForResult(c, requestCode);
        }
      } else {
        // Without an Activity there is no result channel, so requestCode goes unused here.
        if (b instanceof Activity) {
          android.support.v4.c.d_2.a((Activity) b, c, requestCode, a);
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            b.startActivity(c, a);
          } else {
            b.startActivity(c);
          }
        }
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    // While org.a.b.d_2.a() returns less than 5, a non-repeated back key triggers onBackPressed.
    // The superclass handler is still called afterwards.
    if (org.a.b.d_2.a() < 5) {
      if (keyCode == android.view.KeyEvent.KEYCODE_BACK
          && event.getRepeatCount() == 0) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void a(org.a.b.g.a_2 finder) {
    // All five fields are set before initViews reads them.
    confirmPwdInput = (EditText) finder.findViewById(R.id.editNewPwdAgain);
    oldPwdInput = (EditText) finder.findViewById(R.id.editOldPwd);
    formLayout = (LinearLayout) finder.findViewById(R.id.layoutModifyPwdRoot);
    toolbar = (Toolbar) finder.findViewById(R.id.toolbar);
    newPwdInput = (EditText) finder.findViewById(R.id.editNewPwd);

    // The root listener is added only if the view exists, while initViews always runs.
    if (formLayout != null) {
      formLayout.setOnClickListener(new ModifyPwdClickListener(this));
    }
    initViews();
  }

  @Override
  public boolean onCreateOptionsMenu(android.view.Menu menu) {
    this.getMenuInflater().inflate(R.menu.menu_modify_pwd, menu);
    // Null if the menu resource has no item with this id.
    saveItem = menu.findItem(R.id.itemSavePwd);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void hideLoading() {
    uiHandler.post(new ModifyPwdRunnableOne(this));
  }

  @Override
  public void showAlert(final java.lang.String title, final java.lang.String message, final boolean flag1, final boolean flag2) {
    uiHandler.post(new ModifyPwdArgsRunnable(this, title, message, flag1, flag2));
  }

  @Override
  public void delayViewSlideInUp(final android.view.View view) {
    // Delayed by 500 ms, holding the activity and view until it fires.
    uiHandler.postDelayed(new ModifyPwdViewRunnable(this, view), 500L);
  }

  @Override
  public void showMessage(final java.lang.String message) {
    uiHandler.post(new ModifyPwdStringRunnable(this, message));
  }

  @Override
  public void submitPasswordChange() {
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
    uiHandler.post(new ModifyPwdRunnableFive(this));
  }

  @Override
  public void clearDataAndLogout() {
    // Sent to org.a.b.a_2.a as a task instead of uiHandler, so it does not run on the calling
    // thread through the handler.
    org.a.b.a_2.a(new ModifyPwdTaskOne(this, "", 0, ""));
  }

  @Override
  public void updatePassword() {
    org.a.b.a_2.a(new ModifyPwdTaskTwo(this, "", 0, ""));
  }

  /**
   * Reach the superclass bodies directly. A runnable that called the override would re-post itself
   * instead of doing the work.
   */
  private void super$hideLoading() {
    super.hideLoading();
  }

  private void super$delayViewSlideInUp(View view) {
    super.delayViewSlideInUp(view);
  }

  private void super$showMessage(String message) {
    super.showMessage(message);
  }

  private void super$showAlert(String title, String message, boolean flag1, boolean flag2) {
    super.showAlert(title, message, flag1, flag2);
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
    super.clearDataAndLogout();
  }

  private void super$updatePassword() {
    super.updatePassword();
  }
}
